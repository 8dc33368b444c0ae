import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Writes the scene data of the game into src/main/assets/bin/ani/: animation.bin (animations and
 * their MLGs), map.bin, scenes.bin, script.bin, string.bin and questvar.bin. Every actor is a
 * plain solid shape. Scene 0 is the town, scenes 1-3 the dungeons of cities 0-2.
 * Run from the project root: java tools/MakeScenes.java
 */
public class MakeScenes {
	static final String OUT = "src/main/assets/bin/ani/";

	// ---- class indices (== CGame kinds) ----
	static final int HERO = 0, ENEMY = 1, NPC = 6, GOODS = 8, MONEY = 9, TREASURE = 10, DESTRUCTIBLE = 12, FIELD = 14, LEVEL = 16,
			SCRIPT = 17, BACKGROUND = 23, ORNAMENT = 24, ORNAMENT_APH = 25, DECORATE = 26;
	/** Classes after the 27 kinds, {kind, AI id}: 27 trailer speaker, 28 switch statue, 29 hot zone. */
	static final int SPEAKER = 27, SWITCH = 28, HOT_ZONE = 29;
	static final int[][] EXTRA_CLASSES = { { NPC, 1 }, { 26, 16 }, { 23, 12 } };
	/** Class flags: 1 system object, 4 hero, 8 enemy, 16 boss. */
	static final int[] CLASS_FLAGS = { 4, 8, 8, 8 | 16, 8 | 16, 8, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0 };

	// ---- actor flags ----
	static final int FL_DO_LOGIC = 8, FL_VISIBLE = 16, FL_MY_TEAM = 64, FL_ENEMY_TEAM = 256, FL_ENEMY_KEY_TEAM = 512, FL_MID_TEAM = 1024;

	// ---- actor ids every scene uses ----
	static final int ID_LEVEL = 0, ID_SCRIPT = 1, ID_FIELD = 2, ID_NPC = 3, ID_GOODS = 26, ID_MONEY = 27,
			ID_PET = 28;

	// ---- animation ids (CGame.animations) ----
	static final int ANI_COUNT = 64, ANI_HERO = 0, ANI_NPC = 1, ANI_ICON = 2, ANI_MONEY = 3, ANI_EFFECT = 4,
			ANI_ENEMY = 5 /* + enemy kind 0..3 */, ANI_BOSS = 10, ANI_PET = 11 /* + 0..3 */, ANI_HERO2 = 49, ANI_OVERLAY = 62,
			ANI_HAND = 21, ANI_STATUE = 22, ANI_ZONE = 23, ANI_LAMP = 15, ANI_TREE = 16, ANI_SIGN = 17, ANI_BUSH = 18, ANI_BARREL = 19, ANI_CHEST = 20, ANI_SAVE = 24;
	// ---- dungeon classes and their animations (XBOSS2, XDinosuar, XSummon) ----
	static final int ROBOT = 2, BOSS = 3, BOSS2 = 4, DINO = 5, PET = 7, LOOP = 11, SUMMON = 15;
	static final int ANI_BOSS2 = 40, ANI_DINO = 41, ANI_SUMMONER = 42;
	/**
	 * Key-frame words (nibbles hurt id, skip, move, reserve): a frame hurts only with reserve 1..7
	 * (XObject.isAttackFrame); an enemy's reserve 6 with hurt id 0 also fires transmitter 48
	 * (flyer.bin: two shots).
	 */
	static final int KEY_HIT = 0x1001, KEY_SHOOT = 0x6000;

	public static void main(String[] args) throws IOException {
		new File(OUT).mkdirs();
		write("animation.bin", animations());
		write("map.bin", maps());
		write("scenes.bin", scenes());
		write("script.bin", scripts());
		write("string.bin", strings());
		write("questvar.bin", quests());
	}

	// ===================================== animations =====================================
	/** MLG chunks by global MLG id. */
	static List<byte[]> mlgs = new ArrayList<>();
	static byte[][] records = new byte[ANI_COUNT][], xys = new byte[ANI_COUNT][];

	/**
	 * animation.bin: s16 aniCount; i32 aniOs[aniCount+1]; i32 xyOs[aniCount+1]; s16 mlgCount;
	 * i32 mlgOs[mlgCount+1] (absolute offsets); then the Animation records, the dx/dy blocks (second
	 * stream of Animation.read: i32 n, (s16 dx, s16 dy)[n]) and the ContractionMLG chunks.
	 */
	static byte[] animations() throws IOException {
		// hero: 6 MLG slots (XHero.setSuit), MLG 0 body, MLG 1 weapon (XHero swaps its curImage)
		int body = mlg(32, 64, 0x3060D0, 24, 8, 0xF0F0F0);
		int weapon = mlg(24, 8, 0xF0F0F0, 0, 0, 0);
		int[] slots = { body, weapon, mlg(4, 4, 0, 0, 0, 0), mlg(4, 4, 0, 0, 0, 0),
				mlg(4, 4, 0, 0, 0, 0), mlg(4, 4, 0, 0, 0, 0) };
		int[] heroAttacks = range(4, 11, 21, 32);
		anim(ANI_HERO, 40, slots, 32, 64, heroAttacks);
		slots = slots.clone();
		slots[0] = mlg(36, 68, 0xE08020, 24, 8, 0xF0F0F0);
		anim(ANI_HERO2, 40, slots, 36, 68, heroAttacks);
		// the shapeshift overlay; its action 0 is also the look of every shot (flyer.bin)
		anim(ANI_OVERLAY, 1, new int[] { mlg(12, 12, 0xFFA020, 16, 16, 0xFFFF60) }, 12, 12, range(0, 0));
		anim(ANI_NPC, 16, new int[] { mlg(32, 64, 0x20A0A0, 24, 8, 0xF0F0F0) }, 32, 64, null);
		icons(ANI_ICON, 128, 81, 24, 24);
		anim(ANI_MONEY, 4, new int[] { mlg(12, 12, 0xFFD700, 24, 8, 0xF0F0F0) }, 12, 12, null);
		anim(ANI_EFFECT, 70, null, 0, 0, null);
		int[] enemyColors = { 0xC03030, 0x906030, 0x8030A0, 0x303030 };
		for (int i = 0; i < 4; i++) {
			anim(ANI_ENEMY + i, 30, new int[] { mlg(36, 60, enemyColors[i], 24, 8, 0xFFFF80) }, 36, 60, range(3, 9),
					i == 3 ? KEY_SHOOT : KEY_HIT);
		}
		anim(ANI_BOSS2, 30, new int[] { mlg(60, 80, 0x204080, 32, 10, 0xFFFF80) }, 60, 80, range(3, 9));
		anim(ANI_DINO, 8, new int[] { mlg(70, 40, 0x607020, 24, 8, 0xFFFF80) }, 70, 40, range(3, 3));
		anim(ANI_SUMMONER, 3, new int[] { mlg(40, 70, 0x6020A0, 0, 0, 0) }, 40, 70, null);
		anim(ANI_BOSS, 30, new int[] { mlg(56, 90, 0x800000, 32, 10, 0xFFFF80) }, 56, 90, range(3, 9));
		for (int i = 0; i < 4; i++) {
			anim(ANI_PET + i, 30, new int[] { mlg(24, 32, 0x40C040 + 0x202000 * i, 16, 6, 0xF0F0F0) }, 24, 32, range(3, 9));
		}
		// town scenery: one action each; the barrel has XDestructible's 8 states, its die action (6)
		// hits once as it breaks and the wreck (7) lies still
		anim(ANI_LAMP, 1, new int[] { mlg(8, 72, 0x303030, 0, 0, 0) }, 8, 72, null);
		anim(ANI_TREE, 1, new int[] { mlg(56, 96, 0x2E6B2E, 0, 0, 0) }, 56, 96, null);
		anim(ANI_SIGN, 1, new int[] { mlg(40, 36, 0xB08040, 0, 0, 0) }, 40, 36, null);
		anim(ANI_BUSH, 1, new int[] { mlg(72, 40, 0x3A9A3A, 0, 0, 0) }, 72, 40, null);
		anim(ANI_BARREL, 8, new int[] { mlg(28, 36, 0x8B4513, 24, 8, 0xFFFF80) }, 28, 36, range(6, 6));
		anim(ANI_CHEST, 1, new int[] { mlg(40, 28, 0xC09020, 0, 0, 0) }, 40, 28, null);
		// story objects: the tutorial hand (drawn below its point), the switch statue (actions 1-2
		// glow) and the hot zone on the ground
		anim(ANI_HAND, 1, new int[] { mlg(16, 24, 0xFFE040, 0, 0, 0) }, 16, -14, null);
		anim(ANI_STATUE, 3, new int[] { mlg(28, 56, 0x8090A0, 24, 8, 0x40E0FF) }, 28, 56, range(1, 2));
		anim(ANI_ZONE, 1, new int[] { mlg(96, 16, 0xFFD040, 0, 0, 0) }, 96, 8, null);
		// the town's save point
		anim(ANI_SAVE, 1, new int[] { mlg(32, 48, 0x40C0FF, 0, 0, 0) }, 32, 48, null);

		int header = 2 + 8 * (ANI_COUNT + 1) + 2 + 4 * (mlgs.size() + 1);
		ByteArrayOutputStream body2 = new ByteArrayOutputStream();
		int[] aniOs = new int[ANI_COUNT + 1], xyOs = new int[ANI_COUNT + 1], mlgOs = new int[mlgs.size() + 1];
		for (int i = 0; i <= ANI_COUNT; i++) {
			aniOs[i] = header + body2.size();
			if (i < ANI_COUNT && records[i] != null) body2.write(records[i]);
		}
		for (int i = 0; i <= ANI_COUNT; i++) {
			xyOs[i] = header + body2.size();
			if (i < ANI_COUNT && xys[i] != null) body2.write(xys[i]);
		}
		for (int i = 0; i <= mlgs.size(); i++) {
			mlgOs[i] = header + body2.size();
			if (i < mlgs.size()) body2.write(mlgs.get(i));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(ANI_COUNT);
		for (int v : aniOs) out.writeInt(v);
		for (int v : xyOs) out.writeInt(v);
		out.writeShort(mlgs.size());
		for (int v : mlgOs) out.writeInt(v);
		body2.writeTo(out);
		return bytes.toByteArray();
	}

	/**
	 * An animation of `actions` actions (Animation.read layout). Frame 0 shows module 0 (the body,
	 * w x h, standing on the actor's point); frame 1 adds module 1 (a flash in front) and has an
	 * attack box. Actions in `attacks` play frame 0 then frame 1 as a key frame (KEY_HIT);
	 * the others stay on frame 0. With mlgSlots null the frames are empty (effects).
	 */
	static void anim(int id, int actions, int[] mlgSlots, int w, int h, int[] attacks) throws IOException {
		anim(id, actions, mlgSlots, w, h, attacks, KEY_HIT);
	}

	/** As above; the attack frame has the key-frame word `key`. */
	static void anim(int id, int actions, int[] mlgSlots, int w, int h, int[] attacks, int key) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		int[] slots = mlgSlots == null ? new int[0] : mlgSlots;
		out.writeShort(slots.length);
		for (int m : slots) out.writeShort(m);
		for (int m : slots) {
			out.writeShort(1);
			out.writeShort(0);
		}
		for (int m : slots) out.writeByte(0);
		// modules: MLG id << 16 | module index (a one-MLG animation has body and flash in it)
		if (slots.length == 0) {
			out.writeShort(0);
		} else {
			out.writeShort(2);
			out.writeInt(slots[0] << 16);
			out.writeInt(slots.length > 1 ? slots[1] << 16 : slots[0] << 16 | 1);
		}
		out.writeShort(2); // frames
		out.write(new byte[] { 0, 0, 0, 1 }); // (collide, attack) box of each frame
		int[] spriteCounts = slots.length == 0 ? new int[] { 0, 0 } : new int[] { 1, 2 };
		out.writeByte(spriteCounts[0]);
		out.writeByte(spriteCounts[1]);
		out.writeShort(0);
		out.writeShort(spriteCounts[0]);
		out.writeShort(spriteCounts[0] + spriteCounts[1]);
		int sprites = spriteCounts[0] + spriteCounts[1];
		out.writeShort(sprites);
		int[] spriteModules = { 0, 0, 1 };
		for (int i = 0; i < sprites; i++) out.writeInt(spriteModules[i] << 18);

		ByteArrayOutputStream xyBytes = new ByteArrayOutputStream();
		DataOutputStream xy = new DataOutputStream(xyBytes);
		xy.writeInt(sprites);
		int[][] offsets = { { -w / 2, -h }, { -w / 2, -h }, { w / 2 - 4, -h * 2 / 3 } };
		for (int i = 0; i < sprites; i++) {
			xy.writeShort(offsets[i][0]);
			xy.writeShort(offsets[i][1]);
		}

		out.writeShort(actions);
		out.write(new byte[actions]); // every action uses motion model 0
		for (int a = 0; a < actions; a++) out.writeByte(contains(attacks, a) ? 2 : 1);
		// sequence entries: 0 idle (frame 0, 4 ticks); 1-2 attack (frame 0, 2 ticks; frame 1, 4
		// ticks, key frame); offsets count shorts, two per entry
		for (int a = 0; a <= actions; a++) out.writeShort(a < actions && contains(attacks, a) ? 2 : 0);
		out.writeShort(3);
		short[] seq = { 4 << 10, 0, 2 << 10, 0, 1 | 4 << 10, (short) key };
		for (short s : seq) out.writeShort(s);
		out.writeShort(1); // collide boxes
		out.writeShort(2); // attack boxes
		short[] boxes = { (short) (-w / 2), (short) -h, (short) (w / 2), 0, 0, 0, 0, 0, 0, (short) -h, (short) (w / 2 + 40), 0 };
		for (short s : boxes) out.writeShort(s);
		out.writeShort(1); // motion models: vx, vy, ax, ay, -
		out.write(new byte[] { 6, 4, 0, 0, 0 });
		records[id] = bytes.toByteArray();
		xys[id] = xyBytes.toByteArray();
	}

	/**
	 * The item icons (CGoods.getIconID is the action): action a shows frame a % n, module a % n,
	 * a w x h box of a colour of its own (hues a golden angle apart), so items tell apart. Drops
	 * show action icon + 81 (MakeTables); with n = 81 they keep the icon's colour.
	 */
	static void icons(int id, int actions, int n, int w, int h) throws IOException {
		int[][] boxes = new int[n][];
		for (int k = 0; k < n; k++) {
			boxes[k] = new int[] { w, h, Color.HSBtoRGB(k * 0.618f % 1, 0.75f, 0.95f) & 0xFFFFFF };
		}
		mlgs.add(mlgChunk(boxes));
		int mlg = mlgs.size() - 1;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(), xyBytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes), xy = new DataOutputStream(xyBytes);
		out.writeShort(1); // one MLG slot, no mappings
		out.writeShort(mlg);
		out.writeShort(1);
		out.writeShort(0);
		out.writeByte(0);
		out.writeShort(n); // modules; frames of one sprite each, no boxes
		for (int k = 0; k < n; k++) out.writeInt(mlg << 16 | k);
		out.writeShort(n);
		out.write(new byte[2 * n]);
		for (int k = 0; k < n; k++) out.writeByte(1);
		for (int k = 0; k <= n; k++) out.writeShort(k);
		out.writeShort(n);
		xy.writeInt(n);
		for (int k = 0; k < n; k++) {
			out.writeInt(k << 18);
			xy.writeShort(-w / 2);
			xy.writeShort(-h);
		}
		// actions of one sequence entry each (frame a % n, 4 ticks)
		out.writeShort(actions);
		out.write(new byte[actions]);
		for (int a = 0; a < actions; a++) out.writeByte(1);
		for (int a = 0; a <= actions; a++) out.writeShort(a < actions ? a % n * 2 : 0);
		out.writeShort(n);
		for (int k = 0; k < n; k++) {
			out.writeShort(k | 4 << 10);
			out.writeShort(0);
		}
		out.writeShort(1); // collide box; an empty attack box
		out.writeShort(1);
		for (short s : new short[] { (short) (-w / 2), (short) -h, (short) (w / 2), 0, 0, 0, 0, 0 }) out.writeShort(s);
		out.writeShort(1);
		out.write(new byte[] { 6, 4, 0, 0, 0 });
		records[id] = bytes.toByteArray();
		xys[id] = xyBytes.toByteArray();
	}

	/**
	 * A new MLG (ContractionMLG chunk, normal): a PNG holding module 0, a w x h box of colour rgb
	 * with a darker edge, and, if fw > 0, module 1, an fw x fh box of colour frgb beside it.
	 * Returns its MLG id.
	 */
	static int mlg(int w, int h, int rgb, int fw, int fh, int frgb) throws IOException {
		mlgs.add(mlgChunk(fw > 0 ? new int[][] { { w, h, rgb }, { fw, fh, frgb } } : new int[][] { { w, h, rgb } }));
		return mlgs.size() - 1;
	}

	/** ContractionMLG chunk: s8 1; i32 pngLength; png; s16 moduleCount; (s16 x, y, w, h)[n]. */
	static byte[] mlgChunk(int[][] modules) throws IOException {
		int width = 0, height = 0;
		for (int[] m : modules) {
			width += m[0];
			height = Math.max(height, m[1]);
		}
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		int x = 0;
		for (int[] m : modules) {
			Color c = new Color(m[2]);
			g.setColor(c.darker());
			g.fillRect(x, 0, m[0], m[1]);
			g.setColor(c);
			g.fillRect(x + 1, 1, m[0] - 2, m[1] - 2);
			x += m[0];
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeInt(png.size());
		png.writeTo(out);
		out.writeShort(modules.length);
		x = 0;
		for (int[] m : modules) {
			out.writeShort(x);
			out.writeShort(0);
			out.writeShort(m[0]);
			out.writeShort(m[1]);
			x += m[0];
		}
		return bytes.toByteArray();
	}

	// ========================================= maps =========================================
	static final int CELL = 16, MAP_H = 31, SKY_ROWS = 17, FLOOR_ROW = 19;
	// ground tiles (map MLG 0)
	static final int G_GRASS = 0, G_ROAD = 1, G_FENCE = 2, G_CAVE = 3, G_SAND = 4, G_ICE = 5, G_ROCK = 6, G_SKY = 7;
	static final int[] GROUND_COLORS = { 0x4A8C3A, 0xC8B078, 0x6B6B6B, 0x4A4060, 0x8A6A3A, 0x507A9A, 0x909090, 0x8EC0E8 };
	// building tiles (map MLG 1)
	static final int B_WALL = 0, B_ROOF = 1, B_DOOR = 2, B_WINDOW = 3;
	static final int[] BUILD_COLORS = { 0x8B5A2B, 0xA02020, 0x402010, 0xE0E070 };

	/** One level of map.bin: width in cells, ground, build and physics layers (row-major). */
	static class Level {
		int w;
		byte[] ground, build, phy;

		/**
		 * Sky, a blocked fence, then the floor; side walls blocked. Every cell has a ground tile:
		 * Map keeps its tiles in one opaque buffer that is only drawn over, never cleared.
		 */
		Level(int w, int floor) {
			this.w = w;
			ground = new byte[w * MAP_H];
			build = new byte[w * MAP_H];
			phy = new byte[w * MAP_H];
			java.util.Arrays.fill(build, (byte) -1);
			fill(0, 0, w, SKY_ROWS, G_SKY, false);
			fill(0, SKY_ROWS, w, FLOOR_ROW - SKY_ROWS, G_FENCE, true);
			fill(0, FLOOR_ROW, w, MAP_H - FLOOR_ROW, floor, false);
			fill(0, FLOOR_ROW, 1, MAP_H - FLOOR_ROW, G_FENCE, true);
			fill(w - 1, FLOOR_ROW, 1, MAP_H - FLOOR_ROW, G_FENCE, true);
		}

		void fill(int x, int y, int cw, int ch, int tile, boolean blocked) {
			for (int j = y; j < y + ch; j++) {
				for (int i = x; i < x + cw; i++) {
					ground[j * w + i] = (byte) tile;
					phy[j * w + i] = (byte) (blocked ? 1 : 0);
				}
			}
		}

		/** A house standing on the fence: roof, walls, windows and a door. */
		void house(int x, int cw) {
			for (int j = 9; j < FLOOR_ROW; j++) {
				for (int i = x; i < x + cw; i++) {
					int t = j < 11 ? B_ROOF : B_WALL;
					if (j == 12 && (i - x) % 3 == 1) t = B_WINDOW;
					if (j >= 16 && (i == x + cw / 2 || i == x + cw / 2 - 1)) t = B_DOOR;
					build[j * w + i] = (byte) t;
				}
			}
		}
	}

	/**
	 * map.bin (Map.loadLevelMap / Map.loadMLG): s8 3; i32 fileOs[4] (sections from the end of this
	 * table; fileOs[3] = the MLG section); levels (s8 n; i32 os[n+1]; bodies), ground items, build
	 * items, then i32 mlgOs[mapMLGCount+1] (mlgOs[0] = its own length, from which
	 * CGame.init_GAME_DoUI takes mapMLGCount) and the MLG chunks.
	 */
	static byte[] maps() throws IOException {
		Level town = new Level(60, G_GRASS);
		town.fill(1, 23, 58, 3, G_ROAD, false);
		town.house(5, 8);
		town.house(20, 8);
		town.house(40, 8);
		town.fill(30, 27, 2, 2, G_ROCK, true); // a well
		Level[] levels = { town, new Level(80, G_CAVE), new Level(80, G_SAND), new Level(80, G_ICE) };
		// dungeons are layered scenes (SCENE_LAYERED): no tile is drawn, so nothing blocks unseen;
		// the floor starts at the top of the XLevel's PNG band (screen y 320 = row 21 at camera y 16)
		for (int i = 1; i < levels.length; i++) {
			levels[i].fill(0, FLOOR_ROW, levels[i].w, 2, G_FENCE, true);
		}

		ByteArrayOutputStream s0 = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(s0);
		byte[][] bodies = new byte[levels.length][];
		for (int i = 0; i < levels.length; i++) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream o = new DataOutputStream(b);
			o.writeShort(levels[i].w);
			o.writeShort(MAP_H);
			o.writeByte(CELL);
			o.writeByte(CELL);
			o.writeByte(0); // ground item record
			o.writeByte(0); // build item record
			o.write(levels[i].ground);
			o.write(levels[i].build);
			o.write(levels[i].phy);
			bodies[i] = b.toByteArray();
		}
		writeTable(out, bodies);
		byte[] s1 = items(0, GROUND_COLORS.length), s2 = items(1, BUILD_COLORS.length);

		ByteArrayOutputStream s3 = new ByteArrayOutputStream();
		out = new DataOutputStream(s3);
		byte[][] chunks = { tiles(GROUND_COLORS), tiles(BUILD_COLORS) };
		int os = 4 * (chunks.length + 1);
		for (int i = 0; i <= chunks.length; i++) {
			out.writeInt(os);
			if (i < chunks.length) os += chunks[i].length;
		}
		for (byte[] c : chunks) out.write(c);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out = new DataOutputStream(bytes);
		out.writeByte(3);
		out.writeInt(0);
		out.writeInt(s0.size());
		out.writeInt(s0.size() + s1.length);
		out.writeInt(s0.size() + s1.length + s2.length);
		s0.writeTo(out);
		out.write(s1);
		out.write(s2);
		s3.writeTo(out);
		return bytes.toByteArray();
	}

	/** s8 count; i32 os[count+1] from the end of the table; the records. */
	static void writeTable(DataOutputStream out, byte[][] records) throws IOException {
		out.writeByte(records.length);
		int os = 0;
		for (int i = 0; i <= records.length; i++) {
			out.writeInt(os);
			if (i < records.length) os += records[i].length;
		}
		for (byte[] r : records) out.write(r);
	}

	/** An item section with one record: map MLG `mlg`, item k = its module k, not rotated. */
	static byte[] items(int mlg, int n) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeByte(1);
		o.writeShort(mlg);
		o.writeShort(n);
		for (int k = 0; k < n; k++) o.writeShort(k);
		o.writeByte(n);
		for (int k = 0; k < n; k++) {
			o.writeByte(mlg);
			o.writeByte(k);
		}
		o.writeByte(n);
		for (int k = 0; k < n; k++) {
			o.writeByte(k);
			o.writeByte(0);
		}
		ByteArrayOutputStream section = new ByteArrayOutputStream();
		writeTable(new DataOutputStream(section), new byte[][] { b.toByteArray() });
		return section.toByteArray();
	}

	static byte[] tiles(int[] colors) throws IOException {
		int[][] modules = new int[colors.length][];
		for (int i = 0; i < colors.length; i++) modules[i] = new int[] { CELL, CELL, colors[i] };
		return mlgChunk(modules);
	}

	// ======================================== scenes ========================================
	/**
	 * Scene flags: 8 = town (Map.SCENE_FLAG_CITY); 2 = layered (Map.SCENE_FLAG_2): Map draws no
	 * tiles, the XLevel's JPG and PNG ground band make up the scene.
	 */
	static final int SCENE_CITY = 8, SCENE_LAYERED = 2;
	static final int SCRIPT_TOWN = 0, SCRIPT_NPC = 1, SCRIPT_DUNGEON = 2, SCRIPT_ZONE = 3, SCRIPT_SAVE = 4, SCRIPT_SIGN = 5;

	/**
	 * scenes.bin: s16 classCount; per class {s8 kind; s8 AI id; i32 flags}; s8 sceneCount; i32
	 * sceneOs[sceneCount+1] (absolute); per scene: i32 sceneFlag; hero row; s16 rowCount; rows;
	 * s8 trailerCount (0 here; per trailer s16 camera actor id, s8 timelineCount, per timeline s16
	 * actor id, s16 length, 9-byte key frames). A row is s16 length and the baseInfo shorts.
	 */
	static byte[] scenes() throws IOException {
		byte[][] scenes = new byte[4][];
		// town: NPC by the middle house, scenery, pick-ups on the road, a barrel, a chest and the
		// save point
		List<short[]> rows = new ArrayList<>();
		rows.add(level(0, 0, 0));
		rows.add(script(SCRIPT_TOWN));
		rows.add(field(60));
		rows.add(npc(ID_NPC, 24 * CELL, 20 * CELL + 8, SCRIPT_NPC));
		rows.add(scenery(DECORATE, 4, ANI_LAMP, 240, 330, 0));
		rows.add(scenery(BACKGROUND, 5, ANI_TREE, 560, 300, 0));
		rows.add(sign(620, 300)); // by the fence, above the HUD's pill buttons
		rows.add(scenery(ORNAMENT_APH, 7, ANI_BUSH, 860, 470, 100));
		rows.add(pickup(MONEY, 8, ANI_MONEY, 0, 320, 420, 0, 50));
		rows.add(pickup(GOODS, 9, ANI_ICON, 81, 420, 420, 0, 0));
		rows.add(barrel(10, 700, 440));
		rows.add(chest(11, 800, 340));
		rows.add(savePoint(290, 330));
		story(rows);
		scenes[0] = scene(SCENE_CITY, hero(200, 420), rows, townTrailer());
		// dungeons (roles of Data.ROLE_FORMULA_PARAM, animations per role): every enemy class in one
		// of them; each holds the pet that form 31 hands the hero
		for (int s = 1; s <= 3; s++) {
			rows = new ArrayList<>();
			short[] level = level(s, s % 3, s);
			level[26] = (short) s;
			rows.add(level);
			rows.add(script(SCRIPT_DUNGEON));
			rows.add(dungeonField(s == 2));
			rows.add(pet(ID_PET));
			if (s == 1) {
				// first wave two XEnemy; once enemy 10 is gone the hero's XRobot walks its path in on
				// the far side of enemy 11 (it faces the hero as it strikes), within its sight (400 px)
				rows.add(enemy(10, 500, 340, 1, ANI_ENEMY, 1));
				rows.add(enemy(11, 750, 400, 1, ANI_ENEMY, 1));
				rows.add(wake(robot(12, 450, 440, 3, ANI_ENEMY + 2, 1, 0), 2, 0, 10));
				rows.add(dino(13, 1150, 380));
				rows.add(barrel(14, 620, 450));
				rows.add(loop(15));
			} else if (s == 2) {
				// repeat rounds: an XEnemy, the hero's XRobot after 5 s, and a summoner of copies of
				// actor 13 by the left edge, clear of the HUD's buttons
				rows.add(enemy(10, 500, 340, 2, ANI_ENEMY + 1, 2));
				rows.add(wake(robot(11, 750, 400, 4, ANI_ENEMY + 3, 2, 1), 3, 5, 0));
				rows.add(summoner(12, 60, 400, 13));
				short[] template = enemy(13, 0, 0, 2, ANI_ENEMY + 1, 2);
				template[2] = FL_ENEMY_TEAM;
				template[20] = -1;
				rows.add(template);
			} else {
				// an XEnemy, a shooting one, the XBOSS (HP bar), then the XBOSS2
				rows.add(enemy(10, 500, 340, 5, ANI_ENEMY + 2, 3));
				rows.add(enemy(11, 750, 400, 6, ANI_ENEMY + 3, 3));
				short[] boss = fighter(BOSS, 12, 1000, 420, 7, ANI_BOSS, 3, -1);
				boss[53] = 1;
				// 59: 400 px or more from the hero it vanishes and reappears beside him (at 0 it
				// always does, even dying, and never dies)
				boss[59] = 400;
				rows.add(boss);
				rows.add(wake(fighter(BOSS2, 13, 1150, 400, 8, ANI_BOSS2, 3, -1), 2, 0, 12));
			}
			scenes[s] = scene(SCENE_LAYERED, hero(146, 393), rows);
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(CLASS_FLAGS.length + EXTRA_CLASSES.length);
		for (int i = 0; i < CLASS_FLAGS.length; i++) {
			out.writeByte(i);
			out.writeByte(0);
			out.writeInt(CLASS_FLAGS[i]);
		}
		for (int[] c : EXTRA_CLASSES) {
			out.writeByte(c[0]);
			out.writeByte(c[1]);
			out.writeInt(CLASS_FLAGS[c[0]]);
		}
		int os = bytes.size() + 1 + 4 * (scenes.length + 1);
		out.writeByte(scenes.length);
		for (int i = 0; i <= scenes.length; i++) {
			out.writeInt(os);
			if (i < scenes.length) os += scenes[i].length;
		}
		for (byte[] s : scenes) out.write(s);
		return bytes.toByteArray();
	}

	/** A scene: its rows plus the Goods (26) and XMoney (27) templates, no trailers. */
	static byte[] scene(int flag, short[] heroRow, List<short[]> rows) throws IOException {
		return scene(flag, heroRow, rows, new byte[1]);
	}

	/** A scene with its trailers (s8 count and the trailers). */
	static byte[] scene(int flag, short[] heroRow, List<short[]> rows, byte[] trailers) throws IOException {
		rows.add(goodsTemplate());
		rows.add(moneyTemplate());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(flag);
		row(out, heroRow);
		out.writeShort(rows.size());
		for (short[] r : rows) row(out, r);
		out.write(trailers);
		return bytes.toByteArray();
	}

	static void row(DataOutputStream out, short[] r) throws IOException {
		out.writeShort(r.length);
		for (short v : r) out.writeShort(v);
	}

	/**
	 * A baseInfo (XObject.INFO_OBJ_*): class, actor id, flags, state 0, layer 0, script,
	 * animation, action 0, x, y; activate box 10-13, data id 0, direction 15 and face 16 right,
	 * activation 17-19 zero, belong 20 -1; further slots zero.
	 */
	static short[] base(int length, int cls, int id, int flags, int script, int ani, int x, int y) {
		short[] r = new short[length];
		r[0] = (short) cls;
		r[1] = (short) id;
		r[2] = (short) flags;
		r[5] = (short) script;
		r[6] = (short) ani;
		r[8] = (short) x;
		r[9] = (short) y;
		if (length > 16) {
			r[15] = 1;
			r[16] = 1;
		}
		if (length > 20) r[20] = -1;
		return r;
	}

	/** The hero (XHero.initProperty reads 23-35: MP cost 26, MP regeneration 27, training 29-34 / 35). */
	static short[] hero(int x, int y) {
		short[] r = base(36, HERO, -1, FL_DO_LOGIC | FL_VISIBLE | FL_MY_TEAM, -1, ANI_HERO, x, y);
		r[26] = 10;
		r[27] = 1;
		for (int i = 29; i <= 34; i++) r[i] = 10;
		r[35] = 100;
		return r;
	}

	/** XLevel: 22 background picture scene/<bg>, 23 music, 24/25 drop tables, 26 no second picture. */
	static short[] level(int bg, int music, int drops) {
		short[] r = base(27, LEVEL, ID_LEVEL, 0, -1, -1, 0, 0);
		r[22] = (short) bg;
		r[23] = (short) music;
		r[24] = (short) drops;
		r[25] = (short) drops;
		r[26] = -1;
		return r;
	}

	static short[] script(int script) {
		return base(21, SCRIPT, ID_SCRIPT, FL_DO_LOGIC, script, -1, 0, 0);
	}

	/**
	 * XBattleField over the whole map, started by the scene script: 16 camera may scroll back,
	 * 21 two seconds to pick up drops; no timers, rewards or repeats.
	 */
	static short[] field(int widthCells) {
		short[] r = base(41, FIELD, ID_FIELD, 0, -1, -1, 0, 0);
		r[12] = (short) (widthCells * CELL);
		r[13] = (short) (MAP_H * CELL);
		r[16] = 1;
		r[20] = -1;
		r[21] = 2;
		return r;
	}

	/** An NPC; 10-13 the box that a tap on it hits (C_TAP). */
	static short[] npc(int id, int x, int y, int script) {
		short[] r = base(17, NPC, id, FL_DO_LOGIC | FL_VISIBLE, script, ANI_NPC, x, y);
		r[10] = (short) (x - 28);
		r[11] = (short) (y - 76);
		r[12] = (short) (x + 28);
		r[13] = (short) (y + 8);
		r[15] = 0;
		return r;
	}

	/**
	 * XEnemy of a role, woken with the field (17 = 0) and counted in it (20), a key enemy (flag
	 * 512): 21 no path, 27-36 reach boxes, 37 chase and 41 attack chances, 45 role, 46 level,
	 * 47-50 drops from drop table 1 (goods always), 55/56 coins (always).
	 */
	static short[] enemy(int id, int x, int y, int role, int ani, int level) {
		return fighter(ENEMY, id, x, y, role, ani, level, -1);
	}

	/**
	 * A fighter of class XEnemy, XRobot, XBOSS or XBOSS2 (all read the same slots; XBOSS reads up
	 * to 59): as enemy(), 21 the flyer.bin path (-1 none).
	 */
	static short[] fighter(int cls, int id, int x, int y, int role, int ani, int level, int path) {
		short[] r = base(60, cls, id, FL_ENEMY_TEAM | FL_ENEMY_KEY_TEAM, -1, ani, x, y);
		r[15] = 0;
		r[16] = 0;
		r[20] = ID_FIELD;
		r[21] = (short) path;
		r[27] = 40;
		r[28] = 20;
		r[29] = 60;
		r[30] = 20;
		r[37] = 80;
		r[41] = 40;
		r[45] = (short) role;
		r[46] = (short) level;
		r[47] = 1;
		r[48] = 100;
		r[49] = 1;
		r[50] = 10;
		r[55] = (short) (2 + level);
		r[56] = 100;
		return r;
	}

	/**
	 * The hero's flying XRobot: fighter() on the hero's team (its hit is the hero's, on the field's
	 * enemy-team actors; it leaves once its attack is over), so not a key enemy of the field.
	 */
	static short[] robot(int id, int x, int y, int role, int ani, int level, int path) {
		short[] r = fighter(ROBOT, id, x, y, role, ani, level, path);
		r[2] = FL_MY_TEAM;
		return r;
	}

	/**
	 * How the field wakes an actor (XBattleField.activeActors): 17 mode (2 when actor 19 is gone,
	 * 3 after 18 seconds), 18, 19.
	 */
	static short[] wake(short[] r, int mode, int seconds, int keyActor) {
		r[17] = (short) mode;
		r[18] = (short) seconds;
		r[19] = (short) keyActor;
		return r;
	}

	/**
	 * The dungeon's field: field(80) with 37 the score shown at its end and 39 a 5-minute clock
	 * (each round); 34 repeat rounds (each pass reloads the scene, its enemies a level up, until
	 * XBattleField.needActiveNum rounds are passed).
	 */
	static short[] dungeonField(boolean repeat) {
		short[] r = field(80);
		r[34] = (short) (repeat ? 1 : 0);
		r[37] = 1;
		r[39] = 5;
		return r;
	}

	/**
	 * XDinosuar, woken with the field but not a key enemy (it runs off instead of dying): 21 HP,
	 * 22 attack, 23 chance to recover when hit, 24 starts sitting.
	 */
	static short[] dino(int id, int x, int y) {
		short[] r = base(25, DINO, id, FL_ENEMY_TEAM, -1, ANI_DINO, x, y);
		r[15] = 0;
		r[16] = 0;
		r[20] = ID_FIELD;
		r[21] = 200;
		r[22] = 10;
		r[23] = 20;
		r[24] = 1;
		return r;
	}

	/**
	 * XSummon, a key enemy of the field: 18 one linked template, 23 three copies, 24 one every 3 s,
	 * 25 HP, 26 HP lost per hit, 27 no time limit, 28 not invincible, 29/30 the template actor and
	 * its weight.
	 */
	static short[] summoner(int id, int x, int y, int template) {
		short[] r = base(31, SUMMON, id, FL_ENEMY_TEAM | FL_ENEMY_KEY_TEAM, -1, ANI_SUMMONER, x, y);
		r[16] = 0;
		r[18] = 1;
		r[20] = ID_FIELD;
		r[23] = 3;
		r[24] = 3;
		r[25] = 60;
		r[26] = 20;
		r[27] = -1;
		r[29] = (short) template;
		r[30] = 100;
		return r;
	}

	/**
	 * XLoop, the level's drop roll: 15..52 flags of equipment 0..29 and goods 30..37 (equipment 0
	 * and 1, goods 30), 53 the money id, 54..56 the chances of equipment, goods and money.
	 */
	static short[] loop(int id) {
		short[] r = base(57, LOOP, id, 0, -1, -1, 0, 0);
		r[45] = 1;
		r[53] = 34;
		r[54] = 20;
		r[55] = 30;
		r[56] = 50;
		return r;
	}

	/** CPet, hidden until form 31 hands it to the hero: 17 speed, 18 attack reach, 19 role 9. */
	static short[] pet(int id) {
		short[] r = base(21, PET, id, FL_MY_TEAM, -1, ANI_PET, 0, 0);
		r[17] = 6;
		r[18] = 40;
		r[19] = 9;
		return r;
	}

	/** A scenery object (Decorate, XBackGround, XOrnaments, XOrnamentsAph) drawn on a layer. */
	static short[] scenery(int cls, int id, int ani, int x, int y, int layer) {
		short[] r = base(17, cls, id, FL_VISIBLE, -1, ani, x, y);
		r[4] = (short) layer;
		return r;
	}

	/**
	 * A pick-up lying on the ground (Goods or XMoney): 15 type (0 item / money), 16 goods id or
	 * amount of money.
	 */
	static short[] pickup(int cls, int id, int ani, int action, int x, int y, int type, int value) {
		short[] r = base(18, cls, id, FL_DO_LOGIC | FL_VISIBLE, -1, ani, x, y);
		r[7] = (short) action;
		r[15] = (short) type;
		r[16] = (short) value;
		return r;
	}

	/**
	 * XDestructible, in the mid team (what the hero's attack hits besides enemies): 15 HP, 16 no
	 * death effect, 17/18 red pill at 50%, 19/20 no equipment, 21/22 no box, 25/26 three coins
	 * always.
	 */
	static short[] barrel(int id, int x, int y) {
		short[] r = base(27, DESTRUCTIBLE, id, FL_DO_LOGIC | FL_VISIBLE | FL_MID_TEAM, -1, ANI_BARREL, x, y);
		r[15] = 30;
		r[16] = 1;
		r[17] = 0;
		r[18] = 50;
		r[19] = -1;
		r[20] = 0;
		r[21] = -1;
		r[25] = 3;
		r[26] = 100;
		return r;
	}

	/** Treasure: 15 name 0, 16 money 100, 17/18 one red pill, 19/20 no equipment. */
	static short[] chest(int id, int x, int y) {
		short[] r = base(21, TREASURE, id, FL_DO_LOGIC | FL_VISIBLE, -1, ANI_CHEST, x, y);
		r[15] = 0;
		r[16] = 100;
		r[17] = 0;
		r[18] = 1;
		r[19] = -1;
		r[20] = 0;
		return r;
	}

	/** The save point's actor id. */
	static final int ID_SAVE = 19;

	/** The save point (Decorate, SCRIPT_SAVE): 10-13 the box that a tap on it hits. */
	static short[] savePoint(int x, int y) {
		short[] r = base(17, DECORATE, ID_SAVE, FL_DO_LOGIC | FL_VISIBLE, SCRIPT_SAVE, ANI_SAVE, x, y);
		r[10] = (short) (x - 24);
		r[11] = (short) (y - 56);
		r[12] = (short) (x + 24);
		r[13] = (short) (y + 8);
		return r;
	}

	/** The sign's actor id. */
	static final int ID_SIGN = 6;

	/** The sign (XOrnaments, SCRIPT_SIGN): 10-13 the box that a tap on it hits. */
	static short[] sign(int x, int y) {
		short[] r = scenery(ORNAMENT, ID_SIGN, ANI_SIGN, x, y, 0);
		r[2] |= FL_DO_LOGIC;
		r[5] = SCRIPT_SIGN;
		r[10] = (short) (x - 20);
		r[11] = (short) (y - 36);
		r[12] = (short) (x + 20);
		r[13] = (short) (y + 8);
		return r;
	}

	/** Goods template (Goods.OBJECT_ICON_ID): icon animation, hidden until a drop copies it. */
	static short[] goodsTemplate() {
		short[] r = base(17, GOODS, ID_GOODS, 0, -1, ANI_ICON, 0, 0);
		r[7] = 81;
		return r;
	}

	/** XMoney template (Goods.OBJECT_MONEY_ID): 15 type money, 16 amount. */
	static short[] moneyTemplate() {
		short[] r = base(18, MONEY, ID_MONEY, 0, -1, ANI_MONEY, 0, 0);
		r[15] = 0;
		r[16] = 10;
		return r;
	}

	// ===================================== story objects =====================================
	// town actors of the scripts: the trailer camera, its speaker, the switch statue, the hot zone
	// in front of it, a CG, a tutorial and a study hand
	static final int ID_CAMERA = 12, ID_SPEAKER = 13, ID_STATUE = 14, ID_ZONE = 15, ID_CG = 16, ID_TEACH = 17, ID_STUDY = 18;
	static final int ZONE_X = 900, ZONE_Y = 410;

	static void story(List<short[]> rows) {
		rows.add(base(21, 18, ID_CAMERA, 0, -1, -1, 560, 260));
		rows.add(base(17, SPEAKER, ID_SPEAKER, 0, -1, ANI_NPC, 700, 380));
		// shows action 1 once systemVariates[8] reaches 15 = 1 (ai_map_tar)
		rows.add(base(17, SWITCH, ID_STATUE, FL_VISIBLE, -1, ANI_STATUE, 920, 330));
		rows.add(base(17, HOT_ZONE, ID_ZONE, FL_VISIBLE | FL_DO_LOGIC, SCRIPT_ZONE, ANI_ZONE, ZONE_X, ZONE_Y));
		// XCG: 15 two pictures, 16 their text, 17/18 pictures CG/0 and CG/1
		short[] r = base(19, 19, ID_CG, 0, -1, -1, 0, 0);
		r[15] = 2;
		r[16] = S_CG;
		r[18] = 1;
		rows.add(r);
		// XTeach: 15 two steps, 16 their lines
		r = base(17, 20, ID_TEACH, 0, -1, ANI_HAND, 0, 0);
		r[15] = 2;
		r[16] = S_TEACH;
		rows.add(r);
		// XStudy over form 8 block 4 (the bag), drawn over the other actors
		r = base(18, 21, ID_STUDY, 0, -1, ANI_HAND, 0, 0);
		r[4] = 100;
		r[15] = 0;
		r[16] = 8;
		r[17] = 4;
		rows.add(r);
	}

	/**
	 * The town trailer (camera ID_CAMERA): the speaker walks up and says two lines (string
	 * entries) while the camera pans left and back, the statue lights up, the speaker goes. Key
	 * frame: s16 time (3 frames a unit), u8 action, s8 text (-1 none), s16 x, y, u8 flags (2 hide).
	 */
	static byte[] townTrailer() throws IOException {
		int[][][] timelines = {
				{ { ID_CAMERA }, { 0, 0, -1, 560, 260, 0 }, { 20, 0, -1, 440, 260, 0 }, { 45, 0, -1, 560, 260, 0 },
						{ 75, 0, -1, 560, 260, 0 } },
				{ { ID_SPEAKER }, { 0, 1, -1, 700, 380, 0 }, { 15, 0, S_TR1, 820, 380, 0 }, { 40, 0, S_TR2, 820, 380, 0 },
						{ 70, 0, -1, 820, 380, 2 } },
				{ { ID_STATUE }, { 0, 0, -1, 920, 330, 0 }, { 50, 1, -1, 920, 330, 0 } } };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeShort(ID_CAMERA);
		out.writeByte(timelines.length);
		for (int[][] t : timelines) {
			out.writeShort(t[0][0]);
			out.writeShort(9 * (t.length - 1));
			for (int k = 1; k < t.length; k++) {
				out.writeShort(t[k][0]);
				out.writeByte(t[k][1]);
				out.writeByte(t[k][2]);
				out.writeShort(t[k][3]);
				out.writeShort(t[k][4]);
				out.writeByte(t[k][5]);
			}
		}
		return bytes.toByteArray();
	}

	// ======================================== scripts ========================================
	// opcodes of CGame's script interpreter (conditions C_*, conducts D_*)
	static final int C_VAR = 0, C_HERO_IN = 1, C_MISSION = 2, C_ACTOR_GONE = 5, C_TAP = 6, C_KILLS = 7, C_GOODS = 8,
			C_TOUCH_BLOCK = 9;
	static final int D_SET_VAR = 0, D_AUTO_MOVE = 2, D_CG = 3, D_TEACH = 4, D_ACTIVE = 5, D_FACE = 6, D_RES = 7, D_ADD_TASK = 8,
			D_SET_MISSION = 9, D_OPEN_FORM = 10, D_REMOVE = 11, D_JUMP = 12, D_KILLS = 13, D_AWARD = 14;
	/** Operators (XLevel.List_ID_*): 2 equal. */
	static final int EQ = 2;
	/**
	 * systemVariates: 8 the switch statue, 66 HUD on, 91 how form 33 leaves the dungeon (1 =
	 * passed), 100 tutorial shown, 101 study hand shown, 102 the pet form shown in this dungeon
	 * (not again in its repeat rounds; the town clears it).
	 */
	static final int VAR_SWITCH = 8, VAR_HUD = 66, VAR_EXIT = 91, VAR_TAUGHT = 100, VAR_STUDIED = 101, VAR_READY = 102;
	/** Missions: 1 kill (role 1, twice), 2 bring two blue pills (goods 3). */
	static final int M_KILL = 1, M_ITEMS = 2, KILL_ROLE = 1, KILLS = 2, ITEM = 3, ITEMS = 2;
	/** XObject.SYS_RES_SHAKE. */
	static final int RES_SHAKE = 8;
	static final int FORM_GUOGUAN = 33, FORM_TONGJI = 21, FORM_READY = 31, FORM_SAVE = 11, FORM_TUIJIAN = 42;
	/** dText.saveInfo row of the town's save point: save with HP and MP refilled. */
	static final int SAVE_ROW = 1;

	/**
	 * script.bin: s16 scriptCount; per script s8 entryCount; per entry s16 n, condition bytes,
	 * s16 m, conduct bytes.
	 */
	static byte[] scripts() throws IOException {
		byte[] start = bytes(D_SET_VAR, s(VAR_HUD), s(1), D_ACTIVE, s(ID_FIELD));
		byte[] town = bytes(start, D_SET_VAR, s(VAR_READY), s(0));
		byte[] tapNpc = bytes(C_TAP, s(ID_NPC));
		// A scan runs the first entry, from the one after the last run, whose conditions hold; a
		// script starts again from its first entry in every scene load, so the entries test the
		// saved progress (missions, systemVariates).
		byte[][][][] scripts = {
				// town: HUD on, start the (empty) field, the next dungeon's pet form due; after mission 1
				// the hand shows the bag until it is tapped
				{ { {}, town },
						{ bytes(C_MISSION, M_KILL, EQ, s(100), C_VAR, s(VAR_STUDIED), EQ, s(0)),
								bytes(D_SET_VAR, s(VAR_STUDIED), s(1), D_ACTIVE, s(ID_STUDY)) },
						{ bytes(C_TOUCH_BLOCK), bytes(D_REMOVE, s(ID_STUDY)) } },
				// NPC (tapped): mission 1 given, then the tutorial on the mission book; mission 1
				// rewarded; mission 2 given and rewarded; otherwise a word, and the rules again
				{ { bytes(C_MISSION, M_KILL, EQ, s(0), tapNpc),
						bytes(D_FACE, s(ID_NPC), S_ACCEPT1, D_SET_MISSION, M_KILL, s(1), D_ADD_TASK, M_KILL) },
						{ bytes(C_MISSION, M_KILL, EQ, s(1), C_VAR, s(VAR_TAUGHT), EQ, s(0)),
								bytes(D_SET_VAR, s(VAR_TAUGHT), s(1), D_TEACH, s(ID_TEACH)) },
						{ bytes(C_MISSION, M_KILL, EQ, s(99), tapNpc), bytes(D_FACE, s(ID_NPC), S_DONE1, D_AWARD, M_KILL) },
						{ bytes(C_MISSION, M_KILL, EQ, s(100), C_MISSION, M_ITEMS, EQ, s(0), tapNpc),
								bytes(D_FACE, s(ID_NPC), S_ACCEPT2, D_SET_MISSION, M_ITEMS, s(1), D_ADD_TASK, M_ITEMS) },
						{ bytes(C_MISSION, M_ITEMS, EQ, s(1), C_GOODS, s(ITEM), s(ITEMS), tapNpc),
								bytes(D_FACE, s(ID_NPC), S_DONE2, D_AWARD, M_ITEMS) },
						{ tapNpc, bytes(D_FACE, s(ID_NPC), S_IDLE, D_JUMP, 0) } },
				// dungeon: HUD on, the field started (in every round) and the pet chosen (form 31, once);
				// mission 1 counts the kills and is done at two; once the field is over, the result
				// (form 21), then stage clear (form 33)
				{ { {}, start },
						{ bytes(C_VAR, s(VAR_READY), EQ, s(0)), bytes(D_SET_VAR, s(VAR_READY), s(1), D_OPEN_FORM, FORM_READY) },
						{ bytes(C_MISSION, M_KILL, EQ, s(1)), bytes(D_KILLS, M_KILL, s(KILL_ROLE), s(KILLS)) },
						{ bytes(C_KILLS, M_KILL), bytes(D_SET_MISSION, M_KILL, s(99)) },
						{ bytes(C_ACTOR_GONE, s(ID_FIELD)), bytes(D_SET_VAR, s(VAR_EXIT), s(1), D_OPEN_FORM, FORM_TONGJI) },
						{ bytes(C_ACTOR_GONE, s(ID_FIELD)), bytes(D_OPEN_FORM, FORM_GUOGUAN) } },
				// hot zone: stepped on, the statue switch is set and the trailer runs; then the CG;
				// then the hero steps back and the zone is gone (at once, if the switch is already set)
				{ { bytes(C_VAR, s(VAR_SWITCH), EQ, s(1)), bytes(D_REMOVE, s(ID_ZONE)) },
						{ bytes(C_HERO_IN, s(ZONE_X - 48), s(ZONE_Y - 40), s(ZONE_X + 48), s(ZONE_Y + 40)),
								bytes(D_SET_VAR, s(VAR_SWITCH), s(1), D_RES, RES_SHAKE, D_ACTIVE, s(ID_CAMERA)) },
						{ bytes(C_ACTOR_GONE, s(ID_CAMERA)), bytes(D_CG, s(ID_CG)) },
						{ bytes(C_ACTOR_GONE, s(ID_CG)), bytes(D_AUTO_MOVE, s(-1), s(ZONE_X - 140), s(ZONE_Y), 0, D_REMOVE, s(ID_ZONE)) } },
				// save point: each tap opens the save form (form 11 and its saveInfo row)
				{ { bytes(C_TAP, s(ID_SAVE)), bytes(D_OPEN_FORM, FORM_SAVE, SAVE_ROW, D_JUMP, 0) } },
				// sign: each tap opens the recommended equipment (form 42)
				{ { bytes(C_TAP, s(ID_SIGN)), bytes(D_OPEN_FORM, FORM_TUIJIAN, D_JUMP, 0) } } };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(scripts.length);
		for (byte[][][] script : scripts) {
			out.writeByte(script.length);
			for (byte[][] entry : script) {
				for (byte[] part : entry) {
					out.writeShort(part.length);
					out.write(part);
				}
			}
		}
		return bytes.toByteArray();
	}

	/** A big-endian s16 as two values for bytes(). */
	static int[] s(int v) {
		return new int[] { v >> 8, v };
	}

	/** Bytes of ints, int[] pairs from s() and byte[] parts. */
	static byte[] bytes(Object... parts) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (Object p : parts) {
			if (p instanceof int[]) {
				for (int v : (int[]) p) b.write(v);
			} else if (p instanceof byte[]) {
				b.write((byte[]) p, 0, ((byte[]) p).length);
			} else {
				b.write((Integer) p);
			}
		}
		return b.toByteArray();
	}

	// ============================= strings and missions =============================
	/** string.bin entries (CGame.loadString): dialogues, trailer lines, CG and tutorial texts. */
	static final int S_ACCEPT1 = 1, S_DONE1 = 2, S_ACCEPT2 = 3, S_DONE2 = 4, S_IDLE = 5, S_TR1 = 6, S_TR2 = 7, S_CG = 8,
			S_TEACH = 9;

	/**
	 * string.bin: s16 count; per entry s16 n, UTF lines[n]. A dialogue shows a line per tap; a
	 * trailer shows the first line; an XCG one line per picture; an XTeach one line per step,
	 * "FFBBA" (form, block, hand action) and the tip. No ASCII comma in CG or tutorial lines.
	 */
	static byte[] strings() throws IOException {
		String[][] entries = { { "欢迎来到清风镇。" },
				{ "老者：少侠留步！", "镇外山洞里妖物作乱，伤了好几个乡亲。", "请你去山洞除掉两只妖物。" },
				{ "老者：妖物已除，多谢少侠！", "这点心意，请收下。" },
				{ "老者：我的伤药用完了。", "少侠若有两瓶蓝药，可否带给我？" },
				{ "老者：正是我要的蓝药，多谢！" },
				{ "老者：好好历练吧。" },
				{ "神秘人：这石像……终于醒了。" },
				{ "神秘人：山洞深处的封印，就交给你了。" },
				{ "很久以前，妖王被封印在清风镇外的山洞里。", "如今封印松动，守护石像再次亮起。" },
				{ "08060点这里查看任务", "05090点这里合上任务书" } };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(entries.length);
		for (String[] e : entries) {
			out.writeShort(e.length);
			for (String line : e) out.writeUTF(line);
		}
		return bytes.toByteArray();
	}

	/**
	 * questvar.bin: Mission.loadMissions (s16 n; per mission s8 id, s8 type, UTF name, text,
	 * place, giver; four optional awards, each s8 1 and the award or s8 0: property {s16 index,
	 * s8 condition, s16 value} twice, goods {s16 id, s16 n}, equipment {s16 id, s16 n}), then
	 * MissionGroup.loadMissionGroups (s16 n; per group s8 id, UTF name, text, s16 m, s8 ids[m]).
	 */
	static byte[] quests() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(2);
		mission(out, M_KILL, 0, "除妖", "去山洞除两只妖物。", new int[] { 16, 200 }, new int[] { 17, 500 }, new int[] { 0, 2 }, null);
		mission(out, M_ITEMS, 1, "蓝药", "带两瓶蓝药给老者。", new int[] { 17, 300 }, null, null, new int[] { 0, 1 });
		out.writeShort(2);
		String[][] groups = { { "主线", "主线任务" }, { "支线", "支线任务" } };
		for (int g = 0; g < groups.length; g++) {
			out.writeByte(g);
			out.writeUTF(groups[g][0]);
			out.writeUTF(groups[g][1]);
			out.writeShort(1);
			out.writeByte(g == 0 ? M_KILL : M_ITEMS);
		}
		return bytes.toByteArray();
	}

	/**
	 * A mission given by the town's elder; its text is one line of the HUD banner (9 glyphs at most); awards:
	 * property {index, value} (16 exp, 17 money), goods/equipment {id, n}.
	 */
	static void mission(DataOutputStream out, int id, int type, String name, String text, int[] pro0, int[] pro1, int[] goods,
			int[] equip) throws IOException {
		out.writeByte(id);
		out.writeByte(type);
		out.writeUTF(name);
		out.writeUTF(text);
		out.writeUTF("清风镇");
		out.writeUTF("老者");
		for (int[] pro : new int[][] { pro0, pro1 }) {
			out.writeByte(pro == null ? 0 : 1);
			if (pro != null) {
				out.writeShort(pro[0]);
				out.writeByte(0);
				out.writeShort(pro[1]);
			}
		}
		for (int[] item : new int[][] { goods, equip }) {
			out.writeByte(item == null ? 0 : 1);
			if (item != null) {
				out.writeShort(item[0]);
				out.writeShort(item[1]);
			}
		}
	}

	// ======================================== helpers ========================================
	static int[] range(int... fromTo) {
		List<Integer> l = new ArrayList<>();
		for (int i = 0; i < fromTo.length; i += 2) {
			for (int v = fromTo[i]; v <= fromTo[i + 1]; v++) l.add(v);
		}
		int[] r = new int[l.size()];
		for (int i = 0; i < r.length; i++) r[i] = l.get(i);
		return r;
	}

	static boolean contains(int[] a, int v) {
		if (a != null) {
			for (int x : a) if (x == v) return true;
		}
		return false;
	}

	static void write(String name, byte[] data) throws IOException {
		try (FileOutputStream f = new FileOutputStream(OUT + name)) {
			f.write(data);
		}
	}
}
