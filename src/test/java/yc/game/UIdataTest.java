/*
 * Builds a two-form uiform stream in memory and loads it with UIdata.load, then checks block
 * lookups and the UITools slide-in of form 1. setUp writes the static fields UIdata.m_formData,
 * UI_offset_X/Y and UITools.formMoveY[1], so every test starts from the same loaded forms and
 * offsets 5 and 7.
 */
package yc.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/**
 * Reads a small uiform/uires pair and checks block rectangles and form slides.
 */
public class UIdataTest {

	/** Form 0: one block; form 1: frame and block 1 at 10, 300, 30x40. */
	@Before
	public void setUp() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(out);
		// Form count, followed by each form's block count and its blocks.
		dos.writeShort(2);
		dos.writeShort(1);
		block(dos, 0, 0, 800, 480);
		dos.writeShort(2);
		block(dos, 0, 0, 800, 480);
		block(dos, 10, 300, 30, 40);
		UIdata.m_formData = null;
		UIdata.UI_offset_X = 5;
		UIdata.UI_offset_Y = 7;
		UIdata.load(new DataInputStream(new ByteArrayInputStream(out.toByteArray())),
				new DataInputStream(new ByteArrayInputStream(new byte[] { 0, 0, -1, -1 })));
		UITools.formMoveY[1] = 0;
	}

	/**
	 * One block record: x, y, w, h, the shorts -1 and 0, an ARGB int and a UTF string.
	 */
	private static void block(DataOutputStream dos, int x, int y, int w, int h) throws IOException {
		dos.writeShort(x);
		dos.writeShort(y);
		dos.writeShort(w);
		dos.writeShort(h);
		dos.writeShort(-1);
		dos.writeShort(0);
		dos.writeInt(0xFF112233);
		dos.writeUTF("ok");
	}

	@Test
	public void blocksComeBackRawAndOffset() {
		assertEquals(2, UIdata.m_formData.length);
		assertEquals(2, UIdata.m_formData[1].length);
		short[] raw = UIdata.getBlock(1, 1);
		assertArrayEquals(new short[] { 10, 300, 30, 40 }, new short[] { raw[0], raw[1], raw[2], raw[3] });
		short[] off = UIdata.getOffsetBlock(1, 1);
		// The offset block subtracts the offsets from the position only: 10 - 5 = 5, 300 - 7 =
		// 293, size unchanged.
		assertArrayEquals(new short[] { 5, 293, 30, 40 }, off);
		// Writing to the returned array must not reach the stored block.
		off[0] = 99;
		assertEquals(10, UIdata.getBlock(1, 1)[0]);
		assertEquals(-1, UIdata.getAniID(1, 1));
		assertEquals(-1, UIdata.UIanimationID);
	}

	@Test
	public void slideInArrivesOnlyAtHome() {
		// block 1 sits in the lower half, so the form starts below the screen
		UITools.initUIPos(1, 1);
		assertEquals(180, UITools.formMoveY[1]);
		int steps = 0;
		// Each call moves the form one step; formMoveY[1] must stay above 0 until arrival.
		while (!UITools.checkUIMoveDest(1, 1, false)) {
			assertTrue(UITools.formMoveY[1] > 0);
			steps++;
		}
		assertEquals(0, UITools.formMoveY[1]);
		assertTrue(steps > 1);
		assertFalse(UITools.checkUIMoveDest(1, 1, true));
	}
}
