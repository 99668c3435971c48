package com.zennonix;

import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.Random;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.zennonix.model.Position;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Cube;
import com.zennonix.model.widget.TargetObject;
import com.zennonix.view.screen.GameScreen;
import com.zenratra.DesktopGoogleServices;

/**
 * Runs the game on the headless backend with a mocked GL, a 480x800 display, frames of 1/30 s
 * and mocked audio and net.
 */
public class Harness {

	public static final int WIDTH = 480, HEIGHT = 800;
	public static final String PREFS_DIR = ".prefs-test/";
	public static Main main;

	private static void init() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = PREFS_DIR;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(invocation -> {
			int name = invocation.getArgument(1);
			if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS)
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(invocation -> {
			int name = invocation.getArgument(1);
			if (name == GL20.GL_LINK_STATUS)
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return WIDTH;
			}

			@Override
			public int getHeight() {
				return HEIGHT;
			}

			@Override
			public float getDeltaTime() {
				return 1 / 30f;
			}

			@Override
			public BufferFormat getBufferFormat() {
				return new BufferFormat(8, 8, 8, 8, 16, 0, 0, false);
			}
		};
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		Gdx.net = mock(Net.class);
	}

	/**
	 * A new game, created as the launcher creates it, with fresh stored settings; the splash
	 * screen is showing.
	 */
	public static Main start() {
		if (Gdx.app == null)
			init();
		Gdx.app.getPreferences("zennonix").clear();
		Gdx.app.getPreferences("zennonix").flush();
		main = new Main(new DesktopGoogleServices());
		main.create();
		return main;
	}

	/**
	 * A new game on its home screen, its random numbers seeded from here on.
	 */
	public static Main home() {
		start();
		untilHome();
		Main.random = new Random(3);
		MathUtils.random.setSeed(3);
		return main;
	}

	/**
	 * Waits for the loading that the splash screen shows, then renders through its last half
	 * second until it hands over to the home screen.
	 */
	public static void untilHome() {
		main.assets.getManager().finishLoading();
		Main.soundManager.finishLoading();
		for (int i = 0; i < 60 && main.getScreen() != Main.homeScreen; i++)
			main.render();
		assertSame("the splash screen did not hand over to the home screen", Main.homeScreen, main.getScreen());
	}

	public static void render(float seconds) {
		for (int i = 0; i < seconds * 30; i++)
			main.render();
	}

	public static Stage stage() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	/**
	 * Touch and release at a point in stage coordinates.
	 */
	public static void tap(float x, float y) {
		stage().touchDown((int) x, (int) (HEIGHT - y), 0, 0);
		stage().touchUp((int) x, (int) (HEIGHT - y), 0, 0);
	}

	public static void tap(Actor actor) {
		Position centre = centre(actor);
		tap(centre.x, centre.y);
	}

	public static Position centre(Actor actor) {
		com.badlogic.gdx.math.Vector2 point = actor.localToStageCoordinates(
				new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return Position.makePoint(point.x, point.y);
	}

	/**
	 * All actors of a type under a group, at any depth.
	 */
	public static <T extends Actor> Array<T> find(Group group, Class<T> type) {
		Array<T> found = new Array<T>();
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor))
				found.add(type.cast(actor));
			if (actor instanceof Group)
				found.addAll(find((Group) actor, type));
		}
		return found;
	}

	// The board

	public static TargetObject target(int type) {
		for (TargetObject target : GameScreen.targetObject) {
			if (target.type == type)
				return target;
		}
		return null;
	}

	public static void openLevel(int level) {
		GameScreen.level = level;
		main.setScreen(Main.gameScreen);
	}

	/**
	 * Drags from one cell to another, as a finger does.
	 */
	public static void drag(int row, int col, int toRow, int toCol) {
		Position from = centre(Cube.getCube(row, col)), to = centre(Cube.getCube(toRow, toCol));
		stage().touchDown((int) from.x, (int) (HEIGHT - from.y), 0, 0);
		stage().touchDragged((int) to.x, (int) (HEIGHT - to.y), 0);
		stage().touchUp((int) to.x, (int) (HEIGHT - to.y), 0, 0);
	}

	/**
	 * Gives every free cell a colour that makes no run and leaves no swap that makes one, then
	 * puts the given objects, each {row, col, colour[, type]}.
	 */
	public static void board(int[]... objects) {
		for (int row = 0; row < Main.DEPTH; row++) {
			for (int col = 0; col < Main.DEPTH; col++)
				put(row, col, (row / 2 * 2 + col / 2 * 4 + (row + col) % 2) % Main.OBJECT_COLOR, AObject.TYPE_COMMON);
		}
		for (int[] object : objects)
			put(object[0], object[1], object[2], object.length > 3 ? object[3] : AObject.TYPE_COMMON);
	}

	public static AObject put(int row, int col, int color, int type) {
		Cube cube = Cube.getCube(row, col);
		if (!cube.isVisible() || !(Cube.hasObject(cube) || Cube.hasNothing(cube)))
			return null;
		if (Cube.hasObject(cube))
			AObject.remove(row, col);
		AObject object = AObject.make(GameScreen.objectGroup, GameScreen.size, cube.getPosition(), color, type, 1f);
		GameScreen.objectArrayList.add(object);
		return object;
	}
}
