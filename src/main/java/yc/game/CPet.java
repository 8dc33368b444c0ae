/*
 * Runs a companion that follows the current hero, fights enemies near it, picks up dropped goods
 * and can heal the hero. Each frame, action() first drops dead goods from the shared GoodsPostion
 * list. It then calls getActionType to choose an order, and runs the handler for the state stored
 * in baseInfo[3]. Handlers steer the pet toward targetX/targetY and change state through setState,
 * which also refreshes the animation and the step size in property[13]. Stats come from a cubic
 * level formula in getLevel, reached through levelUp, so initProperty must run before the first
 * action() call. GoodsPostion, allPet, VS_SP, XLAniID and attack_open are static, so every CPet
 * instance shares them.
 */
package yc.game;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CPet extends XObject {
  /**
   * Number of level-derived stats kept in PROS and computed by getLevel. The pet property offsets
   * below are counted from it, so PRO_PET_ROLE_ID is 12 + 8 = 20.
   */
  public static final byte PRO_BASIC_LEN = 12;
  public static final byte PRO_INDEX_HP = 0;
  public static final byte PRO_INDEX_MAX_HP = 1;
  public static final byte PRO_INDEX_MP = 2;
  public static final byte PRO_INDEX_MAX_MP = 3;
  public static final byte PRO_INDEX_ATT = 4;
  public static final byte PRO_INDEX_DEF = 5;
  public static final byte PRO_INDEX_DOUBLE = 6;
  public static final byte PRO_INDEX_PRO_EVADE = 7;
  public static final byte PRO_INDEX_SPECIAL = 8;
  public static final byte PRO_INDEX_ATT_UP = 9;
  public static final byte PRO_INDEX_DEF_UP = 10;
  public static final byte PRO_INDEX_EXP_NEED = 11;

  public static final int PRO_PET_ROLE_ID = PRO_BASIC_LEN + 8;
  public static final int PRO_PET_ROLE_EXP = PRO_BASIC_LEN + 9;
  public static final int PRO_PET_ROLE_EXP_NEED = PRO_BASIC_LEN + 10;
  public static final int PRO_PET_HERO_EXP = PRO_BASIC_LEN + 13;
  public static final int PRO_PET_HERO_MP = PRO_BASIC_LEN + 14;
  public static final int PRO_PET_HERO_COMBO = PRO_BASIC_LEN + 15;
  public static final short PET_ST_STAND = 0;
  public static final short PET_ST_RUN = 1;
  public static final short PET_ST_ATTACK_1 = 2;

  public static final short PET_ST_SKILL = 3;

  public static final short PET_ST_PICK = 4;
  public static final byte ORDER_PICK_UP = 0;
  public static final byte ORDER_TO_HERO_FAR = 1;
  public static final byte ORDER_ATTACK = 2;
  public static final byte ORDER_HELP = 3;
  public static final byte ORDER_TO_HERO_NEAR = 4;
  public static final byte ORDER_TO_ENEMY_NEAR = 5;
  public static final byte ORDER_TO_STAND = 6;
  public static final byte ORDER_TO_USESKILL = 7;
  /**
   * Bits in the static attack_open mask, set, cleared and tested by the helpers at the end of the
   * class.
   */
  private static final int FL_ATTACK_2 = 1 << 0;
  private static final int FL_ATTACK_3 = 1 << 1;
  /**
   * When goods are present, only goods within this distance of the hero are chosen. When none are,
   * a pet at least this far from the hero gets ORDER_TO_HERO_FAR, and the handlers resolve that by
   * placing it beside the hero.
   */
  private static final int MAX_DISTANCE_TO_HERO = 1450;
  private static final byte TARGET_HERO = 0;
  private static final byte TARGET_ENEMY = 1;
  private static final byte TARGET_GOODS = 2;
  /**
   * Frames counted in logicRunTime while UI_System.hasPetSkill(4) holds. Once the count reaches
   * this value, getActionType requests ORDER_TO_USESKILL. doSkill and doAttack reset the count to
   * 0.
   */
  private static final int ADDHPTIME = 400;
  private static final byte AID_SKILL_ATT_TYPE = 0;
  private static final byte AID_SKILL_DOUBLE = 1;
  private static final byte AID_SKILL_AUTO_DRINK = 2;
  private static final byte AID_SKILL_SOS_TYPE = 3;
  private static final byte AID_SKILL_SPEED = 4;
  private static final byte AID_SKILL_DEF = 5;
  private static final byte AID_SKILL_ATT = 6;
  private static final byte AID_SKILL_EXP = 7;
  private static final byte AID_SKILL_SPECIAL = 8;

  public static final int PRO_PET_SPEED = 19 + PRO_BASIC_LEN;

  public static final int PRO_PET_HERO_MONEY = PRO_BASIC_LEN + 16;
  public static final int PRO_PET_LUCK = PRO_BASIC_LEN + 17;
  public static final int PRO_PET_HERO_HP = PRO_BASIC_LEN + 18;
  public static final int PRO_PET_INTIMACY = PRO_BASIC_LEN + 12;

  public static final int PRO_PET_ATT_WIDTH = 20 + PRO_BASIC_LEN;

  public static final byte PRO_START = 52;
  /**
   * Maps a state in baseInfo[3] to an animation action. States 7 and 8 reuse actions 5 and 6, and
   * setAction ignores states of 9 or more.
   */
  public static final short[] ACTION_ID_MAP = {0, 1, 2, 3, 4, 5, 6, 5, 6};
  /**
   * Goods waiting to be collected, shared by every pet. Entries flagged FL_DEAD are removed in
   * action(), and the pick state removes the item it collects.
   */
  public static Vector GoodsPostion = new Vector();
  public static Hashtable allPet = new Hashtable(5);
  public final static int PET_COUNT = 5;
  public static final int PET_SKILL_START_INDEX = PRO_BASIC_LEN + 28;
  public static final byte PET_AID_SKILL_COUNT = 22;
  public static int VS_SP = 4;
  public static short[] XLAniID = new short[4];
  /**
   * Large enough for the highest property index used here, PRO_PET_ATT_WIDTH = 20 + 12 = 32.
   */
  public static final int PRO_LENGTH = 33;
  /**
   * skillValueMap and skillTypeMap are parallel tables of PET_AID_SKILL_COUNT (22) entries,
   * indexed the same way as skillHasLearn.
   */
  public static final int[] skillValueMap = {0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0,
      1, 2, 3, 0, 1, 2, 3, 4, 5};
  public static final int[] skillTypeMap = {0, 0, 1, 1, 2, 7, 3, 3, 4, 4, 5, 5, 6,
      6, 3, 3, 8, 8, 8, 8, 8, 8};
  public static short attack_open;
  /**
   * Per-level stats indexed by the PRO_INDEX_* constants. getLevel fills them and copies some into
   * property.
   */
  public final short[] PROS = new short[PRO_BASIC_LEN];
  public final boolean[] skillHasLearn = new boolean[PET_AID_SKILL_COUNT];
  private XObject targetObject;
  /**
   * Reset to -1 at the start of each getActionType call. A frame in which no order is chosen
   * leaves -1, which matches no case in the handlers, so they do nothing.
   */
  public byte order;
  public boolean isCarryOn = false;
  public int hp;
  public int maxHp;
  public int key;
  boolean canAtt;
  boolean willAtt;
  public int targetX, targetY;
  public boolean canPickGoods;
  /**
   * Chooses the arrival radius in doRun: 60 for the hero, 25 for an enemy and 6 for goods.
   */
  private byte curTarget;

  /**
   * doRun resets this to -1 when it reaches an enemy. doAttack branches on 0, 1 and 2 and resets
   * it to 0.
   */
  private byte curAttType;

  private int curPetID;
  /**
   * Per-frame velocity that doRun adds to the position. It is recomputed from VS_SP and the angle
   * to the target, and cleared to 0 on arrival.
   */
  public int m_vX, m_vY;
  private boolean ishurt;

  public CPet() {
    property = new int[PRO_LENGTH];
    m_vX = m_vY = 0;
    targetX = targetY = 0;
  }

  @Override
  public void setState(short st) {
    cutInState = st;
    cutOutState = baseInfo[3];
    preState = baseInfo[3];
    baseInfo[3] = st;
    setAction();
    property[13] = (short) getActionVX();
  }


  @Override
  public void setAction() {
    // States past the end of ACTION_ID_MAP keep whatever animation is already playing.
    if (baseInfo[3] < ACTION_ID_MAP.length) {
      super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]]);
    }
  }

  /**
   * Id 1 fixes the attack reach at 50, and id 0 takes it from baseInfo[18]. Any other id leaves
   * the current reach unchanged.
   */
  public void setPetID(int id) {
    curPetID = id;

    if (curPetID == 1) {
      property[PRO_PET_ATT_WIDTH] = 50;
    }

    if (curPetID == 0) {
      property[PRO_PET_ATT_WIDTH] = baseInfo[18];
    }
  }

  public int getPetID() {
    return curPetID;
  }

  @Override
  public void initProperty() {
    // Fills the shared XLAniID with four consecutive animation ids starting at baseInfo[6].
    for (int i = 0; i < XLAniID.length; i++) {
      XLAniID[i] = (short) (baseInfo[6] + i);
    }

    setPetID(0);
    if (property == null) {
      property = new int[PRO_LENGTH];
    }

    property[PRO_PET_SPEED] = (baseInfo[17]);
    property[PRO_PET_ATT_WIDTH] = (baseInfo[18]);
    property[PRO_PET_ROLE_ID] = (baseInfo[19]);
    property[PRO_PET_ROLE_EXP] = (0);
    // The level is reset to 0 so that the levelUp below brings it to 1 and computes level-1 stats.
    property[12] = (0);
    levelUp();
    // Copies max HP (property[14]) into the current value, so the pet starts at full health.
    property[4] = property[14];
    if (CGame.heros[0] != null) {
      // spawn at a small random offset from the hero
      short tempx=(short) (Tools.getRandomInt(11) - 15);
      short tempy=(short) (Tools.getRandomInt(11) - 15);
      baseInfo[8] = (short) (CGame.heros[0].baseInfo[8]
          +tempx );
      baseInfo[9] = (short) (CGame.heros[0].baseInfo[9]
          +tempy );
      m_vX=m_vY=0;
    }

    baseInfo[7] = 0;
    // Shared walking speed taken from the current action. If that action has no horizontal speed,
    // PRO_PET_SPEED is used instead.
    VS_SP = (short) getActionVX();
    VS_SP = VS_SP == 0 ? property[PRO_PET_SPEED] : VS_SP;
    setLayer((short) 0);
    setState(PET_ST_STAND);
  }


  private void getLevel() {
    // Each stat is a level cubic: (lev³·a)/100 + (lev²·b)/100 + (c·lev)/100 + d/100, with a to d
    // taken from Data.ROLE_FORMULA_PARAM for the role id. Each term is truncated on its own. For
    // example, at level 2 with {100, 0, 500, 1000} the stat is 8 + 0 + 10 + 10 = 28.
    int lev = property[12];

    // each basic property is a cubic polynomial of the level
    for (int i = 0; i
        < PRO_BASIC_LEN; i++) {
      int exp1 =
          Data.ROLE_FORMULA_PARAM[property[PRO_PET_ROLE_ID]][i][0];
      int exp2 =
          Data.ROLE_FORMULA_PARAM[property[PRO_PET_ROLE_ID]][i][1];
      int exp3 =
          Data.ROLE_FORMULA_PARAM[property[PRO_PET_ROLE_ID]][i][2];
      int exp4 =
          Data.ROLE_FORMULA_PARAM[property[PRO_PET_ROLE_ID]][i][3];
      int result = (lev * lev * lev * exp1) / 100
          + (lev * lev * exp2) / 100
          + (exp3 * lev) / 100 + exp4 / 100;

      if (i == PRO_INDEX_MAX_HP) {
        maxHp = result;
      }

      // Stored as a short, so only the low 16 bits of result are kept.
      PROS[i] = (short) result;
    }

    property[4] = property[14] = PROS[1];
    short maxHpValue = PROS[PRO_INDEX_MAX_HP];
    // Masking with 0xffff reads the short as unsigned 0 to 65535. For example, 40000 is stored as
    // -25536 and reads back as 40000. Current HP (property[4], hp) and max HP (property[14],
    // maxHp) all receive this value.
    property[4] = maxHpValue & 0xffff;
    property[14] = (int) maxHpValue & 0xffff;
    maxHp = (int) maxHpValue & 0xffff;
    hp = (int) maxHpValue & 0xffff;
    // Attack goes to property[0], defence to property[2] (which hurtBy uses as flat damage
    // reduction) and the DOUBLE stat to property[6].
    property[0] = PROS[PRO_INDEX_ATT];
    property[2] = PROS[PRO_INDEX_DEF];
    property[6] = PROS[PRO_INDEX_DOUBLE];
    adjustHPMP();
  }

  @Override
  public byte[][] getSaveInfo() {
    // The pet provides no save data through this method.
    return null;
  }

  @Override
  public boolean canBeHurt() {
    // The pet can be hit only while property[4] is at least 10. hurtBy never lets it drop below 1,
    // and getActionType starts attacks only above 10.
    return property[4] >= 10;
  }

  public boolean isInSkillHelpState() {
    // True while the heal-skill state is running.
    return baseInfo[3] == PET_ST_SKILL;
  }

  @Override
  public boolean canBeChucked() {
    return false;
  }

  @Override
  public boolean action() {
    // After a removal, i-- re-reads the element that shifted into slot i.
    for (int i = 0; i
        < GoodsPostion.size(); i++) {
      Goods goods = (Goods) GoodsPostion.elementAt(i);
      if (goods != null
          && goods.checkFlag(FL_DEAD)) {
        GoodsPostion.removeElementAt(i);
        i--;
      }
    }
    // A hidden or dead pet, or any pet while the hero is on the big map, is not updated.
    if (!checkFlag(FL_VISIBLE) || checkFlag(FL_DEAD)
        || CGame.curHero.bInBigMap) {
      return false;
    }

    getActionType();

    // moveAttackDistance runs on key frames before the state handler, so any movement it makes is
    // applied ahead of this frame's logic.
    if (isKeyFrame()) {
      moveAttackDistance();
    }

    switch (baseInfo[3]) {
      case PET_ST_STAND:
        doStand();
        break;
      case PET_ST_RUN:
        doRun();
        break;
      case PET_ST_ATTACK_1:
        doAttack();
        break;
      case PET_ST_SKILL:
        doSkill();
        break;
      case PET_ST_PICK:
        // Collects at most one item for the current hero: the first live entry that canBePickup
        // accepts. The loop then exits, and the pet always returns to standing with its target
        // cleared, whether or not an item was picked up.
        for (int i = 0; i
            < GoodsPostion.size(); i++) {
          Goods goods = (Goods) GoodsPostion.elementAt(i);
          if (goods != null) {
            if (goods.checkFlag(FL_DEAD)) {
              GoodsPostion.removeElementAt(i);
              i--;
            } else if (goods.canBePickup(this)) {
              goods.pickup(CGame.curHero);
              GoodsPostion.removeElementAt(i);
              break;
            }
          }
        }

        targetX = targetY = 0;
        setState(PET_ST_STAND);
    }

    isKeyFrame();
    int reserve = getAttackFrameReserve();
    // Attack frames whose reserve value is 6 or 7 spawn a particle from the frame's hurt id. For 6
    // the particle id is offset by 16.
    if (reserve == 7 || reserve == 6) {
      int att = CGame.animations[baseInfo[6]].getAttackFrameHurtID(baseInfo[7], asc[0]);

      if (reserve == 6) {
        XParticle.creatParticle((short) (att + 16), this);
      } else {
        XParticle.creatParticle((short) att, this);
      }

    }

    return false;
  }


  /**
   * When the current animation ends, asks the hero to disband this pet.
   */
  private void doDissolve() {
    if (isActionOver()) {
      CGame.curHero.disbandPet();
    }

  }

  private void doSummon() {
    // Returns to standing once the animation ends.
    if (isActionOver()) {
      setState(PET_ST_STAND);
    }

  }

  @Override
  public void doHurt() {
    // Returns to standing once the animation ends.
    if (isActionOver()) {
      setState(PET_ST_STAND);
    }

  }

  @Override
  public boolean hurtBy(XObject att, int hurtValue) {
    // Damage is reduced by property[2], which getLevel fills from the DEF value. A hit weaker than
    // that does no damage.
    int resultHurt = hurtValue - property[2];
    // For example, with hurtValue 30 and property[2] 12, addHP receives -18.
    if (resultHurt < 0) {
      resultHurt = 0;
    }
    addHP( -resultHurt);

    // Floors current HP at 1 so the pet is never killed. Below 10 it simply stops being hurtable
    // and stops attacking.
    if (property[4] <= 0) {
      property[4] = 1;
    }

    return false;
  }


  private void doDeliver() {
    // Returns to standing once the animation ends.
    if (isActionOver()) {
      setState(PET_ST_STAND);
    }

  }

  private void getActionType() {
    // Orders are chosen in priority order: the heal-skill timer first, then goods near the hero,
    // then on-screen enemies, then following the hero.
    order = -1;

    if (UI_System.hasPetSkill(4)) {
      logicRunTime++;

      // After ADDHPTIME frames the skill is requested, unless it is already running. Either way
      // the method returns, and the counter stays at or above the limit until doSkill resets it.
      if (logicRunTime >= ADDHPTIME) {
        if (baseInfo[3] == PET_ST_SKILL) {
        }
        else {
          order = 7;
        }

        return;
      }
    }

    if (GoodsPostion.size() != 0) {
      boolean willPick = false;
      for (int i = 0; i
          < GoodsPostion.size(); i++) {
        Goods tmpGoods = (Goods) GoodsPostion.elementAt(i);
        // Only goods in state 0 are considered. Distance is measured from the hero, not the pet,
        // and the first match wins.
        if (tmpGoods.baseInfo[3] == 0) {
          int x = CGame.curHero.baseInfo[8]
              - tmpGoods.baseInfo[8];
          int y = CGame.curHero.baseInfo[9]
              - tmpGoods.baseInfo[9];

          if (Tools.sqrt(x * x + y * y) < MAX_DISTANCE_TO_HERO) {
            targetObject = tmpGoods;
            curTarget = TARGET_GOODS;
            order = ORDER_PICK_UP;
            willPick = true;

            break;
          }
        }
      }

      if (willPick) {
      } else {
        // Attacking requires canAtt, a hero who is attacking or hurt, and property[4] above 10. If
        // no hurtable enemy is on screen, the method returns with order -1 and the follow logic is
        // skipped.
        if (canAtt && ((CGame.curHero.isAttacking()) || (CGame.curHero.isHurt()))
            && (property[4] > 10)) {
          for (int i = 0; i
              < CGame.pActorInScreen; i++) {
            // The first hurtable enemy in the on-screen list becomes the target, and its position
            // is recorded in targetX/targetY. The pet turns to face it before the reach check.
            XObject obj = CGame.objList[CGame.actorInScreen[i]];
            if ((obj != null)
                && (obj.isEnemyTeam())
                && (obj.canBeHurt())) {
              targetObject = obj;
              curTarget = TARGET_ENEMY;
              targetX = targetObject.baseInfo[8];
              targetY = targetObject.baseInfo[9];

              int distance = property[PRO_PET_ATT_WIDTH];

              for_dir = getLeftOrRight(targetObject.baseInfo[8],
                  baseInfo[8]);

              nextFace = getOppositeFace(baseInfo[16]);
              if (baseInfo[15] != for_dir) {
                setFace();
                setDir();
              }

              // Within PRO_PET_ATT_WIDTH the result is always ORDER_ATTACK. Otherwise the pet
              // switches to running toward the enemy with ORDER_TO_ENEMY_NEAR.
              if (getDistanceToTarget() <= distance) {
                if (Tools.isHappened(50)) {
                  order = ORDER_ATTACK;

                  return;
                }
                order = ORDER_ATTACK;

                return;
              }

              order = ORDER_TO_ENEMY_NEAR;
              if (baseInfo[3] != PET_ST_RUN) {
                setState(PET_ST_RUN);
              }

              return;
            }
          }

          return;
        }

        // When 80 or more from the hero, the pet follows a hero who is not attacking and stands
        // still while the hero attacks.
        int distance = 80;

        if (getDistanceToHero() >= distance) {
          if (CGame.curHero.isAttacking() == false) {
            order = ORDER_TO_HERO_NEAR;
        } else {
            order = ORDER_TO_STAND;
          }
        }

        // Within 30 of a hero in state 0, the pet is pushed 10 units sideways: +10 when the hero's
        // for_dir is 1, -10 otherwise.
        if ((getDistanceToHero() <= 30)
            && (CGame.curHero.baseInfo[3] == 0)) {
          baseInfo[8] += (CGame.curHero.for_dir == 1
              ? 10 : -10);

          return;
         }

      }

    } else {
      // Unlike the goods branch above, this branch first checks for a teleport back to a distant
      // hero.
      if (getDistanceToHero() >= MAX_DISTANCE_TO_HERO) {
        curTarget = TARGET_HERO;
        targetObject = CGame.curHero;
        order = ORDER_TO_HERO_FAR;

      } else {
        // Same enemy and follow rules as in the goods branch.
        if (canAtt && ((CGame.curHero.isAttacking()) || (CGame.curHero.isHurt()))
            && (property[4] > 10)) {
          for (int i = 0; i
              < CGame.pActorInScreen; i++) {
            XObject obj = CGame.objList[CGame.actorInScreen[i]];
            if ((obj != null)
                && (obj.isEnemyTeam())
                && (obj.canBeHurt())) {
              targetObject = obj;
              curTarget = TARGET_ENEMY;
              targetX = targetObject.baseInfo[8];
              targetY = targetObject.baseInfo[9];

              int distance = property[PRO_PET_ATT_WIDTH];

              for_dir = getLeftOrRight(targetObject.baseInfo[8],
                  baseInfo[8]);

              nextFace = getOppositeFace(baseInfo[16]);
              if (baseInfo[15] != for_dir) {
                setFace();
                setDir();
              }

              if (getDistanceToTarget() <= distance) {
                if (Tools.isHappened(50)) {
                  order = ORDER_ATTACK;

                  return;
                }
                order = ORDER_ATTACK;

                return;
              }

              order = ORDER_TO_ENEMY_NEAR;
              if (baseInfo[3] != PET_ST_RUN) {
                setState(PET_ST_RUN);
              }

              return;
            }
          }

          return;
        }

        int distance = 80;

        if (getDistanceToHero() >= distance) {
          if (CGame.curHero.isAttacking() == false) {
            order = ORDER_TO_HERO_NEAR;
        } else {
            order = ORDER_TO_STAND;
          }
        }

        if ((getDistanceToHero() <= 30)
            && (CGame.curHero.baseInfo[3] == 0)) {
          baseInfo[8] += (CGame.curHero.for_dir == 1
              ? 10 : -10);
        }
      }
    }

  }


  @Override
  public void doAttack() {
    // Damage is checked on every attack frame. The decisions below run only once the attack
    // animation has ended.
    hurtEnemyS();

    if (isActionOver()) {
      logicRunTime = 0;
      canAtt = willAtt = false;

      // When the attack ends, a hero target sends the pet back to standing. An enemy within reach
      // that has died sends it back to the hero. An enemy still alive within 9 of the recorded
      // targetX/targetY makes it stand. An enemy farther than 9 from that point, or out of reach,
      // makes it run after the enemy.
      if (targetObject instanceof XHero) {
        setState(PET_ST_STAND);

        order = ORDER_TO_HERO_NEAR;
        curTarget = TARGET_HERO;
      } else {
        int distance = property[PRO_PET_ATT_WIDTH];
        if (getDistanceToTarget() <= distance) {
          if (targetObject.checkFlag(FL_DEAD)) {
            order = ORDER_TO_HERO_NEAR;
            curTarget = TARGET_HERO;
            targetObject = CGame.curHero;
          } else {
            int distance2 = baseInfo[8]
                - targetX, distance3 = baseInfo[9]
                - targetY;
            int totalDistance2 = distance2 * distance2
                + distance3 * distance3;
            // Measured against the position recorded when the enemy was chosen, not the enemy's
            // current position.
            if (Tools.sqrt(totalDistance2) <= 9) {
              switch (curAttType) {
                case 0:
                  checkAttackFlag(FL_ATTACK_2);
                  checkAttackFlag(FL_ATTACK_3);
                  curAttType = 0;
                  setState(PET_ST_STAND);
                  break;
                case 1:


                  checkAttackFlag(FL_ATTACK_3);
                  curAttType = 0;
                  setState(PET_ST_STAND);
                  break;
                case 2:
                  curAttType = 0;
                  setState(PET_ST_STAND);
                }

            } else {
              order = ORDER_ATTACK;
              curTarget = TARGET_ENEMY;
              setState(PET_ST_RUN);
            }
          }

        }
        else
        {
          setState(PET_ST_RUN);
          curTarget = TARGET_ENEMY;
        }
      }



    }

    // Acts on the order chosen this frame: a far order places the pet beside the hero facing the
    // same way as the hero, a pickup order starts running and a skill order starts the heal.
    switch (order) {
    case ORDER_ATTACK:
      break;
    case ORDER_TO_HERO_FAR:

      setXY((short) (CGame.curHero.baseInfo[8] + 15),
    		  (short) (CGame.curHero.baseInfo[9] - 2));

      nextFace = CGame.curHero.baseInfo[16];
      for_dir = getDirWithFace(nextFace);
      if (baseInfo[15] != for_dir) {
        setFace();
        setDir();
      }
      break;
    case ORDER_PICK_UP:

      setState(PET_ST_RUN);
      break;
    case ORDER_TO_USESKILL:

      setState(PET_ST_SKILL);
    }
       // Steps the pet every frame by property[13] in direction baseInfo[15].
       moveAStepTowards(baseInfo[15], property[13],
        property[13]);
  }

  private void doSkill() {
    // When the skill ends, heals the hero by a tenth of hero property[14] (250 gives 25) and
    // restarts the ADDHPTIME count.
    if (isActionOver()) {
      logicRunTime = 0;
      CGame.curHero.addHP(CGame.curHero.property[14]
          / 10, true);

      setState(PET_ST_STAND);
    }
  }

  private void doStand() {
    // Turns the frame's order into a state change. ORDER_TO_ENEMY_NEAR is absent because
    // getActionType already switches to running for it.
    switch (order) {
    case ORDER_PICK_UP:

      setState(PET_ST_RUN);
      break;
    case ORDER_TO_HERO_FAR:
      setXY((short) (CGame.curHero.baseInfo[8] + 15),
    		  (short) (CGame.curHero.baseInfo[9] - 2));

      nextFace = CGame.curHero.baseInfo[16];
      for_dir = getDirWithFace(nextFace);
      if (baseInfo[15] != for_dir) {
        setFace();
        setDir();
      }
      break;
    case ORDER_TO_HERO_NEAR:

      targetObject = CGame.curHero;
      curTarget = TARGET_HERO;
      setState(PET_ST_RUN);
      break;
    case ORDER_TO_USESKILL:

      setState(PET_ST_SKILL);
      break;
    case ORDER_ATTACK:
      setState(PET_ST_ATTACK_1);
    }


  }

  private void doRun() {
    // Moves first, then tests arrival, so the pet can stop up to one step past the radius.
    baseInfo[8] += m_vX;
    baseInfo[9] += m_vY;

    // For example, an enemy target at distance 20 counts as reached (20 ≤ 25), while goods need 6
    // or less.
    if (getDistanceToTarget() <= ((curTarget == TARGET_HERO)
        ? 60
        : (curTarget
        == TARGET_ENEMY) ? 25 : 6)) {
      m_vX = m_vY = 0;
      targetX = targetY = 0;
      switch (curTarget) {
      case TARGET_HERO:
        setState((short) 0);
        break;
      case TARGET_ENEMY:
        // A curAttType of -1 starts an attack. The other values only reset it to -1 without
        // changing state.
        switch (curAttType) {
        case -1:
          setState( PET_ST_ATTACK_1);
          curAttType = -1;
          break;
        case 0:
          checkAttackFlag( FL_ATTACK_2);
          checkAttackFlag( FL_ATTACK_3);
          curAttType = -1;
          break;
        case 1:


          checkAttackFlag(FL_ATTACK_3);
          curAttType = -1;
          break;
        case 2:

          curAttType = -1;
         }

        break;
      case TARGET_GOODS:


        // Snaps onto the goods' position so that canBePickup can succeed in the pick state.
        baseInfo[8] = targetObject.baseInfo[8];
        baseInfo[9] = targetObject.baseInfo[9];

        if (GoodsPostion.size() != 0) {
          setState(PET_ST_PICK);
        } else {
          curTarget = TARGET_HERO;
          targetObject = CGame.curHero;
          order = ORDER_TO_HERO_NEAR;
        }
        break;
      case ORDER_TO_USESKILL:

        setState(PET_ST_SKILL);
      }

    } else {
      // While travelling, the pet re-aims each frame at the target's current position, with a
      // speed of VS_SP split by angle into m_vX/m_vY.
      targetX = targetObject.baseInfo[8];
      targetY = targetObject.baseInfo[9];

      int angle = Tools.arcTan(targetX - baseInfo[8],
          targetY
          - baseInfo[9]);
      m_vX = Tools.lenCos(VS_SP, angle);
      m_vY = Tools.lenSin(VS_SP, angle);


      // A negative horizontal velocity faces the pet left (baseInfo[16] = 0), which paint draws
      // flipped.
      if (m_vX < 0) {
        baseInfo[16] = 0;
      } else {
        baseInfo[16] = 1;
      }

      for_dir = getDirWithFace(baseInfo[16]);
      if (baseInfo[15] != for_dir) {
        setFace();
        setDir();
      }

      // This frame's order can still redirect the run, for example into an attack or a teleport to
      // the hero.
      switch (order) {
      case ORDER_ATTACK:

        setState(PET_ST_ATTACK_1);
        break;
      case ORDER_TO_HERO_FAR:


        setXY((short) (CGame.curHero.baseInfo[8] + 15),
        		(short) (CGame.curHero.baseInfo[9] - 2));
        nextFace = CGame.curHero.baseInfo[16];
        for_dir = getDirWithFace(nextFace);
        if (baseInfo[15] != for_dir) {
          setFace();
          setDir();
        }
        break;

      case ORDER_TO_ENEMY_NEAR:

        curTarget = TARGET_ENEMY;
        if (baseInfo[3] != PET_ST_RUN) {
          setState(PET_ST_RUN);
        }

        break;
      case ORDER_TO_HERO_NEAR:

        targetObject = CGame.curHero;
        curTarget = TARGET_HERO;
        if (baseInfo[3] != PET_ST_RUN) {
          setState(PET_ST_RUN);
        }
        break;
      case ORDER_TO_STAND:

        if (baseInfo[3] != PET_ST_STAND) {
          setState(PET_ST_STAND);
        }
        break;
      }

    }
  }


  public void levelUp() {
    // Raises the level by one, clears the level experience and recomputes every stat.
    short level = (short) (++property[12]);
    property[PRO_PET_ROLE_EXP] = 0;
    getLevel();
  }

  public void levelUp(short level) {
    // Sets an absolute level instead of incrementing it.
    property[12] = level;
    property[PRO_PET_ROLE_EXP] = 0;
    getLevel();
  }

  @Override
  public void paint(Graphics g, int x, int y) {
    // Skipped under the same conditions as action().
    if ((!checkFlag(FL_VISIBLE)) || (checkFlag(FL_DEAD))
        || (CGame.curHero.bInBigMap)) {
      return;
    }

    Animation anim = getAnimation();

    if (anim != null) {
      // Flipped horizontally when baseInfo[16] is 0. The face info is drawn 50 pixels above the
      // anchor.
      anim.drawFrameWithNoSuit(g,
          baseInfo[7],
          asc[0],
          x,
          y,
          baseInfo[16]
          == 0,
          false);

      if (!checkFlag(FL_DEAD)) {
        showFaceInfo(g, x, y - 50);
      }

    }

  }

  public int getDistanceToTarget() {
    // Straight-line distance to targetX/targetY. doRun zeroes these on arrival, so until a new
    // target is set this measures from (0, 0).
    int x = baseInfo[8] - targetX,
        y =  baseInfo[9] - targetY;
    return Tools.sqrt(x * x + y * y);
  }

  public int getDistanceToHero() {
    // Measured from heros[0].
    int x = baseInfo[8] - CGame.heros[0].baseInfo[8],
        y =  baseInfo[9] - CGame.heros[0].baseInfo[9];
    return Tools.sqrt(x * x + y * y);
  }

  public String getName() {
    // The first entry of the Data.STR_ROLE_NAMES row for the pet's role id.
    int id = property[PRO_PET_ROLE_ID];
    return Data.STR_ROLE_NAMES[id][0];
  }

  public void drawIcon(Graphics g, int formID, int blockID) {
    // Draws action 0 centred in the UI block. block[0] + block[2] / 2 gives the centre x, and a
    // fresh frame state starts at frame 0.
    short[] block = UIdata.getBlock(formID, blockID);
    getAnimation().drawAction(g,
        0,
        new short[2],
        block[0] + block[2] / 2 - UIdata.UI_offset_X,
        block[1] + block[3] / 2 - UIdata.UI_offset_Y,
        false);
  }

  private void hurtEnemyS() {
    // Hits are resolved only on key frames that are also attack frames. ishurt ends up true if at
    // least one enemy was struck this frame.
    if (isKeyFrame()) {
      if (isAttackFrame()) {
        ishurt = false;

        // A target must be on the same line, on the enemy team, hurtable, and have a collision box
        // that overlaps the pet's attack box.
        for (int j = 0; j
            < CGame.pActorInScreen; j++) {
          XObject obj = CGame.objList[CGame.actorInScreen[j]];
          if ((obj != null)
              && (isSameLine(obj))
              && (obj.isEnemyTeam())
              && (obj.canBeHurt())
              && (Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox()))) {
            // evade chance is a third of the evade value in states 3, 4, 5 and 7
            if ((((obj.baseInfo[3] == 3)
                || (obj.baseInfo[3] == 4)
                || (obj.baseInfo[3] == 5)
                || (obj.baseInfo[3] == 7))
                && (Tools.isHappened(obj.property[10] / 3,
                100)))
                || ((obj.baseInfo[3]
                != 3)
                && (obj.baseInfo[3] != 4)
                && (obj.baseInfo[3] != 5)
                && (obj.baseInfo[3] != 7)
                &&
                Tools.isHappened(obj.property[10], 100))) {
              // An evaded hit puts the target in state 10 and deals no damage.
              obj.setState((short) 10);
            } else {
              // Turns the target toward the pet. Objects other than XDestructible enter a hurt
              // state of the frame's hurt id plus 12.
              obj.for_dir = getLeftOrRight(obj.baseInfo[8],baseInfo[8]);
                if (!(obj instanceof XDestructible)){
          		obj.setState((short)(getAttackFrameHurtID()+12));
                }
              Animation ani = CGame.animations[baseInfo[6]];
              int reserve = ani.getAttackFrameReserve( baseInfo[7], asc[0]);
              int hurtValue;
              int tmpInt;
              // Damage uses the hero's property[0] and property[1], not the pet's. For example,
              // with property[0] 50 and getRandomInt(10) returning 4, the bonus is 4 * 50 / 100 =
              // 2, added to Tools.random(50, property[1]).
              tmpInt = Tools.getRandomInt(10) * CGame.curHero.property[0] / 100;
              hurtValue = Tools.random(CGame.curHero.property[0],CGame.curHero.property[1]) + tmpInt;
                obj.hurtByPet(this, hurtValue);
                // Plays one of six hit effects, ids 31 to 36 if getRandomInt(6) returns 0 to 5, at
                // the target's position.
                int effectNum=Tools.getRandomInt(6)+31;
CartoonControlFactory.addACartoonControl(CGame.effectAniID, (short)effectNum, obj.baseInfo[8], obj.baseInfo[9], (byte)(1));
              // Frames with a reserve value above 4 also shake the screen.
              if (reserve > 4) {
                CGame.setSysShakeScreen(5, 400);
              }

              ishurt = true;
            }
          }
        }
      }

    }

  }
  public void updateProCausedByPet(XHero hero){
      
  }
  /**
   * Unlike drawIcon, this anchors at the block's horizontal centre and bottom edge (tmpBlock[1] +
   * tmpBlock[3]), and plays the given action with the caller's frame state.
   */
  public static void drawActionInBlock(Graphics g,
      CPet pet,
      int action, short actionFrameState[],int formID, int blockID) {
    short tmpBlock[];
    tmpBlock = UIdata.getBlock(formID, blockID);
    pet.getAnimation().drawAction(
                                 g,
                                 action,
                                 actionFrameState,
                                 (tmpBlock[0] + tmpBlock[2] / 2 -
                                        UIdata.UI_offset_X),
                                 (tmpBlock[1] + tmpBlock[3] -
                                        UIdata.UI_offset_Y),
                                 false);

  }



  /**
   * attack_open is static, so these bits are shared by every pet.
   */
  private final void setAttackFlag(int fl) {
    attack_open |= fl;
  }

  private final void clearAttackFlag(int fl) {
    attack_open &= ~fl;
  }

  private final boolean checkAttackFlag(int fl) {
    return (attack_open & fl) != 0;
  }



}
