/*
 * Reads every scene tag of an XML asset into two lists that share indexes: a SpriteX set to its
 * action and position, and its caption. paint draws the current scene and moves on once that
 * sprite's action has run through.
 */
package com.android.magicTower.cg;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Xml;

import com.android.magicTower.sprite.SpriteData;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Render;
import com.android.magicTower.tools.Util;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 开场动画：按顺序播放xml中的各个场景。每个场景是一个精灵动作，可带一行字幕：
 * <scene sprite="cg/a.sprite" image="cg/a.png" action="0" x="160" y="240" text="..."/>
 * 场景的动作播完一遍后进入下一场景，最后一个场景播完时paint返回true（只此一次）。
 */
public class CG {
	private ArrayList<SpriteX> scenes = new ArrayList<SpriteX>();
	/**
	 * Holds null where a scene has no text attribute; paint then skips the caption.
	 */
	private ArrayList<String> texts = new ArrayList<String>();
	private int sceneIndex;

	public CG(String xmlPath, Activity activity) {
		try {
			InputStream in = activity.getAssets().open(xmlPath);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG && parser.getName().equals("scene")) {
					SpriteX scene = new SpriteX(new SpriteData(parser.getAttributeValue(null, "sprite"),
							Util.loadImage(parser.getAttributeValue(null, "image"))));
					scene.setAction(Integer.parseInt(parser.getAttributeValue(null, "action")));
					scene.setPosition(Integer.parseInt(parser.getAttributeValue(null, "x")),
							Integer.parseInt(parser.getAttributeValue(null, "y")));
					scenes.add(scene);
					texts.add(parser.getAttributeValue(null, "text"));
				}
			}
			in.close();
		} catch (Exception e) {
			// Any failure, such as a missing asset or an absent action, x or y attribute reaching
			// parseInt as null, surfaces as one IllegalStateException carrying the path.
			throw new IllegalStateException(xmlPath, e);
		}
	}

	/** 绘制当前场景，最后一个场景播完的那一帧返回true */
	public boolean paint(Canvas g, Paint paint) {
		if (sceneIndex >= scenes.size()) {
			return false;
		}
		SpriteX scene = scenes.get(sceneIndex);
		scene.paint(g);
		String text = texts.get(sceneIndex);
		if (text != null) {
			Render.drawString(g, text, 160, 440, Color.WHITE, Render.HCENTER | Render.TOP, 14);
		}
		// SpriteX sets the over flag inside the scene.paint above, so the frame that ends a scene
		// reports it at once. With 3 scenes, index 2 finishing makes sceneIndex 3 equal the size,
		// and every later call stops at the first check.
		if (scene.getActionPlayOver()) {
			sceneIndex++;
			return sceneIndex == scenes.size();
		}
		return false;
	}

	public void release() {
		scenes.clear();
		texts.clear();
	}
}
