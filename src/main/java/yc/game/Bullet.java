/*
 * Fires and runs projectiles from a fixed pool of 40 reusable Bullet objects, with each one's
 * state kept in its property array. The add overloads claim the lowest free slot and launch a
 * bullet from it. action() is called once per tick and takes every live bullet through hit tests
 * (attack), flight and gravity (dropAction), an optional bounce and fuse countdown, and a die
 * animation. destroy() then returns the slot. Each moving bullet marks its slot in layer 3 of the
 * current map at its cell and clears the old cell as it moves, so the map data and the pool must
 * stay in step.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class Bullet {

    /**
     * The arrays are sized to hold the PRO_ indices and the two-counter animation controller; slot
     * state itself is set by the static initializer and by add.
     */
    public Bullet() {
        property = new int[17];
        actionSquenceController = new short[2];
    }

    /**
     * Frees every occupied slot at once. Slots whose PRO_SHELL_ID is negative are already free and
     * are skipped, so their map cells and bulletCount are not touched again.
     */
    public static void destroyAll() {
        for (int i = 0; i < 40; i++) {
            if (bullets[i] != null) {
                if (bullets[i].property[Bullet.PRO_SHELL_ID] >= 0) {
                    bullets[i].destroy();
                }
            }
        }
    }

    /**
     * Launches bullet type bID from row bID of BULLET_DEF. aimObj is the shooter: its type picks
     * the flag set, its property[0] plus 5 becomes the attack, and it is later passed to hurtBy as
     * the source. A null aimObj throws on the property read. A hero gets TYPE_BULLET (25: in-sky,
     * hits enemies and goods), an enemy gets TYPE_BULLET_2 (21: in-sky, hits heroes and goods),
     * and anything else gets TYPE_BULLET_3 (29: hits all three).
     */
    public static Bullet add(String name, int bID, boolean isMirror, int x, int y, int z,
            XObject aimObj) {
        int flag = Bullet.TYPE_BULLET_2;
        if (aimObj instanceof XEnemy) {
            flag = Bullet.TYPE_BULLET_2;
        } else if (aimObj instanceof XHero) {
            flag = Bullet.TYPE_BULLET;
        } else {
            flag = Bullet.TYPE_BULLET_3;
        }
        // hurtId is a single static, so the latest call here sets the hurt state that attack()
        // uses for every live bullet, not just this one.
        Bullet.hurtId = Bullet.BULLET_DEF[bID][7];
        // Mirroring sets FLAG_MIRROR for drawing and flips the sign of the horizontal speed. The
        // actions come from columns 0 and 1, and vy, vz and the fuse from columns 3 to 5.
        Bullet bullets = add(name, isMirror ? flag | Bullet.FLAG_MIRROR
                : flag, CGame.effectAniID,
                Bullet.BULLET_DEF[bID][0], Bullet.BULLET_DEF[bID][1],
                x, y, z, isMirror ? -Bullet.BULLET_DEF[bID][2]
                : Bullet.BULLET_DEF[bID][2], Bullet.BULLET_DEF[bID][3],
                Bullet.BULLET_DEF[bID][4], Bullet.BULLET_DEF[bID][5], aimObj,
                aimObj.property[0] + 5);
        return bullets;
    }

    /**
     * Wraps the pool add and, only when a slot was obtained, sets the attack power, marks
     * PRO_IS_PHY_ATK and arms the one-time bounce. Mass 0 means a bullet with no vertical speed
     * floats at its height; only the name "grenade" gets mass 1 and so falls under gravity.
     */
    public static Bullet add(String name, int flag, int animationID, int actionID,
            int dieActionID, int x, int y, int z, int vx, int vy, int vz,
            int explodetimer, XObject aimObj, int attack) {

        Bullet bullets = add(name, flag, animationID, actionID, dieActionID, x, y, z, vx, vy, vz,
                explodetimer, aimObj);
        if (bullets != null) {
            bullets.property[Bullet.PRO_ATK] = attack;
            bullets.property[Bullet.PRO_IS_PHY_ATK] = 1;
            bullets.mass = 0;
            bullets.isFirstOnGround = false;
            if (name.equals("grenade")) {
                bullets.mass = 1;
            }
        }
        return bullets;
    }

    /**
     * Claims the slot at inactiveHead and fills in its state. Returns null when all 40 slots are
     * taken, or when an on-ground bullet would start where map layer 1 holds a value above -1.
     */
    public static Bullet add(String name, int flag, int animationID, int actionID,
            int dieActionID, int x, int y, int z, int vx, int vy, int vz,
            int explodetimer, XObject aimObj) {
        if (inactiveHead == 40) {
            return null;
        }
        if ((flag & Bullet.FLAG_ON_GROUND) == Bullet.FLAG_ON_GROUND
                && CGame.curMap.getLayerData((byte) 1, x, y) > -1) {
            return null;
        }
        Bullet bullets = Bullet.bullets[inactiveHead];
        bullets.name = name;
        bullets.property[Bullet.PRO_SHELL_ID] = inactiveHead;
        bullets.property[Bullet.PRO_STATE] = Bullet.ST_MOVE;
        bullets.property[Bullet.PRO_FLAG] = flag;
        bullets.property[Bullet.PRO_ANIMATION_ID] = animationID;
        bullets.property[Bullet.PRO_ACTION_ID] = actionID;
        bullets.property[Bullet.PRO_DIE_ACTION_ID] = dieActionID;
        bullets.property[Bullet.PRO_X] = x;
        bullets.property[Bullet.PRO_Y] = y;
        bullets.setDrop(z, vx, vy, vz);
        bullets.property[Bullet.PRO_EXPLODE_TIME] = explodetimer;
        bullets.dropTimes = 0;
        bullets.objAttack = aimObj;
        // explodeTimer -1 means no fuse is running; action() starts one only at the second
        // landing.
        bullets.explodeTimer = -1;

        // Moves the head to the next free slot after the one just used, or to 40 if there is none.
        // Together with destroy lowering it, this keeps every slot below inactiveHead occupied,
        // which is why inactiveHead == 40 means the pool is full.
        inactiveHead++;
        for (int i = inactiveHead; i < 40; i++) {
            if (Bullet.bullets[i].property[Bullet.PRO_SHELL_ID] < 0) {
                Bullet.inactiveHead = i;
                break;
            }
            Bullet.inactiveHead++;
        }
        Bullet.bulletCount++;

        return bullets;
    }

    /**
     * With no die action (-1) the bullet is freed at once. Otherwise it switches to the die action
     * and ST_DIE, and action() keeps it dealing hits until that animation ends.
     */
    public void setToDie() {
        if (property[PRO_DIE_ACTION_ID] == -1) {
            destroy();
        } else {
            property[PRO_ACTION_ID] = property[PRO_DIE_ACTION_ID];
            property[PRO_STATE] = ST_DIE;
        }
    }

    /**
     * Returns the slot to the pool. It lowers inactiveHead when this slot is below it so add
     * reuses the lowest free slot, marks the slot free with -1, drops references, and clears this
     * bullet's layer 3 cell.
     */
    private void destroy() {
        if (property[PRO_SHELL_ID] < inactiveHead) {
            inactiveHead = property[PRO_SHELL_ID];
            if (property[PRO_SHELL_ID] < 0) {
                System.out.println("destroy(): error!");
            }
        }
        property[PRO_SHELL_ID] = -1;
        name = null;
        objAttack = null;
        bulletCount--;
        CGame.curMap.setLayerData((byte) 3, property[PRO_X], property[PRO_Y],
                (byte) 0);

    }

    /**
     * True once both controller counters are back at 0 after an update, which action() takes to
     * mean the die animation has finished.
     */
    private boolean isActionOver() {
        return actionSquenceController[0] == 0 && actionSquenceController[1] == 0;
    }

    private void updateAnimation() {
        final Animation anim = CGame.animations[property[PRO_ANIMATION_ID]];
        anim.updateActionSquenceController((short) property[Bullet.PRO_ACTION_ID],
                actionSquenceController);
    }

    /**
     * camera_tx and camera_ty give the bullet's ground position on screen; subtracting z draws it
     * higher the higher it flies. While a fuse runs, the count is shown in red, converted back
     * from ticks: a fuse of 3 starts at 100 ticks and shows 3, then 99 ticks shows 2.
     */
    public void paint(Graphics g, int camera_tx, int camera_ty) {
        final int drawy = camera_ty - property[PRO_Z];
        Animation anim = CGame.animations[property[PRO_ANIMATION_ID]];
        anim.drawFrame(g, property[PRO_ACTION_ID], actionSquenceController[0],
                camera_tx, drawy, (property[PRO_FLAG] & Bullet.FLAG_MIRROR) == Bullet.FLAG_MIRROR,
                false);
        if (explodeTimer >= 0) {
            g.setColor(0xff0000);
            g.drawString(String.valueOf((30 * explodeTimer / 1000)), camera_tx, drawy - 10,
                    Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    /**
     * Restarts a flight: time goes back to 0, so dropAction measures the new velocities from this
     * point.
     */
    private void setDrop(int z, int vx, int vy, int vz) {
        property[PRO_Z] = z;       // 重力的Z轴高度
        property[PRO_VX] = vx;
        property[PRO_VY] = vy;
        property[PRO_VZ] = vz;

        time = 0;
    }

    /**
     * Puts this tick's target into newX and newY without committing it; action() decides whether
     * to move there. Because action() then stores newX as the new x, each step grows with time: vx
     * 2 moves by 2, then 4, then 6.
     */
    private boolean dropAction() {
        boolean gotoGround = false;
        newX = property[PRO_X];        // 新坐标
        newY = property[PRO_Y];

        time++;

        if (property[PRO_VX] != 0) {
            newX += (property[PRO_VX] * time);     // 仍按照原速度移动
        }
        if (property[PRO_VY] != 0) {
            newY += (property[PRO_VY] * time);
        }
        // Height changes only when there is vertical speed, or when the bullet is above ground and
        // has mass. A massless bullet with vz 0 keeps its height and never reports a landing.
        if (property[PRO_VZ] != 0 || property[PRO_Z] > 0 && mass > 0) {
            // Adds vz*t plus half of GRAVITY*t*t. The shift rounds toward negative infinity, so at
            // t=1 the gravity term is -4.
            property[PRO_Z] += (property[PRO_VZ] * time + ((Bullet.GRAVITY * time) * time >> 1));
            // Lands when the height is at or below 0 now, or would be after one more step of the
            // same size. Bounce setDrop(30, 2, 2, 3): t=1 gives 29 and t=2 gives 19. At t=3 the
            // step is -27, so z becomes -8, the bullet lands and all velocities are zeroed.
            if (property[PRO_Z] <= 0
                    || property[PRO_Z]
                    + (property[PRO_VZ] * time + ((Bullet.GRAVITY * time) * time >> 1)) <= 0) {
                gotoGround = true;
                setDrop(0, 0, 0, 0);
            }
        }
        return gotoGround;
    }

    /**
     * Per-tick update, walking the pool from the top slot down. A running fuse suspends movement
     * and hit tests until it reaches -1. A dying bullet still deals hits on each tick of its die
     * animation. A moving bullet that hits anything dies instead of moving.
     */
    public static void action() {
        Bullet bullet;
        for (int i = bullets.length - 1; i >= 0; i--) {
            if (bullets[i] != null) {
                if (bullets[i].property[Bullet.PRO_SHELL_ID] >= 0) {
                    bullet = bullets[i];
                } else {
                    continue;
                }
            } else {
                continue;
            }
            bullet.updateAnimation();

            if (bullet.explodeTimer >= 0) {   // counting down
                bullet.explodeTimer--;
                if (bullet.explodeTimer == -1) {
                    bullet.setToDie();
                }
            } else if (bullet.property[Bullet.PRO_STATE] == Bullet.ST_DIE) {
                attack(bullet);
                if (bullet.isActionOver()) {
                    bullet.destroy();
                }
            } else if (!attack(bullet)) {
                // The first landing bounces once with a fixed launch (height 30, vx 2, vy 2, vz
                // 3), whatever the original direction. The second landing either kills a bullet
                // that has no fuse or starts its fuse, counted in ticks as 1000 * PRO_EXPLODE_TIME
                // / 30. The move below still runs on the landing tick, using the newX and newY
                // computed before the velocities were cleared.
                if (bullet.dropAction()) {   // 落地
                    if (!bullet.isFirstOnGround) {
                        bullet.isFirstOnGround = true;
                        bullet.setDrop(30, 2, 2, 3);   // bounce once
                    } else if (bullet.property[Bullet.PRO_EXPLODE_TIME] == -1) {
                        bullet.setToDie();   // die when arrive the ground.
                        // continue skips the move, so the bullet stays where it landed and writes
                        // nothing more to the map this tick.
                        continue;
                    } else {
                        // start count down
                        bullet.explodeTimer = 1000 * bullet.property[Bullet.PRO_EXPLODE_TIME] / 30;

                    }
                }

                // move
                if (Tools.isPointInRect(bullet.newX,
                        bullet.newY, CGame.cameraNearScreenBox)) {
                    // The target must lie in CGame.cameraNearScreenBox, otherwise the bullet dies.
                    // Inside the box, an in-sky bullet always moves. A bullet without FLAG_IN_SKY
                    // moves only if it has FLAG_ON_GROUND and the map reports no collision at the
                    // target, so a bullet with neither flag dies on its first move.
                    if ((bullet.property[Bullet.PRO_FLAG] & Bullet.FLAG_IN_SKY)
                            != Bullet.FLAG_IN_SKY
                            && ((bullet.property[Bullet.PRO_FLAG] & Bullet.FLAG_ON_GROUND)
                            != Bullet.FLAG_ON_GROUND
                            || CGame.curMap.isCollision(bullet.newX, bullet.newY))) {
                        bullet.setToDie();
                    } else {
                        // Clears the old layer 3 cell before writing the new one so the bullet's
                        // mark follows it. The stored byte is the slot minus 127, so slot 0 writes
                        // -127 and slot 39 writes -88.
                        CGame.curMap.setLayerData((byte) 3,
                                bullet.property[Bullet.PRO_X], bullet.property[Bullet.PRO_Y],
                                (byte) 0);
                        bullet.property[Bullet.PRO_X] = bullet.newX;
                        bullet.property[Bullet.PRO_Y] = bullet.newY;
                        CGame.curMap.setLayerData((byte) 3,
                                bullet.property[Bullet.PRO_X], bullet.property[Bullet.PRO_Y],
                                (byte) (bullet.property[Bullet.PRO_SHELL_ID] - 127));
                    }
                } else {
                    bullet.setToDie();
                }
            } else {
                // attack() returned true, meaning it damaged at least one target this tick.
                bullet.setToDie();
            }
        }
    }

    /**
     * Takes the current frame's type-2 boxes, shifted to map coordinates at the bullet's x and its
     * y minus its height, and tests them against the targets chosen by the flag bits. A target's
     * baseInfo[9] must also be within half a map cell width of the bullet's y; with a 16-pixel
     * cell the gap must be under 8. Returns true if anything was hurt.
     */
    private static boolean attack(Bullet bullet) {
        boolean isDestroy = false;
        short[] attackid = CGame.animations[bullet.property[Bullet.PRO_ANIMATION_ID]].
                getBoxesInfo((byte) 2, bullet.property[Bullet.PRO_ACTION_ID],
                        bullet.actionSquenceController[0]);

        Tools.translate2MapCoordinate(attackid, bullet.property[Bullet.PRO_X],
                bullet.property[Bullet.PRO_Y] - bullet.property[Bullet.PRO_Z]);
        // Every qualifying hero is hurt, with no early exit. Each one is turned to face 1 when the
        // bullet moves right (vx > 0) and face 0 otherwise, then set to state hurtId + 14 before
        // hurtBy applies the damage.
        if ((bullet.property[Bullet.PRO_FLAG] & Bullet.FLAG_ATTACK_HERO)
                == Bullet.FLAG_ATTACK_HERO) {
            for (int ii = 0; ii < CGame.heros.length; ii++) {
                short[] collisionBound = CGame.heros[ii].getCollisionBox();
                if (Math.abs(CGame.heros[ii].baseInfo[9] - bullet.property[Bullet.PRO_Y])
                        < CGame.curMap.getCellWidth() >> 1
                        && Tools.isRectIntersect(attackid, collisionBound)
                        && CGame.heros[ii].canBeHurt()) {
                    if (bullet.property[Bullet.PRO_VX] > 0) {
                        CGame.heros[ii].for_dir = CGame.heros[ii].getDirWithFace((short) 1);
                    } else {
                        CGame.heros[ii].for_dir = CGame.heros[ii].getDirWithFace((short) 0);
                    }
                    CGame.heros[ii].setState((short) (Bullet.hurtId + 14));
                    CGame.heros[ii].hurtBy(bullet.objAttack, bullet.property[Bullet.PRO_ATK]);

                    isDestroy = true;
                }
            }
        }

        // Only actors in the on-screen list are checked, and only the first intersecting XEnemy is
        // hurt, set to state hurtId + 12, before the loop breaks.
        if ((bullet.property[Bullet.PRO_FLAG] & Bullet.FLAG_ATTACK_ENEMY) == Bullet.FLAG_ATTACK_ENEMY) {
            for (int i = 0; i < CGame.pActorInScreen; i++) {
                XObject e = CGame.objList[CGame.actorInScreen[i]];
                if (e != null && !e.checkFlag(XObject.FL_DEAD) && e.canBeHurt()
                        && Math.abs(e.baseInfo[9] - bullet.property[Bullet.PRO_Y])
                        < CGame.curMap.getCellWidth() >> 1) {
                    short[] collisionBound = e.getCollisionBox();
                    if (Tools.isRectIntersect(attackid, collisionBound) && e instanceof XEnemy) {
                        if (bullet.property[Bullet.PRO_VX] > 0) {
                            e.for_dir = e.getDirWithFace((short) 1);
                        } else {
                            e.for_dir = e.getDirWithFace((short) 0);
                        }
                        e.setState((short) (Bullet.hurtId + 12));
                        e.hurtBy(bullet.objAttack, bullet.property[Bullet.PRO_ATK]);
                        isDestroy = true;
                        break;
                    }
                }
            }
        }

        // Goods are any on-screen XDestructible. The first one hit takes damage without a state
        // change, and the method returns true at once.
        if ((bullet.property[Bullet.PRO_FLAG] & Bullet.FLAG_ATTACK_GOODS) == Bullet.FLAG_ATTACK_GOODS) {
            for (int i = 0; i < CGame.pActorInScreen; i++) {
                XObject e = CGame.objList[CGame.actorInScreen[i]];
                if (e != null && !e.checkFlag(XObject.FL_DEAD) && e.canBeHurt()
                        && Math.abs(e.baseInfo[9] - bullet.property[Bullet.PRO_Y])
                        < CGame.curMap.getCellWidth() >> 1) {
                    short[] collisionBound = e.getCollisionBox();
                    if (Tools.isRectIntersect(attackid, collisionBound) && e instanceof XDestructible) {
                        if (bullet.property[Bullet.PRO_VX] > 0) {
                            e.for_dir = e.getDirWithFace((short) 1);
                        } else {
                            e.for_dir = e.getDirWithFace((short) 0);
                        }
                        e.hurtBy(bullet.objAttack, bullet.property[Bullet.PRO_ATK]);
                        return true;
                    }
                }
            }
        }


        return isDestroy;
    }
    // core control
    // 0  index    1    state     0 alive 1 die
    // 2  flag []  3    animation
    // 4  actionid 5    dieactionid
    // 6  x       7     y
    // 8  z       9,10,11  vector
    // 12  angleA*1000000 12
    // 13  angleV*1000000

    public static final byte PRO_SHELL_ID = 0;
    public static final byte PRO_STATE = 1;
    public static final byte PRO_FLAG = 2;
    public static final byte PRO_ANIMATION_ID = 3;
    public static final byte PRO_ACTION_ID = 4;
    public static final byte PRO_DIE_ACTION_ID = 5;
    public static final byte PRO_X = 6;
    public static final byte PRO_Y = 7;
    public static final byte PRO_Z = 8;
    public static final byte PRO_VX = 9;
    public static final byte PRO_VY = 10;
    public static final byte PRO_VZ = 11;
    public static final byte PRO_ANGLE_A = 12;
    public static final byte PRO_ANGLE_V = 13;
    public static final byte PRO_ATK = 14;
    public static final byte PRO_IS_PHY_ATK = 15;
    /**
     * The fuse length given at launch; -1 means the bullet dies on its second landing instead of
     * counting down.
     */
    public static final byte PRO_EXPLODE_TIME = 16;
    /**
     * Matches the size of the property array built in the constructor.
     */
    private static final byte PRO_LENGTH = 17;

    // FLAG ===================
    public final static int FLAG_IN_SKY = 1;    // 在空中，可穿过地形
    /**
     * Bullets with this flag may not spawn where layer 1 has data, and without FLAG_IN_SKY they
     * die on map collision.
     */
    public final static int FLAG_ON_GROUND = 2;   // 仅作用与地面
    public final static int FLAG_ATTACK_HERO = 1 << 2;
    public final static int FLAG_ATTACK_ENEMY = 1 << 3;
    public final static int FLAG_ATTACK_GOODS = 1 << 4;
    /**
     * Affects only drawing; the direction of travel comes from the sign of vx set at launch.
     */
    public final static int FLAG_MIRROR = 1 << 5;

    // property 1 =========================== state
    public static final byte ST_MOVE = 0;
    public static final byte ST_DIE = 1;
    // property 2 =========================== flag
    public final static int TYPE_BULLET = 25;   // hero's bullet
    public final static int TYPE_BULLET_2 = 21;   // enemy's bullet
    public final static int TYPE_BULLET_3 = 29;   // bullet of any other attacker

    // per entry: actionId, dieActionId, vx, vy, vz, explodeTimer, -, hurtId
    public static final byte[][] BULLET_DEF = new byte[0][];

    /**
     * Shared by all bullets: set by the bID add, then offset by 14 for heroes and by 12 for
     * enemies in attack().
     */
    public static int hurtId = 0;

    public int[] property;
    public short[] actionSquenceController;

    /**
     * A fixed pool of 40, built once in the static block. A slot is free when its PRO_SHELL_ID is
     * -1 and otherwise holds its own index.
     */
    public static Bullet[] bullets;
    /**
     * The lowest free slot index, or 40 when the pool is full.
     */
    private static int inactiveHead = 0;
    /**
     * The number of live bullets: raised in add and lowered in destroy.
     */
    public static int bulletCount = 0;
    /**
     * Negative so that height falls; dropAction applies half of GRAVITY*t*t.
     */
    private static final int GRAVITY = -8;

    static {
        bullets = new Bullet[40];
        for (int i = 0; i < 40; i++) {
            bullets[i] = new Bullet();
            bullets[i].property[PRO_SHELL_ID] = -1;
        }
    }

    private String name;

    /**
     * Ticks since the last setDrop; this is the t in dropAction.
     */
    int time;
    /**
     * The target from the last dropAction, committed by action() only when the move is allowed.
     */
    int newX;
    int newY;
    int dropTimes;
    /**
     * A nonzero value lets gravity pull down a bullet that is above ground but has no vertical
     * speed.
     */
    private int mass;

    /**
     * The shooter, passed to hurtBy as the damage source; cleared on destroy.
     */
    private XObject objAttack;

    /**
     * Set at the first landing, so the next landing ends the flight or starts the fuse.
     */
    private boolean isFirstOnGround;

    /**
     * Fuse ticks left, or -1 when no fuse is running.
     */
    private int explodeTimer;
}
