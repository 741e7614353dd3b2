/*
 * Loads every music track and sound effect through Assets once in the constructor and exposes each
 * through a getter. playSound, playMusic and stopMusic wrap the libGDX calls with null checks and
 * an on/off flag, so callers can pass a setting straight in instead of branching themselves.
 * dispose passes all eighteen loaded objects to the Constants dispose helpers. The fields keep
 * their references afterward, so the getters still return the disposed objects.
 */
package com.zenvirix.ninja.jump.Options;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.zenvirix.ninja.jump.Utils.Assets;
import com.zenvirix.ninja.jump.Utils.Constants;

public class MusicOption {

    private Sound jumpSound, hitChimSound, hitTraiCaySound, hitCaoSound;
    private Sound hitOwlSound, hitSnakeSound;
    private Sound hitBirdSound, hitMonkeySound;
    private Music musicBackground, musicHighScore;
    private Sound powerOne, powerTwo, powerThree, monkeyThrow, missionComplete;
    private Sound gameOverSound, shieldOffSound, shieldOnSound;

    public MusicOption() {
        musicBackground = Assets.getMusics("background.mp3");
        // Both tracks loop, so each keeps playing until it is paused or stopped.
        musicBackground.setLooping(true);
        musicHighScore = Assets.getMusics("highscore.mp3");
        musicHighScore.setLooping(true);
        jumpSound = Assets.getSounds("jump.mp3");
        hitChimSound = Assets.getSounds("hit_bird.mp3");
        hitTraiCaySound = Assets.getSounds("hit_watermelon.mp3");
        hitCaoSound = Assets.getSounds("hit_fox.mp3");
        hitOwlSound = Assets.getSounds("hit_owl.mp3");
        hitSnakeSound = Assets.getSounds("hit_snake.mp3");
        hitBirdSound = Assets.getSounds("hit_owl.mp3");
        hitMonkeySound = Assets.getSounds("hit_monkey.mp3");
        powerOne = Assets.getSounds("powerup1_on.mp3");
        powerTwo = Assets.getSounds("powerup2_on.mp3");
        powerThree = Assets.getSounds("powerup3_on.mp3");
        monkeyThrow = Assets.getSounds("monkeythrow.mp3");
        missionComplete = Assets.getSounds("mission_complete.mp3");
        gameOverSound = Assets.getSounds("gameover.mp3");
        shieldOffSound = Assets.getSounds("shield_off.mp3");
        shieldOnSound = Assets.getSounds("shield_on.mp3");
    }

    /**
     * Does nothing if the sound is null or isPlay is false. Otherwise it starts a new playback
     * each time, so overlapping calls can overlap in sound.
     */
    public void playSound(Sound s, boolean isPlay) {

        if (s == null)
            return;

        if (isPlay)
            s.play();
    }

    public void playMusic(Music m, boolean isPlay) {

        if (m == null)
            return;

        // Plays only if the track is not already playing, so calling this every frame does not
        // restart it. A false flag pauses rather than stops, so the next play resumes from the
        // same position.
        if (isPlay && !m.isPlaying())
            m.play();
        else if (!isPlay && m.isPlaying())
            m.pause();

    }

    public void stopMusic(Music m) {

        // Acts only on a playing track, so a track that is already paused is not stopped and keeps
        // its position.
        if (m != null && m.isPlaying())
            m.stop();

    }

    public Music getMusicBackground() {
        return musicBackground;
    }

    public Music getMusicHighScore() {
        return musicHighScore;
    }

    public Sound getJumpSound() {
        return jumpSound;
    }

    public Sound getHitChimSound() {
        return hitChimSound;
    }

    public Sound getHitTraiCaySound() {
        return hitTraiCaySound;
    }

    public Sound getHitCaoSound() {
        return hitCaoSound;
    }

    public Sound getHitOwlSound() {
        return hitOwlSound;
    }

    public Sound getHitSnakeSound() {
        return hitSnakeSound;
    }

    public Sound getHitBirdSound() {
        return hitBirdSound;
    }

    public Sound getHitMonkeySound() {
        return hitMonkeySound;
    }

    public Sound getGameOverSound() {
        return gameOverSound;
    }

    public Sound getShieldOffSound() {
        return shieldOffSound;
    }

    public Sound getShieldOnSound() {
        return shieldOnSound;
    }

    public Sound getPowerOne() {
        return powerOne;
    }

    public Sound getPowerTwo() {
        return powerTwo;
    }

    public Sound getPowerThree() {
        return powerThree;
    }

    public Sound getMonkeyThrow() {
        return monkeyThrow;
    }

    public Sound getMissionComplete() {
        return missionComplete;
    }

    /**
     * Both music tracks and all sixteen sounds are released here. Nothing from this object should
     * be played after this call.
     */
    public void dispose() {
        Constants.disposeMusic(musicBackground);
        Constants.disposeMusic(musicHighScore);
        Constants.disposeSound(jumpSound);
        Constants.disposeSound(hitBirdSound);
        Constants.disposeSound(hitCaoSound);
        Constants.disposeSound(hitChimSound);
        Constants.disposeSound(hitMonkeySound);
        Constants.disposeSound(hitOwlSound);
        Constants.disposeSound(hitSnakeSound);
        Constants.disposeSound(hitTraiCaySound);

        Constants.disposeSound(gameOverSound);
        Constants.disposeSound(shieldOnSound);
        Constants.disposeSound(shieldOffSound);

        Constants.disposeSound(powerOne);
        Constants.disposeSound(powerTwo);
        Constants.disposeSound(powerThree);
        Constants.disposeSound(monkeyThrow);
        Constants.disposeSound(missionComplete);
    }
}
