/*
 * Keeps a fixed pool of 100 particles, created once in the static block. scatterStar activates the
 * first unused slot at index 1 or above at a given point. updateAll draws each active particle
 * every frame while fading it, and clean deactivates them all. All particles share one Paint.
 */
package yc.android.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.yc.framework.plugin.device.util.AndroidImmutableImage;

import javax.microedition.lcdui.Graphics;

import yc.android.AndroidConfig;
import yc.game.UI_System;

public class MeteorPartical
{
	boolean used;
	int alpha;
	float curX;
	float curY;
	float destX;
	float destY;
	float speedX;
	float speedY;
	float accSpeedX;
	float accSpeedY;
	long checkTime;
  
	static Paint painter=new Paint();
	static boolean blast;
	
    static MeteorPartical[] pool=new MeteorPartical[100];
	static{
		for (int i=0;i<pool.length;i++)
			pool[i]=new MeteorPartical();
	}

	private MeteorPartical(){}
	
	public static void updateAll(Graphics g){
		for (int i=0;i<pool.length;i++){
			if(pool[i].used){
				pool[i].update(g);	
			}
		}
	}

	public static void clean(){
		if(pool != null){
			for(int i = 0;i<pool.length;i++){
				if(pool[i] != null){
					pool[i].used = false;
				}
			}
		}else{
			return;
		}
	}

	
	public void update(Graphics g){
		
		// Alpha starts at 255 and drops by 32 each frame: 223, 191, and so on down to 31. On the
		// eighth update it reaches -1 and is clamped to 0, which frees the slot but still draws
		// that frame, invisibly.
		alpha-=32;
		
		if(alpha<0){
			alpha=0;
			used=false;
		}
		painter.reset();
		painter.setAlpha(alpha);
		
		// The cast requires UI_System.img_Lightsmall to be an AndroidImmutableImage; the bitmap is
		// centred on curX, curY.
		Bitmap bitmap = ((AndroidImmutableImage)UI_System.img_Lightsmall).getBitmap();
		AndroidConfig.canvasout.drawBitmap(bitmap, curX-bitmap.getWidth()/2, curY-bitmap.getHeight()/2, painter);
	}
	public static void initBlast(){
	}
	
	public static void scatterStar(float x,float y){
		// If every slot is in use, no particle is activated.
		for(int i=1;i<pool.length;i++){
			if(pool[i].used){
				continue;
			}
			pool[i].curX=x;
			pool[i].curY=y;
			pool[i].speedY=0;
			pool[i].used=true;
			pool[i].alpha=255;
			pool[i].accSpeedY=4;
			
			
			break;
		}
	}

}
