/*
 * Orders words alphabetically ignoring case; DictionaryMaker uses it to sort each letter's list.
 */
package dictionary;

import java.util.Comparator;

public class WordComparator implements Comparator<String> {

    @Override
    public int compare(String s1, String s2) {
    	return s1.compareToIgnoreCase(s2);
    }	
}
