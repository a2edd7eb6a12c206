/*
 * Supplies the app's working SQLite file database_ad.sqlite at a fixed path, seeding it from the
 * asset database_ad_base.sqlite when it does not exist yet. createEmptyDataBase checks for the
 * file by trying a read-only open; if that fails, it lets SQLiteOpenHelper create the file, then
 * overwrites it with the asset bytes. openDataBase then opens the file read-write and keeps the
 * handle so close() can release it. onCreate and onUpgrade do nothing because the schema comes
 * with the copied file.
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

public class DataBaseHelper extends SQLiteOpenHelper {

	private static String DB_PATH = "/data/data/jp.co.drarinor.jiku.ad.free/databases/";
	private static String DB_NAME = "database_ad.sqlite";
	private static String DB_NAME_ASSET = "database_ad_base.sqlite";
	private SQLiteDatabase mDataBase;
	private final Context mContext;


	public DataBaseHelper(Context context) {
		// The helper is registered with version 1 under the same file name that the copy writes
		// to.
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
				// A failed copy becomes an unchecked Error, so a half-seeded database is not used
				// silently.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Treats "cannot be opened read-only" as "does not exist"; any SQLiteException leaves checkDb
	 * null.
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
		// Copies in 1024-byte chunks until read() returns -1 at end of stream.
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
		// mDataBase is null when openDataBase was never called, so only the inherited close runs
		// then.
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
