/*
 * Static helpers draw shapes, text and bitmaps onto an Android Canvas through one shared static
 * Paint, which must be installed with setPaint before drawing. Anchor flags, combined with bitwise
 * OR, say which point of a box the given (x,y) names, and each method converts that to a top-left
 * corner before drawing. Color, style, text size and alpha set by one call stay on the shared
 * paint for later calls, but color filters are cleared after each draw. Rotated, scaled, clipped
 * and transformed draws wrap their canvas changes in save/restore. drawImageNumber builds numbers
 * by calling drawImageClip once per glyph of a strip bitmap.
 */
package com.android.magicTower.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

public class Render {
	/**
	 * Anchor bits are matched only as the exact OR-combinations listed in each switch; any other
	 * value, TOP|LEFT included, matches no case and leaves the coordinates as the top-left corner.
	 */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT    = 4;
	public static final int RIGHT   = 8;
	public static final int TOP     = 16;
	public static final int BOTTOM  = 32;

	/**
	 * Codes 4 to 7 mirror horizontally and then rotate, so each code is a mirror bit plus a
	 * quarter-turn count.
	 */
	public static final byte TRANSFORM_NONE = 0;
	public static final byte TRANSFORM_ROT90 = 1;
	public static final byte TRANSFORM_ROT180 = 2;
	public static final byte TRANSFORM_ROT270 = 3;
	public static final byte TRANSFORM_MIRROR = 4;
	public static final byte TRANSFORM_MIRROR_ROT90 = 5;
	public static final byte TRANSFORM_MIRROR_ROT180 = 6;
	public static final byte TRANSFORM_MIRROR_ROT270 = 7;
	/**
	 * An 8×8 table of transform codes: row 0 returns the column's code unchanged, and every row
	 * lists each of the eight codes exactly once.
	 */
	public static final byte TRANSFORM_TABLE[][] = {
		{
			TRANSFORM_NONE, TRANSFORM_ROT90, TRANSFORM_ROT180, TRANSFORM_ROT270,
			TRANSFORM_MIRROR, TRANSFORM_MIRROR_ROT90, TRANSFORM_MIRROR_ROT180, TRANSFORM_MIRROR_ROT270
		},
		{
			TRANSFORM_ROT90, TRANSFORM_ROT180, TRANSFORM_ROT270, TRANSFORM_NONE,
			TRANSFORM_MIRROR_ROT270, TRANSFORM_MIRROR, TRANSFORM_MIRROR_ROT90, TRANSFORM_MIRROR_ROT180
		},
		{
			TRANSFORM_ROT180, TRANSFORM_ROT270, TRANSFORM_NONE, TRANSFORM_ROT90,
			TRANSFORM_MIRROR_ROT180, TRANSFORM_MIRROR_ROT270, TRANSFORM_MIRROR, TRANSFORM_MIRROR_ROT90
		},
		{
			TRANSFORM_ROT270, TRANSFORM_NONE, TRANSFORM_ROT90, TRANSFORM_ROT180,
			TRANSFORM_MIRROR_ROT90, TRANSFORM_MIRROR_ROT180, TRANSFORM_MIRROR_ROT270, TRANSFORM_MIRROR
		},
		{
			TRANSFORM_MIRROR+0, TRANSFORM_MIRROR+1, TRANSFORM_MIRROR+2, TRANSFORM_MIRROR+3,
			TRANSFORM_NONE, TRANSFORM_ROT90, TRANSFORM_ROT180, TRANSFORM_ROT270
		},
		{
			TRANSFORM_MIRROR+1, TRANSFORM_MIRROR+2, TRANSFORM_MIRROR+3, TRANSFORM_MIRROR+0,
			TRANSFORM_ROT270, TRANSFORM_NONE, TRANSFORM_ROT90, TRANSFORM_ROT180
		},
		{
			TRANSFORM_MIRROR+2, TRANSFORM_MIRROR+3, TRANSFORM_MIRROR+0, TRANSFORM_MIRROR+1,
			TRANSFORM_ROT180, TRANSFORM_ROT270, TRANSFORM_NONE, TRANSFORM_ROT90
		},
		{
			TRANSFORM_MIRROR+3, TRANSFORM_MIRROR+0, TRANSFORM_MIRROR+1, TRANSFORM_MIRROR+2,
			TRANSFORM_ROT90, TRANSFORM_ROT180, TRANSFORM_ROT270, TRANSFORM_NONE
		}
	};

	/**
	 * Shared by every drawing call; methods that set color, style, alpha, text size or a filter
	 * throw if it was never set.
	 */
	public static Paint paint;

	/**
	 * Accepts null and skips bitmaps already recycled, so it may be called more than once on the
	 * same reference.
	 */
	public static void recycle(Bitmap bit) {
		if(bit!=null&&!bit.isRecycled()) {
			bit.recycle();
		}
	}

	public static void setPaint(Paint p) {
		Render.paint = p;
	}

	/**
	 * Returns the offset from a w×h box's top-left corner to its anchor point, e.g.
	 * HCENTER|VCENTER with w=33, h=20 gives {16, 10}; unmatched anchors give {0, 0}.
	 */
	private static int[] getAnchorOffset(int anchor, int w, int h) {
		int[] points = new int[2];
		switch (anchor) {
		case TOP | HCENTER:
			points[0] = w >> 1;
			break;
		case BOTTOM | HCENTER:
			points[0] = w >> 1;
			points[1] = h;
			break;
		case VCENTER | LEFT:
			points[1] = h >> 1;
			break;
		case TOP | RIGHT:
			points[0] = w;
			break;
		case RIGHT | BOTTOM:
			points[0] = w;
			points[1] = h;
			break;
		case HCENTER | VCENTER:
			points[0] = w >> 1;
			points[1] = h >> 1;
			break;
		case RIGHT | VCENTER:
			points[0] = w;
			points[1] = h >> 1;
			break;
		case BOTTOM | LEFT:
			points[1] = h;
			break;
		}
		return points;
	}
	
	public static void drawLine(Canvas g, int x1, int y1, int x2, int y2,
			int color) {
		paint.setColor(color);
		g.drawLine(x1, y1, x2, y2, paint);
	}

	/**
	 * The far edge is passed as x+w-1 so the outline spans exactly w pixels, e.g. x=10, w=5 covers
	 * 10 to 14, whereas drawFill passes x+w.
	 */
	public static void drawRect(Canvas g, int x, int y, int w, int h, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, (x+w)-1, (y+h)-1, paint);
	}

	public static void drawRoundRect(Canvas g, int x, int y, int w, int h,
			int angleW, int angleH, int color) {
		RectF rectF = new RectF(x,y,x+w,y+h);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		g.drawRoundRect(rectF, angleW, angleH, paint);
	}

	/**
	 * After filling, the color is reset to opaque white while the FILL style stays on the paint
	 * for later calls.
	 */
	public static void drawFill(Canvas g,int x, int y, int w, int h, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		g.drawRect(x, y, x+w, y+h, paint);
		paint.setColor(0xffffffff);
	}

	public static void drawFillRoundRect(Canvas g, int x, int y, int w, int h,
			int angleW, int angleH, int color) {
		RectF rect = new RectF(x,y,x+w,y+h);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		g.drawRoundRect(rect, angleW, angleH, paint);
	}
	/**
	 * Text is placed by its top-left box, which is fontSize tall, then drawn on a baseline
	 * fontSize below that top. With TOP|HCENTER, x=100, y=50, width 40 and size 20, the text
	 * starts at x=80 on baseline 70.
	 */
	public static void drawString(Canvas g, String str, int x,
			int y, int color, int anchor, int fontSize) {
		paint.setTextSize(fontSize);
		paint.setColor(color);
		int strWidth = (int)paint.measureText(str);
		int[]leftTopXY = getLeftTopXY(x, y, strWidth, fontSize, anchor);
		g.drawText(str, leftTopXY[0], leftTopXY[1] + fontSize, paint);
	}
	
	/**
	 * Measures with the paint's current text size; fontHeight only moves y. TOP anchors move y
	 * down by fontHeight onto the baseline, BOTTOM anchors use y as the baseline, and other
	 * anchors leave x and y untouched.
	 */
	public static void drawStringEffectDouble(Canvas g, String str,
			int x, int y, int xOffset, int yOffset, int color_1, int color_2,
			int anchor, int fontHeight) {
		switch (anchor) {
		case TOP | HCENTER:
			x -= ((int)paint.measureText(str)) >> 1;
			y+=fontHeight;
			break;
		case TOP | LEFT:
			y+=fontHeight;
			break;
		case TOP | RIGHT:
			x = (int)(x - paint.measureText(str));
			y+=fontHeight;
			break;
		case BOTTOM | HCENTER:
			x -= ((int)paint.measureText(str)) >> 1;
			break;
		case BOTTOM | RIGHT:
			x = (int)(x - paint.measureText(str));
			break;
		}
		// The offset copy in color_2 is drawn first so the color_1 text is painted over it and the
		// copy shows only as a shadow.
		paint.setColor(color_2);
		g.drawText(str, x + xOffset, y + yOffset, paint);
		paint.setColor(color_1);
		g.drawText(str, x, y, paint);
	}
	
	/**
	 * Same anchor handling as drawStringEffectDouble; the four color_2 copies shifted one pixel
	 * left, right, up and down form an outline that the final color_1 draw covers in the middle.
	 */
	public static void drawStringEffectStroke(Canvas g, String str,
			int x, int y, int color_1, int color_2,
			int anchor, int fontHeight) {
		switch (anchor) {
		case TOP | HCENTER:
			x -= ((int)paint.measureText(str)) >> 1;
			y+=fontHeight;
			break;
		case TOP | LEFT:
			y+=fontHeight;
			break;
		case TOP | RIGHT:
			x = (int)(x - paint.measureText(str));
			y+=fontHeight;
			break;
		case BOTTOM | HCENTER:
			x -= ((int)paint.measureText(str)) >> 1;
			break;
		case BOTTOM | RIGHT:
			x = (int)(x - paint.measureText(str));
			break;
		}
		paint.setColor(color_2);
		g.drawText(str, x + 1, y, paint);
		g.drawText(str, x - 1, y, paint);
		g.drawText(str, x, y + 1, paint);
		g.drawText(str, x, y - 1, paint);
		paint.setColor(color_1);
		g.drawText(str, x, y, paint);
	}

	/**
	 * Null images draw nothing. Centering uses a right shift, so odd sizes round down: width 33
	 * with HCENTER at x=100 draws from 84. The paint's current alpha and color filter apply.
	 */
	public static void drawImage(Canvas g, Bitmap img, int x, int y,
			int anchor) {
		if (img == null) {
			return;
		}
		switch (anchor) {
		case HCENTER | VCENTER:
			x -= img.getWidth() >> 1;
			y -= img.getHeight() >> 1;
			break;

		case VCENTER | LEFT:
			y -= img.getHeight() >> 1;
			break;

		case RIGHT | VCENTER:
			x -= img.getWidth();
			y -= img.getHeight() >> 1;
			break;

		case TOP | HCENTER:
			x -= img.getWidth() >> 1;
			break;

		case TOP | RIGHT:
			x -= img.getWidth();
			break;

		case HCENTER | BOTTOM:
			x -= (img.getWidth()) >> 1;
			y -= (img.getHeight());
			break;

		case BOTTOM | LEFT:
			y -= (img.getHeight());
			break;

		case RIGHT | BOTTOM:
			x -= (img.getWidth());
			y -= (img.getHeight());
			break;
		}
		g.drawBitmap(img, x, y, paint);
	}

	/**
	 * The alpha stays on the shared paint after this call and affects later draws until something
	 * resets it.
	 */
	public static void drawAlphaImage(int Alpha,Canvas g, Bitmap img, int x, int y, int anchor) {
		paint.setAlpha(Alpha);
		drawImage(g,img,x,y,anchor);
	}
	
	/**
	 * LightingColorFilter multiplies each RGB channel by the matching channel of _color; the
	 * filter is removed again so only this image is tinted.
	 */
	public static void drawImageColorFilter(Canvas _g,Bitmap _img, int _x, int _y, int _color, int _anchor) {
		paint.setColorFilter(new LightingColorFilter(_color, 1));
		drawImage(_g,_img,_x,_y,_anchor);
		paint.setColorFilter(null);
	}
	
	/**
	 * The pivot is the center of the image's anchored box, e.g. a 40×20 image anchored
	 * HCENTER|VCENTER at (100,50) rotates about (100,50); with TOP|LEFT it rotates about (120,60).
	 */
	public static void drawImageRotate(Canvas _g,Bitmap _img,int _x, int _y, int _degrees, int _anchor) {
		final int[] __leftTopXY = getLeftTopXY(_x,_y,_img.getWidth(), _img.getHeight(), _anchor);
		drawImageRotate( _g, _img, _x,_y,_degrees,
				__leftTopXY[0]+_img.getWidth()/2,__leftTopXY[1]+_img.getHeight()/2,_anchor);
	}
	
	/**
	 * Canvas.rotate only changes the matrix between save and restore, so the caller's transform is
	 * back in place afterward.
	 */
	public static void drawImageRotate(Canvas g,Bitmap img,int drawX, int drawY, 
			int degrees, int rotatePtX,int rotatePtY,int anchor) {
		g.save();
		g.rotate(degrees, rotatePtX, rotatePtY);
		drawImage(g,img,drawX,drawY,anchor);
		g.restore();
	}

	/**
	 * Scaling happens about the center of the anchored box, so the image grows or shrinks in place
	 * rather than toward the canvas origin.
	 */
	public static void drawImageScale(Canvas _g,Bitmap _img,int _x, int _y,float _scaleX, float _scaleY, int _anchor) {
		final int[] __leftTopXY = getLeftTopXY(_x,_y,_img.getWidth(), _img.getHeight(), _anchor);
		drawImageScale( _g, _img, _x,_y,_scaleX,_scaleY,
				__leftTopXY[0]+_img.getWidth()/2,__leftTopXY[1]+_img.getHeight()/2,_anchor);
	}
	public static void drawImageScale(Canvas g,Bitmap img,int drawX, int drawY, 
			float scaleX,float scaleY, int scaleAnchorX, int scaleAnchorY,int anchor) {
		g.save();
		g.scale(scaleX, scaleY, scaleAnchorX, scaleAnchorY);
		drawImage(g,img,drawX,drawY,anchor);
		g.restore();
	}
	
	public static void drawImageColorRotate(Canvas _g,Bitmap _img, int _x, int _y, int _color,int _degrees, int _anchor) {
		final int[] __leftTopXY = getLeftTopXY(_x,_y,_img.getWidth(), _img.getHeight(), _anchor);
		drawImageColorRotate( _g, _img, _x,_y,_color,_degrees,
				__leftTopXY[0]+_img.getWidth()/2,__leftTopXY[1]+_img.getHeight()/2,_anchor);
	}
	
	/**
	 * The filter lives on the paint, not the canvas, so restore does not undo it and it is cleared
	 * separately at the end.
	 */
	public static void drawImageColorRotate(Canvas g,Bitmap img,int drawX, int drawY, int _color,
			int degrees, int rotatePtX,int rotatePtY,int anchor) {
		paint.setColorFilter(new LightingColorFilter(_color, 1));
		g.save();
		g.rotate(degrees, rotatePtX, rotatePtY);
		drawImage(g,img,drawX,drawY,anchor);
		g.restore();
		paint.setColorFilter(null);
	}
	
	public static void drawImageColorScale(Canvas _g,Bitmap _img,int _x, int _y,int _color,
			float _scaleX, float _scaleY, int _anchor) {
		final int[] __leftTopXY = getLeftTopXY(_x,_y,_img.getWidth(), _img.getHeight(), _anchor);
		drawImageColorScale( _g, _img, _x,_y,_color,_scaleX,_scaleY,
				__leftTopXY[0]+_img.getWidth()/2,__leftTopXY[1]+_img.getHeight()/2,_anchor);
	}
	public static void drawImageColorScale(Canvas g,Bitmap img,int drawX, int drawY, int _color,
			float scaleX,float scaleY, int scaleAnchorX, int scaleAnchorY,int anchor) {
		paint.setColorFilter(new LightingColorFilter(_color, 1));
		g.save();
		g.scale(scaleX, scaleY, scaleAnchorX, scaleAnchorY);
		drawImage(g,img,drawX,drawY,anchor);
		g.restore();
		paint.setColorFilter(null);
	}
	
	/**
	 * The box center is used both as rotation pivot and as scale center.
	 */
	public static void drawImageRotateScale(Canvas _g,Bitmap _img,int _x, int _y, int _degrees,
			float _scaleX, float _scaleY, int _anchor) {
		final int[] __leftTopXY = getLeftTopXY(_x,_y,_img.getWidth(), _img.getHeight(), _anchor);
		final int __pointX = __leftTopXY[0]+_img.getWidth()/2,  __pointY = __leftTopXY[1]+_img.getHeight()/2;
		drawImageRotateScale(_g,_img,_x,_y,_degrees,__pointX,__pointY,_scaleX,_scaleY,__pointX,__pointY,_anchor);
	}
	/**
	 * Canvas calls concatenate, so the image is first rotated about the rotate pivot and the
	 * result is then scaled about the scale anchor; with unequal scales the order changes the
	 * outcome.
	 */
	public static void drawImageRotateScale(Canvas g,Bitmap img,int drawX, int drawY, 
			int degrees,int rotatePtX,int rotatePtY,float scaleX,float scaleY, int scaleAnchorX, int scaleAnchorY,int anchor) {
		g.save();
		g.scale(scaleX, scaleY, scaleAnchorX, scaleAnchorY);
		g.rotate(degrees, rotatePtX, rotatePtY);
		drawImage(g,img,drawX,drawY,anchor);
		g.restore();
	}
	
	public static void drawImageColorRotateScale(Canvas _g,Bitmap _img,int _x, int _y,int _color,int _degrees,
			float _scaleX, float _scaleY, int _anchor) {
		final int[] __leftTopXY = getLeftTopXY(_x,_y,_img.getWidth(), _img.getHeight(), _anchor);
		final int __pointX = __leftTopXY[0]+_img.getWidth()/2,  __pointY = __leftTopXY[1]+_img.getHeight()/2;
		drawImageColorRotateScale(_g,_img,_x,_y,_color,_degrees,__pointX,__pointY,_scaleX,_scaleY,__pointX,__pointY,_anchor);
	}
	public static void drawImageColorRotateScale(Canvas g,Bitmap img,int drawX, int drawY, int _color,
			int degrees,int rotatePtX,int rotatePtY,float scaleX,float scaleY, int scaleAnchorX, int scaleAnchorY,int anchor) {
		paint.setColorFilter(new LightingColorFilter(_color, 1));
		g.save();
		g.scale(scaleX, scaleY, scaleAnchorX, scaleAnchorY);
		g.rotate(degrees, rotatePtX, rotatePtY);	
		drawImage(g,img,drawX,drawY,anchor);
		g.restore();
		paint.setColorFilter(null);
	}

	

	/**
	 * Draws the cw×ch cell whose top-left sits at (cx,cy) in img, anchoring by the cell size
	 * rather than the image size. Nothing is drawn when the cell is wider or taller than the whole
	 * image.
	 */
	public static void drawImageClip(Canvas canvas, Bitmap img, int x, int y,
			int cx, int cy, int cw, int ch, int anchor) {
		if (img == null) {
			return;
		}
		boolean bolWid = false;
		boolean bolHei = false;
		if (cw <= img.getWidth()) {
			bolWid = true;
		}
		if (ch <= img.getHeight()) {
			bolHei = true;
		}
		switch (anchor) {
		case HCENTER | VCENTER:
			x -= cw >> 1;
			y -= ch >> 1;
			break;
		case VCENTER | LEFT:
			y -= ch >> 1;
			break;
		case RIGHT | VCENTER:
			x -= cw;
			y -= ch >> 1;
			break;
		case TOP | HCENTER:
			x -= cw >> 1;
			break;
		case TOP | RIGHT:
			x -= cw;
			break;
		case HCENTER | BOTTOM:
			x -= cw >> 1;
			y -= ch;
			break;
		case BOTTOM | LEFT:
			y -= ch;
			break;
		case RIGHT | BOTTOM:
			x -= cw;
			y -= ch;
			break;
		}
		if(bolWid&&bolHei){
			// The clip keeps only the cell visible, and the bitmap is shifted by (-cx,-cy) so
			// source pixel (cx,cy) lands on (x,y), e.g. cx=20 at x=50 draws the bitmap at 30.
			canvas.save();
			canvas.clipRect( x, y, x+cw, y+ch);
			canvas.drawBitmap(img, x - cx, y - cy, paint);
			// restore the caller's clip
			canvas.restore();
		}
	}

	/**
	 * Anchoring uses the untransformed width and height, even for quarter turns. The canvas is
	 * then rotated or mirrored about (x_dest,y_dest), and every one of the eight transforms leaves
	 * the result in the box starting at that point.
	 */
	public static void drawImageTransform(final Canvas canvas, Bitmap image,
			int x_dest, int y_dest, int transform, int anchor) {

		canvas.save();
		int tempHeight = image.getHeight();
		int tempWidth = image.getWidth();
		switch (anchor) {
		case HCENTER | VCENTER:
			x_dest -= (tempWidth) >> 1;
			y_dest -= (tempHeight) >> 1;
			break;

		case VCENTER | LEFT:
			y_dest -= (tempHeight) >> 1;
			break;

		case RIGHT | VCENTER:
			x_dest -= (tempWidth);
			y_dest -= (tempHeight) >> 1;
			break;

		case TOP | HCENTER:
			x_dest -= (tempWidth) >> 1;
			break;

		case TOP | RIGHT:
			x_dest -= (tempWidth);
			break;

		case HCENTER | BOTTOM:
			x_dest -= (tempWidth) >> 1;
			y_dest -= (tempHeight);
			break;

		case BOTTOM | LEFT:
			y_dest -= (tempHeight);
			break;

		case RIGHT | BOTTOM:
			x_dest -= (tempWidth);
			y_dest -= (tempHeight);
			break;
		}

		// ix and iy pull the draw origin back so the transformed image lands right and below the
		// pivot. For ROT90 with a w×h image the bitmap is drawn at (x, y-h), and after the turn it
		// covers x to x+h and y to y+w.
		int ix = 0;
		int iy = 0;
		switch (transform) {
		case TRANSFORM_NONE:
			break;
		case TRANSFORM_ROT90:
			iy = tempHeight;
			canvas.rotate(90, x_dest, y_dest);
			break;
		case TRANSFORM_ROT180:
			ix = tempWidth;
			iy = tempHeight;
			canvas.rotate(180, x_dest, y_dest);
			break;
		case TRANSFORM_ROT270:
			ix = tempWidth;
			canvas.rotate(270, x_dest, y_dest);
			break;
		case TRANSFORM_MIRROR:
			ix = tempWidth;
			canvas.scale(-1.0f, 1.0f, x_dest, y_dest);
			break;
		case TRANSFORM_MIRROR_ROT90:
			ix = tempWidth;
			iy = tempHeight;
			canvas.scale(-1.0f, 1.0f, x_dest, y_dest);
			canvas.rotate(270, x_dest, y_dest);
			break;
		case TRANSFORM_MIRROR_ROT180:
			iy = tempHeight;
			canvas.scale(-1.0f, 1.0f, x_dest, y_dest);
			canvas.rotate(180, x_dest, y_dest);
			break;
		case TRANSFORM_MIRROR_ROT270:
			canvas.scale(-1.0f, 1.0f, x_dest, y_dest);
			canvas.rotate(90, x_dest, y_dest);
			break;
		}
		canvas.drawBitmap(image, x_dest - ix, y_dest - iy, paint);
		canvas.restore();
	}

	/**
	 * Works like drawImageTransform for a width×height cell at (x_src,y_src). The clip is applied
	 * after the rotation or mirror so it follows the turned cell, and restore then drops both the
	 * matrix and the clip.
	 */
	public static void drawImageTransformClip(final Canvas canvas,
			Bitmap image, int x_dest, int y_dest, int x_src, int y_src,
			int width, int height, int transform, int anchor) {

		canvas.save();
		switch (anchor) {
		case HCENTER | VCENTER:
			x_dest -= (width) >> 1;
			y_dest -= (height) >> 1;
			break;

		case VCENTER | LEFT:
			y_dest -= (height) >> 1;
			break;

		case RIGHT | VCENTER:
			x_dest -= (width);
			y_dest -= (height) >> 1;
			break;

		case TOP | HCENTER:
			x_dest -= (width) >> 1;
			break;

		case TOP | RIGHT:
			x_dest -= (width);
			break;

		case HCENTER | BOTTOM:
			x_dest -= (width) >> 1;
			y_dest -= (height);
			break;

		case BOTTOM | LEFT:
			y_dest -= (height);
			break;

		case RIGHT | BOTTOM:
			x_dest -= (width);
			y_dest -= (height);
			break;
		}
		int ix = 0;
		int iy = 0;

		switch (transform) {
		case TRANSFORM_NONE:
			break;
		case TRANSFORM_ROT90:
			iy = height;
			canvas.rotate(90, x_dest, y_dest);
			break;
		case TRANSFORM_ROT180:
			ix = width;
			iy = height;
			canvas.rotate(180, x_dest, y_dest);
			break;
		case TRANSFORM_ROT270:
			ix = width;
			canvas.rotate(270, x_dest, y_dest);
			break;
		case TRANSFORM_MIRROR:
			ix = width;
			canvas.scale(-1.0f, 1.0f, x_dest, y_dest);
			break;
		case TRANSFORM_MIRROR_ROT90:
			ix = width;
			iy = height;
			canvas.scale(-1.0f, 1.0f, x_dest, y_dest);
			canvas.rotate(270, x_dest, y_dest);
			break;
		case TRANSFORM_MIRROR_ROT180:
			iy = height;
			canvas.scale(-1.0f, 1.0f, x_dest, y_dest);
			canvas.rotate(180, x_dest, y_dest);
			break;
		case TRANSFORM_MIRROR_ROT270:
			canvas.scale(-1.0f, 1.0f, x_dest, y_dest);
			canvas.rotate(90, x_dest, y_dest);
			break;
		}
		canvas.clipRect(x_dest - ix, y_dest - iy, x_dest - ix + width, y_dest - iy + height);
		canvas.drawBitmap(image, x_dest - ix - x_src, y_dest - iy - y_src, paint);
		// restore the full-screen clip
		canvas.clipRect( 0, 0, 320, 480, Region.Op.REPLACE);
		canvas.restore();
	}


	/**
	 * Returns a new ARGB_8888 bitmap and leaves sourceImg itself unchanged. number is a percentage
	 * in 0 to 100, since only the low eight bits of the result survive the shift into the alpha
	 * byte.
	 */
	public static Bitmap setAlpha(Bitmap sourceImg,

			int number) {

		int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight() ];

		sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0,

				0, sourceImg.getWidth(), sourceImg.getHeight());

		// percentage (0-100) to alpha byte (0-255)
		number = number * 255 / 100;

		// Each pixel's own alpha is replaced rather than scaled, so fully transparent pixels also
		// take the new alpha; 50 percent gives 127, written as 0x7F in the top byte.
		for (int i = 0; i < argb.length ; i++) {
			argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);
		}

		sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg

		.getHeight(), Bitmap.Config.ARGB_8888);


		return sourceImg;

	}
	/**
	 * Fills the whole current clip with the color and does not touch the shared paint.
	 */
	public static void drawArgbFill(Canvas gg, int a, int r, int g, int b) {

		gg.drawARGB(a, r, g, b);
	}

	/**
	 * The clip is intersected with the current one and stays until the caller restores a saved
	 * canvas state.
	 */
	public static void setClip(Canvas canvas, int x, int y, int w, int h) {

		canvas.clipRect(x, y, x+w, y+h);
	}

	/**
	 * img is a strip of w-wide glyphs: digit d at x offset d*w and the signs after the digits.
	 * Glyphs are spaced w+space apart, and when isShowSign is set a sign cell is reserved even for
	 * zero, where nothing is drawn in it.
	 */
	public static void drawImageNumber(Canvas g, Bitmap img, int number, int x,
			int y, int w, int h, int space, boolean isShowSign, int anchor) {
		int num = Math.abs(number);
		String buff = Integer.toString(num);
		int length = buff.length();
		if (isShowSign){
			length++;
		}
		switch(anchor){
		case HCENTER|VCENTER:
		case TOP|HCENTER:
		case BOTTOM|HCENTER:
			// Each glyph is itself anchored by drawImageClip, so only the spacing between glyphs,
			// sign cell included, is shifted. With 3 digits, w=10 and space=2, x moves left by 12.
			x-=((length-1)*(w+space))>>1;
			break;
		case TOP|RIGHT:
		case BOTTOM|RIGHT:
		case VCENTER|RIGHT:
			// Right anchors shift by the full spacing so the last glyph, itself right-anchored by
			// drawImageClip, ends at x.
			x-=(length-1)*(w+space);
			break;
		}
		if (isShowSign) {
			// glyph 11 is the minus sign, glyph 10 the plus sign
			if (number < 0){
				drawImageClip(g, img, x, y, w * 11, 0, w, h, anchor);
			}else if (number > 0){
				drawImageClip(g, img, x, y, w * 10, 0, w, h, anchor);
			}
			x += (w + space);
		}
		for (int i = 0; i < buff.length(); i++) {
			drawImageClip(g, img, x, y, (buff.charAt(i) - '0') * w, 0, w, h, anchor);
			x += (w + space);
		}

		
	}
	/**
	 * Uses the same anchor cases as drawImage but with integer division and returns a new array,
	 * e.g. RIGHT|BOTTOM with (100,80) and a 30×20 box gives {70, 60}.
	 */
	public static int[] getLeftTopXY(int x,int y,int width,int height,int anchor) {
		switch (anchor) {
		case HCENTER | VCENTER:
			x -= width / 2;
			y -= height / 2;
			break;

		case VCENTER | LEFT:
			y -= height / 2;
			break;

		case RIGHT | VCENTER:
			x -= width;
			y -= height / 2;
			break;

		case TOP | HCENTER:
			x -= width / 2;
			break;

		case TOP | RIGHT:
			x -= width;
			break;

		case HCENTER | BOTTOM:
			x -= (width) / 2;
			y -= (height);
			break;

		case BOTTOM | LEFT:
			y -= (height);
			break;

		case RIGHT | BOTTOM:
			x -= (width);
			y -= (height);
			break;
		}
		return new int[]{x,y};
	}
}
