/*
 * Builds a new string from the text before the first "(" followed by the replacement, and throws
 * if there is no "(".
 */
package yc.game;

public class XString {

	// 截取第一个"("之前的部分，再接上replacement
	public static String replaceAll(String mess,String target,String replacement){
		int strat = mess.indexOf("(");
		StringBuffer sb = new StringBuffer();
		sb.append(mess.substring(0,strat));
		sb.append(replacement);
		return sb.toString();
	}
}
