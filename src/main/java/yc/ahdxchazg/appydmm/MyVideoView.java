package yc.ahdxchazg.appydmm;

import android.content.Context;
import android.widget.VideoView;

/**
 * The video view VideoSurfaceDemo shows.
 */
public class MyVideoView extends VideoView {
	public MyVideoView(Context context) {
		super(context);
	}
}
