/*
 * Singleton mover that advances a sprite by velocity times elapsed seconds and adds 10 to
 * rotationAngle per call. Once the sprite leaves the screen sideways, it clears moverIF and hides
 * it.
 */
package core.dalvanex.sprites.movers;

import com.badlogic.gdx.math.Vector2;
import com.dalvanex.core.DSprite;
import com.dalvanex.spelly.Assets;

public class BallMover implements  SpriteMoveIF
{
	
	public static float thresholdY=0;
	public static final Vector2 gravity=new Vector2(0,50);
	private static BallMover instance=null;
	
	public static BallMover getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new BallMover();
	    }
	    return instance;
	}	
	public void move(DSprite thesprite, float secsSinceLastUpdate) 
	{
		thesprite.position.add(thesprite.velocity.x * secsSinceLastUpdate, thesprite.velocity.y * secsSinceLastUpdate);
		if(thesprite.position.y<0)
		{
			// Crossing y=0 reverses vertical speed and multiplies horizontal speed by 10.1, e.g.
			// 20 becomes 202.
			thesprite.velocity.y=thesprite.velocity.y*-1f;
			thesprite.velocity.x=thesprite.velocity.x*10.1f;
		}
		if((thesprite.position.x+thesprite.spriteStrip.frameWidth)<0)
		{
			thesprite.moverIF=null;
			thesprite.visible=false;
		}
		if(thesprite.position.x>Assets.WIDTH_SCREEN)
		{
			thesprite.moverIF=null;
			thesprite.visible=false;
		}		
		thesprite.rotationAngle+=10;
	}
	int hitBottomCounter=0;
	int bumperCounter=0;
}
