/*
 * Builds and runs the game's home menu on a scene2d stage: show() rebuilds every actor each time
 * the screen appears, wiring the play and rate buttons, a settings button that slides a volume
 * dialog in and out, and decorative animations and particles. The stage and the dialog's open flag
 * are static, so all HomeScreen instances share them, and show() disposes any earlier stage before
 * making a new one. Input goes to the stage and render() advances and draws it each frame.
 * volumeDialogAction() is the one toggle that the settings button, the dialog background and the
 * page background all call.
 */
package com.zennonix.view.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.SoundManager;
import com.zennonix.model.AnimationActor;
import com.zennonix.model.AnimationBuilder;
import com.zennonix.model.Frames;
import com.zennonix.model.GroupBuilder;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.ParticleActor;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.view.dialog.VolumeDialog;

public class HomeScreen extends AbstractScreen {

    private static final String TAG = HomeScreen.class.getSimpleName();
	private TextureAtlas commonAtlas;
	/**
	 * Static, so it outlives any one HomeScreen; show() disposes the previous value before
	 * replacing it, so repeat visits do not leave earlier stages undisposed.
	 */
	private static Stage stage;
	public HomeScreen(Main game) {
		super(game);
	}
	private VolumeDialog volumeDialog;

	/**
	 * True while the volume dialog is slid onto the screen. volumeDialogAction() flips it when a
	 * slide starts, not when it ends. show() resets it because the newly built dialog always
	 * starts in the closed position.
	 */
	private static boolean hasVolumeDialog;

	@Override
	public void show() {
		Main.googleServices.showTopAd(true);
		Main.googleServices.showBottomAd(false);
		hasVolumeDialog =  false;  
		// On a later visit the old stage still exists; dispose() only releases it, and the next
		// line replaces the reference.
		if (stage != null)
			dispose();
		stage = new Stage();
		final float w = stage.getWidth();
		final float h = stage.getHeight();
		// Catching the back key lets the Android back button arrive as a key event on the stage
		// listener below, which exits the game, instead of the system handling it.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(stage);
		final Group bgGroup = GroupBuilder.makeGroup(stage, 0, 0, 1, 1, "scrollPaneGroup");
		Frames frmFrames = Frames.make(bgGroup, Constants.CurrentScreen.HOME_SCREEN);
		Constants.resetGameData();
		// Advances the frames by one 16 ms step, about one frame at 60 fps, right after they are
		// made.
		frmFrames.act(0.016f);
		
		stage.addListener(new ClickListener(){
			
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
					GameManager.gameExit();
				}
				return super.keyDown(event, keycode);
			}
		});
		commonAtlas = getTextureAtlas(Constants.Pack.COMMON.ordinal());
		final Image bg = ImageBuilder.makeImage(bgGroup, commonAtlas.findRegion("mainpage"), Size.makeSize(w, h), Position.makePoint(w /2, h /2));
		bg.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A tap anywhere on the background closes the volume dialog when it is open. When
				// the dialog is closed the tap does nothing here.
				if (hasVolumeDialog) {
					volumeDialogAction();
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		ParticleActor.particle(bgGroup, Position.makePoint(stage.getWidth() * 0.5f, stage.getHeight() * 0.3f), stage.getWidth() * 0.4f,
				stage.getHeight() * 0.08f, Main.unitSize * 0.25f, 11);
		final Image playButton = ImageBuilder.makeImage(bgGroup, commonAtlas.findRegion("play"),
				Size.makeSize(stage.getWidth()*0.4f, stage.getHeight() * 0.08f),
				Position.makePoint(stage.getWidth()*0.5f, stage.getHeight()*0.3f));
		// Endless wobble: the four scaleBy steps sum to zero on each axis (x:
		// -0.01-0.03+0.005+0.035, y: 0.01+0.03+0.015-0.055). Each 1.1 s cycle squashes and
		// stretches the button and returns it to its starting scale instead of drifting.
		playButton.addAction(Actions.forever(Actions.sequence(
				Actions.scaleBy(-0.01f, 0.01f, 0.1f, Interpolation.linear), Actions.scaleBy(-0.03f, 0.03f, 0.5f, Interpolation.linear),
				Actions.scaleBy(0.005f, 0.015f, 0.1f, Interpolation.linear), Actions.scaleBy(0.035f, -0.055f, 0.4f, Interpolation.linear))));
		playButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			    SoundManager.playSound(SoundManager.TAP_SOUND);
			    // Shrinks toward 0.7 on press while the wobble loop keeps running alongside; the
			    // release handler restores 1.0.
			    playButton.addAction(Actions.scaleTo(0.7f, 0.7f, 0.5f, Interpolation.bounceOut));
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			    // The screen switch runs only after the 0.5 s bounce back to full size finishes,
			    // because Actions.run is the last step of the sequence.
			    playButton.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.bounceOut), Actions.run(new Runnable() {
								    @Override
									public void run() {
			                            game.setScreen(Main.levelScreen);
									}
								})));
				super.touchUp(event, x, y, pointer, button);
			}
		});
		final Image rateButton = ImageBuilder.makeImage(bgGroup, commonAtlas.findRegion("rate"),
				Size.makeSize(stage.getWidth()*0.3f, stage.getHeight()*0.06f),
				Position.makePoint(stage.getWidth()*0.5f, stage.getHeight()*0.2f));
		// Same zero-sum wobble as the play button, on a smaller image placed lower down.
		rateButton.addAction(Actions.forever(Actions.sequence(
				Actions.scaleBy(-0.01f, 0.01f, 0.1f, Interpolation.linear), Actions.scaleBy(-0.03f, 0.03f, 0.5f, Interpolation.linear),
				Actions.scaleBy(0.005f, 0.015f, 0.1f, Interpolation.linear), Actions.scaleBy(0.035f, -0.055f, 0.4f, Interpolation.linear))));
		rateButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			    SoundManager.playSound(SoundManager.TAP_SOUND);
			    rateButton.addAction(Actions.scaleTo(0.7f, 0.7f, 0.5f, Interpolation.bounceOut));
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			    // As with play, rating starts only once the bounce back to 1.0 completes.
			    rateButton.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.bounceOut), Actions.run(new Runnable() {
								    @Override
									public void run() {
									    	GameManager.rateGame();
									}
								})));
				super.touchUp(event, x, y, pointer, button);
			}
		});
		final Image settingButton = ImageBuilder.makeImage(bgGroup, commonAtlas.findRegion("setting"), Size.makeSize(w * 0.1f, w * 0.1f),
				Position.makePoint(w*0.9f, h*0.875f));
		
		settingButton.addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Acts on press rather than release, toggling the dialog open or closed.
				volumeDialogAction();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// The dialog is placed at 0.75w and then pushed half a stage width to the right, so it
		// starts in the closed position that hasVolumeDialog = false describes. For example, with
		// w = 480 it is placed at x 360 and moved to 600, and each toggle slides it 240 back or
		// forth.
		volumeDialog = VolumeDialog.makeVolumeDialog(bgGroup, Size.makeSize(w * 0.4f, w * 0.25f),
				Position.makePoint(w*0.75f, h*0.775f));
		volumeDialog.moveBy(w * 0.5f, 0);
		// Tapping the dialog's own background also toggles it, so an open dialog can be closed
		// from inside it.
		volumeDialog.bg.addListener(new ClickListener(){
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				volumeDialogAction();
				super.touchUp(event, x, y, pointer, button);
			}
		} );
		
		// Main.isSplashScreen is cleared here, so this screen starts the background music only on
		// the first home visit after the splash screen. Later visits do not call playMusic again.
		if(Main.isSplashScreen){
			SoundManager.playMusic(SoundManager.BG_MUSIC);	
			Main.isSplashScreen = false;
		}
		// Added after the buttons, so the decorations draw above them. Most are made untouchable
		// so taps reach the buttons underneath.
		addAnimatedObject(bgGroup);
		ParticleActor.particle(bgGroup, Position.makePoint(stage.getWidth() * 0.8f, stage.getHeight() * 0.85f), stage.getWidth(),
				stage.getHeight(),
				unitSize * 0.25f, 7);
		ParticleActor.particle(bgGroup, Position.makePoint(stage.getWidth() * 0.9f, stage.getHeight() * 0.8f), stage.getWidth(),
				stage.getHeight(),
				unitSize * 0.25f, 10);
    }
	
	/**
	 * Creates the decorative actors on bgGroup. The animated actors and the stand image get
	 * Touchable.disabled so taps pass through to the buttons and background beneath them.
	 * Butterflies, eagles and rabbits are handed to LevelScreen's static helpers along with an
	 * offset point. The eagles and rabbits are first placed at 1.5 stage widths, to the right of
	 * the stage.
	 */
	public void addAnimatedObject(Group bgGroup) {
		// Front figures scale with unitSize at 0.035 and rear ones at 0.020, so sizes follow the
		// unit size rather than raw pixels.
		float scaleFactorFront = Main.unitSize * 0.035f;
		float scaleFactorRear = Main.unitSize * 0.020f;
		AnimationActor portal = AnimationBuilder.makeAnimatedObject(bgGroup, 0.075f, scaleFactorFront, scaleFactorFront, 0f,
				Position.makePoint(stage.getWidth() * 0.8f, stage.getHeight() * 0.2f), Animation.PlayMode.LOOP_PINGPONG, 8);
		portal.setTouchable(Touchable.disabled);
		AnimationActor lemon = AnimationBuilder.makeAnimatedObject(bgGroup, 0.1f, scaleFactorRear, scaleFactorRear, 0f,
				Position.makePoint(stage.getWidth() * 0.45f, stage.getHeight() * 0.4f), Animation.PlayMode.LOOP_PINGPONG, 10);
		lemon.setTouchable(Touchable.disabled);
		AnimationActor bee = AnimationBuilder.makeAnimatedObject(bgGroup, 0.15f, scaleFactorFront, scaleFactorFront, 0f,
				Position.makePoint(stage.getWidth() * 0.2f, stage.getHeight() * 0.3f), Animation.PlayMode.LOOP, 9);
		bee.setTouchable(Touchable.disabled);
		float w = stage.getWidth();
		float h = stage.getHeight();
		Image standBack = ImageBuilder.makeImage(bgGroup, commonAtlas.findRegion("stand1"),
				Size.makeSize(w * 0.07f, h * 0.07f), Position.makePoint(w * 0.9f + w * 0.07f / 2, h * 0.4f + h * 0.07f / 2));
		standBack.setTouchable(Touchable.disabled);
		Image fan = ImageBuilder.makeImage(bgGroup, commonAtlas.findRegion("fan1"),
				Size.makeSize(w * 0.1f, w * 0.1f), Position.makePoint(w * 0.885f + w * 0.1f / 2, h * 0.43f + h * 0.1f / 4));
		// Spins the fan a full turn every 5 seconds, forever.
		fan.addAction(Actions.forever(Actions.rotateBy(360, 5)));
		float butterflyScaleFactor = Main.unitSize * 0.010f;

		AnimationActor butterfly1 =  AnimationBuilder.makeAnimatedObject(bgGroup, 0.1f, butterflyScaleFactor, butterflyScaleFactor, 0f,
				Position.makePoint(w * 0.5f, h * 0.7f), Animation.PlayMode.LOOP, 0);
		butterfly1.setTouchable(Touchable.disabled);
		LevelScreen.addRecursiveButterfly(butterfly1, w, h,Position.makePoint(0, 0));
		AnimationActor butterfly2 =  AnimationBuilder.makeAnimatedObject(bgGroup, 0.1f, butterflyScaleFactor, butterflyScaleFactor, 0f,
				Position.makePoint(w * 0.5f, h * 0.7f), Animation.PlayMode.LOOP, 0);
		butterfly2.setTouchable(Touchable.disabled);
		LevelScreen.addRecursiveButterfly(butterfly2, w, h,Position.makePoint(w * 0.1f, -h * 0.1f));
		float eagleScaleFactor = Main.unitSize * 0.0125f;

		AnimationActor eagle =  AnimationBuilder.makeAnimatedObject(bgGroup, 0.1f, eagleScaleFactor, eagleScaleFactor, 0f,
				Position.makePoint(w * 1.5f, h * 0.6f), Animation.PlayMode.LOOP_PINGPONG, 4);
		eagle.setTouchable(Touchable.disabled);
		LevelScreen.addRecursiveEagle(eagle, w, h,Position.makePoint(0, h *0.425f));
		
		AnimationActor eagle1 =  AnimationBuilder.makeAnimatedObject(bgGroup, 0.1f, eagleScaleFactor, eagleScaleFactor, 0f,
				Position.makePoint(w * 1.5f, h * 0.6f), Animation.PlayMode.LOOP_PINGPONG, 4);
		eagle1.setTouchable(Touchable.disabled);
		LevelScreen.addRecursiveEagle(eagle1, w, h,Position.makePoint(0, h * 0.5f));
 
		AnimationActor rabbit =  AnimationBuilder.makeAnimatedObject(bgGroup, 0.1f, scaleFactorFront, scaleFactorFront, 0f,
				Position.makePoint(w * 1.5f, h * 0.6f), Animation.PlayMode.LOOP_PINGPONG, 3);
		rabbit.setTouchable(Touchable.disabled);
		LevelScreen.addRecursiveRabbit(rabbit, w, h,Position.makePoint(-(w * 2) - w * 0.1f, -h * 0.725f));
		
		AnimationActor rabbit1 =  AnimationBuilder.makeAnimatedObject(bgGroup, 0.1f, scaleFactorFront, scaleFactorFront, 0f,
				Position.makePoint(w * 1.5f, h * 0.6f), Animation.PlayMode.LOOP_PINGPONG, 3);
		rabbit1.setTouchable(Touchable.disabled);
		LevelScreen.addRecursiveRabbit(rabbit1, w, h,Position.makePoint(-(w * 2) - w * 0.1f, -h * 0.675f));
	}
	
	boolean isTransact;
	/**
	 * Slides the volume dialog half a stage width over 1 s: right when it is open, left when it is
	 * closed. Each call adds a new relative moveBy, so a call made during a slide stacks another
	 * move on top of the running one.
	 */
	public void volumeDialogAction(){
		if(hasVolumeDialog)
			volumeDialog.addAction(Actions.moveBy(stage.getWidth() * 0.5f, 0, 1f, Interpolation.swingOut));
		else
			volumeDialog.addAction(Actions.moveBy(-stage.getWidth() * 0.5f, 0, 1f, Interpolation.swingOut));
		hasVolumeDialog = !hasVolumeDialog;
	}
	
	
	
	@Override
	public void render(float delta) {
		super.render(delta);
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		// The coverage-buffer bit is added only when the buffer format reports coverage sampling.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

		// act() takes the frame delta itself, capped at 1/30 s, and runs all actions before the
		// draw.
		stage.act();
		stage.draw();
	}

	@Override
	public void hide() {
    }

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera after a size change.
		stage.getViewport().update(width, height, true);
	}
	
	@Override
	public void dispose() {
		// Disposal errors are logged and swallowed, so show() can carry on rebuilding after
		// disposing.
		try{
			stage.dispose();
		}catch (Exception e) {
			Gdx.app.log(TAG , "Exception in dispose method" , e);
		}
	}
}
