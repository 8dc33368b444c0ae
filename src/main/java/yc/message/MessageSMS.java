/*
 * Handles in-game purchases paid through SMS billing and hands out their rewards. A shop screen
 * calls sendMessage with a shop row (0 pets, 1 function items, 2 gifts) and an index. That call
 * records the pending purchase in SMS_TYPE and SHOP_INDEX. It then either starts a Billing request
 * or, for a gift not yet bought, marks the result ready at once. checkReslut is called afterwards;
 * on a result of 100 it runs doSMSReslut, which grants the reward, updates hasBuy and allConsume,
 * shows a tip and saves records. The add* helpers build a hidden Goods scene object to carry the
 * tip icon while the real item goes to the hero.
 */
package yc.message;

import yc.ahdxchazg.appydmm.GameActivity;
import yc.game.AchievementRecord;
import yc.game.CGame;
import yc.game.CGoods;
import yc.game.CPet;
import yc.game.Data;
import yc.game.GameData;
import yc.game.GameTips;
import yc.game.Goods;
import yc.game.Key;
import yc.game.Record;
import yc.game.Tools;
import yc.game.UI_System;
import yc.game.XMoney;
import yc.game.XObject;
import yc.soundmanager.SoundManage;

//使用SMS短信收费的话，实现本类
public class MessageSMS
{	
	/**
	 * The pending purchase's shop row, kept between sendMessage and checkReslut. It stays -1 until
	 * the first purchase.
	 */
	public static int SMS_TYPE = -1;
	/**
	 * The pending purchase's index within the row held in SMS_TYPE.
	 */
	public static int SHOP_INDEX = -1;
	/**
	 * Rows follow the shop types: 0 holds four pets, 1 holds twelve function items and 2 holds
	 * five gifts. STR_SMSNAME and STR_SUCCESS use the same layout.
	 */
	public static final String[][] STR_SMSTIP = {
		{
		  "购买解锁宠物。获得宠物幽冥,仅需4元",
		  "购买解锁宠物。获得宠物花殇,仅需4元",
		  "购买解锁宠物。获得宠物喵喵,仅需4元",
		  "购买解锁宠物。获得宠物乐乐,仅需4元"           
		},
		{                          
		  "购买充值金币。立即获得银两3000金钱，让你瞬间摆脱烦恼。仅需2元",
		  "购买等级+5。立即连升5级！仅需2元",
		  "购买完美石。获得6个完美石,仅需6元",
		  "购买解锁插槽。未激活的镶嵌孔立刻激活成可使用,仅需10元",
		  "购买新手福利。获得一套新手套装、3000金币、60个初级宝石和20个中级宝石(生命石、魔法石、防御石、暴击石和伤害石),仅需8元",
		  "购买解锁宠物。选中的未激活的宠物立刻激活成可使用,仅需4元",
		  "购买宝石礼包。获得60个初级宝石(生命石、魔法石、防御石、暴击石和伤害石),仅需4元",
		  "购买至尊祈福。获得祈福幸运池中的随机道具,仅需2元",
		  "购买过关礼包。获得过关界面中显示的所有道具,仅需2元",
		  "购买死亡复活。角色原地满状态复活,仅需2元",
		  "购买宝石特惠包。获得25000金币,仅需12元",
		  "购买宝石超值包。获得240个初级宝石(生命石、魔法石、防御石、暴击石和伤害石),仅需12元"      
		},
		{
		  "激活正版即领取  ",
		  "消费满6元即可领取 ",
		  "消费满10元即可领取 ",
		  "消费满14元即可领取 ",
		  "消费满20元即可领取 "
		}
	};
	public static final String[][] STR_SMSNAME = {
		{
		  "解锁宠物幽冥",
		  "解锁宠物花殇",
		  "解锁宠物喵喵",
		  "解锁宠物乐乐"
		},
		{
		  "充值金币",
		  "等级+5",
		  "购买完美石",
		  "解锁插槽",
		  "新手福利",
		  "解锁宠物",
		  "宝石礼包",
		  "至尊祈福",
		  "过关礼包",
		  "死亡复活",
		  "金币特惠包",
		  "宝石超值包"
		},
		{
		  "正版礼包",
		  "黄金礼包",
		  "白金礼包",
		  "钻石礼包",
		  "王者礼包"
		}
	};
	/**
	 * doSMSReslut reads this with the purchase's row and index to set CGame.tipToShow.
	 */
	public static final String[][] STR_SUCCESS = {
		{
		  "购买幽冥成功",
		  "购买花殇成功",
		  "购买喵喵成功",
		  "购买乐乐成功"
		},
		{
		  "购买充值金币成功",
		  "购买等级+5成功",
		  "购买完美石成功",
		  "购买解锁插槽成功",
		  "购买新手福利成功",
		  "购买解锁宠物成功",
		  "购买宝石礼包成功",
		  "购买至尊祈福成功",
		  "购买过关礼包成功",
		  "购买死亡复活成功",
		  "购买金币特惠包成功",
		  "购买宝石超值包成功"
		},
		{
		  "正版礼包领取成功",
		  "黄金礼包领取成功",
		  "白金礼包领取成功",
		  "钻石礼包领取成功",
		  "王者礼包领取成功"
		}
	};
	/**
	 * Spending thresholds for gifts 0 to 4. initGiftTips compares them with allConsume, and the
	 * array's length sets how many gifts it checks.
	 */
	public static int[] giftPrice = {4,6,10,14,20};
	/**
	 * For each gift, a list of {goodsType, goodsIndex, count} triples that doSMSReslut passes to
	 * addGoods. Type 0 with index 23 (ITEM_MONEY) becomes money, so {0,23,500} adds 500 money.
	 */
	public static short[][][] giftId = {		               
	                                          {
	                                             new short[]{0,23,500},
	                                             new short[]{0,0,5},
	                                             new short[]{0,3,5}
	                                          },
	                                          {
	                                             new short[]{0,23,1000},
	                                             new short[]{1,3,1},
	                                             new short[]{0,0,10},
	                                             new short[]{0,3,10}
	                                          },
	                                          {
	                                             new short[]{0,23,1500},
	                                             new short[]{1,12,1},
	                                             new short[]{0,1,10},
	                                             new short[]{0,4,10}
	                                          },
	                                          {
	                                             new short[]{0,23,2000},
	                                             new short[]{1,32,1},
	                                             new short[]{0,2,10},
	                                             new short[]{0,5,10}
	                                          },
	                                          {
	                                             new short[]{0,23,3000},
	                                             new short[]{1,4,1},
	                                             new short[]{1,15,1},
	                                             new short[]{1,25,1},
	                                             new short[]{1,35,1}
	                                          },
	                                      };		
	/**
	 * Purchase flags with the same 4/12/5 shape as the string tables. doSMSReslut sets them, and
	 * sendMessage, the hasBuy* queries and initGiftTips read them.
	 */
	public static boolean[][] hasBuy = {new boolean[4],new boolean[12],new boolean[5]};
	/**
	 * Set by initGiftTips when an unbought gift's spending threshold has been reached.
	 */
	public static boolean showGiftTips = false;
	public static int showGiftTipsIndex = -1;
	/**
	 * Running total of smsPrice for completed purchases. initGiftTips compares it with giftPrice.
	 */
	public static int allConsume = 0;
	/**
	 * A false entry marks a one-time purchase that doSMSReslut records in hasBuy. That covers all
	 * pets, all gifts, and function items 3 (slot unlock) and 4 (starter pack).
	 */
	public static final boolean[][] CouldBugAgian  = {
	                                                   new boolean[4],
	                                                   new boolean[]{true,true,true,false,false,true,true,true,true,true,true,true},
	                                                   new boolean[5]
	                                                 };
	public static boolean addNueDuoBuff = false;
	
	public static int HASBUY = 1;	
	/**
	 * sendMessage returns this value on every call, whether or not a request was started.
	 */
	public static int SUCCESS = 2;
	public static int MAXLEV = 3;
	/**
	 * These indices select branches in the function row, shop type 1, of doSMSReslut.
	 */
	public static final int TYPE_MONEY = 0;
	public static final int TYPE_LEVELUP = 1;
	public static final int TYPE_WANMEISTONE = 2;
	public static final int TYPE_OPENCACAO = 3;
	public static final int TYPE_STONE = 6;
	public static final int TYPE_QIFU = 7;
	public static final int TYPE_FUBENJIANGLI = 8;
	public static final int TYPE_FUHUO = 9;
	public static final int TYPE_jinbitehui = 10;
	public static final int TYPE_baoshitehui = 11;
	
	/**
	 * TYPE_Pet1 is 0. doSMSReslut compares it with smsType, so it matches the whole pet row,
	 * shangchengType_xianling, rather than a single pet.
	 */
	public static final int TYPE_Pet1 = 0;
	public static final int TYPE_Pet2 = 1;
	public static final int TYPE_Pet3 = 2;
	public static final int TYPE_Pet4 = 3;
	

	
	public static final int TYPE_XinShowFuLi = 4;
	
	/**
	 * Gift indices into row 2; they line up with giftPrice and giftId.
	 */
	public static final int GIFT_TYPE_BUYGAME = 0;
	public static final int GIFT_TYPE_6 = 1;
	public static final int GIFT_TYPE_10 = 2;
	public static final int GIFT_TYPE_14 = 3;
	public static final int GIFT_TYPE_20 = 4;
	
	public static final short ITEM_SUCAI = 22;
	/**
	 * When addGoods gets type 0 with this index, it pays money instead of adding an item.
	 */
	public static final short ITEM_MONEY = 23;
	
	public static final int shangchengType_xianling = 0;
	public static final int shangchengType_function = 1;
	public static final int shangchengType_gift     = 2;


	/**
	 * The amount added to allConsume per purchase, by row and index. Rows 0 and 2 are all zero, so
	 * pets and gifts never raise the total. Buying function index 3 adds 4.
	 */
	public static final int[][] smsPrice = {
		new int[4],
		{
		10,2,2,4,4,2,2,2,2,4,2,2,2,2,2,2,2,2,2
		},
		new int[5]
	};
	
	/**
	 * Pay codes passed to Billing.sendMessage. There are only rows 0 and 1; gift purchases (row 2)
	 * take a different branch and never index this table.
	 */
	private static final String[][] YDMM = 
	{		
		{
			"YOUR_PAYCODE_06",
			"YOUR_PAYCODE_06",
			"YOUR_PAYCODE_06",
			"YOUR_PAYCODE_06"
		},		
		{
		  "YOUR_PAYCODE_01","YOUR_PAYCODE_02","YOUR_PAYCODE_03","YOUR_PAYCODE_04","YOUR_PAYCODE_05","YOUR_PAYCODE_06","YOUR_PAYCODE_07","YOUR_PAYCODE_08","YOUR_PAYCODE_09","YOUR_PAYCODE_10","YOUR_PAYCODE_11","YOUR_PAYCODE_12"
		}		
	};
	
	/**
	 * Starts a purchase only when Billing.sms_value is 0, so a second call while one is pending is
	 * ignored. Setting 50 marks billing as in progress.
	 */
	public static int sendMessage(int smsType,int index)
	{		
		if( Billing.sms_value == 0 )
		{
			Billing.sms_value = 50; 		//计费中

			// These must be stored before billing so that checkReslut can later apply the reward
			// to the right entry.
			SMS_TYPE  = smsType;
			SHOP_INDEX = index;
			
			// Gifts are not billed. If the gift is unbought, sms_value is set to 100 at once so
			// that the next checkReslut can grant it.
			if( SMS_TYPE == shangchengType_gift )
			{
				if( !hasBuy[smsType][index] )
					Billing.sms_value = 100;
			}
			else
				Billing.sendMessage(GameActivity.hostActivity, YDMM[smsType][index],1);
		}
		
		return SUCCESS;
	}
	
	/**
	 * Must run after sendMessage. Resetting Billing.sms_value to 0 on either outcome lets
	 * sendMessage accept the next purchase.
	 */
	public static void checkReslut()
	{
		// A result of 100 means success; the pending row and index are then applied.
		if( Billing.getResult() == 100 )
		{
			Billing.sms_value = 0;
			
			doSMSReslut(SMS_TYPE,SHOP_INDEX);
		}
		
		if( Billing.getResult() == -1 )
		{
			Billing.sms_value = 0;
			// Not paid: nothing is granted.
			CGame.addTips("购买未成功");
		}
	}
	
	/**
	 * Applies the reward for one purchase, then does the shared bookkeeping. It shows the tip,
	 * adds the price to allConsume, updates two achievement records and saves the records.
	 */
	public static void doSMSReslut(int smsType,int index)
	{
	// This applies to every pet in row 0: the pet currently selected in UI_System becomes the
	// active one, along with its animation.
	if( smsType == TYPE_Pet1 )
		{
			UI_System.curPetRealIndex = UI_System.curPetIndex;
			UI_System.curPetAniID =  CPet.XLAniID[UI_System.curPetRealIndex];
		}
		
		if( smsType == shangchengType_gift )
		{
			// Every triple of the chosen gift is granted; for example, gift 1 gives 1000 money,
			// equip 3, and ten each of items 0 and 3.
			for( int i = 0 ;i < giftId[ index ].length ;i++ )
			{
				addGoods( giftId[index][i][0] ,giftId[index][i][1] ,giftId[index][i][2] );
			}
		}
		
		if( smsType == shangchengType_function )
		{
			if( index == 0 )
			{
				CGame.totalMoney += 3000;
			}	
			if( index == 1 )
			{
				//提升5级
				CGame.curHero.LevelUp(5);
			}
			if( index == 2 )
			{
				//完美石*6
				addItem( 24 ,6 );
				// The value 4 is passed as-is to initXQStone after the six perfect stones (item
				// 24) are added.
				UI_System.initXQStone( 4 );
			}
			if( index == 3 )
			{
				//解锁插槽
				hasBuy[1][TYPE_OPENCACAO] = true;
				// A fresh boolean array holds false in every one of its six entries, so every
				// slot's lock is cleared.
				GameData.isXCLocked = new boolean[6];
			}
			if( index == 4 )
			{
				UI_System.addJifeiItem();
				UI_System.UIEXIT = true;
				UI_System.isGoodsTipsChangeOut = true;
				UI_System.isGoodsTipsChangeIn  = false;
				
				CGame.isShowUI = false;

			}
			
			if( index == 6 )
			{

				// The loop skips the last row of STONE_COLOR. It adds 60 of each remaining stone
				// colour, whose item id is taken from column 0.
				for( int i = 0 ;i < GameData.STONE_COLOR.length -1;i ++)
				{
					CGoods tempItem = CGoods.createGoods((short)0, (short)GameData.STONE_COLOR[i][0], null);
				    CGame.curHero.addItem(tempItem,60,false);
				}
				
				UI_System.initHCShowList();

			}	
			if( index == 7 )
			{
				{
					UI_System.curQifuCount = 1;
					UI_System.isStartQifu = true;
					UI_System.curQifuShowIndex = 0;
					UI_System.initQifuID( UI_System.curQifuCount );
				}
				
			}	
			if( index == 8 )
			{
				UI_System.showFlyDrop = true;
			}	
			// Revives the hero in place: it clears two state flags, copies property 15 into 5 and
			// 14 into 4 to restore full values, and returns the game to state 4.
			if( index == 9 )
			{
					//角色原地满状态复活
					Key.initKey();
					CGame.curHero.clearFlag( 16384 );
					CGame.curHero.clearFlag( 8192 );
						
					CGame.curHero.property[5] = CGame.curHero.property[15];
					CGame.curHero.property[4] = CGame.curHero.property[14];
                        
					CGame.curHero.setState( (short)17 );
					
					CGame.setState((byte)4);

					SoundManage.resumeMusic();	

					CGame.isShowUI = false;
			}
			
			if( index == 10 )
			{
				CGame.totalMoney += 25000;
			}	
			if( index == 11 )
			{
				for( int i = 0 ;i < GameData.STONE_COLOR.length -1;i ++)
				{
					CGoods tempItem = CGoods.createGoods((short)0, (short)GameData.STONE_COLOR[i][0], null);
				    // The same loop as index 6, but it adds 240 (60 * 4) of each stone.
				    CGame.curHero.addItem(tempItem,60 * 4,false);
				}
			}	

			
		}
		
		
		// Only one-time purchases are flagged, so repeatable function items can be bought again.
		if( !CouldBugAgian[smsType][index])
			hasBuy[smsType][index] = true;
		
		allConsume += smsPrice[smsType][index];
		
		CGame.tipToShow = STR_SUCCESS[smsType][index];
		
		// Revive, stage reward and blessing use the tip queue. Every other purchase raises
		// isShowTip instead.
		if( (index == TYPE_FUHUO || index == TYPE_FUBENJIANGLI || index == TYPE_QIFU )
		    && smsType   == shangchengType_function )
		{
			CGame.addTips(CGame.tipToShow);
		}
		else
			CGame.isShowTip = true;
		
		
		AchievementRecord.updatePersonalRecord( (byte)8 );	
		AchievementRecord.updatePersonalRecord( (byte)3 );		
		Record.saveToRMS( "RMS_YC_SMS" ,Record.RECORD_CUR_ID);
		
		// Every purchase saves RMS_YC_SMS. The second record, RMS_YC_ROL_HD2, is skipped only for
		// a revive.
		if( index != TYPE_FUHUO || smsType != shangchengType_function )
		{
				Record.saveToRMS( "RMS_YC_ROL_HD2" ,Record.RECORD_CUR_ID);
		}
	}
	
	
	public static void addHBCS()
	{
			CGoods tempWeapon = CGoods.createGoods((short)1, 47, null);
            CGame.curHero.addAEquip(tempWeapon,true, null);
	}
	
	/**
	 * Sends a gift triple to money, item or equipment. Types other than 0 or 1 add nothing.
	 */
	public static void addGoods( short goodsType ,short goodsIndex 	,int itemCount )
	{
			if( goodsType == 0 )
			{
				if( goodsIndex == ITEM_MONEY )
				{
					addMoney(itemCount);
				}
				else
				  addItem(goodsIndex 	,itemCount);
			}
			if( goodsType == 1 )
			{
				addEquip(goodsIndex 	,itemCount );
			}
	}
	
	/**
	 * Clones the money template and has the current hero pick it up. If the template is not an
	 * XMoney, only an error is printed.
	 */
	public static void addMoney( int money)
	{
		XObject tempOb = CGame.getObject(Goods.OBJECT_MONEY_ID);
		
	    if(tempOb instanceof XMoney){
	    	XMoney object = (XMoney)CGame.createObject(tempOb,false);
	        if(object != null){
	        	object.property[XMoney.PI_MONEY_COUNT] = money;
	        	object.property[XMoney.PI_GOODS_TYPE] = XMoney.TYPE_MONEY;
	        	object.pickup(CGame.curHero);
	        }
	    }else{
	      System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
	    }
	}
  
	/**
	 * Adds count of item itemidex to the first hero. A scene Goods clone is used only as the tip's
	 * icon and is then hidden, stopped and marked dead.
	 */
	public static void addItem(int itemidex,int count)
	{
		XObject tempOb = CGame.getObject(Goods.OBJECT_ICON_ID);
		if (tempOb instanceof Goods)
        {
            Goods tempGoods = (Goods)CGame.createObject(tempOb, false);
            //物品加入场景，并显示tip
            if (tempGoods != null)
            {
            	try{
            		// The icon's action id is column 0 of GOODS_INFO plus 81.
            		tempGoods.baseInfo[XObject.INFO_OBJ_ACTION_ID] = (short)(Data.GOODS_INFO[itemidex][0] + 81);
                	tempGoods.property[Goods.PI_GOODS_TYPE] = 0;
                    tempGoods.property[Goods.PI_GOODS_ID] = itemidex;
                    
                    CGoods tempItem = CGoods.createGoods((short)0, (short)itemidex, null);
                    CGame.heros[0].addItem(tempItem, count, false);

                    CGame.tips.addElement(new GameTips(4,  tempItem.getName() + "X" + count , 0, 0,tempGoods));
                    
                    tempGoods.clearFlag(XObject.FL_VISIBLE);
                    tempGoods.clearFlag(XObject.FL_DO_LOGIC);
                    tempGoods.setFlag(XObject.FL_DEAD);
            	}catch(Exception e)
            	{
    		            System.out.println("出错");

            	}
            }
        }
        else
        {
        	//物品籃本為無效籃本
          System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
        }

	}
	
	/**
	 * Shows a tip for count of item petId. Then, for each unit, it adds one item with an id taken
	 * from Tools.random(6,21) instead of petId itself.
	 */
	public static void addSuCaiItem(short petId ,int count)
	{
		XObject tempOb = CGame.getObject(Goods.OBJECT_ICON_ID);
		if (tempOb instanceof Goods)
        {
            Goods tempGoods = (Goods)CGame.createObject(tempOb, false);
            //物品加入場景，並顯示tip
            if (tempGoods != null)
            {
            	try{
            		tempGoods.baseInfo[XObject.INFO_OBJ_ACTION_ID] = (short)(Data.GOODS_INFO[petId][0] + 81);
                	tempGoods.property[Goods.PI_GOODS_TYPE] = 0;
                    tempGoods.property[Goods.PI_GOODS_ID] = petId;
                    
                    CGoods tempItem = CGoods.createGoods((short)0, petId, null);
                 CGame.tips.addElement(new GameTips(4,  tempItem.getName() + "X" + count , 0, 0,tempGoods));

                 //每个素材随机换成一个物品
                 for( int i =0 ;i < count ;i++ )
                 {
                	 	CGame.curHero.addItem( CGoods.createGoods((short)0, (short)Tools.random(6,21), null) ,1,false);
                 }
                    
                    tempGoods.clearFlag(XObject.FL_VISIBLE);
                    tempGoods.clearFlag(XObject.FL_DO_LOGIC);
                    tempGoods.setFlag(XObject.FL_DEAD);
                    
                    // This return skips the error path once the items and the tip have been added.
                    return;
            	}catch(Exception e)
            	{
    		            System.out.println("出错");

            	}
              
            }
        }
        else
        {
        	//物品籃本為無效籃本
          System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
        }

	}
	
	/**
	 * Grants one piece of equipment itemidex, with the same hidden-icon pattern as addItem. It
	 * passes that icon to addAEquip, and it has no exception handler.
	 */
	public static void addEquip(int itemidex,int count)
	{
		XObject tempOb = CGame.getObject(Goods.OBJECT_ICON_ID);
		if (tempOb instanceof Goods)
        {
            Goods tempGoods = (Goods)CGame.createObject(tempOb, false);
            //物品加入場景，並顯示tip
            if (tempGoods != null)
            {   
            		tempGoods.baseInfo[XObject.INFO_OBJ_ACTION_ID] = Data.EQUIP_INFO[itemidex][0];
                	tempGoods.property[Goods.PI_GOODS_TYPE] = 1;
                	tempGoods.property[Goods.PI_GOODS_DROP_TYPE] = 0; 
                    tempGoods.property[Goods.PI_GOODS_ID] = itemidex;


                    CGoods tempItem = CGoods.createGoods((short)1, itemidex, null);

                	CGame.heros[0].addAEquip(tempItem ,true, tempGoods);
                	
                	tempGoods.clearFlag(XObject.FL_VISIBLE);
                    tempGoods.clearFlag(XObject.FL_DO_LOGIC);
                    tempGoods.setFlag(XObject.FL_DEAD);
            	
            }
        }
        else
        {
        	//物品籃本為無效籃本
          System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
        }
	}
	
	/**
	 * Works like addEquip, but passes what to CGoods.createGoods as its third argument.
	 */
	public static void addEquip(int itemidex,int count,int what)
	{
		XObject tempOb = CGame.getObject(Goods.OBJECT_ICON_ID);
		if (tempOb instanceof Goods)
        {
            Goods tempGoods = (Goods)CGame.createObject(tempOb, false);
            //物品加入場景，並顯示tip
            if (tempGoods != null)
            {   
            		tempGoods.baseInfo[XObject.INFO_OBJ_ACTION_ID] = Data.EQUIP_INFO[itemidex][0];
                	tempGoods.property[Goods.PI_GOODS_TYPE] = 1;
                	tempGoods.property[Goods.PI_GOODS_DROP_TYPE] = 0; 
                    tempGoods.property[Goods.PI_GOODS_ID] = itemidex;


                    CGoods tempItem = CGoods.createGoods((short)1, itemidex, what);

                	CGame.heros[0].addAEquip(tempItem ,true, tempGoods);
                	
                	tempGoods.clearFlag(XObject.FL_VISIBLE);
                    tempGoods.clearFlag(XObject.FL_DO_LOGIC);
                    tempGoods.setFlag(XObject.FL_DEAD);
            	
            }
        }
        else
        {
        	//物品籃本為無效籃本
          System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
        }
	}
	
	public static void addRandomEquip(int []arrayIndex)
	{
		// The value drawn from 0 to length-1 is passed straight to createGoods as the equipment
		// index.
		int index = Tools.random(0,arrayIndex.length -1);
        CGame.curHero.addAEquip(CGoods.createGoods((short)1, (short)index, null),true, null);
	}

	public static void doMoregame()
	{
	}
	
	public static void callBuyGame()
	{
	}
	
	/**
	 * Returns true on every call.
	 */
	public static boolean hasBuyGame()
	{
		return true;
	}
	
	public static boolean hasBuyThis( int smsType,int index)
	{
		 return hasBuy[smsType][index];
	}
	
	/**
	 * Pet indices map directly to row 0 of hasBuy.
	 */
	public static boolean hasBuyPet( int index )
	{
		return hasBuy[0][index + 0];
	}
	
	/**
	 * doSMSReslut sets this flag explicitly for function index 3, and it is also covered by the
	 * one-time rule.
	 */
	public static boolean hasBuyOenCC()
	{
		return hasBuy[1][TYPE_OPENCACAO];
	}
	
	/**
	 * Set only through the one-time rule when function index 4 is bought.
	 */
	public static boolean hasBuyXinShowFuli()
	{
		return hasBuy[1][TYPE_XinShowFuLi];
	}
	
	/**
	 * Places a revive item next to a dead object, at its x and 3 below its y, showing equipment
	 * 45's image in colour 4. It adds the item to CPet.GoodsPostion and raises hasLoopFuhuo. It
	 * returns null when the template is not a Goods or cloning fails.
	 */
	public static Goods creatFuHuo( XObject deadOne )
	{
		XObject template  = CGame.getObject( Goods.OBJECT_ICON_ID );
		Goods   fuhuo = null;
		
		if( template instanceof Goods)
		{
			fuhuo = (Goods)CGame.createObject( template, false);
		
			if( fuhuo != null)
			{
				fuhuo.setXY((short)(deadOne.baseInfo[XObject.INFO_OBJ_X] + 0), (short)( deadOne.baseInfo[XObject.INFO_OBJ_Y] + 3 ) );
				fuhuo.baseInfo[XObject.INFO_OBJ_ACTION_ID] = (short)(Data.EQUIP_INFO[45][0] + 81);
				fuhuo.property[Goods.PI_GOODS_TYPE] = 1;
				fuhuo.property[Goods.PI_GOODS_DROP_TYPE] = 0;
				fuhuo.property[Goods.PI_GOODS_ID] = 45;
				fuhuo.property[Goods.PI_GOODS_COLOR] = 4;
				CPet.GoodsPostion.addElement(fuhuo);
				hasLoopFuhuo = true;
			    return fuhuo;
			}
		}
		else
		{
			System.out.println(">>ERROR: XDestructible 物品蓝本为无效蓝本!!");
		}
		
		return null;
	}
	/**
	 * Set true by creatFuHuo once a revive item has been placed.
	 */
	public static boolean hasLoopFuhuo;
	/**
	 * Finds the first gift, in index order, that is unbought and whose giftPrice is at most
	 * allConsume, then opens its list and returns. For example, with allConsume 8 and gift 0
	 * already bought, gift 0 sets the index to -1 and gift 1 (price 6) is chosen.
	 */
	public static void initGiftTips()
	{
		showGiftTips = false;
		showGiftTipsIndex = -1;
		for( int index =0 ; index < giftPrice.length;index++)
		{	
			if( !hasBuyThis( shangchengType_gift ,index )  )
			{					
							if( allConsume >= giftPrice[ index ] )
							{
								showGiftTips = true;
								showGiftTipsIndex = index;
								
								UI_System.curShangchengIndex = showGiftTipsIndex;
								UI_System.initGiftList(UI_System.curShangchengIndex);	
								return;
							}
			}
			else
			{
				// A gift already bought clears the shop index. An unbought but unaffordable gift
				// leaves the index unchanged.
				UI_System.curShangchengIndex = -1;
			}
		}
	}
}
