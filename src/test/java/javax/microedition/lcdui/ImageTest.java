/*
 * These tests check that Image.getRGB reads back what createRGBImage, createImage and drawing on a
 * mutable image put in. They also check that non-PNG bytes and getGraphics on an immutable image
 * throw.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.plugin.device.util.AndroidImmutableImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Image creation, pixel read-back and drawing into mutable images.
 */
@RunWith(MidpTestRunner.class)
public class ImageTest {

	@Test
	public void rgbRoundTripAndRegionCopy() {
		int[] px = {0xFF123456, 0x00000000, 0x80FF0000, -1, 0xFF00FF00, 0xFF0000FF};
		Image img = Image.createRGBImage(px, 3, 2, true);
		int[] back = new int[6];
		img.getRGB(back, 0, 3, 0, 0, 3, 2);
		// With processAlpha true, even the transparent and half-transparent values come back
		// unchanged.
		assertArrayEquals(px, back);
		// The region starts at x 1, y 0 and is 2x2 with transform 0, so it holds the right two
		// pixels of each row.
		Image part = Image.createImage(img, 1, 0, 2, 2, 0);
		int[] got = new int[4];
		part.getRGB(got, 0, 2, 0, 0, 2, 2);
		assertArrayEquals(new int[] {0x00000000, 0x80FF0000, 0xFF00FF00, 0xFF0000FF}, got);
		// Without processAlpha every pixel is opaque.
		Image opaque = Image.createRGBImage(new int[] {0x00112233}, 1, 1, false);
		opaque.getRGB(got, 0, 1, 0, 0, 1, 1);
		assertEquals(0xFF112233, got[0]);
	}

	@Test
	public void mutableImageDrawsAndClipsSilently() {
		Image img = Image.createImage(1, 1);
		int[] px = new int[1];
		img.getRGB(px, 0, 1, 0, 0, 1, 1);
		// A new mutable image starts white, which is -1 as ARGB.
		assertEquals(-1, px[0]);
		// As Map.clearBuffer: far larger than the image, which must not throw.
		Graphics bg = img.getGraphics();
		bg.setColor(0);
		bg.fillRect(0, 0, 840, 528);
		bg.drawLine(-5, 0, 900, 0);
		bg.drawImage(Image.createImage(50, 50), -20, -20, 0);
		img.getRGB(px, 0, 1, 0, 0, 1, 1);
		// The white 50x50 image drawn at (-20,-20) covers pixel (0,0) after the black fill, so the
		// read gives white again.
		assertEquals(-1, px[0]);
	}

	@Test
	public void decodesPngStreamsAndRejectsOtherBytes() throws IOException {
		Bitmap b = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		b.setPixel(1, 0, 0xFF00FF00);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, png);
		Image img = Image.createImage(new ByteArrayInputStream(png.toByteArray()));
		// Pixel 1 keeps its green after the PNG round trip.
		assertEquals(0xFF00FF00, ((AndroidImmutableImage) img).getBitmap().getPixel(1, 0));
		assertEquals(2, Image.createImage(png.toByteArray(), 0, png.size()).getWidth());
		try {
			Image.createImage(new ByteArrayInputStream(new byte[] {1, 2, 3}));
			// fail() catches the case where three non-PNG bytes decode without an IOException.
			fail();
		} catch (IOException expected) {
		}
	}

	@Test(expected = IllegalStateException.class)
	public void immutableImageHasNoGraphics() {
		// Only images from createImage(w, h) are mutable; this RGB image is not.
		Image.createRGBImage(new int[1], 1, 1, true).getGraphics();
	}
}
