/*
 * Draws text either through FontMgr's bitmap font or through the platform Graphics font, chosen by
 * bUseFontLib. The StringBuffer overload converts and delegates, and drawTransitionString always
 * goes through FontMgr.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class FontDrawer {
	public static boolean bUseFontLib = false;
	public static final byte FONT_WIDTH = (byte) dConfig.SF_WIDTH;
	public static final byte FONT_HEIGHT = (byte) dConfig.SF_HEIGHT;

	public static void drawString(Graphics g, String str, int x, int y,
			int anchor, int color) {		
		if(bUseFontLib)
			drawStringByFontLib(g, str, x, y, anchor, color);
		else {
			g.setColor(color);
			// Graphics.drawString rejects VCENTER. So 3, 6 and 10 (VCENTER with HCENTER, LEFT or
			// RIGHT) become TOP with the same horizontal anchor, and y moves up half the font
			// height.
			switch (anchor) {
			case 3:
				y -= dConfig.SF_HEIGHT / 2;
				anchor = 17;
				break;
			case 6:
				y -= dConfig.SF_HEIGHT / 2;
				anchor = 20;
				break;
			case 10:
				y -= dConfig.SF_HEIGHT / 2;
				anchor = 24;
				break;
			}
			g.drawString(str, x, y, anchor);
		}
	}
	
	public static void drawString(Graphics g, StringBuffer sb, int x, int y,
			int anchor, int color) {
		drawString(g, sb.toString(), x, y, anchor, color);
	}

	public static void drawStringByFontLib(Graphics g, String str, int x, int y,
			int anchor, int color) {
		FontMgr.drawString(g, str, x, y, anchor, color, -1, FontMgr.TYPE_NOMAL);
	}

	public static void drawDualString(Graphics g, String str, int x, int y,
			int anchor, int insideColor, int borderColor) {
		if(bUseFontLib)
			FontMgr.drawString(g, str, x, y, anchor, insideColor, borderColor,
							borderColor == -1 ? FontMgr.TYPE_NOMAL
									: FontMgr.TYPE_DUAL);
		else {
			// A negative border color skips the outline. Otherwise the text is drawn at four
			// one-pixel offsets, and then the inside color covers the centre.
			if(borderColor >= 0){
				g.setColor(borderColor);
				g.drawString(str, x + 1, y, anchor);
				g.drawString(str, x - 1, y, anchor);
				g.drawString(str, x, y + 1, anchor);
				g.drawString(str, x, y - 1, anchor);
			}
			g.setColor(insideColor);
			g.drawString(str, x, y, anchor);
		}
	}

	public static void drawTransitionString(Graphics g, String str, int x, int y,
			int anchor) {
		FontMgr
				.drawString(g, str, x, y, anchor, -1, -1,
								FontMgr.TYPE_TRANSITION);
	}
}
