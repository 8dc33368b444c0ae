/*
 * Builds an enemy's display name from its animation id. Bosses keep the base name, elites get "精英"
 * appended, and others get a random stem suffix; unknown ids yield an empty string.
 */
package yc.game;

public class EnemyName {
	public static final String[][] ID2Name = { 
		{"17","女刀"} ,
		{"18","释临天"} ,
		{"41","双刀客"} ,
		{"42","喽啰"} ,
		{"43","猛虎"} ,
		{"44","弓手"} ,
		{"45","刺客"} ,
		{"80","白虎"} ,
		{"89","袁若男"} ,
		{"92","铁锤"} ,
		{"96","煞影"} ,
		{"101","狂虎"} ,
		{"102","隠蝠"} ,
		{"103","魔化释临天"} ,
	};
	
	public static  String getName(int aniID, boolean isJY, boolean isBoss)
	{
		int index = Tools.random(0,5);
		String addName = null;
		switch(index)
		{ 
		case 0:
			addName = "甲";
 			break;
		case 1:
			addName = "乙";
 			break;
		case 2:
			addName = "丙";
 			break;
		case 3:
			addName = "丁";
 			break;
		case 4:
			addName = "戊";
 			break;
		case 5:
			addName = "戌";
 			break;
		}
		int curid;
		String name;
		for(int i = 0;i < ID2Name.length;i++)
		{
			// Ids are stored as strings and parsed on each comparison. For example, id 43,
			// non-boss, non-elite, index 2 gives "猛虎丙".
			curid = Integer.parseInt(ID2Name[i][0]);
			if(curid == aniID)
			{
				if(isBoss)
				{
					name = ID2Name[i][1];
				}
				else
				{
					if(isJY)
					{
						name = ID2Name[i][1] + "精英";
					}
					else
					{
						name = ID2Name[i][1] + addName;
					}
				}
				return name;
			}
		}
		return "";
	}
}
