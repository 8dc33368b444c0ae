package yc.android;

import android.graphics.Paint;

public final class FontUtils {
    /**
     * Reused by charWidth, so measuring one char allocates no new array.
     */
    private static char[] buff = new char[1];

    private FontUtils() {
	}
	/**
	 * 获取字体的高度
	 * @param p Paint对象
	 * @return 字体高度
	 */
	public static float getFontHeight(Paint p) {
		// Spans from the highest to the lowest point any glyph can reach; e.g. top -22 and bottom
		// 6 give 28.
		return p.getFontMetrics().bottom - p.getFontMetrics().top;
	}

	/**
	 * 获取字符串宽度
	 * @param string 字符串
	 * @param p Paint对象
	 * @return 字符串宽度
	 */
	public static float getTextWidth(String string,Paint p) {
		return   p.measureText(string) ;
	}

	/**
	 * 获取单个字符的宽度
	 * @param c 字符
	 * @param p Paint对象
	 * @return 字符宽度
	 */
	public static int charWidth(char c,Paint p) {
		buff[0] = c;
		// The width is truncated toward zero, e.g. 7.8 becomes 7.
		return (int)p.measureText(buff, 0, 1);
	}
	
	/**
	 * 获取字符数组中 start 到 end 范围的宽度
	 * @param charSequence
	 * @param start
	 * @param end
	 * @param p
	 * @return 宽度
	 */
	public static int charsWidth(char[] charSequence, int start, int end,Paint p) {
		return (int)p.measureText(charSequence, start, end - start);		
	}

	/**
	 * 获取字符串宽度
	 * @param string
	 * @param p
	 * @return 宽度
	 */
	public static int stringWidth(String string,Paint p) {
		
		return (int)p.measureText(string) ;
	}
	/**
	 * 获取字符串子串宽度
	 * @param string
	 * @param start
	 * @param len
	 * @param p
	 * @return 宽度
	 */
	public static int substringWidth(String string, int start, int len,Paint p) {
		// measureText takes an end index, so start+len turns the length into one; e.g. start 2,
		// len 3 measures chars 2 to 4.
		return (int)p.measureText(string,start,start+len) ;
	}
}
