package com.dalvanex.spelly;

import java.io.Serializable;

/**
 * Sound and music switches. The screens read the static fields; a saved Settings object carries
 * their values to Settings.bin and back.
 */
public class Settings implements Serializable {
	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;

	boolean music = musicEnabled;
	boolean sound = soundEnabled;

	public static void load() {
		Settings saved = Assets.specialOps.loadSettings();
		musicEnabled = saved.music;
		soundEnabled = saved.sound;
	}

	public static void save() {
		Assets.specialOps.saveSettings(new Settings());
	}
}
