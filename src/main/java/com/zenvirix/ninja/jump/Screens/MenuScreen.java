/*
 * Runs the start menu: it draws the background and logo and shows a loading bar while the shared
 * asset manager loads everything. Once loading ends it builds the menu buttons and, if needed, the
 * age overlay. show queues the assets and builds the loading widgets. render then polls the
 * manager each frame and, once loading finishes, runs the finishing steps a single time, guarded
 * by checkLoading. The music toggle drives the game's music option, and the play, ranking and
 * more-apps buttons switch screens. dispose releases the textures and font created here.
 */
package com.zenvirix.ninja.jump.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zenvirix.ninja.jump.AppConfigs;
import com.zenvirix.ninja.jump.BaseScreen;
import com.zenvirix.ninja.jump.NinjaJump;
import com.zenvirix.ninja.jump.Options.MusicOption;
import com.zenvirix.ninja.jump.Utils.Assets;
import com.zenvirix.ninja.jump.Utils.Constants;

public class MenuScreen extends BaseScreen {
    // >>textures
    private Texture backgroundTexture, logoTexture, loadBarWhite, loadBarBlack, loadBarGreen;
    // >>actors
    private Image logoImage, imageLoads, imageCircles1, imageCircles2;
    private Group loadingGroup;
    private BitmapFont font;
    private Label loadingLabel, totalLabel;
    private ImageButton musicButton, likeButton, rankingButton, moreAppButton, playButton;
    /**
     * Stays true until the first render in which the asset manager reports loading done; it is
     * then cleared so the post-loading setup runs once.
     */
    private boolean checkLoading;

    public MenuScreen(NinjaJump game) {
        super(game);
        game.keyBack = 0;
        this.checkLoading = true;
    }

    @Override
    public void show() {
        super.show();

        createTexture();
        createBitmapFonts();
        createBackground();
        createLogo();

        // Must follow createLogo, because the loading bars and labels are positioned from the
        // logo's y.
        createLoading();

        // Loading is advanced later, in render, by Assets.manager.update, which returns true once
        // everything is loaded.
        loadAssets();

        // Builds a 1x1 black texture at 0.7 alpha; stretched across the screen it dims the menu
        // behind the age overlay. It must exist before GroupAge is constructed, because GroupAge
        // reads it.
        Pixmap pm = new Pixmap(1,1,Pixmap.Format.RGBA8888);
        pm.setColor(0,0,0,0.7f);
        pm.drawPixel(0,0);
        ttransparent = new Texture(pm);
        pm.dispose();

        groupAge = new GroupAge(this);
    }
    /**
     * Built in show and attached from render after loading; if it is still null at that point,
     * render builds it there.
     */
    GroupAge groupAge;
    Texture ttransparent;
    // +++++++++++++++++++++++++++++++++++++++++++++++++++
    // ++++++++++++++++++++ CREATE FONT ++++++++++++++++++
    private void createBitmapFonts() {
        font = new BitmapFont(Gdx.files.internal(AppConfigs.NAME_FONTS_BD_CARTOON_SHOUT_40));
        // Linear filtering on the font's page texture smooths the glyphs when they are drawn
        // scaled.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    // +++++++++++++++++++++++++++++++++++++++++++++
    // ++++++++++++++++++++ LOAD +++++++++++++++++++
    private void loadAssets() {
        assets.loadBackgroundTextures();
        assets.loadImageTextures();
        assets.loadBitmapFonts();
        assets.loadMusics();
        assets.loadSounds();
    }

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // ++++++++++++++++++++ CREATE LOGO +++++++++++++++++++
    private void createLogo() {
        logoImage = new Image(logoTexture);
        logoImage.setOrigin(logoImage.getWidth() / 2f, logoImage.getHeight() / 2f); // set origin
        // Aligns the logo's centre with the main group's origin x; its top edge sits 125 units
        // below the group's top.
        logoImage.setX(mainGroup.getOriginX() - logoImage.getOriginX());
        logoImage.setY(mainGroup.getHeight() - logoImage.getHeight() - 125);
        mainGroup.addActor(logoImage); // add actor
    }

    // ++++++++++++++++++++++++++++++++++++++++++++++
    // ++++++++++++++++++++ CREATE BACKGROUND +++++++++
    private void createBackground() {
        Image imageBackground = new Image(backgroundTexture);
        // The temporary Image only wraps the texture as a drawable, which is then handed to
        // background.
        background.setDrawable(imageBackground.getDrawable());
    }

    // ++++++++++++++++++++++++++++++++++++++++++++++
    // ++++++++++++++++++++ CREATE TEXTURE +++++++++
    private void createTexture() {
        // >>background textture
        backgroundTexture = new Texture(Gdx.files.internal(Assets.getPathBackground("menubg.png")));
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); // set texture filters
        // >> logo texture
        logoTexture = new Texture(Gdx.files.internal(Assets.getPathBackground("logomenu.png")));
        logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // >> loading bar textture
        loadBarWhite = new Texture(Constants.pixmap_color(1f, 1f, 1f, 1f)); // white
        loadBarWhite.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadBarBlack = new Texture(Constants.pixmap_color(0f, 0f, 0f, 1f)); // black
        loadBarBlack.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadBarGreen = new Texture(Constants.pixmap_color(0f, 1f, 0f, 1f)); // green
        loadBarGreen.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    @Override
    public void render(float delta) {
        if (totalLabel != null && loadingLabel != null && checkLoading) {
            // update advances loading by a step and returns false while work remains, so this
            // branch runs on every frame that is still loading.
            if (!Assets.manager.update()) { // loading (continue)
                // getProgress runs from 0 to 1 and is truncated to a whole percent, so 0.456 gives
                // 45.
                int process = (int) (Assets.manager.getProgress() * 100f);
                // The loading group starts fully transparent and only becomes visible on the first
                // frame that is still loading, so a load that finishes on its first update never
                // shows it.
                Constants.setAlpha(loadingGroup, 1f);
                totalLabel.setText(String.valueOf(process) + "%");
                // Three units per percent makes the green fill reach 300 at 100%, the width of the
                // white and black tracks. At 45% it is 135 wide, and the right circle moves to the
                // fill's x plus 135, less that circle's origin x.
                imageLoads.setWidth(process * 3f);
                imageCircles2.setPosition(imageLoads.getX() + imageLoads.getWidth() - imageCircles2.getOriginX(), imageLoads.getY());
                Gdx.app.log("%", String.valueOf(process));
            } else { // >>>> load done
                // Cleared first so the rest of this block runs only once. Music is set up before
                // the buttons because the music button's listener uses game.musicOption.
                checkLoading = false;
                Gdx.app.log("NEXT","OK");
                //------------------------- music ------------------------------
                createMusic();
                //------------------------- loading -----------------------------------
                Constants.removeGroup(loadingGroup);
                //------------------------- create button ------------------------------
                createButton();

                // When an answer is already stored, it is resent to the leaderboard each time
                // loading completes here; the overlay is shown only when no answer is stored.
                int tag = game.gameOption.getTagUnderAge();

                // -1 means the age question has not been answered yet
                if(tag == -1){
                    // groupAge is normally built in show; the else path covers a null field.
                    if(groupAge != null)
                        groupAge.f_show();
                    else {
                        groupAge = new GroupAge(this);
                        groupAge.f_show();
                    }
                }
                else {
                    game.mLeaderboard.F_SubmitUnderAge(tag == GroupAge.TAG_UNDER_AGE_TRUE);
                }
            }
        }
    }


    private void createMusic() {
        // MusicOption is created only when the game has none. Later visits reuse the existing one
        // and only reset the volume to 1 if the track is playing.
        if (game.musicOption == null) {
            game.musicOption = new MusicOption();
            Gdx.app.log(AppConfigs.NINJA_JUMP, "Create Music Option");
            // playMusic receives the saved on/off flag, and the volume is forced to 1 only when
            // the background track is actually playing.
            game.musicOption.playMusic(game.musicOption.getMusicBackground(), gameOption.getMusicOn());
            if (game.musicOption.getMusicBackground().isPlaying()) {
                game.musicOption.getMusicBackground().setVolume(1f);
            }
        } else {
            if (game.musicOption.getMusicBackground().isPlaying()) {
                game.musicOption.getMusicBackground().setVolume(1f);
            }
        }

    }// End private void createMusic

    // ++++++++++++++++++++++++++++++++++++++++++++++
    // ++++++++++++++++++++ CREATE LOADING ++++++++++
    private void createLoading() {
        // >> loading group
        loadingGroup = new Group();
        loadingGroup.setTransform(true);
        loadingGroup.setSize(mainGroup.getWidth(), mainGroup.getHeight());
        Constants.setAlpha(loadingGroup, 0f);
        Constants.setOrigin(loadingGroup);
        Constants.CENTER_CENTER(loadingGroup, mainGroup);
        // Drawing order follows addActor order: the white track, then the thinner black track over
        // it, then the green fill with its circles, then the labels.
        mainGroup.addActor(loadingGroup);
        // >>white bar
        createClassLoading(36f, loadBarWhite, "white");
        // >>black bar
        createClassLoading(30F, loadBarBlack, "black");

        // >>green bar
        createClassLoadings();
        // >>label loading
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
        loadingLabel = new Label("Loading Game...", labelStyle);
        Constants.setOrigin(loadingLabel);

        final Runnable runnable1 = new Runnable() {
            @Override
            public void run() {
                loadingLabel.setText("Loading Game");
            }
        };
        final Runnable runnable2 = new Runnable() {
            @Override
            public void run() {
                loadingLabel.setText("Loading Game.");
            }
        };
        final Runnable runnable3 = new Runnable() {
            @Override
            public void run() {
                loadingLabel.setText("Loading Game..");
            }
        };
        final Runnable runnable4 = new Runnable() {
            @Override
            public void run() {
                loadingLabel.setText("Loading Game...");
            }
        };

        // Cycles the label from zero to three dots, one step every 0.1 s, so a full cycle takes
        // 0.4 s and repeats forever.
        loadingLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(0.1f), Actions.run(runnable1), Actions.delay(0.1f), Actions.run(runnable2), Actions.delay(0.1f), Actions.run(runnable3), Actions.delay(0.1f), Actions.run(runnable4))));

        // >>label %
        totalLabel = new Label("00%", labelStyle);
        totalLabel.setWrap(true);
        totalLabel.setWidth(totalLabel.getWidth());
        totalLabel.setAlignment(Align.right);
        Constants.setOrigin(totalLabel);

        // >>label positon
        loadingLabel.setPosition(loadingGroup.getOriginX() - ((loadingLabel.getWidth() + totalLabel.getWidth()) / 2f), logoImage.getY() + 60);
        totalLabel.setPosition(loadingLabel.getX() + loadingLabel.getWidth(), logoImage.getY() + 60);

        loadingGroup.addActor(loadingLabel);
        loadingGroup.addActor(totalLabel);
    }

    /**
     * The y parameter is the bar's height, not a position. A bar of height y is centred inside the
     * 36-unit white track by raising it (36 - y) / 2, so the black bar at 30 moves up 3. classify
     * picks the skin drawables circle_white or circle_black for the rounded ends.
     */
    private void createClassLoading(float y, Texture texture, String classify) {
        Image image = new Image(texture);
        image.setSize(300, y);
        Constants.setOrigin(image);
        Constants.CENTER_HORIZONTAL(image, loadingGroup);
        image.setY(logoImage.getY() + (36 - y) / 2f);
        loadingGroup.addActor(image);
        //------------------ left circle --------------------
        Image circles1 = new Image(skin.getDrawable("circle_" + classify));
        Constants.setOrigin(circles1);
        // Each end circle is shifted left by its origin x so that it straddles the bar's end.
        circles1.setPosition(image.getX() - circles1.getOriginX(), image.getY());
        loadingGroup.addActor(circles1);
        //------------------ right circle ----------------------
        Image circles2 = new Image(skin.getDrawable("circle_" + classify));
        Constants.setOrigin(circles2);
        circles2.setPosition(image.getX() + image.getWidth() - circles2.getOriginX(), image.getY());
        loadingGroup.addActor(circles2);
    }

    private void createClassLoadings() {
        imageLoads = new Image(loadBarGreen);
        // The green fill starts zero wide and render grows it. Its x, origin minus 150, is the
        // left end of a 300-wide bar centred on the origin, and its y offset of 6 centres its
        // 24-unit height in the 36-unit track.
        imageLoads.setSize(0f, 24f);
        Constants.setOrigin(imageLoads);
        imageLoads.setPosition(loadingGroup.getOriginX() - 150, logoImage.getY() + 6f);
        loadingGroup.addActor(imageLoads);

        //----------------- left circle -----------
        imageCircles1 = new Image(skin.getDrawable("circle_green"));
        imageCircles1.setSize(24f, 24f);
        Constants.setOrigin(imageCircles1);
        imageCircles1.setPosition(imageLoads.getX() - imageCircles1.getOriginX(), imageLoads.getY());
        loadingGroup.addActor(imageCircles1);

        //---------------- right circle ----------
        imageCircles2 = new Image(skin.getDrawable("circle_green"));
        imageCircles2.setSize(24f, 24f);
        Constants.setOrigin(imageCircles2);
        // Both green circles start at the left end; render moves this one along with the fill's
        // right edge.
        imageCircles2.setPosition(imageLoads.getX() - imageCircles2.getOriginX(), imageLoads.getY());
        loadingGroup.addActor(imageCircles2);
    }

    // &&&&###########################################
    // +++++++++++++++++++ CREATE BUTTON|| START GAME
    private void createButton() {
        // >> create music button
        createMusicButton();
        // >> create like button
        createLikeButton();
        // >> create play button
        createPlayButton();
        // >> create ranking button
        createRankingButton();
        // >> create more app button
        createMoreAppButton();
    }

    private ImageButton.ImageButtonStyle styleMusic() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        // The style is rebuilt from the saved flag each time, so after a toggle the icon matches
        // the music state.
        if (gameOption.getMusicOn()) style.imageUp = skin.getDrawable("music");
        else style.imageUp = skin.getDrawable("mute");
        return style;
    }

    private void createMusicButton() {
        musicButton = new ImageButton(styleMusic());
        Constants.setOrigin(musicButton);
        // Places the button in the top-left corner, 15 units from the left edge and 10 below the
        // top.
        musicButton.setPosition(15f, mainGroup.getHeight() - musicButton.getHeight() - 10f);
        musicButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Flips and saves the flag, then hands the new flag to playMusic and refreshes the
                // icon through a new style.
                gameOption.setMusicOn(!gameOption.getMusicOn());
                game.musicOption.playMusic(game.musicOption.getMusicBackground(), gameOption.getMusicOn());
                if (game.musicOption.getMusicBackground().isPlaying()) {
                    game.musicOption.getMusicBackground().setVolume(1f);
                }
                musicButton.setStyle(styleMusic());
            }
        });
        mainGroup.addActor(musicButton);
    }

    private void createLikeButton() {
        likeButton = new ImageButton(Constants.styleImageButton(skin, "like"));
        Constants.setOrigin(likeButton);
        likeButton.setPosition(musicButton.getX() + musicButton.getWidth() + 20f, musicButton.getY());
        likeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // >>open game link
                Gdx.net.openURI(AppConfigs.LINK_GAME);
            }
        });
        mainGroup.addActor(likeButton);
    }

    private void createPlayButton() {
        playButton = new ImageButton(Constants.styleImageButton(skin, "play"));
        Constants.setOrigin(playButton);
        // Play is centred on the main group's origin x at the logo's y. The ranking and more-apps
        // buttons are laid out from it, so it must be created before them.
        playButton.setPosition(mainGroup.getOriginX() - playButton.getOriginX(), logoImage.getY());
        playButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new PlayGameScreen(game));
            }
        });
        mainGroup.addActor(playButton);
    }

    private void createRankingButton() {
        rankingButton = new ImageButton(Constants.styleImageButton(skin, "ranking"));
        Constants.setOrigin(rankingButton);
        // Sits 20 units left of play and is raised by play's origin y less 20.
        rankingButton.setPosition(playButton.getX() - rankingButton.getWidth() - 20f, playButton.getY() + playButton.getOriginY() - 20f);
        rankingButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new RankingScreen(game));
            }
        });
        mainGroup.addActor(rankingButton);
    }

    private void createMoreAppButton() {
        moreAppButton = new ImageButton(Constants.styleImageButton(skin, "moreapp"));
        Constants.setOrigin(moreAppButton);
        // Mirrors ranking on play's right side and shares ranking's y, so both must already exist.
        moreAppButton.setPosition(playButton.getX() + playButton.getWidth() + 20f, rankingButton.getY());
        moreAppButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new MoreGameScreen(game));
            }
        });
        mainGroup.addActor(moreAppButton);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dispose() {
        // Releases the textures and font created in this screen; the age overlay's own textures
        // are released in GroupAge.f_hide, not here.
        Constants.textureDispose(backgroundTexture);
        Constants.textureDispose(logoTexture);
        Constants.textureDispose(loadBarWhite);
        Constants.textureDispose(loadBarBlack);
        Constants.textureDispose(loadBarGreen);
        Constants.textureDispose(ttransparent);
        Constants.bitmapFontDispose(font);
        super.dispose();
    }
}
