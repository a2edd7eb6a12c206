/*
 * Edits a birth date and time with a DatePicker and a 24-hour TimePicker and stores them in the
 * "plist" preferences. onCreate starts the pickers from the inherited Natal* values, or from the
 * current time when NatalYear is 0. The now button resets both pickers to the current time.
 * closebtn saves the picker values with PListWrite and returns RESULT_OK. Months are stored as 1
 * to 12 but DatePicker and Calendar use 0 to 11, so they are converted on the way in and on the
 * way out.
 */
package jp.co.drarinor.jiku.ad.free;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class DatePickerView extends SubViewFoundation implements MyData,OnClickListener  {
	
	private	DatePicker datePicker;
	private TimePicker timePicker;
	private	ImageButton nowbtn;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		labelViewTitle.setText(getString(R.string.EntryView_Title));//エントリービュトルの文字をセットする
		res = getResources();
		//描画領域の生成・各描画項目を配置		
		//Defolt値をセット
		if(NatalYear == 0){
			Calendar calendar = Calendar.getInstance();
			int year0 = calendar.get(Calendar.YEAR);
			int month0 = calendar.get(Calendar.MONTH);
			int day0 = calendar.get(Calendar.DAY_OF_MONTH);
			int hour240 = calendar.get(Calendar.HOUR_OF_DAY); //24時間表記
			int minute0 = calendar.get(Calendar.MINUTE);
			mYear = year0;
			mMonth =month0;
			mDay = day0;
			mHour = hour240;
			mMinute = minute0;
		}else {
			mYear = NatalYear;
			// The stored month is 1-based and is converted to 0-based, e.g. 3 becomes 2; an
			// out-of-range month falls back to January.
			if(NatalMonth >= 1 && NatalMonth <= 12){
				mMonth = NatalMonth - 1;
			}else {
				mMonth = 0;
			}
			mDay = NatalDay;
			mHour = NatalHour;
			mMinute = NatalMinute;
		}		
		LL_Base.setGravity(Gravity.CENTER_HORIZONTAL);//交差方向に中央表示
		//明細名のラベル
		labelPickerName = new TextView(this);
		labelPickerName.setTextColor(Color.BLACK);
		labelPickerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.sv_midashiFont));
		labelPickerName.setText(getString(R.string.YMDPickerView_Title));
		LL_Base.addView(labelPickerName ,createParam(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT));
		//日付
		datePicker = new DatePicker(this);
		// The change listener is empty; the picker values are read only when saving.
		datePicker.init( mYear, mMonth, mDay , new OnDateChangedListener() {
				public void onDateChanged(DatePicker datePicker, int year, int month, int day) {}
		});
		LL_Base.addView(datePicker ,createParam(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT));
		//時間
		timePicker = new TimePicker(this);
		// 24-hour mode keeps the value aligned with HOUR_OF_DAY and with the 0 to 23 hour that is
		// stored.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(mHour);
		timePicker.setCurrentMinute(mMinute);
		timePicker.setPadding(0, 50, 0, 50);
		LL_Base.addView(timePicker ,createParam(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT));
		//現在の日時
		nowbtn = new ImageButton(this);
		nowbtn.setImageResource(R.drawable.button112_ad);
		nowbtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		nowbtn.setOnClickListener(this);
		LL_Base.addView(nowbtn ,createParam(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT));
		//ビュー設定
		setContentView(LL_Base);
	}

	//ホロンスコープ始動
	public void onClick(View v) {
		// The date picker is re-initialised and the time picker is reset so both show the current
		// moment, as Calendar reports it.
		if(v == nowbtn){
			Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			mHour = c.get(Calendar.HOUR_OF_DAY); //24時間表記
			mMinute = c.get(Calendar.MINUTE);
			datePicker.init( mYear, mMonth, mDay , new OnDateChangedListener() {
				public void onDateChanged(DatePicker datePicker, int year, int month, int day) {}
			});
			timePicker.setCurrentHour(mHour);
			timePicker.setCurrentMinute(mMinute);
		}
		// closebtn is inherited; the values are written before setResult and finish, so the caller
		// can read them from preferences.
		if(v == closebtn){
			PListWrite();
			Intent intent0 = new Intent();
			setResult(RESULT_OK, intent0);
			finish();					
			
		}
	}

	//プリファレンス保存
	private void PListWrite() {
		sp = getSharedPreferences("plist",MODE_PRIVATE);
		edit = sp.edit();   						
		edit.putInt("NatalYear", datePicker.getYear());
		// The picker month is converted back to 1-based, e.g. 11 is stored as 12.
		edit.putInt("NatalMonth", datePicker.getMonth()+1);
		edit.putInt("NatalDay", datePicker.getDayOfMonth());
		// Hour and minute are saved as the time picker currently shows them.
		edit.putInt("NatalHour", timePicker.getCurrentHour());
		edit.putInt("NatalMinute", timePicker.getCurrentMinute());
		edit.commit();		//プリファレンスに書き込み
		
	}
}
//以上！
