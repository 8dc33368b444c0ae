package com.yc.framework.util;

/**
 * A clip rectangle of the virtual screen, edges as in android.graphics.Rect.
 */
public class Rect {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
