/*
 * Integer ids that index SfxPool's RAW table, so each value must match the position of its sound
 * file there: ids 0-15 are the attack and skill runs, 16-32 single effects.
 */
package yc.soundmanager;

/**
 * Sound effect ids for SoundManage.sfxpool.playSfx. effect_att1..+3 and effect_skill1..+11 are
 * runs: XHero plays effect_att1 + attack and effect_skill1 + (state - 21).
 */
public class SfxID {
	public static final int effect_att1 = 0;
	/**
	 * effect_skill1 + 0..11 fills ids 4-15, which is why the next single effect is 16.
	 */
	public static final int effect_skill1 = 4;
	public static final int effect_select = 16;
	public static final int effect_getitem = 17;
	public static final int effect_hit4 = 18;
	public static final int effect_dead = 19;
	public static final int effect_ui = 20;
	public static final int effect_useitem = 21;
	public static final int sound_hecheng = 22;
	public static final int sound_dead = 23;
	public static final int effect_weponlevelup = 24;
	/**
	 * Plays the file shared by skills 7, 8 and 10; effect_skill3 (26) reuses skill3's file.
	 */
	public static final int effect_skill7810 = 25;
	public static final int effect_skill3 = 26;
	public static final int effect_shanxian = 27;
	public static final int effect_nvguai_die = 28;
	public static final int effect_levelup = 29;
	public static final int effect_getgold = 30;
	public static final int effect_enemy_defend = 31;
	/**
	 * Maps to hit4, the same file as effect_hit4.
	 */
	public static final int effect_bossatt1 = 32;
}
