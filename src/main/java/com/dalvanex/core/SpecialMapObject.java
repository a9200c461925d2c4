package com.dalvanex.core;

/*
 * special objects are 'points' in the map
 */
public class SpecialMapObject {
	/**
	 * Position of one map point, along with its tileface value.
	 */
	public int x;
	public int y;
	public int tileface;
}
