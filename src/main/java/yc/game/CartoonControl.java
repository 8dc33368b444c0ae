/*
 * Plays one animation action, either pinned to a map position or drawn at an offset from
 * coordinates the caller passes in, and counts how often it finishes. paint draws the current
 * frame and advances the two-counter controller. Each time the action returns to its start it
 * lowers showTime, and it returns true once showTime reaches 0 so the owner can drop it. Only a
 * paint call whose layer matches draws anything.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class CartoonControl {

    public CartoonControl(short _aniId, short _actionId, int _showX, int _showY, int offsetx, int offsety, boolean isgetxy, int showtime, int _layer) {
        this.animationId = _aniId;
        this.actionId = _actionId;
        setAction();
        this.showX = _showX;
        this.showY = _showY;
        this.offsetX = offsetx;
        this.offsetY = offsety;
        isGetXY = isgetxy;
        this.showTime = showtime;
        layer = _layer;
    }

    /**
     * showTime is checked before the layer, so a spent control reports done to a call for any
     * layer. With showTime 2, the first full loop leaves 1 and returns false, and the second
     * returns true. SHOW_FOREVER is never lowered, so it never returns true.
     */
    public boolean paint(Graphics g, int cameraTX, int cameraTY, int _layer) {
        if (showTime == 0) {
            return true;
        }
        if (layer != _layer) {
            return false;
        }
        boolean die = false;
        Animation anim = CGame.animations[animationId];
        // With isGetXY, showX and showY are map coordinates and the global camera is subtracted.
        // Otherwise the passed camera values plus the offsets are used and showX and showY are
        // ignored.
        if (isGetXY && anim != null) {
            anim.drawFrameWithNoSuit(g, actionId, actionSquenceController[0], showX - CGame.cameraTX,
                    showY - CGame.cameraTY, false, false);
        } else if (anim != null) {
            anim.drawFrameWithNoSuit(g, actionId, actionSquenceController[0], cameraTX + offsetX,
                    cameraTY + offsetY, false, false);
        }
        updateAnimation();
        if (isActionOver()) {
            if (showTime != SHOW_FOREVER) {
                showTime--;  // 减减减减减减
            }
            if (showTime == 0) {
                die = true;
            }
        }
        return die;
    }

    public void setAction() {

        setAnimationAction();
    }

    /**
     * Rewinds the action to its first frame.
     */
    public final void setAnimationAction() {

        actionSquenceController[1] = 0;
        actionSquenceController[0] = 0;
    }

    public final boolean isActionOver() {
        return actionSquenceController[0] == 0
                && actionSquenceController[1] == 0;
    }

    public final void updateAnimation() {
        final Animation anim = CGame.animations[animationId];
        if (anim != null) {
            anim.updateActionSquenceController(actionId,
                    actionSquenceController);
        }
    }

    /**
     * Reuses this control for another action: the controller is rewound, but layer and offsets
     * keep their old values.
     */
    public final void updataCartoonControl(short _aniId, short _actionId, int _showX,
            int _showY, boolean isgetxy, int showtime) {
        this.animationId = _aniId;
        this.actionId = _actionId;
        setAction();
        this.showX = _showX;
        this.showY = _showY;
        isGetXY = isgetxy;
        this.showTime = showtime;
    }
    /**
     * Named values for the isGetXY argument.
     */
    public static final boolean IS_CHANGE_XY = false;
    public static final boolean IS_CHANGELESS_XY = true;
    public short[] actionSquenceController = new short[2];
    short animationId = 0;
    short actionId = 0;
    int showX = -100;
    int showY = -100;
    int layer = 0;
    int offsetX = 0;
    int offsetY = 0;
    boolean isGetXY;
    public static final byte SHOW_FOREVER = -1;
    public static final byte SHOW_ONE_TIME = 1;
    public int showTime;
}
