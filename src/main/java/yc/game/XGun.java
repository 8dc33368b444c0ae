/*
 * Keeps a fixed pool of 20 line effects: creatLine claims the first free slot with start and end
 * points, and update ages a slot and frees it on its sixth call.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class XGun 
{
	static Image img_light=Tools.loadImage("ani/light");
	public static XGun[] xgun=new XGun[20];
	static
	{
		for(int i=0;i<xgun.length;i++)
		{
			xgun[i]=new XGun();
		}
	}	
	boolean used;
	int cx,cy;
	int dx,dy;
	int cTime;
	/**
	 * With all 20 slots in use the request is dropped.
	 */
	public static void creatLine(int x1,int y1,int x2,int y2)
	{
		for(int i=0;i<xgun.length;i++)
		{
			if(xgun[i].used)
			{
				
			}
			else
			{			
				XGun xg=xgun[i];
				xg.cx=x1;
				xg.cy=y1;
				xg.dx=x2;
				xg.dy=y2;
				xg.used=true;
				xg.cTime=0;
				break;
			}
		}
	}
	public static void updateAll(Graphics g)
	{
		
	}
	public void update(Graphics g)
	{
		for(int i=-1;i<1;i++)
		{
			double xx=dx-cx+i,yy=dy-cy+i;
		}
		cTime++;
		if(cTime>5)
		{
			used=false;
		}
	}
}
