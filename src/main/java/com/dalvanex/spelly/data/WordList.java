/*
 * Serializable wrapper around a public ArrayList of strings; add appends, keeping duplicates and
 * order.
 */
package com.dalvanex.spelly.data;

import java.io.Serializable;
import java.util.ArrayList;

public class WordList implements Serializable {
	public ArrayList<String> words=new ArrayList<String>();
	public WordList() {}
	
	public void add(String in) {words.add(in);}

}
