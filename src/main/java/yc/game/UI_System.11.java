package yc.game;

import javax.microedition.lcdui.Graphics;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class UI_System implements dFormID {
    public static byte dealer_index;
    public static boolean isInGuoGuanState;
    public static boolean UIEXIT;
    public static boolean callTipIn;

    private static int[][] showGoods_shopUI;
    public static int curQifuPauseIndex;
    public static int curQifuType;
    public static int curNormalDropID;
    public static int curRMBDropID;
    private static int[] curQifuGoodID;
    private static CGoods[][] curQifuGoods;
    public static boolean isStartQifu;
    private static CGoods[] curShowQifuGoods;
    private static int[][] curShowQifuPos;
    private static int[][] curShowQifuDestPos;
    private static int[][][] curShowDropPos;
    private static int[][][] curShowDropDestPos;
    public static boolean isGoodsTipsChangeIn;
    public static boolean isGoodsTipsChangeOut;
    private static int qifuLogic;
    public static int[][][] QIFUID;
    public static final String[] QifuTypeInfo;
    public static String[] qifuTips;
    private static int curQifuIndex;
    private static int qifuPauseLogic;
    public static boolean needQifuPause;
    public static boolean isShowTuijianErji;
    public static int curTuijianIndex;
    public static int curHeroLevel;
    public static CGoods curTuijianGoods;
    public static CGoods[] tuijianGoods;
    public static byte curDropType;
    private static int[][][] dropGoodsID;
    private static CGoods[][] dropGoods;
    private static int curDropSelectIndex;
    public static boolean showFlyDrop;
    public static boolean exitDrop;
    private static int EQUIP_OR_GOOD;

    /**
     * Fills one reward slot per entry (count must be at least 1, since slot 0 is read below). The
     * tests in each branch are nested: a roll that passes an earlier threshold never reaches a
     * later one, and the last test at 100 catches whatever is left. A curQifuType outside 0..2
     * leaves the slot at 0.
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
        // Sorted so the pauses can be visited in array order. The first pause target is the first
        // entry after sorting.
        curQifuGoodID = Tools.arraySort(curQifuGoodID);
        curQifuPauseIndex = curQifuGoodID[0];
        curQifuIndex = 0;
        qifuPauseLogic = 0;
    }

    /**
     * Grants the reward at the current pause, then either arms the next pause or, after the last
     * slot, stops the run. It sets the pause index to -1 and saves hero data.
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

    public static void addQifuGoods() {
        if (curQifuIndex > curQifuGoods[curQifuType].length) {
            System.out.println("祈福越界");
            return;
        }
        CGoods tempItem = null;
        // A QIFUID row holds type, data id, and a third value. For equipment (type 1) the third
        // value goes to createGoods; for items (type 0) it is the quantity.
        if (curQifuGoods[curQifuType][curQifuPauseIndex].getType() == 1) {
            tempItem = CGoods.createGoods((short) 1, QIFUID[curQifuType][curQifuPauseIndex][1], QIFUID[curQifuType][curQifuPauseIndex][2]);
            CGame.heros[0].addAEquip(tempItem, true, null);
        }
        if (curQifuGoods[curQifuType][curQifuPauseIndex].getType() == 0) {
            // Ids 34 and 35 are added straight to totalMoney and totalMojin, not to the bag.
            // tempItem stays null, so the matching curShowQifuGoods slot is null.
            if (QIFUID[curQifuType][curQifuPauseIndex][1] == 34) {
                CGame.totalMoney += QIFUID[curQifuType][curQifuPauseIndex][2];
            } else if (QIFUID[curQifuType][curQifuPauseIndex][1] == 35) {
                CGame.totalMojin += QIFUID[curQifuType][curQifuPauseIndex][2];
            } else {
                tempItem = CGoods.createGoods((short) 0, QIFUID[curQifuType][curQifuPauseIndex][1], null);
                CGame.heros[0].addItem(tempItem, QIFUID[curQifuType][curQifuPauseIndex][2], false);
            }
        }
        // The icon flies from the centre of the slot block to the centre of block 31. For example,
        // block {40, 100, 30, 20} gives (55, 110).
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
     * A fixed-length tip log. A new tip takes the first null slot. When none is free, the oldest
     * tip at index 0 is dropped, the rest shift down, and the new tip goes last.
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

    /**
     * Builds two drop rows: row 0 from curNormalDropID with 3..5 slots, and row 1 from
     * curRMBDropID with 5. The local dealer_index and EQUIP_OR_GOOD below hide the static fields
     * of the same names, which stay untouched.
     */
    private static void initForm_guoguan() {
        isInGuoGuanState = true;
        curDropType = 0;
        curDropSelectIndex = -1;
        dropGoods = new CGoods[2][];
        dropGoodsID = new int[2][][];
        curShowDropPos = new int[2][][];
        curShowDropDestPos = new int[2][][];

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
            // One bucket per body part, taken from EQUIP_INFO[id][3], so part must be 0..5. Each
            // bucket is as long as the whole equipment list, so any split fits.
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
                // Buckets are sorted and then copied back in part order. Equipment fills the front
                // of showGoods_shopUI, and items start at index EQUIP_OR_GOOD.
                temp[i] = sortShopGoods((byte) 1, temp[i], count[i]);
                System.arraycopy(temp[i], 0, showGoods_shopUI, pindex, count[i]);
                pindex += count[i];
            }

            //道具，按类型归类，排在装备之后
            final int[][] temp_good = new int[2][Data.DEALER_GOODS[dealer_index].length];
            final short[] count_good = new short[2];
            // Only items of detail type 0 and 4 are listed, type 0 first. A throwaway CGoods is
            // built just to read the detail type.
            for (i = 0; i < temp_good[0].length; i++) {
                final short id = Data.DEALER_GOODS[dealer_index][i];
                final CGoods good = CGoods.createGoods((short) 0, id, new int[3]);
                if (good.getDetailType() == 0) {
                    temp_good[0][count_good[0]++] = id;
                }
                else if (good.getDetailType() == 4) {
                    temp_good[1][count_good[1]++] = id;
                }
            }
            pindex = 0;
            for (i = 0; i <= 1; i++) {
                System.arraycopy(temp_good[i], 0, showGoods_shopUI,
                        Data.DEALER_EQUIP[dealer_index].length + pindex, count_good[i]);
                pindex += count_good[i];
            }


            int[] showid = new int[showGoods_shopUI.length];
            for (i = 0; i < showid.length; i++) {
                showid[i] = i;
            }
            // Picks one list position per slot. The pick for slot 0 is unused because slot 0 is
            // always money.
            int[] randomArray = Tools.getRandomArrayInArray(showid, dropGoods[x].length);
            if (x == 0) {
                // random already sized row 0 above, so reusing it here for the money amount
                // (20..50, or 200..500 for row 1) is harmless.
                random = Tools.random(20, 50);
                dropGoods[0][0] = CGoods.createGoods((short) 0, 34, null);
                dropGoodsID[0][0][0] = 0;
                dropGoodsID[0][0][1] = 34;
                dropGoodsID[0][0][2] = random;
            }
            if (x == 1) {
                random = Tools.random(200, 500);
                dropGoods[1][0] = CGoods.createGoods((short) 0, 34, null);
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
                // Slot 0 is money and only needs its positions. Every other slot gets a random
                // good.
                if (i == 0) {
                    continue;
                }
                // Row 0 rolls level 0..1 and count 1..2. Row 1 rolls level 2..3 and count 4..5.
                // Column 2 of dropGoodsID stores the level for equipment and the count for items.
                if (x == 0) {
                    random_level = Tools.random(0, 1);
                    random_count = Tools.random(1, 2);
                }
                if (x == 1) {
                    random_level = Tools.random(2, 3);
                    random_count = Tools.random(4, 5);
                }
                // Positions at or past EQUIP_OR_GOOD fall in the item part of the list.
                if (randomArray[i] >= EQUIP_OR_GOOD) {//道具
                    dropGoods[x][i] = CGoods.createGoods((short) 0, showGoods_shopUI[randomArray[i]], null);
                    dropGoodsID[x][i][0] = 0;
                    dropGoodsID[x][i][1] = showGoods_shopUI[randomArray[i]];
                    dropGoodsID[x][i][2] = random_count;
                } else {//装备
                    dropGoods[x][i] = CGoods.createGoods((short) 1, showGoods_shopUI[randomArray[i]], random_level);
                    dropGoodsID[x][i][0] = 1;
                    dropGoodsID[x][i][1] = showGoods_shopUI[randomArray[i]];
                    dropGoodsID[x][i][2] = random_level;
                }
            }
        }
    }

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
                    // Moves a quarter of the remaining distance, rounded away from zero, so the
                    // icon always advances. For example, ox = 10 steps 3, ox = -10 steps -4 (the
                    // shift floors), and ox = ±1 steps ±1.
                    curShowDropPos[curDropType][i][0] += (ox > 0 ? (ox + 3) >> 2 : (ox - 3) >> 2);
                    curShowDropPos[curDropType][i][1] += (oy > 0 ? (oy + 3) >> 2 : (oy - 3) >> 2);
                    // Within 5 px on both axes counts as arrived.
                    if (Math.abs(curShowDropDestPos[curDropType][i][0] - curShowDropPos[curDropType][i][0]) <= 5
                            && Math.abs(curShowDropDestPos[curDropType][i][1] - curShowDropPos[curDropType][i][1]) <= 5) {
                        // The first icon to arrive grants the whole row. Row 0 then hands over to
                        // row 1. Row 1 is granted only once, guarded by exitDrop, then saved, and
                        // state 2 shows the exit button.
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
                    // Only items (type 0) show a quantity label.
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

    public static void doExitFuben() {
        GameData.curDeadCount = 0;
        CGame.addHpCount = 0;
        UI_System.isInGuoGuanState = false;
        XObject.isAllObjectAniPause = false;
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        CGame.isShowUI = false;
        int cityid, levelid;

        // Mode 1 advances the pass via setCurBattlePass, mode 3 uses setCurBattlePassWithOutNext,
        // and mode 2 only reloads. Each branch clears the flag to 0 before loading, so the later
        // if-tests cannot also fire in the same call.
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
     * An open purchase prompt takes every tap until it closes.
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
        } else {
            // Tapping a slot only selects it for the info text. Nothing is granted here.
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
     * Grants the row on display. Equipment goes in as the created object. Money (34) and Mojin
     * (35) use the stored amount, and other items use it as the quantity. The sound plays once per
     * slot.
     */
    private static void addFubenDorp() {
        for (int i = 0; i < dropGoods[curDropType].length; i++) {
            if (dropGoods[curDropType][i].getType() == 1) {
                CGame.heros[0].addAEquip(dropGoods[curDropType][i], true, null);
            }
            if (dropGoods[curDropType][i].getType() == 0) {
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
     * Six recommended pieces for the hero's level in property[12], all created with 3 as the third
     * argument. getLevelTOEquip must return at least six ids.
     */
    private static void initForm_tuijian() {
        curTuijianIndex = -1;
        curTuijianGoods = null;
        curHeroLevel = CGame.curHero.property[12];
        tuijianGoods = new CGoods[6];
        int[] levelid = GameData.getLevelTOEquip(CGame.curHero.property[12]);
        for (int i = 0; i < tuijianGoods.length; i++) {
            tuijianGoods[i] = CGoods.createGoods((short) 1, levelid[i], 3);
        }
    }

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
                // The price is checked before MessageSMS.addEquip and deducted after it. If money
                // is short, the purchase prompt opens instead.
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
            // A tap on block 10..15 opens the detail view for the matching recommended piece.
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
