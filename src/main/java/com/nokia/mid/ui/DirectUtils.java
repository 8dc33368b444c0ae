package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

/**
 * Nokia UI DirectUtils. Every Graphics here is an AndroidDisplayGraphics, which is its own
 * DirectGraphics, so clip and translate carry over.
 */
public class DirectUtils {
	public static DirectGraphics getDirectGraphics(Graphics g) {
		return (DirectGraphics) g;
	}
}
