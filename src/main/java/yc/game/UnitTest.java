/*
 * Reads preset test data from /bin/unitTest.bin and later writes it into the caller's task and
 * variable arrays. The file holds a short level id, then for tasks and then variables a short pair
 * count followed by that many (index, value) shorts. loadUnitTestData must run first; until then
 * setUnitTestData writes nothing.
 */
package yc.game;

import java.io.DataInputStream;

public final class UnitTest {

	private static short[] systemTasks_test;// 预设系统任务数组
	private static short[] systemVariates_test;// 预设系统变量数组

	public static short testlevelID; // 测试等级ID

	// 根据预设文件来设置等级，任务，变量
	public static boolean loadUnitTestData() {
		DataInputStream dis = null;
		short size;
		try {
			dis = new DataInputStream(Tools.getResourceAsStream("/bin/unitTest.bin"));
			testlevelID = dis.readShort();
			// 设置预设任务
			size = dis.readShort();
			// A count of zero or less leaves the array as it was; a count of 3 reads 6 shorts.
			if (size > 0) {
				systemTasks_test = new short[size * 2];
				for (int i = 0; i < systemTasks_test.length; i++) {
					systemTasks_test[i] = dis.readShort();
				}
			}
			// 设置预设的变量
			size = dis.readShort();
			if (size > 0) {
				systemVariates_test = new short[size * 2];
				for (int i = 0; i < systemVariates_test.length; i++) {
					systemVariates_test[i] = dis.readShort();
				}
			}
			dis.close();
		} catch (Exception e) {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception ex) {
				}
			}
			return false;
		}
		return true;
	}

	public static void setUnitTestData(short[] st, short[] sv) {
		if (systemTasks_test != null) {
			// Pairs {4, 1} set st[4] = 1; each index must fit the target array.
			for (int i = 0; i < systemTasks_test.length; i += 2) {
				short index = systemTasks_test[i];
				short value = systemTasks_test[i + 1];
				st[index] = value;
			}
		}
		if (systemVariates_test != null) {
			for (int i = 0; i < systemVariates_test.length; i += 2) {
				short index = systemVariates_test[i];
				short value = systemVariates_test[i + 1];
				sv[index] = value;
			}
		}
	}
}
