package com.yc.framework.core;

/**
 * Hooks for optional platform features (ids 2 and 3: content view set; 4: activity result). No
 * feature is installed, so nothing happens.
 */
public class FeatureManager {
	public static void onEvent(int eventId, Object arg) {
	}

	public static void destoryFeatures() {
	}
}
