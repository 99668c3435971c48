/*
 * Exercises the game screen from a seeded home start. It covers how a level is laid out, swaps
 * that do and do not make runs, shuffling a stuck board, breaking ice, stone and locks, the volume
 * dialog on the panel, winning, running out of moves and leaving with escape. Each test opens a
 * level by number through Harness.openLevel and renders two seconds. It often then replaces the
 * board with Harness.board, so the only runs are the ones it places. Helpers read label texts from
 * the stage and find buttons by their atlas region.
 */
package com.zennonix.view.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Harness;
import com.zennonix.Main;
import com.zennonix.Pref;
import com.zennonix.model.CheckSeries;
import com.zennonix.model.Position;
import com.zennonix.model.barrier.Ice1;
import com.zennonix.model.barrier.Ice2;
import com.zennonix.model.barrier.Lock;
import com.zennonix.model.barrier.Stone1;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Cube;
import com.zennonix.view.dialog.VolumeDialog;
import com.zennonix.view.dialog.WinDialog;
import com.zennonix.view.ui.TargetPanel;

public class GameScreenTest {

	private Main main;

	@Before
	public void startGame() {
		main = Harness.home();
	}

	/**
	 * The two seconds of frames let the level finish opening before its cells are read or
	 * overwritten.
	 */
	private void open(int level) {
		Harness.openLevel(level);
		Harness.render(2);
	}

	/**
	 * Collects the text of every Label under the stage root at any depth, so tests can look up
	 * panel texts.
	 */
	private static Array<String> labels() {
		Array<String> texts = new Array<String>();
		for (Label label : Harness.find(Harness.stage().getRoot(), Label.class))
			texts.add(label.getText().toString());
		return texts;
	}

	@Test
	public void aLevelOpensWithItsGridBarriersAnimalsAndPanel() {
		// Level 13 is expected on a 9 by 9 grid with a hidden corner at (0,0), an empty cell at
		// (8,8), four stones and two animals.
		open(13);
		assertEquals(9, Main.DEPTH);
		assertFalse(Cube.getCube(0, 0).isVisible());
		assertTrue(Cube.hasNothing(Cube.getCube(8, 8)));
		assertEquals(4, Harness.find(GameScreen.objectGroup, Stone1.class).size);
		assertEquals(2, GameScreen.animalArrayList.size());
		assertTrue(Harness.find(GameScreen.matrixGroup.findActor("frameGroup"), Image.class).size > 0);
		int objects = 0;
		for (int row = 0; row < 9; row++)
			for (int col = 0; col < 9; col++)
				objects += Cube.hasObject(Cube.getCube(row, col)) ? 1 : 0;
		// The number of cells holding an object must equal 81 less the ten the expected layout
		// leaves without one.
		assertEquals(81 - 4 - 4 - 2, objects);
		assertTrue(labels().contains("Moves 21", false));
		assertTrue(labels().contains("Score 0 / 656", false));
		assertEquals(1, Harness.target(-3).count);
		Group board = GameScreen.matrixGroup;
		// Turning to landscape is expected to keep the depth of 9 but rebuild the board, so
		// matrixGroup becomes a new group.
		main.orientationChange(Main.LANDSCAPE);
		assertEquals(9, Main.DEPTH);
		assertNotSame(board, GameScreen.matrixGroup);

		// Level 110 is expected with five Ice1, twelve locks and a locked object at (2,5).
		open(110);
		assertEquals(5, Harness.find(GameScreen.objectGroup, Ice1.class).size);
		assertEquals(4 + 8, Harness.find(GameScreen.lockGroup, Lock.class).size);
		assertTrue(Cube.hasLockedObject(Cube.getCube(2, 5)));
		assertEquals(1, Harness.target(-4).count);
		assertEquals(1, Harness.target(-2).count);
	}

	@Test
	public void aSwapThatMakesARunScoresAndRefillsAndOneThatMakesNoneGoesBack() {
		open(0);
		// Three 3s sit at (0,0), (0,1) and (1,2). Dragging (1,2) up to (0,2) completes a run along
		// row 0, which spends a move and scores at least three objects. After three seconds every
		// cell should be refilled.
		Harness.board(new int[] { 0, 0, 3 }, new int[] { 0, 1, 3 }, new int[] { 1, 2, 3 });
		AObject first = Cube.getCube(0, 0).getObject(), second = Cube.getCube(0, 1).getObject();
		AObject third = Cube.getCube(1, 2).getObject();
		Harness.drag(1, 2, 0, 2);
		Harness.render(3);
		assertEquals(19, GameScreen.moves);
		assertTrue(TargetPanel.scorePanel.value >= 3 * AObject.OBJECT_VALUE);
		assertFalse(GameScreen.objectArrayList.contains(first) || GameScreen.objectArrayList.contains(second)
				|| GameScreen.objectArrayList.contains(third));
		for (int row = 0; row < Main.DEPTH; row++)
			for (int col = 0; col < Main.DEPTH; col++)
				assertTrue(Cube.hasObject(Cube.getCube(row, col)));

		// board() alone leaves no swap that makes a run. Swapping (0,4) and (0,5) must therefore
		// put both objects back, spend no move, add no score and give touch input back.
		Harness.board();
		AObject left = Cube.getCube(0, 4).getObject(), right = Cube.getCube(0, 5).getObject();
		int score = TargetPanel.scorePanel.value;
		Harness.drag(0, 4, 0, 5);
		Harness.render(1);
		assertSame(left, Cube.getCube(0, 4).getObject());
		assertSame(right, Cube.getCube(0, 5).getObject());
		assertEquals(19, GameScreen.moves);
		assertEquals(score, TargetPanel.scorePanel.value);
		assertTrue(Constants.isTouch);

		Harness.board(new int[] { 0, 0, 3 }, new int[] { 0, 1, 3 }, new int[] { 1, 2, 3 });
		third = Cube.getCube(1, 2).getObject();
		// The tap selects the object at (1,2). The next touch starts away from every cell and is
		// dragged onto (0,2), which must not move the selected object.
		Harness.tap(third);
		Position to = Harness.centre(Cube.getCube(0, 2));
		// Screen y counts down from the top, so HEIGHT - 10 here is 10 stage units above the
		// bottom edge.
		Harness.stage().touchDown((int) to.x, Harness.HEIGHT - 10, 0, 0);
		Harness.stage().touchDragged((int) to.x, (int) (Harness.HEIGHT - to.y), 0);
		Harness.stage().touchUp((int) to.x, (int) (Harness.HEIGHT - to.y), 0, 0);
		Harness.render(1);
		assertSame(third, Cube.getCube(1, 2).getObject());
		assertEquals(19, GameScreen.moves);
	}

	@Test
	public void aBoardWithNoPossibleSwapIsShuffled() {
		open(0);
		// With no possible swap, resolve is expected to shuffle the board. Two seconds later a
		// swap exists again and touch is enabled.
		Harness.board();
		assertFalse(CheckSeries.hasPossibleMove(CheckSeries.colors()));
		CheckSeries.resolve();
		Harness.render(2);
		assertTrue(CheckSeries.hasPossibleMove(CheckSeries.colors()));
		assertTrue(Constants.isTouch);
	}

	@Test
	public void runsBreakIceAndStoneLayersAndThrowLocks() {
		open(2);
		// Level 2 has a locked object at (0,5). The two cells before it get its colour and (0,6)
		// gets a different one, so the run is exactly (0,3) to (0,5).
		AObject locked = Cube.getCube(0, 5).getObject();
		Harness.board(new int[] { 0, 3, locked.color }, new int[] { 0, 4, locked.color },
				new int[] { 0, 6, (locked.color + 1) % Main.OBJECT_COLOR });
		CheckSeries.resolve();
		// The run leaves the locked object in place; its lock is thrown instead and marked as
		// falling.
		assertTrue(Cube.hasObject(Cube.getCube(0, 5)));
		assertSame(locked, Cube.getCube(0, 5).getObject());
		assertTrue(Lock.getLock(Cube.getCube(0, 5).getPosition()).isFall);

		open(2);
		// A run along row 1 is expected to score one Ice1 value as well, while (2,0) keeps ice as
		// a single Ice2.
		Harness.board(new int[] { 1, 0, 3 }, new int[] { 1, 1, 3 }, new int[] { 1, 2, 3 });
		CheckSeries.resolve();
		assertEquals(3 * AObject.OBJECT_VALUE + Ice1.ICE1_VALUE, TargetPanel.scorePanel.value);
		assertTrue(Cube.hasIce(Cube.getCube(2, 0)));
		assertEquals(1, Harness.find(GameScreen.objectGroup, Ice2.class).size);
		Harness.render(3);
		AObject frozen = null;
		// Finds the object now on (2,0), under the Ice2, so it can be followed once the ice is
		// gone.
		for (AObject object : GameScreen.objectArrayList)
			frozen = object.getCube() == Cube.getCube(2, 0) ? object : frozen;
		Harness.board(new int[] { 1, 0, 3 }, new int[] { 1, 1, 3 }, new int[] { 1, 2, 3 });
		// A second run breaks the Ice2. Within 0.3 s the freed object falls to row 1, within one
		// unit of that cell's y.
		CheckSeries.resolve();
		assertEquals(0, Harness.find(GameScreen.objectGroup, Ice2.class).size);
		Harness.render(0.3f);
		assertEquals(Cube.getCube(1, 0).getPosition().y, frozen.getPosition().y, 1);
		Harness.render(3);

		open(1);
		Harness.board(new int[] { 1, 1, 3 }, new int[] { 1, 2, 3 }, new int[] { 1, 3, 3 });
		// On level 1, a run from (1,1) to (1,3) scores a Stone1 and leaves a stone at (2,1).
		CheckSeries.resolve();
		assertEquals(3 * AObject.OBJECT_VALUE + Stone1.STONE1_VALUE, TargetPanel.scorePanel.value);
		assertTrue(Cube.hasStone(Cube.getCube(2, 1)));
	}

	@Test
	public void thePanelSlidesTheVolumeDialogAndTouchingTheBoardClosesIt() {
		open(0);
		VolumeDialog dialog = Harness.find(Harness.stage().getRoot(), VolumeDialog.class).first();
		float out = dialog.getX();
		// A tap at this point on the panel opens the dialog, sliding it half the width in 1.2 s
		// and setting hasVolumeDialog. A later tap on cell (0,0) closes it.
		Harness.tap(Harness.WIDTH * 0.9f, Harness.HEIGHT * 0.93f);
		Harness.render(1.2f);
		assertEquals(out - Harness.WIDTH * 0.5f, dialog.getX(), 0.5f);
		assertTrue(TargetPanel.hasVolumeDialog);
		Harness.tap(Harness.centre(Cube.getCube(0, 0)).x, Harness.centre(Cube.getCube(0, 0)).y);
		Harness.render(1.2f);
		assertEquals(out, dialog.getX(), 0.5f);
	}

	/**
	 * Matches by identity against the region the game atlas returns for the name, and returns null
	 * when no image on the stage draws it.
	 */
	private Image button(String name) {
		TextureAtlas atlas = GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal());
		for (Image image : Harness.find(Harness.stage().getRoot(), Image.class)) {
			if (((TextureRegionDrawable) image.getDrawable()).getRegion() == atlas.findRegion(name))
				return image;
		}
		return null;
	}

	@Test
	public void reachingTheTargetScoreWinsAndTheDialogReplaysOrGoesOn() {
		open(0);
		Harness.board(new int[] { 1, 0, 3 }, new int[] { 1, 1, 3 }, new int[] { 1, 2, 3 });
		// Ten short of the target, the test expects the run's score to reach it and open the
		// WinDialog.
		TargetPanel.scorePanel.value = GameScreen.targetScore - 10;
		CheckSeries.resolve();
		Harness.render(3);
		assertEquals(1, Harness.find(Harness.stage().getRoot(), WinDialog.class).size);
		// Level 0 is shown as "Level : 01".
		assertTrue(labels().contains("Level : 01", false));
		assertTrue(labels().contains("Your value is " + TargetPanel.scorePanel.value, false));
		Stage stage = Harness.stage();
		// Replay is expected to rebuild the screen with a new stage, keep level 0 and reset the
		// score to 0.
		Harness.tap(button("replay"));
		Harness.render(1.5f);
		assertNotSame(stage, Harness.stage());
		assertEquals(0, GameScreen.level);
		assertEquals(0, TargetPanel.scorePanel.value);

		Harness.render(1);
		Harness.board(new int[] { 1, 0, 3 }, new int[] { 1, 1, 3 }, new int[] { 1, 2, 3 });
		// Starting at the target score, any run wins, and next moves on to level 1 on the same
		// game screen.
		TargetPanel.scorePanel.value = GameScreen.targetScore;
		CheckSeries.resolve();
		Harness.render(3);
		Harness.tap(button("next"));
		Harness.render(1.5f);
		assertEquals(1, GameScreen.level);
		assertSame(Main.gameScreen, main.getScreen());
	}

	@Test
	public void runningOutOfMovesLosesAHeartAndReturnsToTheMap() {
		open(0);
		Harness.board(new int[] { 0, 0, 3 }, new int[] { 0, 1, 3 }, new int[] { 1, 2, 3 });
		// With one move left, the run spends the last move. Setting renewalTime to 30 lets the
		// test see the countdown reset above 110 when a heart is lost. Four hearts remain and the
		// map is shown.
		GameScreen.moves = 1;
		Pref.renewalTime = 30;
		Harness.drag(1, 2, 0, 2);
		Harness.render(5);
		assertEquals(4, Pref.getHeart());
		assertTrue(Pref.getRenewalTime() > 110);
		assertSame(Main.levelScreen, main.getScreen());
	}

	@Test
	public void escapeReturnsToTheMap() {
		open(0);
		// Escape on the game screen goes back to the level map.
		Harness.stage().keyDown(Keys.ESCAPE);
		assertSame(Main.levelScreen, main.getScreen());
	}
}
