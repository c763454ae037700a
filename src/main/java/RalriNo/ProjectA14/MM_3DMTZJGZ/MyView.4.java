package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.android.magicTower.functionalClasses.DialogMachine;
import com.android.magicTower.functionalClasses.MsgPay;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Render;
import com.android.magicTower.tools.Util;
import com.csui.CSUII;

/**
 * 视图层类
 */
public class MyView implements CSUII {
	/* =========================实例成员定义============================= */
	public static boolean isPointerReleasd;
	public static boolean 是否屏幕移动了;
	// 屏幕移动前的地图位置
	private int MapXlast;
	private int MapYlast;
	// enemy
	public int[] 怪物属性 = new int[6];
	public SpriteX 怪物角色, 怪物死亡;
	public int 麻痹持续;
	// map
	public GameMap gameMap; // 地图
	public int enemyLostHp, myLostHp; // 计算损失hp
	// message and dialog
	public DialogMachine dialogMachine; // 对话
	// view
	private Canvas gGame;// 逻辑层画笔
	private Game game;

	public Bitmap imgFight_kuang;
	// 判断渐隐效果
	private boolean isFadeIn;
	private boolean isFadeOn;
	// 控制变量
	/* ===========游戏主界面成员============ */
	public boolean isMoreGame,
			isPause, isMenu, is查看背包, isShopView, isEnemyView, isFloorView, isPay;
	public boolean isAbout, isHelp, isTishiBuyLife, isClearSure;// 购买生命提示
	private int keyCodePressed;// 标记按下键值
	// 触点坐标
	private int pointerX;
	private int pointerY;
	// 方向标
	public SpriteX[] sprxArrow;

	/* =========================美术资源============================= */
	// story
	private Bitmap imgTeachKuang1, imgTeachKuang2, imgTeachKuang3,
			imgTeachKuang4, imgTeachKuang5, imgTeachKuang6;
	private Bitmap imgTeachBack;
	private Bitmap[] imgTishi;
	// loading
	private Bitmap imgLoadBack, imgLoad1, imgLoad2;
	private Bitmap[] imgCloseUi;
	private String[] strLoad;
	// help
	private Bitmap imgHelp;

	private Bitmap[] imgPass;
	private Bitmap imgSecondBack;
	public byte fadeType;
	private int countFade;
	private int fadeFrameNumber;
	private int fadeColor;
	public SpriteX sprxSaveSucess;
	public int tishiGoldNumber, tishiGoldCount;// 数值变化提示：数值，计数
	public int tishiExpNumber, tishiExpCount;
	public int tishiHpNumber, tishiHpCount;
	public int tishiApNumber, tishiApCount;
	public int tishiDpNumber, tishiDpCount;
	public int teachIndex, teachEffCount;

	/* ========================系统成员变量定义======================== */
	public int yExcursion;
	public int uiImageIndex;

	/* =========================视图============================= */
	private void drawTeach() {
		// 教学提示
		if (game.isTeach) {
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
					// The highlight is hidden on every fifth count of teachEffCount, which makes
					// it blink.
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
					// Here the highlight is drawn before the dialog, so the dialog paints over it.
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
						// The x position is worked out from the fight frame centered on the
						// 320-pixel-wide screen, plus half of the first pass image's width.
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

	private void drawHelp() {
		Render.drawImage(gGame, imgSecondBack, 160, 240, 3);
		Render.drawImage(gGame, imgHelp, 160, 85, 3);
		// The close button's x is pulled in by the side margin of the background. A 300-wide
		// background puts it at 295.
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

	private void drawLoading() {
		Render.drawImage(gGame, imgLoadBack, 160, 240, 3);
		Render.drawImage(gGame, imgLoad1, 160, 395, 3);
		// Each unit of game.count adds width/55+1 passes. A 220-wide bar gives 5 per count.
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
		fadeType = (byte) type;
		isFadeIn = isIn;
		isFadeOn = true;
		countFade = 0;
		// Only type 6 sets a frame count and color; other types keep whatever was set before.
		switch (type) {
		case 6:
			fadeFrameNumber = 15;
			fadeColor = 0xFF000000;
			break;
		}
	}

	/** 关闭渐隐效果 */
	private void fadeClose() {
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
		// bendu runs from 0 up to about 65535 over fadeFrameNumber frames. With 15 frames each
		// step is 4369, so fading in starts at 65535 at count 0. A count past the frame total is
		// clamped to 0.
		int bendu;
		if (isIn) // 渐隐效果
		{
			bendu = (fadeFrameNumber - count)
					* (65535 / fadeFrameNumber);
		} else // 渐现效果
		{
			bendu = count * (65535 / fadeFrameNumber);
		}
		if (bendu < 0) {
			bendu = 0;
		}
	}

	/* ===============================系统标准函数=========================== */
	// 描述:显示
	// 参数:g ：游戏画笔
	// 返回:无
	public final void paintUpdate(Canvas g) {
		// The canvas is stored before any drawing because every draw helper paints through gGame.
		gGame = g;
		clearScreen();
		// Pause replaces the whole state screen, and the fade pass is skipped while paused.
		if (isPause) {
			drawPause();
		} else {
			switch (Game.state) {
			case 0:
				drawLogo();
				break;
			case 1:
				drawCg();
				break;
			case 2:
				drawCover();
				break;
			case 3:
				drawStandard();
				break;
			case 6:
				drawAbout();
				break;
			case 5:
				drawHelp();
				break;
			case 7:
				drawLoading();
				break;
			case 9:
				drawPayinfo();
				break;
			case 10:
				drawScore();
				break;
			case 12:
				drawCopyright();
				break;
			}
			// 渐隐效果的绘制
			paintFade();
		}
	}

	// ============================按键处理===========================================
	private void keyCover() {
		// Back closes one open overlay per press; the game exits only when none is open.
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

	private void keyStandard() {
		if (!sprxSaveSucess.getVisible()) {
			// Nothing responds while the save-success sprite is visible. Key 4 is the Android back
			// key.
			switch (keyCodePressed) {
			case 4:
				if (!(game.isTeach || isAbout)) {
					// Back closes the first open overlay in this order. The menu opens only when
					// nothing else is open and no fight, feather use or effect is running.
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
									// A moved screen is restored to the map position saved before
									// the move, and setView must follow so the view matches mapX
									// and mapY.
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

	private void keyScore() {
		switch (keyCodePressed) {
		case 4:
			// Returns to the state saved in Game.stateLast and restores the menu cursor.
			setStateAndUpdateRes(Game.stateLast);
			game.index = game.menuIndex;
			break;
		}
	}

	/**
	 * Result 4 means a message is being sent, and all keys are ignored then. Result 0 is the
	 * confirm prompt; any other result is cleared back to 0 on the next accepted key.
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
							// Scrolling moves by one visible area minus one 18-pixel line, so one
							// line stays in view. An area of 200 moves 182.
							yExcursion -= (game.textDrawAreaH - 18);
						}
						break;

					case 15:
					case 20:
						// The scroll limit is the text height (lines times 18) minus the visible
						// area height.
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
						// Every result except 1 also calls payLast before the pay view closes.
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
		// A touch anywhere on the 320x480 screen resumes and restarts sound.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 0,
				320, 480)) {
			isPause = false;
			game.mo.voiceStart((byte) 1);
		}
	}

	private void pointerCopyright() {
		// The bottom-left 50x50 corner goes to state 0; the bottom-right corner exits.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 430, 50, 50)) {
			setStateAndUpdateRes((byte) 0);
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
	 * The parameters shadow the touch fields, so hit tests here use the passed coordinates. The
	 * four 50x50 pads send direction codes 3, 1, 0 and 2 to setHeroState.
	 */
	private void pointerHero(int _pointerX, int _pointerY) {
		int pointerX = _pointerX;
		int pointerY = _pointerY;
		if (Util.isPointInclusionRect(pointerX, pointerY, 265, 375, 50, 50)) {
			// Outside the tutorial (teachIndex -1) every pad works. A step starts only when
			// gameMap.step is 0, but the arrow animates either way.
			if (teachIndex == -1) {
				// 600 is the movement bound checked before moving this way. The opposite pad
				// checks against 0.
				if (gameMap.hero.heroX < 600) {
					if (gameMap.step == 0) {
						gameMap.hero.setHeroState((byte) 1, (byte) 3);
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
						gameMap.hero.setHeroState((byte) 1, (byte) 1);
						isPointerReleasd = false;
					}

				}
				sprxArrow[1].setAction(2);
			}
		} else if (Util
				.isPointInclusionRect(pointerX, pointerY, 215, 325, 50, 50)) {
			// During tutorial steps 3, 10, 15, 19 and 20 this pad also works. At those steps
			// drawTeach blinks a highlight near it.
			if ((teachIndex == -1) || (teachIndex == 3) || (teachIndex == 10)
					|| (teachIndex == 15) || (teachIndex == 19)
					|| (teachIndex == 20)) {
				if (gameMap.hero.heroY > 0) {
					if (gameMap.step == 0) {
						gameMap.hero.setHeroState((byte) 1, (byte) 0);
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
						gameMap.hero.setHeroState((byte) 1, (byte) 2);
						isPointerReleasd = false;
					}
				}
				sprxArrow[2].setAction(5);
			}
		}

	}

	/**
	 * Settles the whole fight at once when a touch ends it, using the per-round losses in
	 * enemyLostHp and myLostHp. It does nothing while the hero's fight sprite shows action 2 or 4,
	 * or while 麻痹持续 is nonzero.
	 */
	private void pointerFightOver() {
		int maxLost = 0;
		if ((gameMap.hero.战斗角色.getAction() != 2)
				&& (gameMap.hero.战斗角色.getAction() != 4)) {
			if (麻痹持续 == 0) {
				int nh = enemyLostHp;
				int hh = myLostHp;
				// Rounds needed are the enemy HP in 怪物属性[0] divided by the hero's hit, rounded up.
				// With no damage to the hero, maxLost becomes that round count: 10 HP at 3 per hit
				// gives 4.
				if (nh > 0) {
					if (hh <= 0) {
						maxLost = 怪物属性[0] / nh;
						if (怪物属性[0] % nh != 0) {
							maxLost++;
						}
					} else {
						// When the hero strikes first, the enemy answers one time fewer than the
						// rounds needed. For 10 HP, 3 per hit and 5 taken per blow this is 3*5=15.
						// For 9 HP it is (3-1)*5=10.
						if (gameMap.isMeFirst) {

							if (怪物属性[0] % nh != 0) {
								maxLost = (怪物属性[0] / nh) * hh;

							} else {
								maxLost = ((怪物属性[0] / nh - 1) * hh);
							}
						} else {

							if (怪物属性[0] % nh != 0) {
								maxLost = (怪物属性[0] / nh) * hh + hh;
							} else {
								maxLost = (怪物属性[0] / nh - 1) * hh + hh;
							}
						}

					}
				} else {
					// The hero cannot hurt the enemy here. The loss is scaled by the enemy HP, and
					// hh is raised to at least 1 so the loss stays positive.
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
				// An equal loss counts as death too. HP is clamped to 0 and the buy-life prompt is
				// raised instead of paying out rewards.
				if (maxLost >= gameMap.hero.hp) {
					gameMap.hero.hp = 0;
					isTishiBuyLife = true;
					怪物角色.setAction(1);
					gameMap.hero.战斗角色.setAction(0);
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
					gameMap.hero.hp -= maxLost;
					tishiHpCount = 5;
					tishiHpNumber = -maxLost;
					// Zeroing the enemy HP marks it as killed. Slots 3 and 4 hold the gold and
					// experience paid out, each shown for a count of 5.
					怪物属性[0] = 0;
					gameMap.hero.gold += 怪物属性[3];
					tishiGoldCount = 5;
					tishiGoldNumber = 怪物属性[3];
					gameMap.hero.exp += 怪物属性[4];
					tishiExpCount = 5;
					tishiExpNumber = 怪物属性[4];
					if (gameMap.hero.apTemp != 0) {
						tishiApCount = 5;
						// Temporary boosts are percentages of the base stat and are shown as a
						// loss when cleared. apTemp 20 with ap 150 shows -30.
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
					gameMap.hero.战斗角色.setAction(1);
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
}
