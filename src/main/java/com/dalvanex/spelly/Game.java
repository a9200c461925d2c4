/*
 * Starts the app in a fixed order: assets, saved switches, fade speeds, music and then the main
 * menu. After that it forwards each frame and each pause, resume and dispose call to whichever
 * screen is current, which create has always set.
 */
package com.dalvanex.spelly;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.dalvanex.core.Fader;
import com.dalvanex.screens.MainMenuScreen;
import com.dalvanex.screens.Screen;

/**
 * The libGDX listener that runs the screens: each frame updates, then presents, the current
 * screen with the frame's delta. The screens change it through setScreen, which disposes the one
 * it replaces.
 */
public class Game implements ApplicationListener {
	Screen screen = null;

	public void setScreen(Screen screen) {
		if (this.screen != null) {
			this.screen.dispose();
		}
		this.screen = screen;
	}

	@Override
	public void create() {
		Assets.load();
		// Settings loads after Assets because the music it gates is created there, and it needs
		// Assets.specialOps from the launcher.
		Settings.load();
		Fader.setFadeInSpeed(Fader.fadeDuration);
		Fader.setFadeOutSpeed(Fader.fadeDuration);
		if (Settings.musicEnabled) {
			Assets.music.play();
		}
		setScreen(new MainMenuScreen(this));
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		screen.dispose();
	}
}
