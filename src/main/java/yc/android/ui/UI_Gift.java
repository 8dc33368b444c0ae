/*
 * Animates a gift image on the shared Android canvas as a small state machine driven by gameStart,
 * hasclose and hasOpen. Before gameStart it draws the image still. After that it shrinks the image
 * with growing speed to nothing, grows it back to full size, then holds it tilted by 25 degrees.
 * reSet returns every flag and scale value to the start, and init must load the images before any
 * drawing.
 */
package yc.android.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.yc.framework.plugin.device.util.AndroidImmutableImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.AndroidConfig;
import yc.android.UnitlDraw;
import yc.game.Tools;

/**
 * @ClassName: UI_Gift
 * @Description: TODO(结算页面礼包包装过程显示的类)
 */
public class UI_Gift {

	
	public static Image img_gigtclose;
	public static Image img_gigtopen;
	public static final int PX=499;
	public static final int PY=284;
	public static float curScale=1;
	public static float GameRotate;
	public static float Speed=0;
	public static float sacleSpeed=0;
	public static boolean gameStart;
	public static boolean hasOpen;
	public static boolean hasclose;
	
	public static void init(){
		img_gigtclose=Tools.loadImage("gift/giftclose");
		img_gigtopen=Tools.loadImage("gift/giftopen");
	}
	
	public static void destory(){
		img_gigtclose=null;
		img_gigtopen=null;
	}
	
	public static void reSet(){
		curScale=1;
		GameRotate=0;
		Speed=0;
		sacleSpeed=0;//缩放的渐变加速度
		hasOpen=false;//开启状态
		hasclose=false;
		gameStart=false;
		
	}
	
	public static void drawGift(Graphics g){
		
	
	
		if(!gameStart){
			g.drawImage(img_gigtopen, PX, PY, Graphics.HCENTER|Graphics.VCENTER);
		}
		if(gameStart){
			if(!hasclose){
				// Shrink speed rises by 0.01 per frame from 0, so after n frames the scale is
				// 1-0.01*n(n-1)/2. That is 0.09 after 14 frames; on the 15th it falls below zero
				// and is clamped to 0.
				curScale=curScale-sacleSpeed;
				sacleSpeed+=0.01f;
				if(curScale<=0){
					curScale=0;
					hasclose=true;
					sacleSpeed=0;
				}
				
				// The cast requires img_gigtopen to be an AndroidImmutableImage; scaling around
				// (PX,PY) keeps the image centred while it shrinks.
				Bitmap bitmap = ((AndroidImmutableImage)img_gigtopen).getBitmap();
				AndroidConfig.canvasout.save();
				AndroidConfig.canvasout.scale(curScale, curScale, (float)PX, (float)PY);
				UnitlDraw.drawImage(bitmap, AndroidConfig.canvasout, null, PX, PY, 0, Graphics.HCENTER|Graphics.VCENTER);
				AndroidConfig.canvasout.restore();

			}else{
				if(!hasOpen){
					// Growth starts again from zero speed and adds 0.02 per frame, reaching 0.9
					// after 10 frames and 1.1 after 11, which the next check clamps to 1.
					curScale+=sacleSpeed;
					sacleSpeed+=0.02f;
					

				}

				if(curScale>=1&&!hasOpen){
				curScale=1;
				hasOpen=true;


				
				}
				Bitmap bitmap = ((AndroidImmutableImage)img_gigtopen).getBitmap();
				if(hasOpen){
					AndroidConfig.canvasout.save();
					GameRotate=25;
					// The matrix places the bitmap centred on (PX,PY) and rotates it 25 degrees
					// about its own centre.
					Matrix matrix=new Matrix();
					matrix.setTranslate(PX-bitmap.getWidth()/2, PY-bitmap.getHeight()/2);
					matrix.preRotate(GameRotate, bitmap.getWidth()/2.0f, bitmap.getHeight()/2.0f);
				AndroidConfig.canvasout.drawBitmap(bitmap,matrix , null);
					AndroidConfig.canvasout.restore();
				}else{
					AndroidConfig.canvasout.save();

					AndroidConfig.canvasout.scale(curScale, curScale, (float)PX, (float)PY);

					UnitlDraw.drawImage(bitmap, AndroidConfig.canvasout, null, PX, PY, 0, Graphics.HCENTER|Graphics.VCENTER);
					AndroidConfig.canvasout.restore();

				}
				
				
			}

			
		}

		

	}
	

}
