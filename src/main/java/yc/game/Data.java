package yc.game;

import java.io.DataInputStream;
import java.io.IOException;

import yc.android.GRAS;
import yc.android.ResName;

/**
 * The static game tables (goods, equipment, skills, dealers, role formulas and their names), read
 * once from gameData.bin (written by tools/MakeTables.java). Each table is s16 rows; per row s16
 * cols and the values (s16, or UTF for the name tables); ROLE_FORMULA_PARAM is s16 rows of 12 x 4
 * s32. Stat columns of the *_AFFECTED_PROPERTY tables follow CGoods.AFFECTED.
 */
public class Data {
	/** Per goods id: icon, price, -, detail type, -, -, add effect (-1 none). */
	public static short[][] GOODS_INFO;
	public static short[][] GOODS_AFFECTED_PROPERTY;
	public static short[][] GOODS_AFFECTED_STATE;
	/** Per goods id: name, description, short description. */
	public static String[][] STR_GOODS_NAMES;
	/** Per equipment id: icon, price, required level, body part 0-4, -, -, weapon add effect. */
	public static short[][] EQUIP_INFO;
	public static short[][] EQUIP_AFFECTED_PROPERTY;
	public static short[][] EQUIP_FIVE_PROPERTY;
	public static String[][] STR_EQUIP_NAMES;
	/**
	 * Per skill row (base id + level 0-2): icon, type, -, -, -, -, price, -, cooldown, MP, PMP.
	 */
	public static short[][] SKILL_INFO;
	public static short[][] SKILL_AFFECTED_PROPERTY;
	public static short[][] SKILL_FIVE_PROPERTY;
	public static String[][] STR_SKILL_NAMES;
	/** Per dealer: discount / 10. Dealer 0 is the shop, the others are drop tables. */
	public static short[][] DEALER_INFO;
	public static short[][] DEALER_EQUIP;
	public static short[][] DEALER_GOODS;
	public static short[][] DEALER_SKILL;
	/** Per vocation: skill i's base id at 6i and its required levels at 6i+1, 6i+3, 6i+5. */
	public static short[][] CLASS_SKILL;
	public static short[][] CLASS_EQUIP_USED;
	/** [role][stat 0-11] = {a, b, c, d}: a*L^3/100 + b*L^2/100 + c*L/100 + d/100. */
	public static int[][][] ROLE_FORMULA_PARAM;
	public static String[][] STR_ROLE_NAMES;

	static {
		try {
			DataInputStream dis = new DataInputStream(GRAS.getResourceAsStream(ResName.FN_GAME_DATA));
			GOODS_INFO = readTable(dis);
			GOODS_AFFECTED_PROPERTY = readTable(dis);
			GOODS_AFFECTED_STATE = readTable(dis);
			STR_GOODS_NAMES = readNames(dis);
			EQUIP_INFO = readTable(dis);
			EQUIP_AFFECTED_PROPERTY = readTable(dis);
			EQUIP_FIVE_PROPERTY = readTable(dis);
			STR_EQUIP_NAMES = readNames(dis);
			SKILL_INFO = readTable(dis);
			SKILL_AFFECTED_PROPERTY = readTable(dis);
			SKILL_FIVE_PROPERTY = readTable(dis);
			STR_SKILL_NAMES = readNames(dis);
			DEALER_INFO = readTable(dis);
			DEALER_EQUIP = readTable(dis);
			DEALER_GOODS = readTable(dis);
			DEALER_SKILL = readTable(dis);
			CLASS_SKILL = readTable(dis);
			CLASS_EQUIP_USED = readTable(dis);
			ROLE_FORMULA_PARAM = new int[dis.readShort()][12][4];
			for (int i = 0; i < ROLE_FORMULA_PARAM.length; i++) {
				for (int j = 0; j < 12; j++) {
					for (int k = 0; k < 4; k++) {
						ROLE_FORMULA_PARAM[i][j][k] = dis.readInt();
					}
				}
			}
			STR_ROLE_NAMES = readNames(dis);
			dis.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * One table of shorts: s16 rows; per row s16 cols and the values. Also used by CFlyerData.
	 */
	static short[][] readTable(DataInputStream dis) throws IOException {
		short[][] t = new short[dis.readShort()][];
		for (int i = 0; i < t.length; i++) {
			t[i] = new short[dis.readShort()];
			for (int j = 0; j < t[i].length; j++) {
				t[i][j] = dis.readShort();
			}
		}
		return t;
	}

	private static String[][] readNames(DataInputStream dis) throws IOException {
		String[][] t = new String[dis.readShort()][];
		for (int i = 0; i < t.length; i++) {
			t[i] = new String[dis.readShort()];
			for (int j = 0; j < t[i].length; j++) {
				t[i][j] = dis.readUTF();
			}
		}
		return t;
	}
}
