/*
 * Keeps a static table of up to 127 task definitions, which `loadMissions` fills from a binary
 * stream by the id byte each record carries. Each instance then turns its fields into display
 * text. Reward slots still holding `INVALIDATE_VALUE` count as absent, and `getAwardInfo` skips
 * them. The table array is created when the class loads, but its entries stay null until
 * `loadMissions` has run.
 */
package yc.game;

import java.io.DataInputStream;

public class Mission {
	public static final byte COUNT_SYSTEM_TASK = 127;
	public static final byte TYPE_SM_MAIN_LINE = 0;			// 主线
	public static final byte TYPE_SM_BRANCH_LINE = 1;		// 支线
	public static final byte TYPE_SM_HIDE_LINE = 2;			// 隐藏
	public static final byte TYPE_SM_ASSISTANT_LINE = 3;	// 辅助

	public static final byte TASK_VALUE_NOT_RECEIVED = 0;
	public static final byte TASK_VALUE_RECEIVED_NOT_ACCOMPLISHED = 1;
	public static final byte TASK_VALUE_ACCOMPLISHED_NOT_SUBMITED = 99;
	public static final byte TASK_VALUE_SUBMITED = 100;

	/**
	 * Sentinel marking an unused reward slot; -32768 is the smallest short value.
	 */
	public static final short INVALIDATE_VALUE = -32768;
	public static Mission[] missions;

	public static String PRE_TASK_INTRO = "任务简介:";
	public static String PRE_TASK_AWARD = "任务奖励:";

	/**
	 * Stays -1 until `loadMissions` overwrites it with the type byte read from the stream.
	 */
	public byte type = -1;
	public String name;
	public String desc;
	public String acceptDlg;
	public String putInDlg;
	public byte awardPropertyCondition0;
	public short awardPropertyIndex0 = INVALIDATE_VALUE;
	public short awardPropertyValue0;
	public byte awardPropertyCondition1;
	public short awardPropertyIndex1 = INVALIDATE_VALUE;
	public short awardPropertyValue1;
	public short goodsID = INVALIDATE_VALUE;
	public short goodsValue;
	public short equipID = INVALIDATE_VALUE;
	public short equipValue;
	public short value;

	public static int maskMissionID = -1;
	static {
		missions = new Mission[COUNT_SYSTEM_TASK];
	}

	/**
	 * Builds the reward text in a fixed order: property bonus 0, property bonus 1, item,
	 * equipment, each followed by a separator. If nothing was appended, a no-reward message is
	 * returned instead.
	 */
	public String getAwardInfo() {
		StringBuffer awardInfo = new StringBuffer();
		if (awardPropertyIndex0 != INVALIDATE_VALUE) {
			// An index without a matching case appends only the number, so index 3 with value 10
			// gives "10;".
			switch (awardPropertyIndex0) {
			case 12:
				awardInfo.append("等级+");
				break;
			case 4:
				awardInfo.append("生命值+");
				break;
			case 5:
				awardInfo.append("体力值+");
				break;
			case 14:
				awardInfo.append("最大生命值+");
				break;
			case 15:
				awardInfo.append("最大体力值+");
				break;
			case 16:
				awardInfo.append("经验值+");
				break;
			case 17:
				awardInfo.append("金钱+");
				break;
			}
			awardInfo.append(awardPropertyValue0);
			awardInfo.append(";");
		}
		if (awardPropertyIndex1 != INVALIDATE_VALUE) {
			switch (awardPropertyIndex1) {
			case 12:
				awardInfo.append("等级+");
				break;
			case 4:
				awardInfo.append("生命值+");
				break;
			case 5:
				awardInfo.append("体力值+");
				break;
			case 14:
				awardInfo.append("最大生命值+");
				break;
			case 15:
				awardInfo.append("最大体力值+");
				break;
			case 16:
				awardInfo.append("经验值+");
				break;
			case 17:
				awardInfo.append("金钱+");
				break;
			}
			awardInfo.append(awardPropertyValue1);
			awardInfo.append(";");
		}


		if (goodsID != INVALIDATE_VALUE) {
			// Builds an item object only to read its display name; the equipment block below does
			// the same with `TYPE_EQUIP`.
			CGoods goods = CGoods.createGoods(CGoods.TYPE_ITEM, goodsID, null);
			awardInfo.append(goods.getName());
			awardInfo.append(" * ");
			awardInfo.append(goodsValue);
			awardInfo.append(";  ");
		}
		if (equipID != INVALIDATE_VALUE) {
			CGoods goods = CGoods.createGoods(CGoods.TYPE_EQUIP, equipID, null);
			awardInfo.append(goods.getName());
			awardInfo.append(" * ");
			awardInfo.append(equipValue);
			awardInfo.append(" ; ");
		}
		if (awardInfo.length() == 0) {
			awardInfo.append("没有奖励!");
		}
		// `trim` strips the trailing spaces left by the "; " and " ; " separators.
		return awardInfo.toString().trim();
	}

	public String getTaskInfo() {
		StringBuffer sb = new StringBuffer();
		// Callers get `desc` with "&&" appended; a null `desc` becomes "null&&", because
		// `StringBuffer` appends "null" for a null string.
		sb.append(desc).append("&&");
		return sb.toString();
	}

	public String getTaskPlace() {
		StringBuffer sb = new StringBuffer();
		// Returns `acceptDlg` as a string; null becomes "null".
		sb.append(acceptDlg);
		return sb.toString();
	}

	public String getTaskNPC() {
		StringBuffer sb = new StringBuffer();
		sb.append(putInDlg);
		return sb.toString();
	}

	public static void loadMissions(DataInputStream dis) throws Exception {
		// Each record holds an id byte, a type byte, four UTF strings, then four optional blocks,
		// each behind a flag byte.
		int count = dis.readShort();
		Mission mission;
		byte missionId;
		for (int i = 0; i < count; i++) {
			missionId = dis.readByte();
			byte missionType = dis.readByte();
			// The signed id byte is used directly as the index, so ids must be 0 to 126. A later
			// record with the same id replaces the earlier one.
			missions[missionId] = mission = new Mission();
			mission.type = missionType;
			mission.name = dis.readUTF();
			mission.desc = dis.readUTF();
			mission.acceptDlg = dis.readUTF();
			mission.putInDlg = dis.readUTF();
			// Only a flag of 1 means a block follows; any other flag leaves the slot at
			// `INVALIDATE_VALUE`. The stream order is index, condition, value.
			if (dis.readByte() == 1) {
				mission.awardPropertyIndex0 = dis.readShort();
				mission.awardPropertyCondition0 = dis.readByte();
				mission.awardPropertyValue0 = dis.readShort();
			}
			if (dis.readByte() == 1) {
				mission.awardPropertyIndex1 = dis.readShort();
				mission.awardPropertyCondition1 = dis.readByte();
				mission.awardPropertyValue1 = dis.readShort();
			}
			if (dis.readByte() == 1) {
				// Item blocks store the id first, then the quantity.
				mission.goodsID = dis.readShort();
				mission.goodsValue = dis.readShort();
			}
			if (dis.readByte() == 1) {
				mission.equipID = dis.readShort();
				mission.equipValue = dis.readShort();
			}
		}
	}
}
