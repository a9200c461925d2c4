package com.dalvanex.spelly.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidSpecialOpsImplementationTest {
	AndroidSpecialOpsImplementation ops = new AndroidSpecialOpsImplementation(Robolectric.buildActivity(Activity.class).setup().get());

	@Test
	public void aMissingObjectIsNullAndAMissingTextFileIsEmpty() {
		assertNull(ops.loadObject("nothing.bin"));
		assertEquals("", ops.readTextFile("data/nothing.txt"));
	}
}
