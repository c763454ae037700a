/*
 * Records the map row and column of an event and holds its sprite.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import com.android.magicTower.sprite.SpriteX;

public class Event {
	public SpriteX spxEvent;
	public int row;
	public int col;
	
	public Event(int _row,int _col){
	if(spxEvent != null)
	spxEvent.setAction(0);
	row = _row;
	col = _col;
}
}
