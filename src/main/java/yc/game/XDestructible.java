/*
 * Models a breakable object whose damage shows as paired states: hurtBy lowers HP and picks a hurt
 * state from the share of HP lost, and doHurt settles into the matching wait state. At zero HP the
 * object goes through a die state, then a lying state, with state 8 as a resting state that action
 * leaves alone. action dispatches on baseInfo[3] unless a script step runs first. Attack frames of
 * the die and lying animations damage the hero and on-screen enemies and destructibles, and the
 * end of the die animation rolls item, box, equipment and money drops.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XDestructible extends XObject
{

	public final static byte ST_HURT1 = 1;
	public final static byte ST_WAIT1 = 0;
	public final static byte ST_HURT2 = 3;
	public final static byte ST_WAIT2 = 2;
	public final static byte ST_HURT3 = 5;
	public final static byte ST_WAIT3 = 4;
	public final static byte ST_DIE = 6;
	public final static byte ST_DIELIE = 7;
	public static final byte INFO_CAR_DIE_EFFECT = 16;
	public static final byte INFO_CAR_MAXHP = 15;
	public static final byte INFO_CAR_GOODS = 17;
	public static final byte INFO_CAR_GOODS_RATE = 18;
	public static final byte INFO_CAR_EQUIP = 19;
	public static final byte INFO_CAR_EQUIP_RATE = 20;
	public static final byte INFO_CAR_BOX = 21;
	public static final byte INFO_CAR_BOX_RATE = 22;
	public static final byte INFO_CAR_LITTLE_BOSS = 23;
	public static final byte INFO_CAR_REFLESH = 24;
	public static final byte INFO_CAR_MONEY = 25;
	public static final byte INFO_CAR_MONEY_RATE = 26;
	/**
	 * Each state 0 to 7 maps to the action of the same number; state 8 has no row, so setAction
	 * leaves the animation as it was.
	 */
	public static final short[][] ACTION_ID_MAP =
	{
	{ 0 },
	{ 1 },
	{ 2 },
	{ 3 },
	{ 4 },
	{ 5 },
	{ 6 },
	{ 7 }, };

	@Override
	public void initProperty()
	{
		// Index 4 is current HP and index 14 maximum HP, both set from INFO_CAR_MAXHP, which must
		// be nonzero because the stage formulas divide by it.
		property = new int[20];
		property[14] = property[4] = baseInfo[INFO_CAR_MAXHP];
		setState(baseInfo[7]);

	}

	@Override
	public void paint(Graphics g, int x, int y)
	{
		Animation anim = getAnimation();
		if (anim != null)
		{
			anim.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y, checkFlag(FL_flipX), false);
			if (!checkFlag(FL_DEAD))
			{
				showFaceInfo(g, x, y - 50);
			}
			if (!(checkFlag(FL_GLOBAL_LOGIC) || checkFlag(FL_DO_LOGIC)))
			{
				updateAnimation();
			}
		}
	}

	@Override
	public boolean action()
	{
		// A script step takes precedence over the state handlers; the result is always false.
		if (!scanScript())
		{
			switch (baseInfo[3])
			{
			case ST_WAIT1:
			case ST_WAIT2:
			case ST_WAIT3:
				doWait();
				break;
			case ST_HURT1:
			case ST_HURT2:
			case ST_HURT3:
				doHurt();
				break;
			case ST_DIE:
				doDie();
				break;
			case ST_DIELIE:
				dolie();
				break;
			}
		}
		return false;
	}

	private void dolie()
	{
		if (isKeyFrame() && isAttackFrame())
		{
			hurtObject();
		}
	}

	@Override
	public void setAction()
	{
		if (baseInfo[3] < ACTION_ID_MAP.length)
			super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
	}

	@Override
	public boolean hurtBy(XObject hero, int addAtt)
	{
		boolean hurt = false;
		// Dying, lying and state 8 ignore hits and report false.
		if (baseInfo[3] == ST_DIE || baseInfo[3] == 8 || baseInfo[3] == ST_DIELIE)
		{
			return false;
		}
		else
		{
			int dHP = hero.getAttackPower() + addAtt;
			addHP(-dHP);
			// Example: max HP 90 and HP 50 after the hit leave 40 lost, 40*3/90 = 1, 1*2+1 = 3,
			// ST_HURT2. With HP still above zero the quotient stays at most 2, so the state is 1,
			// 3 or 5.
			if (property[4] > 0)
			{
				// hurt stage follows the fraction of HP already lost
				setState((short) ((property[14] - property[4]) * 3 / property[14] * 2 + 1));
			}
			else
			{
				setState(ST_DIE);
				XParticle.creatParticle(baseInfo[INFO_CAR_DIE_EFFECT], this);
			}
			hurt = true;
		}
		return hurt;
	}

	@Override
	public void doWait()
	{
	}

	@Override
	public void doHurt()
	{
		// When the hurt animation ends, the same formula without the +1 picks the wait state, so
		// HP 50 of 90 gives 2, ST_WAIT2.
		if (isActionOver())
		{
			if (property[4] <= 0)
			{
				setState((short) 8);
			}
			else
			{
				setState((short) ((property[14] - property[4]) * 3 / property[14] * 2 + 0));
			}
		}
	}

	@Override
	public void doDie()
	{
		if (isKeyFrame() && isAttackFrame())
		{
			hurtObject();
		}
		if (isActionOver())
		{
			CGame.curHero.levelEnemyNum++;
			if (property[4] <= 0)
			{
				// The hero's property[40] shifted right by one is added to every drop rate below.
				int lucky = CGame.curHero.property[40] >> 1;
				if (Tools.isHappened(baseInfo[INFO_CAR_GOODS_RATE] + lucky))
				{
					XObject o = CGame.getObject(Goods.OBJECT_ICON_ID);
					if (o instanceof Goods)
					{
						Goods goods = (Goods) CGame.createObject(o, false);
						if (goods != null && baseInfo[INFO_CAR_GOODS] != -1)
						{
							// Goods and boxes land 3 units below the object's y; equipment and
							// money use its exact position.
							goods.setXY(baseInfo[8], (short) (baseInfo[9] + 3));
							goods.baseInfo[7] = Data.GOODS_INFO[baseInfo[INFO_CAR_GOODS]][0];
							// property[20] marks the drop kind: 0 for goods and boxes, 1 for
							// equipment (Goods.pickup). property[21] holds the table index.
							goods.property[20] = 0;
							goods.property[21] = baseInfo[INFO_CAR_GOODS];
							CPet.GoodsPostion.addElement(goods);
						}
					}
				}
				if (Tools.isHappened(baseInfo[INFO_CAR_BOX_RATE] + lucky))
				{
					XObject o = CGame.getObject(Goods.OBJECT_ICON_ID);
					if (o instanceof Goods)
					{
						Goods goods = (Goods) CGame.createObject(o, false);
						if (goods != null && baseInfo[INFO_CAR_BOX] != -1)
						{
							goods.setXY(baseInfo[8], (short) (baseInfo[9] + 3));
							goods.baseInfo[7] = Data.GOODS_INFO[baseInfo[INFO_CAR_BOX]][0];
							goods.property[20] = 0;
							goods.property[21] = baseInfo[INFO_CAR_BOX];
							CPet.GoodsPostion.addElement(goods);
						}
					}
				}
				// A -1 equipment id skips the roll entirely; goods and boxes check their -1 only
				// after rolling.
				if (baseInfo[INFO_CAR_EQUIP] != -1 && Tools.isHappened(baseInfo[INFO_CAR_EQUIP_RATE] + lucky))
				{
					XObject o = CGame.getObject(Goods.OBJECT_ICON_ID);
					if (o instanceof Goods)
					{
						Goods goods = (Goods) CGame.createObject(o, false);
						if (goods != null)
						{
							goods.setXY(baseInfo[8], baseInfo[9]);
							goods.baseInfo[7] = Data.EQUIP_INFO[baseInfo[INFO_CAR_EQUIP]][0];
							goods.property[20] = 1;
							goods.property[21] = baseInfo[INFO_CAR_EQUIP];
							CPet.GoodsPostion.addElement(goods);
						}
					}
				}
				// One roll decides the whole money drop; on success INFO_CAR_MONEY separate coins
				// spawn at the same point.
				if (baseInfo[INFO_CAR_MONEY]!=0&&Tools.isHappened( baseInfo[INFO_CAR_MONEY_RATE]+ lucky))
				{
					for (int i = 0; i < baseInfo[INFO_CAR_MONEY]; i++)
					{
						XObject o = CGame.getObject(Goods.OBJECT_MONEY_ID);
						if (o instanceof XMoney)
						{
							XMoney money = (XMoney) CGame.createObject(o, false);
							if (money != null)
							{
								money.setXY(baseInfo[8], baseInfo[9]);
								CPet.GoodsPostion.addElement(money);
							}
						}
					}
				}
			}
			// Reached whatever the HP, so levelEnemyNum rises even when the drop rolls are
			// skipped, and only once because the state then leaves ST_DIE.
			setState((short) ST_DIELIE);
		}

	}

	/**
	 * Hits the hero, then each on-screen actor that is alive, hurtable, on the same line and
	 * inside the attack box. The hero takes hurt state 14 plus the frame's hurt id, enemies 12
	 * plus it, destructibles only damage, all with bonus 10.
	 */
	private boolean hurtObject()
	{
		boolean sbBeHurt = false;
		short ab[] = getAttackBox();
		if (CGame.curHero != null)
		{
			if (!CGame.curHero.checkFlag(FL_DEAD) && CGame.curHero.canBeHurt() && isSameLine(CGame.curHero)
					&& Tools.isRectIntersect(ab, CGame.curHero.getCollisionBox()))
			{
				CGame.curHero.for_dir = getLeftOrRight(CGame.curHero.baseInfo[8], baseInfo[8]);
				CGame.curHero.setState((short) (14 + getAttackFrameHurtID()));
				CGame.curHero.hurtBy(this, 10);
				sbBeHurt = true;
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
					o.setState((short) (12 + getAttackFrameHurtID()));
					o.hurtBy(this, 10);
					sbBeHurt = true;
				}
				if (o instanceof XDestructible)
				{
					o.for_dir = getLeftOrRight(o.baseInfo[8], baseInfo[8]);
					o.hurtBy(this, 10);
					sbBeHurt = true;
				}
			}
		}
		return sbBeHurt;
	}

	@Override
	public boolean canBeHurt()
	{
		// Besides the dying states, dead, logic-less or invisible objects cannot be hurt.
		if (baseInfo[3] == ST_DIE || baseInfo[3] == ST_DIELIE || baseInfo[3] == 8
				|| checkFlag(FL_DEAD) || !checkFlag(FL_DO_LOGIC) || !checkFlag(FL_VISIBLE))
			return false;
		return true;
	}

	@Override
	public byte[][] getSaveInfo()
	{
		return null;
	}

	@Override
	public boolean canBeChucked()
	{
		return false;
	}

	@Override
	public void setFace()
	{
		baseInfo[16] = nextFace;
	}

	@Override
	public void setDirection(short dir)
	{
		baseInfo[15] = dir;
		setAction();
	}

}
