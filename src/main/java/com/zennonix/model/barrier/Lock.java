/*
 * Lock barriers sit over board cells and are thrown off when broken. createLock places single
 * locks, while createSpider builds, per spider, eight arm locks in two columns beside a three-cell
 * body column and keeps static per-spider arrays of arms left, locked body cells and body image,
 * indexed by each arm's arrayIndex. throwLock finds the lock on a cube and calls
 * setInitialVelocity, which frees the cell and launches the lock so act moves it along a falling
 * path until it drops below y=0. When a spider's last arm is thrown, its body cells are unlocked
 * and the body flies to each spider target, so createSpider must run before any arm is thrown.
 */
package com.zennonix.model.barrier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.SoundManager;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.LevelData;
import com.zennonix.model.MoveAlongAction;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.model.TextureManager;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Animal;
import com.zennonix.model.widget.Cube;
import com.zennonix.model.widget.TargetObject;
import com.zennonix.view.screen.GameScreen;

public class Lock extends Image {

	// Final static variables
	private static final String TAG = Lock.class.getSimpleName();
	public static final int LOCK_VALUE = 30;
	public static final String name_lock = "lock";
	/**
	 * Each spider's count starts at this value and reaches zero once every arm has been thrown.
	 */
	private static final int SPIDER_TOTAL_ARM = 8;
	private static final int GENERAL_LOCK = 0;
	private static final int SPIDER_LOCK = 1;

	// Cubes locked under each spider body
	private static Array[] lockedCube;

	// Spider body images and remaining arm counts
	private static Image spiderImage[];
	private static int spiderCount[];

	int row, col;
	public AObject lockedCandy = null;
	/**
	 * Index of this arm's spider in the static arrays; it is set only for spider arms.
	 */
	private int arrayIndex;
	public Vector2 initialVelocity = new Vector2();
	public float throwVelocity;
	public int throwAngle;
	public boolean isFall;
	private int lockType;
	/**
	 * Gravity is a tenth of the screen height, read when the lock is built; act subtracts its y
	 * part from the velocity.
	 */
	private Vector2 gravity = new Vector2(0, Gdx.graphics.getHeight() * 0.1f);
	public static TextureRegion tex_lock = TextureManager.make(
			GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal()), "lock");
	public Position pos;

	public Lock(Group fillWindow, TextureRegion textureRegion, Position position) {
		super(textureRegion);
		// The candy under the cell is looked up once here; an object placed on the cell later is
		// not recorded.
		lockedCandy = AObject.getObject(position);
		Size size = Size.makeSize(Main.cellSide, Main.cellSide);
		setSize(size.x, size.y);
		setPosition(position.x - size.x / 2, position.y - size.y / 2);
		this.pos = position;
		this.setName(name_lock);
		fillWindow.addActor(this);
	}

	public static Lock getLock(Position position) {
		// Only lockGroup is hit-tested, so throwLock finds a lock only if it was added to that
		// group.
		Actor actor = GameScreen.lockGroup.hit(position.x, position.y, true);
		Lock _lock = null;
		if (actor != null) {
			if (actor.getName() != null) {
				if (actor.getName().equals(name_lock)) {
					_lock = (Lock) actor;
				}
			}
		}
		return _lock;
	}

	/**
	 * To create the normal lock.
	 * @param fillWindow Group
	 * @param row Int
	 * @param col Int
	 * @return Lock
	 */
	public static Lock make(Group fillWindow, int row, int col) {
		Cube cube = Cube.getCube(row, col);
		Lock current_lock = new Lock(fillWindow, tex_lock, cube.getPosition());
		current_lock.row = row;
		current_lock.col = col;
		current_lock.lockType = GENERAL_LOCK;
		// Marking the cube LOCKED is what setInitialVelocity later undoes by setting it back to
		// OBJECT.
		cube.hasWhat = Cube.LOCKED;
		return current_lock;
	}

	/**
	 * To create the spider lock.
	 * @param fillWindow Group
	 * @param row Int
	 * @param col Int
	 * @param textureRegion TextureRegion
	 * @return Lock
	 */
	public static Lock make(Group fillWindow, int row, int col,
			TextureRegion textureRegion) {
		Cube cube = Cube.getCube(row, col);
		Lock current_lock = new Lock(fillWindow, textureRegion, cube
				.getPosition());
		current_lock.row = row;
		current_lock.col = col;
		current_lock.lockType = SPIDER_LOCK;
		cube.hasWhat = Cube.LOCKED;
		current_lock.pos = cube.getPosition();
		return current_lock;
	}

	public void doCrush() {
	}

	/**
	 * Returns null once the candy has left its parent, so callers never get an object that is off
	 * the stage.
	 */
	public AObject getLockedCandy() {
		if (lockedCandy != null) {
			if (lockedCandy.getParent() != null) {
				return lockedCandy;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public Position getPosition() {
		return pos;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isFall) {
			// The position moves with the current velocity before gravity changes it, with delta
			// scaled by 4 so the throw runs four times faster; as y velocity keeps dropping the
			// lock falls and is removed once its y goes below zero.
			setX(getX() + initialVelocity.x * delta * 4);
			setY(getY() + initialVelocity.y * delta * 4);
			initialVelocity.x = initialVelocity.x + gravity.x * delta * 4;
			initialVelocity.y = initialVelocity.y - gravity.y * delta * 4;
			if (getY() < 0) {
				remove();
			}
		}
	}

	public void setInitialVelocity() {
		// The cell turns back into a plain object cell and its object is reset to UN_MATCHED, so
		// it is no longer treated as locked.
		Cube.getCube(row, col).hasWhat = Cube.OBJECT;
		Cube.getCube(row, col).getObject().matchType = AObject.UN_MATCHED;
		if (lockType == GENERAL_LOCK)
			SoundManager.playSound(SoundManager.LOCK_BOOM_SOUND);
		if (lockType == GENERAL_LOCK)
			throwAngle = 225;
		else if (lockType == SPIDER_LOCK)
			throwAngle = 125;
		// Speed is a fifth of the width, with x from sine and y from cosine: at width 800 it is
		// 160, so 225 degrees gives about (−113, −113) and 125 degrees about (131, −92).
		throwVelocity = Main.width * 0.2f;
		initialVelocity.set(
				(float) (throwVelocity * Math.sin(Math.PI * throwAngle / 180)),
				(float) (throwVelocity * Math.cos(Math.PI * throwAngle / 180)));
		addAction(Actions.forever(Actions.rotateBy(180, 0.5f)));
		// isFall is set after the first call, so each arm decrements its spider's count once. When
		// all eight are gone, the body cells are released and the body flies to each spider target.
		if (!isFall && lockType == SPIDER_LOCK) {
			spiderCount[arrayIndex]--;
			if (spiderCount[arrayIndex] == 0) {
				for (Object cube : lockedCube[arrayIndex]) {
					((Cube) cube).hasWhat = Cube.OBJECT;
				}
				for (final TargetObject targetObject : GameScreen.targetObject) {
					if (targetObject.type == Animal.SPIDER) {
						Position position1 = targetObject.getPosition();
						// Each spider target's count rises at once per freed body, while isUpdate
						// is set only when the flight ends.
						targetObject.currentCount++;
						// Control points are offsets from the body's spot: start at (0,0), bend
						// up-left by two and three cells, and end at the target minus the body's
						// centre.
						Vector2[] points = new Vector2[4];
						points[0] = new Vector2(0, 0);
						points[1] = new Vector2(-Main.cellSide * 2, Main.cellSide * 2);
						points[2] = new Vector2(-Main.cellSide * 3, Main.cellSide * 3);
						points[3] = new Vector2(position1.x
								- (spiderImage[arrayIndex].getX() + spiderImage[arrayIndex]
										.getWidth() / 2), position1.y
								- (spiderImage[arrayIndex].getY() + spiderImage[arrayIndex]
										.getHeight() / 2));
						Bezier<Vector2> bezier = new Bezier<Vector2>(points);
						MoveAlongAction moveAlongAction = MoveAlongAction
								.obtain(bezier, 0.2f * bezier.approxLength(100)
										/ Main.cellSide);
						spiderImage[arrayIndex].addAction(Actions.parallel(
								Actions.scaleTo(0.1f, 0.1f,
										0.2f * bezier.approxLength(100)
												/ Main.cellSide), Actions.sequence(
										moveAlongAction, Actions
												.run(new Runnable() {
													@Override
													public void run() {
														// The runnable reads this arm's arrayIndex when it
														// runs; the field is set once in createSpider and
														// not changed after.
														spiderImage[arrayIndex]
																.remove();
														targetObject.isUpdate = true;
														SoundManager
																.playSound(SoundManager.OBJECT_IN_BUCKET);
													}
												}))));
					}
				}
			}
			isFall = true;
		}
		// A general lock has no counter, so it only needs isFall set to start falling.
		if (!isFall && lockType == GENERAL_LOCK)
			isFall = true;
	}

	public static void createLock(int level, Group obstacle) {
		try {
			// Each value packs row*DEPTH+column, split back here into row and column.
			for (int t : LevelData.arrayLock[level]) {
				make(obstacle, t / Main.DEPTH, t % Main.DEPTH);
			}
		} catch (Exception e) {
			Gdx.app.log(TAG, "Exception in createLock method", e);
		}
	}

	/**
	 * To create the spider.
	 * @param level Int
	 * @param obstacle Group
	 */
	public static void createSpider(int level, Group obstacle) {
		// Each call replaces the arrays, discarding the state of spiders made earlier.
		spiderCount = new int[LevelData.spiderPosition[level].size];
		spiderImage = new Image[LevelData.spiderPosition[level].size];
		lockedCube = new Array[LevelData.spiderPosition[level].size];
		TextureAtlas textureAtlas = GameManager
				.getTextureAtlas(Constants.Pack.GAME.ordinal());
		for (int i = 0; i < LevelData.spiderPosition[level].size; i++) {
			spiderCount[i] = SPIDER_TOTAL_ARM;
			int t = LevelData.spiderPosition[level].get(i);
			// Right arms fill rows r to r+3 of column c and left arms the same rows of column c+2;
			// with t at row 1, column 2, arms sit in columns 2 and 4, rows 1 to 4.
			Lock[] lockArray = {
					make(obstacle, t / Main.DEPTH, t % Main.DEPTH, textureAtlas
							.findRegion("rightarm1")),
					make(obstacle, t / Main.DEPTH + 1, t % Main.DEPTH, textureAtlas
							.findRegion("rightarm2")),
					make(obstacle, t / Main.DEPTH + 2, t % Main.DEPTH, textureAtlas
							.findRegion("rightarm3")),
					make(obstacle, t / Main.DEPTH + 3, t % Main.DEPTH, textureAtlas
							.findRegion("rightarm4")),
					make(obstacle, t / Main.DEPTH, t % Main.DEPTH + 2, textureAtlas
							.findRegion("leftarm1")),
					make(obstacle, t / Main.DEPTH + 1, t % Main.DEPTH + 2, textureAtlas
							.findRegion("leftarm2")),
					make(obstacle, t / Main.DEPTH + 2, t % Main.DEPTH + 2, textureAtlas
							.findRegion("leftarm3")),
					make(obstacle, t / Main.DEPTH + 3, t % Main.DEPTH + 2, textureAtlas
							.findRegion("leftarm4")) };
			lockedCube[i] = new Array<Cube>();
			// Body cells are rows r+1 to r+3 of column c+1, so the top cell of the middle column
			// stays unlocked; the 2×4-cell body image is centred on row r+2.
			for (int j = 1; j < 4; j++) {
				Cube cube = Cube.getCube(t / Main.DEPTH + j, t % Main.DEPTH + 1);
				cube.hasWhat = Cube.LOCKED;
				lockedCube[i].add(cube);
			}
			spiderImage[i] = ImageBuilder.makeImage(
					GameScreen.topMatrixGroup, textureAtlas
							.findRegion("spiderbody"), Size.makeSize(
							Main.cellSide * 2, Main.cellSide * 4), Cube.getCube(
							t / Main.DEPTH + 2, t % Main.DEPTH + 1).getPosition(),
					"spiderBody");
			// Each arm records its spider index so setInitialVelocity decrements the right counter
			// and moves the right body.
			for (Lock lock : lockArray) {
				lock.arrayIndex = i;
			}
		}
	}

	/**
	 * To throw lock if cube contain lock.
	 * @param cube Cube
	 * @param score Int
	 * @return int Score
	 */
	public static int throwLock(Cube cube, int score) {
		// The score comes back unchanged when the cube has no lock; otherwise it gains LOCK_VALUE,
		// so 100 becomes 130.
		Lock lock = Lock.getLock(cube.getPosition());
		if (lock != null) {
			lock.setInitialVelocity();
			score += LOCK_VALUE;
		}
		return score;
	}
}
