/*
 * Animates six drifting sprites over an 800x480 area using shared static state. On its first call
 * draw_FireFly loads the eight images and spawns every sprite; each later frame draws, moves,
 * respawns and cycles the image of each sprite. destoryFlower drops the images and clears the
 * flag, so the next draw reloads them.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FlowerFly {
	public static final int FlyFireMaxCount = 6;//最多有N个流萤	
	public static Image[] FlyFireImg = null;//流萤图片
	public static int FrameCount = 0;
	public static int[] curFlyID = new int[FlyFireMaxCount];
	
	
	public static int[][] FlyFirePos = new int[FlyFireMaxCount][2];//当前坐标
	public static int[][] FlyFireV = new int[FlyFireMaxCount][2];//当前方向
	public static int[][] FlyFirea = new int[FlyFireMaxCount][2];//当前飞行加速度
	
	public static boolean initFireFly = false;
	
	public static void CreateFireFly(int id)
	{
		
		curFlyID[id] = Tools.random(0,7);
		
		if(Tools.random(1,2) % 2 == 0)//下边缘
		{
			// Positions are fixed point with 8 fraction bits. A bottom-edge spawn starts at y =
			// 480 with a random x.
			FlyFirePos[id][0] = Tools.random(0,800) << 8;
			FlyFirePos[id][1] = 480 << 8;
        	
        	// Velocities of 512 to 2048 per frame move the sprite 2 to 8 pixels up and left; for
        	// example, -1024 is 4 pixels.
        	FlyFireV[id][0] = -Tools.random(512, 2048);
        	FlyFireV[id][1] = -Tools.random(512, 2048);
		}
		else//右边沿
		{
			FlyFirePos[id][0] = 800 << 8;
			FlyFirePos[id][1] = Tools.random(0,480) << 8;
        	FlyFireV[id][0] = -Tools.random(512, 2048);
        	FlyFireV[id][1] = -Tools.random(512, 2048);
		}
	}
	
	public static void init_FireFly()    //初始化流萤参数
	{
		if(FlyFireImg == null)
		{
			FlyFireImg = new Image[8];
			for(int i = 0;i < FlyFireImg.length;i++)
			{
				FlyFireImg[i] = Tools.loadImage("flower/" + i);
			}
		}
		for(int i = 0;i < FlyFireMaxCount;i++)
		{
			FlyFirePos[i][0] = FlyFirePos[i][1] = 0;
			FlyFireV[i][0] = FlyFireV[i][1] = 0;
			FlyFirea[i][0] = FlyFirea[i][1] = 0;
			curFlyID[i] = Tools.random(0,7);
		}
		
		for(int i = 0;i < FlyFireMaxCount;i++)
		{
			CreateFireFly(i);
	        	
		}
		
		
		
	}

	public static void draw_FireFly(Graphics g)
	{
		if(!initFireFly)
		{
			initFireFly = true;
			init_FireFly();
		}

		for(int i = 0;i < FlyFireMaxCount;i++)
		{
			g.drawImage(FlyFireImg[curFlyID[i]],FlyFirePos[i][0] >> 8,FlyFirePos[i][1] >> 8,0);
			FlyFirePos[i][0] += FlyFireV[i][0];
			FlyFirePos[i][1] += FlyFireV[i][1];
			// Respawns once either coordinate passes the left or top edge.
			if(FlyFirePos[i][0] < 0 ||  FlyFirePos[i][1] < 0)
			{
				CreateFireFly(i);
			}
			
			// The image index wraps through all eight frames.
			curFlyID[i]++;
			if(curFlyID[i] >= 8)
			{
				curFlyID[i] = 0;
			}
		}
		FrameCount++;
	}
	
	
	public static void destoryFlower()
	{
		if(FlyFireImg != null)
		{
			for(int i = 0;i < FlyFireImg.length;i++)
			{
				FlyFireImg[i] = null;
			}
			initFireFly = false;
			FlyFireImg = null;
		}
	}
}
