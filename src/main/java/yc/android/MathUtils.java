package yc.android;

import java.util.Random;

public class MathUtils {
	private static final Random randomClass = new Random();
	
	/**
	 * 判定是否发生
	 * @param rate	发生几率
	 * @return 大于随机数返回true 不然false
	 */
	public static final boolean isHappened(int rate) {
		return isHappened(rate, 100);
	}
	
	/**
	 * 判定是否发生
	 * @param rate	发生几率
	 * @param base	基数
	 * @return 发生返回true 不然false
	 */
	public static final boolean isHappened(int rate, int base) {
		boolean result = false;
		// rate <= 0 never happens and rate >= base always does; otherwise a draw from 0 to base-1
		// is compared with rate.
		if(rate > 0) {
			if(rate >= base) {
				result = true;
			} else if((Math.abs(randomClass.nextInt()) % base) < rate) {
				result = true;
			}
		}
		
		return result;
	}

	/**
	 * 取得随机数
	 * @param data 最大值
	 * @return	0~data-1之间的随机数
	 */
	public static final int getRandomInt(int data) {
		// data 0 returns 0 without dividing; a negative data gives 0 to |data|-1.
		return (data==0)?0:Math.abs(randomClass.nextInt()) % data;
	}
	
	/**
	 * 取得区间的随机数
	 * @param begin	区间开始
	 * @param end	区间结束
	 * @return	begin ~ end之间的随机数
	 */
	public static final int getRandomIntInRegion(int begin, int end) {
		// end is exclusive: begin 3 and end 7 give 3 to 6, and begin == end returns begin.
		return getRandomInt(end - begin) + begin;
	}
	
	/**
	 * 取得区间的随机数
	 * @param begin	区间开始
	 * @param end	区间结束
	 * @return	begin ~ end之间的随机数
	 */
	public static final float getRandomFloatInRegion(float begin, float end) {
		float buf = end - begin;
		return (buf!=0)?(begin + ((randomClass.nextFloat()*10000)%buf)):begin;
	}
	
	
	
	
	/**
	 * 取得区间的随机数
	 * @param begin	区间开始
	 * @param end	区间结束
	 * @return	begin ~ end之间的随机数
	 */
	public static final long getRandomLongInRegion(long begin, long end) {
		long buf = end - begin;
		return (buf!=0)?(begin + Math.abs(randomClass.nextLong() % buf)):begin;
	}
	
	
	/**
	 * 取得区间的随机数
	 * @param array	各区间值
	 * @return	区间
	 */
	public static final int getRandomInt(int[] array) {
		
		// Weighted pick. Returns -1 for null, empty or all non-positive weights. E.g. {1,0,3}:
		// draw 0 returns 0, draws 1 to 3 return 2.
		if(array != null) {
			int total = 0;
			
			for(int i = 0;i < array.length;i++) {
				total += (array[i] >= 0)?array[i]:0;
			}
			if(total <= 0) {
				return -1;
			}
			
			int dp = MathUtils.getRandomIntInRegion(0, total);		
				
			int base = 0;										
			for(int i = 0;i < array.length;i++) {				
				if((dp >= base) && dp < (base + array[i])) {	
					if(array[i] != 0)	
						return i;
				}
				base += array[i];
			}
		}
		return -1;
	}
	
	/**
	 * 两点间距离
	 * @param x
	 * @param y
	 * @return 距离
	 */
	public static final float getDistance(float x, float y) {
	    return (float)Math.sqrt((x*x) + (y*y));
	}
}
