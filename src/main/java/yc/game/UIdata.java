package yc.game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import yc.android.ResName;

/**
 * The UI forms (dFormID 0-47): every form is a list of blocks, block 0 its frame. A block is drawn
 * as a filled rectangle in its own colour with its word on it, or, when it names the UI
 * animation, as that animation. Read from uiform.bin (forms) and uires.bin (UI animation), both
 * written by tools/MakeUI.java.
 *
 * uiform.bin: s16 formCount; per form { s16 blockCount; per block { s16 x, y, w, h, aniID,
 * actionID; i32 colour (top byte 0 = not filled); UTF word } }.
 * uires.bin: s16 mlgCount; ContractionMLG chunk[mlgCount]; s16 animationID (-1 none); if >= 0:
 * i32 n, u8 offsets[n] (the second stream of Animation.read), then the Animation record.
 */
public class UIdata
{
	public static int UI_offset_X, UI_offset_Y;
	/** [form][block] = {x, y, w, h, aniID, actionID}. */
	public static short[][][] m_formData;
	private static int[][] m_formColor;
	private static String[][] m_formWord;
	public static UIShake[] uiShake;

	public static int UIanimationID, UIactionID;
	public static ContractionMLG[] UIaniMlgs;
	public static UIAniPlayer uianiPlayer;

	/** Calls of drawSLAniOver since its effect last ended. */
	private static int slAniTime;
	private static final int SL_ANI_OVER_TIME = 10;
	private static final int SL_COLOR = 0xFFFF00;

	public static void loadUI()
	{
		if (m_formData == null)
		{
			load(Tools.getFileStream(ResName.FILE_UIDATA), Tools.getFileStream(ResName.FILE_UIANI));
		}
	}

	static void load(DataInputStream dis, DataInputStream res)
	{
		try
		{
			int forms = dis.readShort();
			m_formData = new short[forms][][];
			m_formColor = new int[forms][];
			m_formWord = new String[forms][];
			uiShake = new UIShake[forms];
			for (int f = 0; f < forms; f++)
			{
				int blocks = dis.readShort();
				m_formData[f] = new short[blocks][6];
				m_formColor[f] = new int[blocks];
				m_formWord[f] = new String[blocks];
				for (int b = 0; b < blocks; b++)
				{
					for (int i = 0; i < 6; i++)
					{
						m_formData[f][b][i] = dis.readShort();
					}
					m_formColor[f][b] = dis.readInt();
					m_formWord[f][b] = dis.readUTF();
				}
				uiShake[f] = new UIShake();
			}
			dis.close();

			UIaniMlgs = new ContractionMLG[res.readShort()];
			for (int i = 0; i < UIaniMlgs.length; i++)
			{
				UIaniMlgs[i] = ContractionMLG.read(res);
			}
			uianiPlayer = new UIAniPlayer();
			UIanimationID = res.readShort();
			if (UIanimationID >= 0)
			{
				byte[] offsets = new byte[res.readInt()];
				res.readFully(offsets);
				uianiPlayer.aniData = Animation.read(res, new DataInputStream(new ByteArrayInputStream(offsets)));
			}
			res.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The block itself, not a copy.
	 */
	public static short[] getBlock(int form, int block)
	{
		return m_formData[form][block];
	}

	/**
	 * A new {x, y, w, h} with the UI offset taken off.
	 */
	public static short[] getOffsetBlock(int form, int block)
	{
		short[] b = m_formData[form][block];
		return new short[] { (short) (b[0] - UI_offset_X), (short) (b[1] - UI_offset_Y), b[2], b[3] };
	}

	/**
	 * Draws the block where its form currently is (UITools slides forms).
	 */
	public static void drawBlock(Graphics g, int form, int block)
	{
		drawBlockInPos(g, form, block, UITools.formMoveX[form], UITools.formMoveY[form]);
	}

	/**
	 * Draws the block moved by x, y.
	 */
	public static void drawBlockInPos(Graphics g, int form, int block, int x, int y)
	{
		short[] b = m_formData[form][block];
		x += b[0] - UI_offset_X;
		y += b[1] - UI_offset_Y;
		if (b[4] >= 0 && b[4] == UIanimationID)
		{
			uianiPlayer.setSpriteX(x);
			uianiPlayer.setSpriteY(y);
			uianiPlayer.setAnimAction(b[5]);
			drawUIAni(g);
			return;
		}
		int color = m_formColor[form][block];
		if ((color >>> 24) != 0)
		{
			g.setColor(color);
			g.fillRect(x, y, b[2], b[3]);
			g.setColor(0xFFFFFF);
			g.drawRect(x, y, b[2] - 1, b[3] - 1);
		}
		drawWord(g, form, block, x, y);
	}

	private static void drawWord(Graphics g, int form, int block, int x, int y)
	{
		String word = m_formWord[form][block];
		if (word.length() > 0)
		{
			short[] b = m_formData[form][block];
			g.setFont(dConfig.F_SMALL_DEFAULT);
			FontDrawer.drawDualString(g, word, x + b[2] / 2, y + (b[3] - dConfig.SF_HEIGHT) / 2,
					Graphics.TOP | Graphics.HCENTER, 0xFFFFFF, 0);
		}
	}

	/**
	 * The selected look: a yellow outline round the block, and its word.
	 */
	public static void drawSLAni(Graphics g, int form, int block)
	{
		short[] b = m_formData[form][block];
		int x = b[0] - UI_offset_X + UITools.formMoveX[form];
		int y = b[1] - UI_offset_Y + UITools.formMoveY[form];
		g.setColor(SL_COLOR);
		g.drawRect(x - 1, y - 1, b[2] + 1, b[3] + 1);
		g.drawRect(x - 2, y - 2, b[2] + 3, b[3] + 3);
		drawWord(g, form, block, x, y);
	}

	/**
	 * Shows the selected look as a one-off effect; true on the call that ends it.
	 */
	public static boolean drawSLAniOver(Graphics g, int form, int block)
	{
		drawSLAni(g, form, block);
		if (++slAniTime < SL_ANI_OVER_TIME)
		{
			return false;
		}
		slAniTime = 0;
		return true;
	}

	/**
	 * Text in the block ('&' breaks lines); flag is not used by this look.
	 */
	public static void drawTxt(Graphics g, String s, int form, int block, int anchor, int color, int borderColor,
			int flag)
	{
		drawTxtWithP(g, s, form, block, anchor, color, borderColor, flag, 0, 0);
	}

	/**
	 * Text in the block moved by px, py.
	 */
	public static void drawTxtWithP(Graphics g, String s, int form, int block, int anchor, int color,
			int borderColor, int flag, int px, int py)
	{
		short[] b = m_formData[form][block];
		UITools.drawVScrollString(g, s, 0, b[0] - UI_offset_X + px, b[1] - UI_offset_Y + py, b[2], b[3], anchor,
				color, borderColor);
	}

	public static int getAniID(int form, int block)
	{
		return m_formData[form][block][4];
	}

	public static int getActionID(int form, int block)
	{
		return m_formData[form][block][5];
	}

	/**
	 * Draws the UI animation player's action where it was put, and advances it.
	 */
	public static void drawUIAni(Graphics g)
	{
		if (uianiPlayer.aniData != null)
		{
			ContractionMLG[] mlgs = Animation.getMlgs();
			Animation.setMlgs(UIaniMlgs);
			uianiPlayer.aniData.drawAction(g, uianiPlayer.action, uianiPlayer.asc, uianiPlayer.x, uianiPlayer.y,
					false);
			Animation.setMlgs(mlgs);
		}
	}

	/**
	 * Shake state of a form's frame (UI_System.drawFrame counts it down).
	 */
	public static class UIShake
	{
		public boolean isShakeing;
		public int logicTime, shakeTime;
	}

	/**
	 * Plays the UI animation: one action at one place.
	 */
	public static class UIAniPlayer
	{
		public Animation aniData;
		private int x, y, action;
		private short[] asc = new short[2];

		public void setSpriteX(int x)
		{
			this.x = x;
		}

		public void setSpriteY(int y)
		{
			this.y = y;
		}

		/**
		 * A new action starts from its first frame.
		 */
		public void setAnimAction(int action)
		{
			if (action != this.action)
			{
				this.action = action;
				asc[0] = 0;
				asc[1] = 0;
			}
		}
	}
}
