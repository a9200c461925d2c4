/*
 * Lets the user type one word on an on-screen keypad and adds it to the test being edited by the
 * ManageTestContentsScreen that opened this screen. Input follows a press-then-release cycle: a
 * touch sets clicked, and the next untouched frame maps the last pointer position to a key or to
 * the back button. Confirming a non-blank word fades out and returns to the parent screen
 * instance. The back button saves all tests and returns to that same instance at once.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;
import com.dalvanex.spelly.data.TestManager;

public class EnterWordScreen extends Screen {

	/**
	 * Static, so it outlives the screen; the constructor empties it for each new entry.
	 */
	public static String enteredWord = "";
	
	int level, score;
	
	private final int CONTROL_PADDING = 10;
	private final int LETTER_PADDING = 20;
	
	boolean leaving = false;
	int currentLetterIndex = 0;
	
	Rectangle backButton = null;
	
	private int characterNdx = 0;
	private String[] keyRows = new String[]{"abcdefg","hijklmn","opqrstu","vwxyz< -","      *"};
	private int spinCharacterNdx = 0;
	
	Rectangle nameEntryRegion = null;
	Rectangle keypadRegion = null;
	
	Screen nextScreen = null;
	Fader fader = new Fader();
	
	boolean clicked = false;
	
	int rightmostEdge = 0;
	
	/**
	 * The screen that opened this one; confirming and going back both return to this same instance
	 * rather than building a new one.
	 */
	ManageTestContentsScreen parent = null;
	
	public EnterWordScreen(Game game, ManageTestContentsScreen _parent)
	{
		super(game);
		
		parent = _parent;
		
		// Same placement as the test-name keypad: centred horizontally, and vertically at half of
		// (half the lower two-thirds minus the strip height), raised by three large-font lines.
		int thirdOfScreenHeight = Assets.HEIGHT_SCREEN / 3;

		int twothirdsOfScreenHeight = Assets.HEIGHT_SCREEN - thirdOfScreenHeight;
		
		int x = (Assets.WIDTH_SCREEN - Assets.enterNameStrip.getRegionWidth()) / 2;
		int y = (twothirdsOfScreenHeight / 2 - Assets.enterNameStrip.getRegionHeight()) / 2;
		y += (Assets.largeFont.fontHeight * 3);
		
		keypadRegion = new Rectangle(x, y, Assets.enterNameStrip.getRegionWidth(), Assets.enterNameStrip.getRegionHeight());
		enteredWord = "";
		
		// Kept as a field; the back button is right-aligned against it on the bottom edge.
		rightmostEdge = Assets.WIDTH_SCREEN - CONTROL_PADDING - Assets.minus.getRegionWidth();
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
		
		// During a fade-out, input is ignored until the fader finishes and nextScreen, set by '*',
		// is shown.
		if (fader.startstate == Fader.FADE_STATE.FadingOut)
		{
			if (fader.finished)
				game.setScreen(nextScreen);
		}
		else
		{
		
			// A press only sets clicked; the action runs on the first frame without a touch.
			if (Gdx.input.isTouched())
			{
				clicked = true;
				return;
			}
				
			
			if (clicked)
			{
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
				// something at all??
				if (touchPoint != null)
				{
					// keypad?
					if (keypadRegion.contains(touchPoint.x, touchPoint.y))
					{
						// work out which char was clicked (keys are 64 pixels square)
						int padx = (int)(touchPoint.x - keypadRegion.x);
						int pady = (int)(touchPoint.y - keypadRegion.y);
						
						// Keys are 64 pixels square. E.g. 200 px right of and 10 px above the
						// strip's corner gives padx 3 and pady 0, which reads keyRows[4] index 3,
						// a space.
						padx /= 64;
						pady /= 64;
						
						// Row 0 counts from the bottom, so it reads keyRows[4]. A touch on the
						// strip's top edge, or past the end of its row, is no key.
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
								
								if (enteredWord.length() > 0) enteredWord = enteredWord.substring(0, enteredWord.length() - 1);
								break;
								
							case '*':
								if (Settings.soundEnabled)
									Assets.click.play(1);
							
								// A blank or all-space word is not accepted, so '*' then only
								// plays the click.
								if (enteredWord.trim().length() > 0)
								{
									fader.startFadeOut();
									// The word goes into the static test held by
									// ManageTestContentsScreen, not into a field of parent.
									ManageTestContentsScreen.theTest.words.add(enteredWord);
									nextScreen = parent;
									leaving = true;
								}
								break;
								
							default:
								if (Settings.soundEnabled)
									Assets.click.play(1);
								
								// Length is capped by Assets.MAX_WORD_LENGTH; further keys still
								// click but add nothing.
								if (enteredWord.length() < Assets.MAX_WORD_LENGTH)
									enteredWord += key;
						}
					}

					// Tested independently of the keypad; saves all tests and returns to parent
					// with no fade.
					if (backButton.contains(touchPoint.x, touchPoint.y))
					{
						if (Settings.soundEnabled)
							Assets.click.play(1);
						
						TestManager.getInstance().save();
						game.setScreen(parent);
					}
				}
			}
			// Cleared after every handled release.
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
		// The opaque backdrop fills are drawn with blending off; the text and sprites drawn after
		// enableBlending need it on.
		batcher.disableBlending();
		batcher.begin();

		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0, Assets.WIDTH_SCREEN, (Assets.HEIGHT_SCREEN * 2 / 3), 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[5], 0, Assets.HEIGHT_SCREEN * 2 / 3, 0, 0, Assets.WIDTH_SCREEN, 3, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[6], 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight, 0, 0, Assets.WIDTH_SCREEN - 4, Assets.smallFont.fontHeight, 1, 1, 0);

		batcher.enableBlending();
		
		int y = (int) keypadRegion.y;
		batcher.draw(Assets.enterNameStrip, keypadRegion.x, y);
		
		batcher.draw(Assets.backButton, backButton.x, backButton.y);
		
		String headingWord = "enter new word";

		Assets.smallFont.center(batcher, headingWord, Assets.WIDTH_SCREEN / 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight);
		
		// The word typed so far is centred just above the top edge of the keypad strip.
		y += Assets.enterNameStrip.getRegionHeight();
		
		Assets.largeFont.center(batcher, enteredWord, Assets.WIDTH_SCREEN / 2, y);
		
		// The fader is drawn last so it covers the whole screen while fading.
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
