package javax.microedition.rms;

/**
 * MIDP: no record has the given id.
 */
public class InvalidRecordIDException extends RecordStoreException {
	public InvalidRecordIDException(String message) {
		super(message);
	}
}
