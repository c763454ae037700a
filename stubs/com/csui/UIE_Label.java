/*
 * Stand-in for the CSUI layout library's Label element. The game's layouts use none, so it only
 * gives CSUII its parameter type.
 */
package com.csui;

public class UIE_Label {
}
