package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.yc.framework.core.DeviceManager;
import com.yc.framework.plugin.device.util.AndroidDisplayGraphics;
import com.yc.framework.plugin.device.util.AndroidImmutableImage;
import com.yc.framework.plugin.device.util.AndroidMutableImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * MIDP Image. Every image is an AndroidImmutableImage over a Bitmap; createImage(w, h) gives the
 * mutable subclass AndroidMutableImage.
 */
public abstract class Image {

	/**
	 * A mutable image whose pixels start opaque white.
	 */
	public static Image createImage(int width, int height) {
		return new AndroidMutableImage(width, height);
	}

	/**
	 * An immutable copy of the region after the Sprite transform.
	 */
	public static Image createImage(Image image, int x, int y, int width, int height, int transform) {
		boolean swap = (transform & 4) != 0;
		Bitmap b = Bitmap.createBitmap(swap ? height : width, swap ? width : height, Bitmap.Config.ARGB_8888);
		AndroidDisplayGraphics.drawRegion(new Canvas(b), ((AndroidImmutableImage) image).getBitmap(), x, y, width,
				height, transform, 0, 0, Graphics.TOP | Graphics.LEFT, null);
		return new AndroidImmutableImage(b);
	}

	/**
	 * Loads a resource such as "/bin/png/x.png" through the device.
	 */
	public static Image createImage(String name) throws IOException {
		try (InputStream is = DeviceManager.device.getResourceAsStream(name)) {
			return createImage(is);
		}
	}

	public static Image createImage(InputStream stream) throws IOException {
		Bitmap b = BitmapFactory.decodeStream(stream);
		if (b == null) {
			throw new IOException("undecodable image");
		}
		return new AndroidImmutableImage(b);
	}

	public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		Bitmap b = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
		if (b == null) {
			throw new IllegalArgumentException("undecodable image");
		}
		return new AndroidImmutableImage(b);
	}

	/**
	 * Without processAlpha every pixel is opaque.
	 */
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] px = rgb;
		if (!processAlpha) {
			px = new int[width * height];
			for (int i = 0; i < px.length; i++) {
				px[i] = rgb[i] | 0xFF000000;
			}
		}
		return new AndroidImmutableImage(Bitmap.createBitmap(px, width, height, Bitmap.Config.ARGB_8888));
	}

	public abstract int getWidth();

	public abstract int getHeight();

	/**
	 * Non-premultiplied ARGB.
	 */
	public abstract void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height);

	/**
	 * Only mutable images have a Graphics.
	 */
	public Graphics getGraphics() {
		throw new IllegalStateException("immutable image");
	}
}
