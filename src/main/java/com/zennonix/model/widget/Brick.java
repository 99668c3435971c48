/*
 * throwBrick puts a spinning brick over a cell in animGroup and returns the score raised by
 * BRICK_VALUE. Each brick then flies on its own arc: act moves it by its velocity, pulls the
 * velocity down by gravity, and removes the brick once it drops below the group's bottom edge.
 */
package com.zennonix.model.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.Resource;
import com.zennonix.SoundManager;
import com.zennonix.view.screen.GameScreen;

/**
 * A brick thrown off the board by a row or column blast; it spins and falls like a thrown lock.
 */
public class Brick extends Image {

	public static final int BRICK_VALUE = 10;
	/**
	 * Each brick starts moving up and to the right with its own velocity, scaled to the screen
	 * width.
	 */
	private final Vector2 velocity = new Vector2(Main.width * 0.1f, Main.width * 0.2f);
	private final float gravity = Gdx.graphics.getHeight() * 0.1f;

	public Brick(TextureRegion textureRegion) {
		super(textureRegion);
	}

	public static int throwBrick(Cube cube, int score) {
		Brick brick = new Brick(GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal()).findRegion(Resource.BRICK1));
		brick.setSize(Main.cellSide, Main.cellSide);
		// The origin is set at the centre so the endless rotation spins the brick in place.
		brick.setOrigin(Main.cellSide / 2, Main.cellSide / 2);
		brick.setPosition(cube.getX(), cube.getY());
		brick.addAction(Actions.forever(Actions.rotateBy(180, 0.5f)));
		GameScreen.animGroup.addActor(brick);
		SoundManager.playSound(SoundManager.BRICK_THROW_SOUND);
		return score + BRICK_VALUE;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Time runs four times faster; at delta 1/60 the brick moves Main.width * 0.1 * 4 / 60 to
		// the right in that frame.
		moveBy(velocity.x * delta * 4, velocity.y * delta * 4);
		velocity.y -= gravity * delta * 4;
		// getY is the lower-left corner, so the brick goes once its bottom passes below
		// animGroup's origin.
		if (getY() < 0)
			remove();
	}
}
