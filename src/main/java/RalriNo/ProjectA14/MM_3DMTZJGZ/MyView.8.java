package RalriNo.ProjectA14.MM_3DMTZJGZ;

import com.android.magicTower.functionalClasses.DialogMachine;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Util;
import com.csui.CSUII;

public class MyView  implements CSUII {
	// SPECIAL 引用
	private Game game;
	public GameMap gameMap;
	public DialogMachine dialogMachine;

	// 总HP
	public int totalHp0;
	// 腐蚀持续
	public int 腐蚀持续;
	// 麻痹持续
	public int 麻痹持续;
	//endOver是否走完
	public boolean isEndCG;
	public int endCount;
	// 是否显示购买生命提示
	public boolean isTishiBuyLife;

	//-----------------
	// 技能出发几率1,2,3,4,5分别是PA PB PC PD PE   0-100
	public int[] 技能出发几率 = new int[5];
	public SpriteX sprxFightFail;// 战斗失败图像
	public SpriteX sprxFightVictor;// 战斗胜利图像
	public SpriteX sprxFightStart;// 战斗开始图像
	public SpriteX sprxSkillEff;// 技能效果图像
	public SpriteX 怪物角色;
	public SpriteX 怪物死亡;

	// 怪物属性,0:HP,1:AP,2:DP,3:加的金币,4:加的经验,5:人物等级
	public int[] 怪物属性 = new int[6];
	// 当前攻击方式
	public byte 当前技能种类;

	/**
	 * This is the damage pending against the monster, applied at 273.
	 */
	private int 伤害值;

	public int teachIndex;
	/**
	 * Each tishi pair holds a display counter set to 5 and the signed amount to show.
	 */
	public int tishiHpCount;
	public int tishiHpNumber;
	public int tishiApCount;
	public int tishiApNumber;
	public int tishiDpCount;
	public int tishiDpNumber;
	public int tishiGoldCount;
	public int tishiGoldNumber;
	public int tishiExpCount;
	public int tishiExpNumber;

	/**
	 * This is a per-frame fight state machine. Branch order sets priority: intro, start banner,
	 * monster death, victory, defeat, tutorial hold, turns.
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
			// The counter is raised before the checks, so the camera moves on ticks 1-19 only. In
			// total offsetFightY gains 28+40+55+65 = 188 and FightY gains 8+15+20+25 = 68.
			gameMap.intFightEffectCount++;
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
			// This runs once, on tick 40. After it the outer test fails and the start animation
			// branch takes over.
			if (gameMap.intFightEffectCount >= 40) {
				sprxFightStart.setVisible(true);
				sprxFightStart.setAction(0);
				game.mo.voiceRelease((byte) 1);
				game.mo.voiceCreate((byte) 1, (byte) 3, R.raw.fightback, true);
				game.mo.voiceStart((byte) 1);
			}
		} else if (sprxFightStart.getVisible()) {

			if (sprxFightStart.getActionPlayOver()) {
				// 战斗开始退出
				sprxFightStart.setVisible(false);
				if (teachIndex == 10) {
					dialogMachine.releaseDialog();
					dialogMachine.loadDialog("teach/info_dialog4.bmt", 140, 60);
					teachIndex++;
				}
			}
		} else if (怪物死亡.getVisible()) {// 敌人死亡
			if (怪物死亡.getActionPlayOver()) {
				sprxFightVictor.setVisible(true);
				sprxFightVictor.setAction(0);
				game.mo.voiceRelease((byte) 1);
				game.mo.voiceStartSound(11);
				怪物死亡.setVisible(false);
				// 移除该怪物
				gameMap.mapData[gameMap.mapIndex].vecNpc.removeElementAt(gameMap.remeveNpcIndex);
				// HP is snapshotted and saved only on the first win while poisoned.
				if (gameMap.is中毒 && !gameMap.is中过毒) {
					gameMap.is中过毒 = true;
					game.zhongduHp = gameMap.hero.hp;
					game.saveData((byte) 3);
				}
			}
		} else if (sprxFightVictor.getVisible()) {// 战斗胜利退出
			if (sprxFightVictor.getActionPlayOver()) {
				game.mo.voiceRelease((byte) 1);
				game.mo.voiceCreate((byte) 1, (byte) 2, R.raw.game, true);
				game.mo.voiceStart((byte) 1);
				// Beating the enemy whose tile holds the last MAP_ENEMY value starts the ending
				// and leaves isFight set.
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
				// sprxEvent is indexed column by column with a stride of 11, so it must stay in
				// step with data[row][col]; for example, column 2, row 3 gives slot 2*11+3 = 25.
				gameMap.mapData[gameMap.mapIndex].sprxEvent[gameMap.effectCol * 11 + gameMap.effectRow] = null;
			}
		} else if (sprxFightFail.getVisible()) {// 战斗失败退出
			if (sprxFightFail.getActionPlayOver()) {
				setStateAndFadeOn((byte) 2);
			}
		} else if (teachIndex != -1 && teachIndex != 13) {
			return;
		} else {// 普通战斗
			if (gameMap.hero.战斗角色.getActionPlayPause()) {
				gameMap.hero.战斗角色.setActionPlayPause(false);
			}
			if (怪物角色.getActionPlayPause()) {
				怪物角色.setActionPlayPause(false);
			}
			// 技能动作动画
			if (gameMap.sprxEffect[0].getVisible()) {
				if (gameMap.sprxEffect[0].getActionPlayOver()) {
					// Skill 0 damage is twice the buffed AP, minus monster DP, plus 150 per level,
					// and it is not clamped to 1. For example, AP 100, apTemp 20, DP 50 and lv 2
					// give 240-50+300 = 490.
					伤害值 = gameMap.hero.ap * (100 + gameMap.hero.apTemp) / 100 * 2 - 怪物属性[2] + gameMap.hero.lv * 150;
					怪物角色.setAction(0);
					gameMap.sprxEffect[0].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else if (gameMap.sprxEffect[1].getVisible()) {// 腐蚀
				if (gameMap.sprxEffect[1].getActionPlayOver()) {
					// Corrosion lasts lv/3+3 plain hits, so lv 7 gives 5. Each such hit counts
					// only 4/5 of monster DP.
					腐蚀持续 = gameMap.hero.lv / 3 + 3;
					gameMap.hero.战斗角色.setAction(1);
					gameMap.sprxEffect[1].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else if (gameMap.sprxEffect[2].getVisible()) {// 解毒
				if (gameMap.sprxEffect[2].getActionPlayOver()) {
					gameMap.is中毒 = false;
					gameMap.is中过毒 = false;
					// The heal is lv*100+100, capped at totalHp0, and the shown amount drops by
					// the overflow. For example, lv 3 at hp 900 of 1000 heals 400 but shows 100.
					gameMap.hero.hp += gameMap.hero.lv * 100 + 100;

					tishiHpCount = 5;
					tishiHpNumber = (gameMap.hero.lv * 100 + 100);
					if (gameMap.hero.hp > totalHp0) {
						tishiHpNumber -= (gameMap.hero.hp - totalHp0);
						gameMap.hero.hp = totalHp0;
					}
					gameMap.hero.战斗角色.setAction(1);
					gameMap.sprxEffect[2].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else if (gameMap.sprxEffect[3].getVisible()) {// 削弱
				if (gameMap.sprxEffect[3].getActionPlayOver()) {
					if (gameMap.hero.itemUseing != 9) {
						tishiHpCount = 5;
						// The hero keeps (90 + lv/2)% of HP. This is below 100 until lv 20, so the
						// shown number is negative. It is skipped while item 9 is in use.
						tishiHpNumber = (gameMap.hero.hp * (90 + gameMap.hero.lv / 2) / 100 - gameMap.hero.hp);
						gameMap.hero.hp = (gameMap.hero.hp * (90 + gameMap.hero.lv / 2) / 100);
						if (gameMap.hero.hp > totalHp0) {
							tishiHpNumber -= (gameMap.hero.hp - totalHp0);
							gameMap.hero.hp = totalHp0;
						}
					}
					// Monster HP is scaled to (80 - 3*lv)%, so lv 10 halves it. The factor stays
					// positive only up to lv 26. Death is checked only when the monster's hit
					// animation ends.
					怪物属性[0] = 怪物属性[0] * (80 - gameMap.hero.lv * 3) / 100;
					gameMap.hero.战斗角色.setAction(1);
					gameMap.sprxEffect[3].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else if (gameMap.sprxEffect[4].getVisible()) {// 麻痹
				if (gameMap.sprxEffect[4].getActionPlayOver()) {
					麻痹持续 = gameMap.hero.lv / 3 + 3;
					gameMap.hero.战斗角色.setAction(1);
					gameMap.sprxEffect[4].setVisible(false);
					sprxSkillEff.setVisible(false);
				}
			} else {
				if (gameMap.isMeFirst) {// 我先攻击
					switch (gameMap.hero.战斗角色.getAction()) {
					case 1:// 普通攻击
						if (gameMap.hero.战斗角色.getActionPlayOver()) {
							gameMap.hero.战斗角色.setAction(3);
							if (腐蚀持续 > 0) {
								腐蚀持续--;
								伤害值 = gameMap.hero.ap * (100 + gameMap.hero.apTemp) / 100 - 怪物属性[2] * 4 / 5;
							} else {
								伤害值 = gameMap.hero.ap * (100 + gameMap.hero.apTemp) / 100 - 怪物属性[2];
							}
							// A plain hit always deals at least 1.
							if (伤害值 <= 1) {
								伤害值 = 1;
							}
							gameMap.isMusicHeroAttFirst = false;
						} else if (gameMap.hero.战斗角色.getFrame() == gameMap.hero.战斗角色.getSequenceFrameIndex(4)) {
							怪物角色.setAction(0);
							if (!gameMap.isMusicHeroAttFirst) {
								_Project.instance.canvas.game.mo.voiceStartSound(10);
								gameMap.isMusicHeroAttFirst = true;
							}
							gameMap.sprxEffect[5].setVisible(true);
							gameMap.sprxEffect[5].setAction(0);
							gameMap.sprxEffect[5].setPosition(怪物角色.getX(), 怪物角色.getY() - 怪物角色.getFrameHeight() / 2);
						}
						break;
					default:
						break;
					case 2:// 技能攻击
						if (gameMap.hero.战斗角色.getActionPlayOver()) {
							// Skill kinds 0-4 map to sprxEffect[0]-[4]. Any other value leaves the
							// hero in action 2.
							switch (当前技能种类) {
							case 0:
								gameMap.hero.战斗角色.setAction(4);
								gameMap.sprxEffect[0].setVisible(true);
								sprxSkillEff.setVisible(true);
								sprxSkillEff.setAction(0);
								break;
							case 1:
								gameMap.hero.战斗角色.setAction(4);
								gameMap.sprxEffect[1].setVisible(true);
								sprxSkillEff.setVisible(true);
								sprxSkillEff.setAction(0);
								break;
							case 2:
								gameMap.hero.战斗角色.setAction(4);
								gameMap.sprxEffect[2].setVisible(true);
								sprxSkillEff.setVisible(true);
								sprxSkillEff.setAction(0);
								break;
							case 3:
								gameMap.hero.战斗角色.setAction(4);
								gameMap.sprxEffect[3].setVisible(true);
								sprxSkillEff.setVisible(true);
								sprxSkillEff.setAction(0);
								break;
							case 4:
								gameMap.hero.战斗角色.setAction(4);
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
					case 0:// 被伤害到
						if (怪物角色.getActionPlayOver()) {
							// 伤害值 is applied once, when the monster's hit animation ends. It holds
							// whichever value was set last, by the plain hit or by skill 0.
							怪物属性[0] -= 伤害值;
							// 战斗结束
							if (怪物属性[0] <= 0) {
								怪物属性[0] = 0;
								gameMap.hero.gold += 怪物属性[3];
								tishiGoldCount = 5;
								tishiGoldNumber = 怪物属性[3];
								gameMap.hero.exp += 怪物属性[4];
								tishiExpCount = 5;
								tishiExpNumber = 怪物属性[4];
								// Temporary AP and DP bonuses end with the fight and show as a
								// loss. For example, ap 200 with apTemp 25 shows -50.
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
							// While paralysis lasts, the monster loses its turn: the hero rolls
							// again, one count is used, and the break leaves isMeFirst true.
							if (麻痹持续 > 0) {
								麻痹持续--;
								int 随机数;
								if (gameMap.isUseHuoliyao) {
									if (gameMap.hero.itemUseing == 8) {
										// With item 8 active, the roll is limited to the sum of
										// SKILL_HAPPEN, so a skill always fires and the item is
										// used up. A roll of 100 can fall past the sum and give a
										// plain attack instead.
										随机数 = Util.getRandomInt(ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3] + ConstantManger.SKILL_HAPPEN[4]);
										gameMap.hero.itemUseing = 0;
									} else {
										随机数 = Util.getRandomInt(100);
									}
									if (随机数 < ConstantManger.SKILL_HAPPEN[0]) {
										当前技能种类 = 0;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(6);
									} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1]) {
										当前技能种类 = 1;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(7);
									} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2]) {
										当前技能种类 = 2;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(8);
									} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3]) {
										当前技能种类 = 3;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(4);
									} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3] + ConstantManger.SKILL_HAPPEN[4]) {
										当前技能种类 = 4;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(9);
									} else {
										gameMap.hero.战斗角色.setAction(1);
									}
								} else {
									随机数 = Util.getRandomInt(100);
									// The chances are cumulative thresholds. With all five set to
									// 10, rolls 0-9 give skill 0, rolls 40-49 give skill 4, and
									// rolls 50-99 give a plain attack.
									if (随机数 < 技能出发几率[0]) {
										当前技能种类 = 0;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(6);
									} else if (随机数 < 技能出发几率[0] + 技能出发几率[1]) {
										当前技能种类 = 1;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(7);
									} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2]) {
										当前技能种类 = 2;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(8);
									} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2] + 技能出发几率[3]) {
										当前技能种类 = 3;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(4);
									} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2] + 技能出发几率[3] + 技能出发几率[4]) {
										当前技能种类 = 4;
										gameMap.hero.战斗角色.setAction(2);
										game.mo.voiceStartSound(9);
									} else {
										gameMap.hero.战斗角色.setAction(1);
									}
								}
								break;
							}
							gameMap.isMeFirst = false;
							怪物角色.setAction(1);
						}
						break;
					default:
						break;
					}
				} else {// 怪物攻击
					switch (gameMap.hero.战斗角色.getAction()) {
					case 0:// 被伤害到
						if (gameMap.hero.战斗角色.getActionPlayOver()) {
							// This first roll is always replaced in both branches below.
							int 随机数 = Util.getRandomInt(100);
							if (gameMap.isUseHuoliyao) {
								if (gameMap.hero.itemUseing == 8) {
									随机数 = Util.getRandomInt(ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3] + ConstantManger.SKILL_HAPPEN[4]);
									gameMap.hero.itemUseing = 0;
								} else {
									随机数 = Util.getRandomInt(100);
								}
								if (随机数 < ConstantManger.SKILL_HAPPEN[0]) {
									当前技能种类 = 0;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(6);
								} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1]) {
									当前技能种类 = 1;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(7);
								} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2]) {
									当前技能种类 = 2;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(8);
								} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3]) {
									当前技能种类 = 3;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(4);
								} else if (随机数 < ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3] + ConstantManger.SKILL_HAPPEN[4]) {
									当前技能种类 = 4;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(9);
								} else {
									gameMap.hero.战斗角色.setAction(1);
								}
							} else {
								随机数 = Util.getRandomInt(100);
								if (随机数 < 技能出发几率[0]) {
									当前技能种类 = 0;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(6);
								} else if (随机数 < 技能出发几率[0] + 技能出发几率[1]) {
									当前技能种类 = 1;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(7);
								} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2]) {
									当前技能种类 = 2;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(8);
								} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2] + 技能出发几率[3]) {
									当前技能种类 = 3;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(4);
								} else if (随机数 < 技能出发几率[0] + 技能出发几率[1] + 技能出发几率[2] + 技能出发几率[3] + 技能出发几率[4]) {
									当前技能种类 = 4;
									gameMap.hero.战斗角色.setAction(2);
									game.mo.voiceStartSound(9);
								} else {
									gameMap.hero.战斗角色.setAction(1);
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
					case 1:// 普通攻击
						if (怪物角色.getActionPlayOver()) {
							怪物角色.setAction(2);
							// If the monster's AP does not beat the hero's buffed DP, the hero
							// still loses 1 HP. The shown number at 451 is the unclamped
							// difference.
							if ((怪物属性[1] - gameMap.hero.dp * (100 + gameMap.hero.dpTemp) / 100) <= 0) {
								gameMap.hero.hp--;
							} else {
								gameMap.hero.hp -= (怪物属性[1] - gameMap.hero.dp * (100 + gameMap.hero.dpTemp) / 100);
							}
							tishiHpCount = 5;
							tishiHpNumber = -(怪物属性[1] - gameMap.hero.dp * (100 + gameMap.hero.dpTemp) / 100);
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
							gameMap.hero.战斗角色.setAction(0);
							if (!gameMap.isMusicEnemyAttFirst) {
								game.mo.voiceStartSound(5);
								gameMap.isMusicEnemyAttFirst = true;
							}
							gameMap.sprxEffect[5].setVisible(true);
							gameMap.sprxEffect[5].setAction(0);
							gameMap.sprxEffect[5].setPosition(gameMap.hero.战斗角色.getX(), gameMap.hero.战斗角色.getY() - gameMap.hero.战斗角色.getFrameHeight() / 2 + 20);
						}
						break;
					}
				}
				// The hit spark is hidden once its animation ends, checked on every fight frame.
				if (gameMap.sprxEffect[5].getVisible() && gameMap.sprxEffect[5].getActionPlayOver()) {
					gameMap.sprxEffect[5].setVisible(false);
				}
			}
		}
	} 
}
