/*
 * Loads a sprite file through MSpriteLoader and passes itself as the image loader, so every image
 * request is answered from the single bitmap given.
 */
package com.android.magicTower.sprite;

import android.graphics.Bitmap;

import com.android.magicTower.cgplayer.MSpriteData;
import com.android.magicTower.cgplayer.MSpriteImageLoader;
import com.android.magicTower.cgplayer.MSpriteLoader;

/**
 * 精灵数据：用MSpriteLoader读取.sprite文件，文件中的每张图都取传入的图片。
 */
public class SpriteData implements MSpriteImageLoader {
	MSpriteData data;
	Bitmap image;

	public SpriteData(String path, Bitmap _image) {
		image = _image;
		try {
			data = MSpriteLoader.loadMSprite(path, false, this);
		} catch (Exception e) {
			throw new IllegalStateException(path, e);
		}
	}

	public Bitmap[] loadImage(String spritePath, int fileIndex, int orientation) {
		return new Bitmap[] { image };
	}

	public Bitmap[] loadImageClip(String spritePath, int fileIndex, int x, int y, int width, int height,
			int orientation) {
		// Clip requests cut a sub-bitmap; a rectangle outside the image makes createBitmap throw
		// IllegalArgumentException.
		return new Bitmap[] { Bitmap.createBitmap(image, x, y, width, height) };
	}
}
