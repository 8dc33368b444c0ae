package yc.game;

import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.GRAS;

/**
 * Game helpers: random numbers, integer maths and geometry on {x0,y0,x1,y1} boxes, image and
 * resource loading, translucent fills, small text, line breaking and array (de)serialising.
 */
public class Tools {
	private static final Random rnd = new Random();

	/**
	 * Not used by fillPolygon, which draws through DirectGraphics; UI_Mainmenu clears it.
	 */
	public static Image PolygonImage;

	/**
	 * PNG "/bin/png/" + name + ".png", or null when it cannot be loaded (also called from static
	 * initialisers before the device exists).
	 */
	public static Image loadImage(String name) {
		try {
			return Image.createImage("/bin/png/" + name + ".png");
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * cached when it is already loaded, otherwise loadImage(name).
	 */
	public static Image loadImage(String name, Image cached) {
		return cached != null ? cached : loadImage(name);
	}

	/**
	 * Copy of src scaled to w x h (nearest pixel).
	 */
	public static Image ZoomImage2(Image src, int w, int h) {
		int sw = src.getWidth(), sh = src.getHeight();
		int[] in = new int[sw * sh];
		src.getRGB(in, 0, sw, 0, 0, sw, sh);
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				out[y * w + x] = in[(y * sh / h) * sw + x * sw / w];
			}
		}
		return Image.createRGBImage(out, w, h, true);
	}

	/**
	 * A "/bin/..." resource, or null when it cannot be opened.
	 */
	public static InputStream getResourceAsStream(String path) {
		return GRAS.getResourceAsStream(path);
	}

	public static DataInputStream getFileStream(String path) {
		return new DataInputStream(getResourceAsStream(path));
	}

	/**
	 * True with a chance of percent in 100.
	 */
	public static boolean isHappened(int percent) {
		return isHappened(percent, 100);
	}

	/**
	 * True with a chance of rate in range: a draw from 0 to range-1 is below rate. So rate 0
	 * never happens and rate >= range always does. Callers that pass one shared roll as range
	 * with rising thresholds (XLoop, XSummon, qifu) get nested tests whose last threshold (100,
	 * with a roll of 0..100) always passes.
	 */
	public static boolean isHappened(int rate, int range) {
		return getRandomInt(range) < rate;
	}

	/**
	 * min to max, both included.
	 */
	public static int random(int min, int max) {
		return min + getRandomInt(max - min + 1);
	}

	/**
	 * a to b, both included; a may be negative.
	 */
	public static int randomWithNegative(int a, int b) {
		return random(a, b);
	}

	/**
	 * 0 to n-1; 0 when n is 0 or less.
	 */
	public static int getRandomInt(int n) {
		return n <= 0 ? 0 : rnd.nextInt(n);
	}

	/**
	 * count different elements of src in random order.
	 */
	public static int[] getRandomArrayInArray(int[] src, int count) {
		int[] a = src.clone();
		for (int i = 0; i < count; i++) {
			int j = random(i, a.length - 1);
			int t = a[i];
			a[i] = a[j];
			a[j] = t;
		}
		int[] r = new int[count];
		System.arraycopy(a, 0, r, 0, count);
		return r;
	}

	/**
	 * count different rows of src in random order (the rows themselves are shared).
	 */
	public static int[][] getRandomArrayInArray(int[][] src, int count) {
		int[][] a = src.clone();
		for (int i = 0; i < count; i++) {
			int j = random(i, a.length - 1);
			int[] t = a[i];
			a[i] = a[j];
			a[j] = t;
		}
		int[][] r = new int[count][];
		System.arraycopy(a, 0, r, 0, count);
		return r;
	}

	/**
	 * Sorts a ascending in place and returns it.
	 */
	public static int[] arraySort(int[] a) {
		Arrays.sort(a);
		return a;
	}

	/**
	 * Boxes are {x0,y0,x1,y1}; boxes that only touch at an edge intersect.
	 */
	public static boolean isRectIntersect(short[] a, short[] b) {
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	/**
	 * r is {x0,y0,x1,y1}, edges included.
	 */
	public static boolean isPointInRect(int x, int y, short[] r) {
		return isPointInRect(x, y, r[0], r[1], r[2], r[3]);
	}

	public static boolean isPointInRect(int x, int y, int x0, int y0, int x1, int y1) {
		return x >= x0 && x <= x1 && y >= y0 && y <= y1;
	}

	/**
	 * Moves the box {x0,y0,x1,y1} by x, y in place.
	 */
	public static void translate2MapCoordinate(short[] box, int x, int y) {
		box[0] += x;
		box[1] += y;
		box[2] += x;
		box[3] += y;
	}

	/**
	 * Integer square root (rounded down); 0 for v <= 0.
	 */
	public static int sqrt(int v) {
		return v <= 0 ? 0 : (int) Math.sqrt(v);
	}

	/**
	 * Angle of (dx, dy) in 256 steps per turn with y down: 0 right, 64 down, 128 left, 192 up.
	 */
	public static int arcTan(int dx, int dy) {
		return (int) Math.round(Math.atan2(dy, dx) * 128 / Math.PI) & 0xFF;
	}

	/**
	 * len * sin(angle), angle in 256 steps per turn.
	 */
	public static int lenSin(int len, int angle256) {
		return (int) Math.round(len * Math.sin(angle256 * Math.PI / 128));
	}

	/**
	 * len * cos(angle), angle in 256 steps per turn.
	 */
	public static int lenCos(int len, int angle256) {
		return (int) Math.round(len * Math.cos(angle256 * Math.PI / 128));
	}

	/**
	 * Fills the rectangle x, y, w, h with argb, blended by its alpha (argb >>> 24).
	 */
	public static void fillPolygon(Graphics g, int x, int y, int w, int h, int argb) {
		int[] px = { x, x + w, x + w, x };
		int[] py = { y, y, y + h, y + h };
		DirectUtils.getDirectGraphics(g).fillPolygon(px, 0, py, 0, 4, argb);
	}

	/**
	 * fillPolygon for the rectangle between the corners x0, y0 and x1, y1.
	 */
	public static void fillPolygon2(Graphics g, int x0, int y0, int x1, int y1, int argb) {
		fillPolygon(g, x0, y0, x1 - x0, y1 - y0, argb);
	}

	/**
	 * Text in the small font with an outline. color -1 is white, borderColor -1 no outline.
	 */
	public static void afficheSmall(Graphics g, String s, int x, int y, int anchor, int color, int borderColor) {
		g.setFont(dConfig.F_SMALL_DEFAULT);
		FontDrawer.drawDualString(g, s, x, y, anchor, color == -1 ? 0xFFFFFF : color, borderColor);
	}

	/**
	 * Lines of s no wider than width in the game font (FontMgr.stringWidth); '&' starts a new line.
	 */
	public static String[] breakString(String s, int width) {
		Vector lines = new Vector();
		int start = 0;
		int w = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&') {
				lines.addElement(s.substring(start, i));
				start = i + 1;
				w = 0;
				continue;
			}
			int cw = FontMgr.stringWidth(String.valueOf(c));
			if (w + cw > width && i > start) {
				lines.addElement(s.substring(start, i));
				start = i;
				w = 0;
			}
			w += cw;
		}
		lines.addElement(s.substring(start));
		String[] r = new String[lines.size()];
		lines.copyInto(r);
		return r;
	}

	/**
	 * One part of a duration in ms: unit 2 hours, 1 minutes (0-59), 0 seconds (0-59).
	 */
	public static String getTime(byte unit, long ms) {
		long s = ms / 1000;
		return String.valueOf(unit == 2 ? s / 3600 : unit == 1 ? s / 60 % 60 : s % 60);
	}

	/**
	 * A short length, then the elements; null is written as length 0.
	 */
	public static void saveArrayShort1(short[] a, DataOutputStream dos) throws IOException {
		if (a == null) {
			dos.writeShort(0);
			return;
		}
		dos.writeShort(a.length);
		for (int i = 0; i < a.length; i++) {
			dos.writeShort(a[i]);
		}
	}

	/**
	 * Reads what saveArrayShort1 wrote; length 0 gives null.
	 */
	public static short[] readArrayShort1(DataInputStream dis) throws IOException {
		int n = dis.readShort();
		if (n == 0) {
			return null;
		}
		short[] a = new short[n];
		for (int i = 0; i < n; i++) {
			a[i] = dis.readShort();
		}
		return a;
	}

	/**
	 * As saveArrayShort1, with int elements.
	 */
	public static void saveArrayInt1(int[] a, DataOutputStream dos) throws IOException {
		if (a == null) {
			dos.writeShort(0);
			return;
		}
		dos.writeShort(a.length);
		for (int i = 0; i < a.length; i++) {
			dos.writeInt(a[i]);
		}
	}

	public static int[] readArrayInt1(DataInputStream dis) throws IOException {
		int n = dis.readShort();
		if (n == 0) {
			return null;
		}
		int[] a = new int[n];
		for (int i = 0; i < n; i++) {
			a[i] = dis.readInt();
		}
		return a;
	}
}
