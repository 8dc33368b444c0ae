/*
 * Runs a creature through the state machine in baseInfo[3]. It starts sitting or walking depending
 * on PRO_OBJ_REDROGREEN. A hit on the sitting form plays the red change and sends it walking, and
 * walking alternates with a standing attack, hurt reactions and recovery. When HP runs out it
 * plays the green change, runs off and removes itself; state 100 walks a scripted route. Every
 * setState reloads the move speed into property[13], which walking, attack and hurt handlers step
 * with.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XDinosuar extends XObject
{

 public static final byte INFO_LENGTH = 21;

	public static final byte ST_OBJ_SIT = 0;
	public static final byte ST_OBJ_CHANGE_RED = 1;
	public static final byte ST_OBJ_MOVE = 2;
	public static final byte ST_OBJ_STAND_ATTACK = 3;
	public static final byte ST_OBJ_STAND_HURT1 = 4;
	public static final byte ST_OBJ_STAND_HURT2 = 5;
	public static final byte ST_OBJ_CHANGE_GREEN = 6;
	public static final byte ST_OBJ_RUN = 7;
	public static final byte ST_OBJ_RECOVERY = 8;

	public static final int PRO_LENGTH = 21;
	public static final int PRO_OBJ_REDROGREEN = 20;

	/**
	 * State 6 reuses action 1, the red-change animation; states 7 and 8 use actions 6 and 7.
	 */
	public final static short[][] ACTION_ID_MAP =
	{
	{ 0 },
	{ 1 },
	{ 2 },
	{ 3 },
	{ 4 },
	{ 5 },
	{ 1 },
	{ 6 },
	{ 7 },

	};

	private int order;
	
	/**
	 * Set by hurtObject when its attack hit anything; while true, action does not add the
	 * attack-frame skip to asc[1].
	 */
	boolean ishurt=false;

	@Override
	public void initProperty()
	{
		// property[0] is the damage this creature deals through others' hurtBy, property[4] and
		// property[14] current and starting HP, property[10] the percent chance of recovering from
		// a hit.
		property = new int[PRO_LENGTH];
		for_dir =baseInfo[15];
		nextFace = baseInfo[16];
		property[0] = baseInfo[22];
		property[4] = baseInfo[21];
		property[14] = property[4];
		property[10] = baseInfo[23];
		property[PRO_OBJ_REDROGREEN] = baseInfo[24];
		if (property[PRO_OBJ_REDROGREEN] == 0)
		{
			setState((short) 2);
		}
		else
		{
			setState((short) 0);
		}

	}

	@Override
	public void init(short[] base_info)
	{
		super.init(base_info);
	}

	@Override
	public void setAction()
	{

		if (baseInfo[3] == 100)
		{
			super.setAnimationAction((short) 2);
		}
		else if (baseInfo[3] < ACTION_ID_MAP.length)
			super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
	}

	@Override
	public boolean action()
	{
		if (scanScript())
			return false;

		// setState resets this tick counter; doMove waits for it to pass 3 before stepping.
		logicRunTime++;
		if (isKeyFrame())
		{
			moveAttackDistance();
		}
		switch (baseInfo[3])
		{
		case ST_OBJ_SIT:
			doSit();
			break;
		case ST_OBJ_CHANGE_RED:
			doChangeRed();
			break;
		case ST_OBJ_MOVE:
			doMove();
			break;
		case ST_OBJ_STAND_ATTACK:
			doStandAttack();
			break;
		case ST_OBJ_STAND_HURT1:
			doStandHurt();
			break;
		case ST_OBJ_STAND_HURT2:
			doStandHurt();
			break;
		case ST_OBJ_CHANGE_GREEN:
			doChangeGreen();
			break;
		case ST_OBJ_RUN:
			doRun();
			break;
		case ST_OBJ_RECOVERY:
			doRecovery();
			break;
		case 100:
			doAutoMove();
			break;
		}
		// ishurt is rewritten only by hurtObject, so one hit keeps the skip off until the next
		// attack check.
		if (isKeyFrame() && !ishurt)
		{

			asc[1] += getAttackFrameSkipNum();
		}
		return false;

	}

	public void doSit()
	{

	}

	@Override
	public void doMove()
	{

		
		if (isKeyFrame() && isAttackFrame())
		{
			hurtObject();
		}
		if (logicRunTime > 3)
		{
			moveAStepTowards(baseInfo[15], property[13], property[13]);


		}
		// By precedence this reads (overlap and a 10 in 100 roll) or a 1 in 100 roll. The hero's
		// 10 by 20 box above its feet is tested against a 30 by 20 box around the creature, so a
		// distant hero can still set off an attack.
		if (Tools.isRectIntersect(new short[]
		{
		(short) (CGame.curHero.baseInfo[8] - 5), (short) (CGame.curHero.baseInfo[9] - 20),
				(short) (CGame.curHero.baseInfo[8] + 5), CGame.curHero.baseInfo[9], },
				new short[]
				{
				(short) (baseInfo[8] - 15), (short) (baseInfo[9] - 10),
						(short) (baseInfo[8] + 15), (short) (baseInfo[9] + 10) })
				&& Tools.isHappened(10, 100) || Tools.isHappened(1, 100))
		{
			setState((short) 3);
		}

		// More than 20 units past a camera edge it turns back toward the screen and moves to the
		// hero's row, so it crosses again.
		if (property[13] > 0)
		{
			if (baseInfo[8] < CGame.cameraBox[0] - 20)
			{
				nextFace=1;
				for_dir=1;
				setFace();
				setDir();
				baseInfo[9]=CGame.curHero.baseInfo[9];
			}
			else if (baseInfo[8] > CGame.cameraBox[2] + 20)
			{
				nextFace=0;
				for_dir=0;
				setFace();
				setDir();
				baseInfo[9]=CGame.curHero.baseInfo[9];
			}
		}

	}

	/**
	 * Entered after the green change: it heads toward decreasing x, and more than 40 units outside
	 * either camera edge it marks itself dead and stops drawing and logic.
	 */
	public void doRun()
	{
		nextFace=0;
		for_dir=0;
		setFace();
		setDir();
		moveAStepTowards(baseInfo[15], property[13], property[13]);

		if (baseInfo[8] < CGame.cameraBox[0] - 40 || baseInfo[8] > CGame.cameraBox[2] + 40)
		{
			setFlag(FL_DEAD);
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);
		}

	}

	public void doChangeRed()
	{

		if (isActionOver())
		{
			setState((short) 2);
		}
	}

	public void doRecovery()
	{

		if (isActionOver())
		{
			setState((short) 2);
		}
	}

	public void doChangeGreen()
	{
		if (isActionOver())
		{
			setState((short) 7);
		}
	}

	/**
	 * The step runs every tick, so a hurt creature keeps sliding at the hurt action's speed.
	 */
	public void doStandHurt()
	{
		if (isActionOver())
		{
			setState((short) 2);
		}
		moveAStepTowards(baseInfo[15], property[13], property[13]);
	}

	public void doStandAttack()
	{
		if (isKeyFrame() && isAttackFrame())
		{
			if (CGame.animations[baseInfo[6]].getAttackFrameReserve(baseInfo[7],
					asc[0]) > 1)
				CGame.setSysShakeScreen(2, 1200);
			hurtObject();
		}

		if (isActionOver())
		{
			setState((short) 2);
		}
		moveAStepTowards(baseInfo[15], property[13], property[13]);
	}


	@Override
	public void doAutoMove()
	{
		autoMove2();
	}

	public final void autoMove2()
	{

		// x is closed first, then y: 1 for increasing x, 0 decreasing x, 3 increasing y, 2
		// decreasing y; already on target keeps 1.
		byte dir = 1;
		if (baseInfo[8] < autoMoveEndX)
		{
			dir = 1;
		}
		else if (baseInfo[8] > autoMoveEndX)
		{
			dir = 0;
		}
		else if (baseInfo[9] < autoMoveEndY)
		{
			dir = 3;
		}
		else if (baseInfo[9] > autoMoveEndY)
		{
			dir = 2;
		}

		if (dir != baseInfo[15])
		{
			setDirection(dir);
			nextFace = getFaceWithDir(dir);
			setFace();
		}
		// Each failed step counts toward giving up; four end the move as if it had arrived.
		if (!moveAStepTowards(baseInfo[15], 0, 0))
		{
			autoMoveDirChangeCounter++;
		}
		// snap onto the target once the step has overshot it
		switch (baseInfo[15])
		{
		case 0:
		{
			if (dstX < autoMoveEndX)
			{
				baseInfo[8] = autoMoveEndX;
			}
			break;
		}
		case 1:
		{
			if (dstX > autoMoveEndX)
			{
				baseInfo[8] = autoMoveEndX;
			}
			break;
		}

		case 2:
		{
			if (dstY < autoMoveEndY)
			{
				baseInfo[9] = autoMoveEndY;
			}
			break;
		}

		case 3:
		{
			if (dstY > autoMoveEndY)
			{
				baseInfo[9] = autoMoveEndY;
			}
			break;
		}
		}
		if (autoMoveDirChangeCounter >= 4)
		{
			// Either ending sits the creature facing autoEndMoveDir and releases one script
			// auto-move; clearing the flag first makes the count drop once.
			final short temp = autoEndMoveDir;
			setState((short) 0);
			setDirection(temp);
			nextFace = getFaceWithDir(temp);
			setFace();
			if (checkFlag(FL_AUTOMOVE_IN_SCRIPT))
			{
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript--;
			}
		}
		else if (baseInfo[8] == autoMoveEndX && baseInfo[9] == autoMoveEndY)
		{
			setState((short) 0);
			setDirection(autoEndMoveDir);
			nextFace = getFaceWithDir(autoEndMoveDir);
			setFace();
			if (checkFlag(FL_AUTOMOVE_IN_SCRIPT))
			{
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript--;
			}
		}
	}



	
	@Override
	public void paint(Graphics g, int x, int y)
	{
		Animation anim = getAnimation();
		if (anim != null)
		{
			anim.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y, baseInfo[16] == 0, false);
			if (!checkFlag(FL_DEAD))
			{
				showFaceInfo(g, x, y - 50);
			}
		}
	}

	@Override
	public byte[][] getSaveInfo()
	{
		return null;
	}

	@Override
	public boolean canBeHurt()
	{
		// An HP of -1 makes the creature unhurtable.
		if (property != null && property[4] == -1)
		{
			return false;
		}
		// During a hurt action it is hurtable only near the end: with 10 frames, index 8 leaves 2
		// and passes, index 7 leaves 3 and fails.
		if (checkFlag(FL_VISIBLE) && checkFlag(FL_DO_LOGIC) && !checkFlag(FL_DEAD)
				&& baseInfo[3] != ST_OBJ_CHANGE_RED && baseInfo[3] != ST_OBJ_CHANGE_GREEN
				&& baseInfo[3] != ST_OBJ_RUN
				&& (baseInfo[3] != ST_OBJ_STAND_HURT1 || getAllSquenceCount() - getAllSquenceIndex() < 3)
				&& (baseInfo[3] != ST_OBJ_STAND_HURT2 || getAllSquenceCount() - getAllSquenceIndex() < 3))
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean canBeChucked()
	{
		return false;
	}

	@Override
	public void setState(short st)
	{
		// The speed is read after setAction has applied the new action.
		preState = baseInfo[3];
		
		baseInfo[3] = st;

		logicRunTime = 0;
		setFace();
		setDir();
		setAction();
		property[13] = (short) getActionVX();
	}

	public void setHeroState(short st)
	{
		CGame.curHero.setState(st);
	}

	/**
	 * The hero is forced into state 15 with no bonus, while enemies and destructibles get a bonus
	 * of 200.
	 */
	private boolean hurtObject()
	{
		ishurt=false;
		short ab[] = getAttackBox();

		if (CGame.curHero != null)
		{
			if (!CGame.curHero.checkFlag(FL_DEAD) && CGame.curHero.canBeHurt() && isSameLine(CGame.curHero)
					&& Tools.isRectIntersect(ab, CGame.curHero.getCollisionBox()))
			{
				CGame.curHero.for_dir = getLeftOrRight(CGame.curHero.baseInfo[8], baseInfo[8]);
				
				CGame.curHero.setState((short) 15);
				CGame.curHero.hurtBy(this, 0);
				ishurt=true;
			}
		}

		for (int i = 0; i < CGame.pActorInScreen; i++)
		{
			XObject o = CGame.getObject(CGame.actorInScreen[i]);
			if (o == null)
			{
				continue;
			}
			if (!o.checkFlag(FL_DEAD) && o.canBeHurt() && isSameLine(o)
					&& Tools.isRectIntersect(ab, o.getCollisionBox()))
			{
				if (o instanceof XEnemy)
				{ 
					o.for_dir = getLeftOrRight(o.baseInfo[8], baseInfo[8]);
					o.hurtBy(this, 200);
					ishurt=true;
				}
				if (o instanceof XDestructible)
				{
					o.for_dir = getLeftOrRight(o.baseInfo[8], baseInfo[8]);
					o.hurtBy(this, 200);
					ishurt=true;
				}
			}
		}
		return ishurt;
	}

	@Override
	public boolean hurtBy(XObject hero, int addAtt)
	{
		boolean hurt = false;
		if (!checkFlag(FL_DEAD))
		{

			{
				// Damage is the attacker's property[0], not addAtt. HP 5 hit by 10 becomes -5 and
				// starts the green change. Later hits skip this branch but still return true.
				if (property[4] >= 0)
				{
					property[4] -= hero.property[0];
					if (property[4] <= 0)
					{
						setState(ST_OBJ_CHANGE_GREEN);
					}
					else if (baseInfo[3] == ST_OBJ_SIT)
					{
						setState(ST_OBJ_CHANGE_RED);
					}
					else
					{

						// Turns toward the attacker, rolls property[10] in 100 for recovery,
						// otherwise the attacker's hurt id picks the light or heavy reaction.
						for_dir = getLeftOrRight(baseInfo[8], hero.baseInfo[8]);
						setDir();
						if (Tools.isHappened(property[10], 100))
						{
							setState(ST_OBJ_RECOVERY);
						}
						else if (hero.getAttackFrameHurtID() < 2)
							setState(ST_OBJ_STAND_HURT1);
						else
							setState(ST_OBJ_STAND_HURT2);
					}
				}
				hurt = true;
			}
		}
		return hurt;
	}

	public final short getDirFaceWith(int x, int y, int type)
	{
		int dx = x - baseInfo[8];
		int dy = y - baseInfo[9];

		return getDirectionTo(dx, dy, type);
	}

	public final byte getBackDirection(int from)
	{
		return getCounterDirection(from);
	}

	/**
	 * Only size 8 is handled; other sizes return -1. The arcTan angle is split at 16, 48 and so on
	 * up to 240 into 32-wide bands, each giving a direction code. Angles at or below 16 or above
	 * 240 give 1, and angle 100 gives 6.
	 */
	public static final short getDirectionTo(int x, int y, int size)
	{
		int angle = Tools.arcTan(x, y);
		switch (size)
		{
		case 8:
		{

			return (short) (((16 < angle && angle <= 48) ? 7
					: (48 < angle && angle <= 80) ? 3 : (80 < angle && angle <= 112) ? 6
							: (112 < angle && angle <= 144) ? 0 : (144 < angle && angle <= 176) ? 4
									: (176 < angle && angle <= 208) ? 2 : (208 < angle && angle <= 240) ? 5 : 1));

		}
		default:
			return -1;
		}

	}

}
