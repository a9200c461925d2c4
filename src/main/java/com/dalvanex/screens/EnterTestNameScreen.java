/*
 * Lets the user type a name for a new spelling test on an on-screen keypad, then creates that
 * test. Each update advances the fader. While it fades out, input is ignored, and the screen
 * switches to nextScreen once the fade ends. A touch is acted on after it ends: the press sets
 * clicked, and the next untouched frame maps the last pointer position to a key or to the back
 * button. present draws the backdrop, the keypad strip, the back button and the name typed so far,
 * with the fader on top.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;
import com.dalvanex.spelly.data.SpellingTest;
import com.dalvanex.spelly.data.TestManager;

public class EnterTestNameScreen extends Screen {

	/**
	 * Static and public, so the text outlives this instance; the constructor clears it, so each
	 * new screen starts empty.
	 */
	public static String enteredName = "";
	
	int level, score;
	
	private final int CONTROL_PADDING = 10;
	private final int LETTER_PADDING = 20;
	
	boolean leaving = false;
	int currentLetterIndex = 0;
	
	Rectangle backButton = null;
	
	private final int maxNameLength = 10;
	private int characterNdx = 0;
	/**
	 * Key layout, top row first; each char is one 64-pixel key of the strip image. '<' deletes,
	 * '*' confirms, and the spaces and '-' are typed like letters.
	 */
	private String[] keyRows = new String[]{"abcdefg","hijklmn","opqrstu","vwxyz< -","      *"};
	private int spinCharacterNdx = 0;
	
	Rectangle nameEntryRegion = null;
	Rectangle keypadRegion = null;
	
	Screen nextScreen = null;
	Fader fader = new Fader();
	
	boolean clicked = false;
	
	public EnterTestNameScreen(Game game)
	{
		super(game);
		int thirdOfScreenHeight = Assets.HEIGHT_SCREEN / 3;

		int twothirdsOfScreenHeight = Assets.HEIGHT_SCREEN - thirdOfScreenHeight;
		
		// Centres the strip horizontally. Vertically it sits at half of (half the lower two-thirds
		// minus the strip height), raised by three large-font lines. E.g. a 960-high screen and a
		// 128-high strip give (640/2 - 128)/2 = 96, plus 3 font heights.
		int x = (Assets.WIDTH_SCREEN - Assets.enterNameStrip.getRegionWidth()) / 2;
		int y = (twothirdsOfScreenHeight / 2 - Assets.enterNameStrip.getRegionHeight()) / 2;
		y += (Assets.largeFont.fontHeight * 3);
		
		keypadRegion = new Rectangle(x, y, Assets.enterNameStrip.getRegionWidth(), Assets.enterNameStrip.getRegionHeight());
		enteredName = "";
		
		// The back button sits on the bottom edge, right-aligned so that a gap of CONTROL_PADDING
		// plus the width of the minus image is left at the screen's right.
		int rightmostEdge = Assets.WIDTH_SCREEN - CONTROL_PADDING - Assets.minus.getRegionWidth();
		int lx = rightmostEdge - Assets.backButton.getRegionWidth();
		backButton = new Rectangle(lx,
						0,
						Assets.backButton.getRegionWidth(),
						Assets.backButton.getRegionHeight());
		
		fader.startFadeIn();
	}

	@Override
	public void update(float deltaTime)
	{
		fader.fade(deltaTime);
		
		// Once a fade-out starts, touches are ignored and the screen only waits for the fade to
		// end before showing nextScreen, which the '*' key set.
		if (fader.startstate == Fader.FADE_STATE.FadingOut)
		{
			if (fader.finished)
				game.setScreen(nextScreen);
		}
		else
		{
			// While the pointer is down nothing happens beyond noting it; the release is handled
			// in the next frame with no touch, using the last pointer position.
			if (Gdx.input.isTouched())
			{
				clicked = true;
				return;
			}
				
			
			if (clicked)
			{
				// Converts screen pixels, whose y points down, into the GUI camera's world
				// coordinates, which the rectangles use.
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
				// keypad?
				if (touchPoint != null && keypadRegion.contains(touchPoint.x, touchPoint.y))
				{
					// work out which char was clicked (keys are 64 pixels square)
					int padx = (int)(touchPoint.x - keypadRegion.x);
					int pady = (int)(touchPoint.y - keypadRegion.y);
					
					// Example: a touch 140 px right of and 70 px above the strip's corner gives
					// padx 2 and pady 1, which reads keyRows[3] index 2, 'x'.
					padx /= 64;
					pady /= 64;
					
					// pady counts rows from the bottom, so pady 0 reads keyRows[4], the "*" row. A
					// touch on the strip's top edge, or past the end of its row, is no key.
					if ((4-pady) < 0 || padx >= keyRows[(4-pady)].length()) {
						clicked = false;
						return;
					}
					final char key = keyRows[(4-pady)].charAt(padx);
					switch (key)
					{
						case '<':
							if (Settings.soundEnabled)
								Assets.click.play(1);
							
							if (enteredName.length() > 0) enteredName = enteredName.substring(0, enteredName.length() - 1);
							break;
							
						case '*':
							if (Settings.soundEnabled)
								Assets.click.play(1);
							
							// A blank or all-space name becomes ten '?' characters, matching
							// maxNameLength, so the test never gets an empty name.
							if (enteredName.trim().length() == 0)
								enteredName = "??????????";
							
							// This only starts the fade-out; the switch to the new screen happens
							// in a later update once the fader finishes.
							fader.startFadeOut();
							SpellingTest theNewTest = new SpellingTest();
							theNewTest.testName = enteredName;
							TestManager.getInstance().tests.add(theNewTest);
							
							// The index of the test just added tells the contents screen which
							// entry is being edited.
							ManageTestContentsScreen.selectedTestOrdinal = TestManager.getInstance().tests.indexOf(theNewTest);
							
							nextScreen = new ManageTestContentsScreen(game, theNewTest);
							leaving = true;
							break;
							
						default:
							if (Settings.soundEnabled)
								Assets.click.play(1);
							
							if (enteredName.length() < maxNameLength)
								enteredName += key;
					}
				}

				// Checked even after a keypad key, since the two regions are tested independently;
				// this exit saves all tests and switches at once, without a fade.
				if (backButton.contains(touchPoint.x, touchPoint.y))
				{
					if (Settings.soundEnabled)
						Assets.click.play(1);
					
					TestManager.getInstance().save();
					game.setScreen(new ManageTestsScreen(game));
				}
			}
			// Reset for the next press, whether or not the release hit anything.
			clicked = false;
		}
	}

	@Override
	public void present(float deltaTime)
	{
		GL20 gl = Gdx.gl;
		gl.glClearColor(0x42/255.0f, 0xbc/255.0f, 0x58/255.0f, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// Blending is off while the opaque backdrop fills are drawn, and turned on for text and
		// sprites.
		batcher.disableBlending();
		batcher.begin();

		// Colour A covers the whole screen, colour B the lower two-thirds, frames[5] a 3-pixel
		// line at the two-thirds mark, and frames[6] a title bar one small-font line high at the
		// top.
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0, Assets.WIDTH_SCREEN, (Assets.HEIGHT_SCREEN * 2 / 3), 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[5], 0, Assets.HEIGHT_SCREEN * 2 / 3, 0, 0, Assets.WIDTH_SCREEN, 3, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[6], 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight, 0, 0, Assets.WIDTH_SCREEN - 4, Assets.smallFont.fontHeight, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[6], 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight, 0, 0, Assets.WIDTH_SCREEN - 4, Assets.smallFont.fontHeight, 1, 1, 0);

		batcher.enableBlending();
		
		Assets.smallFont.center(batcher, "enter test name", Assets.WIDTH_SCREEN / 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight);
		
		int y = (int) keypadRegion.y;
		batcher.draw(Assets.enterNameStrip, keypadRegion.x, y);
		
		batcher.draw(Assets.backButton, backButton.x, backButton.y);
		
		// The typed name is centred just above the top of the keypad strip.
		y += Assets.enterNameStrip.getRegionHeight();
		
		Assets.largeFont.center(batcher, enteredName, Assets.WIDTH_SCREEN / 2, y);
		y += CONTROL_PADDING;
		
		y += (Assets.largeFont.fontHeight + CONTROL_PADDING);
		
		// Drawn last so the fade covers everything else.
		fader.draw(batcher);
		
		batcher.end();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// nothing to do

	}

	@Override
	public void dispose() {
		// nothing to do

	}

	@Override
	public void tile() {

	}

}
