package yc.game;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.yc.framework.MidpTestRunner;

/**
 * Tools.breakString: '&' forces a line break, and lines wrap at the width in the game font.
 */
@RunWith(MidpTestRunner.class)
public class BreakStringTest {

	@Test
	public void ampersandBreaksAndWidthWraps() {
		int w = FontMgr.stringWidth("字");
		assertArrayEquals(new String[] { "字字", "字字", "字", "", "字" },
				Tools.breakString("字字字字字&&字", 2 * w + w / 2));
	}

	@Test
	public void aCharWiderThanTheLineStillTakesOneLine() {
		assertArrayEquals(new String[] { "字", "字" }, Tools.breakString("字字", 1));
	}
}
