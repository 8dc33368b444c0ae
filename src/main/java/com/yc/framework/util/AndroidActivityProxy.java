package com.yc.framework.util;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

/**
 * What the framework needs from the host activity (YiCaiGameActivity): the activity itself, its
 * content view and its UI-thread handler.
 */
public interface AndroidActivityProxy {
	Activity getActivity();

	View getCurrentView();

	/**
	 * Puts the view into the activity's root frame, on the UI thread.
	 */
	void changeContentView(View view);

	Handler getHandler();

	int getManifestMetaIntValue(String metakey);

	void forceRefreshWindow();
}
