/*
 * Turns touch gestures on the board into moves. touchDown shifts coordinates into the matrix
 * group's space and records the touched object as firstObject. touchDragged then either swaps it
 * with a neighbour (SWAP mode) or grows and trims a same-colour chain in GameScreen.selectionList
 * (LINE mode). touchUp clears a chain of three or more from the board. touchStart, touchEnd,
 * firstObject and secondObject are static and shared by every instance, and the drag handler reads
 * the firstObject set by touchDown.
 */
package com.zennonix.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zennonix.Constants;
import com.zennonix.Main;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Cube;
import com.zennonix.view.screen.GameScreen;
import com.zennonix.view.ui.TargetPanel;

/**
 * To handle all touch events while playing game.
 */
public class PlayListener extends ClickListener {

	private static final String TAG = PlayListener.class.getSimpleName();

	public static Position touchStart = Position.makePoint(0, 0);
	public static Position touchEnd = Position.makePoint(0, 0);
	public static AObject firstObject, secondObject;
	public static boolean isGet = true;
	int touchState = 0;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		try {
			// The touch is moved into board space by subtracting the matrix group's origin, so
			// AObject.getObject can look it up; e.g. x=150 with the group at x=50 becomes 100.
			x = (x - GameScreen.matrixGroup.getX());
			y = (y - GameScreen.matrixGroup.getY());
			// Both points and firstObject are reset first, so a touch that misses an object, or
			// comes while Constants.isTouch is false, leaves nothing selected for touchDragged.
			touchEnd.set(0, 0);
			touchStart.set(0, 0);
			firstObject = null;
			if (Constants.isTouch) {
				touchStart = Position.makePoint(x, y);
				AObject touchObject = AObject.getObject(touchStart);
				if (touchObject != null && Cube.hasObject(touchObject.getCube())) {
					if (TargetPanel.hasVolumeDialog)
						TargetPanel.volumeDialogAction();
					firstObject = touchObject;
					// In LINE mode the first object starts the chain and is enlarged to 1.1 to
					// show the selection; the contains check keeps a repeated touch from adding it
					// twice.
					if (Main.GAME_MODE == Main.Mode.LINE) {
						if (!GameScreen.selectionList.contains(firstObject)) {
							GameScreen.selectionList.add(firstObject);
							firstObject.setScale(1.1f);
						}
					}
				}
			}
		} catch (Exception e) {
			Gdx.app.log(TAG, "Exception in touchDown method", e);
		}
		// The shifted board coordinates, not the raw ones, are passed on to ClickListener.
		return super.touchDown(event, x, y, pointer, button);
	}

	/**
	 * Classifies a displacement by its dominant axis: 0 for mostly +x, 1 for +y, 2 for −x, 3 for
	 * −y. Later tests override earlier ones, and the strict > on the vertical tests gives ties to
	 * the horizontal axis: (3, 3) gives 0, (2, 5) gives 1, (0, 0) stays 0.
	 */
	public int getDirection(Position pos) {
		int direction = 0;
		float px = pos.x, py = pos.y;
		if (px > 0 && (px >= Math.abs(py))) {
			direction = 0;
		}
		if (px < 0 && (Math.abs(px) >= Math.abs(py))) {
			direction = 2;
		}
		if (py > 0 && (py > Math.abs(px)))
			direction = 1;
		if (py < 0 && (-py > Math.abs(px)))
			direction = 3;
		return direction;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		x = (x - GameScreen.matrixGroup.getX());
		y = (y - GameScreen.matrixGroup.getY());
		if (Constants.isTouch) {
			if (Main.GAME_MODE == Main.Mode.SWAP) {
				// A swap needs a first object from touchDown and isGet to be set.
				if (firstObject != null && isGet) {
					touchEnd = Position.makePoint(x, y);
					AObject finalObj = AObject.getObject(touchEnd);
					if (finalObj != null) {
						if (Cube.hasObject(finalObj.getCube())
								&& finalObj != firstObject) {
							// The cubes must differ by exactly one row in the same column, or one
							// column in the same row, so diagonal and distant cells never swap;
							// (2,3) with (3,3) qualifies, (2,3) with (3,4) does not.
							if (((Math.abs((finalObj.getCube().row)
									- (firstObject.getCube().row)) == 1) && (finalObj
									.getCube().column == firstObject.getCube().column))
									|| ((Math.abs((finalObj.getCube().column)
											- (firstObject.getCube().column)) == 1) && (finalObj
											.getCube().row == firstObject
											.getCube().row))) {
								secondObject = finalObj;
								// The swap starts during the drag, without waiting for touchUp.
								GameSwap.swapObject(firstObject, secondObject);
								}
						}
					}
				}
			} else if (Main.GAME_MODE == Main.Mode.LINE) {
					// touchEnd moves only while a chain was started; otherwise the lookup below
					// uses the point left at (0, 0) by touchDown.
					if(firstObject != null) {
						touchEnd = Position.makePoint(x, y);
					}
					AObject endObject = AObject.getObject(touchEnd);
					if (endObject != null) {
						secondObject = endObject;
						// An object is added only if it is unselected, the list is non-empty, it
						// has the first object's colour, and it lies within one row and one column
						// of the last selected object.
						if (!GameScreen.selectionList
								.contains(secondObject)
								&& GameScreen.selectionList.size() > 0
								&& (Math.abs((secondObject.getCube().row)
										- (GameScreen.selectionList.get(GameScreen.selectionList
												.size() - 1).getCube().row)) <= 1
										&& Math
												.abs((secondObject.getCube().column)
														- (GameScreen.selectionList
																.get(GameScreen.selectionList
																		.size() - 1)
																.getCube().column)) <= 1)) {
							if (secondObject.color == firstObject.color) {
								GameScreen.selectionList
										.add(secondObject);
								secondObject.setScale(1.1f);
							}
						} else if (GameScreen.selectionList.contains(secondObject)
								&& GameScreen.selectionList
								.indexOf(secondObject) != (GameScreen.selectionList
								.size() - 1)) {
							// Step back onto a candy of the chain: drop the last selected object
							GameScreen.selectionList.get(
									GameScreen.selectionList.size() - 1)
									.setScale(1f);
							// One object is removed per drag event, so resting on an earlier chain
							// cell trims over several events: with chain A,B,C,D and the pointer
							// on B, D goes, then C, then B is last and trimming stops.
							GameScreen.selectionList
									.remove((GameScreen.selectionList
											.size() - 1));
						}
					}
			}
		}
		super.touchDragged(event,x,y ,pointer);
	}

	public Cube getEndCube(Cube cube, int direction) {
		// The direction is not used; the cube at the same row and column is returned.
		return Cube.getCube(cube.row, cube.column);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		x = (x - GameScreen.matrixGroup.getX());
		y = (y - GameScreen.matrixGroup.getY());
		touchState = 0;
		if (Main.GAME_MODE == Main.Mode.LINE) {
			// A chain shorter than three is only deselected; with three or more, each object gets
			// an animation at its position, its cube is marked NOTHING, and it leaves the stage
			// and objectArrayList, after which isCheckAnim is raised for GameScreen.
			if (GameScreen.selectionList.size() >= 3) {
				for (AObject aObject : GameScreen.selectionList) {
					AnimationBuilder.getAnimation(GameScreen.animGroup,
							0f, aObject.getPosition(), 0, 0f);
					aObject.getCube().hasWhat = Cube.NOTHING;
					aObject.setScale(1f);
					aObject.remove();
					GameScreen.objectArrayList.remove(aObject);
				}
				GameScreen.isCheckAnim = true;
			}
			// Scale is reset for every entry to cover the short-chain case, and the list is
			// cleared so the next touch starts a new chain.
			for (AObject aObject : GameScreen.selectionList) {
				aObject.setScale(1f);
			}
			GameScreen.selectionList.clear();
			// isTouch is set again so touchDown accepts the next gesture.
			Constants.isTouch = true;
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
