/*
 * Runs one enemy-style actor per frame. initProperty builds the property array from baseInfo and a
 * level formula, then calls initPath. Each call to action() first ticks the timed-damage states
 * and the vertical toss, then follows a scripted path while one is active. Otherwise getActionType
 * (or doGengzong when no battle is running) stores a command in order, and the do* handler for the
 * state in baseInfo[3] reads that command and calls setState to switch states. Outgoing hits go
 * through hurtEnemys and hurtObjS on key attack frames; incoming damage goes through hurtBy and
 * addHP. Reaching zero HP leads to doDie, which grants experience and spawns drops once both
 * animations finish.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XRobot extends XObject {
	/**
	 * Indexes into baseInfo. initPath reads the path group at index 21, where -1 means no path.
	 * doShoot reads the bullet id at index 22, where a negative value means the attack is melee
	 * instead.
	 */
	public final static byte INFO_PATH_ID = 21; // 路径ID
	public final static byte INFO_BULLET_ID = 22; // 子弹ID
	public final static byte INFO_LENGTH = 25;

	/**
	 * PRO_INDEX_* index into the 12-entry PROS array and into the rows of Data.ROLE_FORMULA_PARAM,
	 * not into property.
	 */
	public final static byte PRO_BASIC_LEN = 12;
	public final static byte PRO_INDEX_HP = 0; // 血量
	public final static byte PRO_INDEX_MAX_HP = 1; // 最大血量
	public final static byte PRO_INDEX_MAX_MP = 3; // 最大魔法量
	public final static byte PRO_INDEX_MP = 2;// 魔法
	public final static byte PRO_INDEX_ATT = 4;// 物理攻击
	public final static byte PRO_INDEX_DEF = 5;// 物理防御
	public final static byte PRO_INDEX_DOUBLE = 6;// 物理暴击
	public final static byte PRO_INDEX_PRO_EVADE = 7; // 闪避
	public final static byte PRO_INDEX_SPECIAL = 8; // 特殊

	public final static byte PRO_INDEX_ATT_UP = 9; // 物理攻击的成长数值
	public final static byte PRO_INDEX_DEF_UP = 10; // 物理防御的成长数值
	public final static byte PRO_INDEX_EXP_NEED = 11; // 升级需要的经验

	/**
	 * These constants index into property, which initProperty allocates with PRO_LENGTH (58)
	 * slots. Indexes below 20 are used as plain numbers in this class: 0 attack, 2 defence, 4 and
	 * 14 max HP, 5 and 15 max MP, 6 crit chance, 10 recovery chance, 13 current step speed.
	 */
	public final static int PRO_OBJ_MAX_FALL_HP = 20;
	public final static int PRO_OBJ_FALL_HP = 21;
	public final static int PRO_OBJ_SEE_WIDTH = 22; // 视线宽
	public final static int PRO_OBJ_SEE_HEIGHT = 23; // 视线高
	public final static int PRO_OBJ_AFOUL_WIDTH = 24; // 冲撞宽
	public final static int PRO_OBJ_AFOUL_HEIGHT = 25; // 冲撞高
	public final static int PRO_OBJ_ATTACK_WIDTH = 26; // 攻击宽
	public final static int PRO_OBJ_ATTACK_HEIGHT = 27; // 攻击高
	public final static int PRO_OBJ_JUMP_WIDTH = 28; // 跳攻宽
	public final static int PRO_OBJ_JUMP_HEIGHT = 29; // 跳攻高
	public final static int PRO_OBJ_RUN_WIDTH = 30; // 冲击宽
	public final static int PRO_OBJ_RUN_HEIGHT = 31; // 冲击高
	public final static int PRO_OBJ_SHOOT_WIDTH = 32; // 射击宽
	public final static int PRO_OBJ_SHOOT_HEIGHT = 33; // 射击高

	public final static int PRO_OBJ_CHASE_PROBABILITY = 34; // 追击概率
	public final static int PRO_OBJ_JUMP_PROBABILITY = 35; // 跳跃概率
	public final static int PRO_OBJ_RUN_PROBABILITY = 36; // 冲击概率
	public final static int PRO_OBJ_AFOUL_PROBABILITY = 37; // 冲撞概率
	public final static int PRO_OBJ_ATTACK_PROBABILITY = 38; // 攻击概率
	public final static int PRO_OBJ_SHOOT_PROBABILITY = 39; // 射击概率
	public final static int PRO_OBJ_MOVE_SPECIALLY = 40; // 特殊移动概率
	public final static int PRO_NOW_PATH = 41; // 物体的当前路径
	public final static int PRO_PATH_AGAIN = 42; // 是否重复路径
	public final static int PRO_PATH_END = 43; // 路径结束
	public final static int PRO_PATH_INIT_STATE = 44; // 路径的初始动作
	public final static int PRO_GOODS_LINKED = 45; // 关联的物品
	public final static int PRO_GOODS_RATE = 46; // 物品掉落率
	public final static int PRO_EQUIPS_LINKED = 47; // 关联的装备
	public final static int PRO_EQUIPS_RATE = 48; // 装备掉落率
	public final static int PRO_SPECIAL_ID = 49; // 特殊ID
	public final static int PRO_ENEMY_TYPE = 50; // 怪的类型,什么类型的公式
	public final static int PRO_ENEMY_LEVEL = 51; // 怪的等级
	public final static int PRO_ENEMY_CARRY_MONEY = 52; // 怪的带钱
	public final static int PRO_SHOWHP = 55; // 是否显示血
	public final static int PRO_MONEY_RATE = 54; // 金钱掉落率
	public final static int PRO_FIVE_PROPERTY = 56; // 五属性
	public final static int PRO_SPECIAL_RATE = 57; // 特殊攻击率
	public final static int PRO_LENGTH = 58;
	public final static byte PRO_START = 52;

	/**
	 * Values of the private order field. getActionType and doGengzong assign only the stand, eight
	 * move, eight run and attack orders, and the do* handlers switch on those groups.
	 */
	public final static int ORDER_STAND = 0; // 站立的移动顺序
	public final static int ORDER_MOVE_UP = 1; // 上移动的顺序
	public final static int ORDER_MOVE_DOWN = 2; // 下移动的顺序
	public final static int ORDER_MOVE_LEFT = 3; // 左移动的顺序
	public final static int ORDER_MOVE_RIGHT = 4; // 右移动的顺序
	public final static int ORDER_MOVE_UP_LEFT = 5; // 左上移动的顺序
	public final static int ORDER_MOVE_UP_RIGHT = 6; // 右上移动的顺序

	public final static int ORDER_MOVE_DOWN_LEFT = 7; // 左下移动的顺序
	public final static int ORDER_MOVE_DOWN_RIGHT = 8; // 右下移动的顺序

	public final static int ORDER_RUN_UP = 9; // 上冲击的顺序
	public final static int ORDER_RUN_DOWN = 10; // 下冲击的顺序
	public final static int ORDER_RUN_LEFT = 11; // 左冲击的顺序
	public final static int ORDER_RUN_RIGHT = 12; // 右冲击的顺序
	public final static int ORDER_RUN_UP_LEFT = 13; // 左上冲击的顺序
	public final static int ORDER_RUN_UP_RIGHT = 14; // 右上冲击的顺序
	public final static int ORDER_RUN_DOWN_LEFT = 15; // 左下冲击的顺序
	public final static int ORDER_RUN_DOWN_RIGHT = 16; // 右下冲击的顺序

	public final static int ORDER_JUMP_ATTACK = 17; // 跳攻击的顺序
	public final static int ORDER_ATTACK = 18; // 攻击的顺序
	public final static int ORDER_SHOOT = 19; // 射击的顺序

	/**
	 * Maps a state in baseInfo[3] to an animation action id; every entry equals its own index.
	 * setAction handles state 100 separately.
	 */
	public final static short[][] ACTION_ID_MAP = { { 0 }, { 1 }, { 2 },
			{ 3 }, { 4 }, { 5 }, { 6 }, { 7 }, { 8 }, { 9 }, { 10 }, { 11 },
			{ 12 }, { 13 }, { 14 }, { 15 }, { 16 }, { 17 }, { 18 }, { 19 },
			{ 20 }, { 21 }, { 22 }, { 23 }, { 24 } };
	/**
	 * States stored in baseInfo[3]. action() has no case for 6, 8, 9, 11 or 18, so an actor in one
	 * of those states only runs the shared per-frame steps.
	 */
	public final static byte ST_OBJ_STAND = 0;
	public final static byte ST_OBJ_WALK = 1;
	public final static byte ST_OBJ_RUN = 2;
	public final static byte ST_OBJ_STAND_ATTACK1 = 3;
	public final static byte ST_OBJ_STAND_ATTACK2 = 4;
	public final static byte ST_OBJ_STAND_ATTACK3 = 5;
	public final static byte ST_OBJ_STAND_ATTACK4 = 6;
	public final static byte ST_OBJ_RUN_ATTACK = 7;
	public final static byte ST_OBJ_RUN_ATTACK2 = 8;
	public final static byte ST_OBJ_RUN_ATTACK3 = 9;

	public final static byte ST_OBJ_RECOVERY = 10;
	public final static byte ST_OBJ_WAIT = 11;
	public final static byte ST_OBJ_STAND_HURT = 12;
	public final static byte ST_OBJ_STAND_HURT2 = 13;
	public final static byte ST_OBJ_STAND_HURT3 = 14;
	public final static byte ST_OBJ_UP = 15;
	public final static byte ST_OBJ_DIE = 16;
	public final static byte ST_OBJ_LIE = 17;
	public final static byte ST_OBJ_SHOW = 18;

	/**
	 * Frames the HP bar stays shown. Hurt and lie states reset showHpTime to this value each
	 * frame, and paint counts it down.
	 */
	public final static int SHOWHPTIME_TOTAL = 30; // 显示血量的时间
	/**
	 * Static, so it is shared by every XRobot. doAirHurt sets it when the actor lands.
	 */
	public static boolean dropInAirHurt = false;
	/**
	 * While true, action() adds speedZ to baseInfo[9] and speedAZ to speedZ each frame, until Y
	 * gets back to hurtHappendY.
	 */
	public boolean beHurt;// 被抛起
	public short speedZ; // 在Z轴的初速度
	public short speedAZ; // 在Z轴的加速度
	/**
	 * The Y the actor lands back on. action() copies the current Y into it on every frame the
	 * actor is not tossed.
	 */
	public short hurtHappendY; // 受伤时的Y轴坐标
	/**
	 * maxHp holds the untruncated int from updatePro. addHP keeps hp within 0..maxHp.
	 */
	public int maxHp;
	public int hp;

	/**
	 * All three special effects use effect animation 66. paint draws each one only while its
	 * matching isInSpecial flag is set.
	 */
	private CartoonControl specialCartoonControl1 = new CartoonControl(
			CGame.effectAniID, (short) 66, 0, 0, 0, 0, false, 0, 100);
	private CartoonControl specialCartoonControl2 = new CartoonControl(
			CGame.effectAniID, (short) 66, 0, 0, 0, 0, false, 0, 100);
	private CartoonControl specialCartoonControl3 = new CartoonControl(
			CGame.effectAniID, (short) 66, 0, 0, 0, 0, false, 0, 100);

	/**
	 * Counts frames since the last hit. hurtBy sets it to 0 and action() increments it. A gap of
	 * more than 5 refills the fall HP.
	 */
	public int hurtTime; // 受攻击的时间

	/**
	 * Behaviour counters, where -1 means idle. getActionType arms one counter and sets the others
	 * to -1. While a counter is above -1, the first half of its branch condition keeps the actor
	 * in that branch without re-rolling.
	 */
	public int isAfoul = -1;
	public int isChase = -1;
	public int isRun = -1;
	public int isJump = -1;
	public int isAttack = -1;
	public int isShoot = -1;
	public int isStand = -1;
	private boolean canDoSP = false;

	/**
	 * Counts whole-path replays when PRO_PATH_AGAIN is positive.
	 */
	int PathAgainNum; // 重复路线的次数

	/**
	 * doSpecial1 and doSpecial2 lower specialTimer by 1 per frame and doSpecial3 lowers it by 2.
	 * specialDemage is subtracted whenever the timer is a multiple of half of CGame.FPS_RATE.
	 */
	int specialTimer; // 特殊时间轴，记录状态经过的时间长度
	int specialDemage;

	private boolean isInSpecial1; // 是否处于特殊状态1
	private boolean isInSpecial2; // 是否处于特殊状态2
	public boolean isInSpecial3; // 是否处于特殊状态3

	boolean ishurt; // 是否打到目标

	/**
	 * The animation action that doMid replays for mid-team actors.
	 */
	private short initAni; // 初始动作
	public boolean ImMidTeam; // 是否是中立队伍
	CartoonControl dieCartoonControl; // 死的动画控制器
	CartoonControl showHPCartoonControl; // 血条动画
	/**
	 * Level-derived stats filled by updatePro, indexed by PRO_INDEX_*. Values are cast to short.
	 */
	public final short[] PROS = new short[12];
	private boolean isSpecialAniPlaying; // 第二个特殊动画是否播放完

	/**
	 * Chosen in getActionType. attackId + 3 gives state 3, 4 or 5 for ids 0 to 2. setState sets it
	 * back to 0 when the previous state was stand.
	 */
	private int attackId; // 攻击的ID
	public int beattid; // 被攻击式的攻击方式
	private int speedZLogicRuntime; // 获取Z轴的初速度时的逻辑时间
	private boolean hasDie; // 是否已经死
	/**
	 * The command read by doStand, doMove, doRun, doStandAttack and updataFaceAndForDir.
	 * getActionType resets it to ORDER_STAND on every frame.
	 */
	private int order; // 顺序
	boolean isHurtDouble; // 受到的打击是否是暴击
	public XObject beattobj; // 被攻击的对象
	boolean hasFallToGround; // 是否已落地

	/**
	 * One row per path segment: atom route id, repeat count, repeats done, current point index
	 * starting at 1, and action id.
	 */
	private short[][] objPath; // 敌人的路线
	/**
	 * Set by updataFaceAndForDir when for_dir is the exact opposite of baseInfo[15]. doMove and
	 * doRun then drop to standing instead of stepping.
	 */
	private boolean haveAthwart; // 当前朝向和移动时的朝向是否有冲突
	/**
	 * Percent chance checked together with canDoSP in getActionType.
	 */
	final int SP_RATE = 50; // 发动特殊攻击的概率
	private boolean isdropGoods = false;
	/**
	 * Sequence state that paint passes to the HP icon animation.
	 */
	public short[] SPasc = new short[2];
	public int showHpTime = 0;
	public boolean isshowHpTime = false;

	/**
	 * Sets the dir field declared later in this class to -1.
	 */
	public XRobot() {
		dir = -1;
	}

	/**
	 * 特殊状态1
	 */
	private void doSpecial1() {
		// The state ends when the timer runs out or flag 8192 is set. Until then, a finished
		// action returns to stand, and damage is applied on each half-FPS_RATE tick; with an
		// FPS_RATE of 16, that is every 8 frames.
		specialTimer--;
		if (specialTimer <= 0 || checkFlag(8192)) {
			isInSpecial1 = false;
		} else {
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			if (specialTimer % (CGame.FPS_RATE >> 1) == 0) {
				addHP(-specialDemage);
			}
		}
	}

	/**
	 * 增加属性
	 * 
	 * @param rate
	 *            百分比
	 */
	private void addDifficulty(int rate) {
		// Each value grows by rate percent, and integer division truncates the gain. With rate 10,
		// a value of 150 becomes 165, but a value of 7 stays 7 because 70/100 is 0.
		for (int i = PRO_OBJ_MAX_FALL_HP; i <= PRO_OBJ_SHOOT_PROBABILITY; i++) {
			int tmp = property[i];
			property[i] += tmp * rate / 100;
		}
		// Further property slots, given by number, that get the same percentage increase.
		final int[] p = { 13, 4, 14, 5, 15, 0, 2, 6, 10 };
		for (int i = 0; i < p.length; i++) {
			int tmp = property[p[i]];
			property[p[i]] += tmp * rate / 100;
		}
	}

	private void doSpecial2() {
		specialTimer--;
		// True once effect 2 has finished, or when it is null.
		isSpecialAniPlaying = specialCartoonControl2 == null
				|| specialCartoonControl2.isActionOver();
		// Unlike doSpecial1, flag 8192 is not checked, and damage is still applied on the tick
		// where the state ends.
		if (specialTimer <= 0) {
			isInSpecial2 = false;
		}
		if (specialTimer % (CGame.FPS_RATE >> 1) == 0) {
			addHP(-specialDemage);
		}
	}

	private void doSpecial3() {
		// Runs only while the actor is on its ground Y, so the timer pauses while it is tossed.
		if (baseInfo[9] == hurtHappendY) {
			setFlag(4096);
			// The timer steps by 2, so with an odd half-rate of 5 and an even timer, damage lands
			// at 10 and 0 but not at 15 or 5.
			specialTimer -= 2;
			if (specialTimer <= 0) {
				clearFlag(4096);
				isInSpecial3 = false;
			}
			if (specialTimer % (CGame.FPS_RATE >> 1) == 0) {
				addHP(-specialDemage);
			}
		}
	}

	@Override
	public void initProperty() {
		// These slots are incremented in place before being copied below into level, goods rate,
		// equip rate and special rate. A second call to initProperty would add batterNum again.
		baseInfo[46] = (short) (baseInfo[46] + XBattleField.batterNum);
		baseInfo[48] = (short) (baseInfo[48] + XBattleField.batterNum);
		baseInfo[50] = (short) (baseInfo[50] + XBattleField.batterNum);
		baseInfo[52] = (short) (baseInfo[52] + XBattleField.batterNum);

		// property is replaced with a fresh zeroed array, so any slot not assigned below, such as
		// PRO_NOW_PATH and PRO_PATH_AGAIN, starts at 0.
		property = new int[PRO_LENGTH];
		for_dir = 1;
		nextFace = baseInfo[16];
		// Sight size is fixed at 800x480 rather than read from baseInfo.
		property[PRO_OBJ_SEE_WIDTH] = 800;
		property[PRO_OBJ_SEE_HEIGHT] = 480;
		property[PRO_OBJ_AFOUL_WIDTH] = baseInfo[27]; // 冲撞宽
		property[PRO_OBJ_AFOUL_HEIGHT] = baseInfo[28]; // 冲撞高
		property[PRO_OBJ_ATTACK_WIDTH] = baseInfo[29]; // 攻击宽
		property[PRO_OBJ_ATTACK_HEIGHT] = baseInfo[30]; // 攻击高
		property[PRO_OBJ_JUMP_WIDTH] = baseInfo[31]; // 跳攻宽
		property[PRO_OBJ_JUMP_HEIGHT] = baseInfo[32]; // 跳攻高
		property[PRO_OBJ_RUN_WIDTH] = baseInfo[33]; // 冲击宽
		property[PRO_OBJ_RUN_HEIGHT] = baseInfo[34]; // 冲击高
		property[PRO_OBJ_SHOOT_WIDTH] = baseInfo[35]; // 射击宽
		property[PRO_OBJ_SHOOT_HEIGHT] = baseInfo[36]; // 射击高
		property[PRO_OBJ_CHASE_PROBABILITY] = baseInfo[37]; // 追击概率
		property[PRO_OBJ_AFOUL_PROBABILITY] = baseInfo[40]; // 冲撞概率
		property[PRO_OBJ_ATTACK_PROBABILITY] = baseInfo[41]; // 攻击概率
		property[PRO_OBJ_JUMP_PROBABILITY] = baseInfo[38]; // 跳跃概率
		property[PRO_OBJ_RUN_PROBABILITY] = baseInfo[39]; // 冲击概率
		// Slot 10 is the value hurtEnemys reads from its target as the recovery chance.
		property[10] = baseInfo[23];
		property[PRO_OBJ_SHOOT_PROBABILITY] = baseInfo[42];// 射击概率
		property[PRO_OBJ_MOVE_SPECIALLY] = baseInfo[43]; // 特殊移动概率
		property[PRO_PATH_INIT_STATE] = baseInfo[44]; // 路径的初始动作
		property[PRO_GOODS_LINKED] = baseInfo[47];
		property[PRO_GOODS_RATE] = baseInfo[48]; // 物品掉落率
		property[PRO_EQUIPS_LINKED] = baseInfo[49];
		property[PRO_EQUIPS_RATE] = baseInfo[50]; // 装备掉落率
		property[PRO_SPECIAL_ID] = baseInfo[51]; // 特殊ID
		property[PRO_SPECIAL_RATE] = baseInfo[52]; // 特殊攻击率
		property[PRO_ENEMY_TYPE] = baseInfo[45]; // 怪的类型
		property[PRO_ENEMY_LEVEL] = baseInfo[46]; // 怪的等级
		property[PRO_MONEY_RATE] = baseInfo[56]; // 金钱掉落率
		property[PRO_SHOWHP] = baseInfo[53]; // 是否显示血量
		property[PRO_ENEMY_CARRY_MONEY] = baseInfo[55]; // 怪的带钱
		property[PRO_FIVE_PROPERTY] = baseInfo[54]; // 五行类型
		isAfoul = -1;
		isChase = -1;
		isRun = -1;
		isJump = -1;
		isAttack = -1;
		isStand = -1;
		isShoot = -1;

		// Must run after PRO_ENEMY_TYPE and PRO_ENEMY_LEVEL are set, because updatePro reads both.
		updatePro();

		dieCartoonControl = new CartoonControl(CGame.effectAniID, (short) 51,
				0, 0, 0, 0, false, 0, 100);
		// showHPCartoonControl exists only when PRO_SHOWHP is 1, and paint checks the same
		// condition before drawing it.
		if (property[PRO_SHOWHP] == 1) {
			showHPCartoonControl = new CartoonControl(CGame.effectAniID,
					(short) 52, 0, 0, 0, 0, false, -1, 100);
		}
		// Flag 1024 marks a mid-team actor. Such an actor gets no path, and action() only calls
		// doMid for it.
		if (checkFlag(1024)) {
			ImMidTeam = true;
			initAni = baseInfo[7];
		}
		if (!ImMidTeam) {
			initPath();
		}
	}

	public void updatePro() {
		// 按等级计算属性
		int level = property[PRO_ENEMY_LEVEL];
		for (int i = 0; i < PROS.length; i++) {
			int cubicCoef = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][0];
			int quadCoef = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][1];
			int linearCoef = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][2];
			int constant = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][3];
			int temp = level * level * level * cubicCoef / 100
					+ level * level * quadCoef / 100 + level * linearCoef / 100
					+ constant / 100;
			if (i == PRO_INDEX_MAX_HP) {
				maxHp = temp;
			}
			// The short cast wraps values above 32767, while maxHp keeps the int value.
			PROS[i] = (short) temp;
		}
		// Copies PROS into the fixed property slots and restores full HP, so calling updatePro
		// again also heals the actor.
		property[4] = property[14] = PROS[PRO_INDEX_MAX_HP];
		hp = maxHp;
		property[5] = property[15] = PROS[PRO_INDEX_MAX_MP];
		property[0] = PROS[PRO_INDEX_ATT];
		property[2] = PROS[PRO_INDEX_DEF];
		property[6] = PROS[PRO_INDEX_DOUBLE];
	}

	@Override
	public void setAction() {
		// State 100 uses action 1. Other states of 25 or more leave the animation unchanged.
		if (baseInfo[3] == 100) {
			super.setAnimationAction((short) 1);
		} else if (baseInfo[3] < ACTION_ID_MAP.length) {
			super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
		}
	}

	@Override
	public void addHP(int deltaHP) {
		// hp is clamped before the digits are drawn. The number shown is the requested delta, not
		// the change actually applied.
		hp += deltaHP;
		if (hp < 0) {
			hp = 0;
		} else if (hp > maxHp) {
			hp = maxHp;
		}
		final String strNum = String.valueOf(Math.abs(deltaHP));
		int startIndex = 0;
		// A crit shifts the digit ids by 10. A delta of -123 shows ids 1, 2, 3 normally, or 11,
		// 12, 13 after a crit, placed 15 px apart and 52 px above Y.
		startIndex += isHurtDouble ? 10 : 0;
		for (int i = 0; i < strNum.length(); ++i) {
			// 数字顺延
			CartoonControlFactory.addACartoonControl(CGame.effectAniID,//
					(short) (strNum.charAt(i) + startIndex - '0'), baseInfo[8] + i * 15 - CGame.cameraTX,
					baseInfo[9] - 52 - CGame.cameraTY,//
					0, 0, 0, 0, null, (byte) 1);
		}
		// At zero HP the actor enters die, is tossed, and gets flag 16384. hurtBy then ignores
		// further hits because of that flag.
		if (hp <= 0) {
			setState(XRobot.ST_OBJ_DIE);
			throwInAir();
			setFlag(16384);
		}
	}

	@Override
	public boolean action() {
		// A mid-team actor only replays its initial animation and skips all of the logic below.
		if (ImMidTeam) {
			doMid();
		} else {
			if (isInSpecial1) {
				doSpecial1();
			}
			if (isInSpecial2) {
				doSpecial2();
			}
			if (isInSpecial3) {
				doSpecial3();
			}
			// 降落
			if (beHurt) {
				// Negative speeds raise the actor. With speedZ -10 and speedAZ 2 from Y 100, Y
				// goes 90, 82, 76, 72, 70, 70, 72, 76, 82, 90, 100, and then it lands.
				baseInfo[9] += speedZ;
				speedZ += speedAZ;
				if (baseInfo[9] >= hurtHappendY) {
					baseInfo[9] = hurtHappendY;
					baseInfo[4] = 0;
					beHurt = false;
				}
			} else {
				hurtHappendY = baseInfo[9];
			}
			if (SLEEP_OPEN
					&& baseInfo[3] != XRobot.ST_OBJ_DIE
					&& baseInfo[3] != XRobot.ST_OBJ_STAND_HURT
					&& baseInfo[3] != XRobot.ST_OBJ_STAND_HURT2
					&& baseInfo[3] != XRobot.ST_OBJ_STAND_HURT3
					&& baseInfo[3] != XRobot.ST_OBJ_UP
					&& baseInfo[3] != XRobot.ST_OBJ_DIE) {
				setState(XRobot.ST_OBJ_STAND);
			}
			// 路径
			if (property[PRO_PATH_END] == 0) {
				doPathMove();
				return false;
			}
			if (scanScript()) {
				return false;
			}
			// These counters advance only on frames where the AI runs.
			logicRunTime++;
			hurtTime++;
			// getActionType must run before the switch because every handler reads order. Facing
			// is left alone while the actor is lying.
			getActionType();
			if (baseInfo[3] != ST_OBJ_LIE) {
				updataFaceAndForDir();
			}
			switch (baseInfo[3]) {
			case XRobot.ST_OBJ_STAND: // 0
				doStand();
				break;
			case XRobot.ST_OBJ_WALK: // 1
				doMove();
				break;
			case XRobot.ST_OBJ_RUN: // 2跑
				doRun();
				break;
			case XRobot.ST_OBJ_STAND_ATTACK1: // 3
			case XRobot.ST_OBJ_STAND_ATTACK2: // 4
			case XRobot.ST_OBJ_STAND_ATTACK3: // 5
				doStandAttack();
				break;
			case XRobot.ST_OBJ_RUN_ATTACK: // 7
				doRunAttack();

				break;
			case XRobot.ST_OBJ_RECOVERY: // 10
				doRecovery();
				break;
			case XRobot.ST_OBJ_STAND_HURT: // 12
			case XRobot.ST_OBJ_STAND_HURT2: // 13
			case XRobot.ST_OBJ_STAND_HURT3: // 14
				// Hurt and lie states keep resetting the HP display timer, so the bar stays up
				// until 30 paint calls after the last such frame.
				showHpTime = SHOWHPTIME_TOTAL;
				isshowHpTime = true;
				doStandHurt();
				break;
			case XRobot.ST_OBJ_UP: // 15
				doUP();
				break;
			case XRobot.ST_OBJ_DIE: // 死16
				doDie();
				break;
			case XRobot.ST_OBJ_LIE: // 17
				showHpTime = SHOWHPTIME_TOTAL;
				isshowHpTime = true;
				doLie();
				break;
			case 100: // 自动移动
				doAutoMove();
				break;
			}
			// ishurt is set by hurtEnemys when a hit lands. On a key frame with no landed hit, the
			// animation skips ahead by the frame's skip count.
			if (isKeyFrame() && !ishurt) {
				asc[1] += getAttackFrameSkipNum();
			}
		}
		return false;
	}

	private void doAppear() {
		if (isActionOver()) {
			setState(XRobot.ST_OBJ_STAND);
		}
	}

	// 特殊攻击的状态
	private void doSpAttack() {
		if (isActionOver()) {
			setState(XRobot.ST_OBJ_STAND);
		}
		hurtEnemys();
	}

	private void doFallToGround() {
		if (isActionOver()) {
			if (hasFallToGround) {
				setState(XRobot.ST_OBJ_UP);
				hasFallToGround = false;
				return;
			} else {
				hasFallToGround = true;
			}
		}
		if (isKeyFrame()) {
			hurtEnemys();
		}
	}

	public void doSit() {
		if (isActionOver()) {
			setState(XRobot.ST_OBJ_STAND);
		}
	}

	public void doStand() {
		// No decisions are made while special state 1 is active.
		if (!isInSpecial1) {
			switch (order) {
			case ORDER_STAND:
				// After more than 40 idle frames, there is a 70% chance to walk and otherwise the
				// actor runs.
				if (logicRunTime > 40) {
					if (Tools.isHappened(70, 100)) {
						setState(XRobot.ST_OBJ_WALK);
					} else {
						setState(XRobot.ST_OBJ_RUN);
					}
				}
				break;
			case XRobot.ORDER_MOVE_UP:
			case XRobot.ORDER_MOVE_DOWN:
			case XRobot.ORDER_MOVE_LEFT:
			case XRobot.ORDER_MOVE_RIGHT:
			case XRobot.ORDER_MOVE_UP_LEFT:
			case XRobot.ORDER_MOVE_UP_RIGHT:
			case XRobot.ORDER_MOVE_DOWN_LEFT:
			case XRobot.ORDER_MOVE_DOWN_RIGHT:
				// Turns on this frame and starts walking on a later frame, once baseInfo[15]
				// matches for_dir.
				if (baseInfo[15] != for_dir) {
					setFace();
					setDir();
				} else {
					setState(XRobot.ST_OBJ_WALK);
				}
				break;
			case XRobot.ORDER_RUN_UP:
			case XRobot.ORDER_RUN_DOWN:
			case XRobot.ORDER_RUN_LEFT:
			case XRobot.ORDER_RUN_RIGHT:
			case XRobot.ORDER_RUN_UP_LEFT:
			case XRobot.ORDER_RUN_UP_RIGHT:
			case XRobot.ORDER_RUN_DOWN_LEFT:
			case XRobot.ORDER_RUN_DOWN_RIGHT:
				setState(XRobot.ST_OBJ_RUN);
				break;
			case XRobot.ORDER_ATTACK:
				// For example, attackId 2 gives state 5, ST_OBJ_STAND_ATTACK3.
				setState((short) (attackId + 3));
				break;
			}
		}
	}

	public void initPath() {
		// Path id -1 marks the path as finished at once, so action() goes straight to the AI.
		if (baseInfo[INFO_PATH_ID] == -1) {
			property[PRO_PATH_END] = 1;
			setState(XRobot.ST_OBJ_STAND);
			return;
		}
		// Copies the group's segments and resets each repeat count to 0 and each point index to 1.
		objPath = new short[CFlyerData.pathGroupData[baseInfo[INFO_PATH_ID]].length][5];
		for (int i = 0; i < objPath.length; ++i) {
			for (int j = 0; j < objPath[0].length; ++j) {
				objPath[i][0] = CFlyerData.pathGroupData[baseInfo[INFO_PATH_ID]][i][0];// 原子路线块ID
				objPath[i][1] = CFlyerData.pathGroupData[baseInfo[INFO_PATH_ID]][i][1];// 重复次数
				objPath[i][2] = 0;// 已重复的次数
				objPath[i][3] = 1;// 原子路线块中当前点的索引，从1开始
				objPath[i][4] = CFlyerData.pathGroupData[baseInfo[INFO_PATH_ID]][i][2];// 动作ID
			}
		}
		// Starts with the first segment's action. PRO_NOW_PATH is 0 from the fresh property array.
		setAnimationAction(objPath[0][4]);// 初始状态
		property[PRO_PATH_END] = 0;
	}

	public void doPathMove() {
		if (property[PRO_PATH_END] == 1) {
			return;
		}
		// Each atom row is a flat list of (dx, dy) pairs. The pair at the current point index is
		// added to the position, so pair 0 is never used as a step.
		short[][] path_base_data = CFlyerData.pathAtom;
		final int pathID = objPath[property[PRO_NOW_PATH]][0];// 当前路径的原子路线块
		final int pathIndex = objPath[property[PRO_NOW_PATH]][3];// 当前路径的点索引
		// 自动走动
		int newX = baseInfo[8] + path_base_data[pathID][pathIndex << 1];
		int newY = baseInfo[9]
				+ path_base_data[pathID][(pathIndex << 1) + 1];
		// 防止越界
		if (newX <= 0) {
			newX = CGame.curMap.getCellWidth() >> 1;
		} else if (newX >= CGame.curMap.getMapWidth()) {
			newX = CGame.curMap.getMapWidth() - (CGame.curMap.getCellWidth() >> 1);
		}
		if (newY <= 0) {
			newY = CGame.curMap.getCellHeight() >> 1;
		} else if (newY >= CGame.curMap.getMapHeight()) {
			newY = CGame.curMap.getMapHeight() - (CGame.curMap.getCellHeight() >> 1);
		}
		setXY((short) newX, (short) newY);
		objPath[property[PRO_NOW_PATH]][3]++;// 下一个点
		// With an atom of length 6, point indexes 1 and 2 are walked. When the index reaches 3,
		// which equals 6/2, the segment repeats or ends.
		if (objPath[property[PRO_NOW_PATH]][3] >= path_base_data[objPath[property[PRO_NOW_PATH]][0]].length / 2) {// 2是原子块的x,y的个数
			objPath[property[PRO_NOW_PATH]][2]++;// 重复次数加一
			if (objPath[property[PRO_NOW_PATH]][2] < objPath[property[PRO_NOW_PATH]][1]) {// 未达到重复次数就再走一次
				objPath[property[PRO_NOW_PATH]][3] = 1;
			} else { // 当前路径结束
				property[PRO_NOW_PATH]++;// 变为新的路径
				if (property[PRO_NOW_PATH] < objPath.length) {
					objPath[property[PRO_NOW_PATH]][2] = 0;
					setAnimationAction(objPath[property[PRO_NOW_PATH]][4]);
				} else {
					// A value of -1 loops the whole path forever; the repeat counters and point
					// indexes are reset, but the segment action is not set again.
					if (property[PRO_PATH_AGAIN] == -1) {
						property[PRO_NOW_PATH] = 0;
						for (int i = 0; i < objPath.length; ++i) {
							for (int j = 0; j < objPath[0].length; ++j) {
								objPath[i][2] = 0;
								objPath[i][3] = 1;
							}
						}

					} else if (property[PRO_PATH_AGAIN] > PathAgainNum + 1) {
						property[PRO_NOW_PATH] = 0;
						for (int i = 0; i < objPath.length; ++i) {
							for (int j = 0; j < objPath[0].length; ++j) {
								objPath[i][2] = 0;
								objPath[i][3] = 1;
							}
						}
						PathAgainNum++;

						return;
					} else {
						property[PRO_PATH_END] = 1;
						// When the path is finished, the actor enters the state held in
						// PRO_PATH_INIT_STATE.
						setState((short) property[PRO_PATH_INIT_STATE]);// 当前路径播放结束
					}
				}
			}
		}
	}

	@Override
	public void doMove() {
		// A move that goes against the current direction is cancelled, and the actor stands for
		// this frame.
		if (haveAthwart) {
			setState(XRobot.ST_OBJ_STAND);
			return;
		}
		switch (order) {
		case XRobot.ORDER_STAND:
			setState(ST_OBJ_STAND);
			break;
		case XRobot.ORDER_MOVE_UP:
		case XRobot.ORDER_MOVE_DOWN:
		case XRobot.ORDER_MOVE_LEFT:
		case XRobot.ORDER_MOVE_RIGHT:
		case XRobot.ORDER_MOVE_UP_LEFT:
		case XRobot.ORDER_MOVE_UP_RIGHT:
		case XRobot.ORDER_MOVE_DOWN_LEFT:
		case XRobot.ORDER_MOVE_DOWN_RIGHT:
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			// The step size is the action's horizontal speed, which setState stores in
			// property[13].
			moveAStepTowards(baseInfo[15], property[13],//
					property[13]);
			break;
		case XRobot.ORDER_RUN_UP:
		case XRobot.ORDER_RUN_DOWN:
		case XRobot.ORDER_RUN_LEFT:
		case XRobot.ORDER_RUN_RIGHT:
		case XRobot.ORDER_RUN_UP_LEFT:
		case XRobot.ORDER_RUN_UP_RIGHT:
		case XRobot.ORDER_RUN_DOWN_LEFT:
		case XRobot.ORDER_RUN_DOWN_RIGHT:
			setState(ST_OBJ_RUN);
			break;
		case XRobot.ORDER_ATTACK:
			setState((short) (attackId + 3));
			break;
		}
	}

	public void doRun() {
		if (haveAthwart) {
			setState(XRobot.ST_OBJ_STAND);
			return;
		}
		// Works like doMove, except that run orders also step and an attack order becomes a
		// running attack.
		switch (order) {
		case XRobot.ORDER_STAND:
			setState(ST_OBJ_STAND);
			break;
		case XRobot.ORDER_MOVE_UP:
		case XRobot.ORDER_MOVE_DOWN:
		case XRobot.ORDER_MOVE_LEFT:
		case XRobot.ORDER_MOVE_RIGHT:
		case XRobot.ORDER_MOVE_UP_LEFT:
		case XRobot.ORDER_MOVE_UP_RIGHT:
		case XRobot.ORDER_MOVE_DOWN_LEFT:
		case XRobot.ORDER_MOVE_DOWN_RIGHT:
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			moveAStepTowards(baseInfo[15], property[13],//
					property[13]);
			break;
		case XRobot.ORDER_RUN_UP:
		case XRobot.ORDER_RUN_DOWN:
		case XRobot.ORDER_RUN_LEFT:
		case XRobot.ORDER_RUN_RIGHT:
		case XRobot.ORDER_RUN_UP_LEFT:
		case XRobot.ORDER_RUN_UP_RIGHT:
		case XRobot.ORDER_RUN_DOWN_LEFT:
		case XRobot.ORDER_RUN_DOWN_RIGHT:
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			moveAStepTowards(baseInfo[15], property[13],//
					property[13]);

			break;
		case XRobot.ORDER_ATTACK:
			setState(ST_OBJ_RUN_ATTACK);
			break;
		}
		// Contact damage is checked on key frames while running.
		if (isKeyFrame()) {
			hurtEnemys();
		}
	}

	public void doStandAttack() {
		// During the attack, the movement direction follows the face rather than the order.
		for_dir = getDirWithFace(baseInfo[16]);
		setDir();
		moveAStepTowards(baseInfo[15], property[13],//
				property[13]);
		// When the attack animation ends, the actor gets flag 8192 and loses flags 16 and 8.
		// canBeHurt then returns false, and paint hides the HP display.
		if (isActionOver()) {// 动作结束
			setFlag(8192);
			clearFlag(16);

			clearFlag(8);

		} else {
			if (isKeyFrame()) {
				hurtEnemys();
			}
			switch (order) {
			case XRobot.ORDER_STAND:
				if (isActionOver()) {// 动作结束
					setState(XRobot.ST_OBJ_STAND);
				}
				break;
			case XRobot.ORDER_MOVE_UP:
			case XRobot.ORDER_MOVE_DOWN:
			case XRobot.ORDER_MOVE_LEFT:
			case XRobot.ORDER_MOVE_RIGHT:
			case XRobot.ORDER_MOVE_UP_LEFT:
			case XRobot.ORDER_MOVE_UP_RIGHT:
			case XRobot.ORDER_MOVE_DOWN_LEFT:
			case XRobot.ORDER_MOVE_DOWN_RIGHT:
				if (isActionOver()) {// 动作结束
					setState(XRobot.ST_OBJ_WALK);
				}
				if (baseInfo[15] != for_dir) {
					setFace();
					setDir();
				}
				moveAStepTowards(baseInfo[15], property[13],//
						property[13]);
				break;
			case XRobot.ORDER_RUN_UP:
			case XRobot.ORDER_RUN_DOWN:
			case XRobot.ORDER_RUN_LEFT:
			case XRobot.ORDER_RUN_RIGHT:
			case XRobot.ORDER_RUN_UP_LEFT:
			case XRobot.ORDER_RUN_UP_RIGHT:
			case XRobot.ORDER_RUN_DOWN_LEFT:
			case XRobot.ORDER_RUN_DOWN_RIGHT:
				if (isActionOver()) {// 动作结束
					setState(XRobot.ST_OBJ_RUN);
				}
				if (baseInfo[15] != for_dir) {
					setFace();
					setDir();
				}
				break;
			case XRobot.ORDER_ATTACK:
				if (isActionOver()) {// 动作结束
					setState(XRobot.ST_OBJ_STAND);
				}
				break;
			}
		}
	}

	public void doRunAttack() {
		// Ends by clearing flags 16 and 8 but does not change state. Movement uses the action's
		// own horizontal speed.
		if (isActionOver()) {// 动作结束
			clearFlag(16);
			clearFlag(8);

		} else {
			moveAStepTowards(baseInfo[15], getActionVX(),//
					property[13]);
			if (isKeyFrame()) {
				hurtEnemys();
			}
		}
	}

	public void doJumpAttack() {
		// Same flow as doRunAttack.
		if (isActionOver()) {// 动作结束
			clearFlag(16);
			clearFlag(8);

		} else {
			moveAStepTowards(baseInfo[15], getActionVX(),//
					property[13]);
			if (isKeyFrame()) {
				hurtEnemys();
			}
		}
	}

	public void doRecovery() {
		isAttackFrame();
		// 强制看向英雄
		for_dir = getOppositeDirWithFace(getFaceWithDir(//
				(getDirFaceWith(//
						CGame.curHero.baseInfo[8], //
						CGame.curHero.baseInfo[9], //
						8)))); //
		setDir();
		if (isActionOver()) {
			// When the animation ends, the PRO_OBJ_MOVE_SPECIALLY roll gives a 30% chance of
			// attack 1 and then a 30% chance of attack 2, both only if the attack chance is
			// nonzero. If neither succeeds, the state stays as it is. A failed first roll means
			// stand.
			if (Tools.isHappened(property[PRO_OBJ_MOVE_SPECIALLY])) {
				if (Tools.isHappened(30, 100)
						&& property[PRO_OBJ_ATTACK_PROBABILITY] != 0) {
					setState(ST_OBJ_STAND_ATTACK1);
				} else if (Tools.isHappened(30, 100)
						&& property[PRO_OBJ_ATTACK_PROBABILITY] != 0) {
					setState(ST_OBJ_STAND_ATTACK2);
				} else if (Tools.isHappened(30, 100)) {
					int i = property[PRO_OBJ_JUMP_PROBABILITY];

				}

			} else {
				setState(XRobot.ST_OBJ_STAND);
			}
		}
		moveAStepTowards(baseInfo[15], property[13],//
				property[13]);
		if (isKeyFrame()) {
			hurtEnemys();
		}
	}

	public void doGrasped() {
		// 时间超出 or 英雄没有敌人锁定
		if (logicRunTime > 30 || CGame.curHero.seleEnemyId == -1) {
			setState(XRobot.ST_OBJ_STAND);
			setHeroState((short) 0);
		}
	}

	public void doGiddy() {
		if (isActionOver()) {
			setState(XRobot.ST_OBJ_STAND);
		}
	}

	@Override
	public void doDie() {
		// The first call grants experience and starts the death effect. Later calls wait until
		// both the body animation and the effect have finished.
		if (!hasDie) {
			isInSpecial1 = false;
			int addExp = PROS[PRO_INDEX_EXP_NEED];
			// Experience doubles when the enemy is more than 6 levels above the hero. At hero
			// level 10, an enemy at 17 gives double, but one at 16 does not.
			if (CGame.heros[0].property[12] + 6 < property[PRO_ENEMY_LEVEL]) {
				addExp += addExp;
			}
			CGame.curHero.addEXP(addExp);
			CGame.curHero.levelEnemyNum++;

			dieCartoonControl.updataCartoonControl(CGame.effectAniID,
					(short) 51, 120, 160, false, 1);
			logicRunTime = 2;
			hasDie = true;
		} else if (isActionOver() && dieCartoonControl.isActionOver()) {
			XHero.isZhan = true;
			// 取消血条显示
			CGame.curshowHP = 0;
			CGame.maxshowHP = 0;
			CGame.showName = "";
			int count = -1;
			// Goods drop. If creating the object fails, the method returns before the money and
			// cleanup steps below.
			if (Tools.isHappened(property[PRO_GOODS_RATE])) {
				XObject o = CGame.getObject(Goods.OBJECT_ICON_ID);
				if (o instanceof Goods) {
					count++;
					Goods g = (Goods) CGame.createObject(o, false);
					if (g == null) {
						return;
					}
					g.setXY(baseInfo[8], (short) (hurtHappendY + 3));
					// A linked id beyond GOODS_INFO removes the new goods object at once. Ids
					// above 3 get flags 16 and 8 cleared and flag 8192 set instead of being added
					// to CPet.GoodsPostion.
					if (property[PRO_GOODS_LINKED] >= Data.GOODS_INFO.length) {
						g.doDie();
					} else {
					g.baseInfo[7] = Data.GOODS_INFO[property[PRO_GOODS_LINKED]][0];
					g.property[20] = 0;
					g.property[21] = property[PRO_GOODS_LINKED];
					if (g.property[21] > 3) {
						g.clearFlag(16);
						g.clearFlag(8);
						g.setFlag(8192);
					} else {
						CPet.GoodsPostion.addElement(g);
					}
					}
				} else {
					System.out
							.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
				}
			}
			if (property[PRO_ENEMY_CARRY_MONEY] != 0
					&& Tools.isHappened(property[PRO_MONEY_RATE])) {
				int add = 0;
				// Spawns one money object per unit of PRO_ENEMY_CARRY_MONEY. Each one has a 50%
				// chance of being marked isHP with action 2.
				for (int i = 0; i < property[PRO_ENEMY_CARRY_MONEY] + add; i++) {
					XObject o = CGame.getObject(Goods.OBJECT_MONEY_ID);
					if (o instanceof XMoney) {
						count++;
						XMoney m = (XMoney) CGame.createObject(o, false);
						if (m == null) {
							continue;
						}

						m.setXY(baseInfo[8], (short) (hurtHappendY + 3));
						if (Tools.isHappened(50)) {
							m.isHP = true;
							m.setAnimationAction((short) 2);
						}
					} else {
						System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
					}
				}
			}
			XHero.enemyNearByHero = false;
			CGame.num_killedEnemy++;
			CGame.T_changeAni = true;
			CGame.T_NumChangAni = true;
			setFlag(8192);
			clearFlag(16);
			clearFlag(8);
			specialTimer = 0;
		}
		// Keeps sliding with the current action's speed on every call.
		moveAStepTowards(baseInfo[15], getActionVX(),//
				property[13]);
	}

	public void doStandHurt() {
		setDir();
		setFace();
		// On the last frame, Y snaps to the ground, and the actor stands unless it is still
		// tossed.
		if (isActionOver()) {
			baseInfo[9] = hurtHappendY;
			if (!beHurt) {
				setState(XRobot.ST_OBJ_STAND);
			}
		}
		moveAStepTowards(baseInfo[15], getActionVX(),//
				property[13]);
		if (isKeyFrame()) {
			// A nonzero move distance on the key frame becomes the new step speed.
			if (getAttackFrameMoveDistance() != 0) {
				property[13] = (short) getAttackFrameMoveDistance();
			}
		}
	}

	private void throwInAir() {
		// Speeds are reloaded from the current action on every call. The ground Y and baseInfo[4]
		// = 100 are recorded only when the toss starts, so hits taken in the air keep the original
		// landing Y.
		speedZ = (short) getActionVY();
		speedAZ = (short) getActionAY();
		if (!beHurt) {
			beHurt = true;
			baseInfo[4] = 100;
			hurtHappendY = baseInfo[9];
		}
	}

	public void doStandHurt2() {
		// Returns to stand only after the actor has landed.
		if (isActionOver()) {
			if (!beHurt) {
				baseInfo[9] = hurtHappendY;
				setState(XRobot.ST_OBJ_STAND);
			}
		}
		moveAStepTowards(baseInfo[15], getActionVX(),//
				property[13]);
	}

	public void doAirHurt() {
		if (isActionOver()) {
			setASC2End(true);
		}
		// On reaching the ground, flag 4096 is cleared, the hero's AIR_DIR is reset, and the
		// shared dropInAirHurt is set.
		if (baseInfo[9] >= hurtHappendY) {
			clearFlag(4096);
			CGame.curHero.AIR_DIR = -1;
			dropInAirHurt = true;
		}
		// Moves as direction 14 with the action's vx and vy only while flag 4096 is clear.
		if (!checkFlag(4096)) {
			moveAStepTowards(14, getActionVX(), getActionVY());
		}
	}

	public void doAirDie() {
		for_dir = getDirWithFace(baseInfo[16]);
		setDir();
		setFace();
		if (isActionOver()) {
			setASC2End(true);
		}
		// Landing in this state switches to die.
		if (baseInfo[9] >= hurtHappendY) {
			clearFlag(4096);
			setState(XRobot.ST_OBJ_DIE);
		}
		if (!checkFlag(4096)) {
			moveAStepTowards(14, getActionVX(), getActionVY());
		}
	}

	public void doLieHurt() {
		setDir();
		setFace();
		// When the animation ends, the actor lies down and is tossed again.
		if (isActionOver()) {
			setState(XRobot.ST_OBJ_LIE);
			// 扔到空中
			throwInAir();
		}
		moveAStepTowards(baseInfo[15], getActionVX(),//
				property[13]);
	}

	public void doLie() {
		if (isActionOver()) {
			// Gets up only after the toss has landed.
			if (!beHurt) {
				setState(XRobot.ST_OBJ_UP);
			}
		}
	}

	public void doFall() {
		setDir();
		setFace();
		// At the end of the action the actor is tossed. Movement keeps using the stored step
		// speed.
		if (isActionOver()) {
			// 扔到空中
			throwInAir();
		}
		moveAStepTowards(14, getActionVX(), property[13]);
	}

	public void doFallHurt() {
		setDir();
		setFace();

		if (isActionOver()) {
			// Same as doFall, but it also clears isInAir_hurt.
			if (isInAir_hurt) {
				isInAir_hurt = false;
			}
			// 扔到空中
			throwInAir();
		}
		moveAStepTowards(14, getActionVX(), property[13]);
	}

	public void doFireHurt1() {
		showHpTime = SHOWHPTIME_TOTAL;
		// Keeps the HP bar visible and gets up when the action ends.
		if (isActionOver()) {
			setState(XRobot.ST_OBJ_UP);
		}
		moveAStepTowards(baseInfo[15], getActionVX(),//
				property[13]);
		if (isKeyFrame()) {
			getAttackFrameMoveDistance();
		}
	}

	public void doChucked() {
		if (isActionOver()) {
			// When the action ends, a dead actor is tossed and marked with flag 16384, and a
			// living one gets up.
			if (hp <= 0) {
				// 扔到空中
				throwInAir();
				setFlag(16384);
			} else {
				setState(XRobot.ST_OBJ_UP);
			}
		}
		// hurtObjS checks for key attack frames itself, so it is safe to call it every frame.
		hurtObjS();
		moveAStepTowards(baseInfo[15], getActionVX(),//
				property[13]);

	}

	public void doUP() {
		// Can still hit enemies while getting up.
		hurtEnemys();
		if (isActionOver()) {
			setState(XRobot.ST_OBJ_STAND);
		}
	}

	public void doRest() {
		// Returns to stand after 40 frames.
		if (logicRunTime > 40) {
			setState(XRobot.ST_OBJ_STAND);
		}
	}

	public void doShoot() {
		if (isKeyFrame()) {// 放子弹
			// A bullet starts at the attack box's x and the actor's Y, with height |attack box y −
			// Y|. It is mirrored when baseInfo[16] is 0, matching paint's flip.
			if (baseInfo[INFO_BULLET_ID] >= 0) {
				int x = (getAttackBox()[0]);
				int y = (getAttackBox()[1]);
				Bullet.add("Enemy "
						+ baseInfo[1]
						+ ": bulletID="
						+ baseInfo[INFO_BULLET_ID],
						baseInfo[INFO_BULLET_ID],
						baseInfo[16] == 0 ? true : false, //
						x, baseInfo[9], Math.abs(y - baseInfo[9]),//
						this);
			} else {
				hurtEnemys();
			}
		}
		if (isActionOver()) {
			setState(XRobot.ST_OBJ_STAND);
		}
	}

	@Override
	public void doAutoMove() {
		autoMove2();
	}

	public void doMid() {
		if (isActionOver()) {
			// Replays the initial action each time it ends.
			setAnimationAction(initAni);
		}
	}

	public final void autoMove2() {
		// Directions use the same numbering as updataFaceAndForDir: 0 left, 1 right, 2 up, 3 down.
		// X is aligned first, then Y.
		byte dir = 1;
		if (baseInfo[8] < autoMoveEndX) {
			dir = 1;
		} else if (baseInfo[8] > autoMoveEndX) {
			dir = 0;
		} else if (baseInfo[9] < autoMoveEndY) {
			dir = 3;
		} else if (baseInfo[9] > autoMoveEndY) {
			dir = 2;
		}
		if (dir != baseInfo[15]) {
			setDirection(dir);
			nextFace = getFaceWithDir(dir);
			setFace();
		}
		// Each failed step counts toward giving up.
		if (!moveAStepTowards(baseInfo[15], 0, 0)) {
			++autoMoveDirChangeCounter;
		}
		// 走过头时修正到终点
		switch (baseInfo[15]) {
		// If the planned position dstX or dstY would pass the end point, the actor is snapped onto
		// it.
		case 0:
			if (dstX < autoMoveEndX) {
				baseInfo[8] = autoMoveEndX;
			}
			break;
		case 1:
			if (dstX > autoMoveEndX) {
				baseInfo[8] = autoMoveEndX;
			}
			break;
		case 2:
			if (dstY < autoMoveEndY) {
				baseInfo[9] = autoMoveEndY;
			}
			break;
		case 3:
			if (dstY > autoMoveEndY) {
				baseInfo[9] = autoMoveEndY;
			}
			break;
		default:
			break;
		}

		// Ends after 4 failed steps or on arrival: it stands, faces autoEndMoveDir, and, if flag
		// 2048 is set, lowers the script's count of pending auto moves.
		if (autoMoveDirChangeCounter >= 4
				|| (baseInfo[8] == autoMoveEndX && baseInfo[9] == autoMoveEndY)) {
			setState(XRobot.ST_OBJ_STAND);
			setDirection(autoEndMoveDir);
			nextFace = getFaceWithDir(autoEndMoveDir);
			setFace();

			if (checkFlag(2048)) {
				clearFlag(2048);
				autoMoveNumInScript--;
			}
		}
	}

	public static String[] EnemyName = { "流浪鼠", "毒蝎", "恐狼", "雪人", "强盗",//
			"幽灵", "瑞德拉", "约里克", "炎火龙", };

	public String addName;

	public String getName(int aniID) {
		// A random suffix is picked once, cached in addName, and reused.
		if (addName == null) {
			switch (Tools.random(0, 5)) {
			case 0:
				addName = "甲";
				break;
			case 1:
				addName = "乙";
				break;
			case 2:
				addName = "丙";
				break;
			case 3:
				addName = "丁";
				break;
			case 4:
				addName = "戊";
				break;
			case 5:
				addName = "戌";
				break;
			}

		}
		// Animation ids 14 to 22 map to EnemyName entries 0 to 8. Ids 14 to 19 get the suffix and
		// 20 to 22 do not. For example, id 15 gives EnemyName[1] plus the suffix.
		if (aniID < 14 || aniID > 22) {
			return "";
		} else if (aniID < 20) {
			return EnemyName[aniID - 14] + addName;
		} else {
			return EnemyName[aniID - 14];
		}
	}

	@Override
	public void paint(Graphics g, int x, int y) {
		Animation anim = getAnimation();
		if (anim != null) {
			// The frame is flipped when baseInfo[16] is 0.
			anim.drawFrameWithNoSuit(g, baseInfo[7],//
					asc[0],//
					x,//
					y,//
					baseInfo[16] == 0 ? true : false, false);
			if (!checkFlag(8192)) {
				// A positive showHpTime writes this actor's HP and name into the shared bar, and 0
				// clears it. Because showHpTime starts at 0, the first paint clears the bar once
				// and then leaves it untouched at -1.
				if (showHpTime >= 0) {
					if (showHpTime == 0) {
						// 取消血条显示
						CGame.curshowHP = 0;
						CGame.maxshowHP = 0;
						CGame.showName = "";
					} else {
						CGame.curshowHP = hp;
						CGame.maxshowHP = maxHp;
						CGame.showName = getName(baseInfo[6]);
					}
					showHpTime--;
				}
				showFaceInfo(g, x, y - 50);
			}
			if (property[PRO_SHOWHP] == 1 && !checkFlag(8192)) {
				CGame.animations[CGame.equipIconAniID].drawFrame(g, 5,
						SPasc[0], x, y, false, false);
				CGame.animations[CGame.equipIconAniID].updateActionSquenceController(
						(short) 5, SPasc);
			}
			if (isInSpecial1 && !checkFlag(8192)) {
				specialCartoonControl1.paint(g,
						baseInfo[8] - CGame.cameraTX,
						baseInfo[9] - 40 - CGame.cameraTY, 100);
			}
			if (isInSpecial2) {
				specialCartoonControl2.paint(g,
						baseInfo[8] - CGame.cameraTX,
						baseInfo[9] - CGame.cameraTY, 100);
			}
			if (isInSpecial3) {
				specialCartoonControl3.paint(g,
						baseInfo[8] - CGame.cameraTX,
						baseInfo[9] - CGame.cameraTY, 100);
			}
			// The death effect is drawn while property[4], which hurtBy also lowers, is at or
			// below 0.
			if (property[4] <= 0 && dieCartoonControl != null) {
				dieCartoonControl.paint(g, baseInfo[8]
						- CGame.cameraTX, baseInfo[9] - CGame.cameraTY,
						100);
			}
			if (property[PRO_SHOWHP] == 1) {
				showHPCartoonControl.paint(g, baseInfo[8]
						- CGame.cameraTX, baseInfo[9] - CGame.cameraTY,
						100);
			}
		}

	}

	@Override
	public byte[][] getSaveInfo() {
		// Returns no save data.
		return null;
	}

	@Override
	public boolean canBeHurt() {
		boolean result = true;
		// Dead or dying actors are never hurtable. Otherwise, isInSpecial3 overrides every other
		// block.
		if ((property != null && hp <= -1)
				|| baseInfo[3] == XRobot.ST_OBJ_DIE) {
			result = false;
		} else if ((!(checkFlag(16) && checkFlag(8))//
				|| checkFlag(8192)//
				|| (baseInfo[3] == XRobot.ST_OBJ_STAND_HURT //
				&& getAllSquenceCount() - getAllSquenceIndex() >= 8)//
				|| baseInfo[3] == XRobot.ST_OBJ_UP// 15
				|| baseInfo[3] == XRobot.ST_OBJ_DIE)
				&& !isInSpecial3) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean canBeChucked() {
		// Requires flags 16 and 8, no flag 8192, property[4] not equal to -1, and a state other
		// than die or getting up.
		return !(property != null && property[4] == -1)
				&& checkFlag(16)
				&& checkFlag(8)
				&& !checkFlag(8192)
				&& baseInfo[3] != XRobot.ST_OBJ_DIE
				&& baseInfo[3] != XRobot.ST_OBJ_UP;
	}

	public void updataFaceAndForDir() {
		// The face always turns toward the hero. for_dir follows the order, so stand and attack
		// orders leave it unchanged.
		haveAthwart = false;
		// 强制看向英雄
		short dir = getDirFaceWith(CGame.curHero.baseInfo[8],
				CGame.curHero.baseInfo[9], 8);
		nextFace = getFaceWithDir(dir);
		switch (order) {
		case XRobot.ORDER_MOVE_UP:
		case XRobot.ORDER_RUN_UP:
			for_dir = 2;
			break;
		case XRobot.ORDER_MOVE_DOWN:
		case XRobot.ORDER_RUN_DOWN:
			for_dir = 3;
			break;
		case XRobot.ORDER_MOVE_LEFT:
		case XRobot.ORDER_RUN_LEFT:
			for_dir = 0;
			break;
		case XRobot.ORDER_MOVE_RIGHT:
		case XRobot.ORDER_RUN_RIGHT:
			for_dir = 1;
			break;
		case XRobot.ORDER_MOVE_UP_LEFT:
		case XRobot.ORDER_RUN_UP_LEFT:
			for_dir = 4;
			break;
		case XRobot.ORDER_MOVE_UP_RIGHT:
		case XRobot.ORDER_RUN_UP_RIGHT:
			for_dir = 5;
			break;
		case XRobot.ORDER_MOVE_DOWN_LEFT:
		case XRobot.ORDER_RUN_DOWN_LEFT:
			for_dir = 6;
			break;
		case XRobot.ORDER_MOVE_DOWN_RIGHT:
		case XRobot.ORDER_RUN_DOWN_RIGHT:
			for_dir = 7;
			break;
		}

		// 移动方向与当前朝向相反
		if (for_dir == 2 && baseInfo[15] == 3) {
			haveAthwart = true;
		} else if (for_dir == 3
				&& baseInfo[15] == 2) {
			haveAthwart = true;
		} else if (for_dir == 0
				&& baseInfo[15] == 1) {
			haveAthwart = true;
		} else if (for_dir == 1
				&& baseInfo[15] == 0) {
			haveAthwart = true;
		} else if (for_dir == 4
				&& baseInfo[15] == 7) {
			haveAthwart = true;
		} else if (for_dir == 7
				&& baseInfo[15] == 4) {
			haveAthwart = true;
		} else if (for_dir == 5
				&& baseInfo[15] == 6) {
			haveAthwart = true;
		} else if (for_dir == 6
				&& baseInfo[15] == 5) {
			haveAthwart = true;
		}
	}

	// 选择目标并设定指令
	public void getActionType() {
		// Without an active battle field, or when scene flag 8 is set, the actor follows the hero
		// instead.
		order = ORDER_STAND;
		// 不在战斗中时跟随英雄
		if (CGame.curBF == null
				|| CGame.curBF.isFieldOver()
				|| (Map.testSceneFlag((byte) 8))) {
			doGengzong();
			return;
		}
		beattobj = null;
		int minApart = 640;
		// Picks the nearest actor under 640 px that has flag 16, has flag 512 or 256, and lacks
		// flag 8192. Distance is Tools.sqrt of dx²+dy², so dx 30 and dy 40 give 50.
		for (int i = 0; i < CGame.curBF.pActor; i++) {// 找最近的目标
			XObject o = CGame.getObject(CGame.curBF.actorInField[i]);
			if (o != null && (!o.checkFlag(8192))
					&& (o.checkFlag(512) || o.checkFlag(256))
					&& o.checkFlag(16)) {
				int tmp = Tools.sqrt(Math.abs((baseInfo[8]//
						- o.baseInfo[8])//
						* (baseInfo[8] - o.baseInfo[8])//
						+ (baseInfo[9] - o.baseInfo[9])//
						* (baseInfo[9] - o.baseInfo[9])));
				if (tmp < minApart && beattobj != o) {
					minApart = tmp;
					beattobj = o;
				}
			}
		}
		if (beattobj == null) {
			return;
		}
		Tools.sqrt(Math.abs((baseInfo[8] - beattobj.baseInfo[8])//
				* (baseInfo[8] - beattobj.baseInfo[8])
				+ (baseInfo[9] - beattobj.baseInfo[9])//
				* (baseInfo[9] - beattobj.baseInfo[9])));
		if (beattobj != null
				&& (beattobj.checkFlag(8192) && beattobj
						.checkFlag(512))) {
			beattobj = null;
			return;
		}

		int dis = Tools.sqrt(Math.abs((baseInfo[8] - beattobj.baseInfo[8])//
				* (baseInfo[8] - beattobj.baseInfo[8])
				+ (baseInfo[9] - beattobj.baseInfo[9])//
				* (baseInfo[9] - beattobj.baseInfo[9])));
		Math.abs((baseInfo[8] - beattobj.baseInfo[8]));
		int disY = Math.abs((baseInfo[9] - beattobj.baseInfo[9]));

		// 追逐概率 // 冲撞概率 // 攻击概率 // 射击概率

		if (isChase > -1 && isAfoul <= -1 && isRun <= -1 && isJump <= -1
				&& isAttack <= -1 && isShoot <= -1 && isStand <= -1
				|| Tools.isRectIntersect(new short[] {//
						(short) (beattobj.baseInfo[8] - 5),//
						(short) (beattobj.baseInfo[9] - 20),//
						(short) (beattobj.baseInfo[8] + 5),//
						beattobj.baseInfo[9] }, //

						new short[] {//
						(short) (baseInfo[8] - property[PRO_OBJ_SEE_WIDTH] / 2), //
								(short) (baseInfo[9] - property[PRO_OBJ_SEE_HEIGHT] / 2),//
								(short) (baseInfo[8] + property[PRO_OBJ_SEE_WIDTH] / 2),//
								(short) (baseInfo[9] + property[PRO_OBJ_SEE_HEIGHT] / 2) //
						})
				&& Tools.isHappened(property[PRO_OBJ_CHASE_PROBABILITY])
				&& isAfoul <= -1 && isRun <= -1 && isJump <= -1 && isAttack <= -1
				&& isShoot <= -1 && isStand <= -1) { // 追踪
			// Within 48 px and 4 px of vertical offset, the chase turns into an attack order.
			if (dis <= 48 && disY <= 4) {
				isChase = -1;
				isAfoul = -1;
				isRun = -1;
				isJump = -1;
				isStand = -1;
				isShoot = -1;
				if (isAttack <= -1) {
					isAttack = 1;
				} else if (isAttack > -1) {
					isAttack--;
				}
				// When canDoSP is set, half of these frames keep ORDER_STAND.
				if (Tools.isHappened(SP_RATE) && canDoSP) {
					return;
				}
				order = ORDER_ATTACK;
				attackId = 0 + Tools.getRandomInt(3);
				return;
			}
			isAfoul = -1;
			isRun = -1;
			isJump = -1;
			isAttack = -1;
			isShoot = -1;
			isStand = -1;
			if (isChase <= -1) {
				// The chase counter starts at 15 frames, and the 8-way direction to the target
				// picks the move order.
				isChase = 15;
			} else if (isChase > -1) {
				isChase--;
			}
			int dir = (int) (getDirFaceWith(beattobj, 8));
			switch (dir) {
			case 0:
				order = XRobot.ORDER_MOVE_LEFT;
				break;
			case 1:
				order = XRobot.ORDER_MOVE_RIGHT;
				break;
			case 2:
				order = XRobot.ORDER_MOVE_UP;
				break;
			case 3:
				order = XRobot.ORDER_MOVE_DOWN;
				break;
			case 4:
				order = XRobot.ORDER_MOVE_UP_LEFT;
				break;
			case 5:
				order = XRobot.ORDER_MOVE_UP_RIGHT;
				break;
			case 6:
				order = XRobot.ORDER_MOVE_DOWN_LEFT;
				break;
			case 7:
				order = XRobot.ORDER_MOVE_DOWN_RIGHT;
				break;
			}
			return;
		} else if (isAttack > -1 && isAfoul <= -1 && isRun <= -1 && isJump <= -1
				&& isChase <= -1 && isShoot <= -1 && isStand <= -1
				|| Tools.isRectIntersect(new short[] {//
						(short) (beattobj.baseInfo[8] - 5), //
								(short) (beattobj.baseInfo[9] - 20),//
								(short) (beattobj.baseInfo[8] + 5),//
								beattobj.baseInfo[9] },//
						new short[] {//
						(short) (baseInfo[8] - property[PRO_OBJ_ATTACK_WIDTH] / 2),//
								(short) (baseInfo[9] - property[PRO_OBJ_ATTACK_HEIGHT] / 2),//
								(short) (baseInfo[8] + property[PRO_OBJ_ATTACK_WIDTH] / 2),//
								(short) (baseInfo[9] + property[PRO_OBJ_ATTACK_HEIGHT] / 2),//

						})
				&& Tools.isHappened(property[PRO_OBJ_ATTACK_PROBABILITY])
				&& isAfoul <= -1 && isRun <= -1 && isJump <= -1 && isChase <= -1
				&& isShoot <= -1 && isStand <= -1) {
			XHero.enemyNearByHero = true;
			// Within 16 px, only the afoul counter is armed, and order stays ORDER_STAND.
			if (dis <= 16 && disY <= 4) {
				isChase = -1;
				isRun = -1;
				isJump = -1;
				isAttack = -1;
				isShoot = -1;
				isStand = -1;
				if (isAfoul <= -1) {
					isAfoul = 15;
				} else if (isAfoul > -1) {
					isAfoul--;
				}
				return;
			}
			isChase = -1;
			isAfoul = -1;
			isRun = -1;
			isJump = -1;
			isShoot = -1;
			isStand = -1;
			if (isAttack <= -1) {
				// The attack counter starts at 5.
				isAttack = 5;
			} else if (isAttack > -1) {
				isAttack--;
			}
			if (Tools.isHappened(SP_RATE) && canDoSP) {
				return;
			}
			order = ORDER_ATTACK;
			attackId = 0 + Tools.getRandomInt(3);
			return;
		} else {
			// When neither box branch applies, a close target arms the afoul counter and a distant
			// one arms a 2-frame stand counter.
			if (dis <= 48 && disY <= 4) {
				isChase = -1;
				isRun = -1;
				isJump = -1;
				isAttack = -1;
				isShoot = -1;
				isStand = -1;
				if (isAfoul <= -1) {
					isAfoul = 15;
				} else if (isAfoul > -1) {
					isAfoul--;
				}
				return;
			}
			isChase = -1;
			isAfoul = -1;
			isRun = -1;
			isAttack = -1;
			isShoot = -1;
			isJump = -1;
			if (isStand <= -1) {
				isStand = 2;
			} else if (isStand > -1) {
				isStand--;
			}
			order = ORDER_STAND;
		}
	}

	// 跟随英雄
	private void doGengzong() {
		// isChase is not reset here, so an ongoing chase can carry over into the follow branches
		// below.
		isAfoul = -1;
		isRun = -1;
		isJump = -1;
		isAttack = -1;
		isShoot = -1;
		isStand = -1;
		int dis = Tools.sqrt(Math.abs((baseInfo[8]//
				- CGame.curHero.baseInfo[8])//
				* (baseInfo[8] - CGame.curHero.baseInfo[8])//
				+ (baseInfo[9] - CGame.curHero.baseInfo[9])//
				* (baseInfo[9] - CGame.curHero.baseInfo[9])));
		Math.abs((baseInfo[8] - CGame.curHero.baseInfo[8]));

		int y = Math.abs((baseInfo[9] - CGame.curHero.baseInfo[9]));
		int dir = 0;
		// Outside the camera box, widened by 10 px on each side, the actor hurries back toward the
		// hero.
		if (!Tools.isPointInRect(//
				baseInfo[8], baseInfo[9],//
				new short[] {//
				(short) (CGame.cameraBox[0] - 10),//
						CGame.cameraBox[1],//
						(short) (CGame.cameraBox[2] + 10),//
						CGame.cameraBox[3] })) {
			isAfoul = -1;
			isRun = -1;
			isJump = -1;
			isAttack = -1;
			isShoot = -1;
			isStand = -1;
			if (isChase <= -1) {
				isChase = 15;
			} else if (isChase > -1) {
				isChase--;
			}

			dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
			// There is an 80% chance of a run order toward the hero. If the map blocks 16 px to
			// either side, the order is move down instead. Otherwise there is an 80% chance of
			// walking, and the rest of the time order stays ORDER_STAND.
			if (Tools.isHappened(80, 100)) {
				if (CGame.curMap.isCollision(baseInfo[8] + 16,//
						baseInfo[9])//
						|| CGame.curMap.isCollision(//
								baseInfo[8] - 16, baseInfo[9])) {

					order = ORDER_MOVE_DOWN;

				} else {
				switch (dir) {
				case 0:
					order = XRobot.ORDER_RUN_LEFT;
					break;
				case 1:
					order = XRobot.ORDER_RUN_RIGHT;
					break;
				case 2:
					order = XRobot.ORDER_RUN_UP;
					break;
				case 3:
					order = XRobot.ORDER_RUN_DOWN;
					break;
				case 4:
					order = XRobot.ORDER_RUN_UP_LEFT;
					break;
				case 5:
					order = XRobot.ORDER_RUN_UP_RIGHT;
					break;
				case 6:
					order = XRobot.ORDER_RUN_DOWN_LEFT;
					break;
				case 7:
					order = XRobot.ORDER_RUN_DOWN_RIGHT;
					break;
				}
				}
			} else if (Tools.isHappened(80, 100)) {
				switch (dir) {
				case 0:
					order = XRobot.ORDER_MOVE_LEFT;
					break;
				case 1:
					order = XRobot.ORDER_MOVE_RIGHT;
					break;
				case 2:
					order = XRobot.ORDER_MOVE_UP;
					break;
				case 3:
					order = XRobot.ORDER_MOVE_DOWN;
					break;
				case 4:
					order = XRobot.ORDER_MOVE_UP_LEFT;
					break;
				case 5:
					order = XRobot.ORDER_MOVE_UP_RIGHT;
					break;
				case 6:
					order = XRobot.ORDER_MOVE_DOWN_LEFT;
					break;
				case 7:
					order = XRobot.ORDER_MOVE_DOWN_RIGHT;
					break;
				}
			} else if (Tools.isHappened(50)) {
				return;
			}
		} else if (isChase > -1 && isAfoul <= -1 && isRun <= -1 && isJump <= -1
				&& isAttack <= -1 && isShoot <= -1 && isStand <= -1
				|| Tools.isRectIntersect(new short[] {//
						(short) (CGame.curHero.baseInfo[8] - 5), //
								(short) (CGame.curHero.baseInfo[9] - 20),//
								(short) (CGame.curHero.baseInfo[8] + 5),//
								CGame.curHero.baseInfo[9] },//
						new short[] {//
						(short) (baseInfo[8] - property[PRO_OBJ_SEE_WIDTH] / 2),//
								(short) (baseInfo[9] - property[PRO_OBJ_SEE_HEIGHT] / 2),//
								(short) (baseInfo[8] + property[PRO_OBJ_SEE_WIDTH] / 2),//
								(short) (baseInfo[9] + property[PRO_OBJ_SEE_HEIGHT] / 2), //
						})
				&& Tools.isHappened(property[PRO_OBJ_CHASE_PROBABILITY])
				&& isAfoul <= -1 && isRun <= -1 && isJump <= -1 && isAttack <= -1
				&& isShoot <= -1 && isStand <= -1) { // 追踪

			// Inside the camera box, the actor walks toward the hero when it sees it, and stops
			// within 48 px and 4 px of vertical offset.
			if (dis <= 48 && y <= 4) {
				isChase = -1;
				isAfoul = -1;
				isRun = -1;
				isJump = -1;
				isShoot = -1;
				isStand = -1;
				return;
			}
			isAfoul = -1;
			isRun = -1;
			isJump = -1;
			isAttack = -1;
			isShoot = -1;
			isStand = -1;
			if (isChase <= -1) {
				isChase = 15;
			} else if (isChase > -1) {
				isChase--;
			}
			dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
			switch (dir) {
			case 0:
				order = XRobot.ORDER_MOVE_LEFT;
				break;
			case 1:
				order = XRobot.ORDER_MOVE_RIGHT;
				break;
			case 2:
				order = XRobot.ORDER_MOVE_UP;
				break;
			case 3:
				order = XRobot.ORDER_MOVE_DOWN;
				break;
			case 4:
				order = XRobot.ORDER_MOVE_UP_LEFT;
				break;
			case 5:
				order = XRobot.ORDER_MOVE_UP_RIGHT;
				break;
			case 6:
				order = XRobot.ORDER_MOVE_DOWN_LEFT;
				break;
			case 7:
				order = XRobot.ORDER_MOVE_DOWN_RIGHT;
				break;
			}
		}
	}

	@Override
	public void setState(short state) {
		// Records the old state and restarts logicRunTime, so handlers measure time from this
		// switch.
		preState = baseInfo[3];
		baseInfo[3] = state;
		logicRunTime = 0;
		setFace();
		setDir();
		// Because the state is already stored, calling setState(attackId + 3) and then resetting
		// attackId does not change which attack was chosen.
		switch (preState) {
		case XRobot.ST_OBJ_STAND:
			// 上一个状态是站立
			attackId = 0;
			break;
		}
		switch (baseInfo[3]) {
		case XRobot.ST_OBJ_DIE: // 16
			// Entering die updates the mission tally. The list holds four strings per mission:
			// element i+1 is the enemy type, i+2 the target count, and i+3 the current count. A
			// current count of "2" with target "5" becomes "3", and at "5" it no longer rises.
			if (CGame.markAcceptMissionInfo != null) {
				// 有接收的任务
				for (int i = 0; i < CGame.markAcceptMissionInfo.size(); i += 4) {
					short id = Short
							.parseShort((String) CGame.markAcceptMissionInfo
									.elementAt(i + 1));
					if (property[PRO_ENEMY_TYPE] == id) {
						id = Short
								.parseShort((String) CGame.markAcceptMissionInfo
										.elementAt(i + 3)); // 目前杀了几个
						if (id != Short
								.parseShort((String) CGame.markAcceptMissionInfo
										.elementAt(i + 2))) {
							CGame.markAcceptMissionInfo.setElementAt(
									String.valueOf(id + 1), i + 3);
						}
					}
				}
			}
			break;
		}
		// setAction must run first so that getActionVX reads the new action's speed.
		setAction();
		property[13] = (short) getActionVX();
	}

	public void setHeroState(short state) {
		CGame.curHero.setState(state);
	}

	public void hurtObjS() {
		XObject obj = null;
		// Hits every on-screen enemy-team actor except itself that is on the same line, is
		// hurtable and overlaps the attack box. Each one gets the frame's hurt state and damage of
		// property[0] − 5.
		if (isKeyFrame() && isAttackFrame()) {
			for (int i = 0; i < CGame.pActorInScreen; ++i) {
				obj = CGame.objList[CGame.actorInScreen[i]];
				if (obj != null) {
					if (obj == this) {
						continue;
					}
					if (isSameLine(obj) && obj.isEnemyTeam() && obj.canBeHurt()
							&& Tools.isRectIntersect(getAttackBox(), obj //
									.getCollisionBox())) {
						obj.for_dir = getLeftOrRight(
								obj.baseInfo[8], baseInfo[8]);
						obj.nextFace = baseInfo[16];
						obj.setState((short) (getAttackFrameHurtID() + ST_OBJ_STAND_HURT));
						obj.hurtBy(this, property[0] - 5);
					}
				}
			}
			// After the on-screen actors, mid-team actors are hit as well.
			hurtMidObject();
		}
	}

	private void hurtMidObject() {
		XObject obj;
		for (int i = 0; i < CGame.pActorMidTeam; ++i) {
			obj = CGame.objList[CGame.actorMidTeam[i]];
			if (obj != null) {
				// Mid-team actors receive a hit with 0 attack.
				if (isSameLine(obj) && obj.canBeHurt()) {
					if (Tools.isRectIntersect(getAttackBox(), obj //
							.getCollisionBox())) {
						obj.hurtBy(this, 0);
					}
				}
			}
		}
	}

	public void hurtEnemys() {
		XObject obj;
		if (isKeyFrame() && isAttackFrame()) {
			// The action script's reserve value for this frame. A value above 4 shakes the screen
			// when a hit lands.
			int res = CGame.animations[baseInfo[6]] //
					.getAttackFrameReserve(
							baseInfo[7],//
							asc[0]);// 动作脚本中的保留
			ishurt = false;
			for (int i = 0; i < CGame.pActorInScreen; ++i) {
				obj = CGame.objList[CGame.actorInScreen[i]];
				// The first summon that is not invincible takes the hit, and the return skips
				// everything else, including hurtMidObject.
				if (obj instanceof XSummon && !obj.isinvincible) {
					obj = (XSummon) obj;
					((XSummon) obj).hurtBy(this);
					return;
				}
				if (obj != null && isSameLine(obj) && obj.isEnemyTeam() && obj.canBeHurt()
						&& Tools.isRectIntersect(getAttackBox(), obj //
								.getCollisionBox())
						&& !(obj instanceof XSummon)) {

					boolean canRecovery = false;
					// The recovery chance is property[10] percent, or a third of it while the
					// target is attacking. With 30, that is 10% while attacking and 30% otherwise.
					if ((((obj.baseInfo[3] == XRobot.ST_OBJ_STAND_ATTACK1)//
							|| (obj.baseInfo[3] == XRobot.ST_OBJ_STAND_ATTACK2)//
							|| (obj.baseInfo[3] == XRobot.ST_OBJ_STAND_ATTACK3)//
							|| (obj.baseInfo[3] == XRobot.ST_OBJ_RUN_ATTACK)//
							)//
							&& Tools.isHappened(obj.property[10] / 3,//
									100))//
							|| (obj.baseInfo[3] != XRobot.ST_OBJ_STAND_ATTACK1)//
							&& //
							(obj.baseInfo[3] != XRobot.ST_OBJ_STAND_ATTACK2)//
							&& //
							(obj.baseInfo[3] != XRobot.ST_OBJ_STAND_ATTACK3)//
							&& //
							(obj.baseInfo[3] != XRobot.ST_OBJ_RUN_ATTACK)//
							&& //
							Tools.isHappened(obj.property[10],//
									100)) {
						canRecovery = true;
						if (obj instanceof XEnemy) {
							XEnemy e = (XEnemy) obj;
							// An XEnemy that is off its ground Y cannot recover and takes the
							// hero's attack plus getRandomInt(10) percent of it. With 200 and a
							// roll of 7, that is 214.
							if (e.baseInfo[9] != e.hurtHappendY) {
								canRecovery = false;
								// This hit uses the hero's attack value.
								int heroAtt = CGame.curHero.property[0];
								int randomAtt = (//
								Tools.getRandomInt(10) //
										* heroAtt//
										/ 100);
								int resultAtt = randomAtt
										+ heroAtt;

								obj.hurtBy(this, resultAtt);

								if (res > 4) {
									CGame.setSysShakeScreen(5, 400);
								}
								ishurt = true;
							}
						}
						// A successful recovery puts the target into recovery and shows effect 54.
						if (canRecovery) {
							obj.setState(ST_OBJ_RECOVERY);
							CartoonControlFactory.addACartoonControl(
									CGame.effectAniID, (short) 54,
									obj.baseInfo[8],
									obj.baseInfo[9] - 40,
									(byte) 1);

						}

					}

					if (!canRecovery) {
						obj.for_dir = getLeftOrRight(
								obj.baseInfo[8],
								baseInfo[8]);
						// Bosses and destructibles keep their state. Other targets enter the
						// frame's hurt state, with a random counter effect if they were attacking.
						if (!(obj instanceof XBOSS)
								&& !(obj instanceof XDestructible)) {
							if (obj.baseInfo[3] == XRobot.ST_OBJ_STAND_ATTACK1
									|| obj.baseInfo[3] == XRobot.ST_OBJ_STAND_ATTACK2
									|| obj.baseInfo[3] == XRobot.ST_OBJ_STAND_ATTACK3
									|| obj.baseInfo[3] == XRobot.ST_OBJ_RUN_ATTACK) {
								CartoonControlFactory.addACartoonControl(
										CGame.effectAniID,
										(short) (37 + Tools
												.getRandomInt(3)), 400,//
										240, 0, 0,//
										0, 0,//
										null, (byte) 1);
							}
							obj.setState((short) (getAttackFrameHurtID() + ST_OBJ_STAND_HURT));
						}

						int randomAtt = (//
						Tools.getRandomInt(10) //
								* property[0]//
								/ 100);
						// Base damage is attack plus getRandomInt(10) percent of attack, doubled
						// on a crit.
						int resultAtt = property[0] + randomAtt;
						int doubleHappen = property[6];

						XHero.doubleHappendX = obj.baseInfo[8];
						XHero.doubleHappendY = obj.baseInfo[9];
						if (Tools.isHappened(doubleHappen)) {// 暴击
							resultAtt <<= 1;
							XHero.isDouble = true;
							XHero.isNormal = false;
							if (obj instanceof XEnemy) {
								XEnemy enemy = ((XEnemy) obj);
								enemy.isHurtDouble = true;
							}
						} else {
							XHero.isDouble = false;
							XHero.isNormal = true;
							// 普通打击效果动画
							int effRandom = 31 + Tools.getRandomInt(6);
							CartoonControlFactory.addACartoonControl(
									CGame.effectAniID,//
									(short) effRandom,//
									XHero.doubleHappendX,//
									XHero.doubleHappendY, //
									(byte) 1);
							if (obj instanceof XEnemy) {
								XEnemy enemy = ((XEnemy) obj);
								enemy.isHurtDouble = false;
							}

						}
						// 连击加成
						int lian = CGame.curHero.hurtNumber / 50;
						if (lian >= 200) {
							resultAtt = resultAtt * 150 / 100;
						} else if (lian >= 150) {
							resultAtt = resultAtt + resultAtt;
						} else if (lian >= 100) {
							resultAtt = resultAtt + resultAtt * 50 / 100;
						} else if (lian >= 50) {
							resultAtt = resultAtt + resultAtt * 20 / 100;
						} else if (lian >= 20) {
							resultAtt = resultAtt + resultAtt * 5 / 100;
						}
						resultAtt += CGame.curHero.skills[1].changePro(//
								CGame.curHero.skills[1].level, true,
								false)[2]
								* resultAtt / 100;
						obj.hurtBy(this, resultAtt);
						// 震屏
						if (res > 4) {
							CGame.setSysShakeScreen(5, 400);
						}
						ishurt = true;
						CGame.curHero.hurtNumber += 50;
						CGame.curHero.showHurtTime = 0;
					}
				} else if ((obj instanceof XSummon)) {
					obj = (XSummon) obj;
					((XSummon) obj).hurtBy(this);
				}
			}
			hurtMidObject();
		}
	}

	@Override
	public boolean hurtBy(XObject attacker, int addAtt) {
		boolean result = true;
		// damage comes from addAtt and is reduced by defence.
		int damage = addAtt;
		// Every hit tosses the actor, even when the hit is rejected.
		throwInAir();
		if (!checkFlag(8192)
				&& !checkFlag(16384)) {
			// 受到攻击时结束路径移动
			if (property[PRO_PATH_END] == 0) {
				property[PRO_PATH_END] = 1;
			}

			// Defence is subtracted, with a minimum of 1. For example, 50 against 20 gives 30, and
			// 15 against 20 gives 1.
			int resultHurt = damage - property[2];
			if (Math.abs(damage) > XHero.maxHurt) {
				XHero.maxHurt = Math.abs(damage);
			}

			if (resultHurt <= 0) {
				addHP(-1);
			} else {
				property[4] -= resultHurt;
				addHP(-resultHurt);
			}
			XHero.isLian = true;
			// After more than 5 quiet frames the fall HP is refilled; the attacker's attack is
			// then subtracted from it.
			if (hurtTime > 5) {
				// 没有连续受攻击
				property[PRO_OBJ_FALL_HP] = property[PRO_OBJ_MAX_FALL_HP];
			}
			hurtTime = 0;
			property[PRO_OBJ_FALL_HP] -= attacker.property[0];
		} else {
			throwInAir();
			result = false;
		}
		return result;
	}

	int dir;

	/**
	 * 传入对象取得自身相对传过来的对象的朝向
	 * 
	 * @param obj
	 *            目标对象
	 * @param type
	 *            取的朝向类型(8个方向)
	 * @return
	 */
	public final short getDirFaceWith(XObject obj, int type) {
		// Measured from this actor's position toward the given object.
		return getDirFaceWith(obj.baseInfo[8],
				obj.baseInfo[9], type);
	}

	/**
	 * 取得自身相对传入坐标的朝向
	 * 
	 * @param x
	 *            目标x
	 * @param y
	 *            目标y
	 * @param type
	 *            取的朝向类型(8个方向)
	 * @return
	 */
	public final short getDirFaceWith(int x, int y, int type) {
		int dx = x - baseInfo[8];
		int dy = y - baseInfo[9];

		return getDirectionTo(dx, dy, type);
	}

	/**
	 * 获得一个方向的反方向
	 * 
	 * @param dir
	 * @return
	 */
	public final byte getBackDirection(int dir) {
		return getCounterDirection(dir);
	}

	/**
	 * 由坐标差用反正切计算出方向（按角度划分）
	 * 
	 * @param x
	 *            x方向的差值
	 * @param y
	 *            y方向的差值
	 * @param type
	 *            方向数，只支持8
	 * @return
	 */
	public final static short getDirectionTo(int x, int y, int type) {
		// The angle from Tools.arcTan is split into bands 32 wide, each mapped to a direction.
		// Angles above 240 or at most 16 give 1. Only type 8 is handled; any other type returns
		// -1.
		int angle = Tools.arcTan(x, y);
		int i = -1;

		switch (type) {
		case 8:
			i = -1;
			if (16 < angle && angle <= 48) {
				i = 7;
			} else if (48 < angle && angle <= 80) {
				i = 3;
			} else if (80 < angle && angle <= 112) {
				i = 6;
			} else if (112 < angle && angle <= 144) {
				i = 0;
			} else if (144 < angle && angle <= 176) {
				i = 4;
			} else if (176 < angle && angle <= 208) {
				i = 2;
			} else if (208 < angle && angle <= 240) {
				i = 5;
			} else {
				i = 1;
			}
			break;
		}

		return (short) i;
	}

	/**
	 * 获取一个方向的另外一个相反的方向
	 * 
	 * @param dir
	 * @return
	 */
	public final static byte getCounterDirection(byte dir) {
		// Pairs 0/1, 2/3, 4/7 and 5/6 swap. Any other input returns -1.
		int i = -1;
		switch (dir) {
		case 0:
			i = 1;
			break;
		case 1:
			i = 0;
			break;
		case 2:
			i = 3;
			break;
		case 3:
			i = 2;
			break;
		case 4:
			i = 7;
			break;
		case 5:
			i = 6;
			break;
		case 6:
			i = 5;
			break;
		case 7:
			i = 4;
			break;
		}
		return (byte) i;
	}

}
