package javax.microedition.midlet;

import com.yc.framework.core.JavaApplicationManager;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * MIDP MIDlet. JavaApplicationManager creates it and drives startApp, pauseApp and destroyApp
 * from the activity's life cycle; the notify methods report the MIDlet's own state changes back
 * to it.
 */
public abstract class MIDlet {
	protected MIDlet() {
	}

	/*
	 * Public, not protected as in MIDP, so JavaApplicationManager (another package) can call them.
	 * CMIDlet overrides them as public.
	 */
	public abstract void startApp() throws MIDletStateChangeException;

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	/**
	 * The MIDlet has ended itself. destroyApp is not called again, so calling this from destroyApp
	 * is safe.
	 */
	public final void notifyDestroyed() {
		JavaApplicationManager.getInstance().midletDestroyed(this);
	}

	/**
	 * The MIDlet has paused itself; pauseApp is not called.
	 */
	public final void notifyPaused() {
		JavaApplicationManager.getInstance().midletPaused(this);
	}

	public final boolean platformRequest(String URL) throws ConnectionNotFoundException {
		return JavaApplicationManager.getInstance().getPlatformRequestListener()
				.platformRequest(URL);
	}
}
