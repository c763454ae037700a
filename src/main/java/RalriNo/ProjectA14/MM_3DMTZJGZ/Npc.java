/*
 * Describes one map entity at a cell, filling its name and stats from ConstantManger tables chosen
 * by the range its event value falls in.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

public class Npc {
	public byte type;//0,敌人，1,物品
	public int npcEvent; // event值
	public int npcRow; // 行 
	public int npcCol; // 列
	
	public int hp,ap,dp,gold,exp;
	public String name;
	
	public Npc() {
	}

	public void init(int  win_E_Type, int row, int col) {		
		npcEvent = win_E_Type;
		npcRow = row;
		npcCol = col;
		
		// Tables are indexed by offset from each range's first value: an event equal to
		// MAP_ENEMY[0]+2 reads the third enemy entry. Items and values 4–6 only get type 1, with
		// no stats.
		if(npcEvent>=ConstantManger.MAP_ENEMY[0]){
			name=ConstantManger.ENEMY_NAME[npcEvent-ConstantManger.MAP_ENEMY[0]];
			hp=ConstantManger.ENEMY_HP[npcEvent-ConstantManger.MAP_ENEMY[0]];
			ap=ConstantManger.ENEMY_AP[npcEvent-ConstantManger.MAP_ENEMY[0]];
			dp=ConstantManger.ENEMY_DP[npcEvent-ConstantManger.MAP_ENEMY[0]];
			gold=ConstantManger.ENEMY_GOLD[npcEvent-ConstantManger.MAP_ENEMY[0]];
			exp=ConstantManger.ENEMY_EXP[npcEvent-ConstantManger.MAP_ENEMY[0]];
			type=0;
		}
		else if(npcEvent<ConstantManger.MAP_ENEMY[0]&&npcEvent>=ConstantManger.MAP_EQUIPMENT[0]){
			type=1;
			name=ConstantManger.EQUIPMENT_NAME[npcEvent-ConstantManger.MAP_EQUIPMENT[0]];
			ap=ConstantManger.EQUIPMENT_AP[npcEvent-ConstantManger.MAP_EQUIPMENT[0]];
			dp=ConstantManger.EQUIPMENT_DP[npcEvent-ConstantManger.MAP_EQUIPMENT[0]];			
		}else if(npcEvent<ConstantManger.MAP_EQUIPMENT[0]&&npcEvent>=ConstantManger.MAP_ITEM[0]){
			type=1;
			
		}else if(npcEvent<=6&&npcEvent>=4){
			type=1;
			
		}
	}
	
	public int[] 怪物属性( int  win_E_Type)
	{
		// Returns the stats plus the passed event value last, as a six-element array.
		int[] attrs={hp,ap,dp,gold,exp,win_E_Type};
		return attrs;
	}
	
}
