/*
 * Checks CheckSeries on hand-written colour grids and on real levels: which runs it finds, which
 * special objects runs of four, five or a cross leave, how objects fall past hidden cells and
 * stones, and how a chain of blasts is scored. The grid tests set the static Main.DEPTH to fit
 * their grid. The After method puts back the value read when the test object was made.
 */
package com.zennonix.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.zennonix.Harness;
import com.zennonix.Main;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Brick;
import com.zennonix.model.widget.Cube;
import com.zennonix.view.screen.GameScreen;
import com.zennonix.view.ui.TargetPanel;

public class CheckSeriesTest {

	/**
	 * Two negative codes that, as the first test shows, never form a run, even three in a line.
	 */
	private static final int N = -1, K = -2;
	private final int depth = Main.DEPTH;

	@After
	public void putBackDepth() {
		Main.DEPTH = depth;
	}

	@Test
	public void runsOfThreeOrMoreOfOneColourInRowsAndColumns() {
		Main.DEPTH = 5;
		// Each run comes back as {position within a line of this literal, index of that line,
		// length, 1 along a line or 0 across lines}. The three 1s give {0,0,3,1}, the four 3s down
		// the first position give {0,1,4,0}, and the three 2s down the last position give
		// {4,0,3,0}; the pairs of 0s are too short.
		int[][] grid = {
				{ 1, 1, 1, 2, 2 },
				{ 3, 4, 5, 6, 2 },
				{ 3, N, N, N, 2 },
				{ 3, K, K, K, 0 },
				{ 3, 0, 0, 4, 0 } };
		Array<int[]> runs = CheckSeries.findRuns(grid);
		assertEquals(3, runs.size);
		assertArrayEquals(new int[] { 0, 0, 3, 1 }, runs.get(0));
		assertArrayEquals(new int[] { 0, 1, 4, 0 }, runs.get(1));
		assertArrayEquals(new int[] { 4, 0, 3, 0 }, runs.get(2));
	}

	@Test
	public void fourLeavesAStripedObjectFiveAKingAndACrossABomb() {
		Main.DEPTH = 6;
		int[][] grid = {
				{ 1, 1, 1, 1, 0, 2 },
				{ 0, 2, 3, 6, 2, 6 },
				{ 4, 4, 4, 4, 4, 0 },
				{ 2, 5, 5, 3, 6, 0 },
				{ 5, 5, 5, 3, 0, 0 },
				{ 6, 0, 5, 3, 6, 0 } };
		CheckSeries.swapCells = new Cube[0];
		Array<int[]> specials = CheckSeries.specials(grid, CheckSeries.findRuns(grid));
		assertEquals(4, specials.size);
		assertArrayEquals(new int[] { 0, 2, 1, AObject.TYPE_HORIZON }, specials.get(0));
		assertArrayEquals(new int[] { 2, 2, 4, AObject.TYPE_KING }, specials.get(1));
		assertArrayEquals(new int[] { 4, 2, 5, AObject.TYPE_BOMB }, specials.get(2));
		assertArrayEquals(new int[] { 4, 5, 0, AObject.TYPE_VERTICAL }, specials.get(3));
	}

	@Test
	public void objectsFallPastHiddenCellsButNotThroughBarriers() {
		Harness.home();
		// Level 7 is expected to hide cell (3,3) and put a stone on (2,4). board() then recolours
		// every other cell so no run forms while objects fall.
		Harness.openLevel(7);
		Harness.render(2);
		Harness.board();
		assertFalse(Cube.getCube(3, 3).isVisible());
		assertTrue(Cube.hasStone(Cube.getCube(2, 4)));
		AObject aboveHidden = Cube.getCube(4, 3).getObject(), aboveStone = Cube.getCube(3, 5).getObject();
		AObject.remove(2, 3);
		AObject.remove(1, 4);
		CheckSeries.fallAndRefill();
		Harness.render(1);
		// The object from (4,3) passes the hidden cell to reach (2,3), while the object at (3,5)
		// stays put. (1,4) is still refilled, and (4,3) receives a different object.
		assertSame(aboveHidden, Cube.getCube(2, 3).getObject());
		assertTrue(Cube.hasObject(Cube.getCube(1, 4)));
		assertSame(aboveStone, Cube.getCube(3, 5).getObject());
		assertNotSame(aboveHidden, Cube.getCube(4, 3).getObject());
	}

	@Test
	public void aBlastChainScoresEachObjectOnce() {
		Harness.home();
		Harness.openLevel(0);
		Harness.render(2);
		// A run of three 3s down column 3 includes a horizontal stripe at (3,3), whose row holds a
		// bomb at (3,6). The expected score counts every object the run, the stripe and the bomb
		// reach exactly once, plus one brick's value, and one Brick is left animating.
		Harness.board(new int[] { 2, 3, 3 }, new int[] { 3, 3, 3, AObject.TYPE_HORIZON }, new int[] { 4, 3, 3 },
				new int[] { 3, 6, 6, AObject.TYPE_BOMB });
		Array<AObject> row = new Array<AObject>();
		for (int col = 0; col < Main.DEPTH; col++)
			row.add(Cube.getCube(3, col).getObject());
		CheckSeries.resolve();
		assertEquals(3 * 20 + 5 * 20 + 20 + 7 * 20 + Brick.BRICK_VALUE, TargetPanel.scorePanel.value);
		for (AObject object : row)
			assertFalse(GameScreen.objectArrayList.contains(object));
		assertEquals(1, Harness.find(GameScreen.animGroup, Brick.class).size);
	}
}
