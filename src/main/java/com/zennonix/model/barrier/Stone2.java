/*
 * Shows one cell-sized stone image centred on a board cell and names it so that getStone2 can find
 * it by hit-testing objectGroup. make builds it on a Cube and marks that cube as STONE. doCrush
 * plays the stone effect and sound, removes the image, and then sets the cube to OBJECT or NOTHING
 * depending on what remains at its centre.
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
 * the second stone layer, left when stone1 breaks; breaking it frees the cell
 */
public class Stone2 extends Image {
	public Position pos;
	/**
	 * Loaded when the class is first loaded, so the GAME atlas must already be available.
	 */
	public static TextureRegion tex_stone2 = TextureManager.make(GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal()) , "stone2");
	/**
	 * Set only by make; a Stone2 built directly keeps 0, 0, and its doCrush then changes cube (0,
	 * 0).
	 */
	int row, col;
	public static final String name_stone = "stone2";

	public static Stone2 getStone2(Position pos) {
		// A hit on any other actor, or on nothing, gives null, even when a stone lies beneath.
		Actor a = GameScreen.objectGroup.hit(pos.x, pos.y, true);
		if (a != null && name_stone.equals(a.getName()))
			return (Stone2) a;
		return null;
	}

	public static Stone2 make(Group group, int row, int col) {
		Cube cube = Cube.getCube(row, col);
		Stone2 stone = new Stone2(group, tex_stone2, cube.getPosition());
		stone.row = row; stone.col = col;
		cube.hasWhat = Cube.STONE;
		return stone;
	}

	public Stone2(Group group, TextureRegion texReg, Position pos) {
		super(texReg);
		Size size = Size.makeSize(Main.cellSide, Main.cellSide);
		setSize(size.x, size.y);
		// The position is the cell centre; setPosition takes the lower-left corner, so half a cell
		// is subtracted.
		setPosition(pos.x - size.x / 2, pos.y - size.y / 2);
		this.pos = pos;
		setName(name_stone);
		group.addActor(this);
	}

	public void doCrush() {
		AnimationBuilder.makeBoom(GameScreen.animGroup, getPosition(), AnimationBuilder.STONE_BOOM);
		SoundManager.playSound(SoundManager.STONE_BREAK_SOUND);
		// The stone goes first so the object lookup at this cell no longer finds it.
		remove();
		Cube cube = Cube.getCube(row, col);
		cube.hasWhat = cube.getObject() != null ? Cube.OBJECT : Cube.NOTHING;
	}

	public Position getPosition() {
		return pos;
	}
}
