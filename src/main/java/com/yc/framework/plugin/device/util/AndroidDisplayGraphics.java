package com.yc.framework.plugin.device.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Graphics that draws straight onto an android Canvas over a Bitmap: the virtual screen or a
 * mutable Image. The clip is set on the Canvas, so the Android helpers drawing on the same Canvas
 * between Graphics calls are clipped too; translate is applied here and does not move them.
 */
public class AndroidDisplayGraphics extends Graphics implements DirectGraphics {
	/**
	 * Paint for images, here and in the Android helpers; setPainter sets its alpha.
	 */
	public static Paint paintout = new Paint();

	private final Bitmap target;
	private final Canvas canvas;
	private final Paint fill = new Paint();
	private final Paint stroke = new Paint();
	private final Paint text = new Paint();
	private final Paint blend = new Paint();
	private final Path path = new Path();
	private int tx, ty, color;
	private int clipX, clipY, clipW, clipH;
	private Font font;

	public AndroidDisplayGraphics(Bitmap target) {
		this.target = target;
		canvas = new Canvas(target);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(1);
		stroke.setStrokeCap(Paint.Cap.SQUARE);
		reset();
	}

	/**
	 * The Canvas over the target. setClip restores it to its first save level, so a caller's own
	 * save must be restored before the next Graphics call.
	 */
	public Canvas getCanvas() {
		return canvas;
	}

	/**
	 * Back to the state of a new Graphics: whole-bitmap clip, no translation, black, the default
	 * font.
	 */
	public void reset() {
		tx = ty = 0;
		setClip(0, 0, target.getWidth(), target.getHeight());
		setColor(0);
		setFont(Font.getDefaultFont());
	}

	/**
	 * Alpha a (0 to 1) for the image draws that follow (non-standard).
	 */
	public void setPainter(float a) {
		paintout.setAlpha((int) (a * 255));
	}

	/**
	 * Images are drawn opaque again.
	 */
	public void setPainterReset() {
		paintout.setAlpha(255);
	}

	public void translate(int x, int y) {
		tx += x;
		ty += y;
	}

	public void setColor(int rgb) {
		color = rgb & 0xFFFFFF;
		fill.setColor(rgb | 0xFF000000);
		stroke.setColor(rgb | 0xFF000000);
		text.setColor(rgb | 0xFF000000);
	}

	public void setFont(Font font) {
		this.font = font;
		text.set(font.getPaint());
		text.setColor(color | 0xFF000000);
	}

	public Font getFont() {
		return font;
	}

	public void setClip(int x, int y, int width, int height) {
		clipX = x + tx;
		clipY = y + ty;
		clipW = width;
		clipH = height;
		canvas.restoreToCount(1);
		canvas.save();
		canvas.clipRect(clipX, clipY, clipX + width, clipY + height);
	}

	public void clipRect(int x, int y, int width, int height) {
		int x0 = Math.max(clipX, x + tx), y0 = Math.max(clipY, y + ty);
		int x1 = Math.min(clipX + clipW, x + tx + width), y1 = Math.min(clipY + clipH, y + ty + height);
		setClip(x0 - tx, y0 - ty, Math.max(0, x1 - x0), Math.max(0, y1 - y0));
	}

	public int getClipX() {
		return clipX - tx;
	}

	public int getClipY() {
		return clipY - ty;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1 + tx + 0.5f, y1 + ty + 0.5f, x2 + tx + 0.5f, y2 + ty + 0.5f, stroke);
	}

	public void fillRect(int x, int y, int width, int height) {
		if (width > 0 && height > 0) {
			canvas.drawRect(x + tx, y + ty, x + tx + width, y + ty + height, fill);
		}
	}

	public void drawRect(int x, int y, int width, int height) {
		canvas.drawRect(outline(x, y, width, height), stroke);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		canvas.drawArc(area(x, y, width, height), -startAngle, -arcAngle, true, fill);
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		canvas.drawArc(outline(x, y, width, height), -startAngle, -arcAngle, false, stroke);
	}

	/** The translated rectangle an area fill covers. */
	private RectF area(int x, int y, int width, int height) {
		return new RectF(x + tx, y + ty, x + tx + width, y + ty + height);
	}

	/** Pixel centres of an outline that covers (width+1)x(height+1) pixels. */
	private RectF outline(int x, int y, int width, int height) {
		RectF r = area(x, y, width, height);
		r.offset(0.5f, 0.5f);
		return r;
	}

	public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor) {
		path.reset();
		path.moveTo(xPoints[xOffset] + tx, yPoints[yOffset] + ty);
		for (int i = 1; i < nPoints; i++) {
			path.lineTo(xPoints[xOffset + i] + tx, yPoints[yOffset + i] + ty);
		}
		path.close();
		blend.setColor(argbColor);
		canvas.drawPath(path, blend);
	}

	public void drawString(String str, int x, int y, int anchor) {
		x += tx;
		if ((anchor & HCENTER) != 0) {
			x -= font.stringWidth(str) / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= font.stringWidth(str);
		}
		y += ty;
		if ((anchor & BOTTOM) != 0) {
			y += font.getBaselinePosition() - font.getHeight();
		} else if ((anchor & VCENTER) != 0) {
			y += font.getBaselinePosition() - font.getHeight() / 2;
		} else if ((anchor & BASELINE) == 0) {
			y += font.getBaselinePosition();
		}
		canvas.drawText(str, x, y, text);
	}

	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
			int xDst, int yDst, int anchor) {
		drawRegion(canvas, ((AndroidImmutableImage) src).getBitmap(), xSrc, ySrc, width, height, transform,
				xDst + tx, yDst + ty, anchor, paintout);
	}

	/**
	 * Draws a region of a Bitmap with one of the 8 Sprite transforms so that the anchor point of
	 * the transformed region lands on (x, y). Shared with UnitlDraw and Image.createImage; paint
	 * may be null.
	 */
	public static void drawRegion(Canvas c, Bitmap bmp, int xSrc, int ySrc, int width, int height, int transform,
			float x, float y, int anchor, Paint paint) {
		boolean swap = (transform & 4) != 0;
		int w = swap ? height : width, h = swap ? width : height;
		if ((anchor & HCENTER) != 0) {
			x -= w / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= w;
		}
		if ((anchor & VCENTER) != 0) {
			y -= h / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= h;
		}
		// Maps a point (u, v) of the region to (a*u + b*v + x, d*u + e*v + y) before the corner offset.
		float a = 0, b = 0, d = 0, e = 0;
		switch (transform) {
		case 0: a = 1; e = 1; break; // NONE
		case 1: a = 1; e = -1; break; // MIRROR_ROT180
		case 2: a = -1; e = 1; break; // MIRROR
		case 3: a = -1; e = -1; break; // ROT180
		case 4: b = 1; d = 1; break; // MIRROR_ROT270
		case 5: b = -1; d = 1; break; // ROT90
		case 6: b = 1; d = -1; break; // ROT270
		case 7: b = -1; d = -1; break; // MIRROR_ROT90
		}
		Matrix m = new Matrix();
		m.setValues(new float[] {a, b, x + (a < 0 || b < 0 ? w : 0), d, e, y + (d < 0 || e < 0 ? h : 0), 0, 0, 1});
		c.save();
		c.concat(m);
		c.drawBitmap(bmp, new Rect(xSrc, ySrc, xSrc + width, ySrc + height), new RectF(0, 0, width, height), paint);
		c.restore();
	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha) {
		canvas.drawBitmap(rgbData, offset, scanlength, x + tx, y + ty, width, height, processAlpha, null);
	}

	public void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength, int x, int y,
			int width, int height, int manipulation, int format) {
		int[] argb = new int[width * height];
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int p = pixels[offset + j * scanlength + i];
				// Each 4-bit channel n becomes the byte n*17 (0xF -> 0xFF).
				argb[j * width + i] = ((p & 0xF000) * 0x11000 | (p & 0xF00) * 0x1100 | (p & 0xF0) * 0x110
						| (p & 0xF) * 0x11);
			}
		}
		canvas.drawBitmap(argb, 0, width, x + tx, y + ty, width, height, transparency, null);
	}
}
