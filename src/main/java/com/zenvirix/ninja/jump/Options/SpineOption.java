/*
 * Builds and manages a fixed pool of twelve Spine-animated StaticActors for the play screen: three
 * each of owl, bird and snake in playGroup1, and three monkeys in playGroup. The setPosition
 * methods move one chosen actor of a kind to a given height and reset its side flag.
 * checkCreateSpine prepares the pool for another round: it either resets and re-adds a full set of
 * a kind or fills in the missing actors. The remaining bulk methods render, detach, dispose or
 * debug the whole set. The constructor needs the screen's loadSpine, both groups and the column
 * textures to be ready.
 */
package com.zenvirix.ninja.jump.Options;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zenvirix.ninja.jump.AppConfigs;
import com.zenvirix.ninja.jump.Screens.PlayGameScreen;
import com.zenvirix.ninja.jump.Utils.Constants;
import com.zenvirix.ninja.jump.actors.StaticActor;

public class SpineOption {

    /**
     * The number suffix matches the bt value (1, 2 or otherwise 3) used by the setPosition
     * methods.
     */
    private StaticActor monkeyActor1, monkeyActor2, monkeyActor3;
    private StaticActor owlActor1, owlActor2, owlActor3;
    private StaticActor birdActor1, birdActor2, birdActor3;
    private StaticActor snakeActor1, snakeActor2, snakeActor3;


    public SpineOption(PlayGameScreen gameScreen) {

        // addActor appends to the group, so owls are drawn first, then birds, then snakes on top.
        // Monkeys go into a separate group.
        createOwl(gameScreen);    // Group 1
        createBird(gameScreen);   // Group 1
        createSnake(gameScreen);  // Group 1
        createMonkey(gameScreen); //Group
    }

    private void createSnake(PlayGameScreen gameScreen) {
        // Each slot is filled only while it is null, so a repeat call creates just the missing
        // actors and never adds duplicates.
        if (snakeActor1 == null) {
            Gdx.app.log("Create", "snake 1");
            snakeActor1 = snakeActor(gameScreen);
            gameScreen.playGroup1.addActor(snakeActor1);
        }
        if (snakeActor2 == null) {
            Gdx.app.log("Create", "snake 2");
            snakeActor2 = snakeActor(gameScreen);
            gameScreen.playGroup1.addActor(snakeActor2);
        }
        if (snakeActor3 == null) {
            Gdx.app.log("Create", "snake 3");
            snakeActor3 = snakeActor(gameScreen);
            gameScreen.playGroup1.addActor(snakeActor3);
        }
    }

    private StaticActor snakeActor(PlayGameScreen gameScreen) {
        StaticActor actor = new StaticActor(gameScreen.loadSpine, AppConfigs.SPINE_SNAKE);
        // xPhai is set to groupWidth − actorWidth + 20 and xTrai to −20. With a group width of 480
        // and an actor width of 100 these are 400 and −20, which is 20 further out at each end
        // than the bird values.
        actor.setxPhai(gameScreen.playGroup1.getWidth() - actor.getWidth() + 20);
        actor.setxTrai(-20);
        // Starts at minus the group's origin Y, the same height that checkCreateSpine restores on
        // a reset.
        actor.setY(-gameScreen.playGroup1.getOriginY());
        // New actors start with false, whereas the reset helpers pass true.
        actor.checkPhai(false);
        return actor;
    }

    private void createBird(PlayGameScreen gameScreen) {

        if (birdActor1 == null) {
            Gdx.app.log("Create", "bird 1");
            birdActor1 = birdActor(gameScreen);
            gameScreen.playGroup1.addActor(birdActor1);
        }
        if (birdActor2 == null) {
            Gdx.app.log("Create", "bird 2");
            birdActor2 = birdActor(gameScreen);
            gameScreen.playGroup1.addActor(birdActor2);
        }
        if (birdActor3 == null) {
            Gdx.app.log("Create", "bird 3");
            birdActor3 = birdActor(gameScreen);
            gameScreen.playGroup1.addActor(birdActor3);
        }

    }

    private StaticActor birdActor(PlayGameScreen gameScreen) {
        StaticActor actor = new StaticActor(gameScreen.loadSpine, AppConfigs.SPINE_BIRD);
        // With a group width of 480 and an actor width of 100, xPhai is 380 and xTrai is 0.
        actor.setxPhai(gameScreen.playGroup1.getWidth() - actor.getWidth());
        actor.setxTrai(0);
        actor.setY(-gameScreen.playGroup1.getOriginY());
        actor.checkPhai(false);
        return actor;
    }

    private void createOwl(PlayGameScreen gameScreen) {
        if (owlActor1 == null) {
            Gdx.app.log("Create", "owl 1");
            owlActor1 = owlActor(gameScreen);
            gameScreen.playGroup1.addActor(owlActor1);
        }

        if (owlActor2 == null) {
            Gdx.app.log("Create", "owl 2");
            owlActor2 = owlActor(gameScreen);
            gameScreen.playGroup1.addActor(owlActor2);
        }

        if (owlActor3 == null) {
            Gdx.app.log("Create", "owl 3");
            owlActor3 = owlActor(gameScreen);
            gameScreen.playGroup1.addActor(owlActor3);
        }

    }

    private StaticActor owlActor(PlayGameScreen gameScreen) {
        StaticActor actor = new StaticActor(gameScreen.loadSpine, AppConfigs.SPINE_CU);
        // The owl's values are swapped compared with the bird's: xPhai is 0 and xTrai is the far
        // offset.
        actor.setxPhai(0);
        actor.setxTrai(gameScreen.playGroup1.getWidth() - actor.getWidth());
        actor.setY(-gameScreen.playGroup1.getOriginY());
        actor.checkPhai(false);
        return actor;
    }

    private void createMonkey(PlayGameScreen gameScreen) {

        if (monkeyActor1 == null) {
            Gdx.app.log("Create", "monkey 1");
            monkeyActor1 = createMonkeyActor(gameScreen, AppConfigs.SPINE_MONKEY1);
            gameScreen.playGroup.addActor(monkeyActor1);
        }

        if (monkeyActor2 == null) {
            Gdx.app.log("Create", "monkey 2");
            monkeyActor2 = createMonkeyActor(gameScreen, AppConfigs.SPINE_MONKEY2);
            gameScreen.playGroup.addActor(monkeyActor2);
        }

        if (monkeyActor3 == null) {
            Gdx.app.log("Create", "monkey 3");
            monkeyActor3 = createMonkeyActor(gameScreen, AppConfigs.SPINE_MONKEY3);
            gameScreen.playGroup.addActor(monkeyActor3);

        }

    }

    private StaticActor createMonkeyActor(PlayGameScreen gameScreen, String spineType) {

        StaticActor actor = new StaticActor(gameScreen.loadSpine, spineType);
        // Positions depend on the column textures and the actor's origin X. For a group width of
        // 480, right and left columns 60 wide and origin X 30, xPhai is 390 and xTrai is 30.
        actor.setxPhai(gameScreen.playGroup.getWidth() - gameScreen.cotPhaiTexture.getWidth() - actor.getOriginX());
        actor.setxTrai(gameScreen.cotTraiTexture.getWidth() - actor.getOriginX());
        actor.setY(-gameScreen.playGroup.getOriginY());
        // Unlike the other kinds, monkeys get their animation set at creation, and they live in
        // playGroup rather than playGroup1.
        actor.setAnimation(AppConfigs.SPINE_MONKEY_ANIMATION, false, 10f);
        actor.checkPhai(false);

        return actor;
    }


    public void setPositionBird(int bt, boolean checkRight, float currentHeight) {

        // bt 1 or 2 selects that actor; any other value, including 0 or a negative, selects the
        // third. A null actor is skipped by resetStaticActor.
        if (bt == 1)
            resetStaticActor(currentHeight, birdActor1, checkRight);
        else if (bt == 2)
            resetStaticActor(currentHeight, birdActor2, checkRight);
        else
            resetStaticActor(currentHeight, birdActor3, checkRight);

    }

    public void setPositionOwl(int bt, boolean checkRight, float currentHeight) {

        if (bt == 1)
            resetStaticActor(currentHeight, owlActor1, checkRight);
        else if (bt == 2)
            resetStaticActor(currentHeight, owlActor2, checkRight);
        else
            resetStaticActor(currentHeight, owlActor3, checkRight);

    }

    public void setPositionSnake(int bt, boolean checkRight, float currentHeight) {
        // Same selection rule as the bird and owl versions, plus a log line naming the chosen
        // index.
        if (bt == 1) {
            resetStaticActor(currentHeight, snakeActor1, checkRight);
            Gdx.app.log("Snake", "1");
        } else if (bt == 2) {
            resetStaticActor(currentHeight, snakeActor2, checkRight);
            Gdx.app.log("Snake", "2");
        } else {
            resetStaticActor(currentHeight, snakeActor3, checkRight);
            Gdx.app.log("Snake", "3");
        }
    }

    public void setPositionKhi(int bt, boolean checkRight, float currentHeight) {

        if (bt == 1)
            resetStaticActor(currentHeight, monkeyActor1, checkRight);
        else if (bt == 2)
            resetStaticActor(currentHeight, monkeyActor2, checkRight);
        else resetStaticActor(currentHeight, monkeyActor3, checkRight);
    }

    private void resetMonkeyY(float value) {
        // Each reset helper passes checkRight true for all three actors of its kind.
        resetStaticActor(value, monkeyActor1, true);
        resetStaticActor(value, monkeyActor2, true);
        resetStaticActor(value, monkeyActor3, true);
    }

    private void resetSnakeY(float value) {
        resetStaticActor(value, snakeActor1, true);
        resetStaticActor(value, snakeActor2, true);
        resetStaticActor(value, snakeActor3, true);

    }

    private void resetOwlY(float value) {
        resetStaticActor(value, owlActor1, true);
        resetStaticActor(value, owlActor2, true);
        resetStaticActor(value, owlActor3, true);
    }

    private void resetBirdY(float value) {
        resetStaticActor(value, birdActor1, true);
        resetStaticActor(value, birdActor2, true);
        resetStaticActor(value, birdActor3, true);

    }

    private boolean checkCreateOwl() {

        // Returns true only when all three exist. A partly built pool reports false, so
        // checkCreateSpine fills the gaps.
        if (owlActor1 != null && owlActor2 != null && owlActor3 != null)
            return true;

        return false;

    }

    private boolean checkCreateBird() {

        if (birdActor1 != null && birdActor2 != null && birdActor3 != null)
            return true;

        return false;
    }

    private boolean checkCreateSnake() {

        if (snakeActor1 != null && snakeActor2 != null && snakeActor3 != null)
            return true;

        return false;

    }

    private boolean checkCreateMonkey() {
        if (monkeyActor1 != null && monkeyActor2 != null && monkeyActor3 != null)
            return true;

        return false;
    }

    /**
     * For each kind, a full pool is moved back to the starting Y, reset with checkRight true and
     * added to its group again. A partial pool only gets its null slots created, and the existing
     * actors are not reset.
     */
    public void checkCreateSpine(PlayGameScreen gameScreen) {

        Gdx.app.log("Create", "Kiểm tra create Spine");
        if (checkCreateBird()) {
            Gdx.app.log("Create", "Đã có Bird");
            resetBirdY(-gameScreen.playGroup1.getOriginY());
            // Re-adding re-parents the actor and puts it at the end of the group's children, so
            // after a full reset playGroup1 draws birds first, then snakes, then owls on top.
            checkAddSpine(gameScreen.playGroup1, birdActor1);
            checkAddSpine(gameScreen.playGroup1, birdActor2);
            checkAddSpine(gameScreen.playGroup1, birdActor3);
        } else
            createBird(gameScreen);

        if (checkCreateMonkey()) {
            Gdx.app.log("Create", "Đã có Monkey");
            resetMonkeyY(-gameScreen.playGroup.getOriginY());
            checkAddSpine(gameScreen.playGroup, monkeyActor1);
            checkAddSpine(gameScreen.playGroup, monkeyActor2);
            checkAddSpine(gameScreen.playGroup, monkeyActor3);
        } else
            createMonkey(gameScreen);

        if (checkCreateSnake()) {
            Gdx.app.log("Create", "Đã có Snake");
            resetSnakeY(-gameScreen.playGroup1.getOriginY());
            checkAddSpine(gameScreen.playGroup1, snakeActor1);
            checkAddSpine(gameScreen.playGroup1, snakeActor2);
            checkAddSpine(gameScreen.playGroup1, snakeActor3);
        } else
            createSnake(gameScreen);

        if (checkCreateOwl()) {
            Gdx.app.log("Create", "Đã có Owl");
            resetOwlY(-gameScreen.playGroup1.getOriginY());
            checkAddSpine(gameScreen.playGroup1, owlActor1);
            checkAddSpine(gameScreen.playGroup1, owlActor2);
            checkAddSpine(gameScreen.playGroup1, owlActor3);
        } else
            createOwl(gameScreen);
    }

    /**
     * Skips null actors so the bulk re-add cannot pass null to addActor.
     */
    private void checkAddSpine(Group addGroup, StaticActor staticActor) {

        if (staticActor != null)
            addGroup.addActor(staticActor);

    }

    private void resetStaticActor(float yValue, StaticActor staticActor, boolean checkRight) {

        if (staticActor != null) {
            // Y is set before resetConfig runs, so the reset starts from the new height.
            staticActor.setY(yValue);
            staticActor.resetConfig(checkRight);
        }
    }

    /**********************************************************
     *                     RENDER
     * ********************************************************
     **/

    public void renderSpineMainStage(){
        // Monkeys are rendered apart from the others because they belong to playGroup, not
        // playGroup1.
        Constants.renderStaticActor(getMonkeyActor1());
        Constants.renderStaticActor(getMonkeyActor2());
        Constants.renderStaticActor(getMonkeyActor3());
    }

    public void renderSpineMainStage1(){

        Constants.renderStaticActor(owlActor1);
        Constants.renderStaticActor(owlActor2);
        Constants.renderStaticActor(owlActor3);

        Constants.renderStaticActor(snakeActor1);
        Constants.renderStaticActor(snakeActor2);
        Constants.renderStaticActor(snakeActor3);

        Constants.renderStaticActor(birdActor1);
        Constants.renderStaticActor(birdActor2);
        Constants.renderStaticActor(birdActor3);
    }

    public void disposeStaticActor(){
        // The fields still hold the disposed actors afterward, so checkCreateSpine would find full
        // pools and re-add these disposed actors instead of building new ones.
        Constants.disposeStaticActor(birdActor1);
        Constants.disposeStaticActor(birdActor2);
        Constants.disposeStaticActor(birdActor3);

        Constants.disposeStaticActor(monkeyActor1);
        Constants.disposeStaticActor(monkeyActor2);
        Constants.disposeStaticActor(monkeyActor3);

        Constants.disposeStaticActor(owlActor1);
        Constants.disposeStaticActor(owlActor2);
        Constants.disposeStaticActor(owlActor3);

        Constants.disposeStaticActor(snakeActor1);
        Constants.disposeStaticActor(snakeActor2);
        Constants.disposeStaticActor(snakeActor3);

    }

    public void removeSpine(){
        // The fields keep their references, so a later checkCreateSpine can reset the actors and
        // add them back with addActor.
        Constants.actorRemove(monkeyActor1);
        Constants.actorRemove(monkeyActor2);
        Constants.actorRemove(monkeyActor3);

        Constants.actorRemove(owlActor1);
        Constants.actorRemove(owlActor2);
        Constants.actorRemove(owlActor3);

        Constants.actorRemove(snakeActor1);
        Constants.actorRemove(snakeActor2);
        Constants.actorRemove(snakeActor3);

        Constants.actorRemove(birdActor1);
        Constants.actorRemove(birdActor2);
        Constants.actorRemove(birdActor3);
    }

    public void debugSpine(){

        // Unlike the other bulk methods, nothing here checks for null, so all twelve actors must
        // already exist when it is called.
        monkeyActor1.debug();
        monkeyActor2.debug();
        monkeyActor3.debug();

        owlActor1.debug();
        owlActor2.debug();
        owlActor3.debug();

        snakeActor1.debug();
        snakeActor2.debug();
        snakeActor3.debug();

        birdActor1.debug();
        birdActor2.debug();
        birdActor3.debug();
    }

    /****************************************************************
     *                  GET
     * ***************************************************************
     * **/

    public StaticActor getMonkeyActor1() {
        // After the constructor runs, every slot is filled, so these getters return non-null
        // actors until something else changes the fields.
        return monkeyActor1;
    }

    public StaticActor getMonkeyActor2() {
        return monkeyActor2;
    }

    public StaticActor getMonkeyActor3() {
        return monkeyActor3;
    }

    public StaticActor getOwlActor1() {
        return owlActor1;
    }

    public StaticActor getOwlActor2() {
        return owlActor2;
    }

    public StaticActor getOwlActor3() {
        return owlActor3;
    }

    public StaticActor getBirdActor1() {
        return birdActor1;
    }

    public StaticActor getBirdActor2() {
        return birdActor2;
    }

    public StaticActor getBirdActor3() {
        return birdActor3;
    }

    public StaticActor getSnakeActor1() {
        return snakeActor1;
    }

    public StaticActor getSnakeActor2() {
        return snakeActor2;
    }

    public StaticActor getSnakeActor3() {
        return snakeActor3;
    }

}
