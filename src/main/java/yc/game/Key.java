package yc.game;

/**
 * Key state as bit masks: UP 1, DOWN 2, LEFT 4, RIGHT 8, NUM0..NUM9 16..8192, STAR 16384, POUND
 * 32768, soft left 65536, soft right 131072, FIRE 262144. CGame passes the MIDP key events in
 * (UI thread) and calls updateKey() once per logic frame, which takes the events since the last
 * call as the frame's input: a key tapped and released between two calls still counts as pressed
 * and held for one frame.
 */
public class Key {
	/** Keys down now, as the events report them. */
	private static int down;
	/** Keys that went down since the last updateKey; any event at all sets newAny. */
	private static int newPressed;
	private static boolean newAny;
	/** The frame's input, set by updateKey. */
	private static int hold, pressed;
	private static boolean anyPressed;

	/**
	 * Bit of a MIDP key code; 0 for codes without one.
	 */
	private static int bitOf(int code) {
		if (code >= '0' && code <= '9') {
			return 16 << (code - '0');
		}
		switch (code) {
		case '*':
			return 16384;
		case '#':
			return 32768;
		case -1:
			return 1;
		case -2:
			return 2;
		case -3:
			return 4;
		case -4:
			return 8;
		case -5:
			return 262144;
		case -6:
			return 65536;
		case -7:
			return 131072;
		}
		return 0;
	}

	/**
	 * A key went down; any code, even one without a bit, counts for IsAnyKeyPressed.
	 */
	public static synchronized void keyPressed(int midpKeyCode) {
		int bit = bitOf(midpKeyCode);
		down |= bit;
		newPressed |= bit;
		newAny = true;
	}

	public static synchronized void keyReleased(int midpKeyCode) {
		down &= ~bitOf(midpKeyCode);
	}

	/**
	 * Once per logic frame: the events since the last call become the frame's input.
	 */
	public static synchronized void updateKey() {
		pressed = newPressed;
		anyPressed = newAny;
		hold = down | newPressed;
		newPressed = 0;
		newAny = false;
	}

	/**
	 * Forgets all keys, held and pressed.
	 */
	public static synchronized void initKey() {
		down = newPressed = hold = pressed = 0;
		newAny = anyPressed = false;
	}

	/**
	 * True when a key of mask is held in this frame.
	 */
	public static synchronized boolean IsKeyHold(int mask) {
		return (hold & mask) != 0;
	}

	/**
	 * True when a key of mask went down for this frame.
	 */
	public static synchronized boolean IsKeyPressed(int mask) {
		return (pressed & mask) != 0;
	}

	public static synchronized boolean IsAnyKeyPressed() {
		return anyPressed;
	}
}
