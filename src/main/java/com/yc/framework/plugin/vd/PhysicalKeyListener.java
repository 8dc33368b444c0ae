package com.yc.framework.plugin.vd;

import android.util.Log;
import android.view.KeyEvent;

import com.yc.framework.core.DeviceManager;
import com.yc.framework.core.YiCaiGameActivity;
import com.yc.framework.plugin.VirtualDevice;

/**
 * ACTION_UP records the key and time, and KeyStateDaemon later sends keyReleased (a release of
 * another key still waiting then is sent at once). A new
 * ACTION_DOWN inside LONGPRESS_INTERVAL finds the key still marked down and becomes a repeat
 * instead of a press.
 */
class PhysicalKeyListener implements VirtualDevice.KeyEventListener {
	/**
	 * A time interval
	 */
	public static final int LONGPRESS_INTERVAL = 120; // 120ms
	volatile int lastReleaseKeycode = 0;
	volatile long lastReleaseTime = 0;
	private final Thread keyStateDaemon = new KeyStateDaemon(this);

	public boolean onKey(KeyEvent event) {
		boolean flag = true;
		// The daemon starts on the first key event; a Thread can be started only once.
		if (!keyStateDaemon.isAlive()) {
			keyStateDaemon.start();
			Log.d(DefaultVirtualDevice.LOG_TAG, "Dispatch physical key state daemon thread start.");
		}
		int type = event.getAction();
		// Back is consumed without dispatch while a host activity exists.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& YiCaiGameActivity.hostActivity != null) {
			return flag;
		}
			int keyCode = DeviceManager.device.transNativeKeyCode(event
					.getKeyCode());
		
		long eventTime = event.getEventTime();
			int tKeyCode = Math.abs(keyCode);
			// Translated codes may be negative and are indexed by absolute value, so 0 and codes
			// beyond ±63 are rejected with false.
			if (keyCode == 0 || tKeyCode >= DefaultVirtualDevice.PHYSICAL_KEY_STATES.length) {
				return false;
			}

			switch (type) {
			case KeyEvent.ACTION_DOWN:
				if (DefaultVirtualDevice.PHYSICAL_KEY_STATES[tKeyCode]) {
					if (DeviceManager.device.hasRepeatEvents()) {
						DeviceManager.device.keyRepeated(keyCode);
						Log.d(DefaultVirtualDevice.LOG_TAG,
								"Dispatch physical key event type: REPEAT ["
										+ keyCode + "]");
					}
				} else { // key_pressed
					DefaultVirtualDevice.PHYSICAL_KEY_STATES[tKeyCode] = true;
					DeviceManager.device.keyPressed(keyCode);
					Log.d(DefaultVirtualDevice.LOG_TAG,
							"Dispatch physical key event type: DOWN ["
									+ keyCode + "]");
				}
				break;
			case KeyEvent.ACTION_UP:
				// a release of another key still waiting for the daemon is sent now, as this one
				// replaces it
				int waiting = lastReleaseKeycode;
				if (waiting != 0 && waiting != keyCode && DefaultVirtualDevice.PHYSICAL_KEY_STATES[Math.abs(waiting)]) {
					DefaultVirtualDevice.PHYSICAL_KEY_STATES[Math.abs(waiting)] = false;
					DeviceManager.device.keyReleased(waiting);
				}
				lastReleaseTime = eventTime;
				lastReleaseKeycode = keyCode;
				break;
			default:
				Log.d(DefaultVirtualDevice.LOG_TAG, "Unkown key event type:" + type + "["
						+ keyCode + "]");
				return false;
			}
		return flag;
	}

}
