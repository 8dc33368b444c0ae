/*
 * Plays the app from its start under Robolectric and checks the story and the main menu by tapping
 * fixed virtual-screen points. The tests read the menu's screen through UI_Mainmenu.MM_State: 0 is
 * the menu itself, 4 the help picture, 3 the about form, 5 the delete dialog and 6 the exit
 * dialog. Each test begins from GameHost.reset, so no save is left over. restart shuts the
 * activity down and clears statics but keeps the record stores, so a second run sees what the
 * first one stored, such as the story having played, the sound setting and a save.
 */
package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.SoundPool;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.YiCaiGameView;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import yc.ahdxchazg.appydmm.BitmapSurfaceShadow;
import yc.ahdxchazg.appydmm.R;
import yc.soundmanager.SoundManage;

/**
 * The intro story and the main menu, played from GameActivity's start with taps on the menu's
 * buttons (tools/MakeUI.java form 0).
 */
@RunWith(MidpTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class StartAndMenuTest {

	@BeforeClass
	public static void bindRealServices() {
		GameHost.bindRealServices();
	}

	@Before
	public void setUp() {
		GameHost.reset();
	}

	/** Skips the story of a first run, so the menu shows. */
	private static void startToMenu() {
		GameHost.start();
		// Two frames bring up the first-run story, and (620,360) is its skip button, which goes
		// straight to the menu.
		GameHost.tick(2);
		GameHost.tap(620, 360);
		assertEquals(CGame.ST_MENU, CGame.gameState);
	}

	/** A second run of the program on the record stores of the first. */
	private static void restart() {
		GameHost.ctl.pause().stop().destroy();
		// Only statics are reset here, not the stored files, which lets the tests check what
		// persists between runs.
		GameHost.resetStatics();
		GameHost.start();
		GameHost.tick(2);
	}

	@Test
	public void storyPlaysOnceAndCanBeSkipped() {
		GameHost.start();
		GameHost.tick(2);
		assertEquals(CGame.ST_STORY, CGame.gameState);
		// A copy is needed because the virtual screen is redrawn in place; a later frame that
		// differs from it shows the story animates.
		Bitmap before = YiCaiGameView.virtualScreen.copy(Bitmap.Config.ARGB_8888, false);
		GameHost.tick(10);
		assertFalse(before.sameAs(YiCaiGameView.virtualScreen));
		GameHost.tap(620, 360);
		assertEquals(CGame.ST_MENU, CGame.gameState);
		assertEquals(0, UI_Mainmenu.MM_State);
		restart();
		// The second run skips the story, so it plays only once.
		assertEquals(CGame.ST_MENU, CGame.gameState);
	}

	@Test
	public void helpShowsItsPictureAndATapClosesIt() {
		startToMenu();
		GameHost.tap(290, 268);
		assertEquals(4, UI_Mainmenu.MM_State);
		assertNotNull(UI_Mainmenu.img_help);
		GameHost.tap(700, 50);
		assertEquals(0, UI_Mainmenu.MM_State);
	}

	@Test
	public void aboutShowsItsFormAndATapClosesIt() {
		startToMenu();
		GameHost.tap(290, 326);
		assertEquals(3, UI_Mainmenu.MM_State);
		GameHost.tap(400, 240);
		assertEquals(0, UI_Mainmenu.MM_State);
	}

	/** Sound off is saved and silences the effects; a second run starts with sound off. */
	@Test
	public void soundSwitchIsSavedAndFollowed() throws Exception {
		startToMenu();
		GameHost.tap(290, 268);
		// The effects pool is private to SfxPool, so reflection reads it to inspect Robolectric's
		// record of played sounds.
		Field f = SoundManage.SfxPool.class.getDeclaredField("pool");
		f.setAccessible(true);
		SoundPool pool = (SoundPool) f.get(SoundManage.sfxpool);
		shadowOf(pool).notifyResourceLoaded(R.raw.effect_select, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.effect_select));
		GameHost.tap(400, 240);
		// (400,240) closes the help picture, and (290,384) is the sound switch.
		GameHost.tap(290, 384);
		assertFalse(SoundManage.isSoundON);
		// Clearing earlier plays makes the next check see only the help tap made with sound off.
		shadowOf(pool).clearPlayed();
		GameHost.tap(290, 268);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.effect_select));
		restart();
		assertFalse(SoundManage.isSoundON);
	}

	/** "No" returns to the menu; "yes" ends the program: destroyApp, finish and System.exit. */
	@Test
	public void exitAsksAndEndsTheProgram() {
		startToMenu();
		GameHost.tap(510, 384);
		assertEquals(6, UI_Mainmenu.MM_State);
		GameHost.tap(495, 325);
		assertEquals(0, UI_Mainmenu.MM_State);
		assertNotNull(CMIDlet.midlet);
		GameHost.tap(510, 384);
		SecurityManager old = System.getSecurityManager();
		// checkExit throws, which turns System.exit into an exception the test can catch along
		// with its status; the empty checkPermission lets every other check pass, and the old
		// manager is restored in finally.
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			public void checkPermission(Permission perm) {
			}
		});
		try {
			GameHost.tap(305, 325);
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// Ending the program clears the static MIDlet and display and finishes the activity.
		assertNull(CMIDlet.midlet);
		assertNull(CMIDlet.display);
		assertTrue(GameHost.ctl.get().isFinishing());
	}

	/** Start: new game without a save; with a save the continue branch loads it. */
	@Test
	public void startGameBeginsANewGameOrContinues() {
		startToMenu();
		assertFalse(UI_Mainmenu.hasRecoerd);
		GameHost.tap(400, 198);
		GameHost.tick(5);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
		assertEquals(0, UI_Mainmenu.start_continue);
		// Saving before restart gives the second run a record, so the same start button takes the
		// continue branch.
		CGame.saveToRms();
		restart();
		assertTrue(UI_Mainmenu.hasRecoerd);
		GameHost.tap(400, 198);
		GameHost.tick(5);
		assertEquals(1, UI_Mainmenu.start_continue);
		assertEquals(CGame.ST_PLAY, CGame.gameState);
	}

	@Test
	public void deleteSaveRemovesTheStoresAndShowsATip() {
		startToMenu();
		GameHost.tap(400, 198);
		GameHost.tick(5);
		CGame.saveToRms();
		restart();
		GameHost.tap(510, 268);
		assertEquals(5, UI_Mainmenu.MM_State);
		// (305,325) is the confirm button, the same point as the exit dialog's yes.
		GameHost.tap(305, 325);
		assertEquals(0, UI_Mainmenu.MM_State);
		assertFalse(UI_Mainmenu.hasRecoerd);
		assertFalse(Record.readFromRMS(Record.DB_ROL, Record.RECORD_CUR_ID));
		assertFalse(Record.readFromRMS(Record.DB_SCE, Record.RECORD_CUR_ID));
		assertEquals("已删除存档！", ((GameTips) CGame.tips.lastElement()).showStr);
	}

	/** The more-games button is drawn only while the menu says there are more games. */
	@Test
	public void moreGamesButtonShowsOnlyWhenThereAreMoreGames() {
		startToMenu();
		GameHost.tick(1);
		Bitmap without = YiCaiGameView.virtualScreen.copy(Bitmap.Config.ARGB_8888, false);
		UI_Mainmenu.hasMoreGame = true;
		try {
			GameHost.tick(1);
			assertNotEquals(without.getPixel(530, 330), YiCaiGameView.virtualScreen.getPixel(530, 330));
			GameHost.tap(510, 326);
			assertEquals(0, UI_Mainmenu.MM_State);
		} finally {
			// hasMoreGame is static, so it is set back even if an assertion fails, which keeps it
			// from leaking into later tests.
			UI_Mainmenu.hasMoreGame = false;
		}
	}
}
