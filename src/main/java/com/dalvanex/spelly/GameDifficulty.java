/*
 * The difficulty stored with each highscore; Easy is its only value.
 */
package com.dalvanex.spelly;

public enum GameDifficulty {
	Easy
}
