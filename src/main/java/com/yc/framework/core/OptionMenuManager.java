package com.yc.framework.core;

import android.view.Menu;
import android.view.MenuItem;

import com.yc.framework.util.OptionMenuItem;

import java.util.ArrayList;

/**
 * The items of the activity's option menu, in the order they were added.
 */
public class OptionMenuManager {
	private static final ArrayList<OptionMenuItem> items = new ArrayList<OptionMenuItem>();

	public static boolean isEmpty() {
		return items.isEmpty();
	}

	public static void addOptionMenuItem(OptionMenuItem item) {
		items.add(item);
	}

	public static void onDestory() {
		items.clear();
	}

	/**
	 * Adds one menu entry per item, with the item's id and text.
	 */
	public static void onCreateOptionsMenu(Menu menu) {
		for (OptionMenuItem item : items) {
			menu.add(Menu.NONE, item.getId(), Menu.NONE, item.getString());
		}
	}

	/**
	 * Runs the item with the entry's id; false when none has it.
	 */
	public static boolean onOptionsItemSelected(MenuItem menuItem) {
		for (OptionMenuItem item : items) {
			if (item.getId() == menuItem.getItemId()) {
				item.onSelect();
				return true;
			}
		}
		return false;
	}
}
