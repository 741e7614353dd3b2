/*
 * Drives the start-up and menu screens headless through GameTestBase. Each test builds the game,
 * steps frames until the menu has loaded, then clicks buttons or sends keys. It then checks the
 * saved settings, the calls on the mocked bridge and net, and which screen is current. Preferences
 * are cleared before each test, so a test that needs no age prompt first saves an answered age.
 */
package com.zenvirix.ninja.jump;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenvirix.ninja.jump.Options.GameOption;
import com.zenvirix.ninja.jump.Screens.GroupAge;
import com.zenvirix.ninja.jump.Screens.MenuScreen;
import com.zenvirix.ninja.jump.Utils.Assets;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

public class MenuTest extends GameTestBase {

    /**
     * Finds the loading bar's readout as the first label on the main stage whose text ends in "%".
     * Returns null once the bar is gone.
     */
    private Label percentLabel() {
        for (Label l : all(game.mainStage.getRoot(), Label.class))
            if (l.getText().toString().endsWith("%")) return l;
        return null;
    }

    @Test
    public void startShowsLoadingPercentThenMenuButtons() {
        createGame();
        // Kept in a one-element array so the lambda can raise it. It starts at -1, so a bar that
        // never showed fails the check below.
        int[] highest = {-1};
        stepUntil("menu buttons", () -> {
            Label percent = percentLabel();
            // "37%" parses to 37. The highest value seen is kept because the bar may already be
            // gone on the frame the menu buttons appear.
            if (percent != null) highest[0] = Math.max(highest[0], Integer.parseInt(percent.getText().toString().replace("%", "")));
            return button("playdefault") != null;
        });
        assertTrue("the bar showed progress", highest[0] > 0);
        assertNull("the loading bar is gone", percentLabel());
        for (String b : new String[]{"music", "likedefault", "playdefault", "rankingdefault", "moreappdefault"})
            assertNotNull(b, button(b));
    }

    @Test
    public void firstRunAsksAgeEachAnswerIsSavedAndLaterRunsHandItOn() {
        String[] buttons = {"mibunderage", "miboverage"};
        for (int i = 0; i < 2; i++) {
            boolean under = i == 0;
            // -1 marks the age as unanswered. Without it, the second pass would load the first
            // pass's saved answer and show no prompt.
            new GameOption().setTagUnderAge(-1);
            startMenu();
            GroupAge age = all(game.mainStage.getRoot(), GroupAge.class).get(0);
            click(get(age, buttons[i]));
            assertEquals(under ? GroupAge.TAG_UNDER_AGE_TRUE : GroupAge.TAG_UNDER_AGE_FALSE, game.gameOption.getTagUnderAge());
            // The bridge mock lives for the whole test, so this verify also counts calls from
            // earlier passes.
            verify(bridge).F_SubmitUnderAge(under);
            assertNull("prompt closed", age.getStage());
        }
        startMenu();
        assertTrue("no prompt on a later run", all(game.mainStage.getRoot(), GroupAge.class).isEmpty());
        // One of the two false answers comes from the over-age click, the other from the run with
        // no prompt, which hands the saved answer on.
        verify(bridge, times(2)).F_SubmitUnderAge(false);
    }

    @Test
    public void musicButtonFlipsSettingMusicAndIcon() {
        new GameOption().setTagUnderAge(GroupAge.TAG_UNDER_AGE_FALSE);
        startMenu();
        Music music = game.musicOption.getMusicBackground();
        // This holds only because GameTestBase's music mock remembers play and pause.
        assertTrue(music.isPlaying());
        ImageButton button = button("music");
        click(button);
        assertFalse(game.gameOption.getMusicOn());
        assertFalse(music.isPlaying());
        assertSame(game.skin.getDrawable("mute"), button.getStyle().imageUp);
        click(button);
        assertTrue(game.gameOption.getMusicOn());
        assertTrue(music.isPlaying());
        assertSame(game.skin.getDrawable("music"), button.getStyle().imageUp);
    }

    @Test
    public void likeButtonOpensTheGamesPage() {
        new GameOption().setTagUnderAge(GroupAge.TAG_UNDER_AGE_FALSE);
        startMenu();
        click(button("likedefault"));
        verify(net).openURI(AppConfigs.LINK_GAME);
    }

    @Test
    public void backKeyExitsReturnsToMenuOrOnlyLogs() {
        new GameOption().setTagUnderAge(GroupAge.TAG_UNDER_AGE_FALSE);
        startMenu();
        // Swaps in a mocked host so exit() is recorded instead of acting. The finally block puts
        // the headless app back for later tests.
        Application host = mock(Application.class);
        Gdx.app = host;
        try {
            assertEquals(0, game.keyBack);
            game.mainStage.keyUp(Input.Keys.BACK);
            verify(host).exit();

            MenuScreen menu = (MenuScreen) game.getScreen();
            // With keyBack at 2, back leaves the same menu screen current.
            game.keyBack = 2;
            game.mainStage.keyUp(Input.Keys.BACK);
            assertSame(menu, game.getScreen());

            game.keyBack = 1;
            game.mainStage.keyUp(Input.Keys.BACK);
            // With keyBack at 1, a new MenuScreen replaces the old one and exit is not called
            // again.
            assertNotSame(menu, game.getScreen());
            assertTrue(game.getScreen() instanceof MenuScreen);
            verify(host, times(1)).exit();
        } finally {
            Gdx.app = app;
        }
    }

    @Test
    public void quitReleasesAssetsMusicAndSpines() {
        startRun();
        Music music = game.musicOption.getMusicBackground();
        // Reaches the texture through the spine loader's atlas field. Its handle is nonzero
        // because the mock GL hands out texture ids from 1.
        Texture bird = ((TextureAtlas) get(game.loadSpine.getBirdSpines(), "atlas")).getTextures().first();
        assertNotEquals(0, bird.getTextureObjectHandle());
        game.dispose();
        assertEquals(0, Assets.manager.getLoadedAssets());
        verify(music, atLeastOnce()).dispose();
        // A deleted texture's handle reads 0, so this shows the spine atlas was disposed with the
        // game.
        assertEquals(0, bird.getTextureObjectHandle());
    }
}
