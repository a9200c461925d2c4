/*
 * Singleton animator that, each time the sprite's countdown drops below zero, resets it to
 * animationRate and adds 5 to rotationAngle, so a 0.1 rate turns about 50 per second.
 */
package core.dalvanex.sprites.animators;

import com.dalvanex.core.DSprite;

public class RotatingAnimator implements SpriteAnimationIF {
 
	private static RotatingAnimator instance=null;	
	public static RotatingAnimator getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new RotatingAnimator();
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
			sprite.rotationAngle=sprite.rotationAngle+5;
		}
	}

}
