package javax.microedition.io;

import java.io.IOException;

/**
 * MIDP: the target of a connection or platform request cannot be handled.
 */
public class ConnectionNotFoundException extends IOException {
	public ConnectionNotFoundException(String s) {
		super(s);
	}
}
