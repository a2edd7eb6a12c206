/*
 * Settings screen for date order plus a version label. After the base class loads DatePattern from
 * preferences, onCreate adds a heading, a radio group of three buttons whose ids 0, 1 and 2 equal
 * the stored DatePattern values, three sample lines showing 31 December 2000 in each order, and
 * the version text. Each radio change updates DatePattern and commits it to "plist" at once, so
 * closing the screen needs no extra save step.
 */
package jp.co.drarinor.jiku.ad.free;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class settingView extends SubViewFoundation implements MyData, View.OnClickListener {
	
	//Layout
	LinearLayout LL_HCell_10;
	LinearLayout LL_HCell_20;
	LinearLayout LL_HCell_21;
	LinearLayout LL_HCell_40;

	//Label(TextView)
	TextView labelDatePattern;
	TextView labelDatePattern1;
	TextView labelDatePattern2;
	TextView labelDatePattern3;
	TextView labelVersion;

	protected RadioGroup radioGroup;
	protected RadioButton radiobutton_ymd;
	protected RadioButton radiobutton_mdy;
	protected RadioButton radiobutton_dmy;

	String ver = new String();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
		labelViewTitle.setText(getString(R.string.SettingView_Title));

    	// 日付パターン選択部
		LL_HCell_10 = new LinearLayout(this);
		LL_HCell_10.setOrientation(LinearLayout.HORIZONTAL);
		LL_HCell_10.setPadding(0, res.getDimensionPixelSize(R.dimen.s_posV2), 0, 0);
		
		labelDatePattern = new TextView(this);
		labelDatePattern.setWidth(res.getDimensionPixelSize(R.dimen.s_labelWidth1));
     	labelDatePattern.setTextColor(Color.BLACK);
     	labelDatePattern.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.s_labelFont));
     	labelDatePattern.setText(getString(R.string.Date_Option));
     	LL_HCell_10.addView(labelDatePattern);
	
		LL_Base.addView(LL_HCell_10);

		LL_HCell_20 = new LinearLayout(this);
		LL_HCell_20.setOrientation(LinearLayout.HORIZONTAL);
		
		radioGroup = new RadioGroup(this);		
	    radioGroup.setOrientation(LinearLayout.HORIZONTAL);
		
		radiobutton_ymd = new RadioButton(this);
		// Y/M/D is checked first; the switch below replaces it with the saved pattern, and a saved
		// value outside 0 to 2 leaves Y/M/D checked.
		radiobutton_ymd.setChecked(true);
		radiobutton_ymd.setText(" Y/M/D   ");
		radiobutton_ymd.setTextColor(Color.BLACK);
		// These ids come back as checkid in onCheckedChanged and match DatePattern one to one;
		// tapping D/M/Y gives checkid 2 and stores 2.
		radiobutton_ymd.setId(0);
		radiobutton_mdy = new RadioButton(this);
		radiobutton_mdy.setText(" M/D/Y   ");
		radiobutton_mdy.setTextColor(Color.BLACK);
		radiobutton_mdy.setId(1);
	    radiobutton_dmy = new RadioButton(this);
		radiobutton_dmy.setText(" D/M/Y   ");
		radiobutton_dmy.setTextColor(Color.BLACK);
		radiobutton_dmy.setId(2);
	    radioGroup.addView(radiobutton_ymd);
	    radioGroup.addView(radiobutton_mdy);
	    radioGroup.addView(radiobutton_dmy);
		
	    // The saved choice is restored before the listener is attached, so restoring it writes
	    // nothing to preferences.
	    switch (DatePattern) {
		case 0:
			radiobutton_ymd.setChecked(true);
			break;
		case 1:
			radiobutton_mdy.setChecked(true);
			break;
		case 2:
			radiobutton_dmy.setChecked(true);
			break;
		default:
			break;
		}
	    
	    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	    	public void onCheckedChanged(RadioGroup radioGroup, int checkid) {
	    		// An unknown checkid leaves DatePattern as it was, and that unchanged value is
	    		// still written below.
	    		switch (checkid) {
	    		case 0:
	       			DatePattern = 0;
	    			break;
	    		case 1:
	       			DatePattern = 1;
	    			break;
	    		case 2:
	       			DatePattern = 2;
	    			break;
	    		default:
	    			break;
	    		}
	     		// 日付パターンの保存
	    		sp = getSharedPreferences( "plist", Activity.MODE_PRIVATE );
	    	    edit = sp.edit();
	    	    edit.putInt("DatePattern", DatePattern);
	    	    edit.commit();
	        }
	    });
	    
		LL_HCell_20.addView(radioGroup);
		LL_Base.addView(LL_HCell_20);
		
		LL_HCell_21 = new LinearLayout(this);
		LL_HCell_21.setOrientation(LinearLayout.VERTICAL);

		labelDatePattern1 = new TextView(this);
     	labelDatePattern1.setTextColor(Color.BLACK);
     	labelDatePattern1.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.s_ymdFont));
     	labelDatePattern1.setText("Y/M/D : 2000/12/31");
     	labelDatePattern1.setGravity(Gravity.CENTER);
     	LL_HCell_21.addView(labelDatePattern1);

		labelDatePattern2 = new TextView(this);
     	labelDatePattern2.setTextColor(Color.BLACK);
     	labelDatePattern2.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.s_ymdFont));
     	labelDatePattern2.setText("M/D/Y : 12/31/2000");
     	labelDatePattern2.setGravity(Gravity.CENTER);
     	LL_HCell_21.addView(labelDatePattern2);

		labelDatePattern3 = new TextView(this);
     	labelDatePattern3.setTextColor(Color.BLACK);
     	labelDatePattern3.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.s_ymdFont));
     	labelDatePattern3.setText("D/M/Y : 31/12/2000");
     	labelDatePattern3.setGravity(Gravity.CENTER);
     	LL_HCell_21.addView(labelDatePattern3);
     	
		LL_Base.addView(LL_HCell_21);

		// Version部
		LL_HCell_40 = new LinearLayout(this);
		LL_HCell_40.setOrientation(LinearLayout.VERTICAL);
		LL_HCell_40.setPadding(0, res.getDimensionPixelSize(R.dimen.s_posV2), 0, 0);
		
		ver = "Version 2.0";

		labelVersion = new TextView(this);
     	labelVersion.setTextColor(Color.BLUE);
     	labelVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.s_labelFont));
     	labelVersion.setText(ver);
     	labelVersion.setGravity(Gravity.CENTER);
     	LL_HCell_40.addView(labelVersion);
     	
		LL_Base.addView(LL_HCell_40);

    	// Same root as the base class set, now including this screen's rows.
    	setContentView(LL_Base);
     }

 	/**
 	 * Clicks go to the base handler, which closes the screen only for the close button.
 	 */
 	public void onClick(View v) {
		super.onClick(v);
	}

}
