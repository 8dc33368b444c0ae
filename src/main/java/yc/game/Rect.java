package yc.game;

/**
 * Text box rectangle: top-left x0, y0 and size w, h.
 */
public class Rect {
	public int x0, y0, w, h;

	public Rect(int x, int y, int w, int h) {
		x0 = x;
		y0 = y;
		this.w = w;
		this.h = h;
	}
}
