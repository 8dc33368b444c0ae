/*
 * Builds and animates short on-screen notices: floating numbers and labels above a point, a MISS
 * mark, gift and plain text lines, sliding task and game messages, and stacked item, equipment and
 * money bars at the right edge. A constructor picks the kind. For item, equipment and money bars
 * and for task lines, it also claims a free entry in the static itemEquipsMoney or taskInfo array,
 * and that entry decides the notice's row. The caller then calls paint once per frame: it draws
 * the notice, advances its animation and returns true when the notice is finished and should be
 * dropped. Images are static and load on first use, releaseImage drops most of them, and cleanTip
 * empties CGame.tips and resets both slot arrays.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 *游戏中的提示信息 例如经验获得,MISS,礼包开启等
 * 和对礼包信息的控制
 */

public class GameTips {
/**
 * Images are shared by every instance and loaded lazily by paint or the goods constructor.
 */
public static Image tipImage;
public static Image numImage;
public static Image tiaoImage;
public static Image missImage;
public static Image giftImage;
public int y;

int num;// 显示的数字

static final int showNum = 4;
int x;
String showStr = "";
/**
 * Vertical speed for floating tips: it starts at -10 (upward) and gains speedAY each frame until
 * it reaches -1.
 */
int speedY = -10;
int speedAY = 1;
/**
 * Slide step for sliding kinds. Item bars lower it by speedAX each frame down to 1, while task and
 * game lines keep 18.
 */
int speedX = 18;
int speedAX = 1;
/**
 * Current drawn x for sliding kinds; it moves toward the resting x each frame.
 */
int startX = 0;
int fontWidth = 0;
/**
 * Row occupancy for the right-edge item bars, where 1 means taken. A bar claims the first 0 entry
 * and frees it when its animation ends.
 */
public static int itemEquipsMoney[] = new int[8];
/**
 * Row occupancy for TASKINFO lines, used the same way; the claimed index becomes taskindex.
 */
public static int taskInfo[] = new int[8];
public int taskindex = 0;
private int indexOf = 0;
private boolean ownsRow = false;

int frame;
public static final int FRAME_COUNT = 30;
public static final byte ADD_HP = 0;
public static final byte ADD_MP = 1;
public static final byte ADD_EXP = 2;
public static final byte ADD_MONEY = 3;
public static final byte ADD_ITEM = 4;
public static final byte ADD_EQIPS = 5;
public static final byte ADD_NOTHING_TO_EAT = 6;
public static final byte ADD_NOTHING_TO_DRINK = 7;
public static final byte HP_NOT_ENOUGH = 8;
public static final byte MP_NOT_ENOUGH = 9;
public static final byte TASK_RECIVE = 10;
public static final byte TASK_DONE = 11;
public static final byte TASK_HANDIN = 12;
public static final byte NOT_LEARN = 13;
public static final byte ONLY_NUM = 14;
public static final byte MISS = 15;
public static final byte GIFT = 18;
public static final byte ONLY_STRING = 16;
public static final byte TASKINFO = 17;
public static final byte GAMETIP = 19;
public static final byte GAMETIP_LEVELUP = 20;

int TIP_TYPE;// 提示信息的类型

/**
 * True only for the kinds listed here, which the caller can use to decide whether another tip may
 * follow.
 */
public boolean canShowNextTip() {
	return TIP_TYPE == ADD_HP || TIP_TYPE == ADD_MP || TIP_TYPE == ADD_EXP
			|| TIP_TYPE == ADD_MONEY || TIP_TYPE == ADD_NOTHING_TO_EAT
			|| TIP_TYPE == ADD_NOTHING_TO_DRINK || TIP_TYPE == HP_NOT_ENOUGH
			|| TIP_TYPE == MP_NOT_ENOUGH || TIP_TYPE == MISS
			|| TIP_TYPE == NOT_LEARN;
}

/**
 * Shifts the anchor 25 left and 55 up so the tip appears above and left of the given point; the
 * sliding kinds overwrite x afterwards.
 */
private GameTips(int TIPS_TYPE, int x, int y) {
	this.TIP_TYPE = TIPS_TYPE;
	this.x = x-25;
	this.y = y-55;
}

public GameTips(int TYPE, int NUM, int x, int y) {
	this(TYPE, x, y);
	this.num = NUM;
}

// String类型的
public GameTips(int TYPE, String showStr, int x, int y) {
	this(TYPE, x, y);
	this.showStr = showStr;
	// Claims the first free task row; if all eight rows are taken, taskindex stays 0.
	if (TIP_TYPE == TASKINFO) {
		taskindex = 0;
		for (int i = 0; i < taskInfo.length; i++) {
			if (taskInfo[i] == 0) {
				taskindex = i;
				taskInfo[i] = 1;
				break;
			}
		}
		fontWidth = dConfig.F_SMALL_DEFAULT.stringWidth(showStr);
		this.x = 0;
		// Starts off the left edge by the width of a fixed long sample string, so the line slides
		// in toward x = 0.
		startX = 0-
				dConfig.F_SMALL_DEFAULT.stringWidth("这么多字够了把。还不够你也太恶心了把 "
						);
	} else if (TIP_TYPE == GAMETIP) {
		fontWidth = dConfig.F_SMALL_DEFAULT.stringWidth(showStr);
		// Rests right-aligned against the 800-pixel screen width and starts 40 past it. GAMETIP
		// uses fixed row 2 and the level-up kind uses row 3, and neither claims a taskInfo slot.
		this.x = 800 - fontWidth-0;
		startX = 800+40;
		taskindex = 2;
	} else if (TIP_TYPE == GAMETIP_LEVELUP) {
		fontWidth = dConfig.F_SMALL_DEFAULT.stringWidth(showStr);
		this.x = 800 - fontWidth-0;
		startX = 800+40;
		taskindex = 3;
	}
}

private Goods goods;

public GameTips(int TYPE, String showStr, int x, int y, Goods goods) {

	this(TYPE, x, y);

	this.showStr = showStr;
	this.goods = goods;
	// Item, equipment and money bars claim the first free itemEquipsMoney row. ownsRow records
	// whether one was found, so paint frees only a row this tip took.
	if (isItemEqipsMoney()) {
		indexOf = 0;
		for (int i = 0; i < itemEquipsMoney.length; i++) {
			if (itemEquipsMoney[i] == 0) {
				indexOf = i;
				itemEquipsMoney[i] = 1;
				ownsRow = true;
				break;
			}
		}
		if (tiaoImage == null)
			tiaoImage = Tools.loadImage("tiao");

		fontWidth = dConfig.F_SMALL_DEFAULT.stringWidth(showStr);
		// Rests 20 pixels in from the right edge and starts beyond the edge by the bar width minus
		// the text width, so the text slides in from the right.
		this.x = 800 - fontWidth - 20;
		startX = tiaoImage.getWidth() - fontWidth + 800;

	}
}

private boolean isItemEqipsMoney() {
	return TIP_TYPE == ADD_ITEM || TIP_TYPE == ADD_EQIPS
			|| TIP_TYPE == ADD_MONEY;
}

public boolean paint(Graphics g) {
	boolean isOver = false;
	if (tipImage == null) {
		tipImage = Tools.loadImage("tishiwenzi");
	}
	if (numImage == null) {
		numImage = Tools.loadImage("suzi");
	}
	if (tiaoImage == null) {
		tiaoImage = Tools.loadImage("tiao");
	}
	// 先画提示文字
	if (TIP_TYPE != ONLY_NUM && TIP_TYPE != ADD_ITEM && TIP_TYPE != ADD_EQIPS
			&& TIP_TYPE != MISS && TIP_TYPE != GIFT
			&& TIP_TYPE != ADD_MONEY && TIP_TYPE != ONLY_STRING
			&& TIP_TYPE != GAMETIP && TIP_TYPE != GAMETIP_LEVELUP
			&& TIP_TYPE != TASKINFO) {
		// tipImage holds 13-pixel rows, one per tip kind, selected by TIP_TYPE.
		g.drawRegion(tipImage, 0, TIP_TYPE * 13, tipImage.getWidth(), 13, 0,
				x - CGame.cameraTX-38, y - CGame.cameraTY, 0);
	}
	if (TIP_TYPE == MISS) {
		if (missImage == null)
			missImage = Tools.loadImage("miss");
		g.drawImage(missImage, x - CGame.cameraTX + 12, y - CGame.cameraTY, 0);
	}
	if (TIP_TYPE == GIFT) {
		if (giftImage == null)
			giftImage = Tools.loadImage("gift");
		g.drawImage(giftImage, 400 - (dConfig.F_SMALL_DEFAULT.stringWidth(showStr) + giftImage.getWidth()) / 2, y, 0);
		
	}
	// 再画数字
	int rest = num;
	// Draws digits right to left in 13-pixel cells; for example, num = 125 puts 5 at x+38, 2 at
	// x+25 and 1 at x+12. A zero or negative num draws nothing. Row 0 of numImage serves HP and
	// EXP and row 13 serves the other kinds.
	for (int i = 0; rest > 0; i++) {
		if (TIP_TYPE != ADD_MONEY) {
			g.drawRegion(numImage, rest % 10 * 13,
					TIP_TYPE == ADD_HP || TIP_TYPE == ADD_EXP ? 0 : 13, 13,
					13, 0, x + 38 - i * 13 - CGame.cameraTX,
					y + 2 - CGame.cameraTY, 0);

		}
		rest /= 10;

	}
	// 画文字
	if (!showStr.equals("")) {

		if (!isItemEqipsMoney()) {
		
			if (TIP_TYPE == TASKINFO ||TIP_TYPE==GAMETIP ||TIP_TYPE==GAMETIP_LEVELUP) {				
				int px = startX;
				// Rows start at y = 100 and step down by one small-font line height per taskindex.
				int py = 100 + taskindex *
						dConfig.F_SMALL_DEFAULT.getHeight();
				if (TIP_TYPE == GAMETIP) {
					Tools.afficheSmall(g, showStr, px, py, 20, -1,
							0xff0000);
				} else if (TIP_TYPE == GAMETIP_LEVELUP) {
					Tools.afficheSmall(g, showStr, px, py, 20, 0xfbf3a7, -1);
				} else {
					Tools.afficheSmall(g, showStr, px, py, 20, 0xaddfff,
							0x051c5c);
				}
			} else if (TIP_TYPE == GIFT) {
				Tools.afficheSmall(g, showStr, 400
						- dConfig.F_SMALL_DEFAULT.stringWidth(showStr)/2  + giftImage.getWidth()/2 + 10, y + 1,
						0, 0xaddfff, 0x051c5c);
			} else if (TIP_TYPE == ONLY_STRING) {
				Tools.afficheSmall(g, showStr, 400
						- dConfig.F_SMALL_DEFAULT.stringWidth(showStr)/2, y - CGame.cameraTY + 1,
						0, -1, 0xff0000);
			} else {
				Tools.afficheSmall(g, showStr, TIP_TYPE == ADD_ITEM || TIP_TYPE == ADD_EQIPS ? x + 34
						- CGame.cameraTX
						+ 24
						: x + 34 - CGame.cameraTX, y - CGame.cameraTY - 2, 0,
						0xaddfff, 0x051c5c);

			}
		
		} else if (goods != null) {
			drawGoods(g);
		}
	}
	if (isItemEqipsMoney()) {
		// Item bars slide left with a step that shrinks 18, 17, and so on down to 1 until startX
		// reaches x. They then hold for FRAME_COUNT frames and free their row.
		if (startX > x) {
			startX -= speedX;
			if (speedX != 1) {
				speedX -= speedAX;
			}
		} else {
			frame++;
			if (frame <= FRAME_COUNT) {

				if (speedY != -1) {
					speedY += speedAY;
				}

			} else {
				if (ownsRow)
					itemEquipsMoney[indexOf] = 0;
				isOver = true;
			}
		}
	} else if (TIP_TYPE == TASKINFO) {
		// Task lines slide right 18 per frame, clamped at x, then hold for 60 frames before
		// freeing their taskInfo row.
		if (startX < x) {
			startX += speedX;
			if (startX > x) {
				startX = x;
			}
		} else {
			startX = x;
			frame++;
			if (frame <= 60) {
				if (speedY != -1) {
					speedY += speedAY;
				}
			} else {
				taskInfo[taskindex] = 0;
				isOver = true;
			}
		}
	} else if (TIP_TYPE == GAMETIP || TIP_TYPE == GAMETIP_LEVELUP) {
		// Game lines slide left 18 per frame, clamped at x, then hold for 70 frames; they hold no
		// slot to free.
		if (startX > x) {
			startX -= speedX;
			if (startX < x) {
				startX = x;
			}
		} else {
			startX = x;
			frame++;
			if (frame <= 70) {
				if (speedY != -1) {
					speedY += speedAY;
				}
			} else {
				isOver = true;
			}
		}
	} else {
		// Floating tips rise for FRAME_COUNT frames as speedY goes -10, -9 and so on to -1, then
		// stays at -1. y moves 54 pixels in the first nine frames and 1 per frame after that, 75
		// in all over 30 frames; the 31st call returns true.
		frame++;
		if (frame <= FRAME_COUNT) {
			y += speedY;
			if (speedY != -1) {
				speedY += speedAY;
			}
		} else {
			isOver = true;
		}
	}
	return isOver;
}

/**
 * Drops the shared images so they reload on next use; giftImage is kept.
 */
public static void releaseImage() {
	tipImage = null;
	numImage = null;
	tiaoImage = null;
	missImage = null;
}

public static void CleanTaskInfo() {
	for (int i = 0; i < taskInfo.length; i++) {
		taskInfo[i] = 0;
	}
}

/**
 * Empties the global tip list and replaces both slot arrays, freeing every row at once.
 */
public static void cleanTip() {
	CGame.tips.removeAllElements();
	itemEquipsMoney = new int[8];
	taskInfo=new int[8];
}

/**
 * Draws the same bar and text as drawGoods, but without the goods icon.
 */
public void drawCGood(Graphics g) {
	if (isItemEqipsMoney()) {
		int space = 2;
		// Bars stack upward: row 0 has ntipy 416, and each higher row sits one bar-image height
		// above it. The bar is drawn at ntipy minus 131 against the right edge.
		int ntipy = 416 - indexOf * tiaoImage.getHeight();
		int ntipx = startX;
		g.drawImage(tiaoImage, 800 - tiaoImage.getWidth(), ntipy - 126 - space
				- 3, 0);
		Tools.afficheSmall(g, showStr, ntipx - 8, ntipy - 120 - space, 0,
				TIP_TYPE == ADD_ITEM ? 0xffadf9 : 0xaddfff,
				TIP_TYPE == ADD_ITEM ? 0x5c0537 : 0x051c5c);
	}
}

public void drawGoods(Graphics g) {
	if (isItemEqipsMoney()) {
		int space = 2;
		int ntipy = 416 - indexOf * tiaoImage.getHeight();
		int ntipx = startX;
		g.drawImage(tiaoImage, 800 - tiaoImage.getWidth(), ntipy - 126 - space
				- 3, 0);
		if (goods != null) {
			// Money (kind 3) draws animation frame 2 just right of the text, and other goods draw
			// frame 0.
			if (TIP_TYPE == 3)
				goods.getAnimation().drawFrame(g, goods.baseInfo[XObject.INFO_OBJ_ACTION_ID], 2,
						fontWidth + ntipx + 10, ntipy + 28 - 140, false, false);
			else
				goods.getAnimation().drawFrame(g, goods.baseInfo[XObject.INFO_OBJ_ACTION_ID], 0,
						ntipx + fontWidth, ntipy + 5 - 124 + 10+20, false, false);

		}
		Tools.afficheSmall(g, showStr, ntipx - 8, ntipy - 120 - space, 0,
				TIP_TYPE == ADD_ITEM ? 0xffadf9 : 0xaddfff,
				TIP_TYPE == ADD_ITEM ? 0x5c0537 : 0x051c5c);
		
	}
}
}
