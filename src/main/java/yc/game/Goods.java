/*
 * Models an item lying in the world that drops, lands and is picked up by the current hero. setXY
 * clamps the spawn point into the map, nudges it off the camera edges and out of collision cells,
 * then starts the drop state; setAction seeds the bounce when that action begins. On each logic
 * tick, action moves a dropping item along baseInfo[9] until it lands. Once on the ground, it
 * checks the hero's distance and, when the hero is close, turns itself into a CGoods added to the
 * hero's items or equipment. It then marks itself dead and removes itself from CPet.GoodsPostion.
 * baseInfo[3] holds the state that the switches read.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class Goods extends XObject
{
	public static final byte B_TRUE = 1;
	public static final byte B_FALSE = 0;
	public static final byte[] PRO_KEY_LIST = { -1, 21, 4, 14, 100, 20, 6, 7, 8, 9, 10, 11 };
	public static final byte ST_ON_GROUND = 0;
	public static final byte ST_DROP = 1;
	public static final byte ST_DIE = 2;
	public static final byte ST_PICKUP = 3;
	public static final byte ACTION_ID_ON_GROUND = 0;
	public static final byte ACTION_ID_DROP = 1;
	public static final byte ACTION_ID_DIE = 2;
	public static final byte ACTION_ID_THROW = 3;
	/**
	 * Length of the property array; its last four entries hold goods type, id, drop type and
	 * colour.
	 */
	public static final byte PRO_LENGTH = 24;
	public static final byte PI_GOODS_TYPE = 20; // 0:加血类加蓝类 1：装备
	public static final byte PI_GOODS_ID = 21;
	public static final byte PI_GOODS_DROP_TYPE = 22;
	public static final byte PI_GOODS_COLOR = 23;
	public static final short PICK_UP_MAX_TIME = 400;
	public static final byte TYPE_EXPENDABLE = (byte) 0;
	public static final byte TYPE_SHOOTABLE_WEAPON = (byte) 1;
	public static final byte TYPE_DIRECTLY_WEAPON = (byte) 2;
	public String name;
	public String desc;
	public int hurtHappendY = (byte) 0;
	public int speedZ;
	public int speedAZ;
	short dropTime = 0;
	public int[] rateGBY = null;
	public static final byte ItemLevel_1 = 6;
	public static final byte ItemLevel_2 = 7;
	public static final byte ItemLevel_3 = 8;
	public static final byte ItemLevel_4 = 9;
	public static final byte EquipLevel_5 = 10;
	public static final byte EquipLevel_6 = 11;
	XHero hero;

	public static int OBJECT_ICON_ID = 26;
	public static int OBJECT_MONEY_ID = 27;
	public static int ranItemID;
	public static CGoods tempItem = null;

	@Override
	public boolean canBeHurt()
	{
		return false;
	}

	@Override
	public void initProperty()
	{
		// Type and id come from baseInfo entries 15 and 16. The drop type starts at -1, and
		// baseInfo[3] is reset to 0, the on-ground state.
		property = new int[PRO_LENGTH];
		property[PI_GOODS_TYPE] = baseInfo[15];
		property[PI_GOODS_ID] = baseInfo[16];
		property[PI_GOODS_DROP_TYPE] = -1;
		setLayer((short) 0);
		baseInfo[3] = 0;
	}

	@Override
	public byte[][] getSaveInfo()
	{
		return null;
	}

	@Override
	public void setXY(short posX, short posY)
	{
		// 验证传过来的地点是不是有效，排除
		if (posX < 0)
			posX = (short) (CGame.curMap.getCellWidth() >> 1);
		// Points outside the map are pulled in to half a cell from the edge they crossed.
		if (posX > CGame.curMap.getMapWidth())
			posX = (short) (CGame.curMap.getMapWidth() - (CGame.curMap.getCellWidth() >> 1));
		if (posY < 0)
			posY = (short) (CGame.curMap.getCellHeight() >> 1);
		if (posY > CGame.curMap.getMapHeight())
			posY = (short) (CGame.curMap.getMapHeight() - (CGame.curMap.getCellHeight() >> 1));

		final int mapCW = CGame.curMap.getCellWidth(), mapCH = CGame.curMap.getCellHeight();
		// 缩小一下边界
		if ((posX <= CGame.cameraTX) && (posX > (CGame.cameraTX - (mapCW << 1))))
			posX = (short) (CGame.cameraTX + (mapCW >> 1));
		else if ((posX >= (CGame.cameraTX + 800)) && (posX < (CGame.cameraTX + 800 + (mapCH << 1))))
			posX = (short) (CGame.cameraTX + 800 - (mapCH >> 1));
		// 检测生成物品是否有效，如果无效则在周围格子中寻找空位
		if (CGame.curMap.isCollision(posX, posY))
		{
			// Searches the 3x3 block around the point, starting at its lower-right neighbour,
			// scanning each row leftward and then moving up a row, skipping the centre; the first
			// free cell wins. If no cell is free, the loop ends on the upper-left neighbour, which
			// is used anyway.
			posX = (short) (posX + mapCW);
			posY = (short) (posY + mapCH);
			final short rowX = posX;
			boolean isAdjusted = false;
			for (int i = 0; i < 3; i++)
			{
				for (int j = 0; j < 3; j++)
				{
					if (!((i == 1) && (j == 1)) && !CGame.curMap.isCollision(posX, posY))
					{
						isAdjusted = true;
						break;
					}
					if (j < 2)
						posX = (short) (posX - mapCW);
				}
				if (isAdjusted || i == 2)
					break;
				posX = rowX;
				posY = (short) (posY - mapCH);
			}
		}
		super.setXY(posX, posY);
		// Enables logic and drawing, then starts the drop.
		setFlag(FL_DO_LOGIC);
		setFlag(FL_VISIBLE);
		// 物品随机掉落
		byte speed = 2;
		byte speedA = 2;
		byte speedAthrow = 10;
		drop(speed, speedA, speedAthrow);
	}

	// 拾取物品
	public void pickup(XHero hero)
	{
		boolean result = true;
		// Type 0 becomes an expendable CGoods added to the hero's items. Type 1 becomes equipment
		// and passes the stored colour only when it is non-zero. Both play the pickup sound.
		if(property[PI_GOODS_TYPE] == 0) // 加血类加蓝类
		{
			tempItem = CGoods.createGoods((short) 0, (short)property[PI_GOODS_ID], null);
				CGame.heros[0].addAItem(tempItem, true,this);
			SoundManage.sfxpool.playSfx(SfxID.effect_getitem, 1);
		}
		if(property[PI_GOODS_TYPE] == 1)			// 装备
		{
			if(property[PI_GOODS_COLOR] != 0)
				tempItem = CGoods.createGoods((short) 1, (short)property[PI_GOODS_ID], property[PI_GOODS_COLOR]);
			else
				tempItem = CGoods.createGoods((short) 1, (short)property[PI_GOODS_ID], null);
				CGame.heros[0].addAEquip(tempItem, true,this);
			SoundManage.sfxpool.playSfx(SfxID.effect_getitem, 1);
		}
		// result stays true, so the goods are always hidden and marked dead here, whatever their
		// type.
		if (result)
		{
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);
			setFlag(FL_DEAD);
		}
	}

	// 物品掉落
	public void drop(int speed, int speedA, int speedAZ)
	{
		if(hero != null)
		{
			hero = null;
		}
		setFlag(FL_VISIBLE);
		setState(ST_DROP);
	}

	public void attack(boolean isHurtHappen, int hurtherCenterX, int hurtherCenterY, int hurtherHeight)
	{
	}

	public void hurt()
	{
	}

	@Override
	public boolean canBeChucked()
	{
		return false;
	}

	@Override
	public void setAction()
	{
		// 在动作的起始帧做的事情
		switch (baseInfo[3])
		{
		case ACTION_ID_ON_GROUND:
			baseInfo[4] = 0;
			break;
		case ACTION_ID_DROP:
			dropTime = 0;
			// Starts the bounce with an upward speed of Tools.getRandomInt(9) minus 18 and stores
			// the current height baseInfo[9] as the landing height.
			int speedZ = Tools.getRandomInt(9)-18;
			this.speedZ = speedZ;
			this.speedAZ = 2;
			hurtHappendY = baseInfo[9];
			baseInfo[4] = 100;
			break;
		case ACTION_ID_DIE:
			break;
		case ACTION_ID_THROW:
			break;
		}
	}

	// 状态改变时做相应的修改
	@Override
	public void setState(short state)
	{
		super.setState(state);
	}

	public boolean canBePickup(XObject caller)
	{
		// Pickup is allowed only on the ground and only within 50 on baseInfo[9] and 40 on
		// baseInfo[8] of the caller.
		if ((baseInfo[3] == ST_ON_GROUND) && (Math.abs(caller.baseInfo[9] - baseInfo[9]) <= 50) && (Math.abs(caller.baseInfo[8] - baseInfo[8]) <= 40))
			return true;
		return false;
	}

	public int getActionIDBase()
	{
		return 4;
	}

	// 动作完成、状态改变由action方法来进行
	@Override
	public boolean action()
	{
		dropTime++;
		if (dropTime >= PICK_UP_MAX_TIME)
		{
			switch (baseInfo[3])
			{
			case ST_ON_GROUND:
			}
		}
		switch (baseInfo[3])
		{
		case ST_ON_GROUND:
			if (CGame.curHero != null)
			{
				// A loose check (either axis within 75) runs before the tight one. The tight check
				// requires the hero's baseInfo[9] minus 20 to be within 60, and baseInfo[8] to be
				// within 50.
				if ((Math.abs(CGame.curHero.baseInfo[9] - baseInfo[9]) <= 75) || (Math.abs(CGame.curHero.baseInfo[8] - baseInfo[8]) <= 75))
				{
					if ((Math.abs((CGame.curHero.baseInfo[9] - 20) - baseInfo[9]) <= 60) && (Math.abs(CGame.curHero.baseInfo[8] - baseInfo[8]) <= 50))
					{
						setState(ST_DIE);
						pickup(CGame.curHero);
						clearFlag(FL_VISIBLE);
						clearFlag(FL_DO_LOGIC);
						setFlag(FL_DEAD);
						// Removes these goods from the pet's list, matched by hashCode, so they
						// are no longer tracked once picked up.
						for(int i = 0; i < CPet.GoodsPostion.size(); i++)
						{
							Goods goods = (Goods)CPet.GoodsPostion.elementAt(i);
							if(goods != null && goods.hashCode() == hashCode())
							{
								CPet.GoodsPostion.removeElementAt(i);
								break;
							}
						}	
					}
				}
			}
			break;
		case ST_DROP:
			// Moves by speedZ only while the new height stays non-negative; speedZ grows by 2 each
			// tick either way. For example, with landing height 200 and speedZ -14, the height
			// goes 186, 174, 164 and so on, rises to a peak and falls. It switches to on-ground
			// once a step would reach 200.
			if (baseInfo[9] + speedZ >= 0)
			{
				if (baseInfo[9] + speedZ >= hurtHappendY)
					setState(ST_ON_GROUND);
				else
					baseInfo[9] += speedZ;
			}
			speedZ += speedAZ;
			// Snaps to the landing height once it is reached or passed.
			if (baseInfo[9] >= hurtHappendY)
			{
				baseInfo[9] = (short) hurtHappendY;
				setState(ST_ON_GROUND);
			}
			break;
		case ST_DIE:
			// Waits more than ten logic ticks and for the die action to finish before removing the
			// goods.
			if (logicRunTime++ > 10)
			{
				if (isActionOver())
				{
					// 消除物品
					clearFlag(FL_VISIBLE);
					clearFlag(FL_DO_LOGIC);
					setFlag(FL_DEAD);
					for(int i = 0; i < CPet.GoodsPostion.size(); i++)
					{
						Goods goods = (Goods)CPet.GoodsPostion.elementAt(i);
						if(goods != null && goods.hashCode() == hashCode())
						{
							CPet.GoodsPostion.removeElementAt(i);
							break;
						}
					}	
				}
			}
			break;
		}
		return false;
	}

	@Override
	public void paint(Graphics g, int mapOffX, int mapOffY)
	{
		// Each of the three states draws through the XObject paint; any other state draws nothing.
		switch (baseInfo[3])
		{
		case ST_ON_GROUND:
			super.paint(g, mapOffX, mapOffY);
			break;
		case ST_DROP:
			super.paint(g, mapOffX, mapOffY);
			break;
		case ST_DIE:
			super.paint(g, mapOffX, mapOffY);
			break;
		}
	}

	@Override
	public void doDie()
	{
		// 消除物品
		clearFlag(FL_VISIBLE);
		clearFlag(FL_DO_LOGIC);
		setFlag(FL_DEAD);
	}
}
