/*
 * Supplies the master SQLite file master_ad.sqlite at a fixed path, seeded from the asset
 * master_ad_base.sqlite. createEmptyDataBase copies the asset only when a read-only open of the
 * file fails, so existing content is kept. createEmptyDataBase_first copies the asset in both
 * cases and so replaces whatever the file held with the bundled copy. openDataBase opens the file
 * read-write and keeps the handle for close(); onCreate and onUpgrade are empty because the schema
 * comes from the asset.
 */
package jp.co.drarinor.jiku.ad.free;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseMasterHelper extends SQLiteOpenHelper {

	private static String DB_PATH = "/data/data/jp.co.drarinor.jiku.ad.free/databases/";
	private static String DB_NAME = "master_ad.sqlite";
	private static String DB_NAME_ASSET = "master_ad_base.sqlite";
	private SQLiteDatabase mDataBase;
	private final Context mContext;


	public DataBaseMasterHelper(Context context) {
		// The file name given here is the one the copy writes to, at version 1.
		super(context, DB_NAME, null, 1);
		this.mContext = context;
	}

	public void createEmptyDataBase() throws IOException{

		boolean dbExist = checkDataBaseExists();

		if(!dbExist) {
			// 空のデータベースをシステムで生成する
			this.getReadableDatabase();
			try {
				//assetsに格納したdatabaseコピー処理
				copyDataBaseFromAsset();

			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}
	/**
	 * Both branches run the same steps, getReadableDatabase and then the copy, so the existence
	 * check does not change the outcome: every call resets the master file to the asset contents.
	 */
	public void createEmptyDataBase_first() throws IOException{

		boolean dbExist = checkDataBaseExists();

		if(dbExist) {
			//空のデータベースをシステムで生成する
			this.getReadableDatabase();
			//assetsに格納したdatabaseコピー処理
			try {
				copyDataBaseFromAsset();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}else{
			// 空のデータベースをシステムで生成する
			this.getReadableDatabase();
			try {
				//assetsに格納したdatabaseコピー処理
				copyDataBaseFromAsset();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * A failed read-only open, signalled by SQLiteException, counts as a missing file.
	 */
	private boolean checkDataBaseExists() {
		SQLiteDatabase checkDb = null;
		try {
			String path = DB_PATH + DB_NAME;
			//DBを開く (開けなければ何もしない。＝ＤＢはないとみなす)
			checkDb = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		if (checkDb != null) {
			checkDb.close();
		}
		return checkDb != null;
	}

	/*
	 * assetsのSQLiteファイルをコピーする
	 */
	private void copyDataBaseFromAsset() throws IOException {
		//assetsのSQLiteを読み込む
		InputStream mInput = mContext.getAssets().open(DB_NAME_ASSET);
		//作成したデータベースを開く
		String outFileName = DB_PATH + DB_NAME;
		OutputStream mOutput = new FileOutputStream(outFileName);
		//assetsから読み取ったデータベースを移す
		byte[] buffer = new byte[1024];
		int size;
		// Writes each chunk of up to 1024 bytes until the asset stream is exhausted.
		while ((size = mInput.read(buffer)) > 0){
			mOutput.write(buffer, 0, size);
		}
		// Close the streams
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		mDataBase = SQLiteDatabase.openDatabase(
				myPath, null, SQLiteDatabase.OPEN_READWRITE);

		return mDataBase;
	}
	@Override
	public synchronized void close() {
		// Closes the handle from openDataBase only if one was opened, then the inherited helper
		// state.
		if(mDataBase != null)
			mDataBase.close();
		super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
