/*
 * Holds the game's top-level state, shop purchase handling, paged text layout, high scores and
 * saving to Android SharedPreferences. init must run first: it binds the MyView whose gameMap and
 * hero most methods read and write, builds the price table, and opens sp, the one preferences
 * object every save, load and clear call uses. setState switches the static state and resets the
 * per-state counters, while createText and releaseText fill and empty the paged text buffers.
 * Purchases are driven through payType: payNext grants the goods and saves, payLast handles a
 * failed payment, and both end by resetting payType to PAY_NULL.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.content.SharedPreferences;

import com.android.magicTower.tools.Render;
import com.android.magicTower.tools.Util;

import ly.count.android.api.Countly;

public class Game {

	/**
	 * Each code minus one is that item's index into payTypePrice and strPayType, e.g. PAY_BUY_3KG
	 * (3) is index 2, price 2.
	 */
	public static final byte PAY_NULL 		    	= 0;		//没有购买任何项目
	public static final byte PAY_GAME		    	= 1;		//激活游戏

	public static final byte PAY_BUY_1KG		  	= 2;		//购买1000金币
	public static final byte PAY_BUY_3KG		    	= 3;		//购买3000金币
	public static final byte PAY_BUY_8KG		    	= 4;		//购买8000金币

	public static final byte PAY_BUY_1BH		    	= 5;		//购买100战魂
	public static final byte PAY_BUY_3BH		    	= 6;		//购买300战魂
	public static final byte PAY_BUY_8BH		    	= 7;		//购买800战魂

	public static final byte PAY_BUY_LIFE		    	= 8;		//购买原地完美复活

	//<!!!几乎必备的游戏状态> 状态 --------------------------------------------------------
	public static final byte STATE_LOGO							= 0;	//Logo
	public static final byte STATE_CG								= 1;	//开场动画
	public static final byte STATE_COVER							= 2;	//封面
	public static final byte STATE_STANDARD					= 3;	//游戏
	public static final byte STATE_HELP							= 5;	//帮助信息
	public static final byte STATE_ABOUT							= 6;	//关于
	public static final byte STATE_LOADING						= 7;	//加载地图
	public static final byte STATE_PAY_MENU					= 8;	//空
	public static final byte STATE_PAY_INFO						= 9;	//空
	public static final byte STATE_SCORE							= 10;	//空
	public static final byte STATE_COPYRIGHT					= 12;   //版权声明
	public static final byte STATE_NULL				   	= -1;	//空

	//RMS保存有关 !!!
	public static final String DATA_ALWAYS  			= "RMSALWAYS";
	public static final String DATA_GAME    			= "RMSGAME";
	public static final String DATA_PAY      				= "RMSPAY";
	public static final byte RMS_DATA_ALWAYS   		= 1;				//常量数据
	public static final byte RMS_DATA_GAME     		= 2;			//游戏数据
	public static final byte RMS_DATA_SPECIAL   			= 3;  		//特殊数据

	//变量 !!!
	public static byte state    			= STATE_NULL;			//状态ID
	public static byte stateLast;							//返回上级菜单的ID
	public static byte stateNext;							//下一个要去的状态
	public static boolean isLogicOn		= false;				//逻辑正在运行标志
	/**
	 * count and index are zeroed by each setState, so they run from the start of the current
	 * state.
	 */
	public int count;									//计数

	//游戏数据部分
	public MyOption mo;							//音频类
	public MyView view;							//画面类
	public byte index;								//各种通用索引
	public byte menuIndex;							//菜单项被选中的索引
	public byte menuItemNumber;
	public byte indexPayPort;

	/**
	 * zhandouHp and zhongduHp are the hit points a bought revive restores, picked by whether a
	 * fight is under way; only zhongduHp is stored, through RMS_DATA_SPECIAL.
	 */
	public int zhandouHp;
	public int zhongduHp;

	//标志 !!!
	public boolean isTeach;								//游戏流程是否进行到教导商人		//保存
	public boolean isTeachEquipment;	       		//商人是否口头教导过装备系统		//保存
	public boolean isBuyGameOn;							//游戏被激活								//保存
	public boolean isSaveData;									//当前通关数据已经存在	//保存

	//!!!游戏商店
	public byte payIndex;				//某一类中，支付项目的索引
	public byte payType;					//消费类型
	public byte payInfoBeforeState;		  //信息直播前的状态  去到信息直播的状态
	public byte payMenuBeforeState;	 	  //菜单直播前的状态   去到选择界面的状态
	public byte payTypeNumber;			//所有消费项目的数量
	public byte[] payTypePrice;				//每个项目的价格
	public String[] strPayType;				//每个项目的名称
	public byte[] paySandCount;				//消息发送次数
	public byte paySendPrice;  				//发送的价格

	//<!!!几乎必备的游戏页面文字，调用所有属性为public，调用方便，带ab_txt类 ---------------
	public int textDrawX;									//文本框（图片）左上角坐标
	public int textDrawY;
	public int textDrawAreaW;							//文本框（图片）的宽度
	public int textDrawAreaH;							//文本框（图片）的高度
	public int textDrawAreaX;							//文本框（图片）左上角坐标
	public int textDrawAreaY;
	public String[][] strText;						//文嵌套数组
	public byte textPageNumber;						//当前显示的页数
	public int textPageIndex;							//该页文的索引
	public byte textLineNumber;						//总行数
    //游戏页面文字类型
	public static final byte TEXT_TYPE_HELP   	= 1;
	public static final byte TEXT_TYPE_ABOUT   	= 2;
	public static final byte TEXT_TYPE_PAYINFO   	= 3;


	//游戏文字 !!!
	public String[] strCover;
	public String[] strMenu;
	public String[] strOptions;
	public String[] strPayCards;


	/**
	 * Top five scores, kept in descending order by doScore with the highest at index 0.
	 */
	public int[] scoreArray                      	= new int[5];

	public int boardSelectIndex;

	public Game() {
		strCover        	= new String[] {"开始游戏", "游戏设置", "游戏帮助", "游戏关于", "更多精彩", "退出游戏"};
		strMenu         	= new String[] {"继续游戏", "游戏设置", "游戏帮助", "回主菜单"};
		strOptions      = new String[] {"音乐", "音效"};
	}

	//初始化-------------------------------------------------------------------
	public void init(MyView v) {
		// The view must be bound before any pay or save method runs, since they reach the hero
		// through view.gameMap.
		view = v;
		payInit();
		//常量初始化
		mo = new MyOption();
		// sp has to be opened before loadData reads the stored flags; mode 0 is private, and all
		// three data types go through this one file named by DATA_ALWAYS.
		sp = _Project.mContext.getSharedPreferences(DATA_ALWAYS, 0);
		loadData(RMS_DATA_ALWAYS);
	}

	//设置状态-----------------------------------------------------------------
	public void setState(byte _state) {
		// stateLast takes the old state before state is overwritten, so a menu can return one
		// level.
		stateLast = state;
		stateNext = STATE_NULL;
		// Only the cover (7 items) and the in-game menu (4) get menu entries; every other state
		// gets 0.
		menuItemNumber = 0;
		switch (_state) {
		case STATE_COVER:
			menuItemNumber = 7; break;
		case STATE_STANDARD:
			menuItemNumber = 4; break;
		}
		view.xExcursion = 0;
		view.yExcursion = 0;
		index = 0;
		count = 0;
		state = _state;
		isLogicOn = false;
	}

	//文本框文本基本属性创建---------------------------------------------------
	public void createText(byte type) {
		switch (type) {
		case TEXT_TYPE_HELP:
			Render.paint.setTextSize(13.0f);
			textDrawX = 60;
			textDrawY = 110;
			textDrawAreaX = textDrawX;
			textDrawAreaY = textDrawY;
			textDrawAreaW = 200;
			textDrawAreaH = 280;
			textPageNumber = 6;
			// The help file holds sections running from a tag such as "[Skill]" up to "!!"; each
			// section becomes one of six pages wrapped to 200 pixels.
			String bufferHelp = Util.readTextFileUnicode("info/info_help.bmt");
			strText = new String[textPageNumber][];
			strText[0] = Util.getStringSub(MyCanvas.paint, Util.readTextFormString(bufferHelp, "[Explain]", "!!", 0), textDrawAreaW);
			strText[1] = Util.getStringSub(MyCanvas.paint, Util.readTextFormString(bufferHelp, "[Control]", "!!", 0), textDrawAreaW);
			strText[2] = Util.getStringSub(MyCanvas.paint, Util.readTextFormString(bufferHelp, "[Skill]", "!!", 0), textDrawAreaW);
			strText[3] = Util.getStringSub(MyCanvas.paint, Util.readTextFormString(bufferHelp, "[Equipment]", "!!", 0), textDrawAreaW);
			strText[4] = Util.getStringSub(MyCanvas.paint, Util.readTextFormString(bufferHelp, "[Item]", "!!", 0), textDrawAreaW);
			strText[5] = Util.getStringSub(MyCanvas.paint, Util.readTextFormString(bufferHelp, "[Enemy]", "!!", 0), textDrawAreaW);
			break;

		case TEXT_TYPE_ABOUT:
			textDrawX = 60;
			textDrawY = 122;
			textDrawAreaX = textDrawX;
			textDrawAreaY = textDrawY;
			textDrawAreaW = 118;
			textDrawAreaH = 95;
			textPageNumber = 1;
			strText = new String[textPageNumber][];
			strText[0] = Util.getStringSub(MyCanvas.paint, Util.readTextFileUnicode("info/info_about.bmt"), textDrawAreaW);
			break;

		// Pay info only sets geometry and allocates one page slot; no text is loaded here.
		case TEXT_TYPE_PAYINFO:
			textDrawX = 60;
			textDrawY = 122;
			textDrawAreaX = textDrawX;
			textDrawAreaY = textDrawY;
			textDrawAreaW = 118;
			textDrawAreaH = 95;
			textPageNumber = 1;
			strText = new String[textPageNumber][];
			break;
		}
	}

	//文本文释放---------------------------------
	public void releaseText() {
		// Resets the page counters and nulls every line; null pages or a null strText are skipped.
		textDrawX = 0;
		textDrawY = 0;
		textDrawAreaW = 0;
		textDrawAreaH = 0;
		textPageNumber = 0;
		textPageIndex = 0;
		textLineNumber = 0;
		if (strText != null) {
			for (int i = 0; i < strText.length; i++) {
				if (strText[i] != null) {
					for (int j = 0; j < strText[i].length; j++) {
						strText[i][j] = null;
					}
				}
			}
			strText = null;
		}
	}

	//支付系统
	public void payInit() {
		// Eight items, one per PAY_ code from PAY_GAME to PAY_BUY_LIFE, in the same order.
		payTypeNumber = 8;
		payTypePrice  = new byte[payTypeNumber];
		strPayType    = new String[payTypeNumber];
		payType   = PAY_NULL;	//默认是非法支付类型
		payIndex	= 0;
		payTypePrice[0] = 4;	strPayType[0] = "激活游戏";			//N元
		payTypePrice[1] = 1;	strPayType[1] = "1000金币";
		payTypePrice[2] = 2;	strPayType[2] = "3000金币";
		payTypePrice[3] = 4;	strPayType[3] = "8000金币";
		payTypePrice[4] = 1;	strPayType[4] = "100战魂";				//N元
		payTypePrice[5] = 2;	strPayType[5] = "300战魂";
		payTypePrice[6] = 4;	strPayType[6] = "800战魂";
		payTypePrice[7] = 1;	strPayType[7] = "满血原地复活";
		// Send counts start at zero for all eight items.
		paySandCount = new byte[payTypeNumber];
		for (int i = 0; i < paySandCount.length; i++) {
			paySandCount[i] = 0;
		}
	}

	//发放购买的物品--------------------------------------------------------------
	public void payNext() {
		// Grants the goods for the pending payType; PAY_NULL or any unknown code grants nothing
		// but still saves.
		switch (payType) {
		case PAY_GAME:
			view.gameMap.hero.gold += 2000;
			view.gameMap.hero.exp += 200;
			// Activation also adds three to each of the first three item counters, the ones Hero
			// treats as keys.
			for (int i = 0; i < 3; i++) {
				view.gameMap.hero.item[i].number += 3;
			}
			isBuyGameOn = true;	//激活游戏
			view.isTishiPayGame = false;
			Countly.sharedInstance().recordEvent("成功激活游戏", 1);
			break;

		case PAY_BUY_1KG:
			view.gameMap.hero.gold += 1000;		//1000金币
			Countly.sharedInstance().recordEvent("成功购买1000金币", 1);
			break;

		case PAY_BUY_3KG:
			view.gameMap.hero.gold += 3000;		//3000金币
			Countly.sharedInstance().recordEvent("成功购买3000金币", 1);
			break;

		case PAY_BUY_8KG:
			view.gameMap.hero.gold += 8000;		//8000金币
			Countly.sharedInstance().recordEvent("成功购买8000金币", 1);
			break;

		case PAY_BUY_1BH:
			view.gameMap.hero.exp += 100;			//100战魂
			Countly.sharedInstance().recordEvent("成功购买100战魂", 1);
			break;

		case PAY_BUY_3BH:
			view.gameMap.hero.exp += 300;			//300战魂
			Countly.sharedInstance().recordEvent("成功购买300战魂", 1);
			break;

		case PAY_BUY_8BH:
			view.gameMap.hero.exp += 800;			//800战魂
			Countly.sharedInstance().recordEvent("成功购买800战魂", 1);
			break;

		case PAY_BUY_LIFE:
			//自身发放
			view.gameMap.hero.gold += 500;
			view.gameMap.hero.exp += 100;
			// During a fight hp becomes zhandouHp and the fight ends; outside one, zhongduHp is
			// used.
			if (view.gameMap.isFight) {
				view.gameMap.hero.hp = zhandouHp;
				view.gameMap.isFight = false;
			} else {
				view.gameMap.hero.hp = zhongduHp;
			}
			Countly.sharedInstance().recordEvent("成功购买原地复活", 1);
			break;
		}
		// Reset before saving, so a repeated call finds PAY_NULL and grants nothing more.
		payType = PAY_NULL;

		// isSaveData is set before the ALWAYS save so the stored flag says a save exists; the GAME
		// save then writes the hero and map including the new goods.
		isSaveData = true;
		saveData(RMS_DATA_ALWAYS);	//记录激活状态
		saveData(RMS_DATA_GAME);	//记录购买后的数据
		view.sprxSaveSucess.setVisible(true);
		view.sprxSaveSucess.setAction(0);
		return;
	}

	//商品发放失败---------------------------------------------------------------------
	public void payLast() {
		// Only activation and revive failures act; the six currency purchases just fall through to
		// the reset.
		switch(payType) {
		case PAY_GAME:
			// A failed activation leaves the game and goes back to the cover, with the stored
			// flags back in force, so the equipment tutorial and this prompt come again.
			view.setStateAndFadeOn(STATE_COVER);	//退出游戏
			view.isTishiPayGame = false;
			loadData(RMS_DATA_ALWAYS);
			break;

		case PAY_BUY_1KG:
			break;

		case PAY_BUY_3KG:
			break;

		case PAY_BUY_8KG:
			break;

		case PAY_BUY_1BH:
			break;

		case PAY_BUY_3BH:
			break;

		case PAY_BUY_8BH:
			break;

		case PAY_BUY_LIFE:
			// A failed revive shows the defeat sprite and switches music to the fail track: the
			// old track is released first, then the new one created and started.
			view.sprxFightFail.setVisible(true);
			view.sprxFightFail.setAction(0);
			mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
			mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, MyOption.VOICE_MUSIC_FAIL, R.raw.fail, false);
			mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			break;
		}
		payType = PAY_NULL;	//支付重置--
	}

	//记录分数--------------------------------------------------------------------------------
	public void doScore(int score) {
		for (int i = 0; i < scoreArray.length; i++) {
			if (i == 0) {
				if (score <= scoreArray[scoreArray.length - 1 - i]) {
					return;
				} else {
					scoreArray[scoreArray.length - 1 - i] = score;
				}
			}
			else {
				if (score > scoreArray[scoreArray.length - 1 - i]) {
					int tempScore = scoreArray[scoreArray.length - 1 - i];
					scoreArray[scoreArray.length - 1 - i] = score;
					scoreArray[scoreArray.length - i] = tempScore;
				}
			}
		}
		saveData(RMS_DATA_ALWAYS);
		return;
	}

	// -----------------------------------------------------------------
	// 保存系统
	// -----------------------------------------------------------------
	public SharedPreferences sp;
	/**
	 * Taken fresh from sp.edit() on each save or clear; commit writes synchronously.
	 */
	SharedPreferences.Editor editor;

	/**
	 * 数据保存
	 * sp对象、我们的编辑器对象editor、数据存储文件的名字
	 * 保存的时侯我们只需要这么写就可以了
	 *
	 * type 1:常数数据							不用清除
	 * type 2:游戏数据							要清除
	 */
	public void saveData(byte type) {
		switch (type) {
		case RMS_DATA_ALWAYS:
			editor = sp.edit();		 											//获取编辑器
			editor.putBoolean("isSaveData",	isSaveData);							//逻辑：是否保存过游戏
			editor.putBoolean("isTeach",	isTeach);								//逻辑：是否教导过商人
			editor.putBoolean("isTeachEquipment", isTeachEquipment);	   	//逻辑：是否教导过装备
			editor.putBoolean("isBuyGameOn", isBuyGameOn);     //游戏被激活
			editor.commit(); 														//提交修改
			break;

		case RMS_DATA_GAME:
			editor = sp.edit();		 												//获取编辑器
			// Floor, hero stats and flags are written under fixed keys that loadData reads back.
			editor.putInt("floor",	view.gameMap.mapIndex);

			editor.putInt("lv",		view.gameMap.hero.lv);
			editor.putInt("hp",		view.gameMap.hero.hp);
			editor.putInt("ap",		view.gameMap.hero.ap);
			editor.putInt("dp",		view.gameMap.hero.dp);
			editor.putInt("exp",	view.gameMap.hero.exp);
			editor.putInt("gold",	view.gameMap.hero.gold);
			editor.putInt("apTemp", view.gameMap.hero.apTemp);
			editor.putInt("dpTemp", view.gameMap.hero.dpTemp);
			editor.putInt("heroX",	view.gameMap.hero.heroX);
			editor.putInt("heroY",	view.gameMap.hero.heroY);
			editor.putInt("sworld",	view.gameMap.hero.sworld);
			editor.putInt("shield",	view.gameMap.hero.shield);
			editor.putInt("itemUseing",	view.gameMap.hero.itemUseing);
			editor.putBoolean("du",	view.gameMap.is中毒);
			editor.putBoolean("dued", view.gameMap.is中过毒);
			editor.putBoolean("isshenzhiyu", view.gameMap.isUse神之羽);

			// Map cells are keyed like "mapData3data[2][5]" for floor 3, row 2, column 5, plus
			// "first3" for that floor's flag; loadData walks the same bounds, and a key not
			// present reads back as 0.
			for (int i = 0; i < view.gameMap.mapData.length; i++) {
				//标记保存1
				editor.putBoolean("first"+i,	view.gameMap.mapData[i].first);
				//标记保存2
				for (int j = 0; j < view.gameMap.mapData[i].data.length; j++) {
					for (int j2 = 0; j2 < view.gameMap.mapData[i].data[j].length; j2++) {
						editor.putInt("mapData"+i+"data["+j+"]["+j2+"]",	view.gameMap.mapData[i].data[j][j2]);
					}
				}
			}

			for (int i = 0; i < view.gameMap.hero.item.length; i++) {
				editor.putInt("item["+i+"]",	view.gameMap.hero.item[i].number);
			}
			// Skill trigger chances are stored under "skill[0]", "skill[1]" and so on.
			for (int i = 0; i < view.技能出发几率.length; i++) {
				editor.putInt("skill["+i+"]",	view.技能出发几率[i]);
			}
			editor.commit(); 														//提交修改
			break;

		case RMS_DATA_SPECIAL:
			// The special type stores only zhongduHp.
			editor = sp.edit();
			editor.putInt("zhongduHp",	zhongduHp);
			editor.commit();
			break;
		}
	}

	/**
	 * 删除数据
	 * type 1:常量数据
	 */
	public void clearData(byte type) {
		switch (type) {
		case RMS_DATA_ALWAYS:
			// clear() drops every key in the file, game and special keys too, since sp is the only
			// preferences object; other types do nothing.
			editor = sp.edit(); 							//获取编辑器
			editor.clear();										//清除编辑器中的数据
			editor.commit(); 									//提交修改
			break;
		}
	}

	/**
	 * 读取数据
	 * type 1:常量数据
	 */
	public void loadData(byte type) {
		switch (type) {
		case RMS_DATA_ALWAYS:
			// With no stored value the two tutorial flags default to true and isSaveData and
			// isBuyGameOn to false, the values of a fresh install.
			isSaveData			= sp.getBoolean("isSaveData",		false);
			isTeach					= sp.getBoolean("isTeach",				true);
			isTeachEquipment	= sp.getBoolean("isTeachEquipment", 	true);
			isBuyGameOn			= sp.getBoolean("isBuyGameOn",		false);
			break;

		case RMS_DATA_GAME:
			// Without a saved game, view.newGame() runs in place of reading any keys.
			if (!isSaveData) {
				//初始化之后的载入数据游戏
				view.newGame();
			} else {
				// Floor falls back to 20 when the key is absent.
				view.gameMap.mapIndex = sp.getInt("floor", 20);
				view.gameMap.hero.lv = sp.getInt("lv", 0);
				view.gameMap.hero.hp = sp.getInt("hp", 0);
				view.gameMap.hero.ap = sp.getInt("ap", 0);
				view.gameMap.hero.dp = sp.getInt("dp", 0);
				view.gameMap.hero.exp = sp.getInt("exp", 0);
				view.gameMap.hero.gold = sp.getInt("gold", 0);
				view.gameMap.hero.apTemp = sp.getInt("apTemp", 0);
				view.gameMap.hero.dpTemp = sp.getInt("dpTemp", 0);
				view.gameMap.hero.heroX = sp.getInt("heroX", 0);
				view.gameMap.hero.heroY = sp.getInt("heroY", 0);
				view.gameMap.hero.sworld = sp.getInt("sworld", 0);
				view.gameMap.hero.shield = sp.getInt("shield", 0);
				view.gameMap.hero.itemUseing = sp.getInt("itemUseing", 0);
				view.gameMap.is中毒 = sp.getBoolean("du", false);
				// "dued" falls back to the in-memory value rather than a constant.
				view.gameMap.is中过毒 = sp.getBoolean("dued", view.gameMap.is中过毒);
				view.gameMap.isUse神之羽 = sp.getBoolean("isshenzhiyu", false);

				for (int i = 0; i < view.gameMap.mapData.length; i++) {
					//标记保存1
					view.gameMap.mapData[i].first = sp.getBoolean("first"+i, true);

					//标记保存2
					for (int j = 0; j < view.gameMap.mapData[i].data.length; j++) {
						for (int j2 = 0; j2 < view.gameMap.mapData[i].data[j].length; j2++) {
							view.gameMap.mapData[i].data[j][j2] = sp.getInt("mapData"+i+"data["+j+"]["+j2+"]", 0);
						}
					}

				}

				for (int i = 0; i < view.gameMap.hero.item.length; i++) {
					view.gameMap.hero.item[i].number = sp.getInt("item["+i+"]", 0);
				}
				for (int i = 0; i < view.技能出发几率.length; i++) {
					view.技能出发几率[i] = sp.getInt("skill["+i+"]", 0);
				}
			}
			break;

		case RMS_DATA_SPECIAL:
			// Read back as 0 when zhongduHp was never saved.
			zhongduHp = sp.getInt("zhongduHp", 0);
			break;
		}
	}
}
