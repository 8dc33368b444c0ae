package yc.ahdxchazg.appydmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.DeviceManager;
import com.yc.framework.core.JavaApplicationManager;
import com.yc.framework.core.OptionMenuManager;
import com.yc.framework.core.VirtualDeviceManager;
import com.yc.framework.core.YiCaiGameActivity;
import com.yc.framework.core.YiCaiGameView;

import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start chain: GameActivity, the devices, a MIDlet whose Canvas is shown in the game view,
 * frames on the surface, and touch and keys reaching the Canvas.
 */
@RunWith(MidpTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class GameActivityTest {
	private final JavaApplicationManager jam = JavaApplicationManager.getInstance();

	/** Fills the screen green and records its callbacks. */
	public static class TestCanvas extends Canvas {
		final ArrayList<String> events = new ArrayList<String>();

		protected void paint(Graphics g) {
			g.setColor(0x00ff00);
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		protected void keyPressed(int keyCode) {
			events.add("keyPressed " + keyCode);
		}

		protected void keyReleased(int keyCode) {
			events.add("keyReleased " + keyCode);
		}

		protected void pointerPressed(int x, int y) {
			events.add("pointerPressed " + x + "," + y);
		}

		protected void pointerReleased(int x, int y) {
			events.add("pointerReleased " + x + "," + y);
		}
	}

	/** Shows one TestCanvas, as CMIDlet shows CGame. */
	public static class TestMIDlet extends MIDlet {
		static TestMIDlet last;
		final TestCanvas canvas = new TestCanvas();
		int started, paused;

		public TestMIDlet() {
			last = this;
		}

		public void startApp() {
			started++;
			Display.getDisplay(this).setCurrent(canvas);
		}

		public void pauseApp() {
			paused++;
		}

		public void destroyApp(boolean unconditional) {
		}
	}

	/** The application casts the binder of YiCaiService, so Robolectric must bind the real one. */
	@BeforeClass
	public static void bindRealServices() {
		System.setProperty("robolectric.bindRealServices", "true");
	}

	@Before
	public void setUp() {
		YiCaiGameActivity.hostActivity = null;
		DeviceManager.device = null;
		VirtualDeviceManager.recycle();
		OptionMenuManager.onDestory();
		jam.notifyDestroyed();
	}

	private ActivityController<GameActivity> ctl;
	private View view;
	private TestMIDlet midlet;

	/** Starts the activity with the test MIDlet in place of the app's. */
	private void start() {
		ctl = Robolectric.buildActivity(GameActivity.class).setup();
		// Once the game core is in the build, the app's own MIDlet has started: stop it.
		jam.notifyPaused();
		jam.notifyDestroyed();
		jam.requestMIDletLauncher(TestMIDlet.class.getName());
		midlet = TestMIDlet.last;
		idle();
		view = ctl.get().findViewById(YiCaiGameView.DEFAULT_ID);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float x, float y, long downTime) {
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	@Test
	public void canvasIsPaintedOnTheGameViewSurface() {
		start();
		assertTrue(view instanceof YiCaiGameView);
		assertSame(DeviceManager.device.getSurfaceUpdater(), view);
		assertEquals(800, YiCaiGameView.virtualScreen.getWidth());
		assertEquals(480, YiCaiGameView.virtualScreen.getHeight());
		assertEquals(0xff00ff00, YiCaiGameView.virtualScreen.getPixel(400, 240));
		BitmapSurfaceShadow.BitmapHolder surface = ((BitmapSurfaceShadow) Shadow.extract(view)).bitmapHolder();
		assertTrue(surface.posts > 0);
		assertEquals(0xff00ff00, surface.frame().getPixel(799, 479));
	}

	/**
	 * One press per touch, in virtual-screen pixels (the display is 800x480 here). The key goes in
	 * at the device: a key on the view would start PhysicalKeyListener's release daemon, which spins
	 * under Robolectric (SystemClock.sleep only moves the fake clock on).
	 */
	@Test
	public void touchAndKeysReachTheCanvas() {
		start();
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 100, 50, t);
		touch(MotionEvent.ACTION_UP, 100, 50, t);
		DeviceManager.device.keyPressed(DeviceManager.device.transNativeKeyCode(KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(Arrays.asList("pointerPressed 100,50", "pointerReleased 100,50", "keyPressed -1"),
				midlet.canvas.events);
	}

	/** A swipe from the centre holds a digit key until the finger goes up; the next swipe works too. */
	@Test
	public void swipeKeyIsReleasedOnFingerUp() {
		start();
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 400, 240, t);
		touch(MotionEvent.ACTION_MOVE, 500, 240, t);
		touch(MotionEvent.ACTION_UP, 500, 240, t);
		t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 400, 240, t);
		touch(MotionEvent.ACTION_MOVE, 300, 240, t);
		touch(MotionEvent.ACTION_UP, 300, 240, t);
		assertEquals(Arrays.asList("pointerPressed 400,240", "keyPressed 54", "pointerReleased 500,240",
				"keyReleased 54", "pointerPressed 400,240", "keyPressed 52", "pointerReleased 300,240",
				"keyReleased 52"), midlet.canvas.events);
	}

	@Test
	public void pauseAndResumeReachTheMIDlet() {
		start();
		ctl.pause();
		assertEquals(1, midlet.paused);
		ctl.resume();
		assertEquals(2, midlet.started);
	}

	@Test
	public void optionMenuShowsTheItemsAndAboutOpensItsDialog() {
		start();
		RoboMenu menu = new RoboMenu(ctl.get());
		ctl.get().onCreateOptionsMenu(menu);
		assertEquals("关于", menu.findItem(64160).getTitle());
		assertEquals("退出", menu.findItem(64161).getTitle());
		ctl.get().onOptionsItemSelected(menu.findItem(64160));
		assertEquals("关于", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
