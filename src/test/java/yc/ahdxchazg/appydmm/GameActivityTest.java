/*
 * GameHost starts the activity on an 800x480 landscape display whose surface is a
 * BitmapSurfaceShadow bitmap. The tests then send touch events to the game view and drive the
 * option menu directly. GameHost.reset runs before each test so one test's game state does not
 * reach the next. Each test must call start() before touch(), because touch() needs the view it
 * finds.
 */
package yc.ahdxchazg.appydmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.YiCaiGameView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import yc.game.GameHost;
import yc.game.Key;

/**
 * The activity's own parts, through the real start: the virtual device's swipe keys and the
 * option menu.
 */
@RunWith(MidpTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class GameActivityTest {

	@BeforeClass
	public static void bindRealServices() {
		GameHost.bindRealServices();
	}

	@Before
	public void setUp() {
		GameHost.reset();
	}

	private ActivityController<GameActivity> ctl;
	private View view;

	private void start() {
		ctl = GameHost.start();
		// touch() sends its events to this view.
		view = ctl.get().findViewById(YiCaiGameView.DEFAULT_ID);
		Key.initKey();
	}

	private void touch(int action, float x, float y, long downTime) {
		// Every event of one gesture passes the same downTime, which marks them as one touch.
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Whether the game's frame sees the digit key held. */
	private static boolean digitHeld(int digit) {
		Key.updateKey();
		// Digit d is the bit 16 << d; for example, 6 gives 1024. updateKey runs first so the frame
		// sees the latest touches.
		return Key.IsKeyHold(16 << digit);
	}

	/** A swipe from the centre holds a digit key until the finger goes up; the next swipe works too. */
	@Test
	public void swipeKeyIsReleasedOnFingerUp() {
		start();
		long t = SystemClock.uptimeMillis();
		// (400,240) is the centre of the 800x480 screen. A move 100 pixels right holds digit 6,
		// and a move 100 pixels left holds digit 4.
		touch(MotionEvent.ACTION_DOWN, 400, 240, t);
		touch(MotionEvent.ACTION_MOVE, 500, 240, t);
		assertTrue(digitHeld(6));
		touch(MotionEvent.ACTION_UP, 500, 240, t);
		assertFalse(digitHeld(6));
		t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 400, 240, t);
		touch(MotionEvent.ACTION_MOVE, 300, 240, t);
		assertTrue(digitHeld(4));
		touch(MotionEvent.ACTION_UP, 300, 240, t);
		assertFalse(digitHeld(4));
	}

	@Test
	public void optionMenuShowsTheItemsAndAboutOpensItsDialog() {
		start();
		RoboMenu menu = new RoboMenu(ctl.get());
		ctl.get().onCreateOptionsMenu(menu);
		assertEquals("关于", menu.findItem(64160).getTitle());
		assertEquals("退出", menu.findItem(64161).getTitle());
		// Selecting the first item must open an alert dialog titled like that item.
		ctl.get().onOptionsItemSelected(menu.findItem(64160));
		assertEquals("关于", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
