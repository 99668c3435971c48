package com.zennonix.model.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.model.CheckSeries;
import com.zennonix.model.GroupBuilder;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.model.TextureManager;
import com.zennonix.view.screen.GameScreen;

/**
 * the aobject class of game object
 */
public class AObject extends Image {
	public static final int UN_MATCHED = 0;							//no match
	public static final int MATCH_TYPE_BLAST = 1;					//can be blast
	public static final int MATCH_TYPE_HIDE = 2;					//hide the object from disappear
	public static final int MOVE_STATE_IDLE = 0;					//is static
	public static final int MOVE_STATE_MOTION = 1;					//is moving
	public static final int TYPE_COMMON = 0;						//common candy
	public static final int TYPE_HORIZON = 1;						//horizon candy
	public static final int TYPE_VERTICAL = 2;						//vertical candy
	public static final int TYPE_BOMB = 3;							//is bomb
	public static final int TYPE_KING = 4;							//is king
	public static final int TYPE_SPECIAL = 10;						//special object
	public static final int TYPE_SPECIAL1 = 11;						//type1
	public static final int TYPE_SPECIAL2 = 12;						//type2
	public static final int CORN = 0, CARROT = 1;					//fruit kind: corn, carrot
	public static final int BRINGLE = 2, LEAMON = 3;				//fruit kind: bringle, leamon
	public static final int R_RADIAS = 4, W_RADIAS = 5;				//radias
	public static final int CABBAGE = 6;							//cabbage
	public int type;												//object type
	public static final int OBJECT_VALUE = 20;						//object value
	/** @color of object **/
	public int color;												
	/** @size of object **/
	public Size size;
	/** @isBlast if can be blasted **/
	public boolean isBlast;
	/** @isRetrievedForBlast ? **/
	public boolean isRetrievedForBlast;
	/** @moveState move or not **/
	public int moveState = MOVE_STATE_IDLE;
	/** @matchType match type of object **/
	public int matchType = UN_MATCHED;
	public static String name_Object = "object";					//object name
	public Group bgGroup;											//background group of object

	/**
	 * texture ids of common objects
	 */
	public static String[] objectId_common = new String[Main.OBJECT_COLOR];
	static {
		objectId_common[0] = "candy0";
		objectId_common[1] = "candy1";
		objectId_common[2] = "candy2";
		objectId_common[3] = "candy3";
		objectId_common[4] = "candy4";
		objectId_common[5] = "candy5";
		objectId_common[6] = "candy6";
	}

	/**
	 * texture ids of horizon objects
	 */
	public static String[] objectId_horizon = new String[Main.OBJECT_COLOR];
	static {
		objectId_horizon[0] = "candy0a";
		objectId_horizon[1] = "candy1a";
		objectId_horizon[2] = "candy2a";
		objectId_horizon[3] = "candy3a";
		objectId_horizon[4] = "candy4a";
		objectId_horizon[5] = "candy5a";
		objectId_horizon[6] = "candy6a";
	}

	/**
	 * texture ids of vertical objects
	 */
	public static String[] objectId_vertical = new String[Main.OBJECT_COLOR];
	static {
		objectId_vertical[0] = "candy0b";
		objectId_vertical[1] = "candy1b";
		objectId_vertical[2] = "candy2b";
		objectId_vertical[3] = "candy3b";
		objectId_vertical[4] = "candy4b";
		objectId_vertical[5] = "candy5b";
		objectId_vertical[6] = "candy6b";
	}

	/**
	 * texture ids of bomb objects
	 */
	public static String[] objectId_bomb = new String[Main.OBJECT_COLOR];
	static {
		objectId_bomb[0] = "candybomb0";
		objectId_bomb[1] = "candybomb1";
		objectId_bomb[2] = "candybomb2";
		objectId_bomb[3] = "candybomb3";
		objectId_bomb[4] = "candybomb4";
		objectId_bomb[5] = "candybomb5";
		objectId_bomb[6] = "candybomb6";
	}

	/**
	 * texture id of king object
	 */
	public static String objectId_king = "candyking";
	
	/**
	 * texture ids of special objects
	 */
	public static String[] objectId_special = new String[]{ "fruit0", "fruit1", "fruit2" };

	public static float[][] objectId_color = new float[][]{
		{0.99607843f, 0.64705884f, 0.03529412f, 0.38f, 0.96f, 0.99f},
		{0.99607843f, 0.41568628f, 0.015686275f, 0.24f, 0.98f, 0.99f},
		{0.5137255f, 0.12941177f, 0.6627451f, 0.283f, 0.80f, 0.66f},
		{0.15294118f, 0.7372549f, 0.84313726f, 0.189f, 0.82f, 0.84f},
		{0.96862745f, 0.49019608f, 0.7372549f, 0.329f, 0.49f, 0.97f},
		{0.9490196f, 0.87058824f, 0.67058825f, 0.43f, 0.29f, 0.95f},
		{0.29411766f, 0.7882353f, 0.26666668f, 0.117f, 0.66f, 0.79f}
	};

	/**
	 * make object
	 * @param group parent group
	 * @param texReg texture region of object
	 * @param size size of object
	 * @param pos position
	 * @param color color of object
	 * @param type type of object
	 */
	public AObject(Group group, TextureRegion texReg, Size size, Position pos, int color, int type) {
		super(texReg);
		// The object is drawn at 90% of the cell it is given, leaving a margin. A size of 80 gives
		// 72.
		Size objSize = Size.makeSize(size.x * 0.9f, size.y * 0.9f);
		setSize(objSize.x, objSize.y);
		this.size = objSize;
		setPosition(pos.x - objSize.x / 2, pos.y - objSize.y / 2);
		// The origin is the center, so rotation and scale act around the middle. getPosition
		// relies on this to return the center.
		setOrigin(objSize.x / 2, objSize.y / 2);
		setRotation(GameScreen.angle);
		// bgGroup is a sibling of this object in the same parent, not a child. That is why act()
		// copies position and scale to it and remove() removes it too.
		bgGroup = GroupBuilder.makeGroup(group, getX(), getY(), getWidth(), getHeight(), "objectbgGroup");
		Image bgImage = null;
		TextureAtlas atlas = GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal());
		if (type == TYPE_VERTICAL || type == TYPE_HORIZON) {
			bgImage = ImageBuilder.makeImage(bgGroup, 
				atlas.findRegion("star2"), size, Position.makePoint(objSize.x / 2, objSize.y / 2), "starImage");
			bgImage.addAction(Actions.forever(Actions.rotateBy(360, 3)));
			bgImage.setScale(1.2f);
			bgImage.toBack();
		} else if (type == TYPE_BOMB) {
			bgImage = ImageBuilder.makeImage(bgGroup, 
				atlas.findRegion("star8"), size, Position.makePoint(objSize.x / 2, objSize.y / 2), "starImage");
			bgImage.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.75f, 1.75f, 0.25f), Actions.scaleTo(1.25f, 1.25f, 0.25f))));
			bgImage.toBack();
		} else if (type == TYPE_KING) {
			bgImage = ImageBuilder.makeImage(bgGroup, 
				atlas.findRegion("star7"), size, Position.makePoint(objSize.x / 2, objSize.y / 2), "starImage");
			bgImage.addAction(Actions.forever(Actions.rotateBy(360, 3)));
			bgImage.toBack();
		}
		bgGroup.toBack();
		// With touch disabled, hit tests in getObject and getCube pass through the background to
		// the object or cube beneath.
		bgGroup.setTouchable(Touchable.disabled);
		group.addActor(this);
		setName(name_Object);
		this.color = color;
		// After this, color is not a texture index for king (-1) or special types (10). make has
		// already picked the texture from the color argument.
		if (type == TYPE_KING)
			this.color = -1;
		if (type >= TYPE_SPECIAL)
			this.color = 10;
		this.type = type;
	}

	/**
	 * make object
	 * @param group parent group
	 * @param size size of object
	 * @param pos position
	 * @param color color of object
	 * @param type type of object
	 * @param scale scale of object
	 * @return object object
	 */
	public static AObject make(Group group, Size size, Position pos, int color, int type, float scale) {
		// The default is candy0. For common, horizon, vertical and bomb types, color indexes the
		// arrays, so it must be 0 to OBJECT_COLOR - 1.
		String textureId = objectId_common[0];
		if (type == TYPE_COMMON) textureId = objectId_common[color];
		if (type == TYPE_HORIZON) textureId = objectId_horizon[color];
		else if (type == TYPE_VERTICAL) textureId = objectId_vertical[color];
		else if (type == TYPE_BOMB) textureId = objectId_bomb[color];
		else if (type == TYPE_KING) textureId = objectId_king;
		else if (type >= TYPE_SPECIAL && type < 15) textureId = objectId_special[type - TYPE_SPECIAL];
		// Candy textures come from the GAME_OBJECT atlas, while backgrounds in the constructor use
		// the GAME atlas.
		TextureAtlas atlas = GameManager.getTextureAtlas(Constants.Pack.GAME_OBJECT.ordinal());
		AObject object = new AObject(group, TextureManager.getTextureRegion(atlas, textureId), size, pos, color, type);	
		object.setScale(scale);
		Cube cube = object.getCube();
		// OBJECT is written only on an empty cube, so an existing stone or animal code is kept.
		if (Cube.hasNothing(cube))
			cube.hasWhat = Cube.OBJECT;
		return object;
	}

	/**
	 * remove object from the location address(row,col)
	 */
	public static void remove(int row, int col) {
		// The cell must hold an object; getObject returns null otherwise and the next line
		// dereferences it.
		AObject object = getObject(row, col);
		Cube cube = object.getCube();
		cube.hasWhat = Cube.NOTHING;
		object.bgGroup.remove();
		object.remove();
		GameScreen.objectArrayList.remove(object);
	}

	/**
	 * remove object from object group
	 */
	public static void removeFromObjectGroup(int row, int col) {
		// Unlike remove(), the actor stays on stage. The cube is freed and the object leaves the
		// list, then it is handed to CheckSeries.objectMoveOnBucket.
		AObject object = getObject(row, col);
		Cube cube = object.getCube();
		cube.hasWhat = Cube.NOTHING;
		object.bgGroup.remove();
		GameScreen.objectArrayList.remove(object);
		CheckSeries.objectMoveOnBucket(object);
	}
	
	/**
	 * get one object by address(row,col)
	 * @param row row address
	 * @param col column address
	 * @return object
	 */
	public static AObject getObject(int row, int col) {
		Cube cube = Cube.getCube(row, col);
		AObject object = null;
		if (Cube.hasObject(cube)) {
			object = cube.getObject();
		}
		return object;
	}

	/**
	 * get object
	 * @param pos position
	 * @return object
	 */
	public static AObject getObject(Position pos) {
		Actor a = GameScreen.objectGroup.hit(pos.x, pos.y, true);
		AObject object = null;
		if (a != null && a.getName() != null && a.getName().equals(name_Object))
			object = (AObject) a;
		return object;
	}

	/**
	 * get cube by position
	 * @return cube
	 */
	public Cube getCube() {
		// The cube is found by a hit test at the object's center. The result is null when the
		// topmost touchable actor there is not named as a cube.
		Group group = GameScreen.cubeGroup;
		Position pos = getPosition();
		Cube cube = null;
		if (pos != null) {
			Actor a = group.hit(pos.x, pos.y, true);
			if (a != null && a.getName() != null && a.getName().equals(Cube.name_Cube))
				cube = (Cube) a;
		}
		return cube;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Runs every frame so the sibling background follows moves and scale actions applied to
		// the object.
		bgGroup.setPosition(getX(), getY());
		bgGroup.setScale(getScaleX(), getScaleY());
	}

	/**
	 * remove background group
	 */
	@Override
	public boolean remove() {
		bgGroup.remove();
		return super.remove();
	}

	/**
	 * get position of object
	 * @return position
	 */
	public Position getPosition() {
		// Corner plus origin gives the center, because the constructor set the origin to half the
		// size.
		return Position.makePoint(getX() + getOriginX(), getY() + getOriginY());
	}
	
}
