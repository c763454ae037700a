/*
 * Each test starts from a fresh launch and waits for the cover: the logo must still show after 74
 * frames and give way to the cover by frame 80. Taps and keys go through the Harness, and
 * assertions read flags on MyView and Game.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, the cover menu (all but new game) and pause, through the activity as a player
 * reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverTest {
	private Harness h;

	@Before
	public void toCover() throws Exception {
		h = new Harness().start();
		assertEquals(Game.STATE_LOGO, Game.state);
		h.frames(74);
		assertEquals(Game.STATE_LOGO, Game.state);
		h.frames(6);
		assertEquals(Game.STATE_COVER, Game.state);
	}

	@Test
	public void musicAndSoundToggle() {
		assertTrue(h.playing());
		// (34, 44) toggles music and stops the player; (81, 44) toggles sound. Turning music back
		// on restarts it and leaves sound off.
		h.tap(34, 44);
		assertFalse(h.game().mo.isMusicOn);
		assertFalse(h.playing());
		h.tap(81, 44);
		assertFalse(h.game().mo.isSoundOn);
		h.tap(34, 44);
		assertTrue(h.game().mo.isMusicOn);
		assertTrue(h.playing());
		assertFalse(h.game().mo.isSoundOn);
	}

	@Test
	public void helpPagesStayInRangeAndClose() {
		h.tap(160, 320);
		assertTrue(h.view().isHelp);
		assertEquals(6, h.game().strText.length);
		// Previous on page 0 stays at 0, and seven nexts stop at page 5, so both ends are clamped.
		h.tap(100, 380);
		assertEquals(0, h.game().textPageIndex);
		for (int i = 0; i < 7; i++) {
			h.tap(240, 380);
		}
		assertEquals(5, h.game().textPageIndex);
		h.tap(100, 380);
		assertEquals(4, h.game().textPageIndex);
		h.tap(270, 75);
		assertFalse(h.view().isHelp);
	}

	@Test
	public void aboutOpensAndCloses() {
		h.tap(160, 370);
		assertTrue(h.view().isAbout);
		// A tap where new game sits doesn't leave the cover while about is open.
		h.tap(160, 220);
		assertEquals(Game.STATE_COVER, Game.state);
		h.tap(270, 75);
		assertFalse(h.view().isAbout);
	}

	@Test
	public void continueWithoutSaveShowsNoticeFor50Frames() {
		h.tap(160, 270);
		assertEquals(Game.STATE_COVER, Game.state);
		assertTrue(h.view().noSaveCount > 0);
		h.frames(50);
		assertEquals(0, h.view().noSaveCount);
	}

	@Test
	public void newGameWithSaveAsksAndCancelStays() {
		SharedPreferences sp = h.game().sp;
		sp.edit().putBoolean("isSaveData", true).commit();
		// Writing isSaveData and reloading makes the game see a save without playing one.
		h.game().loadData(Game.RMS_DATA_ALWAYS);
		h.tap(160, 220);
		assertTrue(h.view().isClearSure);
		// (210, 267) answers no: the prompt closes and the save flag stays.
		h.tap(210, 267);
		assertFalse(h.view().isClearSure);
		assertTrue(sp.getBoolean("isSaveData", false));
		assertEquals(Game.STATE_COVER, Game.state);
	}

	@Test
	public void exitAsksThenEndsTheActivityAndALaunchStartsOver() throws Exception {
		h.tap(160, 420);
		h.dialog(false);
		assertFalse(h.activity.isFinishing());
		h.tap(160, 420);
		h.dialog(true);
		assertTrue(h.activity.isFinishing());
		// The relaunch in the same process must start at the logo again, which covers onCreate's
		// reset of static state.
		h.launch();
		assertEquals(Game.STATE_LOGO, Game.state);
		h.frames(80);
		assertEquals(Game.STATE_COVER, Game.state);
	}

	@Test
	public void backKeyClosesPanelThenExits() {
		h.tap(160, 320);
		// Key code 4 is KEYCODE_BACK: the first press closes help, and the second finishes the
		// activity.
		h.key(4);
		assertFalse(h.view().isHelp);
		assertFalse(h.activity.isFinishing());
		h.key(4);
		assertTrue(h.activity.isFinishing());
	}

	@Test
	public void pauseHoldsTheGameUntilATap() {
		h.controller.pause();
		assertTrue(h.view().isPause);
		// The first tap only resumes; the same tap again opens help.
		h.tap(160, 320);
		assertFalse(h.view().isPause);
		assertFalse(h.view().isHelp);
		h.tap(160, 320);
		assertTrue(h.view().isHelp);
	}
}
