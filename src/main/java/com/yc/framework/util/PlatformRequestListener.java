package com.yc.framework.util;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Handles MIDlet.platformRequest: opens the URL outside the game.
 */
public interface PlatformRequestListener {
	boolean platformRequest(String url) throws ConnectionNotFoundException;
}
