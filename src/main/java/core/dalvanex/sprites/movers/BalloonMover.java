/*
 * Singleton mover that drifts a sprite by velocity times elapsed seconds, bouncing it off the left
 * and right screen edges by flipping horizontal velocity, and turning it 0.1 per call.
 */
package core.dalvanex.sprites.movers;

import com.badlogic.gdx.math.Vector2;
import com.dalvanex.core.DSprite;
import com.dalvanex.spelly.Assets;

public class BalloonMover implements  SpriteMoveIF
{
	
	public static float thresholdY=0;
	public static final Vector2 gravity=new Vector2(0,50);
	private static BalloonMover instance=null;
	
	public static BalloonMover getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new BalloonMover();
	    }
	    return instance;
	}	
	public void move(DSprite thesprite, float secsSinceLastUpdate) 
	{
		thesprite.position.add(thesprite.velocity.x * secsSinceLastUpdate, thesprite.velocity.y * secsSinceLastUpdate);
		// Passing above HEIGHT_SCREEN clears moverIF and hides the sprite; the left test lets the
		// whole frame width leave the screen before bouncing.
		if(thesprite.position.y>Assets.HEIGHT_SCREEN)
		{
			thesprite.moverIF=null;
			thesprite.visible=false;
		}
		if((thesprite.position.x+thesprite.spriteStrip.frameWidth)<0)
		{
			thesprite.velocity.x=thesprite.velocity.x*-1;
		}
		if(thesprite.position.x>Assets.WIDTH_SCREEN)
		{
			thesprite.velocity.x=thesprite.velocity.x*-1;
		}		
		thesprite.rotationAngle+=.1f;
	}
	int hitBottomCounter=0;
	int bumperCounter=0;
}
