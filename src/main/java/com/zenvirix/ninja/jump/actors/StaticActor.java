/*
 * Wraps one spine set taken from a LoadSpine as a scene2d actor that sits at one of two x
 * positions and is drawn by handing itself to that spine's render. The constructor picks the spine
 * from the type string, then resetConfig clears the checkCham and checkNem flags, shows the actor
 * and places it through checkPhai. Callers should set xTrai and xPhai before calling checkPhai or
 * resetConfig, because both positions are read only at the moment of placement.
 */
package com.zenvirix.ninja.jump.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvirix.ninja.jump.AppConfigs;
import com.zenvirix.ninja.jump.MyCustoms.MySpines;
import com.zenvirix.ninja.jump.Utils.Constants;
import com.zenvirix.ninja.jump.Utils.LoadSpine;

public class StaticActor extends Actor {
    private boolean checkCham;
    private boolean show;
    //true: placed at xPhai facing right, false: placed at xTrai mirrored
    private boolean checkPhai;
    private boolean checkNem;

    private float xTrai, xPhai;
    private MySpines mySpines;

    /**
     * Matching uses equals on spineType, so a null type throws NullPointerException; any string
     * that matches none of the five listed constants falls through to the snake spine.
     */
    public StaticActor(LoadSpine spine, String spineType) {
        if (spineType.equals(AppConfigs.SPINE_BIRD)) {
            Gdx.app.log(AppConfigs.NINJA_JUMP, "Create Bird My Static Actor");
            mySpines = spine.getBirdSpines();
        } else if (spineType.equals(AppConfigs.SPINE_CU)) {
            Gdx.app.log(AppConfigs.NINJA_JUMP, "Create Owl My Static Actor");
            mySpines = spine.getOwlSpines();
        } else if (spineType.equals(AppConfigs.SPINE_MONKEY1)) {
            Gdx.app.log(AppConfigs.NINJA_JUMP, "Create Monkey 1 My Static Actor");
            mySpines = spine.getMonkeySpines1();
        } else if (spineType.equals(AppConfigs.SPINE_MONKEY2)) {
            Gdx.app.log(AppConfigs.NINJA_JUMP, "Create Monkey 2 My Static Actor");
            mySpines = spine.getMonkeySpines2();
        } else if (spineType.equals(AppConfigs.SPINE_MONKEY3)) {
            Gdx.app.log(AppConfigs.NINJA_JUMP, "Create Monkey 3 My Static Actor");
            mySpines = spine.getMonkeySpines3();
        } else {
            Gdx.app.log(AppConfigs.NINJA_JUMP, "Create Snake My Static Actor");
            mySpines = spine.getSnakeSpines();
        }

        // xTrai and xPhai are still their default 0 here, so a new actor starts at x 0 with scaleX
        // 1 until resetConfig or checkPhai runs again after the positions are set.
        resetConfig(true);
        // Size comes from the chosen spine, and the origin is set to its centre so that scaleX -1
        // mirrors the actor in place instead of around its left edge.
        setSize(mySpines.getWidth(), mySpines.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Returns the actor to its starting state for reuse: flags cleared, visible, and placed on the
     * side given by phai.
     */
    public void resetConfig(boolean phai) {
        setCheckCham(false);
        setShow(true);
        setCheckNem(false);
        checkPhai(phai);
    }

    public void setAnimation(String animation, boolean loop, float timeScale) {
        mySpines.setAnimation(animation, loop, timeScale);
    }

    /**
     * Drawing is delegated entirely to the spine set, which receives this actor and its current
     * position and scale.
     */
    public void render() {
        mySpines.render(this);
    }

    /**
     * Sets the flag and the position together; later changes to xTrai or xPhai do not move the
     * actor until this is called again.
     */
    public void checkPhai(boolean phai) {
        setCheckPhai(phai);
        if (phai) {
            setX(getxPhai());
            setScaleX(1);
        } else {
            setX(getxTrai());
            setScaleX(-1);
        }
    }

    public boolean isCheckCham() {
        return checkCham;
    }

    public void setCheckCham(boolean checkCham) {
        this.checkCham = checkCham;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isCheckPhai() {
        return checkPhai;
    }

    public void setCheckPhai(boolean checkPhai) {
        this.checkPhai = checkPhai;
    }

    public void dispose() {
        Constants.spineDispose(mySpines);
    }

    public float getxTrai() {
        return xTrai;
    }

    public void setxTrai(float xTrai) {
        this.xTrai = xTrai;
    }

    public float getxPhai() {
        return xPhai;
    }

    public void setxPhai(float xPhai) {
        this.xPhai = xPhai;
    }

    public boolean isCheckNem() {
        return checkNem;
    }

    public void setCheckNem(boolean checkNem) {
        this.checkNem = checkNem;
    }


}
