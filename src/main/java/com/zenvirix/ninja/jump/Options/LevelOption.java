/*
 * Holds the difficulty settings for one level. configLevel maps a level number to a slow run speed
 * and a jump speed, then resets the current run speed to the slow value. getKhoangCach randomly
 * shortens a distance, with odds and ratios that depend on the current level. The constructor
 * fixes the fast speed at 24, starts at level 1 and caps the level at 7.
 */
package com.zenvirix.ninja.jump.Options;

import com.badlogic.gdx.math.MathUtils;

public class LevelOption {

    private float levelMin;                 //Level hiện tại
    private float levelMax;                 //Level lớn nhất
    private float runSlow;                  //Tốc độ chậm
    private float runFast;                  //Tốc độ nhanh
    private float speedRun;                 //Tốc độ chạy
    private float speedJump;                //Tốc độ nhảy


    public LevelOption() {

        setRunFast(24);
        // Level 1 yields runSlow 10, speedJump 25 and speedRun 10.
        configLevel(1);
        setLevelMax(7);
    }

    /**
     * Levels 1 to 6 raise runSlow by one and lower speedJump by one, starting from 10/25. Any
     * other value, such as 7, 0 or 2.5, falls to 16/19 because the comparisons use exact float
     * equality.
     */
    public void configLevel(float level) {

        setLevelMin(level);

        if (getLevelMin() == 1) {

            setRunSlow(10);
            setSpeedJump(25);

        } else if (getLevelMin() == 2) {

            setRunSlow(11);
            setSpeedJump(24);
        } else if (getLevelMin() == 3) {

            setRunSlow(12);
            setSpeedJump(23);
        } else if (getLevelMin() == 4) {

            setRunSlow(13);
            setSpeedJump(22);
        } else if (getLevelMin() == 5) {

            setRunSlow(14);
            setSpeedJump(21);
        } else if (getLevelMin() == 6) {

            setRunSlow(15);
            setSpeedJump(20);
        } else {

            setRunSlow(16);
            setSpeedJump(19);
        }

        // Every call puts speedRun back to the slow value, so a speed set earlier through
        // setSpeedRun is replaced.
        setSpeedRun(getRunSlow());

    }

    public float getLevelMin() {
        return levelMin;
    }

    public void setLevelMin(float levelMin) {
        this.levelMin = levelMin;
    }

    public float getLevelMax() {
        return levelMax;
    }

    public void setLevelMax(float levelMax) {
        this.levelMax = levelMax;
    }

    public float getRunSlow() {
        return runSlow;
    }

    private void setRunSlow(float runSlow) {
        this.runSlow = runSlow;
    }

    public float getRunFast() {
        return runFast;
    }

    private void setRunFast(float runFast) {
        this.runFast = runFast;
    }

    public float getSpeedRun() {
        return speedRun;
    }

    public void setSpeedRun(float speedRun) {
        this.speedRun = speedRun;
    }

    public float getSpeedJump() {
        return speedJump;
    }

    private void setSpeedJump(float speedJump) {
        this.speedJump = speedJump;
    }

    /**
     * Returns the distance unchanged or scaled down. For example, 300 at level 1 gives 150 or 300
     * with equal chance.
     */
    public float getKhoangCach(float khoangcach) {

        if (getLevelMin() == 1 || getLevelMin() == 2) {

            if (MathUtils.randomBoolean())
                khoangcach = khoangcach / 2;
        } else if (getLevelMin() == 3) {

            // MathUtils.random(int, int) includes both ends, so values 1 or 2 (half the time)
            // halve the distance, 3 takes two thirds, and 4 leaves it unchanged.
            float number = MathUtils.random(1, 4);

            if (number == 1 || number == 2)
                khoangcach = khoangcach / 2;
            else if (number == 3)
                khoangcach = khoangcach * 2 / 3;

        } else if (getLevelMin() == 4 || getLevelMin() == 5) {

            // Levels 4 and 5 always shorten the distance, to either two thirds or one half.
            if (!MathUtils.randomBoolean())
                khoangcach = khoangcach * 2 / 3;
            else
                khoangcach = khoangcach / 2;
        } else if (getLevelMin() == 6) {

            // At level 6, value 1 halves the distance, 2 or 3 take two thirds, and 4 keeps it.
            float number = MathUtils.random(1, 4);

            if (number == 1) {

                khoangcach = khoangcach / 2;

            } else if (number == 2 || number == 3) {

                khoangcach = khoangcach * 2 / 3;
            }
        } else {

            // Any other level takes two thirds half the time and otherwise leaves the distance as
            // it is.
            if (MathUtils.randomBoolean())
                khoangcach = khoangcach * 2 / 3;

        }

        return khoangcach;
    }
}
