package yc.game;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Form slides (a form's blocks drawn moved by an offset that eases to its destination) and text
 * boxes with vertical scrolling.
 */
public class UITools
{
	/** Current slide offset of each form, added by UIdata.drawBlock. */
	static int[] formMoveX = new int[48], formMoveY = new int[48];

	private static int iVScroll;
	/**
	 * Scroll position of each text, so texts drawn in the same frame scroll on their own; emptied
	 * when it grows past 128 texts (prices, counts and tips make new ones all the time).
	 */
	private static Hashtable vScrolls = new Hashtable();

	/**
	 * Puts the form just off the screen edge nearest to the block (above it for a block in the
	 * upper half, below it otherwise), to slide in from there.
	 */
	public static void initUIPos(int form, int block)
	{
		formMoveX[form] = 0;
		formMoveY[form] = offScreenY(form, block);
	}

	private static int offScreenY(int form, int block)
	{
		short[] b = UIdata.getBlock(form, block);
		return b[1] + b[3] / 2 < 240 ? -(b[1] + b[3]) : 480 - b[1];
	}

	/**
	 * One step of the form's slide in (out false) or out past the block's screen edge; true once
	 * it is there.
	 */
	public static boolean checkUIMoveDest(int form, int block, boolean out)
	{
		return moveTo(form, 0, out ? offScreenY(form, block) : 0);
	}

	/**
	 * One step of the form's slide in (out false) or out of the screen, rightwards if moveX and
	 * downwards if moveY; true once it is there.
	 */
	public static boolean checkUIMoveDest(int form, boolean moveX, boolean moveY, boolean out)
	{
		return moveTo(form, out && moveX ? 800 : 0, out && moveY ? 480 : 0);
	}

	/**
	 * Each step covers a third of the way left, the last few pixels at once.
	 */
	private static boolean moveTo(int form, int x, int y)
	{
		formMoveX[form] += (x - formMoveX[form]) / 3 == 0 ? x - formMoveX[form] : (x - formMoveX[form]) / 3;
		formMoveY[form] += (y - formMoveY[form]) / 3 == 0 ? y - formMoveY[form] : (y - formMoveY[form]) / 3;
		return formMoveX[form] == x && formMoveY[form] == y;
	}

	/**
	 * s in the box x, y, w, h from line start on (negative = 0): broken to the box width and at
	 * '&', placed by the anchor's horizontal part; a line may start with an "@" colour mark. Text taller than the box scrolls up one pixel
	 * per call and comes back in from the bottom.
	 */
	public static void drawVScrollString(Graphics g, String s, int start, int x, int y, int w, int h, int anchor,
			int color, int borderColor)
	{
		g.setFont(dConfig.F_SMALL_DEFAULT);
		String[] lines = Tools.breakString(s, w);
		int lineH = dConfig.SF_HEIGHT;
		int first = start < 0 ? 0 : start;
		int total = (lines.length - first) * lineH;
		int[] st = (int[]) vScrolls.get(s);
		if (st == null)
		{
			if (vScrolls.size() >= 128)
			{
				vScrolls.clear();
			}
			st = new int[1];
			vScrolls.put(s, st);
		}
		iVScroll = st[0];
		int offset = 0;
		if (total > h)
		{
			offset = iVScroll++;
			if (iVScroll > total)
			{
				iVScroll = -h;
			}
		}
		st[0] = iVScroll;
		int hAnchor = anchor & (Graphics.HCENTER | Graphics.RIGHT);
		int lx = hAnchor == Graphics.HCENTER ? x + w / 2 : hAnchor == Graphics.RIGHT ? x + w : x;
		UIUtil.pushClip(g);
		g.clipRect(x, y, w, h);
		for (int i = first; i < lines.length; i++)
		{
			String line = lines[i];
			int c = color;
			// "@" and a grade digit start a line in that grade's colour (CGoods' item texts)
			if (line.length() > 1 && line.charAt(0) == '@' && Character.isDigit(line.charAt(1)))
			{
				c = dConfig.COLOR_EQUIP[line.charAt(1) - '0'][0];
				line = line.substring(2);
			}
			FontDrawer.drawDualString(g, line, lx, y - offset + (i - first) * lineH,
					Graphics.TOP | (hAnchor == 0 ? Graphics.LEFT : hAnchor), c, borderColor);
		}
		UIUtil.popClip(g);
	}

	public static void drawVScrollStringNormal(Graphics g, String s, int start, int x, int y, int w, int h,
			int anchor, int color, int borderColor)
	{
		drawVScrollString(g, s, start, x, y, w, h, anchor, color, borderColor);
	}

	public static void drawVScrollStringEquip(Graphics g, String s, int start, int x, int y, int w, int h,
			int anchor, int color, int borderColor)
	{
		drawVScrollString(g, s, start, x, y, w, h, anchor, color, borderColor);
	}
}
