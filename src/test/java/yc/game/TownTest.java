package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.DeviceManager;
import com.yc.framework.core.YiCaiGameView;

import java.util.Enumeration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import yc.ahdxchazg.appydmm.BitmapSurfaceShadow;

/** New game, continue and play in the town, each from GameActivity's start. */
@RunWith(MidpTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class TownTest {
	@BeforeClass
	public static void bindRealServices() {
		GameHost.bindRealServices();
	}

	@Before
	public void setUp() {
		GameHost.reset();
		GameHost.start();
		GameHost.clearForms();
		XCG.IsCGing = false;
		XTeach.IsTeaching = false;
		GameHost.tick(3);
		GameHost.tap(620, 360);
		GameHost.tick(2);
	}

	/** Start on the main menu: a new game, or the saved one. */
	private static void startGame() {
		GameHost.tap(400, 198);
		GameHost.tick(3);
	}


	/** A MIDP key held for n frames. */
	private static void hold(int key, int n) {
		DeviceManager.device.keyPressed(key);
		GameHost.tick(n);
		DeviceManager.device.keyReleased(key);
		GameHost.tick(1);
	}

	private static int pixel(int x, int y) {
		return YiCaiGameView.virtualScreen.getPixel(x, y);
	}

	// ---------------------------------------- jobs ----------------------------------------

	@Test
	public void newGameShowsTheTownWithHeroHudAndCamera() {
		startGame();
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		XHero h = CGame.curHero;
		assertSame(h, CGame.heros[0]);
		assertEquals(1, h.property[XObject.PRO_OBJ_LEVEL]);
		assertTrue(h.property[XObject.PRO_OBJ_MAXHP] > 0);
		assertEquals(h.property[XObject.PRO_OBJ_MAXHP], h.property[XHero.PRO_INDEX_HP]);
		assertEquals(Data.CLASS_SKILL[0].length / 6, h.skills.length);
		assertEquals(960, CGame.curMap.getMapWidth());
		assertTrue(CGame.objList[3] instanceof XNpc);
		assertTrue(CGame.animations[0] != null && CGame.animations[1] != null);
		// the camera on the hero, inside the map
		assertEquals(0, CGame.cameraTX);
		assertEquals(CGame.curMap.getMapHeight() - 480, CGame.cameraTY);
		assertEquals(1, CGame.systemVariates[66]);
		assertEquals(ScreenUI.state_screenUI_normal, ScreenUI.curScreenUIState);
		// sky, a blocked fence cell and the hero drawn as tiles and shapes, the HP bar red
		assertEquals(0xff8ec0e8, pixel(100, 100));
		assertEquals(0xff6b6b6b, pixel(24, 280));
		assertEquals(0xff3060d0, pixel(h.baseInfo[XObject.INFO_OBJ_X] - CGame.cameraTX, h.baseInfo[XObject.INFO_OBJ_Y] - CGame.cameraTY - 30));
		short[] hp = UIdata.getBlock(8, 18);
		assertEquals(0xffe02020, pixel(hp[0] + 10, hp[1] + hp[3] / 2));
	}

	@Test
	public void keysAndJoystickMoveTheHeroAndTheCameraFollows() {
		startGame();
		XHero h = CGame.curHero;
		// joystick: press in its circle, drag right (beyond 50 px: run)
		int x = h.baseInfo[XObject.INFO_OBJ_X];
		int cam = CGame.cameraTX;
		DeviceManager.device.pointerPressed(110, 370);
		DeviceManager.device.pointerDragged(200, 370);
		GameHost.tick(30);
		assertEquals(XHero.ORDER_MOVE_RIGHT + 8, CGame.getOrder());
		DeviceManager.device.pointerReleased(200, 370);
		GameHost.tick(2);
		assertEquals(-1, CGame.getOrder());
		assertTrue(h.baseInfo[XObject.INFO_OBJ_X] > x + 200);
		assertTrue(CGame.cameraTX > cam);
		// arrows and 2/4/6/8
		x = h.baseInfo[XObject.INFO_OBJ_X];
		hold(-3, 10);
		assertTrue(h.baseInfo[XObject.INFO_OBJ_X] < x - 50);
		x = h.baseInfo[XObject.INFO_OBJ_X];
		hold('6', 5);
		assertTrue(h.baseInfo[XObject.INFO_OBJ_X] > x);
		int y = h.baseInfo[XObject.INFO_OBJ_Y];
		hold('2', 3);
		assertTrue(h.baseInfo[XObject.INFO_OBJ_Y] < y);
		y = h.baseInfo[XObject.INFO_OBJ_Y];
		hold('8', 3);
		assertTrue(h.baseInfo[XObject.INFO_OBJ_Y] > y);
	}

	@Test
	public void fightControlsInADungeon() {
		startGame();
		XHero h = CGame.curHero;
		// the red pill on the town road, then the dungeon of city 0 (its pet form closed)
		hold(-4, 20);
		assertEquals(1, GameHost.itemCount(h, 0));
		GameHost.tapBlock(8, 9);
		GameHost.tapBlock(32, 6);
		GameHost.tapBlock(32, 17);
		GameHost.tapBlock(32, 11);
		GameHost.tick(3);
		GameHost.tapBlock(31, 14);
		GameHost.tick(5);
		assertFalse(CGame.isShowUI);
		assertFalse(Map.testSceneFlag((byte) 8));
		// the enemies stand still: one that reaches the hero knocks him down
		CGame.objList[10].clearFlag(XObject.FL_DO_LOGIC);
		CGame.objList[11].clearFlag(XObject.FL_DO_LOGIC);
		// attack button and key, jump button
		GameHost.tapBlock(8, 22);
		assertEquals(XHero.ST_OBJ_STAND_ATTACK1, h.baseInfo[XObject.INFO_OBJ_STATE]);
		GameHost.tick(20);
		hold(-5, 1);
		assertEquals(XHero.ST_OBJ_STAND_ATTACK1, h.baseInfo[XObject.INFO_OBJ_STATE]);
		GameHost.tick(20);
		// jump (no state of its own in XHero): the order is taken and the joystick still moves
		GameHost.tapBlock(8, 21);
		assertEquals(-1, CGame.getAttOrder());
		int x = h.baseInfo[XObject.INFO_OBJ_X];
		DeviceManager.device.pointerPressed(110, 370);
		DeviceManager.device.pointerDragged(200, 370);
		GameHost.tick(10);
		DeviceManager.device.pointerReleased(200, 370);
		GameHost.tick(10);
		assertTrue(h.baseInfo[XObject.INFO_OBJ_X] > x);
		// skill 1 (learned): MP paid and the cooldown starts
		h.skills[h.skillSelected[0]].level = 1;
		int mp = h.property[XHero.PRO_INDEX_MP];
		GameHost.tapBlock(8, 14);
		assertEquals(XHero.ST_OBJ_SKILL1_1, h.baseInfo[XObject.INFO_OBJ_STATE]);
		assertTrue(h.property[XHero.PRO_INDEX_MP] < mp);
		assertTrue(h.skills[h.skillSelected[0]].getCDTime() > 0);
		// pills: red from the bag, blue given
		h.property[XHero.PRO_INDEX_HP] = 50;
		GameHost.tapBlock(8, 25);
		assertEquals(0, GameHost.itemCount(h, 0));
		assertTrue(h.property[XHero.PRO_INDEX_HP] > 50);
		h.addAItem(CGoods.createGoods((short) 0, 3, null), false, null);
		h.property[XHero.PRO_INDEX_MP] = 0;
		GameHost.tapBlock(9, 5);
		assertTrue(h.property[XHero.PRO_INDEX_MP] > 0);
		assertTrue(CGame.tips.size() > 0);
	}

	@Test
	public void theMenuTapThatStartsAGameIsNoTapOnTheFormLeftForTheMenu() {
		startGame();
		GameHost.tapBlock(8, 13);
		GameHost.tapBlock(18, 6);
		UI_System.isGoodsTipsChangeOut = false;
		// the start's release lands in play, over the system form's back button (block 4)
		startGame();
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		assertFalse(UI_System.isGoodsTipsChangeOut);
	}

	@Test
	public void hudButtonsOpenTheirFormsAndClosingReturnsToPlay() {
		startGame();
		int[][] forms = { { 4, 2 }, { 5, 6 }, { 6, 5 }, { 7, 7 }, { 8, 36 }, { 24, 22 }, { 9, 32 }, { 10, 3 }, { 11, 4 },
				{ 12, 46 }, { 2, 17 }, { 3, 34 }, { 13, 18 } };
		for (int i = 0; i < forms.length; i++) {
			GameHost.tapBlock(8, forms[i][0]);
			assertTrue(CGame.isShowUI);
			assertEquals("block " + forms[i][0], forms[i][1], UI_System.curUIState);
			if (i < forms.length - 1) {
				UI_System.UIEXIT = true;
				GameHost.tick(3);
				assertFalse(CGame.isShowUI);
				assertEquals(CGame.ST_PLAY, CGame.gameState);
			}
		}
		// the system form's own close button
		GameHost.tapBlock(18, 2);
		GameHost.tick(3);
		assertFalse(CGame.isShowUI);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
	}

	@Test
	public void savePointSavesAndContinueRestoresIt() {
		startGame();
		XHero h = CGame.curHero;
		// the road's red pill and one more (2, not the new game's none); then up, off the reach of
		// the road's pick-ups, which every load of the town puts back
		hold(-4, 20);
		h.addAItem(CGoods.createGoods((short) 0, 0, null), false, null);
		hold(-1, 8);
		h.property[XHero.PRO_INDEX_HP] = 99;
		h.property[XHero.PRO_INDEX_MP] = 42;
		// the save point: its form (row 1: save with HP and MP refilled), confirm
		GameHost.tapActor(19);
		GameHost.tick(3);
		assertTrue(CGame.isShowUI);
		assertEquals(11, UI_System.curUIState);
		GameHost.tapBlock(11, 3);
		GameHost.tick(3);
		assertFalse(CGame.isShowUI);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		assertEquals(h.property[XObject.PRO_OBJ_MAXHP], h.property[XHero.PRO_INDEX_HP]);
		int x = h.baseInfo[XObject.INFO_OBJ_X], y = h.baseInfo[XObject.INFO_OBJ_Y], money = CGame.totalMoney, mp = h.property[XHero.PRO_INDEX_MP];
		assertTrue(money > 0);
		h.property[XHero.PRO_INDEX_HP] = 50;
		h.addAItem(CGoods.createGoods((short) 0, 0, null), false, null);
		// system form: back to the main menu
		GameHost.tapBlock(8, 13);
		GameHost.tapBlock(18, 6);
		assertEquals(CGame.ST_MENU, CGame.gameState);
		assertTrue(CGame.objList[3] == null);
		startGame();
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		XHero c = CGame.curHero;
		assertNotSame(h, c);
		assertEquals(0, CGame.curLevelID);
		assertEquals(x, c.baseInfo[XObject.INFO_OBJ_X]);
		assertEquals(y, c.baseInfo[XObject.INFO_OBJ_Y]);
		assertEquals(money, CGame.totalMoney);
		assertEquals(c.property[XObject.PRO_OBJ_MAXHP], c.property[XHero.PRO_INDEX_HP]);
		assertEquals(mp, c.property[XHero.PRO_INDEX_MP]);
		assertEquals(2, GameHost.itemCount(c, 0));
		// the map buffer, released on the way to the menu, is drawn again (a sky cell's middle)
		assertEquals(0xff8ec0e8, pixel(104 - CGame.cameraTX % 16, 100));
	}

	@Test
	public void sceneObjectsRunAndPickUpsArePickedUp() {
		startGame();
		Class[] kinds = { XLevel.class, XSysScript.class, XBattleField.class, XNpc.class, Decorate.class, XBackGround.class,
				XOrnaments.class, XOrnamentsAph.class, XMoney.class, Goods.class, XDestructible.class, Treasure.class };
		for (int i = 0; i < kinds.length; i++) {
			assertSame(kinds[i], CGame.objList[i].getClass());
		}
		assertEquals(0, XLevel.CurMusicID);
		assertTrue(CGame.img_sceneGround != null);
		// the lamp post (Decorate) and the tree (XBackGround) drawn as shapes
		assertEquals(0xff303030, pixel(240 - CGame.cameraTX, 300 - CGame.cameraTY));
		assertEquals(0xff2e6b2e, pixel(560 - CGame.cameraTX, 260 - CGame.cameraTY));
		hold(-4, 20);
		assertEquals(50, CGame.totalMoney);
		assertFalse(CGame.objList[8].checkFlag(XObject.FL_VISIBLE));
		assertTrue(CGame.objList[9].checkFlag(XObject.FL_DEAD));
		assertEquals(1, GameHost.itemCount(CGame.curHero, 0));
		// the HUD's red pill works in the town too
		CGame.curHero.property[XHero.PRO_INDEX_HP] = 50;
		GameHost.tapBlock(8, 25);
		assertEquals(0, GameHost.itemCount(CGame.curHero, 0));
		assertTrue(CGame.curHero.property[XHero.PRO_INDEX_HP] > 50);
	}

	@Test
	public void chestGivesItsContentsOnceAsTheHeroReachesIt() {
		startGame();
		XHero h = CGame.curHero;
		hold(-4, 20); // the road's coins and red pill
		int money = CGame.totalMoney, pills = GameHost.itemCount(h, 0);
		hold(-4, 32);
		assertTrue(CGame.objList[11].checkFlag(XObject.FL_DEAD));
		assertEquals(money + 100, CGame.totalMoney);
		assertEquals(pills + 1, GameHost.itemCount(h, 0));
		hold(-3, 2); // still in its reach: nothing more
		assertEquals(money + 100, CGame.totalMoney);
	}

	@Test
	public void achievementIsEarnedShownAndRewarded() {
		startGame();
		XHero h = CGame.curHero;
		int exp = h.curExp;
		CGame.totalMoney = 950;
		hold(-4, 20); // the road's 50 coins: 1000 gold
		assertTrue(GameData.ACHIEVEMENT_FINISHED[AchievementRecord.AC_MONEY_1000]);
		assertEquals(1100, CGame.totalMoney);
		assertEquals(exp + 100, h.curExp);
		assertEquals(AchievementRecord.AC_MONEY_1000, UI_System.showAchievementType);
		boolean shown = false;
		for (Object t : CGame.tips) {
			shown |= ((GameTips) t).showStr.equals("略有富余");
		}
		assertTrue(shown);
		GameHost.tick(30);
		GameHost.key(-5); // closed once its cartoon is over
		assertEquals(-1, UI_System.showAchievementType);
	}

	// ------------------------------------ rules ------------------------------------

	@Test
	public void blockedCellsStopTheHero() {
		startGame();
		XHero h = CGame.curHero;
		hold(-1, 40);
		// the fence rows (17, 18) are blocked: the hero stays on the floor below them
		assertTrue(h.baseInfo[XObject.INFO_OBJ_Y] >= 19 * 16);
		assertFalse(CGame.curMap.isCollision(h.baseInfo[XObject.INFO_OBJ_X], h.baseInfo[XObject.INFO_OBJ_Y]));
		hold(-3, 40);
		assertTrue(h.baseInfo[XObject.INFO_OBJ_X] >= 16);
	}

	@Test
	public void cameraStaysInsideTheMap() {
		startGame();
		hold(-1, 10);
		hold(-4, 120);
		assertEquals(CGame.curMap.getMapWidth() - 800, CGame.cameraTX);
		assertEquals(CGame.curMap.getMapHeight() - 480, CGame.cameraTY);
		hold(-3, 160);
		assertEquals(0, CGame.cameraTX);
	}

	@Test
	public void skillRefusedWhileCoolingDownOrShortOfMP() {
		startGame();
		XHero h = CGame.curHero;
		GameHost.tapBlock(8, 9);
		GameHost.tapBlock(32, 6);
		GameHost.tapBlock(32, 17);
		GameHost.tapBlock(32, 11);
		GameHost.tick(3);
		GameHost.tapBlock(31, 14);
		GameHost.tick(5);
		Skill s = h.skills[h.skillSelected[0]];
		// not learned
		GameHost.tapBlock(8, 14);
		assertEquals(XHero.ST_OBJ_STAND, h.baseInfo[XObject.INFO_OBJ_STATE]);
		s.level = 1;
		s.setCDTime(s.getCDMaxTime());
		int mp = h.property[XHero.PRO_INDEX_MP];
		GameHost.tapBlock(8, 14);
		assertEquals(mp, h.property[XHero.PRO_INDEX_MP]);
		s.setCDTime(0);
		h.property[XHero.PRO_INDEX_MP] = 1;
		GameHost.tapBlock(8, 14);
		assertEquals(1, h.property[XHero.PRO_INDEX_MP]);
		assertEquals(0, s.getCDTime());
	}
}
