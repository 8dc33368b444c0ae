package yc.soundmanager;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.yc.framework.core.YiCaiGameActivity;

import yc.ahdxchazg.appydmm.R;

/**
 * Music and sound effects: music on one looping MediaPlayer, effects from a SoundPool, both on the
 * framework's host activity. Without an activity (tests, start-up) every call is silent, and
 * nothing plays while isSoundON is false. Record saves and loads isSoundON (RMS_YC_SOUND).
 */
public class SoundManage {
	/** The sound switch. */
	public static boolean isSoundON = true;
	public static SfxPool sfxpool = new SfxPool();

	/** Level music by XLevel.CurMusicID. */
	private static final int[] LEVEL_MUSIC = { R.raw.sound0, R.raw.sound3, R.raw.sound5 };
	/** Raw id of the music that should be playing, 0 for none. */
	private static int musicRes;
	private static MediaPlayer player;

	/**
	 * Switches sound on (the current music starts again) or off (everything stops).
	 */
	public static synchronized void setSoundEnable(boolean on) {
		isSoundON = on;
		if (on) {
			resumeMusic();
		} else {
			stopAllSound();
		}
	}

	public static synchronized void playMenu() {
		playMusicRes(R.raw.menu);
	}

	/**
	 * Music of a level, musicID 0, 1, 2 (XLevel.CurMusicID).
	 */
	public static synchronized void playMusic(int musicID) {
		playMusicRes(LEVEL_MUSIC[musicID]);
	}

	/** The music already playing goes on; other music replaces it. */
	private static void playMusicRes(int res) {
		if (res == musicRes && player != null) {
			return;
		}
		stopAllSound();
		musicRes = res;
		resumeMusic();
	}

	/**
	 * Starts the current music again from its beginning after stopAllSound.
	 */
	public static synchronized void resumeMusic() {
		Activity a = YiCaiGameActivity.hostActivity;
		if (!isSoundON || player != null || musicRes == 0 || a == null) {
			return;
		}
		player = MediaPlayer.create(a, musicRes);
		if (player != null) {
			player.setLooping(true);
			player.start();
		}
	}

	/**
	 * Stops the music and the effects now playing; resumeMusic starts the music again.
	 */
	public static synchronized void stopAllSound() {
		if (player != null) {
			player.release();
			player = null;
		}
		sfxpool.stopAll();
	}

	/**
	 * Effects by SfxID, loaded into a SoundPool on first use.
	 */
	public static class SfxPool {
		/** Raw file of each SfxID. */
		private static final int[] RAW = {
				R.raw.effect_attack1, R.raw.effect_attack2, R.raw.effect_attack3, R.raw.effect_attack4,
				// effect_skill1 + 0..11; skills 7, 8 and 10 share one file
				R.raw.skill1, R.raw.skill2, R.raw.skill3, R.raw.skill4, R.raw.skill5, R.raw.skill6,
				R.raw.skill7_8_10, R.raw.skill7_8_10, R.raw.skill9, R.raw.skill7_8_10, R.raw.skill11,
				R.raw.skill12,
				R.raw.effect_select, R.raw.getitem, R.raw.hit4, R.raw.effect_dead, R.raw.effect_ui,
				R.raw.effect_useitem, R.raw.hecheng, R.raw.sound_dead, R.raw.effect_weponlevelup,
				R.raw.skill7_8_10, R.raw.skill3, R.raw.sanxian, R.raw.nvguai_die, R.raw.effect_levelup,
				R.raw.getgold, R.raw.enemy_defend,
				// effect_bossatt1 has no file of its own: the boss's hit on the hero sounds like the
				// other enemies' hits (hit4)
				R.raw.hit4 };
		private SoundPool pool;
		private int[] soundIds;

		/**
		 * Plays effect id count times.
		 */
		public synchronized void playSfx(int id, int count) {
			Activity a = YiCaiGameActivity.hostActivity;
			if (!isSoundON || a == null) {
				return;
			}
			if (pool == null) {
				pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
				soundIds = new int[RAW.length];
				// the effect that created the pool plays once its sound has loaded
				pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool sp, int sampleId, int status) {
						synchronized (SfxPool.this) {
							if (status == 0 && isSoundON && sampleId == soundIds[id]) {
								sp.play(sampleId, 1f, 1f, 1, count - 1, 1f);
							}
						}
					}
				});
				for (int i = 0; i < RAW.length; i++) {
					soundIds[i] = pool.load(a, RAW[i], 1);
				}
				return;
			}
			pool.play(soundIds[id], 1f, 1f, 1, count - 1, 1f);
		}

		synchronized void stopAll() {
			if (pool != null) {
				pool.autoPause();
			}
		}
	}
}
