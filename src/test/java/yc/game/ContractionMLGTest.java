/*
 * The tests write MLG chunks by hand with DataOutputStream, read them with ContractionMLG.read,
 * and draw modules into mutable images. px reads the drawn pixels back. The palette test reads a
 * second chunk that has no image and maps it onto the normal chunk with setMapping before drawing.
 */
package yc.game;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.yc.framework.MidpTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Reads MLG chunks and draws their modules into a mutable image.
 */
@RunWith(MidpTestRunner.class)
public class ContractionMLGTest {
	private static final int R = 0xFFFF0000, G = 0xFF00FF00, B = 0xFF0000FF, W = 0xFFFFFFFF;

	/** A normal chunk: 4x1 image R G B W, module 0 = its left two pixels; then a sentinel byte. */
	private static DataInputStream normalChunk() throws IOException {
		// Left to right the pixels are R, G, B, W; module 0 covers R and G.
		Bitmap bmp = Bitmap.createBitmap(new int[] { R, G, B, W }, 4, 1, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(out);
		// Writes a leading byte of 1, then the PNG length and bytes. The last four of the shorts
		// that follow, 0, 0, 2, 1, give the module sizes the test reads back as width 2 and height
		// 1.
		dos.writeByte(1);
		dos.writeInt(png.size());
		dos.write(png.toByteArray());
		dos.writeShort(1);
		dos.writeShort(0);
		dos.writeShort(0);
		dos.writeShort(2);
		dos.writeShort(1);
		// read must stop just before this byte; the test then reads it to prove read consumed
		// exactly one chunk.
		dos.writeByte(0x7E);
		return new DataInputStream(new ByteArrayInputStream(out.toByteArray()));
	}

	private static int px(Image img, int x, int y) {
		int[] p = new int[1];
		img.getRGB(p, 0, 1, x, y, 1, 1);
		return p[0];
	}

	@Test
	public void readConsumesItsChunkAndDrawsTransformedModules() throws IOException {
		DataInputStream dis = normalChunk();
		ContractionMLG mlg = ContractionMLG.read(dis);
		assertEquals(0x7E, dis.readByte());
		assertEquals(2, mlg.getModuleWidth(0));
		assertEquals(1, mlg.getModuleHeight(0));

		Image screen = Image.createImage(10, 10);
		Graphics g = screen.getGraphics();
		// 4 mirrors (Animation's flip of 0)
		mlg.drawModule(g, 0, 5, 5, Graphics.TOP | Graphics.LEFT, 4);
		assertEquals(G, px(screen, 5, 5));
		assertEquals(R, px(screen, 6, 5));
		// 1 turns it 90 degrees clockwise; anchored by its bottom-right corner
		mlg.drawModule(g, 0, 2, 8, Graphics.BOTTOM | Graphics.RIGHT, 1);
		assertEquals(R, px(screen, 1, 6));
		assertEquals(G, px(screen, 1, 7));
		assertEquals(W, px(screen, 2, 7));
	}

	@Test
	public void paletteVariantRecoloursItsBase() throws IOException {
		ContractionMLG base = ContractionMLG.read(normalChunk());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(out);
		// This chunk starts with 0 and carries two colours, R then B. With setMapping(base, 1) the
		// variant draws base's module with R shown as B and G unchanged.
		dos.writeByte(0);
		dos.writeByte(2);
		dos.writeShort(0);
		dos.writeShort(1);
		dos.writeInt(R);
		dos.writeInt(B);
		ContractionMLG variant = ContractionMLG.read(new DataInputStream(new ByteArrayInputStream(out.toByteArray())));

		variant.setMapping(base, 1);
		Image screen = Image.createImage(4, 2);
		Graphics g = screen.getGraphics();
		variant.drawModule(g, 0, 0, 0, Graphics.TOP | Graphics.LEFT, 0);
		// Drawn on row 1, the base keeps its own red, so the mapping leaves the base unchanged.
		base.drawModule(g, 0, 0, 1, Graphics.TOP | Graphics.LEFT, 0);
		assertEquals(B, px(screen, 0, 0));
		assertEquals(G, px(screen, 1, 0));
		assertEquals(R, px(screen, 0, 1));
	}
}
