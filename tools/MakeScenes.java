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
	static final int HERO = 0, ENEMY = 1, NPC = 6, GOODS = 8, MONEY = 9, FIELD = 14, LEVEL = 16, SCRIPT = 17;
	/** Class flags: 1 system object, 4 hero, 8 enemy, 16 boss. */
	static final int[] CLASS_FLAGS = { 4, 8, 8, 8 | 16, 8 | 16, 8, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0 };

	// ---- actor flags ----
	static final int FL_DO_LOGIC = 8, FL_VISIBLE = 16, FL_MY_TEAM = 64, FL_ENEMY_TEAM = 256, FL_ENEMY_KEY_TEAM = 512;

	// ---- actor ids every scene uses ----
	static final int ID_LEVEL = 0, ID_SCRIPT = 1, ID_FIELD = 2, ID_NPC = 3, ID_FIRST_ENEMY = 10, ID_GOODS = 26, ID_MONEY = 27;

	// ---- animation ids (CGame.animations) ----
	static final int ANI_COUNT = 64, ANI_HERO = 0, ANI_NPC = 1, ANI_ICON = 2, ANI_MONEY = 3, ANI_EFFECT = 4,
			ANI_ENEMY = 5 /* + enemy kind 0..3 */, ANI_BOSS = 10, ANI_PET = 11 /* + 0..3 */, ANI_HERO2 = 49, ANI_OVERLAY = 62;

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
		anim(ANI_OVERLAY, 1, null, 0, 0, null);
		anim(ANI_NPC, 16, new int[] { mlg(32, 64, 0x20A0A0, 24, 8, 0xF0F0F0) }, 32, 64, null);
		anim(ANI_ICON, 128, new int[] { mlg(24, 24, 0xE0C040, 24, 8, 0xF0F0F0) }, 24, 24, null);
		anim(ANI_MONEY, 2, new int[] { mlg(12, 12, 0xFFD700, 24, 8, 0xF0F0F0) }, 12, 12, null);
		anim(ANI_EFFECT, 70, null, 0, 0, null);
		int[] enemyColors = { 0xC03030, 0x906030, 0x8030A0, 0x303030 };
		for (int i = 0; i < 4; i++) {
			anim(ANI_ENEMY + i, 30, new int[] { mlg(36, 60, enemyColors[i], 24, 8, 0xFFFF80) }, 36, 60, range(3, 9));
		}
		anim(ANI_BOSS, 30, new int[] { mlg(56, 90, 0x800000, 32, 10, 0xFFFF80) }, 56, 90, range(3, 9));
		for (int i = 0; i < 4; i++) {
			anim(ANI_PET + i, 30, new int[] { mlg(24, 32, 0x40C040 + 0x202000 * i, 16, 6, 0xF0F0F0) }, 24, 32, range(3, 9));
		}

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
	 * attack box. Actions in `attacks` play frame 0 then frame 1 as a key frame (hurt id 1);
	 * the others stay on frame 0. With mlgSlots null the frames are empty (effects).
	 */
	static void anim(int id, int actions, int[] mlgSlots, int w, int h, int[] attacks) throws IOException {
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
		short[] seq = { 4 << 10, 0, 2 << 10, 0, 1 | 4 << 10, 0x0001 };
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
	static final int G_GRASS = 0, G_ROAD = 1, G_FENCE = 2, G_CAVE = 3, G_SAND = 4, G_ICE = 5, G_ROCK = 6;
	static final int[] GROUND_COLORS = { 0x4A8C3A, 0xC8B078, 0x6B6B6B, 0x4A4060, 0x8A6A3A, 0x507A9A, 0x909090 };
	// building tiles (map MLG 1)
	static final int B_WALL = 0, B_ROOF = 1, B_DOOR = 2, B_WINDOW = 3;
	static final int[] BUILD_COLORS = { 0x8B5A2B, 0xA02020, 0x402010, 0xE0E070 };

	/** One level of map.bin: width in cells, ground, build and physics layers (row-major). */
	static class Level {
		int w;
		byte[] ground, build, phy;

		/** Sky (empty, the XLevel picture shows), a blocked fence, then the floor; side walls blocked. */
		Level(int w, int floor) {
			this.w = w;
			ground = new byte[w * MAP_H];
			build = new byte[w * MAP_H];
			phy = new byte[w * MAP_H];
			java.util.Arrays.fill(ground, (byte) -1);
			java.util.Arrays.fill(build, (byte) -1);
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
		for (int i = 1; i < levels.length; i++) {
			levels[i].fill(25, 21, 2, 2, G_ROCK, true);
			levels[i].fill(55, 27, 3, 2, G_ROCK, true);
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
	/** Scene flags: 8 = town (Map.SCENE_FLAG_CITY). */
	static final int SCENE_CITY = 8;
	static final int SCRIPT_TOWN = 0, SCRIPT_NPC = 1, SCRIPT_DUNGEON = 2;

	/**
	 * scenes.bin: s16 classCount; per class {s8 kind; s8 AI id; i32 flags}; s8 sceneCount; i32
	 * sceneOs[sceneCount+1] (absolute); per scene: i32 sceneFlag; hero row; s16 rowCount; rows;
	 * s8 trailerCount (0 here; per trailer s16 camera actor id, s8 timelineCount, per timeline s16
	 * actor id, s16 length, 9-byte key frames). A row is s16 length and the baseInfo shorts.
	 */
	static byte[] scenes() throws IOException {
		byte[][] scenes = new byte[4][];
		// town: NPC by the middle house
		List<short[]> rows = new ArrayList<>();
		rows.add(level(0, 0, 0));
		rows.add(script(SCRIPT_TOWN));
		rows.add(field(60));
		rows.add(npc(ID_NPC, 24 * CELL, 20 * CELL + 8, SCRIPT_NPC));
		scenes[0] = scene(SCENE_CITY, hero(200, 420), rows);
		// dungeons: enemy role ids (Data.ROLE_FORMULA_PARAM) and animation of each
		int[][] enemies = { { 1, 1, 1 }, { 2, 2, 2 }, { 5, 5, 6 } };
		for (int s = 1; s <= 3; s++) {
			rows = new ArrayList<>();
			rows.add(level(s, s % 3, s));
			rows.add(script(SCRIPT_DUNGEON));
			rows.add(field(80));
			for (int i = 0; i < enemies[s - 1].length; i++) {
				int role = enemies[s - 1][i];
				rows.add(enemy(ID_FIRST_ENEMY + i, 500 + 250 * i, 340 + 50 * (i % 3), role, ANI_ENEMY + (role < 5 ? role - 1 : role - 3), s));
			}
			scenes[s] = scene(0, hero(146, 393), rows);
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(CLASS_FLAGS.length);
		for (int i = 0; i < CLASS_FLAGS.length; i++) {
			out.writeByte(i);
			out.writeByte(0);
			out.writeInt(CLASS_FLAGS[i]);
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
		rows.add(goodsTemplate());
		rows.add(moneyTemplate());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(flag);
		row(out, heroRow);
		out.writeShort(rows.size());
		for (short[] r : rows) row(out, r);
		out.writeByte(0);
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

	static short[] npc(int id, int x, int y, int script) {
		short[] r = base(17, NPC, id, FL_DO_LOGIC | FL_VISIBLE, script, ANI_NPC, x, y);
		r[15] = 0;
		return r;
	}

	/**
	 * XEnemy of a role, woken with the field (17 = 0) and counted in it (20), a key enemy (flag
	 * 512): 21 no path, 27-36 reach boxes, 37 chase and 41 attack chances, 45 role, 46 level,
	 * 47-50 drops from drop table 1, 55/56 money.
	 */
	static short[] enemy(int id, int x, int y, int role, int ani, int level) {
		short[] r = base(59, ENEMY, id, FL_ENEMY_TEAM | FL_ENEMY_KEY_TEAM, -1, ani, x, y);
		r[15] = 0;
		r[16] = 0;
		r[20] = ID_FIELD;
		r[21] = -1;
		r[27] = 40;
		r[28] = 20;
		r[29] = 60;
		r[30] = 20;
		r[37] = 80;
		r[41] = 40;
		r[45] = (short) role;
		r[46] = (short) level;
		r[47] = 1;
		r[48] = 30;
		r[49] = 1;
		r[50] = 10;
		r[55] = (short) (10 * level);
		r[56] = 50;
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

	// ======================================== scripts ========================================
	// opcodes of CGame's script interpreter (conditions C_*, conducts D_*)
	static final int C_HERO_IN = 1, C_ACTOR_GONE = 5;
	static final int D_SET_VAR = 0, D_ACTIVE = 5, D_FACE = 6, D_ADD_TASK = 8, D_SET_MISSION = 9, D_OPEN_FORM = 10;
	/** systemVariates: 66 HUD on, 91 how form 33 leaves the dungeon (1 = passed). */
	static final int VAR_HUD = 66, VAR_EXIT = 91;
	static final int FORM_GUOGUAN = 33;

	/**
	 * script.bin: s16 scriptCount; per script s8 entryCount; per entry s16 n, condition bytes,
	 * s16 m, conduct bytes.
	 */
	static byte[] scripts() throws IOException {
		byte[] start = bytes(D_SET_VAR, s(VAR_HUD), s(1), D_ACTIVE, s(ID_FIELD));
		int nx = 24 * CELL, ny = 20 * CELL + 8;
		byte[][][][] scripts = {
				// town: HUD on, start the (empty) field
				{ { {}, start } },
				// NPC: when the hero comes near, "!" and mission 0 accepted
				{ { bytes(C_HERO_IN, s(nx - 80), s(ny - 20), s(nx + 80), s(ny + 100)),
						bytes(D_FACE, s(ID_NPC), 0, D_ADD_TASK, 0, D_SET_MISSION, 0, s(1)) } },
				// dungeon: HUD on and the field started; once the field is over, stage clear
				{ { {}, start }, { bytes(C_ACTOR_GONE, s(ID_FIELD)), bytes(D_SET_VAR, s(VAR_EXIT), s(1), D_OPEN_FORM, FORM_GUOGUAN) } } };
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

	/** Bytes of ints and int[] pairs from s(). */
	static byte[] bytes(Object... parts) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (Object p : parts) {
			if (p instanceof int[]) {
				for (int v : (int[]) p) b.write(v);
			} else {
				b.write((Integer) p);
			}
		}
		return b.toByteArray();
	}

	// ============================= strings and missions =============================
	/** string.bin: s16 count; per entry s16 n, UTF lines[n] (CGame.loadString). */
	static byte[] strings() throws IOException {
		String[][] entries = { { "欢迎来到清风镇。" } };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(entries.length);
		for (String[] e : entries) {
			out.writeShort(e.length);
			for (String line : e) out.writeUTF(line);
		}
		return bytes.toByteArray();
	}

	/** questvar.bin: Mission.loadMissions then MissionGroup.loadMissionGroups. */
	static byte[] quests() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1);
		out.writeByte(0); // id
		out.writeByte(0); // main line
		out.writeUTF("初入江湖");
		out.writeUTF("和镇上的老者谈一谈。");
		out.writeUTF("清风镇");
		out.writeUTF("老者");
		out.writeByte(1); // award: 100 experience (property 16)
		out.writeShort(16);
		out.writeByte(0);
		out.writeShort(100);
		out.writeByte(0);
		out.writeByte(1); // goods 0 (red pill) x 2
		out.writeShort(0);
		out.writeShort(2);
		out.writeByte(0);
		out.writeShort(1); // one group: the main line
		out.writeByte(0);
		out.writeUTF("主线");
		out.writeUTF("主线任务");
		out.writeShort(1);
		out.writeByte(0);
		return bytes.toByteArray();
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
