/*
 * Checks how TestManager builds its tests from dict.txt, tests.txt and the saved tests.bin, with
 * MemoryOps as the platform; the cached singleton is cleared before each test so that it parses
 * the files given here.
 */
package com.dalvanex.spelly.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.MemoryOps;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestManagerTest {
	MemoryOps ops = new MemoryOps();

	@Before
	public void noTestsLoadedYet() throws Exception {
		// Installed before reload, since the manager reads its files through Assets.specialOps
		// while it is being built.
		Assets.specialOps = ops;
		ops.texts.put("data/dict.txt", "cat\r\nApple\r\nox\r\nbanana\r\n");
		// Traced: the file declares 3 tests. fruit keeps pear and the trimmed Apple, the blank
		// line is no test, and veg has pea. nuts promises 4 words but has only fig, so it is
		// dropped.
		ops.texts.put("data/tests.txt", "3\r\nfruit\r\n2\r\npear\r\n Apple \r\n\r\nveg\r\n1\r\npea\r\nnuts\r\n4\r\nfig\r\n");
		reload();
	}

	static TestManager reload() throws Exception {
		Field instance = TestManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		return TestManager.getInstance();
	}

	static List<String> names(List<SpellingTest> tests) {
		List<String> names = new ArrayList<>();
		for (SpellingTest test : tests) names.add(test.testName);
		return names;
	}

	@Test
	public void windowsLineEndsParseAndAFileCutShortKeepsTheWholeTestsBeforeTheCut() {
		TestManager manager = TestManager.getInstance();
		assertEquals(Arrays.asList("dictionary", "fruit", "veg"), names(manager.tests));
		assertEquals(Arrays.asList("pear", "Apple"), manager.tests.get(1).words.words);
		assertEquals(2, manager.getNumTestsFromFile());
		assertEquals(Arrays.asList("Apple", "banana", "cat", "ox"), manager.dictionary.words.words);
	}

	@Test
	public void saveLeavesTheDictionaryEntryOutOfTheFileAndAtZeroInMemory() throws Exception {
		TestManager.getInstance().save();
		List<SpellingTest> saved = (List<SpellingTest>) ops.loadObject("tests.bin");
		assertEquals(Arrays.asList("fruit", "veg"), names(saved));
		// The saved copy has fruit's words sorted, while the manager in memory keeps the file's
		// order, pear then Apple.
		assertEquals(Arrays.asList("Apple", "pear"), saved.get(0).words.words);
		assertEquals("dictionary", TestManager.getInstance().tests.get(0).testName);

		// With tests.txt gone, fruit and veg can only come from the tests.bin written above.
		ops.texts.remove("data/tests.txt");
		assertEquals(Arrays.asList("dictionary", "fruit", "veg"), names(reload().tests));
	}

	@Test
	public void getMinLengthKeepsBothBounds() {
		// Both bounds are inclusive: lengths 2 to 3 keep ox and cat, and 5 to 6 keep Apple and
		// banana.
		assertEquals(Arrays.asList("cat", "ox"), TestManager.getInstance().getMinLength(2, 3).words);
		assertEquals(Arrays.asList("Apple", "banana"), TestManager.getInstance().getMinLength(5, 6).words);
	}

	@Test
	public void randListOfDrawsTheAskedNumberOfWordsOfTheGivenLengths() {
		List<String> words = TestManager.getInstance().randListOf(10, 5, 6).words;
		assertEquals(10, words.size());
		assertTrue(Arrays.asList("Apple", "banana").containsAll(words));
	}

	@Test
	public void getRandListShufflesTheTestsOwnWords() throws Exception {
		ops.texts.put("data/tests.txt", "1\nlong\n4\none\ntwo\nthree\nfour\n");
		// Index 0 is the dictionary entry, and the shuffle order is random, so the words are
		// sorted before comparing.
		List<String> words = new ArrayList<>(reload().getRandList(1).words);
		words.sort(null);
		assertEquals(Arrays.asList("four", "one", "three", "two"), words);
	}

	@Test
	public void getRandListOfATestWithoutWordsIsEmpty() {
		assertTrue(TestManager.getInstance().getRandList(0).words.isEmpty());
	}
}
