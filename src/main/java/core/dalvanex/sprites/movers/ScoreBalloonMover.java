/*
 * Lazily created shared mover that drifts a sprite by its velocity inside a screen-sized
 * rectangle, built in the constructor from the Assets sizes. When the sprite's bounds are not
 * fully inside, the sprite is hidden if it is above the top; otherwise its horizontal velocity
 * flips.
 */
package core.dalvanex.sprites.movers;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.dalvanex.core.DSprite;
import com.dalvanex.screens.PlayGameScreen;
import com.dalvanex.spelly.Assets;

public class ScoreBalloonMover implements SpriteMoveIF
{	
	private static ScoreBalloonMover instance=null;
	Vector2 gravity=new Vector2(0,-0.2f);
	Rectangle screenLimits=null;
	
	public static ScoreBalloonMover getInstance()
	{
	    if(instance == null) 
	    {
	       instance = new ScoreBalloonMover();
	    }
	    return instance;
	}
	public ScoreBalloonMover() 
	{
		screenLimits=new Rectangle(0,0,Assets.WIDTH_SCREEN,Assets.HEIGHT_SCREEN);
	}
	@Override
	public void move(DSprite sprite, float secsSinceLastUpdate) 
	{
		screenLimits.x=0;
		screenLimits.y=0;
		sprite.position.x+=sprite.velocity.x*secsSinceLastUpdate;		
		sprite.position.y+=sprite.velocity.y*secsSinceLastUpdate;
		if(!screenLimits.contains(sprite.getBounding()))
		{
			if(sprite.position.y>Assets.HEIGHT_SCREEN)
			{
				sprite.visible=false;
			}
			else
			{
				sprite.velocity.x=sprite.velocity.x*-1f;		
			}
		}
		// nextInt(100) is 0 on about one call in a hundred, adding a random sideways turn.
		if(Math.abs(PlayGameScreen.rnd.nextInt(100))==0)
		{
			sprite.velocity.x=sprite.velocity.x*-1f;
		}
	}
}
