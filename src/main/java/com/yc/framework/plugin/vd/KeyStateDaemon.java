/*
 * Background loop that sends the delayed release recorded by PhysicalKeyListener. Every 40 ms it
 * checks the last released code, with 0 meaning none. Once LONGPRESS_INTERVAL has passed since the
 * release on the uptime clock and the key is still marked down, it sends keyReleased and clears
 * the key's state.
 */
package com.yc.framework.plugin.vd;

import android.os.SystemClock;
import android.util.Log;

import com.yc.framework.core.DeviceManager;

class KeyStateDaemon extends Thread {
	final PhysicalKeyListener listener;

	KeyStateDaemon(PhysicalKeyListener listener) {
		this.listener = listener;
	}

	public void run() {
		while (true) {
			// read once, so the key released is the key checked, and a release recorded meanwhile stays
			int code = listener.lastReleaseKeycode;
			if (DefaultVirtualDevice.PHYSICAL_KEY_STATES[Math.abs(code)] && code != 0) {
				if ((SystemClock.uptimeMillis() - listener.lastReleaseTime) >= PhysicalKeyListener.LONGPRESS_INTERVAL) {
					DeviceManager.device.keyReleased(code);
					Log.d(DefaultVirtualDevice.LOG_TAG,
							"Dispatch physical key event type: UP [" + code + "]");
					DefaultVirtualDevice.PHYSICAL_KEY_STATES[Math.abs(code)] = false;
					if (listener.lastReleaseKeycode == code) {
						listener.lastReleaseKeycode = 0;
					}
				}
			}
			SystemClock.sleep(40);
		}
	}
}
