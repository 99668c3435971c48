/*
 * Runs the area, row and column explosions of special tiles and returns the points they earn. Each
 * method sets the centre object's isRetrievedForBlast flag and returns 0 if it was already set, so
 * a tile reached by chained blasts fires only once. Clearing is delegated to Cube. This class adds
 * the sound and animation, and row and column blasts also run Brick.throwBrick and remove the
 * centre object.
 */
package com.zennonix.model;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.SoundManager;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Brick;
import com.zennonix.model.widget.Cube;
import com.zennonix.view.screen.GameScreen;

public class Blast {

	private static final String TAG = Blast.class.getSimpleName();

	public static int boomBlast(final Cube centerCube) {
		int mTotalScore = 0;

		if (!centerCube.getObject().isRetrievedForBlast) {
			centerCube.getObject().isRetrievedForBlast = true;

			try {

				// The clear runs before the animation and sound, so if it throws, both are skipped
				// and the score stays 0.
				mTotalScore = Cube.clearSurroundedCube(centerCube, mTotalScore);

				AnimationBuilder.getAnimation(GameScreen.animGroup, 0,
						centerCube.getPosition(), 2, 0);
				SoundManager.playSound(SoundManager.BOMB_BLAST_SOUND);

			} catch (Exception e) {
				Gdx.app.log(TAG, "Exception in boomBlast method");
			}

		} else {
			mTotalScore = 0;
		}

		return mTotalScore;
	}

	public static int rowBlast(final Cube cube) {

		TextureAtlas gameAtlas = GameManager
				.getTextureAtlas(Constants.Pack.GAME.ordinal());

		int mTotalScore = 0;

		if (!cube.getObject().isRetrievedForBlast) {
			cube.getObject().isRetrievedForBlast = true;

			try {

				mTotalScore = Cube.clearRow(cube.row, mTotalScore);

				// Two streak images sweep across the row. This one starts at column DEPTH/2-1 and
				// moves right unless the blast is in the last column. The second starts at
				// DEPTH/2+1 and moves left unless it is in column 0. With DEPTH 8, each moves 6 ×
				// cellSide in 0.3 s.
				if (cube.column < Main.DEPTH - 1) {

					final Image image = ImageBuilder.makeImage(
							GameScreen.animGroup,
							gameAtlas.findRegion("blastrow"), Size.makeSize(
									Main.cellSide * Main.DEPTH, Main.cellSide),
							Cube.getCube(cube.row, Main.DEPTH / 2 - 1)
									.getPosition());
					image.addAction(sequence(moveBy((Main.DEPTH / 2 + 2)
							* Main.cellSide, 0, (Main.DEPTH / 2 - 1) * 0.1f),
							run(new Runnable() {

								@Override
								public void run() {
									// Detaches the streak from animGroup when its move ends.
									image.remove();

								}
							})));

				}

				if (cube.column > 0) {
					final Image image1 = ImageBuilder.makeImage(
							GameScreen.animGroup,
							gameAtlas.findRegion("blastrow"), Size.makeSize(
									Main.cellSide * Main.DEPTH, Main.cellSide),
							Cube.getCube(cube.row, Main.DEPTH / 2 + 1)
									.getPosition());
					image1.addAction(sequence(moveBy(-(Main.DEPTH / 2 + 2)
							* Main.cellSide, 0, (Main.DEPTH / 2 - 1) * 0.1f),
							run(new Runnable() {

								@Override
								public void run() {
									image1.remove();

								}
							})));
				}

				SoundManager.playSound(SoundManager.ROW_COLUMN_SOUND);

				// Brick points are added to the row's total before the centre object is removed.
				mTotalScore = Brick.throwBrick(cube, mTotalScore);

				AObject.remove(cube.row, cube.column);

			} catch (Exception e) {
				Gdx.app.log(TAG, "Exception in row Blast method", e);
			}

		} else {
			mTotalScore = 0;
		}

		return mTotalScore;
	}

	public static int columnBlast(final Cube cube) {
		int mTotalScore = 0;

		TextureAtlas gameAtlas = GameManager
				.getTextureAtlas(Constants.Pack.GAME.ordinal());

		if (!cube.getObject().isRetrievedForBlast) {
			cube.getObject().isRetrievedForBlast = true;

			try {

				// mTotalScore is still 0 here, so += leaves exactly the clearColumn result.
				mTotalScore += Cube.clearColumn(cube.column, mTotalScore);

				if (cube.row < Main.DEPTH - 1) {

					final Image image = ImageBuilder.makeImage(GameScreen.animGroup,
							gameAtlas.findRegion("blastcolumn"), Size.makeSize(
									Main.cellSide, Main.cellSide * Main.DEPTH), Cube
									.getCube(Main.DEPTH / 2 - 1, cube.column)
									.getPosition());
					// Vertical form of the row streaks: this one moves up unless the cube is in
					// the last row, and the second moves down unless it is in row 0.
					image.addAction(sequence(moveBy(0,
							(Main.DEPTH / 2 + 2) * Main.cellSide,
							(Main.DEPTH / 2 - 1) * 0.1f), run(new Runnable() {

						@Override
						public void run() {
							image.remove();

						}
					})));

				}

				if (cube.row > 0) {

					final Image image1 = ImageBuilder.makeImage(
							GameScreen.animGroup,
							gameAtlas.findRegion("blastcolumn"), Size.makeSize(
									Main.cellSide, Main.cellSide * Main.DEPTH), Cube
									.getCube(Main.DEPTH / 2 + 1, cube.column)
									.getPosition());
					image1.addAction(sequence(moveBy(0,
							-(Main.DEPTH / 2 + 2) * Main.cellSide,
							(Main.DEPTH / 2 - 1) * 0.1f), run(new Runnable() {

						@Override
						public void run() {
							image1.remove();

						}
					})));
				}

				SoundManager.playSound(SoundManager.ROW_COLUMN_SOUND);
				mTotalScore = Brick.throwBrick(cube, mTotalScore);

				AObject.remove(cube.row, cube.column);

			} catch (Exception e) {
				Gdx.app.log(TAG, "Exception in columnBlast method", e);
			}

		}

		return mTotalScore;
	}

}
