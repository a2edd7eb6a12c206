/*
 * Lists every row of the person table, sorted by name, and lets a tap either open an editor for
 * that row or hand the row back to the calling screen. onCreate opens the database through
 * DataBaseHelper, reads all rows into two parallel lists, shows the names in a ListView and closes
 * the database again. The "screenMode" intent extra decides what a tap does, and TableToPList
 * copies the chosen record into the "plist" shared preferences. When the editor started with
 * request code 11 returns RESULT_OK, onActivityResult repeats the same load so the list reflects
 * the changes.
 */
package jp.co.drarinor.jiku.ad.free;

import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class DBBookView extends SubViewFoundation implements MyData,OnClickListener {
	
	
	private SQLiteDatabase db;
	private DataBaseHelper mDbHelper;
	private ListView listView;
	String sql;
	/**
	 * Names only, in the same order as dataPerson, so one list position indexes both lists.
	 */
	ArrayList<String> dataPersonSingle;
	/**
	 * Full records for each listed row; taps read from here because the database is already closed
	 * by then.
	 */
	ArrayList<PersonAd> dataPerson;
	PersonAd Person;
	
	/**
	 * Set from the "screenMode" extra, which defaults to 9999 when absent; that value matches no
	 * case, so taps then do nothing.
	 */
	int screenMode;
	int selectID;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		labelViewTitle.setText(getString(R.string.DBBookView_Title));
		
		//リストビューを設定
		listView = new ListView(this);
		LL_Base.addView(listView); 
		setContentView(LL_Base);

		//SQLite設定
		mDbHelper = new DataBaseHelper(this);
		try {
			// Must run before openDataBase, which opens the file read-write and fails if the asset
			// copy was never made.
			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();
		} catch (IOException ioe) {
			// The IOException is turned into an unchecked Error thrown out of onCreate, so the
			// screen does not start.
			throw new Error("Unable to create database");
		} catch (SQLException sqle) {
			throw sqle;
		}
		
		//SQLite->リストビューへ
		try {
			dataPerson = null;
			dataPersonSingle= null;
			dataPerson = new ArrayList<PersonAd>();
			dataPersonSingle = new ArrayList<String>();	
			// "rowid" is appended after all table columns; the reads below use fixed indexes (0
			// name, 2 to 11 date, time, house flag, coordinates, time zone and DST), and index 33
			// is the rowid only if person has exactly 33 columns.
			sql= "SELECT *, rowid FROM person ORDER BY n_name";
			SQLiteCursor c = (SQLiteCursor) db.rawQuery(sql, null);
			// カーソルから値を取り出す
			int rowcount = c.getCount();
			// With an empty table there is nothing to pick, so a message is shown, the cursor and
			// database are closed and the activity finishes; return skips the listener setup.
			if (rowcount == 0){
				Toast toast = Toast.makeText(this, getString(R.string.Error_MSG_10), Toast.LENGTH_SHORT);
				toast.show();
				c.close();
				db.close();
				finish();
				return;
			}
			c.moveToFirst();
			for(int i=0; i< rowcount ; i++) {				
				Person = new PersonAd();
				Person.n_name =   c.getString(0);
				Person.n_date_y = c.getInt(2);
				Person.n_date_m = c.getInt(3);
				Person.n_date_d = c.getInt(4);
				Person.n_time_h = c.getInt(5);
				Person.n_time_m = c.getInt(6);
				Person.n_houseflg = c.getInt(7);
				Person.n_latitude = c.getDouble(8);
				Person.n_longtitude = c.getDouble(9);
				Person.n_timezoneno = c.getInt(10);
				Person.n_dst = c.getDouble(11);
				Person.urowid = c.getInt(33);
				dataPerson.add(Person);
				dataPersonSingle.add(c.getString(0));
				c.moveToNext();
			}
			// The adapter shows the names in the same order as dataPerson, so an adapter position
			// maps directly to a record.
			adapter_string = new ArrayAdapter<String>(this, R.layout.dbbookview_list_at, dataPersonSingle);
			listView.setAdapter(adapter_string);
			c.close();
			
		} catch (SQLException mSQLException) {
			Log.e("ERROR", mSQLException.toString());
		}
		// The records stay in memory after this, so no later step here touches the database until
		// a reload.
		db.close();
		 // Intentの取得 → IntentのIDを取得
		Intent intent0 = getIntent();
		screenMode = intent0.getIntExtra( "screenMode" , 9999);
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guards against indexing an empty list.
				if(dataPerson.size() > 0){
						switch(screenMode){
						case 0: //DBリスト
							selectID = position;				//選択した場所
							// The rowid, not the list position, is passed to the editor because
							// positions change with name order while the rowid identifies the row.
							selectRowID = dataPerson.get(selectID).urowid;	//全データーの選択したRowID
							// The record is written to preferences before the editor starts.
							TableToPList(position);	//選択したDBのSQLデーターをプリファレンスに送る

							Intent i = new Intent(DBBookView.this, DBBookEditorView.class);
							i.putExtra("selectRowID", selectRowID );
							i.putExtra("EditMode", 1 ); //Edit Mode = EDT
							try {
								// Request code 11 is what onActivityResult checks before reloading
								// the list.
								startActivityForResult(i, 11);
							} catch (Exception ex) {
								Log.e("DBBookEditorView message", ex.getMessage());
								Log.e("DBBookEditorView message", ex.toString());
								Toast.makeText(DBBookView.this, "DBBookEditorView False", Toast.LENGTH_LONG).show();
							}
							break;
						case 1: //ホロ入力から ホロを作るデーターを探している場合
							//選択したDBのSQLデーターをプリファレンスに送る
							TableToPList(position);
							
							//ホロンスコープ始動へ。
							Intent intent0 = new Intent();
							// RESULT_OK with an empty intent signals the caller that a person was
							// chosen.
							setResult(RESULT_OK, intent0);
							finish();
							break;
						default:break;
						}
				}
			}
		});	
		
	}
	// クリック時の動作を設定する
	public void onClick(View v) {
		super.onClick(v);
	}
	
	/**
	 * Copies each field of dataPerson[selectID] into "plist" under the Natal* keys plus
	 * "selectRowID"; doubles are narrowed to float because SharedPreferences has no double type,
	 * and commit() writes synchronously so the values are stored before the caller finishes or
	 * starts the next screen.
	 */
	private void TableToPList(int selectID) {
		//SQLiteのデーターをプリファレンスに書き込む。
		sp = getSharedPreferences("plist", MODE_PRIVATE);
		edit = sp.edit();
		edit.putString("NatalName", dataPerson.get(selectID).n_name);
		edit.putInt("NatalYear", dataPerson.get(selectID).n_date_y);
		edit.putInt("NatalMonth", dataPerson.get(selectID).n_date_m);
		edit.putInt("NatalDay", dataPerson.get(selectID).n_date_d);
		edit.putInt("NatalHour", dataPerson.get(selectID).n_time_h);
		edit.putInt("NatalMinute", dataPerson.get(selectID).n_time_m);
		edit.putInt("NatalHouseButton", dataPerson.get(selectID).n_houseflg);
		edit.putFloat("NatalLatitude", (float)dataPerson.get(selectID).n_latitude);
		edit.putFloat("NatalLongitude", (float)dataPerson.get(selectID).n_longtitude);
		edit.putInt("NatalTimeZoneNO", dataPerson.get(selectID).n_timezoneno);
		edit.putFloat("NatalSummerTime", (float)dataPerson.get(selectID).n_dst);
		edit.putInt("selectRowID", dataPerson.get(selectID).urowid);
		edit.commit();
	}
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Activityからの結果を取得
	    if (resultCode == RESULT_OK && requestCode == 11) {
	    	
	    	// The old names are dropped before the lists are rebuilt from the database.
	    	adapter_string.clear();
	    	
	    	//SQLite設定を追加
			mDbHelper = new DataBaseHelper(this);
			try {
				mDbHelper.createEmptyDataBase();
				db = mDbHelper.openDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			} catch (SQLException sqle) {
				throw sqle;
			}
			
			//SQLite->リストビューへを追加
			try {
				dataPerson = null;
				dataPersonSingle= null;
				dataPerson = new ArrayList<PersonAd>();
				dataPersonSingle = new ArrayList<String>();	
				sql= "SELECT *, rowid FROM person ORDER BY n_name";
				SQLiteCursor c = (SQLiteCursor) db.rawQuery(sql, null);
				// カーソルから値を取り出す
				int rowcount = c.getCount();
				// If the table is now empty, the screen closes instead of showing an empty list.
				if (rowcount == 0){
					Toast toast = Toast.makeText(this, getString(R.string.Error_MSG_10), Toast.LENGTH_SHORT);
					toast.show();
					c.close();
					db.close();
					finish();
					return;
				}
				c.moveToFirst();
				for(int i=0; i< rowcount ; i++) {				
					Person = new PersonAd();
					Person.n_name =   c.getString(0);
					Person.n_date_y = c.getInt(2);
					Person.n_date_m = c.getInt(3);
					Person.n_date_d = c.getInt(4);
					Person.n_time_h = c.getInt(5);
					Person.n_time_m = c.getInt(6);
					Person.n_houseflg = c.getInt(7);
					Person.n_latitude = c.getDouble(8);
					Person.n_longtitude = c.getDouble(9);
					Person.n_timezoneno = c.getInt(10);
					Person.n_dst = c.getDouble(11);
					Person.urowid = c.getInt(33);
					dataPerson.add(Person);
					dataPersonSingle.add(c.getString(0));
					c.moveToNext();
				}
				adapter_string = new ArrayAdapter<String>(this, R.layout.dbbookview_list_at, dataPersonSingle);
				// A new adapter replaces the cleared one, so the list shows the freshly read
				// names.
				listView.setAdapter(adapter_string);
				c.close();
				
			} catch (SQLException mSQLException) {
				Log.e("ERROR", mSQLException.toString());
			}
			db.close();
	    }
	 }
}
