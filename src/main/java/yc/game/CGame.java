package yc.game;

import java.io.DataInputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.Joystick;
import yc.android.NumberControrlFactory;
import yc.android.ResName;
import yc.android.jpg.YImage;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * The game canvas, created once by CMIDlet. It joins the existing logic: the loop and the top-level
 * states, actor storage, camera, touch routing, the HUD callbacks and the two save wrappers. All
 * game state is static; the instance only carries the Canvas callbacks and the loop thread.
 */
public class CGame extends Canvas implements Runnable
{
	/** Top-level states. 2, 4, 8, 9, 15 and 17 are fixed by the callers. */
	public static final byte ST_LOGO = 0;
	public static final byte ST_MENU = 2;
	public static final byte ST_PLAY = 4;
	public static final byte ST_TRAILER = 8;
	public static final byte ST_SCRIPT = 9;
	/** The intro story. The menu keeps the music that the story started (UI_Mainmenu.initMainMenu). */
	public static final byte ST_STORY = 15;
	public static final byte ST_DEAD = 17;

	public static byte gameState = ST_LOGO;
	public static byte preState;
	public static int gameStateTimer;
	public static boolean isShowUI;
	public static boolean showOpenScreen;
	public static boolean isFirstTime;
	public static boolean initFireFly;

	public static long FPS_RATE = dConfig.FPS_RATE;
	public static int curCycleTimer;
	public static long curBattleTimer;
	public static int curSummonTimer;

	public static XHero curHero;
	public static XHero[] heros;
	public static CPet pet;
	public static XObject[] objList;
	public static short[] actorInScreen;
	public static short[] actorMidTeam;
	public static short[] actorMyTeam;
	public static short[] actorEnemyTeam;
	public static int pActorInScreen;
	public static int pActorMidTeam;
	public static int pActorMyTeam;
	public static int pActorEnemyTeam;
	/** Class index -> object kind (the case of newObjectOfKind), read from scenes.bin with classAIIDs. */
	public static byte[] classKinds;
	public static Vector vObjDrawPos = new Vector();
	public static XBattleField curBF;
	public static boolean clearBattleData;
	public static boolean showBattleScore;
	public static boolean showTimer;
	public static boolean failure;

	public static short[] systemVariates = new short[200];
	public static int m_currentTrailerID = -1;
	public static int m_currentTrailerTimer;
	public static int m_currentTrailerTimerX3;
	public static int trailerShowStrID = -1;
	public static XObject m_currentTrailerCamera;

	public static int animationid;
	public static int actionid;
	public static boolean useFontLib;
	public static Image UINumImage;
	public static Image UINumImage_down;
	public static Image UINumImage_up;
	public static Image num_peiyang_down;
	public static Image num_peiyang_up;
	public static Image num_peiyang;
	public static Image img_time;
	public static Image img_money;
	public static Image img_pro;
	public static Image img_level;
	public static Image img_skilllevel;
	public static Image img_pill;
	public static Image img_12;
	public static Image img_13;
	public static short[] suitInfo;
	public static short pointerFirstBornX;
	public static short pointerFirstBornY;

	public static int cameraTX;
	public static int cameraTY;
	public static short[] cameraBox = new short[4];
	public static short[] cameraNearScreenBox = new short[4];
	public static int[] sysSSXY = new int[2];

	public static int totalMoney;
	public static int totalMojin;
	public static int totalScore;
	public static int QQ_score;
	public static short num_killedEnemy;
	public static boolean[] played = new boolean[Record.NUM_RMS_RECORD];
	public static boolean bOneKeyAttackOn;
	public static boolean isInShiWan;
	public static boolean hasShowGameStory;
	public static boolean hasQIFURecod;

	public static Vector tips = new Vector();
	public static String tipToShow;
	public static boolean isShowTip;
	public static String[] m_showString;
	public static int curshowHP;
	public static int maxshowHP;
	public static String showName;
	public static int oldHP;
	public static int oldMP;
	public static int addHpCount;
	public static int showExp;
	public static boolean T_changeAni;
	public static boolean T_NumChangAni;
	public static boolean isHurt;
	public static int heroAttOrder = -1;
	public static int heroOrder;
	/** Joystick centre; XObject takes the hero's diagonal step angle from it. */
	public static int[] curPoint = { 110, 370 };
	public static short[] touchBlock;

	/** The loop runs while this is the running thread; hideNotify clears it. */
	private volatile Thread thread;

	public CGame()
	{
		setFullScreenMode(dConfig.FULL_SCREEN_MODE);
	}

	// ==================== loop ====================

	public void run()
	{
		while (thread == Thread.currentThread())
		{
			long t0 = System.currentTimeMillis();
			tick();
			curCycleTimer = (int) (System.currentTimeMillis() - t0);
			try
			{
				Thread.sleep(Math.max(1, FPS_RATE - curCycleTimer));
			}
			catch (InterruptedException e)
			{
			}
			curCycleTimer = (int) (System.currentTimeMillis() - t0);
		}
	}

	/**
	 * One frame: the keys since the last frame are latched, then queued touches, the state's logic,
	 * the billing poll and paint.
	 */
	public void tick()
	{
		Key.updateKey();
		doTouches();
		logic();
		MessageSMS.checkReslut();
		repaint();
		serviceRepaints();
		gameStateTimer++;
	}

	public void showNotify()
	{
		if (thread == null)
		{
			thread = new Thread(this);
			thread.start();
			SoundManage.resumeMusic();
		}
	}

	/** Stops the loop and the sound; showNotify starts them again. */
	public void hideNotify()
	{
		thread = null;
		SoundManage.stopAllSound();
	}

	/**
	 * Outgoing state goes to preState. Leaving the story saves that it was shown; the menu is set up
	 * and torn down on entry and exit.
	 */
	public static void setState(byte s)
	{
		byte old = gameState;
		preState = old;
		gameState = s;
		gameStateTimer = 0;
		if (s == ST_PLAY)
		{
			// Back to play closes the form (forms 15 and 31 close only so) with its exit handler.
			if (isShowUI || UI_System.UIEXIT)
			{
				UI_System.exitUIForm();
			}
			isShowUI = false;
		}
		if (old == s)
		{
			return;
		}
		if (old == ST_STORY)
		{
			GameStory.destoryReource();
			hasShowGameStory = true;
			Record.saveToRMS(Record.DB_SMS, Record.RECORD_CUR_ID);
		}
		else if (old == ST_MENU)
		{
			UI_Mainmenu.exitMainMenu();
		}
		switch (s)
		{
			case ST_STORY:
				SoundManage.playMenu();
				GameStory.setState(GameStory.ST_CUR_FADEIN, GameStory.ST_CUR_NORMAL);
				break;
			case ST_MENU:
				isFirstTime = true;
				UI_Mainmenu.initMainMenu();
				break;
		}
	}

	/** Start-up: the stores the menu does not read, then the story on first run, else the menu. */
	private static void startUp()
	{
		Record.readFromRMS(Record.DB_SMS, Record.RECORD_CUR_ID);
		if (Record.readFromRMS(Record.DB_SOUND, Record.RECORD_CUR_ID))
		{
			SoundManage.setSoundEnable(SoundManage.isSoundON);
		}
		Record.readFromRMS(Record.DB_QIFU, Record.RECORD_CUR_ID);
		// UI forms and the icon animation, which UIUtil takes when the menu is first touched.
		init_GAME_DoUI();
		setState(hasShowGameStory ? ST_MENU : ST_STORY);
	}

	static void logic()
	{
		switch (gameState)
		{
			case ST_LOGO:
				startUp();
				break;
			case ST_PLAY:
			case ST_TRAILER:
			case ST_SCRIPT:
			case ST_DEAD:
				logicPlay();
				// the gift box's and the lottery's timers, in frames, run under the forms too
				GameGift.updateTime();
				if (UI_System.curQifuTime > 0)
				{
					UI_System.curQifuTime--;
				}
				break;
		}
		tapped = false;
	}

	/**
	 * World logic. A form, the death state or a CG picture freezes the world; a running trailer
	 * moves only its timelines.
	 */
	private static void logicPlay()
	{
		if (isShowUI || gameState == ST_DEAD)
		{
			UI_System.handlerTip();
			return;
		}
		if (gameState == ST_PLAY && (XCG.IsCGing || talkIndex >= 0))
		{
			setState(ST_SCRIPT);
		}
		else if (gameState == ST_SCRIPT && !XCG.IsCGing && talkIndex < 0)
		{
			setState(ST_PLAY);
		}
		if (gameState == ST_SCRIPT)
		{
			return;
		}
		for (int i = 0; i < heros.length; i++)
		{
			heros[i].action();
			// Actors that act advance their animation here; the others do in paint.
			heros[i].updateAnimation();
		}
		// XHero clears an attack or skill order once it is done; a jump has no state of its own,
		// so its order lasts one frame (else it would hold back the joystick).
		if (heroAttOrder == XHero.ORDER_JUMP)
		{
			heroAttOrder = -1;
		}
		if (gameState == ST_PLAY)
		{
			for (int i = 0; i < objList.length; i++)
			{
				XObject o = objList[i];
				if (o != null && o.checkFlag(XObject.FL_DO_LOGIC) && !o.checkFlag(XObject.FL_DEAD))
				{
					o.action();
					o.updateAnimation();
				}
			}
			if (m_currentTrailerID >= 0)
			{
				m_currentTrailerTimer = m_currentTrailerTimerX3 = 0;
				setState(ST_TRAILER);
			}
		}
		else if (gameState == ST_TRAILER)
		{
			updateTrailer();
		}
		Bullet.action();
		updateCamera();
		updateActorLists();
		UI_System.doAchieveShow();
	}

	/** Advances the running trailer and returns to play after its last key frame. */
	private static void updateTrailer()
	{
		// From sub-step 0, so the key frames at time 0 are applied.
		m_currentTrailerTimer = m_currentTrailerTimerX3 / 3;
		for (int i = 0; i < objList.length; i++)
		{
			if (objList[i] != null && objList[i].m_timelineIndex != -1)
			{
				objList[i].UpdateTrailer();
			}
		}
		m_currentTrailerTimerX3++;
		int end = 0;
		byte[][] timelines = m_trailers[m_currentTrailerID];
		for (int i = 0; i < timelines.length; i++)
		{
			int last = timelines[i].length - XObject.FRAME_LENGTH + XObject.FRAME_INDEX_POSITION;
			end = Math.max(end, CombineShort(timelines[i][last], timelines[i][last + 1]));
		}
		if (m_currentTrailerTimer > end)
		{
			m_currentTrailerID = -1;
			trailerShowStrID = -1;
			if (m_currentTrailerCamera != null)
			{
				m_currentTrailerCamera.m_timelineIndex = -1;
				m_currentTrailerCamera.setFlag(XObject.FL_DEAD);
				m_currentTrailerCamera.clearFlag(XObject.FL_DO_LOGIC);
				m_currentTrailerCamera.clearFlag(XObject.FL_VISIBLE);
				m_currentTrailerCamera = null;
			}
			setState(ST_PLAY);
		}
	}

	// ==================== actors ====================

	/** Actors made by createObject; their slots are freed once they are dead. */
	private static boolean[] created;

	public static XObject getObject(int actorID)
	{
		if (objList == null || actorID < 0 || actorID >= objList.length)
		{
			return null;
		}
		return objList[actorID];
	}

	/** First free objList slot, or -1. */
	public static int getExtendActorID()
	{
		for (int i = 0; i < objList.length; i++)
		{
			if (objList[i] == null)
			{
				return i;
			}
		}
		return -1;
	}

	/** A new actor of the template's class with a copy of its baseInfo, or null when full. */
	public static XObject createObject(XObject template, boolean b)
	{
		return createObject(template.baseInfo.clone(), b);
	}

	/** A new actor of class baseInfo[0] at a free actor id (written to baseInfo[1]), or null. */
	public static XObject createObject(short[] baseInfo, boolean b)
	{
		int id = getExtendActorID();
		if (id == -1)
		{
			return null;
		}
		XObject o = newObjectOfKind(classKinds[baseInfo[XObject.INFO_OBJ_CLASS_IDX]]);
		baseInfo[XObject.INFO_OBJ_ACTOR_ID] = (short) id;
		if (b)
		{
			// b: the caller runs initProperty itself (XSummon, XParticle); a second run would add
			// an XEnemy's round bonus again
			o.baseInfo = baseInfo;
			initObjectScript(o);
		}
		else
		{
			o.init(baseInfo);
		}
		o.m_timelineIndex = -1;
		objList[id] = o;
		if (created == null || created.length != objList.length)
		{
			created = new boolean[objList.length];
		}
		created[id] = true;
		return o;
	}

	/** An uninitialised object of a kind of the class table. */
	static XObject newObjectOfKind(int kind)
	{
		switch (kind)
		{
			case 0: return new XHero();
			case 1: return new XEnemy();
			case 2: return new XRobot();
			case 3: return new XBOSS();
			case 4: return new XBOSS2();
			case 5: return new XDinosuar();
			case 6: return new XNpc();
			case 7: return new CPet();
			case 8: return new Goods();
			case 9: return new XMoney();
			case 10: return new Treasure();
			case 11: return new XLoop();
			case 12: return new XDestructible();
			case 13: return new XParticle();
			case 14: return new XBattleField();
			case 15: return new XSummon();
			case 16: return new XLevel();
			case 17: return new XSysScript();
			case 18: return new XSysTrailer();
			case 19: return new XCG();
			case 20: return new XTeach();
			case 21: return new XStudy();
			case 22: return new XSure();
			case 23: return new XBackGround();
			case 24: return new XOrnaments();
			case 25: return new XOrnamentsAph();
			default: return new Decorate();
		}
	}

	/** Takes the carried pet out of the scene when leaving a dungeon. */
	public static void disAppPet()
	{
		curHero.disbandPet();
	}

	/**
	 * Rebuilds the per-frame id lists: actors near the camera and the three teams. Dead actors made
	 * by createObject give their slot back.
	 */
	private static void updateActorLists()
	{
		int n = objList.length;
		if (actorInScreen == null || actorInScreen.length != n)
		{
			actorInScreen = new short[n];
			actorMyTeam = new short[n];
			actorEnemyTeam = new short[n];
			actorMidTeam = new short[n];
		}
		pActorInScreen = pActorMyTeam = pActorEnemyTeam = pActorMidTeam = 0;
		for (int i = 0; i < n; i++)
		{
			XObject o = objList[i];
			if (o == null)
			{
				continue;
			}
			if (o.checkFlag(XObject.FL_DEAD))
			{
				if (created != null && i < created.length && created[i])
				{
					objList[i] = null;
					created[i] = false;
				}
				continue;
			}
			if (Tools.isPointInRect(o.baseInfo[XObject.INFO_OBJ_X], o.baseInfo[XObject.INFO_OBJ_Y], cameraNearScreenBox))
			{
				actorInScreen[pActorInScreen++] = (short) i;
			}
			if (o.checkFlag(XObject.FL_MY_TEAM))
			{
				actorMyTeam[pActorMyTeam++] = (short) i;
			}
			if (o.checkFlag(XObject.FL_ENEMY_TEAM))
			{
				actorEnemyTeam[pActorEnemyTeam++] = (short) i;
			}
			if (o.checkFlag(XObject.FL_MID_TEAM))
			{
				actorMidTeam[pActorMidTeam++] = (short) i;
			}
		}
	}

	/** Ends the current run before going back to the menu. */
	public static void destoryGameRun()
	{
		Bullet.destroyAll();
		GameTips.cleanTip();
		for (int i = 0; objList != null && i < objList.length; i++)
		{
			objList[i] = null;
		}
		created = null;
		curBF = null;
		m_currentTrailerID = -1;
		m_currentTrailerCamera = null;
		isShowTip = false;
		XCG.IsCGing = false;
		XTeach.IsTeaching = false;
		Map.releaseAllMLG();
		// None is loaded now: the next map loads all it needs.
		Map.mlgFlag = null;
	}

	/** Drops the cached images of a run (the worn mark stays: init_GAME_DoUI loads it only once). */
	public static void releaseImage()
	{
		UINumImage = UINumImage_down = UINumImage_up = null;
		num_peiyang_down = num_peiyang_up = num_peiyang = null;
		img_time = img_money = img_pro = img_level = img_skilllevel = img_pill = img_12 = img_13 = null;
		YImage.destory(img_sceneGround);
		YImage.destory(img_sceneGround2);
		img_sceneGround = img_sceneGround2 = null;
		GameTips.releaseImage();
		XHero.releaseEquip();
	}

	public static boolean isDemo()
	{
		return false;
	}

	/** Two bytes of a trailer key frame as a signed short. */
	public static int CombineShort(byte hi, byte lo)
	{
		return (short) (((hi & 0xff) << 8) | (lo & 0xff));
	}

	// ==================== camera ====================

	/** The camera before the shake offset. */
	private static int camX, camY;
	private static XObject followObj;
	private static int followFlag = 15;
	private static short[] lockBox;

	public static void setCameraFollowBy(XObject o, int flag)
	{
		followObj = o;
		followFlag = flag;
		lockBox = null;
	}

	public static void setCameraXY(int x, int y)
	{
		camX = x;
		camY = y;
		clampCamera();
	}

	/** Keeps the camera inside box (a battle field) until the field is over. */
	public static void setLockBox(short[] box, int flag)
	{
		lockBox = box;
		followFlag = flag;
	}

	/** Bit 0 lets the camera scroll left, bit 1 right, bit 2 up, bit 3 down. */
	public static void setFollowFlag(int flag)
	{
		followFlag = flag;
	}

	/** Follows the trailer camera or the followed actor, shakes, and rebuilds the camera boxes. */
	private static void updateCamera()
	{
		if (lockBox != null && (curBF == null || curBF.isFieldOver()))
		{
			lockBox = null;
			followFlag = 15;
		}
		XObject o = m_currentTrailerCamera != null ? m_currentTrailerCamera : followObj;
		if (o != null)
		{
			int x = o.baseInfo[XObject.INFO_OBJ_X] - 400;
			int y = o.baseInfo[XObject.INFO_OBJ_Y] - 240;
			if ((x < camX && (followFlag & 1) != 0) || (x > camX && (followFlag & 2) != 0))
			{
				camX = x;
			}
			if ((y < camY && (followFlag & 4) != 0) || (y > camY && (followFlag & 8) != 0))
			{
				camY = y;
			}
		}
		updateSysShakeXY();
		clampCamera();
	}

	private static void clampCamera()
	{
		int x0 = 0, y0 = 0, x1 = curMap.getMapWidth(), y1 = curMap.getMapHeight();
		if (lockBox != null)
		{
			x0 = Math.max(x0, lockBox[0]);
			y0 = Math.max(y0, lockBox[1]);
			x1 = Math.min(x1, lockBox[2]);
			y1 = Math.min(y1, lockBox[3]);
		}
		camX = Math.max(x0, Math.min(camX, x1 - 800));
		camY = Math.max(y0, Math.min(camY, y1 - 480));
		cameraTX = camX + sysSSXY[0];
		cameraTY = camY + sysSSXY[1];
		cameraBox[0] = (short) cameraTX;
		cameraBox[1] = (short) cameraTY;
		cameraBox[2] = (short) (cameraTX + 800);
		cameraBox[3] = (short) (cameraTY + 480);
		cameraNearScreenBox[0] = (short) (cameraTX - 200);
		cameraNearScreenBox[1] = (short) (cameraTY - 200);
		cameraNearScreenBox[2] = (short) (cameraTX + 1000);
		cameraNearScreenBox[3] = (short) (cameraTY + 680);
	}

	private static int shakeLevel;
	private static int shakeFrames;

	/** Shakes the screen by level pixels for ms milliseconds. */
	public static void setSysShakeScreen(int level, int ms)
	{
		shakeLevel = level;
		shakeFrames = (int) (ms / FPS_RATE);
	}

	/** Next shake offset into sysSSXY; {0,0} once the shake is over. */
	public static void updateSysShakeXY()
	{
		if (shakeFrames > 0)
		{
			shakeFrames--;
			sysSSXY[0] = (shakeFrames & 1) == 0 ? shakeLevel : -shakeLevel;
			sysSSXY[1] = (shakeFrames & 2) == 0 ? shakeLevel : -shakeLevel;
		}
		else
		{
			sysSSXY[0] = sysSSXY[1] = 0;
		}
	}

	// ==================== save ====================

	/** Saves the run. */
	public static void saveToRms()
	{
		Record.saveToRMS(Record.DB_ROL, Record.RECORD_CUR_ID);
		Record.saveToRMS(Record.DB_SCE, Record.RECORD_CUR_ID);
		Record.saveToRMS(Record.DB_PUB, Record.RECORD_CUR_ID);
		Record.saveToRMS(Record.DB_BATTLE, Record.RECORD_CUR_ID);
		Record.saveToRMS(Record.DB_SMS, Record.RECORD_CUR_ID);
		Record.saveToRMS(Record.DB_HERO, Record.RECORD_CUR_ID);
		if (hasQIFURecod)
		{
			Record.saveToRMS(Record.DB_QIFU, Record.RECORD_CUR_ID);
			hasQIFURecod = false;
		}
	}

	/** Saves the hero-side stores after purchases and rewards. */
	public static void saveHeroInfoRms()
	{
		Record.saveToRMS(Record.DB_ROL, Record.RECORD_CUR_ID);
		Record.saveToRMS(Record.DB_SMS, Record.RECORD_CUR_ID);
		Record.saveToRMS(Record.DB_HERO, Record.RECORD_CUR_ID);
		Record.saveToRMS(Record.DB_QIFU, Record.RECORD_CUR_ID);
	}

	// ==================== input ====================

	public void keyPressed(int k)
	{
		Key.keyPressed(k);
	}

	public void keyReleased(int k)
	{
		Key.keyReleased(k);
	}

	private static final byte TOUCH_PRESS = 0, TOUCH_DRAG = 1, TOUCH_RELEASE = 2;
	/** Touches wait here as {type, x, y} until the loop thread handles them. */
	private static final int[] touchQueue = new int[3 * 32];
	private static int touchCount;

	public void pointerPressed(int x, int y)
	{
		queueTouch(TOUCH_PRESS, x, y);
	}

	public void pointerDragged(int x, int y)
	{
		queueTouch(TOUCH_DRAG, x, y);
	}

	public void pointerReleased(int x, int y)
	{
		queueTouch(TOUCH_RELEASE, x, y);
	}

	private static void queueTouch(int type, int x, int y)
	{
		synchronized (touchQueue)
		{
			if (touchCount < touchQueue.length)
			{
				touchQueue[touchCount++] = type;
				touchQueue[touchCount++] = x;
				touchQueue[touchCount++] = y;
			}
		}
	}

	/** Takes the queued touches (the queue is free again at once) and handles them. */
	private void doTouches()
	{
		int[] touches;
		synchronized (touchQueue)
		{
			touches = new int[touchCount];
			System.arraycopy(touchQueue, 0, touches, 0, touchCount);
			touchCount = 0;
		}
		for (int i = 0; i < touches.length; i += 3)
		{
			doTouch(touches[i], touches[i + 1], touches[i + 2]);
		}
	}

	/** Whether the current touch went to a UI_System form. */
	private static boolean uiTouch;
	private static boolean joystickOn;

	/** Keeps UI_System's touch fields and routes the touch by state. */
	private void doTouch(int type, int x, int y)
	{
		if (type == TOUCH_PRESS)
		{
			UI_System.TouchX = UI_System.pointX = x;
			UI_System.TouchY = UI_System.pointY = y;
			UI_System.isPoint = true;
			UI_System.touchMode = UI_System.Mode_Touch_DOWN;
			uiTouch = isShowUI || gameState == ST_DEAD;
		}
		else if (type == TOUCH_DRAG)
		{
			UI_System.pointX = x;
			UI_System.pointY = y;
			UI_System.isPointDragged = true;
			UI_System.touchMode = UI_System.Mode_Touch_MOVE;
		}
		else
		{
			UI_System.isPoint = false;
			UI_System.isPointDragged = false;
			UI_System.touchMode = UI_System.Mode_Touch_UP;
		}
		switch (gameState)
		{
			case ST_STORY:
				// The skip button drawn at (600,350) by GameStory.
				if (type == TOUCH_PRESS && Tools.isPointInRect(x, y, 590, 340, 690, 390))
				{
					setState(ST_MENU);
				}
				break;
			case ST_MENU:
				if (type == TOUCH_PRESS)
				{
					UI_Mainmenu.doPointer(this, x, y);
				}
				else if (type == TOUCH_DRAG)
				{
					UI_Mainmenu.pointerDrag(x, y);
				}
				break;
			case ST_PLAY:
			case ST_TRAILER:
			case ST_SCRIPT:
			case ST_DEAD:
				if (type == TOUCH_PRESS)
				{
					if (!uiTouch)
					{
						scriptTap(x, y);
					}
				}
				if (uiTouch)
				{
					if (type == TOUCH_PRESS)
					{
						UI_System.doPointer(this, x, y);
					}
					else if (type == TOUCH_DRAG)
					{
						UI_System.dopointerDragged(x, y);
					}
					else
					{
						UI_System.doPointerRelease(this, x, y);
					}
				}
				else if (type == TOUCH_PRESS && isShowTip)
				{
					// The centre prompt closes on a tap once it is fully open.
					if (UIUtil.showOver)
					{
						isShowTip = false;
						UIUtil.clearData();
					}
				}
				else if (type == TOUCH_PRESS && gameState == ST_SCRIPT)
				{
					// The skip button drawn at (750,450) by XCG.
					if (Tools.isPointInRect(x, y, 740, 440, 800, 480))
					{
						XCG.curCG.loadEnd();
					}
				}
				else if (gameState == ST_PLAY || type == TOUCH_RELEASE)
				{
					// A release in any of these states lets the joystick go (it may have been held into a trailer or CG).
					touchHUD(type, x, y);
				}
				break;
		}
	}

	/** A tap on the world: for C_TAP and the shown XStudy's block; it turns the dialogue's line. */
	private static void scriptTap(int x, int y)
	{
		tapped = true;
		tapX = x + cameraTX;
		tapY = y + cameraTY;
		touchBlockHit |= touchBlock != null
				&& Tools.isPointInRect(x, y, touchBlock[0], touchBlock[1], touchBlock[0] + touchBlock[2], touchBlock[1] + touchBlock[3]);
		if (talkIndex >= 0 && talkLines[++talkLine] == null)
		{
			talkIndex = -1;
		}
	}

	/** Normal HUD form 8 block -> UI form; 9 depends on the scene. */
	private static final byte[][] HUD_FORMS = { { 2, 17 }, { 3, 34 }, { 4, 2 }, { 5, 6 }, { 6, 5 }, { 7, 7 }, { 8, 36 },
			{ 24, 22 }, { 9, 32 }, { 10, 3 }, { 11, 4 }, { 12, 46 }, { 13, 18 } };
	/** Attack, jump and skills 1-4 as {form 8 block, form 10 block, order}. */
	private static final byte[][] HUD_ORDERS = { { 22, 2, XHero.ORDER_ATTACK }, { 21, 3, XHero.ORDER_JUMP },
			{ 14, 4, XHero.ORDER_SKILL1 }, { 15, 5, XHero.ORDER_SKILL2 }, { 16, 6, XHero.ORDER_SKILL3 },
			{ 17, 7, XHero.ORDER_SKILL4 } };

	/** Joystick, attack/jump/skill and pill buttons, and the buttons that open forms. */
	private static void touchHUD(int type, int x, int y)
	{
		if (type != TOUCH_PRESS)
		{
			if (joystickOn)
			{
				if (type == TOUCH_DRAG)
				{
					setJoystick(x, y);
				}
				else
				{
					joystickOn = false;
					heroOrder = -1;
				}
			}
			return;
		}
		if (systemVariates[66] != 1)
		{
			return;
		}
		int dx = x - curPoint[0], dy = y - curPoint[1];
		if (dx * dx + dy * dy <= 110 * 110)
		{
			joystickOn = true;
			setJoystick(x, y);
			return;
		}
		boolean fight = ScreenUI.curScreenUIState == ScreenUI.state_screenUI_Fight;
		boolean town = Map.testSceneFlag((byte) 8);
		if (fight || !town)
		{
			for (int i = 0; i < HUD_ORDERS.length; i++)
			{
				if (fight ? UIUtil.isPointerInBlock(10, HUD_ORDERS[i][1], x, y) : UIUtil.isPointerInBlock(8, HUD_ORDERS[i][0], x, y))
				{
					heroAttOrder = HUD_ORDERS[i][2];
					return;
				}
			}
		}
		if (fight)
		{
			if (UIUtil.isPointerInBlock(41, 2, x, y))
			{
				openForm(18);
			}
			return;
		}
		if (UIUtil.isPointerInBlock(8, 25, x, y))
		{
			if (curHero.usePill(XHero.PILL_RED))
			{
				// Potions taken in a dungeon cost stars (UI_System.setCurBattlePass).
				addHpCount++;
			}
			return;
		}
		if (UIUtil.isPointerInBlock(9, 5, x, y))
		{
			curHero.usePill(XHero.PILL_BLUE);
			return;
		}
		for (int i = 0; i < HUD_FORMS.length; i++)
		{
			int block = HUD_FORMS[i][0];
			if ((block != 3 || !MessageSMS.hasBuyXinShowFuli()) && UIUtil.isPointerInBlock(8, block, x, y))
			{
				openForm(block == 9 && !town ? 15 : HUD_FORMS[i][1]);
				return;
			}
		}
	}

	/** Opens a UI form over the world; its exit returns to this state through preState. */
	private static void openForm(int form)
	{
		SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
		preState = gameState;
		UI_System.setUIState(form);
	}

	/** Joystick direction -> move order (run beyond 50 px), 0 inside the dead zone. */
	private static void setJoystick(int x, int y)
	{
		int dx = x - curPoint[0], dy = y - curPoint[1];
		int len = Tools.sqrt(dx * dx + dy * dy);
		if (len < 10)
		{
			heroOrder = 0;
			return;
		}
		// arcTan: 256 steps, 0 right, 64 down; eight sectors starting at right, turning down.
		final byte[] orders = { XHero.ORDER_MOVE_RIGHT, XHero.ORDER_MOVE_DOWN_RIGHT, XHero.ORDER_MOVE_DOWN,
				XHero.ORDER_MOVE_DOWN_LEFT, XHero.ORDER_MOVE_LEFT, XHero.ORDER_MOVE_UP_LEFT, XHero.ORDER_MOVE_UP,
				XHero.ORDER_MOVE_UP_RIGHT };
		heroOrder = orders[((Tools.arcTan(dx, dy) + 16) & 255) >> 5] + (len > 50 ? 8 : 0);
	}

	/** Touch move order, or -1 when the joystick is not held. */
	public static int getOrder()
	{
		return joystickOn && heroOrder > 0 ? heroOrder : -1;
	}

	public static int getAttOrder()
	{
		return heroAttOrder;
	}

	// ==================== paint ====================

	protected void paint(Graphics g)
	{
		g.setFont(dConfig.F_SMALL_DEFAULT);
		switch (gameState)
		{
			case ST_LOGO:
				cls(g, 0);
				break;
			case ST_STORY:
				GameStory.drawGameStroy(g);
				break;
			case ST_MENU:
				UI_Mainmenu.drawMainMenu(g);
				if (!initFireFly)
				{
					initFireFly = true;
					FlowerFly.init_FireFly();
				}
				FlowerFly.draw_FireFly(g);
				drawTips(g);
				break;
			default:
				drawGame(g);
				break;
		}
	}

	private static Image joystickImage;
	private static XObject[] drawList;

	/** The world back to front, then the HUD and whatever is shown over it. */
	private static void drawGame(Graphics g)
	{
		Animation.setMlgs(aniMlgs);
		if (img_sceneGround != null)
		{
			YImage.drawYImage(g, img_sceneGround, 0, 0, 0);
		}
		if (img_sceneGround2 != null)
		{
			YImage.drawYImage(g, img_sceneGround2, 0, 0, 0);
		}
		curMap.updateMap(cameraTX, cameraTY, false);
		curMap.paintMap(g, cameraTX, cameraTY);
		drawActors(g);
		for (int i = 0; i < vObjDrawPos.size(); i++)
		{
			XObject o = (XObject) vObjDrawPos.elementAt(i);
			o.paint(g, o.baseInfo[XObject.INFO_OBJ_X] - cameraTX, o.baseInfo[XObject.INFO_OBJ_Y] - cameraTY);
		}
		for (int i = 0; i < Bullet.bullets.length; i++)
		{
			Bullet b = Bullet.bullets[i];
			if (b != null && b.property[Bullet.PRO_SHELL_ID] >= 0)
			{
				b.paint(g, b.property[Bullet.PRO_X] - cameraTX, b.property[Bullet.PRO_Y] - cameraTY);
			}
		}
		CartoonControlFactory.paintAllCartoonControls(g);
		NumberControrlFactory.updateAll(g);
		XGun.updateAll(g);
		ScreenUI.drawScreenUI(g);
		drawStory(g);
		if (joystickOn)
		{
			joystickImage = Tools.loadImage("joystick", joystickImage);
			Joystick.drawJoystick(g, joystickImage, UI_System.pointX, UI_System.pointY, curPoint[0], curPoint[1], 60);
		}
		if (XCG.IsCGing)
		{
			XCG.curCG.drawCG(g);
		}
		if (isShowTip)
		{
			UIUtil.promptString(g, tipToShow);
		}
		// A closed form still draws its way out (UI_System.UIEXIT); tips show over forms.
		if (isShowUI || UI_System.UIEXIT)
		{
			UI_System.drawUIForm(g);
		}
		// Over the forms: a step may ask for a block of an open form.
		if (XTeach.IsTeaching)
		{
			XTeach.curTeach.drawTeaching(g);
		}
		drawTips(g);
	}

	/** Visible actors near the camera and the heroes, by layer (baseInfo[4]) and then by y. */
	private static void drawActors(Graphics g)
	{
		if (drawList == null || drawList.length < pActorInScreen + heros.length)
		{
			drawList = new XObject[objList.length + heros.length];
		}
		int n = 0;
		for (int i = 0; i < pActorInScreen; i++)
		{
			XObject o = objList[actorInScreen[i]];
			if (o != null && o.checkFlag(XObject.FL_VISIBLE) && !o.checkFlag(XObject.FL_DEAD))
			{
				drawList[n++] = o;
			}
		}
		for (int i = 0; i < heros.length; i++)
		{
			drawList[n++] = heros[i];
		}
		for (int i = 1; i < n; i++)
		{
			XObject o = drawList[i];
			int j = i - 1;
			for (; j >= 0 && isDrawnAfter(drawList[j], o); j--)
			{
				drawList[j + 1] = drawList[j];
			}
			drawList[j + 1] = o;
		}
		for (int i = 0; i < n; i++)
		{
			XObject o = drawList[i];
			o.paint(g, o.baseInfo[XObject.INFO_OBJ_X] - cameraTX, o.baseInfo[XObject.INFO_OBJ_Y] - cameraTY);
			drawList[i] = null;
		}
	}

	private static boolean isDrawnAfter(XObject a, XObject b)
	{
		if (a.baseInfo[XObject.INFO_OBJ_LAYER] != b.baseInfo[XObject.INFO_OBJ_LAYER])
		{
			return a.baseInfo[XObject.INFO_OBJ_LAYER] > b.baseInfo[XObject.INFO_OBJ_LAYER];
		}
		return a.baseInfo[XObject.INFO_OBJ_Y] > b.baseInfo[XObject.INFO_OBJ_Y];
	}

	/** Paints the tips and drops those that have ended. */
	private static void drawTips(Graphics g)
	{
		for (int i = 0; i < tips.size(); i++)
		{
			if (((GameTips) tips.elementAt(i)).paint(g))
			{
				tips.removeElementAt(i--);
			}
		}
	}

	public static void addTips(String s)
	{
		tips.addElement(new GameTips(GameTips.GAMETIP, s, 0, 0));
	}

	public static void cls(Graphics g, int color)
	{
		g.setClip(0, 0, 800, 480);
		g.setColor(color);
		g.fillRect(0, 0, 800, 480);
	}

	public static void clips(Graphics g)
	{
		g.setClip(0, 0, 800, 480);
	}

	// ==================== HUD ====================

	private static int hurtTime;

	public static void sethurttime(int t)
	{
		hurtTime = t;
	}

	/** Boss bar cleared when a boss is created. */
	public static void initBossHP()
	{
		curshowHP = 0;
		maxshowHP = 0;
		showName = null;
	}

	/**
	 * Eases the shown HP/MP/EXP toward the hero's values, counts down the hurt flash and draws the
	 * boss bar and the battle-field timer and score.
	 */
	public static void updateInterface(Graphics g)
	{
		oldHP += (curHero.property[XHero.PRO_INDEX_HP] - oldHP + (curHero.property[XHero.PRO_INDEX_HP] > oldHP ? 3 : -3)) / 4;
		oldMP += (curHero.property[XHero.PRO_INDEX_MP] - oldMP + (curHero.property[XHero.PRO_INDEX_MP] > oldMP ? 3 : -3)) / 4;
		showExp += (curHero.curExp - showExp + (curHero.curExp > showExp ? 3 : -3)) / 4;
		if (hurtTime > 0)
		{
			hurtTime--;
		}
		isHurt = hurtTime > 0;
		if (curshowHP > 0 && maxshowHP > 0)
		{
			g.setColor(0x401010);
			g.fillRect(250, 70, 300, 10);
			g.setColor(0xE02020);
			g.fillRect(251, 71, curshowHP * 298 / maxshowHP, 8);
			if (showName != null)
			{
				Tools.afficheSmall(g, showName, 400, 66, Graphics.HCENTER | Graphics.BOTTOM, -1, 0);
			}
		}
		if (showTimer)
		{
			long s = curBattleTimer * FPS_RATE / 1000;
			Tools.afficheSmall(g, (s / 60) + ":" + (s % 60 < 10 ? "0" : "") + (s % 60), 400, 90, Graphics.HCENTER | Graphics.TOP, -1, 0);
		}
		if (showBattleScore)
		{
			Tools.afficheSmall(g, String.valueOf(totalScore), 790, 90, Graphics.RIGHT | Graphics.TOP, -1, 0);
		}
	}

	/** HP and MP bars in form 8 blocks 18 and 19; the EXP bar with the level over it in 20. */
	public static void drawHeroPro(Graphics g, short formUp, short formDown)
	{
		drawBar(g, formUp, 18, oldHP, curHero.property[XObject.PRO_OBJ_MAXHP], isHurt ? 0xFFFFFF : 0xE02020);
		drawBar(g, formUp, 19, oldMP, curHero.property[XObject.PRO_OBJ_MAXMP], 0x2060E0);
		drawBar(g, formUp, 20, showExp, curHero.curNeedExp, 0xE0C020);
		UntilNum.drawStringNumInBlockWithDeviation(g, String.valueOf(curHero.property[XObject.PRO_OBJ_LEVEL]), formUp, 20, true, 1);
	}

	/** As drawHeroPro in form 41 blocks 3-5, and the transformation gauge in block 6. */
	public static void drawHeroPro_FIGHT(Graphics g, short formUp, short formDown)
	{
		drawBar(g, formUp, 3, oldHP, curHero.property[XObject.PRO_OBJ_MAXHP], isHurt ? 0xFFFFFF : 0xE02020);
		drawBar(g, formUp, 4, oldMP, curHero.property[XObject.PRO_OBJ_MAXMP], 0x2060E0);
		drawBar(g, formUp, 5, showExp, curHero.curNeedExp, 0xE0C020);
		UntilNum.drawStringNumInBlockWithDeviation(g, String.valueOf(curHero.property[XObject.PRO_OBJ_LEVEL]), formUp, 5, true, 1);
		drawBar(g, formUp, 6, curHero.property[XHero.PRO_MOHUA], curHero.property[XHero.PRO_MAX_MOHUA], 0xA030E0);
	}

	private static void drawBar(Graphics g, int form, int block, int cur, int max, int color)
	{
		short[] b = UIdata.getBlock(form, block);
		int w = b[2] - 6;
		UIUtil.drawProcessBar(g, form, block, w, max > 0 ? Math.max(0, Math.min(cur, max)) * w / max : 0, color, 0x202020, b[3], false);
	}

	/** Attack, jump and the four skill buttons, skills darkened while not learned or cooling down. */
	public static void drawSkill(Graphics g)
	{
		boolean fight = ScreenUI.curScreenUIState == ScreenUI.state_screenUI_Fight;
		int form = fight ? 10 : 8;
		for (int i = 0; i < HUD_ORDERS.length; i++)
		{
			int block = HUD_ORDERS[i][fight ? 1 : 0];
			UIdata.drawBlock(g, form, block);
			if (i >= 2)
			{
				int sel = curHero.skillSelected[i - 2];
				short[] b = UIdata.getOffsetBlock(form, block);
				if (sel == -1 || !curHero.skills[sel].hasLearn())
				{
					Tools.fillPolygon(g, b[0], b[1], b[2], b[3], 0x80000000);
				}
				else if (curHero.skills[sel].getCDTime() > 0 && curHero.skills[sel].getCDMaxTime() > 0)
				{
					int h = b[3] * curHero.skills[sel].getCDTime() / curHero.skills[sel].getCDMaxTime();
					Tools.fillPolygon(g, b[0], b[1] + b[3] - h, b[2], h, 0x80000000);
				}
			}
			if (UI_System.isPoint && UIUtil.isPointerInBlock2(form, block, UI_System.pointX, UI_System.pointY))
			{
				UIdata.drawSLAni(g, form, block);
			}
		}
	}

	/**
	 * The speech bubble over an actor (x, y) while its dialogue (string.bin entry index, opened by
	 * the script's D_FACE) is open; true once it is over, which clears the actor's face.
	 */
	public static boolean drawPublicFrame(Graphics g, byte type, int index, int x, int y, boolean b)
	{
		if (index != talkIndex)
		{
			return true;
		}
		g.setColor(0xFFFFFF);
		g.fillArc(x - 16, y - 32, 32, 26, 0, 360);
		g.setColor(0);
		g.drawArc(x - 16, y - 32, 32, 26, 0, 360);
		g.drawString("...", x, y - 30, Graphics.HCENTER | Graphics.TOP);
		return false;
	}

	/** The trailer text (string.bin entry, first line) and its entry. */
	private static String trailerText;
	private static int trailerTextID = -1;

	/**
	 * Over the HUD: a running trailer's bands and text, the open dialogue (form 44: frame 0, box 1,
	 * text 2, hint 3) and the mission on the HUD, sliding in from the left (missionStatus 1).
	 */
	private static void drawStory(Graphics g)
	{
		if (gameState == ST_TRAILER)
		{
			g.setColor(0);
			g.fillRect(0, 0, 800, 60);
			g.fillRect(0, 420, 800, 60);
			if (trailerShowStrID >= 0)
			{
				if (trailerShowStrID != trailerTextID)
				{
					trailerTextID = trailerShowStrID;
					trailerText = loadString(ResName.FN_STRING, trailerTextID)[0];
				}
				FontDrawer.drawDualString(g, trailerText, 400, 440, Graphics.HCENTER | Graphics.TOP, 0xFFFFFF, 0);
			}
			return;
		}
		if (talkIndex >= 0)
		{
			UIdata.drawBlock(g, 44, 0);
			UIdata.drawBlock(g, 44, 1);
			UIdata.drawTxt(g, talkLines[talkLine], 44, 2, 20, 0xFFFFFF, 0, 0);
			UIdata.drawBlock(g, 44, 3);
		}
		Mission m = quest > 0 ? Mission.missions[quest] : null;
		if (m == null || missionStatus == 0 || systemVariates[66] != 1)
		{
			return;
		}
		if (missionStatus == 1 && (taskRightEndX += 24) >= 194)
		{
			taskRightEndX = 194;
			missionStatus = 2;
		}
		int x = taskRightEndX - 194, k = killsOf(quest);
		g.setColor(0x2E3E56);
		g.fillRect(x, 76, 194, 44);
		g.setColor(0xE0C060);
		g.drawRect(x, 76, 193, 43);
		g.setColor(0xFFFFFF);
		g.setClip(x, 76, 190, 44);
		g.drawString(m.name, x + 6, 79, Graphics.LEFT | Graphics.TOP);
		String state = m.value >= Mission.TASK_VALUE_ACCOMPLISHED_NOT_SUBMITED ? "已完成，回去复命"
				: k >= 0 ? "击杀 " + markAcceptMissionInfo.elementAt(k + 3) + "/" + markAcceptMissionInfo.elementAt(k + 2) : m.desc;
		g.drawString(state, x + 6, 99, Graphics.LEFT | Graphics.TOP);
		clips(g);
	}

	// ==================== scenes: resources, the string table, animations, scenes, scripts and loading ====================
	// (files written by tools/MakeScenes.java, which describes their layouts)

	// ==================== resources ====================
	public static Animation[] animations = new Animation[64];
	/** The game animations' MLGs by MLG id. */
	public static ContractionMLG[] aniMlgs;
	public static ContractionMLG[] CGaniMlgs;
	public static short effectAniID = 4;
	public static int equipIconAniID = 2;
	/** Hero body, shapeshift body and shapeshift overlay: loaded with every scene. */
	private static final int[] HERO_ANIMATIONS = { 0, 49, 62 };
	public static int mapMLGCount;
	public static boolean s_isCreatAllModuleImage;
	public static YImage img_sceneGround;
	public static YImage img_sceneGround2;
	public static Image hasPutOnImage;
	private static boolean gameInited;

	public static DataInputStream getFileStream(String name)
	{
		return Tools.getFileStream(name);
	}

	/**
	 * Entry #index of a string table (s16 count; per entry s16 n, UTF[n]), with a null after its
	 * last line.
	 */
	public static String[] loadString(String file, int index)
	{
		String[] lines = null;
		try
		{
			DataInputStream dis = getFileStream(file);
			dis.readShort();
			for (int i = 0; i <= index; i++)
			{
				lines = new String[dis.readShort() + 1];
				for (int j = 0; j < lines.length - 1; j++)
				{
					lines[j] = dis.readUTF();
				}
			}
			dis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return lines;
	}

	public static void loadAnimation(String file, int[] ids, Animation[] anis, ContractionMLG[] mlgs)
	{
		readAnimations(file, ids, anis, mlgs);
	}

	/**
	 * For AndroidConfig.use_animation_split: the animations only; XObject.loadSuit loads each MLG
	 * from its own file when it is first drawn.
	 */
	public static void loadAnimationK700(String file, int[] ids, Animation[] anis, ContractionMLG[] mlgs)
	{
		readAnimations(file, ids, anis, null);
	}

	/**
	 * Reads the animations ids[] not loaded yet, then (unless mlgs is null) the MLGs they use that
	 * are not loaded yet. The file: s16 aniCount; i32 aniOs[aniCount+1]; i32 xyOs[aniCount+1];
	 * s16 mlgCount; i32 mlgOs[mlgCount+1] (absolute offsets of the Animation records, of the dx/dy
	 * blocks that Animation.read takes as its second stream, and of the ContractionMLG chunks).
	 */
	private static void readAnimations(String file, int[] ids, Animation[] anis, ContractionMLG[] mlgs)
	{
		try
		{
			DataInputStream dis = getFileStream(file);
			int[][] os = readAnimationHeader(dis);
			int pos = 2 + 8 * os[0].length + 2 + 4 * os[2].length;
			int[] order = ids.clone();
			Arrays.sort(order);
			long[] flag = new long[os[2].length / 64 + 1];
			for (int i = 0; i < order.length; i++)
			{
				int id = order[i];
				if (anis[id] == null && os[0][id] < os[0][id + 1])
				{
					dis.skip(os[0][id] - pos);
					DataInputStream dis2 = getFileStream(file);
					dis2.skip(os[1][id]);
					anis[id] = Animation.read(dis, dis2);
					pos = os[0][id + 1];
				}
				if (anis[id] != null)
				{
					anis[id].getMLGFlag(flag);
				}
			}
			for (int i = 0; mlgs != null && i < mlgs.length; i++)
			{
				if (mlgs[i] == null && (flag[i / 64] & 1L << i % 64) != 0)
				{
					dis.skip(os[2][i] - pos);
					mlgs[i] = ContractionMLG.read(dis);
					pos = os[2][i + 1];
				}
			}
			dis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** {aniOs, xyOs, mlgOs} of animation.bin. */
	private static int[][] readAnimationHeader(DataInputStream dis) throws Exception
	{
		int[][] os = new int[3][];
		os[0] = new int[dis.readShort() + 1];
		os[1] = new int[os[0].length];
		for (int k = 0; k < 2; k++)
		{
			for (int i = 0; i < os[k].length; i++)
			{
				os[k][i] = dis.readInt();
			}
		}
		os[2] = new int[dis.readShort() + 1];
		for (int i = 0; i < os[2].length; i++)
		{
			os[2][i] = dis.readInt();
		}
		return os;
	}

	/** Destroys the animations ids[] and the MLGs no loaded animation uses any more. */
	public static void releaseAni(int[] ids, Animation[] anis, ContractionMLG[] mlgs)
	{
		for (int i = 0; i < ids.length; i++)
		{
			if (anis[ids[i]] != null)
			{
				anis[ids[i]].destroy();
				anis[ids[i]] = null;
			}
		}
		long[] flag = new long[mlgs.length / 64 + 1];
		for (int i = 0; i < anis.length; i++)
		{
			if (anis[i] != null)
			{
				anis[i].getMLGFlag(flag);
			}
		}
		for (int i = 0; i < mlgs.length; i++)
		{
			if (mlgs[i] != null && (flag[i / 64] & 1L << i % 64) == 0)
			{
				mlgs[i].destroy();
				mlgs[i] = null;
			}
		}
	}

	/**
	 * One-time game set-up (later calls do nothing): UI forms, font, the effect and icon
	 * animations, the map MLG slots, missions, the class table and the scripts.
	 */
	public static void init_GAME_DoUI()
	{
		if (gameInited)
		{
			return;
		}
		gameInited = true;
		UIdata.loadUI();
		if (CGame.useFontLib)
		{
			FontMgr.initFont();
		}
		try
		{
			DataInputStream dis = getFileStream(ResName.FN_ANIMATION);
			aniMlgs = new ContractionMLG[readAnimationHeader(dis)[2].length - 1];
			dis.close();
			CGaniMlgs = aniMlgs;
			loadAnimation(ResName.FN_ANIMATION, new int[] { effectAniID, equipIconAniID }, animations, aniMlgs);

			// The MLG offset table of map.bin starts with its own length.
			dis = getFileStream(ResName.FN_MAP);
			int[] os = new int[dis.readByte() + 1];
			for (int i = 0; i < os.length; i++)
			{
				os[i] = dis.readInt();
			}
			dis.skip(os[3]);
			mapMLGCount = dis.readInt() / 4 - 1;
			dis.close();
			Map.mapMLGs = new ContractionMLG[mapMLGCount];

			dis = getFileStream(ResName.FN_SCRIPT_CONFIG);
			Mission.loadMissions(dis);
			MissionGroup.loadMissionGroups(dis);
			dis.close();

			dis = getFileStream(ResName.FN_SCENE);
			int n = dis.readShort();
			CGame.classKinds = new byte[n];
			classAIIDs = new byte[n];
			classFlags = new int[n];
			for (int i = 0; i < n; i++)
			{
				CGame.classKinds[i] = dis.readByte();
				classAIIDs[i] = dis.readByte();
				classFlags[i] = dis.readInt();
			}
			dis.close();

			dis = getFileStream(ResName.FN_SCRIPT);
			n = dis.readShort();
			scriptConditions = new byte[n][][];
			scriptConducts = new byte[n][][];
			for (int i = 0; i < n; i++)
			{
				int entries = dis.readByte();
				scriptConditions[i] = new byte[entries][];
				scriptConducts[i] = new byte[entries][];
				for (int j = 0; j < entries; j++)
				{
					scriptConditions[i][j] = new byte[dis.readShort()];
					dis.readFully(scriptConditions[i][j]);
					scriptConducts[i][j] = new byte[dis.readShort()];
					dis.readFully(scriptConducts[i][j]);
				}
			}
			dis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		hasPutOnImage = Tools.loadImage("hasPutOn");
	}

	// ==================== scenes ====================
	/** Actor slots of a scene. */
	private static final int OBJ_COUNT = 300;
	public static byte[] classAIIDs;
	public static int[] classFlags;
	public static int sceneFlag;
	public static byte curLevelID;
	public static Map curMap;
	public static short preHeroX;
	public static short preHeroY;
	public static short[][] herosBaseInfo;
	/** Shell id (order of the scene's rows) -> actor id. */
	public static short[] actorShells;
	public static int pActorShell;
	/** [trailer][timeline] key frames of the current scene. */
	public static byte[][][] m_trailers;
	/** Camera actor id of each trailer of the current scene. */
	private static short[] trailerCameras;

	/**
	 * Builds the scene's actors in a new objList: scenes.bin holds the class table (s16 n; per
	 * class s8 kind, s8 AI id, i32 flags), s8 sceneCount, i32 sceneOs[sceneCount+1] (absolute),
	 * then per scene: i32 sceneFlag; the hero row; s16 rowCount and the rows (each s16 length and
	 * the baseInfo, row[1] its actor id); s8 trailerCount, per trailer s16 camera actor id, s8
	 * timelineCount, per timeline s16 actor id, s16 length, the key frames. The animations of the
	 * rows are loaded before the actors are initialised. A non-system actor whose row[20] names an
	 * XBattleField is registered in it.
	 */
	public static void loadScene(int levelID)
	{
		try
		{
			DataInputStream dis = getFileStream(ResName.FN_SCENE);
			int classCount = dis.readShort();
			dis.skip(classCount * 6);
			int[] os = new int[dis.readByte() + 1];
			for (int i = 0; i < os.length; i++)
			{
				os[i] = dis.readInt();
			}
			dis.skip(os[levelID] - (2 + classCount * 6 + 1 + 4 * os.length));
			sceneFlag = dis.readInt();
			herosBaseInfo = new short[][] { readRow(dis) };
			short[][] rows = new short[dis.readShort()][];
			int[] aniIDs = new int[rows.length + HERO_ANIMATIONS.length];
			System.arraycopy(HERO_ANIMATIONS, 0, aniIDs, rows.length, HERO_ANIMATIONS.length);
			for (int i = 0; i < rows.length; i++)
			{
				rows[i] = readRow(dis);
				aniIDs[i] = Math.max(0, (int) rows[i][XObject.INFO_OBJ_ANIMATION_ID]);
			}
			loadAnimation(ResName.FN_ANIMATION, aniIDs, animations, aniMlgs);

			CGame.objList = new XObject[OBJ_COUNT];
			// The scene's own actors are not created ones, whose slots are freed once dead.
			created = null;
			CGame.curBF = null;
			actorShells = new short[rows.length];
			pActorShell = rows.length;
			for (int i = 0; i < rows.length; i++)
			{
				XObject o = CGame.newObjectOfKind(CGame.classKinds[rows[i][XObject.INFO_OBJ_CLASS_IDX]]);
				actorShells[i] = rows[i][XObject.INFO_OBJ_ACTOR_ID];
				CGame.objList[actorShells[i]] = o;
				o.m_timelineIndex = -1;
				o.init(rows[i]);
				if (o instanceof CPet)
				{
					// The scene's pet, which form 31 makes the hero carry.
					CGame.pet = (CPet) o;
				}
			}
			for (int i = 0; i < rows.length; i++)
			{
				XObject o = CGame.objList[actorShells[i]];
				if (rows[i].length > XObject.INFO_OBJ_BELONG && !o.checkClassFlag(XObject.FL_CLASS_IS_SYSTEM_OBJECT)
						&& CGame.getObject(rows[i][XObject.INFO_OBJ_BELONG]) instanceof XBattleField)
				{
					((XBattleField) CGame.objList[rows[i][XObject.INFO_OBJ_BELONG]]).registerObject(o);
				}
			}

			m_trailers = new byte[dis.readByte()][][];
			trailerCameras = new short[m_trailers.length];
			for (int t = 0; t < m_trailers.length; t++)
			{
				trailerCameras[t] = dis.readShort();
				m_trailers[t] = new byte[dis.readByte()][];
				for (int k = 0; k < m_trailers[t].length; k++)
				{
					CGame.objList[dis.readShort()].m_timelineIndex = k;
					m_trailers[t][k] = new byte[dis.readShort()];
					dis.readFully(m_trailers[t][k]);
				}
			}
			dis.close();
			CGame.m_currentTrailerID = -1;
			CGame.m_currentTrailerCamera = null;
			touchBlock = null;
			touchBlockHit = false;
			talkIndex = -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static short[] readRow(DataInputStream dis) throws Exception
	{
		short[] row = new short[dis.readShort()];
		for (int i = 0; i < row.length; i++)
		{
			row[i] = dis.readShort();
		}
		return row;
	}

	/** Trailer of the current scene whose camera is that actor, or -1. */
	public static int getTrailerIDByCameraID(int cameraActorID)
	{
		for (int t = 0; t < trailerCameras.length; t++)
		{
			if (trailerCameras[t] == cameraActorID)
			{
				return t;
			}
		}
		return -1;
	}

	// ==================== level loading ====================
	public static int quest;
	public static int missionStatus;
	public static int taskRightEndX;
	/** Groups of 4 strings: mission id, enemy type id, target count, current count. */
	public static Vector markAcceptMissionInfo = new Vector();

	/** A new hero from the scene's hero row, with new-game script variables and missions. */
	public static void initLoad_newGame(int levelID)
	{
		init_GAME_DoUI();
		Arrays.fill(CGame.systemVariates, (short) 0);
		for (int i = 0; i < Mission.missions.length; i++)
		{
			if (Mission.missions[i] != null)
			{
				Mission.missions[i].value = Mission.TASK_VALUE_NOT_RECEIVED;
			}
		}
		quest = 0;
		markAcceptMissionInfo.removeAllElements();
		// No hero while the scene loads: a scene's pet (CPet.initProperty) is placed by heros[0]
		// only once there is one.
		CGame.heros = new XHero[1];
		loadLevel(levelID);
		XHero hero = new XHero();
		setHero(hero);
		hero.init(herosBaseInfo[0].clone());
		enterLevel(hero.baseInfo[XObject.INFO_OBJ_X], hero.baseInfo[XObject.INFO_OBJ_Y], hero.baseInfo[XObject.INFO_OBJ_DIR], false);
	}

	/**
	 * The hero the menu read from the save (Record), with its saved suit, HP and MP, at its saved
	 * position.
	 */
	public static void initLoad_continue(int levelID)
	{
		// The hero first: a scene's pet (CPet.initProperty) is placed by heros[0].
		XHero hero = XHero.getSavedInfo(Record.savedHeroTemp[Record.RECORD_CUR_ID - 1]);
		hero.suitInfo = CGame.suitInfo;
		setHero(hero);
		loadLevel(levelID);
		CGame.oldHP = Record.oldHP;
		CGame.oldMP = Record.oldMP;
		enterLevel(CGame.pointerFirstBornX, CGame.pointerFirstBornY, XObject.DIR_RIGHT, false);
	}

	/** The current hero into scene levelID at x, y facing dir. */
	public static void initLoad_Common(int levelID, int heroX, int heroY, int dir, boolean bigMap)
	{
		loadLevel(levelID);
		enterLevel(heroX, heroY, dir, bigMap);
	}

	private static void setHero(XHero hero)
	{
		CGame.curHero = hero;
		CGame.heros = new XHero[] { hero };
	}

	/**
	 * Clears the last scene's bullets and tips, the battle rounds and score (a repeat round of
	 * XBattleField reloads only the scene), then loads the map and the scene.
	 */
	private static void loadLevel(int levelID)
	{
		Bullet.destroyAll();
		GameTips.cleanTip();
		XBattleField.batterNum = 0;
		totalScore = 0;
		showBattleScore = false;
		img_sceneGround = img_sceneGround2 = null;
		curLevelID = (byte) levelID;
		curMap = new Map();
		curMap.loadLevelMap(levelID, ResName.FN_MAP);
		loadScene(levelID);
		Map.setMapDrawMode(levelID);
	}

	/** Places the hero, starts the camera, the HUD and the level music, then plays. */
	private static void enterLevel(int heroX, int heroY, int dir, boolean bigMap)
	{
		XHero hero = CGame.curHero;
		hero.baseInfo[XObject.INFO_OBJ_X] = (short) heroX;
		hero.baseInfo[XObject.INFO_OBJ_Y] = (short) heroY;
		hero.setDirection((short) dir);
		hero.intoNewLevMap(bigMap);
		hero.checkPet();
		CGame.setCameraFollowBy(hero, 15);
		CGame.setCameraXY(heroX - 400, heroY - 240);
		// The map's buffer still holds the last scene: draw the whole view once.
		CGame.curMap.updateMap(CGame.cameraTX, CGame.cameraTY, true);
		ScreenUI.setScreenUIState(XHero.isShapeShift ? ScreenUI.state_screenUI_Fight : ScreenUI.state_screenUI_normal);
		SoundManage.playMusic(XLevel.CurMusicID);
		CGame.clearBattleData = true;
		CGame.setState((byte) 4);
	}

	/**
	 * Dungeon progress of a new game: the first battle of every city open, only city 0 on the
	 * map, nothing passed.
	 */
	public static void initGameBattle()
	{
		for (int i = 0; i < GameData.isBattleOpen.length; i++)
		{
			for (int j = 0; j < GameData.isBattleOpen[i].length; j++)
			{
				GameData.isBattleOpen[i][j] = j == 0;
				GameData.isBattlePass[i][j] = false;
				GameData.BattleStar[i][j] = 0;
			}
			GameData.isMapOpen[i] = i == 0;
		}
	}

	// ==================== scripts ====================
	/*
	 * A script is a list of entries, each a condition list and a conduct list (bytes; s16 values
	 * big-endian). All conditions of an entry must hold. Operators are XLevel's List_ID_ codes.
	 */
	/** s16 var, s8 operator, s16 value: systemVariates[var] against value. */
	static final byte C_VAR = 0;
	/** s16 x0, y0, x1, y1: the hero stands in that rectangle. */
	static final byte C_HERO_IN = 1;
	/** s8 mission, s8 operator, s16 value: the mission's value against value. */
	static final byte C_MISSION = 2;
	/** i32 key mask: one of those keys was pressed this frame. */
	static final byte C_KEY = 3;
	/** No script auto-move is running. */
	static final byte C_AUTO_MOVE_DONE = 4;
	/** s16 actor: the actor is gone (null or FL_DEAD). */
	static final byte C_ACTOR_GONE = 5;
	/** s16 actor: a tap of this frame landed in its activate box (baseInfo[10..13], world). */
	static final byte C_TAP = 6;
	/** s8 mission: its kill count (markAcceptMissionInfo) has reached the target. */
	static final byte C_KILLS = 7;
	/** s16 goods id, s16 n: the hero holds at least n of those goods. */
	static final byte C_GOODS = 8;
	/** The UI block of the shown XStudy (touchBlock) has been tapped. */
	static final byte C_TOUCH_BLOCK = 9;

	/** s16 var, s16 value. */
	static final byte D_SET_VAR = 0;
	/** s16 var, s16 value. */
	static final byte D_ADD_VAR = 1;
	/** s16 actor (-1 hero), s16 x, s16 y, s8 end direction. */
	static final byte D_AUTO_MOVE = 2;
	/** s16 XCG actor: plays its pictures. */
	static final byte D_CG = 3;
	/** s16 XTeach actor: starts the tutorial. */
	static final byte D_TEACH = 4;
	/** s16 actor: XBattleField / XSysTrailer active(), others activeMyself(). */
	static final byte D_ACTIVE = 5;
	/** s16 actor (-1 hero), s8 string.bin entry (-1 none): the actor says its lines (a dialogue). */
	static final byte D_FACE = 6;
	/** s8 XObject.SYS_ code for XObject.setRes. */
	static final byte D_RES = 7;
	/** s8 mission: XHero.addTask; it becomes the mission on the HUD (quest). */
	static final byte D_ADD_TASK = 8;
	/** s8 mission, s16 value. */
	static final byte D_SET_MISSION = 9;
	/**
	 * s8 form: UI_System.setUIState; closing it returns to this state. The save form (11) is
	 * followed by s8 its dText.saveInfo row (UI_System.curCundangType).
	 */
	static final byte D_OPEN_FORM = 10;
	/** s16 actor: removed (hidden, no logic, FL_DEAD). */
	static final byte D_REMOVE = 11;
	/** s8 entry: the next scan starts there (instead of after this entry). */
	static final byte D_JUMP = 12;
	/** s8 mission, s16 enemy type, s16 target: kills of that type count for it (once per run). */
	static final byte D_KILLS = 13;
	/** s8 mission: submitted (100), its award given, its kill count dropped. */
	static final byte D_AWARD = 14;

	/** [script][entry] conditions and conducts from script.bin. */
	private static byte[][][] scriptConditions, scriptConducts;
	public static int curScriptObjectShellID = -1;
	/** A tap of this frame (C_TAP) at tapX, tapY in the world; cleared after each frame's logic. */
	private static boolean tapped;
	private static int tapX, tapY;
	/** touchBlock (the shown XStudy's UI block) has been tapped. */
	static boolean touchBlockHit;
	/** The open dialogue (D_FACE): its string.bin entry (-1 none), its lines and the shown line. */
	static int talkIndex = -1;
	private static String[] talkLines;
	private static int talkLine;

	/** Binds an object to script baseInfo[5] (-1 none), scanning from its first entry. */
	public static void initObjectScript(XObject o)
	{
		int id = o.baseInfo[XObject.INFO_OBJ_SCRIPT_ID];
		if (id >= 0)
		{
			o.currentConditions = scriptConditions[id];
			o.currentConducts = scriptConducts[id];
		}
		o.scanStartSubScriptID = 0;
		o.conditionIndex = -1;
		o.isInScriptRunning = false;
	}

	/**
	 * Runs the first entry from scanStartSubScriptID whose conditions hold; the next scan starts
	 * after it. Its conducts run at once.
	 */
	public static void scanScript(XObject o)
	{
		for (int i = o.scanStartSubScriptID; i < o.currentConditions.length; i++)
		{
			if (testConditions(o.currentConditions[i]))
			{
				o.conditionIndex = (short) i;
				o.curScriptConditions = o.currentConditions[i];
				o.isInScriptRunning = true;
				for (int s = 0; s < pActorShell; s++)
				{
					if (actorShells[s] == o.baseInfo[XObject.INFO_OBJ_ACTOR_ID])
					{
						curScriptObjectShellID = s;
					}
				}
				o.scanStartSubScriptID = (short) (i + 1);
				runConducts(o, o.currentConducts[i]);
				o.isInScriptRunning = false;
				o.conditionIndex = -1;
				curScriptObjectShellID = -1;
				return;
			}
		}
	}

	private static boolean testConditions(byte[] c)
	{
		for (int p = 0; p < c.length;)
		{
			boolean ok;
			switch (c[p++])
			{
				case C_VAR:
					ok = compare(CGame.systemVariates[s16(c, p)], c[p + 2], s16(c, p + 3));
					p += 5;
					break;
				case C_HERO_IN:
					ok = Tools.isPointInRect(CGame.curHero.baseInfo[XObject.INFO_OBJ_X], CGame.curHero.baseInfo[XObject.INFO_OBJ_Y],
							s16(c, p), s16(c, p + 2), s16(c, p + 4), s16(c, p + 6));
					p += 8;
					break;
				case C_MISSION:
					ok = compare(Mission.missions[c[p]].value, c[p + 1], s16(c, p + 2));
					p += 4;
					break;
				case C_KEY:
					ok = Key.IsKeyPressed(s16(c, p) << 16 | s16(c, p + 2) & 0xffff);
					p += 4;
					break;
				case C_AUTO_MOVE_DONE:
					ok = XObject.autoMoveNumInScript == 0;
					break;
				case C_ACTOR_GONE:
					XObject a = CGame.getObject(s16(c, p));
					ok = a == null || a.checkFlag(XObject.FL_DEAD);
					p += 2;
					break;
				case C_TAP:
					ok = tapped && Tools.isPointInRect(tapX, tapY, actor(s16(c, p)).getActivateBox());
					p += 2;
					break;
				case C_KILLS:
					int k = killsOf(c[p++]);
					ok = k >= 0 && markAcceptMissionInfo.elementAt(k + 3).equals(markAcceptMissionInfo.elementAt(k + 2));
					break;
				case C_GOODS:
					ok = CGame.curHero.getWeaponCount(0, s16(c, p)) >= s16(c, p + 2);
					p += 4;
					break;
				default:
					ok = touchBlockHit;
					break;
			}
			if (!ok)
			{
				return false;
			}
		}
		return true;
	}

	private static boolean compare(int a, int op, int b)
	{
		switch (op)
		{
			case XLevel.List_ID_larger_than:
				return a > b;
			case XLevel.List_ID_larger_equal_than:
				return a >= b;
			case XLevel.List_ID_equal_than:
				return a == b;
			case XLevel.List_ID_smaller_equal_than:
				return a <= b;
			case XLevel.List_ID_smaller_than:
				return a < b;
			default:
				return a != b;
		}
	}

	private static void runConducts(XObject o, byte[] c)
	{
		for (int p = 0; p < c.length;)
		{
			switch (c[p++])
			{
				case D_SET_VAR:
					CGame.systemVariates[s16(c, p)] = (short) s16(c, p + 2);
					p += 4;
					break;
				case D_ADD_VAR:
					CGame.systemVariates[s16(c, p)] += s16(c, p + 2);
					p += 4;
					break;
				case D_AUTO_MOVE:
					actor(s16(c, p)).setAutoMove(s16(c, p + 2), s16(c, p + 4), c[p + 6], true);
					p += 7;
					break;
				case D_CG:
					XCG cg = (XCG) actor(s16(c, p));
					cg.setCurCGObj(cg);
					p += 2;
					break;
				case D_TEACH:
					XTeach teach = (XTeach) actor(s16(c, p));
					teach.setTeachingObj(teach);
					p += 2;
					break;
				case D_ACTIVE:
					XObject a = actor(s16(c, p));
					if (a instanceof XBattleField)
					{
						((XBattleField) a).active();
					}
					else
					{
						a.activeMyself();
						if (a instanceof XSysTrailer)
						{
							((XSysTrailer) a).active();
						}
					}
					p += 2;
					break;
				case D_FACE:
					actor(s16(c, p)).setFaceInfo(c[p + 2]);
					talkIndex = c[p + 2];
					talkLines = talkIndex < 0 ? null : loadString(ResName.FN_STRING, talkIndex);
					talkLine = 0;
					p += 3;
					break;
				case D_RES:
					XObject.setRes(c[p++]);
					break;
				case D_ADD_TASK:
					CGame.curHero.addTask(c[p]);
					quest = Mission.maskMissionID = c[p++];
					missionStatus = 1;
					taskRightEndX = 0;
					break;
				case D_SET_MISSION:
					Mission.missions[c[p]].value = (short) s16(c, p + 1);
					p += 3;
					break;
				case D_OPEN_FORM:
					// setState to the same state only records it in preState, where a closing form
					// returns.
					CGame.setState(CGame.gameState);
					if (c[p] == 11)
					{
						UI_System.curCundangType = c[p + 1];
					}
					UI_System.setUIState(c[p]);
					p += c[p] == 11 ? 2 : 1;
					break;
				case D_REMOVE:
					a = actor(s16(c, p));
					a.clearFlag(XObject.FL_VISIBLE);
					a.clearFlag(XObject.FL_DO_LOGIC);
					a.setFlag(XObject.FL_DEAD);
					if (a instanceof XStudy)
					{
						touchBlock = null;
						touchBlockHit = false;
					}
					p += 2;
					break;
				case D_JUMP:
					o.scanStartSubScriptID = c[p++];
					break;
				case D_KILLS:
					if (killsOf(c[p]) < 0)
					{
						markAcceptMissionInfo.addElement(String.valueOf(c[p]));
						markAcceptMissionInfo.addElement(String.valueOf(s16(c, p + 1)));
						markAcceptMissionInfo.addElement(String.valueOf(s16(c, p + 3)));
						markAcceptMissionInfo.addElement("0");
					}
					p += 5;
					break;
				default:
					award(c[p++]);
					break;
			}
		}
	}

	/** Index of the mission's group in markAcceptMissionInfo, or -1. */
	private static int killsOf(int mission)
	{
		for (int i = 0; i < markAcceptMissionInfo.size(); i += 4)
		{
			if (markAcceptMissionInfo.elementAt(i).equals(String.valueOf(mission)))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Submits a mission: value 100, its award (experience 16, money 17, other hero properties
	 * added as they are; goods and equipment into the bag); it leaves the HUD.
	 */
	private static void award(int id)
	{
		Mission m = Mission.missions[id];
		m.value = Mission.TASK_VALUE_SUBMITED;
		short[][] pros = { { m.awardPropertyIndex0, m.awardPropertyValue0 }, { m.awardPropertyIndex1, m.awardPropertyValue1 } };
		for (int i = 0; i < pros.length; i++)
		{
			if (pros[i][0] == 16)
			{
				curHero.addEXP(pros[i][1]);
			}
			else if (pros[i][0] == 17)
			{
				curHero.addMoney(pros[i][1]);
			}
			else if (pros[i][0] != Mission.INVALIDATE_VALUE)
			{
				curHero.property[pros[i][0]] += pros[i][1];
			}
		}
		if (m.goodsID != Mission.INVALIDATE_VALUE)
		{
			curHero.addItem(CGoods.createGoods(CGoods.TYPE_ITEM, m.goodsID, null), m.goodsValue, true);
		}
		for (int i = 0; m.equipID != Mission.INVALIDATE_VALUE && i < m.equipValue; i++)
		{
			curHero.addAEquip(CGoods.createGoods(CGoods.TYPE_EQUIP, m.equipID, null), true, null);
		}
		int k = killsOf(id);
		for (int i = 0; k >= 0 && i < 4; i++)
		{
			markAcceptMissionInfo.removeElementAt(k);
		}
		if (quest == id)
		{
			quest = missionStatus = 0;
		}
		addTips(m.name + " 完成");
	}

	/** The actor with that id, or the hero for -1. */
	private static XObject actor(int id)
	{
		return id == -1 ? CGame.curHero : CGame.getObject(id);
	}

	private static int s16(byte[] c, int p)
	{
		return CGame.CombineShort(c[p], c[p + 1]);
	}
}
