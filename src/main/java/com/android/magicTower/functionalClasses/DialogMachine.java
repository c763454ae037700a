/*
 * Runs a scripted dialog: loads a text file with <dialog> and <def> sections, wraps each statement
 * to the text-area width, loads one portrait per declared image, and pages through statements on
 * key presses. A statement is written as "[talker]text;"; the talker number selects the portrait
 * and the side it is drawn on. loadDialog must be called before paintDialog or keyDialog, since
 * both read the arrays it builds. releaseDialog recycles the portraits.
 */
package com.android.magicTower.functionalClasses;

import RalriNo.ProjectA14.MM_3DMTZJGZ.MyCanvas;
import RalriNo.ProjectA14.MM_3DMTZJGZ._Project;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.android.magicTower.tools.Render;
import com.android.magicTower.tools.Util;

/** CG剧情对话控制器 */
public class DialogMachine {
	// ****变量区****
	/** 对话框内dialogStuff存放的全部内容 */
	private String dialogStuff;
	
	/** dialogStuff的行数 */
	private int linesNumber;
	/** 每一行所属的stuff序号，0/1/2... */
	private byte[] talkerIndexs;
	/** 处理后可以用作直接输出的字符串数组 */
	private String[][] dialogSubs;

	/** 对话头像 */
	private Bitmap[] imgFaces;
	/** 文字显示区域宽度，暂时等同于对话框宽度 */
	private int dialogAreaWidth;
	/** 文字显示区域高度 */
	private int dialogAreaHeight;
	/** 显示区域最多能显示的行数 */
	private int maxLinesNumber;
	/** 该CG对话框的一系列头像的imgName */
	private String[] strImageNames;
	/**
	 * A side value is stored per image in sides and copied into currentSide whenever the statement
	 * changes.
	 */
	public static final byte LEFT = 0;
	public static final byte RIGHT = 1;
	private byte[] sides;
	public byte currentSide;		//若设置为左，则头像显示在左侧，文字向右偏移一点。

	/** 对话框内的内容显示到了第几句话 */
	private int statementIndex;
	/** 当前正在显示的句子的第几行 */
	private int lineIndex;
	/** 当前正在显示的或倒数第二显示的头像的索引号，对应imgFaces的索引 */
	private int currentImageIndex;
	/** 对话框是否正在开启 */
	private boolean isDialogOn;

	// ****消息和过程控制区****
	public DialogMachine() {
		resetDefault();
	}

	/** 重置所有变量至默认值 */
	public void resetDefault() {
		// Resets the paging position and frees resources, but leaves isDialogOn as it was.
		statementIndex = 0;
		lineIndex = 0;
		releaseDialog();
	}

	/** 释放该CG对话框占用的所有资源 */
	public void releaseDialog() {
		// 首先初始化对话框内会引用到图片资源的变量
		dialogAreaWidth = 0;
		dialogAreaHeight = 0;
		linesNumber = 0;
		// 接下来初始化所有引用类型变量
		talkerIndexs = null;
		dialogSubs = null;
		dialogStuff = null;

		// 接下来释放头像图片资源
		if (imgFaces != null) {
			for (int i = 0; i < imgFaces.length; i++)
				Render.recycle(imgFaces[i]);
		}
		imgFaces = null;
	}

	/** 传递CG对话框信息:文件路径、文字显示区域宽度、文字显示区域高度 */
	public void loadDialog(String _dialogPath, int _dialogAreaWidth,
			int _dialogAreaHeight) {
		// 首先重置
		resetDefault();
		// 传递关键参数
		dialogAreaWidth = _dialogAreaWidth;
		dialogAreaHeight = _dialogAreaHeight;
		// Each text line is 18 px tall, and paint uses the same spacing; a height of 60 gives 3
		// lines, because integer division drops the remainder.
		maxLinesNumber = dialogAreaHeight / 18;

		// 将文件全部内容转换为String读取
		String __fileStuff = StaticFunctions.readStringFromFile(_dialogPath);
		if (__fileStuff == null)
			throw new NullPointerException();

		// 截取文字部分并预处理，用于生成之后的行切割
		dialogStuff = Util.readTextFormString(__fileStuff, "<dialog>",
				"</dialog>", 0);
		// Must run before statement extraction, because it both tags the statements and sets
		// linesNumber, which sizes the statement array.
		dialogStuff = preProcessFile(dialogStuff); // 将文字部分预处理为TCV-Text

		// 处理全文，获取所有说话内容，并获得每句String对应talkerIndex
		String[] __dialogStatements = getDialogStatementsFromPreProcessedFileStuff(
				dialogStuff, linesNumber);
		
		// 获取处理后的文字，用于直接输出
		dialogSubs = getDialogSubsFromDialogStatements(__dialogStatements,
				dialogAreaWidth);

		// 获取含每句话之后的立绘地址+朝向，并一次性全部创建
		String __defStuff = Util.readTextFormString(__fileStuff, "<def>",
				"</def>", 0);
		__defStuff = StaticFunctions.deleteUselessChars(__defStuff);
		// 获取立绘总数
		int numOfImages = Integer.parseInt(Util.readTextFormString(__defStuff,
				"num_of_images=", ";", 0));
		strImageNames = new String[numOfImages];
		imgFaces = new Bitmap[numOfImages];
		sides = new byte[numOfImages];

		String[] __strSides = new String[numOfImages]; // 临时变量,用来放置从文上读到的side字符串
		for (int i = 0; i < numOfImages; i++) {
			// 形如image_0=chr001.png;,含imgName+后缀名
			strImageNames[i] = Util.readTextFormString(__defStuff, "image_" + i
					+ "=", ";", 0);
			// The extension is removed and ".png" is added back when loading, so image_0=face.png
			// loads face.png.
			strImageNames[i] = StaticFunctions.getStringSub_Left(
					strImageNames[i], '.');
			// 形如side_0=left;
			__strSides[i] = Util.readTextFormString(__defStuff, "side_" + i
					+ "=", ";", 0);
			if (__strSides[i].equals("left")) {
				sides[i] = LEFT;
			} else if (__strSides[i].equals("right")) {
				sides[i] = RIGHT;
			} else {
				System.out
						.println("**DialogMachine中出现不明标示符 : " + __strSides[i]);
				// Any side other than "left" or "right" aborts the load; portraits already loaded
				// stay in imgFaces until the next releaseDialog.
				throw new IllegalArgumentException();
			}
			// 载入图片
			imgFaces[i] = Util.loadImage(strImageNames[i] + ".png");
		}

		// 释放资源
		dialogStuff = null;
		__dialogStatements = null;

		// 复位几个变量
		lineIndex = 0;
		statementIndex = 0;
		// Each talker number in the script must be below num_of_images, because it indexes sides
		// and imgFaces directly.
		currentImageIndex = getTalkerIndexs()[statementIndex];
		currentSide = sides[currentImageIndex];

		// 修改状态
		isDialogOn = true;
	}

	/** 绘制对话框 */
	public void paintDialog(Canvas _g, int _color, Bitmap _backBitmap, boolean isclose) {
		// With isclose false, this overload draws even after the dialog has been closed.
		if (!isclose||isDialogOn) {
			if (dialogSubs == null)
				throw new NullPointerException();

			// 1.绘制对话背景
			Render.drawImage(_g, _backBitmap, 160, 290, 3);

			// 2.绘制对话文字与人物立绘
				switch (currentSide) {
				case LEFT	:
					// This one tutorial step uses a different text x position and a transformed
					// portrait draw.
					if(_Project.instance.canvas.view.teachIndex == 12)
					{
						// Draws the current page: lines lineIndex up to
						// lineIndex+maxLinesNumber-1, stopping at the statement's last line, from
						// y=260 in 18 px steps.
						for (int i = lineIndex; i < lineIndex + maxLinesNumber
								&& i < dialogSubs[statementIndex].length; i++) {
							Render.drawString(_g, dialogSubs[statementIndex][i],255-dialogAreaWidth,
									(i - lineIndex) * 18 + 260, _color, 20, 12);
						}
						Render.drawImageTransform(_g, imgFaces[currentImageIndex], 10,320, 4, 36);
					}
					else
					{
						for (int i = lineIndex; i < lineIndex + maxLinesNumber
						&& i < dialogSubs[statementIndex].length; i++) {
					Render.drawString(_g, dialogSubs[statementIndex][i],130,
							(i - lineIndex) * 18 + 260, _color, 20, 12);					
				}
						Render.drawImage(_g, imgFaces[currentImageIndex], 0, 370, 36);
					}
						break;
				case RIGHT	:
					for (int i = lineIndex; i < lineIndex + maxLinesNumber
							&& i < dialogSubs[statementIndex].length; i++) {
						Render.drawString(_g, dialogSubs[statementIndex][i],65,
								(i - lineIndex) * 18 + 260, _color, 20, 12);
					}
					Render.drawImage(_g, imgFaces[currentImageIndex], 310, 320, 40);
					break;
				}
			
		}
	}
	
	/// 绘制对话框,对话框处于显示状态时绘制
	public void paintDialog(Canvas _g,int _x, int _y, int _color, Bitmap _backBitmap) {
		// Unlike the other overload, the caller supplies the text origin, and nothing is drawn
		// once the dialog is closed.
		if (isDialogOn) {
			if (dialogSubs == null)
				throw new NullPointerException();
		
			// 1.绘制对话背景
			Render.drawImage(_g, _backBitmap, 160, 290, 3);

			// 2.绘制对话文字
			for (int i = lineIndex; i < lineIndex + maxLinesNumber
					&& i < dialogSubs[statementIndex].length; i++)
				Render.drawString(_g, dialogSubs[statementIndex][i], _x, _y+(i - lineIndex)
						* 18, _color, 20, 12);

			// 3.绘制人物立绘
			
			switch (currentSide){
			case LEFT	:
					Render.drawImage(_g, imgFaces[currentImageIndex], 0, 365, 36);
					break;
			case RIGHT	:
				Render.drawImage(_g, imgFaces[currentImageIndex], 310, 320, 40);
					break;
			}
		}
	}

	/** 处理CG对话框键盘，成功处理返回true */
	public boolean keyDialog(int _keyCodePressed) {
		boolean isKeyThisHandled = false;
		if (isDialogOn) {
			switch (_keyCodePressed) {
			// Only key codes 12 and 23 advance the dialog; any other key returns false.
			case 12:
			case 23:
				// 逻辑1
				if (lineIndex + maxLinesNumber < dialogSubs[statementIndex].length) {
					lineIndex += maxLinesNumber;
					isKeyThisHandled = true;
				}
				// 逻辑2
				else if (statementIndex < dialogSubs.length - 1) {
					statementIndex++;
					lineIndex = 0;
					currentImageIndex = getTalkerIndexs()[statementIndex]; // 设置于逻辑2的原因在于这之后就可能因已为最后一对话而变成已关闭状态了
					currentSide = sides[currentImageIndex];
					isKeyThisHandled = true;
				}
				// 逻辑3
				else {
					// 不处理此键，直接关闭对话框
					isDialogOn = false;
				}
				break;
			}
		}
		return isKeyThisHandled;
	}

	/** 获取随着statement索引改变而说话者不同的stuff序号 */
	public byte[] getTalkerIndexs() {
		return talkerIndexs;
	}

	// ****方法区(全layer共用)****

	/** 为情节文字标记语句,引用类型变量dialogStuff改变引用 */
	private String preProcessFile(String _fileStuff) {
		// Numbers the i-th bracket pair (zero-based) by inserting i before '[' and after ']'; for
		// example, "[1]hi;" becomes "0[1]0hi;". The count of pairs becomes linesNumber.
		StringBuffer fileStuffBuffer = new StringBuffer(_fileStuff);
		int flag = 0;
		int loopIndex = 0;
		while (loopIndex < fileStuffBuffer.length()) {
			// 查找"["
			if (fileStuffBuffer.charAt(loopIndex) == '[') {
				fileStuffBuffer.insert(loopIndex, String.valueOf(flag));
				loopIndex += String.valueOf(flag).length() + 1;
			}
			// 查找"]"
			else if (fileStuffBuffer.charAt(loopIndex) == ']') {
				fileStuffBuffer.insert(loopIndex + 1, String.valueOf(flag++));
				loopIndex += String.valueOf(flag).length() + 1;
			}
			// 并非目标字符
			else {
				loopIndex += 1;
			}
		}
		// 计算句子行数并填充变量
		linesNumber = flag;
		return fileStuffBuffer.toString();
	}

	/**
	 * 传入预处理后的说明文字内容和说明文字行数，返回长度为原总行数的String数组，所有说明全文存于其中(无法自动加空格修正文字)
	 * ，并填充talkerIndexs数组
	 */
	private String[] getDialogStatementsFromPreProcessedFileStuff(
			String _preProcessedFileStuff, int _linesNumber) {
		// For statement i, the text lies between "]i" and ";", and the talker number between "i["
		// and "]". These markers come from preProcessFile.
		String[] result = new String[_linesNumber];
		talkerIndexs = new byte[_linesNumber];
		for (int i = 0; i < result.length; i++) {
			result[i] = Util.readTextFormString(_preProcessedFileStuff, "]" + i,
					";", 0);
			talkerIndexs[i] = Byte.parseByte(Util.readTextFormString(
					_preProcessedFileStuff, i + "[", "]", 0));
		}
		return result;
	}

	/** 获取切割好行后的字符串数组 */
	private String[][] getDialogSubsFromDialogStatements(
			String[] _dialogStatements, int _dialogAreaWidth) {
		String[][] result = new String[_dialogStatements.length][];
		if (_dialogAreaWidth <= 0) {
			result = null;
		} else {
			for (int i = 0; i < _dialogStatements.length; i++) {
				// Each statement becomes an array of lines wrapped to the given pixel width using
				// the shared paint.
				result[i] = Util.getStringSub(MyCanvas.paint,
						_dialogStatements[i], _dialogAreaWidth);
			}
		}
		return result;
	}

	// ****get和set区****

	public int getStatementIndex() {
		return statementIndex;
	}

	public boolean isDialogOn() {
		return isDialogOn;
	}

	public void setDialogOn(boolean isDialogOn) {
		this.isDialogOn = isDialogOn;
	}
}
