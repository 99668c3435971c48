/*
 * Draws a fixed number of star sprites scattered at random over the actor's bounds, each fading in
 * and out over LIFE seconds and then reappearing at a new random spot. Star positions are kept as
 * fractions of the width and height, so moving or resizing the actor carries the stars with it.
 * The constructor seeds random ages so the stars do not pulse together, act ages and respawns
 * them, and draw turns each age into an alpha.
 */
package com.zennonix.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Resource;

/**
 * Small twinkling stars over an area, for decoration; type is how many there are.
 */
public class ParticleActor extends Actor {

	private static final float LIFE = 1.5f;
	private final TextureRegion region;
	/**
	 * Parallel arrays where index i is one star; x and y hold fractions in [0, 1) of the bounds.
	 */
	private final float[] x, y, age;
	private final float size;

	private ParticleActor(TextureRegion region, int count, float size) {
		this.region = region;
		this.size = size;
		x = new float[count];
		y = new float[count];
		age = new float[count];
		for (int i = 0; i < count; i++) {
			place(i);
			// place resets the age to 0, so the random age must be set after it.
			age[i] = MathUtils.random(LIFE);
		}
	}

	/**
	 * A type of 0 makes no stars, and a negative one fails when the arrays are created; touch is
	 * disabled so the decoration never takes input.
	 */
	public static ParticleActor particle(Group group, Position position, float width, float height, float size, int type) {
		ParticleActor actor = new ParticleActor(GameManager.getTextureAtlas(Constants.Pack.COMMON.ordinal())
				.findRegion(Resource.STAR), type, size);
		actor.setBounds(position.x - width / 2, position.y - height / 2, width, height);
		actor.setTouchable(Touchable.disabled);
		group.addActor(actor);
		return actor;
	}

	private void place(int i) {
		x[i] = MathUtils.random();
		y[i] = MathUtils.random();
		age[i] = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (int i = 0; i < age.length; i++) {
			age[i] += delta;
			// act resets a star in the same call that pushes it past LIFE, so draw always sees an
			// age between 0 and LIFE.
			if (age[i] > LIFE)
				place(i);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		for (int i = 0; i < age.length; i++) {
			// Half a sine wave: alpha is 0 at age 0, 1 at age 0.75 and 0 again at age 1.5.
			float alpha = MathUtils.sin(MathUtils.PI * age[i] / LIFE);
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * alpha);
			batch.draw(region, getX() + x[i] * getWidth() - size / 2, getY() + y[i] * getHeight() - size / 2, size, size);
		}
		// Resets the batch tint so actors drawn later are not faded.
		batch.setColor(Color.WHITE);
	}
}
