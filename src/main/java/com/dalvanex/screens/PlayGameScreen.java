/*
 * Runs a word-building game screen. Each word from a shared list appears as letter tiles that
 * fall, are shuffled into new slots and must be dragged back into a row of drop boxes in the right
 * order. update polls touch input and steps a GameState machine through the Ready countdown,
 * Running, Paused and GameOver, and present draws the matching view. The fader gates both, and
 * once a fade-out ends the screen hands over to nextScreen. While Running, stateOfLetters follows
 * the tiles through their falling, shuffling and draggable phases, and letterDragState follows one
 * drag from pickup to drop. A finished word raises counters and score, adds time, shows a tick or
 * smiley with bonus sprites and loads the next word; many fields are static, so the score, word
 * list and length limits are shared by every instance and outlive it.
 */
package com.dalvanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dalvanex.core.DSprite;
import com.dalvanex.core.Fader;
import com.dalvanex.core.SpriteManager;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.GameDifficulty;
import com.dalvanex.spelly.LetterSprite;
import com.dalvanex.spelly.Settings;
import com.dalvanex.spelly.data.TestManager;
import com.dalvanex.spelly.data.WordList;

import core.dalvanex.sprites.animators.RepeatingAnimator;
import core.dalvanex.sprites.movers.BallMover;
import core.dalvanex.sprites.movers.BalloonMover;
import core.dalvanex.sprites.movers.DropLetterToForceFieldMover;
import core.dalvanex.sprites.movers.DropLetterToRandomiserMover;
import core.dalvanex.sprites.movers.FloatLeftMover;
import core.dalvanex.sprites.movers.FloatUpMover;
import core.dalvanex.sprites.movers.ScoreBalloonMover;
import core.dalvanex.sprites.movers.TrappedInFieldMover;

import java.util.ArrayList;
import java.util.Random;

public class PlayGameScreen extends Screen
{
    /**
     * Phases of the current word's tiles. startNewWord and repeatWord go from Static to
     * DroppingToRandomizer. handleRunningUpdate turns WaitingToDropToField into DroppingToField
     * once the shuffle and drop boxes are set up. It turns DroppingToField into WaitingToBeDragged
     * once every letter's mover has been cleared. Only in WaitingToBeDragged can a tile be picked
     * up or the clock run.
     */
    public enum DropState
    {
        Static,
        DroppingToRandomizer,
        WaitingToDropToField,
        DroppingToField,
        WaitingToBeDragged
    }

    /**
     * Life cycle of each of the cross, tick and smiley banners, stepped once per drawn frame in
     * presentEffects. The order is OffScreen, then MovingToMiddle until the target y is reached,
     * PausedInMiddle for the delay, MovingOffscreen until y passes the screen height, and back to
     * OffScreen.
     */
    public enum EffectStateEnum
    {
        OffScreen,
        MovingToMiddle,
        PausedInMiddle, MovingOffscreen
    }

    /**
     * Static, so the letter phase is shared by every instance of the screen.
     */
    static public DropState stateOfLetters;
    /**
     * Reset only by startGame. addPoints adds to it in ENDLESS mode, and it is handed to the name
     * entry screen when it makes the high score table.
     */
    static public int score = 0;
    static public int highscore = 0;
    static public String highscoreHolder = "Noone";
    /**
     * Lower bound passed to TestManager whenever a random ENDLESS list is drawn.
     */
    static public int minWordLength = 3;

    /**
     * Upper bound for random ENDLESS lists. It grows by one every second finished list, capped at
     * Assets.MAX_WORD_LENGTH, and being static the growth carries into later games, since
     * startGame does not reset it.
     */
    static public int maxWordLength = 4;

    /**
     * presentCommon draws the HUD (field strip, score line, time bar and buttons) only when helpOn
     * and helpVisible are both false. presentReady shows its countdown text only when helpOn is
     * false.
     */
    static public boolean helpOn = true;
    static public boolean helpVisible = true;
    static public GameDifficulty currentDifficulty = GameDifficulty.Easy;
    /**
     * The active word list and the index of the current word in it. startNewWord and repeatWord
     * read the word at testWordsOrdinal, and a list counts as finished when the ordinal is at its
     * last index.
     */
    static public WordList testWords = null;
    static public int testWordsOrdinal = -1;
    /**
     * Selects which list TestManager.getRandList returns when gameType is not ENDLESS.
     */
    static public int currentTestOrdinal = 0;

    /**
     * Y of the centre line of the drop box row. The constructor sets it to half the screen height,
     * and boxes are placed half a tile below it so they straddle it.
     */
    static public int spiralBarY = 100;
    static public GameType gameType = GameType.ENDLESS;
    public static GameState state = GameState.Init;
    public static int TILE_WIDTH = 64;
    public static Random rnd = new java.util.Random(System.currentTimeMillis());
    /**
     * Records that the screen was touched on an earlier frame, so handlers can act on the release,
     * or in GameOver on the frame after the press. It is static, so the constructor clears it to
     * drop a press carried over from the previous screen.
     */
    private static boolean touchClicked = false;
    public static float maxTime = 0;
    /**
     * timeLeft falls only while the timer is active and the tiles wait to be dragged. It gains 5
     * seconds per finished word and is then clamped to maxTime, and presentRunning ends the game
     * when it reaches zero.
     */
    public static float timeLeft = 258;
    static public float timeLeftCounter = 0.0f;
    static public boolean timerActive = false;
    static public int currentLevel = 1;
    /**
     * Static pools of reusable sprites. The find methods hand back any invisible one before
     * growing a list, so a sprite is free again as soon as it is hidden.
     */
    static public ArrayList<DSprite> BonusSprites = new ArrayList<DSprite>();
    static public ArrayList<DSprite> KidsArtwork = new ArrayList<DSprite>();
    int oldScore = 0;
    boolean gameOver = false;
    int wordLength = 0;

    String currentWord = "empty";

    private int roundsCompleted = 0;

    private int iterationsBeforeWordLengthIncrement = 1;
    Rectangle      pauseRect              = null;
    Rectangle      backRect               = null;
    int            numWordsDone           = 0;
    int            numAttempts            = 0;
    int            numCorrectFirstTime    = 0;
    int            correctRun             = 0;
    /**
     * Count of finished words per word length, indexed directly by length, so it has slots for
     * lengths 0 to 19. presentGameOver lists lengths 3 to 12.
     */
    int[]          numLettersCorrect      = new int[20];
    int            dropTileColour         = 0;
    int            fieldFrame             = 0;
    int            fieldY                 = 30;
    float          leftMostX              = 0.0f;
    /**
     * Phase and position of the try again banner. startCross resets them, and presentEffects moves
     * and draws the banner.
     */
    EffectStateEnum crossState            = EffectStateEnum.OffScreen;
    int             crossY                = -1000;
    int             crossX                = 0;
    int             crossTargetY          = 0;
    float           crossDelay            = 2;      // two seconds in middle of screen
    String          crossText             = "try again!";
    int             maxWordSize           = 1;
    EffectStateEnum tickState             = EffectStateEnum.OffScreen;
    int             tickY                 = -1000;
    int             tickX                 = 0;
    int             tickTargetY           = 0;
    float           tickDelay             = 2;      // two seconds in middle of screen
    String          tickText              = "correct!";
    EffectStateEnum smileyState           = EffectStateEnum.OffScreen;
    int             smileyY               = -1000;
    int             smileyX               = 0;
    int             smileyTargetY         = 0;
    float           smileyDelay           = 2;       // two seconds in middle of screen
    String          smileyText            = "first time!";
    /**
     * Starts as Not_allowed and becomes Waiting only once the tiles have settled in the field, so
     * nothing can be picked up before then.
     */
    public LetterDragState letterDragState = LetterDragState.Not_allowed;
    /**
     * The tile under the finger and the position it was picked up from, so a drop on a wrong or
     * empty spot can put it back.
     */
    public  LetterSprite beingDragged = null;
    public int startDragX = 0;
    public int startDragY = 0;
    public int dropBoxOrdinal = -1;
    String highscoreString = "";
    String scoreString     = "";
    /**
     * Every rotationCounterFrequency seconds (0.01) rotationAngle grows by 5 degrees, in both
     * Running and Paused; presentGameOver also adds 2 per frame.
     */
    float  rotationCounter          = 0.0f;
    float  rotationCounterFrequency = 0.01f;
    float rotationAngle = 0.0f;
    /**
     * The constructor replaces these with a third of the screen height and a third of the screen
     * width.
     */
    int VERTICAL_TAP_MARGIN   = 32;
    int HORIZONTAL_TAP_MARGIN = 32;
    float frameInterval = 1.0f;   // one second
    int frameCounter = 0;
    Fader fader = new Fader();
    Screen nextScreen = null;
    Rectangle screenWindow = new Rectangle();
    Rectangle pauseRegion = null;
    Rectangle backToMenuRegion = null;
    Rectangle continueRegion = null;
    Rectangle soundRegion = null;
    Rectangle musicRegion = null;
    Rectangle nextArrowRegion = null;
    int frame = 4;

    float timeTilSpriteMove = 0;
    float spriteMoveInterval = 0.02f;
    private float timeTilMapAnimation = 0;
    private float mapAnimationInterval = 0.5f;
    float angle = 0;
    float targetAngle = 0;
    float targetCameraZoom = 1;
    float angleStep = 5;

    boolean tapped = false;
    float timeSinceLastTap = 0;
    int frameCount = 0;

    int boardWidth = 0;

    int boardHeight = 0;

    /**
     * Holds the letter tiles and any bonus sprites added during play. startLevel empties it.
     */
    SpriteManager spriteManager = new SpriteManager();

    /**
     * Fixed pool of Assets.MAX_WORD_LENGTH tiles created once in the constructor. The first
     * wordLength of them show the current word and the rest stay hidden.
     */
    ArrayList<LetterSprite>  letterSprites  = new ArrayList<LetterSprite>();
    /**
     * Rebuilt on each drop to the field with exactly wordLength boxes, where box i takes letter i
     * of the word.
     */
    ArrayList<Rectangle> dropBoxes = new ArrayList<Rectangle>();
    Rectangle    soundOnRect    = null;
    Rectangle    musicOnRect    = null;
    /**
     * Makes update pick the background colour pair only on its first call.
     */
    boolean backgroundSet = false;

    /**
     * Number of completed taps that end the Ready countdown early.
     */
    int clickCount = 2;

    /**
     * Seconds left in the Ready countdown. presentReady shows ready?, set or go!! from it.
     */
    float readyTickDown = 3;

    /**
     * The hit area is one tile frame in size, and is moved to the dragged tile's corner before
     * each test.
     */
    Rectangle hitRect = new Rectangle(0, 0, Assets.tileStrip.frameWidth, Assets.tileStrip.frameHeight);    // area of letter used for drop hit detection
    float timePlaying = 0;

	/**
	 * Seconds until fieldFrame advances. It is reloaded with 0.2 each time it runs out.
	 */
	float fieldAnimCounter = 0;
	float timeTilFlasher = 0.2f;
	boolean flasherOn = false;
	int inGameMenuX = 0;
	/**
	 * Written by presentRunning on every frame: the free drop box nearest the touch point and its
	 * distance. determineNearestDropBox reads them.
	 */
	int nearestNdx = -1;
	float nearestLen = 0;
	/**
	 * Set by presentRunning to the top of the drop box row, where startCross starts the cross
	 * banner.
	 */
	int crossStartY = 0;
	float endGameDelay = 0;
	boolean backButtonPressed = false;
	boolean buttonDown = false;
	int firstTapX = 0;
	int firstTapY = 0;
	long timeOfFirstTap = 0;

	boolean runningInPortrait = true;
	/**
	 * One flag per drop box, set when the right tile is dropped into it. Sized
	 * Assets.MAX_WORD_LENGTH + 1 and fully cleared for each new or repeated word.
	 */
	boolean[] dropBoxtaken;

    /**
     * Lays out the screen from asset sizes, loads a word list, builds the tile pool and starts the
     * first word, then enters Ready with a fade-in. startGame must run before the tiles are added,
     * because startLevel clears spriteManager. startNewWord must run after dropBoxtaken and
     * letterSprites exist.
     */
    public PlayGameScreen(final Game game)
    {
        super(game);
        touchClicked = false;
        this.numAttempts = 0;
        this.numCorrectFirstTime = 0;
        this.numLettersCorrect = new int[20];
        this.numWordsDone = 0;

        // spiralBarY is static, so this sets it for every instance.
        this.spiralBarY = Assets.HEIGHT_SCREEN / 2;
        fieldY = Assets.timeBar.getRegionHeight() + Assets.fieldStrip.frameHeight / 2;
        VERTICAL_TAP_MARGIN = Assets.HEIGHT_SCREEN / 3;
        HORIZONTAL_TAP_MARGIN = Assets.WIDTH_SCREEN / 3;

        // A square as wide as the pause button is tall, in the top-left corner.
        pauseRegion = new Rectangle(0, Assets.HEIGHT_SCREEN - Assets.pauseButton.getRegionHeight(), Assets.pauseButton
                .getRegionHeight(), Assets.pauseButton.getRegionHeight());
        backToMenuRegion = new Rectangle(0, 0, 64, 64);
        continueRegion = new Rectangle(0, 0, 64, 64);
        soundRegion = new Rectangle(0, 0, 64, 64);
        musicRegion = new Rectangle(0, 0, 64, 64);
        nextArrowRegion = new Rectangle(Assets.WIDTH_SCREEN - Assets.rightArrow.getRegionWidth() - 2, 0, Assets.rightArrow
                .getRegionWidth(), Assets.rightArrow.getRegionWidth());

        fieldY = Assets.timeBar.getRegionHeight() + Assets.tileStrip.frameHeight;
        // Of the three assignments to fieldY, this last one stands: time bar height plus one field
        // strip frame height.
        fieldY = Assets.timeBar.getRegionHeight() + Assets.fieldStrip.frameHeight;

        startGame();
        LetterSprite.font = Assets.largeFont;

        dropBoxtaken = new boolean[Assets.MAX_WORD_LENGTH + 1];

        int ly = Assets.HEIGHT_SCREEN - 150;
        // Centres a row of Assets.MAX_WORD_LENGTH tiles. For example, 8 tiles 64 wide on a
        // 600-wide screen give lx = (600 - 512) / 2 = 44.
        int lx = (Assets.WIDTH_SCREEN - Assets.MAX_WORD_LENGTH * Assets.tileStrip.frameWidth) / 2;

        for (int index = 0; index < Assets.MAX_WORD_LENGTH; index++)
        {
            LetterSprite ls = new LetterSprite(lx, ly, 'a', index);
            ls.spriteStrip = Assets.tileStrip;
            ls.visible = true;
            ls.boundingBox = new Rectangle(0, 0, Assets.tileStrip.frameWidth, Assets.tileStrip.frameHeight);
            // Gives the pooled tiles colour frames 1 to 6 in turn. startNewWord picks a random
            // frame later.
            ls.currentFrame = 1 + (index % 6);
            spriteManager.add(ls);
            lx += Assets.tileStrip.frameWidth;
            letterSprites.add(ls);
            dropBoxtaken[index] = false;
        }

        // Static threshold shared by every tile using the randomiser mover.
        DropLetterToRandomiserMover.thresholdY = this.spiralBarY;

        startNewWord();

        // Button squares are one sound icon width plus 5. Back sits at the left; sound and music
        // take the third- and second-last slots and pause takes the last, all at y = 0. For
        // example, a 43-wide icon gives hSpace 48, and on a 480-wide screen sound sits at 336,
        // music at 384 and pause at 432.
        int hSpace = Assets.soundOffBmp.getRegionWidth() +5;
        int x = Assets.WIDTH_SCREEN - hSpace * 3;
        backRect = new Rectangle(5, 0, hSpace, hSpace);
        soundOnRect = new Rectangle(x, 0, hSpace, hSpace);
        x += hSpace;
        musicOnRect = new Rectangle(x, 0, hSpace, hSpace);
        pauseRect = new Rectangle(Assets.WIDTH_SCREEN - hSpace, 0, hSpace, hSpace);

        touchClicked = false;
        // Ready is the first state handled; state was Init until here.
        state = GameState.Ready;

        this.fader.startFadeIn();
    }

    /**
     * Picks a random background pair once, then steps the fader. While it is fading out no game
     * logic runs, and the screen switches once the fade ends; otherwise the call goes to the
     * handler for the current state. Init and LevelComplete have no branch, so in them only the
     * fader advances.
     */
    @Override
    public void update(float deltaTime)
    {

        if (!backgroundSet)
        {
            backgroundSet = true;
            // rnd.nextInt() % 6 lies in -5 to 5, and Math.abs folds it into 0 to 5, one case per
            // pair of backdrop frames.
            switch (Math.abs(rnd.nextInt() % 6))
            {
                case 0:
                    Assets.backgroundColourA = 1;
                    Assets.backgroundColourB = 2;
                    break;
                case 1:
                    Assets.backgroundColourA = 1;
                    Assets.backgroundColourB = 0;
                    break;
                case 2:
                    Assets.backgroundColourA = 3;
                    Assets.backgroundColourB = 1;
                    break;
                case 3:
                    Assets.backgroundColourA = 4;
                    Assets.backgroundColourB = 1;
                    break;
                case 4:
                    Assets.backgroundColourA = 6;
                    Assets.backgroundColourB = 1;
                    break;
                case 5:
                    Assets.backgroundColourA = 0;
                    Assets.backgroundColourB = 2;
                    break;
            }
        }

        this.fader.fade(deltaTime);
        if (fader.startstate == Fader.FADE_STATE.FadingOut)
        {
            if (fader.finished)
            {
                // setScreen is called with whatever nextScreen the handler stored before starting
                // the fade-out.
                game.setScreen(nextScreen);
            }
            return;
        }

        else
        {


        switch (state)
        {
            case Ready:
                handleReadyUpdate(deltaTime);
                break;
            case Running:
                handleRunningUpdate(deltaTime);
                break;
            case Paused:
                handlePausedUpdate(deltaTime);
                break;
            case GameOver:
                handleGameOverUpdate(deltaTime);
                break;
        }
        }
    }

    /**
     * Acts one frame after a touch begins. The first frame with a touch sets touchClicked, and the
     * next frame reads the current pointer position whether or not the finger is still down. Only
     * a tap on the next arrow leaves. In ENDLESS mode with the timer on, a score that makes the
     * table leads to name entry; every other case leads to the main menu. Both go through a
     * fade-out.
     */
    private void handleGameOverUpdate(float deltaTime)
    {
        if (!touchClicked)
        {
            if (Gdx.input.isTouched())
            {
                touchClicked = true;
            }
        }
        else
        {
            touchClicked = false;
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (nextArrowRegion.contains((int) touchPoint.x, (int) touchPoint.y))
            {
                if (gameType == GameType.ENDLESS && timerActive)
                {
                    if (Assets.highscoreTable.isHighscore(score))
                    {
                        nextScreen = new EnterNameScreen(game, numWordsDone, score, currentDifficulty);
                        fader.startFadeOut();
                    }
                    else
                    {
                        nextScreen = new MainMenuScreen(game);
                        fader.startFadeOut();
                    }
                }
                else
                {
                    nextScreen = new MainMenuScreen(game);
                    fader.startFadeOut();
                }


            }
        }
    }

    /**
     * Keeps the rotation counter running and acts on release. While touched it only sets
     * touchClicked; on the first untouched frame it reads the last pointer position. The three
     * regions are checked in turn and do not exclude each other.
     */
    private void handlePausedUpdate(float deltaTime)
    {
		rotationCounter -= deltaTime;
		if (rotationCounter < 0)
		{
			rotationCounter = rotationCounterFrequency;
			rotationAngle += 5;
		}


        if (Gdx.input.isTouched())
        {
            touchClicked = true;
        }
        else
        {
            if (touchClicked)
            {
                touchClicked = false;
                guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));


				if (pauseRect.contains(touchPoint.x, touchPoint.y))
				{
					state = GameState.Running;
				}

                // Flips music and starts or stops the track; the click sounds only if sound is on.
                // Settings.save stores the new choice.
                if (musicOnRect.contains(touchPoint.x, touchPoint.y))
                {
                    Settings.musicEnabled = !Settings.musicEnabled;
					if (Settings.soundEnabled) Assets.click.play(1f);
					if (!Settings.musicEnabled)
					{
						Assets.music.stop();
					}
					else
					{
						Assets.music.play();
					}
                    Settings.save();
                }

                // The click here plays even when sound has just been switched off.
                if (soundOnRect.contains(touchPoint.x, touchPoint.y))
                {
                    Settings.soundEnabled = !Settings.soundEnabled;
					Assets.click.play(1f);
                    Settings.save();
                }
            }
        }
    }

    /**
     * Leaves Ready after three seconds or after clickCount completed taps, whichever comes first.
     * readyTickDown is put back to 3 for the next Ready phase. clickCount is not restored, so once
     * it reaches zero any later Ready phase ends on the next tap.
     */
    private void handleReadyUpdate(float deltaTime)
    {
        readyTickDown -= deltaTime;
        if (readyTickDown < 0)
        {
            state = GameState.Running;
            readyTickDown = 3;
        }
        else
        {
            if (Gdx.input.isTouched())
            {
                guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

                if (touchPoint != null)
                {
                    touchClicked = true;
                }
            }
            else
            {
                if (touchClicked)
                {
                    clickCount--;
                    if (clickCount <= 0)
                    {
                        guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                        state = GameState.Running;
                    }
                }
                touchClicked = false;
            }
        }
    }

    /**
     * Per frame it steps the field animation, runs the clock and handles touch. On release it
     * settles a drag (right box, wrong box or empty space) or checks the pause and back buttons,
     * then tests whether every box is filled. While the screen is held it picks up or moves a
     * tile. Last, it advances the letter phase out of WaitingToDropToField and DroppingToField.
     */
    private void handleRunningUpdate(float deltaTime)
    {
        fieldAnimCounter -= deltaTime;
        if (fieldAnimCounter < 0)
        {
            fieldAnimCounter = 0.2f;
            // Cycles the field strip through frames 0, 1 and 2, one step every 0.2 seconds.
            fieldFrame = (fieldFrame + 1) % 3;
        }
        // The clock is frozen while any banner is on screen or tiles are still moving, so time is
        // only lost while the player can drag.
        if (crossState == EffectStateEnum.OffScreen && smileyState == EffectStateEnum.OffScreen && tickState == EffectStateEnum.OffScreen)
        {
            if (stateOfLetters == DropState.WaitingToBeDragged) // no effect cycling
            {
                if (timerActive)
                {
                    timeLeft -= deltaTime;
                }
            }
        }

        timeSinceLastTap += deltaTime;

		rotationCounter -= deltaTime;
		if (rotationCounter < 0)
		{
			rotationCounter = rotationCounterFrequency;
			rotationAngle += 5;
		}

        if (!Gdx.input.isTouched())
        {
            switch (letterDragState)
            {
                case DraggingLetter:    // let go of letter
                {
                    // is it near a word drop box
                    dropBoxOrdinal = determineDropBox((int) beingDragged.position.x, (int) beingDragged.position.y);
                    // Box i accepts only currentWord.charAt(i), so in a word with a repeated
                    // letter either matching tile can fill either of its boxes.
                    if (dropBoxOrdinal >= 0)
                    {
                        char boxesChar = this.currentWord.charAt(dropBoxOrdinal);
                        char letter = beingDragged.letter;
                        if (boxesChar == letter)
                        {
                            if (Settings.soundEnabled) Assets.placedTile.play();

                            // move letter into box and set as flat and not draggable anymore
                            dropBoxtaken[dropBoxOrdinal] = true;
                            // A placed tile can no longer be dragged and snaps to the box corner.
                            // Because determineDropBox skips taken boxes, no later tile can land
                            // there.
                            beingDragged.canBeDragged = false;
                            Rectangle r = dropBoxes.get(dropBoxOrdinal);
                            beingDragged.position.x = r.x;
                            beingDragged.position.y = r.y;
                            letterDragState = LetterDragState.Waiting;
                            beingDragged = null;
                        }
                        else
                        {
                            // word box letter doesn't match, i.e. wrong letter dropped in
                            this.numAttempts++;
                            // A wrong drop counts as an attempt and breaks the run of first-time
                            // words. The tile goes back to where it was picked up and gets the
                            // field mover again.
                            this.correctRun = 0;
                            letterDragState = LetterDragState.Waiting;
                            beingDragged.position.x = startDragX;
                            beingDragged.position.y = startDragY;
                            beingDragged.moverIF = TrappedInFieldMover.getInstance();
                            beingDragged = null;
                            // On the third wrong drop for this word (numAttempts reaches 3) the
                            // word is replayed with a buzz and the count starts over; earlier
                            // misses only show the cross. Both paths return, so the completion
                            // check below is skipped this frame.
                            if (this.numAttempts > 2)
                            {
                                this.repeatWord();
                                this.numAttempts = 0;
                                return;
                            }

                            this.startCross();
                            return;
                        }
                    }
                    else    // letter dropped on empty part of screen
                    {
                        // Dropping on empty space is not counted as an attempt; the tile just goes
                        // back.
                        beingDragged.position.x = startDragX;
                        beingDragged.position.y = startDragY;
                        beingDragged.moverIF = TrappedInFieldMover.getInstance();
                        letterDragState = LetterDragState.Waiting;
                        beingDragged = null;
                    }
                }
                break;

                // When no tile was being dragged, a finished tap is tested against pause first and
                // then back, using touchPoint from the last held frame.
                default:
                {
                    if (this.touchClicked)
                    {
                        if (pauseRect.contains(touchPoint.x, touchPoint.y))
                        {
                            state = GameState.Paused;
                            this.touchClicked = false;
                            return;
                        }
                        if (backRect.contains(touchPoint.x, touchPoint.y))
                        {
                            nextScreen = new MainMenuScreen(game);
                            fader.startFadeOut();
                            this.touchClicked = false;
                            return;
                        }
                    }
                }
            }


            touchClicked = false;

            // The word is done when the first currentWord.length flags are all set. Using &
            // instead of && evaluates every flag but gives the same result.
            boolean allPlaced = true;
            for (int index = 0; index < currentWord.length(); index++)
            {
                allPlaced = allPlaced & dropBoxtaken[index];
            }
            if (allPlaced)
            {
                this.numWordsDone++;
                this.numLettersCorrect[this.wordLength]++;
                // A word finished with no wrong drops counts as first time. rnd.nextInt(3) then
                // picks the celebration: 0 gives 5 balls, 1 gives 15 stars, and 2 gives 10
                // balloons.
                if (this.numAttempts == 0)
                {
                    startSmiley();
                    this.numCorrectFirstTime++;
                    this.correctRun++;
                    int r = Math.abs(rnd.nextInt(3));
                    switch (r)
                    {
                        case 0:
                            startBallSprites(5);
                            break;
                        case 1:
                            startStarSprites(15);
                            break;
                        default:
                            // start balloon sprites
                            startBalloonSprites(10);
                    }

                }
                else
                {
                    startTick();
                }
                // The 5-second bonus is applied before the clamp to maxTime at the end of this
                // block.
                timeLeft += 5;
                if (gameType == GameType.ENDLESS)
                {
                    addPoints(this.numAttempts == 0);
                }
                this.numAttempts = 0;
                
                // The list is finished when the ordinal is at its last index. In ENDLESS mode
                // every second finished list raises maxWordLength, so rounds 1 and 2 leave 4 and
                // then make 5, capped at Assets.MAX_WORD_LENGTH. A new list of 10 is then drawn
                // from its first word. When Assets.pup is false the state is set to GameOver even
                // though the new list loads. Any other game type ends here.
                if (testWordsOrdinal >= testWords.words.size() - 1)
                {
                    if (gameType == GameType.ENDLESS)
                    {
                        roundsCompleted++;
                        if (roundsCompleted % 2 == 0)
                        {
                            maxWordLength++;
                        }
                        if (!Assets.pup)
                        {
                            state = GameState.GameOver;
                        }
                        if (maxWordLength > Assets.MAX_WORD_LENGTH)
                        {
                            maxWordLength = Assets.MAX_WORD_LENGTH;
                        }
                        testWords = TestManager.getInstance().randListOf(10, minWordLength, maxWordLength);
                        testWordsOrdinal = 0;
                        if (!startNewWord())
                        {
                            state = GameState.GameOver;
                        }
                    }
                    else
                    {
                        state = GameState.GameOver;
                    }
                }
                else
                {
                    // Moves to the next word in the same list.
                    testWordsOrdinal++;
                    if (!startNewWord())
                    {
                        state = GameState.GameOver;
                    }
                }

                if (timeLeft > maxTime)
                {
                    timeLeft = maxTime;
                }
            }
        }
        else    // still holding screen
        {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (touchPoint != null)
            {
                touchClicked = true;
                if (this.stateOfLetters == DropState.WaitingToBeDragged)    // switch to static during field->scatter and v/v
                {
                    // normal game play
                    switch (letterDragState)
                    {
                        case Waiting:
                        {
                            this.beingDragged = determineLetterSpriteBeingDragged((int) touchPoint.x, (int) touchPoint.y);
                            if (beingDragged != null)
                            {
                                letterDragState = LetterDragState.DraggingLetter;
                                startDragX = (int) beingDragged.position.x;
                                startDragY = (int) beingDragged.position.y;
                                this.beingDragged.moverIF = null;
                            }
                        }break;

                        case DraggingLetter:
                        {
                            // move with mouse / finger
                            this.beingDragged.position.x = touchPoint.x-Assets.tileStrip.frameWidth/2;
                            this.beingDragged.position.y = touchPoint.y-Assets.tileStrip.frameHeight/2;
                        }
                        break;
                    }
                }

            }
        }

        if (this.stateOfLetters == DropState.WaitingToDropToField)
        {
            // scatter shuffles order slightly then drop into the field
            int[] xcoords = new int[wordLength];
            // xcoords[i] is the slot letter i will fall to. It starts as the identity and the
            // swaps below permute it.
            for (int index = 0; index < wordLength; index++)
            {
                xcoords[index] = index;
            }
            // shuffle
            boolean allSame = true;
            char[] before = new char[wordLength];
            char[] after = new char[wordLength];
            for (int index = 0; index < wordLength; index++)
            {
                before[index] = currentWord.charAt(index);
                after[index] = currentWord.charAt(index);
            }
            // This performs up to 50 random swap attempts and stops once the letters' order differs.
            // An attempt with first == second leaves the order unchanged.
            for (int index = 0; index < 50 && allSame; index++)
            {
                int first = Math.abs(rnd.nextInt(wordLength));
                int second = Math.abs(rnd.nextInt(wordLength));
                if (first != second)
                {
                    int tmp = xcoords[first];
                    xcoords[first] = xcoords[second];
                    xcoords[second] = tmp;
                    char swapped = after[first];
                    after[first] = after[second];
                    after[second] = swapped;
                    // The check compares letters rather than slots. Swapping two equal letters,
                    // such as the two e's in tree, leaves allSame true and the loop keeps trying.
                    // A one-letter word, or one made of a single repeated letter, runs all 50
                    // attempts unchanged.
                    for (int charIndex = 0; charIndex < wordLength; charIndex++)
                    {
                        if (before[charIndex] != after[charIndex])
                        {
                            allSame = false;
                            break;
                        }
                    }
                }
            }

            // Target y centres a tile on the field strip: fieldY plus half the strip height minus
            // half a tile height. For example, fieldY 100 with a 64-high strip and 64-high tiles
            // gives 100. It also becomes the mover's thresholdY.
            int desiredY = fieldY + Assets.fieldStrip.frameHeight / 2;
            desiredY = desiredY - Assets.tileStrip.frameHeight / 2;
            DropLetterToForceFieldMover.thresholdY = desiredY;

            int width = wordLength * Assets.tileStrip.frameWidth;
            // Centres the word's row. For example, 4 tiles 64 wide on a 480-wide screen give lx =
            // (480 - 256) / 2 = 112.
            int lx = (Assets.WIDTH_SCREEN - width) / 2;

            dropBoxes.clear();

            // Boxes sit half a tile below spiralBarY, so the row is centred on it.
            int ey = spiralBarY - Assets.tileStrip.frameHeight/2;
            for (int index = 0; index < wordLength; index++)
            {
                LetterSprite ls = letterSprites.get(index);

                // Letter index goes to slot xcoords[index], so its target x is lx plus the slot
                // times the tile width. With lx 112 and 64-wide tiles, slot 2 gives 240.
                int newX = (xcoords[index] * Assets.tileStrip.frameWidth);
                Vector2 start = ls.position;
                Vector2 velocity = new Vector2(newX + lx, desiredY);
                // After nor() and scl(100) it is a vector of length 100 pointing from the tile
                // toward its slot.
                velocity.sub(start);
                velocity.nor();
                velocity.scl(100f);
                ls.velocity.x = velocity.x;
                ls.velocity.y = velocity.y;

                ls.moverIF = DropLetterToForceFieldMover.getInstance();
                // Drop boxes run left to right from lx along the spiral bar row, one per letter of
                // the word. Box i matches currentWord.charAt(i).
                Rectangle clickRect = new Rectangle(Assets.tileStrip.frameWidth * index + lx,
                                                    ey,
                                                    Assets.tileStrip.frameWidth - 1,
                                                    Assets.tileStrip.frameHeight - 1);
                dropBoxes.add(clickRect);
            }
            this.stateOfLetters = DropState.DroppingToField;

        }

        if (this.stateOfLetters == DropState.DroppingToField)
        {
            // check each letters own moverIF to determine if all have been reset to null
            int totalWaiting = 0;
            // Only the current word's tiles are counted; the rest of the pool is hidden.
            for (int index = 0; index < this.wordLength; index++)
            {
                LetterSprite ls = letterSprites.get(index);
                if (ls.moverIF == null)
                {
                    totalWaiting++;
                }
            }

            // Once all tiles have settled, each gets the field mover and a starting rotation of 20
            // degrees per index (0, 20, 40 and so on). Moving letterDragState to Waiting turns on
            // dragging.
            if (totalWaiting == wordLength)
            {
                this.letterDragState = LetterDragState.Waiting;
                this.stateOfLetters = DropState.WaitingToBeDragged;
                for (int index = 0; index < this.wordLength; index++)
                {
                    LetterSprite ls = letterSprites.get(index);
                    ls.moverIF = TrappedInFieldMover.getInstance();
                    ls.rotationAngle = (index * 20);
                    TrappedInFieldMover.thresholdY = fieldY;
                }
            }

        }

    }

    /**
     * Returns the first visible, draggable tile among the current word's tiles whose hit test
     * contains (x, y), or null. Lower indices win where tiles overlap, and placed tiles are never
     * returned because their canBeDragged is false.
     */
    public LetterSprite determineLetterSpriteBeingDragged(int x, int y)
    {
        LetterSprite sprite = null;
        for (int index = 0; index < this.wordLength; index++)
        {
            sprite = letterSprites.get(index);
            if (sprite.visible && sprite.canBeDragged)
            {
                if (sprite.hit(x, y))
                {
                    return sprite;
                }

            }
        }
        return null;
    }

    /**
     * Returns the first untaken drop box that the tile-sized hitRect at (x, y) overlaps, or -1 if
     * there is none. Taken boxes are never returned.
     */
    public int determineDropBox(int x, int y)
    {
        this.hitRect.x = x;
        this.hitRect.y = y;
        // Only the current word's boxes are tested; dropBoxes holds exactly wordLength entries
        // after each drop to the field.
        for (int index = 0; index < this.wordLength; index++)
        {
            Rectangle dropBox = dropBoxes.get(index);
            if (!dropBoxtaken[index])
            {
                if (this.hitRect.overlaps(dropBox))
                {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Answers from nearestNdx and nearestLen as left by the last presentRunning call. It returns
     * that box index if the box is under 50 units away and still free, otherwise -1.
     */
    public int determineNearestDropBox(int x, int y)
    {
        if ((nearestLen < 50.0f) && (nearestNdx >= 0) && (!dropBoxtaken[nearestNdx]))
        {
            return nearestNdx;
        }

        return -1;
    }
    /**
     * Clears to black, then draws inside one batch. Ready, Running and Paused share
     * presentCommon's backdrop and HUD before their own layer, while GameOver draws its own
     * backdrop. The fader is drawn last, so it covers everything else.
     */
    @Override
    public void present(float deltaTime)
    {

        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        batcher.begin();

        switch (state)
        {
            case Ready:
                presentCommon(deltaTime);
                presentReady(deltaTime);
                break;
            case Running:
                presentCommon(deltaTime);
                presentRunning(deltaTime);
                break;
            case Paused:
                presentCommon(deltaTime);
                presentPaused(deltaTime);
                break;
            case GameOver:
                presentGameOver(deltaTime);
                break;
        }
        this.fader.draw(batcher);
        batcher.end();
    }

    /**
     * Does nothing for chains shorter than 3. Otherwise it launches one star from y = 0 at a
     * random x, with the frame set by chain length: 3 gives frame 1, 4 gives frame 0, 5 gives
     * frame 2, and 6 or more gives frame 3.
     */
    public void startBonusSprite(int chainLength)
    {
        if (chainLength >= 3)
        {
            DSprite sp = this.findInactiveBonusSprite();
            sp.spriteStrip = Assets.starsStrip;
            switch (chainLength)
            {
                case 3:
                    sp.currentFrame = 1;
                    break;
                case 4:
                    sp.currentFrame = 0;
                    break;
                case 5:
                    sp.currentFrame = 2;
                    break;
                default:
                    sp.currentFrame = 3;
                    break;
            }

            sp.velocity.x = 0;
            sp.velocity.y = 300;
            sp.rotationEnabled = true;
            sp.position.y = 0;
            sp.animationIF = null;
            // nextInt(bound) returns 0 to bound - 1, so the whole star frame stays within the
            // screen width.
            sp.position.x = Math.abs(rnd.nextInt(Assets.WIDTH_SCREEN - Assets.starsStrip.frameWidth));
            sp.moverIF = FloatUpMover.getInstance();
            sp.visible = true;
            sp.rotationOrigin.x = 64;
            sp.rotationOrigin.y = 64;
            this.spriteManager.add(sp);
        }
    }

    /**
     * Drops num balls from just past the top edge, 0 to 30 units higher, at random x. Each has an
     * x drift of 0, 20, 40 or 60 and a y speed of -300. Each sprite is made visible before the
     * next findInactiveBonusSprite call, so the loop never gets the same sprite twice.
     */
    public void startBallSprites(int num)
    {
        for (int index = 0; index < num; index++)
        {
            DSprite sp = this.findInactiveBonusSprite();
            sp.spriteStrip = Assets.ballStrip;
            sp.currentFrame = 0;
            sp.velocity.x = (rnd.nextInt(4) * 20);
            sp.velocity.y = -300;
            sp.position.y = Assets.HEIGHT_SCREEN + rnd.nextInt(4) * 10;
            sp.position.x = Math.abs(rnd.nextInt(Assets.WIDTH_SCREEN - Assets.ballStrip.frameWidth));
            sp.visible = true;
            sp.rotationEnabled = true;
            sp.moverIF = BallMover.getInstance();
            sp.animationIF = null;
            sp.currentFrame = 0;
            sp.rotationOrigin.x = 32;
            sp.rotationOrigin.y = 32;
            this.spriteManager.add(sp);
        }
    }

    /**
     * Places one bee per row of beeStrip height, stacked from y = 0 to fill the screen height. For
     * example, a 480-high screen with 48-high bees gives 10 bees. Each starts 0 to 60 units past
     * the right edge with x speed -100 and a repeating animation.
     */
    public void startBeeSprites()
    {
        int num = Assets.HEIGHT_SCREEN / Assets.beeStrip.frameHeight;
        for (int index = 0; index < num; index++)
        {
            DSprite sp = this.findInactiveBonusSprite();
            sp.spriteStrip = Assets.beeStrip;
            sp.currentFrame = 0;
            sp.animationIF = RepeatingAnimator.getInstance();
            sp.velocity.x = -100;
            sp.velocity.y = 0;
            sp.position.y = Assets.beeStrip.frameHeight * index;
            sp.position.x = Assets.WIDTH_SCREEN + rnd.nextInt(4) * 20;
            sp.rotationEnabled = false;
            sp.visible = true;
            sp.moverIF = FloatLeftMover.getInstance();
            this.spriteManager.add(sp);
        }
    }

    /**
     * Like startBallSprites but with star frames 0 to 3, a y speed of -200 and a rotation origin
     * of (16, 16).
     */
    public void startStarSprites(int num)
    {
        for (int index = 0; index < num; index++)
        {
            DSprite sp = this.findInactiveBonusSprite();
            sp.spriteStrip = Assets.starsStrip;
            sp.currentFrame = Math.abs(rnd.nextInt(4));
            sp.velocity.x = (rnd.nextInt(4) * 20);
            sp.velocity.y = -200;
            sp.position.y = Assets.HEIGHT_SCREEN + rnd.nextInt(4) * 10;
            sp.position.x = Math.abs(rnd.nextInt(Assets.WIDTH_SCREEN - Assets.starsStrip.frameWidth));
            sp.visible = true;
            sp.rotationEnabled = true;
            sp.moverIF = BallMover.getInstance();
            sp.rotationOrigin.x = 16;
            sp.rotationOrigin.y = 16;
            this.spriteManager.add(sp);
        }
    }

    /**
     * Starts num balloons at y = 0 or up to 30 units below it, with a random frame from 0 to 2, an
     * x drift of 0 to 150 in steps of 50 and a y speed of 100.
     */
    public void startBalloonSprites(int num)
    {
        for (int index = 0; index < num; index++)
        {
            DSprite sp = this.findInactiveBonusSprite();
            sp.spriteStrip = Assets.balloonsStrip;
            sp.currentFrame = Math.abs(rnd.nextInt(3));
            sp.velocity.x = (rnd.nextInt(4) * 50);
            sp.velocity.y = 100;
            sp.position.y = 0 - rnd.nextInt(4) * 10;
            sp.position.x = Math.abs(rnd.nextInt(Assets.WIDTH_SCREEN - Assets.starsStrip.frameWidth));
            sp.visible = true;
            sp.rotationEnabled = false;
            sp.moverIF = BalloonMover.getInstance();
            sp.animationIF = null;
            this.spriteManager.add(sp);
        }
    }

    /**
     * Loads the word at testWordsOrdinal and resets the board for it. It clears every box flag,
     * hides the whole tile pool, and then shows one tile per letter in a centred row at
     * HEIGHT_SCREEN - 150. Each tile gets a random colour frame from 1 to 7 and the randomiser
     * mover. For example, 4 letters 64 wide on a 480-wide screen sit at x 112, 176, 240 and 304.
     * It returns true after setting DroppingToRandomizer, and callers treat false as game over.
     */
    public boolean startNewWord()
    {
        this.currentWord = PlayGameScreen.testWords.words.get(PlayGameScreen.testWordsOrdinal);
        wordLength = this.currentWord.length();
        if (testWordsOrdinal <= PlayGameScreen.testWords.words.size())
        {
            this.stateOfLetters = DropState.Static;
            int index;
            for (index = 0; index < dropBoxtaken.length; index++)
            {
                dropBoxtaken[index] = false;
            }

            for (index = 0; index < this.letterSprites.size(); index++)
            {
                LetterSprite ls = this.letterSprites.get(index);
                ls.visible = false;
            }

            int ly = Assets.HEIGHT_SCREEN - 150;
            int width = this.wordLength * Assets.tileStrip.frameWidth;
            int lx = (Assets.WIDTH_SCREEN - width) / 2;
            this.leftMostX = lx;
            for (index = 0; index < this.currentWord.length(); index++)
            {
                LetterSprite ls = this.letterSprites.get(index);
                ls.position.x = lx;
                ls.position.y = ly;
                ls.letter = this.currentWord.charAt(index);
                ls.spriteStrip = Assets.tileStrip;
                ls.visible = true;
                ls.currentFrame = 1 + (Math.abs(rnd.nextInt(7)));
                ls.moverIF = DropLetterToRandomiserMover.getInstance();
                ls.originalOrdinalInWord = index;
                lx += Assets.tileStrip.frameWidth;
                ls.canBeDragged = true;
            }

            this.stateOfLetters = DropState.DroppingToRandomizer;
            return true;
        }
        return false;
    }

    /**
     * Repeats startNewWord's reset for the word still at testWordsOrdinal, after a buzz. Unlike
     * startNewWord, each tile keeps its colour frame and nothing is returned. handleRunningUpdate
     * calls it after the third wrong drop.
     */
    public void repeatWord()
    {
        if (Settings.soundEnabled)
        {
            Assets.buzz.play();
        }

        this.currentWord = PlayGameScreen.testWords.words.get(PlayGameScreen.testWordsOrdinal);
        this.wordLength = this.currentWord.length();
        this.stateOfLetters = DropState.Static;
        int index;
        for (index = 0; index < dropBoxtaken.length; index++)
        {
            dropBoxtaken[index] = false;
        }

        for (index = 0; index < this.letterSprites.size(); index++)
        {
            LetterSprite ls = this.letterSprites.get(index);
            ls.visible = false;
        }

        int ly = Assets.HEIGHT_SCREEN - 150;
        int width = this.wordLength * Assets.tileStrip.frameWidth;
        int lx = (Assets.WIDTH_SCREEN - width) / 2;
        this.leftMostX = lx;
        for (index = 0; index < this.currentWord.length(); index++)
        {
            LetterSprite ls = this.letterSprites.get(index);
            ls.position.x = lx;
            ls.position.y = ly;
            ls.letter = this.currentWord.charAt(index);
            ls.spriteStrip = Assets.tileStrip;
            ls.visible = true;
            ls.moverIF = DropLetterToRandomiserMover.getInstance();
            ls.originalOrdinalInWord = index;
            lx += Assets.tileStrip.frameWidth;
            ls.canBeDragged = true;
        }

        this.stateOfLetters = DropState.DroppingToRandomizer;
    }

    /**
     * Always draws the two-tone backdrop and the edge bars. The rest is drawn only when help is
     * off and hidden: the animated field strip, the score or words-correct line, the time bar
     * while not paused, and either the pause and back buttons in Running or the resume, music and
     * sound icons in Paused.
     */
    public void presentCommon(float deltaTime)
    {

        this.batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1,1,0);
        this.batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN*2/3, 1,1,0);
        this.batcher.draw(Assets.backdropColours.frames[5], 0, Assets.HEIGHT_SCREEN*2/3, 0, 0, Assets.WIDTH_SCREEN, 3, 1,1,0);

        // The bars repeat up the screen once per bar height; the right bar is placed using the
        // left bar's width.
        for (int y=0;y<Assets.HEIGHT_SCREEN;y+=Assets.leftEdgebar.getRegionHeight())
        {
            this.batcher.draw(Assets.leftEdgebar, 0, y);
            this.batcher.draw(Assets.rightEdgebar, Assets.WIDTH_SCREEN - Assets.leftEdgebar.getRegionWidth(), y);
        }

        if (!helpOn && helpVisible == false)
        {

            // Repeats the current field frame across the full width at fieldY.
            for (int x = 0; x < Assets.WIDTH_SCREEN; x += Assets.fieldStrip.frameWidth)
            {
                this.batcher.draw(Assets.fieldStrip.frames[this.fieldFrame], x, this.fieldY);
            }

            String numWordsStr = String.format("%d correct", this.numWordsDone);
            // In ENDLESS mode the line shows the six-digit score instead of the word count.
            if (gameType == GameType.ENDLESS)
            {
                numWordsStr = String.format("score %06d", score);
            }
            int y = Assets.HEIGHT_SCREEN - Assets.largeFont.fontHeight;
            Assets.smallFont.center(batcher, numWordsStr, Assets.WIDTH_SCREEN / 2, y);

            y -= Assets.smallFont.fontHeight;

            if (state != GameState.Paused)
            {
	            if (timerActive)
				{
					// timer region

					// centre time bar
					int tbx = (Assets.WIDTH_SCREEN - Assets.timeBar.getRegionWidth()) / 2;
					this.batcher.draw(Assets.timeBar, tbx, 0);

					// paint background colour over the bit shown by timer (i.e. the bit not used yet)
					float tbxr = tbx + Assets.timeBar.getRegionWidth();
					// bar maps the remaining fraction of maxTime onto 258 units. The cover runs
					// from tbxl to the bar's right end and is regionWidth - bar wide. With
					// timeLeft at a quarter of maxTime, bar is 64.5, so the visible bar shrinks
					// from the right as time runs out.
					float bar = ((timeLeft / maxTime) * 258.0f);
					float tbxl = tbxr - (Assets.timeBar.getRegionWidth() - bar);
					this.batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB],
							 tbxl, 0,
							 0, 0,
							 Assets.timeBar.getRegionWidth() - bar, Assets.timeBar.getRegionHeight(), 1, 1, 0);

					// The label is centred vertically inside the time bar.
					Assets.font16Font.center(batcher, "time left",
									  Assets.WIDTH_SCREEN / 2,
									  (Assets.timeBar.getRegionHeight() - Assets.font16Font.fontHeight) / 2);
				}
            }
            if (state == GameState.Running)
            {
                batcher.draw(Assets.pauseButton, pauseRect.x, pauseRect.y);
                batcher.draw(Assets.leftArrow, backRect.x, backRect.y);
            }
            if (state == GameState.Paused)
            {
                batcher.draw(Assets.rightArrow, pauseRect.x, pauseRect.y);
                // draw sound and music options
                if (Settings.musicEnabled)
                {
                    batcher.draw(Assets.musicOnBmp, musicOnRect.x, musicOnRect.y);
                }
                else
                {
                    batcher.draw(Assets.musicOffBmp, musicOnRect.x, musicOnRect.y);
                }
                if (Settings.soundEnabled)
                {
                    batcher.draw(Assets.soundOnBmp, soundOnRect.x, soundOnRect.y);
                }
                else
                {
                    batcher.draw(Assets.soundOffBmp, soundOnRect.x, soundOnRect.y);
                }
            }
        }
    }

    /**
     * Starts the try again banner at crossStartY, the top of the drop box row, so it travels 8
     * units a frame toward the middle and then pauses for 1 second. It is centred from the cross
     * width plus one smallFont cell per character. For example, 10 characters 16 wide plus a
     * 64-wide cross give 224, so x = (480 - 224) / 2 = 128 on a 480-wide screen.
     */
    public void startCross()
    {
        this.crossState = EffectStateEnum.MovingToMiddle;
        this.crossDelay = 1;
        this.crossTargetY = (Assets.HEIGHT_SCREEN - Assets.crossStrip.frameHeight) / 2;
        this.crossY = crossStartY;

        int width = Assets.smallFont.fontWidth * this.crossText.length();
        width += Assets.crossStrip.frameWidth;

        this.crossX = (Assets.WIDTH_SCREEN - width) / 2;
        if (Settings.soundEnabled)
        {
            Assets.wrong.play(1);
        }
    }

    /**
     * Unlike the cross, the tick starts at its target y. presentEffects therefore moves it to
     * PausedInMiddle on its first frame, and it holds there for 2 seconds. The target is computed
     * from the cross strip's height.
     */
    public void startTick()
    {
        this.tickState = EffectStateEnum.MovingToMiddle;
        this.tickDelay = 2;
        this.tickTargetY = (Assets.HEIGHT_SCREEN - Assets.crossStrip.frameHeight) / 2;
        this.tickY = tickTargetY;

        int width = Assets.smallFont.fontWidth * this.tickText.length();
        width += Assets.tickStrip.frameWidth;

        this.tickX = (Assets.WIDTH_SCREEN - width) / 2;
        if (Settings.soundEnabled) Assets.correct.play(1);
    }

    /**
     * Same as startTick but for the first-time banner and its sound; it also starts at its target
     * and holds for 2 seconds.
     */
    public void startSmiley()
    {
        this.smileyState = EffectStateEnum.MovingToMiddle;
        this.smileyDelay = 2;
        this.smileyTargetY = (Assets.HEIGHT_SCREEN - Assets.crossStrip.frameHeight) / 2;
        this.smileyY = smileyTargetY;

        int width = Assets.smallFont.fontWidth * this.smileyText.length();
        width += Assets.smileyStrip.frameWidth;

        this.smileyX = (Assets.WIDTH_SCREEN - width) / 2;
        if (Settings.soundEnabled) Assets.correctFirstTime.play(1);
    }

    /**
     * Draws each active banner, with its text 40 units above the icon's y, and then steps that
     * banner's state. Moves are 8 units per drawn frame, so travel speed follows the frame rate,
     * while the pause is timed with deltaTime. The three banners run independently of each other.
     */
    public void presentEffects(float deltaTime)
    {
        // cross, tick, smiley animations
        if (this.crossState != EffectStateEnum.OffScreen)
        {
            batcher.draw(Assets.crossStrip.frames[0], this.crossX, this.crossY);
            Assets.smallFont.draw(batcher, this.crossText, this.crossX + Assets.crossStrip.frameWidth, this.crossY+40);
        }

        if (this.tickState != EffectStateEnum.OffScreen)
        {
            batcher.draw(Assets.tickStrip.frames[0], this.tickX, this.tickY);
            Assets.smallFont.draw(batcher, this.tickText, this.tickX + Assets.tickStrip.frameWidth, this.tickY+40);
        }

        if (this.smileyState != EffectStateEnum.OffScreen)
        {
            batcher.draw(Assets.smileyStrip.frames[0], this.smileyX, this.smileyY);
            Assets.smallFont.draw(batcher, this.smileyText, this.smileyX + Assets.smileyStrip.frameWidth, this.smileyY+40);
        }

        switch (this.crossState)
        {
            case MovingToMiddle:
                // If the start y is already at or past the target, the banner pauses where it is.
                if (crossY >= crossTargetY)
                {
                    this.crossState = EffectStateEnum.PausedInMiddle;
                }

                else
                {
                    crossY += 8;
                }
                break;

            case PausedInMiddle:
                crossDelay -= deltaTime;
                if (crossDelay < 0)
                {
                    crossState = EffectStateEnum.MovingOffscreen;
                }
                break;

            case MovingOffscreen:
                crossY += 8;
                // The banner turns OffScreen once its y passes HEIGHT_SCREEN. For example, leaving
                // from y 200 on a 480-high screen takes 36 frames.
                if (crossY > Assets.HEIGHT_SCREEN)
                {
                    crossState = EffectStateEnum.OffScreen;
                }
                break;
        }

        switch (this.tickState)
        {
            case MovingToMiddle:
                if (tickY >= tickTargetY)
                {
                    this.tickState = EffectStateEnum.PausedInMiddle;
                }
                else
                {
                    tickY += 8;
                }
                break;

            case PausedInMiddle:
                tickDelay -= deltaTime;
                if (tickDelay < 0)
                {
                    tickState = EffectStateEnum.MovingOffscreen;
                }
                break;

            case MovingOffscreen:
                tickY += 8;
                if (tickY > Assets.HEIGHT_SCREEN)
                {
                    tickState = EffectStateEnum.OffScreen;
                }
                break;
        }

        switch (this.smileyState)
        {
            case MovingToMiddle:
                if (smileyY >= smileyTargetY)
                {
                    this.smileyState = EffectStateEnum.PausedInMiddle;
                }
                else
                {
                    smileyY += 8;
                }
                break;

            case PausedInMiddle:
                smileyDelay -= deltaTime;
                if (smileyDelay < 0)
                {
                    smileyState = EffectStateEnum.MovingOffscreen;
                }
                break;

            case MovingOffscreen:
                smileyY += 8;
                if (smileyY > Assets.HEIGHT_SCREEN)
                {
                    smileyState = EffectStateEnum.OffScreen;
                }
                break;
        }
    }


    /**
     * Centres the text by the fixed small-font cell width. The formatted text is always at least
     * 12 characters; with 16-wide cells on a 480-wide screen that gives x = (480 - 192) / 2 = 144.
     */
    private void presentScores()
	{
		String scoreString = String.format("score %06d", score);
		int length = scoreString.length() * Assets.smallFont.fontWidth;
		Assets.smallFont.draw(batcher, scoreString, (Assets.WIDTH_SCREEN - length) / 2,
				Assets.HEIGHT_SCREEN - Assets.smallFont.fontHeight);
	}

    /**
     * Draws the backdrop and edge bars itself, then a summary block centred about the middle of
     * the screen. The block's height is taken as ten font16 lines plus three small-font lines. y
     * starts half of that above the centre and drops one font16 line per row.
     */
    public void presentGameOver(float deltaTime)
	{

        batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourA], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN, 1,1,0);
        batcher.draw(Assets.backdropColours.frames[Assets.backgroundColourB], 0, 0, 0, 0, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN*2/3, 1,1,0);
        batcher.draw(Assets.backdropColours.frames[5], 0, Assets.HEIGHT_SCREEN*2/3, 0, 0, Assets.WIDTH_SCREEN, 3, 1,1,0);

        for (int y=0;y<Assets.HEIGHT_SCREEN;y+=Assets.leftEdgebar.getRegionHeight())
        {
            this.batcher.draw(Assets.leftEdgebar, 0, y);
            this.batcher.draw(Assets.rightEdgebar, Assets.WIDTH_SCREEN - Assets.leftEdgebar.getRegionWidth(), y);
        }

		// Flips flasherOn every 0.5 seconds; the first flip comes after the initial 0.2.
		timeTilFlasher -= deltaTime;
		if (timeTilFlasher < 0)
		{
			flasherOn = !flasherOn;
			timeTilFlasher = 0.5f;
		}
		// out of time / test completed
		// score (only if endless and timer active)
		// highscore (only if endless and flashing lights on and IS highscore)
		//
		// n words correct
		//  n correct first time
		//
		// word lengths
		// 	3 x 3 letter words (or 'word' if only 1)

		rotationAngle += 2;
		int height = (Assets.font16Font.fontHeight) * 10 + Assets.smallFont.fontHeight * 3;
		int y = Assets.HEIGHT_SCREEN / 2 + (height / 2);
		String s;
		// Out of time is shown only when the timer is on and has run down; every other ending
		// reads as a completed test.
		if (timeLeft <= 0 && timerActive)
		{
			s = "out of time";
		}
		else
		{
			s = "test complete";
		}
		Assets.smallFont.center(batcher, s, Assets.WIDTH_SCREEN / 2, y);
		y -= Assets.font16Font.fontHeight;
        String fmt = String.format("you scored %06d", score);
        // The score line appears only in ENDLESS mode with the timer on.
        if (GameType.ENDLESS == gameType && timerActive)
		{
			Assets.font16Font.center(batcher, fmt, Assets.WIDTH_SCREEN / 2, y);
			y -= Assets.font16Font.fontHeight;
		}

		fmt = String.format("%d words correct", this.numWordsDone);
		// Uses the singular for exactly one word.
		if (this.numWordsDone == 1)
		{
			fmt = "1 word correct";
		}
		Assets.font16Font.center(batcher, fmt, Assets.WIDTH_SCREEN / 2, y);
        y -= Assets.font16Font.fontHeight;

        fmt = String.format("%d correct first time", this.numCorrectFirstTime);
		Assets.font16Font.center(batcher, fmt, Assets.WIDTH_SCREEN / 2, y);
        y -= Assets.font16Font.fontHeight;
		//
		y -= Assets.font16Font.fontHeight;		// blank line
		//
		Assets.font16Font.center(batcher, "word lengths", Assets.WIDTH_SCREEN / 2, y);
        y -= Assets.font16Font.fontHeight;

        y -= Assets.font16Font.fontHeight;
        // Ten rows, one for each length from 3 to 12, read from numLettersCorrect. A count of 1
        // uses word followed by a space, so the row is as wide as the plural.
        for (int length = 3; length < 13; length++)
		{
			String fmt1;
			if (this.numLettersCorrect[length] == 1)
			{
				fmt1 = String.format("%d x %d letter word ", this.numLettersCorrect[length], length);
			}
			else
			{
				fmt1 = String.format("%d x %d letter words", this.numLettersCorrect[length], length);
			}
			Assets.font16Font.center(batcher, fmt1, Assets.WIDTH_SCREEN / 2, y);
            y -= Assets.font16Font.fontHeight;
		}

		// The message shows only during the flasher's on phase, so it blinks.
		if (gameType == GameType.ENDLESS)
		{
			if (flasherOn)
			{
				if (Assets.highscoreTable.isHighscore(score))
				{
					y -= Assets.font16Font.fontHeight;
					Assets.font16Font.center(batcher, "new high score", Assets.WIDTH_SCREEN / 2, y);
				}
			}
		}

		// handleGameOverUpdate tests a tap against this same region.
		batcher.draw(Assets.rightArrow, nextArrowRegion.x, nextArrowRegion.y);
	}


    /**
     * Spins the pause image by 20 degrees per drawn frame about (64, 64) of a 128 by 128 box
     * centred on the screen, and draws the label 16 units below the centre.
     */
    public void presentPaused(float deltaTime)
    {
        angle += 20;
		batcher.draw(Assets.pauseStrip.frames[0], (Assets.WIDTH_SCREEN-Assets.pauseStrip.frameWidth)/2, (Assets.HEIGHT_SCREEN-
				Assets.pauseStrip.frameWidth)/2,
				64,64,128,128,1,1,angle);
        Assets.largeFont.center(batcher, "paused", Assets.WIDTH_SCREEN / 2, Assets.HEIGHT_SCREEN/2-16);

    }

    /**
     * Also sets DropLetterToForceFieldMover.thresholdY on every Ready frame; handleRunningUpdate
     * later overwrites it. The countdown reads ready? above 2 seconds, set above 1, then go!!, and
     * appears only when helpOn is false.
     */
    public void presentReady(float deltaTime)
    {
        int py = Assets.HEIGHT_SCREEN / 2;
        py += Assets.largeFont.fontHeight / 2;
        int desiredY = fieldY + Assets.fieldStrip.frameHeight;
        desiredY = desiredY + Assets.tileStrip.frameHeight/2;
        DropLetterToForceFieldMover.thresholdY = desiredY;
        if (helpOn == false)
        {
            // just ready
            if (readyTickDown > 2)
            {
                Assets.largeFont.center(batcher, "ready?", Assets.WIDTH_SCREEN / 2, py);
            }
            else if (readyTickDown > 1)
            {
                Assets.largeFont.center(batcher, "set", Assets.WIDTH_SCREEN / 2, py);
            }
            else
            {
                Assets.largeFont.center(batcher, "go!!", Assets.WIDTH_SCREEN / 2, py);
            }
        }
    }

    /**
     * When no tick or smiley is showing, it draws the empty boxes, finds the free box nearest the
     * touch point, and highlights that box and the finger while dragging. It then draws all
     * sprites and any cross. With a tick or smiley up, only the banners are drawn. It also ends
     * the game once an active timer reaches zero. Exceptions are printed and the frame continues.
     */
    public void presentRunning(float deltaTime)
    {
        try
        {
            if (this.smileyState == EffectStateEnum.OffScreen && this.tickState == EffectStateEnum.OffScreen)    // don't display normally if effect visible
            {
                // working position drop boxes
	            nearestLen = Float.MAX_VALUE;
	            nearestNdx = -1;
                if (stateOfLetters == DropState.WaitingToBeDragged)
                {
                    int ex = (int) this.leftMostX;
                    int ey = spiralBarY-Assets.tileStrip.frameHeight/2;
					// Recorded here so startCross can launch the cross from the top edge of the
					// box row.
					crossStartY = ey + Assets.tileStrip.frameHeight;
                    for (int index = 0; index < wordLength; index++)
                    {
                        this.batcher.draw(Assets.tileStrip.frames[0], ex, ey);
                        ex += Assets.tileStrip.frameWidth;
						// Distance is measured to the point ex reaches after the step, the right
						// edge of box index at its lower side. Only free boxes closer than half a
						// highlight frame count.
						Vector3 tmp = new Vector3(ex, ey, 0);
						float d = tmp.sub(touchPoint).len();
						if (d < (Assets.highlightStrip.frameHeight /2) && !dropBoxtaken[index])
						{
							if (d < nearestLen)
							{
								nearestLen = d;
								nearestNdx = index;
							}
						}
                    }
                }

                if (letterDragState == LetterDragState.DraggingLetter)
                {
					if (nearestNdx >= 0)
					{
						int ex = (int) this.leftMostX;

						ex += (nearestNdx * Assets.tileStrip.frameWidth);
						int ey = spiralBarY-Assets.tileStrip.frameHeight/2;

						// Tile frame 9 marks the box the dragged tile is nearest to.
						this.batcher.draw(Assets.tileStrip.frames[9], ex, ey);
					}

	                batcher.draw(Assets.highlightStrip.frames[0], touchPoint.x-Assets.highlightStrip.frameWidth/2, touchPoint.y-Assets.highlightStrip.frameHeight/2);
                }

                try
                {
                    this.spriteManager.draw(this.batcher,deltaTime, true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Accumulates playing time only on frames where the board is drawn.
                timePlaying += deltaTime;
                if (crossState != EffectStateEnum.OffScreen)
                {
                    this.presentEffects(deltaTime);
                }
            }
            else
            {
                this.presentEffects(deltaTime);
            }
            if (timerActive)
            {
                if (timeLeft <= 0)
                {
                    state = GameState.GameOver;
                }

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * Restarts the fade-in on this screen.
     */
    public void refade()
    {
        this.fader.startFadeIn();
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

    /**
     * Sends the player to name entry when the score makes the high score table, otherwise to the
     * main menu. It does so only once gameOver is set and endGameDelay has run out. Exceptions are
     * printed.
     */
    private void onScreenTouched(int x, int y)
    {
        try
        {
            if (this.gameOver && this.endGameDelay <= 0)
            {
                if (Assets.highscoreTable.isHighscore(score))
                {
                    nextScreen = new EnterNameScreen(game, this.numWordsDone,score, currentDifficulty);
                    fader.startFadeOut();
                }
                else
                {
                    nextScreen = new MainMenuScreen(game);
                    fader.startFadeOut();
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first invisible pooled sprite, or adds a new zero-sized DSprite to the static
     * pool. The caller must make the sprite visible before asking again, or the same sprite comes
     * back.
     */
    private DSprite findInactiveBonusSprite()
    {
        for (DSprite sprite : BonusSprites)
        {
            if (!sprite.visible)
            {
                return sprite;
            }
        }
        DSprite newDSprite = new DSprite(0, 0, 0, 0);
        BonusSprites.add(newDSprite);
        return newDSprite;
    }

    /**
     * Same reuse rule as findInactiveBonusSprite, for the artwork pool.
     */
    private DSprite findInactiveArtworkSprite()
    {
        for (DSprite sprite : KidsArtwork)
        {
            if (!sprite.visible)
            {
                return sprite;
            }
        }
        DSprite newDSprite = new DSprite(0, 0, 0, 0);
        KidsArtwork.add(newDSprite);
        return newDSprite;
    }

    /**
     * Hides every pooled bonus and artwork sprite so the find methods can reuse them. Any
     * exception thrown during the loops is ignored.
     */
    public void hideAllSprites()
    {
        try
        {
            for (DSprite sprite : BonusSprites)
            {
                sprite.visible = false;
            }

            for (DSprite sprite : KidsArtwork)
            {
                sprite.visible = false;
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Resets score, level, run and list position, then loads a list. ENDLESS draws 10 random words
     * between minWordLength and maxWordLength; other types take the list at currentTestOrdinal.
     * startLevel then clears spriteManager, and scoreString becomes, for example, Score 000000
     * L01.
     */
    public void startGame()
    {
        this.gameOver = false;
        score = 0;
        currentLevel = 1;
        testWordsOrdinal = 0;
        this.correctRun = 0;
        this.iterationsBeforeWordLengthIncrement = 1;
        if (gameType == GameType.ENDLESS)
        {
            testWords = TestManager.getInstance().randListOf(10, PlayGameScreen.minWordLength, PlayGameScreen.maxWordLength);
        }
        else
        {
            testWords = TestManager.getInstance().getRandList(PlayGameScreen.currentTestOrdinal);
        }
        startLevel();
        scoreString = String.format("Score %06d L%02d", score, currentLevel);
    }

    /**
     * Emptying spriteManager removes every tile and bonus sprite from drawing, so tiles must be
     * added after this call.
     */
    public void startLevel()
    {
        this.fader.startFadeIn();
		spriteManager.sprites.clear();
    }

    /**
     * Adds one point per letter, plus 10 for a word done with no wrong drops. For example, a
     * 4-letter word done first time adds 14, and otherwise adds 4.
     */
    private void addPoints(boolean rightFirstTime)
    {
        score += wordLength;
        if (rightFirstTime)
        {
            score += 10;
        }
    }
    /**
     * Reuses a POINTS_ANIM sprite from spriteManager, or creates and registers one. It then
     * centres the sprite on (x, y), rotating about its middle, with 20 animation steps at 0.1
     * seconds each, a y speed of 200 and an x speed of 50 in a random direction.
     */
    private void startPointsSprite(int frame, int x, int y)
    {
        DSprite newSprite = spriteManager.findInactive(DSprite.SpriteType.POINTS_ANIM);
        if (newSprite == null)
        {
            newSprite = new DSprite(0, 72, Assets.pointsStrip.frameWidth, Assets.pointsStrip.frameHeight);
            spriteManager.add(newSprite);
        }
		newSprite.rotationEnabled = true;
		newSprite.rotationOrigin = new Vector2(Assets.pointsStrip.frameWidth/2, Assets.pointsStrip.frameHeight/2);
        newSprite.spriteType = DSprite.SpriteType.POINTS_ANIM;
        newSprite.z = 3;
        newSprite.spriteStrip = Assets.pointsStrip;
        newSprite.visible = true;
        newSprite.position.x = x - Assets.pointsStrip.frameWidth/2;
        newSprite.position.y = y - Assets.pointsStrip.frameHeight/2;
        newSprite.animationCounter = 0;
        newSprite.animationRate = 0.1f;
        newSprite.numSteps = 20;
        if (Math.abs(rnd.nextInt(2)) == 0)
        {
            newSprite.velocity.x = 50;
        }
        else
        {
            newSprite.velocity.x = -50;
        }
        newSprite.velocity.y = 200;
        newSprite.moverIF = ScoreBalloonMover.getInstance();
        newSprite.animationIF = null;
    }

    /**
     * ENDLESS draws random lists, scores points and grows word length. SPECIFIC_TEST plays the
     * chosen list once and ends when it is done.
     */
    public enum GameType
	{
		ENDLESS,
		SPECIFIC_TEST
	}

    /**
     * Drag phases for one tile. Waiting allows a pickup, and DraggingLetter follows the finger
     * until release.
     */
    public enum LetterDragState
	{
		Not_allowed, Waiting, DraggingLetter, DroppedLetter
	}

	/**
	 * Top-level screen states, checked by both update and present. The constructor moves from Init
	 * to Ready.
	 */
	enum GameState
	{
		Init,
		Ready,
		Running,
		Paused,
		GameOver,
		LevelComplete
	}

}
