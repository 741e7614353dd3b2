/*
 * Animated actor that enters from one side at a tilt, rises to a fixed height below its parent's
 * top, pauses, then dives across to the ninja's height and off the far edge. show picks the side
 * and the starting x from xTrai or xPhai, then sequenceAction builds the motion from the actor's
 * state at that moment. So the actor must already have a parent and a NinjaActor before show is
 * called. chamChim starts false and is exposed for other code to set.
 */
package com.zenvirix.ninja.jump.actors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zenvirix.ninja.jump.MyCustoms.MyAnimation;
import com.zenvirix.ninja.jump.Utils.Constants;

public class ChimActor extends MyAnimation {
    // CHIM
    private boolean checkPhai;
    private float xTrai, xPhai;
    private boolean chamChim;
    private NinjaActor ninjaActor;

    public ChimActor() {
        super("chim.png", 6, 1, Constants.SPEED_ANIMATION_CHIM, Constants
                .SCALE_ACTOR);

        //set ninja chưa chạm vào chim
        setChamChim(false);
    }

    // Hàm khởi tạo hiển thị chim ở bên trái hay bên phải
    public void show(boolean checkPhai) {
        setCheckPhai(checkPhai);
        // From the right the bird is mirrored, tilted 45 degrees and ends at -getWidth(), fully
        // past the left edge. From the left it ends at the parent's width, just past the right
        // edge.
        if (checkPhai) {
            setX(getxPhai());
            setScaleX(-1);
            setRotation(45);
            addAction(sequenceAction(-getWidth()));
        } else {
            setX(getxTrai());
            setScaleX(1);
            setRotation(-45);
            addAction(sequenceAction(getParent().getWidth()));
        }
    }

    /**
     * scaleX, x and rotation are read when the sequence is built, which is why show sets them
     * first. The tilt is cleared for the climb and restored for the dive. The climb and the dive
     * each take SPEED_CHIM*1.5 and the pause takes SPEED_CHIM, so the whole flight lasts
     * 4*SPEED_CHIM.
     */
    private SequenceAction sequenceAction(float targetX) {
        return Actions.sequence(
                Actions.scaleTo(getScaleX(), 1),
                Actions.rotateTo(0),
                Actions.moveTo(getX(), getParent().getHeight() - Constants.GETY_CHIM, Constants.SPEED_CHIM * 1.5f),
                Actions.delay(Constants.SPEED_CHIM),
                Actions.rotateTo(getRotation()),
                Actions.moveTo(targetX, Constants.GETY_NINJA - getNinjaActor().getHeight(), Constants.SPEED_CHIM * 1.5f)
        );
    }

    public boolean isCheckPhai() {
        return checkPhai;
    }

    /**
     * @param checkPhai truyền vào true con chim sẽ bay từ bên phải qua,
     *                  false là bên trái qua
     */
    public void setCheckPhai(boolean checkPhai) {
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

    public boolean isChamChim() {
        return chamChim;
    }

    public void setChamChim(boolean chamChim) {
        this.chamChim = chamChim;
    }

    public NinjaActor getNinjaActor() {
        return ninjaActor;
    }

    public void setNinjaActor(NinjaActor ninjaActor) {
        this.ninjaActor = ninjaActor;
    }
}
