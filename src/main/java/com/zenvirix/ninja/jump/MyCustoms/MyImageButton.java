/*
 * Wraps ImageButton with constructors that turn texture regions into drawables for the up, down
 * and checked states, plus center-based helpers that read the button's current size.
 */
package com.zenvirix.ninja.jump.MyCustoms;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MyImageButton extends ImageButton {

    public MyImageButton(TextureRegion imageUp, TextureRegion imageDown, TextureRegion imageChecked){
        super(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown), new TextureRegionDrawable(imageChecked));
    }

    public MyImageButton(TextureRegion imageUp, TextureRegion imageDown){
        super(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown));
    }

    public MyImageButton(TextureRegion imageUp){
        super(new TextureRegionDrawable(imageUp));
    }

    public MyImageButton(Drawable imageUp, Drawable imageDown, Drawable imageChecked){
        super(imageUp, imageDown, imageChecked);
    }

    public MyImageButton(Drawable imageUp, Drawable imageDown){
        super(imageUp, imageDown);
    }

    /**
     * Only this constructor centers the origin right away, using whatever size the button has
     * after construction; the others keep the default origin until setOriginCenter is called.
     */
    public MyImageButton(Drawable imageUp){
        super(imageUp);
        setOriginCenter();
    }

    public MyImageButton(ImageButtonStyle style) {
        super(style);
    }

    public MyImageButton(Skin skin) {
        super(skin);
    }

    public MyImageButton(Skin skin, String styleName) {
        super(skin, styleName);
    }

    public void setPositionCenter(float x, float y){
        setPosition(x - getWidth() / 2f, y - getHeight() / 2f);
    }

    /**
     * The origin is the pivot for scaling and rotation; call this again after a resize, since the
     * origin does not follow size changes.
     */
    public void setOriginCenter(){
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }
}
