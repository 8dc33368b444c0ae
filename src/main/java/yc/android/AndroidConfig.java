/*
 * Global switches and shared drawing objects read by other classes here: canvasout is the Android
 * canvas that UnitlString, drawTitle and the number effects draw onto, and numberPainter is the
 * one Paint every number effect resets and fades before drawing.
 */
package yc.android;

import android.graphics.Canvas;
import android.graphics.Paint;

public class AndroidConfig {
	public static boolean use_animation_split = false;
	public static boolean isAndroid = true;
	public static boolean useOpenGL = false;
	public static boolean useReName = false;
	public static boolean needShowSecond = true;
	public static Canvas canvasout;

	public static final int LT = 20;
	public static final int LB = 36;
	public static final int LV = 6;
	public static final int RT = 24;
	public static final int RB = 40;
	public static final int RV = 10;

	public static final int HT = 17;
	public static final int HB = 33;
	public static final int HV = 3;
	public static final int Offset = 0;
	public static Paint tipsPainter = new Paint();//文本打印
	public static Paint numberPainter = new Paint();//用来画数字
	
	public static boolean use256=true; 
}
