package javax.microedition.rms;

/**
 * MIDP: a record store operation failed.
 */
public class RecordStoreException extends Exception {
	public RecordStoreException(String message) {
		super(message);
	}
}
