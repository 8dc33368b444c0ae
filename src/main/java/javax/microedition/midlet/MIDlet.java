package javax.microedition.midlet;

import com.yc.framework.core.JavaApplicationManager;

/**
 * MIDP MIDlet. JavaApplicationManager creates it and drives startApp, pauseApp and destroyApp
 * from the activity's life cycle; notifyDestroyed reports the MIDlet's own end back to it.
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
}
