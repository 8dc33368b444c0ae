package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yc.framework.MidpTestRunner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import yc.ahdxchazg.appydmm.BitmapSurfaceShadow;
import yc.message.Billing;
import yc.message.MessageSMS;
import yc.soundmanager.SoundManage;

/**
 * The game's forms, each opened from the HUD of a new game in town and used by taps on its
 * blocks: bag, shop, inlay, synthesis, missions, skills, system, lottery, gift box and the paid
 * offers (the Billing stand-in answers unpaid).
 */
@RunWith(MidpTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class FormsTest {
	@BeforeClass
	public static void bindRealServices() {
		GameHost.bindRealServices();
	}

	@Before
	public void setUp() {
		GameHost.reset();
		GameHost.start();
		GameHost.newGame();
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		GameHost.clearForms();
	}


	/** Taps a HUD button (form 8) and checks the form it opens. */
	private static void open(int block, int form) {
		GameHost.tapBlock(8, block);
		assertTrue(CGame.isShowUI);
		assertEquals(form, UI_System.curUIState);
	}

	private static boolean tipShown(String s) {
		for (int i = 0; i < CGame.tips.size(); i++) {
			if (((GameTips) CGame.tips.elementAt(i)).showStr.equals(s)) {
				return true;
			}
		}
		return false;
	}

	private static CGoods giveEquip(int id) {
		CGoods g = CGoods.createGoods((short) 1, id, null);
		CGame.curHero.addAEquip(g, true, null);
		return g;
	}

	@Test
	public void shopBuysAndSellsForGold() {
		CGame.totalMoney = 1000;
		open(7, 7);
		GameHost.tapBlock(7, 7);
		int price = UI_System.getCurGoodsPrice(UI_System.curShopGoods);
		int equips = CGame.curHero.hsEquipList.size();
		GameHost.tapBlock(7, 17);
		assertEquals(equips + 1, CGame.curHero.hsEquipList.size());
		assertEquals(1000 - price, CGame.totalMoney);
		GameHost.tapBlock(7, 18); // sell mode: the pack
		GameHost.tapBlock(7, 7);
		GameHost.tapBlock(7, 50);
		assertEquals(equips, CGame.curHero.hsEquipList.size());
		assertEquals(1000 - price + price / 10, CGame.totalMoney);
	}

	@Test
	public void shopWithoutGoldSaysSoAndOffersGold() {
		open(7, 7);
		GameHost.tapBlock(7, 7);
		GameHost.tapBlock(7, 17); // the buy-gold offer says so
		assertTrue(UI_System.callTipIn);
		assertEquals(MessageSMS.STR_SMSTIP[1][0], UI_System.curTipsInfo);
		GameHost.tapBlock(47, 2); // confirm: the stand-in answers unpaid
		GameHost.tick(1);
		assertEquals(0, CGame.totalMoney);
		assertTrue(tipShown("购买未成功"));
	}

	@Test
	public void bagPutsOnEquipmentOfTheHerosLevelAndComparesWithTheWornOne() {
		CGoods sword = giveEquip(0), big = giveEquip(6); // level 1 and level 10
		int attack = CGame.curHero.property[XHero.PRO_INDEX_ATT_MAX];
		open(4, 2);
		GameHost.tapBlock(26, 4); // the list starts with the higher piece
		assertEquals(3, UI_System.curPackListState);
		assertEquals(big, UI_System.curGoods);
		GameHost.tapBlock(28, 8); // put on: level too low, the level pack is offered
		assertEquals(0, big.property[6]);
		assertTrue(tipShown("所需等级不够!"));
		assertEquals(MessageSMS.STR_SMSTIP[1][1], UI_System.curTipsInfo);
		GameHost.tapBlock(47, 3);
		GameHost.tapBlock(26, 5);
		assertEquals(sword, UI_System.curGoods);
		GameHost.tapBlock(28, 8);
		assertEquals(1, sword.property[6]);
		assertTrue(CGame.curHero.property[XHero.PRO_INDEX_ATT_MAX] > attack);
		assertTrue(tipShown("装备成功!"));
		// the worn piece now leads the list; the other is compared with it
		GameHost.tapBlock(26, 5);
		assertEquals(big, UI_System.curGoods);
		assertEquals(sword, UI_System.curHeroGoods);
	}

	@Test
	public void bagListsGoodsWithDetails() {
		CGame.curHero.addItem(CGoods.createGoods((short) 0, 0, null), 3, false);
		open(4, 2);
		GameHost.tapBlock(26, 3); // goods tab
		GameHost.tapBlock(26, 4);
		assertEquals(0, UI_System.curGoods.getDataID());
		assertEquals(3, UI_System.curPackListState);
		GameHost.tapBlock(29, 2);
		assertEquals(0, UI_System.curPackListState);
	}

	@Test
	public void inlayPutsAGemIntoASocketAndLockedSocketsOfferTheUnlock() {
		CGame.curHero.addItem(CGoods.createGoods((short) 0, 6, null), 2, false);
		open(10, 3);
		GameHost.tapBlock(3, 8); // weapon
		GameHost.tapBlock(3, 19); // life socket
		GameHost.tapBlock(3, 14); // level-1 life gem
		assertTrue(GameData.hasAddStone[0][0]);
		assertEquals(1, GameHost.itemCount(CGame.curHero, 6));
		assertTrue(XHero.propertyChangeByStone[4] > 0);
		GameHost.tapBlock(3, 22); // socket 3 is locked
		assertTrue(UI_System.callTipIn);
		assertEquals(MessageSMS.STR_SMSTIP[1][3], UI_System.curTipsInfo);
	}

	@Test
	public void closingTheInlayFormRaisesTheHerosStatsByTheGem() {
		CGame.curHero.addItem(CGoods.createGoods((short) 0, 6, null), 1, false);
		int life = CGame.curHero.property[XObject.PRO_OBJ_MAXHP];
		open(10, 3);
		GameHost.tapBlock(3, 9); // the second equipment (the weapon's socket is the test above's)
		GameHost.tapBlock(3, 19);
		GameHost.tapBlock(3, 14);
		GameHost.tapBlock(3, 6); // close
		assertFalse(CGame.isShowUI);
		assertTrue(CGame.curHero.property[XObject.PRO_OBJ_MAXHP] > life);
	}

	@Test
	public void closingTheInlayFormKeepsTheHerosCurrentHP() {
		CGame.curHero.property[XHero.PRO_INDEX_HP] = 50;
		open(10, 3);
		GameHost.tapBlock(3, 6); // close
		assertFalse(CGame.isShowUI);
		assertEquals(50, CGame.curHero.property[XHero.PRO_INDEX_HP]);
	}

	@Test
	public void synthesisCombinesSixGemsIntoTheNextLevel() {
		CGame.curHero.addItem(CGoods.createGoods((short) 0, 6, null), 6, false);
		open(11, 4);
		GameHost.tapBlock(4, 21); // life gems
		GameHost.tapBlock(4, 9);
		assertEquals(0, GameHost.itemCount(CGame.curHero, 6));
		assertEquals(1, GameHost.itemCount(CGame.curHero, 7));
		GameHost.tapBlock(4, 9); // none left: the gem pack is offered
		assertTrue(UI_System.callTipIn);
		assertEquals(MessageSMS.STR_SMSTIP[1][6], UI_System.curTipsInfo);
	}

	@Test
	public void missionsListTheAcceptedOnes() {
		open(6, 5);
		int listed = 0;
		for (int i = 0; i < Mission.missions.length; i++) {
			if (Mission.missions[i] != null && Mission.missions[i].value >= 1 && Mission.missions[i].value <= 99) {
				listed++;
			}
		}
		assertEquals(listed, UI_System.sortMission.size());
		GameHost.tapBlock(5, 9);
		GameHost.tick(5);
		assertFalse(CGame.isShowUI);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
	}

	@Test
	public void aMissionTabWithoutAMissionLeavesTheFormAsItWas() {
		Mission.missions[1].value = Mission.TASK_VALUE_RECEIVED_NOT_ACCOMPLISHED;
		open(6, 5);
		assertEquals(1, UI_System.sortMission.size());
		assertTrue(UI_System.hasReward[0]);
		GameHost.tapBlock(5, 12);
		assertEquals(5, UI_System.curUIState);
		assertTrue(UI_System.hasReward[0]);
	}

	@Test
	public void skillsUpgradeWithPointsAndLevelAndFillTheFastSlots() {
		CGame.curHero.property[18] = 10;
		open(5, 6);
		Skill first = CGame.curHero.skills[0];
		int level = first.getLevel();
		GameHost.tapBlock(6, 8);
		GameHost.tapBlock(6, 24);
		assertEquals(level + 1, first.getLevel());
		assertTrue(CGame.curHero.property[18] < 10);
		GameHost.tapBlock(6, 21); // second fast slot
		assertEquals(0, CGame.curHero.skillSelected[1]);
		GameHost.tapBlock(6, 9); // needs a higher hero level
		GameHost.tapBlock(6, 24);
		assertTrue(tipShown(dText.updateSkillInfo[2]));
		assertTrue(UI_System.callTipIn);
	}

	@Test
	public void systemSwitchesSoundShowsHelpAndGoesBackToTheMenu() {
		boolean sound = SoundManage.isSoundON;
		open(13, 18);
		GameHost.tapBlock(18, 3);
		assertEquals(!sound, SoundManage.isSoundON);
		GameHost.tapBlock(18, 5);
		assertTrue(UI_System.ishelp);
		GameHost.tapBlock(18, 5);
		assertFalse(UI_System.ishelp);
		GameHost.tapBlock(18, 6);
		assertEquals(CGame.ST_MENU, CGame.gameState);
		// a new game after it: the bag draws a worn piece's mark
		GameHost.newGame();
		giveEquip(0).property[6] = 1;
		open(4, 2);
		GameHost.tick(1);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
	}

	@Test
	public void lotteryDrawsForGoldAndWithoutGoldOffersGold() {
		CGame.totalMoney = 200;
		open(8, 36);
		GameHost.tapBlock(36, 9); // gold draws
		GameHost.tapBlock(39, 3);
		assertEquals(0, CGame.totalMoney);
		assertTrue(UI_System.isStartQifu);
		GameHost.tick(200);
		assertFalse(UI_System.isStartQifu);
		assertNotNull(UI_System.qifuTips[0]);
		CGame.totalMoney = 0; // a drawn prize may be gold
		GameHost.tapBlock(39, 3);
		assertTrue(UI_System.callTipIn);
	}

	@Test
	public void lotteryCountdownFallsAsTheGameRunsAndAtZeroDrawsNewPools() {
		open(8, 36);
		int t = UI_System.curQifuTime;
		GameHost.tick(50);
		assertEquals(t - 50, UI_System.curQifuTime);
		UI_System.curQifuTime = 1;
		CGame.hasQIFURecod = false;
		GameHost.tick(3);
		assertTrue(CGame.hasQIFURecod); // new pools drawn
		assertTrue(UI_System.curQifuTime > 15000 - 3);
	}

	@Test
	public void townSignOpensRecommendedEquipmentWithDetailsBuysAndClose() {
		// the sign (actor 6): a tap on it opens form 42, six pieces for the hero's level
		GameHost.tapActor(6);
		GameHost.tick(2);
		assertTrue(CGame.isShowUI);
		assertEquals(42, UI_System.curUIState);
		// details (form 13) of two pieces
		GameHost.tapBlock(42, 10);
		assertTrue(UI_System.isShowTuijianErji);
		CGoods first = UI_System.curTuijianGoods;
		GameHost.tapBlock(13, 3);
		assertFalse(UI_System.isShowTuijianErji);
		GameHost.tapBlock(42, 11);
		assertSame(UI_System.tuijianGoods[1], UI_System.curTuijianGoods);
		assertNotEquals(first.getDataID(), UI_System.curTuijianGoods.getDataID());
		// buy without gold: the tip and the gold offer, unpaid
		int equips = CGame.curHero.hsEquipList.size();
		GameHost.tapBlock(13, 2);
		assertTrue(tipShown("金钱不足"));
		assertEquals(MessageSMS.STR_SMSTIP[1][0], UI_System.curTipsInfo);
		GameHost.tapBlock(47, 2);
		GameHost.tick(1);
		assertTrue(tipShown("购买未成功"));
		assertEquals(equips, CGame.curHero.hsEquipList.size());
		// buy with gold: the piece in the bag, its price paid
		CGame.totalMoney = 10000;
		GameHost.tapBlock(42, 11);
		int price = UI_System.getCurGoodsPrice(UI_System.curTuijianGoods);
		GameHost.tapBlock(13, 2);
		assertEquals(equips + 1, CGame.curHero.hsEquipList.size());
		assertEquals(10000 - price, CGame.totalMoney);
		// close: back to play
		GameHost.tapBlock(42, 8);
		GameHost.tick(3);
		assertFalse(CGame.isShowUI);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
	}

	@Test
	public void giftBoxGivesItsGiftsAndWaitsForItsTimer() {
		open(24, 22);
		GameHost.tapBlock(22, 3);
		assertTrue(yc.android.ui.UI_Gift.gameStart);
		int money = CGame.totalMoney, pills = 0;
		for (int id = 0; id <= 5; id++) {
			pills += GameHost.itemCount(CGame.curHero, id);
		}
		assertTrue(money >= 40 && money <= 60); // level 1
		assertTrue(pills >= 1 && pills <= 3);
		assertTrue(tipShown(GameGift.GifiInfo[0]) && tipShown(GameGift.GifiInfo[1] + money + "金币"));
		assertTrue(((GameTips) CGame.tips.elementAt(0)).y < ((GameTips) CGame.tips.elementAt(1)).y); // one under another
		assertEquals(GameGift.MAXTIME * 2 * 1000 - 3, GameGift.lastTime); // set on the tap, then it runs 3 frames
		GameHost.tapBlock(22, 3); // the timer runs: nothing more
		assertEquals(money, CGame.totalMoney);
		assertEquals(3, CGame.tips.size());
	}

	@Test
	public void unpaidStarterPackGrantsNothingAndPaidGrantsThePack() {
		open(3, 34);
		GameHost.tapBlock(34, 3);
		assertEquals(MessageSMS.STR_SMSTIP[1][4], UI_System.curTipsInfo);
		int equips = CGame.curHero.hsEquipList.size();
		GameHost.tapBlock(47, 2);
		assertEquals(equips, CGame.curHero.hsEquipList.size());
		assertFalse(MessageSMS.hasBuyXinShowFuli());
		assertTrue(tipShown("购买未成功"));
		// the test pays the last purchase itself
		Billing.sms_value = 100;
		GameHost.tick(1);
		assertTrue(MessageSMS.hasBuyXinShowFuli());
		assertEquals(equips + 5, CGame.curHero.hsEquipList.size());
		assertEquals(3000 + 100, CGame.totalMoney); // and the 1000-gold achievement's reward
		assertEquals(MessageSMS.STR_SUCCESS[1][4], CGame.tipToShow);
		assertTrue(CGame.isShowTip);
	}

	@Test
	public void buyGoldAndOffersGoThroughBilling() {
		open(2, 17);
		GameHost.tapBlock(47, 2);
		GameHost.tick(5);
		assertFalse(CGame.isShowUI);
		assertEquals(0, CGame.totalMoney);
		assertTrue(tipShown("购买未成功"));
		open(12, 46);
		GameHost.tapBlock(46, 7);
		assertEquals(MessageSMS.STR_SMSTIP[1][10], UI_System.curTipsInfo);
	}
}
