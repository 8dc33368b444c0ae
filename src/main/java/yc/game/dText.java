/*
 * Fixed Chinese UI text: save-dialog lines, upgrade and purchase result messages, descriptions for
 * five named entries and gameplay tips. The result arrays are read by an outcome index, so
 * reordering entries changes which message a given outcome shows.
 */
package yc.game;

/**
 * Holds only static strings and string arrays, so nothing needs an instance; saveInfo rows have 1,
 * 3 and 4 entries, each repeating the previous row plus one more restore line; tip_game's first
 * row holds eleven tips and its second two empty strings; STR_XIANLING has five two-string rows
 * whose second string uses '&' as the paragraph break described further down.
 */
public class dText {
	

	//保存信息界面
	public static final String[][] saveInfo     ={{" 保存游戏数据  "},{"保存游戏数据","恢复人物血量","恢复人物魔法"},
		{"保存游戏数据","恢复人物血量","恢复人物魔法","恢复人物10点体力"}};
	/**
	 * Index 0 reports success, 1 too few skill points, 2 too low a level, 3 already at maximum
	 * level.
	 */
	public static final String[] updateSkillInfo ={"学习成功","技能点不足","等级不足","已满级"};
	
	/**
	 * Same layout as updateSkillInfo except that index 2 means the level is already full and 3
	 * means there is no such skill.
	 */
	public static final String[] AddResult ={"加点成功!","技能点不够!","等级已满!","无此技能"};
	
	//皇座强化信息
	public static final String[] updateReslut={"升级成功","已满级","金钱不足","魔晶不足",
		   "尚未学习装备最高等级，是否购买“突破-史诗”"};
	
	/**
	 * Single messages used outside the indexed arrays; STR_MOJIN and STR_MONEY end with a purchase
	 * question, while STR_NOMOJIN and STR_NOMONEY only state the shortage.
	 */
	public static final String STR_MAXLEV =  "等级已满";
	public static final String STR_LEVELUP   =  "点击系统按钮，在状态界面培养人物属性！";
	public static final String STR_NOTILI =  "体力不足";
	public static final String STR_MOJIN =  "魔晶不足 ，是否购买魔晶？";
	public static final String STR_NOMOJIN =  "魔晶不足";
	public static final String STR_MONEY =  "金钱不足 ，是否购买金钱？";
	public static final String STR_NOMONEY =  "金钱不足";
	public static final String STR_GUWUAMN   =  "鼓舞已满";
	public static final String STR_NOSHOP    =  "商店尚未开启";
	public static final String STR_NOBIGMAP =  "世界地图尚未开启";
	public static final String STR_SELECTLEV =  "请选择一个副本";
	public static final String STR_SELECTDIF =  "请选择难度";
	public static final String STR_NOCHUANSONG =  "副本中无法传送";
	public static final String STR_NO  = "功能尚未开启";
	public static final String STR_SAVESUCCESS =  "成功存档";
	public static final String STR_SURERETURN =  "确定返回主菜单？";
	public static final String STR_SURERETURNFUBEN =  "确定退出副本？";
	public static final String STR_HASBUY = "已经购买";
	
	//仙灵库仙灵图片描述
	public static final String[][] STR_XIANLING ={
		{"\u91d1\u7075\u7d2b\u971e","\u8bed\u51fa\u201c\u535a\u5c71\u7089\u4e2d\u6c89\u9999\u706b\uff0c\u53cc\u70df\u4e00\u6c14\u51cc\u7d2b\u971e\u201d&\u76f8\u4f20\u4e00\u6c89\u9999\u6728\u6c89\u5bc2\u6df1\u5c71\u4e4b\u4e2d\u6570\u5343\u8f7d\uff0c\u5438\u6536\u65e5\u7cbe\u6708\u534e\uff0c\u53ef\u60dc\u6700\u7ec8\u7ecf\u5386\u96f7\u51fb\u4e4b\u52ab\u711a\u4e3a\u7070\u70ec\uff0c\u611f\u609f\u5929\u5730\u5927\u9053\u6210\u4e3a\u4ed9\u7075\u3002"},
		{"\u6728\u7075\u82b3\u5cba","\u6587\u51fa\u201c\u6e52\u6f3b\u85b5\u84fc\uff0c\u8513\u8349\u82b3\u5cba\u201d&\u5728\u5979\u7684\u8bb0\u5fc6\u91cc\uff0c\u81ea\u5df1\u672c\u662f\u4e00\u682a\u88ab\u6298\u65ad\u629b\u5f03\u8def\u8fb9\u7684\u8513\u8349\uff0c\u88ab\u4e00\u4e2a\u7a77\u82e6\u6587\u4eba\u6240\u6551\u3002\u53ea\u8bb0\u5f97\u6a21\u7cca\u7684\u58f0\u97f3\u548c\u90a3\u53e5\u201c\u6e52\u6f3b\u85b5\u84fc\uff0c\u8513\u8349\u82b3\u5cba\u3002"},
		{"\u6c34\u7075\u6c34\u5fc3","\u8bed\u51fa\u201c\u6c34\u5fc3\u5982\u955c\u9762\uff0c\u5343\u91cc\u65e0\u7ea4\u6beb\u201d&\u6ca1\u6709\u7ea2\u5c18\u4fb5\u6270\uff0c\u5973\u5b69\u6027\u683c\u5355\u7eaf\uff0c\u61f5\u61f5\u65e0\u77e5\uff0c\u673a\u7f18\u5de7\u5408\u4e4b\u4e0b\u7ed3\u8bc6\u7537\u4e3b\uff0c\u4ece\u6b64\u8ddf\u968f\u7537\u4e3b\u8eab\u8fb9\u5bf8\u6b65\u4e0d\u79bb\uff0c\u8e0f\u904d\u7ea2\u5c18\u3002"},
		{"\u706b\u7075\u706b\u8424","\u8bed\u51fa\u201c\u6d41\u8424\u6e10\u6536\u706b\uff0c\u7edc\u7eac\u6b32\u50ac\u673a\u201d&\u4e71\u4e16\u4e4b\u79cb\uff0c\u5979\u9001\u60c5\u90ce\u5f81\u6218\uff0c\u7acb\u4e0b\u8a93\u8a00\u7b49\u5f85\u5bf9\u65b9\u5f52\u6765\uff0c\u6d41\u5bc7\u8fdb\u6751\u4e4b\u65e5\uff0c\u6bc5\u7136\u4e3e\u706b\u711a\u5c4b\uff0c\u846c\u8eab\u706b\u6d77\uff0c\u6e38\u8d70\u4e16\u95f4\u6210\u4e3a\u4e00\u7f15\u9999\u9b42\u3002"},
		{"\u571f\u7075\u7389\u84dd","\u8bed\u51fa\u201c\u7389\u5cf0\u84dd\u6c34\u5e94\u60c6\u6005,\u6050\u89c1\u65b0\u5c71\u671b\u65e7\u5c71\u201d&\u7389\u5cf0\u65b9\u5706\u5343\u91cc\uff0c\u98de\u9e1f\u96be\u5ea6\u3002\u67d0\u795e\u601c\u60af\u82cd\u751f\uff0c\u79fb\u5c71\u9020\u6d77\u3002\u5929\u5ead\u9707\u6012\uff0c\u7f5a\u4f5c\u5b88\u5c71\u795e\u5c06\u3002\u6b64\u795e\u6709\u5973\u540d\u7389\u84dd\u3002" }
}	;
	
	//分隔符     }{ 表示新的一行     "&"表示新的一段    ，表示新的一个内容   |表示一个字变黄 
	
	public static final String[][] tip_game = 
	{
		{"实时更新装备可以使游戏便的更加轻松。",
		"升级后千万别忘记用获得的修为值升级人物属性。",
		"合成的装备要比商店里直接买的要好的多。",
		"合成的装备分为绿，蓝，紫，金四种品质。",
	    "合成素材不足可在商店里直接购买。",
        "可随时进入以通关地图刷小怪提升主角等级。",
        "仙灵不但可以帮你拾取物品，还可以配合你攻击敌人",
        "五种仙灵拥有不同的属性攻击，可适用于多种战斗方式",
     	"技能会随着等级的提升获得更强大的技能效果。",
     	"建议进早将一项技能升级至顶级。",
     	"不要忽视被动技能的学习，其实它们非常强大。",
     },
     {"",""},
	};
	
	/**
	 * Ordered differently from updateReslut: 0 is maximum level, 1 level too low, 2 not enough
	 * money, 3 not enough magic crystals, 4 success; the trailing comma adds no element, so the
	 * length is 5.
	 */
	public static String[] title_reslut={"已满级","等级不足","金钱不足","魔晶不足","升级成功",};
	
}
