/*
 * Lets a player who reached the highscore table type a name on a keypad image. A touch is acted on
 * when it is released: its position is mapped to a 64-pixel grid cell and looked up in keyRows,
 * where '<' deletes, '*' submits and any other key appends to the static enteredName. Submitting
 * adds the entry to Assets.highscoreTable, saves settings and fades out to ShowHighscoresScreen.
 * present stacks the keypad strip, the name and two prompt lines upward from the keypad's
 * position.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.GameDifficulty;
import com.dalvanex.spelly.Settings;

public class EnterNameScreen extends Screen {
	public static String enteredName = "";
	GameDifficulty difficulty;
	private final int CONTROL_PADDING = 10;
	private final int LETTER_PADDING = 20;

	boolean leaving=false;
	int currentLetterIndex=0;
	private final int maxNameLength=10;
	private int characterNdx=0;

	/**
	 * Rows are listed top row first; spaces and '-' are real keys that append themselves through
	 * the default case.
	 */
	private String[] keyRows = new String[] {
			"abcdefg",
			"hijklmn",
			"opqrstu",
			"vwxyz< -",
			"      *",

	};

	private int spinCharacterNdx=0;



	Rectangle nameEntryRegion = null;

	Rectangle keypadRegion = null;

	Screen nextScreen = null;

	Fader fader = new Fader();
	boolean clicked=false;
	int wordsCorrect;
	int score;


	public EnterNameScreen(Game game, int wordsRight, int score,GameDifficulty diff) {
		super(game);
		this.wordsCorrect = wordsRight;
		this.score = score;
		this.difficulty = diff;

		int thirdOfScreenHeight = Assets.HEIGHT_SCREEN/3;

		int twothirdsOfScreenHeight = Assets.HEIGHT_SCREEN - thirdOfScreenHeight;

		int x = (Assets.WIDTH_SCREEN-Assets.enterNameStrip.getRegionWidth())/2;
		// Places the keypad inside the lower two-thirds of the screen, then raises it by two
		// small-font lines.
		int y =  (twothirdsOfScreenHeight/2 - Assets.enterNameStrip.getRegionHeight())/2;
		y += Assets.smallFont.fontHeight * 2;

		keypadRegion = new Rectangle(x, y,Assets.enterNameStrip.getRegionWidth(),
				Assets.enterNameStrip.getRegionHeight());

		// enteredName is static, so it is cleared here to start each entry empty.
		enteredName = "";

		fader.startFadeIn();

	}


	@Override
	public void update(float deltaTime) {
		fader.fade(deltaTime);

		if(fader.startstate == Fader.FADE_STATE.FadingOut){
			if(fader.finished){																
				game.setScreen(nextScreen);
			}
			return;

		}		

		// A touch only sets clicked; the key is handled on the first frame with no touch, using
		// the last pointer position.
		if (Gdx.input.isTouched()){
			clicked=true;
		}else{
			if(clicked){
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));						
				if(touchPoint != null){
					if(keypadRegion.contains(touchPoint.x, touchPoint.y) ){
						// convert keypad touchPoint into row and column
						int padx = (int)(touchPoint.x - keypadRegion.x);
						int pady = (int)(touchPoint.y - keypadRegion.y);
						// Each key is a 64-pixel cell.
						padx /= 64;
						pady /=64;

						// ignore touches outside the defined keys
						int row = 4-pady;
						// Rows have 7 or 8 keys, so the column is checked against that row's own
						// length.
						if(row < 0 || row >= keyRows.length || padx < 0 || padx >= keyRows[row].length()){
							clicked=false;
							return;
						}

						// get key
						char key = keyRows[row].charAt(padx);


						switch(key){
						case '<':
							if(Settings.soundEnabled){
								Assets.click.play(1f);
							}
							if (enteredName.length()>0){
								enteredName = enteredName.substring(0,enteredName.length()-1);
							}
							break;
						case '*':
							if(Settings.soundEnabled){
								Assets.click.play(1f);
							}
							// A blank or spaces-only name is saved as "anonymous".
							if (enteredName.trim().length() == 0){
								enteredName="anonymous";
							}
							// The table's add also re-sorts, trims and writes hs.bin;
							// Settings.save is a separate save.
							Assets.highscoreTable.add(enteredName,wordsCorrect,score,difficulty);
							Settings.save();
							nextScreen = new ShowHighscoresScreen(game);
							fader.startFadeOut();
							leaving = true;
							break;
						default:
							if(Settings.soundEnabled){
								Assets.click.play(1f);
							}
							// Keys beyond maxNameLength (10) characters are ignored but still
							// click.
							if(enteredName.length()<maxNameLength){
								enteredName = enteredName+key;
							}
							break;
						}
					}												
				}						
			}
			// Cleared so that one press and release enters exactly one key.
			clicked=false;			
		}
	}

	@Override
	public void present(float deltaTime) {

		GL20 gl = Gdx.gl;

		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


		guiCam.update();

		batcher.setProjectionMatrix(guiCam.combined);
		batcher.disableBlending();
		batcher.begin();	
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA],0,0,0,0,Assets.WIDTH_SCREEN,Assets.HEIGHT_SCREEN,1,1,0);					
		batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB],0,0,0,0,Assets.WIDTH_SCREEN,Assets.HEIGHT_SCREEN*2/3,1,1,0);					
		batcher.draw(Assets.backdropColours.frames[5],0,Assets.HEIGHT_SCREEN*2/3,0,0,Assets.WIDTH_SCREEN,3,1,1,0);					


		batcher.enableBlending();
		// Everything above the keypad is stacked upward from its y, each line advancing by a font
		// height.
		int starty = (int)keypadRegion.y;

		// ENTER STRIP + NAME
		batcher.draw(Assets.enterNameStrip,keypadRegion.x,starty);
		starty += Assets.enterNameStrip.getRegionHeight();

		Assets.smallFont.center(batcher,enteredName,Assets.WIDTH_SCREEN/2,starty);
		starty += Assets.largeFont.fontHeight;

		// HELP			
		Assets.smallFont.center(batcher,"Enter Your Name",Assets.WIDTH_SCREEN/2,starty);
		starty += Assets.smallFont.fontHeight;

		Assets.smallFont.center(batcher,"New Highscore!",Assets.WIDTH_SCREEN/2,starty);
		starty += Assets.largeFont.fontHeight;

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
