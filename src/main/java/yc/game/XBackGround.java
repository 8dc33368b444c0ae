/*
 * A fixed map object: it cannot be hurt or thrown, saves nothing, and ignores direction and face
 * changes; each action() only runs scanScript. initProperty picks its animation action once
 * through ai_map_tar. paint draws that action at the map offset, with face info 50 px above while
 * alive.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XBackGround extends XObject {

	boolean isTransform = false;

	public XBackGround() {
		super();

	}

	public XBackGround(boolean isTransform) {
		super();
		this.isTransform = isTransform;
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	@Override
	public boolean canBeHurt() {
		return false;
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	@Override
	public void initProperty() {
		ai_map_tar();// mapx,y tar执行一次
	}

	@Override
	public void setAction() {
		// nothing to do
	}

	@Override
	public void paint(Graphics g, int mapX, int mapY) {
		if (12 == CGame.classAIIDs[baseInfo[0]] && (CGame.gameState == 8 || CGame.gameState == 9))// 热区
			return;
		Animation ani = getAnimation();
		if (ani == null) {
			return;
		}

		ani.drawFrameWithNoSuit(g, baseInfo[7], asc[0], mapX, mapY, checkFlag(FL_flipX), false);

		if (!checkFlag(FL_DEAD)) {
			showFaceInfo(g, mapX, mapY - 50);
		}
		if (!checkFlag(FL_DO_LOGIC) && !checkFlag(FL_GLOBAL_LOGIC)) {// 非休眠状态
			updateAnimation();
		}

	}

	@Override
	public boolean action() {
		scanScript();
		return false;
	}

	@Override
	public void setDirection(short direction) {
		// does nothing
	}

	@Override
	public void setFace() {
		// nothing to do
	}

	/** 地图触发机关 */
	public void ai_map_tar() {
		// Only objects whose AI class id is 16 change; others keep their current baseInfo[7].
		// systemVariates[8] is compared with baseInfo[15], so a variable of 5 against 3 sets the
		// action to 2.
		if (16 == CGame.classAIIDs[baseInfo[0]]) {
			if (CGame.systemVariates[8] == baseInfo[15]) {
				baseInfo[7] = 1;// down
			} else if (CGame.systemVariates[8] > baseInfo[15]) {
				baseInfo[7] = 2;// up
			} else
				baseInfo[7] = 0;// stand
		}
	}

}
