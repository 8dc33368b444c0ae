package yc.game;

import java.io.DataInputStream;
import java.io.IOException;

import yc.android.GRAS;
import yc.android.ResName;

/**
 * Movement paths and bullet patterns, read once from flyer.bin (written by tools/MakeTables.java):
 * pathAtom as one table, then pathGroupData, flyBulletGroup and bulletGroupData, each as s16 count
 * and that many tables (table format as in Data).
 */
public class CFlyerData {
	/** [path][segment] = {atom id, repeat count, animation action}. */
	public static short[][][] pathGroupData;
	/** [atom] = {x0, y0, x1, y1, ...}: per-frame steps; pair 0 is never walked. */
	public static short[][] pathAtom;
	/** [transmitter][j][0] = bullet group id. */
	public static short[][][] flyBulletGroup;
	/** [group][bullet] = rows read by XParticle.creatParticle. */
	public static short[][][] bulletGroupData;

	static {
		try {
			DataInputStream dis = new DataInputStream(GRAS.getResourceAsStream(ResName.FN_FLYDATA));
			pathAtom = Data.readTable(dis);
			pathGroupData = readGroups(dis);
			flyBulletGroup = readGroups(dis);
			bulletGroupData = readGroups(dis);
			dis.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static short[][][] readGroups(DataInputStream dis) throws IOException {
		short[][][] g = new short[dis.readShort()][][];
		for (int i = 0; i < g.length; i++) {
			g[i] = Data.readTable(dis);
		}
		return g;
	}
}
