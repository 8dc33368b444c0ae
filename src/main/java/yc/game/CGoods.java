/*
 * Models one game object: a consumable item, a piece of equipment, a skill or money. Nearly all of
 * its state sits in a 20-slot short array indexed by the PRO_ constants, and the PRO_ID slot picks
 * the row of the static Data tables from which names, prices, icons and base stats are read. The
 * createGoods factories fill a new object from those tables and give it a key from a shared static
 * counter. The shop helpers build lists through those factories. Text builders turn the stats into
 * lines that use "&" as a separator and "@" plus the quality value as a prefix. Stone upgrades act
 * on the inventory of CGame.heros[0], and paid upgrades spend CGame.totalMoney.
 */
package yc.game;

import java.util.Enumeration;

import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * Instances are plain mutable holders with no synchronization, and the static Game_Goods_index
 * counter is shared by every instance.
 */
public class CGoods
{
	/**
	 * Not read anywhere in this class.
	 */
	public static final short EWNPON_ID_TULONG = 46 ;
	public final static byte TYPE_ITEM = 0 ;
	public final static byte TYPE_EQUIP = 1 ;
	public final static byte TYPE_SKILL = 2 ;
	public final static byte TYPE_MONEY = 3 ;
	// 攻击石,防御石,闪避石,暴击石,幸运之石,宝箱之石,精华之石
	public final static byte ATT_STONE = 0;
	/**
	 * The stone constants 0 to 4 are compared with getDetailType() in getStoneType, and they index
	 * STONE_TYPE, CURRENT_PRO and STONE_RESULT.
	 */
	public final static byte DEF_STONE = 1;
	public final static byte EVADE_STONE = 2;
	public final static byte DOU_STONE = 3;
	public final static byte LUCK_STONE = 4;
	public final static byte BOX_STONE = 5;
	public final static byte QUINTESSENCE_STONE = 6;
  /**
   * Not read anywhere in this class.
   */
  public final static byte ID_BOXSTONE = 30;
  
  /**
   * Return codes of upLevel: 2 means a stone was spent and the upgrade applied.
   */
  public final static byte UP_LEVEL_SUCC = 2;
  /**
   * Returned by upLevel when getStoneCount() is zero.
   */
  public final static byte STONE_NOT_ENOUGH = 1;
  /**
   * Returned by upLevel when the equipment level or box level is already at its cap, or when the
   * upgrade was refused for that reason.
   */
  public final static byte MAX_LEVEL = 0;
  
  //是否佩戴
  public final static byte IS_PUT_ON=  6;
  
  /**
   * Not read anywhere in this class.
   */
  public static final int EQUIP_MAX_COUNT = 100;
  
	/**
	 * These IDX_PRO_ indices are used against affectProperty, not property; the stone upgrades in
	 * upLevel and getMakeInfo read and change slots 4 to 10 through them.
	 */
	public static final byte IDX_PRO_hp = 0;
	public static final byte IDX_PRO_maxHp = 1;
	public static final byte IDX_PRO_mp = 2;
	public static final byte IDX_PRO_maxMp = 3;
	public static final byte IDX_PRO_atk = 4;
	public static final byte IDX_PRO_def = 5;
	public static final byte IDX_PRO_fire_rate = 6;
	public static final byte IDX_PRO_fire_damage = 7;
	public static final byte IDX_PRO_thunder_rate = 8;
	public static final byte IDX_PRO_thunder_damage = 9;
	public static final byte IDX_PRO_ice_rate = 10;
	public static final byte IDX_PRO_ice_damage = 11;


	/**
	 * Size of property; the highest slot used is PRO_USECOUNT, 19.
	 */
	public  static final byte PRO_LENGTH = 20;
	public static final byte PRO_TYPE = 0;// 道具类型[0->道具 1->装备 2->技能]
	public static final byte PRO_ID = 1;// 道具ID,或者说道具在数据库是第几条数据
	public static final byte PRO_COUNT = 2;// 道具个数
	public static final byte PRO_KEY_ID = 3;// 道具的唯一ID
	public static final byte PRO_LEVEL = 4;// 等级
	public static final byte PRO_MAX_LEVEL = 5;// 最大等级
	public static final byte PRO_SUIT = 13;// 套装
	public static final byte PRO_COLOR = 12;// 装备颜色
	public static final byte PRO_EQUIP_LEVEL = 14;// 装备强化等级
	public static final byte PRO_USECOUNT = 19; // 使用次数

	public static final byte PRO_EQUIP_ISRMBRQUIP = 16;//是否是人民币装备
	public static final byte PRO_EQUIP_ISDEMERQUIP = 17;//是否是演示装备

	public static final byte PRO_EQUIP_CUREXP = 15;// 装备当前经验值
	
	public static final byte PRO_PLUS = 7;//强化增加的百分比
	public static final byte PRO_PLUS_TYPE = 8;//强化类型
	public static final byte PRO_PLUS_TIME_POISON = 9; //中毒持续时间
	public static final byte PRO_PLUS_TIME_NOVA = 10; //眩晕持续时间
	public static final byte PRO_ADDTYPE = 18; //装备当前累加属性
	public static final byte PRO_PART_ID = 11; //部位ID

	// 角色属性
	static String AFFECTED[] = { "攻击", "攻击上限", "防御", "防御上限", "生命值",
		"魔法值", "暴击率", "暴击伤害", "攻击加成", "防御加成", "闪避概率", "经验值" };
	/**
	 * Same order and length, 12, as AFFECTED, which sizes addProperty, affectProperty and
	 * addJDProperty.
	 */
	static String ADD_PROPERTY[] = { "攻击", "攻击", "防御", "防御", "最大生命值",
		"最大魔法值", "暴击率", "暴击伤害", "攻击力百分比", "防御力百分比", "闪避概率", "升级经验" };
	/**
	 * Indexed by the even entries of resistanceProperty in getShuXingParticular, so those entries
	 * must be 0 to 4.
	 */
	static String RESISTANCE_PROPERTY[] = { "抗性燃烧", "抗性冰冻", "抗性中毒","抗性眩晕","抗性减速" };
	/**
	 * Indexed by the value getGoodsAdd returns, so any value other than -1 must be 0 to 6.
	 */
	public static final String addInfo[] = { "燃烧", "冰冻", "中毒","眩晕","减速","吸红" ,"吸蓝"};
	public static final int EFFECTADD_FIRE = 0;// 燃烧
	public static final int EFFECTADD_ICE = 1;// 冰冻
	public static final int EFFECTADD_TOXICOSIS = 2;//　中毒
	public static final int EFFECTADD_SPIN = 3// 眩晕
	;public static final int EFFECTADD_SPEED_DOWN = 4;// 减速
	public static final int EFFECTADD_HEMATOPHAGIA = 5;// 吸血
  public static final int EFFECTADD_XILAN = 6;// 吸蓝
 
	/**
	 * Percentage bonus per quality level 0 to 4, used by the quality-aware createGoods; a
	 * goodslevel outside 0 to 4 throws an index exception there.
	 */
	public static final int COLOR_ADD [] = {0,10,15,20,25};
	/** 自身的属性 */
	public short property[] = new short[PRO_LENGTH];
	/** 装备附加属性 */
	public short addProperty[] = new short[AFFECTED.length ];
	/** 装备角色属性,自身累加属性 */
	public short affectProperty[] = new short[AFFECTED.length];
	
	// 累加效果
	public short addJDProperty[] = new short[AFFECTED.length];
	
	/** 附加属性 */
	public short addAffectProperty[];
	/** 物品描述符 */
	public int dataID;
	/** 抗性属性 */
	public short resistanceProperty[] ;
	/**
	 * Set from Game_Goods_index at creation and returned by getKey; upLevel passes it to dropItem
	 * to remove this exact instance.
	 */
	public int goods_key;// 用来标记道具的一个独特的标记
	/**
	 * Static creation counter shared by all goods; each createGoods call raises it before copying
	 * it into goods_key.
	 */
	public static int Game_Goods_index;
	
	/**
	 * Neither GoodsLevel nor proAdd is read anywhere in this class.
	 */
	public static int[] GoodsLevel = {1,2,3,4,5};
	public static int[][] proAdd = {{10,15},{25,30},{30,50},{50,70},{70,100}};
	
	// 属性索引
	public static final int GoodsPro_ATT_MIN = 0;
	/**
	 * These GoodsPro_ indices follow the AFFECTED order: min/max pairs for attack (0,1) and
	 * defense (2,3), then single stats.
	 */
	public static final int GoodsPro_ATT_MAX = 1;
	public static final int GoodsPro_DEF_MIN = 2;
	public static final int GoodsPro_DEF_MAX = 3;
	public static final int GoodsPro_MAXHP = 4;
	public static final int GoodsPro_MAXMP = 5;
	public static final int GoodsPro_CIRL = 6;
	public static final int GoodsPro_CIRL_HURT = 7;
	public static final int GoodsPro_ATT_P = 8;
	public static final int GoodsPro_DEF_P = 9;
	public static final int GoodsPro_DUCK = 10;
	public static final int GoodsPro_EXP = 11;
	
	
	//素材加成属性
	static public short[] NEED_LEVEL_APPEND = {0,30};
	
	
	/** 获取强化后的 增加的百分比值 */
	private final static int plusRandom[][] ={
			{15,75},//1
			{15,75},//2
			{10,65},//3
			{10,55},//4
			{10,45},//5
			{10,35},//6
			{10,25}//7
	};
	
	/**
	 * STONE_TYPE, CURRENT_PRO and STONE_RESULT are indexed by getStoneType(), 0 to 5; the box case
	 * uses index 5.
	 */
	public final static String STONE_TYPE[] = {"攻击石","防御石","回避石","暴击石","幸运之石","宝箱之石","精华之石"};
	public final static String CURRENT_PRO[] = {"攻击力","防御力","回避率","暴击率","幸运值","宝箱等级","宝箱随机概率"};
	public final static String STONE_RESULT[] = {"攻击+10%","防御+5","回避+1","暴击+1%","幸运值+1","宝箱升一级",""};
	/**
	 * Indexed by upLevel's return value: 0 max level, 1 not enough stones, 2 success.
	 */
	public final static String UP_RESULT[] = {"该装备已到顶级,不能升级了!","宝石不足,不能升级!","恭喜你,升级成功了!"};
	/**
	 * Return codes of updateEquip; 3 is declared but updateEquip never returns it.
	 */
	public static final int UPDATE_SUCCESS = 0;
	public static final int UPDATE_MAXLEV = 1;
	public static final int UPDATE_NOMOJIN = 3;
	public static final int UPDATE_NOMONEY = 2;
	/**
	 * Percentage per quality level used by updateEquip and getUpdatePrice; it is indexed by
	 * property[PRO_COLOR], so the quality must be 0 to 4.
	 */
	public static final short addp[] = { 10,15 , 20 , 25 , 30 };
	/**
	 * Not read anywhere in this class.
	 */
	public static final String updateInfo[] = {"玄铁不足","升级成功","等级已满","尚未购买此装备，请到商城购买"};
	
	/**
	 * Returns one of TYPE_ITEM, TYPE_EQUIP, TYPE_SKILL or TYPE_MONEY, which every type switch
	 * below dispatches on.
	 */
	public short getType() {
		return property[PRO_TYPE];
	}
	
	  /**
	   * Set to -1 for new equipment by createGoods.
	   */
	  public short getPartId() {
		    return property[PRO_PART_ID];
		  }
	
	/**
	 * Returns the PRO_ID slot rather than the dataID field; both are set together in createGoods.
	 */
	public int getDataID() {
		return property[PRO_ID];
	}

	/** 获取物品的名称 */
	public String getName() {
		// Column 0 of each Data name table is the name; money and unknown types fall to the
		// default label.
		StringBuffer sb = new StringBuffer();
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM:
			sb.append(Data.STR_GOODS_NAMES[property[PRO_ID]][0]);
			break;
		case TYPE_EQUIP:
			sb.append(Data.STR_EQUIP_NAMES[property[PRO_ID]][0]);
			break;
		case TYPE_SKILL:
			sb.append(Data.STR_SKILL_NAMES[property[PRO_ID]][0]);
			break;
		default:
			sb.append("未命名");
		}
		return sb.toString();
	}
	public String getNameAdd(){
	 
		 
		// Builds the same string as getName, by the same switch.
		StringBuffer sb = new StringBuffer();
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM:
			sb.append(Data.STR_GOODS_NAMES[property[PRO_ID]][0]);
			break;
		case TYPE_EQUIP:
			sb.append(Data.STR_EQUIP_NAMES[property[PRO_ID]][0]);
			break;
		case TYPE_SKILL:
			sb.append(Data.STR_SKILL_NAMES[property[PRO_ID]][0]);
			break;
		default:
			sb.append("未命名");
		}
		return sb.toString();
	}
	/** 获取带有等级颜色的名称 */
	public String getNameWithColor() {
		StringBuffer sb = new StringBuffer();
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM:
			sb.append(Data.STR_GOODS_NAMES[property[PRO_ID]][0]);
			break;
		case TYPE_EQUIP:
			// Only equipment gets the "@" plus quality prefix; for quality 2 and a name N the
			// result is "@2N".
			sb.append("@" + property[PRO_COLOR]+ Data.STR_EQUIP_NAMES[property[PRO_ID]][0]);
			break;
		case TYPE_SKILL:
			sb.append(Data.STR_SKILL_NAMES[property[PRO_ID]][0]);
			break;
		default:
			sb.append("未命名");
		}
		return sb.toString();
	}

	/** 获取详细描述 */
	public String getDescParticular() {
		String s;
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM:
			// Column 1 of the Data name tables is the long description, used by the getAllInfo and
			// getAllAddInfo text.
			s = Data.STR_GOODS_NAMES[property[PRO_ID]][1];
			break;
		case TYPE_EQUIP:
			s = Data.STR_EQUIP_NAMES[property[PRO_ID]][1];
			break;
		case TYPE_SKILL:
			s = Data.STR_SKILL_NAMES[property[PRO_ID]][1];
			break;
		default:
			s = "无描述";
		}
		return s;
	}
	
	public int getUpdateMojin(){
		int s = 0;
		// Example: quality 2 at enhancement level 3 gives 2*5 + 3 + 1 = 14.
		s = ((int)property[PRO_COLOR]*5) + property[PRO_EQUIP_LEVEL] + 1;
		return s;
	}

	/**
	 * Builds the stat listing shown for a good. It walks the AFFECTED slots, then the optional
	 * addAffectProperty and resistanceProperty pairs. Attack and defense are printed as min-max
	 * ranges. A bonus from addProperty is shown in parentheses.
	 */
	public String getShuXingParticular(boolean autoChangeLine) {
		StringBuffer temp = new StringBuffer();
		
		int length = AFFECTED.length;
		int i;
		// Stops before the last AFFECTED slot, so the experience stat (index 11) is never listed
		// here.
		for (i = 0; i < AFFECTED.length-1; i++) {
			short temp_pro;
			// Equipment shows its own possibly upgraded value and falls back to the Data base row
			// only when that value is not positive; every other type reads the items table.
			if (this.property[PRO_TYPE] == TYPE_EQUIP) {
				if (this.affectProperty[i] > 0)
					temp_pro = this.affectProperty[i];
				else
					temp_pro = Data.EQUIP_AFFECTED_PROPERTY[this.property[PRO_ID]][i];
			} else {
				temp_pro = Data.GOODS_AFFECTED_PROPERTY[this.property[PRO_ID]][i];
			}
			// Bounds PRO_ID by the equipment table even for items; any stat that is zero or
			// negative is omitted.
			if ((this.property[PRO_ID] >= Data.EQUIP_AFFECTED_PROPERTY.length) || temp_pro<=0) {
				continue;
			}
			// Slots 1 and 3 print nothing on their own, because the range lines for slots 0 and 2
			// already cover them; this check uses the table fallback, but the printed range always
			// comes from affectProperty.
			if (!(i == 0 || i == 1 || i == 2 || i == 3)) {
				// This "&" is appended whatever autoChangeLine says; only the two trailing loops
				// obey that flag.
				temp.append("@"+property[PRO_COLOR]+AFFECTED[i] + ": +" + temp_pro);
				if (!(addProperty[i]<=0))
					temp.append("(+"+addProperty[i] + ")");
				temp.append("&");
			} else {
				// Example: affectProperty[0]=20 and [1]=30 with addProperty[0]=4 and [1]=6 prints
				// the attack label, then "20-30(4-6)".
				if(i==0){
					temp.append("@"+property[PRO_COLOR]+AFFECTED[i] + ":   "+affectProperty[0]+"-"+affectProperty[1]+"");
					if (!(addProperty[0]<=0))
						temp.append("(" + addProperty[0]+"-"+addProperty[1] + ")");
				
					temp.append("&");
				}
				if(i==2){
					temp.append("@"+property[PRO_COLOR]+AFFECTED[i] + ": "+affectProperty[2]+"-"+affectProperty[3]+"");
					if (!(addProperty[2]<=0))
						temp.append("(" + addProperty[2]+"-"+addProperty[3] + ")");
				
					temp.append("&");
				}
				
			}
		}

		// addAffectProperty holds (stat index, value) pairs, so its length must be even and each
		// even entry a valid AFFECTED index.
		if (this.addAffectProperty != null)
			for (i = 0; i < addAffectProperty.length; i = i + 2) {
				// 攻击和防御不在此显示
				if ((addAffectProperty[i] == 0) || (addAffectProperty[i] == 2)){
					continue;
				}
				if (addAffectProperty[i + 1] > 0){
					temp.append(AFFECTED[addAffectProperty[i]] + ": +" + addAffectProperty[i + 1]);
					if (autoChangeLine){
						temp.append("&");						
					}
				}
			}
		// resistanceProperty holds (resistance index, percent) pairs; non-positive values are
		// skipped.
		if (this.resistanceProperty != null) {
			for (i = 0; i < resistanceProperty.length; i += 2) {
				if (resistanceProperty[i + 1] > 0){
					temp.append(RESISTANCE_PROPERTY[resistanceProperty[i]] + ": +" + resistanceProperty[i + 1] + "%");
					if (autoChangeLine){
						temp.append("&");						
					}
				}
			}
		}
		return temp.toString();
	}
	
	/**
	 * Same layout as getShuXingParticular, but every value comes from row index of
	 * UI_System.temporaryProproty instead of this object's arrays, under a fixed heading line.
	 * Only the quality prefix is read from this object.
	 */
	public String getStoneParticular(int index,boolean autoChangeLine) {
		StringBuffer temp = new StringBuffer();

		int length = AFFECTED.length;
		int i;
		temp.append("部位属性&");// 石头属性加成变化之代码-------------------------------------------------------
		for (i = 0; i < AFFECTED.length-1; i++) {
			short temp_pro;
			if (this.property[PRO_TYPE] == TYPE_EQUIP) {
				if (UI_System.temporaryProproty[index][i] > 0)
					temp_pro = UI_System.temporaryProproty[index][i];
				else
					temp_pro = UI_System.temporaryProproty[index][i];
			} else {
				temp_pro = UI_System.temporaryProproty[index][i];
			}
			// Any stat that is zero or negative in the temporary row is skipped; both branches
			// above read that same value.
			if (UI_System.temporaryProproty[index][i]<=0||(temp_pro<=0)) {
				continue;
			}
			if (!(i == 0 || i == 1 || i == 2 || i == 3)) {
				temp.append("@"+property[PRO_COLOR]+AFFECTED[i]+ ": +"+ temp_pro);
				temp.append("&");
			} else {
				if (i == 0) {
					temp.append("@" + property[PRO_COLOR] + AFFECTED[i]
							         + ":   " + UI_System.temporaryProproty[index][0]
							                   + "-" + UI_System.temporaryProproty[index][1]);
					temp.append("&");
				}
				if (i == 2) {
					temp.append("@" + property[PRO_COLOR] + AFFECTED[i] + ": "
							+ UI_System.temporaryProproty[index][2] + "-" + UI_System.temporaryProproty[index][3]
									+ "");
					temp.append("&");
				}
			}
		}
		return temp.toString();
	}

	/** 获取简要说明,一般用来做次类型用 */
	public String getDescPredigest() {
		String s;
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM:
			// Column 2 holds the brief text; for alchemy stones and boxes, getStone, getMakeInfo
			// and upLevel parse it as an integer.
			s = Data.STR_GOODS_NAMES[property[PRO_ID]][2];
			break;
		case TYPE_EQUIP:
			s = Data.STR_EQUIP_NAMES[property[PRO_ID]][2];
			break;
		case TYPE_SKILL:
			s = Data.STR_SKILL_NAMES[property[PRO_ID]][2];
			break;
		default:
			s = "无描述";
		}
		return s;
	}

	/** 获取物品值多少钱 */
	public short getPrice() {
		short s;
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM:
			// Items and equipment keep their price in column 1, skills in column 6; getUpdatePrice
			// builds on this value.
			s = Data.GOODS_INFO[property[PRO_ID]][1];
			break;
		case TYPE_EQUIP:
			s = Data.EQUIP_INFO[property[PRO_ID]][1];
			break;
		case TYPE_SKILL:
			s = Data.SKILL_INFO[property[PRO_ID]][6];
			break;
		default:
			s = -1;
		}
		return s;
	}
	public short getGoodsAdd(){
		short s;
		switch (property[PRO_TYPE]) {
			case TYPE_ITEM:
				// Column 6 is an index into addInfo, or -1 for none.
				s = Data.GOODS_INFO[property[PRO_ID]][6];
				break;
			case TYPE_EQUIP:
				s = Data.EQUIP_INFO[property[PRO_ID]][6];
				break;
			case TYPE_SKILL:
				
				s = Data.SKILL_INFO[property[PRO_ID]][6];
				break;
			default:
				s = -1;
			}
			return s;
	}
	public String getGoodAddInfo(){
		// Any value other than -1 outside 0 to 6 would throw an index exception in addInfo.
		int id = getGoodsAdd();
		return (id != -1)?addInfo[id]:"无";
	}

	/** 获取详细的物品类型 */
	public short getDetailType() {
		short s;
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM:
			s = Data.GOODS_INFO[property[PRO_ID]][3];
			break;
		case TYPE_EQUIP:
			// Equipment for which XHero.isJade2 returns true reports detail type 5 instead of its
			// table value.
			if(XHero.isJade2(this.property[PRO_ID]))
			{
				s = 5;
			}else
			{
				s = Data.EQUIP_INFO[property[PRO_ID]][3];
			}
			break;
		case TYPE_SKILL:
			s = Data.SKILL_INFO[property[PRO_ID]][1];
			break;
		default:
			s = -1;
		}
		return s;
	}

	/** 获取物品的图标 ID */
	public short getIconID() {
		short s = 0;
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM:
			// Money keeps the initial 0 icon and only unknown types give -1.
			s = Data.GOODS_INFO[property[PRO_ID]][0];
			break;
		case TYPE_EQUIP:
			s = Data.EQUIP_INFO[property[PRO_ID]][0];
			break;
		case TYPE_SKILL:
			s = Data.SKILL_INFO[property[PRO_ID]][0];
			break;
		case TYPE_MONEY:
			break;
		default:
			s = -1;
		}
		return s;
	}
	
	public short getInfo(int index){
		short s;
		switch(property[PRO_TYPE]){
		case TYPE_ITEM:
			// Raw column lookup; getAllInfo and getAllAddInfo use column 2 as the required level.
			s = Data.GOODS_INFO[property[PRO_ID]][index];
			break;
		case TYPE_EQUIP:
			s = Data.EQUIP_INFO[property[PRO_ID]][index];
			break;
		case TYPE_SKILL:
			s = Data.SKILL_INFO[property[PRO_ID]][index];
			break;
		default:
			s = -1;
			break;		
		}
		return s;
	}
	/** 获取五行属性 */
	public short[] getFivePro() {
		short[] ss = null;
		switch (property[PRO_TYPE]) {
		case TYPE_EQUIP:
			ss = Data.EQUIP_FIVE_PROPERTY[property[PRO_ID]];
			break;
		case TYPE_SKILL:
			ss = Data.SKILL_FIVE_PROPERTY[property[PRO_ID]];
			break;
		default:
			// Items have no entry here, so callers must handle null.
			ss = null;// 道具的五行数据里没有数据.
			break;
		}
		return ss;
	}

	/** 获取本物品对主角属性的作用 */
	public short[] getAffectedPro() {
		short[] ss;
		switch (property[PRO_TYPE]) {
			case TYPE_ITEM:
			// Items and equipment return this instance's own array, so the caller sees later
			// upgrades and any change the caller makes alters this object; skills return the
			// shared Data row.
			ss = affectProperty;
			break;
			case TYPE_EQUIP:
			ss = affectProperty;	
			break;
			case TYPE_SKILL:
				ss = Data.SKILL_AFFECTED_PROPERTY[property[PRO_ID]];
			break;
			default:
			ss = null;
		}
		return ss;
	}

	/** 获取这个物品能使玩家处于什么状态 */
	public short[] getAffectedState() {
		short[] ss = null;
		switch (property[PRO_TYPE]) {
			case TYPE_ITEM:
				// 如果是道具
				ss = Data.GOODS_AFFECTED_STATE[property[PRO_ID]];
			break;
			// Equipment leaves ss at null.
			case TYPE_EQUIP:
				// 如果是装备
			break;
			case TYPE_SKILL:
				ss = Data.SKILL_AFFECTED_PROPERTY[property[PRO_ID]];
			break;
			default:
			ss = null;
		}
		return ss;
	}

	/**
	 * The rateGBY argument is not read. Equipment copies its base stats and starts at level 1 of
	 * 10 with no part and quality 0. Items start at level 1 of 6. Skills and money get only type,
	 * id and key. Passing null for the last argument selects this overload, since null cannot be
	 * an int.
	 */
	public static CGoods createGoods(short type, int dataID, int rateGBY[]) {
		CGoods s = new CGoods();
		s.Game_Goods_index++;
		s.property[s.PRO_TYPE] = type;
		s.dataID = dataID;
		s.property[s.PRO_ID] = (short) dataID;
		s.goods_key = s.Game_Goods_index;
		if (s.property[s.PRO_TYPE] == TYPE_EQUIP) {
			// Copies only the first 12 entries of the Data row into this object's own array, so
			// later upgrades do not touch the table.
			System.arraycopy(Data.EQUIP_AFFECTED_PROPERTY[s.property[s.PRO_ID]], 0,s.affectProperty, 0, s.affectProperty.length);
			s.property[PRO_LEVEL] = 1;
			s.property[PRO_MAX_LEVEL] = 10;
			s.property[PRO_PART_ID] = -1;
			s.property[PRO_COLOR] = 0; // 颜色0--白色
			s.property[PRO_EQUIP_LEVEL] = 0;
		} else if (s.property[s.PRO_TYPE] == TYPE_ITEM) {
			System.arraycopy(Data.GOODS_AFFECTED_PROPERTY[s.property[s.PRO_ID]],0, s.affectProperty, 0, s.affectProperty.length);
			s.property[PRO_LEVEL] = 1;
			s.property[PRO_MAX_LEVEL] = 6;
		}
		return s;
	}

	/** 按品质等级创建道具,装备属性按品质加成 */
	public static CGoods createGoods(short type, int dataID,int goodslevel) {
		// Creates a good whose equipment stats are raised by the COLOR_ADD percentage of
		// goodslevel. The counter is raised twice here, so goods_key gets the second of two new
		// values.
		CGoods s = new CGoods();
		s.Game_Goods_index++;
		s.property[s.PRO_TYPE] = type;
		s.dataID = dataID;
		s.property[s.PRO_ID] = (short) dataID;
		s.Game_Goods_index++;
		s.goods_key = s.Game_Goods_index;
		if (s.property[s.PRO_TYPE] == TYPE_EQUIP) {
			System.arraycopy(Data.EQUIP_AFFECTED_PROPERTY[s.property[s.PRO_ID]], 0,s.affectProperty, 0, s.affectProperty.length);
			s.property[PRO_LEVEL] = 1;
			s.property[PRO_MAX_LEVEL] = 10;
			s.property[PRO_PART_ID] = -1;
			s.property[PRO_COLOR] = (short) goodslevel;
			short[] pro = new short[s.affectProperty.length];  //身上各个属性
			int count = 0 ;
			int i =0;
			// Collects the positive stats among slots 0 to 10; slot 11 (experience) is never
			// scaled.
			for(i = 0 ; i < AFFECTED.length - 1 ; i++)
			{
				if(s.affectProperty[i]>0)
				{
					pro[count] = (short)i;
					count++;
				}
			}
			short newadd[] = new short[count]; //自身拥有的属性
			System.arraycopy(pro, 0, newadd, 0, count);
			
			for(i = 0 ; i<newadd.length ; i++)
			{
				// Integer percentage with truncation. Example: base attack 40 at goodslevel 2
				// (15%) gives 40*15/100 = 6, so the stat becomes 46.
				short add = (short) ((s.affectProperty[newadd[i]]*COLOR_ADD[goodslevel])/100);
				s.affectProperty[newadd[i]]+=add;
			}
			
			
			
			s.property[PRO_EQUIP_LEVEL] = 0;
		} else if (s.property[s.PRO_TYPE] == TYPE_ITEM) {
			System.arraycopy(Data.GOODS_AFFECTED_PROPERTY[s.property[s.PRO_ID]],0, s.affectProperty, 0, s.affectProperty.length);
			s.property[PRO_LEVEL] = 1;
			s.property[PRO_MAX_LEVEL] = 6;
		}
		return s;
	}
	
	public short getCurAddType(){
		return this.property[PRO_ADDTYPE];	
	}

	/** 随机装备属性 */
	public static void randomEquip(CGoods equip, int[] rateGBY) {
	}

	public int getKey() {
		return this.goods_key;
	}

	/** 只判断物品的名字是否一样 */
	public final static boolean isTheSame(CGoods g1, CGoods g2) {
		// Compares only names, so two pieces of equipment of different quality or level count as
		// the same; both arguments must be non-null.
		return g1.getName().equals(g2.getName());
	}

	/** 获取某商店的物品,物品数,内存数组中就是这么多个实例. */
	public final static CGoods[] getShopGoods(byte shopID) {
		// The result holds equipment, then items, then skills, in the dealer table order. Each
		// entry is a new instance with a new key, so repeated calls do not share objects.
		CGoods[] goods ;
		int ec = Data.DEALER_EQUIP[shopID].length;
		int gc = Data.DEALER_GOODS[shopID].length;
		int sc = Data.DEALER_SKILL[shopID].length;
		goods = new CGoods[ec + gc + sc];
		int index = 0;
		for (int i = 0; i < ec; i++) {
			goods[index++] = CGoods.createGoods(TYPE_EQUIP,
					Data.DEALER_EQUIP[shopID][i], null);
		}
		for (int i = 0; i < gc; i++) {
			goods[index++] = CGoods.createGoods(TYPE_ITEM,
					Data.DEALER_GOODS[shopID][i], null);
		}
		for (int i = 0; i < sc; i++) {
			goods[index++] = CGoods.createGoods(TYPE_SKILL,
					Data.DEALER_SKILL[shopID][i], null);
		}
		return goods;
	}

	/**
	 * Type 0 lists items, 1 lists equipment and 2 lists skills, matching the TYPE_ constants; any
	 * other value returns null.
	 */
	public final static CGoods[] getShopGoodsType(byte shopID, byte Type) {
		CGoods[] goods;
		int ec = Data.DEALER_EQUIP[shopID].length;
		int gc = Data.DEALER_GOODS[shopID].length;
		int sc = Data.DEALER_SKILL[shopID].length;
		int index = 0;

		switch (Type) {
		case 0:
			goods = new CGoods[gc];
			for (int i = 0; i < gc; i++) {
				goods[index++] = CGoods.createGoods(TYPE_ITEM,
						Data.DEALER_GOODS[shopID][i], null);
			}
			break;
		case 1:
			goods = new CGoods[ec];
			for (int i = 0; i < ec; i++) {
				goods[index++] = CGoods.createGoods(TYPE_EQUIP,
						Data.DEALER_EQUIP[shopID][i], null);
			}
			break;
		case 2:
			goods = new CGoods[sc];
			for (int i = 0; i < sc; i++) {
				goods[index++] = CGoods.createGoods(TYPE_SKILL,
						Data.DEALER_SKILL[shopID][i], null);
			}
			break;
		default:
			goods = null;
		}
		return goods;
	}

	// 炼金系统------------------------------------------------------------------------------------

	int getRequiredStoneNum(int newLevel) {
		// Odd counts grow by two per level: level 1 needs 1, level 2 needs 3, level 3 needs 5.
		return (newLevel - 1) * 2 + 1;
	}
	/**
	 * Returns PRO_ID when it is 0, 1 or 2, and 0 for every other id.
	 */
	int getRequiredStoneId() {
		short currentStoneId = 0;
		if (this.property[PRO_ID] == 0)/* //攻击石头 */{
			currentStoneId = 0;
		} else if (this.property[PRO_ID] == 1)/* //防御石头 */{
			currentStoneId = 1;
		} else if (this.property[PRO_ID] == 2)/* //敏捷石头 */{
			currentStoneId = 2;
		}
		return currentStoneId;
	}

	/**
	 * The second and third numbers are the sums of the fire, thunder and ice damage slots and of
	 * their rate slots.
	 */
	String getWeaponDecription() {
		StringBuffer sb = new StringBuffer();
		sb.append("攻击+ ");
		sb.append(this.affectProperty[IDX_PRO_atk]);
		sb.append("&特效攻击 ");
		sb.append(this.affectProperty[IDX_PRO_fire_damage]
		                              + this.affectProperty[IDX_PRO_thunder_damage]
		                                                    + this.affectProperty[IDX_PRO_ice_damage]);
		sb.append("&特效几率 ");
		sb.append(this.affectProperty[IDX_PRO_fire_rate]
		                              + this.affectProperty[IDX_PRO_thunder_rate]
		                                                    + this.affectProperty[IDX_PRO_ice_rate]);
		return sb.toString();
	}

	/**
	 * Item detail types 1 and 4 get the stat listing and 2 gets the description. Any other item
	 * detail type gets the name, a separator chosen by autoChangeLine, then the description.
	 * Skills and money give an empty string.
	 */
	String getAllInfo(boolean autoChangeLine) {
		StringBuffer sb = new StringBuffer();
		switch (this.getType()) {
		case TYPE_ITEM:
			switch (getDetailType()) {
			case 1: // 药品！
			case 4: { //炼金石头
				sb.append(this.getShuXingParticular(true));
				break;
			}
			case 2: {// 任务道具
				sb.append(this.getDescParticular());
				break;
			}
			default: {// 消耗品.！
				sb.append(getName());
				if (autoChangeLine)
					sb.append("&");
				else
					sb.append(" ");
				sb.append(this.getDescParticular());
				break;
			}

			}// end switch

			break;
		case TYPE_EQUIP:{
			if (autoChangeLine) {
				sb.append("@" + this.property[PRO_COLOR] + this.getName() + "&");
				sb.append("@" + this.property[PRO_COLOR] + "需要等级: "
						+ this.getInfo(2) + "&");
				sb.append(this.getShuXingParticular(true));
			} else {
				sb.append(this.getName());// 装备颜色
				sb.append("  需要等级");
				sb.append(this.getInfo(2));
				sb.append(" ");
				sb.append(this.getDescParticular());
			}
			break;
		}
		case TYPE_SKILL:
			break;
		}
		return sb.toString();
	}

	 /**
	  * Unlike getAllInfo, this variant prints nothing for item detail type 3 or any item detail
	  * type above 4. For equipment, both branches print the same level line and stat listing.
	  */
	 String getAllAddInfo(boolean autoChangeLine) {
		StringBuffer sb = new StringBuffer();
		switch (this.getType()) {
		case TYPE_ITEM: {
			switch (getDetailType()) {
			case 0: { // 食用型
				sb.append(getDescParticular());
				break;
			}
			case 1: { // 药品
				sb.append(this.getName());
				sb.append("  ");
				sb.append(this.getDescParticular());
				break;
			}
			case 2: { // 任务物品.
				sb.append(this.getDescParticular());
				break;
			}
			case 3: { // 分析型.
				break;
			}case 4:{//炼金石头
				sb.append(this.getName());
				sb.append("  ");
				sb.append(this.getDescParticular());
				break;
			}

			}
			break;
		}
		case TYPE_EQUIP: {
			if (autoChangeLine) {
				sb.append("@" + this.property[PRO_COLOR] + "需要等级");
				sb.append(this.getInfo(2) + "&");
				sb.append(this.getShuXingParticular(true));
				// Equipment with data id 45 also shows the remaining use count kept in the
				// PRO_USECOUNT slot.
				if(this.getDataID()==45){
				sb.append("&");
					
				sb.append("@"+this.property[PRO_COLOR] + "传说中的复活戒指");
				sb.append("&");
				sb.append("@"+this.property[PRO_COLOR] + "剩余使用次数"+this.property[PRO_USECOUNT]);
				}
				
			} else {
				sb.append("@" + this.property[PRO_COLOR] + "需要等级");
				sb.append(this.getInfo(2) + "&");
				sb.append(this.getShuXingParticular(true));
			}
			break;
		}
		case TYPE_SKILL:

			break;
		}
		return sb.toString();
	}

	/**
	 * The level selects the plusRandom row directly, so it must be 0 to 6. The Data check reads
	 * EQUIP_INFO, which assumes this good is equipment.
	 */
	public void plusProperty(int level) {
		// 随机
		int random = plusRandom[level][0]
		                             + Tools.getRandomInt(plusRandom[level][1]);
		// 属性
		for (int i = 0; i < affectProperty.length; i++) {
			// Skips affectProperty slot 7, the index that PRO_PLUS names in property.
			if(i==PRO_PLUS){
				continue;
			}
			// Example: random 50 scales a stat of 40 to 40*150/100 = 60, with truncation.
			affectProperty[i] = (short) (affectProperty[i] * (random + 100) / 100);
		}
		// Keeps the rolled percentage in the property array.
		this.property[this.PRO_PLUS] = (short) random;
		// 详细类型为0时额外设置强化类型及中毒／眩晕时间
		if (Data.EQUIP_INFO[this.property[PRO_ID]][3] == 0) {
			// Example: level 3 sets the poison time to 2*5+10 = 20 and the stun time to 2*3+5 =
			// 11.
			this.property[this.PRO_PLUS_TYPE] = (short) Tools.getRandomInt(4);
			this.property[this.PRO_PLUS_TIME_POISON] = (short) ((level - 1) * 5 + 10);
			this.property[this.PRO_PLUS_TIME_NOVA] = (short) ((level - 1) * 3 + 5);
		}

	}
	
	
	
	/**
	 * Searches hero 0's item list for an alchemy stone (item detail type 4) whose brief text
	 * parses to this good's stone type. It returns the first match in enumeration order, or null.
	 */
	public  CGoods getStone(){
		Enumeration keys = CGame.heros[0].hsItemList.keys();
		
		while(keys.hasMoreElements())
		{
			CGoods goods =  (CGoods) CGame.heros[0].hsItemList.get(keys.nextElement());
			// Checking detail type and empty text first keeps parseInt from running on text that
			// is empty or not a stone id; any other non-numeric text would throw
			// NumberFormatException.
			if(goods.getDetailType() != 4)
				continue;
			String temp = goods.getDescPredigest();
			if(temp == null || "".equals(temp))
				continue;
			int id = Integer.parseInt(temp);
			if(id == this.getStoneType())
				return goods;
		}
		return null;
	}
	/**
	 * Returns 0 when no matching stone is held, which upLevel reads as "not enough stones".
	 */
	public int getStoneCount(){
		CGoods needGoods = this.getStone();
		if(needGoods != null)
			return CGame.heros[0].getWeaponCount(needGoods);
		else
			return 0;
	}
	
	/**
	 * Example: a box item has stone type 5 and gets the box result text.
	 */
	public String getMakeResult(){
		return STONE_RESULT[this.getStoneType()];
	}
	
	
	
	
	
	/**
	 * Items, which here are boxes, always use the box stone type 5. Equipment maps detail types 0
	 * to 4 to the same stone type. Any other detail type, including 5 for jade equipment, falls
	 * back to 0.
	 */
	public int getStoneType(){
		int type = 0;
		if(this.getType() == TYPE_ITEM){
			type = 5;
		}else{
			switch(this.getDetailType()){
				case CGoods.ATT_STONE:type = 0;break;
				case CGoods.DEF_STONE:type = 1;break;
				case CGoods.EVADE_STONE:type = 2;break;
				case CGoods.DOU_STONE:type = 3;break;
				case CGoods.LUCK_STONE:type = 4;break;
			}
		}
		return type;
	}
	/**
	 * Builds three lines: the matching stone count, the number of stones set against the cap, and
	 * the current value of the stat that this stone type raises.
	 */
	public String getMakeInfo() {
		String info = "";
		int type = this.getStoneType();
		info += "有" + STONE_TYPE[type] + this.getStoneCount() + "个&";
		// Boxes report their parsed level, capped at 5; equipment reports PRO_LEVEL - 1. Example:
		// equipment at level 4 of 10 shows 3/9.
		info += "已镶嵌宝石"+(type==5?(Integer.parseInt(this.getDescPredigest()) > 5?5:Integer.parseInt(this.getDescPredigest())):(property[CGoods.PRO_LEVEL] - 1)) + "/" + (property[CGoods.PRO_MAX_LEVEL] - 1) + "个&";
		info += "当前" + CURRENT_PRO[type] + "为";
		switch(type){
			case 0:info += affectProperty[CGoods.IDX_PRO_atk];break;
			case 1:info += affectProperty[CGoods.IDX_PRO_def];break;
			// Stone types 2, 3 and 4 report the fire damage, fire rate and thunder rate slots, the
			// same slots upLevel raises for those types.
			case 2:info += affectProperty[CGoods.IDX_PRO_fire_damage];break;
			case 3:info += affectProperty[CGoods.IDX_PRO_fire_rate];break;
			case 4:info += affectProperty[CGoods.IDX_PRO_thunder_rate];break;
			case 5:info += Integer.parseInt(this.getDescPredigest()) + 1 + "级";break;
		}
		
		return info;
		
	}
	
	/**
	 * Returns 0 (MAX_LEVEL), 1 (STONE_NOT_ENOUGH) or 2 (UP_LEVEL_SUCC). Each success spends
	 * exactly one matching stone from hero 0.
	 */
	public int upLevel(){
		int state = 0;
		if(this.getType() == TYPE_ITEM){//宝箱	
			// A box's level is its parsed brief text; it cannot go past PRO_MAX_LEVEL - 1, which
			// is 5 for items made by createGoods.
			if(Integer.parseInt(this.getDescPredigest())>=property[CGoods.PRO_MAX_LEVEL]-1){
				return state;
			}
			if(this.getStoneCount() == 0){
				state = 1;
			}else{
				// A box is upgraded by swapping it for the item with the next data id, so the Data
				// tables must list box levels in consecutive ids.
				CGame.heros[0].dropItem(this.getKey(),1);
				CGoods newBox = CGoods.createGoods(CGoods.TYPE_ITEM,(short)(this.getDataID()+1),(int[])null);
				CGame.heros[0].addAItem(newBox,false,null);
				// The stone is looked up again after the box swap; the new box is an item too, so
				// the stone type stays 5.
				CGame.heros[0].dropItem(this.getStone().getKey(), 1);
				state = 2;
			}
		}else{
			// createGoods gives new equipment a cap of 10, so nine stone upgrades take it from
			// level 1 to its cap.
			if(property[CGoods.PRO_LEVEL] >= property[CGoods.PRO_MAX_LEVEL]){
				return state;
			}
			if(this.getStoneCount() == 0){
				state = 1;
			}else{
				// The level is raised and the hero's weapon level refreshed before the stat bonus
				// is added.
				property[CGoods.PRO_LEVEL]++;
				CGame.heros[0].updateWeaponLevel();
				switch(this.getStoneType()){
					case 0: {  
						// Integer tenth: attack 25 gains 2 and becomes 27; attack below 10 gains
						// nothing.
						affectProperty[CGoods.IDX_PRO_atk]+=affectProperty[CGoods.IDX_PRO_atk]/10;
						// The hero's stats are recomputed only when slot IS_PUT_ON holds exactly
						// 1; isPutOn treats any non-zero value as worn.
						if(this.property[CGoods.IS_PUT_ON]==1){
							CGame.heros[0].updatePro((byte) 1);
						}
						break;
					}
					case 1: {  
						affectProperty[CGoods.IDX_PRO_def]+=5;
						if(this.property[CGoods.IS_PUT_ON]==1){
							CGame.heros[0].updatePro((byte) 1);        
						}
						break;
					}
					case 2: {
						affectProperty[CGoods.IDX_PRO_fire_damage]+=1;  
						if(this.property[CGoods.IS_PUT_ON]==1){
							CGame.heros[0].updatePro((byte) 1);
						}
						break;
					}
					case 3: {  
						affectProperty[CGoods.IDX_PRO_fire_rate]+=1;
						if(this.property[CGoods.IS_PUT_ON]==1){
							CGame.heros[0].updatePro((byte) 1);
						}
						break;
					}
					case 4: {  
						affectProperty[CGoods.IDX_PRO_thunder_rate]+=1;
						if(this.property[CGoods.IS_PUT_ON]==1){
							CGame.heros[0].updatePro((byte) 1);
						}
						break;
					}
					default:{
						System.out.println("装备升级出现异常,请检查.");
						break;
					}
				}
				// getStoneType does not depend on the level, so this finds the same stone that
				// getStoneCount counted.
				CGame.heros[0].dropItem(this.getStone().getKey(), 1);
				state = 2;
			}
		}
		return state;
	}
	
	
	/**
	 * Paid enhancement: spends getUpdatePrice() from CGame.totalMoney and raises PRO_EQUIP_LEVEL
	 * by one, up to 6. The parameter is not read. The gain goes into addProperty, not
	 * affectProperty, so base stats and later gains stay unchanged.
	 */
	public int updateEquip(int type)
	{			
		int code = UPDATE_MAXLEV;
		// 强化等级6且品质4时已满级
		if(!(property[CGoods.PRO_EQUIP_LEVEL]==6&&property[CGoods.PRO_COLOR]==4))
		{
			// The money check comes before the level check, so an item at level 6 below quality 4
			// still returns UPDATE_NOMONEY when funds are short.
			int needMoney = getUpdatePrice();
			if(CGame.totalMoney<needMoney)
			{
				code = UPDATE_NOMONEY;
			}else
			{
				// Money is only deducted inside this branch, so a refused upgrade costs nothing.
				if((property[CGoods.PRO_EQUIP_LEVEL] )<6)
				{	
					SoundManage.sfxpool.playSfx(SfxID.effect_weponlevelup, 1);
					CGame.totalMoney -= needMoney;
					property[CGoods.PRO_EQUIP_LEVEL] +=1;
					// Only positive stats among slots 0 to 10 gain a bonus; zero stats stay zero.
					short pro[]= new short[affectProperty.length];
					int count = 0 ;
					int j =0;
					//找出所有存在的可升级属性
					for(j = 0 ; j < AFFECTED.length - 1 ; j++)
					{
						if(affectProperty[j]>0)
						{
							pro[count] = (short)j;
							count++;
						}
					}
					//存入当前能进行升级的newadd[]
					short newadd[] = new short[count];  //自身拥有的属性
					System.arraycopy(pro, 0, newadd, 0, count);
					
					for(j = 0 ; j<newadd.length ; j++)
					{
						int color =  getColorLevel();
						// Example: quality 1 (15%) with attack 40 adds 6 to addProperty[0] on
						// every enhancement; the gain repeats because it is computed from the
						// unchanged base.
						short add = (short) ((affectProperty[newadd[j]]*addp[color])/100);
						//得到提升幅度
						addProperty[newadd[j]]+=add;
					}
					code = UPDATE_SUCCESS;
				}else
				{	code = UPDATE_MAXLEV;}
			}
		}
		return code;
	} 
	
	public int getUpdatePrice()
	{
		int cp = getPrice();
		int co = getColorLevel();
		int cl = getLev();
		// Evaluated left to right in integers. Example: price 300, quality 2 (20%), level 1 gives
		// 300*20/100 = 60, times 2 = 120, plus 200 = 320.
		return cp*addp[co]/100*(cl+1)+200;
	}
	
	public int getLev()
	{
		return property[CGoods.PRO_EQUIP_LEVEL];
	}
	
	
	public int getColorLevel()
	{
		return property[PRO_COLOR];
	}
		
	/**
	 * Repeats updateEquip levle times and ignores the return codes, so each pass may spend money
	 * and play the sound; passes after a refusal simply fail again.
	 */
	public void updataLoopEquip(int levle)
	{
		for(int i = 0 ; i<levle ; i++)
		{
			updateEquip(-1);
		}
	}
	
	public int getGoodsPro(int index)
	{
		return affectProperty[index];	
	}
	
	/**
	 * Previews a 10% rise with truncation: 25 becomes 27.
	 */
	public int getGoodsNextPro(int index)
	{
		return affectProperty[index]*110/100;
	}
	public String getGoodsLevel()
	{
		return property[PRO_COLOR]+"";
	}
	
	
	public int getCount()
	{
		return property[PRO_COUNT];
	}
	
	
	/**
	 * Quality 4 is the top index of COLOR_ADD and addp.
	 */
	public boolean isMAXLev()
	{
		return this.property[PRO_COLOR]==4;
	}
	
	
	/** 是否是在人民币购买的装备 */
	public boolean getisRMBEquip()
	{
		// Flag slot set to 1 by setIsRMBEquip; new goods start at 0, so they report false.
		return this.property[PRO_EQUIP_ISRMBRQUIP]==1;
	}
	
	public void setIsRMBEquip()
	{
		property[PRO_EQUIP_ISRMBRQUIP]=1;
	}
	
	public boolean getisDemoEquip()
	{
		return this.property[PRO_EQUIP_ISDEMERQUIP]==1;
	}
	
	public void setIsDemoEquip()
	{
		property[PRO_EQUIP_ISDEMERQUIP]=1;
	}
	
	/** 得到装备是否已经穿戴 */
	public boolean isPutOn()
	{
		// Any non-zero value counts as worn here, while upLevel refreshes the hero's stats only
		// when the value is exactly 1.
		return property[IS_PUT_ON]!=0;
	}

}
