/*
 * Static access point through which other code reaches the game instance, its assets, the current
 * screen and the platform services. init(Main) must run first, because every other method reads
 * the static game field; it also sets the log level to info and initializes Pref. Screen changes
 * go through setScreen, which disposes the old screen before switching, and gameExit frees the
 * screen, then the assets, then exits the app.
 */
package com.zennonix;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zennonix.view.screen.AbstractScreen;

//game manager accounts for the different functions of the game
public class GameManager {
    private static final String TAG = GameManager.class.getSimpleName();
    private static boolean isPaused = false;
    public static boolean isDebug = true;
    public static Main game;

    public static void init(Main game) {
        GameManager.game = game;
        Gdx.app.setLogLevel(Application.LOG_INFO);
        Pref.init();
    }

    public static TextureAtlas getTextureAtlas(int pack) {
        return game.assets.getTextureAtlas(pack);
    }

    public static Assets.BitmapFontAsset getBitmapFontAsset() {
        return game.assets.bitmapFontAsset;
    }

    public static Assets.CommonAsset getCommonAsset() {
        return game.assets.commonAsset;
    }

    public static void refreshDisplayMode() {
        String resolution = Pref.resolution;

        // Pref.resolution is read as width x height, so "1280x720" gives resize(1280, 720); a
        // value without an x, or with a part that is not a number, throws.
        int width = Integer.valueOf(resolution.split("x")[0]);
        int height = Integer.valueOf(resolution.split("x")[1]);

        if (game.getScreen() != null) {
            game.getScreen().resize(width, height);
        }

    }

    public static boolean isPaused() {
        return isPaused;
    }

    public static void pause(boolean isSoundPause) {
        isPaused = true;
    }

    public static void resume() {
        isPaused = false;
    }

    public static void setScreen(AbstractScreen screen) {
        if (game.getScreen() != null) {
            game.getScreen().dispose();
        }
        game.setScreen(screen);

    }

    /**
     * rates the game
     */
    public static void rateGame() {
        Main.googleServices.rateGame();
    }

    public static void saveData(int lastLevelPassed, int elapsedTime) {
    }


    public static void getData() {

    }


    public static void gameExit() {

        // Expects a screen to be set; if getScreen() returns null, this line throws.
        game.getScreen().dispose();
        game.assets.dispose();
        Gdx.app.exit();
    }
}
