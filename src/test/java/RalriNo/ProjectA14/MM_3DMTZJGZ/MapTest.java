/*
 * Drives a game that has finished its tutorial on floor 0 with scripted touches and checks how the
 * map responds: walking, dragging the view, pickups, doors, fights, the skill tile and the
 * manual's hp forecasts. Each test starts from a fresh run of TutorialTest.afterTutorial. It puts
 * the hero on a tile with placeHero, sends pad presses built by walk, then reads hero and map
 * fields. Hero positions are in pixels of 60 per tile, and map cells are indexed data[x][y].
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import static RalriNo.ProjectA14.MM_3DMTZJGZ.TutorialTest.walk;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Walking, pickups, fights and the skill tile on floor 0 after the tutorial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
	private Harness h;
	private GameMap map;
	private Hero hero;

	@Before
	public void afterTutorial() throws Exception {
		h = TutorialTest.afterTutorial();
		map = h.view().gameMap;
		hero = map.hero;
	}

	/** Waits until the fight on screen is over. */
	private void fightToTheEnd() {
		// Stops after at most 2000 frames, so a fight that never ends fails the assertion below
		// instead of hanging the test.
		for (int i = 0; i < 2000 && map.isFight; i++) {
			h.frames(1);
		}
		assertFalse(map.isFight);
		// The 30 further frames give the game time after the fight ends, before the caller reads
		// hp, gold or the map.
		h.frames(30);
	}

	@Test
	public void padsWalkAndWallsStop() throws Exception {
		h.placeHero(0, 4);
		// A wall lies above (0,4), so the press leaves heroY at 4 * 60.
		h.script(walk('u', 1));
		assertEquals(4 * 60, hero.heroY);
		h.placeHero(3, 8);
		// Right, down, two left and up take (3,8) through (4,8), (4,9), (2,9) and back to (2,8),
		// so every one of these steps must succeed.
		h.script(walk('r', 1) + walk('d', 1) + walk('l', 2) + walk('u', 1));
		assertEquals(2 * 60, hero.heroX);
		assertEquals(8 * 60, hero.heroY);
	}

	@Test
	public void dragLooksAroundAndTheReturnBoxPutsTheMapBack() throws Exception {
		int mapX = map.mapX, mapY = map.mapY;
		// The finger moves by -60 and -50, and the map offset moves the other way, by +60 and +50.
		h.script("press 160 200\nmove 100 150\nrelease 100 150\nwait 1");
		assertTrue(MyView.是否屏幕移动了);
		assertEquals(mapX + 60, map.mapX);
		assertEquals(mapY + 50, map.mapY);
		// Tapping the return box undoes the drag and restores both offsets.
		h.script("tap 285 295");
		assertFalse(MyView.是否屏幕移动了);
		assertEquals(mapX, map.mapX);
		assertEquals(mapY, map.mapY);
	}

	@Test
	public void keysItemsChestAndEquipmentArePickedUp() throws Exception {
		// One step up from the start cell (0,6) picks up the key counted in item[0].
		h.script(walk('u', 1) + "wait 20");
		assertEquals(1, hero.item[0].number);
		h.placeHero(5, 1);
		// Stepping onto an item picks it up without moving the hero. So from (5,1) this left step
		// takes the feather at (4,1), and the right step that follows reaches the equipment at
		// (6,1).
		h.script(walk('l', 1) + "wait 20");
		assertEquals(1, hero.item[11].number);
		int ap = hero.ap;
		h.script(walk('r', 1) + "wait 50");
		assertEquals(ap + ConstantManger.EQUIPMENT_AP[0], hero.ap);
		int gold = hero.gold;
		h.placeHero(5, 2);
		h.script(walk('l', 1) + "wait 20");
		assertEquals(gold + 100, hero.gold);
		// The chest's cell (4,2) is emptied once it has paid its gold.
		assertEquals(0, map.mapData[0].data[4][2]);
	}

	@Test
	public void doorOpensWithItsKeyAndWithoutOneTheNoticeShows() throws Exception {
		h.placeHero(10, 4);
		h.script(walk('u', 1));
		// Without a key, the door at (10,3) stays shut and keeps its cell value 7.
		assertTrue(map.intNoKeyEffect > 0);
		assertEquals(7, map.mapData[0].data[10][3]);
		h.placeHero(0, 6);
		// Fetches the key from (0,5), so the second try at the door can spend it.
		h.script(walk('u', 1) + "wait 20");
		h.placeHero(10, 4);
		h.script(walk('u', 1) + "wait 40");
		assertEquals(0, hero.item[0].number);
		assertEquals(0, map.mapData[0].data[10][3]);
		// Opening the door left the hero at (10,4); this step enters the freed cell.
		h.script(walk('u', 1));
		assertEquals(3 * 60, hero.heroY);
	}

	@Test
	public void aBeatableEnemyIsFoughtToVictory() throws Exception {
		int gold = hero.gold, exp = hero.exp, hp = hero.hp;
		h.placeHero(5, 2);
		h.script(walk('r', 1) + "wait 5");
		assertTrue(map.isFight);
		fightToTheEnd();
		// The enemy at (6,2) has code 30, and its rewards are read from index 0 of the enemy
		// tables, the code minus 30.
		assertEquals(gold + ConstantManger.ENEMY_GOLD[0], hero.gold);
		assertEquals(exp + ConstantManger.ENEMY_EXP[0], hero.exp);
		assertTrue(hero.hp < hp);
		assertEquals(0, map.mapData[0].data[6][2]);
	}

	@Test
	public void theSkipButtonSettlesTheFightAtOnce() throws Exception {
		h.placeHero(5, 2);
		// After 45 frames of fighting, the tap at 260 250 is the skip button. It sets 怪物属性[0] to 0
		// at once, and the fight ends within the next 60 frames.
		h.script(walk('r', 1) + "wait 45\ntap 260 250");
		assertEquals(0, h.view().怪物属性[0]);
		h.frames(60);
		assertFalse(map.isFight);
		assertEquals(0, map.mapData[0].data[6][2]);
	}

	@Test
	public void tooStrongShowsDangerAndCostlyAsksFirst() throws Exception {
		h.placeHero(8, 4);
		// The enemy at (8,5) is too strong: the step only raises dangerousCount and starts no
		// fight.
		h.script(walk('d', 1));
		assertTrue(map.dangerousCount > 0);
		assertFalse(map.isFight);
		h.placeHero(6, 4);
		// The enemy at (6,5) costs enough hp that the game asks first, through isFightSure.
		h.script(walk('d', 1));
		assertTrue(map.isFightSure);
		assertFalse(map.isFight);
		// 205 177 answers no: the prompt closes and no fight starts.
		h.script("tap 205 177");
		assertFalse(map.isFightSure);
		assertFalse(map.isFight);
		// Stepping again brings the prompt back, and 115 177 answers yes.
		h.script(walk('d', 1) + "tap 115 177");
		assertTrue(map.isFight);
	}

	@Test
	public void thePoisonerPoisonsAndEachTileCostsOneHp() throws Exception {
		h.placeHero(5, 1);
		// The equipment at (6,1) is taken first, as in every fight with the enemy at (8,2) in this
		// class.
		h.script(walk('r', 1) + "wait 50");
		h.placeHero(7, 2);
		h.script(walk('r', 1) + "wait 5");
		assertTrue(map.isFight);
		assertTrue(map.is中毒);
		fightToTheEnd();
		int hp = hero.hp;
		// After the fight the hero is still at (7,2). A step right into the freed cell and a step
		// back cost 1 hp each, 2 in all.
		h.script(walk('r', 1) + walk('l', 1));
		assertEquals(hp - 2, hero.hp);
	}

	@Test
	public void theSkillTileTeachesASkillForExp() throws Exception {
		h.placeHero(7, 1);
		h.script(walk('r', 1));
		assertTrue(map.isStudySkill);
		// the shop's tabs and close box are not the study's
		h.script("tap 40 70\ntap 305 10");
		assertTrue(map.isStudySkill);
		// The study view shows tab 2, and the shop taps above leave it there.
		assertEquals(2, h.view().shopOptionIndex);
		// the rows drag up until the fifth shows
		h.script("press 160 280\nmove 160 250\nmove 160 150\nmove 160 90\nrelease 160 90\nwait 2");
		// One exp short of the fifth skill's price, the buy tap changes nothing.
		hero.exp = ConstantManger.PRICE_SKILL_EXP[4] - 1;
		h.script("tap 270 253");
		assertEquals(0, h.view().技能出发几率[4]);
		hero.exp = ConstantManger.PRICE_SKILL_EXP[4];
		h.script("tap 270 253");
		assertEquals(ConstantManger.SKILL_HAPPEN[4], h.view().技能出发几率[4]);
		assertEquals(0, hero.exp);
		// Key code 4 is Android's back key, which closes the study view.
		h.key(4);
		assertFalse(map.isStudySkill);
	}

	/**
	 * Scans map.vecEnemyType for the enemy code and returns that entry's forecast hp loss. The
	 * tests open the manual (tap 89 455) before calling it. A code that is not on the floor fails
	 * with an AssertionError carrying that code.
	 */
	private int predictedLoss(int enemyCode) {
		for (int i = 0; i < map.vecEnemyType.size(); i++) {
			EnemyType type = (EnemyType) map.vecEnemyType.elementAt(i);
			if (type.enemyType == enemyCode) {
				return type.lostHp;
			}
		}
		throw new AssertionError(enemyCode);
	}

	@Test
	public void fightsCostWhatTheManualPredictsFirstStrikeIncluded() throws Exception {
		h.placeHero(5, 1);
		h.script(walk('r', 1) + "wait 50\ntap 89 455\nwait 2");
		// Code 30 is fought at (6,2) and code 33 at (4,5). Code 33 strikes first, as isMeFirst
		// being false shows below, yet the hp it costs still equals its forecast of 80.
		int normal = predictedLoss(30), firstStrike = predictedLoss(33);
		assertEquals(5, normal);
		assertEquals(80, firstStrike);
		// Closes the manual before walking.
		h.script("tap 295 65");
		int hp = hero.hp;
		h.placeHero(5, 2);
		h.script(walk('r', 1) + "wait 5");
		fightToTheEnd();
		assertEquals(hp - normal, hero.hp);
		hp = hero.hp;
		h.placeHero(4, 4);
		h.script(walk('d', 1) + "wait 5");
		assertFalse(map.isMeFirst);
		fightToTheEnd();
		assertEquals(hp - firstStrike, hero.hp);
	}

	@Test
	public void blowsTheDefenceStopsCostOneHpEachAsPredicted() throws Exception {
		// Sets defence equal to enemy 34's attack, read at index 34 - 30 = 4, so that each of its
		// blows is stopped.
		hero.dp = ConstantManger.ENEMY_AP[34 - 30];
		h.placeHero(5, 1);
		h.script(walk('r', 1) + "wait 50\ntap 89 455\nwait 2");
		int enemy30 = predictedLoss(30), enemy34 = predictedLoss(34);
		h.script("tap 295 65");
		// a fight that leaves 1 hp starts without asking and costs what the manual says
		hero.hp = enemy30 + 1;
		h.placeHero(5, 2);
		h.script(walk('r', 1) + "wait 5");
		assertTrue(map.isFight);
		fightToTheEnd();
		assertEquals(1, hero.hp);
		// the skip button settles a fight for the same
		hero.hp = 1000;
		h.placeHero(7, 2);
		h.script(walk('r', 1) + "wait 45\ntap 260 250");
		h.frames(60);
		assertFalse(map.isFight);
		assertEquals(1000 - enemy34, hero.hp);
	}
}
