/*
 * Each test starts from the state TutorialTest.afterTutorial leaves and drives the activity
 * through the Harness: death and the buy-life prompt, the six pay offers, the unlock prompt, paid
 * grants, the ending and Countly records. Grants are checked on the hero's fields.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import static RalriNo.ProjectA14.MM_3DMTZJGZ.TutorialTest.walk;
import static org.junit.Assert.*;

import android.content.Context;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Death, the unlock, the pay offers and analytics. The billing stand-in answers every order
 * unpaid; a paid answer is simulated here alone, by calling IAPListener as the billing SDK would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillingTest {
	private Harness h;
	private GameMap map;
	private Hero hero;

	@Before
	public void afterTutorial() throws Exception {
		h = TutorialTest.afterTutorial();
		map = h.view().gameMap;
		hero = map.hero;
	}

	private int orders() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IAPListener")) {
			// Each IAPListener log line starting with billing finish counts as one answered order;
			// tests compare the count before and after an action.
			n += item.msg.startsWith("billing finish") ? 1 : 0;
		}
		return n;
	}

	private void paid(byte payType) {
		// payType is set first, so that this answer applies to the offer the grant assertions
		// expect.
		h.game().payType = payType;
		new IAPListener(h.activity, new IAPHandler()).onBillingFinish(102, null);
	}

	/** Takes the costly fight at (6,5) and waits until the hero has fallen. */
	private void dieInAFight() throws Exception {
		h.placeHero(6, 4);
		h.script(walk('d', 1) + "tap 115 177");
		assertTrue(map.isFight);
		// Polls up to 3000 frames, so a fight that never ends fails the assertion below instead of
		// hanging.
		for (int i = 0; i < 3000 && !h.view().isTishiBuyLife; i++) {
			h.frames(1);
		}
		assertTrue(h.view().isTishiBuyLife);
		assertEquals(0, hero.hp);
	}

	@Test
	public void deathAsksToBuyLifeAndUnpaidEndsOnTheCover() throws Exception {
		dieInAFight();
		int orders = orders();
		// The tap at (115, 187) places exactly one order. Its unpaid answer shows the failure
		// sprite and music, and 60 more frames return to the cover.
		h.script("tap 115 187\nwait 2");
		assertEquals(orders + 1, orders());
		assertTrue(h.view().sprxFightFail.getVisible());
		assertEquals(MyOption.VOICE_MUSIC_FAIL, h.game().mo.musicType);
		h.frames(60);
		assertEquals(Game.STATE_COVER, Game.state);
	}

	@Test
	public void cancellingBuyLifeFailsWithoutAnOrder() throws Exception {
		dieInAFight();
		int orders = orders();
		// The tap at (205, 187) places no order and still reaches the cover.
		h.script("tap 205 187\nwait 60");
		assertEquals(orders, orders());
		assertEquals(Game.STATE_COVER, Game.state);
	}

	@Test
	public void eachPayOfferOrdersAndUnpaidGrantsNothing() throws Exception {
		int gold = hero.gold, exp = hero.exp, orders = orders();
		h.script("tap 25 245\nwait 2");
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 3; col++) {
				// Offers sit 80 apart across and 100 down: column 2, row 1 is tapped at (240,
				// 268). The unpaid answer arrives within the tap's frames, so payType is back to
				// PAY_NULL before the next offer.
				h.script("tap " + (80 + col * 80) + " " + (168 + row * 100));
				assertEquals(Game.PAY_NULL, h.game().payType);
			}
		}
		assertEquals(orders + 6, orders());
		assertEquals(gold, hero.gold);
		assertEquals(exp, hero.exp);
	}

	@Test
	public void theUnlockPromptReturnsWhenASaveFromBeforeIsContinued() throws Exception {
		h.script("tap 48 455\nwait 40");
		TutorialTest.climbToFloor1(h);
		h.script("wait 20\ntap 160 290\ntap 160 240\nwait 40");
		assertEquals(Game.STATE_COVER, Game.state);
		// Continuing loads the save from before the unlock, so the second climb must raise the
		// prompt again.
		h.script("tap 160 270\nwait 150");
		assertEquals(Game.STATE_STANDARD, Game.state);
		TutorialTest.climbToFloor1(h);
		h.script("wait 20\ntap 160 290");
		assertTrue(h.view().isTishiPayGame);
	}

	@Test
	public void paidUnlockGrantsAndIsSaved() throws Exception {
		int gold = hero.gold, exp = hero.exp;
		paid(Game.PAY_GAME);
		assertTrue(h.game().isBuyGameOn);
		assertTrue(h.game().sp.getBoolean("isBuyGameOn", false));
		assertEquals(gold + 2000, hero.gold);
		assertEquals(exp + 200, hero.exp);
		for (int i = 0; i < 3; i++) {
			assertEquals(3, hero.item[i].number);
		}
		assertTrue(countlyStore().contains("成功激活游戏"));
	}

	@Test
	public void afterThePaidUnlockTheTeleportMovesBetweenVisitedFloors() throws Exception {
		paid(Game.PAY_GAME);
		h.frames(40);
		TutorialTest.climbToFloor1(h);
		h.script("wait 20\ntap 160 290");
		assertFalse(h.view().isTishiPayGame);
		h.script("tap 121 455\nwait 2\ntap 60 90");
		assertEquals(0, map.mapIndex);
		assertFalse(h.view().isFloorView);
	}

	@Test
	public void paidOffersGrantGoldOrExp() {
		int gold = hero.gold, exp = hero.exp;
		paid(Game.PAY_BUY_8KG);
		assertEquals(gold + 8000, hero.gold);
		paid(Game.PAY_BUY_3BH);
		assertEquals(exp + 300, hero.exp);
		paid(Game.PAY_BUY_1KG);
		// Grants add up: 8000 plus 1000 makes gold 9000 above the start, so the 3BH offer added no
		// gold.
		assertEquals(gold + 9000, hero.gold);
	}

	@Test
	public void paidLifeRevivesInAFightAndOutOfOne() throws Exception {
		int hp = hero.hp;
		dieInAFight();
		paid(Game.PAY_BUY_LIFE);
		assertFalse(map.isFight);
		// In a fight, the revive ends it and restores the hp read before dying; out of a fight, hp
		// is set to zhongduHp, here 321.
		assertEquals(hp, hero.hp);
		h.game().zhongduHp = 321;
		hero.hp = 0;
		paid(Game.PAY_BUY_LIFE);
		assertEquals(321, hero.hp);
	}

	@Test
	public void afterThePaidUnlockBeatingTheLastEnemyPlaysTheEnding() throws Exception {
		paid(Game.PAY_GAME);
		h.frames(40);
		// the hero as it would reach floor 19
		hero.ap = 5000;
		hero.dp = 5000;
		map.mapIndex = 19;
		map.mapCreate();
		h.placeHero(5, 6);
		h.script(walk('u', 1) + "wait 5");
		assertTrue(map.isFight);
		for (int i = 0; i < 2000 && !h.view().isEndCG; i++) {
			h.frames(1);
		}
		assertTrue(h.view().isEndCG);
		h.frames(240);
		assertEquals(Game.STATE_COVER, Game.state);
	}

	/** What Countly holds to send, its events and its queued requests, decoded. */
	private String countlyStore() throws Exception {
		Context context = h.activity;
		// URL-decoded so that event texts, including non-ASCII ones, can be found with contains.
		return URLDecoder.decode(context.getSharedPreferences("COUNTLY_STORE", 0).getAll().toString(), "UTF-8");
	}

	@Test
	public void floorsPassedAreRecorded() throws Exception {
		TutorialTest.climbToFloor1(h);
		assertTrue(countlyStore().contains("通过楼层数:01"));
	}
}
