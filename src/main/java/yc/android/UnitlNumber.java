/*
 * Draws number strings from digit-strip images. Nine images, num0 to num8, are loaded once when
 * the class initialises, and the color argument picks one by index. Each image is cut into 17
 * equal cells: 0-9 for digits and 10-16 for + - x / . % :. Only RIGHT and HCENTER move the x
 * start, and every vertical flag leaves the string top-aligned at y.
 */
package yc.android;

import android.graphics.Canvas;
import android.graphics.Paint;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.game.Tools;

public class UnitlNumber {
	public static int MAXIMG = 9;
	public static Image[] img_number = new Image[MAXIMG];
	static {
		for (int i = 0; i < MAXIMG; i++) {
			img_number[i] = Tools.loadImage("number/num" + i);
		}
	}

	public static void drawStringNumInPos(Graphics g, String str,
			int x, int y, int color, int anchor) {
		Image img = img_number[color];
		int numHeight = img.getHeight();
		// Integer division, so a 170 px wide strip gives 10 px cells and any leftover pixels are
		// never drawn.
		int numWidth = img.getWidth() / 17;
		int len = str.length();
		for (int j = 0; j != len; j++) {
			int pos;
			switch (str.charAt(j)) {
			case 'x':
				pos = 12;
				break;
			case '-':
				pos = 11;
				break;
			case '+':
				pos = 10;
				break;
			case '/':
				pos = 13;
				break;
			case '.':
				pos = 14;
				break;
			case '%':
				pos = 15;
				break;
			case ':':
				pos = 16;
				break;
			default:
				// Any other character maps by its offset from '0', so only digits land in cells
				// 0-9.
				pos = str.charAt(j) - '0';
				break;
			}

			int posX = x;
			int posY = y;
			// 水平对齐
			if ((anchor & Graphics.LEFT) == Graphics.LEFT) {
				posX = x;
			}
			if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
				// The last glyph starts at x rather than ending there. With 3 glyphs 10 px wide,
				// they start at x-20, x-10 and x.
				posX = x - (len - 1) * numWidth;
			}
			// 垂直对齐
			// 现在默认为顶端对齐
			if ((anchor & Graphics.TOP) == Graphics.TOP) {
				posY = y;
			}
			if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
				posY = y;
			}
			if ((anchor & Graphics.BASELINE) == Graphics.BASELINE) {
				posY = y;
			}
			if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
				// Checked after RIGHT, so HCENTER wins when both are set. With 3 glyphs 10 px
				// wide, the middle one starts at x.
				posX = x - (len - 1) * numWidth / 2;
			}
			if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
				posY = y;
			}

			g.drawRegion(img, numWidth * pos, 0, numWidth, numHeight, 0,
					posX + numWidth * j, posY, 0);
		}

	}
	
	public static void drawStringNumInPos(Canvas canvas, Paint paint, Graphics g, String str,
			int x, int y, int color, int anchor) {
		Image img = img_number[color];
		int numHeight = img.getHeight();
		int numWidth = img.getWidth() / 17;
		int len = str.length();
		for (int j = 0; j != len; j++) {
			int pos;
			switch (str.charAt(j)) {
			case 'x':
				pos = 12;
				break;
			case '-':
				pos = 11;
				break;
			case '+':
				pos = 10;
				break;
			case '/':
				pos = 13;
				break;
			case '.':
				pos = 14;
				break;
			case '%':
				pos = 15;
				break;
			case ':':
				pos = 16;
				break;
			default:
				pos = str.charAt(j) - '0';
				break;
			}

			int posX = x;
			int posY = y;
			// 水平对齐
			if ((anchor & Graphics.LEFT) == Graphics.LEFT) {
				posX = x;
			}
			if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
				posX = x - (len - 1) * numWidth;
			}
			// 垂直对齐
			// 现在默认为顶端对齐
			if ((anchor & Graphics.TOP) == Graphics.TOP) {
				posY = y;
			}
			if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
				posY = y;
			}
			if ((anchor & Graphics.BASELINE) == Graphics.BASELINE) {
				posY = y;
			}
			if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
				posX = x - (len - 1) * numWidth / 2;
			}
			if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
				posY = y;
			}
			// On Android the cell is drawn onto the given canvas with the given paint; otherwise
			// it goes through MIDP Graphics.
			if(AndroidConfig.isAndroid){
				UnitlDraw.drawRegion(img, canvas, paint, numWidth * pos, 0.0F, numWidth,
						numHeight, posX + numWidth * j, (float)posY, 0, 0);
			}else{
				g.drawRegion(img, numWidth * pos, 0, numWidth, numHeight, 0,
						posX + numWidth * j, posY, 0);
			}
		}

	}

}
