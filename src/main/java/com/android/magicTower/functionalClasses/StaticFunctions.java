/*
 * Small text helpers for dialogue files: read an asset, strip whitespace, and cut at a character.
 */
package com.android.magicTower.functionalClasses;

import com.android.magicTower.tools.Util;

/** 对话文件用到的文字处理 */
public class StaticFunctions {
	/** 读取assets文本文件的全部内容 */
	public static String readStringFromFile(String path) {
		// Returns null when the asset can't be read.
		return Util.readTextFileUnicode(path);
	}

	/** 删除空格、制表符和换行 */
	public static String deleteUselessChars(String s) {
		return s.replaceAll("[ \t\r\n]", "");
	}

	/** 返回c第一次出现之前的部分，没有c时返回全文 */
	public static String getStringSub_Left(String s, char c) {
		int index = s.indexOf(c);
		return index < 0 ? s : s.substring(0, index);
	}
}
