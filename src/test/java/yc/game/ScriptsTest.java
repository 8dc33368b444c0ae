package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.DeviceManager;
import com.yc.framework.core.YiCaiGameView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import yc.ahdxchazg.appydmm.BitmapSurfaceShadow;

/**
 * Scripts and story objects from GameActivity's start: the town NPC's dialogue, missions and
 * tutorial, the hot zone's trailer, switch statue and CG, and the interpreter's rules.
 */
@RunWith(MidpTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class ScriptsTest {
	/** Town actors (tools/MakeScenes.java): the NPC, trailer camera, statue, hot zone, CG, study hand. */
	private static final int NPC = 3, CAMERA = 12, STATUE = 14, ZONE = 15, CG = 16, STUDY = 18;

	@BeforeClass
	public static void bindRealServices() {
		GameHost.bindRealServices();
	}

	@Before
	public void setUp() {
		GameHost.reset();
		XTeach.IsTeaching = false;
		XCG.IsCGing = false;
		XObject.autoMoveNumInScript = 0;
	}

	/** Story skipped, new game: the town. */
	private static void newGame() {
		GameHost.start();
		GameHost.clearForms();
		GameHost.newGame();
		GameHost.tick(2);
	}

	private static void tapBlock(int form, int block) {
		short[] b = UIdata.getBlock(form, block);
		GameHost.tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
	}

	/** Taps the NPC (on screen) and taps through its dialogue; the number of lines it had. */
	private static int talkToNpc() {
		XObject npc = CGame.getObject(NPC);
		GameHost.tap(npc.baseInfo[XObject.INFO_OBJ_X] - CGame.cameraTX, npc.baseInfo[XObject.INFO_OBJ_Y] - 30 - CGame.cameraTY);
		GameHost.tick(1);
		assertEquals(CGame.ST_SCRIPT, CGame.gameState);
		int lines = 0;
		for (; lines < 10 && CGame.talkIndex >= 0; lines++) {
			GameHost.tap(400, 400);
		}
		GameHost.tick(1);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		return lines;
	}

	@Test
	public void npcGivesMissionThenTutorialAdvancesOnAskedTaps() {
		newGame();
		assertEquals(1, CGame.systemVariates[66]);
		assertEquals(3, talkToNpc());
		assertEquals(Mission.TASK_VALUE_RECEIVED_NOT_ACCOMPLISHED, Mission.missions[1].value);
		assertEquals(1, CGame.quest);
		assertTrue(CGame.curHero.vTask.contains("1"));
		GameHost.tick(1);
		assertTrue(XTeach.IsTeaching);
		GameHost.tick(20);
		// a tap elsewhere (the bag) is not the asked one
		tapBlock(8, 4);
		assertEquals(0, XTeach.curTeach.teachIndex);
		assertFalse(CGame.isShowUI);
		tapBlock(8, 6);
		assertEquals(1, XTeach.curTeach.teachIndex);
		assertTrue(CGame.isShowUI);
		GameHost.tick(30);
		tapBlock(5, 9);
		GameHost.tick(30);
		assertFalse(XTeach.IsTeaching);
		assertFalse(CGame.isShowUI);
	}

	@Test
	public void hudBannerShowsTheAcceptedMissionsTextWhole() {
		newGame();
		talkToNpc();
		GameHost.tick(10);
		assertEquals(2, CGame.missionStatus);
		// the banner (0-193, text from x 6, clipped at 190): its text line ends before the clip,
		// where the banner shows as right of its name
		int fill = YiCaiGameView.virtualScreen.getPixel(180, 85);
		for (int y = 100; y < 119; y++) {
			for (int x = 186; x < 190; x++) {
				assertEquals(fill, YiCaiGameView.virtualScreen.getPixel(x, y));
			}
		}
	}

	@Test
	public void hotZoneRunsTrailerWithStatueThenCgThenHeroStepsBack() {
		newGame();
		assertEquals(0, CGame.getObject(STATUE).baseInfo[XObject.INFO_OBJ_ACTION_ID]);
		CGame.curHero.baseInfo[XObject.INFO_OBJ_X] = 900;
		CGame.curHero.baseInfo[XObject.INFO_OBJ_Y] = 410;
		GameHost.tick(3);
		assertEquals(CGame.ST_TRAILER, CGame.gameState);
		assertEquals(1, CGame.systemVariates[8]);
		assertFalse(CGame.getObject(ZONE).checkFlag(XObject.FL_DEAD));
		boolean said = false;
		int cam = CGame.curMap.getMapWidth() - 800, min = cam;
		for (int i = 0; i < 300 && CGame.gameState == CGame.ST_TRAILER; i++) {
			GameHost.tick(1);
			said |= CGame.trailerShowStrID >= 0;
			min = Math.min(min, CGame.cameraTX);
		}
		assertTrue(said);
		// the trailer camera pans left and comes back
		assertTrue(min < cam - 100);
		assertEquals(cam, CGame.cameraTX);
		assertTrue(CGame.getObject(CAMERA).checkFlag(XObject.FL_DEAD));
		assertEquals(1, CGame.getObject(STATUE).baseInfo[XObject.INFO_OBJ_ACTION_ID]);
		GameHost.tick(2);
		assertTrue(XCG.IsCGing);
		assertEquals(CGame.ST_SCRIPT, CGame.gameState);
		// the skip button, once per picture
		GameHost.tap(770, 460);
		GameHost.tick(40);
		GameHost.tap(770, 460);
		GameHost.tick(40);
		assertFalse(XCG.IsCGing);
		assertTrue(CGame.getObject(CG).checkFlag(XObject.FL_DEAD));
		GameHost.tick(2);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		assertTrue(CGame.getObject(ZONE).checkFlag(XObject.FL_DEAD));
		GameHost.tick(60);
		assertTrue(CGame.curHero.baseInfo[XObject.INFO_OBJ_X] < 800);
		assertEquals(0, XObject.autoMoveNumInScript);
	}

	@Test
	public void joystickHeldIntoTheHotZoneLetsGoWhenReleasedInTheTrailer() {
		newGame();
		DeviceManager.device.pointerPressed(110, 370);
		DeviceManager.device.pointerDragged(200, 370);
		CGame.curHero.baseInfo[XObject.INFO_OBJ_X] = 900;
		CGame.curHero.baseInfo[XObject.INFO_OBJ_Y] = 410;
		GameHost.tick(3);
		assertEquals(CGame.ST_TRAILER, CGame.gameState);
		assertEquals(XHero.ORDER_MOVE_RIGHT + 8, CGame.getOrder());
		DeviceManager.device.pointerReleased(200, 370);
		GameHost.tick(1);
		assertEquals(-1, CGame.getOrder());
	}

	@Test
	public void missionsKillsItemsRewardSavedAndRestored() throws Exception {
		newGame();
		talkToNpc();
		GameHost.tick(1);
		XTeach.curTeach.clear();
		// dungeon 1: the pet form closed, two role-1 enemies die
		CGame.initLoad_Common(1, 146, 393, 1, false);
		GameHost.tick(3);
		tapBlock(31, 8);
		GameHost.tick(30);
		assertEquals(1, CGame.markAcceptMissionInfo.size() / 4);
		((XEnemy) CGame.getObject(10)).setState(XEnemy.ST_OBJ_DIE);
		GameHost.tick(2);
		assertEquals("1", CGame.markAcceptMissionInfo.elementAt(3));
		assertEquals(Mission.TASK_VALUE_RECEIVED_NOT_ACCOMPLISHED, Mission.missions[1].value);
		((XEnemy) CGame.getObject(11)).setState(XEnemy.ST_OBJ_DIE);
		GameHost.tick(2);
		assertEquals(Mission.TASK_VALUE_ACCOMPLISHED_NOT_SUBMITED, Mission.missions[1].value);
		// back in town: rewarded (500 money, 2 red pills), then mission 2 given
		CGame.isShowUI = false;
		CGame.initLoad_Common(0, 560, 400, 1, false);
		GameHost.tick(2);
		int money = CGame.totalMoney;
		talkToNpc();
		assertEquals(Mission.TASK_VALUE_SUBMITED, Mission.missions[1].value);
		assertEquals(money + 500, CGame.totalMoney);
		assertEquals(2, CGame.curHero.getWeaponCount(0, 0));
		assertEquals(0, CGame.markAcceptMissionInfo.size());
		assertEquals(0, CGame.quest);
		// the study hand over the bag goes once the bag is tapped
		GameHost.tick(2);
		assertTrue(CGame.getObject(STUDY).checkFlag(XObject.FL_VISIBLE));
		tapBlock(8, 4);
		tapBlock(2, 5);
		GameHost.tick(30);
		assertTrue(CGame.getObject(STUDY).checkFlag(XObject.FL_DEAD));
		assertNull(CGame.touchBlock);
		talkToNpc();
		assertEquals(2, CGame.quest);
		// without the blue pills the elder only has a word
		assertEquals(1, talkToNpc());
		assertEquals(Mission.TASK_VALUE_RECEIVED_NOT_ACCOMPLISHED, Mission.missions[2].value);
		CGame.curHero.addItem(CGoods.createGoods((short) 0, 3, null), 2, false);
		talkToNpc();
		assertEquals(Mission.TASK_VALUE_SUBMITED, Mission.missions[2].value);
		money = CGame.totalMoney;
		CGame.saveToRms();

		// restart (the record stores kept) and continue: missions, variables and the reward come back
		File[] files = RuntimeEnvironment.getApplication().getFilesDir().listFiles();
		byte[][] stores = new byte[files.length][];
		for (int i = 0; i < files.length; i++) {
			stores[i] = Files.readAllBytes(files[i].toPath());
		}
		GameHost.reset();
		for (int i = 0; i < files.length; i++) {
			Files.write(files[i].toPath(), stores[i]);
		}
		GameHost.start();
		GameHost.clearForms();
		GameHost.tick(3);
		assertEquals(CGame.ST_MENU, CGame.gameState);
		for (int i = 1; i < Mission.missions.length; i++) {
			if (Mission.missions[i] != null) {
				Mission.missions[i].value = 0;
			}
		}
		GameHost.tap(400, 198);
		for (int i = 0; i < 100 && CGame.gameState != CGame.ST_PLAY; i++) {
			GameHost.tick(1);
		}
		assertEquals(Mission.TASK_VALUE_SUBMITED, Mission.missions[1].value);
		assertEquals(Mission.TASK_VALUE_SUBMITED, Mission.missions[2].value);
		assertEquals(1, CGame.systemVariates[100]);
		assertEquals(money, CGame.totalMoney);
	}

	/** A script of the test's own on the town's script object. */
	private static XObject script(byte[][] conditions, byte[][] conducts) {
		XObject o = CGame.getObject(1);
		o.currentConditions = conditions;
		o.currentConducts = conducts;
		o.scanStartSubScriptID = 0;
		return o;
	}

	@Test
	public void unmetConditionRunsNothingWaitHoldsAndJumpGoesBack() {
		newGame();
		// entry 0: var 150 == 1 -> var 151 = 7; entry 1: no auto-move running -> var 152 += 1, jump 1
		XObject o = script(new byte[][] { { CGame.C_VAR, 0, (byte) 150, XLevel.List_ID_equal_than, 0, 1 }, { CGame.C_AUTO_MOVE_DONE } },
				new byte[][] { { CGame.D_SET_VAR, 0, (byte) 151, 0, 7 }, { CGame.D_ADD_VAR, 0, (byte) 152, 0, 1, CGame.D_JUMP, 1 } });
		XObject.autoMoveNumInScript = 1;
		CGame.scanScript(o);
		assertEquals(0, CGame.systemVariates[151]);
		assertEquals(0, CGame.systemVariates[152]);
		assertEquals(0, o.scanStartSubScriptID);
		XObject.autoMoveNumInScript = 0;
		CGame.scanScript(o);
		CGame.scanScript(o);
		assertEquals(0, CGame.systemVariates[151]);
		assertEquals(2, CGame.systemVariates[152]);
		assertEquals(1, o.scanStartSubScriptID);
		// entry 0 is behind the scan now, so its condition no longer runs it
		CGame.systemVariates[150] = 1;
		CGame.scanScript(o);
		assertEquals(0, CGame.systemVariates[151]);
		assertFalse(o.isInScriptRunning);
	}
}
