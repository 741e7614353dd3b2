/*
 * Holds game tuning values and small static helpers shared by screens: dispose and remove wrappers
 * that tolerate null, scene2d layout helpers that centre actors by their origin, texture
 * filtering, and builders for the scaled root group and the play group inside it. The centring
 * helpers read the actor's origin, so setOrigin must be applied first, as createPlayGroup does.
 */
package com.zenvirix.ninja.jump.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.zenvirix.ninja.jump.Models.ScaleModel;
import com.zenvirix.ninja.jump.MyCustoms.MySpines;
import com.zenvirix.ninja.jump.MyCustoms.MyStage;
import com.zenvirix.ninja.jump.actors.NinjaActor;
import com.zenvirix.ninja.jump.actors.StaticActor;

import java.util.Iterator;

public class Constants {

    public static final float DELAY_SCORE_FAST = 0.05f;
    public static final float DELAY_SCORE_SLOW = 0.1f;
    public static String PLUS_24 = "plus24";
    public static String PLUS_48 = "plus48";
    public static float SCALE_ACTOR = 0.9f;

    /**
     * Builds a 1x1 RGBA8888 pixmap of one solid colour; the caller owns it and must dispose it.
     * The boxed Float arguments are unboxed, so a null one throws NullPointerException.
     */
    public static Pixmap pixmap_color(Float r, Float g, Float b, Float a) {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(r, g, b, a);
        pixmap.fill();
        return pixmap;
    }

    public static void removeGroup(Group group) {
        if (group != null) {
            group.clearChildren();
            group.remove();
        }
    }

    public static void renderStaticActor(StaticActor staticActor) {
        if (staticActor != null && staticActor.isShow()) staticActor.render();
    }

    public static void renderMyStage(MyStage myStage) {
        if (myStage != null) {
            // Advances actions by the frame's delta time before drawing, so the drawn frame shows
            // the updated state.
            myStage.act(Gdx.graphics.getDeltaTime());
            myStage.draw();
        }
    }

    public static void disposeMyStage(MyStage myStage) {
        if (myStage != null) {
            myStage.dispose();
        }
    }

    public static void disposeMyActor(NinjaActor ninjaActor) {
        if (ninjaActor != null) ninjaActor.dispose();
    }

    public static void disposeStaticActor(StaticActor staticActor) {
        if (staticActor != null) staticActor.dispose();
    }

    public static void textureDispose(Texture texture) {
        if (texture != null) texture.dispose();
    }

    public static void spineDispose(MySpines mySpines) {
        if (mySpines != null) mySpines.dispose();
    }

    public static void bitmapFontDispose(BitmapFont bitmapFont) {
        if (bitmapFont != null) bitmapFont.dispose();
    }

    public static void disposeMusic(Music music) {
        if (music != null) music.dispose();
    }

    public static void disposeSound(Sound sound) {
        if (sound != null) sound.dispose();
    }

    public static void actorRemove(Actor actor) {
        if (actor != null) actor.remove();
    }

    public static ImageButton.ImageButtonStyle styleImageButton(Skin skin, String name) {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        // The skin must hold drawables named name + "default" and name + "click"; for name "play"
        // these are "playdefault" and "playclick".
        style.imageUp = skin.getDrawable(name + "default");
        style.imageDown = skin.getDrawable(name + "click");
        return style;
    }

    public static void setOrigin(Actor actor) {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    public static void CENTER_HORIZONTAL(Actor actor, Actor parentActor) {
        // Uses the actor's origin as its half-width, so this centres correctly only after
        // setOrigin has been called on the actor.
        actor.setX(parentActor.getWidth() / 2 - actor.getOriginX());
    }

    public static void CENTER_VERTICAL(Actor actor, Actor parentActor) {
        actor.setY(parentActor.getHeight() / 2 - actor.getOriginY());
    }

    public static void CENTER_CENTER(Actor actor, Actor parentActor) {
        // Centres using both origins, so both actors need their origin at their centre for the
        // result to be centred.
        actor.setPosition(parentActor.getOriginX() - actor.getOriginX(), parentActor.getOriginY() - actor.getOriginY());
    }

    public static void setAlpha(Actor actor, float alpha) {
        // Also resets the RGB tint to white, discarding any previous colour.
        actor.setColor(1, 1, 1, alpha);
    }

    public static void setFilterTexture(Texture texture) {
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public static void setFilterBitmapFonts(BitmapFont bitmapFont) {
        // Applies linear filtering to every page texture of the font so scaled text is smoothed.
        Iterator<TextureRegion> t = bitmapFont.getRegions().iterator();
        while (t.hasNext()) t.next().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public static Group createMainGroup(ScaleModel scaleModel) {
        Group main = new Group();
        main.setTransform(true);
        main.setScale(scaleModel.scale);
        // Worked example: a 720x1280 camera with scale 0.5 gives a 1440x2560 group, origin (720,
        // 1280) and position (-360, -640); scaling by 0.5 about that origin makes it cover exactly
        // 720x1280, centred on the camera.
        main.setSize(scaleModel.cameraWidth / scaleModel.scale, scaleModel.cameraHeight / scaleModel.scale);
        main.setOrigin(main.getWidth() / 2, main.getHeight() / 2);
        main.setPosition(scaleModel.cameraWidth / 2 - main.getOriginX(), scaleModel.cameraHeight / 2 - main.getOriginY());
        return main;
    }

    public static Group createPlayGroup(Group mainGroup) {
        Group playGroup = new Group();
        playGroup.setSize(mainGroup.getWidth(), mainGroup.getHeight());
        // The play group has the main group's size, sits at its bottom edge and is centred
        // horizontally; since the widths match, it ends up at x 0.
        playGroup.setY(0);
        setOrigin(playGroup);
        CENTER_HORIZONTAL(playGroup, mainGroup);
        return playGroup;
    }

    public static float
            HEIGHT_JUMP = 100,
            GETY_NINJA = 200,
            GETY_CHIM = 300,
            GETY_TRAICAY = 500,
            SPEED_ANIMATION_CHIM = 0.05f,
            SPEED_CHIM = 1f,
            SPEED_ANIMATION_CAO = 0.05f,
            SPEED_CAO = 1f,
            SPEED_NEM = 65,
            DELAY_SUPER = 5;
    public static int SO_PHI_TIEU = 16;

}
