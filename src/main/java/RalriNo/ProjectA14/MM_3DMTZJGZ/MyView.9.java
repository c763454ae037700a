package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.graphics.Bitmap;
import com.android.magicTower.functionalClasses.DialogMachine;
import com.android.magicTower.functionalClasses.Vector;
import com.android.magicTower.sprite.SpriteData;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Util;
import com.csui.CSUI;
import com.csui.CSUII;

public class MyView implements CSUII {
	public boolean isFloorView;
	public boolean isEnemyView;
	public boolean isShopView;
	public boolean is查看背包;// 是否显示查看背包UI
	public boolean isMenu;// 是否显示菜单Ui
	public boolean isHelp;// 是否显示帮助Ui
	public int shopOptionIndex;
	private byte tishiNoCount, tishiNoIndex;
	public int musicCount, musicSpace;
	public boolean isEffectTishi;
	public int effectTishiCount, tishiHpNumber, tishiHpCount, tishiGoldNumber,
			tishiGoldCount, tishiExpNumber, tishiExpCount, tishiApNumber,
			tishiApCount, tishiDpNumber, tishiDpCount, tishiLvCount;
	public int uiImageIndex;
	public boolean isSellSure, isEndCG, isNewGame;
	private boolean isFadeOn;
	//图片
	public Bitmap imgFight_kuang, imgGetPropBg, imgGetEquipmentBg;
	private Game game;
	private Bitmap imgTeachBack, imgTeachKuang1, imgTeachKuang2, imgTeachKuang3, imgTeachKuang4, imgTeachKuang5, imgTeachKuang6;
	private Bitmap imgNumber_fight, imgBlood, imgBloodRed, imgNumberSell,
			imgSellSure, imgFightSure, imgTitleshop, imgTitlebag,
			imgTitleChakan, imgTitleChuansong, imgChuansongCell,
			imgChuansongCell2, imgSelectKuang, imgNumberChuansong;
	private Bitmap imgTitleBack, imgShopOptionTitleBg, imgLock;
	private Bitmap imgShopOptionBg, imgShopOptionKuang, imgShopBg,
			imgShopBgKuang, imgShopWord, imgNouseBg, imgNouseWord1,
			imgNouseWord2, imgExp, imgGold, imgNumber_floor, imgNumber_red,
			imgNumber_Bule, imgNumber_yellow, imgNumber_white, imgNumber_pink,
			imgNumber_key;
	private Bitmap imgTitleLookMap, imgPosion, imgVs, imgTitleskill;
	private Bitmap[] imgTishi, imgEffectKey, imgPass, imgBag_item,
			imgBag_word, imgSkill_item, imgSkill_word, imgShop_shuxingItem,
			imgShop_shuxingItemWord, imgShop_daojuItem,
			imgShop_daojuItemWord, imgUI, imgFightSkill;
	private Bitmap imgEnemy1, imgEnemy2;
	private Bitmap imgStudied, imgSaveSucess;
	private Bitmap imgFight_Bg, imgEnding, imgReturn;
	public SpriteX sprxPropEffect, sprxFightFail,sprxFightStart;
	public SpriteX sprxPosion, sprxYumaoEffect0, sprxYumaoEffect1, sprxLeader;
	public SpriteX sprxSaveSucess, sprxSkillEff, sprxFightVictor, sprxGuanqia1, sprxGuanqia2;
	private Bitmap imgArrow;
	private SpriteData spdArrow, spdSaveSucess;
	public DialogMachine dialogMachine;
	public int teachIndex;
	public CSUI ui_buttonCsui;
	public CSUI ui_1kG;
	public CSUI ui_1bH;
	public CSUI ui_3kG;
	public CSUI ui_3bH;
	public CSUI ui_8kG;
	public CSUI ui_8bH;
	public CSUI ui_Mota_PlayMain,ui_Mota_Menu,ui_fightSure;
	public CSUI ui_BuyLife;
	public GameMap gameMap;
	public SpriteX[] sprxArrow;

	private void logicHelp() {
	}

	private void logicAbout() {

	}

	/**
	 * Loading is spread over frames: each call runs at most one of the cases below, keyed on
	 * game.count, which rises by one per call until it reaches 55. Work at a count that is never
	 * reached, or at a count past 55, never runs.
	 */
	private void logicLoading() {
		switch (game.count) {
		case 1:
			shopOptionIndex = 0;
			tishiNoIndex = 0;
			tishiNoCount = 0;
			musicCount = 0;
			// Written as a span plus a lower bound of 500, so the gap between music events is
			// drawn from between 500 and 1600.
			musicSpace = Util.getRandomInt(1600 - 500) + 500;
			isEffectTishi = false;
			isEndCG = false;
			effectTishiCount = 0;
			tishiGoldCount = 0;
			tishiGoldNumber = 0;
			tishiExpCount = 0;
			tishiExpNumber = 0;
			tishiHpCount = 0;
			tishiHpNumber = 0;
			tishiApCount = 0;
			tishiApNumber = 0;
			tishiDpCount = 0;
			tishiDpNumber = 0;
			tishiLvCount = 0;
			// Also clears the per-key pop-up counters, so no key tip from a previous session
			// survives into this load.
			for (int i = 0; i < tishiKeyCount.length; i++) {
				tishiKeyCount[i] = 0;
			}
			break;
		case 15:
			ui_xuexiCsuis = new CSUI[ConstantManger.SKILL_NAME.length];
			for (int i = 0; i < ui_xuexiCsuis.length; i++) {
				ui_xuexiCsuis[i] = new CSUI("image_shop/xuexibutton.json", this,
						_Project.instance);
			}
			ui_1bH = new CSUI("image_shop/1bH.json", this,
					_Project.instance);
			ui_1kG = new CSUI("image_shop/1kG.json", this,
					_Project.instance);
			ui_3bH = new CSUI("image_shop/3bH.json", this,
					_Project.instance);
			ui_3kG = new CSUI("image_shop/3kG.json", this,
					_Project.instance);
			ui_8bH = new CSUI("image_shop/8bH.json", this,
					_Project.instance);
			ui_8kG = new CSUI("image_shop/8kG.json", this,
					_Project.instance);
			ui_Mota_PlayMain = new CSUI("ui_Mota_PlayMain/Mota_PlayMain.json", this, _Project.instance);
			ui_Mota_Menu = new CSUI("ui_Mota_Menu/Mota_Menu.json", this, _Project.instance);
			ui_buttonCsui = new CSUI("Mota_ui/Mota_ui.json", this, _Project.instance);
			// The try-again, fight-confirm and buy-life dialogs are three separate instances built
			// from the same savrTrue.json layout.
			ui_tryAgain = new CSUI("ui_clearData/savrTrue.json", this,
					_Project.instance);
			ui_fightSure = new CSUI("ui_clearData/savrTrue.json", this,
					_Project.instance);
			ui_BuyLife = new CSUI("ui_clearData/savrTrue.json", this,
					_Project.instance);
			ui_buydaojuCsuis = new CSUI[8];
			for (int i = 0; i < ui_buydaojuCsuis.length; i++) {
				ui_buydaojuCsuis[i] = new CSUI("image_shop/buyButton.json", this,
						_Project.instance);
			}
			ui_buyshuxingCsuis = new CSUI[4];
			for (int i = 0; i < ui_buyshuxingCsuis.length; i++) {
				ui_buyshuxingCsuis[i] = new CSUI("image_shop/buyButton.json", this,
						_Project.instance);
			}
			vecUI_DjkuangVector = new Vector();
			isHelp = false; 
			isMenu = false;
			is查看背包 = false;
			isShopView = false;
			isEnemyView = false;
			isFloorView = false;
			isSellSure = false;
			// gameMap is created here because the case 25 body below calls newGame() or
			// mapChange() on it.
			gameMap = new GameMap();
			// fall through: the game data is set up right after the UI is created
	case 25:
		// A new game builds the maps from scratch. Otherwise save slot 2 is loaded, and the map is
		// rebuilt only when save data exists.
		if (isNewGame) {
			newGame();
		} else {
			game.loadData((byte) 2);
			if (game.isSaveData) {
				// The flag is raised only for the duration of this mapChange() call and lowered
				// straight after.
				gameMap.保存的位置 = true;
				gameMap.mapChange();
				gameMap.保存的位置 = false;
			}
		}
		imgTeachBack = Util.loadImage("teach/duihua-kuang.png");
		imgTeachKuang1 = Util.loadImage("teach/kuang1.png");
		imgTeachKuang2 = Util.loadImage("teach/kuang2.png");
		imgTeachKuang3 = Util.loadImage("teach/kuang3.png");
		imgTeachKuang4 = Util.loadImage("teach/kuang4.png");
		imgTeachKuang5 = Util.loadImage("teach/kuang5.png");
		imgTeachKuang6 = Util.loadImage("teach/fangxiang1.png");
		sprxLeader = new SpriteX(new SpriteData("magicTowerMap/yindao-nv.sprite", Util.loadImage("magicTowerMap/yindao-nv.png")));
		sprxLeader.setAction(0);
		dialogMachine = new DialogMachine();
		dialogMachine.loadDialog("teach/info_dialog0.bmt", 140, 60);
		// newGame() zeroes every skill trigger chance and sets isTeach, so in that case this
		// branch refills them from SKILL_HAPPEN. Only entry 2 stays at 0 during the tutorial.
		if (game.isTeach) {
			teachIndex = 0;
			for (int j = 0; j < 技能出发几率.length; j++) {
				技能出发几率[j] = ConstantManger.SKILL_HAPPEN[j];
			}
			技能出发几率[2] = 0;
		} else {
			// -1 marks that no tutorial step is active.
			teachIndex = -1;
		}
		imgArrow = Util.loadImage("image_ui/fangxianjiang.png");
		spdArrow = new SpriteData("image_ui/fangxianjiang.sprite", imgArrow);
		sprxArrow = new SpriteX[4];
		for (int i = 0; i < sprxArrow.length; i++) {
			sprxArrow[i] = new SpriteX(spdArrow);
			// Integer division maps i = 0,1 to action 1 and i = 2,3 to action 4, so the four
			// arrows form two pairs.
			sprxArrow[i].setAction(i / 2 * 3 + 1);
		}
		// The second arrow of each pair gets transform 2, so each pair shares one action but is
		// drawn differently.
		sprxArrow[1].setTransform((byte) 2);
		sprxArrow[3].setTransform((byte) 2);
		sprxPropEffect = new SpriteX(new SpriteData("effect/daoju-xiaoshi.sprite", Util.loadImage("effect/daoju-xiaoshi.png")));
		sprxPropEffect.setVisible(false);
		sprxFightFail = new SpriteX(new SpriteData("effect/shibai.sprite", Util.loadImage("effect/shibai.png")));
		sprxFightFail.setVisible(false);
		sprxFightStart = new SpriteX(new SpriteData("effect/kaizhan.sprite", Util.loadImage("effect/kaizhan.png")));
		sprxFightStart.setVisible(false);
		sprxFightVictor = new SpriteX(new SpriteData("effect/shengli.sprite", Util.loadImage("effect/shengli.png")));
		sprxFightVictor.setVisible(false);
		sprxSkillEff = new SpriteX(new SpriteData("ui_YYkuang/jineng-ts.sprite", Util.loadImage("ui_YYkuang/jineng-ts.png")));
		sprxSkillEff.setVisible(false);
		// Skill effect images skill0.png to skill9.png; the array length must match the number of
		// files.
		imgFightSkill = new Bitmap[10];
		for (int i = 0; i < imgFightSkill.length; i++) {
			imgFightSkill[i] = Util.loadImage("ui_YYkuang/skill" + i + ".png");
		}
		break;
	case 35: {
		imgNumber_floor = Util.loadImage("ui_Mota_PlayMain/Mota_PlayMain/ceng_shuzi.png");
		imgNumber_red = Util.loadImage("ui_Mota_PlayMain/Mota_PlayMain/gongjili_shuliang.png");
		imgNumber_Bule = Util.loadImage("ui_Mota_PlayMain/Mota_PlayMain/hun_shuliang.png");
		imgNumber_yellow = Util.loadImage("ui_Mota_PlayMain/Mota_PlayMain/jinbi_shuliang.png");
		imgNumber_white = Util.loadImage("ui_Mota_PlayMain/Mota_PlayMain/shnegli_shuliang.png");
		imgNumber_pink = Util.loadImage("ui_Mota_PlayMain/Mota_PlayMain/fangyu_shuliang.png");
		imgNumber_key = Util.loadImage("ui_Mota_PlayMain/Mota_PlayMain/yaoshi_shuliang.png");		

		imgNumberSell = Util.loadImage("ui_clearData/erci-shuzi.png");
		imgSellSure = Util.loadImage("ui_clearData/shouchu.png");

		imgFightSure = Util.loadImage("ui_clearData/querenkaizhan.png");
		imgFight_Bg = Util.loadImage("ui_YYkuang/zhandou_bj.png");
		imgReturn = Util.loadImage("image_ui/fh1.png");
	
		imgPass = new Bitmap[2];
		for (int i = 0; i < imgPass.length; i++) {
			imgPass[i] = Util.loadImage("ui_YYkuang/tiaoguo-" + (i + 1) + ".png");
		}
		imgEffectKey = new Bitmap[3];
		for (int i = 0; i < imgEffectKey.length; i++) {
			imgEffectKey[i] = Util.loadImage("effect/key" + i + ".png");
		}
		uiImageIndex = 0;
		imgFight_kuang = Util.loadImage("ui_YYkuang/zhandou_jiemian.png");

		imgGetPropBg = Util.loadImage("ui_YYkuang/xiaokuang.png");
		imgGetEquipmentBg = Util.loadImage("image_ui/kuang150x27.png");
		imgBlood = Util.loadImage("image_ui/xuetiao_2.png");
		imgBloodRed = Util.loadImage("image_ui/xuetiao_1.png");
		imgNumber_fight = Util.loadImage("image_ui/xuetiao.png");

		imgVs = Util.loadImage("image_ui/vs.png");
	// Attribute shop items use files shop9 to shop12, after the nine item files shop0 to shop8
	// loaded below.
	imgShop_shuxingItem = new Bitmap[4];
		imgShop_shuxingItemWord = new Bitmap[imgShop_shuxingItem.length];

		for (int i = 0; i < imgShop_shuxingItem.length; i++) {
			imgShop_shuxingItem[i] = Util.loadImage("image_shop/shop"
					+ (i + 9) + ".png");
			imgShop_shuxingItemWord[i] = Util.loadImage("image_shop/shopword"
					+ (i + 9) + ".png");
		}
		imgShop_daojuItem = new Bitmap[9];
		imgShop_daojuItemWord = new Bitmap[imgShop_daojuItem.length];
		for (int i = 0; i < imgShop_daojuItem.length; i++) {
			imgShop_daojuItem[i] = Util.loadImage("image_shop/shop" + i
					+ ".png");
			imgShop_daojuItemWord[i] = Util.loadImage("image_shop/shopword"
					+ i + ".png");
		}
		
		// Bag slots reuse shop art: slots 0-6 use shop0-6, slot 7 uses bagitem2, slots 8-9 use
		// shop7-8, and slots 10-11 use bagitem0-1.
		imgBag_item = new Bitmap[12];
		
		imgBag_word = new Bitmap[imgBag_item.length];
		for (int i = 0; i < imgBag_item.length; i++) {
			switch (i) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				imgBag_item[i] = Util.loadImage("image_shop/shop" + i + ".png");
				imgBag_word[i] = Util.loadImage("image_shop/shopword" + i
						+ ".png");
				break;
			case 7:
				imgBag_item[i] = Util.loadImage("image_shop/bagitem" + 2
						+ ".png");
				imgBag_word[i] = Util
						.loadImage("image_shop/bagword" + 2 + ".png");
				break;
			case 8:
			case 9:
				imgBag_item[i] = Util.loadImage("image_shop/shop"
						+ (i - 1) + ".png");
				imgBag_word[i] = Util.loadImage("image_shop/shopword"
						+ (i - 1) + ".png");
				break;
			case 10:
			case 11:
				imgBag_item[i] = Util
						.loadImage("image_shop/bagitem" + (i - 10) + ".png");
				imgBag_word[i] = Util.loadImage("image_shop/bagword" + (i - 10)
						+ ".png");
				break;
			}
		}
		
		imgSkill_item = new Bitmap[ConstantManger.SKILL_NAME.length];
		imgSkill_word = new Bitmap[imgSkill_item.length];
		for (int i = 0; i < imgSkill_item.length; i++) {
			imgSkill_item[i] = Util.loadImage("image_skill/skill" + i + ".png");
			imgSkill_word[i] = Util.loadImage("image_skill/skillword" + i
					+ ".png");
		}
		imgStudied = Util.loadImage("image_skill/yixue.png");
		imgSaveSucess = Util.loadImage("image_ui/baocunchenggong.png");
		spdSaveSucess = new SpriteData("image_ui/baocunchenggong.sprite", imgSaveSucess);
		sprxSaveSucess = new SpriteX(spdSaveSucess);
		sprxSaveSucess.setVisible(false);
		break;
			}
	case 45: {
		sprxYumaoEffect0 = new SpriteX(new SpriteData("effect/chuansong.sprite", Util.loadImage("effect/chuansong.png")));
		sprxYumaoEffect0.setVisible(false);
		sprxYumaoEffect1 = new SpriteX(new SpriteData("effect/chuansong.sprite", Util.loadImage("effect/chuansong.png")));
		sprxYumaoEffect1.setVisible(false);
		sprxPosion = new SpriteX(new SpriteData("effect/zhongdu.sprite", Util.loadImage("effect/zhongdu.png")));
		imgPosion = Util.loadImage("effect/lv-guang.png");
		imgTitleBack = Util.loadImage("ui_YYkuang/bu.png");
		imgTitlebag = Util.loadImage("ui_YYkuang/beibao-bt.png");
		imgTitleChakan = Util.loadImage("ui_YYkuang/chakan-bt.png");
		imgTitleChuansong = Util.loadImage("ui_YYkuang/chuansong-bt.png");
		imgTitleLookMap = Util.loadImage("image_ui/chakan-ditu.png");
		imgTitleskill = Util.loadImage("ui_YYkuang/jinengshangdian-bt.png");
		imgTitleshop = Util.loadImage("ui_YYkuang/suishenshangdian-bt.png");
		imgChuansongCell = Util.loadImage("ui_YYkuang/kuang-cs.png");
		imgChuansongCell2 = Util.loadImage("ui_YYkuang/kuang-cs2.png");
		imgLock = Util.loadImage("ui_YYkuang/lock.png");
		imgSelectKuang = Util.loadImage("ui_YYkuang/xinxi_kuang2.png");
		imgNumberChuansong = Util.loadImage("ui_YYkuang/shuzhi-cs.png");
		imgEnemy1 = Util.loadImage("ui_GWkuang/guaiwuxinxi1.png");
		imgEnemy2 = Util.loadImage("ui_GWkuang/guaiwuxinxi2.png");
		break;
	}
	case 54: {
		imgEnding = Util.loadImage("cg/ending.png");
		imgUI = new Bitmap[9];
		for (int i = 0; i < imgUI.length; i++) {
			imgUI[i] = Util.loadImage("image_ui/ui" + i + ".png");
		}
		imgTishi = new Bitmap[6];
		for (int i = 0; i < imgTishi.length; i++) {
			imgTishi[i] = Util.loadImage("image_ui/tishi" + i + ".png");
		}
		imgNouseBg = Util.loadImage("ui_clearData/erci-kuang.png");
		imgNouseWord1 = Util.loadImage("ui_clearData/nouse1.png");
		imgNouseWord2 = Util.loadImage("ui_clearData/nouse2.png");
		imgShopBg = Util.loadImage("image_shop/shopbg.png");
		imgShopBgKuang = Util.loadImage("image_shop/shopbgkuang.png");
		imgShopWord = Util.loadImage("image_shop/shopword.png");
		imgShopOptionBg = Util.loadImage("image_shop/shopoptionbg.png");
		imgShopOptionKuang = Util.loadImage("image_shop/shopoptionkuang.png");
		imgShopOptionTitleBg = Util.loadImage("image_shop/shopoptiontitlebg.png");
		imgExp = Util.loadImage("image_shop/hun.png");
		imgGold = Util.loadImage("image_shop/jinbi.png");
		for (int i = 0; i < imgShopTitle.length; i++) {
			imgShopTitle[i] = Util.loadImage("image_shop/title" + i + ".png");
		}
		// These sprites are created only when isBuyGameOn is false; otherwise the fields stay
		// null, and code drawing them must check first.
		if (!game.isBuyGameOn) {
			sprxGuanqia1 = new SpriteX(new SpriteData("image_shop/kaiqi1.sprite", Util.loadImage("image_shop/kaiqi1.png")));
			sprxGuanqia2 = new SpriteX(new SpriteData("image_shop/kaiqi-2.sprite", Util.loadImage("image_shop/kaiqi-2.png")));
			sprxGuanqia1.setVisible(false);
			sprxGuanqia2.setVisible(false);
		}
		break;
	}
		}

		// At count 55 every stage has run, and the fade to state 3 begins. The isFadeOn guard
		// keeps the fade from being restarted on each later call while it is still running.
		if (game.count < 55) {
			game.count++;
		} else {
			if (!isFadeOn)
				setStateAndFadeOn((byte) 3);
		}
	}

	private void logicPayinfo() {

	}

	/**
	 * Per-frame entry point. Its order matters: the one-frame skip comes first, then pause, then
	 * state logic, and the fade last.
	 */
	public final void stateUpdate() {
		// The first call after isLogicOn is cleared only sets it again and returns, so one frame
		// is skipped with no logic and no fade.
		if (!Game.isLogicOn) {
			Game.isLogicOn = true;
			return;
		}
		// Pause takes priority over everything else, including stateFade(), so a fade in progress
		// halts while paused.
		if (isPause) {
			logicPause();
			return;
		}

		// State logic is suspended while a fade is running. stateFade() still runs every unpaused
		// frame, so the fade can finish.
		if (!isFadeOn) {
			switch (Game.state) {
			case 0:
				logicLogo();
				break;
			case 1:
				logicCg();
				break;
			case 2:
				logicCover();
				break;
			case 3:
				logicStandard();
				break;
			case 5:
				logicHelp();
				break;
			case 6:
				logicAbout();
				break;
			case 7:
				logicLoading();
				break;
			case 9:
				logicPayinfo();
				break;
			}
		}
		stateFade();
	}
	/**
	 * Resets the tutorial flags and rebuilds all maps for a fresh start. It also zeroes every
	 * skill trigger chance.
	 */
	public void newGame(){
		game.isTeach = true;
		game.isTeachEquipment = true;
		// Every map is marked first before mapAllCreate() runs.
		for (int i = 0; i < gameMap.mapData.length; i++) {
			gameMap.mapData[i].first = true;
		}
		gameMap.mapAllCreate();
		// mapIndex is assigned before mapCreate() runs, so the new game starts on map 20.
		gameMap.mapIndex = 20;
		gameMap.mapCreate();
		for (int j = 0; j < 技能出发几率.length; j++) {
			技能出发几率[j] = 0;
		}
	}
}
