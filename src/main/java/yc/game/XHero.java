/*
 * Drives the player's fighter: each frame action() turns held keys and multi-press key sequences
 * into an ORDER_* command, then dispatches on the state code in baseInfo[3] to a do* handler that
 * walks, attacks, casts a skill, falls, rises or dies. Every state change goes through setState,
 * which also plays sounds, charges MP, starts skill cooldowns and sets the invulnerability timer
 * wudiTime; hits dealt are resolved in hurtEnemyS and hits taken in hurtBy. The same class keeps
 * the inventory (equipment, stacked items, pets) in Hashtables keyed by the goods key as a String,
 * and updatePro rebuilds the first 12 property cells from the level formula plus every worn piece.
 * Several flags and counters are static, so all instances share them, and initProperty or
 * initSkillList has to run before action(), because action() walks the skills array.
 */
package yc.game;

import com.yc.framework.plugin.vd.DefaultVirtualDevice;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.NumberControrlFactory;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * State lives in inherited arrays: baseInfo[3] is the state code, baseInfo[6] picks the animation
 * in CGame.animations, baseInfo[7] the action within it, baseInfo[8] and baseInfo[9] the x and y
 * (cameraTX and cameraTY are subtracted for screen positions), baseInfo[15] the direction code
 * that for_dir is compared against and baseInfo[16] the facing; property holds the stats addressed
 * by the PRO_* indices.
 */
public class XHero extends XObject {

    /**
     * Maps a state code to the animation action that setAction plays, one row per state 0..33,
     * here the identity; setAction skips negative entries and handles state 100 before indexing,
     * since 100 lies past the end of this table.
     */
    public static final short[][] ACTION_ID_MAP = {
        {0},
        {1},
        {2},
        {3},
        {4},
        {5},
        {6},
        {7},
        {8},
        {9},
        {10},
        {11},
        {12},
        {13},
        {14},
        {15},
        {16},
        {17},
        {18},
        {19},
        {20},
        {21},
        {22},
        {23},
        {24},
        {25},
        {26},
        {27},
        {28},
        {29},
        {30},
        {31},
        {32},
        {33}
    };
    /**
     * Replaced by a fresh zeroed array of six in initHeroPro and cleanHero.
     */
    public static int[] peiyangChange = new int[6];

    /**
     * The defaults are overwritten in initProperty by baseInfo[29..34] divided by baseInfo[35] as
     * floats, so 30 over 10 gives 3.0.
     */
    public static float[] peiYangADD = new float[]{10, 9, 8, 7, 6, 5};
    /**
     * Column indices into each ACTION_INFO row; they are static but not final, so reassigning one
     * would make the key-sequence matcher read the wrong column for every hero.
     */
    public static int INDEX = 0;
    public static int LEVEL = 1;
    public static int TIME = 2;
    public static int IS_CONT = 3;
    public static int ORDER_ID = 4;
    public static int KEY_DELAY = 5;
    private static final int[] raDate = {20, 30, 50};
    public final static byte ST_OBJ_STAND = 0;
    /**
     * The big-map codes reuse the numbers of the battle states (ST_BIGMAP_STAND_D is 1, the same
     * as ST_OBJ_MOVE), so a code in baseInfo[3] only has meaning together with bInBigMap.
     */
    public final static byte ST_BIGMAP_STAND_U = ST_OBJ_STAND;
    public final static byte ST_BIGMAP_STAND_D = 1;
    public final static byte ST_BIGMAP_STAND_L = 2;
    public final static byte ST_BIGMAP_STAND_R = 3;
    public final static byte ST_BIGMAP_RUN_U = 5;
    public final static byte ST_BIGMAP_RUN_D = 6;
    public final static byte ST_BIGMAP_RUN_L = 7;
    public final static byte ST_BIGMAP_RUN_R = 8;
    /**
     * Battle state codes stored in baseInfo[3]; code 14 is declared further down as
     * ST_OBJ_STAND_HURT1, and action() also treats 100 as the scripted-walk state.
     */
    public final static byte ST_OBJ_MOVE = 1;
    public final static byte ST_OBJ_WAIT = 2;
    public final static byte ST_OBJ_RUN = 3;
    public final static byte ST_OBJ_STAND_ATTACK1 = 4;
    public final static byte ST_OBJ_STAND_ATTACK2 = 5;
    public final static byte ST_OBJ_STAND_ATTACK3 = 6;
    public final static byte ST_OBJ_STAND_ATTACK4 = 7;
    public final static byte ST_OBJ_RUN_STAND_ATTACK1 = 8;
    public final static byte ST_OBJ_RUN_STAND_ATTACK2 = 9;
    public final static byte ST_OBJ_RUN_STAND_ATTACK3 = 10;
    public final static byte ST_OBJ_RUN_STAND_ATTACK4 = 11;
    public final static byte ST_OBJ_COLLECT = 12;
    public final static byte ST_OBJ_RECOVERY = 13;
    public final static byte ST_OBJ_STAND_HURT2 = 15;
    public final static byte ST_OBJ_STAND_HURT3 = 16;
    public final static byte ST_OBJ_UP = 17;
    public final static byte ST_OBJ_DIE = 18;
    public final static byte ST_OBJ_LIE = 19;
    public final static byte ST_OBJ_RUN_SKILL_SHOW = 20;
    /**
     * The twelve skill states 21..32 are contiguous: setState maps state 21 + n to skill index n,
     * and setAction plays the sound effect_skill1 + n for it.
     */
    public final static byte ST_OBJ_SKILL1_1 = 21;
    public final static byte ST_OBJ_SKILL2_1 = 22;
    public final static byte ST_OBJ_SKILL3_1 = 23;
    public final static byte ST_OBJ_SKILL4_1 = 24;
    public final static byte ST_OBJ_SKILL5_1 = 25;
    public final static byte ST_OBJ_SKILL6_1 = 26;
    public final static byte ST_OBJ_SKILL7_1 = 27;
    public final static byte ST_OBJ_SKILL8_1 = 28;
    public final static byte ST_OBJ_SKILL9_1 = 29;
    public final static byte ST_OBJ_SKILL10_1 = 30;
    public final static byte ST_OBJ_SKILL11_1 = 31;
    public final static byte ST_OBJ_SKILL12_1 = 32;
    /**
     * Command codes produced by getActionType and read by the do* handlers; 27 and 28 have no name
     * here, and the ORDER_ID column of ACTION_INFO holds these values, for example 19..22 for the
     * skill keys and 9..12 for runs.
     */
    public final static int ORDER_STAND = 0;
    public final static int ORDER_MOVE_UP = 1;
    public final static int ORDER_MOVE_DOWN = 2;
    public final static int ORDER_MOVE_LEFT = 3;
    public final static int ORDER_MOVE_RIGHT = 4;
    public final static int ORDER_MOVE_UP_LEFT = 5;
    public final static int ORDER_MOVE_UP_RIGHT = 6;
    public final static int ORDER_MOVE_DOWN_LEFT = 7;
    public final static int ORDER_MOVE_DOWN_RIGHT = 8;
    public final static int ORDER_RUN_UP = 9;
    public final static int ORDER_RUN_DOWN = 10;
    public final static int ORDER_RUN_LEFT = 11;
    public final static int ORDER_RUN_RIGHT = 12;
    public final static int ORDER_RUN_UP_LEFT = 13;
    public final static int ORDER_RUN_UP_RIGHT = 14;
    public final static int ORDER_RUN_DOWN_LEFT = 15;
    public final static int ORDER_RUN_DOWN_RIGHT = 16;
    public final static int ORDER_JUMP = 17;
    public final static int ORDER_ATTACK = 18;
    public final static int ORDER_SKILL1 = 19;
    public final static int ORDER_SKILL2 = 20;
    public final static int ORDER_SKILL3 = 21;
    public final static int ORDER_SKILL4 = 22;
    public final static int ORDER_UP_ATTACK = 23;
    public final static int ORDER_DOWN_ATTACK = 24;
    public final static int ORDER_LEFT_ATTACK = 25;
    public final static int ORDER_RIGHT_ATTACK = 26;
    public final static int ORDER_GRASP = 29;
    public final static int ORDER_SKILL5 = 30;
    public final static int ORDER_SKILL6 = 31;


    /**
     * Indices into skills; setState stores the index of the current skill state's skill in
     * curSkillID so hurtEnemyS can add that skill's damage bonus.
     */
    public final static int SKILL_0LIUYINJIAN = 0;
    public final static int SKILL_1QINGYUNJIANJUE = 1;
    public final static int SKILL_2 = 2;
    public final static int SKILL_3YUJIANJUE = 3;
    public final static int SKILL_Fanji = 4;
    public final static int SKILL_5 = 5;
    public final static int SKILL_6TIANDIWUJI = 6;
    public final static int SKILL_7WUXINGXIANSHU = 7;
    public static int curSkillPase;
    /**
     * Indices into the inherited property array, which initProperty and cleanHero allocate with
     * PRO_LENGTH cells. Unnamed cells used here: 12 is the level (capped at 100 by LevelUp), 13
     * the step speed, 14 and 15 the HP and MP caps, 17 a short copy of the money total and 18 a
     * counter raised by one per level.
     */
    public final static byte PRO_INDEX__ATT_MIN = 0;
    public final static byte PRO_INDEX_ATT_MAX = 1;
    public final static byte PRO_INDEX_DEF_MIN = 2;
    public final static byte PRO_INDEX_DEF_MAX = 3;
    public final static byte PRO_INDEX_HP = 4;
    public final static byte PRO_INDEX_MP = 5;
    public final static byte PRO_INDEX_CIRL = 6;
    public final static byte PRO_INDEX_CIRL_ATT = 7;
    public final static byte PRO_INDEX_ATT_PRE = 8;
    public final static byte PRO_INDEX_DEF_PRE = 9;
    public final static byte PRO_INDEX_DUCK = 10;
    public final static byte PRO_INDEX_LUCK = 11;
    public final static byte PRO_CARTRIDGE_CLIP = 20;
    public final static byte PRO_OBJ_LIFT = 21;
    public final static byte PRO_OBJ_ISDRIVE = 22;
    public final static byte PRO_OBJ_MPDELETE = 23;
    public final static byte PRO_OBJ_MPRECOVERY = 24;
    public final static int PRO_OBJ_VOCATION = 26;
    /**
     * Number of core stats, cells 0..11, that updatePro rebuilds; row 11 of the formula table is
     * the experience needed and is not stored in property.
     */
    public final static byte PRO_BASIC_LEN = 12;
    public final static int PRO_EXTRA_SPEED = 27;
    public final static byte PRO_LENGTH = 63;
    public final static byte PRO_INDEX_EXP = 25;
    /**
     * Cells 28..33 hold the slot number (0..5, set by initProperty) for each of the six equipment
     * kinds, and equipsPart[property[28 + kind]] is the key worn there. putOffEquip clears the
     * cell six higher, the matching *_LEVEL cell 34..39.
     */
    public final static byte PRO_INDEX_WEAPON = 28;
    public final static byte PRO_INDEX_LORICAE = 29;
    public final static byte PRO_INDEX_SHOES = 30;
    public final static byte PRO_INDEX_RING = 31;
    public final static byte PRO_INDEX_JADE = 32;
    public final static byte RPO_INDEX_JADE2 = 33;
    public final static int PRO_WEAPON_LEVEL = 34;
    public final static int PRO_LORICAE_LEVEL = 35;
    public final static int PRO_SHOES_LEVEL = 36;
    public final static int PRO_RING_LEVEL = 37;
    public final static int PRO_JADE_LEVEL = 38;
    public final static int PRO_JADE2_LEVEL = 39;
    public final static int PRO_LUCKY = 40;
    public final static int PRO_PROTENCIAL = 41;
    public final static int PRO_STRENGTH = 42;
    public final static int PRO_DEXTERITY = 43;
    public final static int PRO_ENDURANCE = 44;
    public final static int PRO_PRECISION = 45;
    public final static int PRO_PROPERTY_POINTS = 46;
    public final static int PRO_EVADE = 47;
    public final static int PRO_SLOW = 48;
    public final static int PRO_DIZZINESS = 49;
    public final static int PRO_BURN = 50;
    public final static int PRO_FROZEN = 51;
    public final static int PRO_POISON = 52;
    public final static int PRO_TILI = 53;
    public final static int PRO_MOHUA = 54;
    public final static int PRO_MAX_MOHUA = 55;
    public final static int PRO_WeaponADD = 56;
    public final static int PRO_MohuaSub = 57;
    public final static int PRO_MohuaAdd = 58;
    public final static int PRO_MohuaSubHP = 59;
    public static final int PRO_weaponid = 60;
    public final static int PRO_FuhuoJade = 61;
    public final static int PRO_FuhuoJadeKey = 62;
    /**
     * A separate index space 0..5 that shares its numbers with the first property cells, so
     * property[PRO_ADD_MAXHP] is the same cell as property[PRO_INDEX__ATT_MIN].
     */
    public final static int PRO_ADD_MAXHP = 0;
    public final static int PRO_ADD_MAXMP = 1;
    public final static int PRO_ADD_MAXATT = 2;
    public final static int PRO_ADD_MAXDEFENCE = 3;
    public final static int PRO_ADD_MAXCRITIAL = 4;
    public final static int PRO_ADD_MAXRECOVERY_PROBABILITY = 5;
    public static final int GOODS_NUM = 5000;
    /**
     * Return codes of testEquipOn and putOnEquip; PUT_ON_RESULT holds a text for each of the first
     * four codes.
     */
    public static final int PUT_ON_SUCC = 0;
    public static final int NO_LEVEL = 1;
    public static final int NOT_VOCATION = 2;
    public static final int HAS_PUT_ON = 3;
    public static final int IS_DEMO_EQUIP = 4;
    /**
     * Matches the 50 that hurtEnemyS adds to hurtNumber for each landed hit; the shown combo count
     * is hurtNumber / 50.
     */
    public static final int HURTBASETIME = 50;
    public static final int MAXLIANJI = 3;
    public static final int TEACH_LEVEL_SV = 5;
    /**
     * usePill handles PILL_RED and PILL_BLUE only; any other type returns false without a tip.
     */
    public static final byte PILL_RED = 0;
    public static final byte PILL_BLUE = 1;
    public static final byte PILL_RED_BLUE = 3;
    /**
     * Argument of updatePro; only TYPE_LEVEL_UP and TYPE_REVIVE refill current HP and MP to the
     * new caps, every other type keeps the old current values. TYPE_OTHER and TYPE_INTO_TEACH_MODE
     * share the value 4.
     */
    public static final byte TYPE_LEVEL_UP = 0;
    public static final byte TYPE_EQUIP = 1;
    public static final byte TYPE_SKILL = 2;
    public static final byte TYPE_LOAD_MAP = 3;
    public static final byte TYPE_OTHER = 4;
    public static final byte TYPE_INTO_TEACH_MODE = 4;
    public static final byte TYPE_PET_SKILL = 5;
    public static final byte TYPE_USE_ITEM = 6;
    public static final byte TYPE_REVIVE = 7;
    public static final byte TYPE_PEIYANG = 8;
    /**
     * Return codes of useItem, also used as indices into USE_RESULT.
     */
    public static final byte USE_SUCC = 0;
    public static final byte USE_NO_ITEM = 1;
    public static final byte USE_MP_ENOUGHT = 2;
    public static final byte USE_HP_ENOUGHT = 3;
    public static final byte USE_TILI_ENOUGHT = 4;
    /**
     * Indexed by the PUT_ON_* codes.
     */
    public static final String[] PUT_ON_RESULT = {"\u88c5\u5907\u6210\u529f!", "\u7b49\u7ea7\u4e0d\u591f!",
            "\u8fd9\u662f\u5176\u5b83\u804c\u4e1a\u7684\u88c5\u5907!",
            "\u8fd9\u4ef6\u88c5\u5907\u4f60\u5df2\u7ecf\u7a7f\u4e0a\u4e86!"};
    /**
     * Indexed by the USE_* codes; useItem shows the USE_HP_ENOUGHT and USE_MP_ENOUGHT entries
     * through CGame.addTips.
     */
    public static final String[] USE_RESULT = {"\u4f7f\u7528\u6210\u529f!", "\u6ca1\u6709\u6b64\u7269\u54c1!",
            "\u9b54\u6cd5\u503c\u5df2\u6ee1!", "\u751f\u547d\u503c\u5df2\u6ee1!", "\u4f53\u529b\u503c\u5df2\u6ee1"};
    public static int att1, att2;
    /**
     * Percentage bonus on each hit in hurtEnemyS, applied as addAtt + addAtt * guwuADD / 100; with
     * 20, a 115 hit becomes 138.
     */
    public static int guwuADD = 0;
    /**
     * Cap for property[PRO_TILI]; initProperty and cleanHero start it full and addTili clamps to
     * it.
     */
    public final static int MAXTILI = 300;
    public static int maxHurt = 0;
    private static final int batterLevelWidth = dConfig.SF_WIDTH * 3;
    private static final int batterLevelX = 110;
    private static final int batterLevelY = 35;
    /**
     * Highest levelLXNumber reached, raised in action(); static, so it is shared by every
     * instance.
     */
    static int maxLevelLXNumber;
    public static short MAXLEVEL = 99;
    private static final int lianShowX = 788;
    private static final int lianShowY = 93;
    /**
     * Size of skills and skillsID; each row of Data.CLASS_SKILL needs at least 6 * SKILL_COUNT =
     * 72 entries, because initSkillList reads entry i * 6 + 5 for the last skill.
     */
    public static final int SKILL_COUNT = 12;
    /**
     * upSkillADD only zeroes entry 0.
     */
    public static int[] SKILL_PROS = new int[20];
    /**
     * Added to each of the 12 rebuilt stats at the end of updatePro; static, so every hero sees
     * the same bonuses, and entries 12..19 are not read by that loop.
     */
    public static short[] propertyChangeByStone = new short[20];
    /**
     * Raised by 5 per level in LevelUp; initProperty and initHeroPro set it to 2, cleanHero to 0.
     */
    public static int peiyangCount;
    /**
     * Weapon images: img_equip holds the one loaded by changeSuitSource, img_chushiequip is used
     * for weapon id 0 and img_RMBequip keeps the image of weapon id 6; releaseEquip drops the
     * references.
     */
    public static Image img_RMBequip;
    public static Image img_chushiequip;
    public static Image img_equip;
    public static Image img_wquip;
    /**
     * While set, action() refills HP and MP to the caps property[14] and property[15] every tick.
     */
    public static boolean isWuDi = false;
    /**
     * Static flag for the transformed form: it doubles damage dealt in hurtEnemyS, makes setState
     * ignore the three hurt states, switches doMohuaHero from gaining to draining, and selects the
     * suit and overlay in drawHero.
     */
    public static boolean isShapeShift = false;
    /**
     * Cleared by initProperty, by cleanHero and on every tick of doDie.
     */
    public static boolean enemyNearByHero = false;
    public static boolean isAutoCure = true;
    /**
     * While set, setState does not change state; it only runs hurtEnemyS and, once isActionOver()
     * is true, clears the flag and writes ST_OBJ_STAND into baseInfo[3] directly.
     */
    public static boolean doFUHUOSkill = false;
    public static boolean needNoHP = false;
    /**
     * Lets doLie wait for two completions of the lie action: the first sets it, the second clears
     * it and starts ST_OBJ_UP.
     */
    boolean hasFallToGround;
    /**
     * Consumed and cleared by checkLianjiEffect, which then shows the combo count.
     */
    static boolean isLian;
    static boolean isNormal;
    static boolean isZhan;
    /**
     * Fills code 14 between ST_OBJ_RECOVERY and ST_OBJ_STAND_HURT2; doStandHurt3 handles it and
     * canBeHurt refuses hits during it.
     */
    public final static byte ST_OBJ_STAND_HURT1 = 14;
    public static boolean isFromBox = false;
    /**
     * Set on a critical hit in hurtEnemyS and consumed by checkCirlEffect, which plays its effect
     * at doubleHappendX and doubleHappendY.
     */
    static boolean isDouble;
    public static boolean isSkillMove;
    static int doubleHappendX, doubleHappendY;
    public static byte petSkillTimeCount = 0;
    /**
     * When true, the attack order skips doPick and always swings.
     */
    public static boolean autoPick = false;
    /**
     * Key of the equipment worn in each of six slots, or -1 for an empty slot; the slot for a kind
     * comes from property[PRO_INDEX_WEAPON + kind].
     */
    public int[] equipsPart = new int[6];
    /**
     * Skill index bound to each of the four skill buttons; -1 makes callSkill ignore the button.
     */
    public short[] skillSelected = new short[]{0, 1, 2, 3};
    /**
     * State entered for each button. callSkill checks the level of skills[skillSelected[i]] but
     * enters SKILL_ID[i], and setState maps that state back to its own skill index, so the level
     * check and the cast agree only while both arrays name the same skill.
     */
    public short[] SKILL_ID = new short[]{ST_OBJ_SKILL1_1, ST_OBJ_SKILL2_1, ST_OBJ_SKILL3_1, ST_OBJ_SKILL4_1};
    public short[] skillsLevel = new short[4];
    public short animationInBigMap;
    /**
     * Combo accumulator: 50 per landed hit plus 2 or 3 with a pet, cleared by action() when
     * showHurtTime reads 49; the displayed count is hurtNumber / 50, so 650 shows 13.
     */
    public int hurtNumber;
    public int guwu_X;
    public int guwu_Y;
    public int money;
    public int shiping_X;
    public int shiping_Y;
    /**
     * Image id of the worn weapon, taken from the equipment description divided by 1000 in
     * putOnEquip and set back to 0 when a weapon is taken off.
     */
    public int weaponid = 0;
    /**
     * Key of the weapon replaced by the last putOnEquip; -1 after a weapon is taken off.
     */
    public static int preWeaponID = -1;
    public static int curTLWeaponID = -1;
    /**
     * The command for this tick, rebuilt by getActionType from input and consumed by the handler
     * of the current state; doStand resets it to ORDER_STAND after use.
     */
    public int order;
    int preOrder;
    public final int SHOW_HURTNUMBER_BASE = 2;
    /**
     * Ticks of invulnerability; while above 0, canBeHurt is false and hurtBy returns false.
     * action() lowers it by one per tick until it reaches -1.
     */
    public int wudiTime = -1;
    /**
     * Set by setState when a skill state is entered while the previous state was one of the skill
     * states 21..26.
     */
    public boolean changeSkill;
    /**
     * Holds task ids as Strings, so the contains check in addTask compares by String equality.
     */
    public Vector vTask = new Vector();

    /**
     * A duplicate id is ignored, so the same number added twice is stored once.
     */
    public final void addTask(int mid) {
        if (!vTask.contains(String.valueOf(mid))) {
            vTask.addElement(String.valueOf(mid));
        }
    }
    /**
     * Built by initSkillList with SKILL_COUNT entries; action() and setState index it directly, so
     * it must exist before the first tick.
     */
    public Skill[] skills;

    public void updateWeaponLevel() {
    }

    public void updateWeapon() {
    }

    /**
     * Reads the hurt id of frame asc[0] of action baseInfo[7]; hurtEnemyS, doGraspAttack and doFH
     * put the victim into state hurt id + 12, so id 3 gives state 15.
     */
    @Override
    public final int getAttackFrameHurtID() {
        return CGame.animations[baseInfo[6]].getAttackFrameHurtID(baseInfo[7], asc[0]);
    }
    /**
     * The skill id read from Data.CLASS_SKILL for each skill slot.
     */
    short[] skillsID;
    /**
     * The 12 stats rebuilt by updatePro, replaced by a new array on every call.
     */
    public int[] PROS = new int[12];
    public String Hero_tipToShow;
    /**
     * Starts one below CGame.FPS_RATE, counts up each tick and is reset to 0 in the attack, skill,
     * ST_OBJ_RUN_SKILL_SHOW and death states; doRest regenerates whenever it is a multiple of 30.
     */
    int logicTime = (int) (CGame.FPS_RATE - 1);
    int batterTime;
    int totalHurt;
    /**
     * While above 0, getActionType lowers it and ignores all input for that tick.
     */
    int pauseTime = 0;
    /**
     * True while a knock-up started by hurtBy is in flight; action() moves y by speedZ until the
     * hero is back on hurtHappendY.
     */
    public boolean beHurt;
    boolean hasGetPoint;
    boolean ishurt = false;
    /**
     * Attack presses queued during a combo hit; setState clears it on entering each standing combo
     * state, so only presses made during the current hit carry over.
     */
    int attackNumber = 0;
    /**
     * Which of the four combo hits is playing, 0..3; standing hits use state attackId + 4 and
     * running hits attackId + 8.
     */
    public int attackId;
    /**
     * Frame sequence controllers for overlay animations; effAsc drives the overlay that drawHero
     * draws while transformed.
     */
    public short[] effAsc = new short[2];
    public short[] titleAsc = new short[2];
    public short[] ShipingAsc = new short[2];
    public short[] guwuAsc = new short[2];
    /**
     * Vertical knock-up speed and its change per step, applied every second tick in action();
     * hurtHappendY is the ground y the hero returns to.
     */
    public short speedZ;
    public short speedAZ;
    public int speedZLogicRuntime;
    public short hurtHappendY;
    /**
     * Combo timer: drawLianTimeLine raises it once per paint until it reaches 49, each landed hit
     * sets it to 0, and action() clears hurtNumber when it reads 49, so a combo ends 49 painted
     * frames after the last hit. Starting at 49 means no combo is live at first.
     */
    public int showHurtTime = 49;
    // Key code sequences that trigger the matching entry of ACTION_INFO
    public int[][] ACTION_ORDER = new int[][]{
        new int[0],
        {32},
        {128},
        {2048},
        {8192},
        {16384},
        {32768},
        {262656},
        {262656},
        {260, 260},
        {1032, 1032},
        {65, 65},
        {4098, 4098}
    };
    // Columns: INDEX, LEVEL, TIME, IS_CONT, ORDER_ID, KEY_DELAY
    public int[][] ACTION_INFO = new int[][]{
        new int[]{-2, -1, 0, 1, 0, 1},
        new int[]{0, 1, 0, 0, 19, 6},
        new int[]{0, 1, 0, 0, 20, 6},
        new int[]{0, 1, 0, 0, 21, 6},
        new int[]{0, 1, 0, 0, 22, 6},
        new int[]{0, 1, 0, 0, 30, 6},
        new int[]{0, 1, 0, 0, 31, 6},
        new int[]{0, 2, 0, 0, 18, 1},
        new int[]{0, 2, 0, 1, 18, 1},
        new int[]{0, 1, 0, 1, 11, 6},
        new int[]{0, 1, 0, 1, 12, 6},
        new int[]{0, 1, 0, 1, 9, 6},
        new int[]{0, 1, 0, 1, 10, 6}
    };
    public int AIR_DIR = -1;
    /**
     * Index into CGame.objList of the enemy held by doMove or doGraspAttack, -1 for none; set by
     * getCanHurtOneEnemy and released by setState(ST_OBJ_MOVE), the standing combo states and
     * hurtBy.
     */
    int seleEnemyId = -1;
    public boolean Hero_isShowTip = false;
    /**
     * All four tables are keyed by String.valueOf of the goods or pet key; item stacks keep their
     * count in property[2].
     */
    public Hashtable hsEquipList = new Hashtable();
    public Hashtable hsItemList = new Hashtable();
    public Hashtable hsItemList_XQ = new Hashtable();
    public Hashtable hsPetList = new Hashtable(5);
    /**
     * The pet that follows the hero; checkPet also registers it in CGame.objList.
     */
    public CPet carryPet = null;
    /**
     * Pets get key addPetIndex + 5, so the first pet added has key 6.
     */
    public int addPetIndex = 1;
    /**
     * Set by updataFaceAndForDir when the requested direction is the reverse of the current one;
     * doMove and doRun then drop to ST_OBJ_STAND instead of stepping.
     */
    public boolean haveAthwart;
    public boolean couldSummon;
    /**
     * checkLevelUPEffect levels up once curExp reaches curNeedExp; curNeedExp comes from row 11 of
     * the level formula and is set to 1000000000 at the level cap.
     */
    public int curExp;
    public int curNeedExp;
    boolean firstShowNeedBreak = true;
    int levelEnemyNum;
    /**
     * putOnEquip sets swapGoodID and curGoodID to the data ids of the replaced and the new piece,
     * so putOffEquip can leave the weapon look alone when both match; on its normal exit
     * putOnEquip sets them back to -1 and -2, which never match.
     */
    public int swapGoodKey = -1;
    public int swapGoodID = -1;
    public int curGoodID = -2;
    private int tryonCurEQ = 0;

    public int play_timer;

    public XHero() {
        super();
    }

    /**
     * With mylevel -1 it evaluates the cubic formula of row type for the current level and
     * vocation, each term divided by 100 on its own, so level 3 with a = 50 and b = c = d = 0
     * gives 27 * 50 / 100 = 13; param is ignored there. Otherwise it returns mylevel * (100 /
     * param) / 100 plus Tools.getRandomInt(16), with the multiplier left at 1 when param is -1 or
     * 0; param 20 and level 40 give 2 plus the random part.
     */
    public int getRoleFormulaParam(int type, int param, int mylevel) {
        int level;
        int temp;
        if (mylevel == -1) {
            level = property[12];
            int a = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][type][0];
            int b = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][type][1];
            int c = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][type][2];
            int d = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][type][3];
            temp = level * level * level * a / 100 + level * level * b / 100 + level * c / 100 + d / 100;
        } else {
            level = mylevel;
            int c = 1;
            if (param != -1 && param != 0) {
                c = 100 / param;
            }
            temp = level * c / 100 + Tools.getRandomInt(16);
        }
        return temp;
    }

    /**
     * State 100 plays action 1 and death plays action 18 without consulting ACTION_ID_MAP. Skill
     * states 27, 28 and 30 also play effect_skill7810 and states 22 and 23 effect_skill3, then
     * every skill state plays effect_skill1 + (state - 21), so state 25 plays effect_skill1 + 4.
     */
    @Override
    public void setAction() {
        if (baseInfo[3] == 100) {
            super.setAnimationAction((short) 1);
        } else if (baseInfo[3] == ST_OBJ_DIE) {
            super.setAnimationAction((short) 18);
        } else {
            int state = baseInfo[3];
            if (state >= ST_OBJ_SKILL1_1 && state <= ST_OBJ_SKILL12_1) {
                if (state == ST_OBJ_SKILL7_1 || state == ST_OBJ_SKILL8_1 || state == ST_OBJ_SKILL10_1) {
                    SoundManage.sfxpool.playSfx(SfxID.effect_skill7810, 1);
                } else if (state == ST_OBJ_SKILL2_1 || state == ST_OBJ_SKILL3_1) {
                    SoundManage.sfxpool.playSfx(SfxID.effect_skill3, 1);
                }
                SoundManage.sfxpool.playSfx(SfxID.effect_skill1 + (state - ST_OBJ_SKILL1_1), 1);
            }
            if (ACTION_ID_MAP[baseInfo[3]][0] >= 0) {
                super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
            }
        }
    }

    /**
     * Runs one logic tick and always returns false. The order is fixed: timers, big-map shortcut,
     * invulnerable refill, mohua, knock-up flight, cooldowns, input and order, facing, particles,
     * combo count, key-frame push, wudiTime, the state handler, periodic regeneration and last the
     * extra frame skip.
     */
    @Override
    public boolean action() {
        // The battle timers count down before the big-map return, so they move on every call.
        CGame.curBattleTimer--;
        CGame.curSummonTimer--;
        UI_System.maxBattleTime++;
        if (bInBigMap) {
            actionInBigMap();
            return false;
        }
        if (isWuDi) {
            property[PRO_INDEX_HP] = (short) property[14];
            property[PRO_INDEX_MP] = (short) property[15];
        }
        doMohuaHero();
        // Knock-up flight: every second tick y moves by speedZ and speedZ by speedAZ. With speedZ
        // -8 and speedAZ 2 the hero rises by 8, 6, 4 and 2 on ticks 0, 2, 4 and 6, holds on tick
        // 8, then falls until y is back at hurtHappendY; speedAZ 0 lands at once.
        if (beHurt) {
            if (speedZLogicRuntime % 2 == 0) {
                baseInfo[9] += speedZ;
                speedZ += speedAZ;
            }
            if (baseInfo[9] >= hurtHappendY || speedAZ == 0) {
                baseInfo[9] = hurtHappendY;
                // A HURT2 landing turns into lying on the ground, and baseInfo[4] goes back to 0
                // after hurtBy set it to 100.
                if (baseInfo[3] == ST_OBJ_STAND_HURT2) {
                    setState(ST_OBJ_LIE);
                }
                baseInfo[4] = 0;
                beHurt = false;
            }
            speedZLogicRuntime++;
        } else {
            // While grounded, hurtHappendY follows y so the next knock-up lands where it started.
            hurtHappendY = baseInfo[9];
        }
        logicTime++;
        // Resetting logicTime in these states makes doRest's 30-tick regeneration restart from
        // zero afterwards.
        switch (baseInfo[3]) {
            case ST_OBJ_STAND_ATTACK1:
            case ST_OBJ_STAND_ATTACK2:
            case ST_OBJ_STAND_ATTACK3:
            case ST_OBJ_STAND_ATTACK4:
            case ST_OBJ_RUN_STAND_ATTACK1:
            case ST_OBJ_RUN_STAND_ATTACK2:
            case ST_OBJ_RUN_STAND_ATTACK3:
            case ST_OBJ_DIE:
            case ST_OBJ_RUN_SKILL_SHOW:
            case ST_OBJ_SKILL1_1:
            case ST_OBJ_SKILL2_1:
            case ST_OBJ_SKILL3_1:
            case ST_OBJ_SKILL4_1:
            case ST_OBJ_SKILL5_1:
            case ST_OBJ_SKILL6_1:
            case ST_OBJ_SKILL7_1:
            case ST_OBJ_SKILL8_1:
            case ST_OBJ_SKILL9_1:
            case ST_OBJ_SKILL10_1:
            case ST_OBJ_SKILL11_1:
            case ST_OBJ_SKILL12_1:
                logicTime = 0;
                break;
            default:
                break;
        }
        // Every learned skill loses one tick of cooldown per call; CDflag goes from 0 to 1 on the
        // tick the cooldown reads 0.
        for (int i = 0; i < skills.length; i++) {
            if (skills[i].hasLearn()) {
                skills[i].setCDTime(skills[i].getCDTime() - 1);
                if (skills[i].CDflag == 0 && skills[i].getCDTime() == 0) {
                    skills[i].CDflag = 1;
                }
            }
        }
        // The sequence matcher only advances while a key is pressed, but getActionType runs every
        // tick, so half-typed sequences still time out.
        if (Key.IsAnyKeyPressed()) {
            updataActionOreder();
        }
        getActionType();
        updataFaceAndForDir();
        doCreatParticle();
        // levelLXNumber keeps this hero's best combo count, and the personal record is updated
        // only when it grows; hurtNumber 650 gives 13.
        if (hurtNumber / 50 > levelLXNumber) {
            levelLXNumber = hurtNumber / 50;
            UI_System.maxBattleLianji = levelLXNumber;
            AchievementRecord.updatePersonalRecord((byte) 4);
        }
        if (levelLXNumber > maxLevelLXNumber) {
            maxLevelLXNumber = levelLXNumber;
        }
        // Ends the combo once the timer advanced by paint has reached 49.
        if (showHurtTime % 50 == 49) {
            hurtNumber = 0;
        }
        // Key frames with attack reserve 2, 3 or 4 are pushed by hurtEnemyS on attack frames
        // instead, so this covers the other values.
        if (isKeyFrame()) {
            int index = getAttackFrameReserve();
            if (index != 2 && index != 3 && index != 4) {
                moveAttackDistance();
            }
        }
        // Stops at -1, which canBeHurt treats the same as 0.
        if (wudiTime >= 0) {
            wudiTime--;
        }
        // Dispatch on the state code; codes without a case, such as ST_OBJ_RECOVERY, do nothing
        // this tick.
        switch (baseInfo[3]) {
            case ST_OBJ_STAND:
            case ST_OBJ_WAIT:
                doStand();
                break;
            case ST_OBJ_MOVE:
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
            case ST_OBJ_RUN_STAND_ATTACK1:
            case ST_OBJ_RUN_STAND_ATTACK2:
            case ST_OBJ_RUN_STAND_ATTACK3:
            case ST_OBJ_RUN_STAND_ATTACK4:
                doRunStandAttack();
                break;
            case ST_OBJ_COLLECT:
                doCollect();
                break;
            case ST_OBJ_STAND_HURT1:
                doStandHurt3();
                break;
            case ST_OBJ_STAND_HURT2:
            case ST_OBJ_STAND_HURT3:
                doStandHurt();
                break;
            case ST_OBJ_UP:
                doUp();
                break;
            case ST_OBJ_DIE:
                doDie();
                break;
            case ST_OBJ_LIE:
                doLie();
                break;
            case ST_OBJ_RUN_SKILL_SHOW:
                // Holding wudiTime at 5 on every tick keeps the hero unhittable for the whole
                // transform animation and a few ticks after it.
                wudiTime = 5;
                doChangge();
                break;
            case ST_OBJ_SKILL1_1:
            case ST_OBJ_SKILL2_1:
            case ST_OBJ_SKILL3_1:
            case ST_OBJ_SKILL4_1:
            case ST_OBJ_SKILL5_1:
            case ST_OBJ_SKILL6_1:
            case ST_OBJ_SKILL7_1:
            case ST_OBJ_SKILL8_1:
            case ST_OBJ_SKILL9_1:
            case ST_OBJ_SKILL10_1:
            case ST_OBJ_SKILL11_1:
            case ST_OBJ_SKILL12_1:
                doSkill();
                break;
            case 100:
                // Code 100 is the scripted walk handled by autoMove2.
                doAutoMove();
                break;
            default:
                break;
        }
        // slow HP/MP regeneration every 10 battle ticks
        int time = 10;
        // With pet skill 5 the step is 11 HP and 10 MP instead of 1 each; a timer value of 0 is
        // skipped, and adjustHPMP() runs after the raise.
        if (CGame.curBattleTimer % time == 0 && CGame.curBattleTimer != 0) {
            if (UI_System.hasPetSkill(5)) {
                property[PRO_INDEX_HP] += 11;
                property[PRO_INDEX_MP] += 10;
            } else {
                property[PRO_INDEX_HP]++;
                property[PRO_INDEX_MP]++;
            }
            adjustHPMP();
        }
        // On a key frame where ishurt is false the frame index also jumps by
        // getAttackFrameSkipNum(); hurtEnemyS and hurtMidObject set ishurt when they land a hit.
        if (checkFlag(FL_DO_LOGIC) && isKeyFrame() && !ishurt) {
            asc[1] += getAttackFrameSkipNum();
        }
        return false;
    }

    public void loadPet() {
    }

    /**
     * Skipped once dead or dying. Transformed, every PRO_MohuaSub ticks (2 after initProperty) one
     * mohua and PRO_MohuaSubHP HP are lost, so a full bar of 100 lasts about 200 ticks; otherwise
     * one mohua is gained every PRO_MohuaAdd ticks (15). Both values serve as a modulus and must
     * stay above 0, and nothing changes while the transform animation plays.
     */
    private void doMohuaHero() {
        int time;
        if (checkFlag(FL_DEAD) || checkFlag(FL_INTO_DIE)) {
            return;
        }
        if (isShapeShift) {
            time = property[PRO_MohuaSub];
            if (CGame.curBattleTimer % time == 0 && !isChangeBody()) {
                addMohua(-1);
                addHP(-property[PRO_MohuaSubHP], false);
            }
        } else {
            time = property[PRO_MohuaAdd];
            if (CGame.curBattleTimer % time == 0 && !isChangeBody()) {
                addMohua(1);
            }
        }
    }

    /**
     * Runs in ST_OBJ_RUN_SKILL_SHOW and acts only when its animation ends: it flips isShapeShift
     * and swaps animation (49 transformed, 0 normal), UI, suit and systemVariates[60]; leaving the
     * form grants 20 ticks of wudiTime. useBody and cleanBody repeat these two branches without
     * the zoom, achievement and state change.
     */
    private void doChangge() {
        if (isActionOver()) {
            isShapeShift = !isShapeShift;
            if (isShapeShift) {
                DefaultVirtualDevice.setZoom(1, 1.04f);
                baseInfo[6] = 49;
                ScreenUI.setNextUI(1);
                suitInfo = CGame.animations[baseInfo[6]].getDefaultMLGInfo();
                UI_System.exit_Form_zhuanbei_C();
                CGame.systemVariates[60] = 1;
                AchievementRecord.changeBodyCount++;
                AchievementRecord.updatePersonalRecord((byte) 7);
            } else {
                wudiTime = 20;
                baseInfo[6] = 0;
                ScreenUI.setNextUI(0);
                suitInfo = CGame.animations[baseInfo[6]].getDefaultMLGInfo();
                UI_System.exit_Form_zhuanbei_C();
                CGame.systemVariates[60] = 0;
            }
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Spawns a particle on frames whose attack reserve is 6 or 7, with the frame's hurt id as
     * emitter; vocation 1 adds 16 and reserve 6 adds another 16, so hurt id 3 with vocation 1 on
     * reserve 6 gives emitter 35.
     */
    private void doCreatParticle() {
        int index = getAttackFrameReserve();
        if (index == 7 || index == 6) {
            int transmitterId = CGame.animations[baseInfo[6]].getAttackFrameHurtID(baseInfo[7], asc[0]);
            if (property[PRO_OBJ_VOCATION] == 1) {
                transmitterId += 16;
            }
            if (index == 6) {
                XParticle.creatParticle((short) (transmitterId + 16), this);
            } else {
                XParticle.creatParticle((short) transmitterId, this);
            }
        }
    }

    private void doAutoUsePill() {
    }

    public void doLie() {
        if (isActionOver()) {
            if (hasFallToGround) {
                setState(ST_OBJ_UP);
                hasFallToGround = false;
                return;
            } else {
                hasFallToGround = true;
            }
        }
        // Hits are still resolved on key frames while lying.
        if (isKeyFrame()) {
            hurtEnemyS();
        }
    }

    /**
     * True for enemies whose property[56] is 100, for any XBOSS or XBOSS2, and for others whose y
     * is within 14 of hurtHappendY; hurtHappendY 300 and an enemy at y 290 differ by 10, so the
     * result is true.
     */
    public boolean isNotInAir(XObject obj) {
        if (obj instanceof XEnemy) {
            if (((XEnemy) obj).property[56] == 100) {
                return true;
            }
            XEnemy enemy = (XEnemy) obj;
            if (obj instanceof XBOSS || obj instanceof XBOSS2 || Math.abs(hurtHappendY - (enemy.baseInfo[9])) <= 14) {
                return true;
            }
        }

        if (obj instanceof XBOSS) {
            if (((XBOSS) obj).property[56] == 100) {
                return true;
            }
            XBOSS enemy = (XBOSS) obj;
            if (obj instanceof XBOSS || obj instanceof XBOSS2 || Math.abs(hurtHappendY - (enemy.baseInfo[9])) <= 14) {
                return true;
            }
        }

        if (obj instanceof XBOSS2) {
            if (((XBOSS2) obj).property[56] == 100) {
                return true;
            }
            XBOSS2 enemy = (XBOSS2) obj;
            if (obj instanceof XBOSS2 || Math.abs(hurtHappendY - (enemy.baseInfo[9])) <= 14) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each order is used once, since order returns to ORDER_STAND at the end. Idle standing counts
     * logicRunTime and switches to ST_OBJ_WAIT after 40 ticks, and the wait animation returns to
     * standing when it ends.
     */
    public void doStand() {
        switch (order) {
            case ORDER_STAND:

                logicRunTime++;
                if (baseInfo[3] == ST_OBJ_WAIT) {
                    if (isActionOver()) {
                        setState(ST_OBJ_STAND);
                    }
                } else if (logicRunTime > 40) {
                    setState(ST_OBJ_WAIT);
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
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_LEFT:
            case ORDER_RUN_DOWN_RIGHT:
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDir();
                    setState(ST_OBJ_MOVE);
                } else {
                    setState(ST_OBJ_MOVE);
                }
                break;

            // setState ignores ST_OBJ_RUN, so these orders also end in ST_OBJ_MOVE.
            case ORDER_RUN_DOWN:
            case ORDER_RUN_LEFT:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_UP:
                setState(ST_OBJ_RUN);
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDir();
                    setState(ST_OBJ_MOVE);
                } else {
                    setState(ST_OBJ_MOVE);
                }
                break;
            case ORDER_ATTACK:
                boolean haveGoods = false;
                // An attack first tries to pick up one goods unless autoPick is on; a pickup plays
                // the collect state instead of a swing.
                if (autoPick == false) {
                    haveGoods = doPick();
                }

                if (haveGoods == false) {
                    doRandomAtt();
                    break;
                }
                setState(ST_OBJ_COLLECT);
                break;
            case ORDER_SKILL1:
                callSkill(0);
                break;
            case ORDER_SKILL2:
                callSkill(1);
                break;
            case ORDER_SKILL3:
                callSkill(2);
                break;
            case ORDER_SKILL4:
                callSkill(3);
                break;
            default:
                break;
        }
        order = ORDER_STAND;
    }

    /**
     * Clears the pending attack order and casts only when the button is bound and the skill's
     * level is above 0; setState then checks learning, cooldown and MP. CGame.heroOrder and order
     * are cleared so the cast is not repeated next tick.
     */
    public void callSkill(int index) {
        CGame.heroAttOrder = -1;
        if (skillSelected[index] != -1) {
            if (CGame.curHero.skills[skillSelected[index]].level > 0) {
                setState(SKILL_ID[index]);
                CGame.heroOrder = 0;
                order = ORDER_STAND;
            }
        }
    }

    /**
     * Always starts the combo at its first hit.
     */
    public void doRandomAtt() {
        setState(ST_OBJ_STAND_ATTACK1);
    }

    @Override
    public void doMove() {
        if (baseInfo[15] != for_dir) {
            setFace();
            setDir();
        }
        // On a key frame with no held enemy, the first enemy in the attack box is placed one unit
        // to the side the hero faces and one unit above, facing the hero; seleEnemyId then stays
        // set until a state change clears it, so this happens once per walk.
        if (isKeyFrame() && seleEnemyId == -1 && getCanHurtOneEnemy(0)) {
            CGame.objList[seleEnemyId].nextFace = getOppositeFace(baseInfo[16]);
            if (baseInfo[16] == 0) {
                CGame.objList[seleEnemyId].baseInfo[8] = (short) (baseInfo[8] - 1);
            } else {
                CGame.objList[seleEnemyId].baseInfo[8] = (short) (baseInfo[8] + 1);
            }
            CGame.objList[seleEnemyId].baseInfo[9] = (short) (baseInfo[9] - 1);
        } else if (haveAthwart) {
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
                case ORDER_RUN_RIGHT:
                case ORDER_RUN_LEFT:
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

                case ORDER_ATTACK:
                    boolean haveGoods = false;
                    if (autoPick == false) {
                        haveGoods = doPick();
                    }

                    if (haveGoods == false) {
                        doRandomAtt();
                        break;
                    }
                    setState(ST_OBJ_COLLECT);
                    break;
                case ORDER_SKILL1:
                    callSkill(0);
                    break;
                case ORDER_SKILL2:
                    callSkill(1);
                    break;
                case ORDER_SKILL3:
                    callSkill(2);
                    break;
                case ORDER_SKILL4:
                    callSkill(3);
                    break;
                default:
                    break;
            }
        }
    }

    public void doRun() {
        if (haveAthwart) {
            setState(ST_OBJ_STAND);
        } else {
            switch (order) {
                case ORDER_STAND:
                    // Coasting: the first ORDER_STAND tick sets logicRunTime to -1 and each later
                    // one lowers it; the hero keeps stepping and stands once it drops below -5, on
                    // the sixth idle tick.
                    if (logicRunTime > 0) {
                        logicRunTime = -1;
                    } else {
                        logicRunTime--;
                    }
                    if (logicRunTime < -5) {
                        setState(ST_OBJ_STAND);
                    }
                    moveAStepTowards(baseInfo[15], property[13], property[13]);
                    break;

                case ORDER_MOVE_UP:
                case ORDER_MOVE_DOWN:
                case ORDER_MOVE_RIGHT:
                case ORDER_MOVE_LEFT:
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDir();
                    }
                    moveAStepTowards(baseInfo[15], property[13], property[13]);
                    break;

                case ORDER_RUN_UP:
                case ORDER_RUN_DOWN:
                case ORDER_RUN_RIGHT:
                case ORDER_RUN_LEFT:
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDir();
                    }
                    moveAStepTowards(baseInfo[15], property[13], property[13]);
                    break;

                // Attacking while running turns toward the facing and starts the running combo.
                case ORDER_ATTACK:
                    for_dir = getDirWithFace(baseInfo[16]);
                    setDir();
                    setState(ST_OBJ_RUN_STAND_ATTACK1);
                    break;
                case ORDER_SKILL1:
                    callSkill(0);
                    break;
                case ORDER_SKILL2:
                    callSkill(1);
                    break;
                case ORDER_SKILL3:
                    callSkill(2);
                    break;
                case ORDER_SKILL4:
                    callSkill(3);
                    break;
            }
        }
    }

    /**
     * Picks up at most one goods per call: the first non-null entry of CPet.GoodsPostion that
     * canBePickup accepts, removed by index right after the pickup.
     */
    public boolean doPick() {

        for (int i = 0; i < CPet.GoodsPostion.size(); i++) {
            Goods goods = (Goods) CPet.GoodsPostion.elementAt(i);
            if (goods != null) {
                if (goods.canBePickup(CGame.curHero)) {
                    goods.pickup(CGame.curHero);
                    CPet.GoodsPostion.removeElementAt(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Jump handler: left and right turns happen only on key frames, and walking, running or
     * standing resume when the jump action ends.
     */
    public void doJump() {
        switch (order) {
            case ORDER_STAND:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDir();
                }
                moveAStepTowards(baseInfo[15], property[13], property[13]);
                break;

            case ORDER_MOVE_LEFT:
            case ORDER_RUN_LEFT:
            case ORDER_LEFT_ATTACK:
                if (isKeyFrame()) {
                    nextFace = 0;
                    for_dir = 0;
                    setFace();
                    setDir();
                }
                break;

            case ORDER_MOVE_RIGHT:
            case ORDER_RUN_RIGHT:
            case ORDER_RIGHT_ATTACK:
                if (isKeyFrame()) {
                    nextFace = 1;
                    for_dir = 1;
                    setFace();
                    setDir();
                }
                break;
            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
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
                moveAStepTowards(baseInfo[15], property[13], property[13]);
                break;
            case ORDER_JUMP:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_ATTACK:
                if (isKeyFrame()) {
                    for_dir = getDirWithFace(baseInfo[16]);
                    setDir();
                }
                break;
            case ORDER_SKILL1:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL2:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL3:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Like doJump, but the hero keeps stepping for stand, walk and run orders, and each listed
     * skill order returns to standing at the action end.
     */
    public void doRunJump() {
        switch (order) {
            case ORDER_STAND:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                moveAStepTowards(baseInfo[15], property[13], property[13]);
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
                    setState(ST_OBJ_RUN);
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
                moveAStepTowards(baseInfo[15], property[13], property[13]);
                break;

            case ORDER_JUMP:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_ATTACK:
                if (isKeyFrame()) {
                    for_dir = getDirWithFace(baseInfo[16]);
                    setDir();
                }
                break;
            case ORDER_SKILL1:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL2:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL3:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL4:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;

            case ORDER_SKILL5:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL6:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
        }
    }

    /**
     * Standing combo: on each key frame it settles HP and MP, resolves hits and turns toward the
     * facing. ORDER_ATTACK queues a press on every tick it arrives, so the next hit starts as soon
     * as this one ends and the fourth loops back to the first. With no order, a queued press
     * advances to the next hit, and after the fourth or with nothing queued the hero stands;
     * attackId 2 with a press gives state 7, ST_OBJ_STAND_ATTACK4.
     */
    public void doStandAttack() {
        if (isKeyFrame()) {
            adjustHPMP();
            hurtEnemyS();
            for_dir = getDirWithFace(baseInfo[16]);
            setDir();
            if (baseInfo[15] != for_dir) {
                setFace();
                setDir();
            }
        }
        if (isActionOver()) {
            CGame.heroAttOrder = -1;
        }
        switch (order) {
            case ORDER_STAND:
                if (isActionOver()) {
                    if (attackNumber > 0) {
                        attackNumber--;
                        attackId++;
                        if (attackId > 3) {
                            attackId = 0;
                            setState(ST_OBJ_STAND);
                        } else {
                            setState((short) (attackId + 4));
                        }
                    } else {
                        setState(ST_OBJ_STAND);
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
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDir();
                }
                break;

            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_LEFT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDir();
                }
                break;

            case ORDER_ATTACK:
                attackNumber++;
                if (isActionOver()) {
                    if (attackNumber > 0) {
                        attackNumber--;
                        attackId++;
                    } else {
                        attackId = 0;
                    }
                    if (attackId > 3) {
                        attackId = 0;
                    }
                    setState((short) (attackId + 4));
                }
                break;
            case ORDER_SKILL1:
                callSkill(0);
                break;
            case ORDER_SKILL2:
                callSkill(1);
                break;
            case ORDER_SKILL3:
                callSkill(2);
                break;
            case ORDER_SKILL4:
                callSkill(3);
                break;
            default:
                break;
        }
    }
    /**
     * Skill index of the current skill state, -1 otherwise; set by setState and read by hurtEnemyS
     * for the skill's damage bonus.
     */
    public int curSkillID;


    /**
     * id is the combo hit 0..3 and selects effect_att1 + id.
     */
    void playAttEffect(int id) {
        SoundManage.sfxpool.playSfx(SfxID.effect_att1 + id, 1);
    }

    /**
     * Resolves hits on every tick (hurtEnemyS itself waits for attack key frames) and stands when
     * the action ends; the isAttackFrame() result is discarded.
     */
    public void doStandJumpAttack() {
        isAttackFrame();
        hurtEnemyS();
        if (isActionOver())
        {
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Running combo: the same chaining as doStandAttack with states attackId + 8, but the hero
     * keeps stepping, and a walk order cancels to standing at once.
     */
    public void doRunStandAttack() {
        if (isKeyFrame()) {
            adjustHPMP();
            hurtEnemyS();
            for_dir = getDirWithFace(baseInfo[16]);
            setDir();
            if (baseInfo[15] != for_dir) {
                setFace();
                setDir();
            }
        }

        switch (order) {
            case ORDER_STAND:
                if (isActionOver()) {
                    if (attackNumber > 0) {
                        attackNumber--;
                        attackId++;
                        if (attackId > 3) {
                            attackId = 0;
                            setState(ST_OBJ_STAND);
                        } else {
                            setState((short) (attackId + 8));
                        }
                    } else {
                        setState(ST_OBJ_STAND);
                    }
                }
                moveAStepTowards(baseInfo[15], property[13], property[13]);
                break;
            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
                setState(ST_OBJ_STAND);
                break;

            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_LEFT:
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
                moveAStepTowards(baseInfo[15], property[13], property[13]);
                break;

            case ORDER_JUMP:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_ATTACK:
                attackNumber++;
                if (isActionOver()) {
                    if (attackNumber > 0) {
                        attackNumber--;
                        attackId++;
                    } else {
                        attackId = 0;
                    }
                    if (attackId > 3) {
                        attackId = 0;
                    }
                    setState((short) (attackId + 8));
                }

                break;
            case ORDER_SKILL1:
                {
                    callSkill(0);
                    break;
                }
            case ORDER_SKILL2:
                {
                    callSkill(1);
                    break;
                }
            case ORDER_SKILL3:
                {
                    callSkill(2);
                    break;
                }
            case ORDER_SKILL4:
                {
                    callSkill(3);
                    break;
                }
        }
    }

    /**
     * Running jump attack: hits are resolved every tick, stepping continues for stand, walk and
     * run orders, and every listed order returns to standing when the action ends.
     */
    public void doRunJumpAttack() {
        hurtEnemyS();
        switch (order) {
            case ORDER_STAND:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                moveAStepTowards(baseInfo[15], property[13], property[13]);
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
                    setState(ST_OBJ_RUN);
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
                moveAStepTowards(baseInfo[15], property[13], property[13]);
                break;

            case ORDER_JUMP:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_ATTACK:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL1:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL2:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL3:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL4:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL5:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL6:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
        }
    }

    /**
     * Skill tick: a stand order zeroes the step speed so the skill does not slide, and a skill
     * order chains into another skill through callSkill and setState. Hits are resolved each tick
     * and the hero stands when the animation ends.
     */
    public void doSkill() {
        logicRunTime++;
        switch (order) {
            case ORDER_STAND:
                property[13] = 0;
                break;

            case ORDER_SKILL1:
                callSkill(0);
                break;
            case ORDER_SKILL2:
                callSkill(1);
                break;
            case ORDER_SKILL3:
                callSkill(2);
                break;
            case ORDER_SKILL4:
                callSkill(3);
                break;
            default:
                break;
        }
        hurtEnemyS();
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Grab handler: walk or run left and right turn only after more than 3 ticks in this state,
     * while the left and right attack orders turn at once.
     */
    public void doGrasp() {
        logicRunTime++;
        switch (order) {
            case ORDER_MOVE_LEFT:
            case ORDER_RUN_LEFT:
                if (logicRunTime > 3) {
                    nextFace = 0;
                    for_dir = 0;
                    setFace();
                    setDir();
                }
                break;
            case ORDER_MOVE_RIGHT:
            case ORDER_RUN_RIGHT:
                if (logicRunTime > 3) {
                    nextFace = 1;
                    for_dir = 1;
                    setFace();
                    setDir();
                }
                break;

            case ORDER_LEFT_ATTACK:
                nextFace = 0;
                for_dir = 0;
                setFace();
                setDir();
                break;
            case ORDER_RIGHT_ATTACK:
                nextFace = 1;
                for_dir = 1;
                setFace();
                setDir();
                break;
        }
    }

    /**
     * Holds seleEnemyId: on each key frame the held enemy is made to face the hero, enters state
     * hurt id + 12 and takes hurtBy with 0 added damage. At the action end attackId advances;
     * after the fourth round, or once the enemy reaches state 20, the hero stands, and in the
     * latter case lets go.
     */
    public void doGraspAttack() {
        for_dir = baseInfo[15];
        nextFace = baseInfo[16];
        if (isKeyFrame()) {
            if (seleEnemyId != -1) {
                CGame.objList[seleEnemyId].for_dir = getDirWithFace(baseInfo[16]);
                CGame.objList[seleEnemyId].nextFace = getOppositeFace(baseInfo[16]);
                CGame.objList[seleEnemyId].setState((byte) ((getAttackFrameHurtID()) + 12));
                CGame.objList[seleEnemyId].hurtBy(this, 0);
            }
        }
        if (this.isActionOver()) {
            attackId++;
            if (attackId > 3) {
                attackId = 0;
                setState(ST_OBJ_STAND);
            }
            if (CGame.objList[seleEnemyId].baseInfo[3] == 20) {
                seleEnemyId = -1;
                setState(ST_OBJ_STAND);
            }
        }
    }

    /**
     * The collect state just plays out and then stands.
     */
    public void doCollect() {

        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Called only for the side effects of isAttackFrame() and isActionOver(); both results are
     * discarded.
     */
    public void doChuck() {
        isAttackFrame();
        isActionOver();
    }

    /**
     * Resolves hits while the animation plays and stands when it ends.
     */
    public void doWin() {
        hurtEnemyS();
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Rising from the ground still resolves hits and keeps stepping; canBeHurt refuses hits during
     * ST_OBJ_UP.
     */
    public void doUp() {
        hurtEnemyS();
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
        moveAStepTowards(baseInfo[15], property[13], property[13]);
    }

    /**
     * Stands when the wait animation ends and keeps stepping meanwhile.
     */
    @Override
    public void doWait() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }

        moveAStepTowards(baseInfo[15], property[13], property[13]);
    }

    /**
     * Regenerates one HP whenever logicTime is a multiple of 30; any nonzero order ends the rest.
     */
    public void doRest() {
        if (logicTime % 30 == 0) {
            property[PRO_INDEX_HP]++;
            adjustHPMP();
            logicTime = 0;
        }
        if (order > 0) {
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Recovery waits for both the animation end and the landing (beHurt false); then y snaps to
     * the ground and the direction is copied from the facing, which works because facing 0 and 1
     * match the left and right direction codes.
     */
    public void doStandHurt() {
        if (isActionOver()) {

            if (!beHurt) {
                baseInfo[9] = hurtHappendY;
                setState(ST_OBJ_STAND);
                baseInfo[15] = baseInfo[16];
                for_dir = baseInfo[15];
            }
        }
        moveAStepTowards(baseInfo[15], property[13], property[13]);
    }

    public void doUpHurt() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
        moveAStepTowards(baseInfo[15], property[13], property[13]);
    }


    /**
     * HURT1 always ends lying down, with the direction taken from the facing.
     */
    public void doStandHurt3() {
        if (isActionOver()) {
            setState(ST_OBJ_LIE);
            baseInfo[15] = baseInfo[16];
            for_dir = baseInfo[15];
        }
        moveAStepTowards(baseInfo[15], property[13], property[13]);
    }

    /**
     * Airborne hurt ends lying down and the fire hurt below ends rising; both keep stepping
     * meanwhile.
     */
    public void doAriHurt() {
        if (isActionOver()) {
            setState(ST_OBJ_LIE);
        }
        moveAStepTowards(baseInfo[15], property[13], property[13]);
    }

    public void doFireHurt() {
        if (isActionOver()) {
            setState(ST_OBJ_UP);
        }
        moveAStepTowards(baseInfo[15], property[13], property[13]);
    }

    /**
     * Runs on every tick of the death animation; at its end it reverts a transform, counts the
     * death, switches the hero to lying and hands over to UI state 20 and game state 17.
     */
    @Override
    public void doDie() {
        enemyNearByHero = false;
        if (isActionOver()) {
            if (isShapeShift) {
                cleanBody();
            }
            GameData.maxDeadCount++;
            GameData.curDeadCount++;

            AchievementRecord.updatePersonalRecord((byte) 7);

            CGame.curHero.setState(ST_OBJ_LIE);
            UI_System.setUIState(20);
            CGame.setState((byte) 17);
        }
    }

    /**
     * Writes 5000 into property cell PRO_ADD_MAXHP on every tick, resolves hits and stands at the
     * end.
     */
    public void doMiji() {
        property[PRO_ADD_MAXHP] = 5000;
        hurtEnemyS();
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Drive handler: every order sets speed 12 and only directions 1, 5 or 7 are chosen, so the
     * hero always heads right, straight or diagonally; hits are resolved and a step is taken each
     * tick.
     */
    public void doDrive() {

        switch (order) {
            case ORDER_STAND:
                property[13] = 12;
                for_dir = 1;
                setDir();
                break;
            case ORDER_MOVE_UP:
            case ORDER_MOVE_UP_RIGHT:
            case ORDER_RUN_UP:
            case ORDER_RUN_UP_RIGHT:
                property[13] = 12;
                for_dir = 5;
                setDir();
                break;
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_DOWN_RIGHT:
                property[13] = 12;
                for_dir = 7;
                setDir();
                break;

            case ORDER_MOVE_LEFT:
            case ORDER_RUN_LEFT:
                property[13] = 12;
                for_dir = 1;
                setDir();
                break;
            case ORDER_MOVE_RIGHT:
            case ORDER_RUN_RIGHT:
                property[13] = 12;
                for_dir = 1;
                setDir();
                break;
            case ORDER_MOVE_UP_LEFT:
            case ORDER_RUN_UP_LEFT:
                property[13] = 12;
                for_dir = 5;
                setDir();
                break;
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_RUN_DOWN_LEFT:
                property[13] = 12;
                for_dir = 7;
                setDir();
                break;

            default:
                break;
        }
        hurtEnemyS();
        moveAStepTowards(baseInfo[15], property[13], property[13]);
    }

    /**
     * MP is refilled every tick and the hero is moved to 400 units right of the camera unless
     * layer 2 of the map reads 1 there. On an attack key frame the screen shakes and every
     * hurtable enemy on screen is hit regardless of attack box or line, for (reserve - 1) * 20, so
     * reserve 4 deals 60.
     */
    public void doFH() {
        property[5] = (short) property[15];
        if (CGame.curMap.getLayerData((byte) 2, CGame.cameraTX + 400, baseInfo[9]) != 1) {
            baseInfo[8] = (short) (CGame.cameraTX + 400);
        }
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
        if ((isKeyFrame()) && (isAttackFrame()))
        {
            CGame.setSysShakeScreen(1, 400);
            ishurt = false;
            for (int i = 0; i < CGame.pActorInScreen; i++) {
                XObject obj = CGame.objList[CGame.actorInScreen[i]];
                if ((obj != null) && obj.isEnemyTeam()) {
                    if (obj.canBeHurt()) {
                        obj.for_dir = getLeftOrRight(obj.baseInfo[8], baseInfo[8]);
                        obj.setState((short) ((getAttackFrameHurtID()) + 12));
                        int timeShake = (getAttackFrameReserve() - 1) * 20;
                        obj.hurtBy(this, timeShake);
                    }
                }
            }
            return;
        }
    }

    /**
     * Each of these three returns to standing when its animation ends.
     */
    public void doChange() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    public void doUphorse() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    public void doDownhorse() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    @Override
    public void doAutoMove() {
        autoMove2();
    }

    /**
     * Picks one axis per tick, x first (1 right, 0 left) and then y (3 down, 2 up). It stops after
     * 4 steps that moveAStepTowards reports as failed or on arrival, then faces autoEndMoveDir; a
     * script-driven walk also clears its flag and lowers autoMoveNumInScript.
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
        }
        nextFace = getFaceWithDir(dir);
        setFace();
        if (!moveAStepTowards(baseInfo[15], 0, 0)) {
            autoMoveDirChangeCounter++;
        }
        // When the step's dstX or dstY passes the target, the position is clamped to the target.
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
        if ((autoMoveDirChangeCounter >= 4) || ((baseInfo[8] == autoMoveEndX) && (baseInfo[9] == autoMoveEndY))) {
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
     * Painting also drives game logic: play time accumulates before the big-map return, a
     * transformed hero with no mohua left starts changing back, and level-up, combo display and
     * critical effects are triggered from here rather than from action().
     */
    @Override
    public void paint(Graphics g, int x, int y) {
        fixPlayTime(CGame.curCycleTimer);
        if (bInBigMap) {
            return;
        }
        AchievementRecord.updatePersonalRecord((byte) 5);
        drawPointTip(g, x, y);
        drawHero(g, x, y);
        // Only fires outside the transform animation, so it starts once per empty bar.
        if (property[PRO_MOHUA] == 0 && isShapeShift && !isChangeBody()) {
            setState(ST_OBJ_RUN_SKILL_SHOW);
        }

        if (!checkFlag(FL_DEAD)) {
            showFaceInfo(g, x, y - 50);
        }
        checkLevelUPEffect(g, x, y);
        checkLianjiEffect(g, x, y);
        checkCirlEffect(g, x, y);
        checkSkillEffect(g, x, y);
        drawLianTimeLine(g);
        if (Hero_isShowTip) {
            UIUtil.promptString(g, Hero_tipToShow);
        }
    }
    boolean isLevelUp;
    static int levelUpRunTime;
    boolean isDoubleAnimationPlaying;
    boolean isLevelUpAnimationPlaying;
    boolean isNormalAnimationPlaying;
    boolean isSkillAnimationPlaying;
    boolean isShowSkill;
    public boolean bInBigMap;

    /**
     * Cartoon slot 2 holds the skill effect; a new one starts at the hero's screen position only
     * when isShowSkill is set and the slot is empty or finished.
     */
    private void checkSkillEffect(Graphics g, int x, int y) {
        isSkillAnimationPlaying = (CartoonControlFactory.cartoonsUnderCtrl[2] == null || CartoonControlFactory.cartoonsUnderCtrl[2].isActionOver()) ? false : true;
        if (isShowSkill && !isSkillAnimationPlaying) {
            CartoonControlFactory.produceACartoonControl((byte) 2, CGame.effectAniID, (short) 53, baseInfo[8] - CGame.cameraTX, baseInfo[9] - CGame.cameraTY, this, (byte) 1);
            isShowSkill = false;
        }
    }

    /**
     * Cartoon slot 5 holds the critical-hit effect; frame 37 + Tools.getRandomInt(3) plays where
     * the last hit landed and the screen shakes.
     */
    private void checkCirlEffect(Graphics g, int x, int y) {
        isDoubleAnimationPlaying = (CartoonControlFactory.cartoonsUnderCtrl[5] == null || CartoonControlFactory.cartoonsUnderCtrl[5].isActionOver()) ? false : true;
        if (isDouble && !isDoubleAnimationPlaying) {
            int effRandom = Tools.getRandomInt(3) + 37;
            CartoonControlFactory.produceACartoonControl((byte) 5, CGame.effectAniID, (short) effRandom, doubleHappendX, doubleHappendY, (byte) 1);
            CGame.setSysShakeScreen(2, 400);
            isDouble = false;
        }
    }
    int levelLXNumber;

    /**
     * Digit frames are 20 plus the digit value (charAt(i) - 48 turns an ASCII digit into its
     * value); digits are right-aligned with the last at x 745, so 13 puts the 1 at 715 and the 3
     * at 745, and frame 30 is added at x 700.
     */
    private void checkLianjiEffect(Graphics g, int x, int y) {
        if (isLian) {
            isLian = false;
            String strNum = String.valueOf(hurtNumber / 50);
            if (hurtNumber / 50 > UI_System.maxBattleLianji) {
                UI_System.maxBattleLianji = hurtNumber / 50;
            }
            if (hurtNumber / 50 != 0) {
                int startIndex = 20;
                for (int i = 0; i < strNum.length(); i++) {
                    CartoonControlFactory.addACartoonControl(CGame.effectAniID, (short) (strNum.charAt(i) + startIndex - 48), 775 - (strNum.length() - i) * 30, 90, 0, 0, 0, 0, 0, 0, null, (byte) 1);
                    if (i == strNum.length() - 1) {
                        CartoonControlFactory.addACartoonControl(CGame.effectAniID, (short) 30, 700, 90, 0, 0, 0, 0, 0, 0, null, (byte) 1);
                    }
                }
            }
        }
    }

    /**
     * Levels up at most once per paint, and LevelUp zeroes curExp, so experience beyond curNeedExp
     * does not carry over. isLevelUp is cleared only after the level-up cartoon in slot 0 has
     * finished and at least one more paint has passed.
     */
    private void checkLevelUPEffect(Graphics g, int x, int y) {
        if (curExp >= curNeedExp) {
            LevelUp(1);
            CartoonControlFactory.produceACartoonControl((byte) 0, CGame.effectAniID, (short) 40, x, y, null, (byte) 1);
            levelUpRunTime = 0;
        }
        isLevelUpAnimationPlaying = (CartoonControlFactory.cartoonsUnderCtrl[0] == null || CartoonControlFactory.cartoonsUnderCtrl[0].isActionOver()) ? false : true;
        if (isLevelUp && !isLevelUpAnimationPlaying) {
            if (levelUpRunTime != 0) {
                isLevelUp = false;
            }
        }
        levelUpRunTime++;
    }

    /**
     * Slot 1 holds an indicator at 45, 50 while property points remain and is emptied once they
     * run out.
     */
    private void drawPointTip(Graphics g, int x, int y) {
        if (property[PRO_PROPERTY_POINTS] > 0) {
            if (CartoonControlFactory.cartoonsUnderCtrl[1] == null) {
                CartoonControlFactory.produceACartoonControl((byte) 1, CGame.effectAniID, (short) 50, 45, 50, null, (byte) -1);
            }
        } else {
            CartoonControlFactory.cartoonsUnderCtrl[1] = null;
        }
    }

    /**
     * The transformed form draws with suitInfo plus overlay animation 62 ten units above the hero,
     * advancing effAsc and spawning a particle on overlay frames with reserve 6; the normal form
     * draws without a suit.
     */
    private void drawHero(Graphics g, int x, int y) {
        Animation anim = getAnimation();
        if (anim != null) {
            if (isShapeShift) {
                anim.drawFrame(g, baseInfo[7],
                        asc[0],
                        x, y,
                        (baseInfo[16] == 0), suitInfo, false);
                if (baseInfo[3] != ST_OBJ_RUN_SKILL_SHOW) {
                    final Animation efect = CGame.animations[62];
                    efect.drawFrameWithNoSuit(g, 0, effAsc[0], (baseInfo[8] - CGame.cameraTX), (baseInfo[9] - CGame.cameraTY - 10), (baseInfo[15] == 0), false);
                    efect.updateActionSquenceController((short) 0, effAsc);
                    efect.isAttackFrame(0, effAsc[0]);
                    int index = efect.getAttackFrameReserve(0, effAsc[0]);
                    if (index == 6) {
                        int transmitterId = efect.getAttackFrameHurtID(0, effAsc[0]);
                        XParticle.creatParticle((short) (transmitterId + 16), this);
                    }
                }
            } else {
                anim.drawFrame(g, baseInfo[7], asc[0], x, y, (baseInfo[16] == 0), null, false);
                Image curImage = Animation.aniMLGs[1].curImage;
            }
        }
    }

    /**
     * Only advances the combo timer, stopping at 49 so the combo-end check in action() sees that
     * value.
     */
    private void drawLianTimeLine(Graphics g) {
        int valueInt = showHurtTime % 50;
        if (valueInt < 49) {
            showHurtTime++;
        }
    }

    /**
     * Supplies no save data.
     */
    @Override
    public byte[][] getSaveInfo() {
        return null;
    }

    /**
     * Hits are refused while dead, invisible or not running logic, in the death, HURT1, first
     * skill and rising states, and while wudiTime is above 0.
     */
    @Override
    public boolean canBeHurt() {
        return (property == null || property[PRO_INDEX_HP] != -1) && checkFlag(FL_VISIBLE) && checkFlag(FL_DO_LOGIC) && !checkFlag(FL_DEAD) && baseInfo[3] != ST_OBJ_DIE
                && baseInfo[3] != ST_OBJ_STAND_HURT1
                && baseInfo[3] != ST_OBJ_SKILL1_1
                && baseInfo[3] != ST_OBJ_UP
                && wudiTime <= 0;
    }

    /**
     * Grabs are refused in states 22..34, which include skill states 2 to 12.
     */
    @Override
    public boolean canBeChucked() {
        return (property == null || property[PRO_INDEX_HP] != -1) && checkFlag(FL_VISIBLE) && checkFlag(FL_DO_LOGIC) && !checkFlag(FL_DEAD)
                && (baseInfo[3] < 22 || baseInfo[3] > 34);
    }

    /**
     * Only in the stand, move, wait and run states. Facing becomes 0 for leftward and 1 for
     * rightward orders, and for_dir takes 0 left, 1 right, 2 up, 3 down, 4 up-left, 5 up-right, 6
     * down-left or 7 down-right; ORDER_STAND leaves both as they were.
     */
    public void updataFaceAndForDir() {
        if (baseInfo[3] == ST_OBJ_STAND || baseInfo[3] == ST_OBJ_MOVE
                || baseInfo[3] == ST_OBJ_WAIT || baseInfo[3] == ST_OBJ_RUN) {
            haveAthwart = false;
            switch (order) {
                case ORDER_MOVE_LEFT:
                case ORDER_MOVE_DOWN_LEFT:
                case ORDER_MOVE_UP_LEFT:
                case ORDER_RUN_LEFT:
                case ORDER_RUN_DOWN_LEFT:
                case ORDER_RUN_UP_LEFT:
                    nextFace = 0;
                    break;

                case ORDER_MOVE_RIGHT:
                case ORDER_MOVE_DOWN_RIGHT:
                case ORDER_MOVE_UP_RIGHT:
                case ORDER_RUN_RIGHT:
                case ORDER_RUN_DOWN_RIGHT:
                case ORDER_RUN_UP_RIGHT:
                    nextFace = 1;
                    break;
            }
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
            // requested direction is the exact opposite of the current one
            if (for_dir == 2 && baseInfo[15] == 3) {
                haveAthwart = true;
            } else if (for_dir == 3 && baseInfo[15] == 2) {
                haveAthwart = true;
            } else if (for_dir == 0 && baseInfo[15] == 1) {
                haveAthwart = true;
            } else if (for_dir == 1 && baseInfo[15] == 0) {
                haveAthwart = true;
            } else if (for_dir == 4 && baseInfo[15] == 7) {
                haveAthwart = true;
            } else if (for_dir == 7 && baseInfo[15] == 4) {
                haveAthwart = true;
            } else if (for_dir == 5 && baseInfo[15] == 6) {
                haveAthwart = true;
            } else if (for_dir == 6 && baseInfo[15] == 5) {
                haveAthwart = true;
            }
        }
    }

    /**
     * Rebuilds order each tick; later sources overwrite earlier ones: CGame.getOrder(), then
     * CGame.getAttOrder(), then a held direction key for walking, then any completed key sequence.
     * Outside game state 4 order is always 0, and an active cartoon in slot 8 with action type 5
     * returns early, leaving the previous order in place.
     */
    public void getActionType() {
        int oldorderIndex = 0;
        if (CartoonControlFactory.cartoonsUnderCtrl[8] != null) {
            if (CartoonControlFactory.cartoonsUnderCtrl[8].actionType == 5) {
                return;
            }
        }

        preOrder = order;
        if (CGame.gameState != 4) {
            order = 0;
        } else {
            order = 0;
            if (pauseTime > 0) {
                pauseTime--;
            } else {
                int theOrder = CGame.getOrder();
                if (theOrder != -1) {
                    order = CGame.getOrder();
                }

                int theOrder2 = CGame.getAttOrder();
                if (theOrder2 != -1) {
                    order = theOrder2;
                }

                if (Key.IsKeyHold(65)) {
                    order = 1;
                } else if (Key.IsKeyHold(4098)) {
                    order = 2;
                } else if (Key.IsKeyHold(260)) {
                    order = 3;
                } else if (Key.IsKeyHold(1032)) {
                    order = 4;
                }
                // Scene flag 8 stops here, so walk keys still work but sequences, runs and skill
                // keys are not matched and half-typed sequences do not time out.
                if (Map.testSceneFlag((byte) 8)) {
                    return;
                }
                int length = ACTION_INFO.length;
                for (int i = 0; i < length; i++) {
                    if (ACTION_INFO[i][INDEX] == -1) {
                        // The first completed row sets the order. An IS_CONT 0 row is reset at
                        // once so it fires for one tick; an IS_CONT row stays complete while its
                        // last key is held, except that attack rows with one-key attack off are
                        // cleared and reset so holding does not repeat the swing.
                        if (order == 0) {
                            order = ACTION_INFO[i][ORDER_ID];
                            oldorderIndex = i;

                            if (ACTION_INFO[i][IS_CONT] == 1)
                            {

                                if (Key.IsKeyHold(ACTION_ORDER[i][ACTION_ORDER[i].length - 1])) {
                                    if (!CGame.bOneKeyAttackOn && ACTION_INFO[i][ORDER_ID] == ORDER_ATTACK) {
                                        order = 0;
                                        initActionOreder(i);
                                    }
                                } else {
                                    if (!CGame.bOneKeyAttackOn && ACTION_INFO[i][IS_CONT] == 1 && ACTION_INFO[i][ORDER_ID] == ORDER_ATTACK) {
                                        order = 0;
                                    }
                                    initActionOreder(i);
                                }
                            } else {
                                initActionOreder(i);
                            }
                        } else if (ACTION_INFO[i][LEVEL] > ACTION_INFO[oldorderIndex][LEVEL]) {
                            initActionOreder(oldorderIndex);
                            order = ACTION_INFO[i][ORDER_ID];
                            oldorderIndex = i;

                            if (ACTION_INFO[i][IS_CONT] == 1) {
                                if (Key.IsKeyHold(ACTION_ORDER[i][ACTION_ORDER[i].length - 1])) {
                                    if (!CGame.bOneKeyAttackOn && ACTION_INFO[i][ORDER_ID] == ORDER_ATTACK) {
                                        order = 0;
                                        initActionOreder(i);
                                    }
                                } else {
                                    if (!CGame.bOneKeyAttackOn && ACTION_INFO[i][IS_CONT] == 1 && ACTION_INFO[i][ORDER_ID] == ORDER_ATTACK) {
                                        order = 0;
                                    }
                                    initActionOreder(i);
                                }
                            } else {
                                initActionOreder(i);
                            }
                        }
                    } else if (ACTION_INFO[i][INDEX] >= 0) {
                        ACTION_INFO[i][TIME]++;
                        if (ACTION_INFO[i][TIME] % ACTION_INFO[i][KEY_DELAY] == 0)
                        {
                            initActionOreder(i);
                        }
                    }
                }

            }
        }
    }

    /**
     * type -1 resets every row; rows marked -2 are never touched, so a disabled row stays
     * disabled.
     */
    public void initActionOreder(int type) {
        if (type == -1) {
            int j = ACTION_INFO.length;
            for (int i = 0; i < j; i++) {
                if (ACTION_INFO[i][INDEX] != -2) {
                    ACTION_INFO[i][INDEX] = 0;
                    ACTION_INFO[i][TIME] = 0;
                }
            }
        } else {
            int i = type;
            if (ACTION_INFO[i][INDEX] != -2) {
                ACTION_INFO[i][INDEX] = 0;
                ACTION_INFO[i][TIME] = 0;
            }
        }
    }

    /**
     * For each row in progress, a held next key advances INDEX and restarts TIME, and matching the
     * last key marks the row -1; any other key state resets the row to its start.
     */
    public void updataActionOreder() {
        for (int i = 0; i < ACTION_INFO.length; i++) {
            int index = ACTION_INFO[i][INDEX];
            if (index >= 0) {
                if (Key.IsKeyHold(ACTION_ORDER[i][index]))
                {
                    ACTION_INFO[i][INDEX]++;
                    ACTION_INFO[i][TIME] = 0;
                    if (ACTION_INFO[i][INDEX] >= ACTION_ORDER[i].length) {

                        ACTION_INFO[i][INDEX] = -1;
                    }
                } else {
                    initActionOreder(i);
                }
            }
        }
    }

    /**
     * Single entry point for state changes. Early exits and swing sounds come first, then the new
     * state is written, then per-state setup, skill checks and costs, the animation and finally
     * the step speed of the new action.
     */
    @Override
    public void setState(short state) {
        // Negative codes and ST_OBJ_RUN are ignored outright.
        if (state < 0 || state == ST_OBJ_RUN) {
            return;
        }
        // The swing sound follows the hit number, so ST_OBJ_STAND_ATTACK3 and
        // ST_OBJ_RUN_STAND_ATTACK3 both play effect_att1 + 2.
        if (state >= ST_OBJ_STAND_ATTACK1 && state <= ST_OBJ_STAND_ATTACK4) {
            playAttEffect(state - ST_OBJ_STAND_ATTACK1);
        }
        if (state >= ST_OBJ_RUN_STAND_ATTACK1 && state <= ST_OBJ_RUN_STAND_ATTACK4) {
            playAttEffect(state - ST_OBJ_RUN_STAND_ATTACK1);
        }
        // The transformed form cannot be put into a hurt state.
        if (isShapeShift && (state == ST_OBJ_STAND_HURT2 || state == ST_OBJ_STAND_HURT1 || state == ST_OBJ_STAND_HURT3)) {
            return;
        }
        if (doFUHUOSkill) {
            hurtEnemyS();
            if (isActionOver()) {
                doFUHUOSkill = false;
                baseInfo[3] = ST_OBJ_STAND;
            }
            return;
        }
        // From here on baseInfo[3] holds the new state and preState the old one.
        cutInState = state;
        cutOutState = baseInfo[3];
        int tmpSkill = 21;
        curSkillID = -1;
        openAll();
        preState = baseInfo[3];
        baseInfo[3] = state;
        logicRunTime = 0;

        setFace();
        setDir();

        // Leaving the stand state restarts the combo at its first hit.
        switch (preState) {
            case ST_OBJ_STAND:
                attackId = 0;
                break;
        }
        // Standing combo states set attackId to their hit number and drop queued presses and any
        // held enemy; dying and lying grant 40 ticks of wudiTime.
        switch (baseInfo[3]) {
            case ST_OBJ_MOVE:
                seleEnemyId = -1;
                break;

            case ST_OBJ_STAND_ATTACK1:
                attackNumber = 0;
                attackId = 0;
                seleEnemyId = -1;
                break;

            case ST_OBJ_STAND_ATTACK2:
                attackNumber = 0;
                attackId = 1;
                seleEnemyId = -1;
                break;

            case ST_OBJ_STAND_ATTACK3:
                attackNumber = 0;
                attackId = 2;
                seleEnemyId = -1;
                break;

            case ST_OBJ_STAND_ATTACK4:
                attackNumber = 0;
                attackId = 3;
                seleEnemyId = -1;
                break;
            case ST_OBJ_DIE:
                wudiTime = 40;
                break;
            case ST_OBJ_LIE:
                wudiTime = 40;
                break;
            case ST_OBJ_SKILL1_1:
            case ST_OBJ_SKILL2_1:
            case ST_OBJ_SKILL3_1:
            case ST_OBJ_SKILL4_1:
            case ST_OBJ_SKILL5_1:
            case ST_OBJ_SKILL6_1:
            case ST_OBJ_SKILL7_1:
            case ST_OBJ_SKILL8_1:
            case ST_OBJ_SKILL9_1:
            case ST_OBJ_SKILL10_1:
            case ST_OBJ_SKILL11_1:
            case ST_OBJ_SKILL12_1:

                // Skill state 21 + n selects skills[n], so ST_OBJ_SKILL5_1 gives SKILL_Fanji,
                // index 4, and records it in curSkillID.
                if (baseInfo[3] == ST_OBJ_SKILL1_1) {
                    tmpSkill = SKILL_0LIUYINJIAN;
                    curSkillID = SKILL_0LIUYINJIAN;
                }
                if (baseInfo[3] == ST_OBJ_SKILL2_1) {
                    tmpSkill = SKILL_1QINGYUNJIANJUE;
                    curSkillID = SKILL_1QINGYUNJIANJUE;
                }
                if (baseInfo[3] == ST_OBJ_SKILL3_1) {
                    tmpSkill = SKILL_2;
                    curSkillID = SKILL_2;
                }
                if (baseInfo[3] == ST_OBJ_SKILL4_1) {
                    tmpSkill = SKILL_3YUJIANJUE;
                    curSkillID = SKILL_3YUJIANJUE;
                }
                if (baseInfo[3] == ST_OBJ_SKILL5_1) {
                    tmpSkill = SKILL_Fanji;
                    curSkillID = SKILL_Fanji;
                }
                if (baseInfo[3] == ST_OBJ_SKILL6_1) {
                    tmpSkill = SKILL_5;
                    curSkillID = SKILL_5;
                }
                if (baseInfo[3] == ST_OBJ_SKILL7_1) {
                    tmpSkill = SKILL_6TIANDIWUJI;
                    curSkillID = SKILL_6TIANDIWUJI;
                }
                if (baseInfo[3] == ST_OBJ_SKILL8_1) {
                    tmpSkill = SKILL_7WUXINGXIANSHU;
                    curSkillID = SKILL_7WUXINGXIANSHU;
                }
                if (baseInfo[3] == ST_OBJ_SKILL9_1) {
                    tmpSkill = 8;
                    curSkillID = 8;
                }
                if (baseInfo[3] == ST_OBJ_SKILL10_1) {
                    tmpSkill = 9;
                    curSkillID = 9;
                }
                if (baseInfo[3] == ST_OBJ_SKILL11_1) {
                    tmpSkill = 10;
                    curSkillID = 10;
                }
                if (baseInfo[3] == ST_OBJ_SKILL12_1) {
                    tmpSkill = 11;
                    curSkillID = 11;
                }

                // Skills always fire toward the facing.
                for_dir = getDirWithFace(baseInfo[16]);
                setDir();
                int needMp = skills[tmpSkill].changePro(skills[tmpSkill].getLevel() - 1, true, false)[0];

                // An unlearned skill shows tip 13 and falls back to standing.
                if (!skills[tmpSkill].hasLearn()) {
                    CGame.tips.addElement(new GameTips(13, -1, baseInfo[8], baseInfo[9]));
                    setState(ST_OBJ_STAND);
                    return;
                }
                // A skill still cooling down shows a tip and returns before the animation, the MP
                // cost and the cooldown restart.
                if (skills[tmpSkill].getCDTime() > 0) {
                    CGame.addTips("技能还在冷却中");
                    return;
                }
                // Not enough MP for the level's cost, entry 0 of changePro, shows tip 9 and
                // returns early as well.
                if (property[PRO_INDEX_MP] - needMp < 0)
                {
                    CGame.tips.addElement(new GameTips(9, -1, baseInfo[8], baseInfo[9]));
                    return;
                }
                // A cast restarts the cooldown at its maximum and grants 40 ticks of wudiTime.
                skills[tmpSkill].setCDTime(skills[tmpSkill].getCDMaxTime());
                wudiTime = 40;
                break;
        }
        // Standing hits 1..3 need MP of at least PRO_OBJ_MPDELETE or the hero stands with tip 9;
        // these hits do not spend it here. Skills pay their cost, flag their effect when the state
        // really changes, and mark changeSkill when chained from skill states 21..26.
        switch (baseInfo[3]) {
            case ST_OBJ_STAND_ATTACK1:
            case ST_OBJ_STAND_ATTACK2:
            case ST_OBJ_STAND_ATTACK3:
                isShowSkill = false;
                if (property[PRO_INDEX_MP] < property[PRO_OBJ_MPDELETE]) {
                    setState(ST_OBJ_STAND);
                    CGame.tips.addElement(new GameTips(9, -1, baseInfo[8], baseInfo[9]));
                    return;
                }
                break;

            case ST_OBJ_SKILL1_1:
            case ST_OBJ_SKILL2_1:
            case ST_OBJ_SKILL3_1:
            case ST_OBJ_SKILL4_1:
            case ST_OBJ_SKILL5_1:
            case ST_OBJ_SKILL6_1:
            case ST_OBJ_SKILL7_1:
            case ST_OBJ_SKILL8_1:
            case ST_OBJ_SKILL9_1:
            case ST_OBJ_SKILL10_1:
            case ST_OBJ_SKILL11_1:
            case ST_OBJ_SKILL12_1:
                if (preState != state) {
                    isShowSkill = true;
                }
                int needMp = skills[tmpSkill].changePro(skills[tmpSkill].getLevel() - 1, true, false)[0];
                addMP(-needMp);
                if (preState >= ST_OBJ_SKILL1_1 && preState <= ST_OBJ_SKILL6_1)
                {
                    changeSkill = true;
                }
                break;

            default:
                isShowSkill = false;
                break;
        }
        // The step speed comes from the new action's horizontal speed, doubled; handlers that need
        // another speed write property[13] after this.
        setAction();
        property[13] = (short) (getActionVX() * 2);
        // With pet skill 2, entering an attack state lets the pet attack on a Tools.isHappened(30)
        // roll and entering a hurt state on Tools.isHappened(100).
        if (carryPet != null && UI_System.hasPetSkill(2)) {
            if (isAttacking()) {
                if (Tools.isHappened(30)) {
                    if (!carryPet.canAtt) {
                        carryPet.canAtt = true;
                    }
                }
            }
            if (isHurt()) {
                if (Tools.isHappened(100)) {
                    if (!carryPet.canAtt) {
                        carryPet.canAtt = true;
                    }
                }
            }
        }
    }

    /**
     * Type 0 looks for a hurtable enemy and type 1 for one that can be grabbed; both take the
     * first on-screen enemy passing isSameLine whose collision box meets the attack box, store it
     * in seleEnemyId and return true. Any other type, or no match, leaves seleEnemyId at -1 and
     * returns false.
     */
    public boolean getCanHurtOneEnemy(int type) {
        seleEnemyId = -1;
        switch (type) {
            case 0:
                for (int i = 0; i < CGame.pActorInScreen; i++) {
                    if (CGame.objList[CGame.actorInScreen[i]] == null) {
                        continue;
                    }
                    if (!isSameLine(CGame.objList[CGame.actorInScreen[i]])) {
                        continue;
                    }
                    if (!CGame.objList[CGame.actorInScreen[i]].isEnemyTeam()) {
                        continue;
                    }
                    if (!CGame.objList[CGame.actorInScreen[i]].canBeHurt()) {
                        continue;
                    }
                    if (!Tools.isRectIntersect(getAttackBox(), CGame.objList[CGame.actorInScreen[i]].getCollisionBox())) {
                        continue;
                    }
                    seleEnemyId = CGame.actorInScreen[i];
                    return true;
                }
                break;
            case 1:
                for (int i = 0; i < CGame.pActorInScreen; i++) {
                    if (CGame.objList[CGame.actorInScreen[i]] == null) {
                        continue;
                    }
                    if (!isSameLine(CGame.objList[CGame.actorInScreen[i]])) {
                        continue;
                    }
                    if (!CGame.objList[CGame.actorInScreen[i]].isEnemyTeam()) {
                        continue;
                    }
                    if (!CGame.objList[CGame.actorInScreen[i]].canBeChucked()) {
                        continue;
                    }
                    if (!Tools.isRectIntersect(getAttackBox(), CGame.objList[CGame.actorInScreen[i]].getCollisionBox())) {
                        continue;
                    }
                    seleEnemyId = CGame.actorInScreen[i];
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Resolves hits only on frames that are both key and attack frames. Each on-screen enemy in
     * the same line whose box meets the attack box is handled in turn: summons take their own
     * hurtBy, others may block, or take damage built from the attack range, a random spread,
     * guwuADD, the combo tier, the skill bonus, pet skill 1 and the transformed doubling. Mid-team
     * objects are hit afterwards by hurtMidObject.
     */
    public void hurtEnemyS() {
        if ((isKeyFrame()) && (isAttackFrame())) {
            int index = getAttackFrameReserve();
            // Reserves 2, 3 and 4 push the hero forward here; action() pushes for the other
            // values.
            if ((index == 2) || (index == 4) || (index == 3)) {
                moveAttackDistance();
            }
            // Running hits 1..3 cost PRO_OBJ_MPDELETE per attack frame; with too little MP only a
            // tip is shown and the hit still lands.
            if ((baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK1)
                    || (baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK2)
                    || (baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK3))
            {
                if (property[PRO_INDEX_MP] < property[PRO_OBJ_MPDELETE]) {
                    CGame.tips.addElement(new GameTips(9, -1, baseInfo[8], baseInfo[9]));
                } else {
                    addMP(-property[PRO_OBJ_MPDELETE]);
                }
            }
            {
                // ishurt starts false for this frame and becomes true on any landed hit.
                ishurt = false;
                for (int i = 0; i < CGame.pActorInScreen; i++) {
                    XObject obj = CGame.objList[CGame.actorInScreen[i]];
                    if ((obj != null) && isSameLine(obj)){
                        if ( obj.isEnemyTeam()) {
                            if (obj.canBeHurt()) {
                                if (!Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox())) {
                                    continue;
                                }

                                // Summons are hurt through their own hurtBy with no damage value
                                // and skip the rest of the calculation.
                                if (obj instanceof XSummon) {
                                    obj = (XSummon) obj;
                                    ((XSummon) obj).hurtBy(this);
                                    continue;
                                }
                                int addAtt = 0;
                                boolean canRecovery = false;

                                // enemy may block the hit while standing, moving or attacking
                                if ((obj.baseInfo[3] == 3)
                                        || (obj.baseInfo[3] == 4)
                                        || (obj.baseInfo[3] == 5)
                                        || (obj.baseInfo[3] == 6)
                                        || (obj.baseInfo[3] == 0)
                                        || (obj.baseInfo[3] == 1)
                                        || (obj.baseInfo[3] == 2)
                                        || (obj.baseInfo[3] == 11)
                                        || (obj.baseInfo[3] == 7)
                                        || (obj.baseInfo[3] == 8)
                                        || (obj.baseInfo[3] == 9)) {
                                    // Enemies in the listed states block on a Tools.isHappened(20,
                                    // 100) roll. For an XEnemy a block plays the defend sound,
                                    // shows tip 15 and returns, ending this frame's hits including
                                    // hurtMidObject; for other types canRecovery stays true and
                                    // only that target is skipped.
                                    if (Tools.isHappened(20, 100)) {
                                        canRecovery = true;


                                        if (obj instanceof XEnemy) {
                                            XEnemy enemy = (XEnemy) obj;
                                            canRecovery = false;
                                            if ((enemy.baseInfo[9]) != enemy.hurtHappendY) {
                                                canRecovery = false;
                                                if (index > 4) {
                                                    CGame.setSysShakeScreen(5, 400);
                                                }
                                            }
                                        }
                                        if (!canRecovery) {
                                            SoundManage.sfxpool.playSfx(SfxID.effect_enemy_defend, 1);
                                            CGame.tips.addElement(new GameTips(15, -1, obj.baseInfo[8], obj.baseInfo[9]));
                                            return;
                                        }
                                    }
                                }
                                if (!canRecovery) {

                                    // The victim turns toward the hero; destructibles keep their
                                    // state, others enter hurt id + 12.
                                    obj.for_dir = getLeftOrRight((obj.baseInfo[8]), baseInfo[8]);

                                    if (!(obj instanceof XDestructible)) {
                                        if ((obj.baseInfo[3] != 3)
                                                && (obj.baseInfo[3] != 4)
                                                && (obj.baseInfo[3] != 5)) {
                                            short state = obj.baseInfo[3];
                                        }
                                        obj.setState((short) ((getAttackFrameHurtID()) + 12));
                                    }

                                    // Base damage is Tools.random(min, max) plus
                                    // Tools.getRandomInt(10) * min / 100; with min 100 a roll of 5
                                    // adds 5, so a range roll of 110 gives 115 before guwuADD.
                                    int randomAtt = Tools.getRandomInt(10) * property[PRO_INDEX__ATT_MIN] / 100;
                                    int randVar = Tools.random(property[PRO_INDEX__ATT_MIN], property[PRO_INDEX_ATT_MAX]);
                                    addAtt = randVar + randomAtt;
                                    addAtt = addAtt+addAtt*guwuADD/100;

                                    // property[PRO_INDEX_CIRL] is the critical chance; a critical
                                    // sets isDouble for checkCirlEffect and marks the victim with
                                    // isHurtDouble, which is reset after its hurtBy call, while a
                                    // normal hit plays effect 31 + Tools.getRandomInt(6) on the
                                    // victim.
                                    int doubleHappen = property[PRO_INDEX_CIRL];

                                    doubleHappendX = obj.baseInfo[8];
                                    doubleHappendY = obj.baseInfo[9];
                                    if (Tools.isHappened(doubleHappen)) {
                                        DefaultVirtualDevice.setZoom(1, 1.04f);
                                        isDouble = true;
                                        AchievementRecord.update((byte) 0);
                                        isNormal = false;
                                        obj.isHurtDouble = true;

                                    } else {
                                        isDouble = false;
                                        isNormal = true;
                                        int effRandom = Tools.getRandomInt(6) + 31;
                                        CartoonControlFactory.addACartoonControl(CGame.effectAniID, (short) effRandom, doubleHappendX, doubleHappendY, (byte) 1);
                                        obj.isHurtDouble = false;
                                    }

                                    // combo bonus
                                    int lian = hurtNumber / 50;
                                    // Combo tiers by hurtNumber / 50: 20..49 adds 5%, 50..99 adds
                                    // 10%, 100..149 adds 30%, 150..199 adds 50%, and 200 or more
                                    // leaves the value as it is; 138 at a count of 60 becomes 151.
                                    if (lian >= 200) {
                                        addAtt = addAtt * 100 / 100;
                                    } else if (lian >= 150) {
                                        addAtt += addAtt * 50 / 100;
                                    } else if (lian >= 100) {
                                        addAtt += addAtt * 30 / 100;
                                    } else if (lian >= 50) {
                                        addAtt += addAtt * 10 / 100;
                                    } else if (lian >= 20) {
                                        addAtt += addAtt * 5 / 100;
                                    }
                                    // A skill hit adds the skill's flat bonus changed[1] and then
                                    // changed[2] percent.
                                    if (curSkillID != -1) {
                                        short[] changed = skills[curSkillID].changePro(skills[curSkillID].level - 1, true, false);
                                        addAtt += changed[1];
                                        addAtt += addAtt * changed[2] / 100;
                                    }

                                    // With weapon 5, a Tools.isHappened(30) roll heals a tenth of
                                    // the damage.
                                    if (Tools.isHappened(30) && getCurWeapon() == 5) {
                                        addHP(addAtt / 10);
                                    }

                                    if (UI_System.hasPetSkill(1)) {
                                        addAtt += addAtt * 10 / 100;
                                    }
                                    // The transformed form deals double.
                                    if (isShapeShift) {
                                        obj.hurtBy(this, addAtt * 2);
                                    } else {
                                        obj.hurtBy(this, addAtt);
                                    }
                                    obj.isHurtDouble = false;
                                    // Reserves above 4 shake the screen.
                                    if (index > 4) {
                                        CGame.setSysShakeScreen(5, 400);
                                    }
                                    ishurt = true;
                                    // Each hit adds 50 to the combo accumulator, plus 2 or 3 with
                                    // a pet whose property[20] is not 3 (3 when the pet's
                                    // property[12] is 6 or more), and restarts the combo timer.
                                    hurtNumber += 50;

                                    if (carryPet != null) {
                                        if (carryPet.property[20] != 3) {
                                            if (carryPet.property[12] < 6) {
                                                hurtNumber += 2;
                                            } else {
                                                hurtNumber += 3;
                                            }
                                        }
                                    }
                                    showHurtTime = 0;
                                }
                            }
                        }
                    }

                }
            }


            // Runs on every attack key frame unless a block returned above.
            hurtMidObject();
        }

    }

    /**
     * Returns false when dead or while wudiTime is above 0; pet skill 2 first cuts the incoming
     * value by 15%. Damage is that value minus PRO_INDEX_DEF_MIN, and anything at or below 0
     * becomes 1 + Tools.getRandomInt(4); 100 with the pet skill and defence 30 gives 85 - 30 = 55.
     */
    @Override
    public boolean hurtBy(XObject attackObj, int addAtt) {
        if (checkFlag(FL_DEAD)) {
            return false;
        }
        if (UI_System.hasPetSkill(2)) {
            addAtt -= addAtt * 15 / 100;
        }
        if (wudiTime > 0) {
            return false;
        }
        // The knock-up uses the vertical speed and acceleration of the action playing when the hit
        // arrives; a zero speed means no flight.
        speedZ = (short) getActionVY();
        speedAZ = (short) getActionAY();
        if (!beHurt && speedZ != 0) {
            beHurt = true;
            speedZLogicRuntime = 0;

            baseInfo[4] = 100;
            hurtHappendY = baseInfo[9];
        }
        addAtt -= property[PRO_INDEX_DEF_MIN];
        int demage = addAtt;
        if (demage <= 0) {
            demage = Tools.getRandomInt(4) + 1;
        }
        // While systemVariates[44] is above 0 a hit cannot take HP below 1.
        if (CGame.systemVariates[44] > 0) {
            if (property[PRO_INDEX_HP] < demage) {
                property[PRO_INDEX_HP] = 1;
            } else
            property[PRO_INDEX_HP] -= demage;
        } else {
            property[PRO_INDEX_HP] -= demage;
        }
        AchievementRecord.beHurt = true;
        CGame.sethurttime(10);
        totalHurt += demage;

        // The facing is recomputed from CGame.curHero's position, and the damage number uses
        // nextFace for its direction.
        getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9]);
        NumberControrlFactory.addNumberControl(demage + "", 7, baseInfo[8] - CGame.cameraTX, baseInfo[9] - 72 - CGame.cameraTY, nextFace, this);


        // At 0 HP all sound stops, the death sounds play and the hero enters ST_OBJ_DIE with
        // FL_INTO_DIE set.
        if (property[PRO_INDEX_HP] <= 0) {
            SoundManage.stopAllSound();
            SoundManage.sfxpool.playSfx(SfxID.effect_dead, 1);

            SoundManage.sfxpool.playSfx(SfxID.sound_dead, 1);

            setState(ST_OBJ_DIE);
            setFlag(FL_INTO_DIE);
        }
        // Any held enemy is released back to standing.
        if (this.seleEnemyId != -1) {
            CGame.objList[seleEnemyId].setState(ST_OBJ_STAND);
            seleEnemyId = -1;
        }
        CGame.isHurt = true;
        return true;

    }

    /**
     * Direct HP loss: no defence, wudiTime or knock-up, only the switch to dying at 0 or below.
     */
    public void hurt(int value) {
        if (!checkFlag(FL_DEAD)) {
            property[PRO_INDEX_HP] -= value;
            if (property[PRO_INDEX_HP] <= 0) {
                setState(ST_OBJ_DIE);
                setFlag(FL_INTO_DIE);
            }
        }
    }

    /**
     * Mid-team objects other than pets, in the same line and inside the attack box, take (reserve
     * - 1) * 20 of the current frame, so reserve 3 deals 40, with a random hit effect at their
     * position.
     */
    public void hurtMidObject() {
        for (int i = 0; i < CGame.pActorMidTeam; i++) {
            XObject obj = CGame.objList[CGame.actorMidTeam[i]];
            if (obj != null) {
                if (!(obj instanceof CPet) && (isSameLine(obj))) {
                    if (obj.canBeHurt()) {
                        if (Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox())) {
                            int index = CGame.animations[baseInfo[6]].getAttackFrameReserve(baseInfo[7], asc[0]);
                            obj.hurtBy(this, (index - 1) * 20);
                            int effRandom = Tools.getRandomInt(6) + 31;
                            CartoonControlFactory.addACartoonControl(CGame.effectAniID, (short) effRandom, obj.baseInfo[8], obj.baseInfo[9], (byte) 1);
                            ishurt = true;
                        }
                    }
                }
            }
        }

    }

    /**
     * Covers all eight combo states and all twelve skill states.
     */
    public boolean isAttacking() {
        return (baseInfo[3] == ST_OBJ_STAND_ATTACK1) || (baseInfo[3] == ST_OBJ_STAND_ATTACK2)
                || (baseInfo[3] == ST_OBJ_STAND_ATTACK3) || (baseInfo[3] == ST_OBJ_STAND_ATTACK4)
                || (baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK1)
                || (baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK2)
                || (baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK3)
                || (baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK4)
                || (baseInfo[3] == ST_OBJ_SKILL1_1)
                || (baseInfo[3] == ST_OBJ_SKILL2_1)
                || (baseInfo[3] == ST_OBJ_SKILL3_1)
                || (baseInfo[3] == ST_OBJ_SKILL4_1)
                || (baseInfo[3] == ST_OBJ_SKILL5_1)
                || (baseInfo[3] == ST_OBJ_SKILL6_1)
                || (baseInfo[3] == ST_OBJ_SKILL7_1)
                || (baseInfo[3] == ST_OBJ_SKILL8_1)
                || (baseInfo[3] == ST_OBJ_SKILL9_1)
                || (baseInfo[3] == ST_OBJ_SKILL10_1)
                || (baseInfo[3] == ST_OBJ_SKILL11_1)
                || (baseInfo[3] == ST_OBJ_SKILL12_1);
    }

    /**
     * The three hurt states 14, 15 and 16.
     */
    public boolean isHurt() {
        return baseInfo[3] == ST_OBJ_STAND_HURT1
                || baseInfo[3] == ST_OBJ_STAND_HURT2
                || baseInfo[3] == ST_OBJ_STAND_HURT3;
    }

    /**
     * setState overwrites this with the new action's speed, so the value holds only until the next
     * state change.
     */
    public void setSpeed(short speed) {
        property[13] = speed;
    }

    /**
     * Adds num levels, capped at 100: at level 98, num 5 becomes 2. At the cap it sets curNeedExp
     * to 1000000000, zeroes curExp and only shows a tip. Otherwise the gains are the formula value
     * at the new level minus that at the old one, row 11 gives the new curNeedExp,
     * updatePro(TYPE_LEVEL_UP) rebuilds the stats and refills HP and MP, and the pet is levelled
     * to match.
     */
    public void LevelUp(int num) {
        SoundManage.sfxpool.playSfx(SfxID.effect_levelup, 1);
        if (property[12] + num > 100) {
            num = 100 - property[12];
        }
        if (num == 0) {
            curNeedExp = 1000000000;
            curExp = 0;
            CGame.addTips("\u7b49\u7ea7\u5df2\u6ee1");
            return;
        }
        short[] old = new short[12];
        for (int i = 0; i < 12; i++) {
            if (i != 11) {
                old[i] = (short) getRoleFormulaParam(i, -1, -1);
            }
        }
        property[12] += num;
        short[] now = new short[12];
        for (int i = 0; i < 12; i++) {
            int temp = getRoleFormulaParam(i, -1, -1);
            if (i == 11) {
                curNeedExp = temp;
            } else {
                now[i] = (short) temp;
            }
        }
        // Formula rows feed these cells: 8 PRO_LUCKY, 1 and 3 the HP and MP caps, 4 and 5 cells 0
        // and 2 with rows 9 and 10 as percent increases, 6 cell 6 and 7 PRO_EVADE; cells 0..11, 14
        // and 15 are rebuilt again by updatePro below.
        property[PRO_LUCKY] += now[8] - old[8];
        property[14] += now[1] - old[1];
        property[15] += now[3] - old[3];
        property[0] += now[4] - old[4];
        property[2] += now[5] - old[5];
        property[0] += property[0] * (now[9] - old[9]) / 100;
        property[2] += property[2] * (now[10] - old[10]) / 100;
        property[6] += now[6] - old[6];
        property[PRO_EVADE] += now[7] - old[7];
        curExp = 0;
        property[18] += num * 1;
        CGame.showExp = 0;
        isLevelUp = true;
        peiyangCount += num * 5;
        updatePro(TYPE_LEVEL_UP);
        if (carryPet != null) {
            carryPet.levelUp((short) property[12]);
        }
    }

    /**
     * Holds at most six pets; a null pet or a full list returns false.
     */
    public boolean addAPet(CPet pet) {
        if (pet != null && hsPetList.size() < 6) {
            pet.key = addPetIndex + 5;
            hsPetList.put(String.valueOf(pet.key), pet);
            addPetIndex++;
            return true;
        }
        return false;
    }

    /**
     * The pet is hidden, stopped and marked dead but stays in hsPetList, so it can be carried
     * again.
     */
    public void disbandPet() {
        if (carryPet != null) {
            carryPet.isCarryOn = false;
            carryPet.clearFlag(FL_VISIBLE);
            carryPet.clearFlag(FL_DO_LOGIC);
            carryPet.setFlag(FL_DEAD);
            carryPet = null;
        }
    }

    public void summonPet(boolean flag) {
        couldSummon = flag;
    }

    /**
     * If the pet's actor id is out of range or its objList slot holds another object, it moves to
     * a free extended slot; with none free the method returns and the pet stays inactive.
     * Otherwise it is revived, shown, put in state 0 and placed 10 units above the hero.
     */
    public void checkPet() {
        if (carryPet != null) {
            if (carryPet.baseInfo[1] >= CGame.objList.length || CGame.objList[carryPet.baseInfo[1]] != carryPet) {
                int actorID = CGame.getExtendActorID();
                if (actorID == -1) {
                    return;
                }
                CGame.objList[actorID] = carryPet;
                carryPet.baseInfo[1] = (short) actorID;
            }
            carryPet.clearFlag(FL_DEAD);
            carryPet.isCarryOn = true;
            if (!carryPet.checkFlag(FL_VISIBLE)) {
                carryPet.setFlag(FL_VISIBLE);
            }
            if (!carryPet.checkFlag(FL_DO_LOGIC)) {
                carryPet.setFlag(FL_DO_LOGIC);
            }
            carryPet.setFlag(FL_DO_LOGIC);
            carryPet.setState((short) 0);
            carryPet.setXY(baseInfo[8], (short) (baseInfo[9] - 10));
        }
    }

    /**
     * Only a pet not already carried is accepted; a current pet is disbanded first, and the new
     * one is levelled to the hero.
     */
    public boolean carryAPet(CPet pet) {
        if (pet != null && !pet.isCarryOn) {
            if (carryPet != null) {
                disbandPet();
            }
            carryPet = pet;
            carryPet.levelUp((short) property[12]);
            checkPet();
            return true;
        }
        return false;
    }

    /**
     * Only a pet that is not being carried can be dropped; it leaves hsPetList and is marked dead.
     */
    public boolean dropAPet(CPet pet) {
        if (!pet.isCarryOn) {
            hsPetList.remove(String.valueOf(pet.key));
            pet.isCarryOn = false;
            pet.setFlag(FL_DEAD);
            return true;
        }
        return false;
    }

    /**
     * A zero delta does nothing, not even a tip; other deltas are applied and then passed through
     * adjustHPMP().
     */
    public void addHP(int deltaHP, boolean showTips) {
        if (deltaHP != 0) {
            property[PRO_INDEX_HP] += deltaHP;
            if (showTips) {
                CGame.tips.addElement(new GameTips(0, deltaHP, baseInfo[8], baseInfo[9]));
            }
            adjustHPMP();
        }
    }

    /**
     * Unlike addHP, a zero delta still runs and can show a tip.
     */
    public void addMP(int deltaMP, boolean giveATip) {
        property[PRO_INDEX_MP] += deltaMP;
        if (giveATip) {
            CGame.tips.addElement(new GameTips(1, deltaMP, baseInfo[8], baseInfo[9]));
        }
        adjustHPMP();
    }

    /**
     * Level ups happen later, in checkLevelUPEffect during paint.
     */
    public void addEXP(int deltaEXP) {
        curExp += deltaEXP;
    }

    public void addMoney(int deltaMoney, Goods gs) {
        addMoney(deltaMoney);
        if (deltaMoney > 0) {
            CGame.tips.addElement(new GameTips(3, "+ " + deltaMoney + "\u91d1\u94b1", baseInfo[8], baseInfo[9], gs));
        }
    }

    public void addXuantie(int deltaMoney, Goods gs) {
        addXuantie(deltaMoney);
        if (deltaMoney > 0) {
            CGame.tips.addElement(new GameTips(3, "+ " + deltaMoney + "\u7384\u94c1", baseInfo[8], baseInfo[9], gs));
        }
    }

    /**
     * CGame.totalMoney holds the real total and property[17] a short copy capped at 32767, so
     * 30000 + 5000 stores 32767 there and 35000 in money.
     */
    @Override
    public void addMoney(int deltaMoney) {
        if (money < property[17]) {
            money = property[17];
        }
        if ((CGame.totalMoney += deltaMoney) < Integer.MAX_VALUE) {
            if (CGame.totalMoney <= 32767) {
                property[17] = (short) CGame.totalMoney;
            } else {
                property[17] = 32767;
            }
            money = CGame.totalMoney;
        } else {
            money = Integer.MAX_VALUE;
        }
        AchievementRecord.updatePersonalRecord((byte) 3);
    }

    /**
     * Only the shared total CGame.totalMojin changes.
     */
    public void addXuantie(int deltaMoney) {
        CGame.totalMojin += deltaMoney;
    }

    /**
     * Each piece of equipment is its own entry with count 1. Data id 45 also records its key in
     * PRO_FuhuoJadeKey, sets PRO_FuhuoJade and gets 5 uses in its property[19].
     */
    public boolean addAEquip(CGoods goods, boolean giveATip, Goods gs) {
        goods.property[2] = 1;
        hsEquipList.put(String.valueOf(goods.getKey()), goods);
        // resurrection ring
        if (goods.getDataID() == 45) {
            MessageSMS.hasLoopFuhuo = true;
            property[PRO_FuhuoJade] = 1;
            property[PRO_FuhuoJadeKey] = goods.getKey();
            goods.property[19] = 5;
        }
        if (giveATip) {
            CGame.tips.addElement(new GameTips(5, goods.getName(), baseInfo[8], baseInfo[9], gs));
        }
        return true;
    }

    public boolean hasFuHuoJade() {
        return property[PRO_FuhuoJade] == 1;
    }

    /**
     * Looks the piece up by the key saved in PRO_FuhuoJadeKey.
     */
    public boolean hasPutOnFuHuoJade() {
        if (hasFuHuoJade()) {
            CGoods item = (CGoods) hsEquipList.get(String.valueOf(property[PRO_FuhuoJadeKey]));
            return item.isPutOn();
        }
        return false;
    }

    /**
     * Revives the hero at full HP and MP and spends one use; on the last use the piece is taken
     * off, dropped and its markers cleared before the stats are rebuilt. Play then resumes: keys
     * reset, death flags cleared, state ST_OBJ_UP, game state 4 and music resumed.
     */
    public void useFuhuoJade() {
        CGame.curHero.property[PRO_INDEX_MP] = CGame.curHero.property[15];
        CGame.curHero.property[PRO_INDEX_HP] = CGame.curHero.property[14];
        CGoods item = (CGoods) hsEquipList.get(String.valueOf(property[PRO_FuhuoJadeKey]));
        item.property[19]--;
        if (item.property[19] == 0) {
            CGame.addTips("\u590d\u6d3b\u6212\u6307\u7ed3\u675f\u4e86\u81ea\u5df1\u7684\u4f7f\u547d");
            putOffEquip(item, 5);
            dropAEquip(property[PRO_FuhuoJadeKey], 1);
            MessageSMS.hasLoopFuhuo = false;
            property[PRO_FuhuoJadeKey] = -1;
            property[PRO_FuhuoJade] = 0;
            updatePro(TYPE_EQUIP);
        }
        // The caps take the current values, which are also copied into CGame.oldHP and
        // CGame.oldMP.
        property[14] = property[PRO_INDEX_HP];
        property[15] = property[PRO_INDEX_MP];
        CGame.oldHP = property[14];
        CGame.oldMP = property[15];
        Key.initKey();
        CGame.curHero.clearFlag(FL_INTO_DIE);
        CGame.curHero.clearFlag(FL_DEAD);
        CGame.curHero.setState(ST_OBJ_UP);
        CGame.setState((byte) 4);
        SoundManage.resumeMusic();
        CGame.isShowUI = false;
    }

    public static void achievementSuit(int suitType) {
    }

    public int getWeaponCount(CGoods goods) {
        return getWeaponCount(goods.getType(), goods.getDataID());
    }

    /**
     * Type 1 counts equipment entries with that data id, since each piece is its own entry; any
     * other type returns the stack count of the first item with that id, or 0.
     */
    public int getWeaponCount(int type, int id) {
        int count = 0;
        Enumeration e;
        if (type == 1) {
            e = hsEquipList.elements();
            while (e.hasMoreElements()) {
                CGoods g = (CGoods) e.nextElement();
                if (g.getDataID() == id) {
                    count++;
                }
            }
            return count;
        }
        e = hsItemList.elements();
        while (e.hasMoreElements()) {
            CGoods g = (CGoods) e.nextElement();
            if (g.getDataID() == id) {
                count = g.property[2];
                break;
            }
        }
        return count;
    }

    /**
     * Worn equipment (property[6] == 1) and negative counts are refused. The count is subtracted
     * and the entry removed at 0 or below, so dropping 3 from a stack of 2 stores -1 and removes
     * it.
     */
    public boolean dropAEquip(int key, int count) {
        if (count >= 0) {
            CGoods equip = (CGoods) hsEquipList.get(String.valueOf(key));
            if (equip != null && equip.property[6] != 1) {
                int num = equip.property[2] - count;
                if (num > 0) {
                    equip.property[2] = (short) num;
                } else {
                    equip.property[2] = (short) num;
                    hsEquipList.remove(String.valueOf(key));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * type is a PRO_INDEX_* cell holding a slot number; index is not used.
     */
    public int getEquipPartKey(int type, int index) {
        int partIndex = property[type];
        return equipsPart[partIndex];
    }

    public boolean dropAEquip(CGoods equip, int count) {
        return equip == null ? false : dropAEquip(equip.getKey(), count);
    }

    /**
     * Returns the stat changes of the piece worn in the same kind of slot as item, or 12 zeros
     * when that slot is empty; item's own stats are not read.
     */
    public short[] getChangeInfo(CGoods item) {
        int proIndex = -1;
        switch (item.getDetailType()) {
            case 0:
                proIndex = PRO_INDEX_WEAPON;
                break;
            case 1:
                proIndex = PRO_INDEX_LORICAE;
                break;
            case 2:
                proIndex = PRO_INDEX_SHOES;
                break;
            case 3:
                proIndex = PRO_INDEX_RING;
                break;
            case 4:
                proIndex = PRO_INDEX_JADE;
                break;
            case 5:
                proIndex = RPO_INDEX_JADE2;
                break;
            default:
                break;
        }
        short[] resultPro = new short[12];
        int partIndex = property[proIndex];
        int parts = equipsPart[partIndex];
        short s = item.property[11];
        if (proIndex != -1) {
            CGoods equip = (CGoods) hsEquipList.get(String.valueOf(parts));
            if (equip != null) {
                resultPro = equip.getAffectedPro();
            }
        }
        return resultPro;
    }

    /**
     * Equips by key: any piece in the same slot is taken off first and recorded in swapGoodKey and
     * swapGoodID, then the slot takes the key, the stats are rebuilt and the piece is marked worn.
     * The look changes only when the data id differs from the replaced one.
     */
    public int putOnEquip(int key, int good_equip_index) {
        CGoods equip = (CGoods) hsEquipList.get(String.valueOf(key));
        int proIndex = -1;
        swapGoodID = -1;
        curGoodID = -2;
        curGoodID = equip.getDataID();
        switch (equip.getDetailType()) {
            case 0:
                proIndex = PRO_INDEX_WEAPON;
                break;
            case 1:
                proIndex = PRO_INDEX_LORICAE;
                break;
            case 2:
                proIndex = PRO_INDEX_SHOES;
                break;
            case 3:
                proIndex = PRO_INDEX_RING;
                break;
            case 4:
                proIndex = PRO_INDEX_JADE;
                break;
            case 5:
                proIndex = RPO_INDEX_JADE2;
                break;
            default:
                break;
        }
        int partIndex = property[proIndex];
        int parts = equipsPart[partIndex];
        if (parts != -1) {
            // another equipment occupies this slot: take it off first
            swapGoodKey = parts;
            swapGoodID = ((CGoods) hsEquipList.get(String.valueOf(parts))).getDataID();
            // preWeaponID remembers the replaced weapon's key.
            if (equip.getDetailType() == 0) {
                preWeaponID = parts;
            }
            putOffEquip(parts, good_equip_index);
            equipsPart[partIndex] = (short) key;
            equip.property[11] = 0;
        } else {
            equipsPart[partIndex] = (short) key;
            equip.property[11] = 0;
        }
        // PRO_WeaponADD holds the worn weapon's bonus, read by getCurWeapon.
        if (equip.getDetailType() == 0) {
            property[PRO_WeaponADD] = equip.getGoodsAdd();
        }
        updatePro(TYPE_EQUIP);
        equip.property[6] = 1;
        // The description is parsed as an integer and divided by 1000 to get the image id, so
        // "6012" gives 6; an empty description returns without changing the look. Vocation 0 only
        // reloads the weapon image, while vocation 1 sets suit part 6 for every kind.
        if (swapGoodID != curGoodID) {
            String equipInfo = equip.getDescPredigest();
            if (equipInfo.trim().equals("")) {
                return PUT_ON_SUCC;
            }
            int equipID = Integer.parseInt(equipInfo) / 1000;
            switch (property[PRO_OBJ_VOCATION]) {
                case 0:
                    switch (equip.getDetailType()) {
                        case 0:
                            weaponid = equipID;
                            property[PRO_weaponid] = equipID;
                            changeSuitSource(weaponid);
                            break;
                        default:
                            break;
                    }
                    break;
                case 1:
                    setSuit(6, equipID, 0);
                    break;
                default:
                    break;
            }
        }
        swapGoodID = -1;
        curGoodID = -2;
        return PUT_ON_SUCC;
    }

    public static void releaseEquip() {
        img_equip = null;
        img_RMBequip = null;
        img_chushiequip = null;
        img_chushiequip = null;
    }

    /**
     * Linear search of GameData.JADE2 for the id.
     */
    public static boolean isJade2(short id) {
        boolean flag = false;
        for (int i = 0; i < GameData.JADE2.length; i++) {
            if (id == GameData.JADE2[i]) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * The int overload of the same search.
     */
    public static boolean isJade2(int id) {
        boolean flag = false;
        for (int i = 0; i < GameData.JADE2.length; i++) {
            if (id == GameData.JADE2[i]) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Id 0 restores default suit part 1 with img_chushiequip; other ids load "equip/" + id. When
     * PRO_weaponid is 6 the loaded image is also kept in img_RMBequip.
     */
    private void changeSuitSource(int id) {
        img_equip = null;
        if (id == 0) {
            setSuit(1, id, 0);
            Animation.aniMLGs[1].curImage = img_chushiequip;
        } else {
            img_equip = Tools.loadImage("equip/" + id);
            Animation.aniMLGs[1].curImage = img_equip;
        }
        if (property[PRO_weaponid] == 6) {
            img_RMBequip = img_equip;
        }
    }

    /**
     * Same as the int version but reads PRO_weaponid, and for id 0 it only resets the suit,
     * leaving curImage as it was.
     */
    public void changeSuitSource() {
        img_equip = null;
        if (property[PRO_weaponid] == 0) {
            setSuit(1, 0, 0);
        } else {
            img_equip = Tools.loadImage("equip/" + property[PRO_weaponid]);
            Animation.aniMLGs[1].curImage = img_equip;
        }
        if (property[PRO_weaponid] == 6) {
            img_RMBequip = img_equip;
        }
    }

    /**
     * HAS_PUT_ON when already worn; NO_LEVEL when property[12] is below equip.getInfo(2);
     * otherwise PUT_ON_SUCC, or IS_DEMO_EQUIP when the piece now in that slot of CGame.heros[0]
     * has property[17] == 1.
     */
    public int testEquipOn(CGoods equip) {
        int result = NO_LEVEL;
        if (equip.property[6] != 1) {
            short[] weaponCanPutOn = Data.CLASS_EQUIP_USED[property[PRO_OBJ_VOCATION]];
            for (int i = 0; i < weaponCanPutOn.length; i++) {
                short s = Data.CLASS_EQUIP_USED[property[PRO_OBJ_VOCATION]][i];
            }
            if (property[12] >= equip.getInfo(2)) {
                int index = equip.getDetailType();
                int key = CGame.heros[0].getEquipPartKey(index + PRO_INDEX_WEAPON, 0);
                CGoods testequip = (CGoods) CGame.heros[0].hsEquipList.get(String.valueOf(key));
                result = testequip != null && testequip.property[17] == 1 ? IS_DEMO_EQUIP : PUT_ON_SUCC;
            }
            return result;
        }
        return HAS_PUT_ON;
    }

    public int putOnEquip(CGoods equip, int good_equip_index) {
        return putOnEquip(equip.getKey(), good_equip_index);
    }

    /**
     * Returns false for an unknown key. It empties the slot, zeroes the slot's level cell six
     * above (weapon cell 28 clears 34), clears PRO_WeaponADD for weapons and rebuilds the stats.
     * For vocation 0 a weapon's look returns to the default unless putOnEquip is swapping in one
     * with the same data id.
     */
    public boolean putOffEquip(int key, int good_equip_index) {
        CGoods equip = (CGoods) hsEquipList.get(String.valueOf(key));
        if (equip == null) {
            return false;
        }
        int proIndex = -1;
        switch (equip.getDetailType()) {
            case 0:
                proIndex = PRO_INDEX_WEAPON;
                break;
            case 1:
                proIndex = PRO_INDEX_LORICAE;
                break;
            case 2:
                proIndex = PRO_INDEX_SHOES;
                break;
            case 3:
                proIndex = PRO_INDEX_RING;
                break;
            case 4:
                proIndex = PRO_INDEX_JADE;
                break;
            case 5:
                proIndex = RPO_INDEX_JADE2;
                break;
            default:
                break;
        }
        int partIndex = property[proIndex];
        int oldKey = equipsPart[partIndex];
        equipsPart[partIndex] = -1;
        property[proIndex + 6] = 0;
        if (equip.getDetailType() == 0) {
            property[PRO_WeaponADD] = -1;
        }
        equip.property[11] = -1;
        updatePro(TYPE_EQUIP);
        equip.property[6] = 0;
        if (equip.getDetailType() == 0) {
            preWeaponID = -1;
        }
        if (swapGoodID != curGoodID) {
            switch (property[PRO_OBJ_VOCATION]) {
                case 0:
                    switch (equip.getDetailType()) {
                        case 0:
                            weaponid = 0;
                            property[PRO_weaponid] = 0;
                            changeSuitSource(0);
                            setSuit(1, 0, 0);
                            GameData.curSuitIndex[equip.getDetailType()][0] = 0;
                            GameData.curSuitIndex[equip.getDetailType()][1] = 0;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Returns the piece worn in the slot for equip's kind, or null when that slot is empty.
     */
    public CGoods getOnEquip(CGoods equip) {
        int proIndex = -1;
        switch (equip.getDetailType()) {
            case 0:
                proIndex = PRO_INDEX_WEAPON;
                break;
            case 1:
                proIndex = PRO_INDEX_LORICAE;
                break;
            case 2:
                proIndex = PRO_INDEX_SHOES;
                break;
            case 3:
                proIndex = PRO_INDEX_RING;
                break;
            case 4:
                proIndex = PRO_INDEX_JADE;
                break;
            case 5:
                proIndex = RPO_INDEX_JADE2;
                break;
            default:
                break;
        }
        int partIndex = property[proIndex];
        int parts = equipsPart[partIndex];
        return parts != -1 ? (CGoods) hsEquipList.get(String.valueOf(parts)) : null;
    }

    public boolean putOffEquip(CGoods equip, int good_equip_index) {
        return putOffEquip(equip.getKey(), good_equip_index);
    }

    /**
     * Merges into an existing stack that CGoods.isTheSame reports as equal, adding one; otherwise
     * the given object is stored with its count raised by one, so a fresh object with count 0
     * becomes a stack of 1. Always returns true.
     */
    public boolean addAItem(CGoods goods, boolean giveATip, Goods gs) {
        Enumeration e = hsItemList.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            CGoods g = (CGoods) hsItemList.get(key);
            if (!CGoods.isTheSame(g, goods)) {
                continue;
            }
            g.property[2]++;
            if (giveATip) {
                CGame.tips.addElement(new GameTips(4, goods.getName(), baseInfo[8], baseInfo[9], gs));
            }
            return true;
        }
        goods.property[2]++;
        hsItemList.put(String.valueOf(goods.getKey()), goods);
        if (giveATip) {
            CGame.tips.addElement(new GameTips(4, goods.getName(), baseInfo[8], baseInfo[9], gs));
        }
        return true;
    }

    /**
     * The same stacking as addAItem, for hsItemList_XQ.
     */
    public boolean addAItem2XQ(CGoods goods, boolean giveATip, Goods gs) {
        Enumeration e = hsItemList_XQ.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            CGoods g = (CGoods) hsItemList_XQ.get(key);
            if (!CGoods.isTheSame(g, goods)) {
                continue;
            }
            g.property[2]++;
            if (giveATip) {
                CGame.tips.addElement(new GameTips(4, goods.getName(), baseInfo[8], baseInfo[9], gs));
            }
            return true;
        }
        goods.property[2]++;
        hsItemList_XQ.put(String.valueOf(goods.getKey()), goods);
        if (giveATip) {
            CGame.tips.addElement(new GameTips(4, goods.getName(), baseInfo[8], baseInfo[9], gs));
        }
        return true;
    }

    /**
     * Kinds 2 and 3 are added one object at a time through addAItem, each created from the data id
     * in property[1]; other kinds add num to a matching stack or store this object with num added.
     */
    public boolean addItem(CGoods goods, int num, boolean script) {
        if (goods.getDetailType() != 3 && goods.getDetailType() != 2) {
            Enumeration e = hsItemList.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                CGoods g = (CGoods) hsItemList.get(key);
                if (CGoods.isTheSame(g, goods)) {
                    g.property[2] += num;
                    return true;
                }
            }
            goods.property[2] += num;
            hsItemList.put(String.valueOf(goods.getKey()), goods);
            return true;
        }
        for (int i = 0; i < num; i++) {
            CGoods tempGoods = CGoods.createGoods((short) 0, goods.property[1], null);
            addAItem(tempGoods, false, null);
        }
        return true;
    }

    /**
     * Kinds 2 and 3 go through addAItem one object at a time; other kinds add num to this object's
     * count and store it under its key without looking for an equal stack.
     */
    public boolean addItem2XQ(CGoods goods, int num, boolean script) {
        if (goods.getDetailType() == 3 || goods.getDetailType() == 2) {
            for (int i = 0; i < num; i++) {
                CGoods tempGoods = CGoods.createGoods((short) 0, goods.property[1], null);
                addAItem(tempGoods, false, null);
            }
            return true;
        }
        goods.property[2] += num;
        hsItemList_XQ.put(String.valueOf(goods.getKey()), goods);
        return true;
    }

    /**
     * Affected-stat entry 0 heals HP and entry 2 restores MP. Full HP refuses the item with
     * USE_HP_ENOUGHT without using it, even if MP could rise, and full MP refuses an MP-only item
     * with USE_MP_ENOUGHT. Entries 50 and 30 with HP 80 of 100 and MP full heal 50 and still use
     * the item; on success one is consumed and an empty stack is removed.
     */
    public byte useItem(int key) {
        CGoods item = (CGoods) hsItemList.get(String.valueOf(key));
        if (item != null && item.property[2] > 0) {
            short[] data = item.getAffectedPro();
            for (int index = 0; index < data.length; index++) {
                if (data[index] != 0) {
                    switch (index) {
                        case 0:
                            {
                                boolean canUsePill;
                                if (property[PRO_INDEX_HP] < property[14]) {
                                    canUsePill = true;
                                } else {
                                    canUsePill = false;
                                }
                                if (!canUsePill) {
                                    CGame.addTips(USE_RESULT[USE_HP_ENOUGHT]);
                                    return USE_HP_ENOUGHT;
                                }
                                addHP(data[0], true);
                                SoundManage.sfxpool.playSfx(SfxID.effect_useitem, 1);
                                break;
                            }
                        case 2:
                            if (property[PRO_INDEX_MP] == property[15]) {
                                // HP was already given, so only the MP part is skipped.
                                if (data[0] != 0) {
                                    break;
                                }
                                CGame.addTips(USE_RESULT[USE_MP_ENOUGHT]);
                                return USE_MP_ENOUGHT;
                            }
                            addMP(data[index], true);
                            SoundManage.sfxpool.playSfx(SfxID.effect_useitem, 1);
                            break;
                        default:
                            break;
                    }
                }
            }
            adjustHPMP();
            if (carryPet != null) {
                carryPet.adjustHPMP();
            }
            item.property[2]--;
            if (item.property[2] <= 0) {
                hsItemList.remove(String.valueOf(key));
            }
            AchievementRecord.hasUsePill = true;
            return USE_SUCC;
        }
        return USE_NO_ITEM;
    }

    public byte useItem(CGoods item) {
        return useItem(item.getKey());
    }

    /**
     * Red tries the items created from data 0, 1 and 2 in that order and blue 3, 4 and 5, using
     * the first one held; it returns true once one is found, whatever useItem returns. Dead or
     * dying heroes get false.
     */
    public boolean usePill(byte type) {
        if (checkFlag(FL_DEAD) || checkFlag(FL_INTO_DIE)) {
            return false;
        }
        boolean hsPill = false;
        switch (type) {
            case PILL_RED:
                for (short i = 0; i <= 2; i++) {
                    CGoods pills = CGoods.createGoods((short) 0, i, null);
                    Enumeration e = hsItemList.elements();
                    while (e.hasMoreElements()) {
                        CGoods g = (CGoods) e.nextElement();
                        if (g.getDataID() == pills.getDataID()) {
                            useItem(g);
                            return true;
                        }
                    }
                }
                if (!hsPill) {
                    CGame.addTips("\u836f\u54c1\u4e0d\u8db3");
                }
                break;
            case PILL_BLUE:
                for (short i = 3; i <= 5; i++) {
                    CGoods pills = CGoods.createGoods((short) 0, i, null);
                    Enumeration e = hsItemList.elements();
                    while (e.hasMoreElements()) {
                        CGoods g = (CGoods) e.nextElement();
                        if (g.getDataID() == pills.getDataID()) {
                            useItem(g);
                            return true;
                        }
                    }
                }
                if (!hsPill) {
                    CGame.addTips("\u836f\u54c1\u4e0d\u8db3");
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * An unknown key prints its low 12 bits and returns false; otherwise the count is subtracted
     * and the stack removed at 0 or below.
     */
    public boolean dropItem(int key, int count) {
        CGoods item = (CGoods) hsItemList.get(String.valueOf(key));
        if (item == null) {
            System.out.println("\u4e22\u5f03\u7684\u7269\u54c1\u4e0d\u5b58\u5728\uff0cid =  " + (key & 0xfff));
            return false;
        }
        int num = item.property[2] - count;
        if (num > 0) {
            item.property[2] = (short) num;
        } else {
            item.property[2] = (short) num;
            hsItemList.remove(String.valueOf(key));
        }
        return true;
    }

    /**
     * The same as dropItem, for hsItemList_XQ.
     */
    public boolean dropItemFromXQ(int key, int count) {
        CGoods item = (CGoods) hsItemList_XQ.get(String.valueOf(key));
        if (item == null) {
            System.out.println("\u4e22\u5f03\u7684\u7269\u54c1\u4e0d\u5b58\u5728\uff0cid =  " + (key & 0xfff));
            return false;
        }
        int num = item.property[2] - count;
        if (num > 0) {
            item.property[2] = (short) num;
        } else {
            item.property[2] = (short) num;
            hsItemList_XQ.remove(String.valueOf(key));
        }
        return true;
    }

    public boolean dropItem(CGoods item, int count) {
        return dropItem(item.getKey(), count);
    }

    public boolean dropItemFromXQ(CGoods item, int count) {
        return dropItemFromXQ(item.getKey(), count);
    }

    /**
     * Returns the argument unchanged.
     */
    public static XHero getSavedInfo(XHero savedHero) {
        return savedHero == null ? null : savedHero;
    }

    /**
     * Also adds to the total of the current save slot; Record.RECORD_CUR_ID counts from 1, hence
     * the - 1.
     */
    public void fixPlayTime(int addTimer) {
        play_timer += addTimer;
        Record.play_timer_totle[Record.RECORD_CUR_ID - 1] += addTimer;
    }

    /**
     * Entering the big map makes the hero visible and active, has the camera follow it and places
     * the camera 400 left of and 240 above it. Entering a level resets baseInfo[4] and takes the
     * spawn point from CGame.herosBaseInfo[0].
     */
    public void intoNewLevMap(boolean isBigMap) {
        if (isBigMap) {
            bInBigMap = true;
            setFlag(FL_VISIBLE);
            setFlag(FL_DO_LOGIC);
            setState(ST_OBJ_STAND);
            CGame.setCameraFollowBy(this, 15);
            CGame.setCameraXY(baseInfo[8] - 400, baseInfo[9] - 240);
        } else {
            bInBigMap = false;
            baseInfo[4] = 0;
            setState(ST_OBJ_STAND);
            pointerFirstBornX = CGame.herosBaseInfo[0][8];
            pointerFirstBornY = CGame.herosBaseInfo[0][9];
        }
    }

    /**
     * Big-map movement at speed 6 in four directions only; each move resets the action to 0, and a
     * stand order returns without stepping. For left and right the facing is set to the opposite
     * of getFaceWithDir's result.
     */
    public void actionInBigMap() {
        property[13] = 6;
        getActionType();
        switch (order) {
            case ORDER_STAND:
                return;
            case ORDER_MOVE_UP:
                baseInfo[7] = 0;
                for_dir = 2;
                break;
            case ORDER_MOVE_DOWN:
                baseInfo[7] = 0;
                for_dir = 3;
                break;
            case ORDER_MOVE_LEFT:
                baseInfo[7] = 0;
                for_dir = 0;
                nextFace = (short) ((getFaceWithDir(for_dir) + 1) % 2);
                setFace();
                break;
            case ORDER_MOVE_RIGHT:
                baseInfo[7] = 0;
                for_dir = 1;
                nextFace = (short) ((getFaceWithDir(for_dir) + 1) % 2);
                setFace();
                break;
            default:
                break;
        }
        if (baseInfo[15] != for_dir) {
            setDir();
        }
        moveAStepTowards(baseInfo[15], property[13], property[13]);
    }

    /**
     * Uses the inherited painter, since paint() returns early on the big map.
     */
    public void paintInBigMap(Graphics g, int x, int y) {
        super.paint(g, x, y);
    }

    public void updateSkillEffect() {
    }

    public void clearSkillEffect() {
    }

    public void upSkillADD() {
        SKILL_PROS[0] = 0;
    }

    /**
     * Rebuilds the 12 core stats from scratch: the level formula, then each worn piece's stats,
     * its added stats and its two 12-entry bonus arrays, then propertyChangeByStone. curNeedExp is
     * refreshed from row 11 on every call.
     */
    public void updatePro(byte type) {
        PROS = new int[12];
        int level = property[12];
        // base values from the level formula: a*L^3 + b*L^2 + c*L + d (scaled by 100)
        for (int i = 0; i < 12; i++) {
            int a = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][i][0];
            int b = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][i][1];
            int c = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][i][2];
            int d = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][i][3];
            int temp = level * level * level * a / 100 + level * level * b / 100 + level * c / 100 + d / 100;
            if (i == 11) {
                curNeedExp = temp;
            } else {
                PROS[i] = (short) temp;
            }
        }
        // add the bonuses of every worn equipment
        for (int i = 0; i < 6; i++) {
            // Slot i's key comes from equipsPart[property[PRO_INDEX_WEAPON + i]], and every key
            // stored there must exist in hsEquipList.
            int partIndex = property[i + PRO_INDEX_WEAPON];
            int id = equipsPart[partIndex];
            if (id != -1) {
                CGoods equip = (CGoods) hsEquipList.get(String.valueOf(id));
                short[] tempPro = equip.getAffectedPro();
                // The added stats are folded into a copy, not into the array getAffectedPro
                // returned.
                short[] changePro = new short[tempPro.length];
                for (int j = 0; j < changePro.length; j++) {
                    changePro[j] = tempPro[j];
                }
                // addAffectProperty holds (index, value) pairs, so {6, 5, 0, 20} adds 5 to stat 6
                // and 20 to stat 0.
                short[] pro = equip.addAffectProperty;
                if (pro != null) {
                    for (int n = 0; n < pro.length; n += 2) {
                        int index = pro[n];
                        int value = pro[n + 1];
                        changePro[index] += value;
                    }
                }
                for (int j = 0; j < 12; j++) {
                    PROS[j] += changePro[j];
                }
                for (int j = 0; j < 12; j++) {
                    PROS[j] += equip.addProperty[j];
                }
                for (int j = 0; j < 12; j++) {
                    PROS[j] += equip.addJDProperty[j];
                }
            }
        }
        int oldhp = property[PRO_INDEX_HP];
        int oldmp = property[PRO_INDEX_MP];
        // The loop below overwrites these, since stats 4 and 5 are among the 12.
        property[PRO_INDEX_HP] = oldhp;
        property[PRO_INDEX_MP] = oldmp;
        for (int i = 0; i < PROS.length; i++) {
            property[i] = PROS[i];
            property[i] += propertyChangeByStone[i];
        }
        // The caps always take the rebuilt HP and MP totals; current HP and MP are refilled only
        // on level up or revive.
        property[14] = property[PRO_INDEX_HP];
        property[15] = property[PRO_INDEX_MP];
        if (type == TYPE_LEVEL_UP || type == TYPE_REVIVE) {
            property[14] = property[PRO_INDEX_HP];
            property[15] = property[PRO_INDEX_MP];
        } else {
            property[PRO_INDEX_HP] = oldhp;
            property[PRO_INDEX_MP] = oldmp;
        }
        // Then the limits are applied by adjustHPMP() and titles are rechecked.
        upSkillADD();
        adjustHPMP();
        Title.checkTitle_Pro();
    }

    /**
     * The same lookup as getChangeInfo(item) with the slot cell given directly; -1 gives 12 zeros.
     */
    public short[] getChangeInfo(CGoods item, int proIndex) {
        short[] resultPro = new short[12];
        if (proIndex != -1) {
            CGoods equip = (CGoods) hsEquipList.get(String.valueOf(equipsPart[property[proIndex]]));
            if (equip != null) {
                resultPro = equip.getAffectedPro();
            }
        }
        return resultPro;
    }

    /**
     * Only the upper limit is enforced.
     */
    public void addTili(int count) {
        property[PRO_TILI] += count;
        if (property[PRO_TILI] >= MAXTILI) {
            property[PRO_TILI] = MAXTILI;
        }
    }

    /**
     * Order matters: the property array is rebuilt first, PRO_OBJ_VOCATION is set before
     * initSkillList reads it, and the slot map and empty equipsPart are in place before updatePro
     * looks for equipment. peiYangADD is filled from baseInfo[29..34] divided by baseInfo[35] as a
     * float. The hero then starts at level 1, standing, with full HP and MP.
     */
    @Override
    public void initProperty() {
        isWuDi = false;
        enemyNearByHero = false;
        property = new int[PRO_LENGTH];
        property[PRO_OBJ_LIFT] = baseInfo[23];
        property[PRO_OBJ_ISDRIVE] = baseInfo[24];
        property[19] = baseInfo[25];
        property[PRO_OBJ_MPDELETE] = baseInfo[26];
        property[PRO_OBJ_MPRECOVERY] = baseInfo[27];
        float prochu = baseInfo[35];
        peiYangADD[0] = baseInfo[29] / prochu;
        peiYangADD[1] = baseInfo[30] / prochu;
        peiYangADD[2] = baseInfo[31] / prochu;
        peiYangADD[3] = baseInfo[32] / prochu;
        peiYangADD[4] = baseInfo[33] / prochu;
        peiYangADD[5] = baseInfo[34] / prochu;
        property[PRO_TILI] = MAXTILI;
        property[PRO_MOHUA] = 0;
        property[PRO_MAX_MOHUA] = 100;
        property[PRO_WeaponADD] = -1;
        property[PRO_MohuaSub] = 2;
        property[PRO_MohuaAdd] = 15;
        property[PRO_OBJ_VOCATION] = 0;
        property[PRO_INDEX_WEAPON] = 0;
        property[PRO_INDEX_LORICAE] = 1;
        property[PRO_INDEX_SHOES] = 2;
        property[PRO_INDEX_RING] = 3;
        property[PRO_INDEX_JADE] = 4;
        property[RPO_INDEX_JADE2] = 5;
        GameData.curSuitIndex = new int[6][2];
        for (int i = 0; i < GameData.curSuitIndex.length; i++) {
            for (int j = 0; j < 2; j++) {
                GameData.curSuitIndex[i][j] = 0;
            }
        }
        for (int i = 0; i < 6; i++) {
            equipsPart[i] = -1;
        }
        money = CGame.totalMoney;
        initSkillList();
        property[12] = 1;
        updatePro(TYPE_LEVEL_UP);
        peiyangCount = 2;
        property[18] = 1;
        baseInfo[3] = ST_OBJ_STAND;
        for_dir = baseInfo[15];
        nextFace = baseInfo[16];
        wudiTime = -1;
        property[PRO_INDEX_MP] = property[15];
        property[PRO_INDEX_HP] = property[14];
        short[] equipid = new short[36];
        for (int i = 0; i < equipid.length; i++) {
        }
        short[] equipid1 = {0, 5, 10, 15, 20, 40};
        for (int i = 0; i < equipid1.length; i++) {
        }
        short[] equipid2 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 3, 4, 5, 6, 7, 8,
                9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
                36, 37, 38, 43, 44, 45, 46};
        for (int i = 0; i < equipid2.length; i++) {
        }
        int totalMoney = CGame.totalMoney;
        property[PRO_INDEX_HP] = property[14];
        property[PRO_INDEX_MP] = property[15];
    }

    /**
     * -1 without a weapon; hurtEnemyS checks it for 5.
     */
    public int getCurWeapon() {
        return property[PRO_WeaponADD];
    }

    /**
     * Like cleanHero but keeps the property array and pets; it clears equipment and items and
     * returns to level 1 with full MP.
     */
    private void initHeroPro() {
        for (int i = 0; i < 6; i++) {
            equipsPart[i] = -1;
        }
        hsEquipList.clear();
        hsItemList.clear();
        initSkillList();
        peiyangChange = new int[6];
        property[12] = 1;
        curExp = 0;
        updatePro(TYPE_LEVEL_UP);
        peiyangCount = 2;
        property[18] = 1;
        baseInfo[3] = ST_OBJ_STAND;
        for_dir = baseInfo[15];
        nextFace = baseInfo[16];
        wudiTime = -1;
        property[PRO_INDEX_MP] = property[15];
    }

    /**
     * Full reset for a new game: the property array is rebuilt, four slots of CGame.heros[0] are
     * taken off before both lists are cleared, the hero returns to level 1 with peiyangCount 0,
     * and a carried pet is hidden and released.
     */
    public void cleanHero() {
        autoPick = false;
        isWuDi = false;
        enemyNearByHero = false;
        property = new int[PRO_LENGTH];
        property[PRO_OBJ_LIFT] = baseInfo[23];
        property[PRO_OBJ_ISDRIVE] = baseInfo[24];
        property[19] = baseInfo[25];
        property[PRO_OBJ_MPDELETE] = baseInfo[26];
        property[PRO_OBJ_MPRECOVERY] = baseInfo[27];
        property[PRO_TILI] = MAXTILI;
        property[PRO_OBJ_VOCATION] = 0;
        property[PRO_MOHUA] = 0;
        property[PRO_MAX_MOHUA] = 100;
        property[PRO_MohuaSub] = 2;
        property[PRO_MohuaAdd] = 15;
        property[PRO_INDEX_WEAPON] = 0;
        property[PRO_INDEX_LORICAE] = 1;
        property[PRO_INDEX_SHOES] = 2;
        property[PRO_INDEX_RING] = 3;
        property[PRO_INDEX_JADE] = 4;
        property[RPO_INDEX_JADE2] = 5;
        putOffEquip(CGame.heros[0].getEquipPartKey(PRO_INDEX_WEAPON, 0), 0);
        putOffEquip(CGame.heros[0].getEquipPartKey(PRO_INDEX_LORICAE, 0), 1);
        putOffEquip(CGame.heros[0].getEquipPartKey(PRO_INDEX_SHOES, 0), 3);
        putOffEquip(CGame.heros[0].getEquipPartKey(PRO_INDEX_JADE, 0), 2);
        for (int i = 0; i < 6; i++) {
            equipsPart[i] = -1;
        }
        hsEquipList.clear();
        hsItemList.clear();
        initSkillList();
        peiyangChange = new int[6];
        property[12] = 1;
        curExp = 0;
        updatePro(TYPE_LEVEL_UP);
        peiyangCount = 0;
        property[18] = 0;
        baseInfo[3] = ST_OBJ_STAND;
        for_dir = baseInfo[15];
        nextFace = baseInfo[16];
        wudiTime = -1;
        property[PRO_INDEX_MP] = property[15];
        if (carryPet != null) {
            carryPet.isCarryOn = false;
            carryPet.clearFlag(FL_VISIBLE);
            carryPet.clearFlag(FL_DO_LOGIC);
            carryPet.setFlag(FL_DEAD);
            carryPet = null;
        }
        addRMBEquip();
    }

    /**
     * The result is clamped to 0..PRO_MAX_MOHUA by ajustMoHua.
     */
    public void addMohua(int v) {
        property[PRO_MOHUA] += v;
        ajustMoHua();
    }

    public void ajustMoHua() {
        if (property[PRO_MOHUA] < 0) {
            property[PRO_MOHUA] = 0;
        }
        if (property[PRO_MOHUA] > property[PRO_MAX_MOHUA]) {
            property[PRO_MOHUA] = property[PRO_MAX_MOHUA];
        }
    }

    /**
     * Starts the transform animation with 60 ticks of wudiTime in either direction; a request
     * while that animation plays is ignored. Entering the form sets the HP drained per step to HP
     * / 2 / max mohua, so 900 HP with a bar of 100 gives 4.
     */
    public void doShapeshift() {
        if (!isShapeShift && baseInfo[3] != ST_OBJ_RUN_SKILL_SHOW) {
            wudiTime = 60;
            setState(ST_OBJ_RUN_SKILL_SHOW);
            int count = property[PRO_MAX_MOHUA];
            property[PRO_MohuaSubHP] = property[PRO_INDEX_HP] / 2 / count;
        } else if (isShapeShift && baseInfo[3] != ST_OBJ_RUN_SKILL_SHOW) {
            wudiTime = 60;
            setState(ST_OBJ_RUN_SKILL_SHOW);
        }
    }

    public boolean isChangeBody() {
        return baseInfo[3] == ST_OBJ_RUN_SKILL_SHOW;
    }

    /**
     * Reverts the form at once, like the exit branch of doChangge but without moving to
     * ST_OBJ_STAND.
     */
    public void cleanBody() {
        isShapeShift = false;
        wudiTime = 20;
        baseInfo[6] = 0;
        ScreenUI.setNextUI(0);
        suitInfo = CGame.animations[baseInfo[6]].getDefaultMLGInfo();
        UI_System.exit_Form_zhuanbei_C();
        CGame.systemVariates[60] = 0;
    }

    /**
     * Enters the form at once, like the entry branch of doChangge without zoom, achievement or
     * state change.
     */
    public void useBody() {
        isShapeShift = true;
        baseInfo[6] = 49;
        suitInfo = CGame.animations[baseInfo[6]].getDefaultMLGInfo();
        UI_System.exit_Form_zhuanbei_C();
        CGame.systemVariates[60] = 1;
        ScreenUI.setNextUI(1);
    }

    public void addRMBEquip() {
    }

    public boolean isUseIngSkill() {
        return baseInfo[3] >= ST_OBJ_SKILL1_1 && baseInfo[3] <= ST_OBJ_SKILL12_1;
    }

    /**
     * Level 100 is the cap used by LevelUp.
     */
    public boolean isMaxLevel() {
        return property[12] == 100;
    }

    public void initSkillList() {
        skills = new Skill[SKILL_COUNT];
        skillsID = new short[SKILL_COUNT];
        short[] skillCanLearn = Data.CLASS_SKILL[property[PRO_OBJ_VOCATION]];
        // each skill takes 6 entries: id followed by (level, value) pairs
        for (int i = 0; i < SKILL_COUNT; i++) {
            // For skill i the id is entry i * 6 and the required levels are entries i * 6 + 1, + 3
            // and + 5, so skill 2 reads its id at 12 and its levels at 13, 15 and 17.
            short[] needlev = new short[3];
            skills[i] = new Skill(skillCanLearn[i * 6], i);
            skillsID[i] = skillCanLearn[i * 6];
            for (int j = 0; j < needlev.length; j++) {
                needlev[j] = skillCanLearn[j * 2 + 1 + i * 6];
            }
            skills[i].setNeedLev(needlev);
        }
        // The four buttons are bound again to skills 0..3.
        skillSelected = new short[]{0, 1, 2, 3};
        SKILL_ID = new short[]{ST_OBJ_SKILL1_1, ST_OBJ_SKILL2_1, ST_OBJ_SKILL3_1, ST_OBJ_SKILL4_1};
        for (int i = 0; i < SKILL_COUNT; i++) {
        }
        for (int i = 0; i < skillSelected.length; i++) {
            skillSelected[i] = (short) i;
        }
    }
}
