/*
 * Drives the player character as a per-frame state machine built on scene2d actions. show places
 * it idle, and play runs an entry sequence that ends by setting playing. From then on, act reads
 * touches, snaps the ninja onto the wall at xTrai or xPhai, advances a sine-shaped jump between
 * those walls, and starts any combo whose flag is set. Animation changes go to a MySpines
 * instance, and render draws it unless the blink flag hides the ninja. playScreen must be assigned
 * before playing becomes true; setDeath triggers a single fall to the centre.
 */
package com.zenvirix.ninja.jump.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zenvirix.ninja.jump.AppConfigs;
import com.zenvirix.ninja.jump.MyCustoms.MySpines;
import com.zenvirix.ninja.jump.NinjaJump;
import com.zenvirix.ninja.jump.Options.GameOption;
import com.zenvirix.ninja.jump.Options.MusicOption;
import com.zenvirix.ninja.jump.Screens.PlayGameScreen;
import com.zenvirix.ninja.jump.Utils.Constants;

public class NinjaActor extends Actor {
    /**
     * Assigned from outside; act, the wall snap, the jump step and every combo dereference it.
     */
    public PlayGameScreen playScreen;
    private MySpines ninjaSpines;
    private MusicOption musicOption;
    private GameOption gameOption;
    /**
     * In normal play runing and jumping alternate: a touch turns running into jumping, and
     * reaching a wall turns it back. checkConfig latches a wall snap so it is not repeated while
     * the ninja stays on that wall.
     */
    private boolean playing, showNinja, hightScore, afterSuper, runing, jumping,
            death, checkPhai, checkConfig, superNinja, comboTraiCay, comboCao, comboChim, checkContactCao;
    /**
     * delay is one twentieth of DELAY_SUPER. comboCao waits delay*20, and comboTraiCay's waits add
     * up to 2.5+5*3+2.5 = 20 units, so both combos run for DELAY_SUPER before the blink.
     */
    private float xTrai, xPhai, delay = Constants.DELAY_SUPER / 20f;
    /**
     * moveToY is the y the jump places the ninja at. x is the jump phase in radians: 0 at the left
     * wall, PI at the right wall.
     */
    private float moveToY, x;

    public NinjaActor(NinjaJump game) {
        this.ninjaSpines = game.loadSpine.getNinjaSpines();
        this.musicOption = game.musicOption;
        this.gameOption = game.gameOption;
        this.playing = false;
        this.showNinja = true;
        this.hightScore = false;
        this.afterSuper = false;
        this.runing = false;
        this.jumping = false;
        this.death = false;
        this.checkPhai = false;
        this.checkConfig = false;
        this.moveToY = Constants.GETY_NINJA;
        this.x = 0;
        this.superNinja = false;
        this.comboTraiCay = false;
        this.comboCao = false;
        this.comboChim = false;
        this.checkContactCao = false;
        // Both sides use the spine height, so the box is square. The centred origin is what the
        // ±90 wall rotations turn around, and what configDeath and comboTraiCay align with the
        // midpoint between the walls.
        setSize(ninjaSpines.getHeight(), ninjaSpines.getHeight());
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Phương thức show này dùng để hiển thị ninja
     */
    public void show(float xNinja, float yNinja) {
        ninjaSpines.setAnimation(AppConfigs.SPINE_NINJA_ANIMATION_STANDIDLE,
                true, 1f);
        setPosition(xNinja, yNinja);
        // Mirrored; the idle animation loops until play swaps in the jump.
        setScaleX(-1);
    }

    /**
     * Sau khi NinJa đã hiển thị
     */
    public void play() {
        // -90 matches the left-wall pose that setRotationAndScaleX uses.
        setRotation(-90);
        setPosition(getX(), getY());
        addAction(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        addAnimationJump();
                    }
                }),
                Actions.moveTo(getxTrai(), getY() + 200, 0.4f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        addAnimationRun();
                    }
                }),
                Actions.moveTo(getxTrai(), getMoveToY(), 1f),
                Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        setPlaying(true);
                    }
                })
        ));
    }

    public void render() {
        // Called apart from draw; while the post-combo blink has showNinja false, nothing is
        // rendered.
        if (isShowNinja())
            ninjaSpines.render(this);
    }

    @Override
    public void act(float delta) {
        // Order matters here. checkJump sees last frame's runing. setNotConfigs clears the wall
        // latch before checkConfigAndRun may snap. The jump step then moves the ninja, so reaching
        // a wall is handled on the following frame.
        if (isPlaying()) {
            checkJump();
            setNotConfigs();
            checkConfigAndRun();
            xuLyKhiDangNhay();
            comboTraiCay();
            comboCao();
            comboChim();

        }
        // This runs even when not playing, so setDeath takes effect during the entry or a combo
        // too.
        configDeath();
        // Queued actions advance after the manual per-frame moves, so an action's final position
        // wins within a frame.
        super.act(delta);
    }

    /**
     * Config Ninja chết
     */
    private void configDeath() {
        // The flag is consumed at once, so each setDeath(true) starts the fall once.
        if (isDeath()) {
            setDeath(false);
            setPlaying(false);
            // Stops an entry or super sequence still running, so none moves the ninja or sets
            // playing again.
            clearActions();
            addAnimationDeath();
            // The pose is chosen by comparing the ninja's centre with the midpoint between the
            // walls. With walls at 0 and 400 the midpoint is 200, so a centre at 300 gets the
            // right-wall pose (scaleX 1, rotation 90).
            if (getX() + getOriginX() > getxTrai() + ((getxPhai() - getxTrai
                    ()) / 2f)) {
                setScaleX(1);
                setRotation(90);
            } else {
                setScaleX(-1);
                setRotation(-90);
            }
            // Slides until the ninja's centre sits on the midpoint, over 1 s, keeping y.
            addAction(Actions.moveTo(getxTrai() + ((getxPhai() - getxTrai()) / 2f) -
                    getOriginX(), getY(), 1f));
        }
    }

    /**
     * Config Ninja đấm liên tục
     */
    private void comboChim() {
        // Needs super mode, the combo flag and the running state on a wall; clearing the flag
        // first stops the combo from restarting each frame.
        if (isSuperNinja() && isComboChim() && isRuning()) {
            setComboChim(false);
            addAnimationUltimate3();
            // y0 is kept so that the zigzag comes back down to the height it started from.
            float y0 = getY();
            // The rise from y up to 1.5 ninja heights below the group's top is split into three
            // steps. With group height 800, ninja height 100 and y 200, this gives (800-150-200)/3
            // = 150, so the peak is 650.
            float oneGValue = (playScreen.playGroup.getHeight() - getHeight()
                    * 3f / 2f - getY()) / 3f;
            setRotation(0);
            Gdx.app.log("Pos", "Scale X " + getScaleX());
            float scaleX1 = 1;
            float scaleX2 = 1;
            float rotated = 0;
            float x1 = 0;
            float x2 = 0;
            if (isCheckPhai()) {
                // The step rise divided by the horizontal gap is passed to toDegrees as the angle.
                // For example, 150 over a 300-unit gap is 0.5, about 28.6 degrees. Starting on the
                // right makes x1 the right wall and x2 the left wall.
                rotated = (float) -Math.toDegrees(oneGValue / (getxPhai() -
                        getxTrai() - getWidth()));
                x1 = getxPhai() - getWidth();
                x2 = getxTrai();
                Gdx.app.log("Pos", "check Phải");
                scaleX1 = -1;
                scaleX2 = 1;
            } else {
                rotated = (float) Math.toDegrees(oneGValue / (getxPhai() -
                        getxTrai() - getWidth()));
                x1 = getxTrai();
                x2 = getxPhai() - getWidth();
                Gdx.app.log("Pos", "check Trái");
                scaleX1 = 1;
                scaleX2 = -1;
            }
            // One pause plus seven moves gives eight equal steps, so the zigzag lasts DELAY_SUPER
            // before the blink.
            float delaySteps = Constants.DELAY_SUPER / 8f;
            // The path climbs three steps while alternating walls, crosses once at the top, then
            // descends three steps. It ends at y0 on the wall opposite the start. runing is then
            // cleared, and because passing between the walls released the latch, checkConfigAndRun
            // snaps into that wall's pose on the next frame.
            addAction(Actions.sequence(
                    Actions.scaleTo(scaleX1, 1),
                    Actions.rotateTo(rotated),
                    Actions.delay(delaySteps),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            addAnimationUltimate3Part();
                        }
                    }),
                    Actions.moveTo(x2, y0 + 1 * oneGValue, delaySteps),
                    Actions.scaleTo(scaleX2, 1),
                    Actions.rotateTo(-rotated),
                    Actions.moveTo(x1, y0 + 2 * oneGValue, delaySteps),
                    Actions.scaleTo(scaleX1, 1),
                    Actions.rotateTo(rotated),
                    Actions.moveTo(x2, y0 + 3 * oneGValue, delaySteps),
                    Actions.scaleTo(scaleX2, 1),
                    Actions.rotateTo(0),
                    Actions.moveTo(x1, y0 + 3 * oneGValue, delaySteps),
                    Actions.scaleTo(scaleX1, 1),
                    Actions.rotateTo(-rotated),
                    Actions.moveTo(x2, y0 + 2 * oneGValue, delaySteps),
                    Actions.scaleTo(scaleX2, 1),
                    Actions.rotateTo(rotated),
                    Actions.moveTo(x1, y0 + 1 * oneGValue, delaySteps),
                    Actions.scaleTo(scaleX1, 1),
                    Actions.rotateTo(-rotated),
                    Actions.moveTo(x2, y0 + 0 * oneGValue, delaySteps),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setRuning(false);
                            playScreen.removeSuperNinja();
                        }
                    }),
                    nhapNhayNinja()
            ));
        }
    }

    /**
     * Five blinks of 0.2 s each, so afterSuper stays true for about one second after a combo.
     */
    private SequenceAction nhapNhayNinja() {
        return Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setAfterSuper(true);
                    }
                }),
                showNinja(),
                showNinja(),
                showNinja(),
                showNinja(),
                showNinja(),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setAfterSuper(false);
                    }
                })
        );
    }

    /**
     * One blink: hidden for 0.1 s, then shown for 0.1 s, toggling the flag that render checks.
     */
    private SequenceAction showNinja() {
        return Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setShowNinja(false);
                    }
                }),
                Actions.delay(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setShowNinja(true);
                    }
                }),
                Actions.delay(0.1f)
        );
    }

    /**
     * Config Ninja đấm liên tục
     */
    private void comboCao() {
        // The ninja stays on its wall, with runing left true, while a looping animation plays for
        // delay*20 = DELAY_SUPER. checkContactCao is true for that window, which isCheckContactCao
        // exposes; then the flag is cleared and the screen's removeSuperNinja is called.
        if (isSuperNinja() && isComboCao() && isRuning()) {
            setComboCao(false);
            setCheckContactCao(true);
            addAction(Actions.sequence(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            addAnimationUltimate1Part2();
                        }
                    }),
                    Actions.delay(delay * 20f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setCheckContactCao(false);
                            playScreen.removeSuperNinja();
                        }
                    }),
                    nhapNhayNinja()
            ));
        }
    }

    /**
     * Config Ninja bay vào giữa và ném phi tiêu
     */
    private void comboTraiCay() {
        // Unlike the other combos, this one clears runing up front. checkConfig is still latched
        // from this wall, so no snap happens until the ninja reaches a wall again. The rotation is
        // saved so it can be restored for the return, and scaleX flips to face inward.
        if (isSuperNinja() && isComboTraiCay() && isRuning()) {
            final float rotate = getRotation();
            setComboTraiCay(false);
            setRuning(false);
            setScaleX(-getScaleX());
            Gdx.app.log(AppConfigs.NINJA_JUMP, "Bay vào giữa");
            addAction(Actions.sequence(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // bay vào điểm giữa màn hình
                            addAction(Actions.moveTo(getxTrai() + (getxPhai() -
                                            getxTrai()) / 2f - getOriginX(),
                                                    300,
                                                    delay * 2.5f
                                    )
                            );

                        }
                    }),
                    Actions.delay(delay * 2.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // This is the first of five configPhiTieu calls, spaced 3 delay units
                            // apart, with the rotation cleared while they play.
                            setRotation(0);
                            addAnimationUltimate2Part2();
                            playScreen.configPhiTieu();
                        }
                    }),
                    // ninja ném phi tiêu
                    Actions.delay(delay * 3),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            playScreen.configPhiTieu();
                        }
                    }),
                    // ninja ném phi tiêu
                    Actions.delay(delay * 3),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            playScreen.configPhiTieu();
                        }
                    }),
                    // ninja ném phi tiêu
                    Actions.delay(delay * 3),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            playScreen.configPhiTieu();
                        }
                    }),
                    // ninja ném phi tiêu
                    Actions.delay(delay * 3),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            playScreen.configPhiTieu();
                        }
                    }),
                    // ninja quay lại
                    Actions.delay(delay * 3),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setRotation(rotate);
                            addAnimationJump();
                            // Returns to the wall opposite the start: a start on the right lands
                            // at xTrai, and a start on the left lands at xPhai - width. The latch
                            // was released mid-flight and runing is false, so arriving there
                            // triggers the wall snap.
                            if (isCheckPhai()) {
                                addAction(Actions.moveTo(getxTrai(), Constants
                                        .GETY_NINJA, delay * 2.5f));
                            } else {
                                addAction(Actions.moveTo(getxPhai() - getWidth(),
                                        Constants
                                                .GETY_NINJA, delay * 2.5f));
                            }
                        }
                    }),
                    Actions.delay(delay * 2.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // removeSuperNinja and removePhiTieu run after the 2.5-unit return
                            // leg, just before the blink.
                            playScreen.removeSuperNinja();
                            playScreen.removePhiTieu();
                        }
                    }),
                    nhapNhayNinja()
            ));
        }
    }

    /**
     * Config Ninja khi bắt đầu chạy
     */
    private void checkConfigAndRun() {
        // Only while not running and not latched, that is during a jump, after a combo, or on the
        // first playing frame.
        if (!isRuning() && !checkConfig) {
            // Reaching or passing the left wall sets the phase to 0, so y = GETY_NINJA +
            // sin(0)*HEIGHT_JUMP = GETY_NINJA. The ninja is clamped onto xTrai, the next jump is
            // aimed right, and the screen's checkDoubleKill is reset.
            if (getX() <= getxTrai()) {
                checkConfig = true;
                x = 0;
                setMoveToY(Constants.GETY_NINJA + MathUtils.sin(x) * Constants
                        .HEIGHT_JUMP);
                setPosition(getxTrai(), getMoveToY());
                setCheckPhai(false);
                setConfig();
                playScreen.checkDoubleKill = false;
                Gdx.app.log("Set Double", "false");
            }
            if (getX() >= getxPhai() - getWidth()) {
                checkConfig = true;
                // At the right wall the phase is PI, so the next jump runs the phase from PI back
                // down to 0. sin(PI) is about 0, which keeps y at about GETY_NINJA.
                x = MathUtils.PI;
                setMoveToY(Constants.GETY_NINJA + MathUtils.sin(x) * Constants
                        .HEIGHT_JUMP);
                setPosition(getxPhai() - getWidth(), getMoveToY());
                setCheckPhai(true);
                setConfig();
                playScreen.checkDoubleKill = false;
                Gdx.app.log("Set Double", "false");
            }
        }
    }

    private void setNotConfigs() {
        // The latch is released only when the ninja is strictly between the walls, so a ninja
        // sitting exactly on a wall does not snap again.
        if (getxTrai() < getX() && getX() < getxPhai() - getWidth()) {
            checkConfig = false;
        }
    }

    private void setConfig() {
        setRotationAndScaleX();
        setRuning(true);
        setJumping(false);
        // In super mode the current combo animation is left in place instead of being replaced
        // with the run.
        if (!isSuperNinja())
            addAnimationRun();
    }

    /**
     * Right wall: unmirrored with rotation 90. Left wall: mirrored with rotation -90.
     */
    private void setRotationAndScaleX() {
        if (isCheckPhai()) {
            setScaleX(1);
            setRotation(90);
        } else {
            setScaleX(-1);
            setRotation(-90);
        }
    }

    /**
     * Xử lý Ninja khi đang nhảy
     */
    private void xuLyKhiDangNhay() {
        if (isJumping()) {
            if (isCheckPhai()) {
                // Each frame moves the ninja 1/speedJump of the gap between the walls (less its
                // width) and shifts the phase by PI/speedJump. After speedJump frames the phase
                // has gone from 0 to PI, or from PI to 0, and y has traced one sine hump of height
                // HEIGHT_JUMP. For example, with speedJump 30 and a gap of 300, the ninja moves 10
                // units per frame. The step is per frame and does not use delta; any small
                // overshoot past a wall is clamped by the next wall snap.
                setX(getX() - (getxPhai() - getxTrai() - getWidth()) /
                        playScreen.levelOption.getSpeedJump());
                setScaleX(-1);
                x -= MathUtils.PI / playScreen.levelOption.getSpeedJump();
            } else {
                setX(getX() + (getxPhai() - getxTrai() - getWidth()) /
                        playScreen.levelOption.getSpeedJump());
                setScaleX(1);
                x += MathUtils.PI / playScreen.levelOption.getSpeedJump();
            }
            setMoveToY(Constants.GETY_NINJA + MathUtils.sin(x) * Constants
                    .HEIGHT_JUMP);
            // sin stays at or above 0 for phases between 0 and PI, so during the jump y never
            // drops below GETY_NINJA.
            setY(getMoveToY());
        }
    }

    /**
     * Kiểm tra Ninja có nhảy hay không
     */
    private void checkJump() {
        if (Gdx.input.justTouched()) {
            // A touch starts a jump only from running outside super mode; touches in mid-air or
            // during combos are ignored. The music-on setting is passed along with the jump sound.
            if (isRuning() && !isSuperNinja()) {
                setJumping(true);
                setRuning(false);
                addAnimationJump();
                musicOption.
                        playSound(musicOption.getJumpSound(), gameOption
                                .getMusicOn());
            }
        }
    }

    /**
     * The falling animation loops while configDeath slides the ninja to the centre.
     */
    public void addAnimationDeath() {
        ninjaSpines.setAnimation(AppConfigs.SPINE_NINJA_ANIMATION_FALLING,
                true, 1f);
    }

    // Skill 1 Part 1
    private void addAnimationUltimate1Part1() {
        ninjaSpines.setAnimation(
                AppConfigs.SPINE_NINJA_ANIMATION_ULTIMATE1_PART1,
                false,
                2f);
    }

    // Skill 1 Part 2 | loop
    private void addAnimationUltimate1Part2() {
        ninjaSpines.setAnimation(AppConfigs.SPINE_NINJA_ANIMATION_ULTIMATE1_PART2,
                true, 1f);
    }

    // Skill 1 Part 3
    public void addAnimationUltimate1Part3() {
        ninjaSpines.setAnimation(AppConfigs.SPINE_NINJA_ANIMATION_ULTIMATE1_PART3,
                false, 1f);
    }

    // Skill 2 Part 1
    public void addAnimationUltimate2Part1() {
        ninjaSpines.setAnimation(AppConfigs.SPINE_NINJA_ANIMATION_ULTIMATE2_PART1,
                false, 1f);
    }

    // Skill 2 Part 2 | loop
    public void addAnimationUltimate2Part2() {
        ninjaSpines.setAnimation(
                AppConfigs.SPINE_NINJA_ANIMATION_ULTIMATE2_PART2,
                true,
                1.1f);
    }

    // Skill 3
    public void addAnimationUltimate3() {
        // Played once at triple speed at the start of comboChim, then replaced by the looping part
        // after the first step's pause.
        ninjaSpines.setAnimation(AppConfigs.SPINE_NINJA_ANIMATION_ULTIMATE3,
                false, 3f);
    }

    // Skill 3 Part | loop
    public void addAnimationUltimate3Part() {
        ninjaSpines.setAnimation(
                AppConfigs.SPINE_NINJA_ANIMATION_ULTIMATE3_PART,
                true,
                1f);
    }

    public void addAnimationRun() {
        ninjaSpines.setAnimation(AppConfigs.SPINE_NINJA_ANIMATION_RUN, true,
                1f);
    }

    public void addAnimationJump() {
        ninjaSpines.setAnimation(AppConfigs.SPINE_NINJA_ANIMATION_JUMP, true,
                1f);
    }

    public void dispose() {
        // Disposes the spine taken from loadSpine in the constructor, if one was set.
        if (ninjaSpines != null)
            ninjaSpines.dispose();
    }

    public boolean isHightScore() {
        return hightScore;
    }

    public void setHightScore(boolean hightScore) {
        this.hightScore = hightScore;
    }

    public boolean isAfterSuper() {
        return afterSuper;
    }

    public void setAfterSuper(boolean afterSuper) {
        this.afterSuper = afterSuper;
    }

    private boolean isShowNinja() {
        return showNinja;
    }

    private void setShowNinja(boolean showNinja) {
        this.showNinja = showNinja;
    }

    public boolean isCheckContactCao() {
        return checkContactCao;
    }

    public void setCheckContactCao(boolean checkContactCao) {
        this.checkContactCao = checkContactCao;
    }

    public boolean isComboChim() {
        return comboChim;
    }

    public void setComboChim(boolean comboChim) {
        this.comboChim = comboChim;
    }

    public boolean isComboCao() {
        return comboCao;
    }

    public void setComboCao(boolean comboCao) {
        this.comboCao = comboCao;
    }

    public boolean isComboTraiCay() {
        return comboTraiCay;
    }

    public void setComboTraiCay(boolean comboTraiCay) {
        this.comboTraiCay = comboTraiCay;
    }

    public boolean isSuperNinja() {
        return superNinja;
    }

    public void setSuperNinja(boolean superNinja) {
        this.superNinja = superNinja;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isRuning() {
        return runing;
    }

    /**
     * Private, so the running state changes only through wall snaps, touches and combos.
     */
    private void setRuning(boolean runing) {
        this.runing = runing;
    }

    public boolean isJumping() {
        return jumping;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public boolean isCheckPhai() {
        return checkPhai;
    }

    /**
     * Private; set only when the ninja snaps onto a wall, and it decides which way the next jump
     * or combo goes.
     */
    private void setCheckPhai(boolean checkPhai) {
        this.checkPhai = checkPhai;
    }

    public float getxTrai() {
        return xTrai;
    }

    public void setxTrai(float xTrai) {
        this.xTrai = xTrai;
    }

    public float getxPhai() {
        return xPhai;
    }

    public void setxPhai(float xPhai) {
        this.xPhai = xPhai;
    }

    private float getMoveToY() {
        return moveToY;
    }

    private void setMoveToY(float moveToY) {
        this.moveToY = moveToY;
    }

    private boolean isDeath() {
        return death;
    }

    /**
     * Public entry to the death path; configDeath consumes the flag on the next act, whether or
     * not the ninja is playing.
     */
    public void setDeath(boolean death) {
        this.death = death;
    }
}
