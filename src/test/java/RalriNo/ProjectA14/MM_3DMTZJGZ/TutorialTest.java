package RalriNo.ProjectA14.MM_3DMTZJGZ;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The tutorial on floors 20 and 0, then the equipment tutorial on floor 1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
	private Harness h;

	/** One tile on a direction pad: up, down, left or right. */
	static String walk(char pad, int tiles) {
		int x = pad == 'u' || pad == 'd' ? 240 : pad == 'l' ? 195 : 290;
		int y = pad == 'u' ? 350 : pad == 'd' ? 450 : pad == 'l' ? 415 : 400;
		String step = "press " + x + " " + y + "\nwait 2\nrelease " + x + " " + y + "\nwait 6\n";
		return step.repeat(tiles);
	}

	/** Taps on the dialog. */
	static String next(int taps) {
		return "tap 160 290\n".repeat(taps);
	}

	/** From the cover through the whole tutorial to floor 0. */
	static void tutorial(Harness h) throws Exception {
		h.script("tap 160 220\nwait 200");
		assertEquals(0, h.view().teachIndex);
		h.script(next(4));
		assertEquals(3, h.view().teachIndex);
		h.script(walk('u', 1) + "wait 6");
		assertEquals(1, h.view().gameMap.hero.item[4].number);
		h.script(next(1) + "tap 25 295\nwait 3\ntap 250 126\nwait 3");
		assertEquals(6, h.view().teachIndex);
		assertTrue(h.view().gameMap.hero.apTemp > 0);
		h.script(next(3) + "tap 25 245\nwait 3\ntap 272 173\nwait 3");
		assertEquals(0, h.view().gameMap.hero.gold);
		h.script("tap 250 126\nwait 3");
		assertEquals(1500, h.view().gameMap.hero.hp);
		h.script(next(3) + walk('u', 2) + "wait 30");
		assertTrue(h.view().gameMap.isFight);
		h.script(next(4) + "wait 30\n" + next(4) + "tap 260 250\nwait 80");
		assertFalse(h.view().gameMap.isFight);
		assertEquals(14, h.view().teachIndex);
		h.script(next(3) + walk('u', 1) + "wait 10" + "\n" + walk('u', 1) + "wait 20");
		assertEquals(1, h.view().gameMap.hero.item[6].number);
		h.script("tap 25 295\nwait 3\ntap 250 126\nwait 3\n" + next(3) + walk('u', 1) + "wait 10\n" + walk('u', 1)
				+ "wait 20\n" + walk('u', 1) + "wait 10\n" + walk('u', 1) + "wait 30");
		assertEquals(20, h.view().teachIndex);
		h.script(walk('u', 2) + "wait 10");
		assertEquals(0, h.view().gameMap.mapIndex);
		assertEquals(21, h.view().teachIndex);
		h.script(next(6));
	}

	/** From the start of floor 0: the three keys, along row 6 and up through the three doors. */
	static void climbToFloor1(Harness h) throws Exception {
		h.script(walk('u', 1) + "wait 20\n" + walk('r', 1) + walk('u', 1) + "wait 20\n" + walk('r', 1) + walk('u', 1)
				+ "wait 20\n" + walk('r', 8) + walk('u', 3) + "wait 30\n" + walk('u', 2) + "wait 30\n" + walk('u', 2)
				+ "wait 30\n" + walk('u', 2) + "wait 10");
		assertEquals(1, h.view().gameMap.mapIndex);
	}

	/** A new game from the cover, with the tutorial played to its end on floor 0. */
	static Harness afterTutorial() throws Exception {
		Harness h = new Harness().start();
		h.frames(80);
		tutorial(h);
		return h;
	}

	@Before
	public void toCover() throws Exception {
		h = new Harness().start();
		h.frames(80);
	}

	@Test
	public void tutorialRunsToItsEnd() throws Exception {
		tutorial(h);
		assertEquals(-1, h.view().teachIndex);
		assertFalse(h.game().isTeach);
		assertEquals(0, h.view().gameMap.hero.heroX);
		assertEquals(6 * 60, h.view().gameMap.hero.heroY);
	}

	@Test
	public void equipmentTutorialEndsInTheUnlockPrompt() throws Exception {
		tutorial(h);
		climbToFloor1(h);
		assertEquals(26, h.view().teachIndex);
		h.frames(20);
		assertEquals(27, h.view().teachIndex);
		assertEquals(-10, h.view().gameMap.mapX);
		h.script(next(1));
		assertEquals(-1, h.view().teachIndex);
		assertFalse(h.game().isTeachEquipment);
		assertTrue(h.view().isTishiPayGame);
		// a tap orders the unlock, billing answers unpaid, and the cover returns
		h.script("tap 160 240\nwait 40");
		assertFalse(h.game().isBuyGameOn);
		assertEquals(Game.STATE_COVER, Game.state);
	}
}
