/*
 * Animated actor that loops left and right between two x bounds, xTrai and xPhai, which the caller
 * sets before calling addActions. It also holds a checkChamCao flag that other code reads and
 * writes.
 */
package com.zenvirix.ninja.jump.actors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvirix.ninja.jump.MyCustoms.MyAnimation;
import com.zenvirix.ninja.jump.Utils.Constants;

public class CaoActor extends MyAnimation {
    // CAO
    private float xTrai, xPhai;
    private boolean checkChamCao = false;

    public CaoActor() {
        super("cao.png", 5, 2, Constants.SPEED_ANIMATION_CAO, Constants
                .SCALE_ACTOR);
    }

    public void addActions() {
        // The bounds and the current y are read once, when the action is built, so later setter
        // calls don't change the loop. The actor faces unmirrored going right and mirrored (scaleX
        // -1) going left.
        addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1, 1),
                Actions.moveTo(getxPhai(), getY(), Constants.SPEED_CAO),
                Actions.scaleTo(-1, 1),
                Actions.moveTo(getxTrai(), getY(), Constants.SPEED_CAO))
        ));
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

    public boolean isCheckChamCao() {
        return checkChamCao;
    }

    public void setCheckChamCao(boolean checkChamCao) {
        this.checkChamCao = checkChamCao;
    }

}
