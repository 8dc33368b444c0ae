/*
 * Each test draws on a 100x80 white bitmap and then checks either single pixels or the box that
 * ink() returns. ink() measures the box of non-white pixels and then paints the screen white
 * again, so one test can draw and measure several times in a row. setUp gives every test a new
 * bitmap and a new AndroidDisplayGraphics. It also resets the alpha of the static paint they
 * share.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.yc.framework.MidpTestRunner;
import com.yc.framework.plugin.device.util.AndroidDisplayGraphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import yc.android.UnitlDraw;

/**
 * Draws through AndroidDisplayGraphics onto a Bitmap and reads the pixels back.
 */
@RunWith(MidpTestRunner.class)
public class GraphicsTest {
	/**
	 * Opaque white, red and blue as ARGB values; ink() counts any pixel that is not exactly W as
	 * drawn.
	 */
	private static final int W = 0xFFFFFFFF, R = 0xFFFF0000, B = 0xFF0000FF;
	private Bitmap screen;
	private AndroidDisplayGraphics g;

	@Before
	public void setUp() {
		// paintout is static, so an alpha left by another test would carry over; it is set back to
		// opaque before each test.
		AndroidDisplayGraphics.paintout.setAlpha(255);
		screen = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		screen.eraseColor(W);
		g = new AndroidDisplayGraphics(screen);
	}

	/** A w x h opaque red image. */
	private static Image red(int w, int h) {
		int[] px = new int[w * h];
		java.util.Arrays.fill(px, R);
		return Image.createRGBImage(px, w, h, false);
	}

	/** Bounds {left, top, right, bottom} (inclusive) of the pixels that are not white. */
	private int[] ink() {
		// If nothing was drawn, the result stays [999, 999, -1, -1], with left greater than right.
		int[] r = {999, 999, -1, -1};
		for (int y = 0; y < screen.getHeight(); y++) {
			for (int x = 0; x < screen.getWidth(); x++) {
				if (screen.getPixel(x, y) != W) {
					r[0] = Math.min(r[0], x);
					r[1] = Math.min(r[1], y);
					r[2] = Math.max(r[2], x);
					r[3] = Math.max(r[3], y);
				}
			}
		}
		// Wiping the screen here means each ink() call sees only what was drawn since the previous
		// call.
		screen.eraseColor(W);
		return r;
	}

	@Test
	public void imageAnchors() {
		Image img = red(4, 2);
		g.drawImage(img, 10, 10, 0);
		// Anchor 0 acts as top-left: the 4x2 image at (10,10) covers x 10..13 and y 10..11.
		assertEquals("[10, 10, 13, 11]", java.util.Arrays.toString(ink()));
		g.drawImage(img, 10, 10, Graphics.HCENTER | Graphics.VCENTER);
		// Centring subtracts half the size: 10-4/2=8 and 10-2/2=9, so the box is x 8..11, y 9..10.
		assertEquals("[8, 9, 11, 10]", java.util.Arrays.toString(ink()));
		g.drawImage(img, 10, 10, Graphics.RIGHT | Graphics.BOTTOM);
		// RIGHT|BOTTOM subtracts the full size: 10-4=6 and 10-2=8, so the box is x 6..9, y 8..9.
		assertEquals("[6, 8, 9, 9]", java.util.Arrays.toString(ink()));
		// UnitlDraw uses the same placement on a plain Canvas, with a null Paint.
		Bitmap blue = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		blue.eraseColor(B);
		UnitlDraw.drawImage(blue, new Canvas(screen), null, 10, 10, 0, Graphics.HCENTER | Graphics.VCENTER);
		assertEquals("[8, 9, 11, 10]", java.util.Arrays.toString(ink()));
	}

	@Test
	public void textAnchors() {
		Font f = Font.getFont(0, 1, Font.SIZE_SMALL);
		g.setFont(f);
		// The checks below need the baseline to lie inside the font height.
		assertTrue(f.getHeight() < 128 && f.getBaselinePosition() < f.getHeight());
		g.drawString("H", 50, 20, Graphics.TOP | Graphics.LEFT);
		int[] r = ink();
		// With TOP|LEFT the glyph starts at most 3 pixels right of x 50 and lies between y 20 and
		// the baseline at 20 + getBaselinePosition().
		assertTrue(r[0] >= 50 && r[0] < 54 && r[1] > 20 && r[3] < 20 + f.getBaselinePosition());
		g.drawString("H", 50, 40, Graphics.BASELINE | Graphics.RIGHT);
		r = ink();
		// With BASELINE|RIGHT the glyph ends 1 to 5 pixels left of x 50 and its bottom lies
		// between y 37 and 39, just above the baseline at y 40.
		assertTrue(r[2] < 50 && r[2] > 44 && r[3] < 40 && r[3] > 36);
		g.drawString("H", 50, 40, Graphics.BOTTOM | Graphics.HCENTER);
		r = ink();
		// With BOTTOM, y 40 is the cell's bottom, so the ink ends at least the descent (height
		// minus baseline) above it, with one pixel of leeway.
		assertTrue(r[0] < 50 && r[2] > 50 && r[3] < 40 - (f.getHeight() - f.getBaselinePosition()) + 1);
		g.drawString("H", 50, 40, Graphics.VCENTER | Graphics.HCENTER);
		r = ink();
		assertTrue(r[1] < 40 && r[3] > 36);
		// Colours ignore the top byte: 0x00RRGGBB draws opaque.
		g.setColor(0x0000FF);
		g.drawString("H", 0, 0, 0);
		// If the colour were drawn fully transparent, nothing would be inked and the right bound
		// would be -1.
		assertTrue(ink()[2] > 0);
	}

	@Test
	public void allEightTransformsAnchorAfterTransform() {
		// A 4x3 image; the region (1,1,3,2) reads A B C / D E F.
		int A = 0xFF000001, Bc = 0xFF000002, C = 0xFF000003, D = 0xFF000004, E = 0xFF000005, F = 0xFF000006;
		// Row 0 and column 0 are red padding around the 3x2 region taken from (1,1).
		int[] src = {R, R, R, R, R, A, Bc, C, R, D, E, F};
		Image img = Image.createRGBImage(src, 4, 3, true);
		// Row t holds the expected pixels for transform value t, read row by row from the drawn
		// result.
		int[][] expect = {
				{A, Bc, C, D, E, F}, // NONE
				{D, E, F, A, Bc, C}, // MIRROR_ROT180
				{C, Bc, A, F, E, D}, // MIRROR
				{F, E, D, C, Bc, A}, // ROT180
				{A, D, Bc, E, C, F}, // MIRROR_ROT270
				{D, A, E, Bc, F, C}, // ROT90
				{C, F, Bc, E, A, D}, // ROT270
				{F, C, E, Bc, D, A}, // MIRROR_ROT90
		};
		for (int t = 0; t < 8; t++) {
			// Transforms 0 to 3 keep the region 3 wide and 2 high; transforms 4 to 7 swap the axes
			// to 2x3.
			int w = t < 4 ? 3 : 2, h = t < 4 ? 2 : 3;
			screen.eraseColor(W);
			// The anchor applies to the transformed size. For example, t=5 gives a 2x3 result at x
			// 18..19, y 27..29, with its bottom-right pixel at (19,29).
			g.drawRegion(img, 1, 1, 3, 2, t, 20, 30, Graphics.RIGHT | Graphics.BOTTOM);
			int[] got = new int[6];
			screen.getPixels(got, 0, w, 20 - w, 30 - h, w, h);
			assertEquals("transform " + t, java.util.Arrays.toString(expect[t]), java.util.Arrays.toString(got));
			// The pixels just left of the top row and just right of the bottom row stay white, so
			// nothing spills out.
			assertEquals(W, screen.getPixel(20 - w - 1, 30 - h));
			assertEquals(W, screen.getPixel(20, 29));
		}
	}

	@Test
	public void clipReplacesIntersectsAndFollowsTranslate() {
		g.setColor(0xFF0000);
		g.setClip(0, 0, 10, 10);
		// The second setClip replaces the first rather than intersecting it, so only 20..24 gets
		// filled.
		g.setClip(20, 20, 5, 5);
		g.fillRect(0, 0, 100, 80);
		assertEquals("[20, 20, 24, 24]", java.util.Arrays.toString(ink()));
		// clipRect intersects the clip: [20,25) with [22,72) gives x 22 and width 3.
		g.clipRect(22, 0, 50, 50);
		assertEquals(22, g.getClipX());
		assertEquals(3, g.getClipWidth());
		g.translate(10, 5);
		// After translate(10,5) the same clip reads in the new origin: 22-10=12 and 20-5=15.
		assertEquals(12, g.getClipX());
		assertEquals(15, g.getClipY());
		g.setClip(0, 0, 100, 100);
		// drawRect covers width+1 by height+1 pixels, so from the origin (10,5) it inks x 10..13
		// and y 5..7.
		g.drawRect(0, 0, 3, 2);
		assertEquals("[10, 5, 13, 7]", java.util.Arrays.toString(ink()));
		// After reset the clip is the full 100-wide screen, and the fill below shows the colour is
		// black again.
		g.reset();
		assertEquals(100, g.getClipWidth());
		g.fillRect(0, 0, 100, 80);
		assertEquals(0xFF000000, screen.getPixel(99, 79));
	}

	@Test
	public void alphaBlendsOfPolygonRgbAndPainter() {
		// Half-alpha red over white keeps alpha and red at FF and leaves blue near 0x7F. The
		// square's far edge at (10,10) is not filled.
		DirectUtils.getDirectGraphics(g).fillPolygon(new int[] {0, 10, 10, 0}, 0, new int[] {0, 0, 10, 10}, 0, 4,
				0x80FF0000);
		int p = screen.getPixel(5, 5);
		assertEquals(0xFFFF0000, p & 0xFFFF0000);
		assertTrue(Math.abs((p & 0xFF) - 0x7F) <= 1);
		assertEquals(W, screen.getPixel(10, 10));
		int[] rgb = {0x00FF0000, 0xFF0000FF};
		// With processAlpha true, the alpha-0 red leaves (20,0) white.
		g.drawRGB(rgb, 0, 2, 20, 0, 2, 1, true);
		assertEquals(W, screen.getPixel(20, 0));
		assertEquals(B, screen.getPixel(21, 0));
		// With processAlpha false, the same alpha-0 red pixel is drawn as opaque red.
		g.drawRGB(rgb, 0, 2, 20, 1, 2, 1, false);
		assertEquals(R, screen.getPixel(20, 1));
		// In 4444 ARGB, 0xF00F is opaque blue; 0x0F00 has alpha 0, so nothing is drawn at (41,0).
		DirectUtils.getDirectGraphics(g).drawPixels(new short[] {(short) 0xF00F, 0x0F00}, true, 0, 2, 40, 0, 2, 1, 0,
				DirectGraphics.TYPE_USHORT_4444_ARGB);
		assertEquals(B, screen.getPixel(40, 0));
		assertEquals(W, screen.getPixel(41, 0));
		// setPainter(0.5) draws the following images at half alpha until setPainterReset.
		g.setPainter(0.5f);
		g.drawImage(red(1, 1), 30, 0, 0);
		g.setPainterReset();
		g.drawImage(red(1, 1), 31, 0, 0);
		// Red at half alpha over white leaves the blue channel near 0x80.
		assertTrue(Math.abs((screen.getPixel(30, 0) & 0xFF) - 0x80) <= 2);
		assertEquals(R, screen.getPixel(31, 0));
	}
}
