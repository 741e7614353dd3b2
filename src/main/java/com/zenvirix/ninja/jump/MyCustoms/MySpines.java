/*
 * Loads one Spine skeleton with its atlas and draws it with its own batch, following a scene2d
 * actor. The constructor reads spines/<name>/<name>.atlas and .json, scales the skeleton data, and
 * starts the named animation looping on track 0. Each render call advances the animation by the
 * frame delta, copies the actor's scale, position and rotation onto the root bone, and draws
 * through the camera's projection.
 */
package com.zenvirix.ninja.jump.MyCustoms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonMeshRenderer;
import com.zenvirix.ninja.jump.Utils.Constants;

public class MySpines {

    private OrthographicCamera camera;
    private PolygonSpriteBatch batchSpine;
    private SkeletonMeshRenderer renderer;
    private TextureAtlas atlas;
    private SkeletonData skeletonData;
    private Skeleton skeleton;
    private AnimationState state;
    private float scale;

    public MySpines(OrthographicCamera camera, float scale, String nameSpine, String nameAnimation){
        this.camera = camera;
        this.scale = scale;
        batchSpine = new PolygonSpriteBatch();
        renderer = new SkeletonMeshRenderer();
        // The renderer treats atlas colors as premultiplied by alpha, so the textures are expected
        // in that form.
        renderer.setPremultipliedAlpha(true);

        atlas = new TextureAtlas(Gdx.files.internal("spines/" + nameSpine + "/" + nameSpine + ".atlas"));
        for(int i = 0; i < atlas.getRegions().size; i++)
        {
            atlas.getRegions().get(i).getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        SkeletonJson json = new SkeletonJson(atlas);
        // Skeleton data is scaled at load time by both the given scale and Constants.SCALE_ACTOR.
        json.setScale(scale * Constants.SCALE_ACTOR);
        skeletonData = json.readSkeletonData(Gdx.files.internal("spines/" + nameSpine + "/" + nameSpine + ".json"));
        skeleton = new Skeleton(skeletonData);

        AnimationStateData animationStateData = new AnimationStateData(skeletonData);
        state = new AnimationState(animationStateData);
        state.setAnimation(0, nameAnimation, true);
        state.setTimeScale(1);
    }

    /**
     * Replaces whatever is playing on track 0 and sets the speed for the whole state; a timeScale
     * of 2 plays twice as fast.
     */
    public void setAnimation(String nameAnimation, boolean loop, float timeScale){
        state.setAnimation(0, nameAnimation, loop);
        state.setTimeScale(timeScale);
    }

    public float getWidth(){
        return skeletonData.getWidth() * Constants.SCALE_ACTOR;
    }

    public float getHeight(){
        return skeletonData.getHeight() * Constants.SCALE_ACTOR;
    }

    public void render(Actor actor){
        state.update(Gdx.graphics.getDeltaTime());
        state.apply(skeleton);
        skeleton.getRootBone().setScale(actor.getScaleX(), actor.getScaleY());
        // The bone goes to the actor's center plus its parent's offset, times scale: x 100,
        // originX 50, parent x 20 and scale 1.5 give 255. The actor must have a parent.
        skeleton.getRootBone().setPosition((actor.getX() + actor.getOriginX() + actor.getParent().getX()) * scale, (actor.getY() + actor.getOriginY() + actor.getParent().getY()) * scale);
        skeleton.getRootBone().setRotation(actor.getRotation());
        skeleton.updateWorldTransform();

        camera.update();
        batchSpine.getProjectionMatrix().set(camera.combined);
        batchSpine.begin();
        renderer.draw(batchSpine, skeleton);
        batchSpine.end();
    }

    public void dispose(){
        if(atlas != null) atlas.dispose();
    }
}
