/*
 * Serializable pairing of a test name, empty by default, with its WordList.
 */
package com.dalvanex.spelly.data;

import java.io.Serializable;

public class SpellingTest   implements Serializable {
	public String testName="";
	public WordList words=new WordList();
}
