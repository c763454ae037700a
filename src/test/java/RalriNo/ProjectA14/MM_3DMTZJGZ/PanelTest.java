/*
 * Opens each panel of floor 0's screen after the tutorial with taps, and checks what its buttons
 * change in the hero, the map or the view. The tests share the tutorial start from
 * TutorialTest.afterTutorial and the pad steps from walk. The bag, manual and teleport panels
 * close with a tap at (295, 65). A pickup step leaves the hero in place, so the next item along a
 * row takes a second step into the emptied cell.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import static RalriNo.ProjectA14.MM_3DMTZJGZ.TutorialTest.walk;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The panels on floor 0 after the tutorial: bag, shop, manual, teleport, save, menu, feather. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelTest {
	private Harness h;
	private GameMap map;
	private Hero hero;

	@Before
	public void afterTutorial() throws Exception {
		h = TutorialTest.afterTutorial();
		map = h.view().gameMap;
		hero = map.hero;
	}

	/** Picks up the feather (4,1) and the lucky potion (3,1). */
	private void pickFeatherAndLuckyPotion() throws Exception {
		h.placeHero(5, 1);
		// The first left step picks up the feather at (4,1). Of the next two, one enters (4,1) and
		// the other picks up the potion at (3,1).
		h.script(walk('l', 1) + "wait 20\n" + walk('l', 2) + "wait 20");
		assertEquals(1, hero.item[11].number);
		assertEquals(1, hero.item[9].number);
	}

	@Test
	public void bagUsesAndSells() throws Exception {
		// the feather (4,1), the lucky potion (3,1), the nectar (2,1) and the guard stone (1,1)
		h.placeHero(5, 1);
		// Each repeat is one pickup step and one step into the emptied cell, so four repeats make
		// eight steps and reach all four items.
		h.script((walk('l', 1) + "wait 20\n" + walk('l', 1)).repeat(4));
		h.script("tap 25 295\nwait 2");
		assertTrue(h.view().is查看背包);
		// Using the item in item[5] spends it; while it is in use, itemUseing holds 5 and dpTemp
		// holds 40.
		h.script("tap 255 126");
		assertEquals(0, hero.item[5].number);
		assertEquals(5, hero.itemUseing);
		assertEquals(40, hero.dpTemp);
		// another state item is refused while the guard stone is in use
		h.script("tap 255 201");
		assertEquals(1, hero.item[9].number);
		int gold = hero.gold;
		// Selling asks first. 115 177 confirms, and the gold rises by the item's bag price.
		h.script("tap 193 126");
		assertTrue(h.view().isSellSure);
		h.script("tap 115 177");
		assertEquals(0, hero.item[7].number);
		assertEquals(gold + ConstantManger.BAG_PRICE_ITEM[7], hero.gold);
		h.script("tap 295 65");
		assertFalse(h.view().is查看背包);
	}

	@Test
	public void shopTabsBuyAndRefuseWhenShort() throws Exception {
		h.script("tap 25 245\nwait 2");
		assertTrue(h.view().isShopView);
		h.script("tap 126 63");
		assertEquals(1, h.view().shopOptionIndex);
		int ap = hero.ap;
		// With too little to pay, the buy leaves ap as it was and the shop falls back to tab 0.
		h.script("tap 272 143");
		assertEquals(ap, hero.ap);
		assertEquals(0, h.view().shopOptionIndex);
		hero.exp = 100;
		hero.gold = 500;
		// Tab 1 again, after setting exp and gold: the purchase adds 5 ap and takes its price from
		// exp, not gold.
		h.script("tap 126 63\ntap 272 143");
		assertEquals(ap + 5, hero.ap);
		assertEquals(100 - ConstantManger.SHOP_PRICE_ITEM[9], hero.exp);
		// The skill tab's purchase is paid in gold.
		h.script("tap 198 63\ntap 272 218");
		assertEquals(ConstantManger.SKILL_HAPPEN[1], h.view().技能出发几率[1]);
		assertEquals(500 - ConstantManger.PRICE_SKILL_GOLD[1], hero.gold);
		h.script("tap 270 63\ntap 272 143");
		assertEquals(1, hero.item[0].number);
		h.script("tap 305 15");
		assertFalse(h.view().isShopView);
	}

	@Test
	public void theManualListsTheFloorsEnemies() throws Exception {
		h.script("tap 89 455\nwait 2");
		assertTrue(h.view().isEnemyView);
		// Floor 0 lists five enemy types, each with its forecast hp loss.
		assertEquals(5, map.vecEnemyType.size());
		EnemyType first = (EnemyType) map.vecEnemyType.elementAt(0);
		assertTrue(first.lostHp > 0);
		h.script("tap 295 65");
		assertFalse(h.view().isEnemyView);
	}

	@Test
	public void teleportShowsLockedFloorsThatDoNothing() throws Exception {
		h.script("tap 121 455\nwait 2");
		assertTrue(h.view().isFloorView);
		// A locked floor: the tap keeps the hero on floor 0.
		h.script("tap 110 135");
		assertEquals(0, map.mapIndex);
		h.script("tap 295 65");
		assertFalse(h.view().isFloorView);
	}

	@Test
	public void savedGameContinuesFromTheCover() throws Exception {
		// Takes the key at (0,5), opens the door at (10,3) and steps through, so the save holds a
		// changed map and position.
		h.placeHero(0, 6);
		h.script(walk('u', 1) + "wait 20");
		h.placeHero(10, 4);
		h.script(walk('u', 1) + "wait 40" + "\n" + walk('u', 1));
		int hp = hero.hp, gold = hero.gold;
		h.script("tap 48 455\nwait 2");
		assertTrue(h.view().sprxSaveSucess.getVisible());
		h.frames(40);
		// Once the save notice is done, the back key (code 4) opens the menu. Its button at 160
		// 105 returns to the cover, and 160 270 there continues the saved game.
		h.key(4);
		assertTrue(h.view().isMenu);
		h.script("tap 160 105\nwait 40");
		assertEquals(Game.STATE_COVER, Game.state);
		h.script("tap 160 270\nwait 150");
		assertEquals(Game.STATE_STANDARD, Game.state);
		GameMap loaded = h.view().gameMap;
		assertEquals(0, loaded.mapIndex);
		assertEquals(10 * 60, loaded.hero.heroX);
		assertEquals(3 * 60, loaded.hero.heroY);
		assertEquals(0, loaded.mapData[0].data[10][3]);
		assertEquals(0, loaded.mapData[0].data[0][5]);
		assertEquals(hp, loaded.hero.hp);
		assertEquals(gold, loaded.hero.gold);
		// A loaded game does not restart the tutorial.
		assertEquals(-1, h.view().teachIndex);
	}

	@Test
	public void menuButtonsWork() throws Exception {
		h.script("tap 291 85\nwait 2");
		assertTrue(h.view().isMenu);
		assertTrue(h.playing());
		// 131 195 toggles music: off stops playback, and a second tap starts it again.
		h.script("tap 131 195");
		assertFalse(h.game().mo.isMusicOn);
		assertFalse(h.playing());
		h.script("tap 131 195");
		assertTrue(h.playing());
		h.script("tap 197 195");
		assertFalse(h.game().mo.isSoundOn);
		h.script("tap 160 150");
		assertTrue(h.view().isHelp);
		// The back key leaves help, and 223 67 closes the menu.
		h.key(4);
		h.script("tap 223 67");
		assertFalse(h.view().isMenu);
	}

	@Test
	public void theFeatherCarriesTheHeroToATappedFreeCell() throws Exception {
		pickFeatherAndLuckyPotion();
		h.script("tap 25 295\nwait 2\ntap 160 100\ntap 255 201");
		assertTrue(map.isUse神之羽);
		h.placeHero(3, 1);
		// The tile under screen point (250, 250) is the point plus the map offset, divided by 60;
		// for example, a mapX of 50 gives (250 + 50) / 60 = 5.
		int tileX = (250 + map.mapX) / 60, tileY = (250 + map.mapY) / 60;
		assertEquals(0, map.mapData[0].data[tileX][tileY]);
		// a tap below the map picks no cell
		h.script("tap 160 400\nwait 60");
		assertTrue(map.isUse神之羽);
		// A tap on the map moves the hero to that free cell and ends feather mode.
		h.script("tap 250 250\nwait 60");
		assertFalse(map.isUse神之羽);
		assertEquals(tileX * 60, hero.heroX);
		assertEquals(tileY * 60, hero.heroY);
	}
}
