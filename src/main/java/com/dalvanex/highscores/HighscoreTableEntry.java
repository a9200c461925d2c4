/*
 * Serializable record of one player's name, words-right count and score, kept in public fields
 * that the table and comparator read directly.
 */
package com.dalvanex.highscores;

import com.dalvanex.spelly.GameDifficulty;

import java.io.Serializable;

@SuppressWarnings("serial")
public class HighscoreTableEntry implements Serializable {
	public String name="";
	public int wordsRight=0;
	public int score=0;

	public HighscoreTableEntry(String name,int wordsRight,int score,GameDifficulty difficultyLevel){
		this.name = name;
		this.wordsRight = wordsRight;
		this.score = score;
	}
}
