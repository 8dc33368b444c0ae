import java.awt.AlphaComposite;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder art and sounds of the game: plain solid shapes and short tones.
 * Run from the project root: java tools/MakeArt.java
 */
public class MakeArt {
	static final String RES = "src/main/res/";
	static final String ASSETS = "src/main/assets/bin/";

	/**
	 * Images loaded by name: "names;WxH;cells;window". Names are comma separated, {a-b}
	 * expands to a range. Cells "n" or "nxm" split the image into equal blocks of alternating
	 * shades; the window x,y,w,h is left clear.
	 */
	static final String[] PNG = { "itemback/{0-4},itemback/z{0-6};56x56", "itemback/itemBlock;60x60",
			"num{0-9};10x14",
			"tishiwenzi;76x182;1x14",
			"tiao;260x30", "miss;48x18", "gift;24x24", "mainmenu/title;400x100",
			"mouse;128x32;4", "pet/free;56x24", "pet/{0-4};100x100",
			"fuben/boss,fuben/bossclose,fuben/normal,fuben/normalclose;160x150", "fuben/sc,fuben/so;20x20",
			"fuben/tips;40x20", "fuben/lizi0;24x24", "fuben/lizi1;12x12",
			"buygame/buygame;800x480;;20,13,760,380", "gift/giftclose;120x120", "gift/giftopen;120x120",
			"flower/{0-7};10x10", "gamecg/zhuangshi0,gamecg/zhuangshi1;200x150", "gamecg/role{0-3};180x300",
			"gamecg/fudong0;300x80",
			"gamecg/0/tips{0-1},gamecg/1/tips0,gamecg/2/tips{0-1},gamecg/3/tips0,gamecg/4/tips{0-1};600x60",
			"lev/{0-4};120x40", "xlname/{0-4};120x30", "hasDone;80x30", "ani/light;64x64", "equip/{1-6};64x64",
			"scene/{0-3}s;800x480;20x12;0,0,800,320", "joystick;80x80", "hasPutOn;32x16" };
	/**
	 * Digit strips, PNG rows as above: cell k (k < 10) of each row is digit k in a colour of its
	 * own, the later cells (signs) keep the shades; every cell leaves its right column clear so
	 * that repeated digits stay apart.
	 */
	static final String[] DIGITS = { "number/num{0-8};238x16;17", "UI_shuzi,UI_shuzi_down;66x7;11",
			"UI_shuzi_n;99x12;11", "num_peiyangdown,num_peiyangup,num_peiyang,numtime;154x18;11",
			"num_money2,num_pro,num_level,num_skilllev,num_pill,num_12,num_13;120x16;10",
			"UI_shuzired,UI_shuzigreen;77x7;11", "suzi;130x26;10x2" };
	/** JPG pictures, read by yc.android.jpg.JPGConfig from assets bin/jpg/. */
	static final String[] JPG = { "mainmenu/mainmenu;800x480", "help;800x480;1x6", "pet/{0-3};160x280",
			"buygame/{0-4};760x380", "gamecg/bg0,gamecg/bg1,gamecg/bg3;1200x480", "CG/{0-3};600x320", "scene/{0-3};800x480" };

	/** The raw sounds that yc.soundmanager.SoundManage plays, with the pitch of each tone. */
	static final String[] SOUNDS = { "effect_attack1", "effect_attack2", "effect_attack3", "effect_attack4",
			"effect_dead", "effect_levelup", "effect_select", "effect_ui", "effect_useitem",
			"effect_weponlevelup", "enemy_defend", "getgold", "getitem", "hecheng", "hit4", "menu",
			"nvguai_die", "sanxian", "skill1", "skill2", "skill3", "skill4", "skill5", "skill6",
			"skill7_8_10", "skill9", "skill11", "skill12", "sound0", "sound3", "sound5", "sound_dead" };

	public static void main(String[] args) throws IOException {
		png(RES + "drawable/icon.png", 48, 48, new Color(0x2060C0), new Color(0xF0C020));
		for (int i = 0; i < SOUNDS.length; i++) {
			wav(RES + "raw/" + SOUNDS[i] + ".wav", 220 + 20 * i, SOUNDS[i].startsWith("sound") || SOUNDS[i].equals("menu") ? 4000 : 800);
		}
		for (String row : PNG) {
			images(row, "png", false);
		}
		for (String row : DIGITS) {
			images(row, "png", true);
		}
		for (String row : JPG) {
			images(row, "jpg", false);
		}
	}

	/** Writes every image of one table row; the hue comes from the folder and the place in the row. */
	static void images(String row, String ext, boolean digits) throws IOException {
		String[] f = (row + ";;;").split(";", -1);
		String[] size = f[1].split("x");
		int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[1]);
		String[] cells = (f[2].isEmpty() ? "1x1" : f[2] + "x1").split("x");
		int cols = Integer.parseInt(cells[0]), rows = Integer.parseInt(cells[1]);
		List<String> names = new ArrayList<>();
		for (String name : f[0].split(",")) {
			Matcher m = Pattern.compile("\\{(\\d+)-(\\d+)\\}").matcher(name);
			if (m.find()) {
				for (int i = Integer.parseInt(m.group(1)); i <= Integer.parseInt(m.group(2)); i++) {
					names.add(name.substring(0, m.start()) + i + name.substring(m.end()));
				}
			} else {
				names.add(name);
			}
		}
		for (int n = 0; n < names.size(); n++) {
			String name = names.get(n);
			float hue = (name.substring(0, name.lastIndexOf('/') + 1).hashCode() & 0xfff) / 4096f + 0.07f * n;
			BufferedImage img = new BufferedImage(w, h, ext.equals("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			int cw = w / cols, ch = h / rows;
			if (cols * rows == 1 && w < 400) {
				g.setColor(Color.getHSBColor(hue, 0.55f, 0.45f));
				g.fillRoundRect(0, 0, w, h, Math.min(w, h) / 3, Math.min(w, h) / 3);
			} else {
				for (int i = 0; i < cols * rows; i++) {
					g.setColor(Color.getHSBColor(hue, 0.55f, (i % cols + i / cols) % 2 == 0 ? 0.45f : 0.65f));
					if (digits && i % cols < 10) {
						g.setColor(Color.getHSBColor(i % cols / 10f, i % cols % 2 == 0 ? 0.8f : 0.45f, 1f));
					}
					g.fillRect(i % cols * cw, i / cols * ch, digits ? cw - 1 : cw, ch);
				}
			}
			if (!f[3].isEmpty()) {
				String[] r = f[3].split(",");
				g.setComposite(AlphaComposite.Clear);
				g.fillRect(Integer.parseInt(r[0]), Integer.parseInt(r[1]), Integer.parseInt(r[2]), Integer.parseInt(r[3]));
			}
			g.dispose();
			File file = new File(ASSETS + ext + "/" + name + "." + ext);
			file.getParentFile().mkdirs();
			ImageIO.write(img, ext, file);
		}
	}

	/** A filled rectangle with a filled circle inside: the plainest shape that shows. */
	static void png(String path, int w, int h, Color back, Color shape) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(back);
		g.fillRect(0, 0, w, h);
		g.setColor(shape);
		g.fillOval(w / 4, h / 4, w / 2, h / 2);
		g.dispose();
		File f = new File(path);
		f.getParentFile().mkdirs();
		ImageIO.write(img, "png", f);
	}

	/** A 8 kHz mono 8-bit PCM square tone of the given length in samples. */
	static void wav(String path, int hz, int samples) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes("RIFF");
		out.writeInt(Integer.reverseBytes(36 + samples));
		out.writeBytes("WAVEfmt ");
		out.writeInt(Integer.reverseBytes(16));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeInt(Integer.reverseBytes(8000));
		out.writeInt(Integer.reverseBytes(8000));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 8));
		out.writeBytes("data");
		out.writeInt(Integer.reverseBytes(samples));
		int period = 8000 / hz;
		for (int i = 0; i < samples; i++) {
			out.writeByte((i % period) < period / 2 ? 160 : 96);
		}
		File f = new File(path);
		f.getParentFile().mkdirs();
		try (FileOutputStream fo = new FileOutputStream(f)) {
			bytes.writeTo(fo);
		}
	}
}
