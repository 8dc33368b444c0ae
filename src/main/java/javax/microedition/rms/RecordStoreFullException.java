package javax.microedition.rms;

/**
 * MIDP: no room is left for the record store.
 */
public class RecordStoreFullException extends RecordStoreException {
	public RecordStoreFullException(String message) {
		super(message);
	}
}
