package javax.microedition.lcdui;

import android.graphics.Rect;

import com.yc.framework.core.DeviceManager;
import com.yc.framework.plugin.vd.DefaultVirtualDevice;

/**
 * Non-standard touch swipe pad, driven by DefaultVirtualDevice's gesture listener: the first
 * swipe of a touch that starts in the centre of the display presses a digit key ('2', '4', '6'
 * or '8'), which stays held until the finger goes up.
 */
public class TouchHandle {
	/** True while a swipe key is held. */
	public static boolean downcontor;

	/** The swipe key, or -1. */
	private static int heldKey = -1;

	/**
	 * A touch went down (virtual-screen pixels). Nothing is kept: the swipe is judged from the
	 * scroll's own down event.
	 */
	public static void pointpress(int x, int y) {
	}

	/**
	 * Takes keyCode as the key the swipe holds; -1 for none.
	 */
	public static void startHandleKeyBoard(int keyCode) {
		heldKey = keyCode;
	}

	/**
	 * Display pixels: the centre is the middle half of the display in each direction.
	 */
	public static boolean isPointInCenter(int x, int y) {
		Rect display = DefaultVirtualDevice.targetRect;
		return x >= display.right / 4 && x < display.right * 3 / 4
				&& y >= display.bottom / 4 && y < display.bottom * 3 / 4;
	}

	/**
	 * The finger went up: the held swipe key is released, and the next touch may swipe again.
	 */
	public static void pointrelease() {
		if (downcontor) {
			downcontor = false;
			DeviceManager.device.keyReleased(heldKey);
		}
		heldKey = -1;
		DefaultVirtualDevice.mscroll = false;
		DefaultVirtualDevice.globalkeycode = -1;
	}
}
