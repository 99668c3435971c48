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
import com.zennonix.model.LevelData;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.model.TextureManager;
import com.zennonix.model.widget.Cube;
import com.zennonix.view.screen.GameScreen;

/**
 * the class of stone1 in the game
 */
public class Stone1 extends Image {
	/**
	 * Center of the cell this stone sits on, in stage coordinates. createStone sets it again after
	 * make, to the same cube position.
	 */
	public Position pos;												//position
	public static TextureRegion tex_stone1 = TextureManager.make(GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal()) , "stone1");	//stone texture
	int row, col;														//cube address
	public final static int STONE1_VALUE = 15;							//stone value
	public static final String name_stone = "stone1";					//name for stone1

	/**
	 * get stone1 by position
	 * @param pos position
	 */
	public static Stone1 getStone1(Position pos) {				//get stone1 by graphical position, position hit the stone
		// hit() with touchable set to true skips actors that are not touchable and returns the
		// topmost match. The cast only happens when the actor's name is "stone1", so other actors
		// at that point give null.
		Actor a = GameScreen.objectGroup.hit(pos.x, pos.y, true);
		Stone1 stone = null;
		if (a != null && a.getName() != null && a.getName().equals(name_stone))
			stone = (Stone1) a;
		return stone;
	}

	/**
	 * make stone1
	 * @param group parent group
	 * @param row cube address
	 * @param col cube address
	 * @return stone1
	 */
	public static Stone1 make(Group group, int row, int col) {
		Cube cube = Cube.getCube(row, col);
		Stone1 stone = new Stone1(group, tex_stone1, cube.getPosition());
		stone.row = row; stone.col = col;
		// Marks the cube as STONE every time, whatever code it held before.
		cube.hasWhat = Cube.STONE;
		return stone;
	}

	/**
	 * constructor of class stone1
	 * @param group parent group
	 * @param texReg texture of image
	 * @param pos position
	 */
	public Stone1(Group group, TextureRegion texReg, Position pos) {
		super(texReg);
		Size size = Size.makeSize(Main.cellSide, Main.cellSide);
		setSize(size.x, size.y);
		// pos is the cell center but setPosition takes the lower-left corner. For example, side 80
		// at center (200, 300) gives a corner of (160, 260).
		setPosition(pos.x - size.x / 2, pos.y - size.y / 2);
		this.pos = pos;
		setName(name_stone);
		group.addActor(this);
	}

	/**
	 * stone1 transform to stone2 while crushing
	 */
	public void doCrush() {
		AnimationBuilder.makeBoom(GameScreen.animGroup, getPosition(), AnimationBuilder.STONE_BOOM);
		SoundManager.playSound(SoundManager.STONE_BREAK_SOUND);
		// Removed first so the cell holds only the Stone2 that replaces it. Stone2 goes into
		// objectGroup, not the group this stone was created in.
		remove();
		Stone2.make(GameScreen.objectGroup, row, col);
	}
	
	/**
	 * create stone1
	 * @param level which level ? 
	 */
	public static void createStone(int level, Group stoneGroup) {
		int length = LevelData.arrayStone[level].size;
		for (int i = 0; i < length; i++) {
			int pos = LevelData.arrayStone[level].get(i);
			// A level entry packs the cell as row * DEPTH + col. If DEPTH were 9, entry 23 would
			// give row 2, col 5.
			Stone1 stone1 = Stone1.make(stoneGroup, pos / Main.DEPTH, pos % Main.DEPTH);
			stone1.pos = Cube.getCube(pos / Main.DEPTH, pos % Main.DEPTH).getPosition();
		}
	}
	
	/**
	 * get position of stone1
	 * @return position
	 */
	public Position getPosition() {
		return pos;
	}
	
}
