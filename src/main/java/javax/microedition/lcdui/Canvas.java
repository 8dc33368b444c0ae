package javax.microedition.lcdui;

import com.yc.framework.core.DeviceManager;

/**
 * MIDP Canvas. Display delivers the input callbacks and paints it, all under one lock; key codes
 * are MIDP codes (see MIDPDevice.transNativeKeyCode) and pointer positions are virtual-screen
 * pixels.
 */
public abstract class Canvas extends Displayable {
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
}
