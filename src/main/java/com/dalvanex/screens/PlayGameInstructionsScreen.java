/*
 * Shows a fixed series of full-screen instruction pages and then returns to the main menu. Each
 * frame, update reads touch input and moves the static displayedInstruction one step forward each
 * time a touch is released. present draws whichever page that value selects, plus an arrow image.
 * The page order is SELECT_TEST, SELECT_DIFFICULTY, REMEMBER_ORDER, JUMBLED_UP, FORCE_FIELD, DRAG,
 * WHEN_WRONG, TIMER, EXTRA_TIME, HIGHSCORE, then MainMenuScreen. Because the current page is a
 * static field, it is shared by every instance and any other code that reads it.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class PlayGameInstructionsScreen extends Screen
{
	/**
	 * Declaration order matches the order update steps through, except NOTHING_DOING.
	 * NOTHING_DOING has no text page, and a touch while it is set restarts the series at
	 * REMEMBER_ORDER.
	 */
	public static enum InstructionsEnum { NOTHING_DOING, SELECT_TEST,
		SELECT_DIFFICULTY, REMEMBER_ORDER, JUMBLED_UP, FORCE_FIELD, DRAG, WHEN_WRONG, TIMER, EXTRA_TIME, HIGHSCORE };
	/**
	 * The static initializer runs only once, and the constructor overwrites this value with
	 * SELECT_TEST. So each new instance starts at the first page, not at REMEMBER_ORDER.
	 */
	public static InstructionsEnum displayedInstruction = InstructionsEnum.REMEMBER_ORDER;
		
   Rectangle prevRegion = null;
   Rectangle nextRegion = null;

   int instructionsPage = 0;
   Fader fader = new Fader();
   Screen nextScreen = null;
   /**
    * Set while a touch is held and consumed on the first frame with no touch. One tap therefore
    * advances exactly one page, however many frames the finger stays down.
    */
   boolean clicked = false;
   /**
    * update counts this down by deltaTime and ignores all input until it drops below zero. Any
    * press or release during that period has no effect, because clicked is never set.
    */
   float delayForClickes = 1;
   
   public PlayGameInstructionsScreen(Game game)
   {
      super(game);
      fader.setAlpha(0.1f);
      displayedInstruction = InstructionsEnum.SELECT_TEST;
   }
   
   public void update (float deltaTime)
   {
	   delayForClickes -= deltaTime;
	   if (delayForClickes < 0)
	   {
	      if (Gdx.input.isTouched())
	      {
	         // Maps the touch from screen pixels into camera coordinates, reusing the inherited
	         // touchPoint. No region test follows, so a touch anywhere on the screen counts as a
	         // click.
	         guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	         clicked = true;
	         switch (displayedInstruction)
	         {
					// Restarting here also clears clicked. Without that, the release branch would
					// immediately advance past REMEMBER_ORDER to JUMBLED_UP.
					case NOTHING_DOING:
					{
						clicked = false;
						displayedInstruction = InstructionsEnum.REMEMBER_ORDER;
						break;
					}
	         }
	      }
	      else
	      {
	         // a released touch advances to the next instruction page
	         if (clicked)
	         {
	            // The click sound plays once per release that had a press, and only when sound is
	            // enabled in Settings.
	            if (Settings.soundEnabled) Assets.click.play(1);
	            switch (displayedInstruction)
	            {
						// This is the same restart as in the press branch, applied when a release
						// finds the value at NOTHING_DOING.
						case NOTHING_DOING:
						{
							clicked = false;
							displayedInstruction = InstructionsEnum.REMEMBER_ORDER;
							break;
						}
						case SELECT_TEST:
						{
							displayedInstruction = InstructionsEnum.SELECT_DIFFICULTY;
							break;
						}
						case SELECT_DIFFICULTY:
						{
							displayedInstruction = InstructionsEnum.REMEMBER_ORDER;
							break;
						}
						case REMEMBER_ORDER:
						{
							displayedInstruction = InstructionsEnum.JUMBLED_UP;
							break;
						}
						case JUMBLED_UP:
						{
							displayedInstruction = InstructionsEnum.FORCE_FIELD;
							break;
						}
						case FORCE_FIELD:
						{
							displayedInstruction = InstructionsEnum.DRAG;
							break;
						}
						case DRAG:
						{
							displayedInstruction = InstructionsEnum.WHEN_WRONG;
							break;
						}
						case WHEN_WRONG:
						{
							displayedInstruction = InstructionsEnum.TIMER;
							break;
						}
						case TIMER:
						{
							displayedInstruction = InstructionsEnum.EXTRA_TIME;
							break;
						}
						case EXTRA_TIME:
						{
							displayedInstruction = InstructionsEnum.HIGHSCORE;
							break;
						}
						// On the last page, the shared value is parked at NOTHING_DOING and
						// control passes to a new MainMenuScreen. A later
						// PlayGameInstructionsScreen still starts at SELECT_TEST because its
						// constructor resets the value.
						case HIGHSCORE:
						{
							displayedInstruction = InstructionsEnum.NOTHING_DOING;
							game.setScreen(new MainMenuScreen(game));
							break;
						}
	            }
	         }
	         // Cleared on every frame with no touch, whether or not a page advanced, so the next
	         // page needs a fresh press.
	         clicked = false;
	      }
	   }
   }

   @Override
   public void present(float deltaTime)
   {
		// Only the color buffer is cleared. Every page except NOTHING_DOING then covers the whole
		// screen with the dialog box image.
		Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		// Draw coordinates match the camera built in Screen, which spans Assets.WIDTH_SCREEN by
		// Assets.HEIGHT_SCREEN with the origin at the bottom-left.
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		// Each page centres its block of text vertically. The start is HEIGHT_SCREEN/2 plus half
		// of N font heights, where N counts text lines plus blank rows, and each line is drawn one
		// fontHeight lower than the one before.
		switch (displayedInstruction)
		{
			case SELECT_TEST:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				// For example, with fontHeight 20, yy starts at HEIGHT_SCREEN/2+80. The decrement
				// on the next line puts the first text line at +60, and the last line, after one
				// blank row, lands at -100. That makes nine rows in all, for an N of 8.
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*8)/2;
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "to start playing", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "tap one of the", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "tests in the list", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				// A second decrement with no draw leaves one empty row between the two paragraphs.
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "note: if the", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "list is long", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "use the arrow", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "buttons to step", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "through it.", Assets.WIDTH_SCREEN/2,yy);
				break;
			}
			case SELECT_DIFFICULTY:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				// Integer division truncates here. With a fontHeight of 15, (15*7)/2 gives 52, not
				// 52.5.
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*7)/2;
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "next, select", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "a difficulty", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "level.  This ", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "determines how", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "quickly time", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "runs out when", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "playing.", Assets.WIDTH_SCREEN/2,yy);
				break;
			}
			case REMEMBER_ORDER:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				// There is no decrement before the first draw on this page, so the first line sits
				// at the top of the computed block. With a fontHeight of 20, the five lines land
				// at +50, +30, +10, -10 and -30 from the middle.
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*5)/2;
				Assets.smallFont.center(batcher, "when the game", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "begins, each new", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "word will start", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "at the top of", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the screen", Assets.WIDTH_SCREEN/2,yy);
				break;
			}
			case JUMBLED_UP:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				// N is 10 here: nine text lines plus the blank row left by the two decrements
				// after "are jumbled.".
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*10)/2;
				Assets.smallFont.center(batcher, "when the falling", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "letters reach", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the middle of", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the screen,they", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "are jumbled.", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "you must remember", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the correct", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "order of", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the letters", Assets.WIDTH_SCREEN/2,yy);
				break;
			}
			case FORCE_FIELD:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*8)/2;
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "when the letters", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "reach the bottom", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "of the screen", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "they will wobble.", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "now you must", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "try to make the", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "original word.", Assets.WIDTH_SCREEN/2,yy);
				break;
			}
			case DRAG:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*7)/2;
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "tap the letters", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "and drag them", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "to the white", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "boxes, putting", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the letters in", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the correct", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "order", Assets.WIDTH_SCREEN/2,yy);
				break;
			}
			case WHEN_WRONG:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*7)/2;
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "if you spell the", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "word incorrectly", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the letters go", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "back to the", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "start point and", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "you must try", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "again...", Assets.WIDTH_SCREEN/2,yy);
				break;
			}
			case TIMER:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*9)/2;
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "at the bottom of", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the screen is a", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "timer bar, which", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "ticks down while", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "you are dragging", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "letters.", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "the game is over", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "if you run out", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "of time.", Assets.WIDTH_SCREEN/2,yy);
				break;
			}
			case EXTRA_TIME:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				// N is 6: five text lines plus one blank row. The first line is drawn without a
				// prior decrement, as on REMEMBER_ORDER.
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*6)/2;
				Assets.smallFont.center(batcher, "top up the time", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "bar, by spelling", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "words correctly.", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "do it first time", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "and you get even", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "more time!", Assets.WIDTH_SCREEN/2,yy);
				break;
			}
			case HIGHSCORE:
			{
				batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
				int yy = Assets.HEIGHT_SCREEN/2 + (Assets.smallFont.fontHeight*7)/2;
				Assets.smallFont.center(batcher, "when playing the", Assets.WIDTH_SCREEN/2, yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "dictionary test,", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "you can try to", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "beat the score", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "for spelling the", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "most words", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				Assets.smallFont.center(batcher, "words correctly", Assets.WIDTH_SCREEN/2,yy);
				yy -= Assets.smallFont.fontHeight;
				break;
			}
		}
		// The arrow is drawn on every page, including NOTHING_DOING, 75 units in from the right
		// edge and 15 up from the bottom. update never tests touches against this position.
		batcher.draw(Assets.rightArrow, Assets.WIDTH_SCREEN-75, 15);
		
      // Ends the batch opened above, which flushes the queued dialog box, text and arrow draws.
      batcher.end();
   }

   @Override
   public void pause()
   {
   }

   @Override
   public void resume()
   {
   }

   @Override
   public void dispose()
   {
   }

	@Override
	public void tile()
	{
	}
}
