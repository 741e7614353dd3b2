/*
 * Persists player settings in the libGDX Preferences store named by KeyNinjaJump: the music
 * switch, best score, player name and an age tag. Each setter writes one key and flushes at once,
 * so the value survives a restart. Each getter returns a fixed default when the key was never
 * written.
 */
package com.zenvirix.ninja.jump.Options;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameOption {

    private String KeyNinjaJump = "com.zenvirix.ninja.jump";

    private String KeyMusicOn = "MusicOn";
    private String KeyBestScore = "BestScore";
    private String KeyYourName = "YourName";
    private String KeyTagUnderAge = "KeyTagUnderAge";
    /**
     * The initializer calls Gdx.app, so a GameOption can only be built once the libGDX application
     * is running.
     */
    private Preferences prefs = Gdx.app.getPreferences(KeyNinjaJump);

    public GameOption() {
    }

    public boolean getMusicOn() {
        // Defaults to true, so music is on for a fresh install.
        return prefs.getBoolean(KeyMusicOn, true);
    }

    public void setMusicOn(boolean on) {

        prefs.putBoolean(KeyMusicOn, on);
        prefs.flush();

    }

    public int getBestScore() {
        return prefs.getInteger(KeyBestScore, 0);

    }

    public void setBestScore(int bestScore) {

        // Only a higher score is stored: with 120 saved, 90 leaves 120 and 150 replaces it.
        if (bestScore > getBestScore()) {

            prefs.putInteger(KeyBestScore, bestScore);
            prefs.flush();

        }
    }

    public String getYourName() {
        return prefs.getString(KeyYourName, "");
    }

    public void setYourName(String yourName) {
        // Null or empty names are ignored and the previous name is kept.
        if (yourName == null || yourName.equals("")) {
            return;
        }

        prefs.putString(KeyYourName, yourName);
        prefs.flush();
    }

    public int getTagUnderAge() {
        // -1 is returned while no age tag has ever been saved.
        return prefs.getInteger(KeyTagUnderAge, -1);
    }

    public void setTagUnderAge(int tagAge) {

        prefs.putInteger(KeyTagUnderAge, tagAge);
        prefs.flush();
    }

}
