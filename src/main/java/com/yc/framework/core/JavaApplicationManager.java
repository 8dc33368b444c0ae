package com.yc.framework.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.yc.framework.util.AndroidActivityProxy;
import com.yc.framework.util.PlatformRequestListener;

import java.io.File;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Runs the app's one MIDlet: creates it by name, and keeps it in step with the host activity.
 * pauseApp is called only on an active MIDlet, startApp on resume only on a paused one, and
 * destroyApp at most once. Without a MIDlet every call does nothing.
 */
public class JavaApplicationManager {
	public static final String LOG_TAG = "JAM";

	private static JavaApplicationManager instance;

	private AndroidActivityProxy proxy;
	private PlatformRequestListener platformRequestListener;
	private File rmsDirectory;
	private MIDlet midlet;
	private boolean paused;

	private JavaApplicationManager() {
	}

	public static synchronized JavaApplicationManager getInstance() {
		if (instance == null) {
			instance = new JavaApplicationManager();
		}
		return instance;
	}

	public void setJoyLibActivity(AndroidActivityProxy proxy) {
		this.proxy = proxy;
	}

	public AndroidActivityProxy getAndroidActivityProxy() {
		return proxy;
	}

	public void setPlatformRequestListener(PlatformRequestListener listener) {
		platformRequestListener = listener;
	}

	/**
	 * Record stores live in the app's private files directory.
	 */
	public void initRMS(Context context) {
		rmsDirectory = context.getFilesDir();
	}

	public File getRMSDirectory() {
		return rmsDirectory;
	}

	public MIDlet getCurrentMIDlet() {
		return midlet;
	}

	/**
	 * Launches the MIDlet class named by the string resource g_class_name.
	 */
	public void requestMIDletLauncher() {
		Activity activity = proxy.getActivity();
		int id = activity.getResources().getIdentifier("g_class_name", "string",
				activity.getPackageName());
		requestMIDletLauncher(activity.getString(id));
	}

	/**
	 * Creates the MIDlet by reflection and starts it. A missing class is only logged, and no
	 * MIDlet runs.
	 */
	public void requestMIDletLauncher(String className) {
		try {
			midlet = (MIDlet) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			Log.e(LOG_TAG, "MIDlet class not found: " + className);
			return;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create MIDlet " + className, e);
		}
		// A new MIDlet starts out paused; startApp makes it active.
		paused = true;
		notifyResumed();
	}

	/**
	 * startApp on a paused MIDlet. If it refuses, it stays paused.
	 */
	public void notifyResumed() {
		if (midlet != null && paused) {
			try {
				midlet.startApp();
				paused = false;
			} catch (MIDletStateChangeException e) {
				Log.w(LOG_TAG, "startApp refused: " + e.getMessage());
			}
		}
	}

	public void notifyPaused() {
		if (midlet != null && !paused) {
			paused = true;
			midlet.pauseApp();
		}
	}

	public void notifyDestroyed() {
		MIDlet m = midlet;
		if (m != null) {
			// Cleared first, so the MIDlet's own notifyDestroyed inside destroyApp finds nothing
			// left to report.
			midlet = null;
			try {
				m.destroyApp(true);
			} catch (MIDletStateChangeException e) {
				Log.w(LOG_TAG, "destroyApp(true) refused: " + e.getMessage());
			}
		}
	}

	/**
	 * From MIDlet.notifyDestroyed: the MIDlet has ended itself, so the activity ends too.
	 */
	public void midletDestroyed(MIDlet m) {
		if (m == midlet) {
			midlet = null;
			proxy.getActivity().finish();
		}
	}
}
