/*
 * A pause menu shown over a running game, offering resume, options or return to the main menu.
 * Touches are mapped through a bitmap menu to a button index, which picks the next screen and
 * starts a fade-out. Once the fader reports it has finished fading out, update() hands control to
 * that screen.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.dalvanex.core.BitmapMenu;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;

public class InGameMenuScreen extends Screen {
		BitmapMenu menu = new BitmapMenu();
		public PlayGameScreen gameScreen = null;
		Fader fader = new Fader();
		Screen nextScreen = null;
		
	public InGameMenuScreen(Game game,PlayGameScreen gamescreen) {		
		super(game);
		gameScreen = gamescreen;
		// The order in which regions are added fixes the indices 0, 1 and 2 that update() switches
		// on.
		menu.addRegion(Assets.resumeButton);
		menu.addRegion(Assets.optionsButtonBmp);
		menu.addRegion(Assets.mainMenuButton);
		menu.rePosition(Assets.splash.getRegionHeight()/2) ;
		fader.startFadeIn();
	}

	@Override
	public void update(float deltaTime) {
		fader.fade(deltaTime);
		
		// While fading out, all input is ignored, so only the first touch in a fade-out sequence
		// picks the next screen.
		if ( fader.startstate == Fader.FADE_STATE.FadingOut) {
			if (fader.finished) {
				game.setScreen(nextScreen);
				
				
			}
			return;
		}
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (touchPoint != null) {
				// Any index other than 0 to 2, such as a touch outside every button, falls through
				// the switch and does nothing.
				int ord = menu.getRegionContaining((int)touchPoint.x,(int)(touchPoint.y));
				switch(ord) {
				case 0:
					fader.startFadeOut();
					// Returns to the existing game screen object, so its play state is kept.
					gameScreen.refade();
					nextScreen = gameScreen;
					
					break;
				case 1:
					nextScreen = new OptionsMenuScreen(game,gameScreen);
					fader.startFadeOut();
						break;
				case 2:
					gameScreen = null;
					fader.startFadeOut();
					nextScreen = new MainMenuScreen(game);
						break;
					
				}
			}
		}	
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// The backdrop rectangles are opaque, so they are drawn without blending. Blending is
		// switched on before the splash, menu and fader, which need transparency.
		batcher.disableBlending();

		batcher.begin();
		// Background
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0,
				Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1, 1, 0);
		// Colour B covers the lower two thirds, and frame 5 draws a 3-pixel line along their top
		// edge.
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0,
				Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN * 2 / 3, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[5], 0, (Assets.HEIGHT_SCREEN * 2 / 3), 0, 0,
				Assets.WIDTH_SCREEN, 3, 1,1, 0);	
		
		//We position the splash image for the top 1/3 of the screen.
		int logoY = (Assets.HEIGHT_SCREEN*2/3 + Assets.HEIGHT_SCREEN/6) - Assets.splash.getRegionHeight()/2;
		int logoX = (Assets.WIDTH_SCREEN - Assets.splash.getRegionWidth())/2  + 10;
		
		batcher.enableBlending();
		batcher.draw(Assets.splash, logoX, logoY );
		menu.draw(batcher);
		// Drawn last so the fade overlay covers the backdrop, logo and buttons.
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
