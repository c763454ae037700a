package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import com.android.magicTower.functionalClasses.DialogMachine;
import com.android.magicTower.functionalClasses.Vector;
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
 * Button handler for the CSUI screens. It dispatches on Game.state and then on whichever overlay
 * flag is set.
 */
public class MyView implements CSUII {
	public boolean is查看背包 = false;

	public DialogMachine dialogMachine;

	public int uiImageIndex;

	public static boolean isShopMove;

	public int shopOptionIndex;

	/**
	 * One entry per skill, indexed by shopIndex in the skill shop, so shopIndex must stay 0 to 4
	 * there.
	 */
	public int[] 技能出发几率 = new int[5];

	public int shopIndex;

	public boolean isHelp;

	private Game game;
	public GameMap gameMap;
	public boolean isClearSure;

	private byte tishiNoCount;
	private byte tishiNoIndex;

	public SpriteX sprxSaveSucess;
	public CSUI[] ui_GWkuang;
	private Vector vecUI_DjkuangVector;

	public boolean isAbout;

	public boolean isFloorView;

	public boolean isMenu;

	public boolean isMoreGame;
	public boolean isNewGame;
	// 是否显示商店
	public boolean isShopView;

	public boolean isEnemyView;
	public boolean isSellSure;
	public boolean isTishiBuyLife;

	public int optionOffsetY;
	public int tishiApNumber;
	public int tishiHpNumber;
	public int tishiDpNumber;
	public int tishiGoldNumber;
	public int tishiExpNumber;
	public int tishiApCount;
	public int tishiHpCount;
	public int tishiDpCount;
	public int tishiGoldCount;
	public int tishiExpCount;
	public int tishiIndex;
	public int tishiLvCount;
	public int noSaveCount;
	public int tishiCount;
	public int teachIndex;


	@Override
	public void onButtonClickedEvent(String arg0, UIE_Button arg1) {
		// Only states 2 and 3 react to buttons.
		switch (Game.state) {
		case 2:
			// Overlay flags are checked in order. While isClearSure, isHelp, isAbout or isMoreGame
			// is set, the main menu buttons do nothing.
			if (isClearSure) {
				if (arg0.equals("querenbuttun")) {
					game.mo.voiceStartSound(1);
					isNewGame = true;
					game.isSaveData = false;
					// isSaveData is cleared before saveData(1) runs, so that call sees it false.
					game.saveData((byte) 1);
					setStateAndFadeOn((byte) 1);
					isClearSure = false;

				} else if (arg0.equals("quxiaobuttun")) {
					game.mo.voiceStartSound(1);
					isClearSure = false;
				}
			} else if (isHelp) {

			} else if (isAbout) {

			} else if (isMoreGame) {

			} else {
				if (arg0.equals("yinxiao")) {
					game.mo.isSoundOn = !game.mo.isSoundOn;
					game.mo.voiceStartSound(1);
				} else if (arg0.equals("bangzhu")) {
					game.mo.voiceStartSound(1);
					isHelp = true;
					// 释放图片
					game.releaseText();
					// 加载
					game.createText((byte) 1);
					uiImageIndex = 0;
				} else if (arg0.equals("guanyu")) {
					game.mo.voiceStartSound(1);
					isAbout = true;
					uiImageIndex = 0;
				} else if (arg0.equals("yinyue")) {
					game.mo.voiceStartSound(1);
					// Music is paused under the old setting and restarted after the flip, so
					// voiceStart runs with the new one.
					game.mo.voicePause((byte) 1);
					game.mo.isMusicOn = !game.mo.isMusicOn;
					game.mo.voiceStart((byte) 1);
				} else if (arg0.equals("tuichu")) {
					game.mo.voiceStartSound(1);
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
				} else if (arg0.equals("xinyouxi")) {
					game.mo.voiceStartSound(1);
					// Confirmation is asked for only when save data exists.
					if (!game.isSaveData) {
						isNewGame = true;
						setStateAndFadeOn((byte) 1);
					} else {
						isClearSure = true;
					}
				} else if (arg0.equals("jixu")) {
					game.mo.voiceStartSound(1);
					if (game.isSaveData) {
						isNewGame = false;
						setStateAndFadeOn((byte) 7);
					} else {
						noSaveCount = 50;
					}
				}
			}
			break;
		case 3:
			// Confirm and cancel both set payType 8, and only cancel calls payLast.
			if (isTishiBuyLife) {
				if (arg0.equals("querenbuttun")) {// 确认
					game.mo.voiceStartSound(1);
					game.payType = 8;
					isTishiBuyLife = false;
				} else if (arg0.equals("quxiaobuttun")) {// 取消
					game.mo.voiceStartSound(1);
					game.payType = 8;
					game.payLast();
					isTishiBuyLife = false;
				}
			}
			else if (gameMap.isFightSure) {
				if (arg0.equals("querenbuttun")) {// 确认
					game.mo.voiceStartSound(1);
					gameMap.isFightSure = false;
					// fightInit must read the stored row, column and index before they are reset.
					// -1 in all three means no fight is pending.
					gameMap.fightInit(gameMap.fightRow, gameMap.fightCol, gameMap.fightIndex);
					gameMap.fightCol = -1;
					gameMap.fightRow = -1;
					gameMap.fightIndex = -1;
				} else if (arg0.equals("quxiaobuttun")) {// 取消
					game.mo.voiceStartSound(1);
					gameMap.isFightSure = false;

					gameMap.fightCol = -1;
					gameMap.fightRow = -1;
					gameMap.fightIndex = -1;
				}
			} else if (isSellSure) {
				if (arg0.equals("querenbuttun")) {// 确认
					game.mo.voiceStartSound(1);
					isSellSure = false;
					// Gold is paid only while stock remains. The price is looked up in
					// BAG_PRICE_ITEM by item index, not by row.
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
					// An item with no stock left loses its row. Past the first two rows the
					// selection moves up one and optionOffsetY grows by 75 (index 3 becomes 2).
					// Otherwise both go back to the bag's opening values, index 0 and offset 80.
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
				} else if (arg0.equals("quxiaobuttun")) {// 取消
					game.mo.voiceStartSound(1);
					isSellSure = false;
				}
			} else if (isHelp) {

			} else {
				if (isMenu) {
					if (arg0.equals("close")) {// 关闭
						game.mo.voiceStartSound(1);
						isMenu = false;
					} else if (arg0.equals("fanhui")) {// 回菜单
						game.mo.voiceStartSound(1);
						setStateAndFadeOn((byte) 2);
					} else if (arg0.equals("help")) {// 帮助
						game.mo.voiceStartSound(1);
						isHelp = true;
						// 释放图片
						game.releaseText();
						// 加载
						game.createText((byte) 1);
						uiImageIndex = 0;
					} else if (arg0.equals("isMusic")) {// 音乐
						game.mo.voiceStartSound(1);
						game.mo.voicePause((byte) 1);
						game.mo.isMusicOn = !game.mo.isMusicOn;
						game.mo.voiceStart((byte) 1);
					} else if (arg0.equals("isEffect")) {// 效果
						game.mo.isSoundOn = !game.mo.isSoundOn;
						game.mo.voiceStartSound(1);
					}
				} else if (is查看背包) {
					if (arg0.equals("useButton")) {// 使用
						game.mo.voiceStartSound(1);
						if (gameMap.hero.item[((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index].number > 0) {
							switch (((BagItem) vecUI_DjkuangVector.elementAt(shopIndex)).index) {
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
									gameMap.hero.apTemp = 30;
									tishiApCount = 5;
									// The bonus is a share of ap: apTemp 30 with ap 200 gives 60.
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
								// hp doubles, and tishiHpNumber gets the new total: hp 400 becomes
								// 800, and 800 is stored.
								gameMap.hero.hp += gameMap.hero.hp;
								tishiHpCount = 5;
								tishiHpNumber = gameMap.hero.hp;
								tishiCount = 20;
								tishiIndex = 1;
								break;
							case 5:
								if (gameMap.hero.itemUseing == 0) {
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
									// apTemp 400 and dpTemp -100 make ap count five times and dp
									// count as 0 in the estimate below. With ap 50 and dp 30 the
									// bonuses are 200 and -30.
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
						// Runs after every use attempt, including refused ones.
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
					} else if (arg0.equals("sellButton") && teachIndex == -1) {// 出售
						isSellSure = true;
						game.mo.voiceStartSound(1);
					}
				} else if (isShopView) {
					switch (shopOptionIndex) {
					case 0:
						if (arg0.equals("default")) {
							game.mo.voiceStartSound(1);
							// Rows 1 to 6 map to payType 2 to 7 (payType = shopIndex + 1). Row 0
							// leaves payType unchanged.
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
						if (arg0.equals("default")) {
							game.mo.voiceStartSound(1);
							// Exp-priced goods sit in SHOP_PRICE_ITEM from entry 9 on, so row 2
							// reads entry 11.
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
								// A failed purchase puts the shop back in its opening state, the
								// same values the shop button sets.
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
						if (arg0.equals("default")) {
							// A skill can be bought only while its entry in 技能出发几率 is 0 or less.
							// Gold and exp must both suffice before either is taken, and no click
							// sound plays for a skill already held.
							if (技能出发几率[shopIndex] <= 0) {
								game.mo.voiceStartSound(1);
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
						if (arg0.equals("default")) {
							game.mo.voiceStartSound(1);
							if (gameMap.hero.gold >= ConstantManger.SHOP_PRICE_ITEM[shopIndex]) {
								gameMap.hero.gold -= ConstantManger.SHOP_PRICE_ITEM[shopIndex];
								tishiGoldCount = 5;
								tishiGoldNumber = -ConstantManger.SHOP_PRICE_ITEM[shopIndex];
								// Rows above 6 add item shopIndex + 1, so row 7 adds item 8 and
								// item 7 is never added here.
								if (shopIndex > 6) {
									gameMap.hero.addItem(shopIndex + 1);
								} else {
									gameMap.hero.addItem(shopIndex);
									// 新手引导
									if (teachIndex == 7) {// 购买百分账血药
										teachIndex++;
										isShopView = false;
										isShopMove = false;
										is查看背包 = true;
										uiImageIndex = 0;
										vecUI_DjkuangVector.removeAllElements();
										// Rebuild the bag from stock the same way the bag button
										// does. Only items with a positive number get a row; items
										// 0 to 2 use the keyKuang layout and the rest use DJkuang.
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
					if (gameMap.isStudySkill) {
						if (arg0.equals("default")) {
							game.mo.voiceStartSound(1);
							// Learning here costs exp only, while the shop also takes gold.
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
						if (arg0.equals("save")) {// 保存
							game.mo.voiceStartSound(1);
							// The flag is set between the two calls, so saveData(2) runs with the
							// old value and saveData(1) sees it true.
							game.saveData((byte) 2);
							game.isSaveData = true;
							game.saveData((byte) 1);
							sprxSaveSucess.setVisible(true);
							sprxSaveSucess.setAction(0);
						} else if (arg0.equals("bag")) {// 背包
							game.mo.voiceStartSound(1);
							is查看背包 = true;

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
								shopIndex = 0;
								optionOffsetY = 80;
								teachIndex++;
							}
							if (teachIndex == 16) {// 查看背包
								shopIndex = 0;
								optionOffsetY = 80;
								teachIndex++;
							}

						} else if (arg0.equals("shop")) {// 商店
							game.mo.voiceStartSound(1);
							isShopView = true;
							shopOptionIndex = 0;
							uiImageIndex = 0;
							shopIndex = 0;
							isShopMove = false;
							isSellSure = false;
							optionOffsetY = 120;
							// 新手引导
							if (teachIndex == 6) {
								// Tutorial step 6 opens the shop on option 3, row 3, with
								// optionOffsetY at -75.
								shopOptionIndex = 3;
								shopIndex = 3;
								optionOffsetY = -75;
								teachIndex++;
							}

						} else if (arg0.equals("chuansong")) {// 传送
							game.mo.voiceStartSound(1);
							isFloorView = true;
							uiImageIndex = 0;
							shopIndex = 0;
							optionOffsetY = 0;
							isShopMove = false;
						} else if (arg0.equals("watch")) {// 怪物
							game.mo.voiceStartSound(1);
							isEnemyView = true;
							uiImageIndex = 0;
							shopIndex = 0;
							isShopMove = false;
							optionOffsetY = 80;
							// estimate the HP the hero loses fighting each enemy type
							for (int _i = 0; _i < ui_GWkuang.length; _i++) {
								int _enemyHp = ConstantManger.ENEMY_HP[((EnemyType) gameMap.vecEnemyType
										.elementAt(_i)).enemyType
										- ConstantManger.MAP_ENEMY[0]];
								int _enemyAp = ConstantManger.ENEMY_AP[((EnemyType) gameMap.vecEnemyType
										.elementAt(_i)).enemyType
										- ConstantManger.MAP_ENEMY[0]];
								int _enemyDp = ConstantManger.ENEMY_DP[((EnemyType) gameMap.vecEnemyType
										.elementAt(_i)).enemyType
										- ConstantManger.MAP_ENEMY[0]];
								// Damage per blow with the active modifiers: the hero deals
								// ap*(apTemp+100)/100 - enemyDp and takes enemyAp -
								// dp*(dpTemp+100)/100. With ap 100 and apTemp 30 the hero deals
								// 130 before defence.
								int _enemyLostHp = gameMap.hero.ap
										* (gameMap.hero.apTemp + 100) / 100 - _enemyDp;
								int _myLostHp = _enemyAp - gameMap.hero.dp
										* (gameMap.hero.dpTemp + 100) / 100;
								int _temp;
								if (_enemyLostHp > 0) {
									if (_myLostHp <= 0) {
										_temp = _enemyHp / _enemyLostHp;
										if (_enemyHp % _enemyLostHp != 0) {
											_temp++;
										}
									} else {
										switch (((EnemyType) gameMap.vecEnemyType
												.elementAt(_i)).enemyType) {
										// These four types land one extra blow, except while
										// itemUseing is 9.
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
											// The hero strikes first, so he takes one blow fewer
											// than the rounds needed. Enemy HP 100 at 30 per blow
											// needs 4 rounds and costs 3 blows; HP 90 needs 3
											// rounds and costs 2.
											if (_enemyHp % _enemyLostHp != 0) {
												_temp = (_enemyHp / _enemyLostHp)
														* _myLostHp;
											} else {
												_temp = (_enemyHp / _enemyLostHp - 1)
														* _myLostHp;
											}
											break;
										}
									}
								} else {
									// When the hero cannot hurt the enemy, the loss is scaled by
									// the enemy's HP with at least 1 per blow, so the estimate
									// stays large and no division by zero happens.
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
								// Negative estimates are stored as 0.
								if (_temp <= 0) {
									_temp = 0;
								}
								((EnemyType) gameMap.vecEnemyType.elementAt(_i)).lostHp = _temp;
							}
						} else if (arg0.equals("menu")) {// 菜单
							game.mo.voiceStartSound(1);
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
	public void onImageViewTouchEvent(MotionEvent arg0, String arg1, UIE_ImageView arg2) {
	}

	@Override
	public void onLabelAtlasTouchEvent(MotionEvent arg0, String arg1, UIE_LabelAtlas arg2) {
	}

	@Override
	public void onLabelTouchEvent(MotionEvent arg0, String arg1, UIE_Label arg2) {
	}

	@Override
	public void onTextAreaTouchEvent(MotionEvent arg0, String arg1, UIE_TextArea arg2) {
	}

	private String[] strCut(String s, int targetWidth) {
		String[] strtext = Util.getStringSub(MyCanvas.paint, s, targetWidth);
		return strtext;
	}

	public static void drawImagesuofang(Canvas g, Bitmap img, int x, int y, boolean flag,
			float scalex, float scaley, int anchor) {
		// save/restore keeps the scale from carrying into later draws. The scale pivots on (x, y),
		// so that point stays in place.
		g.save();
		if (flag) {
			g.scale(scalex, scaley, x, y);
		} else {
			// Scale 1 leaves the image at its own size.
			g.scale(1.0f, 1.0f, x, y);
		}
		Render.drawImage(g, img, x, y, anchor);
		g.restore();
	}
}
