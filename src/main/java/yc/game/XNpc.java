/*
 * A scripted character that cannot be hurt or thrown. Each frame, action first handles key-frame
 * effects, then, unless scanScript returns true, runs the state in baseInfo[3]. States 0 to 14
 * only call doStop, and state 100 walks toward (autoMoveEndX, autoMoveEndY). setAction takes a
 * state's animation from ACTION_ID_MAP, and when baseInfo[16] exists it holds the facing that
 * paint mirrors by.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XNpc extends XObject {

	public XNpc() {
	}
	public byte[][] getSaveInfo(){
		return null;
	}

	public void initProperty() {
		property = new int[20];
		// property[13] holds the move speed: seeded from the current action, replaced on key
		// frames, and set to 8 in doAutoMove.
		property[13] = (short)getActionVX(); 
		
		if(baseInfo.length > 16){
			// Stores 0 when flipped, because paint mirrors only when baseInfo[16] is 0, so the
			// drawing matches the flag.
			if(checkFlag(FL_flipX)){
					baseInfo[16] = 0;
			}else{
				baseInfo[16] = 1;
			}
		}
	}
	
	public boolean canBeHurt() {
		return false;
	}
	
	public void setAction() {
		// The auto-move state, 100, plays row 1 of ACTION_ID_MAP.
		if (baseInfo[3] == 100) {
			super.setAnimationAction(ACTION_ID_MAP[1][0]);
		}
		else {
			// Valid for states 0 to 14 only. From state 9 on, the table's action id is one more
			// than the state; for example, state 9 plays action 10.
			super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
		}
	}
	public boolean hurtBy(XObject attack, int hurt) {
		return false;
	}
	
	public void doStop() {
	
	}
	private boolean hurtObject() {
		return false;
	}
	public boolean canBeChucked()
	{
		return false;
	}
	//player face direction  　人物脸的面向(方向)
	byte dir = 0;
	public boolean action() {
		updataFaceAndForDir();
		
		//update faking move speed
		if (this.isKeyFrame()){
			if(getAttackFrameMoveDistance()!=0)
				property[13] = (short)getAttackFrameMoveDistance();
			
			//spawn the hurt particle for the hero
			int reserve = CGame.animations[baseInfo[6]]
			                               .getAttackFrameReserve(
			                            		   baseInfo[7], asc[0]);
			// Attack frames marked with reserve 7 spawn a particle whose id is the frame's hurt id
			// plus 32.
			if(reserve == 7){
				int pid = CGame.animations[baseInfo[6]].getAttackFrameHurtID(baseInfo[7], asc[0]);
				XParticle.creatParticle((short)(pid+32), this);
			}
		}
		
		// state machine
		if(!scanScript()){
			switch (baseInfo[3]) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:	
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				doStop();
				break;
			case 100:
				doAutoMove();
			break;
			default:				
				break;
			}
		}
		return false;
	}
	
	public void paint(Graphics g, int x, int y) {
		Animation anim = getAnimation();
		if (null == anim ) return;
		boolean dir;
		
		if (baseInfo.length > 16) {
			if (baseInfo[16] != 0) {//只有==0时翻转
				dir = false;
			} else {
				dir = true;
			}
		} else {
			dir = checkFlag(FL_flipX);
		}
		anim.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y, dir, false);
		
		if(!checkFlag(FL_DEAD)) showFaceInfo(g, x, y-50);
	}
	// 自动移动
	public void doAutoMove() {
		// x is closed first, then y. Codes 1 and 0 head toward larger or smaller x, 3 and 2 toward
		// larger or smaller y, and 1 stays set when the target is already reached.
		dir = 1;
		if (baseInfo[8] < autoMoveEndX) {
			dir = 1;
		} else if (baseInfo[8] > autoMoveEndX) {
			dir = 0;
		} else if (baseInfo[9] < autoMoveEndY) {
			dir = 3;
		} else if (baseInfo[9] > autoMoveEndY) {
			dir = 2;
		}
		
		if (dir != baseInfo[15]) {
			setDirection(dir);
		}
		
		nextFace = getFaceWithDir(dir);
		setFace();
		property[13] = 8;
		if( !moveAStepTowards(baseInfo[15],0,
				0) ){
			// Counts steps that moveAStepTowards reports as failed; four of them end the move.
			autoMoveDirChangeCounter++;
		}
		
		// If dstX or dstY lies past the target in the direction of travel, the position snaps to
		// the target; for example, direction 1 with dstX 103 and end 100 sets x to 100.
		switch (baseInfo[15]) {
		case 0:
			if (dstX < autoMoveEndX) {
				baseInfo[8] = autoMoveEndX;
			}
			break;
		case 1:
			if (dstX > autoMoveEndX) {
				baseInfo[8] = autoMoveEndX;
			}
			break;
		case 2:
			if (dstY < autoMoveEndY) {
				baseInfo[9] = autoMoveEndY;
			}
			break;
		case 3:
			if (dstY > autoMoveEndY) {
				baseInfo[9] = autoMoveEndY;
			}
			break;
		}
		if (autoMoveDirChangeCounter >= 4 ||  (baseInfo[8] == autoMoveEndX && baseInfo[9] == autoMoveEndY) ) {
			setState((short)0);
			setDirection(autoEndMoveDir);
			nextFace = getFaceWithDir(autoEndMoveDir);
			setFace();
			// A move started from a script lowers the script's pending count once, then clears its
			// flag so it is not counted again.
			if (checkFlag(FL_AUTOMOVE_IN_SCRIPT)) {
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				this.autoMoveNumInScript --;
			}
		}
	}//auto move
	
	public void updataFaceAndForDir(){
		
	}

	/**
	 * 地图上通过脚本设置的状态编号
	 */
	public static final byte ST_OBJ_1 = 0;
	public static final byte ST_OBJ_2 = 1;
	public static final byte ST_OBJ_3 = 2;
	public static final byte ST_OBJ_4 = 3;
	public static final byte ST_OBJ_5 = 4;
	public static final byte ST_OBJ_6 = 5;
	public static final byte ST_OBJ_7 = 6;
	public static final byte ST_OBJ_8 = 7;
	public static final byte ST_OBJ_9 = 8;
	public static final byte ST_OBJ_10 = 9;
	public static final byte ST_OBJ_11 = 10;
	public static final byte ST_OBJ_12 = 11;
	public static final byte ST_OBJ_13 = 12;
	public static final byte ST_OBJ_14 = 13;
	public static final byte ST_OBJ_15 = 14;
	
	
	//状态对应的动画动作
	public static final short[][] ACTION_ID_MAP=
	{
		{0}, 			//0
		{1}, 				
		{2},			//2
		{3},
		{4},			//4
		{5},
		{6},			//6
		{7},
		{8},			//8
		{10},
		{11},			//10
		{12},
		{13},			//12
		{14},
		{15},			//14
	};

	//end Npc
}
