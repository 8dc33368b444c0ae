/*
 * Unit tests of Tools' random draws, 256-step angles, rectangle and point tests, time splitting,
 * array save and load, and integer square root, run without starting the game.
 */
package yc.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/**
 * The maths, geometry and save helpers the game logic rests on.
 */
public class ToolsTest {

	@Test
	public void randomCoversBothEndsAndNothingElse() {
		boolean[] seen = new boolean[6];
		// 2000 draws over six values make it very unlikely that any value is missed unless random
		// excludes an end; random(7,7) shows that equal bounds return that bound.
		for (int i = 0; i < 2000; i++) {
			int r = Tools.random(0, 5);
			assertTrue(r >= 0 && r <= 5);
			seen[r] = true;
		}
		for (int i = 0; i < seen.length; i++) {
			assertTrue("value " + i + " never drawn", seen[i]);
		}
		assertEquals(7, Tools.random(7, 7));
	}

	@Test
	public void isHappenedEdgesAndSharedRoll() {
		// Every case must hold on all 200 rounds.
		for (int i = 0; i < 200; i++) {
			assertFalse(Tools.isHappened(0, 100));
			assertTrue(Tools.isHappened(100, 100));
			// XLoop / qifu: a roll of 0 and the last threshold 100 with any roll always pass.
			assertTrue(Tools.isHappened(20, 0));
			assertTrue(Tools.isHappened(100, Tools.random(0, 100)));
		}
	}

	@Test
	public void arcTanQuadrantsYDown() {
		// Angles use 256 steps per turn with y growing downwards, so +y is 64, -y is 192, and
		// (5,-5) lies at 224.
		assertEquals(0, Tools.arcTan(10, 0));
		assertEquals(64, Tools.arcTan(0, 10));
		assertEquals(128, Tools.arcTan(-10, 0));
		assertEquals(192, Tools.arcTan(0, -10));
		assertEquals(32, Tools.arcTan(5, 5));
		assertEquals(224, Tools.arcTan(5, -5));
		// lenCos/lenSin go back along the same angle.
		assertEquals(0, Tools.lenCos(100, 64));
		assertEquals(100, Tools.lenSin(100, 64));
		// 160 steps is 225 degrees, whose cosine times 100 is about -70.7, giving -71.
		assertEquals(-71, Tools.lenCos(100, 160));
	}

	@Test
	public void rectIntersectCountsTouchingEdges() {
		// Rectangles are corner pairs {x1,y1,x2,y2}: {10,10,20,20} shares only the corner (10,10)
		// and still intersects, while a gap of one, at x 11 or y -1, does not.
		short[] a = { 0, 0, 10, 10 };
		assertTrue(Tools.isRectIntersect(a, new short[] { 10, 10, 20, 20 }));
		assertTrue(Tools.isRectIntersect(a, new short[] { 2, 2, 3, 3 }));
		assertFalse(Tools.isRectIntersect(a, new short[] { 11, 0, 20, 10 }));
		assertFalse(Tools.isRectIntersect(a, new short[] { 0, -10, 10, -1 }));
	}

	@Test
	public void pointInRectIncludesEdges() {
		// Both edges are inclusive: x from 10 to 30 and y from 20 to 40 are inside, while 31 and
		// 19 fall outside.
		short[] r = { 10, 20, 30, 40 };
		assertTrue(Tools.isPointInRect(10, 40, r));
		assertTrue(Tools.isPointInRect(30, 20, r));
		assertFalse(Tools.isPointInRect(31, 30, r));
		assertFalse(Tools.isPointInRect(20, 19, r));
	}

	@Test
	public void getTimeSplitsHoursMinutesSeconds() {
		// The time is 25 h 7 min 59.999 s: hours do not wrap at 24 and milliseconds are dropped,
		// with 2, 1 and 0 selecting hours, minutes and seconds.
		long ms = ((25 * 60 + 7) * 60 + 59) * 1000L + 999;
		assertEquals("25", Tools.getTime((byte) 2, ms));
		assertEquals("7", Tools.getTime((byte) 1, ms));
		assertEquals("59", Tools.getTime((byte) 0, ms));
	}

	@Test
	public void arraysRoundTripIncludingNull() throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		Tools.saveArrayShort1(new short[] { -1, 300, 7 }, dos);
		Tools.saveArrayShort1(null, dos);
		Tools.saveArrayInt1(new int[] { 100000, -5 }, dos);
		Tools.saveArrayInt1(null, dos);
		// The trailing short checks that each reader, null case included, consumes exactly what
		// its writer wrote.
		dos.writeShort(0x1234);
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bos.toByteArray()));
		assertArrayEquals(new short[] { -1, 300, 7 }, Tools.readArrayShort1(dis));
		assertNull(Tools.readArrayShort1(dis));
		assertArrayEquals(new int[] { 100000, -5 }, Tools.readArrayInt1(dis));
		assertNull(Tools.readArrayInt1(dis));
		assertEquals(0x1234, dis.readShort());
	}

	@Test
	public void randomArrayPicksDistinctElements() {
		int[] src = { 3, 5, 7, 9, 11 };
		for (int n = 0; n < 50; n++) {
			int[] r = Tools.getRandomArrayInArray(src, 5);
			assertArrayEquals(src, Tools.arraySort(r));
		}
		// The source array must be left as it was.
		assertArrayEquals(new int[] { 3, 5, 7, 9, 11 }, src);
	}

	@Test
	public void sqrtRoundsDown() {
		// 12² is 144 and 13² is 169, so 168 rounds down to 12.
		assertEquals(12, Tools.sqrt(168));
		assertEquals(13, Tools.sqrt(169));
		assertEquals(0, Tools.sqrt(0));
	}
}
