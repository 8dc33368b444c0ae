package yc.game;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import yc.android.jpg.YImage;

public class UI_System implements dFormID {

    public static byte shop_type;
    public static int curUIState = -1;
    public static boolean isChangeState;
    public static boolean isShowTip;
    public static String curTipsInfo;
    public static String curTipsTitle;
    public static boolean couldPass;
    public static int tongjiLogic;
    public static Vector sortMission;
    public static String tip;
    private static int skill_index;
    private static byte curzhuangbei_skill_index;

    public static int maxStar;
    public static long maxBattleTime;
    static Image img_buyGame;
    static boolean buyGameTipsApp;
    static int curBuyGameIndex;
    static int buyGameTipTime;
    static YImage[] img_buyGameTips;
    static int curalpha;

    public static int UIwaitTime;
    public static boolean isPointDragged;
    public static boolean isFuhuoUseJade;
    public static boolean hasGetReward;
    public static boolean callTipIn;
 
    public static boolean UIEXIT;
  
   
    public static byte QQ_State;
    public static byte QQ_Shop_index;
    static CGoods[] good_Reward;
    static boolean[] hasReward;
    static int[] rewardCount;

    // Sorts the equipment keys by data id and returns them in descending order.
    public static int[] sortPackGoods(byte type, int[] goods, int count) {
        int[] cgoodsid = new int[count];
        int[] tempkeyid = new int[count];
        for (int i = 0; i < count; i++) {
            // Only type 1 looks goods up in the hero's equipment list; with any other type, or a
            // key not found, the id and key stay 0.
            if (type == 1) {
                CGoods tmpGoods =
                        (CGoods) CGame.heros[0].hsEquipList.get("" + goods[i]);
                if (tmpGoods != null) {
                    cgoodsid[i] = tmpGoods.getDataID();
                    tempkeyid[i] = goods[i];
                }
            }
        }

        for (int i = 0; i < count; i++) {
            for (int j = 0; j < cgoodsid.length - 1 - i; j++) {
                // Swaps happen only on a strict greater-than, so equal ids keep their input order
                // until the reversal below flips them.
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
        // The result has goods.length slots but only the first count are filled; any slots past
        // count stay 0.
        int[] Dtempkeyid = new int[goods.length];
        int index = 0;
        // Reading the ascending sort backwards gives the descending order: ids 5, 2, 9 come back
        // as the keys for 9, 5, 2.
        for (int i = count - 1; i >= 0; i--) {
            Dtempkeyid[index] = tempkeyid[i];
            index++;
        }
        return Dtempkeyid;
    }

    /**
     * Returns a new array holding the first count keys; type is not read, and the pass below
     * compares cgoodsid, which this method never fills.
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

    private static void initForm_siwang() {
        if (CGame.curHero.hasPutOnFuHuoJade()) {
            UI_System.isFuhuoUseJade = true;
        } else {
            UI_System.isFuhuoUseJade = false;
        }
    }

    private static void initForm_cundang_1() {
        UITools.initUIPos(11, 3);
    }

    private static void initForm_tongji_C() {
        tongjiLogic = 0;
        maxStar = -1;
        hasGetReward = false;
        couldPass = false;
        // The checks run in order and a later one overrides an earlier one: 4000 gives 1 star,
        // 2000 gives 2, and 1800 or less gives 3. The -1 set above is always replaced.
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
    public static int endX;

    private static void initForm_shandian_C() {
        initShopList();
    }

    private static void initForm_bugGame() {
        buyGameTipsApp = true;
        curBuyGameIndex = 0;
        buyGameTipTime = 0;
        curalpha = 255;
        img_buyGame = Tools.loadImage("buygame/buygame");
        img_buyGameTips = new YImage[5];
        // Loads the five tip images buygame/0 to buygame/4; exit_Form_buyGame frees them and
        // clears the array.
        for (int i = 0; i < img_buyGameTips.length; i++) {
            img_buyGameTips[i] = YImage.creatYImage("buygame/" + i, true);
        }
    }

    private static void initForm_QQ() {
        QQ_State = 0;
        // -1 means no shop entry is selected.
        QQ_Shop_index = -1;
    }

    private static void initForm_system_N() {
    }

    private static void initForm_skill_N() {
        // -1 means no skill is selected.
        skill_index = -1;
        curzhuangbei_skill_index = -1;
    }

    // Puts the keys whose goods have property 6 set to 1 at the front, the rest at the back.
    public static short[] sortEquip(short[] keyId) {
        short[] dataID = new short[keyId.length];

        int j = 0;
        int k = dataID.length - 1;
        // Every slot is filled exactly once: matches are filled from the front in input order, and
        // the rest from the back, so their order is reversed. Keys A(1), B(0), C(1), D(0) give A,
        // C, D, B.
        for (int i = 0; i < dataID.length; i++) {
            CGoods tmpGoods =
                    (CGoods) CGame.heros[0].hsEquipList.get("" + keyId[i]);
            if (tmpGoods != null) {
                if (tmpGoods.property[6] == 1) {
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
            // Dropping img_help makes the system form load it again the next time it draws.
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
        // Resetting the offset makes the goods list open at its top next time; exit_Form_shuxing_C
        // clears the tips but not the offset.
        PackGoods_PX = 0;
    }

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
     * The form's own exit handler runs before destoryCurLev, using curUIState as it was.
     */
    public static void exitUIForm() {
        exitUIForm(curUIState);
        destoryCurLev();
    }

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
            // Detail type 4 splits on property 11: 0 maps to slot 2, 1 to slot 5, and any other
            // value, or any unlisted detail type, gives -1.
            case 4:
                int id = goods.property[11];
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
     * Returns true while a tip is on screen and its show has finished, so callers skip their own
     * input; any key closes the tip and clears its text, and that frame still returns true.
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

    public static void drawUIForm(Graphics g) {


        // On exit, isShowUI is cleared at once, but the transition is still drawn this frame.
        if (UI_System.isChangeState || UI_System.UIEXIT) {
            if (UI_System.UIEXIT) {
                CGame.isShowUI = false;
            }
            drawUIChangge(g);
        } else {
            
                // While UIwaitTime is nonzero the exit animation is drawn in place of the current
                // form.
                if (UIwaitTime != 0) {
                    drawUIExit(g);
                } else {
                    UI_System.drawCurUI(g);
                    // The tip in frame 47 is drawn over the current form, not in place of it.
                    if (callTipIn) {
                        UI_System.drawFrame(g, 47);
                        UIdata.drawTxt(g, UI_System.curTipsInfo,
                                47, 4, 17, -1, 255, 0);
                    }
                }
            
        }
    }

    public static void setCurTips(String title, String info) {
        curTipsTitle = title;
        curTipsInfo = info;
    }

    public static void showTips(boolean flag, String title, String info) {
        callTipIn = flag;
        curTipsTitle = title;
        curTipsInfo = info;
    }

    /**
     * This overload keeps the previous title; showTips(flag) keeps both title and text.
     */
    public static void showTips(boolean flag, String info) {
        callTipIn = flag;
        curTipsInfo = info;
    }

    public static void showTips(boolean flag) {
        callTipIn = flag;
    }

    private static void drawCurUI(Graphics g) {
       
        // A state with no case here draws nothing.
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
    private static int showDir;

    private static void paint_Form_x_renwu_info(Graphics g) {
   
    }

    private static int GOOD_PAGE_INDEX;
    private static int pageCount;

    private static void changeTaskReward(int missionCurIndex) {
        // The reward arrays are rebuilt on every call, so the early returns leave no rewards from
        // the previously selected mission.
        good_Reward = new CGoods[3];
        hasReward = new boolean[3];
        rewardCount = new int[3];
        if (missionCurIndex == -1) {
            return;
        }
        if (sortMission.size() == 0) {
            return;
        }
        // Missions are paged five at a time, the same indexing the list drawing uses.
        Mission m = (Mission) sortMission.elementAt(misssionCurPage * 5 + missionCurIndex);
        int index = 0;

        // Short.MIN_VALUE marks a reward field as absent.
        if (m.awardPropertyIndex0 != Short.MIN_VALUE) {
            hasReward[index] = true;
            rewardCount[index] = m.awardPropertyValue0;
            good_Reward[index] = CGoods.createGoods(
                    (short) 0, 34, null);
            index++;
        }
        if (m.equipID != Short.MIN_VALUE) {
            CGoods goods = CGoods.createGoods(
                    (short) 1,
                    m.equipID, null);
            hasReward[index] = true;
            rewardCount[index] = m.goodsValue;
            good_Reward[index] = goods;
        }
        if (m.goodsID != Short.MIN_VALUE) {
            CGoods goods = CGoods.createGoods((short) 0,
                    m.goodsID, null);
            hasReward[index] = true;
            rewardCount[index] = m.goodsValue;
            good_Reward[index] = goods;
            index++;
        }
    }
    private static byte misssionCurPage;
    private static int missionCurIndex;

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
        // Five rows per page, drawn into blocks 21 to 25; the selection highlight uses block
        // missionCurIndex + 10.
        for (int i = 0; i < 5; i++) {
            int showindex = i + 21;
            if (misssionCurPage * 5 + i < sortMission.size()) {
                Mission m =
                        (Mission) sortMission.elementAt(misssionCurPage * 5 + i);
                if (m.value == 100) {
                }
                // Missions whose value is 100 draw their name with color 16711680 (0xFF0000)
                // instead of 255.
                if (m.value == 100) {
                    UIdata.drawTxt(g, m.name,
                            5, showindex, 17, -1, 16711680, 0);

                } else {
                    UIdata.drawTxt(g, m.name,
                            5, showindex, 17, -1, 255, 0);
                }
                if (missionCurIndex == i) {
                    // The clip is widened to the full 800x480 before the selected mission's info
                    // and rewards are drawn.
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

    public static void drawForm_x_xitong_info(Graphics g) {


        if (ishelp) {
            // The help image is loaded once and kept until the form exits.
            if (img_help == null) {
                img_help = YImage.creatYImage("help", true);
            }
            YImage.drawYImage(g, img_help, 0, 0, 0);
        }

    }
    public static YImage img_help;
    public static boolean ishelp;
    public static int dragDir;
    public static int DIR_DRAG_UP;
    public static int DIR_DRAG_DOWN;

    private static void drawForm_x_xianshu_heroShow(Graphics g) {
    }

    private static void paint_Form_x_xianshu_skillList(Graphics g) {


    }

    private static void drwaSkillName(Graphics g) {
    }

    private static void drawForm_x_beibao_pro(Graphics g) {
    }
    public static boolean isGoodsTipsChange;
    public static boolean isGoodsTipsChangeOut;
    public static boolean isGoodsTipsChangeIn;
    public static CGoods preGoods;
    public static CGoods curGoods;

    private static void drawForm_x_beibao_list(Graphics g) {
    }
    private static int PackGoods_PX;

    // Snaps the dragged goods list to a row and draws its scroll bar.
    private static void doForm_x_beibao__drag(Graphics g, short[] GoodsList,
            int GOOD_PAGE_HEIGHTCOUNT, int GOOD_PAGE_WIDTHCOUNT, int GOOD_HEIGHT,
            short formID, short blockID) {
        int curCount = GoodsList.length;
        int GoodS_MAX_HEIGHT = 0;
        // Page count is the item count divided by items per page, rounded up: 13 items in a
        // 4-wide, 3-high page (12 per page) give 2 pages.
        pageCount = (curCount % (GOOD_PAGE_WIDTHCOUNT * GOOD_PAGE_HEIGHTCOUNT)) == 0 ? (curCount / (GOOD_PAGE_WIDTHCOUNT * GOOD_PAGE_HEIGHTCOUNT)) : (curCount / (GOOD_PAGE_WIDTHCOUNT * GOOD_PAGE_HEIGHTCOUNT)) + 1;
        if (curCount % GOOD_PAGE_WIDTHCOUNT == 0) {
            // Full list height is the row count, rounded up, times GOOD_HEIGHT plus half a row: 13
            // items 4 wide with GOOD_HEIGHT 60 give 4 rows, so 4*60+30 = 270.
            GoodS_MAX_HEIGHT = (curCount / GOOD_PAGE_WIDTHCOUNT) * GOOD_HEIGHT + GOOD_HEIGHT / 2;
        } else {
            GoodS_MAX_HEIGHT = ((curCount / GOOD_PAGE_WIDTHCOUNT) + 1) * GOOD_HEIGHT + GOOD_HEIGHT / 2;
        }
        int maxMoveGoodPage = (curCount % GOOD_PAGE_HEIGHTCOUNT == 0 ? (curCount / GOOD_PAGE_WIDTHCOUNT) : (curCount / GOOD_PAGE_WIDTHCOUNT + 1)) - GOOD_PAGE_HEIGHTCOUNT;
        // Snapping and easing run only once the pointer is released; while dragging, PackGoods_PX
        // is left as the drag set it.
        if (!isPointDragged) {
            int pp = Math.abs(PackGoods_PX) % GOOD_HEIGHT;
            // Past half a row, the drag direction decides the row: with GOOD_HEIGHT 60 and PX -160
            // (remainder 40), up snaps to row 3 and down to row 2. At -150 (remainder 30) both
            // snap to row 2.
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
             
            if (pageCount > 1) {
                // With more than one page, a scroll past the last full view is pulled back so the
                // bottom rows end at the bottom of the view; a single page always settles at 0.
                if (PackGoods_PX < -(GoodS_MAX_HEIGHT - GOOD_PAGE_HEIGHTCOUNT * GOOD_HEIGHT) && !isPointDragged) {
                    endX = -(GoodS_MAX_HEIGHT - GOOD_PAGE_HEIGHTCOUNT * GOOD_HEIGHT);
                }
            } else {
                endX = 0;
            }
            if (PackGoods_PX != endX) {
                int sp;
                int oy = 0;
                oy = endX - PackGoods_PX;
                // The step is a quarter of the remaining distance, rounded away from zero: 100
                // gives (103>>2) = 25 and -100 gives (-103>>2) = -26, since the shift floors.
                if (oy > 0) {
                    sp = ((oy + 3) >> 2);
                } else {
                    sp = ((oy - 3) >> 2);
                }
                int p = 15;
                // Each step is at least 15 px so the list never crawls, and within 15 px of the
                // target it lands exactly on endX, so it cannot overshoot back and forth.
                if (Math.abs(sp) < p) {
                    sp = sp > 0 ? p : -p;
                }
                PackGoods_PX += sp;
                if (Math.abs(PackGoods_PX - endX) <= p) {
                    PackGoods_PX = endX;
                }
            }
        }

        short[] block = UIdata.getOffsetBlock(formID, blockID);
        int rpx = block[0] + 6;
        int rpy = block[1];
        int rh = block[3];
        int w = 21;
        int H = rh;
        int bh = 0;
        // The thumb is the bar height split by page count; an empty list has pageCount 0 and
        // leaves the thumb at 0 height.
        if (pageCount > 0) {
            bh = H / pageCount;
        }

        g.setClip(rpx, rpy, w, H + 1);
        g.setColor(255);
        int maxPy = -maxMoveGoodPage * GOOD_HEIGHT;
        if (PackGoods_PX <= 0) {
            int bpy;
            if (maxPy != 0) {
                // The thumb moves in proportion to the scroll offset over the height left beside
                // the thumb, so at maxPy it touches the bottom.
                bpy = PackGoods_PX * (H - bh) / maxPy;
            } else {

                bpy = Math.abs(PackGoods_PX * H / ((GoodS_MAX_HEIGHT - GOOD_HEIGHT) + PackGoods_PX));
            }
            g.fillRect(rpx, bpy + rpy, 20, bh);
        } else {
            g.fillRect(rpx, rpy - Math.abs(PackGoods_PX * H / ((GoodS_MAX_HEIGHT - GOOD_HEIGHT))), 18, bh);
        }
        g.setColor(0x2e2619);
        g.drawRect(rpx, rpy, 20, H);
        CGame.clips(g);
    }
}
