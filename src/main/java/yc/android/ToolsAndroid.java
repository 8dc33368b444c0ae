/*
 * Turns a direction into integer velocity components; getVy scales its result to three quarters,
 * and both truncate toward zero.
 */
package yc.android;

public class ToolsAndroid {
	//获得其X或Y的角度,传入的是顶点与重心的X与Y
	public static float getRadian(int cVx,int cVy){
		return (float)Math.atan2(cVy, cVx);
	}
	//获得其X的矢量
	public static int getVx(int vLen,float f){
		return (int)(vLen*Math.cos(f));
	}
	//获得其Y的矢量
	public static int getVy(int vLen,float f){
		return (int)(vLen*Math.sin(f)/4*3);
	}
}
