/*
 * Stand-in for the CSUI layout library's button element: a named rectangle of a layout with its
 * word, drawn in one colour at rest and another while pressed.
 */
package com.csui;

public class UIE_Button {
	public String name;
	public String text;
	public int x, y, width, height;
	public boolean isPressed;
}
