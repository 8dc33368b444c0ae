package yc.ahdxchazg.appydmm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test shadow: a SurfaceView whose surface is an 800x480 Bitmap. As on a device, the surface is
 * created and changed (posted to the main looper) once the view is attached, and destroyed on
 * detach. Use with @Config(shadows = BitmapSurfaceShadow.class).
 */
@Implements(SurfaceView.class)
public class BitmapSurfaceShadow extends ShadowSurfaceView {
	public static final int W = 800, H = 480;
	private final BitmapHolder holder = new BitmapHolder();

	public BitmapHolder bitmapHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
				cb.surfaceCreated(holder);
			}
			for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
				cb.surfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
			}
		});
	}

	@Implementation
	protected void onDetachedFromWindow() {
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceDestroyed(holder);
		}
	}

	/** The surface: frame() is what was last posted; posts counts the frames. */
	public static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		private Bitmap frame;
		public volatile int posts;

		public synchronized Bitmap frame() {
			if (frame == null) {
				frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
			}
			return frame;
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(frame());
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas c) {
			posts++;
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, W, H);
		}
	}
}
