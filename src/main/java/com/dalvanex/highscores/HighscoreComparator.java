/*
 * Orders highscore entries by score alone, lowest first, returning 1, -1 or 0 by comparison rather
 * than subtraction.
 */
package com.dalvanex.highscores;

import java.util.Comparator;

public class HighscoreComparator implements Comparator<HighscoreTableEntry> {

	@Override
	public int compare(HighscoreTableEntry first, HighscoreTableEntry second) {
		return (first.score > second.score) ? 1 : (first.score < second.score ? -1 :0);
	}

}
