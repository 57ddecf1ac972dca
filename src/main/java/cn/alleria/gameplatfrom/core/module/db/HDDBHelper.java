/*
 * Opens or creates an SQLite file in the app's database folder and makes sure the acc table
 * exists. The constructor does this once and then closes its handle; getWriteableDatabase and
 * getReadDatabase later open fresh handles on the same path. A schema version kept in the
 * "hdsdk_db" preferences is compared with DB_VERSION to decide whether updateTable runs.
 */
package cn.alleria.gameplatfrom.core.module.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.alleria.gameplatfrom.core.utils.HDLog;

import java.io.File;

public class HDDBHelper {

	private static final String CREATE_ACC_TABLE = "CREATE TABLE IF NOT EXISTS acc ( "
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "acc TEXT,token TEXT,state INTEGER,time_stamp LONG,uid TEXT,phone TEXT,nickname TEXT,wxstate TEXT,type INTEGER )";

	public static final int DB_VERSION = 1;
	
	private static final String DB_VERSION_SP_NAME = "hdsdk_db";

	private String mDB_name = "";

	/* --------------------DataBase-------------------- */
	// The app's own database folder: accounts and tokens stay out of reach of other apps.
	private String mDatabasePath;

	/* --------------------attribution-------------------- */
	private SQLiteDatabase mDatabase;

	/* --------------------Constructor-------------------- */

	public HDDBHelper(Context context, String DB_name) {
		// Taking the parent of the database file path and adding a separator gives the folder with
		// a trailing separator, for example ".../databases/". This must be set before
		// isStorageAvailable, which reads it.
		mDatabasePath = context.getDatabasePath(DB_name).getParent() + File.separator;
		try {
			if (isStorageAvailable()) {

				mDB_name = DB_name;

				File file = new File(mDatabasePath);

				if (!file.exists()) {
					file.mkdirs();
				}

				SharedPreferences sp = context.getSharedPreferences(
						DB_VERSION_SP_NAME, Context.MODE_PRIVATE);

				// The value is 0 when the preference was never written, so a fresh install always
				// sees DB_VERSION (1) as newer.
				int version = sp.getInt("version", 0);

				mDatabase = SQLiteDatabase.openOrCreateDatabase(
						mDatabasePath + mDB_name, null);

				createAccTable();

				// The stored version is raised only when updateTable returns true; otherwise the
				// comparison runs again on the next construction.
				if (DB_VERSION > version) {
					if (updateTable()) {
						SharedPreferences.Editor e = sp.edit();
						e.putInt("version", DB_VERSION);
						e.commit();
					}
				}
				// The constructor's own handle ends here, so later work goes through
				// getWriteableDatabase or getReadDatabase.
				mDatabase.close();

			} else {
				HDLog.e("storage :" + mDatabasePath + " unavailable");
			}

		} catch (SQLiteException e) {
			HDLog.e(e);
		}
	}

	/**
	 * 当表结构发生变化时，必须更新
	 * @return true:成功；false：失败；
	 * */
	private boolean updateTable() {
		return false;
	}

	private void createAccTable() {
		mDatabase.execSQL(CREATE_ACC_TABLE);
	}

	/**
	 * 获取可操作的DB
	 * 
	 * @return SQLiteDatabase
	 * */
	public SQLiteDatabase getWriteableDatabase() {

		// Each call opens a new handle that nothing here keeps, so the caller owns it and must
		// close it.
		return SQLiteDatabase.openDatabase(mDatabasePath + mDB_name, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * 获取只读的DB
	 * 
	 * @return SQLiteDatabase
	 * */
	public SQLiteDatabase getReadDatabase() {

		return SQLiteDatabase.openDatabase(mDatabasePath + mDB_name, null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * 判断数据库所在的应用目录是否可读可写
	 * */
	public boolean isStorageAvailable() {
		// Because mDatabasePath ends in a separator, getParentFile returns the folder above the
		// database folder; a folder that does not exist reads as unavailable.
		File dir = new File(mDatabasePath).getParentFile();
		return dir.canRead() && dir.canWrite();
	}

}
