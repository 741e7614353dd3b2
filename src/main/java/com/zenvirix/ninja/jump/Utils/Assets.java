/*
 * Queues and fetches the game's textures, bitmap fonts, music and sounds through one static
 * AssetManager held in the manager field. Each asset kind has a loader method that queues fixed
 * file names, a path helper that turns a key into a folder-relative path, and a static getter that
 * rebuilds the same path to look the asset up. The constructor must run before any loader or
 * getter. A queued asset must also have finished loading before its getter is called, because
 * AssetManager.get fails for assets that are not yet loaded.
 */
package com.zenvirix.ninja.jump.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.zenvirix.ninja.jump.AppConfigs;

public class Assets extends AssetManager {
    /**
     * Shared by every static getter; each new Assets instance replaces it, so the getters then
     * read from the newest manager.
     */
    public static AssetManager manager;

    public Assets() {
        manager = new AssetManager();
    }

    public void loadBackgroundTextures() {
        // Only queues the load; the textures become available after the manager's update or
        // finishLoading has completed.
        manager.load(getPathBackground("rankingbg.png"), Texture.class);
        manager.load(getPathBackground("rankinggroup.png"), Texture.class);
        manager.load(getPathBackground("moreappgroup.png"), Texture.class);
        manager.load(getPathBackground("playgamebg.png"), Texture.class);
        manager.load(getPathBackground("gameoverbg.png"), Texture.class);
    }

    /**
     * Keys are full file names, so "playgamebg.png" becomes "backgrounds/playgamebg.png", the same
     * string used as the manager key when loading.
     */
    public static String getPathBackground(String key) {
        return "backgrounds/" + key;
    }

    public static Texture getTextureBackground(String key) {
        return manager.get(getPathBackground(key), Texture.class);
    }

    public void loadImageTextures() {
        manager.load(getPathImage("nha.png"), Texture.class);
        manager.load(getPathImage("hightscore.png"), Texture.class);
        manager.load(getPathImage("ninjajump.png"), Texture.class);
        manager.load(getPathImage("cottrai.png"), Texture.class);
        manager.load(getPathImage("cotphai.png"), Texture.class);
        manager.load(getPathImage("cotngang.png"), Texture.class);
        manager.load(getPathImage("chim.png"), Texture.class);
        manager.load(getPathImage("cao.png"), Texture.class);
    }

    private static String getPathImage(String key) {
        return "images/" + key;
    }

    public static Texture getTextureImage(String key) {
        return manager.get(getPathImage(key), Texture.class);
    }

    public void loadBitmapFonts() {
        manager.load(getPathBitmapFonts(AppConfigs.NAME_FONTS_RANKING), BitmapFont.class);
        manager.load(getPathBitmapFonts(AppConfigs.NAME_FONTS_MOREAPPS), BitmapFont.class);
        manager.load(getPathBitmapFonts(AppConfigs.NAME_FONTS_VNCANCUN45), BitmapFont.class);
        manager.load(getPathBitmapFonts(AppConfigs.NAME_FONTS_VNCANCUN60), BitmapFont.class);
        manager.load(getPathBitmapFonts(AppConfigs.NAME_FONTS_VNCANCUN100), BitmapFont.class);
    }

    /**
     * Font keys carry no extension: a key of "abc" becomes "fonts/abc.fnt", so getters must be
     * given the bare name used when loading.
     */
    private static String getPathBitmapFonts(String key) {
        return "fonts/" + key + ".fnt";
    }

    public static BitmapFont getBitmapFonts(String key) {
        return manager.get(getPathBitmapFonts(key), BitmapFont.class);
    }

    public void loadMusics() {
        manager.load(getPathMusics("background.mp3"), Music.class);
        manager.load(getPathMusics("highscore.mp3"), Music.class);
    }

    private static String getPathMusics(String key) {
        return "musics/" + key;
    }

    /**
     * Returns the manager's single shared Music for that path, so playback state set by one caller
     * is seen by every other caller.
     */
    public static Music getMusics(String key) {
        return manager.get(getPathMusics(key), Music.class);
    }

    public void loadSounds() {
        manager.load(getPathSounds("jump.mp3"), Sound.class);
        manager.load(getPathSounds("hit_owl.mp3"), Sound.class);
        manager.load(getPathSounds("hit_fox.mp3"), Sound.class);
        manager.load(getPathSounds("hit_bird.mp3"), Sound.class);
        manager.load(getPathSounds("hit_monkey.mp3"), Sound.class);
        manager.load(getPathSounds("hit_owl.mp3"), Sound.class);
        manager.load(getPathSounds("hit_snake.mp3"), Sound.class);
        manager.load(getPathSounds("hit_watermelon.mp3"), Sound.class);
        manager.load(getPathSounds("powerup1_on.mp3"), Sound.class);
        manager.load(getPathSounds("powerup2_on.mp3"), Sound.class);
        manager.load(getPathSounds("powerup3_on.mp3"), Sound.class);
        manager.load(getPathSounds("monkeythrow.mp3"), Sound.class);
        manager.load(getPathSounds("mission_complete.mp3"), Sound.class);
        manager.load(getPathSounds("gameover.mp3"), Sound.class);
        manager.load(getPathSounds("shield_off.mp3"), Sound.class);
        manager.load(getPathSounds("shield_on.mp3"), Sound.class);
    }

    private static String getPathSounds(String key) {
        return "sounds/" + key;
    }

    public static Sound getSounds(String key) {
        return manager.get(getPathSounds(key), Sound.class);
    }

    public void disposeAssets() {
        // Disposing the manager also disposes every asset it loaded, so textures, fonts and sounds
        // already fetched through the getters must not be used afterwards; the field keeps
        // pointing at the disposed manager.
        if (manager != null) manager.dispose();
    }
}
