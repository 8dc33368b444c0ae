/*
 * Draws the main-menu title zoomed about (400,240). The zoom starts at 5x and shrinks by a growing
 * step on each call until it holds at 1x; reSet restores the starting values.
 */
package yc.android;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.yc.framework.plugin.device.util.AndroidImmutableImage;

import yc.game.UI_Mainmenu;

public class drawTitle {
	public static Paint paint = new Paint();
	public static float add = 5;//缩放尺寸
	public static float speed = 0;
	public static void drawTitle() {
		Bitmap bitmap = ((AndroidImmutableImage)UI_Mainmenu.img_title).getBitmap();
		AndroidConfig.canvasout.save();
		AndroidConfig.canvasout.scale(add,add,400,240);
		AndroidConfig.canvasout.drawBitmap(bitmap,400 - bitmap.getWidth()/2,240 - bitmap.getHeight()/2,paint);
		// The steps grow 0.08, 0.10, 0.12 and so on, so add goes 5, 4.92, 4.82, 4.70.
		add -= 0.08 + speed;
		speed += 0.02;
		if(add < 1){
			add = 1;
		}
		AndroidConfig.canvasout.restore();
	}
	
	
	public static void reSet(){
		  add = 5;
		  speed = 0;
	}

}
