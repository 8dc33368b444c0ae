/*
 * Manages screen effects: each instance plays one animation action and moves it according to
 * actionType, and two static tables hold them. addACartoonControl puts a new effect in the highest
 * empty slot of cartoons and drops it when all 90 are taken. produceACartoonControl writes into
 * slot id of the 9-entry cartoonsUnderCtrl, replacing whatever was there. paintAllCartoonControls
 * is meant to run every frame: it moves, draws and advances each effect, clearing the slot of any
 * whose paint returns true. A few action ids also hurt or change the current hero as they loop.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class CartoonControlFactory {

    public CartoonControlFactory(short _aniId, short _actionId, int _showX, int _showY, XObject followby, byte _actionType, byte showtime) {
        this.animationId = _aniId;
        this.actionId = _actionId;
        this.x = _showX;
        this.y = _showY;
        this.followBy = followby;
        actionType = _actionType;
        this.showTime = showtime;
    }

    /**
     * Runs once per paint, before drawing. FOLLOW_MAP keeps map coordinates and leaves the camera
     * to paint. FOLLOW_OBJ recomputes screen coordinates from the followed object and keeps the
     * last ones if it is null. FOLLOW_SCREEN, YUNXUAN and BINDONG have no case, so they stay put.
     */
    private void updateXY() {
        switch (actionType) {
            case TYPE_FOLLOW_MAP:
                break;
            case TYPE_FOLLOW_OBJ:  //跟着一个东西动
                if (followBy != null) {
                    this.x = followBy.baseInfo[XObject.INFO_OBJ_X] - CGame.cameraTX;
                    this.y = followBy.baseInfo[XObject.INFO_OBJ_Y] - CGame.cameraTY;
                }
                break;
            // Moves first, then accelerates: vx 3 with ax -1 moves x by 3, 2, 1, 0, then -1.
            case TYPE_NORMAL:  //按照指定速度和加速度动
                this.x += vx;
                this.y += vy;
                this.vx += ax;
                this.vy += ay;
                break;
            // Only vy is capped, and only when it lands exactly on endvy: vy 0, ay 2, endvy 6
            // gives steps of 0, 2, 4 and 6, and vy then stays at 6.
            case TYPE_A_UNIFORM:  //匀加速直线运动位移
                this.x += vx;
                this.y += vy;
                vx += ax;
                if (vy != endvy) {
                    vy += ay;
                }
                break;
        }
    }

    /**
     * Returns true when the effect should be removed: showTime is already 0, the animation is
     * missing, or the final loop has finished. While the current hero exists with max HP at or
     * below 0, nothing moves or draws and the effect is kept.
     */
    public boolean paint(Graphics g) {
        if (null != CGame.curHero) {
            if(CGame.curHero.property[XObject.PRO_OBJ_MAXHP] <= 0) {
                return false;
            }
        }
        if (showTime == 0) {
            return true;
        }
        boolean isOver = false;
        updateXY();
        Animation anim = CGame.animations[animationId];
        if (anim == null) {
            return true;
        }
        // Only FOLLOW_MAP positions are map coordinates; every other type already holds screen
        // coordinates.
        if (this.actionType == TYPE_FOLLOW_MAP) {
            anim.drawFrameWithNoSuit(g, actionId, actionSquenceController[0], x -
                    CGame.cameraTX, y - CGame.cameraTY,
                    false, false);
        } else {
            anim.drawFrameWithNoSuit(g, actionId, actionSquenceController[0], x,
                    y,
                    false, false);
        }
        updateAnimation();
        // The steps below run once per completed loop of the action.
        if (isActionOver()) {
            // Action 45 hands over to 46 after one loop, without spending showTime.
            if (actionId == 45) {
                actionId++;
                return false;
            }
            if (showTime != TIME_FOREVER) {
                showTime--;  // 减减减减减减

                // For actions 43 and 44, whenever the remaining count is a multiple of 4 the hero
                // takes 2% of its current HP, rounded down, with itself as the source. For
                // example, 250 HP loses 5. With showTime 15 this happens at 12, 8, 4 and 0.
                if (showTime % 4 == 0 && actionId == 43) {
                    CGame.curHero.hurtBy(CGame.curHero, (CGame.curHero.property[XObject.PRO_OBJ_HP] * 2) /
                            100);
                }
                if (showTime % 4 == 0 && actionId == 44) {
                    CGame.curHero.hurtBy(CGame.curHero, (CGame.curHero.property[XObject.PRO_OBJ_HP] * 2) /
                            100);
                    // Action 44 also puts the hero into state 14 on those loops.
                    CGame.curHero.setState((short) 14);
                }
            }
            if (showTime == 0) {
                isOver = true;
                // When action 46 ends it moves on to 47 for exactly one more loop, so the 45-46-47
                // chain is removed only after 47 has played once.
                if (actionId == 46) {
                    showTime = 1;
                    actionId++;
                    return false;
                }
                // BINDONG effects clear the hero's FL_FREEZE_SQUENCE flag when they end.
                if (this.actionType == TYPE_BINDONG) {
                    CGame.curHero.clearFlag(XObject.FL_FREEZE_SQUENCE);
                }
            }
        }
        return isOver;
    }

    public final void setAnimationAction() {
        actionSquenceController[1] = 0;
        actionSquenceController[0] = 0;
    }

    public final boolean isActionOver() {
        return actionSquenceController[0] == 0
                && actionSquenceController[1] == 0;
    }

    /**
     * Does not check for a missing animation; paint reaches it only after that check.
     */
    public final void updateAnimation() {
        final Animation anim = CGame.animations[animationId];
        anim.updateActionSquenceController(actionId,
                actionSquenceController);
    }

    /**
     * A followed object takes priority. When vx, vy, ax and ay are all 0 the effect stays at fixed
     * screen coordinates.
     */
    public static void addACartoonControl(short _aniId, short _actionId, int _showX,
            int _showY, int vx, int vy, int ax, int ay, XObject followby, byte showTime) {
        CartoonControlFactory cartoonControl;
        // followby wins over any velocities. The initial x and y are replaced by the object's
        // position on the first paint, before anything is drawn.
        if (followby != null) {
            cartoonControl = new CartoonControlFactory(_aniId, _actionId, _showX, _showY, followby, TYPE_FOLLOW_OBJ, showTime);
        } else {
            if (vx == 0 && vy == 0 && ax == 0 && ay == 0) {
                cartoonControl = new CartoonControlFactory(_aniId, _actionId, _showX, _showY, followby, TYPE_FOLLOW_SCREEN, showTime);
            } else {
                cartoonControl = new CartoonControlFactory(_aniId, _actionId, _showX, _showY, followby, TYPE_NORMAL, showTime);
                cartoonControl.vx = vx;
                cartoonControl.vy = vy;
                cartoonControl.ax = ax;
                cartoonControl.ay = ay;
            }
        }
        // Fills the highest empty slot; when all 90 are in use, the new effect is not stored.
        for (int i = cartoons.length - 1; i >= 0; i--) {
            if (cartoons[i] == null) {
                cartoons[i] = cartoonControl;
                break;
            }
        }
    }

    /**
     * mapX and mapY stay map coordinates, and paint subtracts the camera each frame, so the effect
     * stays on one spot of the map.
     */
    public static void addACartoonControl(short _aniId, short _actionId, int mapX,
            int mapY, byte showTime) {
        CartoonControlFactory cartoonControl = new CartoonControlFactory(_aniId,
                _actionId, mapX, mapY, null, TYPE_FOLLOW_MAP,
                showTime);
        for (int i = cartoons.length - 1; i >= 0; i--) {
            if (cartoons[i] == null) {
                cartoons[i] = cartoonControl;
                break;
            }
        }
    }

    /**
     * A nonzero endvx or endvy selects TYPE_A_UNIFORM.
     */
    public static void addACartoonControl(short _aniId, short _actionId, int _showX,
            int _showY, int vx, int vy, int ax, int ay, int endvx, int endvy, XObject followby,
            byte showTime) {
        CartoonControlFactory cartoonControl;
        if (followby != null) {
            cartoonControl = new CartoonControlFactory(_aniId, _actionId, _showX, _showY, followby, TYPE_FOLLOW_OBJ, showTime);
        } else {
            if (vx == 0 && vy == 0 && ax == 0 && ay == 0) {
                cartoonControl = new CartoonControlFactory(_aniId, _actionId, _showX, _showY, followby, TYPE_FOLLOW_SCREEN, showTime);
            } else {
                // endvx and endvy are consulted only for unfollowed effects with some motion;
                // all-zero motion still gives FOLLOW_SCREEN.
                if (endvx != 0 || endvy != 0) {
                    cartoonControl = new CartoonControlFactory(_aniId, _actionId, _showX, _showY, followby, TYPE_A_UNIFORM, showTime);
                    cartoonControl.endvx = endvx;
                    cartoonControl.endvy = endvy;
                } else {
                    cartoonControl = new CartoonControlFactory(_aniId, _actionId, _showX, _showY, followby, TYPE_NORMAL, showTime);
                }
                cartoonControl.vx = vx;
                cartoonControl.vy = vy;
                cartoonControl.ax = ax;
                cartoonControl.ay = ay;
            }
        }
        for (int i = cartoons.length - 1; i >= 0; i--) {
            if (cartoons[i] == null) {
                cartoons[i] = cartoonControl;
                break;
            }
        }
    }

    /**
     * cartoons are painted before cartoonsUnderCtrl, so controlled effects draw on top; each table
     * is walked from the highest index down.
     */
    public static void paintAllCartoonControls(Graphics g) {
        for (int i = cartoons.length - 1; i >= 0; i--) {
            if (cartoons[i] != null) {
                if (cartoons[i].paint(g)) {
                    cartoons[i] = null;
                }
            }
        }
        for (int i = CARTOON_CONTROL_CTRL_MAX_COUNT - 1; i >= 0; i--) {
            if (cartoonsUnderCtrl[i] != null) {
                if (cartoonsUnderCtrl[i].paint(g)) {
                    cartoonsUnderCtrl[i] = null;
                }
            }
        }
    }

    /**
     * Overwrites slot id, which must be 0 to 8. Without followby the effect gets TYPE_NORMAL with
     * zero speeds, so it stays at the given screen coordinates.
     */
    public static void produceACartoonControl(byte id, short _aniId, short _actionId, int _showX,
            int _showY, XObject followby, byte showTime) {
        CartoonControlFactory cartoonControl;
        if (followby != null) {
            cartoonControl = new CartoonControlFactory(_aniId, _actionId, _showX, _showY, followby, TYPE_FOLLOW_OBJ, showTime);
        } else {
            cartoonControl = new CartoonControlFactory(_aniId, _actionId, _showX, _showY, followby, TYPE_NORMAL, showTime);
        }
        cartoonsUnderCtrl[id] = cartoonControl;
    }

    public static void produceACartoonControl(byte id, short _aniId, short _actionId, int mapX,
            int mapY, byte showTime) {
        CartoonControlFactory cartoonControl = new CartoonControlFactory(_aniId,
                _actionId, mapX, mapY, null, TYPE_FOLLOW_MAP,
                showTime);
        cartoonsUnderCtrl[id] = cartoonControl;
    }

    /**
     * Lets the caller choose actionType, for example TYPE_BINDONG so that paint clears the hero's
     * freeze flag at the end. The position counts as screen coordinates unless the type is
     * FOLLOW_MAP.
     */
    public static void produceACartoonControl(byte id, short _aniId, short _actionId, int mapX,
            int mapY, byte showTime, byte actionType) {
        CartoonControlFactory cartoonControl = new CartoonControlFactory(_aniId,
                _actionId, mapX, mapY, null, actionType,
                showTime);
        cartoonsUnderCtrl[id] = cartoonControl;
    }
    public static final byte TYPE_FOLLOW_SCREEN = 0;
    public static final byte TYPE_FOLLOW_OBJ = 1;
    public static final byte TYPE_NORMAL = 2;
    //在高度差之内均匀加速直线运动
    public static final byte TYPE_A_UNIFORM = 3;
    public static final byte TYPE_FOLLOW_MAP = 4;
    public static final byte TYPE_YUNXUAN = 5;
    public static final byte TYPE_BINDONG = 6;
    public static final byte CARTOON_CONTROL_MAX_COUNT = 90;
    public static final byte CARTOON_CONTROL_CTRL_MAX_COUNT = 9;
    /**
     * Loop counts for showTime: the effect plays its action this many times before paint reports
     * it done.
     */
    public static final byte TIME_YUNXUAN = 10;
    public static final byte TIME_RANSHAO = 15;
    public static final byte TIME_ZHONGDU = 15;
    public static final byte TIME_ONCE = 1;
    public static final byte TIME_BINDONG = 4;
    /**
     * A showTime that paint never lowers, so the effect lasts until its slot is replaced or
     * cleared.
     */
    public static final byte TIME_FOREVER = -1;
    public static CartoonControlFactory[] cartoons = new CartoonControlFactory[CARTOON_CONTROL_MAX_COUNT];
    public static CartoonControlFactory[] cartoonsUnderCtrl = new CartoonControlFactory[CARTOON_CONTROL_CTRL_MAX_COUNT];
    short[] actionSquenceController = new short[2];
    short animationId = 0;
    short actionId = 0;
    int x = 0;
    int y = 0;
    int vx = 0;
    int vy = 0;
    int ax = 0;
    int ay = 0;
    int endvx = 0;
    int endvy = 0;
    public byte actionType = 0;
    XObject followBy = null;
    /**
     * Loops left; 0 means finished.
     */
    byte showTime = 0;
    private boolean isThipleOpen = false;
    /**
     * The values 0 to 8 fit the nine cartoonsUnderCtrl slots.
     */
    public static final byte CARTOON_HERO_LEVEL_UP = 0;
    public static final byte CARTOON_HERO_ADD_POINT = 1;
    public static final byte CARTOON_HERO_SKILL = 2;
    public static final byte CARTOON_HERO_FINISH_TARGET = 3;
    public static final byte CARTOON_HERO_FINISH_ARCHIVE = 4;
    public static final byte CARTOON_ENEMY_DOUBLE = 5;
    public static final byte CARTOON_ENEMY_DOUBLE_SCREEN = 6;
    public static final byte CARTOON_UI_MAP = 7;
    public static final byte CARTOON_SPECIAL = 8;
}
