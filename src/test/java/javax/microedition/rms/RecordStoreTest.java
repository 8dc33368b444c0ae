/*
 * The RMS storage is set up from the Robolectric application before each test. The tests then
 * check record numbering, setRecord with an offset, that getRecord returns a copy, and how
 * missing, deleted and recreated stores behave.
 */
package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.JavaApplicationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(MidpTestRunner.class)
public class RecordStoreTest {

	@Before
	public void setUp() {
		// Must run before any openRecordStore call, or stores have no storage behind them.
		JavaApplicationManager.getInstance().initRMS(RuntimeEnvironment.getApplication());
	}

	/** The save path of Record.saveRMSBytes: pad with placeholders, then overwrite, then reopen. */
	@Test
	public void recordsAreNumberedFromOneAndSurviveReopening() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("SAVE", true);
		assertEquals(1, rs.addRecord(new byte[1], 0, 1));
		assertEquals(2, rs.addRecord(new byte[1], 0, 1));
		// setRecord takes 2 bytes from offset 1, so record 2 becomes {8, 7} in place of its
		// one-byte placeholder.
		rs.setRecord(2, new byte[] { 9, 8, 7, 6 }, 1, 2);
		rs.closeRecordStore();

		rs = RecordStore.openRecordStore("SAVE", false);
		assertEquals(2, rs.getNumRecords());
		byte[] data = rs.getRecord(2);
		assertArrayEquals(new byte[] { 8, 7 }, data);
		data[0] = 0;
		// The stored record is unchanged, so getRecord hands out a copy.
		assertArrayEquals(new byte[] { 8, 7 }, rs.getRecord(2));
		try {
			// Only ids 1 and 2 exist, so id 3 has to throw InvalidRecordIDException.
			rs.getRecord(3);
			fail();
		} catch (InvalidRecordIDException expected) {
		}
	}

	/** Record.deleteRMS opens without create; a store left open (readRMSBytes) still goes. */
	@Test
	public void missingStoreIsNotFoundAndAnOpenStoreCanBeDeleted() throws Exception {
		try {
			RecordStore.openRecordStore("GONE", false);
			fail();
		} catch (RecordStoreNotFoundException expected) {
		}
		RecordStore.openRecordStore("GONE", true).addRecord(new byte[] { 1 }, 0, 1);
		RecordStore.deleteRecordStore("GONE");
		try {
			RecordStore.openRecordStore("GONE", false);
			fail();
		} catch (RecordStoreNotFoundException expected) {
		}
		// A store created again after deletion starts with no records.
		assertEquals(0, RecordStore.openRecordStore("GONE", true).getNumRecords());
	}
}
