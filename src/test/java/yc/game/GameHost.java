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
import yc.message.Billing;
import yc.message.MessageSMS;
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

	/**
	 * Clears the statics left by an earlier test, deletes the record stores and seeds the game's
	 * random numbers, so fights and drops play the same way every run.
	 */
	public static void reset() {
		resetStatics();
		seed(Tools.class, "rnd");
		seed(yc.android.MathUtils.class, "randomClass");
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

	/** Skips the story and starts a new game: the town in play. */
	public static void newGame() {
		tick(3);
		tap(620, 360);
		tick(3);
		tap(400, 198);
		for (int i = 0; i < 100 && CGame.gameState != CGame.ST_PLAY; i++) {
			tick(1);
		}
	}

	/**
	 * Clears what earlier tests left in the purchases, tips, forms, gift timer and achievement
	 * pop-ups of a started game (UI_System loads its pictures as its class starts, so only after
	 * start()).
	 */
	public static void clearForms() {
		Billing.sms_value = 0;
		MessageSMS.hasBuy = new boolean[][] { new boolean[4], new boolean[12], new boolean[5] };
		UI_System.callTipIn = false;
		UI_System.isShowTip = false;
		UI_System.UIEXIT = false;
		UI_System.UIwaitTime = 0;
		CGame.isShowTip = false;
		CGame.tips.removeAllElements();
		GameGift.lastTime = 0;
		UI_System.exitAchieveShow();
		java.util.Arrays.fill(UI_System.AchieveShowList, (byte) -1);
	}

	/** Taps the middle of an actor's activate box (where it is on screen), then one frame. */
	public static void tapActor(int id) {
		short[] box = CGame.objList[id].getActivateBox();
		tap((box[0] + box[2]) / 2 - CGame.cameraTX, (box[1] + box[3]) / 2 - CGame.cameraTY);
	}

	/** Taps the middle of a form block, then two frames. */
	public static void tapBlock(int form, int block) {
		short[] b = UIdata.getBlock(form, block);
		tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
		tick(2);
	}

	/** How many of goods id the hero carries. */
	public static int itemCount(XHero h, int id) {
		int n = 0;
		for (java.util.Enumeration e = h.hsItemList.elements(); e.hasMoreElements();) {
			CGoods g = (CGoods) e.nextElement();
			if (g.getDataID() == id) {
				n += g.getCount();
			}
		}
		return n;
	}

	private static void seed(Class<?> c, String field) {
		try {
			Field f = c.getDeclaredField(field);
			f.setAccessible(true);
			((java.util.Random) f.get(null)).setSeed(1);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
