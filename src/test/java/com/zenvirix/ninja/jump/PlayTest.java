/*
 * Plays runs on the play screen headless. The ninja is started from the menu with a tap, then a
 * snake, a cao or the shield is placed where the next frame's contact check finds the ninja. Tests
 * step frames and read private fields by reflection to check score, super mode, level, shield,
 * game-over panel and high-score effects. Tests that count exact points set delta to 0, so the
 * time-based score counter stands still and only hits add points.
 */
package com.zenvirix.ninja.jump;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenvirix.ninja.jump.Options.GameOption;
import com.zenvirix.ninja.jump.Screens.PlayGameScreen;
import com.zenvirix.ninja.jump.actors.CaoActor;
import com.zenvirix.ninja.jump.actors.EffectActor;
import com.zenvirix.ninja.jump.actors.NinjaActor;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;

public class PlayTest extends GameTestBase {

    private int score(PlayGameScreen screen) {
        return get(screen, "scoreTotal");
    }

    /** A cao standing on the ninja, as createCao adds one. */
    private CaoActor caoOnNinja(PlayGameScreen screen) {
        // The cao is added to the scrolling playGroup1, which putOnNinja needs as its parent, and
        // to the screen's private mListCaos.
        CaoActor cao = new CaoActor();
        screen.playGroup1.addActor(cao);
        List<CaoActor> caos = get(screen, "mListCaos");
        caos.add(cao);
        putOnNinja(screen, cao);
        return cao;
    }

    /** The age in ms of the effect's oldest live particle. */
    private static int oldestParticle(EffectActor effect) {
        // The emitter's particles and active arrays are private in ParticleEmitter, so they are
        // read by reflection.
        ParticleEmitter emitter = effect.getEffect().getEmitters().first();
        Object[] particles = get(emitter, "particles");
        boolean[] active = get(emitter, "active");
        int oldest = 0;
        for (int i = 0; i < active.length; i++) {
            if (!active[i]) continue;
            int life = get(particles[i], "life"), current = get(particles[i], "currentLife");
            // A particle's age is life minus currentLife. For example, life 1000 and currentLife
            // 967 give 33 ms.
            oldest = Math.max(oldest, life - current);
        }
        return oldest;
    }

    @Test
    public void runStartsJumpsWallToWallAndAHitEndsItWithTheGameOverPanel() {
        PlayGameScreen screen = startRun();
        NinjaActor ninja = get(screen, "ninjaActor");
        // After startRun the ninja stands on the left wall, at xTrai.
        assertEquals("on the left wall", ninja.getxTrai(), ninja.getX(), 0.01f);
        assertTrue("score counts", score(screen) > 0);
        float scroll = screen.playGroup1.getY();
        tap();
        assertTrue(ninja.isJumping());
        assertTrue("walls scroll", screen.playGroup1.getY() < scroll);
        stepUntil("landed", ninja::isRuning);
        // On the right wall the ninja's left edge is its width short of xPhai.
        assertEquals("on the right wall", ninja.getxPhai() - ninja.getWidth(), ninja.getX(), 0.01f);

        putOnNinja(screen, game.spineOption.getSnakeActor3());
        step();
        // The hit has moved input to the game-over panel's own stage.
        Stage panel = (Stage) processor;
        assertNotSame("input moved to the panel", game.mainStage, panel);
        int finalScore = score(screen);
        boolean scoreShown = false;
        for (Label l : all(panel.getRoot(), Label.class))
            scoreShown |= l.getText().toString().equals(String.valueOf(finalScore));
        assertTrue(scoreShown);
        // Preferences start cleared, so any positive final score becomes the best.
        assertEquals(finalScore, game.gameOption.getBestScore());
        assertNull("no buttons before 2 s", button(panel.getRoot(), "playdefault"));
        // 40 frames at 1/60 s is about 0.67 s, enough for the interstitial. The 90 more frames
        // bring the total past 2 s, when the buttons appear.
        steps(40);
        verify(bridge).F_ShowADS(NinjaJump.ADSType.Interstitial);
        steps(90);
        click(button(panel.getRoot(), "playdefault"));
        assertTrue(game.getScreen() instanceof PlayGameScreen);
        assertNotSame(screen, game.getScreen());
        assertSame("the next screen takes input", game.mainStage, processor);
    }

    @Test
    public void aHitDuringTheEntryJumpEndsTheRunForGood() {
        // Skips waiting for the run, so the snake meets the ninja during the entry jump.
        PlayGameScreen screen = openPlay();
        NinjaActor ninja = get(screen, "ninjaActor");
        tap();
        putOnNinja(screen, game.spineOption.getSnakeActor3());
        step();
        assertTrue(get(screen, "gameOver"));
        steps(120);
        assertFalse("not revived", ninja.isPlaying());
        // The ninja ends at the middle between the walls, less its origin, and stays there.
        assertEquals("fell to the middle", (ninja.getxTrai() + ninja.getxPhai()) / 2 - ninja.getOriginX(), ninja.getX(), 0.01f);
    }

    @Test
    public void jumpHitsScore24ThenDoubleKill48AndThreeOfAKindStartSuperModeUntilItEnds() {
        PlayGameScreen screen = startRun();
        NinjaActor ninja = get(screen, "ninjaActor");
        delta = 0; // holds the score counter
        tap();
        int before = score(screen);
        caoOnNinja(screen);
        step();
        // A cao taken mid-jump scores 24. A second in a row scores 48.
        assertEquals(before + 24, score(screen));
        caoOnNinja(screen);
        step();
        assertEquals("double kill", before + 24 + 48, score(screen));
        assertFalse(ninja.isSuperNinja());
        caoOnNinja(screen);
        step();
        assertTrue("third cao in a row", ninja.isSuperNinja());
        // Super mode runs at the level's fast speed and drops back to the slow speed when it ends.
        assertEquals(screen.levelOption.getRunFast(), screen.levelOption.getSpeedRun(), 0);
        delta = 1 / 60f;
        stepUntil("super mode ends", () -> !ninja.isSuperNinja());
        assertEquals(screen.levelOption.getRunSlow(), screen.levelOption.getSpeedRun(), 0);
    }

    @Test
    public void shieldScores48AndTakesOneHitInsteadOfEndingTheRun() {
        PlayGameScreen screen = startRun();
        delta = 0;
        int before = score(screen);
        // Taking the small ring scores 48 and sets the big-ring flag. The following snake hit
        // clears the flag and hides the snake, and the run goes on.
        Image shield = get(screen, "vongTronNho");
        putOnNinja(screen, shield);
        step();
        assertEquals(before + 48, score(screen));
        assertTrue(get(screen, "checkShowVongTronTo"));

        putOnNinja(screen, game.spineOption.getSnakeActor3());
        step();
        assertFalse("shield used", get(screen, "checkShowVongTronTo"));
        assertFalse(game.spineOption.getSnakeActor3().isShow());
        assertFalse("still running", get(screen, "gameOver"));
    }

    @Test
    public void levelRisesAt500Points() {
        PlayGameScreen screen = startRun();
        set(screen, "scoreTotal", 500);
        step();
        assertEquals(2, screen.levelOption.getLevelMin(), 0);
        assertEquals(11, screen.levelOption.getSpeedRun(), 0);
        step();
        assertEquals("next rise at 1000", 2, screen.levelOption.getLevelMin(), 0);
    }

    @Test
    public void nearTheBestScoreTheBannerComesWithFireworks() {
        // A saved best of 30 is soon reached, so the banner shows at once and fireworks follow.
        new GameOption().setBestScore(30);
        PlayGameScreen screen = startRun();
        NinjaActor ninja = get(screen, "ninjaActor");
        assertNotNull("banner", get(screen, "hightScoreImage"));
        stepUntil("fireworks", () -> !all(screen.playGroup1, EffectActor.class).isEmpty());
        EffectActor fireworks = all(screen.playGroup1, EffectActor.class).get(0);
        steps(5);
        int age = oldestParticle(fireworks);
        // The frame that added the effect plus five more make at most six frames of 1000/60 ms
        // each, about 100 ms with 1 ms of rounding. An older particle would mean it aged more than
        // once per frame.
        assertTrue("particles age once in each of at most 6 frames: " + age, age > 0 && age <= 6 * 1000 / 60 + 1);
        assertTrue(ninja.isHightScore());
        assertTrue(game.musicOption.getMusicHighScore().isPlaying());
    }
}
