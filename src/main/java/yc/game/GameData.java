package yc.game;

/**
 * Progress tables saved by Record (battles, inlaid stones, sockets, achievements, deaths) with
 * their new-game values, and the constant id tables that go with the data in gameData.bin
 * (tools/MakeTables.java: gems are goods 6 + 4 * colour + level, equipment of tier t is
 * 6t + part).
 */
public class GameData {
	/** [colour 0-5][level 0-3] goods id of the gem; row 6 holds the super stone. */
	public static short[][] STONE_COLOR = {
			{ 6, 7, 8, 9 }, { 10, 11, 12, 13 }, { 14, 15, 16, 17 },
			{ 18, 19, 20, 21 }, { 22, 23, 24, 25 }, { 26, 27, 28, 29 }, { 30 } };
	/** Equipment ids worn in the second jade slot (detail type 5). */
	public static short[] JADE2 = { 5, 11, 17, 23, 29, 35, 41, 45 };
	/** [city][battle] = {"boss" or "normal", name, scene id}. */
	public static String[][][] BATTLENAME = {
			{ { "normal", "青石林", "1" } },
			{ { "normal", "黑风谷", "2" } },
			{ { "boss", "妖王洞", "3" } } };
	/** Required hero level of equipment tier t (ids 6t .. 6t+5). */
	private static final int[] TIER_LEVEL = { 1, 10, 20, 30, 40, 50, 60 };

	/** Blessing pools [tier][row] = {0 goods / 1 equipment, id, count / quality}. */
	public static int[][][] qifuGoods_money = {
			{ { 0, 0, 3 }, { 0, 3, 3 }, { 0, 34, 200 }, { 0, 6, 2 }, { 0, 10, 2 }, { 0, 14, 2 },
					{ 0, 18, 2 }, { 0, 22, 2 } },
			{ { 0, 1, 3 }, { 0, 4, 3 }, { 1, 0, 1 }, { 0, 34, 500 }, { 0, 35, 5 } },
			{ { 1, 0, 2 }, { 0, 2, 3 }, { 0, 34, 2000 }, { 0, 7, 2 } } };
	public static int[][][] qifuGoods_mojin = {
			{ { 0, 1, 3 }, { 0, 4, 3 }, { 0, 34, 500 }, { 0, 7, 1 }, { 0, 11, 1 }, { 0, 15, 1 },
					{ 0, 19, 1 }, { 0, 23, 1 } },
			{ { 0, 2, 3 }, { 0, 5, 3 }, { 1, 0, 2 }, { 0, 34, 1500 }, { 0, 35, 10 } },
			{ { 1, 0, 3 }, { 0, 8, 1 }, { 0, 30, 1 }, { 0, 34, 5000 } } };
	public static int[][][] qifuGoods_rmb = {
			{ { 0, 2, 5 }, { 0, 5, 5 }, { 0, 34, 1000 }, { 0, 8, 1 }, { 0, 12, 1 }, { 0, 16, 1 },
					{ 0, 20, 1 }, { 0, 24, 1 } },
			{ { 1, 0, 3 }, { 0, 28, 1 }, { 0, 30, 1 }, { 0, 34, 5000 }, { 0, 35, 20 } },
			{ { 1, 0, 4 }, { 0, 9, 1 }, { 0, 30, 2 }, { 0, 34, 10000 } } };

	public static boolean[][] isBattleOpen;
	public static boolean[][] isBattlePass;
	/** Best stars per battle, 0 until passed. */
	public static int[][] BattleStar;
	public static boolean[] isMapOpen;
	/** true = socket locked until bought. */
	public static boolean[] isXCLocked;
	/** [equipment part 0-5][socket 0-5]. */
	public static boolean[][] hasAddStone;
	public static int[][] theAddStoneKey;
	public static int[][] curSuitIndex;
	public static boolean[] ACHIEVEMENT_FINISHED;
	public static int curDeadCount;
	public static int maxDeadCount;

	static {
		initGameDate();
	}

	/**
	 * New-game values: city 0 open; the first battle of every city open (a city is reached through
	 * isMapOpen); nothing passed; sockets 0-2 free, 3-5 locked; no stones, achievements or deaths.
	 */
	public static void initGameDate() {
		isBattleOpen = new boolean[][] { { true }, { true }, { true } };
		isBattlePass = new boolean[3][1];
		BattleStar = new int[3][1];
		isMapOpen = new boolean[] { true, false, false };
		isXCLocked = new boolean[] { false, false, false, true, true, true };
		hasAddStone = new boolean[6][6];
		theAddStoneKey = new int[6][6];
		curSuitIndex = new int[6][2];
		ACHIEVEMENT_FINISHED = new boolean[AchievementRecord.MAX_ACHIEVEMENT];
		curDeadCount = 0;
		maxDeadCount = 0;
	}

	/**
	 * The six pieces (parts 0-5) of the best tier the hero's level allows, then the six of the
	 * tier below (of tier 1 at tier 0).
	 */
	public static int[] getLevelTOEquip(int heroLevel) {
		int t = 0;
		while (t + 1 < TIER_LEVEL.length && TIER_LEVEL[t + 1] <= heroLevel) {
			t++;
		}
		int other = t > 0 ? t - 1 : 1;
		int[] ids = new int[12];
		for (int part = 0; part < 6; part++) {
			ids[part] = 6 * t + part;
			ids[6 + part] = 6 * other + part;
		}
		return ids;
	}
}
