/*
 * Singleton animator that loops a sprite's frames: animationCounter counts down by elapsed
 * seconds, and once below zero it resets to animationRate and the frame advances, wrapping from
 * the last back to zero.
 */
package core.dalvanex.sprites.animators;

import com.dalvanex.core.DSprite;

public class RepeatingAnimator implements SpriteAnimationIF {
 
	private static RepeatingAnimator instance=null;	
	public static RepeatingAnimator getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new RepeatingAnimator();
	    }
	    return instance;
	}	
	@Override
	public void animate(DSprite sprite, float secsSinceLastUpdate) 
	{
		sprite.animationCounter-=secsSinceLastUpdate;
		if(sprite.animationCounter<0)
		{
			sprite.animationCounter=sprite.animationRate;
			int frame=sprite.currentFrame;
			frame++;
			if(frame>sprite.spriteStrip.frames.length-1)
			{
				frame=0;
			}
			sprite.currentFrame=frame;
		}
	}

}
