/*
 * Shows a fixed sequence of gameplay instruction pages over a full-screen dialog box, one page per
 * tap, then opens the main menu. update reads the touch state each frame and moves the shared
 * static displayedInstruction forward, and present reads that same field to draw the matching text
 * lines and a right arrow. A tap counts only when the finger lifts: clicked is set while touched
 * and consumed on the first untouched frame. Touches in the first second after construction are
 * ignored because of the delayForClickes countdown.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class InstructionsScreen extends Screen {
	/**
	 * Static, so every instance shares it; the constructor resets it to the first page, and
	 * finishing the last page parks it at NOTHING_DOING.
	 */
	public static InstructionsEnum displayedInstruction = InstructionsEnum.REMEMBER_ORDER;
	Rectangle prevRegion = null;
	Rectangle nextRegion = null;
	int instructionsPage = 0;
	Fader fader = new Fader();
	Screen nextScreen = null;
	/**
	 * True while a touch has been down since the last release; the release frame reads it to
	 * advance exactly one page.
	 */
	boolean clicked = false;
	/**
	 * Seconds of input lockout, counted down by deltaTime in update; input is read only once it
	 * drops below zero, roughly 60 frames at 60 fps.
	 */
	float delayForClickes = 1f;
	
	public InstructionsScreen(Game game) {
		super(game);
		fader.setAlpha(.1f);
		// Reset here because the static field may still hold NOTHING_DOING or a mid-sequence page
		// from an earlier visit.
		displayedInstruction = InstructionsEnum.REMEMBER_ORDER;
	}

	@Override
	public void update(float deltaTime) {
		// The countdown keeps falling after it goes negative; only its sign matters.
		delayForClickes -= deltaTime;
		if (delayForClickes < 0) {
			if (Gdx.input.isTouched()) {
				// The touch is converted to camera coordinates, but no region test follows, so a
				// touch anywhere on the screen counts.
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				clicked = true;
				// On NOTHING_DOING a touch restarts the sequence at REMEMBER_ORDER and cancels the
				// click, so its release does not also advance past the first page.
				switch (displayedInstruction) {
					case NOTHING_DOING:
						clicked = false;
						displayedInstruction = InstructionsEnum.REMEMBER_ORDER;
						break;
					default:
						break;				
				}			
			} else {
				// a released tap advances to the next page
				if (clicked) {
					// Each case moves to the next page in enum declaration order, and present
					// shows it on the following frame.
					if (Settings.soundEnabled)
						Assets.click.play(1);
					switch (displayedInstruction) {
					case NOTHING_DOING:
						clicked = false;
						displayedInstruction = InstructionsEnum.REMEMBER_ORDER;
						break;
					case REMEMBER_ORDER:
						displayedInstruction = InstructionsEnum.JUMBLED_UP;
						break;
					case JUMBLED_UP:
						displayedInstruction = InstructionsEnum.FORCE_FIELD;
						break;
					case FORCE_FIELD:
						displayedInstruction = InstructionsEnum.DRAG;
						break;
					case DRAG:
						displayedInstruction = InstructionsEnum.WHEN_WRONG;
						break;
					case WHEN_WRONG:
						displayedInstruction = InstructionsEnum.TIMER;
						break;
					case TIMER:
						displayedInstruction = InstructionsEnum.EXTRA_TIME;
						break;
					case EXTRA_TIME:
						displayedInstruction = InstructionsEnum.HIGHSCORE;
						break;
					case HIGHSCORE:
						displayedInstruction = InstructionsEnum.NOTHING_DOING;
						// The shared field is set to NOTHING_DOING before switching to a new
						// MainMenuScreen, so a later instance starts from a known state once its
						// constructor resets it.
						game.setScreen(new MainMenuScreen(game));
						break;
					default:
						break;
					}
				}
				// Cleared on every untouched frame, so a tap advances one page however many frames
				// it was held.
				clicked = false;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		// Each frame clears the color buffer and redraws the whole page; nothing carries over from
		// the previous frame.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		// Every page draws the dialog box stretched to the full screen, then steps y down one
		// fontHeight before each centered line, so with font height h the first line sits at start
		// - h and a five-line page ends at start - 5h.
		switch (displayedInstruction) {
			case REMEMBER_ORDER:
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				// The start is half a dialog region above screen center minus a 40 pixel margin;
				// the pages from DRAG onward use 30, raising their text 10 pixels. The halving is
				// integer division, so an odd region height loses half a pixel.
				int y = Assets.HEIGHT_SCREEN/2 + Assets.blueDialogBox.getRegionHeight()/2 - 40;
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "each new", Assets.WIDTH_SCREEN/2, y);			
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "word will", Assets.WIDTH_SCREEN/2, y);				
				y-=Assets.smallFont.fontHeight;		
				Assets.smallFont.center(batcher, "start at", Assets.WIDTH_SCREEN/2, y);				
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the top of", Assets.WIDTH_SCREEN/2, y);		
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the screen", Assets.WIDTH_SCREEN/2, y);				
			break;
			case JUMBLED_UP:
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				 // y is reused from the REMEMBER_ORDER case, since all cases share one switch
				 // block scope.
				 y = Assets.HEIGHT_SCREEN/2 +  Assets.blueDialogBox.getRegionHeight()/2 - 40;		
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the letters are", Assets.WIDTH_SCREEN/2, y);								
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "jumbled in the", Assets.WIDTH_SCREEN/2, y);		
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "middle of the", Assets.WIDTH_SCREEN/2, y);				
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "screen", Assets.WIDTH_SCREEN/2, y);		
			break;
			case FORCE_FIELD:
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				 y = Assets.HEIGHT_SCREEN/2 +  Assets.blueDialogBox.getRegionHeight()/2 - 40;
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the letters fall", Assets.WIDTH_SCREEN/2, y);												
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "into a force ", Assets.WIDTH_SCREEN/2, y);				
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "field at the", Assets.WIDTH_SCREEN/2, y);				
				y-=Assets.smallFont.fontHeight;		
				Assets.smallFont.center(batcher, "bottom of ", Assets.WIDTH_SCREEN/2, y);						
				y-=Assets.smallFont.fontHeight;	
				Assets.smallFont.center(batcher, "the screen", Assets.WIDTH_SCREEN/2, y);						
			break;
			case DRAG:
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				 y = Assets.HEIGHT_SCREEN/2 +  Assets.blueDialogBox.getRegionHeight()/2 - 30;
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "tap the letters", Assets.WIDTH_SCREEN/2, y);												
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "and drag them", Assets.WIDTH_SCREEN/2, y);							
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "to the white", Assets.WIDTH_SCREEN/2, y);			
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "boxes, putting", Assets.WIDTH_SCREEN/2, y);						
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the letters in", Assets.WIDTH_SCREEN/2, y);						
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "correct order", Assets.WIDTH_SCREEN/2, y);						
			break;
			case WHEN_WRONG:
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				 y = Assets.HEIGHT_SCREEN/2 +  Assets.blueDialogBox.getRegionHeight()/2 - 30;
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "if you spell the", Assets.WIDTH_SCREEN/2, y);												
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "word incorrectly", Assets.WIDTH_SCREEN/2, y);							
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the letters fall", Assets.WIDTH_SCREEN/2, y);			
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "back to the", Assets.WIDTH_SCREEN/2, y);						
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "force field and", Assets.WIDTH_SCREEN/2, y);						
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "you try again", Assets.WIDTH_SCREEN/2, y);						
			break;
			case TIMER:
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				y = Assets.HEIGHT_SCREEN/2 +  Assets.blueDialogBox.getRegionHeight()/2 - 30;
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "keep one eye on", Assets.WIDTH_SCREEN/2, y);												
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the timer bar", Assets.WIDTH_SCREEN/2, y);							
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "as the game is", Assets.WIDTH_SCREEN/2, y);	
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "over if it", Assets.WIDTH_SCREEN/2, y);	
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "gets to empty", Assets.WIDTH_SCREEN/2, y);	
			break;
			case EXTRA_TIME:
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				y = Assets.HEIGHT_SCREEN/2 +  Assets.blueDialogBox.getRegionHeight()/2 - 30;
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "spelling a word", Assets.WIDTH_SCREEN/2, y);												
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "correctly, adds", Assets.WIDTH_SCREEN/2, y);							
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "more time to the", Assets.WIDTH_SCREEN/2, y);	
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "time bar.", Assets.WIDTH_SCREEN/2, y);	
			break;
			case HIGHSCORE:			
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				y = Assets.HEIGHT_SCREEN/2 +  Assets.blueDialogBox.getRegionHeight()/2 - 30;
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "spell the most", Assets.WIDTH_SCREEN/2, y);												
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "words correctly", Assets.WIDTH_SCREEN/2, y);							
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "to get the", Assets.WIDTH_SCREEN/2, y);	
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "highscore.", Assets.WIDTH_SCREEN/2, y);	
				y-=Assets.smallFont.fontHeight;
				break;
			// NOTHING_DOING has no text, so only the arrow is drawn.
			default:
				break;
		}
		// Drawn on every page, 75 pixels in from the right edge and 15 up, after the text; update
		// does not test it, so it is not a hit area.
		batcher.draw(Assets.rightArrow, Assets.WIDTH_SCREEN - 75, 15);																															
		batcher.end();
	}

	/**
	 * Empty lifecycle hooks: the screen keeps no state to save and draws only from Assets, so it
	 * has nothing of its own to release.
	 */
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

	/**
	 * NOTHING_DOING marks the idle or finished state; the other constants are the pages in display
	 * order.
	 */
	public enum InstructionsEnum {
		NOTHING_DOING, REMEMBER_ORDER, JUMBLED_UP, FORCE_FIELD, DRAG, WHEN_WRONG, TIMER, EXTRA_TIME, HIGHSCORE
	};
}
