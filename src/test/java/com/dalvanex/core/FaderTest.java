/*
 * Checks the fader's timing, and that drawing leaves the batch colour alone, under Robolectric
 * with a Device made before the fader.
 */
package com.dalvanex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaderTest {
	Device device = new Device();
	Fader fader = new Fader();

	@Test
	public void fadesFinishInTheFadeDurationThatTheStartSets() {
		fader.startFadeOut();
		// 0.9 of the duration is not enough; the next 0.2 brings the total to 1.1, past the end,
		// and alpha stops exactly at 1.
		fader.fade(Fader.fadeDuration * 0.9f);
		assertFalse(fader.finished);
		fader.fade(Fader.fadeDuration * 0.2f);
		assertTrue(fader.finished);
		assertEquals(1, fader.alpha, 0);
		// Fading in from full alpha also ends within the duration, back at 0 and in the Static
		// state.
		fader.startFadeIn();
		fader.fade(Fader.fadeDuration * 1.1f);
		assertTrue(fader.finished);
		assertEquals(0, fader.alpha, 0);
		assertEquals(Fader.FADE_STATE.Static, fader.state);
	}

	@Test
	public void drawingRestoresTheBatchColour() {
		SpriteBatch batch = new SpriteBatch();
		Color colour = new Color(0.2f, 0.4f, 0.6f, 1);
		batch.setColor(colour);
		batch.begin();
		fader.startFadeIn();
		fader.draw(batch);
		// Both draws must restore the colour set before begin, or every sprite drawn after them
		// would take the fader's colour.
		assertEquals(colour, batch.getColor());
		fader.drawStatic(batch, 0.5f);
		assertEquals(colour, batch.getColor());
		batch.end();
	}
}
