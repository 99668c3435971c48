/*
 * Plays the game's sounds and music, which are chosen by integer codes. playSound maps each code
 * to an .ogg file under sound/, fetches it through getSound and plays it at the effect volume.
 * getSound and getMusic take the asset already held by Main.soundManager and otherwise load the
 * file directly. bgMusic and thunder are fetched when the class is first initialised, so
 * Main.soundManager must be usable by then.
 */
package com.zennonix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {

	/**
	 * Codes for playSound and playMusic; the values are not contiguous, and an int without a
	 * matching case in those switches plays nothing.
	 */
	public static final int BG_MUSIC = 0, TAP_SOUND = 1, SWAP_MATCH_SOUND = 2,
			ASTEROID_SOUND = 4, THUNDER_SOUND = 5, SHUFFLE_SOUND = 6,
			SPECIAL_ARRIVAL_SOUND = 7, BOMB_BLAST_SOUND = 10,
			BOOM_COMMON_SOUND = 11, BRICK_THROW_SOUND = 12,
			STONE_BREAK_SOUND = 13, ICE_BOOM_SOUND = 14, LOCK_BOOM_SOUND = 15,
			WIN_SOUND = 16, LOST_SOUND = 17, ROW_COLUMN_SOUND = 19,
			COMBO_TYPE1 = 20, COMBO_TYPE2 = 21, OBJECT_IN_BUCKET = 22;

	/**
	 * Only isSound is initialised to true; isMusic keeps Java's default of false.
	 */
	public static boolean isMusic, isSound = true;

	public static Music bgMusic = getMusic("bgmusic.ogg");
	public static Sound thunder = getSound("thunder.ogg");

	public static Sound getSound(String name) {
		Sound sound = null;
		if (Main.soundManager.isLoaded("sound/" + name, Sound.class)) {
			try {
				sound = Main.soundManager.get("sound/" + name, Sound.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Fallback when the manager has not loaded the file: the effect is still built from
			// the internal file, and the miss is logged as an error; a new Sound is created every
			// time this branch runs.
			sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + name));
			Gdx.app.error("LoadSound", "file fail:" + name);
		}
		return sound;
	}

	public static Music getMusic(String name) {
		Music music = null;
		if (Main.soundManager.isLoaded("sound/" + name, Music.class)) {
			try {
				music = Main.soundManager.get("sound/" + name, Music.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			music = Gdx.audio.newMusic(Gdx.files.internal("sound/" + name));
			Gdx.app.error("LoadMusic", "file fail:" + name);
		}
		return music;
	}

	/**
	 * Each effect plays at Pref.getFxVolume() times its own factor, e.g. an fx volume of 0.8 plays
	 * a bomb blast at 0.8 × 0.4 = 0.32. Nothing plays while isSound is false, and every case
	 * except thunder looks its Sound up again on each call.
	 */
	public static void playSound(int sound) {
		if (isSound) {
			switch (sound) {
			case TAP_SOUND:
				Sound tap = getSound("tap.ogg");
				tap.play(Pref.getFxVolume());
				break;

			case ASTEROID_SOUND:
				Sound asteroid = getSound("asteroid.ogg");
				asteroid.play(Pref.getFxVolume());
				break;


			case SWAP_MATCH_SOUND:
				Sound swap = getSound("swap.ogg");
				swap.play(Pref.getFxVolume());
				break;

			case THUNDER_SOUND:
				// Uses the instance cached at class initialisation instead of a fresh lookup.
				thunder.play(Pref.getFxVolume());
				break;

			case SHUFFLE_SOUND:
				Sound shuffle = getSound("shuffle.ogg");
				shuffle.play(Pref.getFxVolume());
				break;

			case SPECIAL_ARRIVAL_SOUND:
				Sound special = getSound("specialarrival.ogg");
				special.play(Pref.getFxVolume());
				break;

			case BOMB_BLAST_SOUND:
				Sound bombBlast = getSound("bombblast.ogg");
				bombBlast.play(Pref.getFxVolume() * 0.4f);

				break;

			case BOOM_COMMON_SOUND:
				Sound bombcommon = getSound("boomcommon.ogg");
				bombcommon.play(Pref.getFxVolume() * 0.25f);
				break;

			case BRICK_THROW_SOUND:
				Sound brickThrow = getSound("brickthrow.ogg");
				brickThrow.play(Pref.getFxVolume() * 0.25f);
				break;

			case STONE_BREAK_SOUND:
				Sound stoneBreak = getSound("stonebreak.ogg");
				stoneBreak.play(Pref.getFxVolume() * 0.5f);
				break;

			case ICE_BOOM_SOUND:
				Sound iceBoom = getSound("iceboom.ogg");
				iceBoom.play(Pref.getFxVolume() * 0.3f);
				break;

			case LOCK_BOOM_SOUND:
				Sound lockBoom = getSound("lockboom.ogg");
				lockBoom.play(Pref.getFxVolume() * 0.25f);
				break;

			case WIN_SOUND:
				Sound winSound = getSound("success1.ogg");
				winSound.play(Pref.getFxVolume());
				break;

			case LOST_SOUND:
				Sound lostSound = getSound("fail1.ogg");
				lostSound.play(Pref.getFxVolume());
				break;

			case ROW_COLUMN_SOUND:
				Sound rowColumn = getSound("rowcolumn.ogg");
				rowColumn.play(Pref.getFxVolume() * 0.5f);
				break;

			case COMBO_TYPE1:
				Sound comboType1 = getSound("combo4.ogg");
				comboType1.play(Pref.getFxVolume() * 0.5f);
				break;

			case COMBO_TYPE2:
				Sound comboType2 = getSound("combo5.ogg");
				comboType2.play(Pref.getFxVolume() * 0.5f);
				break;

			case OBJECT_IN_BUCKET:
				Sound objectInBucket = getSound("objectfallinbucket.ogg");
				objectInBucket.play(Pref.getFxVolume() * 0.5f);
				break;
			}
		}
	}

	/**
	 * Starts playback, then turns looping on and applies Pref.getMusicVolume(); BG_MUSIC is the
	 * only handled code.
	 */
	public static void playMusic(int music) {
		switch (music) {
		case BG_MUSIC:
			bgMusic.play();
			bgMusic.setLooping(true);
			bgMusic.setVolume(Pref.getMusicVolume());
			break;

		}
	}

}
