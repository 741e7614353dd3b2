/*
 * Stage that handles the hardware back key according to the game's keyBack value and logs every
 * released key code.
 */
package com.zenvirix.ninja.jump.MyCustoms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.zenvirix.ninja.jump.NinjaJump;
import com.zenvirix.ninja.jump.Screens.MenuScreen;

public class MyStage extends Stage {

    private NinjaJump game;

    public MyStage(Viewport viewport, NinjaJump game){
        super(viewport);
        this.game = game;
    }

    @Override
    public boolean keyUp(int keyCode) {
        System.out.println("Keycode: "+keyCode);
        // keyBack 0 exits the app, 1 replaces the screen with a new MenuScreen, and 2 only logs;
        // every key still reaches Stage.keyUp afterward.
        if (keyCode == Keys.BACK) {
            
            if(game.keyBack==0) {
                Gdx.app.exit();
                System.out.println("keyBack = 0 => Thoát ứng dụng");
          }
            if (game.keyBack==1) {
                System.out.println("keyBack = 1 => Chuyển về menuscreen");
                game.setScreen(new MenuScreen(game));
            }
            if (game.keyBack == 2) {
                System.out.println("keyBack = 2 => Nếu screen play game thì pause");
            }
        }
        return super.keyUp(keyCode);
    }
}
