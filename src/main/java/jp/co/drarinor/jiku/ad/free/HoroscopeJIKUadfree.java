/*
 * Runs the home screen of an astrology chart app: a scrollable toolbar, an entry screen for birth
 * data, a chart computed by the native "bonzo" library, and a drawn wheel of houses and planet
 * icons. onCreate checks the master database and loads options and birth data from the "plist"
 * preferences, looking the zone offset up in the timezone table. It then shows the toolbar over a
 * cover picture. When the entry screen returns OK, onActivityResult reloads the preferences and
 * calls ORBIT, which hands UT time and location to native code. It then calls ORBIT_Return, which
 * copies 16 planet, 12 house and 6 factor records into lists, and finally shows the chart buttons
 * and a new horoscopeView. Those lists and the KouseiTime fields are shared by the drawing code
 * and sent as extras to the other chart screens.
 */
package jp.co.drarinor.jiku.ad.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the click listener of every toolbar button itself, so each button registers this object
 * and onClick tells the buttons apart by comparing references.
 */
public class HoroscopeJIKUadfree  extends Activity implements MyData ,View.OnClickListener {

	/**
	 * Opened and closed inside getTimezoneTime, so it is not open between calls.
	 */
	private SQLiteDatabase db;
	private DataBaseHelper mDbHelper;
	/**
	 * getTimezoneTime replaces it with a new helper on every call.
	 */
	private DataBaseMasterHelper mDbMasterHelper;

	
	protected LinearLayout	LL;
	protected LinearLayout	LL_Base;

	/**
	 * Receives the rows that getTimezoneTime reads from the timezone table. The list is only
	 * appended to, and getTimezoneTime returns the zone time of its last element.
	 */
	ArrayList<Timezone> dataTimezone = new ArrayList<Timezone>();

	private Button ibtn01;
	private Button ibtn02;
	private Button ibtn04;
	private Button ibtn05;
	private Button ibtn06;
	private Button ibtn07;
	private Button ibtn08;
	private Button ibtn09;
	private Button ibtn10;
	
	/**
	 * createParam uses this for both width and height of every toolbar button and of the cover
	 * image.
	 */
	private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
	
	/**
	 * _date2string and _string2date share this pattern, so a stored start date parses back to the
	 * same minute; seconds are not kept.
	 */
	private static final String DATE_PATTERN = "yyyy.MM.dd HH:mm";
	
	/**
	 * Birth date and time fields. NatalMonth is 1-based (1 to 12) and ORBIT subtracts 1 before
	 * handing it to Calendar.
	 */
	int	NatalYear;
	int	NatalMonth;
	int	NatalDay;
	int	NatalHour;
	int	NatalMinute;
	int	NatalTimeZoneNO;
	/**
	 * Zone offset in hours, taken from the timezone table for NatalTimeZoneNO. ORBIT subtracts it,
	 * together with NatalSummerTime, from the local birth time.
	 */
	float   NatalTimeZone;
	float   NatalSummerTime;
	double	NatalLatitude;
	double	NatalLongitude;
	String NatalName;
	
	Date	StartDay_Option1;
	Date	StartDay_Option2;
	Date	StartDay_Option3;
	String strStartDay_horoscopeJIKU;
	Date	StartDay_horoscopeJIKU;

	int		option1;
	/**
	 * Number of planet icons onDraw draws, counted from index 0 of dataPlanet. It must stay
	 * between 0 and 16 because ORBIT_Return fills exactly 16 entries. Defaults to 5.
	 */
	int		Disp_Planet_Number;
	int		option2;
	/**
	 * Sets how many passes onDraw's outer planet loop makes (option2_now + 1). A value of 0 gives
	 * a single pass.
	 */
	int		option2_now;
	int		IconRate;
	/**
	 * Chooses the radial step between planet levels in onDraw: 0 small, 1 middle (the default), 2
	 * big. Any other value leaves the step at 0, so every level is drawn on the same radius.
	 */
	int		IconSize;
	int		BookAddAutoRegist;
	/**
	 * ORBIT passes this to BonzoSetHouseButtonJni. When it is 1, onDraw also prints each cusp's
	 * inr value and the ASC, IC, DES and MC labels. Defaults to 1.
	 */
	int		NatalHouseButton;
	int		DatePattern;

	/**
	 * House system code handed to BonzoOrbitJni. _BonzoGetHouseName gives names for codes 0 to 16.
	 */
	int		HouseSystem;
	String	HouseSystemName;

	/**
	 * Loaded from preferences, or defaulted to 0 there. onActivityResult sets it to 1 in memory
	 * once a chart has been computed.
	 */
	int		procStatus;
	/**
	 * The chart view currently on screen; each successful entry replaces it.
	 */
	View	CV;

	int		AspectLineNO;

	/**
	 * transSita writes the screen angle in radians here, and the planet loop reads it straight
	 * afterwards. Because it is a shared field, the call to transSita must come before the read.
	 */
	double  Sita;
	int     XMergin;
	int     YMergin;
	int     PXMergin;
	int     PYMergin;

	/**
	 * ORBIT_Return fills these with 16, 12 and 6 entries. They are null until the first successful
	 * entry, and the buttons that send them stay hidden until then.
	 */
	ArrayList<PlanetAd> dataPlanet;
	ArrayList<HouseAd> dataHouse;
	ArrayList<FactorAd> dataFactor;

	/**
	 * Scratch references for ORBIT_Return's loops. Each pass assigns a new object, so the entries
	 * in the lists are distinct.
	 */
	PlanetAd Planet;
	HouseAd House;
	FactorAd Factor;

	/**
	 * Read from native code in ORBIT_Return and passed unchanged as extras to every chart screen.
	 */
	int		KouseiTime_hours;
	int		KouseiTime_minutes;
	double	KouseiTime_seconds;

	//保存データ用
	SharedPreferences.Editor edit;
	/**
	 * Used by PListWriteTimezoneTime. PListInit declares locals with the same names and does not
	 * touch these.
	 */
	SharedPreferences  sp;

	/**
	 * Size of the wheel bitmap before and after rotation. The difference is used to keep the
	 * rotated copy centered.
	 */
	int				w_horoscope_before;
	int				w_horoscope_after;
	int				h_horoscope_before;
	int				h_horoscope_after;
	int				x_horoscope;
	int				y_horoscope;
	Bitmap horoscope,horoscope_matrix;
	Matrix matrix;

	int				selectRowID;
	int				horoscopeMode;

	int				imgWidth;
	int				imgHeight;

	/**
	 * Same use as the wheel sizes above, but for the house line bitmap. They are recomputed for
	 * every cusp.
	 */
	int				w_houseLine_before;
	int				w_houseLine_after;
	int				h_houseLine_before;
	int				h_houseLine_after;
	int				x_houseLine;
	int				y_houseLine;
	Bitmap houseLine,houseLine_matrix;
	
	/**
	 * Cover picture shown under the toolbar until the first chart replaces it.
	 */
	Bitmap coverBmp;
	ImageView coverImage;
	
	public HoroscopeJIKUadfree() {
	}
	
	static {
		// Loads the native library when the class is initialized, before any instance exists.
		// Every native method declared below binds to it, so if the load fails the class cannot be
		// used at all.
		System.loadLibrary("bonzo");
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The database check runs first because PListInit queries the timezone table through
        // getTimezoneTime. Preferences are read before the screen is built.
        super.onCreate(savedInstanceState);
        
		/*****   dbファイルの更新 *******************************/
        DBFileUpdate();
        
        /*****   プリファレンス読込、誕生日時取込 *******************************/
        PListInit(); 	//プリファレンス変数初期化

        /*****   screen create  *******************************/
        screenCreate();
    }


    /**
     * Reads every option from the "plist" preferences. A missing int is detected by the sentinel
     * 99999, replaced with a default and written back through the same editor, which commits once
     * at the end. On a fresh install, for example, option1 reads 99999, becomes 0 and is stored.
     * Birth fields that are absent default to the current local time. onActivityResult calls this
     * again to reload the values.
     */
    private void PListInit() {

        // Formatted as "yyyy.MM.dd HH:mm". It is stored only when no start date exists yet.
        Date now_date = Calendar.getInstance().getTime();
    	String	str_now_date = _date2string(now_date);	//現在日付をString型に変換

    	Calendar calendar = Calendar.getInstance();  
    	int year = calendar.get(Calendar.YEAR);  
    	int month = calendar.get(Calendar.MONTH);  
    	int day = calendar.get(Calendar.DAY_OF_MONTH);  
    	int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
    	int minute = calendar.get(Calendar.MINUTE);  
    	
        // プリファレンス読み込み
        SharedPreferences sp = getSharedPreferences("plist", MODE_PRIVATE);
        // These locals hide the sp and edit fields. Their changes are committed at the end of this
        // method, separately from the commit inside PListWriteTimezoneTime.
        SharedPreferences.Editor edit = sp.edit();

    	//各種オプション処理
        strStartDay_horoscopeJIKU = sp.getString("StartDay_horoscopeJIKU","NOT");
        // "NOT" means no start date has been saved yet, so the current time is written and
        // StartDay_horoscopeJIKU keeps its old value. Otherwise the text is parsed, which yields
        // null if it does not match DATE_PATTERN.
        if ( strStartDay_horoscopeJIKU.equals("NOT") ){
        	edit.putString("StartDay_horoscopeJIKU", str_now_date);
        } else {
        	StartDay_horoscopeJIKU = _string2date(strStartDay_horoscopeJIKU);
        }

		// Only a missing key produces the sentinel. Any stored value, including 0, is kept as it
		// is.
		option1 	= sp.getInt("option1",99999);
        if (option1 == 99999){
        	option1 = 0 ;
        	edit.putInt("option1", option1);
        }
		Disp_Planet_Number 	= sp.getInt("Disp_Planet_Number",99999);
        if (Disp_Planet_Number == 99999){
        	Disp_Planet_Number = 5 ;
        	edit.putInt("Disp_Planet_Number", Disp_Planet_Number);
        }
		option2 	= sp.getInt("option2",99999);
        if (option2 == 99999){
        	option2 = 0 ;
        	edit.putInt("option2", option2);
        }
		option2_now 	= sp.getInt("option2_now",99999);
        if (option2_now == 99999){
        	option2_now = 0 ;
        	edit.putInt("option2_now", option2_now);
        }
		IconRate 	= sp.getInt("IconRate",99999);
        if (IconRate == 99999){
        	IconRate = 0 ;
        	edit.putInt("IconRate", IconRate);
        }
		IconSize 	= sp.getInt("IconSize",99999);
        if (IconSize == 99999){
        	IconSize = 1 ;
        	edit.putInt("IconSize", IconSize);
        }
		BookAddAutoRegist 	= sp.getInt("BookAddAutoRegist",99999);
        if (BookAddAutoRegist == 99999){
        	BookAddAutoRegist = 0 ;
        	edit.putInt("BookAddAutoRegist", BookAddAutoRegist);
        }
		NatalHouseButton 	= sp.getInt("NatalHouseButton",99999);
        if (NatalHouseButton == 99999){
        	NatalHouseButton = 1 ;
        	edit.putInt("NatalHouseButton", NatalHouseButton);
        }
		DatePattern 	= sp.getInt("DatePattern",99999);
        if (DatePattern == 99999){
        	DatePattern = 0 ;
        	edit.putInt("DatePattern", DatePattern);
        }
		procStatus 	= sp.getInt("procStatus",99999);
        if (procStatus == 99999){
        	procStatus = 0 ;
        	edit.putInt("procStatus", procStatus);
        }
		// The defaults come from the current time. The month gets +1 so that a stored value and a
		// default are both 1-based.
		NatalYear 	= sp.getInt("NatalYear",year);
		NatalMonth 	= sp.getInt("NatalMonth",month+1);
		NatalDay 	= sp.getInt("NatalDay",day);
		NatalHour 	= sp.getInt("NatalHour",hour24);
		NatalMinute 	= sp.getInt("NatalMinute",minute);
		NatalTimeZoneNO 	= sp.getInt("NatalTimeZoneNO",1);
		// The value read here is overwritten at once by the table lookup for NatalTimeZoneNO, and
		// that result is then stored again. The preference therefore follows the table.
		NatalTimeZone 	= sp.getFloat("NatalTimeZone",0);
		NatalTimeZone = getTimezoneTime(NatalTimeZoneNO);
		PListWriteTimezoneTime(NatalTimeZone);
		NatalSummerTime 	= sp.getFloat("NatalSummerTime",0);
		// Coordinates are stored as float and widened to double. They are in degrees and become
		// radians in ORBIT.
		NatalLatitude 	= sp.getFloat("NatalLatitude",0);
		NatalLongitude 	= sp.getFloat("NatalLongitude",0);

		HouseSystem 	= sp.getInt("HouseSystem",0);
		// ORBIT_Return later replaces this with the name from _BonzoGetHouseName for HouseSystem.
		HouseSystemName 	= sp.getString("HouseSystemName","PlacidianHouse");

        // commit writes synchronously, so the defaults are on disk before the method returns.
        edit.commit();
    }
    
    /**
     * Builds a vertical base holding a horizontal toolbar inside a scroll view, with the cover
     * picture below it. Buttons 02 and 04 to 07 need a computed chart, so they start out GONE.
     */
    private void screenCreate() {

		Resources res = getResources();
		
    	/*****   LL create  *******************************/
    	LL_Base	=	new LinearLayout(this);
		LL_Base.setOrientation(LinearLayout.VERTICAL);

    	LL	=	new LinearLayout(this);
    	LL.setOrientation(LinearLayout.HORIZONTAL);

	    	/*****   ibtn01  *******************************/
			ibtn01	=	new Button(this);
			ibtn01.setText(getString(R.string.EntryView_Title));
			// getDimensionPixelSize already returns pixels, so the unit must be COMPLEX_UNIT_PX; a
			// scaled unit would scale the size a second time.
			ibtn01.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_fontsize));
			// Puts the icon to the left of the text, with the padding dimension between the two.
			ibtn01.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toolbar_11_entry, 0 , 0, 0);
			ibtn01.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.m_padding));
			ibtn01.setOnClickListener(this);
			LL.addView(ibtn01,createParam(WC,WC));
	    	/*****   ibtn02 ボタン *******************************/
			ibtn02	=	new Button(this);
			ibtn02.setText(getString(R.string.AspcetView_Title));
			ibtn02.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_fontsize));
			ibtn02.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toolbar_21_aspect, 0 , 0, 0);
			ibtn02.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.m_padding));
			ibtn02.setOnClickListener(this);
			LL.addView(ibtn02,createParam(WC,WC));
			// Hidden until onActivityResult shows it, because its click sends dataPlanet, which is
			// null before the first chart.
			ibtn02.setVisibility(View.GONE);
	    	/*****   ibtn04 ボタン *******************************/
			ibtn04	=	new Button(this);
			ibtn04.setText(getString(R.string.ClassificationView_Title));
			ibtn04.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_fontsize));
			ibtn04.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toolbar_41_class, 0 , 0, 0);
			ibtn04.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.m_padding));
			ibtn04.setOnClickListener(this);
			LL.addView(ibtn04,createParam(WC,WC));
			ibtn04.setVisibility(View.GONE);
	    	/*****   ibtn05 ボタン *******************************/
			ibtn05	=	new Button(this);
			ibtn05.setText(getString(R.string.PlanetaryView_Title));
			ibtn05.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_fontsize));
			ibtn05.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toolbar_51_planet, 0 , 0, 0);
			ibtn05.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.m_padding));
			ibtn05.setOnClickListener(this);
			LL.addView(ibtn05,createParam(WC,WC));
			ibtn05.setVisibility(View.GONE);
	    	/*****   ibtn06   ボタン *******************************/
			ibtn06	=	new Button(this);
			ibtn06.setText(getString(R.string.HouseView_Title));
			ibtn06.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_fontsize));
			ibtn06.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toolbar_61_house, 0 , 0, 0);
			ibtn06.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.m_padding));
			ibtn06.setOnClickListener(this);
			LL.addView(ibtn06,createParam(WC,WC));
			ibtn06.setVisibility(View.GONE);
	    	/*****   ibtn07   ボタン *******************************/
			ibtn07	=	new Button(this);
			ibtn07.setText(getString(R.string.EntryDisplayView_Title));
			ibtn07.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_fontsize));
			ibtn07.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toolbar_71_data, 0 , 0, 0);
			ibtn07.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.m_padding));
			ibtn07.setOnClickListener(this);
			LL.addView(ibtn07,createParam(WC,WC));
			ibtn07.setVisibility(View.GONE);
	    	/*****   ibtn08   ボタン *******************************/
			ibtn08	=	new Button(this);
			ibtn08.setText(getString(R.string.DBBookView_Title));
			ibtn08.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_fontsize));
			ibtn08.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toolbar_101_book, 0 , 0, 0);
			ibtn08.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.m_padding));
			ibtn08.setOnClickListener(this);
			LL.addView(ibtn08,createParam(WC,WC));
	    	/*****   ibtn09   ボタン *******************************/
			ibtn09	=	new Button(this);
			ibtn09.setText(getString(R.string.SettingView_Title));
			ibtn09.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_fontsize));
			ibtn09.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toolbar_81_setting, 0 , 0, 0);
			ibtn09.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.m_padding));
			ibtn09.setOnClickListener(this);
			LL.addView(ibtn09,createParam(WC,WC));
	    	/*****   ibtn10   ボタン *******************************/
			ibtn10	=	new Button(this);
			ibtn10.setText(getString(R.string.HelpView_Title));
			ibtn10.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.m_fontsize));
			ibtn10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toolbar_91_info, 0 , 0, 0);
			ibtn10.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.m_padding));
			ibtn10.setOnClickListener(this);
			LL.addView(ibtn10,createParam(WC,WC));
			
	    /*****   HorizontalScrollView create  *******************************/
		HorizontalScrollView HScroll = new HorizontalScrollView(this);
		// The scroll view lets buttons that go past the screen width be reached by scrolling
		// sideways.
		HScroll.addView(LL);

		//LL_Base
		LL_Base.addView(HScroll);

		//背景画像作成

		coverBmp = BitmapFactory.decodeResource(getResources(), R.drawable.back19_ad);
		// Decoded once here. onActivityResult removes it from the layout when the first chart is
		// shown.
		coverImage = new ImageView(this);
		coverImage.setImageBitmap(coverBmp);
		LL_Base.addView(coverImage,createParam(WC,WC));

		// setContentView
        setContentView(LL_Base);
    	
    }
    
	/**
	 * Starts the screen that belongs to the clicked button. Entry uses startActivityForResult with
	 * request code 1; the other buttons use plain startActivity. If a start throws, a toast names
	 * the screen and the app keeps running.
	 */
	@Override
	public void onClick(View v) {
		
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setPositiveButton("OK", null);

		// Reference comparison against the button fields; a view that matches no button falls
		// through and nothing happens.
		if( v == ibtn01 ){
			/***************** EntryView  *************************************/
			dlg.setMessage("ibtn01");
	        Intent intent=new Intent(this,EntryView.class);
	        // EditMode 0 is sent to EntryView. Request code 1 must match the case that
	        // onActivityResult handles.
	        intent.putExtra("EditMode", 0);

	        try{
	        	startActivityForResult(intent, 1);
	        	
	        }catch(Exception e){
	        	Toast.makeText(this, "EntryViewOpen False", Toast.LENGTH_LONG).show();
	        }
		}else if( v == ibtn02 ){
			/***************** AspectView  *************************************/
	        Intent intent=new Intent(this,AspectView.class);
		        // The three lists go as Serializable extras along with the three KouseiTime
		        // values. All four chart screens receive the same six keys.
		        intent.putExtra("objPlanet", dataPlanet);
		        intent.putExtra("objHouse", dataHouse);
		        intent.putExtra("objFactor", dataFactor);
		        intent.putExtra("objKouseiTime_hours", KouseiTime_hours);
		        intent.putExtra("objKouseiTime_minutes", KouseiTime_minutes);
		        intent.putExtra("objKouseiTime_seconds", KouseiTime_seconds);
	
			    try{
			       	startActivity(intent);
			    }catch(Exception e){
			        Log.e("AspectView message", e.getMessage());
			        Log.e("AspectView message", e.toString());
			        Toast.makeText(this, "AspectView False", Toast.LENGTH_LONG).show();
		        }
		}else if( v == ibtn04 ){
			/***************** ClassificationView  *************************************/
	        Intent intent=new Intent(this,ClassificationView.class);
		        intent.putExtra("objPlanet", dataPlanet);
		        intent.putExtra("objHouse", dataHouse);
		        intent.putExtra("objFactor", dataFactor);
		        intent.putExtra("objKouseiTime_hours", KouseiTime_hours);
		        intent.putExtra("objKouseiTime_minutes", KouseiTime_minutes);
		        intent.putExtra("objKouseiTime_seconds", KouseiTime_seconds);

	        try{
		       	startActivity(intent);
	        }catch(Exception e){
		        Log.e("ClassificationView message", e.getMessage());
		        Log.e("ClassificationView message", e.toString());
		        Toast.makeText(this, "ClassificationView False", Toast.LENGTH_LONG).show();
	        }
		}else if( v == ibtn05 ){
			/***************** PlanetaryView  *************************************/
	        Intent intent=new Intent(this,PlanetaryView.class);
		        intent.putExtra("objPlanet", dataPlanet);
		        intent.putExtra("objHouse", dataHouse);
		        intent.putExtra("objFactor", dataFactor);
		        intent.putExtra("objKouseiTime_hours", KouseiTime_hours);
		        intent.putExtra("objKouseiTime_minutes", KouseiTime_minutes);
		        intent.putExtra("objKouseiTime_seconds", KouseiTime_seconds);

	        try{
		       	startActivity(intent);
	        }catch(Exception e){
		        Log.e("PlanetaryView message", e.getMessage());
		        Log.e("PlanetaryView message", e.toString());
		        Toast.makeText(this, "PlanetaryView False", Toast.LENGTH_LONG).show();
	        }
		}else if( v == ibtn06 ){
			/***************** HouseView  *************************************/
	        Intent intent=new Intent(this,HouseView.class);
		        intent.putExtra("objPlanet", dataPlanet);
		        intent.putExtra("objHouse", dataHouse);
		        intent.putExtra("objFactor", dataFactor);
		        intent.putExtra("objKouseiTime_hours", KouseiTime_hours);
		        intent.putExtra("objKouseiTime_minutes", KouseiTime_minutes);
		        intent.putExtra("objKouseiTime_seconds", KouseiTime_seconds);
	        try{
		       	startActivity(intent);
	        }catch(Exception e){
		        Log.e("HouseView message", e.getMessage());
		        Log.e("HouseView message", e.toString());
		        Toast.makeText(this, "HouseView False", Toast.LENGTH_LONG).show();
	        }
		}else if( v == ibtn07 ){
			/***************** EntryDisplayView  *************************************/
	        Intent intent=new Intent(this,EntryDisplayView.class);
		        intent.putExtra("objPlanet", dataPlanet);
		        intent.putExtra("objHouse", dataHouse);
		        intent.putExtra("objFactor", dataFactor);
		        intent.putExtra("objKouseiTime_hours", KouseiTime_hours);
		        intent.putExtra("objKouseiTime_minutes", KouseiTime_minutes);
		        intent.putExtra("objKouseiTime_seconds", KouseiTime_seconds);

	        try{
		       	startActivity(intent);
	        }catch(Exception e){
		        Log.e("EntryDisplayView message", e.getMessage());
		        Log.e("EntryDisplayView message", e.toString());
		        Toast.makeText(this, "EntryDisplayView False", Toast.LENGTH_LONG).show();
	        }
		}else if( v == ibtn08 ){
			/***************** DBBookView  *************************************/
			dlg.setMessage("ibtn08");
	        Intent intent=new Intent(this,DBBookView.class);
	        // screenMode 0 is passed to DBBookView.
	        intent.putExtra("screenMode",0);
	        try{
	        	startActivity(intent);
	        }catch(Exception e){
	        	Toast.makeText(this, "DBBookView False", Toast.LENGTH_LONG).show();
	        }
		}else if( v == ibtn09 ){
			/***************** settingView  *************************************/
			dlg.setMessage("ibtn09");
	        Intent intent=new Intent(this,settingView.class);
	        try{
	        	startActivity(intent);
	        }catch(Exception e){
	        	Toast.makeText(this, "settingView False", Toast.LENGTH_LONG).show();
	        }
		}else if( v == ibtn10 ){
			/***************** helpView  *************************************/
			dlg.setMessage("ibtn10");
	        Intent intent=new Intent(this,helpView.class);
	        try{
	        	startActivity(intent);
	        }catch(Exception e){
	        	Toast.makeText(this, "helpView False", Toast.LENGTH_LONG).show();
	        }
		}
	}


	/**
	 * Handles only request code 1 with RESULT_OK; a cancelled entry leaves the screen as it was.
	 * The order matters: preferences, then the native computation, then the lists, and only then
	 * the view that draws them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch (requestCode) {
	    	case 1:
	    		if (resultCode == RESULT_OK) {
		    		//保存データ用
		        	PListInit();
		    		// ORBIT must run before ORBIT_Return, which reads the per-index values back
		    		// from native code.
		    		ORBIT();
		    		ORBIT_Return();
	    			procStatus = 1;
	    			
					// The lists now exist, so the buttons that send them can be shown.
					ibtn02.setVisibility(View.VISIBLE);
					ibtn04.setVisibility(View.VISIBLE);
					ibtn05.setVisibility(View.VISIBLE);
					ibtn06.setVisibility(View.VISIBLE);
					ibtn07.setVisibility(View.VISIBLE);
					//背景画像削除
					LL_Base.removeView(coverImage);

					// The chart view is added only after ORBIT_Return has filled dataHouse and
					// dataPlanet, because onDraw indexes into both lists without checks.
					// A chart from an earlier entry is replaced, not kept above the new one.
					LL_Base.removeView(CV);
					CV = new horoscopeView(this);			
		            LL_Base.addView(CV); 				
	    		}
	    }
	}

	/**
	 * Converts the local birth time to UT, turns it into a JD value through native code, and
	 * passes it with the location to BonzoOrbitJni.
	 */
	protected void ORBIT() {
			

		Calendar Natal = Calendar.getInstance();
		// Degrees per radian, about 57.29578; dividing a degree value by it gives radians.
		double	dblDEG = 180 / Math.PI ;

		//出生時刻 (NatalMonthは1始まり、Calendarの月は0始まり)
		Natal.set(NatalYear,NatalMonth - 1,NatalDay,NatalHour,NatalMinute);
		// Zone and summer offsets in hours become negative seconds. For example, zone 9 and summer
		// 0 give -32400, so a local 08:30 becomes 23:30 of the previous day. Fractional zones
		// survive: 5.75 gives -20700.
		int intervalTime = (int)(-1 * ( NatalTimeZone + NatalSummerTime ) * 60 * 60);
		// Calendar.add carries over into day, month and year. Calendar.set leaves the seconds at
		// the current clock's value, but only minutes are passed on.
		Natal.add(Calendar.SECOND, intervalTime);	//誕生時刻 出生時刻から時差を引いた時刻

		//誕生時刻からJDに変換
		double wkJD = BonzoJDJni( Natal.get(Calendar.YEAR), 
								  Natal.get(Calendar.MONTH) + 1, 
								  Natal.get(Calendar.DAY_OF_MONTH), 
								  Natal.get(Calendar.HOUR_OF_DAY), 
								  Natal.get(Calendar.MINUTE));
		
		// Example: 135 degrees divided by 57.29578 gives about 2.356 radians.
		double LG = NatalLongitude / dblDEG;
        double LA = NatalLatitude / dblDEG;
        
		double	wkJD_House;	//室計算時刻のJD値 ドーム表示
		double	wkJD_LG;	//室計算時刻の経度（Radian) ドーム表示
		double	wkJD_LA;	//室計算時刻の緯度（Radian) ドーム表示
		
		// The house computation uses the same time and place as the birth chart.
		wkJD_House = wkJD;
		wkJD_LG = LG;
		wkJD_LA = LA;

		// Both settings are made before BonzoOrbitJni runs.
		BonzoSetHouseButtonJni(NatalHouseButton); //時刻区画値 1 新時刻法 0 古時刻法
		BonzoSetHoroscopeModeJni(0); // 固定設定
				
		// Location goes in twice: in radians (LG, LA) and in degrees (NatalLongitude,
		// NatalLatitude).
		BonzoOrbitJni(
				wkJD,
				LG,
				LA,
				HouseSystem,	//室系コード
				wkJD_House,
				wkJD_LG,
				wkJD_LA,
				NatalLongitude,
				NatalLatitude);
		
	}
		
	/**
	 * Builds fresh lists on each call, so extras sent after a new entry carry the new chart and
	 * never the old lists.
	 */
	protected void ORBIT_Return(){

        dataPlanet = new ArrayList<PlanetAd>();
        dataHouse = new ArrayList<HouseAd>();
        dataFactor = new ArrayList<FactorAd>();
        
        // 16 planets, indices 0 to 15. onDraw uses only the first Disp_Planet_Number of them.
        for(int i=0; i <16; i++){
        	Planet	=	new	PlanetAd();
        	Planet.RA_J2000 = getPlanetRAJ2000(i);
        	Planet.RA = getPlanetRA(i);
        	Planet.RA_before = getPlanetRAbefore(i);
        	Planet.RA_after = getPlanetRAafter(i);
        	Planet.DEC_J2000 = getPlanetDECJ2000(i);
        	Planet.DEC = getPlanetDEC(i);
        	Planet.DEC_before = getPlanetDECbefore(i);
        	Planet.DEC_after = getPlanetDECafter(i);
        	Planet.LP = getPlanetLP(i);
        	Planet.LP_before = getPlanetLPbefore(i);
        	Planet.LP_after = getPlanetLPafter(i);
        	Planet.BP = getPlanetBP(i);
        	Planet.BP_before = getPlanetBPbefore(i);
        	Planet.BP_after = getPlanetBPafter(i);
        	Planet.Direction = getPlanetDirection(i);
        	Planet.RA_J2000_HMS_hours = getPlanetRAJ2000HMShours(i);
        	Planet.RA_J2000_HMS_minutes = getPlanetRAJ2000HMSminutes(i);
        	Planet.RA_J2000_HMS_seconds = getPlanetRAJ2000HMSseconds(i);
        	Planet.RA_J2000_HM_hours = getPlanetRAJ2000HMhours(i);
        	Planet.RA_J2000_HM_minutes = getPlanetRAJ2000HMminutes(i);
        	Planet.DEC_DMS_neg = getPlanetDECDMSneg(i);
        	Planet.DEC_DMS_degrees = getPlanetDECDMSdegrees(i);
        	Planet.DEC_DMS_minutes = getPlanetDECDMSminutes(i);
        	Planet.DEC_DMS_seconds = getPlanetDECDMSseconds(i);
        	Planet.LP_HMS_hours = getPlanetLPHMShours(i);
        	Planet.LP_HMS_minutes = getPlanetLPHMSminutes(i);
        	Planet.LP_HMS_seconds = getPlanetLPHMSseconds(i);
        	Planet.LP_HM_hours = getPlanetLPHMhours(i);
        	Planet.LP_HM_minutes = getPlanetLPHMminutes(i);
        	Planet.LP_POS_number = getPlanetLPPOSnumber(i);
        	Planet.LP_POS_degrees = getPlanetLPPOSdegrees(i);
        	Planet.LP_POS_minutes = getPlanetLPPOSminutes(i);
        	Planet.LP_POS_minutes_int = getPlanetLPPOSminutesint(i);
        	Planet.Level = getPlanetLevel(i);
        	Planet.HouseNum = getPlanetHouseNum(i);
        	Planet.HouseRad = getPlanetHouseRad(i);
        	Planet.HOUSE_POS_number = getPlanetHOUSEPOSnumber(i);
        	Planet.HOUSE_POS_degrees = getPlanetHOUSEPOSdegrees(i);
        	Planet.HOUSE_POS_minutes = getPlanetHOUSEPOSminutes(i);
        	Planet.HOUSE_POS_minutes_int = getPlanetHOUSEPOSminutesint(i);

	        dataPlanet.add(Planet);
        }
        
        // 12 houses. onDraw reads all of them and also reads index i + 1 for every i up to 10.
        for(int i=0; i <12; i++){
        	House	=	new	HouseAd();
        	House.num = getHousenum(i);
        	House.pos = getHousepos(i);
        	House.inr = getHouseinr(i);
        	House.rad = getHouserad(i);
        	House.con = getHousecon(i);
        	House.pos_POS_number = getHouseposPOSnumber(i);
        	House.pos_POS_degrees = getHouseposPOSdegrees(i);
        	House.pos_POS_minutes = getHouseposPOSminutes(i);
        	House.pos_POS_minutes_int = getHouseposPOSminutesint(i);
		        
        	dataHouse.add(House);
        }

        // 6 factor records, read here only to be passed on as extras.
        for(int i=0; i <6; i++){
        	Factor =	new	FactorAd();
        	Factor.FR = getFactorFR(i);
        	Factor.FR_POS_number = getFactorFRPOSnumber(i);
        	Factor.FR_POS_degrees = getFactorFRPOSdegrees(i);
        	Factor.FR_POS_minutes = getFactorFRPOSminutes(i);
        	Factor.FR_POS_minutes_int = getFactorFRPOSminutesint(i);
        	Factor.HOUSE_POS_number = getFactorHOUSEPOSnumber(i);
        	Factor.HOUSE_POS_degrees = getFactorHOUSEPOSdegrees(i);
        	Factor.HOUSE_POS_minutes = getFactorHOUSEPOSminutes(i);
        	Factor.HOUSE_POS_minutes_int = getFactorHOUSEPOSminutesint(i);
	        dataFactor.add(Factor);
        }
        
        // Three separate native getters supply hours, minutes and seconds.
        KouseiTime_hours = getKouseiTimeHMShours();
        KouseiTime_minutes = getKouseiTimeHMSminutes();
        KouseiTime_seconds = KouseiTimeHMSseconds();

		// The name comes from the Java table rather than from native code. Codes outside 0 to 16
		// give an empty string.
		HouseSystemName = _BonzoGetHouseName(HouseSystem);
     }
	

	/**
	 * Inner view that draws the chart from the outer activity's lists and options. It must not be
	 * drawn before ORBIT_Return has filled dataHouse and dataPlanet.
	 */
	class	horoscopeView	extends	View	{

		int	ScreenWidth;
		int	ScreenHeight;

		/**
		 * Focusable so the view can take focus.
		 */
		public	horoscopeView(Context	context)
		{
			super(context);
			setFocusable(true);
		}


		/**
		 * Draws, in order: the background, the wheel rotated by the first house's pos, twelve cusp
		 * lines with house numbers and sign images (plus optional labels), the planet icons, and
		 * finally the center marker. Bitmaps are decoded again on every draw.
		 */
		@Override
		protected	void	onDraw(Canvas canvas)
		{
			super.onDraw(canvas);

	        Resources res = getResources();

	        Paint mPaint = new Paint();
			String paintString = new	String();	        
			String paintString2 = new	String();	        

	        // All dimensions are in pixels. Every y coordinate is shifted down by the start
	        // margin, and the chart center is (R_xCenter, R_yCenter).
	        int	startYMergin = res.getDimensionPixelSize(R.dimen.h_yStart);
	        int R_xCenter = res.getDimensionPixelSize(R.dimen.h_xCenter);
	        int R_yCenter = res.getDimensionPixelSize(R.dimen.h_yCenter) + startYMergin;
	        int R_offsetHouseNumberPos = res.getDimensionPixelSize(R.dimen.h_offsetHouseNumberPos);
	        int R_imageHouse = res.getDimensionPixelSize(R.dimen.h_imageHouse);	        
	        int R_imagePlanet = res.getDimensionPixelSize(R.dimen.h_imagePlanet);	        
	        int R_centerToHouseNumberLength = res.getDimensionPixelSize(R.dimen.h_centerToHouseNumberLength);
	        int R_distNatal = res.getDimensionPixelSize(R.dimen.h_distNatal);
	        int R_mergin2 = res.getDimensionPixelSize(R.dimen.h_transSitaMergin2);
	        int R_mergin5 = res.getDimensionPixelSize(R.dimen.h_transSitaMergin5);
	        
			// 背景作成
	        Drawable bitmapDrawable = getContext().getResources().getDrawable(R.drawable.back18_ip);
	        int imgWidth = res.getDimensionPixelSize(R.dimen.I_w_back18_ip);
	        int imgHeight = res.getDimensionPixelSize(R.dimen.I_h_back18_ip);
			// The background is drawn from the canvas origin at the size given by its dimensions.
			bitmapDrawable.setBounds(0, 0,imgWidth ,imgHeight);
			bitmapDrawable.draw(canvas);

					// 共通
				R.drawable rRaw = new R.drawable();
					//第1室表示（ASCIs）
				x_horoscope = 0;
				y_horoscope = 0 + startYMergin;

				// Matrix.postRotate turns clockwise on screen for positive degrees, so the wheel
				// turns by the first house's pos.
				float	drawRotation = (float)dataHouse.get(0).pos;
				horoscope = BitmapFactory.decodeResource(getResources(), R.drawable.horoscope14);
				matrix = new Matrix();
				matrix.postRotate(drawRotation);

				w_horoscope_before = horoscope.getWidth();
				h_horoscope_before = horoscope.getHeight();

				// Rotating through a matrix returns a bitmap sized to the rotated content's
				// bounding box, which is larger than the source except at multiples of 90 degrees.
				horoscope_matrix =  Bitmap.createBitmap(horoscope
						, 0,0
						, w_horoscope_before
						, h_horoscope_before
						, matrix, true);

				w_horoscope_after = horoscope_matrix.getWidth();
				h_horoscope_after = horoscope_matrix.getHeight();

				// Shifts the larger rotated bitmap back so its center stays where the unrotated
				// one was. Example: 100x100 at 45 degrees becomes about 141 wide, giving an offset
				// of -20.
				x_horoscope = x_horoscope + (w_horoscope_before - w_horoscope_after)/2 ;
		
				y_horoscope = y_horoscope +	(h_horoscope_before - h_horoscope_after)/2 ;
				
				//表示
				canvas.drawBitmap(horoscope_matrix,x_horoscope,y_horoscope,null);

					//室線表示
				int	BM_HOUSELINE_HEIGHT=0;
				for(int i=0; i < 12; i++){
					x_houseLine = 0;
					y_houseLine = 0;
					// Rotation is 270 minus rad, plus 360 when rad is positive. rad 30 gives 600
					// (the same turn as 240) and rad -30 gives 300.
					if(dataHouse.get(i).rad <=0){
						drawRotation = (float)(270 - dataHouse.get(i).rad);
					} else{
						drawRotation = (float)(270 + 360 - dataHouse.get(i).rad);
					}				
					houseLine = BitmapFactory.decodeResource(getResources(), R.drawable.line03ad);
					// Taken from the first decoded line only; every cusp decodes the same
					// resource.
					if(i==0){
						BM_HOUSELINE_HEIGHT=houseLine.getHeight();
					}
					
					matrix = new Matrix();
					matrix.postRotate(drawRotation);
					
					w_houseLine_before = houseLine.getWidth();
					h_houseLine_before = houseLine.getHeight();
					
					houseLine_matrix = Bitmap.createBitmap(houseLine
							,0,0
							,w_houseLine_before
							,h_houseLine_before
							,matrix, true);
					
					w_houseLine_after = houseLine_matrix.getWidth();
					h_houseLine_after = houseLine_matrix.getHeight();
					
					// The unrotated line would start at the chart center and be vertically
					// centered on it; the offsets keep the rotated copy's center at that same
					// spot.
					x_houseLine = x_houseLine + R_xCenter + (w_houseLine_before - w_houseLine_after)/2 ;
					y_houseLine = y_houseLine + R_yCenter - (BM_HOUSELINE_HEIGHT/2) + (h_houseLine_before - h_houseLine_after)/2 ;

					canvas.drawBitmap(houseLine_matrix,x_houseLine,y_houseLine,null);

					//室番号
					int	x_HouseNumber;
					int	y_HouseNumber;

					float	rSita;

					//ペイントオブジェクトのフォントサイズを設定
					float fontSize = res.getDimensionPixelSize(R.dimen.h_houseNumberFont);
					mPaint.setTextSize(fontSize);

					//ペイントオブジェクトのフォントカラーを設定
					mPaint.setColor(Color.BLACK);

					// Houses are numbered from 1 while the list index starts at 0.
					paintString = String.valueOf(i + 1);

					// The number sits midway between this cusp and the next. House 12 uses 360 as
					// its next cusp: rad 330 gives 345.
					if( i < 11 ){
						float	wkHouseInside;
						wkHouseInside = (float) dataHouse.get(i + 1).rad;

						float	wkHouseOutside;
						wkHouseOutside = (float) dataHouse.get(i).rad;

						rSita = (wkHouseInside + wkHouseOutside) / 2;
					}
					else{
						float	wkHouseInside;
						wkHouseInside = 0 + 360;

						float	wkHouseOutside;
						wkHouseOutside = (float) dataHouse.get(i).rad;

						rSita = (wkHouseInside + wkHouseOutside) / 2;
					}

					transSita(rSita);	

		            // transSita2 turns the degree value into the screen angle in radians; cosine
		            // and sine then place the label on a circle around the center.
		            x_HouseNumber = (int) (R_centerToHouseNumberLength * Math.cos(transSita2(rSita)))
					+ R_xCenter - R_offsetHouseNumberPos;
		            y_HouseNumber = (int) (R_centerToHouseNumberLength * Math.sin(transSita2(rSita)))
					+ R_yCenter	- R_offsetHouseNumberPos;

		            // 室番号描画
		            canvas.drawText(paintString,
		            		x_HouseNumber, y_HouseNumber,mPaint);

					//室を象徴する星座の表示
		            int	x_HouseNumberRad2;
		            int	y_HouseNumberRad2;
					float	HouseRad;
					int	centerToOutHouseImage1;
		            int	centerToOutHouseImage2;

		            // Radii at 93% and 90% of R_xCenter. Integer truncation applies: R_xCenter 300
		            // gives 279 and 270.
		            centerToOutHouseImage1 = R_xCenter - (int)(R_xCenter * 0.07) ;
		            centerToOutHouseImage2 = R_xCenter - (int)(R_xCenter * 0.10) ;

		            // Negative rad is moved into range by adding 360, so -30 becomes 330.
		            if(dataHouse.get(i).rad >=0){
		            	HouseRad = (float)dataHouse.get(i).rad;
		            } else{
						HouseRad = (float)(360 + dataHouse.get(i).rad);
					}

					//星座画像表示
		            //　AscとDes(1,7房）のみ星座画像を外側に置く  	
					if ( i ==0 || i ==6) {
						// Cusps 1 and 7 use the 90% radius; all other cusps use 93%.
						x_HouseNumberRad2 = (int) ( centerToOutHouseImage2 * Math.cos(transSita2(HouseRad))) + R_xCenter - R_imageHouse / 2;
						y_HouseNumberRad2 = (int) ( centerToOutHouseImage2 * Math.sin(transSita2(HouseRad))) + R_yCenter - R_imageHouse / 2;
					} else {
						x_HouseNumberRad2 = (int) ( centerToOutHouseImage1 * Math.cos(transSita2(HouseRad))) + R_xCenter - R_imageHouse / 2;
						y_HouseNumberRad2 = (int) ( centerToOutHouseImage1 * Math.sin(transSita2(HouseRad))) + R_yCenter - R_imageHouse / 2;
					}							

					// Small nudges for cusps just past 0 and just before 360 degrees: left and
					// down in the first range, left and up in the second.
					if(	dataHouse.get(i).rad > 0 && dataHouse.get(i).rad < 45){
						x_HouseNumberRad2 = x_HouseNumberRad2 - R_mergin5;
						y_HouseNumberRad2 = y_HouseNumberRad2 + R_mergin5;	
					}

					if(	dataHouse.get(i).rad > 315 && dataHouse.get(i).rad < 360){
						x_HouseNumberRad2 = x_HouseNumberRad2 - R_mergin5;
						y_HouseNumberRad2 = y_HouseNumberRad2 - R_mergin5;		
					}

					// The image name comes from con. Example: con 3 gives "c22030", which is
					// looked up through UtilR.getResourceID with rRaw.
					String imgFileName = "c" + String.valueOf( 22000 + dataHouse.get(i).con * 10 );
					int resourceID = UtilR.getResourceID( rRaw, imgFileName );
					bitmapDrawable = getContext().getResources().getDrawable(resourceID);
					bitmapDrawable.setBounds(x_HouseNumberRad2, y_HouseNumberRad2, x_HouseNumberRad2 + R_imageHouse, y_HouseNumberRad2 + R_imageHouse);
					bitmapDrawable.draw(canvas);

					// Degree text and angle labels are drawn only when NatalHouseButton is 1.
					if (NatalHouseButton == 1) {

						// 各室の度数表示
						//ペイントオブジェクトのフォントサイズを設定
						fontSize = res.getDimensionPixelSize(R.dimen.h_houseAngleFont1);
						mPaint.setTextSize(fontSize);

						// The text is the house's inr value followed by the single character cast
						// from 0xB0.
						paintString =  String.valueOf(dataHouse.get(i).inr) + (char) 0xB0;
						
						if ( i ==0 || i ==6) {
							// For cusps 1 and 7 the text goes below the image; for the rest it
							// goes to the right of the image.
							canvas.drawText(paintString,  x_HouseNumberRad2 + R_mergin2 , y_HouseNumberRad2 + R_imageHouse * 1.6F , mPaint);		
						} else {
							canvas.drawText(paintString,  x_HouseNumberRad2 + R_imageHouse , y_HouseNumberRad2 + R_imageHouse , mPaint);
						}

						//ペイントオブジェクトのフォントサイズを設定
						fontSize = res.getDimensionPixelSize(R.dimen.h_houseAngleFont2);
						mPaint.setTextSize(fontSize);

						// Only cusps 0, 3, 6 and 9 get a label; the others fall through to
						// default.
						switch(i){
						case 0:
							//ASC
							paintString =  "ASC";
							canvas.drawText(paintString,  x_HouseNumberRad2 , y_HouseNumberRad2 , mPaint);
							break;
						case 3:
							//IC
							paintString =  "IC";
							canvas.drawText(paintString,  x_HouseNumberRad2 - R_imageHouse , y_HouseNumberRad2 + R_imageHouse, mPaint);
							break;
						case 6:
							//DES
							paintString =  "DES";
							canvas.drawText(paintString,  x_HouseNumberRad2 , y_HouseNumberRad2 , mPaint);
							break;
						case 9:
							//MC
							paintString =  "MC";
							canvas.drawText(paintString,  x_HouseNumberRad2 - R_imageHouse, y_HouseNumberRad2 + R_imageHouse, mPaint);
							break;
						default:
							break;
						}
					}
				}

				//*******************************************
				/** 惑星表示　　　                         **/
				/*******************************************/
				res.getDimensionPixelSize(R.dimen.h_xStart);

				// Stays 0 unless IconSize is 0, 1 or 2.
				int	overlapLong=0;
				switch(IconSize){
				case 0:
					overlapLong = res.getDimensionPixelSize(R.dimen.h_overSmall);
					break;
				case 1:
					overlapLong  = res.getDimensionPixelSize(R.dimen.h_overMiddle);
					break;
				case 2:
					overlapLong  = res.getDimensionPixelSize(R.dimen.h_overBig);
					break;
				default:
					break;
				}

	            int	x_PCurrent;
	            int	y_PCurrent;

				// Runs option2_now + 1 times. Each pass draws the same set of planets.
				for(int step = 0; step <= option2_now; step++){
					// Goes from the highest index down, so lower-index icons are drawn last and
					// end up on top.
					for(int	i=Disp_Planet_Number - 1; i >=0 ; i--){

			            	int	r;
							double	theta_step;	//表示位置角度

							int	r_offsetX;
							int	r_offsetY;

				            char wkDIRECTION=' ';
				            double	wkLP;	//基点惑星の黄経
				            int		wkLEVEL;
				            double	wkPOS;

							wkLP = dataPlanet.get(i).LP;
							wkLEVEL = dataPlanet.get(i).Level;
							wkDIRECTION = dataPlanet.get(i).Direction;
							wkPOS = dataHouse.get(0).pos;

							r_offsetX = R_imagePlanet / 2;
							r_offsetY = R_imagePlanet / 2;

							paintString2 = "";

							// Angle relative to the first house, kept in the range 0 to 360. LP 10
							// with pos 350 gives 20.
							if( wkLP - wkPOS >= 0){
								theta_step = wkLP - wkPOS;
							}	else{
								theta_step = 360 + wkLP - wkPOS;
							}

							// Sets Sita, which is read two lines below.
							transSita(theta_step);

							// Each level moves an icon inward by one step. For example, 200 - 20 *
							// 2 = 160.
							r = R_distNatal - overlapLong * wkLEVEL ;

							// The offsets make (x, y) the icon's top-left corner, so the icon ends
							// up centered on the computed point.
							x_PCurrent = (int)(r	* Math.cos(Sita)) + R_xCenter - r_offsetX;
							y_PCurrent = (int)(r	* Math.sin(Sita)) + R_yCenter - r_offsetY;
	
							// Name per planet index: i 2 gives "p41020".
							String imgFileName = "p" + String.valueOf( 41000 + ( i * 10 ) );
							int resourceID = UtilR.getResourceID( rRaw, imgFileName );
							bitmapDrawable = getContext().getResources().getDrawable(resourceID);
							bitmapDrawable.setBounds(x_PCurrent, y_PCurrent, x_PCurrent + R_imagePlanet, y_PCurrent + R_imagePlanet);
							bitmapDrawable.draw(canvas);
							
							// Moves to the icon's bottom-right corner, where any direction letter
							// is drawn.
							x_PCurrent = x_PCurrent + R_imagePlanet;
						    y_PCurrent = y_PCurrent + R_imagePlanet;

							// 'R' is shown as a gray R and 'S' as a magenta S. Any other value
							// draws an empty string in black.
							if(wkDIRECTION == 'R'){	//逆行表示
								//ペイントオブジェクトのフォントカラーを設定
								mPaint.setColor(Color.GRAY);
								paintString2 = "R";
								canvas.drawText(paintString2,  x_PCurrent, y_PCurrent, mPaint);
							} else {
								if(wkDIRECTION == 'S'){	//ステーション表示
									//ペイントオブジェクトのフォントカラーを設定
									mPaint.setColor(Color.MAGENTA);
									paintString2 = "S";
									canvas.drawText(paintString2,  x_PCurrent, y_PCurrent, mPaint);
								}else{
									mPaint.setColor(Color.BLACK);
									paintString2 = "";
									canvas.drawText(paintString2,  x_PCurrent, y_PCurrent, mPaint);									
								}
							}

					 }
				}
				
				// Drawn last so it sits above everything else. These locals hide the imgWidth and
				// imgHeight fields.
				bitmapDrawable = getContext().getResources().getDrawable(R.drawable.center);
				imgWidth = bitmapDrawable.getIntrinsicWidth();
				imgHeight = bitmapDrawable.getIntrinsicHeight();

				// Centers the marker's intrinsic size on the chart center.
				bitmapDrawable.setBounds( R_xCenter - imgWidth/2, R_yCenter - imgHeight/2, R_xCenter - imgWidth/2 + imgWidth, R_yCenter - imgHeight/2 + imgHeight);
				bitmapDrawable.draw(canvas);

			}
		}
	
	/**
	 * Maps a degree value to a screen angle as 180 - x (or 540 - x from 180 up), which is the same
	 * angle modulo 360. So 0 points left, 90 down (y grows downward), 180 right and 270 up. Input
	 * outside 0 to 360 returns 0.
	 */
	double	transSita2(double	OKEI){

			double	Sita2=0;
			
			if(0.0<=OKEI && OKEI<90){
				Sita2 = (180-OKEI)*Math.PI /180;
			}
			
			if(90.0<=OKEI && OKEI<180){
				Sita2 = (180-OKEI)*Math.PI /180;
			}
			
			if(180.0<=OKEI && OKEI<270){
				Sita2 = (540-OKEI)*Math.PI /180;
			}
			
			if(270.0<=OKEI && OKEI<360){
				Sita2 = (540-OKEI)*Math.PI /180;
			}
			return	Sita2;
	}

		/**
		 * Same angle mapping as transSita2, but stores it in Sita and also sets XMergin, YMergin,
		 * PXMergin and PYMergin for each quadrant, reading the dimensions on every call. Input
		 * outside 0 to 360 leaves all these fields as the last call set them.
		 */
		void transSita(double OKEI) {

			// 第1象限0〜90°
			// 第2象限90°〜180°
			// 第3象限180°〜270°
			// 第4象限270°〜360°
			int ymn = 0;
			int xmn = 0;
			
	        Resources res = getResources();

			ymn	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin20);
			xmn	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin30);

			// In the first quadrant, values below 60 get the 15/10 margins and values from 60 up
			// get 5/5.
			if (0 <= OKEI && OKEI < 90) {
				Sita = (180 - OKEI) * Math.PI / 180; // rad
														// シータ度＊（2フ゜イ÷360）
				if (60 > OKEI) {
					XMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin15);
					YMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin10);
					PXMergin = XMergin - xmn;
					PYMergin = res.getDimensionPixelSize(R.dimen.h_transSitaMergin5) - ymn;
				} else {
					XMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin5);  
					YMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin5);
					PXMergin = XMergin - xmn;
					PYMergin = res.getDimensionPixelSize(R.dimen.h_transSitaMergin5) - ymn;
				}
			}

			if (90 <= OKEI && OKEI < 180) {
				Sita = (180 - OKEI) * Math.PI / 180; // rad
														// シータ度＊（2フ゜イ÷360）
				if (90 == OKEI) {
					XMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin5);  
					YMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin5);
					PXMergin = XMergin - xmn;
					PYMergin = YMergin - ymn;
				} else {
					XMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin15);  
					YMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin15);
					PXMergin = XMergin - xmn;
					PYMergin = YMergin - ymn;
				}
			}

			if (180 <= OKEI && OKEI < 270) {
				Sita = (540 - OKEI) * Math.PI / 180; // rad
														// シータ度＊（2フ゜イ÷360）
				if (180 == OKEI) {
					XMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin25);
					YMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin5);
					PXMergin = XMergin - xmn;
					PYMergin = YMergin - ymn;
				} else {
					XMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin10);  
					YMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin15);
					PXMergin = XMergin - xmn;
					PYMergin = YMergin - ymn;
				}
			}

			if (270 <= OKEI && OKEI < 360) {
				Sita = (540 - OKEI) * Math.PI / 180; // rad
														// シータ度＊（2フ゜イ÷360）
				if (300 < OKEI) {
					XMergin	= 0;  
					YMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin30);
					PXMergin = XMergin - xmn;
					PYMergin = YMergin - ymn;
				} else {
					XMergin	= 0;
					YMergin	= res.getDimensionPixelSize(R.dimen.h_transSitaMergin30);
					PXMergin = XMergin - xmn;
					PYMergin = YMergin - ymn;
				}
			}
		}

		/**
		 * DBファイルの更新 
		 */
		void DBFileUpdate() {
			
			// Runs at startup, before PListInit queries the timezone table, to make sure the
			// master database exists and opens.
			DataBaseMasterHelper mDbMasterHelper = new DataBaseMasterHelper(this);			
			SQLiteDatabase db;
			try {
				// DBチェック
				mDbMasterHelper.createEmptyDataBase_first();
				db = mDbMasterHelper.openDataBase();
			} catch (IOException ioe) {
				// An IOException becomes an Error and an SQLException is rethrown, so either one
				// ends onCreate.
				throw new Error("Unable to create database");
			} catch (SQLException sqle) {
				throw sqle;
			}

			// Closed at once, because opening only served as the check.
			db.close();
		}

		
		
		private LinearLayout.LayoutParams createParam(int w, int h) {
			return new LinearLayout.LayoutParams(w, h);
		}

		/**
		 * Builds a new formatter on each call, using the default locale and time zone.
		 */
		private static String _date2string(Date date) {
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
			return sdf.format(date);
		}

		/**
		 * Returns null when the text does not match DATE_PATTERN, because the ParseException is
		 * caught.
		 */
		private	static Date _string2date(String value) {
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
			Date	date = null;
			try{
				 date =sdf.parse(value);
			} catch(ParseException e){
			}
			return date;
		}

		
		/////////////////////////////////////////////////////////////////////////////////////
		/// 変換関数 //////////////////////////////////////////////////////////////////////////////

		/// 世界時刻からJDn変換
		public native double  BonzoJDJni(int iYYYY_arg,int	iMM_arg
	            ,int iDD_arg,int iHH_arg,int iMN_arg);

		/// 古時刻法の設定
		public	native	int	BonzoSetHouseButtonJni(int iButton_arg);
	//1:新選択   0：旧選択

		//設定  not-entry 0,  or entry 1のセット
		public	native	int	BonzoSetHoroscopeModeJni(int iMode_arg);

		// 位置計算
		public	native	String	BonzoOrbitJni(
						double JD_param
						,double LG_param
						,double LA_param
						,int	iHouseNum_param
						,double wJD_param			//室計算時刻のJD値 ドーム表示
						,double wLG_param			//室計算時刻の経度（Radian) ドーム表示
						,double wLA_param			//室計算時刻の緯度（Radian） ドーム表示
						,double LG_edit_param
						,double LA_edit_param);


		//////////////////////////////////////////////////////////////////////////////////////
		//  惑星関係

		// 惑星赤経J2000.0
		public	native	double	getPlanetRAJ2000(int p);
		// 惑星赤経当日
		public	native	double	getPlanetRA(int p);
		// 惑星赤経１日前
		public	native	double	getPlanetRAbefore(int p);
		// 惑星赤経１日後
		public	native	double	getPlanetRAafter(int p);

		// 惑星赤緯J2000.0
		public	native	double	getPlanetDECJ2000(int p);

		// 惑星赤緯当日
		public	native	double	getPlanetDEC(int p);
		// 惑星赤緯１日前
		public	native	double	getPlanetDECbefore(int p);
		// 惑星赤緯１日後
		public	native	double	getPlanetDECafter(int p);

		/**
		 * onDraw subtracts the first house's pos from this value to place each planet icon.
		 */
		public	native	double	getPlanetLP(int p);
		public	native	double	getPlanetLPbefore(int p);
		public	native	double	getPlanetLPafter(int p);

		public	native	double	getPlanetBP(int p);
		public	native	double	getPlanetBPbefore(int p);
		public	native	double	getPlanetBPafter(int p);

		/**
		 * onDraw tests this character for 'R' and 'S'.
		 */
		public	native	char	getPlanetDirection(int p);

		//赤経時分秒モード表示
		public	native	short	getPlanetRAJ2000HMShours(int p);
		public	native	short	getPlanetRAJ2000HMSminutes(int p);
		public	native	double	getPlanetRAJ2000HMSseconds(int p);

		//赤経時分モード表示
		public	native	short	getPlanetRAJ2000HMhours(int p);
		public	native	double	getPlanetRAJ2000HMminutes(int p);

		// 赤緯(J2000.0)　"－", "＋"
		public	native	short	getPlanetDECDMSneg(int p);
		// 赤緯(J2000.0)　度
		public	native	short	getPlanetDECDMSdegrees(int p);
		// 赤緯(J2000.0)　分
		public	native	short	getPlanetDECDMSminutes(int p);
		// 赤緯(J2000.0)　秒
		public	native	double	getPlanetDECDMSseconds(int p);

	//黄経黄緯時分秒モード表示
		public	native	short	getPlanetLPHMShours(int p);
		public	native	short	getPlanetLPHMSminutes(int p);
		public	native	double	getPlanetLPHMSseconds(int p);

	//  黄経黄緯時分モード表示
		public	native	short	getPlanetLPHMhours(int p);
		public	native	double	getPlanetLPHMminutes(int p);

		//黄経　POSモード表示
		public	native	int	getPlanetLPPOSnumber(int p);
		public	native	int	getPlanetLPPOSdegrees(int p);
		public	native	double	getPlanetLPPOSminutes(int p);
		public	native	int	getPlanetLPPOSminutesint(int p);

		//  惑星レベル
		public	native int	getPlanetLevel(int p);

		//惑星房定位
		public	native int	getPlanetHouseNum(int p);
		/**
		 * Copied into PlanetAd by ORBIT_Return and passed on as an extra.
		 */
		public	native	double	getPlanetHouseRad(int p);

		//  その他　の惑星　POSモード表示
		public	native	int	getPlanetHOUSEPOSnumber(int p);
		public	native	int	getPlanetHOUSEPOSdegrees(int p);
		public	native	double	getPlanetHOUSEPOSminutes(int p);
		public	native	int	getPlanetHOUSEPOSminutesint(int p);


		///////////////////////////////////////////////////////////////////////////////////
		// 十二宮ライン関係

		public	native int	getHousenum(int h);
		/**
		 * pos of house 0 rotates the wheel and is the zero angle for the planets. rad places the
		 * lines, numbers and sign images.
		 */
		public	native	double	getHousepos(int h);
		/**
		 * onDraw prints this value when NatalHouseButton is 1.
		 */
		public	native int	getHouseinr(int h);
		public	native	double	getHouserad(int h);
		// 十二宮IDから象徴される星座
		public	native int	getHousecon(int h);


		// POSモードの十二宮極位置
		public	native	int	getHouseposPOSnumber(int h);
		public	native	int	getHouseposPOSdegrees(int h);
		public	native	double	getHouseposPOSminutes(int h);
		public	native	int	getHouseposPOSminutesint(int h);


		///////////////////////////////////////////////////////////////////////////////////
		// ファクター関係

		// Factor位置
		public	native	double	getFactorFR(int f);

		// POSモードのFactor極位置
		public	native	int	getFactorFRPOSnumber(int f);
		public	native	int	getFactorFRPOSdegrees(int f);
		public	native	double	getFactorFRPOSminutes(int f);
		public	native	int	getFactorFRPOSminutesint(int f);

		/**
		 * Factor values read by ORBIT_Return and sent as extras only.
		 */
		public	native	int	getFactorHOUSEPOSnumber(int f);
		public	native	int	getFactorHOUSEPOSdegrees(int f);
		public	native	double	getFactorHOUSEPOSminutes(int f);
		public	native	int	getFactorHOUSEPOSminutesint(int f);
		
		///////////////////////////////////////////////////////////////////////////////////
		//  その他

		//  補正星時
		public	native int	getKouseiTimeHMShours();
		/**
		 * Together with KouseiTimeHMSseconds, these make up the three KouseiTime fields.
		 */
		public	native int	getKouseiTimeHMSminutes();
		public	native double	KouseiTimeHMSseconds();

		//  室系名称
		public	native	String	BonzoGetHouseDescriptionJni(int housesystem,int r_l);
		public	native	String	BonzoGetHouseNameJni(int cd);
		
		/////////////////////////////////////////////////////////////////////////////////////
		///　室系名称表示　////////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////////////////////

		public String	_BonzoGetHouseName(int	i)
		{
			// Codes outside 0 to 16 keep this empty string.
			String	result = "";
			
			// A fixed table from HouseSystem code to display name. Code 16 is named "Ephemeris"
			// rather than a house system.
			switch(i){
				case 0:
					result = "Placidian House System";
					break;
				case 1:
					result = "Koch House System";
					break;
				case 2:
					result = "Campanus House System";
					break;
				case 3:
					result = "Regiomontanus House System";
					break;
				case 4:
					result = "Topocentric House System";
					break;
				case 5:
					result = "Alcabitius House System";
					break;
				case 6:
					result = "Krusinski-Pisa House System";
					break;
				case 7:
					result = "Equal House System";
					break;
				case 8:
					result = "Porphyry House System";
					break;
				case 9:
					result = "Solar House System";
					break;
				case 10:
					result = "WholeSign House System";
					break;
				case 11:
					result = "SolarSign House System";
					break;
				case 12:
					result = "Horizon House System";
					break;
				case 13:
					result = "EqualVehlow House System";
					break;
				case 14:
					result = "Meridian House System";
					break;
				case 15:
					result = "Morinus House System";
					break;
				case 16:
					result = "Ephemeris";
					break;
				default:
					break;
			}
			return result;
		}

		//タイムZone時刻を取得　Timezone DB
		private	float getTimezoneTime(int _NatalTimeZoneNO){
			
			// Stays 0 if dataTimezone is empty after the query.
			float	NatalTimezoneTime=0;
			String sql="";
			int i;
			int rowcount ;
			
			// Opens the master database through a fresh helper; failures are handled the same way
			// as in DBFileUpdate.
			mDbMasterHelper = new DataBaseMasterHelper(this);

			try {
				mDbMasterHelper.createEmptyDataBase();
				db = mDbMasterHelper.openDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			} catch (SQLException sqle) {
				throw sqle;
			}

		    
			try{

				// _NatalTimeZoneNO is an int, so only digits go into the query text.
				sql = "SELECT *, rowid FROM "
						+ " timezone "
						+ " WHERE timezoneid = " + _NatalTimeZoneNO ;

				SQLiteCursor c = (SQLiteCursor)db.rawQuery(sql,  null);
				rowcount = c.getCount();
				// moveToFirst followed by rowcount calls to moveToNext visits each matching row
				// once.
				c.moveToFirst();

				for(i=0; i<rowcount; i++){
					
					// Reads the first six columns by position. rowid comes after all the table's
					// columns, so it is not among them.
					dataTimezone.add( new Timezone(
							c.getInt(0),
							c.getString(1),
							c.getString(2),
							c.getFloat(3),
							c.getInt(4),
							c.getInt(5)
							)
					);

					c.moveToNext();
				}

				c.close();

			}catch(SQLException e){
				Log.e("ERROR", e.toString());
			}

			// Each pass overwrites the result, so the last element of dataTimezone decides the
			// value.
			for(i=0; i<dataTimezone.size(); i++){
				NatalTimezoneTime = dataTimezone.get(i).gettimezonetime(); 
			}
			
			// The handle is closed on each call; db is not reused between lookups.
			db.close();

			return NatalTimezoneTime; 
		}

		
		/**
		 * Writes only the zone time, with its own commit, through the sp and edit fields.
		 * PListInit calls it before its own commit.
		 */
		private void PListWriteTimezoneTime(
	        				float	mNatalTimeZone
	        				){
	    	/*****   pListWriteEntryViewData  *******************************/
	        sp = getSharedPreferences("plist", MODE_PRIVATE);
	        edit = sp.edit();

	        edit.putFloat("NatalTimeZone", mNatalTimeZone);
	        edit.commit();

		}

}
