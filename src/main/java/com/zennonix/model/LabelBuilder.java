package com.zennonix.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.zennonix.GameManager;
import com.zennonix.Main;

public class LabelBuilder {

	/**
	 * To make the label using BitmapFont.
	 * 
	 * @param text
	 *            text to be shown on label
	 * @param textSize
	 *            size of text
	 * @param textColor
	 *            color of text
	 * @param fillWindow
	 *            A Group to add label container on.
	 * @param size
	 *            size of label
	 * @param position
	 *            position of the label container.
	 * @return new label.
	 */
	public static Label makeLabel(String text, int textSize, Color textColor,
			Group fillWindow, Size size, Position position) {
		BitmapFont bitmapFont = null;
		// textSize picks a font by index: 3 uses entry 0, 4 uses 1, 5 uses 2, 7 uses 3 and 10 uses
		// 4. Any other value falls back to entry 0, the same font as 3.
		switch (textSize) {
		case 3:
			bitmapFont = GameManager.getBitmapFontAsset().bitmapFontArray[0];
			break;
		case 4:
			bitmapFont = GameManager.getBitmapFontAsset().bitmapFontArray[1];
			break;

		case 5:
			bitmapFont = GameManager.getBitmapFontAsset().bitmapFontArray[2];
			break;

		case 7:
			bitmapFont = GameManager.getBitmapFontAsset().bitmapFontArray[3];
			break;

		case 10:
			bitmapFont = GameManager.getBitmapFontAsset().bitmapFontArray[4];
			break;

		default:
			bitmapFont = GameManager.getBitmapFontAsset().bitmapFontArray[0];
			break;
		}

		LabelStyle labelStyle = new LabelStyle(bitmapFont, textColor);
		Label label = new Label(text, labelStyle);
		label.setAlignment(Align.center);
		Container<Label> labelContainer = new Container<Label>(label);
		// Transform must be on for the container's scale and origin to affect how the label is
		// drawn.
		labelContainer.setTransform(true);
		labelContainer.size(size.x, size.y);
		labelContainer.setOrigin(labelContainer.getWidth() / 2,
				labelContainer.getHeight() / 2);
		labelContainer.setPosition(position.x, position.y);
		// Touches pass through the label to the actors beneath it, so hit tests on game objects
		// are not blocked.
		labelContainer.setTouchable(Touchable.disabled);
		fillWindow.addActor(labelContainer);
		// This returns the label, not its container. Callers that move or scale it should go
		// through label.getParent().
		return label;
	}

	/**
	 * To make the label using FreeType.
	 * 
	 * @param text
	 *            text to be shown on label
	 * @param textSize
	 *            size of text
	 * @param textColor
	 *            color of text
	 * @param fillWindow
	 *            A Group to add label container on.
	 * @param size
	 *            size of label
	 * @param position
	 *            position of the label container.
	 * @param castScale
	 *            the scale value to be set
	 * @return new label.
	 */
	public static Label makeLabel(String text, int textSize, Color textColor,
			Group fillWindow, Size size, Position position, float castScale) {
		String fontName = "size10.TTF";
		// This overload has no case for 4, so 4 and any unlisted size load "size10.TTF". The font
		// must already be loaded in Main.manager, because AssetManager.get throws otherwise.
		switch (textSize) {
		case 3:
			fontName = "size03.TTF";
			break;
		case 5:
			fontName = "size05.TTF";
			break;
		case 7:
			fontName = "size07.TTF";
			break;
		case 10:
			fontName = "size10.TTF";
			break;

		default:
			break;
		}

		BitmapFont bitmapFont = Main.manager.get(fontName, BitmapFont.class);
		LabelStyle labelStyle = new LabelStyle(bitmapFont, textColor);
		Label label = new Label(text, labelStyle);
		label.setAlignment(Align.center);
		Container<Label> labelContainer = new Container<Label>(label);
		labelContainer.setTransform(true);
		labelContainer.size(size.x, size.y);
		labelContainer.setOrigin(labelContainer.getWidth() / 2,
				labelContainer.getHeight() / 2);
		labelContainer.setPosition(position.x, position.y);
		labelContainer.setTouchable(Touchable.disabled);
		// Scale is applied about the origin set above, and only has an effect because transform is
		// on.
		labelContainer.setScale(castScale);
		fillWindow.addActor(labelContainer);
		return label;
	}
}
