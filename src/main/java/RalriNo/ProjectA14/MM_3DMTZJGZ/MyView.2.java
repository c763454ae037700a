package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.android.magicTower.cg.CG;
import com.android.magicTower.functionalClasses.Vector;
import com.android.magicTower.tools.Render;
import com.csui.CSUI;
import com.csui.CSUII;

public class MyView implements CSUII {

	/***********************************************
	 * Init
	 ***********************************************/

	private Game game;

	public GameMap gameMap;
	/** ---------CG------------ */
	public CG cg;

	/** ---------公用------------ */
	private Canvas gGame;
	private Bitmap imgLock, imgChuansongCell;
	private Bitmap imgFight_Bg, imgTitleBack, imgTitleChakan, imgTitleChuansong, imgChuansongCell2;
	private Bitmap imgSecondBack, imgAbout, imgNoSave, imgClearData;

	private Bitmap imgNumber_white, imgNumber_yellow, imgNumber_Bule, imgNumberChuansong;
	private Bitmap[] imgCloseUi;
	public CSUI[] ui_GWkuang;
	public int uiImageIndex;
	public int optionOffsetY;
	public int shopIndex;
	private int blacktime;
	public int noSaveCount; // 读档时无存档提示
	public boolean isAbout, isHelp, isClearSure;

	private Bitmap 关于图;

	/** ---------怪物------------ */
	private Bitmap imgEnemy1, imgEnemy2;

	/** ---------启动界面------------ */
	private Bitmap imgLogo, imgLogoS;

	/** ---------菜单UI界面------------ */
	private Bitmap imgPublic_close;
	public CSUI ui_Mota_MenuHome, ui_ClearData;

	/** ---------出售确认------------ */
	private Bitmap imgNumberSell, imgSellSure;
	public CSUI ui_tryAgain;// 再次确定
	public boolean isSellSure;

	/** ---------商店界面------------ */
	private Bitmap[] imgShopTitle = new Bitmap[4];
	private Bitmap imgShopOptionKuang, imgShopBgKuang, imgShopOptionTitleBg;
	private Bitmap imgShopBg, imgGold, imgExp, imgStudied;
	private Bitmap[] imgShop_daojuItem, imgShop_daojuItemWord;
	private Bitmap[] imgShop_shuxingItem, imgShop_shuxingItemWord;
	private CSUI[] ui_buydaojuCsuis, ui_buyshuxingCsuis;
	public int shopOptionIndex;

	/** ---------学习技能------------ */
	private CSUI[] ui_xuexiCsuis;
	public CSUI ui_1bH, ui_1kG, ui_3bH, ui_3kG, ui_8bH, ui_8kG;
	public int teachIndex, teachEffCount;
	/** ---------背包界面------------ */
	private Bitmap[] imgBag_item, imgBag_word;
	private Vector vecUI_DjkuangVector;
	public Bitmap imgFight_kuang;
	private Bitmap imgSelectKuang;

	public int[] 技能出发几率 = new int[5];

	private Bitmap imgTitlebag;

	private Bitmap[] imgSkill_item, imgSkill_word;

	private void drawLogo() {
		// 显示制作部分
		Render.drawFill(gGame, 0, 0, 320, 480, Color.BLACK);
		// Logo timeline by blacktime: up to 25 the small logo on white, 26 to 49 the full logo,
		// then alpha drops 10 per tick from 250 and reaches 0 at blacktime 75.
		if (blacktime <= 25) {
			Render.drawFill(gGame, 0, 0, 320, 480, Color.WHITE);
			Render.drawAlphaImage(250, gGame, imgLogoS, 160, 240, 3);
		} else if (blacktime >= 26 & blacktime < 50) {
			Render.drawAlphaImage(250, gGame, imgLogo, 160, 240, 3);

		} else {
			// 淡出
			Render.drawAlphaImage(250 - (blacktime - 50) * 10, gGame, imgLogo, 160, 240, 3);
		}
	}

	private void drawCg() {
		if (cg.paint(gGame, Render.paint)) {
			// Once cg.paint reports true, the view moves to state 7 through setStateAndFadeOn.
			setStateAndFadeOn((byte) 7);
		}

	}

	private void drawCover() {
		ui_Mota_MenuHome.paint(gGame, Render.paint);
		// A close mark over the music or sound icon shows that the option is off.
		if (!game.mo.isMusicOn)
			Render.drawImage(gGame, imgPublic_close, 34, 31, 33);
		if (!game.mo.isSoundOn)
			Render.drawImage(gGame, imgPublic_close, 81, 31, 33);
		if (isAbout) {
			Render.drawImage(gGame, imgSecondBack, 160, 240, 3);
			Render.drawImage(gGame, imgAbout, 160, 85, 3);

			// The close button sits 15 px inside the right edge of the centred panel. Example: a
			// panel 280 wide leaves a 20 px margin, so x is 285.
			Render.drawImage(gGame, imgCloseUi[uiImageIndex], 320 - 15 - (320 - imgSecondBack.getWidth()) / 2, 60,
					24);
			Render.drawImage(gGame, 关于图, 160, 100 + 关于图.getHeight() / 2, 3);

		} else if (isHelp) {
			drawHelp();
		}
		if (noSaveCount > 0) {
			Render.drawImage(gGame, imgNoSave, 160, 240, 3);
		}
		// The clear-data prompt is drawn after the about, help and no-save layers, so it sits on
		// top of them.
		if (isClearSure) {
			ui_ClearData.paint(gGame, Render.paint, 65f, 190f);

			Render.drawImage(gGame, imgClearData, 160, 225, 3);
		}

	}

	private void drawEnemyView() {
		// 背景图
		Render.drawImage(gGame, imgFight_Bg, 160, 155, 3);
		// Row i reads vecEnemyType element i, so that list needs at least as many entries as
		// ui_GWkuang. Rows are 75 px apart and shift with optionOffsetY.
		for (int i = 0; i < ui_GWkuang.length; i++) {
			ui_GWkuang[i].paint(gGame, Render.paint, 37, i * 75 + optionOffsetY);
			Render.drawImage(gGame, imgEnemy1, 135, i * 75 + 14 + optionOffsetY, 24);
			Render.drawImage(gGame, imgEnemy2, 218, i * 75 + 13 + optionOffsetY, 24);
			Render.drawImage(gGame, ((EnemyType) gameMap.vecEnemyType.elementAt(i)).imgEnemType, 70,
					i * 75 + 34 + optionOffsetY, 3);
			Render.drawImage(gGame, ((EnemyType) gameMap.vecEnemyType.elementAt(i)).imgEnemyName, 70,
					i * 75 + 14 + optionOffsetY, 3);
			if (((EnemyType) gameMap.vecEnemyType.elementAt(i)).strSkill != null) {
				Render.drawString(gGame, ((EnemyType) gameMap.vecEnemyType.elementAt(i)).strSkill, 100,
						i * 75 + 56 + optionOffsetY, Color.CYAN, 40, 14);
			}
			// 血量、攻击、防御、金币、经验、
			Render.drawImageNumber(gGame, imgNumber_white,
					ConstantManger.ENEMY_HP[(((EnemyType) gameMap.vecEnemyType.elementAt(i)).enemyType
							- ConstantManger.MAP_ENEMY[0])],
					137, i * 75 + 24 + optionOffsetY,
					imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 36);
			// Stat tables are indexed by enemyType minus MAP_ENEMY[0], so MAP_ENEMY[0] must be the
			// lowest enemy type listed. Example: enemyType MAP_ENEMY[0] + 2 reads entry 2 of every
			// table.
			Render.drawImageNumber(gGame, imgNumber_white,
					ConstantManger.ENEMY_AP[(((EnemyType) gameMap.vecEnemyType.elementAt(i)).enemyType
							- ConstantManger.MAP_ENEMY[0])],
					137, i * 75 + 37 + optionOffsetY,
					imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 36);
			Render.drawImageNumber(gGame, imgNumber_white,
					ConstantManger.ENEMY_DP[(((EnemyType) gameMap.vecEnemyType.elementAt(i)).enemyType
							- ConstantManger.MAP_ENEMY[0])],
					137, i * 75 + 50 + optionOffsetY,
					imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 36);
			// Damage of 100000 or more does not fit the number strip, so it shows as ">" followed
			// by 99999. Example: lostHp 123456 gives 123456 / 100000 = 1, so ">99999" is drawn;
			// 99999 gives 0 and is drawn as is.
			if (((EnemyType) gameMap.vecEnemyType.elementAt(i)).lostHp / 100000 > 0) { // 预见主角伤害
				Render.drawString(gGame, ">", 220, i * 75 + 24 + optionOffsetY, Color.WHITE, 36, 14);
				Render.drawImageNumber(gGame, imgNumber_white, 99999, 220 + 11, i * 75 + 24 + optionOffsetY,
						imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 36);
			} else {
				Render.drawImageNumber(gGame, imgNumber_white,
						((EnemyType) gameMap.vecEnemyType.elementAt(i)).lostHp, 220, i * 75 + 24 + optionOffsetY,
						imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 36);
			}

			Render.drawImageNumber(gGame, imgNumber_yellow,
					ConstantManger.ENEMY_GOLD[(((EnemyType) gameMap.vecEnemyType.elementAt(i)).enemyType
							- ConstantManger.MAP_ENEMY[0])],
					220, i * 75 + 37 + optionOffsetY,
					imgNumber_yellow.getWidth() / 10, imgNumber_yellow.getHeight(), 0, false, 36);
			Render.drawImageNumber(gGame, imgNumber_Bule,
					ConstantManger.ENEMY_EXP[(((EnemyType) gameMap.vecEnemyType.elementAt(i)).enemyType
							- ConstantManger.MAP_ENEMY[0])],
					220, i * 75 + 50 + optionOffsetY,
					imgNumber_Bule.getWidth() / 10, imgNumber_Bule.getHeight(), 0, false, 36);
		}

		// These black strips cover everything outside the background frame centred at (160, 155),
		// hiding rows scrolled past its edges. They must come after the rows and before the frame.
		// Example: background height 250 gives a top strip 155 - 125 = 30 px high.
		Render.drawFill(gGame, 0, 0, 320, 155 - imgFight_Bg.getHeight() / 2, Color.BLACK);
		Render.drawFill(gGame, 0, 0, (320 - imgFight_Bg.getWidth()) / 2, 320, Color.BLACK);
		Render.drawFill(gGame, 0, imgFight_Bg.getHeight() / 2 + 155, 320, 70, Color.BLACK);
		Render.drawFill(gGame, 320 - (320 - imgFight_Bg.getWidth()) / 2, 0, 30, 320, Color.BLACK);

		// The frame, close button and titles are drawn after the black strips, so they stay
		// visible over them.
		Render.drawImage(gGame, imgFight_kuang, 160, 155, 3);
		Render.drawImage(gGame, imgCloseUi[uiImageIndex], 320 - (320 - imgFight_kuang.getWidth()) / 2,
				155 - imgFight_kuang.getHeight() / 2, 24);

		Render.drawImage(gGame, imgTitleBack, 160, 155 - imgFight_kuang.getHeight() / 2, 17);
		Render.drawImage(gGame, imgTitleChakan, 160, 155 - imgFight_kuang.getHeight() / 2, 17);
	}

	private void drawFloorView() {
		// 背景图
		Render.drawImage(gGame, imgFight_Bg, 160, 155, 3);
		for (int i = 0; i < 20; i++) {
			// Grid of 5 columns 50 px apart, centred on x 160, with rows 45 px apart starting at y
			// 90. Example: i = 7 gives x 110, y 135.
			int _x = (i) % 5 * 50 - 50 * 2 + 160;
			int _y = (i) / 5 * 45 + 90;
			// Cell 19 uses its own image and never reads mapData, so only mapData[0] to [18] are
			// consulted here.
			if (i == 19) {
				Render.drawImage(gGame, imgChuansongCell2, _x, _y, 3);
			} else {
				Render.drawImage(gGame, imgChuansongCell, _x, _y, 3);
				if (gameMap.mapData[i].first) {
					Render.drawImage(gGame, imgLock, _x, _y, 3);
				} else {
					// Floors are labelled from 1, so cell i shows i + 1.
					Render.drawImageNumber(gGame, imgNumberChuansong, (i + 1), _x, _y,
							imgNumberChuansong.getWidth() / 10, imgNumberChuansong.getHeight(), 0, false, 3);
				}
			}
		}
		Render.drawImage(gGame, imgFight_kuang, 160, 155, 3);
		Render.drawImage(gGame, imgCloseUi[uiImageIndex], 320 - (320 - imgFight_kuang.getWidth()) / 2,
				155 - imgFight_kuang.getHeight() / 2, 24);

		Render.drawImage(gGame, imgTitleBack, 160, 155 - imgFight_kuang.getHeight() / 2, 17);
		Render.drawImage(gGame, imgTitleChuansong, 160, 155 - imgFight_kuang.getHeight() / 2, 17);
	}

	private void drawShop() {
		Render.drawImage(gGame, imgShopBg, 160, 187, 3);

		switch (shopOptionIndex) {
		case 0:
			ui_1kG.paint(gGame, Render.paint, 45f, 98f);
			ui_3kG.paint(gGame, Render.paint, 125f, 98f);
			ui_8kG.paint(gGame, Render.paint, 205f, 98f);

			ui_1bH.paint(gGame, Render.paint, 45f, 198f);
			ui_3bH.paint(gGame, Render.paint, 125f, 198f);
			ui_8bH.paint(gGame, Render.paint, 205f, 198f);
			break;
		case 1:
			for (int i = 0; i < ui_buyshuxingCsuis.length; i++) {
				Render.drawImage(gGame, imgShopOptionKuang, 160, i * 75 + optionOffsetY, 17);
				ui_buyshuxingCsuis[i].paint(gGame, Render.paint, 227f, i * 75 + optionOffsetY + 10);

				Render.drawImage(gGame, imgExp, 110 + 128, i * 75 + 53 + optionOffsetY, 40);

				// Attribute rows read SHOP_PRICE_ITEM from index 9 on, while the item tab reads it
				// from index 0. Example: attribute row 2 shows entry 11.
				Render.drawImageNumber(gGame, imgNumber_Bule, ConstantManger.SHOP_PRICE_ITEM[i + 9],
						240, i * 75 + 50 + optionOffsetY,
						imgNumber_Bule.getWidth() / 10, imgNumber_Bule.getHeight(), 0, false, 36);
				Render.drawImage(gGame, imgShop_shuxingItem[i], 70, i * 75 + 30 + optionOffsetY, 3);
				Render.drawImage(gGame, imgShop_shuxingItemWord[i], 110 + 45, i * 75 + 30 + optionOffsetY, 3);
			}
			break;
		case 2:
			for (int i = 0; i < ui_xuexiCsuis.length; i++) {
				Render.drawImage(gGame, imgShopOptionKuang, 160, i * 75 + optionOffsetY, 17);
				ui_xuexiCsuis[i].paint(gGame, Render.paint, 227f, i * 75 + optionOffsetY + 10);

				Render.drawImage(gGame, imgExp, 242, i * 75 + 62 + optionOffsetY, 40);
				Render.drawImage(gGame, imgGold, 242, i * 75 + 45 + optionOffsetY, 40);

				Render.drawImage(gGame, imgSkill_item[i], 80, i * 75 + 33 + optionOffsetY, 3);
				Render.drawImage(gGame, imgSkill_word[i], 110 + 52, i * 75 + 33 + optionOffsetY, 3);

				Render.drawImageNumber(gGame, imgNumber_Bule, ConstantManger.PRICE_SKILL_EXP[i], 265,
						i * 75 + 59 + optionOffsetY, imgNumber_Bule.getWidth() / 10, imgNumber_Bule.getHeight(), 0,
						false, 40);
				Render.drawImageNumber(gGame, imgNumber_yellow, ConstantManger.PRICE_SKILL_GOLD[i], 265,
						i * 75 + 42 + optionOffsetY, imgNumber_Bule.getWidth() / 10, imgNumber_Bule.getHeight(), 0,
						false, 40);

				// A positive rate marks the skill as learned. The array has 5 entries, so the
				// skill tab must have no more than 5 rows.
				if (技能出发几率[i] > 0) {

					Render.drawImage(gGame, imgStudied, 247, i * 75 + 20 + optionOffsetY, 3);
				}
			}

			break;
		case 3:
			for (int i = 0; i < ui_buydaojuCsuis.length; i++) {
				Render.drawImage(gGame, imgShopOptionKuang, 160, i * 75 + optionOffsetY, 17);
				ui_buydaojuCsuis[i].paint(gGame, Render.paint, 227f, i * 75 + optionOffsetY + 10);

				Render.drawImage(gGame, imgGold, 110 + 128, i * 75 + 53 + optionOffsetY, 40);

				Render.drawImageNumber(gGame, imgNumber_yellow, ConstantManger.SHOP_PRICE_ITEM[i],
						240, i * 75 + 50 + optionOffsetY,
						imgNumber_yellow.getWidth() / 10, imgNumber_yellow.getHeight(), 0, false, 36);
				Render.drawImage(gGame, imgShop_daojuItem[i], 70, i * 75 + 30 + optionOffsetY, 3);
				Render.drawImage(gGame, imgShop_daojuItemWord[i], 110 + 45, i * 75 + 32 + optionOffsetY, 3);
			}

			break;
		default:
			break;
		}
		// Tab 0 has no row highlight. In teaching step 7 the highlight blinks, hidden whenever
		// teachEffCount is a multiple of 5.
		if (shopOptionIndex != 0) {
			if (teachIndex == 7) { // 学习技能教学
				if (teachEffCount % 5 != 0) {
					Render.drawImage(gGame, imgShopOptionKuang, 160, shopIndex * 75 + optionOffsetY, 17);
				}

			} else {
				Render.drawImage(gGame, imgShopOptionKuang, 160, shopIndex * 75 + optionOffsetY, 17);
			}
		}

		Render.drawFill(gGame, 0, 0, 320, 187 - imgFight_Bg.getHeight() / 2, Color.BLACK);
		Render.drawFill(gGame, 0, 0, (320 - imgFight_Bg.getWidth()) / 2, 320, Color.BLACK);
		Render.drawFill(gGame, 0, imgFight_Bg.getHeight() / 2 + 187, 320, 70, Color.BLACK);
		Render.drawFill(gGame, 320 - (320 - imgFight_Bg.getWidth()) / 2, 0, 30, 320, Color.BLACK);

		Render.drawImage(gGame, imgShopOptionTitleBg, 160, 172, 3);
		Render.drawImage(gGame, imgShopBgKuang, 160, 187, 3);

		// Tab title x is shopOptionIndex * 72 + 19, giving 19, 91, 163 and 235. imgShopTitle has 4
		// entries, so shopOptionIndex must stay in 0 to 3 even though the switch tolerates other
		// values.
		Render.drawImage(gGame, imgShopTitle[shopOptionIndex], shopOptionIndex * 72 + 19, 78, 36);

	}

	private void drawBagView() {
		// 背景图
		Render.drawImage(gGame, imgFight_Bg, 160, 155, 3);
		for (int i = 0; i < vecUI_DjkuangVector.size(); i++) {
			((BagItem) vecUI_DjkuangVector.elementAt(i)).ui_Djkuang.paint(gGame, Render.paint, 37f,
					i * 75 + optionOffsetY);
			Render.drawImage(gGame, imgBag_item[((BagItem) vecUI_DjkuangVector.elementAt(i)).index], 62,
					i * 75 + 30 + optionOffsetY, 3);
			Render.drawImage(gGame, imgBag_word[((BagItem) vecUI_DjkuangVector.elementAt(i)).index], 155,
					i * 75 + 32 + optionOffsetY, 3);

			// Counts come from hero.item at the entry's own index, not at the row position.
			Render.drawImageNumber(gGame, imgNumber_white,
					gameMap.hero.item[((BagItem) vecUI_DjkuangVector.elementAt(i)).index].number, 77,
					i * 75 + 47 + optionOffsetY,
					imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 20);
		}
		// The selector is drawn only when the bag holds at least one entry.
		if (vecUI_DjkuangVector.size() > 0) {

			// In teaching steps 5, 8 and 17 the selector blinks on the first row regardless of
			// shopIndex.
			if (teachIndex == 5 || teachIndex == 8 || teachIndex == 17) { // 查看背包界面里面
				if (teachEffCount % 5 != 0) {
					Render.drawImage(gGame, imgSelectKuang, 27, optionOffsetY - 3, 20);
				}
			} else {
				Render.drawImage(gGame, imgSelectKuang, 27, shopIndex * 75 + (optionOffsetY) - 3, 20);
			}

		}

		Render.drawFill(gGame, 0, 0, 320, 155 - imgFight_Bg.getHeight() / 2, Color.BLACK);
		Render.drawFill(gGame, 0, 0, (320 - imgFight_Bg.getWidth()) / 2, 320, Color.BLACK);
		Render.drawFill(gGame, 0, imgFight_Bg.getHeight() / 2 + 155, 320, 70, Color.BLACK);
		Render.drawFill(gGame, 320 - (320 - imgFight_Bg.getWidth()) / 2, 0, 30, 320, Color.BLACK);

		Render.drawImage(gGame, imgFight_kuang, 160, 155, 3);
		Render.drawImage(gGame, imgCloseUi[uiImageIndex], 320 - (320 - imgFight_kuang.getWidth()) / 2,
				155 - imgFight_kuang.getHeight() / 2, 24);

		Render.drawImage(gGame, imgTitleBack, 160, 155 - imgFight_kuang.getHeight() / 2, 17);
		Render.drawImage(gGame, imgTitlebag, 160, 155 - imgFight_kuang.getHeight() / 2, 17);
		// 出售再次确认
		if (isSellSure) {
			ui_tryAgain.paint(gGame, Render.paint, 65f, 100f);
			Render.drawImage(gGame, imgSellSure, 210, 146, 40);

			// The sell price is looked up by shopIndex into the bag list, so shopIndex must be a
			// valid bag row while isSellSure is set.
			Render.drawImageNumber(gGame, imgNumberSell,
					ConstantManger.BAG_PRICE_ITEM[((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index], 210, 145,
					imgNumberSell.getWidth() / 10, imgNumberSell.getHeight(), 0, false, 36);
		}
	}

}
