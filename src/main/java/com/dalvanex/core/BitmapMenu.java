/*
 * Lays out a vertical list of image menu items centered on the screen, draws them and maps a touch
 * point back to the item's index. Items are added once with addRegion and toggled with
 * setVisibility; rePosition must run after either so that visibleRegions and visibleRects, which
 * draw and getRegionContaining read in step, match the current visibility.
 */
package com.dalvanex.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.spelly.Assets;

import java.util.ArrayList;

public class BitmapMenu {
	int startX = 0;
	public int startY = 0;
	public int endY = 0;
	public int menuHeight = 0;
	ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>();
	ArrayList<Rectangle> rects = new ArrayList<Rectangle>();
	/**
	 * Parallel to regions: entry i says whether region i is shown.
	 */
	public ArrayList<Boolean> visible = new ArrayList<Boolean>();
	ArrayList<TextureRegion> visibleRegions = new ArrayList<TextureRegion>();
	ArrayList<Mapping> visibleRects = new ArrayList<Mapping>();
	
	/**
	 * Each slot is 64 pixels plus padding, 66 in all, whatever the regions' own heights.
	 */
	public BitmapMenu() {
		this.itemHeight = this.padding + 64;
	}
	
	
	int numVisibleRects = 0;
	int padding = 2;
	int itemHeight = 0;
	
	public void addRegion(TextureRegion reg)
	{
		regions.add(reg);
		visible.add(new Boolean(true));
	}
	
	public void setVisibility(int ord, boolean val)
	{
		visible.set(ord,new Boolean(val));
	}
	
	public void rePosition(int offset)
	{
		numVisibleRects = 0;
		this.visibleRegions.clear();
		this.visibleRects.clear();
		for(int i=0;i<visible.size();i++){
			if(visible.get(i).booleanValue())
			{
				numVisibleRects++;
			}
		}
		
		// center the menu
		int overallHeightNeeded = 0;
		overallHeightNeeded = (this.itemHeight) * numVisibleRects;
		this.menuHeight = overallHeightNeeded;
		// Example: three visible items give menuHeight 198, so startY is half of (HEIGHT_SCREEN -
		// 198), then lowered by offset.
		startY = (Assets.HEIGHT_SCREEN - overallHeightNeeded) / 2;
		startY -= offset;
		// using first item for the width calculation
		startX = (Assets.WIDTH_SCREEN - this.regions.get(0).getRegionWidth()) / 2;
		int y = startY;
		// Walking backward gives the last-added item the lowest y and the first-added the highest,
		// 66 apart; with no regions at all, get(0) above throws.
		for(int i=this.regions.size()-1;i>=0;i--) // display from top down
		{
			if(this.visible.get(i).booleanValue())
			{
				int w = regions.get(i).getRegionWidth();
				int h = regions.get(i).getRegionHeight();
				
				
				visibleRegions.add(regions.get(i));
				Rectangle r = new Rectangle(startX,y,w,h);
				y+=itemHeight;
				Mapping map = new Mapping();
				map.ordinal = i;
				map.rect = r;
				this.visibleRects.add(map);
			}
		}
		this.endY = y;
		

	}
	
	
	
	public void draw(SpriteBatch batcher) {
		batcher.enableBlending();
		int y = startY;
		for(int i=0;i<this.visibleRegions.size();i++){
			Mapping r = this.visibleRects.get(i);
			TextureRegion tr = this.visibleRegions.get(i);
			batcher.draw(tr,r.rect.x,y,r.rect.width,r.rect.height);
			y+=this.itemHeight;
		}
	}
	
	/**
	 * Returns the addRegion index of the first rectangle hit, or -1.
	 */
	public int getRegionContaining(int x, int y)
	{
		int ret = -1;
		for(int i=0;i<this.visibleRects.size();i++)
		{
			Mapping r = this.visibleRects.get(i);
			if(r.rect.contains(x,y))
			{
				ret = r.ordinal;
				break;
			}
		}
		return ret;
	}
	
	private class Mapping {
		public Rectangle rect = null;
		public int ordinal = -1;
	}
	
}
