/*
 * Builds the panel shown when a level is won, on top of the base Dialog: a level label, three
 * star-case images, a box with a win message and the score, and retry and next buttons. Both
 * buttons grow in from zero scale when created. A tap pulses the button, slides the dialog off to
 * the right, then asks GameScreen to open the level dialog for the same level or the next one. The
 * buttons act on the static instance set by makeWinDialog, so dialogs are expected to be created
 * through that factory.
 */
package com.zennonix.view.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zennonix.Constants;
import com.zennonix.GameManager;
import com.zennonix.Main;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.LabelBuilder;
import com.zennonix.model.Position;
import com.zennonix.model.Size;
import com.zennonix.view.screen.GameScreen;
import com.zennonix.view.ui.TargetPanel;

/**
 * To show when game level is completed
 */
public class WinDialog extends Dialog {

    public Image starCase;
    public Image starCase1;
    public Image starCase2;

    /**
     * Last dialog made by makeWinDialog; the button callbacks slide this instance rather than the
     * one whose button was tapped, so the two must be the same object.
     */
    private static WinDialog aWinDialog;
    private static final String TAG = WinDialog.class.getSimpleName();

    /**
     * WinDialog constructor
     *
     * @param parent : group this dialog panel is added to
     * @param size   : size of dialog panel
     * @param xy     : position of dialog panel
     */
    public WinDialog(Group parent, Size size, Position xy) {
        // The base Dialog supplies dialogBG, whose width and height place most elements below.
        super(parent, size, xy, 3);

        //Show current level
        LabelBuilder.makeLabel("Level : " + Constants.fn((GameScreen.level+1), 2), 7,
                               Color.WHITE, this,
                Size.makeSize(size.y * 0.05f, size.y * 0.05f), Position.makePoint(xy.x, xy.y + dialogBG.getHeight() * 0.465f));


        final TextureAtlas textureAtlas = GameManager.getTextureAtlas(Constants.Pack.COMMON.ordinal());
        TextureAtlas.AtlasRegion starCaseRegion = textureAtlas.findRegion("starcase");


        Image box = ImageBuilder.makeImage(this, textureAtlas.findRegion("boxbig"),
                Size.makeSize(size.x*0.8f, size.x*0.3f),
                                                Position.makePoint(xy.x, xy.y - dialogBG.getHeight() * 0.1f));

        // The center star case is a fifth of the panel width and the side ones three twentieths;
        // scaleBy adds 0.1 to the current scale instead of setting it.
        starCase = ImageBuilder.makeImage(this, starCaseRegion, Size.makeSize(size.x * 0.2f, size.x * 0.2f),
                                          Position.makePoint(xy.x, xy.y + dialogBG.getHeight() * 0.25f));
        starCase.scaleBy(0.1f);


        starCase1 = ImageBuilder.makeImage(this, starCaseRegion, Size.makeSize(size.x * 0.15f, size.x * 0.15f),
                                           Position.makePoint(xy.x - dialogBG.getWidth() * 0.2f, xy.y + dialogBG.getHeight() * 0.2f));
        // Side stars sit 20% of the background width either side of center, slightly lower than
        // the middle one, and are turned 30 degrees in opposite directions.
        starCase1.scaleBy(0.1f); starCase1.rotateBy(30);

        starCase2 = ImageBuilder.makeImage(this, starCaseRegion, Size.makeSize(size.x * 0.15f, size.x * 0.15f),
                                           Position.makePoint(xy.x + dialogBG.getWidth() * 0.2f, xy.y + dialogBG.getHeight() * 0.2f));
        starCase2.scaleBy(0.1f); starCase2.rotateBy(-30);


        // Both labels are placed from the box's Y and height, at three quarters and three tenths
        // of the way up, so moving or resizing the box moves them too.
        LabelBuilder.makeLabel("You Win !", 10, Color.WHITE, this,
                               Size.makeSize(size.y * 0.05f, size.y * 0.05f),
                               Position.makePoint(xy.x, box.getY() + 3*box.getHeight()/4));


        LabelBuilder.makeLabel("Your value is " + TargetPanel.scorePanel.value, 5, Color.WHITE, this,
                               Size.makeSize(size.y * 0.05f, size.y * 0.05f),
                               Position.makePoint(xy.x, box.getY() + box.getHeight() * 0.3f));



        // The buttons come from the GAME atlas while everything else above uses COMMON.
        final TextureAtlas atlas = GameManager.getTextureAtlas(Constants.Pack.GAME.ordinal());

        /**
         * Retry button
         */
        final Image retry = ImageBuilder.makeImage(this, atlas.findRegion("replay"),
                Size.makeSize(size.x * 0.35f, size.x * 0.15f),
                Position.makePoint(xy.x - dialogBG.getWidth() * 0.2f, xy.y - dialogBG.getHeight() * 0.35f));

        // Starting at scale 0 and adding 1 over one second ends at normal scale 1; exp10Out makes
        // most of the growth happen early.
        retry.setScale(0, 0);
        retry.addAction(Actions.parallel(Actions.scaleBy(1, 1, 1, Interpolation.exp10Out)));
        retry.addListener(new ClickListener(){
            @Override
            public void touchUp(final InputEvent event, float x, float y, int pointer, int button)
            {
                // Pulse to 1.1 and back in 0.1 s each, then slide the dialog 1.5 screen widths
                // right over 0.5 s, and only after that reopen the level dialog for the current
                // level.
                retry.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
                                                 Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                aWinDialog.addAction(Actions.sequence(Actions.moveBy(Main.width * 1.5f, 0, 0.5f, Interpolation.sineOut),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                GameScreen.levelDialogAction(GameScreen.level);
                                            }
                                        })));
                            }
                        })
                ));
            }
        });
        /**
         * Next button
         */
        final Image next = ImageBuilder.makeImage(this, atlas.findRegion("next"),
                Size.makeSize(size.x * 0.35f, size.x * 0.15f),
                Position.makePoint(xy.x + dialogBG.getWidth() * 0.2f, xy.y - dialogBG.getHeight() * 0.35f));
        next.setScale(0, 0);
        next.addAction(Actions.parallel(Actions.scaleBy(1, 1, 1, Interpolation.exp10Out)));
        next.addListener(new ClickListener() {
            @Override
            public void touchUp(final InputEvent event, float x, float y, int pointer, int button)
            {
                next.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f),
                                                Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                aWinDialog.addAction(Actions.sequence(Actions.moveBy(Main.width * 1.5f, 0, 0.5f, Interpolation.sineOut),

                                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                                // Advance only while level is below
                                                // Main.COMPLETED_LEVEL, otherwise repeat it; with
                                                // COMPLETED_LEVEL 10, level 4 opens 5 and level 10
                                                // reopens 10.
                                                if (GameScreen.level < Main.COMPLETED_LEVEL)
                                {
                                    GameScreen.levelDialogAction(GameScreen.level + 1);
                                }
                                else
                                {
                                    GameScreen.levelDialogAction(GameScreen.level);
                                }
                            }
                        })));
                            }
                        })));


            }
        });



        // Added to the parent only after all its children exist.
        parent.addActor(this);
    }

    /**
     * Initialize Win dialog box
     */
    public static WinDialog makeWinDialog(Group parent, Size size, Position xy) {
        // Storing the new dialog before returning it is what lets the button callbacks find and
        // slide it.
        aWinDialog = new WinDialog(parent, size, xy);
        return aWinDialog;
    }
}
