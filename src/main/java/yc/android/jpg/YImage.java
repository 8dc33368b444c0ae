/*
 * Wraps one picture that is either an Android Bitmap or a MIDP Image, chosen once by creatYImage.
 * The isJpg flag, together with AndroidConfig.isAndroid, decides which field getWidth, getHeight,
 * drawImage and destory use. Because all four make the same choice, size queries, drawing and
 * release go to the same backing object.
 */
package yc.android.jpg;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.AndroidConfig;
import yc.game.Tools;

public class YImage {
	private Image img;
    private Bitmap bit;
	public boolean isJpg;
	
	public boolean isJpg() {
		return isJpg;
	}
	public void setJpg(boolean isJpg) {
		this.isJpg = isJpg;
	}
	
	
	public Image getImg() {
		return img;
	}
	public void setImg(Image img) {
		this.img = img;
	}
	public Bitmap getBit() {
		return bit;
	}
	public void setBit(Bitmap bit) {
		this.bit = bit;
	}
	public static YImage creatYImage(String name,boolean b){
		YImage yImage=new YImage();
		// The Bitmap path needs both Android and b; otherwise the name goes through
		// Tools.loadImage.
		if(AndroidConfig.isAndroid&&b){
			yImage.isJpg=true;
			yImage.setBit(JPGConfig.loadImage(name));
		}else{
			yImage.isJpg=false;
			yImage.setImg(Tools.loadImage(name));
		}
		
		return yImage;
	}
	
	public int getWidth(){
		// Stays 0 when the chosen backing object is null.
		int i=0;
		if(AndroidConfig.isAndroid&&isJpg){
			if(bit!=null)
				i= bit.getWidth();
		}else{
			if(img!=null)
				i= img.getWidth();
		}
		return i;
	}
	
	public int getHeight(){
		int i=0;
		if(AndroidConfig.isAndroid&&isJpg){
			if(bit!=null)
				i= bit.getHeight();
		}else{
			if(img!=null)
				i= img.getHeight();
		}
		return i;
	}
	
	public void drawImage(Graphics g,int x,int y,int anchor){
		if(AndroidConfig.isAndroid&&isJpg){
			if(bit!=null)
			JPGConfig.drawBitMap(bit, x, y, anchor);	
		}else{
			if(img!=null)
			g.drawImage(img, x, y, anchor);
		}
	}
	public void destory(){
		// A Bitmap is recycled before the reference is dropped, while a MIDP Image is only
		// dereferenced.
		if(AndroidConfig.isAndroid&&isJpg){
			 JPGConfig.destoryJPG(bit);
			 bit=null;
		}else{
			img=null;
		}
	}
	public static void destory(YImage image){
		if(image!=null)
			image.destory();
	}
	public static void destory(YImage[] image){
		if(image!=null){
			// Every element must be non-null because destory is called on it directly; each slot
			// is cleared after its image is released.
			for (int i = 0; i < image.length; i++) {
				image[i].destory();
				image[i]=null;
			}
		}else return;

	}
	public static void drawYImage(Graphics g,YImage image,int x,int y,int anchor){
		if(image!=null)
			image.drawImage(g, x, y, anchor);
	}
}
