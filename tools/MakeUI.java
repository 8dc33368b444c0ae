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
		count[11] = 3; // initUIPos(11, 3)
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
