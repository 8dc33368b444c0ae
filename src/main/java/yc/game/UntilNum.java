/*
 * Draws numbers by cutting glyph cells out of horizontal sprite strips with drawRegion. The string
 * and int drawers pick a strip by colour code and load it into a static CGame field on first use,
 * so later calls reuse it. The block variants look up a position with UIdata.getBlock, subtract
 * UIdata.UI_offset_X and UI_offset_Y, then call a position drawer.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.UnitlNumber;

public class UntilNum {
	public static final int numCount=10+5;
	/**
	 * The static initializer fills slots 0 to 9 from images num0 to num9; slots 10 up to
	 * numCount-1 stay null.
	 */
	static Image img_num[] = new Image[numCount];	// 默认数字，用于显示系统数值
	//颜色
	public static final int img_black=0;
	public static final int img_yellow=1;
	public static final int img_red=2;
	
	static {
		
		for (int i = 0; i < 10; i++) {
			img_num[i] = Tools.loadImage("num" + i, img_num[i]);
		}
		
	}
	
	/**
	 * 绘制字符串（数字）
	 */
	public static void drawStringNumInPos(Graphics g, String levelStr,
			int posX, int posY,int color,int anchor) {
		// Glyph i is placed at i times the cell width, so a skipped space still leaves its gap: in
		// "1 2" the '2' lands two cells right of the '1'.
		for (int i = 0; i < levelStr.length(); i++) {
			if (levelStr.charAt(i) == ' ')
				continue;
			Image image;
			// Colours 0 to 2 use fixed cell sizes. Colours 3 to 6 split the strip width into 11
			// cells, with the separator in cell 10. Colours 7 to 13 split it into 10 digit cells.
			// Any other colour draws nothing.
			switch (color) {
			// Cells are 6x7 px; '/' is the cell at x 60, just after '9' at 54.
			case 0:
				if (CGame.UINumImage == null) {
					CGame.UINumImage = Tools.loadImage("UI_shuzi");
				}
				image = CGame.UINumImage;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == '/' ? 60
								: (levelStr.charAt(i) - '0') * 6), 0, 6, 7, 0,
						posX + i * 6, posY, anchor);
				break;
			case 1:
				if (CGame.UINumImage_down == null) {
					CGame.UINumImage_down = Tools.loadImage("UI_shuzi_down");
				}
				image = CGame.UINumImage_down;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == '/' ? 60
								: (levelStr.charAt(i) - '0') * 6), 0, 6, 7, 0,
						posX + i * 6, posY, anchor);
				break;
			// Cells are 9x12 px; '/' sits at x 90.
			case 2:
				if (CGame.UINumImage_up == null) {
					CGame.UINumImage_up = Tools.loadImage("UI_shuzi_n");
				}
				image = CGame.UINumImage_up;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == '/' ? 90
								: (levelStr.charAt(i) - '0') * 9), 0, 9, 12, 0,
						posX + i * 9, posY, anchor);
				break;
			case 3:
				// The destination offset is width*i/11, multiplied before dividing, so it can
				// differ from i times the cell width: for width 105 and i 5 it is 47, not 45.
				if (CGame.num_peiyang_down == null) {
					CGame.num_peiyang_down = Tools.loadImage("num_peiyangdown");
				}
				image = CGame.num_peiyang_down;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == '/' ? image.getWidth() / 11 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 11), 0,
						image.getWidth() / 11, image.getHeight(), 0, posX + image.getWidth() * i/ 11, posY,
						anchor);
				break;
			case 4:
				if (CGame.num_peiyang_up == null) {
					CGame.num_peiyang_up = Tools.loadImage("num_peiyangup");
				}
				image = CGame.num_peiyang_up;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == '/' ? image.getWidth() / 11 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 11), 0,
						image.getWidth() / 11, image.getHeight(), 0, posX + image.getWidth() * i/ 11, posY,
						anchor);
				break;
			case 5:
				if (CGame.num_peiyang == null) {
					CGame.num_peiyang = Tools.loadImage("num_peiyang");
				}
				image = CGame.num_peiyang;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == '/' ? image.getWidth() / 11 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 11), 0,
						image.getWidth() / 11, image.getHeight(), 0, posX + image.getWidth() * i/ 11, posY,
						anchor);
				break;
			case 6:
				// Same 11-cell layout, but ':' takes cell 10 instead of '/'.
				if (CGame.img_time == null) {
					CGame.img_time = Tools.loadImage("numtime");
				}
				image = CGame.img_time;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == ':' ? image.getWidth() / 11 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 11), 0,
						image.getWidth() / 11, image.getHeight(), 0, posX + image.getWidth() * i/ 11, posY,
						anchor);
				break;
			case 7:
				// In the ten-cell strips, digit d is cut from d * width / 10.
				if (CGame.img_money ==null) {
					CGame.img_money = Tools.loadImage("num_money2");
				}
				image = CGame.img_money;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == ':' ? image.getWidth() / 10 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 10), 0,
						image.getWidth() / 10, image.getHeight(), 0, posX + image.getWidth() * i/ 10, posY,
						anchor);
				break;
			case 8:
				if (CGame.img_pro ==null) {
					CGame.img_pro = Tools.loadImage("num_pro");
				}
				image = CGame.img_pro;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == ':' ? image.getWidth() / 10 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 10), 0,
						image.getWidth() / 10, image.getHeight(), 0, posX + image.getWidth() * i/ 10, posY,
						anchor);
				break;
			case 9:
				if (CGame.img_level ==null) {
					CGame.img_level = Tools.loadImage("num_level");
				}
				image = CGame.img_level;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == ':' ? image.getWidth() / 10 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 10), 0,
						image.getWidth() / 10, image.getHeight(), 0, posX + image.getWidth() * i/ 10, posY,
						anchor);
				break;
			case 10:
				if (CGame.img_skilllevel ==null) {
					CGame.img_skilllevel = Tools.loadImage("num_skilllev");
				}
				image = CGame.img_skilllevel;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == ':' ? image.getWidth() / 10 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 10), 0,
						image.getWidth() / 10, image.getHeight(), 0, posX + image.getWidth() * i/ 10, posY,
						anchor);
				break;
			case 11:
				if (CGame.img_pill ==null) {
					CGame.img_pill = Tools.loadImage("num_pill");
				}
				image = CGame.img_pill;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == ':' ? image.getWidth() / 10 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 10), 0,
						image.getWidth() / 10, image.getHeight(), 0, posX + image.getWidth() * i/ 10, posY,
						anchor);
				break;
			case 12:
				if (CGame.img_12 ==null) {
					CGame.img_12 = Tools.loadImage("num_12");
				}
				image = CGame.img_12;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == ':' ? image.getWidth() / 10 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 10), 0,
						image.getWidth() / 10, image.getHeight(), 0, posX + image.getWidth() * i/ 10, posY,
						anchor);
				break;
			case 13:
				if (CGame.img_13 ==null) {
					CGame.img_13 = Tools.loadImage("num_13");
				}
				image = CGame.img_13;
				g.drawRegion(
						image,
						(levelStr.charAt(i) == ':' ? image.getWidth() / 10 * 10
								: (levelStr.charAt(i) - '0')
										* image.getWidth() / 10), 0,
						image.getWidth() / 10, image.getHeight(), 0, posX + image.getWidth() * i/ 10, posY,
						anchor);
				break;
			}
		}
	}

	/**
	 * Every block helper below replaces this with the array getBlock returns, so its contents hold
	 * only within one call.
	 */
	static short[] tmpBlock = new short[4];


	/**
	 * changeY moves the block position 1 px left and 4 px down. Drawing goes to
	 * UnitlNumber.drawStringNumInPos with anchor 20, which is Graphics.TOP | Graphics.LEFT.
	 */
	public static void drawStringNumInBlockWithDeviation(Graphics g, String num, int formID, int blockIndex, boolean changeY,int color) {
		
		tmpBlock = UIdata.getBlock(formID, blockIndex);
		int x = changeY ? tmpBlock[0] - 1 : tmpBlock[0];
		int y = changeY ? tmpBlock[1] + 4 : tmpBlock[1];	
		UnitlNumber.drawStringNumInPos(g, num, x - UIdata.UI_offset_X, y - UIdata.UI_offset_Y,
				color,20);
		
	}
	
	/**
	 * Same as above, but px and py are added after the UI offset and the anchor is passed through.
	 */
	public static void drawStringNumInBlockWithPos(Graphics g, String num, int formID, int blockIndex, boolean changeY,int px,int py,int color,int angcon) {
		
		tmpBlock = UIdata.getBlock(formID, blockIndex);
		int x = changeY ? tmpBlock[0] - 1 : tmpBlock[0];
		int y = changeY ? tmpBlock[1] + 4 : tmpBlock[1];	
		UnitlNumber.drawStringNumInPos(g, num, x-UIdata.UI_offset_X+px, y-UIdata.UI_offset_Y+py,
				color,angcon);
		
	}
	
	
	/**
	 * The strip holds numberCount cells ordered 1 to 9 then 0, so '0' maps to cell 9 and digit d
	 * to cell d-1. Numbers of two or more digits start 5 px further left, and each digit advances
	 * by width minus xInteval. For example, 105 with width 8 and xInteval 2 draws cells 0, 9 and 4
	 * at x-5, x+1 and x+7.
	 */
	public static void drawImageNumInPos(Graphics g, Image numImage,int numberCount,int num,
			int x,int y,int xInteval) {
		String levelStr = String.valueOf(num);	//等级
		int width = numImage.getWidth() / numberCount;	//每个数字图片的宽度
		if(levelStr.length()>1)
			x -= 5;
		for (int i = 0; i < levelStr.length(); i++) {
			g.drawRegion(
					numImage,
					(((levelStr.charAt(i)) == '0') ? 9 * width: ((levelStr.charAt(i)) - '0'- 1) * width),
					0,
					width,
					numImage.getHeight(),
					0,
					x + (width-xInteval)* i, 
					y,
					20);
		}
	}
	
	static Image UI_NUM_GREEN;
	static Image UI_NUM_RED;
	
	
	/**
	 * Negative values are clamped to 0, so only digit characters reach the glyph lookup. Colours 0
	 * and 1 use 6x7 cells and colour 2 uses 9x12; other colours draw nothing.
	 */
	public static void drawImageNumInPos(Graphics g,int num, int x,int y,int color) {
		Image image;
		if (num < 0)
			num = 0;
		switch (color) {
		case 0:
			if (CGame.UINumImage == null) {
				CGame.UINumImage = Tools.loadImage("UI_shuzi");
			}
			image = CGame.UINumImage;
			String levelStr = String.valueOf(num);	//等级
			for (int i = 0; i < levelStr.length(); i++) {
				g.drawRegion(
						image,
						((levelStr.charAt(i)) - '0') * 6,
						0,
						6,
						7,
						0,
						x + i * 6,
								y,
								20);
			}
			break;
		case 1:
			if (CGame.UINumImage_down == null) {
				CGame.UINumImage_down = Tools.loadImage("UI_shuzi_down");
			}
			image = CGame.UINumImage_down;
			String levelStr1 = String.valueOf(num);	//等级
			for (int i = 0; i < levelStr1.length(); i++) {
				g.drawRegion(
						image,
						((levelStr1.charAt(i)) - '0') * 6,
						0,
						6,
						7,
						0,
						x + i * 6,
								y,
								20);
			}
			break;
		// Unlike cases 0 and 1, this case does not load its strip, so CGame.UINumImage_up must
		// already be loaded, for example by drawStringNumInPos with colour 2.
		case 2:
			Image upImage = CGame.UINumImage_up;
			image = CGame.UINumImage_up;
			String levelStr2 = String.valueOf(num);	//等级
			for (int i = 0; i < levelStr2.length(); i++) {
				g.drawRegion(
						image,
						((levelStr2.charAt(i)) - '0') * 9,
						0,
						9,
						12,
						0,
						x + i * 9,
								y,
								20);
			}
			break;
		}
	}

	/**
	 * Applies the same 1 px left and 4 px down shift as the string variant, then draws an int.
	 */
	public static void drawImageNumInBlockWithDeviation(Graphics g, int num, int formID, int blockIndex, boolean changeY,int color) {
		tmpBlock = UIdata.getBlock(formID, blockIndex);
		int x = changeY ? tmpBlock[0] - 1 : tmpBlock[0];
		int y = changeY ? tmpBlock[1] + 4 : tmpBlock[1];
		drawImageNumInPos(g, num, x - UIdata.UI_offset_X, y - UIdata.UI_offset_Y,
				color);
		
	}

	/**
	 * 绘制字符串（数字）
	 */
	public static void drawStringNumInBlock(Graphics g, String str, int formID, int blockIndex,int color) {

		// Uses the raw block position with anchor 0, which MIDP treats as TOP | LEFT.
		tmpBlock = UIdata.getBlock(formID, blockIndex);
		int x = tmpBlock[0];
		int y = tmpBlock[1];
		drawStringNumInPos(g, str, x - UIdata.UI_offset_X,
				y - UIdata.UI_offset_Y,color,0);
		
	}

	public static void drawStringNumInBlockWithPianyi(Graphics g, String str, int formID, int blockIndex, int px, int py,int color) {
		tmpBlock = UIdata.getBlock(formID, blockIndex);
		int x = tmpBlock[0];
		int y = tmpBlock[1];
		// px and py add a per-call offset on top of the block position.
		drawStringNumInPos(g, str, x - UIdata.UI_offset_X+px,
				y - UIdata.UI_offset_Y+py,color,0);
	}
	/**
	 * 绘制图片（数字）
	 */
	public static void drawImageNumInBlock(Graphics g, int num, int formID, int blockIndex) {
		// Draws black 6x7 digits with no position shift.
		drawImageNumInBlockWithDeviation(g, num, formID, blockIndex, false,img_black);
	}

	/**
	 * 绘制图片
	 */
	public static void drawImageInBlock(Graphics g, Image img, int formID, int blockIndex, int px,
			int py) {
		short[] block = UIdata.getBlock(formID, blockIndex);
		// The UI offset is subtracted in place in the array getBlock returned; px and py are added
		// only for the draw call.
		block[0] -= UIdata.UI_offset_X;
		block[1] -= UIdata.UI_offset_Y;
		g.drawImage(img, block[0] + px, block[1] + py, 0);
	}
	// 输出装备加成颜色数值
	public static void drawColorNumInBlock(Graphics g,String levelStr, int formID, int blockIndex) {
		Image tmpImage;
		// Both colour strips are loaded on first use and kept in static fields.
		if (UI_NUM_RED == null) {
			UI_NUM_RED = Tools.loadImage("UI_shuzired");
		}
		if (UI_NUM_GREEN == null) {
			UI_NUM_GREEN = Tools.loadImage("UI_shuzigreen");
		}
		
		tmpBlock = UIdata.getBlock(formID, blockIndex);
		// The glyph goes 3 px right and 4 px down from the block, then a further 27 px right once
		// the UI offset is removed.
		int tmpX = tmpBlock[0] + 3,
			tmpY = tmpBlock[1] + 4;
		int x = tmpX - UIdata.UI_offset_X + 27;
		int y = tmpY - UIdata.UI_offset_Y;
		
		// A leading '-' selects the red strip and anything else the green one; both draw the 7x7
		// cell at source x 70. An empty string throws StringIndexOutOfBoundsException here.
		if(levelStr.charAt(0)=='-'){
			tmpImage = UI_NUM_RED;
			g.drawRegion(tmpImage,
					70,
					0,
					7,
					7,
					0,
					x,
					y,
					20);
		}else{
			tmpImage = UI_NUM_GREEN;
			g.drawRegion(tmpImage,
					70,
					0,
					7,
					7,
					0,
					x,
					y,
					20);
			
		}
		for (int i = 1; i < levelStr.length(); i++) {
		}
	} 
	
}
