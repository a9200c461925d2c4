/*
 * Singleton mover that drops a sprite at the shared static gravity rate, 50 units a second
 * downward by default, ignoring the sprite's own velocity.
 */
package core.dalvanex.sprites.movers;

import com.badlogic.gdx.math.Vector2;
import com.dalvanex.core.DSprite;
import com.dalvanex.screens.PlayGameScreen;

public class DropLetterToRandomiserMover implements  SpriteMoveIF
{
	
	public static Vector2 gravity=new Vector2(0f,-50f);
	public static int thresholdY=0;
	private static DropLetterToRandomiserMover instance=null;
	
	public static DropLetterToRandomiserMover getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new DropLetterToRandomiserMover();
	    }
	    return instance;
	}	
	public void move(DSprite thesprite, float secsSinceLastUpdate) 
	{
		thesprite.position.add(gravity.x*secsSinceLastUpdate, gravity.y*secsSinceLastUpdate);
		if(thesprite.position.y<=thresholdY)
		{
			// On reaching thresholdY, each arriving sprite stops and sets the game's shared drop
			// state to WaitingToDropToField.
			thesprite.moverIF=null;
			PlayGameScreen.stateOfLetters=PlayGameScreen.DropState.WaitingToDropToField;
		}
	}
	int hitBottomCounter=0;
	int bumperCounter=0;
}
