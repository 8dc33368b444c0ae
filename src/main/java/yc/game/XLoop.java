/*
 * For each object, initProperty picks two random loop drops. It sorts the flagged slots of
 * baseInfo[15..52] into an equipment list (slots 0 to 29) and a goods list (slots 30 to 37), and
 * reads the money id from baseInfo[53]. For each of the two drops it rolls one number against
 * cumulative thresholds and then picks an entry of the chosen category. Results go into the static
 * looptype and LOOPVALUE arrays, which all instances share, so each run overwrites the last.
 */
package yc.game;

import java.lang.reflect.Array;

public class XLoop extends XObject{
	public static final int EQUIPLENGTH = 30;
	public static final int GOODSLENGTH = 8;
	public static final int LENGTH = 42;
	
	/**
	 * Index just past the 30 equipment and 8 goods slots, that is 38.
	 */
	private static final int MONEY = EQUIPLENGTH + GOODSLENGTH;
	private static final int EQUIP_LV = MONEY;
	private static final int GOODS_LV = EQUIP_LV + 1;
	private static final int MONEY_LV = GOODS_LV + 1;
	
	private static final int EQUIP_0 = 0;
	private static final int EQUIP_1 = 1;
	private static final int EQUIP_2 = 2;
	private static final int EQUIP_3 = 3;
	private static final int EQUIP_4 = 4;
	private static final int EQUIP_5 = 5;
	private static final int EQUIP_6 = 6;
	private static final int EQUIP_7 = 7;
	private static final int EQUIP_8 = 8;
	private static final int EQUIP_9 = 9;

	private static final int EQUIP_10 = 10;
	private static final int EQUIP_11 = 11;
	private static final int EQUIP_12 = 12;
	private static final int EQUIP_13 = 13;
	private static final int EQUIP_14 = 14;
	private static final int EQUIP_15 = 15;
	private static final int EQUIP_16 = 16;
	private static final int EQUIP_17 = 17;
	private static final int EQUIP_18 = 18;
	private static final int EQUIP_19 = 19;
	
	private static final int EQUIP_20 = 20;
	private static final int EQUIP_21 = 21;
	private static final int EQUIP_22 = 22;
	private static final int EQUIP_23 = 23;
	private static final int EQUIP_24 = 24;
	private static final int EQUIP_25 = 24;
	private static final int EQUIP_26 = 26;
	private static final int EQUIP_27 = 27;
	private static final int EQUIP_28 = 28;
	private static final int EQUIP_29 = 29;
	
	private static final int GOODS_0 = 30;
	private static final int GOODS_1 = 31;
	private static final int GOODS_2 = 32;
	private static final int GOODS_3 = 33;
	
	private static final int GOODS_4 = 34;
	private static final int GOODS_5 = 35;
	private static final int GOODS_6 = 36;
	private static final int GOODS_7 = 37;
	
	public static final int LOOP_TYPE_EQUIP = 0;
	public static final int LOOP_TYPE_GOODS = 1;
	public static final int LOOP_TYPE_MONEY = 2;
	
	/**
	 * One category per drop; a drop whose roll meets no threshold keeps its category from the
	 * previous run.
	 */
	public static int[] looptype = new int[2];//循环掉落类型
	/**
	 * Holds an equipment slot index, a goods index counted from 0, or the money id, depending on
	 * looptype.
	 */
	public static int[] LOOPVALUE = new int[2];
	
	public XLoop() {
		
	}
	public byte[][] getSaveInfo(){
		return null;
	}
	
	public void initProperty() {

		property = new int[LENGTH];
		short[][] temp = new short[3][LENGTH];
		short[] count = {0,0,0};
		//object 身上循环装备
		for(int i = 0;i < 38;i++){
			// Slot flags are offset by 15, so slot i is read from baseInfo[i + 15]; for example,
			// goods slot 32 comes from baseInfo[47].
			if(baseInfo[i+15] >= 1){
				short id = (short) i;
				short part = -1;
				if(i <30)part = 0;
				if(i >=30 && i <= 37)part = 1;
				if(i == MONEY)part=2;
				temp[part][count[part]++] = id;
			}
		}
		//排除出来的数组
		short[][] LOOPINFO = new short[3][];
		
		for(int i = 0;i < 3;i++){
			LOOPINFO[i] = new short[count[i]];
			System.arraycopy(temp[i], 0, LOOPINFO[i], 0, count[i]);
		}
		//最后加入全部金钱id
		LOOPINFO[2] = new short[1];
		LOOPINFO[2][0] = baseInfo[53];
		short[] loopLV = new short[3];
		// Thresholds are cumulative: last three entries of 30, 50 and 20 give 30, 80 and 100, so
		// one roll is tested against equipment, then goods, then money.
		loopLV[0] = baseInfo[baseInfo.length-3];
		loopLV[1] = (short) (baseInfo[baseInfo.length-2] + baseInfo[baseInfo.length-3]);
		loopLV[2] = (short) (baseInfo[baseInfo.length-1] + loopLV[1]);
		int rondom;
		for(int i = 0;i < 2;i++){
			 rondom = Tools.random(0, 100);
			 if(Tools.isHappened(loopLV[0], rondom)){
				 looptype[i] = LOOP_TYPE_EQUIP;
			 }else if(Tools.isHappened(loopLV[1], rondom)){
				 looptype[i] = LOOP_TYPE_GOODS;
			 }else if(Tools.isHappened(loopLV[2], rondom)){
				 looptype[i] = LOOP_TYPE_MONEY;
			 }
			 switch(looptype[i]){
				case LOOP_TYPE_EQUIP:
					 // Picks a random index into the equipment list; the stored value is the slot
					 // number, from 0 to 29.
					 rondom = Tools.random(0, LOOPINFO[0].length-1);
					 LOOPVALUE[i] = LOOPINFO[0][rondom];
					 break;
				case LOOP_TYPE_GOODS:
					 rondom = Tools.random(0, LOOPINFO[1].length-1);
					 // Goods slots start at 30, so subtracting EQUIPLENGTH stores a goods index
					 // from 0 to 7; for example, slot 33 becomes 3.
					 LOOPVALUE[i] = (LOOPINFO[1][rondom] - EQUIPLENGTH);
					 break;
				case LOOP_TYPE_MONEY:
					LOOPVALUE[i] = (LOOPINFO[2][0]);
				default:
					break;
			 }
		}
	}
	
	
	public boolean canBeHurt() {
		return false;
	}
	public boolean canBeChucked() {
		return false;
	}
	public void setAction() {
		
	}

}
