/*
 * Builds the in-game panel as one Group: its background, a moves box, a score label, a row of
 * TargetObjects, a settings button and a volume dialog that starts off-screen to the right. The
 * constructor stores itself in scorePanel, which GameScreen reads for the score and the win test,
 * and refills GameScreen.targetObject. It must therefore be built after GameScreen.level is set.
 * act rewrites the moves and score text every frame from GameScreen.moves, value and targetScore.
 */
package com.zennonix.view.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Resource;
import com.zennonix.model.Frames;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.LabelBuilder;
import com.zennonix.model.LevelData;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.model.widget.AObject;
import com.zennonix.model.widget.Animal;
import com.zennonix.model.widget.TargetObject;
import com.zennonix.view.dialog.VolumeDialog;
import com.zennonix.view.screen.GameScreen;

/**
 * The in-game panel: moves left, the score against the target score, the level's targets and a
 * settings button that slides the volume dialog in and out.
 */
public class TargetPanel extends Group {

	/**
	 * The panel built last; each new level replaces it.
	 */
	public static TargetPanel scorePanel;
	public static boolean hasVolumeDialog;
	private static VolumeDialog volumeDialog;
	/**
	 * The distance the volume dialog slides, half the screen width.
	 */
	private static float slide;
	/**
	 * The score of the level being played.
	 */
	public int value;
	private final Label movesLabel, scoreLabel;

	public TargetPanel(Group parent, float w, float h) {
		scorePanel = this;
		TextureAtlas gameAtlas = GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal());
		TextureAtlas commonAtlas = GameManager.getTextureAtlas(Constants.Pack.COMMON.ordinal());
		float top = h * 0.9f;
		ImageBuilder.makeImage(this, gameAtlas.findRegion(Resource.TARGET_PANEL), Size.makeSize(w, h * 0.18f),
				Position.makePoint(w / 2, top));
		ImageBuilder.makeImage(this, gameAtlas.findRegion(Resource.MOVE_PANEL), Size.makeSize(w * 0.2f, h * 0.12f),
				Position.makePoint(w * 0.12f, top));
		movesLabel = LabelBuilder.makeLabel("", 7, Color.WHITE, this, Size.makeSize(w * 0.2f, h * 0.04f),
				Position.makePoint(w * 0.12f, top));
		scoreLabel = LabelBuilder.makeLabel("", 7, Color.WHITE, this, Size.makeSize(w * 0.4f, h * 0.04f),
				Position.makePoint(w * 0.5f, top + h * 0.045f));
		// Targets start at 0.36w and step by 0.12w, so the third sits at 0.6w.
		addTargets(Size.makeSize(w * 0.08f, w * 0.08f), w * 0.36f, w * 0.12f, top - h * 0.01f);

		Image setting = ImageBuilder.makeImage(this, commonAtlas.findRegion(Resource.SETTING),
				Size.makeSize(w * 0.1f, w * 0.1f), Position.makePoint(w * 0.9f, top + h * 0.03f));
		setting.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				volumeDialogAction();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// Static state outlives a level, so each new panel starts with the dialog hidden.
		hasVolumeDialog = false;
		slide = w * 0.5f;
		volumeDialog = VolumeDialog.makeVolumeDialog(this, Size.makeSize(w * 0.4f, w * 0.25f),
				Position.makePoint(w * 0.75f, h * 0.7f));
		// Shifted right by 0.5w, the dialog's centre is at 1.25w and its left edge at 1.05w,
		// off-screen.
		volumeDialog.moveBy(slide, 0);
		// Tapping the dialog's background also toggles it, on touch up rather than touch down.
		volumeDialog.bg.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				volumeDialogAction();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		parent.addActor(this);
	}

	/**
	 * One target a kind: the fruits the level drops, its animals by type and its spiders.
	 */
	private void addTargets(Size size, float x, float step, float y) {
		int level = GameScreen.level;
		// OrderedMap keeps first-seen order, so fruits come first, then animals, then spiders;
		// fruits 10, 10, 11 give 10 → 2 and 11 → 1.
		OrderedMap<Integer, Integer> counts = new OrderedMap<Integer, Integer>();
		for (int type : LevelData.fruits[level])
			counts.put(type, counts.get(type, 0) + 1);
		for (int type : LevelData.animalType[level])
			counts.put(type, counts.get(type, 0) + 1);
		if (LevelData.spiderPosition[level].size > 0)
			counts.put(Animal.SPIDER, LevelData.spiderPosition[level].size);
		// Cleared so that the previous level's targets do not remain.
		GameScreen.targetObject.clear();
		for (int type : counts.keys()) {
			GameScreen.targetObject.add(new TargetObject(this, region(type), type, counts.get(type), size,
					Position.makePoint(x, y)));
			x += step;
		}
	}

	private static TextureRegion region(int type) {
		// Special types index the special images from TYPE_SPECIAL; any type not matched below
		// gets the spider body.
		if (type >= AObject.TYPE_SPECIAL)
			return GameManager.getTextureAtlas(Constants.Pack.GAME_OBJECT.ordinal())
					.findRegion(AObject.objectId_special[type - AObject.TYPE_SPECIAL]);
		if (type == Animal.H_ANIMAL)
			return Frames.butterfly1[0];
		if (type == Animal.V_ANIMAL)
			return Frames.butterfly[0];
		TextureAtlas gameAtlas = GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal());
		return gameAtlas.findRegion(type == Animal.TONDFRO ? Resource.YELLOW_KEY : Resource.SPIDER_BODY);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		movesLabel.setText("Moves " + GameScreen.moves);
		scoreLabel.setText("Score " + value + " / " + GameScreen.targetScore);
	}

	/**
	 * Slides the volume dialog in, or out when it is in.
	 */
	public static void volumeDialogAction() {
		// When the dialog is shown it slides right, out of view, and otherwise left. Because
		// moveBy is relative, a tap during the one-second slide adds the opposite move, and the
		// dialog comes to rest where it started.
		volumeDialog.addAction(Actions.moveBy(hasVolumeDialog ? slide : -slide, 0, 1f, Interpolation.swingOut));
		hasVolumeDialog = !hasVolumeDialog;
	}
}
