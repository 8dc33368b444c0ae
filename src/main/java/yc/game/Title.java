/*
 * Static table of five permanent title auras. Each TITLE_DESC entry packs a name, a description
 * and an upgraded text with an X placeholder, separated by "|" and "||". Title_result marks which
 * titles are earned and Title_level holds each title's level, which stops at 9. doResult earns a
 * title at level 1, and levelUP raises one after checking the hero's money or Mojin against
 * Data_Update.TitleNeed. Both then call CGame.curHero.updatePro(1) so the hero's stats are
 * recomputed.
 */
package yc.game;

public class Title {

	public static final byte TYPE_CHENGHAO = 0;

	
	public static final int MAXTITLELEVEL = 10;
	//称谓名称  | 效果说明  ||  提升后效果
	public static final String[] TITLE_DESC = new String[]{
		"勇气|施加一个永久的勇气光环，提升主角的攻击力||\t施加一个永久的勇气光环，提升主角的X%攻击力" ,//0
		"专注|施加一个永久的专注光环，提升主角的命中率和闪避||施加一个永久的专注光环，提升主角的X%命中率和闪避",//1
		"知识|施加一个永久的知识光环，提升主角的暴击率||施加一个永久的知识光环，提升主角的X%暴击率",//2
		"祝福|施加一个永久的祝福光环，提升主角的防御和幸运值||施加一个永久的祝福光环，提升主角的X%防御和幸运值",//3
		"永生|施加一个永久的永生光环，提升主角的魔法和生命恢复速度||施加一个永久的永生光环，提升主角X%的魔法和生命恢复速度",//4
	};
	/**
	 * Indexed by the TITLE_ constants, in parallel with TITLE_DESC.
	 */
	public static boolean[] Title_result = new boolean[TITLE_DESC.length];
	
	/**
	 * Stays 0 until doResult sets 1; levelUP stops raising it at MAXTITLELEVEL - 1, which is 9.
	 */
	public static int[] Title_level = new int[TITLE_DESC.length];
	public static final byte TITLE_YONGQI = 0;
	public static final byte TITLE_ZHUANZHU = 1;
	public static final byte TITLE_ZHISHI = 2;
	public static final byte TITLE_ZHUFU = 3;
	public static final byte TITLE_YONGSHENG = 4;
	public static void checkTitle_Pro(){
		checkCondition(TYPE_CHENGHAO);
	}

	public static void checkCondition(byte type) {
		
	}

	/**
	 * An unknown type changes no entry, but the hero's stats are still refreshed.
	 */
	public static void doResult(byte type ) {
		switch (type) {

		case TITLE_YONGQI:
			Title_result[TITLE_YONGQI] = true;
			Title_level[TITLE_YONGQI] = 1;
			break;
		case TITLE_ZHUANZHU:
			Title_result[TITLE_ZHUANZHU] = true;
			Title_level[TITLE_ZHUANZHU] = 1;
			break;
		case TITLE_ZHISHI:
			Title_result[TITLE_ZHISHI] = true;
			Title_level[TITLE_ZHISHI] = 1;
			break;
		case TITLE_ZHUFU:
			Title_result[TITLE_ZHUFU] = true;
			Title_level[TITLE_ZHUFU] = 1;
			break;
		case TITLE_YONGSHENG:
			Title_result[TITLE_YONGSHENG] = true;
			Title_level[TITLE_YONGSHENG] = 1;
			break;
		}
		CGame.curHero.updatePro((byte) 1);
	}
	/**
	 * Returns the text between the first "|" and "||", which is the description; a negative type
	 * gives an empty string.
	 */
	public static String getTitleDesc(byte type){
		String s=null;
		if(type<0){
			s = "";
		}else{
			int index_start = TITLE_DESC[type].indexOf("|")+1;
			int index_end = TITLE_DESC[type].indexOf("||");
			s = TITLE_DESC[type].substring(index_start, index_end);
		}
		return s;
	}
	/**
	 * From level 9 on this is a fixed message. Otherwise it is the text after "||" with the first
	 * X replaced by the next level: at level 2 it shows 3.
	 */
	public static String getTitleResult(byte type) {
		StringBuffer sb = new StringBuffer();
		String s;
		if(Title_level[type] >= MAXTITLELEVEL-1){
			sb.append("满级了");
			s = sb.toString();
		}else{
			int index_start = TITLE_DESC[type].indexOf("||")+2;
			int index_end =  TITLE_DESC[type].length();
			String temp = TITLE_DESC[type].substring(index_start, index_end);
			int index = temp.indexOf("X");
			String before = null;
			String after = null;
			if (index != -1) {
				before = temp.substring(0, index);
				after = temp.substring(index + 1, temp.length());
				temp = before + String.valueOf(Title_level[type] + 1) + after;
			}
			
			
			sb.append(temp);
			s = sb.toString();
		}
		return s;
	}
	/**
	 * The name is everything before the first "|"; with beHave false, an earned or not-earned mark
	 * is added.
	 */
	public static String getTitleName(byte type, boolean beHave) {
		String s;
		if(type < 0){
			s="";
		}else{
			int index_name = TITLE_DESC[type].indexOf("|");
			StringBuffer sb = new StringBuffer();
			if (beHave) {
				sb.append(TITLE_DESC[type].substring(0, index_name));
			} else {
				sb.append(TITLE_DESC[type].substring(0, index_name));
				sb.append((Title_result[type]) ? "(已达成)" : "(未达成)");
			}
			s = sb.toString();
		}
		return s;
	}
	
	/**
	 * Returns 0 at the cap, 2 when money is short (m_type 0), 3 when Mojin is short (m_type 1),
	 * and 4 on success. Costs come from the next level's row, with money in column 1 and Mojin in
	 * column 2; other m_type values skip the cost check, and no currency is taken here.
	 */
	public static int levelUP(int title_index,int m_type){
		int result = 0;
		if(Title_level[title_index] < MAXTITLELEVEL-1){
			if(m_type == 0 && CGame.totalMoney < Data_Update.TitleNeed[title_index][Title_level[title_index]+1][1]){
				result = 2;
			}else if(m_type == 1 && CGame.totalMojin < Data_Update.TitleNeed[title_index][Title_level[title_index]+1][2]){
				result = 3;
			}else{
				if(Title_level[title_index] < MAXTITLELEVEL-1)
					Title_level[title_index] += 1;
				CGame.curHero.updatePro((byte)1);
				result = 4; 
			}
		}
		return result;
	}
	public static int getTitlMoney(int title_index , int m_type){
		// The cost levelUP checks: the next level's row, money (m_type 0) or Mojin (1) after the
		// level column. Returns 0 once the level reaches 9.
		return Title_level[title_index]>=MAXTITLELEVEL-1?0:Data_Update.TitleNeed[title_index][Title_level[title_index]+1][m_type+1];
	}
}
