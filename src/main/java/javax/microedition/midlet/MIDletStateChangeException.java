package javax.microedition.midlet;

/**
 * MIDP: the MIDlet refuses a requested state change.
 */
public class MIDletStateChangeException extends Exception {
	public MIDletStateChangeException(String s) {
		super(s);
	}
}
