/*
 * Shows a series of full-screen instruction pages about managing spelling tests and moves one page
 * forward on each released touch, then switches to ManageTestsScreen. update() runs a small state
 * machine over the static displayedInstruction field, and present() draws the page that the field
 * currently holds, so the two methods communicate only through that value. For the first second
 * after construction, touches are ignored. When Assets.pup is set, the sequence ends after the
 * dictionary page; otherwise two more pages follow before the switch.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.Settings;

public class TestManagementInstructionsScreen extends Screen{
	/**
	 * Page identifiers; NOTHING_DOING has no drawing case, so it shows only the arrow until update
	 * moves it on to MANAGE.
	 */
	public static enum InstructionsEnum{
		NOTHING_DOING,
		MANAGE,
		ADD,
		SELECT,
		REMOVE,
		SCROLL,
		DICTIONARY,
		LITE,
		REG
	}
	
	/**
	 * Static, so its value outlives any one screen instance; the constructor overwrites this ADD
	 * initializer with MANAGE, so every new screen starts on the first page.
	 */
	public static InstructionsEnum displayedInstruction = InstructionsEnum.ADD;
	Rectangle prevRegion = null;
	Rectangle nextRegion = null;
	int instructionsPage = 0;
	Fader fader = new Fader();
	Screen nextScreen = null;
	/**
	 * True while a finger is down; the page only changes on the first update after release, so one
	 * tap advances one page however many frames it is held.
	 */
	boolean clicked = false;
	/**
	 * Seconds left before touches count; touches during this window are ignored entirely, but one
	 * still held once it passes zero is counted and acts on release.
	 */
	float delayForClickes = 1.0f;

	public TestManagementInstructionsScreen(Game game) {
		super(game);
		fader.setAlpha(0.1f);
		
		// Resets the shared static page so a previous visit does not leave the sequence midway.
		displayedInstruction = InstructionsEnum.MANAGE;
		
	}

	@Override
	public void update(float deltaTime) {
		// Keeps counting down below zero without clamping, which is harmless because only the sign
		// is tested.
		delayForClickes -= deltaTime;
		if( delayForClickes < 0.0f ){
			if( Gdx.input.isTouched() ){
				// The touch is converted to GUI coordinates, but the page change below never
				// checks where it landed, so a tap anywhere advances.
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0 ));
				clicked = true;
			}else if( clicked ){
				clicked = false;
				if( Settings.soundEnabled )
					Assets.click.play(1);
				// Visit order is MANAGE, SCROLL, SELECT, ADD, REMOVE, DICTIONARY, then LITE and
				// REG unless pup is set; this differs from the enum's declaration order, so
				// reordering the enum does not change it.
				switch( displayedInstruction ){
				case NOTHING_DOING:
					clicked = false;
					displayedInstruction = InstructionsEnum.MANAGE;
					break;
				case MANAGE:	
					displayedInstruction = InstructionsEnum.SCROLL;
					break;
				case ADD:
					displayedInstruction = InstructionsEnum.REMOVE;
					break;
				case SELECT:
					displayedInstruction = InstructionsEnum.ADD;
					break;
				case REMOVE:
					displayedInstruction = InstructionsEnum.DICTIONARY;
					break;
				case SCROLL:
					displayedInstruction = InstructionsEnum.SELECT;
					break;
					//the full version skips the lite pages after the dictionary
				case DICTIONARY:
					// With pup set, the LITE and REG pages are skipped and the management screen
					// opens straight after DICTIONARY.
					if( Assets.pup )
						//jump all together to the bottom
						game.setScreen(new ManageTestsScreen(game));
					else
						displayedInstruction = InstructionsEnum.LITE;
					break;
				case LITE:
					displayedInstruction = InstructionsEnum.REG;
					break;
				case REG:
					// Last page of the longer sequence; leaving here replaces this screen.
					game.setScreen(new ManageTestsScreen(game));
					break;
				}					
			}
		}
		
	}

	@Override
	public void present(float deltaTime) {
		// Clears the whole frame each time, so every page is drawn from scratch.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		// Each case stretches the blue dialog box over the full screen and then stacks centred
		// text lines downward from a computed top.
		switch( displayedInstruction ){
		case MANAGE:
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			// Vertical centring: start half the block height above the middle, then drop one line
			// height before each line; with height 480 and fontHeight 20, four lines start at 280
			// and are drawn at 260, 240, 220 and 200.
			int yy = Assets.HEIGHT_SCREEN/2+(Assets.smallFont.fontHeight*4)/2;
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "this page will", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "allow you to", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "manage a list of", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "spelling tests", Assets.WIDTH_SCREEN/2, yy);

			break;
		case ADD:
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			// Integer division truncates the half-block offset, e.g. fontHeight 15 times 3 lines
			// gives 45, halved to 22.
			yy = Assets.HEIGHT_SCREEN/2+(Assets.smallFont.fontHeight*3)/2;
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "use the plus", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "icon to add new", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "tests.", Assets.WIDTH_SCREEN/2, yy);
			break;
		case SELECT:
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			yy = Assets.HEIGHT_SCREEN/2+(Assets.smallFont.fontHeight*6)/2;
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "to select a", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "test, tap its", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "name.", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "you can then", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "delete or", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "edit the test", Assets.WIDTH_SCREEN/2, yy);
			
			yy = yy -(Assets.smallFont.fontHeight+20);
			break;
		case REMOVE:
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			yy = Assets.HEIGHT_SCREEN/2+(Assets.smallFont.fontHeight*4)/2;
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "to remove a", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "test, tap its", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "name,then tap", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "the minus icon", Assets.WIDTH_SCREEN/2, yy);
			break;
		case SCROLL:
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			yy = Assets.HEIGHT_SCREEN/2+(Assets.smallFont.fontHeight*6)/2;
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "if you have", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "a large number", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "of tests, scroll", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "through them", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "using the arrow", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "icons", Assets.WIDTH_SCREEN/2, yy);
			
			yy = yy -Assets.smallFont.fontHeight;
			break;
		case DICTIONARY:
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			// The 8.5 turns the expression into a double, and the cast truncates it; it covers
			// eight text lines plus the half-line gap used before the note.
			yy = (int) (Assets.HEIGHT_SCREEN/2+(Assets.smallFont.fontHeight*8.5)/2);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "the dictionary", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "test cant be", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "deleted.", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			// An extra half line separates the deleting rule from the high-score note.
			yy -= Assets.smallFont.fontHeight/2;
			Assets.smallFont.center(batcher, "note: highscores", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "are only achieved", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "when playing", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "against the", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "dictionary", Assets.WIDTH_SCREEN/2, yy);
			break;		
		case LITE:
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			// Seven line heights match the seven lines drawn on this page.
			yy = Assets.HEIGHT_SCREEN/2+(Assets.smallFont.fontHeight*7)/2;
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "this is the lite", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "version of the", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "game, which ", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "restricts you", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "to 1 custom", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "test of your own", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "making.", Assets.WIDTH_SCREEN/2, yy);
			yy = yy -Assets.smallFont.fontHeight;
			break;
		case REG:
			batcher.draw(Assets.blueDialogBox, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
			yy = Assets.HEIGHT_SCREEN/2+(Assets.smallFont.fontHeight*7)/2;
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "buy the pro", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "version of the", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "game and you", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "can have any", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "number of tests.", Assets.WIDTH_SCREEN/2, yy);
			// Adds 20 pixels above the last two lines; the starting offset counts only seven line
			// heights, so this gap is not part of the centring.
			yy -= Assets.smallFont.fontHeight+20;
			Assets.smallFont.center(batcher, "see main menu", Assets.WIDTH_SCREEN/2, yy);
			yy -= Assets.smallFont.fontHeight;
			Assets.smallFont.center(batcher, "to go pro!", Assets.WIDTH_SCREEN/2, yy);
			break;
		}
		
		// The arrow is drawn on every page at a fixed spot, 75 pixels from the right edge and 15
		// up, but touches are not tested against it.
		batcher.draw(Assets.rightArrow, Assets.WIDTH_SCREEN-75, 15);	
		// Ends the batch begun above; every draw for the frame must happen between begin and end.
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
