/*
 * Tests the more-games screen against a local HTTP server that serves a JSON app list and a PNG
 * logo. The screen's list link points at that server. The tests check that the network reply alone
 * leaves the screen unchanged until posted work runs on the render side. They also check that a
 * logo click opens the matching store page, and that a bad list offers a retry that requests
 * again.
 */
package com.zenvirix.ninja.jump;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zenvirix.ninja.jump.Options.GameOption;
import com.zenvirix.ninja.jump.Screens.GroupAge;
import com.zenvirix.ninja.jump.Screens.MenuScreen;
import com.zenvirix.ninja.jump.Screens.MoreGameScreen;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;

public class MoreGamesTest extends GameTestBase {

    /**
     * Returns the raw query of each request to the list path, so tests can count requests. The
     * overridden link is restored after each test by stopServer.
     */
    private List<String> serveApps(String body) throws Exception {
        List<String> requests = serve("/moregames", 200, body);
        serve("/logo.png", 200, Files.readAllBytes(Paths.get("src/main/resources/images/btnOver.png")));
        AppConfigs.LINK_MOREGAME = url("/moregames");
        new GameOption().setTagUnderAge(GroupAge.TAG_UNDER_AGE_FALSE);
        startMenu();
        click(button("moreappdefault"));
        assertTrue(game.getScreen() instanceof MoreGameScreen);
        return requests;
    }

    @Test
    public void listsAppsThreeToARowWithNamesAndLogosAndOpensTheirStorePage() throws Exception {
        // Builds four apps, each with a package id in linkdown and the same served logo.
        StringBuilder apps = new StringBuilder("{\"apps\":[");
        for (int i = 1; i <= 4; i++)
            apps.append(i == 1 ? "" : ",").append("{\"name\":\"Game ").append(i).append("\",\"linkdown\":\"com.example.g")
                    .append(i).append("\",\"logolink\":\"").append(url("/logo.png")).append("\"}");
        serveApps(apps.append("]}").toString());
        Table table = get(game.getScreen(), "table");
        Image spinner = get(game.getScreen(), "processbarImage");
        // The listener has returned, yet the spinner still shows and the table is empty. Cells
        // come only from work posted to the render thread.
        answeredOffRenderThread(1, () -> spinner.getStage() != null && table.getChildren().size == 0);
        waitFor("cells", () -> table.getChildren().size == 4);
        step();
        // Four cells at three to a row make two rows.
        assertEquals("rows of 3 and 1", 2, table.getRows());
        assertEquals("Game 4", all(table, Label.class).get(3).getText().toString());
        List<Image> logos = get(game.getScreen(), "mListImages");
        waitFor("logos", () -> logos.stream().allMatch(l -> l.getDrawable() != null));
        step();
        click(logos.get(1));
        // The store link is the game-page prefix plus the second app's linkdown.
        verify(net).openURI("https://play.google.com/store/apps/details?id=com.example.g2");
        click(button("backdefault"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void missingAppsShowsTryAgainWhichReloads() throws Exception {
        // The body has no "apps" key, which the screen treats as a failed load.
        List<String> requests = serveApps("{\"games\":[]}");
        answeredOffRenderThread(1, () -> button("tryagainclick") == null);
        waitFor("try again", () -> button("tryagainclick") != null);
        click(button("tryagainclick"));
        // A second recorded query shows that try-again sent the list request again.
        waitFor("second load", () -> requests.size() == 2);
    }
}
