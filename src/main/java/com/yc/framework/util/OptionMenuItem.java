package com.yc.framework.util;

/**
 * One entry of the activity's option menu, kept by OptionMenuManager.
 */
public interface OptionMenuItem {
	String getString();

	void onSelect();

	int getId();
}
