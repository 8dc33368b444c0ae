/*
 * A battle area: objects register their ids into the field, and activating it starts its
 * countdowns and wakes the actors set to wake at once. Each logic tick, action() runs the script
 * scan and wakes more actors by their activation mode. It then counts the timers down and checks
 * whether the field is over because its key objects are gone, the hero timer ran out or the life
 * timer ran out. A passed repeating field reloads the level scene for another round. Otherwise
 * scoring runs and a pickup countdown starts, after which the field suspends itself and is marked
 * dead.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XBattleField extends XObject {
	// id of another field to activate instead of this one
	public static int otherXBattleField=0;
	public static final byte B_TRUE = 1;
	public static final byte B_FALSE = 0;
	private static final short CONTAINER_CAPACITY = 300;
	public static final byte ST_LENGHT = 12;
	public static final byte INFO_LENGTH = 21;
	public static final byte FL_LEGTH = 16;
	/**
	 * Property indices chain from PRO_TYPE (20) up to PRO_LEVEL_ALLDROP (47), so 48 is exactly
	 * enough; an index added after the last one needs this raised.
	 */
	public static final byte PRO_LENGTH = 48;
	// field base state
	public static final byte T_NORMAL = 0;
	public static final byte T_KEY = 1;
	public static final byte T_OTHER = 2;
	// current field type
	public static final byte PRO_TYPE = 20;
	// type's sub property
	public static final byte PRO_CAN_BACK = PRO_TYPE + 1;
	// enemies in field die when the field is suspended
	public static final byte PRO_ALL_OBJ_DIE_WHEN_DIE = PRO_CAN_BACK + 1;
	/**
	 * PRO_HERO_TIME and PRO_LIVE_TIME hold configured durations in ticks; the matching _COUNT
	 * slots below are the live countdowns copied from them in active().
	 */
	public static final byte PRO_HERO_TIME = PRO_ALL_OBJ_DIE_WHEN_DIE + 1; 
	public static final byte PRO_LIVE_TIME = PRO_HERO_TIME + 1; 
	public static final byte PRO_NEXT_FIELD = PRO_LIVE_TIME + 1; // next field id
	public static final byte PRO_HERO_TIME_COUNT = PRO_NEXT_FIELD + 1;
	public static final byte PRO_LIVE_TIME_COUNT = PRO_HERO_TIME_COUNT + 1;
	/**
	 * A nonzero pickup countdown puts action() into the end phase, where only this counter runs.
	 */
	public static final byte PRO_PICKUP_TIME = PRO_LIVE_TIME_COUNT + 1;
	public static final byte PRO_PICKUP_TIME_COUNT = PRO_PICKUP_TIME + 1;
	/**
	 * The twelve slots from here to PRO_LEVEL_THREE_EQUIP are filled in order from baseInfo[22] to
	 * baseInfo[33] by initProperty.
	 */
	public static final byte PRO_LEVEL_ONE = PRO_PICKUP_TIME_COUNT + 1;
	public static final byte PRO_LEVEL_ONE_MONEY = PRO_LEVEL_ONE + 1;
	public static final byte PRO_LEVEL_ONE_GOODS = PRO_LEVEL_ONE_MONEY + 1;
	public static final byte PRO_LEVEL_ONE_EQUIP = PRO_LEVEL_ONE_GOODS + 1;
	public static final byte PRO_LEVEL_TWO = PRO_LEVEL_ONE_EQUIP + 1;
	public static final byte PRO_LEVEL_TWO_MONEY = PRO_LEVEL_TWO + 1;
	public static final byte PRO_LEVEL_TWO_GOODS = PRO_LEVEL_TWO_MONEY + 1;
	public static final byte PRO_LEVEL_TWO_EQUIP = PRO_LEVEL_TWO_GOODS + 1;
	public static final byte PRO_LEVEL_THREE = PRO_LEVEL_TWO_EQUIP + 1;
	public static final byte PRO_LEVEL_THREE_MONEY = PRO_LEVEL_THREE + 1;
	public static final byte PRO_LEVEL_THREE_GOODS = PRO_LEVEL_THREE_MONEY + 1;
	public static final byte PRO_LEVEL_THREE_EQUIP = PRO_LEVEL_THREE_GOODS + 1;
	public static final byte PRO_LEVEL_ACTIVE_ENEMY1 = PRO_LEVEL_THREE_EQUIP + 1;
	public static final byte PRO_LEVEL_ACTIVE_ENEMY2 = PRO_LEVEL_ACTIVE_ENEMY1+ 1;
	public static final byte PRO_LEVEL_SHOW_SCORE = PRO_LEVEL_ACTIVE_ENEMY2+ 1;
	public static final byte PRO_LEVEL_SHOW_TIME =PRO_LEVEL_SHOW_SCORE+1;
	public static final byte PRO_LEVEL_PUBLIC_RATE =PRO_LEVEL_SHOW_TIME+1;
	public static final byte PRO_LEVEL_ALLDROP =PRO_LEVEL_PUBLIC_RATE+1;
	// actor container
	public short[] actorInField = new short[CONTAINER_CAPACITY];
	/**
	 * Number of ids stored in actorInField, which is also the next free slot; it never exceeds
	 * CONTAINER_CAPACITY.
	 */
	public short pActor;// pointer
	/**
	 * Set by isFieldOver to one of the FOT_ codes, or to -1 when the field is not over.
	 */
	public byte fieldOverType; // pass field or die?
	public static final byte FOT_PASS = 0;
	public static final byte FOT_HERO_DIE = 1;
	public static final byte FOT_FIELD_DIE = 2;
	/**
	 * Rounds passed so far on a repeating field; it is static, so every field shares one count.
	 */
	static int batterNum=0;
	/**
	 * Rounds needed before a repeating field ends; initProperty sets it to 10 when baseInfo[34] is
	 * 1.
	 */
	byte needActiveNum=3;
	boolean initActiveInfo=true;
	
	/**
	 * Appends the object's id from baseInfo[1]. Once 300 ids are held, further objects are dropped
	 * without notice, and duplicates are not checked, so registering twice stores the id twice.
	 */
	public void  registerObject(XObject object){
		short nID=object.baseInfo[1];
		if(pActor<CONTAINER_CAPACITY){
			actorInField[pActor++]=nID;
		}
	}
	/**
	 * True only when the field holds at least one id and every registered object that still exists
	 * is dead or lacks FL_ENEMY_KEY_TEAM. An empty field never passes this way, and ids whose
	 * lookup returns null are ignored.
	 */
	private boolean isKeyObjectOver() { 
		boolean bOver = false;
		if (pActor != 0) { // not empty field
			for (int i = 0; i < pActor; i++) {
				XObject oBject = CGame.getObject(actorInField[i]);
				if (oBject != null) {
					if (oBject.checkFlag(FL_DEAD))
						continue;
						if (oBject.checkFlag(FL_ENEMY_KEY_TEAM)) {// key object still alive
								return bOver;
							}							
						}
					}			
			bOver = true;
		}

		return bOver;
	}

	/**
	 * The checks are ordered, so if the key objects are gone on the same tick a timer runs out,
	 * the field counts as passed. A timer whose configured time is 0 is disabled, since only
	 * positive times can end the field.
	 */
	public boolean isFieldOver() {
		boolean bIsOver = false;
		fieldOverType = -1;
		if (isKeyObjectOver()) { // passed
			fieldOverType = FOT_PASS;
			bIsOver = true;
		} else if (property[PRO_HERO_TIME] > 0 && property[PRO_HERO_TIME_COUNT] == 0) { // time out?
			fieldOverType = FOT_HERO_DIE;
			bIsOver = true;
		} else if (property[PRO_LIVE_TIME] > 0 && property[PRO_LIVE_TIME_COUNT] == 0) { // field time out?
			fieldOverType = FOT_FIELD_DIE;
			bIsOver = true;
		}
		
		return bIsOver;
	}

	/**
	 * Restarts only the hero countdown; the life countdown keeps running.
	 */
	public void reset() {
		// reset counter
		property[PRO_HERO_TIME_COUNT] = property[PRO_HERO_TIME];
	}

	/**
	 * Either starts this field or, when otherXBattleField names another object, passes activation
	 * on to that field.
	 */
	public void active() {
		if (otherXBattleField == 0) {
			// A repeat round's field starts here too, so only the round's time is cleared; the
			// round count starts at 0 as a level is loaded (CGame.loadLevel).
			CGame.heros[0].batterTime = 0;
			logicRunTime = 0;
			property[PRO_HERO_TIME_COUNT] = property[PRO_HERO_TIME];
			property[PRO_LIVE_TIME_COUNT] = property[PRO_LIVE_TIME];
			CGame.setLockBox(getActivateBox(), 15);
			// The follow flags are 14, or 15 when PRO_CAN_BACK is 1 and bit 0 is added.
			int flag = 14;
			if(property[PRO_CAN_BACK]==1){
				flag|=1;
			}
			CGame.setFollowFlag(flag);
			// Only living actors with activation mode 0 (baseInfo[17]) wake now; the other modes
			// are woken later by activeActors. Enemies first get their path reset and their
			// mid-team state cleared.
			for (int i = 0; i < pActor; i++) {
				XObject oBject = CGame.getObject(actorInField[i]);
				if (oBject != null && !oBject.checkFlag(FL_DEAD) && oBject.baseInfo[17] == 0) {
					if (oBject instanceof XEnemy) {
						XEnemy enemy = (XEnemy) oBject;
						enemy.initPath();
						enemy.ImMidTeam = false;
						enemy.clearFlag(FL_MID_TEAM);
					}
					oBject.activeMyself();
				}
			}
			activeMyself();
			// From here on CGame.curBF points at this field, and action() reads
			// PRO_LEVEL_SHOW_SCORE through it.
			CGame.curBF = this;
			// clearBattleData is a one-shot request: the hero statistics that batterEvaluate
			// scores are zeroed once and the request is cleared.
			if (CGame.clearBattleData) {
				CGame.curHero.totalHurt = 0;
				CGame.curHero.levelLXNumber = 0;
				CGame.curHero.levelEnemyNum = 0;
				CGame.curHero.showHurtTime = 49;
				CGame.clearBattleData = false;
			}
		} else {
			XObject oBject = CGame.objList[otherXBattleField];

			if ((oBject != null) && (oBject instanceof XBattleField)) {
				// Cleared before the nested call, so the other field takes the normal branch
				// instead of redirecting again.
				otherXBattleField = 0;
				((XBattleField) oBject).active();
			}
			otherXBattleField = 0;
			// After a redirect the hero is turned to direction 0 and put into state 0.
			if (CGame.curHero != null) {
				CGame.curHero.setDirection((short) 0);
				CGame.curHero.for_dir = CGame.curHero
						.getFaceWithDir((short) 0);
				CGame.curHero.nextFace = CGame.curHero
						.getFaceWithDir((short) 0);
				CGame.curHero.setState((short) 0);
			}
		}
	}

	@Override
	public void setAction() {return;
	}

	@Override
	public boolean action() {
		boolean bProcDone = false;
		// Runs only while FL_DO_LOGIC is set, and returns true only on the tick the pickup
		// countdown finishes and the field suspends itself.
		if (checkFlag(FL_DO_LOGIC)) {
			logicRunTime++;
			// batterTime counts the ticks of the current round; batterEvaluate turns it into
			// seconds.
			CGame.heros[0].batterTime++;
			/* first:check script */
			if (!scanScript()) {
				/* second:active actors in field */
				activeActors(false);
				/* third:count down pickup time */
				if (property[PRO_PICKUP_TIME_COUNT] > 0) {
					// While this runs the field is in its end phase: the timers below stop and
					// isFieldOver is not checked again.
					property[PRO_PICKUP_TIME_COUNT]--;
					if (property[PRO_PICKUP_TIME_COUNT] == 0) {
						/* if pickup time out suspend it */
						if (property[PRO_ALL_OBJ_DIE_WHEN_DIE] == B_TRUE) {
							// Living enemies are moved to state 20 before the field suspends.
							for (int i = 0; i < pActor; i++) {
								XObject oBject = CGame.getObject(actorInField[i]);
								if (oBject != null) {
									if (oBject.checkFlag(FL_DEAD))
										continue;
									if (oBject instanceof XEnemy)
										oBject.setState((short) 20);
								}
							}
						}
						suspend();
						setFlag(FL_DEAD);
						bProcDone = true;
					}
				} else {
					/* forth:check field time is out */
					if (property[PRO_HERO_TIME_COUNT] > 0) {
						// Countdowns stop at 0, which isFieldOver looks for. A field configured
						// with time 0 starts and stays at 0, but isFieldOver ignores it there.
						property[PRO_HERO_TIME_COUNT]--;
					}
					if (property[PRO_LIVE_TIME_COUNT] > 0) {
						property[PRO_LIVE_TIME_COUNT]--;
					}
					// The battle clock (baseInfo[39]) running out is a failure: the hero dies.
					if (!CGame.failure && CGame.curBattleTimer <= 0) {
						// failure works as a latch: setting it here hurts the hero only once.
						// initProperty sets it when no battle clock is configured, which turns
						// this check off.
						CGame.failure = true;
						CGame.showTimer = false;
						// The hero is hurt by its own full PRO_INDEX_HP value.
						CGame.curHero.hurt(CGame.curHero.property[XHero.PRO_INDEX_HP]);
					}

					/* fifth:check if field is over */
					if (isFieldOver()) {
						// Scoring runs on every end, including each passed round of a repeating
						// field and each timeout.
						batterEvaluate();
						// When baseInfo[34] is 1, passing counts a round in batterNum and reloads
						// the level scene until needActiveNum rounds are passed; the carried pet
						// comes along.
						if ((baseInfo.length>34)&&baseInfo[34] == 1 && fieldOverType == FOT_PASS && ++batterNum < needActiveNum) {
							// Because the && chain stops early, batterNum grows only when a
							// repeating field is passed. With needActiveNum 10, passes 1 to 9
							// reload the scene and the tenth falls through to the pickup phase.
							CGame.loadScene(CGame.curLevelID);
							Map.setMapDrawMode(CGame.curLevelID);
							CPet.GoodsPostion.removeAllElements();
							CGame.curHero.checkPet();
						} else {
							// start pickup time
							if (property[PRO_PICKUP_TIME] <= 0) {
								// A pickup time of 0 still goes through the end phase: the count
								// of 1 reaches 0 on the next tick, so the field suspends one tick
								// later.
								property[PRO_PICKUP_TIME_COUNT] = 1;
							} else {
								property[PRO_PICKUP_TIME_COUNT] = property[PRO_PICKUP_TIME];
							}
							if (CGame.curBF.property[PRO_LEVEL_SHOW_SCORE] == 1) {
								CGame.showBattleScore = true;
							} else {
								CGame.showBattleScore = false;
							}
							setFlag(FL_INTO_DIE);
						}
					}
				}
			}
		}
		return bProcDone;
	}

	/**
	 * Adds three bands of 0 to 50 points to CGame.totalScore, up to 150 in all. More levelLXNumber
	 * scores higher, while less elapsed time and less damage score higher. For example,
	 * levelLXNumber 120 gives 30 and 150 seconds gives 30. totalHurt 400 against property[14] 100
	 * gives a ratio of 400 and 20 points, for 80 in all.
	 */
	public void batterEvaluate() {
		if (CGame.heros[0].levelLXNumber >= 200)
			CGame.totalScore += 50;
		else if (CGame.heros[0].levelLXNumber >= 100)
			CGame.totalScore += 30;
		else if (CGame.heros[0].levelLXNumber >= 50)
			CGame.totalScore += 20;
		else if (CGame.heros[0].levelLXNumber >= 20)
			CGame.totalScore += 10;
		else
			CGame.totalScore += 0;
		// batterTime is in ticks; multiplying by FPS_RATE and dividing by 1000 gives whole
		// seconds, so the bands break at 2, 4, 6 and 8 minutes.
		int time = (int) (CGame.heros[0].batterTime*CGame.FPS_RATE / 1000L);
		if (time >= 60*8)
			CGame.totalScore += 0;
		else if (time >= 60*6)
			CGame.totalScore += 10;
		else if (time >= 60*4)
			CGame.totalScore += 20;
		else if (time >= 60*2)
			CGame.totalScore += 30;
		else
			CGame.totalScore += 50;

		// Damage taken as a percentage of hero property[14], so 100 means that amount taken once.
		// property[14] must be nonzero, or the integer division throws.
		int hurt = CGame.heros[0].totalHurt*100 / CGame.heros[0].property[14];
		if (hurt >= 2000)
			CGame.totalScore += 0;
		else if (hurt >= 500)
			CGame.totalScore += 10;
		else if (hurt >= 300)
			CGame.totalScore += 20;
		else if (hurt > 100)
			CGame.totalScore += 30;
		else
			CGame.totalScore += 50;
		int showScore= property[PRO_LEVEL_SHOW_SCORE];
	}

	/**
	 * Wakes the sleeping actors of this field by their activation mode in baseInfo[17], skipping
	 * dead actors, actors already running logic and visible actors. With bInitActiveZone true,
	 * only mode 1 (camera overlap) actors are considered.
	 */
	public void activeActors(boolean bInitActiveZone) {
		for (int i = 0; i < pActor; i++) {
			XObject oBject = CGame.getObject(actorInField[i]);
			if (oBject != null) {
				if (oBject.checkFlag(FL_DEAD))
					continue;
				if (oBject.checkFlag(FL_DO_LOGIC))
					continue;
				if (oBject.checkFlag(FL_VISIBLE))
					continue;

				if (bInitActiveZone == true) {
					if (oBject.baseInfo[17] != 1)
						continue;
				}

				switch (oBject.baseInfo[17]) {
				case 0:
					/* active while the battle count is below the needed number */
					if (baseInfo[34] == 1) {
						if(batterNum<needActiveNum)
						oBject.activeMyself();
					}
					break;
				case 1:
					/* actor active when enter zone */
					if (Tools.isRectIntersect(CGame.cameraBox,
							oBject.getActivateBox()))
						oBject.activeMyself();
					break;
				case 2:
					/* actor active when key actor is suspended */
					XObject keyObject = CGame.getObject(oBject.baseInfo[19]);
					if (keyObject != null) {
						if (keyObject.checkFlag(FL_DEAD))
							oBject.activeMyself();
					}
					break;
				case 3:
					// Mode 3 delay: baseInfo[18] times 1000/30 ticks, compared with logicRunTime.
					// For example, 6 gives 200 ticks since the field was activated.
					int nTimerLimt = oBject.baseInfo[18]*1000/30;

					if (logicRunTime >= nTimerLimt) {
						oBject.activeMyself();
					}
					break;
				case 4:
					// Mode 4 wakes the actor once the key object's property[4] drops below the
					// threshold in baseInfo[18].
					keyObject = CGame.getObject(oBject.baseInfo[19]);
					if (keyObject != null) {
						if (keyObject.property[4] < oBject.baseInfo[18]) {
							oBject.activeMyself();
						}
					}
					break;
				}
			}
		}
	}

	@Override
	public void initProperty() {
		if (baseInfo[34] == 1) {
			needActiveNum = 10;
		} else if (baseInfo[34] == 1) {
			needActiveNum = 3;
		}
		
		initActiveInfo=true;
		// property is allocated only here, so active() and action() need initProperty to have run
		// first.
		property = new int[PRO_LENGTH];
		property[PRO_TYPE] = baseInfo[15];
		property[PRO_CAN_BACK] = baseInfo[16];
		property[PRO_ALL_OBJ_DIE_WHEN_DIE] = baseInfo[17];
		// Configured times are turned into tick counts by *1000/FPS_RATE; with an FPS_RATE of 50,
		// a value of 30 becomes 600 ticks.
		property[PRO_HERO_TIME] = (short) (baseInfo[18]*1000/CGame.FPS_RATE);
		property[PRO_LIVE_TIME] = (short) (baseInfo[19]*1000/CGame.FPS_RATE);
		property[PRO_NEXT_FIELD] = baseInfo[20];
		property[PRO_PICKUP_TIME] = (short) (baseInfo[21]*1000/CGame.FPS_RATE);
		property[PRO_LEVEL_SHOW_SCORE] = baseInfo[37];
		property[PRO_LEVEL_SHOW_TIME] = baseInfo[39];
		property[PRO_LEVEL_PUBLIC_RATE]=baseInfo[40];
		property[PRO_LEVEL_ALLDROP]=baseInfo[38];
		for (int i = 0; i < 12; i++) {
			property[i + PRO_LEVEL_ONE] = baseInfo[i+22];
		}
			// PRO_LEVEL_SHOW_TIME is in minutes, and *1000*60/FPS_RATE turns it into ticks; 2
			// minutes at an FPS_RATE of 50 gives 2400.
			CGame.curBattleTimer =property[PRO_LEVEL_SHOW_TIME]*1000*60/CGame.FPS_RATE;
			// Without a clock the failure latch starts set, so action() never fails the hero on
			// time.
			if(property[PRO_LEVEL_SHOW_TIME] >0){
				CGame.showTimer = true;
				CGame.failure = false;
			}else{
				CGame.showTimer = false;
				CGame.failure = true;
			}
		
	}

	@Override
	public boolean canBeHurt() {
		return false;
	}

	@Override
	public void paint(Graphics g, int cameraX, int cameraY) {
		// The field draws nothing of its own and only shows the pending tip text while
		// CGame.isShowTip is set.
		if(CGame.isShowTip)
   	     {
   	      UIUtil.promptString(g, CGame.tipToShow);
   	     }
	}

	@Override
	public byte[][] getSaveInfo() {

		// Returns null, so no field state is saved.
		return null;
	}

	@Override
	public boolean canBeChucked() {		    	
		return false;
	}
}
