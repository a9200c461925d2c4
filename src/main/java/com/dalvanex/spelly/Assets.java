/*
 * Keeps every image, strip, font and sound in static fields that the screens read directly, so
 * load must finish before any screen draws or plays. Each name maps to one file, and each image
 * gets a Texture of its own. strip cuts an image into equal frames, and font cuts a grid ten
 * glyphs wide whose cells follow FONT_ORDER. The highscore table is created at the end of load.
 */
package com.dalvanex.spelly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvanex.core.DBitmapFont;
import com.dalvanex.core.SpecialOpsIF;
import com.dalvanex.core.SpriteStrip;
import com.dalvanex.highscores.HighscoreTable;

/**
 * Sizes, art, fonts and sounds shared by the screens, loaded once at the start from the assets:
 * images from gfx, sounds from sfx. Strips hold their frames in one row.
 */
public class Assets {
	/**
	 * The fixed screen size in pixels that layouts and tests assume; the tests turn a device y
	 * into a world y as 800 minus it.
	 */
	public static final int WIDTH_SCREEN = 480;
	public static final int HEIGHT_SCREEN = 800;
	public static final int MAX_WORD_LENGTH = 8;

	/** The purchase flag; the lite build is never bought. */
	public static final boolean pup = false;

	/**
	 * Null until the launcher sets it, and Settings.load reads through it, so it must be set
	 * before Game.create runs.
	 */
	public static SpecialOpsIF specialOps = null;
	public static HighscoreTable highscoreTable = null;

	/** Frame indices into backdropColours. */
	public static int backgroundColourA = 1;
	public static int backgroundColourB = 0;
	/**
	 * selectionColour 7 is the last of backdropColours' eight frames, so each of these indices
	 * must stay within 0 to 7.
	 */
	public static int selectionColour = 7;

	public static TextureRegion fader, splash, blueDialogBox, enterNameStrip;
	public static TextureRegion playButton, testsButton, highscoresButton, goProButton;
	public static TextureRegion easyButton, mediumButton, hardButton, ninjaButton;
	public static TextureRegion resumeButton, optionsButtonBmp, mainMenuButton;
	public static TextureRegion backButton, startTestButton, editTestButton, deleteTestButton, deleteWordButton, buyButton;
	public static TextureRegion plus, minus, upArrow, downArrow, leftArrow, rightArrow;
	public static TextureRegion soundOnBmp, soundOffBmp, musicOnBmp, musicOffBmp, instructionsIcon, pauseButton;
	public static TextureRegion sliderScale, slider, timeBar, leftEdgebar, rightEdgebar;

	public static SpriteStrip backdropColours, tileStrip, fieldStrip, highlightStrip;
	public static SpriteStrip crossStrip, tickStrip, smileyStrip, pauseStrip, goProStrip;
	public static SpriteStrip starsStrip, ballStrip, balloonsStrip, beeStrip, pointsStrip;

	public static DBitmapFont smallFont, font16Font, largeFont;

	public static Sound click, placedTile, buzz, wrong, correct, correctFirstTime;
	public static Music music;

	/** Glyphs in the order the font strips hold them, ten to a row. */
	static final String FONT_ORDER = "abcdefghijklmnopqrstuvwxyz0123456789 !?.,:'-*<";

	public static void load() {
		fader = region("fader");
		splash = region("splash");
		blueDialogBox = region("dialog");
		enterNameStrip = region("keypad");
		playButton = region("play");
		testsButton = region("tests");
		highscoresButton = region("highscores");
		goProButton = region("gopro");
		easyButton = region("easy");
		mediumButton = region("medium");
		hardButton = region("hard");
		ninjaButton = region("ninja");
		resumeButton = region("resume");
		optionsButtonBmp = region("options");
		mainMenuButton = region("mainmenu");
		backButton = region("back");
		startTestButton = region("start");
		editTestButton = region("edit");
		deleteTestButton = region("deletetest");
		deleteWordButton = region("deleteword");
		buyButton = region("buy");
		plus = region("plus");
		minus = region("minus");
		upArrow = region("up");
		downArrow = region("down");
		leftArrow = region("left");
		rightArrow = region("right");
		soundOnBmp = region("soundon");
		soundOffBmp = region("soundoff");
		musicOnBmp = region("musicon");
		musicOffBmp = region("musicoff");
		instructionsIcon = region("info");
		pauseButton = region("pause");
		sliderScale = region("sliderscale");
		slider = region("slider");
		timeBar = region("timebar");
		leftEdgebar = region("edgebar");
		// The right edge bar is the same region object as the left, so anything done to one is
		// seen through the other.
		rightEdgebar = leftEdgebar;

		// The two sizes are one frame's width and height, so backdrops holds eight 8x8 frames side
		// by side.
		backdropColours = strip("backdrops", 8, 8, 8);
		tileStrip = strip("tiles", 48, 48, 10);
		fieldStrip = strip("field", 48, 32, 3);
		highlightStrip = strip("highlight", 96, 96, 1);
		crossStrip = strip("cross", 64, 64, 1);
		tickStrip = strip("tick", 64, 64, 1);
		smileyStrip = strip("smiley", 64, 64, 1);
		pauseStrip = strip("paused", 128, 128, 1);
		goProStrip = strip("goprobig", 256, 256, 1);
		starsStrip = strip("stars", 32, 32, 4);
		ballStrip = strip("ball", 64, 64, 1);
		balloonsStrip = strip("balloons", 48, 64, 3);
		beeStrip = strip("bee", 48, 48, 2);
		pointsStrip = strip("points", 64, 32, 1);

		smallFont = font("font16x16", 16, 16);
		font16Font = font("font8x16", 8, 16);
		largeFont = font("font32x32", 32, 32);

		click = sound("click");
		placedTile = sound("placed");
		buzz = sound("buzz");
		wrong = sound("wrong");
		correct = sound("correct");
		correctFirstTime = sound("firsttime");
		// The music streams from one file and loops; Game.create starts it only when the saved
		// settings allow.
		music = Gdx.audio.newMusic(Gdx.files.internal("sfx/music.wav"));
		music.setLooping(true);

		highscoreTable = new HighscoreTable();
	}

	/**
	 * A new Texture on every call, so two regions loaded by name never share one.
	 */
	static Texture texture(String name) {
		return new Texture(Gdx.files.internal("gfx/" + name + ".png"));
	}

	static TextureRegion region(String name) {
		return new TextureRegion(texture(name));
	}

	static SpriteStrip strip(String name, int frameWidth, int frameHeight, int frames) {
		return new SpriteStrip(texture(name), frameWidth, frameHeight, frames, 1);
	}

	static DBitmapFont font(String name, int glyphWidth, int glyphHeight) {
		// This is the ceiling of the glyph count over ten: FONT_ORDER has 46 glyphs, so (46 + 9) /
		// 10 gives 5 rows, the last holding six glyphs.
		int rows = (FONT_ORDER.length() + 9) / 10;
		return new DBitmapFont(new SpriteStrip(texture(name), glyphWidth, glyphHeight, 10, rows), FONT_ORDER);
	}

	static Sound sound(String name) {
		return Gdx.audio.newSound(Gdx.files.internal("sfx/" + name + ".wav"));
	}
}
