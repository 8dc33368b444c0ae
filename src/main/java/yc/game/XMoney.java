/*
 * A dropped pickup worth coins (type 0) or a second currency (type 1), with its type and amounts
 * taken from baseInfo[15..17]. Its state in baseInfo[3] drives action. In state 1 it flies along
 * the arc set up by setAction, in state 0 it rests until the hero is near, and in state 2 it waits
 * for its animation to end before being hidden and marked dead. pickup credits the hero, hides the
 * item and plays a sound.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class XMoney extends Goods{
	//-------------------------------------------------------------------------
	public static final byte PI_GOODS_TYPE = 20;//类型
	public static final byte PI_MONEY_COUNT = 21;//金钱的数量
	public static final byte PI_XUANTIE_COUNT = 22;//玄铁的数量
	public static final byte PRO_LENGTH = 23;
	public static final int TYPE_MONEY = 0;//拾取金钱的ID
	public static final int TYPE_XUANTIE = 1;
//------------------------------------------------------------------------------
		public boolean isHP=false;
		public int speedZ;
		public int speedAZ;
		public int hurtHappendY;
		int speedX = 2;
		public final static int action_jinbi = 0;//金币在地上的闪动
		public final static int action_xuantie = 0;//点券在地上的闪动
	
	public XMoney()
	{

		
	}
	public void initProperty()
	{
		property = new int[PRO_LENGTH];
		property[PI_GOODS_TYPE] = baseInfo[15];//类型
		property[PI_MONEY_COUNT] = baseInfo[16];
		property[PI_XUANTIE_COUNT] = baseInfo[17];
		setLayer((short)0);
		// A new drop starts in state 0, resting on the ground.
		baseInfo[3] = 0;
		baseInfo[4] = 0;
	}
	public void setAction()
	{
		if(baseInfo[3] == 1)
		{
			dropTime = 0;
			int res = Tools.getRandomInt(9);
			// speedAZ is added to speedZ on every frame in action; with res = 6 the item starts at
			// speedZ -12, stops rising after six frames, then falls.
			speedZ = res - 18;
			speedAZ = 2;
			//随机水平飞行方向
			int dirRes = Tools.getRandomInt(5);
			// The sign comes from res, not dirRes: a res of 4 or less makes the horizontal speed
			// negative.
			dirRes = res<=4?-dirRes:dirRes;
			speedX = dirRes ;//水平速度 
			if(speedZ != 0)
			{
				// Landing height; state 1 ends once y gets back to this value.
				hurtHappendY = baseInfo[9];
			}
		}
		// In every state except 3, the animation follows the pickup type.
		if(3 != baseInfo[3])
		{
			if(property[PI_GOODS_TYPE] == TYPE_MONEY)
			{
				setAnimationAction((short)action_jinbi);
			}
			if(property[PI_GOODS_TYPE] == TYPE_XUANTIE)
			{
				setAnimationAction((short)1);
			}
		}
	}
	
	public void pickup(XHero hero)
	{
		//这里不需要有任何损耗
		if (CGame.curHero.carryPet !=null) {
			CPet core_pet = CGame.curHero.carryPet;
			if(property[PI_GOODS_TYPE] == TYPE_MONEY)
			{
				hero.addMoney( property[XMoney.PI_MONEY_COUNT]*1, this);
			}	
			if(property[PI_GOODS_TYPE] == TYPE_XUANTIE)
			{
				hero.addXuantie( property[XMoney.PI_XUANTIE_COUNT]*1, this);
			}	
		}else {
			if(property[PI_GOODS_TYPE] == TYPE_MONEY)
			{
				//金币
				hero.addMoney( property[XMoney.PI_MONEY_COUNT]*1, this);
			}	
			if(property[PI_GOODS_TYPE] == TYPE_XUANTIE)
			{
				//玄铁
				hero.addXuantie( property[XMoney.PI_XUANTIE_COUNT]*1, this);
			}	
		}
		CGame.gameStateTimer = 0;
		//------------------------
		this.clearFlag(FL_VISIBLE);
		this.setState((short)3);
		//金币音效 
		SoundManage.sfxpool.playSfx(SfxID.effect_getgold, 1);
	}
	
	public void paint(Graphics g, int x, int y)
	{
		// States 0 to 2 draw through Goods; any other state, such as 3 from pickup, draws nothing
		// here.
		switch(baseInfo[3])
		{
			case 0:
			{
				super.paint(g, x, y);
			}
			break;
			case 1:
			{
				super.paint(g, x, y);
			}	
			break;
			case 2:
			{
				super.paint(g, x, y);
			}
		}
	}
	
	public boolean action()
	{
		dropTime++;
		switch(baseInfo[3])
		{
			case 0:
			{
				//是否进入接触范围
				if(CGame.curHero != null)
					{	
						// The hero is in reach when x differs by at most 40, hero y minus 20 is
						// within 50, and x or y is within 75. For example, hero at (100,200) and
						// item at (130,185): dx is 30, and 180 against 185 differs by 5.
						if((Math.abs(CGame.curHero.baseInfo[9] - baseInfo[9]) <= 75||Math.abs(CGame.curHero.baseInfo[8] - baseInfo[8]) <= 75)&&//调整以吸到人物身上
								Math.abs(CGame.curHero.baseInfo[9]-20 - baseInfo[9]) <= 50&&
								Math.abs(CGame.curHero.baseInfo[8] - baseInfo[8]) <= 40)
						{
							// State 2 is set first; for types 0, 5 and 1, pickup then calls
							// setState(3).
							this.setState((short)2);	//设置吸附状态
							if(property[PI_GOODS_TYPE]==0||property[PI_GOODS_TYPE]==5){
								pickup(CGame.curHero);
							}
							if(property[PI_GOODS_TYPE]==1)
							{
								pickup(CGame.curHero);
							}
							CGame.gameStateTimer = 0;
							//修改掉落物的坐标集合
							for(int i = 0; i < CPet.GoodsPostion.size(); i++){
								Goods good = (Goods)CPet.GoodsPostion.elementAt(i);
								if(good != null && good.hashCode() == this.hashCode()){
									CPet.GoodsPostion.removeElementAt(i);
									break;
								}
							}
							
						}
					}
			}
			break;
			case 1:
			{
				//会有一个飞出去的过程
				//应该合理的计算飞出去的坐标位置，就是按照固定的角速度动作，所以应该计算出 Z轴速 加速度 
				if(baseInfo[9] + speedZ >= 0)
				{
					baseInfo[8] -= speedX;
					baseInfo[9] += speedZ;
				}
				speedZ += speedAZ;
				
				// Once y reaches the landing height, it is snapped there and the item rests in
				// state 0.
				if(baseInfo[9] >= hurtHappendY)
				{
					baseInfo[9] = (short)hurtHappendY;
					this.setState((short)0);					
				}
			}	
			break;
			case 2:
			{
				if(isActionOver())
				{
					clearFlag(FL_VISIBLE);
					clearFlag(FL_DO_LOGIC);
					setFlag(FL_DEAD);
				}
			}	
			break;
		}
		return false;
	}

}
