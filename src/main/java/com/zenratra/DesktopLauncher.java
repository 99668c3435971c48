/*
 * Starts the desktop game in a fixed 480 by 800 portrait window, with Main built around
 * DesktopGoogleServices.
 */
package com.zenratra;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.zennonix.Main;

/**
 * Desktop start: a portrait window that is not resizable, since Main.resize has an empty body.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		final Main main = new Main(new DesktopGoogleServices());
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Zennonix");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		// Losing window focus pauses the game and regaining it resumes it, so the desktop build
		// also goes through the game's pause and resume.
		config.setWindowListener(new Lwjgl3WindowAdapter() {
			@Override
			public void focusLost() {
				main.pause();
			}

			@Override
			public void focusGained() {
				main.resume();
			}
		});
		new Lwjgl3Application(main, config);
	}
}
