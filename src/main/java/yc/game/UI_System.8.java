package yc.game;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import yc.android.jpg.YImage;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class UI_System implements dFormID {
	public static boolean UIEXIT;
	private static boolean isBackMainmeun;
	public static YImage img_help;
	public static boolean ishelp;

	public static boolean isGoodsTipsChangeOut;
	public static boolean isGoodsTipsChangeIn;
	public static boolean callTipIn;
/****************************************************************************************************************************************/
	private static void draw_Form_xiangqian(Graphics g){
		CGame.cls(g, 0);
		drawFrame(g, 3);
		drawMoney(g, 3, 32);
		drawMoJin(g, 3, 33);
		if(curXQ_CXIndex1 != -1 ){
			UIdata.drawSLAni(g, 3, 48+curXQ_CXIndex1);
			for (int i = 0; i < showXQGoodList.length; i++) {
				UIdata.drawSLAni(g, 3, 54+i);
				if(curXQ_BSIndex2 != -1 && i== curXQ_BSIndex2 )
					UIdata.drawSLAni(g, 3, 14+curXQ_BSIndex2);
				// Entry i is read only when flagged, since showXQGoodList holds 0 for levels with
				// no stone.
				if(hasStoneInPackList[i]){
					CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList.get("" + showXQGoodList[i]);
					UIUtil.drawIconInBlock(g, 3, 14+i, tmpGoods.getIconID());
					UntilNum.drawStringNumInBlockWithPianyi(g, tmpGoods.getCount()+"", 3, 14+i, 0, 0, 5);
				}
			}
		}

		//选中的装备
		if(curXQ_EquipIndex0 != -1){
			UIdata.drawSLAni(g, 3, 8+curXQ_EquipIndex0);
			for (int i = 0; i < GameData.isXCLocked.length; i++) {
				// 如果本槽被锁了
				if(GameData.isXCLocked[i]){
					UIdata.drawSLAni(g, 3, 26+i);
				}
				// 如果本槽镶嵌了宝石
				if(GameData.hasAddStone[curXQ_EquipIndex0][i] ){
					CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList_XQ.get("" + GameData.theAddStoneKey[curXQ_EquipIndex0][i]);
					if(tmpGoods != null)
						UIUtil.drawIconInBlock(g, 3, 35+i, tmpGoods.getIconID());
				}
			}
		}
		else{
			for (int i = 0; i < GameData.isXCLocked.length; i++) {
				UIdata.drawSLAni(g, 3, 19+i);
			}
		}
		int imgid=1;

		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[4]+"", 3, 42, true, imgid);
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[5]+"", 3, 43, true, imgid);
		// Entries 0-1 and 2-3 are min-max pairs, shown as ranges.
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[0]+"-"+XHero.propertyChangeByStone[1], 3, 44, true, imgid);
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[2]+"-"+XHero.propertyChangeByStone[3], 3, 45, true, imgid);
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[6]+"", 3, 46, true, imgid);
		UntilNum.drawStringNumInBlockWithDeviation(g, XHero.propertyChangeByStone[7]+"", 3, 47, true, imgid);
	}
	//镶嵌背包（物品）属性
	static int curXQ_EquipIndex0;
	static int curXQ_CXIndex1;
	static int curXQ_BSIndex2;
	static boolean[] hasStoneInPackList;
	static int[] showXQGoodList;

	private static void pointLogic_Form_xiangqian(int x, int y) {
		// While a purchase tip is open, every tap goes to it and nothing else on this form reacts.
		if(callTipIn){
			doShowBuy(x, y);
			return;
		}
		if(UIUtil.isPointerInBlock(3, 4, x, y)){//充值
			showBuy(1);
			return;
		}
		if(UIUtil.isPointerInBlock(3, 5, x, y)){
			return;
		}
		if(UIUtil.isPointerInBlock(3, 6, x, y)){//退出
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT=true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn=false;
			CGame.isShowUI= false;
			return;
		}
		if(UIUtil.isPointerInBlock(3, 7, x, y)){//解锁插槽
			if(MessageSMS.hasBuyOenCC() == false){
				showBuy(3);
				return;
			}
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			CGame.addTips("已解锁所有插槽");
			return;
		}
		for (int i = 0; i < 6; i++) {
			if(UIUtil.isPointerInBlock(3, 8+i, x, y)){// 6件装备点击
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				//点中的装备
				curXQ_EquipIndex0 = i;
				curXQ_CXIndex1 = -1;
				curXQ_BSIndex2 = -1;
				return;
			}
		}
		for (int i = 0; i < 6; i++) {
			if(UIUtil.isPointerInBlock(3, 19+i, x, y)){// 选中的槽
				// 没有选中装备不能点
				if(curXQ_EquipIndex0 != -1){
					SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
					//点中的槽
					curXQ_CXIndex1 = i;
					curXQ_BSIndex2 = -1;
					//初始化背包宝石信息
					initXQStone(curXQ_CXIndex1);

					// 如果这个槽被锁了
					if(GameData.isXCLocked[i]){
						showBuy(3);
					}
				}
				return;
			}
		}
		for (int i = 0; i < 6; i++) {
			if(UIUtil.isPointerInBlock(3, 14+i, x, y)){// 背包中的宝石
				SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
				//点中的宝石
				curXQ_BSIndex2 = i;
				// 如果选中了一个槽
				if(curXQ_CXIndex1 != -1){
					// 并且这个槽没有被锁
					if(hasStoneInPackList[curXQ_BSIndex2] && !GameData.isXCLocked[curXQ_CXIndex1]){
						// 如果镶嵌过了
						if(GameData.hasAddStone[curXQ_EquipIndex0][curXQ_CXIndex1]){
							// 删掉本身的
							CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList_XQ.get("" + GameData.theAddStoneKey[curXQ_EquipIndex0][curXQ_CXIndex1]);
							// If the recorded key is missing from the inlay list, nothing is
							// inlaid and the slot keeps its record.
							if(tmpGoods == null){
								return;
							}
							// 新建一个
							CGoods  addGoods=CGoods.createGoods((short) 0,tmpGoods.getDataID(),null);
							// 加到背包中
							if(addGoods!=null)
								CGame.curHero.addItem(addGoods, 1, false);
							// 删掉老的
							CGame.curHero.dropItemFromXQ(tmpGoods, 1);

							//清空槽
							GameData.hasAddStone[curXQ_EquipIndex0][curXQ_CXIndex1] = false;
							GameData.theAddStoneKey[curXQ_EquipIndex0][curXQ_CXIndex1] = -1;
						}
						//镶嵌进去
						CGoods tmpGoods = (CGoods) CGame.heros[0].hsItemList.get("" + showXQGoodList[curXQ_BSIndex2]);
						CGoods	newGoods=CGoods.createGoods((short) 0,tmpGoods.getDataID(),null);
						//添加进镶嵌品栏
						CGame.curHero.addItem2XQ(newGoods, 1, false);
						//从背包中扣除宝石
						CGame.curHero.dropItem(tmpGoods, 1);
						//记录下来
						GameData.hasAddStone[curXQ_EquipIndex0][curXQ_CXIndex1] = true;
						// Stores the key of the copy in the inlay list, not the pack key, since
						// the pack stack is reduced.
						GameData.theAddStoneKey[curXQ_EquipIndex0][curXQ_CXIndex1] = newGoods.getKey();

						//刷新镶嵌宝石装备
						initXQStone(curXQ_CXIndex1);
						// 更新属性
						updateXQInfo();
					}
					// 如果这个槽没被锁
					if(curXQ_CXIndex1 != -1 && curXQ_BSIndex2==4 && !hasStoneInPackList[4]&& !GameData.isXCLocked[curXQ_CXIndex1]){
						showBuy(5);
						return ;
					}

				}
				return;
			}
		}
	}
	/**
	 * Rebuilds the stone bonuses from zero on every call, so removed stones drop out. Each stone's
	 * affected properties are added once per unit in its stack, and pro must not be longer than 20
	 * entries.
	 */
	private static void updateXQInfo(){
		XHero.propertyChangeByStone = new short[20];
		Enumeration tmpEnum = CGame.heros[0].hsItemList_XQ.keys();// 镶嵌品栏
		while (tmpEnum.hasMoreElements()) {
			String key = (String) tmpEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsItemList_XQ.get(key);
			short[] pro = goods.getAffectedPro();
			int count = goods.getCount();
			for (int j = 0; j < count; j++) {
				for (int i = 0; i < pro.length; i++) {
					XHero.propertyChangeByStone[i] += pro[i];
				}
			}
		}
		//重新计算攻击（包括宝石加成）=攻击*宝石加成
		int moreAttmin = XHero.propertyChangeByStone[8]*XHero.propertyChangeByStone[0]/100;
		int moreAttmax = XHero.propertyChangeByStone[8]*XHero.propertyChangeByStone[1]/100;
		// The compound assignment narrows back to short without a cast, so a sum above 32767
		// wraps.
		XHero.propertyChangeByStone[0] += moreAttmin;
		XHero.propertyChangeByStone[1] += moreAttmax;
	}

	/**
	 * Keeps one pack stone per level for the given slot's colour, taking the first stack the
	 * enumeration yields. type is a slot index 0 to 5, so the super stone in row 6 never matches
	 * by colour and is placed only in entry 4. A matching level above 4 would index past these
	 * arrays.
	 */
	public static void initXQStone(int type) {
		showXQGoodList = new int[5];
		hasStoneInPackList = new boolean[5];
		Enumeration tmpEnum = CGame.heros[0].hsItemList.keys();// 背包
		while (tmpEnum.hasMoreElements()) {
			String key = (String) tmpEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsItemList.get(key);
			if (goods != null) {
				int id = goods.getDataID();
				int color = getCurStoneColor(id);
				if (type == color) {
					int  levle= getCurStoneLev(id);
					if (!hasStoneInPackList[levle]) {
						hasStoneInPackList[levle] = true;
						showXQGoodList[levle] = goods.getKey();
					}
				}
				if (isSuperStone(id) && !hasStoneInPackList[4]) {
					hasStoneInPackList[4] = true;
					showXQGoodList[4] = goods.getKey();
				}
			}
		}
	}

	/**
	 * Rows of STONE_COLOR are colours and columns are levels; returns -1 for an id not in the
	 * table.
	 */
	private static int getCurStoneColor(int id) {
		int color = -1;
		for (int i = 0; i < GameData.STONE_COLOR.length; i++) {
			for (int j = 0; j < GameData.STONE_COLOR[i].length; j++) {
				if (id == GameData.STONE_COLOR[i][j]) {
					color = i;
					return color;
				}
			}
		}
		return color;
	}

	/**
	 * Returns the column of the first match, or -1 if the id is not in the table.
	 */
	private static int getCurStoneLev(int id) {
		int color = -1;
		for (int i = 0; i < GameData.STONE_COLOR.length; i++) {
			for (int j = 0; j < GameData.STONE_COLOR[i].length; j++) {
				if (id == GameData.STONE_COLOR[i][j]) {
					color = j;
					return color;
				}
			}
		}
		return color;
	}

	/**
	 * Requires STONE_COLOR to have at least seven rows.
	 */
	private static boolean isSuperStone(int id) {

		return id == GameData.STONE_COLOR[6][0];
	}

	// 合成
	static int curStoneHC_index0;

	static int curStoneHC_curColor1;
	static CGoods[] showHCList;
	static CGoods showHCListmin;
	static boolean showHeCHeng;

	static int[] couldHcCount;
	static int[] curHcDataID;
	static int[] curHcDataKey;
	static int[] couldHCMAXNeedCount;

	private static void initForm_hecheng() {
		curStoneHC_index0 = 0;
		curStoneHC_curColor1 = -1;
		showHCList = new CGoods[6];
		initHCShowList(curStoneHC_index0 + 1);
	}

	private static void draw_Form_hecheng(Graphics g) {

		drawFrame(g, 4);
		drawMoney(g, 4, 27);
		drawMoJin(g, 4, 28);
		if(curStoneHC_index0 != -1)
			UIdata.drawSLAni(g, 4, 18+curStoneHC_index0);
		if(curStoneHC_curColor1 != -1 ){
			UIdata.drawSLAni(g, 4, 21+curStoneHC_curColor1);
			UIUtil.drawIconInBlock(g, 4, 10, showHCList[curStoneHC_curColor1].getIconID());
			//每个背包合成显示开启
			if (couldHcCount[curStoneHC_curColor1] > 0) {
				for (int i = 0; i < 6; i++) {
					UIUtil.drawIconInBlock(g, 4, 12+i, showHCListmin.getIconID());
				}
			}
			else{
				//不够的时候背景散装
				// 数量没有多于6时
				for (int i = 0; i < couldHCMAXNeedCount[curStoneHC_curColor1] % 6; i++) {
					UIUtil.drawIconInBlock(g, 4, 12+i, showHCListmin.getIconID());
				}
			}

		}
		//--几级----------------------
		if(showHCList != null){
			for (int i = 0; i < showHCList.length; i++) {
				if(showHCList[i]!= null){
					UIUtil.drawIconInBlock(g, 4, 35+i, showHCList[i].getIconID());

					UIdata.drawTxt(g, showHCList[i].getName(), 4, 29+i, 20, -1, 3024409, 0);
					UIdata.drawTxt(g, couldHcCount[i]+"", 4, 41+i, 20, -1, 3024409, 0);
				}

			}
		}
		//--------------------------------------------
		if(showHeCHeng){
			if(UIdata.drawSLAniOver(g, 4, 11))
				showHeCHeng = false;
		}
	}

	private static void pointLogic_Form_hecheng(int x, int y) {
		if (callTipIn) {
			doShowBuy(x, y);
			return;
		}

		if(UIUtil.isPointerInBlock(4, 8, x, y)){
			showBuy(4);
			return;
		}

		if(UIUtil.isPointerInBlock(4, 5, x, y)){//充值
			showBuy(1);
			return;
		}
		if(UIUtil.isPointerInBlock(4, 6, x, y)){
			return;
		}
		if(UIUtil.isPointerInBlock(4, 7, x, y)){//退出
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT=true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn=false;
			CGame.isShowUI= false;
			return;
		}

		if(UIUtil.isPointerInBlock(4, 9, x, y)){//合成
			if(curStoneHC_curColor1 != -1 ){
				if (couldHcCount[curStoneHC_curColor1] > 0) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
					// The shown count is lowered locally instead of being recomputed; six stones
					// are then taken from the stack key recorded by updateCueHCCount.
					couldHcCount[curStoneHC_curColor1] -= 1;
					CGoods goods = CGoods.createGoods((short) 0, showHCList[curStoneHC_curColor1].getDataID(), null);
					CGame.curHero.addAItem(goods, false, null);
					CGame.addTips(showHCList[curStoneHC_curColor1].getName()+"合成成功!");
					SoundManage.sfxpool.playSfx(SfxID.effect_getitem,1);

					//从背包中清除六个
					CGoods heroGoods = (CGoods) CGame.heros[0].hsItemList.get(curHcDataKey[curStoneHC_curColor1]+"");
					CGame.curHero.dropItem(heroGoods, 6);
					// Starts the synthesis animation; draw_Form_hecheng clears the flag once
					// drawSLAniOver reports the end.
					showHeCHeng = true;
					// 合成音效
					SoundManage.sfxpool.playSfx(SfxID.sound_hecheng,1);
				}
				else{
					showBuy(4);
				}
			}
			return;
		}
		// 选择石头等级
		for (int i = 0; i < 3; i++) {
			if(UIUtil.isPointerInBlock(4, 18+i, x, y)){
				// Re-tapping the current level tab does nothing. A new level clears the colour
				// pick because the counts are rebuilt for that level.
				if(i != curStoneHC_index0){
					SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
					curStoneHC_index0 = i;
					curStoneHC_curColor1 = -1;
					initHCShowList(curStoneHC_index0 + 1);
				}
				return;
			}
		}
		//点击选择的合成石头
		if(curStoneHC_index0 != -1)
			for (int i = 0; i < 6; i++) {
				if(UIUtil.isPointerInBlock(4, 21+i, x, y)){
					if(i != curStoneHC_curColor1){
						SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
						curStoneHC_curColor1= i;
						initHCShowListMin(curStoneHC_curColor1 , curStoneHC_index0);
					}
					return;
				}
			}

	}
	/**
	 * Same as initHCShowList(curStoneHC_index0 + 1); showHCList must already be allocated.
	 */
	public static void initHCShowList() {
		for (int i = 0; i < showHCList.length; i++) {
			showHCList[i] = CGoods.createGoods((short) 0,
					GameData.STONE_COLOR[i][curStoneHC_index0 + 1], null);
		}
		updateCueHCCount(curStoneHC_index0);
	}

	/**
	 * Shows the products one level above the stones consumed: the tab index plus one is passed in,
	 * and counts are taken at lev - 1.
	 */
	private static void initHCShowList(int lev) {
		for(int i = 0 ; i < showHCList.length ; i++){
			showHCList[i] = CGoods.createGoods((short) 0,GameData.STONE_COLOR[i][lev],null);
		}
		updateCueHCCount(lev-1);
	}

	private static void initHCShowListMin(int color,int lev) {
			showHCListmin = CGoods.createGoods((short) 0,GameData.STONE_COLOR[color][lev],null);
	}

	/**
	 * level is the column being consumed. When several stacks share a colour at this level, the
	 * last one enumerated overwrites the others, so only its count and key are used.
	 */
	private static void updateCueHCCount(int level) {
		couldHcCount = new int[6];
		curHcDataID = new int[6];
		curHcDataKey = new int[6];
		couldHCMAXNeedCount = new int[6];
		Enumeration tmpEnum = CGame.heros[0].hsItemList.keys();// 背包
		while (tmpEnum.hasMoreElements()) {
			String key = (String) tmpEnum.nextElement();
			CGoods goods = (CGoods) CGame.heros[0].hsItemList.get(key);
			for (int i = 0; i < 6; i++) {
				if (getCurStoneColor(goods.getDataID()) == i
						&& getCurStoneLev(goods.getDataID()) == level) {
					couldHCMAXNeedCount[i] = goods.getCount();
					curHcDataID[i] = goods.getDataID();
					curHcDataKey[i] = goods.getKey();
				}
			}
		}
		// 初始化可合成数量 6个六个加
		for (int i = 0; i < 6; i++) {
			// Six stones make one craft and the remainder is ignored: a stack of 14 gives 2.
			couldHcCount[i] = (couldHCMAXNeedCount[i] / 6);
		}
	}
	/****************************************************************************************************************************************/
	// 系统
	private static void initForm_xitong() {

	}

	private static void draw_Form_xitong(Graphics g) {

		UIdata.drawBlock(g, 18,1);
		UIdata.drawBlock(g, 18,2);
		ScreenUI.drawPosUI(g,18,3,!SoundManage.isSoundON );
		ScreenUI.drawSelectUI(g,18,3,SoundManage.isSoundON );
		UIdata.drawBlock(g, 18,4);
		UIdata.drawBlock(g, 18,5);
		UIdata.drawBlock(g, 18,6);

		if(ishelp){
			YImage.drawYImage(g, img_help, 0,0,0);
		}
	}

	private static void pointLogic_Form_xitong(int x, int y) {
		// The help image covers the form, so any tap only closes it.
		if(ishelp){
			ishelp=false;

			return;
		}
		if(UIUtil.isPointerInBlock(18, 2, x, y) || UIUtil.isPointerInBlock(18, 4, x, y)){
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			UIEXIT=true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn=false;
			CGame.isShowUI= false;
			return;
		}
		if(UIUtil.isPointerInBlock(18, 3, x, y)){//音乐
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			SoundManage.setSoundEnable(!SoundManage.isSoundON);
			// 保存音效信息
			Record.saveToRMS("RMS_YC_SOUND", Record.RECORD_CUR_ID);
			return;
		}
		if(UIUtil.isPointerInBlock(18, 5, x, y)){//帮助
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			ishelp=true;
			if(img_help==null)
				img_help=YImage.creatYImage("help",true);
			return;
		}
		if(UIUtil.isPointerInBlock(18, 6, x, y)){//退出游戏
			SoundManage.sfxpool.playSfx(SfxID.effect_select,1);
			isBackMainmeun=false;
			XTeach.IsTeaching=false;
			CGame.isShowUI=false;

			// Skill effects and map buffers are released before the game run is destroyed; each is
			// guarded because either may be null here.
			if (CGame.curHero != null)
				CGame.curHero.clearSkillEffect();
			if (CGame.curMap != null)
				CGame.curMap.destoryBuffer();
			CGame.destoryGameRun();
			CGame.releaseImage();
			UI_Mainmenu.ReFromBattle = false;
			CGame.setState((byte) 2);
			return;
		}
	}
	/****************************************************************************************************************************************/
	public static byte BOX_SHILL_COUNT;
	private static int skill_index ;
	private static void initForm_jineng() {
		// -1 means no skill is picked; the draw code tests it before indexing skills.
		skill_index = -1;
	}
	private static void draw_Form_jineng(Graphics g){
		drawFrame(g, 6);// 技能

		drawMoney(g, 6, 37);
		drawMoJin(g, 6, 38);

		UntilNum.drawStringNumInBlockWithDeviation(g, CGame.heros[0].property[18]+"", 6, 52, true, 1);
		int i = CGame.curHero.property[12];
		// Skills not yet learnable get an overlay and their opening-level text instead of level
		// and name.
		for (int k = 0; k < BOX_SHILL_COUNT; k++) {
			if (CGame.curHero.skills[k].couldToLeran() ) {
				UntilNum.drawStringNumInBlockWithPos(g, CGame.curHero.skills[k].getLevel()+"", 6, k + 40, true, 60, 60, 4,0);
				UIdata.drawTxtWithP(g, CGame.curHero.skills[k].getName(), 6, k + 40, 17, 16777215, 255, 1, 5, 86);
			} else {
				UIdata.drawSLAni(g, 6, k + 25);
				UIdata.drawTxtWithP(g, CGame.curHero.skills[k].getOpenLevInfo(), 6, k + 40, 17, 16777215, 16711680, 1, 5, 86);
			}
		}

		// 选中显示框
		if (skill_index != -1) {
			UIdata.drawTxt(g, CGame.curHero.skills[skill_index].getInfoWithLev(CGame.curHero.skills[skill_index].getLevel()), 6, 39, 20, -1, 255, 0);
			UntilNum.drawStringNumInBlockWithDeviation(g, CGame.curHero.skills[skill_index].getPrice()+"", 6, 53, true, 1);
		}
		if (skill_index != -1)
			UIdata.drawSLAni(g, 6, 8+skill_index);
		for (int k = 0; k < CGame.curHero.skillSelected.length; k++) {
			// -1 marks an empty quick slot; only learnt skills get an icon.
			if(CGame.heros[0].skillSelected[k]!=-1 && CGame.heros[0].skills[CGame.heros[0].skillSelected[k]].hasLearn()){
				UIUtil.drawIconInBlock(g, 6, k+20, CGame.heros[0].skills[CGame.heros[0].skillSelected[k]].getIconID());
			}
		}

	}
}
