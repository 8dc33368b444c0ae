package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.DeviceManager;
import com.yc.framework.core.YiCaiGameView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import yc.ahdxchazg.appydmm.BitmapSurfaceShadow;
import yc.message.Billing;
import yc.message.MessageSMS;

/**
 * Dungeons from GameActivity's start: dungeon select, the pet, the fights of every enemy class,
 * drops, death and revive, stage clear and the progress it opens.
 */
@RunWith(MidpTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class DungeonTest {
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
		UI_System.couldControPet = new boolean[] { true, true, true, true };
		GameData.initGameDate();
	}


	/** Town HUD dungeon button, city, its first battle, enter: the dungeon and its pet form. */
	private static void enter(int city) {
		GameHost.tapBlock(8, 9);
		assertEquals(32, UI_System.curUIState);
		GameHost.tapBlock(32, 6 + city);
		GameHost.tapBlock(32, 17);
		GameHost.tapBlock(32, 11);
		GameHost.tick(3);
	}

	@Test
	public void dungeonSelectLoadsTheBattleOfTheCity() {
		enter(0);
		assertEquals(1, CGame.curLevelID);
		assertEquals(31, UI_System.curUIState);
		assertTrue(CGame.isShowUI);
		GameHost.tapBlock(31, 14);
		GameHost.tick(5);
		assertFalse(CGame.isShowUI);
		assertTrue(CGame.objList[10] instanceof XEnemy);
		assertTrue(CGame.objList[10].checkFlag(XObject.FL_DO_LOGIC));
		assertEquals(CGame.objList[2], CGame.curBF);
	}

	/** Starts the battle after the pet form (no pet). */
	private static void fight(int city) {
		enter(city);
		GameHost.tapBlock(31, 14);
		GameHost.tick(2);
	}

	/** The hero just left of the actor, attacking for n frames or until it is gone. */
	private static void attack(XObject o, int n) {
		XHero h = CGame.curHero;
		for (int i = 0; i < n && !o.checkFlag(XObject.FL_DEAD); i++) {
			near(o);
			h.property[XHero.PRO_INDEX_HP] = h.property[XObject.PRO_OBJ_MAXHP];
			if (i % 4 == 0) {
				GameHost.key(-5);
			} else {
				GameHost.tick(1);
			}
		}
	}

	/** The hero beside the actor: on its left, or on its right by the map's left edge. */
	private static void near(XObject o) {
		CGame.curHero.baseInfo[XObject.INFO_OBJ_X] = (short) (o.baseInfo[XObject.INFO_OBJ_X] + (o.baseInfo[XObject.INFO_OBJ_X] < 100 ? 40 : -40));
		CGame.curHero.baseInfo[XObject.INFO_OBJ_Y] = o.baseInfo[XObject.INFO_OBJ_Y];
	}

	/** Ends the field as its key enemies are gone: result, then stage clear. */
	private static void clearField() {
		XBattleField bf = (XBattleField) CGame.objList[2];
		for (int i = 0; i < bf.pActor; i++) {
			XObject o = CGame.objList[bf.actorInField[i]];
			o.setFlag(XObject.FL_DEAD);
			o.clearFlag(XObject.FL_DO_LOGIC);
		}
		GameHost.tick(80);
	}

	@Test
	public void dungeonShowsTheLevelPictureOverItsGroundBand() {
		fight(0);
		// a layered scene (flag 2) draws no tiles: the XLevel's JPG above, its PNG band below y 320
		assertEquals(CGame.img_sceneGround.getBit().getPixel(600, 200), YiCaiGameView.virtualScreen.getPixel(600, 200));
		int[] band = new int[1];
		CGame.img_sceneGround2.getImg().getRGB(band, 0, 1, 20, 470, 1, 1);
		assertEquals(band[0], YiCaiGameView.virtualScreen.getPixel(20, 470));
	}

	@Test
	public void lockedCityAndBattleRefuse() {
		GameHost.tapBlock(8, 9);
		GameHost.tapBlock(32, 7);
		assertEquals(0, UI_System.curCityIndex);
		GameData.isBattleOpen[0][0] = false;
		UI_System.initCurCityBattle(0);
		GameHost.tapBlock(32, 17);
		GameHost.tapBlock(32, 11);
		assertEquals(0, CGame.curLevelID);
		assertEquals(32, UI_System.curUIState);
		assertTrue(CGame.isShowUI);
	}

	@Test
	public void heroAndEnemyHurtEachOtherKillsAreCountedAndDropsPickedUp() {
		fight(0);
		CGame.objList[12].setFlag(XObject.FL_DEAD); // the hero's robot stays out
		XObject e = CGame.objList[10];
		int kills = CGame.num_killedEnemy;
		attack(e, 600);
		assertTrue(e.checkFlag(XObject.FL_DEAD));
		assertEquals(kills + 1, CGame.num_killedEnemy);
		GameHost.tick(100);
		assertTrue(CGame.totalMoney > 0);
		// the other enemy hits the hero
		XObject e2 = CGame.objList[11];
		int hp = CGame.curHero.property[XHero.PRO_INDEX_HP], min = hp;
		for (int i = 0; i < 900 && min == hp; i++) {
			near(e2);
			GameHost.tick(1);
			min = Math.min(min, CGame.curHero.property[XHero.PRO_INDEX_HP]);
		}
		assertTrue(min < hp);
	}

	@Test
	public void everyEnemyClassFightsInTheDungeons() {
		java.util.Arrays.fill(GameData.isMapOpen, true);
		fight(0);
		assertTrue(CGame.objList[12] instanceof XRobot);
		assertTrue(CGame.objList[13] instanceof XDinosuar);
		assertTrue(CGame.objList[14] instanceof XDestructible);
		assertTrue(CGame.objList[15] instanceof XLoop);
		// the hero's robot comes in once enemy 10 is gone, strikes enemy 11 (between it and the
		// hero) and leaves unhurt
		assertFalse(CGame.objList[12].checkFlag(XObject.FL_DO_LOGIC));
		attack(CGame.objList[10], 600);
		GameHost.tick(5);
		XRobot robot = (XRobot) CGame.objList[12];
		assertTrue(robot.checkFlag(XObject.FL_DO_LOGIC));
		XEnemy e11 = (XEnemy) CGame.objList[11];
		int hp = e11.hp;
		for (int i = 0; i < 400 && robot.checkFlag(XObject.FL_VISIBLE); i++) {
			CGame.curHero.baseInfo[XObject.INFO_OBJ_X] = 200;
			CGame.curHero.property[XHero.PRO_INDEX_HP] = CGame.curHero.property[XObject.PRO_OBJ_MAXHP];
			GameHost.tick(1);
		}
		assertTrue(e11.hp < hp);
		assertEquals(robot.maxHp, robot.hp);
		leave();

		fight(1);
		XBattleField bf = CGame.curBF;
		GameHost.tick(30);
		// copies of the template (actor 13) join the field besides its three actors
		assertTrue(bf.pActor > 3);
		assertTrue(CGame.objList[12].property[XSummon.PRO_COUNT] < 3);
		attack(CGame.objList[12], 400);
		assertTrue(CGame.objList[12].checkFlag(XObject.FL_DEAD));
		leave();

		fight(2);
		attack(CGame.objList[12], 60);
		assertTrue(CGame.maxshowHP > 0);
		assertTrue(CGame.curshowHP < CGame.maxshowHP);
		boolean shot = false;
		for (int i = 0; i < 400 && !shot; i++) {
			near(CGame.objList[11]);
			CGame.curHero.property[XHero.PRO_INDEX_HP] = CGame.curHero.property[XObject.PRO_OBJ_MAXHP];
			GameHost.tick(1);
			for (int k = 0; k < CGame.objList.length; k++) {
				shot |= CGame.objList[k] instanceof XParticle;
			}
		}
		assertTrue(shot);
	}

	/**
	 * The barrel beside the hero breaks under his attacks; walking over its wreck he takes its
	 * three coins and its pill (luck 100 adds 50 to its 50% chance), and the wreck does not hit him.
	 */
	@Test
	public void barrelBreaksAndItsDropsReachTheHero() {
		fight(0);
		CGame.objList[10].clearFlag(XObject.FL_DO_LOGIC); // the enemies stand aside
		CGame.objList[11].clearFlag(XObject.FL_DO_LOGIC);
		CGame.curHero.property[XHero.PRO_LUCKY] = 100;
		XObject barrel = CGame.objList[14];
		int money = CGame.totalMoney;
		for (int i = 0; i < 200 && barrel.baseInfo[XObject.INFO_OBJ_STATE] != XDestructible.ST_DIELIE; i++) {
			near(barrel);
			GameHost.key(-5);
		}
		assertEquals(XDestructible.ST_DIELIE, barrel.baseInfo[XObject.INFO_OBJ_STATE]);
		int hp = CGame.curHero.property[XHero.PRO_INDEX_HP];
		for (int x = -100; x <= 100; x += 2) {
			CGame.curHero.baseInfo[XObject.INFO_OBJ_X] = (short) (barrel.baseInfo[XObject.INFO_OBJ_X] + x);
			GameHost.tick(1);
		}
		assertEquals(money + 30, CGame.totalMoney);
		assertEquals(1, GameHost.itemCount(CGame.curHero, 0));
		assertEquals(hp, CGame.curHero.property[XHero.PRO_INDEX_HP]);
	}

	/**
	 * City 2's bosses fall to a hero of the level that playing the first two cities gives (4): the
	 * XBOSS, then the XBOSS2 that comes in once it is gone.
	 */
	@Test
	public void cityTwoBossesFallToAHeroWhoPlayedThere() {
		GameData.isMapOpen[2] = true;
		CGame.curHero.LevelUp(3);
		fight(2);
		XObject boss = CGame.objList[12], boss2 = CGame.objList[13];
		assertTrue(boss2 instanceof XBOSS2);
		assertFalse(boss2.checkFlag(XObject.FL_DO_LOGIC));
		// a hit puts the boss in one of its hurt states (12 to 18)
		int state = 0;
		for (int i = 0; i < 200 && (state < 12 || state > 18); i++) {
			attack(boss, 1);
			state = boss.baseInfo[XObject.INFO_OBJ_STATE];
		}
		assertTrue(state >= 12 && state <= 18);
		attack(boss, 800);
		assertTrue(boss.checkFlag(XObject.FL_DEAD));
		GameHost.tick(5);
		assertTrue(boss2.checkFlag(XObject.FL_DO_LOGIC));
		// his hits knocked the boss to the map's left edge and he faces it: right turns him
		DeviceManager.device.keyPressed(-4);
		GameHost.tick(5);
		DeviceManager.device.keyReleased(-4);
		attack(boss2, 800);
		assertTrue(boss2.checkFlag(XObject.FL_DEAD));
	}

	/** Leave dungeon (form 15), yes. */
	private static void leave() {
		CGame.isShowUI = false;
		UI_System.callTipIn = false;
		GameHost.tapBlock(8, 9);
		assertEquals(15, UI_System.curUIState);
		GameHost.tapBlock(12, 4);
		GameHost.tick(3);
		assertEquals(0, CGame.curLevelID);
	}

	@Test
	public void leaveDungeonAsksYesOrNo() {
		fight(0);
		GameHost.tapBlock(8, 9);
		assertEquals(15, UI_System.curUIState);
		GameHost.tapBlock(12, 5);
		assertFalse(CGame.isShowUI);
		assertEquals(1, CGame.curLevelID);
		leave();
	}

	@Test
	public void petIsCarriedAndAnUnownedPetAsksToBeBought() {
		enter(0);
		GameHost.tapBlock(31, 25);
		GameHost.tapBlock(31, 14);
		GameHost.tick(5);
		assertNotNull(CGame.pet);
		assertEquals(CGame.pet, CGame.curHero.carryPet);
		assertTrue(CGame.pet.checkFlag(XObject.FL_DO_LOGIC));
		leave();
		assertEquals(null, CGame.curHero.carryPet);
		enter(0);
		GameHost.tapBlock(31, 25);
		assertTrue(UI_System.callTipIn);
		assertFalse(MessageSMS.hasBuyPet(0));
	}

	@Test
	public void aRememberedPetStartsWithItsOwnAnimation() {
		MessageSMS.hasBuy[0][1] = true;
		enter(0);
		GameHost.tapBlock(31, 26);
		GameHost.tapBlock(31, 14);
		GameHost.tick(5);
		leave();
		enter(0);
		GameHost.tapBlock(31, 14);
		GameHost.tick(5);
		assertEquals(CPet.XLAniID[1], CGame.pet.baseInfo[XObject.INFO_OBJ_ANIMATION_ID]);
		assertEquals(CGame.pet, CGame.curHero.carryPet);
	}

	@Test
	public void deathAsksToReviveUnpaidRefusedGiveUpGoesToTown() {
		fight(0);
		CGame.curHero.property[XHero.PRO_INDEX_HP] = 1;
		for (int i = 0; i < 400 && CGame.gameState != CGame.ST_DEAD; i++) {
			near(CGame.objList[10]);
			GameHost.tick(1);
		}
		assertEquals(CGame.ST_DEAD, CGame.gameState);
		assertEquals(20, UI_System.curUIState);
		assertEquals(1, GameData.curDeadCount);
		GameHost.tapBlock(12, 4);
		assertEquals(CGame.ST_DEAD, CGame.gameState);
		assertEquals(20, UI_System.curUIState);
		GameHost.tapBlock(12, 5);
		GameHost.tick(3);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		assertEquals(0, CGame.curLevelID);
		assertEquals(1, GameData.maxDeadCount);
	}

	@Test
	public void reviveJadeRevivesInPlace() {
		CGoods jade = CGoods.createGoods((short) 1, 45, null);
		CGame.curHero.addAEquip(jade, true, null);
		CGame.curHero.putOnEquip(jade, 0);
		fight(0);
		CGame.curHero.property[XHero.PRO_INDEX_HP] = 1;
		for (int i = 0; i < 400 && CGame.gameState != CGame.ST_DEAD; i++) {
			near(CGame.objList[10]);
			GameHost.tick(1);
		}
		assertTrue(UI_System.isFuhuoUseJade);
		GameHost.tapBlock(20, 2);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		assertEquals(1, CGame.curLevelID);
		assertEquals(CGame.curHero.property[XObject.PRO_OBJ_MAXHP], CGame.curHero.property[XHero.PRO_INDEX_HP]);
	}

	@Test
	public void stageClearRewardsAndOpensTheNextCityForGood() {
		fight(0);
		clearField();
		assertEquals(21, UI_System.curUIState);
		GameHost.tick(60);
		int money = CGame.totalMoney;
		GameHost.tap(400, 240);
		GameHost.tick(10);
		assertEquals(money + UI_System.battelReward[2][0], CGame.totalMoney);
		assertEquals(33, UI_System.curUIState);
		GameHost.tapBlock(33, 2);
		GameHost.tick(3);
		assertEquals(0, CGame.curLevelID);
		assertTrue(GameData.isBattlePass[0][0]);
		assertTrue(GameData.isMapOpen[1]);
		assertEquals(6, GameData.BattleStar[0][0]);
		CGame.saveToRms();
		GameHost.resetStatics();
		GameData.initGameDate();
		GameHost.start();
		GameHost.tick(3);
		GameHost.tap(400, 198);
		GameHost.tick(40);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		assertTrue(GameData.isMapOpen[1]);
		assertTrue(GameData.isBattlePass[0][0]);
	}

	/** Both drop rows granted (the second one paid): a tap off the exit buttons keeps the form. */
	@Test
	public void afterBothDropRowsATapElsewhereKeepsTheForm() {
		fight(0);
		clearField();
		GameHost.tick(60);
		GameHost.tap(400, 240);
		GameHost.tick(10);
		assertEquals(33, UI_System.curUIState);
		GameHost.tapBlock(33, 5);
		GameHost.tick(30);
		assertEquals(1, UI_System.curDropType);
		GameHost.tapBlock(33, 6);
		GameHost.tapBlock(47, 2);
		Billing.sms_value = 100;
		GameHost.tick(30);
		assertEquals(2, UI_System.curDropType);
		GameHost.tapBlock(33, 9);
		assertEquals(33, UI_System.curUIState);
	}

	/** Each pass of city 1's repeat field reloads the scene a level harder; the tenth ends it. */
	@Test
	public void repeatRoundsReloadTheSceneCountAndEndWithTheCarriedPet() {
		GameData.isMapOpen[1] = true;
		enter(1);
		GameHost.tapBlock(31, 25);
		GameHost.tapBlock(31, 14);
		GameHost.tick(5);
		CPet pet = CGame.pet;
		XObject[] round1 = CGame.objList;
		int level = round1[10].baseInfo[46];
		killField();

		GameHost.tick(3);
		assertNotSame(round1, CGame.objList);
		assertEquals(1, XBattleField.batterNum);
		assertEquals(level + 1, CGame.objList[10].baseInfo[46]);
		// a summoned copy takes the round once more than its template (XSummon inits it itself)
		GameHost.tick(30);
		XObject copy = CGame.objList[CGame.curBF.actorInField[CGame.curBF.pActor - 1]];
		assertEquals(CGame.objList[13].baseInfo[46] + 1, copy.baseInfo[46]);
		assertEquals(CGame.objList[2], CGame.curBF);
		assertTrue(CGame.objList[10].checkFlag(XObject.FL_DO_LOGIC));
		assertFalse(CGame.isShowUI);
		assertEquals(pet, CGame.curHero.carryPet);
		assertEquals(pet, CGame.objList[pet.baseInfo[XObject.INFO_OBJ_ACTOR_ID]]);
		assertTrue(pet.checkFlag(XObject.FL_DO_LOGIC));
		for (int round = 2; round < 10; round++) {
			killField();
			GameHost.tick(3);
			assertEquals(round, XBattleField.batterNum);
		}
		assertEquals(0, CGame.totalScore % 10);
		assertTrue(CGame.totalScore >= 9 * 50);
		clearField();
		assertEquals(10, XBattleField.batterNum);
		assertEquals(21, UI_System.curUIState);
		assertTrue(CGame.showBattleScore);
	}

	/** The key enemies of the current field gone, then a frame. */
	private static void killField() {
		XBattleField bf = CGame.curBF;
		for (int i = 0; i < bf.pActor; i++) {
			CGame.objList[bf.actorInField[i]].setFlag(XObject.FL_DEAD);
		}
		GameHost.tick(1);
	}

	/** The dungeon clock running out kills the hero. */
	@Test
	public void battleClockRunningOutKillsTheHero() {
		fight(0);
		assertTrue(CGame.showTimer);
		assertFalse(CGame.failure);
		CGame.curBattleTimer = 3;
		for (int i = 0; i < 400 && CGame.gameState != CGame.ST_DEAD; i++) {
			GameHost.tick(1);
		}
		assertEquals(CGame.ST_DEAD, CGame.gameState);
		assertTrue(CGame.failure);
		assertFalse(CGame.showTimer);
	}

	/** A save made in a dungeon with a pet continues there in a new run of the program. */
	@Test
	public void continueASaveMadeInADungeon() {
		enter(0);
		GameHost.tapBlock(31, 25);
		GameHost.tapBlock(31, 14);
		GameHost.tick(5);
		CGame.saveToRms();
		GameHost.resetStatics();
		CGame.heros = null;
		CGame.curHero = null;
		GameHost.start();
		GameHost.tick(3);
		GameHost.tap(400, 198);
		GameHost.tick(40);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		assertEquals(1, CGame.curLevelID);
		assertTrue(CGame.objList[10] instanceof XEnemy);
		assertTrue(CGame.objList[28] instanceof CPet);
		assertEquals(CGame.objList[2], CGame.curBF);
	}

	@Test
	public void starsFallWithDeathsAndPotionsAndTheBestStays() {
		GameData.curDeadCount = 2;
		CGame.addHpCount = 25;
		UI_System.setCurBattlePass(0, 0);
		assertEquals(2, GameData.BattleStar[0][0]);
		GameData.curDeadCount = 9;
		UI_System.setCurBattlePass(0, 0);
		assertEquals(2, GameData.BattleStar[0][0]);
		CGame.addHpCount = 0;
		GameData.curDeadCount = 0;
	}
}
