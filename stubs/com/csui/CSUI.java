/*
 * Stand-in for the CSUI layout library (not served by any registry). It loads a layout file from
 * the assets, draws it and turns touches on its buttons into CSUII callbacks. A layout is JSON:
 * {"x":0,"y":0,"elements":[{"type":"image","name":"bg","x":0,"y":0,"width":190,"height":100,
 * "color":"#223344"} or with "image":"path.png", {"type":"button","name":"ok","x":10,"y":60,
 * "width":80,"height":30,"text":"OK"}]}; element places are relative to the layout's place.
 */
package com.csui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class CSUI {
	private static final int COLOR_BUTTON = 0xFF1F4E79;
	private static final int COLOR_BUTTON_PRESSED = 0xFFF2B134;
	private static final int COLOR_BUTTON_EDGE = 0xFFFFFFFF;

	private CSUII listener;
	private float layoutX, layoutY;
	private float paintX, paintY;
	private ArrayList<UIE_ImageView> images = new ArrayList<UIE_ImageView>();
	private ArrayList<UIE_Button> buttons = new ArrayList<UIE_Button>();
	private UIE_Button pressed;

	public CSUI(String jsonPath, CSUII _listener, Activity activity) {
		listener = _listener;
		try {
			JSONObject layout = new JSONObject(readText(activity, jsonPath));
			layoutX = paintX = layout.optInt("x");
			layoutY = paintY = layout.optInt("y");
			JSONArray elements = layout.getJSONArray("elements");
			for (int i = 0; i < elements.length(); i++) {
				JSONObject e = elements.getJSONObject(i);
				if (e.getString("type").equals("button")) {
					UIE_Button button = new UIE_Button();
					button.name = e.getString("name");
					button.text = e.optString("text", button.name);
					button.x = e.getInt("x");
					button.y = e.getInt("y");
					button.width = e.getInt("width");
					button.height = e.getInt("height");
					buttons.add(button);
				} else {
					UIE_ImageView image = new UIE_ImageView();
					image.x = e.getInt("x");
					image.y = e.getInt("y");
					image.width = e.getInt("width");
					image.height = e.getInt("height");
					image.color = Color.parseColor(e.optString("color", "#000000"));
					if (e.has("image")) {
						InputStream in = activity.getAssets().open(e.getString("image"));
						image.image = BitmapFactory.decodeStream(in);
						in.close();
					}
					images.add(image);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(jsonPath, e);
		}
	}

	private static String readText(Activity activity, String path) throws Exception {
		InputStream in = activity.getAssets().open(path);
		String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return text;
	}

	/** Draws the layout at its own place. */
	public void paint(Canvas g, Paint paint) {
		paint(g, paint, layoutX, layoutY);
	}

	/** Draws the layout at (x, y); touches then hit where it was drawn. */
	public void paint(Canvas g, Paint paint, float x, float y) {
		paintX = x;
		paintY = y;
		int color = paint.getColor();
		int alpha = paint.getAlpha();
		Paint.Style style = paint.getStyle();
		Paint.Align align = paint.getTextAlign();
		float size = paint.getTextSize();
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		for (UIE_ImageView image : images) {
			if (image.image != null) {
				g.drawBitmap(image.image, x + image.x, y + image.y, paint);
			} else {
				paint.setColor(image.color);
				g.drawRect(x + image.x, y + image.y, x + image.x + image.width, y + image.y + image.height, paint);
			}
		}
		paint.setTextAlign(Paint.Align.CENTER);
		for (UIE_Button button : buttons) {
			float left = x + button.x, top = y + button.y;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(button.isPressed ? COLOR_BUTTON_PRESSED : COLOR_BUTTON);
			g.drawRect(left, top, left + button.width, top + button.height, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(COLOR_BUTTON_EDGE);
			g.drawRect(left, top, left + button.width, top + button.height, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(button.isPressed ? Color.BLACK : Color.WHITE);
			paint.setTextSize(Math.min(16, button.height * 0.6f));
			g.drawText(button.text, left + button.width / 2f, top + (button.height + paint.getTextSize()) / 2f - 2,
					paint);
		}
		paint.setColor(color);
		paint.setAlpha(alpha);
		paint.setStyle(style);
		paint.setTextAlign(align);
		paint.setTextSize(size);
	}

	private UIE_Button buttonAt(float x, float y) {
		for (UIE_Button button : buttons) {
			float left = paintX + button.x, top = paintY + button.y;
			if (x >= left && x < left + button.width && y >= top && y < top + button.height) {
				return button;
			}
		}
		return null;
	}

	/**
	 * Returns true when the touch lands on one of the buttons. A button pressed and released
	 * inside itself calls onButtonClickedEvent.
	 */
	public boolean onTouch(MotionEvent event, float scaleW, float scaleH) {
		UIE_Button button = buttonAt(event.getX() / scaleW, event.getY() / scaleH);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = button;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressed != null && button != pressed) {
				pressed.isPressed = false;
				pressed = null;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pressed != null) {
				pressed.isPressed = false;
				if (button == pressed) {
					pressed = null;
					listener.onButtonClickedEvent(button.name, button);
					return true;
				}
				pressed = null;
			}
			return button != null;
		}
		if (pressed != null) {
			pressed.isPressed = true;
		}
		return button != null;
	}

	public void releaseRes() {
		for (UIE_ImageView image : images) {
			if (image.image != null) {
				image.image.recycle();
			}
		}
		images.clear();
		buttons.clear();
		pressed = null;
	}
}
