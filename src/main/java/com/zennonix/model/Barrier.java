/*
 * Crushes barrier layers on cubes affected by a clear and adds their points to a running score
 * that each method takes and returns. checkSurroundedBarrier visits the orthogonal neighbours that
 * lie inside the DEPTH × DEPTH board and calls checkBarrier on each with isClear false. With
 * isClear false, ice and stone are crushed but locks are kept. Only a call with isClear true also
 * passes a locked cube to Lock.throwLock.
 */
package com.zennonix.model;

import com.badlogic.gdx.Gdx;
import com.zennonix.Main;
import com.zennonix.model.barrier.Ice1;
import com.zennonix.model.barrier.Ice2;
import com.zennonix.model.barrier.Lock;
import com.zennonix.model.barrier.Stone1;
import com.zennonix.model.barrier.Stone2;
import com.zennonix.model.widget.Cube;

public class Barrier {

	private static final String TAG = Barrier.class.getSimpleName();

	// check surrounded cube of current cube having any barrier
	public static int checkSurroundedBarrier(Cube cube, int mTotalScore) {

		// Each bounds test short-circuits before Cube.getCube, so a cube at row 0 checks only
		// down, left and right.
		try {
			if (cube.row > 0 && Cube.hasBarrier(Cube.getCube(cube.row - 1, cube.column))) {
				mTotalScore = checkBarrier(Cube.getCube(cube.row - 1, cube.column), false, mTotalScore);
			}

			if (cube.row < Main.DEPTH - 1 && (Cube.hasBarrier(Cube.getCube(cube.row + 1, cube.column)))) {
				mTotalScore = checkBarrier(Cube.getCube(cube.row + 1, cube.column), false, mTotalScore);
			}

			if (cube.column > 0 && (Cube.hasBarrier(Cube.getCube(cube.row, cube.column - 1)))) {
				mTotalScore = checkBarrier(Cube.getCube(cube.row, cube.column - 1), false, mTotalScore);
			}

			if (cube.column < Main.DEPTH - 1 && (Cube.hasBarrier(Cube.getCube(cube.row, cube.column + 1)))) {
				mTotalScore = checkBarrier(Cube.getCube(cube.row, cube.column + 1), false, mTotalScore);
			}

		} catch (Exception e) {
			Gdx.app.log(TAG, "Exception in checkSurroundedBarrier method");
		}

		return mTotalScore;

	}

	/**
	 * Each crushed ice layer adds 25, Stone1 adds 15 and Stone2 adds 20, so a cube where both
	 * stone lookups succeed gains 35. isClear decides which layer of each kind is looked up first
	 * and whether a lock is thrown.
	 */
	public static int checkBarrier(Cube cube, boolean isClear, int mTotalScore) {

		try {
			if (Cube.hasIce(cube)) {
				if (isClear) {
					Ice1 ice1 = Ice1.getIce1(Cube.getCube(cube.row, cube.column).getPosition());
					if (ice1 != null) {
						ice1.doCrush();
						mTotalScore += 25;

					}

					Ice2 ice2 = Ice2.getIce2(Cube.getCube(cube.row, cube.column).getPosition());
					if (ice2 != null) {
						ice2.doCrush();
						mTotalScore += 25;
					}

				} else {
					Ice2 ice2 = Ice2.getIce2(Cube.getCube(cube.row, cube.column).getPosition());
					if (ice2 != null) {
						ice2.doCrush();
						mTotalScore += 25;
					}

					Ice1 ice1 = Ice1.getIce1(Cube.getCube(cube.row, cube.column).getPosition());
					if (ice1 != null) {
						ice1.doCrush();
						mTotalScore += 25;
					}

				}

			}

			if (Cube.hasStone(cube)) {
				if (isClear) {
					Stone1 stone1 = Stone1.getStone1(Cube.getCube(cube.row, cube.column).getPosition());
					if (stone1 != null) {
						stone1.doCrush();
						mTotalScore += 15;
					}

					Stone2 stone2 = Stone2.getStone2(Cube.getCube(cube.row, cube.column).getPosition());

					if (stone2 != null) {
						stone2.doCrush();
						mTotalScore += 20;
					}

				} else {

					Stone2 stone2 = Stone2.getStone2(Cube.getCube(cube.row, cube.column).getPosition());

					if (stone2 != null) {
						stone2.doCrush();
						mTotalScore += 20;
					}

					Stone1 stone1 = Stone1.getStone1(Cube.getCube(cube.row, cube.column).getPosition());
					if (stone1 != null) {
						stone1.doCrush();
						mTotalScore += 15;
					}

				}

			}

			if (Cube.hasLockedObject(cube)) {
				if (isClear) {
					mTotalScore = Lock.throwLock(cube, mTotalScore);
				}
			}
		} catch (Exception e) {
			Gdx.app.log(TAG, "Exception in checkBarrier method", e);
		}

		return mTotalScore;

	}
}
