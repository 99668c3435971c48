package com.zennonix.model.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.LabelBuilder;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.view.screen.GameScreen;

/**
 * One target of the level on the panel: an icon and how many of it have come in.
 * Types: 10 to 12 a fruit, -1 to -3 an animal reaching its sink, -4 a spider.
 */
public class TargetObject extends Group {

	public int type;
	public int currentCount;
	public int count;
	/**
	 * Set when something has arrived, so the label shows the new count.
	 */
	public boolean isUpdate;
	private final Label label;
	private final Position center;

	public TargetObject(Group parent, TextureRegion textureRegion, int type, int count, Size size, Position xy) {
		this.type = type;
		this.count = count;
		this.center = xy;
		ImageBuilder.makeImage(this, textureRegion, size, xy);
		label = LabelBuilder.makeLabel(text(), 7, Color.WHITE, this, size,
				Position.makePoint(xy.x, xy.y - size.y * 0.75f));
		parent.addActor(this);
	}

	public boolean isDone() {
		return currentCount >= count;
	}

	private String text() {
		return Math.min(currentCount, count) + "/" + count;
	}

	/**
	 * Centre of the icon in the board's coordinates, where flying objects land.
	 */
	public Position getPosition() {
		Vector2 point = localToStageCoordinates(new Vector2(center));
		return Position.makePoint(point.x - GameScreen.matrixGroup.getX(), point.y - GameScreen.matrixGroup.getY());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isUpdate) {
			label.setText(text());
			isUpdate = false;
		}
	}
}
