package com.zennonix.model.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.model.AnimationActor;
import com.zennonix.model.Frames;
import com.zennonix.model.LevelData;
import com.zennonix.model.Position;
import com.zennonix.model.barrier.Lock;
import com.zennonix.view.screen.GameScreen;

/**
 * animal class in the game
 */
public class Animal extends AnimationActor {
	/**
	 * Codes overlap: H_ANIMAL equals YELLOW_BUTTERFLY and V_ANIMAL equals BLUE_BUTTERFLY. A sink
	 * is its base code minus 10, so -1 becomes -11.
	 */
	public static final int H_ANIMAL = -1;						//horizon animal
	public static final int V_ANIMAL = -2;						//vertical animal
	public static final int YELLOW_BUTTERFLY = -1;				//yellow butterfly
	public static final int BLUE_BUTTERFLY = -2;				//blue butterfly
	public static final int TONDFRO = -3;						//animal name tondfro
	public static final int SPIDER = -4;						//spider
	public static final int H_ANIMAL_SINK = -11;				//sink horizon animal
	public static final int V_ANIMAL_SINK = -12;				//sink vertical animal
	public static final int TONDFRO_SINK = -13;					//sink tondfro
	public int type;											//animal type
	public static String name_Animal = "animal";				//name of the animal
	Position pos;												//animal position
	public int row, column;										//animal address
	private static final String TAG = Animal.class.getSimpleName();
	
	public Animal(Group group, TextureRegion[] texReg,
			Position pos, int type, float scaleXY) {
		super(group, texReg, 0.1f, Animation.PlayMode.LOOP_PINGPONG,
				scaleXY, scaleXY, 0, true);
		// The cell center is converted to the lower-left corner using the actor's own size.
		setPosition(pos.x - getWidth() / 2, pos.y - getHeight() / 2);
		this.type = type;
		setOrigin(getWidth() / 2, getHeight() / 2);
		setName(name_Animal);
		this.pos = pos;
	}

	/**
	 * make one animal in the game
	 * @param group parent group
	 * @param row row cube address
	 * @param col column cube address
	 * @param number which number animal ?
	 * @param isSink sink of the animal ?
	 * @return animal
	 */
	public static Animal make(Group group, int row, int col, int number, boolean isSink) {
		Cube cube = Cube.getCube(row, col);
		// An object already in the target cell is removed first, so the animal takes its place.
		if (Cube.hasObject(cube)) {
			AObject.remove(cube.row, cube.column);
		}
		// a sink type is the animal type shifted by -10
		int type = isSink == true ? LevelData.animalType[GameScreen.level].get(number) - 10 : LevelData.animalType[GameScreen.level].get(number);
		TextureRegion[] texReg = null;
		TextureAtlas atlas = GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal());
		float scaleXY = 0;
		// Only these six types get frames and a scale. Any other type reaches the constructor with
		// texReg null and scaleXY 0.
		if (type == YELLOW_BUTTERFLY) {
			texReg = Frames.butterfly1;
			scaleXY = Main.cellSide * 0.01f;
		} else if (type == H_ANIMAL_SINK) {
			scaleXY = Main.cellSide * 0.01f;
			texReg = new TextureRegion[]{atlas.findRegion("flower")};
		}
		if (type == BLUE_BUTTERFLY) {
			texReg = Frames.butterfly;
			scaleXY = Main.cellSide * 0.025f;
		} else if (type == V_ANIMAL_SINK) {
			// The two sink images scale from unitSize, while the others scale from cellSide.
			scaleXY = Main.unitSize * 0.01f;
			texReg = new TextureRegion[]{atlas.findRegion("flower")};
		}
		if (type == TONDFRO) {
			texReg = new TextureRegion[]{atlas.findRegion("yellowkey")};
			scaleXY = Main.cellSide * 0.01f;
		} else if (type == TONDFRO_SINK) {
			scaleXY = Main.unitSize * 0.025f;
			texReg = new TextureRegion[]{atlas.findRegion("yellowlock")};
		}
		Animal animal = new Animal(group, texReg, cube.getPosition(), type, scaleXY);
		// The blue butterfly frames are turned a quarter turn.
		if (type == BLUE_BUTTERFLY)
			animal.setRotation(90);
		GameScreen.animalArrayList.add(animal);
		// ANIMAL is written only if the cube is empty, which the earlier object removal allows.
		if (Cube.hasNothing(cube))
			cube.hasWhat = Cube.ANIMAL;
		// The address is kept separately from pos, which holds the cell center.
		animal.row = row; animal.column = col;
		return animal;
	}
	
	/**
	 * create all animals in the game
	 * @param level which level ?
	 * @param group parent group
	 */
	public static void createAnimal(int level, Group group) {
		try {
			// Source i and sink i form a pair, so sinkAnimal[level] needs at least as many entries
			// as sourceAnimal[level].
			for (int i = 0; i < LevelData.sourceAnimal[level].size; i++) {
				int pos = LevelData.sourceAnimal[level].get(i);
				Animal animal = Animal.make(group, pos / Main.DEPTH, pos % Main.DEPTH, i, false);
				animal.pos = Cube.getCube(pos / Main.DEPTH, pos % Main.DEPTH).getPosition();
				int sink = LevelData.sinkAnimal[level].get(i);
				Animal sinkAnimal = Animal.make(group, sink / Main.DEPTH, sink % Main.DEPTH, i, true);
				sinkAnimal.pos = Cube.getCube(sink / Main.DEPTH, sink % Main.DEPTH).getPosition();
				// scaleTo sets absolute scale, so the sink pulses between 0.5 and 0.75 regardless
				// of the scale passed at construction.
				sinkAnimal.addAction(Actions.forever(
					Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.5f), Actions.scaleTo(0.75f, 0.75f, 0.5f))));
			}
			Lock.createSpider(level, GameScreen.lockGroup);
		} catch (Exception e) {
			Gdx.app.log(TAG, "Exception in createAAnimal method", e);
		}
	}
		
	/**
	 * get animal cube
	 * @return animal cube
	 */
	public Cube getCube() {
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

	/**get animal by position  
	 * @param pos position */
	public static Animal getAnimal(Position pos) {
		// A match requires the name "animal"; any other topmost touchable actor at that point
		// gives null.
		Actor a = GameScreen.objectGroup.hit(pos.x, pos.y, true);
		Animal animal = null;
		if (a != null && a.getName() != null && a.getName().equals(name_Animal))
			animal = (Animal) a;
		return animal;
	}

	/** get animal postion  **/
	public Position getPosition() {
		return Position.makePoint(getX() + getOriginX(), getY() + getOriginY());
	}
}
