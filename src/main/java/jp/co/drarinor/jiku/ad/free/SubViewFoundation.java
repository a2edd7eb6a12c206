/*
 * Base Activity for the app's secondary screens. onCreate first loads saved settings from the
 * "plist" preferences into fields, then reads planet, house and factor lists and a time split into
 * hours, minutes and seconds from the launching Intent, then builds a vertical root layout topped
 * by a toolbar row with a title label and a close button. Subclasses call super.onCreate first so
 * that LL_Base, labelViewTitle and res already exist, then set the title text and append their own
 * rows to LL_Base. Tapping the close button sets RESULT_OK with an empty Intent and finishes the
 * screen; subclass onClick overrides pass clicks on to this one.
 */
package jp.co.drarinor.jiku.ad.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SubViewFoundation extends Activity implements MyData, View.OnClickListener {
	SharedPreferences sp;
	SharedPreferences.Editor edit;
	
	/**
	 * Size constants handed to createParam and LayoutParams by this class and its subclasses.
	 */
	protected final int FP = LinearLayout.LayoutParams.FILL_PARENT;
	protected final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
	
	LinearLayout LL_Base;
	LinearLayout LL_Base_50;
	LinearLayout LL_Base_10;
	LinearLayout LL_Child_10;
	ArrayAdapter<String> adapter_string;
	ArrayAdapter<Float> adapter_float;

	ImageButton closebtn;
	TextView labelViewTitle;
	TextView labelPickerName;
	Resources res;
	LinearLayout.LayoutParams LPNT;
	
	int selectRowID;
	//context
	int Disp_Planet_Number,  NatalHouseButton, option1, option2, 
				option2_now, DatePattern, BookAddAutoRegist, 
				NatalYear, NatalMonth, NatalDay, 
				NatalHour, NatalMinute, NatalTimeZoneNO,procStatus;
	
	int HouseSystem;
	int IconSize,IconRate;
	
	float NatalTimeZone,NatalSummerTime;
	
	double NatalLatitude, NatalLongitude,KouseiTime_seconds;
	
	int KouseiTime_hours, KouseiTime_minutes;
	
	Date StartDay_Option1, StartDay_Option2, StartDay_Option3, StartDay_horoscopeJIKU;
	
	int argNUM,argFOUR,argTHREE,argTWO;
	String argNAME, argEMNAME;
	
	Spinner spinner;

	String strStartDay_horoscopeJIKU, HouseSystemName;
	
	PlanetAd Planet;
	HouseAd House;
	FactorAd Factor;
	
	ArrayList<PlanetAd> dataPlanet;
	ArrayList<HouseAd> dataHouse;
	ArrayList<FactorAd> dataFactor;
	
	/**
	 * The three lists are unchecked casts of Serializable extras and are null when the key was not
	 * sent; missing time extras read back as 9999 (hours, minutes) and 9999.99 (seconds).
	 */
	protected void setIntent(){
		final Intent intent_home = getIntent();
        //ひとつめの引数:putExtra のキー名と対応させる　ふたつめの引数:渡したいデータ
    	dataPlanet = (ArrayList<PlanetAd>)intent_home.getSerializableExtra("objPlanet");
    	dataHouse = (ArrayList<HouseAd>)intent_home.getSerializableExtra("objHouse");
    	dataFactor = (ArrayList<FactorAd>)intent_home.getSerializableExtra("objFactor");
    	KouseiTime_hours = intent_home.getIntExtra("objKouseiTime_hours", 9999);
    	KouseiTime_minutes = intent_home.getIntExtra("objKouseiTime_minutes", 9999);
    	KouseiTime_seconds = intent_home.getDoubleExtra("objKouseiTime_seconds", 9999.99);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Preferences are read before the layout is built, so subclasses can use fields such as
		// DatePattern right after super.onCreate returns.
		PListInit(); 
    	setIntent(); 		
    	screenCreate();
	}	
	
	private void screenCreate() {
		res = getResources();
		// This resource colour becomes the close button's background, so only the button's image
		// is visible.
		int R_transparent = res.getColor(R.color.transparent);
		
        // 画面作成
    	// 全体管理テーブル
        LL_Base = new LinearLayout(this);
        LL_Base.setOrientation(LinearLayout.VERTICAL);
        LL_Base.setBackgroundResource(R.drawable.back57_ip);

        LL_Base_50 = new LinearLayout(this);
        LL_Base_50.setOrientation(LinearLayout.HORIZONTAL);
        LL_Base_50.setBackgroundResource(R.drawable.toolbar_black05_ad);
        LL_Base_50.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        labelViewTitle = new TextView(this);
        labelViewTitle.setTextColor(Color.BLACK);
        labelViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_titlefontsize));
        labelViewTitle.setPadding(0, 0, res.getDimensionPixelSize(R.dimen.m_titlePadding), 0);
        
        // The title is added before the button, so in this right-aligned row the title sits to the
        // left of the close button.
        LL_Base_50.addView(labelViewTitle, createParam(WC, WC));
        
        closebtn = new ImageButton(this);
        closebtn.setImageResource(R.drawable.button07_ad);
        closebtn.setBackgroundColor(R_transparent);
        closebtn.setOnClickListener(this);
        
        LL_Base_50.addView(closebtn, createParam(
        						res.getDimensionPixelSize(R.dimen.m_closeButtonWidth),
        						res.getDimensionPixelSize(R.dimen.m_closeButtonHeight)));

        LL_Base.addView(LL_Base_50);
        // Subclasses keep adding views to LL_Base after this call and then call setContentView
        // again with the same root.
        setContentView(LL_Base);
	}

	public void onClick(View v){
    	// Only the close button is handled; clicks from any other view that reach here do nothing.
    	if(v == closebtn){
    		Intent intent = new Intent();
            // The result Intent carries no extras, so the caller learns only that the screen
            // closed.
            setResult(RESULT_OK, intent);
    		finish();
        }  
	}
	
	
	protected LinearLayout.LayoutParams createParam(int w, int h){
		return new LinearLayout.LayoutParams(w,h);
	}
	
	/**
	 * Option fields fall back to 99999 when never saved, and the natal date and time fall back to
	 * the current moment.
	 */
	private void PListInit(){
		Calendar c = Calendar.getInstance();	
		int now_year = c.get(Calendar.YEAR);
		int now_month = c.get(Calendar.MONTH);
		int now_day = c.get(Calendar.DAY_OF_MONTH);
		int now_hour24 = c.get(Calendar.HOUR_OF_DAY);
		int now_minute = c.get(Calendar.MINUTE);
		
		sp = getSharedPreferences("plist", Activity.MODE_PRIVATE );

		option1 = sp.getInt( "option1", 99999 );
		
		Disp_Planet_Number = sp.getInt( "Disp_Planet_Number", 99999 );
     	
		option2 = sp.getInt( "option2", 99999 );
     	
		option2_now = sp.getInt( "option2_now", 99999 );

		//ネイタルとハウスのどちらのボタンを選択していたかの取得
		NatalHouseButton = sp.getInt( "NatalHouseButton", 1 );
		
		//日付表記の年月日順の順番を選択
     	DatePattern = sp.getInt( "DatePattern", 0 );
     	
     	BookAddAutoRegist = sp.getInt( "BookAddAutoRegist", 0 );
		
		//Home（Natal)の各種設定の最終保存状態の復元
		//NatalMonth　4月なら4を入れること
	    NatalYear = sp.getInt("NatalYear", now_year);
	    // Calendar.MONTH counts from 0, so 1 is added to store months as 1 to 12; in April MONTH
	    // is 3 and the default becomes 4.
	    NatalMonth = sp.getInt("NatalMonth", now_month+1);
	    NatalDay = sp.getInt("NatalDay", now_day);
	    NatalHour = sp.getInt("NatalHour", now_hour24);
	    NatalMinute = sp.getInt("NatalMinute", now_minute);
	    NatalTimeZoneNO = sp.getInt("NatalTimeZoneNO", 1);
	    NatalTimeZone = sp.getFloat("NatalTimeZone", 0);
	    NatalSummerTime = sp.getFloat("NatalSummerTime", 0);
	    // Latitude and longitude are stored as floats and widened to double here, so they carry
	    // only float precision.
	    NatalLatitude = sp.getFloat("NatalLatitude", 0);
	    NatalLongitude = sp.getFloat("NatalLongitude", 0);
	    
	    //ハウスシステムの最終保存状態の復元
	    HouseSystem = sp.getInt("HouseSystem", 0);
	    HouseSystemName = sp.getString("HouseSystemName", "PlacidianHouse");
	}
}
