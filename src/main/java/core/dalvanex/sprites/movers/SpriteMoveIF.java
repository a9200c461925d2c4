package core.dalvanex.sprites.movers;

import com.dalvanex.core.DSprite;

/**
 * interface representing object that can move a DSprite
 */
public interface SpriteMoveIF {
	/**
	 * called to move this sprite every "update()" iteration
	 */	
	public void move(DSprite thesprite, float secsSinceLastUpdate);
}
