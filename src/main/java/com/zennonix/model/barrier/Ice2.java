/*
 * Shows one cell-sized ice image centred on a board cell and names it so that getIce2 can find it
 * by hit-testing objectGroup. make builds it on a Cube and marks that cube as ICE. doCrush plays
 * the ice effect and sound, removes the image, and then marks the cube as holding an object or
 * nothing, depending on what is found at its centre.
 */
package com.zennonix.model.barrier;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.SoundManager;
import com.zennonix.model.AnimationBuilder;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.model.TextureManager;
import com.zennonix.model.widget.Cube;
import com.zennonix.view.screen.GameScreen;

/**
 * The second ice layer, left when Ice1 breaks. Breaking it frees the cell.
 */
public class Ice2 extends Image {

	/**
	 * Set as the actor name in the constructor and compared in getIce2, so both must stay in step.
	 */
	public static final String name_ice = "ice2";
	/**
	 * Only make sets these; an Ice2 built through the constructor alone keeps 0, 0, and its
	 * doCrush updates cube (0, 0).
	 */
	int row, col;
	public Position pos;

	/**
	 * Resolved when the class is first loaded, so the GAME atlas must be available before any Ice2
	 * use.
	 */
	public static TextureRegion tex_ice2 = TextureManager.make(
			GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal()), "ice2");

	public Ice2(Group fillWindow, TextureRegion textureRegion, Position position) {
		super(textureRegion);
		Size size = Size.makeSize(Main.cellSide, Main.cellSide);
		setSize(size.x, size.y);
		// The position is the cell centre; subtracting half the size gives the lower-left corner
		// that setPosition expects.
		setPosition(position.x - size.x / 2, position.y - size.y / 2);
		this.pos = position;
		this.setName(name_ice);
		fillWindow.addActor(this);
	}

	public static Ice2 getIce2(Position position) {
		// The point must be in objectGroup's coordinates; hit returns the topmost touchable actor
		// there, so another actor on top gives null.
		Actor actor = GameScreen.objectGroup.hit(position.x, position.y, true);
		if (actor != null && name_ice.equals(actor.getName()))
			return (Ice2) actor;
		return null;
	}

	public static Ice2 make(Group fillWindow, int row, int col) {
		Cube cube = Cube.getCube(row, col);
		Ice2 ice_2 = new Ice2(fillWindow, tex_ice2, cube.getPosition());
		ice_2.row = row;
		ice_2.col = col;
		cube.hasWhat = Cube.ICE;
		return ice_2;
	}

	public void doCrush() {
		AnimationBuilder.makeBoom(GameScreen.animGroup, getPosition(), AnimationBuilder.ICE_BOOM);
		SoundManager.playSound(SoundManager.ICE_BOOM_SOUND);
		// Removed before the cube is queried, so the lookup at the cell centre no longer meets the
		// ice.
		this.remove();
		Cube cube = Cube.getCube(row, col);
		cube.hasWhat = cube.getObject() != null ? Cube.OBJECT : Cube.NOTHING;
	}

	public Position getPosition() {
		return pos;
	}
}
