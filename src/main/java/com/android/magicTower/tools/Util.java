/*
 * Static helpers over the app's assets, opened through _Project.mContext, plus text splitting,
 * randomness and a hit test. The readers turn an IOException into null.
 */
package com.android.magicTower.tools;

import RalriNo.ProjectA14.MM_3DMTZJGZ._Project;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/** 资源读取、文字切分与常用计算 */
public class Util {
	private static final Random random = new Random();

	/** 从assets读取图片，文件不存在时返回null */
	public static Bitmap loadImage(String path) {
		try {
			InputStream in = readInputStreamFormAssers(path);
			// decodeStream also gives null for data it can't decode, so null doesn't only mean a
			// missing file.
			Bitmap img = BitmapFactory.decodeStream(in);
			in.close();
			return img;
		} catch (IOException e) {
			return null;
		}
	}

	/** 打开assets中的文件 */
	public static InputStream readInputStreamFormAssers(String path) throws IOException {
		// Throws NullPointerException before _Project.onCreate has set mContext.
		return _Project.mContext.getAssets().open(path);
	}

	/** 读取UTF-8文本文件的全部内容，失败时返回null */
	public static String readTextFileUnicode(String path) {
		try {
			InputStream in = readInputStreamFormAssers(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			in.close();
			// Decoded only after all bytes are in, so a UTF-8 character split across two 1024-byte
			// reads still decodes whole.
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/** 从from处起查找begin，返回其后到end之前的文字；找不到时返回null */
	public static String readTextFormString(String src, String begin, String end, int from) {
		int start = src.indexOf(begin, from);
		if (start < 0) {
			return null;
		}
		start += begin.length();
		int stop = src.indexOf(end, start);
		if (stop < 0) {
			return null;
		}
		// ("a[b]c", "[", "]", 0) finds [ at 1, starts at 2, stops at ] at 3 and returns b.
		return src.substring(start, stop);
	}

	/** 按宽度把文字切成行，换行符另起一行 */
	public static String[] getStringSub(Paint paint, String text, int width) {
		ArrayList<String> lines = new ArrayList<String>();
		for (String paragraph : text.replace("\r", "").split("\n")) {
			int start = 0;
			while (start < paragraph.length()) {
				int count = paint.breakText(paragraph, start, paragraph.length(), true, width, null);
				// Forcing at least 1 means a character wider than width still advances start, so
				// the loop ends.
				if (count <= 0) {
					count = 1;
				}
				lines.add(paragraph.substring(start, start + count));
				start += count;
			}
		}
		return lines.toArray(new String[lines.size()]);
	}

	/** 返回0到n-1之间的随机数 */
	public static int getRandomInt(int n) {
		return random.nextInt(n);
	}

	/** 点(px, py)是否在矩形内 */
	public static boolean isPointInclusionRect(int px, int py, int x, int y, int w, int h) {
		// Right and bottom edges are excluded: x 10 with w 20 accepts px 10 to 29.
		return px >= x && px < x + w && py >= y && py < y + h;
	}
}
