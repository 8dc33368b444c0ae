/*
 * Draws a joystick knob image centred on the touch point, or, when the touch lies beyond ratio
 * from the centre, on that circle in the touch's direction.
 */
package yc.android;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.game.Tools;

public class Joystick {
	/**
	 *	控制遥感方向,坐标中心坐标为基点 
	 *
	 */
	public static void drawJoystick(Graphics g, Image image, int dextX, int dextY, 
			int centerX, int centerY, int ratio) {
		
		double distance_X = dextX - centerX;
		double distance_Y = dextY - centerY;
		int distance_MAX = (int) Math.abs(distance_X * distance_X + distance_Y * distance_Y);

		// 判断距离是否大与手柄活动范围的半径 
		int r = Tools.sqrt(distance_MAX);
		if(r <= ratio) {
			g.drawImage(image,dextX, dextY, Graphics.HCENTER | Graphics.VCENTER);
			return;
		}

		//得到弧度
		float angle = (float)Math.atan2(distance_Y, distance_X);
		angle = (float)(angle + Math.PI / 2);		
		// Adding PI/2 and then subtracting it again cancels out. For example, centre (100,100),
		// touch (200,100) and ratio 50 give r = 100 and angle 0, so the knob is drawn at
		// (150,100).
		double distance_index_X = centerX + (ratio * Math.cos(angle - Math.PI / 2));
		double distance_index_Y = centerY + (ratio * Math.sin(angle - Math.PI / 2));

		g.drawImage(image,(int)distance_index_X, (int)distance_index_Y, Graphics.HCENTER | Graphics.VCENTER);	
	}    
}
