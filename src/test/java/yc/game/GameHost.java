package yc.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yc.framework.core.DeviceManager;
import com.yc.framework.core.JavaApplicationManager;
import com.yc.framework.core.OptionMenuManager;
import com.yc.framework.core.VirtualDeviceManager;
import com.yc.framework.core.YiCaiGameActivity;

import java.io.File;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import yc.ahdxchazg.appydmm.GameActivity;
import yc.soundmanager.SoundManage;

/**
 * Shared set-up of the game's job tests: starts GameActivity (the real chain to CMIDlet and CGame),
 * stops the loop thread, and drives frames, taps and keys by hand. Test classes need
 * {@code @RunWith(MidpTestRunner.class)}, {@code @Config(shadows = BitmapSurfaceShadow.class,
 * qualifiers = "w800dp-h480dp-land-mdpi")}, bindRealServices() in @BeforeClass and reset() in @Before.
 */
public final class GameHost {
	public static ActivityController<GameActivity> ctl;

	private GameHost() {
	}

	/**
	 * The application binds YiCaiService as it is created (before @Before) and casts the binder, so
	 * Robolectric must bind the real service.
	 */
	public static void bindRealServices() {
		System.setProperty("robolectric.bindRealServices", "true");
	}

	/** Clears the statics left by an earlier test and deletes the record stores. */
	public static void reset() {
		resetStatics();
		File[] stores = RuntimeEnvironment.getApplication().getFilesDir().listFiles();
		for (int i = 0; stores != null && i < stores.length; i++) {
			stores[i].delete();
		}
	}

	/**
	 * Ends a running game (loop, MIDlet) and clears the statics that a start depends on: host,
	 * devices, game and menu state, the story, the sound switch. Record stores stay, so a start
	 * after this is a second run of the program.
	 */
	public static void resetStatics() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		if (CMIDlet.display != null) {
			stopLoop();
		}
		JavaApplicationManager.getInstance().notifyDestroyed();
		CMIDlet.display = null;
		CMIDlet.midlet = null;
		YiCaiGameActivity.hostActivity = null;
		DeviceManager.device = null;
		VirtualDeviceManager.recycle();
		OptionMenuManager.onDestory();
		CGame.gameState = CGame.ST_LOGO;
		CGame.hasShowGameStory = false;
		CGame.isShowUI = false;
		CGame.totalMoney = 0;
		UI_Mainmenu.MM_State = 0;
		UI_Mainmenu.isDeleteRMS = false;
		GameStory.curIndex = -1;
		GameStory.curalpha = 255;
		GameStory.prebackgroundName = null;
		SoundManage.isSoundON = true;
		SoundManage.sfxpool = new SoundManage.SfxPool();
	}

	/** Starts the activity, lets the UI thread show the game view, and stops the loop thread. */
	public static ActivityController<GameActivity> start() {
		ctl = Robolectric.buildActivity(GameActivity.class).setup();
		stopLoop();
		idle();
		return ctl;
	}

	/** Stops CGame's loop thread (as hideNotify does) and waits until its frame is over. */
	public static void stopLoop() {
		Thread t = loopThread();
		CMIDlet.display.hideNotify();
		if (t != null) {
			try {
				t.join(5000);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The running loop thread, or null. */
	public static Thread loopThread() {
		try {
			Field f = CGame.class.getDeclaredField("thread");
			f.setAccessible(true);
			return (Thread) f.get(CMIDlet.display);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** n frames on the test thread, then the UI thread's queue. */
	public static void tick(int n) {
		for (int i = 0; i < n; i++) {
			CMIDlet.display.tick();
		}
		idle();
	}

	/** A tap (press and release at x, y in 800x480) through the device, then one frame. */
	public static void tap(int x, int y) {
		DeviceManager.device.pointerPressed(x, y);
		DeviceManager.device.pointerReleased(x, y);
		tick(1);
	}

	/** A MIDP key pressed and released through the device, then one frame. */
	public static void key(int code) {
		DeviceManager.device.keyPressed(code);
		DeviceManager.device.keyReleased(code);
		tick(1);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
