/*
 * Holds one account row as plain mutable fields, each with accessors named from the field's own
 * m-prefixed form, such as getmAcc for mAcc; no method checks or converts its values.
 */
package cn.alleria.gameplatfrom.core.module.db;

/**
 * 表 acc 的一行：一个本机登录过的账号
 */
public class HDAccDto {

	private String mAcc;
	private String mToken;
	private int mState;
	/**
	 * Only a setter exists for this field, so other code can write the timestamp but never read it
	 * back.
	 */
	private long mTimeStamp;
	private String mUID;
	private String mPhone;
	private String mNickName;
	private String mWXstate;
	private int mType;

	public String getmAcc() {
		return mAcc;
	}

	public void setmAcc(String mAcc) {
		this.mAcc = mAcc;
	}

	public String getmToken() {
		return mToken;
	}

	public void setmToken(String mToken) {
		this.mToken = mToken;
	}

	public int getmState() {
		return mState;
	}

	public void setmState(int mState) {
		this.mState = mState;
	}

	public void setmTimeStamp(long mTimeStamp) {
		this.mTimeStamp = mTimeStamp;
	}

	public String getmUID() {
		return mUID;
	}

	public void setmUID(String mUID) {
		this.mUID = mUID;
	}

	public String getmPhone() {
		return mPhone;
	}

	public void setmPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public String getmNickName() {
		return mNickName;
	}

	public void setmNickName(String mNickName) {
		this.mNickName = mNickName;
	}

	public String getmWXstate() {
		return mWXstate;
	}

	public void setmWXstate(String mWXstate) {
		this.mWXstate = mWXstate;
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}
}
