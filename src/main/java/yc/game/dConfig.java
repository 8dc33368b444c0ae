/*
 * Holds the game's shared constants: Graphics anchor masks, screen and frame settings, MIDP fonts
 * with metrics measured from them, UI strings and RGB colors. The static block fills the 16-entry
 * SD_COLOR_TABLE once, when the class is first loaded.
 */
package yc.game;

import javax.microedition.lcdui.Font;

/**
 * 全局配置
 */
public final class dConfig
{
	// 锚点常量.
	public static final int		ANCHOR_LT		= 20;
	/**
	 * Each anchor is an OR of javax.microedition.lcdui.Graphics flags (LEFT 4, HCENTER 1, RIGHT 8,
	 * TOP 16, BOTTOM 32, VCENTER 2): ANCHOR_LT 20 = 4|16, ANCHOR_HT 17 = 1|16, ANCHOR_RB 40 =
	 * 8|32, ANCHOR_HV 3 = 1|2.
	 */
	public static final int		ANCHOR_HT		= 17;
	public static final int		ANCHOR_RT		= 24;
	public static final int		ANCHOR_LB		= 36;
	public static final int		ANCHOR_HB		= 33;
	public static final int		ANCHOR_RB		= 40;
	public static final int		ANCHOR_LV		= 6;
	public static final int		ANCHOR_HV		= 3;
	public static final int		ANCHOR_RV		= 10;

	/**
	 * Index 0 is left-top, 1 horizontal-center-bottom and 2 horizontal-center-top, so valid
	 * indexes run 0 to 2.
	 */
	public static final int[]	ANCHOR_TABLE	= new int[] { ANCHOR_LT, ANCHOR_HB, ANCHOR_HT };

	/**
	 * 0x41 is 65, Graphics.BASELINE (64) OR HCENTER (1), so text is centered horizontally on its
	 * baseline rather than its bottom edge.
	 */
	public static final int		ANCHOR_HB_LINE	= 0x41;

	public static final byte	MODE_NOKIA		= 0;	// 不支持半透明的机型.
	public static final byte	MODE_MOTO		= 1;	// 如moto.
	
	
	public static final int		C_TYPE_NORMAL	= 0;	// 普通路.
	public static final int		C_TYPE_GREEN	= 1;	// 下水洞.
	public static final int		C_TYPE_BLUE		= 2;	// 沼泽地.
	public static final int		C_TYPE_GRAN		= 3;
	public static final int		C_TYPE_YELLOW	= 4;
	public static final int		C_TYPE_RED		= 5;
	
	public static final int    	DEFAULT_WATER_COLOR = 126;

	// 以下参数勿动
	// (***********************************************************)

	/** 默认CLIP 宽, 高，半宽，半高. */
	public static final short	S_WIDTH			= 800;
	/**
	 * Each half is its full size shifted right by one (800/2 = 400, 480/2 = 240); keep the pairs
	 * in step if the clip size changes.
	 */
	public static final short	S_WIDTH_HALF	= 400;
	public static final short	S_HEIGHT		= 480;
	public static final short	S_HEIGHT_HALF	= 240;
	public static final byte	FPS_RATE		= 30;
	public static final boolean FULL_SCREEN_MODE         = true;
	public static final boolean useEnlargeImage = false;

	public static final int[]	SD_COLOR_TABLE;


	/** 常用确认操作取消按键文字 */
	public static final String	STR_OK			= "确定";
	public static final String	STR_BACK		= "返回";
	public static final String	STR_EXIT		= "是否退出游戏?";
	public static final String	GAMEPASS_EXP	= "  恭喜您已通关!";
	
	/**
	 * Font.getFont(face, style, size) with MIDP values: face 0 is FACE_SYSTEM and 64
	 * FACE_PROPORTIONAL, style 1 is STYLE_BOLD and 0 STYLE_PLAIN, size 8 is SIZE_SMALL, 0
	 * SIZE_MEDIUM and 16 SIZE_LARGE.
	 */
	public static final Font	F_SMALL_DEFAULT	= Font.getFont(0, 1, 8);
	public static final Font	F_SMALL_DEFAULT1	= Font.getFont(0, 0, 8);
	public static final Font	F_MIDDLE		= Font.getFont(0, 1, 0);
	public static final Font	F_LARGE			= Font.getFont(64, 1, 16);

	public static final int		SF_HEIGHT			= F_SMALL_DEFAULT.getHeight();
	public static final int		SF_WIDTH		    = F_SMALL_DEFAULT.stringWidth("宽");
	private static final int	SF_BASELINE_POS		= F_SMALL_DEFAULT.getBaselinePosition();

	/**
	 * Offset from the vertical middle of a small-font line to its baseline; a font 14 pixels high
	 * with baseline at 11 gives 11 - (14 >> 1) = 4.
	 */
	public static final int		SF_DELTA_BASELINE	= SF_BASELINE_POS - (SF_HEIGHT >> 1);

	public static final int		CUSTOM_FONT_COLOR	= 0x84F68C;

	// 颜色信息.
	public static final int		COLOR_WHITE			= 0xFFFFFF;
	public static final int		COLOR_BORDER		= 0x2E2619;
	public static final int		COLOR_ORANGE		= 0xFF658D;
	public static final int		COLOR_GREEN			= 0x00FF00;
	public static final int		COLOR_BLUE			= 0x0000FF;
	public static final int		COLOR_PURPLE		= 0xFF00FF;
	public static final int		COLOR_CYAN			= 0x00FFFF;
	public static final int		COLOR_YELLOW		= 0xFFFF00;
	public static final int		COLOR_RED			= 0xFF0000;
	public static final int		COLOR_BLACK			= 0x000000;

	public static final int		COLOR_HP			= 0xFF0000;
	public static final int		COLOR_MP			= 0x0000FF;
	public static final int		COLOR_EXP			= 0xFFF600;
	public static final int		COLOR_TEXT			= 0xFFCC77;
	/**
	 * As an int this is -1; unlike the other colors it sets the top byte, which
	 * Graphics.setColor(int) ignores, so it draws as white.
	 */
	public static final int		COLOR_TEXT_OUTER	= 0xFFFFFFFF;
	public static final int		COLOR_DARKRED		= 0xA80000;
	public static final int		COLOR_GRAY			= 0x808080;

	public static final int		HZW_COLOR_NORAL_EQUIP_TEXT = 0xF2FB;
	public static final int		HZW_COLOR_TEXT_HIGH_LIGHT  = 0x00EAFF;
	public static final int		HZW_COLOR_MISSION_BORDER   = 0xA0C2D6;
	public static final int		HZW_COLOR_MISSION_NAME     = 0x8B5DFF;
	public static final int		HZW_COLOR_MISSION_NOMAL    = 0x008080;
	public static final int		HZW_COLOR_MISSION_HIGH_LIGHT = 0xEAFF;

	public static final int[][] COLOR_EQUIP          = {{0xFFFFFF},{0x4DFF1D},{0x1273EC},{0x8812EC},{0xFBE70E},{0xFE1111}};
	public static final int HZW_COLOR_EQUIP_WHITE      = 0xFFFFFF;
	public static final int HZW_COLOR_EQUIP_GREEN      = 0x319241;
	public static final int HZW_COLOR_EQUIP_BLUE       = 0x2EA7D9;
	public static final int HZW_COLOR_EQUIP_PURPLE     = 0x834CB6;	
	public static final int HZW_COLOR_EQUIP_YELLOW     = 0xFEC630;
	public static final int HZW_COLOR_BLUE_EQUIP_BACK = 0xFFCE78;
	public static final int HZW_COLOR_BLUE_EQUIP_TEXT= 0xffce78;

	static {
		// Slot 1 is never assigned and keeps Java's default 0, which draws black; indexes 0 and 2
		// to 15 get their colors here.
		SD_COLOR_TABLE = new int[16];
		SD_COLOR_TABLE[0] = COLOR_CYAN;
		SD_COLOR_TABLE[2] = COLOR_BLUE;
		SD_COLOR_TABLE[3] = COLOR_PURPLE;
		SD_COLOR_TABLE[4] = COLOR_GRAY;
		SD_COLOR_TABLE[5] = 0x008000;
		SD_COLOR_TABLE[6] = COLOR_GREEN;
		SD_COLOR_TABLE[7] = 0x800000;
		SD_COLOR_TABLE[8] = 0x000080;
		SD_COLOR_TABLE[9] = 0x808000;
		SD_COLOR_TABLE[10] = 0x800080;
		SD_COLOR_TABLE[11] = COLOR_RED;
		SD_COLOR_TABLE[12] = 0xC0C0C0;
		SD_COLOR_TABLE[13] = 0x008080;
		SD_COLOR_TABLE[14] = COLOR_WHITE;
		SD_COLOR_TABLE[15] = COLOR_YELLOW;
	}

	/**
	 * An empty array: loops over it run no iterations and any index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[]   giftBox={};


}
