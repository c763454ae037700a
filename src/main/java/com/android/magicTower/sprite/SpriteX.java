/*
 * Plays one action of a SpriteData at a time. action picks a frame range, step is the offset
 * within it, and tick counts paints toward the next step. paint draws the current frame's pieces
 * under the sprite-wide transform and only then advances.
 */
package com.android.magicTower.sprite;

import android.graphics.Canvas;

import com.android.magicTower.cgplayer.MSpriteData;
import com.android.magicTower.tools.Render;

/**
 * 播放SpriteData中的动作。每次绘制推进动画：每changemax次绘制换到动作的下一帧，
 * 播完最后一帧后标记播放结束并从头循环，直到设置新动作。
 * 动作表每项为(首帧, 末帧)；帧表每项为(帧池序号, 时长, x偏移, y偏移)；
 * 帧池每块为(图块号, x, y, 标记)，标记第3-7位为图片序号，第1位水平翻转，第2位竖直翻转，第0位为非图块。
 */
public class SpriteX {
	private SpriteData spriteData;
	private MSpriteData data;
	private int action;
	private int step;
	private int tick;
	private int changemax = 1;
	/**
	 * Set once the action wraps; only setAction clears it.
	 */
	private boolean isOver;
	private boolean isPause;
	private boolean isVisible = true;
	private byte transform;
	private int x, y;

	public SpriteX(SpriteData _spriteData) {
		spriteData = _spriteData;
		data = _spriteData.data;
		setAction(0);
	}

	public void setAction(int _action) {
		action = _action;
		step = 0;
		tick = 0;
		// isPause is left as it is, so a paused sprite stays paused on the new action.
		isOver = false;
	}

	public int getAction() {
		return action;
	}

	public void setTransform(byte _transform) {
		transform = _transform;
	}

	public void setPosition(int _x, int _y) {
		x = _x;
		y = _y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	public boolean getVisible() {
		return isVisible;
	}

	public boolean getActionPlayOver() {
		return isOver;
	}

	public boolean getActionPlayPause() {
		return isPause;
	}

	public void setActionPlayPause(boolean pause) {
		isPause = pause;
	}

	/** 每帧持续的绘制次数 */
	public void setchangemax(int max) {
		changemax = max;
	}

	/** 当前帧在帧表中的序号 */
	public int getFrame() {
		return getSequenceFrameIndex(step);
	}

	/** 当前动作第i步的帧在帧表中的序号 */
	public int getSequenceFrameIndex(int i) {
		// One pair per action: action 2 reads animationTable[4]; if that is 10, step 3 gives frame
		// 13.
		return data.animationTable[action << 1] + i;
	}

	/** 当前帧所有图块合起来的高度 */
	public int getFrameHeight() {
		int frame = data.frameTable[getFrame() << 2];
		int top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
		for (int k = data.frameTableIndex[frame << 1]; k < data.frameTableIndex[(frame << 1) + 1]; k += 4) {
			int clip = data.framePoolTable[k] << 2;
			top = Math.min(top, data.framePoolTable[k + 2]);
			// Pieces at y -20 with height 30 and at y 0 with height 16 give 16 - (-20) = 36; a
			// frame without pieces gives 0.
			bottom = Math.max(bottom, data.framePoolTable[k + 2] + data.imageClipPool[clip + 3]);
		}
		return bottom > top ? bottom - top : 0;
	}

	public void paint(Canvas g) {
		paint(g, x, y);
	}

	public void paint(Canvas g, int px, int py) {
		if (!isVisible) {
			return;
		}
		int entry = getFrame() << 2;
		int frame = data.frameTable[entry];
		g.save();
		switch (transform) {
		case Render.TRANSFORM_ROT90:
			g.rotate(90, px, py);
			break;
		case Render.TRANSFORM_ROT180:
			g.rotate(180, px, py);
			break;
		case Render.TRANSFORM_ROT270:
			g.rotate(270, px, py);
			break;
		case Render.TRANSFORM_MIRROR:
			g.scale(-1, 1, px, py);
			break;
		case Render.TRANSFORM_MIRROR_ROT90:
			g.scale(-1, 1, px, py);
			g.rotate(270, px, py);
			break;
		case Render.TRANSFORM_MIRROR_ROT180:
			g.scale(-1, 1, px, py);
			g.rotate(180, px, py);
			break;
		case Render.TRANSFORM_MIRROR_ROT270:
			g.scale(-1, 1, px, py);
			g.rotate(90, px, py);
			break;
		}
		// frameTableIndex holds a start and an end per frame; the end is excluded.
		for (int k = data.frameTableIndex[frame << 1]; k < data.frameTableIndex[(frame << 1) + 1]; k += 4) {
			int flag = data.framePoolTable[k + 3];
			if ((flag & 0x01) != 0) {
				continue;
			}
			int clip = data.framePoolTable[k] << 2;
			int w = data.imageClipPool[clip + 2];
			int h = data.imageClipPool[clip + 3];
			int clipTransform = ((flag & 0x02) != 0 ? Render.TRANSFORM_MIRROR : Render.TRANSFORM_NONE);
			if ((flag & 0x04) != 0) {
				// Bit 2 adds a vertical flip to bit 1: both flips together make a 180 rotation,
				// and a vertical flip alone is a mirror rotated 180.
				clipTransform = clipTransform == Render.TRANSFORM_MIRROR ? Render.TRANSFORM_ROT180
						: Render.TRANSFORM_MIRROR_ROT180;
			}
			// Each piece lands at the draw point, plus the frame entry's offsets at +2 and +3,
			// plus the piece's own offsets.
			Render.drawImageTransformClip(g, spriteData.image,
					px + data.frameTable[entry + 2] + data.framePoolTable[k + 1],
					py + data.frameTable[entry + 3] + data.framePoolTable[k + 2],
					data.imageClipPool[clip], data.imageClipPool[clip + 1], w, h, clipTransform, 0);
		}
		g.restore();
		// A hidden sprite returns before this point and doesn't advance. With frames 10 to 12 and
		// changemax 1, paints show 10, 11, 12; the paint showing 12 sets isOver and resets step,
		// so 10 follows. A changemax of 0 or less advances on every paint.
		if (!isPause && ++tick >= changemax) {
			tick = 0;
			if (getFrame() >= data.animationTable[(action << 1) + 1]) {
				step = 0;
				isOver = true;
			} else {
				step++;
			}
		}
	}
}
