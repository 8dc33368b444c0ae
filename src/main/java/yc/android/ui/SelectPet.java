/*
 * Shows five pet cards on a rotating carousel built from Role objects. init loads the images and
 * spaces the cards 2PI/5 apart starting at PI/2, which puts card 0 at the front. pointRelease
 * turns the carousel one slot when the release point lies left or right of UI_System.TouchX,
 * updating ID with wraparound. drawRole paints the cards back to front and advances their
 * animation each frame, and init must run before it.
 */
package yc.android.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.game.Tools;
import yc.game.UI_System;

/**
 * @ClassName: SelectPet
 * @Description: TODO(选卡页面显示所有卡片,拖动排序的类)
 */
public class SelectPet {
	public static final int ROLECOUNT = 5;
	static Role[] role ;
	static Image[] imgRole =new Image[ROLECOUNT];

	public static int ID = 0;

	private static int ROLE_RADIUS = 300;
	private static int ROLE_ORIGIN_X = 420;
	private static int ROLE_ORIGIN_Y = 340;

	public static void init(){
		imgRole = new Image[ROLECOUNT];
		role=new Role[ROLECOUNT];
		for (int i = 0; i < imgRole.length; i++) {
			imgRole[i]=Tools.loadImage("pet/"+i);
		}
		
		double per = 0;
		double agl = Math.PI/2;
		int i = 0;
		for(i=0;i<ROLECOUNT;i++){
			role[i] = new Role();
			role[i].setImage(imgRole[i]);
			role[i].setID(i);
			
			role[i].setOriginX(ROLE_ORIGIN_X);
			role[i].setOriginY(ROLE_ORIGIN_Y);
			
			role[i].setRadius(ROLE_RADIUS);
		
			role[i].setRadian(agl + per,true);
		
			per += (Math.PI * 2/5);
			
		}
	}
	public static void destory(){
		if(imgRole!=null){
			for (int i = 0; i < imgRole.length; i++) {
				imgRole[i]=null;
			}
			imgRole=null;
		}else return;
	}
	public static void pointDrap(int x, int y){
		
	
	}
	
	public static void pointRelease(int x,int y){
		if(x > UI_System.TouchX){
			roleMoveRight();
		}
		if(x < UI_System.TouchX){
			roleMoveLeft();
		}
	}

	public static void roleMoveLeft(){


		
		double per = (Math.PI * 2/5);
		double speed= Math.PI/30;  
		
		for(int i=0;i<ROLECOUNT;i++){
			Role temprole = role[i];
			// Stepping from targetRadian rather than curRadian keeps each swipe a full slot, even
			// if the previous turn is still animating.
			temprole.setRadian((temprole.targetRadian ) + per,false);
			temprole.radianSpeed = speed;
		}
		// ID wraps from 0 to 4, so it stays within 0..4.
		ID--;
		if(ID<0){
			ID = 4;
		}
		
	}
	public static void roleMoveRight(){
	
		double per = (Math.PI * 2/5);
		double speed= Math.PI/30;
		
		for(int i=0;i<ROLECOUNT;i++){
			Role temprole = role[i];
			temprole.setRadian((temprole.targetRadian ) - per,false);
			temprole.radianSpeed = -speed;
	
			}
		ID++;
		if(ID>=5){
			ID = 0;
			
		}
		
	}
	
	
	
	public static void drawRole(Graphics g){
		int[] pz=new int[5];
		int[] pid=new int[5];
		// This is a bubble sort on y in ascending order, so cards higher on screen (farther back)
		// are drawn first and the nearer ones overlap them.
		for (int i = 0; i < pz.length; i++) {
			 pz[i]=(int) role[i].getY();
			 pid[i]=i;
		}
	
		// 按纵坐标排序,靠后的先绘制
		for (int i = 1; i < pz.length; i++) {
			for (int j = 4; j >= i; j--) {
				if(pz[j]<pz[j-1]){
				int temp=pz[j-1];
				int lev = pid[j-1];
				pz[j-1]=pz[j];
				pid[j-1]=pid[j];
				pz[j]=temp;
				pid[j]=lev;
				}
			}
		}

		for (int i = 0; i < pid.length; i++) {
			
			role[pid[i]].onDraw(null, g);
			// Logic runs after drawing, so the new position appears on the next frame.
			role[pid[i]].onLogic();
		}

	}
	

}
