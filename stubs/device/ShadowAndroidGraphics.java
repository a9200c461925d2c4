/*
 * Stand-in for the phone's GPU driver: libGDX asks EGL whether OpenGL ES 2.0 is there, and EGL
 * cannot run on the JVM, so this shadow answers yes. Registered in robolectric.properties.
 */
package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Fixed at true here, whereas libGDX's AndroidGraphics decides this from an EGL config
		// query.
		return true;
	}
}
