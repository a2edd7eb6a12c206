/*
 * Draws a fixed chart that sorts every planet's icon into groups under three classifications. For
 * each planet index, onDraw calls Constellation with that planet's LP value. Constellation writes
 * argTWO, argTHREE and argFOUR as shared fields, and onDraw then places the icon in one group per
 * classification. Each group keeps its own position cursor, so a value in 0..360 puts the icon on
 * screen three times. Constellation must run just before the three switches that read those
 * fields.
 */
package jp.co.drarinor.jiku.ad.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

public class ClassificationView extends SubViewFoundation implements MyData, View.OnClickListener {
    CustomView CV;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // for Title Bar
        labelViewTitle.setText(getString(R.string.ClassificationView_Title));

        CustomView CV = new CustomView(this);
        LL_Base.addView(CV);

        setContentView(LL_Base);
    }

    /**
     * CustomView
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

            // ----------------------------------------------------------------------------
            // **********
            // ----------------------------------------------------------------------------
            res = getResources();
            // Layout comes from dimension resources. xOrijin/yOrijin place the back45_ip panel,
            // startX/startY place the first icon slot, incrX is the column step and incrY the step
            // between groups. incrYY is the extra drop when a group wraps, and incrNO2/incrNO3
            // offset the second and third sections vertically.
            int xOrijin = res.getDimensionPixelSize(R.dimen.c_xOrijin);
            int yOrijin = res.getDimensionPixelSize(R.dimen.c_yOrijin);
            int pWidth = res.getDimensionPixelSize(R.dimen.c_PlanetImageSize);    // Planet Image Size
            int pHeight = res.getDimensionPixelSize(R.dimen.c_PlanetImageSize);   // Planet Image Size

            int startX = res.getDimensionPixelSize(R.dimen.c_posV1);
            int startY = res.getDimensionPixelSize(R.dimen.c_posV2);

            int incrX = res.getDimensionPixelSize(R.dimen.c_posV3);
            int incrY = res.getDimensionPixelSize(R.dimen.c_posV4);
            int incrYY = res.getDimensionPixelSize(R.dimen.c_posV8);
            int incrNO2 = res.getDimensionPixelSize(R.dimen.c_posV5);
            // Top of the argFOUR section; its four groups are stacked below it at incrY steps,
            // just as the argTHREE groups sit below posYNO2.
            int posYNO2 = yOrijin + startY + incrNO2;
            int incrNO3 = res.getDimensionPixelSize(R.dimen.c_posV6);
            int posYNO3 = yOrijin + startY + incrNO3;

            // One cursor pair per group: NO0/NO1 for argTWO 0 and 1, NO20..NO22 for argTHREE 0..2,
            // and NO30..NO33 for argFOUR 1..4. Every group starts in column startX, and the groups
            // differ only in y.
            int posXNO0 = xOrijin + startX;
            int posYNO0 = yOrijin + startY;
            int posXNO1 = xOrijin + startX;
            // The argTWO = 1 group sits incrY below the first, raised by c_posV7.
            int posYNO1 = yOrijin + startY + incrY - res.getDimensionPixelSize(R.dimen.c_posV7);

            int posXNO20 = xOrijin + startX;
            int posYNO20 = posYNO2;
            int posXNO21 = xOrijin + startX;
            int posYNO21 = posYNO2 + incrY;
            int posXNO22 = xOrijin + startX;
            int posYNO22 = posYNO2 + (incrY * 2);

            int posXNO30 = xOrijin + startX;
            int posYNO30 = posYNO3;
            int posXNO31 = xOrijin + startX;
            int posYNO31 = posYNO3 + incrY;
            int posXNO32 = xOrijin + startX;
            int posYNO32 = posYNO3 + (incrY * 2);
            int posXNO33 = xOrijin + startX;
            int posYNO33 = posYNO3 + (incrY * 3);

            int resourceID;
            // ------------------------------------------------------------------------------------------------------------
            // background of base table
            // ----------------------------------------------------------------------------------------
            Drawable bitmapDrawable = getContext().getResources().getDrawable(R.drawable.back57_ip);
            // Both backgrounds here use their intrinsic size, unlike the aspect table, which sizes
            // its background from dimension resources.
            int imgWidth = bitmapDrawable.getIntrinsicWidth();
            int imgHeight = bitmapDrawable.getIntrinsicHeight();
            bitmapDrawable.setBounds(0, 0, imgWidth, imgHeight);
            bitmapDrawable.draw(canvas);

            // The panel is drawn after the full-screen background so it appears on top, at the
            // origin that every icon position is measured from.
            bitmapDrawable = getContext().getResources().getDrawable(R.drawable.back45_ip);
            imgWidth = bitmapDrawable.getIntrinsicWidth();
            imgHeight = bitmapDrawable.getIntrinsicHeight();
            bitmapDrawable.setBounds(xOrijin, yOrijin, xOrijin + imgWidth, yOrijin + imgHeight);
            bitmapDrawable.draw(canvas);

            // R.drawable Object
            R.drawable rRaw = new R.drawable();

            // -------------------------------------------------------------------------
            // Planets
            // -------------------------------------------------------------------------
            for (int i = 0; i < Disp_Planet_Number; i++) {
                // **** all of planets
                imgFileName = "p" + String.valueOf(41000 + (i * 10));
                // Icon for planet i, e.g. i = 5 gives p41050; its id is looked up once and reused
                // by all three switches.
                resourceID = UtilR.getResourceID(rRaw, imgFileName);

                // Overwrites argTWO, argTHREE and argFOUR for this planet. It sets 99 for values
                // outside 0 up to 360, and 99 matches no case, so such a planet is drawn in no
                // group.
                Constellation(dataPlanet.get(i).LP);
                // ***** NO2 (argTWO) *****
                switch (argTWO) {
                    case 0:
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posXNO0, posYNO0, posXNO0 + pWidth, posYNO0 + pHeight);
                        bitmapDrawable.draw(canvas);
                        // Wrap rule shared by every group: after an icon in the eighth column
                        // (startX + 7 × incrX) the cursor returns to startX and drops to a new
                        // line; otherwise it steps right. With 8 columns, the ninth planet in a
                        // group starts the second line.
                        if (posXNO0 == xOrijin + startX + incrX * 7) {
                            posXNO0 = xOrijin + startX;
                            // The new line's y is absolute, not relative to the current line, so a
                            // third wrap in this group would reuse the second line's y.
                            posYNO0 = yOrijin + startY + incrYY;
                        } else {
                            posXNO0 += incrX;
                        }
                        break;
                    case 1:
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posXNO1, posYNO1, posXNO1 + pWidth, posYNO1 + pHeight);
                        bitmapDrawable.draw(canvas);
                        if (posXNO1 == xOrijin + startX + incrX * 7) {
                            posXNO1 = xOrijin + startX;
                            // This group's second line is computed from the first group's current
                            // y, so it lands in a different place depending on whether the first
                            // group has already wrapped.
                            posYNO1 = posYNO0 + incrY - res.getDimensionPixelSize(R.dimen.c_posV7) + incrYY;
                        } else {
                            posXNO1 += incrX;
                        }
                        break;
                    default:
                        break;
                }
                // ***** NO3 (argTHREE) *****
                switch (argTHREE) {
                    case 0:
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posXNO20, posYNO20, posXNO20 + pWidth, posYNO20 + pHeight);
                        bitmapDrawable.draw(canvas);
                        if (posXNO20 == xOrijin + startX + incrX * 7) {
                            posXNO20 = xOrijin + startX;
                            posYNO20 = posYNO2 + incrYY;
                        } else {
                            posXNO20 += incrX;
                        }
                        break;
                    case 1:
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posXNO21, posYNO21, posXNO21 + pWidth, posYNO21 + pHeight);
                        bitmapDrawable.draw(canvas);
                        if (posXNO21 == xOrijin + startX + incrX * 7) {
                            posXNO21 = xOrijin + startX;
                            // Like NO1, this wrap row depends on a neighbouring cursor's current
                            // value (posYNO20 here), so the order in which planets fill the groups
                            // affects where it lands.
                            posYNO21 = posYNO20 + incrY + incrYY;
                        } else {
                            posXNO21 += incrX;
                        }
                        break;
                    case 2:
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posXNO22, posYNO22, posXNO22 + pWidth, posYNO22 + pHeight);
                        bitmapDrawable.draw(canvas);
                        if (posXNO22 == xOrijin + startX + incrX * 7) {
                            posXNO22 = xOrijin + startX;
                            posYNO22 = posYNO21 + incrY + incrYY;
                        } else {
                            posXNO22 += incrX;
                        }
                        break;
                    default:
                        break;
                }
                // ***** NO4 (argFOUR) *****
                switch (argFOUR) {
                    // Constellation only produces 1..4 for argFOUR, so there is no case 0 here;
                    // the groups map to NO30..NO33 in that order.
                    case 1:
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posXNO30, posYNO30, posXNO30 + pWidth, posYNO30 + pHeight);
                        bitmapDrawable.draw(canvas);
                        if (posXNO30 == xOrijin + startX + incrX * 7) {
                            posXNO30 = xOrijin + startX;
                            posYNO30 = posYNO3 + incrYY;
                        } else {
                            posXNO30 += incrX;
                        }
                        break;
                    case 2:
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posXNO31, posYNO31, posXNO31 + pWidth, posYNO31 + pHeight);
                        bitmapDrawable.draw(canvas);
                        if (posXNO31 == xOrijin + startX + incrX * 7) {
                            posXNO31 = xOrijin + startX;
                            posYNO31 = posYNO30 + incrY + incrYY;
                        } else {
                            posXNO31 += incrX;
                        }
                        break;
                    case 3:
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posXNO32, posYNO32, posXNO32 + pWidth, posYNO32 + pHeight);
                        bitmapDrawable.draw(canvas);
                        if (posXNO32 == xOrijin + startX + incrX * 7) {
                            posXNO32 = xOrijin + startX;
                            posYNO32 = posYNO31 + incrY + incrYY;
                        } else {
                            posXNO32 += incrX;
                        }
                        break;
                    case 4:
                        bitmapDrawable = getContext().getResources().getDrawable(resourceID);
                        bitmapDrawable.setBounds(posXNO33, posYNO33, posXNO33 + pWidth, posYNO33 + pHeight);
                        bitmapDrawable.draw(canvas);
                        if (posXNO33 == xOrijin + startX + incrX * 7) {
                            posXNO33 = xOrijin + startX;
                            posYNO33 = posYNO32 + incrY + incrYY;
                        } else {
                            posXNO33 += incrX;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // onDraw End -------
        // ----------------------------------------------------------------------------

    }

    /**
     * Delegates to SubViewFoundation; this class adds no click handling of its own.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /*********
     * define a constellation
     ***********************************/
    protected void Constellation(double OKEI) {
        // --------------------------------------------------
        argNAME = "";
        // Every output is first reset to a sentinel (99, or an empty string). A value that falls
        // in no band, such as 360.0, a negative number or NaN, therefore keeps 99, and onDraw
        // draws nothing for it. Results go into fields, not a return value.
        argNUM = 99;
        argEMNAME = "";
        argTWO = 99;
        argTHREE = 99;
        argFOUR = 99;
        // --------------------------------------------------

        if (0.0 <= OKEI && OKEI < 30.0) {
            // Twelve half-open bands 30 wide; argNUM is the band index 0..11, and the groups
            // follow from it as argTWO = argNUM % 2, argTHREE = argNUM % 3 and argFOUR = argNUM %
            // 4 + 1, with argEMNAME repeating in step with argFOUR. Example: 95.0 falls in
            // 90..120, giving argNUM 3, argTWO 1, argTHREE 0 and argFOUR 4.
            argNAME = "牡羊座";
            argNUM = 0;
            argEMNAME = "火";
            argTWO = 0;
            argTHREE = 0;
            argFOUR = 1;
        }
        // The bands are separate ifs rather than else-if, but they do not overlap, so at most one
        // of them assigns.
        if (30.0 <= OKEI && OKEI < 60.0) {
            argNAME = "牡牛座";
            argNUM = 1;
            argEMNAME = "地";
            argTWO = 1;
            argTHREE = 1;
            argFOUR = 2;
        }
        if (60.0 <= OKEI && OKEI < 90.0) {
            argNAME = "双子座";
            argNUM = 2;
            argEMNAME = "風";
            argTWO = 0;
            argTHREE = 2;
            argFOUR = 3;
        }
        if (90.0 <= OKEI && OKEI < 120.0) {
            argNAME = "蟹 座";
            argNUM = 3;
            argEMNAME = "水";
            argTWO = 1;
            argTHREE = 0;
            argFOUR = 4;
        }
        if (120.0 <= OKEI && OKEI < 150.0) {
            argNAME = "獅子座";
            argNUM = 4;
            argEMNAME = "火";
            argTWO = 0;
            argTHREE = 1;
            argFOUR = 1;
        }
        if (150.0 <= OKEI && OKEI < 180.0) {
            argNAME = "乙女座";
            argNUM = 5;
            argEMNAME = "地";
            argTWO = 1;
            argTHREE = 2;
            argFOUR = 2;
        }
        if (180.0 <= OKEI && OKEI < 210.0) {
            argNAME = "天秤座";
            argNUM = 6;
            argEMNAME = "風";
            argTWO = 0;
            argTHREE = 0;
            argFOUR = 3;
        }
        if (210.0 <= OKEI && OKEI < 240.0) {
            argNAME = "蠍 座";
            argNUM = 7;
            argEMNAME = "水";
            argTWO = 1;
            argTHREE = 1;
            argFOUR = 4;
        }
        if (240.0 <= OKEI && OKEI < 270.0) {
            argNAME = "射手座";
            argNUM = 8;
            argEMNAME = "火";
            argTWO = 0;
            argTHREE = 2;
            argFOUR = 1;
        }
        if (270.0 <= OKEI && OKEI < 300.0) {
            argNAME = "山羊座";
            argNUM = 9;
            argEMNAME = "地";
            argTWO = 1;
            argTHREE = 0;
            argFOUR = 2;
        }
        if (300.0 <= OKEI && OKEI < 330.0) {
            argNAME = "水瓶座";
            argNUM = 10;
            argEMNAME = "風";
            argTWO = 0;
            argTHREE = 1;
            argFOUR = 3;
        }
        if (330.0 <= OKEI && OKEI < 360.0) {
            argNAME = "魚 座";
            argNUM = 11;
            argEMNAME = "水";
            argTWO = 1;
            argTHREE = 2;
            argFOUR = 4;
        }
    }

    // -------------------------------------------
}
