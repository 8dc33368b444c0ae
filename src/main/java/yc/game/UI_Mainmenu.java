/*
 * Runs the game's main menu: it loads the menu images, checks whether a save exists, and hands
 * drawing and touch handling to per-screen routines chosen by MM_State. Touches are matched
 * against UI blocks with UIUtil.isPointerInBlock, and a hit either switches MM_State, toggles
 * sound, deletes save records, or starts a new or continued game. Starting a game reads RMS
 * records for slot Record.RECORD_CUR_ID before calling CGame's loaders, and exitMainMenu frees the
 * images. The class also holds dialog rectangle lookups, a story screen advanced by a key press,
 * and hash tables of store goods keyed by goods key.
 */
package yc.game;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.GameExit;
import yc.android.jpg.YImage;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class UI_Mainmenu
{
    private static final byte alpha_speed = 5;
    public static Image img_title;
    static final short backX = 32;
    static final short backY = 55;
    public static final short Ani_Menu_Name = 0;
    public static final short Ani_Menu_Name_pause = 1;
    public static final short Ani_Menu_Menu = 2;
    public static final short Ani_Menu_Menu_pause = 3;
    public static final short Ani_Menu_Jian = 4;
    public static final short Ani_Menu_titleapp = 9;
    public static final short Ani_Menu_eye = 10;
    public static final byte MENU_STATE_PAGE = 0;
    public static final byte MENU_STATE_START_GAME = 1;
    public static final byte MENU_STATE_SETUP_PAGE = 2;
    public static final byte MENU_STATE_ABOUT_PAGE = 3;
    public static final byte MENU_STATE_HELP_PAGE = 4;
    public static final byte MENU_STATE_DELETERMS = 5;
    public static final byte MENU_STATE_EXIT = 6;
    /**
     * Active sub-screen, using the MENU_STATE_* values; drawMainMenu and doPointer both switch on
     * it, and neither handles state 1, so that state draws nothing and ignores touches.
     */
    public static byte MM_State = 0;
    /**
     * Reset to -1 by initMainMenu.
     */
    public static byte MM_NextState = -1;
    public static int MMWaitType = 0;
    public static int MMwaitTime = 0;
    public static boolean ReFromBattle = false;
    public static short actionID = 0;
    public static boolean isShowExit;
    public static boolean isTitleApp;
    public static boolean isShuyeApp;
    public static boolean isManApp;
    public static boolean isWomanApp;
    private static int storyCounter;
    private static byte showEftFlag;
    /**
     * About-screen fields separated by '&'.
     */
    public static final String str_about = "游戏：暗黑地下城2-黑暗之光&游戏类型：动作横版&公司名称：示例工作室&客服邮箱： service@game.example&QQ群：10000000&客服电话：000-00000000";
    static boolean isFirstShowMM = true;
    static boolean isInit;
    static int scrollPos = 0;
    static int scrollTimer = 0;
    public static boolean isMenuCGOver = false;
    static int loadCGTimer = 0;
    static short[] CGascName = new short[2];
    static short[] CGascMenu = new short[2];
    static short[] CGascJian = new short[2];
    /**
     * Reflective construction equal to new short[4][2].
     */
    static short[][] CGfireasc2 = (short[][]) Array.newInstance(Short.TYPE, new int[] { 4, 2 });
    public static boolean bInRoleLoading;
    public static byte loadRoleProcess;
    public static byte loadRoleShowProcess;
    static short[] CGasctitleApp = new short[2];
    static short[] CGascEye = new short[2];
    public static boolean hasShankeMenu;
    public static boolean isDeleteRMS;
    public static boolean hasRecoerd = false;
    public static boolean hasMoreGame = false;
    /**
     * Two x,y pairs each, built the same way as a new int[2][2].
     */
    public static int[][] destManPos = (int[][]) Array.newInstance(Integer.TYPE, new int[] { 2, 2 });
    public static int[][] initManPos = (int[][]) Array.newInstance(Integer.TYPE, new int[] { 2, 2 });
    /**
     * Seven fixed x,y pairs.
     */
    public static final short[][] yeziPos = {
    { 215, 180 },
    { 104, 234 },
    { 115, 305 },
    { 205, 360 },
    { 29, 380 },
    { 0, 160 },
    { 1000, 436 } };
    private static int tempH;
    public static byte start_continue = 0;
    public static int DialogDrawFrameCount = 8;
    /**
     * The DLG_TYPE_* values are the ids getDialogBlock and ShowdlgName switch on; DLG_TYPE_OP_2
     * has the same value as DLG_TYPE_LEFT, so it gets the first DLG_RECT row and the left-side
     * name behaviour.
     */
    public static final int DLG_TYPE_LEFT = 327680;

    public static final int DLG_TYPE_RIGHT = 327681;

    public static final int DLG_TYPE_OP_2 = 327680;

    public static final int DLG_TYPE_OP_3 = 327682;

    public static final int DLG_TYPE_PROMPT = 327683;

    public static boolean DialogKeyControl = false;

    public static int COLOR_WIN_BODY = -1358102484;

    public static int COLOR_WIN_BODER1 = 16777215;

    public static int COLOR_WIN_BODER2 = 2434103;

    public static final int DLG_BLOCK_BACK_COLOR = 0;

    static Image imgDlg = null;

    public static Image back = null;

    public static byte dlgNameFrameCount = 0;

    /**
     * Sentinel for dlgNameFrameCount: when the counter equals 100, ShowdlgName restarts it at -2
     * or 2.
     */
    public static byte dlgNameNeedInit = 100;

    /**
     * One row per dialog type; showWindow receives only a row's first five-int array and reads its
     * last value, e.g. row 0 gives 30, halved to a limit of 15.
     */
    private static int[][][] DLG_RECT = { {
        {-1, 242, 384, 428, 30 }
        , {-1, 2, 414, 103, 16 } }, { {-1, 150, 315, 640, 60 }
        , {-1, 683, 414, 103, 16 } }, { {-1, 0, 422, 800, 58 }
            , {-1, 0, 406, 16, 16 } }, { {-1, 152, 200, 498, 78 } } };

    public static int curIndex = 0; // 菜单指针
    /**
     * Copied back into curIndex by exitStart_Continue and exitGameExit.
     */
    public static int preIndex = 0;


    /**
     * Touch handling only takes the length of this array; hits are decided by fixed UI block ids,
     * not by these labels.
     */
    public static String[] options_MainMenu = { "设置", "帮助", "开始游戏", "关于", "退出", "删除存档", "更多游戏" };
    public static String[] options_MainMenu2 = { "开始游戏", "设置", "关于", "帮助", "退出", "删除存档" };
    static private final String storyInfo_1 = "剑士雷迪尔平静的生活随着和女精灵卡琳娜的相遇而结束，为了帮助卡琳娜寻找水晶顺便寻找失踪已久的师傅，雷迪尔带上手中的利剑踏上了旅途。当他用手中的利剑战胜途中一个个强大的敌人时，几十年前那段黑暗的历史，也伴随着一个个的胜利，悄然付出水面。什么才是绝对的正义或邪恶？它以极端的方式，拷问着大陆上的每一个幸存者的心灵......";

    /**
     * Must run before the menu takes touches: it clears CGame.isFirstTime, which pointerLogic_menu
     * checks to ignore input.
     */
    public static void initMainMenu()
    {
        MM_NextState = -1;
        CGame.tips.removeAllElements();
        curIndex = 0;

        Record.isCheck = true;
        loadCGTimer = 0;
        isMenuCGOver = false;
        CGame.systemVariates[44] = 0;
        img_background = YImage.creatYImage("mainmenu/mainmenu", true);

        img_title = Tools.loadImage("mainmenu/title");
        // hasRecoerd is true when the role record for the current slot can be read; it decides
        // whether starting continues or begins anew, and it enables button block 8 in drawCG.
        hasRecoerd = Record.readFromRMS("RMS_YC_ROL_HD2", Record.RECORD_CUR_ID);
        // Menu music is not restarted when the previous CGame state is 15.
        if (CGame.preState != 15)
        {

            SoundManage.playMenu();

        }

        Record.readFromRMS("RMS_YC_SMS", Record.RECORD_CUR_ID);
        CGame.isFirstTime = false;
    }

    /**
     * The background and help YImages are destroyed; the title image is only dropped.
     */
    public static void exitMainMenu()
    {
        YImage.destory(img_background);
        img_background = null;
        if (img_help != null)
        {
            YImage.destory(img_help);
            img_help = null;
        }
        img_title = null;
        curIndex = 0;

        CGame.initFireFly = false;
        // exitCG resets the CG timer and drops Tools.PolygonImage.
        exitCG();
    }

    /**
     * Routes a touch to the handler for the current screen; state 1 has no case, so the touch is
     * dropped.
     */
    public static void doPointer(CGame ctrl, int x, int y)
    {
        switch (MM_State)
        {
            case 0:
                pointerLogic_menu(x, y);
                break;
            case 2:
                pointerLogic_setup(x, y);
                break;
            case 3:
                pointerLogic_about(x, y);
                break;
            case 4:
                pointerLogic_help(x, y);
                break;
            case 5:
                pointerLogic_deleteRMS(x, y);
                break;
            case 6:
                pointerLogic_exit(x, y);
        }
    }

    /**
     * Blocks 4 and 5 of UI 12 are the two buttons of the confirm box that drawExit and
     * drawUI_DeleteRMS draw; a touch outside both leaves the box open.
     */
    private static void pointerLogic_exit(int x, int y)
    {
        if (UIUtil.isPointerInBlock(12, 4, x, y))
        {
            GameExit.callExit();
            MM_State = 0;
           
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
        else if (UIUtil.isPointerInBlock(12, 5, x, y))
        {
            MM_State = 0;
           
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
    }

    /**
     * Also reached from pointerLogic_menu while isDeleteRMS is set; confirming deletes the slot's
     * records, shows a tip and clears that flag.
     */
    private static void pointerLogic_deleteRMS(int x, int y)
    {
        if (UIUtil.isPointerInBlock(12, 4, x, y))
        {
            doDeleteRMS();
            MM_State = 0;
            CGame.addTips("已删除存档！");
            isDeleteRMS = false;
           
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
        else if (UIUtil.isPointerInBlock(12, 5, x, y))
        {
            MM_State = 0;
            
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
    }

    /**
     * A touch anywhere closes the about screen, because the coordinates are not tested.
     */
    private static void pointerLogic_about(int x, int y)
    {
       
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        MM_State = 0;
    }

    private static void pointerLogic_help(int x, int y)
    {
       
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        MM_State = 0;

        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
    }

    private static void pointerLogic_setup(int x, int y)
    {
    }

    public static void pointerDrag(int x, int y)
    {
    }

    /**
     * Blocks are tested in the order 3, 4, 5, 9, 6, 7, 8 and only the first hit acts, so where
     * blocks overlap the earlier one wins.
     */
    private static void pointerLogic_menu(int x, int y)
    {
        if (CGame.isFirstTime)
        {
            return;
        }
        if (isDeleteRMS)
        {
            pointerLogic_deleteRMS(x, y);
            return;
        }

        int optionLen = options_MainMenu.length;

        if (UIUtil.isPointerInBlock(0, 3, x, y))
        {

            option_startGame();
           
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
        else if (UIUtil.isPointerInBlock(0, 4, x, y))
        {
            initHelp();
            MM_State = 4;
         
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
        else if (UIUtil.isPointerInBlock(0, 5, x, y))
        {
            MM_State = 3;
           
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
        else if ((hasMoreGame) && (UIUtil.isPointerInBlock(0, 9, x, y)))
        {
            MessageSMS.doMoregame();
           
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
        else if (UIUtil.isPointerInBlock(0, 6, x, y))
        {
            // XOR with true flips the flag; the new setting is saved to RMS at once so it survives
            // a restart.
            SoundManage.setSoundEnable(SoundManage.isSoundON ^ true);
           
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
            Record.saveToRMS("RMS_YC_SOUND", Record.RECORD_CUR_ID);
        }
        else if (UIUtil.isPointerInBlock(0, 7, x, y))
        {
            MM_State = 6;
         
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
        else if (UIUtil.isPointerInBlock(0, 8, x, y))
        {
            // Opens the delete confirmation; this hit test does not check hasRecoerd.
            MM_State = 5;
          
            SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        }
    }

    /**
     * Follows the same steps as the continue branch of option_startGame.
     */
    public static void option_resumeGame()
    {
        initStart_Continue();
        CGame.totalMoney = 0;
        int i = 0;
         // Slot ids start at 1 and the arrays start at 0, so slot 1 uses index 0.
         Record.play_timer_totle[(Record.RECORD_CUR_ID - 1)] = 0;
        i = Record.RECORD_CUR_ID - 1;
         
        CGame.played[i] = false;
        Record.saveToRMS("RMS_YC_PUB_HD2", Record.RECORD_CUR_ID);

        hasRecoerd = Record.readFromRMS("RMS_YC_ROL_HD2", Record.RECORD_CUR_ID);

        // After rereading, an absent role record shows a tip and leaves the menu open; otherwise
        // all six records are read before initLoad_continue runs.
        if (!hasRecoerd)
        {
            CGame.addTips("存档为空");
        }
        else
        {
            exitStart_Continue();
            start_continue = 1;
            Record.readFromRMS("RMS_YC_SEN_HD2", Record.RECORD_CUR_ID);
            Record.readFromRMS("RMS_YC_ROL_HD2", Record.RECORD_CUR_ID);
            Record.readFromRMS("RMS_YC_PUB_HD2", Record.RECORD_CUR_ID);
            Record.readFromRMS("RMS_YC_BATTLE", Record.RECORD_CUR_ID);
            Record.readFromRMS("RMS_YC_SMS", Record.RECORD_CUR_ID);
            Record.readFromRMS("RMS_YC_HEROSMS", Record.RECORD_CUR_ID);
            CGame.initLoad_continue(CGame.curLevelID);
        }
    }

    /**
     * Each record is read first and deleted only if the read succeeds, and some deletions also
     * reset the matching in-memory data so it agrees with the now-empty store.
     */
    private static void doDeleteRMS()
    {
        Record.readRecordInfo();
        if (Record.readFromRMS("RMS_YC_ROL_HD2", Record.RECORD_CUR_ID))
        {
            Record.deleteRMS("RMS_YC_ROL_HD2", Record.RECORD_CUR_ID);
        }
        if (Record.readFromRMS("RMS_YC_PUB_HD2", Record.RECORD_CUR_ID))
        {
            Record.deleteRMS("RMS_YC_PUB_HD2", Record.RECORD_CUR_ID);
        }
        if (Record.readFromRMS("RMS_YC_QIFUSMS", Record.RECORD_CUR_ID))
        {
            Record.deleteRMS("RMS_YC_QIFUSMS", Record.RECORD_CUR_ID);
            UI_System.needUpdateQifu = true;
            // Fresh 3x16x3 grid of zeros with the timer set to 15000, so the qifu state starts
            // over.
            UI_System.QIFUID = ((int[][][]) Array.newInstance(Integer.TYPE, new int[] { 3, 16, 3 }));
            UI_System.curQifuTime = 15000;
        }
        if (Record.readFromRMS("RMS_YC_BATTLE", Record.RECORD_CUR_ID))
        {
            Record.deleteRMS("RMS_YC_BATTLE", Record.RECORD_CUR_ID);
            CGame.initGameBattle();
            GameData.initGameDate();
        }
        // The SMS record is not deleted; its purchase flags and currencies are cleared in memory
        // and then written back with saveToRMS.
        if (Record.readFromRMS("RMS_YC_SMS", Record.RECORD_CUR_ID))
        {
            for (int i = 0;i < MessageSMS.hasBuy.length;i++)
            {
                for (int j = 0;j < MessageSMS.hasBuy[i].length;j++)
                {
                    MessageSMS.hasBuy[i][j] = false;
                }
            }


            XHero.autoPick = XHero.autoPick;

            MessageSMS.allConsume = MessageSMS.allConsume;



            CGame.totalMoney = 0;
            CGame.totalMojin = 0;
            Record.saveToRMS("RMS_YC_SMS", Record.RECORD_CUR_ID);

            CGame.systemVariates[92] = 0;
           


            UI_System.curPetIndex = -1;
            UI_System.curPetRealIndex = -1;
            // Six pet-skill purchase flags start false and four control flags start true.
            UI_System.hasBuyPetSkill = new boolean[6];
            UI_System.couldControPet = new boolean[] { true, true, true, true };
            UI_System.allPetCousume = 0;
        }

        // Refreshed last so drawCG and option_startGame see whether a role record still exists
        // after deletion.
        hasRecoerd = Record.readFromRMS("RMS_YC_ROL_HD2", Record.RECORD_CUR_ID);
    }

    /**
     * Starts a new game at level 0 when no role record was found, otherwise continues from the
     * saved slot.
     */
    public static void option_startGame()
    {
        if (!hasRecoerd)
        {
            exitStart_Continue();
            CGame.curLevelID = 0;
            start_continue = 0;
            CGame.totalMoney = 0;
            // The public and SMS records are still read for a new game, so data they hold is
            // loaded before initLoad_newGame.
            Record.readFromRMS("RMS_YC_PUB_HD2", Record.RECORD_CUR_ID);
            Record.readFromRMS("RMS_YC_SMS", Record.RECORD_CUR_ID);
            // Frame rate is set to 30 before the new-game load.
            CGame.FPS_RATE = 30L;
            CGame.initLoad_newGame(CGame.curLevelID);
        }
        else
        {
            initStart_Continue();
            CGame.totalMoney = 0;
            int i = 0;
            // Clears this slot's play timer and played flag and saves the public record before the
            // role record is read again.
            Record.play_timer_totle[(Record.RECORD_CUR_ID - 1)] = 0;
            i = Record.RECORD_CUR_ID - 1;
            CGame.played[i] = false;

            Record.saveToRMS("RMS_YC_PUB_HD2", Record.RECORD_CUR_ID);

            hasRecoerd = Record.readFromRMS("RMS_YC_ROL_HD2", Record.RECORD_CUR_ID);

            if (!hasRecoerd)
            {
                CGame.addTips("存档为空");
            }
            else
            {
                exitStart_Continue();
                // start_continue is 1 on the continue path and 0 on the new-game path.
                start_continue = 1;
                Record.readFromRMS("RMS_YC_SEN_HD2", Record.RECORD_CUR_ID);
                Record.readFromRMS("RMS_YC_ROL_HD2", Record.RECORD_CUR_ID);
                Record.readFromRMS("RMS_YC_PUB_HD2", Record.RECORD_CUR_ID);
                Record.readFromRMS("RMS_YC_BATTLE", Record.RECORD_CUR_ID);
                Record.readFromRMS("RMS_YC_SMS", Record.RECORD_CUR_ID);
                Record.readFromRMS("RMS_YC_HEROSMS", Record.RECORD_CUR_ID);
                CGame.initLoad_continue(CGame.curLevelID);
            }
        }
    }

    /**
     * States 0 and 2 both show the plain menu page; the about, delete and exit screens call
     * drawMenuPage themselves first, so their frames appear over the menu.
     */
    public static void drawMainMenu(Graphics g)
    {
        switch (MM_State)
        {
            case 0:
            case 2:
                drawMenuPage(g);
                break;
            case 3:
                drawAbout(g);
                break;
            case 4:
                drawHelp(g);
                break;
            case 5:
                drawUI_DeleteRMS(g);
                break;
            case 6:
                drawExit(g);
        }
    }

    private static void drawExit(Graphics g)
    {
        drawMenuPage(g);
        UI_System.drawFrame(g, 12);
        UI_System.drawSelectUI(g, 12);
        // The question text goes in item 6 of UI block 12, inside the frame drawn just before.
        UIdata.drawTxt(g, "是否退出游戏？", 12, 6, 17, 16774656, 0, 0);
    }

    public static YImage img_background = null;
    public static YImage img_help = null;

    private static void drawHelp(Graphics g)
    {
        // Nothing is drawn until initHelp has loaded the image.
        if (img_help != null)
        {
            YImage.drawYImage(g, img_help, 0, 0, 0);
        }
    }

    private static void drawDeleteRMS(Graphics g)
    {
        UI_System.drawSelectUI(g, 12);
        UIdata.drawTxt(g, "开始新的征程，游戏内金币及其他已购买项目将全部重置，是否开始新的征程？", 12, 6, 17, 16774656, 0, 0);
    }

    /**
     * Records are refreshed through Record.readRecordInfo after the game UI is set up.
     */
    public static void initStart_Continue()
    {
        CGame.init_GAME_DoUI();
        Record.readRecordInfo();
    }

    /**
     * Called just before a game load, so the menu resumes at the saved index in state 0.
     */
    public static void exitStart_Continue()
    {
        curIndex = preIndex;
        MM_State = 0;
    }

    /**
     * Any earlier help image is destroyed before loading a new one, so repeat visits keep only
     * one.
     */
    private static void initHelp()
    {
        if (img_help != null)
        {
            YImage.destory(img_help);
        }
        img_help = YImage.creatYImage("help", true);
    }

    public static void drawMenuPage(Graphics g)
    {
        drawCG(g);
    }

    public static void drawUI_Option(Graphics g)
    {
        drawSetUp(g);
    }

    public static void drawUI_About(Graphics g)
    {
        drawAbout(g);
    }

    public static void drawUI_DeleteRMS(Graphics g)
    {
        drawMenuPage(g);
        UI_System.drawFrame(g, 12);
        drawDeleteRMS(g);
    }

    public static void drawSetUp(Graphics g)
    {
    }

    public static void drawAbout(Graphics g)
    {
        drawMenuPage(g);
        UI_System.drawFrame(g, 45);
        // The first four values of block 2 of UI 45 are passed as the text area to the scrolling
        // string draw.
        short[] b = UIdata.getOffsetBlock(45, 2);

        UITools.drawVScrollStringNormal(g, "游戏：暗黑地下城2-黑暗之光&游戏类型：动作横版&公司名称：示例工作室&客服邮箱： service@game.example&QQ群：10000000&客服电话：000-00000000", -1, b[0], b[1], b[2], b[3], 17, -1, 255);
    }

    public static void initGameExit()
    {
    }

    public static void exitGameExit()
    {
        MM_State = 0;
        curIndex = preIndex;
    }

    public static void initCG()
    {
    }

    public static void exitCG()
    {
        loadCGTimer = 0;
        Tools.PolygonImage = null;
    }

    /**
     * Order matters: the shake offset is updated before the background is drawn, so each frame's
     * background shifts by CGame.sysSSXY.
     */
    public static void drawCG(Graphics g)
    {
        CGame.cls(g, 0);
        Animation.setMlgs(CGame.CGaniMlgs);


        CGame.updateSysShakeXY();

        YImage.drawYImage(g, img_background, 0 + CGame.sysSSXY[0], 0 + CGame.sysSSXY[1], 0);
        // Block 10 of UI 0 gives the title's position.
        short[] b = UIdata.getOffsetBlock(0, 10);
        g.drawImage(img_title, b[0], b[1], 0);


        ScreenUI.drawPosUI(g, 0, 1, true);
        ScreenUI.drawPosUI(g, 0, 2, true);
        ScreenUI.drawPosUI(g, 0, 3, true);
        ScreenUI.drawPosUI(g, 0, 4, true);
        ScreenUI.drawPosUI(g, 0, 5, true);
        // Block 6 gets isSoundON here and its negation in drawSelectUI, so its look tracks the
        // sound setting.
        ScreenUI.drawPosUI(g, 0, 6, SoundManage.isSoundON);
        ScreenUI.drawSelectUI(g, 0, 6, !SoundManage.isSoundON);
        ScreenUI.drawPosUI(g, 0, 7, true);
        // The blocks for deleting saves and for more games get hasRecoerd and hasMoreGame as their
        // flags.
        ScreenUI.drawPosUI(g, 0, 8, hasRecoerd);
        ScreenUI.drawPosUI(g, 0, 9, hasMoreGame);
    }

    /**
     * Uses only the first rectangle of the row; an id outside the four dialog types gives
     * getDialogBlock's null.
     */
    public static final void showDialog(Graphics g, int AniID)
    {
        int[][] block = getDialogBlock(AniID);
        showWindow(g, block[0]);
    }

    /**
     * Moves dlgNameFrameCount toward 0 by one per call: left starts at -2 (-2, -1, 0, then 0
     * holds) and right starts at 2 (2, 1, 0). The pre-increment or decrement writes the field
     * before the result is kept or replaced with 0.
     */
    public static void ShowdlgName(Graphics g, int dlgType)
    {
        byte tag = 0;
        switch (dlgType)
        {
            case 327680:
                if (dlgNameFrameCount == dlgNameNeedInit)
                {
                    dlgNameFrameCount = -2;
                }
                else
                {
                    dlgNameFrameCount = ++dlgNameFrameCount < 0 ? dlgNameFrameCount : tag;
                }
                break;
            case 327681:
                if (dlgNameFrameCount == dlgNameNeedInit)
                {
                    dlgNameFrameCount = 2;
                }
                else
                {
                    dlgNameFrameCount = --dlgNameFrameCount > 0 ? dlgNameFrameCount : tag;
                }
                break;
            case 327682:
        }
    }

    /**
     * Maps a dialog type to its DLG_RECT row; any other id yields null.
     */
    public static final int[][] getDialogBlock(int AniID)
    {
        int[][] result = (int[][]) null;
        switch (AniID)
        {
            case 327680:
                result = DLG_RECT[0];
                break;
            case 327681:
                result = DLG_RECT[1];
                break;
            case 327682:
                result = DLG_RECT[2];
                break;
            case 327683:
                result = DLG_RECT[3];
        }
        return result;
    }

    /**
     * Grows DialogDrawFrameCount by 8 per call until it reaches half of b[4], then pins it there.
     * For b[4] = 78 the limit is 39: from 8 it goes 16, 24, 32, 40 and is then set to 39. The
     * counter is only reset outside this method.
     */
    public static final void showWindow(Graphics g, int[] b)
    {
        if (DialogDrawFrameCount < b[4] >> 1)
        {
            DialogDrawFrameCount += 8;
        }
        else
        {
            DialogDrawFrameCount = b[4] >> 1;

            DialogKeyControl = true;
        }

        DialogKeyControl = true;

        DialogKeyControl = true;
    }

    /**
     * Puts the story back to its first step.
     */
    public static void exitGameStory()
    {
        storyCurState = 0;
    }
    static private byte storyCurState = 0;
    static int passCounter = 0;


    public static void initGameStory()
    {
    }

    /**
     * Key code 16 advances the story a step and resets alpha, the effect flag and the counter;
     * from step 1 on, the new game at CGame.curLevelID is loaded.
     */
    public static void doGameStory()
    {
        if (Key.IsKeyPressed(16))
        {
            alpha = 255;
            showEftFlag = 1;
            storyCounter = 0;
            storyCurState = (byte) (storyCurState + 1);
        }


        if (storyCurState >= 1)
        {
            CGame.initLoad_newGame(CGame.curLevelID);
        }
    }
    static short[] asc = new short[2];

    private static short alpha = 255;
    private static short alphaImage = 255;
    private static byte speed = 0;
    public static Hashtable store_ItemList = new Hashtable();
    public static Hashtable store_EquipList = new Hashtable();

    /**
     * Scans every stored item; the first one CGoods.isTheSame matches takes the count added into
     * its PRO_COUNT (3 plus 2 gives 5), cast to short.
     */
    public static boolean addAItem(CGoods goods, int goodCount)
    {
        Enumeration it = store_ItemList.keys();
        while (it.hasMoreElements())
        {
            String e = (String) it.nextElement();
            CGoods item = (CGoods) store_ItemList.get(e);
            if (CGoods.isTheSame(item, goods))
            {

                item.property[CGoods.PRO_COUNT] = (short) (item.property[CGoods.PRO_COUNT] + goodCount);
                return true;
            }
        }
        // With no match, the passed object itself is stored with its count set, keyed by the
        // string form of getKey; an entry with that key is replaced. The method returns true in
        // both cases.
        goods.property[CGoods.PRO_COUNT] = (short) goodCount;
        store_ItemList.put(String.valueOf(goods.getKey()), goods);
        return true;
    }

    /**
     * Equipment is never merged: it is keyed by getKey, so a second item with the same key
     * replaces the first.
     */
    public static boolean addAEquip(CGoods goods)
    {
        store_EquipList.put(String.valueOf(goods.getKey()), goods);
        return true;
    }
}
