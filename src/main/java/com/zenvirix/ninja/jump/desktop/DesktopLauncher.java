package com.zenvirix.ninja.jump.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.zenvirix.ninja.jump.AppConfigs;
import com.zenvirix.ninja.jump.Models.ScaleModel;
import com.zenvirix.ninja.jump.NinjaJump;
import com.zenvirix.ninja.jump.interfaces.InterfaceLauncher;

import java.util.UUID;

/**
 * Desktop start and platform bridge. The ad calls are a plain stand-in for the ad network: no ad
 * is ever loaded, so both "is loaded" checks answer false, and show, hide and align only log.
 */
public class DesktopLauncher implements InterfaceLauncher, NinjaJump.Leaderboard {

    public static void main(String[] arg) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Ninja Jump";
        // Half of the 720x1280 logical screen, which the stretch viewports scale to.
        config.width = 360;
        config.height = 640;
        config.resizable = false;
        DesktopLauncher launcher = new DesktopLauncher();
        new LwjglApplication(new NinjaJump(new ScaleModel(720, 1280, 1, 1, 1), launcher, launcher), config);
    }

    @Override
    public void shareLink() {
        Gdx.net.openURI(AppConfigs.LINK_GAME);
    }

    @Override
    public void F_SetAlignADS(Boolean alignTop) {
        Gdx.app.log(AppConfigs.NINJA_JUMP, "Ads align top: " + alignTop);
    }

    @Override
    public void F_HideADS(NinjaJump.ADSType myads) {
        Gdx.app.log(AppConfigs.NINJA_JUMP, "Ads hide: " + myads);
    }

    @Override
    public void F_ShowADS(NinjaJump.ADSType myads) {
        Gdx.app.log(AppConfigs.NINJA_JUMP, "Ads show: " + myads + " (none loaded)");
    }

    @Override
    public void F_SubmitUnderAge(boolean underAge) {
        Gdx.app.log(AppConfigs.NINJA_JUMP, "Under age: " + underAge);
    }

    @Override
    public Boolean F_InterstitalIsLoaded() {
        return false;
    }

    @Override
    public Boolean F_BannerIsLoaded() {
        return false;
    }

    /**
     * A random id made on the first call and kept in the preferences, so it stays the same for
     * this install.
     */
    @Override
    public String F_GetDeviceID() {
        Preferences prefs = Gdx.app.getPreferences(AppConfigs.PACKAGE);
        if (!prefs.contains("DeviceID")) {
            prefs.putString("DeviceID", UUID.randomUUID().toString());
            prefs.flush();
        }
        return prefs.getString("DeviceID");
    }

    @Override
    public void F_OpenMoreAppStore(String link) {
        Gdx.net.openURI(link);
    }
}
