/*
 * Stand-in for the phone, its screen and its GPU, not part of the game. It starts the real
 * MainActivity under Robolectric, gives libGDX a GL20 that draws nothing (shaders report that
 * they compiled and linked), gives MediaPlayer a media info so the music loads (an hour long:
 * Robolectric's MediaPlayer shadow slows down more with every loop it replays), opens a surface of
 * the game's size, runs frames of FRAME_MS on Robolectric's clock (libGDX's AndroidGraphics is
 * instrumented, so its frame time comes from that clock), and delivers taps and drags
 * (pixels, y down) as MotionEvents to the libGDX view.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.dalvanex.screens.Screen;
import com.dalvanex.spelly.Assets;
import com.dalvanex.spelly.Game;
import com.dalvanex.spelly.data.TestManager;
import com.dalvanex.spelly.lite.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

public class Device {
	public static final long FRAME_MS = 20;

	public final MainActivity activity;
	final AndroidGraphics graphics;
	final GL10 gl10 = idle(GL10.class);
	long downTime;

	public Device() {
		newProcess();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20(idle(GL20.class));
		graphics.onSurfaceChanged(gl10, Assets.WIDTH_SCREEN, Assets.HEIGHT_SCREEN);
	}

	/** A launch starts a new process, so the tests data singleton is read again from the files. */
	static void newProcess() {
		try {
			Field instance = TestManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A GL that does nothing but create shaders and programs and report them compiled and linked. */
	static <T> T idle(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
				((IntBuffer) args[2]).put(0, 1);
			}
			// Every glCreate call gives handle 1, so all shaders and programs share one name,
			// whereas a real driver hands out a distinct one each time.
			if (method.getName().startsWith("glCreate")) return 1;
			Class<?> returned = method.getReturnType();
			if (returned == String.class) return "";
			// Other calls return zero, false or null, or an empty string for strings, instead of
			// real GL state or errors.
			return returned.isPrimitive() && returned != void.class ? Array.get(Array.newInstance(returned, 1), 0) : null;
		}));
	}

	public Screen screen() {
		try {
			Field field = Game.class.getDeclaredField("screen");
			field.setAccessible(true);
			return (Screen) field.get(activity.getApplicationListener());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		graphics.onDrawFrame(gl10);
	}

	public void run(float seconds) {
		for (long t = 0; t < seconds * 1000; t += FRAME_MS) frame();
	}

	void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(0.06f);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.06f);
	}

	/** Taps a main menu item once clicks work there, and waits out the fade to its screen. */
	public void fromTheMainMenu(float x, float y) {
		run(1);
		tap(x, y);
		run(2);
	}

	/** Presses at the first point, moves in steps to the second, holds there and lets go. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		run(0.06f);
		for (int step = 1; step <= 10; step++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10);
			frame();
		}
		run(0.06f);
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(0.06f);
	}
}
