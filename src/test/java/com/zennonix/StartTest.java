/*
 * Drives the game from launch through the splash screen to the home screen on the headless
 * harness, then checks what each home control does: the loading bar, music, the level map, the
 * store link, the volume dialog and its sliders, the escape key and the heart countdown. Each test
 * starts a new game with cleared preferences, so no stored setting carries from one test to the
 * next. The tests do share the static screens and sound manager that Main and SoundManager hold.
 */
package com.zennonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.zennonix.model.LoadingBar;
import com.zennonix.view.dialog.VolumeDialog;
import com.zennonix.view.screen.AbstractScreen;

public class StartTest {

	@Test
	public void splashShowsTheLoadingBarMovingThenHome() throws Exception {
		Main main = Harness.start();
		assertSame(Main.splashScreen, main.getScreen());
		// The splash screen keeps its stage in a private field named stage, read here by
		// reflection, so renaming that field breaks this test.
		Field field = Main.splashScreen.getClass().getDeclaredField("stage");
		field.setAccessible(true);
		Stage stage = (Stage) field.get(Main.splashScreen);
		assertEquals(1, Harness.find(stage.getRoot(), LoadingBar.class).size);
		Actor marker = stage.getRoot().findActor("bgGroup");
		// The fourth child of bgGroup is taken as the marker that moves along the bar, so
		// reordering bgGroup's children changes which actor is checked.
		marker = ((com.badlogic.gdx.scenes.scene2d.Group) marker).getChild(3);
		float start = marker.getX();
		// This is about nine frames of 1/30 s, so the marker must move within the first third of a
		// second.
		Harness.render(0.3f);
		assertTrue(marker.getX() > start);
		Harness.untilHome();
		assertNotNull(Assets.splashAsset.logo);
	}

	@Test
	public void musicStartsOnHomeAtTheStoredVolume() {
		Harness.start();
		Pref.setMusicVolume(0.3f);
		// The test sets isSplashScreen before leaving the splash and expects the hand-over to play
		// the music at the volume just stored. Clearing the earlier calls on bgMusic leaves only
		// those made during untilHome for the checks.
		Main.isSplashScreen = true;
		clearInvocations(SoundManager.bgMusic);
		Harness.untilHome();
		verify(SoundManager.bgMusic).play();
		verify(SoundManager.bgMusic).setVolume(0.3f);
	}

	@Test
	public void playOpensTheLevelMap() {
		Main main = Harness.home();
		Stage home = Harness.stage();
		// Stage y grows upward, so 30% of the height lies in the lower part of the screen, where
		// the test expects the play button. The 0.7 s of frames lets the transition finish.
		Harness.tap(Harness.WIDTH * 0.5f, Harness.HEIGHT * 0.3f);
		Harness.render(0.7f);
		assertSame(Main.levelScreen, main.getScreen());
		Harness.stage().keyDown(Keys.ESCAPE);
		assertSame(Main.homeScreen, main.getScreen());
		// After escape, the stage the home screen had is expected to hold no actors.
		assertEquals(0, home.getActors().size);
	}

	@Test
	public void rateOpensTheStorePage() {
		Harness.home();
		Harness.tap(Harness.WIDTH * 0.5f, Harness.HEIGHT * 0.2f);
		Harness.render(0.7f);
		// contains matches any URI holding that text, so only the host part is checked.
		verify(Gdx.net).openURI(contains("play.google.com"));
	}

	@Test
	public void volumeDialogSlidesInAndOutAndSlidersStoreVolumes() {
		Harness.home();
		VolumeDialog dialog = Harness.find(Harness.stage().getRoot(), VolumeDialog.class).first();
		float out = dialog.getX();
		// A tap here is expected to slide the dialog left by half the screen width within 1.2 s.
		// It is then closed twice: once by a tap near the top of its background and once by a tap
		// outside it.
		Harness.tap(Harness.WIDTH * 0.9f, Harness.HEIGHT * 0.875f);
		Harness.render(1.2f);
		assertEquals(out - Harness.WIDTH * 0.5f, dialog.getX(), 0.5f);
		Harness.tap(Harness.centre(dialog.bg).x, Harness.centre(dialog.bg).y + dialog.bg.getHeight() * 0.4f);
		Harness.render(1.2f);
		assertEquals(out, dialog.getX(), 0.5f);
		Harness.tap(Harness.WIDTH * 0.9f, Harness.HEIGHT * 0.875f);
		Harness.render(1.2f);
		Harness.tap(Harness.WIDTH * 0.1f, Harness.HEIGHT * 0.6f);
		Harness.render(1.2f);
		assertEquals(out, dialog.getX(), 0.5f);

		Slider fx = Harness.find(dialog, Slider.class).get(0), music = Harness.find(dialog, Slider.class).get(1);
		clearInvocations(SoundManager.bgMusic);
		fx.setValue(0.2f);
		music.setValue(0.6f);
		verify(SoundManager.bgMusic).setVolume(0.6f);
		// A fresh HeadlessPreferences reads the file under PREFS_DIR, so both volumes must have
		// been flushed to disk and not only kept in memory.
		HeadlessPreferences stored = new HeadlessPreferences("zennonix", Harness.PREFS_DIR);
		assertEquals(0.2f, stored.getFloat("fxVolume"), 0.01f);
		assertEquals(0.6f, stored.getFloat("musicVolume"), 0.01f);
	}

	@Test
	public void escapeExitsTheGame() {
		Harness.home();
		Application app = Gdx.app;
		// Gdx.app is replaced by a spy so exit can be verified, and the real application is put
		// back afterwards for later tests.
		Gdx.app = spy(app);
		Harness.stage().keyDown(Keys.ESCAPE);
		verify(Gdx.app).exit();
		Gdx.app = app;
	}

	@Test
	public void aHeartComesBackAfterTheCountdownWhichPausingKeeps() {
		Harness.home();
		Pref.setHeart(3);
		// Worked case: startTime 70 s ago with countedTime 69 leaves one whole second to count, so
		// a single frame takes renewalTime from 51 to 50.
		AbstractScreen.resetTime();
		Pref.renewalTime = 51;
		Main.startTime = System.currentTimeMillis() - 70_000;
		AbstractScreen.countedTime = 69;
		Harness.render(0.1f);
		assertEquals(50, Pref.renewalTime);
		// pause must write renewalTime to preferences. After resume the same 70 s have already
		// been counted, so neither the hearts nor the countdown change.
		Harness.main.pause();
		assertEquals(50, new HeadlessPreferences("zennonix", Harness.PREFS_DIR).getInteger("renewalTime"));
		Harness.main.resume();
		Harness.render(0.1f);
		assertEquals(3, Pref.getHeart());
		assertEquals(50, Pref.renewalTime);

		// Moving startTime to 119.5 s ago adds about fifty more seconds, which uses up the 50
		// left. The test therefore expects a fourth heart and the countdown restarted at 120.
		Main.startTime = System.currentTimeMillis() - 119_500;
		Harness.render(0.1f);
		assertEquals(4, Pref.getHeart());
		assertEquals(120, Pref.renewalTime);
	}
}
