/*
 * Runs a timed gift: reSetTime loads the countdown into lastTime, updateTime lowers it by one per
 * call, drawGigtTime shows it as mm:ss, and giveGift grants stamina, random money and a random
 * item to the current hero while queuing one tip line per reward.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class GameGift {
	
	public static long lastTime;
	
	//奖励项的文字描述
	public static final String[] GifiInfo={
		"获得5点体力",
		"获得 ",
		"获得"
	};
	
	public final static int MAXTIME=5;
	
	/** 绘制时间 */
	public static void drawGigtTime(Graphics g) {
		// Scales the tick count by CGame.FPS_RATE/1000; a rate of 100 would turn 10000 into 1000,
		// shown as 16:40.
		long battleTime = lastTime * CGame.FPS_RATE / 1000;
		// 计算剩余时间
		long TimeMin = battleTime / 60;
		long TimeMil = battleTime % 60;
		String min = "" + TimeMin, scend = "" + TimeMil;
		if (TimeMin < 10) {
			min = "0" + TimeMin + ":";
		} else {
			min = TimeMin + ":";
		}
		if (TimeMil < 10) {
			scend = "0" + TimeMil;
		}
		String time = min + scend;
		// above the box in the gift form
		g.setColor(0xffffff);
		g.drawString(time, 499, 192, Graphics.TOP | Graphics.HCENTER);
	}
	
	public static void reSetTime() {
		// 5*2*1000 gives 10000 ticks.
		lastTime = MAXTIME * 2 * 1000;
	}
	
	public static void updateTime() {
		if (lastTime > 0) {
			// Stops at zero so the display never goes negative.
			lastTime--;
		}
	}
	
	public static void giveGift(){
		//随机获得金钱
		int money=Tools.random(40, 60)+(Tools.random(40, 60)*(CGame.curHero.property[XObject.PRO_OBJ_LEVEL]/10));
		//随即获得商品数量
		int count=Tools.random(1, 3);
		//随机生成一个商品
		int id=Tools.random(0, 5);
		CGoods good=CGoods.createGoods(CGoods.TYPE_ITEM, (short)id, null);
		
		//把三个礼物的描述添加到提示信息中
		for(int i=0;i<3;i++){
			StringBuffer sb=new StringBuffer();
			sb.append(GifiInfo[i]);
			// Entry 0 stands alone; entries 1 and 2 get the amounts appended.
			if(i==1){
				sb.append(money+"金币");
			}
			if(i==2){
				sb.append(count+"个"+good.getName());
			}
			// Each tip sits 30 pixels below the previous, from y 200.
			GameTips tips=new GameTips(18, sb.toString(), 400, 200+i*30);
			CGame.tips.addElement(tips);
		}
		
		//添加体力，金钱，物品
		CGame.curHero.addTili(5);
		CGame.totalMoney+=money;
		CGame.curHero.addItem(good, count, false);
		
	}
	
	
}
