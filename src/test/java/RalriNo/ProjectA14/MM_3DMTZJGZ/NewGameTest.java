/*
 * Starts a new game from the cover and follows it through the opening CG and loading into play on
 * floor 20, both with and without an earlier save to overwrite. toCover lets 80 frames pass to
 * reach the cover. Both tests tap New Game at (160, 220) and share the checks in
 * playsCgThenLoadsFloor20.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A new game: the opening CG to its end, the loading screen, then play. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameTest {
	private Harness h;

	@Before
	public void toCover() throws Exception {
		h = new Harness().start();
		h.frames(80);
	}

	private void playsCgThenLoadsFloor20() {
		assertEquals(Game.STATE_CG, Game.state);
		int frames = 0;
		// Steps one frame at a time, at most 200, counting how long the CG lasts.
		while (Game.state == Game.STATE_CG && frames < 200) {
			h.frames(1);
			frames++;
		}
		assertEquals(Game.STATE_LOADING, Game.state);
		assertTrue("the CG plays its scenes first", frames > 60);
		h.frames(100);
		assertEquals(Game.STATE_STANDARD, Game.state);
		assertEquals(20, h.view().gameMap.mapIndex);
		assertEquals(5 * 60, h.view().gameMap.hero.heroX);
		assertEquals(10 * 60, h.view().gameMap.hero.heroY);
		assertEquals(0, h.view().teachIndex);
		assertTrue(h.view().dialogMachine.isDialogOn());
	}

	@Test
	public void newGameWithoutSaveStartsAtOnce() {
		h.tap(160, 220);
		assertFalse(h.view().isClearSure);
		h.frames(20);
		playsCgThenLoadsFloor20();
	}

	@Test
	public void newGameOverSaveAsksThenClearsIt() {
		h.game().isSaveData = true;
		// Writes a save, so the cover finds one and asks before clearing it.
		h.game().saveData(Game.RMS_DATA_ALWAYS);
		h.tap(160, 220);
		assertTrue(h.view().isClearSure);
		assertEquals(Game.STATE_COVER, Game.state);
		h.tap(110, 267);
		// The flag is read with a default of true, so only a stored false passes.
		assertFalse(h.game().sp.getBoolean("isSaveData", true));
		h.frames(20);
		playsCgThenLoadsFloor20();
	}
}
