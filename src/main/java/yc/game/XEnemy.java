/*
 * Drives one hostile actor: it builds combat stats from the object's baseInfo row and a level
 * formula, then runs a per-frame state machine. action() first applies damage-over-time effects
 * and the knock-up arc that hurtBy starts. It then either steps along a scripted path or asks
 * getActionType for an order, and the handler for the current baseInfo[3] state carries that order
 * out. Damage flows through hurtBy or hurtByPet into addHP, which switches to the die state at
 * zero HP. doDie grants rewards, spawns drops and finally clears the visible and logic flags. The
 * class keeps state in the inherited baseInfo and property arrays: baseInfo[3] holds the state,
 * [8]/[9] the position, [15] the move direction and [16] the facing.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

import yc.android.NumberControrlFactory;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * Enemy actor layered on XObject; every tick runs through action() and every frame is drawn by
 * paint().
 */
public class XEnemy extends XObject {

	/**
	 * Offset added to the first GOODS_INFO or EQUIP_INFO column to form a dropped item's
	 * baseInfo[7] in doDie.
	 */
	public static final int IC_TO_ANI = 81;

	/**
	 * Index into baseInfo of the bullet id fired by doShoot; a negative value makes doShoot fall
	 * back to a melee hurtHero check.
	 */
	public static final byte INFO_BULLET_ID = 22;

	public static final byte INFO_LENGTH = 25;

	/**
	 * Index into baseInfo of the path group read by initPath; -1 means the enemy has no scripted
	 * path and starts in PRO_PATH_INIT_STATE.
	 */
	public static final byte INFO_PATH_ID = 21;

	public static final byte PRO_BASIC_LEN = 12;

	/**
	 * Slot for the weapon effect id set by setHurtEffect; initProperty starts it at -1, meaning no
	 * effect.
	 */
	public static final int PRO_EFFECTID = 59;

	/**
	 * Remaining ticks of the hurt effect; setHurtEffect sets it to 60.
	 */
	public static final int PRO_EFFECTTIME = 60;

	/**
	 * Number of money pickups doDie spawns when the money roll succeeds; 0 disables money drops.
	 */
	public static final int PRO_ENEMY_CARRY_MONEY = 52;

	public static final int PRO_ENEMY_CARRY_XUANTIE = 57;

	public static final int PRO_ENEMY_LEVEL = 51;

	public static final int PRO_ENEMY_TYPE = 50;

	public static final int PRO_EQUIPS_LINKED = 47;

	public static final int PRO_EQUIPS_RATE = 48;

	public static final int PRO_FIVE_PROPERTY = 56;

	public static final int PRO_GOODS_LINKED = 45;

	public static final int PRO_GOODS_RATE = 46;

	/**
	 * Size of the property array allocated in initProperty; every PRO_ index must stay below it.
	 */
	public static final int PRO_LENGTH = 61;

	public static final int PRO_MONEY_RATE = 54;

	/**
	 * Index of the objPath row currently being walked by doPathMove; it advances past the last row
	 * when a full pass ends.
	 */
	public static final int PRO_NOW_PATH = 41;

	public static final int PRO_OBJ_AFOUL_HEIGHT = 25;

	public static final int PRO_OBJ_AFOUL_PROBABILITY = 37;

	public static final int PRO_OBJ_AFOUL_WIDTH = 24;

	public static final int PRO_OBJ_ATTACK_HEIGHT = 27;

	public static final int PRO_OBJ_ATTACK_PROBABILITY = 38;

	public static final int PRO_OBJ_ATTACK_WIDTH = 26;

	public static final int PRO_OBJ_CHASE_PROBABILITY = 34;

	public static final int PRO_OBJ_FALL_HP = 21;

	public static final int PRO_OBJ_JUMP_HEIGHT = 29;

	public static final int PRO_OBJ_JUMP_PROBABILITY = 35;

	public static final int PRO_OBJ_JUMP_WIDTH = 28;

	public static final int PRO_OBJ_MAX_FALL_HP = 20;

	public static final int PRO_OBJ_MOVE_SPECIALLY = 40;

	public static final int PRO_OBJ_RUN_HEIGHT = 31;

	public static final int PRO_OBJ_RUN_PROBABILITY = 36;

	public static final int PRO_OBJ_RUN_WIDTH = 30;

	public static final int PRO_OBJ_SEE_HEIGHT = 23;

	public static final int PRO_OBJ_SEE_WIDTH = 22;

	public static final int PRO_OBJ_SHOOT_HEIGHT = 33;

	public static final int PRO_OBJ_SHOOT_PROBABILITY = 39;

	public static final int PRO_OBJ_SHOOT_WIDTH = 32;

	/**
	 * Pass count for the scripted path: -1 loops forever, and any other value N gives N passes
	 * when N is 2 or more and a single pass otherwise (see doPathMove).
	 */
	public static final int PRO_PATH_AGAIN = 42;

	/**
	 * 0 while the enemy follows its path and 1 once AI control takes over; hurtBy and hurtByPet
	 * also set it to 1, so a hit ends the path.
	 */
	public static final int PRO_PATH_END = 43;

	/**
	 * State entered when the path ends or when no path exists.
	 */
	public static final int PRO_PATH_INIT_STATE = 44;

	/**
	 * When 1, initProperty triples HP and paint draws the HP cartoon; hurtHero also lets such
	 * enemies always set the hero's hurt state.
	 */
	public static final int PRO_SHOWHP = 55;

	public static final int PRO_SPECIAL_ID = 49;

	public static final int PRO_SPECIAL_RATE = 57;

	public static final byte PRO_START = 52;

	public static final int PRO_XUANTIE_RATE = 58;

	/**
	 * Value that showHpTime is reset to whenever the enemy is in a hurt or lying state.
	 */
	public static final int SHOWHPTIME_TOTAL = 30;

	/**
	 * Identity table from state code to animation action, with one row per state 0..26; setAction
	 * reads column 0 and ignores states outside the table except 100.
	 */
	public static final short[][] ACTION_ID_MAP = new short[][] {
			{ 0 }, { 1 }, { 2 }, { 3 }, { 4 }, { 5 }, { 6 }, { 7 }, { 8 }, { 9 },
			{ 10 }, { 11 }, { 12 }, { 13 }, { 14 }, { 15 }, { 16 }, { 17 },
			{ 18 }, { 19 }, { 20 }, { 21 }, { 22 }, { 23 }, { 24 }, { 25 },
			{ 26 } };

	/**
	 * State codes are stored in baseInfo[3]; action() dispatches on them and setState/setAction
	 * turn them into animation actions.
	 */
	public static final byte ST_OBJ_STAND = 0;

	public static final byte ST_OBJ_WALK = 1;

	public static final byte ST_OBJ_RUN = 2;

	public static final byte ST_OBJ_STAND_ATTACK1 = 3;

	public static final byte ST_OBJ_STAND_ATTACK2 = 4;

	public static final byte ST_OBJ_STAND_ATTACK3 = 5;

	public static final byte ST_OBJ_STAND_ATTACK4 = 6;

	public static final byte ST_OBJ_RUN_ATTACK = 7;

	public static final byte ST_OBJ_RUN_ATTACK2 = 8;

	public static final byte ST_OBJ_RUN_ATTACK3 = 9;
	
	public static final byte ST_OBJ_RECOVERY = 10;

	public static final byte ST_OBJ_WAIT = 11;
	
	/**
	 * Codes 12..18 are the hurt states; setState redirects any of them to ST_OBJ_DIELIEHUHRT while
	 * the enemy lies dead.
	 */
	public static final byte ST_OBJ_STAND_HURT = 12;

	public static final byte ST_OBJ_STAND_HURT2 = 13;
	
	public static final byte ST_OBJ_STAND_HURT3 = 14;

	public static final byte ST_OBJ_STAND_HURT4 = 15;
	
	public static final byte ST_OBJ_STAND_HURT5 = 16;
	
	public static final byte ST_OBJ_STAND_HURT6 = 17;
	
	public static final byte ST_OBJ_STAND_HURT7 = 18;

	public static final byte ST_OBJ_UP = 19;

	public static final byte ST_OBJ_DIE = 20;

	public static final byte ST_OBJ_LIE = 21;

	public static final byte ST_OBJ_LIE1 = 22;

	public static final byte ST_OBJ_COLLECK = 24;
	
	public static final byte ST_OBJ_SHOW = 23;

	/**
	 * Dead-lying state; doDIELIE removes the enemy after a fixed number of ticks.
	 */
	public static final byte ST_OBJ_DIELIE = 25;
	
	public static final byte ST_OBJ_DIELIEHUHRT = 26;

	/**
	 * Static, so a single flag is shared by every enemy; action() sets it whenever any enemy
	 * enters a hurt or lying state.
	 */
	public static boolean isshowHpTime = false;

	/**
	 * Static flag set when an airborne hurt lands in doAirHurt or doAirHurt1.
	 */
	public static boolean dropInAirHurt = false;

	/**
	 * Attack variant added to ST_OBJ_STAND_ATTACK1 to pick the stand attack state; setState resets
	 * it to 0 whenever the previous state was ST_OBJ_STAND.
	 */
	private int attackId;
	
	/**
	 * Orders produced by getActionType each tick and consumed by doStand, doMove, doRun,
	 * doStandAttack and updataFaceAndForDir.
	 */
	public static final int ORDER_STAND = 0;
	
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
	
	public static final int ORDER_JUMP_ATTACK = 17;
	
	public static final int ORDER_ATTACK = 18;
	
	public static final int ORDER_SHOOT = 19;

	/**
	 * Current HP; addHP keeps it between 0 and maxHp.
	 */
	public int hp;

	public int maxHp;

	/**
	 * True while a knock-up arc is in flight; action() adds speedZ to baseInfo[9] each tick until
	 * y returns to hurtHappendY.
	 */
	public boolean beHurt;

	/**
	 * Vertical speed per tick for the knock-up arc; speedAZ is added to it every tick, acting as
	 * gravity.
	 */
	public short speedZ;

	public short speedAZ;

	private int speedZLogicRuntime;

	/**
	 * Ground y of the current knock-up; it follows baseInfo[9] every tick while beHurt is false,
	 * so a new arc lands where it started.
	 */
	public short hurtHappendY;

	/**
	 * Behaviour counters used by getActionType: -1 means inactive, and an active one counts down
	 * by one per call. Each branch resets the other six to -1, so at most one is above -1 after a
	 * call. An active counter reselects its own branch until it runs out.
	 */
	public int isAfoul = -1;

	public int isChase = -1;

	public int isRun = -1;

	public int isJump = -1;

	public int isAttack = -1;

	public int isShoot = -1;

	public int isStand = -1;

	/**
	 * Only ever false here, so each "isHappened(50) && canDoSP" test in getActionType fails and
	 * falls through to ORDER_ATTACK.
	 */
	private boolean canDoSP = false;

	/**
	 * Set from FL_MID_TEAM in initProperty; such enemies skip the path and AI and only replay
	 * initAni in doMid.
	 */
	public boolean ImMidTeam = false;

	private short initAni = 0;

	/**
	 * Twelve stats computed by updatePro from the level formula; index 11 is the experience reward
	 * doDie grants.
	 */
	public final int[] PROS = new int[12];

	final int SP_RATE = 50;

	private boolean isdropGoods = false;

	/**
	 * Guards the one-time reward step at the start of doDie; later calls only wait for the
	 * animations and then drop loot.
	 */
	private boolean hasDie;

	/**
	 * doFallToGround needs two completed actions: the first sets this flag and the second moves
	 * the enemy to ST_OBJ_UP.
	 */
	boolean hasFallToGround;

	public boolean isInSpecial3;

	/**
	 * Countdown shared by the three special effects; each applies specialDemage whenever the timer
	 * is a multiple of FPS_RATE >> 1.
	 */
	int specialTimer;

	int specialDemage;

	private CartoonControl specialCartoonControl1 = new CartoonControl(
			CGame.effectAniID, (short) 66, 0, 0, 0, 0, false, 0, 100);

	private boolean isInSpecial1;

	CartoonControl dieCartoonControl;

	private boolean isInSpecial2;

	private CartoonControl specialCartoonControl2 = new CartoonControl(
			CGame.effectAniID, (short) 66, 0, 0, 0, 0, false, 0, 100);

	private CartoonControl specialCartoonControl3 = new CartoonControl(
			CGame.effectAniID, (short) 66, 0, 0, 0, 0, false, 0, 100);

	/**
	 * Set by doSpecial2 to true when its cartoon is null or finished.
	 */
	private boolean isSpecialAniPlaying;

	/**
	 * Last direction chosen in the run branch of getActionType; it starts at -1, which matches no
	 * case and leaves the order at ORDER_STAND.
	 */
	int dir = -1;

	public String addName = null;

	/**
	 * Animation counters for the hurt effect; setHurtEffect replaces them so the effect restarts
	 * from its first frame.
	 */
	public short[] effAsc = new short[2];

	public short[] SPasc = new short[2];

	/**
	 * Set by updataFaceAndForDir when the ordered direction is exactly opposite baseInfo[15];
	 * doMove and doRun then drop to ST_OBJ_STAND for that tick instead of moving.
	 */
	private boolean haveAthwart;

	/**
	 * Ticks since the last hit; hurtBy refills the fall HP from its maximum only when more than 5
	 * ticks have passed.
	 */
	public int hurtTime;

	/**
	 * True once the current attack key frame has hit the hero or a mid-team object; action() then
	 * skips the extra frame-skip advance of asc[1].
	 */
	boolean ishurt;

	int PathAgainNum = 0;

	/**
	 * Rows are {path atom id, repeat count, repeats done, step index, animation action}, built by
	 * initPath and advanced by doPathMove.
	 */
	private short[][] objPath;

	/**
	 * Order chosen by the latest getActionType call.
	 */
	private int order;

	public int showHpTime = 0;

	CartoonControl showHPCartoonControl;

	/**
	 * Tick counter for the dead-lying phase; hits taken while lying dead also advance it.
	 */
	public int dieLieLogic;

	/**
	 * Timed damage effect: damage lands on ticks where the timer is a multiple of FPS_RATE >> 1
	 * (every 10th tick if FPS_RATE were 20). It ends when the timer runs out or the enemy is dead,
	 * and each finished action resets the enemy to stand.
	 */
	private void doSpecial1() {
		specialTimer--;
		if (specialTimer > 0 && !checkFlag(FL_DEAD)) {
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			if (specialTimer % (CGame.FPS_RATE >> 1) == 0) {
				addHP(-specialDemage);
			}
		} else {
			isInSpecial1 = false;
		}
	}

	/**
	 * Unlike doSpecial1, damage keeps ticking here regardless of death. On the tick the timer
	 * reaches 0, the flag clears and, since 0 is a multiple of any step, one last damage tick
	 * still lands.
	 */
	private void doSpecial2() {
		specialTimer--;
		isSpecialAniPlaying = specialCartoonControl2 == null
				|| specialCartoonControl2.isActionOver();
		if (specialTimer <= 0) {
			isInSpecial2 = false;
		}
		if (specialTimer % (CGame.FPS_RATE >> 1) == 0) {
			addHP(-specialDemage);
		}
	}

	/**
	 * Runs only while the enemy is at its ground y. It freezes the animation sequence and lowers
	 * the timer by 2 per tick, unfreezing when the timer runs out.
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
	 * Raises property slots 20..39 and the listed stat slots by rate percent with integer
	 * division; for example, rate 20 turns 150 into 150 + 3000/100 = 180.
	 */
	private void addDifficulty(int rate) {
		int i;
		for (i = 20; i <= 39; i++) {
			int tmp;
			tmp = property[i];
			property[i] = property[i] + tmp * rate / 100;
		}
		int[] indices = { 13, 4, 14, 5, 15, 0, 2, 6, 10 };
		for (i = 0; i < indices.length; i++) {
			int tmp;
			tmp = property[indices[i]];
			property[indices[i]] = property[indices[i]] + tmp * rate / 100;
		}
	}

	public XEnemy() {
		super();
	}

	/**
	 * Fills the property table from this object's baseInfo row. Order matters: type and level must
	 * be copied before updatePro runs, and the HP tripling must follow updatePro, which overwrites
	 * HP.
	 */
	@Override
	public void initProperty() {
		// These baseInfo entries are changed in place before they are copied, so the level and
		// drop rates below already include the batterNum bonus.
		baseInfo[46] += XBattleField.batterNum;
		baseInfo[48] += XBattleField.batterNum;
		baseInfo[50] += XBattleField.batterNum;
		baseInfo[52] += XBattleField.batterNum;
		property = new int[PRO_LENGTH];
		for_dir = baseInfo[15];
		nextFace = baseInfo[16];
		// A 10000-wide sight rectangle reaches 5000 units each way, so the chase test in
		// getActionType rests almost wholly on the chase probability.
		property[PRO_OBJ_SEE_WIDTH] = 10000;
		property[PRO_OBJ_SEE_HEIGHT] = 10000;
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
		property[10] = baseInfo[23];
		property[PRO_OBJ_SHOOT_PROBABILITY] = baseInfo[42];
		property[PRO_OBJ_MOVE_SPECIALLY] = baseInfo[43];
		property[PRO_PATH_INIT_STATE] = baseInfo[44];
		property[PRO_GOODS_LINKED] = baseInfo[47];
		property[PRO_GOODS_RATE] = baseInfo[48];
		property[PRO_EQUIPS_LINKED] = baseInfo[49];
		property[PRO_EQUIPS_RATE] = baseInfo[50];
		property[PRO_SPECIAL_ID] = baseInfo[51];
		property[PRO_SPECIAL_RATE] = baseInfo[52];
		property[PRO_ENEMY_TYPE] = baseInfo[45];
		property[PRO_ENEMY_LEVEL] = baseInfo[46];
		property[PRO_ENEMY_CARRY_MONEY] = baseInfo[55];
		property[PRO_MONEY_RATE] = baseInfo[56];
		property[PRO_SPECIAL_RATE] = baseInfo[57];
		property[PRO_XUANTIE_RATE] = baseInfo[58];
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
		// Derives HP, attack, defence and the other PROS values from type and level.
		updatePro();
		dieCartoonControl = new CartoonControl(CGame.effectAniID, (short) 51, 0,
				0, 0, 0, false, 0, 100);
		if (property[PRO_SHOWHP] == 1) {
			showHPCartoonControl = new CartoonControl(CGame.effectAniID,
					(short) 52, 0, 0, 0, 0, false, -1, 100);
			// Replaces HP with three times the formula value; for example, 200 becomes 600, and
			// maxHp and hp follow.
			property[4] = property[14] = property[4] * 3;
			hp = maxHp = property[4];
		}
		if (checkFlag(FL_MID_TEAM)) {
			ImMidTeam = true;
			initAni = baseInfo[7];
		}
		// Mid-team enemies never get a path, so PRO_PATH_END stays 0 for them, but action() routes
		// them to doMid before that value is read.
		if (!ImMidTeam) {
			initPath();
		}
		// Passes the linked goods id to initLoopID only when the linked equipment slot is
		// non-negative; otherwise it prints a diagnostic with the object id.
		if (property[47] >= 0) {
			initLoopID(property[45]);
		} else {
			System.out.println("\u5bf9\u8c61\u7f16\u53f7" + (int) baseInfo[1] + "\u6ca1\u6709\u586b\u6389\u843d");
		}
	}


	/**
	 * Evaluates, for each of the 12 stats, a*L^3/100 + b*L^2/100 + c*L/100 + d/100 with
	 * coefficients taken from the row for this enemy type. L is the enemy level plus five per
	 * battle difficulty step. Each term is truncated on its own; for example, c=500, d=1000 and
	 * L=10 give 50 + 10 = 60.
	 */
	public void updatePro() {
		int level = property[PRO_ENEMY_LEVEL] + UI_System.batteldif * 5;
		int a = 0;
		for (int i = 0; i < PROS.length; i++) {

			if (property[PRO_ENEMY_TYPE] == -1) {
				;
			}

			try {
				a = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][0];
			} catch (Exception e) {
				;
			}
			int b = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][1];
			int c = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][2];
			int d = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][i][3];
			int temp = a * level * level * level / 100 + b * level * level
					/ 100 + c * level / 100 + d / 100;

			// The maxHp assigned here is overwritten at the end of the method by the value from
			// PROS[4].
			if (i == 1) {
				maxHp = temp;
			}
			// The short cast keeps only the low 16 bits, so a result above 32767 is stored
			// negative.
			PROS[i] = (short) temp;
		}
		property[4] = property[14] = PROS[4];
		// Masking with 0xffff reads HP back as unsigned; for example, 40000 is stored as -25536
		// and read back as 40000. This line supersedes the previous one.
		property[4] = property[14] = PROS[4] & 0xffff;
		maxHp = hp = property[4];
		// property[0] is the damage value hurtHero and hurtObjS pass on, and property[2] is the
		// defence that hurtBy subtracts from incoming attacks.
		property[0] = PROS[0];
		property[2] = PROS[2];
		property[6] = PROS[6];
	}

	/**
	 * Auto-move state 100 plays action 1. Mapped states play their table entry, and any other
	 * state keeps the current animation.
	 */
	@Override
	public void setAction() {
		if (baseInfo[3] == 100) {
			super.setAnimationAction((short) 1);
		} else if (baseInfo[3] < ACTION_ID_MAP.length) {
			super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
		}
	}

	/**
	 * Clamps HP to 0..maxHp and adds the full requested loss to the battle damage total, even when
	 * clamping cut it. It turns the enemy toward the hero and shows the delta as a floating number
	 * 72 units above the feet.
	 */
	@Override
	public void addHP(int deltaHP) {
		hp = hp + deltaHP;
		if (hp < 0) {
			hp = 0;
		} else if (hp > maxHp) {
			hp = maxHp;
		}
		if (deltaHP < 0) {
			UI_System.maxBattleHurt += -deltaHP;
		}

		short dir = getDirFaceWith(CGame.curHero.baseInfo[8],
				CGame.curHero.baseInfo[9], 8);

		nextFace = getFaceWithDir(dir);
		NumberControrlFactory.addNumberControl(String.valueOf(deltaHP), 6,
				baseInfo[8] - CGame.cameraTX,
				baseInfo[9] - 72 - CGame.cameraTY, nextFace,
				this);
		// Clearing the double-hit flag here limits doubling in hurtBy to the one hit that has just
		// been applied.
		isHurtDouble = false;


		// Reaching zero HP switches to the die state and starts a knock-up; FL_INTO_DIE then makes
		// later hits in hurtBy go straight back to dying.
		if (hp <= 0) {
			setState(ST_OBJ_DIE);
			throwInAir();
			setFlag(FL_INTO_DIE);
		}
	}

	/**
	 * Returns false on every path.
	 */
	@Override
	public boolean action() {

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

			// Integrates the knock-up arc. For example, speedZ -10 with speedAZ 2 moves y by -10,
			// -8, -6 and so on until y returns to the takeoff value. At that point y snaps back,
			// baseInfo[4] returns to 0 and the arc ends.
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
			// When sleep mode is on, every state except dying, hurt and getting up is forced back
			// to standing each tick.
			if (SLEEP_OPEN
					&& (baseInfo[3] != ST_OBJ_DIE
							&& baseInfo[3] != ST_OBJ_STAND_HURT
							&& baseInfo[3] != ST_OBJ_STAND_HURT2
							&& baseInfo[3] != ST_OBJ_STAND_HURT3
							&& baseInfo[3] != ST_OBJ_STAND_HURT4
							&& baseInfo[3] != ST_OBJ_STAND_HURT5
							&& baseInfo[3] != ST_OBJ_STAND_HURT6
							&& baseInfo[3] != ST_OBJ_STAND_HURT7
							&& baseInfo[3] != ST_OBJ_UP && baseInfo[3] != ST_OBJ_DIE)) {
				setState(ST_OBJ_STAND);
			}


			if (property[PRO_PATH_END] == 0) {
				doPathMove();
			} else {
				// A running script takes over this tick and the AI is skipped.
				if (scanScript()) {
					return false;
				}

				logicRunTime++;
				hurtTime++;
				// The order must be chosen before the facing update and the state handler below,
				// since both read it.
				getActionType();

				// Facing is left alone in lying and hurt states so the knockback direction set by
				// the attacker is kept.
				if (baseInfo[3] != ST_OBJ_LIE
						&& baseInfo[3] != ST_OBJ_STAND_HURT
						&& baseInfo[3] != ST_OBJ_STAND_HURT2
						&& baseInfo[3] != ST_OBJ_STAND_HURT3
						&& baseInfo[3] != ST_OBJ_STAND_HURT4
						&& baseInfo[3] != ST_OBJ_STAND_HURT5
						&& baseInfo[3] != ST_OBJ_STAND_HURT6
						&& baseInfo[3] != ST_OBJ_STAND_HURT7) {

					updataFaceAndForDir();
				}
				if (isKeyFrame()) {
					moveAttackDistance();
					int res = getAttackFrameReserve();
					// Attack frames marked 7 or 6 spawn a particle whose id is the frame's hurt id
					// plus 32 or 48.
					if (res == 7) {

						int transmitterId = CGame.animations[baseInfo[6]]
								.getAttackFrameHurtID(baseInfo[7], asc[0]);
						XParticle.creatParticle((short) (transmitterId + 32),
								this);
					}
					if (res == 6) {

						int transmitterId = CGame.animations[baseInfo[6]]
								.getAttackFrameHurtID(baseInfo[7], asc[0]);
						XParticle.creatParticle((short) (transmitterId + 48),
								this);
					}
				}
				switch (baseInfo[3]) {
					case ST_OBJ_STAND:
						this.doStand();
						break;
					case ST_OBJ_WALK:
						doMove();
						break;
					case ST_OBJ_RUN:
						doRun();
						break;
					case ST_OBJ_STAND_ATTACK1:
					case ST_OBJ_STAND_ATTACK2:
					case ST_OBJ_STAND_ATTACK3:
					case ST_OBJ_STAND_ATTACK4:
						doStandAttack();
						break;
					case ST_OBJ_RUN_ATTACK:
					case ST_OBJ_RUN_ATTACK2:
					case ST_OBJ_RUN_ATTACK3:
						doRunAttack();
						break;
					case ST_OBJ_RECOVERY:
						doRecovery();
						break;
					// The first three hurt states reset the HP display timer before running
					// doStandHurt.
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
					case ST_OBJ_LIE:
					case ST_OBJ_LIE1:
						showHpTime = SHOWHPTIME_TOTAL;
						isshowHpTime = true;
						doLie();
						break;
					case ST_OBJ_UP:
						doUP();
						break;
					case ST_OBJ_DIE:
						doDie();
						break;
					// State 100 is the scripted auto-move that setAction maps to action 1.
					case 100:
						doAutoMove();
						break;
					case ST_OBJ_SHOW:
						if (isActionOver()) {
							setState(ST_OBJ_STAND);
						}
						break;
					case ST_OBJ_DIELIE:
						doDIELIE();
						break;
					// Hits on a lying corpse play the hurt animation and still advance
					// dieLieLogic, then return to ST_OBJ_DIELIE.
					case ST_OBJ_DIELIEHUHRT:
						dieLieLogic++;
						if (isActionOver()) {
							setState(ST_OBJ_DIELIE);
						}
						break;
					default:
						break;
				}
				// The frame-skip advance of asc[1] applies only when no hit landed on this key
				// frame.
				if (this.isKeyFrame()) {
					if (!ishurt ) {
						asc[1] += getAttackFrameSkipNum();
					}
				}

			}

			return false;
		}
		return false;
	}

	/**
	 * Holds the last frame once the sequence ends and keeps drifting until y is back at the
	 * takeoff height. Landing clears the freeze, resets the hero's AIR_DIR and lays the enemy down
	 * in ST_OBJ_LIE.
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
			moveAStepTowards(14, getActionVX(),
					getActionVY());
		}
	}

	/**
	 * Post-increment compares the old count; with FPS_RATE 50 the limit is 10 * 20 = 200. Once the
	 * count passes the limit the enemy is marked dead and stops drawing and thinking.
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

	private void doSpAttack() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
		hurtHero();
	}

	/**
	 * The first finished action only sets hasFallToGround; the second moves to ST_OBJ_UP and
	 * clears it, and the enemy can hit the hero on key frames throughout.
	 */
	private void doFallToGround() {
		if (isActionOver()) {
			if (hasFallToGround) {
				setState(ST_OBJ_UP);
				hasFallToGround = false;
				return;
			} else {
				hasFallToGround = true;
			}
		}
		if (isKeyFrame()) {
			hurtHero();
		}
	}

	public void doSit() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * Skipped while doSpecial1 is active, since that effect already returns the enemy to stand
	 * after each action. A stand order switches to walk (70 in 100) or run only after more than 40
	 * ticks in this state. A move order first turns if needed and walks on a later tick. An attack
	 * order enters ST_OBJ_STAND_ATTACK1 + attackId.
	 */
	public void doStand() {
		if (!isInSpecial1) {
			switch (order) {
				case ORDER_STAND:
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
					} else
						setState(ST_OBJ_WALK);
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
				case ORDER_JUMP_ATTACK:
					break;
				case ORDER_ATTACK:
					setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
					break;
				case ORDER_SHOOT:
					break;
			
			}

		}
	}

	/**
	 * Copies each row of the path group into objPath with its repeat counter at 0 and its step
	 * index at 1. The atom's first x/y pair is therefore never applied as a move. It then starts
	 * the first row's animation.
	 */
	public void initPath() {
		if (baseInfo[INFO_PATH_ID] != -1) {
			short[][][] obj_path_data = CFlyerData.pathGroupData;
			objPath = new short[obj_path_data[baseInfo[INFO_PATH_ID]].length][5];
			for (int i = 0; i < objPath.length; i++) {
				for (int j = 0; j < objPath[0].length; j++) {
					objPath[i][0] = obj_path_data[baseInfo[INFO_PATH_ID]][i][0];
					objPath[i][1] = obj_path_data[baseInfo[INFO_PATH_ID]][i][1];
					objPath[i][2] = 0;
					objPath[i][3] = 1;
					objPath[i][4] = obj_path_data[baseInfo[INFO_PATH_ID]][i][2];
				}
			}
			setAnimationAction(objPath[0][4]);
			property[PRO_PATH_END] = 0;
			return;
		}
		// Without a path the enemy hands straight over to the AI in its configured initial state.
		property[PRO_PATH_END] = 1;
		setState((short) property[PRO_PATH_INIT_STATE]);
	}

	/**
	 * Applies one x/y delta pair from the current atom per tick, with pair n at offsets 2n and
	 * 2n+1. The new position is kept at least half a cell inside the map. For example, an atom of
	 * 8 values has 4 pairs, so steps 1..3 run on each repeat. When a row's repeats are done the
	 * next row starts with its own animation.
	 */
	public void doPathMove() {
		if (property[PRO_PATH_END] != 1) {
			short[][] path_base_data = CFlyerData.pathAtom;
			int pathID = objPath[property[PRO_NOW_PATH]][0];
			int pathIndex = objPath[property[PRO_NOW_PATH]][3];
			int newX = baseInfo[8] + path_base_data[pathID][pathIndex << 1];
			int newY = baseInfo[9] + path_base_data[pathID][(pathIndex << 1) + 1];
			if (newX <= 0) {
				newX = CGame.curMap.getCellWidth() >> 1;
			} else if (newX >= CGame.curMap.getMapWidth()) {
				newX = CGame.curMap.getMapWidth()
						- (CGame.curMap.getCellWidth() >> 1);
			}
			if (newY <= 0) {
				newY = CGame.curMap.getCellHeight() >> 1;
			} else if (newY >= CGame.curMap.getMapHeight()) {
				newY = CGame.curMap.getMapHeight()
						- (CGame.curMap.getCellHeight() >> 1);
			}

			setXY((short) newX, (short) newY);
			objPath[property[PRO_NOW_PATH]][3]++;
			if (objPath[property[PRO_NOW_PATH]][3] >= path_base_data[objPath[property[PRO_NOW_PATH]][0]].length / 2) {
				objPath[property[PRO_NOW_PATH]][2]++;
				if (objPath[property[PRO_NOW_PATH]][2] < objPath[property[PRO_NOW_PATH]][1]) {
					objPath[property[PRO_NOW_PATH]][3] = 1;
				} else {
					property[PRO_NOW_PATH]++;
					if (property[PRO_NOW_PATH] < objPath.length) {
						objPath[property[PRO_NOW_PATH]][2] = 0;
						setAnimationAction(objPath[property[PRO_NOW_PATH]][4]);
					} else {
						// With PRO_PATH_AGAIN 3, passes end after PathAgainNum reaches 2, giving
						// three passes in all; values 0 and 1 give one pass, and -1 loops forever.
						if (property[PRO_PATH_AGAIN] == -1) {

							property[PRO_NOW_PATH] = 0;
							for (int i = 0; i < objPath.length; i++) {
								for (int j = 0; j < objPath[0].length; j++) {
									objPath[i][2] = 0;
									objPath[i][3] = 1;
								}
							}

						} else if (property[PRO_PATH_AGAIN] > PathAgainNum + 1) {
							property[PRO_NOW_PATH] = 0;
							for (int i = 0; i < objPath.length; i++) {
								for (int j = 0; j < objPath[0].length; j++) {
									objPath[i][2] = 0;
									objPath[i][3] = 1;
								}

							}
							PathAgainNum++;
						} else {
							property[PRO_PATH_END] = 1;
							setState((short) property[PRO_PATH_INIT_STATE]);
						}

					}
				}
			}
		}
	}

	/**
	 * Walks one step per tick at the speed property[13], which setState takes from the animation.
	 * A turn-back detected by updataFaceAndForDir stops the walk for that tick.
	 */
	@Override
	public void doMove() {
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
					moveAStepTowards(baseInfo[15], property[13], property[13]);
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
				case ORDER_JUMP_ATTACK:
					break;
				case ORDER_ATTACK:
					setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
					break;
				case ORDER_SHOOT:
					break;
			
			}
		}
	}

	/**
	 * Follows the same rules as doMove, except that an attack order becomes ST_OBJ_RUN_ATTACK. The
	 * run can also hit the hero on attack key frames.
	 */
	public void doRun() {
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
					moveAStepTowards(baseInfo[15], property[13], property[13]);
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
					moveAStepTowards(baseInfo[15], property[13], property[13]);
					break;
				case ORDER_JUMP_ATTACK:
					break;
				case ORDER_ATTACK:
					setState((short) (ST_OBJ_RUN_ATTACK));
					break;
				case ORDER_SHOOT:
					break;
			
			}
			if (isKeyFrame()) {
				hurtHero();
			}
		}

	}

	/**
	 * Turns toward the facing and moves one step every tick. Under a move order it takes a second
	 * step in the same tick and switches to walking when the attack ends. Under a run order it
	 * switches to running when the attack ends.
	 */
	public void doStandAttack() {
		for_dir = getDirWithFace(baseInfo[16]);
		setDir();
		moveAStepTowards(baseInfo[15], property[13], property[13]);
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
				moveAStepTowards(baseInfo[15], property[13], property[13]);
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
			case ORDER_JUMP_ATTACK:
				break;
			case ORDER_ATTACK:
				if (isActionOver()) {
					setState(ST_OBJ_STAND);
				}
				break;
			case ORDER_SHOOT:
				break;
		
		}

	}

	/**
	 * Moves horizontally at the animation's own speed and vertically at property[13].
	 */
	public void doRunAttack() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
		if (isKeyFrame()) {
			hurtHero();
		}
	}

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
	 * Backs away from the hero. When the action ends and the PRO_OBJ_MOVE_SPECIALLY roll succeeds,
	 * it may chain into attack 1 or attack 2; if neither roll hits, the state stays
	 * ST_OBJ_RECOVERY. A failed first roll returns to stand.
	 */
	public void doRecovery() {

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
		moveAStepTowards(baseInfo[15], property[13], property[13]);
		if (isKeyFrame()) {
			hurtHero();
		}
	}

	/**
	 * Releases the grab after 30 ticks or once the hero no longer has a selected enemy, putting
	 * the hero back in state 0.
	 */
	public void doGrasped() {
		if (logicRunTime > 30 || CGame.curHero.seleEnemyId == -1) {
			setState(ST_OBJ_STAND);
			setHeroState((short) 0);
		}
	}

	public void doGiddy() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * Does nothing when it first runs except hand out rewards. The first call grants PROS[11]
	 * experience and other kill rewards, and starts the death cartoon. Later calls wait for both
	 * the death action and the cartoon to finish, then roll for drops and remove the enemy.
	 */
	@Override
	public void doDie() {
		if (!hasDie) {
			isInSpecial1 = false;
			int addExp = 0;
			addExp = PROS[11];
			// Doubles experience when the enemy level exceeds the first hero's property[12] by
			// more than 6; for example, 10 against 17 gives 16 < 17, so the reward is doubled.
			if (CGame.heros[0].property[12] + 6 < property[PRO_ENEMY_LEVEL]) {
				addExp = addExp + addExp;
			}

			CGame.curHero.addEXP(addExp);
			CGame.curHero.addMohua(2);

			CGame.curHero.levelEnemyNum++;
			dieCartoonControl.updataCartoonControl(CGame.effectAniID,
					(short) 51, 120, 160, false, 1);
			logicRunTime = 2;

			hasDie = true;
		} else {
			if (isActionOver()) {
				if (dieCartoonControl.isActionOver()) {
					XHero.isZhan = true;
					CGame.curshowHP = 0;
					CGame.showName = "";
					// Counts spawned pickups so equipment is offset 20 units to the right for each
					// earlier drop.
					int count = -1;
					if (Tools.isHappened(property[PRO_GOODS_RATE])
							&& property[PRO_GOODS_RATE] != 0
							&& property[PRO_GOODS_LINKED] >= 0) {


						XObject o = CGame
								.getObject(Goods.OBJECT_ICON_ID);
						if (o instanceof Goods) {
							count++;
							Goods goods = (Goods) CGame.createObject(o,
									false);
							// Returning here skips the removal flags, so the whole drop block runs
							// again on the next tick.
							if (goods == null) {
								return;
							}
							goods.setXY((short) (baseInfo[8] + 0),
									(short) (hurtHappendY + 3));
							// A linked id past the end of GOODS_INFO disposes of the spawned goods
							// at once.
							if (property[PRO_GOODS_LINKED] >= Data.GOODS_INFO.length) {
								goods.doDie();
							} else {
							try {
								short id = getLoopGoodsID();
								goods.baseInfo[7] = (short) (Data.GOODS_INFO[id][0] + IC_TO_ANI);
								goods.property[20] = 0;
								goods.property[21] = id;
								CPet.GoodsPostion.addElement(goods);
							} catch (Exception e) {
								System.out.println("\u51fa\u9519");
							}
							}
						} else {
							System.out
									.println(">>ERROR: XDestructible \u7269\u54c1\u84dd\u672c\u4e3a\u65e0\u6548\u84dd\u672c!!");
						}
					}

					if (Tools.isHappened(property[PRO_EQUIPS_RATE])
							&& property[PRO_EQUIPS_RATE] != 0
							&& property[PRO_EQUIPS_LINKED] >= 0) {

						if (property[PRO_EQUIPS_LINKED] >= 0) {

							// A zero from Tools.random(0, 100) replaces the equipment drop with a
							// revive offer, but only when none is pending and the hero lacks the
							// revive item.
							if (Tools.random(0, 100) == 0
									&& !MessageSMS.hasLoopFuhuo
									&& !CGame.curHero.hasFuHuoJade()) {
								MessageSMS.creatFuHuo(this);
							} else {
								XObject o = CGame
										.getObject(Goods.OBJECT_ICON_ID);
								if (o instanceof Goods) {
									count++;
									Goods goods = (Goods) CGame.createObject(
											o, false);
									if (goods != null) {
										goods.setXY(
												(short) (baseInfo[8] + count * 20),
												(short) (hurtHappendY + 3));
										short id = getLoopEquipID();
										goods.baseInfo[7] = (short) (Data.EQUIP_INFO[id][0] + IC_TO_ANI);
										goods.property[20] = 1;
										goods.property[22] = 0;
										goods.property[21] = id;
										CPet.GoodsPostion.addElement(goods);
									}
								} else {
									System.out
											.println(">>ERROR: XDestructible \u7269\u54c1\u84dd\u672c\u4e3a\u65e0\u6548\u84dd\u672c!!");
								}
							}
						}
					}

					// Drops PRO_ENEMY_CARRY_MONEY money objects, all stacked at the enemy's x and
					// ground y.
					if (property[PRO_ENEMY_CARRY_MONEY] != 0
							&& Tools.isHappened(property[PRO_MONEY_RATE])
							&& property[PRO_MONEY_RATE] != 0) {
						int add = 0;
						for (int i = 0; i < property[PRO_ENEMY_CARRY_MONEY] + add; i++) {
							XObject o = CGame.getObject(Goods.OBJECT_MONEY_ID);
							if (o instanceof XMoney) {
								count++;
								XMoney money = (XMoney) CGame.createObject(o,
										false);
								if (money != null) {
									money.setXY(baseInfo[8],
											(short) (hurtHappendY + 3));
									money.property[20] = 0;
									CPet.GoodsPostion.addElement(money);
								}
							} else {
								System.out
										.println(">>ERROR: XDestructible \u7269\u54c1\u84dd\u672c\u4e3a\u65e0\u6548\u84dd\u672c!!");
							}
						}
					}

					XHero.enemyNearByHero = false;
					CGame.num_killedEnemy++;
					AchievementRecord.updatePersonalRecord((byte) 9);
					CGame.T_changeAni = true;
					CGame.T_NumChangAni = true;
					specialTimer = 0;
					setFlag(FL_DEAD);
					clearFlag(FL_VISIBLE);
					clearFlag(FL_DO_LOGIC);

				}
			}
		}
		// Keeps drifting every tick, including while waiting for the death animations.
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);

	}


	/**
	 * When the action ends the enemy snaps to its ground y and, once no longer airborne, moves on:
	 * HURT3 lies down, HURT4 to HURT7 go to ST_OBJ_LIE1, and others stand. On key frames the
	 * knockback speed comes from the attack frame's move distance, negated when the frame reserve
	 * is 2.
	 */
	public void doStandHurt() {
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
		if (isKeyFrame()) {
			if (getAttackFrameMoveDistance() != 0) {
				if (getAttackFrameReserve() == 2) {
					property[13] = (short) -(getAttackFrameMoveDistance());
				} else
					property[13] = (short) (getAttackFrameMoveDistance());
			}
		}
	}

	/**
	 * Speeds are refreshed from the current action on every call. The takeoff y and baseInfo[4] =
	 * 100 are set only when not already airborne, so a hit in mid-air relaunches the enemy but it
	 * still lands at the original ground y.
	 */
	private void throwInAir() {
		speedZ = (short) getActionVY();
		speedAZ = (short) getActionAY();
		if (!beHurt) {
			beHurt = true;
			baseInfo[4] = 100;
			hurtHappendY = baseInfo[9];
		}
	}

	public void doStandHurt2() {
		if (isActionOver()) {
			if (!beHurt) {
				baseInfo[9] = hurtHappendY;
				setState(ST_OBJ_STAND);
			}
		}
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
	}

	/**
	 * Follows the same flow as doAirHurt1, but on landing it lays the enemy down in ST_OBJ_LIE1.
	 */
	public void doAirHurt() {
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
			moveAStepTowards(14, getActionVX(),
					getActionVY());
		}
	}

	/**
	 * Airborne death: faces the way it looks, holds the last frame and enters the die state once
	 * back at ground height.
	 */
	public void doAirDie() {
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
			moveAStepTowards(14, getActionVX(),
					getActionVY());
		}
	}

	public void doLieHurt() {
		setDir();
		setFace();
		if (isActionOver()) {
			setState(ST_OBJ_LIE);
			throwInAir();
		}
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
	}

	/**
	 * Gets up only after the lying action ends and any knock-up has landed.
	 */
	public void doLie() {
		if (isActionOver()) {

			if (!beHurt) {
				setState(ST_OBJ_UP);
			}
		}
	}

	public void doFall() {
		setDir();
		setFace();
		if (isActionOver()) {
			throwInAir();
		}
		moveAStepTowards(14, getActionVX(),
				property[13]);
	}

	public void doFallHurt() {
		setDir();
		setFace();
		if (isActionOver()) {
			if (isInAir_hurt) {
				isInAir_hurt = false;
			}
			throwInAir();
		}
		moveAStepTowards(14, getActionVX(),
				property[13]);
	}

	public void doFireHurt1() {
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
	 * While thrown, it damages other actors with its attack box. When the throw ends it either
	 * starts dying (at zero HP) or gets up.
	 */
	public void doChucked() {
		if (isActionOver()) {
			if (hp <= 0) {
				throwInAir();
				setFlag(FL_INTO_DIE);
			} else
				setState(ST_OBJ_UP);
		}
		hurtObjS();
		moveAStepTowards(baseInfo[15], getActionVX(), property[13]);
	}

	/**
	 * Can still hit the hero while getting up.
	 */
	public void doUP() {
		hurtHero();
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}

	}

	public void doRest() {
		if (logicRunTime > 40) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * On key frames, it fires the configured bullet from the attack box's x at the enemy's y. The
	 * height passed is the gap between the attack box top and the feet. With no bullet id it falls
	 * back to a melee check.
	 */
	public void doShoot() {
		if (isKeyFrame()) {
			if (baseInfo[INFO_BULLET_ID] >= 0) {
				int x = getAttackBox()[0];
				int y = getAttackBox()[1];
				Bullet.add("Enemy " + (int) baseInfo[1] + ": bulletID="
						+ (int) baseInfo[INFO_BULLET_ID], baseInfo[INFO_BULLET_ID],
						baseInfo[16] == 0 ? true : false, x, baseInfo[9],
						Math.abs(y - baseInfo[9]), this);
			} else {
				hurtHero();
			}
		}
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	@Override
	public void doAutoMove() {
		autoMove2();
	}

	public void doMid() {
		if (isActionOver()) {
			setAnimationAction(initAni);
		}
	}

	/**
	 * Moves along x first and then y toward the script target, using directions 0 left, 1 right, 2
	 * up and 3 down. After four failed steps or on reaching the target it stands, faces
	 * autoEndMoveDir and reduces the script's count of pending moves.
	 */
	public final void autoMove2() {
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
		if (!moveAStepTowards(baseInfo[15], 0, 0)) {
			autoMoveDirChangeCounter++;
		}

		// A step that would overshoot the target on its axis is snapped to the target coordinate.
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
		if (autoMoveDirChangeCounter >= 4
				|| baseInfo[8] == autoMoveEndX
				&& baseInfo[9] == autoMoveEndY) {
			setState(ST_OBJ_STAND);
			setDirection(autoEndMoveDir);
			nextFace = getFaceWithDir(autoEndMoveDir);
			setFace();

			if (checkFlag(FL_AUTOMOVE_IN_SCRIPT)) {
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript--;
			}
		}
	}


	/**
	 * Draws the frame first, then the active effect overlays, the death cartoon once HP is 0, and
	 * the HP cartoon. The HP cartoon is anchored 16 units above the ground y so it stays put
	 * during knock-ups.
	 */
	@Override
	public void paint(Graphics g, int x, int y) {
		Animation anim = getAnimation();
		if (anim != null) {
			anim.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y, baseInfo[16] == 0, false);
			checkEffectAdd(g);
			if (property[PRO_SHOWHP] == 1) {
				checkFlag(FL_DEAD);
			}
			if (isInSpecial1) {
				if (!checkFlag(FL_DEAD)) {
					specialCartoonControl1.paint(g,
							baseInfo[8] - CGame.cameraTX, baseInfo[9]
									- 40 - CGame.cameraTY, 100);
				}

			}
			if (isInSpecial2) {
				specialCartoonControl2.paint(g, baseInfo[8]
						- CGame.cameraTX, baseInfo[9] - CGame.cameraTY, 100);
			}
			if (isInSpecial3) {
				specialCartoonControl3.paint(g, baseInfo[8]
						- CGame.cameraTX, baseInfo[9] - CGame.cameraTY, 100);
			}

			if (hp <= 0 && dieCartoonControl != null) {
				dieCartoonControl.paint(g, baseInfo[8] - CGame.cameraTX,
						baseInfo[9] - CGame.cameraTY, 100);
			}
			if (property[PRO_SHOWHP] == 1) {
				showHPCartoonControl.paint(g,
						baseInfo[8] - CGame.cameraTX,
						hurtHappendY - CGame.cameraTY - 16, 100);
			}
		}
	}

	/**
	 * Enemies return no data here.
	 */
	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	/**
	 * Not hurtable when HP is below 0, or when the enemy is dying and has landed; the isInSpecial3
	 * override does not apply to these cases. Otherwise it must be visible, active, alive, not
	 * getting up and not dying. In ST_OBJ_STAND_HURT it must be within 8 frames of the sequence
	 * end; for example, 20 frames at index 13 is hurtable, but index 10 is not. isInSpecial3
	 * overrides only this second group of checks.
	 */
	@Override
	public boolean canBeHurt() {
		return (property != null && hp <= -1)
				|| (baseInfo[3] == ST_OBJ_DIE && hurtHappendY == baseInfo[9]) ? false
				: checkFlag(FL_VISIBLE)
						&& checkFlag(FL_DO_LOGIC)
						&& !checkFlag(FL_DEAD)

						&& !(baseInfo[3] == ST_OBJ_STAND_HURT
								&& getAllSquenceCount()
										- getAllSquenceIndex() >= 8)
						&& !(baseInfo[3] == ST_OBJ_UP)
						&& baseInfo[3] != ST_OBJ_DIE
						|| isInSpecial3;
	}

	@Override
	public boolean canBeChucked() {
		// property[4] is the maximum HP written by updatePro.
		return (property == null || property[4] != -1)
				&& checkFlag(FL_VISIBLE)
				&& checkFlag(FL_DO_LOGIC)
				&& !checkFlag(FL_DEAD)
				&& baseInfo[3] != ST_OBJ_DIE
				&& baseInfo[3] != ST_OBJ_UP;
	}

	/**
	 * Always turns the enemy toward the hero. The walk direction follows move and run orders;
	 * stand, attack, jump and shoot orders keep the previous for_dir.
	 */
	public void updataFaceAndForDir() {
		haveAthwart = false;
		short dir = 0;
		dir = getDirFaceWith(CGame.curHero.baseInfo[8],
				CGame.curHero.baseInfo[9], 8);
		nextFace = getFaceWithDir(dir);
		switch (order) {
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
		
		}
		// moving straight against the current facing counts as turning back
		if (for_dir == 2 && baseInfo[15] == 3) {
			haveAthwart = true;
		} else if (for_dir == 3
				&& baseInfo[15] == 2) {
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

	/**
	 * Chooses this tick's order. The chain of tests runs off-screen chase, chase, retreat, attack,
	 * jump, run, shoot, then close-range retreat, then idle. Each range test is a hit of the
	 * hero's 10-by-20 body box against a rectangle centred on the enemy, plus a probability roll;
	 * an active counter for a branch bypasses both.
	 */
	public void getActionType() {
		order = ORDER_STAND;
		if (XTeach.IsTeaching) {
			order = ORDER_STAND;
			return;
		}
		// Straight-line distance to the hero, computed with Tools.sqrt; for example, offsets 30
		// and 40 give 50.
		int dis = Tools.sqrt(Math.abs((((baseInfo[8] - CGame.curHero.baseInfo[8]) * (baseInfo[8] - CGame.curHero.baseInfo[8]))
				+ ((baseInfo[9] - CGame.curHero.baseInfo[9]) * (baseInfo[9] - CGame.curHero.baseInfo[9])))));
		int disY = Math.abs(baseInfo[9] - CGame.curHero.baseInfo[9]);
		// Off camera, with the camera box widened by 10 on each side, the enemy heads back toward
		// the hero. It runs unless there is a collision 16 units to either side, in which case it
		// moves down. A second roll makes it walk, and otherwise it gets an attack order.
		if (!Tools.isPointInRect(baseInfo[8], baseInfo[9], new short[] {
				(short) (CGame.cameraBox[0] - 10), CGame.cameraBox[1],
				(short) (CGame.cameraBox[2] + 10), CGame.cameraBox[3] })) {
			isAfoul = -1;
			isRun = -1;
			isJump = -1;
			isAttack = -1;
			isShoot = -1;
			isStand = -1;
			if (isChase <= -1) {
				isChase = 15;
			} else if (isChase > -1) {
				isChase = isChase - 1;
			}
			int dir = getDirFaceWith(CGame.curHero.baseInfo[8],
					CGame.curHero.baseInfo[9], 8);
			if (Tools.isHappened(80, 100)) {
				if (CGame.curMap.isCollision(baseInfo[8] + 16,
						baseInfo[9])
						|| CGame.curMap.isCollision(baseInfo[8] - 16,
								baseInfo[9])) {
					order = ORDER_MOVE_DOWN;
				} else {
				switch (dir) {
					case 0:
						order = ORDER_RUN_LEFT;
						break;
					case 1:
						order = ORDER_RUN_RIGHT;
						break;
					case 2:
						order = ORDER_RUN_UP;
						break;
					case 3:
						order = ORDER_RUN_DOWN;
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
			} else if (Tools.isHappened(80, 100)) {
				switch (dir) {
					case 0:
						order = ORDER_MOVE_LEFT;
						break;
					case 1:
						order = ORDER_MOVE_RIGHT;
						break;
					case 2:
						order = ORDER_MOVE_UP;
						break;
					case 3:
						order = ORDER_MOVE_DOWN;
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
			} else if (Tools.isHappened(50) && canDoSP) {
			} else
				order = ORDER_ATTACK;

		} else if (isChase > -1 && isAfoul <= -1 && isRun <= -1 && isJump <= -1
				&& isAttack <= -1 && isShoot <= -1 && isStand <= -1
				|| Tools.isRectIntersect(new short[] {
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
				&& isAfoul <= -1 && isRun <= -1 && isJump <= -1 && isAttack <= -1
				&& isShoot <= -1 && isStand <= -1) {
			// Attacks only when close enough on the attack width and nearly on the same row, at
			// most 4 units apart vertically; otherwise it walks toward the hero.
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
					isAttack = isAttack - 1;
				}
				if (Tools.isHappened(50) && canDoSP) {
				} else {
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
				if (isChase <= -1) {
					isChase = 15;
				} else if (isChase > -1) {
					isChase = isChase - 1;
				}
				int dir = getDirFaceWith(CGame.curHero.baseInfo[8],
						CGame.curHero.baseInfo[9], 8);
				switch (dir) {
					case 0:
						order = ORDER_MOVE_LEFT;
						break;
					case 1:
						order = ORDER_MOVE_RIGHT;
						break;
					case 2:
						order = ORDER_MOVE_UP;
						break;
					case 3:
						order = ORDER_MOVE_DOWN;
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
		} else if (isAfoul > -1 && isChase <= -1 && isRun <= -1 && isJump <= -1
				&& isAttack <= -1 && isShoot <= -1 && isStand <= -1
				|| Tools.isRectIntersect(new short[] {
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
				&& isChase <= -1 && isRun <= -1 && isJump <= -1 && isAttack <= -1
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
				isAfoul = isAfoul - 1;
			}
			// Retreat walks in the direction opposite the hero.
			int dir = getBackDirection(getDirFaceWith(
					CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8));
			switch (dir) {
				case 0:
					order = ORDER_MOVE_LEFT;
					break;
				case 1:
					order = ORDER_MOVE_RIGHT;
					break;
				case 2:
					order = ORDER_MOVE_UP;
					break;
				case 3:
					order = ORDER_MOVE_DOWN;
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
		} else if (isAttack > -1 && isAfoul <= -1 && isRun <= -1 && isJump <= -1
				&& isChase <= -1 && isShoot <= -1 && isStand <= -1
				|| Tools.isRectIntersect(new short[] {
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
				&& isAfoul <= -1 && isRun <= -1 && isJump <= -1 && isChase <= -1
				&& isShoot <= -1 && isStand <= -1) {
			// Inside the attack rectangle but within the retreat width on the same row, only the
			// retreat counter is set and the order stays ORDER_STAND.
			XHero.enemyNearByHero = true;
			if (dis <= property[PRO_OBJ_AFOUL_WIDTH] && disY <= 4) {
				isChase = -1;
				isRun = -1;
				isJump = -1;
				isAttack = -1;
				isStand = -1;
				isShoot = -1;
				if (isAfoul <= -1) {
					isAfoul = 15;
				} else if (isAfoul > -1) {
					isAfoul = isAfoul - 1;
				}
			} else {
				isChase = -1;
				isAfoul = -1;
				isRun = -1;
				isJump = -1;
				isStand = -1;
				isShoot = -1;
				if (isAttack <= -1) {
					isAttack = 5;
				} else if (isAttack > -1) {
					isAttack = isAttack - 1;
				}
				if (Tools.isHappened(50) && canDoSP) {
				} else {
					order = ORDER_ATTACK;
					attackId = Tools.getRandomInt(3);
				}
			}
		} else if (isJump > -1 && isAfoul <= -1 && isRun <= -1 && isAttack <= -1
				&& isChase <= -1 && isShoot <= -1 && isStand <= -1
				|| Tools.isRectIntersect(new short[] {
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
				&& isAfoul <= -1 && isRun <= -1 && isAttack <= -1 && isChase <= -1
				&& isShoot <= -1 && isStand <= -1) {
			isChase = -1;
			isAfoul = -1;
			isRun = -1;
			isAttack = -1;
			isStand = -1;
			isShoot = -1;
			if (isJump <= -1) {
				for_dir = getDirFaceWith(CGame.curHero.baseInfo[8],
						CGame.curHero.baseInfo[9], 8);
				isJump = 5;
			} else if (isJump > -1) {
				isJump = isJump - 1;
			}
			// doStand, doMove, doRun and doStandAttack take no action on this order.
			order = ORDER_JUMP_ATTACK;
		} else if (isRun > -1 && isAfoul <= -1 && isJump <= -1 && isAttack <= -1
				&& isChase <= -1 && isShoot <= -1 && isStand <= -1
				|| Tools.isRectIntersect(new short[] {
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
				&& isAfoul <= -1 && isJump <= -1 && isAttack <= -1 && isChase <= -1
				&& isShoot <= -1 && isStand <= -1) {
			// Runs that end within 48 units on the same row switch to an attack order.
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
					isAttack = isAttack - 1;
				}
				if (Tools.isHappened(50) && canDoSP) {
				} else {
					order = ORDER_ATTACK;
					attackId = Tools.getRandomInt(3);
				}
			} else {
				isChase = -1;
				isAfoul = -1;
				isAttack = -1;
				isJump = -1;
				isStand = -1;
				isShoot = -1;
				if (isRun <= -1) {
					isRun = 15;
				} else if (isRun > -1) {
					isRun = isRun - 1;
				}
				// Direction is sampled only while the counter is above 10, which covers the five
				// calls from 15 down to 11. The rest of the run keeps the last sampled direction.
				if (isRun > 10) {
					dir = getDirFaceWith(CGame.curHero.baseInfo[8],
							CGame.curHero.baseInfo[9], 8);
				}
				switch (dir) {
					case 0:
						order = ORDER_RUN_LEFT;
						break;
					case 1:
						order = ORDER_RUN_RIGHT;
						break;
					case 2:
						order = ORDER_RUN_UP;
						break;
					case 3:
						order = ORDER_RUN_DOWN;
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
		} else if (isShoot > -1 && isAfoul <= -1 && isRun <= -1 && isAttack <= -1
				&& isChase <= -1 && isJump <= -1 && isStand <= -1
				|| Tools.isRectIntersect(new short[] {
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
				&& isAfoul <= -1 && isRun <= -1 && isAttack <= -1 && isChase <= -1
				&& isJump <= -1 && isStand <= -1) {
			isChase = -1;
			isAfoul = -1;
			isRun = -1;
			isAttack = -1;
			isStand = -1;
			isJump = -1;
			if (isShoot <= -1) {
				isShoot = 5;
			} else if (isShoot > -1) {
				isShoot = isShoot - 1;
			}
			for_dir = getDirFaceWith(CGame.curHero.baseInfo[8],
					CGame.curHero.baseInfo[9], 8);
			// Handled like the jump order: only the facing direction toward the hero is set.
			order = ORDER_SHOOT;
		} else if (dis <= 48 && disY <= 4) {
			isChase = -1;
			isRun = -1;
			isJump = -1;
			isAttack = -1;
			isStand = -1;
			isShoot = -1;
			if (isAfoul <= -1) {
				isAfoul = 15;
			} else if (isAfoul > -1) {
				isAfoul = isAfoul - 1;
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
				isStand = isStand - 1;
			}
			// The idle counter restarts at 2, so a quiet spell lasts a few calls before the chain
			// is tried freshly.
			order = ORDER_STAND;
		}
	}

	/**
	 * During the tutorial, any walk, run or attack state is replaced by standing. A dead-lying
	 * enemy turns hurt states 12..18 into ST_OBJ_DIELIEHUHRT. Every accepted change resets
	 * logicRunTime and refreshes the animation and speed.
	 */
	@Override
	public void setState(short state) {
		if (XTeach.IsTeaching
				&& (state == ST_OBJ_RUN || state == ST_OBJ_RUN
						|| state == ST_OBJ_WALK
						|| state == ST_OBJ_STAND_ATTACK1
						|| state == ST_OBJ_STAND_ATTACK2
						|| state == ST_OBJ_STAND_ATTACK3
						|| state == ST_OBJ_STAND_ATTACK4
						|| state == ST_OBJ_RUN_ATTACK
						|| state == ST_OBJ_RUN_ATTACK2 || state == ST_OBJ_RUN_ATTACK3)) {
			setState(ST_OBJ_STAND);
			return;
		} else if ((baseInfo[3] == ST_OBJ_DIELIE || baseInfo[3] == ST_OBJ_DIELIEHUHRT)
				&& (state >= 12 && state <= 18)) {
			setState(ST_OBJ_DIELIEHUHRT);
			return;
		}
		preState = baseInfo[3];
		baseInfo[3] = state;
		logicRunTime = 0;
		setFace();
		setDir();
		switch (preState) {
			case ST_OBJ_STAND:
				attackId = 0;
				break;
		
		}
		switch (baseInfo[3]) {
			case ST_OBJ_DIE:
				int animationID = baseInfo[6];
				if (animationID == 11 || animationID == 13 || animationID == 15
						|| animationID == 16 || animationID == 17 || animationID == 18
						|| animationID == 19 || animationID == 20) {
					 SoundManage.sfxpool.playSfx(SfxID.effect_dead,1);
				}
				if (animationID == 12 || animationID == 14) {
					 SoundManage.sfxpool.playSfx(SfxID.effect_nvguai_die,1);
				}
				// Mission entries come in groups of four strings. When entry i+1 equals this
				// enemy's type, the count at i+3 is raised by one unless it already equals entry
				// i+2; for example, "2" becomes "3" against "5".
				if (CGame.markAcceptMissionInfo != null) {
					for (int i = 0; i < CGame.markAcceptMissionInfo.size(); i += 4) {
						short id = Short
								.parseShort((String) CGame.markAcceptMissionInfo
										.elementAt(i + 1));
						if (property[50] == id) {
							id = Short
									.parseShort((String) CGame.markAcceptMissionInfo
											.elementAt(i + 3));
							if (id != Short
									.parseShort((String) CGame.markAcceptMissionInfo
											.elementAt(i + 2))) {
								CGame.markAcceptMissionInfo.setElementAt(id + 1
										+ "", i + 3);
							}
						}
					}
				}
				break;
		}
		setAction();
		// Movement speed is reloaded from the new animation, so every handler's steps follow the
		// current state's animation.
		property[13] = (short) getActionVX();
	}

	public void setHeroState(short state) {
		CGame.curHero.setState(state);
	}

	/**
	 * Used while thrown: on attack key frames it hits other on-screen actors on the same line for
	 * property[0] - 5. It sets their hurt state from the frame's hurt id and their facing, then
	 * also hits mid-team objects.
	 */
	public void hurtObjS() {
		if (isKeyFrame() && isAttackFrame()) {
			for (int i = 0; i < CGame.pActorInScreen; i++) {
				XObject obj = CGame.objList[CGame.actorInScreen[i]];
				if (obj != null) {
					if (obj != this
							&& isSameLine(obj)
							&& obj.isEnemyTeam()
							&& obj.canBeHurt()
							&& Tools.isRectIntersect(this.getAttackBox(),
									obj.getCollisionBox())) {
						obj.for_dir = getLeftOrRight(obj.baseInfo[8],
								baseInfo[8]);
						obj.nextFace = baseInfo[16];
						obj.setState((short) (getAttackFrameHurtID() + ST_OBJ_STAND_HURT));
						obj.hurtBy(this, property[0] - 5);
					}
				}
			}
			hurtMidObject();
		}
	}

	/**
	 * Damage to non-pet mid-team objects is (reserve - 1) * 20, where reserve comes from the
	 * current attack frame; for example, 3 gives 40. It adds a hit effect whose id is 31 plus
	 * Tools.getRandomInt(6).
	 */
	private void hurtMidObject() {
		for (int i = 0; i < CGame.pActorMidTeam; i++) {
			XObject obj = CGame.objList[CGame.actorMidTeam[i]];
			if (obj != null && !(obj instanceof CPet)) {
				if (isSameLine(obj) && obj.canBeHurt()) {
					if (Tools.isRectIntersect(this.getAttackBox(),
							obj.getCollisionBox())) {
						int res = CGame.animations[baseInfo[6]]
								.getAttackFrameReserve(
										baseInfo[7],
										asc[0]);
						obj.hurtBy(this, (res - 1) * 20);
						int effRandom = Tools.getRandomInt(6) + 31;
						CartoonControlFactory.addACartoonControl(
								CGame.effectAniID, (short) effRandom,
								obj.baseInfo[8], obj.baseInfo[9],
								(byte) 1);
						ishurt = true;
					}
				}
			}
		}
	}

	/**
	 * On attack key frames it clears ishurt, then tests the hero. A miss roll on the hero's
	 * property[10] shows a tip and returns early. Otherwise it may trigger the configured special
	 * effect in cartoon slot 8, sets the hero's hurt state and applies property[0] damage. Screen
	 * shake and ishurt apply whenever the boxes overlapped, even when the hero was airborne.
	 */
	public void hurtHero() {
		if (isKeyFrame() && isAttackFrame()) {
			ishurt = false;
			if (CGame.curHero != null && CGame.curHero.canBeHurt()
					&& isSameLine(CGame.curHero)
					&& Tools.isRectIntersect(getAttackBox(), CGame.curHero.getCollisionBox())) {
				if (CGame.curHero.isNotInAir(this)) {
					int miss = CGame.curHero.property[10];
					// A negative miss value always counts as a miss.
					if (miss < 0 || Tools.isHappened(miss)) {
						CGame.tips.addElement(new GameTips(15, -1,
								CGame.curHero.baseInfo[8],
								CGame.curHero.baseInfo[9]));
						return;
					}
					CGame.curHero.for_dir = getLeftOrRight(
							CGame.curHero.baseInfo[8], this.baseInfo[8]);
					CGame.curHero.nextFace = getOppositeFace(baseInfo[16]);
					CartoonControlFactory ccf = CartoonControlFactory.cartoonsUnderCtrl[8];
					byte actionType = 2;
					if (property[PRO_SPECIAL_RATE] != 0
							&& Tools.isHappened(property[PRO_SPECIAL_RATE])) {
						int x = CGame.curHero.baseInfo[8]
								- CGame.cameraTX;
						int y = CGame.curHero.baseInfo[9]
								- CGame.cameraTY;
						switch (property[PRO_SPECIAL_ID]) {
							case 0:
								if (ccf == null || ccf.isActionOver()) {
									CartoonControlFactory
											.produceACartoonControl(
													(byte) 8,
													CGame.effectAniID,
													(short) 43,
													x, y,
													CGame.curHero,
													(byte) 15);
								}
								break;
							case 1:
								if (ccf == null || ccf.isActionOver()) {
									CartoonControlFactory
											.produceACartoonControl(
													(byte) 8,
													CGame.effectAniID,
													(short) 44,
													x, y,
													CGame.curHero,
													(byte) 15);
								}
								break;
							case 2:
								y += 5;
								actionType = 6;
								if (ccf == null || ccf.isActionOver()) {
									CartoonControlFactory
											.produceACartoonControl(
													(byte) 8,
													CGame.effectAniID,
													(short) 45,
													x, y,
													(byte) 4,
													actionType);
								}
								break;
							case 3:
								y -= 70;
								actionType = 5;
								if (ccf == null || ccf.isActionOver()) {
									CartoonControlFactory
											.produceACartoonControl(
													(byte) 8,
													CGame.effectAniID,
													(short) 48,
													x, y,
													(byte) 10,
													actionType);
								}
								break;
						}
					}

					if ((ccf == null || ccf.isActionOver())
							&& (Tools.isHappened(100) || property[PRO_SHOWHP] == 1)) {
						// Hurt ids 0..2 map to hero states 14..16, and larger ids use 16.
						if (getAttackFrameHurtID() <= 2) {
							CGame.curHero
									.setState((short) (getAttackFrameHurtID() + 14));
						} else {
							CGame.curHero
									.setState((short) 16);
						}
					}
					CGame.curHero.hurtBy(this, property[0]);
					// Special 2 leaves the hero holding the end of the hurt sequence.
					if (actionType == 6) {
						CGame.curHero.setASC2End(true);
					}
				}

				int res = CGame.animations[baseInfo[6]]
						.getAttackFrameReserve(baseInfo[7],
								asc[0]);
				if (res > 1) {
					CGame.setSysShakeScreen(1, 400);
				}
				ishurt = true;
			}
			hurtMidObject();
		}
	}

	/**
	 * Ignores hits while the enemy lies dead. Every hit starts a knock-up, and hits after death
	 * only restart dying. Damage is attack minus defence, doubled when isHurtDouble is set, plus
	 * Tools.random(5, 10), with a minimum of 1. For example, 50 - 30 + 7 = 27, and 10 - 30 + 7
	 * gives 1.
	 */
	@Override
	public boolean hurtBy(XObject attacker, int addAtt) {
		if (baseInfo[3] == ST_OBJ_DIELIE
				|| baseInfo[3] == ST_OBJ_DIELIEHUHRT) {
			return false;
		}
		throwInAir();
		if (checkFlag(FL_DEAD)
				|| checkFlag(FL_INTO_DIE)) {
			setState(ST_OBJ_DIE);
			throwInAir();
			return false;
		}
		if (property[PRO_PATH_END] == 0) {
			property[PRO_PATH_END] = 1;
		}
		if (isHurtDouble) {
		}

		int resultHurt = addAtt - property[2];
		if (isHurtDouble) {
			resultHurt = resultHurt * 2;
		}
		resultHurt += Tools.random(5, 10);
		if (Math.abs(addAtt) > XHero.maxHurt) {
			XHero.maxHurt = Math.abs(addAtt);
		}
		if (resultHurt <= 0) {
			addHP(-1);
		} else {
			addHP(-resultHurt);
		}
		 SoundManage.sfxpool.playSfx(SfxID.effect_hit4,1);

		if (attacker instanceof XHero && Tools.isHappened(30)) {
			int id = ((XHero) attacker).getCurWeapon();
			setHurtEffect(id);
		}
		XHero.isLian = true;
		// The fall HP pool refills only when more than 5 ticks have passed since the previous hit,
		// then drops by the attacker's property[0].
		if (hurtTime > 5) {
			property[PRO_OBJ_FALL_HP] = property[PRO_OBJ_MAX_FALL_HP];
		}
		hurtTime = 0;
		property[PRO_OBJ_FALL_HP] -= attacker.property[0] ;
		return true;
	}

	/**
	 * Follows the same flow as hurtBy without doubling; positive damage is halved with integer
	 * division, so 27 becomes 13.
	 */
	@Override
	public boolean hurtByPet(XObject attacker, int addAtt) {
		if (baseInfo[3] == ST_OBJ_DIELIE
				|| baseInfo[3] == ST_OBJ_DIELIEHUHRT) {
			return false;
		}
		throwInAir();
		if (checkFlag(FL_DEAD)
				|| checkFlag(FL_INTO_DIE)) {
			setState(ST_OBJ_DIE);
			throwInAir();
			return false;
		}
		if (property[PRO_PATH_END] == 0) {
			property[PRO_PATH_END] = 1;
		}
		if (isHurtDouble) {
		}

		int resultHurt = addAtt - property[2];
		resultHurt += Tools.random(5, 10);
		if (Math.abs(addAtt) > XHero.maxHurt) {
			XHero.maxHurt = Math.abs(addAtt);
		}
		if (resultHurt <= 0) {
			addHP(-1);
		} else {
			addHP(-resultHurt / 2);
		}
		 SoundManage.sfxpool.playSfx(SfxID.effect_hit4,1);

		if (attacker instanceof XHero && Tools.isHappened(30)) {
			int id = ((XHero) attacker).getCurWeapon();
			setHurtEffect(id);
		}
		XHero.isLian = true;
		if (hurtTime > 5) {
			property[PRO_OBJ_FALL_HP] = property[PRO_OBJ_MAX_FALL_HP];
		}
		hurtTime = 0;
		property[PRO_OBJ_FALL_HP] -= attacker.property[0] ;
		return true;
	}

	/**
	 * Id -1 leaves the current effect untouched.
	 */
	private void setHurtEffect(int id) {
		if (id != -1) {
			property[PRO_EFFECTID] = id;
			property[PRO_EFFECTTIME] = 60;
			effAsc = new short[2];
		}
	}

	/**
	 * Both overloads measure the offset from this enemy to the target and bin it into one of 8
	 * directions.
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

	public final byte getBackDirection(int dir) {
		return getCounterDirection(dir);
	}

	
	/**
	 * Bins the Tools.arcTan code into 32-wide sectors: for example, 64 falls in (48, 80] and
	 * yields 3 (down), 128 yields 0 (left) and 192 yields 2 (up). Codes at or below 16 or above
	 * 240 yield 1 (right). Types other than 8 return -1.
	 */
	public static short getDirectionTo(int dx, int dy, int type) {
		int code = -1;
		code = Tools.arcTan(dx, dy);
		switch (type) {
			case 8:
				code = (code > 16 && code <= 48) ? 7 :
						(code > 48 && code <= 80) ? 3 : (code > 80 && code <= 112) ? 6
								: (code > 112 && code <= 144) ? 0
										: (code > 144 && code <= 176) ? 4
												: (code > 176 && code <= 208) ? 2
														: (code > 208 && code <= 240) ? 5
																: 1;
				break;
			default:
				code = -1;
				break;
		}
		return (short) code;
	}

	/**
	 * Pairs opposite directions: left and right, up and down, 4 with 7, and 5 with 6. Any other
	 * input returns -1.
	 */
	public static final byte getCounterDirection(byte dir) {
		int counter;
		switch (dir) {
			case 0:
				counter = 1;
				break;
			case 1:
				counter = 0;
				break;
			case 2:
				counter = 3;
				break;
			case 3:
				counter = 2;
				break;
			case 4:
				counter = 7;
				break;
			case 5:
				counter = 6;
				break;
			case 6:
				counter = 5;
				break;
			case 7:
				counter = 4;
				break;
			default:
				counter = -1;
				break;
		}
		return (byte) counter;
	}

	/**
	 * Empty hook called from paint right after the frame is drawn.
	 */
	public void checkEffectAdd(Graphics g) {
	}

}
