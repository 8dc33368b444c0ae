/*
 * Draws text on AndroidConfig.canvasout and does nothing while that canvas or the string is null.
 * A colorbian other than -1 first draws the string one pixel up, down, left and right in that
 * colour as an outline, then draws the main colour on top.
 */
package yc.android;

import android.graphics.Paint;

public class UnitlString {
	public static void drawCString(Paint paint,String str, 
			int x, int y, int color,int colorbian,
			int anchor){
		if(AndroidConfig.canvasout != null){
			if(str == null){
				return;
			}
			// HCENTER | VCENTER 时居中
			if (anchor == 3) {
				// Width is estimated as character count times text size, not measured.
				x = (int) (x - str.length()*paint.getTextSize()/2);
				y = (int) (y - paint.getTextSize()/2);
			}

			//外描边处理
			if(colorbian != -1){
				paint.setColor(colorbian);
				paint.setAlpha(paint.getAlpha());
				AndroidConfig.canvasout.drawText(str, x, y+1, paint);
				AndroidConfig.canvasout.drawText(str, x, y-1, paint);
				AndroidConfig.canvasout.drawText(str, x+1, y, paint);
				AndroidConfig.canvasout.drawText(str, x-1, y, paint);
			}
			paint.setColor(color);
			paint.setAlpha(paint.getAlpha());
			AndroidConfig.canvasout.drawText(str, x, y, paint);
		}
	}
}
