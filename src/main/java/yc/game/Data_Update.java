/*
 * Holds fixed progression tables and derives the hero's title from its level. getTitle reads the
 * current hero's level from CGame.curHero and scans the paired title tables. TitleNeed rows follow
 * the existing note's layout of {number, experience, item count}.
 */
package yc.game;

/**
 * SKILL_NEED_LEV has 24 rows of three equal level requirements, rising by 5 every three rows from
 * 1 to 35. TitleNeed holds five identical blocks of ten rows, with experience climbing from 500 to
 * 80000 and item count from 1 to 16.
 */
public class Data_Update {
	//称号等级需求
	public	static	final	int[]TITLE_NEED_LEV	={1,10,20,30,40};
	//称号名称 
	public	static	final	String[]TITLE_NAME	=new String[]
                                    {"练气","筑基","结丹","元婴"};
	
	//技能需求等级
	public static final int[][] SKILL_NEED_LEV = {
											//1		2		3
		//0
		{1,		1,		1},
		//1
		{1,		1,		1},
		//2
		{1,		1,		1},
		//3
		{5,		5,		5},
		//4
		{5,		5,		5},
		//5
		{5,		5,		5},
		//6
		{10,	10,		10},
		//7
		{10,	10,		10},
		//8
		{10,	10,		10},
		//9
		{15,	15,		15},
		//10
		{15,	15,		15},
		//11
		{15,	15,		15},
		//12
		{20,	20,		20},
		//13
		{20,	20,		20},
		//14
		{20,	20,		20},
		//15
		{25,	25,		25},
		//16
		{25,	25,		25},
		//17
		{25,	25,		25},
		//18
		{30,	30,		30},
		//19
		{30,	30,		30},
		//20
		{30,	30,		30},
		//21
		{35,	35,		35},
		//22
		{35,	35,		35},
		//23
		{35,	35,		35},
		};
	
	//技能对应道具索引
	public static final int[] SKILL_TO_TOOLS = {
		0,3,6,9,12,15,18,21,24,27,
	};
	//武功升级需求
	//NUM	,EXP,TOOLNUM。注：TOOSLNUM为需要的物品个数
	public static final int[][][] TitleNeed	=new int [][][]{
		//没有
		{
			new int []{0,0,0},
			new int []{1,500,1},
			new int []{2,1000,2},
			new int []{3,2000,4},
			new int []{4,4000,6},
			new int []{5,8000,8},
			new int []{6,10000,10},
			new int []{7,20000,12},
			new int []{8,40000,14},
			new int []{9,80000,16},
		},
		//力
		{	
			new int []{0,0,0},
			new int []{1,500,1},
			new int []{2,1000,2},
			new int []{3,2000,4},
			new int []{4,4000,6},
			new int []{5,8000,8},
			new int []{6,10000,10},
			new int []{7,20000,12},
			new int []{8,40000,14},
			new int []{9,80000,16},
		},
		//敏
		{
			new int []{0,0,0},
			new int []{1,500,1},
			new int []{2,1000,2},
			new int []{3,2000,4},
			new int []{4,4000,6},
			new int []{5,8000,8},
			new int []{6,10000,10},
			new int []{7,20000,12},
			new int []{8,40000,14},
			new int []{9,80000,16},
		},
		//玄
		{
			new int []{0,0,0},
			new int []{1,500,1},
			new int []{2,1000,2},
			new int []{3,2000,4},
			new int []{4,4000,6},
			new int []{5,8000,8},
			new int []{6,10000,10},
			new int []{7,20000,12},
			new int []{8,40000,14},
			new int []{9,80000,16},
		},
		//V5(剑毒)
		{
			new int []{0,0,0},
			new int []{1,500,1},
			new int []{2,1000,2},
			new int []{3,2000,4},
			new int []{4,4000,6},
			new int []{5,8000,8},
			new int []{6,10000,10},
			new int []{7,20000,12},
			new int []{8,40000,14},
			new int []{9,80000,16},
		},
	};
	
	//得到称号
	public static	String	getTitle()
	{
		String	s=null;
		// The loop is bounded by both arrays, so only as many titles as TITLE_NAME holds are
		// considered.
		for(int i=0;i<TITLE_NEED_LEV.length && i<TITLE_NAME.length;i++)
		{
			if(CGame.curHero.property[XObject.PRO_OBJ_LEVEL]>=TITLE_NEED_LEV[i])
			{
				// Requirements ascend, so each later match overwrites the earlier one: a level-25
				// hero meets 1, 10 and 20 but not 30, and ends on "结丹".
				s=TITLE_NAME[i];
			}
		}
		// Null when the level is below the first requirement.
		return	s;
	}
	
	
}
