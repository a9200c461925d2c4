/*
 * Runs one mover or animator step by step on a lone 48 by 48 sprite and checks where it ends up.
 * The PlayGameScreen and mover statics are set first because they are shared across tests.
 */
package core.dalvanex.sprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalvanex.core.DSprite;
import com.dalvanex.screens.PlayGameScreen;
import com.dalvanex.spelly.Assets;

import core.dalvanex.sprites.animators.RunAndDieAnimator;
import core.dalvanex.sprites.movers.DropLetterToRandomiserMover;
import core.dalvanex.sprites.movers.ScoreBalloonMover;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SpriteMotionTest {
	DSprite sprite = new DSprite(100, 500, 48, 48);

	@Test
	public void aLetterFallsToTheRandomiserAndThenWaitsToDropToTheField() {
		PlayGameScreen.stateOfLetters = PlayGameScreen.DropState.DroppingToRandomizer;
		DropLetterToRandomiserMover.thresholdY = 400;
		sprite.moverIF = DropLetterToRandomiserMover.getInstance();
		// A whole second takes y from 500 to 450, still above the threshold of 400, so the mover
		// stays.
		sprite.moverIF.move(sprite, 1);
		assertEquals(450, sprite.position.y, 0.001);
		assertSame(DropLetterToRandomiserMover.getInstance(), sprite.moverIF);
		assertEquals(PlayGameScreen.DropState.DroppingToRandomizer, PlayGameScreen.stateOfLetters);
		// At the same 50 per second, 1.1 s more would reach 395, past 400, so the mover clears
		// itself and moves the drop state on.
		sprite.moverIF.move(sprite, 1.1f);
		assertNull(sprite.moverIF);
		assertEquals(PlayGameScreen.DropState.WaitingToDropToField, PlayGameScreen.stateOfLetters);
	}

	@Test
	public void aPointsBalloonWhollyOnTheScreenKeepsItsCourse() {
		// Seeded so that any random choice the mover makes repeats.
		PlayGameScreen.rnd = new Random(1);
		sprite.position.set(300, 600);
		sprite.velocity.set(50, 200);
		// x moves by 50 times 0.1, which is 5, to reach 305.
		ScoreBalloonMover.getInstance().move(sprite, 0.1f);
		assertEquals(50, sprite.velocity.x, 0);
		assertEquals(305, sprite.position.x, 0.001);
	}

	@Test
	public void runAndDieStepsThroughTheFramesThenHidesTheSprite() {
		// Building a Device loads Assets, including starsStrip.
		new Device();
		sprite.spriteStrip = Assets.starsStrip;
		sprite.visible = true;
		sprite.animationRate = 0.1f;
		for (int frame = 1; frame < Assets.starsStrip.frames.length; frame++) {
			// Each 0.11 s exceeds the 0.1 s rate, so each call advances exactly one frame.
			RunAndDieAnimator.getInstance().animate(sprite, 0.11f);
			assertEquals(frame, sprite.currentFrame);
			assertTrue(sprite.visible);
		}
		// On the last frame 0.05 s is not enough; adding 0.06 s makes 0.11, past the rate, and the
		// sprite is hidden instead of advancing.
		RunAndDieAnimator.getInstance().animate(sprite, 0.05f);
		assertTrue(sprite.visible);
		RunAndDieAnimator.getInstance().animate(sprite, 0.06f);
		assertFalse(sprite.visible);
	}
}
