package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs _Project and reads commands from the file named by -Dplay (one a line):
 * tap X Y, press X Y, move X Y, release X Y, key CODE, wait N, shot NAME, pause, resume,
 * dialog yes|no. After each it prints one status line.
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
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				h.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "press":
				h.touch(MotionEvent.ACTION_DOWN, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "move":
				h.touch(MotionEvent.ACTION_MOVE, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "release":
				h.touch(MotionEvent.ACTION_UP, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "key":
				h.key(Integer.parseInt(w[1]));
				break;
			case "wait":
				h.frames(Integer.parseInt(w[1]));
				break;
			case "shot":
				h.shot(new File("target/shots/" + w[1] + ".png"));
				break;
			case "pause":
				h.controller.pause();
				break;
			case "resume":
				h.controller.resume();
				break;
			case "dialog":
				h.dialog(w[1].equals("yes"));
				break;
			default:
				continue;
			}
			System.out.println(line.trim() + ": " + h.status());
		}
		in.close();
	}
}
