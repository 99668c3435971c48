package com.zennonix.model;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.zennonix.Constants;
import com.zennonix.Main;
import com.zennonix.SoundManager;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Animal;
import com.zennonix.model.widget.Cube;
import com.zennonix.model.widget.TargetObject;
import com.zennonix.view.screen.GameScreen;
import com.zennonix.view.ui.TargetPanel;

/**
 * Resolves the board: clears runs of three or more, leaves the specials they make, lets objects
 * fall and new ones drop in, and repeats until nothing matches. Then the animals step, the end of
 * the level is checked and a board with no possible swap is shuffled.
 */
public class CheckSeries {

	private static final String TAG = CheckSeries.class.getSimpleName();
	/**
	 * Seconds an object takes to fall one cell.
	 */
	public static final float FALL_TIME = 0.1f;
	public static final float STEP_TIME = 0.3f;
	private static final float WAIT = 0.05f;
	private static final int NONE = -1, KING = -2;

	/**
	 * The two cells of the last swap; a special that its run makes is left on one of them.
	 */
	public static Cube[] swapCells = new Cube[0];
	/**
	 * Set by a spent move; the animals step once the board has settled.
	 */
	public static boolean isMoveSpent;
	/**
	 * The fruits (object types 10 to 12) still to drop in, one at a time.
	 */
	public static Array<Integer> fruits = new Array<Integer>();
	private static final ObjectPool objectPool = new ObjectPool(Main.DEPTH * Main.DEPTH);

	private static final Runnable RESOLVE = new Runnable() {
		@Override
		public void run() {
			resolve();
		}
	};

	public static void resolve() {
		try {
			if (bucketFruits() | clearMatches()) {
				schedule(fallAndRefill());
				return;
			}
			swapCells = new Cube[0];
			if (isMoveSpent) {
				isMoveSpent = false;
				float time = moveAnimals();
				if (time > 0) {
					schedule(time);
					return;
				}
			}
			if (GameScreen.checkEnd())
				return;
			if (!hasPossibleMove(colors())) {
				SoundManager.playSound(SoundManager.SHUFFLE_SOUND);
				schedule(shuffle());
				return;
			}
		} catch (Exception e) {
			Gdx.app.log(TAG, "Exception in resolve method", e);
		}
		Constants.isTouch = true;
		PlayListener.isGet = true;
	}

	/**
	 * Resolves again once what moves now has come to rest.
	 */
	public static void schedule(float delay) {
		later(delay, RESOLVE);
	}

	/**
	 * Runs the runnable once what moves for delay seconds has come to rest.
	 */
	public static void later(float delay, Runnable runnable) {
		GameScreen.matrixGroup.addAction(Actions.sequence(Actions.delay(delay + WAIT), Actions.run(runnable)));
	}

	public static boolean hasMatch() {
		return findRuns(colors()).size > 0;
	}

	/**
	 * The colour of the matchable object (free or locked) in each cell, KING for a king, NONE
	 * elsewhere.
	 */
	public static int[][] colors() {
		int[][] grid = new int[Main.DEPTH][Main.DEPTH];
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++) {
				Cube cube = Cube.getCube(row, col);
				AObject object = null;
				if (cube.isVisible() && (Cube.hasObject(cube) || Cube.hasLockedObject(cube)))
					object = cube.getObject();
				grid[row][col] = colorOf(object);
			}
		}
		return grid;
	}

	private static int colorOf(AObject object) {
		if (object == null || object.type > AObject.TYPE_KING)
			return NONE;
		return object.type == AObject.TYPE_KING ? KING : object.color;
	}

	/**
	 * Runs of three or more of one colour, each {line, first, length, 1 for a row or 0 for a
	 * column}: a row run lies on row line from column first, a column run on column line from row
	 * first.
	 */
	public static Array<int[]> findRuns(int[][] grid) {
		Array<int[]> runs = new Array<int[]>();
		for (int horizontal = 1; horizontal >= 0; horizontal--) {
			for (int line = 0; line < Main.DEPTH; line++) {
				int first = 0;
				for (int i = 1; i <= Main.DEPTH; i++) {
					int color = color(grid, horizontal, line, first);
					if (i == Main.DEPTH || color(grid, horizontal, line, i) != color) {
						if (color >= 0 && i - first >= 3)
							runs.add(new int[] { line, first, i - first, horizontal });
						first = i;
					}
				}
			}
		}
		return runs;
	}

	private static int color(int[][] grid, int horizontal, int line, int i) {
		return horizontal == 1 ? grid[line][i] : grid[i][line];
	}

	private static int row(int[] run, int k) {
		return run[3] == 1 ? run[0] : run[1] + k;
	}

	private static int column(int[] run, int k) {
		return run[3] == 1 ? run[1] + k : run[0];
	}

	/**
	 * The specials that the runs leave, each {row, column, colour, type}: a king for five or more, a
	 * bomb where a row and a column run cross, a striped object for four.
	 */
	public static Array<int[]> specials(int[][] grid, Array<int[]> runs) {
		Array<int[]> specials = new Array<int[]>();
		boolean[] used = new boolean[runs.size];
		for (int i = 0; i < runs.size; i++) {
			if (used[i])
				continue;
			int[] run = runs.get(i);
			int[] cell = pivot(run);
			int type = -1;
			if (run[2] >= 5) {
				type = AObject.TYPE_KING;
			} else {
				for (int j = i + 1; j < runs.size && type < 0; j++) {
					int[] other = runs.get(j);
					if (!used[j] && other[3] != run[3]) {
						int[] h = run[3] == 1 ? run : other, v = run[3] == 1 ? other : run;
						if (h[1] <= v[0] && v[0] < h[1] + h[2] && v[1] <= h[0] && h[0] < v[1] + v[2]) {
							used[j] = true;
							type = AObject.TYPE_BOMB;
							cell = new int[] { h[0], v[0] };
						}
					}
				}
				if (type < 0 && run[2] == 4)
					type = run[3] == 1 ? AObject.TYPE_HORIZON : AObject.TYPE_VERTICAL;
			}
			if (type >= 0)
				specials.add(new int[] { cell[0], cell[1], grid[cell[0]][cell[1]], type });
		}
		return specials;
	}

	/**
	 * The cell of the run where its special is left: a swapped cell if one lies in it, else its
	 * middle.
	 */
	private static int[] pivot(int[] run) {
		for (Cube cube : swapCells) {
			for (int k = 0; k < run[2]; k++) {
				if (cube.row == row(run, k) && cube.column == column(run, k))
					return new int[] { cube.row, cube.column };
			}
		}
		return new int[] { row(run, run[2] / 2), column(run, run[2] / 2) };
	}

	private static boolean clearMatches() {
		int[][] grid = colors();
		Array<int[]> runs = findRuns(grid);
		if (runs.size == 0)
			return false;
		boolean[][] matched = new boolean[Main.DEPTH][Main.DEPTH];
		for (int[] run : runs) {
			for (int k = 0; k < run[2]; k++)
				matched[row(run, k)][column(run, k)] = true;
		}
		Array<int[]> specials = specials(grid, runs);
		int score = 0;
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++) {
				if (matched[row][col])
					score = clearObject(Cube.getCube(row, col), score);
			}
		}
		for (int[] special : specials) {
			Cube cube = Cube.getCube(special[0], special[1]);
			if (Cube.hasNothing(cube)) {
				GameScreen.objectArrayList.add(AObject.make(GameScreen.objectGroup, GameScreen.size,
						cube.getPosition(), special[2], special[3], 1f));
				SoundManager.playSound(SoundManager.SPECIAL_ARRIVAL_SOUND);
			}
		}
		TargetPanel.scorePanel.value += score;
		return true;
	}

	/**
	 * Clears the object of a cell as a match does: its points, its effect, its lock and the
	 * barriers beside it. A locked object only loses its lock; a striped or bomb object fires its
	 * blast. Fruits stay.
	 */
	public static int clearObject(Cube cube, int score) {
		AObject object = cube.getObject();
		if (object == null || object.isRetrievedForBlast || object.type >= AObject.TYPE_SPECIAL)
			return score;
		boolean isLocked = Cube.hasLockedObject(cube);
		score += AObject.OBJECT_VALUE;
		AnimationBuilder.getAnimation(GameScreen.animGroup, 0, cube.getPosition(), 0, 0);
		score = Barrier.checkBarrier(cube, true, score);
		score = Barrier.checkSurroundedBarrier(cube, score);
		if (isLocked)
			return score;
		if (object.type == AObject.TYPE_HORIZON)
			score += Blast.rowBlast(cube);
		else if (object.type == AObject.TYPE_VERTICAL)
			score += Blast.columnBlast(cube);
		else if (object.type == AObject.TYPE_BOMB)
			score += Blast.boomBlast(cube);
		if (cube.getObject() == object)
			AObject.remove(cube.row, cube.column);
		return score;
	}

	/**
	 * A king swapped with an object: every object of that colour goes, and the king with them.
	 */
	public static void clearColor(AObject king, int color) {
		Cube kingCube = king.getCube();
		int[][] grid = colors();
		int score = 0;
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++) {
				if (grid[row][col] == color)
					score = clearObject(Cube.getCube(row, col), score);
			}
		}
		score = clearObject(kingCube, score);
		TargetPanel.scorePanel.value += score;
	}

	/**
	 * Objects fall down their columns into empty cells, past hidden cells but not through
	 * barriers, animals or sinks; new objects drop into the cells still empty.
	 * @return seconds until all have landed
	 */
	public static float fallAndRefill() {
		AObject[][] objects = new AObject[Main.DEPTH][Main.DEPTH];
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++) {
				Cube cube = Cube.getCube(row, col);
				if (cube.isVisible() && Cube.hasObject(cube))
					objects[row][col] = cube.getObject();
			}
		}
		float time = 0;
		for (int col = 0; col < Main.DEPTH; col++) {
			int dropped = 0;
			for (int row = 0; row < Main.DEPTH; row++) {
				Cube cube = Cube.getCube(row, col);
				if (!cube.isVisible() || !Cube.hasNothing(cube))
					continue;
				AObject object = null;
				for (int above = row + 1; above < Main.DEPTH && object == null; above++) {
					Cube upper = Cube.getCube(above, col);
					if (!upper.isVisible() || Cube.hasNothing(upper))
						continue;
					if (!Cube.hasObject(upper) || objects[above][col] == null)
						break;
					object = objects[above][col];
					objects[above][col] = null;
					upper.hasWhat = Cube.NOTHING;
					cube.hasWhat = Cube.OBJECT;
				}
				if (object == null) {
					object = newObject(cube);
					object.moveBy(0, (Main.DEPTH + dropped - row) * Main.cellSide);
					dropped++;
				}
				time = Math.max(time, move(object, cube, FALL_TIME * (object.getY() - cube.getY()) / Main.cellSide));
			}
		}
		return time;
	}

	private static AObject newObject(Cube cube) {
		ObjectPool.origin = cube.getPosition();
		ObjectPool.type = AObject.TYPE_COMMON;
		if (fruits.size > 0 && !hasFruit())
			ObjectPool.type = fruits.removeIndex(0);
		AObject object = objectPool.obtain();
		GameScreen.objectArrayList.add(object);
		return object;
	}

	private static boolean hasFruit() {
		for (AObject object : GameScreen.objectArrayList) {
			if (object.type >= AObject.TYPE_SPECIAL)
				return true;
		}
		return false;
	}

	/**
	 * Moves an object onto a cell.
	 * @return the duration
	 */
	public static float move(AObject object, Cube cube, float duration) {
		Position position = cube.getPosition();
		object.addAction(Actions.moveTo(position.x - object.getOriginX(), position.y - object.getOriginY(), duration));
		return duration;
	}

	/**
	 * A fruit on the lowest visible cell of its column leaves for its target.
	 */
	private static boolean bucketFruits() {
		boolean found = false;
		for (int col = 0; col < Main.DEPTH; col++) {
			for (int row = 0; row < Main.DEPTH; row++) {
				Cube cube = Cube.getCube(row, col);
				if (!cube.isVisible())
					continue;
				AObject object = Cube.hasObject(cube) ? cube.getObject() : null;
				if (object != null && object.type >= AObject.TYPE_SPECIAL) {
					AObject.removeFromObjectGroup(row, col);
					found = true;
				}
				break;
			}
		}
		return found;
	}

	/**
	 * The object flies to the target of its type, which counts it on arrival.
	 */
	public static void objectMoveOnBucket(final AObject object) {
		object.setTouchable(Touchable.disabled);
		GameScreen.topMatrixGroup.addActor(object);
		for (final TargetObject targetObject : GameScreen.targetObject) {
			if (targetObject.type == object.type) {
				targetObject.currentCount++;
				Position from = object.getPosition();
				Position to = targetObject.getPosition();
				Bezier<Vector2> bezier = new Bezier<Vector2>(new Vector2(0, 0),
						new Vector2(-Main.cellSide * 2, Main.cellSide * 2), new Vector2(to.x - from.x, to.y - from.y));
				float duration = 0.2f * bezier.approxLength(100) / Main.cellSide;
				object.addAction(Actions.sequence(MoveAlongAction.obtain(bezier, duration), Actions.run(new Runnable() {
					@Override
					public void run() {
						object.remove();
						targetObject.isUpdate = true;
						SoundManager.playSound(SoundManager.OBJECT_IN_BUCKET);
					}
				})));
				return;
			}
		}
		object.remove();
	}

	/**
	 * Each animal steps one cell toward its sink, trading places with the object there; a barrier
	 * or another animal holds it. On its sink both leave and its target counts one.
	 * @return seconds until the board has settled, 0 if nothing moved
	 */
	private static float moveAnimals() {
		float time = 0;
		boolean isEmptied = false;
		for (Animal animal : new ArrayList<Animal>(GameScreen.animalArrayList)) {
			Animal sink = sinkOf(animal);
			if (sink == null)
				continue;
			int row = animal.row, col = animal.column;
			if (animal.type != Animal.V_ANIMAL && col != sink.column)
				col += Integer.signum(sink.column - col);
			else if (animal.type != Animal.H_ANIMAL)
				row += Integer.signum(sink.row - row);
			if (row == animal.row && col == animal.column)
				continue;
			Cube here = Cube.getCube(animal.row, animal.column);
			Cube next = Cube.getCube(row, col);
			if (next == sink.getCube()) {
				arrive(animal, sink);
				here.hasWhat = Cube.NOTHING;
				next.hasWhat = Cube.NOTHING;
				isEmptied = true;
				continue;
			}
			if (!next.isVisible() || !(Cube.hasObject(next) || Cube.hasNothing(next)))
				continue;
			AObject object = next.getObject();
			if (object != null) {
				move(object, here, STEP_TIME);
				here.hasWhat = Cube.OBJECT;
			} else {
				here.hasWhat = Cube.NOTHING;
				isEmptied = true;
			}
			next.hasWhat = Cube.ANIMAL;
			Position position = next.getPosition();
			animal.addAction(Actions.moveTo(position.x - animal.getOriginX(), position.y - animal.getOriginY(), STEP_TIME));
			animal.row = row;
			animal.column = col;
			time = STEP_TIME;
		}
		if (isEmptied)
			time = Math.max(time, fallAndRefill());
		return time;
	}

	/**
	 * The nearest sink of the animal's kind; null for a sink.
	 */
	private static Animal sinkOf(Animal animal) {
		Animal sink = null;
		for (Animal other : GameScreen.animalArrayList) {
			if (other.type == animal.type - 10 && (sink == null
					|| distance(animal, other) < distance(animal, sink)))
				sink = other;
		}
		return sink;
	}

	private static int distance(Animal a, Animal b) {
		return Math.abs(a.row - b.row) + Math.abs(a.column - b.column);
	}

	private static void arrive(Animal animal, Animal sink) {
		GameScreen.animalArrayList.remove(animal);
		GameScreen.animalArrayList.remove(sink);
		animal.setTouchable(Touchable.disabled);
		sink.setTouchable(Touchable.disabled);
		animal.addAction(Actions.sequence(Actions.fadeOut(STEP_TIME), Actions.removeActor()));
		sink.addAction(Actions.sequence(Actions.fadeOut(STEP_TIME), Actions.removeActor()));
		for (TargetObject targetObject : GameScreen.targetObject) {
			if (targetObject.type == animal.type) {
				targetObject.currentCount++;
				targetObject.isUpdate = true;
			}
		}
		SoundManager.playSound(SoundManager.OBJECT_IN_BUCKET);
	}

	/**
	 * Where no swap could make a match: a swap of two free neighbours that makes a run, or a king
	 * beside an object.
	 */
	public static boolean hasPossibleMove(int[][] grid) {
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++) {
				if (!isFree(row, col))
					continue;
				for (int[] next : new int[][] { { row, col + 1 }, { row + 1, col } }) {
					if (next[0] >= Main.DEPTH || next[1] >= Main.DEPTH || !isFree(next[0], next[1]))
						continue;
					int a = grid[row][col], b = grid[next[0]][next[1]];
					if ((a == KING && b >= 0) || (b == KING && a >= 0))
						return true;
					grid[row][col] = b;
					grid[next[0]][next[1]] = a;
					boolean found = findRuns(grid).size > 0;
					grid[row][col] = a;
					grid[next[0]][next[1]] = b;
					if (found)
						return true;
				}
			}
		}
		return false;
	}

	private static boolean isFree(int row, int col) {
		Cube cube = Cube.getCube(row, col);
		return cube.isVisible() && Cube.hasObject(cube);
	}

	/**
	 * Shuffles the free objects among their cells until a swap could match again.
	 * @return seconds until they have landed
	 */
	private static float shuffle() {
		Array<Cube> cells = new Array<Cube>();
		Array<AObject> objects = new Array<AObject>();
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++) {
				AObject object = isFree(row, col) ? Cube.getCube(row, col).getObject() : null;
				if (object != null) {
					cells.add(Cube.getCube(row, col));
					objects.add(object);
				}
			}
		}
		int[][] grid = colors();
		for (int tries = 0; tries < 20; tries++) {
			objects.shuffle();
			for (int i = 0; i < cells.size; i++)
				grid[cells.get(i).row][cells.get(i).column] = colorOf(objects.get(i));
			if (hasPossibleMove(grid))
				break;
		}
		for (int i = 0; i < cells.size; i++)
			move(objects.get(i), cells.get(i), STEP_TIME);
		return STEP_TIME;
	}
}
