/*
 * Shows a loading screen while the game's assets and sounds load bit by bit across frames. show()
 * loads the loading-screen atlas synchronously and builds the logo and a progress bar from it. It
 * then queues the game assets, the sounds and the splash data. Each render() eases the bar toward
 * the asset manager's progress. Once both loaders report done, it waits half a second, creates the
 * assets and switches to the home screen, and hide() then unloads the loading atlas.
 */
package com.zennonix.view.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.Assets;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.model.GroupBuilder;
import com.zennonix.model.LoadingBar;

public class SplashScreen extends AbstractScreen {


	private static final String TAG = SplashScreen.class.getSimpleName();
	
	private Stage stage;
	private Image loadingFrame;
	private Image loadingBg;
	Group bgGroup;
	private Image loadingBarHidden;
	/**
	 * Left and right limits for the moving marker, 0.125w and 0.75w, set in show().
	 */
	private float startX, endX;
	/**
	 * Displayed progress from 0 to 1, eased toward the real value rather than jumping.
	 */
	private float percent;
	/**
	 * Seconds counted once loading is complete; the screen switches after 0.5 s.
	 */
	private float time ;

	private Actor loadingBar;

	public SplashScreen(Main game) {
		super(game);
	}
	
	
	
	@Override
	public void show() {
		Main.googleServices.showTopAd(false);
		Main.googleServices.showBottomAd(false);
		
		stage = new Stage();
		Main.manager.load("pack/loading.pack", TextureAtlas.class);
		// finishLoading blocks until the atlas is ready, because every image below needs regions
		// from it.
		Main.manager.finishLoading();
		final float w = stage.getWidth();
		final float h = stage.getHeight();

		final TextureAtlas atlas = Main.manager.get("pack/loading.pack", TextureAtlas.class);
		Image logo = new Image(atlas.findRegion("tg-logo"));
		logo.setSize(w * 0.35f, w * 0.35f);
		logo.setX((w - logo.getWidth()) / 2);
		logo.setY(((h - logo.getHeight()) / 2) + (h * 0.2f));

		float loadingFrameWidth = w * 0.75f;
		float loadingFrameHeight = h * 0.035f;
		loadingFrame = new Image(atlas.findRegion("loading-frame"));
		loadingFrame.setWidth(loadingFrameWidth);
		loadingFrame.setHeight(loadingFrameHeight);
		loadingFrame.setX((w - loadingFrame.getWidth()) / 2);
		loadingFrame.setY((h * 0.25f) - loadingFrame.getHeight());

		loadingBarHidden = new Image(atlas.findRegion("loading-bar-hidden"));
		loadingBarHidden.setWidth(w * 0.05f);
		loadingBarHidden.setHeight(loadingFrame.getHeight());
		this.startX = w * 0.125f;
		this.endX = w * 0.75f;
		loadingBarHidden.setX(this.startX);
		Image screenBg = new Image(atlas.findRegion("screen-bg"));
		screenBg.setSize(w, h);
		loadingBg = new Image(atlas.findRegion("loading-frame-bg"));
		Animation anim = new Animation(0.05f, atlas.findRegions("loading-bar-anim"));
		anim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		loadingBar = new LoadingBar(anim);
		loadingBar.setWidth(w * 0.75f);
		loadingBar.setHeight(loadingFrame.getHeight());
		loadingBar.setX(loadingFrame.getX());
		loadingBar.setY(loadingFrame.getY());
		loadingBarHidden.setX(loadingBar.getX());
		loadingBarHidden.setY(loadingBar.getY());
		// Starts as the frame width minus the marker width; render() reshapes it every frame.
		loadingBg.setSize(loadingFrameWidth - loadingBarHidden.getWidth(), loadingFrame.getHeight());
		loadingBg.setX(loadingBarHidden.getX() - loadingBarHidden.getWidth());
		loadingBg.setY(loadingBarHidden.getY());
		bgGroup = GroupBuilder.makeGroup(stage, 0, 0, 1, 1, "bgGroup");
		// The order of addActor is the draw order. The animated bar comes before loadingBg, so the
		// background covers the bar's unfilled part, and the frame and logo sit on top.
		bgGroup.addActor(screenBg);
		bgGroup.addActor(loadingBar);
		bgGroup.addActor(loadingBg);
		bgGroup.addActor(loadingBarHidden);
		bgGroup.addActor(loadingFrame);
		bgGroup.addActor(logo);
		loadMusic();
		game.assets.load();
		 Assets.loadSplashData();
	}
	/**
	 * Queues the background music and every sound on Main.soundManager. They only load later, as
	 * render() calls update().
	 */
	public static void loadMusic(){
		Main.soundManager.load("sound/bgmusic.ogg", Music.class);
		Main.soundManager.load("sound/tap.ogg", Sound.class);
		Main.soundManager.load("sound/swap.ogg" , Sound.class);
		Main.soundManager.load("sound/combo4.ogg" , Sound.class);
		Main.soundManager.load("sound/combo5.ogg" , Sound.class);
		Main.soundManager.load("sound/asteroid.ogg" , Sound.class);
		Main.soundManager.load("sound/thunder.ogg" , Sound.class);
		Main.soundManager.load("sound/shuffle.ogg" , Sound.class);
		
		
        Main.soundManager.load("sound/specialarrival.ogg" , Sound.class);
		Main.soundManager.load("sound/objectfallinbucket.ogg" , Sound.class);
		Main.soundManager.load("sound/bombblast.ogg" , Sound.class);
		Main.soundManager.load("sound/boomcommon.ogg" , Sound.class);
		Main.soundManager.load("sound/rowcolumn.ogg" , Sound.class);
		Main.soundManager.load("sound/brickthrow.ogg" , Sound.class);
		Main.soundManager.load("sound/stonebreak.ogg" , Sound.class);
		Main.soundManager.load("sound/iceboom.ogg" , Sound.class);
		Main.soundManager.load("sound/lockboom.ogg" , Sound.class);
		Main.soundManager.load("sound/success1.ogg" , Sound.class);
		Main.soundManager.load("sound/fail1.ogg" , Sound.class);
	}

	public void resize(int width, int height) {
		// Passing false leaves the camera where it is, unlike HomeScreen's resize.
		stage.getViewport().update(width, height, false);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

		// Moves 10% of the remaining distance each frame. Starting from 0 with progress 1, it goes
		// 0.1, 0.19, 0.271, so the bar glides instead of jumping.
		percent = Interpolation.linear.apply(percent, Main.manager.getProgress(), 0.1f);
		// The marker's x runs from startX to startX plus (endX minus the marker width). For
		// example, w = 480 gives startX 60, endX 360 and a 24-wide marker, so at percent 0.5 it
		// sits at 60 + 336 × 0.5 = 228.
		loadingBarHidden.setX(startX + (endX - loadingBarHidden.getWidth()) * percent);
		loadingBg.setX(loadingBarHidden.getX() + loadingBarHidden.getWidth());
		// loadingBg covers the rest to the right of the marker. Its width is (0.75w minus the
		// marker width) × (1 - percent): 168 in the same example, shrinking to 0 at percent 1.
		loadingBg.setWidth(stage.getWidth() * 0.75f - loadingBarHidden.getWidth() - (stage.getWidth() * 0.75f - loadingBarHidden.getWidth()) * percent);
		loadingBg.invalidate();
		stage.act();
		stage.draw();
		// stage.draw() has already ended its own batch pass, so the text needs its own begin/end.
		stage.getBatch().begin();
		Assets.splashAsset.bitmapFont.draw(stage.getBatch(), "Loading",loadingFrame.getX() + 
				loadingFrame.getWidth() * 0.1f, loadingFrame.getY() + loadingFrame.getHeight() + stage.getHeight() * 0.07f);
		stage.getBatch().end();
		
        // Because && short-circuits, soundManager.update() is only called once the asset manager's
        // update() returns true. The timer starts only when the sound manager also reports full
        // progress.
        if (game.assets.getManager().update() && Main.soundManager.update() ) {
			if(Main.soundManager.getProgress() == 1.0f){
				time += delta;
				// Half a second of full progress, counted from frame deltas, before the screen
				// switch.
				if (time > .5f) {
					game.assets.create();
					GameManager.setScreen(Main.homeScreen);
				}
			}
        }
		super.render(delta);
	}

	@Override
	public void hide() {
		// Releases the loading atlas that show() loaded.
		Main.manager.unload("pack/loading.pack");
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
