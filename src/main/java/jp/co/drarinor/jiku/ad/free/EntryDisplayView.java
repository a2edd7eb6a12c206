/*
 * Shows a read-only summary of the entered birth data. onCreate adds a CustomView to LL_Base, and
 * each onDraw paints a background image and then label/value rows for date, time, sidereal time,
 * latitude, longitude, time zone and summer time. The values come from fields such as NatalYear,
 * DatePattern and NatalTimeZoneNO, which this class reads but never assigns. For the time zone
 * row, onDraw calls getTimezoneName, which opens the master database, queries the timezone table
 * and collects rows into dataTimezone. It closes the database before returning a country name.
 */
package jp.co.drarinor.jiku.ad.free;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class EntryDisplayView extends SubViewFoundation implements MyData,View.OnClickListener{
	
	// Time-Zone Setting
	ArrayList<Timezone> dataTimezone = new ArrayList<Timezone>();
	
	// DB
	private DataBaseMasterHelper mDbMasterHelper;
	private SQLiteDatabase db;
	
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		// ビュータイトルの設定
		labelViewTitle.setText(getString(R.string.EntryDisplayView_Title));
		
        // 子画面の表示
		CustomView CV = new CustomView(this);
		LL_Base.addView(CV);
        setContentView(LL_Base);
	}
	
	public void onClick(View v) {
		super.onClick(v);
	}
	
	// Time-Zone Name Setting
	private String getTimezoneName(int _NatalTimeZoneNO){
		String NatalTimeZoneConutryname = new String();
		
		// A new helper and connection are made on every call, and onDraw makes one call per
		// redraw.
		mDbMasterHelper = new DataBaseMasterHelper(this);
		
		try {
			//データベース作成
			mDbMasterHelper.createEmptyDataBase();
			//データベースオブジェクトを取得
			db = mDbMasterHelper.openDataBase();
		}catch (IOException e) {
			// An IOException here is rethrown as an Error, so it escapes onDraw rather than
			// continuing with db unset.
			throw new Error("Unable to create database");
		}catch(SQLException sqle){
			throw sqle;
		}
		
		//Query
		try{
			String sql = "SELECT *, rowid FROM timezone WHERE timezoneid = "+ _NatalTimeZoneNO;
			// The numeric id is appended into the query text. Columns 0 to 5 are then read by
			// position, so they follow the column order of the timezone table.
			SQLiteCursor c = (SQLiteCursor) db.rawQuery(sql, null);
			int rowcount = c.getCount();
			c.moveToFirst();
			
			// rowcount drives the loop, so an empty result adds nothing even though moveToFirst's
			// result is not checked.
			for(int i=0;i<rowcount;i++){
				dataTimezone.add(new Timezone(c.getInt(0) , 
						   c.getString(1),
						   c.getString(2),
					c.getFloat(3), 
					c.getInt(4),
					c.getInt(5)));
				c.moveToNext();
			}
			c.close();
		}catch(SQLException e){
			// A query error is only logged; the method goes on to return whatever name
			// dataTimezone already holds, or the empty string.
			Log.e("ERROR", e.toString());
		}
		
		// TimeZone Name
		for(int i=0;i<dataTimezone.size();i++){
			// Each pass overwrites the result, so the last list entry's name wins; with an empty
			// list the initial empty string is returned.
			NatalTimeZoneConutryname = dataTimezone.get(i).getcountryname();
		}
		
		db.close();
		
		return NatalTimeZoneConutryname;
	}
	
	// MyCanvas
	class CustomView extends View{
		int ScreenWidth;
		int ScreenHeight;
		public CustomView(Context context){
			super(context);
			setFocusable(true);
			
		}
		/**
		 * Layout comes from dimension resources: labels at x = posV1, values at x = posV3, and row
		 * n at y = posV2 + n*posV4. With posV2 60 and posV4 40, the latitude row (n = 3) sits at y
		 * 180.
		 */
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			String paintString = new String();
			
			Paint paint = new Paint();
			res = getResources();
			
			// ビュー表示用変数
			int xOrijin = res.getDimensionPixelSize(R.dimen.a_xOrijin); //基準X
			int yOrijin = res.getDimensionPixelSize(R.dimen.a_yOrijin); //基準Y
			int posV1 = xOrijin + res.getDimensionPixelSize(R.dimen.d_posV1); //行頭
			int posV2 = yOrijin + res.getDimensionPixelSize(R.dimen.d_posV2); //開始行
			int posV3 = res.getDimensionPixelSize(R.dimen.d_posV3); //値ポジション
			int posV4 = res.getDimensionPixelSize(R.dimen.d_posV4); //行間
			int textHeight = res.getDimensionPixelSize(R.dimen.d_textFont); //文字サイズ

					
					Drawable backImage = getContext().getResources().getDrawable(R.drawable.back57_ip);
					int backImageWidth  = backImage.getIntrinsicWidth();
					int backImageHeight = backImage.getIntrinsicHeight();
					// The background is drawn at its intrinsic size from the top-left corner, not
					// scaled to the view.
					backImage.setBounds(0, 0 , backImageWidth , backImageHeight);
					backImage.draw(canvas);
					paint.setTextSize(textHeight);
					paint.setColor(Color.BLACK);
					
					// nf prints up to four decimals with no trailing zeros (35.68124 gives
					// 35.6812, 35.5 gives 35.5); nf1 always prints one decimal (1 gives 1.0).
					DecimalFormat nf = new DecimalFormat("###.####");
					DecimalFormat nf1 = new DecimalFormat("##0.0");
					
					// 生年月日
					paintString = getString(R.string.Date);	
					
					canvas.drawText(paintString, posV1, posV2, paint);
					
					// 日付バターンの選択
					String strDate = new String();
					
					// DatePattern 0 gives year/month/day, 1 gives month/day/year and 2 gives
					// day/month/year; 1990, 5, 3 under pattern 1 gives "5 /3 /1990". Any other
					// value leaves strDate empty, so only the label shows.
					switch(DatePattern){
						case 0:
							strDate = 	String.valueOf(NatalYear)+" /"+
										String.valueOf(NatalMonth)+" /"+
										String.valueOf(NatalDay);
							break;
						case 1:
							strDate = 	String.valueOf(NatalMonth)+" /"+
										String.valueOf(NatalDay)+" /"+
										String.valueOf(NatalYear);
							break;
						case 2:
							strDate = 	String.valueOf(NatalDay)+" /"+
										String.valueOf(NatalMonth)+" /"+
										String.valueOf(NatalYear);
							break;
						default:
							break;
					}
					
					canvas.drawText(strDate, posV3, posV2, paint);
					
					// 時間表示（24時間表示）
					String strMSG = new String();
					
					paintString = getString(R.string.Time);
					
					canvas.drawText(paintString, posV1, posV2+posV4, paint);
					
					// Neither part is zero-padded, so 7:05 is drawn as "7 : 5".
					strDate = 	String.valueOf(NatalHour)+" : "+
								String.valueOf(NatalMinute);
					
					canvas.drawText(strDate, posV3, posV2+posV4, paint);
					
					// Sidereal Time（恒星時）
					if(NatalHouseButton == 1){
						paintString = getString(R.string.SiderealTime);
						
						canvas.drawText(paintString, posV1, posV2+(posV4*2), paint);
						
						strMSG = "";
						
				        if(NatalHouseButton == 1){
				        	strMSG = 	String.valueOf(KouseiTime_hours)+" :"+
				        				String.valueOf(KouseiTime_minutes);
				        }
				        
				        canvas.drawText(strMSG, posV3, posV2+(posV4*2), paint);
					}
					// 緯度
					paintString = getString(R.string.n_latitude);
					
					canvas.drawText(paintString, posV1, posV2+(posV4*3), paint);
					
					strMSG = nf.format(NatalLatitude);
									
					canvas.drawText(strMSG, posV3, posV2+(posV4*3), paint);
					
					// 経度
					paintString = getString(R.string.n_longtitude);
					
					canvas.drawText(paintString, posV1, posV2+(posV4*4), paint);
					
					strMSG = nf.format(NatalLongitude);
									
					canvas.drawText(strMSG, posV3, posV2+(posV4*4), paint);
					
					// タイムゾーン
					String TimeZoneName = new String();
					
					paintString = getString(R.string.n_timezoneno);
					
					canvas.drawText(paintString, posV1, posV2+(posV4*5), paint);
					
					TimeZoneName = getTimezoneName(NatalTimeZoneNO);
									
					canvas.drawText(TimeZoneName, posV3, posV2+(posV4*5), paint);
					
					
					// サマータイム
					paintString = getString(R.string.n_dst);
					
					canvas.drawText(paintString, posV1, posV2+(posV4*6), paint);
					
					strMSG = nf1.format(NatalSummerTime);
									
					canvas.drawText(strMSG, posV3, posV2+(posV4*6), paint);
					
		}
	 }
}
