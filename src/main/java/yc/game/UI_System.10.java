package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class UI_System implements dFormID {
    static CGoods[] showGoods_Jifei1;
    static int curjifeiIndex;
    static boolean showJifeiTips;
    public static boolean UIEXIT;
    public static int[][][] QIFUID;
    public static int curQifuType;
    private static int curQifuSelectIndex;
    private static CGoods[][] curQifuGoods;
    private static int curQifuIndex;
    public static int curQifuPauseIndex;
    public static int curQifuShowIndex;
    public static int curQifuTime;
    public static int curQifuCount;
    public static boolean needUpdateQifu;
    public static boolean isStartQifu;
    public static String[] qifuTips;
    private static CGoods[] curShowQifuGoods;
    private static int[][] curShowQifuDestPos;
    private static int[][] curShowQifuPos;
    private static int qifuLogic;
    private static int qifuPauseLogic;
    private static int qifuLogicApp;
    static Image img_battleboss;
    static Image img_battlebossclose;
    static Image img_battlenormal;
    static Image img_battlenormalclose;
    static Image img_starclose;
    static Image img_staropen;
    static Image img_Tips;
    public static Image img_Lightsmall;
    static Image img_LightBig;
    public static boolean callTipIn;
    private static ULevel[] cityLevel;
    public static int curCityIndex;
    public static int curCityPage;
    public static int curSelectIndex;
    public static int maxCityPage;
    private static int PackGoods_PX;
    public static boolean isGoodsTipsChangeIn;
    public static boolean isGoodsTipsChangeOut;
    public static boolean isMoving;
    public static int dragDir;
    public static int roundSelectRadian;
    public static int DIR_DRAG_LEFT;
    public static int DIR_DRAG_RIGHT;

    private static void pointLogic_Form_fuben(int x, int y) {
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
                    // The left arrow slides the strip right to show the previous page. While
                    // isMoving is set, every tap on this form is ignored.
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
                        // Slot i on page p is level p*10+i. A slot past the end of cityLevel, or
                        // the slot already picked, still takes the tap but changes nothing.
                        if (i != curSelectIndex && curCityPage * 10 + i < cityLevel.length) {
                            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                            curSelectIndex = i;
                            roundSelectRadian = -90;
                        }
                        return;
                    }
                }

                for (i = 0; i < 3; i++) { //选城
                    // Closed maps ignore the tap. A new city reloads its levels and starts on page
                    // 0.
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
                    // -1 means no level is picked, which is the state exit_Form_fuben leaves.
                    if (curSelectIndex == -1) {
                        return;
                    }
                    if (cityLevel[curSelectIndex + curCityPage * 10].isOpen()) { //进关
                        setRealCityID(CGame.curLevelID);
                        setCityID(curCityIndex);
                        setLevelID(curSelectIndex);
                        // HP and MP are kept before the level loads.
                        CGame.oldHP = CGame.curHero.property[4];
                        CGame.oldMP = CGame.curHero.property[5];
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
     * Drops the images and destroys each level, but keeps the cityLevel array itself.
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
    
    
    private static void initForm_jifei1() {
        // Five goods with ids 28–32, one per block 4–8.
        showGoods_Jifei1 = new CGoods[5];
        for (int i = 0; i < showGoods_Jifei1.length; i++) {
            showGoods_Jifei1[i] = CGoods.createGoods((short) 0, 28 + i, null);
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
        // While the tip shows, any tap only closes it.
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
     * Grants equips 50–54, 60 each of items 0, 4, …, 20, 20 each of items 1, 5, …, 21, the
     * addNueDuoBuff flag and 3000 money.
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
    
    private static void initForm_qifu_1() {
        isStartQifu = false;
        curQifuType = 0;
        curQifuIndex = 0;
        initQifuType(curQifuType);

        // Starting step of the spin; the first spin draw sets it to 1.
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

        // t is curQifuTime / 25, shown as minutes and seconds; the full 15000 gives 600, shown as
        // "10:00".
        int t = curQifuTime / 25;
        int min = t / 60;
        int sec = t % 60;

        // While the reading is 00:00, initQifuType runs on every draw. It rebuilds curQifuGoods
        // each time but draws new pools only once curQifuTime is 0 or below.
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

        // qifuLogic grows by one per draw, and the highlight steps every qifuLogicApp draws: every
        // draw from draw 1, every 2nd from draw 50, every 3rd from draw 60. From draw 80 it stops
        // when it lands on curQifuPauseIndex, holds for 10 more draws, then calls checkQifuIndex.
        if (isStartQifu) {
            qifuLogic++;
            // The stop needs step 3, which is only set at draw 60, so the highlight cannot stop
            // before draw 80.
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
                    // Wraps over the 16 slots, from 15 back to 0.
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
    
    public static void drawCurQifuList(Graphics g) {
        int i = 0;
        for (i = 0; i < curQifuGoods[curQifuType].length; i++) {
            UIUtil.drawIconInBlock(g, 36, 10 + i, curQifuGoods[curQifuType][i], 0, 0, 0, 5);
            // Kind 1 shows no count, since its column 2 went to createGoods.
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
                    // Each draw closes about a quarter of the remaining gap, rounded away from
                    // zero, so a non-zero gap moves at least 1 pixel. A gap of 10 moves 3; a gap
                    // of -10 moves -4, because the shift floors.
                    curShowQifuPos[i][0] = curShowQifuPos[i][0] + (xspeed > 0 ? (xspeed + 3) >> 2 : (xspeed - 3) >> 2);
                    curShowQifuPos[i][1] = curShowQifuPos[i][1] + (yspeed > 0 ? (yspeed + 3) >> 2 : (yspeed - 3) >> 2);

                    // Once both axes are within 5 pixels of the target, the flying icon is dropped
                    // and not drawn this frame.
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
    
        // No tap is handled while a spin runs. While a good is selected, the next tap only clears
        // the selection.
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
                if (CGame.totalMoney >= 300)
                {
                    // Paying 300 sets the timer to zero, so the next draw reads 00:00 and new
                    // pools are drawn.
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

                // Grid blocks 10–25 hold the 16 goods; picking one shows its info in draw.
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

                        if (UIUtil.isPointerInBlock(38, 3, x, y)) {
                            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                            // One pull costs 2 mojin and ten cost 12. With too little mojin
                            // nothing happens, while too little money for the copper pulls opens
                            // showBuy(1).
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

            // The 7 + 5 + 4 rows fill slots 0–6, 7–11 and 12–15, one per grid block 10–25.
            // QIFUID[2] takes the money pools, [1] the mojin pools and [0] the rmb pools, matching
            // curQifuType cases 2, 1 and 0.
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
            // Saved only on a redraw of the pools.
            Record.saveToRMS("RMS_YC_QIFUSMS", Record.RECORD_CUR_ID);
        }
        for (int i = 0; i < curQifuGoods.length; i++) {
            for (int j = 0; j < curQifuGoods[i].length; j++) {
                // Kind-1 entries pass column 2 to createGoods. Other kinds pass null, and
                // drawCurQifuList shows their column 2 as an "x" count.
                if (QIFUID[i][j][0] == 1) {
                    curQifuGoods[i][j] = CGoods.createGoods((short) QIFUID[i][j][0], QIFUID[i][j][1], QIFUID[i][j][2]);
                } else {
                    curQifuGoods[i][j] = CGoods.createGoods((short) QIFUID[i][j][0], QIFUID[i][j][1], null);
                }
            }
        }
    }
    
    /**
     * Gives each kind-1 row an equip id from the list for hero property 12, with no id repeated
     * within one call. Rows of other kinds pass through unchanged.
     */
    public static int[][] getRealGoodVaule(int[][] tempGoods) {
        int[][] goods = new int[tempGoods.length][];
        int[] levelid = GameData.getLevelTOEquip(CGame.curHero.property[12]);
        for (int i = 0; i < tempGoods.length; i++) {
            goods[i] = new int[tempGoods[i].length];
            // goods[i] ends up as the same array as tempGoods[i], so the write to goods[i][1]
            // below also changes the caller's row. The array made on the line above is dropped.
            goods[i] = tempGoods[i];

            // This array is built for every row, not only kind-1 rows, so once the pool is empty
            // the next row throws NegativeArraySizeException. The pool needs more ids than there
            // are kind-1 rows before the last row.
            int[] newLevelid = new int[levelid.length - 1];
            if (tempGoods[i][0] == 1) {
                // pick a random equip id for the hero's level and drop it from the pool
                int id = Tools.random(0, levelid.length - 1);
                goods[i][1] = levelid[id];
                int index = 0;
                // Removal is by value, so a chosen id leaves the pool and later kind-1 rows in the
                // same call get other ids.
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

}
