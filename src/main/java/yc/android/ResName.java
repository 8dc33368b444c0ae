/*
 * Holds the paths of the game's data files under /bin/ani/. They start with fixed names, and when
 * AndroidConfig.useReName is set, initResName replaces all fifteen with names read from the reName
 * file. The line it keeps is split on '&', and the pieces are assigned by position, so that line
 * must list at least fifteen names in exactly this order. Because the assignment changes the
 * static fields, it has to run before any of these paths are read.
 */
package yc.android;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import yc.game.Tools;

public class ResName {
	/**
	 * Matches the fifteen names that initResName assigns from the reName line.
	 */
	public static final int ResCount = 15;
	
	public static String ANI_PATH_ACT = "/bin/ani/Animation/";
	public static int resType=0;

	public static BufferedReader bufread;

	/**
	 * 数据文件目录
	 */
	public static final String F_PATH="/bin/ani/";

	
	/**
	 * 动画数据文件名
	 */
	public static String FN_ANIMATION = F_PATH+"animation.bin";

	/**
	 * 选项数据文件名
	 */
	public static String FN_OP = F_PATH+"choice.bin"; 

	/**
	 * 配置数据文件名
	 */
	public static String	FN_CONFIG = F_PATH+"config.bin";

	/**
	 * css风格表文件名
	 */
	public static String STR_FN_CSS = F_PATH + "CSS.bin";
	
	/**
	 * 翅膀风格表
	 */
	public static String  FN_FLYDATA = F_PATH+"flyer.bin";

	/**
	 * 游戏数据文件名
	 */
	public static String FN_GAME_DATA = F_PATH + "gameData.bin";
	
	
	public static String KEY_MAP_FILENAME = F_PATH + "keyArray.bin";

	/** 地图数据描述数据表 */
	public static String FN_MAP =F_PATH+ "map.bin";

	/**
	 * 脚本配置文件名
	 */
	public static String	FN_SCRIPT_CONFIG = F_PATH+ "questvar.bin";
	
	
	/**
	 * 图片数据文件名
	 */
	public static String FN_CG = F_PATH+ "res.bin";

	public static String FN_SCENE = F_PATH+ "scenes.bin";

	/** 脚本数据地址 */
	public static String FN_SCRIPT = F_PATH+"script.bin";

	/**
	 * 字符串数据文件名
	 */
	public static String FN_STRING = F_PATH + "string.bin";
	

	/**
	 * UI表配置文件
	 */
	public static String FILE_UIDATA = F_PATH+ "uiform.bin";

	/**
	 * UI中使用到的图片数据
	 */
	public static String FILE_UIANI = F_PATH+ "uires.bin";
	/**
	 * 从reName文件读取重命名后的数据文件名
	 */
	public static void initResName(){
		if(AndroidConfig.useReName){
			String readStr = null;
			DataInputStream dis = null;
			try{

				dis = Tools.getFileStream("/bin/ani/reName");
				BufferedReader bf = new BufferedReader(new InputStreamReader(dis));
				String responseLine;
		        	// The loop keeps the last line read, unless a line contains a closing HTML tag
		        	// in either case; reading then stops and that line is the one kept.
		        	while ( ( responseLine = bf.readLine() ) != null){
						readStr = responseLine;
						if ( responseLine.indexOf( "</HTML>" ) != -1 )
						{
							break;
						}
						if ( responseLine.indexOf( "</html>" ) != -1 )
						{
							break;
						}
			      }
			}
			catch ( Exception ex )
			{
				ex.printStackTrace();
			}
			finally
			{
				if ( dis != null )
				{
					try { dis.close(); } catch ( Exception e ) {}
				}
			}
			// If reading failed before any line arrived, every path keeps its default name.
			if ( readStr != null ){
				String[] name = breakLongMsg(readStr );
				FN_ANIMATION = F_PATH+name[0]; 
				FN_OP = F_PATH+name[1]; 
				FN_CONFIG = F_PATH+name[2]; 
				STR_FN_CSS = F_PATH+name[3]; 
				FN_FLYDATA = F_PATH+name[4]; 
				FN_GAME_DATA = F_PATH+name[5]; 
				KEY_MAP_FILENAME = F_PATH+name[6]; 
				FN_MAP = F_PATH+name[7]; 
				FN_SCRIPT_CONFIG = F_PATH+name[8]; 
				FN_CG = F_PATH+name[9]; 
				FN_SCENE = F_PATH+name[10]; 
				FN_SCRIPT = F_PATH+name[11]; 
				FN_STRING = F_PATH+name[12]; 
				FILE_UIDATA = F_PATH+name[13]; 
				FILE_UIANI = F_PATH+name[14]; 
			}
		}
	}
	/**
	 * 按'&'拆分字符串
	 * @param msg
	 * @return 拆分后的字符串数组，无内容时返回null
	 */
	public static String[] breakLongMsg(String msg)
	{
		Vector lines = new Vector(10, 5);
		StringBuffer sbuf = new StringBuffer();
		char c;
		int msgLen = msg.length();		
		int i = 0;
		for (; i < msgLen; i++)
		{
			c = msg.charAt(i);
			if (c == '&')
			{
				lines.addElement(sbuf.toString());
				sbuf.delete(0, sbuf.length());
				continue;
			}
			sbuf.append(c);
		}
		// A trailing '&' adds no empty piece, but leading or doubled '&' do. For example, "a&&b&"
		// gives ["a","","b"], while an empty string gives null.
		if (i == msgLen && sbuf.length() > 0)
		{
			lines.addElement(sbuf.toString());
		}
		int size = lines.size();
		if (size > 0)
		{
			String[] ss = new String[size];
			for (i = 0; i < size; i++)
			{
				ss[i] = (String)lines.elementAt(i);
			}
			return ss;
		}
		return null;
	}
}
