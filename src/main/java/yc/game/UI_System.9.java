package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.AndroidConfig;
import yc.android.ResName;
import yc.android.jpg.YImage;
import yc.android.ui.MeteorPartical;
import yc.android.ui.UI_Gift;
import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class UI_System implements dFormID {
	private static int PackGoods_PX;
	public static boolean isMoving;
	private static int CouldMoveDest_FUben, MoveSpeed, MoveSpeedA, MoveSpeedAA, hasMove;
	public static int dragDir, DIR_DRAG_NULL, DIR_DRAG_LEFT;
	public static int curTipType;
	public static boolean callTipIn;
	public static boolean[] couldControPet;
	public static boolean[] hasBuyPetSkill;
	public static int curPetIndex;//当前选中的宠物
	public static int curPetRealIndex;//实际出战的宠物
	public static int curPetAniID;
	public final static int[] Pet_Skill_Price;
	public static int allPetCousume;
	private static int skill_index;
	//-----------------------------------------------------------
	private static void pointLogic_Form_jineng(int pointx, int pointy) {
		// While the purchase tip is open, every touch goes to the tip and the form below ignores
		// it.
		if (callTipIn) {
			doShowBuy(pointx, pointy);
		} else if (UIUtil.isPointerInBlock(6, 5, pointx, pointy)) {//金币
			showBuy(1);
		} else if(UIUtil.isPointerInBlock(6, 6, pointx, pointy)){

		}else if (UIUtil.isPointerInBlock(6, 7, pointx, pointy)) {//返回
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			// Leaving the form: flags start the tip exit transition and hide the UI.
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		} else {
			if (skill_index != -1) {
				if (UIUtil.isPointerInBlock(6, 24, pointx, pointy)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					int reslut = CGame.curHero.skills[skill_index]
							.upLevel();
					CGame.addTips(dText.updateSkillInfo[reslut]);
					// Upgrade results 1 and 2 open the type 10 purchase; reslut also indexes
					// updateSkillInfo, so it must stay within that array.
					if (reslut == 2 || reslut == 1) {
						showBuy(10);
						return;
					}
					return;
				}
				if (CGame.curHero.skills[skill_index].hasLearn()) {
					for (int j = 0; j < 4; j++) {
						if (UIUtil.isPointerInBlock(6, j + 20, pointx,
								pointy)) {
							SoundManage.sfxpool.playSfx(SfxID.effect_select,
							                1);
							// A skill may sit in only one slot, so any slot already holding it is
							// cleared before it is placed in slot j.
							for (int k = 0; k < 4; k++) {
								if (CGame.curHero.skillSelected[k] == (short) skill_index) {
									CGame.curHero.skillSelected[k] = -1;
									CGame.curHero.SKILL_ID[k] = -1;
								}
							}
							CGame.curHero.skillSelected[j] = (short) skill_index;
							// SKILL_ID stores the skill number offset by 21, while skillSelected
							// stores the plain index.
							CGame.curHero.SKILL_ID[j] = (short) (skill_index + 21);
							return;
						}
					}
				}
			}
			for (int i = 0; i < 12; i++) {
				if (UIUtil.isPointerInBlock(6, i + 8, pointx, pointy)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					skill_index = i;
					return;
				}
			}
		}
	}

	/**
	 * Maps a purchase type to a message group and index. With needShowSecond a tip is shown and
	 * curTipType remembered for doShowBuy; otherwise the message is sent at once. Types 6 to 9 are
	 * pets 0 to 3; a type with no branch only plays the sound.
	 */
	public static void showBuy(int buyType) {
		SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
		if(buyType == 1){
			if(AndroidConfig.needShowSecond){
				curTipType = 1;
				showTips(true, MessageSMS.STR_SMSTIP[buyType][0]);
			}else{
				MessageSMS.sendMessage(buyType,0);
			}			
		}
		if(buyType == 3){
			if(AndroidConfig.needShowSecond){
				curTipType = 3;
				showTips(true, MessageSMS.STR_SMSTIP[1][3]);
			}else{
				MessageSMS.sendMessage(1,3);
			}			
		}
		if(buyType == 4){
			if(AndroidConfig.needShowSecond){
				curTipType = 4;
				showTips(true, MessageSMS.STR_SMSTIP[1][6]);
			}else{
				MessageSMS.sendMessage(1,6);
			}
		}
		if(buyType == 5){		
			if(AndroidConfig.needShowSecond){
				curTipType = 5;
				showTips(true, MessageSMS.STR_SMSTIP[1][2]);
			}else{
				MessageSMS.sendMessage(1,2);
			}
		}

		if(buyType == 6){
			if(AndroidConfig.needShowSecond){
				curTipType = 6;
				showTips(true, MessageSMS.STR_SMSTIP[0][0]);
			}else{
				MessageSMS.sendMessage(0,0);
			}		
		}
		if(buyType == 7){
			if(AndroidConfig.needShowSecond){
				curTipType = 7;
				showTips(true, MessageSMS.STR_SMSTIP[0][1]);
			}else{
				MessageSMS.sendMessage(0,1);
			}	
		}
		if(buyType == 8){
			if(AndroidConfig.needShowSecond){
				curTipType = 8;
				showTips(true, MessageSMS.STR_SMSTIP[0][2]);
			}else{
				MessageSMS.sendMessage(0,2);
			}	
		}
		if(buyType == 9){
			if(AndroidConfig.needShowSecond){
				curTipType = 9;
				showTips(true, MessageSMS.STR_SMSTIP[0][3]);
			}else{
				MessageSMS.sendMessage(0,3);
			}	
		}

		if(buyType == 10){
			if(AndroidConfig.needShowSecond){
				curTipType = 10;
				showTips(true, MessageSMS.STR_SMSTIP[1][1]);
			}else{
				MessageSMS.sendMessage(1,1);
			}	
		}
		if(buyType == 11){
			if(AndroidConfig.needShowSecond){
				curTipType = 11;
				showTips(true, MessageSMS.STR_SMSTIP[1][11]);
			}else{
				MessageSMS.sendMessage(1,11);
			}	
		}
		if(buyType == 12){
			if(AndroidConfig.needShowSecond){
				curTipType = 12;
				showTips(true, MessageSMS.STR_SMSTIP[1][10]);
			}else{
				MessageSMS.sendMessage(1,10);
			}	
		}
		if(buyType == 13){
			if(AndroidConfig.needShowSecond){
				curTipType = 13;
				showTips(true, MessageSMS.STR_SMSTIP[1][8]);
			}else{
				MessageSMS.sendMessage(1,8);
			}	
		}
		if(buyType == 14){
			if(AndroidConfig.needShowSecond){
				curTipType = 14;
				showTips(true, MessageSMS.STR_SMSTIP[1][7]);
			}else{
				MessageSMS.sendMessage(1,7);
			}	
		}
		if(buyType == 15){
			if(AndroidConfig.needShowSecond){
				curTipType = 15;
				showTips(true, MessageSMS.STR_SMSTIP[1][4]);
			}else{
				MessageSMS.sendMessage(1,4);
			}	
		}
	}

	/**
	 * Confirm handler for the purchase tip: each curTipType must send the same message pair that
	 * showBuy sends directly for that type, so keep both tables in step. curTipType goes back to
	 * -1 after sending so the confirm cannot resend.
	 */
	public static void doShowBuy(int pointx, int pointy) {
		if (UIUtil.isPointerInBlock(47, 2, pointx, pointy)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			showTips(false);
			if (curTipType == 1) {
				MessageSMS.sendMessage(1,0);
				curTipType = -1;
			} else if (curTipType == 3) {
				MessageSMS.sendMessage(1,3);
				curTipType = -1;
			} else if (curTipType == 4) {
				MessageSMS.sendMessage(1,6);
				curTipType = -1;
			} else if (curTipType == 5) {
				MessageSMS.sendMessage(1,2);
				curTipType = -1;
			}
			else if (curTipType == 6) {
				MessageSMS.sendMessage(0,0);
				curTipType = -1;
			}else if (curTipType == 7) {
				MessageSMS.sendMessage(0,1);
				curTipType = -1;
			}else if (curTipType == 8) {
				MessageSMS.sendMessage(0,2);
				curTipType = -1;
			}else if (curTipType == 9) {
				MessageSMS.sendMessage(0,3);
				curTipType = -1;
			}
			else if (curTipType == 10) {
				MessageSMS.sendMessage(1,1);
				curTipType = -1;
			}else if (curTipType == 11) {
				MessageSMS.sendMessage(1,11);
				curTipType = -1;
			}else if (curTipType == 12) {
				MessageSMS.sendMessage(1,10);
				curTipType = -1;
			}else if (curTipType == 13) {
				MessageSMS.sendMessage(1,8);
				curTipType = -1;
			}else if (curTipType == 14) {
				MessageSMS.sendMessage(1,7);
				curTipType = -1;
			}else if (curTipType == 15) {
				MessageSMS.sendMessage(1,4);
				curTipType = -1;
			}
		} else if (UIUtil.isPointerInBlock(47, 3, pointx, pointy)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			callTipIn = false;
			curTipType = -1;
		}
	}
	// ------------------------------------------------------------
	static YImage[] img_pet;
	static Image img_petFree;
	private static void initForm_ready() {
		img_pet = new YImage[4];
		for (int i = 0; i < img_pet.length; i++) {
			img_pet[i] = YImage.creatYImage("pet/" + i , true);
		}
		img_petFree = Tools.loadImage("pet/free");
		// A remembered pet that is no longer bought is dropped, even if it could still be used
		// free.
		if (curPetRealIndex != -1) {
			if (!MessageSMS.hasBuyPet(curPetRealIndex)) {
				curPetIndex = -1;
				curPetRealIndex = -1;
			}
		}

		curPetAniID = CPet.XLAniID[0];
		// The total is rebuilt from the toggled skills so it always equals the sum of their
		// prices.
		allPetCousume = 0;
		for (int i = 0; i < hasBuyPetSkill.length; i++) {
			if (hasBuyPetSkill[i]) {
				allPetCousume += Pet_Skill_Price[i];
			}
		}
	}

	private static void draw_Form_ready(Graphics g) {
		drawFrame(g, 31);
		drawMoney(g, 31,29);
		for (int i = 0; i < img_pet.length; i++) {
			UIUtil.drawYImageInBlockWithPos(g, img_pet[i], 31, i + 25, 0, 0, 0);
			// Pets that can't be summoned get the lock overlay; unbought pets that are free get
			// the free badge instead.
			if (!couldZhaoHuanThePet(i)) {
				UIdata.drawSLAni(g, 31, i + 10);
			}
			if (!MessageSMS.hasBuyPet(i)) {
				if (couldControPet[i]){
					UIUtil.drawIconInBlockWithP(g, img_petFree, 31, i + 25, 85, 252);
				}else{
					UIdata.drawSLAni(g, 31, i + 10);
				}
			}
		}
		if (curPetRealIndex != -1) {
			UIdata.drawSLAni(g, 31, curPetRealIndex + 21);
			for (int i = 0; i < hasBuyPetSkill.length; i++) {
				if (hasBuyPetSkill[i]) {
					UIdata.drawSLAni(g, 31, i + 15);
				}
			}
		}
	}

	/**
	 * A pet can be summoned when bought or while its free use is still available.
	 */
	public static boolean couldZhaoHuanThePet(int index) {
		if(MessageSMS.hasBuyPet(index)){
			return true;
		}
		return couldControPet[index];
	}

	public static boolean hasPetSkill(int index) {
		return hasBuyPetSkill[index];
	}

	private static void pointLogic_Form_ready(int pointx, int pointy) {
		if (callTipIn) {
			doShowBuy(pointx, pointy);
		} else if (UIUtil.isPointerInBlock(31, 14, pointx, pointy)) {
			if (curPetRealIndex != -1) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				// Not enough money opens the coin purchase and the state does not change.
				if (CGame.totalMoney < allPetCousume) {
					showBuy(1);
					return;
				}
				CGame.totalMoney -= allPetCousume;
				// The free use of this pet is spent on starting.
				if(couldControPet[curPetRealIndex]){
					couldControPet[curPetRealIndex] = false;
				}
				// The animation is reloaded only when the pet changes; the old one is released
				// first.
				if (CGame.pet.baseInfo[6] != curPetAniID) {
					if (CGame.pet != null) {
						CGame.releaseAni(new int[] { CGame.pet.baseInfo[6] },CGame.animations,CGame.aniMlgs);
					}
					if(AndroidConfig.use_animation_split){
						CGame.loadAnimationK700(ResName.FN_ANIMATION,new int[] { curPetAniID }, CGame.animations,CGame.aniMlgs);
					}else{
						CGame.loadAnimation(ResName.FN_ANIMATION,new int[] { curPetAniID }, CGame.animations,CGame.aniMlgs);
					}

				}
				if (CGame.pet != null) {
					CGame.pet.baseInfo[6] = (short) curPetAniID;
					CGame.curHero.carryAPet(CGame.pet);
				}
			}
			// The state changes even when no pet is chosen, so the pet is optional.
			CGame.setState((byte) 4);
		} else if (UIUtil.isPointerInBlock(31, 9, pointx, pointy)) {
			showBuy(1);
		} else if (UIUtil.isPointerInBlock(31, 8, pointx, pointy)) {//返回
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		} else {
			for (int i = 0; i < img_pet.length; i++) {
				if (UIUtil.isPointerInBlock(31, i + 25, pointx, pointy)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					curPetIndex = i;
					if (couldZhaoHuanThePet(i)) {
						// Tapping the active pet again deselects it; curPetIndex still records the
						// tap.
						if (curPetRealIndex == i) {
							curPetRealIndex = -1;
							return;
						}
						curPetRealIndex = i;
						curPetAniID = CPet.XLAniID[curPetRealIndex];
					} else {
						// A pet that cannot be summoned opens its purchase, types 6 to 9.
						showBuy(6 + i);
					}
					return;
				}
			}
			for (int i = 0; i < hasBuyPetSkill.length; i++) {
				if (UIUtil.isPointerInBlock(31, i + 15, pointx, pointy)) {
					SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
					// Skills can only be toggled with a pet chosen.
					if (curPetRealIndex == -1) {
						CGame.addTips("\u8bf7\u9009\u62e9\u4e00\u4e2a\u5ba0\u7269\u966a\u4f34\uff01");
						return;
					}
                    // Each toggle adds or removes the skill price so allPetCousume matches the
                    // checked skills.
                    if (hasBuyPetSkill[i]) {
							hasBuyPetSkill[i] = false;
							allPetCousume -= Pet_Skill_Price[i];
							return;
					}else {
                             hasBuyPetSkill[i] = true;
                             allPetCousume += Pet_Skill_Price[i];
					}
				}
			}

		}
	}

	private static void exit_Form_ready() {
		if (img_pet != null) {
			YImage.destory(img_pet);
			img_pet = null;
		}
		img_petFree = null;
	}

	// ------------------------------------------------------------
	// ------------------------------------------------------------
	private static void initForm_libao() {
		UI_Gift.init();
		UI_Gift.reSet();
	}

	private static void draw_Form_libao(Graphics g) {
		CGame.cls(g, 0x000000);
		drawFrame(g, 22);
		drawMoney(g, 22,7);
		drawMoJin(g, 22,8);
		g.drawImage(UI_Gift.img_gigtclose, 499, 284, Graphics.VCENTER
				| Graphics.HCENTER);
		UI_Gift.drawGift(g);
		UIdata.drawSLAni(g, 22, 3);
		UIdata.drawSLAni(g, 22, 24);
		UIdata.drawSLAni(g, 22, 25);

	}

	private static void pointLogic_Form_libao(int pointx, int pointy) {
		if (callTipIn) {
			doShowBuy(pointx, pointy);
		} else if (UIUtil.isPointerInBlock(22, 4, pointx, pointy)) {
			showBuy(1);
		} else if (UIUtil.isPointerInBlock(22, 5, pointx, pointy)) {

		} else if (UIUtil.isPointerInBlock(22, 6, pointx, pointy)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UIEXIT = true;
			isGoodsTipsChangeOut = true;
			isGoodsTipsChangeIn = false;
			CGame.isShowUI = false;
		} else if (UIUtil.isPointerInBlock(22, 3, pointx, pointy)) {
			SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
			UI_Gift.gameStart = true;
		} else {
			// A tap outside every button resets the gift display.
			UI_Gift.reSet();
		}
	}

	private static void exit_Form_libao() {
	}
	// ----------------------boss details-----------------------------------
	private static ULevel[] cityLevel;
	public static int curCityIndex;
	public static int curNeedCityIndex, curNeedSelectIndex;
	public static int curSelectIndex, curCityPage, maxCityPage;
	public static boolean isGoodsTipsChangeIn, isGoodsTipsChangeOut;
	public static boolean UIEXIT;
	public static int roundSelectRadian;
	public static Image img_Lightsmall;
	static Image img_LightBig;
	static Image img_battleboss, img_battlebossclose, img_battlenormal,
			img_battlenormalclose, img_Tips;
	static Image img_staropen, img_starclose;
	private static void initForm_fuben() {
		MeteorPartical.clean();
		img_battleboss = Tools.loadImage("fuben/boss");
		img_battlebossclose = Tools.loadImage("fuben/bossclose");
		img_battlenormal = Tools.loadImage("fuben/normal");
		img_battlenormalclose = Tools.loadImage("fuben/normalclose");
		img_starclose = Tools.loadImage("fuben/sc");
		img_staropen = Tools.loadImage("fuben/so");
		img_Tips = Tools.loadImage("fuben/tips");
		img_LightBig = Tools.loadImage("fuben/lizi0");
		img_Lightsmall = Tools.loadImage("fuben/lizi1");
		curSelectIndex = -1;
		// The fuben images must be loaded before initCurCityBattle, which hands them to each
		// level.
		cityLevel = new ULevel[GameData.isBattleOpen[curCityIndex].length];
		initCurCityBattle(curCityIndex);
	}

	public static void initCurCityBattle(int index) {
		// Destroy the previous city's levels before rebuilding; entries may be null, as with the
		// fresh array allocated in initForm_fuben.
		if (cityLevel != null) {
			for (int i = 0; i < cityLevel.length; i++) {
				if (cityLevel[i] != null)
					cityLevel[i].destory();
			}
		}
		cityLevel = new ULevel[GameData.isBattleOpen[index].length];
		for (int i = 0; i < cityLevel.length; i++) {
			cityLevel[i] = new ULevel();
			boolean isboss = GameData.BATTLENAME[index][i][0].equals("boss");
			cityLevel[i].setBoss(isboss);
			boolean isOpen = GameData.isBattleOpen[index][i];
			cityLevel[i].setOpen(isOpen);
			boolean isPass = GameData.isBattlePass[index][i];
			cityLevel[i].setPass(isPass);
			if (isboss) {
				if (isOpen) {
					cityLevel[i].setImg_level(img_battleboss);
				} else {
					cityLevel[i].setImg_level(img_battlebossclose);
				}
			} else {
				if (isOpen) {
					cityLevel[i].setImg_level(img_battlenormal);
				} else {
					cityLevel[i].setImg_level(img_battlenormalclose);
				}
			}
			cityLevel[i].setImg_starOpen(img_staropen);
			cityLevel[i].setImg_starClose(img_starclose);
			cityLevel[i].setLevelName(GameData.BATTLENAME[index][i][1]);
			cityLevel[i].setStarCount(GameData.BattleStar[index][i]);
			// BATTLENAME field 2 must be numeric, or parseInt throws NumberFormatException.
			int level = Integer.parseInt(GameData.BATTLENAME[index][i][2]);
			cityLevel[i].setCurLevelId(level);
			// Ten slot blocks per page; level i uses slot i % 10 and is shifted 800 px per page,
			// e.g. level 13 sits in slot 3 at x + 800.
			short[] pos = UIdata.getOffsetBlock(32, 17 + (i % 10));
			cityLevel[i].setPx(pos[0] + i / 10 * 800);
			cityLevel[i].setPy(pos[1]);
			if (curNeedCityIndex == index && curNeedSelectIndex == i) {
				cityLevel[i].setNeedTips(true);
				cityLevel[i].setImg_Tips(img_Tips);
			}
			cityLevel[i].init();
		}
	}

	private static void draw_Form_fuben(Graphics g) {
		drawFrame(g, 32);
		drawMoney(g, 32,12);
		drawMoJin(g, 32,13);
		int curCount = cityLevel.length;
		// Page count rounds up, e.g. 25 levels give 3 pages and 20 levels give exactly 2.
		maxCityPage = curCount % 10 == 0 ? curCount / 10 : curCount / 10 + 1;
		for (int i = 0; i < cityLevel.length; i++) {
			cityLevel[i].paint(g, PackGoods_PX, 0);
		}
		if (curSelectIndex != -1) {
			drawSelect(g, cityLevel[curSelectIndex].getPx() + 74,
					cityLevel[curSelectIndex].getPy() + 66);
		}
		for (int i = 0; i < 3; i++) {
			if (GameData.isMapOpen[i]) {
				UIdata.drawSLAni(g, 32, 6 + i);
				// The current city marker is drawn once per open map.
				UIdata.drawSLAni(g, 32, 27 + curCityIndex);
			}
		}
		// Page arrows appear only with more than one page and only toward pages that exist.
		if (maxCityPage > 1) {
			if (curCityPage < maxCityPage - 1) {
				UIdata.drawSLAni(g, 32, 10);
			}
			if (curCityPage > 0) {
				UIdata.drawSLAni(g, 32, 9);
			}
		}
		if (UI_System.isMoving) {
			curSelectIndex = -1;
			// Eased page scroll: the step grows every frame (5 plus MoveSpeedAA added to
			// MoveSpeedA), and the selection ring is cleared so it does not draw at a stale
			// position while moving.
			int MoveSpeedB = MoveSpeed + MoveSpeedA;
			hasMove += MoveSpeedB;
			MoveSpeedA += 5;
			if (hasMove >= CouldMoveDest_FUben) {
				UI_System.isMoving = false;
				if (dragDir == DIR_DRAG_LEFT) {
					curCityPage++;
				} else {
					curCityPage--;
				}
				// Snap to the exact page offset once the travel reaches one page width, so any
				// overshoot from the last step is dropped and pages stay aligned to multiples of
				// CouldMoveDest_FUben.
				PackGoods_PX = -(curCityPage * CouldMoveDest_FUben);
				// MoveSpeedA restarts at 5 so the next drag begins from the same slow speed.
				MoveSpeedA = 5;
				hasMove = 0;
				dragDir = DIR_DRAG_NULL;
			} else {
				MoveSpeedA += MoveSpeedAA;
				if (dragDir == DIR_DRAG_LEFT) {
					PackGoods_PX -= MoveSpeedB;
				} else {
					PackGoods_PX += MoveSpeedB;
				}
			}
		}
	}

	public static void drawSelect(Graphics g, int xx, int yy) {
		roundSelectRadian += 8;
		int r = 38;
		// roundSelectRadian counts degrees; at 8 per frame the light circles the level once every
		// 45 frames at radius 38.
		double dd = roundSelectRadian * (Math.PI / 180);
		float xxx = (float) (r * Math.cos(dd));
		float yyy = (float) (r * Math.sin(dd));
		int x = (int) (xx + xxx), y = (int) yyy + yy;
		g.drawImage(img_LightBig, x, y, Graphics.VCENTER | Graphics.HCENTER);
		MeteorPartical.scatterStar(xx + xxx, yy + yyy);
		MeteorPartical.updateAll(g);
	}
}
