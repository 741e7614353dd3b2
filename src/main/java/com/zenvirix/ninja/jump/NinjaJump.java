/*
 * Game entry point that builds the shared camera, stage, atlas, skin and options, then shows the
 * menu. The launcher supplies the scale settings and a Leaderboard callback for ads, device ID and
 * store links. Each frame clears the screen, draws the main stage, then the current screen, and
 * MyStage reads keyBack to decide what the back key does.
 */
package com.zenvirix.ninja.jump;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zenvirix.ninja.jump.Models.ScaleModel;
import com.zenvirix.ninja.jump.MyCustoms.MyStage;
import com.zenvirix.ninja.jump.Options.GameOption;
import com.zenvirix.ninja.jump.Options.MusicOption;
import com.zenvirix.ninja.jump.Options.SpineOption;
import com.zenvirix.ninja.jump.Screens.MenuScreen;
import com.zenvirix.ninja.jump.Screens.PlayGameScreen;
import com.zenvirix.ninja.jump.Utils.Assets;
import com.zenvirix.ninja.jump.Utils.Constants;
import com.zenvirix.ninja.jump.Utils.LoadSpine;
import com.zenvirix.ninja.jump.interfaces.InterfaceLauncher;

public class NinjaJump extends Game {

    public enum ADSType
    {
        MyADS,
        Banner,
        BannerLeft,
        Interstitial
    };
    /**
     * Starts at 0, which MyStage treats as exit the app on back.
     */
    public int keyBack = 0;
    public Skin skin;
    public OrthographicCamera camera;
    public TextureAtlas textureAtlas;
    public Assets assets;
    public SpineOption spineOption;
    public MusicOption musicOption;
    public InterfaceLauncher launcher;
    public LoadSpine loadSpine;
    public GameOption gameOption;
    public ScaleModel scaleModel;
    public Leaderboard mLeaderboard;
    public MyStage mainStage;
    public NinjaJump(ScaleModel mScaleModel, InterfaceLauncher listener, Leaderboard leaderboard) {
        launcher = listener;
        scaleModel = mScaleModel;
        mLeaderboard = leaderboard;
    }

    @Override
    public void create() {
        camera = new OrthographicCamera();
        // Passing false makes y point up with the origin at bottom-left, matching scene2d.
        camera.setToOrtho(false, scaleModel.cameraWidth, scaleModel.cameraHeight);
        assets = new Assets();
        // StretchViewport stretches the fixed camera-sized world over the whole screen, distorting
        // it when the aspect ratio differs.
        mainStage = new MyStage(new StretchViewport(scaleModel.cameraWidth, scaleModel.cameraHeight), this);
        textureAtlas = new TextureAtlas(AppConfigs.TEXTURE_ATLAS);
        for(Texture t: textureAtlas.getTextures()){
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        skin = new Skin(textureAtlas);
        /**
         * Spines are created on the render thread via postRunnable.
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.log(AppConfigs.NINJA_JUMP, "Run Create Spine");
                        loadSpine = new LoadSpine(camera, scaleModel.scale);
                    }
                });
            }
        }).start();
        gameOption = new GameOption();
        Gdx.input.setInputProcessor(mainStage);
        // Catching back keeps the system from handling it, so MyStage.keyUp receives it instead.
        Gdx.input.setCatchBackKey(true);
        setScreen(new MenuScreen(this));
        
    }
    
    /**
     * Runs its check on the render thread via postRunnable; only a current PlayGameScreen reacts,
     * by calling createGameOver, and other screens ignore it.
     */
    void onInterstitialClosed()
    {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                //check which screen is currently showing
                Screen currentScreen = getScreen();
                if(currentScreen instanceof PlayGameScreen)
                {
                    PlayGameScreen screen = (PlayGameScreen)currentScreen;
                    screen.createGameOver();
                }
            }
        });
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The stage is drawn before super.render, so the current screen draws over it.
        Constants.renderMyStage(mainStage);
        super.render();
    }


    @Override
    public void dispose() {
        // Each resource is null-checked, so disposal works even when some were never created.
        Constants.disposeMyStage(mainStage);
        if(assets != null){
            assets.disposeAssets();
            assets.dispose();
        }

        if(textureAtlas != null) textureAtlas.dispose();
        if(skin != null) skin.dispose();
        if(musicOption != null) musicOption.dispose();
        if(spineOption != null){
            spineOption.disposeStaticActor();
            spineOption.removeSpine();
        } 
        super.dispose();

    }
    
    /**
     * Callbacks the platform launcher implements for ads, an under-age flag, the device ID and
     * opening store links; ADSType selects which ad to show or hide.
     */
    public interface Leaderboard
    {
        void F_SetAlignADS(Boolean alignTop);
        void F_HideADS(ADSType myads);
        void F_ShowADS(ADSType myads);
        void F_SubmitUnderAge(boolean underAge);
        Boolean F_InterstitalIsLoaded();
        Boolean F_BannerIsLoaded();
        String F_GetDeviceID();
        void F_OpenMoreAppStore(String link);
    }
}
