package yc.ahdxchazg.appydmm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.DeviceManager;

/**
 * The command-line host (not part of the test suite): starts GameActivity under Robolectric on an
 * 800x480 display, plays a list of steps and writes the screen to a PNG after each.
 * mvn -q test -Dtest=Play '-Dtaps=400,240;k:-5;wait:1000' -Dshot=target/shots
 * A step is "x,y" (a tap), "k:code" (a MIDP key pressed and released) or "wait:ms".
 */
@RunWith(MidpTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {

	/**
	 * The application binds YiCaiService in onCreate, before any test code runs, and casts the
	 * binder it gets; Robolectric then binds the real service instead of a null binder.
	 */
	@BeforeClass
	public static void bindRealServices() {
		System.setProperty("robolectric.bindRealServices", "true");
	}

	@Test
	public void play() throws Exception {
		// music longer than any run: Robolectric 4.18.1 posts a looping player's next completion twice a pass (doStart,
		// then its handler), so a 1 s track doubled the main queue each second of play until the run hung
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
		File dir = new File(System.getProperty("shot", "target/shots"));
		dir.mkdirs();
		ActivityController<GameActivity> ctl = Robolectric.buildActivity(GameActivity.class).setup();
		run(1000);
		View view = DeviceManager.device.getSurfaceUpdater().getSurfaceView();
		BitmapSurfaceShadow.BitmapHolder holder = ((BitmapSurfaceShadow) Shadow.extract(view)).bitmapHolder();
		String[] steps = System.getProperty("taps", "").split(";");
		int posts = 0;
		for (int n = 0; n <= steps.length; n++) {
			String step = n == 0 ? "start" : steps[n - 1].trim();
			if (step.startsWith("wait:")) {
				run(Long.parseLong(step.substring(5)));
			} else if (step.startsWith("k:")) {
				// through the device, as the view's key route would: that route starts KeyStateDaemon,
				// whose SystemClock.sleep does not sleep under Robolectric (it spins)
				int code = Integer.parseInt(step.substring(2));
				DeviceManager.device.keyPressed(code);
				run(100);
				DeviceManager.device.keyReleased(code);
				run(300);
			} else if (step.contains(",")) {
				String[] xy = step.split(",");
				float x = Float.parseFloat(xy[0].trim()), y = Float.parseFloat(xy[1].trim());
				long t = SystemClock.uptimeMillis();
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
				run(100);
				view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
				run(300);
			}
			File png = new File(dir, String.format("step-%02d.png", n));
			// the last frame posted, under the lock that YiCaiGameView.updateSurface draws in: a whole frame
			Bitmap frame;
			synchronized (holder) {
				frame = holder.frame().copy(Bitmap.Config.ARGB_8888, false);
			}
			try (OutputStream out = new FileOutputStream(png)) {
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("PLAY " + n + " " + step + " frames=" + (holder.posts - posts) + " " + png);
			posts = holder.posts;
		}
		ctl.pause().stop().destroy();
	}

	/** Lets the main looper and the game thread run for ms milliseconds. */
	private static void run(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}
}
