/*
 * A chest in the scene whose contents (money, one goods id with a count and one equipment id with
 * a count) are copied from baseInfo slots 15 to 20 into property at init. action gives them to
 * CGame.curHero once the hero is close enough, then hides the chest and marks it dead. It cannot
 * be hurt or chucked, and it has no save data.
 */
package yc.game;

public class Treasure extends XObject {

	/**
	 * These slots follow those used in XObject; PRO_LENGTH sizes the array to 26.
	 */
	public static final int PRO_NAME = 20;
	public static final int PRO_MONEY = 21;
	public static final int PRO_GOODS = 22;
	public static final int PRO_GOODS_COUNT = 23;
	public static final int PRO_EQUIP = 24;
	public static final int PRO_EQUIP_COUNT = 25;
	public static final int PRO_LENGTH = 26;
	
	@Override
	public void initProperty() {
		property = new int[PRO_LENGTH];
	
		
		property[PRO_NAME] = baseInfo[15];
		property[PRO_MONEY] = baseInfo[16];
		property[PRO_GOODS] = baseInfo[17];
		property[PRO_GOODS_COUNT] = baseInfo[18];
		property[PRO_EQUIP] = baseInfo[19];
		property[PRO_EQUIP_COUNT] = baseInfo[20];
	}

	

	/**
	 * Opened once the hero reaches it, as a pick-up is picked up (Goods.action): its money, goods
	 * and equipment go to the hero and it is gone until the scene loads again.
	 */
	@Override
	public boolean action() {
		XHero hero = CGame.curHero;
		// The hero's baseInfo[9], less 20, must be within 60 of the chest's, and baseInfo[8]
		// within 50. Example: chest at 100 and hero at 170 gives |150 - 100| = 50, which is in
		// range.
		if (Math.abs((hero.baseInfo[9] - 20) - baseInfo[9]) <= 60 && Math.abs(hero.baseInfo[8] - baseInfo[8]) <= 50) {
			hero.addMoney(property[PRO_MONEY]);
			for (int i = 0; i < property[PRO_GOODS_COUNT]; i++) {
				// One item is created per unit of the count: type 0 for goods, and type 1 for
				// equipment below.
				hero.addAItem(CGoods.createGoods((short) 0, property[PRO_GOODS], null), false, null);
			}
			for (int i = 0; i < property[PRO_EQUIP_COUNT]; i++) {
				hero.addAEquip(CGoods.createGoods((short) 1, property[PRO_EQUIP], null), false, null);
			}
			// With logic and visibility cleared and the dead flag set, the chest cannot be opened
			// again; the method returns false whether or not it opened.
			clearFlag(FL_DO_LOGIC);
			clearFlag(FL_VISIBLE);
			setFlag(FL_DEAD);
		}
		return false;
	}

	@Override
	public void setAction() {
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	@Override
	public boolean canBeChucked(){
		return false;
	}

	
	@Override
	public boolean canBeHurt() {
		return false;
	}

}
