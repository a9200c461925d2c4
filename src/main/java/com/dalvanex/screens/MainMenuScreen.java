/*
 * Main menu screen: it fades in, lays out a vertical button menu with sound, music and
 * instructions icons, and on each frame turns a finished touch into an action. update records the
 * touch point while the finger is down and acts only when it is released. Choosing a destination
 * starts a fade-out, and the screen is switched once the fader reports finished. present redraws
 * the banded backdrop, the logo, the menu and the icons, and draws the fader overlay last.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.BitmapMenu;
import com.dalvanex.core.Fader;
import com.dalvanex.core.LayoutBitmapMenu;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class MainMenuScreen extends Screen {

	/**
	 * Shared by update and present: update advances it and checks for a finished fade-out, and
	 * present draws its overlay.
	 */
	Fader fader = new Fader();

	/**
	 * Region ordinals follow the addRegion order in the constructor (play 0, tests 1, highscores
	 * 2, go-pro 3), which is what the switch in update matches on.
	 */
	BitmapMenu menu = new BitmapMenu();
	LayoutBitmapMenu options = null;
	/**
	 * Set when a button is chosen, and handed to game.setScreen only after the fade-out has
	 * finished.
	 */
	Screen nextScreen = null;

	/** advanced a little every frame */
	float angle = 0.0f;

	/** music and sound on off buttons, and the instructions button */
	Rectangle soundOnRect = null;
	Rectangle musicOnRect = null;
	Rectangle instructionsRect = null;

	/*
	 * we wait a little before allowing clicks to work
	 */
	float timeTilClicksWork = 0.8f;

	/** whether the background colours have been set yet */
	boolean backgroundDone = false;

	/** whether a touch is in progress, so we can act when it is released */
	private boolean clickDown = false;

	public MainMenuScreen(Game game) {
		super(game);

		fader.startFadeIn();

		menu.addRegion(Assets.playButton);
		menu.addRegion(Assets.testsButton);
		menu.addRegion(Assets.highscoresButton);
		menu.addRegion(Assets.goProButton);
		// When Assets.pup is set, region 3 (go-pro) is hidden.
		if (Assets.pup)
			menu.setVisibility(3, false);
		menu.rePosition(50);

		// settings buttons
		int hSpace = Assets.soundOffBmp.getRegionWidth() + 5;
		// Two icon-sized squares at the right edge, sound then music; for example, a 27-pixel
		// bitmap gives hSpace 32, so on a 480-wide screen sound starts at x 416 and music at 448.
		int x = Assets.WIDTH_SCREEN - hSpace * 2;
		int y = 5;
		soundOnRect = new Rectangle(x, y, hSpace, hSpace);
		x += hSpace;
		musicOnRect = new Rectangle(x, y, hSpace, hSpace);
		instructionsRect = new Rectangle(5, 5, hSpace, hSpace);

		clickDown = false;
	}

	@Override
	public void update(float deltaTime) {

		// Runs once per instance, so the shared backdrop frame indices that present reads are
		// reset to A=1 and B=0 whenever the menu opens.
		if (!backgroundDone) {
			backgroundDone = true;
			Assets.backgroundColourA = 1;
			Assets.backgroundColourB = 0;
		}

		fader.fade(deltaTime);

		timeTilClicksWork -= deltaTime;

		// Input is ignored during the fade-out, so a second tap cannot replace nextScreen.
		if (fader.startstate == Fader.FADE_STATE.FadingOut) {
			if (fader.finished) {
				clickDown = false;
				game.setScreen(nextScreen);
			}
		} else {

			// The touch is converted to GUI camera coordinates and kept in touchPoint; the action
			// waits for release.
			if (Gdx.input.isTouched() && timeTilClicksWork < 0) {
				clickDown = true;
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			} else {

				// On the first frame without a touch after a press, the last recorded point is
				// tested against the menu and each icon; clickDown is then cleared, so one press
				// acts once.
				if (clickDown) {
					if (touchPoint != null) {
						int ord = menu.getRegionContaining((int) touchPoint.x, (int) touchPoint.y);
						switch (ord) {
							case 0:
								if (Settings.soundEnabled) {
									Assets.click.play(1);
								}
								fader.startFadeOut();
								nextScreen = new SelectTestScreen(game);
								// make sure the help is reset for the next game
								PlayGameScreen.helpOn = false;
								PlayGameScreen.helpVisible = false;
								break;
							case 1:
								if (Settings.soundEnabled) {
									Assets.click.play(1);
								}
								fader.startFadeOut();
								nextScreen = new ManageTestsScreen(game);
								break;
							case 2:
								if (Settings.soundEnabled) {
									Assets.click.play(1);
								}
								fader.startFadeOut();
								nextScreen = new ShowHighscoresScreen(game);
								break;
							case 3:
								if (Settings.soundEnabled) {
									Assets.click.play(1);
								}
								fader.startFadeOut();
								nextScreen = new GoProScreen(game);
								break;
							default:
								break;
						}
					}

					if (musicOnRect.contains(touchPoint.x, touchPoint.y)) {
						Settings.musicEnabled = !Settings.musicEnabled;
						if (Settings.soundEnabled) {
							Assets.click.play(1);
						}
						if (!Settings.musicEnabled) {
							Assets.music.stop();
						} else {
							Assets.music.play();
						}
						Settings.save();
					}

					if (soundOnRect.contains(touchPoint.x, touchPoint.y)) {
						Settings.soundEnabled = !Settings.soundEnabled;
						// The click plays even when this toggle has just turned sound off.
						Assets.click.play(1);
						Settings.save();
					}

					if (instructionsRect.contains(touchPoint.x, touchPoint.y)) {
						if (Settings.soundEnabled) {
							Assets.click.play(1);
						}
						fader.startFadeOut();
						nextScreen = new MainMenuInstructionsScreen(game);
						// Resets PlayGameScreen.state to Init before the instructions screen is
						// shown.
						PlayGameScreen.state = PlayGameScreen.GameState.Init;
					}
				}
				clickDown = false;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		angle += .1f;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.disableBlending();
		batcher.begin();
		// Frame A fills the screen, frame B covers the lower two thirds, and a 3-pixel strip of
		// frame 5 marks the boundary between them; blending is off, so these bands overwrite what
		// was there.
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN * 2 / 3, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[5], 0, Assets.HEIGHT_SCREEN * 2 / 3, 0, 0, Assets.WIDTH_SCREEN, 3, 1, 1, 0);
		batcher.enableBlending();

		batcher.setColor(1, 1, 1, 1);

		int logoY = Assets.HEIGHT_SCREEN - Assets.splash.getRegionHeight();
		// The logo sits flush with the top edge, centred and then moved 10 pixels to the right.
		int logoX = (Assets.WIDTH_SCREEN - Assets.splash.getRegionWidth()) / 2 + 10;

		batcher.enableBlending();
		batcher.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		batcher.draw(Assets.splash, logoX, logoY);

		menu.draw(batcher);

		// music on and off
		if (Settings.musicEnabled) {
			batcher.draw(Assets.musicOnBmp, musicOnRect.x, musicOnRect.y);
		} else {
			batcher.draw(Assets.musicOffBmp, musicOnRect.x, musicOnRect.y);
		}
		// sound on and off
		if (Settings.soundEnabled) {
			batcher.draw(Assets.soundOnBmp, soundOnRect.x, soundOnRect.y);
		} else {
			batcher.draw(Assets.soundOffBmp, soundOnRect.x, soundOnRect.y);
		}
		// instructions icon
		batcher.draw(Assets.instructionsIcon, instructionsRect.x, instructionsRect.y);

		// Drawn last, so the fade covers the menu and the icons as well.
		fader.draw(batcher);

		batcher.end();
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

	@Override
	public void tile() {
	}
}
