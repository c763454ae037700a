package RalriNo.ProjectA14.MM_3DMTZJGZ;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs _Project and reads commands from the file named by -Dplay (one a line):
 * tap X Y, press X Y, move X Y, release X Y, key CODE, wait N, shot NAME, pause, resume,
 * dialog yes|no, launch. After each it prints one status line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		Harness h = new Harness().start();
		System.out.println("start: " + h.status());
		BufferedReader in = new BufferedReader(new FileReader(System.getProperty("play")));
		for (String line; (line = in.readLine()) != null;) {
			if (h.run(line)) {
				System.out.println(line.trim() + ": " + h.status());
			}
		}
		in.close();
	}
}
