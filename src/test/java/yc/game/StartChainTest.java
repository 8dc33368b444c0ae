package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.DeviceManager;
import com.yc.framework.core.JavaApplicationManager;
import com.yc.framework.core.YiCaiGameActivity;
import com.yc.framework.core.YiCaiGameView;

import java.lang.reflect.Field;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import yc.ahdxchazg.appydmm.BitmapSurfaceShadow;

/**
 * The platform's jobs with the app's own MIDlet: GameActivity starts CMIDlet, whose CGame is shown
 * in the game view and painted into the 800x480 virtual screen; input, pause and resume reach it.
 */
@RunWith(MidpTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class StartChainTest {

	@BeforeClass
	public static void bindRealServices() {
		GameHost.bindRealServices();
	}

	@Before
	public void setUp() {
		GameHost.reset();
	}

	@Test
	public void cgameIsShownAndItsFramesArePainted() throws Exception {
		GameHost.start();
		assertSame(CMIDlet.midlet, JavaApplicationManager.getInstance().getCurrentMIDlet());
		View view = DeviceManager.device.getSurfaceUpdater().getSurfaceView();
		assertTrue(view instanceof YiCaiGameView);
		assertEquals(800, YiCaiGameView.virtualScreen.getWidth());
		assertEquals(480, YiCaiGameView.virtualScreen.getHeight());
		BitmapSurfaceShadow.BitmapHolder surface = ((BitmapSurfaceShadow) Shadow.extract(view)).bitmapHolder();
		int posts = surface.posts;
		GameHost.tick(3);
		assertEquals(posts + 3, surface.posts);
		// The story's skip word is drawn in yellow at (600,350).
		assertTrue(hasYellow(surface.frame(), 600, 350, 40, 24));
	}

	private static boolean hasYellow(android.graphics.Bitmap b, int x, int y, int w, int h) {
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				if ((b.getPixel(i, j) & 0xffffff) == 0xffff00) {
					return true;
				}
			}
		}
		return false;
	}

	/** Touch on the view reaches CGame in virtual pixels (the skip button), keys reach Key. */
	@Test
	public void touchAndKeysReachTheGame() {
		GameHost.start();
		GameHost.tick(2);
		touchView(620, 360);
		assertEquals(CGame.ST_MENU, CGame.gameState);
		DeviceManager.device.keyPressed(-5);
		GameHost.tick(1);
		assertTrue(Key.IsAnyKeyPressed());
	}

	private static void touchView(int x, int y) {
		View view = DeviceManager.device.getSurfaceUpdater().getSurfaceView();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		GameHost.tick(1);
	}

	/** onPause reaches pauseApp (the loop stops), onResume startApp (the same game loops again). */
	@Test
	public void pauseAndResumeStopAndRestartTheLoop() throws Exception {
		GameHost.start();
		CGame game = CMIDlet.display;
		GameHost.ctl.pause().resume();
		Thread loop = GameHost.loopThread();
		assertTrue(loop.isAlive());
		GameHost.ctl.pause();
		assertNull(GameHost.loopThread());
		loop.join(5000);
		assertFalse(loop.isAlive());
		GameHost.ctl.resume();
		assertSame(game, CMIDlet.display);
		assertTrue(GameHost.loopThread().isAlive());
		GameHost.stopLoop();
	}

	/**
	 * The activity destroyed and launched again in the same process (statics kept): the new one is
	 * the host and the running game paints in its view.
	 */
	@Test
	public void relaunchedActivityHostsTheGame() {
		GameHost.start();
		GameHost.ctl.pause().stop().destroy();
		GameHost.start();
		assertSame(GameHost.ctl.get(), YiCaiGameActivity.hostActivity);
		View view = DeviceManager.device.getSurfaceUpdater().getSurfaceView();
		assertSame(view, GameHost.ctl.get().findViewById(YiCaiGameView.DEFAULT_ID));
		BitmapSurfaceShadow.BitmapHolder surface = ((BitmapSurfaceShadow) Shadow.extract(view)).bitmapHolder();
		int posts = surface.posts;
		GameHost.tick(3);
		assertEquals(posts + 3, surface.posts);
	}

	@Test
	public void applicationBindsYiCaiService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GameHost.idle();
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		Field f = app.getClass().getDeclaredField("joylibService");
		f.setAccessible(true);
		assertNotNull(f.get(app));
	}
}
