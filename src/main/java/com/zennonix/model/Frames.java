/*
 * make fills the static frames table by looking up each name in NAMES among the indexed regions of
 * the COMMON atlas, so a frame set's index is its position in NAMES. It keeps the first two sets
 * as butterfly and butterfly1 and adds an empty Frames actor to the group. It must run before
 * makeAnimatedObject reads frames.
 */
package com.zennonix.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Resource;

/**
 * Holds the frame sets of the animated creatures, read from the common pack as indexed regions.
 */
public class Frames extends Actor {

	/**
	 * Frame set names by the index AnimationBuilder.makeAnimatedObject takes.
	 */
	private static final String[] NAMES = { Resource.BUTTERFLY, Resource.BUTTERFLY1, Resource.HAND,
			Resource.RABBIT, Resource.EAGLE, Resource.THUNDER_BALL, Resource.LIGHTING, Resource.SHARK,
			Resource.HEN, Resource.BEE, Resource.COW };

	public static TextureRegion[][] frames;
	public static TextureRegion[] butterfly, butterfly1;

	public static Frames make(Group group, Constants.CurrentScreen currentScreen) {
		TextureAtlas atlas = GameManager.getTextureAtlas(Constants.Pack.COMMON.ordinal());
		// Each call builds a new table and reassigns butterfly and butterfly1 from it.
		frames = new TextureRegion[NAMES.length][];
		for (int i = 0; i < NAMES.length; i++) {
			frames[i] = atlas.findRegions(NAMES[i]).toArray(TextureRegion.class);
		}
		butterfly = frames[0];
		butterfly1 = frames[1];
		Frames frm = new Frames();
		group.addActor(frm);
		return frm;
	}
}
