/*
 * Persists account records through SQLite: insert adds a row only when contain finds none for its
 * uid, the update methods rewrite chosen columns of the row whose uid matches, delete removes that
 * row, and selectList reads rows back newest first by time_stamp. Each data method opens a
 * database from the helper, runs one compiled statement or raw query, and closes the database
 * again in finally, so no connection outlives a call. Errors are logged, not thrown: they become
 * false, an empty string or an empty list, and the void methods just return.
 */
package cn.alleria.gameplatfrom.core.module.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.alleria.gameplatfrom.core.utils.HDLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stores accounts in the "acc" table, one row per uid. Every method takes the read-write lock that
 * all instances share, so reads can run together while each write runs alone.
 */
public class HDGAccDao {

    /**
     * Because it is static, two DAOs built on different helpers still exclude each other's writes;
     * the two fields below are views of this one lock.
     */
    private static ReadWriteLock mLock = new ReentrantReadWriteLock();
    private Lock mReadLock = mLock.readLock();
    private Lock mWriteLock = mLock.writeLock();
    private HDDBHelper mHelper;
    public final static String TABLE_NAME = "acc";

    public HDGAccDao(HDDBHelper helper) {
        this.mHelper = helper;
    }

    public static class Properties {
        public static final String ID = "_id";// integer
        public static final String ACC = "acc";// text
        public static final String STATE = "state";// integer
        public static final String TOKEN = "token";// text
        public static final String UID = "uid";// text
        public static final String TIME_STAMP = "time_stamp";// long
        public static final String PHONE = "phone";// text
        public static final String NICKNAME = "nickname";// text
        public static final String WXSATAE = "wxstate";// text
        public static final String TYPE = "type";// integer
        /**
         * Sets the column order for insert's nine bound values and for selectList's cursor indices
         * 0 to 8, so reordering this string changes both; for example, index 3 must stay
         * time_stamp.
         */
        public static final String ALL = "acc,token,state,time_stamp,uid,phone,nickname,wxstate,type";
    }

    /**
     * 判断是否存在该账户
     */
    public boolean contain(String uid) {
        // Starts true and is cleared when the count is zero or any exception is caught, so a
        // failed query reports the uid as absent.
        boolean isContain = true;
        mReadLock.lock();
        SQLiteDatabase db = null;
        SQLiteStatement stm = null;
        try {
            db = mHelper.getReadDatabase();
            String sql = "SELECT COUNT (*) FROM " + TABLE_NAME + " WHERE " + Properties.UID + " = ?";
            // The uid is bound as a parameter, so it needs no quoting or escaping in the SQL text.
            stm = db.compileStatement(sql);
            stm.bindString(1, uid);
            // COUNT(*) always yields exactly one row, so simpleQueryForLong returns the count
            // itself; one or more matching rows means present.
            if (stm.simpleQueryForLong() == 0) {
                isContain = false;
            }
        } catch (Exception e) {
            HDLog.e(e);
            isContain = false;
        } finally {
            mReadLock.unlock();
            closeSafely(db, stm);
        }

        return isContain;
    }

    public String getWXstate(String uid) {
        mReadLock.lock();
        SQLiteDatabase db = null;
        // Returned unchanged when no row has this uid or the query fails; a row whose wxstate is
        // SQL NULL gives null instead.
        String strState = "";
        try {
            db = mHelper.getReadDatabase();
            String sql = "SELECT " + Properties.WXSATAE + " FROM " + TABLE_NAME + " WHERE " + Properties.UID + " = ?";
            Cursor cursor = db.rawQuery(sql, new String[] { uid });
            if (cursor.moveToFirst()) {
                strState = cursor.getString(cursor.getColumnIndex(Properties.WXSATAE));
            }
            cursor.close();
        } catch (Exception e) {
            HDLog.e(e);
        } finally {
            closeSafely(db, null);
            mReadLock.unlock();
        }
        return strState;
    }

    public boolean insert(HDAccDto bean) {
        boolean isInsert = false;
        // The write lock is held across the check, so no other insert can add the uid in between;
        // its holder may still take the read lock that contain uses.
        mWriteLock.lock();
        // Because contain turns any failure into false, a failed check still lets the insert go
        // ahead.
        if (!contain(bean.getmUID())) {
            SQLiteDatabase db = null;
            SQLiteStatement stm = null;
            try {
                db = mHelper.getWriteableDatabase();
                String sql = "INSERT INTO " + TABLE_NAME + " (" + Properties.ALL + ") VALUES (?,?,?,?,?,?,?,?,?)";
                stm = db.compileStatement(sql);
                // SQLiteStatement.bindString rejects a null value with IllegalArgumentException,
                // which the catch below logs, so a null acc, token, uid, phone or nickname makes
                // insert return false.
                stm.bindString(1, bean.getmAcc());
                stm.bindString(2, bean.getmToken());
                // New rows start with state 1, the current time as time_stamp and an empty
                // wxstate; later changes come only through the update methods.
                stm.bindLong(3, 1);
                stm.bindLong(4, System.currentTimeMillis());
                stm.bindString(5, bean.getmUID());
                stm.bindString(6, bean.getmPhone());
                stm.bindString(7, bean.getmNickName());
                stm.bindString(8, "");
                stm.bindLong(9, bean.getmType());

                long result = stm.executeInsert();
                // A uid that is already stored skips this whole block, so insert then returns
                // false.
                isInsert = (result != 0) ? true : false;
            } catch (Exception e) {
                HDLog.e(e);
            } finally {
                closeSafely(db, stm);
            }
        }
        mWriteLock.unlock();
        return isInsert;
    }

    public void delete(HDAccDto bean) {
        mWriteLock.lock();
        SQLiteDatabase db = null;
        SQLiteStatement stm = null;
        try {
            db = mHelper.getWriteableDatabase();
            // Matches on uid alone, so every other field of bean is ignored; a uid with no row
            // deletes nothing.
            String sql = "DELETE FROM " + TABLE_NAME + " WHERE " + Properties.UID + " = ?";
            stm = db.compileStatement(sql);
            stm.bindString(1, bean.getmUID());
            stm.execute();
        } catch (Exception e) {
            HDLog.e(e);
        } finally {
            mWriteLock.unlock();
            closeSafely(db, stm);
        }
    }

    /**
     * A limit of -1 returns every row; any other value is appended as a LIMIT clause, so limit 5
     * yields the five rows with the largest time_stamp. The list is empty, never null, when the
     * table has no rows or the query fails.
     */
    public List<HDAccDto> selectList(int limit) {
        mReadLock.lock();
        SQLiteDatabase db = null;
        List<HDAccDto> beans = new ArrayList<HDAccDto>();
        try {
            db = mHelper.getWriteableDatabase();

            String sql = "SELECT " + Properties.ALL + " FROM " + TABLE_NAME + " ORDER BY " + Properties.TIME_STAMP
                    + " DESC";
            if (limit != -1) {
                sql = sql + " LIMIT " + limit;
            }
            Cursor cursor = db.rawQuery(sql, null);
            // Indices follow Properties.ALL, so 0 is acc, 3 is time_stamp and 8 is type.
            while (cursor.moveToNext()) {
                HDAccDto bean = new HDAccDto();
                bean.setmAcc(cursor.getString(0));
                bean.setmToken(cursor.getString(1));
                bean.setmState(cursor.getInt(2));
                bean.setmTimeStamp(cursor.getLong(3));
                bean.setmUID(cursor.getString(4));
                bean.setmPhone(cursor.getString(5));
                bean.setmNickName(cursor.getString(6));
                bean.setmWXstate(cursor.getString(7));
                bean.setmType(cursor.getInt(8));
                beans.add(bean);
            }
            cursor.close();
        } catch (Exception e) {
            HDLog.e(e);
        } finally {
            closeSafely(db, null);
            mReadLock.unlock();
        }
        return beans;
    }

    public void updateState(int state, HDAccDto bean) {
        mWriteLock.lock();
        SQLiteDatabase db = null;
        SQLiteStatement stm = null;
        try {
            db = mHelper.getWriteableDatabase();
            // if token == null update state only
            if (bean.getmToken() != null) {

                String sql = "UPDATE " + TABLE_NAME + " SET " + Properties.STATE + " = ? ," + Properties.TOKEN
                        + " = ? ," + Properties.TIME_STAMP + " = ? ," + Properties.PHONE + " = ? ,"
                        + Properties.NICKNAME + " = ? ," + Properties.TYPE + " = ? " + " WHERE " + Properties.UID
                        + " = ?";
                stm = db.compileStatement(sql);
                stm.bindLong(1, state);
                stm.bindString(2, bean.getmToken());
                stm.bindLong(3, System.currentTimeMillis());
                stm.bindString(4, bean.getmPhone());
                stm.bindString(5, bean.getmNickName());
                stm.bindLong(6, bean.getmType());
                stm.bindString(7, bean.getmUID());
                stm.execute();
            } else {
                String sql = "UPDATE " + TABLE_NAME + " SET " + Properties.STATE + " = ? " + " WHERE " + Properties.UID
                        + " = ?";
                stm = db.compileStatement(sql);
                stm.bindLong(1, state);
                stm.bindString(2, bean.getmUID());
                stm.execute();
            }

        } catch (Exception e) {
            HDLog.e(e);
        } finally {
            closeSafely(db, stm);
            mWriteLock.unlock();
        }
    }

    public void updateNickName(HDAccDto bean) {
        mWriteLock.lock();
        SQLiteDatabase db = null;
        SQLiteStatement stm = null;
        try {
            db = mHelper.getWriteableDatabase();
            // Like the other single-field updates, this changes nothing when no row carries the
            // bean's uid.
            String sql = "UPDATE " + TABLE_NAME + " SET " + Properties.NICKNAME + " = ? " + " WHERE " + Properties.UID
                    + " = ?";
            stm = db.compileStatement(sql);
            stm.bindString(1, bean.getmNickName());
            stm.bindString(2, bean.getmUID());
            stm.execute();

        } catch (Exception e) {
            HDLog.e(e);
        } finally {
            closeSafely(db, stm);
            mWriteLock.unlock();
        }

    }

    public void updateToken(HDAccDto bean) {
        mWriteLock.lock();
        SQLiteDatabase db = null;
        SQLiteStatement stm = null;
        try {
            db = mHelper.getWriteableDatabase();
            String sql = "UPDATE " + TABLE_NAME + " SET " + Properties.TOKEN + " = ? WHERE " + Properties.UID + " = ?";
            stm = db.compileStatement(sql);
            stm.bindString(1, bean.getmToken());
            stm.bindString(2, bean.getmUID());
            stm.execute();

        } catch (Exception e) {
            HDLog.e(e);
        } finally {
            closeSafely(db, stm);
            mWriteLock.unlock();

        }
    }

    public void updatePhone(HDAccDto bean) {
        mWriteLock.lock();
        SQLiteDatabase db = null;
        SQLiteStatement stm = null;
        try {
            db = mHelper.getWriteableDatabase();
            // Writes type together with phone, so the bean's type must be current as well as its
            // phone.
            String sql = "UPDATE " + TABLE_NAME + " SET " + Properties.PHONE + " = ? ," + Properties.TYPE
                    + " = ? WHERE " + Properties.UID + " = ?";
            stm = db.compileStatement(sql);
            stm.bindString(1, bean.getmPhone());
            stm.bindLong(2, bean.getmType());
            stm.bindString(3, bean.getmUID());
            stm.execute();

        } catch (Exception e) {
            HDLog.e(e);
        } finally {
            closeSafely(db, stm);
            mWriteLock.unlock();

        }
    }

    public void updateType(HDAccDto bean) {
        mWriteLock.lock();
        SQLiteDatabase db = null;
        SQLiteStatement stm = null;
        try {
            db = mHelper.getWriteableDatabase();
            String sql = "UPDATE " + TABLE_NAME + " SET " + Properties.TYPE + " = ? WHERE " + Properties.UID + " = ?";
            stm = db.compileStatement(sql);
            stm.bindLong(1, bean.getmType());
            stm.bindString(2, bean.getmUID());
            stm.execute();

        } catch (Exception e) {
            HDLog.e(e);
        } finally {
            closeSafely(db, stm);
            mWriteLock.unlock();

        }
    }

    public void updateWXstate(HDAccDto bean) {
        mWriteLock.lock();
        SQLiteDatabase db = null;
        SQLiteStatement stm = null;
        try {
            db = mHelper.getWriteableDatabase();

            String sql = "UPDATE " + TABLE_NAME + " SET " + Properties.WXSATAE + " = ? WHERE " + Properties.UID
                    + " = ?";
            stm = db.compileStatement(sql);
            // A null wxstate is rejected by bindString and only logged, leaving the stored value
            // unchanged.
            stm.bindString(1, bean.getmWXstate());
            stm.bindString(2, bean.getmUID());
            stm.execute();

        } catch (Exception e) {
            HDLog.e(e);
        } finally {
            closeSafely(db, stm);
            mWriteLock.unlock();
        }
    }

    /**
     * Closes the database opened for a single call; either argument may be null, as getWXstate and
     * selectList pass null for the statement.
     */
    private void closeSafely(SQLiteDatabase db, SQLiteStatement stm) {
        if (db != null) {
            db.close();
        }

        if (stm != null) {
            stm.close();
        }
    }

}
