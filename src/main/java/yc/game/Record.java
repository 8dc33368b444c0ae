/*
 * Saves and loads game progress in named MIDP RecordStores, one store per kind of data, with save
 * slots mapped to record IDs that start at 1. saveToRMS has getRMSBytes write static game state
 * and the current hero into a DataOutputStream buffer, then saveRMSBytes stores the bytes, padding
 * the store with one-byte records until the slot exists. readFromRMS fetches the bytes with
 * readRMSBytes and passes them to parseRMSBytes, which must read fields in exactly the order
 * getRMSBytes wrote them. Loaded hero data goes into savedHeroTemp rather than the live hero,
 * while most other fields are written straight back into static fields of other game classes. A
 * record of one byte or less counts as empty, which is how a cleared slot is marked, and
 * readRecordInfo turns the loaded data into the slot summaries in recordInfo.
 */
package yc.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.rms.RecordStore;

import yc.message.MessageSMS;
import yc.soundmanager.SoundManage;

public class Record {

	/**
	 * Number of save slots; it sizes savedHeroTemp and play_timer_totle, sizes recordInfo when
	 * readRecordInfo allocates it, and bounds the loop in readRecordInfo, so with 1 only record ID
	 * 1 has an array entry.
	 */
	public static final byte NUM_RMS_RECORD = 1;
	
	/**
	 * Each name is a separate RecordStore; getRMSBytes and parseRMSBytes choose a layout by
	 * comparing dbName with equals, so a name outside this list produces no bytes and parses
	 * nothing.
	 */
	public static final String DB_ROL = "RMS_YC_ROL_HD2";
	public static final String DB_SCE = "RMS_YC_SEN_HD2";
	public static final String DB_PUB = "RMS_YC_PUB_HD2";
	public static final String DB_BATTLE = "RMS_YC_BATTLE";
	/**
	 * getRMSBytes produces no bytes for this store and parseRMSBytes reads nothing from it.
	 */
	public static String DB_ACTIVE = "RMS_YC_ACTIVE_HD2";
	public static final String DB_CFG = "RMS_YC_CFG_HD2";
	public static final String DB_SMS = "RMS_YC_SMS";
	public static final String DB_SOUND = "RMS_YC_SOUND";
	public static final String DB_HERO = "RMS_YC_HEROSMS";
	public static final String DB_QIFU = "RMS_YC_QIFUSMS";

	/**
	 * Slot IDs start at 1 because MIDP record IDs start at 1; the per-slot arrays are indexed with
	 * recordID - 1.
	 */
	public static final byte RECORD_ID_0 = 1;
	public static final byte RECORD_ID_1 = 2;
	public static final byte RECORD_ID_2 = 3;
	
	/**
	 * Slot that parseRMSBytes fills with the loaded hero for DB_ROL when isCheck is false.
	 */
	public static byte RECORD_CUR_ID = RECORD_ID_0;

	/**
	 * Per-slot hero snapshot: filled by a DB_ROL load, set to the live hero when DB_SCE is saved,
	 * and cleared by deleteRMS; checkRecordInfo treats null as an unused slot.
	 */
	public static XHero[] savedHeroTemp = new XHero[NUM_RMS_RECORD];
	
	/**
	 * HP and MP read near the end of a DB_ROL record are held here instead of being put into the
	 * loaded hero.
	 */
	static short	oldMP			= 0;//读档用
	static short	oldHP			= 0;//读档用
	/**
	 * Summary text per slot; it stays null until readRecordInfo allocates it, and
	 * deleteRMS(String,int) and checkRecordInfo write into it, so readRecordInfo has to run before
	 * either.
	 */
	public static String[] recordInfo = null;

	/**
	 * Total play time per slot, stored in every DB_PUB record and formatted by readRecordInfo.
	 */
	public static int[] play_timer_totle = new int[NUM_RMS_RECORD];
	
	public static boolean readEach = false;
	
	/**
	 * When true, a DB_ROL load fills slot recordID - 1; when false it fills RECORD_CUR_ID - 1.
	 */
	public static boolean isCheck = false;
	
	/**
	 * Removes the role, scene and config stores entirely; the public, battle, SMS, sound, hero and
	 * prayer stores are left in place.
	 */
	public static void deleteAll() 
	{
		try {
			deleteRMS(DB_ROL);
			deleteRMS(DB_SCE);
			deleteRMS(DB_CFG);
		} catch (Exception e)   {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opening with the create flag off makes a missing store throw RecordStoreNotFoundException,
	 * which the empty catch swallows; the store is closed before deleteRecordStore because MIDP
	 * will not delete a store that is still open.
	 */
	public static void deleteRMS(String dbName) {
		try {
		RecordStore	rs = RecordStore.openRecordStore(dbName,false);
		if (rs == null) ;
		else {
			// 关闭记录库
			rs.closeRecordStore();
			// 删除记录库
			RecordStore.deleteRecordStore(dbName);		
		}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Clears one slot by overwriting its record with a single zero byte instead of deleting it, so
	 * record IDs stay stable and readFromRMS later sees a record too short to parse. For DB_ROL
	 * the same record in DB_SCE is cleared as well, since the two stores together make one save.
	 * recordInfo and savedHeroTemp are updated first, so recordInfo must already exist and
	 * recordID must be within 1..NUM_RMS_RECORD.
	 */
	public static void deleteRMS(	String Name,int recordID) 
	{
		try {
			recordInfo[recordID - 1] = "此存档尚未使用!";
			RecordStore rs;
			savedHeroTemp[recordID -1] = null;
			if(Name.equals(DB_ROL))
			{
				rs = RecordStore.openRecordStore(DB_ROL, false);
				try {
					// setRecord needs the record to already exist; if it does not, the exception
					// reaches the outer catch after the finally block, and for DB_ROL the DB_SCE
					// record is then left untouched.
					if(rs != null) rs.setRecord(recordID, new byte[1], 0, 1);
				} finally {
					// Closing in finally keeps the store's open count balanced even when setRecord
					// throws.
					rs.closeRecordStore();
				}
				rs = RecordStore.openRecordStore(DB_SCE, false);
				try {
					if(rs != null) rs.setRecord(recordID, new byte[1], 0, 1);
				} finally {
					rs.closeRecordStore();
				}
			}
			else
			{
				rs = RecordStore.openRecordStore(Name,false);
				try {
					if(rs != null) rs.setRecord(recordID, new byte[1], 0, 1);
				} finally {
					rs.closeRecordStore();
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes the layout for dbName into dos, which saveToRMS created around baos, and returns the
	 * buffered bytes. Each branch mirrors a branch of parseRMSBytes field for field, so a field
	 * added or moved here has to be added or moved there at the same position. Exceptions
	 * propagate to saveToRMS, which then writes nothing.
	 */
	@SuppressWarnings("unchecked")
	private static byte[] getRMSBytes(	String dbName,int recordID, ByteArrayOutputStream baos, DataOutputStream dos ) throws Exception 
	{
		byte[] data = null;
		
		if(dbName.equals(DB_ROL))
		{
			// DB_ROL layout starts with game flags and UI indexes, then the hero's arrays,
			// inventories, skills, pets, currency and assorted static progress.
			dos.writeBoolean(CGame.isInShiWan);
			
			dos.writeInt(CGoods.Game_Goods_index);
			
			dos.writeInt(UI_System.curNeedCityIndex);
			dos.writeInt(UI_System.curNeedSelectIndex);
			
			//第一类数据
			if(CGame.curHero.suitInfo == null)
				dos.writeInt(0);
		    else{
		    	// A length prefix precedes the suit array, and 0 is written when it is null, so
		    	// the loader builds an empty array.
		    	dos.writeInt(CGame.curHero.suitInfo.length);
		    	for(int i = 0 ; i < CGame.curHero.suitInfo.length ; i ++)
		    	{
		    		dos.writeShort(CGame.curHero.suitInfo[i]);
		    	}
		    }
			dos.writeBoolean(XHero.isShapeShift);
			
			// The selected-skill, skill-animation and skill-level arrays are written without a
			// length; parseRMSBytes reads exactly 4 shorts for each, so these arrays must hold 4
			// entries.
			short[] skillSecleted = 	CGame.curHero.skillSelected;
			for (int i = 0; i < skillSecleted.length; i++)	
			{
				dos.writeShort(skillSecleted[i]);
			}
			short[] skillAniid = 		CGame.curHero.SKILL_ID;
			for (int i = 0; i < skillAniid.length; i++)	
			{
				dos.writeShort(skillAniid[i]);
			}
			for (int i = 0; i < CGame.curHero.skillsLevel.length; i++) 
			{
				dos.writeShort(CGame.curHero.skillsLevel[i]);
			}
			
			int[] equipsPart = 			CGame.curHero.equipsPart;
			                                                                                                          
			// 每个部件前都写入数组长度
			for (int i = 0; i < equipsPart.length; i++) 
			{										
				// Each entry is preceded by the whole array's length; the loader reads that prefix
				// and then the value, for 6 entries, so equipsPart must hold 6 elements.
				dos.writeInt(equipsPart.length);
				dos.writeInt(equipsPart[i]);	
			}
			
			dos.writeInt(XHero.maxLevelLXNumber);
			dos.writeInt(XHero.maxHurt);
			dos.writeShort(CGame.num_killedEnemy);
			dos.writeInt(CGame.curHero.curExp);
			dos.writeInt(CGame.curHero.curNeedExp);
			dos.writeInt(CGame.curHero.play_timer);
			
			dos.writeInt(CGame.curHero.property.length);	
			for (int i = 0; i < CGame.curHero.property.length; i++) 
			{   
				dos.writeInt(CGame.curHero.property[i]);
			}
			
			/***************************************************装备列表****************************************************/
			
			Enumeration uk = CGame.curHero.hsEquipList.keys();
			
			// Count first, then each goods entry in Hashtable enumeration order; the loader
			// re-keys entries by getKey, so the order does not matter.
			dos.writeInt(CGame.curHero.hsEquipList.size());
			while(uk.hasMoreElements())
			{
				CGoods temp = (CGoods)CGame.curHero.hsEquipList.get(uk.nextElement());
				Tools.saveArrayShort1(temp.property, dos);
				Tools.saveArrayShort1(temp.affectProperty, dos);
				// A null optional array is written as a single short 0 in the array's place,
				// keeping the six-array layout that the loader reads for every equipment entry.
				if(temp.addProperty != null)
					Tools.saveArrayShort1(temp.addProperty, dos);
				else
					dos.writeShort(0);
				
				if(temp.addJDProperty != null)
				Tools.saveArrayShort1(temp.addJDProperty, dos);
				else
					dos.writeShort(0);
				
				if(temp.addAffectProperty != null)
				Tools.saveArrayShort1(temp.addAffectProperty, dos);
				else
					dos.writeShort(0);
				
				if(temp.resistanceProperty != null)
				Tools.saveArrayShort1(temp.resistanceProperty, dos);
				else
					dos.writeShort(0);
				
				dos.writeInt(temp.dataID);
				dos.writeInt(temp.goods_key);
			}
			
			/***************************************************道具列表****************************************************/
			
			uk = CGame.curHero.hsItemList.keys();									
			
			// Item entries carry only property and affectProperty before the two ids, matching
			// what the loader reads for items.
			dos.writeInt(CGame.curHero.hsItemList.size());
			while(uk.hasMoreElements())
			{
				CGoods temp = (CGoods)CGame.curHero.hsItemList.get(uk.nextElement());
				Tools.saveArrayShort1(temp.property, dos);
				Tools.saveArrayShort1(temp.affectProperty, dos);
				dos.writeInt(temp.dataID);
				dos.writeInt(temp.goods_key);
			}
			
			/***************************************************任务道具列表****************************************************/
			
			uk = CGame.curHero.hsItemList_XQ.keys();										
			
			dos.writeInt(CGame.curHero.hsItemList_XQ.size());
			while(uk.hasMoreElements())
			{
				CGoods temp = (CGoods)CGame.curHero.hsItemList_XQ.get(uk.nextElement());
				Tools.saveArrayShort1(temp.property, dos);
				Tools.saveArrayShort1(temp.affectProperty, dos);
				dos.writeInt(temp.dataID);
				dos.writeInt(temp.goods_key);
			}
			
			// Count, then for each skill its entry from skillsID followed by the skill's own
			// fields, so skillsID must be at least as long as skills.
			dos.writeInt(CGame.curHero.skills.length);
			for(int i = 0 ; i < CGame.curHero.skills.length ; i ++)
			{
				dos.writeShort(CGame.curHero.skillsID[i]);
				Skill skill = CGame.curHero.skills[i];
				dos.writeShort(skill.getSkillID());
				dos.writeShort(skill.getLevel());
				dos.writeBoolean(skill.hasLearn());       
				dos.writeShort(skill.getPointCount());
				dos.writeShort(skill.getHotKeyIndex());        //快捷
				dos.writeShort(skill.getCDMaxTime());
				dos.writeInt(skill.needLev.length);
				for(int j = 0 ; j < skill.needLev.length ; j ++)
				{
					dos.writeShort(skill.needLev[j]);
				}
			}
			
			
			
			dos.writeInt(CGame.curHero.baseInfo.length);
			for (int i = 0; i < CGame.curHero.baseInfo.length; i++) 
			{   
				dos.writeShort(CGame.curHero.baseInfo[i]);
			}
			
			/******************************************属性列表*********************************************/
			dos.writeInt(CGame.curHero.PROS.length);
			for (int i = 0; i < CGame.curHero.PROS.length; i++) 
			{
				dos.writeInt(CGame.curHero.PROS[i]);
			}
			/**********************************************************************************************/
			
			dos.writeInt(XHero.propertyChangeByStone.length);	
			for (int i = 0; i < XHero.propertyChangeByStone.length; i++)  
			{
				dos.writeShort(XHero.propertyChangeByStone[i]);
			}
			
			// Title arrays have no length prefix; the loader loops over Title_result.length, so
			// both arrays must have the same size when saving and loading.
			for(int i = 0 ; i < Title.Title_result.length ; i ++)
			{  
				dos.writeBoolean(Title.Title_result[i]);
				dos.writeInt(Title.Title_level[i]);
			}
			//————————————————宠物的相关设置————————————————//
			
			uk = CGame.curHero.hsPetList.keys();			
			// Pet section: the next pet index, the pet count, then for each pet its Hashtable key
			// parsed as an int, so pet keys must be numeric strings or Integer.parseInt aborts the
			// save.
			dos.writeInt(CGame.curHero.addPetIndex);
			dos.writeInt(CGame.curHero.hsPetList.size());
			while(uk.hasMoreElements())
			{
				String keyStr = (String)uk.nextElement();
				CPet temp = (CPet)CGame.curHero.hsPetList.get(keyStr);
				dos.writeInt(Integer.parseInt(keyStr));
				Tools.saveArrayInt1(temp.property, dos);
				Tools.saveArrayShort1(temp.baseInfo, dos);
				dos.writeInt(temp.skillHasLearn.length);
				for(int i = 0 ; i < temp.skillHasLearn.length ; i ++)
				{
					dos.writeBoolean(temp.skillHasLearn[i]);
				}
			}
			
			// Key of the carried pet, or 0 when none; the loader looks this key up in the pet
			// table, so 0 gives a null carried pet unless a pet has key 0.
			if(CGame.curHero.carryPet != null)
			{
				dos.writeInt(CGame.curHero.carryPet.key);
			}
			else
				dos.writeInt(0);
			// Rows are written without a row count; the loader loops over the new hero's
			// ACTION_ORDER length.
			for(int i = 0 ; i < CGame.curHero.ACTION_ORDER.length ; i ++)
			{
				Tools.saveArrayInt1(CGame.curHero.ACTION_ORDER[i], dos);
			}
			dos.writeBoolean(CGame.bOneKeyAttackOn);		
			// Money and the second currency are also stored in the DB_SMS record, and loading
			// either record overwrites CGame.totalMoney and CGame.totalMojin.
			dos.writeInt(CGame.totalMoney);
			dos.writeInt(CGame.totalMojin);
			// These static arrays are written without lengths, so the loader depends on them
			// having the same sizes at load time.
			for(int i = 0 ; i < XHero.peiyangChange.length ; i ++)
			{
				dos.writeInt(XHero.peiyangChange[i]);
			}
			for(int i = 0 ; i < XHero.peiYangADD.length ; i ++)
			{
				dos.writeFloat(XHero.peiYangADD[i]);
			}
			dos.writeInt(XHero.peiyangCount);
			for(int i = 0 ; i < GameData.ACHIEVEMENT_FINISHED.length ; i ++)
			{
				dos.writeBoolean(GameData.ACHIEVEMENT_FINISHED[i]);
			}
			dos.writeInt(GameData.maxDeadCount);
			// writeShort keeps only the low 16 bits, so HP or MP above 32767 reads back changed:
			// 40000 comes back as -25536.
			dos.writeShort(CGame.curHero.property[XObject.PRO_OBJ_HP]);
			dos.writeShort(CGame.curHero.property[XObject.PRO_OBJ_MP]);
			dos.writeLong(GameGift.lastTime);

			
			for(int i = 0 ; i < GameData.curSuitIndex.length ; i ++)
			{
				// Only the first two columns of each row are saved and restored.
				for(int j = 0 ; j < 2 ; j ++)
				{
					dos.writeInt(GameData.curSuitIndex[i][j]);
				}
			}
			dos.writeInt(UI_System.preCundangLevelID);
			dos.writeInt(UI_System.preCundangX);
			dos.writeInt(UI_System.preCundangY);
			dos.writeInt(XHero.curTLWeaponID);
			dos.writeInt(XHero.preWeaponID);
			for(int i = 0 ; i < UI_System.couldControPet.length ; i ++)
			{
				dos.writeBoolean(UI_System.couldControPet[i]);
			}
			for(int i = 0 ; i < UI_System.hasBuyPetSkill.length ; i ++)
			{
				dos.writeBoolean(UI_System.hasBuyPetSkill[i]);
			}
			dos.writeInt(UI_System.curPetIndex);
			dos.writeInt(UI_System.curPetRealIndex);
			
			data = baos.toByteArray();
		}	
		
		//第二套数据
		else if(dbName.equals(DB_SCE))					
		{
			// writeByte keeps the low 8 bits and readByte is signed, so a level ID of 200 loads as
			// -56.
			dos.writeByte(CGame.curLevelID);
			dos.writeInt(CGame.quest);
			
			// The fixed count 200 is written as the prefix; systemVariates needs at least 200
			// entries on both save and load.
			dos.writeInt(200);
			for (int i = 0; i < 200; i++) 
			{
				dos.writeShort(CGame.systemVariates[i]);
			}
			
			// The count written is missions.length, but null missions write nothing; the loader
			// skips the same null indexes, so the layout lines up only when the same missions are
			// null at load.
			dos.writeInt(Mission.missions.length);
			for (int i = 0; i < Mission.missions.length; i++) 
			{
				if(Mission.missions[i] == null)continue;
				dos.writeShort(Mission.missions[i].value);
			}
			
			// Saving the scene stores a reference to the live hero as the slot snapshot and
			// rechecks the summary, which needs recordInfo to be allocated.
			savedHeroTemp[recordID - 1] = CGame.curHero;
			checkRecordInfo((byte)recordID);
			data = baos.toByteArray();
		}
		//第三套数据
		else if(dbName.equals(DB_PUB))	
		{
			dos.writeInt(CGame.QQ_score);
			// Variable 52 is also saved here, outside the per-slot scene list, and the public
			// record restores it.
			dos.writeShort(CGame.systemVariates[52]);
			
			for(int i = 0 ; i < CGame.played.length ; i ++)
				dos.writeBoolean(CGame.played[i]);
			
			// Every slot's play time is written into each public record.
			for(int i = 0 ; i < play_timer_totle.length ; i ++)
				dos.writeInt(play_timer_totle[i]);
			
			Enumeration uk = UI_Mainmenu.store_ItemList.keys();
			
			dos.writeInt(UI_Mainmenu.store_ItemList.size());
			while(uk.hasMoreElements())
			{
				// Stored items carry only property before the two ids; stored equipment below uses
				// the full six-array layout.
				CGoods temp = (CGoods)UI_Mainmenu.store_ItemList.get(uk.nextElement());
				Tools.saveArrayShort1(temp.property, dos);
				dos.writeInt(temp.dataID);
				dos.writeInt(temp.goods_key);
			}
			
			uk = UI_Mainmenu.store_EquipList.keys();
			
			dos.writeInt(UI_Mainmenu.store_EquipList.size());
			while(uk.hasMoreElements())
			{
				CGoods temp = (CGoods)UI_Mainmenu.store_EquipList.get(uk.nextElement());
				Tools.saveArrayShort1(temp.property, dos);
				Tools.saveArrayShort1(temp.affectProperty, dos);
				if(temp.addProperty != null)
					Tools.saveArrayShort1(temp.addProperty, dos);
				else
					dos.writeShort(0);
				
				if(temp.addJDProperty != null)
				Tools.saveArrayShort1(temp.addJDProperty, dos);
				else
					dos.writeShort(0);
				
				if(temp.addAffectProperty != null)
				Tools.saveArrayShort1(temp.addAffectProperty, dos);
				else
					dos.writeShort(0);
				
				if(temp.resistanceProperty != null)
				Tools.saveArrayShort1(temp.resistanceProperty, dos);
				else
					dos.writeShort(0);
				
				dos.writeInt(temp.dataID);
				dos.writeInt(temp.goods_key);
			}
			
			
			
			data = baos.toByteArray();
		}
		
		else if(dbName.equals(DB_CFG))	
		{
			
			// No fields are written, so the record is zero bytes long and readFromRMS treats it as
			// empty.
			data = baos.toByteArray();
		}
		
		else if(dbName.equals(DB_BATTLE))
		{
			for(int i = 0 ; i < GameData.isBattleOpen.length ; i ++)
				for(int j = 0 ; j < GameData.isBattleOpen[i].length ; j ++){
					// Open and pass flags alternate per cell, so isBattlePass must have the same
					// shape as isBattleOpen.
					dos.writeBoolean(GameData.isBattleOpen[i][j]);
					dos.writeBoolean(GameData.isBattlePass[i][j]);
				}
			for(int i = 0 ; i < GameData.BattleStar.length ; i ++)
				for(int j = 0 ; j < GameData.BattleStar[i].length ; j ++)
					dos.writeInt(GameData.BattleStar[i][j]);
			for(int i = 0 ; i < GameData.isMapOpen.length ; i ++){
				dos.writeBoolean(GameData.isMapOpen[i]);
			}
			data = baos.toByteArray();
		}else if(dbName.equals(DB_SMS)){
			dos.writeBoolean(CGame.hasShowGameStory);
			dos.writeBoolean(XHero.autoPick);
			dos.writeInt(MessageSMS.allConsume);
			dos.writeInt(CGame.totalMoney);
			dos.writeInt(CGame.totalMojin);
			
			for(int i = 0 ; i < MessageSMS.hasBuy.length ; i ++)
				for(int j = 0 ; j < MessageSMS.hasBuy[i].length ; j ++)
					dos.writeBoolean(MessageSMS.hasBuy[i][j]);
			for(int i = 0 ; i < GameData.isXCLocked.length ; i ++)
				dos.writeBoolean(GameData.isXCLocked[i]);
			for(int i = 0 ; i < GameData.hasAddStone.length ; i ++){
				for(int j = 0 ; j < GameData.hasAddStone[i].length ; j ++)
					dos.writeBoolean(GameData.hasAddStone[i][j]);
			}
			for(int i = 0 ; i < GameData.theAddStoneKey.length ; i ++)
				for(int j = 0 ; j < GameData.theAddStoneKey[i].length ; j ++)
					dos.writeShort(GameData.theAddStoneKey[i][j]);
			data = baos.toByteArray();
		}else if(dbName.equals(DB_SOUND)){
			// The same flag is written three times, making a three-byte record; the loader reads
			// three booleans into the same field.
			dos.writeBoolean(SoundManage.isSoundON);
			dos.writeBoolean(SoundManage.isSoundON);
			dos.writeBoolean(SoundManage.isSoundON);
			data = baos.toByteArray();
		}else if(dbName.equals(DB_HERO)){
			// The hero's position is saved here, but the loader restores it into
			// CGame.pointerFirstBornX and Y rather than into the hero.
			dos.writeShort(CGame.curHero.baseInfo[XObject.INFO_OBJ_X]);
			dos.writeShort(CGame.curHero.baseInfo[XObject.INFO_OBJ_Y]);
			data = baos.toByteArray();
		}else if(dbName.equals(DB_QIFU)){
			// The three-level array is written without dimensions; the loader walks the same
			// shape.
			for(int i = 0 ; i < UI_System.QIFUID.length ; i ++)
			{
				for(int j = 0 ; j < UI_System.QIFUID[i].length ; j ++)
				{
					for(int k = 0 ; k < UI_System.QIFUID[i][j].length ; k ++)
						dos.writeInt(UI_System.QIFUID[i][j][k]);
				}
			}
			dos.writeBoolean(UI_System.needUpdateQifu);
			dos.writeInt(UI_System.curQifuTime);
			data = baos.toByteArray();
		}else if(dbName.equals(DB_ACTIVE)){
			data = null;
		}
		return data;
	}
	

	/**
	 * Reads fields in the exact order getRMSBytes wrote them and puts them into static state or
	 * into the slot snapshot; every path returns true. A short or mismatched record throws from
	 * the stream, leaving the fields read before the failure already assigned.
	 */
	@SuppressWarnings("unchecked")
	private static boolean parseRMSBytes(	String dbName,int recordID, 
			DataInputStream dis) throws Exception 
	{
		if (dbName.equals(DB_ROL)) 
		{
			CGame.isInShiWan = dis.readBoolean();
			CGoods.Game_Goods_index = dis.readInt();
			
			UI_System.curNeedCityIndex = dis.readInt();
			UI_System.curNeedSelectIndex = dis.readInt();
			
			// The target slot comes from recordID when isCheck is set, otherwise from
			// RECORD_CUR_ID; with RECORD_CUR_ID at 1 this is index 0.
			int tempHeroID = (isCheck ? recordID:RECORD_CUR_ID)-1;
			
			/*********************************************** 第一类数据开始读取 ****************************************************/
			
			//读取装束数组
			int len = dis.readInt();
			// A negative length from a corrupt record throws NegativeArraySizeException here.
			short[] suitInfo = new short[len];
			for (int i = 0; i < len; i++) {
				suitInfo[i] =  dis.readShort();
			}
			// The suit array saved from the hero is restored into CGame.suitInfo, not into the
			// snapshot.
			CGame.suitInfo  = suitInfo;
			
			XHero.isShapeShift = dis.readBoolean();
		 //读取技能,（装备）数组
			short[] skillSelected 		= 	new short[4];
			for (int i = 0; i < skillSelected.length; i++) {
				skillSelected[i] 		= 	dis.readShort();
			}
			short[] skillAniID 			= 	new short[4];
			for (int i = 0; i < skillAniID.length; i++) {
				skillAniID[i] 			= 	dis.readShort();
			}
			short[] skillsLevel 		= 	new short[4];	
			for (int i = 0; i < 4; i++) {
				skillsLevel[i] 			= 	dis.readShort();
			}
			
			int[] equipsPart = new int[6];	
			for (int i = 0; i < 6; i++) {
				
			}

			// Each entry is read as the length prefix followed by the value, and only the value is
			// stored.
			for (int i = 0; i < equipsPart.length; i++) {
				int[] part = new int[dis.readInt()];
				equipsPart[i] = dis.readInt();
			}
			
			XHero.maxLevelLXNumber = dis.readInt();
			XHero.maxHurt = dis.readInt();
			CGame.num_killedEnemy = dis.readShort();
		
			
			savedHeroTemp[tempHeroID] = null;
			// A fresh XHero replaces any earlier snapshot for this slot; its inventory and pet
			// tables must already exist, since the loops below put entries into them.
			savedHeroTemp[tempHeroID] = new XHero();
			savedHeroTemp[tempHeroID].equipsPart 		= equipsPart;
			savedHeroTemp[tempHeroID].skillSelected = skillSelected;
			savedHeroTemp[tempHeroID].SKILL_ID 			= skillAniID;
			savedHeroTemp[tempHeroID].skillsLevel	= skillsLevel ;
		    
			int seconds 	= dis.readInt();
			savedHeroTemp[tempHeroID].curExp = seconds;
		
			seconds = dis.readInt();
			savedHeroTemp[tempHeroID].curNeedExp = seconds;
			
			seconds = dis.readInt();
			savedHeroTemp[tempHeroID].play_timer = seconds;
			
			/**********************************************************************************************/
			int size = dis.readInt();
			// If XHero already allocates property, that array is kept and must be at least size
			// long.
			if(savedHeroTemp[tempHeroID].property == null)
				savedHeroTemp[tempHeroID].property = new int[size];
			for (int i = 0; i < size; i++) 
			{
				savedHeroTemp[tempHeroID].property[i] = dis.readInt();//读取属性数组
			}
			
			/*********************************************** 装备列表的读取 ****************************************************/
			size = dis.readInt();
			for (int i = 0; i < size; i++) 
			{
				CGoods temp = new CGoods();
				temp.property 			= 	Tools.readArrayShort1(dis);
				temp.affectProperty 	= 	Tools.readArrayShort1(dis);
				temp.addProperty 		= 	Tools.readArrayShort1(dis);
				temp.addJDProperty 		= 	Tools.readArrayShort1(dis);
				temp.addAffectProperty  = 	Tools.readArrayShort1(dis);
				temp.resistanceProperty = 	Tools.readArrayShort1(dis);
				temp.dataID = dis.readInt();
				temp.goods_key = dis.readInt();
				// Entries are keyed by String.valueOf(getKey()), so two entries with the same key
				// leave only the last one.
				savedHeroTemp[tempHeroID].hsEquipList.put(String.valueOf(temp.getKey()), temp);
			}
			
			/*********************************************** 道具列表的读取 ****************************************************/
			size = dis.readInt();
			for (int i = 0; i < size; i++) 
			{
				CGoods temp = new CGoods();
				temp.property 			= 	Tools.readArrayShort1(dis);
				temp.affectProperty 	= 	Tools.readArrayShort1(dis);
				temp.dataID = dis.readInt();
				temp.goods_key = dis.readInt();
				savedHeroTemp[tempHeroID].hsItemList.put(String.valueOf(temp.getKey()), temp);
			}
			
			/*********************************************** 任务道具列表的读取 ****************************************************/
			size = dis.readInt();
			for (int i = 0; i < size; i++) 
			{
				CGoods temp = new CGoods();
				temp.property 			= 	Tools.readArrayShort1(dis);
				temp.affectProperty 	= 	Tools.readArrayShort1(dis);
				temp.dataID = dis.readInt();
				temp.goods_key = dis.readInt();
				savedHeroTemp[tempHeroID].hsItemList_XQ.put(String.valueOf(temp.getKey()), temp);
			}
			int skillSize = dis.readInt();//技能个数
			
			short[] skillsID = new short[skillSize];
			Skill[] skills = new Skill[skillSize];
			for (int i = 0; i < skillSize; i++) 
			{
				skillsID[i] = dis.readShort();
				// Each Skill is built with its position in the saved list.
				Skill skill = new Skill(i);
				skill.setSkillID(dis.readShort());
				skill.setLevel(dis.readShort());
				skill.setHasLearn(dis.readBoolean());
				skill.setPointCount(dis.readShort());
				skill.setHotKeyIndex(dis.readShort());
				skill.setCDMaxTime(dis.readShort());
				int count = dis.readInt();
				skill.needLev = new short[count];
				for(int j = 0 ; j < skill.needLev.length ; j ++)
				{
					skill.needLev[j] = dis.readShort();
				}
				skills[i] = skill;
			}
			savedHeroTemp[tempHeroID].skills = skills;
			savedHeroTemp[tempHeroID].skillsID = skillsID;
			
			/*********************************************** 基础信息的读取 ****************************************************/
			 size = dis.readInt();
			savedHeroTemp[tempHeroID].baseInfo 			= new short[size];//读取baseInfo数组
			for (int i = 0; i < size; i++)
				savedHeroTemp[tempHeroID].baseInfo[i] = dis.readShort();

			/*********************************************** 属性列表的读取 ****************************************************/
			size = dis.readInt();
			savedHeroTemp[tempHeroID].PROS = new int[size];
			for (int i = 0; i < size; i++)
				savedHeroTemp[tempHeroID].PROS[i] = dis.readInt();
			/**********************************************************************************************/
			
			size = dis.readInt();
			savedHeroTemp[tempHeroID].propertyChangeByStone = new short[size];
			for (int i = 0; i < size; i++)
				savedHeroTemp[tempHeroID].propertyChangeByStone[i] = dis.readShort();
			
			for(int i = 0 ;i < Title.Title_result.length ; i ++)
			{
				Title.Title_result[i] = dis.readBoolean();
				Title.Title_level[i] = dis.readInt();
			}
			
			savedHeroTemp[tempHeroID].addPetIndex 				= dis.readInt();
			
			size = dis.readInt();
			for (int i = 0; i < size; i++)
			{
				int key = dis.readInt();
				CPet tmpPet = new CPet();
				tmpPet.key = key;
				tmpPet.property							= Tools.readArrayInt1(dis);
				tmpPet.baseInfo							= Tools.readArrayShort1(dis);
				int length = dis.readInt();
				for(int j = 0 ; j < length ; j ++)
				{
					// Flags go into the array the CPet constructor created, which must hold at
					// least length entries.
					tmpPet.skillHasLearn[j]		=		dis.readBoolean();
				}
				savedHeroTemp[tempHeroID].hsPetList.put(String.valueOf(key), tmpPet);
			}
			int tempCarryPetKey = dis.readInt();

			// Hashtable.get returns null for a missing key, so an unknown carried-pet key leaves
			// no carried pet.
			savedHeroTemp[tempHeroID].carryPet = (CPet)savedHeroTemp[tempHeroID].hsPetList.get(String.valueOf(tempCarryPetKey));			
			for(int i = 0 ; i < savedHeroTemp[tempHeroID].ACTION_ORDER.length ; i ++)
			{
				savedHeroTemp[tempHeroID].ACTION_ORDER[i] = Tools.readArrayInt1(dis);
			}
			CGame.bOneKeyAttackOn = dis.readBoolean();
			CGame.totalMoney = dis.readInt();
			CGame.totalMojin = dis.readInt();
			// The loaded money is also copied onto the snapshot.
			savedHeroTemp[tempHeroID].money =  CGame.totalMoney;
			
			for(int i = 0 ; i < XHero.peiyangChange.length ; i ++)
			{
				XHero.peiyangChange[i] = dis.readInt();
			}
			
			for(int i = 0 ; i < XHero.peiYangADD.length ; i ++)
			{
				XHero.peiYangADD[i] = dis.readFloat();
			}
			XHero.peiyangCount = dis.readInt();
			
			for(int i = 0 ; i < GameData.ACHIEVEMENT_FINISHED.length ; i ++)
			{
				GameData.ACHIEVEMENT_FINISHED[i] = dis.readBoolean();
			}
			GameData.maxDeadCount = dis.readInt();

			// Held in oldHP and oldMP, in the order HP then MP as saved.
			oldHP = dis.readShort();
			oldMP = dis.readShort();
			
			GameGift.lastTime = dis.readLong();
			for(int i = 0 ; i < GameData.curSuitIndex.length ; i ++)
			{
				for(int j = 0 ; j < 2 ; j ++)
				{
					GameData.curSuitIndex[i][j] = dis.readInt();
				}
			}
			UI_System.preCundangLevelID = dis.readInt();
			UI_System.preCundangX = dis.readInt();
			UI_System.preCundangY = dis.readInt();
			XHero.curTLWeaponID = dis.readInt();
			XHero.preWeaponID = dis.readInt();
			for(int i = 0 ; i < UI_System.couldControPet.length ; i ++)
			{
				UI_System.couldControPet[i] = dis.readBoolean();
			}
			for(int i = 0 ; i < UI_System.hasBuyPetSkill.length ; i ++)
			{
				UI_System.hasBuyPetSkill[i] = dis.readBoolean();
			}
			UI_System.curPetIndex = dis.readInt();
			UI_System.curPetRealIndex = dis.readInt();
			return true;
		}
		
		else if(dbName.equals(DB_SCE))
		{
			CGame.curLevelID = dis.readByte();	
			CGame.quest = dis.readInt();
			// A positive quest id makes it the masked mission and sets the mission status and
			// task-bar fields to fixed values.
			if(CGame.quest > 0){
				Mission.maskMissionID = CGame.quest;
				CGame.missionStatus = 2;
				CGame.taskRightEndX = 194; 
			}
			// The count comes from the stream, normally 200, and indexes systemVariates directly.
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				CGame.systemVariates[i] = dis.readShort();
			}
			
			size = dis.readInt();
			for (int i = 0; i < size; i++) {
				// Null missions are skipped without reading, matching the save side.
				if(Mission.missions[i] == null) continue;
				Mission.missions[i].value = dis.readShort();
			}
			return true;
		} 
		else if(dbName.equals(DB_PUB))
		{
			CGame.QQ_score =dis.readInt();
			CGame.systemVariates[52] = dis.readShort();
			for(int i = 0 ; i < CGame.played.length ; i ++)
				CGame.played[i] = dis.readBoolean();

			for(int i = 0 ; i < play_timer_totle.length; i ++)
				play_timer_totle[i] = dis.readInt();
			
			// Stored items and equipment are added to the existing tables without clearing them
			// first, so entries with the same key are overwritten and others stay.
			int size = dis.readInt();
			if(size > 0){
				for(int i = 0 ; i < size ; i ++){
					CGoods temp = new CGoods();
					temp.property 				= Tools.readArrayShort1(dis);
					temp.dataID = dis.readInt();
					temp.goods_key = dis.readInt();
					UI_Mainmenu.store_ItemList.put(String.valueOf(temp.getKey()), temp);
				}
			}
			
			size = dis.readInt();
			if(size > 0){
				for(int i = 0 ; i < size ; i ++){
					CGoods temp = new CGoods();
					temp.property 			= 	Tools.readArrayShort1(dis);
					temp.affectProperty 	= 	Tools.readArrayShort1(dis);
					temp.addProperty 		= 	Tools.readArrayShort1(dis);
					temp.addJDProperty 		= 	Tools.readArrayShort1(dis);
					temp.addAffectProperty = 	Tools.readArrayShort1(dis);
					temp.resistanceProperty = 	Tools.readArrayShort1(dis);
					temp.dataID = dis.readInt();
					temp.goods_key = dis.readInt();
					UI_Mainmenu.store_EquipList.put(String.valueOf(temp.getKey()), temp);
				}
			}
			return true;
		}
		
		
		else if(dbName.equals(DB_ACTIVE))
		{
		}
		
		else if(dbName.equals(DB_BATTLE))
		{
			for(int i = 0 ; i < GameData.isBattleOpen.length ; i ++)
				for(int j = 0 ; j < GameData.isBattleOpen[i].length ; j ++)
				{
					GameData.isBattleOpen[i][j] = dis.readBoolean();
					GameData.isBattlePass[i][j] = dis.readBoolean();
				}
			for(int i = 0 ; i < GameData.BattleStar.length ; i ++)
				for(int j = 0 ; j < GameData.BattleStar[i].length ; j ++)
					GameData.BattleStar[i][j] = dis.readInt();
			for(int i = 0 ; i < GameData.isMapOpen.length ; i ++)
				GameData.isMapOpen[i] = dis.readBoolean();
		}else
		if(dbName.equals(DB_SMS)){
			CGame.hasShowGameStory = dis.readBoolean();
			XHero.autoPick = dis.readBoolean();
			MessageSMS.allConsume = dis.readInt();
			CGame.totalMoney = dis.readInt();
			CGame.totalMojin = dis.readInt();
			for(int i = 0 ; i < MessageSMS.hasBuy.length ; i ++)
				for(int j = 0 ; j < MessageSMS.hasBuy[i].length ; j ++)
					MessageSMS.hasBuy[i][j] = dis.readBoolean();
			for(int i = 0 ; i < GameData.isXCLocked.length ; i ++)
				GameData.isXCLocked[i] = dis.readBoolean();
			for(int i = 0 ; i < GameData.hasAddStone.length ; i ++)
				for(int j = 0 ; j < GameData.hasAddStone[i].length ; j ++)
					GameData.hasAddStone[i][j] = dis.readBoolean();
			for(int i = 0 ; i < GameData.theAddStoneKey.length ; i ++)
				for(int j = 0 ; j < GameData.theAddStoneKey[i].length ; j ++)
					GameData.theAddStoneKey[i][j] = dis.readShort();
		}else
		if(dbName.equals(DB_SOUND))
		{
			// Three booleans are read into the same field, so the last one decides the sound
			// setting.
			SoundManage.isSoundON = dis.readBoolean();
			SoundManage.isSoundON = dis.readBoolean();
			SoundManage.isSoundON = dis.readBoolean();
		}else 
			if(dbName.equals(DB_QIFU))
			{
				for(int i = 0 ; i < UI_System.QIFUID.length ; i ++)
				{
					for(int j = 0 ; j < UI_System.QIFUID[i].length ; j ++)
					{
						for(int k = 0 ; k < UI_System.QIFUID[i][j].length ; k ++)
							UI_System.QIFUID[i][j][k] = dis.readInt();
					}
				}
				UI_System.needUpdateQifu = dis.readBoolean();
				UI_System.curQifuTime = dis.readInt();
				return true;
			}else 
			if(dbName.equals(DB_HERO))
			{
				CGame.pointerFirstBornX = dis.readShort();
				CGame.pointerFirstBornY = dis.readShort();
			}else
		if(dbName.equals(DB_CFG))
		{
			
		}
		return true;
	}

	/**
	 * Builds a fresh buffer for each save; any exception while serializing or writing returns
	 * false, and nothing is written when getRMSBytes fails.
	 */
	public static boolean saveToRMS(	String dbName, int recordID) 
	{
		boolean result = false;
		try 
		{
			
			ByteArrayOutputStream	baos			= new ByteArrayOutputStream();	
			DataOutputStream		dos			= new DataOutputStream(baos);		

			byte[] bs = getRMSBytes(dbName, recordID, baos, dos);
			result = saveRMSBytes(dbName, recordID, bs);
			
			baos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Returns true only when a record longer than one byte was parsed without an exception;
	 * cleared slots and empty records return false. A parse exception also returns false, though
	 * fields read before it keep their new values.
	 */
	public static boolean readFromRMS(	String dbName, int recordID) 
	{
		boolean result = false;
		
		try {
			byte[] bs = readRMSBytes(dbName, recordID);
			
			
			if(bs != null && bs.length > 1)
			{	
				ByteArrayInputStream	bais		= new ByteArrayInputStream(bs);
			    DataInputStream		dis		= new DataInputStream(bais);

			parseRMSBytes(dbName, recordID, dis);
				
			dis.close();
			result = true;
			} else result = false;
			
		} catch (Exception ex) {
			ex.printStackTrace();
	
		}
	
		return result;
	}

	/**
	 * Opens the store with create on, then pads it with one-byte records until it holds recordID
	 * records, so setRecord has a record to overwrite. With an empty store and recordID 3, records
	 * 1, 2 and 3 are added and record 3 is then replaced with the data. Returns true only after
	 * setRecord completes.
	 */
	private static boolean saveRMSBytes(String dbName, int recordID, byte[] data) 
	{
		try {
			RecordStore	rs = RecordStore.openRecordStore(dbName, true);
			if (rs != null) {
				// 记录不足时先补齐占位记录
				try {
					while(rs.getNumRecords()<recordID){
						rs.addRecord(new byte[1], 0,1);
					}
					rs.setRecord(recordID,data, 0, data.length);
				} finally {
					rs.closeRecordStore();
				}
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Opens with create on, so reading a missing store creates an empty one; returns null when the
	 * store holds fewer than recordID records or when an exception occurs.
	 */
	private static  byte[] readRMSBytes(String dbName,int recordID) 
	{
		try {
			RecordStore	rs = RecordStore.openRecordStore(dbName, true);
			
			byte[] tmp = null;
		
			if (rs != null && rs.getNumRecords() >= recordID ) {
				tmp = rs.getRecord(recordID);
			}
			if (rs != null) rs.closeRecordStore();
			return tmp;	
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	
	}

	/**
	 * For each slot, loads the role and public records, then builds the summary from the hero
	 * level and total play time, using Tools.getTime with selectors 2, 1 and 0 beside the hour,
	 * minute and second labels. A slot counts as used if its role record loads or CGame.played
	 * marks it as played.
	 */
	public static final void readRecordInfo()
	{
		if(recordInfo == null) recordInfo = new String[NUM_RMS_RECORD];
		
		for(int i =0 ;i < NUM_RMS_RECORD ; i ++){
			readFromRMS(DB_ROL,i + 1);
			readFromRMS(DB_PUB,i + 1);
			
			// The role record is loaded again inside the condition; its result decides whether the
			// slot shows the unused label.
			if(!readFromRMS(DB_ROL, i + 1) && !CGame.played[i])
				recordInfo[i] = "存档尚未使用!";
			else
			{
				StringBuffer sb = new StringBuffer();
				sb.append(savedHeroTemp[i].property[XObject.PRO_OBJ_LEVEL] + "级 ");
				sb.append(Tools.getTime((byte)2, play_timer_totle[i]));
				sb.append("小时");
				sb.append(Tools.getTime((byte)1, play_timer_totle[i]));
				sb.append("分钟");
				sb.append(Tools.getTime((byte)0, play_timer_totle[i]));
				sb.append("秒");
				recordInfo[i] =sb.toString();
			}
		}
	}
	
	/**
	 * Sets only the unused label, when the slot has no snapshot, and leaves recordInfo unchanged
	 * otherwise; recordInfo must already be allocated.
	 */
	public static final void checkRecordInfo(byte recordID)
	{
		int tempHeroID = recordID-1;
		
		if(savedHeroTemp[tempHeroID] == null)
			recordInfo[tempHeroID] = "存档尚未使用!";
	}
	
}
