/*
 * Plays a cut-scene: a series of pictures, each with text scrolling upward, joined by fades
 * through a black overlay. initProperty reads the picture count, a string-table index and the
 * picture ids from baseInfo and loads the text lines. setCurCGObj starts playback, and drawCG,
 * called once per frame, both draws the scene and advances it. When a picture's text has scrolled
 * out, the overlay fades to black, loadNext moves on and the overlay fades back out. After the
 * last picture the object marks itself dead and clears IsCGing.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

import yc.android.ResName;
import yc.android.jpg.YImage;

public class XCG extends XObject{
	/**
	 * True while a cut-scene plays; setCurCGObj ignores a second start while it is set.
	 */
	public static boolean IsCGing;
	/**
	 * The cut-scene playing now; its cgImage supplies the picture ids that loadCurImage loads.
	 */
	public static XCG curCG=new XCG();
	public static int counter = 0;
	public static boolean needRoll = false;
	static int offsetX = 0;
	/**
	 * Picture ids taken from baseInfo[17] on, one per picture; id n is loaded from the path CG/n.
	 */
	public int[] cgImage;
	private int teachCount;
	public short teachLen;
	public int teachLogic;
	public static int drawTeachingColor=0x2ff6ef;
	public YImage curImage;
	public short[] CGInfo;
	int curTeachIndex = 0;// 读xTeaching的指针为准
	public short endInfo;
	public int curCGIndex;
	public int curAniIndex;
	public String[] str_Tips;
	/**
	 * Text scroll offset in pixels; it drops by one per drawn frame and is reset to 0 for each
	 * picture.
	 */
	public int curHeight;
	public int textIndex;

	@Override
	public boolean canBeChucked() {
		return false;
	}

	@Override
	public boolean canBeHurt() {
		return false;
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	@Override
	public void initProperty() {
		// baseInfo must hold 17 + teachCount entries, since the ids follow the count and the text
		// index.
		teachCount = baseInfo[15];
		textIndex = baseInfo[16];
		cgImage = new int[teachCount];
		for (int i = 0; i < teachCount; i++) {
			cgImage[i] = baseInfo[i+17];
		}
		str_Tips=new String[teachCount];
		loadPos(textIndex);
		
	}

	/**
	 * Copies the lines of string-table entry index into str_Tips up to the first null or empty
	 * one. There must be no more such lines than pictures, or the copy runs past str_Tips.
	 */
	private void loadPos(int index) {
		String[] battle=CGame.loadString(ResName.FN_STRING, index);

		int len=0;
		while((battle[len]!=null)||(!battle[len].equals("")))
			{
			len++;
			if((battle[len]==null)||(battle[len].equals("")))
				break;
			}
		String[][] cells=new String[len][4];//长度为n.4的二维指令集合
		String temp_scene=battle[len-1];
		int tempIndex=0;
		String[] battle_scene=new String[temp_scene.length()/3];
		
		for(int i=0;i<temp_scene.length();i++){
			if(temp_scene.charAt(i)==','){
				 battle_scene[tempIndex]=temp_scene.substring(i-2,i);
				tempIndex++;
			}
		}
		for( int i=0;i< len; i++ ){
			
			if(battle[i] == null || battle[i].equals("")) {
				break;
			}				
			str_Tips[i]=battle[i];
		}		
		
	}

	@Override
	public void setAction() {
	}

	/**
	 * curCG is replaced even while a scene plays, but the rest is skipped then. Otherwise playback
	 * starts at picture 0 with the overlay fully black (alpha 255) and a fade-in pending.
	 */
	public void setCurCGObj(XObject object) {
		curCG = (XCG) object;
		if (IsCGing)
			return;
		IsCGing = true;
		teachLogic = 0;
		curCGIndex = 0;
		curalpha = 255;
		isChange = true;
		changeApp = true;
		loadCurImage();
	}

	/**
	 * Frees the previous picture before loading the next. A failed load cancels the fade-in, so
	 * drawCG shows that text in the layout without a picture, and past the last picture curImage
	 * is left null.
	 */
	private void loadCurImage() {
		if(curImage!=null){
			YImage.destory(curImage);
			curImage=null;
		}
		if (curCGIndex < teachCount) {
			curImage=YImage.creatYImage("CG/"+curCG.cgImage[curCGIndex],true);
			if(curImage==null)
				changeApp=false;
		} else {
			YImage.destory(curImage);
			curImage=null;
		}
	}

	public XCG() {
		
	}

	/**
	 * Ends the scene once curTeachIndex reaches teachLen, with the same end state that drawCG and
	 * clear() set.
	 */
	void do_Teaching() {
		if (curTeachIndex >= teachLen) {
			IsCGing = false;
			setFlag(FL_DEAD);
			clearFlag(FL_DO_LOGIC);
		}
	}

	public void drawCG(Graphics g) {

		// Playback ends only after the final fade-in has finished (changeApp false), so the last
		// fade is not cut short.
		if (curCGIndex >= teachCount && !changeApp) {
			isLoadEnd=false;
			IsCGing = false;
			setFlag(FL_DEAD);
			clearFlag(FL_DO_LOGIC);
			curImage=null;
			return;
		}
		// Nothing is drawn or advanced while the UI is switching state or exiting.
		if(UI_System.isChangeState||UI_System.UIEXIT)
			return;
		int disTxtY=384;
		short[] disPrompt ={100, (short) disTxtY, 600, 200};
		if (curImage != null) {
			CGame.cls(g, 0x000000);

			// The picture is centred on an 800-pixel-wide screen at y 20. The full-screen fill
			// with curalpha in its top byte darkens it, and 255 is fully black.
			YImage.drawYImage(g, curImage,400-curImage.getWidth()/2 ,20, 0);
			Tools.fillPolygon(g, 0, 0, 800, 480, curalpha << 24);
			
			g.setClip(disPrompt[0], 342,disPrompt[2] , disPrompt[3]);
			if (curCGIndex < teachCount) {
				
				drawCGText(g, str_Tips[curCGIndex], 0, disPrompt[0],curHeight+disPrompt[1], disPrompt[2], disPrompt[3], 17, 0xFFFFFF, -1);
				curHeight--;
				CGame.clips(g);
				// Estimated text height: chars*20 over the 600-pixel width gives the lines, at 20
				// pixels each. For example, 60 characters give 3 lines or 60 pixels, and the
				// fade-out starts once curHeight passes -110.
				int strH = (str_Tips[curCGIndex].length() * 20 / disPrompt[2] + 1) * 20;
				if (curHeight <-( strH + 50))
					changedis = true;
			}
		} else {
			if (!changedis && !changeApp)
				curalpha = 255;
		
			// Without a picture the text uses a narrower box lower on the screen and scrolls 100
			// pixels further. For example, 60 characters give 60*18/500+1 = 3 lines, so the
			// fade-out starts below -160.
			disPrompt = new short[] { 66, 331, 500, 200 };

			Tools.fillPolygon(g, 0, 0, 800, 480, curalpha << 24);
			g.setClip(disPrompt[0], 126, disPrompt[2], 100);
			if (curCGIndex < teachCount) {
				
				drawCGText(g, str_Tips[curCGIndex], 0, disPrompt[0],curHeight+disPrompt[1], disPrompt[2], disPrompt[3], 17, 0xFFFFFF, -1);
				curHeight--;
				CGame.clips(g);
				int strH = (str_Tips[curCGIndex].length() * 18 / disPrompt[2] + 1) * 20;
				if (curHeight < -(strH + 100))
					changedis = true;
			}
		}

		// fade in
		if (changeApp) {
			// Steps of 15 take 17 frames to go between 255 and 0.
			curalpha -= 15;
			if (curalpha <= 0 ) {
				curalpha = 0;
				changeApp = false;
			}
		}
		// fade out, then move to the next picture
		if (changedis) {
			curalpha += 15;
			if (curalpha >= 255 ) {
				curalpha = 255;
				changedis = false;
				changeApp = true;
				loadNext();
			}
		}
    	
    	// The label at the bottom right is drawn in yellow on every frame.
    	g.setColor(0xFFFF00); 
    	g.drawString("跳过",750, 450, 0);

	}
	/**
	 * Resets the scroll and advances. When called from drawCG, changeApp is already true, so past
	 * the last picture only the image is cleared, and one more fade-in over the dark screen runs
	 * before drawCG ends playback.
	 */
	private void loadNext() {
		curHeight=0;
		curCGIndex++;
		if (curCGIndex >= teachCount && !changeApp) {
			IsCGing = false;
			setFlag(FL_DEAD);
			clearFlag(FL_DO_LOGIC);
			curImage=null;
		}else{
			loadCurImage();
		}
	}

	/**
	 * Jumps straight to the next picture: the overlay goes black and fades in on it with no
	 * fade-out. It does nothing once every picture is passed.
	 */
	public void loadEnd() {
		if (curCGIndex < teachCount) {
			curalpha = 255;
			changedis = false;
			changeApp = true;
			loadNext();
		}
	}

	public boolean isLoadEnd=false;
	private boolean isChange;
	private boolean changeApp;
	private boolean changedis;
	private int curalpha;
	/**
	 * Only clears the flag; unlike clear(), it does not mark the object dead.
	 */
	public static void clearTeaching() {
		IsCGing = false;
	}
	/**
	 * Draws str wrapped at width w, breaking at '&' or when the running width passes w. It returns
	 * the height used, which is font height plus 3 for each drawn line, and counter is a vertical
	 * offset added to every line. An empty str draws nothing and returns -y, since total_height
	 * stays 0.
	 */
	public static int drawCGText(Graphics g, String str, int counter, int x, int y, 
			int w, int h, int anchor, int color, int bgColor) {
		String line_buf = null;
		int cur_width = 0;
		int tmpColor = 0;
		int sx = x;
		int sy = y;
		int max_width = w;
		int total_height = 0;
		int space = 3;
		char SEG_CHAR = '&';
		int cpStart=0; 
		tmpColor = color;
		for(int i = 0 ; i < str.length(); i++) {
			cur_width +=g.getFont().charWidth( str.charAt(i) );			
			// '&' forces a break and is left out of both lines.
			if( str.charAt(i) == SEG_CHAR ) {
				line_buf = str.substring( cpStart, i - 1 + 1 );
				cpStart = i+1;
				cur_width = 0;
			} else if( cur_width > max_width) {
				// the overflowing char starts the next line
				i--;
				line_buf = str.substring( cpStart, i+ 1 );
				cur_width = 0;
				cpStart = i+1;
			} else if(i== str.length()-1)
			{
				line_buf = str.substring( cpStart, i + 1 );
				cur_width = 0;
			}
			if( line_buf == null )
				continue;
                		
			switch( anchor ) {
				case 17:
					// Anchor 17 centres each line on the middle x of the box.
					sx = x + (w >> 1);
					FontDrawer.drawDualString(g, line_buf, sx, sy+counter, anchor, color, bgColor);
					break;
					case 20:
						if(line_buf.indexOf("@") != -1) { // 装备颜色
							// The digit right after the marker is parsed and the first two
							// characters are removed, so the marker must be the line's first
							// character.
							int cWorth = Integer.parseInt(line_buf.substring(1, 2), 10); 
							int[] equipColors = dConfig.COLOR_EQUIP[cWorth];
							line_buf = line_buf.substring(2);
						}
						else if(line_buf.indexOf("#") != -1) { // 职业颜色
							int cLevel = Integer.parseInt(line_buf.substring(1, 2), 10);
							line_buf = line_buf.substring(2);
							// For '#' lines, digit 1 draws white, 2 draws red and 0 keeps the
							// colour passed in.
							switch(cLevel) {
							case 0:
								break;
							case 1:
								tmpColor = 0xFFFFFF;
								break;
							case 2:
								tmpColor = 0xFF0000; 
								break;
							}
						}
					
						if(tmpColor != -1) { // 文本全为同一颜色
							FontDrawer.drawDualString(g, line_buf, sx, sy+counter, anchor, tmpColor, bgColor);
					}
						break;
				default:
				break;
			}
			
			// Only finished lines move sy down, because lines still being built hit the continue
			// above.
			sy += g.getFont().getHeight() + space;
			total_height = sy;
			line_buf = null;
			tmpColor = color;
		}
		return total_height - y;
	}

	int curKeyIndex;
	int[] curKeyArray;

	void upCurKeyArray() {
		curKeyArray = getKeyArray();
	}

	int keyTimer;

	/**
	 * Returns an empty array, so upCurKeyArray leaves curKeyArray empty.
	 */
	int[] getKeyArray() {
		int[] keyArray = {};
		return keyArray;
	}
	
	boolean do_keyArray(int key) {
		return false;
	}
	
	/**
	 * Ends the scene without any check, reaching the same end state as drawCG.
	 */
	void clear(){
		IsCGing=false;
		setFlag(FL_DEAD);
		clearFlag(FL_DO_LOGIC);
	}
}
