import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the UI forms src/main/assets/bin/ani/uiform.bin and the UI animation file uires.bin
 * (formats in yc/game/UIdata.java). Run from the project root: java tools/MakeUI.java
 *
 * Every form of dFormID gets block 0 (its frame) and one block per control dFormID declares for
 * it (control values are block indexes). The main menu, loading, confirm, system, death, about
 * and tip forms and the HUD forms (8, 9 normal; 10, 41 fight) are laid out by hand; the others
 * get a generic layout: a panel with the controls in a grid, buttons ("bt") blue with their
 * control name, pictures ("or") dark, text boxes ("tb") not drawn. uires.bin holds no animation:
 * no form block names one.
 */
public class MakeUI {
	static final int FORMS = 48;
	static final int NONE = 0, PANEL = 0xFF1E2A3C, INSET = 0xFF2E3E56, BTN = 0xFF3C6EA8, YES = 0xFF2E8B57,
			NO = 0xFFA83C3C, ATK = 0xFFB8602C, RED = 0xFFC03040, BLUE = 0xFF3050C0;

	/** [form][block] = {x, y, w, h, colour}; words alongside. */
	static int[][][] blocks = new int[FORMS][][];
	static String[][] words = new String[FORMS][];

	public static void main(String[] args) throws IOException {
		String src = new String(Files.readAllBytes(Paths.get("src/main/java/yc/game/dFormID.java")),
				StandardCharsets.UTF_8);
		String[] formNames = new String[FORMS];
		Matcher m = Pattern.compile("Form_(\\w+)\\s*=\\s*(\\d+)").matcher(src);
		while (m.find()) {
			formNames[Integer.parseInt(m.group(2))] = m.group(1);
		}
		// control names per form; a control belongs to the longest form name it starts with
		String[][] controls = new String[FORMS][64];
		int[] count = new int[FORMS];
		m = Pattern.compile("\\bB_(\\w+)\\s*=\\s*(\\d+)").matcher(src);
		while (m.find()) {
			int form = -1;
			for (int f = 0; f < FORMS; f++) {
				if (m.group(1).startsWith(formNames[f] + "_")
						&& (form < 0 || formNames[f].length() > formNames[form].length())) {
					form = f;
				}
			}
			int v = Integer.parseInt(m.group(2));
			controls[form][v] = m.group(1).substring(formNames[form].length() + 1);
			count[form] = Math.max(count[form], v);
		}
		// forms dFormID gives no controls: the highest block the code uses
		count[11] = 4; // save form: 2 its lines, 3 confirm (initUIPos(11, 3)), 4 back
		count[18] = 6; // system form blocks 1-6

		for (int f = 0; f < FORMS; f++) {
			generic(f, count[f] + 1, controls[f]);
		}
		hand();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);
		dos.writeShort(FORMS);
		for (int f = 0; f < FORMS; f++) {
			dos.writeShort(blocks[f].length);
			for (int b = 0; b < blocks[f].length; b++) {
				for (int i = 0; i < 4; i++) {
					dos.writeShort(blocks[f][b][i]);
				}
				dos.writeShort(-1); // animation id
				dos.writeShort(0); // action id
				dos.writeInt(blocks[f][b][4]);
				dos.writeUTF(words[f][b]);
			}
		}
		new File("src/main/assets/bin/ani").mkdirs();
		Files.write(Paths.get("src/main/assets/bin/ani/uiform.bin"), bytes.toByteArray());
		// no MLG, no animation
		Files.write(Paths.get("src/main/assets/bin/ani/uires.bin"), new byte[] { 0, 0, -1, -1 });
	}

	/**
	 * Frame panel 40,30 720x420; the controls in a grid below a 50 px band.
	 */
	static void generic(int f, int n, String[] names) {
		blocks[f] = new int[n][];
		words[f] = new String[n];
		set(f, 0, 40, 30, 720, 420, PANEL, "");
		int cols = (int) Math.ceil(Math.sqrt((n - 1) * 700.0 / 380)), rows = (n - 1 + cols - 1) / Math.max(cols, 1);
		for (int b = 1; b < n; b++) {
			int cw = 700 / cols, ch = 380 / rows;
			int x = 50 + (b - 1) % cols * cw, y = 80 + (b - 1) / cols * ch;
			String name = names[b] == null ? "" : names[b];
			if (name.startsWith("bt")) {
				set(f, b, x + 2, y + 2, cw - 4, ch - 4, BTN, name);
			} else if (name.startsWith("tb")) {
				set(f, b, x + 2, y + 2, cw - 4, ch - 4, NONE, "");
			} else {
				set(f, b, x + 2, y + 2, cw - 4, ch - 4, INSET, "");
			}
		}
	}

	static void set(int f, int b, int x, int y, int w, int h, int colour, String word) {
		blocks[f][b] = new int[] { x, y, w, h, colour };
		words[f][b] = word;
	}

	static void hand() {
		// 0 main menu: 3 start, 4 help, 5 about, 6 sound, 7 exit, 8 delete save, 9 more games,
		// 10 where the title picture goes
		set(0, 0, 0, 0, 800, 480, NONE, "");
		set(0, 1, 0, 0, 800, 60, NONE, "");
		set(0, 2, 0, 420, 800, 60, NONE, "");
		set(0, 3, 300, 170, 200, 56, BTN, "开始游戏");
		set(0, 4, 190, 244, 200, 48, BTN, "帮助");
		set(0, 8, 410, 244, 200, 48, BTN, "删除存档");
		set(0, 5, 190, 302, 200, 48, BTN, "关于");
		set(0, 9, 410, 302, 200, 48, BTN, "更多游戏");
		set(0, 6, 190, 360, 200, 48, BTN, "声音");
		set(0, 7, 410, 360, 200, 48, NO, "退出");
		set(0, 10, 250, 30, 300, 120, NONE, "");

		// 1 loading: full screen, 1 the progress bar
		set(1, 0, 0, 0, 800, 480, PANEL, "");
		set(1, 1, 200, 400, 400, 24, INSET, "");

		// 12, 13, 47 two-button dialogs: text box, confirm, cancel
		dialog(12, 6, 4, 5);
		dialog(13, 4, 2, 3);
		dialog(47, 4, 2, 3);

		// 11 save (opened at a save point; slides in from below): 1 title, 2 the lines, 3 confirm,
		// 4 back
		set(11, 0, 200, 110, 400, 260, PANEL, "");
		set(11, 1, 200, 110, 400, 40, INSET, "存档");
		set(11, 2, 220, 165, 360, 120, NONE, "");
		set(11, 3, 230, 300, 150, 50, YES, "确定");
		set(11, 4, 420, 300, 150, 50, NO, "返回");

		// 18 system (block 0 is not drawn): 2 close, 3 music, 4 continue, 5 help, 6 quit
		set(18, 0, 250, 60, 300, 320, NONE, "");
		set(18, 1, 250, 60, 300, 320, PANEL, "");
		set(18, 2, 494, 64, 52, 32, NO, "关闭");
		set(18, 3, 300, 112, 200, 52, BTN, "音乐");
		set(18, 4, 300, 176, 200, 52, BTN, "继续游戏");
		set(18, 5, 300, 240, 200, 52, BTN, "帮助");
		set(18, 6, 300, 304, 200, 52, BTN, "退出游戏");

		// 20 death: 2 revive with jade, 3 buy, 4 back to town
		set(20, 0, 200, 110, 400, 260, PANEL, "");
		set(20, 1, 200, 110, 400, 40, INSET, "复活");
		set(20, 2, 220, 300, 110, 50, YES, "复活");
		set(20, 3, 345, 300, 110, 50, BTN, "购买");
		set(20, 4, 470, 300, 110, 50, NO, "回城");

		dungeonForms();

		// 44 dialogue (CGame.drawStory) at the bottom: 0 frame, 1 text box, 2 the line, 3 the hint
		set(44, 0, 40, 330, 720, 140, PANEL, "");
		set(44, 1, 52, 342, 696, 86, INSET, "");
		set(44, 2, 64, 350, 672, 70, NONE, "");
		set(44, 3, 600, 434, 140, 30, NONE, "点击继续");

		// 45 about: 2 the text
		set(45, 0, 150, 60, 500, 360, PANEL, "");
		set(45, 1, 150, 60, 500, 44, INSET, "关于");
		set(45, 2, 170, 116, 460, 290, NONE, "");

		// HUD, normal, top (form 8): status panel 23 with HP 18, MP 19, level 20; money 1; function
		// buttons in two rows; the fight buttons bottom right, clear of the joystick (110, 370)
		set(8, 0, 0, 0, 800, 80, NONE, "");
		set(8, 23, 0, 0, 250, 72, INSET, "");
		set(8, 18, 70, 8, 170, 16, NONE, "");
		set(8, 19, 70, 28, 170, 16, NONE, "");
		set(8, 20, 70, 48, 170, 16, NONE, "");
		set(8, 1, 256, 4, 136, 34, INSET, "");
		set(8, 2, 256, 42, 66, 34, BTN, "充值");
		set(8, 3, 326, 42, 66, 34, BTN, "福利");
		int[] rowA = { 4, 5, 6, 7, 8, 24 };
		String[] wordA = { "背包", "技能", "任务", "商店", "祈福", "礼包" };
		for (int i = 0; i < rowA.length; i++) {
			set(8, rowA[i], 400 + 66 * i, 4, 62, 34, BTN, wordA[i]);
		}
		int[] rowB = { 10, 11, 12, 9, 13 };
		String[] wordB = { "镶嵌", "合成", "特惠", "副本", "系统" };
		for (int i = 0; i < rowB.length; i++) {
			set(8, rowB[i], 466 + 66 * i, 42, 62, 34, BTN, wordB[i]);
		}
		set(8, 22, 690, 370, 100, 100, ATK, "攻击");
		set(8, 21, 690, 300, 100, 60, BTN, "跳跃");
		set(8, 14, 580, 420, 100, 50, BTN, "技能1");
		set(8, 15, 580, 364, 100, 50, BTN, "技能2");
		set(8, 16, 470, 420, 100, 50, BTN, "技能3");
		set(8, 17, 470, 364, 100, 50, BTN, "技能4");
		set(8, 25, 580, 300, 100, 56, RED, "红药");

		// HUD, normal, bottom (form 9): the bar 0 with text 1/6 (money 7, mojin 8 in town); 5 blue pill
		bar(9, new int[] { 1, 2, 3, 4, 6, 7, 8 });
		set(9, 5, 470, 300, 100, 56, BLUE, "蓝药");

		// HUD, fight, bottom (form 10): the bar; 2 attack, 3 jump, 4-7 skills 1-4
		bar(10, new int[] { 1, 8, 9, 10 });
		set(10, 2, 690, 370, 100, 100, ATK, "攻击");
		set(10, 3, 690, 300, 100, 60, BTN, "跳跃");
		set(10, 4, 580, 420, 100, 50, BTN, "技能1");
		set(10, 5, 580, 364, 100, 50, BTN, "技能2");
		set(10, 6, 470, 420, 100, 50, BTN, "技能3");
		set(10, 7, 470, 364, 100, 50, BTN, "技能4");

		// HUD, fight, top (form 41): status panel 1 with HP 3, MP 4, level 5; 2 system; money 7/8
		set(41, 0, 0, 0, 800, 80, NONE, "");
		set(41, 1, 0, 0, 250, 72, INSET, "");
		set(41, 2, 730, 4, 62, 34, BTN, "系统");
		set(41, 3, 70, 8, 170, 16, NONE, "");
		set(41, 4, 70, 28, 170, 16, NONE, "");
		set(41, 5, 70, 48, 170, 16, NONE, "");
		set(41, 6, 256, 42, 136, 30, NONE, "");
		set(41, 7, 256, 4, 136, 34, INSET, "");
		set(41, 8, 260, 8, 128, 26, NONE, "");
		forms();
	}

	/**
	 * The game's forms opened from the HUD: bag (2 with 23-29), inlay (3), synthesis (4),
	 * missions (5), skills (6), shop (7), gift box (22), starter pack (34, 35), lottery (36-39),
	 * recommended equipment (42, its detail 13), card offers (46). A full-screen form has a top
	 * bar: title 1, money panel 2 with money and mojin numbers, buy gold and close. Blocks only
	 * outlined when selected have no colour and no word; labels are extra blocks after the
	 * controls.
	 */
	static void forms() {
		String[] parts = { "武器", "衣服", "鞋子", "戒指", "玉佩", "玉佩2" };
		String[] pros = { "生命", "魔法", "攻击", "防御", "暴击", "暴伤", "闪避", "经验" };

		// 2 bag frame: 3 buy gold, 5 close; 24 equipment (left), 26 list (right), 23 properties,
		// 27 same-part list (2 back, 3-22 slots as 26's, where the pieces are drawn; 23 title, 24
		// list area), 28 selected and 25 worn equipment details, 29 goods details
		top(2, "背包", 6, 7, 3, 4, 5);
		set(24, 0, 8, 48, 384, 424, INSET, "");
		set(24, 1, 104, 64, 192, 224, PANEL, "角色");
		for (int i = 0; i < 6; i++) {
			set(24, 2 + i, i < 3 ? 24 : 312, 64 + i % 3 * 80, 64, 64, BTN, parts[i]);
		}
		set(24, 8, 24, 310, 160, 48, BTN, "属性");
		set(24, 9, 270, 326, 100, 24, NONE, "");
		label(24, 200, 320, 64, 32, "等级");
		set(26, 0, 400, 48, 392, 424, INSET, "");
		set(26, 1, 400, 48, 392, 44, NONE, "");
		set(26, 2, 408, 54, 100, 34, BTN, "装备");
		set(26, 3, 514, 54, 100, 34, BTN, "物品");
		for (int i = 0; i < 20; i++) {
			set(26, 4 + i, 404 + i % 5 * 77, 100 + i / 5 * 70, 74, 66, NONE, "");
		}
		set(26, 24, 620, 54, 164, 34, NONE, "拖动翻页");
		set(26, 25, 404, 100, 388, 280, NONE, "");
		set(23, 0, 400, 48, 392, 424, INSET, "");
		set(23, 1, 400, 48, 392, 36, NONE, "");
		label(23, 408, 52, 80, 28, "属性");
		label(23, 500, 52, 180, 28, "数值");
		label(23, 690, 52, 96, 28, "宝石");
		for (int k = 0; k < 8; k++) {
			label(23, 408, 90 + k * 34, 80, 28, pros[k]);
			set(23, 2 + k, 500, 90 + k * 34, 180, 28, NONE, "");
			if (k < 6) {
				set(23, 10 + k, 690, 90 + k * 34, 96, 28, NONE, "");
			}
		}
		for (int b = 16; b < blocks[23].length && b < 20; b++) {
			set(23, b, 0, 0, 0, 0, NONE, "");
		}
		set(27, 0, 400, 48, 392, 424, INSET, "");
		set(27, 1, 400, 48, 392, 44, NONE, "");
		set(27, 2, 408, 54, 100, 34, NO, "返回");
		for (int i = 0; i < 20; i++) {
			set(27, 3 + i, 404 + i % 5 * 77, 100 + i / 5 * 70, 74, 66, NONE, "");
		}
		set(27, 23, 520, 54, 264, 34, NONE, "同部位装备");
		set(27, 24, 404, 100, 388, 280, NONE, "");
		equipTip(28, 48, "所选装备", YES, "装备");
		equipTip(25, 262, "已装备", NO, "返回");
		set(29, 0, 8, 48, 384, 424, INSET, "");
		set(29, 1, 8, 48, 384, 36, NONE, "物品");
		set(29, 2, 24, 410, 110, 44, NO, "返回");
		set(29, 3, 20, 90, 64, 64, NONE, "");
		set(29, 4, 20, 170, 360, 220, NONE, "");
		set(29, 5, 96, 104, 280, 30, NONE, "");

		// 3 inlay: 8-13 equipment parts, 19-24 sockets (socket i takes gems of colour i; 35+i the
		// inlaid gem, 26+i the lock bar, 48+i the selection), 14-18 gems of levels 1-4 and the
		// perfect stone (54+k selection), 7 unlock, 42-47 gem bonuses
		top(3, "镶嵌", 32, 33, 4, 5, 6);
		set(3, 3, 8, 48, 784, 424, INSET, "");
		String[] gems = { "生命孔", "魔法孔", "防御孔", "暴击孔", "伤害孔", "闪避孔" };
		for (int i = 0; i < 6; i++) {
			set(3, 8 + i, 16, 56 + i * 66, 120, 60, BTN, parts[i]);
			int x = 160 + i % 3 * 112, y = 60 + i / 3 * 118;
			set(3, 19 + i, x, y, 100, 100, BTN, gems[i]);
			set(3, 35 + i, x, y, 100, 100, NONE, "");
			set(3, 48 + i, x, y, 100, 100, NONE, "");
			set(3, 26 + i, x + 4, y + 76, 92, 20, NONE, "");
		}
		String[] levels = { "1级", "2级", "3级", "4级", "完美" };
		for (int k = 0; k < 5; k++) {
			set(3, 14 + k, 160 + k * 68, 306, 62, 62, BTN, levels[k]);
			set(3, 54 + k, 160 + k * 68, 306, 62, 62, NONE, "");
		}
		set(3, 7, 160, 390, 200, 48, BTN, "解锁插槽");
		label(3, 508, 56, 276, 28, "宝石加成");
		for (int k = 0; k < 6; k++) {
			label(3, 508, 90 + k * 34, 80, 28, pros[k]);
			set(3, 42 + k, 600, 90 + k * 34, 180, 28, NONE, "");
		}
		for (int b : new int[] { 25, 34, 41 }) {
			set(3, b, 0, 0, 0, 0, NONE, "");
		}

		// 4 synthesis: 18-20 level tabs, 21-26 colours (icon 35+, name 29+, count 41+), 12-17 the
		// six stones used, 10 the result (11 its effect), 9 combine, 8 gem pack
		top(4, "合成", 27, 28, 5, 6, 7);
		set(4, 3, 8, 48, 384, 424, INSET, "");
		set(4, 4, 400, 48, 392, 424, INSET, "");
		for (int k = 0; k < 3; k++) {
			set(4, 18 + k, 16 + k * 124, 56, 118, 40, BTN, "合成" + (k + 2) + "级");
		}
		for (int k = 0; k < 6; k++) {
			set(4, 21 + k, 16, 104 + k * 60, 368, 56, BTN, "");
			set(4, 35 + k, 24, 108 + k * 60, 48, 48, NONE, "");
			set(4, 29 + k, 80, 116 + k * 60, 200, 30, NONE, "");
			set(4, 41 + k, 290, 116 + k * 60, 80, 30, NONE, "");
			set(4, 12 + k, 430 + k % 3 * 110, 70 + k / 3 * 90, 80, 80, PANEL, "");
		}
		label(4, 430, 250, 100, 28, "合成为");
		set(4, 10, 546, 260, 80, 80, PANEL, "");
		set(4, 11, 536, 250, 100, 100, NONE, "");
		set(4, 9, 420, 380, 170, 50, YES, "合成");
		set(4, 8, 600, 380, 180, 50, BTN, "宝石礼包");
		set(4, 47, 0, 0, 0, 0, NONE, "");

		// 5 missions: 10-14 rows (names 21-25), 17 the text, 18-20 rewards
		top(5, "任务", 15, 16, 7, 8, 9);
		set(5, 3, 8, 48, 300, 424, INSET, "");
		set(5, 4, 316, 48, 476, 424, INSET, "");
		set(5, 5, 316, 330, 476, 142, NONE, "");
		set(5, 6, 0, 0, 0, 0, NONE, "");
		for (int k = 0; k < 5; k++) {
			set(5, 10 + k, 16, 56 + k * 64, 284, 58, BTN, "");
			set(5, 21 + k, 16, 72 + k * 64, 284, 30, NONE, "");
		}
		set(5, 17, 328, 60, 452, 250, NONE, "");
		label(5, 328, 336, 100, 28, "奖励");
		for (int k = 0; k < 3; k++) {
			set(5, 18 + k, 340 + k * 140, 370, 64, 64, NONE, "");
		}

		// 6 skills: 8-19 skills (40+ level and name, 25+ not yet open), 20-23 the four fast
		// skills, 24 upgrade, 39 the text, 52 skill points, 53 price
		top(6, "技能", 37, 38, 5, 6, 7);
		set(6, 3, 8, 48, 784, 254, INSET, "");
		set(6, 4, 8, 302, 784, 170, INSET, "");
		for (int k = 0; k < 12; k++) {
			int x = 16 + k % 6 * 104, y = 56 + k / 6 * 122;
			set(6, 8 + k, x, y, 98, 116, BTN, "");
			set(6, 40 + k, x, y, 98, 116, NONE, "");
			set(6, 25 + k, x + 4, y + 4, 90, 78, NONE, "");
		}
		set(6, 39, 16, 310, 460, 156, NONE, "");
		for (int k = 0; k < 4; k++) {
			set(6, 20 + k, 490 + k * 74, 310, 68, 68, BTN, "快捷" + (k + 1));
		}
		set(6, 24, 490, 400, 140, 56, YES, "升级");
		label(6, 640, 396, 70, 24, "技能点");
		set(6, 52, 716, 396, 70, 24, NONE, "");
		label(6, 640, 430, 70, 24, "需要");
		set(6, 53, 716, 430, 70, 24, NONE, "");

		// 7 shop: 7-14 slots (icon 34+, name 26+, price 42+), 23 the text, 17 buy, 50 sell,
		// 18 buy/sell, 19/20 pages
		top(7, "商店", 21, 22, 15, 16, 6);
		set(7, 3, 8, 48, 520, 380, INSET, "");
		set(7, 4, 536, 48, 256, 380, INSET, "");
		set(7, 5, 8, 432, 784, 44, NONE, "");
		for (int i = 0; i < 8; i++) {
			int x = 16 + i % 2 * 256, y = 56 + i / 2 * 92;
			set(7, 7 + i, x, y, 248, 86, BTN, "");
			set(7, 34 + i, x + 8, y + 11, 64, 64, NONE, "");
			set(7, 26 + i, x + 80, y + 8, 160, 24, NONE, "");
			set(7, 42 + i, x + 80, y + 52, 160, 24, NONE, "");
		}
		set(7, 23, 544, 56, 240, 300, NONE, "");
		set(7, 17, 544, 370, 116, 50, YES, "购买");
		set(7, 50, 668, 370, 116, 50, YES, "出售");
		set(7, 18, 16, 436, 160, 40, BTN, "购买/出售");
		set(7, 19, 420, 436, 120, 40, BTN, "上一页");
		set(7, 20, 548, 436, 120, 40, BTN, "下一页");
		set(7, 24, 0, 0, 0, 0, NONE, "");
		set(7, 25, 0, 0, 0, 0, NONE, "");

		// 22 gift box: the picture at (499, 284) (UI_Gift), 3 open
		for (int b = 1; b < blocks[22].length; b++) {
			set(22, b, 0, 0, 0, 0, NONE, "");
		}
		set(22, 0, 160, 80, 560, 380, PANEL, "");
		set(22, 1, 160, 80, 560, 40, INSET, "礼包");
		set(22, 2, 170, 128, 300, 32, INSET, "");
		set(22, 7, 176, 132, 140, 24, NONE, "");
		set(22, 8, 326, 132, 140, 24, NONE, "");
		set(22, 4, 480, 128, 100, 32, BTN, "充值");
		set(22, 6, 600, 128, 100, 32, NO, "关闭");
		set(22, 3, 424, 360, 150, 44, YES, "打开礼包");
		set(22, 24, 434, 219, 130, 130, NONE, "");
		set(22, 25, 434, 219, 130, 130, NONE, "");

		// 34 starter pack: 4-8 its goods (35 shows one), 3 buy, 10 back
		set(34, 0, 150, 60, 500, 360, PANEL, "");
		set(34, 1, 150, 60, 500, 40, INSET, "新手福利");
		set(34, 2, 170, 110, 460, 60, NONE, "点物品看详情");
		for (int k = 0; k < 5; k++) {
			set(34, 4 + k, 180 + k * 90, 190, 80, 80, INSET, "");
		}
		set(34, 3, 220, 330, 160, 56, YES, "购买");
		set(34, 9, 0, 0, 0, 0, NONE, "");
		set(34, 10, 420, 330, 160, 56, NO, "返回");
		set(35, 0, 200, 110, 400, 260, PANEL, "");
		set(35, 1, 200, 110, 400, 40, INSET, "物品信息");
		set(35, 2, 220, 160, 360, 200, NONE, "");

		// 36 lottery: 7-9 kinds, 10-25 the pool, 26 refresh time, 32 refresh, 30 the text, 31
		// where won goods fly; 37-39 the draw buttons of each kind; tips from y 380
		top(36, "祈福", 28, 29, 4, 5, 6);
		set(36, 3, 8, 48, 520, 330, INSET, "");
		String[] kinds = { "至尊祈福", "钻石祈福", "金币祈福" };
		for (int k = 0; k < 3; k++) {
			set(36, 7 + k, 540, 56 + k * 50, 244, 44, BTN, kinds[k]);
		}
		for (int i = 0; i < 16; i++) {
			set(36, 10 + i, 16 + i % 4 * 128, 56 + i / 4 * 80, 120, 74, BTN, "");
		}
		label(36, 540, 206, 120, 24, "刷新倒计时");
		set(36, 26, 560, 236, 100, 24, NONE, "");
		set(36, 32, 680, 206, 104, 48, BTN, "刷新300金");
		set(36, 30, 540, 264, 244, 110, NONE, "");
		set(36, 31, 262, 8, 40, 28, NONE, "");
		set(36, 27, 0, 0, 0, 0, NONE, "");
		set(37, 0, 540, 380, 252, 92, NONE, "");
		set(37, 1, 548, 390, 236, 72, YES, "至尊祈福");
		for (int f = 38; f <= 39; f++) {
			set(f, 0, 540, 380, 252, 92, NONE, "");
			set(f, 1, 0, 0, 0, 0, NONE, "");
			set(f, 2, 0, 0, 0, 0, NONE, "");
			set(f, 3, 548, 390, 114, 72, YES, f == 38 ? "1次 2钻" : "1次 200金");
			set(f, 4, 670, 390, 114, 72, YES, f == 38 ? "10次 12钻" : "10次 2000金");
		}

		// 42 recommended equipment: 10-15 goods (icon 17+, price 23+), 29 money; detail 13
		for (int b = 1; b < blocks[42].length; b++) {
			set(42, b, 0, 0, 0, 0, NONE, "");
		}
		set(42, 0, 100, 40, 600, 420, PANEL, "");
		set(42, 1, 100, 40, 160, 40, INSET, "推荐装备");
		set(42, 29, 300, 50, 150, 24, NONE, "");
		set(42, 9, 480, 46, 100, 30, BTN, "充值");
		set(42, 8, 590, 46, 100, 30, NO, "关闭");
		for (int i = 0; i < 6; i++) {
			int x = 120 + i % 3 * 190, y = 100 + i / 3 * 170;
			set(42, 10 + i, x, y, 170, 150, BTN, "");
			set(42, 17 + i, x + 53, y + 10, 64, 64, NONE, "");
			set(42, 23 + i, x + 10, y + 90, 150, 40, NONE, "");
		}
		set(13, 2, 230, 300, 150, 50, YES, "购买");

		// 46 card offers: 6 gem offer, 7 gold offer, 8 close
		for (int b = 1; b < blocks[46].length; b++) {
			set(46, b, 0, 0, 0, 0, NONE, "");
		}
		set(46, 0, 150, 60, 500, 360, PANEL, "");
		set(46, 1, 150, 60, 500, 40, INSET, "特惠");
		set(46, 2, 170, 110, 220, 200, INSET, "240个初级宝石");
		set(46, 3, 410, 110, 220, 200, INSET, "25000金币");
		set(46, 6, 190, 330, 180, 50, YES, "宝石超值包");
		set(46, 7, 430, 330, 180, 50, YES, "金币特惠包");
		set(46, 8, 570, 66, 70, 30, NO, "关闭");
	}

	/**
	 * Full-screen frame with the top bar: title, money panel 2 holding the money and mojin
	 * numbers, buy gold, an unused button (not shown) and close.
	 */
	static void top(int f, String title, int money, int mojin, int buy, int unused, int close) {
		set(f, 0, 0, 0, 800, 480, PANEL, "");
		set(f, 1, 0, 0, 200, 44, INSET, title);
		set(f, 2, 260, 6, 300, 32, INSET, "");
		set(f, money, 266, 10, 140, 24, NONE, "");
		set(f, mojin, 416, 10, 140, 24, NONE, "");
		set(f, buy, 600, 6, 90, 32, BTN, "充值");
		set(f, unused, 0, 0, 0, 0, NONE, "");
		set(f, close, 700, 6, 90, 32, NO, "关闭");
	}

	/**
	 * Equipment details in the left half at y: 9 icon, 11 name, 2-7 level marks, 10 the text,
	 * 8 the form's own button, 12 upgrade, 13 its price.
	 */
	static void equipTip(int f, int y, String title, int colour, String word) {
		set(f, 0, 8, y, 384, 210, INSET, "");
		set(f, 1, 8, y, 384, 28, NONE, title);
		set(f, 9, 20, y + 34, 64, 64, NONE, "");
		set(f, 11, 96, y + 32, 288, 22, NONE, "");
		for (int k = 0; k < 6; k++) {
			set(f, 2 + k, 96 + k * 24, y + 56, 20, 20, NONE, "");
		}
		set(f, 10, 96, y + 80, 288, 76, NONE, "");
		set(f, 8, 16, y + 162, 110, 40, colour, word);
		set(f, 12, 136, y + 162, 110, 40, BTN, "升级");
		set(f, 13, 256, y + 172, 128, 24, NONE, "");
	}

	/**
	 * Adds a block that only shows its word (no control uses it).
	 */
	static void label(int f, int x, int y, int w, int h, String word) {
		int n = blocks[f].length;
		blocks[f] = java.util.Arrays.copyOf(blocks[f], n + 1);
		words[f] = java.util.Arrays.copyOf(words[f], n + 1);
		set(f, n, x, y, w, h, NONE, word);
	}

	/**
	 * Dungeon forms: 21 result, 31 pet choice, 32 dungeon select, 33 stage clear (form 15 draws
	 * and hit-tests the dialog 12). Unused controls get an empty block.
	 */
	static void dungeonForms() {
		// 21 result: the star and reward text goes into block 0
		set(21, 0, 200, 110, 400, 260, PANEL, "");

		// 31 pet choice: 25-28 pictures (21-24 their selection, 10-13 their lock), 15-20 pet
		// skills, 14 start, 8 back, 9 buy gold, 29 money
		for (int b = 1; b <= 7; b++) {
			set(31, b, 0, 0, 0, 0, NONE, "");
		}
		set(31, 0, 0, 0, 800, 480, PANEL, "");
		set(31, 8, 700, 8, 92, 34, NO, "返回");
		set(31, 9, 600, 8, 90, 34, BTN, "充值");
		set(31, 29, 480, 8, 110, 34, INSET, "");
		for (int i = 0; i < 4; i++) {
			set(31, 25 + i, 30 + 190 * i, 50, 160, 280, INSET, "");
			set(31, 21 + i, 30 + 190 * i, 50, 160, 280, NONE, "");
			set(31, 10 + i, 140 + 190 * i, 54, 46, 30, NONE, "未购");
		}
		for (int k = 0; k < 6; k++) {
			set(31, 15 + k, 30 + 125 * k, 345, 115, 44, BTN, "宠技" + (k + 1));
		}
		set(31, 14, 330, 410, 140, 52, YES, "出战");

		// 32 dungeon select: 6-8 cities (27-29 the current one), 17-26 the battles of a page, 9/10
		// page arrows, 11 enter, 3 back, 4 buy gold, 12/13 money and mojin
		for (int b = 1; b <= 16; b++) {
			set(32, b, 0, 0, 0, 0, NONE, "");
		}
		set(32, 0, 0, 0, 800, 480, PANEL, "");
		String[] cities = { "第一城", "第二城", "第三城" };
		for (int i = 0; i < 3; i++) {
			set(32, 6 + i, 20 + 110 * i, 8, 100, 34, BTN, cities[i]);
			set(32, 27 + i, 20 + 110 * i, 46, 100, 4, NONE, "");
		}
		set(32, 12, 360, 8, 90, 34, INSET, "");
		set(32, 13, 460, 8, 70, 34, INSET, "");
		set(32, 4, 560, 8, 70, 34, BTN, "充值");
		set(32, 3, 700, 8, 92, 34, NO, "返回");
		for (int k = 0; k < 10; k++) {
			set(32, 17 + k, 40 + 146 * (k % 5), 60 + 175 * (k / 5), 140, 150, NONE, "");
		}
		set(32, 9, 0, 180, 36, 80, BTN, "<");
		set(32, 10, 764, 180, 36, 80, BTN, ">");
		set(32, 11, 340, 418, 120, 50, YES, "进入");

		// 33 stage clear: 9-13 drop slots, 3/4 the row shown, 5 collect, 6 buy the better row,
		// 7 where collected drops fly, 8 info, 2 leave at once, 14 leave when all is collected
		set(33, 0, 100, 40, 600, 400, PANEL, "");
		set(33, 1, 0, 0, 0, 0, NONE, "");
		set(33, 2, 600, 48, 92, 36, NO, "离开");
		set(33, 3, 120, 50, 140, 36, NONE, "普通掉落");
		set(33, 4, 270, 50, 140, 36, NONE, "高级掉落");
		for (int i = 0; i < 5; i++) {
			set(33, 9 + i, 130 + 110 * i, 110, 90, 90, INSET, "");
		}
		set(33, 8, 120, 240, 560, 70, NONE, "");
		set(33, 5, 130, 330, 130, 50, YES, "领取");
		set(33, 6, 280, 330, 130, 50, BTN, "购买");
		set(33, 14, 430, 330, 130, 50, NONE, "离开副本");
		set(33, 7, 590, 320, 90, 70, INSET, "背包");
	}

	/**
	 * Frame 200,110 400x260 with a title band, the text box, confirm (yes) and cancel (no).
	 */
	static void dialog(int f, int text, int yes, int no) {
		for (int b = 1; b < blocks[f].length; b++) {
			set(f, b, 200, 110, 0, 0, NONE, "");
		}
		set(f, 0, 200, 110, 400, 260, PANEL, "");
		set(f, 1, 200, 110, 400, 40, INSET, "提示");
		set(f, text, 220, 165, 360, 120, NONE, "");
		set(f, yes, 230, 300, 150, 50, YES, "确定");
		set(f, no, 420, 300, 150, 50, NO, "取消");
	}

	/**
	 * Bottom bar 0 between the joystick and the fight buttons; the given blocks are its two text
	 * halves, taken in turn.
	 */
	static void bar(int f, int[] texts) {
		set(f, 0, 230, 444, 230, 36, PANEL, "");
		for (int i = 0; i < texts.length; i++) {
			set(f, texts[i], i % 2 == 0 ? 236 : 348, 448, 108, 28, NONE, "");
		}
	}
}
