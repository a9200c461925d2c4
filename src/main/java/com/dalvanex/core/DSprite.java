/*
 * Game sprite that draws one frame of its SpriteStrip at the position inherited from
 * DynamicGameObject, optionally rotated and scaled about rotationOrigin. Motion and frame changes
 * are left to the moverIF and animationIF objects, which SpriteManager calls each frame, and
 * SpriteManager.findInactive treats invisible sprites as free for reuse. boundingBox is an offset
 * rectangle relative to position, shifted into screen space for collision tests.
 */
package com.dalvanex.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.dalvanex.spelly.DynamicGameObject;

import core.dalvanex.sprites.animators.SpriteAnimationIF;
import core.dalvanex.sprites.movers.SpriteMoveIF;

public class DSprite extends DynamicGameObject
{
	public enum SpriteType {
		UNIDENTIFIED, CLOWN, BALLOON, BEE, POINTS_ANIM, GUIDER
	}

	public boolean	flip	= false;
	public SpriteType			spriteType = SpriteType.UNIDENTIFIED;
	public boolean		visible	= false;
	public SpriteStrip			spriteStrip	= null;
	public int currentFrame = 0;
	public boolean scaleEnabled = false; 
	public boolean rotationEnabled = false;
	public float rotationAngle;
	public float scaleFactor = 1.0f;
	public Vector2	rotationOrigin = new Vector2();
	public SpriteAnimationIF	animationIF	= null;
	public SpriteMoveIF moverIF = null;
	public float	animationCounter	= 0.0f;
	public float 	animationRate		= 0.0f;
	public float	moveCounter = 0.0f;
	public float	moveRate = 0.0f;
	public Rectangle	boundingBox = null;
	public float		totalTimeMoving = 0.0f;
	public int			z = 0;
	public float 		deccelCounterRate = 2.0f;
	/**
	 * Initialized from deccelCounterRate, so it must stay declared after it; both start at 2.
	 */
	public float 		deccelCounter = deccelCounterRate;
	public float 		decceleration = 0.99f;
	public int 			numSteps = 0;
	
	
	public DSprite(float x, float y, float width, float height)
	{

		super(x, y, width, height);
		this.rotationOrigin.x = 32;
		this.rotationOrigin.y = 0;
		// Hit box defaults to the full sprite size at zero offset; callers may shrink or offset
		// it.
		this.boundingBox = new Rectangle(0,0, width, height);
	}

	public void draw(SpriteBatch batcher)
	{
		if(this.rotationEnabled)
		{
			batcher.draw(
					this.spriteStrip.frames[this.currentFrame], 
					this.position.x, 
					this.position.y, 
					this.rotationOrigin.x, 
					this.rotationOrigin.y, 
					this.spriteStrip.frameWidth, 
					this.spriteStrip.frameHeight, 
					this.scaleFactor, 
					this.scaleFactor, 
					this.rotationAngle
				);
		}
		else
		{
			// Frames past the end of the strip are skipped rather than drawn.
			if(this.currentFrame < this.spriteStrip.frames.length)
			{
				batcher.draw(this.spriteStrip.frames[this.currentFrame], this.position.x, this.position.y, this.spriteStrip.frameWidth,this.spriteStrip.frameHeight);
			}

		}
	}




	public boolean hit(DSprite sp) 
	{
		// Both boxes are shifted by their sprite's position; e.g. a box at (4,4) on a sprite at
		// (100,50) is tested from (104,54).
		Rectangle a = new Rectangle(this.position.x + this.boundingBox.x,this.position.y + this.boundingBox.y,this.boundingBox.width, this.boundingBox.height);
		Rectangle b = new Rectangle(sp.position.x + sp.boundingBox.x,sp.position.y + sp.boundingBox.y,sp.boundingBox.width,sp.boundingBox.height);
	    return a.overlaps(b);
	}

	public Rectangle getBounding() 
	{
		float x = this.boundingBox.x + this.position.x;
		float y = this.boundingBox.y + this.position.y;
		Rectangle r = new Rectangle(x,y,this.boundingBox.width,this.boundingBox.height);
		return r;
	}

}
