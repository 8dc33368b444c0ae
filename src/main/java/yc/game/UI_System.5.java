package yc.game;

import javax.microedition.lcdui.Graphics;
import yc.android.jpg.YImage;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class UI_System implements dFormID
{
	/** 当前UI状态 */
	public static int curUIState = -1;
	public static int nextUIState = -1;
	public static boolean isChangeState;
	// ==============================画框动画
	public static boolean UIEXIT;
	/** UI 等待计数 */
	public static int UIwaitTime, MAXUIwaitTime;
	/** 界面逻辑计数 */
	public static int UILogicTime;
	// ==============================主状态动画

	/** 当前UI状态表 */
	public static final int[] UISTATE;

	public static void setNextState(int State)
	{
		isChangeState = true;
		UI_System.nextUIState = State;

		SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
		// When several UISTATE entries equal State, the last one wins; when none does,
		// stateUIIndex keeps its previous value.
		for (int i = 0; i < UI_System.UISTATE.length; i++)
		{

			if (UI_System.UISTATE[i] == State)
			{
				UI_System.stateUIIndex = i;
			}
		}
		UI_System.hasChangedOutOver = true;
		UILogicTime = 0;
		// Exit runs before init, and curUIState is not reassigned here, so the form being left is
		// still the one in curUIState.
		exitUIForm(curUIState);

		initUIForm(UI_System.nextUIState);
	}

	/** 当前UI状态在UISTATE中的下标 */
	public static int stateUIIndex = 0;
	/** pointDrag */
	public static int TouchX;
	public static boolean isMoving;
	/** 主状态动画是否结束 */
	public static boolean hasChangedOutOver;

	// ==============================背包UI

	/** 界面出入状态 */
	public static boolean isGoodsTipsChangeIn;
	public static boolean isGoodsTipsChangeOut;

	// ==========================任务

	private static int missionCurIndex;
	private static int system_index;

	public static boolean isFuhuoUseJade = false;

	public static YImage img_help = null;
	public static boolean ishelp = false;

	// ===================drag类型（2--背包界面）====================
	public static int preX, preY;
	public static int preCundangX, preCundangY;
	public static int dragDir;
	public static boolean isPointDragged;
	/** 向左滑 */
	public static int DIR_DRAG_LEFT;
	/** 向右滑 */
	public static int DIR_DRAG_RIGHT;
	/** 当前滑动的页 */
	private static int curPage;
	/** 最多可以滑动的页 */
	private static int pageCount;

	public static boolean couldPass;
	public static int maxStar;
	public static int preLevelID, preCundangLevelID;
	public static boolean chuansongFromUI;
	public static boolean isShowTip;
	public static int curTipType;
	public static boolean callTipIn;// 处理tip显示有先后
	/** 现在进行到的大关卡id */
	public static int realCityID;
    
	public static int battelCityID;    //这个battelCityID用来决定根据CITYID进入不同的战斗场景
	public static int battelLevelID;   //这个battelLevelID用来区分载入什么地图,在每个城市当中,对应不同的地图
	public static int batteldif;   //这个batteldif当前关卡的难度系数
	public static final int[][] battelReward;// 按星级的 {金币，魔晶石} 奖励
	/**判断是否在过关状态 */
	public static boolean isInGuoGuanState;
	public static int curCityPage, maxCityPage;
	/** 判断是否余额过低 */
	public static boolean noEnoughMoney, noEnoughMoJin;
	public static int goods_weapon_index;

	public static int curSkill_index;

	public static boolean showSMSTip = false;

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
		// The skill form reopens on its first entry.
		curSkill_index = 0;
	}

	public static void initForm_System()
	{
		// The system form always opens with help hidden and its first item selected.
		system_index = 0;
		ishelp = false;
	}

	public static void exitForm_System()
	{

	}

	public static void updateForm_System()
	{

	}

	public static void drawFrame(Graphics g, int frameID)
	{
		UIdata.loadUI();
		// The shake counts down one step every third frame. With shakeTime 2 it drops at logicTime
		// 3 and 6, and stops on frame 7. On that frame the reset logicTime of 0 passes the %3
		// test, so shakeTime ends at -1 and must be set again before the next shake.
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

	public static void drawBlockInFrame(Graphics g, int src_frameID, int src_blockID, int frameID, int blockID,
			int offset_x, int offset_x_y)
	{
		short blockData[] = UIdata.getBlock(frameID, blockID);
		// The action comes from the source block, but the position comes from the target block
		// plus the offsets.
		UIdata.UIactionID = UIdata.getActionID(src_frameID, src_blockID);
		if (UIdata.getAniID(src_frameID, src_blockID) >= 0)
		{
			// A source block that has an animation while UIanimationID is negative returns here,
			// before anything is drawn.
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

	public static void dopointerDragged(int x, int y)
	{
		if (!isChangeState)
		{
			switch (curUIState)
			{
			case 2:// 背包
			{
				// In the bag, only drags inside block 25 of form 26 turn pages.
				if (UIUtil.isPointerInBlock(26, 25, x, y))
				{
					// isMoving blocks further page drags until it is cleared again.
					if (!isMoving)
					{
						// A drag counts only after moving at least 50 px horizontally from TouchX.
						// Moving left goes to the next page, moving right to the previous one, and
						// there is no wrap at either end.
						if (Math.abs(x - TouchX) >= 50)
						{
							if (x - TouchX < 0)
							{
								if (curPage < pageCount - 1)
								{
									dragDir = DIR_DRAG_LEFT;
									isMoving = true;
									// Clears the selected item, because the page it was on is
									// scrolling away.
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

	public static void doPointerRelease(CGame ctrl, int x, int y)
	{
		// Taps during a state change are dropped.
		if (isChangeState)
		{
			return;
		}
		// An open tip consumes the tap, so the form underneath never sees it.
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
	
	
	private static void pointLogic_Form_libaotehui(int x,int y)
	{
		// While a second-level tip is open, taps go to the tip and not to this form's buttons.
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
		// doShowBuy runs on every tap, before the confirm and cancel buttons are checked.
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
			// is tapped.
			for (int i = 0; i < 5; i++)
			{
				if (UIUtil.isPointerInBlock(5, i + 10, x, y))// 点击标签
				{
					SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
					if (i != missionCurIndex)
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
	private static void pointLogic_Form_wx_xt(int x,int y)
	{
		 // While help is shown, a tap only closes it and frees the image.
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
	
	private static void pointLogic_Form_wx_bb(int x,int y)
	{
		// A release that ends a drag is consumed here and never handled as a tap.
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

	public static void setPreLevelID(int id, int x, int y)
	{
		// Marks the next level change as a transfer started from the UI.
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
		int pointCount = 0;
		// Returns 0 when peiyangChange is null.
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
		if (UIUtil.isPointerInBlock(47, 2, x, y))// ///////////////////////////////////确定
		{
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			showTips(false);
			curTipType = -1;
			UIEXIT = true;

			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
			// The message is sent after the UI is closed. Cancel closes the UI the same way, but
			// sends nothing.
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

	}

	public static void setCityID(int curLevelID)
	{
		battelCityID = curLevelID;
	}
	
	public static void setRealCityID(int curLevelID)
	{
		realCityID = curLevelID;
		// Records the hero's position at the time the city is set. Leaving a dungeon or giving up
		// after death reloads realCityID at this position.
		CGame.preHeroX = CGame.curHero.baseInfo[8];
		CGame.preHeroY = CGame.curHero.baseInfo[9];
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

	public static void setCurBattlePass(int mapid, int battleindex)
	{
		GameData.isBattlePass[mapid][battleindex] = true;
		setNextBattleOpen(mapid, battleindex + 1);
		// Stars start at 6, minus one per death and one per full 10 added HP. For example, 2
		// deaths and 25 added HP give 6-2-2=2. A negative result becomes 1.
		int starcount = 6;
		starcount -= GameData.curDeadCount;
		starcount -= CGame.addHpCount / 10;
		if (starcount < 0)
		{
			starcount = 1;
		}
		// The stored star count only ever rises, so a worse replay never lowers a best result.
		if (starcount > GameData.BattleStar[mapid][battleindex])
		{
			GameData.BattleStar[mapid][battleindex] = starcount;
		}
	}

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

	public static void setNextBattleOpen(int mapid, int battleindex)
	{
		// An index past the last battle of the map opens the next map instead.
		if (battleindex < GameData.isBattleOpen[mapid].length)
		{
			GameData.isBattleOpen[mapid][battleindex] = true;
		}
		else
		{
			setNextMapOpen(mapid + 1);
		}
	}

	public static void setNextMapOpen(int mapid)
	{
		// Map ids past the end are ignored, so passing the final battle of the final map opens
		// nothing.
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
		if (couldPass)
		{
			UIwaitTime = MAXUIwaitTime;
			// hasGetReward makes repeated taps on the result screen pay only once. maxStar must be
			// between 1 and the number of reward rows, because row maxStar-1 is read.
			if (!hasGetReward)
			{
				hasGetReward = true;
				CGame.totalMoney += battelReward[maxStar - 1][0];
				CGame.totalMojin += battelReward[maxStar - 1][1];
			}
		}
	}

	public static boolean hasGetReward;

	public static void doSetSuit(int kind, int index)
	{
		switch (kind)
		{
		// Kind 0 sets parts 0 and 3 together, and kind 1 sets part 5. Any other kind does nothing.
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
				Key.initKey();
				CGame.curHero.clearFlag(16384);
				// Refills HP and MP to their maximums before returning to town. The give-up branch
				// repeats the same steps.
				CGame.curHero.clearFlag(8192);
				CGame.oldMP = (short) CGame.curHero.property[15];
				CGame.oldHP = (short) CGame.curHero.property[14];
				CGame.curHero.property[5] = CGame.curHero.property[15];
				CGame.curHero.property[4] = CGame.curHero.property[14];
				isInGuoGuanState = false;
				XObject.isAllObjectAniPause = false;
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				CGame.isShowUI = false;
				// initLoad_Common uses the city and position saved by setRealCityID.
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
				CGame.curHero.clearFlag(16384);
				CGame.curHero.clearFlag(8192);
				CGame.oldMP = (short) CGame.curHero.property[15];
				CGame.oldHP = (short) CGame.curHero.property[14];
				CGame.curHero.property[5] = CGame.curHero.property[15];
				CGame.curHero.property[4] = CGame.curHero.property[14];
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

	private static void saveRMS(int i)
	{
		switch (i)
		{
		// Case 0 saves before refilling HP and MP, so the saved record holds the pre-refill
		// values. Cases 1 and 2 refill first and save afterwards.
		case 0:
			CGame.saveToRms();
			CGame.heros[0].property[4] = (short) CGame.heros[0].property[14];
			CGame.heros[0].property[5] = (short) CGame.heros[0].property[15];
			CGame.heros[0].adjustHPMP();
			break;
		case 1:
			CGame.heros[0].property[4] = (short) CGame.heros[0].property[14];
			CGame.heros[0].property[5] = (short) CGame.heros[0].property[15];
			CGame.heros[0].adjustHPMP();
			CGame.saveToRms();
			break;
		case 2:
			CGame.heros[0].property[4] = (short) CGame.heros[0].property[14];
			CGame.heros[0].property[5] = (short) CGame.heros[0].property[15];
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
		CGoods equip = (CGoods) CGame.heros[0].hsEquipList
				.get(String.valueOf(CGame.heros[0].getEquipPartKey(state_equip_index + 28, 0)));
		return equip;
	}



}
