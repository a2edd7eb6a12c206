/*
 * Screen for choosing the natal time zone. onCreate relies on the base class for the toolbar and
 * saved settings, loads every timezone row ordered by sortid from the master database into
 * dataTimezone, lists their English names in a spinner, and records the chosen row's id, offset
 * and position in fields each time the selection changes. onResume restores the last saved
 * position, and the close button writes those three values to "plist" before the base class
 * finishes the screen.
 */
package jp.co.drarinor.jiku.ad.free;

import android.app.Activity;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class TimezonePickerView extends SubViewFoundation implements MyData,View.OnClickListener {

	private DataBaseMasterHelper mDbMasterHelper;
	private SQLiteDatabase db;
	
	float mNatalTimeZone;
	int mNatalTimeZoneNO, mNatalZonePickerNO;
	Spinner spinner;
	ArrayList<Timezone> dataTimezone = new ArrayList<Timezone>();
	ArrayList<String> timezone_item = new ArrayList<String>();
	
	@Override
    public void onCreate(Bundle savedInstanceState) {	
     	super.onCreate(savedInstanceState);
     	
     	labelViewTitle.setText(getString(R.string.EntryView_Title));
	   		        
	    LL_Child_10 = new LinearLayout(this);  	//場所選択スピナー部
     	LL_Child_10.setOrientation(LinearLayout.VERTICAL);
     	LL_Child_10.setGravity(Gravity.CENTER_HORIZONTAL);
     	
     	labelPickerName = new TextView(this);
     	labelPickerName.setTextColor(Color.BLACK);
     	labelPickerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.sv_midashiFont));
        labelPickerName.setText( getString(R.string.TimeZonePickerView_Title) );
        LPNT = new LinearLayout.LayoutParams(WC, WC);
        LPNT.setMargins(0, res.getDimensionPixelSize(R.dimen.sv_posV1), 0, res.getDimensionPixelSize(R.dimen.sv_posV1));
        labelPickerName.setLayoutParams(LPNT);
        LL_Child_10.addView(labelPickerName);

        spinner = new Spinner(this);
    	getTimezone();
    	// timezone_item is filled in the same order as dataTimezone, so spinner position i always
    	// maps to dataTimezone.get(i) in the listener below.
    	for(int i=0, c1=dataTimezone.size(); i < c1; i++){
    		timezone_item.add( dataTimezone.get(i).getcountryname() );
    	}    		
    	adapter_string = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,timezone_item);
        spinner.setAdapter(adapter_string);
        adapter_string.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	
        //スピナーの生成
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	// The three fields change only here, so PListWrite saves whatever row this listener
        	// last reported.
        	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        		mNatalTimeZoneNO = dataTimezone.get(position).gettimezoneid();
        		mNatalTimeZone = dataTimezone.get(position).gettimezonetime();
        		mNatalZonePickerNO = spinner.getSelectedItemPosition();
        		}
        	public void onNothingSelected(AdapterView<?> parent){ 
        		}
        });
        LL_Child_10.addView(spinner, createParam(WC, WC));
        
     	LL_Base.addView(LL_Child_10);     	
     	LL_Base.setGravity(Gravity.CENTER_HORIZONTAL);
     	
     	setContentView(LL_Base);
     }
	
	@Override
	protected void onResume(){ 
		super.onResume();
		sp = getSharedPreferences("plist", Activity.MODE_PRIVATE );
		// With nothing saved, position 0 selects the first row by sortid; onResume runs after
		// onCreate, so the spinner already exists.
		mNatalZonePickerNO = sp.getInt("NatalZonePickerNO", 0);
		spinner.setSelection(mNatalZonePickerNO);
		}

	public void onClick(View v) {
		// Saving happens before super.onClick because the base handler finishes the Activity.
		PListWrite();
    	super.onClick(v);        
        return ;
    }

	private void PListWrite(){
		sp = getSharedPreferences( "plist", Activity.MODE_PRIVATE );
	    edit = sp.edit();
	    edit.putInt("NatalTimeZoneNO", mNatalTimeZoneNO);
	    edit.putFloat("NatalTimeZone", mNatalTimeZone);
	    edit.putInt("NatalZonePickerNO", mNatalZonePickerNO);
	    // commit writes synchronously, so the values are stored before the screen closes and the
	    // caller reads them.
	    edit.commit();
	}
	
	/**
	 * An IOException while preparing the database is rethrown as an Error and an SQLException is
	 * rethrown unchanged, so a failure there stops onCreate.
	 */
	private void getTimezone() {		
        // DB準備
        // マスターファイル検索オブジェクト作成
        mDbMasterHelper = new DataBaseMasterHelper(this);
        try {
            // マスターファイル作成  
            mDbMasterHelper.createEmptyDataBase();
            db = mDbMasterHelper.openDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        } catch(SQLException sqle){
            throw sqle;
        }
        
		try {	
	        SQLiteCursor c;
	     	String sql;

	     	int rowcount;
		    // The Timezone constructor reads columns 0 to 5 by position, so rowid, appended after
		    // "*", is expected at index 5 behind the table's own five columns.
		    sql = "SELECT *, rowid FROM timezone order by sortid";
		    c = (SQLiteCursor)db.rawQuery(sql, null);
		    
		    rowcount = c.getCount();
		    // On an empty result rowcount is 0 and the loop never runs, leaving the spinner empty.
		    c.moveToFirst();
		    	
		    for (int i = 0; i < rowcount; i++) {
	    	   	dataTimezone.add(new Timezone(c.getInt(0), c.getString(1), c.getString(2),  c.getFloat(3), c.getInt(4), c.getInt(5)));
		    	c.moveToNext();
		    }

		    c.close();

   		}catch(SQLException e){		    		    		
   			Log.e("ERROR", e.toString());
		}

        db.close();
	}

}
