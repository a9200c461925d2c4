/*
 * Keeps highscores as a list sorted ascending by score, loaded from "hs.bin" through
 * Assets.specialOps or seeded with MAX_ENTRIES placeholder entries when loading yields null. add
 * inserts, re-sorts and drops the lowest entry before saving, so the list size stays the same.
 * isHighscore tells callers whether a score would beat a stored entry.
 */
package com.dalvanex.highscores;

import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.GameDifficulty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("serial")
public class HighscoreTable implements Serializable{
	public static final int MAX_ENTRIES = 7;
	
	public ArrayList<HighscoreTableEntry> scores = new ArrayList<HighscoreTableEntry>();
	public HighscoreTable() {
		// Unchecked cast of whatever object was stored; a null result falls through to the
		// placeholder seeding below.
		scores = (ArrayList<HighscoreTableEntry>) Assets.specialOps.loadObject("hs.bin");			
			
		if(scores == null){
			scores = new ArrayList<HighscoreTableEntry>();
			for(int i=0;i<MAX_ENTRIES;i++){
				// Placeholders get wordsRight 1..7 and scores 0, 10, ..., 60.
				scores.add(new HighscoreTableEntry("noone",i+1,i*10,GameDifficulty.Easy));
			}			
		}
	
		// Ascending order puts the lowest score at index 0, which add relies on.
		Collections.sort(scores,new HighscoreComparator());
			
	}
	
	public void add(String name, int wordsRight,int score,GameDifficulty difficulty){
		scores.add(0, new HighscoreTableEntry(name,wordsRight,score,difficulty));
		// sorted ascending, so the lowest score is dropped to keep the table size
		Collections.sort(scores,new HighscoreComparator());
		// The new entry was inserted at index 0 and the sort is stable, so on a tie with the
		// lowest score the new entry itself is the one removed.
		scores.remove(0);
		Assets.specialOps.saveObject(scores,"hs.bin");		
	}	
	
	/**
	 * True as soon as the score strictly beats any entry; a score equal to the lowest, or an empty
	 * list, gives false.
	 */
	public boolean isHighscore(int score){
		for(HighscoreTableEntry e:scores){
			if (score>e.score){
				return true;
			}
		}
		return false;		
	}
	
}
