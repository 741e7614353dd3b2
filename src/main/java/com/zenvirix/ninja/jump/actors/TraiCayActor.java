/*
 * Animates a fruit image along an arc, with x stepping linearly while y follows a sine of the
 * phase dx. The phase dx starts at PI/2, so the sine starts at 1 and y at GETY_TRAICAY, which is
 * where the constructor places the image. Callers should set moveToX, midiumX and checkPhai before
 * setPlaying(true).
 */
package com.zenvirix.ninja.jump.actors;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.zenvirix.ninja.jump.Utils.Constants;

public class TraiCayActor extends Image {
    private float moveToX;
    private float midiumX, dx = MathUtils.PI / 2;
    /**
     * Phase step per frame; after SPEED_NEM frames dx has moved by PI/2, so y falls from
     * GETY_TRAICAY to 0 in either direction.
     */
    private float midiumPi = MathUtils.PI / 2 / Constants.SPEED_NEM;
    private boolean checkPhai;
    private boolean playing;
    private boolean chamTraiCay;

    public TraiCayActor(Drawable drawable) {
        setCheckPhai(false);
        setPlaying(false);
        setChamTraiCay(false);
        setDrawable(drawable);
        setY(Constants.GETY_TRAICAY);
        setSize(80 * Constants.SCALE_ACTOR, 50 * Constants.SCALE_ACTOR);
        Constants.setOrigin(this);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Steps are taken once for each act call and do not scale with delta.
        if (isPlaying()) {
            //moves along x while y follows a sine arc
            if (isCheckPhai()) {
                // Moving left lowers dx from PI/2 toward 0; moving right raises it toward PI, so
                // sin(dx) drops to 0 either way.
                dx -= midiumPi;
                setMoveToX(getMoveToX() - getMidiumX());
            } else {
                dx += midiumPi;
                setMoveToX(getMoveToX() + getMidiumX());
            }
            setPosition(getMoveToX(), MathUtils.sin(dx) * Constants.GETY_TRAICAY);
        }
    }

    private boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    private boolean isCheckPhai() {
        return checkPhai;
    }

    public void setCheckPhai(boolean checkPhai) {
        this.checkPhai = checkPhai;
    }

    private float getMoveToX() {
        return moveToX;
    }

    public void setMoveToX(float moveToX) {
        this.moveToX = moveToX;
    }

    private float getMidiumX() {
        return midiumX;
    }

    public void setMidiumX(float midiumX) {
        this.midiumX = midiumX;
    }

    public boolean isChamTraiCay() {
        return chamTraiCay;
    }

    public void setChamTraiCay(boolean chamTraiCay) {
        this.chamTraiCay = chamTraiCay;
    }


}
