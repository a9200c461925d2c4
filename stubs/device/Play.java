/*
 * The start command's runner, part of the device stand-in: launches the game on Device, plays the
 * script named by -Dscript (lines "tap x y", "drag x1 y1 x2 y2", "wait seconds", "#" comments;
 * pixels, y down) and prints the current screen after each step.
 */
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Device device = new Device();
		device.run(0.1f);
		System.out.println("launched: " + device.screen().getClass().getSimpleName());
		String script = System.getProperty("script", "");
		List<String> lines = script.isEmpty() ? Collections.emptyList() : Files.readAllLines(Paths.get(script));
		for (String line : lines) {
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#")) continue;
			switch (word[0]) {
				case "tap": device.tap(number(word, 1), number(word, 2)); break;
				case "drag": device.drag(number(word, 1), number(word, 2), number(word, 3), number(word, 4)); break;
				case "wait": device.run(number(word, 1)); break;
				default: throw new IllegalArgumentException("unknown step: " + line);
			}
			System.out.println(line.trim() + ": " + device.screen().getClass().getSimpleName());
		}
	}

	static float number(String[] word, int index) {
		return Float.parseFloat(word[index]);
	}
}
