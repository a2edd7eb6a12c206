/*
 * Edits one person record (date, time, latitude, longitude, time zone, daylight-saving offset,
 * house flag and house system) on a screen built entirely in code, and saves it to the person
 * table. onCreate reads EditMode and selectRowID from the starting intent, loads every value from
 * the "plist" shared preferences in PListInit, and then builds the views in screenCreate. Each
 * edit button starts another activity with its own request code. When that activity returns OK,
 * onActivityResult reloads the preferences and refreshes the matching labels. The OK and delete
 * buttons turn the in-memory fields into an INSERT, UPDATE or DELETE, chosen by EditMode in
 * MemoryToDB. Time zone names and offsets come from a master database's timezone table, which is
 * opened and closed on each lookup.
 */
package jp.co.drarinor.jiku.ad.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The class is its own click listener for every image button, and onClick tells them apart by
 * identity. The two toggle buttons get inline listeners instead, which write their state to
 * preferences straight away.
 */
public class EntryViewFoundation extends Activity implements MyData,OnClickListener{

	/**
	 * The OK button built in screenCreate. onClick treats it the same as OKButton: either one
	 * starts validation and saving.
	 */
	private ImageButton okbtn;
	protected ImageButton closebtn;
	protected ImageButton OKButton;
	protected ImageButton CANCELButton;

	//全エリアBase
	protected LinearLayout LL_Base;
	//ボタンバー
	protected LinearLayout LL_Base_10;
	/**
	 * Title bar holding the title label and the close button. It is the first child added to
	 * LL_Base, so it sits at the top of the screen.
	 */
	protected LinearLayout LL_Base_50;
	//データ入力エリア
	protected LinearLayout LL_Base2;
	//データ入力
	protected LinearLayout LL_HCell_00;
	/**
	 * screenCreate nests these cells as follows. LL_HCell_10 stacks the date over the time,
	 * LL_HCell_12 places that beside the house toggle, and LL_HCell_13 adds the date button. The
	 * 30/31/32/33, 40/43, 50/53 and 60/63 groups repeat the caption-value-plus-button pattern for
	 * place, time zone, daylight saving and house system. 70 holds the lower buttons and 80 holds
	 * OK.
	 */
	protected LinearLayout LL_HCell_10;
	protected LinearLayout LL_HCell_12;
	protected LinearLayout LL_HCell_13;
	protected LinearLayout LL_HCell_30;
	protected LinearLayout LL_VCell_32;
	protected LinearLayout LL_HCell_31;
	protected LinearLayout LL_HCell_33;
	protected LinearLayout LL_HCell_40;
	protected LinearLayout LL_HCell_43;
	protected LinearLayout LL_HCell_50;
	protected LinearLayout LL_HCell_53;
	protected LinearLayout LL_HCell_60;
	protected LinearLayout LL_HCell_63;
	protected LinearLayout LL_HCell_70;
	protected LinearLayout LL_HCell_71;
	protected LinearLayout LL_HCell_73;
	protected LinearLayout LL_HCell_80;
	protected LinearLayout LL_HCell_81;
	LinearLayout.LayoutParams LPNT;

	//レイアウトに関する共通変数
	protected final int FP = LinearLayout.LayoutParams.FILL_PARENT;
	/**
	 * Passed to createParam so that buttons and labels size themselves to their content.
	 */
	protected final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;

	//Resources
	Resources res;

	//画面Mode or 入力値
	int EditMode;
	/**
	 * These fields mirror the "plist" preference keys of the same names and are refilled by each
	 * PListInit call. EditMode, just above, comes from the intent instead. Mode 0 shows the house
	 * system row and book controls and inserts a row. Mode 1 shows the name field and delete
	 * button and updates the selectRowID row. Mode 2 is set only by the delete button and removes
	 * that row.
	 */
	String NatalName;
	int NatalHouseButton;
	int BookAddAutoRegist;
	int NatalYear;
	int NatalMonth;
	int NatalDay;
	int NatalHour;
	int NatalMinute;
	/**
	 * NatalTimeZoneNO is the timezoneid key into the master timezone table. NatalTimeZone is never
	 * edited directly: getTimezoneTime derives it from that key, and the result is written back
	 * under "NatalTimeZone".
	 */
	int NatalTimeZoneNO;
	float NatalTimeZone;
	float NatalSummerTime;
	/**
	 * Preferences hold these as floats, so after PListInit these doubles carry only float
	 * precision.
	 */
	double NatalLatitude;
	double NatalLongitude;
	/**
	 * Index that _BonzoGetHouseName turns into a display name, 0 through 16. It defaults to 0, and
	 * turning houses off sets it to 9.
	 */
	int HouseSystem;
	String HouseSystemName;
	int option1;
	int option2;
	int Disp_Planet_Number;
	int option2_now;
	/**
	 * Selects the date label order: 0 gives year/month/day, 1 gives month/day/year, 2 gives
	 * day/month/year.
	 */
	int DatePattern;
	int IconSize;
	int IconRate;

	//SQLite Common Valiable
	int selectRowID;
	private DataBaseHelper mDbHelper;
	private DataBaseMasterHelper mDbMasterHelper;
	/**
	 * Shared database handle reassigned by getTimezoneName, getTimezoneTime and MemoryToDB. Each
	 * opens it and closes it before returning, so no caller can rely on it staying open between
	 * calls.
	 */
	private SQLiteDatabase db;

	/**
	 * Both timezone lookups append every matching row to this shared list, then take their result
	 * from its last entry.
	 */
	ArrayList<Timezone> dataTimezone = new ArrayList<Timezone>();

	//SharedPreferences
	SharedPreferences sp;
	/**
	 * Reused by every method that touches the "plist" preferences. Each fetches sp again before
	 * use and finishes with commit, which writes synchronously before returning.
	 */
	SharedPreferences.Editor edit;

	//Native Jni Function
	public native String BonzoGetHouseNameJni(int housenumber);
	/**
	 * Implemented in the native library loaded by the static block below. The house names shown on
	 * this screen come from the Java method _BonzoGetHouseName instead.
	 */
	public native String BonzoGetHouseDescriptionJni(int housenumber,int kei);

	static {
        // Runs once, when the class is initialised. If the library cannot be found, the load
        // throws UnsatisfiedLinkError and no instance is created.
        System.loadLibrary("bonzo");
    }

	//Month表示用
	String strDate = new String();
	String strTime = new String();
	String strHouseName = new String();
	/**
	 * Shows at most four decimals and drops trailing zeros: 35.68951 becomes "35.6895" and 35.5
	 * becomes "35.5".
	 */
	DecimalFormat nf = new DecimalFormat("###.####");
	Date StartDay_horoscopeJIKU;
	String strStartDay_horoscopeJIKU;
	Date	StartDay_Option1;
	Date	StartDay_Option2;
	Date	StartDay_Option3;

	private TextView labelViewTitle;
	private TextView textNatalDate;
	private TextView textNatalTime;
	private EditText textNatalName;
	private TextView labelHouseSystem;
	private TextView textHouseSystem;
	private TextView labelNatalLatitude;
	private TextView textNatalLatitude;
	private TextView labelNatalLongitude;
	private TextView textNatalLongitude;
	private TextView labelNatalTimeZone;
	private TextView textNatalTimeZone;
	private TextView labelNatalSummerTime;
	private TextView textNatalSummerTime;
	private ToggleButton DBAutoAddButton;
	private ToggleButton HouseButton;
	private TextView labelDBBook;
	private ImageButton datebtn;
	private ImageButton timebtn;
	private ImageButton mapbtn;
	private ImageButton timezonebtn;
	private ImageButton summertimebtn;
	private ImageButton housebtn;
	private ImageButton clearbtn;
	private ImageButton dbbookbtn;
	private ImageButton deletebtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Intentを受け取る
		setIntent();

		// This order is required. setIntent must supply EditMode before screenCreate decides which
		// rows to build, and PListInit must fill the fields before screenCreate copies them into
		// labels.
		PListInit();

		//画面作成
		screenCreate();
	}

	/**
	 * 座標の設定等，レイアウトに関わる処理はここで<br>
	 */
	private void screenCreate() {

		int R_bkColor_PEQ;
		int R_ymdFont;
		int R_variableFont;
		int R_midashiFont;
		int R_toggleFont;
		int R_textWidth;
		int R_textHeight;
		int R_midashiWidth1;
		int R_midashiWidth2;
		int R_midashiWidth3;
		int R_midashiHeight1;
		int R_transparent;

		res	= getResources();

		// Every size here is read in pixels, which is why each setTextSize below passes
		// COMPLEX_UNIT_PX: it stops the value being scaled a second time.
		R_ymdFont 			= res.getDimensionPixelSize(R.dimen.e_ymdFont);
		R_variableFont 		= res.getDimensionPixelSize(R.dimen.e_variableFont);
		R_midashiFont 		= res.getDimensionPixelSize(R.dimen.e_midashiFont);
		R_toggleFont 		= res.getDimensionPixelSize(R.dimen.e_toggleFont);
		R_textWidth 		= res.getDimensionPixelSize(R.dimen.e_textWidth);
		R_textHeight			= res.getDimensionPixelSize(R.dimen.e_textHeight);
		R_midashiWidth1 		= res.getDimensionPixelSize(R.dimen.e_midashiWidth1);
		R_midashiWidth2 		= res.getDimensionPixelSize(R.dimen.e_midashiWidth2);
		R_midashiWidth3 		= res.getDimensionPixelSize(R.dimen.e_midashiWidth3);
		R_midashiHeight1 	= res.getDimensionPixelSize(R.dimen.e_midashiHeight1);
		R_transparent		= res.getColor(R.color.transparent);
		// Caption colour shared by every field label on this screen.
		R_bkColor_PEQ			= -12303292;

		//基準となるLayout
		LL_Base			= new LinearLayout(this);
		LL_Base.setOrientation(LinearLayout.VERTICAL);
		LL_Base.setBackgroundResource(R.drawable.back57_ip);

		LL_Base_10	= new LinearLayout(this);
		LL_Base_10.setOrientation(LinearLayout.HORIZONTAL);
		LL_Base_10.setGravity(Gravity.CENTER_HORIZONTAL);

		LL_Base_50	= new LinearLayout(this);
		LL_Base_50.setOrientation(LinearLayout.HORIZONTAL);
		LL_Base_50.setBackgroundResource(R.drawable.toolbar_black05_ad);
		LL_Base_50.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

		labelViewTitle = new TextView(this);
		labelViewTitle.setTextColor(Color.BLACK);
		labelViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_titlefontsize));
		labelViewTitle.setText(getString(R.string.EntryView_Title));
		labelViewTitle.setPadding(0, 0, res.getDimensionPixelSize(R.dimen.m_titlePadding), 0);
		LL_Base_50.addView(labelViewTitle,createParam(WC,WC));

		closebtn = new ImageButton(this);
		closebtn.setImageResource(R.drawable.button07_ad);
		closebtn.setBackgroundColor(R_transparent);
		closebtn.setOnClickListener(this);
		// The close button's width and height come from dimensions rather than WC, so its image is
		// drawn at that fixed size.
		LL_Base_50.addView(closebtn, createParam(res.getDimensionPixelSize(R.dimen.m_closeButtonWidth), res.getDimensionPixelSize(R.dimen.m_closeButtonHeight)));
		LL_Base.addView(LL_Base_50);

		//TOPレイアウト作成
		LL_Base2	= new LinearLayout(this);
		LL_Base2.setOrientation(LinearLayout.VERTICAL);
		LL_Base2.setPadding(res.getDimensionPixelSize(R.dimen.e_posV6), res.getDimensionPixelSize(R.dimen.e_posV7), 0, 0);

		//Name Field
		if(EditMode==1){
			// Only mode 1 gets the name field, so textNatalName stays null in every other mode.
			// MemoryToDB binds its text into the UPDATE, while an INSERT builds the name from the
			// date and time instead.
			LL_HCell_00	= new LinearLayout(this);
			LL_HCell_00.setOrientation(LinearLayout.VERTICAL);
			LL_HCell_00.setPadding(res.getDimensionPixelSize(R.dimen.e_posV8), res.getDimensionPixelSize(R.dimen.e_posV9), 0, res.getDimensionPixelSize(R.dimen.e_posV10));

			textNatalName = new EditText(this);
			textNatalName.setText(NatalName);
			textNatalName.setWidth(res.getDimensionPixelSize(R.dimen.e_textNameWidth));
			textNatalName.setHeight(res.getDimensionPixelSize(R.dimen.e_textNameHeight));
			textNatalName.setTextColor(Color.BLACK);
			textNatalName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.e_nameFont));
			textNatalName.setSingleLine();
			textNatalName.setEllipsize(TruncateAt.END);
			textNatalName.setBackgroundResource(R.drawable.shape_text_round);
			LL_HCell_00.addView(textNatalName,createParam(WC,WC));
			LL_Base2.addView(LL_HCell_00);
		}

		//Date
		LL_HCell_10	= new LinearLayout(this);
		LL_HCell_10.setOrientation(LinearLayout.VERTICAL);
		LL_HCell_10.setGravity(Gravity.CENTER);

		//Month
		switch (DatePattern) {
			// For 1990-04-15, pattern 0 gives "1990 /4 /15", 1 gives "4 /15 /1990" and 2 gives "15
			// /4 /1990". There is no zero padding, and any other pattern leaves strDate as it was.
			case 0:
				strDate = String.valueOf(NatalYear) + " /" + String.valueOf(NatalMonth) + " /" + String.valueOf(NatalDay);
				break;
			case 1:
				strDate = String.valueOf(NatalMonth) + " /" + String.valueOf(NatalDay) + " /" + String.valueOf(NatalYear);
				break;
			case 2:
				strDate = String.valueOf(NatalDay) + " /" + String.valueOf(NatalMonth) + " /" + String.valueOf(NatalYear);
				break;
		}
		textNatalDate = new TextView(this);
		textNatalDate.setText(strDate);
		textNatalDate.setHeight(R_textHeight);
		textNatalDate.setWidth(R_midashiWidth3);
		textNatalDate.setTextColor(Color.BLACK);
		textNatalDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_ymdFont);
		LL_HCell_10.addView(textNatalDate);

		//Time
		strTime = String.valueOf(NatalHour) + " : " + String.valueOf(NatalMinute);
		// strTime has no zero padding either, so 9:05 shows as "9 : 5".
		textNatalTime = new TextView(this);
		textNatalTime.setText(strTime);
		textNatalTime.setHeight(R_textHeight);
		textNatalTime.setWidth(R_midashiWidth3);
		textNatalTime.setTextColor(Color.BLACK);
		textNatalTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_ymdFont);
		LL_HCell_10.addView(textNatalTime);

		LL_HCell_12	= new LinearLayout(this);
		LL_HCell_12.setOrientation(LinearLayout.HORIZONTAL);
		LL_HCell_12.setBaselineAligned(true);
		LL_HCell_12.addView(LL_HCell_10);

		HouseButton = new ToggleButton(this);
		HouseButton.setTextOn(getString(R.string.HouseButton_YES));
		HouseButton.setTextOff(getString(R.string.HouseButton_NO));
		// The toggle shows on only when NatalHouseButton is 1. Every other stored value shows off.
		if(NatalHouseButton==1){
			HouseButton.setChecked(true);
		}else{
			HouseButton.setChecked(false);
		}
		HouseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_toggleFont);
		// Both values are committed at once because onActivityResult reloads everything from
		// preferences. Without this, a later return from any picker would restore the old toggle
		// state and house system in memory.
		HouseButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				if(HouseButton.isChecked()){
					NatalHouseButton = 1;
					// Turning houses back on shows the time label again but leaves HouseSystem as
					// the off branch set it.
					textNatalTime.setVisibility(View.VISIBLE);
				}
				else{
					NatalHouseButton = 0;
					// Turning houses off forces system 9 ("Solar House System" in
					// _BonzoGetHouseName) and hides the birth time. Only mode 0 shows the system.
					HouseSystem = 9;
					if(textHouseSystem != null) textHouseSystem.setText(_BonzoGetHouseName(HouseSystem));
					textNatalTime.setVisibility(View.INVISIBLE);
				}
				sp = getSharedPreferences("plist", MODE_PRIVATE);
				edit = sp.edit();
				edit.putInt("NatalHouseButton", NatalHouseButton);
				edit.putInt("HouseSystem", HouseSystem);
				edit.commit();
			}
		});
		LL_HCell_12.addView(HouseButton);

		LL_HCell_13	= new LinearLayout(this);
		LL_HCell_13.setOrientation(LinearLayout.HORIZONTAL);
		LL_HCell_13.setGravity(Gravity.CENTER);
		LL_HCell_13.setBaselineAligned(true);
		LL_HCell_13.addView(LL_HCell_12);

		datebtn = new ImageButton(this);
		datebtn.setImageResource(R.drawable.button92_ad);
		// The background is fully transparent so that only the image resource is drawn. The other
		// image buttons below use the same setting.
		datebtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		datebtn.setOnClickListener(this);
		LL_HCell_13.addView(datebtn,createParam(WC,WC));
		LL_Base2.addView(LL_HCell_13);

		//Latitude,Longitude
		LL_HCell_30 = new LinearLayout(this);
		LL_HCell_30.setOrientation(LinearLayout.HORIZONTAL);

		labelNatalLatitude	= new TextView(this);
		labelNatalLatitude.setHeight(R_midashiHeight1);
		labelNatalLatitude.setWidth(R_midashiWidth1);
		labelNatalLatitude.setTextColor(R_bkColor_PEQ);
		labelNatalLatitude.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_midashiFont);
		labelNatalLatitude.setText(getString(R.string.n_LA));
		LL_HCell_30.addView(labelNatalLatitude);

		// Value labels are filled from the in-memory fields. onActivityResult rewrites them with
		// the same formatting after the map picker returns.
		textNatalLatitude	= new TextView(this);
		textNatalLatitude.setHeight(R_textHeight);
		textNatalLatitude.setWidth(R_midashiWidth2);
		textNatalLatitude.setTextColor(Color.BLACK);
		textNatalLatitude.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_variableFont);
		textNatalLatitude.setPadding(0, res.getDimensionPixelSize(R.dimen.e_posV4), 0, 0);
		textNatalLatitude.setText(String.valueOf(nf.format(NatalLatitude)));
		LL_HCell_30.addView(textNatalLatitude);

		LL_HCell_31 = new LinearLayout(this);
		LL_HCell_31.setOrientation(LinearLayout.HORIZONTAL);

		labelNatalLongitude = new TextView(this);
		labelNatalLongitude.setHeight(R_midashiHeight1);
		labelNatalLongitude.setWidth(R_midashiWidth1);
		labelNatalLongitude.setTextColor(R_bkColor_PEQ);
		labelNatalLongitude.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_midashiFont);
		labelNatalLongitude.setText(getString(R.string.n_LG));
		LL_HCell_31.addView(labelNatalLongitude);

		textNatalLongitude = new TextView(this);
		textNatalLongitude.setHeight(R_textHeight);
		textNatalLongitude.setWidth(R_midashiWidth2);
		textNatalLongitude.setTextColor(Color.BLACK);
		textNatalLongitude.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_variableFont);
		textNatalLongitude.setText(String.valueOf(nf.format(NatalLongitude)));
		LL_HCell_31.addView(textNatalLongitude);

		LL_VCell_32	= new LinearLayout(this);
		LL_VCell_32.setOrientation(LinearLayout.VERTICAL);
		LL_VCell_32.addView(LL_HCell_30);
		LL_VCell_32.addView(LL_HCell_31);

		LL_HCell_33	= new LinearLayout(this);
		LL_HCell_33.setOrientation(LinearLayout.HORIZONTAL);
		LL_HCell_33.setGravity(Gravity.CENTER);
		LL_HCell_33.addView(LL_VCell_32);

		mapbtn = new ImageButton(this);
		mapbtn.setImageResource(R.drawable.button93_ad);
		mapbtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		mapbtn.setOnClickListener(this);
		LL_HCell_33.addView(mapbtn, createParam(WC,WC));
		LL_Base2.addView(LL_HCell_33);

		//TimeZoneno
		LL_HCell_40 = new LinearLayout(this);
		LL_HCell_40.setOrientation(LinearLayout.VERTICAL);

		labelNatalTimeZone = new TextView(this);
		labelNatalTimeZone.setHeight(R_midashiHeight1);
		labelNatalTimeZone.setWidth(R_textWidth);
		labelNatalTimeZone.setTextColor(R_bkColor_PEQ);
		labelNatalTimeZone.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_midashiFont);
		labelNatalTimeZone.setPadding(0, res.getDimensionPixelSize(R.dimen.e_posV5), 0, 0);
		labelNatalTimeZone.setText(getString(R.string.n_timezoneno));
		LL_HCell_40.addView(labelNatalTimeZone);

		textNatalTimeZone = new TextView(this);
		textNatalTimeZone.setHeight(R_textHeight);
		textNatalTimeZone.setWidth(R_textWidth);
		textNatalTimeZone.setTextColor(Color.BLACK);
		// Fills the zone label and re-derives NatalTimeZone, writing it to preferences again.
		// getTimezoneName and getTimezoneTime each open and close the master database separately,
		// so this costs two lookups.
		textNatalTimeZone.setText(getTimezoneName(NatalTimeZoneNO));
		NatalTimeZone = getTimezoneTime(NatalTimeZoneNO);
		PListWriteTimezoneTime(NatalTimeZone);
		textNatalTimeZone.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_variableFont);
		LL_HCell_40.addView(textNatalTimeZone);

		LL_HCell_43	= new LinearLayout(this);
		LL_HCell_43.setOrientation(LinearLayout.HORIZONTAL);
		LL_HCell_43.setGravity(Gravity.CENTER);
		LL_HCell_43.addView(LL_HCell_40);

		timezonebtn = new ImageButton(this);
		timezonebtn.setImageResource(R.drawable.button94_ad);
		timezonebtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		timezonebtn.setOnClickListener(this);
		LL_HCell_43.addView(timezonebtn,createParam(WC,WC));
		LL_Base2.addView(LL_HCell_43);

		//SummerTime
		LL_HCell_50	= new LinearLayout(this);
		LL_HCell_50.setOrientation(LinearLayout.VERTICAL);

		labelNatalSummerTime = new TextView(this);
		labelNatalSummerTime.setHeight(R_midashiHeight1);
		labelNatalSummerTime.setWidth(R_textWidth);
		labelNatalSummerTime.setTextColor(R_bkColor_PEQ);
		labelNatalSummerTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_midashiFont);
		labelNatalSummerTime.setText(getString(R.string.n_dst));
		LL_HCell_50.addView(labelNatalSummerTime);

		textNatalSummerTime = new TextView(this);
		textNatalSummerTime.setHeight(R_textHeight);
		textNatalSummerTime.setWidth(R_textWidth);
		textNatalSummerTime.setTextColor(Color.BLACK);
		textNatalSummerTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_variableFont);
		// String.valueOf on a float prints it with at least one decimal, so an offset of 1 shows
		// as "1.0".
		textNatalSummerTime.setText(String.valueOf(NatalSummerTime));
		LL_HCell_50.addView(textNatalSummerTime);

		LL_HCell_53	= new LinearLayout(this);
		LL_HCell_53.setOrientation(LinearLayout.HORIZONTAL);
		LL_HCell_53.setGravity(Gravity.CENTER);
		LL_HCell_53.addView(LL_HCell_50);

		summertimebtn = new ImageButton(this);
		summertimebtn.setImageResource(R.drawable.button95_ad);
		summertimebtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		summertimebtn.setOnClickListener(this);
		LL_HCell_53.addView(summertimebtn,createParam(WC,WC));
		LL_Base2.addView(LL_HCell_53);

		//HouseSystem
		if(EditMode==0){
			// Only mode 0 gets this row, so textHouseSystem and housebtn stay null otherwise. The
			// house toggle listener checks for null, and validation checks EditMode, before
			// touching the label.
			LL_HCell_60	= new LinearLayout(this);
			LL_HCell_60.setOrientation(LinearLayout.VERTICAL);

			labelHouseSystem = new TextView(this);
			labelHouseSystem.setHeight(R_midashiHeight1);
			labelHouseSystem.setWidth(R_textWidth);
			labelHouseSystem.setTextColor(R_bkColor_PEQ);
			labelHouseSystem.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_midashiFont);
			labelHouseSystem.setText(getString(R.string.n_house));
			LL_HCell_60.addView(labelHouseSystem);

			textHouseSystem = new TextView(this);
			textHouseSystem.setHeight(R_textHeight);
			textHouseSystem.setWidth(R_textWidth);
			textHouseSystem.setTextColor(Color.BLACK);
			textHouseSystem.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_variableFont);
			textHouseSystem.setSingleLine();
			textHouseSystem.setEllipsize(TruncateAt.END);
			// The label text comes from the Java name table, using the HouseSystem index loaded by
			// PListInit.
			strHouseName = _BonzoGetHouseName(HouseSystem);
			textHouseSystem.setText(strHouseName);
			LL_HCell_60.addView(textHouseSystem);

			LL_HCell_63	= new LinearLayout(this);
			LL_HCell_63.setOrientation(LinearLayout.HORIZONTAL);
			LL_HCell_63.setGravity(Gravity.CENTER);
			LL_HCell_63.addView(LL_HCell_60);

			housebtn = new ImageButton(this);
			housebtn.setImageResource(R.drawable.button100_ad);
			housebtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
			housebtn.setOnClickListener(this);
			LL_HCell_63.addView(housebtn,createParam(WC,WC));
			LL_Base2.addView(LL_HCell_63);
		}

		// Lower button row: clear, book, delete, and then the auto-add caption and toggle stacked
		// in LL_HCell_81.
		LL_HCell_70	= new LinearLayout(this);
		LL_HCell_70.setOrientation(LinearLayout.HORIZONTAL);
		LL_HCell_70.setGravity(Gravity.CENTER_HORIZONTAL);

		//Clear Button
		clearbtn = new ImageButton(this);
		clearbtn.setImageResource(R.drawable.button3903);
		clearbtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		clearbtn.setOnClickListener(this);
		LL_HCell_70.addView(clearbtn,createParam(WC,WC));

		//DB Book Button
		dbbookbtn = new ImageButton(this);
		dbbookbtn.setImageResource(R.drawable.button3902);
		dbbookbtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		dbbookbtn.setOnClickListener(this);
		LL_HCell_70.addView(dbbookbtn,createParam(WC,WC));

		//DB Delete Button
		deletebtn = new ImageButton(this);
		deletebtn.setImageResource(R.drawable.button1002);
		deletebtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		deletebtn.setOnClickListener(this);
		LL_HCell_70.addView(deletebtn,createParam(WC,WC));

		//AutoAdd Mode
		LL_HCell_81	= new LinearLayout(this);
		LL_HCell_81.setOrientation(LinearLayout.VERTICAL);

		labelDBBook = new TextView(this);
		labelDBBook.setTextColor(R_bkColor_PEQ);
		labelDBBook.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_midashiFont);
		labelDBBook.setText(getString(R.string.BookAdd_Label));
		LL_HCell_81.addView(labelDBBook);

		DBAutoAddButton = new ToggleButton(this);
		DBAutoAddButton.setTextOn(getString(R.string.BookAdd_YES));
		DBAutoAddButton.setTextOff(getString(R.string.BookAdd_NO));
		// Shows on only when BookAddAutoRegist is 1, matching the house toggle's rule.
		if(BookAddAutoRegist==1){
			DBAutoAddButton.setChecked(true);
		}else{
			DBAutoAddButton.setChecked(false);
		}
		DBAutoAddButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, R_toggleFont);
		// Committed immediately for the same reason as the house toggle. onClick reads
		// BookAddAutoRegist when OK is pressed.
		DBAutoAddButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				if(DBAutoAddButton.isChecked())
					{BookAddAutoRegist = 1;}
				else
					{BookAddAutoRegist = 0;}
				sp = getSharedPreferences("plist", MODE_PRIVATE);
				edit = sp.edit();
				edit.putInt("BookAddAutoRegist", BookAddAutoRegist);
				edit.commit();
			}
		});
		LL_HCell_81.addView(DBAutoAddButton);
		LL_HCell_70.addView(LL_HCell_81);

		LL_Base2.addView(LL_HCell_70);

		LL_HCell_80	= new LinearLayout(this);
		LL_HCell_80.setOrientation(LinearLayout.HORIZONTAL);
		LL_HCell_80.setGravity(Gravity.CENTER_HORIZONTAL);
		//OK Button
		okbtn = new ImageButton(this);
		okbtn.setImageResource(R.drawable.button98_ad);
		okbtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		okbtn.setOnClickListener(this);
		LL_HCell_80.addView(okbtn,createParam(WC,WC));
		LL_Base2.addView(LL_HCell_80);

		// Mode 0 offers the book controls and hides delete. Every other mode, including the 9999
		// default, shows delete and hides the book controls.
		if(EditMode==0){
			labelDBBook.setVisibility(View.VISIBLE);
			DBAutoAddButton.setVisibility(View.VISIBLE);
			dbbookbtn.setVisibility(View.VISIBLE);
			deletebtn.setVisibility(View.GONE);
		}
		else{
			labelDBBook.setVisibility(View.GONE);
			DBAutoAddButton.setVisibility(View.GONE);
			dbbookbtn.setVisibility(View.GONE);
			deletebtn.setVisibility(View.VISIBLE);
		}

		//画面組立て
		LL_Base.addView(LL_Base_10);
		LL_Base.addView(LL_Base2);

		setContentView(LL_Base);
	}

	/**
	 * Each check compares v with a stored button, so a button not created in the current mode is
	 * null and never matches. The checks are separate ifs rather than else-ifs. The request codes
	 * 50, 52, 53, 54, 55 and 8 passed below select the matching refresh branch in
	 * onActivityResult.
	 */
	public void onClick(View v) {

		//DatePickerView Access
		if(v == datebtn){
			// If a launch fails, for example with ActivityNotFoundException, the exception is
			// caught, logged and reported with a toast, and this screen stays as it was. The other
			// launch branches below handle failure the same way.
			Intent i = new Intent(this,DatePickerView.class);
			try
			{
				startActivityForResult(i,50);
			}catch(Exception e)
			{
				Log.e("message", e.getMessage());
				Log.e("message", e.toString());
				Toast.makeText(this,"DatePickerViewOpen False",Toast.LENGTH_LONG).show();
			}
		}
		//MapView Access
		if(v == mapbtn){
			Intent i = new Intent(this,GoogleMapView.class);
			try
			{
				startActivityForResult(i,52);
			}catch(Exception e)
			{
				Log.e("message", e.getMessage());
				Log.e("message", e.toString());
				Toast.makeText(this,"MapViewOpen False",Toast.LENGTH_LONG).show();
			}
		}

		//TimezonePickerView Access
		if(v == timezonebtn){
			Intent i = new Intent(this,TimezonePickerView.class);
			try
			{
				startActivityForResult(i,53);
			}catch(Exception e)
			{
				Log.e("message", e.getMessage());
				Log.e("message", e.toString());
				Toast.makeText(this,"TimezonePickerViewOpen False",Toast.LENGTH_LONG).show();
			}
		}

		//DSTPickerView Access
		if(v == summertimebtn){
			Intent i = new Intent(this,DSTPickerView.class);
			try
			{
				startActivityForResult(i,54);
			}catch(Exception e)
			{
				Log.e("message", e.getMessage());
				Log.e("message", e.toString());
				Toast.makeText(this,"DSTPickerViewOpen False",Toast.LENGTH_LONG).show();
			}

		}

		//HousePickerView Access
		if(v == housebtn){
			Intent i = new Intent(this,HousePickerView.class);
			try
			{
				startActivityForResult(i,55);
			}catch(Exception e)
			{
				Log.e("message", e.getMessage());
				Log.e("message", e.toString());
				Toast.makeText(this,"HousePickerViewOpen False",Toast.LENGTH_LONG).show();
			}
		}
		//Book Access
		if(v == dbbookbtn){
			Intent i = new Intent(this, DBBookView.class);
			// DBBookView receives screenMode 1, and its result comes back under request code 8.
			i.putExtra("screenMode", 1);
			try
			{
				startActivityForResult(i,8);
			}catch(Exception e)
			{
				Log.e("message", e.getMessage());
				Log.e("message", e.toString());
				Toast.makeText(this,"DBBookView False",Toast.LENGTH_LONG).show();
			}
		}
		//Data Clear
		if(v == clearbtn ){
			// Blanks the labels and resets the stored date and time. The in-memory fields are left
			// untouched.
			DataClear();
		}
		//Book Update
		if(v == OKButton||v == okbtn){
			// Nothing is saved or closed unless every label passes validation. A failing check has
			// already shown its toast.
			if(CheckAndUITextFieldToPList()){
				// With auto-add on, MemoryToDB runs in the current mode and its result is ignored.
				// In mode 0 this inserts a new person row.
				if(BookAddAutoRegist==1){
					MemoryToDB();
				}
				boolean saved = true;
				// Only the mode 1 update decides the result code: a failed statement returns
				// RESULT_CANCELED. In every other mode the caller gets RESULT_OK.
				if(EditMode==1){
					saved = MemoryToDB();
				}
				Intent i = new Intent();
				setResult(saved ? RESULT_OK : RESULT_CANCELED, i);
				finish();
			}
		}
		//Book Delete
		if(v == deletebtn){
			// Setting EditMode to 2 makes MemoryToDB build the DELETE for selectRowID. The
			// activity finishes right after, so the screen never redraws in this mode.
			EditMode = 2;
			boolean deleted = MemoryToDB();
			Intent i = new Intent();
			setResult(deleted ? RESULT_OK : RESULT_CANCELED, i);
			finish();
		}
		//Close
		if(v == closebtn){
			// Finishes without calling setResult, so the caller receives RESULT_CANCELED.
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker changes nothing. Otherwise every field is reloaded from preferences
		// first, so the labels refreshed below show the stored values rather than those held
		// before the picker opened.
		if (resultCode != RESULT_OK)return;

		PListInit();

		// Request 50 comes from the date button. The date and time are rebuilt with the same
		// patterns and lack of padding as in screenCreate.
		if(requestCode == 50){
			//Date
			switch (DatePattern) {
			case 0:
				strDate = String.valueOf(NatalYear) + " /" + String.valueOf(NatalMonth) + " /" + String.valueOf(NatalDay);
				break;
			case 1:
				strDate = String.valueOf(NatalMonth) + " /" + String.valueOf(NatalDay) + " /" + String.valueOf(NatalYear);
				break;
			case 2:
				strDate = String.valueOf(NatalDay) + " /" + String.valueOf(NatalMonth) + " /" + String.valueOf(NatalYear);
				break;
			}
			textNatalDate.setText(strDate);
			strTime = String.valueOf(NatalHour) + " : " + String.valueOf(NatalMinute);
			textNatalTime.setText(strTime);
		}

		//MapView
		if(requestCode == 52){
			// Request 52 comes from the map button. Both coordinates pass through nf again.
			textNatalLatitude.setText(String.valueOf(nf.format(NatalLatitude)));
			textNatalLongitude.setText(String.valueOf(nf.format(NatalLongitude)));
		}

		//TimezonePickerView
		if(requestCode == 53){
			// Request 53 comes from the zone button. The offset is re-derived and stored again,
			// just as screenCreate does.
			textNatalTimeZone.setText(getTimezoneName(NatalTimeZoneNO));
			NatalTimeZone = getTimezoneTime(NatalTimeZoneNO);
			PListWriteTimezoneTime(NatalTimeZone);
		}

		//DSTPickerView
		if(requestCode == 54){
			textNatalSummerTime.setText(String.valueOf(NatalSummerTime));
		}

		//HousePicker
		if(requestCode == 55){
			// Reached only through housebtn, which exists only in mode 0, so textHouseSystem has
			// been created.
			textHouseSystem.setText(_BonzoGetHouseName(HouseSystem));
		}

		//DBBookView
		if(requestCode == 8){
			//Date
			switch (DatePattern) {
			// A choice from the book can change every value, so this branch refreshes the date,
			// time, house toggle, place, zone and daylight-saving labels together.
			case 0:
				strDate = String.valueOf(NatalYear) + " /" + String.valueOf(NatalMonth) + " /" + String.valueOf(NatalDay);
				break;
			case 1:
				strDate = String.valueOf(NatalMonth) + " /" + String.valueOf(NatalDay) + " /" + String.valueOf(NatalYear);
				break;
			case 2:
				strDate = String.valueOf(NatalDay) + " /" + String.valueOf(NatalMonth) + " /" + String.valueOf(NatalYear);
				break;
			}
			textNatalDate.setText(strDate);
			strTime = String.valueOf(NatalHour) + " : " + String.valueOf(NatalMinute);
			textNatalTime.setText(strTime);

			// setChecked does not fire the toggle's click listener, so the time label's visibility
			// and the stored house system are left as they are.
			if(NatalHouseButton==1){
				HouseButton.setChecked(true);
			}else{
				HouseButton.setChecked(false);
			}

			textNatalLatitude.setText(String.valueOf(nf.format(NatalLatitude)));
			textNatalLongitude.setText(String.valueOf(nf.format(NatalLongitude)));
			textNatalTimeZone.setText(getTimezoneName(NatalTimeZoneNO));
			NatalTimeZone = getTimezoneTime(NatalTimeZoneNO);
			PListWriteTimezoneTime(NatalTimeZone);
			textNatalSummerTime.setText(String.valueOf(NatalSummerTime));
		}
	}

	/**
	 * LayoutParam作成<br>
	 */
	private LinearLayout.LayoutParams createParam(int w, int h) {
		return new LinearLayout.LayoutParams(w, h);
	}

	private void PListInit(){

		//年月日時分秒の取得
		Calendar cal = Calendar.getInstance();
		// The current date and time act as defaults when the preferences hold no value yet.
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		int h = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);

		// Defaults: 99999 for the option values, houses on, date pattern 0, auto-add off, an empty
		// name, zone number 1, no daylight saving, position 0/0 and house system 0.
		sp = getSharedPreferences("plist", MODE_PRIVATE);
		option1 = sp.getInt("option1", 99999);
		Disp_Planet_Number = sp.getInt("Disp_Planet_Number", 99999);
		option2 = sp.getInt("option2", 99999);
		option2_now = sp.getInt("option2_now", 99999);
		NatalHouseButton = sp.getInt("NatalHouseButton", 1);
		DatePattern = sp.getInt("DatePattern", 0);
		BookAddAutoRegist = sp.getInt("BookAddAutoRegist", 0);
		NatalName = sp.getString("NatalName", "");
		NatalYear = sp.getInt("NatalYear", y);
		// Calendar.MONTH counts from 0, so April is read as 3 and defaults to 4.
		NatalMonth = sp.getInt("NatalMonth", m+1);
		NatalDay = sp.getInt("NatalDay", d);
		NatalHour = sp.getInt("NatalHour", h);
		NatalMinute = sp.getInt("NatalMinute", min);
		NatalTimeZoneNO = sp.getInt("NatalTimeZoneNO", 1);
		// The offset is not read from preferences. It is derived from the zone number through the
		// master database and written back, so the stored offset follows the stored zone number.
		NatalTimeZone = getTimezoneTime(NatalTimeZoneNO);
		PListWriteTimezoneTime(NatalTimeZone);
		// Daylight saving, latitude and longitude are stored as floats and widened to the fields'
		// types.
		NatalSummerTime = sp.getFloat("NatalSummerTime", 0);
		NatalLatitude = sp.getFloat("NatalLatitude", 0);
		NatalLongitude = sp.getFloat("NatalLongitude", 0);
		HouseSystem = sp.getInt("HouseSystem", 0);
		HouseSystemName = sp.getString("HouseSystemName", "PlacidianHouse");
	}

	/**
	 * _BonzoGetHouseName()<br>
	 *
	 * @param housenumber
	 * @return
	 */
	public String _BonzoGetHouseName(int housenumber) {

		// Numbers 0 through 15 map to named house systems and 16 to "Ephemeris". Any other number,
		// including a negative one, yields an empty string.
		String name = "";

		switch(housenumber){
			case 0 :
				name = "Placidian House System";
				break;
			case 1 :
				name = "Koch House System";
				break;
			case 2 :
				name = "Campanus House System";
				break;
			case 3 :
				name = "Regiomontanus House System";
				break;
			case 4 :
				name = "Topocentric House System";
				break;
			case 5 :
				name = "Alcabitius House System";
				break;
			case 6 :
				name = "Krusinski-Pisa House System";
				break;
			case 7 :
				name = "Equal House System";
				break;
			case 8 :
				name = "Porphyry House System";
				break;
			case 9 :
				name = "Solar House System";
				break;
			case 10 :
				name = "WholeSign House System";
				break;
			case 11 :
				name = "SolarSign House System";
				break;
			case 12 :
				name = "Horizon House System";
				break;
			case 13 :
				name = "EqualVehlow House System";
				break;
			case 14 :
				name = "Meridian House System";
				break;
			case 15 :
				name = "Morinus House System";
				break;
			case 16 :
				name = "Ephemeris";
				break;
			default:
				name = "";
				break;
		}

		return name;

	}

	/**
	 * getTimezoneName()<br>
	 *
	 * @param _NatalTimeZoneNO
	 * @return
	 */
	private String getTimezoneName(int _NatalTimeZoneNO) {

		// Result when no timezone entry has been collected yet.
		String NatalTimeZoneConutryname = new String();

		//SQLite Open Master DB
		mDbMasterHelper = new DataBaseMasterHelper(this);
		try {
			// createEmptyDataBase runs before each open. An IOException is rethrown as an Error
			// that nothing here catches, and an SQLException propagates unchanged to the caller.
			mDbMasterHelper.createEmptyDataBase();
			db = mDbMasterHelper.openDataBase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		} catch(SQLException sqle){
			throw sqle;
		}

		// TimeZone 名前取得
		try
        {
        	// Uses SELECT *, so the column positions read below depend on the timezone table's
        	// column order. The appended rowid is never read.
        	String sql = "SELECT *, rowid FROM timezone WHERE " +
        					"timezoneid" + " = " + _NatalTimeZoneNO;
            SQLiteCursor c = (SQLiteCursor)db.rawQuery(sql, null);

            int rowcount = c.getCount();

            // The cursor moves to the first row before the loop. rowcount bounds the loop, so an
            // empty result adds nothing to the list.
            c.moveToFirst();

            for (int i = 0; i < rowcount; i++) {
            	dataTimezone.add(new Timezone(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getFloat(3),
                        c.getInt(4),
                        c.getInt(5)
                        ));
                c.moveToNext();
            }
            c.close();
        }catch(SQLException e){
        	Log.e("ERROR", e.toString());
        }


		// Leaves the country name of the list's last entry, which is the row just appended when
		// the query matched.
		for (int i = 0; i < dataTimezone.size(); i++) {
			NatalTimeZoneConutryname = dataTimezone.get(i).getcountryname();
		}

		// Closed here, so each call pays for its own open and close.
		db.close();

		return NatalTimeZoneConutryname;
	}

	/**
	 * Check And UI Text Field Data Get to Application Param<br>
	 */
	private Boolean CheckAndUITextFieldToPList() {

		// Checks the labels in screen order and stops at the first empty one, showing its message.
		// The order is date, time, latitude, longitude, time zone, daylight saving, and then the
		// house system in mode 0 only.
		Boolean rtnflg = true;

		//Check
		if(textNatalDate.getText().equals("")||textNatalDate.getText().equals(null)){
			Toast.makeText(this,getString(R.string.Error_MSG_01), Toast.LENGTH_LONG).show();
			rtnflg = false;
		}else{
			if(textNatalTime.getText().equals("")||textNatalTime.getText().equals(null)){
				Toast.makeText(this,getString(R.string.Error_MSG_02), Toast.LENGTH_LONG).show();
				rtnflg = false;
			}else{
				if(textNatalLatitude.getText().equals("")||textNatalLatitude.getText().equals(null)){
					Toast.makeText(this,getString(R.string.Error_MSG_03), Toast.LENGTH_LONG).show();
					rtnflg = false;
				}else{
					if(textNatalLongitude.getText().equals("")||textNatalLongitude.getText().equals(null)){
						Toast.makeText(this,getString(R.string.Error_MSG_04), Toast.LENGTH_LONG).show();
						rtnflg = false;
					}else{
						if(textNatalTimeZone.getText().equals("")||textNatalTimeZone.getText().equals(null)){
							Toast.makeText(this,getString(R.string.Error_MSG_05), Toast.LENGTH_LONG).show();
							rtnflg = false;
						}else{
							if(textNatalSummerTime.getText().equals("")||textNatalSummerTime.getText().equals(null)){
								Toast.makeText(this,getString(R.string.Error_MSG_06), Toast.LENGTH_LONG).show();
								rtnflg = false;
							}else{
								if(EditMode==0){
									if(textHouseSystem.getText().equals("")||textHouseSystem.getText().equals(null)){
										Toast.makeText(this,getString(R.string.Error_MSG_07), Toast.LENGTH_LONG).show();
										rtnflg = false;
									}else{
										rtnflg = true;
									}
								}
							}
						}
					}
				}
			}
		}
		return rtnflg;
	}

	/**
	 * MemoryToDB()<br>
	 * Returns false when the statement fails.
	 */
	private boolean MemoryToDB() {
		// Opens the person database and builds one statement from the in-memory fields according
		// to EditMode. It runs that statement with execSQL and closes the database. done becomes
		// false only when execSQL throws SQLException.
		boolean done = true;

		//SQLite Open Tbl_Person
		mDbHelper = new DataBaseHelper(this);

		try {
			// Opening follows the same rules as the timezone lookups: an IOException becomes an
			// Error, and an SQLException propagates to the caller.
			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		} catch(SQLException sqle){
			throw sqle;
		}

		// SQLite Update
		try{
			String sql = new String();
			String strName = new String();
			// Empty by default, because the INSERT and DELETE have no placeholders. Only the
			// UPDATE binds an argument.
			Object[] bindArgs = new Object[0];

			// For 1990-04-15 at 09:05 the name is "1990/4/15 9:5". Mode 0 stores this as n_name
			// because that mode has no name field.
			strName = String.valueOf(NatalYear) + "/" + String.valueOf(NatalMonth) + "/" + String.valueOf(NatalDay) + " " + String.valueOf(NatalHour) + ":" + String.valueOf(NatalMinute);

			//Insert Workdata
			if(EditMode==0){
				// Numbers go straight into the VALUES list in the same order as the column list,
				// and the generated name is wrapped in single quotes.
				sql = "INSERT INTO person ( n_name, n_date_y, n_date_m, n_date_d, n_time_h, n_time_m, n_houseflg, n_latitude, n_longtitude, n_timezoneno, n_dst) VALUES (" +
						"'" + strName + "'," + NatalYear + "," + NatalMonth + "," + NatalDay + "," + NatalHour + "," + NatalMinute + "," + NatalHouseButton + "," + NatalLatitude + "," + NatalLongitude + "," + NatalTimeZoneNO + "," + NatalSummerTime +
						");";
			}

			//Update Workdata
			if(EditMode==1){
				// Takes the name from the edit field through the single ? placeholder and writes
				// every other column from memory. The WHERE clause limits it to the row whose
				// rowid is selectRowID.
				sql = "UPDATE person SET " +
			    		"n_name"			+ " = "	+ "?"	+ " , " +
			    		"n_date_y"		+ " = "	+ NatalYear 				+ ", " +
			    		"n_date_m"		+ " = "	+ NatalMonth 				+ ", " +
			    		"n_date_d"		+ " = "	+ NatalDay 					+ ", " +
			    		"n_time_h"			+ " = "	+ NatalHour 				+ ", " +
			    		"n_time_m"			+ " = "	+ NatalMinute 				+ ", " +
			    		"n_houseflg"		+ " = "	+ NatalHouseButton		+ ", " +
			    		"n_latitude"		+ " = "	+ NatalLatitude			+ ", " +
			    		"n_longtitude"		+ " = "	+ NatalLongitude		+ ", " +
			    		" n_timezoneno"	+ " = "	+ NatalTimeZoneNO		+ ", " +
			    		"n_dst"			+ " = "	+ NatalSummerTime			+ " WHERE rowid = " + selectRowID + ";";
				// textNatalName exists in mode 1, the only mode that reaches this line.
				bindArgs = new Object[]{textNatalName.getText().toString()};
			}

			//Delete Workdata
			if(EditMode==2){
				// Set only after the delete button has changed EditMode to 2.
				sql = "DELETE FROM person WHERE rowid = " + selectRowID + ";";
			}

			// Runs one statement per call. A caught SQLException still lets db.close run below.
			db.execSQL(sql, bindArgs);
		} catch (SQLException e) {
			Log.e("ERROR", e.toString());
			done = false;
		}

		db.close();
		return done;
	}

	/**
	 * setIntent()<br>
	 */
	protected void setIntent() {
		// This takes no argument, unlike Activity.setIntent(Intent); it only reads the starting
		// intent. Both extras default to 9999 when missing, and selectRowID matters only for
		// update and delete.
		Intent i = getIntent();
		selectRowID = i.getIntExtra("selectRowID", 9999);
		EditMode = i.getIntExtra("EditMode", 9999);
	}

	/**
	 * DataClear()<br>
	 */
	protected void DataClear(){
		// Blanks the labels only; the in-memory fields keep their values. The current date and
		// time are written to preferences below, so the next PListInit, for example after a picker
		// returns OK, brings them back. Place, zone and daylight-saving preferences are left
		// untouched.
		textNatalDate.setText("");
		textNatalTime.setText("");
		textNatalLatitude.setText("");
		textNatalLongitude.setText("");
		textNatalTimeZone.setText("");
		textNatalSummerTime.setText("");
		// The name field exists only in mode 1.
		if(EditMode==1) textNatalName.setText("");

		Calendar cal = Calendar.getInstance();
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		int h = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);

		//Save SharedPreferences
		sp = getSharedPreferences("plist", MODE_PRIVATE);
		edit = sp.edit();
		edit.putInt  	("NatalYear", y);
		// Calendar.MONTH is 0-based, so January is stored as 1.
		edit.putInt		("NatalMonth", m+1);
		edit.putInt		("NatalDay", d);
		edit.putInt		("NatalHour", h);
		edit.putInt  	("NatalMinute", min);
		edit.commit();
	}

	/**
	 * Performs the same lookup as getTimezoneName but returns the offset of the list's last entry.
	 * It returns 0 while the list is still empty.
	 */
	private float getTimezoneTime(int _NatalTimeZoneNO) {

		float NatalTimezoneTime = 0;

		//SQLite Open Master DB
		mDbMasterHelper = new DataBaseMasterHelper(this);
		try {
			mDbMasterHelper.createEmptyDataBase();
			db = mDbMasterHelper.openDataBase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		} catch(SQLException sqle){
			throw sqle;
		}

		// TimeZone 時差取得
		try
        {
        	// Uses the same query and column mapping as getTimezoneName, so a change to the
        	// timezone table affects both methods.
        	String sql = "SELECT *, rowid FROM timezone WHERE " +
        					"timezoneid" + " = " + _NatalTimeZoneNO;
            SQLiteCursor c = (SQLiteCursor)db.rawQuery(sql, null);

            int rowcount = c.getCount();

            c.moveToFirst();

            for (int i = 0; i < rowcount; i++) {
            	dataTimezone.add(new Timezone(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getFloat(3),
                        c.getInt(4),
                        c.getInt(5)
                        ));
                c.moveToNext();
            }
            c.close();
        }catch(SQLException e){
        	Log.e("ERROR", e.toString());
        }


		// Keeps the offset of the last entry, which is the row just appended when the query
		// matched.
		for (int i = 0; i < dataTimezone.size(); i++) {
			NatalTimezoneTime = dataTimezone.get(i).gettimezonetime();
		}

		db.close();

		return NatalTimezoneTime;
	}

	/**
	 * PListWriteTimezoneTime<br>
	 */
	private void PListWriteTimezoneTime(float mNatalTimeZone){

		// Stores the derived offset under "NatalTimeZone". PListInit never reads this key back; it
		// recomputes the offset from the zone number each time.
		sp = getSharedPreferences("plist", MODE_PRIVATE);
		edit = sp.edit();
		edit.putFloat	("NatalTimeZone", mNatalTimeZone);
		edit.commit();
	}
}
