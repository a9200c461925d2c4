/*
 * Shows the pre-game options screen: tapping the arrows steps a timer setting from 0 to 10 minutes
 * and, in ENDLESS mode only, a starting word length from 4 to 8. update reads taps only after the
 * fade-in delay; the next arrow copies the settings into PlayGameScreen's static fields and fades
 * to it, while the back button fades to SelectTestScreen. present draws the backdrop, slider
 * strips, knobs, labels and finally the fader overlay. The slider positions are static, so they
 * carry over to later instances of the screen.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.core.BitmapMenu;
import com.dalvanex.core.Fader;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.GameDifficulty;
import com.dalvanex.spelly.Settings;

public class DifficultyMenuScreen extends Screen {
	    BitmapMenu menu = new BitmapMenu();
	    Fader fader = new Fader();
	    Screen nextScreen = null;
	    
	    /**
	     * Touches are ignored for the first half second; after each handled touch it is reset to
	     * 0.2 s, so a held finger repeats a step at most every 0.2 s rather than every frame.
	     */
	    private	float delayBeforeClicks = 0.5f;
	    Rectangle timerDecrement=null;
	    Rectangle timerIncrement=null;
	    Rectangle nextArrow=null;
	    Rectangle startWordDecrement=null;
	    Rectangle startWordIncrement=null;


	    /**
	     * timerSliderX counts minutes, clamped 0..10; wordSliderX is a step count, clamped 0..4,
	     * added to startWordLength.
	     */
	    public static int timerSliderX = 0;
	    public static int wordSliderX = 0;
		Rectangle backButton=null;
		

		/**
		 * timeInc and wordInc are the knob's pixel movement per step on each slider.
		 */
		int startWordLength=4;
		int timeInc = 30;
		float wordInc = 75f;
		
		boolean backgroundSet = false;
		
	public DifficultyMenuScreen(Game game) {
		super(game);			
		
		int y=0;
		int nextArrowYPos = 2;
		
		backButton = new Rectangle(0,y,Assets.backButton.getRegionWidth(),Assets.backButton.getRegionHeight());
		// Right arrow sits 2 pixels in from the right edge and 2 above the bottom.
		nextArrow = new Rectangle(Assets.WIDTH_SCREEN-Assets.rightArrow.getRegionWidth()-2,nextArrowYPos,Assets.minus.getRegionWidth(),Assets.minus.getRegionHeight());

		int iconSize = Assets.sliderScale.getRegionHeight();
				
		int sliderX=0;
		int sliderY=0;
		// Both sliders are centred horizontally around a point 10 pixels below a third of the
		// screen height, the timer row one icon height above it and the word row one icon height
		// below.
		int screenHeightThird = (Assets.HEIGHT_SCREEN/3);
		
		sliderX = (Assets.WIDTH_SCREEN-Assets.sliderScale.getRegionWidth())/2;
		sliderY = screenHeightThird-10;
		
		
		timerDecrement= new  Rectangle(sliderX,sliderY+iconSize,64,64);									
		// The increment box is a square, the slider strip's height on each side, at the strip's
		// right end.
		timerIncrement= new  Rectangle(sliderX+Assets.sliderScale.getRegionWidth()-Assets.sliderScale.getRegionHeight(),sliderY+iconSize,Assets.sliderScale.getRegionHeight(),Assets.sliderScale.getRegionHeight());

		startWordDecrement= new Rectangle(sliderX,sliderY-iconSize,64,64);
		startWordIncrement= new Rectangle(sliderX+Assets.sliderScale.getRegionWidth()-Assets.sliderScale.getRegionHeight(),sliderY-iconSize,Assets.sliderScale.getRegionHeight(),Assets.sliderScale.getRegionHeight());						
			
					
		
		menu.addRegion(Assets.easyButton);
		menu.addRegion(Assets.mediumButton);
		menu.addRegion(Assets.hardButton);
		menu.addRegion(Assets.ninjaButton);
		
	
		
		menu.rePosition(50);
		
		fader.startFadeIn();
		
		
	}

	@Override
	public void update(float deltaTime) {
		fader.fade(deltaTime);
		// While fading out, input is ignored and the screen switches only once the fade has
		// finished.
		if(fader.startstate == Fader.FADE_STATE.FadingOut){
			if(fader.finished){																
				game.setScreen(nextScreen);
			}
			return;
		
		}
		delayBeforeClicks -= deltaTime;
		if(delayBeforeClicks < 0){
			if (Gdx.input.isTouched()){
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if(touchPoint == null){
					return;
				}
				delayBeforeClicks = 0.2f;
				// Each button is tested on its own, so every rectangle containing the touch
				// reacts.
				if(backButton.contains((int)touchPoint.x,(int)touchPoint.y)){
					if(Settings.soundEnabled){
						Assets.click.play(1f);
					}
					fader.startFadeOut();
					nextScreen = new SelectTestScreen(game);
				}
				if(nextArrow.contains((int)touchPoint.x,(int)touchPoint.y)){
					// Minimum and maximum word length are both the chosen start length, e.g.
					// wordSliderX 2 gives 6; the timer is stored in seconds, so 3 minutes gives
					// 180, and 0 minutes ("Off") turns the timer off.
					PlayGameScreen.currentDifficulty = GameDifficulty.Easy;
					PlayGameScreen.minWordLength = wordSliderX+startWordLength;
					PlayGameScreen.maxWordLength = wordSliderX+startWordLength;
					PlayGameScreen.timeLeft = timerSliderX*60;
					PlayGameScreen.maxTime = timerSliderX*60;
					PlayGameScreen.timerActive = timerSliderX > 0;
					if(Settings.soundEnabled){
						Assets.click.play(1f);
					}
					fader.startFadeOut();
					nextScreen = new PlayGameScreen(game);
				}
				
				if(timerDecrement.contains((int)touchPoint.x,(int)touchPoint.y)){
					if(Settings.soundEnabled){
						Assets.click.play(1f);
					}
					timerSliderX--;
					if(timerSliderX<0){
						timerSliderX= 0;
					}
				}
				if(timerIncrement.contains((int)touchPoint.x,(int)touchPoint.y)){
					if(Settings.soundEnabled){
						Assets.click.play(1f);
					}
					timerSliderX++;
					if(timerSliderX>10){
						timerSliderX= 10;
					}			
				}			
				// Word-length buttons only respond in ENDLESS mode, matching present, which draws
				// that slider only then.
				if (PlayGameScreen.gameType == PlayGameScreen.GameType.ENDLESS){
					if(startWordDecrement.contains((int)touchPoint.x,(int)touchPoint.y)){						
						if(Settings.soundEnabled){
							Assets.click.play(1f);
						}
						wordSliderX--;
						if(wordSliderX<0){
							wordSliderX= 0;
						}
					}
					if(startWordIncrement.contains((int)touchPoint.x,(int)touchPoint.y)){
						if(Settings.soundEnabled){
							Assets.click.play(1f);
						}
						wordSliderX++;
						if(wordSliderX>4){
							wordSliderX= 4;
						}			
					}
				}
			}				
		}
		
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batcher.setProjectionMatrix(guiCam.combined);
		// Blending is off for the opaque backdrop and switched on below for the sprites and text.
		batcher.disableBlending();
		batcher.begin();	
			// Backdrop: colour A over the whole screen, colour B over the lower two-thirds, and a
			// 3-pixel strip of frame 5 at the two-thirds line.
			batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA],0,0,0,0,Assets.WIDTH_SCREEN,Assets.HEIGHT_SCREEN,1,1,0);					
			batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB],0,0,0,0,Assets.WIDTH_SCREEN,Assets.HEIGHT_SCREEN*2/3,1,1,0);					
			batcher.draw(Assets.backdropColours.frames[5],0,Assets.HEIGHT_SCREEN*2/3,0,0,Assets.WIDTH_SCREEN,3,1,1,0);					
			
		int startX = (Assets.WIDTH_SCREEN -Assets.splash.getRegionWidth())/2;
		int startY = Assets.HEIGHT_SCREEN -Assets.splash.getRegionHeight();
		// Splash is centred horizontally, then nudged 10 pixels right, with its top at the top of
		// the screen.
		startX+=10;		
			
			
			
			batcher.enableBlending();
			batcher.draw(Assets.splash,startX,startY);
			batcher.draw(Assets.sliderScale,timerDecrement.x,timerDecrement.y);
			if(PlayGameScreen.gameType == PlayGameScreen.GameType.ENDLESS){
				batcher.draw(Assets.sliderScale,startWordDecrement.x,startWordDecrement.y);
			}
			
			batcher.draw(Assets.backButton,backButton.x,backButton.y);
			batcher.draw(Assets.rightArrow,nextArrow.x,nextArrow.y);
			
			// 3 minutes puts the knob 3 × 30 + 58 = 148 pixels from the slider's left.
			batcher.draw(Assets.slider,timerDecrement.x+ (timerSliderX*timeInc) + 58,timerDecrement.y + 18);
			
			
			
			
			Assets.font16Font.center(batcher, "Maximum Time", Assets.WIDTH_SCREEN/2, (int)timerDecrement.y + 52+18);
			Assets.font16Font.center(batcher, timerSliderX + " mins", Assets.WIDTH_SCREEN/2, (int)timerDecrement.y + 52);
			
			// End labels sit just left and just right of the timer strip.
			Assets.font16Font.draw(batcher, "Off", (int)timerDecrement.x-Assets.font16Font.getStringWidth("off"), (int)timerDecrement.y + 28);
			Assets.font16Font.draw(batcher, "10", (int)timerDecrement.x + Assets.sliderScale.getRegionWidth(), (int)timerDecrement.y + 28);



			
			if(PlayGameScreen.gameType == PlayGameScreen.GameType.ENDLESS){
				Assets.font16Font.center(batcher, "Start With Words", Assets.WIDTH_SCREEN/2, (int)startWordDecrement.y + 52+18);
				Assets.font16Font.center(batcher, "of Length "+(wordSliderX+startWordLength), Assets.WIDTH_SCREEN/2, (int)startWordDecrement.y + 52);
				
				Assets.font16Font.draw(batcher,  "4", (int)startWordDecrement.x-Assets.font16Font.getStringWidth("4"), (int)startWordDecrement.y + 28);
				Assets.font16Font.draw(batcher, "8", (int)startWordDecrement.x + Assets.sliderScale.getRegionWidth(), (int)startWordDecrement.y + 28);								
				// Same 58-pixel base offset as the timer knob but 75 pixels per step: length 6
				// (step 2) puts the knob 2 × 75 + 58 = 208 pixels from the strip's left.
				batcher.draw(Assets.slider,startWordDecrement.x+ (wordSliderX*wordInc) + 58,startWordDecrement.y + 18);						
			}

			// Drawn last so the fade covers everything on the screen.
			fader.draw(batcher);
			batcher.end();		
	}
	
	/**
	 * Lifecycle hooks do nothing for this screen.
	 */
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
