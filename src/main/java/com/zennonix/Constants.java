package com.zennonix;

/**
 * Shared enums and the game-wide flags.
 */
public class Constants {

	/**
	 * Assets.packName is indexed by these ordinals, so the order must match it.
	 */
	public enum Pack {
		COMMON, LEVEL, GAME, BACK_PANE, GAME_OBJECT
	}

	public enum CurrentScreen {
		HOME_SCREEN, LEVEL_SCREEN, GAME_SCREEN
	}

	public static boolean PAUSE;
	/**
	 * False while a swap or a board resolution runs, so touches select nothing.
	 */
	public static boolean isTouch = true;

	public static void resetGameData() {
		isTouch = true;
	}

	/**
	 * Zero-pads value to the given number of digits: fn(5, 2) gives "05".
	 */
	public static String fn(int value, int digits) {
		return String.format("%0" + digits + "d", value);
	}
}
