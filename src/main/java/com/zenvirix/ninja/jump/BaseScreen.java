package com.zenvirix.ninja.jump;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.zenvirix.ninja.jump.Models.ScaleModel;
import com.zenvirix.ninja.jump.Options.GameOption;
import com.zenvirix.ninja.jump.Utils.Assets;
import com.zenvirix.ninja.jump.Utils.Constants;
import com.zenvirix.ninja.jump.Utils.LoadSpine;

/**
 * Common screen: a background image and a scaled mainGroup on game.mainStage, which NinjaJump
 * draws before the screen. Subclasses set the background's drawable and fill mainGroup.
 */
public class BaseScreen implements Screen {
    public NinjaJump game;
    public Group mainGroup;
    public Image background;
    public Skin skin;
    public Assets assets;
    public GameOption gameOption;
    public ScaleModel scaleModel;
    public LoadSpine loadSpine;

    public BaseScreen(NinjaJump game) {
        this.game = game;
        skin = game.skin;
        assets = game.assets;
        gameOption = game.gameOption;
        scaleModel = game.scaleModel;
        loadSpine = game.loadSpine;
    }

    @Override
    public void show() {
        mainGroup = Constants.createMainGroup(scaleModel);
        background = new Image();
        background.setSize(scaleModel.cameraWidth, scaleModel.cameraHeight);
        game.mainStage.addActor(background);
        game.mainStage.addActor(mainGroup);
        // A screen before this one may have moved input to a stage of its own.
        Gdx.input.setInputProcessor(game.mainStage);
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        Constants.actorRemove(background);
        Constants.actorRemove(mainGroup);
    }

    @Override
    public void dispose() {
    }
}
