/*
 * Places one card image on a flattened circle and animates it toward a target angle. The position
 * comes from the origin, the radius and curRadian. setRadian either jumps to the new angle or sets
 * needUpdate so that onLogic steps curRadian by radianSpeed each frame. onDraw scales the image by
 * its y position, so cards lower on screen look nearer.
 */
package yc.android.ui;

import android.graphics.Canvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.game.Tools;

class Role {
	
	 int radius; //半径
	 int originX;//原点坐标x
	 int originY;//原点坐标y

	 float posX;//当前坐标x
	 float posY;//当前坐标y
    
	 /**
	  * Added to curRadian on each onLogic step; its sign decides on which side of targetRadian
	  * onLogic clamps.
	  */
	 double radianSpeed;
     
	 double targetRadian;
	 
	 double curRadian;
	 
	 boolean needUpdate;
	 boolean lock;
	 int curid;
	 Image img;
     
    public void setX(float pX) {
		posX = pX;
	}
    public float getX(){
    	return posX;
    }

	public void setY(float pY) {
		posY = pY;
	}
	public float getY(){
    	return posY;
    }
	
	public void setRadius(int rad){
		radius = rad;
		setX(getTransX());
		setY(getTransY());
	}
	
	public void setOriginX(int x){
		originX = x;
		
		setX(getTransX());
	}
	
	public void setOriginY(int y){
		originY = y;
		setY(getTransY());
	}
	
	/**
	 * When b is true the card jumps to the new angle at once; when b is false only the target
	 * changes and onLogic animates toward it.
	 */
	public void setRadian(double radian,boolean b){
		
		if(b){
			targetRadian = radian;
			curRadian = radian;
			setX(getTransX());
			setY(getTransY());	
		}else{
			 targetRadian = radian;
			 needUpdate = true;
			
		}

	}
	
	public void setRadianSpeed(double speed){
		radianSpeed = speed;
	}
    
	private int getTransX(){
		return (int)(originX + (Math.cos(curRadian) * radius));
	}
	private int getTransY(){
		// The y offset is scaled by 0.43, which flattens the circle into an ellipse: radius 300 at
		// PI/2 gives (originX, originY+129).
		return (int)(originY + (Math.sin(curRadian) * radius *0.43));
	}

	public void onLogic(){
		
		if(needUpdate){
			curRadian += radianSpeed;
			if(radianSpeed < 0){
				// Clamping to the exact target lets the equality check below end the animation;
				// with PI/30 steps, a 2PI/5 turn takes 12 frames.
				if(curRadian < targetRadian){
					curRadian = targetRadian;
				}
			}
			if(radianSpeed > 0){
				if(curRadian > targetRadian){
					curRadian = targetRadian;
				}
			}
			setX(getTransX());
			setY(getTransY());
			if(curRadian == targetRadian){
				needUpdate = false;
				
			}

		}

	}
	
	 public void onDraw(Canvas canvas,Graphics g) {
		 int drawX = (int)posX;
		 int drawY = (int)posY;
		 
		 // The divisor grows with distance from y 828: at posY 469 it is 1+359/500, about 1.72, so
		 // the image is drawn at roughly 58% size, anchored at its bottom centre.
		 float px = 1 + Math.abs((828 - posY)/500);
		 if(px <= 0) px =1;
		 g.drawImage(Tools.ZoomImage2(img, (int)(img.getWidth()/px), (int) (img.getHeight()/px)), drawX, drawY, Graphics.HCENTER |Graphics.BOTTOM);
		 
	 }
	 
	 public void setImage(Image i){
		 this.img = i;
	 }
	 public void setID(int id){
		 this.curid = id;
	 }
}
