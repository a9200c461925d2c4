/*
 * Lays out both kinds of menu with the real button images and probes points against them, checking
 * that hidden items take no space yet keep their ordinals.
 */
package com.dalvanex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvanex.spelly.Assets;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menus' layout on the 480x800 screen, with the game's own images. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	Device device = new Device();

	@Test
	public void bitmapMenuLeavesHiddenItemsOutAndAnswersTheirOrdinals() {
		BitmapMenu menu = new BitmapMenu();
		menu.addRegion(Assets.playButton);
		menu.addRegion(Assets.testsButton);
		menu.addRegion(Assets.highscoresButton);
		menu.setVisibility(1, false);
		menu.rePosition(0);
		// Only the two visible buttons count, each 66 pixels high here.
		assertEquals(2 * 66, menu.menuHeight);
		// y 340 lands on the third button and y 410 on the first, so the highscores button answers
		// 2 although it is only the second one shown. The points y 300 and x 50 miss every button.
		assertEquals(2, menu.getRegionContaining(200, 340));
		assertEquals(0, menu.getRegionContaining(200, 410));
		assertEquals(-1, menu.getRegionContaining(200, 300));
		assertEquals(-1, menu.getRegionContaining(50, 340));
	}

	@Test
	public void layoutMenuCountsHiddenItemsInItsColumns() {
		LayoutBitmapMenu menu = new LayoutBitmapMenu();
		menu.addRow();
		menu.addRegion(Assets.soundOnBmp);
		menu.addRegion(Assets.soundOffBmp);
		menu.addRow();
		menu.addRegion(Assets.backButton);
		menu.setVisibility(0, 0, false);
		menu.rePosition(0);
		// The hidden sound-on item still holds column 0, so sound off answers column 1.
		LayoutBitmapMenu.ClickedItem soundOff = menu.getRegionContaining(210, 410);
		assertEquals(0, soundOff.row);
		assertEquals(1, soundOff.col);
		LayoutBitmapMenu.ClickedItem back = menu.getRegionContaining(200, 330);
		assertEquals(1, back.row);
		assertEquals(0, back.col);
		assertNull(menu.getRegionContaining(10, 10));
	}
}
