/*
 * Checks a letter tile's hit box against its position, and that drawing puts the letter in the
 * font centred on the tile. The draw test records SpriteBatch draws instead of rendering them.
 */
package com.dalvanex.spelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetterSpriteTest {
	LetterSprite tile = new LetterSprite(100, 200, 'q', 0);

	@Test
	public void hitCoversTheBoundingBoxAtTheTilesPosition() {
		// With a box at 0, 0 and 48 square, the tile at 100, 200 covers 100 to 148 in x and 200 to
		// 248 in y, edges included.
		tile.boundingBox = new Rectangle(0, 0, 48, 48);
		assertTrue(tile.hit(100, 200));
		assertTrue(tile.hit(148, 248));
		assertFalse(tile.hit(149, 220));
		assertFalse(tile.hit(120, 199));
	}

	@Test
	public void aTileShowsItsLetterInTheFontCentredOnIt() {
		// Made before Assets' strip and font are read.
		new Device();
		List<String> drawn = new ArrayList<>();
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				drawn.add(System.identityHashCode(region) + " at " + x + "," + y);
			}
		};
		tile.spriteStrip = Assets.tileStrip;
		tile.currentFrame = 1;
		LetterSprite.font = Assets.largeFont;
		tile.draw(batch);
		// Draws the expected glyph directly: x is the tile centre 100 + 24 less half of one
		// 32-pixel glyph, and y is 8 up, half of 48 less 32. The tile's own glyph must match it.
		Assets.largeFont.draw(batch, "q", 100 + 24 - 16, 200 + 8);
		// Three draws: the tile frame, the tile's letter and this reference letter.
		assertEquals(3, drawn.size());
		assertEquals(System.identityHashCode(Assets.tileStrip.frames[1]) + " at 100.0,200.0", drawn.get(0));
		assertEquals(drawn.get(2), drawn.get(1));
	}
}
