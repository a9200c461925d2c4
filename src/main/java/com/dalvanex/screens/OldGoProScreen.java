/*
 * Shows an upgrade offer: a promotional picture centred on a plain backdrop, with buy and back
 * buttons in the bottom-right corner. Buy hands off to the market through Assets.specialOps and
 * leaves this screen showing. Back starts a fade-out, and update opens MainMenuScreen once the
 * fade ends.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class OldGoProScreen extends Screen
{

	Fader fader = new Fader();
	Screen nextScreen = null;

	private final int PADDING = 5;


	Rectangle goPro = null;
	Rectangle backRegion = null;

	public OldGoProScreen (Game game)
	{
		super(game);
		
		// Set through the class, so this speed applies to every Fader, not only this screen's.
		Fader.fadeInSpeed = 0.1f;
		fader.startFadeIn();

		// The two 160 by 64 buttons fill the last 320 pixels of the bottom edge, buy first and
		// then back.
		int x = Assets.WIDTH_SCREEN-320;
		
		goPro = new Rectangle (x, 0, 160, 64);
		
		backRegion = new Rectangle (x+160, 0, 160, 64);
		
		
	}

	@Override
	public void update (float deltaTime)
	{
		fader.fade(deltaTime);

		if (fader.startstate == Fader.FADE_STATE.FadingOut)
		{
			if (fader.finished)
			{
				// The destination here is always a new MainMenuScreen.
				game.setScreen(new MainMenuScreen(game));
			}
		} else
		{

			// isTouched is true on every frame the finger is down. Buy reacts only on the first of
			// them, and back only while the fader is static, so it starts only one fade-out.
			if (Gdx.input.isTouched()) {
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	
				if (touchPoint != null)
				{
					if (goPro.contains(touchPoint.x, touchPoint.y))
					{
						if (Gdx.input.justTouched()) {
							if (Settings.soundEnabled) Assets.click.play();

							Assets.specialOps.goToMarket();
						}
					}
					else if (backRegion.contains(touchPoint.x, touchPoint.y) && fader.state == Fader.FADE_STATE.Static)
					{
						if (Settings.soundEnabled) Assets.click.play();
						fader.startFadeOut();
						nextScreen = new MainMenuScreen(game);
					}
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
		batcher.enableBlending();
		batcher.begin();
		
		
		float scale = 1;
		
		
		batcher.draw(Assets.backdropColours.frames[1], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1f, 1f, 0f);

		// The first 256-pixel frame of the strip is centred on screen; at scale 1 each offset is
		// half of the space left around the frame.
		batcher.draw(Assets.goProStrip.frames[0] , (Assets.WIDTH_SCREEN-256*scale)/2, (Assets.HEIGHT_SCREEN-256*scale)/2, 0, 0, 256, 256, scale, scale, 0);

		batcher.draw(Assets.buyButton, goPro.x, goPro.y);


		batcher.draw(Assets.backButton, backRegion.x, backRegion.y);

		fader.draw(batcher);

		batcher.end();
	}

	@Override
	public void pause ()
	{
	}

	@Override
	public void resume ()
	{
	}

	@Override
	public void dispose ()
	{
	}

	@Override
	public void tile()
	{
	}

}
