/*
 * Case-insensitive string ordering for sorting words, so "apple" sorts before "Banana".
 */
package com.dalvanex.spelly.data;

import java.util.Comparator;

public class WordComparator implements Comparator<String> {

	public WordComparator() {
	}
	@Override
	public int compare(String in1, String in2) {
		return in1.compareToIgnoreCase(in2);
	}

	
}
