package yc.message;

import android.app.Activity;

/**
 * Stand-in for the operator billing SDK: every purchase answers unpaid (failed). Nothing in the
 * program sets a purchase paid; only a test's own code may set sms_value to 100.
 */
public class Billing {
	/** Purchase state: 0 idle, 50 pending, 100 paid, -1 failed. MessageSMS polls it. */
	public static int sms_value;

	/**
	 * Asks for the purchase payCode; the stand-in fails it at once.
	 */
	public static void sendMessage(Activity activity, String payCode, int count) {
		sms_value = -1;
	}

	public static int getResult() {
		return sms_value;
	}
}
