package yc.game;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import yc.android.jpg.YImage;

/**
 * All UI state is held in static fields, so there is a single copy shared by the whole program.
 * Values stay from one screen to the next until they are reassigned.
 */
public class UI_System implements dFormID {
	
	public static int TouchX, TouchY, curX;
	/**
	 * All three states start at -1, which marks that no UI state has been assigned yet.
	 */
	public static int curUIState = -1;
	public static int preUIState = -1;
	public static int nextUIState = -1;
	public static int preX, preY;
	public static boolean UIEXIT;
	/**
	 * This image is loaded during class initialization, so the first access to any static member
	 * of UI_System triggers the load.
	 */
	public static Image img_itemBlock = Tools.loadImage("itemback/itemBlock");
	public static boolean couldPass;
	/**
	 * The array slots are null until each image is assigned. There are 5 back colours and 7 add
	 * images.
	 */
	static Image[] img_equipBackColor = new Image[5];
	static Image[] img_equipAdd = new Image[7];
	public static int curSelectIndex, curNeedSelectIndex, curNeedCityIndex;
	public static final byte DROP_TYPE_NORMAL = 0;
	public static final byte DROP_TYPE_RMB = 1;
	public static final byte DROP_TYPE_NULL = 2;
	/**
	 * Holds one of the DROP_TYPE_* values. A field left at its default of 0 reads as
	 * DROP_TYPE_NORMAL.
	 */
	public static byte curDropType;
	public static int curNormalDropID;
	public static int curRMBDropID;

	private static int[] randomColor;
	private static int curDropSelectIndex;

	public static int selectBlockID;
	public static int curCityPage;

	public static int touchMode;
	/**
	 * The touch modes are not numbered in declaration order (UP 1, DOWN 2, MOVE 3). None of them
	 * is 0, so touchMode's default 0 matches no mode until it is set.
	 */
	public static final int Mode_Touch_DOWN = 2;
	public static final int Mode_Touch_UP = 1;
	public static final int Mode_Touch_MOVE = 3;
	public static int maxCityPage;
	public static boolean hasGetReward;

	public static int endX;
	static boolean changeIn;
	static boolean changeOut;

	private static final int MAX_QIFU_COUNT = 16;
	private static CGoods[][] curQifuGoods;
	private static int[] curQifuGoodID;
	public static boolean needPauseGame;
	public static int curQifuType;
	public static boolean needUpdataShishi;

	public static CGoods curTuijianGoods;
	public static boolean showShangchengTipsBuy;

	public static int preCundangX, preCundangY;
	public static boolean callTipIn;
	public static boolean callTipInAgian;
	public static byte shop_type;
	public static int shop_type_index;
	static int curalpha;
	static boolean isPutOnEquip, isPutOffEquip;
	public static int listAdd;
	private static int pageCount;
	private static int curPage;
	static boolean payForBox;
	static boolean storeFromUI;

	public static int curShopGoodType;
	static boolean notEnoughLevel;
	static boolean notEnoughBoxStone;
	static boolean notEnoughQuintessenceStone;
	static boolean useQuintessenceStone;
	static boolean usedQuintessenceStone;
	public static short beforeBuyLevel;
	public static boolean needBuyMoney;
	public static int pointX, pointY;
	public static boolean isPoint, isPointDragged;

	public static int MAXCHANGETIME;
	public static int MAXSHOWTIME;
	public static int preGiftIndex;
	public static int curGameShopComeForm;

	public static int curEquipIndex;

	/**
	 * Holds GoodState_packList or GoodState_EquipList. The default 0 is GoodState_packList.
	 */
	public static int GoodState;
	public static final int GoodState_packList = 0;
	public static final int GoodState_EquipList = 1;
	/**
	 * The pack states skip 2. Any added state should keep these values unchanged, because other
	 * code may compare against the literal numbers.
	 */
	static final byte PACK_STATE_BEIBAO = 0;
	static final byte PACK_STATE_HEROINFO = 1;
	static final byte PACK_STATE_TOEUQIPCONTRAST = 3;
	static final byte PACK_STATE_ALLSAMETYPEEUQIP = 4;
	static final byte PACK_STATE_ALLSAMETYPEEUQIPCONTRAST = 5;

	public static CGoods curGoods;
	public static CGoods curOnGoods;

	public static int curShanchengType;
	public static int UILogicTime;

	public static short disCount;
	public static byte goodsPutIndex_aid;
	public static byte goodsPutIndex;
	public static byte goodsFirstState;
	public static byte goodsSecondState;
	public static byte goodsThirdState;
	public static final byte GOODS_FUNCTION_BASE = 0;
	public static final byte GOODS_FUNCTION_MAKE = 1;
	public static final byte GOODS_FUNCTION_INFO = 2;
	public static final byte GOODS_FUNCTION_OPEN = 3;
	public static final byte GOODS_FUNCTION_DROP = 4;
	public static final byte GOODS_FUNCTION_REMOVE = 5;

	public static final byte GOODS_ALL_BASE = 0;
	public static final byte GOODS_ALL_SHOW = 1;
	public static final byte GOODS_ALL_FUNCTION = 2;
	public static final byte GOODS_FIRST_MAIN = 0;
	public static final byte GOODS_FIRST_ALL = 1;
	public static final byte SHOP_FIRST_MAIN = 0;
	public static final byte SHOP_FIRST_ALL = 1;
	/**
	 * This aliases GOODS_ALL_FUNCTION (2), so the shop and goods screens share one value for their
	 * function sub-state.
	 */
	public static final byte SHOP_ALL_FUNCTION = GOODS_ALL_FUNCTION;

	/**
	 * Holds a PACK_STATE_* value. The default 0 is PACK_STATE_BEIBAO.
	 */
	static byte curPackListState;
	/**
	 * Holds SHOP_BUY, SHOP_SELL, SHOP_SAVE or SHOP_PICK. The default 0 is SHOP_BUY.
	 */
	public static byte curShopType;
	// 商店购买界面
	public static final byte SHOP_BUY = 0;
	public static final byte SHOP_SELL = 1;
	public static final byte SHOP_SAVE = 2;
	/**
	 * SHOP_PICK and SHOP_FUNCTION_INTO_SMS are both 3. One switch cannot use both as case labels,
	 * and a stored 3 alone cannot tell them apart.
	 */
	public static final byte SHOP_PICK = 3;
	public static final byte SHOP_FUNCTION_INTO_SMS = 3;
	public static final int BOX_TYPE_LISTCOUNT = 2;
	public static final int BOX_GOODS_TYPE_EQUIP = 0;
	public static final int BOX_GOODS_TYPE_ITEM = 1;
	public static final int BOX_PER_SHOP_PAGE = 8;
	public static final int BOX_PER_GOODS_PAGE = 15;
	/**
	 * BOX_GOODS_LINE times BOX_GOODS_ROW gives 4 * 5 = 20, which equals BOX_PAGE_EQUIP. Changing
	 * either dimension breaks that equality.
	 */
	public static final int BOX_GOODS_LINE = 4;
	public static final int BOX_GOODS_ROW = 5;
	public static final int BOX_PAGE_EQUIP = 20;

	public static final int MAXSKILLCOUNT = 12;
	public static final int MAXSKILLLEVEL = 3;

	public static int battelCityID;
	public static int MAXDIF;
	public static final int MAXACHIEVEMENTLINE = 7;
	/**
	 * The goods cell size is fixed at compile time, unlike GOOD_HEIGHT_SHOP and the page counts
	 * below, which are assigned at run time.
	 */
	private static final int GOOD_WIDDTH = 75;
	private static final int GOOD_HEIGHT = 70;
	public static int GOOD_HEIGHT_SHOP;
	private static int GOOD_PAGE_BEIBAP_WIDTHCOUNT;
	private static int GOOD_PAGE_SHOPWIDTHCOUNT;
	private static int GOOD_PAGE_HEIGHTCOUNT;
	public static CGoods curHeroEquip;

	private static int PackGoods_PX;
	private static int PackGoods_PY;
	public static int listPeiyangCount[];
	/**
	 * ADDTIPS, UISTATE, basePrice, battelReward, SAVE_NEED_MOENY, SHOP_TYPE_STR, Pet_Skill_Price
	 * and QifuTypeInfo are blank finals. Each must be assigned exactly once in a static
	 * initializer of this class, or the class will not compile. Only the reference is final, so
	 * the array contents can still be changed.
	 */
	public static final String[] ADDTIPS;

	public static int curZhuangbeiIndex;
	public static int battelLevelID;

	public static final int[] UISTATE;

	public static int goods_part_index;
	public static int goods_shop_index;
	public static int goods_weapon_index;
	public static int goods_function_index;
	public static int good_equip_index;
	public static int good_equip_preindex;

	public static int curShowAction;

	private static byte curzhuangbei_skill_index;
	private static byte skill_function_index;
	public static int curAchievenmentIndex;
	public static int curAchievementPageIndex;

	public static byte QQ_State;

	private static int system_index;

	public static boolean isShowTip;
	public static boolean exitDrop;

	public static final int SKILL_NUM = 4;

	public static final int SKILL_JIANFA = 0;

	public static final int SKILL_XIANSHU = 1;

	private static int skill_index;

	public static final int Pet_Skill_Type_Loop = 0;
	public static final int Pet_Skill_Type_HeroAtt = 1;
	public static final int Pet_Skill_Type_PetAtt = 2;
	public static final int Pet_Skill_Type_HeroDef = 3;
	public static final int Pet_Skill_Type_HeroAddHP = 4;
	public static final int Pet_Skill_Type_HeroResume = 5;

	/**
	 * State_MoJin is -1, so it stays distinct from State_SMS (0) and State_LiBao (1).
	 */
	public static final byte State_SMS = 0;

	public static final byte State_LiBao = 1;
	public static final byte State_MoJin = -1;

	public static int[] maxChangge;
	public static int[] newChange;

	public static int UIwaitTime;
	public static int MAXUIwaitTime;

	public static int title_index;

	public static int roundSelectRadian;

	public static boolean bAchieveShowWinMove;
	public static byte showAchievementType;

	public static short UIasc[];
	public static short petAsc[];

	public static int villageID;
	public static int taskValue;
	public static int realCityID;

	public static final int QIFU_NORMAL = 1;
	private static int curQifuSelectIndex;

	public static boolean isChangeState;
	public static boolean isFuhuoUseJade;

	public static int stateUIIndex;

	public static final int SellSpace = 10;
	public static boolean needQifuPause;
	public static int curQifuPauseIndex;
	public static final int[] basePrice;
	public static final int dazheSpace = 2;
	private static boolean isIntoSMS;
	public static int fuBenSPace;
	static int curXQ_EquipIndex0;
	static int curXQ_CXIndex1;
	static int curXQ_BSIndex2;
	static boolean hasStoneInPackList[];
	static int showXQGoodList[];
	static int curStoneHC_index0;
	static int curStoneHC_curColor1;
	public static int curPetAniID;
	public static int curTipType;
	public static int curQifuTime, curQifuCount;
	// 宠物是否是免费
	public static boolean[] couldControPet;
	// 已经购买过的宠物技能
	public static boolean[] hasBuyPetSkill;
	// 选择宠物时候的索引
	public static int curPetIndex, curPetRealIndex;
	public static int curFastSkillPage, curShangchengIndex;
	public static boolean isShowFastSkill;
	public static boolean isMoving;
	public static boolean isUISelect;
	public static int dealIndex;
	public static int tongjiLogic;
	public static int curSkill_index;

	public static final int MAXTASKLINE = 5;
	private static int task_index;
	public static int curLevelIndex;
	public static String curTipsInfo;
	public static String curTipsTitle;
	static Image img_Tips;
	public static Vector sortMission;
	private static byte missionPages;
	private static byte misssionCurPage;
	private static int missionCurIndex;
	public static final int BATTLEPAGECOUNT = 3;
	public static int curBattlePageIndex;
	private static int offset;
	public static final int battelReward[][];
	public static CGoods[] tuijianGoods;
	public static boolean isGoodsTipsChange;
	public static boolean isGoodsTipsChangeIn;
	public static boolean isGoodsTipsChangeOut;
	private static int showDir;

	// 显示连击，伤害，打斗时间
	public static int maxBattleLianji;
	public static int maxBattleHurt;
	public static long maxBattleTime;

	// 显示物品提示是否在耳朵
	public static boolean isGoodsTipInEar;
	public static boolean tipIn;
	// 是否进入商城
	public static boolean isShopIn;
	public static boolean isInGuoGuanState;
	public static boolean isShowTuijianErji;

	public static CGoods curHeroGoods;
	public static boolean tip_doublePoint;
	public static int dragDir;
	/**
	 * These drag directions are not final and have no initializer, so all five start at 0. They
	 * compare equal to each other, and to a fresh dragDir, until something assigns them.
	 */
	public static int DIR_DRAG_NULL;
	public static int DIR_DRAG_UP;
	public static int DIR_DRAG_DOWN;
	public static int DIR_DRAG_LEFT;
	public static int DIR_DRAG_RIGHT;
	public static int uiSelectShowTime;
	
    static final int MAX_XQ_COUNT = 6;
    static int[] curHcDataKey;
    static int[] curHcDataID;
    static CGoods[] showHCList;
    static int[]couldHCMAXNeedCount;
    static int[]couldHcCount;
    static int curjifeiIndex;
    
	public static int show_heroState_index[];

	private static int EQUIP_OR_GOOD;
	private static int GOOD_PAGE_INDEX;
	public static int MAXACHIEVENTPAGE;
	public static byte MAXPAGE;
	public static final int MAX_FUBEN_SHOWCOUNT = 10;
	/**
	 * The SMS-shop origin codes (1 to 3) and the shop origin codes (3 to 4) overlap at 3.
	 * Open_SMSShop_From_Gift equals Open_Shop_From_SmsShop, so compare a stored value only against
	 * the family it was set from.
	 */
	public static final int Open_SMSShop_FROM_GAME = 1;
	public static final int Open_SMSShop_From_Gift = 3;
	public static final int Open_SMSShop_From_Shop = 2;
	public static final int Open_Shop_From_Game = 4;
	public static final int Open_Shop_From_SmsShop = 3;
	public static final int QIFU_MAX = 10;
	/**
	 * The qifu types are ZIZUN 0, MOJIN 1 and MONEY 2. QIFU_NORMAL is also 1, so it equals
	 * QIFU_TYPE_MOJIN.
	 */
	private static final int QIFU_TYPE_MOJIN = 1;
	private static final int QIFU_TYPE_MONEY = 2;
	private static final int QIFU_TYPE_ZIZUN = 0;
	public static final int SHOPLIST_ZHUANGBEI = 0;
	private static final int SHOP_TYPE_COUNT = 2;
	public static final int SplashTime = 15000;
	public static final int TIPS_BUYMONEY = 1;
	public static final int TIPS_OPENCHACHAO = 3;
	public static final int TIPS_Pet1 = 6;
	public static final int TIPS_Pet2 = 7;
	public static final int TIPS_Pet3 = 8;
	public static final int TIPS_Pet4 = 9;
	public static final int TIPS_STONEGIFT = 4;
	public static final int TIPS_UpdateLevel = 10;
	public static final int TIPS_WANMEISTONE = 5;
	public static final int TIPS_baoshiteshui = 11;
	public static final int TIPS_guoguan = 13;
	public static final int TIPS_jinbiteshui = 12;
	public static final int TIPS_xinshou = 15;
	public static final int TIPS_zhizunqifu = 14;
	public static int ajustX;
	public static int allPetCousume;
	public static int batteldif;
	private static int boxLogicTimer;
	static int buyGameTipTime;
	static boolean buyGameTipsApp;
	public static boolean changeShopState;
	public static boolean changeSkillUI;
	public static boolean chuansongFromUI;
	private static ULevel[] cityLevel;
	public static int curCityIndex;
	public static int curHeroLevel;
	private static int curQifuIndex;
	public static int curQifuShowIndex;
	private static int[][][] curShowDropDestPos;
	private static int[][][] curShowDropPos;
	private static int[][] curShowQifuDestPos;
	private static CGoods[] curShowQifuGoods;
	private static int[][] curShowQifuPos;
	public static int curSkillForm;
	public static int curSkillLevel;
	public static int curTuijianIndex;
	public static CGoods curUpgradeEquip;
	public static byte dealer_index;
	private static CGoods[][] dropGoods;
	private static int[][][] dropGoodsID;
	private static CGoods getGoods;
	public static CGoods[] gift;
	public static boolean hasChangedInOver;
	public static boolean hasChangedOutOver;
	static Image img_LightBig;
	public static Image img_Lightsmall;
	static Image img_battleboss;
	static Image img_battlebossclose;
	static Image img_battlenormal;
	static Image img_battlenormalclose;
	static Image img_buyGame;
	static YImage[] img_buyGameTips;
	static Image img_curlev;
	static Image img_hasDoen;
	public static YImage img_help;
	public static Image img_loading;
	public static Image img_passed;
	static YImage[] img_pet;
	static Image img_petFree;
	public static Image img_skillName;
	static Image img_starclose;
	static Image img_staropen;
	static Image[] img_xlname;
	private static String into_sms_str;
	public static boolean isShopOut;
	public static boolean isSkillChange;
	public static boolean isStartQifu;
	static boolean justIn;
	static boolean justOut;
	public static int maxStar;
	/**
	 * 255 is the largest 8-bit alpha value, which is the upper bound for curalpha.
	 */
	static final int maxalpha = 255;
	public static int[] needMoney;
	public static CGoods nextUpgradeEquip;
	public static boolean noEnoughMoJin;
	public static boolean noEnoughMoney;
	public static boolean onlyTipOnce;
	public static int preCundangLevelID;
	public static CGoods preGoods;
	public static int preLevelID;
	private static int qifuLogic;
	private static int qifuLogicApp;
	private static int qifuPauseLogic;
	public static int selectFormID;
	public static byte shopFirstState;
	public static CGoods[] shopGood;
	public static boolean shouldSave;
	public static boolean showFlyDrop;
	static CGoods[] showGoods_Jifei1;
	public static int[] showGoods_saemTyoe_goods;
	static CGoods showHCListmin;
	static boolean showHeCHeng;
	static boolean showJifeiTips;
	public static boolean showLearningSkill;
	public static boolean showSMSTip;
	private static short[] showTimeGoods_shopUI;
	public static String smsTips;
	private static byte status_before_into_sms;
	private static boolean sureToRestPoint;
	public static short[][] temporaryProproty;
	public static boolean tip_levelUP;
	public static CGoods[] zhuangbeiGood;
	static int curBuyGameIndex;
	public static int curSMSShopComeForm;
	static CGoods[] good_Reward;
	static boolean[] hasReward;
	static int[] rewardCount;
	private static int CouldMoveDest;
	private static int CouldMoveDest_FUben;
	private static int MoveSpeed;
	private static int MoveSpeedA;
	private static int MoveSpeedAA;
	private static int hasMove;
	private static int SPACE;
	private static boolean isTaskDeal;
	private static byte missionMark;
	public static byte QQ_Shop_index;
	public static final int[] SAVE_NEED_MOENY;
	public static byte[] AchieveShowList;
	public static int good_equiplist_index;
	public static int state_equip_index;
	public static String tip;
	private static int system_count;
	public static boolean ishelp;
	private static boolean isBackMainmeun;
	private static boolean isExitGame;
	private static int waitFrame;
	private static int waitTime;
	private static int curSSIndex;
	public static int[][] showGoods_goodsUI;
	private static final String[] SHOP_TYPE_STR;
	public static int shop_weapon_index;
	public static CGoods curShopGoods;
	private static short buyCount;
	private static int[][] showGoods_shopUI;
	public static final int[] Pet_Skill_Price;
	public static boolean isSkilldeal;
	static Image skillNum;
	public static byte BOX_SHILL_COUNT;
	public static byte curskillPage;
	public static boolean needUpdateQifu;
	public static int[][][] QIFUID;
	public static String[] qifuTips;
	public static final String[] QifuTypeInfo;
}
