/*
 * Drives a step-by-step tutorial overlay. initProperty loads the steps from a string resource,
 * each with a block position, an animation index and tip text. drawTeaching runs each frame: it
 * first eases a pointer toward the centre of the current step's block while dimming the whole
 * screen, then dims everything but the block, outlines it and shows the tip beside it. The static
 * IsTeaching flag and curTeach are shared state that tell other code whether a tutorial is
 * running.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

import yc.android.ResName;

public class XTeach extends XObject {

	public static boolean IsTeaching  = false;       //是否在 教学
	
	public static XTeach curTeach  = new XTeach();//当前 管理教学的对象
	public short[]  teachInfo;
	public static int drawTeachingColor = 0x2FF6EF;
	
	public int curAniIndex;
	public short teachLen;
	public short[]  curBlock = new short[4];
	public int[][] blockPos;
	public int textIndex;
	int curTeachIndex = 0;
	public short endInfo;
	
	public void initProperty() {
		teachCount 	   = baseInfo[15];    	//几步教学
		textIndex	   = baseInfo[16]; 		//文字
		curAniIndex    = baseInfo[6]; 		//当前的动画
		blockPos       = loadPos(textIndex);
	}
	
	
	public short[] aniIndex;
	private int[][] loadPos(int index)
	{
		// Counts the leading non-empty lines. Each line is read as two digits per block
		// coordinate, one digit of animation index and the rest as tip text, so "03052Tap" gives
		// block (3, 5), animation 2 and the tip Tap.
		String[] battle = CGame.loadString(ResName.FN_STRING, index);
		int len = 0;
		while(battle[len] != null || !battle[len].equals(""))
		{
			len++;
			if(battle[len] == null || battle[len].equals("")){
				break;
			}
		}
		String battle_exp[][]  = new String[len][4];
		// The last line is also split at each comma into the two characters before it, so
		// "01,02,03," fills three entries.
		String temp_scene = battle[len-1];
		int tempIndex = 0;
		String battle_scene[]  = new String[temp_scene.length()/3];
		//聚合的场景
		for(int i = 0; i<temp_scene.length(); i++)
		{
			if(temp_scene.charAt(i) == ',')
			{
				battle_scene[tempIndex] = temp_scene.substring(i-2, i);
				tempIndex++;
			}
		}

		blockPos  = new int[len][2];
		aniIndex = new short[len];
		str_Tips = new String[len];
		for(int i =0;i<len; i++)
		{
			if(battle[i] == null || battle[i].equals(""))
				break;
			battle_exp[i][0] = battle[i].substring(0, 2);
			battle_exp[i][1] = battle[i].substring(2, 4);
			battle_exp[i][2] = battle[i].substring(4, 5);
			battle_exp[i][3] = battle[i].substring(5, battle[i].length());
			str_Tips[i] = battle_exp[i][3];
			blockPos[i][0] = Integer.parseInt(battle_exp[i][0]);
			blockPos[i][1] = Integer.parseInt(battle_exp[i][1]);
			aniIndex[i] = Short.parseShort(battle_exp[i][2]);
		}
		return blockPos;
	}

	public void setAction() {

	}
	public int teachIndex;
	int[] curKeyArray;
	int curKeyIndex;
	public int teachLogic;
	public boolean isFigerMoveing;
	public static int counter = 0;
	public static boolean needRoll = false;
	public boolean canBeHurt() {
		return false;
	}
	private int teachCount;
	public int addCartoonControl(
			short aniID, 
			short actionIndex, 
			int posx, 
			int posy, 
			int sizex, 
			int sizey,
			boolean face, 
			byte times, 
			int logic) {
		return -1;
	}

	public void delCartoonControl(int id)	{
	}

	public void delAllCartoonControl()
	{

	}


	public byte[][] getSaveInfo() {
		return null;
	}

	
	public boolean canBeChucked() {
		return false;
	}
	
	public void setTeachingObj(XObject task){
		curTeach    = (XTeach) task;   
		// Only a call made while no tutorial is running starts the given object's pointer moving
		// and zeroes this object's teachIndex and teachLogic.
		if(!IsTeaching){
			curTeach.isFigerMoveing = true;
			IsTeaching = true;
			teachLogic = 0;
			teachIndex = 0;
		}
	}
	
	
	void do_Teaching(){		
		if(curTeachIndex>=teachLen){
			IsTeaching = false;
			setFlag(FL_GONE);
			clearFlag(FL_SCAN);
		}
	}
	
	
	
	
	
	public String[] str_Tips;
	static int offsetX = 0;
	
	public void drawTeaching(Graphics g){
			// Ends the tutorial once teachIndex reaches the number of loaded steps.
			if(teachIndex==blockPos.length){
				IsTeaching = false;
				setFlag(FL_GONE);
				clearFlag(FL_SCAN);
				return;
			}
			if(UI_System.isChangeState || UI_System.UIEXIT){
				return;
			}
			block = UIdata.getOffsetBlock(blockPos[teachIndex][0], blockPos[teachIndex][1]);
			if(!isFigerMoveing){
				// The four fills cover the areas above, below, left and right of the block within
				// an 800 by 480 area, leaving the block itself undimmed.
				Tools.fillPolygon2(g, 0, 0, 800, block[1], 1325400064);
				Tools.fillPolygon2(g, 0, block[1]+block[3], 800, 480, 1325400064);
				Tools.fillPolygon2(g, 0, block[1], block[0], block[3]+block[1], 1325400064);
				Tools.fillPolygon2(g, block[0]+block[2], block[1], 800, block[3]+block[1], 1325400064);
				
				g.setColor(0xff0000);
				teachLogic++;
				g.drawRect(block[0], block[1], block[2], block[3]);
				g.drawRect(block[0]-1, block[1]-1, block[2]+2, block[3]+2);
				// The third outline is drawn only on every fifth frame, so the border blinks.
				if(teachLogic%5==0)
					g.drawRect(block[0]-2, block[1]-2, block[2]+4, block[3]+4);
				int i=teachLogic%3;
				int anchor = Graphics.TOP|Graphics.LEFT;
				block[0] += 0;
				block[1] += 3;
				// Tip width is estimated at 20 pixels per character. The tip goes above the block
				// if it fits to the right and there is room above; otherwise it is right-anchored
				// at the block's left edge if it fits there; otherwise it goes above if there is
				// room. A block at x 600 and width 100 with a 6-character tip reaches 820, so it
				// is right-anchored.
				if(block[0]+block[2]+str_Tips[teachIndex].length()*20<800 && block[1]-20>=5){
					anchor = Graphics.TOP|Graphics.LEFT; 
					block[1] -= 20;
				}else
					if((block[0]+block[2]+str_Tips[teachIndex].length()*20>800)
							&& (block[0]-str_Tips[teachIndex].length()*20>0)){
					anchor = Graphics.TOP|Graphics.RIGHT;
				}else if(block[1]-20>=5){
					anchor = Graphics.TOP|Graphics.LEFT;
					block[1] -= 20;
				}
				FontDrawer.drawDualString(g, str_Tips[teachIndex], block[0], block[1],
						anchor, -1, 255);
				
			}else{
				Tools.fillPolygon2(g, 0, 0, 800, 480, 1325400064);
			}
			if(isFigerMoveing&& !UI_System.isChangeState && !UI_System.UIEXIT){
				short[] endBlock = UIdata.getOffsetBlock(blockPos[teachIndex][0], blockPos[teachIndex][1]);
				endBlock[0] += endBlock[2]/2;
				endBlock[1] += endBlock[3]/2;
				int ox = endBlock[0] - curBlock[0];int oy = endBlock[1] - curBlock[1];
				// Moves about a quarter of the remaining distance each frame and snaps once within
				// 5 pixels; an offset of 40 gives a step of 10, and -40 gives -11.
				curBlock[0]+=(ox>0)?(ox+3>>2):(ox-3>>2); curBlock[1]+=(oy>0)?(oy+3>>2):(oy-3>>2);
				if(Math.abs(endBlock[0] - curBlock[0])<=5)
					curBlock[0]=endBlock[0];
				if(Math.abs(endBlock[1] - curBlock[1])<=5)
					curBlock[1]=endBlock[1];
				if(curBlock[0]==endBlock[0] && curBlock[1]==endBlock[1]){
					// On arrival the pointer locks to the block's centre and this step's animation
					// index becomes active.
					curTeachIndex = teachIndex;
					curBlock = endBlock;
					isFigerMoveing = false;
					teachLogic = 0;
				}
			}
			Animation anim = getAnimation();
			if(anim != null){
				anim.drawFrameWithNoSuit(g, aniIndex[curTeachIndex], asc[0], curBlock[0], curBlock[1], false, false);
				anim.updateActionSquenceController(aniIndex[curTeachIndex], asc);
				setXY(curBlock[0], curBlock[1]);
			}
		}
	
	void upCurKeyArray(){
		curKeyArray = getKeyArray();
	}
	
	int[] getKeyArray(){
		int[] arr = {};
		return arr;
	}
	
	boolean do_keyArray(int keycode){
		return false;
	}
	
	public short[] block;
	int keyTimer;
	void clear(){
		IsTeaching = false;
		setFlag(FL_GONE);
		clearFlag(FL_SCAN);
		delAllCartoonControl();
	}
	/**
	 * Resets only the shared flag; unlike clear, it leaves the object's own flags alone.
	 */
	static void clearTeaching(){
		IsTeaching = false;
	}
}
