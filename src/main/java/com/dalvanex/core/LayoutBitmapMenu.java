/*
 * Lays out rows of image items, each row centered horizontally and the stack centered vertically,
 * then draws them and maps a touch point to a row and column. addRow must come before addRegion,
 * which appends to the last row; after changing visibility, rePosition must run before draw, since
 * it sets each visible item's clickRect that draw and getRegionContaining read.
 */
package com.dalvanex.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.dalvanex.spelly.Assets;

import java.util.ArrayList;

public class LayoutBitmapMenu {
	
	ArrayList<Row> rows = new ArrayList<Row>();
	
	int padding = 20;
	public int menuHeight = 0;
	public int startY = 0;
	public int startX = 0;
	public int endY = 0;
	
	public class ClickedItem
	{
		public int row = 0;
		public int col = 0;
	}
	
	public void addRow()
	{
		Row row = new Row();
		rows.add(row);
	}
	
	public void addRegion(TextureRegion reg)
	{
		// Throws if no row has been added yet.
		Row current = rows.get(rows.size()-1);
		RowItem ri = new RowItem();
		ri.region = reg;
		ri.visible = true;
		current.rowItems.add(ri);
	}
	
	public void setVisibility(int rowndx, int item, boolean val)
	{
		Row row = rows.get(rowndx);
		row.rowItems.get(item).visible = val;
	}
	
	public void rePosition(int offset)
	{
		int numVisibleRows = 0;
		int itemHeight = 0;
		int itemWidth = 0;
		
		for(int i=0;i<this.rows.size();i++)
		{
			Row currentRow = this.rows.get(i);
			for(int j=0;j<currentRow.rowItems.size();j++)
			{
				RowItem ri = currentRow.rowItems.get(j);
				if(ri.visible)
				{
					// Only rows with at least one visible item count toward the menu height.
					itemHeight = ri.region.getRegionHeight() + this.padding;
					itemWidth = ri.region.getRegionWidth();
					numVisibleRows++;
					break;
				}
			}
		}
		
		// center the menu
		int overallHeightNeeded = 0;
		overallHeightNeeded = (itemHeight) * numVisibleRows;
		this.menuHeight = overallHeightNeeded;
		startY = (Assets.HEIGHT_SCREEN - overallHeightNeeded) / 2;
		startY -= offset;
		// width taken from the first visible item of the last visible row
		startX = (Assets.WIDTH_SCREEN - itemWidth) / 2;

		int y = startY;
		// The last-added row gets the lowest y, so the first row ends up highest.
		for(int i=rows.size()-1;i>=0;i--) // display from top down
		{
			int rowHeight = 0;
			int rowWidth = 0;
			Row current = rows.get(i);
			
			for(int j=0;j<current.rowItems.size();j++)
			{
				RowItem ri = current.rowItems.get(j);
				if(ri.visible)
				{
					// Padding is added after every item, including the last, so a row of two
					// 100-pixel items is 240 wide and they start at (WIDTH_SCREEN-240)/2 and 120
					// further on.
					rowWidth+= ri.region.getRegionWidth() + this.padding;
					// Row height comes from the last visible item; a row with none adds nothing to
					// y.
					rowHeight = ri.region.getRegionHeight() + this.padding;
				}
			}
			int sx = (Assets.WIDTH_SCREEN-rowWidth)/2;
			for(int j=0;j<current.rowItems.size();j++)
			{
				RowItem ri = current.rowItems.get(j);
				if(ri.visible)
				{
					Rectangle r = new Rectangle(sx,y,ri.region.getRegionWidth(),ri.region.getRegionHeight());
					ri.clickRect = r;
					sx+= ri.region.getRegionWidth() + this.padding;
				}
			}
			y+=rowHeight;
		}
		this.endY = y;
		

	}
	
	
	
	
	public void draw(SpriteBatch batcher) 
	{
		batcher.enableBlending();
		for(int i=this.rows.size()-1;i>=0;i--) // display from top down
		{
			Row current = rows.get(i);
			for(int j=0;j<current.rowItems.size();j++)
			{
				RowItem ri = current.rowItems.get(j);
				if(ri.visible)
				{
					batcher.draw(ri.region,ri.clickRect.x,ri.clickRect.y);
				}
			}
		}
	}
	
	/**
	 * Column is the item's index in its row counting hidden items, matching setVisibility's index;
	 * invisible items are never hit.
	 */
	public ClickedItem getRegionContaining(int x, int y)
	{
		ClickedItem ret = new ClickedItem();
		for(int i=this.rows.size()-1;i>=0;i--) // display from top down
		{
			Row current = rows.get(i);
			for(int j=0;j<current.rowItems.size();j++)
			{
				RowItem ri = current.rowItems.get(j);
				if(ri.visible && ri.clickRect.contains(x,y))
				{
					ret.row = i;
					ret.col = j;
					return ret;
				}
			}
		}
		return null; // no row or col set to active when not found
	}
	
	private class Row {
		ArrayList<RowItem> rowItems = new ArrayList<RowItem>();
	}
	
	private class RowItem {
		public Rectangle clickRect;
		public TextureRegion region;
		public Boolean visible;
	}
	
}
