/*
 * Tests the highscore table without Robolectric. Each test gets a fresh MemoryOps as
 * Assets.specialOps and a table built over it, which already holds entries.
 */
package com.dalvanex.highscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.GameDifficulty;
import com.dalvanex.spelly.MemoryOps;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HighscoreTableTest {
	MemoryOps ops = new MemoryOps();
	HighscoreTable table;

	@Before
	public void placeholderTable() {
		// Set before the table is built, since the last assertion below shows a second table built
		// over the same ops reading back what the first one saved.
		Assets.specialOps = ops;
		table = new HighscoreTable();
	}

	static List<String> names(HighscoreTable table) {
		List<String> names = new ArrayList<>();
		for (HighscoreTableEntry entry : table.scores) names.add(entry.name);
		return names;
	}

	@Test
	public void aNewScoreDropsTheLowestAndTheTableIsSaved() {
		table.add("ann", 3, 35, GameDifficulty.Easy);
		assertEquals(HighscoreTable.MAX_ENTRIES, table.scores.size());
		assertEquals(10, table.scores.get(0).score);
		assertTrue(names(table).contains("ann"));
		assertEquals(names(table), names(new HighscoreTable()));
	}

	@Test
	public void aTieWithTheLowestDoesNotQualify() {
		// The lowest entry scores 0: a score of 0 only ties it and fails, while 1 beats it.
		assertFalse(table.isHighscore(0));
		assertTrue(table.isHighscore(1));
		// add refuses the tie as well.
		table.add("tie", 1, 0, GameDifficulty.Easy);
		assertFalse(names(table).contains("tie"));
	}
}
