/*
 * Wraps android.util.Log under one fixed tag, prefixing each message with "HDLOG:" and, when
 * found, the caller's location as "[threadId:file:line]". A static flag, false until
 * setDebug(true), gates every logging method, so nothing is written by default. The public methods
 * are synchronized on the class: d and e check the flag and hand off to private helpers, i builds
 * its message inline, and v and w delegate to verbose and warn, which check the flag themselves.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.util.Log;

public class HDLog {

	private static String TAG = "cn.alleria.gameplatform.core";
	/**
	 * log输出状态
	 */
	private static boolean debug = false;

	private static void debug(Object object) {
		String function = getFunName();
		// A null argument makes object.toString() throw here; only error(Object) checks for null.
		if (function == null) {
			function = object.toString();
		} else {
			function += ":" + object.toString();
		}
		Log.d(TAG, "HDLOG:" + function);
	}

	private static void error(Exception exception) {
		try {
			Log.e(TAG, "HDLOG:", exception);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置调试状态
	 * 
	 * @param isDebug
	 *            true 输出调试信息 false 关闭调试信息
	 */
	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	private static void error(Object object) {
		try {
			if (object != null) {
				String function = getFunName();
				if (function == null) {
					function = object.toString();
				} else {
					function += ":" + object.toString();
				}
				Log.e(TAG, "HDLOG:" + function);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static String getFunName() {
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null) {
			return null;
		}
		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}
			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}
			if (st.getClassName().equals(HDLog.class.getName())) {
				continue;
			}
			return "[" + Thread.currentThread().getId() + ":"
					+ st.getFileName() + ":" + st.getLineNumber() + "]";
		}
		return null;

	}

	private synchronized static void verbose(Object object) {
		if (!debug) {
			return;
		}
		String function = getFunName();
		if (function == null) {
			function = object.toString();
		} else {
			function += ":" + object.toString();
		}
		Log.v(TAG, "HDLOG:" + function);
	}

	private synchronized static void warn(Object object) {
		if (!debug) {
			return;
		}
		String function = getFunName();
		if (function == null) {
			function = object.toString();
		} else {
			function += ":" + object.toString();
		}
		Log.w(TAG, "HDLOG:" + function);

	}

	public synchronized static void d(Object object) {
		if (!debug) {
			return;
		}
		debug(object);
	}

	public synchronized static void e(Exception exception) {
		if (!debug) {
			return;
		}
		error(exception);
	}

	public synchronized static void e(Object object) {
		if (!debug) {
			return;
		}
		error(object);
	}

	public synchronized static void i(Object object) {
		if (!debug) {
			return;
		}
		String function = getFunName();
		if (function == null) {
			function = object.toString();
		} else {
			function += ":" + object.toString();
		}
		Log.i(TAG, "HDLOG:" + function);
	}

	public synchronized static void v(Object object) {
		verbose(object);
	}

	public synchronized static void w(Object object) {
		warn(object);
	}

}
