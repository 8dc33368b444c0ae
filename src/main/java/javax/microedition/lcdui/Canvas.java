package javax.microedition.lcdui;

import com.yc.framework.core.DeviceManager;

/**
 * MIDP Canvas. Display delivers the input callbacks and paints it, all under one lock; key codes
 * are MIDP codes (see MIDPDevice.transNativeKeyCode) and pointer positions are virtual-screen
 * pixels.
 */
public abstract class Canvas extends Displayable {
	public static final int UP = 1;
	public static final int DOWN = 6;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int FIRE = 8;
	public static final int GAME_A = 9;
	public static final int GAME_B = 10;
	public static final int GAME_C = 11;
	public static final int GAME_D = 12;

	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;

	protected Canvas() {
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	/**
	 * Asks for a paint of the whole screen; it runs on the UI thread, or earlier through
	 * serviceRepaints. Does nothing unless this Canvas is current.
	 */
	public final void repaint() {
		Display.getDisplay(null).repaint(this);
	}

	/**
	 * The whole screen is painted anyway.
	 */
	public final void repaint(int x, int y, int width, int height) {
		repaint();
	}

	/**
	 * Paints now, on the calling thread, if a repaint is pending.
	 */
	public final void serviceRepaints() {
		Display.getDisplay(null).serviceRepaints();
	}

	/**
	 * The Canvas always fills the screen.
	 */
	public void setFullScreenMode(boolean mode) {
	}

	public boolean hasPointerEvents() {
		return DeviceManager.device.hasPointerEvents();
	}

	public boolean hasRepeatEvents() {
		return DeviceManager.device.hasRepeatEvents();
	}

	/**
	 * Arrow keys and FIRE, or the digits around '5'; '1', '3', '7', '9' are GAME_A to D. 0 for
	 * other keys.
	 */
	public int getGameAction(int keyCode) {
		switch (keyCode) {
		case -1:
		case KEY_NUM2:
			return UP;
		case -2:
		case KEY_NUM8:
			return DOWN;
		case -3:
		case KEY_NUM4:
			return LEFT;
		case -4:
		case KEY_NUM6:
			return RIGHT;
		case -5:
		case KEY_NUM5:
			return FIRE;
		case KEY_NUM1:
			return GAME_A;
		case KEY_NUM3:
			return GAME_B;
		case KEY_NUM7:
			return GAME_C;
		case KEY_NUM9:
			return GAME_D;
		default:
			return 0;
		}
	}

	/**
	 * The key code of a game action; 0 for an unknown action.
	 */
	public int getKeyCode(int gameAction) {
		switch (gameAction) {
		case UP:
			return -1;
		case DOWN:
			return -2;
		case LEFT:
			return -3;
		case RIGHT:
			return -4;
		case FIRE:
			return -5;
		case GAME_A:
			return KEY_NUM1;
		case GAME_B:
			return KEY_NUM3;
		case GAME_C:
			return KEY_NUM7;
		case GAME_D:
			return KEY_NUM9;
		default:
			return 0;
		}
	}
}
