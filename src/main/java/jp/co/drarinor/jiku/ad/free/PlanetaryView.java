/*
 * Shows a screen of planet positions. onCreate puts the title and a CustomView into the LL_Base
 * layout inherited from SubViewFoundation. The view's onDraw paints everything from shared data
 * (dataPlanet, dataFactor, Disp_Planet_Number, option1), which it reads but never changes. Each
 * entry is drawn as a planet image, a sign image chosen by its sign number, degree and minute
 * text, and a house label, with layout offsets taken from dimension resources. Constellation
 * separately maps a longitude in degrees onto twelve 30-degree bands and writes that band's values
 * into shared arg fields.
 */
package jp.co.drarinor.jiku.ad.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

public class PlanetaryView extends SubViewFoundation implements MyData,View.OnClickListener {
	/**
	 * The single drawing view, created in onCreate; everything shown below the title comes from
	 * its onDraw.
	 */
	CustomView CV;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		labelViewTitle.setText(
				getString(R.string.PlanetaryView_Title));

		// The view must be added to LL_Base before setContentView so that it appears under the
		// title in the same layout.
		CV = new CustomView(this);	
		LL_Base.addView(CV);
		setContentView(LL_Base);
	}	



	
	@Override
	public void onClick(View v) {
		// Click handling is left entirely to SubViewFoundation; this screen adds none of its own.
		super.onClick(v);
	}
	protected void Constellation(double OKEI) {
		// These defaults mean "no band": an input below 0, at or above 360, or NaN matches no
		// range below and leaves empty names and 99 in every number.
		argNAME = "";
		argNUM = 99;

		argEMNAME = "";
		argTWO = 99;
		argTHREE = 99;
		argFOUR = 99;

		// Each band includes its low end and excludes its high end, so exactly 30.0 falls in the
		// second band (argNUM 1); bands never overlap, so at most one block runs.
		if ((0 <= OKEI) & (OKEI < 30)) {
			argNAME = "牡羊座";
			argNUM = 0;

			// Across the twelve bands argTWO equals argNUM % 2, argTHREE equals argNUM % 3, and
			// argFOUR is 1 to 4, tied to the element character in argEMNAME; e.g. OKEI 95.0 gives
			// argNUM 3, argTWO 1, argTHREE 0, argFOUR 4.
			argEMNAME = "火";
			argTWO = 0;
			argTHREE = 0;
			argFOUR = 1;
		}
		if ((30 <= OKEI) & (OKEI < 60)) {
			argNAME = "牡牛座";
			argNUM = 1;

			argEMNAME = "地";
			argTWO = 1;
			argTHREE = 1;
			argFOUR = 2;
		}
		if ((60 <= OKEI) & (OKEI < 90)) {
			argNAME = "双子座";
			argNUM = 2;

			argEMNAME = "風";
			argTWO = 0;
			argTHREE = 2;
			argFOUR = 3;
		}
		if ((90 <= OKEI) & (OKEI < 120)) {
			argNAME = "蟹 座";
			argNUM = 3;

			argEMNAME = "水";
			argTWO = 1;
			argTHREE = 0;
			argFOUR = 4;
		}
		if ((120 <= OKEI) & (OKEI < 150)) {
			argNAME = "獅子座";
			argNUM = 4;

			argEMNAME = "火";
			argTWO = 0;
			argTHREE = 1;
			argFOUR = 1;
		}
		if ((150 <= OKEI) & (OKEI < 180)) {
			argNAME = "乙女座";
			argNUM = 5;

			argEMNAME = "地";
			argTWO = 1;
			argTHREE = 2;
			argFOUR = 2;
		}
		if ((180 <= OKEI) & (OKEI < 210)) {
			argNAME = "天秤座";
			argNUM = 6;

			argEMNAME = "風";
			argTWO = 0;
			argTHREE = 0;
			argFOUR = 3;
		}
		if ((210 <= OKEI) & (OKEI < 240)) {
			argNAME = "蠍 座";
			argNUM = 7;

			argEMNAME = "水";
			argTWO = 1;
			argTHREE = 1;
			argFOUR = 4;
		}
		if ((240 <= OKEI) & (OKEI < 270)) {
			argNAME = "射手座";
			argNUM = 8;

			argEMNAME = "火";
			argTWO = 0;
			argTHREE = 2;
			argFOUR = 1;
		}
		if ((270 <= OKEI) & (OKEI < 300)) {
			argNAME = "山羊座";
			argNUM = 9;

			argEMNAME = "地";
			argTWO = 1;
			argTHREE = 0;
			argFOUR = 2;
		}
		if ((300 <= OKEI) & (OKEI < 330)) {
			argNAME = "水瓶座";
			argNUM = 10;

			argEMNAME = "風";
			argTWO = 0;
			argTHREE = 1;
			argFOUR = 3;
		}
		if ((330 <= OKEI) & (OKEI < 360)) {
			argNAME = "魚 座";
			argNUM = 11;

			argEMNAME = "水";
			argTWO = 1;
			argTHREE = 2;
			argFOUR = 4;
		}
	}


	/**
	 * Keeps no layout state between draws; every position is recomputed from dimension resources
	 * on each onDraw.
	 */
	class CustomView extends View {
		int ScreenWidth;
		int ScreenHeight;
		public  CustomView(Context context) {
			super(context);
			setFocusable(true);
		}
		@SuppressLint("DrawAllocation")
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			String wkFile;
			String paintString;
			Paint paint;
			paint = new Paint();
			paintString = new String();
			// Stores this view's Resources in the shared res field, which every dimension lookup
			// below uses.
			res = getResources();
			
			
			int xOrijin = res.getDimensionPixelSize(R.dimen.p_xOrijin);
			int yOrijin = res.getDimensionPixelSize(R.dimen.p_yOrijin); 
			int pWidth1 = res.getDimensionPixelSize(R.dimen.p_PlanetImageSize);
			int pHeight1 = res.getDimensionPixelSize(R.dimen.p_PlanetImageSize);
			int pWidth2 = res.getDimensionPixelSize(R.dimen.p_ZodiacImageSize);
			int pHeight2 = res.getDimensionPixelSize(R.dimen.p_ZodiacImageSize);
			
			int LoopCount,i;
			
			int posV1 = res.getDimensionPixelSize(R.dimen.p_posV1);
			int posV2 = res.getDimensionPixelSize(R.dimen.p_posV2);							
			// posV3 to posV7 are built on posV1/posV2, so moving the planet image's base offset
			// moves the sign image and texts with it; posY3 and posY4 both use posV6, putting
			// degree and minute texts on one baseline.
			int posV3 = posV1 + res.getDimensionPixelSize(R.dimen.p_posV3);
			int posV4 = posV2 + res.getDimensionPixelSize(R.dimen.p_posV4);
			int posV5 = posV3 - res.getDimensionPixelSize(R.dimen.p_posV5);
			int posV6 = posV2 + res.getDimensionPixelSize(R.dimen.p_posV6);
			int posV7 = posV3 + res.getDimensionPixelSize(R.dimen.p_posV7);


			int strOffsetV8 = res.getDimensionPixelSize(R.dimen.p_posV8);
			int strOffsetV9 = res.getDimensionPixelSize(R.dimen.p_posV9);

			int strOffsetV21 = res.getDimensionPixelSize(R.dimen.p_posV21);
			int strOffsetV52 = res.getDimensionPixelSize(R.dimen.p_posV52);
			int strOffsetV53 = res.getDimensionPixelSize(R.dimen.p_posV53);
			int strOffsetV50 = res.getDimensionPixelSize(R.dimen.p_posV50);
			int strOffsetV51 = res.getDimensionPixelSize(R.dimen.p_posV51);


			// Base offsets for later blocks: swingVal/rakshuVal for entries 4 to 7, roopVal3/4 for
			// 8 to 11, roopVal5/6 from 12 on, roopVal7/8 for the first factor entry.
			int swingVal = res.getDimensionPixelSize(R.dimen.p_posV11);
			int rakshuVal = res.getDimensionPixelSize(R.dimen.p_posV12);

			int roopVal3 = res.getDimensionPixelSize(R.dimen.p_posV15);
			int roopVal4 = res.getDimensionPixelSize(R.dimen.p_posV16);
			
			int roopVal5 = res.getDimensionPixelSize(R.dimen.p_posV17);
			int roopVal6 = res.getDimensionPixelSize(R.dimen.p_posV18);
			
			int roopVal7 = res.getDimensionPixelSize(R.dimen.p_posV19);
			int roopVal8 = res.getDimensionPixelSize(R.dimen.p_posV20);


			// Start positions for entry 0: planet image, sign image, degree text and minute text.
			int posX1 = xOrijin + posV1;
			int posY1 = yOrijin + posV2;

			int posX2 = xOrijin + posV3;
			int posY2 = yOrijin + posV4;

			int posX3 = xOrijin + posV5;
			int posY3 = yOrijin + posV6;

			int posX4 = xOrijin + posV7;
			int posY4 = yOrijin + posV6;

			// offset of the R / S marker from the planet image
			int cPosX5 = pWidth1 + 2;
			int cPosY5 = pHeight1/2;
			
			
			// background images
			Drawable drawable = getContext().getResources().getDrawable(R.drawable.back57_ip);
			// Both backgrounds are drawn at their intrinsic size from the top-left corner, the
			// second over the first, before any entry so entries stay on top.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			drawable = getContext().getResources().getDrawable(R.drawable.back62_ip);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);

			// An R.drawable instance handed to UtilR.getResourceID together with each image name.
			R.drawable rRaw = new R.drawable();
			if (option1 == 1) {
				// With option1 at 1 the last planet entry is left out; dataPlanet must hold at
				// least LoopCount entries, and a count of 0 or less skips the loop.
				LoopCount = Disp_Planet_Number - 1;
			} else {
				LoopCount = Disp_Planet_Number;
			}
			
			for (i = 0; i < LoopCount ; i++) {
				
				// Entries 4, 8 and 12 restart all four positions from a new block base; otherwise
				// positions advance by strOffsetV50/V51 at the end of each pass, so entries past
				// 15 keep stepping from the block-12 base.
				if (i == 4) {
					posX1 = xOrijin + posV1 + swingVal;
					posY1 = yOrijin + posV2 + rakshuVal;
					
					posX2 = xOrijin + posV3 + swingVal;
					posY2 = yOrijin + posV4 + rakshuVal;
					
					posX3 = xOrijin + posV5 + swingVal;
					posY3 = yOrijin + posV6 + rakshuVal;
					
					posX4 = xOrijin + posV7 + swingVal;
					posY4 = yOrijin + posV6 + rakshuVal;

				}
				if (i == 8) {
					posX1 = xOrijin + posV1 + roopVal3;
					posY1 = yOrijin + posV2 + roopVal4;
					
					posX2 = xOrijin + posV3 + roopVal3;
					posY2 = yOrijin + posV4 + roopVal4;
					
					posX3 = xOrijin + posV5 + roopVal3;
					posY3 = yOrijin + posV6 + roopVal4;
					
					posX4 = xOrijin + posV7 + roopVal3;
					posY4 = yOrijin + posV6 + roopVal4;
					
				}
				if (i == 12) {
					posX1 = xOrijin + posV1 + roopVal5;
					posY1 = yOrijin + posV2 + roopVal6;
					
					posX2 = xOrijin + posV3 + roopVal5;
					posY2 = yOrijin + posV4 + roopVal6;
					
					posX3 = xOrijin + posV5 + roopVal5;
					posY3 = yOrijin + posV6 + roopVal6;
					
					posX4 = xOrijin + posV7 + roopVal5;
					posY4 = yOrijin + posV6 + roopVal6;
				}
				int wkNumber = dataPlanet.get(i).LP_POS_number;
				int wkDegrees = dataPlanet.get(i).LP_POS_degrees;
				int wkMinutes_int = dataPlanet.get(i).LP_POS_minutes_int;
				
				int wkHouseNumber = dataPlanet.get(i).HOUSE_POS_number;
				int wkHouseDegrees = dataPlanet.get(i).HOUSE_POS_degrees;
				int wkHouseMinutes_int = dataPlanet.get(i).HOUSE_POS_minutes_int;
				
				// Planet images are picked by loop index alone: entry 0 uses p41000, entry 3 uses
				// p41030.
				wkFile = "p" + String.valueOf(41000 + i * 10);
				
				int resID = UtilR.getResourceID(rRaw, wkFile);
				drawable = getContext().getResources().getDrawable(resID);
				drawable.setBounds(posX1, posY1, posX1 + pWidth1	, posY1	+ pHeight1);
				drawable.draw(canvas);
				
				// The sign image comes from the entry's sign number: wkNumber 5 gives c22050.
				wkFile = "c" + String.valueOf(22000 + wkNumber * 10);
				resID = UtilR.getResourceID(rRaw, wkFile);
				drawable = getContext().getResources().getDrawable(resID);
				drawable.setBounds(posX2, posY2, posX2 + pWidth2, posY2	+ pHeight2);
				drawable.draw(canvas);

				
				int strSize = res.getDimensionPixelSize(R.dimen.p_planetAngleFont);
				paint.setTextSize(strSize);
				paintString = "";
				// Direction picks the text color: 'R' white with an R marker, 'S' magenta with an
				// S marker, anything else black with no marker.
				if(dataPlanet.get(i).Direction == 'R' ) {
					paint.setColor(Color.WHITE);
					paintString = String.valueOf(wkDegrees) + "°";
					canvas.drawText(paintString, posX3, posY3, paint);
					paintString = String.valueOf(wkMinutes_int) + "'";
					canvas.drawText(paintString, posX4, posY4, paint);
					paintString = "R";
					// With the -2, the marker's x is posX1 + pWidth1, the planet image's right
					// edge, and its baseline sits at half the image height.
					canvas.drawText(paintString, posX1 + cPosX5 - 2, posY1 + cPosY5, paint);
				} else if (dataPlanet.get(i).Direction == 'S') {
					paint.setColor(Color.MAGENTA);
					paintString = String.valueOf(wkDegrees) + "°";
					canvas.drawText(paintString, posX3, posY3, paint);
					paintString = String.valueOf(wkMinutes_int) + "'";
					canvas.drawText(paintString, posX4, posY4, paint);
					paintString = "S";
					canvas.drawText(paintString, posX1 + cPosX5 - 2, posY1 + cPosY5, paint);
				}else { 
					paint.setColor(Color.BLACK);
					paintString = String.valueOf(wkDegrees) + "°";
					canvas.drawText(paintString, posX3, posY3, paint);
					paintString = String.valueOf(wkMinutes_int) + "'";
					canvas.drawText(paintString, posX4, posY4, paint);
				}
				
				// Reset needed because the R and S branches leave the paint white or magenta.
				paint.setColor(Color.BLACK);
				paintString = String.valueOf(wkHouseNumber) + "H ";
				canvas.drawText(paintString, posX3+1, posY3 + strOffsetV8, paint);
				
				// Degrees, an apostrophe, then minutes without padding: 12 and 5 give "12'5".
				paintString = String.valueOf(wkHouseDegrees) + "'" + String.valueOf(wkHouseMinutes_int);
				// A two-digit house number widens the "H" label, so the house angle moves to the
				// strOffsetV21 offset instead of strOffsetV9.
				if (wkHouseNumber > 9) {
					canvas.drawText(paintString, posX3 + strOffsetV21,	posY4 + strOffsetV8, paint);
				} else {
					canvas.drawText(paintString, posX3 + strOffsetV9,	posY4 + strOffsetV8, paint);
				}
			
				// Step to the next entry's slot; a block start on the next index overwrites these.
				posX1 = posX1 + strOffsetV50;
				posX2 = posX2 + strOffsetV50;
				posX3 = posX3 + strOffsetV50;
				posX4 = posX4 + strOffsetV50;
				
				posY1 = posY1 + strOffsetV51;
				posY2 = posY2 + strOffsetV51;
				posY3 = posY3 + strOffsetV51;
				posY4 = posY4 + strOffsetV51;
				
			}


			// Six factor entries from dataFactor, which must hold at least six, drawn in their own
			// block with their own font size.
			if (option1 == 1) {
				int strSize = res.getDimensionPixelSize(R.dimen.p_factorAngleFont);
				paint.setTextSize(strSize);
				
				posX1 = xOrijin + posV1 + roopVal7;
				posY1 = yOrijin + posV2 + roopVal8;
				
				posX2 = xOrijin + posV3 + roopVal7;
				posY2 = yOrijin + posV4 + roopVal8;
				
				posX3 = xOrijin + posV5 + roopVal7;
				posY3 = yOrijin + posV6 + roopVal8;
				
				posX4 = xOrijin + posV7 + roopVal7;
				posY4 = yOrijin + posV6 + roopVal8;
				
				for (i = 0; i < 6 ; i++) {
					
			
					int wkNumber = dataFactor.get(i).FR_POS_number;
					int wkDegrees = dataFactor.get(i).FR_POS_degrees;
					int wkMinutes_int = dataFactor.get(i).FR_POS_minutes_int;
				
					int wkHouseNumber = dataFactor.get(i).HOUSE_POS_number;
					int wkHouseDegrees = dataFactor.get(i).HOUSE_POS_degrees;
					int wkHouseMinutes_int = dataFactor.get(i).HOUSE_POS_minutes_int;
					
					
					// Factor images continue the planet numbering from index 15: i 0 gives p41150,
					// i 5 gives p41200.
					wkFile = "p" + String.valueOf(41000 + (i + 15 )* 10);
					
					int resID = UtilR.getResourceID(rRaw, wkFile);
					// A failed lookup returns UtilR.NO_ID here, and that image is skipped rather
					// than drawn.
					if (resID != UtilR.NO_ID) {
						drawable = getContext().getResources().getDrawable(
								resID);
						drawable.setBounds(posX1, posY1, posX1 + pWidth1,
								posY1 + pHeight1);
						drawable.draw(canvas);
					}
					
					wkFile = "c" + String.valueOf(22000 + wkNumber * 10);
					resID = UtilR.getResourceID(rRaw, wkFile);
				if (resID != UtilR.NO_ID) {
					drawable = getContext().getResources().getDrawable(resID);
					drawable.setBounds(posX2, posY2, posX2 + pWidth2, posY2
							+ pHeight2);
					drawable.draw(canvas);
				}					paint.setColor(Color.BLACK);
					// Even entries get the full text set (degrees, minutes without a mark, house
					// number, house angle); odd entries show only the house number, placed where
					// the house angle would go.
					if (i % 2 == 0) {
						paintString = String.valueOf(wkDegrees) + "°";
						canvas.drawText(paintString, posX3, posY3, paint);
						paintString = String.valueOf(wkMinutes_int);
						canvas.drawText(paintString, posX4, posY4, paint);
						paintString = String.valueOf(wkHouseNumber) + "H ";
						canvas.drawText(paintString, posX3 + 1, posY3
								+ strOffsetV8, paint);

						paintString = String.valueOf(wkHouseDegrees) + "'"
								+ String.valueOf(wkHouseMinutes_int);
						if (wkHouseNumber > 9) {
							canvas.drawText(paintString, posX3 + strOffsetV21,
									posY4 + strOffsetV8, paint);
						} else {
							canvas.drawText(paintString, posX3 + strOffsetV9,
									posY4 + strOffsetV8, paint);
						}
					} else {
						paintString = String.valueOf(wkHouseNumber) + "H ";
						canvas.drawText(paintString, posX3 + strOffsetV9,
								posY4 + strOffsetV8, paint);
					}
					// Factor entries step by strOffsetV52/V53 and have no block resets, so all six
					// lie along one run.
					posX1 = posX1 + strOffsetV52;
					posX2 = posX2 + strOffsetV52;
					posX3 = posX3 + strOffsetV52;
					posX4 = posX4 + strOffsetV52;
					
					posY1 = posY1 + strOffsetV53;
					posY2 = posY2 + strOffsetV53;
					posY3 = posY3 + strOffsetV53;
					posY4 = posY4 + strOffsetV53;
				}
			}
		}
	}
}
