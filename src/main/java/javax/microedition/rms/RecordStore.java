package javax.microedition.rms;

import com.yc.framework.core.JavaApplicationManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * MIDP record store kept as the file "<name>.rms" in the directory JavaApplicationManager.initRMS
 * chose. Record ids start at 1 and follow the order of adding. Every change is written to the file
 * at once, so closing has nothing left to do and opens are not counted: a store left open can
 * still be deleted. File format (DataOutputStream): int record count, then per record an int
 * length and the bytes.
 */
public class RecordStore {
	private final String name;
	private final File file;
	private final ArrayList<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(String name) {
		this.name = name;
		file = storeFile(name);
	}

	private static File storeFile(String name) {
		return new File(JavaApplicationManager.getInstance().getRMSDirectory(), name + ".rms");
	}

	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException {
		RecordStore rs = new RecordStore(recordStoreName);
		if (rs.file.exists()) {
			rs.load();
		} else if (createIfNecessary) {
			rs.save();
		} else {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
		return rs;
	}

	public static void deleteRecordStore(String recordStoreName) throws RecordStoreException,
			RecordStoreNotFoundException {
		if (!storeFile(recordStoreName).delete()) {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
	}

	public void closeRecordStore() throws RecordStoreNotOpenException, RecordStoreException {
	}

	public int getNumRecords() throws RecordStoreNotOpenException {
		return records.size();
	}

	/**
	 * Returns the new record's id, which is the new record count.
	 */
	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreNotOpenException,
			RecordStoreException, RecordStoreFullException {
		records.add(Arrays.copyOfRange(data, offset, offset + numBytes));
		save();
		return records.size();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException,
			RecordStoreFullException {
		checkId(recordId);
		records.set(recordId - 1, Arrays.copyOfRange(newData, offset, offset + numBytes));
		save();
	}

	/**
	 * Returns a copy: changing it does not change the record.
	 */
	public byte[] getRecord(int recordId) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException {
		checkId(recordId);
		return records.get(recordId - 1).clone();
	}

	private void checkId(int recordId) throws InvalidRecordIDException {
		if (recordId < 1 || recordId > records.size()) {
			throw new InvalidRecordIDException(name + " has no record " + recordId);
		}
	}

	private void load() throws RecordStoreException {
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				int count = in.readInt();
				for (int i = 0; i < count; i++) {
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					records.add(data);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException(name + ": " + e);
		}
	}

	private void save() throws RecordStoreException {
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
			try {
				out.writeInt(records.size());
				for (byte[] data : records) {
					out.writeInt(data.length);
					out.write(data);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException(name + ": " + e);
		}
	}
}
