/*
 * Binds to YiCaiService as soon as the application starts, and uses BIND_AUTO_CREATE so that the
 * service is created when it is not running. The connection keeps the service instance obtained
 * through its LocalBinder until a disconnect clears it, and onTerminate unbinds it.
 */
package com.yc.framework.core;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * The Class YiCaiGameApplication.
 */
public class YiCaiGameApplication extends Application {
	
	/** The joylib service. */
	private YiCaiService joylibService;
	
	/** The Constant LOG_TAG. */
	public static final String LOG_TAG = "DroidLibApplication";
	
	/* (non-Javadoc)
	 * @see android.app.Application#onCreate()
	 */
	public void onCreate() {
		super.onCreate();
		Log.d(LOG_TAG, "onCreate.");
		Intent it=new Intent(this,YiCaiService.class);
		bindService(it, jamServiceConnection, Context.BIND_AUTO_CREATE);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Application#onTerminate()
	 */
	public void onTerminate(){
		super.onTerminate();
		Log.d(LOG_TAG, "onTerminate.");
		unbindService(jamServiceConnection);
	}


	/** The service connection. */
	private ServiceConnection jamServiceConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			joylibService = null;
			Log.d(LOG_TAG, "DroidLibService is disconnected.");
		}
		
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast works because YiCaiService returns its in-process LocalBinder from onBind.
			joylibService = ((YiCaiService.LocalBinder) service).getService();
			Log.d(LOG_TAG, "DroidLibService is connected.");
		}
	};
}
