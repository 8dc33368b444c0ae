/*
 * Reads up to 10 mission groups from a binary stream in order. Each group holds up to 15 mission
 * id bytes, and unused slots stay -1.
 */
package yc.game;

import java.io.DataInputStream;

public class MissionGroup {
	public final static int MISSION_GROUP_CAPACITY = 15;
	public final static int MAX_GROUP_COUNT = 10;
	public static MissionGroup[] missionGroup;
	public static short missionGroupSize;
	public byte[] group;
	public byte id;
	public short size;
	public String name;
	public String desc;

	public MissionGroup() {
		// Every slot starts at -1, so unfilled slots differ from mission id 0.
		group = new byte[MISSION_GROUP_CAPACITY];
		size = 0;
		for (int i = 0; i < MISSION_GROUP_CAPACITY; i++) {
			group[i] = -1;
		}
	}

	public static void loadMissionGroups(DataInputStream dis) throws Exception {
		missionGroup = new MissionGroup[MAX_GROUP_COUNT];
		short missCount = dis.readShort();
		MissionGroup mg;
		short memberCount;
		for (short i = 0; i < missCount; i++) {
			// Groups are stored in read order, not by their id byte.
			missionGroup[missionGroupSize++] = mg = new MissionGroup();
			mg.id = dis.readByte();
			mg.name = dis.readUTF();
			mg.desc = dis.readUTF();
			memberCount = dis.readShort();
			for (short j = 0; j < memberCount; j++) {
				// More than 15 members would overrun `group`.
				mg.group[mg.size++] = dis.readByte();
			}
		}

	}
}
