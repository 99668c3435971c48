package com.zennonix.model.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.Resource;
import com.zennonix.model.Barrier;
import com.zennonix.model.CheckSeries;
import com.zennonix.model.LevelData;
import com.zennonix.model.Position;

/**
 * One cell of the board. Row 0 is the bottom row; hidden cells are invisible and hold nothing.
 */
public class Cube extends Image {

	public static final String name_Cube = "cube";
	/**
	 * What the cell holds: nothing, a free object, a stone, ice, a locked object, or an animal or
	 * sink. Stone and ice cells keep their object frozen beneath.
	 */
	public static final int NOTHING = 0, OBJECT = 1, STONE = 2, ICE = 3, LOCKED = 4, ANIMAL = 5;
	private static Cube[][] cubes;
	public int row, column;
	public int hasWhat = NOTHING;

	public Cube(Group group, TextureRegion textureRegion, int row, int column) {
		super(textureRegion);
		this.row = row;
		this.column = column;
		setBounds(column * Main.cellSide, row * Main.cellSide, Main.cellSide, Main.cellSide);
		setName(name_Cube);
		group.addActor(this);
	}

	/**
	 * Builds the Main.DEPTH square grid of the level, checkered, with its hidden cells.
	 */
	public static void createCubes(int level, Group group) {
		TextureAtlas atlas = GameManager.getTextureAtlas(Constants.Pack.BACK_PANE.ordinal());
		cubes = new Cube[Main.DEPTH][Main.DEPTH];
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++) {
				String name = (row + col) % 2 == 0 ? Resource.CUBE1 : Resource.CUBE2;
				cubes[row][col] = new Cube(group, atlas.findRegion(name), row, col);
			}
		}
		for (int t : LevelData.hidden[level]) {
			cubes[t / Main.DEPTH][t % Main.DEPTH].setVisible(false);
		}
	}

	public static Cube getCube(int row, int col) {
		return cubes[row][col];
	}

	public Position getPosition() {
		return Position.makePoint(getX() + getWidth() / 2, getY() + getHeight() / 2);
	}

	/**
	 * The object at the centre of this cell, or null where a barrier, an animal or nothing is on top.
	 */
	public AObject getObject() {
		return AObject.getObject(getPosition());
	}

	public static boolean hasNothing(Cube cube) {
		return cube != null && cube.hasWhat == NOTHING;
	}

	public static boolean hasObject(Cube cube) {
		return cube != null && cube.hasWhat == OBJECT;
	}

	public static boolean hasStone(Cube cube) {
		return cube != null && cube.hasWhat == STONE;
	}

	public static boolean hasIce(Cube cube) {
		return cube != null && cube.hasWhat == ICE;
	}

	public static boolean hasLockedObject(Cube cube) {
		return cube != null && cube.hasWhat == LOCKED;
	}

	public static boolean hasBarrier(Cube cube) {
		return hasStone(cube) || hasIce(cube) || hasLockedObject(cube);
	}

	public static int clearRow(int row, int score) {
		for (int col = 0; col < Main.DEPTH; col++) {
			score = clear(getCube(row, col), score);
		}
		return score;
	}

	public static int clearColumn(int col, int score) {
		for (int row = 0; row < Main.DEPTH; row++) {
			score = clear(getCube(row, col), score);
		}
		return score;
	}

	/**
	 * Clears the 3x3 cells around centerCube, the centre included.
	 */
	public static int clearSurroundedCube(Cube centerCube, int score) {
		for (int row = Math.max(0, centerCube.row - 1); row <= Math.min(Main.DEPTH - 1, centerCube.row + 1); row++) {
			for (int col = Math.max(0, centerCube.column - 1); col <= Math.min(Main.DEPTH - 1, centerCube.column + 1); col++) {
				score = clear(getCube(row, col), score);
			}
		}
		return score;
	}

	/**
	 * Clears what a blast reaches in one cell: its object as a match clears it, or its barrier.
	 */
	private static int clear(Cube cube, int score) {
		if (!cube.isVisible())
			return score;
		if (hasObject(cube) || hasLockedObject(cube))
			return CheckSeries.clearObject(cube, score);
		if (hasStone(cube) || hasIce(cube))
			return Barrier.checkBarrier(cube, true, score);
		return score;
	}
}
