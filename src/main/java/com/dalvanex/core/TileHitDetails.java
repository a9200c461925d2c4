/*
 * Records a tile hit: its type, x and y, and whether it is solid.
 */
package com.dalvanex.core;

public class TileHitDetails {
	public enum TileType {LETHAL,POINTS_100,POINTS_200,POINTS_500,DESTROYABLE,REBOUNDER}
	
	public TileType	tileType;
	public int 		x;
	public int 		y;
	public boolean 	solid = false;
	
	
	
	public TileHitDetails() 
	{
		
	}
	
}
