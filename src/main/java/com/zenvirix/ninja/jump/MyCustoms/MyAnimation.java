/*
 * Plays a looping sprite-sheet animation as a scene2d actor. The constructor slices the sheet into
 * frames and sizes the actor to one scaled frame. act advances the elapsed time and picks the
 * current frame, and draw renders that frame with the actor's color, origin, scale and rotation,
 * so act must run before the first draw.
 */
package com.zenvirix.ninja.jump.MyCustoms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvirix.ninja.jump.Utils.Assets;

public class MyAnimation extends Actor {
    private Texture myTexture;
    private Animation<TextureRegion> myAnimation;
    private TextureRegion currentMy;
    private float timepass = 0;

    public MyAnimation(String pathTexture, int row, int column, float frametime, float scale) {
        myTexture = Assets.getTextureImage(pathTexture);
        myTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Here row is the frame count across and column the count down; integer division
        // truncates, so a 512×256 sheet with row 4 and column 2 gives eight 128×128 frames, read
        // left to right then top to bottom.
        TextureRegion[][] tmp = TextureRegion.split(myTexture, myTexture.getWidth() / row, myTexture.getHeight() / column);
        TextureRegion[] myTextureRegion = new TextureRegion[row * column];
        int index = 0;
        for (int i = 0; i < column; i++) {
            for (int j = 0; j < row; j++) {
                myTextureRegion[index++] = tmp[i][j];
            }
        }
        myAnimation = new Animation<TextureRegion>(frametime, myTextureRegion);
        setSize(myTexture.getWidth() / row * scale, myTexture.getHeight() / column * scale);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        timepass += delta;
        currentMy = myAnimation.getKeyFrame(timepass, true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = getColor();
        batch.setColor(color);
        batch.draw(currentMy, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
