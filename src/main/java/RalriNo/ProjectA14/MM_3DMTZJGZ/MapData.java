/*
 * Holds one 11x11 floor's cell event values and builds from them the sprites and Npc entries for
 * that floor. npcCreate must run after data is filled and before release, which clears and drops
 * the lists.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import com.android.magicTower.functionalClasses.Vector;
import com.android.magicTower.sprite.SpriteData;
import com.android.magicTower.sprite.SpriteX;

public class MapData {
	public boolean first=true;

	// 11x11 地图格子的事件值
	public int[][] data = new int[11][11];
	public Vector vecNpc = new Vector();
	public SpriteX[] sprxEvent = new SpriteX[11 * 11];
	public int[] eventRow = new int[sprxEvent.length];
	public int[] eventCol = new int[sprxEvent.length];


	public void npcCreate(SpriteData[] spd) {
		for (int i = 0; i < data.length; i++){
			for (int j = 0; j < data[i].length; j++){				
				if(data[i][j]>=4 && spd[data[i][j]-4]!=null)
				{
					// Sprite slots are indexed column-major: row 2, column 3 goes to 3*11+2 = 35,
					// and eventRow/eventCol record the cell back.
					sprxEvent[j * 11 + i] = new SpriteX(spd[data[i][j]-4]);
					
					eventRow[j * 11 + i] = i;
					eventCol[j * 11 + i] = j;				
				}
				else
					sprxEvent[j * 11 + i] =null;
				
				// Values 0–3, 7–9 and 55 get no Npc.
				if (data[i][j] != 0 && data[i][j] != 1&& data[i][j] != 2&& data[i][j] != 3&&data[i][j] != 7&&data[i][j] != 8&&data[i][j] != 9&&data[i][j] != 55){					
					Npc npc = new Npc();
					npc.init(data[i][j], i,j);
					vecNpc.addElement(npc);		
				}
			}				
		}
	}

	public void release() {
		vecNpc.removeAllElements();
		vecNpc = null;

		for (int i = 0; i < sprxEvent.length; i++){
			sprxEvent[i] = null;
		}
		sprxEvent = null;
	}
}
