/*
 * Screen that lists the words of one SpellingTest with scroll arrows. The user can select a word,
 * add one through EnterWordScreen, and delete the selected one after a yes/no confirmation. update
 * acts on release: while the screen is touched it stores the unprojected point, and when the touch
 * ends it handles that point according to DialogState. present draws the layout that the hit tests
 * assume, with the same line positions and the same scroll conditions. The scroll position, the
 * selection and the test are static, so every instance of this screen shares them.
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

/**
 * the traditional screen when there's a list of things to be scrolled up and down and you can add, delete etc.
 *
 */
public class ManageTestContentsScreen extends Screen {
	
	/**
	 * Word count at which adding stops when Assets.pup is false, unless the exception checked in
	 * update applies.
	 */
	private static final int MAX_WORDS_IN_UNREGISTERED = 3;

	/**
	 * Index of the word shown on the top visible line; only the arrow buttons change it.
	 */
	public static int startLineOrdinal = 0;
	/**
	 * Index into theTest.words.words of the highlighted word, or -1 for none; delete is offered
	 * only when it is 0 or more.
	 */
	public static int selectedOrdinal = -1;
	public static int selectedTestOrdinal = -1;
	/**
	 * Assigned by the constructor and read by both update and present; deletion removes words from
	 * its list directly.
	 */
	public static SpellingTest theTest = null;

	BitmapMenu menu = new BitmapMenu();

	public PlayGameScreen gameScreen = null;

	Fader fader = new Fader();

	Screen nextScreen = null;

	public enum DialogState {
		PERUSING_LIST, DELETING_WORD
	};

	int numVisibleWords = 0;

	int testListY = 0;

	Rectangle backButton = null;
	Rectangle upButton = null;
	Rectangle downButton = null;
	Rectangle addButton = null;
	Rectangle deleteButton = null;
	Rectangle runButton = null;
	Rectangle yesButton = null;
	Rectangle noButton = null;
	Rectangle clickRect = null;
	Rectangle instructionsRect = null;

	// how many lines of the screen are available to display the massive list of words
	int visibleLines = 0;

	/**
	 * Decides which buttons update hit-tests and whether present draws the list or the
	 * confirmation dialog.
	 */
	DialogState state = DialogState.PERUSING_LIST;

	// x position of the column of buttons along the right of the screen
	int rightmostEdge = 0;

	// y position in screen coordinates where the area below the title starts
	int topmostEdge = Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight;

	public ManageTestContentsScreen(Game game, SpellingTest theTest) {
		super(game);

		ManageTestContentsScreen.theTest = theTest;

		rightmostEdge = Assets.WIDTH_SCREEN - 10 - Assets.minus.getRegionWidth();
		// Overwrites the field initialiser, so the area below the two title lines ends two pixels
		// lower.
		topmostEdge = Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight * 2 - 2;

		// for triggering clicks when you click the words etc
		clickRect = new Rectangle(0, 0, rightmostEdge - 12, Assets.smallFont.fontHeight);

		// we measure spaces from the right
		int lx = rightmostEdge - Assets.backButton.getRegionWidth();
		backButton = new Rectangle(lx, 0, Assets.backButton.getRegionWidth(), Assets.backButton.getRegionHeight());

		// Add sits one minus-height above the middle of the list area and delete one minus-width
		// lower, so square icons stack with no gap.
		int ly = topmostEdge / 2 + Assets.minus.getRegionHeight();
		addButton = new Rectangle(rightmostEdge, ly, Assets.plus.getRegionWidth(), Assets.plus.getRegionHeight());
		ly -= Assets.minus.getRegionWidth();
		deleteButton = new Rectangle(rightmostEdge, ly, Assets.minus.getRegionWidth(), Assets.minus.getRegionHeight());

		downButton = new Rectangle(rightmostEdge, 0, Assets.minus.getRegionWidth(), Assets.minus.getRegionHeight());
		// The top of the up arrow lines up with topmostEdge; its hit area uses the size of the
		// minus icon.
		upButton = new Rectangle(rightmostEdge, topmostEdge - Assets.upArrow.getRegionHeight(), Assets.minus.getRegionWidth(),
				Assets.minus.getRegionHeight());

		// Number of word rows that fit; for example, height 320, large font 32, plus icon 40 and
		// small font 16 give (320-64-2-40)/16 = 13.
		visibleLines = (Assets.HEIGHT_SCREEN - Assets.largeFont.fontHeight * 2 - 2 - Assets.plus.getRegionHeight()) / Assets.smallFont.fontHeight;

		// yes and back buttons of the delete dialog
		int dy = (Assets.HEIGHT_SCREEN - Assets.blueDialogBox.getRegionHeight()) / 2;

		// The yes and no buttons sit one large-font line above the bottom of the centred dialog,
		// on either side of the screen centre with 10-pixel gaps.
		dy += Assets.largeFont.fontHeight;
		int dx = Assets.WIDTH_SCREEN / 2;

		yesButton = new Rectangle(dx - Assets.deleteTestButton.getRegionWidth() - 10, dy, Assets.deleteTestButton.getRegionWidth(), Assets.deleteTestButton.getRegionHeight());
		noButton = new Rectangle(dx + 10, dy, Assets.deleteTestButton.getRegionWidth(), Assets.deleteTestButton.getRegionHeight());

		// instructions button
		int hSpace = Assets.soundOffBmp.getRegionWidth() + 5;
		instructionsRect = new Rectangle(5, 5, hSpace, hSpace);

		fader.startFadeIn();
	}

	private boolean clicked = false;

	@Override
	public void update(float deltaTime) {

		fader.fade(deltaTime);

		if (fader.startstate == Fader.FADE_STATE.FadingOut) {
			if (fader.finished) {
				game.setScreen(nextScreen);
			}
		} else {

			// touchPoint keeps the latest point while the finger is down; the actions below run
			// once, on release.
			if (Gdx.input.isTouched()) {
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if (touchPoint != null) {
					clicked = true;
				}
			} else {

				if (clicked) {
					switch (state) {
						case PERUSING_LIST:

							// if they click the instructions button we navigate there
							if (instructionsRect.contains(touchPoint.x, touchPoint.y)) {
								if (Settings.soundEnabled)
									Assets.click.play(1);
								// Switches at once, without a fade; the remaining tests for this
								// release still run.
								game.setScreen(new TestContentInstructionsScreen(game));
							}

							// work out our top line y position
							int y = Assets.HEIGHT_SCREEN;
							y -= Assets.smallFont.fontHeight * 2;
							y -= Assets.smallFont.fontHeight;
							y -= 2;

							// select the clicked word
							for (int l = 0; l < visibleLines; l++) {
								if (startLineOrdinal + l < theTest.words.words.size()) {

									// clickRect moves down one line per row, so its y matches the
									// row present draws there; the loop stops at the first hit.
									clickRect.y = y;
									if (clickRect.contains(touchPoint.x, touchPoint.y)) {
										if (Settings.soundEnabled)
											Assets.click.play(1);
										selectedOrdinal = startLineOrdinal + l;
										break;
									}
									y -= Assets.smallFont.fontHeight;
								}
							}

							// scrolling the list
							if (startLineOrdinal > 0) {

								// Up works only when earlier words exist, and down only while
								// words remain below the last visible row; present shows the
								// arrows under the same conditions.
								if (upButton.contains(touchPoint.x, touchPoint.y)) {
									if (Settings.soundEnabled)
										Assets.click.play(1);
									startLineOrdinal--;
								}
							}
							if (startLineOrdinal + visibleLines < theTest.words.words.size()) {

								if (downButton.contains(touchPoint.x, touchPoint.y)) {
									if (Settings.soundEnabled)
										Assets.click.play(1);
									startLineOrdinal++;
								}
							}

							// work out whether adding and deleting are allowed
							boolean addPossible = true;
							// Without pup, a test that already holds three or more words cannot
							// grow unless ManageTestsScreen.selectedOrdinal is 5; for example,
							// three words block a fourth.
							if (!Assets.pup && theTest.words.words.size() >= MAX_WORDS_IN_UNREGISTERED && ManageTestsScreen.selectedOrdinal != 5) {
								addPossible = false;
							}

							boolean removePossible = selectedOrdinal >= 0 ? true : false;

							// Without pup, a test whose selectedTestOrdinal is below 5 can have no
							// words added or removed.
							if (!Assets.pup && selectedTestOrdinal < 5) {
								removePossible = false;
								addPossible = false;
							}

							// add another word
							if (addPossible && addButton.contains(touchPoint.x, touchPoint.y)) {
								if (Settings.soundEnabled)
									Assets.click.play(1);
								// Passes this screen to EnterWordScreen.
								game.setScreen(new EnterWordScreen(game, this));
							}

							// back
							if (backButton.contains(touchPoint.x, touchPoint.y)) {
								if (Settings.soundEnabled)
									Assets.click.play(1);
								
								// All tests are saved through TestManager before leaving, and the
								// selection is cleared; the static scroll position is kept.
								TestManager.getInstance().save();
								selectedOrdinal = -1;
								game.setScreen(new ManageTestsScreen(game));
							}

							// delete word
							if (removePossible && deleteButton.contains(touchPoint.x, touchPoint.y)) {
								if (Settings.soundEnabled)
									Assets.click.play(1);
								state = DialogState.DELETING_WORD;
							}
							break;

						case DELETING_WORD:

							// back
							if (noButton.contains(touchPoint.x, touchPoint.y)) {
								state = DialogState.PERUSING_LIST;
								if (Settings.soundEnabled)
									Assets.click.play(1);
							}

							if (yesButton.contains(touchPoint.x, touchPoint.y)) {
								if (Settings.soundEnabled)
									Assets.click.play(1);
								// Removing a word moves the later words up by one. The decrement
								// keeps the highlight on the previous word, and deleting index 0
								// leaves -1, so nothing is selected and the delete button is
								// hidden.
								theTest.words.words.remove(selectedOrdinal);
								state = DialogState.PERUSING_LIST;
								selectedOrdinal--;
							}
							break;
						default:
							break;
					}

				}
				// Cleared on every release, so each press acts once.
				clicked = false;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;

		// This clear colour is covered by the full-screen backdrop drawn next.
		gl.glClearColor(0.25882354f, 0.7372549f, 0.34509805f, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN * 2 / 3, 1, 1, 0);
		batcher.draw(Assets.backdropColours.frames[5], 0, Assets.HEIGHT_SCREEN * 2 / 3, 0, 0, Assets.WIDTH_SCREEN, 3, 1, 1, 0);

		// A frame-6 band behind the two title lines, inset 2 pixels on each side.
		batcher.draw(Assets.backdropColours.frames[6], 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight * 2, 0, 0, Assets.WIDTH_SCREEN - 4, Assets.smallFont.fontHeight * 2, 1, 1, 0);

		batcher.enableBlending();

		if (state == DialogState.PERUSING_LIST) {

			// back button
			batcher.draw(Assets.backButton, backButton.x, backButton.y);

			// delete and add buttons

			boolean addPossible = true;
			boolean removePossible;

			// Decides which icons appear; here the add limit checks only pup and the word count.
			if (!Assets.pup && theTest.words.words.size() >= MAX_WORDS_IN_UNREGISTERED) {
				addPossible = false;
			}

			removePossible = selectedOrdinal >= 0 ? true : false;

			if (!Assets.pup && selectedTestOrdinal < 5) {
				removePossible = false;
				addPossible = false;
			}

			if (addPossible)
				batcher.draw(Assets.plus, addButton.x, addButton.y);
			if (startLineOrdinal + visibleLines < theTest.words.words.size()) {
				batcher.draw(Assets.downArrow, downButton.x, downButton.y);
			}
			if (removePossible)
				batcher.draw(Assets.minus, deleteButton.x, deleteButton.y);
			if (startLineOrdinal > 0)
				batcher.draw(Assets.upArrow, upButton.x, upButton.y);

			Assets.smallFont.center(batcher, "test contents", Assets.WIDTH_SCREEN / 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight);

			// The test name is cut to as many characters as fit across the screen; for example,
			// 480/16 = 30.
			int maxChars = Assets.WIDTH_SCREEN / Assets.smallFont.fontWidth;
			if (theTest.testName.length() > maxChars) {
				Assets.smallFont.center(batcher, theTest.testName.substring(0, maxChars), Assets.WIDTH_SCREEN / 2, Assets.HEIGHT_SCREEN
						- Assets.smallFont.fontHeight * 2);
			} else {
				Assets.smallFont.center(batcher, theTest.testName, Assets.WIDTH_SCREEN / 2, Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight * 2);
			}

			int startOrdinal = startLineOrdinal;
			int y = Assets.HEIGHT_SCREEN;
			y -= Assets.smallFont.fontHeight * 2;
			y -= Assets.smallFont.fontHeight;
			y -= 2;

			// Rows start where update's hit test starts. The selected row gets a selectionColour
			// band behind its text, as wide as clickRect.
			for (int l = 0; l < visibleLines; l++) {
				if (l + startOrdinal < theTest.words.words.size()) {
					if (l + startOrdinal == selectedOrdinal) {
						batcher.draw(Assets.backdropColours.frames[Assets.selectionColour], 2, y, 0, 0, rightmostEdge - 12, Assets.smallFont.fontHeight, 1, 1, 0);
					}
					String word = theTest.words.words.get(l + startOrdinal);
					Assets.smallFont.draw(batcher, word, 10, y);
					y -= Assets.smallFont.fontHeight;
				}

			}
		}

		if (state == DialogState.DELETING_WORD) {

			// The word is cut to as many characters as fit the dialog bitmap's natural width.
			int maxChars = Assets.blueDialogBox.getRegionWidth() / Assets.smallFont.fontWidth;

			// dialog placement
			int dy = (Assets.HEIGHT_SCREEN - Assets.blueDialogBox.getRegionHeight()) / 2;
			// The dialog bitmap is stretched over the whole screen, while the text lines count
			// down from the top of a centred box of its natural height.
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);

			int ty = dy + Assets.blueDialogBox.getRegionHeight();
			ty -= Assets.smallFont.fontHeight;
			ty -= Assets.smallFont.fontHeight;

			String word = theTest.words.words.get(selectedOrdinal);
			Assets.smallFont.center(batcher, "delete word", Assets.WIDTH_SCREEN / 2, ty);
			ty -= Assets.smallFont.fontHeight;
			if (word.length() > maxChars) {
				Assets.smallFont.center(batcher, word.substring(0, maxChars), Assets.WIDTH_SCREEN / 2, ty);
			} else
				Assets.smallFont.center(batcher, word, Assets.WIDTH_SCREEN / 2, ty);
			ty -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "???", Assets.WIDTH_SCREEN / 2, ty);

			batcher.draw(Assets.deleteWordButton, yesButton.x, yesButton.y);
			batcher.draw(Assets.backButton, noButton.x, noButton.y);

		} else {
			batcher.draw(Assets.instructionsIcon, instructionsRect.x, instructionsRect.y);
		}
		// The fader overlay is drawn last, over either view.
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
