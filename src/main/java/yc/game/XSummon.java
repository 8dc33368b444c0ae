/*
 * Implements a spawner that keeps creating copies of configured template objects until its spawn
 * count, lifetime or HP runs out. initProperty copies the settings from baseInfo into property.
 * action runs each frame: it counts down the lifetime, removes the object on timeout or zero HP,
 * then runs the current state. The summon state spawns once its animation ends, the wait state
 * returns to summon at each interval boundary, and the hurt state returns to the previous state.
 * paint recomputes battleTime, which the wait state depends on, draws a countdown and publishes HP
 * to the shared HP display.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XSummon extends XObject{
	public static final int BASELENGTH = 8;
	public static final byte B_FALSE = 0;
	public static final byte B_TRUE = 1;
	private static final byte CONTAINER_CAPACITY = 127;
	public static final byte FL_LEGTH = 16;
	public static final byte FOT_FIELD_DIE = 2;
	public static final byte FOT_HERO_DIE = 1;
	public static final byte FOT_PASS = 0;
	public static final byte ST_LENGHT = 12;

	/**
	 * Indexes into property; slots 8 and 9 start the (template ID, chance) pairs, which repeat
	 * every two slots for PRO_LINK_COUNT entries.
	 */
	public final static byte PRO_COUNT 				= 0;
	public final static byte PRO_SPACETIME			= 1;
	public final static byte PRO_MAXHP				= 2;
	public final static byte PRO_CURHP				= 3;
	public final static byte PRO_BEATT				= 4;
	public final static byte PRO_DIETIME			= 5;
	public final static byte PRO_ISINVINCIBLE 		= 6;
	public final static byte PRO_LINK_COUNT			= 7;
	public final static byte PRO_ACTIVITY_ENEMY0_ID 	= 8;
	public final static byte PRO_ACTIVITY_ENEMY0_LV	= 9;

	public final static byte PRO_LENGTH 				= 48;
	public final static short SUMMON_STATE_HURT = 2;
	public final static short SUMMON_STATE_ZHAOHUAN =1;
	public final static short SUMMON_STATE_WAIT =0;
	boolean initActiveInfo	= true;
	public long spaceTime;
	/**
	 * Frames of lifetime left, decremented once per scanned action call.
	 */
	long curSummonTimer;
	/**
	 * Lifetime left, converted back from frames by paint; doState_Wait tests it against the
	 * interval.
	 */
	long battleTime;
	public static int otherXBattleField = 0;
	static int batterNum;
	public static final byte INFO_LENGTH = 21;
	public final static byte T_NORMAL	= 0;
	public final static byte T_KEY		= 1;
	public final static byte T_OTHER	= 2;

	public byte fieldOverType;
	public short pActor;
	public short[] actorInField = new short[CONTAINER_CAPACITY];
	byte needActiveNum = 3;
	boolean hasSummon;
	private boolean isshowHpTime;
	/**
	 * Frames for which paint keeps publishing this object's HP after a hit.
	 */
	private int showHpTime;
	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	/**
	 * baseInfo holds the fixed settings at 23 to 28 and the pairs from 29 on, with baseInfo[18]
	 * giving the pair count; property gets 8 fixed slots plus two per pair, so 3 pairs give 14
	 * slots.
	 */
	@Override
	public void initProperty() {
		initActiveInfo = true;
		nextFace = baseInfo[16];
		int count = baseInfo[18];
		property = new int[BASELENGTH + count * 2];
		property[PRO_COUNT] = baseInfo[23];
		property[PRO_SPACETIME] = baseInfo[24];
		property[PRO_MAXHP]=property[PRO_CURHP] = baseInfo[25];
		property[PRO_BEATT] = baseInfo[26];
		property[PRO_DIETIME] = baseInfo[27];
		property[PRO_ISINVINCIBLE] = baseInfo[28];
		if(property[PRO_ISINVINCIBLE] ==1)
			isinvincible = true;
		property[PRO_LINK_COUNT]       = (short)count;
		for(int i=0;i<count;i++){
			property[PRO_ACTIVITY_ENEMY0_ID + 2*i]	     = baseInfo[29 + 2*i];
			property[PRO_ACTIVITY_ENEMY0_LV + 2*i]	     = baseInfo[29 + 2*i+1];
		}
		// Converts PRO_DIETIME to frames: if FPS_RATE were 50, a value of 30 gives 600 frames and
		// battleTime converts back to 30. A PRO_DIETIME of zero or below leaves hasSummon false,
		// so no countdown is drawn, and battleTime starts near 9999 instead.
		curSummonTimer = (property[PRO_DIETIME] * 1000)/CGame.FPS_RATE;
		battleTime = curSummonTimer*CGame.FPS_RATE/1000;
		if (property[PRO_DIETIME]>0) {
			hasSummon = true;
		}else{
			battleTime = ((long) 9999*1000)/CGame.FPS_RATE*CGame.FPS_RATE/1000;
		}
		// spaceTime marks the last battleTime that triggered a summon, so the starting value
		// itself never triggers one.
		spaceTime = battleTime;
		// Starting in the summon state makes the first spawn happen as soon as the opening
		// animation ends.
		setState(SUMMON_STATE_ZHAOHUAN);
	}
	public static final short[][] ACTION_ID_MAP = {
		{ 0 },
		{ 1 },
		{ 2 },
	};
	public short hurtHappendY;

	public void active() {
	}
	// True when no registered key object in the field is still alive
	private boolean isKeyObjectOver(){
		if (pActor == 0)
			return false;
		for (int i =0;i<pActor;i++) {
			XObject object = CGame.getObject(actorInField[i]);
			if (object!= null&&!object.checkFlag(XObject.FL_GONE) && object.checkFlag(XObject.FL_ENEMY_KEY_TEAM)) {
				return false;
			}
		}
		return true;
	}
	public void registerObject(XObject object)
	{
		short ID = object.baseInfo[XObject.IDX_ID];

		if(pActor<CONTAINER_CAPACITY){
			actorInField[pActor++] = ID;
		}
	}

	public boolean canBeHurt() {
		return !isinvincible && checkFlag(XObject.FL_DRAW) && checkFlag(FL_SCAN);
	}

	public boolean canBeChucked() {
		return false;
	}

	public void setAction() {
		if (baseInfo[IDX_STATE] < ACTION_ID_MAP.length) {
			setAnimationAction(ACTION_ID_MAP[baseInfo[IDX_STATE]][0]);
		}
	}

	public void setState(short State){
		preState = baseInfo[IDX_STATE];
		baseInfo[IDX_STATE] = State;
		logicRunTime=0;
		switch (baseInfo[IDX_STATE]) {
		case SUMMON_STATE_ZHAOHUAN:
				break;
		default:
			break;
		}
		setAction();
	}
	public boolean action() {
		if (!checkFlag(FL_SCAN))
			return false;
		// The lifetime ticks only while FL_SCAN is set. A PRO_DIETIME of -1 disables the timeout;
		// any other value of zero or below ends the object on its first scanned frame.
		curSummonTimer--;
		if (property[PRO_DIETIME]!=-1 && (curSummonTimer <= 0)) {
			setFlag(XObject.FL_GONE);
			clearFlag(XObject.FL_DRAW);
			clearFlag(XObject.FL_SCAN);
			return false;

		}
		
		// An invincible summon is removed by HP only when it has no timeout.
		if (isinvincible && property[PRO_DIETIME]==-1 && (property[PRO_CURHP] <= 0)) {
			setFlag(XObject.FL_GONE);
			clearFlag(XObject.FL_DRAW);
			clearFlag(XObject.FL_SCAN);
			return false;

		} 
		
		if (!isinvincible&&property[PRO_CURHP] <= 0) {
			setFlag(XObject.FL_GONE);
			clearFlag(XObject.FL_DRAW);
			clearFlag(XObject.FL_SCAN);
			return false;
		}
		hurtHappendY = baseInfo[IDX_Y];
		logicRunTime++;
		if(scanScript())
			return false;
		
		switch (baseInfo[IDX_STATE]) {
		case SUMMON_STATE_WAIT:
			doState_Wait();
			break;
		case SUMMON_STATE_ZHAOHUAN:
			doSummon();
			break;
		case SUMMON_STATE_HURT:
			doSummonHurt();
			break;
		default:
			break;
		}
		return false;
	}
	private void doSummonHurt() {
		if (isActionOver()) {
			setState(preState);
		}
	}

	private void doState_Wait(){
		
		// PRO_SPACETIME must be nonzero, since % by zero throws ArithmeticException. battleTime
		// changes only in paint, so each multiple fires once: counting down from 30 with an
		// interval of 10, summons start at 20 and 10 but not at 30 or 0.
		if ((battleTime%property[PRO_SPACETIME]==0)&&(battleTime!=0)&&(spaceTime-battleTime>=1)) {
			spaceTime=battleTime;
			setState(SUMMON_STATE_ZHAOHUAN);
		}
	}
	private void doSummon(){
		if (isActionOver()) {
			 XObject obj = null;
			 // The pair count comes from the length of baseInfo rather than from PRO_LINK_COUNT. A
			 // single draw from Tools.random is shared by all pairs, and the first pair for which
			 // Tools.isHappened succeeds is chosen.
			 int objNum = (baseInfo.length - 29)/2;
			 int random = Tools.random(0, 100);
			 for (int i = 0; i < objNum; i++) {
				 if (Tools.isHappened(property[PRO_ACTIVITY_ENEMY0_LV+i*2], random)) {
					obj = CGame.getObject(property[PRO_ACTIVITY_ENEMY0_ID +i*2]);
					break;
				}
			}
			if (obj == null || property[PRO_COUNT]<=0) {
				setState(SUMMON_STATE_WAIT);
				return;
			}
			XObject xobj=CGame.createObject(obj, true);
			if(xobj!=null){
				xobj.initProperty();
				// The copy appears at this object's own position and is made visible and active;
				// its baseInfo[16] facing is set opposite to this summon's nextFace.
				xobj.setXY(for_dir==0?baseInfo[IDX_X]:baseInfo[IDX_X], baseInfo[IDX_Y]);	
				xobj.clearFlag(XObject.FL_GONE);
				xobj.clearFlag(XObject.FL_INTO_DIE);
				xobj.setFlag(XObject.FL_DRAW);
				xobj.setFlag(XObject.FL_SCAN);
				xobj.baseInfo[16]=(short)(nextFace!=0?0:1);
	 			// The copy registers with the current battlefield, not with this summon's
	 			// actorInField, and the count drops only when creation succeeds.
	 			CGame.curBF.registerObject(xobj);
				property[PRO_COUNT]--;
			}
			setState(SUMMON_STATE_WAIT);
		}
	}
	/**
	 * Each hit removes a fixed PRO_BEATT whatever the attacker, so 100 HP at 25 per hit dies on
	 * the fourth hit. An invincible summon takes nothing and reports false.
	 */
	public boolean hurtBy(XObject attacker){
		boolean hurtSuccess=false;
		
		if(!isinvincible){
			showHpTime = 24;
			XEnemy.isshowHpTime = true;
			property[PRO_CURHP]-=(property[PRO_BEATT]);
			if(property[PRO_CURHP]<=0){
				setFlag(XObject.FL_GONE);
				clearFlag(XObject.FL_DRAW);
				clearFlag(XObject.FL_SCAN);
			}else{
				// Re-entering hurt is skipped so that preState keeps the state from before the
				// first hit.
				if(baseInfo[IDX_STATE]!=SUMMON_STATE_HURT)
					setState(SUMMON_STATE_HURT);
				hurtSuccess = true;
			}
		}
		return hurtSuccess;
	}
	/**************************** 绘制函数 ****************************/
	public void paint(Graphics g,int screenX,int screenY){
		Animation anim = getAnimation();
		if(anim != null){
			anim.drawFrameWithNoSuit(g, baseInfo[7], asc[0], screenX, screenY, baseInfo[IDX_IMG_ATTR]==0, false);
			
			// This is the only place battleTime changes after initProperty, so the wait state's
			// interval check advances only as the object is painted.
			battleTime = curSummonTimer*CGame.FPS_RATE/1000;
			if(hasSummon){
				// Formats two-digit minutes and seconds, so 75 becomes 01:15.
				long TimeMin = battleTime / 60;
				long TimeMil = battleTime % 60;
				String min = TimeMin + ":";
				String scend = TimeMil + "";
				if (TimeMin < 10) {
					min = "0" + TimeMin + ":";
				}
				if (TimeMil < 10) {
					scend = "0"+TimeMil;
				}
				String time = min + scend;
				if (nextFace == 0) {
					UntilNum.drawStringNumInPos(g, time, screenX-30, screenY-130, 6, 0);
				}else
				UntilNum.drawStringNumInPos(g, time, screenX-34, screenY-130, 6, 0);
			}
			// showHpTime starts at 0, so the first paint clears the shared HP display. After a
			// hit, HP is published for 24 frames, the display is cleared at 0, and updates stop at
			// -1.
			if(!checkFlag(XObject.FL_GONE) && showHpTime >= 0){
				
				if (showHpTime==0) {
					CGame.curshowHP = 0;
					CGame.maxshowHP = 0;
					CGame.showName = "";
					XEnemy.isshowHpTime = false;
				}
				else {
					CGame.showName = "召唤门";
					CGame.curshowHP = property[PRO_CURHP];
					CGame.maxshowHP =  property[PRO_MAXHP];
				}
				showHpTime--;
				
			}
			if (CGame.isShowTip) {
				UIUtil.promptString(g, CGame.tipToShow);
			}
		}
	}
	
}
