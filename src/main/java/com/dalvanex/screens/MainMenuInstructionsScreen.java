/*
 * Shows a two-page introduction to the main menu over a full-screen dialog box, advancing one page
 * per released tap and then opening the main menu. update and present share the static
 * displayedInstruction: update moves it forward on touch release after a one-second input lockout,
 * and present draws the text for its current value.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class MainMenuInstructionsScreen extends Screen {
	public static InstructionsEnum displayedInstruction = InstructionsEnum.PLAY_GAME;
	Rectangle prevRegion = null;
	Rectangle nextRegion = null;
	int instructionsPage = 0;
	Fader fader = new Fader();
	Screen nextScreen = null;
	boolean clicked = false;
	float delayForClickes = 1f;

	public MainMenuInstructionsScreen(Game game) {
		super(game);
		fader.setAlpha(.1f);
		// Reset because the static field keeps its value between instances, including the
		// NOTHING_DOING left after the last page.
		displayedInstruction = InstructionsEnum.PLAY_GAME;
	}

	@Override
	public void update(float deltaTime) {
		delayForClickes -= deltaTime;
		if (delayForClickes < 0) {
			if (Gdx.input.isTouched()) {
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				// Set on every touched frame; the first untouched frame with it set advances one
				// page and then clears it.
				clicked = true;
				switch (displayedInstruction) {
					case NOTHING_DOING:
						clicked = false;
						displayedInstruction = InstructionsEnum.PLAY_GAME;
						break;
					default:
						break;				
				}			
			} else {
				// a released tap advances to the next page
				if (clicked) {
					if (Settings.soundEnabled)
						Assets.click.play(1);
					switch (displayedInstruction) {
					case NOTHING_DOING:
						clicked = false;
						displayedInstruction = InstructionsEnum.PLAY_GAME;
						break;
					// PLAY_GAME leads to MORE_INSTRUCTIONS, and MORE_INSTRUCTIONS parks the field
					// at NOTHING_DOING and switches to a new MainMenuScreen.
					case PLAY_GAME:
						displayedInstruction = InstructionsEnum.MORE_INSTRUCTIONS;
						break;
					case MORE_INSTRUCTIONS:
						displayedInstruction = InstructionsEnum.NOTHING_DOING;
						game.setScreen(new MainMenuScreen(game));
						break;
					default:
						break;
					}
				}
				clicked = false;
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
			case PLAY_GAME:
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				// Centers six lines vertically: with screen height H and font height h the block
				// top is H/2 + 3h, and because y drops before each line the lines land at H/2 + 2h
				// down to H/2 - 3h.
				int y = Assets.HEIGHT_SCREEN/2 +(Assets.smallFont.fontHeight * 6/2);
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "use this menu to", Assets.WIDTH_SCREEN/2, y);			
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "start a game,", Assets.WIDTH_SCREEN/2, y);				
				y-=Assets.smallFont.fontHeight;		
				Assets.smallFont.center(batcher, "edit the words", Assets.WIDTH_SCREEN/2, y);				
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "inside a test", Assets.WIDTH_SCREEN/2, y);		
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "or view the", Assets.WIDTH_SCREEN/2, y);	
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "highscores.", Assets.WIDTH_SCREEN/2, y);		
			break;
			case MORE_INSTRUCTIONS:
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				 // The same centering for three lines; h * 3 / 2 is integer division, so for h =
				 // 15 the offset is 22, not 22.5.
				 y = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight * 3/2);
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "for more help", Assets.WIDTH_SCREEN/2, y);					
				y-=Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "press the i icon", Assets.WIDTH_SCREEN/2, y);				
				y-=Assets.smallFont.fontHeight;		
				Assets.smallFont.center(batcher, "when you see it.", Assets.WIDTH_SCREEN/2, y);				
			break;
			default:
				break;
		}
		// Drawn on every page; update accepts a tap anywhere, not just on the arrow.
		batcher.draw(Assets.rightArrow, Assets.WIDTH_SCREEN - 75, 15);																															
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

	public enum InstructionsEnum {
		NOTHING_DOING, PLAY_GAME, MORE_INSTRUCTIONS
	};
}
