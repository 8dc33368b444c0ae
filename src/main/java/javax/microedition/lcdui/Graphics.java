package javax.microedition.lcdui;

/**
 * MIDP 2.0 Graphics: the drawing API the game calls. AndroidDisplayGraphics implements it on an
 * android Canvas. Coordinates are translated; anchor 0 means TOP|LEFT.
 */
public abstract class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	public abstract void translate(int x, int y);

	/**
	 * The top byte is ignored: colours are always opaque.
	 */
	public abstract void setColor(int rgb);

	public abstract void setFont(Font font);

	public abstract Font getFont();

	/**
	 * Replaces the clip; it does not intersect with the old one.
	 */
	public abstract void setClip(int x, int y, int width, int height);

	/**
	 * Intersects the clip with the rectangle.
	 */
	public abstract void clipRect(int x, int y, int width, int height);

	public abstract int getClipX();

	public abstract int getClipY();

	public abstract int getClipWidth();

	public abstract int getClipHeight();

	public abstract void drawLine(int x1, int y1, int x2, int y2);

	public abstract void fillRect(int x, int y, int width, int height);

	/**
	 * Covers (width+1)x(height+1) pixels.
	 */
	public abstract void drawRect(int x, int y, int width, int height);

	/**
	 * Angles are in degrees, counter-clockwise from 3 o'clock.
	 */
	public abstract void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle);

	public abstract void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle);

	/**
	 * Anchors TOP, BASELINE, BOTTOM and VCENTER (centred on the font height) with LEFT, HCENTER
	 * or RIGHT.
	 */
	public abstract void drawString(String str, int x, int y, int anchor);

	public void drawImage(Image img, int x, int y, int anchor) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
	}

	/**
	 * transform is one of the 8 Sprite transforms (0..7); the anchor applies to the transformed
	 * region.
	 */
	public abstract void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
			int xDst, int yDst, int anchor);

	public abstract void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha);
}
