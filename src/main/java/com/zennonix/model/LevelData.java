package com.zennonix.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.zennonix.Main;

/**
 * The data of every level, read from data/levels.txt: one line a level, fields split by '|':
 * grid size, moves, target score, mode, then cell lists (row*DEPTH+col, split by ',') of hidden
 * cells, stones, ice, locks, spiders (bottom-left cell of the 4x3 block), animal sources, their sinks,
 * the animal types (-1, -2, -3) and the fruits (object types 10 to 12) that drop in.
 */
public class LevelData {

	public static final String FILE = "data/levels.txt";
	public static Array<Integer> DEPTH, moves, targetScore;
	public static Array<Main.Mode> mode;
	public static Array<Integer>[] hidden, arrayStone, arrayIce, arrayLock, spiderPosition, sourceAnimal,
			sinkAnimal, animalType, fruits;

	static {
		load(Gdx.files.internal(FILE));
	}

	@SuppressWarnings("unchecked")
	private static void load(FileHandle file) {
		Array<String> lines = new Array<String>();
		for (String line : file.readString().split("\n")) {
			if (line.trim().length() > 0 && !line.startsWith("#"))
				lines.add(line.trim());
		}
		DEPTH = new Array<Integer>();
		moves = new Array<Integer>();
		targetScore = new Array<Integer>();
		mode = new Array<Main.Mode>();
		Array<Integer>[][] lists = new Array[9][lines.size];
		for (int level = 0; level < lines.size; level++) {
			String[] field = lines.get(level).split("\\|", -1);
			DEPTH.add(Integer.valueOf(field[0]));
			moves.add(Integer.valueOf(field[1]));
			targetScore.add(Integer.valueOf(field[2]));
			mode.add(Main.Mode.valueOf(field[3]));
			for (int i = 0; i < lists.length; i++) {
				lists[i][level] = new Array<Integer>();
				for (String cell : field[4 + i].split(",")) {
					if (cell.length() > 0)
						lists[i][level].add(Integer.valueOf(cell));
				}
			}
		}
		hidden = lists[0];
		arrayStone = lists[1];
		arrayIce = lists[2];
		arrayLock = lists[3];
		spiderPosition = lists[4];
		sourceAnimal = lists[5];
		sinkAnimal = lists[6];
		animalType = lists[7];
		fruits = lists[8];
	}

	public static void setLevelData(int level) {
		Main.GAME_MODE = mode.get(level);
	}
}
