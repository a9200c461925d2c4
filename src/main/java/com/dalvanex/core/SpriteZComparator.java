package com.dalvanex.core;

import java.util.Comparator;

public class SpriteZComparator implements Comparator<DSprite> {

	/**
	 * Orders by ascending z, so lower z draws first and higher-z sprites appear on top.
	 */
	@Override
	public int compare(DSprite a, DSprite b) 
	{
		// return 1 for a > b, -1 for a < b, 0 for a = b
		return a.z > b.z ? 1 : (a.z < b.z ? -1 : 0);
	}

}
