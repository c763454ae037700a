package RalriNo.ProjectA14.MM_3DMTZJGZ;

import com.android.magicTower.functionalClasses.DialogMachine;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Util;
import com.csui.CSUII;

public class MyView implements CSUII {

	private int keyCodePressed;
	private int keyCodeReleased;
	private int pointerX;
	private int pointerY;

	private boolean isFadeOn;
	private boolean isFadeIn;
	public byte fadeType; // 转场特效类型
	private int countFade;
	private int fadeFrameNumber;

	public boolean isMenu; // 菜单开关
	public boolean is查看背包; // 查看背包开关
	public boolean isShopView; // 查看商店开关
	public boolean isEnemyView; // 查看怪物手册开关
	public boolean isFloorView; // 查看楼层信息开关
	public boolean isSellSure; // 售卖确定提示开关
	public boolean isPause; // 暂停开关
	public boolean isTishiPayGame; // 付款提示开关
	public boolean isTishiBuyLife; // 购买生命提示开关
	public boolean isHelp; // 帮助开关
	private byte tishiNoIndex; // 不再出现的提示index
	private byte tishiNoCount;

	public boolean isEndCG; // 终结CG开关
	public int endCount;

	public boolean isEffectTishi; // 特效提示开关
	public int effectTishiCount;

	public int[] tishiKeyCount = new int[3];

	public int noSaveCount;

	private int nextHeroX;

	private int nextHeroY;

	public SpriteX sprxGuanqia1;

	public SpriteX sprxGuanqia2;

	public int tishiCount;

	public int tishiGoldCount;

	public int tishiExpCount;

	public int tishiHpCount;

	public int tishiLvCount;

	public int tishiApCount;

	public int tishiDpCount;

	public SpriteX sprxSaveSucess;

	public SpriteX sprxPropEffect;

	public SpriteX sprxFightFail;

	public SpriteX sprxYumaoEffect0;

	public SpriteX sprxYumaoEffect1;

	public int teachIndex; // 教学index

	public int teachEffCount;

	public int musicCount; // 随机播放音乐时间

	public int musicSpace;

	private int blacktime;

	private Game game;

	public GameMap gameMap;

	public DialogMachine dialogMachine;

	private void pointerScore() {
		// A tap in the 40x35 box at (200,295) is treated as key code 4.
		if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			this.keyCodePressed = 4;
		}
	}

	private void pointerPayinfo() {
		if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			this.keyCodePressed = 4;
		} else if (Util
				.isPointInclusionRect(pointerX, pointerY, 0, 295, 40, 35)) {
			// A tap in the box at (0,295) is treated as key code 82.
			this.keyCodePressed = 82;
		}
	}

	public void keyPressed(int keyCode) {
		this.keyCodePressed = keyCode;
	}

	public void keyReleased(int keyCode) {
		this.keyCodeReleased = keyCode;
	}

	public void pointerPressed(int x, int y) {
		this.pointerX = x;
		this.pointerY = y;
	}

	public void pointerReleased(int x, int y) {
		// Release only clears the pending tap, so a press and release both landing before
		// inputUpdate lose the tap.
		this.pointerX = 0;
		this.pointerY = 0;
	}

	public final void inputUpdate() {

		// While a fade runs, all input is dropped unless paused, so pause input still works
		// mid-fade.
		if (isFadeOn && !isPause) { // 消除特效屏蔽用户输入
			keyCodePressed = 0;
			keyCodeReleased = 0;
			pointerX = 0;
			pointerY = 0;
		} else {

			if (isPause) { // 暂停状态下用户输入
				// A coordinate of 0 means no pending tap, so a touch on x=0 or y=0 is ignored.
				// Clearing after handling makes each tap act once.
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
					case 0:
						pointerLogo();
						break;
					case 1:
						pointerCg();
						break;
					case 12:
						pointerCopyright();
						break;
					case 10:
						pointerScore();
						break;
					case 9:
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
					case 2:
						keyCover();
						break;
					case 3:
						keyStandard();
						break;
					case 10:
						keyScore();
						break;
					case 9:
						keyPayinfo();
						break;
					default:
						break;
					}
					keyCodePressed = 0;
				}

				if (keyCodeReleased != 0) {// 处理按键释放
					switch (Game.state) {
					// In state 3, a key release is also routed to keyStandard.
					case 3:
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
		if (isFadeOn) {
			// The counter climbs to fadeFrameNumber+1 before the phase ends.
			if (countFade <= fadeFrameNumber) { // 转场帧计数
				countFade++;
			} else {
				if (isFadeIn) {
					fadeClose(); // 关闭转场效果
				} else {
					// The end of a fade-out switches to stateNext unless it is -1, then starts the
					// fade-in. The end of a fade-in closes the fade.
					if (Game.stateNext != -1) {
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
		blacktime++;
		// The logo shows for 75 frames, then switches to state 2 without a fade.
		if (blacktime >= 75) {
			setStateAndUpdateRes((byte) 2);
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

		if (noSaveCount > 0) {
			noSaveCount--;
		}
	}

	/**
	 * Logic update to standard state
	 */
	private void logicStandard() {
		if (musicCount >= musicSpace) { // 播放随机音乐
			int _typemusic = Util.getRandomInt(4);
			switch (_typemusic) {
			case 0:
				game.mo.voiceStartSound(12);
				break;
			case 1:
				game.mo.voiceStartSound(13);
				break;
			case 2:
				game.mo.voiceStartSound(14);
				break;
			case 3:
				game.mo.voiceStartSound(15);
				break;
			}
			musicCount = 0;
			// The next random track waits 500 plus getRandomInt(1100) frames. A draw of 300 gives
			// 800.
			musicSpace = Util.getRandomInt(1100) + 500;
		} else {
			musicCount++;
		}
		// Prompt timers count down and stop at 0.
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
		// The index stays set while its counter runs down, and both are cleared together at zero.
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
		// 道具使用
		if (gameMap.equipTishiCount > 0) {
			gameMap.equipTishiCount--;
		}
		// 购买提示闪烁
		if (isTishiPayGame) {
			if (sprxGuanqia1.getVisible()) {
				// The purchase prompt plays sprxGuanqia1 once, then sprxGuanqia2 action 0, then
				// switches it to action 1.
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
				endCount++;
				// The end CG lasts 200 frames, then fades to state 2.
				if (endCount >= 200) {
					setStateAndFadeOn((byte) 2);
				}
			} else if (!isMenu && !is查看背包 && !isShopView && !isEnemyView
					&& !gameMap.isStudySkill && !isFloorView) { // 打开界面时不处理
				// 特效相关
				if (gameMap.isEffect) {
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
							// Event sprites are indexed col*11+row while tile data is [row][col].
							// Once the action-1 animation at the effect tile ends, both the sprite
							// and the tile are cleared together.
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
							setStateAndFadeOn((byte) 2);
						}
					} else if (gameMap.isUse神之羽) {
						// 特效处理
						if (sprxYumaoEffect0.getVisible()) {
							// The hero is moved to nextHeroX/nextHeroY only after the first
							// feather animation ends. The second animation then plays at the new
							// position, and the flag is cleared when it ends.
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
						case 1:
							switch (gameMap.hero.dir) {
							case 0:
								// Tiles are 60 pixels and rows run 0 to 10. Moving up targets
								// ((heroY+45)/60)-1, so heroY 100 gives 145/60 = 2 and row 1. At
								// row 0 the hero stops, still facing up.
								if ((gameMap.hero.heroY + 45) / 60 > 0) {
									gameMap.colide(
											gameMap.hero.heroX / 60,
											((gameMap.hero.heroY + 45) / 60) - 1);
								} else {
									gameMap.hero.setHeroState((byte) 0,
											(byte) 0);
								}
								break;
							case 1:
								// The bottom row is 10, so moving down past it stops the hero
								// facing down.
								if (gameMap.hero.heroY / 60 < 10) {
									gameMap.colide(
											gameMap.hero.heroX / 60,
											(gameMap.hero.heroY / 60) + 1);
								} else {
									gameMap.hero.setHeroState((byte) 0,
											(byte) 1);
								}
								break;
							case 2:
								// The same +45 rounding applies to leftward moves along x; at
								// column 0 the hero stops facing left.
								if ((gameMap.hero.heroX + 45) / 60 > 0) {
									gameMap.colide(
											((gameMap.hero.heroX + 45) / 60) - 1,
											gameMap.hero.heroY / 60);
								} else {
									gameMap.hero.setHeroState((byte) 0,
											(byte) 2);
								}
								break;
							case 3:
								if (gameMap.hero.heroX / 60 < 10) {
									gameMap.colide((gameMap.hero.heroX / 60) + 1,
											(gameMap.hero.heroY / 60));
								} else {
									gameMap.hero.setHeroState((byte) 0,
											(byte) 3);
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
			// The teaching effect counter cycles from 0 to 500.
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
				// The map scrolls left 20 per frame and is clamped to -10, so the equality check
				// below is always reached (50, 30, 10, -10). The dialog loads once, because
				// teachIndex moves on.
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
			// This decrements every frame while active, and the flag is cleared at 0 or below.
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
}
