package com.zenvirix.ninja.jump;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zenvirix.ninja.jump.Options.GameOption;
import com.zenvirix.ninja.jump.Screens.GroupAge;
import com.zenvirix.ninja.jump.Screens.MenuScreen;
import com.zenvirix.ninja.jump.Screens.RankingScreen;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;

public class RankingTest extends GameTestBase {

    private static final String TWO = "[{\"name\":\"Bob\",\"score\":300},{\"name\":\"Ann\",\"score\":56}]";

    private List<String> submits;
    private List<String> rankings;

    private void serveRankings(int submitStatus, String body) throws Exception {
        submits = serve("/submits", submitStatus, "OK");
        rankings = serve("/rankings", 200, body);
        AppConfigs.LINK_SUBMITS = url("/submits");
        AppConfigs.LINK_RANKINGS = url("/rankings");
    }

    /** Opens the ranking screen from the menu's state with this saved name and best score. */
    private RankingScreen openRanking(String name, int best) {
        GameOption option = new GameOption();
        option.setTagUnderAge(GroupAge.TAG_UNDER_AGE_FALSE);
        option.setYourName(name);
        option.setBestScore(best);
        startMenu();
        click(button("rankingdefault"));
        return (RankingScreen) game.getScreen();
    }

    private Table table() {
        return get(game.getScreen(), "table");
    }

    @Test
    public void fromGameOverAsksNameSubmitsBestScoreAndListsRankings() throws Exception {
        serveRankings(200, TWO);
        typedName = "Ann";
        click(button(playToGameOver().getRoot(), "rankingdefault"));
        assertTrue(game.getScreen() instanceof RankingScreen);
        assertEquals("name dialog", 1, textInputs);
        assertEquals("answer taken on the render thread", "", game.gameOption.getYourName());
        step();
        assertEquals("Ann", game.gameOption.getYourName());
        waitFor("rows", () -> table().getChildren().size == 2);
        assertEquals(1, submits.size());
        assertEquals(new HashSet<>(Arrays.asList("appid=" + AppConfigs.PACKAGE, "deviceid=device-1", "name=Ann",
                "score=" + game.gameOption.getBestScore())), new HashSet<>(Arrays.asList(submits.get(0).split("&"))));

        step();
        click(button("backdefault"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void savedNameWithNoScoreOnlyListsAtMostTenRows() throws Exception {
        StringBuilder body = new StringBuilder("[");
        for (int i = 0; i < 12; i++) body.append(i == 0 ? "" : ",").append("{\"name\":\"P").append(i).append("\",\"score\":").append(100 - i).append('}');
        serveRankings(200, body.append(']').toString());
        RankingScreen screen = openRanking("Ann", 0);
        Image spinner = get(screen, "processbarImage");
        answeredOffRenderThread(1, () -> spinner.getStage() != null);
        waitFor("rows", () -> table().getChildren().size == 10);
        assertEquals("no dialog", 0, textInputs);
        assertTrue("nothing submitted", submits.isEmpty());
        assertEquals(12, screen.mListRankings.size());
    }

    @Test
    public void failedSubmissionShowsTryAgainWhichSubmitsAgain() throws Exception {
        serveRankings(500, TWO);
        openRanking("Ann", 40);
        answeredOffRenderThread(1, () -> button("tryagainclick") == null);
        waitFor("try again", () -> button("tryagainclick") != null);
        assertTrue(rankings.isEmpty());
        server.removeContext("/submits");
        submits = serve("/submits", 200, "OK");
        click(button("tryagainclick"));
        waitFor("rows", () -> table().getChildren().size == 2);
        assertEquals(1, submits.size());
    }

    @Test
    public void badRankingBodyShowsTryAgainWhichReloadsTheList() throws Exception {
        serveRankings(200, "{not json");
        openRanking("Ann", 0);
        waitFor("try again", () -> button("tryagainclick") != null);
        click(button("tryagainclick"));
        waitFor("second load", () -> rankings.size() == 2);
        assertTrue(submits.isEmpty());
    }
}
