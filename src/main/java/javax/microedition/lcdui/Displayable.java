package javax.microedition.lcdui;

import com.yc.framework.plugin.device.MIDPDevice;

/**
 * MIDP Displayable: what Display can show. Canvas is the only kind; it fills the 800x480 virtual
 * screen.
 */
public abstract class Displayable {
	Displayable() {
	}

	public int getWidth() {
		return MIDPDevice.SCREEN_WIDTH;
	}

	public int getHeight() {
		return MIDPDevice.SCREEN_HEIGHT;
	}
}
