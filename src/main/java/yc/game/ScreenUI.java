/*
 * Draws the on-screen HUD in one of two layouts, normal or fight, and animates the switch between
 * them. Callers ask for a layout with setScreenUIState or setNextUI, and drawScreenUI is then
 * called once per frame. While a switch is pending, drawScreenUI first runs the outgoing layout's
 * out-step until it reports done. It then initialises the target layout's positions and runs its
 * in-step until every panel reaches its destination, and only then commits the new state. The
 * static flags and position arrays carry this progress between frames.
 */
package yc.game;

import java.lang.reflect.Array;

import javax.microedition.lcdui.Graphics;

import yc.message.MessageSMS;

public class ScreenUI {

	public static final int state_screenUI_normal = 0;
	public static final int state_screenUI_Fight = 1;

	/**
	 * The layout drawn when no switch is pending; it changes only when an in-animation finishes.
	 */
	public static int curScreenUIState;
	public static int nextScreenUIState;

	/**
	 * Both arrays are rebuilt as len-by-2 tables by each init method, one row per block in dbi.
	 */
	public static short[][] initButtonPos;
	public static short[][] dextButtonPos;
	/**
	 * True from the request of a switch until the target layout's in-animation completes.
	 */
	public static boolean isChange;
	/**
	 * isChangeUI_OUT true means the out-step is done or was skipped, so each frame runs the
	 * in-step instead.
	 */
	public static boolean isChangeUI_IN, isChangeUI_OUT;
	public static boolean changeSkillUI;
	static boolean changeOut;

	/**
	 * Lays out the target at once and marks the out-step done, so the next frame goes straight to
	 * the in-animation. It does not compare with the current state, so requesting the current
	 * layout replays its entry.
	 */
	public static void setScreenUIState(int state) {
		nextScreenUIState = state;
		initScreenUI(state);
		isChange = true;
		isChangeUI_OUT = true;
	}

	/**
	 * Leaves isChangeUI_OUT as it is, so a switch requested after a completed one starts with the
	 * out-step of the current layout.
	 */
	public static void setNextUI(int state) {
		if (state == curScreenUIState)
			return;
		isChange = true;
		nextScreenUIState = state;
	}

	/**
	 * A state other than the two constants matches no case and leaves the previous positions in
	 * place.
	 */
	public static void initScreenUI(int state) {
		switch (state) {
		case state_screenUI_normal:
			init_state_screenUI_normal();
			break;
		case state_screenUI_Fight:
			init_state_screenUI_Fight();
			break;
		}
	}

	private static void init_state_screenUI_Fight() {

		int[][] dbi = {// 底部信息

				{ 9, 10, 11, 12, 13 }, };
		// Reads the block ids from the single row of dbi, five entries here.
		int len = dbi[0].length;

		initButtonPos = (short[][]) Array.newInstance(short.class, new int[] { len, 2 });
		dextButtonPos = (short[][]) Array.newInstance(short.class, new int[] { len, 2 });

		for (int i = 0; i < initButtonPos.length; i++) {
			short[] value = UIdata.getOffsetBlock(8, dbi[0][i]);
			// For example, if block 9 of form 8 has offset 120, this gives 800 - 120 + 50 = 730,
			// with y 0.
			dextButtonPos[i] = new short[] { (short) (800 - value[0] + 50),
					0 };
			initButtonPos[i] = new short[2];
		}
		// These forms must be the ones polled in draw_state_screenUI_Fight_in, or that in-step
		// never sees its panels arrive.
		UITools.initUIPos(8, 3);
		UITools.initUIPos(10, 2);

	}

	public static void drawScreenUI(Graphics g) {
		// When system variable 66 is not 1, nothing runs, including updateInterface, and no
		// transition progresses.
		if (CGame.systemVariates[66] != 1)
			return;

		CGame.updateInterface(g);

		if (isChange) {
			if (!isChangeUI_OUT) {
				switch (curScreenUIState) {
				case state_screenUI_normal:
					isChangeUI_OUT = draw_state_screenUI_normal_out(g);
					break;
				case state_screenUI_Fight:
					isChangeUI_OUT = draw_state_screenUI_Fight_out(g);
					break;
				}
				// The target positions are reset only after the out-step finishes, so the
				// in-animation starts from freshly initialised positions.
				if (isChangeUI_OUT)
					initScreenUI(nextScreenUIState);
			} else {
				switch (nextScreenUIState) {
				case state_screenUI_normal:
					isChangeUI_IN = draw_state_screenUI_normal_in(g);
					break;
				case state_screenUI_Fight:
					isChangeUI_IN = draw_state_screenUI_Fight_in(g);
					break;
				}
				// The state is committed and the flags are cleared together, so the following
				// frame draws the steady layout.
				if (isChangeUI_IN) {
					isChange = false;
					isChangeUI_OUT = false;
					curScreenUIState = nextScreenUIState;
				}
			}
		} else {
			switch (curScreenUIState) {
			case state_screenUI_normal:
				draw_state_screenUI_normal(g);
				break;
			case state_screenUI_Fight:
				draw_state_screenUI_Fight(g);
				break;
			}
		}
	}

	private static boolean draw_state_screenUI_Fight_in(Graphics g) {
		// Both checks run every frame because they are separate declarations, so each panel keeps
		// moving even once the other has arrived.
		boolean b1 = UITools.checkUIMoveDest(8, 3, false), // 底部信息
		b2 = UITools.checkUIMoveDest(10, 2, false); // 顶部信息

		draw_state_screenUI_Fight(g);
		return b1 && b2;
	}

	private static boolean draw_state_screenUI_normal_in(Graphics g) {
		boolean b1 = UITools.checkUIMoveDest(8, 3, false), // 底部信息
		b2 = UITools.checkUIMoveDest(9, 2, false); // 顶部信息

		draw_state_screenUI_normal(g);
		return b1 && b2;
	}

	private static boolean draw_state_screenUI_Fight_out(Graphics g) {
		boolean b1 = false, b2 = false;
		return b1 && b2;
	}

	private static boolean draw_state_screenUI_normal_out(Graphics g) {
		boolean b1 = false, b2 = false;
		return b1 && b2;
	}

	private static void draw_state_screenUI_Fight(Graphics g) {

		// Here form 41 is passed as the upper form and form 10 as the lower, whereas the normal
		// layout uses forms 8 and 9.
		drawUI_Dwon_FIGHT(g, (short) 41, (short) 10);

		drawUI_UP_FIGHT(g, (short) 41, (short) 10);

	}

	private static void draw_state_screenUI_normal(Graphics g) {

		drawUI_Dwon(g, (short) 8, (short) 9);

		drawUI_UP(g, (short) 8, (short) 9);

	}

	public static void drawPosUI(Graphics g, int fromID, int blodkID,
			boolean canDraw) {
		if (!canDraw)
			return;
		// canDraw lets callers hide a block by condition, without branching at each call site.
		UIdata.drawBlock(g, fromID, blodkID);
	}

	public static void drawPosSelectUI(Graphics g, int fromID, int blodkID,
			boolean canDraw) {
		if (!canDraw)
			return;
		// The highlight animation is drawn only while the pointer position lies inside the block.
		if (UIUtil.isPointerInBlock2(fromID, blodkID, UI_System.pointX,
				UI_System.pointY)) {
			UIdata.drawSLAni(g, fromID, blodkID);
		}
	}

	public static void drawSelectUI(Graphics g, int fromID, int blodkID,
			boolean canDraw) {
		if (!canDraw)
			return;
		UIdata.drawSLAni(g, fromID, blodkID);
	}

	public static void init_state_screenUI_normal() {

		int[][] dbi = {// 底部信息

				{ 9, 10, 11, 12, 13 }, };
		int len = dbi[0].length;

		initButtonPos = (short[][]) Array.newInstance(short.class, new int[] { len, 2 });
		dextButtonPos = (short[][]) Array.newInstance(short.class, new int[] { len, 2 });

		for (int i = 0; i < initButtonPos.length; i++) {
			short[] value = UIdata.getOffsetBlock(8, dbi[0][i]);

			dextButtonPos[i] = new short[] { (short) (800 - value[0] + 50),
					0 };
			initButtonPos[i] = new short[2];

		}

		UITools.initUIPos(8, 3);
		UITools.initUIPos(9, 2);

	}

	public static void drawUI_UP(Graphics g, short formIDUp, short formIDDown) {
		/* 画信息条 */

		// 金钱
		drawPosUI(g, formIDUp, 1, true);

		// 魔金
		drawPosUI(g, formIDUp, 2, true);

		// 魔柱
		drawPosUI(g, formIDUp, 3, !MessageSMS.hasBuyXinShowFuli());

		// 道具栏
		drawPosUI(g, formIDUp, 4, true);
		drawPosUI(g, formIDUp, 5, true);
		drawPosUI(g, formIDUp, 6, true);
		drawPosUI(g, formIDUp, 7, true);
		drawPosUI(g, formIDUp, 8, true);
		drawPosUI(g, formIDUp, 24, true);

		// 当前场景
		drawPosUI(g, formIDUp, 9, true);
		drawPosUI(g, formIDUp, 10, true);
		drawPosUI(g, formIDUp, 11, true);
		drawPosUI(g, formIDUp, 12, true);
		drawPosUI(g, formIDUp, 13, true);

		/* 画选中的项 */
		// 选中道具
		drawSelectUI(g, formIDUp, 17, true);
		// 选中坐骑
		drawSelectUI(g, formIDUp, 22, true);

		drawSelectUI(g, formIDUp, 25, true);

		CGame.drawHeroPro(g, formIDUp, formIDDown);

		// Hover highlights are skipped when there is no pointer, and while the hero is dead or a
		// script is running.
		if (!UI_System.isPoint
				|| (CGame.gameState == CGame.ST_DEAD || CGame.gameState == CGame.ST_SCRIPT))
			return;
		// Block 3 uses the same purchase condition as its base draw above, so the highlight is
		// never drawn over a hidden block.
		drawPosSelectUI(g, formIDUp, 3, !MessageSMS.hasBuyXinShowFuli());

		drawPosSelectUI(g, formIDUp, 4, true);
		drawPosSelectUI(g, formIDUp, 5, true);
		drawPosSelectUI(g, formIDUp, 6, true);
		drawPosSelectUI(g, formIDUp, 7, true);
		drawPosSelectUI(g, formIDUp, 8, true);

		drawPosSelectUI(g, formIDUp, 9, true);
		drawPosSelectUI(g, formIDUp, 10, true);
		drawPosSelectUI(g, formIDUp, 11, true);
		drawPosSelectUI(g, formIDUp, 12, true);
		drawPosSelectUI(g, formIDUp, 13, true);

		drawPosSelectUI(g, formIDUp, 22, true);

		for (int i = 0; i < 4; i++) {
			
			if(CGame.heros[0].skillSelected[i] != -1 && CGame.heros[0].skills[CGame.heros[0].skillSelected[i]].hasLearn()){
			}
		}
	}

	public static void drawUI_UP_FIGHT(Graphics g, short formIDUp,
			short formIDDown) {

		drawPosUI(g, formIDUp, 1, true);
		drawPosUI(g, formIDUp, 2, true);
		drawPosUI(g, formIDUp, 3, true);
		drawPosUI(g, formIDUp, 2, true);

		drawPosUI(g, formIDUp, 7, true);

		UI_System.drawMoney(g, formIDUp, 8);

		CGame.drawHeroPro_FIGHT(g, formIDUp, formIDDown);

	}

	public static void drawChange(Graphics g, short formID) {
	}

	public static void drawUI_Dwon(Graphics g, short formIDUp, short formIDDown) {
		/* 画信息条 */
		// 底部信息
		drawPosUI(g, formIDDown, 0, true);
		// 快速 执勤
		drawPosUI(g, formIDDown, 1, true);
		// 传送 菜单
		drawPosUI(g, formIDDown, 2, true);
		// 背包 技能
		drawPosUI(g, formIDDown, 3, true);
		// 任务 主线
		drawPosUI(g, formIDDown, 4, true);
		// 帮派 队伍
		drawPosUI(g, formIDDown, 5, true);
		// 镖局 圣耳乐园
		drawPosUI(g, formIDDown, 6, true);
		// 活动 精彩活动
		drawPosUI(g, formIDDown, 7, true);
		drawPosUI(g, formIDDown, 8, true);

		// Drawn after every base block, so the selection appears on top of the strip.
		UI_System.drawSelectUI(g, formIDDown);

		// Scene flag 8 decides the content: the skill bar without it, or money and mojin in blocks
		// 7 and 8 of the lower form with it.
		if (!Map.testSceneFlag((byte) 8)) {

			// 技能栏
			CGame.drawSkill(g);

		} else {

			UI_System.drawMoney(g, formIDDown, 7);

			UI_System.drawMoJin(g, formIDDown, 8);
		}

	}

	public static void drawUI_Dwon_FIGHT(Graphics g, short formIDUp,
			short formIDDown) {
		/* 画信息条 */
		// 底部信息
		drawPosUI(g, formIDDown, 0, true);
		// 快速 执勤
		drawPosUI(g, formIDDown, 1, true);
		// 传送 菜单
		drawPosUI(g, formIDDown, 2, true);
		// 背包 技能
		drawPosUI(g, formIDDown, 3, true);
		// 任务 主线
		drawPosUI(g, formIDDown, 4, true);
		// 帮派 队伍
		drawPosUI(g, formIDDown, 5, true);
		// 镖局 圣耳乐园
		drawPosUI(g, formIDDown, 6, true);
		// 活动 精彩活动
		drawPosUI(g, formIDDown, 7, true);
		// 反馈
		drawPosUI(g, formIDDown, 8, true);
		// 设置
		drawPosUI(g, formIDDown, 9, true);
		// 帮助
		drawPosUI(g, formIDDown, 10, true);

		UI_System.drawSelectUI(g, formIDDown);

		// Unlike the normal strip, a scene with flag 8 draws nothing extra here.
		if (!Map.testSceneFlag((byte) 8)) {

			// 技能栏
			CGame.drawSkill(g);

		}
	}
}
