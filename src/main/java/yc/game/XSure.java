/*
 * Decorative object that is drawn only while the hero is within 200 units of it; it never takes
 * damage, cannot be chucked and saves nothing. action toggles FL_DRAW by distance each frame, and
 * paint draws nothing while that flag is clear.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XSure extends XObject{
	public static final short[][] ACTION_ID_MAP = {
		{0},
		{1},
		{0},
		{3},
		{4},
		{5},
		{6},
		{7},
		{8},
		{10},
		{11},
		{12},
		{13},
		{14},
		{15},
		};
	byte dir = 0;
	@Override
	public void initProperty() {
		// Slot 13 keeps the action's horizontal speed. When baseInfo has more than 16 entries, the
		// image attribute becomes 0 if FL_INVERSE is set and 1 otherwise, and paint reads it back
		// as the facing.
		property = new int[20];
		property[13] = (short) getActionVX();
		if(baseInfo.length>16){
			if(checkFlag(FL_INVERSE))
				baseInfo[IDX_IMG_ATTR] = 0;
			else
				baseInfo[IDX_IMG_ATTR] = 1;
		}
	}
	
	@Override
	public boolean action() {
		if(CGame.curHero!=null){
				if(Tools.sqrt(Math.abs((baseInfo[IDX_X]-CGame.curHero.baseInfo[IDX_X])*(baseInfo[IDX_X]-CGame.curHero.baseInfo[IDX_X]) +
										(baseInfo[IDX_Y]-CGame.curHero.baseInfo[IDX_Y])*(baseInfo[IDX_Y]-CGame.curHero.baseInfo[IDX_Y])))<200){
					if(!checkFlag(FL_DRAW))
						setFlag(FL_DRAW);
				}else if(checkFlag(FL_DRAW))
						clearFlag(FL_DRAW);
		}
		return false;
	}
	
	@Override
	public void setAction() {
		// There is no bounds check, so the state must be below 15, the length of ACTION_ID_MAP.
		super.setAnimationAction(ACTION_ID_MAP[baseInfo[IDX_STATE]][0]);
	}
	public boolean hurtBy(XObject attacker, int attackResult) {
		return false;
	}
	public void doStop(){
	}
	private boolean hurtObject() {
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
	public boolean canBeChucked() {
		return false;
	}

	public void updataFaceAndForDir() {
	}

	public void paint(Graphics g, int screenX, int screenY) {
		if(!checkFlag(FL_DRAW))
			return;
		Animation anim = getAnimation();
		if(anim != null){
			boolean face = true;
			if(baseInfo.length>16){
				if(baseInfo[IDX_IMG_ATTR]!=0)
					face = false;
			}else
				face = checkFlag(FL_INVERSE);
			anim.drawFrameWithNoSuit(g, baseInfo[7], asc[0], screenX, screenY, face, false);
			if(!checkFlag(FL_GONE))
				showFaceInfo(g, screenX ,screenY-50);
		}
	}

}
