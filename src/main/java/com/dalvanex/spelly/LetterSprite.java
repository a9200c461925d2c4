/*
 * A letter tile that draws its tile frame and then centres its letter on it in the static font,
 * which must be set before any tile draws.
 */
package com.dalvanex.spelly;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalvanex.core.DBitmapFont;
import com.dalvanex.core.DSprite;

/**
 * A tile carrying one letter of the current word, drawn in the shared font on its tile.
 */
public class LetterSprite extends DSprite {
	public static DBitmapFont font = null;

	public char letter;
	public boolean canBeDragged = true;
	public int originalOrdinalInWord;

	public LetterSprite(float x, float y, char letter, int originalOrdinalInWord) {
		super(x, y, 0, 0);
		this.letter = letter;
		this.originalOrdinalInWord = originalOrdinalInWord;
	}

	/**
	 * Whether the point lies inside the bounding box, in world coordinates.
	 */
	public boolean hit(int x, int y) {
		return getBounding().contains(x, y);
	}

	@Override
	public void draw(SpriteBatch batcher) {
		super.draw(batcher);
		// Passes the tile's horizontal centre and a baseline raised by half the spare height: a
		// 48-pixel tile with a 32-pixel font gives x + 24 and y + 8, and center then shifts the
		// text left by half its width.
		font.center(batcher, String.valueOf(letter), (int) position.x + spriteStrip.frameWidth / 2,
				(int) position.y + (spriteStrip.frameHeight - font.fontHeight) / 2);
	}
}
