/*
 * Builds an enemy's display record: loads portrait and name images through Util.loadImage, then
 * picks a skill label from the enemy's tile code.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.graphics.Bitmap;

import com.android.magicTower.tools.Util;

public class EnemyType {

	public Bitmap imgEnemType;
	public Bitmap imgEnemyName;
	public int enemyType;
	public int lostHp;
	public String strSkill = new String();
	
	public EnemyType(int _type,String _strtouxiangString,String _strname){
		enemyType = _type;
		imgEnemType = Util.loadImage(_strtouxiangString);
		imgEnemyName = Util.loadImage(_strname);
		// enemy map tile ids
		switch (enemyType) {
		// Twelve codes get a label, four each for first strike (先攻), poisoning (施毒) and magic seal
		// (禁魔); any other code keeps the empty string.
		case 33:
		case 40:
		case 42:
		case 47:
			strSkill = "先攻";
			break;
		case 34:
		case 37:
		case 45:
		case 50:
			strSkill = "施毒";
			break;
		case 39:
		case 43:
		case 46:
		case 52:
			strSkill = "禁魔";
			break;
		default:
			break;
		}
	}
}
