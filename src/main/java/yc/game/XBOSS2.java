/*
 * Runs one enemy's per-frame behaviour. initProperty fills property from baseInfo and from the
 * level formula in updatePro. action then does one of three things: it loops a mid-team animation,
 * it follows a scripted path in doPathMove, or it lets getActionType pick an order, which the do*
 * handler for the state in baseInfo[3] turns into setState calls. setState resets logicRunTime,
 * reloads the animation and caches its speed in property[13]. Damage taken goes through hurtBy or
 * hurtByPet into addHP, which enters state 16 at zero hp so doDie can pay experience, drop goods
 * and money and flag the object dead. Damage dealt lands only on key attack frames, through
 * hurtHero and hurtObjS.
 */
package yc.game;

import java.lang.reflect.Array;

import javax.microedition.lcdui.Graphics;

import yc.android.NumberControrlFactory;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * Keeps its state in two arrays inherited from XObject. baseInfo holds position in slots 8 and 9,
 * state in 3, animation in 6, action in 7, direction in 15 and face in 16. property is sized 60 by
 * initProperty, and PROS holds the computed stats. The constants below name the slots that the
 * code reads by literal.
 */
public class XBOSS2 extends XObject
{
  /**
   * Slot of baseInfo holding the bullet id read by doShoot; a negative id makes the shot a melee
   * hit instead.
   */
  public static final byte INFO_BULLET_ID = 22;
  public static final byte INFO_LENGTH = 25;
  /**
   * Slot of baseInfo holding the path group read by initPath, where -1 means the enemy has no
   * path.
   */
  public static final byte INFO_PATH_ID = 21;
  /**
   * Values of the order field chosen by getActionType. 0 stands; 1 to 8 walk and 9 to 16 run in
   * the eight directions that updataFaceAndForDir maps to for_dir; 18 starts a stand attack. 17
   * and 19 are set by the jump and shoot branches.
   */
  public static final int ORDER_ATTACK = 18;
  public static final int ORDER_JUMP_ATTACK = 17;
  public static final int ORDER_MOVE_DOWN = 2;
  public static final int ORDER_MOVE_DOWN_LEFT = 7;
  public static final int ORDER_MOVE_DOWN_RIGHT = 8;
  public static final int ORDER_MOVE_LEFT = 3;
  public static final int ORDER_MOVE_RIGHT = 4;
  public static final int ORDER_MOVE_UP = 1;
  public static final int ORDER_MOVE_UP_LEFT = 5;
  public static final int ORDER_MOVE_UP_RIGHT = 6;
  public static final int ORDER_RUN_DOWN = 10;
  public static final int ORDER_RUN_DOWN_LEFT = 15;
  public static final int ORDER_RUN_DOWN_RIGHT = 16;
  public static final int ORDER_RUN_LEFT = 11;
  public static final int ORDER_RUN_RIGHT = 12;
  public static final int ORDER_RUN_UP = 9;
  public static final int ORDER_RUN_UP_LEFT = 13;
  public static final int ORDER_RUN_UP_RIGHT = 14;
  public static final int ORDER_SHOOT = 19;
  public static final int ORDER_STAND = 0;
  /**
   * Length of PROS; updatePro evaluates the level formula once for each slot.
   */
  public static final byte PRO_BASIC_LEN = 12;
  /**
   * Slot numbers in property, read by literal throughout. 50 picks the formula row and 51 is the
   * level. 45 and 46 are the dropped goods index and chance, 52 and 54 the money count and chance,
   * and 49 and 57 the special effect id and chance. 41 to 44 are the path row, the repeat count,
   * the path-done flag and the state to enter after the path.
   */
  public static final int PRO_ENEMY_CARRY_MONEY = 52;
  public static final int PRO_ENEMY_LEVEL = 51;
  public static final int PRO_ENEMY_TYPE = 50;
  public static final int PRO_EQUIPS_LINKED = 47;
  public static final int PRO_EQUIPS_RATE = 48;
  public static final int PRO_FIVE_PROPERTY = 56;
  public static final int PRO_GOODS_LINKED = 45;
  public static final int PRO_GOODS_RATE = 46;
  /**
   * Slots of PROS filled by updatePro. 0 (attack) and 2 (defence) are copied into property, 4
   * seeds hp and maxHp, 7 is the hit chance in hurtHero and 11 is the experience paid by doDie.
   */
  public static final byte PRO_INDEX_ATT = 4;
  public static final byte PRO_INDEX_ATT_UP = 9;
  public static final byte PRO_INDEX_DEF = 5;
  public static final byte PRO_INDEX_DEF_UP = 10;
  public static final byte PRO_INDEX_DOUBLE = 6;
  public static final byte PRO_INDEX_EXP_NEED = 11;
  public static final byte PRO_INDEX_HP = 0;
  public static final byte PRO_INDEX_MAX_HP = 1;
  public static final byte PRO_INDEX_MAX_MP = 3;
  public static final byte PRO_INDEX_MP = 2;
  public static final byte PRO_INDEX_PRO_EVADE = 7;
  public static final byte PRO_INDEX_SPECIAL = 8;
  public static final int PRO_LENGTH = 58;
  public static final int PRO_MONEY_RATE = 54;
  public static final int PRO_NOW_PATH = 41;
  /**
   * For each behaviour, getActionType builds a box of property[width] by property[height] centred
   * on the enemy and rolls property[probability] when the hero overlaps it. The pairs are 24/25
   * with 37 for keep-away, 26/27 with 38 for attack, 28/29 with 35 for jump, 30/31 with 36 for run
   * and 32/33 with 39 for shoot. Chase uses the 22/23 box with chance 34.
   */
  public static final int PRO_OBJ_AFOUL_HEIGHT = 25;
  public static final int PRO_OBJ_AFOUL_PROBABILITY = 37;
  public static final int PRO_OBJ_AFOUL_WIDTH = 24;
  public static final int PRO_OBJ_ATTACK_HEIGHT = 27;
  public static final int PRO_OBJ_ATTACK_PROBABILITY = 38;
  public static final int PRO_OBJ_ATTACK_WIDTH = 26;
  public static final int PRO_OBJ_CHASE_PROBABILITY = 34;
  /**
   * property[20] is the refill value and property[21] the running total that hurtBy lowers by each
   * attacker's attack; the total is refilled when more than five frames pass between hits.
   */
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
  public static final int PRO_PATH_AGAIN = 42;
  public static final int PRO_PATH_END = 43;
  public static final int PRO_PATH_INIT_STATE = 44;
  public static final int PRO_SHOWHP = 55;
  public static final int PRO_SPECIAL_ID = 49;
  public static final int PRO_SPECIAL_RATE = 57;
  public static final byte PRO_START = 52;
  /**
   * Number of frames that the hurt handlers in action give the boss HP readout; paint counts it
   * down.
   */
  public static final int SHOWHPTIME_TOTAL = 30;
  /**
   * States stored in baseInfo[3]. action dispatches 0, 1, 2, 3 to 5, 7, 10, 12 to 18, 21 to 23 and
   * 100, and ACTION_ID_MAP turns each state into an animation action.
   */
  public static final byte ST_OBJ_DIE = 16;
  public static final byte ST_OBJ_LIE = 17;
  public static final byte ST_OBJ_LIE1 = 21;
  public static final byte ST_OBJ_LIE2 = 22;
  public static final byte ST_OBJ_LIE3 = 23;
  public static final byte ST_OBJ_RECOVERY = 10;
  public static final byte ST_OBJ_RUN = 2;
  public static final byte ST_OBJ_RUN_ATTACK = 7;
  public static final byte ST_OBJ_RUN_ATTACK2 = 8;
  public static final byte ST_OBJ_RUN_ATTACK3 = 9;
  public static final byte ST_OBJ_SHOW = 18;
  public static final byte ST_OBJ_SHOW1 = 19;
  public static final byte ST_OBJ_SHOW2 = 20;
  public static final byte ST_OBJ_STAND = 0;
  public static final byte ST_OBJ_STAND_ATTACK1 = 3;
  public static final byte ST_OBJ_STAND_ATTACK2 = 4;
  public static final byte ST_OBJ_STAND_ATTACK3 = 5;
  public static final byte ST_OBJ_STAND_ATTACK4 = 6;
  public static final byte ST_OBJ_STAND_HURT = 12;
  public static final byte ST_OBJ_STAND_HURT2 = 13;
  public static final byte ST_OBJ_STAND_HURT3 = 14;
  public static final byte ST_OBJ_UP = 15;
  public static final byte ST_OBJ_WAIT = 11;
  public static final byte ST_OBJ_WALK = 1;
  /**
   * Row n holds the animation action for state n, so each state from 0 to 24 plays the action with
   * its own number; setAction ignores states past the last row, except 100.
   */
  public static final short[][] ACTION_ID_MAP = { new short[1], { 1 }, { 2 }, { 3 }, { 4 }, { 5 }, { 6 }, { 7 }, { 8 }, { 9 }, { 10 }, { 11 }, { 12 }, { 13 }, { 14 }, { 15 }, { 16 }, { 17 }, { 18 }, { 19 }, { 20 }, { 21 }, { 22 }, { 23 }, { 24 } };
  /**
   * Display names indexed by animation id minus 15 in getName, covering ids 15 to 23.
   */
  public static String[] EnemyName = { "恶狼", "士兵", "法师", "天使", "术士", "僵尸", "强盗", "天使长", "暗天使长" };
  /**
   * Set when doAirHurt sees the body reach its landing height; no code here clears it.
   */
  public static boolean dropInAirHurt = false;
  /**
   * Number of completed path replays, compared against property[42] in doPathMove.
   */
  int PathAgainNum;
  /**
   * Which stand attack to use, set by Tools.getRandomInt(3) in getActionType. doStand and doMove
   * enter state attackId + 3, and setState resets it to 0 whenever state 0 is left.
   */
  private int attackId;
  public boolean beHurt;
  CartoonControl dieCartoonControl;
  private boolean hasDie;
  /**
   * Lets doFallToGround wait for two action ends before getting up.
   */
  boolean hasFallToGround;
  /**
   * True when the wanted direction is the exact reverse of the current one; doMove and doRun then
   * stop in state 0 instead of turning in place.
   */
  private boolean haveAthwart;
  public int hp;
  /**
   * Ground y saved when a knockback starts. The fall in action, doStandHurt and the specials
   * compare against it, and dropped goods and money spawn 3 pixels below it.
   */
  public short hurtHappendY;
  /**
   * Frames since the last hit, counted up in action and zeroed by hurtBy.
   */
  public int hurtTime;
  /**
   * Doubles the damage computed in hurtBy and hurtByPet.
   */
  boolean isHurtDouble;
  /**
   * Damage-over-time modes; while one is set, the matching doSpecial runs each frame from action
   * and paint draws its effect.
   */
  private boolean isInSpecial1;
  private boolean isInSpecial2;
  public boolean isInSpecial3;
  private boolean isSpecialAniPlaying;
  boolean ishurt;
  public int maxHp;
  /**
   * One row per path segment: pathAtom id, repeat count, repeats done, current step index and
   * animation action. initPath builds the rows and doPathMove advances them.
   */
  private short[][] objPath;
  /**
   * Order picked by getActionType for the current frame, read by the do* handlers and by
   * updataFaceAndForDir.
   */
  private int order;
  CartoonControl showHPCartoonControl;
  int specialDemage;
  int specialTimer;
  /**
   * Vertical velocity and its per-frame change for the knockback arc applied in action; throwInAir
   * loads both from the current action.
   */
  public short speedAZ;
  public short speedZ;
  private int speedZLogicRuntime;
  private CartoonControl specialCartoonControl1 = new CartoonControl(CGame.effectAniID, (short)66, 0, 0, 0, 0, false, 0, 100);
  private CartoonControl specialCartoonControl2 = new CartoonControl(CGame.effectAniID, (short)66, 0, 0, 0, 0, false, 0, 100);
  private CartoonControl specialCartoonControl3 = new CartoonControl(CGame.effectAniID, (short)66, 0, 0, 0, 0, false, 0, 100);
  /**
   * Behaviour counters for getActionType. -1 means idle, and any other value is the frames left in
   * that behaviour. A branch can continue on its counter only while every other counter is idle.
   */
  public int isAfoul = -1;
  public int isChase = -1;
  public int isRun = -1;
  public int isJump = -1;
  public int isAttack = -1;
  public int isShoot = -1;
  public int isStand = -1;
  /**
   * While false, every check of the form !isHappened(50) || !canDoSP succeeds, so the attack
   * branches always set order 18.
   */
  private boolean canDoSP = false;
  /**
   * Set from FL_MID_TEAM in initProperty; such objects skip paths and AI and only replay initAni.
   */
  public boolean ImMidTeam = false;
  private short initAni = 0;
  /**
   * Stats produced by updatePro from the level formula, stored as short.
   */
  public final short[] PROS = new short[12];
  final int SP_RATE = 50;
  private boolean isdropGoods = false;
  public String addName = null;
  public short[] SPasc = new short[2];
  /**
   * Frames left for the HUD readout; paint counts it down and clears the readout when it reaches
   * zero.
   */
  public int showHpTime = 0;
  public boolean isshowHpTime = false;
  /**
   * Run direction latched by the run branch of getActionType; it is refreshed only while isRun is
   * above 10.
   */
  int dir = -1;

  /**
   * Damage over time. specialTimer drops by one per frame, the enemy loses specialDemage every
   * FPS_RATE/2 frames, and the mode ends at zero or on death. With FPS_RATE 20, a timer of 40
   * deals three ticks, at 30, 20 and 10, and ends at 0 before any fourth check.
   */
  private void doSpecial1()
  {
    this.specialTimer -= 1;
    if ((this.specialTimer <= 0) || (checkFlag(FL_DEAD)))
    {
      this.isInSpecial1 = false;
      return;
    }
    // Each finished action drops back to stand, and doStand returns at once while this mode is on,
    // so the enemy is held in place.
    if (isActionOver())
      setState((short)0);
    if (this.specialTimer % (CGame.FPS_RATE >> 1) == 0L)
      addHP(-this.specialDemage);
  }

  /**
   * Uses the same timing as doSpecial1 but has no early exit. The tick check therefore still runs
   * on the frame the mode ends, and the enemy keeps acting normally.
   */
  private void doSpecial2()
  {
    this.specialTimer -= 1;
    this.isSpecialAniPlaying = ((this.specialCartoonControl2 == null) || (this.specialCartoonControl2.isActionOver()));
    if (this.specialTimer <= 0)
      this.isInSpecial2 = false;
    if (this.specialTimer % (CGame.FPS_RATE >> 1) == 0L)
      addHP(-this.specialDemage);
  }

  /**
   * Runs only while the enemy rests at its ground height. It freezes the animation sequence,
   * spends the timer two per frame and releases the freeze once the timer is used up.
   */
  private void doSpecial3()
  {
    if (this.baseInfo[9] == this.hurtHappendY)
    {
      setFlag(FL_FREEZE_SQUENCE);
      this.specialTimer -= 2;
      if (this.specialTimer <= 0)
      {
        clearFlag(FL_FREEZE_SQUENCE);
        this.isInSpecial3 = false;
      }
      if (this.specialTimer % (CGame.FPS_RATE >> 1) == 0L)
        addHP(-this.specialDemage);
    }
  }

  /**
   * Raises the behaviour ranges and chances in slots 20 to 39, and the stat slots listed in
   * indices, by rate percent with truncation. With rate 30, a value of 7 gains 7*30/100 = 2 and
   * becomes 9.
   */
  private void addDifficulty(int rate)
  {
    for (short i = 20; i <= 39; i++)
    {
      int tmp = this.property[i];
      this.property[i] += tmp * rate / 100;
    }
    short[] indices = new short[9];
    indices[0] = 13;
    indices[1] = 4;
    indices[2] = 14;
    indices[3] = 5;
    indices[4] = 15;
    indices[6] = 2;
    indices[7] = 6;
    indices[8] = 10;
    for (int i = 0; i < indices.length; i++)
    {
      int tmp = this.property[indices[i]];
      this.property[indices[i]] += tmp * rate / 100;
    }
  }

  /**
   * Must run before the first action. It adds XBattleField.batterNum to baseInfo slots 46, 48, 50
   * and 52 before they are copied, so the level, goods chance, equip chance and special chance
   * rise with it. It then fills property and calls updatePro, which needs the type and level slots
   * already set.
   */
  @Override
  public void initProperty()
  {
    CGame.initBossHP();
    this.baseInfo[46] += XBattleField.batterNum;
    this.baseInfo[48] += XBattleField.batterNum;
    this.baseInfo[50] += XBattleField.batterNum;
    this.baseInfo[52] += XBattleField.batterNum;
    // Sized 60 so every PRO_ slot up to 57 fits; the fresh zeroed array also starts property[41]
    // at path row 0.
    this.property = new int[60];
    this.for_dir = this.baseInfo[15];
    this.nextFace = this.baseInfo[16];
    // Fixed chase box of 800 by 480 around the enemy, used by getActionType instead of a baseInfo
    // value.
    this.property[22] = 800;
    this.property[23] = 480;
    this.property[24] = this.baseInfo[27];
    this.property[25] = this.baseInfo[28];
    this.property[26] = this.baseInfo[29];
    this.property[27] = this.baseInfo[30];
    this.property[28] = this.baseInfo[31];
    this.property[29] = this.baseInfo[32];
    this.property[30] = this.baseInfo[33];
    this.property[31] = this.baseInfo[34];
    this.property[32] = this.baseInfo[35];
    this.property[33] = this.baseInfo[36];
    this.property[34] = this.baseInfo[37];
    this.property[37] = this.baseInfo[40];
    this.property[38] = this.baseInfo[41];
    this.property[35] = this.baseInfo[38];
    this.property[36] = this.baseInfo[39];
    this.property[10] = this.baseInfo[23];
    this.property[39] = this.baseInfo[42];
    this.property[40] = this.baseInfo[43];
    this.property[44] = this.baseInfo[44];
    this.property[45] = this.baseInfo[47];
    this.property[46] = this.baseInfo[48];
    this.property[47] = this.baseInfo[49];
    this.property[48] = this.baseInfo[50];
    this.property[49] = this.baseInfo[51];
    this.property[57] = this.baseInfo[52];
    this.property[50] = this.baseInfo[45];
    this.property[51] = this.baseInfo[46];
    this.property[52] = this.baseInfo[55];
    this.property[54] = this.baseInfo[56];
    this.property[55] = this.baseInfo[53];
    this.property[56] = this.baseInfo[54];
    this.isAfoul = -1;
    this.isChase = -1;
    this.isRun = -1;
    this.isJump = -1;
    this.isAttack = -1;
    this.isStand = -1;
    this.isShoot = -1;
    updatePro();
    this.dieCartoonControl = new CartoonControl(CGame.effectAniID, (short)51, 0, 0, 0, 0, false, 0, 100);
    // The HP cartoon exists only when property[55] is 1, and paint draws it under the same test.
    if (this.property[55] == 1)
      this.showHPCartoonControl = new CartoonControl(CGame.effectAniID, (short)52, 0, 0, 0, 0, false, -1, 100);
    // Mid-team objects remember their starting action for doMid and never get a path. Every other
    // object either starts a path or enters the state in property[44].
    if (checkFlag(FL_MID_TEAM))
    {
      this.ImMidTeam = true;
      this.initAni = this.baseInfo[7];
    }
    if (!this.ImMidTeam)
      initPath();
  }

  /**
   * Evaluates level^3*a/100 + level^2*b/100 + c*level/100 + d/100, truncating each term, using row
   * property[50] of Data.ROLE_FORMULA_PARAM. At level 10 with a 5, b 20, c 300 and d 1000, that is
   * 50 + 20 + 30 + 10 = 110.
   */
  public void updatePro()
  {
    int level = this.property[51];
    for (int i = 0; i < 12; i++)
    {
      int a = Data.ROLE_FORMULA_PARAM[this.property[50]][i][0];
      int b = Data.ROLE_FORMULA_PARAM[this.property[50]][i][1];
      int c = Data.ROLE_FORMULA_PARAM[this.property[50]][i][2];
      int d = Data.ROLE_FORMULA_PARAM[this.property[50]][i][3];
      int temp = level * level * level * a / 100 + level * level * b / 100 + c * level / 100 + d / 100;
      if (i == 1)
        this.maxHp = temp;
      this.PROS[i] = (short)temp;
    }
    // The 0xFFFF mask reads the short as unsigned, so a stored -25536 becomes 40000; hp, maxHp,
    // property[4] and property[14] all start from this value.
    this.property[4] = (0xFFFF & this.PROS[4]);
    this.property[14] = (0xFFFF & this.PROS[4]);
    this.maxHp = (0xFFFF & this.PROS[4]);
    this.hp = (0xFFFF & this.PROS[4]);
    this.property[0] = this.PROS[0];
    this.property[2] = this.PROS[2];
    this.property[6] = this.PROS[6];
  }

  /**
   * State 100 is auto movement and plays action 1; a state with no row in ACTION_ID_MAP leaves the
   * current animation unchanged.
   */
  @Override
  public void setAction()
  {
    if (this.baseInfo[3] == 100)
    {
      super.setAnimationAction((short)1);
      return;
    }
    if (this.baseInfo[3] < ACTION_ID_MAP.length)
      super.setAnimationAction(ACTION_ID_MAP[this.baseInfo[3]][0]);
  }

  /**
   * Clamps hp into 0..maxHp but adds the full requested loss to UI_System.maxBattleHurt: at hp 30,
   * a delta of -50 leaves hp 0 and records 50. It also turns to face the hero and adds a number
   * display 72 pixels above the feet. Reaching zero enters state 16 airborne with FL_INTO_DIE set,
   * which sends later hurtBy calls down the dead path.
   */
  @Override
  public void addHP(int deltaHP)
  {
    this.hp += deltaHP;
    if (this.hp < 0)
      this.hp = 0;
    else if (this.hp > this.maxHp)
      this.hp = this.maxHp;
    if (deltaHP < 0)
      UI_System.maxBattleHurt += -deltaHP;
    String.valueOf(Math.abs(deltaHP));
    short faceDir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
    this.nextFace = getFaceWithDir(faceDir);
    NumberControrlFactory.addNumberControl(new StringBuilder(String.valueOf(deltaHP)).toString(), 6, this.baseInfo[8] - CGame.cameraTX, this.baseInfo[9] - 72 - CGame.cameraTY, this.nextFace, this);
    if (this.hp <= 0)
    {
      setState((short)16);
      throwInAir();
      setFlag(FL_INTO_DIE);
    }
  }

  /**
   * Always returns false. Mid-team objects only replay their animation. Every other object runs
   * its specials and the knockback arc, then either the path or, when scanScript returns false,
   * the AI.
   */
  @Override
  public boolean action()
  {
    if (this.ImMidTeam)
    {
      doMid();
    }
    else
    {
      if (this.isInSpecial1)
        doSpecial1();
      if (this.isInSpecial2)
        doSpecial2();
      if (this.isInSpecial3)
        doSpecial3();
      if (this.beHurt)
      {
        // Knockback arc: with speedZ -6 and speedAZ 2, the y offset runs -6, -10, -12, -12, -10,
        // -6, 0. On that seventh frame y snaps to hurtHappendY and the baseInfo[4] value set by
        // throwInAir is cleared.
        this.baseInfo[9] += this.speedZ;
        this.speedZ += this.speedAZ;
        if (this.baseInfo[9] >= this.hurtHappendY)
        {
          this.baseInfo[9] = this.hurtHappendY;
          this.baseInfo[4] = 0;
          this.beHurt = false;
        }
      }
      else
      {
        // On the ground the landing height follows the enemy, so the next knockback returns to the
        // spot where it was hit.
        this.hurtHappendY = this.baseInfo[9];
      }
      // With SLEEP_OPEN, every state other than the hurt, get-up and death states is forced back
      // to stand each frame.
      if ((SLEEP_OPEN) && (this.baseInfo[3] != 16) && (this.baseInfo[3] != 12) && (this.baseInfo[3] != 13) && (this.baseInfo[3] != 14) && (this.baseInfo[3] != 15) && (this.baseInfo[3] != 16))
        setState((short)0);
      // property[43] of 0 means a path is still running; hurtBy sets it to 1, so the first hit
      // hands control to the AI.
      if (this.property[43] == 0)
      {
        doPathMove();
      }
      else if (!scanScript())
      {
        // logicRunTime counts frames in the current state (setState zeroes it) and drives timeouts
        // such as the 40-frame wait in doStand.
        this.logicRunTime++;
        this.hurtTime += 1;
        getActionType();
        // Lying and hurt states keep their facing, so the knockback pose is not turned toward the
        // hero.
        if ((this.baseInfo[3] != 17) && (this.baseInfo[3] != 12) && (this.baseInfo[3] != 13) && (this.baseInfo[3] != 14))
          updataFaceAndForDir();
        // On key frames the attack frame can move the body, and a reserve value of 7 also spawns
        // particle transmitterId + 32 from this enemy.
        if (isKeyFrame())
        {
          moveAttackDistance();
          int res = CGame.animations[this.baseInfo[6]].getAttackFrameReserve(this.baseInfo[7], this.asc[0]);
          if (res == 7)
          {
            int transmitterId = CGame.animations[this.baseInfo[6]].getAttackFrameHurtID(this.baseInfo[7], this.asc[0]);
            XParticle.creatParticle((short)(transmitterId + 32), this);
          }
        }
        switch (this.baseInfo[3])
        {
        case 0:
          doStand();
          break;
        case 1:
          doMove();
          break;
        case 2:
          doRun();
          break;
        case 3:
        case 4:
        case 5:
          doStandAttack();
          break;
        case 7:
          doRunAttack();
          break;
        case 10:
          doRecovery();
          break;
        case 12:
        case 13:
        case 14:
          // Being hit shows the HP readout for SHOWHPTIME_TOTAL frames.
          this.showHpTime = 30;
          this.isshowHpTime = true;
          doStandHurt();
          break;
        case 15:
          doUP();
          break;
        case 16:
          doDie();
          break;
        case 17:
          this.showHpTime = 30;
          this.isshowHpTime = true;
          doLie();
          break;
        case 18:
          // State 18 plays once and then returns to stand.
          if (isActionOver())
            setState((short)0);
          break;
        case 21:
        case 22:
        case 23:
          this.showHpTime = 30;
          this.isshowHpTime = true;
          // States 21 to 23 come from doStandHurt and hold until the action has ended and the
          // knockback has landed.
          if ((isActionOver()) && (!this.beHurt))
            setState((short)0);
          break;
        case 100:
          doAutoMove();
          break;
        default:
          break;
        }
        // The frame skip from getAttackFrameSkipNum is not applied while ishurt is set. hurtHero
        // sets it when it connects and clears it on its next attack frame.
        if ((isKeyFrame()) && (!this.ishurt))
          this.asc[1] += getAttackFrameSkipNum();
      }
    }
    return false;
  }

  private void doAppear()
  {
    if (isActionOver())
      setState((short)0);
  }

  private void doSpAttack()
  {
    if (isActionOver())
      setState((short)0);
    hurtHero();
  }

  /**
   * The first action end only sets hasFallToGround; get-up state 15 is entered on the second
   * action end seen, which also clears the flag.
   */
  private void doFallToGround()
  {
    if (isActionOver())
    {
      if (this.hasFallToGround)
      {
        setState((short)15);
        this.hasFallToGround = false;
        return;
      }
      this.hasFallToGround = true;
    }
    if (isKeyFrame())
      hurtHero();
  }

  public void doSit()
  {
    if (isActionOver())
      setState((short)0);
  }

  /**
   * Does nothing while doSpecial1 is active. Order 0 waits 40 frames in stand, then walks with 70%
   * chance or runs otherwise. Walk orders turn first if for_dir differs and walk on a later frame.
   * Run orders switch to run, and order 18 starts stand attack attackId + 3.
   */
  public void doStand()
  {
    if (this.isInSpecial1)
      return;
    switch (this.order)
    {
    case 0:
      if (this.logicRunTime > 40)
        if (Tools.isHappened(70, 100))
          setState((short)1);
        else
          setState((short)2);
      break;
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
      if (this.baseInfo[15] != this.for_dir)
      {
        setFace();
        setDir();
      }
      else
      {
        setState((short)1);
      }
      break;
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
    case 16:
      setState((short)2);
      break;
    case 18:
      setState((short)(this.attackId + 3));
      break;
    default:
      break;
    }
  }

  /**
   * Builds objPath from row baseInfo[21] of CFlyerData.pathGroupData, each row starting with no
   * repeats done and step 1. It plays the first row's action and sets property[43] to 0 so that
   * action calls doPathMove. With no path, property[43] becomes 1 and the enemy enters the state
   * in property[44].
   */
  public void initPath()
  {
    if (this.baseInfo[21] != -1)
    {
      int[] dimensions = new int[2];
      short[][][] pathGroups = CFlyerData.pathGroupData;
      dimensions[0] = pathGroups[this.baseInfo[21]].length;
      dimensions[1] = 5;
      this.objPath = ((short[][])Array.newInstance(short.class, dimensions));
      for (int i = 0; i < this.objPath.length; i++)
      {
        for (int j = 0; j < this.objPath[0].length; j++)
        {
          this.objPath[i][0] = pathGroups[this.baseInfo[21]][i][0];
          this.objPath[i][1] = pathGroups[this.baseInfo[21]][i][1];
          this.objPath[i][2] = 0;
          this.objPath[i][3] = 1;
          this.objPath[i][4] = pathGroups[this.baseInfo[21]][i][2];
        }
      }
      setAnimationAction(this.objPath[0][4]);
      this.property[43] = 0;
      return;
    }
    this.property[43] = 1;
    setState((short)this.property[44]);
  }

  /**
   * Moves by one pathAtom step per frame: step s adds the pair at indices 2s and 2s+1 to x and y.
   * The result is clamped half a cell inside the map, so with 16-pixel cells an x of -3 becomes 8.
   * Steps restart at 1, so pair 0 is never applied.
   */
  public void doPathMove()
  {
    if (this.property[43] == 1)
      return;
    short[][] pathAtoms = CFlyerData.pathAtom;
    int pathID = this.objPath[this.property[41]][0];
    int pathIndex = this.objPath[this.property[41]][3];
    int newX = this.baseInfo[8] + pathAtoms[pathID][(pathIndex << 1)];
    int newY = this.baseInfo[9] + pathAtoms[pathID][((pathIndex << 1) + 1)];
    if (newX <= 0)
      newX = CGame.curMap.getCellWidth() >> 1;
    else if (newX >= CGame.curMap.getMapWidth())
      newX = CGame.curMap.getMapWidth() - (CGame.curMap.getCellWidth() >> 1);
    if (newY <= 0)
      newY = CGame.curMap.getCellHeight() >> 1;
    else if (newY >= CGame.curMap.getMapHeight())
      newY = CGame.curMap.getMapHeight() - (CGame.curMap.getCellHeight() >> 1);
    setXY((short)newX, (short)newY);
    this.objPath[this.property[41]][3]++;
    // A row ends when its step index reaches half the atom length. It repeats until repeats done
    // equals column 1, then the next row starts with its own action.
    if (this.objPath[this.property[41]][3] >= pathAtoms[this.objPath[this.property[41]][0]].length / 2)
    {
      this.objPath[this.property[41]][2]++;
      if (this.objPath[this.property[41]][2] < this.objPath[this.property[41]][1])
      {
        this.objPath[this.property[41]][3] = 1;
      }
      else
      {
        this.property[41]++;
        if (this.property[41] < this.objPath.length)
        {
          this.objPath[this.property[41]][2] = 0;
          setAnimationAction(this.objPath[this.property[41]][4]);
        }
        else if (this.property[42] == -1)
        {
          // A property[42] of -1 loops the whole path forever, resetting every row.
          this.property[41] = 0;
          for (int i = 0; i < this.objPath.length; i++)
          {
            for (int j = 0; j < this.objPath[0].length; j++)
            {
              this.objPath[i][2] = 0;
              this.objPath[i][3] = 1;
            }
          }
        }
        else
        {
          // Otherwise the path runs property[42] times in all: with 3, the checks 3 > 1 and 3 > 2
          // restart it and 3 > 3 ends it.
          if (this.property[42] > this.PathAgainNum + 1)
          {
            this.property[41] = 0;
            for (int i = 0; i < this.objPath.length; i++)
            {
              for (int j = 0; j < this.objPath[0].length; j++)
              {
                this.objPath[i][2] = 0;
                this.objPath[i][3] = 1;
              }
            }
            this.PathAgainNum++;
            return;
          }
          // Ending the path hands the enemy to the AI in the state from property[44].
          this.property[43] = 1;
          setState((short)this.property[44]);
        }
      }
    }
  }

  /**
   * Stops on a reversal flagged by updataFaceAndForDir. Walk orders turn if needed and step with
   * the cached speed property[13] on both axes. Run orders switch to run, and order 18 starts a
   * stand attack.
   */
  @Override
  public void doMove()
  {
    if (this.haveAthwart)
    {
      setState((short)0);
      return;
    }
    switch (this.order)
    {
    case 0:
      setState((short)0);
      break;
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
      if (this.baseInfo[15] != this.for_dir)
      {
        setFace();
        setDir();
      }
      moveAStepTowards(this.baseInfo[15], this.property[13], this.property[13]);
      break;
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
    case 16:
      setState((short)2);
      break;
    case 18:
      setState((short)(this.attackId + 3));
      break;
    default:
      break;
    }
  }

  /**
   * Works like doMove, except that walk and run orders both keep stepping, order 18 becomes run
   * attack state 7, and key attack frames can hurt the hero on contact.
   */
  public void doRun()
  {
    if (this.haveAthwart)
    {
      setState((short)0);
      return;
    }
    switch (this.order)
    {
    case 0:
      setState((short)0);
      break;
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
      if (this.baseInfo[15] != this.for_dir)
      {
        setFace();
        setDir();
      }
      moveAStepTowards(this.baseInfo[15], this.property[13], this.property[13]);
      break;
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
    case 16:
      if (this.baseInfo[15] != this.for_dir)
      {
        setFace();
        setDir();
      }
      moveAStepTowards(this.baseInfo[15], this.property[13], this.property[13]);
      break;
    case 18:
      setState((short)7);
      break;
    default:
      break;
    }
    if (isKeyFrame())
      hurtHero();
  }

  /**
   * Faces along the current face, steps, and hits on key attack frames. Once the action ends, the
   * order picks the next state: stand, walk or run. Walk orders also take a second step in the
   * same frame.
   */
  public void doStandAttack()
  {
    this.for_dir = getDirWithFace(this.baseInfo[16]);
    setDir();
    moveAStepTowards(this.baseInfo[15], this.property[13], this.property[13]);
    if (isKeyFrame())
      hurtHero();
    switch (this.order)
    {
    case 0:
      if (isActionOver())
        setState((short)0);
      break;
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
      if (isActionOver())
        setState((short)1);
      if (this.baseInfo[15] != this.for_dir)
      {
        setFace();
        setDir();
      }
      moveAStepTowards(this.baseInfo[15], this.property[13], this.property[13]);
      break;
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
    case 16:
      if (isActionOver())
        setState((short)2);
      if (this.baseInfo[15] != this.for_dir)
      {
        setFace();
        setDir();
      }
      break;
    case 18:
      if (isActionOver())
        setState((short)0);
      break;
    default:
      break;
    }
  }

  /**
   * Slides with the action's horizontal speed and property[13] vertically, hits on key attack
   * frames, and returns to stand when the action ends.
   */
  public void doRunAttack()
  {
    if (isActionOver())
      setState((short)0);
    moveAStepTowards(this.baseInfo[15], getActionVX(), this.property[13]);
    if (isKeyFrame())
      hurtHero();
  }

  public void doJumpAttack()
  {
    if (isActionOver())
      setState((short)0);
    moveAStepTowards(this.baseInfo[15], getActionVX(), this.property[13]);
    if (isKeyFrame())
      hurtHero();
  }

  /**
   * Turns using the hero's direction through getFaceWithDir and getOppositeDirWithFace. At the
   * action's end it rolls property[40]. On success, two 30% rolls pick stand attack 3 or 4 when
   * the attack chance in property[38] is non-zero; on failure it stands.
   */
  public void doRecovery()
  {
    isAttackFrame();
    this.for_dir = getOppositeDirWithFace(getFaceWithDir(getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8)));
    setDir();
    if (isActionOver())
    {
      if (Tools.isHappened(this.property[40]))
      {
        if ((Tools.isHappened(30, 100)) && (this.property[38] != 0))
        {
          setState((short)3);
        }
        else if ((Tools.isHappened(30, 100)) && (this.property[38] != 0))
        {
          setState((short)4);
        }
        else if (Tools.isHappened(30, 100))
        {
          int jumpProbability = this.property[35];
        }
      }
      else
      {
        setState((short)0);
      }
    }
    moveAStepTowards(this.baseInfo[15], this.property[13], this.property[13]);
    if (isKeyFrame())
      hurtHero();
  }

  /**
   * Releases after 30 frames, or when the hero has no selected enemy, and puts both the enemy and
   * the hero back to stand.
   */
  public void doGrasped()
  {
    if ((this.logicRunTime > 30) || (CGame.curHero.seleEnemyId == -1))
    {
      setState((short)0);
      setHeroState((short)0);
    }
  }

  public void doGiddy()
  {
    if (isActionOver())
      setState((short)0);
  }

  /**
   * Runs in two phases. The first call pays experience, starts the death effect and sets hasDie.
   * Later calls wait until this action and the effect are both over. Then they drop loot, flag the
   * object dead, invisible and without logic, and mark each XBOSS2 and XParticle from the starting
   * shell index onward dead too.
   */
  @Override
  public void doDie()
  {
    if (!this.hasDie)
    {
      this.isInSpecial1 = false;
      // Experience doubles when the enemy level exceeds the hero level plus 6: against a level-10
      // hero, level 17 doubles and level 16 does not.
      int addExp = this.PROS[11];
      if (CGame.curHero.property[12] + 6 < this.property[51])
        addExp += addExp;
      CGame.curHero.addEXP(addExp);
      CGame.curHero.levelEnemyNum += 1;
      this.dieCartoonControl.updataCartoonControl(CGame.effectAniID, (short)51, 120, 160, false, 1);
      this.logicRunTime = 2;
      this.hasDie = true;
    }
    else if ((isActionOver()) && (this.dieCartoonControl.isActionOver()))
    {
      XHero.isZhan = true;
      CGame.curshowHP = 0;
      CGame.showName = "";
      int count = -1;
      if (Tools.isHappened(this.property[46]))
      {
        XObject template = CGame.getObject(Goods.OBJECT_ICON_ID);
        if (template instanceof Goods)
        {
          count++;
          Goods goods = (Goods)CGame.createObject(template, false);
          // A failed creation returns before the dead flags are set, so the next frame runs this
          // phase again with fresh rolls.
          if (goods == null)
            return;
          goods.setXY((short)(this.baseInfo[8] + 0), (short)(this.hurtHappendY + 3));
          // An out-of-range goods index removes the goods object again.
          if (this.property[45] >= Data.GOODS_INFO.length)
          {
            goods.doDie();
          }
          else
          {
          goods.baseInfo[7] = Data.GOODS_INFO[this.property[45]][0];
          goods.property[20] = 0;
          goods.property[21] = this.property[45];
          CPet.GoodsPostion.addElement(goods);
          }
        }
        else
        {
          System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
        }
      }
      XObject obj;
      // All property[52] coins drop together, gated by a single roll of property[54].
      if ((this.property[52] != 0) && (Tools.isHappened(this.property[54])))
      {
        int add = 0;
        for (int i = 0; i < this.property[52] + add; i++)
        {
          obj = CGame.getObject(Goods.OBJECT_MONEY_ID);
          if (obj instanceof XMoney)
          {
            count++;
            XMoney money = (XMoney)CGame.createObject(obj, false);
            if (money != null)
            {
              money.setXY(this.baseInfo[8], (short)(this.hurtHappendY + 3));
              CPet.GoodsPostion.addElement(money);
            }
          }
          else
          {
            System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
          }
        }
      }
      XHero.enemyNearByHero = false;
      CGame.num_killedEnemy += 1;
      CGame.T_changeAni = true;
      CGame.T_NumChangAni = true;
      setFlag(FL_DEAD);
      clearFlag(FL_VISIBLE);
      clearFlag(FL_DO_LOGIC);
      this.specialTimer = 0;
      if ((CGame.m_currentTrailerID >= 0) && (CGame.m_currentTrailerTimer >= 0))
      {
      }
      int shellID;
      if (CGame.curScriptObjectShellID >= 0)
        shellID = CGame.curScriptObjectShellID;
      else
        shellID = 0;
      // Starts at the current script shell when one is set, otherwise at shell 0.
      for (; shellID < CGame.pActorShell; shellID++)
      {
        obj = CGame.objList[CGame.actorShells[shellID]];
        if (obj != null)
        {
          if (obj instanceof XBOSS2)
            obj.setFlag(FL_DEAD);
          if (obj instanceof XParticle)
            obj.setFlag(FL_DEAD);
        }
      }
    }
    // Keeps sliding with the action's speed during both phases.
    moveAStepTowards(this.baseInfo[15], getActionVX(), this.property[13]);
  }

  /**
   * At the action end the enemy snaps to ground height. Once landed, half the time one of states
   * 21 to 23 follows; otherwise it stands. Key frames with a move distance reload property[13],
   * negated when the frame's reserve is 6.
   */
  public void doStandHurt()
  {
    setDir();
    setFace();
    if (isActionOver())
    {
      this.baseInfo[9] = this.hurtHappendY;
      if (!this.beHurt)
      {
        if (Tools.isHappened(50))
          setState((short)(Tools.random(0, 2) + 21));
        else
          setState((short)0);
      }
    }
    moveAStepTowards(this.baseInfo[15], getActionVX(), this.property[13]);
    if ((isKeyFrame()) && (getAttackFrameMoveDistance() != 0))
    {
      int res = CGame.animations[this.baseInfo[6]].getAttackFrameReserve(this.baseInfo[7], this.asc[0]);
      if (res == 6)
        this.property[13] = (short)-getAttackFrameMoveDistance();
      else
        this.property[13] = (short)getAttackFrameMoveDistance();
    }
  }

  /**
   * Returns null, so nothing of this enemy is saved.
   */
  @Override
  public byte[][] getSaveInfo()
  {
    return null;
  }

  /**
   * Every call reloads the arc from the current action. Only the first call of an airborne spell
   * records the landing height, so repeated hits keep the original ground.
   */
  private void throwInAir()
  {
    this.speedZ = (short)getActionVY();
    this.speedAZ = (short)getActionAY();
    if (!this.beHurt)
    {
      this.beHurt = true;
      this.baseInfo[4] = 100;
      this.hurtHappendY = this.baseInfo[9];
    }
  }

  public void doStandHurt2()
  {
    if ((isActionOver()) && (!this.beHurt))
    {
      this.baseInfo[9] = this.hurtHappendY;
      setState((short)0);
    }
    moveAStepTowards(this.baseInfo[15], getActionVX(), this.property[13]);
  }

  /**
   * Calls setASC2End(true) once the action is over. On reaching the landing height it unfreezes,
   * clears the hero's AIR_DIR and sets dropInAirHurt. Movement pauses while FL_FREEZE_SQUENCE is
   * set.
   */
  public void doAirHurt()
  {
    if (isActionOver())
      setASC2End(true);
    if (this.baseInfo[9] >= this.hurtHappendY)
    {
      clearFlag(FL_FREEZE_SQUENCE);
      CGame.curHero.AIR_DIR = -1;
      dropInAirHurt = true;
    }
    if (!checkFlag(FL_FREEZE_SQUENCE))
      moveAStepTowards(14, getActionVX(), getActionVY());
  }

  /**
   * Uses the same landing test as doAirHurt, but landing enters death state 16.
   */
  public void doAirDie()
  {
    this.for_dir = getDirWithFace(this.baseInfo[16]);
    setDir();
    setFace();
    if (isActionOver())
      setASC2End(true);
    if (this.baseInfo[9] >= this.hurtHappendY)
    {
      clearFlag(FL_FREEZE_SQUENCE);
      setState((short)16);
    }
    if (!checkFlag(FL_FREEZE_SQUENCE))
      moveAStepTowards(14, getActionVX(), getActionVY());
  }

  /**
   * Enters lying state 17 with a fresh knockback once the action ends.
   */
  public void doLieHurt()
  {
    setDir();
    setFace();
    if (isActionOver())
    {
      setState((short)17);
      throwInAir();
    }
    moveAStepTowards(this.baseInfo[15], getActionVX(), this.property[13]);
  }

  /**
   * Gets up only after the action ends and the knockback has landed.
   */
  public void doLie()
  {
    if ((isActionOver()) && (!this.beHurt))
      setState((short)15);
  }

  public void doFall()
  {
    setDir();
    setFace();
    if (isActionOver())
      throwInAir();
    moveAStepTowards(14, getActionVX(), this.property[13]);
  }

  public void doFallHurt()
  {
    setDir();
    setFace();
    if (isActionOver())
    {
      if (this.isInAir_hurt)
        this.isInAir_hurt = false;
      throwInAir();
    }
    moveAStepTowards(14, getActionVX(), this.property[13]);
  }

  /**
   * Shows the HP readout, and gets up when the action ends.
   */
  public void doFireHurt1()
  {
    this.showHpTime = 30;
    if (isActionOver())
      setState((short)15);
    moveAStepTowards(this.baseInfo[15], getActionVX(), this.property[13]);
    if (isKeyFrame())
      getAttackFrameMoveDistance();
  }

  /**
   * While thrown, it damages other enemies in range through hurtObjS. At the end, a body with no
   * hp goes airborne into death; otherwise it gets up.
   */
  public void doChucked()
  {
    if (isActionOver())
    {
      if (this.hp <= 0)
      {
        throwInAir();
        setFlag(FL_INTO_DIE);
      }
      else
      {
        setState((short)15);
      }
    }
    hurtObjS();
    moveAStepTowards(this.baseInfo[15], getActionVX(), this.property[13]);
  }

  /**
   * Getting up can still hit the hero on contact.
   */
  public void doUP()
  {
    hurtHero();
    if (isActionOver())
      setState((short)0);
  }

  public void doRest()
  {
    if (this.logicRunTime > 40)
      setState((short)0);
  }

  /**
   * On key frames it fires bullet baseInfo[22] from the attack box's x at the enemy's y. The
   * height is the box's vertical distance from the feet, and the direction flag is whether the
   * face is 0. A negative id falls back to a melee hit.
   */
  public void doShoot()
  {
    if (isKeyFrame())
    {
      if (this.baseInfo[22] >= 0)
      {
        int x = getAttackBox()[0];
        int y = getAttackBox()[1];
        Bullet.add("Enemy " + this.baseInfo[1] + ": bulletID=" + this.baseInfo[22], this.baseInfo[22], this.baseInfo[16] == 0, x, this.baseInfo[9], Math.abs(y - this.baseInfo[9]), this);
      }
      else
      {
        hurtHero();
      }
    }
    if (isActionOver())
      setState((short)0);
  }

  @Override
  public void doAutoMove()
  {
    autoMove2();
  }

  /**
   * Replays the starting action each time it finishes.
   */
  public void doMid()
  {
    if (isActionOver())
      setAnimationAction(this.initAni);
  }

  /**
   * Moves along x first and then along y toward autoMoveEnd: direction 1 raises x, 0 lowers x, 3
   * raises y and 2 lowers y. If dstX or dstY lies past the end coordinate in the direction of
   * travel, the position is set to the end. Four blocked steps, or arrival, end the move in stand
   * facing autoEndMoveDir.
   */
  public final void autoMove2()
  {
    byte moveDir = 1;
    if (this.baseInfo[8] < this.autoMoveEndX)
      moveDir = 1;
    else if (this.baseInfo[8] > this.autoMoveEndX)
      moveDir = 0;
    else if (this.baseInfo[9] < this.autoMoveEndY)
      moveDir = 3;
    else if (this.baseInfo[9] > this.autoMoveEndY)
      moveDir = 2;
    if (moveDir != this.baseInfo[15])
    {
      setDirection(moveDir);
      this.nextFace = getFaceWithDir(moveDir);
      setFace();
    }
    if (!moveAStepTowards(this.baseInfo[15], 0, 0))
      this.autoMoveDirChangeCounter++;
    switch (this.baseInfo[15])
    {
    case 0:
      if (this.dstX < this.autoMoveEndX)
        this.baseInfo[8] = this.autoMoveEndX;
      break;
    case 1:
      if (this.dstX > this.autoMoveEndX)
        this.baseInfo[8] = this.autoMoveEndX;
      break;
    case 2:
      if (this.dstY < this.autoMoveEndY)
        this.baseInfo[9] = this.autoMoveEndY;
      break;
    case 3:
      if (this.dstY > this.autoMoveEndY)
        this.baseInfo[9] = this.autoMoveEndY;
      break;
    default:
      break;
    }
    if ((this.autoMoveDirChangeCounter >= 4) || ((this.baseInfo[8] == this.autoMoveEndX) && (this.baseInfo[9] == this.autoMoveEndY)))
    {
      setState((short)0);
      setDirection(this.autoEndMoveDir);
      this.nextFace = getFaceWithDir(this.autoEndMoveDir);
      setFace();
      // A script-driven move also lowers the script's count of pending moves.
      if (checkFlag(FL_AUTOMOVE_IN_SCRIPT))
      {
        clearFlag(FL_AUTOMOVE_IN_SCRIPT);
        this.autoMoveNumInScript--;
      }
    }
  }

  /**
   * Picks the suffix in addName once per object. The returned name comes only from EnemyName, for
   * animation ids 15 to 23, and is empty otherwise.
   */
  public String getName(int aniID)
  {
    if (this.addName == null)
    {
      int suffix = Tools.random(0, 5);
      switch (suffix)
      {
      case 0:
        this.addName = "甲";
        break;
      case 1:
        this.addName = "乙";
        break;
      case 2:
        this.addName = "丙";
        break;
      case 3:
        this.addName = "丁";
        break;
      case 4:
        this.addName = "戊";
        break;
      case 5:
        this.addName = "戌";
        break;
      default:
        break;
      }
    }
    if ((aniID >= 15) && (aniID <= 23))
    {
      if (aniID < 20)
        return EnemyName[(aniID - 15)];
      return EnemyName[(aniID - 15)];
    }
    return "";
  }

  /**
   * Draws the current frame and publishes the HUD readout. It then overlays the special, death and
   * HP effects at the enemy's screen position.
   */
  @Override
  public void paint(Graphics g, int x, int y)
  {
    Animation anim = getAnimation();
    if (anim != null)
    {
      anim.drawFrameWithNoSuit(g, this.baseInfo[7], this.asc[0], x, y, this.baseInfo[16] == 0, false);
      // When set to 30, the readout shows for 30 paints. It is cleared on the paint that sees 0
      // and stops changing once the counter is negative.
      if (this.showHpTime >= 0)
      {
        if (this.showHpTime == 0)
        {
          CGame.curshowHP = 0;
          CGame.showName = "";
        }
        else
        {
          CGame.curshowHP = this.hp;
          CGame.maxshowHP = this.maxHp;
          CGame.showName = getName(this.baseInfo[6]);
          XEnemy.isshowHpTime = true;
        }
        this.showHpTime -= 1;
      }
      showFaceInfo(g, x, y - 50);
      if (this.property[55] == 1)
        checkFlag(FL_DEAD);
      if ((this.isInSpecial1) && (!checkFlag(FL_DEAD)))
        this.specialCartoonControl1.paint(g, this.baseInfo[8] - CGame.cameraTX, this.baseInfo[9] - 40 - CGame.cameraTY, 100);
      if (this.isInSpecial2)
        this.specialCartoonControl2.paint(g, this.baseInfo[8] - CGame.cameraTX, this.baseInfo[9] - CGame.cameraTY, 100);
      if (this.isInSpecial3)
        this.specialCartoonControl3.paint(g, this.baseInfo[8] - CGame.cameraTX, this.baseInfo[9] - CGame.cameraTY, 100);
      // The death effect is drawn while property[4] is not positive.
      if ((this.property[4] <= 0) && (this.dieCartoonControl != null))
        this.dieCartoonControl.paint(g, this.baseInfo[8] - CGame.cameraTX, this.baseInfo[9] - CGame.cameraTY, 100);
      if (this.property[55] == 1)
        this.showHPCartoonControl.paint(g, this.baseInfo[8] - CGame.cameraTX, this.baseInfo[9] - CGame.cameraTY - 16, 100);
    }
  }

  /**
   * Refuses hits at hp below 0 or in death state 16. Otherwise it refuses, unless special 3 is
   * active, when the enemy is invisible, without logic, dead or getting up, or in state 12 with 8
   * or more sequence frames left. In a 10-frame state 12, index 4 leaves 6 and can be hit; index 1
   * leaves 9 and cannot.
   */
  @Override
  public boolean canBeHurt()
  {
    boolean result = true;
    if (((this.property != null) && (this.hp <= -1)) || (this.baseInfo[3] == 16))
      result = false;
    else if (((!checkFlag(FL_VISIBLE)) || (!checkFlag(FL_DO_LOGIC)) || (checkFlag(FL_DEAD)) || ((this.baseInfo[3] == 12) && (getAllSquenceCount() - getAllSquenceIndex() >= 8)) || (this.baseInfo[3] == 15) || (this.baseInfo[3] == 16)) && (!this.isInSpecial3))
      result = false;
    return result;
  }

  /**
   * Can be thrown only while visible, running logic, alive, not dying or getting up, and with
   * property[4] other than -1.
   */
  @Override
  public boolean canBeChucked()
  {
    return ((this.property == null) || (this.property[4] != -1)) && (checkFlag(FL_VISIBLE)) && (checkFlag(FL_DO_LOGIC)) && (!checkFlag(FL_DEAD)) && (this.baseInfo[3] != 16) && (this.baseInfo[3] != 15);
  }

  /**
   * Maps the order to for_dir, with walk and run orders sharing a direction. It flags haveAthwart
   * when for_dir is the exact reverse of baseInfo[15]: pairs 0 and 1, 2 and 3, 4 and 7, 5 and 6,
   * the same pairs getCounterDirection uses.
   */
  public void updataFaceAndForDir()
  {
    this.haveAthwart = false;
    short faceDir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
    this.nextFace = getFaceWithDir(faceDir);
    switch (this.order)
    {
    case 1:
    case 9:
      this.for_dir = 2;
      break;
    case 2:
    case 10:
      this.for_dir = 3;
      break;
    case 3:
    case 11:
      this.for_dir = 0;
      break;
    case 4:
    case 12:
      this.for_dir = 1;
      break;
    case 5:
    case 13:
      this.for_dir = 4;
      break;
    case 6:
    case 14:
      this.for_dir = 5;
      break;
    case 7:
    case 15:
      this.for_dir = 6;
      break;
    case 8:
    case 16:
      this.for_dir = 7;
      break;
    default:
      break;
    }
    // the wanted direction is opposite to the current one
    if ((this.for_dir == 2) && (this.baseInfo[15] == 3))
      this.haveAthwart = true;
    else if ((this.for_dir == 3) && (this.baseInfo[15] == 2))
      this.haveAthwart = true;
    else if ((this.for_dir == 0) && (this.baseInfo[15] == 1))
      this.haveAthwart = true;
    else if ((this.for_dir == 1) && (this.baseInfo[15] == 0))
      this.haveAthwart = true;
    else if ((this.for_dir == 4) && (this.baseInfo[15] == 7))
      this.haveAthwart = true;
    else if ((this.for_dir == 7) && (this.baseInfo[15] == 4))
      this.haveAthwart = true;
    else if ((this.for_dir == 5) && (this.baseInfo[15] == 6))
      this.haveAthwart = true;
    else if ((this.for_dir == 6) && (this.baseInfo[15] == 5))
      this.haveAthwart = true;
  }

  /**
   * Picks one order per frame by priority: outside the camera, chase, keep away, attack, jump,
   * run, shoot, then a close or stand fallback. A branch is entered while its own counter runs and
   * all others are idle, or when the hero's 10 by 20 box above its feet meets the branch's box
   * around the enemy and the chance roll passes. A counter set to 15 holds its branch 17 frames:
   * the entry frame plus 16 decrements down to -1.
   */
  public void getActionType()
  {
    this.order = 0;
    // Straight-line distance: dx 30 and dy 40 give 50, just over the 48-pixel melee reach.
    int dis = Tools.sqrt(Math.abs((this.baseInfo[8] - CGame.curHero.baseInfo[8]) * (this.baseInfo[8] - CGame.curHero.baseInfo[8]) + (this.baseInfo[9] - CGame.curHero.baseInfo[9]) * (this.baseInfo[9] - CGame.curHero.baseInfo[9])));
    Math.abs(this.baseInfo[8] - CGame.curHero.baseInfo[8]);
    int disY = Math.abs(this.baseInfo[9] - CGame.curHero.baseInfo[9]);
    // outside the camera: head towards the hero
    if (!Tools.isPointInRect(this.baseInfo[8], this.baseInfo[9], new short[] { (short)(CGame.cameraBox[0] - 10), CGame.cameraBox[1], (short)(CGame.cameraBox[2] + 10), CGame.cameraBox[3] }))
    {
      // Outside the camera box, widened 10 pixels on each side, the enemy heads for the hero. It
      // takes run orders 9 to 16 with 80% chance, else walk orders 1 to 8 with 80%, else order 18.
      this.isAfoul = -1;
      this.isRun = -1;
      this.isJump = -1;
      this.isAttack = -1;
      this.isShoot = -1;
      this.isStand = -1;
      if (this.isChase <= -1)
        this.isChase = 15;
      else if (this.isChase > -1)
        this.isChase -= 1;
      int heroDir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
      if (Tools.isHappened(80, 100))
      {
        if ((CGame.curMap.isCollision(this.baseInfo[8] + 16, this.baseInfo[9])) || (CGame.curMap.isCollision(this.baseInfo[8] - 16, this.baseInfo[9])))
          this.order = 2;
        switch (heroDir)
        {
        case 0:
          this.order = 11;
          break;
        case 1:
          this.order = 12;
          break;
        case 2:
          this.order = 9;
          break;
        case 3:
          this.order = 10;
          break;
        case 4:
          this.order = 13;
          break;
        case 5:
          this.order = 14;
          break;
        case 6:
          this.order = 15;
          break;
        case 7:
          this.order = 16;
          break;
        default:
          break;
        }
      }
      else if (Tools.isHappened(80, 100))
      {
        switch (heroDir)
        {
        case 0:
          this.order = 3;
          break;
        case 1:
          this.order = 4;
          break;
        case 2:
          this.order = 1;
          break;
        case 3:
          this.order = 2;
          break;
        case 4:
          this.order = 5;
          break;
        case 5:
          this.order = 6;
          break;
        case 6:
          this.order = 7;
          break;
        case 7:
          this.order = 8;
          break;
        default:
          break;
        }
      }
      else if ((!Tools.isHappened(50)) || (!this.canDoSP))
      {
        this.order = 18;
      }
    }
    // chase
    else if (((this.isChase > -1) && (this.isAfoul <= -1) && (this.isRun <= -1) && (this.isJump <= -1) && (this.isAttack <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)) || ((Tools.isRectIntersect(new short[] { (short)(CGame.curHero.baseInfo[8] - 5), (short)(CGame.curHero.baseInfo[9] - 20), (short)(CGame.curHero.baseInfo[8] + 5), CGame.curHero.baseInfo[9] }, new short[] { (short)(this.baseInfo[8] - this.property[22] / 2), (short)(this.baseInfo[9] - this.property[23] / 2), (short)(this.baseInfo[8] + this.property[22] / 2), (short)(this.baseInfo[9] + this.property[23] / 2) })) && (Tools.isHappened(this.property[34])) && (this.isAfoul <= -1) && (this.isRun <= -1) && (this.isJump <= -1) && (this.isAttack <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)))
    {
      // Within 48 pixels, and 4 vertically, the chase turns into a melee attack with a random
      // attackId.
      if ((dis <= 48) && (disY <= 4))
      {
        this.isChase = -1;
        this.isAfoul = -1;
        this.isRun = -1;
        this.isJump = -1;
        this.isStand = -1;
        this.isShoot = -1;
        if (this.isAttack <= -1)
          this.isAttack = 1;
        else if (this.isAttack > -1)
          this.isAttack -= 1;
        if ((!Tools.isHappened(50)) || (!this.canDoSP))
        {
          this.order = 18;
          this.attackId = Tools.getRandomInt(3);
        }
      }
      else
      {
        this.isAfoul = -1;
        this.isRun = -1;
        this.isJump = -1;
        this.isAttack = -1;
        this.isShoot = -1;
        this.isStand = -1;
        if (this.isChase <= -1)
          this.isChase = 15;
        else if (this.isChase > -1)
          this.isChase -= 1;
        int heroDir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
        switch (heroDir)
        {
        case 0:
          this.order = 3;
          break;
        case 1:
          this.order = 4;
          break;
        case 2:
          this.order = 1;
          break;
        case 3:
          this.order = 2;
          break;
        case 4:
          this.order = 5;
          break;
        case 5:
          this.order = 6;
          break;
        case 6:
          this.order = 7;
          break;
        case 7:
          this.order = 8;
          break;
        default:
          break;
        }
      }
    }
    // keep away from the hero
    else if (((this.isAfoul > -1) && (this.isChase <= -1) && (this.isRun <= -1) && (this.isJump <= -1) && (this.isAttack <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)) || ((Tools.isRectIntersect(new short[] { (short)(CGame.curHero.baseInfo[8] - 5), (short)(CGame.curHero.baseInfo[9] - 20), (short)(CGame.curHero.baseInfo[8] + 5), CGame.curHero.baseInfo[9] }, new short[] { (short)(this.baseInfo[8] - this.property[24] / 2), (short)(this.baseInfo[9] - this.property[25] / 2), (short)(this.baseInfo[8] + this.property[24] / 2), (short)(this.baseInfo[9] + this.property[25] / 2) })) && (Tools.isHappened(this.property[37])) && (this.isChase <= -1) && (this.isRun <= -1) && (this.isJump <= -1) && (this.isAttack <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)))
    {
      // Keeps away by walking in the reverse of the hero's direction.
      this.isChase = -1;
      this.isRun = -1;
      this.isJump = -1;
      this.isAttack = -1;
      this.isStand = -1;
      this.isShoot = -1;
      if (this.isAfoul <= -1)
        this.isAfoul = 15;
      else if (this.isAfoul > -1)
        this.isAfoul -= 1;
      int backDir = getBackDirection(getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8));
      switch (backDir)
      {
      case 0:
        this.order = 3;
        break;
      case 1:
        this.order = 4;
        break;
      case 2:
        this.order = 1;
        break;
      case 3:
        this.order = 2;
        break;
      case 4:
        this.order = 5;
        break;
      case 5:
        this.order = 6;
        break;
      case 6:
        this.order = 7;
        break;
      case 7:
        this.order = 8;
        break;
      default:
        break;
      }
    }
    // attack
    else if (((this.isAttack > -1) && (this.isAfoul <= -1) && (this.isRun <= -1) && (this.isJump <= -1) && (this.isChase <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)) || ((Tools.isRectIntersect(new short[] { (short)(CGame.curHero.baseInfo[8] - 5), (short)(CGame.curHero.baseInfo[9] - 20), (short)(CGame.curHero.baseInfo[8] + 5), CGame.curHero.baseInfo[9] }, new short[] { (short)(this.baseInfo[8] - this.property[26] / 2), (short)(this.baseInfo[9] - this.property[27] / 2), (short)(this.baseInfo[8] + this.property[26] / 2), (short)(this.baseInfo[9] + this.property[27] / 2) })) && (Tools.isHappened(this.property[38])) && (this.isAfoul <= -1) && (this.isRun <= -1) && (this.isJump <= -1) && (this.isChase <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)))
    {
      // Marks the hero as having an enemy nearby. Closer than 16 pixels, it switches to keep-away
      // without an order this frame; otherwise the attack counter starts at 5 and order 18 is set.
      XHero.enemyNearByHero = true;
      if ((dis <= 16) && (disY <= 4))
      {
        this.isChase = -1;
        this.isRun = -1;
        this.isJump = -1;
        this.isAttack = -1;
        this.isStand = -1;
        this.isShoot = -1;
        if (this.isAfoul <= -1)
          this.isAfoul = 15;
        else if (this.isAfoul > -1)
          this.isAfoul -= 1;
      }
      else
      {
        this.isChase = -1;
        this.isAfoul = -1;
        this.isRun = -1;
        this.isJump = -1;
        this.isStand = -1;
        this.isShoot = -1;
        if (this.isAttack <= -1)
          this.isAttack = 5;
        else if (this.isAttack > -1)
          this.isAttack -= 1;
        if ((!Tools.isHappened(50)) || (!this.canDoSP))
        {
          this.order = 18;
          this.attackId = Tools.getRandomInt(3);
        }
      }
    }
    // jump attack
    else if (((this.isJump > -1) && (this.isAfoul <= -1) && (this.isRun <= -1) && (this.isAttack <= -1) && (this.isChase <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)) || ((Tools.isRectIntersect(new short[] { (short)(CGame.curHero.baseInfo[8] - 5), (short)(CGame.curHero.baseInfo[9] - 20), (short)(CGame.curHero.baseInfo[8] + 5), CGame.curHero.baseInfo[9] }, new short[] { (short)(this.baseInfo[8] - this.property[28] / 2), (short)(this.baseInfo[9] - this.property[29] / 2), (short)(this.baseInfo[8] + this.property[28] / 2), (short)(this.baseInfo[9] + this.property[29] / 2) })) && (Tools.isHappened(this.property[35])) && (this.isAfoul <= -1) && (this.isRun <= -1) && (this.isAttack <= -1) && (this.isChase <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)))
    {
      // The jump direction toward the hero is fixed on entry and kept while the counter runs down
      // from 5.
      this.isChase = -1;
      this.isAfoul = -1;
      this.isRun = -1;
      this.isAttack = -1;
      this.isStand = -1;
      this.isShoot = -1;
      if (this.isJump <= -1)
      {
        this.for_dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
        this.isJump = 5;
      }
      else if (this.isJump > -1)
      {
        this.isJump -= 1;
      }
      this.order = 17;
    }
    // run
    else if (((this.isRun > -1) && (this.isAfoul <= -1) && (this.isJump <= -1) && (this.isAttack <= -1) && (this.isChase <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)) || ((Tools.isRectIntersect(new short[] { (short)(CGame.curHero.baseInfo[8] - 5), (short)(CGame.curHero.baseInfo[9] - 20), (short)(CGame.curHero.baseInfo[8] + 5), CGame.curHero.baseInfo[9] }, new short[] { (short)(this.baseInfo[8] - this.property[30] / 2), (short)(this.baseInfo[9] - this.property[31] / 2), (short)(this.baseInfo[8] + this.property[30] / 2), (short)(this.baseInfo[9] + this.property[31] / 2) })) && (Tools.isHappened(this.property[36])) && (this.isAfoul <= -1) && (this.isJump <= -1) && (this.isAttack <= -1) && (this.isChase <= -1) && (this.isShoot <= -1) && (this.isStand <= -1)))
    {
      // Close enough turns the run into a melee attack, as in chase.
      if ((dis <= 48) && (disY <= 4))
      {
        this.isChase = -1;
        this.isAfoul = -1;
        this.isRun = -1;
        this.isJump = -1;
        this.isStand = -1;
        this.isShoot = -1;
        if (this.isAttack <= -1)
          this.isAttack = 1;
        else if (this.isAttack > -1)
          this.isAttack -= 1;
        if ((!Tools.isHappened(50)) || (!this.canDoSP))
        {
          this.order = 18;
          this.attackId = Tools.getRandomInt(3);
        }
      }
      else
      {
        this.isChase = -1;
        this.isAfoul = -1;
        this.isAttack = -1;
        this.isJump = -1;
        this.isStand = -1;
        this.isShoot = -1;
        if (this.isRun <= -1)
          this.isRun = 15;
        else if (this.isRun > -1)
          this.isRun -= 1;
        // dir is refreshed while isRun is above 10, meaning the entry at 15 and the next four
        // frames. It then stays fixed while the counter runs down.
        if (this.isRun > 10)
          this.dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
        switch (this.dir)
        {
        case 0:
          this.order = 11;
          break;
        case 1:
          this.order = 12;
          break;
        case 2:
          this.order = 9;
          break;
        case 3:
          this.order = 10;
          break;
        case 4:
          this.order = 13;
          break;
        case 5:
          this.order = 14;
          break;
        case 6:
          this.order = 15;
          break;
        case 7:
          this.order = 16;
          break;
        default:
          break;
        }
      }
    }
    // shoot
    else if (((this.isShoot > -1) && (this.isAfoul <= -1) && (this.isRun <= -1) && (this.isAttack <= -1) && (this.isChase <= -1) && (this.isJump <= -1) && (this.isStand <= -1)) || ((Tools.isRectIntersect(new short[] { (short)(CGame.curHero.baseInfo[8] - 5), (short)(CGame.curHero.baseInfo[9] - 20), (short)(CGame.curHero.baseInfo[8] + 5), CGame.curHero.baseInfo[9] }, new short[] { (short)(this.baseInfo[8] - this.property[32] / 2), (short)(this.baseInfo[9] - this.property[33] / 2), (short)(this.baseInfo[8] + this.property[32] / 2), (short)(this.baseInfo[9] + this.property[33] / 2) })) && (Tools.isHappened(this.property[39])) && (this.isAfoul <= -1) && (this.isRun <= -1) && (this.isAttack <= -1) && (this.isChase <= -1) && (this.isJump <= -1) && (this.isStand <= -1)))
    {
      // Shooting aims for_dir at the hero each frame and sets order 19.
      this.isChase = -1;
      this.isAfoul = -1;
      this.isRun = -1;
      this.isAttack = -1;
      this.isStand = -1;
      this.isJump = -1;
      if (this.isShoot <= -1)
        this.isShoot = 5;
      else if (this.isShoot > -1)
        this.isShoot -= 1;
      this.for_dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
      this.order = 19;
    }
    else if ((dis <= 48) && (disY <= 4))
    {
      // Close to the hero with no branch active, it starts keep-away and leaves order 0 for this
      // frame.
      this.isChase = -1;
      this.isRun = -1;
      this.isJump = -1;
      this.isAttack = -1;
      this.isStand = -1;
      this.isShoot = -1;
      if (this.isAfoul <= -1)
        this.isAfoul = 15;
      else if (this.isAfoul > -1)
        this.isAfoul -= 1;
    }
    else
    {
      // Otherwise it stands, with a short counter starting at 2.
      this.isChase = -1;
      this.isAfoul = -1;
      this.isRun = -1;
      this.isAttack = -1;
      this.isShoot = -1;
      this.isJump = -1;
      if (this.isStand <= -1)
        this.isStand = 2;
      else if (this.isStand > -1)
        this.isStand -= 1;
      this.order = 0;
    }
  }

  /**
   * Always goes through here, so logicRunTime restarts, face and direction update, and the new
   * action loads. property[13] then caches the action's horizontal speed, so setAction must run
   * before that read.
   */
  @Override
  public void setState(short state)
  {
    this.preState = this.baseInfo[3];
    this.baseInfo[3] = state;
    this.logicRunTime = 0;
    setFace();
    setDir();
    switch (this.preState)
    {
    case 0:
      this.attackId = 0;
      break;
    default:
      break;
    }
    // Entering death plays a sound for animation ids 43, 44, 45, 76 and 94, and counts the kill in
    // accepted missions.
    switch (this.baseInfo[3])
    {
    case 16:
    {
      int animationID = this.baseInfo[6];
      if ((animationID == 43) || (animationID == 44) || (animationID == 45) || (animationID == 76) || (animationID == 94))
        SoundManage.sfxpool.playSfx(SfxID.effect_dead, 1);
      // count the kill for accepted missions that target this enemy type
      if (CGame.markAcceptMissionInfo != null)
      {
        // markAcceptMissionInfo holds four strings per mission: entry 1 is the enemy type, entry 2
        // the target count and entry 3 the current count, stored back as a string. With a target
        // of 5, a count of 4 becomes 5 and then stops.
        for (int i = 0; i < CGame.markAcceptMissionInfo.size(); i += 4)
        {
          short id = Short.parseShort((String)CGame.markAcceptMissionInfo.elementAt(i + 1));
          if (this.property[50] == id)
          {
            id = Short.parseShort((String)CGame.markAcceptMissionInfo.elementAt(i + 3));
            if (id != Short.parseShort((String)CGame.markAcceptMissionInfo.elementAt(i + 2)))
              CGame.markAcceptMissionInfo.setElementAt(new StringBuilder(String.valueOf(id + 1)).toString(), i + 3);
          }
        }
      }
      break;
    }
    default:
      break;
    }
    setAction();
    this.property[13] = (short)getActionVX();
  }

  public void setHeroState(short state)
  {
    CGame.curHero.setState(state);
  }

  /**
   * On key attack frames it hits other on-screen enemy-team objects on the same line whose
   * collision box meets the attack box. It puts them into hurt state hurtID + 12 and deals attack
   * minus 5, then touches mid-team objects.
   */
  public void hurtObjS()
  {
    if ((isKeyFrame()) && (isAttackFrame()))
    {
      for (int i = 0; i < CGame.pActorInScreen; i++)
      {
        XObject obj = CGame.objList[CGame.actorInScreen[i]];
        if ((obj != null) && (obj != this) && (isSameLine(obj)) && (obj.isEnemyTeam()) && (obj.canBeHurt()) && (Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox())))
        {
          obj.for_dir = getLeftOrRight(obj.baseInfo[8], this.baseInfo[8]);
          obj.nextFace = this.baseInfo[16];
          obj.setState((short)(getAttackFrameHurtID() + 12));
          obj.hurtBy(this, this.property[0] - 5);
        }
      }
      hurtMidObject();
    }
  }

  /**
   * Passes 0 damage, so mid-team objects react to the hit without taking a damage value.
   */
  private void hurtMidObject()
  {
    for (int i = 0; i < CGame.pActorMidTeam; i++)
    {
      XObject obj = CGame.objList[CGame.actorMidTeam[i]];
      if ((obj != null) && (isSameLine(obj)) && (obj.canBeHurt()) && (Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox())))
        obj.hurtBy(this, 0);
    }
  }

  /**
   * On key attack frames it checks the hero's box against the attack box. A grounded hero is
   * struck with chance PROS[7] minus hero property[47], so 90 against 20 gives isHappened(70); a
   * failed roll or negative chance shows tip 15 and returns. A strike may start special effect
   * property[49] with chance property[57] when effect slot 8 is free. It sets hurt state hurtID +
   * 14 for ids up to 2 and deals property[0].
   */
  public void hurtHero()
  {
    if ((isKeyFrame()) && (isAttackFrame()))
    {
      this.ishurt = false;
      if ((CGame.curHero != null) && (CGame.curHero.canBeHurt()) && (isSameLine(CGame.curHero)) && (Tools.isRectIntersect(getAttackBox(), CGame.curHero.getCollisionBox())))
      {
        if (CGame.curHero.isNotInAir(this))
        {
          int miss = this.PROS[7] - CGame.curHero.property[47];
          if ((miss < 0) || (!Tools.isHappened(miss)))
          {
            CGame.tips.addElement(new GameTips(15, -1, CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9]));
            return;
          }
          CGame.curHero.for_dir = getLeftOrRight(CGame.curHero.baseInfo[8], this.baseInfo[8]);
          CGame.curHero.nextFace = getOppositeFace(this.baseInfo[16]);
          CartoonControlFactory ccf = CartoonControlFactory.cartoonsUnderCtrl[8];
          byte actionType = 2;
          if ((this.property[57] != 0) && (Tools.isHappened(this.property[57])))
          {
            int x = CGame.curHero.baseInfo[8] - CGame.cameraTX;
            int y = CGame.curHero.baseInfo[9] - CGame.cameraTY;
            switch (this.property[49])
            {
            case 0:
              if ((ccf != null) && (!ccf.isActionOver()))
                break;
              CartoonControlFactory.produceACartoonControl((byte)8, CGame.effectAniID, (short)43, x, y, CGame.curHero, (byte)15);
              break;
            case 1:
              if ((ccf != null) && (!ccf.isActionOver()))
                break;
              CartoonControlFactory.produceACartoonControl((byte)8, CGame.effectAniID, (short)44, x, y, CGame.curHero, (byte)15);
              break;
            case 2:
              y += 5;
              actionType = 6;
              if ((ccf != null) && (!ccf.isActionOver()))
                break;
              CartoonControlFactory.produceACartoonControl((byte)8, CGame.effectAniID, (short)45, x, y, (byte)4, actionType);
              break;
            case 3:
              y -= 70;
              actionType = 5;
              if ((ccf != null) && (!ccf.isActionOver()))
                break;
              CartoonControlFactory.produceACartoonControl((byte)8, CGame.effectAniID, (short)48, x, y, (byte)10, actionType);
              break;
            default:
              break;
            }
          }
          if (((ccf == null) || (ccf.isActionOver())) && (getAttackFrameHurtID() <= 2))
            CGame.curHero.setState((short)(getAttackFrameHurtID() + 14));
          CGame.curHero.hurtBy(this, this.property[0]);
          if (actionType == 6)
            CGame.curHero.setASC2End(true);
        }
        // Heavy attack frames, with reserve above 1, shake the screen whether or not the hero was
        // grounded.
        int res = CGame.animations[this.baseInfo[6]].getAttackFrameReserve(this.baseInfo[7], this.asc[0]);
        if (res > 1)
          CGame.setSysShakeScreen(1, 400);
        this.ishurt = true;
      }
      hurtMidObject();
    }
  }

  /**
   * Damage is attack minus defence property[2], doubled by isHurtDouble, with a minimum of 1.
   * Attack 50 against defence 20 costs 30, or 60 when doubled; 15 against 20 costs 1. A hit also
   * ends any path. A dead or dying enemy re-enters state 16 and returns false.
   */
  @Override
  public boolean hurtBy(XObject attacker, int addAtt)
  {
    boolean result = true;
    throwInAir();
    if ((!checkFlag(FL_DEAD)) && (!checkFlag(FL_INTO_DIE)))
    {
      if (this.property[43] == 0)
        this.property[43] = 1;
      int resultHurt = addAtt - this.property[2];
      if (this.isHurtDouble)
        resultHurt *= 2;
      if (Math.abs(addAtt) > XHero.maxHurt)
        XHero.maxHurt = Math.abs(addAtt);
      if (resultHurt <= 0)
      {
        addHP(-1);
      }
      else
      {
        this.property[4] -= resultHurt;
        addHP(-resultHurt);
      }
      XHero.isLian = true;
      if (this.hurtTime > 5)
        this.property[21] = this.property[20];
      this.hurtTime = 0;
      this.property[21] -= attacker.property[0];
    }
    else
    {
      setState((short)16);
      throwInAir();
      result = false;
    }
    return result;
  }

  /**
   * Works like hurtBy, but hp loses only half the computed damage, truncated: a damage of 31 costs
   * 15 hp, while property[4] still drops by the full 31.
   */
  @Override
  public boolean hurtByPet(XObject attacker, int addAtt)
  {
    boolean result = true;
    throwInAir();
    if ((!checkFlag(FL_DEAD)) && (!checkFlag(FL_INTO_DIE)))
    {
      if (this.property[43] == 0)
        this.property[43] = 1;
      int resultHurt = addAtt - this.property[2];
      if (this.isHurtDouble)
        resultHurt *= 2;
      if (Math.abs(addAtt) > XHero.maxHurt)
        XHero.maxHurt = Math.abs(addAtt);
      if (resultHurt <= 0)
      {
        addHP(-1);
      }
      else
      {
        this.property[4] -= resultHurt;
        addHP(-resultHurt / 2);
      }
      XHero.isLian = true;
      if (this.hurtTime > 5)
        this.property[21] = this.property[20];
      this.hurtTime = 0;
      this.property[21] -= attacker.property[0];
    }
    else
    {
      setState((short)16);
      throwInAir();
      result = false;
    }
    return result;
  }

  /**
   * Direction from this enemy to obj, computed by getDirectionTo.
   */
  public final short getDirFaceWith(XObject obj, int type)
  {
    int dx = obj.baseInfo[8] - this.baseInfo[8];
    int dy = obj.baseInfo[9] - this.baseInfo[9];
    return getDirectionTo(dx, dy, type);
  }

  public final short getDirFaceWith(int x, int y, int type)
  {
    int dx = x - this.baseInfo[8];
    int dy = y - this.baseInfo[9];
    return getDirectionTo(dx, dy, type);
  }

  public final byte getBackDirection(int dir)
  {
    return getCounterDirection((byte)dir);
  }

  /**
   * Buckets the Tools.arcTan angle into 32-wide bands: (16,48] gives 7, (48,80] 3, (80,112] 6,
   * (112,144] 0, (144,176] 4, (176,208] 2, (208,240] 5, and anything else 1. So 100 gives 6 and
   * 250 gives 1. Only type 8 is handled; other types give -1.
   */
  public static final short getDirectionTo(int x, int y, int type)
  {
    int angle = Tools.arcTan(x, y);
    int result;
    switch (type)
    {
    case 8:
      result = (16 < angle) && (angle <= 48) ? 7
          : (48 < angle) && (angle <= 80) ? 3
          : (80 < angle) && (angle <= 112) ? 6
          : (112 < angle) && (angle <= 144) ? 0
          : (144 < angle) && (angle <= 176) ? 4
          : (176 < angle) && (angle <= 208) ? 2
          : (208 < angle) && (angle <= 240) ? 5 : 1;
      break;
    default:
      result = -1;
      break;
    }
    return (short)result;
  }

  /**
   * Reverses a direction by swapping 0 and 1, 2 and 3, 4 and 7, and 5 and 6; any other value gives
   * -1.
   */
  public static final byte getCounterDirection(byte dir)
  {
    int result;
    switch (dir)
    {
    case 0:
      result = 1;
      break;
    case 1:
      result = 0;
      break;
    case 2:
      result = 3;
      break;
    case 3:
      result = 2;
      break;
    case 4:
      result = 7;
      break;
    case 5:
      result = 6;
      break;
    case 6:
      result = 5;
      break;
    case 7:
      result = 4;
      break;
    default:
      result = -1;
      break;
    }
    return (byte)result;
  }
}
