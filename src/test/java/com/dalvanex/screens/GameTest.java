/*
 * Plays whole games through the Device, from the main menu taps to the summary, and reads
 * PlayGameScreen's static and instance state to check scoring, wrong drops, pausing, the timer and
 * test play. Touches are in device pixels with y down, while sprite positions are world
 * coordinates with y up, so drop flips each y as 800 minus it. start fixes the sliders, picks a
 * list row and presses the slider steps. waitForLetters must come before each word so that the
 * tiles can be dragged.
 */
package com.dalvanex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalvanex.core.DSprite;
import com.dalvanex.spelly.LetterSprite;
import com.dalvanex.spelly.Settings;
import com.dalvanex.spelly.data.TestManager;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The endless game and a chosen test, played with drags on the device (pixels, y down). */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	Device device = new Device();
	PlayGameScreen game;

	/** From the main menu: play, the test on the given row, start, timer and word length, go. */
	void start(int row, int minutes, int extraLetters) {
		// The slider positions are static and outlive a launch, so each test starts them at zero.
		DifficultyMenuScreen.timerSliderX = 0;
		DifficultyMenuScreen.wordSliderX = 0;
		device.fromTheMainMenu(240, 352);
		// Rows of the play list are 16 pixels apart from y 26, so row 1 is tapped at 42.
		device.tap(100, 26 + 16 * row);
		device.tap(262, 768);
		// Waits out the fade before the slider presses.
		device.run(0.6f);
		// One press per minute of timer, then one per extra letter; in the first test one extra
		// letter gives five-letter words.
		for (int i = 0; i < minutes; i++) pressThenWait(424, 448);
		for (int i = 0; i < extraLetters; i++) pressThenWait(424, 576);
		device.tap(446, 766);
		device.run(1.6f);
		game = (PlayGameScreen) device.screen();
	}

	void pressThenWait(float x, float y) {
		device.tap(x, y);
		device.run(0.2f);
	}

	/** Runs until the letters lie in the field ready to drag, with no tick or smiley showing. */
	void waitForLetters() {
		// The bound of 1000 frames turns a stuck animation into a failure instead of a hang.
		for (int frame = 0; frame < 1000; frame++) {
			if (PlayGameScreen.stateOfLetters == PlayGameScreen.DropState.WaitingToBeDragged
					&& game.smileyState == PlayGameScreen.EffectStateEnum.OffScreen
					&& game.tickState == PlayGameScreen.EffectStateEnum.OffScreen) return;
			device.frame();
		}
		throw new AssertionError("the letters never settled");
	}

	LetterSprite tile(boolean showing, char letter) {
		for (int index = 0; index < game.wordLength; index++) {
			LetterSprite tile = game.letterSprites.get(index);
			// Only the first wordLength sprites are searched, and a tile must be visible and
			// draggable, so tiles already placed are skipped. With showing false, any wrong letter
			// is picked.
			if (tile.visible && tile.canBeDragged && (tile.letter == letter) == showing) return tile;
		}
		throw new AssertionError("no tile " + (showing ? "with " : "without ") + letter);
	}

	void drop(LetterSprite tile, int box) {
		// The tile's centre is its position plus 24, half of a 48-pixel tile, and the target is
		// the centre of that box on the spiral bar.
		device.drag(tile.position.x + 24, 800 - tile.position.y - 24, game.leftMostX + 48 * box + 24, 800 - PlayGameScreen.spiralBarY);
	}

	void spell(String word) {
		for (int box = 0; box < word.length(); box++) drop(tile(true, word.charAt(box)), box);
	}

	/** Taps the summary's arrow and waits out the fade to the screen it leads to. */
	Screen afterTheSummaryArrow() {
		device.tap(446, 768);
		device.run(2);
		return device.screen();
	}

	@Test
	public void endlessGameScoresChecksLettersPausesAndEndsInNameEntryWhenTimeRunsOut() {
		start(0, 1, 1);
		assertEquals(PlayGameScreen.GameState.Ready, PlayGameScreen.state);
		device.run(3);
		assertEquals(PlayGameScreen.GameState.Running, PlayGameScreen.state);
		waitForLetters();
		assertEquals(5, game.currentWord.length());
		spell(game.currentWord);
		// A right five-letter word adds 5 + 10.
		assertEquals(5 + 10, PlayGameScreen.score);
		assertEquals(1, game.numWordsDone);
		assertNotEquals(PlayGameScreen.EffectStateEnum.OffScreen, game.smileyState);
		assertTrue(PlayGameScreen.BonusSprites.stream().anyMatch(sprite -> sprite.visible));

		waitForLetters();
		drop(tile(false, game.currentWord.charAt(0)), 0);
		// A wrong letter shows the cross and leaves the first box free.
		assertNotEquals(PlayGameScreen.EffectStateEnum.OffScreen, game.crossState);
		assertFalse(game.dropBoxtaken[0]);

		device.tap(453, 774);
		assertEquals(PlayGameScreen.GameState.Paused, PlayGameScreen.state);
		// While paused, the two taps left of the pause button switch sound and then music off.
		device.tap(347, 774);
		device.tap(400, 774);
		assertFalse(Settings.soundEnabled);
		assertFalse(Settings.musicEnabled);
		device.tap(453, 774);
		assertEquals(PlayGameScreen.GameState.Running, PlayGameScreen.state);

		// 65 seconds outlast the one-minute timer, and the word already scored beats an entry, so
		// the summary leads to name entry.
		device.run(65);
		assertEquals(PlayGameScreen.GameState.GameOver, PlayGameScreen.state);
		assertTrue(PlayGameScreen.timeLeft <= 0);
		assertTrue(afterTheSummaryArrow() instanceof EnterNameScreen);
	}

	@Test
	public void aChosenTestPlaysItsWordsShuffledUntilTheTestIsComplete() {
		start(1, 0, 0);
		// The game asks the words in this list's order, and the sorted comparison below shows it
		// holds exactly the test's words.
		List<String> words = new ArrayList<>(PlayGameScreen.testWords.words);
		device.run(3);
		for (int word = 0; word < words.size(); word++) {
			waitForLetters();
			assertEquals(words.get(word), game.currentWord);
			// Boxes are filled from last to first, so what counts is the box each letter lands in,
			// not the order of the drops.
			for (int box = game.currentWord.length() - 1; box >= 0; box--) drop(tile(true, game.currentWord.charAt(box)), box);
		}
		assertEquals(PlayGameScreen.GameState.GameOver, PlayGameScreen.state);
		assertEquals(words.size(), game.numWordsDone);
		assertEquals(words.size(), game.numCorrectFirstTime);
		Collections.sort(words);
		List<String> testWords = new ArrayList<>(TestManager.getInstance().tests.get(1).words.words);
		Collections.sort(testWords);
		assertEquals(testWords, words);
		assertTrue(afterTheSummaryArrow() instanceof MainMenuScreen);
	}

	@Test
	public void theLiteEndlessGameEndsAfterItsListOfTenWordsAndWithoutTheTimerLeadsToTheMainMenu() {
		start(0, 0, 0);
		device.run(3);
		// Without the timer, the lite game ends after its tenth word.
		for (int word = 0; word < 10; word++) {
			assertEquals(PlayGameScreen.GameState.Running, PlayGameScreen.state);
			waitForLetters();
			spell(game.currentWord);
		}
		assertEquals(PlayGameScreen.GameState.GameOver, PlayGameScreen.state);
		assertEquals(10, game.numWordsDone);
		assertTrue(afterTheSummaryArrow() instanceof MainMenuScreen);
	}

	@Test
	public void theThirdWrongLetterReplaysTheWord() {
		start(0, 0, 0);
		device.run(3);
		waitForLetters();
		for (int attempt = 1; attempt <= 3; attempt++) {
			assertEquals(PlayGameScreen.DropState.WaitingToBeDragged, PlayGameScreen.stateOfLetters);
			// Each wrong drop uses an attempt. The third sets attempts back to 0 and sends the
			// letters to DroppingToRandomizer without counting a word.
			drop(tile(false, game.currentWord.charAt(0)), 0);
		}
		assertEquals(PlayGameScreen.DropState.DroppingToRandomizer, PlayGameScreen.stateOfLetters);
		assertEquals(0, game.numAttempts);
		assertEquals(0, game.numWordsDone);
	}

	@Test
	public void theBackArrowLeavesTheGame() {
		start(0, 0, 0);
		device.run(3);
		device.tap(31, 774);
		device.run(2);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}

	@Test
	public void withTheTimerOnAScoreThatBeatsNoEntryLeadsToTheMainMenu() {
		start(0, 1, 0);
		// With no word spelled the score stays 0, which beats no entry, so the summary leads to
		// the main menu.
		device.run(80);
		assertEquals(PlayGameScreen.GameState.GameOver, PlayGameScreen.state);
		assertEquals(0, PlayGameScreen.score);
		assertTrue(afterTheSummaryArrow() instanceof MainMenuScreen);
	}
}
