/*
 * Shows a scrollable grid of other apps whose list is fetched as JSON from a configured URL, with
 * logos downloaded afterwards. show() builds the layout in a fixed order and then calls
 * loadingData, which shows a spinning image and sends a GET request. On success the "apps" array
 * becomes MoreAppModel entries, and the table is filled on the render thread, three per row. A
 * worker thread then downloads each logo, and each decoded Pixmap is turned into a Texture on the
 * render thread and set into the Image at the same index. Failures show a try-again button that
 * reruns loadingData, and dispose frees the pixmaps and textures the download created.
 */
package com.zenvirix.ninja.jump.Screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.StreamUtils;
import com.zenvirix.ninja.jump.AppConfigs;
import com.zenvirix.ninja.jump.BaseScreen;
import com.zenvirix.ninja.jump.Models.MoreAppModel;
import com.zenvirix.ninja.jump.NinjaJump;
import com.zenvirix.ninja.jump.Utils.Assets;
import com.zenvirix.ninja.jump.Utils.Constants;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class MoreGameScreen extends BaseScreen {
    private BitmapFont font;
    private Texture backgroundTexture, moreAppTexture;
    private ImageButton tryAgainButton;
    private Image titleImage, processbarImage;
    private Table table;
    private Group moreAppGroup, tableGroup;
    private ScrollPane scrollPane;
    /**
     * mListMoreApps and mListImages are matched by index: createItemGroup appends one Image per
     * model in list order, and the logo download relies on that.
     */
    private ArrayList<MoreAppModel> mListMoreApps;
    /**
     * Textures and pixmaps built from downloaded logos are kept here so that dispose can free
     * them.
     */
    private ArrayList<Texture> mListTextures;
    private ArrayList<Image> mListImages;
    private ArrayList<Pixmap> mListPixmaps;

    public MoreGameScreen(NinjaJump game) {
        super(game);
        game.keyBack = 1;
        mListMoreApps = new ArrayList<>();
        mListPixmaps = new ArrayList<>();
        mListTextures = new ArrayList<>();
        mListImages = new ArrayList<>();
    }

    @Override
    public void show() {
        super.show();
        // The order matters: createMoreAppGroup sizes itself from titleImage's Y, and the spinner
        // and retry button are placed inside tableGroup, so loadingData must come last.
        createTexture();
        createFonts();
        createBackground();
        createTitle();
        createMoreAppGroup();
        createBackButton();
        loadingData();
    }

    private void createTryAgain() {
        // Called from the Net listener's thread, so the widgets change on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                removeProcessbar();
                tryAgainButton = new ImageButton(skin.getDrawable("tryagainclick"), skin.getDrawable("tryagaindefault"));
                Constants.setOrigin(tryAgainButton);
                Constants.CENTER_HORIZONTAL(tryAgainButton, tableGroup);
                // Y is half of ten elevenths of the group height; for a height of 660 that is 600
                // / 2 = 300.
                tryAgainButton.setY((tableGroup.getHeight() * 10 / 11) / 2);
                tryAgainButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The button removes itself before reloading so the spinner takes its
                        // place; each later failure adds a fresh button.
                        Constants.actorRemove(tryAgainButton);
                        loadingData();
                    }
                });
                tableGroup.addActor(tryAgainButton);
            }
        });
    }

    private void loadingData() {
        createProcessbar();
        // A new request is built on every call, and its listener callbacks run off the render
        // thread.
        final Net.HttpRequest httpGet = new Net.HttpRequest("GET");

        httpGet.setHeader("Content-Type", "application/xml;charset='UTF-8'");

        httpGet.setUrl(AppConfigs.LINK_MOREGAME);
        Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Only status 200 is accepted; any other code, including other 2xx codes, shows
                // the retry button.
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed");
                    createTryAgain();
                    return;
                }
                System.out.println("Request thanh cong");
                String strResult = httpResponse.getResultAsString();
                System.out.println("In json" + strResult);
                try {
                    // An empty body only removes the spinner, leaving the table unchanged and
                    // showing no retry button.
                    if (!strResult.equals("")) {
                        JsonReader json = new JsonReader();

                        JsonValue base = json.parse(strResult);

                        System.out.println("In base" + base);
                        // Cleared before refilling so that a reload does not duplicate entries.
                        mListMoreApps.clear();
                        // If there is no "apps" key, child is null and the loop throws, which the
                        // catch below turns into a retry button.
                        JsonValue child = base.get("apps");
                        for (JsonValue jsonValue : child.iterator()) {
                            mListMoreApps.add(new MoreAppModel(
                                    jsonValue.getString("name"),
                                    jsonValue.getString("linkdown"),
                                    jsonValue.getString("logolink")));
                        }
                        // The Net listener runs off the render thread, so the spinner is removed
                        // and the scene2d table filled on the render thread via postRunnable.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                removeProcessbar();
                                clearChildrenTable();
                                int size = mListMoreApps.size();
                                for (int i = 0; i < size; i++) {
                                    // A new row starts at every multiple of three; for example, 7
                                    // apps give rows of 3, 3 and 1.
                                    if (i % 3 == 0) {
                                        table.row();
                                    }
                                    createItemGroup(mListMoreApps.get(i));
                                }
                                // Started only after every Image has been created, so
                                // mListImages.get(i) exists for each index the worker uses.
                                downLoadIconGame();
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
                }
                catch (Exception e) {
                    // Parse errors are treated like a failed request and offer a retry.
                    e.printStackTrace();
                    createTryAgain();
                }
            }

            @Override
            public void failed(Throwable t) {
                System.out.println("Request Failed Completely");
                createTryAgain();
            }

            @Override
            public void cancelled() {
                System.out.println("request cancelled");
                createTryAgain();
            }
        });
    }

    private void downLoadIconGame() {
        System.out.println("Start loadingLogo()");
        // A plain thread is used because HttpURLConnection blocks; GL textures cannot be created
        // on it, so only the decoding happens here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(mListMoreApps.size());
                for (int i = 0; i < mListMoreApps.size(); i++) {
                    // Each logo gets a fresh 200 * 1024 = 204800 byte buffer; a larger file makes
                    // download return 0, and that logo is skipped.
                    byte[] bytes = new byte[200 * 1024];
                    int numBytesRead = download(bytes, mListMoreApps.get(i).getLinkLogo());
                    // A result of 0 covers both a failure and an empty response; the Image then
                    // stays without a drawable.
                    if (numBytesRead != 0) {
                        final Pixmap pixmap = new Pixmap(bytes, 0, numBytesRead);
                        // A final copy of i is needed for the anonymous Runnable, which runs after
                        // the loop has moved on.
                        final int finalI = i;
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                Texture texture = new Texture(pixmap);
                                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                TextureRegion textureRegion = new TextureRegion(texture);
                                // The pixmap is kept rather than freed after upload, and dispose
                                // frees it later.
                                mListPixmaps.add(pixmap);
                                mListTextures.add(texture);
                                mListImages.get(finalI).setDrawable(new TextureRegionDrawable(textureRegion));
                            }
                        });
                    }
                }
            }

            // Reads the whole response into the buffer; returns the byte count, or 0 on failure
            private int download(byte[] buffer, String url) {
                System.out.println("Download - " + url);
                InputStream input = null;
                int downloadedBytes = 0;
                try {
                    URL urlUrl = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) urlUrl.openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.setUseCaches(true);
                    connection.connect();
                    input = connection.getInputStream();
                    while (true) {
                        // Once the buffer is full, one extra read checks for end of stream: a file
                        // of exactly 204800 bytes is accepted, and 204801 bytes gives 0.
                        if (downloadedBytes == buffer.length) {
                            // buffer full: usable only if the stream has ended
                            return input.read() == -1 ? downloadedBytes : 0;
                        }
                        // read can return fewer bytes than asked, so the loop keeps filling the
                        // remaining space until it gets -1.
                        int read = input.read(buffer, downloadedBytes, buffer.length - downloadedBytes);
                        if (read == -1) break;
                        downloadedBytes += read;
                    }
                    return downloadedBytes;
                } catch (Exception e) {
                    // Any exception, such as a malformed URL, a connection error or an HTTP error
                    // status from getInputStream, is reported as 0 bytes.
                    return 0;
                } finally {
                    // Runs on every return path, including the early return for a full buffer.
                    StreamUtils.closeQuietly(input);
                }
            }
        }).start();

    }

    private void createItemGroup(final MoreAppModel moreApps) {
        Group group = new Group();
        group.setTransform(true);
        // Each cell is a third of the scroll pane's width so that three fill a row; the height is
        // a fixed 250.
        group.setSize(scrollPane.getWidth() / 3, 250);
        Constants.setOrigin(group);
        Image image = new Image();
        image.setSize(140, 140);
        // Places the icon 20 units below the top of the cell: 250 - 140 - 20 = 90.
        image.setY(group.getHeight() - image.getHeight() - 20);
        Constants.setOrigin(image);
        Constants.CENTER_HORIZONTAL(image, group);
        // Images are made touchable so that the click listener receives taps.
        image.setTouchable(Touchable.enabled);
        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // On iOS the link value is appended to a developer-id App Store URL; on every
                // other platform it is used as a Google Play package id.
                if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                    Gdx.app.error("appType== Application.ApplicationType.iOS", "https://itunes.apple.com/developer/id" + moreApps.getLinkDown());
                    Gdx.net.openURI("https://itunes.apple.com/developer/id" + moreApps.getLinkDown());
                } else
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=" + moreApps.getLinkDown());
            }
        });
        group.addActor(image);
        mListImages.add(image);
        Label name = new Label(String.valueOf(moreApps.getNameGame()), new Label.LabelStyle(font, Color.BLACK));
        name.setWidth(group.getWidth());
        name.setAlignment(Align.top);
        name.setWrap(true);
        // The label sits 35 units under the icon's bottom edge, so y = 250 - 140 - 35 - label
        // height.
        name.setY(group.getHeight() - image.getHeight() - 35 - name.getHeight());
        Constants.setOrigin(name);
        Constants.CENTER_HORIZONTAL(name, group);
        group.addActor(name);
        table.add(group);
        Gdx.app.log("AddItem", moreApps.getNameGame());
    }

    private void createProcessbar() {
        // Built again after removeProcessbar. While the spinner is shown, this call does nothing.
        if (processbarImage == null) {
            processbarImage = new Image(skin.getDrawable("loading"));
            Constants.setOrigin(processbarImage);
            Constants.CENTER_CENTER(processbarImage, tableGroup);
            // rotateBy with no duration applies at once, so forever turns the spinner by -5
            // degrees on each act until it is removed.
            processbarImage.addAction(Actions.forever(Actions.rotateBy(-5)));
            tableGroup.addActor(processbarImage);
        }
    }

    private void removeProcessbar() {
        Constants.actorRemove(processbarImage);
        // Nulling the field lets the next createProcessbar call build a new spinner.
        processbarImage = null;
    }

    private void createMoreAppGroup() {
        moreAppGroup = new Group();
        // The height is taken from the title's Y, so createTitle must run before this.
        moreAppGroup.setSize(mainGroup.getWidth(), titleImage.getY());
        Constants.setOrigin(moreAppGroup);
        Constants.CENTER_HORIZONTAL(moreAppGroup, mainGroup);
        mainGroup.addActor(moreAppGroup);
        createBackgroundmoreApp();
        createTableGroup();
    }

    private void createBackgroundmoreApp() {
        Image backgroundImage = new Image(moreAppTexture);
        backgroundImage.setSize(moreAppGroup.getWidth(), moreAppGroup.getHeight());
        Constants.setOrigin(backgroundImage);
        Constants.CENTER_CENTER(backgroundImage, moreAppGroup);
        moreAppGroup.addActor(backgroundImage);
    }

    private void createTableGroup() {
        tableGroup = new Group();
        // Inset by 160 in width and 120 in height and then centred, which leaves 80 units at each
        // side and 60 at the top and bottom.
        tableGroup.setSize(moreAppGroup.getWidth() - 160, moreAppGroup.getHeight() - 120);
        Constants.setOrigin(tableGroup);
        Constants.CENTER_CENTER(tableGroup, moreAppGroup);
        moreAppGroup.addActor(tableGroup);
        createTable();
    }

    private void createTable() {
        table = new Table();
        table.align(Align.top);
        scrollPane = new ScrollPane(table);
        scrollPane.setSize(tableGroup.getWidth(), tableGroup.getHeight());
        // Because the pane is exactly as tall as tableGroup, this evaluates to 0.
        scrollPane.setY(tableGroup.getHeight() - scrollPane.getHeight());
        Constants.setOrigin(scrollPane);
        Constants.CENTER_HORIZONTAL(scrollPane, tableGroup);
        tableGroup.addActor(scrollPane);
    }

    private void clearChildrenTable() {
        if (table != null) {
            // Both calls run before the table is refilled, so it holds no cells from an earlier
            // load.
            table.clearChildren();
            table.clear();
        }
    }

    private void createBackButton() {
        ImageButton backButton = new ImageButton(Constants.styleImageButton(skin, "back"));
        Constants.setOrigin(backButton);
        // Placed 20 units in from the left edge and 20 units below the top of mainGroup.
        backButton.setPosition(20, mainGroup.getHeight() - backButton.getHeight() - 20);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new MenuScreen(game));
            }
        });
        mainGroup.addActor(backButton);
    }

    private void createTitle() {
        titleImage = new Image(skin.getDrawable("moreapp"));
        titleImage.setY(mainGroup.getHeight() - titleImage.getHeight() - 50);
        Constants.setOrigin(titleImage);
        Constants.CENTER_HORIZONTAL(titleImage, mainGroup);
        mainGroup.addActor(titleImage);
    }

    private void createBackground() {
        Image image = new Image(backgroundTexture);
        // Only the drawable of the temporary Image is used, as the drawable of the shared
        // background.
        background.setDrawable(image.getDrawable());
    }

    private void createFonts() {
        font = Assets.getBitmapFonts(AppConfigs.NAME_FONTS_MOREAPPS);
        Constants.setFilterBitmapFonts(font);
    }

    private void createTexture() {
        backgroundTexture = Assets.getTextureBackground("rankingbg.png");
        Constants.setFilterTexture(backgroundTexture);
        moreAppTexture = Assets.getTextureBackground("moreappgroup.png");
        Constants.setFilterTexture(moreAppTexture);
    }

    private void diposeTexture() {
        Constants.textureDispose(backgroundTexture);
        Constants.textureDispose(moreAppTexture);
        // Logo textures uploaded by the download thread are freed along with the two backgrounds.
        for (int i = 0; i < mListTextures.size(); i++) {
            Constants.textureDispose(mListTextures.get(i));
        }
    }

    @Override
    public void dispose() {
        // Pixmaps kept after the logo upload are freed before the textures and the base class
        // cleanup.
        for (int i = 0; i < mListPixmaps.size(); i++) {
            if (mListPixmaps.get(i) != null) {
                mListPixmaps.get(i).dispose();
            }
        }
        diposeTexture();
        super.dispose();
    }
}
