package RalriNo.ProjectA14.MM_3DMTZJGZ;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverTest {
	private Harness h;

	@Before
	public void start() throws Exception {
		h = new Harness().start();
	}

	@Test
	public void logoThenCover() {
		assertEquals(Game.STATE_LOGO, Game.state);
		h.frames(80);
		assertEquals(Game.STATE_COVER, Game.state);
	}
}
