package com.yc.framework.plugin;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.IOException;
import java.util.Properties;

/**
 * The device skin between the display and the MIDP device: it draws the virtual screen through
 * layers and turns Android input into device input through listeners, all registered with
 * VirtualDeviceManager.
 */
public interface VirtualDevice {
	void onCreate(Properties properties) throws IOException;

	void onDestroy();

	/** Draws on the display canvas; clip may be null. */
	interface Layer {
		void onDraw(Canvas canvas, Rect clip);
	}

	interface KeyEventListener {
		boolean onKey(KeyEvent event);
	}

	interface MotionEventListener {
		boolean onTouch(MotionEvent event);
	}

	interface TrackballEventListener {
		boolean onTrackballEvent(MotionEvent event);
	}

	/** The three gestures of GestureDetector the device uses. */
	interface SimpleGestureEventListener {
		boolean onDown(MotionEvent e);

		boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

		boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
	}
}
