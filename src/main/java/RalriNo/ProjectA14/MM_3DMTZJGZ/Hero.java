/*
 * Holds the player's stats, twelve item counters, a map sprite and a battle sprite, and picks the
 * map animation from a movement state and a direction. The constructor loads the sprites and head
 * image, then calls init to reset stats to starting values. addItem and cutItem change item counts
 * and, for indices 0 to 2, set the view's key prompt counter. release drops the references and
 * recycles the head image.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.android.magicTower.sprite.SpriteData;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Render;
import com.android.magicTower.tools.Util;

public class Hero {

	public static final byte DIR_UP     		= 0;
	public static final byte DIR_DOWN  		= 1;
	public static final byte DIR_LEFT  			= 2;
	public static final byte DIR_RIGHT  			= 3;

	public static final byte HERO_STATE_WAIT       	= 0;
	public static final byte HERO_STATE_WALK       	= 1;

	/**
	 * Only up, right and down animations exist; left reuses the right one mirrored.
	 */
	public static final byte HERO_ACTION_WALK_UP       	= 0;
	public static final byte HERO_ACTION_WALK_RIGHT       = 1;
	public static final byte HERO_ACTION_WALK_DOWN       	= 2;
	public static final byte HERO_ACTION_WAIT_UP       	= 3;
	public static final byte HERO_ACTION_WAIT_RIGHT       = 4;
	public static final byte HERO_ACTION_WAIT_DOWN       	= 5;

	public SpriteX heroSpx;
	public int heroX;
	public int heroY;
	public byte state;
	public byte dir;
	public int lv;
	public int hp;
	public int ap;
	public int dp;
	public int exp, gold;
	public int apTemp;	//英雄身上额外的属性M值 例如：左开店额外增加攻击
	public int dpTemp;	//英雄身上额外的属性M值 例如：左开店额外增加防御

	public int sworld;	//是否拿了龙剑，拿了就代表开始使用了
	public int shield;	//是否拿了龙盾，拿了就代表开始使用了

	public int itemUseing;	//0表示没有使用装备，默认值
							//1表示 1级，屠龙。。。

	public Item[] item = new Item[12];

	public SpriteX 战斗角色;
	public Bitmap imgFightHead;

	public Hero() {
		for (int i = 0; i < item.length; i++) {
			item[i] = new Item(i);
		}
		// Sprites are built before init because init calls setHeroState, which sets heroSpx's
		// action.
		heroSpx = new SpriteX(new SpriteData("sprite/zhujue-ditudongzuo.sprite", Util.loadImage("sprite/zhujueditudongzuo.png")));
		heroSpx.setAction(HERO_ACTION_WAIT_DOWN);
		战斗角色 = new SpriteX(new SpriteData("sprite/zhandou-zhujue.sprite", Util.loadImage("sprite/zhandou-zhujue.png")));
		战斗角色.setchangemax(2);
		// The battle sprite has a fixed screen position and starts in the idle action 待机 (3).
		战斗角色.setPosition(108, 262);
		战斗角色.setAction(待机);
		imgFightHead	= Util.loadImage("image_ui/touxiang_zhujue.png");
		init();
	}

	public void init() {
		lv 	= 1;
		hp 	= 1200;
		ap 	= 15;
		dp 	= 10;
        exp 	= 0;
		gold 	= 100;
		apTemp 	= 0;
		dpTemp	= 0;
		sworld	= 0;
		shield	= 0;
		itemUseing = 0;
		setHeroState(HERO_STATE_WAIT, DIR_DOWN);
		for (int i = 0; i < item.length; i++) {
			item[i].number = 0;
		}
	}

	public void paint(Canvas gCanvas) {
		// Drawn 15 pixels above the sprite's position.
		heroSpx.paint(gCanvas, heroSpx.getX(), heroSpx.getY() - 15);
	}

	/**
	 * Stores state and dir, then sets the matching action and mirror; an unknown state or
	 * direction leaves the sprite's action as it was.
	 */
	public void setHeroState(byte _state, byte _dir) {
		state		= _state;
		dir			= _dir;
		switch(state) {
		case HERO_STATE_WAIT:
			switch(dir) {
			case DIR_UP:
				heroSpx.setAction(HERO_ACTION_WAIT_UP);
				heroSpx.setTransform(Render.TRANSFORM_NONE);
				break;

			case DIR_DOWN:
				heroSpx.setAction(HERO_ACTION_WAIT_DOWN);
				heroSpx.setTransform(Render.TRANSFORM_NONE);
				break;

			case DIR_LEFT:
				heroSpx.setAction(HERO_ACTION_WAIT_RIGHT);
				heroSpx.setTransform(Render.TRANSFORM_MIRROR);
				break;

			case DIR_RIGHT:
				heroSpx.setAction(HERO_ACTION_WAIT_RIGHT);
				heroSpx.setTransform(Render.TRANSFORM_NONE);
				break;
			}
			break;

		case HERO_STATE_WALK:
			switch(dir) {
			case DIR_UP:
				heroSpx.setAction(HERO_ACTION_WALK_UP);
				heroSpx.setTransform(Render.TRANSFORM_NONE);
				break;

			case DIR_DOWN:
				heroSpx.setAction(HERO_ACTION_WALK_DOWN);
				heroSpx.setTransform(Render.TRANSFORM_NONE);
				break;

			case DIR_LEFT:
				heroSpx.setAction(HERO_ACTION_WALK_RIGHT);
				heroSpx.setTransform(Render.TRANSFORM_MIRROR);
				break;

			case DIR_RIGHT:
				heroSpx.setAction(HERO_ACTION_WALK_RIGHT);
				heroSpx.setTransform(Render.TRANSFORM_NONE);
				break;
			}
			break;
		}
	}

	public void addItem(int index) {
		item[index].number++;

		// Each change to a key count, indices 0 to 2, sets that key's prompt counter on the view
		// to 5.
		if (index <= 2) { //钥匙
			_Project.instance.canvas.view.tishiKeyCount[index] = 5;
		}
	}

	public void cutItem(int index) {
		item[index].number--;
		if (index <= 2) { //钥匙
			_Project.instance.canvas.view.tishiKeyCount[index] = 5;
		}
	}

	//战斗状态
	public static final byte 挨打		= 0x00;
	public static final byte 攻击		= 0x01;
	public static final byte 施法		= 0x02;
	public static final byte 待机		= 0x03;
	public static final byte 施法待机	= 0x04;

	/**
	 * References are nulled and the head image recycled, so the hero cannot be painted or used
	 * after this.
	 */
	public void release() {
		for (int i = 0; i < item.length; i++) {
			item[i] = null;
		}
		item = null;
		heroSpx = null;
		战斗角色 = null;
		Render.recycle(imgFightHead);
	}
}
