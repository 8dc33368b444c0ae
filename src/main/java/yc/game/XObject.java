/*
 * Provides the abstract base for game actors. Each object keeps its core state in baseInfo, a
 * short array indexed by the INFO_OBJ_* constants, with flag bits in baseInfo[INFO_OBJ_FLAG] and
 * stats in the property int array indexed by PRO_OBJ_*. The game calls action(), which dispatches
 * on the state slot to the do* hooks, while updateAnimation advances the frame cursor asc that the
 * box, attack-frame and paint methods all read. moveAStepTowards computes a candidate position in
 * dstX/dstY, tests the X and Y axes separately against map tiles and exact-collision boxes, and
 * commits only the free axes. UpdateTrailer moves objects along cutscene keyframe timelines, and
 * setRes switches the static screen-effect flags from attack-frame reserve codes. init must run
 * first, because almost every method reads baseInfo or property.
 */
package yc.game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import yc.android.AndroidConfig;
import yc.android.ResName;
import yc.android.ToolsAndroid;

/**
 * Subclasses must supply setAction, which picks the animation for the current state and direction,
 * plus initProperty, canBeHurt, canBeChucked and getSaveInfo. They override the do* hooks that
 * action() calls.
 */
public abstract class XObject
{

	/**   方向   */
	public static final byte DIR_LEFT = 0;
	/**
	 * Values 0 to 3 are the four cardinal directions, and they are the only ones that
	 * getDirection, getLeftDirection, getRightDirection and getDirectionAngle handle. The
	 * diagonals 4 to 7 appear only in getCounterDirection, getFaceWithDir and moveAStepTowards.
	 */
	public static final byte DIR_RIGHT = 1;
	public static final byte DIR_UP = 2;
	public static final byte DIR_DOWN = 3;
	public static final byte DIR_UP_LEFT = 4;
	public static final byte DIR_UP_RIGHT = 5;
	public static final byte DIR_DOWN_LEFT = 6;
	public static final byte DIR_DOWN_RIGHT = 7;

	/**   层   */
	public static final short LAYER_BACK_GROUND = 0;
	/**
	 * The value of LAYER_SKY, 100, is the literal that moveAStepTowards tests to switch to its
	 * reduced collision checks.
	 */
	public static final short LAYER_MIDDLE = 50;
	public static final short LAYER_SKY = 100;
	
	/**   轨迹关键帧数据中各项的偏移   */
	static final int FRAME_INDEX_POSITION = 0;
	/**
	 * Each keyframe record has this layout: bytes 0 and 1 hold the key time, combined by
	 * CGame.CombineShort; byte 2 is the action id, read unsigned; byte 3 is the text id, read
	 * signed; bytes 4 to 5 hold x, bytes 6 to 7 hold y, and byte 8 holds the flags.
	 */
	static final int ACTION_ID_POSITION = 2;
	static final int TEXT_ID_POSITION = 3;
	static final int POS_X_POSTIION = 4;
	static final int POS_Y_POSITION = 6;
	static final int FRAME_FLAG_POSITION = 8;
	/**
	 * Records are 9 bytes each, so keyframe k starts at offset k*9. A 27-byte timeline therefore
	 * holds 3 keyframes.
	 */
	static final int FRAME_LENGTH = 9;

	/**
	 * These are bits of the keyframe flag byte at FRAME_FLAG_POSITION, not of the object flag
	 * word.
	 */
	static final int FLAG_FLIP_X = 1;
	static final int FLAG_HIDE = (1 << 1);
	static final int FLAG_DEACTIVATE = (1 << 2);
	static final int FLAG_KICKOFF_TRAILER = (1 << 3);

	/**
	 * initLoopID fills only slot 0 (equipment grouped by body part) and slot 1 (goods grouped by
	 * type). getLoopEquipID and getLoopGoodsID pick from those two slots.
	 */
	public short[] showGoods_shopUI[] = new short[6][];
	
	public static final short DEFAULT_EXACT_COLLISION[] = {
		-10, -10, 4, 4
	};
	
	/*****************************************/
	/* obj_baseInfo[]的偏移值 */
	/*****************************************/
	
	public static final byte INFO_OBJ_CLASS_IDX = 0;
	/**
	 * These are indices into baseInfo. The shared per-object record runs up to INFO_OBJ_LENGTH
	 * slots.
	 */
	public static final byte INFO_OBJ_ACTOR_ID = 1;
	public static final byte INFO_OBJ_FLAG = 2;
	public static final byte INFO_OBJ_STATE = 3;
	public static final byte INFO_OBJ_LAYER = 4;
	public static final byte INFO_OBJ_SCRIPT_ID = 5;
	public static final byte INFO_OBJ_ANIMATION_ID = 6;
	public static final byte INFO_OBJ_ACTION_ID = 7;
	public static final byte INFO_OBJ_X = 8;
	public static final byte INFO_OBJ_Y = 9;
	public static final byte INFO_OBJ_ACITVE_X0 = 10;
	public static final byte INFO_OBJ_ACTIVE_Y0 = 11;
	public static final byte INFO_OBJ_ACTIVE_X1 = 12;
	public static final byte INFO_OBJ_ACTIVE_Y1 = 13;
	public static final byte INFO_OBJ_DATA_ID = 14;
	public static final byte INFO_OBJ_DIR = 15;
	public static final byte INFO_OBJ_FACE = 16;
	/**
	 * A 15-slot baseInfo has indices 0 to 14 only, so it has no INFO_OBJ_DIR (15) or INFO_OBJ_FACE
	 * (16). For that reason setDirection and setFace skip such arrays, and paint and the box
	 * getters check the length before reading slot 16.
	 */
	public static final byte INFO_OBJ_BASE_LENGTH = 15;
	public static final byte INFO_OBJ_ACTIVE_TYPE = 17;
	public static final byte INFO_OBJ_ACTIVE_PARAM0 = 18;
	public static final byte INFO_OBJ_ACTIVE_PARAM1 = 19;
	public static final byte INFO_OBJ_BELONG = 20;
	public static final byte INFO_OBJ_LENGTH = 21;

	/* 激活类型 */
	public static final byte AT_FOLLOW_FIELD = 0;
	public static final byte AT_ACTIVE_ZONE = 1;
	public static final byte AT_LINK_OBJ_DIE = 2;
	public static final byte AT_TIME = 3;
	public static final byte AT_OTHER = 4;

	/* 对象标志 */
	public static final int FL_CREATE = (1 << 1);
	/**
	 * Together with FL_flipX on bit 0, these flags fill the 16-bit flag slot. Bit 15 is the sign
	 * bit of the short, and checkFlag's mask test still detects it.
	 */
	public static final int FL_GLOBAL_LOGIC = (1 << 2);
	public static final int FL_DO_LOGIC = (1 << 3);
	public static final int FL_VISIBLE = (1 << 4);
	public static final int FL_flipX = (1 << 0);
	public static final int FL_NEED_SAVE = (1 << 5);
	public static final int FL_MY_TEAM = (1 << 6);
	public static final int FL_MY_KEY_TEAM = (1 << 7);
	public static final int FL_ENEMY_TEAM = (1 << 8);
	public static final int FL_ENEMY_KEY_TEAM = (1 << 9);
	public static final int FL_MID_TEAM = (1 << 10);
	public static final int FL_AUTOMOVE_IN_SCRIPT = (1 << 11);
	public static final int FL_FREEZE_SQUENCE = (1 << 12);
	public static final int FL_DEAD = (1 << 13);
	public static final int FL_INTO_DIE = (1 << 14);
	public static final int FL_INVINCIBILITY = (1 << 15);
	// the same flags and slots under the names that XSummon, XSure, XTeach and XSysTrailer use
	public static final int FL_GONE = FL_DEAD, FL_DRAW = FL_VISIBLE, FL_SCAN = FL_DO_LOGIC, FL_INVERSE = FL_flipX;
	public static final byte IDX_ID = INFO_OBJ_ACTOR_ID, IDX_STATE = INFO_OBJ_STATE, IDX_X = INFO_OBJ_X, IDX_Y = INFO_OBJ_Y, IDX_IMG_ATTR = INFO_OBJ_FACE;

	public static int shankCount[] = new int[16];
	/**
	 * logTime counts updateAnimation ticks since the last setAnimationAction. isActionOver
	 * requires it to be above 0, so an action that was just set, which also sits at frame 0 with
	 * delay 0, is not reported as finished.
	 */
	public int logTime;
	/**
	 * These select how checkAdtnCollsion compares objects: overlap of two moveECBox rectangles, or
	 * this object's position point inside the other object's box.
	 */
	private static final byte COL_TYPE_IS_EA_TO_EA = 0;
	private static final byte COL_TYPE_IS_POINT_TO_EA = 1;

	public static final int SHOW_DEC_HP_TIME = 30;
	

	/*****************************************/
	/* 类型标志 */
	/*****************************************/
	
	public static final byte FL_CLASS_IS_SYSTEM_OBJECT = (1 << 0);
	/**
	 * Class flags are read from CGame.classFlags through the object's class index, so they are
	 * shared by every object of that class. They do not live in the per-object flag word.
	 */
	public static final byte FL_CLASS_NEED_EXACT_COLLISION = (1 << 1);
	public static final byte FL_CLASS_IS_HERO = (1 << 2);
	public static final byte FL_CLASS_IS_ENEMY = (1 << 3);
	public static final byte FL_CLASS_IS_BOSS = (1 << 4);
	public static final byte FL_OBJ_LEGTH = (byte) 16;
	
	/*****************************************/
	/* 动作状态 */
	/*****************************************/
	public static final byte ST_OBJ_STOP = 0;
	/**
	 * These state codes are stored in baseInfo[INFO_OBJ_STATE] and dispatched by action(). A code
	 * that has no case there, such as 4, makes action() do nothing.
	 */
	public static final byte ST_OBJ_MOVE = 1;
	public static final byte ST_OBJ_WAIT = 2;
	public static final byte ST_OBJ_DIALOG = 3;
	public static final byte ST_OBJ_ATTACK = 5;
	public static final byte ST_OBJ_HURT = 6;
	public static final byte ST_OBJ_DEFENCE = 7;
	public static final byte ST_OBJ_DIE = 8;
	/**
	 * ST_OBJ_AUTOMOVE is entered by setAutoMove and left by doAutoMove or autoMove once the target
	 * is reached or movement gives up.
	 */
	public static final byte ST_OBJ_AUTOMOVE = 100;
	
	public static final byte ST_OBJ_LENGHT = 9;
	
	/*****************************************/
	/* 行为 */
	/*****************************************/
	public static final byte ACT_MOVE_LEFT=0;
	public static final byte ACT_MOVE_RIGHT=1;
	public static final byte ACT_MOVE_UP=2;
	public static final byte ACT_MOVE_DOWN=3;
	public static final byte ACT_MOVE_UP_LEFT=4;
	public static final byte ACT_MOVE_UP_RIGHT=5;
	public static final byte ACT_MOVE_DOWN_LEFT=6;
	public static final byte ACT_MOVE_DOWN_RIGHT=7;
	public static final byte ACT_ATTACK=10;
	public static final byte ACT_EAT=12;
	public static final byte ACT_RIDE=13;
	/**
	 * moveAStepTowards treats ACT_AIR as its dir argument specially: it moves horizontally by vx
	 * only, with its own edge rules.
	 */
	public static final byte ACT_AIR=14;
	public static final byte ACT_NONE=100;
	
	/*****************************************/
	/* 属性项 */
	/*****************************************/
	public static final byte PRO_OBJ_PHYSICS_ATTACK_MIN = 0;
	public static final byte PRO_OBJ_PHYSICS_ATTACK_MAX = 1;
	public static final byte PRO_OBJ_PHYSICS_DEFENCE_MIN = 2;
	public static final byte PRO_OBJ_PHYSICS_DEFENCE_MAX = 3;

	/**
	 * MAXHP and MAXMP are the caps that adjustHPMP clamps HP (slot 4) and MP (slot 5) to.
	 */
	public static final byte PRO_OBJ_MAXHP = 14;
	public static final byte PRO_OBJ_MAXMP = 15;
	
	public static final byte PRO_OBJ_HP = 4;
	public static final byte PRO_OBJ_MP = 5;
	public static final byte PRO_OBJ_CRITIAL = 6;		//暴击几率
	public static final byte PRO_OBJ_CRITIAL_ATT = 7;	//暴击伤害

	public static final byte PRO_OBJ_PHYSICS_ATTACK_PER = 8;
	public static final byte PRO_OBJ_PHYSICS_DEFENCE_PER = 9;
	public static final byte PRO_OBJ_DUCK = 10;			//闪避几率
	public static final byte PRO_OBJ_LUCK = 11;			//幸运
	public static final byte PRO_OBJ_LEVEL = 12;		//等级
	public static final byte PRO_OBJ_MOVE_SPEED = 13;	//移动速度

	public static final byte PRO_OBJ_EXP = 16;
	public static final byte PRO_OBJ_MONEY = 17;
	public static final byte PRO_OBJ_PPOINTS = 18;		//自由属性点
	public static final byte PRO_LINK_PET = 19;			//跟随宠物

	/**
	 * PRO_OBJ_LENGTH counts the shared property slots 0 to 19.
	 */
	public static final byte PRO_OBJ_LENGTH = 20;

	
	/*****************************************/
	/* 动画特效 */
	/*****************************************/
	public static final int SYS_DIR = 2;
	/**
	 * These codes arrive as attack-frame reserve values through isAttackFrame and setRes. Codes 2
	 * and 4 toggle DIR_OPEN, and 2 to 4 also choose the step scaling in moveAttackDistance.
	 */
	public static final int SYS_MOVE4 = 4;
	public static final int SYS_MOVE_4 = 3;
	public static final int SYS_ENLARGE = 7;
	
	public static final int SYS_RES_SHAKE = 8;
	public static final int SYS_RES_SLOW = 9;
	public static final int SYS_RES_SLEEP = 10;
	public static final int SYS_RES_SLEEP2 = 11;
	public static final int SYS_RES_BLACK = 12;
	public static final int SYS_RES_RED = 13;
	public static final int SYS_RES_WHITE = 14;
	public static final int SYS_RES_OPENALL = 15;
	
	/**
	 * These switches are static, so one effect toggled by any object applies to all of them.
	 * setRes flips them and openAll clears them.
	 */
	public static boolean SHAKE_OPEN = false;	//震屏开
	public static boolean SLOW_OPEN = false;	//慢镜头开
	public static boolean SLEEP_OPEN = false;	//Z1 休眠开
	public static boolean SLEEP2_OPEN = false;	//Z2 休眠开

	public static boolean BLACK_OPEN = false;	//黑屏开
	public static boolean RED_OPEN = false;		//红屏开
	public static boolean WHITE_OPEN = false;	//白屏开
	public static boolean OPENALL_OPEN = false;	//全开
	public static boolean DIR_OPEN = false;		//方向
	public static boolean ENLARGE_OPEN = false;		//放大

	/**
	 * autoMoveNumInScript counts objects that are auto-moving on behalf of a script. setAutoMove
	 * with InScript increments it, and it is decremented once, when FL_AUTOMOVE_IN_SCRIPT is
	 * cleared on arrival or give-up in doAutoMove or autoMove.
	 */
	public static byte autoMoveNumInScript = 0;

	/*****************************************/
	/* 结构体 */
	/*****************************************/
	public short[] baseInfo;
	/**
	 * initProperty fills this array. HP, MP, speed and other stats are addressed by the PRO_OBJ_*
	 * indices.
	 */
	public int[] property;
	public short [] property_withNoTitle;
	public byte hurtID;
	public byte attackID;
	public short[] shopNotNull;

	/**
	 * hurtAngle is the arcTan angle from the hurter to this object, set by setHurt.
	 * moveHurtDistance_AnyDirect pushes the object along it.
	 */
	private int hurtAngle;
	public short hurtMoveDirection;

	/**
	 * Each slot packs one MLG slot as (item index << 8) | palette index, as written at the end of
	 * setSuit.
	 */
	public short[] suitInfo;
	/**
	 * for_dir and nextFace hold a direction and a face for later use. They take effect only when
	 * setDir or setFace copies them into baseInfo.
	 */
	public short for_dir;
	public short nextFace;
	public boolean isInScriptRunning;
	public boolean isObjectActPause;
	public boolean isObjectAniPause;
	public static boolean isAllObjectActPause;
	public static boolean isAllObjectAniPause;

	/**
	 * setState sets cutInState to the new state and cutOutState to the previous one.
	 * clearCutInOutState resets both to -1.
	 */
	public int cutInState;
	public int cutOutState;

	public boolean isBoss = false;

	public short scanStartSubScriptID;
	public short conditionIndex;	//执行的条件编号
	public byte[][] currentConditions;
	public byte[][] currentConducts;
	public byte[] curScriptConditions;

	/**
	 * asc[0] is the current frame of the action sequence and asc[1] is the delay counter within
	 * that frame. setAnimationAction zeroes both, and Animation.updateActionSquenceController
	 * advances them.
	 */
	public short[] asc = new short[2];
	/**
	 * getActivateBox fills and returns this same array, so each call overwrites the result of the
	 * previous one.
	 */
	public short[] tempBox = new short[4];
	/**
	 * A value of -1 means no face icon is pending. showFaceInfo draws the icon until
	 * drawPublicFrame returns true, then resets the value to -1.
	 */
	public int faceIndex = -1;

	/**
	 * The exact-collision rectangle, with x0 and x1 in slots 0 and 2 and y0 and y1 in slots 1 and
	 * 3. checkAdtnCollsion shifts it with each tentative move and shifts it back when the move
	 * collides.
	 */
	public short[] moveECBox = new short[4];
	/**
	 * setState resets logicRunTime to 0 for every class except XBattleField.
	 */
	public short logicRunTime;

	/**
	 * dstX and dstY hold the candidate position from the last moveAStepTowards call. They keep
	 * their value even when the move was blocked, and doAutoMove and autoMove use them to detect
	 * overshoot.
	 */
	public short dstX;
	public short dstY;

	public short preState;

	public boolean isInAir_hurt = false;
	public boolean isHurtDouble;
	public boolean collisionDie = false;
	public boolean isinvincible;

	/**
	 * m_timelineIndex selects this object's timeline in the current trailer, and -1 means there is
	 * none. The keyframe cursor persists between calls, so UpdateTrailer searches from where it
	 * last stopped.
	 */
	int m_timelineIndex;
	int m_currentKeyFrameIndex;

	/**
	 * init captures the spawn position here before initProperty runs.
	 */
	protected short pointerFirstBornX;
	protected short pointerFirstBornY;

	/**
	 * setAutoMove sets the auto-move target, the final facing direction and the blocked-step
	 * counter. The counter stops the move once it reaches 4.
	 */
	public short autoEndMoveDir;
	public short autoMoveEndX;
	public short autoMoveEndY;
	public int autoMoveDirChangeCounter;

	/**
	 * This lists baseInfo slots by INFO_OBJ_* index, named as the default set to save.
	 */
	public static final byte SAVED_INFO_DEFAULT[] = {
		INFO_OBJ_FLAG,
		INFO_OBJ_STATE,
		INFO_OBJ_LAYER,
		INFO_OBJ_ACTION_ID,
		INFO_OBJ_X,
		INFO_OBJ_Y,
		INFO_OBJ_DIR
	};

	/**
	 * baseInfo must be assigned before CGame.initObjectScript receives this object, and the spawn
	 * point is captured before initProperty runs.
	 */
	public void init(short[] info)
	{
		baseInfo = info;
		CGame.initObjectScript(this);
		pointerFirstBornX = baseInfo[INFO_OBJ_X];
		pointerFirstBornY = baseInfo[INFO_OBJ_Y];
		initProperty();
	}

	/**
	 * mlgIndex picks the MLG slot, iIndex 0 means the default item and values above 0 index
	 * mappingInfo, and pIndex is the palette. With animation splitting on, switching to a
	 * different MLG loads the new one, copies the palette mapping from the old one when the new
	 * one is not "normal", and drops the old one's image buffers. Both paths then record the
	 * choice in suitInfo.
	 */
	public void setSuit(int mlgIndex, int iIndex, int pIndex){
		if (AndroidConfig.use_animation_split) {
			Animation anim = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]];
			// suitInfo is filled from the animation's defaults on first use, so later writes
			// change only the requested slot.
			if (suitInfo == null && baseInfo[INFO_OBJ_ANIMATION_ID] != -1) {
				this.suitInfo = anim.getDefaultMLGInfo();
			}
			int oldIndex = anim.curMlgs[mlgIndex];
			// For example, iIndex 0 selects anim.mlgs[mlgIndex], and iIndex 3 selects
			// anim.mappingInfo[mlgIndex][2].
			int newIndex = iIndex == 0 ? anim.mlgs[mlgIndex] : anim.mappingInfo[mlgIndex][iIndex - 1];
			if (oldIndex != newIndex) {
				loadSuit(newIndex);
				// The mapping takes the old MLG as its source, so it must run before the old MLG's
				// data is nulled below.
				if (!Animation.aniMLGs[newIndex].isNormal) {
					Animation.aniMLGs[newIndex].setMapping(Animation.aniMLGs[oldIndex], pIndex);
				}
				// This releases the replaced MLG's palette, raw image, image and module-image
				// references.
				Animation.aniMLGs[oldIndex].palDatas = null;
				Animation.aniMLGs[oldIndex].imageData = null;
				Animation.aniMLGs[oldIndex].images = null;
				Animation.aniMLGs[oldIndex].moduleImages = null;
			}
		} else {
			if (this.suitInfo == null && baseInfo[INFO_OBJ_ANIMATION_ID] != -1) {
				this.suitInfo = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
						.getDefaultMLGInfo();
			}
		}
		// For example, iIndex 2 with pIndex 3 packs to 0x0203, which is 515. Masking pIndex with
		// 0xff keeps a negative palette from overwriting the item byte.
		this.suitInfo[mlgIndex] = (short)(((iIndex << 8) | (pIndex & 0xff)));
	}

	/**
	 * 加载MLG
	 * @param index
	 */
	public static void loadSuit(int index) {
		// loadSuit reads "<ANI_PATH_ACT><index>.am" into Animation.aniMLGs[index]. If reading
		// throws, the slot keeps its previous value, and the exception is printed, not rethrown.
		try {
			DataInputStream data = CGame
			.getFileStream(ResName.ANI_PATH_ACT + index + ".am");
			Animation.aniMLGs[index] = ContractionMLG.read(data);
			data.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The suit array holds a triple: slot, item and palette. A negative slot leaves the outfit
	 * unchanged.
	 */
	public void putOnAPiece(int[] suit)
	{
		if(suit[0]>=0){
			for (int i = 0; i < suit.length; i++)
			{
				setSuit(suit[0], suit[1], suit[2]);
			}
		}
	}

	/**
	 * Each row of newSuit is a slot, item and palette triple, applied in row order through
	 * setSuit.
	 */
	public void putOnASuit(short[][] newSuit)
	{
		for (int i = 0; i < newSuit.length; i++)
		{
			setSuit(newSuit[i][0], newSuit[i][1], newSuit[i][2]);
		}
	}

	/**
	 * The flag helpers work on the 16-bit baseInfo[INFO_OBJ_FLAG]. f may combine several bits, and
	 * checkFlag returns true if any one of them is set.
	 */
	public final void setFlag(int f)
	{
		baseInfo[INFO_OBJ_FLAG] |= f;
	}
	
	public final void clearFlag(int f)
	{
		baseInfo[INFO_OBJ_FLAG] &= ~f;
	}

	public final boolean checkFlag(int f)
	{
		return ((baseInfo[INFO_OBJ_FLAG] & f) != 0) ? true: false;
	}

	/**
	 * The class index in baseInfo selects the shared class flag word from CGame.classFlags.
	 */
	public final boolean checkClassFlag(int f)
	{
		return checkClassFlag(CGame.classFlags[baseInfo[INFO_OBJ_CLASS_IDX]], f);
	}
	
	public static final boolean checkClassFlag(int bf, int f)
	{
		return ((bf & f) != 0) ? true: false;
	}
	
	/**
	 * getAnimation returns null both for a negative animation id and for a slot that is not
	 * loaded. Only the second case prints a diagnostic, and paint checks for null before drawing.
	 */
	public final Animation getAnimation()
	{
		Animation ani = null;
		int animationID = baseInfo[INFO_OBJ_ANIMATION_ID];
		if (animationID >= 0)
		{
			ani = CGame.animations[animationID];
			if (ani == null)
			{
				ani = null;
				System.out
				.println(">>ERROR：动画资源没有载入 =null!! getAnimation(): Cant paint! maybe you don't set \"Pack Anim?\" to \"No\"!! Or you dont select this animation into this scene! Or has error in load animation\n\t"
						+ "actorID="
						+ baseInfo[INFO_OBJ_ACTOR_ID]
						+ "\n\t" + "classID=" + baseInfo[INFO_OBJ_CLASS_IDX]);
			}
		}
		return ani;
	}

	/**
	 * The result is the shared tempBox, with x0, y0, x1, y1 copied from baseInfo slots 10 to 13.
	 */
	public final short[] getActivateBox()
	{
		tempBox[0] = baseInfo[INFO_OBJ_ACITVE_X0];
		tempBox[1] = baseInfo[INFO_OBJ_ACTIVE_Y0];
		tempBox[2] = baseInfo[INFO_OBJ_ACTIVE_X1];
		tempBox[3] = baseInfo[INFO_OBJ_ACTIVE_Y1];
		return tempBox;
	}

	/**
	 * The activation box is stored in baseInfo, so translating it changes the object's saved state
	 * directly.
	 */
	public final void translateActivateBox(int deltaX, int deltaY)
	{
		baseInfo[INFO_OBJ_ACITVE_X0] += deltaX;
		baseInfo[INFO_OBJ_ACTIVE_Y0] += deltaY;
		baseInfo[INFO_OBJ_ACTIVE_X1] += deltaX;
		baseInfo[INFO_OBJ_ACTIVE_Y1] += deltaY;
	}
	
	/**
	 * This keeps moveECBox in step with position changes made outside moveAStepTowards.
	 */
	public final void translateExactCollisionBox(int deltaX, int deltaY)
	{
		moveECBox[0] += deltaX;
		moveECBox[1] += deltaY;
		moveECBox[2] += deltaX;
		moveECBox[3] += deltaY;
	}

	/**
	 * A script is scanned only when the object has a script id, none is already running, and no
	 * tutorial, CG or opening screen is active. The method returns true only if CGame.scanScript
	 * left isInScriptRunning set.
	 */
	public final boolean scanScript()
	{
		if (baseInfo[INFO_OBJ_SCRIPT_ID] > -1 && !isInScriptRunning && !XTeach.IsTeaching && !XCG.IsCGing && !CGame.showOpenScreen)
		{
			CGame.scanScript(this);
			if (isInScriptRunning)
				return true;
		}
		return false;
	}

	public void clearCutInOutState()
	{
		cutInState = -1;
		cutOutState = -1;
	}

	public void setLayer(short layer)
	{
		baseInfo[INFO_OBJ_LAYER] = layer;
	}


	/**
	 * Clearing both bits stops the object from being drawn and from running logic. activeMyself
	 * sets the same two bits back.
	 */
	public void suspend()
	{
		clearFlag(FL_VISIBLE);
		clearFlag(FL_DO_LOGIC);
	}
	
	public void activeMyself()
	{
		setFlag(FL_VISIBLE);
		setFlag(FL_DO_LOGIC);
	}

	public abstract void setAction();
	
	/**
	 * re is never changed, so action() returns false on every path.
	 */
	public boolean action()
	{
		boolean re = false;
		
		switch (baseInfo[INFO_OBJ_STATE])
		{
			case ST_OBJ_STOP:		{doStop();	break;}
			case ST_OBJ_MOVE:		{doMove();	break;}
			case ST_OBJ_WAIT:		{doWait();	break;}
			case ST_OBJ_DIALOG:		{doDialog();break;}
			case ST_OBJ_ATTACK:		{doAttack();break;}
			case ST_OBJ_HURT:		{doHurt();	break;}
			case ST_OBJ_DEFENCE:	{doDefence();break;}
			case ST_OBJ_DIE:		{doDie();	break;}
			case ST_OBJ_AUTOMOVE:	{doAutoMove(); break;}
		}
		
		return re;
	}
	

	public void doStop()		{	}

	public void doWait()		{	}
	public void doDialog()	{	}
	
	public void doMove()		{	}

	/**
	 * The target is approached along a Manhattan path, finishing the X leg first. From (10,50)
	 * toward (30,20) the object goes right until x is 30, then up. The step itself follows the
	 * stored baseInfo direction, and unlike autoMove this method neither changes the direction nor
	 * forces the speed.
	 */
	public void doAutoMove()
	{
		byte dir = DIR_RIGHT;
		if (this.baseInfo[INFO_OBJ_X] < autoMoveEndX)
		{
			dir = DIR_RIGHT;
		}
		else if (this.baseInfo[INFO_OBJ_X] > autoMoveEndX)
		{
			dir = DIR_LEFT;
		}
		else if (this.baseInfo[INFO_OBJ_Y] < autoMoveEndY)
		{
			dir = DIR_DOWN;
		}
		else if (this.baseInfo[INFO_OBJ_Y] > autoMoveEndY)
		{
			dir = DIR_UP;
		}
		// Only the face follows the chosen axis direction here; the movement direction comes from
		// baseInfo[INFO_OBJ_DIR].
		this.nextFace = getFaceWithDir(dir);
		setFace();
		// A step counts as failed only when both axes were blocked. Four failed steps end the move
		// early.
		if (this.moveAStepTowards(this.baseInfo[INFO_OBJ_DIR], 0, 0) == false)
		{
			autoMoveDirChangeCounter++;
		}

		// If the candidate position passes the target, the position snaps to it. For example, at x
		// 28, speed 4, moving right toward 30, dstX is 32, so x becomes 30.
		switch (this.baseInfo[INFO_OBJ_DIR])
		{
			case DIR_LEFT:
				if (this.dstX < autoMoveEndX)
				{
					this.baseInfo[INFO_OBJ_X] = autoMoveEndX;
				}
				break;
			case DIR_RIGHT:
				if (this.dstX > autoMoveEndX)
				{
					this.baseInfo[INFO_OBJ_X] = autoMoveEndX;
				}
				break;
			case DIR_UP:
				if (this.dstY < autoMoveEndY)
				{
					this.baseInfo[INFO_OBJ_Y] = autoMoveEndY;
				}
				break;
			case DIR_DOWN:
				if (this.dstY > autoMoveEndY)
				{
					this.baseInfo[INFO_OBJ_Y] = autoMoveEndY;
				}
				break;
		}
		// On arrival or after 4 blocked steps, the object stops, turns to autoEndMoveDir, and
		// releases its share of the script counter.
		if (autoMoveDirChangeCounter >= 4
				|| (this.baseInfo[INFO_OBJ_X] == autoMoveEndX && this.baseInfo[INFO_OBJ_Y] == autoMoveEndY))
		{
			setState((short) ST_OBJ_STOP);
			setDirection(autoEndMoveDir);
			this.nextFace = getFaceWithDir(autoEndMoveDir);
			setFace();
			if (checkFlag(FL_AUTOMOVE_IN_SCRIPT))
			{
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript--;
			}
		}
	}
	
	public void doAttack()		{	}
	public void doHurt()		{	}
	public void doDefence()	{	}
	public void doDie()		{	}

	
	/**
	 * UpdateTrailer first moves the keyframe cursor until the trailer timer either equals the
	 * cursor's key time, which applies that keyframe, or falls strictly between this key and the
	 * next, or past the last key. It then linearly interpolates the position toward the next
	 * keyframe. Keyframe effects apply only on ticks where m_currentTrailerTimerX3 is a multiple
	 * of 3.
	 */
	void UpdateTrailer()
	{
		if (m_timelineIndex != -1)
		{
			byte[] timline = null;
			try
			{
				// Timelines are indexed first by the active trailer id, then by this object's
				// timeline slot.
				timline = CGame.m_trailers[CGame.m_currentTrailerID][m_timelineIndex];
			}
			catch (Exception e)
			{
				
			}
			
			// Each keyframe is FRAME_LENGTH bytes, so this division gives the number of whole
			// records.
			int keyFrameCount = timline.length / XObject.FRAME_LENGTH;
			while (true)
			{
				int offset = m_currentKeyFrameIndex * XObject.FRAME_LENGTH;
				int flags = timline[offset + XObject.FRAME_FLAG_POSITION];
				int cur_key_frame_time = CGame.CombineShort(timline[offset + XObject.FRAME_INDEX_POSITION],
						timline[offset + XObject.FRAME_INDEX_POSITION + 1]);
				
				// An exact key-time match is the only case that applies a keyframe's flags, action
				// and position. The loop exits after it even when the X3 check below skips the
				// apply.
				if (CGame.m_currentTrailerTimer == cur_key_frame_time)
				{
					if (CGame.m_currentTrailerTimerX3 % 3 == 0)
					{
						// XSysTrailer objects skip the visibility and facing changes, but they
						// still honour kickoff, position and action.
						if(!(this instanceof XSysTrailer)){
							// The object is visible unless HIDE or DEACTIVATE is set. DEACTIVATE
							// also stops its logic.
							if ((flags & FLAG_HIDE) != FLAG_HIDE && (flags & FLAG_DEACTIVATE) != FLAG_DEACTIVATE)
							{
								setFlag(FL_VISIBLE);
							}
							else
							{
								clearFlag(FL_VISIBLE);
								if ((flags & FLAG_DEACTIVATE) == FLAG_DEACTIVATE)
								{
									clearFlag(FL_DO_LOGIC);
								}
							}
							// The flip bit clear means facing right, and set means facing left.
							// DIR_RIGHT (1) and DIR_LEFT (0) equal the face codes that
							// getFaceWithDir returns, so the same constants serve as both
							// direction and face.
							if ((flags & FLAG_FLIP_X) != FLAG_FLIP_X)
							{
								
								this.for_dir = XObject.DIR_RIGHT;
								setDir();
								this.nextFace = XObject.DIR_RIGHT;
								setFace();
								setAction();
							}
							else
							{
								this.for_dir = XObject.DIR_LEFT;
								setDir();
								this.nextFace = XObject.DIR_LEFT;
								setFace();
								setAction();
							}
						}
						// Kickoff ends the timeline before this keyframe's position and action are
						// applied, and further calls do nothing while the index is -1.
						if ((flags & FLAG_KICKOFF_TRAILER) == FLAG_KICKOFF_TRAILER)
						{
							m_timelineIndex = -1;
							return;
						}
						// The action id is read unsigned, so its range is 0 to 255.
						int new_action = timline[offset + XObject.ACTION_ID_POSITION] & 0xFF;
						int pos_x = CGame.CombineShort(timline[offset + XObject.POS_X_POSTIION],
								timline[offset + XObject.POS_X_POSTIION + 1]);
						int pos_y = CGame.CombineShort(timline[offset + XObject.POS_Y_POSITION],
								timline[offset + XObject.POS_Y_POSITION + 1]);
						baseInfo[XObject.INFO_OBJ_X] = (short)pos_x;
						baseInfo[XObject.INFO_OBJ_Y] = (short)pos_y;
						// The text id is read as a signed byte, and a negative value means this
						// keyframe shows no string.
						int string_id = timline[offset + XObject.TEXT_ID_POSITION];
						boolean hasString = string_id >= 0 ? true : false;
						
						// Only objects whose class AI id is 1 drive the trailer caption. Every
						// such keyframe either sets the caption or clears it to -1.
						if (CGame.classAIIDs[baseInfo[INFO_OBJ_CLASS_IDX]] == 1)
						{
							if (hasString)
							{
								CGame.trailerShowStrID = string_id;
							}
							else
							{
								CGame.trailerShowStrID = -1;
							}
						}
						setAnimationAction((short)new_action);
					}
					break;
				}
				else if ((CGame.m_currentTrailerTimer > CGame.CombineShort(
						timline[timline.length - XObject.FRAME_LENGTH
								+ XObject.FRAME_INDEX_POSITION],
						timline[timline.length - XObject.FRAME_LENGTH
								+ XObject.FRAME_INDEX_POSITION + 1]))
						|| ((CGame.m_currentTrailerTimer > CGame.CombineShort(
								timline[offset + XObject.FRAME_INDEX_POSITION],
								timline[offset + XObject.FRAME_INDEX_POSITION + 1])) && CGame.m_currentTrailerTimer < CGame.CombineShort(
								timline[offset + XObject.FRAME_LENGTH
										+ XObject.FRAME_INDEX_POSITION],
								timline[offset + XObject.FRAME_LENGTH
										+ XObject.FRAME_INDEX_POSITION + 1])))
				{
					// The cursor stays put when the timer is past the last keyframe or strictly
					// between this key and the next. Both conditions short-circuit, so the next
					// record is read only when the timer is past the cursor's key.
					break;
				}
				else
				{
					// When the timer is before the cursor's key, the cursor steps back one
					// keyframe.
					if (CGame.m_currentTrailerTimer < CGame.CombineShort(
							timline[offset + XObject.FRAME_INDEX_POSITION],
							timline[offset + XObject.FRAME_INDEX_POSITION + 1]))
					{
						--m_currentKeyFrameIndex;
						
						// If the timer is before the first keyframe, the object is hidden and the
						// cursor is pinned at 0.
						if (m_currentKeyFrameIndex < 0)
						{
							clearFlag(FL_VISIBLE);
							m_currentKeyFrameIndex = 0;
							return;
						}
					}
					else if (CGame.m_currentTrailerTimer >= CGame
							.CombineShort(
									timline[offset + XObject.FRAME_LENGTH
											+ XObject.FRAME_INDEX_POSITION],
									timline[offset + XObject.FRAME_LENGTH
											+ XObject.FRAME_INDEX_POSITION + 1]))
					{
						// When the timer is at or past the next key, the cursor steps forward and
						// the loop re-tests.
						m_currentKeyFrameIndex++;
					}
				}
			}
		
			// On the last keyframe there is no next key, so no interpolation happens and the
			// position stays where the keyframe set it.
			if (m_currentKeyFrameIndex < keyFrameCount - 1)
			{
				int offset = m_currentKeyFrameIndex * XObject.FRAME_LENGTH;
				int x = CGame.CombineShort(timline[offset + XObject.POS_X_POSTIION],
						timline[offset + XObject.POS_X_POSTIION + 1]);
				int y = CGame.CombineShort(timline[offset + XObject.POS_Y_POSITION],
						timline[offset + XObject.POS_Y_POSITION + 1]);
				int nx = CGame
						.CombineShort(
								timline[offset + XObject.FRAME_LENGTH + POS_X_POSTIION],
								timline[offset + XObject.FRAME_LENGTH + POS_X_POSTIION
										+ 1]);
				int ny = CGame
						.CombineShort(
								timline[offset + XObject.FRAME_LENGTH + POS_Y_POSITION],
								timline[offset + XObject.FRAME_LENGTH + POS_Y_POSITION
										+ 1]);
	
				// Both spans are measured in thirds of a timer step, so the motion moves smoothly
				// between whole timer values.
				int total_3t = (CGame.CombineShort(
						timline[offset + XObject.FRAME_LENGTH
								+ XObject.FRAME_INDEX_POSITION],
						timline[offset + XObject.FRAME_LENGTH
								+ XObject.FRAME_INDEX_POSITION + 1]) - CGame
						.CombineShort(
								timline[offset + XObject.FRAME_INDEX_POSITION],
								timline[offset + XObject.FRAME_INDEX_POSITION + 1])) * 3;
	
				int k_3t = CGame.m_currentTrailerTimerX3
						- CGame.CombineShort(
								timline[offset + XObject.FRAME_INDEX_POSITION],
								timline[offset + XObject.FRAME_INDEX_POSITION + 1]) * 3;
				// Worked example: keys at t=10 (x=100) and t=14 (x=140) with timerX3 of 36 give k
				// 6 and total 12, so x = 100 + 40*6/12 = 120. Integer division truncates toward
				// zero.
				int cur_x = (x + ((nx - x) * k_3t) / total_3t);
				int cur_y = (y + ((ny - y) * k_3t) / total_3t);
	
				baseInfo[XObject.INFO_OBJ_X] = (short)cur_x;
				baseInfo[XObject.INFO_OBJ_Y] = (short)cur_y;
			}
		}
	}

	public void paint(Graphics g, int cameraLeft, int cameraTop)
	{
		Animation animation = getAnimation();
		if (animation != null)
		{
			if (checkClassFlag(XObject.FL_CLASS_IS_HERO))
			{
				// Hero classes draw with suitInfo; others draw the plain animation. The flip
				// argument is true unless a face slot exists and is non-zero, so face 0 (left) and
				// a missing face both give true.
				animation.drawFrame(g, baseInfo[INFO_OBJ_ACTION_ID],
						asc[0],
						cameraLeft, cameraTop,
						((baseInfo.length > 16 && baseInfo[INFO_OBJ_FACE]!=0)?false:true), suitInfo, false);
			}
			else
			{
				animation.drawFrameWithNoSuit(g, baseInfo[INFO_OBJ_ACTION_ID],
						asc[0],
						cameraLeft, cameraTop,
						((baseInfo.length > 16 && baseInfo[INFO_OBJ_FACE]!=0)?false:true), false);
			}
			// The face icon is drawn for living objects only, at the camera origin shifted up 50
			// pixels.
			if (!checkFlag(FL_DEAD))
			{
				showFaceInfo(g, cameraLeft, cameraTop - 50);
			}
		}
	}

	/**
	 * showHPMPInfo draws a 40-pixel HP bar centred on the object, 20 pixels above the top of its
	 * collision box. It draws nothing in game state 9 or when HP is 0 or less.
	 */
	public void showHPMPInfo(Graphics g, int curHp, int maxHp)
	{
		if (CGame.gameState == 9 || curHp <= 0)
		{
			return;
		}
		short[] rect = getCollisionBox();
		int showx = baseInfo[INFO_OBJ_X] - CGame.cameraTX;
		// The collision box height (y1 - y0) lifts the bar above the sprite's head.
		int showy = (baseInfo[INFO_OBJ_Y] - CGame.cameraTY)
				- (rect[3] - rect[1]) - 20;
		g.setColor(0x4A3642);
		g.fillRect(showx - 22, showy - 3, 44, 6);
		g.setColor(0xFFDC75);
		g.fillRect(showx - 21, showy - 2, 42, 4);
		g.setColor(0x4A3642);
		g.fillRect(showx - 20, showy - 1, 40, 2);
		g.setColor(0xFF0000);
		// For example, 30 HP of 120 fills 30*40/120 = 10 red pixels.
		g.fillRect(showx - 20, showy - 1, curHp * 40 / maxHp, 2);
		// This resets the clip to an 800 by 480 area after drawing.
		g.setClip(0, 0, 800, 480);
	}

	public final void setFaceInfo(int facIndex)
	{
		if (faceIndex == facIndex)
			return;
		faceIndex = facIndex;
	}

	/**
	 * drawPublicFrame runs each paint while faceIndex is set. A true return clears the index, so
	 * the icon is not drawn again.
	 */
	public final void showFaceInfo(Graphics g, int viewPointX, int viewPointY)
	{
		if (faceIndex != -1
				&& CGame.drawPublicFrame(g, (byte) 0, faceIndex, viewPointX,
						viewPointY, false))
		{
			setFaceInfo(-1);
		}
	}
	
  /**
   * The base version ignores the attacker and the damage and reports success. Subclasses override
   * it to apply damage.
   */
  public boolean hurtBy(XObject atker, int deltaHP)
  {
    return true;
  }
  
  public boolean hurtByPet(XObject atker, int deltaHP)
  {
    return true;
  }

	/**
	 * @param dir
	 *            移动方向；为-1时直接按vx、vy移动，为ACT_AIR时按空中方式横向移动vx
	 * @param vx
	 *            X方向移动量
	 * @param vy
	 *            Y方向移动量
	 * @return 至少在一个方向上没有碰撞时返回true
	 */
	public final boolean moveAStepTowards(int dir, int vx, int vy)
	{
		// The step is computed first into dstX and dstY, then each axis is tested separately. An
		// axis is committed only if it does not collide, so the object slides along a wall on the
		// free axis.
		int value = -1;
		boolean xCollision = false, yCollision = false;
		short oldx = dstX = baseInfo[INFO_OBJ_X];
		short oldy = dstY = baseInfo[INFO_OBJ_Y];
		int myDir;
		// The layer-1 value at the start cell is read and set to -1 during the collision tests,
		// then written back at the end. No path returns before that restore.
		value = CGame.curMap.getLayerData((byte) 1, oldx, oldy);
		CGame.curMap.setLayerData((byte) 1, oldx, oldy, (byte) -1);

		// In air mode only X changes, by vx along the stored direction.
		if (dir == ACT_AIR)
		{
			myDir = baseInfo[INFO_OBJ_DIR];
			short[] range = CGame.curBF.getActivateBox();
			// Within 25 pixels of either X edge of the current battlefield's activate box, the air
			// step is cancelled.
			if(dstX-25 < range[0] || dstX+25 > range[2])
			{
				vx=0;
			}
			// For the UP and DOWN directions, X moves opposite to the hero's recorded AIR_DIR.
			// That value is taken from the hero's direction the first time it is -1.
			if(CGame.curHero.AIR_DIR==-1){
				CGame.curHero.AIR_DIR=CGame.curHero.baseInfo[INFO_OBJ_DIR];
			}
			switch (myDir)
			{
				// Each X step is taken only if the result stays inside the map: moving left needs
				// dstX > vx, and moving right needs dstX < width - vx.
				case DIR_LEFT: if(dstX > vx)
					               dstX -= vx;
				break;
				case DIR_RIGHT: if(dstX < CGame.curMap.getMapWidth()-vx)
					                dstX += vx;
				break;
				case DIR_UP: 
				case DIR_DOWN:
				  switch(CGame.curHero.AIR_DIR){
				     case DIR_LEFT: if(dstX < CGame.curMap.getMapWidth()-vx)
				       dstX += vx;
				       break;
				     case DIR_RIGHT: if(dstX > vx)
					                dstX -= vx;
				     break;
				  }
				  break;
				case DIR_UP_LEFT: if(dstX > vx)
					                  dstX -= vx;
				break;
				case DIR_UP_RIGHT: if(dstX < CGame.curMap.getMapWidth()-vx)
					                dstX += vx;
				break;
				case DIR_DOWN_LEFT: if(dstX >vx)
					                dstX -= vx;
				break;
				case DIR_DOWN_RIGHT: if(dstX < CGame.curMap.getMapWidth()-vx)
					                dstX += vx;
				break;
			}
		}
		else if (dir != -1)
		{
			// The step length is the move-speed property. It is halved for XEnemy and XBOSS2
			// objects whose property[59] is 3.
			int sp=getSpeed();
			if((this instanceof XEnemy ||this instanceof XBOSS2) &&
					property[59]==3)
				sp/=2;
			// For the hero on Android, diagonal steps add a speed vector aimed from CGame.curPoint
			// toward the touch point, with no map-edge checks. Cardinal steps move sp with the
			// usual edge guards.
			if (this instanceof XHero && AndroidConfig.isAndroid) {
	            float radian=ToolsAndroid.getRadian((UI_System.pointX - CGame.curPoint[0]), (UI_System.pointY - CGame.curPoint[1]));
	            int vx1=ToolsAndroid.getVx(sp,radian);
	            int vy1=ToolsAndroid.getVy(sp,radian);
	            switch(dir){
	                case DIR_LEFT: if(dstX > sp)
	                                 dstX -= sp;
	                break;
	                case DIR_RIGHT: if(dstX < CGame.curMap.getMapWidth()-sp)
	                                  dstX += sp;
	                break;
	                case DIR_UP: if(dstY > sp)
	                               dstY -= sp;
	                break;
	                case DIR_DOWN: if(dstY < CGame.curMap.getMapHeight()-sp)
	                                 dstY += sp;
	                break;
	                case DIR_UP_LEFT:
	                case DIR_UP_RIGHT:
	                case DIR_DOWN_LEFT:
	                case DIR_DOWN_RIGHT:
	                dstX += vx1;
	                dstY += vy1;
	                break;
	            }
	        }else{
			// Off Android, diagonals move a full sp in X but sp/2 in Y. For example, sp 6 toward
			// DIR_UP_LEFT gives x-6 and y-3, with each axis guarded separately.
			switch (dir)
			{
				case DIR_LEFT: if(dstX > sp)
					              dstX -= sp;
				break;
				case DIR_RIGHT: if(dstX < CGame.curMap.getMapWidth()-sp)
					                dstX += sp;
				break;
				case DIR_UP: if(dstY > sp)
					             dstY -= sp;
				break;
				case DIR_DOWN: if(dstY < CGame.curMap.getMapHeight()-sp)
					                dstY += sp;
				break;
				case DIR_UP_LEFT: if(dstY > sp)
					                  dstY -= sp/2;
					              if(dstX > sp)
					              	dstX -= sp;
				break;
				case DIR_UP_RIGHT: 
					            if(dstY > sp)
					                dstY -= sp/2;
					            if(dstX < CGame.curMap.getMapWidth()-sp)
					                  dstX += sp;
				break;
				case DIR_DOWN_LEFT: if(dstY < CGame.curMap.getMapHeight()-sp)
					                dstY += sp/2;
					                if(dstX > sp)
					                  dstX -= sp;
				break;
				case DIR_DOWN_RIGHT:
					               if(dstY < CGame.curMap.getMapHeight()-sp)
					                  dstY += sp/2;
					               if(dstX < CGame.curMap.getMapWidth()-sp)
					                  dstX += sp;
				break;
			}
	}
		}
		else
		{
			// Raw mode (dir -1) adds vx and vy, then pulls any out-of-map coordinate back to 8
			// pixels inside the map. On an 800-wide map, x 805 becomes 792 and x -3 becomes 8.
			dstX += vx;
			dstY += vy;

			// 超出地图边界时拉回到边界内
			if (dstX <= 0)
			{
				dstX = 8;
			}
			else if (dstX >= CGame.curMap.getMapWidth())
			{
				dstX = (short) (CGame.curMap.getMapWidth() - 8);
			}

			if (dstY <= 0)
			{
				dstY = 8;
			}
			else if (dstY >= CGame.curMap.getMapHeight())
			{
				dstY = (short) (CGame.curMap.getMapHeight() - 8);
			}
		}
		//对飞行道具特殊处理
		if (baseInfo[INFO_OBJ_LAYER] != 100)
		{
			if (oldx != dstX)
			{
				// The assignment inside the condition stores the tile result, and the exact-box
				// test runs only when the tile is free.
				if (xCollision = CGame.curMap.isCollision(dstX, oldy))
				{	// 格子碰撞
				}
				else
				{
					xCollision = checkAdtnCollsion(true, dstX - oldx);
				}
	
				// While the static XEnemy.dropInAirHurt is set, X collisions of enemies are
				// ignored. The first X step without collision clears the flag for all enemies.
				if (this instanceof XEnemy)
				{
					if (!xCollision && XEnemy.dropInAirHurt)
					{
						XEnemy.dropInAirHurt = false;
					}
	
					if (xCollision)
					{
						if (XEnemy.dropInAirHurt)
						{
							xCollision = false;
						}
					}
				}
			}
	
			if (oldy != dstY)
			{
				if (yCollision = CGame.curMap.isCollision(oldx, dstY))
				{	// 格子碰撞
				}
				else
				{
					yCollision = checkAdtnCollsion(false, dstY - oldy);
				}
			}
		}
		else
		{
			// On layer 100, only enemies get an X check, and no object gets a Y check.
			if (this instanceof XEnemy)
			{
				if (oldx != dstX)
				{
					if (xCollision = CGame.curMap.isCollision(dstX, oldy))
					{	// 格子碰撞
					}
					else
					{
						xCollision = checkAdtnCollsion(true, dstX - oldx);
					}
				}
			}
		}
	
		// The hero is never moved to a point outside CGame.cameraBox; both axes are blocked.
		if (this instanceof XHero && !Tools.isPointInRect(dstX, dstY, CGame.cameraBox))
		{
			xCollision = true;
			yCollision = true;
		}
	
		// A frozen animation sequence pins heroes and enemies in place.
		if ((this instanceof XEnemy || this instanceof XHero) && checkFlag(FL_FREEZE_SQUENCE))
		{
			xCollision = true;
			yCollision = true;
		}
	
		// 只有当X或Y上没有碰撞的时候才移动到新坐标
		if (!xCollision)
		{
			// X is committed before Y, so the Y commit carries the already-updated X. Both go
			// through the overridable setXY.
			setXY(dstX, baseInfo[INFO_OBJ_Y]);
		}
		if (!yCollision)
		{
			setXY(baseInfo[INFO_OBJ_X], dstY);
		}
		// This restores the layer-1 cell value saved before the tests.
		CGame.curMap.setLayerData((byte) 1, oldx, oldy, (byte) value);
	
		// The result is false only when both axes were blocked. A step that changed neither
		// coordinate counts as no collision and returns true.
		return !(xCollision && yCollision);
	}

	/**
	 * checkAdtnCollsion applies only to classes flagged for exact collision. It shifts moveECBox
	 * by delta on one axis, tests the hero first and then objList, and shifts the box back on a
	 * hit. On no hit the box stays shifted, which keeps it in step with the move about to be
	 * committed.
	 */
	private boolean checkAdtnCollsion(boolean isX, int delta)
	{
		boolean isCollision = false;
		
		// 判定动作定位碰撞区域是否有物品或对象与其交叉
		if (checkClassFlag(XObject.FL_CLASS_NEED_EXACT_COLLISION))
		{
			byte colType = COL_TYPE_IS_EA_TO_EA;
			if (colType == COL_TYPE_IS_EA_TO_EA)
			{
				// The box is moved before the tests, so the overlap checks use the candidate
				// position.
				translateExactCollisionBox(isX ? delta : 0, isX ? 0 : delta);
			}
	
			boolean hasCol = false;
			// The hero is checked first, and only objects that are visible and also flagged for
			// exact collision count.
			XObject obj = CGame.curHero;
			if (obj != null && obj != this && obj.checkFlag(XObject.FL_VISIBLE)
					&& obj.checkClassFlag(XObject.FL_CLASS_NEED_EXACT_COLLISION))
			{
				switch (colType)
				{
				case COL_TYPE_IS_EA_TO_EA:
					if (Tools.isRectIntersect(moveECBox, obj.moveECBox))
					{
						hasCol = true;
					}
					break;
				case COL_TYPE_IS_POINT_TO_EA:
					if (Tools.isPointInRect(baseInfo[INFO_OBJ_X],
							baseInfo[INFO_OBJ_Y], obj.moveECBox))
					{
						hasCol = true;
					}
					break;
				}
			}
	
			if (!hasCol)
			{
				// The loop visits indices from length-1 down to 1, so index 0 is not examined. It
				// stops at the first overlap.
				for (int i = CGame.objList.length; --i > 0;)
				{
					obj = CGame.objList[i];
					if (obj != null && obj != this
							&& obj.checkFlag(XObject.FL_VISIBLE)
							&& obj
									.checkClassFlag(XObject.FL_CLASS_NEED_EXACT_COLLISION))
					{
						switch (colType)
						{
						case COL_TYPE_IS_EA_TO_EA:
							if (Tools.isRectIntersect(moveECBox, obj.moveECBox))
							{
								hasCol = true;
							}
							break;
						case COL_TYPE_IS_POINT_TO_EA:
							if (Tools.isPointInRect(baseInfo[INFO_OBJ_X],
									baseInfo[INFO_OBJ_Y], obj.moveECBox))
							{
								hasCol = true;
							}
							break;
						}
						if (hasCol)	break;
					}
				}
			}
	
			// Undoing the shift on a hit keeps moveECBox at the last committed position.
			if (hasCol)
			{	
				isCollision = true;
				if (colType == COL_TYPE_IS_EA_TO_EA)
					translateExactCollisionBox(isX ? -delta : 0, isX ? 0 : -delta);
			}
		}
		
		return isCollision;
	}

	/**
	 * Subclasses decide whether the object can be chucked or hurt; getMyAim uses canBeHurt to
	 * filter targets. initProperty builds the property array, and getSaveInfo supplies the
	 * object's save data.
	 */
	public abstract boolean canBeChucked();
	public abstract boolean canBeHurt();
	public abstract void initProperty();
	public abstract byte[][] getSaveInfo();
	
	/*****************    obtain      操作属性    *******************/
	public void addHP(int hp)
	{
		property[PRO_OBJ_HP]+=hp;
		adjustHPMP();
	}

	public void addMoney(int money) { }

	public void addMP(int mp)
	{
		// In the demo build, negative MP changes are ignored, so abilities cost no MP. Gains still
		// apply and are clamped.
		if(!CGame.isDemo()||mp>=0){
			property[PRO_OBJ_MP]+=mp;
		adjustHPMP();
	}

	}

	public int getSpeed()
	{
		return property[PRO_OBJ_MOVE_SPEED];
	}
	public void setSpeed(int sp)
	{
		property[PRO_OBJ_MOVE_SPEED]=sp;
	}

	/**
	 * adjustHPMP clamps HP and MP into [0, max]. For example, HP 90 with a maximum of 80 becomes
	 * 80, and -5 becomes 0.
	 */
	public final void adjustHPMP()
	{
		if(property[PRO_OBJ_HP]<0)
			property[PRO_OBJ_HP]=0;
		else if(property[PRO_OBJ_HP]>property[PRO_OBJ_MAXHP])
			property[PRO_OBJ_HP]=(short)property[PRO_OBJ_MAXHP];

		if(property[PRO_OBJ_MP]<0)
			property[PRO_OBJ_MP]=0;
		else if(property[PRO_OBJ_MP]>property[PRO_OBJ_MAXMP])
			property[PRO_OBJ_MP]=(short)property[PRO_OBJ_MAXMP];
	}

	/**
	 * An object counts as dead either by the FL_DEAD flag or by HP 0 or less, so code that only
	 * zeroes HP already makes this true.
	 */
	public boolean isDead()
	{
		return checkFlag(FL_DEAD) || (property[PRO_OBJ_HP] <= 0);
	}

	
	/**
	 * The old state is recorded in cutOutState and preState before it is overwritten. setAction
	 * then runs, so the subclass picks the animation for the new state. Setting the same state
	 * again still resets and re-runs these steps.
	 */
	public void setState(short state)
	{
		cutInState = state;
		cutOutState = baseInfo[INFO_OBJ_STATE];
		this.preState = baseInfo[INFO_OBJ_STATE];
		baseInfo[INFO_OBJ_STATE] = state;
		// XBattleField keeps its logicRunTime across state changes; every other class starts it
		// again at 0.
		if(!(this instanceof XBattleField))
		{
			logicRunTime = 0;
		}
		setAction();
	}
	
	/**
	 * With a 15-slot baseInfo there is no direction slot, so the call is ignored and setAction
	 * does not run.
	 */
	public void setDirection(short dir)
	{
		if (baseInfo.length != 15)
		{
			baseInfo[INFO_OBJ_DIR] = dir;
			setAction();
		}
	}

	/**
	 * setAnimationAction starts the action from its first frame, clears any freeze so the new
	 * action can animate, and zeroes logTime so isActionOver waits for a full cycle.
	 */
	public final void setAnimationAction(short actionID)
	{
		if (checkFlag(FL_FREEZE_SQUENCE))
		{
			clearFlag(FL_FREEZE_SQUENCE);
		}
		baseInfo[INFO_OBJ_ACTION_ID] = actionID;
		asc[1] = 0;	//动画逻辑执行计数
		asc[0] = 0;	//动画当前帧
		logTime = 0;
	}

	/**
	 * The action counts as over when the cursor has wrapped back to frame 0, delay 0, after at
	 * least one update.
	 */
	public final boolean isActionOver()
	{
		boolean actionOver = (logTime > 0 && asc[0] == 0 && asc[1] == 0);
		// For a hero, finishing an action also resets CGame.curHero.order to 0, as a side effect
		// of this query.
		if(actionOver && (this instanceof XHero)){
			CGame.curHero.order=0;
		}
		return (logTime > 0 && asc[0] == 0 && asc[1] == 0);
	}

	public void setXY(short x, short y)
	{
		baseInfo[INFO_OBJ_X] = x;
		baseInfo[INFO_OBJ_Y] = y;
	}

	/**
	 * setASC2End jumps to the last tick of the last frame. For example, with 5 frames and a
	 * last-frame delay of 3 it sets asc to {4, 2}. With isFreeze it also stops updateAnimation
	 * until the next setAnimationAction. It needs the animation to be loaded.
	 */
	public final void setASC2End(boolean isFreeze)
	{
			Animation ani = getAnimation();
			int squcount = ani.getSquenceCount(baseInfo[INFO_OBJ_ACTION_ID]);

			// The delay count is reduced by 1 because asc[1] is a 0-based tick within the frame.
			setASC((short)(squcount - 1), (short)(ani.getDelayCount(baseInfo[INFO_OBJ_ACTION_ID], squcount - 1) - 1));
			if (isFreeze)
			{
				setFlag(FL_FREEZE_SQUENCE);
			}
	}

	public final void setASC2Start()
	{
		setASC((short)0, (short)0);
	}

	public final void setASC(short false_frame, short false_time)
	{
		asc[0] = false_frame;
		asc[1] = false_time;
	}

	/**
	 * 更新动画帧
	 */
	public void updateAnimation()
	{
		// System-object classes and frozen sequences never advance. logTime grows only on ticks
		// that actually advance the cursor.
		if (!checkClassFlag(XObject.FL_CLASS_IS_SYSTEM_OBJECT) && !checkFlag(FL_FREEZE_SQUENCE))
		{
			short animationID = baseInfo[INFO_OBJ_ANIMATION_ID];
			short actionID = baseInfo[INFO_OBJ_ACTION_ID];
			if (animationID >= 0 && actionID >= 0)
			{
				Animation ani = CGame.animations[animationID];
				if (ani != null)
				{
					ani.updateActionSquenceController(actionID,asc);
					logTime ++;
				}
			}
		}
	}

	/**
	 * The result is the four-way direction from this object toward the other, using the same
	 * sectors as getDirection.
	 */
	public final short getDirFaceWith(XObject actorObject)
	{
		int deltaX = actorObject.baseInfo[INFO_OBJ_X] - baseInfo[INFO_OBJ_X];
		int deltaY = actorObject.baseInfo[INFO_OBJ_Y] - baseInfo[INFO_OBJ_Y];

		return getDirectionTo(deltaX, deltaY);
	}

	public final short getDirFaceWith(int toX, int toY)
	{
		int deltaX = toX - baseInfo[INFO_OBJ_X];
		int deltaY = toY - baseInfo[INFO_OBJ_Y];

		return getDirectionTo(deltaX, deltaY);
	}

	public final byte getBackDirection()
	{
		return getCounterDirection(baseInfo[INFO_OBJ_DIR]);
	}

	/**
	 * getLeftDirection returns the direction on the object's left with y growing downward; for
	 * example, facing down, left is screen right. Diagonal or unknown directions give -1.
	 */
	public final byte getLeftDirection()
	{
		byte curDir = -1;

		// 四向
		switch (baseInfo[INFO_OBJ_DIR])
		{
		case DIR_DOWN:
			curDir = DIR_RIGHT;
			break;

		case DIR_LEFT:
			curDir = DIR_DOWN;
			break;

		case DIR_RIGHT:
			curDir = DIR_UP;
			break;

		case DIR_UP:
			curDir = DIR_LEFT;
			break;
		}

		return curDir;
	}

	/**
	 * getRightDirection returns the mirror of getLeftDirection, for example facing down gives
	 * left; diagonals give -1.
	 */
	public final byte getRightDirection()
	{
		byte curDir = -1;

		// 四向
		switch (baseInfo[INFO_OBJ_DIR])
		{
		case DIR_DOWN:
			curDir = DIR_LEFT;
			break;

		case DIR_LEFT:
			curDir = DIR_UP;
			break;

		case DIR_RIGHT:
			curDir = DIR_DOWN;
			break;

		case DIR_UP:
			curDir = DIR_RIGHT;
			break;
		}

		return curDir;
	}

	/**
	 * x and y are offsets toward the target. Tools.arcTan converts them to an angle, which
	 * getDirection snaps to one of four directions.
	 */
	public static final short getDirectionTo(int x, int y)
	{
		return getDirection(Tools.arcTan(x, y));

	}

	/**
	 * 由角度获取当前的方向
	 *
	 * @param angle
	 *            int
	 * @return byte
	 */
	private static final byte getDirection(int angle)
	{
		// The bounds 32, 96, 160 and 224 give 64-wide sectors centred on 64 (down), 128 (left) and
		// 192 (up). Any other value maps to right. For example, 100 gives left and 230 gives
		// right. These units differ from the degrees that getDirectionAngle returns.
		return (32 <= angle && angle <= 96) ? DIR_DOWN
				: (96 < angle && angle <= 160) ? DIR_LEFT
						: (160 < angle && angle < 224) ? DIR_UP : DIR_RIGHT;
	}

	/**
	 * 获取当前方向的反方向
	 *
	 * @param dir
	 *            int
	 * @return byte
	 */
	public static final byte getCounterDirection(int dir)
	{
		// Any input that is not one of the eight direction codes returns -1.
		byte curDir = -1;

		switch (dir)
		{
		case DIR_DOWN:
		{
			curDir = DIR_UP;
			break;
		}
		case DIR_LEFT:
		{
			curDir = DIR_RIGHT;
			break;
		}
		case DIR_RIGHT:
		{
			curDir = DIR_LEFT;
			break;
		}
		case DIR_UP:
		{
			curDir = DIR_DOWN;
			break;
		}
		case DIR_UP_LEFT:
		{
			curDir = DIR_DOWN_RIGHT;
			break;
		}
		case DIR_UP_RIGHT:
		{
			curDir = DIR_DOWN_LEFT;
			break;
		}
		case DIR_DOWN_LEFT:
		{
			curDir = DIR_UP_RIGHT;
			break;
		}
		case DIR_DOWN_RIGHT:
		{
			curDir = DIR_UP_LEFT;
			break;
		}
		}

		return curDir;
	}

	/**
	 * 由方向获取角度
	 *
	 * @param dir
	 *            int
	 * @return short
	 */
	public static final short getDirectionAngle(int dir)
	{
		// The result is in degrees with y growing downward, so down is 90. Diagonals and unknown
		// codes give 0, the same as right.
		short angle = 0;

		switch (dir)
		{
		case DIR_DOWN:
			angle = 90;
			break;

		case DIR_LEFT:
			angle = 180;
			break;

		case DIR_UP:
			angle = 270;
			break;

		case DIR_RIGHT:
			angle = 0;
			break;
		}
		return angle;
	}

	/**
	 * getAttackBox takes box type 2 of the current frame and mirrors its x range when the face
	 * slot is missing or 0 (facing left). It then shifts the box to map coordinates. The array
	 * returned by getBoxesInfo is modified in place.
	 */
	public short[] getAttackBox()
	{
		short[] attackBox = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
				.getBoxesInfo((byte) 2, baseInfo[INFO_OBJ_ACTION_ID],
						asc[0]);
		// For example, the box {5,-20,30,0} facing left becomes {-30,-20,-5,0}. A box with x0 and
		// x2 both 0 is unchanged by mirroring.
		if ( (attackBox[0] == 0 && attackBox[0] == attackBox[2]) || baseInfo.length<=16 || baseInfo[16]==0){
			int temp = attackBox[0];
			attackBox[0] = (short) -attackBox[2];
			attackBox[2] = (short) -temp;
		}
		Tools.translate2MapCoordinate(attackBox, baseInfo[INFO_OBJ_X],
				baseInfo[INFO_OBJ_Y]);
		return attackBox;
	}
	
	/**
	 * With reverse true, the box mirrors when facing right instead, which gives the box for the
	 * opposite facing.
	 */
	public short[] getAttackBox(boolean reverse)
	{
		short[] attackBox = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
				.getBoxesInfo((byte) 2, baseInfo[INFO_OBJ_ACTION_ID],
						asc[0]);
		// Only the face test is inverted; the missing-face and zero-width cases mirror in both
		// modes.
		if(reverse){
			if ( (attackBox[0] == 0 && attackBox[0] == attackBox[2]) || baseInfo.length<=16 || baseInfo[16]!=0 ){
				int temp = attackBox[0];
				attackBox[0] = (short) -attackBox[2];
				attackBox[2] = (short) -temp;
			}
		}else{
			if ( (attackBox[0] == 0 && attackBox[0] == attackBox[2]) || baseInfo.length<=16 || baseInfo[16]==0){
				int temp = attackBox[0];
				attackBox[0] = (short) -attackBox[2];
				attackBox[2] = (short) -temp;
			}
		}
		Tools.translate2MapCoordinate(attackBox, baseInfo[INFO_OBJ_X],
				baseInfo[INFO_OBJ_Y]);
		return attackBox;
	}
	
	
	/**
	 * 获得Object的碰撞盒
	 * @return
	 */
	public final short[] getCollisionBox()
	{	
		// getCollisionBox returns box type 1 of the current frame, mirrored for a left face as in
		// getAttackBox. It returns null when the animation slot is empty.
		short[] collisionBox = null;
		Animation animation = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]];
		if ( animation == null)
		{
			collisionBox = null;
		}
		else
		{
			collisionBox = animation.getBoxesInfo((byte) 1,
					baseInfo[INFO_OBJ_ACTION_ID],asc[0]);
			// Slot 16 is INFO_OBJ_FACE, so a face of 0 mirrors the box.
			if ( (collisionBox[0] == 0 && collisionBox[0] == collisionBox[2]) || baseInfo.length<=16 || baseInfo[16]==0){
				int temp = collisionBox[0];
				collisionBox[0] = (short) -collisionBox[2];
				collisionBox[2] = (short) -temp;
			}
			Tools.translate2MapCoordinate(collisionBox, baseInfo[INFO_OBJ_X],
					baseInfo[INFO_OBJ_Y]);
		}
		return collisionBox;
	}

	/**
	 * 获得Object的X方向移动速度
	 * @return
	 */
	public int getActionVX()
	{
		// If the animation is missing or the lookup throws, the X velocity falls back to 0; the
		// trace is printed and not rethrown.
		int curVX = 0;
		Animation ani = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]];

		if (ani != null)
		{
			try
			{
				curVX = ani
				        .getActionVX(baseInfo[INFO_OBJ_ACTION_ID]);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		return curVX;
	}
	/**
	 * 获得Object的Y方向移动速度
	 * @return
	 */
	public int getActionVY()
	{
		Animation ani = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]];
		return ani.getActionVY(baseInfo[INFO_OBJ_ACTION_ID]);
	}
	/**
	 * 获得Object的X方向加速度
	 * @return
	 */
	public int getActionAX()
	{
		Animation ani = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]];
		return ani.getActionAX(baseInfo[INFO_OBJ_ACTION_ID]);
	}
	/**
	 * 获得Object的Y方向加速度
	 * @return
	 */
	public int getActionAY()
	{
		Animation ani = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]];
		return ani.getActionAY(baseInfo[INFO_OBJ_ACTION_ID]);
	}
	
	public short[] getDefaultAttackBox()
	{
		// This is a fixed box around the position, independent of the animation and of facing.
		short[] attackBox = {-10, -10, 20, 20};
		Tools.translate2MapCoordinate(attackBox, baseInfo[INFO_OBJ_X],
				baseInfo[INFO_OBJ_Y]);
		return attackBox;
	}
	
	public short[] getDefaultCollisionBox()
	{
		short[] defeatBox = {-10, -10, 20, 20};
		Tools.translate2MapCoordinate(defeatBox, baseInfo[INFO_OBJ_X],
				baseInfo[INFO_OBJ_Y]);
		return defeatBox;
	}
	
	public boolean isKeyFrame()
	{
		// isKeyFrame is true on an attack frame, but only on that frame's first tick (asc[1] is
		// 0), so callers see it once per frame display. Lookup errors log the actor id and give
		// false.
		boolean keyFrame = false;
		try
		{
			keyFrame = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
					.isAttackFrame(baseInfo[INFO_OBJ_ACTION_ID],
							asc[0])
					&& asc[1] == 0;
		}
		catch (Exception e)
		{
			System.out.println("出错对象" + baseInfo[INFO_OBJ_ACTOR_ID]);
		}

		return keyFrame;
	}

	/**
	 * 返回当前攻击帧的受击编号
	 */
	public int getAttackFrameHurtID()
	{
		int hurtID = 0;

		hurtID = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
				.getAttackFrameHurtID(baseInfo[INFO_OBJ_ACTION_ID],
						asc[0]);

		return hurtID;
	}
	
	/**
	 * 返回当前攻击帧的保留信息
	 */
	public int getAttackFrameReserve()
	{
		int msg = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
				.getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID],
						asc[0]);
		return msg;
	}
	
	//获得动作的关键帧上的跳帧信息
	public final int getAttackFrameSkipNum()
	{
		int skip_num = 0;
		skip_num = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
				.getAttackFrameSkipNum(baseInfo[INFO_OBJ_ACTION_ID],
						asc[0]);
		return skip_num;
	}

	public int getAttackFrameMoveDistance()
	{
		int moveDistance = 0;
		moveDistance = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
				.getAttackFrameMoveDistance(baseInfo[INFO_OBJ_ACTION_ID],
						asc[0]);
		return moveDistance;
	}

	public int getAllSquenceCount()
	{
		int count = 0;
		count = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
				.getAllSquenceCount(baseInfo[INFO_OBJ_ACTION_ID]);
		return count;
	}

	public int getAllSquenceIndex()
	{
		int index = 0;
		index = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
				.getAllSquenceIndex(baseInfo[INFO_OBJ_ACTION_ID],
						asc);
		return index;
	}

	public boolean isAttackFrame()
	{
		boolean isAttackFrame = false;

		// The frame's reserve value both triggers effects through setRes and decides whether the
		// frame attacks.
		int res=CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]
				.getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID],
						asc[0]);
		// Heroes and bosses pass every reserve code to setRes. Other objects pass only codes below
		// 10, so they can shake (8) or slow (9) the game but cannot toggle the sleep or colour
		// switches. The switches flip on every call, so repeated calls on the same frame flip them
		// again.
		if(this instanceof XHero||this instanceof XBOSS||this instanceof XBOSS2){
			setRes(res);
		}else if(res<10){
			setRes(res);
		}
		// A frame attacks only on its first tick and only with a reserve value from 1 to 7.
		isAttackFrame = (asc[1] == 0) && (res > 0) && (res < 8);
		return isAttackFrame;
	}

	/**
	 * setHurt records the push angle and the hurt id (truncated to byte) before entering
	 * ST_OBJ_HURT, so the subclass's setAction and doHurt see the new values.
	 */
	public final void setHurt(int hurterX,int hurterY, int hurtDis,short moveDir)
	{
		hurtAngle = Tools.arcTan(baseInfo[INFO_OBJ_X] - hurterX, baseInfo[INFO_OBJ_Y] - hurterY);
		this.hurtID = (byte)hurtDis;
		this.hurtMoveDirection = moveDir;
		setState(ST_OBJ_HURT);
	}
	
	/**
	 * moveAttackDistance swaps the move speed for the frame's move distance, takes one step in the
	 * current direction, and then restores the speed. Reserve 3 or 4 multiplies the distance by 4;
	 * for example, 5 becomes 20. DIR_OPEN negates the distance, stepping backward, and is
	 * consumed.
	 */
	public final void moveAttackDistance()
	{
		short moveDistance = (short)getAttackFrameMoveDistance();
		if (moveDistance != 0)
		{
			short osp=0;
			int res=getAttackFrameReserve();
			// Reserve 2 and the default case behave the same way, using the unscaled distance.
			if(res==2){
				osp=(short)property[ PRO_OBJ_MOVE_SPEED ];
				if(DIR_OPEN){
					property[ PRO_OBJ_MOVE_SPEED ] = (short)-moveDistance;
					DIR_OPEN=false;
				}
				else{
					property[ PRO_OBJ_MOVE_SPEED ] = moveDistance;
				}
			  this.moveAStepTowards(baseInfo[INFO_OBJ_DIR], 0, 0);
			  property[ PRO_OBJ_MOVE_SPEED ]=osp;
			}else if(res==3){
				osp=(short)property[ PRO_OBJ_MOVE_SPEED ];
				if(DIR_OPEN){
					property[ PRO_OBJ_MOVE_SPEED ] = (short)-moveDistance*4;
					DIR_OPEN=false;
				}
				else{
					property[ PRO_OBJ_MOVE_SPEED ] = moveDistance*4;
				}
			  this.moveAStepTowards(baseInfo[INFO_OBJ_DIR], 0, 0);
			  property[ PRO_OBJ_MOVE_SPEED ]=osp;
			}else if(res==4){
				osp=(short)property[ PRO_OBJ_MOVE_SPEED ];
				if(DIR_OPEN){
					property[ PRO_OBJ_MOVE_SPEED ] = (short)-moveDistance*4;
					DIR_OPEN=false;
				}
				else{
					property[ PRO_OBJ_MOVE_SPEED ] = moveDistance*4;
				}
			  this.moveAStepTowards(baseInfo[INFO_OBJ_DIR], 0, 0);
			  property[ PRO_OBJ_MOVE_SPEED ]=osp;
			}else{
			osp=(short)property[ PRO_OBJ_MOVE_SPEED ];
			if(DIR_OPEN){
				property[ PRO_OBJ_MOVE_SPEED ] = (short)-moveDistance;
				DIR_OPEN=false;
			}
			else{
				property[ PRO_OBJ_MOVE_SPEED ] = moveDistance;
			}
		  this.moveAStepTowards(baseInfo[INFO_OBJ_DIR], 0, 0);
		  property[ PRO_OBJ_MOVE_SPEED ]=osp;
			}
		}
		// DIR_OPEN is cleared even when the frame has no move distance, so the toggle never
		// carries over to a later frame.
		DIR_OPEN=false;
	}

	public final void moveHurtDistance()
	{
		short moveDistance = (short)getAttackFrameMoveDistance();
		if (moveDistance != 0)
		{
			// The hurt push reuses the step logic by borrowing the speed slot, so it gets the same
			// collision and edge rules as walking.
			short osp=(short) property[ PRO_OBJ_MOVE_SPEED ];
			property[ PRO_OBJ_MOVE_SPEED ] = moveDistance;
			this.moveAStepTowards(hurtMoveDirection, 0, 0);
			property[ PRO_OBJ_MOVE_SPEED ]=osp;
		}
	}

	public final void moveHurtDistance_AnyDirect()
	{
		short moveDistance = (short)getAttackFrameMoveDistance();
		if (moveDistance != 0)
		{
			// The push follows hurtAngle through polar-to-XY conversion and uses raw mode, so it
			// is clamped 8 pixels inside the map.
			int deltaVX = Tools.lenCos(moveDistance, hurtAngle);
			int deltaVY = Tools.lenSin(moveDistance, hurtAngle);
			this.moveAStepTowards(-1, deltaVX, deltaVY);
		}
	}

	public final void setAutoMove(int targetX, int targetY, int endDir,
			boolean InScript)
	{
		// setAutoMove stores the target before setState, so the setAction call that setState makes
		// already sees the target.
		autoMoveEndX = (short) targetX;
		autoMoveEndY = (short) targetY;
		autoEndMoveDir = (short) endDir;
		autoMoveDirChangeCounter = 0;
		// The blocked-step counter is reset just before, so each new auto-move gets a fresh
		// allowance of 4 blocked steps.
		setState(ST_OBJ_AUTOMOVE);
		if (InScript)
		{
			setFlag(FL_AUTOMOVE_IN_SCRIPT);
			autoMoveNumInScript++;
		}
	}

	public final void autoMove()
	{
		// autoMove uses the same X-first path and arrival rules as doAutoMove, but it also turns
		// the object to the step direction.
		byte dir = DIR_RIGHT;
		if (this.baseInfo[INFO_OBJ_X] < autoMoveEndX)
		{
			dir = DIR_RIGHT;
		}
		else if (this.baseInfo[INFO_OBJ_X] > autoMoveEndX)
		{
			dir = DIR_LEFT;
		}
		else if (this.baseInfo[INFO_OBJ_Y] < autoMoveEndY)
		{
			dir = DIR_DOWN;
		}
		else if (this.baseInfo[INFO_OBJ_Y] > autoMoveEndY)
		{
			dir = DIR_UP;
		}
		if (dir != this.baseInfo[INFO_OBJ_DIR])
		{
			setDirection(dir);
		}
		this.nextFace = getFaceWithDir(dir);
		setFace();
		// The move speed is overwritten with 4 and not restored afterward.
		this.property[PRO_OBJ_MOVE_SPEED] = 4;
		if (this.moveAStepTowards(this.baseInfo[INFO_OBJ_DIR], 0, 0) == false)
		{
			autoMoveDirChangeCounter++;
		}

		switch (this.baseInfo[INFO_OBJ_DIR])
		{
			case DIR_LEFT:
				if (this.dstX < autoMoveEndX)
				{
					this.baseInfo[INFO_OBJ_X] = autoMoveEndX;
				}
				break;
			case DIR_RIGHT:
				if (this.dstX > autoMoveEndX)
				{
					this.baseInfo[INFO_OBJ_X] = autoMoveEndX;
				}
				break;
			case DIR_UP:
				if (this.dstY < autoMoveEndY)
				{
					this.baseInfo[INFO_OBJ_Y] = autoMoveEndY;
				}
				break;
			case DIR_DOWN:
				if (this.dstY > autoMoveEndY)
				{
					this.baseInfo[INFO_OBJ_Y] = autoMoveEndY;
				}
				break;
		}
		if (autoMoveDirChangeCounter >= 4
				|| (this.baseInfo[INFO_OBJ_X] == autoMoveEndX && this.baseInfo[INFO_OBJ_Y] == autoMoveEndY))
		{
			setState((short) ST_OBJ_STOP);
			setDirection(autoEndMoveDir);
			this.nextFace = getFaceWithDir(autoEndMoveDir);
			setFace();
			if (checkFlag(FL_AUTOMOVE_IN_SCRIPT))
			{
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript--;
			}
		}
	}

	public boolean isEnemyTeam()
	{
		return checkFlag(FL_ENEMY_TEAM) || checkFlag(FL_ENEMY_KEY_TEAM);
	}

	public boolean isMyTeam()
	{
		return checkFlag(FL_MY_TEAM) || checkFlag(FL_MY_KEY_TEAM);
	}
	
	public boolean isMidTeam()
	{
		return checkFlag(FL_MID_TEAM);
	}

	public  XObject getMyAim()
	{
		XObject r = null;
		XObject temp = null;
		// getMyAim picks the hurtable target with the smallest Manhattan distance |dx|+|dy|.
		// Targets at 10000 or more are never chosen, and on a tie the one seen first wins.
		int min_d = 10000;
		int d = 0;
		int absDx = 0;
		int absDy = 0;
		// Enemy-team objects scan the hero array and then the ids in actorMyTeam. Objects in
		// neither team, such as the mid team, get null.
		if (this.isEnemyTeam())/* 自己属于敌方 */
		{
			int length = CGame.heros.length;
			while (--length >= 0)
			{
				temp = CGame.heros[length];
				if ( temp == null || !temp.canBeHurt())		continue;
				absDx = this.baseInfo[XObject.INFO_OBJ_X]
						- temp.baseInfo[XObject.INFO_OBJ_X];
				absDy = this.baseInfo[XObject.INFO_OBJ_Y]
						- temp.baseInfo[XObject.INFO_OBJ_Y];

				absDx = absDx < 0 ? -absDx : absDx;
				absDy = absDy < 0 ? -absDy : absDy;
				d = absDx + absDy;
				if (d < min_d)
				{
					min_d = d;
					r = temp;
				}
			}
			
			// pActorMyTeam is the number of valid entries in actorMyTeam, each of which is an
			// objList index.
			length = CGame.pActorMyTeam;
			int id = 0;
			while (--length >= 0)
			{
				id = CGame.actorMyTeam[length];
				temp = CGame.objList[id];
				if ( temp == null || !temp.canBeHurt())		continue;
				absDx = this.baseInfo[XObject.INFO_OBJ_X]
						- temp.baseInfo[XObject.INFO_OBJ_X];
				absDy = this.baseInfo[XObject.INFO_OBJ_Y]
						- temp.baseInfo[XObject.INFO_OBJ_Y];

				absDx = absDx < 0 ? -absDx : absDx;
				absDy = absDy < 0 ? -absDy : absDy;
				d = absDx + absDy;
				if (d < min_d)
				{
					min_d = d;
					r = temp;
				}
			}
		}
		else if (this.isMyTeam())/* 自己属于我方 */
		{
			// My-team objects scan only the enemy team list.
			int length = CGame.pActorEnemyTeam;
			int id = 0;
			while (--length >= 0)
			{
				id = CGame.actorEnemyTeam[length];
				temp = CGame.objList[id];
				if ( temp == null || !temp.canBeHurt())		continue;
				absDx = this.baseInfo[XObject.INFO_OBJ_X]
						- temp.baseInfo[XObject.INFO_OBJ_X];
				absDy = this.baseInfo[XObject.INFO_OBJ_Y]
						- temp.baseInfo[XObject.INFO_OBJ_Y];

				absDx = absDx < 0 ? -absDx : absDx;
				absDy = absDy < 0 ? -absDy : absDy;
				d = absDx + absDy;
				if (d < min_d)
				{
					min_d = d;
					r = temp;
				}
			}
		}


		
		return r;
	}

	public short getOppositeFace(short face)
	{
		// Face 0 maps to 1, and any other value maps to 0.
		short reFace = 0;

		if (face == 0)
		{
			reFace = 1;
		}
		else
		{
			reFace = 0;
		}
		return reFace;
	}

	public short getOppositeDirWithFace(short face)
	{
		// Face 0 (left) gives DIR_RIGHT; any other face gives DIR_LEFT.
		short DIR = 0;

		if (face == 0)
		{
			DIR = DIR_RIGHT;
		}
		else
		{
			DIR = DIR_LEFT;
		}
		return DIR;
	}

	public short getDirWithFace(short face)
	{
		short dir = DIR_LEFT;

		switch (face)
		{
		case 0:
			dir = DIR_LEFT;
			break;
		case 1:
			dir = DIR_RIGHT;
			break;
		}
		return dir;
	}
	
	public short getFaceWithDir(short dir)
	{
		// Left-leaning directions give face 0 and right-leaning ones give face 1. Pure up, pure
		// down and unknown codes also give 0.
		short face = 0;

		switch (dir)
		{
			case DIR_LEFT:
			case DIR_UP_LEFT:
			case DIR_DOWN_LEFT:
				face = 0;
				break;
			case DIR_RIGHT:
			case DIR_UP_RIGHT:
			case DIR_DOWN_RIGHT:
				face = 1;
				break;
		}

		return face;
	}

	public boolean isSameLine(XObject obj)
	{
		// isSameLine reports whether obj is close enough in Y to count as the same row. Each class
		// has its own tolerance against hurtHappendY and the body Y.
		boolean sameLine = true;
		if (obj instanceof XEnemy)
		{
			XEnemy temp 	= (XEnemy) obj;
			// For a non-boss enemy only the hurtHappendY gap counts: anything over 28 is a
			// different line. A boss enemy must also have its body Y minus 10 more than 32 away.
			if ((!(obj instanceof XBOSS) && !(obj instanceof XBOSS2)
					|| Math.abs(temp.baseInfo[XObject.INFO_OBJ_Y]
							- 10 - this.baseInfo[XObject.INFO_OBJ_Y]) > 32)
					&& Math.abs(temp.hurtHappendY
							- this.baseInfo[XObject.INFO_OBJ_Y]) > 28)
			{
				sameLine = false;
			}

		}
		else if (obj instanceof XBOSS2)
		{
			XBOSS2 temp = (XBOSS2) obj;
			if (Math.abs(temp.baseInfo[XObject.INFO_OBJ_Y]
					- 10 - this.baseInfo[XObject.INFO_OBJ_Y]) > 32
					&& Math.abs(temp.hurtHappendY
							- this.baseInfo[XObject.INFO_OBJ_Y]) > 14)
			{
				sameLine = false;
			}
		}
		else if (obj instanceof XBOSS)
		{
			XBOSS temp = (XBOSS) obj;
			if (Math.abs(temp.baseInfo[XObject.INFO_OBJ_Y]
					- 10 - this.baseInfo[XObject.INFO_OBJ_Y]) > 32
					&& Math.abs(temp.hurtHappendY
							- this.baseInfo[XObject.INFO_OBJ_Y]) > 14)
			{
				sameLine = false;
			}
		}
		else if (obj instanceof XSummon)
		{
			XSummon temp = (XSummon) obj;
			if ((!(obj instanceof XBOSS)
					|| Math.abs(temp.baseInfo[XObject.INFO_OBJ_Y]
							- 10 - this.baseInfo[XObject.INFO_OBJ_Y]) > 32)
					&& Math.abs(temp.hurtHappendY
							- this.baseInfo[XObject.INFO_OBJ_Y]) > 14)
			{
				sameLine = false;
			}
		}
		else if (obj instanceof XHero)
		{
			// A hero is on another line when its hurtHappendY is more than 25 from this object's
			// Y.
			XHero temp = (XHero) obj;
			if (Math.abs(temp.hurtHappendY
					- this.baseInfo[XObject.INFO_OBJ_Y]) > 25)
			{
				sameLine = false;
			}
		}
		else if (Math.abs(obj.baseInfo[XObject.INFO_OBJ_Y]
				- this.baseInfo[XObject.INFO_OBJ_Y]) > 40)
		{
			// Any other object is on another line when its Y differs by more than 40; that gap
			// also passes this inner test, since it exceeds 32.
			if (Math.abs(obj.baseInfo[XObject.INFO_OBJ_Y]
					- this.baseInfo[XObject.INFO_OBJ_Y]) > 32)
			{
				sameLine = false;
			}
		}
		return sameLine;
	}

	public void setFace()
	{
		// Objects with a 15-slot baseInfo have no face slot, so nextFace is dropped.
		if (baseInfo.length != 15)
			baseInfo[INFO_OBJ_FACE] = nextFace;
	}

	public void setDir()
	{
		baseInfo[INFO_OBJ_DIR] = for_dir;
	}

	public short getAttackPower()
	{
		return (short)this.property[PRO_OBJ_PHYSICS_ATTACK_MIN];
	}

	public short getLeftOrRight(int x1, int x2)
	{
		// x1 greater than x2 gives DIR_RIGHT; equal values give DIR_LEFT.
		return (x1 > x2) ? DIR_RIGHT : DIR_LEFT;
	}

	/**************************** 商店货物 *****************************/
	public void initLoopID(int dealer_index)
	{
		// A dealer index past the table leaves both lists unchanged.
		if (dealer_index >= Data.DEALER_EQUIP.length)
		{
			return;
		}
		showGoods_shopUI[0] = new short[0];

		// 装备按部位分组
		short[][] temp = new short[5][Data.DEALER_EQUIP[dealer_index].length];
		short[] count = new short[5];
		// Equipment ids are bucketed by the part in EQUIP_INFO[id][3], which must be 0 to 4, and
		// then concatenated in part order.
		for (int i = 0; i < temp[0].length; i++)
		{
			short id = Data.DEALER_EQUIP[dealer_index][i];
			short part = Data.EQUIP_INFO[id][3];
			temp[part][count[part]++] = id;
		}
		showGoods_shopUI[0] = new short[Data.DEALER_EQUIP[dealer_index].length];
		int pindex = 0;
		for (int i = 0; i <= 4; i++)
		{
			System.arraycopy(temp[i], 0, showGoods_shopUI[0], pindex, count[i]);
			pindex += count[i];
		}

		// 道具按类型分组
		temp = new short[2][Data.DEALER_GOODS[dealer_index].length];
		// Goods keep only detail types 0 and 4, in that order. The array is still sized to the
		// full dealer list, so trailing slots stay 0; for example, types (0, 4, 2) give {a, b, 0}.
		count = new short[2];
		for (int i = 0; i < temp[0].length; i++)
		{
			short id = Data.DEALER_GOODS[dealer_index][i];
			CGoods good = CGoods.createGoods((short) 0, id, new int[3]);
			if (good.getDetailType() == 0)
			{
				temp[0][count[0]++] = id;
			}
			else if (good.getDetailType() == 4)
			{
				temp[1][count[1]++] = id;
			}
		}
		showGoods_shopUI[1] = new short[Data.DEALER_GOODS[dealer_index].length];
		pindex = 0;
		for (int i = 0; i <= 1; i++)
		{
			System.arraycopy(temp[i], 0, showGoods_shopUI[1], pindex, count[i]);
			pindex += count[i];
		}
	}

	public short getLoopEquipID()
	{
		// Both pickers read lists built by initLoopID, so it must run for the dealer first.
		int goodindex = Tools.random(0, showGoods_shopUI[0].length - 1);
		return showGoods_shopUI[0][goodindex];
	}

	public short getLoopGoodsID()
	{
		int goodindex = Tools.random(0, showGoods_shopUI[1].length - 1);
		return showGoods_shopUI[1][goodindex];
	}

	/**
	 * 放到obj附近，优先放在obj面朝的一侧，超出镜头时放到另一侧或obj的位置
	 */
	public void setNearByObj(XObject obj, int nX, int nY)
	{
		// setNearByObj places this object nX pixels on the side obj faces (x+nX when obj faces
		// left, x-nX otherwise), falls back to the other side when that point is outside the
		// camera box, and finally falls back to obj's own position. Y always copies obj's Y. For
		// example, obj at x 100 facing left with nX 30 tries 130, then 70, then 100.
		if (obj == null)
		{
			return;
		}
		int nearX;
		if (obj.baseInfo[INFO_OBJ_DIR] == DIR_LEFT)
		{
			nearX = obj.baseInfo[INFO_OBJ_X] + nX;
			if (Tools.isPointInRect(nearX, baseInfo[INFO_OBJ_Y], CGame.cameraBox))
			{
				setXY((short) nearX, obj.baseInfo[INFO_OBJ_Y]);
			}
			else
			{
				nearX = obj.baseInfo[INFO_OBJ_X] - nX;
				if (Tools.isPointInRect(nearX, obj.baseInfo[INFO_OBJ_Y], CGame.cameraBox))
				{
					setXY((short) nearX, obj.baseInfo[INFO_OBJ_Y]);
				}
				else
				{
					setXY(obj.baseInfo[INFO_OBJ_X], obj.baseInfo[INFO_OBJ_Y]);
				}
			}
		}
		else
		{
			nearX = obj.baseInfo[INFO_OBJ_X] - nX;
			if (Tools.isPointInRect(nearX, obj.baseInfo[INFO_OBJ_Y], CGame.cameraBox))
			{
				setXY((short) nearX, obj.baseInfo[INFO_OBJ_Y]);
			}
			else
			{
				nearX = obj.baseInfo[INFO_OBJ_X] + nX;
				if (Tools.isPointInRect(nearX, baseInfo[INFO_OBJ_Y], CGame.cameraBox))
				{
					setXY((short) nearX, obj.baseInfo[INFO_OBJ_Y]);
				}
				else
				{
					setXY(obj.baseInfo[INFO_OBJ_X], obj.baseInfo[INFO_OBJ_Y]);
				}
			}
		}
	}

	/**************************** 设置性状态 *****************************/
	public static void openAll()
	{
		// openAll clears every effect switch except ENLARGE_OPEN and resets Map.alpha. The frame
		// rate goes back to 30 only if slow motion was on.
		SHAKE_OPEN = false;
		if(SLOW_OPEN){
			CGame.FPS_RATE=30L;
		}
		SLOW_OPEN = false;
		SLEEP_OPEN = false;
		SLEEP2_OPEN = false;
		BLACK_OPEN = false;
		RED_OPEN = false;
		WHITE_OPEN = false;
		OPENALL_OPEN = false;
		DIR_OPEN=false;
		Map.alpha=0;
	}

	public static void setRes(int i)
	{
		// Most codes toggle their switch, so the same code on two frames turns the effect on and
		// then off. Codes without a case, such as 3, are ignored.
		switch (i)
		{
			case SYS_RES_OPENALL:	openAll();
									break;
			case SYS_RES_BLACK:		BLACK_OPEN = !BLACK_OPEN;
									break;
			case SYS_RES_RED:		RED_OPEN = !RED_OPEN;
									break;
			case SYS_RES_WHITE:		WHITE_OPEN = !WHITE_OPEN;
									break;
			case SYS_RES_SHAKE:		CGame.setSysShakeScreen(1, 400);
									break;
			case SYS_RES_SLOW:		SLOW_OPEN = !SLOW_OPEN;
									// Slow motion sets CGame.FPS_RATE to 150 and turning it off
									// restores 30, matching the reset in openAll.
									if(SLOW_OPEN){
										CGame.FPS_RATE=150L;
									}else{
										CGame.FPS_RATE=30L;
									}
									break;

			case SYS_RES_SLEEP:		SLEEP_OPEN = !SLEEP_OPEN;
									break;
			case SYS_RES_SLEEP2:	SLEEP2_OPEN = !SLEEP2_OPEN;
									break;
									
			// Both codes toggle DIR_OPEN, which the next moveAttackDistance consumes to step
			// backward.
			case SYS_DIR:
								case SYS_MOVE4:
									DIR_OPEN=!DIR_OPEN;
									break;
									
			// ENLARGE_OPEN is only ever set here, and openAll does not clear it.
			case SYS_ENLARGE:
									ENLARGE_OPEN=true;
									break;
		}
	}
}
