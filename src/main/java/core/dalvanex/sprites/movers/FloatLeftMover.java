/*
 * Singleton mover that moves a sprite by velocity times elapsed seconds. Once its right edge, x
 * plus frame width, passes left of 0, it clears moverIF and hides the sprite; no other edge is
 * checked.
 */
package core.dalvanex.sprites.movers;

import com.badlogic.gdx.math.Vector2;
import com.dalvanex.core.DSprite;

public class FloatLeftMover implements  SpriteMoveIF
{
	
	public static float thresholdY=0;
	public static final Vector2 gravity=new Vector2(0,50);
	private static FloatLeftMover instance=null;
	
	public static FloatLeftMover getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new FloatLeftMover();
	    }
	    return instance;
	}	
	public void move(DSprite thesprite, float secsSinceLastUpdate) 
	{
		thesprite.position.add(thesprite.velocity.x * secsSinceLastUpdate, thesprite.velocity.y * secsSinceLastUpdate);
		if((thesprite.position.x+thesprite.spriteStrip.frameWidth)<0)
		{
			thesprite.moverIF=null;
			thesprite.visible=false;
		}
	}
	int hitBottomCounter=0;
	int bumperCounter=0;
}
