/*
 * Plays levels with special objects on a seeded game started from home, and checks how each
 * special behaves. The cases are a stripe left by a swap, a king swapped with an object, a fruit
 * reaching the bottom row, an animal that steps after each move, a spider freed by breaking its
 * eight arm cells, and a line of three drawn in line mode. Boards are set with Harness.board so
 * that the only runs are the ones the test builds. Moves, scores and targets are read from static
 * fields after rendering.
 */
package com.zennonix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.Harness;
import com.zennonix.Main;
import com.zennonix.model.barrier.Lock;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Animal;
import com.zennonix.model.widget.Cube;
import com.zennonix.view.screen.GameScreen;
import com.zennonix.view.ui.TargetPanel;

public class SpecialsTest {

	@Before
	public void startGame() {
		Harness.home();
	}

	/**
	 * Two seconds of frames let the level's opening settle before the board is read or
	 * overwritten.
	 */
	private static void open(int level) {
		Harness.openLevel(level);
		Harness.render(2);
	}

	@Test
	public void aSwappedRunOfFourLeavesAStripedObjectOnTheSwappedCell() {
		open(0);
		// Dragging (0,2) down to (1,2) completes four 3s along row 1, columns 0 to 3.
		Harness.board(new int[] { 1, 0, 3 }, new int[] { 1, 1, 3 }, new int[] { 0, 2, 3 }, new int[] { 1, 3, 3 });
		Harness.drag(0, 2, 1, 2);
		Harness.render(0.3f);
		AObject striped = Cube.getCube(1, 2).getObject();
		assertEquals(AObject.TYPE_HORIZON, striped.type);
		assertEquals(3, striped.color);
	}

	@Test
	public void aKingSwappedWithAnObjectClearsItsColour() {
		open(0);
		Harness.board(new int[] { 0, 0, 0, AObject.TYPE_KING });
		ArrayList<AObject> ones = new ArrayList<AObject>();
		for (AObject object : GameScreen.objectArrayList)
			if (object.color == 1)
				ones.add(object);
		// In board()'s pattern (0,1) gets colour 1. Swapping the king at (0,0) with it should
		// clear every colour-1 object gathered above, scoring one object value for each of them
		// plus the king.
		AObject king = Cube.getCube(0, 0).getObject();
		Harness.drag(0, 0, 0, 1);
		Harness.render(0.3f);
		assertEquals(19, GameScreen.moves);
		assertFalse(GameScreen.objectArrayList.contains(king));
		for (AObject object : ones)
			assertFalse(GameScreen.objectArrayList.contains(object));
		assertEquals((ones.size() + 1) * AObject.OBJECT_VALUE, TargetPanel.scorePanel.value);
	}

	@Test
	public void aFruitOnTheBottomRowFliesIntoItsTarget() {
		open(3);
		Harness.board();
		// put returns the new object, so the test can follow it after it moves to topMatrixGroup.
		AObject fruit = Harness.put(0, 2, 0, AObject.TYPE_SPECIAL);
		CheckSeries.resolve();
		assertEquals(1, Harness.target(AObject.TYPE_SPECIAL).currentCount);
		assertSame(GameScreen.topMatrixGroup, fruit.getParent());
		// Scene2d draws a group's children in order, so being the root's last child puts the
		// flying fruit above everything else.
		assertSame(GameScreen.topMatrixGroup, Harness.stage().getRoot().getChildren().peek());
		Harness.render(4);
		// After four seconds the fruit has left the stage and a new fruit has dropped onto the
		// board.
		assertNull(fruit.getParent());
		boolean isDropped = false;
		for (AObject object : GameScreen.objectArrayList)
			isDropped |= object.type == AObject.TYPE_SPECIAL;
		assertTrue(isDropped);
	}

	@Test
	public void anAnimalStepsAfterEachMoveAndLeavesWithItsSink() {
		open(4);
		Animal animal = GameScreen.animalArrayList.get(0);
		assertEquals(1, animal.column);
		for (int move = 1; move <= 5; move++) {
			// Setting isMoveSpent before each resolve stands for a finished move without a swap.
			// The animal is expected to step from column 1 to 2 after the first move, refilling
			// (4,1), and to have left after the fifth.
			CheckSeries.isMoveSpent = true;
			CheckSeries.resolve();
			Harness.render(1.5f);
			if (move == 1) {
				assertEquals(2, animal.column);
				assertTrue(Cube.hasObject(Cube.getCube(4, 1)));
			}
		}
		assertTrue(GameScreen.animalArrayList.isEmpty());
		assertEquals(1, Harness.target(Animal.H_ANIMAL).currentCount);
		assertTrue(Cube.hasObject(Cube.getCube(4, 6)));
	}

	@Test
	public void throwingTheEightArmsFreesTheSpider() {
		// Level 84 has a spider whose eight arms sit on rows 1 to 4 of columns 4 and 6. Breaking
		// each arm cell with checkBarrier frees the spider before any frame runs: the target
		// counts it, (3,5) holds an object, and all eight locks are still there.
		open(84);
		Image body = GameScreen.topMatrixGroup.findActor("spiderBody");
		int[][] arms = { { 1, 4 }, { 2, 4 }, { 3, 4 }, { 4, 4 }, { 1, 6 }, { 2, 6 }, { 3, 6 }, { 4, 6 } };
		for (int[] arm : arms)
			Barrier.checkBarrier(Cube.getCube(arm[0], arm[1]), true, 0);
		assertEquals(1, Harness.target(Animal.SPIDER).currentCount);
		assertTrue(Cube.hasObject(Cube.getCube(3, 5)));
		assertEquals(8, Harness.find(GameScreen.lockGroup, Lock.class).size);
		// Five seconds let the release finish, which removes the body image and every lock.
		Harness.render(5);
		assertNull(body.getParent());
		assertEquals(0, Harness.find(GameScreen.lockGroup, Lock.class).size);
	}

	@Test
	public void aLineOfThreeDraggedAndReleasedClearsAndRefills() {
		open(5);
		// Level 5 plays in line mode, where a path is dragged across cells and released instead of
		// swapped.
		assertEquals(Main.Mode.LINE, Main.GAME_MODE);
		Harness.board(new int[] { 1, 1, 3 }, new int[] { 1, 2, 3 }, new int[] { 1, 3, 3 }, new int[] { 1, 4, 3 },
				new int[] { 2, 5, 3 });
		AObject first = Cube.getCube(1, 1).getObject(), third = Cube.getCube(1, 3).getObject();
		AObject steppedBack = Cube.getCube(1, 4).getObject(), apart = Cube.getCube(2, 5).getObject();
		Position at = Harness.centre(Cube.getCube(1, 1));
		Harness.stage().touchDown((int) at.x, (int) (Harness.HEIGHT - at.y), 0, 0);
		// The finger goes back from (1,4) to (1,3), dropping (1,4) from the line, then moves on to
		// (1,5) and (2,5). On release, before any frame, (1,1) and (1,3) are cleared, while the
		// stepped-back and apart objects stay.
		int[][] path = { { 1, 2 }, { 1, 3 }, { 1, 4 }, { 1, 3 }, { 1, 5 }, { 2, 5 } };
		for (int[] cell : path) {
			at = Harness.centre(Cube.getCube(cell[0], cell[1]));
			Harness.stage().touchDragged((int) at.x, (int) (Harness.HEIGHT - at.y), 0);
		}
		Harness.stage().touchUp((int) at.x, (int) (Harness.HEIGHT - at.y), 0, 0);
		assertFalse(GameScreen.objectArrayList.contains(first) || GameScreen.objectArrayList.contains(third));
		assertTrue(GameScreen.objectArrayList.contains(steppedBack) && GameScreen.objectArrayList.contains(apart));
		Harness.render(3);
		// After three seconds the move is counted, at least three objects are scored and (1,2) is
		// refilled.
		assertEquals(19, GameScreen.moves);
		assertTrue(TargetPanel.scorePanel.value >= 3 * AObject.OBJECT_VALUE);
		assertTrue(Cube.hasObject(Cube.getCube(1, 2)));
	}
}
