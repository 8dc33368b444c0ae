/*
 * Holds one level's settings as an invisible object. initProperty copies camera, field, small-map,
 * difficulty, background and music values from baseInfo into property slots, publishes the music
 * id and both drop ids to static fields, and loads the backgrounds. The object has no action,
 * cannot be hurt and saves nothing.
 */
package yc.game;

import yc.android.jpg.YImage;

public class XLevel extends XObject
{
	public static final short List_ID_no_use = -1;
	public static final short List_ID_larger_than = 0;
	public static final short List_ID_larger_equal_than = 1;
	public static final short List_ID_equal_than = 2;
	public static final short List_ID_smaller_equal_than = 3;
	public static final short List_ID_smaller_than = 4;
	public static final short List_ID_not_equal_than = 5;

	public static final short List_ID_hero_live = 0;
	public static final short List_ID_hero_die = 1;

	public static byte levelResult;
	public static final byte PRO_LENGTH = 32;

	public static final byte PRO_OBJ_START_FIELD = 21;
	public static final byte PRO_OBJ_END_FIELD = 22;


	public static final byte PRO_OBJ__LEVEL_BACKGROUND = 27;
	public static final byte PRO_OBJ__LEVEL_BACKGROUND2 = 31;

	public static final byte PRO_OBJ__LEVEL_music = 28;

	public static final byte PRO_OBJ__LEVEL_DIFFICULTY_COMMON = 24;
	public static final byte PRO_OBJ__LEVEL_DIFFICULTY_HARD = 25;
	public static final byte PRO_OBJ__LEVEL_DIFFICULTY_EXPERT = 26;
	public static final byte PRO_OBJ__LEVEL_DROP_NORMAL = 29;
	public static final byte PRO_OBJ__LEVEL_RMB = 30;




	public static final byte PRO_OBJ__SMALL_MAP = 23;
	public static final byte PRO_OBJ_CAMERA_FIRST_FOLLOW = 20;
	public static final byte LR_NONE = 0;
	public static final byte LR_WIN = 1;
	public static final byte LR_FAIL = -1;

	public static int CurMusicID=0;
	@Override
	public byte[][] getSaveInfo()
	{
		return null;
	}

	@Override
	public void initProperty()
	{
		property = new int[PRO_LENGTH];
		property[PRO_OBJ_CAMERA_FIRST_FOLLOW] = baseInfo[15];
		property[PRO_OBJ_START_FIELD] = baseInfo[16];
		property[PRO_OBJ_END_FIELD] = baseInfo[17];
		property[PRO_OBJ__SMALL_MAP] = baseInfo[18];

		property[PRO_OBJ__LEVEL_DIFFICULTY_COMMON] = baseInfo[19];
		property[PRO_OBJ__LEVEL_DIFFICULTY_HARD] = baseInfo[20];
		property[PRO_OBJ__LEVEL_DIFFICULTY_EXPERT] = baseInfo[21];

		property[PRO_OBJ__LEVEL_BACKGROUND] = baseInfo[22];
		property[PRO_OBJ__LEVEL_music] = baseInfo[23];
		property[PRO_OBJ__LEVEL_BACKGROUND2] = baseInfo[26];
		// CurMusicID is static, so it keeps the music of the last level initialised.
		CurMusicID=property[PRO_OBJ__LEVEL_music];
		UI_System.curNormalDropID = baseInfo[24];
		UI_System.curRMBDropID = baseInfo[25];
		// Cleared so the level object itself is not drawn.
		clearFlag(FL_VISIBLE);

		
		// A background id of -1 loads no image; otherwise the name is scene/ plus the id, so id 3
		// gives scene/3.
		if(property[PRO_OBJ__LEVEL_BACKGROUND]!=-1)
		{
			CGame.img_sceneGround=YImage.creatYImage("scene/" +property[PRO_OBJ__LEVEL_BACKGROUND], true);
		}
		if(property[PRO_OBJ__LEVEL_BACKGROUND2]!=-1)
		{
			// The second background adds an s suffix, as in scene/3s, and passes false where the
			// first passes true.
			CGame.img_sceneGround2=YImage.creatYImage("scene/" +property[PRO_OBJ__LEVEL_BACKGROUND2]+"s", false);
		}
	}


	@Override
	public void setAction()
	{
	}

	@Override
	public boolean action()
	{
		return false;
	}

	@Override
	public boolean canBeHurt()
	{
		return false;
	}

	@Override
	public boolean canBeChucked()
	{
		return false;
	}
}
