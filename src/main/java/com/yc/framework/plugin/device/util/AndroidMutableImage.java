package com.yc.framework.plugin.device.util;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

/**
 * The mutable Image of Image.createImage(w, h): a white Bitmap that getGraphics draws on.
 */
public class AndroidMutableImage extends AndroidImmutableImage {

	public AndroidMutableImage(int width, int height) {
		super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		bitmap.eraseColor(0xFFFFFFFF);
	}

	public Graphics getGraphics() {
		return new AndroidDisplayGraphics(bitmap);
	}
}
