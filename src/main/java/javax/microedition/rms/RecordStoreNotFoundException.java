package javax.microedition.rms;

/**
 * MIDP: the named record store does not exist.
 */
public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
