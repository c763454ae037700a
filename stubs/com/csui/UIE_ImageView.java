/*
 * Stand-in for the CSUI layout library's image element: a panel of a layout, drawn from its image
 * file or, without one, as a plain filled rectangle.
 */
package com.csui;

import android.graphics.Bitmap;

public class UIE_ImageView {
	public int x, y, width, height;
	public int color;
	public Bitmap image;
}
