package com.dalvanex.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Fixed-width font drawn from a SpriteStrip. A character's index in fontOrder is its frame index.
 */
public class DBitmapFont {
	 String fontOrder = "";
	 SpriteStrip strip = null;
	 public int fontHeight;
	 public int fontWidth;
	 public DBitmapFont(SpriteStrip strip, String fontOrder) {
		 this.strip = strip;
		 this.fontOrder = fontOrder;
		 this.fontHeight = strip.frameHeight;
		 this.fontWidth = strip.frameWidth;
	 }
	 
	 public int getStringWidth(String in)
	 {
		 // Counts every character, including ones absent from fontOrder, which draw skips without
		 // advancing.
		 return in.length() * fontWidth;
	 }
	 
	 public void draw(SpriteBatch batcher, String text, int x, int y)
	 {
		 // Lower-cased before lookup, so fontOrder must hold lower-case glyphs.
		 String s = text.toLowerCase();
		 int tx = x;
		 int ty = y;
		 // walk the string, for each char find in the ordering and draw using the index
		 for(int i=0;i<s.length();i++)
		 {
			 int ndx = this.fontOrder.indexOf(s.substring(i,i+1));
			 if(ndx >=0)
			 {
				 batcher.draw(strip.frames[ndx], tx, ty,fontWidth,fontHeight);
				 tx += fontWidth;
			 }
		 }
	 }
	 
	 public void center(SpriteBatch batcher, String text, int x, int y)
	 {
		 String s = text.toLowerCase();
		 // Example: 5 characters at width 16 start 40 px left of x.
		 int tx = x - ((s.length() * fontWidth)/2);
		 int ty = y;
		 // walk the string, for each char find in the ordering and draw using the index
		 for(int i=0;i<s.length();i++)
		 {
			 int ndx = this.fontOrder.indexOf(s.substring(i,i+1));
			 if(ndx >=0)
			 {
				 batcher.draw(strip.frames[ndx], tx, ty,fontWidth,fontHeight);
				 tx += fontWidth;
			 }
		 }
	 }
	 
	 
 }
