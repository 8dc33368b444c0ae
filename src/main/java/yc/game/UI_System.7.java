package yc.game;

import java.lang.reflect.Array;
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

// Shop, backpack and equipment form logic: point handling, drawing the shop screen,
// and building the shop and pack item lists.
// Members used here but declared elsewhere in the class:
//   private static void initBeiBaoList()
//   public static int[] sortPackGoods(byte type, int[] goods, int count)
//   public static int[] sortShopGoods(byte type, int[] goods, int count)
//   public static void drawMoney(Graphics g, int formID, int blockIndex)
//   public static void drawMoJin(Graphics g, int formID, int blockIndex)
//   public static void drawFrame(Graphics g, int frameID)
//   private static void initSameTypeEquipList(int good_equip_index)
//   private static void updateXQInfo()
//   public static void showBuy(int type)
//   public static void doShowBuy(int x, int y)
public class UI_System implements dFormID {
	private static int EQUIP_OR_GOOD;
	private static int PackGoods_PX;
	public static boolean UIEXIT;
	public static boolean callTipIn;
	public static CGoods curGoods;
	public static CGoods curHeroGoods;
	private static int curPage;
	public static byte curShopType;
	public static byte dealer_index;
	public static short disCount;
	public static boolean isGoodsTipsChangeIn;
	public static boolean isGoodsTipsChangeOut;
	public static boolean isShowTip;
	private static int pageCount;
	public static byte shopFirstState;
	public static CGoods[] shopGood;
	public static byte shop_type;
	public static int shop_type_index;
	public static int[] showGoods_saemTyoe_goods;
	static boolean isPutOnEquip;
	static boolean notEnoughLevel;
	public static String tip;
	public static int goods_shop_index;
	public static int goods_weapon_index;
	public static int good_equip_index;
	public static int[][] showGoods_goodsUI;
	static byte curPackListState;
	private static final String[] SHOP_TYPE_STR;
	public static int shop_weapon_index;
	public static CGoods curShopGoods;
	private static short buyCount;
	private static int[][] showGoods_shopUI;
	public static final int[] basePrice;
	static int curXQ_EquipIndex0;
	static int curXQ_CXIndex1;
	static int curXQ_BSIndex2;

	/**
	 * Block 25 upgrades the worn piece and block 28 the selected pack piece; if both hit, the
	 * second result wins. A result of -1 means nothing was tapped, and 2 opens the purchase
	 * prompt.
	 */
	private static void doUpdateRelsut(int x, int y) {
		int reslut = -1;
		if (UIUtil.isPointerInBlock(25, 12, x, y) && curHeroGoods != null) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			reslut = curHeroGoods.updateEquip(0);
		}

		if (UIUtil.isPointerInBlock(28, 12, x, y) && curGoods != null) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			reslut = curGoods.updateEquip(0);
		}

		if (reslut != -1) {
			if (reslut == 1)
				CGame.addTips(dText.updateReslut[reslut]);
			else if (reslut == 0)
				CGame.addTips(dText.updateReslut[reslut]);
			else if (reslut == 1)
				CGame.addTips(dText.updateReslut[reslut]);
			else if (reslut == 2)
				showBuy(1);
		}
	}

	public static void putOnEquip() {
		// Only unequipped equipment (type 1 with property[6] at 0) can be put on.
		if ((curGoods != null) && (curGoods.getType() == 1)
				&& (curGoods.property[6] == 0)) {
			switch (CGame.heros[0].testEquipOn(curGoods)) {
			case 0:
				CGame.heros[0].putOnEquip(curGoods, good_equip_index);
				tip = "装备成功!";
				CGame.addTips(tip);

				// The pack list is rebuilt after equipping, so the old slot index is cleared
				// first. The same-type list is rebuilt after it.
				goods_weapon_index = -1;
				initBeiBaoList();
				curHeroGoods = curGoods;
				initSameTypeEquipList(good_equip_index);
				break;
			case 1:
				tip = "所需等级不够!";
				CGame.addTips(tip);

				notEnoughLevel = true;
				isGoodsTipsChangeOut = true;
				isGoodsTipsChangeIn = false;
				showBuy(10);
				break;
			case 2:
				// Unlike the other results, this message is shown through isShowTip, which the
				// shop draw reads.
				isShowTip = true;
				tip = "当前职业无法装备!";
				break;
			case 4:
				tip = "试玩装备无法替换!";
				CGame.addTips(tip);

				break;
			case 3:
			default:
				isPutOnEquip = true;
			}
		}
	}

	/**
	 * Each page has twenty slots, blocks 4 to 23 of form 26. Tab 0 reads the equip table and other
	 * tabs the item table. Tapping an empty slot keeps the old selection.
	 */
	private static void pointCurPackList(int x, int y) {
		for (int i = 0; i < 20; i++) {
			if (UIUtil.isPointerInBlock(26, 4 + i, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				CGoods tmpGoods = null;
				if ((curPage * 20 + i < showGoods_goodsUI[goods_shop_index].length)
						) {
					if (goods_shop_index != 0) {
						tmpGoods = (CGoods) CGame.heros[0].hsItemList
								.get(""
										+ showGoods_goodsUI[goods_shop_index][(curPage * 20 + i)]);
					} else {
						tmpGoods = (CGoods) CGame.heros[0].hsEquipList
								.get(""
										+ showGoods_goodsUI[goods_shop_index][(curPage * 20 + i)]);
					}

				}
				if (tmpGoods != null) {
					goods_weapon_index = i;
					curGoods = tmpGoods;
					// For equipment, curHeroGoods becomes the piece worn on the same part (detail
					// type + 28), or null if there is none, so the two can be compared.
					if (goods_shop_index == 0) {
						int type = curGoods.getDetailType();
						int key = CGame.curHero.getEquipPartKey(type + 28, 0);
						CGoods goods = (CGoods) CGame.curHero.hsEquipList
								.get(key + "");
						curHeroGoods = goods;
					}
					curPackListState = 3;
				}
				break;
			}
		}
	}

	/**
	 * This works like pointCurPackList over the same-type equipment list, but sets list state 5.
	 */
	private static void pointSameTypeEquipList(int x, int y) {
		for (int i = 0; i < 20; i++) {
			if (UIUtil.isPointerInBlock(26, 4 + i, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				CGoods tmpGoods = null;
				if (curPage * 20 + i < showGoods_saemTyoe_goods.length)
					tmpGoods = (CGoods) CGame.heros[0].hsEquipList
							.get(""
									+ showGoods_saemTyoe_goods[(curPage * 20 + i)]);
				if (tmpGoods != null) {
					goods_weapon_index = i;
					curGoods = tmpGoods;
					if (goods_shop_index == 0) {
						int type = curGoods.getDetailType();
						int key = CGame.curHero.getEquipPartKey(type + 28, 0);
						CGoods goods = (CGoods) CGame.curHero.hsEquipList
								.get(key + "");
						curHeroGoods = goods;
					}
					curPackListState = 5;
				}
				break;
			}
		}
	}

	private static void draw_Form_shangdian(Graphics g) {
		drawFrame(g, 7);
		drawMoney(g, 7, 21);
		drawMoJin(g, 7, 22);
		if (shop_type == 1) {
			UIdata.drawSLAni(g, 7, 18);
			UIdata.drawSLAni(g, 7, 50);
		} else {
			UIdata.drawSLAni(g, 7, 17);
		}
		if (shop_type_index != -1) {
			if (curShopGoods != null) {
				// The highlight uses the slot within the page, blocks 7 to 14.
				UIdata.drawSLAni(g, 7, shop_weapon_index % 8 + 7);
			}

			if (shop_weapon_index != -1) {
				UIdata.drawSLAni(g, 7, shop_weapon_index % 8 + 7);
			}

			// Pages hold 8 slots and the count rounds up, so 17 entries give 3 pages. The
			// next-page button reads this value, so it is only current after a draw.
			pageCount = (showGoods_shopUI[shop_type_index].length % 8 == 0 ? showGoods_shopUI[shop_type_index].length / 8
					: showGoods_shopUI[shop_type_index].length / 8 + 1);
			for (int i = curPage * 8; (i < showGoods_shopUI[shop_type_index].length)
					&& (i < (curPage + 1) * 8); i++) {
				if (i < shopGood.length) {
					CGoods goods = shopGood[i];
					if (goods != null) {
						UIdata.getOffsetBlock(7, i % 8 + 34);
						UIUtil.drawIconInBlock(g, 7, i % 8 + 34, goods, 0, 0,
								5, 2);
						UIdata.drawTxt(g, goods.getName(),
								7, i % 8 + 26, 17, 62203, -1, 0);
							// Entries from EQUIP_OR_GOOD onward also show their stack count. Sell
							// mode shows a tenth of the price, which is the amount paid on sale.
							if (i >= EQUIP_OR_GOOD) {
								UntilNum.drawStringNumInBlockWithPianyi(g, goods.property[2]
										+ "", 7, i % 8 + 34,  60, 60, 8);
							}
							if (shop_type == 0) {
								UntilNum.drawStringNumInBlockWithDeviation(g,
										getCurGoodsPrice(goods) + "", 7,
										i % 8 + 42, true, 1);
							} else {
								UntilNum.drawStringNumInBlockWithDeviation(g,
										getCurGoodsPrice(goods) / 10 + "", 7,
										i % 8 + 42, true, 1);
							}
						}

					}

				}
			
			if (curShopGoods != null) {
				UIdata.drawTxt(g,curShopGoods.getAllAddInfo(true),7, 23,  20, -1, -1, 0);
			}
		}

		if (isShowTip)
			UIUtil.promptString(g, tip);
}

	private static void pointLogic_Form_shangdian(int x, int y) {
		// While the purchase prompt is open it takes every touch, before any shop button is
		// checked.
		if (callTipIn)
			doShowBuy(x, y);
		else if (UIUtil.isPointerInBlock(7, 15, x, y))
			showBuy(1);
		else if (UIUtil.isPointerInBlock(7, 16, x, y))
			;
		else if (UIUtil.isPointerInBlock(7, 6, x, y)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		} else if ((shop_type == 0) && (UIUtil.isPointerInBlock(7, 17, x, y))) {
			if (curShopGoods != null) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);

				int price = getCurGoodsPrice(curShopGoods);
				// Funds are checked against price times buyCount.
				if (CGame.totalMoney >= buyCount * price) {
					CGoods gtemp = CGoods.createGoods(curShopGoods.getType(),
							curShopGoods.getDataID(), null);
					if (curShopGoods.getType() == 1)
						CGame.curHero.addAEquip(gtemp, true, null);
					if (curShopGoods.getType() == 0)
						CGame.curHero.addAItem(gtemp, true, null);
					CGame.heros[0].addMoney(-price * buyCount);
					tip = (SHOP_TYPE_STR[shop_type] + "成功!");
					CGame.addTips(tip);

					shopFirstState = 1;
				} else if (MessageSMS.hasBuyGame())
					showBuy(1);
				else {
					tip = "金钱不足!";
					CGame.addTips(tip);

					showBuy(1);
				}
			}
		} else if ((shop_type == 1)
				&& (UIUtil.isPointerInBlock(7, 50, x, y))) {
			if (curShopGoods != null) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				// Goods flagged by getisRMBEquip or getisDemoEquip, and goods priced 0, are never
				// sold.
				if ((curShopGoods.getisRMBEquip()) || (curShopGoods.getisDemoEquip())) {
					tip = "当前物品不可卖出！";
					CGame.addTips(tip);
				} else if (curShopGoods.getPrice() == 0) {
					tip = "当前物品不可卖出！";
					CGame.addTips(tip);
				} else if (curShopGoods.property[2] >= buyCount) {
					// Slot plus page offset gives the list position. Positions below EQUIP_OR_GOOD
					// are equipment and the rest are items.
					if (shop_weapon_index +curPage * 8 < EQUIP_OR_GOOD) {
						// If dropAEquip refuses a worn piece, the sale stops before any money is
						// paid.
						if (!CGame.heros[0].dropAEquip(curShopGoods, buyCount)) {
							if (curShopGoods.property[6] == 1) {
								tip = "不能出售正在使用的装备!";
								CGame.addTips(tip);
								shopFirstState = 1;
								return;
							}
						}
					} else {
						CGame.curHero.dropItem(curShopGoods, buyCount);
					}
					// Selling pays a tenth of the price per unit, truncated before multiplying.
					// Price 155 with buyCount 3 pays 15 * 3 = 45.
					CGame.heros[0].addMoney(getCurGoodsPrice(curShopGoods) / 10 * buyCount);
					tip = (SHOP_TYPE_STR[shop_type] + "成功!");
					CGame.addTips(tip);

					buyCount = 1;
					// When the sold stack reaches zero, the selection is cleared and the sell list
					// is rebuilt.
					if (curShopGoods != null) {
						if (curShopGoods.property[2] == 0) {
							curShopGoods = null;
							initShopList();
						}
					} else {
						initShopList();
					}
				} else {
					tip = ("对不起,数量不足!");
					shopFirstState = 1;
					curShopGoods = null;
					CGame.addTips(tip);
				}
			}
		} else if (UIUtil.isPointerInBlock(7, 18, x, y)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			// This toggles between buy (0) and sell (1), returning to the first page with no
			// selection.
			shop_type = (byte) (shop_type == 0 ? 1 : 0);
			curPage = 0;
			shop_weapon_index = -1;
			initShopList();
		} else if (UIUtil.isPointerInBlock(7, 19, x, y)) {
			if (curPage > 0) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPage -= 1;
				shop_weapon_index = -1;
			}
		} else if (UIUtil.isPointerInBlock(7, 20, x, y)) {
			if (curPage < pageCount - 1) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPage += 1;
				shop_weapon_index = -1;
			}
		} else {
			for (int i = 0; i < 8; i++) {
				if (UIUtil.isPointerInBlock(7, i + 7, x, y)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					// Tapping a slot past the end of the list clears the selection.
					if (curPage * 8 +i < shopGood.length) {
						shop_weapon_index = i;
						curShopGoods = shopGood[(curPage * 8 + i)];
					} else {
						curShopGoods = null;
						shop_weapon_index = -1;
					}
					break;
				}
			}
		}
	}

	/**
	 * The shop opens in buy mode on its first page.
	 */
	private static void initForm_shangdian() {
		shop_type = 0;
		shop_type_index = 0;
		curPage = 0;
		initShopList();
	}

	private static void initShopList() {
		PackGoods_PX = 0;
		shop_weapon_index = -1;
		showGoods_shopUI = new int[2][];
		curShopType = shop_type;
		shop_weapon_index = -1;
		curShopGoods = null;

		switch (shop_type) {
		case 0:
			disCount = Data.DEALER_INFO[dealer_index][0];
			// The dealer discount is stored scaled by ten.
			disCount = (short) (disCount * 10);
			showGoods_shopUI[0] = new int[0];

			int[][] temp = (int[][]) Array.newInstance(int.class,
					new int[] { 6, Data.DEALER_EQUIP[dealer_index].length });
			short[] count = new short[6];

			// Dealer equipment is bucketed by part, taken from EQUIP_INFO[id][3], which must be
			// 0..5. Each bucket is sorted, then the buckets are joined in part order.
			for (int i = 0; i < temp[0].length; i++) {
				short id = Data.DEALER_EQUIP[dealer_index][i];
				short part = Data.EQUIP_INFO[id][3];
				temp[part][(count[part]++)] = id;
			}
			
			int[][] temp_good = new int[2][Data.DEALER_GOODS[dealer_index].length];
			short[] count_good = new short[2];

			for (int i = 0; i < temp_good[0].length; i++) {
				short id = Data.DEALER_GOODS[dealer_index][i];
				CGoods good = CGoods.createGoods((short) 0,id, new int[3]);
				if (good.getDetailType() == 0) {
					temp_good[0][(count_good[0]++)] = id;
				}else if (good.getDetailType() == 4) {
					temp_good[1][(count_good[1]++)] = id;
				}
			}

			// Every buy entry is dealer equipment, so here EQUIP_OR_GOOD equals the whole list
			// length.
			EQUIP_OR_GOOD = Data.DEALER_EQUIP[dealer_index].length;
			showGoods_shopUI[0] = new int[Data.DEALER_EQUIP[dealer_index].length ];
			int pindex = 0;

			for (int i = 0; i < 6; i++) {
				temp[i] = sortShopGoods((byte) 1, temp[i], count[i]);
				System.arraycopy(temp[i], 0, showGoods_shopUI[0], pindex,
						count[i]);
				pindex += count[i];
			}
			
			shopGood = new CGoods[showGoods_shopUI[0].length];

			// Entries before EQUIP_OR_GOOD are created as equipment (type 1) and the rest as items
			// (type 0), each with a fresh three-int array.
			for (int i = 0; i < shopGood.length; i++) {
				shopGood[i] = CGoods
						.createGoods(i >= EQUIP_OR_GOOD ? (short) 0
								: (short) 1,
								showGoods_shopUI[shop_type_index][i],
								new int[3]);
			}
			break;
		// Sell mode falls through to case 2 and shares its pack list.
		case 1:
//			出售
		case 2:
			temp = new int[6][CGame.heros[0].hsEquipList.size()];
			count = new short[6];
			Enumeration goodsEnum = CGame.heros[0].hsEquipList.elements();

			int pcount = 0;

			short[] pGoods = new short[6];
			boolean[] hasPut = new boolean[6];
			short[] hasPutid = new short[6];

			while (goodsEnum.hasMoreElements()) {
				CGoods goods = (CGoods) goodsEnum.nextElement();

				String key = goods.getKey() + "";

				short part = goods.getDetailType();

				// equipped goods are left out of the sell list
				if (goods.property[6] != 0) {
					// Worn pieces are counted in pcount so that the list length and EQUIP_OR_GOOD
					// leave them out. pGoods holds six keys, so at most six pieces may be worn.
					pGoods[(pcount++)] = (short) Integer.parseInt(key);
					hasPut[part] = true;
					hasPutid[part] = (short) Integer.parseInt(key);
				} else {
					// Each unequipped piece goes into a bucket by detail type, which must lie in
					// 0..5.
					temp[part][(count[part]++)] = goods.getKey();
				}
			}

			// The list holds unequipped equipment first, then pack items starting at offset
			// hsEquipList.size() - pcount.
			showGoods_shopUI[0] = new int[CGame.heros[0].hsEquipList.size()
					+ CGame.heros[0].hsItemList.size() - pcount];
			pindex = 0;

			for (int i = 0; i < 6; i++) {
				temp[i] = sortPackGoods((byte) 1, temp[i], count[i]);

				System.arraycopy(temp[i], 0, showGoods_shopUI[0], pindex,
						count[i]);
				pindex += count[i];
			}
			EQUIP_OR_GOOD = CGame.heros[0].hsEquipList.size() -pcount;

			goodsEnum = CGame.heros[0].hsItemList.keys();

			int[][] itemTemp = new int[5][CGame.heros[0].hsItemList.size()];

			// Items are grouped by data ID, which must be below 100, and copied out in ascending
			// ID order. Keys must fit in a short.
			int[][] goodtempget = new int[100][CGame.heros[0].hsItemList.size()];
			boolean[] hasGoods = new boolean[100];
			short[] LastwuCount = new short[100];
			int allCount = 0;
			while (goodsEnum.hasMoreElements()) {
				String key = (String) goodsEnum.nextElement();
				CGoods goods = (CGoods) CGame.heros[0].hsItemList.get(key);

				// Only detail types 0 to 4 are counted in allCount and placed in the list.
				if (goods.getDetailType() == 0) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);

				}
				if (goods.getDetailType() == 1) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);
				}
				if (goods.getDetailType() == 2) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);
				}
				if (goods.getDetailType() == 3) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);
				}
				if (goods.getDetailType() == 4) {
					allCount++;
					hasGoods[goods.getDataID()] = true;
					goodtempget[goods.getDataID()][(LastwuCount[goods.getDataID()]++)] = Short
							.parseShort(key);
				}

			}

			showGoods_goodsUI[1] = new int[allCount];
			pindex = 0;

			for (int i = 0; i < hasGoods.length; i++) {
				if (hasGoods[i]) {
					System.arraycopy(goodtempget[i], 0, showGoods_shopUI[0],
							CGame.heros[0].hsEquipList.size() + pindex - pcount,
							LastwuCount[i]);
					pindex += LastwuCount[i];
				}
			}

			shopGood = new CGoods[showGoods_shopUI[0].length];

			// Equipment entries are looked up in the equip table and item entries in the item
			// table, both by the key as a string.
			for (int i = 0; i < shopGood.length; i++) {
				shopGood[i] = (CGoods) (i >= EQUIP_OR_GOOD ? CGame.heros[0].hsItemList
						.get(""
								+ showGoods_shopUI[shop_type_index][i])
						: CGame.heros[0].hsEquipList
								.get(""
										+ showGoods_shopUI[shop_type_index][i]));
				if (shopGood[i] == null) {
				}
			}
			break;
		case 3:
			int tmpCount = 0;
			showGoods_shopUI[0] = new int[UI_Mainmenu.store_ItemList.size()];
			Enumeration goodsEnum1 = UI_Mainmenu.store_ItemList.elements();

			while (goodsEnum1.hasMoreElements()) {
				CGoods tmpGoods = (CGoods) goodsEnum1.nextElement();
				if (tmpGoods.getDetailType() == 0) {
					int[] itemKeys = showGoods_shopUI[0];
					int slot = tmpCount;
					itemKeys[slot] = tmpGoods.getKey();
					tmpCount++;
				}
			}
			temp = new int[5][UI_Mainmenu.store_EquipList.size()];
			count = new short[5];
			goodsEnum1 = UI_Mainmenu.store_EquipList.elements();
			while (goodsEnum1.hasMoreElements()) {
				CGoods tmpGoods = (CGoods) goodsEnum1.nextElement();
				short part = Data.EQUIP_INFO[tmpGoods.getDataID()][3];
				temp[part][(count[part]++)] = tmpGoods.getKey();
			}
			for (int i = 0; i < 5; i++) {
				showGoods_shopUI[(i + 1)] = new int[count[i]];
				System.arraycopy(temp[i], 0, showGoods_shopUI[(i + 1)], 0,
						count[i]);
			}
			break;
		}
	}

	/**
	 * Null goods cost 0.
	 */
	public static short getCurGoodsPrice(CGoods goods) {
		short price;
		if (goods == null) {
			price = 0;
		} else {
			price = ((short) goods.getPrice());
			// Price is the color level's base price plus the goods' own price, cast to short. For
			// example, base 100 and price 50 give 150; a sum above 32767 wraps negative.
			price = (short) (basePrice[goods.getColorLevel()] + price);
		}
		return price;
	}

	private static void initForm_xiangqian() {
		curXQ_EquipIndex0 = -1;
		curXQ_CXIndex1 = -1;
		curXQ_BSIndex2 = -1;
		updateXQInfo();
	}
}
