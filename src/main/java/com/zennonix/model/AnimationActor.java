/*
 * Shows one Animation as a scene2d actor. The constructor sizes it from the first frame, centres
 * its origin and adds it to the given group. act advances the clock only when animating, and draw
 * picks the frame for that clock and tints it with the actor's colour and the parent's alpha.
 */
package com.zennonix.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Actor that plays a set of frames. Its size is the first frame's size times the given scale.
 */
public class AnimationActor extends Actor {

	private final Animation<TextureRegion> animation;
	private float stateTime;
	/**
	 * While false the first frame stays on show.
	 */
	private final boolean isAnimating;

	public AnimationActor(Group group, TextureRegion[] frames, float frameDuration, PlayMode playMode,
			float scaleX, float scaleY, float rotation, boolean isAnimating) {
		animation = new Animation<TextureRegion>(frameDuration, frames);
		animation.setPlayMode(playMode);
		this.isAnimating = isAnimating;
		// Example: a 40x20 frame with scaleX 1.5 and scaleY 2 gives a 60x40 actor.
		setSize(frames[0].getRegionWidth() * scaleX, frames[0].getRegionHeight() * scaleY);
		setOrigin(getWidth() / 2, getHeight() / 2);
		setRotation(rotation);
		group.addActor(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isAnimating)
			stateTime += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		// The batch colour goes back to white so actors drawn after this one are not tinted by it.
		batch.setColor(Color.WHITE);
	}
}
