package core.dalvanex.sprites.animators;

import com.dalvanex.core.DSprite;

/**
 * Implementations are shared singletons, so any per-sprite timing lives on the DSprite.
 */
public interface SpriteAnimationIF {
	/**
	 * animate this sprite
	 * @param theSprite
	 */
	public void animate(DSprite theSprite,float secsSinceLastUpdate);
}
