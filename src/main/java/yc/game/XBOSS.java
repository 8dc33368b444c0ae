/*
 * Drives one boss enemy through its whole life: setup, patrol, AI, attacks, taking damage, death
 * and drops. initProperty copies table values from baseInfo into property and calls updatePro to
 * work out level-scaled stats. After that, action() runs each logic tick: it ticks special damage
 * timers and the vertical bounce, walks the patrol path until it ends, and then lets getActionType
 * pick an order. The do* handler for the current state in baseInfo[3] turns that order into
 * setState calls. Hits flow hurtBy/hurtByPet -> addHP -> ST_OBJ_DIE -> doDie, and
 * hurtHero/hurtObjS apply this boss's attacks on key animation frames.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

import yc.android.NumberControrlFactory;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * Throughout the class baseInfo[3] holds the state, [8]/[9] the x/y position, [15] the movement
 * direction, [16] the facing, and [6]/[7] the animation index into CGame.animations and the action
 * passed to it.
 */
public class XBOSS extends XObject {

	/**
	 * These state codes are stored in baseInfo[3]; the block 12..18 is treated as the hurt range
	 * by setState, which shows the HP bar for it and redirects it while disappearing or in the
	 * dying-lie state.
	 */
	public static final byte ST_OBJ_STAND = 0;// 站立
	public static final byte ST_OBJ_WALK = 1;// 徘徊
	public static final byte ST_OBJ_RUN = 2;// 跑动
	public static final byte ST_OBJ_STAND_ATTACK1 = 3;// 站立攻击1
	public static final byte ST_OBJ_STAND_ATTACK2 = 4;// 站立攻击2
	public static final byte ST_OBJ_STAND_ATTACK3 = 5;// 站立攻击3
	public static final byte ST_OBJ_STAND_ATTACK4 = 6;// 站立攻击4
	public static final byte ST_OBJ_RUN_ATTACK = 7;// 跑动攻击1
	public static final byte ST_OBJ_RUN_ATTACK2 = 8;// 跑动攻击2
	public static final byte ST_OBJ_RUN_ATTACK3 = 9;// 跑动攻击3
	public static final byte ST_OBJ_RECOVERY = 10;// 手法【站立】
	public static final byte ST_OBJ_WAIT = 11;// 待机
	public static final byte ST_OBJ_STAND_HURT = 12;// 倒退打击
	public static final byte ST_OBJ_STAND_HURT2 = 13;
	public static final byte ST_OBJ_STAND_HURT3 = 14;// 空中打击
	public static final byte ST_OBJ_STAND_HURT4 = 15;// 击飞
	public static final byte ST_OBJ_STAND_HURT5 = 16;
	public static final byte ST_OBJ_STAND_HURT6 = 17;// 击飞
	public static final byte ST_OBJ_STAND_HURT7 = 18; // 地面打击

	public static final byte ST_OBJ_UP = 19;// 起身
	public static final byte ST_OBJ_DIE = 20;// 死亡
	public static final byte ST_OBJ_LIE = 21;// 躺下
	public static final byte ST_OBJ_LIE1 = 22;// 躺下 2

	public static final byte ST_OBJ_SHOW = 23;// 显现

	public static final byte ST_OBJ_APPARE = 24;// 显现
	public static final byte ST_OBJ_DISAPPARE = 25;// 出场、隐藏
	public static final byte ST_OBJ_DIELIEHUHRT = 26;// 死亡躺下打击

	/**
	 * Each state maps to the animation action with the same number; setAction indexes this table
	 * by baseInfo[3].
	 */
	public static final short[][] ACTION_ID_MAP = { { 0 }, { 1 }, { 2 }, { 3 },
			{ 4 }, { 5 }, { 6 }, { 7 }, { 8 }, { 9 }, { 10 }, { 11 }, { 12 },
			{ 13 }, { 14 }, { 15 }, { 16 }, { 17 }, { 18 }, { 19 }, { 20 },
			{ 21 }, { 22 }, { 23 }, { 24 }, { 25 }, { 26 } };

	// 动作顺序
	public static final int ORDER_STAND = 0;
	/**
	 * Orders are written fresh each tick by getActionType and read by the do* handlers;
	 * updataFaceAndForDir turns the UP, DOWN, LEFT, RIGHT, UP_LEFT, UP_RIGHT, DOWN_LEFT,
	 * DOWN_RIGHT orders into directions 2, 3, 0, 1, 4, 5, 6, 7.
	 */
	public static final int ORDER_MOVE_UP = 1;
	public static final int ORDER_MOVE_DOWN = 2;
	public static final int ORDER_MOVE_LEFT = 3;
	public static final int ORDER_MOVE_RIGHT = 4;
	public static final int ORDER_MOVE_UP_LEFT = 5;
	public static final int ORDER_MOVE_UP_RIGHT = 6;
	public static final int ORDER_MOVE_DOWN_LEFT = 7;
	public static final int ORDER_MOVE_DOWN_RIGHT = 8;
	public static final int ORDER_RUN_UP = 9;
	public static final int ORDER_RUN_DOWN = 10;
	public static final int ORDER_RUN_LEFT = 11;
	public static final int ORDER_RUN_RIGHT = 12;
	public static final int ORDER_RUN_UP_LEFT = 13;
	public static final int ORDER_RUN_UP_RIGHT = 14;
	public static final int ORDER_RUN_DOWN_LEFT = 15;
	public static final int ORDER_RUN_DOWN_RIGHT = 16;

	/**
	 * Set only by the jump branch of getActionType, which also aims for_dir at the hero.
	 */
	public static final int ORDER_JUMP_ATTACK = 17;

	/**
	 * 远程或近程攻击
	 */
	public static final int ORDER_ATTACK = 18;

	/**
	 * 近程或远程射击
	 */
	public static final int ORDER_SHOOT = 19;
	public static final int ORDER_APPARE = 20;// 出场

	public static final int ORDER_DISAPPARE = 21;// 隐藏

	/**
	 * Static, so all instances share it; states 12..18 and the lying states set it together with
	 * the per-instance showHpTime of SHOWHPTIME_TOTAL ticks.
	 */
	public static boolean isshowHpTime = false;
	public static final int SHOWHPTIME_TOTAL = 30;

	/**
	 * 当前行动指令
	 */
	private int order;
	/**
	 * Offset from ST_OBJ_STAND_ATTACK1: an ORDER_ATTACK becomes state attackId + 3, so attackId 1
	 * plays ST_OBJ_STAND_ATTACK2.
	 */
	private int attackId;

	/**
	 * 是否在受伤状态
	 */
	public boolean beHurt;
	/**
	 * 受攻击高度
	 */
	public short hurtHappendY;

	/**
	 * Vertical speed and acceleration of the hit bounce; throwInAir loads them and action() adds
	 * speedZ to y and speedAZ to speedZ each tick until y returns to hurtHappendY.
	 */
	public short speedZ, speedAZ;

	private int speedZLogicRuntime;

	/**
	 * Indexes into baseInfo; a path id of -1 makes initPath skip patrolling and a negative bullet
	 * id makes doShoot fall back to a melee hit.
	 */
	public static final byte INFO_PATH_ID = 21;
	public static final byte INFO_BULLET_ID = 22;
	public static final byte INFO_LENGTH = 25;

	/**
	 * 基本属性数组长度
	 */
	public static final byte PRO_BASIC_LEN = 12;
	/**
	 * 五项数值开始索引号
	 */
	public static final byte PRO_START = 52;
	/**
	 * 当前生命值
	 */
	public static final byte PRO_INDEX_HP = 0;
	/**
	 * 最大生命值
	 */
	public static final byte PRO_INDEX_MAX_HP = 1;
	/**
	 * 当前法术值
	 */
	public static final byte PRO_INDEX_MP = 2;
	/**
	 * 最大法术值
	 */
	public static final byte PRO_INDEX_MAX_MP = 3;
	/**
	 * 攻击力
	 */
	public static final byte PRO_INDEX_ATT = 4;
	/**
	 * 防御力
	 */
	public static final byte PRO_INDEX_DEF = 5;
	/**
	 * 双倍攻击概率
	 */
	public static final byte PRO_INDEX_DOUBLE = 6;
	/**
	 * 回避值
	 */
	public static final byte PRO_INDEX_PRO_EVADE = 7;
	/**
	 * 特殊攻击值
	 */
	public static final byte PRO_INDEX_SPECIAL = 8;
	/**
	 * 攻击力提升值
	 */
	public static final byte PRO_INDEX_ATT_UP = 9;
	/**
	 * 防御力提升值
	 */
	public static final byte PRO_INDEX_DEF_UP = 10;
	/**
	 * 需要经验值
	 */
	public static final byte PRO_INDEX_EXP_NEED = 11;

	/**
	 * property[20] is the reset value of the knock-down pool in property[21]; hurtBy restores the
	 * pool when more than 5 ticks pass between hits and subtracts the attacker's property[0] on
	 * every hit.
	 */
	public static final int PRO_OBJ_MAX_FALL_HP = 20;
	public static final int PRO_OBJ_FALL_HP = 21;
	/**
	 * 视野范围
	 */
	public static final int PRO_OBJ_SEE_WIDTH = 22;
	/**
	 * initProperty fixes the sight box at 800 by 480, and getActionType centres it on the boss
	 * with half of each size on either side.
	 */
	public static final int PRO_OBJ_SEE_HEIGHT = 23;

	/**
	 * These width/height pairs size rectangles centred on the boss; getActionType tests whether
	 * the hero's 10x20 foot box overlaps each one before rolling that behaviour's probability.
	 */
	public static final int PRO_OBJ_AFOUL_WIDTH = 24;
	public static final int PRO_OBJ_AFOUL_HEIGHT = 25;
	public static final int PRO_OBJ_ATTACK_WIDTH = 26;
	public static final int PRO_OBJ_ATTACK_HEIGHT = 27;
	public static final int PRO_OBJ_JUMP_WIDTH = 28;
	public static final int PRO_OBJ_JUMP_HEIGHT = 29;
	public static final int PRO_OBJ_RUN_WIDTH = 30;
	public static final int PRO_OBJ_RUN_HEIGHT = 31;
	public static final int PRO_OBJ_SHOOT_WIDTH = 32;
	public static final int PRO_OBJ_SHOOT_HEIGHT = 33;
	/**
	 * 追击概率
	 */
	public static final int PRO_OBJ_CHASE_PROBABILITY = 34;
	/**
	 * 跳跃攻击该概率
	 */
	public static final int PRO_OBJ_JUMP_PROBABILITY = 35;
	/**
	 * Percent chances fed to Tools.isHappened when the matching range rectangle contains the hero.
	 */
	public static final int PRO_OBJ_RUN_PROBABILITY = 36;
	public static final int PRO_OBJ_AFOUL_PROBABILITY = 37;
	public static final int PRO_OBJ_ATTACK_PROBABILITY = 38;
	/**
	 * 射击攻击概率
	 */
	public static final int PRO_OBJ_SHOOT_PROBABILITY = 39;
	/**
	 * 移动方式
	 */
	public static final int PRO_OBJ_MOVE_SPECIALLY = 40;
	/**
	 * 现在巡逻到第几个点
	 */
	public static final int PRO_NOW_PATH = 41;
	/**
	 * 巡回次数
	 */
	public static final int PRO_PATH_AGAIN = 42;
	/**
	 * 是否巡逻结束
	 */
	public static final int PRO_PATH_END = 43;
	/**
	 * 结束后所处状态
	 */
	public static final int PRO_PATH_INIT_STATE = 44;

	/**
	 * Drop settings that doDie reads: a linked id (negative for none) and a roll rate for each
	 * drop kind.
	 */
	public static final int PRO_EQUIPS_LINKED = 47;

	public static final int PRO_EQUIPS_RATE = 48;
	public static final int PRO_SPECIAL_ID = 49;
	public static final int PRO_SPECIAL_RATE = 57;

	/**
	 * 怪物类型
	 */
	public static final int PRO_ENEMY_TYPE = 50;
	public static final int PRO_ENEMY_LEVEL = 51;
	public static final int PRO_ENEMY_CARRY_MONEY = 52;
	public static final int PRO_SHOWHP = 55;
	public static final int PRO_FIVE_PROPERTY = 56;
	public static final int PRO_ENEMY_CARRY_XUANTIE = 53;
	public static final int PRO_XUANTIE_RATE = 58;
	public static final int PRO_EFFECTID = 59;
	public static final int PRO_EFFECTTIME = 60;
	public static final int PRO_SHANXIANWIDTH = 61;
	public static final int PRO_MONEY_RATE = 54;
	public static final int PRO_GOODS_LINKED = 45;
	public static final int PRO_GOODS_RATE = 46;
	/**
	 * Size of the property array; the PRO_* constants above are indexes into it, so a new index
	 * must stay below this value.
	 */
	public static final int PRO_LENGTH = 62;
	/**
	 * One row per patrol segment: [0] pathAtom row id, [1] times to repeat the segment, [2]
	 * repeats done, [3] next step index (starting at 1), [4] animation action to play on that
	 * segment.
	 */
	private short[][] objPath;

	/**
	 * Lets doFallToGround tell the first end of its action from the second.
	 */
	boolean hasFallToGround;

	public int hp;
	public int maxHp;

	/**
	 * Counts logic ticks since the last hit; action() increments it and hurtBy zeroes it, so a
	 * value above 5 refills the knock-down pool.
	 */
	public int hurtTime;
	/**
	 * When true, hurtBy and hurtByPet double the damage before it is applied.
	 */
	boolean isHurtDouble;
	/**
	 * Set when a hit connects on the current attack frame; action() only advances asc[1] by the
	 * frame skip count while it is false.
	 */
	boolean ishurt;

	/**
	 * Behaviour latches for getActionType: -1 means idle, and a value above -1 is a countdown that
	 * keeps the same behaviour chosen, one tick per decrement, while every other latch is idle.
	 */
	public int isAfoul = -1;
	public int isChase = -1;
	public int isRun = -1;
	public int isJump = -1;
	public int isAttack = -1;
	public int isShoot = -1;
	public int isStand = -1;

	/**
	 * Filled lazily on the first paint and then reused, so the name lookup runs once per boss.
	 */
	public String addName = null;
	public short[] SPasc = new short[2];
	/**
	 * Ticks of HP-bar display requested by hurt and lying states.
	 */
	public int showHpTime = 0;

	/**
	 * Raises property[20..39] and the indexes listed below by rate percent of their own value,
	 * with integer division; for example rate 20 turns 50 into 50 + 50*20/100 = 60.
	 */
	private void addDifficulty(int rate) {
		int i;
		for (i = 20; i <= 39; i++) {
			int tmp = property[i];
			property[i] += tmp * rate / 100;
		}
		// The extra indexes scaled in the second pass; each is raised from its value at the time
		// of its own turn.
		int[] p = { 13, 4, 14, 5, 15, 0, 2, 6, 10 };
		for (i = 0; i < p.length; i++) {
			int tmp = property[p[i]];
			property[p[i]] += tmp * rate / 100;
		}
	}

	/**
	 * Builds the property array from baseInfo and must run before any AI or damage code, since
	 * those read property directly.
	 */
	@Override
	public void initProperty() {
		CGame.initBossHP();
		// The battle counter is added to baseInfo[46], [48], [50] and [52] before they are copied,
		// so it raises the level, the goods rate, the equip rate and the carried xuantie count.
		baseInfo[46] += XBattleField.batterNum;
		baseInfo[48] += XBattleField.batterNum;
		baseInfo[50] += XBattleField.batterNum;
		baseInfo[52] += XBattleField.batterNum;

		property = new int[PRO_LENGTH];
		for_dir = baseInfo[15];
		nextFace = baseInfo[16];
		// The sight range comes from these fixed values, not from baseInfo.
		property[PRO_OBJ_SEE_WIDTH] = 800;
		property[PRO_OBJ_SEE_HEIGHT] = 480;

		property[PRO_OBJ_AFOUL_WIDTH] = baseInfo[27];
		property[PRO_OBJ_AFOUL_HEIGHT] = baseInfo[28];
		property[PRO_OBJ_ATTACK_WIDTH] = baseInfo[29];
		property[PRO_OBJ_ATTACK_HEIGHT] = baseInfo[30];
		property[PRO_OBJ_JUMP_WIDTH] = baseInfo[31];
		property[PRO_OBJ_JUMP_HEIGHT] = baseInfo[32];
		property[PRO_OBJ_RUN_WIDTH] = baseInfo[33];
		property[PRO_OBJ_RUN_HEIGHT] = baseInfo[34];
		property[PRO_OBJ_SHOOT_WIDTH] = baseInfo[35];
		property[PRO_OBJ_SHOOT_HEIGHT] = baseInfo[36];
		property[PRO_OBJ_CHASE_PROBABILITY] = baseInfo[37];
		property[PRO_OBJ_AFOUL_PROBABILITY] = baseInfo[40];
		property[PRO_OBJ_ATTACK_PROBABILITY] = baseInfo[41];
		property[PRO_OBJ_JUMP_PROBABILITY] = baseInfo[38];
		property[PRO_OBJ_RUN_PROBABILITY] = baseInfo[39];
		property[PRO_INDEX_DEF_UP] = baseInfo[23];
		property[PRO_OBJ_SHOOT_PROBABILITY] = baseInfo[42];
		property[PRO_OBJ_MOVE_SPECIALLY] = baseInfo[43];
		property[PRO_PATH_INIT_STATE] = baseInfo[44];
		property[PRO_GOODS_LINKED] = baseInfo[47];
		property[PRO_GOODS_RATE] = baseInfo[48];
		property[PRO_EQUIPS_LINKED] = baseInfo[49];
		property[PRO_EQUIPS_RATE] = baseInfo[50];
		property[PRO_SPECIAL_ID] = baseInfo[51];
		property[PRO_ENEMY_CARRY_XUANTIE] = baseInfo[52];
		property[PRO_ENEMY_TYPE] = baseInfo[45];
		property[PRO_ENEMY_LEVEL] = baseInfo[46];
		property[PRO_ENEMY_CARRY_MONEY] = baseInfo[55];
		property[PRO_MONEY_RATE] = baseInfo[56];
		property[PRO_SPECIAL_RATE] = baseInfo[57];
		property[PRO_XUANTIE_RATE] = baseInfo[58];
		property[PRO_XUANTIE_RATE] = baseInfo[58];
		property[PRO_SHANXIANWIDTH] = baseInfo[59];
		property[PRO_EFFECTID] = -1;
		property[PRO_EFFECTTIME] = 0;
		property[PRO_SHOWHP] = baseInfo[53];
		property[PRO_FIVE_PROPERTY] = baseInfo[54];
		isAfoul = -1;
		isChase = -1;
		isRun = -1;
		isJump = -1;
		isAttack = -1;
		isStand = -1;
		isShoot = -1;
		// updatePro reads PRO_ENEMY_LEVEL and PRO_ENEMY_TYPE, so it has to come after those are
		// copied.
		updatePro();
		dieCartoonControl = new CartoonControl(CGame.effectAniID, (short) 51,
				0, 0, 0, 0, false, 0, 100);
		// With PRO_SHOWHP set to 1, an HP marker animation is attached, the attack entry (and
		// property[14]) is tripled, and hp and maxHp are set to that tripled value.
		if (property[PRO_SHOWHP] == 1) {
			showHPCartoonControl = new CartoonControl(CGame.effectAniID,
					(short) 52, 0, 0, 0, 0, false, -1, 100);
			property[PRO_INDEX_ATT] = property[14] = property[PRO_INDEX_ATT] * 3;
			hp = maxHp = property[PRO_INDEX_ATT];
		}
		// Mid-team bosses remember baseInfo[7] as the animation doMid loops, and they skip patrol
		// setup.
		if (checkFlag(FL_MID_TEAM)) {
			ImMidTeam = true;
			initAni = baseInfo[7];
		}
		if (ImMidTeam == false) {
			initPath();
		}
		// The drop loop is prepared from the goods id when the equip id is not negative; otherwise
		// only a console message is printed.
		if (property[PRO_EQUIPS_LINKED] >= 0) {
			initLoopID(property[PRO_GOODS_LINKED]);
		} else {
			System.out.println("对象编号" + baseInfo[1] + "没有填掉落");
		}
	}

	/**
	 * The 12 formula stats from updatePro, each truncated to a short when stored.
	 */
	public final int[] PROS = new int[12];

	/** 属性数值更新 */
	public void updatePro() {
		// Each step of UI_System.batteldif adds 5 levels to the table level.
		int level = property[PRO_ENEMY_LEVEL] + (UI_System.batteldif) * 5; // 等级
		for (int i = 0; i < 12; i++) {
			final int a = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][0];
			final int b = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][1];
			final int c = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][2];
			final int d = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][3];

			// Every term is divided by 100 on its own, so small terms can round to zero; level 10
			// with a=1, b=2, c=3, d=400 gives 1000/100 + 200/100 + 30/100 + 400/100 = 10 + 2 + 0 +
			// 4 = 16.
			final int temp = level * level * level * a / 100 + level * level
					* b / 100 + c * level / 100 + d / 100;
			if (i == PRO_INDEX_MAX_HP) {
				maxHp = temp;
			}
			PROS[i] = (short) temp;
		}
		// The attack stat is copied into property[4] and property[14] as an unsigned 16-bit value,
		// and hp and maxHp are then set to that same value, replacing the maxHp from the loop.
		property[PRO_INDEX_ATT] = property[14] = PROS[PRO_INDEX_ATT];
		int pid = PROS[PRO_INDEX_ATT] & 0xffff;
		property[PRO_INDEX_ATT] = pid;
		property[14] = pid;
		maxHp = pid;
		hp = pid;

		// property[0], [2] and [6] are read as the hit damage, the damage reduction and one more
		// stat by hurtHero and hurtBy.
		property[0] = PROS[PRO_INDEX_HP];
		property[2] = PROS[PRO_INDEX_MP];
		property[6] = PROS[PRO_INDEX_DOUBLE];
	}

	/**
	 * State 100 (script auto-move) plays action 1; any other state inside ACTION_ID_MAP plays its
	 * mapped action, and a state past the table leaves the current animation unchanged.
	 */
	@Override
	public void setAction() {
		if (baseInfo[3] == 100) {
			super.setAnimationAction((short) 0x01);
		} else {
			if (baseInfo[3] < ACTION_ID_MAP.length) {
				super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
			}
		}
	}

	/**
	 * Static and shared: set when an airborne hit lands, for code that reads it elsewhere.
	 */
	public static boolean dropInAirHurt = false;

	/**
	 * How many extra patrol cycles have run, compared against PRO_PATH_AGAIN in doPathMove.
	 */
	int PathAgainNum;

	/**
	 * hp操作, 受到伤害或者恢复
	 */
	@Override
	public void addHP(int deltaHP) {
		// hp is clamped to 0..maxHp, so an overkill leaves 0 and a heal cannot pass the maximum.
		hp += deltaHP;
		if (hp < 0) {
			hp = 0;
		} else if (hp > maxHp) {
			hp = maxHp;
		}
		// Only losses count toward the battle damage total; heals are left out.
		if (deltaHP < 0) {
			UI_System.maxBattleHurt += (-deltaHP);
		}
		String.valueOf(Math.abs(deltaHP));
		// Each HP change turns the boss to face the hero before the number pops up.
		short dir = getDirFaceWith(CGame.curHero.baseInfo[8],
				CGame.curHero.baseInfo[9], 8);
		nextFace = getFaceWithDir(dir);
		// The floating number uses the signed delta and sits 72 pixels above the feet, in screen
		// coordinates.
		NumberControrlFactory.addNumberControl(
				(new StringBuilder(String.valueOf(deltaHP)))
						.toString(),
				6,
				baseInfo[8] - CGame.cameraTX,
				(baseInfo[9] - 72) - CGame.cameraTY, nextFace, this);
		// Reaching 0 starts the death state, launches the bounce and sets FL_INTO_DIE, which later
		// makes hurtBy ignore further damage.
		if (hp <= 0) {
			setState(ST_OBJ_DIE);
			throwInAir();
			setFlag(FL_INTO_DIE);
		}
	}

	/**
	 * One logic tick; it always returns false.
	 */
	@Override
	public boolean action() {
		// A mid-team boss only keeps its idle animation running and does nothing else.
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
			// While bouncing, y follows speedZ and lands exactly on hurtHappendY; when not
			// bouncing, hurtHappendY follows y so it marks the ground line for the next launch.
			if (beHurt) {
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
			// With SLEEP_OPEN the boss is forced to stand each tick unless it is dying, hurt or
			// getting up.
			if (SLEEP_OPEN) {
				if (baseInfo[3] != ST_OBJ_DIE && baseInfo[3] != ST_OBJ_STAND_HURT
						&& baseInfo[3] != ST_OBJ_STAND_HURT2
						&& baseInfo[3] != ST_OBJ_STAND_HURT3
						&& baseInfo[3] != ST_OBJ_STAND_HURT4
						&& baseInfo[3] != ST_OBJ_STAND_HURT5
						&& baseInfo[3] != ST_OBJ_STAND_HURT6
						&& baseInfo[3] != ST_OBJ_STAND_HURT7
						&& baseInfo[3] != ST_OBJ_UP
						&& baseInfo[3] != ST_OBJ_DIE) {
					setState(ST_OBJ_STAND);
				}
			}

			// A patrol takes over every tick until PRO_PATH_END becomes 1, either at the end of
			// the path or on the first hit.
			if (property[PRO_PATH_END] == 0) {
				doPathMove();
			} else {
				// A script step that returns true replaces the AI for this tick.
				if (scanScript()) {
					// 脚本动作
				} else {
					// getActionType must run before the state switch so the do* handlers read this
					// tick's order; facing is left alone in hurt and lying states so knock-back
					// keeps its direction.
					logicRunTime++;
					hurtTime++;
					getActionType();
					if (baseInfo[3] != ST_OBJ_LIE && baseInfo[3] != ST_OBJ_STAND_HURT
							&& baseInfo[3] != ST_OBJ_STAND_HURT2
							&& baseInfo[3] != ST_OBJ_STAND_HURT3
							&& baseInfo[3] != ST_OBJ_STAND_HURT4
							&& baseInfo[3] != ST_OBJ_STAND_HURT5
							&& baseInfo[3] != ST_OBJ_STAND_HURT6
							&& baseInfo[3] != ST_OBJ_STAND_HURT7) {
						updataFaceAndForDir();
					}
					// On key frames the animation's reserve value can spawn a particle: 7 uses the
					// frame's hurt id + 32, and 6 uses hurt id + 48.
					if (isKeyFrame()) {
						moveAttackDistance();
						int res = getAttackFrameReserve();
						if (res == 7) {

							int transmitterId = CGame.animations[baseInfo[6]]
									.getAttackFrameHurtID(baseInfo[7],
											asc[0]);

							XParticle.creatParticle(
									(short) (transmitterId + 32),
									this);
						}
						if (res == 6) {

							int transmitterId = CGame.animations[baseInfo[6]]
									.getAttackFrameHurtID(baseInfo[7],
											asc[0]);

							XParticle.creatParticle(
									(short) (transmitterId + 48),
									this);
						}
					}

					switch (baseInfo[3]) {
					case ST_OBJ_DIELIEHUHRT:
						dieLieLogic++;
						if (isActionOver()) {
							setState(ST_OBJ_DISAPPARE);
						}
						break;
					case ST_OBJ_APPARE:
						hurtHero();
						if (isActionOver()) {
							setState(ST_OBJ_STAND);
						}
						break;
					// After the vanish animation the boss reappears next to the hero (15 right, 2
					// up), takes the hero's facing, and plays the appear state, which can hit on
					// arrival.
					case ST_OBJ_DISAPPARE:
						if (isActionOver()) {
							setXY(
									(short) (CGame.curHero.baseInfo[8] + 15),
									(short) (CGame.curHero.baseInfo[9] - 2));
							setNearByObj(CGame.curHero, 100, 10);

							nextFace = CGame.curHero.baseInfo[16];
							for_dir = getDirWithFace(nextFace);
							if (baseInfo[15] != for_dir) {
								setFace();
								setDir();
							}
							setState(ST_OBJ_APPARE);
						}
						break;
					// 死亡
					case ST_OBJ_DIE:
						doDie();
						break;
					case ST_OBJ_STAND_HURT:
					case ST_OBJ_STAND_HURT2:
					case ST_OBJ_STAND_HURT3:
						showHpTime = SHOWHPTIME_TOTAL;
						isshowHpTime = true;
						doStandHurt();
						break;
					case ST_OBJ_STAND_HURT4:
						doAirHurt1();
						break;
					case ST_OBJ_STAND_HURT5:
					case ST_OBJ_STAND_HURT6:
					case ST_OBJ_STAND_HURT7:
						doAirHurt();
						break;
					case ST_OBJ_UP:
						doUP();
						break;

					case ST_OBJ_STAND:
						doStand();
						break;

					case ST_OBJ_WALK:
						doMove();
						break;

					case ST_OBJ_RUN:
						doRun();
						break;
					case ST_OBJ_RUN_ATTACK:
					case ST_OBJ_RUN_ATTACK2:
					case ST_OBJ_RUN_ATTACK3:
						doRunAttack();
						break;
					case ST_OBJ_STAND_ATTACK1:
					case ST_OBJ_STAND_ATTACK2:
					case ST_OBJ_STAND_ATTACK3:
					case ST_OBJ_STAND_ATTACK4:

						doStandAttack();
						break;
					case ST_OBJ_RECOVERY:
						doRecovery();
						break;
					case ST_OBJ_LIE:
					case ST_OBJ_LIE1:

						showHpTime = SHOWHPTIME_TOTAL;
						isshowHpTime = true;
						doLie();

						break;
					case ST_OBJ_SHOW:
						if (isActionOver()) {
							setState(ST_OBJ_STAND);
						}
						break;
					// State 100 is the script auto-move state from setAction.
					case 100:
						doAutoMove();
						break;
					}

					// Frame skipping is held back on a frame that just landed a hit.
					if (isKeyFrame() && !ishurt) {
						asc[1] += getAttackFrameSkipNum();
					}
				}
			}
		}
		return false;
	}

	/**
	 * Freezes on the last frame while airborne and drops to ST_OBJ_LIE once y reaches the ground
	 * line, clearing the hero's AIR_DIR and flagging the air hit.
	 */
	private void doAirHurt1() {
		if (isActionOver()) {
			setASC2End(true);
		}
		if (baseInfo[9] >= hurtHappendY) {
			clearFlag(FL_FREEZE_SQUENCE);
			CGame.curHero.AIR_DIR = -1;
			dropInAirHurt = true;
			setState(ST_OBJ_LIE);
		}
		if (!checkFlag(FL_FREEZE_SQUENCE)) {
			this.moveAStepTowards(14, getActionVX(), getActionVY());
		}

	}

	/**
	 * Removes the boss once dieLieLogic passes 10 * (1000 / CGame.FPS_RATE) ticks.
	 */
	private void doDIELIE() {
		if (dieLieLogic++ > 10 * (1000 / CGame.FPS_RATE)) {
			setFlag(FL_DEAD);
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);

		}
	}

	private void doAppear() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * Holds whether the second special effect animation has finished; a null controller counts as
	 * finished.
	 */
	private boolean isSpecialAniPlaying;

	/**
	 * Damage-over-time: it ends when the timer runs out or the boss is dead, and otherwise deals
	 * specialDemage whenever the timer is a multiple of FPS_RATE >> 1.
	 */
	private void doSpecial1() {
		specialTimer--;
		if (specialTimer <= 0 || checkFlag(FL_DEAD)) {
			isInSpecial1 = false;
		} else {
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			// For example, with FPS_RATE 20 and a timer of 30, damage lands at 20 and 10; at 0 the
			// effect ends before the check.
			if (specialTimer % (CGame.FPS_RATE >> 1) == 0) {
				addHP(-specialDemage);
			}
		}
	}

	/**
	 * Ticks only while the boss is on the ground line, freezing its animation and using up the
	 * timer 2 per tick; damage lands on multiples of FPS_RATE >> 1, including the tick it ends.
	 */
	private void doSpecial3() {
		if (baseInfo[9] == hurtHappendY) {
			setFlag(FL_FREEZE_SQUENCE);
			specialTimer -= 2;
			if (specialTimer <= 0) {
				clearFlag(FL_FREEZE_SQUENCE);
				isInSpecial3 = false;
			}
			if (specialTimer % (CGame.FPS_RATE >> 1) == 0) {

				addHP(-specialDemage);
			}
		}
	}

	/**
	 * Unlike doSpecial1, the damage check still runs on the tick the timer reaches 0, so a final
	 * hit can land as it ends.
	 */
	private void doSpecial2() {
		specialTimer--;
		isSpecialAniPlaying = (specialCartoonControl2 == null) ? true
				: specialCartoonControl2.isActionOver();
		if (specialTimer <= 0) {
			isInSpecial2 = false;
		}

		if (specialTimer % (CGame.FPS_RATE >> 1) == 0) {
			addHP(-specialDemage);
		}
	}

	final int SP_RATE = 50;

	private boolean isdropGoods = false;

	/**
	 * Plays one attack animation, hitting on its attack frames, then stands.
	 */
	private void doSpAttack() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
		hurtHero();
	}

	/**
	 * The first time the action ends only the flag is set; the next time, the state becomes
	 * ST_OBJ_UP and the flag clears.
	 */
	private void doFallToGround() {
		if (isActionOver()) {
			if (hasFallToGround) {
				setState(ST_OBJ_UP);
				hasFallToGround = false;
				return;
			}

			hasFallToGround = true;

		}
		if (isKeyFrame()) {
			hurtHero();
		}
	}

	/**
	 * 坐下
	 */
	public void doSit() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * 站立
	 */
	public void doStand() {
		// Does nothing while special effect 1 runs; for move orders it turns first and starts
		// walking only once the direction already matches for_dir.
		if (isInSpecial1 == false) {
			switch (order) {
			case ORDER_STAND:
				// With no order, standing lasts past 40 ticks and then breaks into a walk 70% of
				// the time or a run otherwise.
				if (logicRunTime > 40) {
					if (Tools.isHappened(70, 100)) {
						setState(ST_OBJ_WALK);
					} else {
						setState(ST_OBJ_RUN);
					}

				}
				break;

			case ORDER_MOVE_UP:
			case ORDER_MOVE_DOWN:
			case ORDER_MOVE_LEFT:
			case ORDER_MOVE_RIGHT:
			case ORDER_MOVE_UP_LEFT:
			case ORDER_MOVE_UP_RIGHT:
			case ORDER_MOVE_DOWN_LEFT:
			case ORDER_MOVE_DOWN_RIGHT:
				if (baseInfo[15] != for_dir) {
					setFace();
					setDir();
				} else {
					setState(ST_OBJ_WALK);
				}
				break;
			case ORDER_RUN_UP:
			case ORDER_RUN_DOWN:
			case ORDER_RUN_LEFT:
			case ORDER_RUN_RIGHT:

			case ORDER_RUN_UP_LEFT:
			case ORDER_RUN_UP_RIGHT:
			case ORDER_RUN_DOWN_LEFT:
			case ORDER_RUN_DOWN_RIGHT:
				setState(ST_OBJ_RUN);
				break;
			case ORDER_ATTACK:
				// attackId + 3 is computed before setState resets attackId on leaving
				// ST_OBJ_STAND, so the chosen attack still plays.
				setState((short) (attackId + 3));
				break;
			}
		}
	}

	/**
	 * 巡逻初始化
	 */
	public void initPath() {
		// Copies the path group into objPath and starts the first segment's animation; with no
		// path the patrol is marked done and the boss goes straight to its table start state.
		if (baseInfo[INFO_PATH_ID] != -1) {

			// Each row of the path group gives the atom id, the repeat count and the action, in
			// that order.
			objPath = new short[CFlyerData.pathGroupData[baseInfo[INFO_PATH_ID]].length][5];
			for (int i = 0; i < objPath.length; i++)
				for (int j = 0; j < objPath[0].length; j++) {
					objPath[i][0] = CFlyerData.pathGroupData[baseInfo[INFO_PATH_ID]][i][0];
					objPath[i][1] = CFlyerData.pathGroupData[baseInfo[INFO_PATH_ID]][i][1];
					objPath[i][2] = 0;
					objPath[i][3] = 1;
					objPath[i][4] = CFlyerData.pathGroupData[baseInfo[INFO_PATH_ID]][i][2];
				}
			setAnimationAction(objPath[0][4]);
			property[PRO_PATH_END] = 0;
		} else {

			property[PRO_PATH_END] = 1;
			setState((short) property[PRO_PATH_INIT_STATE]);
		}
	}

	/**
	 * 巡逻移动
	 */
	public void doPathMove() {
		// Each tick applies one (dx, dy) step from the current segment's atom row, keeps the
		// result inside the map, and advances the step, repeat and segment counters.
		if (property[PRO_PATH_END] != 1) {
			short[][] path_base_data = CFlyerData.pathAtom;

			// pathAtom rows are flat pairs, so step index n reads offsets 2n and 2n + 1; step 3
			// reads entries 6 and 7.
			int pathID = objPath[property[PRO_NOW_PATH]][0];
			int pathIndex = objPath[property[PRO_NOW_PATH]][3];
			int newX = baseInfo[8]
					+ path_base_data[pathID][pathIndex << 1];// 当前坐标加上偏移量
			int newY = baseInfo[9]
					+ path_base_data[pathID][(pathIndex << 1) + 1];

			// A step at or past an edge is snapped half a cell inside that edge, not stopped.
			if (newX <= 0) {
				newX = CGame.curMap.getCellWidth() / 2;
			} else if (newX >= CGame.curMap.getMapWidth()) {
				newX = CGame.curMap.getMapWidth()
						- CGame.curMap.getCellWidth() / 2;
			}

			if (newY <= 0) {
				newY = CGame.curMap.getCellHeight() / 2;
			} else if (newY >= CGame.curMap.getMapHeight()) {
				newY = CGame.curMap.getMapHeight()
						- CGame.curMap.getCellHeight() / 2;
			}

			setXY((short) newX, (short) newY);
			objPath[property[PRO_NOW_PATH]][3]++;

			// A row of length L holds L/2 steps; reaching that count finishes one run of the
			// segment, which restarts at step 1 until it has run [1] times.
			if ((objPath[property[PRO_NOW_PATH]][3] >= path_base_data[objPath[property[PRO_NOW_PATH]][0]].length / 2)) {
				objPath[property[PRO_NOW_PATH]][2]++;

				if (objPath[property[PRO_NOW_PATH]][2] < objPath[property[PRO_NOW_PATH]][1]) {
					objPath[property[PRO_NOW_PATH]][3] = 1;
				} else {

					// Moving to the next segment resets its repeat count and starts its animation.
					property[PRO_NOW_PATH]++;
					// 巡逻没有结束
					if (property[PRO_NOW_PATH] < objPath.length) {
						objPath[property[PRO_NOW_PATH]][2] = 0;
						setAnimationAction(objPath[property[PRO_NOW_PATH]][4]);
					}
					// 巡逻结束
					else {
						// 循环
						if (property[PRO_PATH_AGAIN] == -1) {
							// A PRO_PATH_AGAIN of -1 loops the whole path forever; larger values
							// allow repeats while PathAgainNum + 1 is below it, and anything else
							// ends the patrol in PRO_PATH_INIT_STATE.
							property[PRO_NOW_PATH] = 0;
							for (int i = 0; i < objPath.length; i++)
								for (int j = 0; j < objPath[0].length; j++) {
									objPath[i][2] = 0;
									objPath[i][3] = 1;
								}
						} else if (property[PRO_PATH_AGAIN] > PathAgainNum + 1) {
							// 其他次数
							property[PRO_NOW_PATH] = 0;
							for (int i = 0; i < objPath.length; i++)
								for (int j = 0; j < objPath[0].length; j++) {
									objPath[i][2] = 0;
									objPath[i][3] = 1;
								}
							PathAgainNum++;
						}

						else {
							property[PRO_PATH_END] = 1;

							setState((short) property[PRO_PATH_INIT_STATE]);
						}
					}
				}
			}
		}
	}

	/**
	 * 徘徊
	 */
	@Override
	public void doMove() {
		// Walking stops as soon as the order points against the current direction; otherwise move
		// orders step at property[13], the speed setState read from the action.
		if (haveAthwart) {
			setState(ST_OBJ_STAND);
		} else {
			switch (order) {
			case ORDER_STAND:
				setState(ST_OBJ_STAND);
				break;
			case ORDER_MOVE_UP:
			case ORDER_MOVE_DOWN:
			case ORDER_MOVE_LEFT:
			case ORDER_MOVE_RIGHT:
			case ORDER_MOVE_UP_LEFT:
			case ORDER_MOVE_UP_RIGHT:
			case ORDER_MOVE_DOWN_LEFT:
			case ORDER_MOVE_DOWN_RIGHT:
				if (baseInfo[15] != for_dir) {
					setFace();
					setDir();
				}
				moveAStepTowards(baseInfo[15], property[13],
						property[13]);
				break;
			case ORDER_RUN_UP:
			case ORDER_RUN_DOWN:
			case ORDER_RUN_LEFT:
			case ORDER_RUN_RIGHT:

			case ORDER_RUN_UP_LEFT:
			case ORDER_RUN_UP_RIGHT:
			case ORDER_RUN_DOWN_LEFT:
			case ORDER_RUN_DOWN_RIGHT:
				setState(ST_OBJ_RUN);
				break;
			case ORDER_ATTACK:
				setState((short) (attackId + 3));
				break;
			}
		}
	}

	/**
	 * 跑动
	 */
	public void doRun() {
		// Run orders and move orders both step at property[13], so how fast this state moves
		// depends on the run animation's speed.
		if (haveAthwart) {
			setState(ST_OBJ_STAND);
		} else {
			switch (order) {
			case ORDER_STAND:
				setState(ST_OBJ_STAND);
				break;
			case ORDER_MOVE_UP:
			case ORDER_MOVE_DOWN:
			case ORDER_MOVE_LEFT:
			case ORDER_MOVE_RIGHT:
			case ORDER_MOVE_UP_LEFT:
			case ORDER_MOVE_UP_RIGHT:
			case ORDER_MOVE_DOWN_LEFT:
			case ORDER_MOVE_DOWN_RIGHT:

				if (baseInfo[15] != for_dir) {
					setFace();
					setDir();
				}
				moveAStepTowards(baseInfo[15], property[13],
						property[13]);
				break;
			case ORDER_RUN_UP:
			case ORDER_RUN_DOWN:
			case ORDER_RUN_LEFT:
			case ORDER_RUN_RIGHT:

			case ORDER_RUN_UP_LEFT:
			case ORDER_RUN_UP_RIGHT:
			case ORDER_RUN_DOWN_LEFT:
			case ORDER_RUN_DOWN_RIGHT:

				if (baseInfo[15] != for_dir) {
					setFace();
					setDir();
				}
				moveAStepTowards(baseInfo[15], property[13],
						property[13]);
				break;
			// An attack order during a run becomes a running attack instead of a stand attack.
			case ORDER_ATTACK:
				setState(ST_OBJ_RUN_ATTACK);
				break;
			}
			if (isKeyFrame()) {
				hurtHero();
			}
		}
	}

	/**
	 * 站立攻击
	 */
	public void doStandAttack() {
		// Faces along baseInfo[16] and slides at the action's speed; when the animation ends, the
		// order decides the next state.
		for_dir = getDirWithFace(baseInfo[16]);
		setDir();
		moveAStepTowards(baseInfo[15], property[13],
				property[13]);
		if (isKeyFrame()) {
			hurtHero();
		}
		switch (order) {
		case ORDER_STAND:

			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;

		case ORDER_MOVE_UP:
		case ORDER_MOVE_DOWN:
		case ORDER_MOVE_LEFT:
		case ORDER_MOVE_RIGHT:
		case ORDER_MOVE_UP_LEFT:
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_MOVE_DOWN_RIGHT:
			if (isActionOver()) {
				setState(ST_OBJ_WALK);
			}
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			moveAStepTowards(baseInfo[15], property[13],
					property[13]);
			break;

		case ORDER_RUN_UP:
		case ORDER_RUN_DOWN:
		case ORDER_RUN_LEFT:
		case ORDER_RUN_RIGHT:

		case ORDER_RUN_UP_LEFT:
		case ORDER_RUN_UP_RIGHT:
		case ORDER_RUN_DOWN_LEFT:
		case ORDER_RUN_DOWN_RIGHT:
			if (isActionOver()) {
				setState(ST_OBJ_RUN);
			}
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			break;

		case ORDER_ATTACK:

			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		}
	}

	/**
	 * 跑动攻击
	 */
	public void doRunAttack() {
		// Slides horizontally at the action's x speed while y uses property[13].
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}

		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
		if (isKeyFrame()) {
			hurtHero();
		}
	}

	/**
	 * 跳跃攻击
	 */
	public void doJumpAttack() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
		if (isKeyFrame()) {
			hurtHero();
		}
	}

	/**
	 * 手法
	 */
	public void doRecovery() {
		// Turns away from the hero every tick; when the action ends it rolls
		// PRO_OBJ_MOVE_SPECIALLY to chain into a stand attack, or stands if that roll fails.
		isAttackFrame();

		for_dir = getOppositeDirWithFace(getFaceWithDir(getDirFaceWith(
				CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8)));
		setDir();

		if (isActionOver()) {
			if (Tools.isHappened(property[PRO_OBJ_MOVE_SPECIALLY])) {
				if (Tools.isHappened(30, 100) && property[PRO_OBJ_ATTACK_PROBABILITY] != 0) {
					setState(ST_OBJ_STAND_ATTACK1);
				} else if (Tools.isHappened(30, 100)
						&& property[PRO_OBJ_ATTACK_PROBABILITY] != 0) {
					setState(ST_OBJ_STAND_ATTACK2);
				} else if (Tools.isHappened(30, 100)) {
					int i = property[PRO_OBJ_JUMP_PROBABILITY];
				}
			} else {
				setState(ST_OBJ_STAND);
			}

		}
		moveAStepTowards(baseInfo[15], property[13],
				property[13]);
		if (isKeyFrame()) {
			hurtHero();
		}
	}

	/**
	 * 被控制
	 */
	public void doGrasped() {
		// Lets go after 30 ticks or when the hero has no selected enemy, returning both to
		// standing.
		if (logicRunTime > 30 || CGame.curHero.seleEnemyId == -1) {
			setState(ST_OBJ_STAND);
			setHeroState(ST_OBJ_STAND);
		}
	}

	/**
	 * 晕眩
	 */
	public void doGiddy() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	CartoonControl dieCartoonControl;

	/**
	 * 死亡
	 */
	@Override
	public void doDie() {
		// Runs in two phases: the first call gives rewards and starts the death effect, and later
		// calls wait until both the body and the effect animations finish before dropping loot and
		// removing the boss.
		if (!hasDie) {
			isInSpecial1 = false;
			int addExp = PROS[PRO_INDEX_EXP_NEED];
			// Experience doubles when the boss level is more than 6 above the first hero's
			// property[12]; for example, level 20 against 12 gives 18 < 20, so the reward doubles.
			if (CGame.heros[0].property[12] + 6 < property[PRO_ENEMY_LEVEL]) {
				addExp += addExp;
			}
			CGame.curHero.addEXP(addExp);
			CGame.curHero.addMohua(2);
			CGame.curHero.levelEnemyNum++;
			dieCartoonControl.updataCartoonControl(CGame.effectAniID,
					(short) 51, 120, 160, false, 1);
			logicRunTime = 2;

			hasDie = true;
		} else if (isActionOver() && dieCartoonControl.isActionOver()) {

			// HUD values are cleared before any drop, so the boss's bar disappears even if this
			// phase runs again.
			XHero.isZhan = true;

			// 死亡记录清空
			CGame.curshowHP = 0;
			CGame.showName = "";
			int count = -1;

			// A goods drop needs a passed roll, a nonzero rate and a linked id of at least 0.
			if (Tools.isHappened(property[PRO_GOODS_RATE])
					&& property[PRO_GOODS_RATE] != 0
					&& property[PRO_GOODS_LINKED] >= 0) {
				Goods goods = null;
				XObject o = CGame.getObject(Goods.OBJECT_ICON_ID);
				if (o instanceof Goods) {
					count++;
					goods = (Goods) CGame.createObject(o, false);
					// If the object cannot be created, the method returns before the removal flags
					// are set, so this whole drop phase runs again on a later tick, rolls
					// included.
					if (goods == null) {
						return;
					}
					goods.setXY((short) (baseInfo[8] + 0),
							(short) (hurtHappendY + 3));
					// A goods id past the table end removes the created object.
					if (property[PRO_GOODS_LINKED] >= Data.GOODS_INFO.length) {
						goods.doDie();
					} else {
					try {
						short id = getLoopGoodsID();

						goods.baseInfo[7] = (short) (Data.GOODS_INFO[id][0] + 81);
					} catch (Exception e) {
						System.out.println("出错");
					}
					goods.property[20] = 0;// 类别
					goods.property[21] = property[PRO_GOODS_LINKED];

					CPet.GoodsPostion.addElement(goods);
					}
				} else {
					System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
				}
			}

			// Equipment drops are spaced 20 pixels right per item already dropped, using the
			// shared count.
			if (Tools.isHappened(property[PRO_EQUIPS_RATE])
					&& property[PRO_EQUIPS_RATE] != 0
					&& property[PRO_EQUIPS_LINKED] >= 0
					&& property[PRO_EQUIPS_LINKED] >= 0) {
				XObject o;
				Goods goods;
				o = CGame.getObject(Goods.OBJECT_ICON_ID);
				if (o instanceof Goods) {
					count++;
					goods = (Goods) CGame.createObject(o, false);
					if (goods != null) {
						goods.setXY((short) (baseInfo[8] + 20 * count),
								(short) (hurtHappendY + 3));
						short id = getLoopEquipID();
						goods.baseInfo[7] = (short) (Data.EQUIP_INFO[id][0] + 81);
						goods.property[20] = 1;
						goods.property[22] = 0;
						goods.property[21] = id;

						CPet.GoodsPostion.addElement(goods);
					}
				} else {
					System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
				}
			}

			// Money spawns PRO_ENEMY_CARRY_MONEY coin objects from one roll, all on the same spot;
			// a failed creation just skips that coin.
			if (property[PRO_ENEMY_CARRY_MONEY] != 0
					&& Tools.isHappened(property[PRO_MONEY_RATE])
					&& property[PRO_MONEY_RATE] != 0) {
				XMoney money;
				XObject o;
				int add = 0;

				for (int i = 0; i < property[PRO_ENEMY_CARRY_MONEY] + add; i++) {
					o = CGame.getObject(Goods.OBJECT_MONEY_ID);
					if (o instanceof XMoney) {
						count++;
						money = (XMoney) CGame.createObject(o, false);
						if (money == null) {
							;
						} else {
							money.setXY(baseInfo[8],
									(short) (hurtHappendY + 3));
							money.property[20] = 0;
							CPet.GoodsPostion.addElement(money);
						}
					} else {
						System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
					}
				}
			}
			// Xuantie uses the same money template but sets property[20] to 1 instead of 0 to tell
			// the two apart.
			if (property[PRO_ENEMY_CARRY_XUANTIE] != 0
					&& Tools.isHappened(property[PRO_XUANTIE_RATE])
					&& property[PRO_XUANTIE_RATE] != 0) {
				XObject o;
				int add = 0;
				for (int i = 0; i < property[PRO_ENEMY_CARRY_XUANTIE] + add; i++) {
					o = CGame.getObject(Goods.OBJECT_MONEY_ID);
					if (o instanceof XMoney) {
						count++;
						XMoney money = (XMoney) CGame.createObject(o, false);
						if (money == null) {
							;
						} else {
							money.setXY(baseInfo[8],
									(short) (hurtHappendY + 3));
							money.property[20] = 1;
							CPet.GoodsPostion.addElement(money);
						}
					} else {
						System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
					}
				}
			}
			XHero.enemyNearByHero = false;
			CGame.num_killedEnemy++;
			AchievementRecord.updatePersonalRecord((byte) 9);
			CGame.T_changeAni = true;
			CGame.T_NumChangAni = true;
			specialTimer = 0;
			// Once these flags are set, the object leaves both the visible and the logic sets.
			setFlag(FL_DEAD);
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);

		}
		// This slide runs in both phases, so the body keeps moving while dying.
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
	}

	/**
	 * 站立被打
	 **/
	public void doStandHurt() {
		// When the hurt animation ends with the boss back on the ground line, the state is chosen
		// from the hurt type, and the boss stands after a plain hit.
		setDir();
		setFace();
		if (isActionOver()) {
			baseInfo[9] = hurtHappendY;
			if (!beHurt) {
				if (baseInfo[3] == ST_OBJ_STAND_HURT3) {
					setState(ST_OBJ_LIE);
				} else {
					if (baseInfo[3] == ST_OBJ_STAND_HURT4
							|| baseInfo[3] == ST_OBJ_STAND_HURT5
							|| baseInfo[3] == ST_OBJ_STAND_HURT6
							|| baseInfo[3] == ST_OBJ_STAND_HURT7) {
						setState(ST_OBJ_LIE1);
					} else {
						setState(ST_OBJ_STAND);
					}
				}
			}
		}

		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
		// Key frames set the knock-back speed in property[13] from the frame's move distance,
		// negated when the frame's reserve is 2.
		if (isKeyFrame()) {
			if (getAttackFrameMoveDistance() != 0) {
				if (getAttackFrameReserve() == 2) {
					property[13] = (short) -getAttackFrameMoveDistance();
				} else {
					property[13] = (short) getAttackFrameMoveDistance();
				}
			}
		}

	}

	private void throwInAir() {
		// Speeds are reloaded on each hit, but hurtHappendY and baseInfo[4] are set only when a
		// new bounce starts, so repeated air hits keep the original ground line.
		speedZ = (short) getActionVY();
		speedAZ = (short) getActionAY();
		if (!beHurt) {
			beHurt = true;
			baseInfo[4] = 100;
			hurtHappendY = baseInfo[9];
		}
	}

	/**
	 * 空中被打
	 */
	public void doStandHurt2() {

		// Returns to standing only after the animation ends and the bounce has landed.
		if (isActionOver() && !beHurt) {
			baseInfo[9] = hurtHappendY;
			setState(ST_OBJ_STAND);
		}
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
	}

	/**
	 * 空中被打并落地
	 */
	public void doAirHurt() {
		// Same landing rule as doAirHurt1 but ends in ST_OBJ_LIE1.
		if (isActionOver()) {
			setASC2End(true);
		}
		if (baseInfo[9] >= hurtHappendY) {
			clearFlag(FL_FREEZE_SQUENCE);
			CGame.curHero.AIR_DIR = -1;
			dropInAirHurt = true;
			setState(ST_OBJ_LIE1);
		}
		if (!checkFlag(FL_FREEZE_SQUENCE)) {
			this.moveAStepTowards(14, getActionVX(), getActionVY());
		}
	}

	public void doAirDie() {
		// Airborne death: once y reaches the ground line, it switches to ST_OBJ_DIE.
		for_dir = getDirWithFace(baseInfo[16]);
		setDir();
		setFace();
		if (isActionOver()) {

			setASC2End(true);

		}
		if (baseInfo[9] >= hurtHappendY) {
			clearFlag(FL_FREEZE_SQUENCE);
			setState(ST_OBJ_DIE);
		}
		if (!checkFlag(FL_FREEZE_SQUENCE)) {
			this.moveAStepTowards(14, getActionVX(), getActionVY());
		}
	}

	/**
	 * 倒地被打
	 */
	public void doLieHurt() {
		// At the end of the animation it lies down and starts a new bounce.
		setDir();
		setFace();
		if (isActionOver()) {
			setState(ST_OBJ_LIE);
			throwInAir();
		}
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
	}

	/**
	 * 倒地
	 */
	public void doLie() {
		// Gets up only after the lying animation ends and any bounce has landed.
		if (isActionOver() && !beHurt) {
			setState(ST_OBJ_UP);
		}
	}

	/**
	 * 被抛出
	 */
	public void doFall() {
		setDir();
		setFace();
		if (isActionOver()) {
			throwInAir();
		}
		moveAStepTowards(14, getActionVX(), property[13]);
	}

	/**
	 * 抛出中落地
	 */
	public void doFallHurt() {
		// Clears the in-air flag and relaunches each time the action ends.
		setDir();
		setFace();

		if (isActionOver()) {
			if (isInAir_hurt) {
				isInAir_hurt = false;
			}
			throwInAir();
		}
		moveAStepTowards(14, getActionVX(), property[13]);
	}

	/**
	 * 混合攻击
	 */
	public void doFireHurt1() {
		// Keeps the HP bar requested during the whole hit and gets up when the action ends.
		showHpTime = SHOWHPTIME_TOTAL;
		if (isActionOver()) {
			setState(ST_OBJ_UP);
		}
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
		if (isKeyFrame()) {
			getAttackFrameMoveDistance();

		}
	}

	/**
	 * 被抓起
	 */
	public void doChucked() {
		// Thrown bodies hit other enemy-team objects on their attack frames; at the end a boss
		// with no hp launches into death and one with hp gets up.
		if (isActionOver()) {

			if (hp <= 0) {
				throwInAir();
				setFlag(FL_INTO_DIE);
			} else {
				setState(ST_OBJ_UP);
			}
		}
		hurtObjS();

		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);

	}

	/**
	 * 起身
	 */
	public void doUP() {
		// Getting up can still hit the hero on its attack frames.
		hurtHero();
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * 休息
	 */
	public void doRest() {
		// Ends the rest once more than 40 logic ticks have passed since the state began.
		if (logicRunTime > 40) {
			setState(ST_OBJ_STAND);
		}

	}

	/**
	 * 射击
	 */
	public void doShoot() {
		int x;
		int y;
		// A bullet starts at the attack box's first two values, flips when baseInfo[16] is 0, and
		// its height is the gap between the box y and the feet.
		if (isKeyFrame()) {
			if (baseInfo[INFO_BULLET_ID] >= 0) {
				x = getAttackBox()[0];
				y = getAttackBox()[1];
				Bullet.add("Enemy " + baseInfo[1] + ": bulletID="
						+ baseInfo[INFO_BULLET_ID], baseInfo[INFO_BULLET_ID],
						baseInfo[16] != 0 ? false : true, x, baseInfo[9],
						Math.abs(y - baseInfo[9]), this);
			} else {
				hurtHero();
			}
		}
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * 脚本移动
	 */
	@Override
	public void doAutoMove() {
		autoMove2();
	}

	/**
	 * Set in initProperty from FL_MID_TEAM; when true, action() skips all AI and only runs doMid.
	 */
	public boolean ImMidTeam = false;
	private short initAni = 0;

	public void doMid() {
		if (isActionOver()) {
			setAnimationAction(initAni);
		}
	}

	/**
	 * 脚本移动[-更新]
	 */
	public final void autoMove2() {
		// 方向: 0左 1右 2上 3下
		byte dir = 1;
		// Moves along x until it matches, then along y, one axis at a time.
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

		// A blocked step counts toward giving up; 4 blocked steps end the move even if the target
		// was not reached.
		if (false == moveAStepTowards(baseInfo[15], 0, 0)) {
			autoMoveDirChangeCounter++;
		}

		// If the step overshot the target on its axis, the boss snaps onto it so the equality test
		// below can pass.
		switch (baseInfo[15]) {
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
		}
		if ((autoMoveDirChangeCounter >= 4)
				|| (baseInfo[8] == autoMoveEndX && baseInfo[9] == autoMoveEndY)) {
			// 停止自动移动, 恢复待机状态
			setState(ST_OBJ_STAND);
			setDirection(autoEndMoveDir);
			nextFace = getFaceWithDir(autoEndMoveDir);
			setFace();
			// A script-started move lowers the pending auto-move count once, when it finishes.
			if (checkFlag(FL_AUTOMOVE_IN_SCRIPT)) {
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript--;
			}
		}
	}

	/**
	 * Special effect flags read by action() and paint(); each has its own overlay controller but
	 * all share specialTimer and specialDemage.
	 */
	private boolean isInSpecial1 = false;
	private boolean isInSpecial2 = false;
	public boolean isInSpecial3 = false;
	private boolean canDoSP = false;

	int specialTimer;
	int specialDemage;

	private CartoonControl specialCartoonControl1 = new CartoonControl(
			CGame.effectAniID, (short) 66, 0, 0, 0, 0, false, 0, 100);
	private CartoonControl specialCartoonControl2 = new CartoonControl(
			CGame.effectAniID, (short) 66, 0, 0, 0, 0, false, 0, 100);
	private CartoonControl specialCartoonControl3 = new CartoonControl(
			CGame.effectAniID, (short) 66, 0, 0, 0, 0, false, 0, 100);

	@Override
	public void paint(Graphics g, int x, int y) {
		// Each paint also sends this boss's HP, maximum HP and name to the CGame HUD fields, so
		// the HUD shows whichever boss painted last.
		Animation anim = getAnimation();
		if (anim != null) {
			// The frame is mirrored when baseInfo[16] is 0.
			anim.drawFrameWithNoSuit(g, baseInfo[7],
					asc[0], x, y,
					baseInfo[16] != 0 ? false : true, false);

			// checkEffectAdd both draws and ticks the weapon effect, so that effect's timer and
			// damage advance once per paint.
			checkEffectAdd(g);
			CGame.curshowHP = hp;
			CGame.maxshowHP = maxHp;
			if (addName == null)
				addName = EnemyName.getName(baseInfo[6],
						property[PRO_SHOWHP] == 1 ? true : false, true);
			CGame.showName = addName;
			CGame.animationid = baseInfo[6];
			CGame.actionid = 11;
			showFaceInfo(g, x, y - 50);
			if (property[PRO_SHOWHP] == 1) {
				checkFlag(FL_DEAD);
			}
			if (isInSpecial1 && !checkFlag(FL_DEAD)) {
				specialCartoonControl1.paint(g, baseInfo[8] - CGame.cameraTX,
						baseInfo[9] - 40 - CGame.cameraTY, 100);
			}

			if (isInSpecial2) {
				specialCartoonControl2.paint(g, baseInfo[8] - CGame.cameraTX,
						baseInfo[9] - CGame.cameraTY, 100);
			}
			if (isInSpecial3) {
				specialCartoonControl3.paint(g, baseInfo[8] - CGame.cameraTX,
						baseInfo[9] - CGame.cameraTY, 100);
			}
			// The death effect is drawn at the body's feet while hp is 0.
			if (hp <= 0 && dieCartoonControl != null)
				dieCartoonControl.paint(g, baseInfo[8] - CGame.cameraTX,
						baseInfo[9] - CGame.cameraTY, 100);
			// The HP marker is tied to the ground line, 16 pixels above it, so it stays put while
			// the body bounces.
			if (property[PRO_SHOWHP] == 1) {
				showHPCartoonControl.paint(g, baseInfo[8] - CGame.cameraTX,
						hurtHappendY - CGame.cameraTY - 16, 100);
			}

		}
	}

	CartoonControl showHPCartoonControl;

	@Override
	public byte[][] getSaveInfo() {
		// No state is saved for this object.
		return null;
	}

	@Override
	public boolean canBeHurt() {

		// A boss dying on the ground line cannot be hurt; otherwise being hidden, dead, getting
		// up, dying or in the early part of ST_OBJ_STAND_HURT (8 or more frames left) blocks hits,
		// unless special effect 3 is active.
		boolean result = true;
		if ((property != null && hp <= -1)
				|| (baseInfo[3] == ST_OBJ_DIE && hurtHappendY == baseInfo[9])) {
			result = false;
		} else if ((!(checkFlag(FL_VISIBLE) && checkFlag(FL_DO_LOGIC))
				|| (checkFlag(FL_DEAD))
				|| (baseInfo[3] == ST_OBJ_STAND_HURT && (getAllSquenceCount() - getAllSquenceIndex()) >= 8)
				|| baseInfo[3] == ST_OBJ_UP || baseInfo[3] == ST_OBJ_DIE)
				&& !isInSpecial3) {
			result = false;

		}

		return result;
	}

	@Override
	public boolean canBeChucked() {
		boolean result = true;
		// By operator precedence, the first test needs a non-null property with attack -1; any of
		// the other tests alone also blocks grabbing.
		if ((property != null) && (property[PRO_INDEX_ATT] == -1)
				|| !checkFlag(FL_VISIBLE) || !checkFlag(FL_DO_LOGIC)
				|| checkFlag(FL_DEAD) || (baseInfo[3] == ST_OBJ_DIE)
				|| baseInfo[3] == ST_OBJ_UP) {
			result = false;
		}
		return result;
	}

	// 方向: 0左 1右 2上 3下 4左上 5右上 6左下 7右下
	public void updataFaceAndForDir() {

		// Resets haveAthwart, turns the face toward the hero, and sets for_dir from the order;
		// orders without a direction leave for_dir as it was.
		haveAthwart = false;

		short dir = getDirFaceWith(CGame.curHero.baseInfo[8],
				CGame.curHero.baseInfo[9], 8);

		nextFace = getFaceWithDir(dir);

		switch (this.order) {

		case ORDER_MOVE_UP:
		case ORDER_RUN_UP:
			for_dir = 2;
			break;
		case ORDER_MOVE_DOWN:
		case ORDER_RUN_DOWN:
			for_dir = 3;
			break;
		case ORDER_MOVE_LEFT:
		case ORDER_RUN_LEFT:
			for_dir = 0;
			break;
		case ORDER_MOVE_RIGHT:
		case ORDER_RUN_RIGHT:
			for_dir = 1;
			break;
		case ORDER_MOVE_UP_LEFT:
		case ORDER_RUN_UP_LEFT:
			for_dir = 4;
			break;
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_RUN_UP_RIGHT:
			for_dir = 5;
			break;
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_RUN_DOWN_LEFT:
			for_dir = 6;
			break;
		case ORDER_MOVE_DOWN_RIGHT:
		case ORDER_RUN_DOWN_RIGHT:
			for_dir = 7;
			break;
		default:
			break;
		}
		// 目标方向与当前方向相反
		if (for_dir == 2 && baseInfo[15] == 3) {
			haveAthwart = true;
		} else if (for_dir == 3 && baseInfo[15] == 2) {
			haveAthwart = true;
		} else if (for_dir == 0 && baseInfo[15] == 1) {
			haveAthwart = true;
		} else if (for_dir == 1 && baseInfo[15] == 0) {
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

	private boolean haveAthwart = false;

	// 是否已处理死亡
	private boolean hasDie;

	public int dieLieLogic;

	public void getActionType() {
		// Starts from ORDER_STAND each tick, so a branch that sets no order leaves the boss
		// standing.
		order = ORDER_STAND;

		// Straight-line distance to the hero; the square is taken with Math.abs before Tools.sqrt.
		int dis = Tools
				.sqrt(Math.abs((baseInfo[8] - CGame.curHero.baseInfo[8])
						* (baseInfo[8] - CGame.curHero.baseInfo[8])
						+ (baseInfo[9] - CGame.curHero.baseInfo[9])
						* (baseInfo[9] - CGame.curHero.baseInfo[9])));

		// At or beyond PRO_SHANXIANWIDTH the boss starts its vanish-and-reappear move, with a
		// sound, unless it is already vanishing or appearing.
		if (dis >= property[PRO_SHANXIANWIDTH]) {
			if ((baseInfo[3] != ST_OBJ_APPARE)
					&& (baseInfo[3] != ST_OBJ_DISAPPARE)) {
				setState(ST_OBJ_DISAPPARE);
				SoundManage.sfxpool.playSfx(SfxID.effect_shanxian, 1);
			}
		} else {
			int disX = Math.abs(baseInfo[8] - CGame.curHero.baseInfo[8]);
			int disY = Math.abs(baseInfo[9] - CGame.curHero.baseInfo[9]);

			// 不在镜头内
			if (!Tools
					.isPointInRect(
							baseInfo[8],
							baseInfo[9],
							new short[] {
									(short) (CGame.cameraBox[0] - 10),
									CGame.cameraBox[1],
									(short) (CGame.cameraBox[2] + 10), CGame.cameraBox[3] })) {
				// Off camera, every latch except chase is cleared and the boss heads for the hero:
				// running 80% of the time, walking on most of the rest, and otherwise attacking.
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
				int dir = getDirFaceWith(CGame.curHero.baseInfo[8],
						CGame.curHero.baseInfo[9], 8);
				// The direction switch overwrites the ORDER_MOVE_DOWN set just above whenever dir
				// is 0..7, which are the only values getDirectionTo returns for type 8.
				if (Tools.isHappened(80, 100)) {
					if (CGame.curMap.isCollision(baseInfo[8] + 16, baseInfo[9])
							|| CGame.curMap.isCollision(baseInfo[8]
									- 16, baseInfo[9])) {
						order = ORDER_MOVE_DOWN;
					}
					switch (dir) {

					case 2:
						order = ORDER_RUN_UP;
						break;
					case 3:
						order = ORDER_RUN_DOWN;
						break;
					case 0:
						order = ORDER_RUN_LEFT;
						break;
					case 1:
						order = ORDER_RUN_RIGHT;
						break;
					case 4:
						order = ORDER_RUN_UP_LEFT;
						break;
					case 5:
						order = ORDER_RUN_UP_RIGHT;
						break;
					case 6:
						order = ORDER_RUN_DOWN_LEFT;
						break;
					case 7:
						order = ORDER_RUN_DOWN_RIGHT;
						break;
					}

				} else if (Tools.isHappened(80, 100)) {
					switch (dir) {
					case 2:
						order = ORDER_MOVE_UP;
						break;
					case 3:
						order = ORDER_MOVE_DOWN;
						break;
					case 0:
						order = ORDER_MOVE_LEFT;
						break;
					case 1:
						order = ORDER_MOVE_RIGHT;
						break;
					case 4:
						order = ORDER_MOVE_UP_LEFT;
						break;
					case 5:
						order = ORDER_MOVE_UP_RIGHT;
						break;
					case 6:
						order = ORDER_MOVE_DOWN_LEFT;
						break;
					case 7:
						order = ORDER_MOVE_DOWN_RIGHT;
						break;
					}
				} else if (!Tools.isHappened(50) || !canDoSP) {
					// canDoSP starts false, so this branch picks ORDER_ATTACK whenever canDoSP is
					// still false; attackId is left as it was.
					order = ORDER_ATTACK;
				}

			} else {
				// Precedence splits this into two alternatives: the chase latch is running with
				// all others idle, or the hero is in sight, the chase roll passes and no other
				// latch is running.
				if (isChase > -1
						&& isAfoul <= -1
						&& isRun <= -1
						&& isJump <= -1
						&& isAttack <= -1
						&& isShoot <= -1
						&& isStand <= -1
						|| Tools.isRectIntersect(
								new short[] {
										(short) (CGame.curHero.baseInfo[8] - 5),
										(short) (CGame.curHero.baseInfo[9] - 20),

										(short) (CGame.curHero.baseInfo[8] + 5),
										CGame.curHero.baseInfo[9] },
								new short[] {
										(short) (baseInfo[8] - property[PRO_OBJ_SEE_WIDTH] / 2),
										(short) (baseInfo[9] - property[PRO_OBJ_SEE_HEIGHT] / 2),
										(short) (baseInfo[8] + property[PRO_OBJ_SEE_WIDTH] / 2),
										(short) (baseInfo[9] + property[PRO_OBJ_SEE_HEIGHT] / 2) })
								&& Tools.isHappened(property[PRO_OBJ_CHASE_PROBABILITY])
								&& isAfoul <= -1 && isRun <= -1
								&& isJump <= -1 && isAttack <= -1
								&& isShoot <= -1 && isStand <= -1) {

					// Close enough to strike and within 4 pixels in y: the boss attacks with a
					// random attackId instead of chasing.
					if (dis <= property[PRO_OBJ_ATTACK_WIDTH] && disY <= 4) {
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
						if (!Tools.isHappened(50) || !canDoSP) {
							order = ORDER_ATTACK;
							attackId = Tools.getRandomInt(3);
						}
					} else {
						isAfoul = -1;
						isRun = -1;
						isJump = -1;
						isAttack = -1;
						isShoot = -1;
						isStand = -1;

						// Starting a chase latch sets 15 and each later tick lowers it; it goes
						// idle once it passes 0 to -1.
						if (isChase <= -1) {
							isChase = 15;
						} else if (isChase > -1) {
							isChase--;
						}

						int dir = getDirFaceWith(CGame.curHero.baseInfo[8],
								CGame.curHero.baseInfo[9], 8);

						switch (dir) {

						case 2:
							order = ORDER_MOVE_UP;
							break;
						case 3:
							order = ORDER_MOVE_DOWN;
							break;
						case 0:
							order = ORDER_MOVE_LEFT;
							break;
						case 1:
							order = ORDER_MOVE_RIGHT;
							break;
						case 4:
							order = ORDER_MOVE_UP_LEFT;
							break;
						case 5:
							order = ORDER_MOVE_UP_RIGHT;
							break;
						case 6:
							order = ORDER_MOVE_DOWN_LEFT;
							break;
						case 7:
							order = ORDER_MOVE_DOWN_RIGHT;
							break;
						}
					}
				} else {

					// Afoul is tested only when chase does not apply, and it uses the same
					// latch-or-range-and-roll pattern with the afoul rectangle.
					if (isAfoul > -1
							&& isChase <= -1
							&& isRun <= -1
							&& isJump <= -1
							&& isAttack <= -1
							&& isShoot <= -1
							&& isStand <= -1
							|| Tools.isRectIntersect(
									new short[] {
											(short) (CGame.curHero.baseInfo[8] - 5),
											(short) (CGame.curHero.baseInfo[9] - 20),

											(short) (CGame.curHero.baseInfo[8] + 5),
											CGame.curHero.baseInfo[9] },
									new short[] {
											(short) (baseInfo[8] - property[PRO_OBJ_AFOUL_WIDTH] / 2),
											(short) (baseInfo[9] - property[PRO_OBJ_AFOUL_HEIGHT] / 2),
											(short) (baseInfo[8] + property[PRO_OBJ_AFOUL_WIDTH] / 2),
											(short) (baseInfo[9] + property[PRO_OBJ_AFOUL_HEIGHT] / 2) })
									&& Tools.isHappened(property[PRO_OBJ_AFOUL_PROBABILITY])
									&& isChase <= -1 && isRun <= -1
									&& isJump <= -1 && isAttack <= -1
									&& isShoot <= -1 && isStand <= -1) {
						isChase = -1;
						isRun = -1;
						isJump = -1;
						isAttack = -1;
						isStand = -1;
						isShoot = -1;
						if (isAfoul <= -1) {
							isAfoul = 15;
						} else if (isAfoul > -1) {
							isAfoul--;
						}

						// Afoul moves away from the hero, using the direction opposite to the one
						// that points at him.
						byte dir = getBackDirection(getDirFaceWith(
								CGame.curHero.baseInfo[8],
								CGame.curHero.baseInfo[9], 8));

						switch (dir) {

						case 2:
							order = ORDER_MOVE_UP;
							break;
						case 3:
							order = ORDER_MOVE_DOWN;
							break;
						case 0:
							order = ORDER_MOVE_LEFT;
							break;
						case 1:
							order = ORDER_MOVE_RIGHT;
							break;
						case 4:
							order = ORDER_MOVE_UP_LEFT;
							break;
						case 5:
							order = ORDER_MOVE_UP_RIGHT;
							break;
						case 6:
							order = ORDER_MOVE_DOWN_LEFT;
							break;
						case 7:
							order = ORDER_MOVE_DOWN_RIGHT;
							break;
						}
					} else {
						// Attack is next in priority after chase and afoul.
						if (isAttack > -1
								&& isAfoul <= -1
								&& isRun <= -1
								&& isJump <= -1
								&& isChase <= -1
								&& isShoot <= -1
								&& isStand <= -1
								|| Tools.isRectIntersect(
										new short[] {
												(short) (CGame.curHero.baseInfo[8] - 5),
												(short) (CGame.curHero.baseInfo[9] - 20),

												(short) (CGame.curHero.baseInfo[8] + 5),
												CGame.curHero.baseInfo[9] },
										new short[] {
												(short) (baseInfo[8] - property[PRO_OBJ_ATTACK_WIDTH] / 2),
												(short) (baseInfo[9] - property[PRO_OBJ_ATTACK_HEIGHT] / 2),
												(short) (baseInfo[8] + property[PRO_OBJ_ATTACK_WIDTH] / 2),
												(short) (baseInfo[9] + property[PRO_OBJ_ATTACK_HEIGHT] / 2) })
										&& Tools.isHappened(property[PRO_OBJ_ATTACK_PROBABILITY])
										&& isAfoul <= -1 && isRun <= -1
										&& isJump <= -1 && isChase <= -1
										&& isShoot <= -1 && isStand <= -1) {

							// Entering the attack branch marks the hero as having an enemy nearby,
							// and doDie clears that mark.
							XHero.enemyNearByHero = true;

							// Too close (within the afoul width and 4 pixels in y) starts a
							// 15-tick retreat; the order stays ORDER_STAND this tick and the afoul
							// branch takes over on the next.
							if (dis <= property[PRO_OBJ_AFOUL_WIDTH]
									&& disY <= 4) {
								isChase = -1;
								isRun = -1;
								isJump = -1;
								isAttack = -1;
								isStand = -1;
								isShoot = -1;
								if (isAfoul <= -1) {
									isAfoul = 15;
								} else if (isAfoul > -1) {
									isAfoul--;
								}
							} else {
								isChase = -1;
								isAfoul = -1;
								isRun = -1;
								isJump = -1;
								isStand = -1;
								isShoot = -1;

								if (isAttack <= -1) {
									// A fresh attack latch lasts 5 ticks, during which a new
									// attackId is drawn each tick.
									isAttack = 5;
								} else if (isAttack > -1) {
									isAttack--;
								}
								if (!Tools.isHappened(50) || !canDoSP) {
									order = ORDER_ATTACK;
									attackId = Tools.getRandomInt(3);
								}
							}
						} else {
							// Jump is tested after attack; starting it aims for_dir at the hero
							// once and gives a 5-tick latch.
							if ((isJump > -1) && (isAfoul <= -1)
									&& (isRun <= -1) && (isAttack <= -1)
									&& (isChase <= -1) && (isShoot <= -1)
									&& (isStand <= -1)
									|| Tools.isRectIntersect(
											new short[] {
													(short) (CGame.curHero.baseInfo[8] - 5),
													(short) (CGame.curHero.baseInfo[9] - 20),

													(short) (CGame.curHero.baseInfo[8] + 5),
													CGame.curHero.baseInfo[9] },
											new short[] {
													(short) (baseInfo[8] - property[PRO_OBJ_JUMP_WIDTH] / 2),
													(short) (baseInfo[9] - property[PRO_OBJ_JUMP_HEIGHT] / 2),
													(short) (baseInfo[8] + property[PRO_OBJ_JUMP_WIDTH] / 2),
													(short) (baseInfo[9] + property[PRO_OBJ_JUMP_HEIGHT] / 2) })
											&& Tools.isHappened(property[PRO_OBJ_JUMP_PROBABILITY])
											&& (isAfoul <= -1)
											&& (isRun <= -1)
											&& (isAttack <= -1)
											&& (isChase <= -1)
											&& (isShoot <= -1) && (isStand <= -1)) {
								isChase = -1;
								isAfoul = -1;
								isRun = -1;
								isAttack = -1;
								isStand = -1;
								isShoot = -1;
								if (isJump <= -1) {

									for_dir = getDirFaceWith(
											CGame.curHero.baseInfo[8],
											CGame.curHero.baseInfo[9], 8);
									isJump = 5;
								} else if (isJump > -1) {
									isJump--;
								}
								order = ORDER_JUMP_ATTACK;
							} else {

								// Run is tested after jump; inside 48 pixels with 4 pixels of y it
								// attacks instead.
								if ((isRun > -1) && (isAfoul <= -1)
										&& (isJump <= -1) && (isAttack <= -1)
										&& (isChase <= -1) && (isShoot <= -1)
										&& (isStand <= -1)
										|| Tools.isRectIntersect(
												new short[] {
														(short) (CGame.curHero.baseInfo[8] - 5),
														(short) (CGame.curHero.baseInfo[9] - 20),

														(short) (CGame.curHero.baseInfo[8] + 5),
														CGame.curHero.baseInfo[9] },
												new short[] {
														(short) (baseInfo[8] - property[PRO_OBJ_RUN_WIDTH] / 2),
														(short) (baseInfo[9] - property[PRO_OBJ_RUN_HEIGHT] / 2),
														(short) (baseInfo[8] + property[PRO_OBJ_RUN_WIDTH] / 2),
														(short) (baseInfo[9] + property[PRO_OBJ_RUN_HEIGHT] / 2) })
												&& Tools.isHappened(property[PRO_OBJ_RUN_PROBABILITY])
												&& (isAfoul <= -1)
												&& (isJump <= -1)
												&& (isAttack <= -1)
												&& (isChase <= -1)
												&& (isShoot <= -1)
												&& (isStand <= -1)) {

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
										if (!Tools.isHappened(50)
												|| !canDoSP) {
											order = ORDER_ATTACK;
											attackId = Tools
													.getRandomInt(3);
										}
									} else {

										isChase = -1;
										isAfoul = -1;
										isAttack = -1;
										isJump = -1;
										isStand = -1;
										isShoot = -1;
										// A run latch is 15 ticks; the direction to the hero is
										// taken only while it is above 10 (15 down to 11) and then
										// held in this.dir for the rest of the run.
										if (isRun <= -1) {
											isRun = 15;
										} else if (isRun > -1) {
											isRun--;
										}
										// 跑动开始时记录方向
										if (isRun > 10) {
											this.dir = getDirFaceWith(
													CGame.curHero.baseInfo[8],
													CGame.curHero.baseInfo[9],
													8);
										}
										switch (this.dir) {

										case 2:
											order = ORDER_RUN_UP;
											break;
										case 3:
											order = ORDER_RUN_DOWN;
											break;
										case 0:
											order = ORDER_RUN_LEFT;
											break;
										case 1:
											order = ORDER_RUN_RIGHT;
											break;
										case 4:
											order = ORDER_RUN_UP_LEFT;
											break;
										case 5:
											order = ORDER_RUN_UP_RIGHT;
											break;
										case 6:
											order = ORDER_RUN_DOWN_LEFT;
											break;
										case 7:
											order = ORDER_RUN_DOWN_RIGHT;
											break;
										}
									}
								} else {
									// Shoot is the last ranged option; it aims for_dir at the hero
									// and holds for 5 ticks.
									if ((isShoot > -1) && (isAfoul <= -1)
											&& (isRun <= -1) && (isAttack <= -1)
											&& (isChase <= -1) && (isJump <= -1)
											&& (isStand <= -1)
											|| Tools.isRectIntersect(
													new short[] {
															(short) (CGame.curHero.baseInfo[8] - 5),
															(short) (CGame.curHero.baseInfo[9] - 20),

															(short) (CGame.curHero.baseInfo[8] + 5),
															CGame.curHero.baseInfo[9] },
													new short[] {
															(short) (baseInfo[8] - property[PRO_OBJ_SHOOT_WIDTH] / 2),
															(short) (baseInfo[9] - property[PRO_OBJ_SHOOT_HEIGHT] / 2),
															(short) (baseInfo[8] + property[PRO_OBJ_SHOOT_WIDTH] / 2),
															(short) (baseInfo[9] + property[PRO_OBJ_SHOOT_HEIGHT] / 2) })
													&& Tools.isHappened(property[PRO_OBJ_SHOOT_PROBABILITY])
													&& (isAfoul <= -1)
													&& (isRun <= -1)
													&& (isAttack <= -1)
													&& (isChase <= -1)
													&& (isJump <= -1)
													&& (isStand <= -1)) {
										isChase = -1;
										isAfoul = -1;
										isRun = -1;
										isAttack = -1;
										isStand = -1;
										isJump = -1;
										if (isShoot <= -1) {
											isShoot = 5;
										} else if (isShoot > -1) {
											isShoot--;
										}

										for_dir = getDirFaceWith(
												CGame.curHero.baseInfo[8],
												CGame.curHero.baseInfo[9], 8);
										order = ORDER_SHOOT;
									} else {
										// If nothing fired, the boss backs off when close and
										// otherwise stands for a 2-tick latch.
										if (dis <= 48 && disY <= 4) {
											isChase = -1;
											isRun = -1;
											isJump = -1;
											isAttack = -1;
											isStand = -1;
											isShoot = -1;
											if (isAfoul <= -1) {
												isAfoul = 15;
											} else if (isAfoul > -1) {
												isAfoul--;
											}
										} else {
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
								}
							}
						}
					}
				}
			}
		}

	}

	@Override
	public void setState(short state) {

		// While a tutorial runs, walk, run and attack states are turned into standing.
		if (XTeach.IsTeaching
				&& (state == ST_OBJ_WALK
						|| state == ST_OBJ_RUN || state == ST_OBJ_RUN_ATTACK
						|| state == ST_OBJ_RUN_ATTACK2
						|| state == ST_OBJ_RUN_ATTACK3
						|| state == ST_OBJ_STAND_ATTACK1
						|| state == ST_OBJ_STAND_ATTACK2
						|| state == ST_OBJ_STAND_ATTACK3 || state == ST_OBJ_STAND_ATTACK4)) {
			setState(ST_OBJ_STAND);
			return;
		}
		// Any hurt state requests the HP bar for SHOWHPTIME_TOTAL ticks.
		if (state >= 12 && state <= 18) {
			showHpTime = SHOWHPTIME_TOTAL;
			isshowHpTime = true;
		}
		// The guard fails only for a hurt state (12..18) while the boss is vanishing or in
		// ST_OBJ_DIELIEHUHRT; that request is changed to ST_OBJ_DIELIEHUHRT, which is outside
		// 12..18 and so passes on the recursive call.
		if (baseInfo[3] != ST_OBJ_DISAPPARE
				&& baseInfo[3] != ST_OBJ_DIELIEHUHRT || state < 12
				|| state > 18) {
			preState = baseInfo[3];
			baseInfo[3] = state;
			logicRunTime = 0;
			setFace();
			setDir();
			// Leaving ST_OBJ_STAND clears attackId.
			switch (preState) {
			case ST_OBJ_STAND:
				attackId = 0;
				break;
			}
			switch (baseInfo[3]) {
			case ST_OBJ_DIE:
				// Only these animation indexes play the death sound.
				int animationID = baseInfo[6];
				if (animationID == 43 || animationID == 44
						|| animationID == 45 || animationID == 76
						|| animationID == 94) {
					SoundManage.sfxpool.playSfx(SfxID.effect_dead, 1);
				}
				if (CGame.markAcceptMissionInfo != null) {
					// Mission entries come in groups of 4 strings: when [i+1] equals this enemy
					// type, the count at [i+3] goes up by one unless it already equals [i+2].
					for (int i = 0; i < CGame.markAcceptMissionInfo.size(); i += 4) {

						short id = Short
								.parseShort((String) CGame.markAcceptMissionInfo
										.elementAt(i + 1));
						if (property[PRO_ENEMY_TYPE] == id) {
							id = Short
									.parseShort((String) CGame.markAcceptMissionInfo
											.elementAt(i + 3));
							if (id != Short
									.parseShort((String) CGame.markAcceptMissionInfo
											.elementAt(i + 2))) {
								CGame.markAcceptMissionInfo
										.setElementAt(
												(new StringBuilder(String
														.valueOf(id + 1)))
														.toString(), i + 3);
							}
						}
					}
				}
				break;
			}
			// The new state's animation is set before the move speed is read, so property[13]
			// matches the new action.
			setAction();
			// 当前动作的移动速度
			property[13] = (short) getActionVX();
		} else {
			this.setState(ST_OBJ_DIELIEHUHRT);
		}
	}

	public void setHeroState(short state) {
		// Passes the state to the current hero.
		CGame.curHero.setState(state);
	}

	public void hurtObjS() {
		// Used while the boss is thrown: on attack frames, on-screen enemy-team objects that can
		// be hurt and overlap the attack box are turned toward it, put in hurt state hurt id + 12,
		// and take property[0] - 5 damage.
		if (isKeyFrame()) {
			if (isAttackFrame()) {
				XObject obj;
				for (int i = 0; i < CGame.pActorInScreen; i++) {
					obj = CGame.objList[CGame.actorInScreen[i]];
					if (obj != null && obj != this && isSameLine(obj)) {
						if (!obj.isEnemyTeam() || !obj.canBeHurt())
							continue;

						if (Tools.isRectIntersect(getAttackBox(),
								obj.getCollisionBox())) {
							obj.for_dir = getLeftOrRight(
									obj.baseInfo[8], baseInfo[8]);
							obj.nextFace = baseInfo[16];
							obj.setState((short) (getAttackFrameHurtID() + 12));
							obj.hurtBy(this, property[0] - 5);
						}
					}
				}
				// Mid-team objects are also tested on the same attack frame.
				hurtMidObject();
			}
		}
	}

	private void hurtMidObject() {
		XObject obj;
		// Hits every mid-team object except CPet instances; damage is (reserve - 1) * 20, so a
		// frame reserve of 3 deals 40.
		for (int i = 0; i < CGame.pActorMidTeam; i++) {
			obj = CGame.objList[CGame.actorMidTeam[i]];
			if ((obj != null) && (obj instanceof CPet == false)
					&& (isSameLine(obj)) && (obj.canBeHurt())) {
				if (Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox())) {
					int res = CGame.animations[baseInfo[6]]
							.getAttackFrameReserve(baseInfo[7],
									asc[0]);

					obj.hurtBy(this, (res - 1) * 20);

					// The hit effect id is 31 plus Tools.getRandomInt(6).
					int effRandom = Tools.getRandomInt(6) + 31;

					CartoonControlFactory.addACartoonControl(CGame.effectAniID,
							(short) effRandom, obj.baseInfo[8],
							obj.baseInfo[9], (byte) 1);
					ishurt = true;
				}
			}
		}
	}

	public void hurtHero() {
		// Runs only on key attack frames; ishurt is cleared first and set again only when the
		// attack box meets the hero on the same line.
		if (isKeyFrame()) {
			if (isAttackFrame()) {
				ishurt = false;
				if (CGame.curHero != null && CGame.curHero.canBeHurt()) {
					if (isSameLine(CGame.curHero)
							&& Tools.isRectIntersect(getAttackBox(),
									CGame.curHero.getCollisionBox())) {
						// An airborne hero is not damaged, but the screen shake and ishurt below
						// still apply.
						if (CGame.curHero.isNotInAir(this)) {
							int miss = CGame.curHero.property[10];

							// 未命中
							if (miss < 0 || Tools.isHappened(miss)) {
								// A miss shows a tip and returns, so mid-team objects are not
								// tested on that frame.
								CGame.tips.addElement(new GameTips(
										15, -1,
										CGame.curHero.baseInfo[8],
										CGame.curHero.baseInfo[9]));
								return;
							}
							// The hero is knocked away from the boss and made to face it.
							CGame.curHero.for_dir = getLeftOrRight(
									CGame.curHero.baseInfo[8],
									baseInfo[8]);
							CGame.curHero.nextFace = getOppositeFace(baseInfo[16]);

							int xx = 0;
							int yy = 0;
							// Effect slot 8 is shared: a new special effect or hurt reaction
							// starts only when that slot is empty or its animation has finished.
							CartoonControlFactory ccf = CartoonControlFactory.cartoonsUnderCtrl[8];
							byte dieactiontype = 2;
							// PRO_SPECIAL_ID picks the effect; ids 2 and 3 move it 5 down or 70 up
							// and set a type that is passed to the slot, and type 6 also freezes
							// the hero's animation after the damage.
							if (property[PRO_SPECIAL_RATE] != 0) {
								if (Tools.isHappened(property[PRO_SPECIAL_RATE])) {
									xx = CGame.curHero.baseInfo[8] - CGame.cameraTX;
									yy = CGame.curHero.baseInfo[9] - CGame.cameraTY;
									switch (property[PRO_SPECIAL_ID]) {
									case 0:
										if (ccf == null || ccf.isActionOver()) {
											CartoonControlFactory
													.produceACartoonControl(
															(byte) 8,
															CGame.effectAniID,
															(short) 43, xx,
															yy, CGame.curHero,
															(byte) 15);
										}
										break;
									case 1:
										if (ccf == null || ccf.isActionOver()) {
											CartoonControlFactory
													.produceACartoonControl(
															(byte) 8,
															CGame.effectAniID,
															(short) 44, xx,
															yy, CGame.curHero,
															(byte) 15);
										}
										break;
									case 2:
										yy += 5;
										dieactiontype = 6;

										if (ccf == null || ccf.isActionOver()) {
											CartoonControlFactory
													.produceACartoonControl(
															(byte) 8,
															CGame.effectAniID,
															(short) 45, xx,
															yy, (byte) 4,
															dieactiontype);
										}

										break;
									case 3:
										yy -= 70;
										dieactiontype = 5;
										if (ccf == null || ccf.isActionOver()) {
											CartoonControlFactory
													.produceACartoonControl(
															(byte) 8,
															CGame.effectAniID,
															(short) 48, xx,
															yy, (byte) (0x0a),
															dieactiontype);
										}

										break;
									}
								}
							}

							if (ccf == null || ccf.isActionOver()) {
								if (Tools.isHappened(100)
										|| property[PRO_SHOWHP] == 1) {
									SoundManage.sfxpool.playSfx(
											SfxID.effect_bossatt1, 1);
									// Hurt ids 0..2 map to hero states 14..16, and any higher id
									// uses 16.
									if (getAttackFrameHurtID() <= 2) {
										CGame.curHero
												.setState((short) (getAttackFrameHurtID() + 14));
									} else
										CGame.curHero
												.setState((short) 16);
								}

							}

							// Damage to the hero is this boss's property[0], applied even when the
							// slot was busy.
							CGame.curHero
									.hurtBy(this, property[0]);

							if (dieactiontype == 6)
								CGame.curHero.setASC2End(true);
						}

						// A frame reserve above 1 shakes the screen.
						int res = CGame.animations[baseInfo[6]]
								.getAttackFrameReserve(baseInfo[7],
										asc[0]);
						if (res > 1) {
							CGame.setSysShakeScreen(1, 400);
						}
						ishurt = true;
					}
				}
				hurtMidObject();
			}
		}
	}

	private void setHurtEffect(int id) {
		// Starts weapon effect id for 60 ticks and restarts its animation; -1 does nothing.
		if (id != -1) {

			property[PRO_EFFECTID] = id;

			property[PRO_EFFECTTIME] = 60;
			effAsc = new short[2];

		}

	}

	@Override
	public boolean hurtBy(XObject attacker, int addAtt) {
		// Vanishing and dying-lie states ignore hits; every other hit launches the bounce first.
		if (baseInfo[3] == ST_OBJ_DIELIEHUHRT) {
			return false;
		}
		if (baseInfo[3] == ST_OBJ_DISAPPARE) {
			return false;
		}
		throwInAir();
		// A boss already marked dead or dying is only pushed back into the death state, with no
		// damage.
		if (checkFlag(FL_DEAD) || checkFlag(FL_INTO_DIE)) {
			setState(ST_OBJ_DIE);
			throwInAir();
			return false;
		}
		// Any hit ends a patrol.
		if (property[PRO_PATH_END] == 0) {
			property[PRO_PATH_END] = 1;
		}
		// Damage is the attack minus property[2], doubled if isHurtDouble, and at least 1; for
		// example 50 against 20 deals 30, and 15 against 20 deals 1.
		int resultHurt = addAtt - property[2];
		if (isHurtDouble) {
			resultHurt *= 2;
		}
		if (Math.abs(addAtt) > XHero.maxHurt) {
			XHero.maxHurt = Math.abs(addAtt);
		}

		if (resultHurt <= 0) {
			addHP(-1);
		} else {
			addHP(-resultHurt);
		}
		if (attacker instanceof XHero) {

			// A hero's hit has a 30% chance to apply the effect of his current weapon.
			if (Tools.isHappened(30)) {
				int id = ((XHero) attacker).getCurWeapon();
				setHurtEffect(id);
			}
		}

		SoundManage.sfxpool.playSfx(SfxID.effect_hit4, 1);
		XHero.isLian = true;
		// More than 5 ticks since the last hit refills the knock-down pool before this hit drains
		// it.
		if (hurtTime > 5) {
			property[PRO_OBJ_FALL_HP] = property[PRO_OBJ_MAX_FALL_HP];
		}
		hurtTime = 0;
		property[PRO_OBJ_FALL_HP] -= attacker.property[0];
		return true;
	}

	@Override
	public boolean hurtByPet(XObject attacker, int addAtt) {
		// Same as hurtBy except that positive damage is halved with truncation toward zero.
		if (baseInfo[3] == ST_OBJ_DIELIEHUHRT) {
			return false;
		}
		if (baseInfo[3] == ST_OBJ_DISAPPARE) {
			return false;
		}
		throwInAir();
		if (checkFlag(FL_DEAD) || checkFlag(FL_INTO_DIE)) {
			setState(ST_OBJ_DIE);
			throwInAir();
			return false;
		}
		if (property[PRO_PATH_END] == 0) {
			property[PRO_PATH_END] = 1;
		}

		int resultHurt = addAtt - property[2];

		if (isHurtDouble) {
			resultHurt *= 2;
		}

		if (Math.abs(addAtt) > XHero.maxHurt) {
			XHero.maxHurt = Math.abs(addAtt);
		}

		if (resultHurt <= 0) {
			addHP(-1);
		} else {
			// For example, 31 damage becomes -31 / 2 = -15.
			addHP(-resultHurt / 2);
		}
		if (attacker instanceof XHero) {
			if (Tools.isHappened(30)) {
				int id = ((XHero) attacker).getCurWeapon();
				setHurtEffect(id);
			}
		}

		SoundManage.sfxpool.playSfx(SfxID.effect_hit4, 1);
		XHero.isLian = true;
		if (hurtTime > 5) {
			property[PRO_OBJ_FALL_HP] = property[PRO_OBJ_MAX_FALL_HP];
		}
		hurtTime = 0;
		property[PRO_OBJ_FALL_HP] -= attacker.property[0];
		return true;
	}

	/**
	 * The direction held during a run latch; getActionType refreshes it only in the first ticks of
	 * a run.
	 */
	int dir = -1;

	/**
	 * Both overloads measure from the boss to the target, so the result points at the target.
	 */
	public final short getDirFaceWith(XObject obj, int type) {
		int dx = obj.baseInfo[8] - baseInfo[8];
		int dy = obj.baseInfo[9] - baseInfo[9];

		return getDirectionTo(dx, dy, type);
	}

	public final short getDirFaceWith(int x, int y, int type) {
		int dx = x - baseInfo[8];
		int dy = y - baseInfo[9];

		return getDirectionTo(dx, dy, type);
	}

	/**
	 * Opposite of dir via getCounterDirection.
	 */
	public final byte getBackDirection(int dir) {
		byte faceDir = getCounterDirection((byte) (dir));
		return faceDir;
	}

	public static short getDirectionTo(int x, int y, int type) {
		// 取得角度
		final int angle = Tools.arcTan(x, y);

		int faceDir;

		// Only type 8 is handled; any other type gives -1.
		switch (type) {
		case 8:
			// Tools.arcTan is split into 32-wide sectors: (16, 48] gives 7, (48, 80] 3, (80, 112]
			// 6, (112, 144] 0, (144, 176] 4, (176, 208] 2, (208, 240] 5, and any other value gives
			// 1; an angle of 60 gives 3.
			faceDir = 16 < angle && angle <= 48 ? 7
					: 48 < angle && angle <= 80 ? 3
							: 80 < angle && angle <= 112 ? 6
									: 112 < angle && angle <= 144
											? 0
											: 144 < angle && angle <= 176 ? 4
													: 176 < angle && angle <= 208 ? 2
															: 208 < angle
																	&& angle <= 240 ? 5
																	: 1;
			break;

		default:
			faceDir = -1;
			break;
		}

		return (short) faceDir;
	}

	public static final byte getCounterDirection(byte dir) {
		// Swaps 0/1, 2/3, 4/7 and 5/6; an input outside 0..7 gives -1.
		int faceDir = -1;
		switch (dir) {
		case 0:
			faceDir = 1;
			break;
		case 1:
			faceDir = 0;
			break;
		case 2:
			faceDir = 3;
			break;
		case 3:
			faceDir = 2;
			break;
		case 4:
			faceDir = 7;
			break;
		case 5:
			faceDir = 6;
			break;
		case 6:
			faceDir = 5;
			break;
		case 7:
			faceDir = 4;
			break;
		}
		return (byte) faceDir;
	}

	/**
	 * Animation cursor for the weapon effect, reset by setHurtEffect.
	 */
	public short[] effAsc = new short[2];

	public void checkEffectAdd(Graphics g) {
		// Only effect ids 0 and 3 are drawn, but the timer below runs down for any id.
		if (property[PRO_EFFECTID] != -1 && property[PRO_EFFECTTIME] > 0) {
			Animation efect = CGame.animations[10];
			switch (property[PRO_EFFECTID]) {
			case 0:
				// Effect 0 takes 20 HP when the remaining time is a multiple of 10 and hp is above
				// 0; over a full 60 ticks it hits at 60, 50, 40, 30, 20 and 10, a total of 120 HP.
				if (property[PRO_EFFECTTIME] % 10 == 0 && hp > 0) {
					addHP(-20);
				}
				efect.drawFrameWithNoSuit(g, property[PRO_EFFECTID],
						effAsc[0], baseInfo[8] - CGame.cameraTX, baseInfo[9]
								- CGame.cameraTY - 10,
						baseInfo[15] != 0 ? false : true, false);
				efect.updateActionSquenceController((short) property[PRO_EFFECTID],
						effAsc);
				break;
			case 3:

				efect.drawFrameWithNoSuit(g, property[PRO_EFFECTID],
						effAsc[0], baseInfo[8] - CGame.cameraTX, baseInfo[9]
								- CGame.cameraTY - 10,
						baseInfo[15] != 0 ? false : true, false);
				efect.updateActionSquenceController((short) property[PRO_EFFECTID],
						effAsc);
				break;
			}

		}
		// When the timer reaches 0 the effect id resets to -1, so drawing stops on the next paint.
		if (property[PRO_EFFECTTIME] > 0) {
			property[PRO_EFFECTTIME]--;
			if (property[PRO_EFFECTTIME] == 0) {
				property[PRO_EFFECTID] = -1;
			}
		}

	}

}
