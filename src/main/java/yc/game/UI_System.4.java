package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import yc.android.jpg.YImage;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class UI_System implements dFormID {

	public static int UILogicTime = 0;// 界面逻辑计时器
	public static int curUIState = -1;
	public static int preUIState = -1;
	public static int nextUIState = -1;

	// for buyGame
	static Image img_buyGame;
	static YImage[] img_buyGameTips;
	static int curBuyGameIndex = 0;
	static int curalpha = 0;
	static int buyGameTipTime = 0;
	static boolean buyGameTipsApp = false;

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
			// Full rows times row height plus half a row of margin. 9 items, width 3, height 80
			// give 3*80+40 = 280; 10 items give 4*80+40 = 360.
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

			// Offsets are negative because content moves up as the list scrolls. Row 3 with
			// curHeight 80 targets -240.
			endX = -GOOD_PAGE_INDEX * curHeight;
			if (pageCount > 1) {
				// Clamp the snap target to the furthest offset, so the last rows stop at the
				// bottom of the view.
				if (PackGoods_PX < -(GoodS_MAX_HEIGHT - GOOD_PAGE_HEIGHTCOUNT // 最多可以拉动
				* curHeight)
						&& !isPointDragged) {
					endX = -(GoodS_MAX_HEIGHT - GOOD_PAGE_HEIGHTCOUNT // 最多可以拉动
							* curHeight);
				}
			} else {
				// A single page never scrolls; it always settles at offset 0.
				endX = 0;
			}
			if (PackGoods_PX != endX) {
				// Step a quarter of the remaining distance, rounded away from zero, but at least
				// 15 px. The shift floors negatives, so oy=100 gives 25 and oy=-100 gives -26;
				// oy=20 gives 5, raised to 15.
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
				// Once within one minimum step of the target, jump onto it so the loop never
				// overshoots back and forth.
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
		// Thumb height is the track split evenly per page; with no items it stays 0 and nothing
		// visible is drawn.
		if (pageCount > 0) {
			bh = rh / pageCount;
		}
		final int w = 21;
		// Clip is one pixel wider and taller than the border, because drawRect covers width+1 by
		// height+1 pixels.
		g.setClip(rpx, rpy, w, rh + 1);
		g.setColor(0x0000ff);
		int maxPy = -maxMoveGoodPage * curHeight;
		if (PackGoods_PX <= 0) {// 范围
			int bpy;
			if (maxPy != 0) {
				bpy = (PackGoods_PX) * (rh - bh) / maxPy;
			} else {// 当需要拉的商品找不到合适的假范围时，另外处理
				bpy = Math.abs((PackGoods_PX * rh)
						/ (GoodS_MAX_HEIGHT - curHeight + PackGoods_PX));
			}
			g.fillRect(rpx, bpy + rpy, 20, bh);
		} else {
			// A positive offset means the list is pulled past its top, so the thumb is drawn above
			// the track start.
			g.fillRect(rpx, rpy - Math.abs((PackGoods_PX * rh)
					/ (GoodS_MAX_HEIGHT - curHeight)), 18, bh);
		}
		g.setColor(0x2E2619);
		g.drawRect(rpx, rpy, 20, rh);
		// Restores the clip changed above, so later drawing is not cut to the scrollbar.
		CGame.clips(g);
	}

	private static void drawForm_x_shuxing_Add(Graphics g) {
	}

	private static void drawForm_x_shuxing_pro(Graphics g) {
	}

	// 退出界面：先播放当前界面的退出过场，结束后回到之前的游戏状态
	private static void drawUIExit(Graphics g) {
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
		// After the out transition, count down UIwaitTime frames before restoring the previous
		// game state. The flags are reset so the next exit starts fresh.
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
			// Regardless of the switch result, the out phase counts as finished here. The branch
			// below therefore runs in the same frame.
			hasChangedOutOver = true;
			// Leaving the UI waits UIwaitTime frames, then returns to game state 4. Leaving state
			// 21 also updates personal record 6.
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
				// Dims the whole 800x480 screen. The old form is exited before the new one is
				// initialised, while curUIState still holds the old state.
				Tools.fillPolygon(g, 0, 0, 800, 480, 0xe5000000);
				if (hasChangedOutOver) {
					SoundManage.sfxpool.playSfx(SfxID.effect_ui, 1);
					UILogicTime = 0;
					exitUIForm(curUIState);
					initUIForm(nextUIState);
				}
			}
		} else if (nextUIState != -1) {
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
		YImage.drawYImage(g, img_buyGameTips[curBuyGameIndex], 20, 13, 0);
		// Black overlay whose alpha is curalpha: 255 hides the tip, 0 shows it. At 25 per step a
		// full fade takes 11 frames.
		Tools.fillPolygon(g, 19, 13, img_buyGameTips[curBuyGameIndex].getWidth(),
				img_buyGameTips[curBuyGameIndex].getHeight(), curalpha << 24);
		if (buyGameTipsApp) {
			curalpha -= 25;
			if (curalpha <= 0) {
				curalpha = 0;
				// Holds the fully shown tip for 51 calls before fading out again.
				if (buyGameTipTime++ >= 50) {
					buyGameTipsApp = false;
					buyGameTipTime = 0;
				}
			}
		} else {
			curalpha += 25;
			if (curalpha >= 255) {
				curalpha = 255;
				// The next tip is chosen while the overlay fully covers the image, so the switch
				// is not seen. img_buyGameTips must be non-empty.
				curBuyGameIndex++;
				buyGameTipsApp = true;
				if (curBuyGameIndex >= img_buyGameTips.length) {
					curBuyGameIndex = 0;
				}
			}
		}
		if (img_buyGame != null) {
			g.drawImage(img_buyGame, 0, 0, 0);
		}
	}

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

	private static void drawForm_buyItem(Graphics g) {
	}

	private static void drawform_buyItemTip(Graphics g) {
	}

	private static void drawForm_siwang(Graphics g) {
		drawform_siwangTip(g);
	}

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
	}

	private static boolean drawUIChangeOut_Form_cundang_1(Graphics g) {
		return false;
	}

	private static boolean drawUIChangeIn_Form_cundang_1(Graphics g) {
		return false;
	}

	// curX 以固定速度移向 endX
	private static void drawFubenDrag(Graphics g) {
		int p = 30;
		// Moves curX 30 px per frame toward endX and clears isMoving on arrival. endX is shared
		// with the shop scroll above.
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
		tongjiLogic++;
		// couldPass becomes true after 50 frames and is not reset in this class.
		if (tongjiLogic >= 50) {
			couldPass = true;
		}
	}

	public static boolean couldPass = false;

	private static boolean drawUIChangeIn_Form_tongji_C(Graphics g) {
		return false;
	}

	private static boolean drawUIChangeOut_Form_tongji_C(Graphics g) {
		boolean flag0 = false;
		boolean flag2 = false;
		boolean flag3 = false;
		return flag3 && flag2 && flag0;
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
	 * Exit of the old form always precedes init of the new one, so the pair stays balanced. On the
	 * first call the state passed to exitUIForm is -1.
	 */
	public static void setUIState(int curState) {
		CGame.isShowUI = true;
		preUIState = curUIState;
		exitUIForm(preUIState);
		curUIState = curState;
		initUIForm(curUIState);// 和释放成对
	}

	public static int stateUIIndex;
	public static final int[] UISTATE;

	/**
	 * Same swap as setUIState but leaves CGame.isShowUI as it is. If curState is listed twice the
	 * last index wins; if absent, stateUIIndex keeps its old value.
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

	public static boolean isMoving = false;// 是否正在动画
	public static boolean isChangeState = false;// 是否正在切换界面
	public static int curX = 0;
	public static int endX = 0;
	public static boolean UIEXIT = false;
	public static short[][] temporaryProproty;
	public static int tongjiLogic = 0;
	public static boolean isPoint = false;
	public static boolean isPointDragged = false;// 指针拖动
	private static int GOOD_PAGE_INDEX = 0;
	private static int PackGoods_PX = 0;
	private static int pageCount = 0;
	public static int pointX = 0;
	public static int pointY = 0;
	public static boolean hasChangedOutOver = false;
	public static boolean hasChangedInOver = false;
	public static int DIR_DRAG_UP;// 拉动的方向
	public static int DIR_DRAG_DOWN;// 拉动的方向
	public static int dragDir = 0;
	public static CGoods curGoods = null;
	public static CGoods curHeroGoods = null;
	public static int UIwaitTime = 0;
	public static int MAXCHANGETIME;
	static Image img_curlev;
	static Image[] img_xlname;
	public static boolean isFuhuoUseJade = false;
	static Image img_hasDoen;

	public static boolean setPause5s() {
		boolean hasover = false;
		// The counter increments on every call and is never reset here. With MAXCHANGETIME 10 this
		// first returns true on the 8th call after UILogicTime is zeroed.
		if (UILogicTime++ >= (MAXCHANGETIME - 3)) {
			hasover = true;
		}
		return hasover;
	}

	public static boolean setPause5s(int time) {
		boolean hasover = false;
		if (UILogicTime++ >= time) {
			hasover = true;
		}
		return hasover;
	}

	public static void drawCurGoodsTips(Graphics g) {
		if (curGoods != null) {
			if (curGoods.getType() == 1) {

				if (curGoods.isPutOn()) {
					final int tyID = 25;// 物品信息----+等级
					final int tyIDName = 11;
					int tyIDImg = 9;
					drawFrame(g, tyID);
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
			if (curGoods.getType() == 0) {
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

	private static void updateCurPositionStone() {
		// Rebuilt from zero on each call. It assumes at most 6 stone rows and at most 12 affected
		// properties per stone, else the array index overflows.
		temporaryProproty = new short[6][12];
		for (int i = 0; i < GameData.hasAddStone.length; i++) {
			for (int j = 0; j < GameData.hasAddStone[i].length; j++) {
				if (GameData.hasAddStone[i][j]) {
					// Stones are looked up by their key converted to a string; missing entries are
					// skipped.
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

	public static void drawSelectUI(Graphics g, int formID) {
		if (isPoint) {

			// Block 0 is never highlighted; only blocks under the pointer get the selection
			// animation.
			for (int i = 1; i < UIdata.m_formData[formID].length; i++) {
				if (UIUtil.isPointerInBlock2(formID, i, pointX, pointY)) {
					UIdata.drawSLAni(g, formID, i);
				}
			}
		}
	}

	public static void drawSelectUI(Graphics g, int formID, int[] pid) {
		if (isPoint) {
			for (int i = 1; i < UIdata.m_formData[formID].length; i++) {
				boolean draw = true;
				// Blocks listed in pid are excluded from highlighting.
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
	public static boolean bAchieveShowWinMove = false;
	public static byte[] AchieveShowList;
	public static byte showAchievementType;

	public static void exitAchieveShow() {
		showAchievementType = -1;
		bAchieveShowWinMove = false;
	}

	public static boolean doAchieveShow() {
		boolean result = false;
		// The do-while(false) serves as a breakable block. True means an achievement is on screen
		// and cartoon slot 4 has finished. The key only closes it once the window has stopped
		// moving.
		do {
			if (showAchievementType < 0
					|| (CartoonControlFactory.cartoonsUnderCtrl[4] != null && !CartoonControlFactory.cartoonsUnderCtrl[4].isActionOver())) {
				break;
			}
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

	private static void doAchieveShowList() {

		// 更新逻辑
		do {
			// Dequeue only when nothing is showing, in game state 4 and outside teaching. At most
			// one entry is taken per call, and it is marked -1 so it shows once.
			if (!(showAchievementType < 0 && CGame.gameState == 4 && !XTeach.IsTeaching))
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

	public static void initAchieveShow(byte type) {
		showAchievementType = type;
		bAchieveShowWinMove = true;
		// The animation is placed at 400,240, the centre of the 800x480 screen used above.
		CartoonControlFactory.produceACartoonControl((byte) 4, CGame.effectAniID, (short) 41,
				400, 240, null, (byte) 1);
		CGame.setSysShakeScreen(3, 200);
	}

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

	private static void loadCurLev() {
		if (img_curlev == null) {
			// The level image is picked in bands of 10 and kept until destoryCurLev clears it. The
			// name images and the done image reload on every call.
			if (CGame.curHero.property[12] < 10) {
				img_curlev = Tools.loadImage("lev/0");
			} else if (CGame.curHero.property[12] < 20) {
				img_curlev = Tools.loadImage("lev/1");
			} else if (CGame.curHero.property[12] < 30) {
				img_curlev = Tools.loadImage("lev/2");
			} else if (CGame.curHero.property[12] < 40) {
				img_curlev = Tools.loadImage("lev/3");
			} else if (CGame.curHero.property[12] >= 40) {
				img_curlev = Tools.loadImage("lev/4");
			}
		}

		img_xlname = new Image[5];
		for (int i = 0; i < img_xlname.length; i++) {
			img_xlname[i] = Tools.loadImage("xlname/" + i);
		}
		img_hasDoen = Tools.loadImage("hasDone");
	}

	public static void destoryCurLev() {
		img_curlev = null;
		img_xlname = null;
		img_hasDoen = null;
	}
}
