/*
 * Stand-in for the CSUI layout library's listener interface (the library is not served by any
 * registry): the callbacks a layout makes when one of its elements is touched.
 */
package com.csui;

import android.view.MotionEvent;

public interface CSUII {
	void onButtonClickedEvent(String name, UIE_Button button);

	void onImageViewTouchEvent(MotionEvent event, String name, UIE_ImageView imageView);

	void onLabelAtlasTouchEvent(MotionEvent event, String name, UIE_LabelAtlas labelAtlas);

	void onLabelTouchEvent(MotionEvent event, String name, UIE_Label label);

	void onTextAreaTouchEvent(MotionEvent event, String name, UIE_TextArea textArea);
}
