/*
 * Shows a spinner of house system names and keeps the chosen index in the "plist" preferences
 * under HouseSystem. onCreate builds a vertical child layout with a title label and the spinner,
 * fills the spinner from getHouse, and adds the layout to LL_Base. onResume reloads the stored
 * index and selects it, and the item listener keeps mHouseSystem equal to the selected position.
 * onClick saves that index with PListWrite before passing the click to the base class. Loading the
 * class also loads the native library "bonzo", which backs the two native methods at the end.
 */
package jp.co.drarinor.jiku.ad.free;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class HousePickerView extends SubViewFoundation implements MyData,View.OnClickListener{
    static{
        // Runs once at class load; if the library cannot be found, class initialisation fails and
        // the activity cannot start.
        System.loadLibrary("bonzo");
    }
	
	// SPINNER
	ArrayList<String> houseSystem_item = new ArrayList<String>(); //ハウスName
	
	// プリファレンス用変数
    int mHouseSystem;
    
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// ビュータイトルの設定
		labelViewTitle.setText(getString(R.string.EntryView_Title));
		
        // 子画面の表示
        res = getResources();
        
		// 子画面ベースレイアウトの表示
		LL_Child_10 = new LinearLayout(this);
		LL_Child_10.setOrientation(LinearLayout.VERTICAL);
		LL_Child_10.setGravity(Gravity.CENTER_HORIZONTAL);
		
		//　ピッカーの種別（タイトル）の表示
		labelPickerName = new TextView(this);
		labelPickerName.setTextColor(Color.BLACK);
		labelPickerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.sv_midashiFont));
		labelPickerName.setText(getString(R.string.HousePickerView_Title));
		labelPickerName.setGravity(Gravity.CENTER);
		// ピッカー上辺と下辺に隙間を入れる
		LinearLayout.LayoutParams LPNT = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LPNT.setMargins(0, res.getDimensionPixelSize(R.dimen.sv_posV1), 0, res.getDimensionPixelSize(R.dimen.sv_posV1));
		labelPickerName.setLayoutParams(LPNT);
		// ピッカータイトルの表示
		LL_Child_10.addView(labelPickerName);
		
	    // スピナー表示
        spinner = new Spinner(this);
        
		//　スピナーに表示するデータの取得
        getHouse();
	    
	    // getHouse has already filled houseSystem_item, so the adapter starts with all entries.
	    adapter_string = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, houseSystem_item);
        spinner.setAdapter(adapter_string);
        adapter_string.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        //　項目選択リスナー登録
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
	       
	        	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	        		// The stored value is the spinner position, which equals the index given to
	        		// _BonzoGetHouseName; for example, position 1 is Koch.
	        		mHouseSystem = position;
	        	}
	        	public void onNothingSelected(AdapterView<?> parent) {	        		
	        	}
        });
        LL_Child_10.addView(spinner, createParam( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            
         //　行追加
        LL_Base.addView(LL_Child_10);
        
        //　子ペインの横位置を中央に設定
        LL_Base.setGravity(Gravity.CENTER_HORIZONTAL);
        
        // 子画面の表示
		setContentView(LL_Base);
	}
	
	// 画面に戻った場合の処理
	protected void onResume() {
		super.onResume();
		
		// 選択状態のインデックスのセット
	    sp = getSharedPreferences("plist", Activity.MODE_PRIVATE);
	    // With no saved value this is 0, the Placidian entry.
	    mHouseSystem = sp.getInt("HouseSystem",0);
		// Runs on every return to the screen, so a selection not saved through onClick is replaced
		// by the stored one.
		spinner.setSelection(mHouseSystem);
	}	
	
	// Parent Pain Event
	
	public void onClick(View v) {
		// プリファレンスに設定を保存
	    PListWrite();
		// The preference is written first, so the current index is stored before the base class
		// handles the click.
		super.onClick(v);
	}
	
	//Preference Write Process
    

    private void PListWrite(){
 	   
 	   sp = getSharedPreferences("plist", Activity.MODE_PRIVATE);
 	   edit = sp.edit();
 	   
 	  //House System
	   edit.putInt("HouseSystem", mHouseSystem);
 	   
 	   edit.commit();
    }
  // House Obtaining Process
    private void getHouse(){
    	// Only indexes 0 to 15 are requested, giving 16 spinner entries.
    	int HouseCount = 16;
    	
    	for(int i=0; i<HouseCount;i++){
        	houseSystem_item.add(_BonzoGetHouseName(i));
        }
    	
    }
  // House Name
    public String _BonzoGetHouseName(int index){
    	String str;
    	
    	// Maps an index to a fixed English name; an index outside the cases gives an empty string.
    	switch(index){
	   	case 0:
			str = "Placidian House System";
			break;
	   	case 1:
	   		str = "Koch House System";
	   		break;
	   	case 2:
	   		str = "Campanus House System";
	   		break;
	   	case 3:
	   		str = "Regiomontanus House System";
	   		break;
	   	case 4:
	   		str = "Topocentric House System";
	   		break;
	   	case 5:
	   		str = "Alcabitius House System";
	   		break;
	   	case 6:
	   		str = "Krusinski-Pisa House System";
	   		break;
	   	case 7:
	   		str = "Equal House System";
	   		break;
	   	case 8:
	   		str = "Porphyry House System";
	   		break;
	   	case 9:
	   		str = "Solar House System";
	   		break;
	   	case 10:
	   		str = "WholeSign House System";
	   		break;
	   	case 11:
	   		str = "SolarSign House System";
	   		break;
	   	case 12:
	   		str = "Horizon House System";
	   		break;
	   	case 13:
	   		str = "EqualVehlow House System";
	   		break;
	   	case 14:
	   		str = "Meridian House System";
	   		break;
	   	case 15:
	   		str = "Morinus House System";
	   		break;
	   	case 16:
	   		str = "Ephemeris";
	   		break;
		default:
			str = "";
			break;
	   }
    	
    	return str;
    }
  //ネィティブライブラリメソットの定義
    //  IDがマッチするハウスシステム名を返す
	  public native String BonzoGetHouseNameJni(int id);

	  //  IDがマッチするハウスシステム解説を返す
	  public native String BonzoGetHouseDescriptionJni(int id, int mid);
}
