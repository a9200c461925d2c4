/*
 * A paged information screen that shows three text pages one after another on a dialog-box
 * background, with a buy button and a right arrow drawn along the bottom on every page. update()
 * waits out a short input delay, then treats a release after a touch as a tap. A tap on the buy
 * region opens the market; any other tap advances the shared static displayedInstruction.
 * present() draws whichever page that field names. After the last page the field becomes
 * NOTHING_DOING and the game switches to the main menu.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class GoProScreen extends Screen {

	public static enum  InstructionsEnum {
		NOTHING_DOING,
		WHY,
		CONCEPT,
		GOPRO
	}

	/**
	 * Static, so every instance shares one page state; the constructor sets it back to WHY each
	 * time the screen is built.
	 */
	public static  InstructionsEnum displayedInstruction = InstructionsEnum.WHY;

	Rectangle prevRegion = null;
	Rectangle nextRegion = null;
	int instructionsPage = 0;
	
	Fader fader = new Fader();
	Screen nextScreen = null;
	
	boolean clicked = false;

	/**
	 * Seconds of input lockout after construction, counted down in update(), so a touch still held
	 * from the previous screen is not read as a tap here.
	 */
	float  delayForClickes = 1f;
	
	private final int PADDING = 5;
	
	Rectangle goPro = null;
	Rectangle backRegion = null;
	public GoProScreen(Game game) {
		super(game);
		fader.setAlpha(0.1f);
		displayedInstruction = InstructionsEnum.WHY;
		// Places the button so its right edge meets the right arrow drawn at WIDTH_SCREEN-75. For
		// example, a screen 480 wide and a button 160 wide give x = 480-75-160 = 245. The hit box
		// is always 160 by 64, whatever the button texture's real height.
		int x = Assets.WIDTH_SCREEN-75-Assets.buyButton.getRegionWidth();
		goPro  = new Rectangle(x,15,160,64);
		
	}

	@Override
	public void update(float deltaTime) {
		// The counter keeps decreasing below zero, so after the first second input is handled on
		// every frame.
		delayForClickes -= deltaTime;
		if (delayForClickes < 0) {
			
			if (Gdx.input.isTouched()) {
				// The touch point is stored while the finger is down. The release branch then
				// tests this last held position, because no coordinates are read on release.
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				clicked = true;
				switch (displayedInstruction) {
				// A touch that starts while the page state is NOTHING_DOING clears the pending tap
				// and restarts at WHY without advancing.
				case NOTHING_DOING:
					clicked =false;
					displayedInstruction = InstructionsEnum.WHY;
					break;
				case WHY:
					break;
				case GOPRO:
					break;
				case CONCEPT:
				
					break;
				default:
					break;
				}
				
			}
			else {
				if (clicked) {
					if (Settings.soundEnabled)
						Assets.click.play(1);
					clicked =false;
					// The buy region is tested before the page switch, so tapping it opens the
					// market and leaves the page unchanged; its click is the one above.
					if (goPro.contains(touchPoint.x,  touchPoint.y)) {
						
						Assets.specialOps.goToMarket();
						
						
						return;
					}
					// Each completed tap moves one step: WHY, then GOPRO, then CONCEPT. A tap on
					// CONCEPT leaves the field at NOTHING_DOING and replaces this screen with a
					// new main menu.
					switch (displayedInstruction) {
					
					case NOTHING_DOING:
						clicked =false;
						displayedInstruction = InstructionsEnum.WHY;
						break;
					case WHY:
						displayedInstruction = InstructionsEnum.GOPRO; 
						break;
					case GOPRO:
						
						displayedInstruction = InstructionsEnum.CONCEPT; 
						break;
					case CONCEPT:
						displayedInstruction = InstructionsEnum.NOTHING_DOING; 
						game.setScreen(new MainMenuScreen(game));
						
						break;
					default:
						break;
					}
					
				}
				// Cleared on every frame without a touch, so a tap fires only once per release.
				clicked =false;				
			}
		}		
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		

		batcher.begin(); 
		switch (displayedInstruction) {
		case NOTHING_DOING:
			break;
		case WHY:
		{
			
			batcher.draw(Assets.blueDialogBox, 0, 0,Assets.WIDTH_SCREEN,Assets.HEIGHT_SCREEN);
			// Starts three lines above the vertical centre. WHY decrements before its first line,
			// so its six lines sit two lines up to four down. With a height of 800 and fontHeight
			// 32, yy = 400+96 = 496 and the first line is drawn at 464.
			int yy =Assets.HEIGHT_SCREEN/2 + Assets.smallFont.fontHeight *6/2;
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "i wrote this",Assets.WIDTH_SCREEN/2, yy);
			
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "game to help",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "my seven year",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "old son,learn",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "for his weekly",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "spelling tests",Assets.WIDTH_SCREEN/2, yy);
			break;
		}
		case GOPRO:
		{
			
			batcher.draw(Assets.blueDialogBox, 0, 0,Assets.WIDTH_SCREEN,Assets.HEIGHT_SCREEN);
			int yy =Assets.HEIGHT_SCREEN/2 + Assets.smallFont.fontHeight *6/2;
			Assets.smallFont.center(batcher, "buy the pro",Assets.WIDTH_SCREEN/2, yy);
			
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "version and it",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "allows any number",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "of tests and in",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "those tests,",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "any number of",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "words.",Assets.WIDTH_SCREEN/2, yy);
			break;
		}	
		
		
		case CONCEPT:		
		{
			
			batcher.draw(Assets.blueDialogBox, 0, 0,Assets.WIDTH_SCREEN,Assets.HEIGHT_SCREEN);
			// CONCEPT has eight lines plus the extra half-line gap before "dont hesitate", so it
			// starts four lines above centre.
			int yy =Assets.HEIGHT_SCREEN/2 + Assets.smallFont.fontHeight *8/2;
			Assets.smallFont.center(batcher, "if you have",Assets.WIDTH_SCREEN/2, yy);
			
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "suggestions",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "i am very open",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "to them.",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			yy-=Assets.smallFont.fontHeight/2;
			Assets.smallFont.center(batcher, "dont hesitate",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "in reporting",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "any bugs!",Assets.WIDTH_SCREEN/2, yy);
			yy-=Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "thank you",Assets.WIDTH_SCREEN/2, yy);
			
			
			break;
		}	
		}		
		// The buttons are drawn after the switch, so they also appear on the NOTHING_DOING page,
		// whose text area is left empty.
		batcher.draw(Assets.buyButton, goPro.x,goPro.y);

		batcher.draw(Assets.rightArrow, Assets.WIDTH_SCREEN-75, 15);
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
