/*
 * Places a static object at the centre of a UI block, chosen by the form id and block id in its
 * base info. It never acts or takes damage. Painting adds the camera offset back, so it stays
 * fixed on screen, and publishes the block as CGame.touchBlock.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XStudy extends XObject {
	public static CGoods tempItem;

	public static final byte PRO_LENGTH = 23;
	public static final byte PI_DIR = 20;
	public static final byte PI_FORMID = PI_DIR + 1;
	public static final byte PI_BLOCKID = PI_FORMID + 1;

	public static final short PICK_UP_MAX_TIME = 400;

	public XStudy() {
		super();
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	@Override
	public void initProperty() {
		// Needs baseInfo to have at least 18 entries, since it reads indices 15 to 17.
		property = new int[PRO_LENGTH];
		property[PI_DIR] = baseInfo[15];
		property[PI_FORMID] = baseInfo[16];
		property[PI_BLOCKID] = baseInfo[17];
		block = UIdata.getOffsetBlock(property[PI_FORMID],
				property[PI_BLOCKID]);
		// Moves the block origin to its centre, for example {10, 20, 40, 30} becomes (30, 35).
		block[0] += block[2] / 2;
		block[1] += block[3] / 2;
		setXY(block[0], block[1]);
	}

	@Override
	public void setXY(short x, short y) {
		super.setXY(x, y);
	}

	@Override
	public void setAction() {

	}

	@Override
	public void setState(short state) {
		super.setState(state);
	}

	public void hurt() {
	}

	public int getActionIDBase() {
		return 4;
	}

	@Override
	public boolean action() {
		// Returning false means this object never runs per-frame logic of its own.
		return false;
	}

	@Override
	public void paint(Graphics g, final int x, final int y) {
		// Adding the camera translation back keeps the drawing at its screen position however the
		// camera moves.
		super.paint(g, x + CGame.cameraTX, y + CGame.cameraTY);
		CGame.touchBlock = UIdata.getBlock(property[PI_FORMID],
				property[PI_BLOCKID]);
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	@Override
	public void doDie() {
		// Hides the object, stops its logic and marks it dead in one step, with no death
		// animation.
		clearFlag(FL_VISIBLE);
		clearFlag(FL_DO_LOGIC);
		setFlag(FL_DEAD);
	}

	short dropTime = 0;

	@Override
	public boolean canBeHurt() {
		return false;
	}

	public static int ranItemID = 0;
	short[] block;

	public int speedZ;
	public int speedAZ;
	public int hurtHappendY;

}
