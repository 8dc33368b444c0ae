package com.yc.framework.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * The Class YiCaiService.
 */
public class YiCaiService extends Service {
	
	/** The m binder. */
	private final IBinder mBinder = new LocalBinder();
	
	/** The jam. */
	private JavaApplicationManager jam;
	
	/* (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	public void onCreate() {
		super.onCreate();
		// The service shares the JavaApplicationManager singleton with the activity.
		jam=JavaApplicationManager.getInstance();
		Log.d("DroidLibService", "OnCreate");
	}
	
	/**
	 * The Class LocalBinder.
	 */
	public class LocalBinder extends Binder {
		
		/**
		 * Gets the service.
		 * 
		 * @return the service
		 */
		YiCaiService getService() {
			return YiCaiService.this;
		}
		
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	public IBinder onBind(Intent intent) {
		Log.d("DroidLibService", "OnBind: " + intent);
		return mBinder;
	}
	
	
}
