/*
 * Shows a full-screen activity whose whole content is a MyVideoView, given an android.resource URI
 * built from the app's package name and started as soon as the activity is created.
 */
package yc.ahdxchazg.appydmm;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

public class VideoSurfaceDemo extends Activity{
	 private SurfaceView surfaceView;
	    private SurfaceHolder holder;
	    private MediaPlayer player;
	    private int vWidth, vHeight;
	    private Display currDisplay;
	    public static VideoSurfaceDemo instance;
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Only the first created activity is stored, so later instances leave the static field
	        // pointing at the earlier one.
	        if (instance == null) {
	        	instance = this;
				
			}
	        
	        
	        // Window features must be requested before setContentView further down, or Android
	        // throws an exception.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏
	        
	        String uri = "android.resource://" + getPackageName()
					+ "/";
	        // The view gets its URI and start call before it is attached as the content view.
	        MyVideoView vv = new MyVideoView(this);  
	        vv.setVideoURI(Uri.parse(uri));
	        vv.start();
	        
	        setContentView(vv);
	        
	    }
}
