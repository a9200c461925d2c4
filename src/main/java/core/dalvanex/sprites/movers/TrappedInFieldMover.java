/*
 * Singleton mover for LetterSprite only; any other sprite type fails the cast. It bobs y around
 * the static thresholdY by 3 times the sine of rotationAngle, stepping the angle 0.25 radians per
 * call.
 */
package core.dalvanex.sprites.movers;

import com.badlogic.gdx.math.Vector2;
import com.dalvanex.core.DSprite;
import com.dalvanex.spelly.LetterSprite;

public class TrappedInFieldMover implements  SpriteMoveIF
{
	
	public static Vector2 gravity=new Vector2(0f,-40f);
	public static int thresholdY=0;
	private static TrappedInFieldMover instance=null;
	
	public static TrappedInFieldMover getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new TrappedInFieldMover();
	    }
	    return instance;
	}	
	public void move(DSprite thesprite, float secsSinceLastUpdate) 
	{
		LetterSprite ls=(LetterSprite)thesprite;
		thesprite.position.y=(float) (thresholdY+(3*Math.sin(ls.rotationAngle)));
		ls.rotationAngle+=.25f;
	}
	int hitBottomCounter=0;
	int bumperCounter=0;
}
