/*
 * Relies on the Device field: building it launches MainActivity under Robolectric, which must have
 * set Assets.specialOps before the test asks it for files that do not exist.
 */
package com.dalvanex.spelly.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvanex.spelly.Assets;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidSpecialOpsImplementationTest {
	Device device = new Device();

	@Test
	public void aMissingObjectIsNullAndAMissingTextFileIsEmpty() {
		assertNull(Assets.specialOps.loadObject("nothing.bin"));
		assertEquals("", Assets.specialOps.readTextFile("data/nothing.txt"));
	}
}
