package yc.android;

import com.yc.framework.core.DeviceManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GRAS {
	/**
	 * Returns null when the device throws IOException, so callers must handle null.
	 */
	public static InputStream getResourceAsStream(String filename) {
		InputStream is = null;
		try {
			is = DeviceManager.device.getResourceAsStream(filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is;
	}
	
	/**
	 * Read errors are rethrown as unchecked exceptions, so b is never silently left partly filled.
	 */
	public static void read(DataInputStream dis, byte[] b) {
		try {
			dis.readFully(b);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}		
	}
}
