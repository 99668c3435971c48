/*
 * Tests for the level-select screen, driven through the Harness: each test starts from the home
 * screen with the level screen shown, then taps, renders frames and checks the screen, labels and
 * actors it ends up with. Tests change the static Main.COMPLETED_LEVEL, so each instance records
 * it when built and puts it back after the test. Pads are found by scanning the stage's images and
 * comparing their texture region with the locked and unlocked pad regions.
 */
package com.zennonix.view.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.zennonix.Harness;
import com.zennonix.Main;
import com.zennonix.Pref;
import com.zennonix.model.AnimationActor;
import com.zennonix.model.AnimationBuilder;
import com.zennonix.model.Position;

public class LevelScreenTest {

	private Main main;
	private final int completedLevel = Main.COMPLETED_LEVEL;

	@Before
	public void openMap() {
		main = Harness.home();
		main.setScreen(Main.levelScreen);
	}

	@After
	public void putBackCompletedLevel() {
		Main.COMPLETED_LEVEL = completedLevel;
	}

	private Array<Image> pads(boolean isUnlocked) {
		Array<Image> pads = new Array<Image>();
		for (Image image : Harness.find(Harness.stage().getRoot(), Image.class)) {
			TextureRegionDrawable drawable = (TextureRegionDrawable) image.getDrawable();
			// Compares regions by identity, and the cast expects every Image on the stage to use a
			// TextureRegionDrawable.
			if (drawable.getRegion() == (isUnlocked ? main.assets.imageAsset.unLockedPad : main.assets.imageAsset.lockedPad))
				pads.add(image);
		}
		return pads;
	}

	@Test
	public void showsEveryLevelUnlockedUpToTheCompletedOne() {
		// Completed level N gives N + 1 unlocked pads, since level 0 counts; the rest of
		// TOTAL_LEVEL stay locked.
		assertEquals(Main.COMPLETED_LEVEL + 1, pads(true).size);
		assertEquals(Main.TOTAL_LEVEL - Main.COMPLETED_LEVEL - 1, pads(false).size);
		Array<Image> pads = pads(true);
		for (int i = 0; i + 1 < pads.size; i++) {
			// Pairs with i = 25, 51, 77 and so on are skipped; every other pair of neighbouring
			// pads must lie closer than 16% of the screen height.
			if (i % 26 != 25)
				assertTrue(Harness.centre(pads.get(i)).dst(Harness.centre(pads.get(i + 1))) < Harness.HEIGHT * 0.16f);
		}
	}

	@Test
	public void anUnlockedPadOpensItsLevelAndALockedOneNothing() {
		Main.COMPLETED_LEVEL = 20;
		// Set again so the pads are rebuilt from the new completed level: 21 unlocked pads, levels
		// 0 to 20.
		main.setScreen(Main.levelScreen);
		Harness.render(0.1f);
		assertEquals(21, pads(true).size);
		Harness.tap(pads(false).first());
		Harness.render(0.2f);
		assertSame(Main.levelScreen, main.getScreen());
		// The last unlocked pad is level 20, which GameScreen.level must then hold.
		Harness.tap(pads(true).peek());
		Harness.render(0.2f);
		assertSame(Main.gameScreen, main.getScreen());
		assertEquals(Main.COMPLETED_LEVEL, GameScreen.level);
	}

	@Test
	public void showsTheHeartsAndTheSecondsToTheNextOne() {
		Pref.setHeart(3);
		// The timer is reset before renewalTime is set so the label shows exactly 42 seconds.
		AbstractScreen.resetTime();
		Pref.renewalTime = 42;
		Harness.render(0.1f);
		Array<String> texts = new Array<String>();
		for (Label label : Harness.find(Harness.stage().getRoot(), Label.class))
			texts.add(label.getText().toString());
		assertTrue(texts.contains("Hearts 3", false));
		assertTrue(texts.contains("Next in 42 s", false));
	}

	@Test
	public void escapeReturnsHome() {
		Harness.stage().keyDown(Keys.ESCAPE);
		assertSame(Main.homeScreen, main.getScreen());
	}

	@Test
	public void creaturesFlyTheirPathsForever() {
		Group group = Harness.stage().getRoot();
		AnimationActor eagle = AnimationBuilder.makeAnimatedObject(group, 0.1f, 1, 1, 0, Position.makePoint(0, 0), PlayMode.LOOP, 4);
		LevelScreen.addRecursiveEagle(eagle, Harness.WIDTH, Harness.HEIGHT, Position.makePoint(0, 300));
		AnimationActor rabbit = AnimationBuilder.makeAnimatedObject(group, 0.1f, 1, 1, 0, Position.makePoint(0, 0), PlayMode.LOOP, 3);
		// The rabbit starts two screen widths to the left.
		LevelScreen.addRecursiveRabbit(rabbit, Harness.WIDTH, Harness.HEIGHT, Position.makePoint(-Harness.WIDTH * 2, -580));
		AnimationActor butterfly = AnimationBuilder.makeAnimatedObject(group, 0.1f, 1, 1, 0, Position.makePoint(0, 0), PlayMode.LOOP, 0);
		LevelScreen.addRecursiveButterfly(butterfly, Harness.WIDTH, Harness.HEIGHT, Position.makePoint(0, 0));
		float butterflyX = butterfly.getX();
		Harness.render(4);
		assertTrue(eagle.getX() < Harness.WIDTH);
		assertNotEquals(butterflyX, butterfly.getX(), 0.1f);
		// After 40 more seconds all three actors still have actions, so their paths restart rather
		// than end.
		Harness.render(40);
		assertTrue(eagle.getActions().size > 0 && rabbit.getActions().size > 0 && butterfly.getActions().size > 0);
		assertTrue(rabbit.getX() < Harness.WIDTH);
	}
}
