/*
 * Scene2d actor wrapping a particle effect loaded from the internal effects folder, keeping only
 * the effect's first emitter. act moves that effect to the actor's position, updates it and calls
 * start; draw renders it after the actor's own drawing.
 */
package com.zenvirix.ninja.jump.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class EffectActor extends Actor {
    private ParticleEffect effect = new ParticleEffect();
    private Array<ParticleEmitter> emitters;

    public EffectActor(String string) {
        effect.load(Gdx.files.internal("effects/" + string), Gdx.files
                .internal("effects"));
        // The emitter list is copied before it is cleared so that the first emitter can be put
        // back; an effect file with no emitters makes get(0) throw.
        emitters = new Array<ParticleEmitter>(effect.getEmitters());
        effect.getEmitters().clear();
        effect.getEmitters().add(emitters.get(0));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        effect.draw(batch);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.setPosition(getX(), getY());
        effect.update(delta);
        effect.start();
    }

    public ParticleEffect getEffect() {
        return effect;
    }
}
