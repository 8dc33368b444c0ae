package javax.microedition.rms;

/**
 * MIDP: the record store is not open.
 */
public class RecordStoreNotOpenException extends RecordStoreException {
	public RecordStoreNotOpenException(String message) {
		super(message);
	}
}
