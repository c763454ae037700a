/*
 * Runs every screen of the game through one object: paintUpdate draws, inputUpdate and the touch
 * and button handlers take input, and stateUpdate advances logic on each call, each one switching
 * on Game.state. setStateAndUpdateRes frees the resources of the state being left, loads those of
 * the next and then sets the state. setStateAndFadeOn only stores Game.stateNext and starts a
 * fade, and stateFade makes the switch when that fade ends. In the play state a set of boolean
 * flags (isMenu, is查看背包, isShopView, isEnemyView, isFloorView, isHelp and others) chooses which
 * overlay is drawn and which receives touches. logicLoading builds the play resources over
 * numbered frames, and logicFight steps a turn-based fight that advances when sprite actions
 * finish.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.android.magicTower.cg.CG;
import com.android.magicTower.functionalClasses.DialogMachine;
import com.android.magicTower.functionalClasses.MsgPay;
import com.android.magicTower.functionalClasses.Vector;
import com.android.magicTower.sprite.SpriteData;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Render;
import com.android.magicTower.tools.Util;
import com.csui.CSUI;
import com.csui.CSUII;
import com.csui.UIE_Button;
import com.csui.UIE_ImageView;
import com.csui.UIE_Label;
import com.csui.UIE_LabelAtlas;
import com.csui.UIE_TextArea;

/**
 * Every CSUI screen here is built with this object as its listener, so onButtonClickedEvent
 * receives the clicks from all of them and has to route each one by Game.state and by whichever
 * overlay flag is set.
 */
public class MyView implements CSUII {


	/**
	 * Tab numbers of the shop. drawShop, onTouchShop and onButtonClickedEvent switch on
	 * shopOptionIndex using the same values, written as the literals 0 to 3.
	 */
	public static final byte SHOP_INDEX_TEHUI = 0;
	private static final byte SHOP_INDEX_SHUXING = 1;
	private static final byte SHOP_INDEX_JINENG = 2;
	private static final byte SHOP_INDEX_DAOJU = 3;

	/**
	 * Action numbers set on 怪物角色. logicFight applies 伤害值 when 怪_挨打 finishes and applies the
	 * monster's blow when 怪_攻击 finishes.
	 */
	public static final byte 怪_挨打 = 0;

	public static final byte 怪_攻击 = 1;

	public static final byte 怪_待机 = 2;
	/**
	 * Frame counter of the logo screen. logicLogo raises it by one per call and switches to the
	 * cover at 75, and drawLogo picks one of its three phases from it.
	 */
	private int blacktime;
	public DialogMachine dialogMachine2;
	/**
	 * Frames since the ending picture appeared. drawStandard fades it in over the first 40 frames,
	 * and logicStandard fades to the cover at 200.
	 */
	public int endCount;
	private Bitmap imgArrow;
	private Bitmap imgContinue;
	public Bitmap imgFightEnemyHead;
	public Bitmap imgFightName;
	private Bitmap imgHelpArrow;
	/**
	 * Set when the current gesture went down inside the rectangle last passed to onTouchEventUI. A
	 * release counts as a click only while this is still set.
	 */
	private boolean isPressedUi;
	/**
	 * Becomes true once a drag during the feather pick has moved more than 10 pixels from its
	 * start. From then on the gesture pans the map instead of picking a tile.
	 */
	private boolean isYuMaoMove;
	private boolean isYuMaoPress;// 羽毛的按下落在地图上
	private int keyCodeReleased;
	private int pointerY;
	/**
	 * Selected shop tab, from 0 to 3. It also indexes imgShopTitle and sets the x of the tab title
	 * at shopOptionIndex * 72 + 19.
	 */
	public int shopOptionIndex;
	public SpriteX[] sprxEquipEffect;
	private String[] strLoad;
	/**
	 * Frames left to show imgTishi[tishiIndex]. Purchases, uses and sales set it to 20, and
	 * logicStandard counts it down by one per frame.
	 */
	public int tishiCount;
	public int tishiIndex;
	/**
	 * Divisor of the monster HP bar in drawFight. Integer division needs it to be nonzero whenever
	 * a fight is drawn.
	 */
	public int totalHp1;
	/**
	 * drawEnemyView and the 'watch' button loop over this array's length and read
	 * gameMap.vecEnemyType at the same index. vecEnemyType therefore needs at least as many
	 * entries as this array.
	 */
	public CSUI[] ui_GWkuang;
	/**
	 * BagItem rows of the bag view. It is rebuilt from every hero item with a number above 0
	 * whenever the bag opens, and shopIndex picks the selected row.
	 */
	private Vector vecUI_DjkuangVector;
	int x0;
	int x1;
	public int xExcursion;
	int y0;
	int y1;
	private Bitmap 关于图;
	/**
	 * Countdown per key icon, covering imgUI[6] to imgUI[8]. While a count is positive, drawUI
	 * draws that key icon at 1.5 times its size.
	 */
	public int[] tishiKeyCount = new int[3];
	int offX = 0;
	int offY = 0;

	/**
	 * Keeps the Game and enters the logo state through setStateAndUpdateRes, so the logo images
	 * are loaded before the first paint.
	 */
	public void init(Game Gam) {
		game = Gam;
		setStateAndUpdateRes(Game.STATE_LOGO);
	}

	private void drawCopyright() {

	}

	/**
	 * Frees everything the play state created in logicLoading and clears the overlay flags.
	 * releaseStateRes calls it when play is left. It reads every array and CSUI without a null
	 * check, so it needs all of logicLoading's frames to have run first.
	 */
	public void clearRes() {
		game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);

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

		// dialogMachine becomes null here. Any later use of it needs logicLoading to build a new
		// one at count 25.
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
		// The map is dropped as well. logicLoading creates a fresh GameMap at count 15 before play
		// can resume.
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
		// Each button is released and its slot nulled. The array fields themselves are set to null
		// further down, after the single screens.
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
		// Clearing the overlay flags means a later return to play opens with no panel shown.
		is查看背包 = false;
		isMenu = false;
		isShopView = false;
		isEnemyView = false;
		isFloorView = false;
		isEndCG = false;
	}

	/**
	 * fadeOpen sets a frame count and colour only for FADE_TYPE_6, and paintFade draws only that
	 * type. Every shown caller passes FADE_TYPE_6.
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
	/**
	 * Frames in one half of a fade, 15 for type 6. stateFade counts countFade from 0 past this
	 * value before acting.
	 */
	private int fadeFrameNumber;

	/**
	 * Does not change state at once. It stores nextState and starts the outgoing half of a fade
	 * (isIn false). When that half ends, stateFade calls setStateAndUpdateRes and opens the
	 * incoming half. While the fade runs, stateUpdate skips the state logic and inputUpdate
	 * discards input.
	 */
	public void setStateAndFadeOn(byte nextState) {
		Game.stateNext = nextState;
		fadeOpen(FADE_TYPE_6, false);
	}

	/**
	 * The order matters: the old state's resources are released, the new state's are created, and
	 * game.setState runs last. createStateRes and releaseStateRes therefore still see the previous
	 * Game.state. For example, going from play to help keeps the map and music, and coming back
	 * with isCreate false does not restart the music.
	 */
	public void setStateAndUpdateRes(byte nextState) {
		boolean isRelease = true;
		boolean isCreate = true;
		// 退出当前状态前，先释放相应的资源；从状态3切到5或9时保留状态3的资源
		switch (Game.state) {
		case Game.STATE_STANDARD:
			if (nextState != Game.STATE_HELP && nextState != Game.STATE_PAY_INFO) {
				break;
			}
			// Leaving play for help or pay info skips releaseStateRes, so clearRes does not wipe
			// the map and play can continue afterwards.
			isRelease = false;
			break;
		case Game.STATE_HELP:
			game.releaseText();
			break;
		case Game.STATE_ABOUT:
			game.releaseText();
			break;
		case Game.STATE_PAY_INFO:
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
		case Game.STATE_STANDARD:
			if (Game.state != Game.STATE_HELP && Game.state != Game.STATE_PAY_INFO) {
				break;
			}
			// Returning from help or pay info skips createStateRes, so the play music is not
			// recreated and keeps its place.
			isCreate = false;
			break;
		case Game.STATE_HELP:
			game.createText(Game.TEXT_TYPE_HELP);
			break;
		case Game.STATE_ABOUT:
			game.createText(Game.TEXT_TYPE_ABOUT);
			break;
		case Game.STATE_PAY_INFO:
			game.createText(Game.TEXT_TYPE_PAYINFO);
			break;
		default:
			break;
		}
		if (isCreate) {
			createStateRes(nextState);
		}
		game.setState(nextState);
	}

	/**
	 * Loads what the screen of nextState draws, with a System.gc() first. The images of the play
	 * screen are not loaded here; logicLoading builds them.
	 */
	public void createStateRes(byte nextState) {
		System.gc();
		switch (nextState) {
		case Game.STATE_LOGO:
			// 画logo
			imgLogo = Util.loadImage("logo/logo.png");
			imgLogoS = Util.loadImage("logo/logo_s.png");
			break;
		case Game.STATE_CG:
			// 背景音乐
			game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
			game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, MyOption.VOICE_MUSIC_CG, R.raw.cg,
					true);
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			cg = new CG("cg/CG.xml", _Project.instance);
			break;
		case Game.STATE_COVER:

			// 清除记录
			isClearSure = false;
			// 创建封面资源
			noSaveCount = 0;
			isHelp = false;
			关于图 = Util.loadImage("info/guanyu.png");
			// The close icons, help art, continue image and sparkle sprites are loaded on the
			// first cover visit only. releaseStateRes does not recycle them, so later visits reuse
			// the same objects.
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
			game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
			game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, MyOption.VOICE_MUSIC_COVER,
					R.raw.cover, true);
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			imgAbout = Util.loadImage("image_cover/guanyu.png");
			imgNoSave = Util.loadImage("image_cover/weichundang.png");
			if (game.mo.playerSound == null) {
				game.mo.voiceCreateSound();
			}
			imgClearData = Util.loadImage("ui_clearData/fugai.png");
			ui_ClearData = new CSUI("ui_clearData/savrTrue.json", this,
					_Project.instance);
			break;

		// This case only switches the background music. The map, UI and fight assets come from
		// logicLoading.
		case Game.STATE_STANDARD:
			// 背景音乐
			game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
			game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, MyOption.VOICE_MUSIC_GAME,
					R.raw.game, true);
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			break;
		case Game.STATE_LOADING:
			imgLoadBack = Util.loadImage("image_loading/loading-bj.png");
			imgLoad1 = Util.loadImage("image_loading/loading1.png");
			imgLoad2 = Util.loadImage("image_loading/loading2.png");
			// The text size is set before a random loading tip is cut by strCut to a width of 210.
			// drawLoading then draws the pieces 16 pixels apart.
			Render.paint.setTextSize(14f);
			strLoad = strCut(ConstantManger.strLoading[Util
					.getRandomInt(ConstantManger.strLoading.length)], 210);
			break;
		case Game.STATE_PAY_INFO:
			game.releaseText();
			game.createText(Game.TEXT_TYPE_PAYINFO);
			break;
		default:
			break;
		}
	}

	/**
	 * Mirrors createStateRes for the state being left and ends with System.gc(). The play state
	 * hands its work to clearRes, because logicLoading created those resources.
	 */
	public void releaseStateRes(byte state) {
		switch (state) {
		case Game.STATE_LOADING:
			// Leaving the loading screen also releases the music.
			strLoad = null;
			game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
			Render.recycle(imgLoadBack);
			Render.recycle(imgLoad1);
			Render.recycle(imgLoad2);
			break;
		case Game.STATE_LOGO:
			Render.recycle(imgLogo);
			Render.recycle(imgLogoS);
			break;
		case Game.STATE_CG:
			cg.release();
			cg = null;
			break;

		case Game.STATE_COVER:
			isClearSure = false;
			noSaveCount = 0;
			ui_Mota_MenuHome.releaseRes();
			ui_Mota_MenuHome = null;
			Render.recycle(imgAbout);
			Render.recycle(关于图);
			Render.recycle(imgNoSave);
			// 下面是清除数据的
			Render.recycle(imgClearData);
			ui_ClearData.releaseRes();
			break;
		case Game.STATE_STANDARD:
			clearRes();
			break;
		case Game.STATE_PAY_INFO:
			game.releaseText();
			break;
		default:
			break;
		}
		System.gc();
	}

	public void createDialogRes() {

		System.gc();
	}

	public void releaseDialogRes() {
		System.gc();
	}
	/**
	 * Fills the whole 320x480 logical screen black. All the draw helpers use these fixed
	 * coordinates.
	 */
	private void clearScreen() {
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
		// The page counter is 1-based: textPageIndex 0 of 3 shows as 1/3.
		Render.drawString(gGame, (game.textPageIndex + 1) + "/"
				+ game.textPageNumber, 160, 390, Color.BLACK, 3, 12);
		// The arrow at x 230 sits inside the tap area from 200 to 280, which moves to the next
		// page. The transformed arrow at x 90 sits inside the area from 60 to 140, which moves to
		// the previous page.
		Render.drawImage(gGame, imgHelpArrow, 230, 390, 3);
		Render.drawImageTransform(gGame, imgHelpArrow, 90, 390,
				4, 3);
	}


	/**
	 * paintUpdate calls this after the state screen, so the fade overlay is drawn over the screen.
	 * Nothing is drawn once fadeClose has cleared isFadeOn.
	 */
	private void paintFade() {
		if (!isFadeOn) {
			return;
		}
		switch (fadeType) {
		case FADE_TYPE_6:
			drawEffectFade6(gGame, fadeColor, countFade, isFadeIn);
			break;
		}
	}


	/**
	 * Replaces every screen while isPause is set. pointerPause ends the pause on a tap anywhere on
	 * the screen.
	 */
	private void drawPause() {
		Render.drawFill(gGame, 0, 0, 320, 480,
				Color.BLACK);
		Render.drawImage(gGame, imgContinue, 160,
				240, 3);
	}


	/***********************************************
	 * Init
	 ***********************************************/

	private Game game;
	/** ---------CG------------ */
	public CG cg;

	/** ---------公用------------ */
	private Canvas gGame;
	private Bitmap imgFight_Bg, imgTitleBack;
	private Bitmap imgSecondBack, imgAbout, imgNoSave, imgClearData;
	/**
	 * 'jixu' sets this to 50 when there is no save. logicCover lowers it by one per frame, and
	 * drawCover shows imgNoSave while it is positive.
	 */
	public int noSaveCount; // 读档时无存档提示

	/** ---------怪物------------ */
	private Bitmap imgEnemy1, imgEnemy2;

	/** ---------启动界面------------ */
	private Bitmap imgLogo, imgLogoS;

	/** ---------菜单UI界面------------ */
	private Bitmap imgPublic_close;

	/** ---------商店界面------------ */
	private Bitmap[] imgShopTitle = new Bitmap[4];
	private Bitmap imgShopOptionTitleBg;
	private Bitmap imgStudied;
	private CSUI[] ui_buydaojuCsuis, ui_buyshuxingCsuis;

	/** ---------学习技能------------ */
	private CSUI[] ui_xuexiCsuis;
	/**
	 * Blink counter for tutorial highlights, which logicStandard cycles from 0 to 500. The draw
	 * code shows a highlight only when teachEffCount % 5 != 0, so each box is off for one frame in
	 * five.
	 */
	public int teachEffCount;

	/**
	 * Up to blacktime 25 the screen is white with imgLogoS, and from 26 to 49 imgLogo shows at
	 * alpha 250. After that the alpha drops by 10 per frame: at 74 it is 250 - 24 * 10 = 10, and
	 * logicLogo switches to the cover at 75.
	 */
	private void drawLogo() {
		// 显示制作部分
		Render.drawFill(gGame, 0, 0, 320, 480, Color.BLACK);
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

	/**
	 * A true result from the paint call starts the fade to the loading screen.
	 */
	private void drawCg() {
		if (cg.paint(gGame, Render.paint)) {
			setStateAndFadeOn(Game.STATE_LOADING);
		}

	}

	/**
	 * Drawn back to front: the menu UI, close marks over the music and sound buttons when those
	 * are off, the about or help panel, the no-save notice, then the clear-data confirm. The later
	 * layers can cover the earlier ones.
	 */
	private void drawCover() {
		ui_Mota_MenuHome.paint(gGame, Render.paint);
		if (!game.mo.isMusicOn)
			Render.drawImage(gGame, imgPublic_close, 34, 31, 33);
		if (!game.mo.isSoundOn)
			Render.drawImage(gGame, imgPublic_close, 81, 31, 33);
		if (isAbout) {
			Render.drawImage(gGame, imgSecondBack, 160, 240, 3);
			Render.drawImage(gGame, imgAbout, 160, 85, 3);

			// The close icon sits 15 pixels in from the panel's right side. With a 300-wide panel
			// the margin is (320 - 300) / 2 = 10, so x = 295. CoverEvent tests the same position.
			Render.drawImage(gGame, imgCloseUi[uiImageIndex], 320 - 15 - (320 - imgSecondBack.getWidth()) / 2, 60,
					24);
			Render.drawImage(gGame, 关于图, 160, 100 + 关于图.getHeight() / 2, 3);

		} else if (isHelp) {
			drawHelp();
		}
		if (noSaveCount > 0) {
			Render.drawImage(gGame, imgNoSave, 160, 240, 3);
		}
		if (isClearSure) {
			ui_ClearData.paint(gGame, Render.paint, 65f, 190f);

			Render.drawImage(gGame, imgClearData, 160, 225, 3);
		}

	}

	/**
	 * Draws one 75-pixel row per monster type, starting at optionOffsetY, then blacks out
	 * everything outside imgFight_Bg and draws the frame and titles on top. The rows scroll
	 * underneath that mask. Stats are read at enemyType - MAP_ENEMY[0], so that subtraction must
	 * land inside the ENEMY_* tables.
	 */
	private void drawEnemyView() {
		// 背景图
		Render.drawImage(gGame, imgFight_Bg, 160, 155, 3);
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
			// lostHp comes from the estimate in the 'watch' button handler. Values of 100000 or
			// more are shown as '>' followed by 99999.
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

		// These four fills cover the strips around the background centred at y 155, so rows
		// scrolled past the window are hidden.
		Render.drawFill(gGame, 0, 0, 320, 155 - imgFight_Bg.getHeight() / 2, Color.BLACK);
		Render.drawFill(gGame, 0, 0, (320 - imgFight_Bg.getWidth()) / 2, 320, Color.BLACK);
		Render.drawFill(gGame, 0, imgFight_Bg.getHeight() / 2 + 155, 320, 70, Color.BLACK);
		Render.drawFill(gGame, 320 - (320 - imgFight_Bg.getWidth()) / 2, 0, 30, 320, Color.BLACK);

		Render.drawImage(gGame, imgFight_kuang, 160, 155, 3);
		Render.drawImage(gGame, imgCloseUi[uiImageIndex], 320 - (320 - imgFight_kuang.getWidth()) / 2,
				155 - imgFight_kuang.getHeight() / 2, 24);

		Render.drawImage(gGame, imgTitleBack, 160, 155 - imgFight_kuang.getHeight() / 2, 17);
		Render.drawImage(gGame, imgTitleChakan, 160, 155 - imgFight_kuang.getHeight() / 2, 17);
	}

	/**
	 * Draws a 5x4 grid. Cell i is at x = i % 5 * 50 + 60 and y = i / 5 * 45 + 90, so cell 7 is at
	 * (160, 135). Cells 0 to 18 show the floor number i + 1, or the lock image while
	 * mapData[i].first is set. The last cell uses a separate image and shows no number.
	 * onTouchFloorView hit-tests the same grid using 50x45 rectangles.
	 */
	private void drawFloorView() {
		// 背景图
		Render.drawImage(gGame, imgFight_Bg, 160, 155, 3);
		for (int i = 0; i < 20; i++) {
			int _x = (i) % 5 * 50 - 50 * 2 + 160;
			int _y = (i) / 5 * 45 + 90;
			if (i == 19) {
				Render.drawImage(gGame, imgChuansongCell2, _x, _y, 3);
			} else {
				Render.drawImage(gGame, imgChuansongCell, _x, _y, 3);
				if (gameMap.mapData[i].first) {
					Render.drawImage(gGame, imgLock, _x, _y, 3);
				} else {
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

	/**
	 * Tab 0 paints six fixed CSUI buttons. Tabs 1 to 3 paint 75-pixel rows from optionOffsetY with
	 * a frame on row shopIndex, then mask everything outside the background, which is centred at y
	 * 187.
	 */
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

				// Attribute prices are SHOP_PRICE_ITEM entries 9 to 12. The item tab reads the
				// same table from index 0.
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

				// A trigger chance above 0 means the skill has been learnt, and imgStudied is
				// drawn on that row.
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
		// Tab 0 has no rows, so no selection frame is drawn. During tutorial step 7 the frame
		// blinks with teachEffCount.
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

		// The tab title is drawn at x = shopOptionIndex * 72 + 19. onTouchShop tests tab taps at
		// that same x.
		Render.drawImage(gGame, imgShopTitle[shopOptionIndex], shopOptionIndex * 72 + 19, 78, 36);

	}

	/**
	 * Lists vecUI_DjkuangVector as 75-pixel rows, each with its item image, name and the count
	 * from hero.item[index].number. The sell confirm on top shows BAG_PRICE_ITEM of the selected
	 * row.
	 */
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

			Render.drawImageNumber(gGame, imgNumber_white,
					gameMap.hero.item[((BagItem) vecUI_DjkuangVector.elementAt(i)).index].number, 77,
					i * 75 + 47 + optionOffsetY,
					imgNumber_white.getWidth() / 10, imgNumber_white.getHeight(), 0, false, 20);
		}
		// During tutorial steps 5, 8 and 17 the frame blinks on the first row only, matching
		// onTouchBagView, which accepts only that row then.
		if (vecUI_DjkuangVector.size() > 0) {

			if (teachIndex == 5 || teachIndex == 8 || teachIndex == 17) { // 查看背包界面里面
				if (teachEffCount % 5 != 0) {
					Render.drawImage(gGame, imgSelectKuang, 27, optionOffsetY - 3, 20);
				}
			} else {
				// The selection frame follows shopIndex, 75 pixels per row and 3 pixels above the
				// row.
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

			Render.drawImageNumber(gGame, imgNumberSell,
					ConstantManger.BAG_PRICE_ITEM[((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index], 210, 145,
					imgNumberSell.getWidth() / 10, imgNumberSell.getHeight(), 0, false, 36);
		}
	}


	
	/**************************************************精灵***************************************************/
	public SpriteX 怪物角色,怪物死亡; 
	
	/**数组**/
	 public int 怪物属性[] = new int[6];	//[0]为生命

	 /**
	  * Static flag, true while the player pans the map to look around. While it is set the button
	  * layer is hidden and hero moves are blocked. It is cleared by the back key or the return
	  * area, both of which restore mapX and mapY from MapXlast and MapYlast.
	  */
	 public static boolean 是否屏幕移动了 = false;

    
    
	/**
	 * intFightEffectCount drives the intro. Below 20 only the sliding frame and its black window
	 * are drawn. From 20 the scene appears under a black veil of alpha 255 - (count - 20) * 13, so
	 * count 30 gives 125. From 40 the HP bars, skills and skip button appear.
	 */
	private void drawFight() {
		Render.drawFill(gGame, 0, 0, 320, 330, 0xff000000);
		if(gameMap.intFightEffectCount >= 20) {
			Render.drawImage(gGame, imgFight_Bg, 160, 155, 3);
			怪物角色.paint(gGame);
			怪物死亡.paint(gGame, 230, 156);

			gameMap.hero.战斗角色.paint(gGame);
			if(gameMap.intFightEffectCount < 40) {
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
			// The red bar is clipped to width * hp / totalHp0. A 100-pixel bar at hp 300 of 600
			// shows 50 pixels, and totalHp0 must be nonzero.
			Render.drawImageClip(gGame, imgBloodRed, 70, 70, 0, 0, imgBloodRed.getWidth() * gameMap.hero.hp / totalHp0, imgBloodRed.getHeight(), 36);
			Render.drawImageNumber(gGame, imgNumber_fight, gameMap.hero.hp, imgBlood.getWidth() / 2 + 70, 68, imgNumber_fight.getWidth() / 10, imgNumber_fight.getHeight()
					, 0, false, 33);
			
			Render.drawImage(gGame, imgVs, 160, 80, 33);
			/*怪物信息*/
			Render.drawImage(gGame, imgFightEnemyHead, 290, 92, 40);
			Render.drawImage(gGame, imgFightName, 250 - imgBlood.getWidth() / 2, 73, 17);
			Render.drawImage(gGame, imgBlood, 250 - imgBlood.getWidth(), 70, 36);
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
					Render.drawImage(gGame, imgFightSkill[i * 2 + 1], 80 + i % 3 * 22, 93 + i / 3 * 23, 33);
				}
			}
			else {
				for(int i = 0; i < ConstantManger.SKILL_NAME.length; i++) {
					if(gameMap.isUseHuoliyao) {
						Render.drawImage(gGame, imgFightSkill[i * 2 + 1], 80 + i % 3 * 22, 93 + i / 3 * 23, 33);
					} else {
						if(技能出发几率[i] > 0) {
							Render.drawImage(gGame, imgFightSkill[i * 2 + 1], 80 + i % 3 * 22, 93 + i / 3 * 23, 33);
						} else {
							Render.drawImage(gGame, imgFightSkill[i * 2], 80 + i % 3 * 22, 93 + i / 3 * 23, 33);
						}
					}
				}
			}
			// sprxSkillEff is placed on the icon of 当前技能种类 using the same grid formula.
			sprxSkillEff.paint(gGame, 80 + 当前技能种类 % 3 * 22, 93 + imgFightSkill[0].getHeight() / 2 + 当前技能种类 / 3 * 23);
			Render.drawImage(gGame, imgPass[uiImageIndex], (320 - imgFight_kuang.getWidth()) / 2 + 220, 345 - imgFight_kuang.getHeight() / 2, 20);
		}
		// During the slide-in the frame follows FightY + offsetFightY, which logicFight moves
		// down. After that it stays at y 155.
		if(gameMap.intFightEffectCount < 20) {
			Render.drawFill(gGame, 160 - imgFight_Bg.getWidth() / 2, gameMap.FightY + gameMap.offsetFightY - imgFight_Bg.getHeight() / 2, 
					imgFight_Bg.getWidth(), imgFight_Bg.getHeight(), 0xff000000);
			
			Render.drawImage(gGame, imgFight_kuang, 160,  gameMap.FightY + gameMap.offsetFightY, 3);
		}
		else {
			Render.drawImage(gGame, imgFight_kuang, 160, 155, 3);
		}
	}
	/**
	 * Draws the status panel under the map. For each stat, a tishi*Count from 5 down to 1 enlarges
	 * the icon and shows the value minus tishi*Number * count / 6, so a change rolls in over five
	 * frames. For example, gold 1000 after +600 shows 500 at count 5, 900 at count 1 and 1000 at
	 * count 0.
	 */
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
				// Attack is shown with the apTemp percentage applied, as ap * (apTemp + 100) /
				// 100. ap 50 with apTemp 30 shows 65, drawn in the red digits while the bonus is
				// positive.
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
		
		// Map index 20 is the floor newGame starts on and the one drawStandard treats as the
		// tutorial level. It shows floor 0; every other map shows mapIndex + 1.
		if(gameMap.mapIndex == 20) {
			Render.drawImageNumber(gGame, imgNumber_floor, 0, 156, 336, imgNumber_floor.getWidth() / 10, imgNumber_floor.getHeight(), 0, false, 3); 
		}
		else {
			Render.drawImageNumber(gGame, imgNumber_floor, gameMap.mapIndex + 1, 156, 336, imgNumber_floor.getWidth() / 10, imgNumber_floor.getHeight(), 0, false, 3); 
		}
		// The three key counts are the numbers of hero items 0 to 2, placed 26 pixels apart beside
		// the key icons.
		for(int i = 0; i < 3; i++) { 
			Render.drawImageNumber(gGame, imgNumber_key, gameMap.hero.item[i].number, 172, i * 26 + 395, imgNumber_key.getWidth() / 10, imgNumber_key.getHeight(), 0, false, 40); 
		}
	}
	
	/**
	 * Draws the play screen in painter's order: the map, shadow and hero, status effects, pop-ups,
	 * the fight, the menu, bag, shop, enemy and floor panels, the status panel, help, the look-map
	 * veil, the ending, the tutorial, hints, and finally the buy-life and unlock prompts. Later
	 * calls cover earlier ones, so moving a call changes what can hide what.
	 */
	private void drawStandard() {
		gameMap.paint(gGame);
		// mapX and mapY turn map positions into screen positions. The shadow sits 30 pixels right
		// of the hero's tile origin and 53 pixels down.
		Render.drawImage(gGame, gameMap.imgTouYing, gameMap.hero.heroX - gameMap.mapX+ 60 / 2, gameMap.hero.heroY- 7 - gameMap.mapY + 60, 33);
		gameMap.hero.paint(gGame);
		if(game.isTeach && gameMap.mapIndex == 20) {		//教学关卡
			Render.drawImage(gGame, gameMap.imgTouYing, -gameMap.mapX+ 60 / 2 + 360, -gameMap.mapY + 60 + 540- 7, 33);
			sprxLeader.paint(gGame, -gameMap.mapX+ 60 / 2 + 360, -gameMap.mapY  + 60 + 540 - 15);
		}
		if(gameMap.is中毒) {
			sprxPosion.paint(gGame, gameMap.hero.heroSpx.getX(), gameMap.hero.heroSpx.getY() - 10);
			if(gameMap.step == 1 || gameMap.step == 2 || gameMap.step == 3)
			{
				Render.drawImage(gGame, imgPosion, 160, 0, 17);
				Render.drawImageTransform(gGame, imgPosion, 160, 320, 2, 33);
			}
		}
		if(gameMap.isUse神之羽) {
			sprxYumaoEffect0.paint(gGame,  gameMap.hero.heroX - gameMap.mapX + 60 / 2, gameMap.hero.heroY - gameMap.mapY + 60 / 2 - 7);
			sprxYumaoEffect1.paint(gGame,  gameMap.hero.heroX - gameMap.mapX + 60 / 2, gameMap.hero.heroY - gameMap.mapY + 60 / 2 - 7);
			Render.drawFill(gGame, 0, 0, 320, 480, 0x44000000);
			
		}
		sprxPropEffect.paint(gGame);
		if(gameMap.isEffect && gameMap.itemName!=null) {
			if(gameMap.equipTishiCount > 0) {
				// While equipTishiCount is above 20 the item name is shown, and from 20 down the
				// equipment text is shown. logicStandard counts it down and clears isEffect when
				// it reaches 0.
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
		// The button layer is hidden while panning or picking a feather target. StandardEvent does
		// not pass touches to it in either case.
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
				// The black strip is sized from the text: 15 pixels per character plus three
				// characters of margin, centred on x 160.
				Render.drawFill(gGame, 160 - (tishiText.length() + 3) * 15 / 2, 158, (tishiText.length() + 3) * 15, 20, 0xff000000);
				Render.drawString(gGame, tishiText, 160, 160, 0xffffffff, 17, 14);
		}
		if(isShopView || gameMap.isStudySkill) {
			drawShop();
		}
		if(isEnemyView) {
			drawEnemyView();
		}
		if(isFloorView) {
			drawFloorView();
		}
		drawUI();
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
			// The ending picture fades in over 40 frames at alpha 255 - endCount * 6, so endCount
			// 20 leaves a veil of 135.
			if(endCount < 40)
				Render.drawFill(gGame, 0, 0, 320, 480, ((255 - endCount * 6) << 24) & 0xff000000);
		}
		drawTeach();
		if(tishiCount > 0) {
			drawTishi(tishiIndex);
		}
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

	/**
	 * 视图层类
	 */

	// map
	public GameMap gameMap; // 地图
	public int enemyLostHp, myLostHp; // 计算损失hp
	// message and dialog
	public DialogMachine dialogMachine; // 对话
	// 判断渐隐效果
	private boolean isFadeIn;
	// 控制变量
	/* ===========游戏主界面成员============ */
	public boolean isPause, isMenu, isPay;
	public boolean isTishiBuyLife; // 购买生命提示
	private int keyCodePressed;// 标记按下键值
	// 触点坐标
	private int pointerX;
	// 方向标
	public SpriteX[] sprxArrow;
	// loading
	private Bitmap imgLoadBack, imgLoad1, imgLoad2;
	// help
	private Bitmap imgHelp;

	/* ========================系统成员变量定义======================== */
	public int yExcursion;

	/* =========================视图============================= */
	private void drawTeach() {
		// 教学提示
		if (game.isTeach) {
			// In the tutorial, teachIndex selects the dialog and a blinking box for the step:
			// steps 0 to 20 on map 20 and steps 21 to 25 on map 0. With isTeachEquipment, step 27
			// is drawn on map 1. Each box is placed over the control that StandardEvent accepts in
			// that step.
			switch (gameMap.mapIndex) {
			// 第1个地图
			case 0:
				switch (teachIndex) {
				case 21:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					break;
				case 22:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang1, 28, 436, 20);
					}
					break;
				case 23:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang1, 69, 436, 20);
					}
					break;
				case 24:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang3, 291, 85, 3);
					}
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					break;
				case 25:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					break;
				}
				break;
			// 第21个地图
			case 20:
				switch (teachIndex) {
				case 0:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					break;
				case 1:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang6, 245, 401, 3);
					}
					break;
				case 2:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang3, 245, 359, 3);
					}
					break;
				case 3:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang3, 245, 359, 3);
					}
					break;
				case 4:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang4, 6, 276, 20);
					}
					break;
				case 5:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang1, 224, 111, 20);
					}
					break;
				case 6:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, false);
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang4, 6, 235, 20);
					}
					break;
				case 7:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang1, 222, 158, 20);
					}
					break;
				case 8:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang1, 224, 111, 20);
					}
					break;
				case 9:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, false);
					break;
				case 10:
					if (!gameMap.isFight) {
						if (teachEffCount % 5 != 0) {
							Render.drawImage(gGame, imgTeachKuang3, 245, 359, 3);
						}
					}
					break;
				case 11:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang2, 63, 66, 20);
					}
					break;
				case 12:
					if (teachEffCount % 5 != 0) {
						// Step 12 puts the box near the fight's skip button, using the same
						// imgFight_kuang and imgPass offsets as drawFight.
						Render.drawImage(
								gGame,
								imgTeachKuang2,
								(320 - imgFight_kuang.getWidth()) / 2
										+ 218 + imgPass[0].getWidth() / 2,
								360 - imgFight_kuang.getHeight() / 2,
								3);
					}
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					break;
				case 14:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					break;
				case 15:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang3, 245, 359, 3);
					}
					break;
				case 16:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang4, 6, 276, 20);
					}
					break;
				case 17:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang1, 223, 111, 20);
					}
					break;
				case 18:
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					break;
				case 19:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang3, 245, 359, 3);
					}
					break;
				case 20:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang3, 245, 359, 3);
					}
					break;
				}
				break;

			}
		}
		// 装备提示
		if (game.isTeachEquipment) {
			switch (gameMap.mapIndex) {
			// 第2个地图
			case 1:
				switch (teachIndex) {
				case 27:
					if (teachEffCount % 5 != 0) {
						Render.drawImage(gGame, imgTeachKuang5, 40, 43, 3);
					}
					dialogMachine.paintDialog(gGame, 0xfffde471,
							imgTeachBack, true);
					break;
				}
				break;
			}
		}
	}

	/**
	 * Draws one row per entry of game.scoreArray, 20 pixels apart from y 120, with rank i + 1 at x
	 * 75 and the score at x 120.
	 */
	private void drawScore() {
		Render.drawStringEffectStroke(gGame, "\u6e38\u620f\u6392\u884c",
				160, 5, 0xfff1f33a, 0xff833828, 17, 18);
		Render.drawFill(gGame, 50, 80, 220, 320, 0x88000000);
		Render.drawRect(gGame, 52, 82, 216, 316, 0xffffffff);
		Render.drawStringEffectStroke(gGame, "\u6392\u540d", 75, 100, 0xfff1f33a,
				0xff833828, 0, 18);
		Render.drawStringEffectStroke(gGame, "\u5206\u6570", 120, 100, 0xfff1f33a,
				0xff833828, 0, 18);
		for (int i = 0; i < game.scoreArray.length; i++) {
			Render.drawStringEffectStroke(gGame, "" + (i + 1) + "", 75, i * 20 + 120,
					0xfff1f33a, 0xff833828, 0, 18);
			Render.drawStringEffectStroke(gGame, "" + game.scoreArray[i], 120,
					i * 20 + 120, 0xfff1f33a, 0xff833828, 0, 18);
		}
		Render.drawStringEffectStroke(gGame, "\u8fd4\u56de", 318,
				460, 0xfff1f33a, 0xff833828, 24, 18);
	}

	/**
	 * Used on the cover and in play. The close icon is drawn with the same 305 - margin edge that
	 * CoverEvent and StandardEvent use for its tap rectangle.
	 */
	private void drawHelp() {
		Render.drawImage(gGame, imgSecondBack, 160, 240, 3);
		Render.drawImage(gGame, imgHelp, 160, 85, 3);
		Render.drawImage(gGame, imgCloseUi[uiImageIndex], 305
				- (320 - imgSecondBack.getWidth()) / 2, 60, 24);
		paintText(1);
	}

	private void drawAbout() {
		Render.drawFill(gGame, 50, 80, 220, 320, 0x88000000);
		Render.drawRect(gGame, 52, 82, 216, 316, 0xffffffff);
		paintText(1);
	}

	private void drawTishi(int index) {
		Render.drawImage(gGame, imgTishi[index], 160, 160, 3);
	}

	/**
	 * The bar grows with game.count: the loop draws count * (width / 55 + 1) clips of imgLoad2,
	 * each one pixel wider. With width 220 and count 10 that is 50 clips, the last one (320 - 220)
	 * / 2 + 49 = 99 wide.
	 */
	private void drawLoading() {
		Render.drawImage(gGame, imgLoadBack, 160, 240, 3);
		Render.drawImage(gGame, imgLoad1, 160, 395, 3);
		for (int i = 0; i < game.count
				* (imgLoad2.getWidth() / 55 + 1); i++) {
			Render.drawImageClip(gGame, imgLoad2, (320 - imgLoad2
					.getWidth()) / 2, 394, 0, 0, (320 - imgLoad2
					.getWidth()) / 2 + i, imgLoad2.getHeight(), 6);
		}
		for (int i = 0; i < strLoad.length; i++) {
			Render.drawString(gGame, strLoad[i], 55, i * 16 + 280,
					0xffffffff, 36, 14);
		}
	}

	/**
	 * The message depends on MsgPay.result when isPay is set. keyPayinfo ignores every key while
	 * the result is 4.
	 */
	private void drawPayinfo() {
		if (isPay) {
			if (MsgPay.result == 0) {
				Render.drawFill(gGame, 0, 0, 320, 480, 0xff000000);
				Render.drawString(gGame, "\u662f\u5426\u786e\u8ba4\u8d2d\u4e70\uff1f", 160,
						240, 0xffffffff, 33, 18);
				// 软键的显示
				Render.drawString(gGame, "\u662f", 2, 478, 0xffffffff, 36, 18);
				Render.drawString(gGame, "\u5426", 318, 478, 0xffffffff, 40, 18);

			} else if (MsgPay.result == 4) {
				Render.drawString(gGame, "\u8bf7\u7a0d\u7b49,\u53d1\u9001\u4e2d...", 160,
						240, 0xffffffff, 33, 18);
			} else if (MsgPay.result == 2 || MsgPay.result == 3) {
				Render.drawString(gGame, "\u8d2d\u4e70\u5931\u8d25!", 160,
						240, 0xffffffff, 33, 18);
			} else if (MsgPay.result == 1) {
				Render.drawString(gGame, "\u8d2d\u4e70\u6210\u529f!", 160,
						240, 0xffffffff, 33, 18);
			}

			if (MsgPay.result != 4 && MsgPay.result != 0) {
				paintSoftKeyText();
			}
		} else {
			// 背景
			Render.drawFill(gGame, 0, 0, 320, 480, 0xff000000);
			// 标题
			Render.drawString(gGame, "\u9053\u5177\u5546\u57ce", 100, 100, 0xffffffff, 0, 18);
			// 商品列表
			paintText(3);
			// 软键
			// 是否在发送信息中
			if (MsgPay.result != 4) {
				paintSoftKeyText();
			}
		}
	}

	/** 渐隐渐现效果调用 */
	private void fadeOpen(int type, boolean isIn) {
		// Resets the counter to 0 on every call. Only type 6 sets the frame count and colour. isIn
		// false is the half that ends in a state switch; isIn true is the half that ends in
		// fadeClose.
		fadeType = (byte) type;
		isFadeIn = isIn;
		isFadeOn = true;
		countFade = 0;
		switch (type) {
		case 6:
			fadeFrameNumber = 15;
			fadeColor = 0xFF000000;
			break;
		}
	}

	/** 关闭渐隐效果 */
	private void fadeClose() {
		// Turns the overlay off. stateFade calls this at the end of an incoming fade, after which
		// stateUpdate runs the state logic again.
		isFadeOn = false;
		countFade = 0;
		fadeFrameNumber = 0;
		fadeColor = 0;
	}

	/**
	 * 成员函数作用：渐隐渐现效果
	 * 
	 * @param g
	 *            画笔
	 * @param color
	 *            颜色
	 * @param count
	 *            计数器
	 * @param isIn
	 *            渐隐渐现标志
	 */
	private void drawEffectFade6(Canvas g, int color, int count, boolean isIn) {
		// bendu runs between 0 and about 65535 over fadeFrameNumber frames, rising when isIn is
		// false and falling when it is true. With 15 frames the step is 65535 / 15 = 4369, so
		// count 3 of the outgoing half gives 13107.
		int bendu;
		if (isIn) // 渐隐效果
		{
			bendu = (fadeFrameNumber - count)
					* (65535 / fadeFrameNumber);
		} else // 渐现效果
		{
			bendu = count * (65535 / fadeFrameNumber);
		}
		// countFade can reach fadeFrameNumber + 1, which makes the incoming value negative, so it
		// is clamped at 0.
		if (bendu < 0) {
			bendu = 0;
		}
	}

	/* ===============================系统标准函数=========================== */
	// 描述:显示
	// 参数:g ：游戏画笔
	// 返回:无
	public final void paintUpdate(Canvas g) {
		// Every draw helper paints on gGame, which is set here from the canvas passed in. Pause
		// replaces the whole screen; otherwise the state's screen is drawn and then the fade over
		// it.
		gGame = g;
		clearScreen();
		if (isPause) {
			drawPause();
		} else {
			switch (Game.state) {
			case Game.STATE_LOGO:
				drawLogo();
				break;
			case Game.STATE_CG:
				drawCg();
				break;
			case Game.STATE_COVER:
				drawCover();
				break;
			case Game.STATE_STANDARD:
				drawStandard();
				break;
			case Game.STATE_ABOUT:
				drawAbout();
				break;
			case Game.STATE_HELP:
				drawHelp();
				break;
			case Game.STATE_LOADING:
				drawLoading();
				break;
			case Game.STATE_PAY_INFO:
				drawPayinfo();
				break;
			case Game.STATE_SCORE:
				drawScore();
				break;
			case Game.STATE_COPYRIGHT:
				drawCopyright();
				break;
			}
			// 渐隐效果的绘制
			paintFade();
		}
	}

	// ============================按键处理===========================================
	private void keyCover() {
		// The first open layer is closed, in the order clear-confirm, about, help, more-game. Key
		// 4 leaves the game only when none of them is open.
		if (isClearSure) {
			isClearSure = false;
		} else if (isAbout) {
			isAbout = false;
		} else if (isHelp) {
			isHelp = false;
		} else if (isMoreGame) {
			isMoreGame = false;
		} else {
			switch (keyCodePressed) {

			case 4:
				_Project.instance.gameExit();
				break;
			}
		}
	}

	/**
	 * Does nothing while the save-success sprite is visible. Key 4 also does nothing during the
	 * tutorial or with about open. Otherwise it closes the first open layer in the order help,
	 * menu, bag, shop, enemy list, floor list, skill study. With none open and no feather pick or
	 * pickup effect running, it cancels the fight prompt, ends a look-around pan, or opens the
	 * menu, but never during a fight.
	 */
	private void keyStandard() {
		if (!sprxSaveSucess.getVisible()) {
			switch (keyCodePressed) {
			case 4:
				if (!(game.isTeach || isAbout)) {
					if (isHelp) {
						isHelp = false;
					} else if (isMenu) {
						isMenu = false;
					} else if (is查看背包) {
						is查看背包 = false;
					} else if (isShopView) {
						isShopView = false;
					} else if (isEnemyView) {
						isEnemyView = false;
					} else if (isFloorView) {
						isFloorView = false;
					} else if (gameMap.isStudySkill) {
						gameMap.isStudySkill = false;
					} else {
						if (!(gameMap.isUse神之羽 || gameMap.isEffect)) {
							if (gameMap.isFightSure) {
								gameMap.isFightSure = false;
							} else {
								if (!gameMap.isFight) {
									if (是否屏幕移动了) {
										是否屏幕移动了 = false;
										gameMap.mapX = MapXlast;
										gameMap.mapY = MapYlast;
										gameMap.setView();
									} else {
										isMenu = true;
									}
								}
							}
						}
					}
				}
				break;
			}
		}

	}

	/**
	 * Returns to Game.stateLast directly, without a fade, and restores game.index from
	 * game.menuIndex.
	 */
	private void keyScore() {
		switch (keyCodePressed) {
		case 4:
			setStateAndUpdateRes(Game.stateLast);
			game.index = game.menuIndex;
			break;
		}
	}

	/**
	 * No key is handled while MsgPay.result is 4. In the confirm view at result 0, key 4 calls
	 * game.payLast and keys 9/19 and 15/20 scroll the text. After any other result, keys 4, 12, 23
	 * and 82 reset result to 0 and close the view, calling payLast unless the result was 1. In the
	 * list view, key 82 opens the confirm view.
	 */
	private void keyPayinfo() {
		if (isPay) {
			// 接受信息中，不可操作
			if (MsgPay.result != 4) {
				if (MsgPay.result == 0) {
					switch (keyCodePressed) {
					case 4:
						game.payLast();
						break;
					case 9:
					case 19:
						if (yExcursion > 0) {
							yExcursion -= (game.textDrawAreaH - 18);
						}
						break;

					case 15:
					case 20:
						// Scrolling moves by one text area less 18 pixels. Down is allowed while
						// yExcursion is below the page length at 18 pixels per line minus the area
						// height; up is allowed while it is above 0.
						if (yExcursion < game.strText[game.textPageIndex].length
								* 18 - game.textDrawAreaH) {
							yExcursion += (game.textDrawAreaH - 18);
						}
						break;
					}
				} else {
					switch (keyCodePressed) {
					case 4:
					case 12:
					case 23:
					case 82:
						if (MsgPay.result != 1) {

							game.payLast();
						}
						MsgPay.result = 0;
						isPay = false;
						break;
					}
				}
			}
		} else {
			// 接受信息中，不可操作
			if (MsgPay.result != 4) {
				if (MsgPay.result == 0) {
					switch (keyCodePressed) {
					// 返回上一界面
					case 4:
						game.payLast();
						break;
					case 82:
						isPay = true;
						break;
					}
				}
			}
		}
	}

	private void pointerPause() {
		// Any tap on the 320x480 screen ends the pause and starts the music again.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 0,
				320, 480)) {
			isPause = false;
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
		}
	}

	private void pointerCopyright() {
		// The 50x50 bottom-left corner returns to the logo state, and the bottom-right corner
		// exits.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 430, 50, 50)) {
			setStateAndUpdateRes(Game.STATE_LOGO);
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 270, 430, 50,
				50)) {
			_Project.instance.gameExit();
		}
	}

	private void pointerLogo() {

	}

	private void pointerCg() {

	}

	/**
	 * Maps a press to one of four 50x50 arrow areas: right at (265, 375), down at (215, 425), up
	 * at (215, 325) and left at (170, 390). A walk starts only when gameMap.step is 0, the hero is
	 * not at an edge (0 or 600) and teachIndex is -1; up is also allowed in tutorial steps 3, 10,
	 * 15, 19 and 20. The local copies shadow the pointerX and pointerY fields.
	 */
	private void pointerHero(int _pointerX, int _pointerY) {
		int pointerX = _pointerX;
		int pointerY = _pointerY;
		if (Util.isPointInclusionRect(pointerX, pointerY, 265, 375, 50, 50)) {
			if (teachIndex == -1) {
				if (gameMap.hero.heroX < 600) {
					if (gameMap.step == 0) {
						gameMap.hero.setHeroState(Hero.HERO_STATE_WALK, Hero.DIR_RIGHT);
						// isPointerReleasd is cleared when a walk starts. StandardEvent sets it
						// again on ACTION_UP.
						isPointerReleasd = false;
					}
				}
				sprxArrow[3].setAction(5);
			}
		} else if (Util
				.isPointInclusionRect(pointerX, pointerY, 215, 425, 50, 50)) {
			if (teachIndex == -1) {
				if (gameMap.hero.heroY < 600) {
					if (gameMap.step == 0) {
						gameMap.hero.setHeroState(Hero.HERO_STATE_WALK, Hero.DIR_DOWN);
						isPointerReleasd = false;
					}

				}
				sprxArrow[1].setAction(2);
			}
		} else if (Util
				.isPointInclusionRect(pointerX, pointerY, 215, 325, 50, 50)) {
			if ((teachIndex == -1) || (teachIndex == 3) || (teachIndex == 10)
					|| (teachIndex == 15) || (teachIndex == 19)
					|| (teachIndex == 20)) {
				if (gameMap.hero.heroY > 0) {
					if (gameMap.step == 0) {
						gameMap.hero.setHeroState(Hero.HERO_STATE_WALK, Hero.DIR_UP);
						isPointerReleasd = false;
					}
				}
				sprxArrow[0].setAction(2);
			}
		} else if (Util
				.isPointInclusionRect(pointerX, pointerY, 170, 390, 50, 50)) {
			if (teachIndex == -1) {
				if (gameMap.hero.heroX > 0) {
					if (gameMap.step == 0) {
						gameMap.hero.setHeroState(Hero.HERO_STATE_WALK, Hero.DIR_LEFT);
						isPointerReleasd = false;
					}
				}
				sprxArrow[2].setAction(5);
			}
		}

	}

	/**
	 * The skip button settles the fight in one go. enemyLostHp is the damage of each hero hit and
	 * myLostHp the damage of each monster blow. Nothing happens while the hero casts or while 麻痹持续
	 * is above 0. For example, with enemy HP 100, a hit of 30 and a blow of 20, and the hero
	 * striking first: 100 % 30 != 0, so the loss is (100 / 30) * 20 = 60.
	 */
	private void pointerFightOver() {
		int maxLost = 0;
		if ((gameMap.hero.战斗角色.getAction() != Hero.施法)
				&& (gameMap.hero.战斗角色.getAction() != Hero.施法待机)) {
			if (麻痹持续 == 0) {
				int nh = enemyLostHp;
				int hh = myLostHp;
				// Rounds needed are the enemy HP in 怪物属性[0] divided by the hero's hit, rounded up.
				if (nh > 0) {
					// As in the fight, a blow the hero's defence stops still costs 1 HP.
					if (hh <= 0) {
						hh = 1;
					}
					if (gameMap.isMeFirst) {

						if (怪物属性[0] % nh != 0) {
							maxLost = (怪物属性[0] / nh) * hh;

						} else {
							// Exact division removes one blow: enemy HP 90 with a hit of 30 gives
							// (3 - 1) * 20 = 40 when the hero strikes first.
							maxLost = ((怪物属性[0] / nh - 1) * hh);
						}
					} else {

						if (怪物属性[0] % nh != 0) {
							maxLost = (怪物属性[0] / nh) * hh + hh;
						} else {
							maxLost = (怪物属性[0] / nh - 1) * hh + hh;
						}
					}
				} else {
					// When the hero does no damage, the loss is the enemy's HP times the blow,
					// plus one blow if the monster starts.
					if (hh <= 0) {
						hh = 1;
					}
					if (gameMap.isMeFirst) {
						maxLost = 怪物属性[0] * hh;
					} else {
						maxLost = 怪物属性[0] * hh + hh;
					}
				}
				if (maxLost <= 0) {
					maxLost = 0;
				}
				// If the loss would use up all HP, hp is set to 0, the buy-life prompt opens, and
				// both sprites pause in a hit pose. Otherwise the fight ends as a win, with the
				// same rewards and buff removal as logicFight.
				if (maxLost >= gameMap.hero.hp) {
					gameMap.hero.hp = 0;
					isTishiBuyLife = true;
					怪物角色.setAction(怪_攻击);
					gameMap.hero.战斗角色.setAction(Hero.挨打);
					if (!gameMap.hero.战斗角色.getActionPlayPause()) {
						gameMap.hero.战斗角色.setActionPlayPause(true);
					}
					if (!怪物角色.getActionPlayPause()) {
						怪物角色.setActionPlayPause(true);
					}
					for (int i = 0; i < gameMap.sprxEffect.length; i++) {
						gameMap.sprxEffect[i].setVisible(false);
					}
				} else {
					// The loss and the rewards are also written to the tishi counters, so drawUI
					// rolls them in over five frames.
					gameMap.hero.hp -= maxLost;
					tishiHpCount = 5;
					tishiHpNumber = -maxLost;
					怪物属性[0] = 0;
					gameMap.hero.gold += 怪物属性[3];
					tishiGoldCount = 5;
					tishiGoldNumber = 怪物属性[3];
					gameMap.hero.exp += 怪物属性[4];
					tishiExpCount = 5;
					tishiExpNumber = 怪物属性[4];
					if (gameMap.hero.apTemp != 0) {
						tishiApCount = 5;
						tishiApNumber = -(gameMap.hero.apTemp
								* gameMap.hero.ap / 100);
						gameMap.hero.apTemp = 0;
					}
					if (gameMap.hero.dpTemp != 0) {
						tishiDpCount = 5;
						tishiDpNumber = -(gameMap.hero.dpTemp
								* gameMap.hero.dp / 100);
						gameMap.hero.dpTemp = 0;
					}
					gameMap.hero.itemUseing = 0;
					怪物死亡.setVisible(true);
					怪物死亡.setAction(0);
					gameMap.hero.战斗角色.setAction(Hero.攻击);
					if (!gameMap.hero.战斗角色.getActionPlayPause()) {
						gameMap.hero.战斗角色.setActionPlayPause(true);
					}
					怪物角色.setVisible(false);
					for (int i = 0; i < gameMap.sprxEffect.length; i++) {
						gameMap.sprxEffect[i].setVisible(false);
					}

				}
			}

		}
	}


	/**
	 * Map position saved when a look-around pan starts. It is copied back into gameMap when the
	 * pan ends.
	 */
	private int MapXlast,MapYlast;
	/**
	 * Static flag. StandardEvent sets it on every ACTION_UP and pointerHero clears it when a walk
	 * starts.
	 */
	public static boolean isPointerReleasd;
	
	/**
	 * Trigger chance per skill, where 0 means the skill is not learnt. logicFight rolls
	 * Util.getRandomInt(100) and walks the running sum. With chances 10, 20, 0, 0, 0, a roll of 25
	 * picks skill 1, and a roll of 30 or more gives a plain attack.
	 */
	public int[]技能出发几率=new int[5];
	public CSUI ui_fightSure,ui_buttonCsui,ui_BuyLife,ui_ClearData,
	ui_Mota_MenuHome,ui_Mota_Menu,ui_Mota_PlayMain;
	
	/**
	 * Two close-icon images indexed by uiImageIndex. onTouchEventUI sets that index to 1 while a
	 * press is inside the button and back to 0 otherwise.
	 */
	private Bitmap[] imgCloseUi;
	public boolean isClearSure, isFloorView, isEnemyView, isMoreGame, isAbout, isHelp, isShopView, isEndCG;
	public void CoverEvent(MotionEvent event) {
		// A cover touch goes to the top layer only: the clear-data dialog, the help panel (close
		// icon and page taps), the about close icon, or otherwise the main menu UI unless
		// more-game is open.
		if(isClearSure){
			ui_ClearData.onTouch(event, _Project.instance.canvas.scaleWidth,
					_Project.instance.canvas.scaleHeight);
		
		}
		
		
		else if(isHelp){
				if(onTouchEventUI(event, 
						305-imgCloseUi[uiImageIndex].getWidth()-(320-imgSecondBack.getWidth())/2, 
						60, imgCloseUi[uiImageIndex].getWidth(), 
						imgCloseUi[uiImageIndex].getHeight())){
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					isHelp=false;
				}
				// Presses in the 80x80 areas at x 60 and x 200 around y 340 turn the help page
				// back or forward, keeping textPageIndex within 0 to textPageNumber - 1.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),60,340,80,80)){
						if(game.textPageIndex>0){
							game.textPageIndex--;
						}
					}else if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),200,340,80,80)){
						if(game.textPageIndex<game.textPageNumber-1){
							game.textPageIndex++;
						}
					}
				}
			
		} else if(isAbout){
				if(onTouchEventUI(event, 
						305-imgCloseUi[uiImageIndex].getWidth()-(320-imgSecondBack.getWidth())/2, 
						60, imgCloseUi[uiImageIndex].getWidth(), 
						imgCloseUi[uiImageIndex].getHeight())){
					
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					isAbout=false;
				}
		}else if(!isMoreGame){
			ui_Mota_MenuHome.onTouch(event, _Project.instance.canvas.scaleWidth,
					_Project.instance.canvas.scaleHeight);
		}
	}
	public void StandardEvent(MotionEvent event) {
// Touch router for play, in priority order: the buy-life prompt, nothing while save-success shows,
// the help panel, then (outside the ending) menu, bag, shop or skill study, enemy list, floor
// list, feather pick, and finally the map controls when no pickup effect runs. Tutorial dialogs
// are advanced in that last branch.
if(isTishiBuyLife){
			
			ui_BuyLife.onTouch(event, _Project.instance.canvas.scaleWidth,
					_Project.instance.canvas.scaleHeight);
			
		}
else if(!sprxSaveSucess.getVisible()){
			if(isHelp){
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),
							305-imgCloseUi[uiImageIndex].getWidth()-(320-imgSecondBack.getWidth())/2,
							60,imgCloseUi[uiImageIndex].getWidth(),imgCloseUi[uiImageIndex].getHeight())){
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							isHelp=false;
						
					}else if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),60,340,80,80)){
							if(game.textPageIndex>0){
								game.textPageIndex--;
							}
					}else if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),200,340,80,80)){
							if(game.textPageIndex<game.textPageNumber-1){
								game.textPageIndex++;
							}
					}
				}
			
			}else if(!isEndCG){
				if(isMenu){
					ui_Mota_Menu.onTouch(event, _Project.instance.canvas.scaleWidth,
							_Project.instance.canvas.scaleHeight);
					
				}else if(is查看背包){
						onTouchBagView(event);
				}else if(isShopView || gameMap.isStudySkill){
						onTouchShop(event);
				}else if(isEnemyView){
						onTouchEnemyView(event);
				}else if(isFloorView){
						onTouchFloorView(event);
				}
				else if(gameMap.isUse神之羽){
					onTouchYumao(event);
				}else if(!gameMap.isEffect){
					//不是效果乱不乱，是不是正在显示效果
					if(gameMap.isFightSure){
						ui_fightSure.onTouch(event, _Project.instance.canvas.scaleWidth,
								_Project.instance.canvas.scaleHeight);
						
					}else if(gameMap.isFight){
						
						// The skip button works only outside the tutorial or in step 13, once the
						// intro has reached 40 and no start, death, victory or defeat animation is
						// showing.
						if(teachIndex==-1||teachIndex==13)
							if( !sprxFightStart.getVisible()&&
							!怪物死亡.getVisible()&&
							!sprxFightVictor.getVisible()&&
							!sprxFightFail.getVisible()&&
							gameMap.intFightEffectCount>=40)	{
	
								if(onTouchEventUI(event, (320-imgFight_kuang.getWidth())/2+220,
										345-imgFight_kuang.getHeight()/2, 
										imgPass[uiImageIndex].getWidth(), imgPass[uiImageIndex].getHeight())){
			
									pointerFightOver();
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
								}
							}
						//不管点击了放不放弃了，都得改变箭头状态
						for(int i=0;i<sprxArrow.length;i++){
							sprxArrow[i].setAction(i/2*3+1);
						}
					}else if(!sprxFightFail.getVisible()){
						if(!是否屏幕移动了&&teachIndex==-1){
							ui_Mota_PlayMain.onTouch(event, 
									_Project.instance.canvas.scaleWidth, 
									_Project.instance.canvas.scaleHeight);
						}
						
						
						if(!是否屏幕移动了){
							
							// In tutorial steps 4, 6 and 16, the button layer gets the touch only
							// inside the highlighted 50x50 area, and step 4 also advances the
							// dialog.
							if(teachIndex==-1 ||
									(teachIndex==4&&Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),0,270,50,50))||
									(teachIndex==6&&!dialogMachine.isDialogOn()&&Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),0,220,50,50))||
									(teachIndex==16&&Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),0,270,50,50))){
								if(teachIndex==4){
									dialogMachine.keyDialog(12);
								}
								ui_buttonCsui.onTouch(event, _Project.instance.canvas.scaleWidth,
										_Project.instance.canvas.scaleHeight);
								
							}
						
						}
					
						if(event.getAction()==MotionEvent.ACTION_DOWN){
							// A press inside the three map rectangles, in logical pixels after
							// dividing by the canvas scale, starts a look-around pan and saves the
							// map position. While panning, a press on the 50x30 area at (260, 280)
							// restores that position. Presses outside the rectangles go to
							// pointerHero unless a pan is active.
							if(teachIndex==-1&&
									(
											((int)event.getX()/_Project.instance.canvas.scaleWidth)>60&&
											((int)event.getX()/_Project.instance.canvas.scaleWidth)<260&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)>13&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)<320 ||
									(((int)event.getX()/_Project.instance.canvas.scaleWidth)>10&&
											((int)event.getX()/_Project.instance.canvas.scaleWidth)<60&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)>63&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)<220)||
									(((int)event.getX()/_Project.instance.canvas.scaleWidth)>260&&
											((int)event.getX()/_Project.instance.canvas.scaleWidth)<310&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)>113&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)<320)
									)

							
							){

								//处理屏幕滑动
								if(!是否屏幕移动了){
									// The first press saves where the drag starts and where the
									// map was, and MOVE events then pan from those values.
									是否屏幕移动了=true;
									Xlast= (int) event.getX();
									Ylast= (int) event.getY();
									MapXlast=gameMap.mapX;
									MapYlast=gameMap.mapY;
								}else{
									if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),260,280,50,30)){
										
										是否屏幕移动了=false;
										gameMap.mapX=MapXlast;
										gameMap.mapY=MapYlast;
										gameMap.setView();
									}else{
										Xlast= (int) event.getX();
										Ylast= (int) event.getY();
									}
								}
							
							
							}else {
								

								//处理屏幕滑动
								if(是否屏幕移动了){
									
									if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),260,280,50,30)){
										
										是否屏幕移动了=false;
										gameMap.mapX=MapXlast;
										gameMap.mapY=MapYlast;
										gameMap.setView();
									}
								}else{
									pointerHero((int) event.getX(), (int) event.getY());
								}
							}
							
						}else if(event.getAction()==MotionEvent.ACTION_MOVE){
							//处理屏幕滑动
							if(是否屏幕移动了){
								
								if(teachIndex==-1&&
										(
												((int)event.getX()/_Project.instance.canvas.scaleWidth)>60&&
												((int)event.getX()/_Project.instance.canvas.scaleWidth)<260&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)>13&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)<320 ||
										(((int)event.getX()/_Project.instance.canvas.scaleWidth)>10&&
												((int)event.getX()/_Project.instance.canvas.scaleWidth)<60&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)>63&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)<220)||
										(((int)event.getX()/_Project.instance.canvas.scaleWidth)>260&&
												((int)event.getX()/_Project.instance.canvas.scaleWidth)<310&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)>63&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)<270)
										)
	
								
								){
									// The map moves against the finger by the scaled drag, clamped
									// to -10 to mapWidth - 310 across and -13 to mapHeight - 320
									// down. With mapWidth 660, mapX can go up to 350.
									gameMap.mapX -= ((int) event.getX() - Xlast) / _Project.instance.canvas.scaleWidth;
									gameMap.mapY -= ((int) event.getY() - Ylast) / _Project.instance.canvas.scaleHeight;
									if (gameMap.mapX < -10)
										gameMap.mapX = -10;
									else if (gameMap.mapX > gameMap.mapWidth
											- 300 - 10)
										gameMap.mapX = gameMap.mapWidth
												- 300 - 10;
									if (gameMap.mapY < -13)
										gameMap.mapY = -13;
									else if (gameMap.mapY > gameMap.mapHeight
											- 307 - 13)
										gameMap.mapY = gameMap.mapHeight
												- 307 - 13;
									Xlast = (int) event.getX();
									this.Ylast = (int) event.getY();
									
									gameMap.setView();}
							}else{
								// Outside a pan, sliding onto another arrow area changes the
								// walking direction.
								pointerHero((int) event.getX(), (int) event.getY());
							}
						}else if(event.getAction()==MotionEvent.ACTION_UP){
							//不管点击了放不放弃了，都得改变箭头状态
							for(int i=0;i<sprxArrow.length;i++){
								sprxArrow[i].setAction(i/2*3+1);
							}
							isPointerReleasd=true;
						}
						
						
						
					}
					
					
					// Tutorial dialog steps advance on a press once keyDialog(12) has closed the
					// dialog, and several load the next dialog file at the same moment. Step 25
					// ends the tutorial and zeroes 技能出发几率, removing the chances that logicLoading
					// set for it.
					if(game.isTeach){
						switch(teachIndex){
						case 0:
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog16.bmt", 140, 60);
										teachIndex++;
									}
								
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							
							}
							
							break;
						case 1:
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog15.bmt", 140, 60);
										teachIndex++;
									}
								
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							
							}
							
							break;
						case 2: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							
							}
							break;
						case 6: 
							if(dialogMachine.isDialogOn()){
					
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
						case 9: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
								
							}
							break;
						case 11: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog5.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
								
							}
							break;
						case 12: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
								
							}
							break;
						case 14: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
								
							}
							break;
						case 18: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
						case 21: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										gameMap.initPosition();
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog10.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
							
						case 22: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										gameMap.initPosition();
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog11.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
							
						case 23: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										gameMap.initPosition();
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog7.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
							
						case 24: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog12.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
							
						case 25: 
							
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										game.isTeach=false;
										teachIndex=-1;

										for(int i=0;i<技能出发几率.length;i++){
											技能出发几率[i]=0;
										}
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
						}
					}
					
					// Step 27 ends the equipment hint. If the game has not been bought, it also
					// starts the unlock prompt, which logicStandard then animates.
					if(game.isTeachEquipment){
						switch(teachIndex){
		
						case 27: 
							
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									
									if(!dialogMachine.isDialogOn()){
										
										gameMap.initPosition();
										dialogMachine.releaseDialog();
										game.isTeachEquipment=false;
										teachIndex=-1;
										//如果没有购买游戏
										if(!_Project.instance.canvas.game.isBuyGameOn){
							
											_Project.instance.canvas.view.isTishiPayGame=true;
											_Project.instance.canvas.view.sprxGuanqia1.setVisible(true);

										}
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}

							break;
						}
					}
				}
			}
}
	}


	public CSUI ui_tryAgain, ui_1kG, ui_3kG, ui_8kG, ui_1bH, ui_3bH, ui_8bH;
	public boolean isSellSure;
	/**
	 * Y of the first row, shared by the shop tabs, the bag and the enemy list. Each opener resets
	 * it (120 for the shop, 80 for the bag and enemy list, 0 for floors), and the touch handlers
	 * clamp it on release.
	 */
	public int optionOffsetY;
	/**
	 * Static flag, true once the current drag has moved more than 10 pixels from its start. Only
	 * then does optionOffsetY follow the finger.
	 */
	public static boolean isShopMove;// 滑动SHOW菜单标识
	private int Xlast, Ylast, lastHeroX, lastHeroY, nextHeroX, nextHeroY, chushiX, chushiY, shopLastY, shopChushiY, shopChushiX;
	/**
	 * teachIndex is -1 outside the tutorial and otherwise the current step. Many handlers test it
	 * so that only the taught control responds.
	 */
	public int teachIndex, uiImageIndex,shopIndex;
	
	private void onTouchYumao(MotionEvent event) {
		// Feather target pick: a short tap moves the hero to an empty tile (data 0), and a drag
		// pans the map. Touches are ignored while either transfer sprite plays. The hero is put
		// back at lastHeroX and lastHeroY at once, and logicStandard moves him to nextHeroX and
		// nextHeroY when sprxYumaoEffect0 finishes.
		if (!sprxYumaoEffect0.getVisible() && !sprxYumaoEffect1.getVisible()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Only a press on the map starts a pan or a pick; the rest of the gesture follows it.
				isYuMaoPress = false;
				if( (int)event.getX()/ _Project.instance.canvas.scaleWidth >10
						&& (int)event.getX()/ _Project.instance.canvas.scaleWidth < 310
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight>13
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight<320
				||(int)event.getX()/ _Project.instance.canvas.scaleWidth >10
						&& (int)event.getX()/ _Project.instance.canvas.scaleWidth < 10
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight>13
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight<320	
				||(int)event.getX()/ _Project.instance.canvas.scaleWidth >310
						&& (int)event.getX()/ _Project.instance.canvas.scaleWidth < 310
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight>13
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight<320){
						
						Xlast = (int) event.getX();
						Ylast = (int) event.getY();
						lastHeroX = gameMap.hero.heroX;
						lastHeroY = gameMap.hero.heroY;
						chushiX = Xlast;
						chushiY = Ylast;
						isYuMaoMove = false;
						isYuMaoPress = true;
				}
			} else if (isYuMaoPress && event.getAction() == MotionEvent.ACTION_MOVE) {
				if ((int) event.getX() - chushiX > 10 || (int) event.getX() - chushiX < -10 || (int) event.getY() - chushiY > 10
						|| (int) event.getY() - chushiY < -10) {
					isYuMaoMove = true;
				}
				if (isYuMaoMove) {
					gameMap.mapX -= ((int) event.getX() - Xlast) / _Project.instance.canvas.scaleWidth;
					gameMap.mapY -= ((int) event.getY() - Ylast) / _Project.instance.canvas.scaleHeight;
					if (gameMap.mapX < - 10) {
						gameMap.mapX = - 10;
					} else if (gameMap.mapX > gameMap.mapWidth - 300 - 10) {
						gameMap.mapX = gameMap.mapWidth - 300 - 10;
					}
					if (gameMap.mapY < - 13) {
						gameMap.mapY = - 13;
					} else if (gameMap.mapY > gameMap.mapHeight - 307 - 13) {
						gameMap.mapY = gameMap.mapHeight - 307 - 13;
					}
					Xlast = (int) event.getX();
					Ylast = (int) event.getY();
					gameMap.setView();
				}
			} else if (isYuMaoPress && event.getAction() == MotionEvent.ACTION_UP) {
				if (!isYuMaoMove) {// 把触摸点换算成地图格子
					// Tap to tile: (screen / scale + map offset) / 60. A tap at logical (130, 100)
					// with mapX 50 and mapY 0 gives column 3 and row 1, so the target is (180,
					// 60).
					int _xIndex = ((int)(event.getX()/_Project.instance.canvas.scaleWidth) + gameMap.mapX) / 60;
					int _yIndex = ((int)(event.getY()/_Project.instance.canvas.scaleHeight) + gameMap.mapY) / 60;
					if (gameMap.mapData[gameMap.mapIndex].data[_xIndex][_yIndex] == 0) {
						nextHeroX = _xIndex * 60;
						nextHeroY = _yIndex * 60;
						gameMap.hero.heroX = lastHeroX;
						gameMap.hero.heroY = lastHeroY;
						gameMap.initPosition();
						sprxYumaoEffect0.setVisible(true);
						sprxYumaoEffect0.setAction(0);
					}
				}
				isYuMaoMove = false;
			}
		}
	}

	private void onTouchFloorView(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press on an unlocked cell other than the current floor changes floor at once and
			// closes the view. The loop tests cells 0 to 18, so the last cell is never selectable.
			for (int i = 0; i < 19; i++) {
				if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), i % 5 * 50 + 35,i/5*45+67, 50, 45)
						&&!gameMap.mapData[i].first && i != gameMap.mapIndex) {
					gameMap.mapIndex = i;
					gameMap.isFloorDown = false;
					gameMap.mapChange();
					isFloorView = false;
				}
			}
		}
		if (onTouchEventUI(event, 320 - imgCloseUi[uiImageIndex].getWidth()
				- (320 - imgFight_kuang.getWidth()) / 2, 155 - imgFight_kuang.getHeight() / 2,
				imgCloseUi[uiImageIndex].getWidth(), imgCloseUi[uiImageIndex].getHeight())) {
			game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
			isFloorView = false;
		}
	}
	
	/**敌人图鉴的滑动*/
	private void onTouchEnemyView(MotionEvent event) {
		// Drag to scroll inside the frame. On release, or on any touch outside the frame,
		// optionOffsetY is clamped to at most 80 and at least 125 + bg height / 2 - rows * 75.
		// With a background 250 high and 6 rows, the lower bound is 125 + 125 - 450 = -200.
		if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(),
				(320 - imgFight_kuang.getWidth()) / 2, 155 - imgFight_kuang.getHeight() / 2,
				imgFight_kuang.getWidth(), imgFight_kuang.getHeight())) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				shopLastY = (int) event.getY();
				shopChushiY = shopLastY;
				shopChushiX = (int) event.getX();
				isShopMove = false;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if ((int) event.getX() - shopChushiX > 10 || (int) event.getX() - shopChushiX < -10 
						|| (int) event.getY() - shopChushiY > 10 || (int) event.getY() - shopChushiY < -10) {
					isShopMove = true;
				}
				if (isShopMove) {
					optionOffsetY += ((int) event.getY() - shopLastY) / _Project.instance.canvas.scaleHeight;
					shopLastY = (int) event.getY();
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				isShopMove = false;
				if (optionOffsetY >= 80) {
					optionOffsetY = 80;
				} else if (optionOffsetY + gameMap.vecEnemyType.size() * 75 <= imgFight_Bg.getHeight() / 2 + 125) {
					optionOffsetY = 125 - gameMap.vecEnemyType.size() * 75 + imgFight_Bg.getHeight() / 2;
				}
			}
			if (onTouchEventUI(event, 320 - imgCloseUi[uiImageIndex].getWidth()
					- (320 - imgFight_kuang.getWidth()) / 2, 155 - imgFight_kuang.getHeight() / 2,
					imgCloseUi[uiImageIndex].getWidth(), imgCloseUi[uiImageIndex].getHeight())) {
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
				isEnemyView = false;
				shopIndex = 0;
				isShopMove = false;
			}
		} else {
			if (optionOffsetY >= 80) {
				optionOffsetY = 80;
			} else if (optionOffsetY + gameMap.vecEnemyType.size() * 75 <= imgFight_Bg.getHeight() / 2 + 125) {
				optionOffsetY = 125 - gameMap.vecEnemyType.size() * 75 + imgFight_Bg.getHeight() / 2;
			}
		}
	}
	
	/**
	 * Returns true only on an ACTION_UP that ends inside the rectangle after an ACTION_DOWN inside
	 * it. Moving out cancels the press, and moving back in does not arm it again. uiImageIndex
	 * switches to the pressed image while the press is armed.
	 */
	private boolean onTouchEventUI(MotionEvent event, int _rectX, int _rectY, int _rectW, int _rectH) {
		boolean _setState = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下DOWN 滑动MOVE up抬起
			if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), _rectX, _rectY, _rectW, _rectH)) {
				uiImageIndex = 1;
				isPressedUi = true;
			} else {
				uiImageIndex = 0;
				isPressedUi = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), _rectX, _rectY, _rectW, _rectH)) {
				if (isPressedUi) {
					uiImageIndex = 1;
				} else {
					isPressedUi = false;
					uiImageIndex = 0;
				}
			} else {
				uiImageIndex = 0;
				isPressedUi = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (isPressedUi) {
				if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), _rectX, _rectY, _rectW, _rectH)) {//筛选触摸范围
					_setState = true;
				} else {
					_setState = false;
				}
			} else {
				_setState = false;
			}
			uiImageIndex = 0;
			isPressedUi = false;
		}
		return _setState;
	}

	private void onTouchShop(MotionEvent event) {
		// Inside the frame and outside the tutorial: a press records the drag start and selects
		// the row under it, a move scrolls, and a release clamps the offset to at most 120. The
		// touch then goes to the current tab's CSUI buttons, and a hit sets shopIndex. In tutorial
		// step 7 only the fourth item button on tab 3 responds.
		if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(),
				(320 - imgFight_kuang.getWidth()) / 2, 187 - imgFight_kuang.getHeight() / 2,
				imgFight_kuang.getWidth(), imgFight_kuang.getHeight())) {//框格子
			if (teachIndex == -1) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					switch (shopOptionIndex) {//选项
					case 1:
						shopLastY = (int) event.getY();
						shopChushiY = shopLastY;
						shopChushiX = (int) event.getX();
						isShopMove = false;
						for (int i = 0; i < ui_buyshuxingCsuis.length; i++) {
							if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 37,
									optionOffsetY + i * 75, 246, 75)) {
								shopIndex = i;
								break;
							}
						}
						break;
					case 2:
						shopLastY = (int) event.getY();
						shopChushiY = shopLastY;
						shopChushiX = (int) event.getX();
						isShopMove = false;
						for (int i = 0; i < ui_xuexiCsuis.length; i++) {
							if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 37,
									optionOffsetY + i * 75, 246, 75)) {
								shopIndex = i;
								break;
							}
						}
						break;
					case 3:
						shopLastY = (int) event.getY();
						shopChushiY = shopLastY;
						shopChushiX = (int) event.getX();
						isShopMove = false;
						for (int i = 0; i < ui_buydaojuCsuis.length; i++) {
							if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 37,
									optionOffsetY + i * 75, 246, 75)) {
								shopIndex = i;
								break;
							}
						}
						break;
					default:
						break;
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if ((int) event.getX() - shopChushiX > 10 || (int) event.getX() - shopChushiX < -10 
							|| (int) event.getY() - shopChushiY > 10 || (int) event.getY() - shopChushiY < -10) {
						isShopMove = true;
					}
					if (isShopMove) {
						optionOffsetY += ((int) event.getY() - shopLastY) / _Project.instance.canvas.scaleHeight;
						shopLastY = (int) event.getY();
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					switch (shopOptionIndex) { 
					case 1:
						isShopMove = false;
						if (optionOffsetY >= 120) {
							optionOffsetY = 120;
						} else if (optionOffsetY + ui_buyshuxingCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
							// Lower clamp example with a background 250 high and 4 rows: if offset
							// + 300 <= 282, the offset becomes 187 - 300 - 30 + 125 = -18.
							optionOffsetY = 187 - ui_buyshuxingCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
						}
						break;
					case 2:
						isShopMove = false;
						if (optionOffsetY >= 120) {
							optionOffsetY = 120;
						} else if (optionOffsetY + ui_xuexiCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
							optionOffsetY = 187 - ui_xuexiCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
						}
						break;
					case 3:
						isShopMove = false;
						if (optionOffsetY >= 120) {
							optionOffsetY = 120;
						} else if (optionOffsetY + ui_buydaojuCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
							optionOffsetY = 187 - ui_buydaojuCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
						}
						break;
					default:
						break;
					}
				}
				switch (shopOptionIndex) {//选项框
				case 0:
					// Tab 0 stores 1 to 6 in shopIndex, not 0 to 5. onButtonClickedEvent turns
					// these into payType 2 to 7.
					if (ui_1kG.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {//钥匙菜单
						shopIndex = 1;
					} else if (ui_3kG.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 2;
					} else if (ui_8kG.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 3;
					} else if (ui_1bH.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 4;
					} else if (ui_3bH.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 5;
					} else if (ui_8bH.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 6;
					}
					break;
				case 1://买属性
					for (int i = 0; i < ui_buyshuxingCsuis.length; i++) {
						if (ui_buyshuxingCsuis[i].onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
							shopIndex = i;
							break;
						}
					}
					break;
				case 2:// 加点
					for (int i = 0; i < ui_xuexiCsuis.length; i++) {
						if (ui_xuexiCsuis[i].onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
							shopIndex = i;
							break;
						}
					}
					break;
				case 3://买道具
					for (int i = 0; i < ui_buydaojuCsuis.length; i++) {
						if (ui_buydaojuCsuis[i].onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
							shopIndex = i;
							break;
						}
					}
					break;
				default:
					break;
				}
			} else if (teachIndex == 7) {//提示
				if (shopOptionIndex == 3
						&& ui_buydaojuCsuis[3].onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
					shopIndex = 3;
				}
			}
		} else {
			if(teachIndex == -1){//无指导
				if (event.getAction() == MotionEvent.ACTION_DOWN && !gameMap.isStudySkill) {//tab选项
					// Outside the frame, a press on a tab header switches tab and resets the
					// selection, the scroll and the sell confirm. This does not happen during
					// skill study, which is drawn through the same shop screen.
					for (int i = 0; i < imgShopTitle.length; i++) {
						if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), i * 72 + 19, 78 - imgShopTitle[i].getHeight(),
								imgShopTitle[i].getWidth(), imgShopTitle[i].getHeight())) {
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							shopOptionIndex = i;
							uiImageIndex = 0;
							shopIndex = 0;
							isShopMove = false;
							isSellSure = false;
							optionOffsetY = 120;
							break;
						}
					}
				}
				if (onTouchEventUI(event, 320 - imgCloseUi[uiImageIndex].getWidth(), 0, imgCloseUi[uiImageIndex].getWidth(),
						imgCloseUi[uiImageIndex].getHeight())) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					isShopView = false;
					shopIndex = 0;
					isShopMove = false;
				}
				switch (shopOptionIndex) {
				case 1:
					if (optionOffsetY >= 120) {
						optionOffsetY = 120;
					} else if (optionOffsetY + ui_buyshuxingCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
						optionOffsetY = 187 - ui_buyshuxingCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
					}
					break;
				case 2:
					if (optionOffsetY >= 120) {
						optionOffsetY = 120;
					} else if (optionOffsetY + ui_xuexiCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
						optionOffsetY = 187 - ui_xuexiCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
					}
					break;
				case 3:
					if (optionOffsetY >= 120) {
						optionOffsetY = 120;
					} else if (optionOffsetY + ui_buydaojuCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
						optionOffsetY = 187 - ui_buydaojuCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
					}
					break;
				default:
					break;
				}
			}
		}
	}
	private void onTouchBagView(MotionEvent event) {
		// Any touch first clears a 'cannot use' notice. While the sell confirm is open, only
		// ui_tryAgain gets the touch.
		if (tishiNoIndex > 0
				&& Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 0, 0, 320, 480)) {
			tishiNoIndex = 0;
		}
		if (isSellSure) {
			ui_tryAgain.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight);
		} else {
			if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), (320 - imgFight_kuang.getWidth()) / 2,
					155 - imgFight_kuang.getHeight() / 2, imgFight_kuang.getWidth(), imgFight_kuang.getHeight())) {//范围
				if (teachIndex == -1) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						shopLastY = (int) event.getY();
						shopChushiY = shopLastY;
						shopChushiX = (int) event.getX();
						isShopMove = false;
						for (int i = 0; i < vecUI_DjkuangVector.size(); i++) {
							if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 37,
									optionOffsetY + i * 75, 246, 75)) {
								shopIndex = i;
								break;
							}
						}
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						if ((int) event.getX() - shopChushiX > 10 || (int) event.getX() - shopChushiX < -10 
								|| (int) event.getY() - shopChushiY > 10 || (int) event.getY() - shopChushiY < -10) {
							isShopMove = true;
						}
						if (isShopMove) {
							optionOffsetY += ((int) event.getY() - shopLastY) / _Project.instance.canvas.scaleHeight;
							shopLastY = (int) event.getY();
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						isShopMove = false;
						// With a single row the list is pinned at 80. Otherwise the bounds are 80
						// and 155 + bg height / 2 - 30 - rows * 75.
						if (vecUI_DjkuangVector.size() == 1) {
							optionOffsetY = 80;
						} else {
							if (optionOffsetY >= 80) {
								optionOffsetY = 80;
							} else if (optionOffsetY + vecUI_DjkuangVector.size() * 75 <= imgFight_Bg.getHeight() / 2 + 125) {
								optionOffsetY = 155 - vecUI_DjkuangVector.size() * 75 - 30 + imgFight_Bg.getHeight() / 2;
							}
						}
					}
					for (int i = 0; i < vecUI_DjkuangVector.size(); i++) {
						if (((BagItem) vecUI_DjkuangVector.elementAt(i)).ui_Djkuang.onTouch(event, _Project.instance.canvas.scaleWidth,
								_Project.instance.canvas.scaleHeight)) {
							if (i < vecUI_DjkuangVector.size()) {
								shopIndex = i;
							}
							break;
						}
					}
					if (onTouchEventUI(event, 320 - imgCloseUi[uiImageIndex].getWidth()
							- (320 - imgFight_kuang.getWidth()) / 2, 155 - imgFight_kuang.getHeight() / 2,
							imgCloseUi[uiImageIndex].getWidth(), imgCloseUi[uiImageIndex].getHeight())) {
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
						is查看背包 = false;
						shopIndex = 0;
						isShopMove = false;
					}

				} else if (teachIndex == 5) {//提示
					if (((BagItem) vecUI_DjkuangVector.elementAt(0)).ui_Djkuang.onTouch(event, _Project.instance.canvas.scaleWidth,
							_Project.instance.canvas.scaleHeight)) {
						shopIndex = 0;
					}
				} else if (teachIndex == 8) {
					if (((BagItem) vecUI_DjkuangVector.elementAt(0)).ui_Djkuang.onTouch(event, _Project.instance.canvas.scaleWidth,
							_Project.instance.canvas.scaleHeight)) {
						shopIndex = 0;
					}
				} else if (teachIndex == 17) {
					if (((BagItem) vecUI_DjkuangVector.elementAt(0)).ui_Djkuang.onTouch(event, _Project.instance.canvas.scaleWidth,
							_Project.instance.canvas.scaleHeight)) {
						shopIndex = 0;
					}
				}
			} else {
				if (vecUI_DjkuangVector.size() == 1) {
					optionOffsetY = 80;
				} else {
					if (optionOffsetY >= 80) {
						optionOffsetY = 80;
					} else if (optionOffsetY + vecUI_DjkuangVector.size() * 75 <= imgFight_Bg.getHeight() / 2 + 125) {
						optionOffsetY = 155 - vecUI_DjkuangVector.size() * 75 - 30 + imgFight_Bg.getHeight() / 2;
					}
				}
			}
		}
	}

	public byte fadeType; // 转场特效类型
	public boolean isTishiPayGame; // 付款提示开关

	public boolean isEffectTishi; // 特效提示开关

	private void pointerScore() {
		// Turns a tap on the 40x35 area at (200, 295) into key 4. inputUpdate handles taps before
		// keys, so that key is processed in the same call.
		if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			this.keyCodePressed = 4;
		}
	}

	private void pointerPayinfo() {
		// The same area gives key 4 and the area at (0, 295) gives key 82, which keyPayinfo
		// handles in the same inputUpdate call.
		if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			this.keyCodePressed = 4;
		} else if (Util
				.isPointInclusionRect(pointerX, pointerY, 0, 295, 40, 35)) {
			this.keyCodePressed = 82;
		}
	}

	public void keyPressed(int keyCode) {
		// Only records the key. The next inputUpdate handles it and resets it to 0.
		this.keyCodePressed = keyCode;
	}

	public void keyReleased(int keyCode) {
		this.keyCodeReleased = keyCode;
	}

	public void pointerPressed(int x, int y) {
		// inputUpdate treats 0 as 'no tap', so a tap with x or y equal to 0 is never handled.
		this.pointerX = x;
		this.pointerY = y;
	}

	public void pointerReleased(int x, int y) {
		// The pending tap stays until inputUpdate has handled it, so a quick tap is not lost.
	}

	public final void inputUpdate() {

		// Each pending value is handled at most once and then reset to 0. During a fade all input
		// is dropped, and while paused only the unpause tap is handled. Otherwise taps are handled
		// per state, then pressed keys, then released keys. Cover and play touches are not
		// dispatched here.
		if (isFadeOn && !isPause) { // 消除特效屏蔽用户输入
			keyCodePressed = 0;
			keyCodeReleased = 0;
			pointerX = 0;
			pointerY = 0;
		} else {

			if (isPause) { // 暂停状态下用户输入
				if (pointerX != 0 && pointerY != 0) {
					pointerPause();
					pointerX = 0;
					pointerY = 0;
				}
				if (keyCodePressed != 0) {
					keyCodePressed = 0;
				}
			} else { // 一般用户输入
				if (pointerX != 0 && pointerY != 0) {// 处理点击
					switch (Game.state) {
					case Game.STATE_LOGO:
						pointerLogo();
						break;
					case Game.STATE_CG:
						pointerCg();
						break;
					case Game.STATE_COPYRIGHT:
						pointerCopyright();
						break;
					case Game.STATE_SCORE:
						pointerScore();
						break;
					case Game.STATE_PAY_INFO:
						pointerPayinfo();
						break;
					default:
						break;
					}
					pointerX = 0;
					pointerY = 0;
				}

				if (keyCodePressed != 0) {// 处理按键
					switch (Game.state) {
					case Game.STATE_COVER:
						keyCover();
						break;
					case Game.STATE_STANDARD:
						keyStandard();
						break;
					case Game.STATE_SCORE:
						keyScore();
						break;
					case Game.STATE_PAY_INFO:
						keyPayinfo();
						break;
					default:
						break;
					}
					keyCodePressed = 0;
				}

				if (keyCodeReleased != 0) {// 处理按键释放
					switch (Game.state) {
					case Game.STATE_STANDARD:
						keyStandard();
						break;
					default:
						break;
					}
					keyCodeReleased = 0;
				}
			}
		}

	}

	/**
	 * Update the state relative fade
	 */
	private void stateFade() {
		// With 15 frames each half lasts 17 calls: 16 increments take countFade to 16, then one
		// call acts. At the end of the outgoing half it applies Game.stateNext unless that is
		// STATE_NULL, then opens the incoming half of the same type.
		if (isFadeOn) {
			if (countFade <= fadeFrameNumber) { // 转场帧计数
				countFade++;
			} else {
				if (isFadeIn) {
					fadeClose(); // 关闭转场效果
				} else {
					if (Game.stateNext != Game.STATE_NULL) {
						setStateAndUpdateRes(Game.stateNext); // 设置游戏状态(并释放资源，创建资源)
					}
					fadeOpen(fadeType, true); // 打开转场效果
				}
			}
		}
	}

	/**
	 * Logic update to pause state
	 */
	private void logicPause() {
	}

	/**
	 * Logic update to logo state
	 */
	private void logicLogo() {
		// 75 frames after entering the logo state, the cover is entered directly, without a fade.
		blacktime++;
		if (blacktime >= 75) {
			setStateAndUpdateRes(Game.STATE_COVER);
		}
	}

	private void logicCg() {

	}

	/**
	 * Logic update to cover state
	 */
	private void logicCover() {
		if (!isHelp) {
		}

		// Counts the no-save notice down by one per frame until it is hidden.
		if (noSaveCount > 0) {
			noSaveCount--;
		}
	}

	/**
	 * Logic update to standard state
	 */
	private void logicStandard() {
		// Plays one of four random sounds, then waits Util.getRandomInt(1100) + 500 frames before
		// the next. It counts down the hint timers, runs the unlock prompt, and otherwise runs one
		// of: the ending, a pickup effect, a fight, defeat, a feather transfer or hero movement.
		// That chain is skipped while any panel is open. The tutorial counters, the scripted pan
		// and the other timers run afterwards in every case.
		if (musicCount >= musicSpace) { // 播放随机音乐
			int _typemusic = Util.getRandomInt(4);
			switch (_typemusic) {
			case 0:
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_other1);
				break;
			case 1:
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_other2);
				break;
			case 2:
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_other3);
				break;
			case 3:
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_other4);
				break;
			}
			musicCount = 0;
			musicSpace = Util.getRandomInt(1100) + 500;
		} else {
			musicCount++;
		}
		if (tishiCount > 0) {
			tishiCount--;
		}
		if (tishiGoldCount > 0) {
			tishiGoldCount--;
		}
		if (tishiExpCount > 0) {
			tishiExpCount--;
		}
		if (tishiHpCount > 0) {
			tishiHpCount--;
		}
		if (tishiApCount > 0) {
			tishiApCount--;
		}
		if (tishiDpCount > 0) {
			tishiDpCount--;
		}
		if (tishiLvCount > 0) {
			tishiLvCount--;
		}
		if (tishiNoIndex > 0) {
			if (tishiNoCount > 0) {
				tishiNoCount--;
			} else {
				tishiNoCount = 0;
				tishiNoIndex = 0;
			}
		} else {
			tishiNoCount = 0;
		}
		// 钥匙提示
		for (int i = 0; i < tishiKeyCount.length; i++) {
			if (tishiKeyCount[i] > 0) {
				tishiKeyCount[i]--;
			}
		}
		// 购买提示闪烁
		if (isTishiPayGame) {
			// The unlock prompt plays sprxGuanqia1 once, then sprxGuanqia2's action 0 followed by
			// its action 1. While isTishiPayGame is set, the game logic chain below does not run.
			if (sprxGuanqia1.getVisible()) {
				if (sprxGuanqia1.getActionPlayOver()) {
					sprxGuanqia1.setVisible(false);
					sprxGuanqia2.setVisible(true);
					sprxGuanqia2.setAction(0);
				}
			} else if (sprxGuanqia2.getVisible()) {
				if (sprxGuanqia2.getAction() == 0) {
					if (sprxGuanqia2.getActionPlayOver()) {
						sprxGuanqia2.setAction(1);
					}
				}
			}
		} else if (!isTishiBuyLife && !isSellSure && !isHelp) {
			// 结束画面
			if (isEndCG) {
				// The ending lasts 200 frames, then a fade returns to the cover.
				endCount++;
				if (endCount >= 200) {
					setStateAndFadeOn(Game.STATE_COVER);
				}
			} else if (!isMenu && !is查看背包 && !isShopView && !isEnemyView
					&& !gameMap.isStudySkill && !isFloorView) { // 打开界面时不处理
				// 特效相关
				if (gameMap.isEffect) {
					// An equipment pickup counts equipTishiCount down and clears isEffect at 0. A
					// plain pickup ends when sprxPropEffect finishes, or, without it, when the map
					// event's action 1 finishes.
					if (gameMap.equipTishiCount > 0) {
						gameMap.equipTishiCount--;
						if (sprxPropEffect.getVisible()) {
							if (sprxPropEffect.getActionPlayOver()) {
								sprxPropEffect.setVisible(false);
							}
						}
						if (gameMap.equipTishiCount <= 0) {
							gameMap.isEffect = false;
						}
					} else {
						if (sprxPropEffect.getVisible()) {
							if (sprxPropEffect.getActionPlayOver()) {
								sprxPropEffect.setVisible(false);
								gameMap.isEffect = false;
							}
						} else {
							// Map events are kept in a flat array at effectCol * 11 + effectRow,
							// so column 2, row 3 is index 25. When the event finishes, both the
							// event and its map cell are cleared.
							if (gameMap.mapData[gameMap.mapIndex].sprxEvent[gameMap.effectCol
									* 11 + gameMap.effectRow]
									.getAction() == 1) {
								if (gameMap.mapData[gameMap.mapIndex].sprxEvent[gameMap.effectCol
										* 11 + gameMap.effectRow]
										.getActionPlayOver()) {
									gameMap.mapData[gameMap.mapIndex].sprxEvent[gameMap.effectCol
											* 11
											+ gameMap.effectRow] = null;
									gameMap.mapData[gameMap.mapIndex].data[gameMap.effectRow][gameMap.effectCol] = 0;
									gameMap.isEffect = false;
								}
							}

						}
					}
				} else if (gameMap.isFight) { // 战斗相关业务
					logicFight();
				} else if (!gameMap.isFightSure) {
					if (sprxFightFail.getVisible()) {
						if (sprxFightFail.getActionPlayOver()) {
							setStateAndFadeOn(Game.STATE_COVER);
						}
					} else if (gameMap.isUse神之羽) {
						// 特效处理
						if (sprxYumaoEffect0.getVisible()) {
							if (sprxYumaoEffect0.getActionPlayOver()) {
								sprxYumaoEffect0.setVisible(false);
								gameMap.hero.heroX = nextHeroX;
								gameMap.hero.heroY = nextHeroY;
								gameMap.initPosition();
								sprxYumaoEffect1.setVisible(true);
								sprxYumaoEffect1.setAction(0);
							}
						} else {
							if (sprxYumaoEffect1.getVisible()) {
								if (sprxYumaoEffect1.getActionPlayOver()) {
									sprxYumaoEffect1.setVisible(false);
									gameMap.isUse神之羽 = false;
								}
							}
						}
					} else {
						// 主角移动
						switch (gameMap.hero.state) {
						// While the hero walks, each frame calls gameMap.colide for the next tile
						// in the facing direction (0 up, 1 down, 2 left, 3 right). At the border
						// rows and columns, 0 or 10, the hero is set to wait instead.
						case 1:
							switch (gameMap.hero.dir) {
							case 0:
								// Walking up from heroY 120, (120 + 45) / 60 - 1 targets row 1. At
								// heroY 74 it targets row 0, so the target moves on once the hero
								// is within 15 pixels of the row above.
								if ((gameMap.hero.heroY + 45) / 60 > 0) {
									gameMap.colide(
											gameMap.hero.heroX / 60,
											((gameMap.hero.heroY + 45) / 60) - 1);
								} else {
									gameMap.hero.setHeroState(Hero.HERO_STATE_WAIT,
											Hero.DIR_UP);
								}
								break;
							case 1:
								if (gameMap.hero.heroY / 60 < 10) {
									gameMap.colide(
											gameMap.hero.heroX / 60,
											(gameMap.hero.heroY / 60) + 1);
								} else {
									gameMap.hero.setHeroState(Hero.HERO_STATE_WAIT,
											Hero.DIR_DOWN);
								}
								break;
							case 2:
								if ((gameMap.hero.heroX + 45) / 60 > 0) {
									gameMap.colide(
											((gameMap.hero.heroX + 45) / 60) - 1,
											gameMap.hero.heroY / 60);
								} else {
									gameMap.hero.setHeroState(Hero.HERO_STATE_WAIT,
											Hero.DIR_LEFT);
								}
								break;
							case 3:
								if (gameMap.hero.heroX / 60 < 10) {
									gameMap.colide((gameMap.hero.heroX / 60) + 1,
											(gameMap.hero.heroY / 60));
								} else {
									gameMap.hero.setHeroState(Hero.HERO_STATE_WAIT,
											Hero.DIR_RIGHT);
								}
								break;
							}
							break;
						default:
							break;
						}
					}
				}
			}
		}
		// 其他业务
		if (game.isTeach) {
			if (teachEffCount < 500) { // 教学特效
				teachEffCount++;
			} else {
				teachEffCount = 0;
			}
		}
		if (game.isTeachEquipment) {
			if (teachEffCount < 500) { // 教学特效
				teachEffCount++;
			} else {
				teachEffCount = 0;
			}
			switch (teachIndex) {
			case 26:
				// Step 26 scrolls the map left by 20 per frame until mapX is -10. It then loads
				// the next dialog and moves to step 27.
				if (gameMap.mapX - 20 < -10) {
					gameMap.mapX = -10;
				} else {
					gameMap.mapX -= 20;
				}
				gameMap.setView();
				if (gameMap.mapX == -10) {
					dialogMachine.releaseDialog();
					dialogMachine
							.loadDialog("teach/info_dialog14.bmt", 140, 60);
					teachIndex++;
				}
				break;
			}
		}
		if (isEffectTishi) {
			// The no-skill notice disappears when effectTishiCount reaches 0.
			effectTishiCount--;
			if (effectTishiCount <= 0) {
				isEffectTishi = false;
			}
		}
		if (gameMap.dangerousCount > 0) {
			gameMap.dangerousCount--;
		}
		if (gameMap.intNoKeyEffect > 0) {
			gameMap.intNoKeyEffect--;
		}
		if (sprxSaveSucess.getVisible()) {
			if (sprxSaveSucess.getActionPlayOver()) {
				sprxSaveSucess.setVisible(false);
			}
		}
	}


	// 总HP
	public int totalHp0;
	// 腐蚀持续
	public int 腐蚀持续;
	// 麻痹持续
	public int 麻痹持续;
	// 当前攻击方式
	public byte 当前技能种类;

	/**
	 * Damage of the hero's next hit. It is set when the hero's attack or the 风舞九天 effect finishes,
	 * and subtracted from 怪物属性[0] when the monster's 怪_挨打 action finishes.
	 */
	private int 伤害值;

	/**
	 * Fight state machine, run by logicStandard while gameMap.isFight. The phases run in order:
	 * intro to count 40, start animation, monster death, victory, defeat, then turns. Turns
	 * alternate on gameMap.isMeFirst. The hero's attack or skill finishes, the monster's hit
	 * applies 伤害值, and the monster attacks unless paralysed. When the hero's hit finishes, his
	 * next action is rolled.
	 */
	private void logicFight() {
		// 开场镜头移动
		if (gameMap.intFightEffectCount < 40) {
			if (!gameMap.hero.战斗角色.getActionPlayPause()) {
				gameMap.hero.战斗角色.setActionPlayPause(true);
			}
			if (!怪物角色.getActionPlayPause()) {
				怪物角色.setActionPlayPause(true);
			}
			gameMap.intFightEffectCount++;
			// The frame slides down by growing steps of offsetFightY: 7, 8, 11 and 13 pixels for
			// counts 1-4, 5-9, 10-14 and 15-19. That totals 28 + 40 + 55 + 65 = 188, while FightY
			// moves 68.
			if (gameMap.intFightEffectCount < 20) {
				if (gameMap.intFightEffectCount < 5) {
					gameMap.offsetFightY = gameMap.offsetFightY + 7;
					gameMap.FightY = gameMap.FightY + 2;
				} else if (gameMap.intFightEffectCount < 10) {
					gameMap.offsetFightY = gameMap.offsetFightY + 8;
					gameMap.FightY = gameMap.FightY + 3;
				} else if (gameMap.intFightEffectCount < 15) {
					gameMap.offsetFightY = gameMap.offsetFightY + 11;
					gameMap.FightY = gameMap.FightY + 4;
				} else {
					gameMap.offsetFightY = gameMap.offsetFightY + 13;
					gameMap.FightY = gameMap.FightY + 5;
				}
			}
			// At count 40 the start animation shows and the fight music replaces the map music.
			if (gameMap.intFightEffectCount >= 40) {
				sprxFightStart.setVisible(true);
				sprxFightStart.setAction(0);
				game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
				game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, MyOption.VOICE_MUSIC_FIGHT, R.raw.fightback, true);
				game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			}
		} else if (sprxFightStart.getVisible()) {

			if (sprxFightStart.getActionPlayOver()) {
				// 战斗开始退出
				sprxFightStart.setVisible(false);
				// Tutorial step 10 moves on when the start animation ends and loads the dialog for
				// the next step.
				if (teachIndex == 10) {
					dialogMachine.releaseDialog();
					dialogMachine.loadDialog("teach/info_dialog4.bmt", 140, 60);
					teachIndex++;
				}
			}
		} else if (怪物死亡.getVisible()) {// 敌人死亡
			// The NPC entry is removed when the death animation ends. The map cell and the event
			// are cleared only after the victory animation.
			if (怪物死亡.getActionPlayOver()) {
				sprxFightVictor.setVisible(true);
				sprxFightVictor.setAction(0);
				game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_victory);
				怪物死亡.setVisible(false);
				// 移除该怪物
				gameMap.mapData[gameMap.mapIndex].vecNpc.removeElementAt(gameMap.remeveNpcIndex);
				// The first win while poisoned sets is中过毒, stores the hero's HP in game.zhongduHp
				// and saves with saveData(3).
				if (gameMap.is中毒 && !gameMap.is中过毒) {
					gameMap.is中过毒 = true;
					game.zhongduHp = gameMap.hero.hp;
					game.saveData((byte) 3);
				}
			}
		} else if (sprxFightVictor.getVisible()) {// 战斗胜利退出
			if (sprxFightVictor.getActionPlayOver()) {
				game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
				game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, MyOption.VOICE_MUSIC_GAME, R.raw.game, true);
				game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
				// Beating the last type in MAP_ENEMY starts the ending instead of closing the
				// fight, so isFight stays set behind the ending picture.
				if (gameMap.mapData[gameMap.mapIndex].data[gameMap.effectRow][gameMap.effectCol] == ConstantManger.MAP_ENEMY[ConstantManger.MAP_ENEMY.length - 1]) {
					isEndCG = true;
					endCount = 0;
				} else {
					gameMap.isFight = false;
					gameMap.isUseHuoliyao = false;
				}
				if (teachIndex == 13) {
					dialogMachine.releaseDialog();
					dialogMachine.loadDialog("teach/info_dialog6.bmt", 140, 60);
					teachIndex++;
				}
				// 移除该怪物事件
				gameMap.mapData[gameMap.mapIndex].data[gameMap.effectRow][gameMap.effectCol] = 0;
				gameMap.mapData[gameMap.mapIndex].sprxEvent[gameMap.effectCol * 11 + gameMap.effectRow] = null;
			}
		} else if (sprxFightFail.getVisible()) {// 战斗失败退出
			if (sprxFightFail.getActionPlayOver()) {
				setStateAndFadeOn(Game.STATE_COVER);
			}
		} else if (teachIndex != -1 && teachIndex != 13) {
			return;
		} else {// 普通战斗
			// Turns run with both sprites unpaused. The intro and the death branch pause them.
			if (gameMap.hero.战斗角色.getActionPlayPause()) {
				gameMap.hero.战斗角色.setActionPlayPause(false);
			}
			if (怪物角色.getActionPlayPause()) {
				怪物角色.setActionPlayPause(false);
			}
			// 技能动作动画
			if (gameMap.sprxEffect[0].getVisible()) {
				if (gameMap.sprxEffect[0].getActionPlayOver()) {
					// 风舞九天 deals twice the buffed attack, minus the enemy's defence 怪物属性[2], plus
					// 150 per level. With ap 100, apTemp 0, DP 50 and lv 2 that is 200 - 50 + 300
					// = 450.
					伤害值 = gameMap.hero.ap * (100 + gameMap.hero.apTemp) / 100 * 2 - 怪物属性[2] + gameMap.hero.lv * 150;
					怪物角色.setAction(怪_挨打);
					gameMap.sprxEffect[0].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else if (gameMap.sprxEffect[1].getVisible()) {// 腐蚀
				if (gameMap.sprxEffect[1].getActionPlayOver()) {
					// 腐蚀术 lasts lv / 3 + 3 hero attacks, so lv 7 gives 5. During those attacks
					// only four fifths of the enemy's defence count.
					腐蚀持续 = gameMap.hero.lv / 3 + 3;
					gameMap.hero.战斗角色.setAction(Hero.攻击);
					gameMap.sprxEffect[1].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else if (gameMap.sprxEffect[2].getVisible()) {// 解毒
				if (gameMap.sprxEffect[2].getActionPlayOver()) {
					// 回生术 cures poison and heals lv * 100 + 100, capped at totalHp0. tishiHpNumber
					// drops by the overflow, so lv 4 at hp 900 of 1200 heals to 1400, is capped at
					// 1200, and shows +300.
					gameMap.is中毒 = false;
					gameMap.is中过毒 = false;
					gameMap.hero.hp += gameMap.hero.lv * 100 + 100;

					tishiHpCount = 5;
					tishiHpNumber = (gameMap.hero.lv * 100 + 100);
					if (gameMap.hero.hp > totalHp0) {
						tishiHpNumber -= (gameMap.hero.hp - totalHp0);
						gameMap.hero.hp = totalHp0;
					}
					gameMap.hero.战斗角色.setAction(Hero.攻击);
					gameMap.sprxEffect[2].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else if (gameMap.sprxEffect[3].getVisible()) {// 削弱
				if (gameMap.sprxEffect[3].getActionPlayOver()) {
					// Unless itemUseing is 9, the hero's HP becomes hp * (90 + lv / 2) / 100,
					// which is a loss below level 20. The monster keeps (80 - lv * 3) percent of
					// its HP, so 68 percent at lv 4.
					if (gameMap.hero.itemUseing != 9) {
						tishiHpCount = 5;
						tishiHpNumber = (gameMap.hero.hp * (90 + gameMap.hero.lv / 2) / 100 - gameMap.hero.hp);
						gameMap.hero.hp = (gameMap.hero.hp * (90 + gameMap.hero.lv / 2) / 100);
						if (gameMap.hero.hp > totalHp0) {
							tishiHpNumber -= (gameMap.hero.hp - totalHp0);
							gameMap.hero.hp = totalHp0;
						}
					}
					怪物属性[0] = 怪物属性[0] * (80 - gameMap.hero.lv * 3) / 100;
					gameMap.hero.战斗角色.setAction(Hero.攻击);
					gameMap.sprxEffect[3].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else if (gameMap.sprxEffect[4].getVisible()) {// 麻痹
				if (gameMap.sprxEffect[4].getActionPlayOver()) {
					// 麻痹术 skips the monster's next lv / 3 + 3 turns, as counted down in the 怪_挨打
					// branch below.
					麻痹持续 = gameMap.hero.lv / 3 + 3;
					gameMap.hero.战斗角色.setAction(Hero.攻击);
					gameMap.sprxEffect[4].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else {
				if (gameMap.isMeFirst) {// 我先攻击
					switch (gameMap.hero.战斗角色.getAction()) {
					case Hero.攻击:// 普通攻击
						if (gameMap.hero.战斗角色.getActionPlayOver()) {
							gameMap.hero.战斗角色.setAction(Hero.待机);
							// Plain attack: buffed attack minus the enemy's defence, or minus four
							// fifths of it while corroded, and at least 1. With ap 120 and DP 100
							// that is 40 while corroded and 20 otherwise.
							if (腐蚀持续 > 0) {
								腐蚀持续--;
								伤害值 = gameMap.hero.ap * (100 + gameMap.hero.apTemp) / 100 - 怪物属性[2] * 4 / 5;
							} else {
								伤害值 = gameMap.hero.ap * (100 + gameMap.hero.apTemp) / 100 - 怪物属性[2];
							}
							if (伤害值 <= 1) {
								伤害值 = 1;
							}
							gameMap.isMusicHeroAttFirst = false;
						} else if (gameMap.hero.战斗角色.getFrame() == gameMap.hero.战斗角色.getSequenceFrameIndex(4)) {
							怪物角色.setAction(怪_挨打);
							if (!gameMap.isMusicHeroAttFirst) {
								_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillpugong);
								gameMap.isMusicHeroAttFirst = true;
							}
							gameMap.sprxEffect[5].setVisible(true);
							gameMap.sprxEffect[5].setAction(0);
							gameMap.sprxEffect[5].setPosition(怪物角色.getX(), 怪物角色.getY() - 怪物角色.getFrameHeight() / 2);
						}
						break;
					default:
						break;
					case Hero.施法:// 技能攻击
						if (gameMap.hero.战斗角色.getActionPlayOver()) {
							switch (当前技能种类) {
							case 风舞九天:
								gameMap.hero.战斗角色.setAction(Hero.施法待机);
								gameMap.sprxEffect[0].setVisible(true);
								sprxSkillEff.setVisible(true);
								sprxSkillEff.setAction(0);
								break;
							case 腐蚀术:
								gameMap.hero.战斗角色.setAction(Hero.施法待机);
								gameMap.sprxEffect[1].setVisible(true);
								sprxSkillEff.setVisible(true);
								sprxSkillEff.setAction(0);
								break;
							case 回生术:
								gameMap.hero.战斗角色.setAction(Hero.施法待机);
								gameMap.sprxEffect[2].setVisible(true);
								sprxSkillEff.setVisible(true);
								sprxSkillEff.setAction(0);
								break;
							case 恶魔诅咒:
								gameMap.hero.战斗角色.setAction(Hero.施法待机);
								gameMap.sprxEffect[3].setVisible(true);
								sprxSkillEff.setVisible(true);
								sprxSkillEff.setAction(0);
								break;
							case 麻痹术:
								gameMap.hero.战斗角色.setAction(Hero.施法待机);
								gameMap.sprxEffect[4].setVisible(true);
								sprxSkillEff.setVisible(true);
								sprxSkillEff.setAction(0);
								break;
							default:
								break;
							}
						}
						break;
					}
					switch (怪物角色.getAction()) {
					case 怪_挨打:// 被伤害到
						if (怪物角色.getActionPlayOver()) {
							怪物属性[0] -= 伤害值;
							// 战斗结束
							if (怪物属性[0] <= 0) {
								// The monster's HP stops at 0, and the gold 怪物属性[3] and experience
								// 怪物属性[4] are added to the hero and rolled in on the panel.
								怪物属性[0] = 0;
								gameMap.hero.gold += 怪物属性[3];
								tishiGoldCount = 5;
								tishiGoldNumber = 怪物属性[3];
								gameMap.hero.exp += 怪物属性[4];
								tishiExpCount = 5;
								tishiExpNumber = 怪物属性[4];
								if (gameMap.hero.apTemp != 0) {
									tishiApCount = 5;
									tishiApNumber = -(gameMap.hero.apTemp * gameMap.hero.ap / 100);
									gameMap.hero.apTemp = 0;
								}
								if (gameMap.hero.dpTemp != 0) {
									tishiDpCount = 5;
									tishiDpNumber = -(gameMap.hero.dpTemp * gameMap.hero.dp / 100);
									gameMap.hero.dpTemp = 0;
								}
								gameMap.hero.itemUseing = 0;
								怪物死亡.setVisible(true);
								怪物死亡.setAction(0);
								if (!gameMap.hero.战斗角色.getActionPlayPause()) {
									gameMap.hero.战斗角色.setActionPlayPause(true);
								}
								怪物角色.setVisible(false);
								for (int i = 0; i < gameMap.sprxEffect.length; i++) {
									gameMap.sprxEffect[i].setVisible(false);
								}
							}
							// While paralysed the monster loses its turn: the counter drops, the
							// hero's next action is rolled, and break leaves isMeFirst true, so
							// the hero acts again.
							if (麻痹持续 > 0) {
								麻痹持续--;
								int 随机数;
								// With isUseHuoliyao the SKILL_HAPPEN chances are used, including
								// for unlearnt skills. With item 8 in use, the roll is limited to
								// their sum, which leaves no room for the plain attack if
								// getRandomInt(n) returns values below n. Item 8 is then used up.
								if (gameMap.isUseHuoliyao) {
									if (gameMap.hero.itemUseing == 8) {
										随机数 = Util.getRandomInt(ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3] + ConstantManger.SKILL_HAPPEN[4]);
										gameMap.hero.itemUseing = 0;
									} else {
										随机数 = Util.getRandomInt(100);
									}
									if (随机数 < ConstantManger.SKILL_HAPPEN[0]) {
										当前技能种类 = 风舞九天;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfengwu);
									} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1]) {
										当前技能种类 = 腐蚀术;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfushi);
									} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2]) {
										当前技能种类 = 回生术;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillhuisheng);
									} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3]) {
										当前技能种类 = 恶魔诅咒;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillemo);
									} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3] + ConstantManger.SKILL_HAPPEN[4]) {
										当前技能种类 = 麻痹术;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillmabi);
									} else {
										gameMap.hero.战斗角色.setAction(Hero.攻击);
									}
								} else {
									随机数 = Util.getRandomInt(100);
									if (随机数 < 技能出发几率[0]) {
										当前技能种类 = 风舞九天;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfengwu);
									} else if (随机数 < 技能出发几率[0] + 技能出发几率[1]) {
										当前技能种类 = 腐蚀术;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfushi);
									} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2]) {
										当前技能种类 = 回生术;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillhuisheng);
									} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2] + 技能出发几率[3]) {
										当前技能种类 = 恶魔诅咒;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillemo);
									} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2] + 技能出发几率[3] + 技能出发几率[4]) {
										当前技能种类 = 麻痹术;
										gameMap.hero.战斗角色.setAction(Hero.施法);
										game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillmabi);
									} else {
										gameMap.hero.战斗角色.setAction(Hero.攻击);
									}
								}
								break;
							}
							// Without paralysis the turn passes, and the monster starts 怪_攻击.
							gameMap.isMeFirst = false;
							怪物角色.setAction(怪_攻击);
						}
						break;
					default:
						break;
					}
				} else {// 怪物攻击
					switch (gameMap.hero.战斗角色.getAction()) {
					case Hero.挨打:// 被伤害到
						if (gameMap.hero.战斗角色.getActionPlayOver()) {
							// When the hero's hit animation ends, his next action is rolled the
							// same way as above and the turn returns to him.
							int 随机数 = Util.getRandomInt(100);
							if (gameMap.isUseHuoliyao) {
								if (gameMap.hero.itemUseing == 8) {
									随机数 = Util.getRandomInt(ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3] + ConstantManger.SKILL_HAPPEN[4]);
									gameMap.hero.itemUseing = 0;
								} else {
									随机数 = Util.getRandomInt(100);
								}
								if (随机数 < ConstantManger.SKILL_HAPPEN[0]) {
									当前技能种类 = 风舞九天;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfengwu);
								} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1]) {
									当前技能种类 = 腐蚀术;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfushi);
								} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2]) {
									当前技能种类 = 回生术;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillhuisheng);
								} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3]) {
									当前技能种类 = 恶魔诅咒;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillemo);
								} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3] + ConstantManger.SKILL_HAPPEN[4]) {
									当前技能种类 = 麻痹术;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillmabi);
								} else {
									gameMap.hero.战斗角色.setAction(Hero.攻击);
								}
							} else {
								随机数 = Util.getRandomInt(100);
								if (随机数 < 技能出发几率[0]) {
									当前技能种类 = 风舞九天;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfengwu);
								} else if (随机数 < 技能出发几率[0] + 技能出发几率[1]) {
									当前技能种类 = 腐蚀术;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfushi);
								} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2]) {
									当前技能种类 = 回生术;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillhuisheng);
								} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2] + 技能出发几率[3]) {
									当前技能种类 = 恶魔诅咒;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillemo);
								} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2] + 技能出发几率[3] + 技能出发几率[4]) {
									当前技能种类 = 麻痹术;
									gameMap.hero.战斗角色.setAction(Hero.施法);
									game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillmabi);
								} else {
									gameMap.hero.战斗角色.setAction(Hero.攻击);
								}
							}
							gameMap.isMeFirst = true;
						}
						break;
					default:
						break;
					}
					switch (怪物角色.getAction()) {
					default:
						break;
					case 怪_攻击:// 普通攻击
						if (怪物角色.getActionPlayOver()) {
							怪物角色.setAction(怪_待机);
							// If the monster's AP does not beat the hero's buffed DP, the hero
							// still loses 1 HP, and 1 is shown.
							if ((怪物属性[1] - gameMap.hero.dp * (100 + gameMap.hero.dpTemp) / 100) <= 0) {
								gameMap.hero.hp--;
							} else {
								gameMap.hero.hp -= (怪物属性[1] - gameMap.hero.dp * (100 + gameMap.hero.dpTemp) / 100);
							}
							tishiHpCount = 5;
							tishiHpNumber = -Math.max(1, 怪物属性[1] - gameMap.hero.dp * (100 + gameMap.hero.dpTemp) / 100);
							// Death check. Subtracting the negative hp trims the shown loss to
							// what the hero had: hp 30 hit for 50 ends at -20, and the panel shows
							// -50 + 20 = -30.
							if (gameMap.hero.hp <= 0) {
								// 游戏失败
								tishiHpNumber -= gameMap.hero.hp;
								gameMap.hero.hp = 0;
								isTishiBuyLife = true;
								if (!gameMap.hero.战斗角色.getActionPlayPause()) {
									gameMap.hero.战斗角色.setActionPlayPause(true);
								}
								if (!怪物角色.getActionPlayPause()) {
									怪物角色.setActionPlayPause(true);
								}
								for (int i = 0; i < gameMap.sprxEffect.length; i++) {
									gameMap.sprxEffect[i].setVisible(false);
								}
							}
							gameMap.isMusicEnemyAttFirst = false;
						} else if (怪物角色.getFrame() == 怪物角色.getSequenceFrameIndex(4)) {
							gameMap.hero.战斗角色.setAction(Hero.挨打);
							if (!gameMap.isMusicEnemyAttFirst) {
								game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillenemy);
								gameMap.isMusicEnemyAttFirst = true;
							}
							gameMap.sprxEffect[5].setVisible(true);
							gameMap.sprxEffect[5].setAction(0);
							gameMap.sprxEffect[5].setPosition(gameMap.hero.战斗角色.getX(), gameMap.hero.战斗角色.getY() - gameMap.hero.战斗角色.getFrameHeight() / 2 + 20);
						}
						break;
					}
				}
				// The shared hit spark is hidden once its animation has played.
				if (gameMap.sprxEffect[5].getVisible() && gameMap.sprxEffect[5].getActionPlayOver()) {
					gameMap.sprxEffect[5].setVisible(false);
				}
			}
		}
	} 

	private byte tishiNoCount, tishiNoIndex;
	public int musicCount, musicSpace;
	public int effectTishiCount, tishiHpNumber, tishiHpCount, tishiGoldNumber,
			tishiGoldCount, tishiExpNumber, tishiExpCount, tishiApNumber,
			tishiApCount, tishiDpNumber, tishiDpCount, tishiLvCount;
	public boolean isNewGame;
	//图片
	public Bitmap imgFight_kuang, imgGetPropBg, imgGetEquipmentBg;
	private Bitmap imgTeachBack, imgTeachKuang1, imgTeachKuang2, imgTeachKuang3, imgTeachKuang4, imgTeachKuang5, imgTeachKuang6;
	private Bitmap imgNumber_fight, imgBlood, imgBloodRed, imgNumberSell,
			imgSellSure, imgFightSure, imgTitleshop, imgTitlebag,
			imgTitleChakan, imgTitleChuansong, imgChuansongCell,
			imgChuansongCell2, imgSelectKuang, imgNumberChuansong;
	private Bitmap imgLock;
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
	private Bitmap imgSaveSucess;
	private Bitmap imgEnding, imgReturn;
	public SpriteX sprxPropEffect, sprxFightFail,sprxFightStart;
	public SpriteX sprxPosion, sprxYumaoEffect0, sprxYumaoEffect1, sprxLeader;
	public SpriteX sprxSaveSucess, sprxSkillEff, sprxFightVictor, sprxGuanqia1, sprxGuanqia2;
	private SpriteData spdArrow, spdSaveSucess;

	private void logicHelp() {
	}

	private void logicAbout() {

	}

	private void logicLoading() {
		// Builds the play state over frames of game.count. Count 1 resets the counters. Count 15
		// creates the CSUI screens, the buttons and a new GameMap, then falls through into 25,
		// which sets up the game data, tutorial art, arrows and fight sprites. Counts 35, 45 and
		// 54 load the rest. Case 25's code therefore runs at count 15 and again at count 25.
		switch (game.count) {
		case 1:
			shopOptionIndex = 0;
			tishiNoIndex = 0;
			tishiNoCount = 0;
			musicCount = 0;
			// The first random sound comes after Util.getRandomInt(1100) + 500 frames, the same
			// gap that logicStandard uses afterwards.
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
			for (int i = 0; i < tishiKeyCount.length; i++) {
				tishiKeyCount[i] = 0;
			}
			break;
		case 15:
			// One learn button per entry of SKILL_NAME, the same length that drawShop, onTouchShop
			// and the skill arrays use.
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
			ui_tryAgain = new CSUI("ui_clearData/savrTrue.json", this,
					_Project.instance);
			ui_fightSure = new CSUI("ui_clearData/savrTrue.json", this,
					_Project.instance);
			ui_BuyLife = new CSUI("ui_clearData/savrTrue.json", this,
					_Project.instance);
			// Eight item buttons and four attribute buttons. drawShop and onTouchShop loop over
			// these lengths.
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
			gameMap = new GameMap();
			// fall through: the game data is set up right after the UI is created
	case 25:
		// A new game runs newGame. Otherwise the save is loaded, and if one exists mapChange runs
		// with gameMap.保存的位置 set, which is cleared right after.
		if (isNewGame) {
			newGame();
		} else {
			game.loadData((byte) 2);
			if (game.isSaveData) {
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
		// newGame zeroed 技能出发几率 just before this. The tutorial then sets every SKILL_HAPPEN chance
		// except skill 2, and step 25 zeroes them again.
		if (game.isTeach) {
			teachIndex = 0;
			for (int j = 0; j < 技能出发几率.length; j++) {
				技能出发几率[j] = ConstantManger.SKILL_HAPPEN[j];
			}
			技能出发几率[2] = 0;
		} else {
			teachIndex = -1;
		}
		imgArrow = Util.loadImage("image_ui/fangxianjiang.png");
		spdArrow = new SpriteData("image_ui/fangxianjiang.sprite", imgArrow);
		sprxArrow = new SpriteX[4];
		for (int i = 0; i < sprxArrow.length; i++) {
			sprxArrow[i] = new SpriteX(spdArrow);
			// The arrows start in their resting actions 1, 1, 4, 4, the same ones StandardEvent
			// sets back on release.
			sprxArrow[i].setAction(i / 2 * 3 + 1);
		}
		// The down and right arrows reuse the up and left frames rotated by 180 degrees.
		sprxArrow[1].setTransform(Render.TRANSFORM_ROT180);
		sprxArrow[3].setTransform(Render.TRANSFORM_ROT180);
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
		// Two images per skill, i * 2 and i * 2 + 1, as drawFight reads them.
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
		
		imgBag_item = new Bitmap[12];
		
		imgBag_word = new Bitmap[imgBag_item.length];
		// Bag slot images: slots 0 to 6 use shop images 0 to 6, slot 7 bag image 2, slots 8 and 9
		// shop images 7 and 8, and slots 10 and 11 bag images 0 and 1. BagItem.index picks a slot.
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
		// The unlock prompt sprites exist only when the game has not been bought. Only that case
		// sets isTishiPayGame, in the equipment step of StandardEvent.
		if (!game.isBuyGameOn) {
			sprxGuanqia1 = new SpriteX(new SpriteData("image_shop/kaiqi1.sprite", Util.loadImage("image_shop/kaiqi1.png")));
			sprxGuanqia2 = new SpriteX(new SpriteData("image_shop/kaiqi-2.sprite", Util.loadImage("image_shop/kaiqi-2.png")));
			sprxGuanqia1.setVisible(false);
			sprxGuanqia2.setVisible(false);
		}
		break;
	}
		}

		// The count stops at 55. From then on each frame starts the fade to play unless a fade is
		// already running.
		if (game.count < 55) {
			game.count++;
		} else {
			if (!isFadeOn)
				setStateAndFadeOn(Game.STATE_STANDARD);
		}
	}

	private void logicPayinfo() {

	}

	public final void stateUpdate() {
		// The first call after Game.isLogicOn is cleared only sets it again, so one frame of logic
		// is skipped. Pause skips everything. A running fade skips the state logic, while
		// stateFade still advances it.
		if (!Game.isLogicOn) {
			Game.isLogicOn = true;
			return;
		}
		if (isPause) {
			logicPause();
			return;
		}

		if (!isFadeOn) {
			switch (Game.state) {
			case Game.STATE_LOGO:
				logicLogo();
				break;
			case Game.STATE_CG:
				logicCg();
				break;
			case Game.STATE_COVER:
				logicCover();
				break;
			case Game.STATE_STANDARD:
				logicStandard();
				break;
			case Game.STATE_HELP:
				logicHelp();
				break;
			case Game.STATE_ABOUT:
				logicAbout();
				break;
			case Game.STATE_LOADING:
				logicLoading();
				break;
			case Game.STATE_PAY_INFO:
				logicPayinfo();
				break;
			}
		}
		stateFade();
	}
	/**
	 * Sets every floor's first flag, so drawFloorView draws those floors with the lock image. It
	 * rebuilds all maps and starts on map 20 with every skill chance at 0.
	 */
	public void newGame(){
		game.isTeach = true;
		game.isTeachEquipment = true;
		for (int i = 0; i < gameMap.mapData.length; i++) {
			gameMap.mapData[i].first = true;
		}
		gameMap.mapAllCreate();
		gameMap.mapIndex = 20;
		gameMap.mapCreate();
		for (int j = 0; j < 技能出发几率.length; j++) {
			技能出发几率[j] = 0;
		}
	}


	public boolean is查看背包 = false;


	/**
	 * Button names come from the CSUI layouts. The same names, such as 'querenbuttun',
	 * 'quxiaobuttun' and 'default', act differently depending on which flag is set, so the order
	 * of the if-chains decides which dialog answers.
	 */
	@Override
	public void onButtonClickedEvent(String name, UIE_Button button) {
		switch (Game.state) {
		case Game.STATE_COVER:
			if (isClearSure) {
				// Confirming the clear writes isSaveData false with saveData(1) and starts a new
				// game through the CG.
				if (name.equals("querenbuttun")) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					isNewGame = true;
					game.isSaveData = false;
					game.saveData((byte) 1);
					setStateAndFadeOn(Game.STATE_CG);
					isClearSure = false;

				} else if (name.equals("quxiaobuttun")) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					isClearSure = false;
				}
			} else if (isHelp) {

			} else if (isAbout) {

			} else if (isMoreGame) {

			} else {
				if (name.equals("yinxiao")) {
					game.mo.isSoundOn = !game.mo.isSoundOn;
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
				} else if (name.equals("bangzhu")) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					isHelp = true;
					// 释放图片
					game.releaseText();
					// 加载
					game.createText(Game.TEXT_TYPE_HELP);
					uiImageIndex = 0;
				} else if (name.equals("guanyu")) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					isAbout = true;
					uiImageIndex = 0;
				} else if (name.equals("yinyue")) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					game.mo.voicePause(MyOption.VOICE_TYPE_MUSIC);
					game.mo.isMusicOn = !game.mo.isMusicOn;
					game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
				} else if (name.equals("tuichu")) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					new AlertDialog.Builder(_Project.mContext).setTitle("注意")
							.setMessage("是否退出游戏！！！")
							.setPositiveButton("是", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									_Project.instance.gameExit();
								}
							}).setNegativeButton("否", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
								}
							}).show();
				} else if (name.equals("xinyouxi")) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					// A new game goes straight to the CG when there is no save. With a save, it
					// asks first through isClearSure.
					if (!game.isSaveData) {
						isNewGame = true;
						setStateAndFadeOn(Game.STATE_CG);
					} else {
						isClearSure = true;
					}
				} else if (name.equals("jixu")) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					// Continue needs a save. Without one, noSaveCount = 50 shows the no-save
					// notice for 50 frames.
					if (game.isSaveData) {
						isNewGame = false;
						setStateAndFadeOn(Game.STATE_LOADING);
					} else {
						noSaveCount = 50;
					}
				}
			}
			break;
		case Game.STATE_STANDARD:
			if (isTishiBuyLife) {
				// Both answers close the buy-life prompt and set payType 8. Cancel also calls
				// game.payLast.
				if (name.equals("querenbuttun")) {// 确认
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					game.payType = 8;
					isTishiBuyLife = false;
				} else if (name.equals("quxiaobuttun")) {// 取消
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					game.payType = 8;
					game.payLast();
					isTishiBuyLife = false;
				}
			}
			else if (gameMap.isFightSure) {
				// Confirm starts the fight stored in fightRow, fightCol and fightIndex. Both
				// answers then reset those to -1.
				if (name.equals("querenbuttun")) {// 确认
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					gameMap.isFightSure = false;
					gameMap.fightInit(gameMap.fightRow, gameMap.fightCol, gameMap.fightIndex);
					gameMap.fightCol = -1;
					gameMap.fightRow = -1;
					gameMap.fightIndex = -1;
				} else if (name.equals("quxiaobuttun")) {// 取消
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					gameMap.isFightSure = false;

					gameMap.fightCol = -1;
					gameMap.fightRow = -1;
					gameMap.fightIndex = -1;
				}
			} else if (isSellSure) {
				if (name.equals("querenbuttun")) {// 确认
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					isSellSure = false;
					// Selling takes one item and pays BAG_PRICE_ITEM for its index, shown on the
					// gold roll-in.
					if (gameMap.hero.item[((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index].number > 0) {
						gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
						gameMap.hero.gold += ConstantManger.BAG_PRICE_ITEM[((BagItem) vecUI_DjkuangVector
								.elementAt(shopIndex)).index];
						tishiGoldCount = 5;
						tishiGoldNumber = ConstantManger.BAG_PRICE_ITEM[((BagItem) vecUI_DjkuangVector
								.elementAt(shopIndex)).index];
					}
					tishiCount = 20;
					tishiIndex = 3;
					// When the count reaches 0 the row is removed. From row 3 the selection moves
					// to row 2 with optionOffsetY + 75; from row 0 or 1 it goes back to row 0 at
					// offset 80.
					if (gameMap.hero.item[((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index].number <= 0) {
						vecUI_DjkuangVector.removeElementAt(shopIndex);
						if (shopIndex > 1) {
							optionOffsetY += 75;
							shopIndex--;
						} else {
							shopIndex = 0;
							optionOffsetY = 80;
						}
					}
				} else if (name.equals("quxiaobuttun")) {// 取消
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					isSellSure = false;
				}
			} else if (isHelp) {

			} else {
				if (isMenu) {
					if (name.equals("close")) {// 关闭
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
						isMenu = false;
					} else if (name.equals("fanhui")) {// 回菜单
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
						setStateAndFadeOn(Game.STATE_COVER);
					} else if (name.equals("help")) {// 帮助
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
						isHelp = true;
						// 释放图片
						game.releaseText();
						// 加载
						game.createText(Game.TEXT_TYPE_HELP);
						uiImageIndex = 0;
					} else if (name.equals("isMusic")) {// 音乐
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
						game.mo.voicePause(MyOption.VOICE_TYPE_MUSIC);
						game.mo.isMusicOn = !game.mo.isMusicOn;
						game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
					} else if (name.equals("isEffect")) {// 效果
						game.mo.isSoundOn = !game.mo.isSoundOn;
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					}
				} else if (is查看背包) {
					if (name.equals("useButton")) {// 使用
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
						if (gameMap.hero.item[((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index].number > 0) {
							switch (((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index) {
							// Item 3 adds 300 HP with no upper limit.
							case 3:
								gameMap.hero.hp += 300;
								tishiHpCount = 5;
								tishiHpNumber = 300;
								gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
								// 新手引导
								if (teachIndex == 8) {// 使用百分账血药
									dialogMachine.releaseDialog();
									dialogMachine.loadDialog("teach/info_dialog3.bmt", 140,
											60);
									teachIndex++;
									is查看背包 = false;
									shopIndex = 0;
								}
								tishiCount = 20;
								tishiIndex = 1;
								break;
							case 4:
								// 攻击药水
								if (gameMap.hero.itemUseing == 0) {
									// Buff items share hero.itemUseing, so one buff is active at a
									// time. This one gives +30 percent attack until logicFight
									// clears apTemp after a win, so ap 80 shows +24.
									gameMap.hero.apTemp = 30;
									tishiApCount = 5;
									tishiApNumber = (gameMap.hero.apTemp * gameMap.hero.ap / 100);
									gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
									gameMap.hero.itemUseing = ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index;
									if (teachIndex == 5) {
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog(
												"teach/info_dialog2.bmt", 140,
												60);
										teachIndex++;
										is查看背包 = false;
										shopIndex = 0;
									}
									tishiCount = 20;
									tishiIndex = 1;
								} else {
									// A refused use shows notice 1 for the same item and notice 2
									// for a different one, for 60 frames.
									if (gameMap.hero.itemUseing == ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index) {
										tishiNoIndex = 1;
									} else {
										tishiNoIndex = 2;
									}
									tishiNoCount = 60;
								}
								break;
							case 6:
								gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
								// Item 6 clears poison and both poison flags.
								if (gameMap.is中毒) {
									gameMap.is中毒 = false;
									gameMap.is中过毒 = false;
								}
								if (teachIndex == 17) {// 使用万能药
									dialogMachine.releaseDialog();
									dialogMachine.loadDialog("teach/info_dialog13.bmt",
											140, 60);
									teachIndex++;
									is查看背包 = false;
									shopIndex = 0;
								}
								tishiCount = 20;
								tishiIndex = 1;
								break;
							case 7:
								gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
								// hp doubles, and tishiHpNumber gets the gain: hp 400 becomes
								// 800, and 400 is stored.
								gameMap.hero.hp += gameMap.hero.hp;
								tishiHpCount = 5;
								tishiHpNumber = gameMap.hero.hp / 2;
								tishiCount = 20;
								tishiIndex = 1;
								break;
							case 5:
								if (gameMap.hero.itemUseing == 0) {
									// Item 5 gives +40 percent defence on the same terms, so dp 50
									// shows +20.
									gameMap.hero.dpTemp = 40;
									tishiDpCount = 5;
									tishiDpNumber = (gameMap.hero.dpTemp * gameMap.hero.dp / 100);

									gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
									gameMap.hero.itemUseing = ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index;
									tishiCount = 20;
									tishiIndex = 1;
								} else {
									if (gameMap.hero.itemUseing == ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index) {
										tishiNoIndex = 1;
									} else {
										tishiNoIndex = 2;
									}
									tishiNoCount = 60;
								}
								break;
							case 8:
								// Items 8 and 9 only mark itemUseing. logicFight and the skills
								// read 8 and 9 from it later.
								if (gameMap.hero.itemUseing == 0) {
									gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
									gameMap.hero.itemUseing = ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index;
									tishiCount = 20;
									tishiIndex = 1;
								} else {
									if (gameMap.hero.itemUseing == ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index) {
										tishiNoIndex = 1;
									} else {
										tishiNoIndex = 2;
									}
									tishiNoCount = 60;
								}
								break;
							case 9:
								if (gameMap.hero.itemUseing == 0) {
									gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
									gameMap.hero.itemUseing = ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index;
									tishiCount = 20;
									tishiIndex = 1;
								} else {
									if (gameMap.hero.itemUseing == ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index) {
										tishiNoIndex = 1;
									} else {
										tishiNoIndex = 2;
									}
									tishiNoCount = 60;
								}
								break;
							case 10:
								if (gameMap.hero.itemUseing == 0) {
									gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
									// Item 10 sets attack to five times and defence to 0 through
									// the percentages: ap 50 shows +200 and dp 30 shows -30.
									gameMap.hero.apTemp = 400;
									tishiApCount = 5;
									tishiApNumber = (gameMap.hero.apTemp * gameMap.hero.ap / 100);
									gameMap.hero.dpTemp = -100;
									tishiDpCount = 5;
									tishiDpNumber = (gameMap.hero.dpTemp * gameMap.hero.dp / 100);
									gameMap.hero.itemUseing = ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index;
									tishiCount = 20;
									tishiIndex = 1;
								} else {
									if (gameMap.hero.itemUseing == ((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index) {
										tishiNoIndex = 1;
									} else {
										tishiNoIndex = 2;
									}
									tishiNoCount = 60;
								}
								break;
							case 11:
								gameMap.hero.cutItem(((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index);
								gameMap.isUse神之羽 = true;
								is查看背包 = false;
								shopIndex = 0;
								isShopMove = false;
								tishiCount = 20;
								tishiIndex = 1;
								break;
							default:
								break;
							}
						}
						// The row is dropped once its count reaches 0, with the same selection
						// rules as selling.
						if (gameMap.hero.item[((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index].number <= 0) {
							vecUI_DjkuangVector.removeElementAt(shopIndex);
							if (shopIndex > 1) {
								optionOffsetY += 75;
								shopIndex--;
							} else {
								shopIndex = 0;
								optionOffsetY = 80;
							}
						}
					} else if (name.equals("sellButton") && teachIndex == -1) {// 出售
						isSellSure = true;
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
					}
				} else if (isShopView) {
					switch (shopOptionIndex) {
					case 0:
						if (name.equals("default")) {
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							// shopIndex 1 to 6 from onTouchShop becomes payType 2 to 7. No gold or
							// items change here.
							switch (shopIndex) {
							case 1:
								game.payType = 2;
								break;
							case 2:
								game.payType = 3;
								break;
							case 3:
								game.payType = 4;
								break;
							case 4:
								game.payType = 5;
								break;
							case 5:
								game.payType = 6;
								break;
							case 6:
								game.payType = 7;
								break;
							default:
								break;
							}
						}
						break;
					case 1:
						if (name.equals("default")) {
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							// Attributes cost SHOP_PRICE_ITEM[9 + row] in experience. The rows
							// give +5 attack, +7 defence, +500 HP, or one level with +5, +5 and
							// +500. Too little experience shows hint 4 and resets the shop to tab
							// 0.
							if (gameMap.hero.exp >= ConstantManger.SHOP_PRICE_ITEM[shopIndex + 9]) {
								gameMap.hero.exp -= ConstantManger.SHOP_PRICE_ITEM[shopIndex + 9];
								tishiExpCount = 5;
								tishiExpNumber = -ConstantManger.SHOP_PRICE_ITEM[shopIndex + 9];
								switch (shopIndex) {
								case 0:
									gameMap.hero.ap += 5;
									tishiApCount = 5;
									tishiApNumber = 5;
									break;
								case 1:
									gameMap.hero.dp += 7;
									tishiDpCount = 5;
									tishiDpNumber = 7;
									break;
								case 2:
									gameMap.hero.hp += 500;
									tishiHpCount = 5;
									tishiHpNumber = 500;
									break;
								case 3:
									gameMap.hero.lv += 1;
									gameMap.hero.ap += 5;
									gameMap.hero.dp += 5;
									gameMap.hero.hp += 500;
									tishiHpCount = 5;
									tishiHpNumber = 500;
									tishiApCount = 5;
									tishiApNumber = 5;
									tishiDpCount = 5;
									tishiDpNumber = 5;
									tishiLvCount = 5;
									break;
								}
								// 购买成功
								tishiCount = 20;
								tishiIndex = 0;
							} else {
								// 经验不足
								tishiCount = 20;
								tishiIndex = 4;
								shopOptionIndex = 0;
								uiImageIndex = 0;
								shopIndex = 0;
								isShopMove = false;
								isSellSure = false;
								optionOffsetY = 120;

							}
						}
						break;
					case 2:
						// 技能
						if (name.equals("default")) {
							// An unlearnt skill costs PRICE_SKILL_GOLD and PRICE_SKILL_EXP, and
							// learning sets its chance to SKILL_HAPPEN. Pressing a learnt skill
							// does nothing.
							if (技能出发几率[shopIndex] <= 0) {
								game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
								if (gameMap.hero.gold >= ConstantManger.PRICE_SKILL_GOLD[shopIndex]) {
									if (gameMap.hero.exp >= ConstantManger.PRICE_SKILL_EXP[shopIndex]) {
										gameMap.hero.exp -= ConstantManger.PRICE_SKILL_EXP[shopIndex];
										gameMap.hero.gold -= ConstantManger.PRICE_SKILL_GOLD[shopIndex];
										tishiExpCount = 5;
										tishiExpNumber = -ConstantManger.PRICE_SKILL_EXP[shopIndex];
										技能出发几率[shopIndex] = ConstantManger.SKILL_HAPPEN[shopIndex];
										// 购买成功
										tishiCount = 20;
										tishiIndex = 2;
									} else {
										// 经验不足
										tishiCount = 20;
										tishiIndex = 4;
										shopOptionIndex = 0;
										uiImageIndex = 0;
										shopIndex = 0;
										isShopMove = false;
										isSellSure = false;
										optionOffsetY = 120;
									}
								} else {
									// 金币不足
									tishiCount = 20;
									tishiIndex = 5;
									shopOptionIndex = 0;
									uiImageIndex = 0;
									shopIndex = 0;
									isShopMove = false;
									isSellSure = false;
									optionOffsetY = 120;

								}
							}
						}
						break;
					case 3:
						if (name.equals("default")) {
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							if (gameMap.hero.gold >= ConstantManger.SHOP_PRICE_ITEM[shopIndex]) {
								gameMap.hero.gold -= ConstantManger.SHOP_PRICE_ITEM[shopIndex];
								tishiGoldCount = 5;
								tishiGoldNumber = -ConstantManger.SHOP_PRICE_ITEM[shopIndex];
								// Buttons 0 to 6 add items 0 to 6, and button 7 adds item 8,
								// skipping index 7.
								if (shopIndex > 6) {
									gameMap.hero.addItem(shopIndex + 1);
								} else {
									gameMap.hero.addItem(shopIndex);
									// 新手引导
									if (teachIndex == 7) {// 购买百分账血药
										// In tutorial step 7, buying opens the bag straight away
										// with its rows rebuilt, ready for step 8.
										teachIndex++;
										isShopView = false;
										isShopMove = false;
										is查看背包 = true;
										uiImageIndex = 0;
										vecUI_DjkuangVector.removeAllElements();
										for (int i = 0; i < gameMap.hero.item.length; i++) {
											if (gameMap.hero.item[i].number > 0) {
												BagItem bj2 = null;
												if (i < 3) {
													bj2 = new BagItem(
															i,
															new CSUI(
																	"sellUi/keyKuang.json",
																	MyView.this,
																	_Project.instance));
												} else {
													bj2 = new BagItem(
															i,
															new CSUI(
																	"ui_DJkuang/DJkuang.json",
																	MyView.this,
																	_Project.instance));
												}
												vecUI_DjkuangVector
														.addElement(bj2);

											}
										}
										shopIndex = 0;
										optionOffsetY = 80;
									}
								}
								// 购买成功
								tishiCount = 20;
								tishiIndex = 0;
							} else {
								// 金币不足
								tishiCount = 20;
								tishiIndex = 5;
								shopOptionIndex = 0;
								uiImageIndex = 0;
								shopIndex = 0;
								isShopMove = false;
								isSellSure = false;
								optionOffsetY = 120;

							}
						}
						break;
					default:
						break;
					}
				} else if (isEnemyView || isFloorView) {

				} else {
					// Skill study through the map charges experience only and shows hint 4 when
					// the skill is already learnt or experience is short.
					if (gameMap.isStudySkill) {
						if (name.equals("default")) {
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							if (技能出发几率[shopIndex] <= 0
									&& gameMap.hero.exp >= ConstantManger.PRICE_SKILL_EXP[shopIndex]) {
								gameMap.hero.exp -= ConstantManger.PRICE_SKILL_EXP[shopIndex];
								tishiExpCount = 5;
								tishiExpNumber = -ConstantManger.PRICE_SKILL_EXP[shopIndex];
								技能出发几率[shopIndex] = ConstantManger.SKILL_HAPPEN[shopIndex];
								// 购买成功
								tishiCount = 20;
								tishiIndex = 2;
							} else {
								tishiCount = 20;
								tishiIndex = 4;
							}
						}
					} else {
						// Saving writes saveData(2), then sets isSaveData and writes saveData(1).
						// The success sprite then blocks input until it finishes.
						if (name.equals("save")) {// 保存
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							game.saveData((byte) 2);
							game.isSaveData = true;
							game.saveData((byte) 1);
							sprxSaveSucess.setVisible(true);
							sprxSaveSucess.setAction(0);
						} else if (name.equals("bag")) {// 背包
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							is查看背包 = true;

							// The rows are rebuilt from the hero's items: items 0 to 2 use the key
							// layout and the others the item layout.
							vecUI_DjkuangVector.removeAllElements();
							for (int i = 0; i < gameMap.hero.item.length; i++) {
								if (gameMap.hero.item[i].number > 0) {
									BagItem bj = null;
									if (i < 3) {
										bj = new BagItem(i, new CSUI("sellUi/keyKuang.json",
												MyView.this, _Project.instance));
									} else {
										bj = new BagItem(i, new CSUI("ui_DJkuang/DJkuang.json",
												MyView.this, _Project.instance));
									}
									vecUI_DjkuangVector.addElement(bj);
								}
							}
							uiImageIndex = 0;
							shopIndex = 0;
							isShopMove = false;
							optionOffsetY = 80;

							// 新手引导
							if (teachIndex == 4) {// 查看背包
								// Opening the bag in tutorial step 4 or 16 advances the step.
								// drawBagView and onTouchBagView then accept only the first row.
								shopIndex = 0;
								optionOffsetY = 80;
								teachIndex++;
							}
							if (teachIndex == 16) {// 查看背包
								shopIndex = 0;
								optionOffsetY = 80;
								teachIndex++;
							}

						} else if (name.equals("shop")) {// 商店
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							isShopView = true;
							shopOptionIndex = 0;
							uiImageIndex = 0;
							shopIndex = 0;
							isShopMove = false;
							isSellSure = false;
							optionOffsetY = 120;
							// 新手引导
							if (teachIndex == 6) {
								shopOptionIndex = 3;
								shopIndex = 3;
								optionOffsetY = -75;
								teachIndex++;
							}

						} else if (name.equals("chuansong")) {// 传送
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							isFloorView = true;
							uiImageIndex = 0;
							shopIndex = 0;
							optionOffsetY = 0;
							isShopMove = false;
						} else if (name.equals("watch")) {// 怪物
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							isEnemyView = true;
							uiImageIndex = 0;
							shopIndex = 0;
							isShopMove = false;
							optionOffsetY = 80;
							// estimate the HP the hero loses fighting each enemy type
							for (int _i = 0; _i < ui_GWkuang.length; _i++) {
								// Rounds are the enemy's HP divided by the hero's hit, rounded up,
								// and the monster strikes once fewer. With HP 100, a hit of 30 and
								// a blow of 20 the estimate is 3 * 20 = 60. Types 33, 40, 42 and
								// 47 strike once more unless itemUseing is 9, giving 80.
								int _enemyHp = ConstantManger.ENEMY_HP[((EnemyType) gameMap.vecEnemyType
										.elementAt(_i)).enemyType
										- ConstantManger.MAP_ENEMY[0]];
								int _enemyAp = ConstantManger.ENEMY_AP[((EnemyType) gameMap.vecEnemyType
										.elementAt(_i)).enemyType
										- ConstantManger.MAP_ENEMY[0]];
								int _enemyDp = ConstantManger.ENEMY_DP[((EnemyType) gameMap.vecEnemyType
										.elementAt(_i)).enemyType
										- ConstantManger.MAP_ENEMY[0]];
								int _enemyLostHp = gameMap.hero.ap
										* (gameMap.hero.apTemp + 100) / 100 - _enemyDp;
								int _myLostHp = _enemyAp - gameMap.hero.dp
										* (gameMap.hero.dpTemp + 100) / 100;
								int _temp;
								if (_enemyLostHp > 0) {
									// As in the fight, a blow the hero's defence stops still costs 1 hp.
									if (_myLostHp <= 0) {
										_myLostHp = 1;
									}
									switch (((EnemyType) gameMap.vecEnemyType
											.elementAt(_i)).enemyType) {
									case 33:
									case 40:
									case 42:
									case 47:
										if (gameMap.hero.itemUseing != 9) {
											if (_enemyHp % _enemyLostHp != 0) {
												_temp = (_enemyHp / _enemyLostHp)
														* _myLostHp
														+ _myLostHp;
											} else {
												_temp = (_enemyHp / _enemyLostHp - 1)
														* _myLostHp
														+ _myLostHp;
											}
										} else {
											if (_enemyHp % _enemyLostHp != 0) {
												_temp = (_enemyHp / _enemyLostHp)
														* _myLostHp;
											} else {
												_temp = (_enemyHp / _enemyLostHp - 1)
														* _myLostHp;
											}
										}
										break;
									default:
										if (_enemyHp % _enemyLostHp != 0) {
											_temp = (_enemyHp / _enemyLostHp)
													* _myLostHp;
										} else {
											_temp = (_enemyHp / _enemyLostHp - 1)
													* _myLostHp;
										}
										break;
									}
								} else {
									// When the hero does no damage, the estimate is the enemy's HP
									// times the blow, as if every point cost a round.
									if (_myLostHp <= 0) {
										_myLostHp = 1;
									}
									switch (((EnemyType) gameMap.vecEnemyType
											.elementAt(_i)).enemyType) {
									case 33:
									case 40:
									case 42:
									case 47:
										if (gameMap.hero.itemUseing != 9) {
											_temp = _myLostHp * _enemyHp
													+ _myLostHp;
										} else {
											_temp = _myLostHp * _enemyHp;
										}
										break;
									default:
										_temp = _myLostHp * _enemyHp;
										break;
									}
								}
								// The result is never negative, and drawEnemyView shows it from
								// lostHp.
								if (_temp <= 0) {
									_temp = 0;
								}
								((EnemyType) gameMap.vecEnemyType.elementAt(_i)).lostHp = _temp;
							}
						} else if (name.equals("menu")) {// 菜单
							game.mo.voiceStartSound(MyOption.VOICE_SOUND_button);
							isMenu = true;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onImageViewTouchEvent(MotionEvent event, String name, UIE_ImageView imageView) {
	}

	@Override
	public void onLabelAtlasTouchEvent(MotionEvent event, String name, UIE_LabelAtlas labelAtlas) {
	}

	@Override
	public void onLabelTouchEvent(MotionEvent event, String name, UIE_Label label) {
	}

	@Override
	public void onTextAreaTouchEvent(MotionEvent event, String name, UIE_TextArea textArea) {
	}

	/**
	 * Cuts s into lines of the given width, using the text size that Render.paint had set before
	 * the call.
	 */
	private String[] strCut(String s, int targetWidth) {
		String[] strtext = Util.getStringSub(MyCanvas.paint, s, targetWidth);
		return strtext;
	}

	/**
	 * Scales the canvas about (x, y) for this one draw between save and restore, so the enlarged
	 * image stays on the same point and later draws are not scaled. With flag false the scale is
	 * 1.
	 */
	public static void drawImagesuofang(Canvas g, Bitmap img, int x, int y, boolean flag,
			float scalex, float scaley, int anchor) {
		g.save();
		if (flag) {
			g.scale(scalex, scaley, x, y);
		} else {
			g.scale(1.0f, 1.0f, x, y);
		}
		Render.drawImage(g, img, x, y, anchor);
		g.restore();
	}
}
