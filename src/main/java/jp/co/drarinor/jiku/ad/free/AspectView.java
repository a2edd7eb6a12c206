/*
 * Shows a scrollable table of planet pairs: a header row and column of planet icons, a marked
 * diagonal, and in each upper-right cell an aspect icon chosen from the folded difference of the
 * two planets' LP values. onCreate builds the CustomView, makes the activity its touch listener
 * and computes how far the table overhangs the display. A drag is measured from ACTION_DOWN to
 * ACTION_UP and applied once by scrollImage, which clamps it using the totalX/totalY offsets.
 * Aspect and its orb method share the fields aspect and imageID, so Aspect must set aspect before
 * the orb method reads it.
 */
package jp.co.drarinor.jiku.ad.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * アスペクト一覧（表形式）
 * Aspect一覧は
 * CustomViewクラスが担当する
 * CustomViewクラスは、onDraw()メソッドを実装して、onDraw()を完成させるためにつくるクラス
 */
public class AspectView extends SubViewFoundation implements MyData, View.OnClickListener, View.OnTouchListener {
    /**
     * Grid view created in onCreate; it is both the touch source that onTouch checks and the
     * target of scrollBy, so it must exist before scrollImage runs.
     */
    CustomView CV;
    int argMONTHID;

    // インスタンス変数を設定
    private float mTouchBeginX;
    /**
     * Finger-down coordinates (X on the line above), saved on ACTION_DOWN and read back on
     * ACTION_UP; scrollImage subtracts the lift position from them.
     */
    private float mTouchBeginY;
    /**
     * Largest allowed scroll offsets in pixels, set by scrollVerInit; an axis where the table fits
     * the screen gets 0, which blocks scrolling along it.
     */
    private int mOverX;
    private int mOverY;

    /**
     * Result slot for Aspect and the orb method; Aspect resets it to 0 on every call, so 0 means
     * the separation matched no range.
     */
    int imageID;
    int aspectID;
    /**
     * Current scroll offset, which scrollImage keeps within 0..mOverX and 0..mOverY; it follows
     * the same sum passed to CV.scrollBy, and scrollVerInit resets it to 0.
     */
    int totalX, totalY;             //  スクロール量
    int nowMoveX, nowMoveY;         // スクロール量

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // for Title Bar
        labelViewTitle.setText(getString(R.string.AspcetView_Title));

        /**
         * Aspect一覧は
         * CustomViewクラスが担当する
         * CustomViewクラスは、onDraw()メソッドを実装して、onDraw()を完成させるためにつくるクラス
         */
        CV = new CustomView(this);
        // The activity handles the grid's touches itself; without this listener onTouch never runs
        // and the table cannot scroll.
        CV.setOnTouchListener(this);
        LL_Base.addView(CV);

        // スクロール計算
        scrollVerInit();

        // View完成　表示
        setContentView(LL_Base);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the grid are handled. ACTION_DOWN stores the start and ACTION_UP applies
        // the whole drag at once, while ACTION_MOVE is ignored, so the table jumps on lift rather
        // than following the finger.
        if (v == CV) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:      // 画面に指が触れたときに発生
                    mTouchBeginX = event.getX();
                    mTouchBeginY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:        // 画面から指が離れたときに発生
                    scrollImage(event.getX(), event.getY(), false);
                    break;
                default:
                    break;
            }
        }
        // Returning true for every event, DOWN included, makes Android keep delivering the rest of
        // the gesture; returning false on DOWN would mean the UP event never arrives.
        return true;
    }

    /**
     * Turns a drag into a scroll delta as start minus end, so moving the finger left gives a
     * positive moveX and scrolls the content toward larger offsets. Each axis is clamped so totalX
     * stays in 0..mOverX and totalY in 0..mOverY, with the delta trimmed to whatever room is left
     * before the edge.
     */
    private void scrollImage(float x, float y, boolean isMoving) {
        int moveX = (int)(mTouchBeginX - x);
        int moveY = (int)(mTouchBeginY - y);
        // --------------------
        // move to Left
        // --------------------
        if (moveX > 0) {
            // Already at the far limit: drop the move and pin the offset to the limit.
            if (totalX >= mOverX) {
                moveX = 0;
                totalX = mOverX;
            } else {
                totalX += moveX;
                // Overshoot: trim the delta to the room that was left. Example: mOverX 300, totalX
                // 250 and moveX 100 give totalX 350, so moveX becomes 300 - (350 - 100) = 50 and
                // totalX becomes 300.
                if (totalX >= mOverX) {
                    moveX = mOverX - (totalX - moveX);
                    totalX = mOverX;
                };
            }
            // --------------------------
            // move to Right
            // --------------------------
        } else {
            // A zero delta also falls into this branch, and it leaves the offset unchanged either
            // way.
            if (totalX <= 0) {
                moveX = 0;
                totalX = 0;
            } else {
                totalX += moveX;
                // Undershoot past 0: with totalX 40 and moveX -100 the sum is -60, so moveX
                // becomes -(-60 + 100) = -40, exactly enough to return to 0.
                if (totalX <= 0) {
                    moveX = 0-(totalX - moveX);
                    totalX = 0;
                }
            }
        }
        // ------------------
        // move to Down
        // -------------------
        if (moveY > 0) {
            // The vertical axis repeats the horizontal clamping against mOverY; a positive moveY
            // means the finger moved up.
            if (totalY >= mOverY) {
                moveY = 0;
                totalY = mOverY;
            } else {
                totalY += moveY;
                if (totalY >= mOverY) {
                    moveY = mOverY - (totalY - moveY);
                    totalY = mOverY;
                }
            }
            // =========================
            // move to Up (or Top)
            // =========================
        } else {
            if (totalY <= 0) {
                moveY = 0;
                totalY = 0;
            } else {
                totalY += moveY;
                if (totalY <= 0) {
                    moveY = 0-(totalY - moveY);
                    totalY = 0;
                };
            }
        }
        // The view's content moves by the clamped deltas; no other shown code scrolls CV, so
        // totalX/totalY stay equal to its scroll offset.
        CV.scrollBy(moveX, moveY);
    }
    /**
     * Resets the offsets, then works out how far the table overhangs the default display's full
     * width and height. The table is taken as 17 cells of a_AspectCellSize on each side.
     */
    private void scrollVerInit() {
        totalX = 0;
        totalY = 0;

        // get screen size
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();

        res = getResources();
        int CVWidth = res.getDimensionPixelSize(R.dimen.a_AspectCellSize) * 17;
        int CVHeight = res.getDimensionPixelSize(R.dimen.a_AspectCellSize) * 17;
        mOverX = calcOverValue(disp.getWidth(), CVWidth);
        mOverY = calcOverValue(disp.getHeight(), CVHeight);
    }
    /**
     * Returns how far image extends past display, never negative. Example: display 1080 and image
     * 17 × 90 = 1530 give 450; a display of 1600 gives 0, so that axis cannot scroll.
     */
    private static int calcOverValue(int display, int image) {
        int extendSize;
        if (display < image) {
            extendSize = image - display;
        } else {
            extendSize = 0;
        }
        return extendSize;
    }

    /**
     * Draws the whole table in onDraw from drawables and dimension resources using fixed pixel
     * arithmetic. Scrolling comes from the View's own scroll offset; these coordinates never
     * change.
     */
    class CustomView extends View {

        // ---------------------
        // for Screen Size
        // ---------------------
        int ScreenHeight;
        int ScreenWidth;
        // -----------------------------
        // ***** constructor
        // -----------------------------
        public CustomView(Context context) {
            super(context);
            setFocusable(true);
        }

        // ----------------------------------------------------------------------------
        // Override --- onDraw ***************************** (CustomView Class)
        // ----------------------------------------------------------------------------
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            String imgFileName = new String();

            res = getResources();
            int AspectImageSize = res.getDimensionPixelSize(R.dimen.a_AspectImageSize);
            int AspectCellSize = res.getDimensionPixelSize(R.dimen.a_AspectCellSize);

            int pWidth = AspectImageSize;    // Planet Image Size
            int pHeight = AspectImageSize;   // Planet Image Size
            int pWidth2 = AspectCellSize;     // cell01
            int pHeight2 = AspectCellSize;    // cell01
            int incrX = AspectCellSize;
            int incrY = AspectCellSize;
            // Insets that center an icon inside its cell. Example: a 60 px cell and a 40 px icon
            // give centerX = centerY = 10, so the icon spans 10..50 within the cell.
            int centerX = (pWidth2 - pWidth) / 2;
            int centerY = (pHeight2 - pHeight) / 2;
            // The header row starts one cell to the right, leaving the top-left corner cell
            // without a cell01 background.
            int posX = AspectCellSize;
            int posY = 0;

            int resourceID;
            // ----------------------------------------------------------------------------------------
            // background of base table
            // ----------------------------------------------------------------------------------------
            Drawable bitmapDrawable = getContext().getResources().getDrawable(R.drawable.back57_ip);
            // The base background is sized from dimension resources, not from the drawable's
            // intrinsic size.
            int imgWidth = res.getDimensionPixelSize(R.dimen.I_w_back57_ip);
            int imgHeight = res.getDimensionPixelSize(R.dimen.I_h_back57_ip);
            bitmapDrawable.setBounds(0, 0, imgWidth, imgHeight);
            bitmapDrawable.draw(canvas);
            // ----------------------------------------------------------------------------------------
            // put planet index
            // ----------------------------------------------------------------------------------------
            int i, j;
            // R.drawable Object
            R.drawable rRaw = new R.drawable();

            // Header row: one cell per planet index i, each a cell01 background with the planet
            // icon centered on top; the background must be drawn first because later draws cover
            // earlier ones.
            for (i = 0; i < Disp_Planet_Number; i++) {
                // ----------------------------------------------------------------------------------------
                // put background
                // ----------------------------------------------------------------------------------------
                imgFileName = "cell01";
                resourceID = UtilR.getResourceID(rRaw, imgFileName);
                bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                bitmapDrawable.setBounds(posX, posY, posX+pWidth2, posY+pHeight2);
                bitmapDrawable.draw(canvas);
                // ----------------------------------------------------------------------------------------
                // ----------------------------------------------------------------------------------------
                imgFileName = "p" + String.valueOf(41000 + (i * 10));
                // Icon names follow p + (41000 + 10 × i), so i = 0 gives p41000 and i = 3 gives
                // p41030; each name is resolved to a drawable id through UtilR.getResourceID with
                // an R.drawable instance.
                resourceID = UtilR.getResourceID(rRaw, imgFileName);
                bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                bitmapDrawable.setBounds(posX + centerX, posY + centerY, posX + centerX + pWidth, posY + centerY + pHeight);
                bitmapDrawable.draw(canvas);
                // ----------------------------------------------------------------------------------------
                posX += incrX;
            }
            // -------------------------------------------------------------------------
            // body
            // ----------------------------------------------------------------------------------------
            posY = AspectCellSize;
            // ----------------------------------------------------------------------------------------
            for (j = 0; j < Disp_Planet_Number; j++) {
                // Each body row starts at x = 0 with its own header cell showing planet j,
                // followed by one cell per planet i.
                posX = 0;
                // ***** put horizontal index's background
                imgFileName = "cell01";
                resourceID = UtilR.getResourceID(rRaw, imgFileName);
                bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                bitmapDrawable.setBounds(posX, posY, posX + pWidth2, posY + pHeight2);
                bitmapDrawable.draw(canvas);
                // **** put horizontal index's Planet's image
                imgFileName = "p" + String.valueOf(41000 + (j * 10));
                resourceID = UtilR.getResourceID(rRaw, imgFileName);
                bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                bitmapDrawable.setBounds(posX + centerX, posY + centerY, posX + centerX + pWidth, posY + centerY + pHeight);
                bitmapDrawable.draw(canvas);
                // ------------------------------------------------
                posX += incrX;
                // Column i is compared with row j: the diagonal gets the cell12 overlay, the
                // upper-right triangle (i > j) gets an aspect icon, and the lower-left triangle
                // stays plain cell01, so each pair of planets appears only once.
                for (i = 0; i < Disp_Planet_Number; i++) {
                    // ---------------------------------------------
                    if (i == j) {
                        imgFileName = "cell01";
                        resourceID = UtilR.getResourceID(rRaw, imgFileName);
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posX, posY, posX + pWidth2, posY + pHeight2);
                        bitmapDrawable.draw(canvas);
                        // **** diagonal cell overlay
                        imgFileName = "cell12";
                        resourceID = UtilR.getResourceID(rRaw, imgFileName);
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posX, posY, posX + pWidth2, posY + pHeight2);
                        bitmapDrawable.draw(canvas);
                        posX += incrX;
                        // ------------------------------------------------
                    } else {
                        // ------------------------------------------------
                        imgFileName = "cell01";
                        resourceID = UtilR.getResourceID(rRaw, imgFileName);
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posX, posY, posX + pWidth2, posY + pHeight2);
                        bitmapDrawable.draw(canvas);

                        if (i > j) {
                            // --------------------------------------------------------
                            // Planet Aspect
                            // --------------------------------------------------------
                            aspectID = Aspect(dataPlanet.get(j).LP, dataPlanet.get(i).LP, 0);
                            // Aspect returns 0 when the separation matches no range, and that cell
                            // keeps only its background. Otherwise the icon name is a + id, so
                            // 14140 gives a14140.
                            if (aspectID != 0) {
                                imgFileName = "a" + String.valueOf(aspectID);
                                resourceID = UtilR.getResourceID(rRaw, imgFileName);
                                bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                                bitmapDrawable.setBounds(posX + centerX, posY + centerY, posX + centerX + pWidth, posY + centerY + pHeight);
                                bitmapDrawable.draw(canvas);
                            }
                        }
                        posX += incrX;
                    }
                }
                // A row ends after its header cell plus Disp_Planet_Number body cells, then drops
                // one cell height.
                posY += incrY;
            }
            // ------------------------------------------------------------------------------------

        }
        // onDraw End -------
        // ----------------------------------------------------------------------------

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
    /**
     * base functions
     */
    double aspect;

    /**
     * Takes the absolute difference of A and B, folds it into 0..180 when both lie in 0..360,
     * stores it in the aspect field and lets the orb method for Mode turn it into imageID.
     * Example: A = 10 and B = 250 give 240, folded to 120, which falls in 112..128 and returns
     * 14140. Only the Mode 0 method assigns imageID here, so any other Mode returns 0.
     */
    protected int Aspect(double A, double B, int Mode) {
        imageID = 0;
        aspect = 0;
        // ------------------------------------------
        // Mode 0 = HOROSCOPE
        // ------------------------------------------
        aspect = Math.abs(A - B);
        if (aspect > 180.0) {
            aspect = 360 - aspect;
        }
        switch (Mode) {
            case 0:
                Aspect_OrbHOROSCOPE();
                break;
            case 1:
                Aspect_OrbNITIUN();
                break;
            case 2:
                Aspect_OrbGETUUN();
                break;
            case 3:
                Aspect_OrbGETUASPECT();
                break;
            default:
                break;
        }
        // ------------------------------------------------------------
        // Off Orb
        // ------------------------------------------------------------
        return (imageID);
    }

    // ----------------------------------------------------------------------------
    void Aspect_OrbHOROSCOPE() {
        // Reads the aspect field, so Aspect must set it first. The ranges do not overlap, so the
        // order of the else-if chain does not change the result; a separation in a gap, such as 10
        // or 100, leaves imageID at 0.
        if (0.0 <= aspect && aspect <= 8.0) {
            imageID = 14000;   // 0
        } else if (172.0 <= aspect && aspect <= 188.0) {
            imageID = 14220;  // 180
        } else if (112.0 <= aspect && aspect <= 128.0) {
            imageID = 14140;  // 120
        } else if (82.0 <= aspect && aspect <= 98.0) {
            imageID = 14120;   // 90
        } else if (54.0 <= aspect && aspect <= 66.0) {
            imageID = 14080;   // 60
        } else if (28.0 <= aspect && aspect <= 32.0) {
            imageID = 14020;   // 30
        } else if (41.0 <= aspect && aspect <= 49.0) {
            imageID = 14060;   // 45
        } else if (131.0 <= aspect && aspect <= 139.0) {
            imageID = 14160;   // 135
        } else if (148.0 <= aspect && aspect <= 152.0) {
            imageID = 14200;   // 150
        } else if (70.0 <= aspect && aspect <= 74.0) {
            imageID = 14100;   // 72
        } else if (34.0 <= aspect && aspect <= 36.0) {
            imageID = 14040;   // 36
        } else if (142.0 <= aspect && aspect <= 146.0) {
            imageID = 14180;   // 144
        }
    }

    // ----------------------------------------------------------------------------------------
    void Aspect_OrbNITIUN() {
        // 未使用
    }

    // ----------------------------------------------------------------------------------------
    void Aspect_OrbGETUUN() {
        // 未使用
    }

    // ----------------------------------------------------------------------------------------
    void Aspect_OrbGETUASPECT() {
        // 未使用
    }


}
