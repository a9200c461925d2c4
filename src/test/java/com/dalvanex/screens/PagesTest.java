/*
 * Walks the instruction, highscore, name entry and go pro screens through taps, checking which
 * page each tap shows and where the last page leads. Each instruction screen keeps its current
 * page in a static field, and displayed reads it for whichever screen is up. Name entry is opened
 * directly on the Game, and saves are checked by reading hs.bin back through the platform
 * services.
 */
package com.dalvanex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvanex.highscores.HighscoreTableEntry;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.GameDifficulty;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The help, highscore and go pro pages on the device (pixels, y down). */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	Device device = new Device();

	/** Taps the middle of the screen once for each page, checking the page shown before it. */
	void turn(Enum<?>... pages) {
		// The first second lets the opening fade finish so that taps reach the page.
		device.run(1);
		for (Enum<?> page : pages) {
			assertEquals(page, displayed());
			device.tap(240, 400);
		}
	}

	Enum<?> displayed() {
		Screen screen = device.screen();
		if (screen instanceof MainMenuInstructionsScreen) return MainMenuInstructionsScreen.displayedInstruction;
		if (screen instanceof PlayGameInstructionsScreen) return PlayGameInstructionsScreen.displayedInstruction;
		if (screen instanceof TestManagementInstructionsScreen) return TestManagementInstructionsScreen.displayedInstruction;
		if (screen instanceof TestContentInstructionsScreen) return TestContentInstructionsScreen.displayedInstruction;
		// Any other screen is taken to be the go pro screen, so a page check made on an unexpected
		// screen compares against GoProScreen's value.
		return GoProScreen.displayedInstruction;
	}

	@Test
	public void mainMenuInstructionsShowTwoPagesThenTheMainMenu() {
		// Main menu buttons are 66 pixels apart from y 352: the play list there, test management
		// at 418, highscores at 484 and go pro at 550. 31, 768 opens the help.
		device.fromTheMainMenu(31, 768);
		turn(MainMenuInstructionsScreen.InstructionsEnum.PLAY_GAME, MainMenuInstructionsScreen.InstructionsEnum.MORE_INSTRUCTIONS);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}

	@Test
	public void playInstructionsFromTheTestListShowTheirPagesThenTheMainMenu() {
		device.fromTheMainMenu(240, 352);
		// The same corner opens the play instructions from the play list, and their last page
		// leads to the main menu, not back to the list.
		device.tap(31, 768);
		device.run(2);
		turn(PlayGameInstructionsScreen.InstructionsEnum.SELECT_TEST, PlayGameInstructionsScreen.InstructionsEnum.SELECT_DIFFICULTY,
				PlayGameInstructionsScreen.InstructionsEnum.REMEMBER_ORDER, PlayGameInstructionsScreen.InstructionsEnum.JUMBLED_UP,
				PlayGameInstructionsScreen.InstructionsEnum.FORCE_FIELD, PlayGameInstructionsScreen.InstructionsEnum.DRAG,
				PlayGameInstructionsScreen.InstructionsEnum.WHEN_WRONG, PlayGameInstructionsScreen.InstructionsEnum.TIMER,
				PlayGameInstructionsScreen.InstructionsEnum.EXTRA_TIME, PlayGameInstructionsScreen.InstructionsEnum.HIGHSCORE);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}

	@Test
	public void testManagementAndTestContentsInstructionsReturnToTheirScreens() {
		// The static selection outlives a launch, so it is cleared first.
		ManageTestsScreen.selectedOrdinal = -1;
		device.fromTheMainMenu(240, 418);
		device.tap(31, 768);
		turn(TestManagementInstructionsScreen.InstructionsEnum.MANAGE, TestManagementInstructionsScreen.InstructionsEnum.SCROLL,
				TestManagementInstructionsScreen.InstructionsEnum.SELECT, TestManagementInstructionsScreen.InstructionsEnum.ADD,
				TestManagementInstructionsScreen.InstructionsEnum.REMOVE, TestManagementInstructionsScreen.InstructionsEnum.DICTIONARY,
				TestManagementInstructionsScreen.InstructionsEnum.LITE, TestManagementInstructionsScreen.InstructionsEnum.REG);
		assertTrue(device.screen() instanceof ManageTestsScreen);

		// Ordinal 1, a test from the file, is opened so that the contents help can be reached.
		device.tap(100, 80);
		device.tap(262, 768);
		device.tap(31, 768);
		turn(TestContentInstructionsScreen.InstructionsEnum.MANAGE, TestContentInstructionsScreen.InstructionsEnum.SCROLL,
				TestContentInstructionsScreen.InstructionsEnum.SELECT, TestContentInstructionsScreen.InstructionsEnum.ADD,
				TestContentInstructionsScreen.InstructionsEnum.LITE, TestContentInstructionsScreen.InstructionsEnum.REG);
		assertTrue(device.screen() instanceof ManageTestContentsScreen);
	}

	@Test
	public void theHighscoreTableOpensFromTheMainMenuAndATapReturns() {
		device.fromTheMainMenu(240, 484);
		assertTrue(device.screen() instanceof ShowHighscoresScreen);
		device.tap(240, 400);
		device.run(2);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}

	List<String> savedNames() {
		List<String> names = new ArrayList<>();
		for (HighscoreTableEntry entry : (List<HighscoreTableEntry>) Assets.specialOps.loadObject("hs.bin")) names.add(entry.name);
		return names;
	}

	/** Opens name entry for a new highscore as the game's summary does. */
	void enterName(int wordsRight, int score) {
		device.run(1);
		// The Game is the activity's application listener, and setting a screen on it disposes the
		// current one, as the summary does.
		Game game = (Game) device.activity.getApplicationListener();
		game.setScreen(new EnterNameScreen(game, wordsRight, score, GameDifficulty.Easy));
		device.run(2);
	}

	@Test
	public void aHighscoreNameIsTypedDeletedAndSavedThenTheTableShows() {
		enterName(3, 42);
		// The first and third taps hit the same key, and the fourth removes the last letter, which
		// leaves "bo".
		device.tap(112, 506);
		device.tap(48, 634);
		device.tap(112, 506);
		device.tap(368, 698);
		assertEquals("bo", EnterNameScreen.enteredName);
		// Done saves the name, and the fade leads to the table.
		device.tap(432, 762);
		device.run(2);
		assertTrue(device.screen() instanceof ShowHighscoresScreen);
		assertTrue(savedNames().contains("bo"));
	}

	@Test
	public void aBlankHighscoreNameIsSavedAsAnonymous() {
		enterName(1, 20);
		// Done with nothing typed saves "anonymous".
		device.tap(432, 762);
		assertTrue(savedNames().contains("anonymous"));
	}

	@Test
	public void goProPagesLeadToTheMainMenuAndTheBuyButtonOpensTheMarketSearch() {
		device.fromTheMainMenu(240, 550);
		device.run(1);
		// The buy button works at once, before any page is turned.
		device.tap(325, 753);
		Intent market = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getData().toString().startsWith("market://search?q="));
		turn(GoProScreen.InstructionsEnum.WHY, GoProScreen.InstructionsEnum.GOPRO, GoProScreen.InstructionsEnum.CONCEPT);
		MainMenuScreen menu = (MainMenuScreen) device.screen();
		// After the go pro pages the main menu's fourth item is visible.
		assertTrue(menu.menu.visible.get(3));
	}

	@Test
	public void theOldGoProBuyButtonHeldDownOpensTheMarketOnce() {
		device.run(1);
		Game game = (Game) device.activity.getApplicationListener();
		game.setScreen(new OldGoProScreen(game));
		device.run(0.1f);
		// The drag holds the touch down across frames, yet only one activity start is recorded.
		device.drag(200, 770, 280, 770);
		assertNotNull(shadowOf(device.activity).getNextStartedActivity());
		assertNull(shadowOf(device.activity).getNextStartedActivity());
	}
}
