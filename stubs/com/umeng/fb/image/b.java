/*
 * Stand-in for the Umeng feedback library's image helper (not this project's code; the library
 * ships it under this short name).
 */
package com.umeng.fb.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class b {

	private static final int MAX_SIDE = 1024;

	/** Whether the Uri opens as a picture. */
	public static boolean a(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			return opts.outWidth > 0 && opts.outHeight > 0;
		} catch (Exception e) {
			return false;
		}
	}

	/** The picture scaled down to at most MAX_SIDE pixels on its longer side. */
	public static Bitmap a(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (side <= MAX_SIDE) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side,
				bitmap.getHeight() * MAX_SIDE / side, true);
	}
}
