/*
 * Renders text from a bitmap font read from a resource. initFont fills a code table and packed
 * one-bit glyph rows. Each draw resolves the anchor to a top-left corner, paints set bits into a
 * fresh shared short buffer of string width by font height, and blits it with Nokia
 * DirectGraphics. Unset pixels stay 0, which is fully transparent in 4444 ARGB, so only strokes
 * show. Draw calls read the arrays initFont fills, so it must run first with the library enabled.
 */
package yc.game;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class FontMgr{	
	private static String FONT_PATH = "/bin/font.bin";

	protected static final byte TYPE_NOMAL = 0;
	protected static final byte TYPE_DUAL = 1;
	protected static final byte TYPE_TRANSITION = 2;
	
	//用来颜色过渡
	protected static final int[] TRANSITION_COLOR_TABLE = 
		{12320512,
		11206417,
		10092322,
		8978227,
		7864132,
		6750037,
		5635942,
		4521847,
		3407752,
		2293657,
		1179562,
		65467};
	
	private static short[] fontInf;
	private static byte[] fontLibPixel;
	private static short[] strRGB;
	public static byte fontSize;

	public static void initFont() {
		if(!FontDrawer.bUseFontLib)
			return;
		DataInputStream dis = null;
		dis = new DataInputStream(Tools.getResourceAsStream(FONT_PATH));
		try {
			// Layout: a size byte, a glyph count, that many code values, then each glyph's rows
			// packed into whole bytes.
			fontSize = dis.readByte();
			short fontsNum = dis.readShort();
			fontInf = new short[fontsNum];
			for (int i = 0; i < fontsNum; i++) {
				fontInf[i] = dis.readShort();
			}
			// Rows round up to whole bytes: size 12 gives 2 bytes per row and 24 bytes per glyph.
			int fontPixelLength = fontSize
					* (((fontSize - 1) >> 3) + 1);
			fontLibPixel = new byte[fontsNum * fontPixelLength];
			for (int i = 0; i < fontsNum; i++) {
				dis.readFully(fontLibPixel, i * fontPixelLength, fontPixelLength);
			}
		} catch (Exception e) {
			// A failure is only logged, and arrays already allocated stay partly filled.
			System.out.println("字库初始化失败！");
		} finally {
			try {
				dis.close();
			} catch (Exception e) {
			}
		}
	}

	public static final int stringWidth(String str) {
		int r = 0;
		if (str == null)
			return 0;
		if(!FontDrawer.bUseFontLib)
			r = dConfig.F_SMALL_DEFAULT.stringWidth(str);
		else {
			for (int i = str.length() - 1; i >= 0; --i) {
				// Characters below 127 take half a cell. For example, "A中" at size 12 measures 6 +
				// 12 = 18 pixels.
				if (str.charAt(i) < 127)
					r += fontSize >> 1; // 半角字宽
				else
					r += fontSize; // 全角字宽
			}
		}
		return r;
	}

	private final int stringHeight() {
		return fontSize + 2;
	}
	
	protected static void drawString(Graphics g, String str, int x, int y,
			int anchor, int color, int borderColor, byte drawType) {
		int strW = stringWidth(str);
		// Example: anchor 17 (HCENTER|TOP) with width 18 shifts x left by 9 and y by 0.
		int baseX = x - getXOffset(anchor, strW);
		int baseY = y - getYOffset(anchor, fontSize);
		switch (drawType) {
			case TYPE_NOMAL:
				drawString(g, str, baseX, baseY, color);
				break;
			case TYPE_DUAL:
				drawDualString(g, str, baseX, baseY, color, borderColor); 
				break;
			case TYPE_TRANSITION:
				drawTransitionString(g, str, baseX, baseY);
				break;
		}
	}

	protected static void drawString(Graphics g, String string, int x, int y,
			int color) {
		
		int offset = 0;
		int pre_strUnicode = -1;
		int strlen = string.length();
		int scanLength = stringWidth(string);
		strRGB = null;
		// A new zeroed buffer each call, so pixels from a previous string never remain.
		strRGB = new short[(fontSize * scanLength)];
        short curColor = conversion4444Color(color);
		for (int m = 0; m < strlen; m++) {
			if (m != 0)
				pre_strUnicode = string.charAt(m - 1);
			int cur_strUnicode = string.charAt(m);
			int fontLibPos = binarySearch((short) cur_strUnicode);
			// Each glyph starts where the previous character's cell ended, using the same
			// half/full rule as stringWidth.
			if (pre_strUnicode == -1)
				offset = 0;
			else {
				if (pre_strUnicode >= 127)
					offset += fontSize;
				else
					offset += fontSize >> 1;
			}
			int n = ((fontSize - 1) >> 3) + 1;
			int y0, x0;
			for (int j = fontSize - 1; j >= 0; j--) {
				y0 = j * scanLength;
				for (int i = 0; i < n; i++) {
					int _pos = j * n + i;
					for (int k = 0; k < 8; k++) {
						// Stops at the font's right edge inside the last byte; size 12 reads 8
						// bits, then 4.
						if (n - 1 == i && k >= fontSize - 8)
							break;
						int pos = _pos + (fontSize << 1) * fontLibPos;
						// Glyphs are addressed at fontLibPos times fontSize*2 bytes. Bits are read
						// most significant first, so bit 7 is the leftmost pixel.
						if ((fontLibPixel[pos] & (128 >> k)) != 0) {
							x0 = (i << 3) + k;
							pos = x0 + y0 + offset;
                            strRGB[pos] = curColor;
						}
					}
				}
			}
		}
		draw4444ARGB(g, strRGB, 0, scanLength, x, y, scanLength, fontSize);
	}
	
    protected static void drawDualString(Graphics g, String string, int x, int y,
			int inColor, int bgColor) {
		int offset = 0;
		int pre_strUnicode = -1;
		int strlen = string.length();
		int scanLength = stringWidth(string);
		strRGB = null;
		strRGB = new short[(fontSize * scanLength)];
        short insideColor = conversion4444Color(inColor);
        short borderColor = conversion4444Color(bgColor);
		for (int m = 0; m < strlen; m++) {
			if (m != 0)
				pre_strUnicode = string.charAt(m - 1);
			int cur_strUnicode = string.charAt(m);
			if (pre_strUnicode == -1)
				offset = 0;
			else {
				if (pre_strUnicode >= 127)
					offset += fontSize;
				else
					offset += fontSize >> 1;
			}
			int fontLibPos = binarySearch((short) cur_strUnicode);
			int n = ((fontSize - 1) >> 3) + 1;
			int y0, x0;
			for (int j = 0; j < fontSize; j++) {
				y0 = j * scanLength;
				for (int i = 0; i < n; i++) {
					int _pos = j * n + i;
					for (int k = 0; k < 8; k++) {
						if (n - 1 == i && k >= fontSize - 8)
							break;
						int pos = _pos + (fontSize << 1) * fontLibPos;
						if ((fontLibPixel[pos] & (128 >> k)) != 0) {
							x0 = (i << 3) + k;
							pos = x0 + y0 + offset;
                            strRGB[pos] = insideColor;
                            // Each stroke pixel paints its still-empty left, right, upper and
                            // lower neighbours in the border color. The column checks keep
                            // horizontal neighbours in the same row.
                            if((x0 + offset > 0) && strRGB[pos - 1] == 0){
                                strRGB[pos - 1] = borderColor; 
                            }
                            if((x0 + offset + 1 < scanLength) && strRGB[pos + 1] == 0){
                                strRGB[pos + 1] = borderColor; 
                            }
                            if((pos - scanLength > 0) && strRGB[pos - scanLength] == 0){
                                strRGB[pos - scanLength] = borderColor; 
                            }
                            if((pos + scanLength < strRGB.length) && strRGB[pos + scanLength] == 0){
                                strRGB[pos + scanLength] = borderColor; 
                            }
						}
					}
				}
			}
		}
		draw4444ARGB(g, strRGB, 0, scanLength, x, y, scanLength, fontSize);
	}

	protected static void drawTransitionString(Graphics g, String str, int x, int y) {
		int offset = 0;
		int pre_strUnicode = -1;
		int strlen = str.length();
		int scanLength = stringWidth(str);
		strRGB = null;
		strRGB = new short[(fontSize * scanLength)];
		for (int m = 0; m < strlen; m++) {
			if (m != 0)
				pre_strUnicode = str.charAt(m - 1);
			int cur_strUnicode = str.charAt(m);
			if (pre_strUnicode == -1)
				offset = 0;
			else {
				if (pre_strUnicode >= 127)
					offset += fontSize;
				else
					offset += fontSize >> 1;
			}
			int fontLibPos = binarySearch((short) cur_strUnicode);
			int n = ((fontSize - 1) >> 3) + 1;
			int y0, x0;
			for (int j = 0; j < fontSize; j++) {
				y0 = j * scanLength;
				for (int i = 0; i < n; i++) {
					int _pos = j * n + i;
					for (int k = 0; k < 8; k++) {
						if (n - 1 == i && k >= fontSize - 8)
							break;
						int pos = _pos + (fontSize << 1) * fontLibPos;
						if ((fontLibPixel[pos] & (128 >> k)) != 0) {
							x0 = (i << 3) + k;
							pos = x0 + y0 + offset;
							// Color depends only on the glyph row, giving a vertical gradient. The
							// int entry is cast to short, so its low 16 bits are used as the
							// pixel.
							strRGB[pos] = (short)(TRANSITION_COLOR_TABLE[j]);
						}
					}
				}
			}
		}
		draw4444ARGB(g, strRGB, 0, scanLength, x, y, scanLength, fontSize);
	}

	/**
	 * Uses signed short comparison, so the table must be ordered by signed value. A missing
	 * character returns the last probed index, and an empty table returns -1.
	 */
	private static int binarySearch(short strUnicode) {
		int start = 0, end = fontInf.length - 1;
		int pos = -1;
		while(start <= end) {
			pos = (start + end) >> 1;
			if(fontInf[pos] == strUnicode) {
				return pos;
			}else if(fontInf[pos] > strUnicode) {
				end = pos - 1;
			}else if(fontInf[pos] < strUnicode) {
				start = pos + 1;
			}
		}
		return pos;
	}

	// 根据自身的高度，和对齐信息返回X偏移量
	private static final int getXOffset(int anchor, int w) {
		// HCENTER shifts by half the width, RIGHT by the full width, and anything else by 0.
		if ((anchor & 1) != 0) // 水平居中
			return w >>= 1;
		else if ((anchor & 8) == 0)// 不是居右
			return w = 0;
		return w;
	}

	// 根据自身的高度，和对齐信息返回Y偏移量
	private static final int getYOffset(int anchor, int h) {
		// VCENTER and BASELINE shift by half the height, BOTTOM by the full height, and TOP by 0.
		if ((anchor & 2) != 0) // 垂直居中
			return h >>= 1;
		else if ((anchor & 0x20) == 0) { // 不是居底
			if ((anchor & 0x40) != 0)
				h >>= 1;
			else
				h = 0;
		}
		return h;
	}
	
	protected static void drawRGB(Graphics g, int[] rgbData, int offset,
			int scanlength, int x, int y, int width, int height,
			boolean processAlpha) {
		g.drawRGB(rgbData, offset, scanlength, x, y, width, height, processAlpha);
	}
	
	protected static void draw4444ARGB(Graphics g, short[] rgbData, int offset,
			int scanlength, int x, int y, int width, int height) {
		DirectGraphics dg = null;
		dg = DirectUtils.getDirectGraphics(g);
        dg.drawPixels(rgbData, true, offset, scanlength, x, y, width, height, 0, DirectGraphics.TYPE_USHORT_4444_ARGB);
	}
	/*无透明度时按不透明处理*/
    protected static short conversion4444Color(int color){
        // Zero alpha is treated as opaque, and each channel keeps its top four bits. For example,
        // 0x00FF8000 becomes 0xFFFF8000 and packs to 0xFF80.
        if((color & 0xff000000) == 0){
            color = color | 0xff000000;
        }
        int alpha = (color & 0xff000000) >>> 24 >> 4;
        int red = ((color >> 16) & 0x000000ff) >> 4;
        int green = ((color >> 8) & 0x000000ff) >> 4;
        int blue = (color  & 0x000000ff) >> 4;
        return  (short)(alpha << 12 | red << 8 | green << 4 | blue);
    }
}
