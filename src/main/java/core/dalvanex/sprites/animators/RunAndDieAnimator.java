/*
 * Singleton animator that plays a sprite's frames once, counting animationCounter down and
 * stepping one frame each time it drops below zero.
 */
package core.dalvanex.sprites.animators;

import com.dalvanex.core.DSprite;

public class RunAndDieAnimator implements SpriteAnimationIF {
	
	private static RunAndDieAnimator instance=null;	
	private RunAndDieAnimator()
	{
		
	}
	public static RunAndDieAnimator getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new RunAndDieAnimator();
	    }
	    return instance;
	}	
	@Override
	public void animate(DSprite sprite, float secsSinceLastUpdate) {
		sprite.animationCounter-=secsSinceLastUpdate;
		if(sprite.animationCounter<0)
		{
			sprite.animationCounter=sprite.animationRate;
			int frame=sprite.currentFrame;
			frame++;
			// Past the last frame the sprite is hidden, yet currentFrame is still stored, e.g. 4
			// for a four-frame strip, and keeps rising on later ticks.
			if(frame>sprite.spriteStrip.frames.length-1)
			{
				sprite.visible=false;
			}			
			sprite.currentFrame=frame;
		}
	}

}
