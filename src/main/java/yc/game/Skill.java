/*
 * Holds one hero skill's learned level (0 to 3) and reads its per-level stats from tables in Data,
 * where the row for a skill at level n is skillID + n and level 3 falls back to row skillID + 2.
 * learn and upLevel spend the points of CGame.heros[0], raise the level and call changePro. clear
 * refunds what upLevel charged and drops back to level 1. Description text comes from
 * getChangeInfo, which fills the M, X and Y placeholders of a Data.STR_SKILL_NAMES template with
 * values from changePro. needLev must be set through setNeedLev before couldToLeran, getOpenLev or
 * upLevel run.
 */
package yc.game;

public class Skill {
	
	/**
	 * MP to PMP index the short[] that changePro builds; PRICE (6) also serves as the price column
	 * of a Data.SKILL_INFO row.
	 */
	private final byte MP = 0;
	private final byte ATT = 1;
	private final byte ATT_DATE = 2;
	private final byte MAX_MP = 3;
	private final byte DEF_UP = 4;
	private final byte MAX_HP = 5;
	private final byte PRICE = 6;
	private final byte PMP = 7;


	public static final String[] AddResult = { "加点成功!", "技能点不够!", "等级已满!",
			"无此技能" };
	public static final String[] updateSkillInfo = { "学习成功", "技能点不足", "等级不足",
			"已满级" };
	private int skillID;
	public int level;// 0未学习,1-3已学习,3为满级
	private boolean hasLearn;
	/**
	 * Only upLevel adds to this (the price of each step bought), and clear pays it back and zeroes
	 * it.
	 */
	private int pointCount;// 技能总投点数
	private int hotKeyIndex;
	private int CDMaxTime;
	private int CDTime;
	public boolean couldLeran;
	public short needLev[]; // 各等级所需角色等级
	/**
	 * Set to -1 when setCDTime clamps a negative time and to 0 when a positive time is set.
	 */
	byte CDflag = -1;

	/**
	 * Result codes of upLevel; MAX_LEVEL doubles as the level cap that getInfo compares against.
	 */
	public static final int UP_LEVEL_SUCC = 0;
	public static final int POINTS_NOT_ENOUGH = 1;
	public static final int NOLEV = 2;
	public static final int MAX_LEVEL = 3;
	public static final int SKILLTYPE_ZHUDONG = 0;
	public static final int SKILLTYPE_ZHUDONGFUZHU = 1;
	public static final int SKILLTYPE_BEIDONG = 2;
	public static final int MAXLEVEL = 3;

	/**
	 * A new skill starts unlearned at level 0, with a cooldown cap of 100 and no cooldown running.
	 */
	public Skill(int id, int hotKey) {
		skillID = id;
		level = 0;
		hasLearn = false;
		pointCount = 0;
		hotKeyIndex = hotKey;
		CDMaxTime = 100;
		CDTime = 0;
	}

	public Skill(int id) {
		this(id, 5);
	}

	

	public void setMaxLev() {
		this.level = 3;
	}

	public void setNeedLev(short[] lev) {
		this.needLev = lev;
	}

	/**
	 * At level 0 the hero's level is compared with needLev[0], and at level n above 0 with
	 * needLev[n-1]; at max level the result is true with no check. Example: level 2 with needLev
	 * {1,5,10} needs hero level 5 or more.
	 */
	public boolean couldToLeran() {
		boolean couldToLeran = true;
		if (!isMAXLev()) {	
		if(level==0)
		{
			if(CGame.curHero.property[XObject.PRO_OBJ_LEVEL] < needLev[level])	
				couldToLeran = false;
		}
		else
		{
		    if (CGame.curHero.property[XObject.PRO_OBJ_LEVEL] < needLev[level-1])
		    	couldToLeran = false;
		}
		}
		return couldToLeran;
		
	}
	public int getOpenLev() {
		return needLev[0];
	}
	public String getOpenLevInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("需等级" + getOpenLev());
		return sb.toString();
	}
	public int getSkillID() {
		return skillID;
	}

	public int getLevel() {
		return level;
	}
	/**
	 * Shows level + 1, so an unlearned skill reads as level 1.
	 */
	public String getSkillLevel()
	{
		return "等级"+(level+1);
	}

	public int getHotKeyIndex() {
		return hotKeyIndex;
	}

	public int getPointCount() {
		return pointCount;
	}

	public boolean isHasLearn() {
		return hasLearn;
	}

	public int getCDMaxTime() {
		return getCurMAXCDTime();
	}

	public int getCDTime() {
		return CDTime;
	}

	public void setHotKeyIndex(int hotKeyIndex) {
		this.hotKeyIndex = hotKeyIndex;
	}

	public void setPointCount(int pointCount) {
		this.pointCount = pointCount;
	}

	public void setSkillID(int skillID) {
		this.skillID = skillID;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setHasLearn(boolean hasLearn) {
		this.hasLearn = hasLearn;
	}

	/**
	 * The second assignment reads the field back through getCurMAXCDTime, so the stored value ends
	 * up as time.
	 */
	public void setCDMaxTime(int time) {
		CDMaxTime = time;
		CDMaxTime =getCurMAXCDTime();
	}
	
	/**
	 * A negative time becomes 0 with the flag at -1, a positive time sets the flag to 0, and
	 * exactly 0 leaves the flag as it was.
	 */
	public void setCDTime(int time) {
		CDTime = time;
		if (CDTime < 0) {
			CDTime = 0;
			CDflag = -1;
		}
		if(time>0)
			CDflag = 0;
	}

	/**
	 * Any level above 0 counts as learned, even when the hasLearn field is false.
	 */
	public boolean hasLearn() {
		return level > 0 ? true : hasLearn;
	}

	/**
	 * Reads column 1 of row skillID + level, or row skillID + 2 at max level, and compares it with
	 * the SKILLTYPE constants; at level 0 this is the skill's base row.
	 */
	public int getSkillType() {
		int Level = level;
		if(isMAXLev())
			Level -=1;
		return Data.SKILL_INFO[skillID + Level][1];
	}

	public boolean isPassive() {
		int Level = level;
		if(isMAXLev())
			Level -=1;
		return Data.SKILL_INFO[skillID + Level][1] == SKILLTYPE_BEIDONG;
	}

	public short[] getAffectProperty() {
		return Data.SKILL_AFFECTED_PROPERTY[skillID];
	}

	/**
	 * Price of the next step, taken from row skillID + level; 0 once the skill is at max level.
	 */
	public int getPrice() {
		return isMAXLev() ? 0 : Data.SKILL_INFO[skillID + level][PRICE];
	}

	public int getPrice(int level) {
		return Data.SKILL_INFO[skillID + level][PRICE];
	}

	/**
	 * The result is the CDMaxTime field; the table value read here does not change it.
	 */
	public int getCurMAXCDTime() {
		short ct = isMAXLev() ? Data.SKILL_INFO[skillID + (level - 1)][8]
				: Data.SKILL_INFO[skillID + level][8];
		short InitTime = (short) (ct * 1000 / 30);
		return CDMaxTime;
	}

	/**
	 * Always the base row's price, whatever the current level.
	 */
	public int getUpPrice() {
		return Data.SKILL_INFO[skillID][PRICE];
	}

	public String getName() {
		return isMAXLev() ? Data.STR_SKILL_NAMES[skillID + level - 1][0]
				: Data.STR_SKILL_NAMES[skillID + level][0];
	}

	public int getIconID() {
		// Reads row skillID + level - 1, the row of the current learned level; a negative skillID
		// gives icon 0.
		return skillID >= 0 ? Data.SKILL_INFO[skillID + level-1][0] : 0;
		}
	public int getIconID_Lerning() {
			   // When hero 0 meets Data_Update.SKILL_NEED_LEV for this level, the icon is the base
			   // icon plus level/5 (0 for levels 0 to 4); otherwise it is one less than the base
			   // icon.
			   return skillID >= 0 ? CGame.heros[0].property[XObject.PRO_OBJ_LEVEL] >= Data_Update.SKILL_NEED_LEV[skillID][level] ? 
			   Data.SKILL_INFO[skillID][0] + level/5 : Data.SKILL_INFO[skillID][0] -1 : 0;
			   }
	
	public int getIconID_SKILL() {
		   return skillID >= 0 ? Data.SKILL_INFO[skillID][0] : 0;
		   }

	public int getRequiredPointsStart() {
		return Data.SKILL_INFO[skillID][PRICE];
	}

	/**
	 * Asking for the next level at max gives a fixed message. Otherwise the text is an optional
	 * leading "&" (when the base price is above 0), then column 2 of the base row and "&", then
	 * getChangeInfo for level + 1 (next) or level (current); level 0 uses 1 either way.
	 */
	public String getInfo(boolean isNext) {
		if (isNext && level >= MAX_LEVEL) {
			return "已到最高等级!";
		}

		StringBuffer sb = new StringBuffer();

		if (getUpPrice() > 0) {
			sb.append("&");
		}
		String temp = "";
		if (isNext) {
			if (level == 0) {
				sb.append(Data.STR_SKILL_NAMES[skillID][2] + "&");
				temp = getChangeInfo(1);
			} else if (level > 0) {
				sb.append(Data.STR_SKILL_NAMES[skillID][2] + "&");
				temp = getChangeInfo(level + 1);
			}
		} else {
			if (level == 0) {
				sb.append(Data.STR_SKILL_NAMES[skillID][2] + "&");
				temp = getChangeInfo(1);
			} else {
				sb.append(Data.STR_SKILL_NAMES[skillID][2] + "&");
				temp = getChangeInfo(level);
			}
		}

		sb.append(temp);

		return sb.toString();

	}

	/**
	 * At max level or while unlearned the given lev is used as is; a learned skill below max uses
	 * lev - 1.
	 */
	public String getInfoWithLev(int lev) {
		StringBuffer sb = new StringBuffer();
		String temp = "";
		if (isMAXLev()) {
			temp = getChangeInfo(lev);
		} else {
			if(!hasLearn())
				temp = getChangeInfo(lev);
			else
				temp = getChangeInfo(lev-1);
		}
		sb.append(temp);
		return sb.toString();

	}
	public String getNextInfoWithLev(int lev) {
		StringBuffer sb = new StringBuffer();
		String temp = "";
		if (isMAXLev()) {
			
		} else {
			if(!hasLearn())
				temp = getChangeInfo(lev);
			else
			   temp = getChangeInfo(lev);
		}
		sb.append(temp);
		return sb.toString();

	}
	/**
	 * Reads column 2 of row skillID + Level * 4.
	 */
	public String getUpdatePoint(int Level) {
		StringBuffer sb = new StringBuffer();
		String temp = "";
		sb.append(Data.STR_SKILL_NAMES[skillID+Level*4][2]);
		sb.append(temp);
		return sb.toString();
	}
	public String getCurInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append(getInfo(false));
		return sb.toString();
	}

	/**
	 * Unlike upLevel, this neither checks needLev nor adds to pointCount, so clear will not refund
	 * what it charges; it also refreshes hero 0 with updatePro(2).
	 */
	public boolean learn() {
		boolean succ = false;
		if (!isMAXLev() && CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS] >= getPrice()) {
			CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS] -= getPrice();
			level += 1;
			hasLearn = true;
			changePro(level, true, true);
			CGame.heros[0].updatePro((byte) 2);
			succ = true;
		}
		return succ;

	}

	/**
	 * Only resets when the hasLearn field is set; pointCount is left alone and nothing is
	 * refunded.
	 */
	public void close() {
		if (hasLearn) {
			level = 0;
			hasLearn = false;
		}
	}

	/**
	 * Marks the skill learned and raises it one level unless already at max, without spending
	 * points.
	 */
	public void open() {
		if (!hasLearn) {
			if (!isMAXLev()) {
				level += 1;
			}
			hasLearn = true;
		}
	}

	/**
	 * Checks the required level first, then points. On success it charges getPrice(level) and adds
	 * the same amount to pointCount, which clear() later refunds.
	 */
	public int upLevel() {
		// Every branch below overwrites this default.
		int result = NOLEV;
		if ( !isMAXLev()) {
		 if(CGame.curHero.property[XObject.PRO_OBJ_LEVEL] < needLev[level])
			result = NOLEV;
		 else
		 {
			if( !isMAXLev()) {
			   // The price is for the step being bought: at level 1 it comes from row skillID + 1.
			   if (CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS] < getPrice(level)) {
				   result = POINTS_NOT_ENOUGH;
			   } else {
				   CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS] -= getPrice(level);
					pointCount += getPrice(level);
					level += 1;
					if(level>0)
					hasLearn = true;
					
					changePro(level, true, true);
					// Personal record 7 is updated once for each successful upgrade.
					AchievementRecord.updatePersonalRecord((byte) 7);
					result = UP_LEVEL_SUCC;
			   }
			} else {
				result = MAX_LEVEL;
			}
		}
		} else {
			result = MAX_LEVEL;
		}
		return result;

	}
	public short getMpNeed() { 
		// Both branches read column 9 of row skillID + level - 1, the current learned level's row.
		return isMAXLev() ? Data.SKILL_INFO[skillID + level -1][9] : Data.SKILL_INFO[skillID+level-1][9];
	}
	/**
	 * Slots MAX_MP, DEF_UP and MAX_HP stay 0. An lv of 3 or more is lowered by one, so lv 3 reads row
	 * skillID + 2.
	 */
	public short[] changePro(int lv, boolean isadd, boolean fromSystem) {

		short temp_add[] = new short[8]; // { mp, att, att_date, max_mp, def_up,
											// max_hp, price, pmp }
		if (isadd == true || lv >= 1) {
			int heroSkillIndex;
			for(heroSkillIndex = 0; heroSkillIndex < CGame.curHero.skillsID.length;heroSkillIndex++)
			{
				if(CGame.curHero.skillsID[heroSkillIndex] == this.skillID)
					break;
			}
		if(lv >= MAXLEVEL)
		    lv -= 1;
		temp_add[MP] = Data.SKILL_INFO[skillID + lv][9];
		temp_add[ATT] = Data.SKILL_AFFECTED_PROPERTY[skillID + lv][4];
		temp_add[ATT_DATE] = Data.SKILL_AFFECTED_PROPERTY[skillID + lv][9];
        // Uses getPrice() for the current level, not the lv passed in.
        temp_add[PRICE] = (short) getPrice();
		temp_add[PMP] = Data.SKILL_INFO[skillID +lv][10];
		int NeesLev = getPrice(lv);
		CGame.curHero.skills[7].hasLearn();
			return temp_add;
		}
		return temp_add;
	}
	/**
	 * Returns column 10 of the current learned level's row (skillID + level - 1, or the base row
	 * while unlearned). Example: level 2 reads row skillID + 1.
	 */
	public int getCurSkillNeedMapM() {
		short temp_add[] = new short[8]; 
		int lv =  level;
		    if(lv > 0) lv -= 1;
		temp_add[MP] = Data.SKILL_INFO[skillID + lv][9];
		temp_add[ATT] = Data.SKILL_AFFECTED_PROPERTY[skillID+lv][4];
		temp_add[ATT_DATE] = Data.SKILL_AFFECTED_PROPERTY[skillID + lv][9];
        temp_add[PRICE] = (short) getPrice();
        temp_add[PMP] = Data.SKILL_INFO[skillID + lv][10];
		return temp_add[PMP];
	}
	/**
	 * Uses the same row choice as getCurSkillNeedMapM and returns column 4 of
	 * Data.SKILL_AFFECTED_PROPERTY for that row.
	 */
	public int getCurSkillAtt() {
		short temp_add[] = new short[8]; 
		int lv =  level;
		if(lv > 0) lv -= 1;
		boolean isadd =  true;
		if (isadd == true || lv >= 1) {
			int heroSkillIndex;
			for(heroSkillIndex = 0; heroSkillIndex < CGame.curHero.skillsID.length;heroSkillIndex++)
			{
				if(CGame.curHero.skillsID[heroSkillIndex] == this.skillID)
					break;
			}
		
        temp_add[MP] = Data.SKILL_INFO[skillID + lv][9];
		temp_add[ATT] = Data.SKILL_AFFECTED_PROPERTY[skillID+lv][4];
		temp_add[ATT_DATE] = Data.SKILL_AFFECTED_PROPERTY[skillID + lv][9];
		temp_add[PRICE] = (short) getPrice();
        int NeesLev = getPrice(lv);
        return temp_add[ATT];
		}
		return temp_add[ATT];
	}


	/**
	 * plev maps 3 to 2 in the same way as changePro. Only the first M and the first X are
	 * replaced, both with changPro[0] (the MP cost), and the first Y with changPro[2], where 0 is
	 * shown as 100. Example: a template "cost M" with an MP value of 20 becomes "cost 20".
	 */
	public String getChangeInfo(int LV) {
		short[] changPro = changePro(LV, true, false);
		int plev = 0;
		if (LV >= 3)
			plev = LV - 1;
		else
			plev = LV;

		String temp = Data.STR_SKILL_NAMES[skillID+plev][1];
		
		int index = Data.STR_SKILL_NAMES[skillID+plev][1].indexOf("M");
		String before = null;
		String after = null;
		if (index != -1) {
			before = Data.STR_SKILL_NAMES[skillID+plev][1].substring(0,
					index);
			after = Data.STR_SKILL_NAMES[skillID+plev][1].substring(index + 1,
					Data.STR_SKILL_NAMES[skillID+plev][1].length());
			temp = before + String.valueOf(changPro[0]) + after;
		}

		index = temp.indexOf("X");
		if (index != -1) {
			before = temp.substring(0, index);
			after = temp.substring(index + 1, temp.length());
			temp = before + String.valueOf(changPro[0]) + after;
		}

		index = temp.indexOf("Y");
		if (index != -1) {
			before = temp.substring(0, index);
			after = temp.substring(index + 1, temp.length());
			if (changPro[2] == 0)
				changPro[2] = 100; 
			temp = before + String.valueOf(changPro[2]) + after;
		}
		return temp;
	}

	/**
	 * Always takes the template from the base row, but fills it with values for LV + 1; here Y
	 * gets changPro[1] (ATT) instead of changPro[2].
	 */
	public String getChangeInfo_next(int LV) {
		short[] changPro = changePro(LV + 1, true, false);
		String temp = Data.STR_SKILL_NAMES[skillID][1];

		int index = Data.STR_SKILL_NAMES[skillID][1].indexOf("M");
		String before = null;
		String after = null;
		if (index != -1) {
			before = Data.STR_SKILL_NAMES[skillID][1].substring(0, index);
			after = Data.STR_SKILL_NAMES[skillID][1].substring(index + 1,
					Data.STR_SKILL_NAMES[skillID][1].length());
			temp = before + String.valueOf(changPro[0]) + after;
		}

		index = temp.indexOf("X");
		if (index != -1) {
			before = temp.substring(0, index);
			after = temp.substring(index + 1, temp.length());
			temp = before + String.valueOf(changPro[0]) + after;
		}

		index = temp.indexOf("Y");
		if (index != -1) {
			before = temp.substring(0, index);
			after = temp.substring(index + 1, temp.length());
			temp = before + String.valueOf(changPro[1]) + after;
		}
		return temp;
	}
    public boolean isMAXLev()
    {
    	return level >= MAXLEVEL;
    }
	/**
	 * Does nothing at level 1 or below. Otherwise it refunds pointCount and sets the level back to 1.
	 */
	public boolean clear() {
		boolean result = false;
		if (level > 1) {
			// Returns the total that upLevel charged; points spent through learn are not included.
			CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS] += pointCount;
			pointCount = 0;
			level = 1;
			changePro(level, true, true);
			CGame.curHero.updatePro((byte) 2);
			result = true;
		}
		return result;
	}

	/**
	 * Writes hotKeyIndex + 21 into slot newHotKeyIndex of hero 0's skillSelected; this skill's own
	 * hotKeyIndex stays unchanged.
	 */
	public void changeHotKey(int newHotKeyIndex) {
		CGame.heros[0].skillSelected[newHotKeyIndex] = (short) (hotKeyIndex + 21);
	}

	public short[] getNeedLev() {
		return this.needLev;
	}

	public String getNeedinfo(int Level) {
		StringBuffer sb = new StringBuffer();
		String temp = "";
		if (!isMAXLev()) {
			sb.append(Data.STR_SKILL_NAMES[skillID + Level][2] + "&");
		}
		return temp;
	}
}
