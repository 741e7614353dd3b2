package com.zenvirix.ninja.jump;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvirix.ninja.jump.Models.ScaleModel;
import com.zenvirix.ninja.jump.MyCustoms.MyContact;
import com.zenvirix.ninja.jump.Options.GameOption;
import com.zenvirix.ninja.jump.Options.LevelOption;
import com.zenvirix.ninja.jump.Utils.LoadSpine;
import com.zenvirix.ninja.jump.actors.NinjaActor;
import org.junit.Test;

import static org.junit.Assert.*;

public class RulesTest extends GameTestBase {

    @Test
    public void gameOptionKeepsBestScoreIgnoresEmptyNameAndStartsUnanswered() {
        GameOption option = new GameOption();
        assertEquals(-1, option.getTagUnderAge());
        option.setBestScore(120);
        option.setBestScore(90);
        assertEquals(120, option.getBestScore());
        option.setYourName("Ann");
        option.setYourName("");
        option.setYourName(null);
        assertEquals("Ann", option.getYourName());
    }

    @Test
    public void configLevelSetsRunAndJumpSpeedsAndResetsTheRun() {
        LevelOption level = new LevelOption();
        assertEquals(10, level.getSpeedRun(), 0);
        assertEquals(25, level.getSpeedJump(), 0);
        level.setSpeedRun(5);
        level.configLevel(6);
        assertEquals(15, level.getSpeedRun(), 0);
        assertEquals(20, level.getSpeedJump(), 0);
        level.configLevel(7);
        assertEquals(16, level.getRunSlow(), 0);
        assertEquals(19, level.getSpeedJump(), 0);
        assertEquals(24, level.getRunFast(), 0);
    }

    /** An actor of the given size centred at (x, y) of a parent group at (0, 500). */
    private static Actor box(float w, float h, float x, float y) {
        Group parent = new Group();
        parent.setY(500);
        Image a = new Image();
        a.setSize(w, h);
        a.setOrigin(w / 2, h / 2);
        a.setPosition(x - w / 2, y - 500 - h / 2);
        parent.addActor(a);
        return a;
    }

    @Test
    public void eachContactCheckHitsOnOverlapAndMissesApart() {
        NinjaJump g = new NinjaJump(new ScaleModel(720, 1280, 1, 1, 1), null, null);
        g.loadSpine = new LoadSpine(new OrthographicCamera(), 1);
        NinjaActor ninja = new NinjaActor(g);
        ninja.setPosition(100, 200);
        float cx = 100 + ninja.getOriginX(), cy = 200 + ninja.getOriginY();

        assertTrue(MyContact.NinjaContact(ninja, box(80, 80, cx + 20, cy), true));
        assertFalse(MyContact.NinjaContact(ninja, box(80, 80, cx + 300, cy), true));
        assertTrue(MyContact.MonkeyContact(ninja, box(80, 80, cx, cy + 20)));
        assertFalse(MyContact.MonkeyContact(ninja, box(80, 80, cx, cy + 300)));
        assertTrue(MyContact.VongTronContact(ninja, box(100, 100, cx - 20, cy)));
        assertFalse(MyContact.VongTronContact(ninja, box(100, 100, cx - 300, cy)));
        Image star = new Image();
        star.setBounds(375, 675, 50, 50);
        star.setOrigin(25, 25);
        assertTrue(MyContact.PhiTieuContact(star, box(80, 80, 430, 710), true));
        assertFalse(MyContact.PhiTieuContact(star, box(80, 80, 600, 710), true));

        ninja.setAfterSuper(true);
        assertFalse("no hits while blinking", MyContact.NinjaContact(ninja, box(80, 80, cx, cy), true));
    }
}
