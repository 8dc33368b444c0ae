import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the game tables: src/main/assets/bin/ani/gameData.bin (read by yc.game.Data) and
 * flyer.bin (read by yc.game.CFlyerData). Run from the project root: java tools/MakeTables.java
 *
 * Format (big-endian DataOutputStream): each table is s16 rows; per row s16 cols and the values
 * (s16, or UTF for the name tables). ROLE_FORMULA_PARAM is s16 rows of 12 x 4 s32. A three-level
 * table (flyer.bin) is s16 count and that many tables. The order is that of main() below.
 *
 * Ids used elsewhere in code (keep in step): goods 0-2 red pills, 3-5 blue pills, 6-29 gems
 * (colour c, level l = 6 + 4c + l, GameData.STONE_COLOR), 30 super stone, 34 money, 35 mojin;
 * equipment 6t + part for tier t (GameData.getLevelTOEquip), jade-2 pieces in GameData.JADE2.
 */
public class MakeTables {

	// ---- icon frames of the equipment icon animation (drop goods use action icon + 81) ----
	static final int ICON_RED_PILL = 0, ICON_BLUE_PILL = 1, ICON_GEM = 2 /* + colour */,
			ICON_SUPER_STONE = 8, ICON_MONEY = 9, ICON_MOJIN = 10, ICON_GIFT = 11,
			ICON_EQUIP = 12 /* + part */, ICON_SKILL = 18 /* + skill */;

	// ---- stat columns, in CGoods.AFFECTED order ----
	static final int ATK_MIN = 0, ATK_MAX = 1, DEF_MIN = 2, DEF_MAX = 3, HP = 4, MP = 5, CRIT = 6,
			CRIT_DMG = 7, DODGE = 10;

	// ======================================== goods ========================================
	// detail type: 0 consumable, 2 quest/gift item, 4 gem
	static final String[] GEM_NAMES = { "生命石", "魔法石", "防御石", "暴击石", "伤害石", "闪避石" };
	static final String[] GEM_LEVELS = { "初级", "中级", "高级", "极品" };
	static final int[] GEM_MUL = { 1, 3, 9, 27 };
	static final int[] GEM_PRICE = { 100, 500, 2500, 12000 };

	static short[][] goodsInfo = new short[36][];
	static short[][] goodsPro = new short[36][];
	static String[][] goodsNames = new String[36][];

	static void goods(int id, String name, String desc, int icon, int price, int type, int... stats) {
		goodsInfo[id] = new short[] { (short) icon, (short) price, 0, (short) type, 0, 0, -1 };
		goodsPro[id] = pro(stats);
		goodsNames[id] = new String[] { name, desc, "" };
	}

	static void makeGoods() {
		goods(0, "小还丹", "恢复生命100", ICON_RED_PILL, 20, 0, HP_PILL, 100);
		goods(1, "中还丹", "恢复生命300", ICON_RED_PILL, 60, 0, HP_PILL, 300);
		goods(2, "大还丹", "恢复生命800", ICON_RED_PILL, 150, 0, HP_PILL, 800);
		goods(3, "小回气丹", "恢复法力50", ICON_BLUE_PILL, 20, 0, MP_PILL, 50);
		goods(4, "中回气丹", "恢复法力150", ICON_BLUE_PILL, 60, 0, MP_PILL, 150);
		goods(5, "大回气丹", "恢复法力400", ICON_BLUE_PILL, 150, 0, MP_PILL, 400);
		for (int c = 0; c < 6; c++) {
			for (int l = 0; l < 4; l++) {
				int m = GEM_MUL[l];
				int[] stats;
				switch (c) {
				case 0: stats = new int[] { HP, 30 * m }; break;
				case 1: stats = new int[] { MP, 20 * m }; break;
				case 2: stats = new int[] { DEF_MIN, 3 * m, DEF_MAX, 3 * m }; break;
				case 3: stats = new int[] { CRIT, m }; break;
				case 4: stats = new int[] { ATK_MIN, 5 * m, ATK_MAX, 5 * m }; break;
				default: stats = new int[] { DODGE, m }; break;
				}
				goods(6 + 4 * c + l, GEM_LEVELS[l] + GEM_NAMES[c], "镶嵌在装备上的宝石",
						ICON_GEM + c, GEM_PRICE[l], 4, stats);
			}
		}
		goods(30, "完美石", "可镶嵌于任意插槽", ICON_SUPER_STONE, 5000, 4,
				ATK_MIN, 50, ATK_MAX, 50, DEF_MIN, 20, DEF_MAX, 20, HP, 300);
		goods(31, "新手套装", "一套新手装备", ICON_GIFT, 0, 2);
		goods(32, "金币礼包", "3000金币", ICON_GIFT, 0, 2);
		goods(33, "宝石礼包", "初级宝石和中级宝石", ICON_GIFT, 0, 2);
		goods(34, "金币", "金币", ICON_MONEY, 0, 0);
		goods(35, "玄铁", "玄铁", ICON_MOJIN, 0, 0);
	}

	/** XHero.useItem heals HP by column 0 and MP by column 2. */
	static final int HP_PILL = 0, MP_PILL = 2;

	// ====================================== equipment ======================================
	// part: 0 weapon, 1 armour, 2 shoes, 3 ring, 4 jade; part 5 (second jade) is stored as 4 and
	// listed in GameData.JADE2.
	static final String[] TIERS = { "青木", "黑铁", "青铜", "白银", "黄金", "玄晶", "龙纹" };
	static final int[] TIER_LEVEL = { 1, 10, 20, 30, 40, 50, 60 };
	static final String[] PARTS = { "剑", "甲", "靴", "戒", "玉佩", "护符" };
	static final String[] PART_DESC = { "武器", "衣服", "鞋子", "戒指", "玉佩", "护符" };
	static final int[] PART_PRICE = { 200, 180, 120, 150, 150, 150 };

	static short[][] equipInfo = new short[55][];
	static short[][] equipPro = new short[55][];
	static String[][] equipNames = new String[55][];

	/**
	 * effect: index into CGoods.addInfo (0 burn, 1 freeze, 2 poison, 3 stun, 5 drain) or -1.
	 * look: weapon picture equip/<look> (1-6) shown on the hero, 0 for other parts (XHero.putOnEquip
	 * reads look * 1000 from the short description; empty keeps the look).
	 */
	static void equip(int id, String name, int part, int level, int price, int effect, int look, int... stats) {
		equipInfo[id] = new short[] { (short) (ICON_EQUIP + part), (short) price, (short) level,
				(short) (part == 5 ? 4 : part), 0, 0, (short) effect };
		equipPro[id] = pro(stats);
		equipNames[id] = new String[] { name, PART_DESC[part], look == 0 ? "" : String.valueOf(look * 1000) };
	}

	/** Stats of a tier piece; k = tier + 1. */
	static int[] partStats(int part, int k) {
		switch (part) {
		case 0: return new int[] { ATK_MIN, 10 * k + 2 * k * k, ATK_MAX, 12 * k + 3 * k * k };
		case 1: return new int[] { DEF_MIN, 3 * k + k * k, DEF_MAX, 3 * k + k * k, HP, 50 * k + 10 * k * k };
		case 2: return new int[] { DEF_MIN, 2 * k, DEF_MAX, 2 * k, DODGE, k };
		case 3: return new int[] { ATK_MIN, 3 * k, ATK_MAX, 3 * k, CRIT, k };
		case 4: return new int[] { HP, 40 * k + 10 * k * k, MP, 20 * k };
		default: return new int[] { MP, 30 * k, CRIT_DMG, 5 * k };
		}
	}

	static void makeEquip() {
		for (int t = 0; t < TIERS.length; t++) {
			for (int p = 0; p < 6; p++) {
				int k = t + 1;
				equip(6 * t + p, TIERS[t] + PARTS[p], p, TIER_LEVEL[t], PART_PRICE[p] * k * (k + 1) / 2, -1,
						p == 0 ? Math.min(k, 6) : 0, partStats(p, k));
			}
		}
		equip(42, "烈焰刀", 0, 20, 3000, 0, 3, ATK_MIN, 70, ATK_MAX, 90);
		equip(43, "寒冰剑", 0, 20, 3000, 1, 3, ATK_MIN, 70, ATK_MAX, 90);
		equip(44, "碧毒刃", 0, 20, 3000, 2, 3, ATK_MIN, 70, ATK_MAX, 90);
		equip(45, "复活玉", 5, 1, 0, -1, 0, HP, 100);
		equip(46, "屠龙刀", 0, 40, 8000, 5, 6, ATK_MIN, 200, ATK_MAX, 260);
		equip(47, "惊雷剑", 0, 30, 5000, 3, 5, ATK_MIN, 130, ATK_MAX, 170);
		equip(48, "疾风靴", 2, 30, 4000, -1, 0, DEF_MIN, 10, DEF_MAX, 10, DODGE, 10);
		equip(49, "圣光戒", 3, 30, 4000, -1, 0, ATK_MIN, 20, ATK_MAX, 20, CRIT, 8);
		// starter set (UI_System.addJifeiItem)
		equip(50, "新手剑", 0, 1, 100, -1, 1, ATK_MIN, 15, ATK_MAX, 20);
		equip(51, "新手甲", 1, 1, 100, -1, 0, DEF_MIN, 6, DEF_MAX, 6, HP, 80);
		equip(52, "新手靴", 2, 1, 100, -1, 0, DEF_MIN, 3, DEF_MAX, 3, DODGE, 2);
		equip(53, "新手戒", 3, 1, 100, -1, 0, ATK_MIN, 5, ATK_MAX, 5, CRIT, 2);
		equip(54, "新手玉佩", 4, 1, 100, -1, 0, HP, 80, MP, 30);
	}

	// ======================================== skills ========================================
	// Skill i has rows 3i .. 3i+2 (levels 1-3). Long text: 'M' = MP cost, 'Y' = damage bonus %.
	static final String[] SKILLS = { "裂地斩", "旋风斩", "烈焰刀法", "冰魄剑", "雷霆击", "破军",
			"疾风步", "天罡气", "流星斩", "狂龙怒", "万剑诀", "天地灭" };

	static short[][] skillInfo = new short[36][];
	static short[][] skillPro = new short[36][];
	static String[][] skillNames = new String[36][];
	static short[] classSkill = new short[72];

	static void makeSkills() {
		for (int i = 0; i < 12; i++) {
			for (int lv = 0; lv < 3; lv++) {
				int row = 3 * i + lv;
				int mp = 10 + 4 * i + 5 * lv;
				// icon, type (0 active), -, -, -, -, price in skill points, -, cooldown s, MP, PMP
				skillInfo[row] = new short[] { (short) (ICON_SKILL + i), 0, 0, 0, 0, 0, 1, 0,
						(short) (3 + i / 2), (short) mp, (short) mp };
				// column 4 flat attack bonus, column 9 attack bonus %
				skillPro[row] = pro(4, 10 + 5 * i + 10 * lv, 9, 20 + 5 * i + 15 * lv);
				skillNames[row] = new String[] { SKILLS[i], "消耗法力M,伤害提升Y%", "主动技能" };
			}
			// XHero.initSkillList: id at 6i, required hero level of levels 1-3 at 6i+1, 6i+3, 6i+5
			int open = 1 + 3 * i;
			classSkill[6 * i] = (short) (3 * i);
			classSkill[6 * i + 1] = (short) open;
			classSkill[6 * i + 3] = (short) (open + 5);
			classSkill[6 * i + 5] = (short) (open + 10);
		}
	}

	// ======================================== dealers ========================================
	// dealer 0 = town shop; 1, 2, 3 = drop tables of the battles of cities 0, 1, 2 (XLevel
	// baseInfo[24]/[25], enemy property[45]). Goods listed must be detail type 0 or 4.
	static final short[][] DEALER_INFO = { { 10 }, { 10 }, { 10 }, { 10 } };
	static final short[][] DEALER_EQUIP = {
			range(0, 42),
			range(0, 12),
			concat(range(12, 24), new short[] { 42, 43, 44 }),
			concat(range(24, 36), new short[] { 46, 47, 48, 49 }) };
	static final short[][] DEALER_GOODS = {
			{ 0, 1, 2, 3, 4, 5 },
			{ 0, 3, 6, 10, 14, 18, 22, 26 },
			{ 1, 4, 6, 10, 14, 18, 22, 26, 7, 11, 15, 19, 23, 27 },
			{ 2, 5, 7, 11, 15, 19, 23, 27 } };

	// ======================================= roles =======================================
	// stat = a*L^3/100 + b*L^2/100 + c*L/100 + d/100, each term truncated; rows {a, b, c, d}.
	// Hero (role 0), in CGoods.AFFECTED order; row 11 = experience to the next level.
	static final int[][] HERO = {
			{ 0, 5, 500, 1000 },     // 0 attack min
			{ 0, 6, 600, 1500 },     // 1 attack max
			{ 0, 2, 200, 300 },      // 2 defence min
			{ 0, 3, 250, 500 },      // 3 defence max
			{ 0, 40, 3000, 20000 },  // 4 HP
			{ 0, 10, 1000, 10000 },  // 5 MP
			{ 0, 0, 10, 500 },       // 6 critical %
			{ 0, 0, 0, 15000 },      // 7 critical damage
			{ 0, 0, 0, 0 },          // 8 attack %
			{ 0, 0, 0, 0 },          // 9 defence %
			{ 0, 0, 5, 300 },        // 10 dodge %
			{ 300, 1000, 5000, 5000 } // 11 experience to next level
	};
	// Enemy base curves (level 1: attack 20, defence 3, HP 120, exp 20).
	static final int[] E_ATK = { 0, 3, 300, 1700 }, E_DEF = { 0, 1, 100, 200 },
			E_HP = { 0, 50, 4000, 8000 }, E_CRIT = { 0, 0, 0, 500 }, E_EXP = { 0, 2, 1000, 1000 };
	/** Rows read by XEnemy, XBOSS, XBOSS2: 0 attack, 2 defence, 4 HP, 6 critical, 11 exp given. */
	static final int ENEMY = 0;
	/** Rows read by XRobot and CPet: 1 HP, 4 attack, 5 defence, 6 critical, 11 exp given. */
	static final int ROBOT = 1;
	/**
	 * role id -> {layout, attack %, HP %}. City 1 (role 2, ten rounds of rising levels) and city 2
	 * (roles 5-8) are cleared by a hero of level 3 to 4 from city 0, without bought equipment.
	 */
	static final int[][] ROLES = {
			null,                // 0 hero
			{ ENEMY, 100, 100 }, // 1 XEnemy
			{ ENEMY, 30, 40 },   // 2 XEnemy
			{ ROBOT, 100, 100 }, // 3 XRobot
			{ ROBOT, 120, 130 }, // 4 XRobot
			{ ENEMY, 80, 100 },  // 5 XEnemy (strong)
			{ ENEMY, 90, 120 },  // 6 XEnemy (strong)
			{ ENEMY, 90, 100 },  // 7 XBOSS (its HP bar triples its HP)
			{ ENEMY, 120, 200 }, // 8 XBOSS2
			{ ROBOT, 60, 150 },  // 9..12 CPet
			{ ROBOT, 70, 130 },
			{ ROBOT, 80, 110 },
			{ ROBOT, 90, 100 } };
	static final String[] ROLE_NAMES = { "侠客", "小妖", "山贼", "木傀儡", "铁傀儡", "妖将", "魔兵",
			"妖王", "魔尊", "幽冥", "花殇", "喵喵", "乐乐" };

	static int[][][] roles() {
		int[][][] r = new int[ROLES.length][][];
		r[0] = HERO;
		for (int id = 1; id < ROLES.length; id++) {
			int[][] f = new int[12][4];
			boolean robot = ROLES[id][0] == ROBOT;
			int atk = ROLES[id][1], hp = ROLES[id][2];
			f[robot ? 4 : 0] = scale(E_ATK, atk);
			f[robot ? 5 : 2] = scale(E_DEF, atk);
			f[robot ? 1 : 4] = scale(E_HP, hp);
			f[6] = E_CRIT;
			f[11] = scale(E_EXP, hp);
			r[id] = f;
		}
		return r;
	}

	// ======================================= flyer.bin =======================================
	// Path atoms: (dx, dy) per frame; pair 0 is never walked.
	static final short[][] PATH_ATOM = { steps(-4, 0, 16), steps(4, 0, 16) };
	/** path -> segments {atom, repeat count, animation action (1 = walk)} */
	static final short[][][] PATH_GROUP = {
			{ { 0, 1, 1 }, { 1, 1, 1 } }, // 0: walk left and back
			{ { 0, 2, 1 } }               // 1: walk in from the right
	};
	/** The bullet's animation and action (an effect animation of animation.bin). */
	static final int BULLET_ANI = 62, BULLET_ACTION = 0;
	/**
	 * Bullet group rows: -, animation, action, attack, angle, speed, die effect, ax, ay, dx, dy,
	 * flags, delay, kind. Flags 0: the bullet flies while its action plays, then dies.
	 */
	static final short[][][] BULLET_GROUP = {
			{ bullet(10, 0, 12, 40, -40) },                          // 0: one straight shot
			{ bullet(15, 10, 10, 40, -40), bullet(15, -10, 10, 40, -40) } // 1: two spread shots
	};
	/**
	 * Transmitter id -> bullet groups. Frames with reserve 7 fire hurt id + 0 (hero, pet) or + 32
	 * (enemies); reserve 6 fires + 16 or + 48. Unlisted ids fire nothing.
	 */
	static short[][][] transmitters() {
		short[][][] t = new short[64][][];
		for (int i = 0; i < t.length; i++) {
			t[i] = new short[0][];
		}
		t[0] = new short[][] { { 0 } };
		t[16] = new short[][] { { 1 } };
		t[32] = new short[][] { { 0 } };
		t[48] = new short[][] { { 1 } };
		return t;
	}

	// ========================================= main =========================================
	public static void main(String[] args) throws IOException {
		makeGoods();
		makeEquip();
		makeSkills();
		File dir = new File("src/main/assets/bin/ani");
		dir.mkdirs();
		try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(new File(dir, "gameData.bin")))) {
			write(dos, goodsInfo);
			write(dos, goodsPro);
			write(dos, new short[36][0]); // GOODS_AFFECTED_STATE
			write(dos, goodsNames);
			write(dos, equipInfo);
			write(dos, equipPro);
			write(dos, new short[55][0]); // EQUIP_FIVE_PROPERTY
			write(dos, equipNames);
			write(dos, skillInfo);
			write(dos, skillPro);
			write(dos, new short[36][0]); // SKILL_FIVE_PROPERTY
			write(dos, skillNames);
			write(dos, DEALER_INFO);
			write(dos, DEALER_EQUIP);
			write(dos, DEALER_GOODS);
			write(dos, new short[DEALER_INFO.length][0]); // DEALER_SKILL
			write(dos, new short[][] { classSkill });
			write(dos, new short[][] { range(0, 55) }); // CLASS_EQUIP_USED
			int[][][] roles = roles();
			dos.writeShort(roles.length);
			for (int[][] role : roles) {
				for (int[] f : role) {
					for (int v : f) {
						dos.writeInt(v);
					}
				}
			}
			String[][] roleNames = new String[ROLE_NAMES.length][];
			for (int i = 0; i < roleNames.length; i++) {
				roleNames[i] = new String[] { ROLE_NAMES[i] };
			}
			write(dos, roleNames);
		}
		try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(new File(dir, "flyer.bin")))) {
			write(dos, PATH_ATOM);
			write(dos, PATH_GROUP);
			write(dos, transmitters());
			write(dos, BULLET_GROUP);
		}
	}

	// ======================================== helpers ========================================
	static void write(DataOutputStream dos, short[][] t) throws IOException {
		dos.writeShort(t.length);
		for (short[] row : t) {
			dos.writeShort(row.length);
			for (short v : row) {
				dos.writeShort(v);
			}
		}
	}

	static void write(DataOutputStream dos, short[][][] t) throws IOException {
		dos.writeShort(t.length);
		for (short[][] table : t) {
			write(dos, table);
		}
	}

	static void write(DataOutputStream dos, String[][] t) throws IOException {
		dos.writeShort(t.length);
		for (String[] row : t) {
			dos.writeShort(row.length);
			for (String v : row) {
				dos.writeUTF(v);
			}
		}
	}

	/** 12 stat columns from (column, value) pairs. */
	static short[] pro(int... pairs) {
		short[] p = new short[12];
		for (int i = 0; i < pairs.length; i += 2) {
			p[pairs[i]] = (short) pairs[i + 1];
		}
		return p;
	}

	static short[] range(int from, int to) {
		short[] r = new short[to - from];
		for (int i = 0; i < r.length; i++) {
			r[i] = (short) (from + i);
		}
		return r;
	}

	static short[] concat(short[] a, short[] b) {
		short[] r = new short[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	static int[] scale(int[] f, int percent) {
		int[] r = new int[4];
		for (int i = 0; i < 4; i++) {
			r[i] = f[i] * percent / 100;
		}
		return r;
	}

	/** A path atom of n equal steps (dx, dy), after the unused pair 0. */
	static short[] steps(int dx, int dy, int n) {
		short[] a = new short[2 * (n + 1)];
		for (int i = 1; i <= n; i++) {
			a[2 * i] = (short) dx;
			a[2 * i + 1] = (short) dy;
		}
		return a;
	}

	static short[] bullet(int attack, int angle, int speed, int dx, int dy) {
		return new short[] { 0, BULLET_ANI, BULLET_ACTION, (short) attack, (short) angle, (short) speed,
				-1, 0, 0, (short) dx, (short) dy, 0, 0, 0 };
	}
}
