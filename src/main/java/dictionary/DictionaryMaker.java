/*
 * Loads a word file into 26 per-letter buckets and sorts each bucket ignoring case. It then prints
 * random samples of words chosen by first letter and length. The constructor does everything in a
 * fixed order: create the buckets, fill them through readTextFile, sort them, then call getList
 * for each letter from a to z and each length from 4 to 12. Words go into the bucket for their
 * lower-cased first character, so getList reads from the same bucket that readTextFile filled.
 */
package dictionary;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

public class DictionaryMaker {
	public ArrayList<LetterList> letterLists = new ArrayList<LetterList>();
	public DictionaryMaker() {
		int i;
		for (i=0 ; i<26 ; i++) {
			letterLists.add(new LetterList());
		}// for
		readTextFile("data/dict2.txt");
		for (i=0 ; i<26 ; i++) {
			Collections.sort(letterLists.get(i).words, new WordComparator());
		}// for


		for (char letter = 'a' ; letter<='z' ; letter++) {
			for (i=4 ; i<13 ; i++) {
				ArrayList<String> list = getList(""+letter, i, 50);
				if (i==9) if (list.size()>0) System.out.println("12");
				for (String x : list) {
					System.out.println(x);
				}// for
			}// for
		}// for

	}
	private ArrayList<String> getList(String startChar, int len, int max) {
		ArrayList<String> candidates = new ArrayList<String>();
		// The bucket index is the lower-cased first character minus 97, so 'b' maps to 1, the same
		// bucket readTextFile filled.
		LetterList ll = letterLists.get(startChar.toLowerCase().charAt(0)-97);
		for(String word : ll.words) {
			if (word.startsWith(startChar)) if (word.length()==len) candidates.add(word);
		}// for
		Random random = new Random(Calendar.getInstance().getTimeInMillis());
		ArrayList<String> ret = new ArrayList<String>();
		if (candidates.size()==0) return ret;
		// Makes max random draws and skips repeats, so the result holds at most max distinct
		// words, and fewer when draws collide; for example, 3 candidates with max 50 give at most
		// 3.
		for (int i=0 ; i<max ; i++) {
			int ord = Math.abs(random.nextInt(candidates.size()));
			String word = candidates.get(ord);
			if (!ret.contains(word)) ret.add(word);
			if (ret.size()>max) return ret;
		}// for
		return ret;
	}
	public String readTextFile (String filename) {
		String retval = "";
		try {
			FileInputStream fstream 
				= new FileInputStream(filename);
			DataInputStream	 in 
				= new DataInputStream(fstream);
			BufferedReader br 
				= new BufferedReader(new InputStreamReader(in));
			String strLine;
			int numDone = 0;
			while ((strLine = br.readLine()) != null) {
				if (strLine.length()>0) {
					// A line starting with a non-letter gives an index outside 0..25 and is
					// skipped, as no letter's list can hold it.
					int ord = strLine.toLowerCase().charAt(0)-97;
					if (ord < 0 || ord > 25) continue;
					LetterList ll = letterLists.get(ord);
					ll.words.add(strLine.trim());
					numDone++;
					if (numDone%1000==0) System.out.println(numDone);
				}//if
			}//while
			in.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
		return retval;
	}//readTextFile 
	public static void main(String[] args) {
		new DictionaryMaker();
	}

}
