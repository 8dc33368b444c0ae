import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder art and sounds of the game: plain solid shapes and short tones.
 * Run from the project root: java tools/MakeArt.java
 */
public class MakeArt {
	static final String RES = "src/main/res/";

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
