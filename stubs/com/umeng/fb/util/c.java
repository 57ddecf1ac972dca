/*
 * Stand-in for the Umeng feedback library's file helper (not this project's code; the library
 * ships it under this short name).
 */
package com.umeng.fb.util;

import android.content.Context;

import java.io.File;

public class c {

	/** Where the feedback picture with this name is kept. */
	public static String b(Context context, String fileName) {
		File dir = new File(context.getFilesDir(), "umeng_fb");
		dir.mkdirs();
		return new File(dir, fileName).getPath();
	}
}
