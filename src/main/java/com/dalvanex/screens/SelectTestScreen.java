/*
 * Lists the spelling tests held by TestManager as a scrollable, selectable column and routes the
 * player onward: back to the main menu, into a run of the selected test through the difficulty
 * menu, or to the instructions screen. The constructor lays out every hit rectangle once. present
 * draws those rectangles' images, the visible slice of the list and the highlight, and recomputes
 * hasWords. update hit-tests a touch against the same rectangles and rows. Both walk the rows with
 * the same y arithmetic, so the two must change together. The selection is static, so it persists
 * across instances of this screen.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.BitmapMenu;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;
import com.dalvanex.spelly.data.SpellingTest;
import com.dalvanex.spelly.data.TestManager;

public class SelectTestScreen extends Screen {
	/**
	 * Index into TestManager's test list, or -1 for no selection; ordinal 0 is run as the endless
	 * game rather than as a specific test.
	 */
	public static int selectedOrdinal = -1;
		
	BitmapMenu menu = new BitmapMenu ();	
	public PlayGameScreen gameScreen = null;
	Fader fader = new Fader ();
	Screen nextScreen = null;
	
	public enum DialogState {
		PERUSING_LIST,
		DELETING_TEST
	}
	
	int numVisibleTests = 0;
	int testListY       = 0;
	
	Rectangle backButton = null;
	Rectangle upButton   = null;
	Rectangle downButton = null;
	Rectangle addButton  = null;
	Rectangle deleteButton = null;
	Rectangle runButton  = null;
	Rectangle editButton = null;
	Rectangle yesButton = null;
	Rectangle noButton = null;
	Rectangle clickRect = null;

	int startLineOrdinal = 0;
	int visibleLines     = 0;
	
	DialogState state = DialogState.PERUSING_LIST;
	int rightmostEdge = 0;
	/**
	 * Reassigned in the constructor to also leave room for the up arrow's height.
	 */
	int topmostEdge = Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight;
	boolean hasWords = false;
	
	Rectangle instructionsRect = null;

	public SelectTestScreen(Game game) {
		super(game);
		
		// Right-hand column reserved for the plus/minus icons plus a 10-pixel margin; the list
		// rows stop 12 pixels short of this edge.
		rightmostEdge = Assets.WIDTH_SCREEN - 10 - Assets.minus.getRegionWidth();
		topmostEdge = Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight - Assets.upArrow.getRegionHeight();
		clickRect = new Rectangle (0, 0, rightmostEdge - 12, Assets.smallFont.fontHeight);
		
		// Bottom-row buttons are packed leftwards from rightmostEdge: back, then run, then edit,
		// each placed one image width further left.
		int lx = rightmostEdge - Assets.backButton.getRegionWidth();

		backButton = new Rectangle (lx, 0, Assets.backButton.getRegionWidth(), Assets.backButton.getRegionHeight());
		
		lx -= Assets.startTestButton.getRegionWidth();
		runButton = new Rectangle (lx, 0, Assets.startTestButton.getRegionWidth(), Assets.startTestButton.getRegionHeight());
		
		lx -= Assets.startTestButton.getRegionWidth();
		editButton = new Rectangle (lx, 0, Assets.startTestButton.getRegionWidth(), Assets.startTestButton.getRegionHeight());
		
		// Add and delete are stacked near the vertical middle of the right-hand column.
		int ly = topmostEdge / 2 + Assets.minus.getRegionHeight();
		addButton = new Rectangle (rightmostEdge, ly, Assets.plus.getRegionWidth(), Assets.plus.getRegionHeight());
		
		ly -= Assets.minus.getRegionWidth();
		deleteButton = new Rectangle (rightmostEdge, ly, Assets.minus.getRegionWidth(), Assets.minus.getRegionHeight());

		downButton = new Rectangle (rightmostEdge, 0, Assets.minus.getRegionWidth(), Assets.minus.getRegionHeight());

		upButton = new Rectangle (rightmostEdge, topmostEdge, Assets.minus.getRegionWidth(), Assets.minus.getRegionHeight());
		
		// Rows that fit below the title bar after reserving a plus-icon height, e.g. a 320-high
		// screen, 16-pixel font and 32-pixel icon give (320-16-32)/16 = 17 rows.
		visibleLines = (Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight - Assets.plus.getRegionHeight()) / Assets.smallFont.fontHeight;
					
		int dialogY = (Assets.HEIGHT_SCREEN - Assets.blueDialogBox.getRegionHeight()) / 2;
		dialogY += Assets.smallFont.fontHeight;
		int centreX = Assets.WIDTH_SCREEN / 2;
		
		// Yes and no sit side by side, 10 pixels either side of the screen centre, one font height
		// above the vertically centred dialog box.
		yesButton = new Rectangle (centreX - Assets.deleteTestButton.getRegionWidth() - 10, dialogY, Assets.deleteTestButton.getRegionWidth(), Assets.deleteTestButton.getRegionHeight());
		noButton  = new Rectangle (centreX + 10, dialogY, Assets.deleteTestButton.getRegionWidth(), Assets.deleteTestButton.getRegionHeight());
		
		fader.startFadeIn();
		
		int hSpace = Assets.soundOffBmp.getRegionWidth() + 5;
		// Square hotspot in the bottom-left corner, as wide as the sound icon plus 5.
		instructionsRect = new Rectangle (5, 5, hSpace, hSpace);
	}
	
	private float delayBeforeClicks = 0.5f;
	private boolean clicked = false;

	@Override
	public void update(float deltaTime) {
		fader.fade(deltaTime);
		
		// Once a fade-out has begun, input is ignored and the screen switches to nextScreen only
		// after the fade completes.
		if (this.fader.startstate == Fader.FADE_STATE.FadingOut) {
			if (this.fader.finished) {
				game.setScreen (nextScreen);
			}
			
			return;
		}
		
		// count down the delay before clicks are accepted
		delayBeforeClicks -= deltaTime;
		if (delayBeforeClicks >= 0) return;
		
        // justTouched is true only on the frame the touch begins, so the hit test in the else
        // branch runs on the next frame, using the touchPoint stored here.
        if(Gdx.input.justTouched()) {
        	guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

        	if(touchPoint != null) {
        		clicked = true;
        	}
        }
		else {
			if (clicked) {
				clicked = false;
				// user has released so check what the button was over
				
				int y = Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight - 2;
				y -= Assets.smallFont.fontHeight;
				
				// y drops only for rows that exist and were missed, matching present, which steps
				// down once per drawn row.
				for (int l = 0; l < visibleLines; l++) {
					if (startLineOrdinal + l < TestManager.getInstance().tests.size()) {
						// check this line
						clickRect.y = y;
						if (clickRect.contains(touchPoint.x, touchPoint.y)) {
							if (Settings.soundEnabled) Assets.click.play(1.0f);
							selectedOrdinal = startLineOrdinal + l;
							break;
						}
						else {
							y -= Assets.smallFont.fontHeight;
						}
					}
				}				
				
				if (upButton.contains(touchPoint.x, touchPoint.y)) {
					if (Settings.soundEnabled) Assets.click.play(1.0f);
					if (this.startLineOrdinal > 0) this.startLineOrdinal--;
				}
				
				if (downButton.contains(touchPoint.x, touchPoint.y)) {
					if (Settings.soundEnabled) Assets.click.play(1.0f);
					// Same condition that makes present draw the down arrow, so scrolling stops
					// when the last test is on the bottom row.
					if (this.startLineOrdinal + this.visibleLines < TestManager.getInstance().tests.size()) this.startLineOrdinal++;
				}
				
				if (backButton.contains(touchPoint.x, touchPoint.y)) {
					if (Settings.soundEnabled) Assets.click.play(1.0f);
					// Switches at once, without the fade used for the instructions screen.
					game.setScreen(new MainMenuScreen (game));
				}
				
				// The same condition as present's, so the run button responds only when drawn.
				if (selectedOrdinal >= 0 && (hasWords || selectedOrdinal == 0)) {
					if (runButton.contains(touchPoint.x, touchPoint.y)) {
						if (Settings.soundEnabled) Assets.click.play(1.0f);
						// start the specific game of the selected test
						if (selectedOrdinal > 0) {
							PlayGameScreen.gameType = PlayGameScreen.GameType.SPECIFIC_TEST;
							PlayGameScreen.currentTestOrdinal = selectedOrdinal;
						}
						else {
							PlayGameScreen.gameType = PlayGameScreen.GameType.ENDLESS;
						}
						game.setScreen (new DifficultyMenuScreen (game));
					}
				}
				
				if (instructionsRect.contains(touchPoint.x, touchPoint.y)) {
					if (Settings.soundEnabled) Assets.click.play(1.0f);
					if (Settings.soundEnabled) Assets.click.play(1.0f);
					// The actual switch happens in the fade-out branch at the top of a later
					// update.
					fader.startFadeOut();
					this.nextScreen = new PlayGameInstructionsScreen(this.game);
					PlayGameScreen.state = PlayGameScreen.GameState.Init;
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		// Green clear colour, fully covered by the backdrop drawn next.
		gl.glClearColor(0.258823529f, 0.737254902f, 0.345098039f, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		
		// draw background, title
		batcher.disableBlending();
		batcher.begin();
		// Layers: colour A over the whole screen, colour B over the lower two-thirds, a 3-pixel
		// divider at the two-thirds line, then the title bar inset by 2 pixels on each side.
		batcher.draw (Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1, 1, 0);
		batcher.draw (Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN * 2 / 3, 1, 1, 0);
		batcher.draw (Assets.backdropColours.frames[5], 0, Assets.HEIGHT_SCREEN * 2 / 3, 0, 0, Assets.WIDTH_SCREEN, 3, 1, 1, 0);
		batcher.draw (Assets.backdropColours.frames[6], 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight, 0, 0, Assets.WIDTH_SCREEN - 4, Assets.smallFont.fontHeight, 1, 1, 0);
		
		// draw the up / down arrows if needed

		batcher.enableBlending();
		
		// draw the back button
		batcher.draw (Assets.backButton, backButton.x, backButton.y);
		// Arrows are drawn only when scrolling in that direction is possible.
		if (this.startLineOrdinal > 0) batcher.draw (Assets.upArrow, upButton.x, upButton.y);
		
		if (this.startLineOrdinal + this.visibleLines < TestManager.getInstance().tests.size()) {
			batcher.draw (Assets.downArrow, downButton.x, downButton.y);
		}
		
		if (selectedOrdinal >= 0) {
			if (hasWords || selectedOrdinal == 0) {
				batcher.draw (Assets.startTestButton, runButton.x, runButton.y);
			}
		}
		Assets.smallFont.center(batcher, "choose a test", Assets.WIDTH_SCREEN / 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight);

		int startOrdinal = this.startLineOrdinal;
		int y = Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight - 2;
		y -= Assets.smallFont.fontHeight;
		// Characters of the fixed-width font that fit in a row; longer test names are cut to this
		// length.
		int maxString = (rightmostEdge - 12) / Assets.smallFont.fontWidth;
		
		for (int l = 0; l < visibleLines; l++) {
			if (l + startOrdinal < TestManager.getInstance().tests.size()) {
				if (l + startOrdinal == selectedOrdinal) {
					batcher.draw(Assets.backdropColours.frames[Assets.selectionColour], 2, y, 0, 0, this.rightmostEdge - 12, Assets.smallFont.fontHeight, 1, 1, 0);
				}
				SpellingTest tst = TestManager.getInstance().tests.get (l + startOrdinal);
				if (tst.testName.length() > maxString) {
					Assets.smallFont.draw(batcher, tst.testName.substring(0, maxString), 10, y);
				}
				else {
					Assets.smallFont.draw(batcher, tst.testName, 10, y);
				}
				y -= Assets.smallFont.fontHeight;
			}
		}

		if (selectedOrdinal >= 0) {
			// ManageTestsScreen clears the selection when it deletes a test, so it stays within
			// the test list.
			SpellingTest tst = TestManager.getInstance().tests.get (selectedOrdinal);
			// A test with no words cannot be run, so this hides the run button and disables its
			// hit test in update.
			hasWords = tst.words.words.size() > 0;
		}
		else {
			hasWords = false;
		}

		batcher.draw(Assets.instructionsIcon, instructionsRect.x, instructionsRect.y);	
		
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
		// Releases the sprite batch used for drawing this screen.
		batcher.dispose();
	}

	@Override
	public void tile() {
	}
}
