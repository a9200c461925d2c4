/*
 * Serializable wrapper around one WordList, created empty with each instance.
 */
package com.dalvanex.spelly.data;

import java.io.Serializable;

public class Dictionary   implements Serializable {
	public WordList words=new WordList();
}
