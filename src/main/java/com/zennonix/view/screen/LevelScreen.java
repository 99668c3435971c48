/*
 * Lays out the level map as a tall Group of screen-sized pages inside a ScrollPane, each page
 * holding up to 26 numbered pads in rows of 5 that snake, odd rows running right to left. Only
 * unlocked pads get a listener, which sets GameScreen.level and opens the game screen. render
 * rewrites the heart count and renewal countdown every frame. The static addRecursive helpers keep
 * their animations going by adding a fresh action sequence from a run action at the end of each
 * pass, so each actor runs one pass at a time.
 */
package com.zennonix.view.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zennonix.Assets;
import com.zennonix.Main;
import com.zennonix.Pref;
import com.zennonix.SoundManager;
import com.zennonix.model.AnimationActor;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.LabelBuilder;
import com.zennonix.model.Position;
import com.zennonix.model.Size;

/**
 * The level map: numbered pads on the level pages, scrolled up and down. Pads whose 0-based index
 * is at most Main.COMPLETED_LEVEL open their level; the others are locked.
 */
public class LevelScreen extends AbstractScreen {

	private static final String TAG = LevelScreen.class.getSimpleName();
	/**
	 * 26 pads fill rows 0 to 5; row 5 holds only one pad (index 25, column 0).
	 */
	private static final int PADS_PER_PAGE = 26, PADS_PER_ROW = 5;
	private Stage stage;
	private Label heartLabel, timeLabel;

	public LevelScreen(Main game) {
		super(game);
	}

	@Override
	public void show() {
		Main.googleServices.showTopAd(false);
		Main.googleServices.showBottomAd(true);
		stage = newStage(stage, Main.homeScreen);
		final float w = stage.getWidth();
		final float h = stage.getHeight();
		Assets.ImageAsset images = getAssets().imageAsset;
		// Rounds up: 60 levels give (60 + 25) / 26 = 3 pages.
		int pages = (Main.TOTAL_LEVEL + PADS_PER_PAGE - 1) / PADS_PER_PAGE;
		Group map = new Group();
		map.setSize(w, h * pages);
		for (int page = 0; page < pages; page++) {
			// Page p covers y from h * p to h * (p + 1); backgrounds cycle when there are more
			// pages than images.
			ImageBuilder.makeImage(map, images.levelBG[page % images.levelBG.length], Size.makeSize(w, h),
					Position.makePoint(w / 2, h * page + h / 2));
		}
		Size padSize = Size.makeSize(w * 0.13f, w * 0.13f);
		for (int i = 0; i < Main.TOTAL_LEVEL; i++) {
			final int number = i + 1;
			// Example: i = 31 is index 5 on page 1, row 1 column 0; row 1 is odd, so the column
			// becomes 4, giving x = 0.86w and y = 1.25h.
			int row = (i % PADS_PER_PAGE) / PADS_PER_ROW, col = (i % PADS_PER_PAGE) % PADS_PER_ROW;
			if (row % 2 == 1)
				col = PADS_PER_ROW - 1 - col;
			Position xy = Position.makePoint(w * (0.14f + 0.18f * col), h * (i / PADS_PER_PAGE) + h * (0.1f + 0.15f * row));
			// A COMPLETED_LEVEL of 0 unlocks only the first pad.
			boolean isUnlocked = i <= Main.COMPLETED_LEVEL;
			Image pad = ImageBuilder.makeImage(map, isUnlocked ? images.unLockedPad : images.lockedPad, padSize, xy);
			LabelBuilder.makeLabel(String.valueOf(number), 7, Color.WHITE, map, padSize, xy);
			if (isUnlocked) {
				pad.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						SoundManager.playSound(SoundManager.TAP_SOUND);
						// number is 1-based, so 1 is taken off for the 0-based level.
						GameScreen.level = number - 1;
						game.setScreen(Main.gameScreen);
					}
				});
			}
		}
		ScrollPane scrollPane = new ScrollPane(map);
		scrollPane.setBounds(0, 0, w, h);
		stage.addActor(scrollPane);
		// layout must run first so the pane knows its scroll range; a percent of 1 shows the
		// bottom of the map, where page 0 and pad 1 are, and updateVisualScroll jumps there
		// without the smooth scroll.
		scrollPane.layout();
		scrollPane.setScrollPercentY(1);
		scrollPane.updateVisualScroll();

		ImageBuilder.makeImage(stage.getRoot(), images.heartPanel, Size.makeSize(w * 0.3f, h * 0.06f),
				Position.makePoint(w * 0.18f, h * 0.95f));
		heartLabel = LabelBuilder.makeLabel("", 7, Color.WHITE, stage.getRoot(), Size.makeSize(w * 0.3f, h * 0.03f),
				Position.makePoint(w * 0.18f, h * 0.95f));
		timeLabel = LabelBuilder.makeLabel("", 7, Color.WHITE, stage.getRoot(), Size.makeSize(w * 0.3f, h * 0.03f),
				Position.makePoint(w * 0.18f, h * 0.9f));
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		int heart = Pref.getHeart();
		heartLabel.setText("Hearts " + heart);
		// The countdown shows only below 5 hearts.
		timeLabel.setText(heart < 5 ? "Next in " + Pref.renewalTime + " s" : "");
		stage.act();
		stage.draw();
	}

	/**
	 * Flutters from one random point to the next within the w x h area from offset, forever.
	 */
	public static void addRecursiveButterfly(final AnimationActor actor, final float w, final float h, final Position offset) {
		// Each pass picks a target within 90% of the area, takes 2 to 4 seconds, and its run
		// action starts the next pass.
		actor.addAction(Actions.sequence(
				Actions.moveTo(offset.x + MathUtils.random(w * 0.9f), offset.y + MathUtils.random(h * 0.9f),
						MathUtils.random(2f, 4f), Interpolation.sine),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						addRecursiveButterfly(actor, w, h, offset);
					}
				})));
	}

	/**
	 * Glides from beyond the right edge to beyond the left edge at height offset.y, then again.
	 */
	public static void addRecursiveEagle(final AnimationActor actor, final float w, final float h, final Position offset) {
		// Each pass starts at 1.2w, crosses to -0.3w in 8 seconds while rising by 0.05h over the
		// first 4, then waits 2 to 6 seconds before the next pass.
		actor.setPosition(w * 1.2f, offset.y);
		actor.addAction(Actions.sequence(
				Actions.parallel(Actions.moveTo(-w * 0.3f, offset.y, 8f),
						Actions.moveBy(0, h * 0.05f, 4f, Interpolation.sine)),
				Actions.delay(MathUtils.random(2f, 6f)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						addRecursiveEagle(actor, w, h, offset);
					}
				})));
	}

	/**
	 * Hops from the right edge along the ground at height h + offset.y, over offset.x, then again.
	 */
	public static void addRecursiveRabbit(final AnimationActor actor, final float w, final float h, final Position offset) {
		actor.setPosition(w, h + offset.y);
		float hop = h * 0.03f;
		// Twelve one-second hops run beside a 12-second moveBy, so each hop covers offset.x / 12;
		// the rabbit is reset to x = w before each pass.
		actor.addAction(Actions.sequence(
				Actions.parallel(Actions.moveBy(offset.x, 0, 12f),
						Actions.repeat(12, Actions.sequence(Actions.moveBy(0, hop, 0.5f, Interpolation.sineOut),
								Actions.moveBy(0, -hop, 0.5f, Interpolation.sineIn)))),
				Actions.delay(MathUtils.random(1f, 4f)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						addRecursiveRabbit(actor, w, h, offset);
					}
				})));
	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera on the new viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// A failure here is logged, not thrown.
		try {
			stage.dispose();
		} catch (Exception e) {
			Gdx.app.log(TAG, "Exception in dispose method", e);
		}
	}
}
