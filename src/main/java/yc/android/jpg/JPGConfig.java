/*
 * Loads JPEG assets as Android Bitmaps and draws them on the shared AndroidConfig.canvasout using
 * MIDP anchor flags. loadImage builds "jpg/<name>.jpg", loadImgJPG prefixes "bin/", and initJpg
 * opens and decodes that asset path, so loadImage("bg") reads "bin/jpg/bg.jpg". drawImage uses the
 * Bitmap on Android and otherwise falls back to the MIDP Graphics, and the destory methods recycle
 * Bitmaps.
 */
package yc.android.jpg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yc.framework.core.YiCaiGameActivity;
import com.yc.framework.plugin.device.util.AndroidDisplayGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.AndroidConfig;

public class JPGConfig {
	
	public static Bitmap img_background;
	
	public static Bitmap initJpg(String fileName) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		Bitmap img=null;
		InputStream in=null;
		// Returns null when the asset cannot be opened, since the IOException is only printed, or
		// when decodeStream cannot decode the data; the stream is closed in finally either way.
		try {
			in = YiCaiGameActivity.hostActivity
					.getAssets().open(fileName);
			img = BitmapFactory.decodeStream(in);
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if(in!=null){
				try {
					in.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return img;

	}

	public static Bitmap loadImgJPG(String name) {
		name = "bin/"+name;
        return initJpg(name);
	}
	
	public static void destoryJPG(Bitmap image){
		if(image!=null)
			image.recycle();
	}
	

	
	public static void drawBitMap(Bitmap img,float x_aj,float y_aj,int anchor){
		if(AndroidConfig.canvasout!=null&&img!=null){
			float x=0;
			float y=0;
			// An anchor of 0 defaults to 20, which is TOP|LEFT.
			if(anchor==0)
				anchor=20;
			// The checks run in order, so a later match overrides an earlier one: HCENTER replaces
			// the LEFT or RIGHT x, and VCENTER or BASELINE replace y. For example, a 100x60 bitmap
			// at (200,100) with HCENTER|VCENTER is drawn at (150,70).
			if((anchor&Graphics.LEFT)==Graphics.LEFT){
				x=x_aj;
			}
			if((anchor&Graphics.RIGHT)==Graphics.RIGHT){
				x=x_aj-img.getWidth();
			}
			if((anchor&Graphics.TOP)==Graphics.TOP){
				y=y_aj;
			}
			if((anchor&Graphics.BOTTOM)==Graphics.BOTTOM){
				y=y_aj-img.getHeight();
			}
			if((anchor&Graphics.VCENTER)==Graphics.VCENTER){
				y=y_aj-img.getHeight()/2;
			}
			if((anchor&Graphics.HCENTER)==Graphics.HCENTER){
				x=x_aj-img.getWidth()/2;
			}
			if((anchor&Graphics.BASELINE)==Graphics.BASELINE){
				y=y_aj;
			}

			AndroidConfig.canvasout.drawBitmap(img, x,y, AndroidDisplayGraphics.paintout);
		}
	}
	
	public static  Bitmap loadImage(String name){
		name = "jpg/"+name+".jpg";
        return loadImgJPG(name);
	}
	
	/**
	 * Recycles only when b is true and the game is running on Android.
	 */
	public static void destorySource(Bitmap bit,boolean b){
		if(b&&AndroidConfig.isAndroid)
		destoryJPG(bit);
	}
	
	public static void destorySource(Bitmap[] bit,boolean b){
		if(bit!=null){
			for (int i = 0; i < bit.length; i++) {
				destoryJPG(bit[i]);
			}
		}else return;
		
	}
	
	public static void drawImage(Graphics g,Image img,Bitmap bit,int x,int y,int anchor){
		if(AndroidConfig.isAndroid&&bit!=null){
			if(bit!=null)
			drawBitMap(bit, x, y, anchor);	
		}else{
			if(img!=null)
			g.drawImage(img, x, y, anchor);
		}
	}

}
