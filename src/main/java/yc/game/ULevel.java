/*
 * Holds the display data for one level entry (screen position, name, star count, images and state
 * flags) and draws it relative to a caller-supplied origin. The setters fill the fields. paint
 * reads the position, images, name, starCount and the isOpen, isBoss and needTips flags. destory
 * drops the image references once the entry is no longer drawn.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ULevel {

	private int px;
	private int py;
	//最大的星
	public final static int MAX_STAR=6;
	private int starCount=0;
	
	private Image img_starOpen;
	private Image img_starClose;
	//关卡图片
	private Image img_level;
	
	
	//是否显示提示图片
	private boolean needTips=false;
	private Image img_Tips;
	
	
	private int curLevelId;
	
	private boolean isPass=false;
	private boolean isOpen=false;
	private boolean isBoss=false;
	
	
	private String levelName;
	
	public final static int STATE_CLOSE=0;
	public final static int STATE_OPEN=1;
	public final static int STATE_PASS=2;
	private int curState;
	
	
	
	public Image getImg_Tips() {
		return img_Tips;
	}
	public void setImg_Tips(Image img_Tips) {
		this.img_Tips = img_Tips;
	}
	public boolean isNeedTips() {
		return needTips;
	}
	public void setNeedTips(boolean needTips) {
		this.needTips = needTips;
	}
	public int getCurLevelId() {
		return curLevelId;
	}
	public void setCurLevelId(int curLevelId) {
		this.curLevelId = curLevelId;
	}
	public boolean isPass() {
		return isPass;
	}
	public void setPass(boolean isPass) {
		this.isPass = isPass;
	}
	public boolean isOpen() {
		return isOpen;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	public boolean isBoss() {
		return isBoss;
	}
	public void setBoss(boolean isBoss) {
		this.isBoss = isBoss;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public Image getImg_starOpen() {
		return img_starOpen;
	}
	public void setImg_starOpen(Image img_starOpen) {
		this.img_starOpen = img_starOpen;
	}
	public Image getImg_starClose() {
		return img_starClose;
	}
	public void setImg_starClose(Image img_starClose) {
		this.img_starClose = img_starClose;
	}
	public int getPx() {
		return px;
	}
	public void setPx(int px) {
		this.px = px;
	}
	public int getPy() {
		return py;
	}
	public void setPy(int py) {
		this.py = py;
	}
	public int getStarCount() {
		return starCount;
	}
	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}
	public int getCurState() {
		return curState;
	}
	public void setCurState(int curState) {
		this.curState = curState;
	}
	public Image getImg_level() {
		return img_level;
	}
	public void setImg_level(Image img_level) {
		this.img_level = img_level;
	}
	
	
	public void init() {
	}
	
	/**
	 * cx and cy shift the stored position, so one entry can be drawn under a scrolled view. The
	 * locals px and py shadow the fields.
	 */
	public void paint(Graphics g,int cx,int cy) {
		int px=this.px+cx;
		int py=this.py+cy;
		
		g.drawImage(img_level, px, py, 0);
		
		if (isOpen) {
			//画星星
			for (int i = 0; i < MAX_STAR; i++) {
				if (i<starCount) {
					g.drawImage(img_starOpen, (img_starOpen.getWidth()+3) * i + px+22, py+120, 0);
				}else {
					g.drawImage(img_starClose, (img_starOpen.getWidth()+3) * i + px+22, py+120, 0);
				}
			}
		}
		
		// Boss entries get their name in red, others in cyan; all other arguments match.
		if (isBoss) {
			UITools.drawVScrollStringEquip(g,levelName, 0, px, py, 160, 100, 0x11, 0xff0000, 0xff);
		}else {
			UITools.drawVScrollStringEquip(g,levelName, 0, px, py, 160, 100, 0x11, 0x00ffff, 0xff);
		}
		
		if (needTips) {
			// The tip image is optional: a null image skips it even when needTips is set.
			if (img_Tips!=null) {
				g.drawImage(img_Tips, px+60, py+15, 0);
			}
		}
	}

	
	
	/**
	 * The level and star images must be set again before the next paint, since drawImage throws
	 * NullPointerException on a null image.
	 */
	public void destory() {
		img_level=null;
		img_starOpen=null;
		img_starClose=null;
		
		img_Tips=null;
	}
	
}
