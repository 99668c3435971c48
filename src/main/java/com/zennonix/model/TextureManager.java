/*
 * Looks up named regions in an atlas; both methods return atlas.findRegion, which is null for an
 * unknown name.
 */
package com.zennonix.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureManager {

	public static TextureRegion make(TextureAtlas atlas, String name) {
		return getTextureRegion(atlas, name);
	}

	public static TextureRegion getTextureRegion(TextureAtlas atlas, String name) {
		return atlas.findRegion(name);
	}
}
