/*
 * Plays a five-scene illustrated story frame by frame. loadSource reads each scene's image names
 * from imgConfig and start/target positions from PosConfig into static arrays. drawGameStroy,
 * called once per frame, draws the background, roles, decorations, caption images and floating
 * images while easing them toward their targets. A three-state cycle drives it: NORMAL animates
 * until roles and decorations arrive and every caption has slid in, paused and slid out; FADEOUT
 * raises a full-screen overlay's alpha; switching to FADEIN loads the next scene, and FADEIN
 * lowers the alpha back to NORMAL. All state is static and shared, and after the last scene
 * loadSource hands control to CGame.
 */
package yc.game;

import java.lang.reflect.Array;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.jpg.YImage;

public class GameStory {
	/*******************状态******************/
	//演示当前无惨
	public static final int ST_CUR_NORMAL = 0;
	//当前淡入,只开始适用
	public static final int ST_CUR_FADEIN = 1;
	//当前淡出,只结束使用
	public static final int ST_CUR_FADEOUT = 2;
	//状态
	public static int curState;
	//下一个状态
	public static int nextState;
	public static int preState;
	/**
	 * Set by setTipsOver once every caption of the current scene has been shown; while true,
	 * paintTips returns true without drawing. loadSource clears it for each new scene.
	 */
	public static boolean isOver; 
	//上一个背景名
	public static String prebackgroundName;
	//当前背景名
	public static String curbackgroundName;
	
	//提示语句入场
	static final int TIPS_STATE_FADEIN = 1;
	//提示语句出场
	static final int TIPS_STATE_FADEOUT = 2;
	//提示语句等待
	static final int TIPS_STATE_PAUSE = 0;
	//提示语句状态
	public static int curTipsState;
	//提示语句等待时间
	static int pauseTipsTime;
	//画面显示最高透明度
	static final int maxalpha = 255;
	/**
	 * Alpha placed in the top byte of the full-screen overlay colour, 0 to 255 in steps of 15;
	 * starting at 255 means the first scene appears from a fully covered screen.
	 */
	static int curalpha = maxalpha;
	//跟随显示背景
	public static final int FOLLOR_BACKGROUND = 0;
	//跟随显示裝飾
	public static final int FOLLOR_ZHUANGSHI = 1;
	//跟随显示人物
	public static final int FOLLOR_ROLE = 2;
	//跟随显示浮动
	public static final int FOLLOR_FUDONG = 3;
	//跟随显示语句
	public static final int FOLLOR_TIPS = 4;
	
	/**
	 * 换场,第二张背景显示时,需要切换
	 */
	public static boolean needShowChangeFade =true;
	public static  final boolean[] needChangeFade = new boolean[]{true,true,true,false,true,false};
	/********************资源**********************/
	/**
	 * 画面总数
	 */
	public static 	final int MAXSTORY = 5;
	/**
	 * 当前是第几个画面
	 */
	static int curIndex =-1;
	/**
	 * Index into img_tips4 of the caption being animated: -1 before loadSource's setTipState call,
	 * and equal to img_tips4.length once all captions are done.
	 */
	static int curTipsIndex =-1;
	/**
	 * 背景图
	 */
	public static YImage img_background0;
	/**
	 * Slot P_INIT holds the drawn position; loadSource replaces the array only when the background
	 * name changes, so a scene reusing the previous background keeps its current offset.
	 */
	public static int[][] img_background0_pos = new int[3][];
	public static String[] preZhuangshiName,preRoleName,preFuDongName;
	public static String[] curZhuangshiName,curRoleName,curFuDongName;
	/**
	 * 裝飾
	 */
	public static Image[] img_zhuangshi1;
	/**
	 * Indexed [P_INIT current, P_DEST target, P_I start][image][P_X or P_Y]; the image index comes
	 * second here but before P_INIT/P_DEST in PosConfig.
	 */
	public static int[][][] img_zhuangshi1_pos = new int[3][][];


	/**
	 * 人物
	 */
	public static Image[] img_role2;
	public static int[][][] img_role_pos = new int[3][][];


	/**
	 * 浮动贴图
	 */
	public static Image[] img_fudong3;
	public static int[][][] img_fudong3_pos = new int[3][][];


	/**
	 * 提示语句贴图
	 */
	public static Image[] img_tips4;
	/**
	 * For captions, P_I keeps the off-screen start so paintTips can slide each caption back out to
	 * it.
	 */
	public static int[][][] img_tips4_pos = new int[3][][];


	/**
	 * P_INIT and P_DEST index the first dimension of the *_pos arrays and the fourth of PosConfig;
	 * P_X and P_Y index the coordinate pair.
	 */
	public static final int P_INIT = 0;
	public static final int P_DEST = 1;
	public static final int P_X = 0;
	public static final int P_Y = 1;


	/**
	 * Third slot of the *_pos arrays: a copy of the starting position written by loadSource for
	 * roles, floating images and captions; in this class only paintTips reads it.
	 */
	private static final int P_I = 2;
	private static final int P_C = 0;
	private static final int P_D = 1;


	/**
	 * Indexed [scene][FOLLOR_* layer][image][P_INIT or P_DEST][P_X or P_Y] in pixels, with images
	 * anchored bottom centre, so y 480 puts an image's bottom on the 480-pixel bottom edge; scene
	 * 1's first decoration eases from x -400 to 170. Each layer needs at least as many entries as
	 * the matching imgConfig list, since loadSource indexes both together. Backgrounds and
	 * captions get positions elsewhere, so those entries and all of scene 0 are empty.
	 */
	public static final int[][][][][] PosConfig = new int[][][][][]{
		{
		},
		{//PosConfig[1]
			{},//背景
			{//裝飾
				//图片1
				{{-400,480},{170,480}},
				//图片2
				{{900,480},{500,480}}
			},
			{},//人物
			{//浮动
				//图片1
				{{400,480},{400,480}},
			},
			{},//提示语
		},
		{
			{},//背景
			{//裝飾
				//图片1
				{{170,480},{170,480}},
				//图片2
				{{500,480},{500,480}}
			},
			{//人物
				//图片1
				{{-400,480},{170,480}},
				//图片2
				{{900,480},{500,480}}
			},
			{//浮动
				//图片1
				{{400,480},{400,480}},
			},
			{},//提示语
		},
		{
			{},//背景
			{},//裝飾
			{//人物
				//图片1
				{{1000,480},{495,480}}
			},
			{//浮动
				//图片1
				{{400,480},{400,480}},
			},
			{},//提示语
		},
		{
			{},//背景
			{},//裝飾
			{//人物
				//图片1
				{{495,480},{495,480}},
				//图片2
				{{900,480},{200,480}}
			},
			{				//浮动
				//图片1
				{{400,480},{400,480}},
			},
			{},//提示语
		}
	};

	/**
	 * Indexed [scene][FOLLOR_* layer] to image names. loadSource prefixes "gamecg/", uses only
	 * element 0 of the background list, and loads captions from a per-scene folder, which is why
	 * caption names repeat across scenes. Scenes 0 to MAXSTORY-1 are read.
	 */
	public static final String[][][] imgConfig = new String[][][]{
		//引言
		{
			//背景
			{"bg0"},
			//裝飾
			{},
			//人物
			{},
			//浮动
			{},
			//语句
			{"tips0","tips1"}
		},
		//第一张
		{
			//背景
			{"bg1"},
			//裝飾
			{"zhuangshi0","zhuangshi1"},
			//人物
			{},
			//浮动
			{"fudong0"},
			//语句
			{"tips0"}
		},
		//第二张
		{
			//背景
			{"bg1"},
			//裝飾
			{"zhuangshi0","zhuangshi1"},
			//人物
			{"role0","role1"},
			//浮动
			{"fudong0"},
			//语句
			{"tips0","tips1"}
		},
		//第三张
		{
			//背景
			{"bg3"},
			//裝飾
			{},
			//人物
			{"role2"},
			//浮动
			{"fudong0"},
			//语句
			{"tips0"}
		},
		//第四张
		{
			//背景
			{"bg3"},
			//裝飾
			{},
			//人物
			{"role2","role3"},
			//浮动
			{"fudong0"},
			//语句
			{"tips0","tips1"}
		}
	};


	
	/**
	 * Stores both states; only entering ST_CUR_FADEIN has an effect, calling loadSource to advance
	 * to and load the next scene. nextState is the state FADEIN switches to once its fade
	 * finishes.
	 */
	public static void setState(int cstate, int nstate) {
		curState = cstate;
		nextState = nstate;
		switch (curState) {
			case ST_CUR_FADEIN:{
				loadSource();
			}
			break;
			case ST_CUR_NORMAL:{
				
			}
			break;
			case ST_CUR_FADEOUT:{
			}				
			break;
		}
	}
	
	/**
	 * Frames a caption holds still; paintTips tests with a post-increment starting at 0, so the
	 * pause lasts 61 calls.
	 */
	static final int MAXPAUSETIME = 60;	
	
	/**
	 * Draws one frame and advances the animation. Order: background, then the state's layers
	 * (roles, decorations over them, captions, floating images on top), then the overlay and the
	 * skip label.
	 */
	public static void drawGameStroy(Graphics g) {
		if (img_background0 != null) {
			// A background wider than 800 starts at a negative x and slides right one pixel per
			// frame until x is 0; width 1000 gives start -200 and 200 frames. A narrower one
			// starts at a positive x and is clamped to 0 on the first frame.
			if (img_background0_pos[GameStory.P_INIT][P_X] <0) {
				img_background0_pos[GameStory.P_INIT][P_X]++;
			}
			if (img_background0_pos[GameStory.P_INIT][P_X]>=0) {
				img_background0_pos[GameStory.P_INIT][P_X]=0;
			}
			YImage.drawYImage(g, img_background0, img_background0_pos[P_INIT][P_X], img_background0_pos[P_INIT][P_Y], 0);
		}else {
			System.out.println("背景为空");
		}

		switch (curState) {
			case ST_CUR_NORMAL:{
				// Both calls run before the test, so roles and decorations animate on the same
				// frame; each returns true when its layer has arrived or is missing.
				boolean roleFlag = paintRole(g,true);
				boolean zhuangshiFlag = paintZhuangshi(g,true);
				//裝飾和人物都贴完,才显示tips
				if (zhuangshiFlag && roleFlag) {
					if (paintTips(g,true)) {
						setState(ST_CUR_FADEOUT, ST_CUR_NORMAL);
						// Scenes 1 and 3 are followed by scenes reusing the same background name
						// (bg1, bg3), so their change skips the overlay fade.
						if (curIndex==1 ||curIndex==3) {
							needShowChangeFade = false;
						}else {
							needShowChangeFade = true;
						}
					}
				}
				// Its result is ignored, so floating images do not hold back the captions.
				paintFudong(g,true);
			}
			break;
			// Layers are drawn frozen while the overlay clears: 255 / 15 gives 17 frames to reach
			// 0, or an instant cut when the fade is skipped.
			case ST_CUR_FADEIN:{
				paintRole(g,false);
				paintZhuangshi(g,false);
				paintFudong(g,false);
				if (needShowChangeFade) {
					curalpha-=15;
					if (curalpha <=0) {
						curalpha = 0;
						// When entered from FADEOUT, nextState is ST_CUR_NORMAL, so this starts
						// the new scene's animation.
						setState(nextState, -1);
					}
				}else {
					curalpha = 0;
					setState(nextState, -1);
				}
				
			}
			break;
			case ST_CUR_FADEOUT:{
				paintRole(g,false);
				paintZhuangshi(g,false);
				paintTips(g, false);
				paintFudong(g,false);
				if (needShowChangeFade) {
					curalpha+=15;
					if (curalpha >= maxalpha) {
						curalpha = maxalpha;
						// Entering FADEIN runs loadSource, so the next scene is swapped in while
						// the screen is fully covered.
						setState(ST_CUR_FADEIN, ST_CUR_NORMAL);
					}
				}else {
					// With no fade the alpha is forced to 0 and the next scene loads on this same
					// frame.
					curalpha = 0;
					setState(ST_CUR_FADEIN, ST_CUR_NORMAL);
				}
				
			}
			break;
		}
		// The colour has zero colour bits and curalpha in the top byte; 255 gives 0xFF000000.
		Tools.fillPolygon(g, 0, 0, 800, 480, curalpha<<24);
		g.setColor(0xffff00);
		g.drawString("跳过", 600, 350,0);
	}


	/**
	 * Draws the floating images at their current positions, first easing each toward its target if
	 * needUpdate. Returns true when img_fudong3 is null, or when updating and every non-null image
	 * has arrived (an empty array counts as arrived); with needUpdate false and a non-null array
	 * it returns false.
	 */
	private static boolean paintFudong(Graphics g,boolean needUpdate) {
		if (img_fudong3!=null) {
			boolean flag = true;
			for (int i = 0; i < img_fudong3.length; i++) {
				if (img_fudong3[i] != null) {
					if (needUpdate) {
						int dx = img_fudong3_pos[P_DEST][i][P_X]-img_fudong3_pos[P_INIT][i][P_X];
						int dy = img_fudong3_pos[P_DEST][i][P_Y]-img_fudong3_pos[P_INIT][i][P_Y];

						// 每帧移动剩余距离的四分之一,向远离零的方向取整
						if (Math.abs(dx)>0) {
							// Example: dx 570 gives a step of 573>>2 = 143; dx -505 gives -508>>2
							// = -127, since the shift floors negatives.
							img_fudong3_pos[P_INIT][i][P_X]+=(dx>0?((dx + 3)>> 2):((dx - 3)>> 2));
						}
						if (Math.abs(dy)>0) {
							img_fudong3_pos[P_INIT][i][P_Y]+=(dy>0?((dy + 3)>> 2):((dy - 3)>> 2));
						}
						// Uses the distance measured before the step, so within 5 pixels the step
						// just taken is overwritten by a snap to the exact target; any farther
						// image keeps the layer unfinished.
						if (Math.abs(dx)<=5 && Math.abs(dy)<=5) {
							img_fudong3_pos[P_INIT][i][P_X] =  img_fudong3_pos[P_DEST][i][P_X];
							img_fudong3_pos[P_INIT][i][P_Y] =  img_fudong3_pos[P_DEST][i][P_Y];
						}else {
							flag = false;
						}
						g.drawImage(img_fudong3[i], img_fudong3_pos[P_INIT][i][P_X], img_fudong3_pos[P_INIT][i][P_Y],Graphics.BOTTOM|Graphics.HCENTER);
					}else {
						g.drawImage(img_fudong3[i], img_fudong3_pos[P_INIT][i][P_X], img_fudong3_pos[P_INIT][i][P_Y],Graphics.BOTTOM|Graphics.HCENTER);
					}
				}else {
					System.out.println("浮动贴图为空");
				}
			}
			flag = (needUpdate?flag:false);
			return flag;
		}else {
			System.out.println("没有贴浮动");
			return true;
		}
	}
	/**
	 * Same easing and return rule as paintFudong for the role layer; together with
	 * paintZhuangshi's result it gates the captions in NORMAL.
	 */
	private static boolean paintRole(Graphics g,boolean needUpdate) {
		if (img_role2!=null) {
			boolean flag = true;
			for (int i = 0; i < img_role2.length; i++) {
				if (img_role2[i] != null) {
					if (needUpdate) {
						int dx = img_role_pos[P_DEST][i][P_X]-img_role_pos[P_INIT][i][P_X];
						int dy = img_role_pos[P_DEST][i][P_Y]-img_role_pos[P_INIT][i][P_Y];

						if (Math.abs(dx)>0) {
							// Scene 1's first role, x -400 toward 170, moves by 143, 107, 80 and
							// so on until within 5, then snaps.
							img_role_pos[P_INIT][i][P_X]+=(dx>0?((dx + 3)>> 2):((dx - 3)>> 2));
						}
						if (Math.abs(dy)>0) {
							img_role_pos[P_INIT][i][P_Y]+=(dy>0?((dy + 3)>> 2):((dy - 3)>> 2));
						}
						if (Math.abs(dx)<=5 && Math.abs(dy)<=5) {
							img_role_pos[P_INIT][i][P_X] =  img_role_pos[P_DEST][i][P_X];
							img_role_pos[P_INIT][i][P_Y] =  img_role_pos[P_DEST][i][P_Y];
						}else {
							flag = false;
						}
						g.drawImage(img_role2[i], img_role_pos[P_INIT][i][P_X], img_role_pos[P_INIT][i][P_Y],Graphics.BOTTOM|Graphics.HCENTER);
					}else {
						g.drawImage(img_role2[i], img_role_pos[P_INIT][i][P_X], img_role_pos[P_INIT][i][P_Y],Graphics.BOTTOM|Graphics.HCENTER);
					}
				}else {
					System.out.println("人物贴图为空");
				}

			}
			flag = (needUpdate?flag:false);
			return flag;
		}else {
			System.out.println("没有贴人物");
			return true;
		}
	}
	/**
	 * Same easing and return rule for the decoration layer; drawn after roles, so decorations
	 * appear over them.
	 */
	private static boolean paintZhuangshi(Graphics g,boolean needUpdate) {
		if (img_zhuangshi1!=null) {
			boolean flag = true;
			for (int i = 0; i < img_zhuangshi1.length; i++) {
				if (img_zhuangshi1[i] != null) {
					if (needUpdate) {
						int dx = img_zhuangshi1_pos[P_DEST][i][P_X]-img_zhuangshi1_pos[P_INIT][i][P_X];
						int dy = img_zhuangshi1_pos[P_DEST][i][P_Y]-img_zhuangshi1_pos[P_INIT][i][P_Y];

						if (Math.abs(dx)>0) {
							img_zhuangshi1_pos[P_INIT][i][P_X]+=(dx>0?((dx + 3)>> 2):((dx - 3)>> 2));
						}
						if (Math.abs(dy)>0) {
							img_zhuangshi1_pos[P_INIT][i][P_Y]+=(dy>0?((dy + 3)>> 2):((dy - 3)>> 2));
						}
						if (Math.abs(dx)<=5 && Math.abs(dy)<=5) {
							img_zhuangshi1_pos[P_INIT][i][P_X] =  img_zhuangshi1_pos[P_DEST][i][P_X];
							img_zhuangshi1_pos[P_INIT][i][P_Y] =  img_zhuangshi1_pos[P_DEST][i][P_Y];
						}else {
							flag = false;
						}
						g.drawImage(img_zhuangshi1[i], img_zhuangshi1_pos[P_INIT][i][P_X], img_zhuangshi1_pos[P_INIT][i][P_Y],Graphics.BOTTOM|Graphics.HCENTER);
					}else {
						g.drawImage(img_zhuangshi1[i], img_zhuangshi1_pos[P_INIT][i][P_X], img_zhuangshi1_pos[P_INIT][i][P_Y],Graphics.BOTTOM|Graphics.HCENTER);
					}
				}else {
					System.out.println("装饰贴图为空");
				}
			}
			flag = (needUpdate?flag:false);
			return flag;
		}else {
			System.out.println("没有贴装饰");
			return true;
		}
	}
	/**
	 * Runs the current scene's caption cycle: each caption slides in from below the screen,
	 * pauses, slides back out, then the next starts. Returns true only when there are no captions
	 * or all have been shown. needUpdate is not read; FADEOUT only follows a true result, so there
	 * it returns true without drawing.
	 */
	private static boolean paintTips(Graphics g, boolean needUpdate) {
		boolean flag = false;
		if (img_tips4==null) {
			System.out.println("没有提示语句");
			flag = true;
		}else {
			if (isOver) {
				flag = true;
			}else {
				if (curTipsIndex>=img_tips4.length) {
					setTipsOver(true);
					flag = true;
				}else {
					
					int dx;
					int dy;
					switch (curTipsState) {
						case TIPS_STATE_PAUSE:{
							// pauseTipsTime is reset to 0 by setTipState(TIPS_STATE_PAUSE).
							if (pauseTipsTime++>=MAXPAUSETIME) {
								setTipState(TIPS_STATE_FADEOUT);
							}
						}
						break;
						case TIPS_STATE_FADEIN:{
							// Example: a caption 60 high starts with its top at y 540 and targets
							// 370; dy -170 gives a first step of -173>>2 = -44, to 496.
							dx = img_tips4_pos[P_DEST][curTipsIndex][P_X]-img_tips4_pos[P_INIT][curTipsIndex][P_X];
							dy = img_tips4_pos[P_DEST][curTipsIndex][P_Y]-img_tips4_pos[P_INIT][curTipsIndex][P_Y];
							if (Math.abs(dx)>0) {
								img_tips4_pos[P_INIT][curTipsIndex][P_X]+=(dx>0?((dx + 3)>> 2):((dx - 3)>> 2));
							}
							if (Math.abs(dy)>0) {
								img_tips4_pos[P_INIT][curTipsIndex][P_Y]+=(dy>0?((dy + 3)>> 2):((dy - 3)>> 2));
							}
							// Strict < 5 here, unlike the <= 5 snap of the other layers.
							if (Math.abs(dx)<5 && Math.abs(dy)<5) {
								img_tips4_pos[P_INIT][curTipsIndex][P_X] = img_tips4_pos[P_DEST][curTipsIndex][P_X];
								img_tips4_pos[P_INIT][curTipsIndex][P_Y] = img_tips4_pos[P_DEST][curTipsIndex][P_Y];
								setTipState(TIPS_STATE_PAUSE);
							}
						}
						break;
						case TIPS_STATE_FADEOUT:{
							// Slides back toward the off-screen start saved in P_I rather than
							// P_DEST.
							dx = img_tips4_pos[P_I][curTipsIndex][P_X]-img_tips4_pos[P_INIT][curTipsIndex][P_X];
							dy = img_tips4_pos[P_I][curTipsIndex][P_Y]-img_tips4_pos[P_INIT][curTipsIndex][P_Y];
							if (Math.abs(dx)>0) {
								img_tips4_pos[P_INIT][curTipsIndex][P_X]+=(dx>0?((dx + 3)>> 2):((dx - 3)>> 2));
							}
							if (Math.abs(dy)>0) {
								img_tips4_pos[P_INIT][curTipsIndex][P_Y]+=(dy>0?((dy + 3)>> 2):((dy - 3)>> 2));
							}
							if (Math.abs(dx)<5 && Math.abs(dy)<5) {
								img_tips4_pos[P_INIT][curTipsIndex][P_X] = img_tips4_pos[P_I][curTipsIndex][P_X];
								img_tips4_pos[P_INIT][curTipsIndex][P_Y] = img_tips4_pos[P_I][curTipsIndex][P_Y];
								// FADEIN advances curTipsIndex, so the next caption starts from
								// its own untouched start position; after the last caption it
								// marks the captions over.
								setTipState(TIPS_STATE_FADEIN);
							}
						}
						break;
					}
					// setTipState above may have moved the index past the end; then nothing is
					// drawn this frame and the next call returns true.
					if (curTipsIndex<img_tips4.length) {
						g.drawImage(img_tips4[curTipsIndex], img_tips4_pos[P_INIT][curTipsIndex][P_X], img_tips4_pos[P_INIT][curTipsIndex][P_Y],Graphics.TOP|Graphics.HCENTER);
					}
					flag = false;
				}
			}
		}
		return flag;
	}

	/**
	 * Sets isOver; only a true value logs.
	 */
	static void setTipsOver(boolean flag) {
		isOver = flag;
		if (flag) {
			System.out.println("设置当前CG语句结束");
		}

	}

	/**
	 * Switches the caption phase with its side effect: FADEIN moves to the next caption, PAUSE
	 * restarts the counter and snaps the caption onto its target. In every phase the cycle ends
	 * once the index reaches img_tips4.length.
	 */
	private static void setTipState(int state) {
		curTipsState = state;
		switch (state) {
			case TIPS_STATE_FADEIN:{
				curTipsIndex++;
			}
			break;
			case TIPS_STATE_FADEOUT:{
				
			}
			break;
			case TIPS_STATE_PAUSE:{
				pauseTipsTime = 0;
				// PAUSE needs curTipsIndex to be a valid index; it is only entered from paintTips'
				// FADEIN branch, where it is.
				img_tips4_pos[P_INIT][curTipsIndex][P_X] = img_tips4_pos[P_DEST][curTipsIndex][P_X];
				img_tips4_pos[P_INIT][curTipsIndex][P_Y] = img_tips4_pos[P_DEST][curTipsIndex][P_Y];

			}
			break;
		}
		if (curTipsIndex>=img_tips4.length) {
			setTipsOver(true);
		}
	}

	/**
	 * Advances curIndex and loads that scene's images and positions, resetting the caption cycle
	 * so the first caption begins sliding in; past the last scene it hands control to CGame
	 * instead. curIndex starts at -1, so the first call loads scene 0.
	 */
	public static void loadSource() {
		curIndex++;
		if (curIndex<MAXSTORY) {
			//背景有更新
			if (!(curbackgroundName = "gamecg/"+imgConfig[curIndex][FOLLOR_BACKGROUND][0]).equals(prebackgroundName)) {
				img_background0 = YImage.creatYImage(curbackgroundName, true);
				prebackgroundName ="gamecg/"+imgConfig[curIndex][FOLLOR_BACKGROUND][0];
				img_background0_pos = new int[3][2];
				// Start x is 800 minus the image width, aligning the right edges; drawGameStroy
				// slides it to 0.
				img_background0_pos[GameStory.P_INIT][P_X] = 800-img_background0.getWidth();
				img_background0_pos[GameStory.P_INIT][P_Y] = 0;

				img_background0_pos[GameStory.P_DEST][P_X] = 0;
				img_background0_pos[GameStory.P_DEST][P_Y] = 0;
			}


			//裝飾贴图
			img_zhuangshi1 = new Image[imgConfig[curIndex][FOLLOR_ZHUANGSHI].length];
			img_zhuangshi1_pos[P_INIT] = new int[img_zhuangshi1.length][2];
			img_zhuangshi1_pos[P_DEST] = new int[img_zhuangshi1.length][2];
			img_zhuangshi1_pos[P_I] = new int[img_zhuangshi1.length][2];
			curZhuangshiName = new String[img_zhuangshi1_pos[0].length];;
			preZhuangshiName = new String[img_zhuangshi1_pos[0].length];;
			// PosConfig[curIndex][FOLLOR_ZHUANGSHI] needs an entry for each name, or this throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < img_zhuangshi1_pos[P_INIT].length; i++) {
				curZhuangshiName[i] = "gamecg/"+imgConfig[curIndex][FOLLOR_ZHUANGSHI][i];
				img_zhuangshi1[i] = Tools.loadImage(curZhuangshiName[i]);
				img_zhuangshi1_pos[P_INIT][i][P_X] = PosConfig[curIndex][FOLLOR_ZHUANGSHI][i][P_INIT][P_X];
				img_zhuangshi1_pos[P_INIT][i][P_Y] = PosConfig[curIndex][FOLLOR_ZHUANGSHI][i][P_INIT][P_Y];
				img_zhuangshi1_pos[P_DEST][i][P_X] = PosConfig[curIndex][FOLLOR_ZHUANGSHI][i][P_DEST][P_X];
				img_zhuangshi1_pos[P_DEST][i][P_Y] = PosConfig[curIndex][FOLLOR_ZHUANGSHI][i][P_DEST][P_Y];
			}

			//人物贴图
			img_role2 = new Image[imgConfig[curIndex][FOLLOR_ROLE].length];
			img_role_pos[P_INIT] = new int[img_role2.length][2];
			img_role_pos[P_DEST] = new int[img_role2.length][2];
			img_role_pos[P_I] = new int[img_role2.length][2];
			curRoleName = new String[img_role_pos[0].length];;
			preRoleName = new String[img_role_pos[0].length];;
			for (int i = 0; i < img_role_pos[P_INIT].length; i++) {
				curRoleName[i] = "gamecg/"+imgConfig[curIndex][FOLLOR_ROLE][i];
				img_role2[i] = Tools.loadImage(curRoleName[i]);
				// The start is also copied into P_I, as for floating images and captions;
				// decorations get no such copy.
				img_role_pos[P_INIT][i][P_X] = img_role_pos[P_I][i][P_X]=PosConfig[curIndex][FOLLOR_ROLE][i][P_INIT][P_X];
				img_role_pos[P_INIT][i][P_Y] = img_role_pos[P_I][i][P_Y]=PosConfig[curIndex][FOLLOR_ROLE][i][P_INIT][P_Y];
				img_role_pos[P_DEST][i][P_X] = PosConfig[curIndex][FOLLOR_ROLE][i][P_DEST][P_X];
				img_role_pos[P_DEST][i][P_Y] = PosConfig[curIndex][FOLLOR_ROLE][i][P_DEST][P_Y];
			}

			//浮动贴图
			img_fudong3 = new Image[imgConfig[curIndex][FOLLOR_FUDONG].length];
			img_fudong3_pos[P_INIT] = new int[img_fudong3.length][2];
			img_fudong3_pos[P_DEST] = new int[img_fudong3.length][2];
			img_fudong3_pos[P_I] = new int[img_fudong3.length][2];
			curFuDongName = new String[img_fudong3_pos[0].length];;
			preFuDongName = new String[img_fudong3_pos[0].length];;
			for (int i = 0; i < img_fudong3_pos[P_INIT].length; i++) {
				img_fudong3[i] = Tools.loadImage("gamecg/"+imgConfig[curIndex][FOLLOR_FUDONG][i]);
				img_fudong3_pos[P_INIT][i][P_X] = img_fudong3_pos[P_I][i][P_X]=PosConfig[curIndex][FOLLOR_FUDONG][i][P_INIT][P_X];
				img_fudong3_pos[P_INIT][i][P_Y] = img_fudong3_pos[P_I][i][P_Y]=PosConfig[curIndex][FOLLOR_FUDONG][i][P_INIT][P_Y];
				img_fudong3_pos[P_DEST][i][P_X] = PosConfig[curIndex][FOLLOR_FUDONG][i][P_DEST][P_X];
				img_fudong3_pos[P_DEST][i][P_Y] = PosConfig[curIndex][FOLLOR_FUDONG][i][P_DEST][P_Y];
			}

			//提示语句贴图
			img_tips4 = new Image[imgConfig[curIndex][FOLLOR_TIPS].length];
			img_tips4_pos[P_INIT] = new int[img_tips4.length][2];
			img_tips4_pos[P_DEST] = new int[img_tips4.length][2];
			img_tips4_pos[P_I] = new int[img_tips4.length][2];
			for (int i = 0; i <img_tips4_pos[P_INIT].length; i++) {
				// Captions load from a folder named after the scene number, e.g. scene 2 reads
				// gamecg/2/tips0.
				img_tips4[i] = Tools.loadImage("gamecg/"+curIndex+"/"+imgConfig[curIndex][FOLLOR_TIPS][i]);
				img_tips4_pos[P_INIT][i][P_X] = img_tips4_pos[P_I][i][P_X]= 400;
				// Starts centred at x 400 with its top just below the 480-pixel bottom edge, and
				// targets a top of 480 minus height minus 50, leaving a 50-pixel margin below it.
				img_tips4_pos[P_INIT][i][P_Y]  = img_tips4_pos[P_I][i][P_Y] =480+img_tips4[i].getHeight();
				img_tips4_pos[P_DEST][i][P_X]	= 400;
				img_tips4_pos[P_DEST][i][P_Y] = 480-img_tips4[i].getHeight()-50;
			}
			// Index -1 plus the FADEIN call below makes caption 0 current; with an empty caption
			// list that call sets isOver at once.
			curTipsIndex = -1;
			pauseTipsTime = 0;
			setTipsOver(false);
			setTipState(TIPS_STATE_FADEIN);
		}else {
			// All MAXSTORY scenes are done; CGame receives state 2.
			CGame.setState((byte) 2);
		}

	}
	
	/**
	 * Releases the background through YImage.destory and drops the other image arrays; curIndex,
	 * the *_pos arrays and prebackgroundName keep their values.
	 */
	public static void destoryReource() {
		YImage.destory(img_background0);
		img_zhuangshi1 = null;
		img_role2 = null;
		img_fudong3 = null;
		img_tips4 = null;
	}


}
