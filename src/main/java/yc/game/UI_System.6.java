package yc.game;
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class UI_System implements dFormID {
	private static int GOOD_PAGE_INDEX;
	private static int PackGoods_PX;
	private static int curPage;
	private static int pageCount;
	public static int[] showGoods_saemTyoe_goods;
	public static boolean UIEXIT;
	public static boolean callTipIn;
	public static byte goodsThirdState;
	public static boolean isGoodsTipsChangeIn;
	public static boolean isGoodsTipsChangeOut;
	public static boolean isMoving;
	public static CGoods preGoods;
	public static CGoods curGoods;
	public static CGoods curHeroGoods;
	public static Image img_itemBlock = Tools.loadImage("itemback/itemBlock");
	private static int CouldMoveDest;
	private static int MoveSpeed;
	private static int MoveSpeedA;
	private static int MoveSpeedAA;
	private static int hasMove;
	private static int SPACE;
	private static int GOOD_PAGE_BEIBAP_WIDTHCOUNT;
	public static int dragDir;
	public static int DIR_DRAG_LEFT;
	public static int DIR_DRAG_NULL;
	public static int goods_shop_index;
	public static int goods_weapon_index;
	public static int good_equip_index;
	public static int[][] showGoods_goodsUI;
	static byte curPackListState;

	private static void draw_Form_beibao(Graphics g) {
		CGame.cls(g, 0);
		drawFrame(g, 2);
		drawMoney(g, 2, 6);
		drawMoJin(g, 2, 7);
		// The states are 0 pack list, 1 hero properties, 3 pack list with goods tips, 4 same-type
		// list for one slot, and 5 same-type list with tips.
		switch (curPackListState) {
		case 0:
			drawFrame(g, 24);
			drawFrame(g, 26);
			drawSelectUI(g, 24, new int[] { 8 });

			if (good_equip_index != -1) {
				UIdata.drawSLAni(g, 24, good_equip_index + 2);
			}

			UIUtil.drawWeaponIcon(g, 24, 2, CGame.heros[0].getEquipPartKey(28, 0));

			UIUtil.drawWeaponIcon(g, 24, 3, CGame.heros[0].getEquipPartKey(29, 0));

			UIUtil.drawWeaponIcon(g, 24, 4, CGame.heros[0].getEquipPartKey(30, 0));

			UIUtil.drawWeaponIcon(g, 24, 5, CGame.heros[0].getEquipPartKey(31, 0));

			UIUtil.drawWeaponIcon(g, 24, 6, CGame.heros[0].getEquipPartKey(32, 0));

			UIUtil.drawWeaponIcon(g, 24, 7, CGame.heros[0].getEquipPartKey(33, 0));

			UntilNum.drawStringNumInBlockWithDeviation(g, new StringBuilder(String.valueOf(CGame.curHero.property[12])).toString(),
					24, 9, true, 4);
			drawCurPackList(g);
			break;
		case 1:
			drawFrame(g, 24);
			drawFrame(g, 23);
			UIdata.drawSLAni(g, 24, 8);
			drawSelectUI(g, 24, new int[] { 8 });

			if (good_equip_index != -1) {
				UIdata.drawSLAni(g, 24, good_equip_index + 2);
			}

			UIUtil.drawWeaponIcon(g, 24, 2, CGame.heros[0].getEquipPartKey(28, 0));

			UIUtil.drawWeaponIcon(g, 24, 3, CGame.heros[0].getEquipPartKey(29, 0));

			UIUtil.drawWeaponIcon(g, 24, 4, CGame.heros[0].getEquipPartKey(30, 0));

			UIUtil.drawWeaponIcon(g, 24, 5, CGame.heros[0].getEquipPartKey(31, 0));

			UIUtil.drawWeaponIcon(g, 24, 6, CGame.heros[0].getEquipPartKey(32, 0));

			UIUtil.drawWeaponIcon(g, 24, 7, CGame.heros[0].getEquipPartKey(33, 0));

			// imgid picks the digit style: 1 for hero values, 2 for stone bonuses, 4 for
			// property[12].
			int imgid = 1;
			UntilNum.drawStringNumInBlockWithDeviation(g, new StringBuilder(String.valueOf(CGame.curHero.property[14])).toString(),
					23, 2, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g, new StringBuilder(String.valueOf(CGame.curHero.property[15])).toString(),
					23, 3, true, imgid);
			// Paired properties print as low--high. The stone bonuses below use a single dash.
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[0])).append("--")
							.append(CGame.curHero.property[1]).toString(),
					23, 4, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[2])).append("--")
							.append(CGame.curHero.property[3]).toString(),
					23, 5, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[6])).toString(), 23, 6, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[7])).toString(), 23, 7, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[10])).toString(), 23, 8, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[11])).toString(), 23, 9, true, imgid);

			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(CGame.curHero.property[12])).toString(), 24, 9, true, 4);

			imgid = 2;
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[4])).toString(), 23, 10, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[5])).toString(), 23, 11, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[0])).append("-")
							.append(XHero.propertyChangeByStone[1]).toString(),
					23, 12, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[2])).append("-")
							.append(XHero.propertyChangeByStone[3]).toString(),
					23, 13, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[6])).toString(), 23, 14, true, imgid);
			UntilNum.drawStringNumInBlockWithDeviation(g,
					new StringBuilder(String.valueOf(XHero.propertyChangeByStone[7])).toString(), 23, 15, true, imgid);
			break;
		case 3:
			drawFrame(g, 26);
			drawCurPackList(g);
			drawCurGoodsTips(g);
			break;
		case 4:
			drawFrame(g, 24);
			drawFrame(g, 27);

			if (good_equip_index != -1) {
				UIdata.drawSLAni(g, 24, good_equip_index + 2);
			}

			UIUtil.drawWeaponIcon(g, 24, 2, CGame.heros[0].getEquipPartKey(28, 0));

			UIUtil.drawWeaponIcon(g, 24, 3, CGame.heros[0].getEquipPartKey(29, 0));

			UIUtil.drawWeaponIcon(g, 24, 4, CGame.heros[0].getEquipPartKey(30, 0));

			UIUtil.drawWeaponIcon(g, 24, 5, CGame.heros[0].getEquipPartKey(31, 0));

			UIUtil.drawWeaponIcon(g, 24, 6, CGame.heros[0].getEquipPartKey(32, 0));

			UIUtil.drawWeaponIcon(g, 24, 7, CGame.heros[0].getEquipPartKey(33, 0));

			drawSameTyepEquipList(g);
			break;
		case 5:
			drawFrame(g, 27);
			drawSameTyepEquipList(g);
			drawCurGoodsTips(g);
		}

		// page slide animation after a drag
		if (isMoving) {
			// Each frame moves by the base speed plus an extra that grows by MoveSpeedAA, so the
			// slide speeds up. hasMove counts the distance covered toward CouldMoveDest.
			int move = MoveSpeed + MoveSpeedA;
			hasMove += move;

			if (hasMove >= CouldMoveDest) {
				isMoving = false;

				if (dragDir == DIR_DRAG_LEFT) {
					curPage += 1;
				} else {
					curPage -= 1;
				}
				// When the distance is reached, the offset snaps to the exact page position
				// instead of taking the last step, so overshoot never carries over. Each page is
				// CouldMoveDest plus SPACE wide: page 2 with a 400 width and a 20 gap gives -840.
				PackGoods_PX = -(curPage * CouldMoveDest);
				PackGoods_PX -= curPage * SPACE;

				// The extra speed restarts at 5 for the next drag, and clearing dragDir ends this
				// slide.
				MoveSpeedA = 5;
				hasMove = 0;
				dragDir = DIR_DRAG_NULL;
			} else {
				MoveSpeedA += MoveSpeedAA;
				if (dragDir == DIR_DRAG_LEFT)
					PackGoods_PX -= move;
				else {
					PackGoods_PX += move;
				}
			}
		}
	}

	private static void initSameTypeEquipList(int good_equip_index) {
		// With no slot chosen, the previous same-type list is kept.
		if (good_equip_index == -1) {
			return;
		}

		// Slot indices 0 to 5 map to equip part keys 28 to 33, the same keys whose icons sit in
		// blocks 2 to 7.
		int ckey = CGame.curHero.getEquipPartKey(good_equip_index + 28, 0);
		CGoods cgoods = (CGoods) CGame.curHero.hsEquipList.get(new StringBuilder(String.valueOf(ckey)).toString());

		// Opening a slot list always starts on its first page with nothing selected.
		curPage = 0;
		goods_weapon_index = -1;

		int count = 0;
		Enumeration goodsEnum = CGame.heros[0].hsEquipList.keys();
		// Sized for the whole equip list. Only the first count entries are filled, sorted and
		// copied.
		int[] tmpGoods = new int[CGame.heros[0].hsEquipList.size()];
		while (goodsEnum.hasMoreElements()) {
			String key = (String) goodsEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsEquipList.get(key);
			// Skips goods of another slot type and the one already worn in that slot, so the list
			// offers only replacements.
			if ((goods.getDetailType() != good_equip_index) || (goods == cgoods))
				continue;
			// Keys must be numeric strings within short range, or parseShort throws
			// NumberFormatException.
			tmpGoods[count] = Short.parseShort(key);
			count++;
		}

		showGoods_saemTyoe_goods = new int[count];
		tmpGoods = sortPackGoods((byte) 1, tmpGoods, count);
		System.arraycopy(tmpGoods, 0, showGoods_saemTyoe_goods, 0, count);
	}

	private static void drawCurPackList(Graphics g) {
		if (goods_shop_index != -1) {
			UIdata.drawSLAni(g, 26, goods_shop_index + 2);
		}

		if (goods_weapon_index != -1) {
			UIdata.drawSLAni(g, 26, goods_weapon_index + 4);
		}

		int curCount = showGoods_goodsUI[goods_shop_index].length;

		// Pages hold 20 slots, rounded up: 40 goods give 2 pages, 45 give 3, and an empty list
		// gives 0, so nothing is drawn.
		pageCount = curCount % 20 == 0 ? curCount / 20 : curCount / 20 + 1;

		short[] clipBlock = UIdata.getOffsetBlock(26, 25);
		// Clips to the list area so slots of neighbouring pages stay hidden while they slide.
		g.setClip(clipBlock[0], clipBlock[1], clipBlock[2] + 10, clipBlock[3]);
		// Tab 0 lists equipment from hsEquipList. Every other tab looks its keys up in hsItemList.
		for (int j = 0; j < pageCount; j++)
			if (goods_shop_index != 0) {
				for (int i = j * 20; (i < showGoods_goodsUI[goods_shop_index].length) && (i < (j + 1) * 20); i++) {
					CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList.get("" + showGoods_goodsUI[goods_shop_index][i]);

					int i1 = i % 20 + 4;
					short[] tmpBlock = UIdata.getBlock(26, i % 20 + 4);
					int x = tmpBlock[0] + tmpBlock[2] / 2 - UIdata.UI_offset_X;
					int y = tmpBlock[1] + tmpBlock[3] / 2 - UIdata.UI_offset_Y;

					// Moves each later page one page width right. This matches the offset the
					// slide snaps to, so page j is in view when PackGoods_PX is -j times that
					// width.
					x += (CouldMoveDest + SPACE) * j;

					// This is the selected slot counted across pages. That slot gets no background
					// block.
					int index = GOOD_PAGE_INDEX * GOOD_PAGE_BEIBAP_WIDTHCOUNT + goods_weapon_index;

					if (index != i) {
						g.drawImage(img_itemBlock, x - img_itemBlock.getWidth() / 2 + PackGoods_PX,
								y - img_itemBlock.getHeight() / 2, 0);
					}

					UIUtil.drawIconInPos(g, PackGoods_PX + x, y, tmpGoods.getIconID());

					String s = new StringBuilder(String.valueOf(tmpGoods.property[2])).toString();
					// The goods' property[2] value is drawn 15 pixels right of and 30 pixels below
					// the icon centre.
					int i2 = PackGoods_PX + x + 15;
					y += 30;
					UntilNum.drawStringNumInPos(g, s, i2, y, 11, 40);

					if (goods_weapon_index != i) {
						continue;
					}

					if (goodsThirdState == 2)
						continue;
				}
			} else {
				for (int i = j * 20; (i < showGoods_goodsUI[goods_shop_index].length) && (i < (j + 1) * 20); i++) {
					if (0 != 0) {
						continue;
					}
					CGoods tmpGoods = (CGoods) CGame.heros[0].hsEquipList
							.get("" + showGoods_goodsUI[goods_shop_index][i]);

					short s = tmpGoods.property[12] == 0 ? tmpGoods.property[13] : 0;

					short[] tmpBlock = UIdata.getBlock(26, i % 20 + 4);
					int x = tmpBlock[0] + tmpBlock[2] / 2 - UIdata.UI_offset_X;
					int y = tmpBlock[1] + tmpBlock[3] / 2 - UIdata.UI_offset_Y;

					x += (CouldMoveDest + SPACE) * j;

					int index = GOOD_PAGE_INDEX * GOOD_PAGE_BEIBAP_WIDTHCOUNT + goods_weapon_index;

					if (index != i) {
						g.drawImage(img_itemBlock, x - img_itemBlock.getWidth() / 2 + PackGoods_PX,
								y - img_itemBlock.getHeight() / 2, 0);
					}

					UIUtil.drawIconInPos(g, tmpGoods, x + PackGoods_PX, y, 0, 0);

					if (tmpGoods.property[6] != 1) {
						continue;
					}

					short[] block = UIdata.getBlock(26, i % 5 + 4);
					x = block[0] - UIdata.UI_offset_X;
					y = block[1] - UIdata.UI_offset_Y;

					// The worn mark uses a five-column grid with rows 70 pixels apart. Item 12
					// lands in block 6, on the third row, 140 pixels down.
					y += i / 5 * 70;
					// Anchor 20 is TOP|LEFT. The other images pass 0, which MIDP also treats as
					// top-left.
					g.drawImage(CGame.hasPutOnImage, PackGoods_PX + x, y, 20);
				}
			}

		CGame.clips(g);
	}

	private static void drawSameTyepEquipList(Graphics g) {
		if (goods_weapon_index != -1) {
			UIdata.drawSLAni(g, 26, goods_weapon_index + 4);
		}

		int curCount = showGoods_saemTyoe_goods.length;

		pageCount = curCount % 20 == 0 ? curCount / 20 : curCount / 20 + 1;

		short[] clipBlock = UIdata.getOffsetBlock(26, 25);
		g.setClip(clipBlock[0], clipBlock[1], clipBlock[2] + 10, clipBlock[3]);
		for (int j = 0; j < pageCount; j++)
			for (int i = j * 20; (i < showGoods_saemTyoe_goods.length) && (i < (j + 1) * 20); i++) {
				if (0 != 0) {
					continue;
				}
				CGoods tmpGoods = (CGoods) CGame.heros[0].hsEquipList.get("" + showGoods_saemTyoe_goods[i]);

				short s = tmpGoods.property[12] == 0 ? tmpGoods.property[13] : 0;

				short[] tmpBlock = UIdata.getBlock(26, i % 20 + 4);
				int x = tmpBlock[0] + tmpBlock[2] / 2 - UIdata.UI_offset_X;
				int y = tmpBlock[1] + tmpBlock[3] / 2 - UIdata.UI_offset_Y;

				x += (CouldMoveDest + SPACE) * j;

				int index = GOOD_PAGE_INDEX * GOOD_PAGE_BEIBAP_WIDTHCOUNT + goods_weapon_index;

				if (index != i) {
					g.drawImage(img_itemBlock, x - img_itemBlock.getWidth() / 2 + PackGoods_PX,
							y - img_itemBlock.getHeight() / 2, 0);
				}

				UIUtil.drawIconInPos(g, tmpGoods, x + PackGoods_PX, y + 5, 0, 0);

				if (tmpGoods.property[6] != 1) {
					continue;
				}

				short[] block = UIdata.getBlock(26, i % 5 + 4);
				x = block[0] - UIdata.UI_offset_X;
				y = block[1] - UIdata.UI_offset_Y;

				y += i / 5 * 70;
				g.drawImage(CGame.hasPutOnImage, PackGoods_PX + x, y, 20);
			}

		CGame.clips(g);
	}

	private static void initForm_beibao() {
		goods_shop_index = 0;

		curPackListState = 0;

		goods_shop_index = 0;

		goods_weapon_index = -1;
		good_equip_index = -1;
		PackGoods_PX = 0;
		curGoods = null;
		curPage = 0;
		// The state is reset before initBeiBaoList builds the lists.
		initBeiBaoList();
	}

	private static void exit_Form_beibao() {
		goods_shop_index = 0;
		curGoods = null;
		preGoods = null;
		PackGoods_PX = 0;
	}

	private static void pointLogic_Form_beibao(int x, int y) {
		// Taps are ignored while a page slide runs, so page, offset and selection cannot change
		// mid-animation.
		if (isMoving)
			return;
		// While the buy tip is up, it takes every tap.
		if (callTipIn) {
			doShowBuy(x, y);
			return;
		}
		// The frame-2 buttons are checked before the state's own blocks, so they work in every
		// state.
		if (UIUtil.isPointerInBlock(2, 3, x, y)) {
			showBuy(1);
			return;
		}
		if (UIUtil.isPointerInBlock(2, 4, x, y)) {
			return;
		}
		if (UIUtil.isPointerInBlock(2, 5, x, y)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
			return;
		}

		switch (curPackListState) {
		case 0:
			if (UIUtil.isPointerInBlock(24, 8, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				// Properties are refreshed before switching to the view that shows them.
				CGame.heros[0].updatePro((byte) 1);
				curPackListState = 1;
				return;
			}
			if (UIUtil.isPointerInBlock(26, 2, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				// Tapping the tab already open keeps its scroll position and selection. Only a
				// real switch resets them.
				if (goods_shop_index != 0) {
					goods_shop_index = 0;

					PackGoods_PX = 0;
					goods_weapon_index = -1;
					curPage = 0;
				}
				return;
			}
			if (UIUtil.isPointerInBlock(26, 3, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				if (goods_shop_index != 1) {
					goods_shop_index = 1;
					PackGoods_PX = 0;
					goods_weapon_index = -1;
					curPage = 0;
				}
				return;
			}
			for (int i = 0; i < 6; i++) {
				if (UIUtil.isPointerInBlock(24, i + 2, x, y)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					good_equip_index = i;
					PackGoods_PX = 0;
					curPackListState = 4;
					initSameTypeEquipList(good_equip_index);
					return;
				}
			}
			pointCurPackList(x, y);
			break;
		case 1:
			if (UIUtil.isPointerInBlock(24, 8, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPackListState = 0;
				return;
			}
			break;
		case 3:
			// doUpdateRelsut runs on every tap in this state, before the buttons below are
			// checked.
			doUpdateRelsut(x, y);
			if ((UIUtil.isPointerInBlock(25, 8, x, y)) || (UIUtil.isPointerInBlock(29, 2, x, y))) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(26, 3, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				goods_weapon_index = -1;
				curPage = 0;
				goods_shop_index = 1;
				PackGoods_PX = 0;
				curGoods = null;
				curHeroGoods = null;
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(26, 2, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				goods_weapon_index = -1;
				curPage = 0;
				goods_shop_index = 0;
				PackGoods_PX = 0;
				curGoods = null;
				curHeroGoods = null;
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(28, 8, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				putOnEquip();
				return;
			}

			pointCurPackList(x, y);
			break;
		case 4:
			if (UIUtil.isPointerInBlock(24, 8, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPackListState = 1;
				return;
			}
			if (UIUtil.isPointerInBlock(27, 2, x, y)) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				curPackListState = 0;
				PackGoods_PX = 0;
				goods_weapon_index = -1;
				curPage = 0;
				return;
			}
			for (int i = 0; i < 6; i++) {
				if (UIUtil.isPointerInBlock(24, i + 2, x, y)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					good_equip_index = i;
					PackGoods_PX = 0;
					goods_weapon_index = -1;
					curPage = 0;
					curPackListState = 4;
					initSameTypeEquipList(good_equip_index);
					return;
				}
			}
			pointSameTypeEquipList(x, y);
			break;
		case 5:
			doUpdateRelsut(x, y);
			if (UIUtil.isPointerInBlock(25, 8, x, y)) {
				// Closing the tips here returns to the pack list (state 0), not to the same-type
				// list.
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(27, 2, x, y)) {
				curPackListState = 0;
				return;
			}
			if (UIUtil.isPointerInBlock(28, 8, x, y)) {
				putOnEquip();
				return;
			}

			pointSameTypeEquipList(x, y);
		}
	}
}
