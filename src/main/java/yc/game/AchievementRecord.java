/*
 * Tracks player achievements by fixed byte ids, which index both the shared
 * GameData.ACHIEVEMENT_FINISHED flags and the ACHIEVEMENT_DESC text table. update passes a record
 * type to updatePersonalRecord, which reads a running count from game state and compares it with
 * fixed goals. Each goal reached calls finishAchievement, which sets the flag once, grants the
 * reward through doAchievementResult, adds a tip with the name and queues the id for display in
 * UI_System.AchieveShowList. The name, description and reward getters each split the same
 * description string on its "|" and "||" separators.
 */
package yc.game;

public class AchievementRecord {
	// 个人信息成就记录id
	public final static byte AC_CIRL_100 = 0;
	public final static byte AC_CIRL_300 = 1;
	public final static byte AC_OPEN_ALLMAP = 2;
	//阶段性财富成就
	public final static byte AC_MONEY_1000 = 3;
	public final static byte AC_MONEY_5000 = 4;
	public final static byte AC_MONEY_10000 = 5;
	//阶段性连击成就
	public final static byte AC_LIANJI_80 = 6;
	public final static byte AC_LIANJI_200 = 7;
	public final static byte AC_LIANJI_500 = 8;
	//阶段性游戏时间成就
	public final static byte AC_GAMETIME_20M = 9;
	public final static byte AC_GAMETIME_1H = 10;
	public final static byte AC_GAMETIME_2H = 11;
	public final static byte AC_GAMETIME_3H = 12;
	//死亡30次
	public final static byte AC_DEAD_30= 13;
	//击杀怪物100
	public final static byte AC_KILL_100= 14;
	public final static byte AC_KILL_200= 15;
	public final static byte AC_KILL_500= 16;
	/**
	 * One past the last id, matching the 17 entries of ACHIEVEMENT_DESC.
	 */
	public final static byte MAX_ACHIEVEMENT = 17;
	
	//个人信息记录部分的类型
	public final static byte TYPE_CIRL = 0;  // 暴击记录
	public final static byte TYPE_OPENMAP = 1;  // 全解锁记录
	public final static byte TYPE_FINISHMAP = 2;  // 全通关
	public final static byte TYPE_MONEY = 3;  // 累积金钱
	public final static byte TYPE_LIANJI = 4;  // 连击
	public final static byte TYPE_GAMETIME = 5;  // 游戏时间
	public final static byte TYPE_PASSBattel_TYPE = 6;
	public final static byte TYPE_OTHER = 7;
	public final static byte TYPE_EQUIP= 8;  //装备装备成就
	public final static byte TYPE_KILL= 9;  //杀怪成就
	public final static byte TYPE_UPDATE= 10;
	
	/**
	 * A record of the type has changed (a crit is counted here; the others are kept where they
	 * happen): finishes each of the type's achievements whose count (ACHIEVEMENT_DESC) is reached.
	 */
	public static boolean updatePersonalRecord(byte recordID) {
		boolean result = false;
		int count = 0;
		byte first = 0;
		int[] goals = {};
		// A type with no case leaves goals empty, so the loop below does nothing and false is
		// returned.
		switch (recordID) {
		case TYPE_CIRL:
			// The count is incremented before the comparison, so every TYPE_CIRL call counts one
			// more crit.
			count = ++cirlCount;
			first = AC_CIRL_100;
			goals = new int[] { 200, 300 };
			break;
		case TYPE_MONEY:
			count = CGame.totalMoney;
			first = AC_MONEY_1000;
			goals = new int[] { 1000, 5000, 10000 };
			break;
		case TYPE_LIANJI:
			count = CGame.curHero.levelLXNumber;
			first = AC_LIANJI_80;
			goals = new int[] { 80, 200, 500 };
			break;
		case TYPE_GAMETIME:
			// Dividing milliseconds by 60000 gives whole minutes, with the current record id taken
			// as one-based. For example, 3,700,000 ms gives 61 minutes, which reaches the 20 and
			// 60 goals but not 120.
			count = Record.play_timer_totle[Record.RECORD_CUR_ID - 1] / 60000;
			first = AC_GAMETIME_20M;
			goals = new int[] { 20, 60, 120, 180 };
			break;
		case TYPE_OTHER:
			count = GameData.maxDeadCount;
			first = AC_DEAD_30;
			goals = new int[] { 30 };
			break;
		case TYPE_KILL:
			count = CGame.num_killedEnemy;
			first = AC_KILL_100;
			goals = new int[] { 100, 200, 500 };
			break;
		}
		// Goal i maps to id first + i, so each goals array must follow the order of its
		// consecutive ids. For example, a kill count of 250 finishes AC_KILL_100 and AC_KILL_200.
		// Ids that are already finished return false, so the result is true only when this call
		// finishes a new one.
		for (int i = 0; i < goals.length; i++) {
			if (count >= goals[i]) {
				result |= finishAchievement((byte) (first + i));
			}
		}
		return result;
	}
	
	/**
	 * Returns true only the first time an id is finished; later calls for the same id change
	 * nothing.
	 */
	public static boolean finishAchievement(byte achivementId) {
		boolean result = true;
		if(!GameData.ACHIEVEMENT_FINISHED[achivementId]) {
			GameData.ACHIEVEMENT_FINISHED[achivementId] = true;
			doAchievementResult( achivementId);
			CGame.addTips(getAchievementName(achivementId));
			// The id goes into the first free (-1) slot of the pop-up queue. If none is free, it
			// is not queued.
			for(int i = 0; i < UI_System.AchieveShowList.length; i ++) {
				if(UI_System.AchieveShowList[i] == -1) {
					UI_System.AchieveShowList[i] = achivementId;
					break;
				}
			}
		} else {
			result = false;
		}
		
		return result;
	}
	
	public static void doAchievementResult(byte achivementId) {
		// The 100 exp and 100 money reward is given only when a hero exists; without one, only the
		// flag and the tip are set.
		if (CGame.curHero != null) {
			CGame.curHero.addEXP(100);
			CGame.curHero.addMoney(100);
		}
		switch (achivementId) {
		}
		
	}

	// 成就信息：名称|描述||奖励
	public static final String[] ACHIEVEMENT_DESC = {
		/*1*/"会心一击|在战斗中暴击次数达到200次||经验：100，金钱：100  "
			,/*2*/"勇猛无匹|在战斗中暴击次数达到300次||经验：100，金钱：100"
			,/*3*/"云游四方|开启所有关卡地图||经验：100，金钱：100 "
			,/*4*/"略有富余|金币数量达到1000||经验：100，金钱：100 "
			,/*5*/"财大气粗|金币数量达到5000||经验：100，金钱：100 "
			,/*6*/"富甲天下|金币数量达到10000||经验：100，金钱：100 "
			,/*7*/"华丽连击|连击数达80||经验：100，金钱：100 "
			,/*8*/"完美连击|连击数达200||经验：100，金钱：100 "
			,/*9*/"梦幻连击|连击数达500||经验：100，金钱：100 "
			,/*10*/"渐入佳境|游戏时长超过20分钟||经验：100，金钱：100 "
			,/*11*/"感谢支持|游戏时长超过1小时||经验：100，金钱：100 "
			,/*12*/"尊贵玩家|游戏时长超过2小时||经验：100，金钱：100 "
			,/*13*/"至尊玩家|游戏时长超过3小时||经验：100，金钱：100 "
			,/*14*/"千锤百炼|累积死亡达到30次||经验：100，金钱：100 "
			,/*15*/"技惊四座|斩杀怪物超过100||经验：100，金钱：100 "
			,/*16*/"锋芒毕露|斩杀怪物超过200人||经验：100，金钱：100 "
			,/*17*/"道法无边|斩杀怪物士兵超过500人||经验：100，金钱：100 "
	};
	
	

	/**
	 * The name is the text before the first "|". A negative id gives an empty string.
	 */
	public static String getAchievementName(byte achievementId) {
        String s;
        if(achievementId<0){
            s="";
        }else{
        	int index_name = ACHIEVEMENT_DESC[achievementId].indexOf("|");
            StringBuffer sb=new StringBuffer();
            sb.append(ACHIEVEMENT_DESC[achievementId].substring(0,index_name));
            s=sb.toString();
        }
        return s;
	}
	
	public static String getAchievementDesc(byte achievementId) {
		// The description is the text between the first "|" and the "||".
		int index_start = ACHIEVEMENT_DESC[achievementId].indexOf("|") + 1;
		int index_end = ACHIEVEMENT_DESC[achievementId].indexOf("||");
        return ACHIEVEMENT_DESC[achievementId].substring(index_start, index_end);
	}
	
	public static String getAchievementResult(byte achievementId) {
        String s;
        if(achievementId<0){
            s="";
        }else{
        	// The reward is everything after "||", including any trailing spaces from the table.
        	int index_start = ACHIEVEMENT_DESC[achievementId].indexOf("||") + 2;
			int index_end = ACHIEVEMENT_DESC[achievementId].length();
            s=ACHIEVEMENT_DESC[achievementId].substring(index_start,index_end);
        }
        return s;
	}
	
	// 是否有完成成就
	public static boolean hasFinshAchievement(byte achievementId) {
		return GameData.ACHIEVEMENT_FINISHED[achievementId];
	}
	
	/**
	 * Running crit total, incremented only in the TYPE_CIRL branch of updatePersonalRecord.
	 */
	public static int cirlCount = 0;
	public static boolean lowHeath = false;
	public static boolean lowTime = false;
	public static boolean hasUsePill = false;
	public static boolean beHurt = false;
	public static int changeBodyCount = 0;
	
	public static void checkAchievement(byte achievementId) {
		
	}
	
	public static byte added_PPOINTS = 0;
	/**
	 * Only TYPE_CIRL is acted on here. Every other type falls to default, so its record is checked
	 * only by calling updatePersonalRecord directly.
	 */
	public static void update(byte type) {
		switch (type) {
			default:
				break;
			case TYPE_CIRL:
				updatePersonalRecord(type);
				break;
		}
	}
	
}
