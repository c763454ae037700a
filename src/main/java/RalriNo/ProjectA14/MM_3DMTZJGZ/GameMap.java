/*
 * Holds the tower's 21 floor maps and the hero, and turns the hero's movement into map events:
 * scrolling, stair changes, door opening, item pickup and the start of a fight. The constructor
 * loads every floor from one scene file and copies each floor's event grid into mapData, which
 * from then on is the editable copy that the rest of the class reads and clears. colide looks up
 * the event on the target tile and hands off to setPosition for walking, to mapCreate or mapChange
 * for stairs, or to enemyOrItem, which either collects an item through getItem or estimates the
 * fight and calls fightInit. Much of the effect is written straight into shared fields of
 * _Project.instance.canvas.view and game, so these calls expect that object to exist. paint draws
 * only the floor at mapIndex, using the viewport offsets mapX and mapY that initPosition and
 * setPosition keep.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.android.magicTower.functionalClasses.Vector;
import com.android.magicTower.map.Map;
import com.android.magicTower.sprite.SpriteData;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Render;
import com.android.magicTower.tools.Util;
import com.csui.CSUI;

import ly.count.android.api.Countly;

public class GameMap
{
	public Hero hero = new Hero();// 英雄类
	/**
	 * One Map per floor; mapIndex selects the floor and runs from 0 to 20.
	 */
	private Map maps[] = new Map[21];// 地图类
	/**
	 * Per-floor editable event grids indexed [x tile][y tile]; a tile becomes 0 when its item is
	 * taken, while maps[] keeps the original values.
	 */
	public MapData mapData[];// 地图数据
	public int mapColNum;// 列数
	public int mapRowNum;// 行数
	public int mapHeight;// 实际地图高
	public int mapWidth;// 实际地图宽
	/**
	 * mapX and mapY are the viewport's top-left corner in map pixels; a map pixel p is drawn at
	 * screen p - mapX (or p - mapY) plus the fixed 30 or 60 pixel offsets used in paint and for
	 * the hero sprite.
	 */
	public int mapX;// 窗口实际X坐标，主函数控制
	public int mapY;// 窗口实际Y坐标，主函数控制
	private Bitmap imgFloorDown;// 图片楼下
	private Bitmap imgFloorUp;// 图片楼上
	public int mapIndex; // 地图标志
	public boolean isFloorDown;// 是否从楼上下来
	public String itemName = new String();// 获得物品名称
	public int equipTishiCount;// 文字显示中的装备文本
	public boolean isEffect; // 是否在播放效果
	public int effectCol; // 特效行
	public int effectRow; // 特效列
	public String equipmentShuxing = new String();// 装备属性
	public int offsetMX;// 偏移量x
	public int offsetMY;// 偏移量y
	public Bitmap imgTouYing;// 图片投影
	public boolean isMeFirst;// 是否我先攻击
	/**
	 * Counts 15-pixel moves; four of them make one 60-pixel tile, after which it returns to 0,
	 * which colide uses to tell that a tile move has finished.
	 */
	public int step;// 步数
	public int remeveNpcIndex; // 要战斗删除怪物的标记
	public boolean isMusicEnemyAttFirst; // 敌人是否攻击
	public boolean isMusicHeroAttFirst; // 我是否攻击

	public boolean is中毒;// 是否中毒
	public boolean 保存的位置;// 保存位置
	public boolean is中过毒; // 是否中过毒
	public int dangerousCount;// 临界时

	public boolean isFight; // 战斗特效显示边框
	public int offsetFightY;// 偏移量y
	public int FightY;
	public int intFightEffectCount; // 战斗特效显示播放时间
	public int intNoKeyEffect;// 特效显示播放时间
	public int intKeyIndex;// 要删除钥匙标记
	public boolean isFightSure;// 是否攻击
	public int fightCol; // 战斗特效列
	public int fightRow; // 战斗特效行
	/**
	 * fightRow, fightCol and fightIndex hold a fight waiting for confirmation; -1 marks none
	 * pending.
	 */
	public int fightIndex;// 删除怪物标记
	public Vector vecEnemyType;// 怪物类别
	private SpriteData[] sprMapEvent;// 事件精灵
	public SpriteX[] sprxEffect;// 魔法特效
	public boolean isUseHuoliyao; // 是否使用药水
	public boolean is禁魔;// 是否禁魔
	public boolean isUse神之羽;// 是否消除状态
	public boolean isStudySkill = false;// 是否学习技能

	public GameMap()
	{

		// All 21 floors come from the same scene file, told apart by the byte index, and share one
		// tile image and a 300 by 307 viewport.
		for (int i = 0; i < maps.length; i++)
		{// 加载地图
			Bitmap _bitmaps[] = new Bitmap[1];
			_bitmaps[0] = Util
					.loadImage("magicTowerMap/ditukuai.png");
			maps[i] = new Map("magicTowerMap/map.sce", (byte) i);
			maps[i].setImage(_bitmaps);
			maps[i].setViewPortSize(300, 307);

		}
		// Sizes are read from floor 0 only, so every floor is treated as having the same grid and
		// pixel size.
		this.mapWidth = maps[0].getMapWidth();// 实际地图宽
		this.mapHeight = maps[0].getMapHeight();// 实际地图高
		this.mapRowNum = maps[0].getMapRowNumber();// 行数
		this.mapColNum = maps[0].getMapColNumber();// 列数
		mapData = new MapData[maps.length];
		for (int i = 0; i < mapData.length; i++)
		{
			mapData[i] = new MapData();
		}
		// Needs both maps and mapData filled, so it must run after the two loops above.
		this.mapAllCreate();// 地图事件初始加载
		imgFloorDown = Util
				.loadImage("magicTowerMap/shanglou.png");// 下楼
		imgFloorUp = Util.loadImage("magicTowerMap/xialou.png");// 上楼
		imgTouYing = Util.loadImage("magicTowerMap/ditu-ty.png");// 投影
		// Slot i holds the sprite for event value i + 4; slots whose image fails to load stay
		// null.
		sprMapEvent = new SpriteData[52];
		for (int i = 0; i < sprMapEvent.length; i++)
		{
			Bitmap _img = Util.loadImage("magicTowerMap/event_"
					+ (i + 4) + ".png");
			if (_img != null)
			{
				sprMapEvent[i] = new SpriteData("magicTowerMap/"
						+ "event_" + (i + 4) + ".sprite", _img);
			}

		}
		// Six magic effect sprites, all hidden until a fight shows them.
		sprxEffect = new SpriteX[6];// 魔法特效
		for (int i = 0; i < sprxEffect.length; i++)
		{
			sprxEffect[i] = new SpriteX(new SpriteData(
					"effect/magic_effect" + i
							+ ".sprite", Util.loadImage(
							"effect/magic_effect" + i + ".png")));
			sprxEffect[i].setVisible(false);
		}
		this.isFight = false;
		this.isFightSure = false;
		this.fightCol = -1;
		this.fightRow = -1;
		this.fightIndex = -1;

	}

	// 地图事件加载
	public void mapAllCreate()
	{
		// Copies every floor's event values from maps into mapData, discarding any change made
		// during play, so for example a picked-up item reappears.
		for (int i = 0; i < mapData.length; i++)
		{
			for (int j = 0; j < mapData[i].data.length; j++)
			{
				for (int j2 = 0; j2 < mapData[i].data[j].length; j2++)
				{
					mapData[i].data[j][j2] = maps[i].getEventValue(j, j2);
				}
			}
		}
	}

	// 对当前地图的创建
	public void mapCreate()
	{

		// Marks the floor as built so later visits go through mapChange, which keeps the edited
		// grid.
		mapData[mapIndex].first = false;
		for (int i = 0; i < mapRowNum; i++)
		{
			for (int j = 0; j < mapColNum; j++)
			{
				// Reloads this floor's grid from the map and, in the same pass, finds the arrival
				// tile: coming down (isFloorDown) the hero stands on value 2, going up on value 3;
				// if several tiles match, the last one scanned wins. Grid index i is the x tile,
				// so tile (5, 4) puts the hero at pixel (300, 240).
				mapData[mapIndex].data[i][j] = maps[mapIndex].getEventValue(i,
						j);
				if (isFloorDown)
				{
					if (mapData[mapIndex].data[i][j] == 2)
					{
						hero.heroX = i * 60;
						hero.heroY = j * 60;
					}

				} else
				{
					if (mapData[mapIndex].data[i][j] == 3)
					{
						hero.heroX = i * 60;
						hero.heroY = j * 60;
					}
				}
			}

		}
		// Floor 0 and floor 20 ignore the stairs search and use fixed start points.
		if (mapIndex <= 0)
		{
			hero.heroX = 0;
			hero.heroY = 360;
		} else if (mapIndex == 20)
		{
			hero.heroX = 300;
			hero.heroY = 600;
		}
		// Events, viewport and enemy list are set up after the hero is placed, since initPosition
		// centres on the hero's new coordinates.
		mapData[mapIndex].npcCreate(sprMapEvent);
		initPosition();
		enemy();

		// At tutorial step 20, entering a freshly built floor shows the first-monster dialog and
		// advances the step once.
		if (_Project.instance.canvas.view.teachIndex == 20)
		{
			_Project.instance.canvas.view.dialogMachine.releaseDialog();
			_Project.instance.canvas.view.dialogMachine.loadDialog(
					"teach/info_dialog9.bmt", 140,60);
			//遇到的第一个怪物
			_Project.instance.canvas.view.teachIndex++;
		}
		if (_Project.instance.canvas.game.isTeachEquipment && mapIndex==1)
		{
			_Project.instance.canvas.view.teachIndex = 26;
		}
	
		
		}

	// 地图切换时对英雄和地图进行设置
	public void mapChange()
	{
		// When 保存的位置 is set the hero keeps its current coordinates; otherwise placement follows
		// the same stair rule as mapCreate, but floor 0 is fixed only when not arriving from
		// above, and floor 20 has no fixed point.
		if (!保存的位置)
		{
			for (int i = 0; i < mapRowNum; i++)
			{
				for (int j = 0; j < mapColNum; j++)
				{

					if (isFloorDown)
					{
						if (mapData[mapIndex].data[i][j] == 2)
						{
							hero.heroX = i * 60;
							hero.heroY = j * 60;
						}

					} 
					else if (mapIndex <= 0)
					{
						hero.heroX = 0;
						hero.heroY = 360;
					}
					else {
							if (mapData[mapIndex].data[i][j] == 3)
							{
								hero.heroX = i * 60;
								hero.heroY = j * 60;
							}

					}
				}
			}
		}

		// Unlike mapCreate, the grid is not reloaded, so opened doors and taken items stay gone.
		mapData[mapIndex].npcCreate(sprMapEvent);// 创建事件
		initPosition();
		enemy();
	}

	public void paint(Canvas gCanvas)
	{

		// The map paints first, so the stairs, shadows and events drawn after it appear on top.
		maps[mapIndex].paint(gCanvas);// 加载地图

		for (int i = 0; i < mapData[mapIndex].data.length; i++)
		{
			for (int j = 0; j < mapData[mapIndex].data[i].length; j++)
			{// 轮询地图事件绘制地图
				/**楼梯! */
				if (mapData[mapIndex].data[i][j] == 3)
				{// 楼梯
					// Screen position is -mapX + 30 + i * 60; with mapX 170, for example, tile x 5
					// is drawn at 160.
					Render.drawImage(gCanvas, imgFloorDown, -mapX + 30 + i * 60,- mapY + 30 + j * 60, 3);
				} else if (mapData[mapIndex].data[i][j] == 2)
				{// 上一层楼梯
					Render.drawImage(gCanvas, imgFloorUp, -mapX + 30 + i*60,- mapY + 30 + j*60, 3);
				}

				// Every tile other than floor (0) and wall (1) gets a shadow image; values in the
				// MAP_EQUIPMENT range also get an equipment glow whose sprite index is the value
				// minus the first equipment value.
				if (mapData[mapIndex].data[i][j] != 0 && mapData[mapIndex].data[i][j] != 1)
				{// 不等于0和1的绘制投影，及装备特效
					Render.drawImage(gCanvas, imgTouYing, -mapX + 30 + i * 60,- mapY + 60 + j * 60, 33);
					
					if (mapData[mapIndex].data[i][j] >= ConstantManger.MAP_EQUIPMENT[0]&& mapData[mapIndex].data[i][j] <= ConstantManger.MAP_EQUIPMENT[ConstantManger.MAP_EQUIPMENT.length - 1])
					{
						_Project.instance.canvas.view.sprxEquipEffect[mapData[mapIndex].data[i][j] - ConstantManger.MAP_EQUIPMENT[0]].paint(gCanvas, -mapX + 30 + i * 60, -mapY + 60 + j * 60);
					}
				}

			}
		}
		// Event sprites are placed from eventRow and eventCol rather than from the grid loop, and
		// null slots are skipped.
		for (int i = 0; i < mapData[mapIndex].sprxEvent.length; i++)
		{// 绘制事件
			if (mapData[mapIndex].sprxEvent[i] != null)
			{
				mapData[mapIndex].sprxEvent[i].paint(gCanvas, -mapX + 30+ mapData[mapIndex].eventRow[i] * 60, -mapY + 30+ mapData[mapIndex].eventCol[i] * 60);
			}
		}
	}

	// 地图窗口位置初始化
	public void initPosition()
	{
		// Centres the view on the hero: 120 is two tiles of margin, and -10 and -13 match the edge
		// values below. Example: a hero at (300, 240) gives mapX 170, mapY 107 and the hero sprite
		// at screen (160, 193). Tiles 0 to 2 pin the view to the top or left edge, and tiles 8 to
		// 10 pin it to the bottom or right.
		this.mapX = hero.heroX - 120 - 10;
		this.mapY = hero.heroY - 120 - 13;
		switch (hero.heroY / 60)
		{
		case 0:
		case 1:
		case 2:
			this.mapY = -13;
			break;
		case 8:
		case 9:
		case 10:
			this.mapY = mapHeight - 307 - 13;
			break;
		}
		switch (hero.heroX / 60)
		{
		case 0:
		case 1:
		case 2:
			this.mapX = -10;
			break;
		case 8:
		case 9:
		case 10:
			this.mapX = this.mapWidth - 300 - 10;
			break;
		}
		maps[mapIndex].setViewPortLocation(mapX, mapY);
		hero.heroSpx.setPosition(hero.heroX - mapX + 30, hero.heroY- mapY + 60)// 个体调整
		;
		// Each floor entry leaves the hero standing and facing down.
		hero.setHeroState(Hero.HERO_STATE_WAIT, Hero.DIR_DOWN)// 设置初始样子
		;
	}

	// 设置地图窗口位置
	public void setPosition()
	{
		// Each call moves the hero 15 pixels in hero.dir and scrolls the view by the same amount,
		// then clamps it: up stops mapY at -13, down stops it at mapHeight - 320, and left and
		// right do the same for mapX with -10 and mapWidth - 310.
		switch (hero.dir)
		{
		case 0:// 上
			hero.heroY -= 15;
			mapY -= 15;
			if (mapY < -13)
			{
				mapY = -13;
			}
			// Near the bottom (heroY of 480 or more, tile 8) the view stays pinned to the bottom
			// edge, as in initPosition, so walking up does not scroll until the hero leaves that
			// band.
			if (hero.heroY >= 480)
			{
				mapY = mapHeight - 307 - 13;
			}
			step++;
			// After four moves, one full tile, poison costs 1 hp; hp never drops below 0, and
			// reaching 0 raises the buy-life prompt instead. Example: hp 3 over three poisoned
			// tiles goes 2, 1, then 0 with the prompt.
			if (step >= 4)
			{
				if (is中毒 && !isUse神之羽)
				{
					if (hero.hp - 1 > 0)
					{
						hero.hp--;
						_Project.instance.canvas.view.tishiHpCount = 5;
						_Project.instance.canvas.view.tishiHpNumber = 1;
					} else
					{
						hero.hp = 0;
						_Project.instance.canvas.view.isTishiBuyLife=true;
						
					}
				}
				step = 0;
				// The hero returns to waiting only when the pointer is released; otherwise the
				// walking state carries on into the next tile.
				if (MyView.isPointerReleasd)
				{
					hero.setHeroState(Hero.HERO_STATE_WAIT, hero.dir);
				}
			}
			break;
		case 1:// 下
			hero.heroY += 15;
			mapY += 15;
			// Near the top (heroY of 120 or less) the view stays pinned to the top edge while
			// walking down.
			if (hero.heroY <= 120)
			{
				mapY = -13;
			}

			if (mapY > mapHeight - 307 - 13)
			{
				mapY = mapHeight - 307 - 13;
			}
			step++;
			if (step >= 4)
			{
				if (is中毒)
				{
					if (hero.hp - 1 > 0)
					{
						hero.hp--;
						_Project.instance.canvas.view.tishiHpCount = 5;
						_Project.instance.canvas.view.tishiHpNumber = 1;
					} else
					{
						hero.hp = 0;
						_Project.instance.canvas.view.isTishiBuyLife=true;
					}
				}
				step = 0;
				if (MyView.isPointerReleasd)
				{
					hero.setHeroState(Hero.HERO_STATE_WAIT, hero.dir);
				}
			}
			break;
		case 2:// 左
			hero.heroX -= 15;
			mapX -= 15;
			if (mapX < -10)
			{
				mapX = -10;
			}
			if (hero.heroX >= 480)
			{
				mapX = mapWidth - 300- 10;
			}
			step++;
			if (step >= 4)
			{
				if (is中毒)
				{
					if (hero.hp - 1 > 0)
					{
						hero.hp--;
						_Project.instance.canvas.view.tishiHpCount = 5;
						_Project.instance.canvas.view.tishiHpNumber = 1;
					} else
					{
						hero.hp = 0;
						_Project.instance.canvas.view.isTishiBuyLife=true;
					}
				}
				step = 0;
				if (MyView.isPointerReleasd)
				{
					hero.setHeroState(Hero.HERO_STATE_WAIT, hero.dir);
				}
			}
			break;
		case 3:// 右
			hero.heroX += 15;
			mapX += 15;
			if (hero.heroX <= 120)
			{
				mapX = -10;
			}

			if (mapX > mapWidth - 300- 10)
			{
				mapX = mapWidth - 300- 10;
			}
			step++;
			if (step >= 4)
			{
				if (is中毒)
				{
					if (hero.hp - 1 > 0)
					{
						hero.hp--;
						_Project.instance.canvas.view.tishiHpCount = 5;
						_Project.instance.canvas.view.tishiHpNumber = 1;
					} else
					{
						hero.hp = 0;
						_Project.instance.canvas.view.isTishiBuyLife=true;
					}
				}
				step = 0;
				if (MyView.isPointerReleasd)
				{
					hero.setHeroState(Hero.HERO_STATE_WAIT, hero.dir);
				}
			}
			break;
		}
		// Every direction ends by pushing the new viewport to the map and placing the hero sprite
		// with the same offsets as initPosition.
		maps[mapIndex].setViewPortLocation(mapX, mapY);// 窗口设置
		hero.heroSpx.setPosition(hero.heroX - mapX + 30, hero.heroY- mapY + 60);
	}

	// 设置地图视图
	public void setView()
	{
		// Reapplies the current mapX and mapY without moving the hero, for callers that change
		// them directly.
		maps[mapIndex].setViewPortLocation(mapX, mapY);// 窗口设置
		hero.heroSpx.setPosition(hero.heroX - mapX + 30, hero.heroY- mapY + 60);

	}

	// 全地图碰撞
	public void colide(int _row, int _col)
	{
		// The grid is indexed [x tile][y tile], and this is the tile the hero is about to enter.
		int _mapEvent = mapData[mapIndex].data[_row][_col];
		switch (_mapEvent)
		{
		case 0: // 平地
			setPosition();
			break;
		case 1: // 障碍
			hero.setHeroState(Hero.HERO_STATE_WAIT, hero.dir)// 控制
			;
			break;
		case 2:// 上楼
			// The hero first walks onto the stair tile; the floor changes only once step is back
			// to 0, after the fourth 15-pixel move.
			setPosition();
			if (step==0)
			{
				// From the top floor (index 20) these stairs lead back to floor 0; on the other
				// branch the current floor's saved monsters are cleared and mapIndex advances.
				if (mapIndex == maps.length - 1)
				{// 最后一层
					mapIndex = 0;
					isFloorDown = false;
					if (mapData[mapIndex].first)
					{
						mapCreate();
					} else
					{
						mapChange();
					}

				} else if (mapIndex < maps.length - 1 - 1)
				{
					mapData[mapIndex].vecNpc.removeAllElements();// 清空保存的怪物
					mapIndex++;
					// Floors below 10 get a leading zero in the analytics event name, for example
					// 通过楼层数:05.
					if (mapIndex < 10)
					{
						Countly.sharedInstance().recordEvent(
								"通过楼层数:0" + mapIndex, 1);
					} else
					{
						Countly.sharedInstance().recordEvent(
								"通过楼层数:" + mapIndex, 1);
					}

					isFloorDown = false;
					// A first visit builds the floor from the map file; later visits reuse the
					// edited grid.
					if (mapData[mapIndex].first)
					{
						mapCreate();
					} else
					{
						mapChange();
					}
				}
			}
			
			break;
		case 3:// 下层楼梯
			setPosition();
			// Going down is refused on floor 0, so the hero just stands on the tile.
			if (step==0 && mapIndex > 0)
			{
				mapData[mapIndex].vecNpc.removeAllElements();// 清空保存的怪物
				mapIndex--;
				isFloorDown = true;
				if (mapData[mapIndex].first)
				{
					mapCreate();
				} else
				{
					mapChange();
				}

			}
			break;
		case 7:
		case 8:
		case 9: // 钥匙
			hero.setHeroState(Hero.HERO_STATE_WAIT, hero.dir)// 控制
			;
			itemName = null;

			if (!isEffect)
			{

				// Door values 7, 8 and 9 need items 0, 1 and 2, the same slots that picking up
				// events 4, 5 and 6 fills in getItem. isEffect blocks a second key use while the
				// door animation plays.
				if (hero.item[_mapEvent - 7].number > 0)
				{
					hero.cutItem(_mapEvent - 7);// 减少钥匙
					isEffect = true;
					effectRow = _row;
					effectCol = _col;
					// Event sprites are stored row by row, 11 per row, so tile (x 5, y 4) is slot
					// 4 * 11 + 5 = 49; action 1 starts its animation.
					mapData[mapIndex].sprxEvent[effectCol * 11 + effectRow].setAction(1);
					_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_open);
					//引导
					if (_Project.instance.canvas.view.teachIndex == 19 )
					{
						_Project.instance.canvas.view.teachIndex = 20;
					}
					// Marks the pointer as released and sets each arrow sprite to action (i / 2) *
					// 3 + 1, giving 1, 1, 4, 4 for four arrows; getItem ends with the same reset.
					MyView.isPointerReleasd = true;
					for (int i = 0; i < _Project.instance.canvas.view.sprxArrow.length; i++)
					{
						_Project.instance.canvas.view.sprxArrow[i].setAction((i / 2) * 3 + 1);
					}
					
				} else
				{// 钥匙数量不足
					// Without a key nothing is consumed; intNoKeyEffect is set to 20 and
					// intKeyIndex names the missing key slot.
					intNoKeyEffect = 20;
					intKeyIndex = _mapEvent - 7;
				}

			}
			break;
		case 55: // 学习技能
			hero.setHeroState(Hero.HERO_STATE_WAIT, hero.dir)// 控制
			;
			// Opens the skill shop by setting view fields; the tile itself is left unchanged.
			isStudySkill=true;
			_Project.instance.canvas.view.shopOptionIndex=2;
			_Project.instance.canvas.view.uiImageIndex=0;
			_Project.instance.canvas.view.optionOffsetY=80;
			_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillshushu);
			
			break;
		default: // 敌人or装备
			hero.setHeroState(Hero.HERO_STATE_WAIT, hero.dir)// 控制
			;
			// Any other value is looked up by position in the floor's NPC list.
			enemyOrItem(_row, _col);
		}
	}

	// 碰撞怪物or装备
	public void enemyOrItem(int _npcRow, int _npcCol)
	{

		// Only the first NPC found on the tile is handled, because the loop breaks after it.
		for (int i = 0; i < mapData[mapIndex].vecNpc.size(); i++)
		{
			if (((Npc) mapData[mapIndex].vecNpc.elementAt(i)).npcRow == _npcRow&& ((Npc) mapData[mapIndex].vecNpc.elementAt(i)).npcCol == _npcCol)
			{
				switch (((Npc) mapData[mapIndex].vecNpc.elementAt(i)).type)
				{
					case 0:
						int x;
						// Type 0 is an enemy. The hero can fight only when its attack, raised by
						// apTemp percent, exceeds the NPC's dp; otherwise dangerousCount is set to
						// 20 and nothing else happens.
						if (hero.ap * (hero.apTemp + 100) / 100> ((Npc) mapData[mapIndex].vecNpc.elementAt(i)).dp)// 英雄Ap > 怪物Dp
						{
							
							int _enemyHp = ConstantManger.ENEMY_HP[((Npc) mapData[mapIndex].vecNpc
									.elementAt(i)).npcEvent- ConstantManger.MAP_ENEMY[0]];//hp
							int _enemyAp = ConstantManger.ENEMY_AP[((Npc) mapData[mapIndex].vecNpc.elementAt(i)).npcEvent - ConstantManger.MAP_ENEMY[0]];//ap
							int _enemyDp = ConstantManger.ENEMY_DP[((Npc) mapData[mapIndex].vecNpc.elementAt(i)).npcEvent - ConstantManger.MAP_ENEMY[0]];//dp
							// Damage per blow in both directions uses the same percentage boosts
							// as fightInit. Example: ap 10 with apTemp 20 gives 12, so against dp
							// 4 the hero deals 8.
							int _enemyLostHp = hero.ap * (hero.apTemp + 100)/ 100 - _enemyDp;// 英雄对怪物造成的伤害
							int _myLostHp = _enemyAp - hero.dp * (hero.dpTemp + 100) / 100;// 怪物对英雄造成的伤害
							if (_enemyLostHp > 0)// 英雄对怪物造成的伤害>0
							{
								// As in the fight, a blow the hero's defence stops still costs 1 hp.
								if (_myLostHp <= 0)// 怪物攻击<=英雄防御
								{
									_myLostHp = 1;
								}
								// x is the hp the hero is expected to lose: the enemy strikes
								// after every hero blow except the killing one. Example: enemy hp
								// 20 and 8 per hero blow means 20 % 8 != 0, so 3 blows and 20 / 8
								// = 2 counterstrikes, and at 4 damage each x = 8. With hp 16 it
								// takes exactly 2 blows, so 16 / 8 - 1 = 1 counterstrike and x =
								// 4.
								switch (((Npc) mapData[mapIndex].vecNpc
										.elementAt(i)).npcEvent)
								{
								case 33:
								case 40:
								case 42:
								case 47:
									// Enemies 33, 40, 42 and 47 strike first unless the hero uses
									// item 9, which adds one extra enemy blow to the expected
									// loss.
									if (hero.itemUseing != 9)// 不是护身戒指，必须先与我攻击
									{
										if (_enemyHp % _enemyLostHp != 0)
										{
											x = (_enemyHp / _enemyLostHp)
													* _myLostHp + _myLostHp;
										} else
										{
											x = (_enemyHp / _enemyLostHp - 1)
													* _myLostHp
													+ _myLostHp;
										}
									} else
									{
										if (_enemyHp % _enemyLostHp != 0)
										{
											x = (_enemyHp / _enemyLostHp)
													* _myLostHp;
										} else
										{
											x = (_enemyHp / _enemyLostHp - 1)
													* _myLostHp;
										}
									}
									break;
								default:
									if (_enemyHp % _enemyLostHp != 0)
									{
										x = (_enemyHp / _enemyLostHp)
												* _myLostHp;
									} else
									{
										x = (_enemyHp / _enemyLostHp - 1)
												* _myLostHp;
									}
									break;
								}

							} else
							{
								// When the table's dp blocks all of the hero's damage, the loss is
								// taken as one enemy blow per enemy hp point.
								if(_myLostHp<=0)
								{
									_myLostHp=1;
								}
								switch (((Npc) mapData[mapIndex].vecNpc
										.elementAt(i)).npcEvent)
								{
								case 33:// 后攻击的怪物
								case 40:
								case 42:
								case 47:
									if (hero.itemUseing != 9)// 不是护身戒指，必须先与我攻击
									{
										x = _myLostHp * _enemyHp+_myLostHp;
									} else
									{
										x = _myLostHp * _enemyHp;
									}
									break;
								default:
									x = _myLostHp * _enemyHp;
									break;
								}
								
							}
							if (x <= 0)
							{
								x = 0;
							}
							// If the expected loss would take all the hero's hp, the fight is held
							// as pending, with isFightSure set, instead of started; with hp 8 and
							// x 8, for example, it waits. Otherwise the fight begins at once.
							if (hero.hp<=x)
							{
								isFightSure=true;
								fightRow = _npcRow;
								fightCol = _npcCol;
								fightIndex = i;
							}else
							{
								fightInit(_npcRow, _npcCol, i);// 打斗边框效果
							}
							
							
						}
						else
						{
							dangerousCount=20;
						}
						itemName = null;
						break;
					// Type 1 is an item: its effect is applied, then it is removed from the NPC
					// list, the grid (set to 0) and its sprite slot, and the pickup effect is
					// shown at the tile's screen position. The loop ends right after the removal,
					// so no shifted index is visited.
					case 1:
						getItem(((Npc) mapData[mapIndex].vecNpc.elementAt(i)).npcEvent)// 获得道具
						;
						mapData[mapIndex].vecNpc.removeElementAt(i);
						isEffect = true;
						_Project.instance.canvas.view.sprxPropEffect.setVisible(true);
						_Project.instance.canvas.view.sprxPropEffect.setAction(0);
						_Project.instance.canvas.view.sprxPropEffect.setPosition(- mapX+ 30 + (_npcRow) * 60,- mapY + 30 + (_npcCol) * 60);
						mapData[mapIndex].data[_npcRow][_npcCol] = 0;
						mapData[mapIndex].sprxEvent[_npcCol * 11 + _npcRow] = null;
						_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_getprop);
						break;
				}
				break;
			}
		}
	}

	// 获得道具
	public void getItem(int _eventType)
	{
		// Event values map onto items: keys 4 to 6 go to slots 0 to 2, gems 10 to 18 to slot
		// _eventType - MAP_ITEM[0] + 3, and weapons 20 to 24 and shields 25 to 29 to equipment
		// entries at the value minus MAP_EQUIPMENT[0]. Unlisted values change nothing here but
		// still reach the tutorial checks and pointer reset below.
		switch (_eventType)
		{
		default:
			break;

		case 4:// 钥匙
		case 5:
		case 6:
			hero.addItem((_eventType - 4));
			itemName = ConstantManger.ITEM_NAME[(_eventType - 4)];
			equipTishiCount = 0;
			break;
		case 10:// 宝石
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			hero.addItem((_eventType - ConstantManger.MAP_ITEM[0] + 3));
			itemName = ConstantManger.ITEM_NAME[(_eventType - ConstantManger.MAP_ITEM[0] + 3)];
			equipTishiCount = 0;
			break;
		case 19:

			// The index from Util.getRandomInt(12) serves as both the item slot and its name; 100
			// gold is added as well.
			int ri = Util.getRandomInt(12);
			itemName = ConstantManger.ITEM_NAME[ri];
			hero.addItem(ri);
			hero.gold += 100;
			_Project.instance.canvas.view.tishiGoldCount = 5;
			_Project.instance.canvas.view.tishiGoldNumber = 100;
			equipTishiCount = 0;
			break;

		case 20:// 武器
		case 21:
		case 22:
		case 23:
		case 24:
			// Equipment adds its bonus to ap permanently and records the value as the equipped
			// weapon; equipTishiCount 40 shows the name and bonus text, where plain items use 0.
			hero.sworld = (byte)_eventType ;
			hero.ap += ConstantManger.EQUIPMENT_AP[_eventType - ConstantManger.MAP_EQUIPMENT[0]];
			_Project.instance.canvas.view.tishiApCount = 5;
			_Project.instance.canvas.view.tishiApNumber = ConstantManger.EQUIPMENT_AP[_eventType
					- ConstantManger.MAP_EQUIPMENT[0]];
			itemName = ConstantManger.EQUIPMENT_NAME[_eventType - ConstantManger.MAP_EQUIPMENT[0]];
			equipTishiCount = 40;
			equipmentShuxing = "永久增加攻击加" + ConstantManger.EQUIPMENT_AP[_eventType - ConstantManger.MAP_EQUIPMENT[0]];
			break;
		case 25:// 盾牌
		case 26:
		case 27:
		case 28:
		case 29:
			hero.shield = (byte)_eventType;
			hero.dp += ConstantManger.EQUIPMENT_DP[_eventType - ConstantManger.MAP_EQUIPMENT[0]];
			_Project.instance.canvas.view.tishiDpCount = 5;
			_Project.instance.canvas.view.tishiDpNumber = ConstantManger.EQUIPMENT_DP[_eventType
					- ConstantManger.MAP_EQUIPMENT[0]];
			itemName = ConstantManger.EQUIPMENT_NAME[_eventType - ConstantManger.MAP_EQUIPMENT[0]];
			equipTishiCount = 40;
			equipmentShuxing = "永久增加防御加"
					+ ConstantManger.EQUIPMENT_DP[_eventType - ConstantManger.MAP_EQUIPMENT[0]];
			break;
		}
		// 引导
		if (_eventType == 11 && _Project.instance.canvas.view.teachIndex == 3)
		{
			_Project.instance.canvas.view.dialogMachine.releaseDialog();
			_Project.instance.canvas.view.dialogMachine.loadDialog("teach/info_dialog1.bmt", 140,60);
			_Project.instance.canvas.view.teachIndex++;
		}
		if (_eventType == 13 && _Project.instance.canvas.view.teachIndex == 15)
		{
			_Project.instance.canvas.view.teachIndex++;
		}
		MyView.isPointerReleasd=true;
		for (int i = 0; i < _Project.instance.canvas.view.sprxArrow.length; i++)
		{
			_Project.instance.canvas.view.sprxArrow[i].setAction((i / 2) * 3 + 1);
		}
	}

	// 怪物列表
	public void enemy()
	{
		// Builds the list of distinct enemy kinds on the current floor from maps, so changes made
		// to mapData during play do not affect it.
		vecEnemyType = null;
		vecEnemyType = new Vector();
		for (int i = 0; i < mapRowNum; i++)
		{
			for (int j = 0; j < mapColNum; j++)
			{
				if (maps[mapIndex].getEventValue(i, j) >= ConstantManger.MAP_ENEMY[0]
						&& maps[mapIndex].getEventValue(i, j) <= ConstantManger.MAP_ENEMY[ConstantManger.MAP_ENEMY.length - 1])
				{
					// A value is new when it differs from every stored type, meaning the mismatch
					// count equals the list size; with types 30 and 31 stored, value 31 counts 1
					// mismatch out of 2 and is skipped.
					int _num = 0;
					if (!vecEnemyType.isEmpty())
					{// 怪物类别不为空
						for (int j2 = 0; j2 < vecEnemyType.size(); j2++)
						{
							if (maps[mapIndex].getEventValue(i, j) != ((EnemyType) vecEnemyType.elementAt(j2)).enemyType)
							{
								_num++;
							}
						}
						if (_num == vecEnemyType.size())
						{// 没有相同的事件怪物
							// Image names use the value's offset from MAP_ENEMY[0].
							EnemyType _typeEnemyType = new EnemyType(maps[mapIndex].getEventValue(i, j), "image_enemy/js_"
													+ (maps[mapIndex].getEventValue(i, j) - ConstantManger.MAP_ENEMY[0])
													+ ".png",
											"image_enemy/name"
													+ (maps[mapIndex].getEventValue(i, j) - ConstantManger.MAP_ENEMY[0])
													+ ".png");
							vecEnemyType.addElement(_typeEnemyType);
						}
					} else
					{
						EnemyType _typeEnemyType = new EnemyType(maps[mapIndex].getEventValue(i, j), "image_enemy/js_"
												+ (maps[mapIndex].getEventValue(i, j) - ConstantManger.MAP_ENEMY[0])
												+ ".png",
										"image_enemy/name"
												+ (maps[mapIndex].getEventValue(i, j) - ConstantManger.MAP_ENEMY[0])
												+ ".png");
						vecEnemyType.addElement(_typeEnemyType);
					}

				}
			}
		}
		_Project.instance.canvas.view.ui_GWkuang = null;
		// One info frame per enemy kind, rebuilt on every floor entry.
		_Project.instance.canvas.view.ui_GWkuang = new CSUI[vecEnemyType.size()];
		for (int i = 0; i < _Project.instance.canvas.view.ui_GWkuang.length; i++)
		{
			_Project.instance.canvas.view.ui_GWkuang[i] = new CSUI("ui_GWkuang/GWkuang.json", _Project.instance.canvas.view,_Project.instance);
		}
	}

	// 边框打斗
	public void fightInit(int _npcRow, int _npcCol, int _index)
	{
		// Records the hero's starting hp and resets per-fight state before the battle view takes
		// over.
		_Project.instance.canvas.game.zhandouHp = this.hero.hp;
		this.isFight = true;
		_Project.instance.canvas.game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
		_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_fightbefore);
		this.isMusicEnemyAttFirst = false;
		this.isMusicHeroAttFirst = false;
		this.intFightEffectCount = 0;
		this.offsetFightY = -_Project.instance.canvas.view.imgFight_kuang.getHeight()/2;
		this.FightY = 0;
		_Project.instance.canvas.game.view.麻痹持续=0;
		_Project.instance.canvas.game.view.腐蚀持续=0;
		hero.战斗角色.setAction(Hero.攻击);
		//怪物属性
		_Project.instance.canvas.game.view.怪物属性 = ((Npc) mapData[mapIndex].vecNpc.elementAt(_index)).怪物属性( ((Npc) mapData[mapIndex].vecNpc.elementAt(_index)).npcEvent);
		// Damage per blow for the battle view uses the enemy stats in 怪物属性: index 1 is its attack
		// against the boosted dp, index 2 its defence against the boosted ap, and index 0 its hp,
		// used below as the enemy bar's total.
		_Project.instance.canvas.game.view.myLostHp = _Project.instance.canvas.game.view.怪物属性[1] -  hero.dp * (hero.dpTemp + 100) / 100;
		_Project.instance.canvas.game.view.enemyLostHp = hero.ap * (hero.apTemp + 100) / 100 - _Project.instance.canvas.game.view.怪物属性[2];
		_Project.instance.canvas.game.view.怪物角色 = null;
		// The enemy's battle sprite and images are chosen by the grid value of the fought tile.
		_Project.instance.canvas.game.view.怪物角色 = new SpriteX(new SpriteData(
				"sprite/fight_" + mapData[mapIndex].data[_npcRow][_npcCol]+ ".sprite",
				Util.loadImage("sprite/fight_"+ mapData[mapIndex].data[_npcRow][_npcCol] + ".png")));
		_Project.instance.canvas.game.view.怪物角色.setchangemax(2);
		_Project.instance.canvas.game.view.怪物角色.setPosition(230, 196);
		_Project.instance.canvas.game.view.怪物角色.setAction(2);
		_Project.instance.canvas.game.view.怪物死亡 = null;
		_Project.instance.canvas.game.view.怪物死亡 = new SpriteX(new SpriteData(
				"effect/guai-death.sprite",
				Util.loadImage("effect/guai-death.png")));
		_Project.instance.canvas.game.view.怪物死亡.setVisible(false);

		_Project.instance.canvas.game.view.sprxFightFail.setVisible(false);
		_Project.instance.canvas.game.view.sprxFightStart.setVisible(false);
		_Project.instance.canvas.game.view.sprxFightVictor.setVisible(false);
		// 技能效果
		_Project.instance.canvas.view.sprxSkillEff.setVisible(false);

		_Project.instance.canvas.game.view.totalHp0 = hero.hp;
		_Project.instance.canvas.game.view.totalHp1 =  _Project.instance.canvas.game.view.怪物属性[0];
		_Project.instance.canvas.game.view.imgFightEnemyHead = Util.loadImage("image_ui/touxiang_guai" + (mapData[mapIndex].data[_npcRow][_npcCol] - ConstantManger.MAP_ENEMY[0]) + ".png");
		_Project.instance.canvas.game.view.imgFightName = Util.loadImage("image_enemy/name" + (mapData[mapIndex].data[_npcRow][_npcCol] - ConstantManger.MAP_ENEMY[0]) + ".png");
		for (int i = 0; i < sprxEffect.length; i++)
		{
			sprxEffect[i].setVisible(false);
		}
		this.isMeFirst = true;
		// 使用药水的效果
		if (this.hero.itemUseing == 8)
		{
			isUseHuoliyao = true;
			int 随机数 = Util.getRandomInt(ConstantManger.SKILL_HAPPEN[0]
					+ ConstantManger.SKILL_HAPPEN[1]
					+ ConstantManger.SKILL_HAPPEN[2]
					+ ConstantManger.SKILL_HAPPEN[3]
					+ ConstantManger.SKILL_HAPPEN[4]);
			if (随机数 < ConstantManger.SKILL_HAPPEN[0])
			{
				_Project.instance.canvas.game.view.当前技能种类 = MyView.风舞九天;
				// 播放动作
				this.hero.战斗角色.setAction(Hero.施法);
				_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfengwu);
			} else if (随机数 < (ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1]))
			{
				_Project.instance.canvas.game.view.当前技能种类 = MyView.腐蚀术;
				// 播放动作
				this.hero.战斗角色.setAction(Hero.施法);
				_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillfushi);
			} else if (随机数 < (ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2]))
			{
				_Project.instance.canvas.game.view.当前技能种类 = MyView.回生术;
				// 播放动作
				this.hero.战斗角色.setAction(Hero.施法);
				_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillhuisheng);
			} else if (随机数 < (ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2]	+ ConstantManger.SKILL_HAPPEN[3]))
			{
				_Project.instance.canvas.game.view.当前技能种类 = MyView.恶魔诅咒;
				// 播放动作
				this.hero.战斗角色.setAction(Hero.施法);
				_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillemo);
			} else if (随机数 < (ConstantManger.SKILL_HAPPEN[0] + ConstantManger.SKILL_HAPPEN[1] + ConstantManger.SKILL_HAPPEN[2] + ConstantManger.SKILL_HAPPEN[3]+ ConstantManger.SKILL_HAPPEN[4]))
			{
				_Project.instance.canvas.game.view.当前技能种类 = MyView.麻痹术;
				// 播放动作
				this.hero.战斗角色.setAction(Hero.施法);
				_Project.instance.canvas.game.mo.voiceStartSound(MyOption.VOICE_SOUND_skillmabi);
			}
			this.hero.itemUseing = 0;
		} else
		{
			isUseHuoliyao = false;
		}
		// 禁魔 is reset for each fight and set again only by the enemies below.
		is禁魔 = false;
		// 先行动的判断
		switch (((Npc) mapData[mapIndex].vecNpc.elementAt(_index)).npcEvent)
		{

		case 33:// 后攻击的怪物
		case 40:
		case 42:
		case 47:
			//如果不是护身戒指则后打
			if (hero.itemUseing!=9) {
				this.isMeFirst = false;
				this.hero.战斗角色.setAction(Hero.待机);
				_Project.instance.canvas.game.view.怪物角色.setAction(1);
			}
			break;
			
		case 34:// 带有中毒效果的怪物
		case 37:
		case 45:
		case 50:
			if (hero.itemUseing!=9) {
				this.is中毒 = true;
			}
			break;
		case 39:// 带有禁魔效果的怪物
		case 43:
		case 46:
		case 52:
			if (hero.itemUseing!=9) {
				this.is禁魔 = true;
			}
			break;
		}
		// Stores the tile and list index of the fought enemy in the shared fields that the fight
		// code reads.
		this.effectCol = _npcCol;
		this.effectRow = _npcRow;
		this.remeveNpcIndex = _index;
	}

	/* 回收内存 */
	public void released()
	{
		
		// Releases every floor, the hero and all images; afterwards mapData, maps, hero and the
		// sprite arrays are null, so no other method may be called on this object.
		for (int i = 0; i < mapData.length; i++)
		{
			mapData[i].release();
			mapData[i] = null;
		}
		this.mapData = null;
		hero.release();// 英雄类
		hero = null;
		for (int i = 0; i < maps.length; i++)
		{
			maps[i].release();
			maps[i] = null;
		}
		this.maps = null;
		Render.recycle(this.imgFloorDown);// 楼梯图片
		Render.recycle(this.imgFloorUp);// 楼梯图片
		for (int i = 0; i < this.sprMapEvent.length; i++)
		{
			this.sprMapEvent[i] = null;
		}
		this.sprMapEvent = null;
		Render.recycle(this.imgTouYing);// 投影图片
		for (int i = 0; i < sprxEffect.length; i++)
		{
			sprxEffect[i] = null;
		}
		this.sprxEffect = null;
		isFight = false;
		isUseHuoliyao = false;
		this.isFightSure = false;
		this.fightCol = -1;
		this.fightRow = -1;
		this.fightIndex = -1;

	}
}
