package com.nokia.mid.ui;

/**
 * Nokia UI DirectGraphics: ARGB polygons and 16-bit pixel blocks. AndroidDisplayGraphics
 * implements it.
 */
public interface DirectGraphics {
	int TYPE_USHORT_4444_ARGB = 4444;

	/**
	 * xOffset/yOffset are start indexes into the arrays; argbColor is blended with its alpha.
	 */
	void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor);

	/**
	 * Only TYPE_USHORT_4444_ARGB and manipulation 0 are supported; without transparency the
	 * pixels are opaque.
	 */
	void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength, int x, int y,
			int width, int height, int manipulation, int format);
}
