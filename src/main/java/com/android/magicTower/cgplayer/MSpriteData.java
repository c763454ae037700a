/*
 * Holds the decoded tables of one sprite file: animation, frame, frame-pool and clip-shape tables,
 * plus a vector of bitmaps whose element type depends on splitImageClips. The loader fills every
 * public table after parsing; only the loader can construct it.
 */
package com.android.magicTower.cgplayer;

import java.util.Vector;

public class MSpriteData
{

	public int[] rectangleClipPool;
	
	
	public int[] roundedRectangleClipPool;
	Vector imageVector = new Vector();
	public short[] animationTable;
	public short[] frameTable;
	public short[] framePoolTable;
	public short[] imageClipPool;
	public int[] ellipseClipPool;
	public int[] lineClipPool;
	boolean splitImageClips;
	public short[] imageIndexTable;
	
	public short[] positionerRectangleClipPool;
	
	public short[] frameTableIndex;


	protected MSpriteData(boolean splitImageClip)
	{
		splitImageClips = splitImageClip;
    }
	
}
