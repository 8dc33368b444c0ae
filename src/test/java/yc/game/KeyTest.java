/*
 * Checks Key's per-frame input model: keyPressed and keyReleased record MIDP key codes, and each
 * updateKey call turns them into one frame's pressed and held bits, read back through bit masks.
 * The state is static, so initKey runs before each test.
 */
package yc.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Key: MIDP codes to bits, per-frame pressed/held state.
 */
public class KeyTest {

	@Before
	public void reset() {
		Key.initKey();
	}

	@Test
	public void pressIsSeenForOneFrameHoldUntilRelease() {
		Key.keyPressed(-5);
		Key.updateKey();
		assertTrue(Key.IsKeyPressed(262144));
		// 262656 is the fire bit plus 512, the bit of '5'; with only fire held it still passes, so
		// a mask counts as held when any of its bits is held.
		assertTrue(Key.IsKeyHold(262656));
		assertTrue(Key.IsAnyKeyPressed());
		Key.updateKey();
		assertFalse(Key.IsKeyPressed(262144));
		assertFalse(Key.IsAnyKeyPressed());
		assertTrue(Key.IsKeyHold(262144));
		Key.keyReleased(-5);
		Key.updateKey();
		assertFalse(Key.IsKeyHold(262144));
	}

	@Test
	public void tapBetweenFramesStillCounts() {
		Key.keyPressed('5');
		Key.keyReleased('5');
		Key.updateKey();
		assertTrue(Key.IsKeyPressed(512));
		assertTrue(Key.IsKeyHold(512));
		Key.updateKey();
		assertFalse(Key.IsKeyHold(512));
	}

	@Test
	public void midpCodesMapToTheirBits() {
		int[] codes = { -1, -2, -3, -4, '0', '9', '*', '#', -6, -7, -5 };
		int[] bits = { 1, 2, 4, 8, 16, 8192, 16384, 32768, 65536, 131072, 262144 };
		for (int i = 0; i < codes.length; i++) {
			Key.initKey();
			Key.keyPressed(codes[i]);
			Key.updateKey();
			assertTrue("code " + codes[i], Key.IsKeyPressed(bits[i]));
			// The complement mask being false shows that each code sets only its own bit.
			assertFalse("code " + codes[i], Key.IsKeyPressed(~bits[i]));
		}
	}

	@Test
	public void unmappedCodeIsAnyKeyOnly() {
		// UI_System closes a tip through CGame.keyPressed(6).
		Key.keyPressed(6);
		Key.updateKey();
		assertTrue(Key.IsAnyKeyPressed());
		assertFalse(Key.IsKeyHold(-1));
	}

	@Test
	public void initKeyForgetsHeldKeys() {
		Key.keyPressed(-1);
		Key.updateKey();
		Key.initKey();
		assertFalse(Key.IsKeyHold(1));
		// The press made before initKey is not replayed by the next update.
		Key.updateKey();
		assertFalse(Key.IsKeyHold(1));
	}
}
