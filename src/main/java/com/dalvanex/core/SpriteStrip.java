package com.dalvanex.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames are cut from one texture in a grid, row by row. A frame's index is row * numCols + col.
 */
public class SpriteStrip {
	public TextureRegion[] frames = null;
	public  int frameHeight=0;
	public  int frameWidth=0;
	public int numRows=0;
	public int numCols=0;
	Texture myTexture = null;
	
	
	/*
	 * constructor used to create a strip with one texture region only
	 */
    public SpriteStrip(Texture texture, float startX, float startY, int frameWidth, int frameHeight)
    {
            myTexture = texture;
            
            // Single-frame strip, so numRows and numCols are both 1.
            frames = new TextureRegion[1];
            // The int casts pick TextureRegion's pixel constructor; float starts would be read as
            // texture coordinates.
        	frames[0] = new TextureRegion(texture, (int)startX,(int)startY,frameWidth,frameHeight);

       
            // Set the height and width of a single frame in the sprite sheet.
            this.frameHeight = frameHeight;
            this.frameWidth = frameWidth;
            numRows = 1;
            numCols = 1;
    }
    
    /*
     * constructor used to create a strip filled with animation frames, starting at the texture's origin
     */
    public SpriteStrip(Texture texture, int frameWidth, int frameHeight, int numCols, int numRows) {

        myTexture = texture;
        
        // Example: numCols 4 and numRows 2 give 8 frames. Frame 5 is row 1, column 1, at
        // (frameWidth, frameHeight).
        frames = new TextureRegion[numRows*numCols];
        int ord = 0;
        
        
        for(int y=0;y<numRows;y++){
        	for(int x=0;x<numCols;x++){
        		 frames[ord] = new TextureRegion(texture,x*frameWidth,y*frameHeight,frameWidth,frameHeight);
        		 ord++;
        	}
        }

       
        // Set the height and width of a single frame in the sprite sheet.
        this.frameHeight = frameHeight;
        this.frameWidth = frameWidth;
        this.numRows = numRows;
        this.numCols = numCols;
    }
    
    /*
     * Constructor used for creation of a strip of animation frames starting at an offset in the texture
     */
    public SpriteStrip(Texture texture, int startX, int startY, int frameWidth, int frameHeight, int numCols, int numRows) {

        myTexture = texture;
        
        frames = new TextureRegion[numRows*numCols];
        int ord = 0;
        
        
        for(int y=0;y<numRows;y++){
        	for(int x=0;x<numCols;x++){
        		// Same grid shifted by startX and startY. Example: with startX 64 and frameWidth
        		// 32, column 2 begins at x 128.
        		frames[ord] = new TextureRegion(texture,startX + (x*frameWidth),startY + (y*frameHeight),frameWidth,frameHeight);
        		 ord++;
        	}
        }

       
        // Set the height and width of a single frame in the sprite sheet.
        this.frameHeight = frameHeight;
        this.frameWidth = frameWidth;
        this.numRows = numRows;
        this.numCols = numCols;
    }
    
}
