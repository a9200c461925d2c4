/*
 * Singleton mover that moves a sprite by its own velocity times elapsed seconds until y falls to
 * the shared static thresholdY. It then clears moverIF, so the sprite stops but stays visible.
 */
package core.dalvanex.sprites.movers;

import com.badlogic.gdx.math.Vector2;
import com.dalvanex.core.DSprite;

public class DropLetterToForceFieldMover implements  SpriteMoveIF
{
	
	public static float thresholdY=0;
	public static final Vector2 gravity=new Vector2(0,-50);
	private static DropLetterToForceFieldMover instance=null;
	
	public static DropLetterToForceFieldMover getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new DropLetterToForceFieldMover();
	    }
	    return instance;
	}	
	public void move(DSprite thesprite, float secsSinceLastUpdate) 
	{
		thesprite.position.add(thesprite.velocity.x * secsSinceLastUpdate, thesprite.velocity.y * secsSinceLastUpdate);
		if(thesprite.position.y<=thresholdY)
		{
			thesprite.moverIF=null;
		}
	}
	int hitBottomCounter=0;
	int bumperCounter=0;
}
