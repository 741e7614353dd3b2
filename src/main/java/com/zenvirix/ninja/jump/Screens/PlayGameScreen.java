/*
 * Runs one round of a vertical scrolling jump game as a libGDX screen. The constructor resets
 * counters, and show() loads textures and fonts and builds playGroup on the inherited mainGroup
 * plus two extra stages: myStage1 for the scrolling columns, bars, ninja, obstacles and effects,
 * and myStage2 for the house, shield ring, score, combo icons and game-over panel. On each render
 * call, a first touch starts play. The groups then scroll down by the level's speedRun, new
 * obstacles are placed ahead at totalHeight, and contacts with the ninja and its shurikens become
 * score, combo icons, shield use or setGameOver. Once gameOver is set, kiemTraGameOver builds a
 * panel whose buttons swap this screen for another, and hide() and dispose() free the stages and
 * textures.
 */
package com.zenvirix.ninja.jump.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zenvirix.ninja.jump.AppConfigs;
import com.zenvirix.ninja.jump.BaseScreen;
import com.zenvirix.ninja.jump.MyCustoms.MyAnimation;
import com.zenvirix.ninja.jump.MyCustoms.MyContact;
import com.zenvirix.ninja.jump.MyCustoms.MyStage;
import com.zenvirix.ninja.jump.NinjaJump;
import com.zenvirix.ninja.jump.Options.LevelOption;
import com.zenvirix.ninja.jump.Options.SpineOption;
import com.zenvirix.ninja.jump.Utils.Assets;
import com.zenvirix.ninja.jump.Utils.Constants;
import com.zenvirix.ninja.jump.actors.CaoActor;
import com.zenvirix.ninja.jump.actors.ChimActor;
import com.zenvirix.ninja.jump.actors.EffectActor;
import com.zenvirix.ninja.jump.actors.NinjaActor;
import com.zenvirix.ninja.jump.actors.StaticActor;
import com.zenvirix.ninja.jump.actors.TraiCayActor;

import java.util.ArrayList;

/**
 * Relies on BaseScreen for game, skin, mainGroup, background, scaleModel and gameOption. All
 * mutable round state lives in the fields below, and a restart builds a fresh instance rather than
 * resetting them.
 */
public class PlayGameScreen extends BaseScreen {
    /**
     * Score at which render next raises the level. It grows by 500 on each level-up, so levels are
     * gained at 500, 1000, 1500 and so on while the level cap allows.
     */
    private float scoreLevelUp = 500;
    /**
     * Latches so that the best-score banner is placed at most once per round.
     */
    private boolean checkCreateBestScore = false;
    /**
     * True while the big ring (shield) is shown. The next harmful contact clears it instead of
     * ending the round.
     */
    private boolean checkShowVongTronTo = false;
    /**
     * True once the current small ring has been collected. randomChuongNgaiVat clears it when it
     * places the next ring, which stops the same ring paying out on every frame of overlap.
     */
    private boolean checkChamVongTronNho = false;
    /**
     * checkCreateGameOver guards the one-time panel build. checkGameOver is set in that same
     * block, so the back-scroll in kiemTraGameOver runs only on the first game-over frame.
     */
    private boolean checkCreateGameOver = false;
    private boolean checkGameOver = false;
    private Texture backgroundTexture;
    private Image nhaImage;
    private Texture nhaTexture;
    private Texture gameOverTexture;
    public Texture cotPhaiTexture;
    public Texture cotTraiTexture;
    private Image cotTrePhai1;
    private Image cotTrePhai2;
    private Image cotTrePhai3;
    private Image cotTreTrai1;
    private Image cotTreTrai2;
    private Image cotTreTrai3;
    private Texture cotNgangTexture;
    private Group cotNgangGroup1;
    private Group cotNgangGroup2;
    private Group cotNgangGroup3;
    private Image vongTronNho;
    private Image vongTronTo;
    private Label scoreLabel;
    private NinjaActor ninjaActor;
    private Texture ninjaTexture;
    private BitmapFont font100;
    private BitmapFont font60;
    private BitmapFont font45;
    private Label.LabelStyle styleBlack60;
    private Label.LabelStyle styleRed100;
    private Label.LabelStyle styleGreen45;
    private Label.LabelStyle styleOrange45;
    private ImageButton playButton, rankingButton, moreAppButton;
    private Group gameOverGroup;
    private Texture bgGameOverTexture;
    private MyAnimation iconChim1, iconChim2, iconChim3;
    private MyAnimation iconCao1, iconCao2, iconCao3;
    private Image iconTraiCay1, iconTraiCay2, iconTraiCay3;
    private Image hightScoreImage;
    private Image loadingAdmobs = null;
    /**
     * Set by a plain +24 award outside super mode. The next award then shows the doublekill image
     * and adds 48 instead of 24. Picking up a small ring clears it.
     */
    public boolean checkDoubleKill = false;
    /**
     * stt counts obstacle slots until the next small ring, with randomVongTron as the period (25
     * at first, then 15 to 20). The *Thu counters cycle 1..3 to pick which of three reusable
     * actors moves next. soCotTre is the column row the scroll has reached.
     */
    private int stt = 0, randomVongTron = 25, birdThu = 0, owlThu = 0, snakeThu = 0, cotNgangThu = 0, khiThu = 0, soCotTre = 1, cotTreThu = 0;
    /**
     * playGame is true only while the round is running. gameOver stays true once set, so a later
     * touch cannot restart play here.
     */
    private boolean playGame, gameOver;
    /**
     * Height in playGroup1 coordinates where the next obstacle or ring goes. It starts at 1.5
     * group heights on the first touch and only grows.
     */
    private float totalHeight;
    private int scoreTotal;
    /**
     * Combo state: nameIcon is the kind of the last hit and iconThu counts consecutive hits of
     * that kind.
     */
    private int iconThu;
    private String nameIcon;

    /**
     * These lists only grow at spawn time. render drops the oldest entry once a list passes its
     * cap.
     */
    private ArrayList<ChimActor> mListChims;
    private ArrayList<TraiCayActor> mListTraiCays;
    /**
     * No actor is added here. Its y is the scroll position that setPositionGamePlay copies to
     * playGroup1 and nhaImage.
     */
    public Group playGroup;
    private Group traiCayGroup;
    private ArrayList<CaoActor> mListCaos;
    private ArrayList<Image> mListPhiTieus;

    public LevelOption levelOption;

    private Group mainGroup1;
    private Group mainGroup2;
    private MyStage myStage2;
    private Group playGroup2;
    /**
     * Scrolls together with playGroup and holds the columns, bars, caos, small ring, banner and
     * fireworks, so their y values are world heights.
     */
    public Group playGroup1;
    private MyStage myStage1;
    /**
     * Holds the ninja and its shurikens. It is added after playGroup1, so it draws above the
     * columns.
     */
    private Group nhanVatGroup;

    PlayGameScreen(NinjaJump game) {
        super(game);
        // Sets game.keyBack to 1 here, and kiemTraGameOver and createGameOver change it later.
        game.keyBack = 1;

        // Music that is already playing is only turned down to half volume and is not restarted.
        if (game.musicOption.getMusicBackground().isPlaying())
            game.musicOption.getMusicBackground().setVolume(0.5f);

        playGame = false;
        gameOver = false;
        totalHeight = 0;
        scoreTotal = 0;
        iconThu = 0;
        nameIcon = "";
        levelOption = new LevelOption();

        mListChims = new ArrayList<>();
        mListTraiCays = new ArrayList<>();
        mListCaos = new ArrayList<>();
        mListPhiTieus = new ArrayList<>();
    }

    @Override
    public void show() {
        // The call order matters. Textures come before anything that measures them, fonts before
        // styles before the score label, and createPlayGroup1 before createPlayGroup2 because the
        // big ring is sized from ninjaActor. The spine actors come last because they receive this
        // screen.
        super.show();
        createTexture();
        createFonts();
        createStyleLabel();
        createBackground();
        createPlayGroup();
        createPlayGroup1();
        createPlayGroup2();
        createSpineStaticActor();
    }

    private void createSpineStaticActor() {
        // The spine option is stored on game, so it outlives this screen. The first screen creates
        // it, and later screens (such as a restart) reuse it through checkCreateSpine.
        if (game.spineOption == null) {
            Gdx.app.log("Create", "Spine Option");
            game.spineOption = new SpineOption(this);
        } else {
            Gdx.app.log("Create", "Đã có Spine Option");
            game.spineOption.checkCreateSpine(this);
        }
    }

    private void createPlayGroup2() {
        // A second stage with its own StretchViewport. renderSpine draws it last, so everything
        // here covers myStage1 and the spine actors.
        myStage2 = new MyStage(new StretchViewport(scaleModel.cameraWidth, scaleModel.cameraHeight), game);
        mainGroup2 = Constants.createMainGroup(scaleModel);
        myStage2.addActor(mainGroup2);
        playGroup2 = Constants.createPlayGroup(mainGroup2);
        mainGroup2.addActor(playGroup2);

        // Order matters: the combo icons are positioned from scoreLabel's y, so the label must
        // exist before them.
        createNha();
        createVongTronTo();
        createScoreLabel();
        createIconChim();
        createIconCao();
        createIconTraiCay();
    }

    /**
     * Counts consecutive hits of one kind. For example, chim, chim, chim gives iconThu 1, 2, 3,
     * and the third hit turns on super mode with that kind's combo sound. A hit of a different
     * kind, or checkIcon("") after an unprotected contact, resets the count to 1 and hides the
     * icons. The method returns at once in super mode, so hits there neither count nor reset.
     */
    private void checkIcon(String name) {
        if (ninjaActor.isSuperNinja()) return;
        iconThu++;
        if (!nameIcon.equals(name)) {
            nameIcon = name;
            iconThu = 1;
            hideAllIcon();
        }

        // Only the three named kinds grant super mode. Any other name, including "", just stores
        // the count.
        if (iconThu >= 3) {
            if (name.equals("cao")) {
                configSuperNinja();
                setPlaySound(game.musicOption.getPowerOne());
                ninjaActor.setComboCao(true);
            } else if (name.equals("chuoi")) {
                configSuperNinja();
                setPlaySound(game.musicOption.getPowerTwo());
                ninjaActor.setComboTraiCay(true);
            } else if (name.equals("chim")) {
                configSuperNinja();
                setPlaySound(game.musicOption.getPowerThree());
                ninjaActor.setComboChim(true);
            }
        }
        showIconCombo();
    }

    /**
     * Switches to the fast run speed and restarts the score ticker with the fast delay. Only the
     * first action on scoreLabel is removed, which relies on the ticker being its only action.
     */
    private void configSuperNinja() {
        levelOption.setSpeedRun(levelOption.getRunFast());
        ninjaActor.setSuperNinja(true);
        if (scoreLabel.getActions().size > 0)
            scoreLabel.removeAction(scoreLabel.getActions().get(0));
        actionCongDiem(Constants.DELAY_SCORE_FAST);
        Gdx.app.log("Super Man", "True");
    }

    /**
     * Undoes configSuperNinja: slow speed, run animation, cleared combo and slow ticker.
     * setSuperNinja(false) runs last, after the icons and ticker have been reset.
     */
    public void removeSuperNinja() {
        levelOption.setSpeedRun(levelOption.getRunSlow());
        ninjaActor.addAnimationRun();
        nameIcon = "";
        iconThu = 0;
        hideAllIcon();
        if (scoreLabel.getActions().size > 0)
            scoreLabel.removeAction(scoreLabel.getActions().get(0));
        actionCongDiem(Constants.DELAY_SCORE_SLOW);
        ninjaActor.setSuperNinja(false);
        Gdx.app.log("Super Man", "False");
    }

    /**
     * Lights the icon whose slot matches iconThu, so 1 lights the first icon, 2 the second, and 3
     * or more the third. Earlier icons keep the alpha set by previous calls. Any unknown name
     * hides all nine.
     */
    private void showIconCombo() {
        if (nameIcon.equals("chuoi")) {
            if (iconThu == 1)
                Constants.setAlpha(iconTraiCay1, 1);
            else if (iconThu == 2)
                Constants.setAlpha(iconTraiCay2, 1);
            else
                Constants.setAlpha(iconTraiCay3, 1);
        } else if (nameIcon.equals("chim")) {
            if (iconThu == 1)
                Constants.setAlpha(iconChim1, 1);
            else if (iconThu == 2)
                Constants.setAlpha(iconChim2, 1);
            else
                Constants.setAlpha(iconChim3, 1);
        } else if (nameIcon.equals("cao")) {
            if (iconThu == 1)
                Constants.setAlpha(iconCao1, 1);
            else if (iconThu == 2)
                Constants.setAlpha(iconCao2, 1);
            else
                Constants.setAlpha(iconCao3, 1);
        } else hideAllIcon();
    }

    /**
     * Places Constants.SO_PHI_TIEU shurikens evenly around the ninja. With eight, for example, the
     * step is 45 and the angles are 0, 45, ..., 315. The step is computed as 360 / SO_PHI_TIEU
     * before it is added to the float angle.
     */
    public void configPhiTieu() {
        float goc = 0;
        for (int index = 0; index < Constants.SO_PHI_TIEU; index++) {
            createPhiTieu(goc);
            goc += (360 / Constants.SO_PHI_TIEU);
        }
    }

    private void createPhiTieu(float goc) {
        // Target point on a circle around the ninja's centre, with radius nhanVatGroup height plus
        // 100. Sine drives x and cosine drives y, so angle 0 points straight up and 90 points
        // right.
        float x = (float) Math.sin(Math.toRadians(goc)) * (nhanVatGroup.getHeight() + 100) + ninjaActor.getX() + ninjaActor.getOriginX();
        float y = (float) Math.cos(Math.toRadians(goc)) * (nhanVatGroup.getHeight() + 100) + ninjaActor.getY() + ninjaActor.getOriginY();
        Image phiTieuImage = new Image(skin.getDrawable("phitieu"));
        phiTieuImage.setSize(50, 50);
        Constants.setAlpha(phiTieuImage, 0);
        Constants.setOrigin(phiTieuImage);
        // Every shuriken starts invisible at the ninja's centre, so they all fly outward from the
        // same spot.
        phiTieuImage.setPosition(
                ninjaActor.getX() + ninjaActor.getOriginX() - phiTieuImage.getOriginX(),
                ninjaActor.getY() + ninjaActor.getOriginY() - phiTieuImage.getOriginY());
        // Fades in over 0.5 s while travelling to its target in 2 s. rotateBy without a duration
        // completes at once, so forever applies -20 degrees on every act call.
        phiTieuImage.addAction(Actions.parallel(
                Actions.fadeIn(0.5f),
                Actions.moveTo(x, y, 2),
                Actions.forever(Actions.rotateBy(-20))
                )
        );
        nhanVatGroup.addActor(phiTieuImage);
        mListPhiTieus.add(phiTieuImage);
    }

    public void removePhiTieu() {
        // The count is read before the loop because each pass shrinks the list. Index 0 is removed
        // every time, so the loop empties the list however long it is.
        float itemCount = mListPhiTieus.size();
        for (int index = 0; index < itemCount; index++) {
            mListPhiTieus.get(0).remove();
            mListPhiTieus.remove(0);
            Gdx.app.log(AppConfigs.NINJA_JUMP, mListPhiTieus.size() + "|" + itemCount);
        }
    }

    /**
     * Hides all nine combo icons, whatever kind is current.
     */
    private void hideAllIcon() {
        Constants.setAlpha(iconCao1, 0);
        Constants.setAlpha(iconCao2, 0);
        Constants.setAlpha(iconCao3, 0);
        Constants.setAlpha(iconTraiCay1, 0);
        Constants.setAlpha(iconTraiCay2, 0);
        Constants.setAlpha(iconTraiCay3, 0);
        Constants.setAlpha(iconChim1, 0);
        Constants.setAlpha(iconChim2, 0);
        Constants.setAlpha(iconChim3, 0);
    }

    /**
     * The three icons run from right to left next to the right column, each 10 units past the
     * previous one's width. Both scoreLabel and cotPhaiTexture must already exist.
     */
    private void createIconTraiCay() {
        // Creat Icon Trai Cay 1
        iconTraiCay1 = createIconTraiCayImage();
        iconTraiCay1.setPosition(playGroup2.getWidth() - cotPhaiTexture.getWidth(), scoreLabel.getY() + 5);
        playGroup2.addActor(iconTraiCay1);

        // Creat Icon Trai Cay 2
        iconTraiCay2 = createIconTraiCayImage();
        iconTraiCay2.setPosition(iconTraiCay1.getX() - iconTraiCay1.getWidth() - 10, scoreLabel.getY() + 5);
        playGroup2.addActor(iconTraiCay2);

        // Creat Icon Trai Cay 3
        iconTraiCay3 = createIconTraiCayImage();
        iconTraiCay3.setPosition(iconTraiCay2.getX() - iconTraiCay2.getWidth() - 10, scoreLabel.getY() + 5);
        playGroup2.addActor(iconTraiCay3);
    }

    private Image createIconTraiCayImage() {
        Image iconTraiCay = new Image(skin.getDrawable("chuoi"));
        Constants.setAlpha(iconTraiCay, 0);
        // Mirrored horizontally. The image keeps Actor's default origin of 0, so the flip draws it
        // to the left of its x, which is why the first icon's x does not subtract its own width.
        iconTraiCay.setScaleX(-1);
        return iconTraiCay;
    }

    /**
     * Same right-to-left layout as the fruit icons, but the steps add 10 instead of subtracting
     * it, so the cao icons overlap slightly.
     */
    private void createIconCao() {
        // Creat Icon Cao 1
        iconCao1 = createIconCaoAnimation();
        iconCao1.setPosition(playGroup2.getWidth() - iconCao1.getWidth() - cotPhaiTexture.getWidth() + 10, scoreLabel.getY() + 5);
        playGroup2.addActor(iconCao1);

        // Creat Icon Cao 2
        iconCao2 = createIconCaoAnimation();
        iconCao2.setPosition(iconCao1.getX() - iconCao1.getWidth() + 10, scoreLabel.getY());
        playGroup2.addActor(iconCao2);

        // Creat Icon Cao 3
        iconCao3 = createIconCaoAnimation();
        iconCao3.setPosition(iconCao2.getX() - iconCao2.getWidth() + 10, scoreLabel.getY());
        playGroup2.addActor(iconCao3);

    }

    private MyAnimation createIconCaoAnimation() {
        // Starts hidden and mirrored like the other combo icons. Only its alpha changes during
        // play.
        MyAnimation caoAnimation = new MyAnimation("cao.png", 5, 2, Constants.SPEED_ANIMATION_CAO, 0.4f);
        Constants.setAlpha(caoAnimation, 0);
        caoAnimation.setScaleX(-1);
        return caoAnimation;
    }

    private void createIconChim() {
        // Creat Icon Chim 1
        iconChim1 = createIconChimAnimation();
        iconChim1.setPosition(playGroup2.getWidth() - iconChim1.getWidth() - cotPhaiTexture.getWidth(), scoreLabel.getY() + 5);
        playGroup2.addActor(iconChim1);

        // Creat Icon Chim 2
        iconChim2 = createIconChimAnimation();
        iconChim2.setPosition(iconChim1.getX() - iconChim1.getWidth() - 10, scoreLabel.getY());
        playGroup2.addActor(iconChim2);

        // Creat Icon Chim 3
        iconChim3 = createIconChimAnimation();
        iconChim3.setPosition(iconChim2.getX() - iconChim2.getWidth() - 10, scoreLabel.getY());
        playGroup2.addActor(iconChim3);

    }

    private MyAnimation createIconChimAnimation() {
        MyAnimation chimAnimation = new MyAnimation("chim.png", 6, 1, Constants.SPEED_ANIMATION_CHIM, 0.7f);
        Constants.setAlpha(chimAnimation, 0);
        chimAnimation.setScaleX(-1);
        return chimAnimation;
    }

    /**
     * Left-aligned just right of the left column, 20 units below the top of playGroup2.
     * createIcon* read its y, so it must be built first.
     */
    private void createScoreLabel() {
        scoreLabel = new Label("0", styleBlack60);
        scoreLabel.setAlignment(Align.left);
        Constants.setOrigin(scoreLabel);
        scoreLabel.setPosition(cotTraiTexture.getWidth(), playGroup2.getHeight() - scoreLabel.getHeight() - 20);
        playGroup2.addActor(scoreLabel);
    }

    /**
     * The shield ring. It is sized from the ninja's height, so ninjaActor must already exist, and
     * it stays invisible until a small ring is collected. setPositionVongTo moves it onto the
     * ninja every frame.
     */
    private void createVongTronTo() {
        vongTronTo = new Image(skin.getDrawable("vongtron"));
        Constants.setAlpha(vongTronTo, 0);
        vongTronTo.setSize(ninjaActor.getHeight(), ninjaActor.getHeight());
        Constants.setOrigin(vongTronTo);
        // Pulses forever: grows to 1.2 over one second, then to 1.4 over the next, and snaps back
        // to 1.2 when the sequence repeats.
        vongTronTo.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, 1, Interpolation.pow2In),
                Actions.scaleTo(1.4f, 1.4f, 1, Interpolation.pow2In)
        )));
        playGroup2.addActor(vongTronTo);
    }

    private void createNha() {
        nhaImage = new Image(nhaTexture);
        // Scales the texture size by scaleX / scale so that the house keeps its width ratio across
        // screen sizes.
        nhaImage.setSize(nhaImage.getWidth() * scaleModel.scaleX / scaleModel.scale, nhaImage.getHeight() * scaleModel.scaleX / scaleModel.scale);
        nhaImage.setY(0);
        Constants.setOrigin(nhaImage);
        Constants.CENTER_HORIZONTAL(nhaImage, playGroup2);
        playGroup2.addActor(nhaImage);
    }

    /**
     * Creates the stage that draws behind myStage2. Columns and bars come first, then
     * nhanVatGroup, so the ninja draws over them.
     */
    private void createPlayGroup1() {
        myStage1 = new MyStage(new StretchViewport(scaleModel.cameraWidth, scaleModel.cameraHeight), game);
        mainGroup1 = Constants.createMainGroup(scaleModel);
        myStage1.addActor(mainGroup1);
        playGroup1 = Constants.createPlayGroup(mainGroup1);
        mainGroup1.addActor(playGroup1);
        nhanVatGroup = Constants.createPlayGroup(mainGroup1);
        mainGroup1.addActor(nhanVatGroup);

        createCotTreDoc();
        createCotTreNgang();
        createNhanVat();
        createVongTronNho();

        // Creat Playgroup Trai Cay
        traiCayGroup = Constants.createPlayGroup(mainGroup);
        mainGroup1.addActor(traiCayGroup);
    }

    private void createVongTronNho() {
        vongTronNho = new Image(skin.getDrawable("vongtron"));
        vongTronNho.setSize(100, 100);
        // Parked just below y = 0 so that it is off screen until randomChuongNgaiVat places it at
        // a spawn height.
        vongTronNho.setPosition(0, -vongTronNho.getHeight());
        Constants.setOrigin(vongTronNho);
        playGroup1.addActor(vongTronNho);
    }

    private void createNhanVat() {
        ninjaActor = new NinjaActor(game);
        ninjaActor.playScreen = this;
        // xTrai and xPhai are the centres of the left and right columns, which serve as the
        // ninja's two wall positions.
        ninjaActor.setxTrai(cotTraiTexture.getWidth() / 2f);
        ninjaActor.setxPhai(nhanVatGroup.getWidth() - cotPhaiTexture.getWidth() / 2f);
        // Horizontally centred in nhanVatGroup, starting at the house texture's height minus 15,
        // divided by scale.
        ninjaActor.show(nhanVatGroup.getOriginX() - ninjaActor.getOriginX(), (nhaTexture.getHeight() - 15) / scaleModel.scale);
        nhanVatGroup.addActor(ninjaActor);
    }

    /**
     * Birds live in playGroup2, which does not scroll, so the world height totalHeight is shifted
     * by playGroup's current y to get a screen y. Their xPhai subtracts their width so they stay
     * inside the right column.
     */
    private void createChim(boolean checkPhai) {
        ChimActor chimActor = new ChimActor();
        chimActor.setxTrai(cotTreTrai1.getOriginX());
        chimActor.setxPhai(playGroup2.getWidth() - cotTrePhai1.getOriginX() - chimActor.getWidth());
        chimActor.setY(totalHeight + playGroup.getY());
        chimActor.setNinjaActor(ninjaActor);
        playGroup2.addActor(chimActor);
        chimActor.show(checkPhai);
        mListChims.add(chimActor);
    }

    /**
     * Caos live in the scrolling playGroup1, so totalHeight is used directly. The bar height is
     * added because randomNhanVatPhu moves a bar to the same totalHeight first, which puts the cao
     * on top of it.
     */
    private void createCao() {
        CaoActor caoActor = new CaoActor();
        caoActor.setxTrai(cotTreTrai1.getOriginX());
        caoActor.setxPhai(cotTrePhai1.getX() + cotTrePhai1.getOriginX() - caoActor.getWidth());
        caoActor.setY(totalHeight + cotNgangGroup1.getHeight());
        caoActor.addActions();
        playGroup1.addActor(caoActor);
        mListCaos.add(caoActor);
    }

    /**
     * Three reusable bars. The first two are parked below the screen and the third sits at 1.5
     * group heights. setPositionTreNgang moves them up one at a time.
     */
    private void createCotTreNgang() {
        cotNgangGroup1 = createCotNgangGroup();
        cotNgangGroup1.setY(-playGroup1.getHeight());
        playGroup1.addActor(cotNgangGroup1);

        cotNgangGroup2 = createCotNgangGroup();
        cotNgangGroup2.setY(-playGroup1.getHeight());
        playGroup1.addActor(cotNgangGroup2);

        cotNgangGroup3 = createCotNgangGroup();
        cotNgangGroup3.setY(playGroup1.getHeight() * 3f / 2);
        playGroup1.addActor(cotNgangGroup3);
    }

    /**
     * A full-width group holding the bar image plus a "daybuoc" image at each end, centred
     * vertically.
     */
    private Group createCotNgangGroup() {
        Group group = new Group();
        group.setSize(playGroup1.getWidth(), cotNgangTexture.getHeight());
        Constants.setOrigin(group);
        Constants.CENTER_HORIZONTAL(group, playGroup1);

        Image cotNgang = new Image(cotNgangTexture);
        cotNgang.setSize(group.getWidth(), group.getHeight());
        Constants.setOrigin(cotNgang);
        Constants.CENTER_CENTER(cotNgang, group);
        group.addActor(cotNgang);


        Image cotTrai = new Image(skin.getDrawable("daybuoc"));
        cotTrai.setX(0);
        Constants.setOrigin(cotTrai);
        Constants.CENTER_VERTICAL(cotTrai, group);
        group.addActor(cotTrai);

        Image cotPhai = new Image(skin.getDrawable("daybuoc"));
        cotPhai.setX(group.getWidth() - cotPhai.getWidth());
        Constants.setOrigin(cotPhai);
        Constants.CENTER_VERTICAL(cotPhai, group);
        group.addActor(cotPhai);

        return group;
    }

    /**
     * Three left/right column pairs stacked at rows 0, 1 and 2 with no gaps.
     * checkPositionCotTreGamePlay moves them upward in turn as the screen scrolls.
     */
    private void createCotTreDoc() {
        createCotTreTrai();
        createCotTrePhai();

        setPositionCotTre1(getYCotTre(0));
        setPositionCotTre2(getYCotTre(1));
        setPositionCotTre3(getYCotTre(2));

        playGroup1.addActor(cotTrePhai1);
        playGroup1.addActor(cotTrePhai2);
        playGroup1.addActor(cotTrePhai3);
        playGroup1.addActor(cotTreTrai1);
        playGroup1.addActor(cotTreTrai2);
        playGroup1.addActor(cotTreTrai3);
    }

    private void setPositionCotTre1(float y) {
        cotTreTrai1.setY(y);
        cotTrePhai1.setY(y);

    }

    private void setPositionCotTre2(float y) {
        cotTreTrai2.setY(y);
        cotTrePhai2.setY(y);
    }

    private void setPositionCotTre3(float y) {
        cotTreTrai3.setY(y);
        cotTrePhai3.setY(y);
    }

    private void createCotTrePhai() {
        cotTrePhai1 = createCotTre(cotPhaiTexture, true);
        cotTrePhai2 = createCotTre(cotPhaiTexture, true);
        cotTrePhai3 = createCotTre(cotPhaiTexture, true);
    }

    private void createCotTreTrai() {
        cotTreTrai1 = createCotTre(cotTraiTexture, false);
        cotTreTrai2 = createCotTre(cotTraiTexture, false);
        cotTreTrai3 = createCotTre(cotTraiTexture, false);
    }

    /**
     * Right columns sit flush with playGroup1's right edge and left columns at x 0. Each column
     * keeps its texture size.
     */
    private Image createCotTre(Texture texture, boolean checkPhai) {
        Image cotTre = new Image(texture);
        Constants.setOrigin(cotTre);
        if (checkPhai)
            cotTre.setX(playGroup1.getWidth() - cotTre.getWidth());
        else
            cotTre.setX(0);

        return cotTre;
    }

    private void createPlayGroup() {
        playGroup = Constants.createPlayGroup(mainGroup);
        mainGroup.addActor(playGroup);

    }

    /**
     * Reuses the inherited background actor and only swaps its drawable.
     */
    private void createBackground() {
        Image backgroundImage = new Image(backgroundTexture);
        background.setDrawable(backgroundImage.getDrawable());
    }

    private void createStyleLabel() {
        styleBlack60 = new Label.LabelStyle(font60, Color.BLACK);
        styleRed100 = new Label.LabelStyle(font100, Color.valueOf("b80027"));
        styleGreen45 = new Label.LabelStyle(font45, Color.valueOf("3a9d00"));
        styleOrange45 = new Label.LabelStyle(font45, Color.valueOf("c06800"));
    }

    private void createFonts() {
        font45 = Assets.getBitmapFonts(AppConfigs.NAME_FONTS_VNCANCUN45);
        Constants.setFilterBitmapFonts(font45);
        font60 = Assets.getBitmapFonts(AppConfigs.NAME_FONTS_VNCANCUN60);
        Constants.setFilterBitmapFonts(font60);
        font100 = Assets.getBitmapFonts(AppConfigs.NAME_FONTS_VNCANCUN100);
        Constants.setFilterBitmapFonts(font100);
    }

    private void createTexture() {
        backgroundTexture = Assets.getTextureBackground("playgamebg.png");
        Constants.setFilterTexture(backgroundTexture);
        gameOverTexture = Assets.getTextureBackground("gameoverbg.png");
        Constants.setFilterTexture(gameOverTexture);
        nhaTexture = Assets.getTextureImage("nha.png");
        Constants.setFilterTexture(nhaTexture);
        cotPhaiTexture = Assets.getTextureImage("cotphai.png");
        Constants.setFilterTexture(cotPhaiTexture);
        cotTraiTexture = Assets.getTextureImage("cottrai.png");
        Constants.setFilterTexture(cotTraiTexture);
        cotNgangTexture = Assets.getTextureImage("cotngang.png");
        Constants.setFilterTexture(cotNgangTexture);
        ninjaTexture = Assets.getTextureImage("ninjajump.png");
        Constants.setFilterTexture(ninjaTexture);
        // A texture made from a pixmap filled with black at 0.7 alpha. createGameOver stretches it
        // over playGroup2 to dim the game behind the panel.
        bgGameOverTexture = new Texture(Constants.pixmap_color(0f, 0f, 0f, 0.7f));
        Constants.setFilterTexture(bgGameOverTexture);
    }

    /**
     * render runs nothing but list pruning and super.render until every stage and group built in
     * show() exists.
     */
    private boolean checkCreate() {
        return myStage1 != null
                && myStage2 != null
                && playGroup != null
                && playGroup1 != null
                && playGroup2 != null;
    }

    /**
     * Per-frame order: touch handling, then (while playing) level-up, scrolling, spawning,
     * high-score handling, monkey throws and contact checks. After that come the game-over
     * handling, drawing of both stages and pruning of the lists.
     */
    @Override
    public void render(float delta) {
        if (checkCreate()) {
            xuLyTouchPlayGame();
            if (playGame) {
                // Bắt đầu chơi
                if (scoreTotal >= scoreLevelUp) {
                    // A level-up is skipped during super or high-score mode and retried on the
                    // next frame. For example, at a score of 500 the level rises by one and the
                    // next threshold becomes 1000.
                    if (levelOption.getLevelMin() < levelOption.getLevelMax() && !ninjaActor.isSuperNinja() && !ninjaActor.isHightScore()) {
                        scoreLevelUp += 500;
                        levelOption.configLevel(levelOption.getLevelMin() + 1);
                        Gdx.app.log(AppConfigs.NINJA_JUMP, "Level " + levelOption.getLevelMin());
                    }
                }
                setPositionGamePlay();
                checkPositionCotTreGamePlay();
                // Once the score comes within 40 of a positive best score (for example, best 300
                // reached at 260), this frame places the banner in the middle of a
                // two-group-height gap instead of spawning an obstacle.
                if (gameOption.getBestScore() > 0
                        && scoreTotal + 40 >= gameOption.getBestScore()
                        && !checkCreateBestScore) {
                    checkCreateBestScore = true;
                    totalHeight += playGroup.getHeight();
                    createHightScore();
                    totalHeight += playGroup.getHeight();
                } else {
                    randomChuongNgaiVat();
                }
                xuLyShowHightScore();
                setPositionVongTo();

                xuLyKhiNemtraiCay(game.spineOption.getMonkeyActor1());
                xuLyKhiNemtraiCay(game.spineOption.getMonkeyActor2());
                xuLyKhiNemtraiCay(game.spineOption.getMonkeyActor3());

                xuLyContactStatic();
                xuLyContactDynamic();
                xuLyContactPhiTieu();
            }
            kiemTraGameOver();

            renderSpine();
        }

        // At most one actor is removed per list per frame, oldest first. The caps are 4 fruits, 6
        // birds and 4 caos.
        if (mListTraiCays.size() > 4) {
            Gdx.app.log("mListTraiCays", String.valueOf(mListTraiCays.size()));
            mListTraiCays.get(0).remove();
            mListTraiCays.remove(0);
        }

        if (mListChims.size() > 6) {
            Gdx.app.log("mListChims", String.valueOf(mListChims.size()));
            mListChims.get(0).remove();
            mListChims.remove(0);
        }

        if (mListCaos.size() > 4) {
            Gdx.app.log("mListCaos", String.valueOf(mListCaos.size()));
            mListCaos.get(0).remove();
            mListCaos.remove(0);
        }
        super.render(delta);
    }

    /**
     * Checks the banner's screen position, which is its local y plus playGroup1's y.
     */
    private void xuLyShowHightScore() {
        if (!checkCreateBestScore) return;

        float yHightScore = hightScoreImage.getY() + playGroup1.getY();

        // High-score mode begins once the whole banner is on screen and its bottom is above the
        // top of the ninja. The run speed is then fixed at 5.
        if (playGroup1.getHeight() >= hightScoreImage.getHeight() + yHightScore
                && yHightScore >= ninjaActor.getY() + ninjaActor.getHeight()
                && !ninjaActor.isHightScore()) {
            ninjaActor.setHightScore(true);
            levelOption.setSpeedRun(5f);
            playGroup1.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Twenty bursts are scheduled 0.2 s apart (0 s to 3.8 s). The high-score music
                    // starts with the first burst and stops with the last.
                    for (int index = 0; index < 20; index++) {
                        if (index == 0 && game.musicOption != null)
                            game.musicOption.playMusic(game.musicOption.getMusicHighScore(), gameOption.getMusicOn());

                        final int finalIndex = index;
                        playGroup1.addAction(Actions.sequence(Actions.delay(index * 0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Each burst fires five differently named effects at one random
                                // point across the width, between the banner's y minus its origin
                                // and 1.5 banner heights above its y.
                                float x = MathUtils.random(0, playGroup1.getWidth());
                                float y = MathUtils.random(
                                        hightScoreImage.getY() - hightScoreImage.getOriginY(),
                                        hightScoreImage.getY() + hightScoreImage.getHeight() * 3f / 2);

                                createEffectPhaoHoa(x, y, "phaohoado");
                                createEffectPhaoHoa(x, y, "phaohoaxanhduong");
                                createEffectPhaoHoa(x, y, "phaohoaxanhla");
                                createEffectPhaoHoa(x, y, "phaohoatim");
                                createEffectPhaoHoa(x, y, "phaohoavang");

                                if (finalIndex == 19 && game.musicOption != null)
                                    game.musicOption.stopMusic(game.musicOption.getMusicHighScore());
                            }
                        })));
                    }
                }
            }));
            // Clears the birds and caos still ahead so that the banner stretch is free of
            // obstacles.
            hideSpinePhaoHoa();
        } else if (yHightScore < ninjaActor.getY() + ninjaActor.getHeight()
                && ninjaActor.isHightScore()
                && !ninjaActor.isSuperNinja()) {
            ninjaActor.setHightScore(false);
            levelOption.setSpeedRun(levelOption.getRunSlow());
        }
    }

    /**
     * Clears every bird and cao above Constants.GETY_NINJA with its effect and sound but awards no
     * score. Birds compare their own y because playGroup2 does not scroll, while caos add their
     * parent's y.
     */
    private void hideSpinePhaoHoa() {
        for (ChimActor actor : mListChims) {
            if (actor.getY() > Constants.GETY_NINJA) {
                actor.setChamChim(true);
                Constants.setAlpha(actor, 0);
                createEffectDynamic(actor, "chim");
                setPlaySound(game.musicOption.getHitChimSound());
            }
        }

        for (CaoActor actor : mListCaos) {
            if (actor.getY() + actor.getParent().getY() > Constants.GETY_NINJA) {
                actor.setCheckChamCao(true);
                Constants.setAlpha(actor, 0);
                createEffectStatic(actor, "orange");
                setPlaySound(game.musicOption.getHitCaoSound());
            }
        }
    }

    /**
     * Fades the particle effect out over 0.5 s, then disposes of it and detaches it. It is added
     * to playGroup1, so it scrolls with the banner.
     */
    private void createEffectPhaoHoa(float x, float y, String effectName) {
        final EffectActor effect = new EffectActor(effectName);
        effect.setPosition(x, y);
        effect.addAction(Actions.sequence(Actions.alpha(0, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                effect.getEffect().dispose();
                effect.remove();
            }
        })));
        playGroup1.addActor(effect);
    }

    private void createHightScore() {
        hightScoreImage = new Image(Assets.getTextureImage("hightscore.png"));
        // Spans playGroup1's full width and keeps the texture's aspect ratio. For example, a
        // 600x200 texture in a 720-wide group becomes 720x240.
        hightScoreImage.setSize(
                playGroup1.getWidth(),
                playGroup1.getWidth() * Assets.getTextureImage("hightscore.png").getHeight() / Assets.getTextureImage("hightscore.png").getWidth());
        Constants.setOrigin(hightScoreImage);
        Constants.CENTER_HORIZONTAL(hightScoreImage, playGroup1);
        // totalHeight has already been raised by one group height in render, and render adds
        // another afterwards, so the banner sits in a cleared gap.
        hightScoreImage.setY(totalHeight);
        playGroup1.addActor(hightScoreImage);
    }

    /**
     * Runs only while shurikens exist and the spine option is present. Spine creatures score
     * nothing when hit, while caos, birds and fruits each give a +24 award.
     */
    private void xuLyContactPhiTieu() {
        if (!isSpineOption() || mListPhiTieus.size() <= 0) return;

        contactPhiTieuStatic(game.spineOption.getMonkeyActor1(), "red", game.musicOption.getHitMonkeySound());
        contactPhiTieuStatic(game.spineOption.getMonkeyActor2(), "red", game.musicOption.getHitMonkeySound());
        contactPhiTieuStatic(game.spineOption.getMonkeyActor3(), "red", game.musicOption.getHitMonkeySound());

        contactPhiTieuStatic(game.spineOption.getBirdActor1(), "brown", game.musicOption.getHitBirdSound());
        contactPhiTieuStatic(game.spineOption.getBirdActor2(), "brown", game.musicOption.getHitBirdSound());
        contactPhiTieuStatic(game.spineOption.getBirdActor3(), "brown", game.musicOption.getHitBirdSound());

        contactPhiTieuStatic(game.spineOption.getOwlActor1(), "green", game.musicOption.getHitOwlSound());
        contactPhiTieuStatic(game.spineOption.getOwlActor2(), "green", game.musicOption.getHitOwlSound());
        contactPhiTieuStatic(game.spineOption.getOwlActor3(), "green", game.musicOption.getHitOwlSound());

        contactPhiTieuStatic(game.spineOption.getSnakeActor1(), "green", game.musicOption.getHitSnakeSound());
        contactPhiTieuStatic(game.spineOption.getSnakeActor2(), "green", game.musicOption.getHitSnakeSound());
        contactPhiTieuStatic(game.spineOption.getSnakeActor3(), "green", game.musicOption.getHitSnakeSound());

        contactPhiTieuCao();

        contactPhiTieuChim();

        contactPhiTieuTraiCay();
    }

    /**
     * isCheckCham is set on the first hit, so other shurikens overlapping the same actor in this
     * frame do nothing more.
     */
    private void contactPhiTieuStatic(StaticActor actor, String color, Sound sound) {
        for (Image phiTieu : mListPhiTieus) {
            if (MyContact.PhiTieuContact(phiTieu, actor, true)
                    && !actor.isCheckCham()) {
                actor.setCheckCham(true);
                actor.setShow(false);
                createEffectStatic(actor, color);
                setPlaySound(sound);
            }
        }
    }

    private void contactPhiTieuCao() {
        for (Image phiTieu : mListPhiTieus) {
            for (CaoActor actor : mListCaos) {
                if (MyContact.PhiTieuContact(phiTieu, actor, true)
                        && !actor.isCheckChamCao()) {
                    actor.setCheckChamCao(true);
                    Constants.setAlpha(actor, 0);
                    createEffectStatic(actor, "orange");
                    // Caos sit in the scrolled playGroup1 while score images go to playGroup2, so
                    // the parent's y is added to reach screen y.
                    createImageScorePlus(
                            actor.getX() + actor.getOriginX(),
                            actor.getY() + actor.getParent().getY() + actor.getOriginY(),
                            Constants.PLUS_24);
                    setPlaySound(game.musicOption.getHitCaoSound());
                }
            }
        }
    }

    /**
     * Birds already use playGroup2 coordinates, so their position is passed on unchanged.
     */
    private void contactPhiTieuChim() {
        for (Image phiTieu : mListPhiTieus) {
            for (ChimActor actor : mListChims) {
                if (MyContact.PhiTieuContact(phiTieu, actor, false)
                        && !actor.isChamChim()) {
                    actor.setChamChim(true);
                    Constants.setAlpha(actor, 0);
                    createEffectDynamic(actor, "chim");
                    createImageScorePlus(
                            actor.getX() + actor.getOriginX(),
                            actor.getY() + actor.getOriginY(),
                            Constants.PLUS_24);
                    setPlaySound(game.musicOption.getHitChimSound());
                }
            }
        }
    }

    /**
     * Fruits live in traiCayGroup, which is never scrolled, so their own position is already in
     * screen coordinates.
     */
    private void contactPhiTieuTraiCay() {
        for (Image phiTieu : mListPhiTieus) {
            for (TraiCayActor actor : mListTraiCays) {
                if (MyContact.PhiTieuContact(phiTieu, actor, false)
                        && !actor.isChamTraiCay()) {
                    actor.setChamTraiCay(true);
                    Constants.setAlpha(actor, 0);
                    createEffectDynamic(actor, "yellow");
                    createImageScorePlus(
                            actor.getX() + actor.getOriginX(),
                            actor.getY() + actor.getOriginY(),
                            Constants.PLUS_24);
                    setPlaySound(game.musicOption.getHitTraiCaySound());
                }
            }
        }
    }

    /**
     * Only the first touch of a round does anything here. After game over, touches are handled by
     * the panel buttons instead.
     */
    private void xuLyTouchPlayGame() {
        if (Gdx.input.justTouched()) {
            if (!playGame && !gameOver) {
                playGame = true;
                // The first spawn height is 1.5 group heights, so the first obstacle appears above
                // the visible area.
                totalHeight = playGroup.getHeight() * 3f / 2;
                setPlaySound(game.musicOption.getJumpSound());
                ninjaActor.play();
                actionCongDiem(Constants.DELAY_SCORE_SLOW);
            }
        }
    }

    /**
     * Adds one point every `seconds` for as long as the action lives; a delay of 0.1 s, for
     * example, adds 10 points a second. Callers remove the old ticker first so that only one
     * ticker runs.
     */
    private void actionCongDiem(float seconds) {
        if (scoreLabel != null) {
            scoreLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(seconds), Actions.run(new Runnable() {
                @Override
                public void run() {
                    scoreTotal++;
                    scoreLabel.setText(String.valueOf(scoreTotal));
                }
            }))));
        }
    }

    /**
     * Keeps the shield ring centred on the ninja. It turns 5 degrees per frame times the ninja's
     * scaleX, so it spins the other way when the ninja is mirrored.
     */
    private void setPositionVongTo() {
        if (vongTronTo != null) {
            vongTronTo.setPosition(
                    ninjaActor.getX() + ninjaActor.getOriginX() - vongTronTo.getOriginX(),
                    ninjaActor.getY() + ninjaActor.getOriginY() - vongTronTo.getOriginY());
            vongTronTo.rotateBy(5 * ninjaActor.getScaleX());
        }
    }

    /**
     * On the first game-over frame it scrolls back one step and adjusts the columns. It then
     * builds the panel once, after stopping the ticker and passing the final score to
     * setBestScore.
     */
    private void kiemTraGameOver() {
        if (gameOver) {
            if (!checkGameOver) {
                setPositionGameOver();
                checkPositionCotTreGameOver();
            }

            if (!checkCreateGameOver) {
                checkCreateGameOver = true;
                game.keyBack = 2;
                if (scoreLabel.getActions().size > 0)
                    scoreLabel.removeAction(scoreLabel.getActions().get(0));
                gameOption.setBestScore(scoreTotal);
                checkGameOver = true;
                createGameOver();
                // After 0.5 s an interstitial ad is requested, and 1.5 s later the three buttons
                // are attached. Until then the panel has no buttons to press.
                mainGroup.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        game.mLeaderboard.F_ShowADS(NinjaJump.ADSType.Interstitial);
                    }
                }), Actions.delay(1.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        gameOverGroup.addActor(playButton);
                        gameOverGroup.addActor(rankingButton);
                        gameOverGroup.addActor(moreAppButton);
                    }
                })));
            }
        }
    }

    /**
     * Creates the spinning loading image once and reuses it on later calls. It adds the image to
     * playGroup2 and then requests an interstitial ad.
     */
    private void createShowAdmobs() {
        if (loadingAdmobs == null) {
            loadingAdmobs = new Image(skin.getDrawable("loading"));
            loadingAdmobs.setSize(120, 120);
            Constants.setOrigin(loadingAdmobs);
            Constants.CENTER_CENTER(loadingAdmobs, playGroup2);
            // rotateTo an absolute 10 degrees, repeated forever.
            loadingAdmobs.addAction(Actions.forever(Actions.rotateTo(10, 0.1f)));
        }
        playGroup2.addActor(loadingAdmobs);
        game.mLeaderboard.F_ShowADS(NinjaJump.ADSType.Interstitial);
    }

    /**
     * Hides the live score, dims playGroup2 with the translucent overlay and hangs a panel the
     * size of gameOverTexture from the top edge, centred. The buttons are created here but
     * attached later by kiemTraGameOver.
     */
    public void createGameOver() {
        game.keyBack = 1;
        Constants.setAlpha(scoreLabel, 0);
        setPlaySound(game.musicOption.getMissionComplete());
        Image bgImage = new Image(bgGameOverTexture);
        bgImage.setSize(playGroup2.getWidth(), playGroup2.getHeight());
        Constants.setOrigin(bgImage);
        Constants.CENTER_CENTER(bgImage, playGroup2);
        playGroup2.addActor(bgImage);

        gameOverGroup = new Group();
        gameOverGroup.setSize(gameOverTexture.getWidth(), gameOverTexture.getHeight());
        gameOverGroup.setY(playGroup2.getHeight() - gameOverGroup.getHeight());
        Constants.setOrigin(gameOverGroup);
        Constants.CENTER_HORIZONTAL(gameOverGroup, playGroup2);
        playGroup2.addActor(gameOverGroup);

        Image gameOverBgImage = new Image(gameOverTexture);
        Constants.setOrigin(gameOverBgImage);
        Constants.CENTER_CENTER(gameOverBgImage, gameOverGroup);
        gameOverGroup.addActor(gameOverBgImage);

        createButton();
    }

    private void createButton() {
        // Input goes to myStage2, where the panel and its buttons live, so that button clicks
        // reach them.
        Gdx.input.setInputProcessor(myStage2);
        createLabel();
        // The play button must exist first because the ranking and more-app buttons are positioned
        // from it.
        createPlayButton();
        createRankingButton();
        createMoreAppButton();
    }

    /**
     * Builds the score and best-score lines. The best score shown is read after kiemTraGameOver
     * has passed the final score to setBestScore.
     */
    private void createLabel() {
        Label scoreTitle = new Label("SCORE", styleBlack60);
        scoreTitle.setY(gameOverGroup.getHeight() - scoreTitle.getHeight() - 330);
        Constants.setOrigin(scoreTitle);
        Constants.CENTER_HORIZONTAL(scoreTitle, gameOverGroup);
        gameOverGroup.addActor(scoreTitle);

        Label mScoreLabel = new Label(String.valueOf(scoreTotal), styleRed100);
        mScoreLabel.setY(scoreTitle.getY() - mScoreLabel.getHeight());
        Constants.setOrigin(mScoreLabel);
        Constants.CENTER_HORIZONTAL(mScoreLabel, gameOverGroup);
        gameOverGroup.addActor(mScoreLabel);

        Label bestScoreTitleLabel = new Label("BEST SCORE ", styleGreen45);
        Constants.setOrigin(bestScoreTitleLabel);
        gameOverGroup.addActor(bestScoreTitleLabel);
        Label bestScoreLabel = new Label(String.valueOf(gameOption.getBestScore()), styleOrange45);
        Constants.setOrigin(bestScoreLabel);
        gameOverGroup.addActor(bestScoreLabel);

        // The title and value are centred as one pair. For example, an origin of 360 with widths
        // 200 and 80 gives a title at x 220 and a value at x 420.
        bestScoreTitleLabel.setPosition(
                gameOverGroup.getOriginX() - (bestScoreTitleLabel.getWidth() + bestScoreLabel.getWidth()) / 2,
                mScoreLabel.getY() - bestScoreTitleLabel.getHeight());
        bestScoreLabel.setPosition(bestScoreTitleLabel.getX() + bestScoreTitleLabel.getWidth(), bestScoreTitleLabel.getY());
    }

    private void createPlayButton() {
        playButton = new ImageButton(Constants.styleImageButton(skin, "play"));
        Constants.setOrigin(playButton);
        // Centred horizontally 80 units above the panel's bottom. Pressing it creates a fresh
        // PlayGameScreen, so every field starts over.
        playButton.setPosition(gameOverGroup.getOriginX() - playButton.getOriginX(), 80);
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new PlayGameScreen(game));
            }
        });
    }

    private void createRankingButton() {
        rankingButton = new ImageButton(Constants.styleImageButton(skin, "ranking"));
        Constants.setOrigin(rankingButton);
        // Placed 25 units left of the play button and centred on it vertically. The more-app
        // button mirrors this on the right.
        rankingButton.setPosition(
                playButton.getX() - rankingButton.getWidth() - 25,
                playButton.getY() + playButton.getOriginY() - rankingButton.getOriginY());
        rankingButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new RankingScreen(game));
            }
        });
    }

    private void createMoreAppButton() {
        moreAppButton = new ImageButton(Constants.styleImageButton(skin, "moreapp"));
        Constants.setOrigin(moreAppButton);
        moreAppButton.setPosition(
                playButton.getX() + playButton.getWidth() + 25,
                playButton.getY() + playButton.getOriginY() - moreAppButton.getOriginY());
        moreAppButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new MoreGameScreen(game));
            }
        });
    }

    /**
     * Makes a monkey throw fruit once as it passes a 50-unit band just below
     * Constants.GETY_TRAICAY. The band is measured at the monkey's top edge in screen terms.
     */
    private void xuLyKhiNemtraiCay(StaticActor actor) {
        if (actor == null) return;

        float yPosition = actor.getY() + actor.getHeight() + actor.getParent().getY();

        // isCheckNem latches the throw so that a monkey throws only once per pass. Hidden monkeys
        // (isShow false) never throw.
        if (yPosition > Constants.GETY_TRAICAY - 50
                && yPosition < Constants.GETY_TRAICAY
                && !actor.isCheckNem()
                && actor.isShow()) {

            actor.setCheckNem(true);
            actor.setAnimation(AppConfigs.SPINE_MONKEY_ANIMATION, false, 5);

            // Above level 5, a roll of 1 throws two fruits (true and false), 2 throws a single
            // true fruit and 3 a single false fruit. At lower levels it is always one fruit, with
            // true on 1 or 2 and false on 3.
            int numberOfFruit = MathUtils.random(1, 3);
            if (levelOption.getLevelMin() > 5) {
                if (numberOfFruit == 1) {
                    createTraiCay(actor, true);
                    createTraiCay(actor, false);
                } else if (numberOfFruit == 2)
                    createTraiCay(actor, true);
                else createTraiCay(actor, false);
            } else {
                if (numberOfFruit == 1 || numberOfFruit == 2)
                    createTraiCay(actor, true);
                else createTraiCay(actor, false);
            }

            setPlaySound(game.musicOption.getMonkeyThrow());
        }

        // Clears the latch once the monkey has dropped below the band, so that it can throw again
        // if it comes back into the band.
        if (yPosition < Constants.GETY_TRAICAY - 50 && actor.isCheckNem()) {
            actor.setCheckNem(false);
        }
    }

    /**
     * The fruit starts at the centre of the monkey's column. On the right side its own width is
     * subtracted so that it stays inside the playfield.
     */
    private void createTraiCay(StaticActor actor, boolean twoFruit) {
        TraiCayActor traiCay = new TraiCayActor(skin.getDrawable("chuoi"));
        traiCay.setCheckPhai(actor.isCheckPhai());
        if (actor.isCheckPhai())
            traiCay.setX(traiCayGroup.getWidth() - cotPhaiTexture.getWidth() / 2f - traiCay.getWidth());
        else
            traiCay.setX(cotTraiTexture.getWidth() / 2f);

        // The two flags give different midiumX values. With a width of 720, a ninja originX of 50,
        // a ninja width of 100 and SPEED_NEM 20, for example, true gives 38.5 and false gives 31.
        if (twoFruit)
            traiCay.setMidiumX((traiCayGroup.getWidth() + ninjaActor.getOriginX()) / Constants.SPEED_NEM);
        else
            traiCay.setMidiumX((traiCayGroup.getWidth() - ninjaActor.getWidth()) / Constants.SPEED_NEM);

        traiCay.setPlaying(true);
        // moveToX starts equal to the current x.
        traiCay.setMoveToX(traiCay.getX());
        traiCayGroup.addActor(traiCay);
        mListTraiCays.add(traiCay);
    }

    private void xuLyContactStatic() {
        contactSpineStatic();
        contactCao();
        contactVongTronNho();
    }

    /**
     * Collecting the small ring turns on the shield, hides the ring and awards +48.
     * checkDoubleKill is cleared first, so the award cannot become a doublekill.
     */
    private void contactVongTronNho() {
        if (MyContact.VongTronContact(ninjaActor, vongTronNho)
                && !checkChamVongTronNho) {
            checkShowVongTronTo = true;
            Constants.setAlpha(vongTronTo, 1);
            checkChamVongTronNho = true;
            Constants.setAlpha(vongTronNho, 0);
            checkDoubleKill = false;
            setPlaySound(game.musicOption.getShieldOnSound());
            createEffectStatic(vongTronNho, "bong");
            // The ring is in the scrolled playGroup1, so its parent's y is added to place the
            // score image in screen terms.
            createImageScorePlus(
                    vongTronNho.getX() + vongTronNho.getOriginX(),
                    vongTronNho.getY() + vongTronNho.getParent().getY() + vongTronNho.getOriginY(),
                    Constants.PLUS_48);
        }
    }

    /**
     * The flag is set before the outcome is resolved, so a cao affects the ninja at most once even
     * if they overlap for many frames.
     */
    private void contactCao() {
        for (CaoActor actor : mListCaos) {
            if (MyContact.NinjaContact(ninjaActor, actor, true)
                    && !actor.isCheckChamCao()) {
                actor.setCheckChamCao(true);
                checkChamOfJump(actor, "orange", false);
            }
        }
    }

    /**
     * Skipped entirely when no spine option exists. Monkeys use a separate contact test, while
     * birds, owls and snakes share NinjaContact.
     */
    private void contactSpineStatic() {
        if (!isSpineOption()) return;

        checkSpineStatic(game.spineOption.getMonkeyActor1(), "red");
        checkSpineStatic(game.spineOption.getMonkeyActor2(), "red");
        checkSpineStatic(game.spineOption.getMonkeyActor3(), "red");

        checkSpineStatic(game.spineOption.getBirdActor1(), "brown");
        checkSpineStatic(game.spineOption.getBirdActor2(), "brown");
        checkSpineStatic(game.spineOption.getBirdActor3(), "brown");

        checkSpineStatic(game.spineOption.getOwlActor1(), "green");
        checkSpineStatic(game.spineOption.getOwlActor2(), "green");
        checkSpineStatic(game.spineOption.getOwlActor3(), "green");

        checkSpineStatic(game.spineOption.getSnakeActor1(), "green");
        checkSpineStatic(game.spineOption.getSnakeActor2(), "green");
        checkSpineStatic(game.spineOption.getSnakeActor3(), "green");
    }

    /**
     * Null actors are ignored, and each creature can trigger checkContactStatic only once until
     * its isCheckCham flag is reset.
     */
    private void checkSpineStatic(StaticActor actor, String colorName) {
        if (actor == null) return;

        if (colorName.equals("red")) {
            if (MyContact.MonkeyContact(ninjaActor, actor) && !actor.isCheckCham()) {
                actor.setCheckCham(true);
                checkContactStatic(actor, colorName);
            }
        } else {
            if (MyContact.NinjaContact(ninjaActor, actor, true) && !actor.isCheckCham()) {
                actor.setCheckCham(true);

                checkContactStatic(actor, colorName);
            }
        }
    }

    private void xuLyContactDynamic() {
        contactTraiCay();
        contactChim();
    }

    /**
     * Uses an index loop over a list that is only changed outside this method.
     */
    private void contactChim() {
        for (int index = 0; index < mListChims.size(); index++) {
            // Only counts when the ninja's bottom is below the top sixth of the bird. For example,
            // a bird at y 500 with height 60 gives a limit of 550, so a ninja at 540 counts and
            // one at 560 does not.
            boolean checkVitri = mListChims.get(index).getY() + mListChims.get(index).getHeight() * 5.0f / 6 > ninjaActor.getY();
            if (MyContact.NinjaContact(ninjaActor, mListChims.get(index), false)
                    && !mListChims.get(index).isChamChim()
                    && checkVitri) {
                mListChims.get(index).setChamChim(true);
                checkChamChimOfJump(mListChims.get(index));
            }
        }
    }

    private void contactTraiCay() {
        for (int index = 0; index < mListTraiCays.size(); index++) {
            if (MyContact.NinjaContact(ninjaActor, mListTraiCays.get(index), false)
                    && !mListTraiCays.get(index).isChamTraiCay()) {

                mListTraiCays.get(index).setChamTraiCay(true);
                checkChamOfJump(mListTraiCays.get(index), "yellow", true);
            }
        }
    }

    /**
     * While jumping or in super mode the ninja kills the bird for +24 and adds to the chim combo.
     * Otherwise the combo resets and the shield, if any, decides the outcome.
     */
    private void checkChamChimOfJump(ChimActor actor) {
        if (ninjaActor.isJumping() || ninjaActor.isSuperNinja()) {
            Constants.setAlpha(actor, 0);
            createEffectDynamic(actor, "chim");
            createImageScorePlus(
                    actor.getX() + actor.getOriginX(),
                    actor.getY() + actor.getOriginY(),
                    Constants.PLUS_24);
            checkIcon("chim");
            setPlaySound(game.musicOption.getHitChimSound());
        } else {
            checkIcon("");
            checkContactChim(actor);
        }
    }

    /**
     * If the shield is up, it absorbs the bird without giving score. If not, the bird flies off
     * and the round ends.
     */
    private void checkContactChim(final ChimActor actor) {
        if (checkShowVongTronTo) {
            checkShowVongTronTo = false;
            Constants.setAlpha(vongTronTo, 0);
            Constants.setAlpha(actor, 0);
            createEffectDynamic(actor, "chim");
            setPlaySound(game.musicOption.getHitChimSound());
            setPlaySound(game.musicOption.getShieldOffSound());
        } else {
            // Drops the bird's first action before adding the fly-off sequence.
            if (actor.getActions().size > 0)
                actor.removeAction(actor.getActions().get(0));

            actor.setRotation(0);
            // Birds with isCheckPhai fly left past the parent's left edge, and the others fly
            // right past its right edge. Either way they rise 150 units over one second and are
            // then detached, while the list keeps them until render prunes it.
            if (actor.isCheckPhai()) {
                actor.setScaleX(-1);
                actor.addAction(Actions.sequence(Actions.moveTo(-actor.getParent().getOriginX(), actor.getY() + 150, 1), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        actor.remove();
                    }
                })));
            } else {
                actor.setScaleX(1);
                actor.addAction(Actions.sequence(Actions.moveTo(actor.getParent().getWidth() + actor.getParent().getOriginX(), actor.getY() + 150, 1), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        actor.remove();
                    }
                })));
            }
            setGameOver();
        }
    }

    /**
     * traiCay picks the fruit path (dynamic effect, unshifted y, "chuoi" combo) or the cao path
     * (static effect, parent y added, "cao" combo). A cao sits in the scrolled playGroup1 and a
     * fruit in the unscrolled traiCayGroup.
     */
    private void checkChamOfJump(Actor actor, String colorName, boolean traiCay) {
        if (ninjaActor.isJumping() || ninjaActor.isSuperNinja()) {
            Constants.setAlpha(actor, 0);
            if (traiCay) {
                createEffectDynamic(actor, colorName);
                createImageScorePlus(
                        actor.getX() + actor.getOriginX(),
                        actor.getY() + actor.getOriginY(),
                        Constants.PLUS_24);
                checkIcon("chuoi");
                setPlaySound(game.musicOption.getHitTraiCaySound());
            } else {
                createEffectStatic(actor, colorName);
                createImageScorePlus(
                        actor.getX() + actor.getOriginX(),
                        actor.getY() + actor.getParent().getY() + actor.getOriginY(),
                        Constants.PLUS_24);
                checkIcon("cao");
                setPlaySound(game.musicOption.getHitCaoSound());
            }
        } else {
            checkIcon("");
            checkContact(actor, colorName, traiCay);
        }
    }

    /**
     * The shield absorbs the hit with no score, and it is used up. Without a shield the round
     * ends.
     */
    private void checkContact(final Actor actor, String colorName, boolean traiCay) {
        if (checkShowVongTronTo) {
            checkShowVongTronTo = false;
            Constants.setAlpha(vongTronTo, 0);
            settingContact(actor, colorName, traiCay);
        } else {
            setGameOver();
        }
    }

    private void settingContact(Actor actor, String colorName, boolean traiCay) {
        Constants.setAlpha(actor, 0);
        if (traiCay) {
            createEffectDynamic(actor, colorName);
            setPlaySound(game.musicOption.getHitTraiCaySound());
        } else {
            createEffectStatic(actor, colorName);
            setPlaySound(game.musicOption.getHitCaoSound());
        }
        setPlaySound(game.musicOption.getShieldOffSound());
    }

    /**
     * Awards points and shows a score image that grows for 0.5 s and fades for 0.5 s. For example,
     * outside super mode, hits go +24, then doublekill +48, then +24 again. In super mode each +24
     * hit neither sets nor uses the doublekill flag.
     */
    private void createImageScorePlus(float x, float y, String soDiem) {
        Image image;
        if (checkDoubleKill && !ninjaActor.isSuperNinja()) {
            image = new Image(skin.getDrawable("doublekill"));
            checkDoubleKill = false;
            scoreTotal += 48;
            scoreLabel.setText(String.valueOf(scoreTotal));
        } else {
            image = new Image(skin.getDrawable(soDiem));
            // Any other image name, such as Constants.PLUS_48, adds 48.
            if (soDiem.equals(Constants.PLUS_24)) {
                if (!ninjaActor.isSuperNinja()) {
                    checkDoubleKill = true;
                }
                scoreTotal += 24;
            } else {
                scoreTotal += 48;
            }
            scoreLabel.setText(String.valueOf(scoreTotal));
        }

        Constants.setOrigin(image);
        image.setPosition(
                x - image.getOriginX(),
                y - image.getOriginY());

        image.addAction(Actions.sequence(
                Actions.scaleTo(1.5f, 1.5f, 0.5f),
                Actions.alpha(0, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        image.remove();
                    }
                })
        ));
        // The image goes into playGroup2, which does not scroll, so callers pass screen
        // coordinates.
        playGroup2.addActor(image);
    }

    /**
     * For actors inside a scrolled parent: the parent's y is added so that the effect lands at the
     * right screen spot in traiCayGroup. It fades over 0.3 s, and then its particle effect is
     * disposed of.
     */
    private void createEffectStatic(Actor actor, String effectName) {
        EffectActor effect = new EffectActor(effectName);
        effect.setPosition(actor.getX() + actor.getOriginX(), actor.getY() + actor.getParent().getY() + actor.getOriginY());
        effect.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                effect.getEffect().dispose();
                effect.remove();
            }
        })));
        traiCayGroup.addActor(effect);
    }

    /**
     * For actors whose parent does not scroll (birds in playGroup2, fruits in traiCayGroup), so
     * the position is used as is.
     */
    private void createEffectDynamic(Actor actor, String effectName) {
        EffectActor effect = new EffectActor(effectName);
        effect.setPosition(actor.getX() + actor.getOriginX(), actor.getY() + actor.getOriginY());
        effect.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                effect.getEffect().dispose();
                effect.remove();
            }
        })));
        traiCayGroup.addActor(effect);
    }

    /**
     * Resets the combo first (a no-op in super mode). Super mode and the shield both destroy the
     * creature with the shield-off sound, but only the shield is used up. A creature that is
     * already hidden never ends the round.
     */
    private void checkContactStatic(final StaticActor actor, final String colorName) {
        checkIcon("");
        if (ninjaActor.isSuperNinja()) {
            actor.setShow(false);
            createEffectStatic(actor, colorName);
            setPlaySound(game.musicOption.getShieldOffSound());
        } else {
            if (checkShowVongTronTo) {
                checkShowVongTronTo = false;
                Constants.setAlpha(vongTronTo, 0);
                actor.setShow(false);
                createEffectStatic(actor, colorName);
                setPlaySound(game.musicOption.getShieldOffSound());
            } else if (actor.isShow()) {
                setGameOver();
            }
        }
    }

    /**
     * Plays only when musicOption exists. gameOption.getMusicOn() is passed along to playSound.
     */
    private void setPlaySound(Sound sound) {
        if (game.musicOption != null)
            game.musicOption.playSound(sound, gameOption.getMusicOn());
    }

    /**
     * Clearing playGame stops the gameplay branch. kiemTraGameOver builds the game-over panel on
     * the next passes.
     */
    private void setGameOver() {
        playGame = false;
        gameOver = true;
        // Marks the ninja as dead.
        ninjaActor.setDeath(true);
        Gdx.app.log(AppConfigs.NINJA_JUMP, "GAME OVER");
        setPlaySound(game.musicOption.getGameOverSound());
    }

    /**
     * Turns on scene2d debug drawing for the ninja, the birds, fruits and caos, and the spine
     * actors when present.
     */
    private void debugSpine() {
        ninjaActor.debug();

        for (ChimActor actor : mListChims) {
            actor.debug();
        }

        for (TraiCayActor actor : mListTraiCays) {
            actor.debug();
        }

        for (CaoActor actor : mListCaos) {
            actor.debug();
        }

        if (isSpineOption()) {
            game.spineOption.debugSpine();
        }
    }

    /**
     * Draws from back to front: the main-stage spine actors, myStage1, the stage-1 spine actors,
     * the ninja, and finally myStage2 on top.
     */
    private void renderSpine() {
        // Main Stage
        if (isSpineOption()) {
            game.spineOption.renderSpineMainStage();
        }

        // Play Group 1
        Constants.renderMyStage(myStage1);

        // Main Stage 1
        if (isSpineOption()) {
            game.spineOption.renderSpineMainStage1();
        }

        // Ninja Actor
        ninjaActor.render();

        // Play Group 2
        Constants.renderMyStage(myStage2);
    }

    private void randomChuongNgaiVat() {
        // Spawns only when the scroll gets within one group height of totalHeight. With a height
        // of 1280 and a totalHeight of 1920, for example, the next spawn happens once playGroup's
        // y is -640 or lower.
        if (-playGroup.getY() < totalHeight - playGroup.getHeight()) return;

        // The gap before the following spawn comes from levelOption for the current level.
        totalHeight += levelOption.getKhoangCach(playGroup.getHeight());

        Gdx.app.log(AppConfigs.NINJA_JUMP, "Khoảng Cách = " + levelOption.getKhoangCach(playGroup.getHeight()));

        stt++;
        // Every randomVongTron-th slot places a small ring instead of an obstacle, beside the left
        // or right column with even odds. The period is then redrawn between 15 and 20.
        if (stt % randomVongTron == 0) {
            stt = 0;
            randomVongTron = MathUtils.random(15, 20);
            checkChamVongTronNho = false;
            Constants.setAlpha(vongTronNho, 1);
            if (MathUtils.randomBoolean()) {
                vongTronNho.setPosition(cotTraiTexture.getWidth() / 2f, totalHeight);
            } else {
                vongTronNho.setPosition(playGroup1.getWidth() - cotPhaiTexture.getWidth() / 2f - vongTronNho.getWidth(), totalHeight);
            }
        } else {
            randomNhanVatPhu();
        }
    }

    /**
     * Each pair of 1..3 rolls has a 1/9 chance. Monkey, bird plus bar, and bar plus cao each get
     * 2/9, while the spine bird, owl and snake get 1/9 each. checkPhai picks the side.
     */
    private void randomNhanVatPhu() {
        boolean checkPhai = MathUtils.randomBoolean();
        int randomNhanVat1 = MathUtils.random(1, 3);
        int randomNhanVat2 = MathUtils.random(1, 3);

        if (randomNhanVat2 == 1 || randomNhanVat2 == 2) {
            if (randomNhanVat1 == 3) {
                Gdx.app.log(AppConfigs.NINJA_JUMP, "Nhân vật Phụ: RANDOM_MONKEY");
                setPositionKhi(checkPhai);
            } else if (randomNhanVat1 == 2) {
                Gdx.app.log(AppConfigs.NINJA_JUMP, "Nhân vật Phụ: RANDOM_CHIM");
                createChim(checkPhai);
                Gdx.app.log(AppConfigs.NINJA_JUMP, "Nhân vật Phụ: RANDOM_COTNGANG");
                setPositionTreNgang();
            } else {
                Gdx.app.log(AppConfigs.NINJA_JUMP, "Nhân vật Phụ: RANDOM_COTNGANG");
                setPositionTreNgang();
                Gdx.app.log(AppConfigs.NINJA_JUMP, "Nhân vật Phụ: RANDOM_CAO");
                createCao();
            }
        } else {
            if (randomNhanVat1 == 3) {
                Gdx.app.log(AppConfigs.NINJA_JUMP, "Nhân vật Phụ: RANDOM_BIRD");
                setPositionBird(checkPhai);
            } else if (randomNhanVat1 == 2) {
                Gdx.app.log(AppConfigs.NINJA_JUMP, "Nhân vật Phụ: RANDOM_OWL");
                setPositionOwl(checkPhai);
            } else {
                Gdx.app.log(AppConfigs.NINJA_JUMP, "Nhân vật Phụ: RANDOM_SNAKE");
                setPositionSnake(checkPhai);
            }
        }
    }

    /**
     * Round-robin over three spine birds: 1, 2, 3, 1. The counter advances even when there is no
     * spine option.
     */
    private void setPositionBird(boolean checkPhai) {
        birdThu++;
        if (birdThu > 3) {
            birdThu = 1;
        }

        if (isSpineOption()) {
            game.spineOption.setPositionBird(birdThu, checkPhai, totalHeight);
        }
    }

    private void setPositionOwl(boolean checkPhai) {
        owlThu++;
        if (owlThu > 3) {
            owlThu = 1;
        }

        if (isSpineOption()) {
            game.spineOption.setPositionOwl(owlThu, checkPhai, totalHeight);
        }
    }

    private void setPositionSnake(boolean checkPhai) {
        snakeThu++;
        if (snakeThu > 3) {
            snakeThu = 1;
        }

        if (isSpineOption()) {
            game.spineOption.setPositionSnake(snakeThu, checkPhai, totalHeight);
        }
    }

    /**
     * Moves the next of the three bars to the spawn height in turn, reusing whichever bar is
     * oldest.
     */
    private void setPositionTreNgang() {
        cotNgangThu++;
        if (cotNgangThu > 3)
            cotNgangThu = 1;

        if (cotNgangThu == 1)
            cotNgangGroup1.setY(totalHeight);
        else if (cotNgangThu == 2)
            cotNgangGroup2.setY(totalHeight);
        else
            cotNgangGroup3.setY(totalHeight);
    }

    private void setPositionKhi(boolean checkPhai) {
        khiThu++;
        if (khiThu > 3)
            khiThu = 1;

        if (isSpineOption()) {
            game.spineOption.setPositionKhi(khiThu, checkPhai, totalHeight);
        }
    }

    /**
     * Row n starts at n column heights, since the tiles are stacked without gaps. The right
     * column's height is used for both sides.
     */
    private float getYCotTre(int position) {
        return cotTrePhai1.getHeight() * position;
    }

    /**
     * When the scroll passes row soCotTre, the next pair in rotation jumps to row soCotTre + 1.
     * With a height of 400, for example, at y below -400 pair 1 moves from 0 to 1200, and at y
     * below -800 pair 2 moves to 1600.
     */
    private void checkPositionCotTreGamePlay() {
        if (-playGroup1.getY() > getYCotTre(soCotTre)) {
            soCotTre++;
            cotTreThu++;
            if (cotTreThu > 3)
                cotTreThu = 1;

            if (cotTreThu == 1) {
                setPositionCotTre1(getYCotTre(soCotTre + 1));
            } else if (cotTreThu == 2) {
                setPositionCotTre2(getYCotTre(soCotTre + 1));
            } else if (cotTreThu == 3) {
                setPositionCotTre3(getYCotTre(soCotTre + 1));
            }
        }
    }

    /**
     * The reverse step: once the scroll is back below row soCotTre, a pair is moved down to that
     * row. After the decrement, 2 moves pair 1, 3 moves pair 2 and 1 moves pair 3.
     */
    private void checkPositionCotTreGameOver() {
        if (-playGroup1.getY() < getYCotTre(soCotTre)) {
            soCotTre--;
            cotTreThu--;

            if (cotTreThu < 1)
                cotTreThu = 3;

            if (cotTreThu == 2) {
                setPositionCotTre1(getYCotTre(soCotTre));
            } else if (cotTreThu == 3) {
                setPositionCotTre2(getYCotTre(soCotTre));
            } else if (cotTreThu == 1) {
                setPositionCotTre3(getYCotTre(soCotTre));
            }
        }
    }

    /**
     * Moves both groups up by speedRun, the opposite of gameplay scrolling. The house is not
     * moved.
     */
    private void setPositionGameOver() {
        float y = playGroup.getY() + levelOption.getSpeedRun();
        playGroup.setY(y);
        playGroup1.setY(y);
    }

    /**
     * Scrolls by speedRun units each call. delta is not used, so the distance covered per second
     * follows the frame rate.
     */
    private void setPositionGamePlay() {
        float y = playGroup.getY() - levelOption.getSpeedRun();
        playGroup.setY(y);
        playGroup1.setY(y);
        nhaImage.setY(y);
    }

    /**
     * Detaches both main groups and disposes of both extra stages before BaseScreen's own hide.
     */
    @Override
    public void hide() {
        Constants.removeGroup(mainGroup2);
        Constants.removeGroup(mainGroup1);
        disposeStage();
        super.hide();
    }

    /**
     * Frees every texture loaded in createTexture and the ninja actor before BaseScreen's dispose.
     */
    @Override
    public void dispose() {
        disposeTexture();
        Constants.disposeMyActor(ninjaActor);
        super.dispose();
    }

    private void disposeTexture() {
        Constants.textureDispose(cotPhaiTexture);
        Constants.textureDispose(cotTraiTexture);
        Constants.textureDispose(cotNgangTexture);
        Constants.textureDispose(backgroundTexture);
        Constants.textureDispose(nhaTexture);
        Constants.textureDispose(gameOverTexture);
        Constants.textureDispose(ninjaTexture);
        Constants.textureDispose(bgGameOverTexture);
    }

    private void disposeStage() {
        Constants.disposeMyStage(myStage2);
        Constants.disposeMyStage(myStage1);
    }

    /**
     * The spine option is created in show(), so before that every spine-dependent step is skipped.
     */
    private boolean isSpineOption() {
        return game.spineOption != null;
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }
}
