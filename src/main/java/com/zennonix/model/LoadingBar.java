/*
 * Advances its own clock by each frame's delta and draws the matching key frame stretched to the
 * actor's bounds, without applying the actor's colour or the parent alpha.
 */
package com.zennonix.model;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the current frame of the loading bar animation over its bounds.
 */
public class LoadingBar extends Actor {

	private final Animation<TextureRegion> animation;
	private float stateTime;

	public LoadingBar(Animation<TextureRegion> animation) {
		this.animation = animation;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
	}
}
