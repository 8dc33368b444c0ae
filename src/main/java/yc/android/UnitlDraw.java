package yc.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.yc.framework.plugin.device.util.AndroidDisplayGraphics;
import com.yc.framework.plugin.device.util.AndroidImmutableImage;

import javax.microedition.lcdui.Image;

/**
 * Draws Bitmaps and Image regions straight onto an android Canvas with a Paint (which may be
 * null), using the MIDP transforms and anchors of Graphics.
 */
public class UnitlDraw {

	public static void drawImage(Bitmap bitmap, Canvas canvas, Paint paint, int x, int y, int transform,
			int anchor) {
		AndroidDisplayGraphics.drawRegion(canvas, bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform,
				x, y, anchor, paint);
	}

	public static void drawRegion(Image img, Canvas canvas, Paint paint, float xSrc, float ySrc, float w, float h,
			float xDst, float yDst, int transform, int anchor) {
		AndroidDisplayGraphics.drawRegion(canvas, ((AndroidImmutableImage) img).getBitmap(), (int) xSrc, (int) ySrc,
				(int) w, (int) h, transform, xDst, yDst, anchor, paint);
	}
}
