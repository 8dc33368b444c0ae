/*
 * Static drawing and hit-testing helpers for form-based UI screens. Most methods look up a block
 * rectangle with UIdata.getBlock, shift it by the global UIdata.UI_offset_X/Y, and draw an
 * equipment icon, background, bar, scrolling text or image there. Several methods keep state in
 * static fields between calls, so each call moves an animation on by one step: the prompt banner
 * closes in through LineY, the mouse trail chases a block, drawMoveFrame slides a whole form, and
 * the horizontal scroll offsets grow by 3 pixels. pushClip must run before popClip because they
 * share one saved clip. The pointer tests also drive the teaching flow in XTeach.
 */
package yc.game;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.jpg.YImage;

public class UIUtil {
    /**
     * Scroll position shared by every call to drawHScrollStrInBlock. It grows by 3 on each frame
     * that moves and wraps to minus the block width once it passes the text width.
     */
    static int HScrollOffsetX;
    static long HScrollTimer;
    public static final long H_SCROLL_WAIT_TIME = 1500;
    public static boolean mustUpdatePro;
    /**
     * Single saved clip slot written by pushClip and read by popClip. A second pushClip before
     * popClip overwrites it, so push and pop cannot be nested.
     */
    private static int preCH;
    private static int preCW;
    private static int preColor;
    private static int preX;
    private static int preY;
    /**
     * Set by promptString once the banner is fully open (LineY reached 0); reset by clearData.
     */
    public static boolean showOver = false;
    /**
     * The array slot is read once, when the class is initialized, so later changes to
     * CGame.animations at that index are not seen here.
     */
    static Animation equipAnim = CGame.animations[CGame.equipIconAniID];
    /**
     * Scratch holder for UIdata.getBlock results, read as [x, y, width, height] in form
     * coordinates before the UI offset is subtracted.
     */
    static short[] tmpBlock = new short[4];

    /**
     * A goodID of -1 marks an empty slot. Otherwise the goods is looked up in the first hero's
     * equipment table under the id's decimal string and drawn with all offsets at zero.
     */
    public static void drawWeaponIcon(Graphics g, int imgID, int blockIndex, int goodID) {
        if (goodID != -1) {
            drawIconInBlock(g, imgID, blockIndex, (CGoods) CGame.heros[0].hsEquipList.get(String.valueOf(goodID)),
                    0, 0, 0, 0);
        }
    }

    /**
     * The background is drawn at the block's top-left plus offX/offY, and the icon frame at the
     * block's centre plus eX/eY. Example: block {100,50,40,40} with zero offsets puts the
     * background at (100-UI_offset_X, 50-UI_offset_Y) and the icon at (120-UI_offset_X,
     * 70-UI_offset_Y).
     */
    public static void drawIconInBlock(Graphics g, int imgID, int blockIndex, CGoods good, int eX, int eY, int offX, int offY) {
        if (good != null) {
            int iconID = good.getIconID();
            if (iconID != -1) {
                tmpBlock = UIdata.getBlock(imgID, blockIndex);
                int x = (tmpBlock[0] + (tmpBlock[2] / 2)) - UIdata.UI_offset_X;
                int y = (tmpBlock[1] + (tmpBlock[3] / 2)) - UIdata.UI_offset_Y;
                // The background is drawn first so the icon frame lands on top of it. The colour
                // level must be a valid index into img_equipBackColor.
                g.drawImage(UI_System.img_equipBackColor[good.getColorLevel()], (tmpBlock[0] - UIdata.UI_offset_X) + offX, (tmpBlock[1] - UIdata.UI_offset_Y) + offY, 0);
                equipAnim.drawFrame(g, iconID, 0, x + eX, y + eY, false, false);
            }
        }
    }

    /**
     * Here eX/eY is the centre point. The background is centred on it by subtracting half its
     * width and height, and the icon frame is drawn at the same point.
     */
    public static void drawIconInPos(Graphics g, CGoods good, int eX, int eY, int offX, int offY) {
        if (good != null) {
            int iconID = good.getIconID();
            if (iconID != -1) {
                g.drawImage(UI_System.img_equipBackColor[good.getColorLevel()], eX - (UI_System.img_equipBackColor[good.getColorLevel()].getWidth() / 2), eY - (UI_System.img_equipBackColor[good.getColorLevel()].getHeight() / 2), 0);
                equipAnim.drawFrame(g, iconID, 0, eX, eY, false, false);
            }
        }
    }

    /**
     * Draws only the icon frame at the block centre, with no background. An iconID of -1 draws
     * nothing.
     */
    public static void drawIconInBlock(Graphics g, int imgID, int blockIndex, int iconID) {
        if (iconID != -1) {
            tmpBlock = UIdata.getBlock(imgID, blockIndex);
            equipAnim.drawFrame(g, iconID, 0, (tmpBlock[0] + (tmpBlock[2] / 2)) - UIdata.UI_offset_X,
                    (tmpBlock[1] + (tmpBlock[3] / 2)) - UIdata.UI_offset_Y, false, false);
        }
    }

    /**
     * With anchor 0 (top-left), the image's top-left corner sits at the block centre; the image is
     * not centred in the block.
     */
    public static void drawIconBackInBlock(Graphics g, Image imgback, int imgID, int blockIndex) {
        if (imgback != null) {
            tmpBlock = UIdata.getBlock(imgID, blockIndex);
            g.drawImage(imgback, (tmpBlock[0] + (tmpBlock[2] / 2)) - UIdata.UI_offset_X,
                    (tmpBlock[1] + (tmpBlock[3] / 2)) - UIdata.UI_offset_Y, 0);
        }
    }

    /**
     * Position is the block origin minus half its size, shifted 3 px left and 5 px down, plus x/y.
     * Example: block {100,50,40,20} gives (77-UI_offset_X+x, 45-UI_offset_Y+y).
     */
    public static void drawIconInBlockWithP(Graphics g, Image imgback, int imgID, int blockIndex, int x, int y) {
        if (imgback != null) {
            tmpBlock = UIdata.getBlock(imgID, blockIndex);
            g.drawImage(imgback, ((tmpBlock[0] - (tmpBlock[2] / 2)) - UIdata.UI_offset_X) - 3 + x,
                    ((tmpBlock[1] - (tmpBlock[3] / 2)) - UIdata.UI_offset_Y) + 5 + y, 0);
        }
    }

    public static void drawIconInPos(Graphics g, int x, int y, int iconID) {
        if (iconID != -1) {
            equipAnim.drawFrame(g, iconID, 0, x, y, false, false);
        }
    }

    /**
     * Same as the plain position draw, but the point is eX+x, eY+y.
     */
    public static void drawIconInPosWithP(Graphics g, int eX, int eY, int iconID, int x, int y) {
        if (iconID != -1) {
            equipAnim.drawFrame(g, iconID, 0, eX + x, eY + y, false, false);
        }
    }

    public static void drawIconbackInPos(Graphics g, Image imgback, int x, int y) {
        if (imgback != null) {
            g.drawImage(imgback, x, y, 0);
        }
    }

    /**
     * Puts the prompt banner back to its collapsed start and drops the cached wrapped lines, ready
     * for the next prompt.
     */
    public static void clearData() {
        showOver = false;
        LineY = (short) 20;
        totalH = (short) 20;
        CGame.m_showString = null;
    }


    public static short LineX = (short) 0;
    /**
     * Inset in pixels of each banner edge from its final position. It starts at 20 and drops by 5
     * per promptString call, so the banner is fully open on the fourth call.
     */
    public static short LineY = (short) 20;
    /**
     * Half the banner height, recomputed on every promptString call from the wrapped line count.
     */
    public static short totalH = (short) 20;

    /**
     * 画提示字符串
     *
     * @param g
     * @param m_string
     */
    public static void promptString(Graphics g, String m_string) {
        // The open animation runs 20, 15, 10, 5, 0. Reaching 0 sets showOver and lets the text be
        // drawn below.
        LineY -= 5;
        if (LineY <= 0) {
            LineY = 0;
            UIUtil.showOver = true;
        }
        // The string is re-wrapped on every call, using a different width for each font mode.
        CGame.m_showString = CGame.useFontLib ? Tools.breakString(m_string, 775) : Tools.breakString(m_string, 705);
        // totalH = (lines - 1) * lineHeight + 20. Example: 3 lines at a line height of 24 give
        // 2*24+20 = 68.
        totalH = (short) ((CGame.m_showString.length - 1) * (CGame.useFontLib ? dConfig.SF_HEIGHT : (dConfig.F_SMALL_DEFAULT.getHeight() - 1 - 8)) + 20);
        // The banner is centred on y = 240 and spans 240-totalH to 240+totalH, shrunk by LineY at
        // each edge; the fill height is 2*totalH - 2*LineY.
        int posY = 240 - totalH;
        Tools.fillPolygon(g, 0, posY + LineY, 800, (totalH * 2) - (LineY * 2), -802610135);
        //上横折中间
        g.setColor(0xabe53c);
        // Top edge: one line in the first colour, with two lines in the second colour one pixel
        // above and one below it.
        g.drawLine(0, 240 - totalH + LineY, 800, 240 - totalH + LineY);
        g.setColor(0xff00);
        g.drawLine(0, 240 - totalH - 1 + LineY, 800, 240 - totalH - 1 + LineY);
        g.drawLine(0, 240 - totalH + 1 + LineY, 800, 240 - totalH + 1 + LineY);
        //下横折中间
        g.setColor(0xabe53c);
        // Bottom edge mirrors the top one, moving up by LineY instead of down.
        g.drawLine(0, totalH + 240 - LineY, 800, totalH + 240 - LineY);
        g.setColor(0xff00);
        g.drawLine(0, totalH + 240 - 1 - LineY, 800, totalH + 240 - 1 - LineY);
        g.drawLine(0, totalH + 240 + 1 - LineY, 800, totalH + 240 + 1 - LineY);
        // Text appears only once the banner has fully opened.
        if (LineY == 0) {
            for (int i = 0; i < CGame.m_showString.length; i++) {
                if (CGame.useFontLib) {
                    // Lines are centred on x = 400. Line i sits at 240 - (h/2)*(n-1) + h*i, so the
                    // block is vertically centred on 240. Example: n = 3 and h = 20 give y = 220,
                    // 240, 260.
                    FontDrawer.drawString(g, CGame.m_showString[i], 400,
                            240 - (dConfig.SF_HEIGHT >> 1) * (CGame.m_showString.length - 1) + (dConfig.SF_HEIGHT) * i, 3, 0xFFCC77);
                } else {
                    g.setColor(0xFFCC77);
                    // Without the font library, lines start 8 px below the banner top and step by
                    // the small font height minus 1.
                    UITools.drawVScrollString(g, CGame.m_showString[i], 0, 20, 240 - totalH + 8 + (dConfig.F_SMALL_DEFAULT.getHeight() - 1) * i, 780, 100, 17, -1, 0xff0000);
                }
            }
        }
    }

    /**
     * Positions of the four trail images; index 0 leads and each later image follows the one
     * before it.
     */
    public static int[] mouseShowPosX = new int[4];
    public static int[] mouseShowPosY = new int[4];

    public static int mouse_offsetX = 0, mouse_offsetY = 0;
    static Image MOUSE_IMAGE;
    static Image[] MOUSE_IMAGES = new Image[4];

    /**
     * 绘制鼠标移动函数
     *
     * @param g
     * @param FormID
     * @param BlockID
     */
    public static void drawMoveMouse(Graphics g, int FormID, int BlockID) {
        int i;
        // Lazy load, run once: the "mouse" sheet is cut into four equal-width frames side by side,
        // then the full sheet is released.
        if (MOUSE_IMAGES[0] == null) {  //创建鼠标图片
            MOUSE_IMAGE = Tools.loadImage("mouse");
            int imageWidth = MOUSE_IMAGE.getWidth() / MOUSE_IMAGES.length;
            int imageHeight = MOUSE_IMAGE.getHeight();
            for (i = 0; i < MOUSE_IMAGES.length; i++) {
                MOUSE_IMAGES[i] = Image.createImage(MOUSE_IMAGE, i * imageWidth, 0, imageWidth, imageHeight, 0);
            }
            MOUSE_IMAGE = null;
        }
        short block[] = UIdata.getBlock(FormID, BlockID);
        // Goes from last to first, so image 0 is drawn on top. Each follower also chases where its
        // leader stood before that leader moves in this frame.
        for (i = MOUSE_IMAGES.length - 1; i > -1; i--) {
            g.drawImage(MOUSE_IMAGES[i], mouseShowPosX[i] - mouse_offsetX, mouseShowPosY[i] - mouse_offsetY, 0);
            // The leader's target is the block's bottom-right corner after the UI offset.
            int endX = block[0] + block[2] - UIdata.UI_offset_X;
            int endY = block[1] + block[3] - UIdata.UI_offset_Y;
            if (i != 0) {
                endX = mouseShowPosX[i - 1];
                endY = mouseShowPosY[i - 1];
            }
            if (mouseShowPosX[i] != endX) {
                // Each frame moves half of the remaining distance and snaps to the target once the
                // next half-step would be 0. Example: 0 toward 10 goes 5, 7, 8, then 9 snaps to
                // 10.
                mouseShowPosX[i] += (endX - mouseShowPosX[i]) / 2; //在x轴上移动的间距递减
                if ((endX - mouseShowPosX[i]) / 2 == 0) {
                    mouseShowPosX[i] = endX;
                }
            }
            if (mouseShowPosY[i] != endY) {
                mouseShowPosY[i] += (endY - mouseShowPosY[i]) / 2;  //在y轴上移动的间距递减
                if ((endY - mouseShowPosY[i]) / 2 == 0) {
                    mouseShowPosY[i] = endY;
                }
            }
        }
    }

    private static short[] changeProperty = new short[63];

    /**
     * 画属性变化情况
     *
     * @param g
     * @param vGoods
     */
    public static void drawPropertyChange(Graphics g, CGoods vGoods, int imgID, int startBlock, boolean onlyShowBase, int sHeroIndex) {
        // Only runs when onlyShowBase is false. Property indices 1, 3, 4, 5 and 6 each map to one
        // block from startBlock to startBlock+4, and a value is drawn only when the goods value
        // differs from the hero's change info for sHeroIndex.
        if (vGoods != null) {
            if (!onlyShowBase) {
                changeProperty = null;
                changeProperty = CGame.heros[0].getChangeInfo(vGoods, sHeroIndex);
                short[] property = vGoods.getAffectedPro();
                short[] tempproperty = CGame.heros[0].getChangeInfo(vGoods, sHeroIndex);

                // Defence as adjusted by skill: property[5] + (PROS[2] + property[5]) *
                // SKILL_PROS[2] / 100. Example: 10, 40 and 20 give 10 + 50*20/100 = 20.
                short tmpDef = (short) (property[5] + (CGame.heros[0].PROS[2] + property[5]) * XHero.SKILL_PROS[2] / 100);
                for (int i = 0; i < tempproperty.length; i++) {
                    if (i != 1 && i != 3 && i != 4 && i != 5 && i != 6 && i != 7) {
                        continue;
                    }
                    // The sign comes from comparing the two values; the number shown is the hero's
                    // current stat plus the difference. Example: max HP 200 with 50 against 30
                    // shows "+220".
                    if (property[i] != tempproperty[i]) {
                        switch (i) {
                            case 1:
                                UntilNum.drawColorNumInBlock(g, (property[i] < tempproperty[i] ? "-" : "+") + String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_MAXHP] + (property[i] - tempproperty[i])), imgID, startBlock);
                                break;
                            case 3:
                                UntilNum.drawColorNumInBlock(g, (property[i] < tempproperty[i] ? "-" : "+") + String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_MAXMP] + (property[i] - tempproperty[i])), imgID, (startBlock + 1));
                                break;
                            case 4:
                                // Attack is first raised by the title level as a percentage.
                                // Example: 40 with level 10 becomes 44 before the comparison.
                                UntilNum.drawColorNumInBlock(g, ((property[i] + ((property[i] * (Title.Title_level[Title.TITLE_YONGQI])) / 100)) < tempproperty[i] ? "-" : "+") + String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_PHYSICS_ATTACK_MIN] + ((property[i] + ((property[i] * (Title.Title_level[Title.TITLE_YONGQI])) / 100)) - tempproperty[i])), imgID, (startBlock + 2));
                                break;
                            case 5:
                                UntilNum.drawColorNumInBlock(g, (tmpDef < tempproperty[i] ? "-" : "+") + String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_PHYSICS_DEFENCE_MIN] + (tmpDef - tempproperty[i])), imgID, (startBlock + 3));
                                break;
                            case 6:
                                UntilNum.drawColorNumInBlock(g, (property[i] < tempproperty[i] ? "-" : "+") + String.valueOf(CGame.curHero.property[XObject.PRO_OBJ_CRITIAL] + (property[i] - tempproperty[i])), imgID, (startBlock + 4));
                                break;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < UI_System.show_heroState_index.length; i++) {
        }

    }

    /**
     * 画滚动条
     */

    public static void drawScrollBar(Graphics g, int imgID, int blockIndex, int cnt, int total) {
        // The thumb top is at (h-2)*cnt/total and its height is h/total, across the full width.
        // Example: h = 100, total = 5, cnt = 2 gives offset 39 and height 20. total must not be 0.
        short[] scrollBar = UIdata.getBlock(imgID, blockIndex);
        g.setColor(0xffffff);
        g.fillRect(scrollBar[0] - UIdata.UI_offset_X, scrollBar[1] - UIdata.UI_offset_Y + ((scrollBar[3] - 2) * cnt) / total,
                scrollBar[2], (scrollBar[3] / total));
    }

    /**
     * Draws the outline of area, then a thumb inset by 2 px and 3 px smaller in each dimension.
     * pagecount must not be 0.
     */
    public static void drawScrollBar(Graphics g, int[] area, int page, int pagecount) {

        g.setColor(0xffffff);
        g.drawRect(area[0], area[1], area[2], area[3]);
        g.fillRect(area[0] + 2, area[1] + ((area[3] - 2) * page) / pagecount + 2,
                area[2] - 3, (area[3] / pagecount) - 3);
    }

    /**
     * 画进度条
     */
    public static void drawProcessBar(Graphics g, int imgID, int blockIndex, int totalLength, int curLength, int color1, int color2, int mid, boolean exfree) {
        tmpBlock = UIdata.getBlock(imgID, blockIndex);
        // The bar starts 3 px right of the block; exfree drops it 6 px lower.
        int Px = tmpBlock[0] + 3 - UIdata.UI_offset_X,
                Py = (exfree ? 6 : 0) + tmpBlock[1] - UIdata.UI_offset_Y;
        // Example: totalLength 100 and curLength 50 give a frame 100 wide, a first-colour fill 48
        // wide at Px+1, and a second-colour fill 50 wide at Px+49.
        curLength = (curLength > 2) ? (curLength - 2) : curLength;
        g.setColor(0xffffff);
        g.fillRect(Px, Py, totalLength, mid);
        g.setColor(color1);
        g.fillRect(Px + 1, Py + 1, curLength, mid - 2);
        g.setColor(color2);
        g.fillRect(Px + 1 + curLength, Py + 1, totalLength - curLength - 2, mid - 2);
    }

    public static final int FULL_ALPHA = 255;

    /**
     * State of the form slide in drawMoveFrame: current offset, end offset (0), per-frame velocity
     * and acceleration. isFirst re-arms setup after each finished slide.
     */
    private static int frameShowPosX = 0;
    private static int frameShowPosY = 0;
    private static int frameEndPosX = 0;
    private static int frameEndPosY = 0;
    private static int frameX = 0;
    private static int frameY = 0;
    private static int frameAX = 10;
    private static int frameAY = 10;
    private static boolean isFirst = true;

    /**
     * 画帧移动动画
     *
     * @param g
     * @param form
     */
    public static boolean drawMoveFrame(Graphics g, int form, int v0x, int v0y, int ax, int ay) {
        // Slides vertically when ay is non-zero, otherwise horizontally when ax is non-zero. It
        // returns true on the call whose drawn offset equals the end, and false otherwise. The
        // start is half of block 1's size minus 480 on x or 800 on y. Example: height 400 with v0y
        // 20 and ay 10 draws at -600, -580, -550, and so on.
        boolean isFinish = true;
        short block[] = UIdata.getBlock(form, 1);
        if (isFirst) {
            frameShowPosX = block[2] / 2 - 480;
            frameShowPosY = block[3] / 2 - 800;
            frameEndPosX = 0;
            frameEndPosY = 0;
            isFirst = false;
            frameX = v0x;
            frameAX = ax;
            frameY = v0y;
            frameAY = ay;
        }
        if (ay != 0) {
            // Drawing comes before the end check, so the resting frame is drawn on the call that
            // returns true.
            drawFrameInPos(g, form, 0, frameShowPosY);
            if (frameShowPosY == frameEndPosY) {
                isFirst = true;
                return isFinish;
            }
            frameShowPosY += frameY;
            frameY += frameAY;
            // The shake fires on every frame whose next step would reach or pass the end.
            if ((frameShowPosY + frameY) >= frameEndPosY) {
                CGame.setSysShakeScreen(3, 400);
            }
            // After overshooting, the velocity becomes -12 and the acceleration pulls it back, so
            // the form bounces around the end. On this vertical path it snaps once it lands within
            // 4 px past the end.
            if (frameShowPosY > frameEndPosY) {
                if ((frameShowPosY - frameEndPosY) < 4) {
                    frameShowPosY = frameEndPosY;
                }
                frameY = -12;
            }
        } else if (ax != 0) {
            drawFrameInPos(g, form, frameShowPosX, 0);
            if (frameShowPosX == frameEndPosX) {
                isFirst = true;
                return isFinish;
            }

            frameShowPosX += frameX;
            frameX += frameAX;
            if ((frameShowPosX + frameX) >= frameEndPosX) {
                CGame.setSysShakeScreen(3, 400);
            }
            // The horizontal path reverses the same way but has no snap, so it finishes only when
            // the offset lands exactly on the end.
            if (frameShowPosX >= frameEndPosX) {
                frameX = -12;
            }
        }
        return false;
    }

    public static void drawFrameInPos(Graphics g, int form, int eX, int eY) {
        // UIdata.loadUI is called on every draw, then every block of the form is drawn with the
        // eX/eY shift.
        UIdata.loadUI();
        for (int k = 0; k < UIdata.m_formData[form].length; k++) {
            UIdata.drawBlockInPos(g, form, k, eX, eY);
        }
    }

    public static void renderAlphaRect(Graphics g, int rgb, int x, int y, int w, int h, int alpha) {
        // alpha is a percentage scaled to 0..255 and ORed into the top byte. Example: 50 gives
        // 127, that is 0x7F000000. rgb needs an empty top byte for this to hold.
        alpha = alpha * FULL_ALPHA / 100;
        rgb |= (alpha << 24);
        renderRectEX(DirectUtils.getDirectGraphics(g), x, y, w, h, 0, 0, rgb);
    }

    private static void renderRectEX(DirectGraphics g,
                                     int x,
                                     int y,
                                     int w,
                                     int h,
                                     int offset,
                                     int size,
                                     int color) {
        // The rectangle becomes a four-corner polygon because fillPolygon on the direct graphics
        // object takes an ARGB colour.
        int[] px = new int[4];
        int[] py = new int[4];
        px[0] = x;
        px[1] = x + w;
        px[2] = x + w;
        px[3] = x;
        py[0] = y;
        py[1] = y;
        py[2] = y + h;
        py[3] = y + h;
        int nPonits = 4;
        g.fillPolygon(px, offset, py, size, nPonits, color);
    }

    /**
     * The clip is left set to the block, minus 3 px on the right, when the method returns. Wrap
     * calls in pushClip/popClip if the earlier clip matters.
     */
    public static void drawHScrollStrInBlock(Graphics g, String text, int imgID, int blockIndex, int pen, int Bpen) {
        short[] block = UIdata.getBlock(imgID, blockIndex);
        int x = block[0] - UIdata.UI_offset_X,
                y = block[1] - UIdata.UI_offset_Y,
                w = block[2],
                h = block[3];
        Rect rect = new Rect(x, y, w, h);
        if (text == null || text == "") {
            return;
        }
        // Scrolling starts only after H_SCROLL_WAIT_TIME ms since HScrollTimer, and only when the
        // character count times FONT_WIDTH exceeds the block width. Otherwise the text is drawn
        // still at offset 0.
        boolean movable = System.currentTimeMillis() - HScrollTimer >= H_SCROLL_WAIT_TIME && text.length() * FontDrawer.FONT_WIDTH > rect.w;
        int offset = movable ? HScrollOffsetX : 0;
        g.setClip(rect.x0, rect.y0, rect.w - 3, rect.h);
        FontDrawer.drawDualString(g, text, rect.x0 - offset, rect.y0, 20, pen, Bpen);
        if (movable) {
            HScrollOffsetX += 3;
            // Wrapping to minus the width restarts the text at the block's right edge. Example: w
            // = 100 draws it at x0 + 100.
            if (HScrollOffsetX > FontMgr.stringWidth(text)) {
                HScrollOffsetX = (short) (-rect.w);
            }
        }
    }

    /**
     * 判断触点是否在偏移后的Block内，教学时只响应当前教学步骤的Block
     *
     * @param formID
     * @param blockID
     * @return
     */
    public static boolean isPointerInBlock(int formID, int blockID, int eX, int eY) {
        // isPointInRect is given corner coordinates (x1, y1, x2, y2). During teaching, a hit
        // counts only on the current step's block while the finger is idle, and a counted hit
        // moves the step on. Call this once per touch.
        short[] block = UIdata.getBlock(formID, blockID);
        boolean check = Tools.isPointInRect(eX, eY, block[0] - UIdata.UI_offset_X, block[1] - UIdata.UI_offset_Y, block[2] + block[0] - UIdata.UI_offset_X, block[3] + block[1] - UIdata.UI_offset_Y);
        if (XTeach.IsTeaching && check) {
            if (formID == XTeach.curTeach.blockPos[XTeach.curTeach.teachIndex][0] &&
                    blockID == XTeach.curTeach.blockPos[XTeach.curTeach.teachIndex][1] &&
                    !XTeach.curTeach.isFigerMoveing) {
                XTeach.curTeach.teachIndex++;
                XTeach.curTeach.isFigerMoveing = true;
            } else {
                check = false;
            }
        }
        return check;
    }

    public static boolean isPointerInBlock2(int formID, int blockID, int eX, int eY) {
        short[] block = UIdata.getBlock(formID, blockID);
        boolean check = Tools.isPointInRect(eX, eY, block[0] - UIdata.UI_offset_X, block[1] - UIdata.UI_offset_Y, block[2] + block[0] - UIdata.UI_offset_X, block[3] + block[1] - UIdata.UI_offset_Y);
        if (XTeach.IsTeaching && check) {
            // During teaching, a hit is rejected once teachIndex has passed the last step;
            // otherwise the plain result stands and no teaching state changes.
            if (XTeach.curTeach.teachIndex < XTeach.curTeach.blockPos.length) {
                if (formID == XTeach.curTeach.blockPos[XTeach.curTeach.teachIndex][0] &&
                        blockID == XTeach.curTeach.blockPos[XTeach.curTeach.teachIndex][1]) {
                }
            } else {
                check = false;
            }
        }
        return check;
    }


    public static boolean isPointerInOffsetBlock(int showFormID, int showBlockID, int posFormID, int posBlockID, int eX, int eY) {
        short[] block = UIdata.getBlock(showFormID, showBlockID);
        short[] block2 = UIdata.getBlock(posFormID, posBlockID);
        // The touch point is shifted back by the raw origin of the second block, then tested
        // against the offset first block. Example: block2 at (200,100) turns a touch at (250,130)
        // into (50,30).
        return Tools.isPointInRect(eX - block2[0], eY - block2[1], block[0] - UIdata.UI_offset_X, block[1] - UIdata.UI_offset_Y, block[2] + block[0] - UIdata.UI_offset_X, block[3] + block[1] - UIdata.UI_offset_Y);
    }

    /**
     * Last string scrolled by drawHScrollString and its offset. A new string resets the offset.
     */
    private static String sDHS = "";
    private static short iDHS = 0;

    /**
     * 功　　能：   通过显示HScrollStr
     *
     * @param g
     * @param str
     * @param r
     * @param pen
     * @param Bpen 复合字体需要此参数，单色字体不需要
     */
    public static final void drawHScrollString(Graphics g, String str, Rect r, int pen, int Bpen) {
        if (str == null || str == "") {
            return;
        }
        if (!sDHS.equals(str)) {
            // Starting at minus half the width makes the text first appear at the middle of the
            // rect.
            iDHS = (short) (-(r.w / 2));
            sDHS = str;
        }
        pushClip(g);
        g.setClip(r.x0, r.y0, r.w - 3, r.h);
        FontDrawer.drawDualString(g, str, r.x0 - iDHS + 1, r.y0, 20, pen, Bpen);
        // Unlike drawHScrollStrInBlock, this moves on every call, with no wait and no width check.
        iDHS += 3;
        if (iDHS > FontMgr.stringWidth(str)) {
            iDHS = (short) (-r.w);
        }
        popClip(g);
    }

    public static final void pushClip(Graphics g) {
        preX = g.getClipX();
        preY = g.getClipY();
        preCW = g.getClipWidth();
        preCH = g.getClipHeight();
    }

    /**
     * 功　　能：   裁切用
     *
     * @param g
     */
    public static final void popClip(Graphics g) {
        g.setClip(preX, preY, preCW, preCH);
    }

    /**
     * Nearest-neighbour scale by a whole factor: destination pixel (j, k) copies source
     * (j/multiple, k/multiple). Example: with factor 2, (5,3) copies (2,1). Source pixels equal to
     * -1 stay 0, which the alpha-enabled RGB image treats as fully transparent.
     */
    public static Image enlargeImage(Image sImage, int multiple) {
        int srcWidth = sImage.getWidth(), srcHeight = sImage.getHeight();
        int[] rgbSrcData = new int[srcWidth * srcHeight];
        sImage.getRGB(rgbSrcData, 0, srcWidth, 0, 0, srcWidth, srcHeight); //原始数据
        int[][] rowSrcData = new int[srcHeight][srcWidth];                 //二维数据
        for (int i = 0; i < srcHeight; i++) {
            System.arraycopy(rgbSrcData, i * srcWidth, rowSrcData[i], 0, srcWidth);
        }
        int dstWidth = srcWidth * multiple, dstHeight = srcHeight * multiple;
        int[][] rowDstData = new int[dstHeight][dstWidth];
        for (int j = 0; j < dstHeight; j++) {
            for (int k = 0; k < dstWidth; k++) {
                if (rowSrcData[j / multiple][k / multiple] != -1) {
                    rowDstData[j][k] = rowSrcData[j / multiple][k / multiple];
                }
            }
        }
        int[] outDstData = new int[dstWidth * dstHeight];
        for (int l = 0; l < dstHeight; l++) {
            System.arraycopy(rowDstData[l], 0, outDstData, l * dstWidth, dstWidth);
        }
        return Image.createRGBImage(outDstData, dstWidth, dstHeight, true);
    }

    public static void drawImageInBlockWithPos(Graphics g, Image img, int formID, int blockID, int posx, int posy, int anchor) {
        // Coordinates come from UIdata.getOffsetBlock with no UI_offset subtraction here, plus
        // posx/posy and the caller's anchor.
        short[] block = UIdata.getOffsetBlock(formID, blockID);
        g.drawImage(img, block[0] + posx, block[1] + posy, anchor);
    }

    public static void drawYImageInBlockWithPos(Graphics g, YImage img, int formID, int blockID, int posx, int posy, int anchor) {
        short[] block = UIdata.getOffsetBlock(formID, blockID);
        // Same placement as the Image version, drawn through YImage.drawYImage.
        YImage.drawYImage(g, img, block[0] + posx, block[1] + posy, anchor);
    }
}
