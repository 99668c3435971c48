/*
 * swapObject blocks touch and moves the two objects past each other over SWAP_TIME. Once they
 * land, afterSwap picks the outcome. A king with a lower-typed object clears that colour. A swap
 * that makes a run hands the board to CheckSeries.resolve with the swapped cells recorded. Any
 * other swap slides back. Touch stays off until resolve or the slide-back turns it on again.
 */
package com.zennonix.model;

import com.zennonix.Constants;
import com.zennonix.SoundManager;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Cube;
import com.zennonix.view.screen.GameScreen;

/**
 * Swaps two neighbouring objects. A swap that makes no match is undone and spends no move.
 */
public class GameSwap {

	public static final float SWAP_TIME = 0.2f;

	public static void swapObject(final AObject first, final AObject second) {
		Constants.isTouch = false;
		PlayListener.isGet = false;
		// Clears any pending selection so the next touch starts a new pair.
		PlayListener.firstObject = null;
		final Cube firstCube = first.getCube();
		final Cube secondCube = second.getCube();
		SoundManager.playSound(SoundManager.SWAP_MATCH_SOUND);
		CheckSeries.move(first, secondCube, SWAP_TIME);
		CheckSeries.move(second, firstCube, SWAP_TIME);
		CheckSeries.later(SWAP_TIME, new Runnable() {
			@Override
			public void run() {
				afterSwap(first, second, firstCube, secondCube);
			}
		});
	}

	private static void afterSwap(AObject first, AObject second, Cube firstCube, Cube secondCube) {
		AObject king = first.type == AObject.TYPE_KING ? first : second.type == AObject.TYPE_KING ? second : null;
		AObject other = king == first ? second : first;
		// Two kings, or a king with an object of equal or higher type, fall through to the match
		// check.
		if (king != null && other.type < AObject.TYPE_KING) {
			GameScreen.spendMove();
			CheckSeries.clearColor(king, other.color);
			CheckSeries.schedule(CheckSeries.fallAndRefill());
		} else if (CheckSeries.hasMatch()) {
			GameScreen.spendMove();
			// Recorded before resolve so pivot can leave a special on the cell the player moved.
			CheckSeries.swapCells = new Cube[] { firstCube, secondCube };
			CheckSeries.resolve();
		} else {
			CheckSeries.move(first, firstCube, SWAP_TIME);
			CheckSeries.move(second, secondCube, SWAP_TIME);
			CheckSeries.later(SWAP_TIME, new Runnable() {
				@Override
				public void run() {
					Constants.isTouch = true;
					PlayListener.isGet = true;
				}
			});
		}
	}
}
