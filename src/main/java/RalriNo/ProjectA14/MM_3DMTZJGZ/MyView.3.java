package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Render;
import com.csui.CSUI;
import com.csui.CSUII;

/**
 * Draws the game's screens onto gGame from the state held in gameMap and game.
 */
public class MyView implements CSUII {
	private Game game;
	private Canvas gGame;
	/***************************************************图片*****************************************************/
	 private Bitmap imgFight_Bg;
	 
	 private Bitmap imgTitleLookMap;
	
	 private Bitmap imgCloseUi[];

	 private Bitmap imgShopWord;

	 public Bitmap imgFightName;
	 private Bitmap imgBlood;
	 private Bitmap imgBloodRed;
	 private Bitmap imgFightSkill[];
	 public Bitmap imgFight_kuang;

	 private Bitmap imgFightSure;
	 private Bitmap imgReturn;
	 private Bitmap imgVs;
	 public Bitmap imgFightEnemyHead;
	 private Bitmap imgPass[];  	//通关
	/**数字图片**/
	 private Bitmap imgNumber_white;
	 private Bitmap imgNumber_yellow;
	 private Bitmap imgNumber_Bule;
	 private Bitmap imgNumber_red;
	 private Bitmap imgNumber_pink;
	 
	 private Bitmap imgNumber_fight;
	 private Bitmap imgEffectKey[];
	 
	 public Bitmap imgGetPropBg;
	 public Bitmap imgGetEquipmentBg;
	 private Bitmap imgNumber_floor;
	 private Bitmap imgPosion;
	 private Bitmap imgEnding;
	 private Bitmap imgNumber_key;
	 private Bitmap imgNouseBg;
	 private Bitmap imgNouseWord1;
	 private Bitmap imgNouseWord2;
	 private Bitmap imgPublic_close;
	
	 private Bitmap imgUI[];
	 public int uiImageIndex; 		//选中的图片下标
	
	/*************************************************Csui***************************************************/
	public CSUI ui_Mota_Menu, ui_Mota_PlayMain, ui_buttonCsui,ui_fightSure,ui_BuyLife;
	
	/**************************************************精灵***************************************************/
	public SpriteX 怪物角色,怪物死亡; 
	public SpriteX sprxPosion;
	 public SpriteX sprxLeader;
	 public SpriteX sprxGuanqia1;
	 public SpriteX sprxGuanqia2;
	 public SpriteX sprxFightStart;
	 public SpriteX sprxFightFail;
	 public SpriteX sprxFightVictor;
	 
	 public SpriteX sprxYumaoEffect0;
	 public SpriteX sprxYumaoEffect1;
	 public SpriteX sprxPropEffect;
	 public SpriteX sprxSkillEff;
	 public SpriteX sprxArrow[];
	 public SpriteX sprxSaveSucess;
	
	/**数组**/
	 public int 技能出发几率[] = new int[5];
	/**变量**/
	 public boolean isHelp;
	 private byte tishiNoIndex;
	 public byte 当前技能种类;
	 public boolean isMenu;
	 public boolean is查看背包;
	 public boolean isTishiBuyLife;
	 public boolean isTishiPayGame;
	 public int 怪物属性[] = new int[6];	//[0]为生命
	 
	 public int totalHp0;
	 public int totalHp1;
	 public int tishiKeyCount[] = new int[3];
	 public int tishiCount;
	 
	 public boolean isShopView;
	 public boolean isEnemyView;
	 public boolean isFloorView;
	 public boolean isEffectTishi;
	 public int tishiLvCount;
	 public int tishiGoldCount;
	 public int tishiGoldNumber;
	 public int tishiExpCount;
	 public int tishiExpNumber;
	 public int tishiHpCount;
	 public int tishiHpNumber;
	 public int tishiApCount;
	 public int tishiApNumber;
	 public int tishiDpCount;
	 public int tishiDpNumber;
	 public int tishiIndex;
	 public int endCount;

	 /**
	  * Static, so every MyView shares one map-viewing flag.
	  */
	 public static boolean 是否屏幕移动了 = false;
	 public boolean isEndCG;
	public GameMap gameMap;

    
    
	/**
	 * Fight screen phases follow intFightEffectCount. Below 20, the frame is drawn at FightY +
	 * offsetFightY over black. From 20 to 39, the background fades in. From 40, both heads, the HP
	 * bars and the skills are shown. The frame is drawn last so it sits on top.
	 */
	private void drawFight() {
		Render.drawFill(gGame, 0, 0, 320, 330, 0xff000000);
		if(gameMap.intFightEffectCount >= 20) {
			Render.drawImage(gGame, imgFight_Bg, 160, 155, 3);
			怪物角色.paint(gGame);
			怪物死亡.paint(gGame, 230, 156);

			gameMap.hero.战斗角色.paint(gGame);
			if(gameMap.intFightEffectCount < 40) {
				// Fade-in over the fight background for counts 20 to 39. Only the alpha byte is
				// kept, so the fill is black, and alpha drops by 13 per count: 255 at count 20, 8
				// at count 39. From count 40 it is no longer drawn.
				Render.drawFill(gGame, 160 - imgFight_Bg.getWidth() / 2, 155 - imgFight_Bg.getHeight() / 2,
						imgFight_Bg.getWidth(), imgFight_Bg.getHeight(), ((255 - (gameMap.intFightEffectCount - 20) * 13) << 24) & 0xff000000);
			}
		}
		sprxFightFail.paint(gGame, 160, 160);
		sprxFightStart.paint(gGame, 160, 160);
		sprxFightVictor.paint(gGame, 160, 185);
		if(gameMap.intFightEffectCount >= 40) {
			/*英雄信息*/
			Render.drawImage(gGame, gameMap.hero.imgFightHead, 30, 92, 36);
			Render.drawImage(gGame, imgBlood, 70, 70, 36);
			// The bar width is scaled by hp/totalHp0 in integer math, so totalHp0 must be nonzero
			// while fighting. For example, a 100 px bar with hp 30 of 120 draws 25 px.
			Render.drawImageClip(gGame, imgBloodRed, 70, 70, 0, 0, imgBloodRed.getWidth() * gameMap.hero.hp / totalHp0, imgBloodRed.getHeight(), 36);
			// The digit strip is split into 10 equal cells, one per digit.
			Render.drawImageNumber(gGame, imgNumber_fight, gameMap.hero.hp, imgBlood.getWidth() / 2 + 70, 68, imgNumber_fight.getWidth() / 10, imgNumber_fight.getHeight()
					, 0, false, 33);
			
			Render.drawImage(gGame, imgVs, 160, 80, 33);
			/*怪物信息*/
			Render.drawImage(gGame, imgFightEnemyHead, 290, 92, 40);
			Render.drawImage(gGame, imgFightName, 250 - imgBlood.getWidth() / 2, 73, 17);
			Render.drawImage(gGame, imgBlood, 250 - imgBlood.getWidth(), 70, 36);
			// Same scaling for the monster, using 怪物属性[0] against totalHp1, which must be nonzero.
			Render.drawImageClip(gGame, imgBloodRed, 250 - imgBlood.getWidth(), 70, 0, 0, imgBloodRed.getWidth() * 怪物属性[0] / totalHp1, imgBloodRed.getHeight(), 36);
			Render.drawImageNumber(gGame, imgNumber_fight, 怪物属性[0], 250 - imgBlood.getWidth() + imgBlood.getWidth() / 2, 68, imgNumber_fight.getWidth() / 10, imgNumber_fight.getHeight()
					, 0, false, 33);
			gameMap.sprxEffect[0].paint(gGame, 怪物角色.getX(), 怪物角色.getY() - 80);
			gameMap.sprxEffect[1].paint(gGame, 怪物角色.getX(), 怪物角色.getY() - 40);
			gameMap.sprxEffect[2].paint(gGame, gameMap.hero.战斗角色.getX(), gameMap.hero.战斗角色.getY() - 70);
			gameMap.sprxEffect[3].paint(gGame, 怪物角色.getX(), 怪物角色.getY() - 40);
			gameMap.sprxEffect[4].paint(gGame, 怪物角色.getX(), 怪物角色.getY() - 80);
			gameMap.sprxEffect[5].paint(gGame);
			/*技能*/
			if(game.isTeach) {
				for(int i = 0; i < ConstantManger.SKILL_NAME.length; i++) {
					// Each skill has two images, at i*2 and i*2+1; the odd one is the lit icon.
					// Icons run three per row, 22 px apart, with rows 23 px apart: i = 4 sits at
					// (102, 116). imgFightSkill needs 2 * SKILL_NAME.length entries.
					Render.drawImage(gGame, imgFightSkill[i * 2 + 1], 80 + i % 3 * 22, 93 + i / 3 * 23, 33);
				}
			}
			else {
				for(int i = 0; i < ConstantManger.SKILL_NAME.length; i++) {
					if(gameMap.isUseHuoliyao) {
						Render.drawImage(gGame, imgFightSkill[i * 2 + 1], 80 + i % 3 * 22, 93 + i / 3 * 23, 33);
					} else {
						// 技能出发几率 holds 5 entries, so this branch needs SKILL_NAME.length of 5 or
						// less.
						if(技能出发几率[i] > 0) {
							Render.drawImage(gGame, imgFightSkill[i * 2 + 1], 80 + i % 3 * 22, 93 + i / 3 * 23, 33);
						} else {
							Render.drawImage(gGame, imgFightSkill[i * 2], 80 + i % 3 * 22, 93 + i / 3 * 23, 33);
						}
					}
				}
			}
			// Uses the same 3-column grid as the icons, so 当前技能种类 indexes the same slots.
			sprxSkillEff.paint(gGame, 80 + 当前技能种类 % 3 * 22, 93 + imgFightSkill[0].getHeight() / 2 + 当前技能种类 / 3 * 23);
			Render.drawImage(gGame, imgPass[uiImageIndex], (320 - imgFight_kuang.getWidth()) / 2 + 220, 345 - imgFight_kuang.getHeight() / 2, 20);
		}
		if(gameMap.intFightEffectCount < 20) {
			Render.drawFill(gGame, 160 - imgFight_Bg.getWidth() / 2, gameMap.FightY + gameMap.offsetFightY - imgFight_Bg.getHeight() / 2, 
					imgFight_Bg.getWidth(), imgFight_Bg.getHeight(), 0xff000000);
			
			Render.drawImage(gGame, imgFight_kuang, 160,  gameMap.FightY + gameMap.offsetFightY, 3);
		}
		else {
			Render.drawImage(gGame, imgFight_kuang, 160, 155, 3);
		}
	}
	private void drawUI() {
		ui_Mota_PlayMain.paint(gGame, Render.paint);
		sprxArrow[0].paint(gGame, 245, 379);
		sprxArrow[1].paint(gGame, 245, 423);
		sprxArrow[2].paint(gGame, 225, 400);
		sprxArrow[3].paint(gGame, 270, 400);
		for(int i = 0; i < 2; i++) {		//金钱、经验
			Render.drawImage(gGame, imgUI[i], 42, 346 + i * 18, 3);
		}
		for(int i = 2; i < 6; i++) {		//生命、攻击、防御、等级
			Render.drawImage(gGame, imgUI[i], 42, 394 + (i - 2) * 13, 3);
		}
		// Key icons start at imgUI[6], and tishiKeyCount has 3 entries, so imgUI may hold at most
		// 9 images.
		for(int i = 6; i < imgUI.length; i++) {		//钥匙
			if(tishiKeyCount[i - 6] > 0) {
				drawImagesuofang(gGame, imgUI[i], 149, 386 + (i - 6) * 26, true, 1.5f, 1.5f, 3);
			} else {
				Render.drawImage(gGame, imgUI[i], 149, 386 + (i - 6) * 26, 3);
			}
		}
		switch(tishiGoldCount) {  //显示提示的数值	tishiGoldNumber
		case 0: Render.drawImageNumber(gGame, imgNumber_yellow, gameMap.hero.gold, 92, 352, imgNumber_yellow.getWidth() / 10, imgNumber_yellow.getHeight(), 0, false, 40); 	break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5: 
			drawImagesuofang(gGame, imgUI[0], 42, 346, true, 1.5f, 1.5f, 3);
			// While the counter is 1 to 5, the shown gold trails the real value by count/6 of
			// tishiGoldNumber. For example, gold 500, number 60 and count 3 show 470. Multiplying
			// before dividing keeps small numbers from rounding to 0. Any other counter value
			// draws no gold figure.
			int 计算得到当前金币 = gameMap.hero.gold - tishiGoldNumber * tishiGoldCount / 6;
			Render.drawImageNumber(gGame, imgNumber_yellow, 计算得到当前金币, 92, 352, imgNumber_yellow.getWidth() / 10, imgNumber_yellow.getHeight(), 0, false, 40); 	
			break;
		}
		switch(tishiExpCount) {  //显示提示的数值	tishiExpNumber
		case 0: Render.drawImageNumber(gGame, imgNumber_Bule, gameMap.hero.exp, 92, 369, imgNumber_Bule.getWidth() / 10, imgNumber_Bule.getHeight(), 0, false, 40); 	break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5: 
			drawImagesuofang(gGame, imgUI[1], 42, 364, true, 1.5f, 1.5f, 3);
			int 计算得到当前经验 = gameMap.hero.exp - tishiExpNumber * tishiExpCount / 6;
			Render.drawImageNumber(gGame, imgNumber_Bule, 计算得到当前经验, 92, 369, imgNumber_Bule.getWidth() / 10, imgNumber_Bule.getHeight(), 0, false, 40); 	
			break;
		}
		switch(tishiHpCount) {  //显示提示的数值	tishiHpNumber
		case 0: Render.drawImageNumber(gGame, imgNumber_white, gameMap.hero.hp, 92, 400, imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 40); 	break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5: 
			drawImagesuofang(gGame, imgUI[2], 42, 394, true, 1.5f, 1.5f, 3);
			int 计算得到当前生命 = gameMap.hero.hp - tishiHpNumber * tishiHpCount / 6;
			Render.drawImageNumber(gGame, imgNumber_white, 计算得到当前生命, 92, 400, imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 40); 	
			break;
		}
		switch(tishiApCount) {  //显示提示的数值	tishiApNumber
		case 0: 
			if(gameMap.hero.apTemp > 0) {
				// apTemp is a percent bonus: ap 50 with apTemp 20 shows 60. Red digits mark a
				// positive bonus; zero or negative uses white.
				Render.drawImageNumber(gGame, imgNumber_red, gameMap.hero.ap * (gameMap.hero.apTemp + 100) / 100 , 92, 413, imgNumber_red.getWidth() / 10, imgNumber_red.getHeight(), 0, false, 40); 	
			}
			else {
				Render.drawImageNumber(gGame, imgNumber_white, gameMap.hero.ap * (gameMap.hero.apTemp + 100) / 100, 92, 413, imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 40); 	
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5: 
			drawImagesuofang(gGame, imgUI[3], 42, 407, true, 1.5f, 1.5f, 3);
			// The shown attack already includes the apTemp percent bonus, and the hint amount is
			// then taken off it. For example, ap 50, apTemp 20, number 12 and count 3 give 60 - 6
			// = 54.
			int 计算得到当前攻击 = gameMap.hero.ap * (gameMap.hero.apTemp + 100) / 100 - tishiApNumber * tishiApCount / 6;
			if(gameMap.hero.apTemp > 0) {
				Render.drawImageNumber(gGame, imgNumber_red, 计算得到当前攻击 , 92, 413, imgNumber_red.getWidth() / 10, imgNumber_red.getHeight(), 0, false, 40); 	
			}
			else {
				Render.drawImageNumber(gGame, imgNumber_white, 计算得到当前攻击, 92, 413, imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 40); 	
			}
			break;
		}
		switch(tishiDpCount) {  //显示提示的数值	tishiDpNumber
		case 0: 
			if(gameMap.hero.dpTemp > 0) {
					Render.drawImageNumber(gGame, imgNumber_pink, gameMap.hero.dp * (gameMap.hero.dpTemp + 100) / 100 , 92, 426, imgNumber_pink.getWidth() / 10, imgNumber_pink.getHeight(), 0, false, 40); 	
			}
			else {
					Render.drawImageNumber(gGame, imgNumber_white, gameMap.hero.dp * (gameMap.hero.dpTemp + 100) / 100, 92, 426, imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 40); 	
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5: 
			drawImagesuofang(gGame, imgUI[4], 42, 420, true, 1.5f, 1.5f, 3);
			int 计算得到当前防御 = gameMap.hero.dp * (gameMap.hero.dpTemp + 100) / 100 - tishiDpNumber * tishiDpCount / 6;
			if(gameMap.hero.dpTemp > 0) {
				Render.drawImageNumber(gGame, imgNumber_pink, 计算得到当前防御 , 92, 426, imgNumber_pink.getWidth() / 10, imgNumber_pink.getHeight(), 0, false, 40); 	
			}
			else {
				Render.drawImageNumber(gGame, imgNumber_white, 计算得到当前防御, 92, 426, imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 40); 	
			}
			break;
		}
		if(tishiLvCount > 0) {
			drawImagesuofang(gGame, imgUI[5], 42, 433, true, 1.5f, 1.5f, 3);
		}
		Render.drawImageNumber(gGame, imgNumber_white, gameMap.hero.lv, 92, 439, imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 40); 	
		
		// mapIndex 20 is the teaching map and shows as floor 0; other maps show as mapIndex + 1.
		if(gameMap.mapIndex == 20) {
			Render.drawImageNumber(gGame, imgNumber_floor, 0, 156, 336, imgNumber_floor.getWidth() / 10, imgNumber_floor.getHeight(), 0, false, 3); 
		}
		else {
			Render.drawImageNumber(gGame, imgNumber_floor, gameMap.mapIndex + 1, 156, 336, imgNumber_floor.getWidth() / 10, imgNumber_floor.getHeight(), 0, false, 3); 
		}
		for(int i = 0; i < 3; i++) { 
			Render.drawImageNumber(gGame, imgNumber_key, gameMap.hero.item[i].number, 172, i * 26 + 395, imgNumber_key.getWidth() / 10, imgNumber_key.getHeight(), 0, false, 40); 
		}
	}
	
	/**
	 * Draw order is paint order. The map and hero come first, then overlays, the fight, menus and
	 * the status bar. Dialogs and hints come last so they cover everything before them.
	 */
	private void drawStandard() {
		gameMap.paint(gGame);
		Render.drawImage(gGame, gameMap.imgTouYing, gameMap.hero.heroX - gameMap.mapX+ 60 / 2, gameMap.hero.heroY- 7 - gameMap.mapY + 60, 33);
		gameMap.hero.paint(gGame);
		if(game.isTeach && gameMap.mapIndex == 20) {		//教学关卡
			// The guide stands at a fixed map position (360, 540), shifted by the map scroll like
			// the hero's shadow.
			Render.drawImage(gGame, gameMap.imgTouYing, -gameMap.mapX+ 60 / 2 + 360, -gameMap.mapY + 60 + 540- 7, 33);
			sprxLeader.paint(gGame, -gameMap.mapX+ 60 / 2 + 360, -gameMap.mapY  + 60 + 540 - 15);
		}
		if(gameMap.is中毒) {
			sprxPosion.paint(gGame, gameMap.hero.heroSpx.getX(), gameMap.hero.heroSpx.getY() - 10);
			// The poison overlay shows only on steps 1 to 3.
			if(gameMap.step == 1 || gameMap.step == 2 || gameMap.step == 3)
			{
				Render.drawImage(gGame, imgPosion, 160, 0, 17);
				Render.drawImageTransform(gGame, imgPosion, 160, 320, 2, 33);
			}
		}
		if(gameMap.isUse神之羽) {
			sprxYumaoEffect0.paint(gGame,  gameMap.hero.heroX - gameMap.mapX + 60 / 2, gameMap.hero.heroY - gameMap.mapY + 60 / 2 - 7);
			sprxYumaoEffect1.paint(gGame,  gameMap.hero.heroX - gameMap.mapX + 60 / 2, gameMap.hero.heroY - gameMap.mapY + 60 / 2 - 7);
			// Drawn after both feather sprites, so the whole screen, sprites included, is dimmed.
			Render.drawFill(gGame, 0, 0, 320, 480, 0x44000000);
			
		}
		sprxPropEffect.paint(gGame);
		if(gameMap.isEffect && gameMap.itemName!=null) {
			if(gameMap.equipTishiCount > 0) {
				// Above 20 the item name is shown; from 1 to 20 the attribute text is shown
				// instead.
				if(gameMap.equipTishiCount > 20) {
					Render.drawImage(gGame, imgGetEquipmentBg, 160, 180, 3);		//获得装备
					Render.drawString(gGame, "获得：" + gameMap.itemName, 160, 177, 0xfffde471, 3, 14);
				} else {
					Render.drawImage(gGame, imgGetEquipmentBg, 160, 180, 3);		//获得装备
					Render.drawString(gGame, "" + gameMap.equipmentShuxing, 160, 177, 0xfffde471, 3, 14);
				}
			} else {
				Render.drawImage(gGame, imgGetPropBg, 160, 180, 3);
				Render.drawString(gGame, "" + gameMap.itemName, 160, 175, 0xfffde471, 3, 14);
			}
		}
		if(gameMap.dangerousCount > 0) {
			Render.drawImage(gGame, imgGetPropBg, 160, 180, 3);
			Render.drawString(gGame, "危险！", 160, 175, 0xffff00ff, 3, 14);
		}
		if(gameMap.intNoKeyEffect > 0) {
			Render.drawImage(gGame, imgEffectKey[gameMap.intKeyIndex], 160, 180, 3);
		}
		// Control buttons are hidden while the map is being viewed or the feather effect plays.
		if(!是否屏幕移动了 && !gameMap.isUse神之羽)
			ui_buttonCsui.paint(gGame, Render.paint);
		 if(gameMap.isFight) {
			 drawFight();
		 }
		 if(gameMap.isFightSure) {
				ui_fightSure.paint(gGame, Render.paint, 65.0f, 100.0f);
				Render.drawImage(gGame, imgFightSure, 160, 137, 3);
			}
		if(isMenu) {
			ui_Mota_Menu.paint(gGame, Render.paint, 80.0f, 50.0f);
			if(! game.mo.isMusicOn) { 
				Render.drawImage(gGame, imgPublic_close, 131, 195, 3);
			}
			if(! game.mo.isSoundOn) {
				Render.drawImage(gGame, imgPublic_close, 197, 195, 3);
			}
		}
		if(is查看背包) {
			drawBagView();
		}
		if(isEffectTishi) {
				String tishiText = "你现在没有学习任何技能";
				// The black box is (length + 3) * 15 px wide, centred on x 160. An 11-character
				// text gives 210 px starting at x 55.
				Render.drawFill(gGame, 160 - (tishiText.length() + 3) * 15 / 2, 158, (tishiText.length() + 3) * 15, 20, 0xff000000);
				Render.drawString(gGame, tishiText, 160, 160, 0xffffffff, 17, 14);
		}
		if(isShopView) {
			drawShop();
		}
		if(isEnemyView) {
			drawEnemyView();
		}
		if(isFloorView) {
			drawFloorView();
		}
		drawUI();
		// Drawn after drawUI so the shop title and close button appear over the status bar.
		if(isShopView) {
			Render.drawImage(gGame, imgShopWord, 160, 0, 17);
			 Render.drawImage(gGame, imgCloseUi[uiImageIndex], 320, 0, 24);
		}
		if(isHelp) {
			drawHelp();
		}
		if(是否屏幕移动了) {			//查看地图
			Render.drawFill(gGame, 0, 0, 320, 480, 0x44000000);
			Render.drawImage(gGame, imgReturn, 310, 310, 40);
			Render.drawImage(gGame, imgTitleLookMap, 160, 5, 17); 
		}
	
		if(isEndCG) {
			Render.drawImage(gGame, imgEnding, 160, 240, 3); 
			// Fades the ending image in from black. Alpha is 255 at endCount 0 and drops 6 per
			// count, so it is 21 at endCount 39; from 40 on the image shows unmasked.
			if(endCount < 40)
				Render.drawFill(gGame, 0, 0, 320, 480, ((255 - endCount * 6) << 24) & 0xff000000);
		}
		drawTeach();
		if(tishiCount > 0) {
			drawTishi(tishiIndex);
		}
		// Only values 1 and 2 show a message; any other value draws nothing.
		switch(tishiNoIndex) {
			case 1:
				Render.drawImage(gGame, imgNouseBg, 160, 160, 3);
				Render.drawImage(gGame, imgNouseWord1, 160, 160, 3);
				break;
			case 2:
				Render.drawImage(gGame, imgNouseBg, 160, 160, 3);
				Render.drawImage(gGame, imgNouseWord2, 160, 160, 3);
				break;
		}
		sprxFightFail.paint(gGame, 160, 160);
		sprxSaveSucess.paint(gGame, 160, 170);
		if(isTishiBuyLife) {
			ui_BuyLife.paint(gGame, Render.paint, 65.0f, 110.0f);
			Render.drawString(gGame, "是否原地复活", 160, 146, 0xffffffff, 33, 14);
		}
		if(isTishiPayGame) {
			sprxGuanqia1.paint(gGame, 160, 240);
			sprxGuanqia2.paint(gGame, 160, 240);
		}
	}
}
