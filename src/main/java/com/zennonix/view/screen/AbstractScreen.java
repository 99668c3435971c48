/*
 * Base for the game's screens: it keeps a heart-renewal timer in static fields shared by every
 * screen, builds stages that take the input with Escape/back navigation, and hands out the assets
 * held by Main. render advances the timer only when the game is not paused and fewer than five
 * hearts are stored, adding one heart each time the count reaches 119 seconds.
 */
package com.zennonix.view.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zennonix.Assets;
import com.zennonix.Constants;
import com.zennonix.Main;
import com.zennonix.Pref;

/**
 * Screen abstraction. Represent the various screen of the game
 */
public abstract class AbstractScreen implements Screen{

    /**
     * time holds whole seconds since Main.startTime; countedTime is the last second already
     * counted.
     */
    public static float time, countedTime;
    public static float unitSize;

    protected Main game;

    public AbstractScreen(Main game)
    {
        this.game = game;
    }


    @Override
    public void render(float delta)
    {
        if (!Constants.PAUSE)
        {
            if (Pref.getHeart() < 5)
            {
                // Integer division of milliseconds gives whole seconds, e.g. 2500 ms elapsed gives
                // 2.
                time = (System.currentTimeMillis() - Main.startTime) / 1000;

                // Entering only when the second count grows makes renewalTime drop once per new
                // second rather than once per frame.
                if (time > countedTime)
                {
                    Pref.renewalTime -= 1;
                    countedTime = time;


                    // At 119 s a heart is added and resetTime restarts the count from 0 with
                    // renewalTime back at 120.
                    if (time >= 119)
                    {
                        int heart = Pref.getHeart();
                        Pref.setHeart(heart + 1);
                        resetTime();
                    }
                }
            }
        }
    }


    public static void resetTime()
    {
        // Timer start and counters are reset together so the next render counts from a fresh
        // second zero.
        Pref.setRenewalTime(120);
        Main.startTime = System.currentTimeMillis();

        time = 0;
        countedTime = 0;
    }



    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Replaces the given stage of a screen with a new one that takes the input; Escape or back on
     * it shows the screen named.
     */
    protected Stage newStage(Stage old, final Screen back)
    {
        if (old != null)
            old.dispose();
        Stage stage = new Stage();
        // Catching the back key stops Android from handling it itself, so the listener below
        // receives it.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(stage);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
                    game.setScreen(back);
                    return true;
                }
                return false;
            }
        });
        return stage;
    }

    public Assets getAssets()
    {
        return game.assets;
    }

    public AssetManager getManager() {
        return game.assets.getManager();
    }

    public TextureAtlas getTextureAtlas(int index)
    {
        return game.assets.getTextureAtlas(index);
    }

}
