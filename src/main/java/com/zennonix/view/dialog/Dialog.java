package com.zennonix.view.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennonix.GameManager;
import com.zennonix.model.ImageBuilder;
import com.zennonix.model.Position;
import com.zennonix.model.Size;

/**
 * Base of the dialogs: a background box from Resource.DIALOG_BG centred on the given point. The
 * subclass adds itself to the parent once its content is built.
 */
public class Dialog extends Group {

    public Image dialogBG;

    /**
     * @param parent : group the dialog is meant for
     * @param size   : size of the background box
     * @param xy     : centre of the background box
     * @param bg     : index into ImageAsset.dialogBG
     */
    public Dialog(Group parent, Size size, Position xy, int bg) {
        dialogBG = ImageBuilder.makeImage(this, GameManager.game.assets.imageAsset.dialogBG[bg], size, xy, "dialogBG");
    }
}
