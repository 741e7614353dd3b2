/*
 * Creates the game's Spine characters once, all sharing one camera and scale, and hands them out
 * through getters that return the same instances on each call. The three monkey objects are built
 * from the same Spine data and animation but are separate instances; getMonkeySpines1 returns
 * monkey_street, and the other two return monkey_tree_1 and monkey_tree_2.
 */
package com.zenvirix.ninja.jump.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.zenvirix.ninja.jump.AppConfigs;
import com.zenvirix.ninja.jump.MyCustoms.MySpines;

public class LoadSpine {
    private MySpines ninja, bird, miniOwl, logSnake, monkey_street, monkey_tree_1, monkey_tree_2;

    /**
     * All seven objects are built eagerly here, so their construction cost is paid up front,
     * before any getter is used.
     */
    public LoadSpine(OrthographicCamera camera, float scaleGame) {
        ninja = new MySpines(camera, scaleGame, AppConfigs.SPINE_NINJA, AppConfigs.SPINE_NINJA_ANIMATION_RUN);
        bird = new MySpines(camera, scaleGame, AppConfigs.SPINE_BIRD, AppConfigs.SPINE_BIRD_ANIMATION);
        miniOwl = new MySpines(camera, scaleGame, AppConfigs.SPINE_CU, AppConfigs.SPINE_CU_ANIMATION);
        logSnake = new MySpines(camera, scaleGame, AppConfigs.SPINE_SNAKE, AppConfigs.SPINE_SNAKE_ANIMATION);
        monkey_street = new MySpines(camera, scaleGame, AppConfigs.SPINE_MONKEY, AppConfigs.SPINE_MONKEY_ANIMATION);
        monkey_tree_1 = new MySpines(camera, scaleGame, AppConfigs.SPINE_MONKEY, AppConfigs.SPINE_MONKEY_ANIMATION);
        monkey_tree_2 = new MySpines(camera, scaleGame, AppConfigs.SPINE_MONKEY, AppConfigs.SPINE_MONKEY_ANIMATION);
        Gdx.app.log(AppConfigs.NINJA_JUMP, "Create Spine");
    }

    public MySpines getNinjaSpines() {
        return ninja;
    }

    public MySpines getMonkeySpines1() {
        return monkey_street;
    }

    public MySpines getMonkeySpines2() {
        return monkey_tree_1;
    }

    public MySpines getMonkeySpines3() {
        return monkey_tree_2;
    }

    public MySpines getSnakeSpines() {
        return logSnake;
    }

    public MySpines getOwlSpines() {
        return miniOwl;
    }

    public MySpines getBirdSpines() {
        return bird;
    }
}
