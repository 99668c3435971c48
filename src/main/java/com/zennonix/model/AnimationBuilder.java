/*
 * Builds the short-lived visuals of the board. makeAnimatedObject centres an animated creature
 * from Frames on a point. getAnimation and makeBoom pick a region from the GAME pack and hand it
 * to effect. effect starts the image at half size, then grows it to 1.2 over 0.3 seconds while it
 * fades, and then removes it from its group.
 */
package com.zennonix.model;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.Resource;

public class AnimationBuilder {

	/**
	 * These are the type values makeBoom checks; any type other than STONE_BOOM takes the ice
	 * effect.
	 */
	public static final int STONE_BOOM = 1, ICE_BOOM = 2;
	private static final float EFFECT_TIME = 0.3f;

	/**
	 * An animated actor playing frame set frameSet of Frames, centred on position.
	 */
	public static AnimationActor makeAnimatedObject(Group group, float frameDuration, float scaleX, float scaleY,
			float rotation, Position position, PlayMode playMode, int frameSet) {
		AnimationActor actor = new AnimationActor(group, Frames.frames[frameSet], frameDuration, playMode, scaleX,
				scaleY, rotation, true);
		// Subtracting half the size puts the actor's centre on position, since setPosition places
		// the lower-left corner.
		actor.setPosition(position.x - actor.getWidth() / 2, position.y - actor.getHeight() / 2);
		return actor;
	}

	/**
	 * A one-shot effect on position: type 0 an object cleared, 2 a bomb blast over three cells.
	 */
	public static Image getAnimation(Group group, float rotation, Position position, int type, float delay) {
		String name = type == 2 ? Resource.BOOMB_BLAST : Resource.BOOM_COMMON;
		// The blast image spans three cell sides, so with a cellSide of 80 it is 240 square.
		float side = type == 2 ? Main.cellSide * 3 : Main.cellSide;
		Image image = effect(group, name, side, position, delay);
		image.setRotation(rotation);
		return image;
	}

	/**
	 * The break effect of a stone (type 1) or an ice layer (type 2).
	 */
	public static Image makeBoom(Group group, Position position, int type) {
		return effect(group, type == STONE_BOOM ? Resource.STONE_BOOM : Resource.ICE_BOOM, Main.cellSide, position, 0);
	}

	private static Image effect(Group group, String name, float side, Position position, float delay) {
		TextureRegion region = GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal()).findRegion(name);
		Image image = ImageBuilder.makeImage(group, region, Size.makeSize(side, side), position);
		// With touch disabled, the effect takes no touches meant for the object beneath it.
		image.setTouchable(Touchable.disabled);
		image.setScale(0.5f);
		image.addAction(Actions.sequence(Actions.delay(delay),
				Actions.parallel(Actions.scaleTo(1.2f, 1.2f, EFFECT_TIME), Actions.fadeOut(EFFECT_TIME)),
				Actions.removeActor()));
		return image;
	}
}
