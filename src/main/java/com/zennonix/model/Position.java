package com.zennonix.model;

import com.badlogic.gdx.math.Vector2;

/**
 * A point on the stage or inside a group.
 */
public class Position extends Vector2 {

	public Position(float x, float y) {
		super(x, y);
	}

	public static Position makePoint(float x, float y) {
		return new Position(x, y);
	}
}
