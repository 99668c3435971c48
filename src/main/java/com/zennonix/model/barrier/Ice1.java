/*
 * Places ice overlays on board cells and breaks them. createIce reads packed cell indices for a
 * level from LevelData, and make puts an Ice1 image centred on each cube and marks that cube ICE.
 * getIce1 finds a piece by hit-testing objectGroup and matching the actor name. doCrush plays the
 * break effect and sound, then replaces this ice with an Ice2 at the same row and column.
 */
package com.zennonix.model.barrier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.SoundManager;
import com.zennonix.model.AnimationBuilder;
import com.zennonix.model.LevelData;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.model.TextureManager;
import com.zennonix.model.widget.Cube;
import com.zennonix.view.screen.GameScreen;

public class Ice1 extends Image {
	private static final String TAG = Ice1.class.getSimpleName();

	public static final int ICE1_VALUE = 25;
	public static final String name_ice = "ice1";
	int row, col;
	public Position pos;

	/**
	 * The region is made once when the class is initialised, so the GAME atlas must be loaded
	 * before Ice1 is first used.
	 */
	public static TextureRegion tex_ice1 = TextureManager.make(
			GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal()), "ice1");

	public Ice1(Group fillWindow, TextureRegion textureRegion, Position position) {
		super(textureRegion);
		Size size = Size.makeSize(Main.cellSide, Main.cellSide);
		setSize(size.x, size.y);
		// The position is the cell centre, so the lower-left corner is moved back half a cell;
		// centre (100,100) with cellSide 40 gives (80,80).
		setPosition(position.x - size.x / 2, position.y - size.y / 2);
		this.pos = position;
		this.setName(name_ice);
		fillWindow.addActor(this);
	}

	public static Ice1 getIce1(Position position) {
		// Only the topmost touchable actor at the point is returned, and it is cast only when its
		// name is the ice name, so any other actor there gives null.
		Actor actor = GameScreen.objectGroup.hit(position.x, position.y, true);
		Ice1 ice_1 = null;
		if (actor != null) {
			if (actor.getName() != null) {
				if (actor.getName().equals(name_ice)) {
					ice_1 = (Ice1) actor;
				}
			}
		}
		return ice_1;
	}

	public static Ice1 make(Group fillWindow, int row, int col) {
		Cube cube = Cube.getCube(row, col);
		Ice1 ice_1 = new Ice1(fillWindow, tex_ice1, cube.getPosition());
		ice_1.row = row;
		ice_1.col = col;
		cube.hasWhat = Cube.ICE;
		return ice_1;
	}

	public void doCrush() {
		AnimationBuilder.makeBoom(GameScreen.animGroup, getPosition(), AnimationBuilder.ICE_BOOM);
		SoundManager.playSound(SoundManager.ICE_BOOM_SOUND);
		this.remove();
		// The new Ice2 always goes to objectGroup, whichever group held this piece.
		Ice2.make(GameScreen.objectGroup, row, col);
	}

	public static void createIce(int level, Group obstacle) {
		try {
			for (int i = 0; i < LevelData.arrayIce[level].size; i++) {
				int t = LevelData.arrayIce[level].get(i);
				// Each index packs row*DEPTH+column; with a DEPTH of 9, index 22 is row 2, column
				// 4.
				Ice1 ice_1 = Ice1.make(obstacle, t / Main.DEPTH, t % Main.DEPTH);
				ice_1.pos = Cube.getCube(t / Main.DEPTH, t % Main.DEPTH).getPosition();
			}
		} catch (Exception e) {
			// A failure stops creation at that entry; ice made before it stays on the board.
			Gdx.app.log(TAG, "Exception in createIce method", e);
		}
	}

	public Position getPosition() {
		return pos;
	}
}
