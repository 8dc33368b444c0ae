package com.yc.framework.core;

import android.app.Activity;

import com.yc.framework.plugin.device.MIDPDevice;

/**
 * Holds the MIDP device: the virtual screen, its view, and the input and resources of the game.
 */
public class DeviceManager {
	public static MIDPDevice device;

	public static void loadDevice(Activity activity) {
		device = new MIDPDevice(activity);
	}
}
