package com.yc.framework.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The view that shows the virtual screen (YiCaiGameView).
 */
public interface SurfaceUpdater {
	/**
	 * Draws the virtual screen to the display; a null clip means all of it.
	 */
	void updateSurface(Rect clip);

	Bitmap getVirtualScreen();

	View getSurfaceView();
}
