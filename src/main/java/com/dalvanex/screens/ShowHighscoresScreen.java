/*
 * Shows the splash image above a centred high score table with name, score and words columns, then
 * returns to the main menu when the player taps. A touch sets clicked while the finger is down;
 * the first frame without a touch starts a fade-out. A later update switches to the main menu once
 * that fade finishes. present reads Assets.highscoreTable directly and expects it to hold at least
 * MAX_ENTRIES entries.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.highscores.HighscoreTable;
import com.dalvanex.highscores.HighscoreTableEntry;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class ShowHighscoresScreen extends Screen {

	private static final int PADDING = 10;
	Rectangle nextRegion = null;
	Fader fader = new Fader ();
	Screen nextScreen = null;

	public ShowHighscoresScreen(Game game) {
		super(game);
		fader.startFadeIn();
	}
	
	boolean clicked = false;
	
	@Override
	public void update(float deltaTime) {
		fader.fade(deltaTime);
		
		// While fading out, input is ignored; the switch happens only when the fade has finished.
		if (this.fader.startstate == Fader.FADE_STATE.FadingOut) {
			if (this.fader.finished) {
				game.setScreen (nextScreen);
			}
			
			return;
		}
		
		// isTouched stays true while held, so the action fires on release, at the first untouched
		// frame.
		if(Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if(touchPoint != null) {
				clicked = true;
			}
		}
		else {
			if (clicked) {
				clicked = false;
				fader.startFadeOut();
				nextScreen = new MainMenuScreen(game);
				if (Settings.soundEnabled) Assets.click.play(1.0f);

			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		
		// draw background, title
		batcher.disableBlending();
		batcher.begin();
		batcher.draw (Assets.backdropColours.frames[2], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1, 1, 0);
		batcher.draw (Assets.backdropColours.frames[2], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN * 2 / 3, 1, 1, 0);
		batcher.enableBlending();
		
		int y = Assets.HEIGHT_SCREEN - Assets.splash.getRegionHeight();
		int x = (Assets.WIDTH_SCREEN - Assets.splash.getRegionWidth()) / 2;
		
		batcher.draw(Assets.splash, x, y);
		
		int startY = y;
		
		startY += Assets.font16Font.fontHeight;
		startY += Assets.font16Font.fontHeight;
		
		// Table is 23 character cells wide: 11 for the name, 7 for the score, the rest for words,
		// centred horizontally.
		int widthNeeded = Assets.font16Font.fontWidth * 23;
		int nameX = (Assets.WIDTH_SCREEN - widthNeeded) / 2;
		int scoreX = nameX + Assets.font16Font.fontWidth * 11;
		int wordsX = scoreX + Assets.font16Font.fontWidth * 7;
		
		Assets.font16Font.draw(batcher, "name", nameX, startY);
		Assets.font16Font.draw(batcher, "words", wordsX, startY);
		Assets.font16Font.draw(batcher, "score", scoreX, startY);
		
		 startY -= Assets.font16Font.fontHeight;		
		
		 // Moves down to the lowest row first; the loop then climbs by a row height plus PADDING,
		 // so entry 0 is drawn at the bottom. A 16-pixel font gives 26 pixels per row.
		 startY -= (Assets.font16Font.fontHeight + PADDING) * HighscoreTable.MAX_ENTRIES;
		 // process the high score table
		 for (int l = 0; l < HighscoreTable.MAX_ENTRIES; l++) {
			 HighscoreTableEntry hse = Assets.highscoreTable.scores.get(l);

			 // Names are clipped to 10 characters, words zero-padded to 2 digits and scores to 6.
			 Assets.font16Font.draw(batcher, String.format("%.10s", hse.name), nameX, startY);
			 Assets.font16Font.draw(batcher, String.format("%02d", hse.wordsRight), wordsX, startY);
			 Assets.font16Font.draw(batcher, String.format("%06d", hse.score), scoreX, startY);
			 startY += Assets.font16Font.fontHeight + PADDING;
		 }
		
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
