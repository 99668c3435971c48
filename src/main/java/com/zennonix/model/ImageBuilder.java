package com.zennonix.model;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImageBuilder {

	/**
	 * Makes an image of the given size centred on position, with its origin at its centre, and adds
	 * it to the group.
	 */
	public static Image makeImage(Group group, TextureRegion textureRegion, Size size, Position position) {
		Image image = new Image(textureRegion);
		image.setSize(size.x, size.y);
		image.setOrigin(size.x / 2, size.y / 2);
		image.setPosition(position.x - size.x / 2, position.y - size.y / 2);
		group.addActor(image);
		return image;
	}

	public static Image makeImage(Group group, TextureRegion textureRegion, Size size, Position position, String name) {
		Image image = makeImage(group, textureRegion, size, position);
		image.setName(name);
		return image;
	}
}
