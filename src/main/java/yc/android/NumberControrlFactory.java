/*
 * Animates number strings that fly out, rise and fade. Items wait in a left or a right queue. Each
 * updateAll call moves at most one item from each queue into numEff, then advances and draws every
 * numEff item and drops those whose fade has ended. Each item runs three steps: an eased move to a
 * first target, a constant-speed climb 30 px higher, then a further climb while it fades out.
 */
package yc.android;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import yc.game.CGame;
import yc.game.Tools;
import yc.game.XObject;

public class NumberControrlFactory{
	public static int addTime_LEFT;//计时器
	public static int addTime_RIGHT;//计时器
	public static final int DIR_LEFT = 0;
	public static final int DIR_RIGHT = 1;
	public static final int DIR_UP = 2;
	public static final int DIR_DOWN = 3;
	public int curStep;
	int cVx1;
	int cVy1;
	int cVx2;
	int cVy2;
	public static Vector numEff = new Vector();
	public static Vector numZhanshiEff_LEFT = new Vector();
	public static Vector numZhanshiEff_RIGHT = new Vector();
	private XObject obj;
	int id;
	private int curX;
	private int curY;
	private String curStr;
	private int stepTime;
	private int curType;
	
	
	private int dextX;
	private int dextY;
	private int curDir;
	
	private int dext2Y;
	private int dext2X;
	private int curDir2;
	
	/**
	 * Queues an item for staggered release: dir 0 goes to the left queue and any other value to
	 * the right one. id is also passed as curType.
	 */
	public static void addNumberControl(String str, int id,int curX,int curY,int dir,XObject obj){
		if(dir==0){
			numZhanshiEff_LEFT.addElement(new NumberControrlFactory(str, id, curX, curY, id, dir, obj));
		}else{
			numZhanshiEff_RIGHT.addElement(new NumberControrlFactory(str, id, curX, curY, id, dir, obj));
		}
	}
	
	public static void addNumberControl(String str, int id,int curX,int curY,int curType,int dir){
		numEff.addElement(new NumberControrlFactory(str, id, curX, curY, curType, dir, null));
	}
	
	
	public NumberControrlFactory(String str,int id,int curX,int curY, int curType,int dir,XObject obj){
		this.curStr = str;
		this.curX = curX;
		this.curY = curY;
		this.curType = curType;
		this.id = id;
		if(obj!=null){
			this.obj = obj;
			// When an object is given, the passed position is ignored. The item starts 70 px above
			// the object's baseInfo[8]/[9] point, shifted into screen terms by the camera offset.
			this.curX = obj.baseInfo[8]-CGame.cameraTX;
			this.curY = obj.baseInfo[9]-70-CGame.cameraTY;
		}
		this.stepTime = 0;
		Tools.randomWithNegative(-20, 50);
		this.curDir = dir;
		// dir 0 aims 100 px right and 50 px up, and dir 1 aims 130 px left and 50 px up. Any other
		// dir leaves the first target at (0,0).
		if(dir==0){
			this.dextX = this.curX +100;
			this.dextY = this.curY-50;//数字1的最终位置
		}
		if(dir==1){
			this.dextX = this.curX - 100-30;
			this.dextY = this.curY-50;//数字1的最终位置
		}
		int vLen = 20;
		float radian = ToolsAndroid.getRadian(dextX - this.curX,dextY-this.curY);
		cVx1 = ToolsAndroid.getVx(vLen, radian);
		cVy1 = ToolsAndroid.getVy(vLen, radian);
		Tools.random(0, 2);
		int type = 2;
		this.curDir2 = type;//用于判断2号图是什么样的飞行
		if(curDir2==2){//上
			this.dext2X = this.dextX;
			this.dext2Y = this.dextY-30;
		}
		vLen = 15;
		radian = ToolsAndroid.getRadian(dext2X - this.dextX,dext2Y-this.dextY);
		// curDir2 is always 2, so the second leg points straight up. That gives cVx2 = 0 and cVy2
		// = (int)(-15*3/4) = -11 px per frame.
		cVx2 = ToolsAndroid.getVx(vLen, radian);
		cVy2 = ToolsAndroid.getVy(vLen, radian);
		this.curStep = 0;
	}
	
	public static void updateAll(Graphics g){//addTime为加一变量，刚开始为0，以后每动一次加一。否则一屏内只有一个新数字出现
		/**
		 *只在有数字图片时才开始进行，避免增加数组时无数字而产生数据异常
		 */
		if(!numZhanshiEff_LEFT.isEmpty()){//num数组里有数字图片
			NumberControrlFactory ce = (NumberControrlFactory)numZhanshiEff_LEFT.elementAt(0);
			int fixX = ce.curX;
			int fixY = ce.curY;
			int fixLength = ce.curStr.length()*16;
			addTime_LEFT++;
			for(int i = 0; i < numZhanshiEff_LEFT.size(); i++){//播放前几个数字
				// An item is released only on even ticks, and the break releases just element 0,
				// so the left queue drains one item every two calls. The matching right-side test
				// is always true, so the right queue drains one item per call.
				if((addTime_LEFT%2)==0){
					ce = (NumberControrlFactory)numZhanshiEff_LEFT.elementAt(i);
					numEff.addElement(new NumberControrlFactory(ce.curStr, ce.id,ce.curX,ce.curY, 0,ce.curDir,ce.obj));
					numZhanshiEff_LEFT.remove(i);
					break;
				}
			}
			if(numZhanshiEff_LEFT.isEmpty()){
				addTime_LEFT=0;
			}
		}
		if(!numZhanshiEff_RIGHT.isEmpty()){//num数组里有数字图片
			NumberControrlFactory ce = (NumberControrlFactory)numZhanshiEff_RIGHT.elementAt(0);
			addTime_RIGHT++;
			for(int i = 0; i < numZhanshiEff_RIGHT.size(); i++){//播放前几个数字
				if((addTime_RIGHT%1)==0){
					ce = (NumberControrlFactory)numZhanshiEff_RIGHT.elementAt(i);
					numEff.addElement(new NumberControrlFactory(ce.curStr, ce.id,ce.curX,ce.curY, 0,ce.curDir,ce.obj));
					numZhanshiEff_RIGHT.remove(i);
					break;
				}
			}
			if(numZhanshiEff_RIGHT.isEmpty()){
				addTime_RIGHT=0;
			}
		}
		
		for(int i = 0; i < numEff.size();i++){
			NumberControrlFactory eff = (NumberControrlFactory)numEff.elementAt(i);
			if(eff.update(g)){
				numEff.removeElementAt(i);
				// Step back so the element that shifted into slot i is not skipped.
				i = i-1;
			
			}
		}
	}
	
	private boolean update(Graphics g){
		if(this.curStep==0){
			//第一步，数字飞向第一个目标点，到达后进入下一步
			int speedX = this.dextX-this.curX;
			int speedY = this.dextY-this.curY;
			if(Math.abs(speedX)>0){
				// Moves a quarter of the remaining distance, rounded away from zero: 100 gives 25
				// and -130 gives -34. The snap below tests the distance measured before this move.
				curX = curX+(speedX>0?((speedX+4-1)>>2):((speedX-4+1)>>2));//减速
			}
			if(Math.abs(speedY)>0){
				curY = curY+(speedY>0?((speedY+4-1)>>2):((speedY-4+1)>>2));//减速
			}
			if(Math.abs(speedX)<=5){
				curX = this.dextX;
				
			}
			if(Math.abs(speedY)<=5){
				curY = this.dextY;
				
			}
			if(curX==this.dextX&&curY==this.dextY){
				this.curStep = 1;
			}
		}
		if(this.curStep==1){//
			//第二步，数字匀速飞向第二个目标点，到达后进入下一步
			int speedX = this.dext2X-this.curX;
			int speedY = this.dext2Y-this.curY;
			if(Math.abs(speedX)>0){
				curX = curX+cVx2;
			}
			if(Math.abs(speedY)>0){
				curY = curY+cVy2;
			}
			if(Math.abs(speedX)<=5){
				curX = this.dext2X;
				
			}
			if(Math.abs(speedY)<=5){
				curY = this.dext2Y;
				
			}
			if(curX==this.dext2X&&curY==this.dext2Y){
				this.curStep = 2;
			}
		}
		// All items share this painter, so it is reset here; otherwise one item's fade alpha would
		// carry into the next item drawn.
		AndroidConfig.numberPainter.reset();
		if(this.curStep==2){//
			curY = curY+cVy2;
			this.stepTime++;
			// Alpha falls by 25 per frame while the item keeps climbing 11 px. Frame 10 draws at
			// alpha 5, and frame 11 reaches -20, which ends the item.
			int alpha = 255-this.stepTime*25;
			if(alpha<=0){
				return true;
			}
			AndroidConfig.numberPainter.setAlpha(alpha);
			
		}
			UnitlNumber.drawStringNumInPos(AndroidConfig.canvasout,
					AndroidConfig.numberPainter,g,this.curStr, this.curX,
					this.curY, this.id, 20);
		return false;
	}
	
}
