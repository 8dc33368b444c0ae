/*
 * Map decoration such as a statue, which is never hurt or thrown and only runs scripts each tick.
 * Its drawn frame is baseInfo's action id, which ai_map_tar picks for AI class 16 by comparing a
 * system variable with the object's baseInfo[15]. Transforming decorations also get stand state,
 * visibility and a linked value in initProperty.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class	Decorate   extends XObject
{
	//得到对象的信息
    public  byte[][]  getSaveInfo()
    {
    	return	null;
    }
    //初始化对象属性变量
    public  void  initProperty()
    {
    	property	=	new	int[PRO_LENGTH];
    	ai_map_tar();
    	if(this.isTransform)
    	{
			setState(ST_OBJ_STAND);
			setFlag(FL_VISIBLE);
			// PRO_OBJ_LINKBATTEL is 20, the last slot of the 21-entry property array.
			property[PRO_OBJ_LINKBATTEL]	=	baseInfo[15];
    	}
    }
    //设置对象状态 
	public	void	setState(short st)
	{
		cutInState	=	st;
		// The old state goes into both cutOutState and preState before the new one is written, so
		// setAction maps the new state.
		cutOutState	=	baseInfo[INFO_OBJ_STATE];
		preState	=	baseInfo[INFO_OBJ_STATE];
		baseInfo[INFO_OBJ_STATE]	=	st;
		setAction();
	}
    //设置动作 
	public	void	setAction()
	{
		super.setAnimationAction(ACTION_ID_MAP[baseInfo[INFO_OBJ_STATE]][0]);
	}

	public	void	setEnable(boolean flag)
	{
		if(flag)
		{
			setState(ST_OBJ_LOGIC);
		}
	}
    
	public	boolean	canBeHurt()
	{
		return	false;
	}
	public	boolean	canBeChucked()
	{
		return	false;
	}
	
	
	//根据系统变量设置石像的显示帧
	public	void	ai_map_tar()
	{
		//特殊的地图石头
		if(16	==	CGame.classAIIDs[baseInfo[INFO_OBJ_CLASS_IDX]])
		{
			short	end1	=	CGame.systemVariates[8];
			short	end2	=	baseInfo[15];
			// Example: systemVariates[8] = 5 and baseInfo[15] = 3 gives frame 2. Equal values give
			// 1, and a smaller variable gives 0.
			if(end1	==	end2)baseInfo[INFO_OBJ_ACTION_ID]	=	1;
			else if(end1	>	end2)baseInfo[INFO_OBJ_ACTION_ID]	=	2;
			else baseInfo[INFO_OBJ_ACTION_ID]	=	0;
		
		}
	}
	
	
	
	//行动
	public  boolean  action()
	{
		 scanScript();
		 return	false;
	}
	public  void	paint(Graphics g,  int x,  int y)
	{
		// For AI class 12 nothing is drawn while a trailer or script plays; other classes always
		// draw.
		if(CGame.classAIIDs[baseInfo[INFO_OBJ_CLASS_IDX]] == 12)
		if(CGame.gameState == CGame.ST_TRAILER || CGame.gameState == CGame.ST_SCRIPT)
		{
			return;
		}

		Animation	an=this.getAnimation();
		if(an!=null)
		{
			an.drawFrameWithNoSuit(g,baseInfo[INFO_OBJ_ACTION_ID],this.asc[0],x-0,y-0,this.checkFlag(FL_flipX),false);
			if(!this.checkFlag(FL_DEAD))
				showFaceInfo(g, x, y - 50);
			// The animation advances here only when neither logic flag is set.
			if(!this.checkFlag(FL_DO_LOGIC) && !this.checkFlag(FL_GLOBAL_LOGIC))
				this.updateAnimation();
		}
	}
	//方向 
	public	void	setDirection(short dir)
	{
	}
	public	void	setFace()
	{
	}

	//地图上石像
	public static	final	byte	PRO_LENGTH	=	21;
	//对应状态
	//静止
	public	static final	short	ST_OBJ_STAND						=	0;
	public	static final	short	ST_OBJ_LOGIC						=	1;
	public	static final	short	ST_OBJ_LOGIC2					=	3;
	//状态对应的动作
	public static final	short[][]ACTION_ID_MAP	=	new short[][]
	                     				{
	                         				new	short[]{0},
	                         				new	short[]{1},
	                         				new	short[]{2}

		                    			 };
	//关联对象属性
	public	static	final	byte	PRO_OBJ_LINKBATTEL			=	20;
	
	//是否为特殊的状态为变化的地图石像 
	public	boolean	isTransform	=	false;
	
	public	Decorate()
	{
	}
	public	Decorate(boolean b)
	{
		isTransform	=	b;
	}
}
