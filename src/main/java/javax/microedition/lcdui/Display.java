package javax.microedition.lcdui;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.yc.framework.core.DeviceManager;
import com.yc.framework.core.JavaApplicationManager;
import com.yc.framework.plugin.device.MIDPDevice;

import javax.microedition.midlet.MIDlet;

/**
 * MIDP Display of the one MIDlet. It shows a Canvas in MIDPDevice's game view, and it is the
 * bridge through which MIDPDevice delivers input to the Canvas and paints it, since the Canvas
 * callbacks are protected. Input and paint run under this object's lock, so they never overlap.
 */
public class Display {
	private static Display display;

	private final MIDPDevice device;
	private Canvas current;
	/** Whether the game view has been put into the activity. */
	private boolean viewShown;
	private boolean repaintPending;
	private final Runnable repainter = new Runnable() {
		public void run() {
			serviceRepaints();
		}
	};

	private Display(MIDPDevice device) {
		this.device = device;
	}

	/**
	 * There is one MIDlet and one device, so every caller gets the same Display; a new device (a
	 * new activity) gets a new one. The argument is not used.
	 */
	public static Display getDisplay(MIDlet m) {
		if (display == null || display.device != DeviceManager.device) {
			display = new Display(DeviceManager.device);
		}
		return display;
	}

	/**
	 * Shows the Canvas: hideNotify to the one it replaces, showNotify to it (also when it is
	 * already current, as on a resume after pauseApp), then a repaint. The first call puts the
	 * game view into the activity.
	 */
	public void setCurrent(Displayable next) {
		synchronized (this) {
			if (current != null && current != next) {
				current.hideNotify();
			}
			current = (Canvas) next;
			current.showNotify();
		}
		if (!viewShown) {
			viewShown = true;
			JavaApplicationManager.getInstance().getAndroidActivityProxy()
					.changeContentView(device.getSurfaceUpdater().getSurfaceView());
		}
		repaint(current);
	}

	private Handler handler() {
		return JavaApplicationManager.getInstance().getAndroidActivityProxy().getHandler();
	}

	void repaint(Canvas c) {
		synchronized (this) {
			if (c != current || repaintPending) {
				return;
			}
			repaintPending = true;
		}
		handler().post(repainter);
	}

	/**
	 * Paints the current Canvas into the virtual screen, with MIDPDevice.graphics reset to a new
	 * frame, and shows the screen.
	 */
	synchronized void serviceRepaints() {
		if (repaintPending) {
			repaintPending = false;
			MIDPDevice.graphics.reset();
			current.paint(MIDPDevice.graphics);
			device.getSurfaceUpdater().updateSurface(null);
		}
	}

	/**
	 * Non-standard, for MIDPDevice: a key event for the current Canvas. action is
	 * KeyEvent.ACTION_DOWN (pressed), ACTION_UP (released) or ACTION_MULTIPLE (repeated).
	 */
	public synchronized void keyEvent(int action, int keyCode) {
		if (current == null) {
			return;
		}
		switch (action) {
		case KeyEvent.ACTION_DOWN:
			current.keyPressed(keyCode);
			break;
		case KeyEvent.ACTION_UP:
			current.keyReleased(keyCode);
			break;
		case KeyEvent.ACTION_MULTIPLE:
			current.keyRepeated(keyCode);
			break;
		}
	}

	/**
	 * Non-standard, for MIDPDevice: a pointer event for the current Canvas, in virtual-screen
	 * pixels. action is MotionEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP.
	 */
	public synchronized void pointerEvent(int action, int x, int y) {
		if (current == null) {
			return;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			current.pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			current.pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			current.pointerReleased(x, y);
			break;
		}
	}
}
