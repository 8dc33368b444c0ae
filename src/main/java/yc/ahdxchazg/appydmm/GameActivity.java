package yc.ahdxchazg.appydmm;

import com.yc.framework.core.YiCaiGameActivity;

/**
 * The launcher activity: YiCaiGameActivity under this app's package.
 */
public class GameActivity extends YiCaiGameActivity {
}
