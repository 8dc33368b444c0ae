package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * MIDP Font backed by an android Paint, in the default face, plain or bold. SIZE_SMALL is 20 px,
 * SIZE_MEDIUM 24 px and SIZE_LARGE 28 px of text size. Needs no Context, so it works in static
 * initialisers.
 */
public final class Font {
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	private static Font defaultFont;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int ascent, height;

	private Font(int style, int size) {
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, style & STYLE_BOLD));
		paint.setTextSize(size == SIZE_SMALL ? 20 : size == SIZE_LARGE ? 28 : 24);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		ascent = -fm.ascent;
		height = fm.descent - fm.ascent;
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(style, size);
	}

	public static Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new Font(STYLE_PLAIN, SIZE_MEDIUM);
		}
		return defaultFont;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Distance from the top of the text to its baseline.
	 */
	public int getBaselinePosition() {
		return ascent;
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}

	public int substringWidth(String str, int offset, int len) {
		return (int) Math.ceil(paint.measureText(str, offset, offset + len));
	}

	public int charWidth(char ch) {
		return stringWidth(String.valueOf(ch));
	}

	/**
	 * The Paint that measures this font; graphics copy it to draw text (non-standard).
	 */
	public Paint getPaint() {
		return paint;
	}
}
