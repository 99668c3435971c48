/*
 * Builds and runs one level. show stacks the board layers under matrixGroup, fills the grid,
 * places the barriers and animals, loads the moves, target score and fruits from LevelData, and
 * puts a full-screen PlayListener actor and the TargetPanel over the board. The static groups and
 * lists are shared with the model classes, so show must run before any of them is used. render
 * scores a cleared line chain when PlayListener raises isCheckAnim, then acts and draws the stage.
 * checkEnd shows the win dialog or takes a heart and returns to the level screen.
 */
package com.zennonix.view.screen;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.Pref;
import com.zennonix.Resource;
import com.zennonix.SoundManager;
import com.zennonix.model.Border;
import com.zennonix.model.CheckSeries;
import com.zennonix.model.GroupBuilder;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.LevelData;
import com.zennonix.model.PlayListener;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.model.barrier.Ice1;
import com.zennonix.model.barrier.Lock;
import com.zennonix.model.barrier.Stone1;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Animal;
import com.zennonix.model.widget.Cube;
import com.zennonix.model.widget.TargetObject;
import com.zennonix.view.dialog.WinDialog;
import com.zennonix.view.ui.TargetPanel;

/**
 * The game: the board of the current level, the panel and the end of the level.
 */
public class GameScreen extends AbstractScreen {

	private static final String TAG = GameScreen.class.getSimpleName();
	/**
	 * The level being played, 0-based.
	 */
	public static int level;
	public static float angle = 0;
	public static Size size;
	public static int moves, targetScore;
	/**
	 * Children draw in the order they are added, so cubes lie under the frame, then objects, locks
	 * and animations.
	 */
	public static Group matrixGroup, cubeGroup, objectGroup, lockGroup, animGroup, topMatrixGroup;
	public static ArrayList<AObject> selectionList = new ArrayList<AObject>();
	public static ArrayList<AObject> objectArrayList = new ArrayList<AObject>();
	public static ArrayList<Animal> animalArrayList = new ArrayList<Animal>();
	public static ArrayList<TargetObject> targetObject = new ArrayList<TargetObject>();
	/**
	 * Set by PlayListener when a line-mode chain has been cleared.
	 */
	public static boolean isCheckAnim;
	private static Stage stage;

	public GameScreen(Main game) {
		super(game);
	}

	@Override
	public void show() {
		Main.googleServices.showTopAd(false);
		Main.googleServices.showBottomAd(false);
		Main.setStructure(level);
		stage = newStage(stage, Main.levelScreen);
		final float w = stage.getWidth();
		final float h = stage.getHeight();
		// Backgrounds cycle by level: with 3 backgrounds, level 7 uses index 1.
		ImageBuilder.makeImage(stage.getRoot(), getTextureAtlas(Constants.Pack.GAME.ordinal())
				.findRegion(Resource.GAME_PLAY_BG[level % Resource.GAME_PLAY_BG.length]), Size.makeSize(w, h),
				Position.makePoint(w / 2, h / 2));

		size = Size.makeSize(Main.cellSide, Main.cellSide);
		float side = Main.cellSide * Main.DEPTH;
		// Every board layer starts at (0, 0) inside matrixGroup, so a cell position means the same
		// point in each of them.
		matrixGroup = GroupBuilder.makeGroup(stage, Main.startX, Main.startY, side, side, "matrixGroup");
		cubeGroup = GroupBuilder.makeGroup(matrixGroup, 0, 0, side, side, "cubeGroup");
		Group frameGroup = GroupBuilder.makeGroup(matrixGroup, 0, 0, side, side, "frameGroup");
		objectGroup = GroupBuilder.makeGroup(matrixGroup, 0, 0, side, side, "objectGroup");
		lockGroup = GroupBuilder.makeGroup(matrixGroup, 0, 0, side, side, "lockGroup");
		animGroup = GroupBuilder.makeGroup(matrixGroup, 0, 0, side, side, "animGroup");
		// Added straight to the stage with touch disabled; the toFront call below lifts it over
		// the panel without letting it take taps.
		topMatrixGroup = GroupBuilder.makeGroup(stage, Main.startX, Main.startY, side, side, "topMatrixGroup");
		topMatrixGroup.setTouchable(Touchable.disabled);
		// These lists are static and outlive a level, so they are emptied before the new board is
		// built.
		selectionList.clear();
		objectArrayList.clear();
		animalArrayList.clear();
		isCheckAnim = false;

		Cube.createCubes(level, cubeGroup);
		Border.createBorder(frameGroup);
		// fillObjects reads cube visibility, so it must follow createCubes; the objects are placed
		// before the stones, ice and locks.
		fillObjects();
		Stone1.createStone(level, objectGroup);
		Ice1.createIce(level, objectGroup);
		Lock.createLock(level, lockGroup);
		Animal.createAnimal(level, objectGroup);

		moves = LevelData.moves.get(level);
		targetScore = LevelData.targetScore.get(level);
		// A fresh Array is built, so changes to CheckSeries.fruits leave LevelData untouched.
		CheckSeries.fruits = new Array<Integer>(LevelData.fruits[level]);
		CheckSeries.isMoveSpent = false;
		PlayListener.firstObject = null;

		// Added after the board, it is hit before the board actors and takes touches anywhere; the
		// panel, added later still, is hit before it.
		Actor touchArea = new Actor();
		touchArea.setBounds(0, 0, w, h);
		touchArea.addListener(new PlayListener());
		stage.addActor(touchArea);
		new TargetPanel(stage.getRoot(), w, h);
		topMatrixGroup.toFront();
		CheckSeries.resolve();
	}

	/**
	 * An object in every visible cell, in colours that make no run yet.
	 */
	private static void fillObjects() {
		int[][] colors = new int[Main.DEPTH][Main.DEPTH];
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++) {
				Cube cube = Cube.getCube(row, col);
				// Hidden cells stay at -1 and so break any run passing through them.
				colors[row][col] = -1;
				if (!cube.isVisible())
					continue;
				int color;
				// A colour is drawn again while it would make three in a row with the two cells to
				// the left or the two below; if the left two are both 2, then 2 is rejected. At
				// most two colours are ever rejected, so at least three colours are needed for the
				// loop to end.
				do {
					color = Main.random.nextInt(Main.OBJECT_COLOR);
				} while ((col >= 2 && colors[row][col - 1] == color && colors[row][col - 2] == color)
						|| (row >= 2 && colors[row - 1][col] == color && colors[row - 2][col] == color));
				colors[row][col] = color;
				objectArrayList.add(AObject.make(objectGroup, size, cube.getPosition(), color, AObject.TYPE_COMMON, 1f));
			}
		}
	}

	public static void spendMove() {
		moves--;
		CheckSeries.isMoveSpent = true;
	}

	/**
	 * Called when the board has settled: the level is won when the score reaches the target score
	 * and every target is met, and lost when the moves have run out first.
	 * @return true when the level has ended
	 */
	public static boolean checkEnd() {
		// A level without targets is won on score alone.
		boolean isTargetMet = TargetPanel.scorePanel.value >= targetScore;
		for (TargetObject target : targetObject)
			isTargetMet &= target.isDone();
		if (isTargetMet) {
			SoundManager.playSound(SoundManager.WIN_SOUND);
			float w = stage.getWidth(), h = stage.getHeight();
			WinDialog.makeWinDialog(stage.getRoot(), Size.makeSize(w * 0.8f, h * 0.5f), Position.makePoint(w / 2, h / 2));
			return true;
		}
		// Loss is checked only after the win test fails, so meeting the targets on the last move
		// still wins.
		if (moves <= 0) {
			SoundManager.playSound(SoundManager.LOST_SOUND);
			int heart = Pref.getHeart();
			// When the stock was full, resetTime runs before the first heart is taken; a count of
			// 0 is never decreased.
			if (heart == 5)
				AbstractScreen.resetTime();
			if (heart > 0)
				Pref.setHeart(heart - 1);
			// The return to the level screen waits one second, run as a stage action.
			stage.addAction(Actions.sequence(Actions.delay(1f), Actions.run(new Runnable() {
				@Override
				public void run() {
					GameManager.game.setScreen(Main.levelScreen);
				}
			})));
			return true;
		}
		return false;
	}

	/**
	 * Opens the given level (the win dialog's retry and next).
	 */
	public static void levelDialogAction(int level) {
		GameScreen.level = level;
		GameManager.game.setScreen(Main.gameScreen);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		if (isCheckAnim) {
			// Cleared before scoring, so one chain is scored only once.
			isCheckAnim = false;
			scoreLine();
		}
		stage.act();
		stage.draw();
	}

	/**
	 * A line-mode chain has been cleared: its cells score, a move is spent and the board refills.
	 */
	private static void scoreLine() {
		// Every visible cell holding nothing at this moment scores; 4 such cells add 4 *
		// OBJECT_VALUE.
		int cleared = 0;
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++) {
				Cube cube = Cube.getCube(row, col);
				if (cube.isVisible() && Cube.hasNothing(cube))
					cleared++;
			}
		}
		TargetPanel.scorePanel.value += cleared * AObject.OBJECT_VALUE;
		spendMove();
		Constants.isTouch = false;
		CheckSeries.schedule(CheckSeries.fallAndRefill());
	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera on the new viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// A failure here is logged, not thrown.
		try {
			stage.dispose();
		} catch (Exception e) {
			Gdx.app.log(TAG, "Exception in dispose method", e);
		}
	}
}
