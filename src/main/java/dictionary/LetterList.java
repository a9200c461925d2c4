/*
 * Holds the words that share one first letter; DictionaryMaker fills and sorts it.
 */
package dictionary;

import java.util.ArrayList;

public class LetterList {
	public ArrayList<String> words = new ArrayList<String>();
}
