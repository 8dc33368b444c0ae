/*
 * Spawns projectile particles from the tables in CFlyerData and runs them each frame. A
 * transmitter id picks a list of particle groups, and each row of a group becomes one object
 * through CGame.createObject, with its position, velocity, acceleration, flags, attack and next
 * kind set from that row. Each frame, action drives updatePos. That step either chains into
 * another transmitter, removes the particle once it leaves the range or the camera area, or moves
 * it and lets it attack. When a particle finishes or hits, it enters state 8, where setAction
 * plays its death animation. The owner actor decides the target: enemy and boss owners hurt the
 * hero, and hero or pet owners hurt on-screen enemies.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XParticle extends XObject {

	/**
	 * Row kind value in column 13 that places the particle relative to the camera (400 and 240
	 * plus the offset) instead of relative to the actor, and that never counts as a chain id in
	 * updatePos.
	 */
	public static final int DIR_QUANPINGANI = 45;
	/**
	 * Row kind value in column 13 that lets the particle hit in any line and skip the hero's air
	 * check, and that sets collisionDie so a hit on the hero ends it.
	 */
	public static final int DIR_QUANPINGATT = 44;

	/**
	 * Bit in property[PRO_PARTICLE_FLAG]; when it is clear, updatePos moves the particle only
	 * until its animation ends and then switches it to state 8.
	 */
	private static final byte FLAG_PARTICLE_CYCLE = 4 * 4;
	/**
	 * Bit that makes paint draw the frame directly, passes true to getAttackBox for enemy hits,
	 * and skips the tighter culling box while moving.
	 */
	private static final byte FLAG_PARTICLE_BAK = 1;
	/**
	 * Bit that keeps the particle alive after it hits an enemy.
	 */
	private static final byte FLAG_PARTICLE_NODIE = 1 * 2;
	// 是否跟随英雄飘动
	private static final byte FLAG_PARTICLE_FOLLOW = 1 * 4;
	private static final byte FLAG_PARTICLE_PAYMENT = 1 * 8;
	private static final byte FLAG_PARTICLE_COLLIDE = 1 * 32;

	/**
	 * Class index written to baseInfo[0] so that CGame.createObject builds this type.
	 */
	private static final short PARTICLE_CLASS_INDEX = 13;
	/**
	 * Particle slots in property start at 21; PRO_LEN makes the array 32 long so that index 31
	 * fits.
	 */
	private static final byte PRO_V_X = 21;
	private static final byte PRO_V_Y = 22;
	private static final byte PRO_A_X = 23;
	private static final byte PRO_A_Y = 24;
	private static final byte PRO_OWNER = 25;
	private static final byte PRO_PARTICLE_ID = 26;
	private static final byte PRO_DIE_EFFID = 27; // 死亡动画id
	/**
	 * Copied from row column 13, so the same value is the row kind and, in updatePos, the next
	 * transmitter id.
	 */
	private static final byte PRO_LAST = 31; // 连续传递的子粒子id
	private static final byte PRO_PARTICLE_FLAG = 28; // 粒子标志
	public static final byte PRO_DELAY_TIME = 29; // 延时时间
	private static final byte PRO_ATTACK = 30; // 子粒子攻血量
	private static final byte PRO_LEN = PRO_LAST + 1;

	/**
	 * Spawn position taken in initProperty and used by updatePos to remove particles that drift
	 * more than 1600 by 480 away from it.
	 */
	private int born_X = 0;
	private int born_Y = 0;

	/**
	 * Owner of the particle; it sets the target side, the hero-hit damage base and the chain
	 * owner.
	 */
	private XObject actor;

	public XParticle() {
		super();
	}

	@Override
	public void initProperty() {
		// Must run after createObject has placed the object, because born_X and born_Y read the
		// position at that moment.
		property = new int[PRO_LEN];
		born_X = baseInfo[8];
		born_Y = baseInfo[9];
	}

	public boolean checkParticleFlag(int flag) {
		return (property[PRO_PARTICLE_FLAG] & flag) != 0;
	}

	/**
	 * Each row is read as: 1 animation, 2 action, 3 attack, 4 angle in degrees, 5 speed, 6 death
	 * action, 7 and 8 acceleration, 9 and 10 offset, 11 flags, 12 delay, 13 kind or next
	 * transmitter.
	 */
	public static void creatParticle(short transmitterID, XObject actor) {
		short[][] tempTransmitterInfo = CFlyerData.flyBulletGroup[transmitterID];
		for (int j = 0; j < tempTransmitterInfo.length; j++) {
			final short tempParticleGroupID = tempTransmitterInfo[j][0];
			short[][] tempParticleInfo = CFlyerData.bulletGroupData[tempParticleGroupID];
			for (byte i = 0; i < tempParticleInfo.length; i++) {
				short[] tempInfo = tempParticleInfo[i];
				// 17 entries, so that index 16 (the facing used by paint) exists.
				short[] baseInfo = new short[17];
				baseInfo[0] = PARTICLE_CLASS_INDEX;
				baseInfo[5] = -1;
				baseInfo[6] = tempInfo[1];//
				baseInfo[7] = tempInfo[2];//
				// Camera-relative kind; otherwise the offset is added to the actor's position, or
				// to (110, 100) when there is no actor.
				if (tempInfo[13] == DIR_QUANPINGANI) {
					baseInfo[8] = (short) (tempInfo[9] + 400 + CGame.cameraTX);
					baseInfo[9] = (short) (tempInfo[10] + 240);
				} else {
					baseInfo[8] = (short) (tempInfo[9] + (actor == null ? 110
							: actor.baseInfo[8]));
					baseInfo[9] = (short) (tempInfo[10] + (actor == null ? 100
							: actor.baseInfo[9]));
				}
				baseInfo[2] = actor == null ? 0
						: actor.baseInfo[2];

				// Only kind -1 copies -1 into baseInfo[4]; every other kind gets 100.
				if (tempInfo[13] == -1) {
					baseInfo[4] = tempInfo[13];
				} else {
					baseInfo[4] = 100;
				}

				final short particleKind = tempInfo[13];

				final XObject tempObj = CGame.createObject(baseInfo, true);

				if (tempInfo != null && tempInfo[13] == DIR_QUANPINGATT
						&& tempObj != null) {
					tempObj.collisionDie = true;
				}
				if (tempObj != null && tempInfo[13] == 88
						&& CGame.curHero != null) {
					tempObj.baseInfo[8] = CGame.curHero.baseInfo[8];
					tempObj.baseInfo[9] = CGame.curHero.baseInfo[9];
				}
				// Returning here, rather than continuing, drops every row and group still left for
				// this transmitter.
				if (tempObj == null) {
					return;
				}

				// Allocates property before any slot below is written, and captures the spawn
				// point before the facing mirror and the follow step move it.
				tempObj.initProperty();

				// flag
				tempObj.setFlag(FLAG_PARTICLE_CYCLE);
				tempObj.setFlag(FLAG_PARTICLE_PAYMENT);
				// xy
				tempObj.property[PRO_V_X] = (short) Tools.lenCos(
						tempInfo[5], tempInfo[4] * 256 / 360);//
				tempObj.property[PRO_V_Y] = (short) Tools.lenSin(tempInfo[5],
						tempInfo[4] * 256 / 360);
				tempObj.property[PRO_V_Y] = (short) -tempObj.property[PRO_V_Y];

				tempObj.property[PRO_A_X] = tempInfo[7];//
				tempObj.property[PRO_A_Y] = tempInfo[8];//
				if (actor != null) {

					// A Decorate owner is swapped for the current hero, so the facing, owner id
					// and stored actor all come from the hero.
					if (actor instanceof Decorate) {
						actor = CGame.curHero;
					}
					int dir = actor.baseInfo[15];

					// Facing 0 mirrors horizontally: vx, ax and the x offset are negated, and
					// baseInfo[16] = 0 makes paint pass false as the flip argument.
					if (dir == 0) {
						tempObj.property[PRO_V_X] = (short) -tempObj.property[PRO_V_X];
						tempObj.property[PRO_A_X] = (short) -tempObj.property[PRO_A_X];
						if (tempInfo[13] == DIR_QUANPINGANI) {
							tempObj.baseInfo[8] = (short) (-tempInfo[9] + 400 + CGame.cameraTX);
						} else {
							tempObj.baseInfo[8] = (short) (-tempInfo[9] + actor.baseInfo[8]);
						}
						tempObj.baseInfo[16] = 0;
					} else if (dir == 1) {
						tempObj.baseInfo[16] = 1;
					}

					tempObj.property[PRO_OWNER] = actor.baseInfo[1];//
				}

				tempObj.property[PRO_PARTICLE_ID] = tempParticleGroupID;
				tempObj.property[PRO_DIE_EFFID] = tempInfo[6];
				tempObj.property[PRO_PARTICLE_FLAG] = tempInfo[11];
				tempObj.property[PRO_DELAY_TIME] = tempInfo[12];
				tempObj.property[PRO_ATTACK] = tempInfo[3];
				tempObj.property[PRO_LAST] = tempInfo[13];

				// Boss particles always stun the hero on a hit when the hurt cartoon slot is free
				// (see doAttackHero).
				if (actor instanceof XBOSS2) {
					tempObj.isBoss = true;
				}
				
				// Following particles are placed at the hero plus the row offset; this overwrites
				// any mirrored x that was set above.
				if ((tempObj.property[PRO_PARTICLE_FLAG]
						& FLAG_PARTICLE_FOLLOW) != 0) {
					tempObj.baseInfo[8] = CGame.curHero.baseInfo[8];
					tempObj.baseInfo[9] = CGame.curHero.baseInfo[9];
					tempObj.baseInfo[8] += tempInfo[9];
					tempObj.baseInfo[9] += tempInfo[10];
				}
				
				((XParticle)tempObj).actor=actor;

			}
		}// for (int j = 0; j < tempTransmitterInfo.length; j++)
	}
	
	
	/**
	 * Same spawning as creatParticle, used by updatePos for chains: the offsets are added to the
	 * given point, the facing mirrors only velocity and acceleration, and follow places the
	 * particle exactly on the hero with no offset.
	 */
	public static void creatParticleXu(short transmitterID, XObject actor,int curx,int cury) {
		short[][] tempTransmitterInfo = CFlyerData.flyBulletGroup[transmitterID];
		for (int j = 0; j < tempTransmitterInfo.length; j++) {
			final short tempParticleGroupID = tempTransmitterInfo[j][0];
			short[][] tempParticleInfo = CFlyerData.bulletGroupData[tempParticleGroupID];
			for (byte i = 0; i < tempParticleInfo.length; i++) {
				short[] tempInfo = tempParticleInfo[i];
				short[] baseInfo = new short[17];
				baseInfo[0] = PARTICLE_CLASS_INDEX;
				baseInfo[5] = -1;
				baseInfo[6] = tempInfo[1];//
				baseInfo[7] = tempInfo[2];//
				baseInfo[8] = (short) ((short)curx + tempInfo[9]);
				baseInfo[9] = (short) ((short)cury + tempInfo[10]);
				baseInfo[2] = actor == null ? 0
						: actor.baseInfo[2];

				if (tempInfo[13] == -1) {
					baseInfo[4] = tempInfo[13];
				} else {
					baseInfo[4] = 100;
				}

				final short particleKind = tempInfo[13];

				final XObject tempObj = CGame.createObject(baseInfo, true);

				if (tempInfo != null && tempInfo[13] == DIR_QUANPINGATT
						&& tempObj != null) {
					tempObj.collisionDie = true;
				}
				if (tempObj != null && tempInfo[13] == 88
						&& CGame.curHero != null) {
					tempObj.baseInfo[8] = CGame.curHero.baseInfo[8];
					tempObj.baseInfo[9] = CGame.curHero.baseInfo[9];
				}
				if (tempObj == null) {
					return;
				}

				tempObj.initProperty();

				// flag
				tempObj.setFlag(FLAG_PARTICLE_CYCLE);
				tempObj.setFlag(FLAG_PARTICLE_PAYMENT);
				// xy
				tempObj.property[PRO_V_X] = (short) Tools.lenCos(
						tempInfo[5], tempInfo[4] * 256 / 360);//
				tempObj.property[PRO_V_Y] = (short) Tools.lenSin(tempInfo[5],
						tempInfo[4] * 256 / 360);
				tempObj.property[PRO_V_Y] = (short) -tempObj.property[PRO_V_Y];

				tempObj.property[PRO_A_X] = tempInfo[7];//
				tempObj.property[PRO_A_Y] = tempInfo[8];//
				if (actor != null) {

					if (actor instanceof Decorate) {
						actor = CGame.curHero;
					}
					int dir = actor.baseInfo[15];

					if (dir == 0) {
						tempObj.property[PRO_V_X] = (short) -tempObj.property[PRO_V_X];
						tempObj.property[PRO_A_X] = (short) -tempObj.property[PRO_A_X];
						tempObj.baseInfo[16] = 0;
					} else if (dir == 1) {
						tempObj.baseInfo[16] = 1;
					}

					tempObj.property[PRO_OWNER] = actor.baseInfo[1];//
				}

				tempObj.property[PRO_PARTICLE_ID] = tempParticleGroupID;
				tempObj.property[PRO_DIE_EFFID] = tempInfo[6];
				tempObj.property[PRO_PARTICLE_FLAG] = tempInfo[11];
				tempObj.property[PRO_DELAY_TIME] = tempInfo[12];
				tempObj.property[PRO_ATTACK] = tempInfo[3];
				tempObj.property[PRO_LAST] = tempInfo[13];

				if (actor instanceof XBOSS2) {
					tempObj.isBoss = true;
				}
				
				((XParticle)tempObj).actor=actor;
				
				if ((tempObj.property[PRO_PARTICLE_FLAG]
						& FLAG_PARTICLE_FOLLOW) != 0) {
					tempObj.baseInfo[8] = CGame.curHero.baseInfo[8];
					tempObj.baseInfo[9] = CGame.curHero.baseInfo[9];
				}
				

			}
		}// for (int j = 0; j < tempTransmitterInfo.length; j++)
	}

	/**
	 * 粒子的动作，对于粒子，动作和死亡可能是一体的
	 * 
	 */
	@Override
	public boolean action() {
		updatePos();
		return true;
	}

	public void updatePos() {
		final int x = baseInfo[8];
		final int y = baseInfo[9];
		// Chaining: a positive PRO_LAST other than 45 (so 44 and 88 too) is spawned as a
		// transmitter at the current point once the animation ends, and this particle is removed
		// at once.
		if(property[PRO_LAST]>0 && property[PRO_LAST]!=DIR_QUANPINGANI && isActionOver()){
			creatParticleXu((short) property[PRO_LAST], actor,x,y);
			die();
			return;
		}
		// in range
		if (Math.abs(born_X - x) > 1600
				|| Math.abs(born_Y - y) > 480) {
			die();//
			return;
		}
		// in screen
		short[] blockc = {(short) (CGame.cameraBox[0] - 1000),
				(short) (CGame.cameraBox[1] - 1000),
				(short) (CGame.cameraBox[2] + 800),
				(short) (CGame.cameraBox[3] + 1000) };
		if (!Tools.isPointInRect(baseInfo[8],
				baseInfo[9], blockc)) {
			die();
			return;
		}

		// Non-cycling path: move and attack until the action ends, then state 8; from the next
		// frame baseInfo[3] is 8, so the else branch runs doDie.
		if (!checkParticleFlag(FLAG_PARTICLE_CYCLE)
				&& baseInfo[3] != 8) {
			doMove();
			doAttack();
			if (isActionOver()) {
				final int i = property[PRO_LAST];
				setState((short) 8);
			}
		}
		else {
			switch (baseInfo[3]) {
			case 8:// 死亡
				doDie();
				doAttack();
				break;
			default:// 移动
				if (!checkParticleFlag(FLAG_PARTICLE_BAK)) {
					// Tighter 500 margin; doDie removes the particle only once its current
					// animation is over, so it keeps moving until then.
					short[] blockc2 = {(short) (CGame.cameraBox[0] - 500),
							(short) (CGame.cameraBox[1] - 500),
							(short) (CGame.cameraBox[2] + 800),
							(short) (CGame.cameraBox[3] + 500) };
					if (!Tools.isPointInRect(baseInfo[8],
							baseInfo[9], blockc2)) {
						doDie();
					}
				}
				doMove();
				doAttack();
				break;
			}
		}

	}

	@Override
	public void doDie() {
		// Waits for the death animation to finish before removing the particle.
		if (isActionOver()) {
			die();
		}
	}

	public void die() {
		setFlag(FL_DEAD);
		clearFlag(FL_VISIBLE);
		clearFlag(FL_DO_LOGIC);
	}

	@Override
	public void doMove() {
		// Position is advanced before the velocity, so for example vx 5 and ax 1 move x by 5, then
		// vx becomes 6.
		baseInfo[8] += property[PRO_V_X];
		baseInfo[9] += property[PRO_V_Y];

		property[PRO_V_X] += property[PRO_A_X];
		property[PRO_V_Y] += property[PRO_A_Y];
	}

	@Override
	public void doAttack() {
		// Damage is dealt only on key frames that are also attack frames, so a hit counts once per
		// such frame and not once per tick.
		if (isKeyFrame()) {
			if (isAttackFrame()) {
				// instanceof fails for a null actor, so particles with no owner never attack.
				if (actor instanceof XEnemy || actor instanceof XBOSS2 || actor instanceof XBOSS) {
					doAttackHero();//英雄收到攻击
				} else if(actor instanceof XHero || actor instanceof CPet){
					doAttackEnemy();
				}

			}
		}
	}

	private void doAttackHero() {
		boolean quanping = false;
		if (property[PRO_LAST] == DIR_QUANPINGATT)
			quanping = true;
		// The hero must be hurtable and overlap the attack box, be in the same line (or the
		// owner's property[56] is 100, or the kind is 44), and pass isNotInAir unless the kind is
		// 44.
		if (CGame.curHero != null && CGame.curHero.canBeHurt() && (isSameLine(CGame.curHero) || actor.property[56] == 100 || quanping)
				&& Tools.isRectIntersect(getAttackBox(), CGame.curHero.getCollisionBox())
				&& (CGame.curHero.isNotInAir(actor) || property[PRO_LAST] == DIR_QUANPINGATT)) {
			if (actor instanceof XEnemy) {
				int i = ((XEnemy) actor).PROS[10]
						- CGame.curHero.property[47];
			}

			CGame.curHero.for_dir = getLeftOrRight(
					CGame.curHero.baseInfo[8],
					actor.baseInfo[8]);
			CGame.curHero.nextFace = getOppositeFace(actor.baseInfo[16]);
			// 攻击决定攻击效果的动画
			CartoonControlFactory cf = CartoonControlFactory.cartoonsUnderCtrl[8];
			byte actionType = 2;
			int special_attack = 0;
			// Owner property[57] is the chance of a special attack and property[49] its type:
			// types 0 and 1 add 2% of the hero's property[4], type 2 sets action 6, type 3 sets
			// action 5; each effect is spawned only when cartoon slot 8 is empty or finished.
			if (actor.property[57] != 0) {// 特殊攻击触发几率
				if (Tools.isHappened(actor.property[57])) {
					int x = CGame.curHero.baseInfo[8]
							- CGame.cameraTX;
					int y = CGame.curHero.baseInfo[9]
							- CGame.cameraTY;
					switch (actor.property[49]) {
					case 0:
						special_attack = CGame.curHero.property[4] * 2 / 100;
						if (cf == null || cf.isActionOver()) {
							CartoonControlFactory
									.produceACartoonControl(
											(byte) 8,
											CGame.effectAniID,
											(short) 43,
											x, y, CGame.curHero,
											(byte) 15);
						}
						break;
					case 1:
						special_attack = CGame.curHero.property[4] * 2 / 100;
						if (cf == null || cf.isActionOver()) {
							CartoonControlFactory
									.produceACartoonControl(
											(byte) 8,
											CGame.effectAniID,
											(short) 44,
											x, y, CGame.curHero,
											(byte) 15);
						}
						break;
					case 2:
						y += 5;
						actionType = 6;
						if (cf == null || cf.isActionOver()) {
							CartoonControlFactory
									.produceACartoonControl(
											(byte) 8,
											CGame.effectAniID,
											(short) 45,
											x, y,
											(byte) 4,
											actionType);
						}
						break;
					case 3:
						y -= 70;
						actionType = 5;
						if (cf == null || cf.isActionOver()) {
							CartoonControlFactory
									.produceACartoonControl(
											(byte) 8,
											CGame.effectAniID,
											(short) 48,
											x, y,
											(byte) 10,
											actionType);
						}
						break;
					default:
						break;
					}

				}
			}

			// && binds before ||: with no slot 8 cartoon the hero is always stunned; otherwise the
			// slot must be finished and either a 10% roll or a boss particle must pass.
			if (cf == null
					|| cf.isActionOver() && (Tools.isHappened(10) || isBoss))
				CGame.curHero.setState((short) (getAttackFrameHurtID() + 14));
			// Damage is the owner's property[0] plus the special bonus plus the row attack.
			CGame.curHero.hurtBy(this, actor.property[0]
					+ special_attack + property[PRO_ATTACK]);

			if (collisionDie) {
				setState((short) 8);
			}
			
			if (actionType == 6)
				CGame.curHero.setASC2End(true);
		}

	}

	private void doAttackEnemy() {
		final XHero hero = CGame.curHero;
		// Cleared on each call and set again only when an enemy takes damage here.
		hero.ishurt = false;
		// The attack frame's reserve value; above 4, each damaging hit shakes the screen.
		final int res = CGame.animations[baseInfo[6]]
				.getAttackFrameReserve(baseInfo[7],
						asc[0]);
		boolean quanping = false;
		if (property[PRO_LAST] == DIR_QUANPINGATT)
			quanping = true;

		for (int i = 0; i < CGame.pActorInScreen; i++) {
			XObject obj = CGame.objList[CGame.actorInScreen[i]];
			if (obj == null) {
				continue;
			}
			if ((isSameLine(obj) || quanping)// 判断是否是同方向位置
					&& obj.isEnemyTeam() && obj.canBeHurt() // 是否是敌人和可否攻击
					&& Tools.isRectIntersect(getAttackBox(checkParticleFlag(FLAG_PARTICLE_BAK)), obj.getCollisionBox())) {
				if (obj instanceof XSummon) {//
					obj = (XSummon) obj;
					((XSummon) obj).hurtBy(this);
				} else {
					// 查概率
					boolean canRecovery = false;
					// Chance to recover is property[10] percent, or a third of it in states 3, 4,
					// 5 and 7; for example 30 gives 10% in those states and 30% otherwise.
					if (((obj.baseInfo[3] == 3
							|| obj.baseInfo[3] == 4
							|| obj.baseInfo[3] == 5 || obj.baseInfo[3] == 7) && Tools
							.isHappened(obj.property[10] / 3,
									100))
							|| obj.baseInfo[3] != 3
							&& obj.baseInfo[3] != 4
							&& obj.baseInfo[3] != 5 && obj.baseInfo[3] != 7
							&& Tools.isHappened(obj.property[10], 100)) {
						canRecovery = true;
						if (obj instanceof XEnemy) {
							XEnemy e = (XEnemy) obj;
							// An XEnemy whose y differs from hurtHappendY cannot recover: it takes
							// hero property[0] plus the row attack straight away.
							if (e.baseInfo[9] != e.hurtHappendY) {
								canRecovery = false;
								int resultAtt = hero.property[0]
										+ property[PRO_ATTACK];
								obj.hurtBy(this, resultAtt);
								if (res > 4) {
									CGame.setSysShakeScreen(5, 400);
								}
								hero.ishurt = true;
							}
						}
						// Recovery puts the enemy in state 10 and shows effect 54 40 pixels above
						// it, and no damage is dealt.
						if (canRecovery) {
							obj.setState((short) 10);
							CartoonControlFactory.addACartoonControl(
									CGame.effectAniID,
									(short) 54, obj.baseInfo[8],
									obj.baseInfo[9] - 40, (byte) 1);
						}
					}
					if (!canRecovery) {
						obj.for_dir = getLeftOrRight(
								obj.baseInfo[8],
								baseInfo[8]);
						// Bosses and destructibles take damage but are not put into a hurt state.
						if(!(obj instanceof XBOSS) && !(obj instanceof XDestructible)){
							if(obj.baseInfo[3] == 3
									|| obj.baseInfo[3] == 4
									|| obj.baseInfo[3] == 5
									|| obj.baseInfo[3] == 7){
								CartoonControlFactory.addACartoonControl(CGame.effectAniID, (short)(Tools.getRandomInt(3)+37), 400, 240,
										0, 0, 0, 0, null, (byte) 1);
							}
							obj.setState((short) (getAttackFrameHurtID() + 12));
						}
						// Base roll between hero property[0] and property[1], plus
						// getRandomInt(10) percent of it; for example base 100 and roll 7 give
						// 107, plus the row attack.
						int ranBaseAtt = Tools.random(hero.property[0], hero.property[1]);
						int randomAtt = Tools.getRandomInt(10)*ranBaseAtt/100;
						int resultAtt = 0;
						if (actor instanceof CPet) {
							if(hero.carryPet!=null){
								resultAtt = property[PRO_ATTACK] + ranBaseAtt +randomAtt;
							}else{
								resultAtt = property[PRO_ATTACK] + ranBaseAtt +randomAtt;
							}
						}else if(actor instanceof XHero){
							resultAtt = property[PRO_ATTACK] + ranBaseAtt +randomAtt;
						}
						// 双倍判断
						int doubleHappen = hero.property[6];// 双倍几率
						XHero.doubleHappendX = obj.baseInfo[8];// 双倍动画XY
						XHero.doubleHappendY = obj.baseInfo[9];
						if (Tools.isHappened(doubleHappen)) {// 两倍
							XHero.isDouble = true;
							AchievementRecord.update((byte) 0);
							XHero.isNormal = false;
							obj.isHurtDouble = true;
						} else {// 正常
							XHero.isDouble = false;
							XHero.isNormal = true;
							int effRandom = Tools.getRandomInt(6) + 31;
							CartoonControlFactory.addACartoonControl(CGame.effectAniID,
											(short) effRandom,
											XHero.doubleHappendX,
											XHero.doubleHappendY, (byte) 1);
							obj.isHurtDouble = false;//
						}
						// Combo bonus from hurtNumber / 50: 200 or more is x1.5, 150 or more x2,
						// 100 or more +50%, 50 or more +20%, 20 or more +5%; for example
						// hurtNumber 5200 gives 104, so 200 becomes 300.
						int lian = hero.hurtNumber / 50;
						if (lian >= 200) {
							resultAtt = resultAtt * 150 / 100;
						} else if (lian >= 150) {
							resultAtt += resultAtt;
						} else if (lian >= 100) {
							resultAtt += ((resultAtt * 50) / 100);
						} else if (lian >= 50) {
							resultAtt += ((resultAtt * 20) / 100);
						} else if (lian >= 20) {
							resultAtt += ((resultAtt * 5) / 100);
						}
						// An active skill adds changedPro[1] as a flat value plus changedPro[2]
						// percent of a fresh base roll.
						if (hero.curSkillID != -1) {
							final short[] changedPro = hero.skills[hero.curSkillID]
									.changePro(
											hero.skills[hero.curSkillID].level - 1,
											true, false);// 大招加成
							resultAtt += changedPro[1];
							int randomBase = Tools
									.random(hero.property[0],
											hero.property[1]);
							resultAtt += changedPro[2] * randomBase
									/ 100;
						}
						obj.hurtBy(this, resultAtt);
						if (res > 4) {
							CGame.setSysShakeScreen(5, 400);
						}
						hero.ishurt = true;
						// Each hit adds 50 (one combo step), plus 2 or 3 more when a pet is
						// carried whose property[20] is not 3.
						hero.hurtNumber+=50;
						if (CGame.curHero.carryPet != null
								&& (CGame.curHero.carryPet.property[20] != 3)) {
							if (CGame.curHero.carryPet.property[12]<6) {
								hero.hurtNumber+=2;
							}else{
								hero.hurtNumber+=3;
							}
						}
						hero.showHurtTime = 0;
					}
					hero.hurtMidObject();
					// The loop continues after this, so a particle that enters state 8 here can
					// still damage other targets in the same call.
					if (!checkParticleFlag(FLAG_PARTICLE_NODIE) && cutInState != 8) {// 击中就死
						setState((short) 8);// 死亡动画
						final int i1 = property[PRO_LAST];
					}
				}
			}
		}
	}

	@Override
	public void setAction() {
		switch (baseInfo[3]) {
		case 8:
			// A death action of -1 removes the particle at once instead of playing an animation.
			if (property[PRO_DIE_EFFID] != -1) {
				super
						.setAnimationAction((short) property[PRO_DIE_EFFID]);
				break;
			} else {
				die();
				return;
			}
		default:
			super.setAnimationAction(baseInfo[7]);
			break;
		}
	}

	/**
	 *用于显示粒子对象
	 */
	@Override
	public void paint(Graphics g, final int x, final int y) {
		// Direct drawing uses facing 0 as no flip, chooses suit drawing for hero-class objects,
		// and shows face info 50 above while the particle is not dead.
		if (checkParticleFlag(FLAG_PARTICLE_BAK)) {
			Animation anim = getAnimation();
			if (anim != null) {
				if (checkClassFlag(FL_CLASS_IS_HERO)) {
					anim
							.drawFrame(
									g,
									baseInfo[7],
									asc[0],
									x,
									y,
									baseInfo.length > 16
											&& baseInfo[16] == 0 ? false
											: true, suitInfo, false);
				} else {
					anim.drawFrameWithNoSuit(g,
							baseInfo[7],
							asc[0], x, y,
							baseInfo.length > 16 && baseInfo[16] == 0 ? false
									: true, false);
				}
				if (!checkFlag(FL_DEAD)) {
					showFaceInfo(g, x, y - 50);
				}
			}
		} else {
			super.paint(g, x, y);
		}
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	@Override
	public boolean canBeHurt() {
		return false;//
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}
}
