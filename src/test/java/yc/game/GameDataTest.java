/*
 * Checks two tables read from gameData.bin: that initGameDate wipes progress left in GameData's
 * statics back to a first-city start, and that getLevelTOEquip gives, for each level from 1 to
 * 100, a list that the recommendation form and the blessing pools can use. Each test needs the
 * device loaded first, which the @Before method does.
 */
package yc.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.app.Activity;

import com.yc.framework.MidpTestRunner;
import com.yc.framework.core.DeviceManager;

/**
 * New-game progress and the equipment offered per hero level, against the tables in gameData.bin.
 */
@RunWith(MidpTestRunner.class)
public class GameDataTest {

	@Before
	public void device() {
		// Data reads gameData.bin through the device's assets.
		DeviceManager.loadDevice(Robolectric.buildActivity(Activity.class).create().get());
	}

	@Test
	public void newGameOpensOnlyTheFirstCity() {
		// Dirty values are set first, so the asserts below prove that initGameDate clears them
		// rather than merely finding defaults.
		GameData.isMapOpen[2] = true;
		GameData.isBattlePass[0][0] = true;
		GameData.BattleStar[0][0] = 5;
		GameData.hasAddStone[1][2] = true;
		GameData.ACHIEVEMENT_FINISHED[3] = true;
		GameData.curDeadCount = 2;
		GameData.maxDeadCount = 7;

		GameData.initGameDate();

		assertArrayEquals(new boolean[] { true, false, false }, GameData.isMapOpen);
		assertTrue(GameData.isBattleOpen[0][0]);
		// The battle flags and stars are walked by isBattleOpen's shape, so that shape is checked
		// against BATTLENAME: one row per city and one entry per battle name.
		assertEquals(GameData.isMapOpen.length, GameData.BATTLENAME.length);
		for (int city = 0; city < GameData.isBattleOpen.length; city++) {
			assertEquals(GameData.isBattleOpen[city].length, GameData.BATTLENAME[city].length);
			for (int battle = 0; battle < GameData.isBattleOpen[city].length; battle++) {
				assertFalse(GameData.isBattlePass[city][battle]);
				assertEquals(0, GameData.BattleStar[city][battle]);
			}
		}
		assertFalse(GameData.hasAddStone[1][2]);
		assertFalse(GameData.ACHIEVEMENT_FINISHED[3]);
		assertEquals(0, GameData.curDeadCount);
		assertEquals(0, GameData.maxDeadCount);
	}

	@Test
	public void everyLevelGetsSixWearablePiecesOneForEachSlot() {
		for (int level = 1; level <= 100; level++) {
			int[] ids = GameData.getLevelTOEquip(level);
			assertTrue(ids.length >= 6);
			boolean[] slot = new boolean[6];
			// The recommendation form shows the first six: wearable now, one per slot.
			for (int i = 0; i < 6; i++) {
				CGoods piece = CGoods.createGoods((short) 1, ids[i], null);
				assertTrue("level " + level, piece.getInfo(2) <= level);
				// getDetailType indexes the six-flag array, so a type outside 0 to 5 throws; six
				// pieces setting all six flags means each slot appears exactly once.
				slot[piece.getDetailType()] = true;
			}
			// A blessing draw takes one id per equipment row of a pool tier and needs one spare.
			for (int[][][] pool : new int[][][][] { GameData.qifuGoods_money, GameData.qifuGoods_mojin,
					GameData.qifuGoods_rmb }) {
				for (int[][] tier : pool) {
					int equipRows = 0;
					for (int[] row : tier) {
						// row[0] counts the equipment ids that row draws; for example, rows with 2
						// and 3 sum to 5, so that level needs at least 6 ids.
						equipRows += row[0];
					}
					assertTrue(ids.length > equipRows);
				}
			}
			for (int id : ids) {
				assertTrue(id < Data.EQUIP_INFO.length);
			}
			assertArrayEquals("level " + level, new boolean[] { true, true, true, true, true, true }, slot);
		}
	}
}
