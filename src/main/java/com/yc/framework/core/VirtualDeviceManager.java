/*
 * Keeps the virtual device and five static lists that the add methods fill, and hands input and
 * drawing to them in the order they were added. loadVirtualDevice must run after
 * DeviceManager.loadDevice and before input arrives, since it installs the touch and key listeners
 * on the device's view. The lists are shared by the whole process and never emptied by a load, so
 * without recycle a second load keeps the earlier listeners and layers.
 */
package com.yc.framework.core;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.yc.framework.plugin.VirtualDevice;
import com.yc.framework.plugin.vd.DefaultVirtualDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Holds the virtual device with its layers and listeners, and routes the game view's touches
 * (to the motion listeners, then through a GestureDetector to the gesture listeners) and keys
 * (to the key listeners).
 */
public class VirtualDeviceManager {
	/**
	 * Null until loadVirtualDevice runs; it is set even when onCreate fails.
	 */
	public static VirtualDevice virtualDevice;

	private static final ArrayList<VirtualDevice.Layer> layers = new ArrayList<VirtualDevice.Layer>();
	private static final ArrayList<VirtualDevice.KeyEventListener> keyListeners = new ArrayList<VirtualDevice.KeyEventListener>();
	private static final ArrayList<VirtualDevice.MotionEventListener> motionListeners = new ArrayList<VirtualDevice.MotionEventListener>();
	private static final ArrayList<VirtualDevice.TrackballEventListener> trackballListeners = new ArrayList<VirtualDevice.TrackballEventListener>();
	private static final ArrayList<VirtualDevice.SimpleGestureEventListener> gestureListeners = new ArrayList<VirtualDevice.SimpleGestureEventListener>();

	/**
	 * Needs DeviceManager.loadDevice first: the virtual device reads the device's screen, and the
	 * input comes from the device's view.
	 */
	public static void loadVirtualDevice(Activity activity) {
		virtualDevice = new DefaultVirtualDevice();
		// A failing onCreate is only logged; the device is kept and the view listeners are still
		// installed.
		try {
			virtualDevice.onCreate(new Properties());
		} catch (IOException e) {
			Log.e("VirtualDeviceManager", "Virtual device failed: " + e);
		}
		// The detector is fed only by the touch listener below, after the motion listeners.
		final GestureDetector gestures = new GestureDetector(activity,
				new GestureDetector.SimpleOnGestureListener() {
					public boolean onDown(MotionEvent e) {
						boolean handled = false;
						for (VirtualDevice.SimpleGestureEventListener l : gestureListeners) {
							// The |= calls every listener even after one returns true, so false,
							// true, false from three listeners gives true with all three called.
							handled |= l.onDown(e);
						}
						return handled;
					}

					public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
						boolean handled = false;
						for (VirtualDevice.SimpleGestureEventListener l : gestureListeners) {
							handled |= l.onScroll(e1, e2, distanceX, distanceY);
						}
						return handled;
					}

					public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							float velocityY) {
						boolean handled = false;
						for (VirtualDevice.SimpleGestureEventListener l : gestureListeners) {
							handled |= l.onFling(e1, e2, velocityX, velocityY);
						}
						return handled;
					}
				});
		View view = DeviceManager.device.getSurfaceUpdater().getSurfaceView();
		// The game view takes every touch.
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				for (VirtualDevice.MotionEventListener l : motionListeners) {
					// Return values are ignored, so each motion listener sees every touch.
					l.onTouch(event);
				}
				// The detector's result is not used; onTouch returning true keeps MOVE and UP
				// coming even when no listener takes the DOWN.
				gestures.onTouchEvent(event);
				return true;
			}
		});
		// Keys no listener takes go on to the activity.
		view.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				for (VirtualDevice.KeyEventListener l : keyListeners) {
					// A key counts as handled if any listener returns true, and every listener
					// still sees it.
					handled |= l.onKey(event);
				}
				return handled;
			}
		});
	}

	public static void addLayer(VirtualDevice.Layer layer) {
		layers.add(layer);
	}

	public static void addKeyEventListener(VirtualDevice.KeyEventListener listener) {
		keyListeners.add(listener);
	}

	public static void addMotionEventListener(VirtualDevice.MotionEventListener listener) {
		motionListeners.add(listener);
	}

	public static void addTrackballEventListener(VirtualDevice.TrackballEventListener listener) {
		trackballListeners.add(listener);
	}

	public static void addSimpleGestureEventListener(
			VirtualDevice.SimpleGestureEventListener listener) {
		gestureListeners.add(listener);
	}

	/**
	 * Draws the layers in the order they were added; clip may be null.
	 */
	public static void onDraw(Canvas canvas, Rect clip) {
		for (VirtualDevice.Layer layer : layers) {
			layer.onDraw(canvas, clip);
		}
	}

	/**
	 * Not attached to the view here, unlike touch and keys; true if any listener handled the
	 * event.
	 */
	public static boolean onTrackballEvent(MotionEvent event) {
		boolean handled = false;
		for (VirtualDevice.TrackballEventListener l : trackballListeners) {
			handled |= l.onTrackballEvent(event);
		}
		return handled;
	}

	/**
	 * Drops every layer and listener.
	 */
	public static void recycle() {
		// Only the lists are emptied; virtualDevice and the view's listeners stay, which then find
		// nothing to call.
		layers.clear();
		keyListeners.clear();
		motionListeners.clear();
		trackballListeners.clear();
		gestureListeners.clear();
	}
}
