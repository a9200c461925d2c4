/*
 * Keeps the sprite list in ascending z order and, per frame, draws each visible sprite, then lets
 * its mover and animator update it. Added sprites wait in a pending list and join the main list
 * after the draw pass, followed by a stable sort so equal z keeps insertion order.
 */
package com.dalvanex.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Collections;

public class SpriteManager {
	public ArrayList<DSprite> sprites = new ArrayList<DSprite>();
	private ArrayList<DSprite> merge = new ArrayList<DSprite>();
	SpriteZComparator cmp = new SpriteZComparator();
	
	public void add(DSprite sp) {
		// Duplicates are ignored, whether already in the list or still pending.
		if(!sprites.contains(sp) && !merge.contains(sp))
		{
			merge.add(sp);
		}
	}

	public void remove(DSprite sp) {

		sprites.remove(sp);
		merge.remove(sp);
	}

	
	public void draw(SpriteBatch batcher, float delta, boolean moveSprites)
	{
		
		for(int i=0;i<sprites.size();i++)
		{
			DSprite sp = sprites.get(i);
			if(sp.visible)
			{
				try
				{
					// A failed draw is logged and the sprite still moves and animates.
					sp.draw(batcher);
				}
				catch(Exception e)
				{
					// sprite not drawn because its strip wasn't assigned to it
					e.printStackTrace();
				}
				
				if(moveSprites && sp.moverIF != null)
				{
					sp.moverIF.move(sp, delta);
				}
				
				if(sp.animationIF != null)
				{
					sp.animationIF.animate(sp, delta);
				}

			}
		}
		
		
		
		int ndx = 0;
		while(ndx>this.sprites.size())
		{
			if(!this.sprites.get(ndx).visible)
			{
				sprites.remove(ndx);
			}
			else
			{
				ndx++;
			}
		}
		
		try
		{
			if(merge.size()>0)
			{
				this.sprites.addAll(merge);
				Collections.sort(this.sprites,cmp);
				this.merge.clear();
			}
		}
	
		
		catch(Exception e)
		{
			
		}
		
	}

	/**
	 * Returns the first invisible sprite of the type, for reuse, or null.
	 */
	public DSprite findInactive(DSprite.SpriteType type) 
	{
		for(int i=0;i<this.sprites.size();i++)
		{
			DSprite ds = this.sprites.get(i);
			if(!ds.visible && ds.spriteType == type)
			{
				
				return ds;
			}
		}
		return null;
	}
	
}
