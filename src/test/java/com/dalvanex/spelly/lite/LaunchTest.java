/*
 * Launches the game on a fresh Device and checks the main menu's first state, then flips both
 * audio toggles and relaunches on a second Device to see that the choices still apply.
 */
package com.dalvanex.spelly.lite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvanex.screens.MainMenuScreen;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Settings;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void firstLaunchShowsTheMainMenuWithSoundAndLoopingMusic() {
		Device device = new Device();
		device.run(0.5f);
		assertTrue(device.screen() instanceof MainMenuScreen);
		assertTrue(Settings.soundEnabled);
		assertTrue(Settings.musicEnabled);
		assertTrue(Assets.music.isPlaying());
		assertTrue(Assets.music.isLooping());
	}

	@Test
	public void soundAndMusicTogglesAreSavedAndReadBackAtTheNextLaunch() {
		Device device = new Device();
		// Waits until the menu takes clicks.
		device.run(1);
		// Two menu taps, in screen pixels with y down, that turn sound and music off.
		device.tap(400, 768);
		device.tap(453, 768);
		assertFalse(Assets.music.isPlaying());

		new Device().run(0.5f);
		assertFalse(Settings.soundEnabled);
		assertFalse(Settings.musicEnabled);
		assertFalse(Assets.music.isPlaying());
	}
}
