/*
 * Passes exit requests to the host activity, cast to YiCaiGameActivity.
 */
package yc.android;

import android.os.Looper;

import com.yc.framework.core.YiCaiGameActivity;

public class GameExit {
	
	/**
	 * 用于游戏，显示游戏退出界面
	 */

		public static void showExit() {
			new Thread() {
				public void run() {
					// showExit runs on a new thread that gets its own Looper before the call and
					// then blocks in Looper.loop, so that thread stays alive afterwards.
					Looper.prepare();
					((YiCaiGameActivity)YiCaiGameActivity.hostActivity).showExit();
					Looper.loop();
				}
			}.start();			
		}
		

		/**
		 * 退出游戏
		 */
		public static void callExit(){
			((YiCaiGameActivity)YiCaiGameActivity.hostActivity).callExit();
		}

}
