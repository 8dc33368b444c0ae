package com.yc.framework.plugin.device;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.yc.framework.core.YiCaiGameView;
import com.yc.framework.plugin.device.util.AndroidDisplayGraphics;
import com.yc.framework.util.SurfaceUpdater;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import yc.android.AndroidConfig;

/**
 * The MIDP device: an 800x480 virtual screen shown by a YiCaiGameView, MIDP key codes, the
 * current Canvas's input (through Display), and resources from the app's assets.
 */
public class MIDPDevice {
	public static final int SCREEN_WIDTH = 800;
	public static final int SCREEN_HEIGHT = 480;

	/** Draws on the virtual screen; AndroidConfig.canvasout is its Canvas. */
	public static AndroidDisplayGraphics graphics;

	private final YiCaiGameView view;
	private final AssetManager assets;

	public MIDPDevice(Activity activity) {
		view = new YiCaiGameView(activity);
		YiCaiGameView.virtualScreen = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT,
				Bitmap.Config.ARGB_8888);
		graphics = new AndroidDisplayGraphics(YiCaiGameView.virtualScreen);
		AndroidConfig.canvasout = graphics.getCanvas();
		assets = activity.getAssets();
	}

	public void keyPressed(int keyCode) {
		Display.getDisplay(null).keyEvent(KeyEvent.ACTION_DOWN, keyCode);
	}

	public void keyReleased(int keyCode) {
		Display.getDisplay(null).keyEvent(KeyEvent.ACTION_UP, keyCode);
	}

	public void keyRepeated(int keyCode) {
		Display.getDisplay(null).keyEvent(KeyEvent.ACTION_MULTIPLE, keyCode);
	}

	public void pointerPressed(int x, int y) {
		Display.getDisplay(null).pointerEvent(MotionEvent.ACTION_DOWN, x, y);
	}

	public void pointerDragged(int x, int y) {
		Display.getDisplay(null).pointerEvent(MotionEvent.ACTION_MOVE, x, y);
	}

	public void pointerReleased(int x, int y) {
		Display.getDisplay(null).pointerEvent(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * A MIDP Canvas has one pointer, so a second finger is dropped.
	 */
	public void pointer2Pressed(int x, int y) {
	}

	public void pointer2Released(int x, int y) {
	}

	public boolean hasPointerEvents() {
		return true;
	}

	public boolean hasRepeatEvents() {
		return true;
	}

	/**
	 * Android key code to MIDP key code: digits '0'..'9' 48..57, '*' 42, '#' 35, D-pad up, down,
	 * left, right, centre -1..-5, MENU -6 (left soft key). 0 for keys the game does not know.
	 */
	public int transNativeKeyCode(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			return Canvas.KEY_NUM0 + keyCode - KeyEvent.KEYCODE_0;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_STAR:
			return Canvas.KEY_STAR;
		case KeyEvent.KEYCODE_POUND:
			return Canvas.KEY_POUND;
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return -5;
		case KeyEvent.KEYCODE_MENU:
			return -6;
		default:
			return 0;
		}
	}

	public SurfaceUpdater getSurfaceUpdater() {
		return view;
	}

	/**
	 * A MIDlet-JAR path ("/bin/...") read from the assets ("bin/...").
	 */
	public InputStream getResourceAsStream(String path) throws IOException {
		return assets.open(path.startsWith("/") ? path.substring(1) : path);
	}

	public void onDestroy() {
		view.onDestory();
	}
}
