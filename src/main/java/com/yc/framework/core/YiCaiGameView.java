/*
 * Shows the virtual device's screen on a SurfaceView, redrawing only while its surface exists and
 * the view is attached. Each redraw fills the canvas with black and passes it, with an optional
 * clip, to VirtualDeviceManager.onDraw. Attaching registers the holder callbacks and draws once,
 * surface changes redraw with no clip, and detaching or onDestory unregisters them. Trackball
 * events go straight to VirtualDeviceManager, and isFinishRepaint lets callers poll whether a
 * redraw is in progress.
 */
package com.yc.framework.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.yc.framework.util.SurfaceUpdater;

/**
 * The Class YiCaiGameView.
 */
public final class YiCaiGameView extends SurfaceView implements SurfaceHolder.Callback,
		SurfaceUpdater {
	
	/** The surface holder. */
	private SurfaceHolder surfaceHolder;
	
	/** The surface created. */
	private boolean surfaceCreated;
	
	/** The Constant DEFAULT_ID. */
	public static final int DEFAULT_ID = 268049792;
	
	/**
	 * Static and shared by every instance; getVirtualScreen only returns it.
	 */
	public static Bitmap virtualScreen;
	
	/** The is attached. */
	private boolean isAttached;
	
	/**
	 * Starts true, so a view that has never drawn reports no pending repaint.
	 */
	private boolean finishRepaint=true;
	
	/**
	 * Instantiates a new game view.
	 * 
	 * @param context
	 *            the context
	 */
	public YiCaiGameView(Context context) {
		super(context);
		setId(DEFAULT_ID);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setLongClickable(true);
		surfaceHolder = getHolder();
		// Surface types are tried from hardware to GPU to normal, falling back whenever setType
		// throws; type records which attempt is reached, for the log.
		int type = 1;
		try {
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		} catch (Exception e) {
			type = 2;
			try {
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			} catch (Exception e2) {
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
				
			}
		}
		switch (type) {
		case 1:
			Log.d("SurfaceUpdater", "Hardware surface");
			break;
		case 2:
			Log.d("SurfaceUpdater", "GPU surface");
			break;
		default:
			Log.d("SurfaceUpdater", "No hardware acceleration available");
			break;
		}
		
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onTrackballEvent(android.view.MotionEvent)
	 */
	public boolean onTrackballEvent(MotionEvent event) {
		return VirtualDeviceManager.onTrackballEvent(event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder
	 * , int, int, int)
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		updateSurface(null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder
	 * )
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceCreated = true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder
	 * )
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceCreated = false;
	}

	private Rect transRect(com.yc.framework.util.Rect rect){
		// A null clip passes through as null.
		return (rect!=null?new Rect(rect.left, rect.top, rect.right, rect.bottom):null);
	}
	
	public void updateSurface(com.yc.framework.util.Rect tempClip) {
		// Both flags are required: the surface must exist and the callbacks must be registered.
		if (surfaceCreated && isAttached) {
			// Stays false until the draw finishes, so isFinishRepaint reports false during a
			// redraw.
			finishRepaint=false;
			// Locking on the holder keeps two threads from locking the canvas at once; lockCanvas
			// returns null when the surface is not ready, and then nothing is drawn.
			synchronized (surfaceHolder) {
				Canvas canvas = null;
				canvas = surfaceHolder.lockCanvas();
				if (canvas != null) {
					canvas.drawColor(Color.BLACK);
					VirtualDeviceManager.onDraw(canvas, transRect(tempClip));
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			finishRepaint=true;
		}
	}

	/**
	 * Unregisters just as onDetachedFromWindow does, without the View superclass call.
	 */
	public void onDestory() {
		surfaceHolder.removeCallback(this);
		isAttached = false;
	}

	public View getSurfaceView() {
		return this;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The callback is registered here and removed on detach, so surface events arrive only
		// while the view is attached.
		surfaceHolder.addCallback(this);
		isAttached = true;
		updateSurface(null);// 启动显示虚拟屏幕数据
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		surfaceHolder.removeCallback(this);
		isAttached = false;
	}
	
	public Bitmap getVirtualScreen(){
		return virtualScreen;
	}


	public boolean isFinishRepaint() {
		return finishRepaint;
	}
}
