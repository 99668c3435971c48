package com.zennonix.model;

/**
 * Width (x) and height (y) of an actor.
 */
public class Size {
	public float x, y;

	public Size(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static Size makeSize(float x, float y) {
		return new Size(x, y);
	}
}
