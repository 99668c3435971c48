/*
 * Builds a volume panel as a scene2d Group with a background image and two horizontal sliders, one
 * for sound effects and one for music, stacked below the given point. Each slider starts from the
 * stored preference and writes its value back to Pref when it changes, and the music slider also
 * applies the new level to the background music at once. The group adds itself to the parent as
 * the last constructor step.
 */
package com.zennonix.view.dialog;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Pref;
import com.zennonix.SoundManager;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.Position;
import com.zennonix.model.Size;

/**
 * Volume dialog box
 */
public class VolumeDialog extends Group{


    public Image bg;

    /**
     * VolumeDialog constructor
     * @param parent : group this dialog panel is added to
     * @param size : size of dialog panel
     * @param xy : position of dialog panel
     */
    public VolumeDialog(final Group parent, Size size, Position xy)
    {
        //dialog background image
        final TextureAtlas textureAtlas = GameManager.getTextureAtlas(Constants.Pack.COMMON.ordinal());
        bg =  ImageBuilder.makeImage(this, textureAtlas.findRegion("vpanel"), size, xy, "VPanel");


        // Track and knob are sized from the panel width only; for a 400-wide panel the track is
        // 320 by 20 and the knob 40 by 40.
        Sprite backSprite = new Sprite(textureAtlas.findRegion("sliderback"));
        backSprite.setSize(size.x*0.8f, size.x*0.05f);

        Sprite knobSprite = new Sprite(textureAtlas.findRegion("sliderknob"));
        knobSprite.setSize(size.x*0.1f, size.x*0.1f);

        SpriteDrawable background = new SpriteDrawable(backSprite);
        SpriteDrawable knob = new SpriteDrawable(knobSprite);

        // One style object is shared by both sliders, so changing it later alters both.
        Slider.SliderStyle style = new Slider.SliderStyle();
        style.background = background;
        style.knob = knob;

        // Range 0 to 1 in steps of 0.1, the same scale Pref stores; false makes the slider
        // horizontal.
        final Slider fxSlider = new Slider(0, 1, 0.1f, false, style);
        fxSlider.setValue(Pref.getFxVolume());
        fxSlider.setSize(size.x*0.8f, size.y*0.25f);
        // Subtracting half the width centers the slider on xy.x; with a 400 by 200 panel the
        // slider is 320 by 50 and its left edge sits at xy.x - 160.
        fxSlider.setPosition(xy.x - fxSlider.getWidth()/2, xy.y);
        fxSlider.setAnimateDuration(0.3f);

        // The listener is attached after setValue, so the initial value read from Pref is not
        // written back.
        fxSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Pref.setFxVolume(fxSlider.getValue());
            }
        });

        final Slider musicSlider = new Slider(0, 1, 0.1f, false, style);
        musicSlider.setSize(size.x*0.8f, size.y*0.25f);
        musicSlider.setValue(Pref.getMusicVolume());
        // Placed one and a half slider heights below the effects slider, e.g. 75 lower for a
        // 50-high slider, which leaves a gap of half a height between them.
        musicSlider.setPosition(xy.x - musicSlider.getWidth()/2,
                                      xy.y - musicSlider.getHeight()*1.5f);
        musicSlider.setAnimateDuration(0.3f);
        musicSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Pref.setMusicVolume(musicSlider.getValue());
                SoundManager.bgMusic.setVolume(Pref.getMusicVolume()); //Change volume of main BG music
            }
        });



        addActor(fxSlider);
        addActor(musicSlider);
        parent.addActor(this);
    }

    /**
     * To initialize dialog box
     */
    public static VolumeDialog makeVolumeDialog(Group parent, Size size, Position xy)
    {
        return new VolumeDialog(parent, size, xy);

    }
}
