/*
 * Runs every in-game menu screen from one set of static fields, picking the init, draw, touch and
 * exit handler for a form by the numeric id in curUIState. setUIState switches at once: it calls
 * exitUIForm on the old id, then initUIForm on the new one. setNextState and drawUIChangge run a
 * transition that copies nextUIState into curUIState only when the in-phase reports done. Each
 * frame drawUIForm draws the transition, runs the exit countdown in drawUIExit, or draws the
 * current form with the purchase prompt on top. Touches come in through doPointerRelease and
 * dopointerDragged. Purchases go from showBuy to doShowBuy to MessageSMS.sendMessage.
 */
package yc.game;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import yc.android.AndroidConfig;
import yc.android.ResName;
import yc.android.jpg.YImage;
import yc.android.ui.MeteorPartical;
import yc.android.ui.UI_Gift;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * Every member is static, so the class acts as one shared controller. The block numbers passed to
 * UIUtil and UIdata count up to UIdata.m_formData[formID].length, the block count of that form's
 * layout.
 */
public class UI_System implements dFormID {
	
	/** pointDrag */
	public static int TouchX, TouchY, curX;
	/** 当前UI状态 */
	public static int curUIState = -1;
	/**
	 * setUIState and setUIResoureChange copy curUIState here just before calling exitUIForm on it.
	 */
	public static int preUIState = -1;
	/**
	 * Target of a pending transition. setNextState sets it, and drawUIChangge copies it into
	 * curUIState only once the in-transition flag comes back true.
	 */
	public static int nextUIState = -1;
	public static int preX, preY;
	/**
	 * Each form's close button sets this. While it is true, drawUIForm sends every frame to
	 * drawUIChangge, which counts UIwaitTime down, returns the game to state 4 and clears the
	 * flag.
	 */
	public static boolean UIEXIT;
	/**
	 * Loaded when the class loads. It is the empty-slot background drawn under each backpack and
	 * same-part cell, except the cell whose index matches the current selection.
	 */
	public static Image img_itemBlock = Tools.loadImage("itemback/itemBlock");
	/**
	 * initForm_tongji_C clears it and drawForm_tongji sets it after 50 frames.
	 * pointLogic_Form_tongji_C ignores taps until then, so the reward cannot be taken before the
	 * result has been shown.
	 */
	public static boolean couldPass;
	/**
	 * Filled in the static block below with itemback/0 to itemback/4. The array length alone sets
	 * how many files are loaded.
	 */
	static Image[] img_equipBackColor = new Image[5];
	/**
	 * Filled in the static block below with itemback/z0 to itemback/z6.
	 */
	static Image[] img_equipAdd = new Image[7];
	/**
	 * initCurCityBattle puts the tip marker on the level whose city and index equal
	 * curNeedCityIndex and curNeedSelectIndex.
	 */
	public static int curSelectIndex, curNeedSelectIndex, curNeedCityIndex;
	public static final byte DROP_TYPE_NORMAL = 0;
	public static final byte DROP_TYPE_RMB = 1;
	public static final byte DROP_TYPE_NULL = 2;
	/**
	 * Stage of the level-clear drop panel. 0 means the normal list is showing, 1 the paid list,
	 * and 2 that both lists are collected. draw_Form_guoguan moves it forward once each fly-in
	 * lands.
	 */
	public static byte curDropType;
	/**
	 * Row of Data.DEALER_EQUIP and Data.DEALER_GOODS from which initForm_guoguan draws the normal
	 * drop candidates. curRMBDropID does the same for the paid list.
	 */
	public static int curNormalDropID;
	public static int curRMBDropID;

	private static int[] randomColor;
	/**
	 * Index into dropGoods[curDropType] whose info text draw_Form_guoguan shows. -1 hides it, and
	 * starting a fly-in resets it.
	 */
	private static int curDropSelectIndex;

	public static int selectBlockID;
	/**
	 * Page of ten levels shown on the dungeon map. draw_Form_fuben changes it by one when a slide
	 * finishes.
	 */
	public static int curCityPage;

	public static int touchMode;
	public static final int Mode_Touch_DOWN = 2;
	public static final int Mode_Touch_UP = 1;
	public static final int Mode_Touch_MOVE = 3;
	/**
	 * draw_Form_fuben recomputes this every frame as ceil(levels / 10). For example, 23 levels
	 * give 3 pages.
	 */
	public static int maxCityPage;
	/**
	 * Keeps the results-form reward from being paid twice when the player taps again during the
	 * exit countdown.
	 */
	public static boolean hasGetReward;

	/**
	 * Snap target for PackGoods_PX in the two drag helpers, and the target of drawFubenDrag. 0 is
	 * the first row or page, and each step is one negative row height.
	 */
	public static int endX;
	static boolean changeIn;
	static boolean changeOut;

	private static final int MAX_QIFU_COUNT = 16;
	/**
	 * Prayer-draw goods indexed [type 0..2][slot 0..15]. initQifuType rebuilds it from QIFUID.
	 */
	private static CGoods[][] curQifuGoods;
	/**
	 * Slot indices won in the current draw, sorted ascending by initQifuID. The spinner stops at
	 * them one after another.
	 */
	private static int[] curQifuGoodID;
	public static boolean needPauseGame;
	/**
	 * Prayer type 0, 1 or 2. It picks the QIFUID row, the tab highlight 7+type and the cost frame
	 * 37, 38 or 39.
	 */
	public static int curQifuType;
	public static boolean needUpdataShishi;

	public static CGoods curTuijianGoods;
	public static boolean showShangchengTipsBuy;

	public static int preCundangX, preCundangY;
	/** The save form's (11) dText.saveInfo row, set by its opener; confirm calls saveRMS with it. */
	public static int curCundangType;
	// 处理tip显示有先后
	public static boolean callTipIn;
	public static boolean callTipInAgian;
	public static byte shop_type;
	/**
	 * Row of showGoods_shopUI that the shop draws. The init code sets it to 0, and a value of -1
	 * hides the goods grid.
	 */
	public static int shop_type_index;
	/**
	 * putOnEquip sets isPutOnEquip when testEquipOn returns 3 or any code it does not handle.
	 */
	static boolean isPutOnEquip, isPutOffEquip;
	/**
	 * Points added during an unconfirmed attribute allocation. initForm_wx_sx gives them back to
	 * XHero.peiyangCount and clears this.
	 */
	public static int listAdd;
	/** 最多可以滑动的页 */
	private static int pageCount;
	/** 当前滑动的页 */
	private static int curPage;
	static boolean payForBox;
	static boolean storeFromUI;

	static boolean notEnoughLevel;
	static boolean notEnoughBoxStone;
	static boolean notEnoughQuintessenceStone;
	static boolean useQuintessenceStone;
	static boolean usedQuintessenceStone;
	public static short beforeBuyLevel;
	public static boolean needBuyMoney;
	/**
	 * Last pointer position. Both drawSelectUI overloads use it to highlight the block under the
	 * finger while isPoint is true.
	 */
	public static int pointX, pointY;
	// 指针拖动
	public static boolean isPoint, isPointDragged;

	public static int GoodState;
	public static final int GoodState_packList = 0;
	public static final int GoodState_EquipList = 1;
	/**
	 * These values match curPackListState: 0 list, 1 hero stats, 3 list with tip, 4 same-part
	 * list, 5 same-part list with tip. The code itself uses the bare literals.
	 */
	static final byte PACK_STATE_BEIBAO = 0;
	static final byte PACK_STATE_HEROINFO = 1;
	static final byte PACK_STATE_TOEUQIPCONTRAST = 3;
	static final byte PACK_STATE_ALLSAMETYPEEUQIP = 4;
	static final byte PACK_STATE_ALLSAMETYPEEUQIPCONTRAST = 5;

	/**
	 * Goods currently selected in the backpack or same-part list. drawCurGoodsTips and putOnEquip
	 * act on it.
	 */
	public static CGoods curGoods;
	public static CGoods curOnGoods;

	public static int curShanchengType;
	// 界面逻辑计时器
	/** 界面逻辑计数 */
	public static int UILogicTime;

	/**
	 * initShopList sets this to column 0 of Data.DEALER_INFO for the current dealer, times ten.
	 */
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
	public static final byte SHOP_ALL_FUNCTION = GOODS_ALL_FUNCTION;

	/**
	 * Sub-view of the backpack form, with the same values as the PACK_STATE constants.
	 * draw_Form_beibao and pointLogic_Form_beibao both switch on it.
	 */
	static byte curPackListState;
	public static byte curShopType;
	// 商店购买界面
	public static final byte SHOP_BUY = 0;
	public static final byte SHOP_SELL = 1;
	public static final byte SHOP_SAVE = 2;
	public static final byte SHOP_PICK = 3;
	public static final byte SHOP_FUNCTION_INTO_SMS = 3;
	public static final int BOX_TYPE_LISTCOUNT = 2;
	public static final int BOX_GOODS_TYPE_EQUIP = 0;
	public static final int BOX_GOODS_TYPE_ITEM = 1;
	/**
	 * Equals the eight shop cells per page that draw_Form_shangdian and pointLogic_Form_shangdian
	 * lay out.
	 */
	public static final int BOX_PER_SHOP_PAGE = 8;
	public static final int BOX_PER_GOODS_PAGE = 15;
	public static final int BOX_GOODS_LINE = 4;
	public static final int BOX_GOODS_ROW = 5;
	public static final int BOX_PAGE_EQUIP = 20;

	public static final int MAXSKILLCOUNT = 12;
	public static final int MAXSKILLLEVEL = 3;

	//这个battelCityID用来决定根据CITYID进入不同的战斗场景
	public static int battelCityID;
	public static int MAXDIF;
	public static final int MAXACHIEVEMENTLINE = 7;
	private static final int GOOD_WIDDTH = 75;
	private static final int GOOD_HEIGHT = 70;
	public static CGoods curHeroEquip;

	/**
	 * Horizontal scroll offset shared by the backpack pages, the dungeon map and the drag helpers.
	 * Negative values move content left. Each form resets it on entry, because one form's leftover
	 * offset would shift another's grid.
	 */
	private static int PackGoods_PX;
	private static int PackGoods_PY;

	//这个battelLevelID用来区分载入什么地图,在每个城市当中,对应不同的地图
	public static int battelLevelID;

	public static int curShowAction;

	public static int curAchievementPageIndex;

	public static byte QQ_State;

	/**
	 * initForm_System resets it to 0.
	 */
	private static int system_index;

	/**
	 * While it is true, doPointerRelease spends the next tap on closing the tip. handlerTip does
	 * the same for key presses once UIUtil.showOver is set.
	 */
	public static boolean isShowTip;
	/**
	 * Set when the paid drop list has been paid out. It stops draw_Form_guoguan from paying that
	 * list a second time.
	 */
	public static boolean exitDrop;

	public static final int SKILL_NUM = 4;

	public static final int SKILL_JIANFA = 0;

	public static final int SKILL_XIANSHU = 1;


	public static final int Pet_Skill_Type_Loop = 0;
	public static final int Pet_Skill_Type_HeroAtt = 1;
	public static final int Pet_Skill_Type_PetAtt = 2;
	public static final int Pet_Skill_Type_HeroDef = 3;
	public static final int Pet_Skill_Type_HeroAddHP = 4;
	public static final int Pet_Skill_Type_HeroResume = 5;

	public static final byte State_SMS = 0;

	public static final byte State_LiBao = 1;
	public static final byte State_MoJin = -1;

	public static int[] maxChangge;
	public static int[] newChange;

	/** UI 等待计数 */
	public static int UIwaitTime;


	/**
	 * Angle in degrees of the orbiting light around the chosen dungeon level. drawSelect adds 8
	 * each frame, and choosing a level resets it to -90.
	 */
	public static int roundSelectRadian;

	/**
	 * initAchieveShow sets it and exitAchieveShow clears it. doAchieveShow clears it again before
	 * reading the close key.
	 */
	public static boolean bAchieveShowWinMove;


	public static int villageID;
	/** 现在进行到的大关卡id */
	public static int realCityID;

	public static final int QIFU_NORMAL = 1;
	/**
	 * Prayer slot whose info is shown while idle. -1 means none, and the next tap anywhere only
	 * clears it.
	 */
	private static int curQifuSelectIndex;

	// 是否正在切换界面
	public static boolean isChangeState;
	/**
	 * initForm_siwang sets it from hasPutOnFuHuoJade. It decides whether the death screen uses
	 * form 20 or form 12, for both drawing and touch.
	 */
	public static boolean isFuhuoUseJade;

	/** 当前UI状态在UISTATE中的下标 */
	public static int stateUIIndex;

	public static final int SellSpace = 10;
	public static boolean needQifuPause;
	/**
	 * Slot at which the prayer spinner must next stop. initQifuID and checkQifuIndex load it from
	 * curQifuGoodID, and -1 means the draw is over.
	 */
	public static int curQifuPauseIndex;
	public static final int dazheSpace = 2;
	private static boolean isIntoSMS;
	public static int fuBenSPace;
	/**
	 * Animation id the pet will use. initForm_ready and pet taps set it from CPet.XLAniID, and
	 * starting a level loads it if the carried pet differs.
	 */
	public static int curPetAniID;
	public static int curFastSkillPage, curShangchengIndex;
	public static boolean isShowFastSkill;
	// 是否正在动画
	public static boolean isMoving;
	public static boolean isUISelect;
	public static int dealIndex;
	/**
	 * Frames since the results form opened. It turns on couldPass at 50.
	 */
	public static int tongjiLogic;

	public static final int MAXTASKLINE = 5;
	private static int task_index;
	public static int curLevelIndex;
	public static String curTipsInfo;
	public static String curTipsTitle;
	static Image img_Tips;
	/**
	 * Missions shown in the task list, built by the init methods. Entries with value 1 to 98 come
	 * first, then value 99, and, for the wx variant only, value 100 last.
	 */
	public static Vector sortMission;
	/**
	 * Pages of five missions. misssionCurPage picks the page, so a list index is page * 5 + tab.
	 */
	private static byte missionPages;
	private static byte misssionCurPage;
	public static final int BATTLEPAGECOUNT = 3;
	public static int curBattlePageIndex;
	/**
	 * Six recommended equipment pieces built by initForm_tuijian for the hero's level.
	 */
	public static CGoods[] tuijianGoods;
	public static boolean isGoodsTipsChange;
	/** 界面出入状态 */
	public static boolean isGoodsTipsChangeIn;
	public static boolean isGoodsTipsChangeOut;
	/**
	 * Reset on entry and reset again by drawForm_x_renwu_list whenever it is non-zero.
	 */
	private static int showDir;

	// 显示连击，伤害，打斗时间
	public static int maxBattleLianji;
	/**
	 * maxBattleTime is reset to 0 when a level is entered. initForm_tongji_C turns it into a star
	 * count with thresholds at 1800 and 3600.
	 */
	public static int maxBattleHurt;
	public static long maxBattleTime;

	// 显示物品提示是否在耳朵
	public static boolean isGoodsTipInEar;
	public static boolean tipIn;
	/**判断是否在过关状态 */
	public static boolean isInGuoGuanState;
	/**
	 * While it is true, the recommend form shows the buy frame 13 for curTuijianGoods and the
	 * touch handler only reads that frame's two buttons.
	 */
	public static boolean isShowTuijianErji;

	/**
	 * Piece the hero already wears on the same part as curGoods. drawCurGoodsTips shows it beside
	 * curGoods, and doUpdateRelsut can upgrade it.
	 */
	public static CGoods curHeroGoods;
	public static boolean tip_doublePoint;
	// 拉动的方向
	public static int DIR_DRAG_UP;
	public static int uiSelectShowTime;
	
    static final int MAX_XQ_COUNT = 6;
    /**
     * Stone-combine data per colour 0..5: the key and data id of the matching stack at the chosen
     * level, how many stones it holds, and count / 6 combines left.
     */
    static int[] curHcDataKey;
    static int[] curHcDataID;
    static CGoods[] showHCList;
    static int[]couldHCMAXNeedCount;
    static int[]couldHcCount;
    /**
     * Index 0..4 of the pack item whose info frame 35 is open on form 34. -1 means none.
     */
    static int curjifeiIndex;
    

	/**
	 * Position in the current shop list where equipment stops and items start. Sell logic and
	 * count labels compare list positions against it.
	 */
	private static int EQUIP_OR_GOOD;
	/**
	 * Row index set by the drag snap. Pack drawing also uses it to find the selected cell as
	 * GOOD_PAGE_INDEX * 5 + goods_weapon_index.
	 */
	private static int GOOD_PAGE_INDEX;
	public static int MAXACHIEVENTPAGE;
	public static byte MAXPAGE;
	public static final int MAX_FUBEN_SHOWCOUNT = 10;
	public static final int Open_SMSShop_FROM_GAME = 1;
	public static final int Open_SMSShop_From_Gift = 3;
	public static final int Open_SMSShop_From_Shop = 2;
	public static final int Open_Shop_From_Game = 4;
	public static final int Open_Shop_From_SmsShop = 3;
	public static final int QIFU_MAX = 10;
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
	//这个batteldif当前关卡的难度系数
	public static int batteldif;
	private static int boxLogicTimer;
	/**
	 * Drives the buy-game tip cycle. buyGameTipsApp true means the overlay is fading toward the
	 * picture, and buyGameTipTime counts the hold frames.
	 */
	static int buyGameTipTime;
	static boolean buyGameTipsApp;
	public static boolean changeShopState;
	public static boolean changeSkillUI;
	public static boolean chuansongFromUI;
	/**
	 * One ULevel per level of the chosen city, built by initCurCityBattle. Pages of ten are laid
	 * out side by side, 800 px apart.
	 */
	private static ULevel[] cityLevel;
	/**
	 * City tab 0..2 on the dungeon map. Only cities whose GameData.isMapOpen flag is set can be
	 * chosen.
	 */
	public static int curCityIndex;
	public static int curHeroLevel;
	private static int curQifuIndex;
	public static int curQifuShowIndex;
	/**
	 * Fly-in positions for the level-clear drops, indexed [list][entry][x or y]. The start is each
	 * entry's cell, and the destination is block 7 of form 33.
	 */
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
	/**
	 * Drop goods per list. dropGoodsID holds matching [kind, id, count or level] rows, where kind
	 * 1 is equipment and 0 is an item.
	 */
	private static CGoods[][] dropGoods;
	private static int[][][] dropGoodsID;
	private static CGoods getGoods;
	/**
	 * Goods of one gift package, rebuilt by initGiftList.
	 */
	public static CGoods[] gift;
	/**
	 * Done flag of the in-phase of a transition. drawUIChangge resets it together with
	 * hasChangedOutOver once the state switch is complete.
	 */
	public static boolean hasChangedInOver;
	/** 主状态动画是否结束 */
	public static boolean hasChangedOutOver;
	static Image img_LightBig;
	public static Image img_Lightsmall;
	static Image img_battleboss;
	static Image img_battlebossclose;
	static Image img_battlenormal;
	static Image img_battlenormalclose;
	// for buyGame
	static Image img_buyGame;
	/**
	 * Five tip pictures that drawForm_bugGame cycles through. initForm_bugGame creates them and
	 * exit_Form_buyGame destroys them.
	 */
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
	/**
	 * Star rating 1 to 3 from the last battle time. battelReward[maxStar - 1] gives its money and
	 * crystal reward.
	 */
	public static int maxStar;
	static final int maxalpha = 255;
	public static int[] needMoney;
	public static CGoods nextUpgradeEquip;
	public static boolean noEnoughMoJin;
	/** 判断是否余额过低 */
	public static boolean noEnoughMoney;
	public static boolean onlyTipOnce;
	public static int preCundangLevelID;
	public static CGoods preGoods;
	public static int preLevelID;
	/**
	 * Prayer spinner timers: frames since the spin began, frames per highlight step, and frames
	 * paused on the current target.
	 */
	private static int qifuLogic;
	private static int qifuLogicApp;
	private static int qifuPauseLogic;
	public static int selectFormID;
	public static byte shopFirstState;
	public static CGoods[] shopGood;
	public static boolean shouldSave;
	public static boolean showFlyDrop;
	/**
	 * Five pack items shown on form 34, created from item ids 28 to 32.
	 */
	static CGoods[] showGoods_Jifei1;
	/**
	 * Keys of other equipment for the chosen part, excluding the piece being worn.
	 * initSameTypeEquipList fills it.
	 */
	public static int[] showGoods_saemTyoe_goods;
	/**
	 * The lower-level stone whose icon fills the six input cells on the combine form.
	 */
	static CGoods showHCListmin;
	/**
	 * Set after a successful combine. The combine animation in block 11 plays until drawSLAniOver
	 * reports it has ended.
	 */
	static boolean showHeCHeng;
	static boolean showJifeiTips;
	public static boolean showLearningSkill;
	public static boolean showSMSTip;
	private static short[] showTimeGoods_shopUI;
	public static String smsTips;
	private static byte status_before_into_sms;
	private static boolean sureToRestPoint;
	/**
	 * Stat bonus per equipment part [0..5][0..11], summed from the stones inlaid in that part.
	 * updateCurPositionStone rebuilds it.
	 */
	public static short[][] temporaryProproty;
	public static boolean tip_levelUP;
	public static CGoods[] zhuangbeiGood;
	static int curBuyGameIndex;
	private static boolean isTaskDeal;
	private static int system_count;
	public static boolean ishelp;
	private static boolean isBackMainmeun;
	private static boolean isExitGame;
	private static int waitFrame;
	private static int waitTime;
	/**
	 * Goods chosen in the shop grid. Buy, sell and the info text all act on it, and every list
	 * rebuild clears it.
	 */
	public static CGoods curShopGoods;
	public static boolean isSkilldeal;
	static Image skillNum;
	public static byte curskillPage;

	static {
		// Runs once when the class loads, after the fields declared above it and before the
		// initialisers below it, in source order. The images are named by loop index, so the array
		// lengths decide which files must exist.
		for (int i = 0; i < img_equipBackColor.length; i++) {
			img_equipBackColor[i] = Tools.loadImage("itemback/" + i);
		}
		for (int i = 0; i < img_equipAdd.length; i++) {
			img_equipAdd[i] = Tools.loadImage("itemback/z" + i);
		}
	}

	public static int preGiftIndex = -1;
	/**
	 * Overlay alpha for the buy-game tips, passed shifted into the top byte of a colour whose low
	 * 24 bits are zero. 255 covers the picture and 0 leaves it uncovered.
	 */
	static int curalpha = 255;
	/**
	 * Number of frames drawUIExit waits after the out-animation before going back to
	 * CGame.preState. The results form starts this wait when tapped.
	 */
	public static int MAXUIwaitTime = 4;
	/**
	 * setPause5s() compares UILogicTime against MAXCHANGETIME - 3, which is 2 at this value.
	 */
	public static int MAXCHANGETIME = 5;
	public static int MAXSHOWTIME = 3;
	public static int curSMSShopComeForm = -1;
	public static int curGameShopComeForm = -1;
	/**
	 * Up to three rewards of the selected mission, rebuilt by changeTaskReward. hasReward marks
	 * the used slots and rewardCount holds each amount.
	 */
	static CGoods[] good_Reward = new CGoods[3];
	static boolean[] hasReward = new boolean[3];
	static int[] rewardCount = new int[3];
	public static int curEquipIndex = -1;
	/**
	 * Width of one backpack page slide. Pages are drawn CouldMoveDest + SPACE = 438 px apart, and
	 * a finished slide parks PackGoods_PX at -438 * curPage.
	 */
	private static int CouldMoveDest = 388;
	/**
	 * Width of one dungeon-map page slide, which matches the 800 px spacing initCurCityBattle uses
	 * between pages of ten levels.
	 */
	private static int CouldMoveDest_FUben = 800;
	/**
	 * Slide speed: each frame moves MoveSpeed + MoveSpeedA, and MoveSpeedA grows after every frame
	 * that does not finish, so slides speed up. hasMove totals the pixels moved so far.
	 */
	private static int MoveSpeed = 20;
	private static int MoveSpeedA = 5;
	private static int MoveSpeedAA = 2;
	private static int hasMove = 5;
	private static int SPACE = 50;
	public static int GOOD_HEIGHT_SHOP = 74;
	private static int GOOD_PAGE_BEIBAP_WIDTHCOUNT = 5;
	private static int GOOD_PAGE_SHOPWIDTHCOUNT = 3;
	private static int GOOD_PAGE_HEIGHTCOUNT = 4;
	/**
	 * Points spent on each of six attributes in the pending allocation. initForm_wx_sx takes them
	 * back out of XHero.peiyangChange.
	 */
	public static int[] listPeiyangCount = new int[6];
	public static final String[] ADDTIPS = { "1\u70b9\u771f\u5143\u589e\u52a020\u70b9\u751f\u547d",
			"1\u70b9\u7075\u529b\u589e\u52a05\u70b9\u6cd5\u529b",
			"1\u70b9\u6c14\u529b\u589e\u52a01\u70b9\u653b\u51fb",
			"1\u70b9\u4f53\u8d28\u589e\u52a01\u70b9\u9632\u5fa1",
			"10\u70b9\u7075\u7280\u589e\u52a01\u70b9\u66b4\u51fb",
			"10\u70b9\u8eab\u6cd5\u589e\u52a01\u70b9\u95ea\u907f" };
	// 按星级的 {金币，魔晶石} 奖励
	public static final int[][] battelReward = { { 100, 5 }, { 200, 10 },
			{ 300, 15 } };
	/**
	 * Tab 0..4 of the selected mission on the current page. The init code sets it to 0 so the
	 * first mission's rewards load.
	 */
	private static int missionCurIndex = -1;
	private static byte missionMark = -1;
	private static int offset = 1;
	// 是否进入商城
	public static boolean isShopIn = true;
	public static int curAchievenmentIndex = -1;
	public static int curZhuangbeiIndex = -1;
	public static byte QQ_Shop_index = -1;
	public static final int[] SAVE_NEED_MOENY = { 0, 100, 1500 };
	public static byte showAchievementType = -1;
	/**
	 * Queue of up to five achievement ids waiting to be shown, with -1 marking an empty slot.
	 * doAchieveShowList takes the first entry that is not -1.
	 */
	public static byte[] AchieveShowList = { -1, -1, -1, -1, -1 };
	public static int title_index = -1;
	public static int good_equiplist_index = -1;
	public static int state_equip_index = -1;
	public static short[] UIasc = new short[2];
	public static short[] petAsc = new short[2];
	public static short[] show_heroState_index = { 14, 15, 0, 2, 6, 7, 10, 11 };
	/**
	 * Text for the isShowTip prompt and the shop's promptString. Several actions also pass it to
	 * CGame.addTips.
	 */
	public static String tip = "";
	/**
	 * Slide direction. LEFT moves to the next page and RIGHT to the previous one, and a finished
	 * slide sets it back to DIR_DRAG_NULL.
	 */
	public static int dragDir = -1;
	public static int DIR_DRAG_NULL = -1;
	// 拉动的方向
	public static int DIR_DRAG_DOWN = 1;
	/** 向左滑 */
	public static int DIR_DRAG_LEFT = 2;
	/** 向右滑 */
	public static int DIR_DRAG_RIGHT = 3;
	private static int curSSIndex = -1;
	/** 当前UI状态表 */
	public static final int[] UISTATE = {};
	public static int goods_part_index = -1;
	public static int goods_shop_index = -1;
	public static int goods_weapon_index = -1;
	public static int goods_function_index = -1;
	public static int good_equip_index = -1;
	public static int good_equip_preindex = -1;
	/**
	 * Backpack lists of goods keys: row 0 equipment, worn pieces first, and row 1 items grouped by
	 * data id. goods_shop_index picks the row.
	 */
	public static int[][] showGoods_goodsUI = new int[2][];
	/**
	 * Action names for shop_type 0 to 3, put in front of the success message after a buy or sell.
	 */
	private static final String[] SHOP_TYPE_STR = { "买入", "卖出", "存入", "取出" };
	public static int shop_weapon_index = -1;
	public static int curShopGoodType = -1;
	private static short buyCount = 1;
	/**
	 * Shop lists of ids or keys. Row 0 is the visible list, whose entries below EQUIP_OR_GOOD are
	 * equipment.
	 */
	private static int[][] showGoods_shopUI = new int[0][];
	public static int taskValue = 31;
	/**
	 * Added to a goods price by colour level in getCurGoodsPrice. For example, colour 4 adds 1500.
	 */
	public static final int[] basePrice = { 0, 0, 500, 1000, 1500 };
	//镶嵌背包（物品）属性
	static int curXQ_EquipIndex0 = -1;
	static int curXQ_CXIndex1 = -1;
	static int curXQ_BSIndex2 = -1;
	/**
	 * Pack stones that can go into the chosen socket. Cells 0 to 3 hold the first stack of the
	 * socket's colour at that level, and cell 4 holds the special stone. initXQStone rebuilds both
	 * arrays.
	 */
	static boolean[] hasStoneInPackList = new boolean[5];
	static int[] showXQGoodList = new int[5];
	// 合成
	static int curStoneHC_index0 = -1;
	static int curStoneHC_curColor1 = -1;
	/**
	 * Which purchase prompt is open. doShowBuy sends the matching message when the player confirms
	 * and then resets this to -1.
	 */
	public static int curTipType = -1;
	// 宠物是否是免费
	public static boolean[] couldControPet = { true, true, true, true };
	// 已经购买过的宠物技能
	public static boolean[] hasBuyPetSkill = new boolean[6];
	// 选择宠物时候的索引
	//当前选中的宠物
	public static int curPetIndex = -1;
	//实际出战的宠物
	public static int curPetRealIndex = -1;
	/**
	 * Cost in money of each of the six pet skills. initForm_ready and the skill toggles add these
	 * up into allPetCousume.
	 */
	public static final int[] Pet_Skill_Price = { 350, 300, 250, 200, 150, 100 };
	public static int curSkill_index = -1;
	private static int skill_index = -1;
	private static byte curzhuangbei_skill_index = -1;
	private static byte skill_function_index = -1;
	/**
	 * Number of skill rows drawn on form 6.
	 */
	public static byte BOX_SHILL_COUNT = 12;
	/**
	 * Prayer refresh timer in ticks. The screen shows curQifuTime / 25 seconds, so 15000 shows as
	 * 10:00, and initQifuType refills it once it reaches zero.
	 */
	public static int curQifuTime = 15000;
	public static int curQifuCount = 1;
	/**
	 * When set, the next initQifuType call rolls new prayer stock even if the timer has not run
	 * out.
	 */
	public static boolean needUpdateQifu = true;
	/**
	 * Prayer stock [type][slot 0..15][kind, id, count or level]. Row 0 comes from the rmb pools,
	 * row 1 from the crystal pools and row 2 from the money pools.
	 */
	public static int[][][] QIFUID = new int[3][16][3];
	/**
	 * Last five prayer results shown on screen. addTipsToQifuList drops the oldest line when all
	 * five are in use.
	 */
	public static String qifuTips[] = new String[5];
	public static final String QifuTypeInfo[] = { "至尊祈福", "钻石祈福", "金币祈福" };

	/**
	 * Sets up per-form state after a switch. Ids without a case, such as 12, 15 and 46, keep
	 * whatever state is left, and 17 and 20 share the death-screen setup.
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

	/**
	 * Builds the task list and selects the first mission of page 0.
	 */
	private static void initForm_renwu() {
		missionCurIndex = 0;
		offset = 0;
		showDir = 0;
		task_index = 0;
		Mission[] allMission = Mission.missions;

		sortMission = new Vector();

		// The first pass takes missions with value from 1 up to 98, and the second appends value
		// 99, so those come after the ones in progress. Null entries are skipped.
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

		// Page count is ceil(size / 5). For example, 12 missions give 12 / 5 + 1 = 3 pages and 10
		// give 2; the result is cast to a byte.
		missionPages = (byte) (sortMission.size() % 5 == 0 ? sortMission
				.size() / 5 : sortMission.size() / 5 + 1);
		// offset depends on size % 3. For example, size 6 with 2 pages gives 0, size 0 gives 1,
		// and size 7 gives 1.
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
		// Loads the reward icons for tab 0. changeTaskReward returns early with empty rewards when
		// the list is empty.
		changeTaskReward(missionCurIndex);
	}

	/**
	 * The entry point in curSMSShopComeForm picks the shop tab: 1 gives tab 1, 3 gives tab 2 with
	 * the gift tip preselected, and 2 keeps the current tab.
	 */
	private static void initForm_wx_dx() {

		showShangchengTipsBuy = false;
		curShangchengIndex = -1;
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

	/**
	 * Same list as initForm_renwu, plus missions with value 100 appended last. It does not load
	 * rewards.
	 */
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

		goods_shop_index = 0;
		goods_weapon_index = -1;
		good_equip_index = -1;
		PackGoods_PX = 0;
		curGoods = null;

		initBeiBaoList();

	}

	/**
	 * Takes back an unconfirmed attribute allocation. Spent points go back to peiyangCount and
	 * each per-attribute count is taken out of peiyangChange. For example, 3 points in slot 0
	 * lower peiyangChange[0] by 3. updatePro(8) then recomputes the hero.
	 */
	private static void initForm_wx_sx() {
		XHero.peiyangCount += listAdd;
		for (int i = 0; i < XHero.peiyangChange.length; i++) {
			XHero.peiyangChange[i] -= listPeiyangCount[i];
			listPeiyangCount[i] = 0;
		}
		listPeiyangCount = new int[6];
		listAdd = 0;
		CGame.curHero.updatePro((byte) 8);
		curSSIndex = -1;
		listPeiyangCount = new int[6];
		listAdd = 0;

	}

	/**
	 * Only tab 2 builds anything: it refreshes the gift tips and loads the gift at
	 * MessageSMS.showGiftTipsIndex.
	 */
	public static void initSMSShopList(int type) {
		curShangchengIndex = -1;
		if (type == 2) {
			MessageSMS.initGiftTips();
			curShangchengIndex = MessageSMS.showGiftTipsIndex;
			initGiftList(curShangchengIndex);
		}
	}

	/**
	 * Each row of MessageSMS.giftId[index] gives a goods type in [0] and an id in [1]. A negative
	 * index leaves gift as it was.
	 */
	public static void initGiftList(int index) {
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

	/**
	 * Rebuilds both backpack lists. The stone bonuses are recomputed first so the stats views
	 * match the current inlay.
	 */
	private static void initBeiBaoList() {
		updateCurPositionStone();

		int count = 0;
		// Goods keys are numeric strings. They are parsed and stored as shorts, so every key has
		// to fit in a short.
		short[] tmpGoods = new short[CGame.heros[0].hsEquipList.size()];
		Enumeration goodsEnum = CGame.heros[0].hsEquipList.keys();
		int pcount = 0;

		// Room for one worn piece per part 0..5. If two worn pieces report the same part, the
		// later one overwrites the earlier in hasPutid.
		int[] pGoods = new int[6];
		boolean[] hasPut = new boolean[6];
		short[] hasPutid = new short[6];
		while (goodsEnum.hasMoreElements()) {
			String key = (String) goodsEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsEquipList.get(key);

			if (goods.property[CGoods.IS_PUT_ON] != 0) {

				pGoods[pcount++] = (short) Integer.parseInt(key);

				short part = goods.getDetailType();

				hasPut[part] = true;

				hasPutid[part] = (short) Integer.parseInt(key);

			} else {
				tmpGoods[count++] = (short) Integer.parseInt(key);

			}
		}

		// Rebuilds the worn list in part order 0..5, so worn pieces appear in slot order whatever
		// order the table enumerates in.
		int newpGoods[] = new int[pGoods.length];
		int pid = 0;
		for (int i = 0; i < hasPut.length; i++) {
			if (hasPut[i]) {

				newpGoods[pid] = hasPutid[i];
				pid++;
			}

		}
		pGoods = newpGoods;

		// Unworn equipment is grouped by part. Each row is as long as the whole table so any one
		// part can hold every piece.
		int[][] temp = new int[6][CGame.heros[0].hsEquipList
				.size()];
		short[] tempcount = new short[6];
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

			// Each part's keys come back sorted by descending data id. Only the first tempcount[i]
			// entries are copied, so the padding in the returned array is dropped.
			temp[i] = sortPackGoods((byte) 1, temp[i], (int) tempcount[i]);

			System.arraycopy(temp[i], 0, tmpGoodspaixu, pindex,
					(int) tempcount[i]);
			pindex += tempcount[i];

		}

		// Row 0 is worn pieces followed by unworn ones. For example, 2 worn and 3 unworn give
		// length 5, with the worn keys at 0 and 1.
		showGoods_goodsUI[0] = new int[count + pcount];
		System.arraycopy(pGoods, 0, showGoods_goodsUI[0], 0, pcount);
		System.arraycopy(tmpGoodspaixu, 0, showGoods_goodsUI[0],
				pcount, count);

		// Items of detail types 0 to 4 are grouped by data id. The arrays have 100 entries, so
		// item data ids must be below 100, and items of other detail types are left out of row 1.
		goodsEnum = CGame.heros[0].hsItemList.keys();

		int[][] itemGoods = new int[5][CGame.heros[0].hsItemList
				.size()];
		int[][] goodtempget = new int[100][CGame.heros[0].hsItemList
				.size()];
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
		// Row 1 lists items in ascending data id. Keys of the same id keep the table's enumeration
		// order.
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

    // Sorts the equipment keys by data id and returns them in descending order.
    public static int[] sortPackGoods(byte type, int[] goods, int count) {
        // Keys whose goods are no longer in the table keep id 0 and key 0 here, so after the sort
        // and reversal they land at the end of the first count entries.
        int[] cgoodsid = new int[count];
        int[] tempkeyid = new int[count];
        for (int i = 0; i < count; i++) {
            if (type == 1) {
                CGoods tmpGoods =
                        (CGoods) CGame.heros[0].hsEquipList.get("" + goods[i]);
                if (tmpGoods != null) {
                    cgoodsid[i] = tmpGoods.getDataID();
                    tempkeyid[i] = goods[i];
                }
            }
        }

        // Ascending bubble sort on data id that carries each key along with its id. For example,
        // ids 5, 2, 9 become 2, 5, 9.
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < cgoodsid.length - 1 - i; j++) {
                if (cgoodsid[j] > cgoodsid[j + 1]) {
                    int temp = cgoodsid[j];
                    int tempid = tempkeyid[j];

                    cgoodsid[j] = cgoodsid[j + 1];
                    tempkeyid[j] = tempkeyid[j + 1];
                    cgoodsid[j + 1] = temp;
                    tempkeyid[j + 1] = tempid;
                }
            }

        }
        // Reading the sorted keys from the end gives descending id order, such as 9, 5, 2. The
        // result is goods.length long and zero past count.
        int[] Dtempkeyid = new int[goods.length];
        int index = 0;
        for (int i = count - 1; i >= 0; i--) {
            Dtempkeyid[index] = tempkeyid[i];
            index++;
        }
        return Dtempkeyid;
    }

    /**
     * Returns a new array of exactly count entries. Callers copy only count values from it.
     */
    public static int[] sortShopGoods(byte type, int[] goods, int count) {
        int[] cgoodsid = new int[count];
        int[] tempkeyid = new int[count];
        for (int i = 0; i < count; i++) {
            tempkeyid[i] = goods[i];
        }

        for (int i = 0; i < count; i++) {
            for (int j = 0; j < cgoodsid.length - 1 - i; j++) {
                if (cgoodsid[j] > cgoodsid[j + 1]) {
                    int temp = cgoodsid[j];
                    int tempid = tempkeyid[j];

                    cgoodsid[j] = cgoodsid[j + 1];
                    tempkeyid[j] = tempkeyid[j + 1];
                    cgoodsid[j + 1] = temp;
                    tempkeyid[j + 1] = tempid;
                }
            }

        }
        return tempkeyid;
    }

    /**
     * Sets the death-screen variant once on entry, so equipping a revive jade later has no effect
     * until the form is opened again.
     */
    private static void initForm_siwang() {
        if (CGame.curHero.hasPutOnFuHuoJade()) {
            UI_System.isFuhuoUseJade = true;
        } else {
            UI_System.isFuhuoUseJade = false;
        }
    }

    /**
     * Prepares block 3 of form 11 for the slide that drawUIChangeIn_Form_cundang_1 checks with
     * UITools.checkUIMoveDest(11, 3, ...).
     */
    private static void initForm_cundang_1() {
        UITools.initUIPos(11, 3);
    }

    /**
     * Later tests override earlier ones, so time above 3600 gives 1 star, 1801 to 3600 gives 2 and
     * up to 1800 gives 3. For example, 2000 gives 2. Every time is covered, so maxStar always ends
     * between 1 and 3.
     */
    private static void initForm_tongji_C() {
        tongjiLogic = 0;
        maxStar = -1;
        hasGetReward = false;
        couldPass = false;
        if (maxBattleTime > 3600) {
            maxStar = 1;
        }
        if (maxBattleTime <= 3600) {
            maxStar = 2;
        }
        if (maxBattleTime <= 1800) {
            maxStar = 3;
        }
    }

    private static void initForm_shandian_C() {
        initShopList();
    }

    /**
     * Loads the buy-game art and starts the tip cycle on picture 0, fully covered.
     * exit_Form_buyGame releases these images.
     */
    private static void initForm_bugGame() {
        buyGameTipsApp = true;
        curBuyGameIndex = 0;
        buyGameTipTime = 0;
        curalpha = 255;
        img_buyGame = Tools.loadImage("buygame/buygame");
        img_buyGameTips = new YImage[5];
        for (int i = 0; i < img_buyGameTips.length; i++) {
            img_buyGameTips[i] = YImage.creatYImage("buygame/" + i, true);
        }
    }

    private static void initForm_QQ() {
        QQ_State = 0;
        QQ_Shop_index = -1;
    }

    private static void initForm_system_N() {
    }

    private static void initForm_skill_N() {
        skill_index = -1;
        curzhuangbei_skill_index = -1;
    }

    // Puts the keys whose goods have property 6 set to 1 at the front, the rest at the back.
    public static short[] sortEquip(short[] keyId) {
        // Goods worn (IS_PUT_ON equal to 1) fill from the front in input order. All others fill
        // from the back, so their order is reversed. For example, a(worn), b, c gives a, c, b.
        // Keys not in the table count as not worn.
        short[] dataID = new short[keyId.length];

        int j = 0;
        int k = dataID.length - 1;
        for (int i = 0; i < dataID.length; i++) {
            CGoods tmpGoods =
                    (CGoods) CGame.heros[0].hsEquipList.get("" + keyId[i]);
            if (tmpGoods != null) {
                if (tmpGoods.property[CGoods.IS_PUT_ON] == 1) {
                    dataID[j] = keyId[i];
                    j++;
                } else {
                    dataID[k] = keyId[i];
                    k--;
                }
            } else {
                dataID[k] = keyId[i];
                k--;
            }
        }
        return dataID;
    }

    /**
     * Releases per-form resources before a switch. Forms without a case keep their state, and form
     * 18 only drops the help image.
     */
    public static void exitUIForm(int state) {
        switch (state) {
            case 2:
                exit_Form_beibao();
                break;
            case 3:
                exit_Form_xiangqian();
                break;
            case 4:
                exit_Form_hecheng();
                break;
            case 5:
                exit_Form_renwu();
                break;
            case 6:
                exit_Form_jineng();
                break;
            case 7:
                exit_Form_shangdian();
                break;
            case 14:
                exit_Form_buyGame();
                break;
            case 18:
                img_help = null;
                break;
            case 22:
                exit_Form_libao();
                break;
            case 31:
                exit_Form_ready();
                break;
            case 32:
                exit_Form_fuben();
                break;
            default:
                break;
        }
    }

    private static void exit_Form_shangdian() {
    }

    private static void exit_Form_jineng() {
    }

    private static void exit_Form_renwu() {
    }

    private static void exit_Form_hecheng() {
    }

    /**
     * Recomputes hero properties on leaving the inlay form, because stones may have been added or
     * removed there.
     */
    private static void exit_Form_xiangqian() {
        CGame.curHero.updatePro((byte) 1);
    }

    private static void exitForm_x_xianling() {
        CPet carryPet = CGame.curHero.carryPet;
    }

    private static void exit_Form_x_beibao() {
        isGoodsTipsChangeOut = false;
        isGoodsTipsChangeIn = false;
        isGoodsTipsChange = false;
        curGoods = null;
        preGoods = null;
        PackGoods_PX = 0;
    }

    /**
     * Frees the buy-game images loaded by initForm_bugGame.
     */
    private static void exit_Form_buyGame() {
        img_buyGame = null;
        YImage.destory(img_buyGameTips);
        img_buyGameTips = null;
    }

    private static void exit_Form_jifei_C() {
    }

    private static void exit_Form_shandian_C() {
        UI_System.shop_type = 0;
    }

    private static void exit_Form_chengjiu_C() {
    }

    private static void exit_Form_jineng_C() {
    }

    public static void exit_Form_zhuanbei_C() {
    }

    private static void exit_Form_shuxing_C() {
        isGoodsTipsChangeOut = false;
        isGoodsTipsChangeIn = false;
        isGoodsTipsChange = false;
        curGoods = null;
        preGoods = null;
    }

    /**
     * Besides the form's own exit, also drops the images loaded by loadCurLev.
     */
    public static void exitUIForm() {
        exitUIForm(curUIState);
        destoryCurLev();
    }

    /**
     * Maps a goods detail type to its equipment slot index: 0 to 0, 1 to 1, 2 to 4, 3 to 3, and
     * type 4 to 2 or 5 by PRO_PART_ID. Any other type gives -1.
     */
    public static int getGoodsPartIndex(CGoods goods) {
        int index = -1;
        switch (goods.getDetailType()) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 1;
                break;
            case 2:
                index = 4;
                break;
            case 3:
                index = 3;
                break;
            case 4:
                int id = goods.property[CGoods.PRO_PART_ID];
                if (id == 0) {
                    index = 2;
                } else if (id == 1) {
                    index = 5;
                }
                break;
        }
        return index;
    }

    /**
     * Returns true while a tip is on screen and finished showing, which callers can use to block
     * other input. Any key closes the tip and clears tip and UIUtil data.
     */
    public static boolean handlerTip() {
        boolean z = false;
        if (UI_System.isShowTip && UIUtil.showOver) {
            if (Key.IsAnyKeyPressed()) {
                UI_System.isShowTip = false;
                UIUtil.clearData();
                tip = "";
            }
            z = true;
        }
        return z;
    }

    /**
     * During a transition or exit only the transition is drawn. While UIwaitTime is non-zero the
     * exit countdown runs. Otherwise the form is drawn, with the purchase prompt on form 47 on top
     * when callTipIn is set.
     */
    public static void drawUIForm(Graphics g) {


        if (UI_System.isChangeState || UI_System.UIEXIT) {
            if (UI_System.UIEXIT) {
                CGame.isShowUI = false;
            }
            drawUIChangge(g);
        } else {
            
                if (UIwaitTime != 0) {
                    drawUIExit(g);
                } else {
                    UI_System.drawCurUI(g);
                    if (callTipIn) {
                        UI_System.drawFrame(g, 47);
                        UIdata.drawTxt(g, UI_System.curTipsInfo,
                                47, 4, 17, -1, 255, 0);
                    }
                }
            
        }
    }

    /**
     * Sets the prompt text only. callTipIn still decides whether it is drawn.
     */
    public static void setCurTips(String title, String info) {
        curTipsTitle = title;
        curTipsInfo = info;
    }

    /**
     * Opens or closes the purchase prompt. The text is drawn in block 4 of form 47 by drawUIForm,
     * and its buttons are read by doShowBuy.
     */
    public static void showTips(boolean flag, String title, String info) {
        callTipIn = flag;
        curTipsTitle = title;
        curTipsInfo = info;
    }

    public static void showTips(boolean flag, String info) {
        callTipIn = flag;
        curTipsInfo = info;
    }

    public static void showTips(boolean flag) {
        callTipIn = flag;
    }

    /**
     * Draw handler per form id. Form 17 draws the buy-item prompt, and ids without a case draw
     * nothing.
     */
    private static void drawCurUI(Graphics g) {
       
        switch (curUIState) {
            case 2:
                draw_Form_beibao(g);
                break;
            case 3:
                draw_Form_xiangqian(g);
                break;
            case 4:
                draw_Form_hecheng(g);
                break;
            case 5:
                draw_Form_renwu(g);
                break;
            case 6:
                draw_Form_jineng(g);
                break;
            case 7:
                draw_Form_shangdian(g);
                break;
            case 11:
                drawForm_cundang_1(g);
                break;
                case 20:
                drawForm_siwang(g);
                break;
            case 22:
                draw_Form_libao(g);
                break;
            case 32:
                draw_Form_fuben(g);
                break;
            case 31:
                draw_Form_ready(g);
                break;
            case 34:
                draw_Form_jifei1(g);
                break;
            case 33:
                draw_Form_guoguan(g);
                break;
                case 36:
                 draw_Form_qifu_1(g);
                break;
            case 17:
                drawForm_buyItem(g);
                break;
            case 15:
                drawForm_exitfb(g);
                break;
            case 18:
                draw_Form_xitong(g);
                break;
            case 16:
                drawForm_daditu(g);
                break;
            case 14:
                drawForm_bugGame(g);
                break;
            case 42:
                draw_Form_tuijian(g);
                break;
            case 46:
                draw_Form_libaotehui(g);
                break;
                case 21:
                drawForm_tongji(g);
                break;
            default:
                break;
        }
    }

    private static void draw_Form_libaotehui(Graphics g) {
         UI_System.drawFrame(g, 46);
    }

    /**
     * Yes and No for this prompt are blocks 4 and 5 of form 12, handled by pointLogic_Form_exitfb.
     */
    private static void drawForm_exitfb(Graphics g) {
        UI_System.drawFrame(g, 12);
        UIdata.drawTxt(g, "是否退出副本？", 12, 6, 17, -1, 255, 0);
    }

    private static void draw_Form_renwu(Graphics g) {
        UI_System.drawFrame(g, 5);
        drawForm_x_renwu_list(g);
        paint_Form_x_renwu_info(g);
    }

    private static void drawForm_wx_dx(Graphics g) {
        paint_Form_x_duanxing_info(g);
    }

    private static void drawForm_wx_tb1(Graphics g) {
    }

    private static void drawForm_wx_sd(Graphics g) {
        drawForm_x_shangdList(g);
        drawForm_x_shangd_curGoods(g);
    }

    private static void drawForm_wx_rw(Graphics g) {
        drawForm_x_renwu_list(g);
        paint_Form_x_renwu_info(g);
    }

    private static void drawForm_wx_xt(Graphics g) {
        drawForm_x_xitong_info(g);
    }

    private static void drawForm_wx_cj(Graphics g) {
        drawForm_chengjiu_C_list(g);
        drawForm_chengjiu_C_info(g);
    }

    private static void drawForm_wx_jn(Graphics g) {
        paint_Form_x_xianshu_skillList(g);
        drawForm_x_xianshu_heroShow(g);
    }

    private static void drawForm_wx_bb(Graphics g) {
        drawForm_x_beibao_pro(g);
        drawForm_x_beibao_list(g);
    }

    private static void drawForm_wx_sx(Graphics g) {
        drawForm_x_shuxing_pro(g);
        drawForm_x_shuxing_Add(g);
    }

  
    private static void paint_Form_x_duanxing_info(Graphics g) {
    }

    private static void drawForm_daditu(Graphics g) {
        drawFrame(g, 20);
        drawform_BigMapTips(g);
    }

    private static void drawform_BigMapTips(Graphics g) {
    }

    private static void paint_Form_x_renwu_info(Graphics g) {
   
    }


    /**
     * The parameter shadows the field of the same name. The mission is at page * 5 + tab of
     * sortMission. Short.MIN_VALUE marks a reward as absent.
     */
    private static void changeTaskReward(int missionCurIndex) {
        good_Reward = new CGoods[3];
        hasReward = new boolean[3];
        rewardCount = new int[3];
        if (missionCurIndex == -1) {
            return;
        }
        if (sortMission.size() == 0) {
            return;
        }
        Mission m = (Mission) sortMission.elementAt(misssionCurPage * 5 + missionCurIndex);
        int index = 0;

        // Slots fill in order: property reward first as item 34 with its own amount, then
        // equipment, then goods. For example, a mission with a property reward and goods uses
        // slots 0 and 1.
        if (m.awardPropertyIndex0 != Short.MIN_VALUE) {
            hasReward[index] = true;
            rewardCount[index] = m.awardPropertyValue0;
            good_Reward[index] = CGoods.createGoods(
                    CGoods.TYPE_ITEM, 34, null);
            index++;
        }
        // Equipment and goods rewards both show m.goodsValue as their count.
        if (m.equipID != Short.MIN_VALUE) {
            CGoods goods = CGoods.createGoods(
                    CGoods.TYPE_EQUIP,
                    m.equipID, null);
            hasReward[index] = true;
            rewardCount[index] = m.goodsValue;
            good_Reward[index] = goods;
            index++;
        }
        if (m.goodsID != Short.MIN_VALUE) {
            CGoods goods = CGoods.createGoods(CGoods.TYPE_ITEM,
                    m.goodsID, null);
            hasReward[index] = true;
            rewardCount[index] = m.goodsValue;
            good_Reward[index] = goods;
            index++;
        }
    }

    /**
     * Draws money and crystals, highlights the selected tab at block 10 + tab, and writes up to
     * five mission names in blocks 21 to 25 of the current page.
     */
    private static void drawForm_x_renwu_list(Graphics g) {
        drawMoney(g, 5, 15);
        drawMoJin(g, 5, 16);
        if (missionCurIndex != -1) {
            UIdata.drawSLAni(g, 5,
                    missionCurIndex + 10);
        }
        if (showDir != 0) {

            showDir = 0;
        }
        for (int i = 0; i < 5; i++) {
            int showindex = i + 21;
            if (misssionCurPage * 5 + i < sortMission.size()) {
                Mission m =
                        (Mission) sortMission.elementAt(misssionCurPage * 5 + i);
                if (m.value == 100) {
                }
                // Missions with value 100 pass colour 16711680 (0xFF0000) instead of 255.
                if (m.value == 100) {
                    UIdata.drawTxt(g, m.name,
                            5, showindex, 17, -1, 16711680, 0);

                } else {
                    UIdata.drawTxt(g, m.name,
                            5, showindex, 17, -1, 255, 0);
                }
                // Only the selected mission draws its description in block 17 and its rewards in
                // blocks 18 to 20. The clip is widened to the whole 800x480 screen first.
                if (missionCurIndex == i) {
                    g.setClip(0, 0, 800, 480);
                    UIdata.drawTxt(g, m.getTaskInfo(),
                            5, 17, 20, -1, 255, 0);
                    short value = m.value;


                    for (int j = 0; j < hasReward.length; j++) {
                        if (hasReward[j]) {
                            UIUtil.drawIconInBlock(g, 5, j + 18, good_Reward[j], 0, 0, 0, 0);
                            UntilNum.drawStringNumInBlockWithPos(g, "x" + rewardCount[j], 5,
                                    j + 18, true, 60, 50, 1, 40);
                        }
                    }
                }
            }
        }
    }

    /**
     * The help picture is created on first use and kept until pointLogic_Form_wx_xt or exitUIForm
     * drops it.
     */
    public static void drawForm_x_xitong_info(Graphics g) {


        if (ishelp) {
            if (img_help == null) {
                img_help = YImage.creatYImage("help", true);
            }
            YImage.drawYImage(g, img_help, 0, 0, 0);
        }

    }

    private static void drawForm_x_xianshu_heroShow(Graphics g) {
    }

    private static void paint_Form_x_xianshu_skillList(Graphics g) {


    }

    private static void drwaSkillName(Graphics g) {
    }

    private static void drawForm_x_beibao_pro(Graphics g) {
    }

    private static void drawForm_x_beibao_list(Graphics g) {
    }

    // Snaps the dragged goods list to a row and draws its scroll bar.
    private static void doForm_x_beibao__drag(Graphics g, short[] GoodsList,
            int GOOD_PAGE_HEIGHTCOUNT, int GOOD_PAGE_WIDTHCOUNT, int GOOD_HEIGHT,
            short formID, short blockID) {
        // With rows of GOOD_PAGE_WIDTHCOUNT cells, pageCount is ceil(count / cells per page). For
        // example, 23 goods at 5 by 4 give 2 pages.
        int curCount = GoodsList.length;
        int GoodS_MAX_HEIGHT = 0;
        pageCount = (curCount % (GOOD_PAGE_WIDTHCOUNT * GOOD_PAGE_HEIGHTCOUNT)) == 0 ? (curCount / (GOOD_PAGE_WIDTHCOUNT * GOOD_PAGE_HEIGHTCOUNT)) : (curCount / (GOOD_PAGE_WIDTHCOUNT * GOOD_PAGE_HEIGHTCOUNT)) + 1;
        // Total content height is rows times height plus half a row. For example, 23 goods, 5 wide
        // and 70 high give 5 rows, so 5 * 70 + 35 = 385.
        if (curCount % GOOD_PAGE_WIDTHCOUNT == 0) {
            GoodS_MAX_HEIGHT = (curCount / GOOD_PAGE_WIDTHCOUNT) * GOOD_HEIGHT + GOOD_HEIGHT / 2;
        } else {
            GoodS_MAX_HEIGHT = ((curCount / GOOD_PAGE_WIDTHCOUNT) + 1) * GOOD_HEIGHT + GOOD_HEIGHT / 2;
        }
        int maxMoveGoodPage = (curCount % GOOD_PAGE_HEIGHTCOUNT == 0 ? (curCount / GOOD_PAGE_WIDTHCOUNT) : (curCount / GOOD_PAGE_WIDTHCOUNT + 1)) - GOOD_PAGE_HEIGHTCOUNT;
        // The snap only runs once the finger is up, so a drag in progress is never pulled back.
        if (!isPointDragged) {
            // Past half a row, the drag direction decides whether to round down or up. For
            // example, PX -100 at height 70 leaves a remainder of 30, which is not past 35, so
            // index is 1 and endX is -70.
            int pp = Math.abs(PackGoods_PX) % GOOD_HEIGHT;
            if (pp > GOOD_HEIGHT / 2) {
                if (dragDir == DIR_DRAG_DOWN) {
                    GOOD_PAGE_INDEX = Math.abs(PackGoods_PX) / GOOD_HEIGHT;
                }
                if (dragDir == DIR_DRAG_UP) {
                    GOOD_PAGE_INDEX = Math.abs(PackGoods_PX) / GOOD_HEIGHT;
                    GOOD_PAGE_INDEX++;
                }
            } else {
                GOOD_PAGE_INDEX = Math.abs(PackGoods_PX) / GOOD_HEIGHT;
            }


            endX = -GOOD_PAGE_INDEX * GOOD_HEIGHT;
             
            // With more than one page, a list dragged beyond its last row snaps to the last full
            // view. A single page always snaps to 0.
            if (pageCount > 1) {
                if (PackGoods_PX < -(GoodS_MAX_HEIGHT - GOOD_PAGE_HEIGHTCOUNT * GOOD_HEIGHT) && !isPointDragged) {
                    endX = -(GoodS_MAX_HEIGHT - GOOD_PAGE_HEIGHTCOUNT * GOOD_HEIGHT);
                }
            } else {
                endX = 0;
            }
            if (PackGoods_PX != endX) {
                int sp;
                int oy = 0;
                // Easing step of about a quarter of the gap, at least 15 px, then snapping onto
                // the target within 15 px. For example, a gap of -70 gives (-73) >> 2 = -19, and a
                // gap of 20 gives 5, which is raised to 15 and then snaps.
                oy = endX - PackGoods_PX;
                if (oy > 0) {
                    sp = ((oy + 3) >> 2);
                } else {
                    sp = ((oy - 3) >> 2);
                }
                int p = 15;
                if (Math.abs(sp) < p) {
                    sp = sp > 0 ? p : -p;
                }
                PackGoods_PX += sp;
                if (Math.abs(PackGoods_PX - endX) <= p) {
                    PackGoods_PX = endX;
                }
            }
        }

        // Scroll bar inside the given block, clipped to 21 px wide. The thumb height is the block
        // height divided by the page count, or 0 with no pages.
        short[] block = UIdata.getOffsetBlock(formID, blockID);
        int rpx = block[0] + 6;
        int rpy = block[1];
        int rh = block[3];
        int w = 21;
        int H = rh;
        int bh = 0;
        if (pageCount > 0) {
            bh = H / pageCount;
        }

        g.setClip(rpx, rpy, w, H + 1);
        g.setColor(255);
        int maxPy = -maxMoveGoodPage * GOOD_HEIGHT;
        if (PackGoods_PX <= 0) {
            int bpy;
            if (maxPy != 0) {
                // The thumb position is proportional to PackGoods_PX over the maximum scroll. When
                // that maximum is 0 a fallback ratio based on the content height is used.
                bpy = PackGoods_PX * (H - bh) / maxPy;
            } else {

                bpy = Math.abs(PackGoods_PX * H / ((GoodS_MAX_HEIGHT - GOOD_HEIGHT) + PackGoods_PX));
            }
            g.fillRect(rpx, bpy + rpy, 20, bh);
        } else {
            // A positive offset (pulled past the top) draws the thumb above the bar's top edge.
            g.fillRect(rpx, rpy - Math.abs(PackGoods_PX * H / ((GoodS_MAX_HEIGHT - GOOD_HEIGHT))), 18, bh);
        }
        g.setColor(0x2e2619);
        g.drawRect(rpx, rpy, 20, H);
        CGame.clips(g);
    }

	/**
	 * Same snap and scroll-bar algorithm as doForm_x_beibao__drag, but with the row height passed
	 * as curHeight, the bar 3 px into the block and a colour of 0x0000ff.
	 */
	public static void doGameShop_drag(Graphics g,
			short[] GoodsList, int GOOD_PAGE_HEIGHTCOUNT,
			int GOOD_PAGE_WIDTHCOUNT, int curHeight, short formID, short blockID) {
		// 根据商品列表.计算商品的高
		int curCount = GoodsList.length, GoodS_MAX_HEIGHT;// 最大的拖动的高度
		// 拉动一页的按钮,通过当前商品，计算按钮的长度
		pageCount = curCount % (GOOD_PAGE_WIDTHCOUNT * GOOD_PAGE_HEIGHTCOUNT) == 0 ? curCount
				/ (GOOD_PAGE_WIDTHCOUNT * GOOD_PAGE_HEIGHTCOUNT)
				: (curCount / (GOOD_PAGE_WIDTHCOUNT * GOOD_PAGE_HEIGHTCOUNT)) + 1;
		// 计算当前的最大显示高度
		if ((curCount % GOOD_PAGE_WIDTHCOUNT) == 0) {
			GoodS_MAX_HEIGHT = curCount / GOOD_PAGE_WIDTHCOUNT * curHeight
					+ (curHeight / 2);
		} else {
			GoodS_MAX_HEIGHT = (curCount / GOOD_PAGE_WIDTHCOUNT + 1) * curHeight
					+ (curHeight / 2);
		}
		// 计算最大可移动的页次
		int maxMoveGoodPage = (curCount % GOOD_PAGE_HEIGHTCOUNT == 0 ? curCount
				/ GOOD_PAGE_WIDTHCOUNT
				: curCount / GOOD_PAGE_WIDTHCOUNT + 1)
				- GOOD_PAGE_HEIGHTCOUNT;// 最大可移动长度
		// sp is the easing step, found the same way: a quarter of the gap, at least 15 px.
		int sp, // 拉动的速度
		nx;// 暂存值
		if (!isPointDragged) {
			// 计算当前所在的页次
			nx = Math.abs(PackGoods_PX) % curHeight;
			if (nx > (curHeight / 2)) {
				if (dragDir == DIR_DRAG_DOWN) {// 往下拉动
					GOOD_PAGE_INDEX = Math.abs(PackGoods_PX) / curHeight;
				}
				if (dragDir == DIR_DRAG_UP) {
					GOOD_PAGE_INDEX = Math.abs(PackGoods_PX) / curHeight;
					GOOD_PAGE_INDEX++;
				}
			} else {
				GOOD_PAGE_INDEX = Math.abs(PackGoods_PX) / curHeight;
			}

			endX = -GOOD_PAGE_INDEX * curHeight;
			if (pageCount > 1) {
				if (PackGoods_PX < -(GoodS_MAX_HEIGHT - GOOD_PAGE_HEIGHTCOUNT // 最多可以拉动
				* curHeight)
						&& !isPointDragged) {
					endX = -(GoodS_MAX_HEIGHT - GOOD_PAGE_HEIGHTCOUNT // 最多可以拉动
							* curHeight);
				}
			} else {
				endX = 0;
			}
			if (PackGoods_PX != endX) {
				int oy = endX - PackGoods_PX;
				if (oy > 0) {
					sp = ((oy + 3) >> 2);
				} else {
					sp = ((oy - 3) >> 2);
				}
				final int p = 15;
				if (Math.abs(sp) < p) {
					if (sp > 0) {
						sp = p;
					} else {
						sp = -p;
					}
				}
				PackGoods_PX += sp;
				if (Math.abs(PackGoods_PX - endX) <= p) {
					PackGoods_PX = endX;
				}
			}
		}

		// 绘制物品滚动条
		short[] block = UIdata.getOffsetBlock(formID, blockID);
		final int rpx = block[0] + 3;
		final int rpy = block[1];
		final int rh = block[3];
		int bh = 0;
		if (pageCount > 0) {
			bh = rh / pageCount;
		}
		final int w = 21;
		g.setClip(rpx, rpy, w, rh + 1);
		g.setColor(0x0000ff);
		int maxPy = -maxMoveGoodPage * curHeight;
		if (PackGoods_PX <= 0) {// 范围
			int bpy;
			if (maxPy != 0) {
				bpy = (PackGoods_PX) * (rh - bh) / maxPy;
			} else {// 当需要拉的商品找不到合适的假范围时，另外处理
				// Fallback thumb position used when the list has no whole rows to scroll.
				bpy = Math.abs((PackGoods_PX * rh)
						/ (GoodS_MAX_HEIGHT - curHeight + PackGoods_PX));
			}
			g.fillRect(rpx, bpy + rpy, 20, bh);
		} else {
			g.fillRect(rpx, rpy - Math.abs((PackGoods_PX * rh)
					/ (GoodS_MAX_HEIGHT - curHeight)), 18, bh);
		}
		g.setColor(0x2E2619);
		g.drawRect(rpx, rpy, 20, rh);
		CGame.clips(g);
	}

	private static void drawForm_x_shuxing_Add(Graphics g) {
	}

	private static void drawForm_x_shuxing_pro(Graphics g) {
	}

	// 退出界面：先播放当前界面的退出过场，结束后回到之前的游戏状态
	private static void drawUIExit(Graphics g) {
		// Plays the out-animation of forms 11, 16, 17, 20 and 21. Each returns true once its slide
		// has ended.
		if (!hasChangedOutOver) {
			switch (curUIState) {
			case 11:
				hasChangedOutOver = drawUIChangeOut_Form_cundang_1(g);
				break;
			case 16:
				hasChangedOutOver = drawUIChangeOut_Form_bigMap(g);
				break;
			case 17:
				hasChangedOutOver = drawUIChangeOut_Form_buyItem(g);
				break;
			case 20:
				hasChangedOutOver = drawUIChangeOut_Form_siwang(g);
				break;
			case 21:
				hasChangedOutOver = drawUIChangeOut_Form_tongji_C(g);
				break;
			default:
				break;
			}
		}
		// After the out-animation, UIwaitTime counts down one per frame. For example, the results
		// form sets it to 4, so the game returns to CGame.preState four frames later.
		if (hasChangedOutOver) {
			UIwaitTime--;
			if (UIwaitTime <= 0) {
				SoundManage.sfxpool.playSfx(SfxID.effect_ui, 1);
				hasChangedOutOver = false;
				UIwaitTime = 0;
				CGame.setState(CGame.preState);
			}
		}
	}

	// 界面切换：先退出当前界面，再播放下一个界面的进入过场
	private static void drawUIChangge(Graphics g) {
		if (!hasChangedOutOver) {
			if (curUIState == -1) {
				hasChangedOutOver = true;
			}
			switch (curUIState) {
			case 21:
				hasChangedOutOver = drawUIChangeOut_Form_tongji_C(g);
				break;
			default:
				break;
			}
			hasChangedOutOver = true;
			// Closing a form: UIwaitTime is usually 0 here, so the first decrement reaches -1 and
			// the game returns to state 4 at once. Closing the results form also updates
			// achievement record 6.
			if (UIEXIT) {
				if (hasChangedOutOver) {
					UIwaitTime--;
					if (UIwaitTime <= 0) {
						SoundManage.sfxpool.playSfx(SfxID.effect_ui, 1);
						hasChangedOutOver = false;
						UIwaitTime = 0;
						CGame.setState((byte) 4);
						if (curUIState == 21) {
							AchievementRecord.updatePersonalRecord((byte) 6);
						}
						UIEXIT = false;
					}
				}
			} else {
				// Switching forms: the screen is darkened and the old form's exit and the next
				// form's init both run in this frame, before any in-animation.
				Tools.fillPolygon(g, 0, 0, 800, 480, 0xe5000000);
				if (hasChangedOutOver) {
					SoundManage.sfxpool.playSfx(SfxID.effect_ui, 1);
					UILogicTime = 0;
					exitUIForm(curUIState);
					initUIForm(nextUIState);
				}
			}
		} else if (nextUIState != -1) {
			// In-phase for forms 11, 16, 17, 20 and 21. curUIState changes only once the
			// in-animation reports done, and then all three flags are reset together.
			switch (nextUIState) {
			case 11:
				hasChangedInOver = drawUIChangeIn_Form_cundang_1(g);
				break;
			case 16:
				hasChangedInOver = drawUIChangeIn_Form_bigMap(g);
				break;
			case 17:
				hasChangedInOver = drawUIChangeIn_Form_buyItem(g);
				break;
			case 20:
				hasChangedInOver = drawUIChangeIn_Form_siwang(g);
				break;
			case 21:
				hasChangedInOver = drawUIChangeIn_Form_tongji_C(g);
				break;
			default:
				break;
			}
			if (hasChangedInOver) {
				UILogicTime = 0;
				isChangeState = false;
				hasChangedOutOver = false;
				hasChangedInOver = false;
				curUIState = nextUIState;
			}
		}
	}

	// 购买提示图片轮流淡入淡出
	private static void drawForm_bugGame(Graphics g) {
		// The overlay is drawn one pixel left of the picture, with a strength set by curalpha.
		YImage.drawYImage(g, img_buyGameTips[curBuyGameIndex], 20, 13, 0);
		Tools.fillPolygon(g, 19, 13, img_buyGameTips[curBuyGameIndex].getWidth(),
				img_buyGameTips[curBuyGameIndex].getHeight(), curalpha << 24);
		if (buyGameTipsApp) {
			// Clearing phase: alpha drops 25 per frame, so 255 reaches 0 after 11 frames, then
			// holds for 51 more frames before the covering phase starts.
			curalpha -= 25;
			if (curalpha <= 0) {
				curalpha = 0;
				if (buyGameTipTime++ >= 50) {
					buyGameTipsApp = false;
					buyGameTipTime = 0;
				}
			}
		} else {
			// Covering phase: alpha rises back to 255 in 11 frames, then moves to the next
			// picture, wrapping after the fifth.
			curalpha += 25;
			if (curalpha >= 255) {
				curalpha = 255;
				curBuyGameIndex++;
				buyGameTipsApp = true;
				if (curBuyGameIndex >= img_buyGameTips.length) {
					curBuyGameIndex = 0;
				}
			}
		}
		// The full-screen buy-game image is drawn last so it sits above the tip picture.
		if (img_buyGame != null) {
			g.drawImage(img_buyGame, 0, 0, 0);
		}
	}

	/**
	 * The out and in variants for form 20 differ only in the last UITools.checkUIMoveDest
	 * argument. The value it returns becomes the done flag in drawUIExit or drawUIChangge.
	 */
	private static boolean drawUIChangeOut_Form_buyItem(Graphics g) {
		drawFrame(g, 20);
		boolean flag0 = UITools.checkUIMoveDest(20, false, true, true);
		drawform_buyItemTip(g);
		return flag0;
	}

	private static boolean drawUIChangeOut_Form_bigMap(Graphics g) {
		drawFrame(g, 20);
		boolean flag0 = UITools.checkUIMoveDest(20, false, true, true);
		drawform_BigMapTips(g);
		return flag0;
	}

	private static boolean drawUIChangeIn_Form_buyItem(Graphics g) {
		drawFrame(g, 20);
		boolean flag0 = UITools.checkUIMoveDest(20, false, true, false);
		drawform_buyItemTip(g);
		return flag0;
	}

	private static boolean drawUIChangeIn_Form_bigMap(Graphics g) {
		drawFrame(g, 20);
		boolean flag0 = UITools.checkUIMoveDest(20, false, true, false);
		drawform_BigMapTips(g);
		return flag0;
	}

	/**
	 * Purchase confirm prompt on form 47. Its blocks 2 and 3 are handled by
	 * pointLogic_Form_buyItem.
	 */
	private static void drawForm_buyItem(Graphics g) {
		drawFrame(g, 47);
		UIdata.drawTxt(g, MessageSMS.STR_SMSTIP[1][0], 47, 4, 17, -1, 255, 0);
	}

	private static void drawform_buyItemTip(Graphics g) {
	}

	private static void drawForm_siwang(Graphics g) {
		drawform_siwangTip(g);
	}

	/**
	 * With a revive jade equipped only form 20 is drawn. Otherwise form 12 shows an SMS prompt in
	 * block 6, and its buttons are handled by pointLogic_Form_fuhuo.
	 */
	public static void drawform_siwangTip(Graphics g) {
		if (isFuhuoUseJade) {
			drawFrame(g, 20);
		} else {
			drawFrame(g, 12);
			UIdata.drawTxt(g, MessageSMS.STR_SMSTIP[1][9], 12, 6, 20, 62203, -1, 0);
		}
	}

	private static boolean drawUIChangeOut_Form_siwang(Graphics g) {
		drawFrame(g, 20);
		boolean flag0 = UITools.checkUIMoveDest(20, false, true, true);
		drawform_siwangTip(g);
		return flag0;
	}

	private static boolean drawUIChangeIn_Form_siwang(Graphics g) {
		drawFrame(g, 20);
		boolean flag0 = UITools.checkUIMoveDest(20, false, true, false);
		drawform_siwangTip(g);
		return flag0;
	}

	private static void drawForm_cundang_1(Graphics g) {
		// setUIState opens it without a change-in: it slides in while shown
		drawUIChangeIn_Form_cundang_1(g);
	}

	/**
	 * Same drawing as the in-slide. Only the direction flag passed to checkUIMoveDest differs.
	 */
	private static boolean drawUIChangeOut_Form_cundang_1(Graphics g) {
		boolean flag0 = UITools.checkUIMoveDest(11, 3, true);
		drawForm_cundang_lines(g);
		return flag0;
	}

	private static boolean drawUIChangeIn_Form_cundang_1(Graphics g) {
		boolean flag0 = UITools.checkUIMoveDest(11, 3, false);
		drawForm_cundang_lines(g);
		return flag0;
	}

	/** The form and the lines of its saveInfo row, one a line in block 2. */
	private static void drawForm_cundang_lines(Graphics g) {
		// Each text line is offset by the form's slide position, so the lines move with the form,
		// and line i sits i * SF_HEIGHT lower. For example, three lines sit at 0, H and 2H.
		drawFrame(g, 11);
		String[] lines = dText.saveInfo[curCundangType];
		for (int i = 0; i < lines.length; i++) {
			UIdata.drawTxtWithP(g, lines[i], 11, 2, 17, -1, 255, 0, UITools.formMoveX[11],
					UITools.formMoveY[11] + i * dConfig.SF_HEIGHT);
		}
	}

	// curX 以固定速度移向 endX
	private static void drawFubenDrag(Graphics g) {
		// Moves curX toward endX by 30 px a frame, clamping at the target and clearing isMoving.
		// For example, 0 to -100 goes -30, -60, -90 and then -100.
		int p = 30;
		if (curX != endX) {
			if (curX >= endX) {
				int speed = -p;
				curX += speed;
				if (curX <= endX) {
					curX = endX;
					isMoving = false;
				}
			} else {
				curX += p;
				if (curX >= endX) {
					curX = endX;
					isMoving = false;
				}
			}
		} else {
			isMoving = false;
		}
	}

	private static void drawForm_tongji(Graphics g) {
		drawFrame(g, 21);
		// Reads the reward row maxStar - 1, which relies on initForm_tongji_C having set maxStar
		// to 1 to 3.
		UIdata.drawTxt(g, maxStar + "\u661f&\u91d1\u5e01 " + battelReward[maxStar - 1][0] + "  \u9b54\u6676 " + battelReward[maxStar - 1][1], 21, 0, 17, -1, 255, 0);
		tongjiLogic++;
		// tongjiLogic reaches 50 on the fiftieth draw, and from then on a tap can collect the
		// reward.
		if (tongjiLogic >= 50) {
			couldPass = true;
		}
	}


	private static boolean drawUIChangeIn_Form_tongji_C(Graphics g) {
		return false;
	}

	/**
	 * The results form has no out-animation: this reports done at once, so drawUIExit goes
	 * straight to the UIwaitTime countdown.
	 */
	private static boolean drawUIChangeOut_Form_tongji_C(Graphics g) {
		return true;
	}

	private static void drawForm_x_shangd_curGoods(Graphics g) {
	}

	private static void drawForm_x_shangdList(Graphics g) {
	}

	private static void drawForm_chengjiu_C_info(Graphics g) {
	}

	private static void drawForm_chengjiu_C_list(Graphics g) {
	}

	/**
	 * Switches with no transition and shows the UI. Exit runs before init because several forms
	 * reset the same shared fields, such as PackGoods_PX, and init must run last.
	 */
	public static void setUIState(int curState) {
		CGame.isShowUI = true;
		preUIState = curUIState;
		exitUIForm(preUIState);
		curUIState = curState;
		initUIForm(curUIState);// 和释放成对
	}


	/**
	 * Same switch without touching isShowUI. It also records the index of curState in UISTATE when
	 * the table contains it.
	 */
	public static void setUIResoureChange(int curState) {
		preUIState = curUIState;
		exitUIForm(preUIState);
		curUIState = curState;
		initUIForm(curUIState);
		for (int i = 0; i < UISTATE.length; i++) {
			if (UISTATE[i] == curState) {
				stateUIIndex = i;
			}
		}
	}


	/**
	 * Because of the post-increment, starting from UILogicTime 0 it returns false, false, then
	 * true on the third call, and true after that until UILogicTime is reset.
	 */
	public static boolean setPause5s() {
		boolean hasover = false;
		if (UILogicTime++ >= (MAXCHANGETIME - 3)) {
			hasover = true;
		}
		return hasover;
	}

	/**
	 * Same as the overload above, with the threshold passed in. For example, time 0 is true on the
	 * first call.
	 */
	public static boolean setPause5s(int time) {
		boolean hasover = false;
		if (UILogicTime++ >= time) {
			hasover = true;
		}
		return hasover;
	}

	/**
	 * Worn equipment shows only frame 25. Unworn equipment shows frame 28 and, when the hero wears
	 * a piece of that part, frame 25 for that piece so the two can be compared. Items use frame
	 * 29.
	 */
	public static void drawCurGoodsTips(Graphics g) {
		if (curGoods != null) {
			if (curGoods.getType() == CGoods.TYPE_EQUIP) {

				if (curGoods.isPutOn()) {
					final int tyID = 25;// 物品信息----+等级
					final int tyIDName = 11;
					int tyIDImg = 9;
					drawFrame(g, tyID);
					// One highlight per upgrade level, in blocks 2 to level + 1. For example,
					// level 3 lights blocks 2, 3 and 4.
					for (int i = 0; i < curGoods.getLev(); i++) {
						UIdata.drawSLAni(g, tyID, i + 2);
					}
					UIUtil.drawIconInBlock(g, tyID, tyIDImg, curGoods, 0, 0, 0, 0);
					String name = curGoods.getNameWithColor();
					UIdata.drawTxt(g, name, tyID, tyIDName, 20, -1, (-1), 0);
					UIdata.drawTxt(g, curGoods.getAllAddInfo(true), tyID, tyIDName - 1, 20, -1, -1, 0);
					int price = curGoods.getUpdatePrice();
					UIdata.drawTxt(g, price + "", tyID, tyIDName + 2, 20, -1, -1, 0);
				} else {
					int drawGoods_X0ID = 28;// 物品信息----+等级
					drawFrame(g, drawGoods_X0ID);
					UIUtil.drawIconInBlock(g, drawGoods_X0ID, 9, curGoods, 0, 0, 0, 0);
					String name = curGoods.getNameWithColor();
					UIdata.drawTxt(g, name, drawGoods_X0ID, 11, 20, -1, -1, 0);
					UIdata.drawTxt(g, curGoods.getAllAddInfo(true), drawGoods_X0ID, 10, 20, -1, -1, 0);
					int price = curGoods.getUpdatePrice();
					UIdata.drawTxt(g, price + "", drawGoods_X0ID, 13, 20, -1, -1, 0);
					int tyID = 25;// 物品信息----+等级
					final int tyIDName = 11;
					int tyIDImg = 9;
					drawFrame(g, tyID);
					if (curHeroGoods != null) {
						drawFrame(g, tyID);
						for (int i = 0; i < curHeroGoods.getLev(); i++) {
							UIdata.drawSLAni(g, tyID, i + 2);
						}
						UIUtil.drawIconInBlock(g, tyID, tyIDImg, curHeroGoods, 0, 0, 0, 0);
						name = curHeroGoods.getNameWithColor();
						UIdata.drawTxt(g, name, tyID, tyIDName, 20, -1, (-1), 0);
						UIdata.drawTxt(g, curHeroGoods.getAllAddInfo(true), tyID, tyIDName - 1, 20, -1, -1, 0);
						price = curHeroGoods.getUpdatePrice();
						UIdata.drawTxt(g, price + "", tyID, tyIDName + 2, 20, -1, -1, 0);
						drawGoods_X0ID = 28;// 物品信息----+等级
						drawFrame(g, drawGoods_X0ID);
						UIUtil.drawIconInBlock(g, drawGoods_X0ID, tyIDImg, curGoods, 0, 0, 0, 0);
						for (int i = 0; i < curGoods.getLev(); i++) {
							UIdata.drawSLAni(g, drawGoods_X0ID, i + 2);
						}
						name = curGoods.getNameWithColor();
						UIdata
								.drawTxt(g, name, drawGoods_X0ID, tyIDName, 20, -1, (-1), 0);
						UIdata.drawTxt(g, curGoods.getAllAddInfo(true), drawGoods_X0ID, tyIDName - 1, 20, -1, -1, 0);
						price = curGoods.getUpdatePrice();
						UIdata.drawTxt(g, price + "", drawGoods_X0ID, tyIDName + 2, 20, -1, -1, 0);

					} else {
						for (int i = 0; i < curGoods.getLev(); i++) {
							UIdata.drawSLAni(g, 28, i + 2);
						}
					}
				}
			}
			if (curGoods.getType() == CGoods.TYPE_ITEM) {
				int tyIDImg = 3;
				int tyID = 29;
				drawFrame(g, tyID);
				UIUtil.drawIconInBlock(g, tyID, tyIDImg, curGoods, 0, 0, 0, 0);
				String name = curGoods.getNameWithColor();
				UIdata.drawTxt(g, name, tyID, 5, 20, -1, -1, 0);
				UIdata.drawTxt(g, curGoods.getAllInfo(true), tyID, 4, 20, -1, -1, 0);
			}
		}
	}

	/**
	 * Sums getAffectedPro of each inlaid stone into its part's row. Stones missing from
	 * hsItemList_XQ are skipped. Rows hold 12 values, so no stone may affect more than 12
	 * properties.
	 */
	private static void updateCurPositionStone() {
		temporaryProproty = new short[6][12];
		for (int i = 0; i < GameData.hasAddStone.length; i++) {
			for (int j = 0; j < GameData.hasAddStone[i].length; j++) {
				if (GameData.hasAddStone[i][j]) {
					Object obj = CGame.heros[0].hsItemList_XQ.get(GameData.theAddStoneKey[i][j] + "");
					if (obj != null) {
						CGoods tempGoods = (CGoods) obj;
						short[] temp = tempGoods.getAffectedPro();
						for (int z = 0; z < temp.length; z++) {
							temporaryProproty[i][z] += temp[z];
						}
					}
				}
			}
		}
	}

	/**
	 * Block 0 is skipped; every other block under the pointer gets its highlight animation.
	 */
	public static void drawSelectUI(Graphics g, int formID) {
		if (isPoint) {

			for (int i = 1; i < UIdata.m_formData[formID].length; i++) {
				if (UIUtil.isPointerInBlock2(formID, i, pointX, pointY)) {
					UIdata.drawSLAni(g, formID, i);
				}
			}
		}
	}

	/**
	 * Same as the overload above, but blocks listed in pid are never highlighted.
	 */
	public static void drawSelectUI(Graphics g, int formID, int[] pid) {
		if (isPoint) {
			for (int i = 1; i < UIdata.m_formData[formID].length; i++) {
				boolean draw = true;
				for (int j = 0; j < pid.length; j++) {
					if (i == pid[j]) {
						draw = false;
					}
				}
				if (draw)
					if (UIUtil.isPointerInBlock2(formID, i, pointX, pointY)) {
						UIdata.drawSLAni(g, formID, i);
					}
			}
		}

	}

	// *****成就显示单元********************

	public static void exitAchieveShow() {
		// Clears the current achievement and the moving flag so doAchieveShowList can show the
		// next queued one.
		showAchievementType = -1;
		bAchieveShowWinMove = false;
	}

	/**
	 * The queue is checked first, so an achievement waiting in AchieveShowList can start showing
	 * in this same call.
	 */
	public static boolean doAchieveShow() {
		boolean result = false;
		doAchieveShowList();
		// The do-while(false) serves as a breakable block. True means an achievement is on screen
		// and cartoon slot 4 has finished. The key only closes it once the window has stopped
		// moving, which it has with the cartoon over.
		do {
			if (showAchievementType < 0
					|| (CartoonControlFactory.cartoonsUnderCtrl[4] != null && !CartoonControlFactory.cartoonsUnderCtrl[4].isActionOver())) {
				break;
			}
			bAchieveShowWinMove = false;
			if (Key.IsKeyPressed(327680)) {
				if (!bAchieveShowWinMove) {
					Key.initKey();
					exitAchieveShow();
				}
			}
			result = true;
		} while (false);
		return result;
	}

	/**
	 * A new achievement starts only when none is showing, the game is in ST_PLAY and no teaching
	 * is running. For example, a list of -1, 3, 5 shows 3 and leaves -1, -1, 5.
	 */
	private static void doAchieveShowList() {

		// 更新逻辑
		do {
			if (!(showAchievementType < 0 && CGame.gameState == CGame.ST_PLAY && !XTeach.IsTeaching))
				break;
			int index = -1;
			for (int i = 0; i < AchieveShowList.length; i++) {
				if (AchieveShowList[i] > -1) {
					index = i;
					break;
				}
			}
			if (index > -1) {
				initAchieveShow(AchieveShowList[index]);
				AchieveShowList[index] = -1;
			}
		} while (false);
	}

	/**
	 * Starts cartoon slot 4 at the screen centre (400, 240) and shakes the screen. doAchieveShow
	 * waits on that slot before accepting the close key.
	 */
	public static void initAchieveShow(byte type) {
		showAchievementType = type;
		bAchieveShowWinMove = true;
		CartoonControlFactory.produceACartoonControl((byte) 4, CGame.effectAniID, (short) 41,
				400, 240, null, (byte) 1);
		CGame.setSysShakeScreen(3, 200);
	}

	/**
	 * The last argument of drawStringNumInBlockWithDeviation picks the digit style, 1 here and 7
	 * for crystals in drawMoJin.
	 */
	public static void drawMoney(Graphics g, int formID, int blockIndex) {
		UntilNum.drawStringNumInBlockWithDeviation(g, CGame.totalMoney + "", formID, blockIndex, true, 1);
	}

	public static void drawAllConsume(Graphics g, int formID, int blockIndex) {
		UntilNum.drawStringNumInBlockWithDeviation(
		g, MessageSMS.allConsume + "", formID, 
		blockIndex, true, 1);
	}

	public static void drawMoJin(Graphics g, int formID, int blockIndex) {
		UntilNum.drawStringNumInBlockWithDeviation(
		g, CGame.totalMojin + "", formID, 
		blockIndex, true, 7);
	}

	/**
	 * Level picture by tens: below 10 uses lev/0, and so on up to 40 and above, which uses lev/4.
	 * For example, level 25 uses lev/2. It is loaded only once, but the name and done pictures are
	 * reloaded on every call.
	 */
	private static void loadCurLev() {
		if (img_curlev == null) {
			if (CGame.curHero.property[XObject.PRO_OBJ_LEVEL] < 10) {
				img_curlev = Tools.loadImage("lev/0");
			} else if (CGame.curHero.property[XObject.PRO_OBJ_LEVEL] < 20) {
				img_curlev = Tools.loadImage("lev/1");
			} else if (CGame.curHero.property[XObject.PRO_OBJ_LEVEL] < 30) {
				img_curlev = Tools.loadImage("lev/2");
			} else if (CGame.curHero.property[XObject.PRO_OBJ_LEVEL] < 40) {
				img_curlev = Tools.loadImage("lev/3");
			} else if (CGame.curHero.property[XObject.PRO_OBJ_LEVEL] >= 40) {
				img_curlev = Tools.loadImage("lev/4");
			}
		}

		img_xlname = new Image[5];
		for (int i = 0; i < img_xlname.length; i++) {
			img_xlname[i] = Tools.loadImage("xlname/" + i);
		}
		img_hasDoen = Tools.loadImage("hasDone");
	}

	/**
	 * Drops the images from loadCurLev so the next call reloads them for the current level.
	 */
	public static void destoryCurLev() {
		img_curlev = null;
		img_xlname = null;
		img_hasDoen = null;
	}
	// ==============================画框动画
	// ==============================主状态动画


	public static void setNextState(int State)
	{
		// Starts an animated switch, but exit and init run immediately and the out-phase is marked
		// done. drawUIChangge therefore goes straight to the in-phase, and curUIState keeps the
		// old form until that phase ends.
		isChangeState = true;
		UI_System.nextUIState = State;

		SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
		for (int i = 0; i < UI_System.UISTATE.length; i++)
		{

			if (UI_System.UISTATE[i] == State)
			{
				UI_System.stateUIIndex = i;
			}
		}
		UI_System.hasChangedOutOver = true;
		UILogicTime = 0;
		exitUIForm(curUIState);

		initUIForm(UI_System.nextUIState);
	}


	// ==============================背包UI


	// ==========================任务

	// ===================drag类型（2--背包界面）====================

	public static void initForm_attribute()
	{

	}

	public static void exitForm_attribute()
	{

	}

	public static void updateForm_attribute()
	{

	}

	public static void exitForm_skill()
	{
		curSkill_index = 0;
	}

	public static void initForm_System()
	{
		system_index = 0;
		ishelp = false;
	}

	public static void exitForm_System()
	{

	}

	public static void updateForm_System()
	{

	}

	/**
	 * Loads UI data if needed, then advances the form's shake. logicTime grows every frame and
	 * shakeTime drops on every third frame. For example, shakeTime 2 stops on the seventh frame.
	 * After that every block of the form is drawn in order.
	 */
	public static void drawFrame(Graphics g, int frameID)
	{
		UIdata.loadUI();
		if (UIdata.uiShake[frameID].isShakeing)
		{
			UIdata.uiShake[frameID].logicTime++;
			if (UIdata.uiShake[frameID].shakeTime <= 0)
			{
				UIdata.uiShake[frameID].logicTime = 0;
				UIdata.uiShake[frameID].isShakeing = false;
			}
			if (UIdata.uiShake[frameID].logicTime % 3 == 0)
			{
				UIdata.uiShake[frameID].shakeTime -= 1;
			}
		}

		int i = 0;
		int length = UIdata.m_formData[frameID].length;
		for (i = 0; i < length; i++)
		{
			UIdata.drawBlock(g, frameID, i);
		}
	}

	/**
	 * Draws a whole form with its origin at the top-left of another form's block.
	 */
	public static void drawFrameInBlock(Graphics g, int frameID, int posFrameID, int posBlockID)
	{
		UIdata.loadUI();
		short blockData[] = UIdata.getBlock(posFrameID, posBlockID);
		drawFrameInPos(g, frameID, blockData[0], blockData[1]);
	}

	public static void drawFrameInPos(Graphics g, int frameID, int x, int y)
	{
		UIdata.loadUI();
		int i = 0;
		int length = UIdata.m_formData[frameID].length;
		for (i = 0; i < length; i++)
		{
			UIdata.drawBlockInPos(g, frameID, i, x, y);
		}
	}

	/**
	 * Places the source block's animation at the target block plus the offsets. It returns after
	 * logging when UIdata.UIanimationID is negative, so nothing is drawn.
	 */
	public static void drawBlockInFrame(Graphics g, int src_frameID, int src_blockID, int frameID, int blockID,
			int offset_x, int offset_x_y)
	{
		short blockData[] = UIdata.getBlock(frameID, blockID);
		UIdata.UIactionID = UIdata.getActionID(src_frameID, src_blockID);
		if (UIdata.getAniID(src_frameID, src_blockID) >= 0)
		{
			if (UIdata.UIanimationID < 0)
			{
				System.out.println("动画ID不存在");
				return;
			}
			UIdata.uianiPlayer.setSpriteX(blockData[0] + offset_x);
			UIdata.uianiPlayer.setSpriteY(blockData[1] + offset_x_y);
			UIdata.uianiPlayer.setAnimAction(UIdata.UIactionID);
			UIdata.uianiPlayer.aniData.setMlgs(UIdata.UIaniMlgs);
		}

		UIdata.drawUIAni(g);
	}

	public static void doPointer(CGame ctrl, int x, int y)
	{

	}

	/**
	 * A horizontal swipe of at least 50 px from TouchX starts one page slide. A left swipe goes to
	 * the next page and a right swipe to the previous one, within page bounds. It is ignored
	 * during transitions and running slides. For example, TouchX 300 and x 240 give -60, so next
	 * page.
	 */
	public static void dopointerDragged(int x, int y)
	{
		if (!isChangeState)
		{
			switch (curUIState)
			{
			case 2:// 背包
			{
				// On the backpack, only swipes inside block 25 of form 26 count.
				if (UIUtil.isPointerInBlock(26, 25, x, y))
				{
					if (!isMoving)
					{
						if (Math.abs(x - TouchX) >= 50)
						{
							if (x - TouchX < 0)
							{
								if (curPage < pageCount - 1)
								{
									dragDir = DIR_DRAG_LEFT;
									isMoving = true;
									goods_weapon_index = -1;
								}
							}
							else
							{
								if (curPage > 0)
								{
									dragDir = DIR_DRAG_RIGHT;
									isMoving = true;
									goods_weapon_index = -1;
								}
							}
						}
					}
				}
				break;
			}
			case 32:// 副本地图
			{
				if (!isMoving)
				{
					if (Math.abs(x - TouchX) >= 50)
					{
						if (x - TouchX < 0)
						{
							if (curCityPage < maxCityPage - 1)
							{
								dragDir = DIR_DRAG_LEFT;
								isMoving = true;
								goods_weapon_index = -1;
							}
						}
						else
						{
							if (curCityPage > 0)
							{
								dragDir = DIR_DRAG_RIGHT;
								isMoving = true;
								goods_weapon_index = -1;
							}
						}
					}
				}
				break;
			}
			}
		}
	}

	/**
	 * Checks run in order: a transition blocks everything, an open tip takes the tap by sending
	 * key 6 to the game, and an open SMS or low-funds notice blocks input. Only then does the tap
	 * reach the current form.
	 */
	public static void doPointerRelease(CGame ctrl, int x, int y)
	{
		if (isChangeState)
		{
			return;
		}
		if (isShowTip)// 如果当前有tip，按任意键关闭
		{
			ctrl.keyPressed(6);
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			isShowTip = false;
			return;
		}
		// 短信提示
		if (showSMSTip || noEnoughMoJin || noEnoughMoney)
		{
			return;
		}

		switch (curUIState)
		{
		case 42:
		{
			pointLogic_Form_tuijian(x, y);
			break;
		}
		case 31:
		{
			pointLogic_Form_ready(x, y);
			break;
		}
		case 34:
		{
			pointLogic_Form_jifei1(x, y);
			break;
		}
		case 12:
		{
			pointLogic_Form_erj_1(x, y);
			break;
		}
		case 15:
		{
			pointLogic_Form_exitfb(x, y);
			break;
		}
		case 32:// 副本地图选择点击
		{
			pointLogic_Form_fuben(x, y);
			break;
		}
		case 22:
		{
			pointLogic_Form_libao(x, y);
			break;
		}
		case 2:
		{
			pointLogic_Form_beibao(x, y);
			break;
		}
		case 33:
		{
			pointLogic_Form_guoguan(x, y);
			break;
		}
		case 36:
		{
			pointLogic_Form_qifu_1(x, y);// 抽卡
			break;
		}

		case 21:// 结算界面点击
		{
			pointLogic_Form_tongji_C(x, y);
			break;
		}
		case 46:
		{
			pointLogic_Form_libaotehui(x, y);;
			break;
		}

		case 3:// 3.熔炉界面点击
		{
			pointLogic_Form_xiangqian(x, y);;
			break;
		}
		case 11:// 《存档一级界面》
		{
			pointLogic_Form_cundang_1(x, y);
			break;
		}
		case 4:// 4.锻造界面点击
		{
			pointLogic_Form_hecheng(x, y);;
			break;
		}
		case 5:// 5.任务界面点击
		{
			pointLogic_Form_renwu(x, y);
			break;
		}
		case 6:// 6.技能界面点击
		{
			pointLogic_Form_jineng(x, y);
			break;
		}
		case 7:// 7.商店界面点击
		{
			pointLogic_Form_shangdian(x, y);
			break;
		}
		case 18:// 系统界面点击
		{
			pointLogic_Form_xitong(x, y);
			break;
		}
		case 20:// 复活点击
		{
			pointLogic_Form_fuhuo(x, y);
			break;
		}
		case 14:
		{
			pointLogic_Form_bugGame(x, y);
			break;
		}
		case 16:
		{
			pointLogic_Form_Form_bigMap(x, y);
			break;
		}
		case 17:
		{
			pointLogic_Form_buyItem(x, y);
			break;
		}
		}
	}
	
	
	/**
	 * An open purchase prompt takes the tap first. Block 8 closes, block 6 offers purchase 11 and
	 * block 7 offers purchase 12.
	 */
	private static void pointLogic_Form_libaotehui(int x,int y)
	{
		if (callTipIn)
		{
			doShowBuy(x, y);
		}
		else if (UIUtil.isPointerInBlock(46, 8, x, y))
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT = true;
			UI_System.isGoodsTipsChangeOut = true;
			UI_System.isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		}
		else if (UIUtil.isPointerInBlock(46, 6, x, y))
		{

			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			showBuy(11);// 购买月卡
		}
		else if (UIUtil.isPointerInBlock(46, 7, x, y))
		{

			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			showBuy(12);// 购买周卡
		}

	}
	/**
	 * 二级界面
	 * 
	 * @param x
	 * @param y
	 */
	private static void pointLogic_Form_erj_1(int x, int y)
	{
		// doShowBuy is given every tap first. Because its confirm and cancel blocks are the same
		// blocks 2 and 3 checked here, either button also closes the form.
		doShowBuy(x, y);
		if (UIUtil.isPointerInBlock(47, 2, x, y))
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		}

		else if (UIUtil.isPointerInBlock(47, 3, x, y))
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		}
	}

	/**
	 * 退出副本界面
	 * 
	 * @param x
	 * @param y
	 */
	private static void pointLogic_Form_exitfb(int x, int y)
	{
		// Block 4 leaves the dungeon: it resets the death and heal counters and reloads the return
		// map at the hero's saved position. Block 5 goes straight back to state 4.
		if (UIUtil.isPointerInBlock(12, 4, x, y))
		{
			GameData.curDeadCount = 0;
			CGame.addHpCount = 0;
			CGame.isShowUI = false;
			
			CGame.initLoad_Common(UI_System.getRealCityID(), CGame.preHeroX, CGame.preHeroY, 1, false);
			CGame.disAppPet();
		}
		else if (UIUtil.isPointerInBlock(12, 5, x, y))
		{
			CGame.setState((byte) 4);
		}
	}

	/**
	 * 任务书界面点击
	 * 
	 * @param x
	 * @param y
	 */
	private static void pointLogic_Form_renwu(int x, int y)
	{
		// An open purchase prompt takes the tap first. Block 7 offers a purchase, block 9 closes,
		// and blocks 10 to 14 pick a tab.
		if (callTipIn)
		{
			doShowBuy(x, y);
		}
		else if (UIUtil.isPointerInBlock(5, 7, x, y))// /////////////////////////、领取奖励
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			showBuy(1);
		}
		else if (UIUtil.isPointerInBlock(5, 8, x, y))
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);

		}
		else if (UIUtil.isPointerInBlock(5, 9, x, y))// //////////////////////////////////////退出
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		}
		else
		{
			// Tabs are blocks 10 to 14 of form 5. Rewards are reloaded only when a different tab
			// with a mission is tapped.
			for (int i = 0; i < 5; i++)
			{
				if (UIUtil.isPointerInBlock(5, i + 10, x, y))// 点击标签
				{
					SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
					// Reloads rewards only for a different tab that has a mission on the current
					// page. For example, with 7 missions on page 1, tabs 2 to 4 are ignored.
					if (i != missionCurIndex && misssionCurPage * 5 + i < sortMission.size())
					{
						missionCurIndex = i;
						// 显示对应标签的值
						changeTaskReward(missionCurIndex);

					}
				}
			}
		}

	}
	
	private static void pointLogic_Form_wx_dx(int x,int y)
	{
		
	}
	private static void pointLogic_Form_wx_tb1(int x,int y)
	{
		
	}
	
	private static void pointLogic_Form_wx_sd(int x,int y)
	{
		
	}
	
	private static void pointLogic_Form_wx_rw(int x,int y)
	{
		
	}
	/**
	 * While help is open any tap closes it and destroys the picture. Otherwise the tap goes to
	 * pointLogic_UI.
	 */
	private static void pointLogic_Form_wx_xt(int x,int y)
	{
		 if (ishelp)
		{
			ishelp = false;
			YImage.destory(img_help);
			img_help = null;
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
		}
		else
		{
			pointLogic_UI(x, y);
		}
		
	}
	private static void pointLogic_Form_wx_cj(int x,int y)
	{
		pointLogic_UI(x, y);
	}
	private static void pointLogic_Form_wx_jn(int x,int y)
	{
		pointLogic_UI(x, y);
	}
	
	/**
	 * The release that ends a drag only clears the drag flag, so finishing a scroll does not also
	 * select a cell.
	 */
	private static void pointLogic_Form_wx_bb(int x,int y)
	{
		if (isPointDragged)
		{
			isPointDragged = false;
		}
		else
		{
			pointLogic_UI(x, y);

		}
	}
	private static void pointLogic_Form_wx_sx(int x,int y)
	{
		pointLogic_UI(x, y);
	}

	/**
	 * Records where to return after a teleport from the UI and marks that the teleport came from
	 * here.
	 */
	public static void setPreLevelID(int id, int x, int y)
	{
		chuansongFromUI = true;
		preLevelID = id;
		preX = x;
		preY = y;
	}

	public static void setPreCundangLevelID(int id, int x, int y)
	{
		preCundangLevelID = id;
		preCundangX = x;
		preCundangY = y;
	}

	private static void pointLogic_Form_Form_bigMap(int x, int y)
	{

	}

	/**
	 * 获得技能点数
	 * 
	 * @return
	 */
	public static int getAllAddPoint()
	{
		// Total points allocated across all attributes, or 0 when peiyangChange has not been
		// created.
		int pointCount = 0;
		if (XHero.peiyangChange != null)
		{
			for (int i = 0; i < XHero.peiyangChange.length; i++)
			{
				pointCount += XHero.peiyangChange[i];
			}
			return pointCount;
		}
		else
		{
			return pointCount;
		}

	}

	private static void pointLogic_Form_bugGame(int x, int y)
	{

	}

	private static void pointLogic_Form_buyItem(int x, int y)
	{
		// Confirming sends message (1, 0) right after closing. Cancel only closes. Both reset
		// curTipType and leave the UI.
		if (UIUtil.isPointerInBlock(47, 2, x, y))// ///////////////////////////////////确定
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			showTips(false);
			curTipType = -1;
			UIEXIT = true;

			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
			MessageSMS.sendMessage(1, 0);

		}
		else if (UIUtil.isPointerInBlock(47, 3, x, y))// ////////////////////////////////////////////取消
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			callTipIn = false;// 关闭二级界面
			curTipType = -1;
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		}
	}

	private static void pointLogic_Form_cundang_1(int x, int y)
	{
		// 3 confirm (save as the row says), 4 back; either closes the form
		if (UIUtil.isPointerInBlock(11, 3, x, y) || UIUtil.isPointerInBlock(11, 4, x, y))
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			// The blocks are checked again to tell confirm from back. The save runs before the
			// exit flags are set.
			if (UIUtil.isPointerInBlock(11, 3, x, y))
			{
				saveRMS(curCundangType);
			}
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		}
	}

	public static void setCityID(int curLevelID)
	{
		battelCityID = curLevelID;
	}
	
	/**
	 * Also saves the hero's current x and y. Leaving a dungeon, dying or finishing a level reloads
	 * realCityID at that spot.
	 */
	public static void setRealCityID(int curLevelID)
	{
		realCityID = curLevelID;
		CGame.preHeroX = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
		CGame.preHeroY = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y];
	}
	public static int getRealCityID()
	{
		return realCityID;
	}
	public static int getCityID()
	{
		return battelCityID;
	}
	
	public static void setLevelID(int curLevelID)
	{
		battelLevelID = curLevelID;
	}
	public static int getLevelID()
	{
		return battelLevelID;
	}
	
	
	public static void setLevelDif(int curLevelDif)
	{
		batteldif = curLevelDif;
	}
	public static int getLevelDif()
	{
		return batteldif;
	}

	/**
	 * Marks the level passed, opens the next one and keeps the best star count. Stars are 6 minus
	 * deaths minus heals / 10. For example, 1 death and 25 heals give 6 - 1 - 2 = 3. A negative
	 * result becomes 1.
	 */
	public static void setCurBattlePass(int mapid, int battleindex)
	{
		GameData.isBattlePass[mapid][battleindex] = true;
		setNextBattleOpen(mapid, battleindex + 1);
		int starcount = 6;
		starcount -= GameData.curDeadCount;
		starcount -= CGame.addHpCount / 10;
		if (starcount < 0)
		{
			starcount = 1;
		}
		if (starcount > GameData.BattleStar[mapid][battleindex])
		{
			GameData.BattleStar[mapid][battleindex] = starcount;
		}
	}

	/**
	 * Same pass and star logic as setCurBattlePass, without opening the next level.
	 */
	public static void setCurBattlePassWithOutNext(int mapid, int battleindex)
	{
		GameData.isBattlePass[mapid][battleindex] = true;
		int starcount = 6;
		starcount -= GameData.curDeadCount;
		starcount -= CGame.addHpCount / 10;
		if (starcount < 0)
		{
			starcount = 1;
		}
		if (starcount > GameData.BattleStar[mapid][battleindex])
		{
			GameData.BattleStar[mapid][battleindex] = starcount;
		}

	}

	/**
	 * When battleindex is past the last level of the map, the next map is opened instead.
	 */
	public static void setNextBattleOpen(int mapid, int battleindex)
	{
		if (battleindex < GameData.isBattleOpen[mapid].length)
		{
			GameData.isBattleOpen[mapid][battleindex] = true;
		}
		else
		{
			setNextMapOpen(mapid + 1);
		}
	}

	/**
	 * A map id beyond the last map does nothing.
	 */
	public static void setNextMapOpen(int mapid)
	{
		if (mapid < GameData.isMapOpen.length)
		{
			GameData.isMapOpen[mapid] = true;
		}
	}

	/**
	 * 胜利页
	 * 
	 * @param x
	 * @param y
	 */
	private static void pointLogic_Form_tongji_C(int x, int y)
	{
		// The first tap after couldPass starts the exit countdown and pays the star reward once.
		// For example, 2 stars add 200 money and 10 crystals.
		if (couldPass)
		{
			UIwaitTime = MAXUIwaitTime;
			if (!hasGetReward)
			{
				hasGetReward = true;
				CGame.totalMoney += battelReward[maxStar - 1][0];
				CGame.totalMojin += battelReward[maxStar - 1][1];
			}
		}
	}


	/**
	 * Kind 0 sets suit index on parts 0 and 3, and kind 1 on part 5.
	 */
	public static void doSetSuit(int kind, int index)
	{
		switch (kind)
		{
		case 0:
			CGame.curHero.setSuit(0, index, 0);
			CGame.curHero.setSuit(3, index, 0);
			break;
		case 1:
			CGame.curHero.setSuit(5, index, 0);
			break;
		}
	}

	public static void pointLogic_UI(int x, int y)
	{

	}

	/**
	 * With a jade, form 20 is used: block 2 uses the jade, block 3 buys one and block 4 returns to
	 * town. Without a jade, form 12 is used: block 5 returns to town and block 4 buys.
	 */
	private static void pointLogic_Form_fuhuo(int x, int y)
	{
		if (isFuhuoUseJade)
		{

			if (UIUtil.isPointerInBlock(20, 2, x, y))
			{
				// 使用魔晶石 复活
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				CGame.curHero.useFuhuoJade();

			}

			if (UIUtil.isPointerInBlock(20, 3, x, y))
			{
				// 购买水晶
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				MessageSMS.sendMessage(1, 9);
			}

			if (UIUtil.isPointerInBlock(20, 4, x, y))
			{

				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				// Returning to town clears the death flags, refills HP and MP to maximum, resets
				// revive variable 91 and reloads the return map at the saved hero position.
				Key.initKey();
				CGame.curHero.clearFlag(XObject.FL_INTO_DIE);
				CGame.curHero.clearFlag(XObject.FL_DEAD);
				CGame.oldMP = (short) CGame.curHero.property[XObject.PRO_OBJ_MAXMP];
				CGame.oldHP = (short) CGame.curHero.property[XObject.PRO_OBJ_MAXHP];
				CGame.curHero.property[XObject.PRO_OBJ_MP] = CGame.curHero.property[XObject.PRO_OBJ_MAXMP];
				CGame.curHero.property[XObject.PRO_OBJ_HP] = CGame.curHero.property[XObject.PRO_OBJ_MAXHP];
				isInGuoGuanState = false;
				XObject.isAllObjectAniPause = false;
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				CGame.isShowUI = false;
				CGame.systemVariates[91] = 0;// 复活后，重生状态置0
				// 回城
				CGame.isShowUI = false;
				CGame.initLoad_Common(UI_System.getRealCityID(), CGame.preHeroX, CGame.preHeroY,
						1, false);
				CGame.disAppPet();
			}

		}
		else
		{

			// --放弃 回城重新打

			if (UIUtil.isPointerInBlock(12, 5, x, y))
			{
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				Key.initKey();
				CGame.curHero.clearFlag(XObject.FL_INTO_DIE);
				CGame.curHero.clearFlag(XObject.FL_DEAD);
				CGame.oldMP = (short) CGame.curHero.property[XObject.PRO_OBJ_MAXMP];
				CGame.oldHP = (short) CGame.curHero.property[XObject.PRO_OBJ_MAXHP];
				CGame.curHero.property[XObject.PRO_OBJ_MP] = CGame.curHero.property[XObject.PRO_OBJ_MAXMP];
				CGame.curHero.property[XObject.PRO_OBJ_HP] = CGame.curHero.property[XObject.PRO_OBJ_MAXHP];
				isInGuoGuanState = false;
				XObject.isAllObjectAniPause = false;
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				CGame.isShowUI = false;
				CGame.systemVariates[91] = 0;// 复活后，重生状态置0
				// 回城
				CGame.isShowUI = false;
				CGame.initLoad_Common(UI_System.getRealCityID(), CGame.preHeroX, CGame.preHeroY,
						1, false);
				CGame.disAppPet();
			}

			if (UIUtil.isPointerInBlock(12, 4, x, y))
			{

				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				MessageSMS.sendMessage(1, 9);
			}

		}

	}

	/**
	 * Row 0 saves first and refills HP and MP afterwards, so the save keeps the hero's current HP
	 * and MP. Rows 1 and 2 refill first, so the saved hero is at full HP and MP. Other values do
	 * nothing.
	 */
	private static void saveRMS(int i)
	{
		switch (i)
		{
		case 0:
			CGame.saveToRms();
			CGame.heros[0].property[XObject.PRO_OBJ_HP] = (short) CGame.heros[0].property[XObject.PRO_OBJ_MAXHP];
			CGame.heros[0].property[XObject.PRO_OBJ_MP] = (short) CGame.heros[0].property[XObject.PRO_OBJ_MAXMP];
			CGame.heros[0].adjustHPMP();
			break;
		case 1:
			CGame.heros[0].property[XObject.PRO_OBJ_HP] = (short) CGame.heros[0].property[XObject.PRO_OBJ_MAXHP];
			CGame.heros[0].property[XObject.PRO_OBJ_MP] = (short) CGame.heros[0].property[XObject.PRO_OBJ_MAXMP];
			CGame.heros[0].adjustHPMP();
			CGame.saveToRms();
			break;
		case 2:
			CGame.heros[0].property[XObject.PRO_OBJ_HP] = (short) CGame.heros[0].property[XObject.PRO_OBJ_MAXHP];
			CGame.heros[0].property[XObject.PRO_OBJ_MP] = (short) CGame.heros[0].property[XObject.PRO_OBJ_MAXMP];
			CGame.heros[0].adjustHPMP();
			CGame.saveToRms();
			break;
		}
	}

	/**
	 * 获取当前装备
	 * 
	 * @param curUpgradeEquip,未使用
	 * @param state_equip_index,当前装备索引
	 * @return CGoods ,从英雄装备表中取得的装备
	 */
	private static CGoods getCurEquip(CGoods curUpgradeEquip, int state_equip_index)
	{
		// Worn pieces are looked up by part key 28 + slot, the same numbering the backpack slots 2
		// to 7 use.
		CGoods equip = (CGoods) CGame.heros[0].hsEquipList
				.get(String.valueOf(CGame.heros[0].getEquipPartKey(state_equip_index + 28, 0)));
		return equip;
	}

	/**
	 * Draws the backpack. Every sub-view except 3 and 5 shows the six worn pieces in blocks 2 to 7
	 * of form 24, read from part keys 28 to 33.
	 */
	private static void draw_Form_beibao(Graphics g) {
		CGame.cls(g, 0);
		drawFrame(g, 2);
		drawMoney(g, 2, 6);
		drawMoJin(g, 2, 7);
		switch (curPackListState) {
		case 0:
			drawFrame(g, 24);
			drawFrame(g, 26);
			drawSelectUI(g, 24, new int[] { 8 });

			if (good_equip_index != -1) {
				UIdata.drawSLAni(g, 24, good_equip_index + 2);
			}

			UIUtil.drawWeaponIcon(g, 24, 2, CGame.heros[0].getEquipPartKey(28, 0));

			UIUtil.drawWeaponIcon(g, 24, 3, CGame.heros[0].getEquipPartKey(29, 0));

			UIUtil.drawWeaponIcon(g, 24, 4, CGame.heros[0].getEquipPartKey(30, 0));

			UIUtil.drawWeaponIcon(g, 24, 5, CGame.heros[0].getEquipPartKey(31, 0));

			UIUtil.drawWeaponIcon(g, 24, 6, CGame.heros[0].getEquipPartKey(32, 0));

			UIUtil.drawWeaponIcon(g, 24, 7, CGame.heros[0].getEquipPartKey(33, 0));

			UntilNum.drawStringNumInBlockWithDeviation(g, new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_LEVEL])).toString(),
					24, 9, true, 4);
			drawCurPackList(g);
			break;
		// Stats view: hero totals in blocks 2 to 9 of form 23, then stone bonuses from
		// propertyChangeByStone in blocks 10 to 15.
		case 1:
			drawFrame(g, 24);
			drawFrame(g, 23);
			UIdata.drawSLAni(g, 24, 8);
			drawSelectUI(g, 24, new int[] { 8 });

			if (good_equip_index != -1) {
				UIdata.drawSLAni(g, 24, good_equip_index + 2);
			}

			UIUtil.drawWeaponIcon(g, 24, 2, CGame.heros[0].getEquipPartKey(28, 0));

			UIUtil.drawWeaponIcon(g, 24, 3, CGame.heros[0].getEquipPartKey(29, 0));

			UIUtil.drawWeaponIcon(g, 24, 4, CGame.heros[0].getEquipPartKey(30, 0));

			UIUtil.drawWeaponIcon(g, 24, 5, CGame.heros[0].getEquipPartKey(31, 0));

			UIUtil.drawWeaponIcon(g, 24, 6, CGame.heros[0].getEquipPartKey(32, 0));

			UIUtil.drawWeaponIcon(g, 24, 7, CGame.heros[0].getEquipPartKey(33, 0));

			int imgid = 1;
			UntilNum.drawStringNumInBlockWithDeviation(g, new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_MAXHP])).toString(),
					23, 2, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g, new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_MAXMP])).toString(),
					23, 3, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_PHYSICS_ATTACK_MIN])).append("--")
							.append(CGame.curHero.property[XObject.PRO_OBJ_PHYSICS_ATTACK_MAX]).toString(),
					23, 4, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_PHYSICS_DEFENCE_MIN])).append("--")
							.append(CGame.curHero.property[XObject.PRO_OBJ_PHYSICS_DEFENCE_MAX]).toString(),
					23, 5, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_CRITIAL])).toString(), 23, 6, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_CRITIAL_ATT])).toString(), 23, 7, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_DUCK])).toString(), 23, 8, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_LUCK])).toString(), 23, 9, true, imgid);

			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_LEVEL])).toString(), 24, 9, true, 4);

			imgid = 2;
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[4])).toString(), 23, 10, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[5])).toString(), 23, 11, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[0])).append("-")
							.append(XHero.propertyChangeByStone[1]).toString(),
					23, 12, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[2])).append("-")
							.append(XHero.propertyChangeByStone[3]).toString(),
					23, 13, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[6])).toString(), 23, 14, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[7])).toString(), 23, 15, true, imgid);
			break;
		case 3:
			drawFrame(g, 26);
			drawCurPackList(g);
			drawCurGoodsTips(g);
			break;
		case 4:
			drawFrame(g, 24);
			drawFrame(g, 27);

			if (good_equip_index != -1) {
				UIdata.drawSLAni(g, 24, good_equip_index + 2);
			}

			UIUtil.drawWeaponIcon(g, 24, 2, CGame.heros[0].getEquipPartKey(28, 0));

			UIUtil.drawWeaponIcon(g, 24, 3, CGame.heros[0].getEquipPartKey(29, 0));

			UIUtil.drawWeaponIcon(g, 24, 4, CGame.heros[0].getEquipPartKey(30, 0));

			UIUtil.drawWeaponIcon(g, 24, 5, CGame.heros[0].getEquipPartKey(31, 0));

			UIUtil.drawWeaponIcon(g, 24, 6, CGame.heros[0].getEquipPartKey(32, 0));

			UIUtil.drawWeaponIcon(g, 24, 7, CGame.heros[0].getEquipPartKey(33, 0));

			drawSameTyepEquipList(g);
			break;
		case 5:
			drawFrame(g, 27);
			drawSameTyepEquipList(g);
			drawCurGoodsTips(g);
		}

		// page slide animation after a drag
		if (isMoving) {
			// Each frame moves 20 + MoveSpeedA px and then MoveSpeedA grows by 2. Starting from
			// hasMove 0, the steps 25, 27, 29 and so on pass 388 on the twelfth frame.
			int move = MoveSpeed + MoveSpeedA;
			hasMove += move;

			if (hasMove >= CouldMoveDest) {
				isMoving = false;

				if (dragDir == DIR_DRAG_LEFT) {
					curPage += 1;
				} else {
					curPage -= 1;
				}
				// On arrival the offset is set exactly to -438 * curPage so rounding in the steps
				// does not build up. For example, page 2 gives -876.
				PackGoods_PX = -(curPage * CouldMoveDest);
				PackGoods_PX -= curPage * SPACE;

				MoveSpeedA = 5;
				hasMove = 0;
				dragDir = DIR_DRAG_NULL;
			} else {
				MoveSpeedA += MoveSpeedAA;
				if (dragDir == DIR_DRAG_LEFT)
					PackGoods_PX -= move;
				else {
					PackGoods_PX += move;
				}
			}
		}
	}

	/**
	 * Collects the keys of equipment whose detail type equals the slot index, leaving out the
	 * piece worn in that slot. They are sorted by descending data id and the same-part view starts
	 * again at page 0.
	 */
	private static void initSameTypeEquipList(int good_equip_index) {
		if (good_equip_index == -1) {
			return;
		}

		int ckey = CGame.curHero.getEquipPartKey(good_equip_index + 28, 0);
		CGoods cgoods = (CGoods) CGame.curHero.hsEquipList.get(new StringBuilder(String.valueOf(ckey)).toString());

		curPage = 0;
		goods_weapon_index = -1;

		int count = 0;
		Enumeration goodsEnum = CGame.heros[0].hsEquipList.keys();
		int[] tmpGoods = new int[CGame.heros[0].hsEquipList.size()];
		while (goodsEnum.hasMoreElements()) {
			String key = (String) goodsEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsEquipList.get(key);
			if ((goods.getDetailType() != good_equip_index) || (goods == cgoods))
				continue;
			tmpGoods[count] = Short.parseShort(key);
			count++;
		}

		showGoods_saemTyoe_goods = new int[count];
		tmpGoods = sortPackGoods((byte) 1, tmpGoods, count);
		System.arraycopy(tmpGoods, 0, showGoods_saemTyoe_goods, 0, count);
	}

	/**
	 * Pages hold 20 cells. Page j is drawn 438 * j px to the right, shifted by PackGoods_PX. For
	 * example, index 23 is on page 1 in cell 23 % 20 + 4 = 7.
	 */
	private static void drawCurPackList(Graphics g) {
		if (goods_shop_index != -1) {
			UIdata.drawSLAni(g, 26, goods_shop_index + 2);
		}

		if (goods_weapon_index != -1) {
			UIdata.drawSLAni(g, 26, goods_weapon_index + 4);
		}

		int curCount = showGoods_goodsUI[goods_shop_index].length;

		pageCount = curCount % 20 == 0 ? curCount / 20 : curCount / 20 + 1;

		short[] clipBlock = UIdata.getOffsetBlock(26, 25);
		g.setClip(clipBlock[0], clipBlock[1], clipBlock[2] + 10, clipBlock[3]);
		for (int j = 0; j < pageCount; j++)
			if (goods_shop_index != 0) {
				// Item row: each cell shows its icon and the stack count 15 px right and 30 px
				// below the centre.
				for (int i = j * 20; (i < showGoods_goodsUI[goods_shop_index].length) && (i < (j + 1) * 20); i++) {
					CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList.get("" + showGoods_goodsUI[goods_shop_index][i]);

					int i1 = i % 20 + 4;
					short[] tmpBlock = UIdata.getBlock(26, i % 20 + 4);
					int x = tmpBlock[0] + tmpBlock[2] / 2 - UIdata.UI_offset_X;
					int y = tmpBlock[1] + tmpBlock[3] / 2 - UIdata.UI_offset_Y;

					x += (CouldMoveDest + SPACE) * j;

					int index = GOOD_PAGE_INDEX * GOOD_PAGE_BEIBAP_WIDTHCOUNT + goods_weapon_index;

					if (index != i) {
						g.drawImage(img_itemBlock, x - img_itemBlock.getWidth() / 2 + PackGoods_PX,
								y - img_itemBlock.getHeight() / 2, 0);
					}

					UIUtil.drawIconInPos(g, PackGoods_PX + x, y, tmpGoods.getIconID());

					String s = new StringBuilder(String.valueOf(tmpGoods.property[CGoods.PRO_COUNT])).toString();
					int i2 = PackGoods_PX + x + 15;
					y += 30;
					UntilNum.drawStringNumInPos(g, s, i2, y, 11, 40);

					if (goods_weapon_index != i) {
						continue;
					}

					if (goodsThirdState == 2)
						continue;
				}
			} else {
				// Equipment row: worn pieces get the worn marker at the cell's top-left.
				for (int i = j * 20; (i < showGoods_goodsUI[goods_shop_index].length) && (i < (j + 1) * 20); i++) {
					if (0 != 0) {
						continue;
					}
					CGoods tmpGoods = (CGoods) CGame.heros[0].hsEquipList
							.get("" + showGoods_goodsUI[goods_shop_index][i]);

					short s = tmpGoods.property[12] == 0 ? tmpGoods.property[13] : 0;

					short[] tmpBlock = UIdata.getBlock(26, i % 20 + 4);
					int x = tmpBlock[0] + tmpBlock[2] / 2 - UIdata.UI_offset_X;
					int y = tmpBlock[1] + tmpBlock[3] / 2 - UIdata.UI_offset_Y;

					x += (CouldMoveDest + SPACE) * j;

					int index = GOOD_PAGE_INDEX * GOOD_PAGE_BEIBAP_WIDTHCOUNT + goods_weapon_index;

					if (index != i) {
						g.drawImage(img_itemBlock, x - img_itemBlock.getWidth() / 2 + PackGoods_PX,
								y - img_itemBlock.getHeight() / 2, 0);
					}

					UIUtil.drawIconInPos(g, tmpGoods, x + PackGoods_PX, y, 0, 0);

					if (tmpGoods.property[CGoods.IS_PUT_ON] != 1) {
						continue;
					}

					// The marker column comes from i % 5 and its row from i / 5 * 70, so it is
					// placed by the full list index.
					short[] block = UIdata.getBlock(26, i % 5 + 4);
					x = block[0] - UIdata.UI_offset_X;
					y = block[1] - UIdata.UI_offset_Y;

					y += i / 5 * 70;
					g.drawImage(CGame.hasPutOnImage, PackGoods_PX + x, y, 20);
				}
			}

		CGame.clips(g);
	}

	/**
	 * Same layout as the equipment row of drawCurPackList, using the same-part list with the icon
	 * 5 px lower.
	 */
	private static void drawSameTyepEquipList(Graphics g) {
		if (goods_weapon_index != -1) {
			UIdata.drawSLAni(g, 26, goods_weapon_index + 4);
		}

		int curCount = showGoods_saemTyoe_goods.length;

		pageCount = curCount % 20 == 0 ? curCount / 20 : curCount / 20 + 1;

		short[] clipBlock = UIdata.getOffsetBlock(26, 25);
		g.setClip(clipBlock[0], clipBlock[1], clipBlock[2] + 10, clipBlock[3]);
		for (int j = 0; j < pageCount; j++)
			for (int i = j * 20; (i < showGoods_saemTyoe_goods.length) && (i < (j + 1) * 20); i++) {
				if (0 != 0) {
					continue;
				}
				CGoods tmpGoods = (CGoods) CGame.heros[0].hsEquipList.get("" + showGoods_saemTyoe_goods[i]);

				short s = tmpGoods.property[12] == 0 ? tmpGoods.property[13] : 0;

				short[] tmpBlock = UIdata.getBlock(26, i % 20 + 4);
				int x = tmpBlock[0] + tmpBlock[2] / 2 - UIdata.UI_offset_X;
				int y = tmpBlock[1] + tmpBlock[3] / 2 - UIdata.UI_offset_Y;

				x += (CouldMoveDest + SPACE) * j;

				int index = GOOD_PAGE_INDEX * GOOD_PAGE_BEIBAP_WIDTHCOUNT + goods_weapon_index;

				if (index != i) {
					g.drawImage(img_itemBlock, x - img_itemBlock.getWidth() / 2 + PackGoods_PX,
							y - img_itemBlock.getHeight() / 2, 0);
				}

				UIUtil.drawIconInPos(g, tmpGoods, x + PackGoods_PX, y + 5, 0, 0);

				if (tmpGoods.property[CGoods.IS_PUT_ON] != 1) {
					continue;
				}

				short[] block = UIdata.getBlock(26, i % 5 + 4);
				x = block[0] - UIdata.UI_offset_X;
				y = block[1] - UIdata.UI_offset_Y;

				y += i / 5 * 70;
				g.drawImage(CGame.hasPutOnImage, PackGoods_PX + x, y, 20);
			}

		CGame.clips(g);
	}

	/**
	 * Opens on the equipment row, page 0, with nothing selected, and rebuilds both lists.
	 */
	private static void initForm_beibao() {
		goods_shop_index = 0;

		curPackListState = 0;

		goods_shop_index = 0;

		goods_weapon_index = -1;
		good_equip_index = -1;
		PackGoods_PX = 0;
		curGoods = null;
		curPage = 0;
		initBeiBaoList();
	}

	private static void exit_Form_beibao() {
		goods_shop_index = 0;
		curGoods = null;
		preGoods = null;
		PackGoods_PX = 0;
	}

	/**
	 * Ignored while a page slide runs. Then the purchase prompt, the top buttons and close are
	 * checked, and after them the handling for the current sub-view.
	 */
	private static void pointLogic_Form_beibao(int x, int y) {
		if (isMoving)
			return;
		if (callTipIn) {
			doShowBuy(x, y);
			return;
		}
		if (UIUtil.isPointerInBlock(2, 3, x, y)) {
			showBuy(1);
			return;
		}
		if (UIUtil.isPointerInBlock(2, 4, x, y)) {
			return;
		}
		if (UIUtil.isPointerInBlock(2, 5, x, y)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
			return;
		}

		switch (curPackListState) {
		case 0:
			// List view: block 8 shows stats, blocks 2 and 3 switch rows, and slots 2 to 7 open
			// the same-part list for that part.
			if (UIUtil.isPointerInBlock(24, 8, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				CGame.heros[0].updatePro((byte) 1);
				curPackListState = 1;
				return;
			}
			if (UIUtil.isPointerInBlock(26, 2, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				if (goods_shop_index != 0) {
					goods_shop_index = 0;

					PackGoods_PX = 0;
					goods_weapon_index = -1;
					curPage = 0;
				}
				return;
			}
			if (UIUtil.isPointerInBlock(26, 3, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				if (goods_shop_index != 1) {
					goods_shop_index = 1;
					PackGoods_PX = 0;
					goods_weapon_index = -1;
					curPage = 0;
				}
				return;
			}
			for (int i = 0; i < 6; i++) {
				if (UIUtil.isPointerInBlock(24, i + 2, x, y)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					good_equip_index = i;
					PackGoods_PX = 0;
					curPackListState = 4;
					initSameTypeEquipList(good_equip_index);
					return;
				}
			}
			pointCurPackList(x, y);
			break;
		case 1:
			if (UIUtil.isPointerInBlock(24, 8, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPackListState = 0;
				return;
			}
			break;
		// Tip over the list: taps on the upgrade buttons are handled first, then close, row
		// switching, equip (block 8 of form 28) or picking another cell.
		case 3:
			doUpdateRelsut(x, y);
			if ((UIUtil.isPointerInBlock(25, 8, x, y)) || (UIUtil.isPointerInBlock(29, 2, x, y))) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(26, 3, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				goods_weapon_index = -1;
				curPage = 0;
				goods_shop_index = 1;
				PackGoods_PX = 0;
				curGoods = null;
				curHeroGoods = null;
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(26, 2, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				goods_weapon_index = -1;
				curPage = 0;
				goods_shop_index = 0;
				PackGoods_PX = 0;
				curGoods = null;
				curHeroGoods = null;
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(28, 8, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				putOnEquip();
				return;
			}

			pointCurPackList(x, y);
			break;
		// Same-part view: block 8 shows stats, block 2 of form 27 goes back to the list, and
		// another slot reloads the list for that part.
		case 4:
			if (UIUtil.isPointerInBlock(24, 8, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPackListState = 1;
				return;
			}
			if (UIUtil.isPointerInBlock(27, 2, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPackListState = 0;
				PackGoods_PX = 0;
				goods_weapon_index = -1;
				curPage = 0;
				return;
			}
			for (int i = 0; i < 6; i++) {
				if (UIUtil.isPointerInBlock(24, i + 2, x, y)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					good_equip_index = i;
					PackGoods_PX = 0;
					goods_weapon_index = -1;
					curPage = 0;
					curPackListState = 4;
					initSameTypeEquipList(good_equip_index);
					return;
				}
			}
			pointSameTypeEquipList(x, y);
			break;
		case 5:
			doUpdateRelsut(x, y);
			if (UIUtil.isPointerInBlock(25, 8, x, y)) {
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(27, 2, x, y)) {
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(28, 8, x, y)) {
				putOnEquip();
				return;
			}

			pointSameTypeEquipList(x, y);
		}
	}

	// Shop, backpack and equipment form logic: point handling, drawing the shop screen,
	// and building the shop and pack item lists.
	// Members used here but declared elsewhere in the class:
	//   private static void initBeiBaoList()
	//   public static int[] sortPackGoods(byte type, int[] goods, int count)
	//   public static int[] sortShopGoods(byte type, int[] goods, int count)
	//   public static void drawMoney(Graphics g, int formID, int blockIndex)
	//   public static void drawMoJin(Graphics g, int formID, int blockIndex)
	//   public static void drawFrame(Graphics g, int frameID)
	//   private static void initSameTypeEquipList(int good_equip_index)
	//   private static void updateXQInfo()
	//   public static void showBuy(int type)
	//   public static void doShowBuy(int x, int y)

	private static void doUpdateRelsut(int x, int y) {
		// Either upgrade button can set the result. If both match, the second one wins. -1 means
		// no upgrade was tried.
		int reslut = -1;
		if (UIUtil.isPointerInBlock(25, 12, x, y) && curHeroGoods != null) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			reslut = curHeroGoods.updateEquip(0);
		}

		if (UIUtil.isPointerInBlock(28, 12, x, y) && curGoods != null) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			reslut = curGoods.updateEquip(0);
		}

		// Results 0 and 1 show their text from dText.updateReslut, and result 2 opens purchase 1.
		// Other results show nothing.
		if (reslut != -1) {
			if (reslut == 1)
				CGame.addTips(dText.updateReslut[reslut]);
			else if (reslut == 0)
				CGame.addTips(dText.updateReslut[reslut]);
			else if (reslut == 1)
				CGame.addTips(dText.updateReslut[reslut]);
			else if (reslut == 2)
				showBuy(1);
		}
	}

	/**
	 * Acts only on unworn equipment. testEquipOn gives 0 to equip, 1 for level too low (which
	 * opens purchase 10), 2 for the wrong class, and 4 for trial gear.
	 */
	public static void putOnEquip() {
		if ((curGoods != null) && (curGoods.getType() == CGoods.TYPE_EQUIP)
				&& (curGoods.property[CGoods.IS_PUT_ON] == 0)) {
			switch (CGame.heros[0].testEquipOn(curGoods)) {
			case 0:
				// After equipping, both lists are rebuilt and curHeroGoods points at the new piece
				// so the tip compares against it.
				CGame.heros[0].putOnEquip(curGoods, good_equip_index);
				tip = "装备成功!";
				CGame.addTips(tip);

				goods_weapon_index = -1;
				initBeiBaoList();
				curHeroGoods = curGoods;
				initSameTypeEquipList(good_equip_index);
				break;
			case 1:
				tip = "所需等级不够!";
				CGame.addTips(tip);

				notEnoughLevel = true;
				isGoodsTipsChangeOut = true;
				isGoodsTipsChangeIn = false;
				showBuy(10);
				break;
			case 2:
				isShowTip = true;
				tip = "当前职业无法装备!";
				break;
			case 4:
				tip = "试玩装备无法替换!";
				CGame.addTips(tip);

				break;
			case 3:
			default:
				isPutOnEquip = true;
			}
		}
	}

	/**
	 * Cell i maps to index curPage * 20 + i of the active row. For example, page 1 cell 3 is entry
	 * 23. An empty cell only plays the sound.
	 */
	private static void pointCurPackList(int x, int y) {
		for (int i = 0; i < 20; i++) {
			if (UIUtil.isPointerInBlock(26, 4 + i, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				CGoods tmpGoods = null;
				if ((curPage * 20 + i < showGoods_goodsUI[goods_shop_index].length)
						) {
					if (goods_shop_index != 0) {
						tmpGoods = (CGoods) CGame.heros[0].hsItemList
								.get(""
										+ showGoods_goodsUI[goods_shop_index][(curPage * 20 + i)]);
					} else {
						tmpGoods = (CGoods) CGame.heros[0].hsEquipList
								.get(""
										+ showGoods_goodsUI[goods_shop_index][(curPage * 20 + i)]);
					}

				}
				if (tmpGoods != null) {
					goods_weapon_index = i;
					curGoods = tmpGoods;
					if (goods_shop_index == 0) {
						int type = curGoods.getDetailType();
						// For equipment, the piece worn in the same part is loaded so the tip can
						// show both side by side.
						int key = CGame.curHero.getEquipPartKey(type + 28, 0);
						CGoods goods = (CGoods) CGame.curHero.hsEquipList
								.get(key + "");
						curHeroGoods = goods;
					}
					curPackListState = 3;
				}
				break;
			}
		}
	}

	private static void pointSameTypeEquipList(int x, int y) {
		for (int i = 0; i < 20; i++) {
			if (UIUtil.isPointerInBlock(26, 4 + i, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				CGoods tmpGoods = null;
				if (curPage * 20 + i < showGoods_saemTyoe_goods.length)
					tmpGoods = (CGoods) CGame.heros[0].hsEquipList
							.get(""
									+ showGoods_saemTyoe_goods[(curPage * 20 + i)]);
				if (tmpGoods != null) {
					goods_weapon_index = i;
					curGoods = tmpGoods;
					if (goods_shop_index == 0) {
						int type = curGoods.getDetailType();
						int key = CGame.curHero.getEquipPartKey(type + 28, 0);
						CGoods goods = (CGoods) CGame.curHero.hsEquipList
								.get(key + "");
						curHeroGoods = goods;
					}
					curPackListState = 5;
				}
				break;
			}
		}
	}

	/**
	 * Eight goods per page: icon in block 34 + cell, name in 26 + cell, price in 42 + cell. Sell
	 * prices are shown divided by ten. For example, 1500 shows as 150.
	 */
	private static void draw_Form_shangdian(Graphics g) {
		drawFrame(g, 7);
		drawMoney(g, 7, 21);
		drawMoJin(g, 7, 22);
		if (shop_type == 1) {
			UIdata.drawSLAni(g, 7, 18);
			UIdata.drawSLAni(g, 7, 50);
		} else {
			UIdata.drawSLAni(g, 7, 17);
		}
		if (shop_type_index != -1) {
			if (curShopGoods != null) {
				UIdata.drawSLAni(g, 7, shop_weapon_index % 8 + 7);
			}

			if (shop_weapon_index != -1) {
				UIdata.drawSLAni(g, 7, shop_weapon_index % 8 + 7);
			}

			pageCount = (showGoods_shopUI[shop_type_index].length % 8 == 0 ? showGoods_shopUI[shop_type_index].length / 8
					: showGoods_shopUI[shop_type_index].length / 8 + 1);
			for (int i = curPage * 8; (i < showGoods_shopUI[shop_type_index].length)
					&& (i < (curPage + 1) * 8); i++) {
				if (i < shopGood.length) {
					CGoods goods = shopGood[i];
					if (goods != null) {
						UIdata.getOffsetBlock(7, i % 8 + 34);
						UIUtil.drawIconInBlock(g, 7, i % 8 + 34, goods, 0, 0,
								5, 2);
						UIdata.drawTxt(g, goods.getName(),
								7, i % 8 + 26, 17, 62203, -1, 0);
							// Stack counts are drawn only for list positions at or past
							// EQUIP_OR_GOOD, where items start.
							if (i >= EQUIP_OR_GOOD) {
								UntilNum.drawStringNumInBlockWithPianyi(g, goods.property[CGoods.PRO_COUNT]
										+ "", 7, i % 8 + 34,  60, 60, 8);
							}
							if (shop_type == 0) {
								UntilNum.drawStringNumInBlockWithDeviation(g,
										getCurGoodsPrice(goods) + "", 7,
										i % 8 + 42, true, 1);
							} else {
								UntilNum.drawStringNumInBlockWithDeviation(g,
										getCurGoodsPrice(goods) / 10 + "", 7,
										i % 8 + 42, true, 1);
							}
						}

					}

				}
			
			if (curShopGoods != null) {
				UIdata.drawTxt(g,curShopGoods.getAllAddInfo(true),7, 23,  20, -1, -1, 0);
			}
		}

		if (isShowTip)
			UIUtil.promptString(g, tip);
}

	/**
	 * Checks in order: purchase prompt, top-up, close, buy, sell, buy/sell toggle, page arrows and
	 * then cell selection.
	 */
	private static void pointLogic_Form_shangdian(int x, int y) {
		if (callTipIn)
			doShowBuy(x, y);
		else if (UIUtil.isPointerInBlock(7, 15, x, y))
			showBuy(1);
		else if (UIUtil.isPointerInBlock(7, 16, x, y))
			;
		else if (UIUtil.isPointerInBlock(7, 6, x, y)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		} else if ((shop_type == 0) && (UIUtil.isPointerInBlock(7, 17, x, y))) {
			if (curShopGoods != null) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);

				// Buying creates a fresh goods of the same type and id and charges price times
				// buyCount. When money is short, a purchase prompt opens.
				int price = getCurGoodsPrice(curShopGoods);
				if (CGame.totalMoney >= buyCount * price) {
					CGoods gtemp = CGoods.createGoods(curShopGoods.getType(),
							curShopGoods.getDataID(), null);
					if (curShopGoods.getType() == CGoods.TYPE_EQUIP)
						CGame.curHero.addAEquip(gtemp, true, null);
					if (curShopGoods.getType() == CGoods.TYPE_ITEM)
						CGame.curHero.addAItem(gtemp, true, null);
					CGame.heros[0].addMoney(-price * buyCount);
					tip = (SHOP_TYPE_STR[shop_type] + "成功!");
					CGame.addTips(tip);

					shopFirstState = 1;
				} else if (MessageSMS.hasBuyGame())
					showBuy(1);
				else {
					tip = "金钱不足!";
					CGame.addTips(tip);

					showBuy(1);
				}
			}
		} else if ((shop_type == 1)
				&& (UIUtil.isPointerInBlock(7, 50, x, y))) {
			if (curShopGoods != null) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				// RMB, demo and zero-price goods cannot be sold. Equipment the hero is wearing is
				// refused when dropAEquip fails.
				if ((curShopGoods.getisRMBEquip()) || (curShopGoods.getisDemoEquip())) {
					tip = "当前物品不可卖出！";
					CGame.addTips(tip);
				} else if (curShopGoods.getPrice() == 0) {
					tip = "当前物品不可卖出！";
					CGame.addTips(tip);
				} else if (curShopGoods.property[CGoods.PRO_COUNT] >= buyCount) {
					// The list position, page * 8 + cell, decides whether the goods is equipment
					// or an item. For example, page 1 cell 2 is position 10.
					if (shop_weapon_index +curPage * 8 < EQUIP_OR_GOOD) {
						if (!CGame.heros[0].dropAEquip(curShopGoods, buyCount)) {
							if (curShopGoods.property[CGoods.IS_PUT_ON] == 1) {
								tip = "不能出售正在使用的装备!";
								CGame.addTips(tip);
								shopFirstState = 1;
								return;
							}
						}
					} else {
						CGame.curHero.dropItem(curShopGoods, buyCount);
					}
					// The player gets a tenth of the shop price per unit. For example, 1500 gives
					// 150. Once a stack reaches zero the selection is cleared and the list
					// rebuilt.
					CGame.heros[0].addMoney(getCurGoodsPrice(curShopGoods) / 10 * buyCount);
					tip = (SHOP_TYPE_STR[shop_type] + "成功!");
					CGame.addTips(tip);

					buyCount = 1;
					if (curShopGoods != null) {
						if (curShopGoods.property[CGoods.PRO_COUNT] == 0) {
							curShopGoods = null;
							initShopList();
						}
					} else {
						initShopList();
					}
				} else {
					tip = ("对不起,数量不足!");
					shopFirstState = 1;
					curShopGoods = null;
					CGame.addTips(tip);
				}
			}
		} else if (UIUtil.isPointerInBlock(7, 18, x, y)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			// Switches between buy (0) and sell (1) and rebuilds the list from page 0.
			shop_type = (byte) (shop_type == 0 ? 1 : 0);
			curPage = 0;
			shop_weapon_index = -1;
			initShopList();
		} else if (UIUtil.isPointerInBlock(7, 19, x, y)) {
			if (curPage > 0) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPage -= 1;
				shop_weapon_index = -1;
			}
		} else if (UIUtil.isPointerInBlock(7, 20, x, y)) {
			if (curPage < pageCount - 1) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPage += 1;
				shop_weapon_index = -1;
			}
		} else {
			for (int i = 0; i < 8; i++) {
				if (UIUtil.isPointerInBlock(7, i + 7, x, y)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					if (curPage * 8 +i < shopGood.length) {
						shop_weapon_index = i;
						curShopGoods = shopGood[(curPage * 8 + i)];
					} else {
						curShopGoods = null;
						shop_weapon_index = -1;
					}
					break;
				}
			}
		}
	}

	/**
	 * Opens on the buy list of the current dealer at page 0.
	 */
	private static void initForm_shangdian() {
		shop_type = 0;
		shop_type_index = 0;
		curPage = 0;
		initShopList();
	}

	/**
	 * Rebuilds the shop list for shop_type and clears the selection and scroll.
	 */
	private static void initShopList() {
		PackGoods_PX = 0;
		shop_weapon_index = -1;
		showGoods_shopUI = new int[2][];
		curShopType = shop_type;
		shop_weapon_index = -1;
		curShopGoods = null;

		switch (shop_type) {
		case 0:
			disCount = Data.DEALER_INFO[dealer_index][0];
			disCount = (short) (disCount * 10);
			showGoods_shopUI[0] = new int[0];

			int[][] temp = (int[][]) Array.newInstance(int.class,
					new int[] { 6, Data.DEALER_EQUIP[dealer_index].length });
			short[] count = new short[6];

			// Dealer equipment is grouped by part, read from column 3 of EQUIP_INFO, then copied
			// part by part. The row length equals the equipment count, so EQUIP_OR_GOOD is its
			// length here.
			for (int i = 0; i < temp[0].length; i++) {
				short id = Data.DEALER_EQUIP[dealer_index][i];
				short part = Data.EQUIP_INFO[id][3];
				temp[part][(count[part]++)] = id;
			}
			
			int[][] temp_good = new int[2][Data.DEALER_GOODS[dealer_index].length];
			short[] count_good = new short[2];

			for (int i = 0; i < temp_good[0].length; i++) {
				short id = Data.DEALER_GOODS[dealer_index][i];
				CGoods good = CGoods.createGoods(CGoods.TYPE_ITEM,id, new int[3]);
				if (good.getDetailType() == 0) {
					temp_good[0][(count_good[0]++)] = id;
				}else if (good.getDetailType() == 4) {
					temp_good[1][(count_good[1]++)] = id;
				}
			}

			EQUIP_OR_GOOD = Data.DEALER_EQUIP[dealer_index].length;
			showGoods_shopUI[0] = new int[Data.DEALER_EQUIP[dealer_index].length ];
			int pindex = 0;

			for (int i = 0; i < 6; i++) {
				temp[i] = sortShopGoods((byte) 1, temp[i], count[i]);
				System.arraycopy(temp[i], 0, showGoods_shopUI[0], pindex,
						count[i]);
				pindex += count[i];
			}
			
			// Buy goods are new objects built from data ids, so buying never changes this list.
			shopGood = new CGoods[showGoods_shopUI[0].length];

			for (int i = 0; i < shopGood.length; i++) {
				shopGood[i] = CGoods
						.createGoods(i >= EQUIP_OR_GOOD ? CGoods.TYPE_ITEM
								: CGoods.TYPE_EQUIP,
								showGoods_shopUI[shop_type_index][i],
								new int[3]);
			}
			break;
		case 1:
//			出售
		case 2:
			// Sell list: unworn equipment grouped by part and sorted by descending id, then items
			// grouped by data id. For example, 10 equipment with 2 worn and 5 items make 13
			// entries, with items from index 8.
			temp = new int[6][CGame.heros[0].hsEquipList.size()];
			count = new short[6];
			Enumeration goodsEnum = CGame.heros[0].hsEquipList.elements();

			int pcount = 0;

			short[] pGoods = new short[6];
			boolean[] hasPut = new boolean[6];
			short[] hasPutid = new short[6];

			while (goodsEnum.hasMoreElements()) {
				CGoods goods = (CGoods) goodsEnum.nextElement();

				String key = goods.getKey() + "";

				short part = goods.getDetailType();

				// equipped goods are left out of the sell list
				if (goods.property[CGoods.IS_PUT_ON] != 0) {
					pGoods[(pcount++)] = (short) Integer.parseInt(key);
					hasPut[part] = true;
					hasPutid[part] = (short) Integer.parseInt(key);
				} else {
					temp[part][(count[part]++)] = goods.getKey();
				}
			}

			showGoods_shopUI[0] = new int[CGame.heros[0].hsEquipList.size()
					+ CGame.heros[0].hsItemList.size() - pcount];
			pindex = 0;

			for (int i = 0; i < 6; i++) {
				temp[i] = sortPackGoods((byte) 1, temp[i], count[i]);

				System.arraycopy(temp[i], 0, showGoods_shopUI[0], pindex,
						count[i]);
				pindex += count[i];
			}
			EQUIP_OR_GOOD = CGame.heros[0].hsEquipList.size() -pcount;

			goodsEnum = CGame.heros[0].hsItemList.keys();

			int[][] itemTemp = new int[5][CGame.heros[0].hsItemList.size()];

			int[][] goodtempget = new int[100][CGame.heros[0].hsItemList.size()];
			boolean[] hasGoods = new boolean[100];
			short[] LastwuCount = new short[100];
			int allCount = 0;
			while (goodsEnum.hasMoreElements()) {
				String key = (String) goodsEnum.nextElement();
				CGoods goods = (CGoods) CGame.heros[0].hsItemList.get(key);

				if (goods.getDetailType() == 0) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);

				}
				if (goods.getDetailType() == 1) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);
				}
				if (goods.getDetailType() == 2) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);
				}
				if (goods.getDetailType() == 3) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);
				}
				if (goods.getDetailType() == 4) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);
				}

			}

			showGoods_goodsUI[1] = new int[allCount];
			pindex = 0;

			for (int i = 0; i < hasGoods.length; i++) {
				if (hasGoods[i]) {
					// Items are placed right after the unworn equipment, at offset equipment count
					// minus worn plus pindex.
					System.arraycopy(goodtempget[i], 0, showGoods_shopUI[0],
							CGame.heros[0].hsEquipList.size() + pindex - pcount,
							LastwuCount[i]);
					pindex += LastwuCount[i];
				}
			}

			shopGood = new CGoods[showGoods_shopUI[0].length];

			for (int i = 0; i < shopGood.length; i++) {
				// Sell entries are the hero's own goods objects taken from the tables, so selling
				// changes the counts shown here directly.
				shopGood[i] = (CGoods) (i >= EQUIP_OR_GOOD ? CGame.heros[0].hsItemList
						.get(""
								+ showGoods_shopUI[shop_type_index][i])
						: CGame.heros[0].hsEquipList
								.get(""
										+ showGoods_shopUI[shop_type_index][i]));
				if (shopGood[i] == null) {
				}
			}
			break;
		case 3:
			int tmpCount = 0;
			showGoods_shopUI[0] = new int[UI_Mainmenu.store_ItemList.size()];
			Enumeration goodsEnum1 = UI_Mainmenu.store_ItemList.elements();

			while (goodsEnum1.hasMoreElements()) {
				CGoods tmpGoods = (CGoods) goodsEnum1.nextElement();
				if (tmpGoods.getDetailType() == 0) {
					int[] itemKeys = showGoods_shopUI[0];
					int slot = tmpCount;
					itemKeys[slot] = tmpGoods.getKey();
					tmpCount++;
				}
			}
			temp = new int[5][UI_Mainmenu.store_EquipList.size()];
			count = new short[5];
			goodsEnum1 = UI_Mainmenu.store_EquipList.elements();
			while (goodsEnum1.hasMoreElements()) {
				CGoods tmpGoods = (CGoods) goodsEnum1.nextElement();
				short part = Data.EQUIP_INFO[tmpGoods.getDataID()][3];
				temp[part][(count[part]++)] = tmpGoods.getKey();
			}
			for (int i = 0; i < 5; i++) {
				showGoods_shopUI[(i + 1)] = new int[count[i]];
				System.arraycopy(temp[i], 0, showGoods_shopUI[(i + 1)], 0,
						count[i]);
			}
			break;
		}
	}

	/**
	 * Price is the colour base plus the goods price, cast to short. For example, colour 3 and
	 * price 200 give 1200. Null gives 0.
	 */
	public static short getCurGoodsPrice(CGoods goods) {
		short price;
		if (goods == null) {
			price = 0;
		} else {
			price = goods.getPrice();
			price = (short) (basePrice[goods.getColorLevel()] + price);
		}
		return price;
	}

	/**
	 * Opens with nothing selected and recomputes the stone bonus totals shown in blocks 42 to 47.
	 */
	private static void initForm_xiangqian() {
		curXQ_EquipIndex0 = -1;
		curXQ_CXIndex1 = -1;
		curXQ_BSIndex2 = -1;
		updateXQInfo();
	}

/****************************************************************************************************************************************/
	private static void draw_Form_xiangqian(Graphics g){
		// With a socket chosen, its highlight and the five pack stone cells are drawn. With a part
		// chosen, locked sockets and inlaid stones are shown. With no part, every socket gets the
		// idle overlay.
		CGame.cls(g, 0);
		drawFrame(g, 3);
		drawMoney(g, 3, 32);
		drawMoJin(g, 3, 33);
		if(curXQ_CXIndex1 != -1 ){
			UIdata.drawSLAni(g, 3, 48+curXQ_CXIndex1);
			for (int i = 0; i < showXQGoodList.length; i++) {
				UIdata.drawSLAni(g, 3, 54+i);
				if(curXQ_BSIndex2 != -1 && i== curXQ_BSIndex2 )
					UIdata.drawSLAni(g, 3, 14+curXQ_BSIndex2);
				if(hasStoneInPackList[i]){
					CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList.get("" + showXQGoodList[i]);
					UIUtil.drawIconInBlock(g, 3, 14+i, tmpGoods.getIconID());
					UntilNum.drawStringNumInBlockWithPianyi(g, tmpGoods.getCount()+"", 3, 14+i, 0, 0, 5);
				}
			}
		}

		//选中的装备
		if(curXQ_EquipIndex0 != -1){
			UIdata.drawSLAni(g, 3, 8+curXQ_EquipIndex0);
			for (int i = 0; i < GameData.isXCLocked.length; i++) {
				// 如果本槽被锁了
				if(GameData.isXCLocked[i]){
					UIdata.drawSLAni(g, 3, 26+i);
				}
				// 如果本槽镶嵌了宝石
				if(GameData.hasAddStone[curXQ_EquipIndex0][i] ){
					CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList_XQ.get("" + GameData.theAddStoneKey[curXQ_EquipIndex0][i]);
					if(tmpGoods != null)
						UIUtil.drawIconInBlock(g, 3, 35+i, tmpGoods.getIconID());
				}
			}
		}
		else{
			for (int i = 0; i < GameData.isXCLocked.length; i++) {
				UIdata.drawSLAni(g, 3, 19+i);
			}
		}
		int imgid=1;

		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[4]+"", 3, 42, true, imgid);
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[5]+"", 3, 43, true, imgid);
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[0]+"-"+XHero.propertyChangeByStone[1], 3, 44, true, imgid);
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[2]+"-"+XHero.propertyChangeByStone[3], 3, 45, true, imgid);
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[6]+"", 3, 46, true, imgid);
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[7]+"", 3, 47, true, imgid);
	}

	/**
	 * Order: purchase prompt, top-up, close and unlock all, then part, socket and stone taps.
	 * Choosing a part clears the socket and stone.
	 */
	private static void pointLogic_Form_xiangqian(int x, int y) {
		if(callTipIn){
			doShowBuy(x, y);
			return;
		}
		if(UIUtil.isPointerInBlock(3, 4, x, y)){//充值
			showBuy(1);
			return;
		}
		if(UIUtil.isPointerInBlock(3, 5, x, y)){
			return;
		}
		if(UIUtil.isPointerInBlock(3, 6, x, y)){//退出
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT=true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn=false;
			CGame.isShowUI= false;
			return;
		}
		if(UIUtil.isPointerInBlock(3, 7, x, y)){//解锁插槽
			if(MessageSMS.hasBuyOenCC() == false){
				showBuy(3);
				return;
			}
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			CGame.addTips("已解锁所有插槽");
			return;
		}
		for (int i = 0; i < 6; i++) {
			if(UIUtil.isPointerInBlock(3, 8+i, x, y)){// 6件装备点击
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				//点中的装备
				curXQ_EquipIndex0 = i;
				curXQ_CXIndex1 = -1;
				curXQ_BSIndex2 = -1;
				return;
			}
		}
		for (int i = 0; i < 6; i++) {
			// A socket can only be chosen after a part. Choosing it loads the pack stones of that
			// socket's colour, and a locked socket opens the unlock purchase.
			if(UIUtil.isPointerInBlock(3, 19+i, x, y)){// 选中的槽
				// 没有选中装备不能点
				if(curXQ_EquipIndex0 != -1){
					SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
					//点中的槽
					curXQ_CXIndex1 = i;
					curXQ_BSIndex2 = -1;
					//初始化背包宝石信息
					initXQStone(curXQ_CXIndex1);

					// 如果这个槽被锁了
					if(GameData.isXCLocked[i]){
						showBuy(3);
					}
				}
				return;
			}
		}
		for (int i = 0; i < 6; i++) {
			if(UIUtil.isPointerInBlock(3, 14+i, x, y)){// 背包中的宝石
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				//点中的宝石
				curXQ_BSIndex2 = i;
				// 如果选中了一个槽
				if(curXQ_CXIndex1 != -1){
					// 并且这个槽没有被锁
					if(hasStoneInPackList[curXQ_BSIndex2] && !GameData.isXCLocked[curXQ_CXIndex1]){
						// 如果镶嵌过了
						if(GameData.hasAddStone[curXQ_EquipIndex0][curXQ_CXIndex1]){
							// 删掉本身的
							CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList_XQ.get("" + GameData.theAddStoneKey[curXQ_EquipIndex0][curXQ_CXIndex1]);
							if(tmpGoods == null){
								return;
							}
							// 新建一个
							CGoods  addGoods=CGoods.createGoods(CGoods.TYPE_ITEM,tmpGoods.getDataID(),null);
							// 加到背包中
							if(addGoods!=null)
								CGame.curHero.addItem(addGoods, 1, false);
							// 删掉老的
							CGame.curHero.dropItemFromXQ(tmpGoods, 1);

							//清空槽
							GameData.hasAddStone[curXQ_EquipIndex0][curXQ_CXIndex1] = false;
							GameData.theAddStoneKey[curXQ_EquipIndex0][curXQ_CXIndex1] = -1;
						}
						//镶嵌进去
						CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList.get("" + showXQGoodList[curXQ_BSIndex2]);
						CGoods	newGoods=CGoods.createGoods(CGoods.TYPE_ITEM,tmpGoods.getDataID(),null);
						//添加进镶嵌品栏
						CGame.curHero.addItem2XQ(newGoods, 1, false);
						//从背包中扣除宝石
						CGame.curHero.dropItem(tmpGoods, 1);
						//记录下来
						GameData.hasAddStone[curXQ_EquipIndex0][curXQ_CXIndex1] = true;
						GameData.theAddStoneKey[curXQ_EquipIndex0][curXQ_CXIndex1] = newGoods.getKey();

						//刷新镶嵌宝石装备
						initXQStone(curXQ_CXIndex1);
						// 更新属性
						updateXQInfo();
					}
					// 如果这个槽没被锁
					if(curXQ_CXIndex1 != -1 && curXQ_BSIndex2==4 && !hasStoneInPackList[4]&& !GameData.isXCLocked[curXQ_CXIndex1]){
						showBuy(5);
						return ;
					}

				}
				return;
			}
		}
	}
	/**
	 * Adds each inlaid stone's effects once per unit in its stack. Then attack min and max grow by
	 * index 8 as a percentage. For example, 10% on 50 adds 5 to give 55.
	 */
	private static void updateXQInfo(){
		XHero.propertyChangeByStone = new short[20];
		Enumeration tmpEnum = CGame.heros[0].hsItemList_XQ.keys();// 镶嵌品栏
		while (tmpEnum.hasMoreElements()) {
			String key = (String) tmpEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsItemList_XQ.get(key);
			short[] pro = goods.getAffectedPro();
			int count = goods.getCount();
			for (int j = 0; j < count; j++) {
				for (int i = 0; i < pro.length; i++) {
					XHero.propertyChangeByStone[i] += pro[i];
				}
			}
		}
		//重新计算攻击（包括宝石加成）=攻击*宝石加成
		int moreAttmin = XHero.propertyChangeByStone[8]*XHero.propertyChangeByStone[0]/100;
		int moreAttmax = XHero.propertyChangeByStone[8]*XHero.propertyChangeByStone[1]/100;
		XHero.propertyChangeByStone[0] += moreAttmin;
		XHero.propertyChangeByStone[1] += moreAttmax;
	}

	/**
	 * Keeps the first stack found per level in the socket's colour. A special stone fills cell 4
	 * whatever the colour. Levels must be below 5.
	 */
	public static void initXQStone(int type) {
		showXQGoodList = new int[5];
		hasStoneInPackList = new boolean[5];
		Enumeration tmpEnum = CGame.heros[0].hsItemList.keys();// 背包
		while (tmpEnum.hasMoreElements()) {
			String key = (String) tmpEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsItemList.get(key);
			if (goods != null) {
				int id = goods.getDataID();
				int color = getCurStoneColor(id);
				if (type == color) {
					int  levle= getCurStoneLev(id);
					if (!hasStoneInPackList[levle]) {
						hasStoneInPackList[levle] = true;
						showXQGoodList[levle] = goods.getKey();
					}
				}
				if (isSuperStone(id) && !hasStoneInPackList[4]) {
					hasStoneInPackList[4] = true;
					showXQGoodList[4] = goods.getKey();
				}
			}
		}
	}

	/**
	 * Row of STONE_COLOR that contains the id, found on the first match, or -1 when the id is
	 * absent.
	 */
	private static int getCurStoneColor(int id) {
		int color = -1;
		for (int i = 0; i < GameData.STONE_COLOR.length; i++) {
			for (int j = 0; j < GameData.STONE_COLOR[i].length; j++) {
				if (id == GameData.STONE_COLOR[i][j]) {
					color = i;
					return color;
				}
			}
		}
		return color;
	}

	/**
	 * Column of the id in STONE_COLOR, meaning its level, or -1 when absent.
	 */
	private static int getCurStoneLev(int id) {
		int color = -1;
		for (int i = 0; i < GameData.STONE_COLOR.length; i++) {
			for (int j = 0; j < GameData.STONE_COLOR[i].length; j++) {
				if (id == GameData.STONE_COLOR[i][j]) {
					color = j;
					return color;
				}
			}
		}
		return color;
	}

	/**
	 * The special stone is the first entry of row 6 of STONE_COLOR.
	 */
	private static boolean isSuperStone(int id) {

		return id == GameData.STONE_COLOR[6][0];
	}

	/**
	 * Six stones of level L make one of L + 1. Tab 0 therefore shows level-1 results counted from
	 * level-0 stacks.
	 */
	private static void initForm_hecheng() {
		curStoneHC_index0 = 0;
		curStoneHC_curColor1 = -1;
		showHCList = new CGoods[6];
		initHCShowList(curStoneHC_index0 + 1);
	}

	private static void draw_Form_hecheng(Graphics g) {

		drawFrame(g, 4);
		drawMoney(g, 4, 27);
		drawMoJin(g, 4, 28);
		if(curStoneHC_index0 != -1)
			UIdata.drawSLAni(g, 4, 18+curStoneHC_index0);
		if(curStoneHC_curColor1 != -1 ){
			UIdata.drawSLAni(g, 4, 21+curStoneHC_curColor1);
			// With at least six stones, all six input cells are filled. Otherwise count % 6 are.
			// For example, 4 stones fill 4 cells.
			UIUtil.drawIconInBlock(g, 4, 10, showHCList[curStoneHC_curColor1].getIconID());
			//每个背包合成显示开启
			if (couldHcCount[curStoneHC_curColor1] > 0) {
				for (int i = 0; i < 6; i++) {
					UIUtil.drawIconInBlock(g, 4, 12+i, showHCListmin.getIconID());
				}
			}
			else{
				//不够的时候背景散装
				// 数量没有多于6时
				for (int i = 0; i < couldHCMAXNeedCount[curStoneHC_curColor1] % 6; i++) {
					UIUtil.drawIconInBlock(g, 4, 12+i, showHCListmin.getIconID());
				}
			}

		}
		//--几级----------------------
		if(showHCList != null){
			for (int i = 0; i < showHCList.length; i++) {
				if(showHCList[i]!= null){
					UIUtil.drawIconInBlock(g, 4, 35+i, showHCList[i].getIconID());

					UIdata.drawTxt(g, showHCList[i].getName(), 4, 29+i, 20, -1, 3024409, 0);
					UIdata.drawTxt(g, couldHcCount[i]+"", 4, 41+i, 20, -1, 3024409, 0);
				}

			}
		}
		//--------------------------------------------
		if(showHeCHeng){
			if(UIdata.drawSLAniOver(g, 4, 11))
				showHeCHeng = false;
		}
	}

	/**
	 * Order: purchase prompt, buy stones, top-up, close, combine, level tabs, then colour picks.
	 */
	private static void pointLogic_Form_hecheng(int x, int y) {
		if (callTipIn) {
			doShowBuy(x, y);
			return;
		}

		if(UIUtil.isPointerInBlock(4, 8, x, y)){
			showBuy(4);
			return;
		}

		if(UIUtil.isPointerInBlock(4, 5, x, y)){//充值
			showBuy(1);
			return;
		}
		if(UIUtil.isPointerInBlock(4, 6, x, y)){
			return;
		}
		if(UIUtil.isPointerInBlock(4, 7, x, y)){//退出
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT=true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn=false;
			CGame.isShowUI= false;
			return;
		}

		if(UIUtil.isPointerInBlock(4, 9, x, y)){//合成
			if(curStoneHC_curColor1 != -1 ){
				if (couldHcCount[curStoneHC_curColor1] > 0) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
					// One combine adds a single stone of the next level and removes six from the
					// recorded stack. For example, 13 stones allow 2 combines.
					couldHcCount[curStoneHC_curColor1] -= 1;
					CGoods goods = CGoods.createGoods(CGoods.TYPE_ITEM, showHCList[curStoneHC_curColor1].getDataID(), null);
					CGame.curHero.addAItem(goods, false, null);
					CGame.addTips(showHCList[curStoneHC_curColor1].getName()+"合成成功!");
					SoundManage.sfxpool.playSfx(SfxID.effect_getitem,1);

					//从背包中清除六个
					CGoods heroGoods = (CGoods) CGame.heros[0].hsItemList.get(curHcDataKey[curStoneHC_curColor1]+"");
					CGame.curHero.dropItem(heroGoods, 6);
					showHeCHeng = true;
					// 合成音效
					SoundManage.sfxpool.playSfx(SfxID.sound_hecheng,1);
				}
				else{
					showBuy(4);
				}
			}
			return;
		}
		// 选择石头等级
		for (int i = 0; i < 3; i++) {
			if(UIUtil.isPointerInBlock(4, 18+i, x, y)){
				if(i != curStoneHC_index0){
					SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
					curStoneHC_index0 = i;
					curStoneHC_curColor1 = -1;
					initHCShowList(curStoneHC_index0 + 1);
				}
				return;
			}
		}
		//点击选择的合成石头
		if(curStoneHC_index0 != -1)
			for (int i = 0; i < 6; i++) {
				if(UIUtil.isPointerInBlock(4, 21+i, x, y)){
					if(i != curStoneHC_curColor1){
						SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
						curStoneHC_curColor1= i;
						initHCShowListMin(curStoneHC_curColor1 , curStoneHC_index0);
					}
					return;
				}
			}

	}
	/**
	 * Same as initHCShowList(lev) with lev = curStoneHC_index0 + 1.
	 */
	public static void initHCShowList() {
		for (int i = 0; i < showHCList.length; i++) {
			showHCList[i] = CGoods.createGoods(CGoods.TYPE_ITEM,
					GameData.STONE_COLOR[i][curStoneHC_index0 + 1], null);
		}
		updateCueHCCount(curStoneHC_index0);
	}

	/**
	 * Results use column lev of STONE_COLOR, and counts are taken at column lev - 1.
	 */
	private static void initHCShowList(int lev) {
		for(int i = 0 ; i < showHCList.length ; i++){
			showHCList[i] = CGoods.createGoods(CGoods.TYPE_ITEM,GameData.STONE_COLOR[i][lev],null);
		}
		updateCueHCCount(lev-1);
	}

	/**
	 * Input stone icon: the given colour at the source level, which is the level tab.
	 */
	private static void initHCShowListMin(int color,int lev) {
			showHCListmin = CGoods.createGoods(CGoods.TYPE_ITEM,GameData.STONE_COLOR[color][lev],null);
	}

	/**
	 * For each colour the last matching stack in enumeration order is kept. combines = stones / 6.
	 * For example, 13 gives 2.
	 */
	private static void updateCueHCCount(int level) {
		couldHcCount = new int[6];
		curHcDataID = new int[6];
		curHcDataKey = new int[6];
		couldHCMAXNeedCount = new int[6];
		Enumeration tmpEnum = CGame.heros[0].hsItemList.keys();// 背包
		while (tmpEnum.hasMoreElements()) {
			String key = (String) tmpEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsItemList.get(key);
			for (int i = 0; i < 6; i++) {
				if (getCurStoneColor(goods.getDataID()) == i
						&& getCurStoneLev(goods.getDataID()) == level) {
					couldHCMAXNeedCount[i] = goods.getCount();
					curHcDataID[i] = goods.getDataID();
					curHcDataKey[i] = goods.getKey();
				}
			}
		}
		// 初始化可合成数量 6个六个加
		for (int i = 0; i < 6; i++) {
			couldHcCount[i] = (couldHCMAXNeedCount[i] / 6);
		}
	}
	/****************************************************************************************************************************************/
	// 系统
	private static void initForm_xitong() {

	}

	private static void draw_Form_xitong(Graphics g) {

		// The sound block is drawn in its on or off look from SoundManage.isSoundON.
		UIdata.drawBlock(g, 18,1);
		UIdata.drawBlock(g, 18,2);
		ScreenUI.drawPosUI(g,18,3,!SoundManage.isSoundON );
		ScreenUI.drawSelectUI(g,18,3,SoundManage.isSoundON );
		UIdata.drawBlock(g, 18,4);
		UIdata.drawBlock(g, 18,5);
		UIdata.drawBlock(g, 18,6);

		if(ishelp){
			YImage.drawYImage(g, img_help, 0,0,0);
		}
	}

	/**
	 * Open help takes any tap. Blocks 2 and 4 close the form, 3 toggles sound and saves it, 5
	 * opens help, and 6 returns to the main menu.
	 */
	private static void pointLogic_Form_xitong(int x, int y) {
		if(ishelp){
			ishelp=false;

			return;
		}
		if(UIUtil.isPointerInBlock(18, 2, x, y) || UIUtil.isPointerInBlock(18, 4, x, y)){
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT=true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn=false;
			CGame.isShowUI= false;
			return;
		}
		if(UIUtil.isPointerInBlock(18, 3, x, y)){//音乐
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			SoundManage.setSoundEnable(!SoundManage.isSoundON);
			// 保存音效信息
			Record.saveToRMS("RMS_YC_SOUND", Record.RECORD_CUR_ID);
			return;
		}
		if(UIUtil.isPointerInBlock(18, 5, x, y)){//帮助
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			ishelp=true;
			if(img_help==null)
				img_help=YImage.creatYImage("help",true);
			return;
		}
		if(UIUtil.isPointerInBlock(18, 6, x, y)){//退出游戏
			// Leaving to the menu releases skill effects, the map buffer, running game data and
			// images before state 2.
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			isBackMainmeun=false;
			XTeach.IsTeaching=false;
			CGame.isShowUI=false;

			if (CGame.curHero != null)
				CGame.curHero.clearSkillEffect();
			if (CGame.curMap != null)
				CGame.curMap.destoryBuffer();
			CGame.destoryGameRun();
			CGame.releaseImage();
			UI_Mainmenu.ReFromBattle = false;
			CGame.setState((byte) 2);
			return;
		}
	}
	/****************************************************************************************************************************************/
	private static void initForm_jineng() {
		skill_index = -1;
	}
	/**
	 * Learnable skills show their level and name. Locked ones show an overlay and their open
	 * level. The four quick slots show learned skill icons in blocks 20 to 23.
	 */
	private static void draw_Form_jineng(Graphics g){
		drawFrame(g, 6);// 技能

		drawMoney(g, 6, 37);
		drawMoJin(g, 6, 38);

		UntilNum.drawStringNumInBlockWithDeviation(g, CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS]+"", 6, 52, true, 1);
		int i = CGame.curHero.property[XObject.PRO_OBJ_LEVEL];
		for (int k = 0; k < BOX_SHILL_COUNT; k++) {
			if (CGame.curHero.skills[k].couldToLeran() ) {
				UntilNum.drawStringNumInBlockWithPos(g, CGame.curHero.skills[k].getLevel()+"", 6, k + 40, true, 60, 60, 4,0);
				UIdata.drawTxtWithP(g, CGame.curHero.skills[k].getName(), 6, k + 40, 17, 16777215, 255, 1, 5, 86);
			} else {
				UIdata.drawSLAni(g, 6, k + 25);
				UIdata.drawTxtWithP(g, CGame.curHero.skills[k].getOpenLevInfo(), 6, k + 40, 17, 16777215, 16711680, 1, 5, 86);
			}
		}

		// 选中显示框
		if (skill_index != -1) {
			UIdata.drawTxt(g, CGame.curHero.skills[skill_index].getInfoWithLev(CGame.curHero.skills[skill_index].getLevel()), 6, 39, 20, -1, 255, 0);
			UntilNum.drawStringNumInBlockWithDeviation(g, CGame.curHero.skills[skill_index].getPrice()+"", 6, 53, true, 1);
		}
		if (skill_index != -1)
			UIdata.drawSLAni(g, 6, 8+skill_index);
		for (int k = 0; k < CGame.curHero.skillSelected.length; k++) {
			if(CGame.heros[0].skillSelected[k]!=-1 && CGame.heros[0].skills[CGame.heros[0].skillSelected[k]].hasLearn()){
				UIUtil.drawIconInBlock(g, 6, k+20, CGame.heros[0].skills[CGame.heros[0].skillSelected[k]].getIconID());
			}
		}

	}
	//-----------------------------------------------------------
	private static void pointLogic_Form_jineng(int pointx, int pointy) {
		// Order: purchase prompt, top-up, close, then upgrade or slot assignment for the chosen
		// skill, and finally picking one of 12 skills.
		if (callTipIn) {
			doShowBuy(pointx, pointy);
		} else if (UIUtil.isPointerInBlock(6, 5, pointx, pointy)) {//金币
			showBuy(1);
		} else if(UIUtil.isPointerInBlock(6, 6, pointx, pointy)){

		}else if (UIUtil.isPointerInBlock(6, 7, pointx, pointy)) {//返回
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		} else {
			if (skill_index != -1) {
				if (UIUtil.isPointerInBlock(6, 24, pointx, pointy)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					// Upgrade results index dText.updateSkillInfo. Results 1 and 2 also open
					// purchase 10.
					int reslut = CGame.curHero.skills[skill_index]
							.upLevel();
					CGame.addTips(dText.updateSkillInfo[reslut]);
					if (reslut == 2 || reslut == 1) {
						showBuy(10);
						return;
					}
					return;
				}
				if (CGame.curHero.skills[skill_index].hasLearn()) {
					for (int j = 0; j < 4; j++) {
						if (UIUtil.isPointerInBlock(6, j + 20, pointx,
								pointy)) {
							SoundManage.sfxpool.playSfx(SfxID.effect_select,
							                1);
							// A skill is first removed from any other slot, so it never sits in
							// two. SKILL_ID stores index + 21. For example, skill 3 in slot 1
							// gives 24.
							for (int k = 0; k < 4; k++) {
								if (CGame.curHero.skillSelected[k] == (short) skill_index) {
									CGame.curHero.skillSelected[k] = -1;
									CGame.curHero.SKILL_ID[k] = -1;
								}
							}
							CGame.curHero.skillSelected[j] = (short) skill_index;
							CGame.curHero.SKILL_ID[j] = (short) (skill_index + 21);
							return;
						}
					}
				}
			}
			for (int i = 0; i < 12; i++) {
				if (UIUtil.isPointerInBlock(6, i + 8, pointx, pointy)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					skill_index = i;
					return;
				}
			}
		}
	}

	/**
	 * Each type maps to one message pair. With the second confirm on, a prompt opens and
	 * curTipType remembers the type. Otherwise the message goes out at once. Types without a
	 * branch only play the sound.
	 */
	public static void showBuy(int buyType) {
		SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
		if(buyType == 1){
			if(AndroidConfig.needShowSecond){
				curTipType = 1;
				showTips(true, MessageSMS.STR_SMSTIP[buyType][0]);
			}else{
				MessageSMS.sendMessage(buyType,0);
			}			
		}
		if(buyType == 3){
			if(AndroidConfig.needShowSecond){
				curTipType = 3;
				showTips(true, MessageSMS.STR_SMSTIP[1][3]);
			}else{
				MessageSMS.sendMessage(1,3);
			}			
		}
		if(buyType == 4){
			if(AndroidConfig.needShowSecond){
				curTipType = 4;
				showTips(true, MessageSMS.STR_SMSTIP[1][6]);
			}else{
				MessageSMS.sendMessage(1,6);
			}
		}
		if(buyType == 5){		
			if(AndroidConfig.needShowSecond){
				curTipType = 5;
				showTips(true, MessageSMS.STR_SMSTIP[1][2]);
			}else{
				MessageSMS.sendMessage(1,2);
			}
		}

		if(buyType == 6){
			if(AndroidConfig.needShowSecond){
				curTipType = 6;
				showTips(true, MessageSMS.STR_SMSTIP[0][0]);
			}else{
				MessageSMS.sendMessage(0,0);
			}		
		}
		if(buyType == 7){
			if(AndroidConfig.needShowSecond){
				curTipType = 7;
				showTips(true, MessageSMS.STR_SMSTIP[0][1]);
			}else{
				MessageSMS.sendMessage(0,1);
			}	
		}
		if(buyType == 8){
			if(AndroidConfig.needShowSecond){
				curTipType = 8;
				showTips(true, MessageSMS.STR_SMSTIP[0][2]);
			}else{
				MessageSMS.sendMessage(0,2);
			}	
		}
		if(buyType == 9){
			if(AndroidConfig.needShowSecond){
				curTipType = 9;
				showTips(true, MessageSMS.STR_SMSTIP[0][3]);
			}else{
				MessageSMS.sendMessage(0,3);
			}	
		}

		if(buyType == 10){
			if(AndroidConfig.needShowSecond){
				curTipType = 10;
				showTips(true, MessageSMS.STR_SMSTIP[1][1]);
			}else{
				MessageSMS.sendMessage(1,1);
			}	
		}
		if(buyType == 11){
			if(AndroidConfig.needShowSecond){
				curTipType = 11;
				showTips(true, MessageSMS.STR_SMSTIP[1][11]);
			}else{
				MessageSMS.sendMessage(1,11);
			}	
		}
		if(buyType == 12){
			if(AndroidConfig.needShowSecond){
				curTipType = 12;
				showTips(true, MessageSMS.STR_SMSTIP[1][10]);
			}else{
				MessageSMS.sendMessage(1,10);
			}	
		}
		if(buyType == 13){
			if(AndroidConfig.needShowSecond){
				curTipType = 13;
				showTips(true, MessageSMS.STR_SMSTIP[1][8]);
			}else{
				MessageSMS.sendMessage(1,8);
			}	
		}
		if(buyType == 14){
			if(AndroidConfig.needShowSecond){
				curTipType = 14;
				showTips(true, MessageSMS.STR_SMSTIP[1][7]);
			}else{
				MessageSMS.sendMessage(1,7);
			}	
		}
		if(buyType == 15){
			if(AndroidConfig.needShowSecond){
				curTipType = 15;
				showTips(true, MessageSMS.STR_SMSTIP[1][4]);
			}else{
				MessageSMS.sendMessage(1,4);
			}	
		}
	}

	/**
	 * Confirm sends the same message pair showBuy uses for the remembered type, so the two
	 * mappings must stay in step. Cancel only closes the prompt.
	 */
	public static void doShowBuy(int pointx, int pointy) {
		if (UIUtil.isPointerInBlock(47, 2, pointx, pointy)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			showTips(false);
			if (curTipType == 1) {
				MessageSMS.sendMessage(1,0);
				curTipType = -1;
			} else if (curTipType == 3) {
				MessageSMS.sendMessage(1,3);
				curTipType = -1;
			} else if (curTipType == 4) {
				MessageSMS.sendMessage(1,6);
				curTipType = -1;
			} else if (curTipType == 5) {
				MessageSMS.sendMessage(1,2);
				curTipType = -1;
			}
			else if (curTipType == 6) {
				MessageSMS.sendMessage(0,0);
				curTipType = -1;
			}else if (curTipType == 7) {
				MessageSMS.sendMessage(0,1);
				curTipType = -1;
			}else if (curTipType == 8) {
				MessageSMS.sendMessage(0,2);
				curTipType = -1;
			}else if (curTipType == 9) {
				MessageSMS.sendMessage(0,3);
				curTipType = -1;
			}
			else if (curTipType == 10) {
				MessageSMS.sendMessage(1,1);
				curTipType = -1;
			}else if (curTipType == 11) {
				MessageSMS.sendMessage(1,11);
				curTipType = -1;
			}else if (curTipType == 12) {
				MessageSMS.sendMessage(1,10);
				curTipType = -1;
			}else if (curTipType == 13) {
				MessageSMS.sendMessage(1,8);
				curTipType = -1;
			}else if (curTipType == 14) {
				MessageSMS.sendMessage(1,7);
				curTipType = -1;
			}else if (curTipType == 15) {
				MessageSMS.sendMessage(1,4);
				curTipType = -1;
			}
		} else if (UIUtil.isPointerInBlock(47, 3, pointx, pointy)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			callTipIn = false;
			curTipType = -1;
		}
	}
	// ------------------------------------------------------------
	private static void initForm_ready() {
		// Loads the pet art, drops a selection the player no longer owns, picks the selected or
		// first pet's animation and totals the chosen skill prices. For example, skills 0 and 2
		// cost 350 + 250 = 600.
		img_pet = new YImage[4];
		for (int i = 0; i < img_pet.length; i++) {
			img_pet[i] = YImage.creatYImage("pet/" + i , true);
		}
		img_petFree = Tools.loadImage("pet/free");
		if (curPetRealIndex != -1) {
			if (!MessageSMS.hasBuyPet(curPetRealIndex)) {
				curPetIndex = -1;
				curPetRealIndex = -1;
			}
		}

		curPetAniID = CPet.XLAniID[curPetRealIndex != -1 ? curPetRealIndex : 0];
		allPetCousume = 0;
		for (int i = 0; i < hasBuyPetSkill.length; i++) {
			if (hasBuyPetSkill[i]) {
				allPetCousume += Pet_Skill_Price[i];
			}
		}
	}

	/**
	 * Pets the player cannot summon get an overlay. Unbought pets show a free badge while their
	 * free use remains.
	 */
	private static void draw_Form_ready(Graphics g) {
		drawFrame(g, 31);
		drawMoney(g, 31,29);
		for (int i = 0; i < img_pet.length; i++) {
			UIUtil.drawYImageInBlockWithPos(g, img_pet[i], 31, i + 25, 0, 0, 0);
			if (!couldZhaoHuanThePet(i)) {
				UIdata.drawSLAni(g, 31, i + 10);
			}
			if (!MessageSMS.hasBuyPet(i)) {
				if (couldControPet[i]){
					UIUtil.drawIconInBlockWithP(g, img_petFree, 31, i + 25, 85, 252);
				}else{
					UIdata.drawSLAni(g, 31, i + 10);
				}
			}
		}
		if (curPetRealIndex != -1) {
			UIdata.drawSLAni(g, 31, curPetRealIndex + 21);
			for (int i = 0; i < hasBuyPetSkill.length; i++) {
				if (hasBuyPetSkill[i]) {
					UIdata.drawSLAni(g, 31, i + 15);
				}
			}
		}
	}

	/**
	 * A pet can be summoned when bought or while its free flag is still set.
	 */
	public static boolean couldZhaoHuanThePet(int index) {
		if(MessageSMS.hasBuyPet(index)){
			return true;
		}
		return couldControPet[index];
	}

	public static boolean hasPetSkill(int index) {
		return hasBuyPetSkill[index];
	}

	/**
	 * Start (block 14) charges the pet skill total, uses up the free pet, loads the pet animation
	 * if it changed and attaches the pet. Without a pet it goes straight to state 4.
	 */
	private static void pointLogic_Form_ready(int pointx, int pointy) {
		if (callTipIn) {
			doShowBuy(pointx, pointy);
		} else if (UIUtil.isPointerInBlock(31, 14, pointx, pointy)) {
			if (curPetRealIndex != -1) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				if (CGame.totalMoney < allPetCousume) {
					showBuy(1);
					return;
				}
				CGame.totalMoney -= allPetCousume;
				if(couldControPet[curPetRealIndex]){
					couldControPet[curPetRealIndex] = false;
				}
				if (CGame.pet.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] != curPetAniID) {
					if (CGame.pet != null) {
						CGame.releaseAni(new int[] { CGame.pet.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] },CGame.animations,CGame.aniMlgs);
					}
					if(AndroidConfig.use_animation_split){
						CGame.loadAnimationK700(ResName.FN_ANIMATION,new int[] { curPetAniID }, CGame.animations,CGame.aniMlgs);
					}else{
						CGame.loadAnimation(ResName.FN_ANIMATION,new int[] { curPetAniID }, CGame.animations,CGame.aniMlgs);
					}

				}
				if (CGame.pet != null) {
					CGame.pet.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = (short) curPetAniID;
					CGame.curHero.carryAPet(CGame.pet);
				}
			}
			CGame.setState((byte) 4);
		} else if (UIUtil.isPointerInBlock(31, 9, pointx, pointy)) {
			showBuy(1);
		} else if (UIUtil.isPointerInBlock(31, 8, pointx, pointy)) {//返回
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		} else {
			for (int i = 0; i < img_pet.length; i++) {
				if (UIUtil.isPointerInBlock(31, i + 25, pointx, pointy)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					curPetIndex = i;
					// Tapping the selected pet again deselects it. An unavailable pet opens
					// purchase 6 + index.
					if (couldZhaoHuanThePet(i)) {
						if (curPetRealIndex == i) {
							curPetRealIndex = -1;
							return;
						}
						curPetRealIndex = i;
						curPetAniID = CPet.XLAniID[curPetRealIndex];
					} else {
						showBuy(6 + i);
					}
					return;
				}
			}
			for (int i = 0; i < hasBuyPetSkill.length; i++) {
				if (UIUtil.isPointerInBlock(31, i + 15, pointx, pointy)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					if (curPetRealIndex == -1) {
						CGame.addTips("\u8bf7\u9009\u62e9\u4e00\u4e2a\u5ba0\u7269\u966a\u4f34\uff01");
						return;
					}
                    // Each skill toggles, adding or taking away its price from the total. A pet
                    // must be chosen first.
                    if (hasBuyPetSkill[i]) {
							hasBuyPetSkill[i] = false;
							allPetCousume -= Pet_Skill_Price[i];
							return;
					}else {
                             hasBuyPetSkill[i] = true;
                             allPetCousume += Pet_Skill_Price[i];
					}
				}
			}

		}
	}

	/**
	 * Releases the pet art loaded by initForm_ready.
	 */
	private static void exit_Form_ready() {
		if (img_pet != null) {
			YImage.destory(img_pet);
			img_pet = null;
		}
		img_petFree = null;
	}

	// ------------------------------------------------------------
	// ------------------------------------------------------------
	private static void initForm_libao() {
		// Resets the gift box state each time the form opens.
		UI_Gift.init();
		UI_Gift.reSet();
	}

	/**
	 * Draws the closed box image centred at (499, 284) under the gift animation and the remaining
	 * time.
	 */
	private static void draw_Form_libao(Graphics g) {
		CGame.cls(g, 0x000000);
		drawFrame(g, 22);
		drawMoney(g, 22,7);
		drawMoJin(g, 22,8);
		g.drawImage(UI_Gift.img_gigtclose, 499, 284, Graphics.VCENTER
				| Graphics.HCENTER);
		UI_Gift.drawGift(g);
		GameGift.drawGigtTime(g);
		UIdata.drawSLAni(g, 22, 3);
		UIdata.drawSLAni(g, 22, 24);
		UIdata.drawSLAni(g, 22, 25);

	}

	private static void pointLogic_Form_libao(int pointx, int pointy) {
		if (callTipIn) {
			doShowBuy(pointx, pointy);
		} else if (UIUtil.isPointerInBlock(22, 4, pointx, pointy)) {
			showBuy(1);
		} else if (UIUtil.isPointerInBlock(22, 5, pointx, pointy)) {

		} else if (UIUtil.isPointerInBlock(22, 6, pointx, pointy)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		} else if (UIUtil.isPointerInBlock(22, 3, pointx, pointy)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			// The box opens once its timer has run out, gives its gifts and starts the timer again.
			if (GameGift.lastTime == 0) {
				UI_Gift.gameStart = true;
				GameGift.giveGift();
				GameGift.reSetTime();
			}
		} else {
			// Any tap that hits no button resets the gift display.
			UI_Gift.reSet();
		}
	}

	private static void exit_Form_libao() {
	}
	// ----------------------boss details-----------------------------------
	private static void initForm_fuben() {
		// Loads the level tile, star, tip and light images and builds the levels of the current
		// city.
		MeteorPartical.clean();
		img_battleboss = Tools.loadImage("fuben/boss");
		img_battlebossclose = Tools.loadImage("fuben/bossclose");
		img_battlenormal = Tools.loadImage("fuben/normal");
		img_battlenormalclose = Tools.loadImage("fuben/normalclose");
		img_starclose = Tools.loadImage("fuben/sc");
		img_staropen = Tools.loadImage("fuben/so");
		img_Tips = Tools.loadImage("fuben/tips");
		img_LightBig = Tools.loadImage("fuben/lizi0");
		img_Lightsmall = Tools.loadImage("fuben/lizi1");
		curSelectIndex = -1;
		cityLevel = new ULevel[GameData.isBattleOpen[curCityIndex].length];
		initCurCityBattle(curCityIndex);
	}

	/**
	 * Destroys the previous level objects and builds one per level. A level is a boss when its
	 * first name field equals "boss". Ten levels go on each 800 px page. For example, level 13
	 * uses block 20 shifted 800 px.
	 */
	public static void initCurCityBattle(int index) {
		if (cityLevel != null) {
			for (int i = 0; i < cityLevel.length; i++) {
				if (cityLevel[i] != null)
					cityLevel[i].destory();
			}
		}
		cityLevel = new ULevel[GameData.isBattleOpen[index].length];
		for (int i = 0; i < cityLevel.length; i++) {
			cityLevel[i] = new ULevel();
			boolean isboss = GameData.BATTLENAME[index][i][0].equals("boss");
			cityLevel[i].setBoss(isboss);
			boolean isOpen = GameData.isBattleOpen[index][i];
			cityLevel[i].setOpen(isOpen);
			boolean isPass = GameData.isBattlePass[index][i];
			cityLevel[i].setPass(isPass);
			if (isboss) {
				if (isOpen) {
					cityLevel[i].setImg_level(img_battleboss);
				} else {
					cityLevel[i].setImg_level(img_battlebossclose);
				}
			} else {
				if (isOpen) {
					cityLevel[i].setImg_level(img_battlenormal);
				} else {
					cityLevel[i].setImg_level(img_battlenormalclose);
				}
			}
			cityLevel[i].setImg_starOpen(img_staropen);
			cityLevel[i].setImg_starClose(img_starclose);
			cityLevel[i].setLevelName(GameData.BATTLENAME[index][i][1]);
			cityLevel[i].setStarCount(GameData.BattleStar[index][i]);
			// The third name field is parsed as the map id loaded when the level is entered.
			int level = Integer.parseInt(GameData.BATTLENAME[index][i][2]);
			cityLevel[i].setCurLevelId(level);
			short[] pos = UIdata.getOffsetBlock(32, 17 + (i % 10));
			cityLevel[i].setPx(pos[0] + i / 10 * 800);
			cityLevel[i].setPy(pos[1]);
			if (curNeedCityIndex == index && curNeedSelectIndex == i) {
				cityLevel[i].setNeedTips(true);
				cityLevel[i].setImg_Tips(img_Tips);
			}
			cityLevel[i].init();
		}
	}

	/**
	 * All levels are painted at the current scroll offset. The arrow blocks show only when there
	 * is a page in that direction.
	 */
	private static void draw_Form_fuben(Graphics g) {
		drawFrame(g, 32);
		drawMoney(g, 32,12);
		drawMoJin(g, 32,13);
		int curCount = cityLevel.length;
		maxCityPage = curCount % 10 == 0 ? curCount / 10 : curCount / 10 + 1;
		for (int i = 0; i < cityLevel.length; i++) {
			cityLevel[i].paint(g, PackGoods_PX, 0);
		}
		if (curSelectIndex != -1) {
			drawSelect(g, cityLevel[curSelectIndex].getPx() + 74,
					cityLevel[curSelectIndex].getPy() + 66);
		}
		for (int i = 0; i < 3; i++) {
			if (GameData.isMapOpen[i]) {
				UIdata.drawSLAni(g, 32, 6 + i);
				UIdata.drawSLAni(g, 32, 27 + curCityIndex);
			}
		}
		if (maxCityPage > 1) {
			if (curCityPage < maxCityPage - 1) {
				UIdata.drawSLAni(g, 32, 10);
			}
			if (curCityPage > 0) {
				UIdata.drawSLAni(g, 32, 9);
			}
		}
		if (UI_System.isMoving) {
			curSelectIndex = -1;
			// Each frame moves 20 + MoveSpeedA px, and MoveSpeedA grows by 7 per frame. Starting
			// from hasMove 0, steps of 25, 32, 39 and so on pass 800 on the thirteenth frame.
			int MoveSpeedB = MoveSpeed + MoveSpeedA;
			hasMove += MoveSpeedB;
			MoveSpeedA += 5;
			if (hasMove >= CouldMoveDest_FUben) {
				UI_System.isMoving = false;
				if (dragDir == DIR_DRAG_LEFT) {
					curCityPage++;
				} else {
					curCityPage--;
				}
				// On arrival the offset snaps to exactly -800 * page.
				PackGoods_PX = -(curCityPage * CouldMoveDest_FUben);
				MoveSpeedA = 5;
				hasMove = 0;
				dragDir = DIR_DRAG_NULL;
			} else {
				MoveSpeedA += MoveSpeedAA;
				if (dragDir == DIR_DRAG_LEFT) {
					PackGoods_PX -= MoveSpeedB;
				} else {
					PackGoods_PX += MoveSpeedB;
				}
			}
		}
	}

	/**
	 * Moves the light around a 38 px circle at 8 degrees a frame, so one turn takes 45 frames, and
	 * emits particles at that point.
	 */
	public static void drawSelect(Graphics g, int xx, int yy) {
		roundSelectRadian += 8;
		int r = 38;
		double dd = roundSelectRadian * (Math.PI / 180);
		float xxx = (float) (r * Math.cos(dd));
		float yyy = (float) (r * Math.sin(dd));
		int x = (int) (xx + xxx), y = (int) yyy + yy;
		g.drawImage(img_LightBig, x, y, Graphics.VCENTER | Graphics.HCENTER);
		MeteorPartical.scatterStar(xx + xxx, yy + yyy);
		MeteorPartical.updateAll(g);
	}

    private static void pointLogic_Form_fuben(int x, int y) {
        // Taps are ignored during a page slide.
        if (!isMoving) {
            if (callTipIn) {
                doShowBuy(x, y);
            } else if (UIUtil.isPointerInBlock(32, 4, x, y)) {
                showBuy(1);
            } else if (UIUtil.isPointerInBlock(32, 5, x, y)) {
                // block 5 takes the touch without an action
            } else if (UIUtil.isPointerInBlock(32, 9, x, y)) {//向左
                if (curCityPage > 0) {
                    SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                    isMoving = true;
                    dragDir = DIR_DRAG_RIGHT;
                }
            } else if (UIUtil.isPointerInBlock(32, 10, x, y)) {//向右
                if (curCityPage < maxCityPage - 1) {
                    SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                    isMoving = true;
                    dragDir = DIR_DRAG_LEFT;
                }
            } else {
                int i = 0;
                for (i = 0; i < 10; i++) { //选关
                    if (UIUtil.isPointerInBlock(32, 17 + i, x, y)) {
                        // The selected level is relative to the page, and the taps only count when
                        // page * 10 + cell exists.
                        if (i != curSelectIndex && curCityPage * 10 + i < cityLevel.length) {
                            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                            curSelectIndex = i;
                            roundSelectRadian = -90;
                        }
                        return;
                    }
                }

                for (i = 0; i < 3; i++) { //选城
                    // Only open cities can be chosen. Choosing one rebuilds its levels and returns
                    // to page 0.
                    if (UIUtil.isPointerInBlock(32, 6 + i, x, y) && GameData.isMapOpen[i]) {
                        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                        curCityIndex = i;
                        initCurCityBattle(curCityIndex);
                        PackGoods_PX = 0;
                        curCityPage = 0;
                        return;
                    }
                }

                if (UIUtil.isPointerInBlock(32, 11, x, y)) {
                    SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                    if (curSelectIndex == -1) {
                        return;
                    }
                    // Entering stores the return map, city and level, saves HP and MP, resets the
                    // battle time and loads the map at (146, 393).
                    if (cityLevel[curSelectIndex + curCityPage * 10].isOpen()) { //进关
                        setRealCityID(CGame.curLevelID);
                        setCityID(curCityIndex);
                        setLevelID(curSelectIndex + curCityPage * 10);
                        CGame.oldHP = CGame.curHero.property[XObject.PRO_OBJ_HP];
                        CGame.oldMP = CGame.curHero.property[XObject.PRO_OBJ_MP];
                        maxBattleTime = 0;
                        CGame.isShowUI = false;
                        CGame.initLoad_Common(cityLevel[curSelectIndex + curCityPage * 10].getCurLevelId(), 146, 393, 1, false);

                    } else {
                        CGame.addTips("关卡尚未开启！");
                    }

                } else if (UIUtil.isPointerInBlock(32, 3, x, y)) {
                    SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                    UIEXIT = true;
                    isGoodsTipsChangeOut = true;
                    isGoodsTipsChangeIn = false;
                    CGame.isShowUI = false;
                }
            }
        }
    }
    
    /**
     * Releases the map images and level objects and clears the selection and page.
     */
    private static void exit_Form_fuben() {
        curSelectIndex = -1;
        curCityPage = 0;

        img_battleboss = null;
        img_battlebossclose = null;
        img_battlenormal = null;
        img_battlenormalclose = null;
        img_starclose = null;
        img_staropen = null;
        img_Tips = null;
        img_LightBig = null;
        img_Lightsmall = null;
        if (cityLevel != null) {
            for (int j = 0; j < cityLevel.length; j++) {
                if (cityLevel[j] != null) {
                    cityLevel[j].destory();
                }
            }
        }
    }
    
    
    /**
     * Shows pack items 28 to 32 with nothing selected.
     */
    private static void initForm_jifei1() {
        showGoods_Jifei1 = new CGoods[5];
        for (int i = 0; i < showGoods_Jifei1.length; i++) {
            showGoods_Jifei1[i] = CGoods.createGoods(CGoods.TYPE_ITEM, 28 + i, null);
        }
        curjifeiIndex = -1;
        showJifeiTips = false;
    }
    
    private static void draw_Form_jifei1(Graphics g) {
        drawFrame(g, 34);
        for (int i = 0; i < showGoods_Jifei1.length; i++) {
            UIUtil.drawIconInBlock(g, 34, 4 + i, showGoods_Jifei1[i].getIconID());
        }
        if (curjifeiIndex != -1) {
            UIdata.drawSLAni(g, 34, 4 + curjifeiIndex);
            if (showJifeiTips) {
                drawFrame(g, 35);
                UIdata.drawTxt(g, showGoods_Jifei1[curjifeiIndex].getAllAddInfo(true), 35, 2, 20, -1, -1, 0);
            }
        }
    }
    
    private static void pointLogic_Form_jifei1(int x, int y) {
        // An open item tip takes the next tap only to close it.
        if (showJifeiTips) {
            showJifeiTips = false;
        } else if (callTipIn) {
            doShowBuy(x, y);
        } else if (UIUtil.isPointerInBlock(34, 10, x, y)) {//返回
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
            UIEXIT = true;
            isGoodsTipsChangeOut = true;
            isGoodsTipsChangeIn = false;
            CGame.isShowUI = false;
        } else if (UIUtil.isPointerInBlock(34, 3, x, y)) {
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
            showBuy(15);
        } else if (!showJifeiTips) {
            for (int i = 0; i < 5; i++) {
                if (UIUtil.isPointerInBlock(34, 4 + i, x, y)) {
                    curjifeiIndex = i;
                    showJifeiTips = true;
                }
            }
        }
    }
    
    /**
     * Grants equipment 50 to 54, a buff, 60 each of items 0, 4 up to 20, 20 each of items 1, 5 up
     * to 21, and 3000 money.
     */
    public static void addJifeiItem() {
        for (int i = 0; i < 5; i++) {
            MessageSMS.addEquip(50 + i, 1);
        }
        MessageSMS.addNueDuoBuff = true;
        int value = 60;
        MessageSMS.addItem(0, value);
		MessageSMS.addItem(4, value);
		MessageSMS.addItem(8, value);
		MessageSMS.addItem(12, value);
		MessageSMS.addItem(16, value);
		MessageSMS.addItem(20, value);
		value = 20;
		MessageSMS.addItem(1, value);
		MessageSMS.addItem(5, value);
		MessageSMS.addItem(9, value);
		MessageSMS.addItem(13, value);
		MessageSMS.addItem(17, value);
		MessageSMS.addItem(21, value);

        CGame.totalMoney += 3000;
    }
    
    /**
     * Opens on type 0, idle, refreshing the stock if it is due.
     */
    private static void initForm_qifu_1() {
        isStartQifu = false;
        curQifuType = 0;
        curQifuIndex = 0;
        initQifuType(curQifuType);

        qifuLogicApp = 4;
        curQifuSelectIndex = -1;
    }
    
    private static void draw_Form_qifu_1(Graphics g) {
        drawFrame(g, 36);

        drawMoney(g, 36, 28);
        drawMoJin(g, 36, 29);

        UIdata.drawSLAni(g, 36, 7 + curQifuType);
        for (int i = 0; i < qifuTips.length; i++) {
            if (qifuTips[i] != null) {
                g.setColor(0xff00);
                g.drawString(qifuTips[i], 10, 380 + i * 20, 0);
            }
        }

        // Shows minutes and seconds from ticks / 25. For example, 15000 gives 600 s, shown as
        // 10:00. At 00:00 the stock is re-rolled.
        int t = curQifuTime / 25;
        int min = t / 60;
        int sec = t % 60;

        if (min == 0 && sec == 0) {
            initQifuType(0);
        }
        String Smin;
        String Ssec;
        if (min < 10) {
            Smin = "0" + min;
        } else {
            Smin = min + "";
        }

        if (sec < 10) {
            Ssec = "0" + sec;
        } else {
            Ssec = sec + "";
        }

        UntilNum.drawStringNumInBlockWithDeviation(g,
                Smin + ":" + Ssec, 36, 26, true, 1);

        switch (curQifuType) {
            case 0:
                drawFrame(g, 37);
                break;
            case 1:
                drawFrame(g, 38);
                break;
            case 2:
                drawFrame(g, 39);
                break;
        }

        if (isStartQifu) {
            // Spin: the highlight moves one slot every qifuLogicApp frames, every frame until 50,
            // then every second frame until 60, then every third.
            qifuLogic++;
            // From frame 80, when the highlight reaches the target it holds for 10 frames before
            // paying out. Repeated targets stop again at once.
            if (qifuLogic >= 80 && qifuLogicApp == 3 && curQifuShowIndex == curQifuPauseIndex) {
                if (qifuPauseLogic >= 10) {
                    checkQifuIndex();
                    drawCurQifuList(g);
                } else {
                    qifuPauseLogic++;
                    UIdata.drawSLAni(g, 36, 10 + curQifuShowIndex);
                    drawCurQifuList(g);
                }
            } else {
                if (qifuLogic % qifuLogicApp == 0) {
                    curQifuShowIndex = curQifuShowIndex + 1 < 16 ? curQifuShowIndex + 1 : 0;
                }
                UIdata.drawSLAni(g, 36, 10 + curQifuShowIndex);
                drawCurQifuList(g);

                if (qifuLogic == 1) {
                    qifuLogicApp = 1;
                }
                if (qifuLogic == 40) {
                    qifuLogicApp = 1;
                }
                if (qifuLogic == 50) {
                    qifuLogicApp = 2;
                }
                if (qifuLogic == 60) {
                    qifuLogicApp = 3;
                }
            }
        } else {
            if (curQifuSelectIndex != -1) {
                UIdata.drawSLAni(g, 36, 10 + curQifuSelectIndex);
                UIdata.drawTxt(g, curQifuGoods[curQifuType][curQifuSelectIndex].getAllInfo(true), 36, 30, 20, -1, -1, 0);
            }
            drawCurQifuList(g);
        }
    }
    
    /**
     * Draws the 16 slots with counts for non-equipment, then flies won icons toward block 31 by a
     * quarter of the gap each frame, dropping each within 5 px.
     */
    public static void drawCurQifuList(Graphics g) {
        int i = 0;
        for (i = 0; i < curQifuGoods[curQifuType].length; i++) {
            UIUtil.drawIconInBlock(g, 36, 10 + i, curQifuGoods[curQifuType][i], 0, 0, 0, 5);
            if (QIFUID[curQifuType][i][0] != 1) {
                UntilNum.drawStringNumInBlockWithPos(g,
                        "x" + QIFUID[curQifuType][i][2] + "",
                        36,
                        10 + i,
                        true,
                        60,
                        48,
                        2,
                        24); //数量显示
            }
        }

        if (curShowQifuGoods != null) {
            for (i = 0; i < curShowQifuGoods.length; i++) {
                if (curShowQifuGoods[i] != null) {
                    int xspeed = curShowQifuDestPos[i][0] - curShowQifuPos[i][0];
                    int yspeed = curShowQifuDestPos[i][1] - curShowQifuPos[i][1];
                    curShowQifuPos[i][0] = curShowQifuPos[i][0] + (xspeed > 0 ? (xspeed + 3) >> 2 : (xspeed - 3) >> 2);
                    curShowQifuPos[i][1] = curShowQifuPos[i][1] + (yspeed > 0 ? (yspeed + 3) >> 2 : (yspeed - 3) >> 2);

                    if (Math.abs(curShowQifuDestPos[i][0] - curShowQifuPos[i][0]) <= 5
                            && Math.abs(curShowQifuDestPos[i][1] - curShowQifuPos[i][1]) <= 5) {
                        curShowQifuGoods[i] = null;

                    }
                    if (curShowQifuGoods[i] != null) {
                        UIUtil.drawIconInPos(g, curShowQifuPos[i][0], curShowQifuPos[i][1], curShowQifuGoods[i].getIconID());
                    }
                }
            }
        }
    }
    
    private static void pointLogic_Form_qifu_1(int x, int y) {
        int i = 0;
    
        // Taps are ignored while spinning. An open slot info closes first.
        if (!isStartQifu) {
            if (curQifuSelectIndex != -1) {
                curQifuSelectIndex = -1;
            } else if (callTipIn) {
                doShowBuy(x, y);
            } else if (UIUtil.isPointerInBlock(36, 4, x, y)) {
                showBuy(1);
            } else if (UIUtil.isPointerInBlock(36, 5, x, y)) {
                // block 5 takes the touch without an action
            } else if (UIUtil.isPointerInBlock(36, 32, x, y)) {
                // Block 32 resets the timer for 300 money, so the stock is re-rolled.
                if (CGame.totalMoney >= 300)
                {
                    curQifuTime = 0;
                    CGame.totalMoney -= 300;
                } else {
                    showBuy(1);
                }
            } else if (UIUtil.isPointerInBlock(36, 6, x, y)) {
                SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                UIEXIT = true;
                isGoodsTipsChangeOut = true;
                isGoodsTipsChangeIn = false;
                CGame.isShowUI = false;
                CGame.saveHeroInfoRms(); //保存游戏数据
            } else {
                for (i = 0; i < 3; i++) { //选类型
                    if (UIUtil.isPointerInBlock(36, 7 + i, x, y)) {
                        if (i != curQifuType) {
                            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                            curQifuType = i;
                        }
                        return;
                    }
                }

                for (i = 0; i < 16; i++) {
                    if (UIUtil.isPointerInBlock(36, 10 + i, x, y)) {
                        curQifuSelectIndex = i;
                        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                        return;
                    }
                }

                switch (curQifuType) {
                    case 0: //充值

                        if (UIUtil.isPointerInBlock(37, 1, x, y)) {
                            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                            showBuy(14); //充值
                        }

                        break;
                    case 1: //魔金求符

                        // Crystal draws cost 2 for one or 12 for ten. Money draws cost 200 or
                        // 2000. Type 0 only opens purchase 14.
                        if (UIUtil.isPointerInBlock(38, 3, x, y)) {
                            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                            if (CGame.totalMojin >= 2) {
                                CGame.totalMojin -= 2;
                                curQifuCount = 1;
                                isStartQifu = true;
                                curQifuShowIndex = 0;
                                initQifuID(curQifuCount);
                            }
                        }

                        if (UIUtil.isPointerInBlock(38, 4, x, y)) {
                            if (CGame.totalMojin >= 12) {
                                CGame.totalMojin -= 12;
                                curQifuCount = 10;
                                isStartQifu = true;
                                curQifuShowIndex = 0;
                                initQifuID(curQifuCount);
                            }
                        }

                        break;
                    case 2: //铜钱求符

                        if (UIUtil.isPointerInBlock(39, 3, x, y)) {
                            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                            if (CGame.totalMoney >= 200) {
                                CGame.totalMoney -= 200;
                                curQifuCount = 1;
                                isStartQifu = true;
                                curQifuShowIndex = 0;
                                initQifuID(curQifuCount);
                            } else {
                                showBuy(1);
                            }
                        }
                        if (UIUtil.isPointerInBlock(39, 4, x, y)) {
                            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                            if (CGame.totalMoney >= 2000) {
                                CGame.totalMoney -= 2000;
                                curQifuCount = 10;
                                isStartQifu = true;
                                curQifuShowIndex = 0;

                                initQifuID(curQifuCount);
                            } else {
                                showBuy(1);
                            }
                        }
                        break;
                    default:
                        qifuLogic = 0;
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds slots for all three types. When the timer has run out or a refresh is flagged, each
     * type gets 7, 5 and 4 random entries from its three tiers, and the result is saved.
     */
    public static void initQifuType(int type) {
 
        curQifuGoods = new CGoods[3][16];
        if (curQifuTime <= 0) {
            curQifuTime = 15000;
            needUpdateQifu = true;
        }
        if (needUpdateQifu) {
            CGame.hasQIFURecod = true;
            int[][] tempGoods = Tools.getRandomArrayInArray(GameData.qifuGoods_money[0], 7);
            int[][] tempGoods2 = Tools.getRandomArrayInArray(GameData.qifuGoods_money[1], 5);
            int[][] tempGoods3 = Tools.getRandomArrayInArray(GameData.qifuGoods_money[2], 4);

            tempGoods = getRealGoodVaule(tempGoods);
            tempGoods2 = getRealGoodVaule(tempGoods2);
            tempGoods3 = getRealGoodVaule(tempGoods3);

            System.arraycopy(tempGoods, 0, QIFUID[2], 0, tempGoods.length);
            System.arraycopy(tempGoods2, 0, QIFUID[2], tempGoods.length, tempGoods2.length);
            System.arraycopy(tempGoods3, 0, QIFUID[2], tempGoods.length + tempGoods2.length, tempGoods3.length);


            tempGoods = Tools.getRandomArrayInArray(GameData.qifuGoods_mojin[0], 7);
            tempGoods2 = Tools.getRandomArrayInArray(GameData.qifuGoods_mojin[1], 5);
            tempGoods3 = Tools.getRandomArrayInArray(GameData.qifuGoods_mojin[2], 4);

            tempGoods = getRealGoodVaule(tempGoods);
            tempGoods2 = getRealGoodVaule(tempGoods2);
            tempGoods3 = getRealGoodVaule(tempGoods3);

            System.arraycopy(tempGoods, 0, QIFUID[1], 0, tempGoods.length);
            System.arraycopy(tempGoods2, 0, QIFUID[1], tempGoods.length, tempGoods2.length);
            System.arraycopy(tempGoods3, 0, QIFUID[1], tempGoods.length + tempGoods2.length, tempGoods3.length);


            tempGoods = Tools.getRandomArrayInArray(GameData.qifuGoods_rmb[0], 7);
            tempGoods2 = Tools.getRandomArrayInArray(GameData.qifuGoods_rmb[1], 5);
            tempGoods3 = Tools.getRandomArrayInArray(GameData.qifuGoods_rmb[2], 4);

            tempGoods = getRealGoodVaule(tempGoods);
            tempGoods2 = getRealGoodVaule(tempGoods2);
            tempGoods3 = getRealGoodVaule(tempGoods3);

            System.arraycopy(tempGoods, 0, QIFUID[0], 0, tempGoods.length);
            System.arraycopy(tempGoods2, 0, QIFUID[0], tempGoods.length, tempGoods2.length);
            System.arraycopy(tempGoods3, 0, QIFUID[0], tempGoods.length + tempGoods2.length, tempGoods3.length);

            curQifuTime = 15000;
            needUpdateQifu = false;
            Record.saveToRMS("RMS_YC_QIFUSMS", Record.RECORD_CUR_ID);
        }
        for (int i = 0; i < curQifuGoods.length; i++) {
            for (int j = 0; j < curQifuGoods[i].length; j++) {
                // Equipment entries pass their third value as the level. Others are created with
                // no level.
                if (QIFUID[i][j][0] == 1) {
                    curQifuGoods[i][j] = CGoods.createGoods((short) QIFUID[i][j][0], QIFUID[i][j][1], QIFUID[i][j][2]);
                } else {
                    curQifuGoods[i][j] = CGoods.createGoods((short) QIFUID[i][j][0], QIFUID[i][j][1], null);
                }
            }
        }
    }
    
    /**
     * Equipment entries get a random id from the hero's level pool, which is removed from the pool
     * so it does not repeat. The rows are the input's own arrays, so the input changes too.
     */
    public static int[][] getRealGoodVaule(int[][] tempGoods) {
        int[][] goods = new int[tempGoods.length][];
        int[] levelid = GameData.getLevelTOEquip(CGame.curHero.property[XObject.PRO_OBJ_LEVEL]);
        for (int i = 0; i < tempGoods.length; i++) {
            goods[i] = new int[tempGoods[i].length];
            goods[i] = tempGoods[i];

            int[] newLevelid = new int[levelid.length - 1];
            if (tempGoods[i][0] == 1) {
                // pick a random equip id for the hero's level and drop it from the pool
                int id = Tools.random(0, levelid.length - 1);
                goods[i][1] = levelid[id];
                int index = 0;
                for (int j = 0; j < levelid.length; j++) {
                    if (levelid[j] == goods[i][1]) {
                        continue;
                    }
                    newLevelid[index++] = levelid[j];
                }
                levelid = newLevelid;
            }

        }
        return goods;
    }

    /**
     * Each draw rolls a number and checks it against thresholds to pick slots 0–6, 7–11 or 12–15.
     * Type 0 uses 10, 85 and 100. The targets are sorted so the spinner reaches them in one
     * forward pass.
     */
    public static void initQifuID(int count) {
        curQifuGoodID = new int[count];
        curShowQifuGoods = new CGoods[count];
        curShowQifuPos = new int[count][2];
        curShowQifuDestPos = new int[count][2];
        for (int i = 0; i < curQifuGoodID.length; i++) {
            int itemID = Tools.random(0, 100);
            if (curQifuType == 0) {
                if (Tools.isHappened(10, itemID)) {
                    curQifuGoodID[i] = Tools.random(0, 6);
                } else if (Tools.isHappened(85, itemID)) {
                    curQifuGoodID[i] = Tools.random(7, 11);
                } else if (Tools.isHappened(100, itemID)) {
                    curQifuGoodID[i] = Tools.random(12, 15);
                }
            }
            if (curQifuType == 1) {
                if (Tools.isHappened(20, itemID)) {
                    curQifuGoodID[i] = Tools.random(0, 6);
                } else if (Tools.isHappened(85, itemID)) {
                    curQifuGoodID[i] = Tools.random(7, 11);
                } else if (Tools.isHappened(100, itemID)) {
                    curQifuGoodID[i] = Tools.random(12, 15);
                }
            }
            if (curQifuType == 2) {
                if (Tools.isHappened(57, itemID)) {
                    curQifuGoodID[i] = Tools.random(0, 6);
                } else if (Tools.isHappened(92, itemID)) {
                    curQifuGoodID[i] = Tools.random(7, 11);
                } else if (Tools.isHappened(100, itemID)) {
                    curQifuGoodID[i] = Tools.random(12, 15);
                }
            }
        }
        curQifuGoodID = Tools.arraySort(curQifuGoodID);
        curQifuPauseIndex = curQifuGoodID[0];
        curQifuIndex = 0;
        qifuPauseLogic = 0;
    }

    /**
     * Pays the current target, then moves to the next one. After the last it stops, resets the
     * spin and saves.
     */
    private static void checkQifuIndex() {
        addQifuGoods();
        curQifuIndex++;
        if (curQifuIndex < curQifuGoodID.length) {
            curQifuPauseIndex = curQifuGoodID[curQifuIndex];
            needQifuPause = true;
        } else {
            isStartQifu = false;
            qifuLogic = 0;
            curQifuPauseIndex = -1;
            needQifuPause = true;
            CGame.saveHeroInfoRms();
        }
        qifuPauseLogic = 0;
    }

    /**
     * Money (id 34) and crystals (id 35) are added to totals and show no flying icon. Other goods
     * are added to the hero and fly from their slot to block 31.
     */
    public static void addQifuGoods() {
        if (curQifuIndex > curQifuGoods[curQifuType].length) {
            System.out.println("祈福越界");
            return;
        }
        CGoods tempItem = null;
        if (curQifuGoods[curQifuType][curQifuPauseIndex].getType() == CGoods.TYPE_EQUIP) {
            tempItem = CGoods.createGoods(CGoods.TYPE_EQUIP, QIFUID[curQifuType][curQifuPauseIndex][1], QIFUID[curQifuType][curQifuPauseIndex][2]);
            CGame.heros[0].addAEquip(tempItem, true, null);
        }
        if (curQifuGoods[curQifuType][curQifuPauseIndex].getType() == CGoods.TYPE_ITEM) {
            if (QIFUID[curQifuType][curQifuPauseIndex][1] == 34) {
                CGame.totalMoney += QIFUID[curQifuType][curQifuPauseIndex][2];
            } else if (QIFUID[curQifuType][curQifuPauseIndex][1] == 35) {
                CGame.totalMojin += QIFUID[curQifuType][curQifuPauseIndex][2];
            } else {
                tempItem = CGoods.createGoods(CGoods.TYPE_ITEM, QIFUID[curQifuType][curQifuPauseIndex][1], null);
                CGame.heros[0].addItem(tempItem, QIFUID[curQifuType][curQifuPauseIndex][2], false);
            }
        }
        short[] block = UIdata.getOffsetBlock(36, curQifuPauseIndex + 10);
        curShowQifuGoods[curQifuIndex] = tempItem;
        curShowQifuPos[curQifuIndex][0] = block[0] + block[2] / 2;
        curShowQifuPos[curQifuIndex][1] = block[1] + block[3] / 2;
        block = UIdata.getOffsetBlock(36, 31);
        curShowQifuDestPos[curQifuIndex][0] = block[0] + block[2] / 2;
        curShowQifuDestPos[curQifuIndex][1] = block[1] + block[3] / 2;
        addTipsToQifuList(new StringBuilder(String.valueOf(QifuTypeInfo[curQifuType])).append("获得物品：").append(curQifuGoods[curQifuType][curQifuPauseIndex].getName()).toString());

        SoundManage.sfxpool.playSfx(SfxID.effect_getitem, 1);
    }

    /**
     * Fills the first empty line. When all five are used, lines shift up and the new one goes
     * last.
     */
    public static void addTipsToQifuList(String tip) {
        boolean full = true;
        int i;
        for (i = 0; i < qifuTips.length; i++) {
            if (qifuTips[i] == null) {
                qifuTips[i] = tip;
                return;
            }
        }
        if (full) {
            String[] newTips = new String[qifuTips.length];
            for (i = 0; i < newTips.length - 1; i++) {
                newTips[i] = qifuTips[i + 1];
            }
            newTips[qifuTips.length - 1] = tip;
            qifuTips = newTips;
            return;
        }
    }

    private static void initForm_guoguan() {
        isInGuoGuanState = true;
        curDropType = 0;
        curDropSelectIndex = -1;
        dropGoods = new CGoods[2][];
        dropGoodsID = new int[2][][];
        curShowDropPos = new int[2][][];
        curShowDropDestPos = new int[2][][];

        // The normal list has Tools.random(3, 5) entries and the paid list has 5. Entry 0 of each
        // is money: 20–50 for normal, 200–500 for paid.
        int random = Tools.random(3, 5);
        dropGoods[0] = new CGoods[random];
        dropGoods[1] = new CGoods[5];
        curShowDropPos[0] = new int[random][2];
        curShowDropPos[1] = new int[5][2];
        curShowDropDestPos[0] = new int[random][2];
        curShowDropDestPos[1] = new int[5][2];
        dropGoodsID[0] = new int[random][3];
        dropGoodsID[1] = new int[5][3];

        showFlyDrop = false;
        exitDrop = false;

        for (int x = 0; x < dropGoods.length; x++) {
            int dealer_index = 0;
            if (x == 0) {
                dealer_index = curNormalDropID;
            }
            if (x == 1) {
                dealer_index = curRMBDropID;
            }

            int[] showGoods_shopUI = new int[Data.DEALER_EQUIP[dealer_index].length + Data.DEALER_GOODS[dealer_index].length];

            //商品，按装备，部位排序
            int EQUIP_OR_GOOD = Data.DEALER_EQUIP[dealer_index].length;
            int[][] temp = new int[6][Data.DEALER_EQUIP[dealer_index].length];
            short[] count = new short[6];
            int i;
            for (i = 0; i < temp[0].length; i++) {
                final short id = Data.DEALER_EQUIP[dealer_index][i];
                final short part = Data.EQUIP_INFO[id][3];
                temp[part][count[part]++] = id;
            }
            int pindex = 0;
            for (i = 0; i < 6; i++) {
                temp[i] = sortShopGoods((byte) 1, temp[i], count[i]);
                System.arraycopy(temp[i], 0, showGoods_shopUI, pindex, count[i]);
                pindex += count[i];
            }

            //道具，按类型归类，排在装备之后
            final int[][] temp_good = new int[2][Data.DEALER_GOODS[dealer_index].length];
            final short[] count_good = new short[2];
            for (i = 0; i < temp_good[0].length; i++) {
                final short id = Data.DEALER_GOODS[dealer_index][i];
                final CGoods good = CGoods.createGoods(CGoods.TYPE_ITEM, id, new int[3]);
                if (good.getDetailType() == 0) {
                    temp_good[0][count_good[0]++] = id;
                }
                else if (good.getDetailType() == 4) {
                    temp_good[1][count_good[1]++] = id;
                }
            }
            pindex = 0;
            // Items follow equipment in the candidate list, so positions at or past EQUIP_OR_GOOD
            // are items.
            for (i = 0; i <= 1; i++) {
                System.arraycopy(temp_good[i], 0, showGoods_shopUI,
                        Data.DEALER_EQUIP[dealer_index].length + pindex, count_good[i]);
                pindex += count_good[i];
            }


            int[] showid = new int[showGoods_shopUI.length];
            for (i = 0; i < showid.length; i++) {
                showid[i] = i;
            }
            int[] randomArray = Tools.getRandomArrayInArray(showid, dropGoods[x].length);
            if (x == 0) {
                random = Tools.random(20, 50);
                dropGoods[0][0] = CGoods.createGoods(CGoods.TYPE_ITEM, 34, null);
                dropGoodsID[0][0][0] = 0;
                dropGoodsID[0][0][1] = 34;
                dropGoodsID[0][0][2] = random;
            }
            if (x == 1) {
                random = Tools.random(200, 500);
                dropGoods[1][0] = CGoods.createGoods(CGoods.TYPE_ITEM, 34, null);
                dropGoodsID[1][0][0] = 0;
                dropGoodsID[1][0][1] = 34;
                dropGoodsID[1][0][2] = random;
            }
            int random_level = 0;
            int random_count = 0;
            for (i = 0; i < dropGoods[x].length; i++) {
                short[] block = UIdata.getOffsetBlock(33, i + 9);
                curShowDropPos[x][i][0] = block[0] + block[2] / 2;
                curShowDropPos[x][i][1] = block[1] + block[3] / 2;
                block = UIdata.getOffsetBlock(33, 7);
                curShowDropDestPos[x][i][0] = block[0] + block[2] / 2;
                curShowDropDestPos[x][i][1] = block[1] + block[3] / 2;
                if (i == 0) {
                    continue;
                }
                // Normal drops give items 1–2 or equipment level 0–1. Paid drops give items 4–5 or
                // equipment level 2–3.
                if (x == 0) {
                    random_level = Tools.random(0, 1);
                    random_count = Tools.random(1, 2);
                }
                if (x == 1) {
                    random_level = Tools.random(2, 3);
                    random_count = Tools.random(4, 5);
                }
                if (randomArray[i] >= EQUIP_OR_GOOD) {//道具
                    dropGoods[x][i] = CGoods.createGoods(CGoods.TYPE_ITEM, showGoods_shopUI[randomArray[i]], null);
                    dropGoodsID[x][i][0] = 0;
                    dropGoodsID[x][i][1] = showGoods_shopUI[randomArray[i]];
                    dropGoodsID[x][i][2] = random_count;
                } else {//装备
                    dropGoods[x][i] = CGoods.createGoods(CGoods.TYPE_EQUIP, showGoods_shopUI[randomArray[i]], random_level);
                    dropGoodsID[x][i][0] = 1;
                    dropGoodsID[x][i][1] = showGoods_shopUI[randomArray[i]];
                    dropGoodsID[x][i][2] = random_level;
                }
            }
        }
    }

    /**
     * While flying, the first icon to land pays out its whole list. List 0 then moves to list 1,
     * and list 1 pays once, saves and moves to stage 2.
     */
    private static void draw_Form_guoguan(Graphics g) {
        int i;
        drawFrame(g, 33);
        if (curDropType != 2) {
            UIdata.drawSLAni(g, 33, curDropType == 0 ? 3 : 4);
            UIdata.drawSLAni(g, 33, curDropType == 0 ? 5 : 6);

            for (i = 0; i < dropGoods[curDropType].length; i++) {
                if (showFlyDrop) {
                    int ox = curShowDropDestPos[curDropType][i][0] - curShowDropPos[curDropType][i][0];
                    int oy = curShowDropDestPos[curDropType][i][1] - curShowDropPos[curDropType][i][1];
                    curShowDropPos[curDropType][i][0] += (ox > 0 ? (ox + 3) >> 2 : (ox - 3) >> 2);
                    curShowDropPos[curDropType][i][1] += (oy > 0 ? (oy + 3) >> 2 : (oy - 3) >> 2);
                    if (Math.abs(curShowDropDestPos[curDropType][i][0] - curShowDropPos[curDropType][i][0]) <= 5
                            && Math.abs(curShowDropDestPos[curDropType][i][1] - curShowDropPos[curDropType][i][1]) <= 5) {
                        if (curDropType == 0) {
                            showFlyDrop = false;
                            addFubenDorp();
                            curDropType = 1;
                        } else if (curDropType == 1) {
                            if (!exitDrop) {
                                showFlyDrop = false;
                                exitDrop = true;
                                addFubenDorp();
                                CGame.saveHeroInfoRms();
                                curDropType = 2;
                                break;
                            }
                        }
                        continue;
                    } else {
                        UIUtil.drawIconInPos(g, curShowDropPos[curDropType][i][0], curShowDropPos[curDropType][i][1], dropGoods[curDropType][i].getIconID());
                        continue;
                    }
                } else {
                    UIUtil.drawIconInBlock(g, 33, i + 9, dropGoods[curDropType][i], 0, 0, 0, 0);
                    if (dropGoodsID[curDropType][i][0] == 0) {
                        UntilNum.drawStringNumInBlockWithPos(g, "x" + dropGoodsID[curDropType][i][2], 33, i + 9, true, 60, 48, 2, 24);
                    }
                    continue;
                }
            }
        } else {
            UIdata.drawSLAni(g, 33, 14);
        }
        if (curDropSelectIndex != -1) {
            UIdata.drawTxt(g, dropGoods[curDropType][curDropSelectIndex].getAllInfo(true), 33, 8, 20, -1, -1, 0);
        }
    }

    /**
     * Revive variable 91 picks the outcome: 1 passes and opens the next level, 3 only passes, 2
     * just returns. Every outcome reloads the return map and saves.
     */
    public static void doExitFuben() {
        GameData.curDeadCount = 0;
        CGame.addHpCount = 0;
        UI_System.isInGuoGuanState = false;
        XObject.isAllObjectAniPause = false;
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        CGame.isShowUI = false;
        int cityid, levelid;

        if (CGame.systemVariates[91] == 1) {
            CGame.systemVariates[91] = 0;
            cityid = getCityID();
            levelid = getLevelID();
            setCurBattlePass(cityid, levelid);
            CGame.isShowUI = false;
            CGame.initLoad_Common(getRealCityID(), CGame.preHeroX, CGame.preHeroY, 1, false);
            CGame.disAppPet();
        }
        if (CGame.systemVariates[91] == 3) {
            CGame.systemVariates[91] = 0;
            cityid = getCityID();
            levelid = getLevelID();
            setCurBattlePassWithOutNext(cityid, levelid);
            CGame.isShowUI = false;
            CGame.initLoad_Common(getRealCityID(), CGame.preHeroX, CGame.preHeroY, 1, false);
            CGame.disAppPet();
        }
        if (CGame.systemVariates[91] == 2) {
            CGame.systemVariates[91] = 0;
            CGame.isShowUI = false;
            CGame.initLoad_Common(getRealCityID(), CGame.preHeroX, CGame.preHeroY, 1, false);
            CGame.disAppPet();
        }
        GameData.curDeadCount = 0;
        CGame.saveHeroInfoRms();
    }

    /**
     * Block 14 at the end, or block 2 at any time, leaves the dungeon. Block 5 flies in the normal
     * list and block 6 offers the paid one.
     */
    private static void pointLogic_Form_guoguan(final int x, final int y) {
        if (callTipIn) {
            doShowBuy(x, y);
            return;
        }
        int i;
        if (curDropType == 2 && UIUtil.isPointerInBlock(33, 14, x, y)) {
            doExitFuben();
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        } else if (UIUtil.isPointerInBlock(33, 2, x, y)) {
            doExitFuben();
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        } else if (UIUtil.isPointerInBlock(33, 5, x, y) && curDropType == 0) {
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
            showFlyDrop = true;
            curDropSelectIndex = -1;
        } else if (UIUtil.isPointerInBlock(33, 6, x, y) && curDropType == 1) {
            curDropSelectIndex = -1;
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
            showBuy(13);
        } else if (curDropType != 2) {
            for (i = 0; i < dropGoodsID[curDropType].length; i++) {
                if (UIUtil.isPointerInBlock(33, i + 9, x, y)) {
                    SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                    curDropSelectIndex = i;
                    return;
                }
            }
        }
    }

    /**
     * Adds money and crystals to totals, equipment through addAEquip and items with their count.
     */
    private static void addFubenDorp() {
        for (int i = 0; i < dropGoods[curDropType].length; i++) {
            if (dropGoods[curDropType][i].getType() == CGoods.TYPE_EQUIP) {
                CGame.heros[0].addAEquip(dropGoods[curDropType][i], true, null);
            }
            if (dropGoods[curDropType][i].getType() == CGoods.TYPE_ITEM) {
                if (dropGoodsID[curDropType][i][1] == 34) {
                    CGame.totalMoney += dropGoodsID[curDropType][i][2];
                } else if (dropGoodsID[curDropType][i][1] == 35) {
                    CGame.totalMojin += dropGoodsID[curDropType][i][2];
                } else {
                    CGame.heros[0].addItem(dropGoods[curDropType][i], dropGoodsID[curDropType][i][2], false);
                }
            }
            SoundManage.sfxpool.playSfx(SfxID.effect_getitem, 1);
        }
    }

    /**
     * Needs the level pool to hold at least six ids. All six pieces are made at colour level 3.
     */
    private static void initForm_tuijian() {
        curTuijianIndex = -1;
        curTuijianGoods = null;
        curHeroLevel = CGame.curHero.property[XObject.PRO_OBJ_LEVEL];
        tuijianGoods = new CGoods[6];
        int[] levelid = GameData.getLevelTOEquip(CGame.curHero.property[XObject.PRO_OBJ_LEVEL]);
        for (int i = 0; i < tuijianGoods.length; i++) {
            tuijianGoods[i] = CGoods.createGoods(CGoods.TYPE_EQUIP, levelid[i], 3);
        }
    }

    /**
     * Prices include the colour base. The buy frame 13 is shown over the list while open.
     */
    private static void draw_Form_tuijian(final Graphics g) {
        int i;
        drawFrame(g, 42);
        drawMoney(g, 42, 29);
        for (i = 0; i < tuijianGoods.length; i++) {
            UIUtil.drawIconInBlock(g, 42, i + 17, tuijianGoods[i].getIconID());
            UIdata.drawTxt(g, new StringBuilder(String.valueOf(getCurGoodsPrice(tuijianGoods[i]))).toString(), 42, i + 23, 20, -1, 0, 0);
        }
        if (isShowTuijianErji) {
            drawFrame(g, 13);
            UIdata.drawTxt(g, curTuijianGoods.getAllInfo(true), 13, 4, 20, -1, 0, 0);
        }
    }

    private static void pointLogic_Form_tuijian(final int x, final int y) {
        if (callTipIn) {
            doShowBuy(x, y);
            return;
        }
        int i;
        if (UIUtil.isPointerInBlock(42, 9, x, y)) {
            showBuy(1);
        } else if (isShowTuijianErji) {
            if (UIUtil.isPointerInBlock(13, 3, x, y)) {
                isShowTuijianErji = false;
                SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
            } else if (UIUtil.isPointerInBlock(13, 2, x, y)) {
                SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                isShowTuijianErji = false;
                // Buying charges the full price with getCurGoodsPrice. When money is short,
                // purchase 1 opens.
                if (CGame.totalMoney >= getCurGoodsPrice(curTuijianGoods)) {
                    MessageSMS.addEquip(curTuijianGoods.getDataID(), 1, curTuijianGoods.getColorLevel());
                    CGame.totalMoney -= getCurGoodsPrice(curTuijianGoods);
                } else {
                    CGame.addTips("金钱不足");
                    showBuy(1);
                }
            }
        } else if (UIUtil.isPointerInBlock(42, 8, x, y)) {
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
            UIEXIT = true;
            isGoodsTipsChangeOut = true;
            isGoodsTipsChangeIn = false;
            CGame.isShowUI = false;
        } else {
            for (i = 0; i < tuijianGoods.length; i++) {
                if (UIUtil.isPointerInBlock(42, i + 10, x, y)) {
                    SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                    curTuijianIndex = i;
                    curTuijianGoods = tuijianGoods[i];
                    isShowTuijianErji = true;
                    return;
                }
            }
        }
    }

}
