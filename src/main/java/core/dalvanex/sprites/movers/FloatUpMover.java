/*
 * Singleton mover that moves a sprite by velocity times elapsed seconds and adds 5 to
 * rotationAngle each call. Once y exceeds HEIGHT_SCREEN, it clears moverIF and hides the sprite;
 * the direction of travel is whatever velocity the caller set.
 */
package core.dalvanex.sprites.movers;

import com.badlogic.gdx.math.Vector2;
import com.dalvanex.core.DSprite;
import com.dalvanex.spelly.Assets;

public class FloatUpMover implements  SpriteMoveIF
{
	
	public static float thresholdY=0;
	public static final Vector2 gravity=new Vector2(0,50);
	private static FloatUpMover instance=null;
	
	public static FloatUpMover getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new FloatUpMover();
	    }
	    return instance;
	}	
	public void move(DSprite thesprite, float secsSinceLastUpdate) 
	{
		thesprite.position.add(thesprite.velocity.x * secsSinceLastUpdate, thesprite.velocity.y * secsSinceLastUpdate);
		if(thesprite.position.y>Assets.HEIGHT_SCREEN)
		{
			thesprite.moverIF=null;
			thesprite.visible=false;
		}
		thesprite.rotationAngle+=5;
	}
	int hitBottomCounter=0;
	int bumperCounter=0;
}
