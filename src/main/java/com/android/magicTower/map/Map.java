/*
 * Parses one floor of a scene text asset into a square grid of event values and draws it through a
 * viewport. The floor is found by its header line. paint shifts each cell by the viewport location
 * inside a clip.
 */
package com.android.magicTower.map;

import RalriNo.ProjectA14.MM_3DMTZJGZ.ConstantManger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.android.magicTower.tools.Render;
import com.android.magicTower.tools.Util;


/**
 * 一层地图：读取场景文件中的一层（11x11格，每格60像素），并在视口内绘制地块。
 * 场景文件每层以"floor N"开头，随后每行为一行格子的事件值，以逗号分隔。
 * 墙(1)画地块图的第二块，其余格子画第一块。
 */
public class Map {
	/** 地图所属的界面与缓冲画布 */
	public static Activity activity;
	/**
	 * Static, so one activity and canvas are shared by every Map.
	 */
	public static Canvas canvas;

	private int[][] cells;
	private Bitmap[] images;
	private int viewWidth, viewHeight;
	private int viewX, viewY;

	public static void setActivityAndCanvas(Activity _activity, Canvas _canvas) {
		activity = _activity;
		canvas = _canvas;
	}

	public Map(String path, byte index) {
		String[] lines = Util.readTextFileUnicode(path).replace("\r", "").split("\n");
		int line = 0;
		// A floor that isn't in the file runs the index past the end and throws
		// ArrayIndexOutOfBoundsException.
		while (!lines[line].trim().equals("floor " + index)) {
			line++;
		}
		String[] first = lines[line + 1].split(",");
		// The grid is sized by the first row: 11 values give 11 rows, read from the next 11 lines.
		// A shorter row leaves its last cells at 0, and a longer one throws.
		cells = new int[first.length][first.length];
		for (int j = 0; j < cells.length; j++) {
			String[] values = lines[line + 1 + j].split(",");
			for (int i = 0; i < values.length; i++) {
				cells[j][i] = Integer.parseInt(values[i].trim());
			}
		}
	}

	public void setImage(Bitmap[] _images) {
		images = _images;
	}

	public void setViewPortSize(int w, int h) {
		viewWidth = w;
		viewHeight = h;
	}

	/** 视口左上角对应的地图坐标 */
	public void setViewPortLocation(int x, int y) {
		viewX = x;
		viewY = y;
	}

	public int getMapWidth() {
		return getMapColNumber() * ConstantManger.MAP_CELL_WIDTH;
	}

	public int getMapHeight() {
		// Cells are square, so the height also uses MAP_CELL_WIDTH: if that is 60, 11 rows give
		// 660.
		return getMapRowNumber() * ConstantManger.MAP_CELL_WIDTH;
	}

	public int getMapRowNumber() {
		return cells.length;
	}

	public int getMapColNumber() {
		return cells[0].length;
	}

	/** i为横向序号，j为纵向序号 */
	public int getEventValue(int i, int j) {
		return cells[j][i];
	}

	public void paint(Canvas g) {
		g.save();
		Render.setClip(g, ConstantManger.MAP_SPACE_LEFT, ConstantManger.MAP_SPACE_UP, viewWidth, viewHeight);
		for (int j = 0; j < cells.length; j++) {
			for (int i = 0; i < cells[j].length; i++) {
				int tile = cells[j][i] == ConstantManger.MAP_WALL ? 1 : 0;
				// Cell (2, 3), with the viewport at (30, 0) and 60-pixel cells, lands at (90,
				// 180); a wall takes source x 60 to 120 of images[0].
				int x = i * ConstantManger.MAP_CELL_WIDTH - viewX;
				int y = j * ConstantManger.MAP_CELL_WIDTH - viewY;
				g.drawBitmap(images[0],
						new Rect(tile * ConstantManger.MAP_CELL_WIDTH, 0, (tile + 1) * ConstantManger.MAP_CELL_WIDTH,
								ConstantManger.MAP_CELL_WIDTH),
						new Rect(x, y, x + ConstantManger.MAP_CELL_WIDTH, y + ConstantManger.MAP_CELL_WIDTH),
						Render.paint);
			}
		}
		g.restore();
	}


	public void release() {
		cells = null;
		images = null;
	}
}
