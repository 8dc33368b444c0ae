package yc.game;

import java.util.Enumeration;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import yc.message.MessageSMS;

public class UI_System implements dFormID {
	private static int PackGoods_PX;
	public static int curFastSkillPage;
	public static CGoods curGoods;
	public static int curShanchengType;
	public static int curShangchengIndex;
	public static int listAdd;
	public static byte shop_type;
	public static int shop_type_index;
	public static boolean showShangchengTipsBuy;
	static Image[] img_equipBackColor = new Image[5];
	static Image[] img_equipAdd = new Image[7];

	static {
		for (int i = 0; i < img_equipBackColor.length; i++) {
			img_equipBackColor[i] = Tools.loadImage("itemback/" + i);
		}
		for (int i = 0; i < img_equipAdd.length; i++) {
			img_equipAdd[i] = Tools.loadImage("itemback/z" + i);
		}
	}

	public static int preGiftIndex = -1;
	static int curBuyGameIndex = 0;
	static int curalpha = 255;
	static boolean isPutOnEquip = false;
	static boolean isPutOffEquip = false;
	static boolean payForBox = false;
	static boolean storeFromUI = false;
	private static int[] randomColor = null;
	static boolean notEnoughLevel = false;
	static boolean notEnoughBoxStone = false;
	static boolean notEnoughQuintessenceStone = false;
	static boolean useQuintessenceStone = false;
	static boolean usedQuintessenceStone = false;
	public static short beforeBuyLevel = 0;
	public static int UIwaitTime = 0;
	public static int MAXUIwaitTime = 4;
	public static int MAXCHANGETIME = 5;
	public static int MAXSHOWTIME = 3;
	public static int curSMSShopComeForm = -1;
	public static int curGameShopComeForm = -1;
	static CGoods[] good_Reward = new CGoods[3];
	static boolean[] hasReward = new boolean[3];
	static int[] rewardCount = new int[3];
	public static int curEquipIndex = -1;
	private static int CouldMoveDest = 388;
	private static int CouldMoveDest_FUben = 800;
	private static int MoveSpeed = 20;
	private static int MoveSpeedA = 5;
	private static int MoveSpeedAA = 2;
	private static int hasMove = 5;
	private static int SPACE = 50;
	public static int GOOD_HEIGHT_SHOP = 74;
	private static int GOOD_PAGE_BEIBAP_WIDTHCOUNT = 5;
	private static int GOOD_PAGE_SHOPWIDTHCOUNT = 3;
	private static int GOOD_PAGE_HEIGHTCOUNT = 4;
	public static int[] listPeiyangCount = new int[6];
	public static final String[] ADDTIPS = { "1\u70b9\u771f\u5143\u589e\u52a020\u70b9\u751f\u547d",
			"1\u70b9\u7075\u529b\u589e\u52a05\u70b9\u6cd5\u529b",
			"1\u70b9\u6c14\u529b\u589e\u52a01\u70b9\u653b\u51fb",
			"1\u70b9\u4f53\u8d28\u589e\u52a01\u70b9\u9632\u5fa1",
			"10\u70b9\u7075\u7280\u589e\u52a01\u70b9\u66b4\u51fb",
			"10\u70b9\u8eab\u6cd5\u589e\u52a01\u70b9\u95ea\u907f" };
	public static int curLevelIndex = 0;
	public static final int[][] battelReward = { { 100, 5 }, { 200, 10 },
			{ 300, 15 } };
	private static int task_index = 0;
	private static boolean isTaskDeal = false;
	public static Vector sortMission = null;
	private static byte missionPages = 0;
	private static byte misssionCurPage = 0;
	private static int missionCurIndex = -1;
	private static byte missionMark = -1;
	private static int offset = 1;
	private static int showDir = 0;
	public static boolean isShopIn = true;
	public static int curAchievenmentIndex = -1;
	public static int curZhuangbeiIndex = -1;
	public static byte QQ_State = 0;
	public static byte QQ_Shop_index = -1;
	public static final int[] SAVE_NEED_MOENY = { 0, 100, 1500 };
	public static byte showAchievementType = -1;
	public static boolean bAchieveShowWinMove = false;
	public static byte[] AchieveShowList = { -1, -1, -1, -1, -1 };
	public static int title_index = -1;
	public static int good_equiplist_index = -1;
	public static int state_equip_index = -1;
	public static short[] UIasc = new short[2];
	public static short[] petAsc = new short[2];
	public static short[] show_heroState_index = { 14, 15, 0, 2, 6, 7, 10, 11 };
	public static String tip = "";
	public static int curShowAction = 0;
	private static int system_index = 0;
	private static int system_count = 0;
	public static boolean ishelp = false;
	private static boolean isBackMainmeun = false;
	private static boolean isExitGame = false;
	private static int waitFrame = 0;
	private static int waitTime = 0;
	/**
	 * DIR_DRAG_NULL means no drag is in progress.
	 */
	public static int dragDir = -1;
	public static int DIR_DRAG_NULL = -1;
	public static int DIR_DRAG_UP = 0;
	public static int DIR_DRAG_DOWN = 1;
	public static int DIR_DRAG_LEFT = 2;
	public static int DIR_DRAG_RIGHT = 3;
	private static int curSSIndex = -1;
	public static final int[] UISTATE = {};
	public static int goods_part_index = -1;
	public static int goods_shop_index = -1;
	public static int goods_weapon_index = -1;
	public static int goods_function_index = -1;
	public static int good_equip_index = -1;
	public static int good_equip_preindex = -1;
	public static int[][] showGoods_goodsUI = new int[2][];
	static byte curPackListState = 0;
	private static final String[] SHOP_TYPE_STR = { "买入", "卖出", "存入", "取出" };
	public static int shop_weapon_index = -1;
	public static CGoods curShopGoods = null;
	public static CGoods curHeroEquip = null;
	public static int curShopGoodType = -1;
	private static short buyCount = 1;
	private static int[][] showGoods_shopUI = new int[0][];
	public static int villageID = 0;
	public static int taskValue = 31;
	public static final int[] basePrice = { 0, 0, 500, 1000, 1500 };
	static int curXQ_EquipIndex0 = -1;
	static int curXQ_CXIndex1 = -1;
	static int curXQ_BSIndex2 = -1;
	static boolean[] hasStoneInPackList = new boolean[5];
	static int[] showXQGoodList = new int[5];
	static int curStoneHC_index0 = -1;
	static int curStoneHC_curColor1 = -1;
	public static int curTipType = -1;
	public static boolean[] couldControPet = { true, true, true, true };
	public static boolean[] hasBuyPetSkill = new boolean[6];
	public static int curPetIndex = -1;
	public static int curPetRealIndex = -1;
	/**
	 * There are six prices, one for each hasBuyPetSkill slot.
	 */
	public static final int[] Pet_Skill_Price = { 350, 300, 250, 200, 150, 100 };
	public static int curSkill_index = -1;
	public static boolean isSkilldeal = false;
	public static int dealIndex = 0;
	static Image skillNum = null;
	private static int skill_index = -1;
	private static byte curzhuangbei_skill_index = -1;
	private static byte skill_function_index = -1;
	public static byte BOX_SHILL_COUNT = 12;
	public static byte curskillPage = 0;
	public static int roundSelectRadian = 0;
	public static int curQifuTime = 15000;
	public static int curQifuCount = 1;
	public static boolean needUpdateQifu = true;
	/**
	 * The first dimension matches the three entries of QifuTypeInfo.
	 */
	public static int[][][] QIFUID = new int[3][16][3];
	public static String qifuTips[] = new String[5];
	public static final String QifuTypeInfo[] = { "至尊祈福", "钻石祈福", "金币祈福" };

	/**
	 * This dispatches on the form state. States not listed here do nothing, and 17 and 20 share
	 * the same setup.
	 */
	public static void initUIForm(int state) {

		switch (state) {
			case 2:
				initForm_beibao();
				break;
			case 3:
				initForm_xiangqian();
				break;
			case 4:
				initForm_hecheng();
				break;
			case 5:
				initForm_renwu();
				break;
			case 6:
				initForm_jineng();
				break;
			case 7:
				initForm_shangdian();
				break;
			case 11:
				initForm_cundang_1();
				break;
			case 14:
				initForm_bugGame();
				break;
			case 16:
				initForm_daditu();
				break;
			case 17:
				initForm_siwang();
				break;
			case 18:
				initForm_xitong();
				break;
			case 20:
				initForm_siwang();
				break;
			case 21:
				initForm_tongji_C();
				break;
			case 22:
				initForm_libao();
				break;
			case 31:
				initForm_ready();
				break;
			case 32:
				initForm_fuben();
				break;
			case 33:
				initForm_guoguan();
				break;
			case 34:
				initForm_jifei1();
				break;
			case 36:
				initForm_qifu_1();
				break;
			case 42:
				initForm_tuijian();
				break;
		}
	}

	private static void initForm_daditu() {
	}

	private static void initForm_renwu() {
		missionCurIndex = 0;
		offset = 0;
		showDir = 0;
		task_index = 0;
		Mission[] allMission = Mission.missions;

		// The list is rebuilt on every open: missions with value 1 to 98 come first, then those
		// with value 99. Nothing else is listed.
		sortMission = new Vector();

		for (int i = 0; i < allMission.length; i++) {

			if ((allMission[i] != null) && (allMission[i].value >= 1)
					&& (allMission[i].value < 99)) {
				sortMission.addElement(allMission[i]);
			}
		}

		for (int i = 0; i < allMission.length; i++) {
			if (allMission[i] != null && allMission[i].value == 99) {
				sortMission.addElement(allMission[i]);
			}
		}

		for (int i = 0; i < allMission.length; i++) {
			if (allMission[i] != null) {
				short temp1 = allMission[i].value;
			}
		}

		// The page count rounds up at five missions per page. For example, 12 missions give 3
		// pages, 10 give 2, and an empty list gives 0.
		missionPages = (byte) (sortMission.size() % 5 == 0 ? sortMission
				.size() / 5 : sortMission.size() / 5 + 1);
		if (sortMission.size() % 3 == 0) {
			if (missionPages == 0) {
				offset = 1;
			} else {
				offset = 0;
			}
		} else {
			offset = 1;

		}
		misssionCurPage = 0;
		missionCurIndex = 0;
		// The reward panel is refreshed for entry 0 even when sortMission is empty.
		changeTaskReward(missionCurIndex);
	}

	private static void initForm_wx_dx() {

		showShangchengTipsBuy = false;
		curShangchengIndex = -1;
		// Opening from source 1 forces type 1. Source 3 forces type 2 and preselects the gift tip
		// when one is showing. Any other source keeps the previous type.
		if (curSMSShopComeForm == 1) {
			curShanchengType = 1;
		}

		if (curSMSShopComeForm == 3) {
			curShanchengType = 2;
			if (MessageSMS.showGiftTips) {
				curShangchengIndex = MessageSMS.showGiftTipsIndex;
			}
		}

		if (curSMSShopComeForm == 2) {
			curShanchengType = curShanchengType;
		}

		initSMSShopList(curShanchengType);
	}

	private static void initForm_wx_sd() {

		shop_type = 0;
		shop_type_index = 0;
		initShopList();

	}

	public static void initForm_wx_rw() {
		missionCurIndex = 0;
		offset = 0;
		showDir = 0;
		task_index = 0;
		Mission[] allMission = Mission.missions;

		sortMission = new Vector();

		for (int i = 0; i < allMission.length; i++) {

			if ((allMission[i] != null) && (allMission[i].value >= 1)
					&& (allMission[i].value < 99)) {
				sortMission.addElement(allMission[i]);
			}
		}

		for (int i = 0; i < allMission.length; i++) {
			if (allMission[i] != null && allMission[i].value == 99) {
				sortMission.addElement(allMission[i]);
			}
		}

		// Unlike initForm_renwu, this form also appends missions with value 100, after the value
		// 99 group.
		for (int i = 0; i < allMission.length; i++) {
			if (allMission[i] != null
					&& allMission[i].value == 100) {
				sortMission.addElement(allMission[i]);
			}
		}

		missionPages = (byte) (sortMission.size() % 5 == 0 ? sortMission
				.size() / 5 : sortMission.size() / 5 + 1);
		if (sortMission.size() % 3 == 0) {
			if (missionPages == 0) {
				offset = 1;
			} else {
				offset = 0;
			}
		} else {
			offset = 1;

		}
		misssionCurPage = 0;
		missionCurIndex = 0;

	}

	private static void initForm_wx_jn() {

		curskillPage = 0;
		curFastSkillPage = 0;
		curSkill_index = -1;
		skill_index = -1;
	}

	private static void initForm_wx_bb() {

		// The selection and cursor are reset before the pack list is rebuilt, so no stale index
		// can point past the new list.
		goods_shop_index = 0;
		goods_weapon_index = -1;
		good_equip_index = -1;
		PackGoods_PX = 0;
		curGoods = null;

		initBeiBaoList();

	}

	private static void initForm_wx_sx() {
		// This undoes points that were not confirmed. listAdd goes back into peiyangCount, and
		// each pending amount is taken off peiyangChange. peiyangChange must not be longer than
		// listPeiyangCount, which has six entries.
		XHero.peiyangCount += listAdd;
		for (int i = 0; i < XHero.peiyangChange.length; i++) {
			XHero.peiyangChange[i] -= listPeiyangCount[i];
			listPeiyangCount[i] = 0;
		}
		listPeiyangCount = new int[6];
		listAdd = 0;
		// Hero stats are recomputed only after the pending amounts have been removed.
		CGame.curHero.updatePro((byte) 8);
		curSSIndex = -1;
		listPeiyangCount = new int[6];
		listAdd = 0;

	}

	public static void initSMSShopList(int type) {
		curShangchengIndex = -1;
		// Only type 2 builds a list. initGiftTips() has to run first, because the index it sets is
		// read on the next line.
		if (type == 2) {
			MessageSMS.initGiftTips();
			curShangchengIndex = MessageSMS.showGiftTipsIndex;
			initGiftList(curShangchengIndex);
		}
	}

	public static void initGiftList(int index) {
		// A negative index leaves gift unchanged. Each giftId[index][i] entry is used as a pair,
		// with [0] and [1] passed to createGoods.
		if (index >= 0) {
			gift = new CGoods[MessageSMS.giftId[index].length];
			for (int i = 0; i < gift.length; i++) {
				gift[i] = CGoods.createGoods(
						MessageSMS.giftId[index][i][0],
						MessageSMS.giftId[index][i][1], null);
			}
			return;
		}
	}

	private static void initBeiBaoList() {
		updateCurPositionStone();

		int count = 0;
		short[] tmpGoods = new short[CGame.heros[0].hsEquipList.size()];
		Enumeration goodsEnum = CGame.heros[0].hsEquipList.keys();
		int pcount = 0;

		int[] pGoods = new int[6];
		boolean[] hasPut = new boolean[6];
		short[] hasPutid = new short[6];
		while (goodsEnum.hasMoreElements()) {
			String key = (String) goodsEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsEquipList.get(key);

			// A non-zero property[6] marks goods as worn. Those go to the front of
			// showGoods_goodsUI[0]; the rest are sorted after them.
			if (goods.property[6] != 0) {

				pGoods[pcount++] = (short) Integer.parseInt(key);

				short part = goods.getDetailType();

				hasPut[part] = true;

				hasPutid[part] = (short) Integer.parseInt(key);

			} else {
				tmpGoods[count++] = (short) Integer.parseInt(key);

			}
		}

		// Worn goods are rebuilt in part order 0 to 5 rather than key enumeration order. hasPutid
		// keeps one key per part, so a later key with the same part replaces an earlier one.
		int newpGoods[] = new int[pGoods.length];
		int pid = 0;
		for (int i = 0; i < hasPut.length; i++) {
			if (hasPut[i]) {

				newpGoods[pid] = hasPutid[i];
				pid++;
			}

		}
		pGoods = newpGoods;

		// Unequipped goods are bucketed by detail type; each row is as long as the whole equip
		// list, so any single type can hold every entry. getDetailType() must return 0 to 5 here,
		// or the indexing throws.
		int[][] temp = new int[6][CGame.heros[0].hsEquipList
				.size()];
		short[] tempcount = new short[6];
		// This is the number of unequipped entries, equal to count, so the arraycopy at 482 fills
		// it exactly.
		int[] tmpGoodspaixu = new int[CGame.heros[0].hsEquipList.size()
				- pcount];

		for (int i = 0; i < tmpGoodspaixu.length; i++) {
			CGoods goods = (CGoods) CGame.heros[0].hsEquipList.get(""
					+ tmpGoods[i]);
			short part = goods.getDetailType();
			temp[part][tempcount[part]++] = goods.getKey();
		}

		int pindex = 0;
		for (int i = 0; i < temp.length; i++) {

			// Each bucket is sorted on its own and then appended in part order, so the list is
			// grouped by part first and sorted only within a part.
			temp[i] = sortPackGoods((byte) 1, temp[i], (int) tempcount[i]);

			System.arraycopy(temp[i], 0, tmpGoodspaixu, pindex,
					(int) tempcount[i]);
			pindex += tempcount[i];

		}

		showGoods_goodsUI[0] = new int[count + pcount];
		System.arraycopy(pGoods, 0, showGoods_goodsUI[0], 0, pcount);
		System.arraycopy(tmpGoodspaixu, 0, showGoods_goodsUI[0],
				pcount, count);

		goodsEnum = CGame.heros[0].hsItemList.keys();

		// The item list keeps only detail types 0 to 4; items of any other type never reach
		// showGoods_goodsUI[1].
		int[][] itemGoods = new int[5][CGame.heros[0].hsItemList
				.size()];
		int[][] goodtempget = new int[100][CGame.heros[0].hsItemList
				.size()];
		// Items are grouped by getDataID(), which must stay below 100. The groups come out in
		// ascending data ID, and keys within one ID keep enumeration order.
		boolean[] hasGoods = new boolean[100];
		short[] LastwuCount = new short[100];
		int allCount = 0;
		while (goodsEnum.hasMoreElements()) {
			String key = (String) goodsEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsItemList.get(key);
			if (goods.getDetailType() == 0) {

				allCount++;
				hasGoods[goods.getDataID()] = true;
				goodtempget[goods.getDataID()][LastwuCount[goods.getDataID()]++] = Short
						.parseShort(key);
			}

			if (goods.getDetailType() == 1) {

				allCount++;
				hasGoods[goods.getDataID()] = true;
				goodtempget[goods.getDataID()][LastwuCount[goods.getDataID()]++] = Short
						.parseShort(key);
			}

			if (goods.getDetailType() == 2) {

				allCount++;
				hasGoods[goods.getDataID()] = true;
				goodtempget[goods.getDataID()][LastwuCount[goods.getDataID()]++] = Short
						.parseShort(key);

			}

			if (goods.getDetailType() == 3) {

				allCount++;
				hasGoods[goods.getDataID()] = true;
				goodtempget[goods.getDataID()][LastwuCount[goods.getDataID()]++] = Short
						.parseShort(key);
			}
			if (goods.getDetailType() == 4) {

				allCount++;
				hasGoods[goods.getDataID()] = true;
				goodtempget[goods.getDataID()][LastwuCount[goods.getDataID()]++] = Short
						.parseShort(key);
			}
		}
		showGoods_goodsUI[1] = new int[allCount];
		pindex = 0;
		for (int i = 0; i < hasGoods.length; i++) {
			if (hasGoods[i]) {
				System.arraycopy(goodtempget[i], 0, showGoods_goodsUI[1],
						pindex, LastwuCount[i]);
				pindex += LastwuCount[i];
			}
		}
	}
}
