/*
 * A decoration that draws one animation frame and runs its scripts; it cannot be hurt or thrown
 * and ignores direction and face changes. For AI class 16, initProperty picks the frame from
 * system variable 8. For AI class 12, nothing is drawn while the game state is 8 or 9.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

/**
 * 这是一个简单的类，主要是显示图片而矣；目的是解决ui与角色人物的遮挡问题,显示ui脱背景;关联npcAI:16
 */
public class XOrnaments extends XObject{
	
	// 是否可以变成动画
	boolean isTransform = false;
	
	public XOrnaments(){}
	public XOrnaments(boolean isTransform){
		this.isTransform = isTransform;
	}

	public void initProperty() {
		ai_map_tar();
	}
	public byte[][] getSaveInfo(){
		
		return null;
	}

	public boolean canBeChucked() {
		return false;
	}

	public boolean canBeHurt() {
		return false;
	}

	public void setAction() {
		
	}
	
	public void paint(Graphics g, int x, int y) {	
		
		if (12 == CGame.classAIIDs[baseInfo[0]]
		   &&(CGame.gameState == 8 || CGame.gameState == 9  )) {
			return;
		}
		Animation anim = getAnimation();
		if (anim != null) {
			anim.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y,
					checkFlag(FL_flipX), false);

			//画头像
			if(!checkFlag(FL_DEAD))showFaceInfo(g, x, y-50);
			
			//更新动画
			if(!checkFlag(FL_DO_LOGIC) && !checkFlag(FL_GLOBAL_LOGIC)){
				updateAnimation();
			}
		}

		
	}

	public boolean action() {
		
		scanScript();
		return false;
	}
	
	public void setFace() {
		
	}
	
	public void setDirection(short direction){		
	}
	/**
	 * 根据系统变量8选择显示的帧
	 */
	public void ai_map_tar() {
		
		if (16 == CGame.classAIIDs[baseInfo[0]]) {
			
			// With baseInfo[15] = 5, a variable value of 5 shows frame 1, 7 shows frame 2, and 3
			// shows frame 0.
			if (CGame.systemVariates[8] == baseInfo[15]) {
				baseInfo[7] = 1;
			} else if (CGame.systemVariates[8] > baseInfo[15]) {
				baseInfo[7] = 2;
			} else {
				baseInfo[7] = 0;
			}
		}
		
		
	}
}
