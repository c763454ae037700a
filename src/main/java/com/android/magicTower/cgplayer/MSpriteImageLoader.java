/*
 * Callback the sprite loader uses to get bitmaps for a whole image or for one clip rectangle.
 */
package com.android.magicTower.cgplayer;

import android.graphics.Bitmap;

public interface MSpriteImageLoader 
{
	public Bitmap[] loadImage(String spritePath,int fileIndex,int orientation);

     public Bitmap[] loadImageClip(String spritePath,int fileIndex,int x,int y,int width,int height,int orientation);
}
