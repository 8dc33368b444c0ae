/*
 * Runs a MIDlet-style game runtime inside an Android activity. onCreate connects the shared
 * JavaApplicationManager to this activity, sets up the window and option menu, and loads the
 * device and virtual device. It also requests a MIDlet launcher when none is running and, with
 * AndroidConfig.useOpenGL, shows a GLSurfaceView driven by GameRender. Game views arrive later
 * through changeContentView, which rebuilds a black FrameLayout root on the UI thread. Lifecycle
 * callbacks forward pause and resume to the manager and the GL surface, and showExit or callExit
 * lead into safeExit, which tears down features, devices and menus and then ends the process.
 * Static fields (hostActivity, dm, RES_PATH, libResource) are shared with other code, and most
 * service lookups go through hostActivity rather than this.
 */
package com.yc.framework.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.yc.framework.plugin.vd.GameRender;
import com.yc.framework.util.AndroidActivityProxy;
import com.yc.framework.util.OptionMenuItem;
import com.yc.framework.util.PlatformRequestListener;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.io.ConnectionNotFoundException;

import yc.android.AndroidConfig;

public class YiCaiGameActivity extends Activity implements Handler.Callback,
		AndroidActivityProxy, PlatformRequestListener {
	/** The Constant LOG_TAG. */
	public static final String LOG_TAG = "DroidLib";
	/**
	 * Created in onCreate only when AndroidConfig.useOpenGL is set; otherwise it stays null.
	 */
	public GameRender renderer;
	public static final int RUNNING_NOTIFICATION_ID = 255;
	/**
	 * Applied in initActivity together with MIN_HEAP_SIZE, which is 12 * 1024 * 1024 = 12,582,912
	 * bytes.
	 */
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;
	private static final int MIN_HEAP_SIZE = 12 * 1024 * 1024;

	/** 显示区域大小 */
	public static DisplayMetrics dm;

	/** host activity */
	public static Activity hostActivity;
	
	/** The jam. */
	public JavaApplicationManager jam = JavaApplicationManager.getInstance();

	/** The is shown exit. */
	private boolean isShownExit = false;
	/**
	 * Created together with renderer only under AndroidConfig.useOpenGL; changeContentView,
	 * onResume and onPause touch it only under that same flag.
	 */
	private GLSurfaceView surfaceView;

	/**
	 * Read from the "RES_BASE" entry of the saved-state bundle in onCreate; it keeps its previous
	 * value when that read throws.
	 */
	public static String RES_PATH;
	/**
	 * Root layout built lazily by the first changeContentView call; onResume checks it for null,
	 * and forceRefreshWindow needs it to exist already.
	 */
	public FrameLayout frameLayout;
	/**
	 * The view last placed in frameLayout: the GL surface in OpenGL mode, otherwise the game view
	 * itself.
	 */
	private View currentView;
	/**
	 * Filled by registerEditText without duplicates; changeContentView hides the soft keyboard for
	 * each entry before swapping views.
	 */
	private ArrayList<EditText> editTexts = new ArrayList<EditText>();
	private static final int ROOT_VIEW_ID = 792998026;

	
	/**
	 * Set only by setActivity and returned by getLibResource; it is null until setActivity runs.
	 */
	private static Resources libResource;

	protected void onCreate(Bundle icicle) {
		// hostActivity is static: an instance claims it while it is unset, and setActivity can
		// replace it later.
		super.onCreate(icicle);
		if (hostActivity == null) {
			hostActivity = this;
		}
		
		Log.d(LOG_TAG, "OnCreate.");
		try {
			// When icicle is null, as on a fresh launch, the NullPointerException is caught and
			// printed, and RES_PATH is left unchanged.
			RES_PATH = icicle.getString("RES_BASE");
		} catch (Exception e) {
			System.out.print(e.getMessage());
		}

		// Static metrics, filled from this activity's default display; each new instance
		// overwrites them.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		initJAM();
		// initActivity calls requestWindowFeature, which must come before any content is set, so
		// it runs before the setContentView at the end of onCreate.
		initActivity();

		// Both loaders receive hostActivity, which is not necessarily this instance.
		DeviceManager.loadDevice(hostActivity);
		VirtualDeviceManager.loadVirtualDevice(hostActivity);
		
		// A launcher is requested only when the manager has no current MIDlet, so recreating the
		// activity keeps a running game.
		if (jam.getCurrentMIDlet() == null) {
			jam.requestMIDletLauncher();
		}
		
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// getMemoryClass gives the per-application heap limit in megabytes; here it is only
		// logged.
		int heap = mActivityManager.getMemoryClass();
		Log.d("Memory:", "MAX Memory is " + heap);
		// In OpenGL mode the GL surface becomes the content immediately; otherwise nothing is
		// shown until changeContentView runs.
		if (AndroidConfig.useOpenGL) {
			surfaceView = new GLSurfaceView(this);
			renderer = new GameRender(this);
			surfaceView.setRenderer(renderer);
			setContentView(surfaceView);
		}
		
	}

	public void setActivity(Activity activity,Resources res) {
		// Later calls that resolve through hostActivity, such as the service getters and window
		// setup, then act on this activity.
		hostActivity = activity;
		libResource = res;
	}

	@Override
	public void onLowMemory() {
		// Other processes are killed before the framework's own low-memory handling runs.
		killBackgroundProcess();
		super.onLowMemory();
	}

	private void killBackgroundProcess() {
		ActivityManager activityManager = (ActivityManager) hostActivity
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> apps = activityManager
				.getRunningAppProcesses();
		int mypid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : apps) {
			// Larger importance values mean less important, so this matches any other process that
			// ranks below a running service, such as background or cached ones; this process is
			// skipped by pid.
			if (runningAppProcessInfo.pid != mypid
					&& runningAppProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				android.os.Process.killProcess(runningAppProcessInfo.pid);
				Log.d(LOG_TAG, "Kill background process:"
						+ runningAppProcessInfo.processName + " pid:"
						+ runningAppProcessInfo.pid);
			}
		}
	}

	private void buildNotification() {
	}

	public void initActivity() {
		VMRuntime.getRuntime().setMinimumHeapSize(MIN_HEAP_SIZE);
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		buildNotification();
		hostActivity.getWindow().setBackgroundDrawable(null);
		hostActivity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		hostActivity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		// Applied to hostActivity's window, so it has effect only while that window has no content
		// yet.
		hostActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The two default items, labelled exit and about, are added only while the manager is
		// empty, so a repeated initActivity does not duplicate them; the exit item's onSelect does
		// nothing here.
		if (OptionMenuManager.isEmpty()) {
			OptionMenuManager.addOptionMenuItem(new OptionMenuItem() {
				public void onSelect() {
				}

				public String getString() {
					return "退出";
				}

				public int getId() {
					return 64161;
				}
			});

			OptionMenuManager.addOptionMenuItem(new OptionMenuItem() {
				public void onSelect() {
					YiCaiGameActivity.this.showAbout();
				}

				public String getString() {
					return "关于";
				}

				public int getId() {
					return 64160;
				}
			});
		}

	}

	public void initJAM() {
		jam.setJoyLibActivity(this);
		jam.setPlatformRequestListener(this);
		jam.initRMS(hostActivity);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		OptionMenuManager.onCreateOptionsMenu(menu);
		return true;
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	public void showAbout() {
		// make a dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(
				YiCaiGameActivity.this);
		builder.setTitle("关于");
		String message = "";
		builder.setMessage(message);
		builder.create().show();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press is consumed, so it does not finish the activity; only repeat events
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void changeContentView(View view) {
		// Only the root creation happens on the caller's thread; the rebuild below is posted to
		// handler, which belongs to the thread that constructed the activity.
		if (frameLayout == null) {
			frameLayout = new FrameLayout(hostActivity);
			frameLayout.setBackgroundColor(0xff000000);
			frameLayout.setId(ROOT_VIEW_ID);
			frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT));
		}
		handler.post(new Runnable() {

			public void run() {
				InputMethodManager imm = (InputMethodManager) hostActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden for every registered field, since the views holding focus
				// are about to be removed.
				for (EditText editText : editTexts) {
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				}
				frameLayout.removeAllViews();
				if (AndroidConfig.useOpenGL) {
					// The surface is detached from any previous parent first, because addView
					// throws for a view that already has one.
					if (surfaceView.getParent() != null) {
						((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
					}
					// The surface is added first, so the game view is drawn above it.
					frameLayout.addView(surfaceView);
					frameLayout.addView(view);
					currentView = surfaceView;
				} else {
					frameLayout.addView(view);
					currentView = view; 
				}
				// FeatureManager receives event 3 just before the root becomes the content view
				// and event 2 just after.
				FeatureManager.onEvent(3, frameLayout);
				hostActivity.setContentView(frameLayout);
				FeatureManager.onEvent(2, frameLayout);
				// Focus moves to the new view so that it receives key events.
				view.requestFocus();
			}
		});

	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(LOG_TAG, "Configuration changed.");
		super.onConfigurationChanged(newConfig);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// The manager gets the first chance at the selection; only items it does not handle reach
		// the default handling.
		return OptionMenuManager.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	public void showExit() {
		// The flag keeps a second dialog from stacking while one is open; only the No button
		// resets it.
		if (!isShownExit) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					YiCaiGameActivity.this);
			builder.setTitle("退出");
			builder.setMessage("确定退出游戏");
			builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// BUTTON1 is the legacy constant for the positive button, so this branch runs
					// for Yes.
					if (which == DialogInterface.BUTTON1) {
						jam.notifyDestroyed();
						safeExit();
					}
				}
			});
			builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					jam.notifyResumed();
					isShownExit = false;
				}
			});
			// Not cancelable, so the dialog can only be closed with Yes or No, never left with the
			// game paused and the flag set.
			builder.setCancelable(false);
			// The game is paused before the dialog appears and is resumed only by No.
			jam.notifyPaused();
			builder.create().show();
			isShownExit = true;
		}
	}

	/**
	 * Call exit.
	 */
	public void callExit() {
		jam.notifyDestroyed();
		safeExit();
	}

	public void safeExit() {

		// Shutdown order: cancel notification 254 and RUNNING_NOTIFICATION_ID, destroy features,
		// the device, the virtual device and the option menus, then finish and end the VM. The two
		// device statics must already be loaded, as onCreate does.
		getNotificationManager().cancel(254);
		getNotificationManager().cancel(RUNNING_NOTIFICATION_ID);
		FeatureManager.destoryFeatures();
		DeviceManager.device.onDestroy();
		VirtualDeviceManager.virtualDevice.onDestroy();
		OptionMenuManager.onDestory();

		System.gc();

		finish();
		System.exit(0);

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	protected void onStart() {
		Log.d(LOG_TAG, "OnStart.");
		super.onStart();
	}

	protected void onRestart() {
		super.onRestart();
		Log.d(LOG_TAG, "OnRestart.");
	}

	public void onResume() {
		super.onResume();
		jam.notifyResumed();
		// frameLayout is null until the first changeContentView, so the check is needed.
		if (frameLayout != null) {
			frameLayout.invalidate();
		}
		Log.d(LOG_TAG, "OnResume.");
		// GLSurfaceView needs the activity's onResume and onPause forwarded to restart or stop its
		// render thread.
		if (AndroidConfig.useOpenGL) {
			surfaceView.onResume();
		}
	}

	protected void onPause() {
		super.onPause();
		jam.notifyPaused();
		Log.d(LOG_TAG, "OnPause.");
		if (AndroidConfig.useOpenGL) {
			surfaceView.onPause();
		}
	}

	protected void onStop() {
		super.onStop();
		Log.d(LOG_TAG, "OnStop.");
	}

	protected void onDestroy() {
		super.onDestroy();
		// The static host is cleared only while it still points here, so a host installed through
		// setActivity survives.
		if (hostActivity == this) {
			hostActivity = null;
		}
		Log.d(LOG_TAG, "OnDestroy.");
	}

	public boolean platformRequest(String URL)
			throws ConnectionNotFoundException {
		if (URL.startsWith("http://")) {
			Uri uri = Uri.parse(URL);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} else if (URL.startsWith("tel:")) {
			Uri uri = Uri.parse(URL);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);

		} else {
			Log.w(LOG_TAG, "Not supported " + URL);
			throw new ConnectionNotFoundException(URL);
		}
		return true;
	}

	public Activity getActivity() {
		// Falls back to this instance when no host is set, for example after onDestroy has cleared
		// it.
		return ((hostActivity != null) ? hostActivity : this);
	}

	public AudioManager getAudioManager() {
		// Like the other service getters, this requires hostActivity to be non-null.
		return (AudioManager) hostActivity
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) hostActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public NotificationManager getNotificationManager() {
		return (NotificationManager) hostActivity
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void registerEditText(EditText editText) {
		if (!editTexts.contains(editText)) {
			editTexts.add(editText);
		}
	}

	public String getManifestMetaValue(String metakey) {
		// Returns the manifest meta-data string for metakey, or null when the key or the meta-data
		// is absent or the package lookup fails.
		String value = null;
		try {
			ApplicationInfo info = hostActivity.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				value = info.metaData.getString(metakey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(LOG_TAG, e.getMessage());
		}
		return value;
	}

	public LocationManager getLocationManager() {
		return (LocationManager) hostActivity
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public void makeToast(String text, int duration) {
		// Uses this instance, not hostActivity, as the toast context.
		Toast.makeText(this, text, duration).show();
	}

	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) hostActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Override
	public View getCurrentView() {
		return currentView;
	}
	
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		// FeatureManager sees every result as event 4 before this class handles it.
		FeatureManager.onEvent(4, data);
		Log.d(LOG_TAG, "onActivityResult:"+requestCode+"|"+resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			Log.d("JoyLibActivity", resultCode + "");
			break;
		case 1:
			// For request code 1 the "ChargeResult" extra is parsed as an integer; a missing extra
			// or a non-numeric value throws inside the try and is only printed.
			if (data != null) {
				Bundle bundle = data.getExtras();
				Object chargeObj = bundle.get("ChargeResult");
				try {
					Integer.parseInt(chargeObj.toString());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
	public static Resources getLibResource() {
		return libResource;
	}

	public boolean handleMessage(Message msg) {
		return false;
	}

	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * Initialized at construction despite its position here, with this as callback; handleMessage
	 * returns false, so messages fall through to Handler's own handling, while posted Runnables
	 * run normally.
	 */
	private final Handler handler = new Handler(this);

	@Override
	public int getManifestMetaIntValue(String metakey) {
		// Same lookup as getManifestMetaValue but through this instance's package manager;
		// Bundle.getInt yields 0 for a missing key, so 0 also means absent.
		int value = 0;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				value = info.metaData.getInt(metakey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(LOG_TAG, e.getMessage());
		}
		return value;
	}

	@Override
	public void forceRefreshWindow() {
		// postInvalidate may be called from any thread; frameLayout must already exist from a
		// changeContentView call.
		frameLayout.postInvalidate();
	}
}
