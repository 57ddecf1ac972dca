package cn.alleria.gameplatfrom.core.module.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.utils.HDLog;

import java.io.File;

public class HDDBHelper {

	private static final String CREATE_ACC_TABLE = "CREATE TABLE IF NOT EXISTS acc ( "
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "acc TEXT,token TEXT,state INTEGER,time_stamp LONG,uid TEXT,phone TEXT,nickname TEXT,wxstate TEXT,type INTEGER )";

	public static final int DB_VERSION = 1;
	
	private static final String DB_VERSION_SP_NAME = "hdsdk_db";

	private static String mDB_name = "";

	/* --------------------DataBase-------------------- */
	private static final String DATABASE_PATH = Environment
			.getExternalStorageDirectory() + File.separator
			+ HDPlatfromContants.SDK_FLODER_NAME + File.separator + "DB"
			+ File.separator;

	/* --------------------attribution-------------------- */
	private SQLiteDatabase mDatabase;

	/* --------------------Constructor-------------------- */

	public HDDBHelper(Context context, String DB_name) {
		try {
			if (isStorageAvailable()) {

				mDB_name = DB_name;

				File file = new File(DATABASE_PATH);

				if (!file.exists()) {
					file.mkdirs();
				}

				SharedPreferences sp = context.getSharedPreferences(
						DB_VERSION_SP_NAME, Context.MODE_PRIVATE);

				int version = sp.getInt("version", 0);

				mDatabase = SQLiteDatabase.openOrCreateDatabase(
						DATABASE_PATH + mDB_name, null);

				createAccTable();

				if (DB_VERSION > version) {
					if (updateTable()) {
						SharedPreferences.Editor e = sp.edit();
						e.putInt("version", DB_VERSION);
						e.commit();
					}
				}

			} else {
				HDLog.e("storage :" + Environment.getExternalStorageDirectory()
						+ " unavailable");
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

		return SQLiteDatabase.openDatabase(DATABASE_PATH + mDB_name, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * 获取只读的DB
	 * 
	 * @return SQLiteDatabase
	 * */
	public SQLiteDatabase getReadDatabase() {

		return SQLiteDatabase.openDatabase(DATABASE_PATH + mDB_name, null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * 判断SD卡是否可读可写
	 * */
	public boolean isStorageAvailable() {
		return Environment.getExternalStorageDirectory().canRead()
				&& Environment.getExternalStorageDirectory().canWrite();
	}

}
