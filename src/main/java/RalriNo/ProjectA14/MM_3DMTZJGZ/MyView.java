package RalriNo.ProjectA14.MM_3DMTZJGZ;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.android.magicTower.cg.CG;
import com.android.magicTower.functionalClasses.DialogMachine;
import com.android.magicTower.functionalClasses.Vector;
import com.android.magicTower.sprite.SpriteData;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Render;
import com.android.magicTower.tools.Util;
import com.csui.CSUI;
import com.csui.CSUII;

public class MyView implements CSUII {

	private Game game;
	public static boolean isPointerReleasd;
	private Canvas gGame;

	public static final byte SHOP_INDEX_TEHUI = 0;
	private static final byte SHOP_INDEX_SHUXING = 1;
	private static final byte SHOP_INDEX_JINENG = 2;
	private static final byte SHOP_INDEX_DAOJU = 3;

	public static boolean isShopMove;

	public static final byte 怪_挨打 = 0;

	public static final byte 怪_攻击 = 1;

	public static final byte 怪_待机 = 2;

	private int MapXlast;
	private int MapYlast;
	private int Xlast;
	private int Ylast;
	private int blacktime;
	public CG cg;
	private int chushiX;
	private int chushiY;
	public DialogMachine dialogMachine;
	public DialogMachine dialogMachine2;
	public int effectTishiCount;
	public int endCount;
	public int enemyLostHp;
	public GameMap gameMap;
	private Bitmap imgAbout;
	private Bitmap imgArrow;
	private Bitmap[] imgBag_item;
	private Bitmap[] imgBag_word;
	private Bitmap imgBlood;
	private Bitmap imgBloodRed;
	private Bitmap imgChuansongCell;
	private Bitmap imgChuansongCell2;
	private Bitmap imgClearData;
	private Bitmap[] imgCloseUi;
	private Bitmap imgContinue;
	private Bitmap[] imgEffectKey;
	private Bitmap imgEnding;
	private Bitmap imgEnemy1;
	private Bitmap imgEnemy2;
	private Bitmap imgExp;
	public Bitmap imgFightEnemyHead;
	public Bitmap imgFightName;
	private Bitmap[] imgFightSkill;
	private Bitmap imgFightSure;
	private Bitmap imgFight_Bg;
	public Bitmap imgFight_kuang;
	public Bitmap imgGetEquipmentBg;
	public Bitmap imgGetPropBg;
	private Bitmap imgGold;
	private Bitmap imgHelp;
	private Bitmap imgHelpArrow;
	private Bitmap imgLoad1;
	private Bitmap imgLoad2;
	private Bitmap imgLoadBack;
	private Bitmap imgLock;
	private Bitmap imgLogo;
	private Bitmap imgLogoS;
	private Bitmap imgNoSave;
	private Bitmap imgNouseBg;
	private Bitmap imgNouseWord1;
	private Bitmap imgNouseWord2;
	private Bitmap imgNumberChuansong;
	private Bitmap imgNumberSell;
	private Bitmap imgNumber_Bule;
	private Bitmap imgNumber_fight;
	private Bitmap imgNumber_floor;
	private Bitmap imgNumber_key;
	private Bitmap imgNumber_pink;
	private Bitmap imgNumber_red;
	private Bitmap imgNumber_white;
	private Bitmap imgNumber_yellow;
	private Bitmap[] imgPass;
	private Bitmap imgPosion;
	private Bitmap imgPublic_close;
	private Bitmap imgReturn;
	private Bitmap imgSaveSucess;
	private Bitmap imgSecondBack;
	private Bitmap imgSelectKuang;
	private Bitmap imgSellSure;
	private Bitmap imgShopBg;
	private Bitmap imgShopBgKuang;
	private Bitmap imgShopOptionBg;
	private Bitmap imgShopOptionKuang;
	private Bitmap imgShopOptionTitleBg;
	private Bitmap imgShopWord;
	private Bitmap[] imgShop_daojuItem;
	private Bitmap[] imgShop_daojuItemWord;
	private Bitmap[] imgShop_shuxingItem;
	private Bitmap[] imgShop_shuxingItemWord;
	private Bitmap[] imgSkill_item;
	private Bitmap[] imgSkill_word;
	private Bitmap imgStudied;
	private Bitmap imgTeachBack;
	private Bitmap imgTeachKuang1;
	private Bitmap imgTeachKuang2;
	private Bitmap imgTeachKuang3;
	private Bitmap imgTeachKuang4;
	private Bitmap imgTeachKuang5;
	private Bitmap imgTeachKuang6;
	private Bitmap[] imgTishi;
	private Bitmap imgTitleBack;
	private Bitmap imgTitleChakan;
	private Bitmap imgTitleChuansong;
	private Bitmap imgTitleLookMap;
	private Bitmap imgTitlebag;
	private Bitmap imgTitleshop;
	private Bitmap imgTitleskill;
	private Bitmap[] imgUI;
	private Bitmap imgVs;
	public boolean isAbout;
	public boolean isClearSure;
	public boolean isEffectTishi;
	public boolean isEndCG;
	public boolean isEnemyView;
	public boolean isFloorView;
	public boolean isHelp;
	public boolean isMenu;
	public boolean isMoreGame;
	public boolean isNewGame;
	public boolean isPause;
	public boolean isPay;
	private boolean isPressedUi;
	public boolean isSellSure;
	public boolean isShopView;
	public boolean isTishiBuyLife;
	public boolean isTishiPayGame;
	private boolean isYuMaoMove;
	public boolean is查看背包;
	private int keyCodePressed;
	private int keyCodeReleased;
	private int lastHeroX;
	private int lastHeroY;
	public int musicCount;
	public int musicSpace;
	public int myLostHp;
	private int nextHeroX;
	private int nextHeroY;
	public int noSaveCount;
	public int optionOffsetY;
	private int pointerX;
	private int pointerY;
	private int shopChushiY;
	public int shopIndex;
	private int shopLastY;
	public int shopOptionIndex;
	private SpriteData spdArrow;
	private SpriteData spdSaveSucess;
	public SpriteX[] sprxArrow;
	public SpriteX[] sprxEquipEffect;
	public SpriteX sprxFightFail;
	public SpriteX sprxFightStart;
	public SpriteX sprxFightVictor;
	public SpriteX sprxGuanqia1;
	public SpriteX sprxGuanqia2;
	public SpriteX sprxLeader;
	public SpriteX sprxPosion;
	public SpriteX sprxPropEffect;
	public SpriteX sprxSaveSucess;
	public SpriteX sprxSkillEff;
	public SpriteX sprxYumaoEffect0;
	public SpriteX sprxYumaoEffect1;
	private String[] strLoad;
	public int teachEffCount;
	public int teachIndex;
	public int tishiApCount;
	public int tishiApNumber;
	public int tishiCount;
	public int tishiDpCount;
	public int tishiDpNumber;
	public int tishiExpCount;
	public int tishiExpNumber;
	public int tishiGoldCount;
	public int tishiGoldNumber;
	public int tishiHpCount;
	public int tishiHpNumber;
	public int tishiIndex;
	public int tishiLvCount;
	private byte tishiNoCount;
	private byte tishiNoIndex;
	public int totalHp0;
	public int totalHp1;
	public int uiImageIndex;
	public CSUI ui_1bH;
	public CSUI ui_1kG;
	public CSUI ui_3bH;
	public CSUI ui_3kG;
	public CSUI ui_8bH;
	public CSUI ui_8kG;
	public CSUI ui_BuyLife;
	public CSUI ui_ClearData;
	public CSUI[] ui_GWkuang;
	public CSUI ui_Mota_Menu;
	public CSUI ui_Mota_MenuHome;
	public CSUI ui_Mota_PlayMain;
	public CSUI ui_buttonCsui;
	private CSUI[] ui_buydaojuCsuis;
	private CSUI[] ui_buyshuxingCsuis;
	public CSUI ui_fightSure;
	public CSUI ui_tryAgain;
	private CSUI[] ui_xuexiCsuis;
	private Vector vecUI_DjkuangVector;
	int x0;
	int x1;
	public int xExcursion;
	int y0;
	int y1;
	public int yExcursion;
	private int 伤害值;
	private Bitmap 关于图;
	public SpriteX 怪物死亡;
	public int 腐蚀持续;
	public int 麻痹持续;
	private Bitmap[] imgShopTitle = new Bitmap[4];
	public int[] tishiKeyCount = new int[3];
	public int[] 技能出发几率 = new int[5];
	int offX = 0;
	int offY = 0;

	/**
	 * game must be set first, since setStateAndUpdateRes reads game.mo and calls game.releaseText.
	 * Starts at state 0, which loads the logo.
	 */
	public void init(Game Gam) {
		game = Gam;
		setStateAndUpdateRes((byte) 0);
	}

	private void drawCopyright() {

	}

	/**
	 * Tears down everything loaded for state 3. Every field it touches (sprxArrow, imgFightSkill,
	 * dialogMachine, gameMap, the CSUI arrays, vecUI_DjkuangVector) must be non-null, so a second
	 * call without reloading them throws NullPointerException.
	 */
	public void clearRes() {
		game.mo.voiceRelease((byte) 1);

		for (int i = 0; i < sprxArrow.length; i++) {
			sprxArrow[i] = null;
			spdArrow = null;
		}
		sprxArrow = null;
		sprxPropEffect = null;
		sprxFightFail = null;
		sprxFightStart = null;
		sprxFightVictor = null;
		sprxSkillEff = null;
		if (sprxGuanqia1 != null) {
			sprxGuanqia1 = null;
			sprxGuanqia2 = null;
		}
		for (int i = 0; i < imgFightSkill.length; i++) {
			Render.recycle(imgFightSkill[i]);
		}
		imgFightSkill = null;

		dialogMachine.releaseDialog();
		dialogMachine = null;
		Render.recycle(imgNouseBg);
		Render.recycle(imgNouseWord1);
		Render.recycle(imgNouseWord2);
		Render.recycle(imgTeachBack);
		Render.recycle(imgTeachKuang1);
		Render.recycle(imgTeachKuang2);
		Render.recycle(imgTeachKuang3);
		Render.recycle(imgTeachKuang4);
		Render.recycle(imgTeachKuang5);
		Render.recycle(imgTeachKuang6);
		Render.recycle(imgEnding);
		for (int i = 0; i < imgUI.length; i++) {
			Render.recycle(imgUI[i]);
		}
		for (int i = 0; i < imgTishi.length; i++) {
			Render.recycle(imgTishi[i]);
		}
		Render.recycle(imgReturn);
		Render.recycle(imgArrow); 
		Render.recycle(imgFight_kuang);
		Render.recycle(imgGetPropBg);
		Render.recycle(imgGetEquipmentBg);
		Render.recycle(imgFight_Bg);
		Render.recycle(imgTitleBack);
		Render.recycle(imgTitlebag);
		Render.recycle(imgTitleChakan);
		Render.recycle(imgTitleChuansong);
		Render.recycle(imgTitleLookMap);
		Render.recycle(imgTitleskill);
		Render.recycle(imgTitleshop);
		Render.recycle(imgChuansongCell);
		Render.recycle(imgChuansongCell2);
		Render.recycle(imgLock);
		Render.recycle(imgSelectKuang);
		Render.recycle(imgNumberChuansong);
		Render.recycle(imgEnemy1);
		Render.recycle(imgEnemy2);
		for (int i = 0; i < imgPass.length; i++) {
			Render.recycle(imgPass[i]);
		}
		imgPass = null;
		for (int i = 0; i < imgEffectKey.length; i++) {
			Render.recycle(imgEffectKey[i]);
		}
		imgEffectKey = null;
		Render.recycle(imgFightEnemyHead);
		Render.recycle(imgFightName);
		Render.recycle(imgBlood);
		Render.recycle(imgBloodRed);
		Render.recycle(imgNumber_fight);
		Render.recycle(imgVs);
		怪物角色 = null;
		怪物死亡 = null;
		gameMap.released();
		gameMap = null;
		Render.recycle(imgNumber_floor);
		Render.recycle(imgNumber_red);
		Render.recycle(imgNumber_Bule);
		Render.recycle(imgNumber_yellow);
		Render.recycle(imgNumber_white);
		Render.recycle(imgNumber_pink);
		Render.recycle(imgNumber_key);
		Render.recycle(imgNumberSell);
		Render.recycle(imgSellSure);
		Render.recycle(imgFightSure);
		// Each word array is indexed with its item array's length, so it must be at least as long;
		// the same holds for the bag and skill pairs below.
		for (int i = 0; i < imgShop_shuxingItem.length; i++) {
			Render.recycle(imgShop_shuxingItem[i]);
			Render.recycle(imgShop_shuxingItemWord[i]);
		}
		Render.recycle(imgShopBg);
		Render.recycle(imgShopBgKuang);
		Render.recycle(imgShopWord);
		Render.recycle(imgShopOptionBg);
		Render.recycle(imgShopOptionKuang);
		Render.recycle(imgShopOptionTitleBg);
		Render.recycle(imgExp);
		Render.recycle(imgGold);
		for (int i = 0; i < imgShopTitle.length; i++) {
			Render.recycle(imgShopTitle[i]);
		}
		imgShop_shuxingItem = null;
		imgShop_shuxingItemWord = null;
		for (int i = 0; i < imgBag_item.length; i++) {
			Render.recycle(imgBag_item[i]);
			Render.recycle(imgBag_word[i]);
		}
		imgBag_item = null;
		imgBag_word = null;
		for (int i = 0; i < imgSkill_item.length; i++) {
			Render.recycle(imgSkill_item[i]);
			Render.recycle(imgSkill_word[i]);
		}
		imgSkill_item = null;
		imgSkill_word = null;
		Render.recycle(imgStudied);
		sprxSaveSucess = null;
		sprxYumaoEffect0 = null;
		sprxYumaoEffect1 = null;
		sprxPosion = null;
		Render.recycle(imgPosion);
		spdSaveSucess = null;
		Render.recycle(imgSaveSucess);
		ui_buttonCsui.releaseRes();
		ui_Mota_PlayMain.releaseRes();
		ui_Mota_Menu.releaseRes();
		ui_tryAgain.releaseRes();
		ui_fightSure.releaseRes();
		for (int i = 0; i < ui_buydaojuCsuis.length; i++) {
			ui_buydaojuCsuis[i].releaseRes();
			ui_buydaojuCsuis[i] = null;
		}
		for (int i = 0; i < ui_buyshuxingCsuis.length; i++) {
			ui_buyshuxingCsuis[i].releaseRes();
			ui_buyshuxingCsuis[i] = null;
		}
		for (int i = 0; i < ui_GWkuang.length; i++) {
			ui_GWkuang[i].releaseRes();
			ui_GWkuang[i] = null;
		}
		for (int i = 0; i < ui_xuexiCsuis.length; i++) {
			ui_xuexiCsuis[i].releaseRes();
			ui_xuexiCsuis[i] = null;
		}
		ui_1bH.releaseRes();
		ui_1bH = null;
		ui_1kG.releaseRes();
		ui_1kG = null;
		ui_3bH.releaseRes();
		ui_3bH = null;
		ui_3kG.releaseRes();
		ui_3kG = null;
		ui_8bH.releaseRes();
		ui_8bH = null;
		ui_8kG.releaseRes();
		ui_8kG = null;
		vecUI_DjkuangVector.removeAllElements();
		vecUI_DjkuangVector = null;
		ui_buttonCsui = null;
		ui_tryAgain = null;
		ui_fightSure = null;
		ui_Mota_PlayMain = null;
		ui_Mota_Menu = null;
		ui_buydaojuCsuis = null;
		ui_buyshuxingCsuis = null;
		ui_xuexiCsuis = null;
		ui_GWkuang = null;
		// Overlay flags are reset so the next entry into state 3 opens with no menu, shop or view
		// showing.
		is查看背包 = false;
		isMenu = false;
		isShopView = false;
		isEnemyView = false;
		isFloorView = false;
		isEndCG = false;
	}

	/**
	 * Values do not follow name order (FADE_TYPE_3 is 5, FADE_TYPE_5 is 3), so refer to these by
	 * constant, not by number.
	 */
	public static final byte FADE_TYPE_NULL = -1;
	public static final byte FADE_TYPE_1 = 1;
	public static final byte FADE_TYPE_2 = 2;
	public static final byte FADE_TYPE_3 = 5;
	public static final byte FADE_TYPE_4 = 4;
	public static final byte FADE_TYPE_5 = 3;
	public static final byte FADE_TYPE_6 = 6;
	private int fadeColor;
	private int countFade;
	private boolean isFadeOn;
	public byte fadeType;
	private int fadeFrameNumber;
	private boolean isFadeIn;

	/**
	 * Only records the target state in Game.stateNext and starts a type 6 fade; the state itself
	 * is not changed here.
	 */
	public void setStateAndFadeOn(byte nextState) {
		Game.stateNext = nextState;
		fadeOpen(FADE_TYPE_6, false);
	}

	/**
	 * Releases the current state's resources before loading the next, so two sets of bitmaps are
	 * never held together. game.setState runs last, so both switches below still see the old state
	 * in Game.state.
	 */
	public void setStateAndUpdateRes(byte nextState) {
		boolean isRelease = true;
		boolean isCreate = true;
		// 退出当前状态前，先释放相应的资源；从状态3切到5或9时保留状态3的资源
		switch (Game.state) {
		// Going from 3 to 5 or 9 keeps the whole play state loaded (map, sprites, UI); only text
		// is created for 5 or 9.
		case 3:
			if (nextState != 5 && nextState != 9) {
				break;
			}
			isRelease = false;
			break;
		// States 5, 6 and 9 own the text pages, which are always dropped on leaving, whatever the
		// next state.
		case 5:
			game.releaseText();
			break;
		case 6:
			game.releaseText();
			break;
		case 9:
			game.releaseText();
			break;
		default:
			break;
		}
		if (isRelease) {
			releaseStateRes(Game.state);
		}
		// 进入下一个状态前，先加载相应的资源；从5或9回到状态3时不再重新加载
		switch (nextState) {
		// Coming back to 3 from 5 or 9 skips createStateRes, so the game music started on entry to
		// 3 keeps playing and nothing is loaded twice. From any other state, 3 is created
		// normally.
		case 3:
			if (Game.state != 5 && Game.state != 9) {
				break;
			}
			isCreate = false;
			break;
		case 5:
			game.createText((byte) 1);
			break;
		case 6:
			game.createText((byte) 2);
			break;
		case 9:
			game.createText((byte) 3);
			break;
		default:
			break;
		}
		if (isCreate) {
			createStateRes(nextState);
		}
		game.setState(nextState);
	}

	public void createStateRes(byte nextState) {
		// Collects garbage before loading, so memory from the state just released can be reused
		// for the new bitmaps.
		System.gc();
		switch (nextState) {
		case 0:
			// 画logo
			imgLogo = Util.loadImage("logo/logo.png");
			imgLogoS = Util.loadImage("logo/logo_s.png");
			break;
		case 1:
			// 背景音乐
			game.mo.voiceRelease((byte) 1);
			game.mo.voiceCreate((byte) 1, (byte) 4, R.raw.cg,
					true);
			game.mo.voiceStart((byte) 1);
			cg = new CG("cg/CG.xml", _Project.instance);
			break;
		case 2:

			// 清除记录
			isClearSure = false;
			// 创建封面资源
			noSaveCount = 0;
			isHelp = false;
			关于图 = Util.loadImage("info/guanyu.png");
			// Assets behind this null check are loaded once and kept, because releaseStateRes(2)
			// does not recycle them; returning to the cover does not reload them.
			if (imgPublic_close == null) {
				imgPublic_close = Util.loadImage("image_cover/guanbi.png");
				imgCloseUi = new Bitmap[2];
				for (int i = 0; i < imgCloseUi.length; i++) {
					imgCloseUi[i] = Util.loadImage("ui_YYkuang/guanbi"
							+ (i + 1) + ".png");
				}
				imgSecondBack = Util.loadImage("image_cover/bangzhu-guanyu.png");
				imgHelp = Util.loadImage("image_cover/bangzhu.png");
				imgContinue = Util.loadImage("image_ui/jixu.png");
				imgHelpArrow = Util.loadImage("image_cover/7.png");
				// Ten star sprites, each with its own SpriteData and its own loaded copy of
				// xingxing.png.
				sprxEquipEffect = new SpriteX[10];
				for (int i = 0; i < sprxEquipEffect.length; i++) {
					sprxEquipEffect[i] = new SpriteX(new SpriteData(
							"effect/xingxing.sprite", Util
									.loadImage("effect/xingxing.png")));
				}
			}
			ui_Mota_MenuHome = new CSUI("Mota_MenuHome/Mota_MenuHome.json",
					this, _Project.instance);
			// 背景音乐
			game.mo.voiceRelease((byte) 1);
			game.mo.voiceCreate((byte) 1, (byte) 1,
					R.raw.cover, true);
			game.mo.voiceStart((byte) 1);
			imgAbout = Util.loadImage("image_cover/guanyu.png");
			imgNoSave = Util.loadImage("image_cover/weichundang.png");
			// Sound effects are created once and reused across visits to the cover.
			if (game.mo.playerSound == null) {
				game.mo.voiceCreateSound();
			}
			imgClearData = Util.loadImage("ui_clearData/fugai.png");
			ui_ClearData = new CSUI("ui_clearData/savrTrue.json", this,
					_Project.instance);
			break;

		case 3:
			// 背景音乐
			game.mo.voiceRelease((byte) 1);
			game.mo.voiceCreate((byte) 1, (byte) 2,
					R.raw.game, true);
			game.mo.voiceStart((byte) 1);
			break;
		case 7:
			imgLoadBack = Util.loadImage("image_loading/loading-bj.png");
			imgLoad1 = Util.loadImage("image_loading/loading1.png");
			imgLoad2 = Util.loadImage("image_loading/loading2.png");
			// The text size is set before one random loading tip is chosen and split at width 210.
			Render.paint.setTextSize(14f);
			strLoad = strCut(ConstantManger.strLoading[Util
					.getRandomInt(ConstantManger.strLoading.length)], 210);
			break;
		case 9:
			// Rebuilds the text for state 9 from scratch, dropping any text already present.
			game.releaseText();
			game.createText((byte) 3);
			break;
		default:
			break;
		}
	}

	public void releaseStateRes(byte state) {
		switch (state) {
		case 7:
			strLoad = null;
			// Leaving the loading screen also stops the channel 1 music.
			game.mo.voiceRelease((byte) 1);
			Render.recycle(imgLoadBack);
			Render.recycle(imgLoad1);
			Render.recycle(imgLoad2);
			break;
		case 0:
			Render.recycle(imgLogo);
			Render.recycle(imgLogoS);
			break;
		case 1:
			cg.release();
			cg = null;
			break;

		case 2:
			isClearSure = false;
			noSaveCount = 0;
			ui_Mota_MenuHome.releaseRes();
			ui_Mota_MenuHome = null;
			Render.recycle(imgAbout);
			Render.recycle(关于图);
			Render.recycle(imgNoSave);
			// 下面是清除数据的
			Render.recycle(imgClearData);
			// Only its resources are released here; the field keeps its reference and is replaced
			// on the next entry into state 2.
			ui_ClearData.releaseRes();
			break;
		case 3:
			clearRes();
			break;
		case 9:
			game.releaseText();
			break;
		default:
			break;
		}
		// Runs after every release, including states with nothing to free.
		System.gc();
	}

	public void createDialogRes() {

		System.gc();
	}

	public void releaseDialogRes() {
		System.gc();
	}

	public SpriteX 怪物角色;
	private void clearScreen() {
		// 320 by 480 is the fixed drawing area; drawPause uses the same size.
		Render.drawFill(gGame, 0, 0, 320, 480, Color.BLACK);
	}

	private void paintSoftKeyText() {
		switch (Game.state) {
		default:
			return;
		}
	}


	public static final byte 风舞九天 = 0;

	public static final byte 腐蚀术 = 1;

	public static final byte 回生术 = 2;
	public static final byte 恶魔诅咒 = 3;
	public static final byte 麻痹术 = 4;

	public int[] 怪物属性 = new int[6];
	public byte 当前技能种类;
	public static boolean 是否屏幕移动了;
	/**
	 * Draws the current page at 13 pixels per line, scrolled up by yExcursion. A line is drawn
	 * only if its y lies from textDrawAreaY to textDrawAreaY + textDrawAreaH - 13, so the whole
	 * line fits; with area y 100 and height 260 that is 100 to 347.
	 */
	private void paintText(int type) {
		if (game.strText != null) {
			for (int i = 0; i < game.strText[game.textPageIndex].length; i++) {
				int yTemp = game.textDrawY + i * 13 - yExcursion;
				if ((yTemp < game.textDrawAreaY)
						|| (yTemp > (game.textDrawAreaY + game.textDrawAreaH - 13)))
					continue;
				Render.drawString(gGame, game.strText[game.textPageIndex][i],
						game.textDrawX, yTemp, Color.BLACK, 0, 13);
			}
		}
		// The page counter and both arrows are drawn even when there is no text, e.g. "1/3" at
		// (160, 390) with arrows at x 90 and 230.
		Render.drawString(gGame, (game.textPageIndex + 1) + "/"
				+ game.textPageNumber, 160, 390, Color.BLACK, 3, 12);
		Render.drawImage(gGame, imgHelpArrow, 230, 390, 3);
		Render.drawImageTransform(gGame, imgHelpArrow, 90, 390,
				4, 3);
	}


	private void paintFade() {
		if (!isFadeOn) {
			return;
		}
		// Only FADE_TYPE_6 is drawn; any other fadeType draws nothing while the fade is on.
		switch (fadeType) {
		case FADE_TYPE_6:
			drawEffectFade6(gGame, fadeColor, countFade, isFadeIn);
			break;
		}
	}


	private void drawPause() {
		Render.drawFill(gGame, 0, 0, 320, 480,
				Color.BLACK);
		Render.drawImage(gGame, imgContinue, 160,
				240, 3);
	}

}
