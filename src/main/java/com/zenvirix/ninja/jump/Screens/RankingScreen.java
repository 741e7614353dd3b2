/*
 * Shows an online leaderboard screen: it builds a ranking panel with a table of up to ten rows
 * above a highlighted row for the local player, then talks to a server. checkNameAndScore decides
 * the flow: with no stored name it asks for one, with a positive best score it submits that score
 * before fetching rankings, and otherwise it only fetches. Network answers arrive on the Net
 * listener's thread, and widget changes are posted to the render thread. A rotating spinner marks
 * a running request, and a try-again button replaces it on failure and repeats whichever request
 * failed.
 */
package com.zenvirix.ninja.jump.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.zenvirix.ninja.jump.AppConfigs;
import com.zenvirix.ninja.jump.BaseScreen;
import com.zenvirix.ninja.jump.Models.RankingModel;
import com.zenvirix.ninja.jump.NinjaJump;
import com.zenvirix.ninja.jump.Utils.Assets;
import com.zenvirix.ninja.jump.Utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class RankingScreen extends BaseScreen{
    private Texture backgroundTexture, rankingTexture, boderTexture;
    private Group rankingGroup, tableGroup, yourItemGroup;
    private ImageButton tryAgainButton;
    private BitmapFont font;
    private Table table;
    private Label yourNameLabel;
    private Image processbarImage;
    /**
     * Rankings parsed from the last successful fetch. It is filled on the Net listener's thread
     * and read by the runnable posted from there, and it is cleared before each refill so entries
     * are not duplicated.
     */
    public ArrayList<RankingModel> mListRankings;

    public RankingScreen(NinjaJump game) {
        super(game);
        game.keyBack = 1;
        mListRankings = new ArrayList<RankingModel>();
    }

    @Override
    public void show() {
        // The order matters: textures and the font must exist before the groups and rows that size
        // or draw with them, and the panel must exist before checkNameAndScore, whose requests
        // place the spinner inside tableGroup.
        super.show();
        createTexture();
        createFonts();
        createBackground();
        createRankingGroup();
        createBackButton();
        checkNameAndScore();
    }

    /**
     * An empty name opens the prompt; entering text stores it and re-runs this check, so a
     * non-empty name then leads to a submit or a fetch, and an empty entry prompts again.
     * Cancelling fetches rankings without submitting. A best score of zero or less is never
     * submitted.
     */
    private void checkNameAndScore() {
        if (gameOption.getYourName().equals("")) {
            Input.TextInputListener inputListener = new Input.TextInputListener() {
                // A desktop dialog answers on its own thread, so the answer is handled on the
                // render thread.
                @Override
                public void input(final String text) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Output" + text);
                            if (yourNameLabel != null)
                                yourNameLabel.setText(text);
                            gameOption.setYourName(text);
                            checkNameAndScore();
                        }
                    });
                }

                @Override
                public void canceled() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Gdx.app.log("Canceled", "OK");
                            loadingData();
                        }
                    });
                }
            };
            // Prompt title, initial text and hint for the name dialog; the listener above receives
            // the answer.
            Gdx.input.getTextInput(inputListener, "Nhập Tên", "", "Vui lòng nhập tên !!!");
        } else if (gameOption.getBestScore() > 0) {
            submitHightScore();
        } else {
            loadingData();
        }
    }

    /**
     * Sends appid, device id, name and best score, and fetches the rankings only after the server
     * answers 200. A non-200 status, a failure or a cancellation shows the try-again button set to
     * resend this submit.
     */
    private void submitHightScore() {
        createProcessbar();
        String deviceID = game.mLeaderboard.F_GetDeviceID();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("appid", AppConfigs.PACKAGE);
        params.put("deviceid", deviceID);
        params.put("name", gameOption.getYourName());
        params.put("score", String.valueOf(gameOption.getBestScore()));

        final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setHeader("Content-Type", "application/xml;charset='UTF-8'");
        httpRequest.setUrl(AppConfigs.LINK_SUBMITS);

        // The map is encoded as a form-style parameter string and sent as the request body rather
        // than in the URL.
        String httpParameters = HttpParametersUtils.convertHttpParameters(params);
        httpRequest.setContent(httpParameters);

        System.out.println("Submits - " + httpParameters);
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Only status 200 counts as success; any other code, including other 2xx codes, is
                // treated as a failed submit.
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    createTryAgain(AppConfigs.SUBMITS);
                    System.out.println("Submits - "  + "Request Failed");
                } else {
                    System.out.println("Submits - "  + "Request thanh cong");
                    loadingData();
                }
            }

            @Override
            public void failed(Throwable t) {
                createTryAgain(AppConfigs.SUBMITS);
                System.out.println("Submits - "  + "Request Failed Completely");
            }

            @Override
            public void cancelled() {
                System.out.println("Submits - "  + "request cancelled");
                createTryAgain(AppConfigs.SUBMITS);
            }
        });
    }

    /**
     * check picks the request that the button repeats: true resends the score, false reloads the
     * rankings. The submit path passes AppConfigs.SUBMITS and the fetch path AppConfigs.LOADING.
     */
    private void createTryAgain(final boolean check) {
        // Called from the Net listener's thread, so the widgets change on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The spinner and the button share the same slot in tableGroup, so the spinner is
                // removed first.
                removeProcessbar();

                tryAgainButton = new ImageButton(skin.getDrawable("tryagainclick"), skin.getDrawable("tryagaindefault"));
                Constants.setOrigin(tryAgainButton);
                Constants.CENTER_HORIZONTAL(tryAgainButton, tableGroup);
                // Same bottom edge as the spinner: with tableGroup 610 high, 610 * 10 / 11 / 2 ≈
                // 277.3, half the height of the table area.
                tryAgainButton.setY(tableGroup.getHeight() * 10 / 11 / 2);
                tryAgainButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The button removes itself before retrying, so the new request's spinner
                        // can take its place.
                        Constants.actorRemove(tryAgainButton);
                        if (check)
                            submitHightScore();
                        else
                            loadingData();
                    }
                });
                tableGroup.addActor(tryAgainButton);
            }
        });
    }

    /**
     * Fetches the leaderboard as a JSON array and rebuilds the table on the render thread. A
     * non-200 status, a failure, a cancellation or a parse error shows the try-again button in
     * fetch mode, and an empty body only removes the spinner and leaves the table as it was.
     */
    private void loadingData() {
        createProcessbar();

        final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setHeader("Content-Type", "application/xml;charset='UTF-8'");
        httpRequest.setUrl(AppConfigs.LINK_RANKINGS);

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed");
                    createTryAgain(AppConfigs.LOADING);
                    return;
                } else {
                    System.out.println("Request thanh cong");
                }
                //là 1 chuỗi json
                String json = httpResponse.getResultAsString();
                System.out.println("In json" + json);
                try {
                    if (!json.equals("")) {
                        JsonValue base = new JsonReader().parse(json);
                        System.out.println("In base" + base);
                        mListRankings.clear();
                        // Each array element must have name and score fields; a missing field or a
                        // non-numeric score throws, and the catch below offers a retry instead.
                        for (JsonValue child : base) {
                            System.out.println(child.getString("name"));
                            System.out.println(child.getString("score"));

                            mListRankings.add(new RankingModel(child.getString("name"), child.getInt("score")));
                        }
                        // Remove the spinner and build the rows on the render thread, showing at
                        // most 10 entries
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                removeProcessbar();
                                clearChildrenTable();
                                // Each row is 1/11 of the panel height and the table is 10/11 of
                                // it, so ten rows exactly fill it. With 25 entries only the first
                                // ten, in server order, are shown.
                                int sizeList = mListRankings.size();
                                if (sizeList > 10)
                                    sizeList = 10;

                                for (int i = 0; i < sizeList; i++) {
                                    createItemGroup(mListRankings.get(i));
                                }
                            }
                        });
                    } else {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                removeProcessbar();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    createTryAgain(AppConfigs.LOADING);
                }
            }

            @Override
            public void failed(Throwable t) {
                System.out.println("Request Failed Completely");
                createTryAgain(AppConfigs.LOADING);
            }

            @Override
            public void cancelled() {
                System.out.println("request cancelled");
                createTryAgain(AppConfigs.LOADING);
            }
        });
    }

    /**
     * Builds one table row: the score is right-aligned and the name fills the rest of the width
     * minus a 20-unit gap, truncated with an ellipsis. With a 480-wide row and a 60-wide score the
     * name gets 400.
     */
    private void createItemGroup(RankingModel itemModel) {
        Group group = new Group();
        group.setTransform(true);
        // With tableGroup at 480 by 610 the row is 480 by about 55.45, matching the player's own
        // row.
        group.setSize(table.getWidth(), table.getHeight() / 11);
        Constants.setOrigin(group);

        Label scoreLabel = new Label(String.valueOf(itemModel.getScore()), new Label.LabelStyle(font, Color.BLACK));
        scoreLabel.setWrap(true);
        Constants.setOrigin(scoreLabel);
        Constants.CENTER_VERTICAL(scoreLabel, group);
        // The score's right edge meets the row's right edge, so wider scores extend further to the
        // left.
        scoreLabel.setX(group.getWidth() - scoreLabel.getWidth());
        group.addActor(scoreLabel);

        Label yourName = new Label(itemModel.getName(), new Label.LabelStyle(font, Color.BLACK));
        yourName.setWidth(group.getWidth() - scoreLabel.getWidth() - 20);
        yourName.setEllipsis(true);
        Constants.setOrigin(yourName);
        Constants.CENTER_VERTICAL(yourName, group);
        group.addActor(yourName);

        table.add(group);
        table.row();

        Gdx.app.log("AddItem", itemModel.getName() );
    }

    /**
     * The null check keeps only one spinner on screen at a time; removeProcessbar resets the field
     * so the next request can create a new one.
     */
    private void createProcessbar() {
        if (processbarImage == null) {
            processbarImage = new Image(skin.getDrawable("loading"));
            processbarImage.setSize(150, 150);
            Constants.setOrigin(processbarImage);

            Constants.CENTER_HORIZONTAL(processbarImage, tableGroup);
            processbarImage.setY(tableGroup.getHeight() * 10 / 11 / 2);

            // rotateBy with no duration applies its full turn at once, so forever turns the image
            // 5 degrees clockwise on every frame.
            processbarImage.addAction(Actions.forever(Actions.rotateBy(-5f)));
            tableGroup.addActor(processbarImage);
        }
    }

    private void removeProcessbar() {
        Constants.actorRemove(processbarImage);
        processbarImage = null;
    }

    /**
     * The panel takes the size of the ranking texture and sits at the top edge of mainGroup,
     * centred horizontally.
     */
    private void createRankingGroup() {
        rankingGroup = new Group();
        rankingGroup.setSize(rankingTexture.getWidth(), rankingTexture.getHeight());
        Constants.setOrigin(rankingGroup);

        Constants.CENTER_HORIZONTAL(rankingGroup, mainGroup);
        rankingGroup.setY(mainGroup.getHeight() - rankingGroup.getHeight());

        mainGroup.addActor(rankingGroup);

        createBackgroundRanking();
        createTableGroup();
    }

    /**
     * Fixed 480 by 610 area placed 70 units above the panel's bottom. The calls below must run in
     * this order, because the border is positioned from yourItemGroup's height.
     */
    private void createTableGroup() {
        tableGroup = new Group();
        tableGroup.setSize(480, 610);
        tableGroup.setY(70);
        Constants.setOrigin(tableGroup);

        Constants.CENTER_HORIZONTAL(tableGroup, rankingGroup);
        rankingGroup.addActor(tableGroup);

        createTable();
        createYourItemGroup();
        createBoderImage();
    }

    private void createBoderImage() {
        Image boderImage = new Image(boderTexture);
        boderImage.setSize(tableGroup.getWidth(), 2);
        // Places the 2-unit black line on the top edge of the player's row, dividing it from the
        // leaderboard table above.
        boderImage.setY(yourItemGroup.getHeight());
        Constants.setOrigin(boderImage);

        Constants.CENTER_HORIZONTAL(boderImage, tableGroup);
        tableGroup.addActor(boderImage);
    }

    /**
     * Bottom row of tableGroup with the stored name and best score in dark red. yourNameLabel is
     * kept as a field so the name prompt can update it later.
     */
    private void createYourItemGroup() {
        yourItemGroup = new Group();
        yourItemGroup.setTransform(true);
        yourItemGroup.setSize(tableGroup.getWidth(), tableGroup.getHeight() / 11);
        Constants.setOrigin(yourItemGroup);

        Constants.CENTER_HORIZONTAL(yourItemGroup, tableGroup);
        tableGroup.addActor(yourItemGroup);

        yourNameLabel = new Label(gameOption.getYourName(), new Label.LabelStyle(font, Color.valueOf("b30000")));
        // Placeholder text shown until a name is stored.
        if (gameOption.getYourName().equals(""))
            yourNameLabel.setText("Your Nane");

        Label yourHightScore = new Label(String.valueOf(gameOption.getBestScore()), new Label.LabelStyle(font, Color.valueOf("b30000")));
        yourHightScore.setWrap(true);
        Constants.setOrigin(yourHightScore);
        Constants.CENTER_VERTICAL(yourHightScore, yourItemGroup);
        yourHightScore.setX(yourItemGroup.getWidth() - yourHightScore.getWidth());
        yourItemGroup.addActor(yourHightScore);

        // Same split as a leaderboard row: the name gets the width left after the score and a
        // 20-unit gap, and long names end in an ellipsis.
        yourNameLabel.setWidth(yourItemGroup.getWidth() - 20 - yourHightScore.getWidth());
        yourNameLabel.setEllipsis(true);
        Constants.setOrigin(yourNameLabel);
        Constants.CENTER_VERTICAL(yourNameLabel, yourItemGroup);
        yourItemGroup.addActor(yourNameLabel);
    }

    private void createTable() {
        table = new Table();
        // The table takes the top 10/11 of tableGroup: 610 − 55.45 ≈ 554.55 high, with its bottom
        // at 55.45, just above the player's row. Top alignment stacks rows from the top down.
        table.setSize(tableGroup.getWidth(), tableGroup.getHeight() - tableGroup.getHeight() / 11);
        table.setY(tableGroup.getHeight() - table.getHeight());
        table.align(Align.top);
        Constants.setOrigin(table);

        Constants.CENTER_HORIZONTAL(table, tableGroup);
        tableGroup.addActor(table);
    }

    /**
     * Empties the table before rows are rebuilt, so a repeated fetch does not add a second set of
     * rows below the first.
     */
    private void clearChildrenTable() {
        if (table != null) {
            table.clearChildren();
            table.clear();
        }
    }

    private void createBackgroundRanking() {
        Image backgroundImage = new Image(rankingTexture);
        backgroundImage.setSize(rankingGroup.getWidth(), rankingTexture.getHeight());
        Constants.setOrigin(backgroundImage);

        Constants.CENTER_CENTER(backgroundImage, rankingGroup);
        rankingGroup.addActor(backgroundImage);
    }

    /**
     * Top-left button, 20 units in from the left and top edges, that switches to a new MenuScreen.
     */
    private void createBackButton() {
        final ImageButton backButton = new ImageButton(Constants.styleImageButton(skin, "back"));
        Constants.setOrigin(backButton);
        backButton.setPosition(20, mainGroup.getHeight() - backButton.getHeight() - 20);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new MenuScreen(game));
            }
        });
        mainGroup.addActor(backButton);
    }

    private void createBackground() {
        background.setDrawable(new Image(backgroundTexture).getDrawable());
    }

    private void createFonts() {
        font = Assets.getBitmapFonts(AppConfigs.NAME_FONTS_RANKING);
        Constants.setFilterBitmapFonts(font);
    }

    /**
     * Loads the two background images and builds the border texture; all three are released in
     * dispose.
     */
    private void createTexture() {
        backgroundTexture = Assets.getTextureBackground("rankingbg.png");
        Constants.setFilterTexture(backgroundTexture);
        rankingTexture = Assets.getTextureBackground("rankinggroup.png");
        Constants.setFilterTexture(rankingTexture);
        // Solid opaque black texture, stretched by the border Image. The pixmap is not needed
        // once its pixel is in the texture.
        Pixmap boderPixmap = Constants.pixmap_color(0f, 0f, 0f, 1f);
        boderTexture = new Texture(boderPixmap);
        boderPixmap.dispose();
        Constants.setFilterTexture(boderTexture);
    }

    /**
     * Releases the three textures created or fetched in createTexture.
     */
    private void diposeTexture() {
        Constants.textureDispose(backgroundTexture);
        Constants.textureDispose(rankingTexture);
        Constants.textureDispose(boderTexture);
    }

    @Override
    public void dispose() {
        // Textures are released before the base screen's own disposal runs.
        diposeTexture();
        super.dispose();
    }
}
