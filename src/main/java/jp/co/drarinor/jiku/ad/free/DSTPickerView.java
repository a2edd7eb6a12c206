/*
 * Lets the user choose a daylight-saving offset from five half-hour steps, 0 to 2, and stores it
 * as "NatalSummerTime" in the "plist" preferences. getDST fills the spinner from DST(index), and a
 * selection stores DST(position) in mNatalSummerTime. onResume reads the stored value and maps it
 * back to a spinner position with DSTindex. onClick saves the current choice before handing the
 * click to the base class.
 */
package jp.co.drarinor.jiku.ad.free;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class DSTPickerView extends SubViewFoundation implements MyData,OnClickListener  {
	
	/**
	 * The offset currently chosen in the spinner; it is what PListWrite stores.
	 */
	float mNatalSummerTime;
	ArrayList<Float> DST_item = new ArrayList<Float>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		labelViewTitle.setText(getString(R.string.EntryView_Title));//エントリービュトルの文字をセットする
		//描画領域の生成・各描画項目を配置		
			LL_Child_10 = new LinearLayout(this);
			LL_Child_10.setOrientation(LinearLayout.VERTICAL);
			LL_Child_10.setGravity(Gravity.CENTER_HORIZONTAL);
			//明細名のラベル
			labelPickerName = new TextView(this);
			labelPickerName.setTextColor(Color.BLACK);
			labelPickerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.sv_midashiFont));
			labelPickerName.setText(getString(R.string.DSTPickerView_Title));
			LPNT = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT);
			LPNT.setMargins(0, res.getDimensionPixelSize(R.dimen.sv_posV1), 0, res.getDimensionPixelSize(R.dimen.sv_posV1)); 
			labelPickerName.setLayoutParams(LPNT);
			LL_Child_10.addView(labelPickerName);
			//スピナ－(ドロップダウン)
			spinner = new Spinner(this); 
			// Fills DST_item with the five offsets so the adapter built on it has the spinner
			// entries.
			getDST();
			adapter_float = new ArrayAdapter<Float>( this, android.R.layout.simple_spinner_item, DST_item );
			spinner.setAdapter(adapter_float); // アダプタを設定 
			adapter_float.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// A spinner position equals a DST index because the list was built with DST(0)
					// to DST(4) in order.
					mNatalSummerTime = DST(position);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			LL_Child_10.addView(spinner,createParam(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT));
		//LL_Baseに子要素を追加する。	
		LL_Base.addView(LL_Child_10);
		
		LL_Base.setGravity(Gravity.CENTER_HORIZONTAL);//交差方向に中央表示
		//------------------------------
		//ビュー設定
		setContentView(LL_Base);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		sp = getSharedPreferences("plist",MODE_PRIVATE);
		mNatalSummerTime = sp.getFloat("NatalSummerTime",0);
		// The stored value is snapped to the step at or below it, e.g. 1.2 selects position 2,
		// which shows 1.0.
		spinner.setSelection(DSTindex(mNatalSummerTime));
	}

	//ホロンスコープ始動
	public void onClick(View v) {
		// The choice is saved first, before the base class handles the click.
		PListWrite();
		//for super
		super.onClick(v);
	}

	//プリファレンス保存
	private void PListWrite() {
		sp = getSharedPreferences("plist",MODE_PRIVATE);
		edit = sp.edit();   						
		edit.putFloat("NatalSummerTime", mNatalSummerTime);		
		edit.commit();		//プリファレンスに書き込み
		
	}
	private void getDST() {
		/*
		　◎サマータイム
		　0～0.5未満　0
		　0.5～1未満　0.5
		　1～　1.5未満　1
		　1.5～2未満　1.5
		　2～2.5未満　2
		*/
		for (int i = 0; i < 5; i++) {	
			DST_item.add(DST(i));
		}
	}
	/**
	 * Maps index 0 to 4 to 0, 0.5, 1, 1.5 and 2; any other index gives 0.
	 */
	float DST(int index) {
		float mDST;
		switch(index){
		case 0:	mDST = 0;	break;
		case 1:	mDST = 0.5f;	break;
		case 2:	mDST = 1;	break;
		case 3:	mDST = 1.5f;	break;
		case 4:	mDST = 2;	break;
		default: mDST = 0;  break;
		}
		return mDST;
	}
	/**
	 * Rounds down to the nearest half-hour step and returns its position, e.g. 1.7 falls in [1.5,
	 * 2) and gives 3; values below 0 or at 2.5 and above match no branch and give 0.
	 */
	int DSTindex (float Time) {
		//サマータイム　0～0.5未満　0
		int i = 0;
		if( 0 <= Time && Time <0.5 ) {		//0＝サマータイム0
			i = 0;
		}else if (0.5 <= Time && Time <1) {	//1＝サマータイム0.5
			i = 1;
		}else if (1 <= Time && Time <1.5) {	//2＝サマータイム1
			i = 2;
		}else if (1.5 <= Time && Time <2) {	//3＝サマータイム1.5
			i = 3;
		}else if (2 <= Time && Time <2.5) {	//4＝サマータイム2
			i = 4;
		} 
		return i;

	}
}
//以上！
