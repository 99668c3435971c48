/*
 * Pools board objects: when the pool is empty, newObject builds one in GameScreen.objectGroup with
 * a random colour, the static type and origin, and this pool's scale.
 */
package com.zennonix.model;

import com.badlogic.gdx.utils.Pool;
import com.zennonix.Main;
import com.zennonix.model.widget.AObject;
import com.zennonix.view.screen.GameScreen;

public class ObjectPool extends Pool<AObject> {
	public static int type;
	public float scale = 1f;

	public static Position origin;

	public ObjectPool(int capacity) {
		super(capacity);
	}

	@Override
	protected AObject newObject() {
		int color = Main.random.nextInt(Main.OBJECT_COLOR);
		return AObject.make(GameScreen.objectGroup, GameScreen.size, origin,
				color, type, scale);
	}
}
