/*
 * MIDlet entry point that keeps itself and one CGame screen in static fields. It creates the
 * screen on the first start and makes it current on every start or resume. Pause forwards to the
 * screen's hideNotify, and destroy clears both statics.
 */
package yc.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CMIDlet extends MIDlet {

    public CMIDlet() {
        midlet = this;
    }

    @Override
    public void startApp() {
        if (display == null) {
            display = new CGame();
        }
        Display.getDisplay(midlet).setCurrent(display);
    }

    @Override
    public void pauseApp() {
        display.hideNotify();
    }

    @Override
    public void destroyApp(boolean unconditional) {
        midlet.notifyDestroyed();
        midlet = null;
        display = null;
    }

    public static CGame display;
    public static CMIDlet midlet;
}
