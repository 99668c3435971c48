/*
 * Wraps one libGDX Preferences store. init opens it and caches the renewal countdown and the
 * resolution in static fields, while volumes and hearts are read from the store on each get. Every
 * setter writes and flushes at once. init must run before any other member, since each getter and
 * setter goes through the preferences field, which stays null until then.
 */
package com.zennonix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Stored settings: volumes, hearts and the heart renewal countdown, kept across restarts.
 */
public class Pref {

	private static final String NAME = "zennonix";
	private static final String FX_VOLUME = "fxVolume", MUSIC_VOLUME = "musicVolume",
			HEART = "heart", RENEWAL_TIME = "renewalTime", RESOLUTION = "resolution";
	private static Preferences preferences;

	/**
	 * Seconds until the next heart comes back; AbstractScreen counts it down once a second.
	 */
	public static int renewalTime;
	/**
	 * Display size as "WxH".
	 */
	public static String resolution;

	public static void init() {
		preferences = Gdx.app.getPreferences(NAME);
		// Falls back to 120 seconds when no countdown has been stored yet.
		renewalTime = preferences.getInteger(RENEWAL_TIME, 120);
		resolution = preferences.getString(RESOLUTION,
				Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight());
	}

	public static float getFxVolume() {
		return preferences.getFloat(FX_VOLUME, 1f);
	}

	public static void setFxVolume(float volume) {
		preferences.putFloat(FX_VOLUME, volume).flush();
	}

	public static float getMusicVolume() {
		return preferences.getFloat(MUSIC_VOLUME, 1f);
	}

	public static void setMusicVolume(float volume) {
		preferences.putFloat(MUSIC_VOLUME, volume).flush();
	}

	public static int getHeart() {
		return preferences.getInteger(HEART, 5);
	}

	public static void setHeart(int heart) {
		preferences.putInteger(HEART, heart).flush();
	}

	public static int getRenewalTime() {
		return renewalTime;
	}

	public static void setRenewalTime(int time) {
		// The static field is updated along with the stored value, so getRenewalTime answers from
		// memory without reading the store.
		renewalTime = time;
		preferences.putInteger(RENEWAL_TIME, time).flush();
	}
}
