/*
 * Lists the saved spelling tests in a scrolling column and lets the user pick one to edit, add a
 * new test, or delete the selected one after a yes/no dialog. The constructor lays out every
 * button rectangle once from asset sizes. Update hit-tests those rectangles when a touch is
 * released, and present draws the matching icons. Present recomputes the same add and remove
 * rules, so what is drawn matches what is clickable. The scroll offset and selection are static,
 * so they carry over when the screen is rebuilt, and a deletion is saved through TestManager
 * straight away.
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

public class ManageTestsScreen extends Screen{
	
	/**
	 * Which input mode is active: browsing the list with its buttons, or the delete confirmation
	 * dialog that hides them and accepts only yes or no.
	 */
	public enum DialogState
	{
		PERUSING_LIST,
		DELETING_TEST,
		
	}
	
	/**
	 * Index of the test shown on the first visible row. The arrow handlers keep it between 0 and
	 * the test count minus visibleLines.
	 */
	static int startLineOrdinal = 0;
	/**
	 * Index into TestManager's test list of the highlighted row, or -1 for none. Index 0 can be
	 * highlighted but not edited or deleted, since both checks need a value above 0.
	 */
	static int selectedOrdinal = -1;
	BitmapMenu				menu 			= new BitmapMenu();

	public PlayGameScreen	gameScreen		= null;

	Fader					fader			= new Fader();
	Screen					nextScreen		= null;

	int numVisibleTests = 0;
	int testListY = 0;
	
	Rectangle backButton = null;
	Rectangle upButton = null;
	Rectangle downButton = null;
	Rectangle addButton = null;
	Rectangle deleteButton = null;
	Rectangle editButton = null;
	Rectangle yesButton = null;
	Rectangle noButton = null;
	Rectangle instructionsRect = null;
	
	
	/**
	 * One shared hit box for list rows; update moves its y to each row in turn instead of keeping
	 * a rectangle per row.
	 */
	Rectangle clickRect = null;
	
	
	int visibleLines = 0;
	DialogState state = DialogState.PERUSING_LIST;
	
	int rightmostEdge=0;
	int topmostEdge=0;
	/**
	 * Set while a finger is down so the release frame knows a touch happened; update acts on
	 * release and then clears it.
	 */
	private boolean clicked = false;
	
	public ManageTestsScreen (Game game) {
		super(game);
		
		
		topmostEdge = Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight;
		
		rightmostEdge = Assets.WIDTH_SCREEN - 10 - Assets.minus.getRegionWidth();
		
		topmostEdge =  Assets.HEIGHT_SCREEN - Assets.largeFont.fontHeight - Assets.upArrow.getRegionHeight() - 2;
		
		// The row hit box runs from the left edge to just short of the right-hand button column
		// and is one large-font line tall.
		clickRect = new Rectangle(0, 0, rightmostEdge - 12, Assets.largeFont.fontHeight);
		
		// Back and edit sit side by side along the bottom, with back against the right-hand column
		// and edit directly to its left.
		int lx = rightmostEdge - Assets.backButton.getRegionWidth();
		
		backButton = new Rectangle (
				lx, 
				0, 
				Assets.backButton.getRegionWidth(), 
				Assets.backButton.getRegionHeight());
		
		
		lx-=Assets.startTestButton.getRegionWidth();
		
		editButton =  new Rectangle (
				lx, 
				0, 
				Assets.startTestButton.getRegionWidth(), 
				Assets.startTestButton.getRegionHeight());
		
		
		
		// Add and delete stack in the right-hand column around the vertical middle of the list
		// area, with add above delete.
		int ly = topmostEdge / 2 + Assets.minus.getRegionHeight();
		
		addButton = new Rectangle (
				rightmostEdge, 
				ly, 
				Assets.plus.getRegionWidth(), 
				Assets.plus.getRegionHeight());
		
		ly -= Assets.minus.getRegionWidth();
		
		deleteButton = new Rectangle (
				rightmostEdge, 
				ly, 
				Assets.minus.getRegionWidth(), 
				Assets.minus.getRegionHeight());

		
		// Down arrow at the bottom of the right-hand column, up arrow at its top.
		downButton = new Rectangle (
				rightmostEdge, 
				0,
				Assets.minus.getRegionWidth(), 
				Assets.minus.getRegionHeight());

		upButton = new Rectangle (
				rightmostEdge,
				topmostEdge, 
				Assets.minus.getRegionWidth(), 
				Assets.minus.getRegionHeight());
		
		
		
		
		// Number of rows that fit below the title line and above the bottom buttons; e.g. a
		// 320-pixel screen with a 32-pixel font and a 32-pixel plus icon gives (320 - 32 - 32) /
		// 32 = 8 rows.
		visibleLines = (Assets.HEIGHT_SCREEN 
				- Assets.largeFont.fontHeight
				- Assets.plus.getRegionHeight() ) / Assets.largeFont.fontHeight;
		
		
		
		
		
		
		// Yes and no sit 10 pixels either side of the screen centre, one large-font line above the
		// bottom of a vertically centred dialog box.
		int dy = (Assets.HEIGHT_SCREEN - Assets.blueDialogBox.getRegionHeight())/2;
		
		dy += Assets.largeFont.fontHeight;
		
		int dx = (Assets.WIDTH_SCREEN)/2;
		
		yesButton = new Rectangle ( dx - Assets.deleteTestButton.getRegionWidth() - 10	, dy, Assets.deleteTestButton.getRegionWidth(), Assets.deleteTestButton.getRegionHeight());
		noButton = new Rectangle ( dx + 10	, dy, Assets.deleteTestButton.getRegionWidth(), Assets.deleteTestButton.getRegionHeight());
		
		// The instructions hit box is a square in the lower-left corner, 5 pixels wider than the
		// sound icon.
		int hSpace = Assets.soundOffBmp.getRegionWidth()+5;
		instructionsRect = new Rectangle (5, 5, hSpace, hSpace);
		fader.startFadeIn();
	}

	@Override
	public void update (float deltaTime) {
		fader.fade(deltaTime);


		// While fading out, input is ignored and the screen is swapped only once the fade
		// completes.
		if (fader.startstate == Fader.FADE_STATE.FadingOut)
		{
			if (fader.finished)
			{
				game.setScreen(nextScreen);
			}
		}
		else if (Gdx.input.isTouched()) {
			// Runs on every frame the finger is down, so the release actions below use the last
			// position seen before the finger lifted.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (touchPoint != null) {
				clicked = true;
			}
		} else {
			// act on the release of a touch
			if (clicked) {
				switch (state)
				{
					case PERUSING_LIST:
					{
						
						if ( instructionsRect.contains(touchPoint.x, touchPoint.y))
						{
							if (Settings.soundEnabled) Assets.click.play(1);
							game.setScreen(new TestManagementInstructionsScreen(game));
						}
						
						// The first row sits one line below the title, at HEIGHT_SCREEN - 2 *
						// fontHeight, and each later row one font height lower, matching the
						// layout in present.
						int y = Assets.HEIGHT_SCREEN - Assets.largeFont.fontHeight;
						
						y -= Assets.largeFont.fontHeight;
						
						for (int line=0;line<visibleLines; line++)
						{
							// Rows past the end of the list are skipped, so with 3 tests and 8
							// visible lines only the first 3 rows can be hit.
							if (startLineOrdinal + line < TestManager.getInstance().tests.size())
							{
								clickRect.y = y;
								if (clickRect.contains(touchPoint.x, touchPoint.y))
								{
									selectedOrdinal = startLineOrdinal+line;
									if (Settings.soundEnabled) Assets.click.play(1);
									break;
								}
								
								y-=Assets.largeFont.fontHeight;
							}
						}
						
						
						if (upButton.contains(touchPoint.x, touchPoint.y))
						{
							
							if (startLineOrdinal > 0)
							{
								startLineOrdinal--;
							}
							if (Settings.soundEnabled) Assets.click.play(1);
						}
						
						if (downButton.contains(touchPoint.x, touchPoint.y) )
						{
							
							// Scrolling down stops once the last test is on the bottom row; e.g.
							// 10 tests with 8 visible rows lets startLineOrdinal reach 2.
							if (startLineOrdinal + visibleLines < TestManager.getInstance().tests.size())
							{
								startLineOrdinal++;
							}
							
							if (Settings.soundEnabled) Assets.click.play(1);
						}
						
						// Without pup the list is capped at 6 tests, so add is refused once 6
						// exist; with pup there is no cap.
						boolean addPossible = true;
						
						if (!Assets.pup)
						{
							if (TestManager.getInstance().getNumTests() >= 6)
							{
								addPossible = false;
							}
						}

						// With pup any selection above index 0 can be deleted; without it only the
						// test at index 5 can.
						boolean removePossible = selectedOrdinal > 0;
						if (!Assets.pup)
						{
							removePossible = selectedOrdinal == 5;
						}
						
						
						if (addPossible && addButton.contains(touchPoint.x, touchPoint.y))
						{
							if (Settings.soundEnabled) Assets.click.play(1);
							// The contents screen's selection and scroll are reset before leaving,
							// so the next test opened starts at its top with nothing selected.
							ManageTestContentsScreen.selectedTestOrdinal = selectedOrdinal;
							ManageTestContentsScreen.selectedOrdinal = -1;
							ManageTestContentsScreen.startLineOrdinal = 0;
							
							game.setScreen(new EnterTestNameScreen(game));
						}
						
						
						if (backButton.contains(touchPoint.x, touchPoint.y))
						{
							if (Settings.soundEnabled) Assets.click.play(1);
							game.setScreen(new MainMenuScreen (game));
						}
						
						// Edit opens the contents screen for the test object taken from the list
						// at selectedOrdinal.
						if (selectedOrdinal > 0)
						{
							if (editButton.contains(touchPoint.x, touchPoint.y))
							{
								if (Settings.soundEnabled) Assets.click.play(1);
								SpellingTest theTest = TestManager.getInstance().tests.get(selectedOrdinal);
								ManageTestContentsScreen.selectedTestOrdinal = selectedOrdinal;
								ManageTestContentsScreen.selectedOrdinal = -1;
								ManageTestContentsScreen.startLineOrdinal = 0;
								game.setScreen(new ManageTestContentsScreen(game, theTest));
							}
						}
						
						
						
						
						if (removePossible)
						{
							if (deleteButton.contains(touchPoint.x, touchPoint.y))
							{
								if (Settings.soundEnabled) Assets.click.play(1);
								// Only switches to the confirmation dialog; nothing is removed
								// until yes is tapped.
								state = DialogState.DELETING_TEST;
							}
						}
						break;
					}
					case DELETING_TEST:
					
						if (noButton.contains(touchPoint.x, touchPoint.y))
						{
							if (Settings.soundEnabled) Assets.click.play(1);
							state = DialogState.PERUSING_LIST;
						}
						
						if (yesButton.contains(touchPoint.x, touchPoint.y))
						{
							if (Settings.soundEnabled) Assets.click.play(1);
							// The removal is saved at once, and the selection held by
							// SelectTestScreen is cleared because list indexes have shifted.
							TestManager.getInstance().tests.remove(selectedOrdinal);
							TestManager.getInstance().save();
							SelectTestScreen.selectedOrdinal = -1;
							state = DialogState.PERUSING_LIST;
							// The selection moves to the entry above the removed one; e.g.
							// deleting index 5 leaves index 4 highlighted.
							selectedOrdinal--;
						}
						
					
						
						break;
					
				}

			}

			// Cleared on every frame without a touch, so each press gives at most one pass through
			// the release actions.
			clicked = false;
		}
	}

	@Override
	public void present (float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(0.258823529f, 0.737254902f, 0.345098039f, 1.0f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		
		// The backdrop bands are drawn with blending off; it is switched on before the icons and
		// text.
		batcher.disableBlending();
		batcher.begin();
		
		// Same add and remove rules as in update, so a button is drawn only when tapping it would
		// act.
		boolean addPossible = true;
		
		if (!Assets.pup)
		{
			if (TestManager.getInstance().getNumTests() >= 6)
			{
				addPossible = false;
			}
		}

		boolean removePossible = selectedOrdinal > 0;
		if (!Assets.pup)
		{
			removePossible = selectedOrdinal == 5;
		}

		
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1f, 1f, 0f);
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN*2/3, 1f, 1f, 0f);
		// A 3-pixel stripe at two thirds of the height divides the two backdrop colours; frame 6
		// fills the title bar.
		batcher.draw(Assets.backdropColours.frames[5], 0, Assets.HEIGHT_SCREEN*2/3,  0, 0, Assets.WIDTH_SCREEN, 3, 1f, 1f, 0f);
		batcher.draw(Assets.backdropColours.frames[6], 2, Assets.HEIGHT_SCREEN - Assets.largeFont.fontHeight, 0, 0, Assets.WIDTH_SCREEN-4, Assets.largeFont.fontHeight, 1f, 1f, 0f);

		
		batcher.enableBlending();
		if (state == DialogState.PERUSING_LIST)
		{
			

			batcher.draw(Assets.backButton, backButton.x, backButton.y);
			
			
			if (addPossible)
			{
				batcher.draw(Assets.plus, addButton.x, addButton.y);
			}
			if (removePossible)
			{
				batcher.draw(Assets.minus, deleteButton.x, deleteButton.y);
			}
			
			// Each arrow appears only when scrolling that way is possible, using the same limits
			// as the handlers in update.
			if (startLineOrdinal > 0)
			{
				batcher.draw(Assets.upArrow, upButton.x, upButton.y);

			}
			if (startLineOrdinal + visibleLines < TestManager.getInstance().tests.size())
			{
				batcher.draw(Assets.downArrow, downButton.x, downButton.y);
				
			}
			
			
			if (selectedOrdinal > 0)
			{
				batcher.draw(Assets.editTestButton, editButton.x, editButton.y);
			}
			
			Assets.largeFont.center(batcher, "manage tests", Assets.WIDTH_SCREEN/2, Assets.HEIGHT_SCREEN - Assets.largeFont.fontHeight);
		
			int startOrdinal = startLineOrdinal;
			int y = Assets.HEIGHT_SCREEN - Assets.largeFont.fontHeight;
			y-=Assets.largeFont.fontHeight;
			
			
			
			for (int line=0;line<visibleLines; line++)
			{
				if (line + startOrdinal < TestManager.getInstance().tests.size())
				{
					
					if (line+startOrdinal == selectedOrdinal)
					{
						// The highlight bar is drawn before the name, so the text sits on top of
						// it.
						batcher.draw(Assets.backdropColours.frames[Assets.selectionColour], 10, y, 0, 0, rightmostEdge-12, Assets.smallFont.fontHeight, 1f, 1f, 0f);
					}
					
					
					SpellingTest tst = TestManager.getInstance().tests.get(line+startOrdinal);
					
					Assets.smallFont.draw (batcher, tst.testName, 10, y);
					y -= Assets.largeFont.fontHeight;
				}
			}
		}
		
		

		if (state == DialogState.DELETING_TEST)
		{
			int dy = (Assets.HEIGHT_SCREEN - Assets.blueDialogBox.getRegionHeight())/2;
			
			
			// The dialog image is stretched over the whole screen, while the text lines are placed
			// from the top of a vertically centred box of the image's own height.
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			
			int ty = dy + Assets.blueDialogBox.getRegionHeight();

			ty -= Assets.smallFont.fontHeight;

			ty -= Assets.smallFont.fontHeight;

			SpellingTest tst = TestManager.getInstance().tests.get(selectedOrdinal);
			Assets.smallFont.center (batcher, "delete test:", Assets.WIDTH_SCREEN/2, ty);
			ty -=Assets.smallFont.fontHeight;
			
			// Names longer than the box's width in characters are cut to fit and shown without
			// quotes; e.g. a 256-pixel box with an 8-pixel font allows 32 characters.
			int maxChars = Assets.blueDialogBox.getRegionWidth() / Assets.smallFont.fontWidth;
			
			if (tst.testName.length() > maxChars)
			{
				Assets.smallFont.center (batcher, tst.testName.substring(0, maxChars), Assets.WIDTH_SCREEN/2, ty);
			}
			else
			{
				Assets.smallFont.center (batcher, "'"+tst.testName+"'", Assets.WIDTH_SCREEN/2, ty);
			}
			

			ty -=Assets.smallFont.fontHeight;
			Assets.smallFont.center (batcher, "???", Assets.WIDTH_SCREEN/2, ty);
			
			
			batcher.draw(Assets.deleteTestButton, yesButton.x	, yesButton.y);
			batcher.draw(Assets.backButton	, noButton.x	, noButton.y);
			
		}
		else
		{
			// The instructions icon is drawn only while browsing the list, the same mode in which
			// update accepts taps on it.
			batcher.draw (Assets.instructionsIcon, instructionsRect.x, instructionsRect.y);
			
		}
		
		
		// The fader is drawn last, so the fade covers everything drawn before it.
		fader.draw(batcher);

		batcher.end();

	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	@Override
	public void dispose () {
	}
	
	@Override
	public void tile() {

	}
	
	
	
}
