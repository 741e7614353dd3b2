/*
 * Adds center-based positioning helpers to a scene2d Image. Each helper reads the current width
 * and height, so the image must be sized before they are used.
 */
package com.zenvirix.ninja.jump.MyCustoms;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class MyImage extends Image {


    public MyImage() {
       super();
    }

    public MyImage(Drawable drawable, Scaling scaling, int align) {
        super(drawable, scaling, align);
    }

    public MyImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    public MyImage(Drawable drawable) {
        super(drawable);
    }

    public MyImage(NinePatch patch) {
        super(patch);
    }

    public MyImage(Skin skin, String drawableName) {
        super(skin, drawableName);
    }

    public MyImage(Texture texture) {
        super(texture);
    }

    public MyImage(TextureRegion region) {
        super(region);
    }

    /**
     * Places the image so its center lands at (x, y); a 100×40 image centered at (360, 640) gets
     * position (310, 620).
     */
    public void setPositionCenter(float x, float y){
        setPosition(x - getWidth() / 2f, y - getHeight() / 2f);
    }

    public void setOriginCenter(){
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }
    
    public float getCenterX() {
        return getX() +  (getWidth() / 2f);
    }
    
    public float getCenterY() {
        return getY() +  (getHeight() / 2f);
    }
    
    /**
     * Builds a new Vector2 on each call, so callers may keep or change the result without moving
     * the image.
     */
    public Vector2 getPositionCenter() {
        return new Vector2(getCenterX(), getCenterY());
    }

}
