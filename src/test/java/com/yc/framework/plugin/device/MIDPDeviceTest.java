/*
 * Builds MIDPDevice on a Robolectric activity and checks that Android key codes become MIDP key
 * codes and that "/bin/..." paths open from the assets.
 */
package com.yc.framework.plugin.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.KeyEvent;

import com.yc.framework.MidpTestRunner;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(MidpTestRunner.class)
public class MIDPDeviceTest {

	@Test
	public void androidKeysBecomeMidpKeyCodes() {
		MIDPDevice device = new MIDPDevice(Robolectric.buildActivity(Activity.class).create().get());
		// Digit, star and pound keys give their character codes, so KEYCODE_0 gives 48, the code
		// of '0'.
		assertEquals(48, device.transNativeKeyCode(KeyEvent.KEYCODE_0));
		assertEquals(57, device.transNativeKeyCode(KeyEvent.KEYCODE_9));
		assertEquals(42, device.transNativeKeyCode(KeyEvent.KEYCODE_STAR));
		assertEquals(35, device.transNativeKeyCode(KeyEvent.KEYCODE_POUND));
		// Direction, centre and menu keys give negative codes; KEYCODE_A gives 0.
		assertEquals(-1, device.transNativeKeyCode(KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(-4, device.transNativeKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(-5, device.transNativeKeyCode(KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(-6, device.transNativeKeyCode(KeyEvent.KEYCODE_MENU));
		assertEquals(0, device.transNativeKeyCode(KeyEvent.KEYCODE_A));
	}

	/** "/bin/..." resource paths are read from the assets; a missing one throws (GRAS catches it). */
	@Test
	public void resourcesComeFromTheAssets() throws IOException {
		MIDPDevice device = new MIDPDevice(Robolectric.buildActivity(Activity.class).create().get());
		// gameData.bin must be among the test assets; reading one byte shows the stream is open
		// and not empty.
		InputStream in = device.getResourceAsStream("/bin/ani/gameData.bin");
		assertEquals(true, in.read() >= 0);
		in.close();
		try {
			// A missing path throws IOException here rather than returning null.
			device.getResourceAsStream("/bin/no-such.bin");
			fail();
		} catch (IOException expected) {
		}
	}
}
