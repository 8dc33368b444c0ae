/*
 * Shows a virtual device's screen bitmap on the Android display and turns Android input into
 * device calls. onCreate reads the screen buffer and computes widthS and heightS from the display
 * size. It then registers the key, touch, trackball and gesture listeners, the V_SCREEN layer and
 * a smoothing menu item. The touch and gesture listeners share the static geometry (deviceRect,
 * screenX, screenY, widthS, heightS) to map view coordinates back to device coordinates. setZoom
 * starts a pulsing zoom that V_SCREEN plays out frame by frame.
 */
package com.yc.framework.plugin.vd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.Log;
import android.view.MotionEvent;

import com.yc.framework.core.DeviceManager;
import com.yc.framework.core.JavaApplicationManager;
import com.yc.framework.core.OptionMenuManager;
import com.yc.framework.core.VirtualDeviceManager;
import com.yc.framework.plugin.VirtualDevice;
import com.yc.framework.util.OptionMenuItem;

import java.io.IOException;
import java.util.Properties;

import javax.microedition.lcdui.TouchHandle;

import yc.android.mainmenu.YWater;

public class DefaultVirtualDevice implements VirtualDevice {
	
	/**
	 * Zoom state written by setZoom and read by V_SCREEN: useZoom selects the zoom branch,
	 * ZoomTime counts the pulses left, flag marks a pulse about to start, inScale is the current
	 * extra scale (1 means none) and MAXBIG is the peak it jumps to.
	 */
	public static boolean useZoom = false;
	public static float inScale = 1.0f;
	public static boolean flag = false;
	public static int ZoomTime;
	public static Rect src_rect = new Rect();
	public static Rect dest_rect = new Rect();
	public static float MAXBIG = 1.02f;
	public static float outScale;
	
	public static Paint painter = new Paint();

	public static Bitmap newBit;
	public static Paint newPaint = new Paint();
	public static Canvas cccanvas;
	

	public static final String LOG_TAG = "VirtualDevice";
	/** Pressed state of each physical key, indexed by the absolute key code. */
	static final boolean[] PHYSICAL_KEY_STATES = new boolean[64];

	
	
	
	/**
	 * Draws screenBuffer scaled to the display; nothing is drawn while screenBuffer is null, and
	 * save/restore keeps the scale from reaching later layers.
	 */
	public static  final VirtualDevice.Layer V_SCREEN = new VirtualDevice.Layer() {
		private final Rect clip = new Rect();
		YWater water;
		
		public void onDraw(Canvas canvas, Rect dumpClip) {
			Bitmap bmp = screenBuffer;
			if (bmp != null) {
				canvas.save();
				if(!useZoom) {
					float scaleX = widthS;
					float scaleY = heightS;
					// While smoothScale is on, forces anti-aliasing and bitmap filtering so
					// upscaled pixels are smoothed.
					canvas.setDrawFilter(smoothScale ? new PaintFlagsDrawFilter(
							0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG) : null);
					canvas.scale(scaleX, scaleY, 0, 0);
					canvas.drawBitmap(bmp, 0, 0, null);
				}else {
					
					// The drawn scale is widthS + (inScale - 1). With widthS 2 and MAXBIG 1.1, a
					// pulse draws at 2.1 and then shrinks by step each frame, back to 2 in about
					// five frames. setZoom leaves flag false, so the first zoom frame draws at
					// base scale and arms the first pulse below.
					float step =0.02f;
						
					// inScale + MAXBIG is at least MAXBIG for any non-negative inScale, so this
					// frame clamps inScale to the peak and clears flag.
					if(flag){
						canvas.scale(widthS + inScale -1, heightS + inScale -1, 0, 0);
						canvas.drawBitmap(bmp, 0, 0, null);
						inScale+= MAXBIG;
						if(inScale >= MAXBIG){
							inScale = MAXBIG;
							flag = false;
						}
						}else {
							canvas.scale(widthS + inScale -1, heightS + inScale -1, 0, 0);
							canvas.drawBitmap(bmp, 0, 0, null);
							
							if(inScale>1){
								inScale -= step;
							}
							// Float steps of 0.02 rarely land exactly on 1, and the checks below
							// compare inScale == 1, so the clamp is what ends each pulse.
							if(inScale<1){
								inScale = 1;
							}
							// Each pulse uses up one ZoomTime. At 0, once the last pulse is back
							// at 1, zooming stops and the plain branch takes over.
							if(ZoomTime > 0 && inScale == 1){
								ZoomTime--;
								flag = true;
							}
							if(ZoomTime <= 0 && !flag && inScale == 1){
								useZoom = false;
							}
						}
				}
				canvas.restore();
			}
		}
	};

	public static final VirtualDevice.KeyEventListener PHYSICAL_KEY_EVENT_LISTENER = new PhysicalKeyListener();

	public static final VirtualDevice.MotionEventListener MOTION_EVENT_LISTENER = new VirtualDevice.MotionEventListener() {
		public boolean onTouch(MotionEvent event) {
			// Returns false only when the first pointer lies outside deviceRect; inside, every
			// action is consumed, even ones not forwarded.
			boolean flag = true;
			int type = event.getAction();
			int x1 = (int) event.getX();
			int y1 = (int) event.getY();
			int y2 = 0;
			int x2 = 0;
			// Second-pointer coordinates get no bounds check and stay 0,0 while only one pointer
			// is down.
			if (event.getPointerCount() > 1) {
				x2 = (int) ((event.getX(1) - screenX) / widthS);
				y2 = (int) ((event.getY(1) - screenY) / heightS);
		}


			if (deviceRect.contains(x1, y1)) {

				// Subtracts the offset and divides by the scale: with screenX 0 and widthS 2, x
				// 300 becomes 150; the int cast truncates.
				x1 = (int) ((x1 - screenX) / widthS);
				y1 = (int) ((y1 - screenY) / heightS);

				switch (type) {
				case MotionEvent.ACTION_DOWN:

					DeviceManager.device.pointerPressed(x1, y1);
				
					break;
				case MotionEvent.ACTION_MOVE:
					
					DeviceManager.device.pointerDragged(x1, y1);
					break;
				case MotionEvent.ACTION_UP:
					DeviceManager.device.pointerReleased(x1, y1);
					TouchHandle.pointrelease();
					break;
				case MotionEvent.ACTION_POINTER_1_DOWN:
	
					DeviceManager.device.pointer2Pressed(x2, y2);
		
					break;
				case MotionEvent.ACTION_POINTER_1_UP:
					DeviceManager.device.pointer2Released(x2, y2);
					break;
				default:
					break;
				}
			} else {
				flag = false;
			}

			return flag;
		}
	};
	
	/**
	 * Key from the last swipe that picked a direction, -1 until then; each onDown passes it to
	 * TouchHandle.startHandleKeyBoard.
	 */
	public static int globalkeycode = -1;
	public static boolean mscroll = false;
	public static final VirtualDevice.SimpleGestureEventListener SIMPLE_GESTURE_EVENT_LISTENERS = new VirtualDevice.SimpleGestureEventListener() {
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}
		
		// Returns false; the press itself reaches the device through MOTION_EVENT_LISTENER.
		public boolean onDown(MotionEvent e1) {
			boolean ret = false;
			e1.getAction();
			int x1 = (int) e1.getX();
			int y1 = (int) e1.getY();
			if (deviceRect.contains(x1, y1)) {
				x1 = (int) ((x1 - screenX) / widthS);
				y1 = (int) ((y1 - screenY) / heightS);
				TouchHandle.pointpress(x1,y1);
				TouchHandle.startHandleKeyBoard(globalkeycode);
				}
				return ret;
				}

		@Override
		public boolean onScroll(final MotionEvent e1,
				MotionEvent e2, float distanceX, float distanceY) {
			boolean flag = false;
			Log.e("onScoll", "e1.x"+e1.getRawX() + "e1.y"+e1.getRawY());
			Log.e("onScoll", "e2.x"+e2.getRawX() + "e2.y"+e2.getRawY());
			int x1 = (int) e1.getX();
			int y1 = (int) e1.getY();
			int x2  = (int) e2.getX();
			int y2 = (int) e2.getY();
			
			Log.e("x", "x:"+x1);
			Log.e("y", "y:"+y1);
			Log.e("x1", "x1:"+x2);
			Log.e("y1", "y1:"+y2);
			// While mscroll is true every scroll returns false; only the scroll that sets it is
			// examined.
			if(mscroll){
				if(mscroll){
					flag = false;
				}else{
					flag = true;
				}
				
			}else{
			mscroll = true;
			Log.v("onScroll", "two?");
			if (e1.getAction() == MotionEvent.ACTION_DOWN) {
				if (TouchHandle.isPointInCenter(x1, y1)) {
				// Map the swipe direction to the numeric keys '6', '4', '8' and '2'
				int keyCode = -1;
				// distanceX and distanceY are previous minus current position, so negative
				// distanceX is a move right. The dominant axis wins: distanceX -10 and distanceY 3
				// give 54. Equal magnitudes match no test and leave keyCode -1.
				if (distanceX < 0 && distanceY > distanceX && distanceY < -distanceX) {
					keyCode = 54;
				} else if (distanceX > 0 && distanceY > -distanceX && distanceY < distanceX) {
					keyCode = 52;
				} else if (distanceY < 0 && distanceX > distanceY && distanceX < -distanceY) {
					keyCode = 56;
				} else if (distanceY > 0 && distanceX > -distanceY && distanceX < distanceY) {
					keyCode = 50;
				}
				
			if (keyCode != -1) {
				globalkeycode = keyCode;
			     TouchHandle.downcontor = true;
			     TouchHandle.startHandleKeyBoard(globalkeycode);
				DeviceManager.device.keyPressed(globalkeycode);
				}
				// Handled whenever the scroll began in the center, even with no direction picked.
				flag = true;
			}
		}
	
	}
			return flag;
			}
		};
	

	/**
	 * Trackball events are only logged and reported as unhandled.
	 */
	public static final VirtualDevice.TrackballEventListener TRACKBALL_EVENT_LISTENER = new VirtualDevice.TrackballEventListener() {
		public boolean onTrackballEvent(MotionEvent event) {
			int type = event.getAction();
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			Log.d(LOG_TAG, "Trackball event type:" + type + "[" + x + "][" + y
					+ "]");
			return false;
		}
	};

	public final static String[] realKeyState = { "DOWN", "UP" };
	
	public final OptionMenuItem SMOOTH_SCALE_OPTIONMENU_ITEM = new OptionMenuItem(){

		public String getString() {
			
			return (isFeatureOn(-13)) ? "" : "";
		};
		
		public void onSelect() {
			if(isFeatureOn(-13)){
				turnOffFeature(-13);
			}else{
				turnOnFeature(-13);
			}
		};
		
		public int getId() {
			return 64162;
		}
		
	};
	
	/**
	 * setupScreen must run first, because it sets screenWidth and screenHeight, the divisors for
	 * the display-size scale computed next.
	 */
	public void onCreate(Properties properties) throws IOException {
		screenX = 0;
		screenY = 0;
		setupScreen();
		
		scaleScreen(getFullWidth(), getFullHeight());
		VirtualDeviceManager.addKeyEventListener(PHYSICAL_KEY_EVENT_LISTENER);
		if (DeviceManager.device.hasPointerEvents()) {
			VirtualDeviceManager.addMotionEventListener(MOTION_EVENT_LISTENER);
		}
		VirtualDeviceManager.addTrackballEventListener(TRACKBALL_EVENT_LISTENER);
		VirtualDeviceManager.addSimpleGestureEventListener(SIMPLE_GESTURE_EVENT_LISTENERS);
		
		VirtualDeviceManager.addLayer(V_SCREEN);
		OptionMenuManager.addOptionMenuItem(SMOOTH_SCALE_OPTIONMENU_ITEM);
		Log.d(LOG_TAG, "Device properties loading complete . Screen width is "
				+ targetRect.width() + " and height is " + targetRect.height());
	}

	/** Get the real screen buffer. */
	public void setupScreen() {
		screenBuffer = DeviceManager.device.getSurfaceUpdater().getVirtualScreen();
		screenWidth = screenBuffer.getWidth();
		screenHeight = screenBuffer.getHeight();
		scaleScreen(screenWidth, screenHeight);
	}
	
	
	/**
	 * Calling again mid-pulse resets the pulse count and peak but keeps the current inScale.
	 */
	public static void setZoom(int time,float factor){
		useZoom = true;
		ZoomTime = time;
		MAXBIG = factor;
		
	}
	
	  public static int screenWidth;
	  public static int screenHeight;
	
	public static Bitmap screenBuffer;

	/** target rect */
	public static final Rect targetRect = new Rect();
	/** device rect */
	public static final Rect deviceRect = new Rect();
	/** Width Scale between real width and virtual width */
	public static float widthS;
	/** Height Scale between real height and virtual height */
	public static float heightS;
	/** Screen X */
	public static int screenX;
	/** Screen Y */
	public static int screenY;
	
	/** paint for scaling the screen */
	private static final Paint scalePaint = new Paint();


	public int deviceVolume(){
		return ((AudioManager)JavaApplicationManager.getInstance().getAndroidActivityProxy()
				.getActivity().getSystemService("audio")).getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	public void onDestroy() {
		VirtualDeviceManager.recycle();
	}

	public int getDeviceOrientation() {
		return 4;
	}

	public int getFullWidth() {
		return JavaApplicationManager.getInstance().getAndroidActivityProxy()
				.getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
	}

	public int getFullHeight() {
		return JavaApplicationManager.getInstance().getAndroidActivityProxy()
				.getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
	}

	/**
	 * Both rects get the given size, with deviceRect offset by screenX/screenY for touch hit
	 * tests. A 240x320 buffer on a 480x800 display gives widthS 2 and heightS 2.5. With
	 * screenWidth 0 the float division yields infinity or NaN.
	 */
	public void scaleScreen(int width, int height) {
		targetRect.right = width;
		targetRect.bottom = height;
		deviceRect.left = screenX;
		deviceRect.top = screenY;
		deviceRect.right = screenX + width;
		deviceRect.bottom = screenY + height;
		widthS = (float) width / (float) screenWidth;
		heightS = (float) height / (float) screenHeight;

		// Smoothing is switched on for any scale other than 1 but never switched off here, so a
		// later 1:1 call keeps it on.
		if (widthS != 1.0f || heightS != 1.0f){
			smoothScale = true;
		}
		
		

		Log.d(LOG_TAG, "Scale Screen width is " + widthS + " and height is "
				+ heightS + ", smooth scale is " + smoothScale);
	}

	public static boolean smoothScale = false;
	
	/**
	 * -13 is the only feature ID these three methods handle; other IDs are logged or reported off.
	 */
	public void turnOnFeature(int FeatureID) {
		switch (FeatureID) {
		case -13:
			smoothScale = true;
			break;
		default:
			Log.w(LOG_TAG, "Turn on invalid Virtual Device Feature:" + FeatureID);
			break;
		}
	}

	public void turnOffFeature(int FeatureID) {
		switch (FeatureID) {
		case -13:
			smoothScale = false;
			break;
		default:
			Log.w(LOG_TAG, "Turn off invalid Virtual Device Feature:" + FeatureID);
			break;
		}
	}

	public boolean isFeatureOn(int FeatureID) {
		switch (FeatureID) {
		case -13:
			return smoothScale;
		default:
			return false;
		}
	}
}
