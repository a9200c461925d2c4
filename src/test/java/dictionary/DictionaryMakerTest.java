/*
 * Writes a small word list to data/dict2.txt under the working directory and runs DictionaryMaker
 * with System.out captured. The console is restored and the file deleted even if the run fails.
 */
package dictionary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

public class DictionaryMakerTest {
	@Test
	public void printsTheWordsOfEachFirstLetterAndLengthFromFourToTwelve() throws Exception {
		Path list = Paths.get("data", "dict2.txt");
		Files.createDirectories(list.getParent());
		Files.write(list, Arrays.asList("cat", "apple", "ant", "anteater", "bear", "abbreviation", "abbreviations"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			DictionaryMaker.main(new String[0]);
		} finally {
			System.setOut(console);
			Files.delete(list);
		}
		// cat and ant (3 letters) and abbreviations (13) fall outside 4 to 12; the a words come by
		// rising length before bear.
		assertEquals(Arrays.asList("apple", "anteater", "abbreviation", "bear"), Arrays.asList(out.toString().split("\\R")));
	}
}
