/*
 * Builds an HDHelper-backed HDGAccDao for the given database name and passes account saving,
 * listing, login state and field updates through to it.
 */
package cn.alleria.gameplatfrom.core.module.db;

import android.content.Context;

import java.util.List;

/**
 *
 * 数据库管理的总接口
 *
 */
public class HDDBMaster {
	private HDDBHelper mHelper;

	private HDGAccDao mDao;

	/**
	 * 账号在数据库中状态：登陆成功
	 * */
	public static final int STATE_LOGIN_SUCCESS = 0x01;

	/**
	 * 账号在数据库中状态：登出
	 * */
	public static final int STATE_LOGOUT = 0x00;

	public HDDBMaster(Context context, String DB_name) {

		mHelper = new HDDBHelper(context, DB_name);
		mDao = new HDGAccDao(mHelper);

	}

	public boolean save(HDAccDto bean) {
		return mDao.insert(bean);
	}

	public List<HDAccDto> getAccList(int count) {
		return mDao.selectList(count);
	}

	public void delete(HDAccDto bean) {
		mDao.delete(bean);
	}

	/**
	 * 获取微信登录的状态码
	 * 
	 * @param uid
	 *            账号ID
	 * @return 微信已经登录：1，没有登录：0
	 * */
	public String getWXState(String uid) {

		return mDao.getWXstate(uid);

	}

	/**
	 * An existing row, matched by getmUID, has its state set to STATE_LOGIN_SUCCESS; an unknown
	 * uid is inserted as a new row.
	 */
	public void login(HDAccDto bean) {
		if (mDao.contain(bean.getmUID())) {
			mDao.updateState(STATE_LOGIN_SUCCESS, bean);
		} else {
			mDao.insert(bean);
		}
	}

	/**
	 * Like updatePhone, updateToken and updateWXstate, this changes only rows whose uid already
	 * exists; an unknown uid is ignored, with no insert.
	 */
	public void updateNickName(HDAccDto bean) {
		if (mDao.contain(bean.getmUID())) {
			mDao.updateNickName(bean);
		}

	}

	public void updatePhone(HDAccDto bean) {
		if (mDao.contain(bean.getmUID())) {
			mDao.updatePhone(bean);
		}
	}

	public void updateToken(HDAccDto bean) {
		if (mDao.contain(bean.getmUID())) {
			mDao.updateToken(bean);
		}
	}

	public void updateWXstate(HDAccDto bean) {
		if (mDao.contain(bean.getmUID())) {
			mDao.updateWXstate(bean);
		}
	}

	/**
	 * Unlike the update methods, logout skips the contain check and passes STATE_LOGOUT directly
	 * to updateState.
	 */
	public void logout(HDAccDto bean) {
		mDao.updateState(STATE_LOGOUT, bean);
	}
}
