package yc.soundmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.yc.framework.core.YiCaiGameActivity;

/**
 * The sound switch: off stops the music and keeps it silent, on starts it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundManageTest {
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		SoundManage.isSoundON = true;
		SoundManage.stopAllSound();
	}

	@After
	public void tearDown() {
		SoundManage.stopAllSound();
		YiCaiGameActivity.hostActivity = null;
	}

	@Test
	public void switchStopsAndRestartsTheMusic() {
		YiCaiGameActivity.hostActivity = null;
		SoundManage.playMenu();
		assertEquals("no activity, no player", 0, players.size());

		YiCaiGameActivity.hostActivity = Robolectric.buildActivity(Activity.class).setup().get();
		SoundManage.resumeMusic();
		assertEquals(1, players.size());
		MediaPlayer menu = players.get(0);
		assertTrue(menu.isPlaying());
		assertTrue(menu.isLooping());
		SoundManage.playMenu();
		assertEquals("the same music goes on", 1, players.size());

		SoundManage.setSoundEnable(false);
		assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(menu)).getState());
		SoundManage.playMusic(1);
		SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
		assertEquals("nothing plays while off", 1, players.size());

		SoundManage.setSoundEnable(true);
		assertEquals(2, players.size());
		assertTrue(players.get(1).isPlaying());
		assertFalse(menu == players.get(1));
	}
}
