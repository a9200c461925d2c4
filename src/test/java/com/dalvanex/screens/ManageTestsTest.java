/*
 * Drives the test list, name entry, word entry and contents screens through taps. It checks what
 * TestManager holds and what survives a new launch, made by building another Device. The lite list
 * holds the five tests from the file plus one of the player's own, and the file's tests refuse
 * changes. Static selections are reset around each test because they outlive a launch.
 */
package com.dalvanex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.data.SpellingTest;
import com.dalvanex.spelly.data.TestManager;

import device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Managing tests on the device (pixels, y down), in the lite build. */
@RunWith(RobolectricTestRunner.class)
public class ManageTestsTest {
	/**
	 * Keypad rows as laid out on the screen, 64 pixels a key; the spaces in the last row only push
	 * '*' to column 6.
	 */
	static final String[] KEY_ROWS = {"abcdefg", "hijklmn", "opqrstu", "vwxyz< -", "      *"};
	Device device = new Device();

	/** From the main menu to the list of tests, with nothing selected. */
	void open() {
		ManageTestsScreen.selectedOrdinal = -1;
		device.fromTheMainMenu(240, 418);
	}

	/** Saves a test of the player's own as entry 5 and launches again. */
	void addMine(String... words) {
		SpellingTest mine = new SpellingTest();
		mine.testName = "mine";
		for (String word : words) mine.words.add(word);
		tests().add(mine);
		TestManager.getInstance().save();
		// A new Device is a new launch that reads the saved tests, with this test as the sixth
		// entry, ordinal 5.
		device = new Device();
	}

	/** The play list's choice is static and outlives a launch here, so the next test starts without one. */
	@After
	public void clearThePlayListChoice() {
		SelectTestScreen.selectedOrdinal = -1;
	}

	/** Taps the keys on the keypad of the test name and word screens. */
	void type(String keys) {
		for (char key : keys.toCharArray()) {
			for (int row = 0; row < KEY_ROWS.length; row++) {
				// The scan takes the first row holding the key, so a space is found in row 3;
				// characters on no row are skipped.
				int column = KEY_ROWS[row].indexOf(key);
				if (column >= 0) {
					// '*' in row 4, column 6, is tapped at 48 + 384, 442 + 256, which is 432, 698.
					device.tap(48 + 64 * column, 442 + 64 * row);
					break;
				}
			}
		}
	}

	List<SpellingTest> tests() {
		return TestManager.getInstance().tests;
	}

	@Test
	public void aTestAddedWithABlankNameAndAWordIsSavedAndFillsTheLiteList() {
		open();
		device.tap(438, 353);
		assertTrue(device.screen() instanceof EnterTestNameScreen);
		type("*");
		device.run(2);
		ManageTestContentsScreen contents = (ManageTestContentsScreen) device.screen();
		// A blank name is stored as ten question marks.
		assertEquals("??????????", ManageTestContentsScreen.theTest.testName);
		assertEquals(5, ManageTestContentsScreen.selectedTestOrdinal);

		device.tap(438, 321);
		type("*");
		assertTrue(device.screen() instanceof EnterWordScreen);
		// The ninth letter is dropped and the word is kept to eight letters, as catapult.
		type("catapults*");
		device.run(2);
		assertSame(contents, device.screen());
		assertEquals(Arrays.asList("catapult"), ManageTestContentsScreen.theTest.words.words);

		device.tap(358, 768);
		// Done saves the sixth test. A further add leaves the list screen in place because the
		// lite list is full.
		assertEquals(6, tests().size());
		device.tap(438, 353);
		assertTrue(device.screen() instanceof ManageTestsScreen);

		// A fresh launch reloads the same sixth test.
		new Device().run(0.5f);
		assertEquals(6, tests().size());
		assertEquals("??????????", tests().get(5).testName);
		assertEquals(Arrays.asList("catapult"), tests().get(5).words.words);
	}

	@Test
	public void theKeypadsTopAndRightEdgesTypeNothing() {
		open();
		device.tap(438, 353);
		// x 464 lies right of the last key column and y 410 above the first row, so neither tap
		// types anything.
		device.tap(464, 442);
		device.tap(100, 410);
		assertEquals("", EnterTestNameScreen.enteredName);
		type("*");
		device.run(2);
		device.tap(438, 321);
		device.tap(464, 442);
		device.tap(100, 410);
		assertEquals("", EnterWordScreen.enteredWord);
	}

	@Test
	public void theTestsFromTheFileCannotBeChangedOrDeleted() {
		open();
		device.tap(100, 80);
		assertEquals(1, ManageTestsScreen.selectedOrdinal);
		// Deleting a test from the file asks no question, and the list stays in PERUSING_LIST.
		device.tap(438, 417);
		assertEquals(ManageTestsScreen.DialogState.PERUSING_LIST, ((ManageTestsScreen) device.screen()).state);

		device.tap(262, 768);
		ManageTestContentsScreen contents = (ManageTestContentsScreen) device.screen();
		device.tap(100, 42);
		assertEquals(0, ManageTestContentsScreen.selectedOrdinal);
		// Neither deleting nor adding a word works on the file's test, and its five words stay.
		device.tap(438, 385);
		assertEquals(ManageTestContentsScreen.DialogState.PERUSING_LIST, contents.state);
		device.tap(438, 321);
		assertSame(contents, device.screen());
		assertEquals(5, tests().get(1).words.words.size());
	}

	@Test
	public void aWordAndThenTheTestAreDeletedAfterTheQuestionAndStayDeleted() {
		addMine("cat", "dog");
		open();
		device.tap(100, 208);
		device.tap(262, 768);
		device.tap(100, 42);
		device.tap(438, 385);
		// 298, 464 answers the question without deleting and 182, 464 deletes, as the word lists
		// show.
		device.tap(298, 464);
		assertEquals(Arrays.asList("cat", "dog"), ManageTestContentsScreen.theTest.words.words);
		device.tap(438, 385);
		device.tap(182, 464);
		assertEquals(Arrays.asList("dog"), ManageTestContentsScreen.theTest.words.words);
		device.tap(358, 768);
		// Done has already written tests.bin, which is read back here through the platform
		// services.
		List<SpellingTest> saved = (List<SpellingTest>) Assets.specialOps.loadObject("tests.bin");
		assertEquals(Arrays.asList("dog"), saved.get(4).words.words);

		device.tap(438, 417);
		device.tap(298, 464);
		assertEquals(6, tests().size());
		device.tap(438, 417);
		device.tap(182, 464);
		assertEquals(5, tests().size());

		// The deletion survives a new launch.
		new Device().run(0.5f);
		assertEquals(5, tests().size());
	}

	@Test
	public void aTestWithoutWordsCannotBeStartedFromThePlayList() {
		addMine();
		device.fromTheMainMenu(240, 352);
		device.tap(100, 106);
		// Rows of the play list are 16 pixels apart from y 26, so 106 is row 5.
		assertEquals(5, SelectTestScreen.selectedOrdinal);
		device.tap(262, 768);
		device.run(0.6f);
		// The start tap is refused and the play list stays.
		assertTrue(device.screen() instanceof SelectTestScreen);
	}

	@Test
	public void deletingTheTestChosenInThePlayListClearsTheChoice() {
		addMine("cat");
		device.fromTheMainMenu(240, 352);
		device.tap(100, 106);
		device.tap(358, 768);
		open();
		// Rows of the manage list are 32 apart: 80 selects ordinal 1 and 208 selects ordinal 5.
		device.tap(100, 208);
		device.tap(438, 417);
		device.tap(182, 464);
		device.tap(358, 768);
		device.fromTheMainMenu(240, 352);
		assertTrue(device.screen() instanceof SelectTestScreen);
		assertEquals(-1, SelectTestScreen.selectedOrdinal);
	}
}
