/*
 * Loads a packed animation resource from two streams and draws its actions one frame at a time.
 * read fills parallel tables: modules point into image groups (ContractionMLG), frames list packed
 * sprite words, and actions list two-short sequence entries. It also loads collision and attack
 * boxes and small motion models. Drawing turns an action and sequence index into a frame, then
 * decodes each sprite's module, offset and flip, picks an image group through curMlgs and draws
 * it. Callers keep a two-short state {sequence index, delay ticks}, which
 * updateActionSquenceController advances; the static group array must be set through setMlgs
 * before drawing.
 */
package yc.game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import yc.android.AndroidConfig;

public class Animation
{
	/**
	 * Image groups shared by every Animation, indexed by the ids held in mlgs, curMlgs and
	 * mappingInfo; getMLG may load entries into it or clear them.
	 */
	public static ContractionMLG[] aniMLGs;
	public short mlgCount;
	public short[] mlgs;
	/**
	 * Same length as mlgs; holds the group id each slot actually draws with, rewritten by each
	 * drawFrame call.
	 */
	public short[] curMlgs;
	/**
	 * Used both as indices into a caller's state array and as word offsets within a two-short
	 * sequence entry: word 0 holds the frame, word 1 the key-frame info.
	 */
	public final static short ASC_SQUENCE_INDEX = 0;
	public final static short ASC_FRAME_DELAY = 1;
	private short[][] moduleIDs;

	/**
	 * Alternative group ids per slot; an mlg info high byte of n selects mappingInfo[i][n-1], and
	 * 0 keeps mlgs[i].
	 */
	public short[][] mappingInfo;
	private int[] modules;

	/**
	 * Two bytes per frame: the collide box index, then the attack box index.
	 */
	private byte[] frameBoxIndexs;
	private byte[] frameSpriteCounts;
	/**
	 * frameCount+1 entries; entry f is the index in spritesDatas of frame f's first sprite.
	 */
	private short[] frameSpriteOffset;
	/**
	 * Packed sprite word: bits 18-27 module id, bits 9-17 signed dx, bits 0-8 signed dy, bits
	 * 28-30 flip code.
	 */
	private int[] spritesDatas;

	/**
	 * One {dx, dy} pair per sprite from the second stream, replacing the 9-bit packed offsets when
	 * use256 is on.
	 */
	private int[][] spritesDatas2;

	private byte[] actionMechModelIndexs;
	public byte[] actionSequenceCounts;
	public short[] actionSequenceOffset;
	/**
	 * Two shorts per sequence entry: word 0 has the frame id in bits 0-9 and the duration in ticks
	 * in bits 10-14; word 1 is the key-frame info.
	 */
	public short[] sequenceDatas;

	/**
	 * Reused buffers returned by getBoxesInfo, so each call overwrites what the previous call
	 * returned.
	 */
	private short[] colBox = new short[4];
	private short[] attBox = new short[4];
	private short[] colBoxs;
	private short[] attBoxs;

	private byte[] mechModels;

	private short moduleCount;
	private short frameCount;
	private short spritesCount;
	public short actionCount;
	private short sequenceCount;
	private short colBoxCount;
	private short attBoxCount;
	private short mechCount;

	public static final byte BOX_COLLIDE = 1;
	public static final byte BOX_ATTACK = 2;
	public static final byte MINUS_TEST_DX = 8;
	public static final byte MINUS_TEST_DY = 8;
	/**
	 * A module word keeps its group id in the high 16 bits and its offset within that group in the
	 * low 16.
	 */
	public static final int MASK_OFFSETID = 65535;
	public static final byte MOVE_BIT_OFFSETID = 0;
	public static final int MASK_MODULEID = 1023;
	public static final byte MOVE_BIT_MODULEID = 18;
	public static final int MASK_MLGID = 65535;
	public static final byte MOVE_BIT_MLGID = 16;
	public static final int MASK_DY = 511;
	public static final byte MOVE_BIT_DY = 0;
	public static final int MASK_DX = 511;
	public static final byte MOVE_BIT_DX = 9;
	/**
	 * Five bits at bit 10, so a sequence entry lasts at most 31 ticks.
	 */
	public static final int MASK_DURATION = 31;
	public static final byte MOVE_BIT_DURATION = 10;
	public static final int MASK_FRAMEID = 1023;
	public static final byte MOVE_BIT_FRAMEID = 0;
	public static final int MASK_FLIP = 7;
	public static final byte MOVE_BIT_FLIP = 28;
	public static final int MASK_FLAG = 1;
	public static final byte MOVE_BIT_FLAG = 15;

	public static void setMlgs(ContractionMLG[] aniMLGs1)
	{
		aniMLGs = aniMLGs1;
	}

	public static ContractionMLG[] getMlgs()
	{
		return aniMLGs;
	}

	/**
	 * Draws the current entry with the given mlg info but leaves the state unchanged.
	 */
	public void drawAction(Graphics g, int actionID, short[] actionFrameState, int x, int y, boolean isFlip, short[] mlgInfo)
	{
		drawFrame(g, actionID, actionFrameState[0], x, y, isFlip, mlgInfo, false);
	}

	/**
	 * Draws and then advances the state by one tick, so calling this once per tick plays the
	 * action in a loop.
	 */
	public void drawAction(Graphics g, int actionID, short[] actionFrameState, int x, int y, boolean isFlip)
	{
		drawFrame(g, actionID, actionFrameState[0], x, y, isFlip, this.defaultMLGInfo, false);
		updateActionSquenceController((short) actionID, actionFrameState);
	}

	/**
	 * Returns the top-left x,y of every sprite when getXY is set, otherwise null.
	 */
	public int[] drawFrame(Graphics g, int actionID, int actionSquenceIndex, int x, int y, boolean isFlip, short[] mlgInfo, boolean getXY)
	{
		short[] info;
		// defaultMLGInfo is all zeros after read, so every slot then draws with its own mlgs id;
		// info must not be longer than mlgCount.
		if (mlgInfo == null)
			info = this.defaultMLGInfo;
		else
			info = mlgInfo;
		for (int i = 0; i < info.length; i++)
		{
			// Example: 0x0203 gives iIdx 2 and pIdx 3, so the slot draws mappingInfo[i][1], mapped
			// with parameter 3 outside split mode.
			int iIdx = (info[i] >> 8) & 0xFF;
			int pIdx = info[i] & 0xFF;
			// In split mode no mapping is applied here; getMLG loads and maps groups on first use.
			if (AndroidConfig.use_animation_split)
			{
				if (iIdx == 0)
					this.curMlgs[i] = this.mlgs[i];
				else
					this.curMlgs[i] = this.mappingInfo[i][iIdx - 1];
			} else
			{

				this.curMlgs[i] = iIdx == 0 ? this.mlgs[i] : this.mappingInfo[i][iIdx - 1];
				// The chosen group is bound to the slot's base group, so both must already be in
				// aniMLGs.
				this.aniMLGs[this.curMlgs[i]].setMapping(this.aniMLGs[this.mlgs[i]], pIdx);
			}
		}
		return drawFrameWithNoSuit(g, actionID, actionSquenceIndex, x, y, isFlip, getXY);
	}

	public int[] drawFrame(Graphics g, int actionID, int actionSquenceIndex, int x, int y, boolean isFlip, boolean getXY)
	{
		return drawFrame(g, actionID, actionSquenceIndex, x, y, isFlip, this.defaultMLGInfo, getXY);
	}

	/**
	 * Draws with curMlgs as the last drawFrame call left it, without applying any mlg info.
	 */
	public int[] drawFrameWithNoSuit(Graphics g, int actionID, int actionSquenceIndex, int x, int y, boolean isFlip, boolean getXY)
	{
		// Example: an action offset of 40 and sequence index 3 read sequenceDatas[46]; only the
		// low 10 bits form the frame id.
		int frameID = (sequenceDatas[actionSequenceOffset[actionID] + (actionSquenceIndex << 1) + 0]
				& MASK_FRAMEID);

		int[] xys = null;
		// Two ints per sprite, x then y.
		if (getXY)
			xys = new int[frameSpriteCounts[frameID] * 2];

		int spriteIndex, moduleID, deltaX, deltaY, MLGID, offsetID, flip;
		ContractionMLG spriteMLG;
		for (int i = 0; i < frameSpriteCounts[frameID]; i++)
		{
			spriteIndex = frameSpriteOffset[frameID] + i;

			moduleID = (spritesDatas[spriteIndex] >> MOVE_BIT_MODULEID) & MASK_MODULEID;
			deltaX = (spritesDatas[spriteIndex] >> MOVE_BIT_DX) & MASK_DX;
			deltaY = (spritesDatas[spriteIndex] >> MOVE_BIT_DY) & MASK_DY;
			flip = (spritesDatas[spriteIndex] >> MOVE_BIT_FLIP) & MASK_FLIP;
			// sign-extend the 9-bit offsets
			if ((deltaX & 0x100) != 0)
			{
				// A raw 0x1F0 (496) has bit 8 set and so becomes -16.
				deltaX |= 0xFFFFFE00;
			}
			if ((deltaY & 0x100) != 0)
			{
				deltaY |= 0xFFFFFE00;
			}
			// per-sprite offsets replace the packed ones when use256 is set
			if (spritesDatas2 != null && AndroidConfig.use256)
			{
				deltaX = spritesDatas2[spriteIndex][0];
				deltaY = spritesDatas2[spriteIndex][1];
			}

			// The module word splits into a group id, which selects the image group, and an offset
			// into that group.
			MLGID = (modules[moduleID] >> MOVE_BIT_MLGID) & MASK_MLGID;
			offsetID = (modules[moduleID] >> MOVE_BIT_OFFSETID) & MASK_OFFSETID;

			spriteMLG = getMLG(MLGID);

			// Mirroring swaps the flip codes 0 and 4 and the codes 2 and 5, and turns 1 into 6 and
			// 3 into 7.
			if (isFlip)
			{
				if (flip == 0)
					flip = 4;
				else if (flip == 4)
					flip = 0;
				else if (flip == 2)
					flip = 5;
				else if (flip == 5)
					flip = 2;
				else if (flip == 1)
					flip = 6;
				else if (flip == 3)
					flip = 7;

				// The offset is mirrored about the anchor: dx 10 with width 20 becomes -30, so the
				// sprite spans -30..-10. Codes 6 and 7 use the module height, which is the
				// horizontal extent for these codes.
				if (flip == 6 || flip == 7)
					deltaX = (-deltaX - spriteMLG.getModuleHeight(offsetID));
				else
					deltaX = (-deltaX - spriteMLG.getModuleWidth(offsetID));
			}

			// With LEFT|TOP the computed point is the sprite's top-left corner.
			spriteMLG.drawModule(g, offsetID, x + deltaX, y + deltaY, Graphics.LEFT | Graphics.TOP,
					flip);
			if (getXY)
			{
				xys[i << 1] = x + deltaX;
				xys[(i << 1) + 1] = y + deltaY;
			}
		}
		if (!getXY)
			xys = null;
		return xys;
	}

	/**
	 * Decodes sprites like drawFrameWithNoSuit but always uses the packed offsets and returns no
	 * positions; large goes only to drawEnlargeModule, and the offsets are not scaled here.
	 */
	public void drawEnlargeFrameWithNoSuit(Graphics g, int actionID, int actionSquenceIndex, int x, int y, boolean isFlip, int large)
	{
		int frameID = (sequenceDatas[actionSequenceOffset[actionID] + (actionSquenceIndex << 1) + 0]
				& MASK_FRAMEID);

		int spriteIndex, moduleID, deltaX, deltaY, MLGID, offsetID, flip;
		ContractionMLG spriteMLG;
		for (int i = 0; i < frameSpriteCounts[frameID]; i++)
		{
			spriteIndex = frameSpriteOffset[frameID] + i;

			moduleID = (spritesDatas[spriteIndex] >> MOVE_BIT_MODULEID) & MASK_MODULEID;
			deltaX = (spritesDatas[spriteIndex] >> MOVE_BIT_DX) & MASK_DX;
			deltaY = (spritesDatas[spriteIndex] >> MOVE_BIT_DY) & MASK_DY;
			flip = (spritesDatas[spriteIndex] >> MOVE_BIT_FLIP) & MASK_FLIP;
			// sign-extend the 9-bit offsets
			if ((deltaX & 0x100) != 0)
			{
				deltaX |= 0xFFFFFE00;
			}
			if ((deltaY & 0x100) != 0)
			{
				deltaY |= 0xFFFFFE00;
			}

			MLGID = (modules[moduleID] >> MOVE_BIT_MLGID) & MASK_MLGID;
			offsetID = (modules[moduleID] >> MOVE_BIT_OFFSETID) & MASK_OFFSETID;

			spriteMLG = getMLG(MLGID);

			if (isFlip)
			{
				if (flip == 0)
					flip = 4;
				else if (flip == 4)
					flip = 0;
				else if (flip == 2)
					flip = 5;
				else if (flip == 5)
					flip = 2;
				else if (flip == 1)
					flip = 6;
				else if (flip == 3)
					flip = 7;

				if (flip == 6 || flip == 7)
					deltaX = (-deltaX - spriteMLG.getModuleHeight(offsetID));
				else
					deltaX = (-deltaX - spriteMLG.getModuleWidth(offsetID));
			}
			spriteMLG.drawEnlargeModule(g, offsetID, x + deltaX, y + deltaY, Graphics.LEFT
					| Graphics.TOP, flip, large);
		}
	}

	/**
	 * Linear search for the slot whose base id matches; with no match, iIdx ends at mlgCount and
	 * the curMlgs access throws.
	 */
	private ContractionMLG getMLG(int MLGID)
	{
		int iIdx;
		for (iIdx = 0; iIdx < this.mlgCount; ++iIdx)
		{
			if (this.mlgs[iIdx] == MLGID)
			{
				break;
			}
		}

		// The null check runs only in split mode. A group not yet loaded is loaded on demand; if
		// it is not isNormal, the base group is loaded too. The group is then mapped onto the base
		// with parameter 0, and the base slot in aniMLGs is cleared.
		if (AndroidConfig.use_animation_split)
		if (aniMLGs[this.curMlgs[iIdx]] == null)
		{
			XObject.loadSuit(this.curMlgs[iIdx]);
			if (!aniMLGs[this.curMlgs[iIdx]].isNormal)
			{
				XObject.loadSuit((this.mlgs[iIdx]));
				aniMLGs[this.curMlgs[iIdx]].setMapping(aniMLGs[this.mlgs[iIdx]], 0);
				aniMLGs[this.mlgs[iIdx]] = null;
			}
		}
		return aniMLGs[this.curMlgs[iIdx]];
	}

	short[] defaultMLGInfo;

	/**
	 * Returns a copy, so a caller can edit its info without changing the defaults; the first call
	 * allocates them as zeros.
	 */
	public short[] getDefaultMLGInfo()
	{
		if (defaultMLGInfo == null)
			defaultMLGInfo = new short[this.mlgCount];
		short[] v = new short[this.mlgCount];
		System.arraycopy(defaultMLGInfo, 0, v, 0, this.mlgCount);
		return v;
	}

	/**
	 * Example: frame 5 with frameBoxIndexs[10] = 3 copies colBoxs[12..15]; & 0xff reads the index
	 * as 0-255. Any type other than the two box kinds gives null.
	 */
	public short[] getBoxesInfo(byte type, int actionID, int actionSquenceIndex)
	{
		int frame = sequenceDatas[ASC_SQUENCE_INDEX + actionSequenceOffset[actionID] + (actionSquenceIndex << 1)] & MASK_FRAMEID;
		int offset;
		switch (type)
		{
		case BOX_COLLIDE:
			offset = ((frameBoxIndexs[frame << 1] & 0xff) << 2);
			System.arraycopy(this.colBoxs, offset, this.colBox, 0, 4);
			return colBox;

		case BOX_ATTACK:
			offset = ((frameBoxIndexs[(frame << 1) + 1] & 0xff) << 2);
			System.arraycopy(this.attBoxs, offset, this.attBox, 0, 4);
			return attBox;
		}
		return null;
	}

	/**
	 * Copies because the shared buffer is overwritten by the next lookup; an unknown type makes sb
	 * null and the copy throws.
	 */
	public short[] getBoxesInfo_Clone(byte type, int actionID, int actionSquenceIndex)
	{
		short[] sb = getBoxesInfo(type, actionID, actionSquenceIndex);
		short[] b = new short[4];
		System.arraycopy(sb, 0, b, 0, 4);
		return b;
	}

	/**
	 * Any nonzero info word marks the entry as a key frame.
	 */
	public boolean isAttackFrame(int actionID, int actionSquenceIndex)
	{
		int keyFrameInfo = sequenceDatas[ASC_FRAME_DELAY + actionSequenceOffset[actionID] + (actionSquenceIndex << 1)];
		return keyFrameInfo != 0;
	}

	/**
	 * The info word holds four nibbles: bits 0-3 hurt id, 4-7 skip number, 8-11 move distance,
	 * 12-15 reserve; 0x1234 gives 4, 3, 2 and 1.
	 */
	public int getAttackFrameHurtID(int actionID, int actionSquenceIndex)
	{
		int keyFrameInfo = sequenceDatas[ASC_FRAME_DELAY + actionSequenceOffset[actionID] + (actionSquenceIndex << 1)];
		return keyFrameInfo & 0xf;
	}

	public int getAttackFrameSkipNum(int actionID, int actionSquenceIndex)
	{
		int keyFrameInfo = sequenceDatas[ASC_FRAME_DELAY + actionSequenceOffset[actionID] + (actionSquenceIndex << 1)];
		return (keyFrameInfo & 0xf0) >> 4;
	}

	public int getAttackFrameMoveDistance(int actionID, int actionSquenceIndex)
	{
		int keyFrameInfo = sequenceDatas[ASC_FRAME_DELAY + actionSequenceOffset[actionID] + (actionSquenceIndex << 1)];
		return (keyFrameInfo & 0xf00) >> 8;
	}

	public int getAttackFrameReserve(int actionID, int actionSquenceIndex)
	{
		int keyFrameInfo = sequenceDatas[ASC_FRAME_DELAY + actionSequenceOffset[actionID] + (actionSquenceIndex << 1)];
		// The short is sign-extended to int, but the mask keeps the result within 0-15.
		return (keyFrameInfo & 0xf000) >> 12;
	}

	/**
	 * Total ticks of the action: durations 3, 2 and 4 give 9.
	 */
	public int getSquenceframeCount(int actionID)
	{
		int count = 0;
		for (int i = 0; i < actionSequenceCounts[actionID]; i++)
		{
			count +=

			(((sequenceDatas[actionSequenceOffset[actionID] + (i << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION));
		}
		return count;
	}

	/**
	 * Ticks elapsed: with durations 3, 2, 4 and state {1, 1}, this gives 3 + 1 = 4.
	 */
	public int getSquenceframeIndex(int actionID, short[] actionFrameState)
	{
		int count = 0;
		for (int i = 0; i < actionFrameState[ASC_SQUENCE_INDEX]; i++)
		{
			count +=

			(((sequenceDatas[actionSequenceOffset[actionID] + (i << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION));
		}
		return count + actionFrameState[ASC_FRAME_DELAY];
	}

	/**
	 * With durations 3, 2, 4, state {2, 3} gives 5 + 3 = 8, which equals 9 - 1, so this returns
	 * true.
	 */
	public boolean isOnLastSquenceframe(int actionID, short[] actionFrameState)
	{
		int count = getSquenceframeCount(actionID);
		int idx = getSquenceframeIndex(actionID, actionFrameState);
		return idx == count - 1;
	}

	public int getSquenceCount(int actionID)
	{
		return actionSequenceCounts[actionID];
	}

	public int getDelayCount(int actionID, int squIdx)
	{
		return (sequenceDatas[this.actionSequenceOffset[actionID] + (squIdx << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION;
	}

	/**
	 * The delay rises each tick; once it reaches the entry's duration, the state moves to the next
	 * entry and wraps to 0 after the last one. A duration of 0 advances after one tick, the same
	 * as a duration of 1.
	 */
	public void updateActionSquenceController(short actionID, short[] actionFrameState)
	{
		actionFrameState[ASC_FRAME_DELAY]++;
		if (actionFrameState[ASC_FRAME_DELAY] >= ((sequenceDatas[this.actionSequenceOffset[actionID] + (actionFrameState[ASC_SQUENCE_INDEX] << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION))
		{
			actionFrameState[ASC_FRAME_DELAY] = 0;
			actionFrameState[ASC_SQUENCE_INDEX]++;
			if (actionFrameState[ASC_SQUENCE_INDEX] >= actionSequenceCounts[actionID])
				actionFrameState[ASC_SQUENCE_INDEX] = 0;
		}
	}

	/**
	 * Reads must follow the writer's field order exactly. All data comes from dis except the
	 * per-sprite offsets, which come from dis2; dis2 is closed here and dis is left open for the
	 * caller.
	 */
	public static Animation read(DataInputStream dis, DataInputStream dis2) throws Exception
	{
		Animation anim = new Animation();

		anim.mlgCount = dis.readShort();
		anim.mlgs = new short[anim.mlgCount];
		anim.curMlgs = new short[anim.mlgCount];
		anim.moduleIDs = new short[anim.mlgCount][];
		anim.mappingInfo = new short[anim.mlgCount][];
		for (int i = 0; i < anim.mlgCount; i++)
		{
			anim.mlgs[i] = dis.readShort();
			anim.curMlgs[i] = anim.mlgs[i];
		}
		for (int i = 0; i < anim.mlgCount; i++)
		{
			int mc = dis.readShort();
			anim.moduleIDs[i] = new short[mc];
			for (int j = 0; j < mc; j++)
			{
				anim.moduleIDs[i][j] = dis.readShort();
			}
		}
		for (int i = 0; i < anim.mlgCount; i++)
		{
			int mc = dis.readByte();
			anim.mappingInfo[i] = new short[mc];
			for (int j = 0; j < mc; j++)
			{
				anim.mappingInfo[i][j] = dis.readShort();
			}
		}

		anim.moduleCount = dis.readShort();
		anim.modules = new int[anim.moduleCount];
		for (int i = 0; i < anim.moduleCount; i++)
			anim.modules[i] = dis.readInt();

		anim.frameCount = dis.readShort();
		// Two box index bytes per frame.
		anim.frameBoxIndexs = new byte[anim.frameCount << 1];
		dis.readFully(anim.frameBoxIndexs);
		anim.frameSpriteCounts = new byte[anim.frameCount];
		dis.readFully(anim.frameSpriteCounts);
		anim.frameSpriteOffset = new short[anim.frameCount + 1];
		for (int i = 0; i < anim.frameSpriteOffset.length; i++)
			anim.frameSpriteOffset[i] = dis.readShort();

		anim.spritesCount = dis.readShort();
		anim.spritesDatas = new int[anim.spritesCount];
		for (int i = 0; i < anim.spritesCount; i++)
			anim.spritesDatas[i] = dis.readInt();

		// dis2 starts with an int count, followed by that many pairs of shorts.
		anim.spritesDatas2 = new int[dis2.readInt()][2];
		for (int i = 0; i < anim.spritesDatas2.length; i++)
		{
			anim.spritesDatas2[i][0] = dis2.readShort();
			anim.spritesDatas2[i][1] = dis2.readShort();
		}
		dis2.close();

		anim.actionCount = dis.readShort();
		anim.actionMechModelIndexs = new byte[anim.actionCount];
		dis.readFully(anim.actionMechModelIndexs);
		anim.actionSequenceCounts = new byte[anim.actionCount];
		dis.readFully(anim.actionSequenceCounts);
		anim.actionSequenceOffset = new short[anim.actionCount + 1];
		for (int i = 0; i < anim.actionSequenceOffset.length; i++)
			anim.actionSequenceOffset[i] = dis.readShort();
		anim.sequenceCount = dis.readShort();
		// Two shorts per sequence entry.
		anim.sequenceDatas = new short[anim.sequenceCount << 1];

		for (int i = 0; i < anim.sequenceDatas.length; i++)
			anim.sequenceDatas[i] = dis.readShort();
		anim.colBoxCount = dis.readShort();
		anim.attBoxCount = dis.readShort();
		// Four shorts per box.
		anim.colBoxs = new short[anim.colBoxCount << 2];
		anim.attBoxs = new short[anim.attBoxCount << 2];

		for (int i = 0; i < anim.colBoxs.length; i++)
			anim.colBoxs[i] = dis.readShort();

		for (int i = 0; i < anim.attBoxs.length; i++)
			anim.attBoxs[i] = dis.readShort();

		anim.mechCount = dis.readShort();
		anim.mechModels = new byte[anim.mechCount * 5];// five bytes per model, starting vx, vy, ax, ay

		dis.readFully(anim.mechModels);
		// Creates the zero default info, which drawFrame falls back on when given null.
		anim.getDefaultMLGInfo();
		return anim;
	}

	/**
	 * Sets one bit per group id used: id / 64 picks the long and id % 64 the bit, so id 70 sets
	 * bit 6 of flag[1]. flag must cover the highest id; mapping ids are marked only outside split
	 * mode.
	 */
	public void getMLGFlag(long[] flag)
	{

		for (int i = 0; i < this.mlgs.length; i++)
		{
			flag[this.mlgs[i] / 64] |= ((long) 1 << this.mlgs[i] % 64);
			if (!AndroidConfig.use_animation_split)
			for (int j = 0; j < this.mappingInfo[i].length; j++)
			{
				flag[this.mappingInfo[i][j] / 64] |= ((long) 1 << this.mappingInfo[i][j] % 64);
			}
		}
		return;
	}

	/**
	 * Drops the main tables; drawing or box and timing queries afterwards throw
	 * NullPointerException.
	 */
	public void destroy()
	{

		modules = null;
		frameBoxIndexs = null;
		frameSpriteCounts = null;
		spritesDatas = null;
		actionMechModelIndexs = null;

		actionSequenceCounts = null;
		sequenceDatas = null;
		colBoxs = null;
		attBoxs = null;
		mechModels = null;
	}

	/**
	 * Model bytes are signed, so each value is in -128..127.
	 */
	public int getActionVX(int actionID)
	{
		return mechModels[actionMechModelIndexs[actionID] * 5 + 0];
	}

	public int getActionVY(int actionID)
	{
		return mechModels[actionMechModelIndexs[actionID] * 5 + 1];
	}

	public int getActionAX(int actionID)
	{
		return mechModels[actionMechModelIndexs[actionID] * 5 + 2];
	}

	public int getActionAY(int actionID)
	{
		return mechModels[actionMechModelIndexs[actionID] * 5 + 3];
	}

	/**
	 * Same total of tick durations as getSquenceframeCount.
	 */
	public int getAllSquenceCount(int actionID)
	{
		int len = 0;
		for (int i = 0; i < actionSequenceCounts[actionID]; i++)
		{
			len +=

			(((this.sequenceDatas[this.actionSequenceOffset[actionID] + (i << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION));
		}
		return len;
	}

	/**
	 * Same elapsed-tick count as getSquenceframeIndex, with index 0 as the sequence and index 1 as
	 * the delay.
	 */
	public int getAllSquenceIndex(int actionID, short[] actionFrameState)
	{

		int len = 0;
		for (int i = 0; i < actionFrameState[0]; i++)
		{
			len +=

			(((this.sequenceDatas[this.actionSequenceOffset[actionID] + (i << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION));
		}
		return len + actionFrameState[1];

	}
}
