/*
 * Keeps the two switches in static fields for the screens and moves them through a Serializable
 * instance, because Java serialization does not write static fields.
 */
package com.dalvanex.spelly;

import java.io.Serializable;

/**
 * Sound and music switches. The screens read the static fields; a saved Settings object carries
 * their values to Settings.bin and back, and a new one holds the first run's: both on.
 */
public class Settings implements Serializable {
	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;

	boolean music = true;
	boolean sound = true;

	public static void load() {
		// Needs Assets.specialOps set first.
		Settings saved = Assets.specialOps.loadSettings();
		musicEnabled = saved.music;
		soundEnabled = saved.sound;
	}

	public static void save() {
		Settings settings = new Settings();
		settings.music = musicEnabled;
		settings.sound = soundEnabled;
		Assets.specialOps.saveSettings(settings);
	}
}
