/*
 * Options screen with music and sound toggles and a back button, laid out by a two-row
 * LayoutBitmapMenu. Row 0 holds on and off icons for music (columns 0 and 1) and sound (columns 2
 * and 3). Only one icon of each pair is visible, chosen from Settings. A tap on either icon of a
 * pair flips that setting, after which visibility is re-applied and the menu repositioned. Back
 * fades out to the difficulty menu when the screen was opened with a game screen, otherwise to the
 * main menu.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.dalvanex.core.Fader;
import com.dalvanex.core.LayoutBitmapMenu;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class OptionsMenuScreen extends Screen{

	LayoutBitmapMenu		menu 			= new LayoutBitmapMenu();
	Fader					fader			= new Fader();
	/**
	 * Non-null when opened from a game; it is only checked to choose where back leads.
	 */
	PlayGameScreen	gameScreen		= null;
	Screen					nextScreen		= null;

	public OptionsMenuScreen (Game game, PlayGameScreen gameScreen) {
		super(game);

		this.gameScreen = gameScreen;

		menu.addRow();
		menu.addRegion(Assets.musicOnBmp);
		menu.addRegion(Assets.musicOffBmp);
		menu.addRegion(Assets.soundOnBmp);
		menu.addRegion(Assets.soundOffBmp);
		menu.addRow();
		menu.addRegion(Assets.backButton);

		// The visible icon of each pair reflects the current setting: sound on shows column 2 and
		// hides column 3, and sound off does the reverse; music uses columns 0 and 1 the same way.
		if (! Settings.soundEnabled)
		{
			menu.setVisibility(0, 2, false);
			menu.setVisibility(0, 3, true);
		}
		else
		{
			menu.setVisibility(0, 2, true);
			menu.setVisibility(0, 3, false);
		}

		if (! Settings.musicEnabled)
		{
			menu.setVisibility(0, 0, false);
			menu.setVisibility(0, 1, true);
		}
		else
		{
			menu.setVisibility(0, 0, true);
			menu.setVisibility(0, 1, false);
		}

		// The menu is placed relative to half the splash logo's height; the same call is repeated
		// after every toggle.
		menu.rePosition(Assets.splash.getRegionHeight()/2);
		fader.startFadeIn();
	}

	@Override
	public void update (float deltaTime)
	{
		fader.fade(deltaTime);


		if (fader.startstate == Fader.FADE_STATE.FadingOut)
		{
			if (fader.finished)
			{
				game.setScreen(nextScreen);
			}
		}
		else if (Gdx.input.justTouched()) {
			// justTouched fires once per press, so holding a finger down toggles a setting only
			// once.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (touchPoint != null)
			{
				LayoutBitmapMenu.ClickedItem clickedItem = menu.getRegionContaining((int)touchPoint.x, (int)touchPoint.y);

				// Stays true for a miss or for the back row, so visibility is re-applied then too;
				// only a row-0 column outside 0 to 3 skips it.
				boolean refresh = true;
				if (clickedItem != null)
				{
					if (clickedItem.row == 0)
					{
						switch (clickedItem.col)
						{
							// Both icons of a pair perform the same flip, because whichever one is
							// visible is the one tapped.
							case 0:
								Settings.musicEnabled = !Settings.musicEnabled;
								break;
							case 1:
								Settings.musicEnabled = !Settings.musicEnabled;
								break;
							case 2:
								Settings.soundEnabled = !Settings.soundEnabled;
								break;
							case 3:
								Settings.soundEnabled = !Settings.soundEnabled;
								break;
							default:
								refresh = false;
						}

					}
					else
					{
						// Back leads to DifficultyMenuScreen when a game screen was passed in,
						// otherwise to MainMenuScreen; the switch happens in the fade-out branch
						// above.
						if (gameScreen != null)
						{
							fader.startFadeOut();
							nextScreen = new DifficultyMenuScreen(game);
						}
						else
						{
							fader.startFadeOut();
							nextScreen = new MainMenuScreen(game);
						}
					}
				}
				if (refresh)
				{
					if (! Settings.soundEnabled)
					{
						menu.setVisibility(0, 2, false);
						menu.setVisibility(0, 3, true);
					}
					else
					{
						menu.setVisibility(0, 2, true);
						menu.setVisibility(0, 3, false);
					}

					if (! Settings.musicEnabled)
					{
						menu.setVisibility(0, 0, false);
						menu.setVisibility(0, 1, true);
					}
					else
					{
						menu.setVisibility(0, 0, true);
						menu.setVisibility(0, 1, false);
					}

				menu.rePosition(Assets.splash.getRegionHeight()/2);
				}
			}
		}
	}

	@Override
	public void present (float deltaTime)
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		
		batcher.disableBlending();
		batcher.begin();
		
		
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1f, 1f, 0f);
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN*2/3, 1f, 1f, 0f);
		batcher.draw(Assets.backdropColours.frames[5], 0, Assets.HEIGHT_SCREEN*2/3,  0, 0, Assets.WIDTH_SCREEN, 3, 1f, 1f, 0f);
		
		// Centres the logo on the middle of the top third; e.g. on a 480-pixel screen that is 320
		// + 80 = 400, minus half the logo's height. x is centred, then shifted 10 pixels right.
		int logoY = (Assets.HEIGHT_SCREEN*2/3) + (Assets.HEIGHT_SCREEN/6) - Assets.splash.getRegionHeight()/2;
		int logoX = ((Assets.WIDTH_SCREEN - Assets.splash.getRegionWidth())/2)+10;
		
		
		batcher.enableBlending();
		batcher.draw (Assets.splash, logoX, logoY);

		menu.draw(batcher);

		fader.draw(batcher);
		
		batcher.end();
	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	@Override
	public void dispose () {
	}

	@Override
	public void tile() {

	}
}
