/*
 * Encodes a bitmap as JPEG bytes, lowering quality until the result fits 32 KB.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class ImageUtils {

	/**
	 * 位图压缩为字节（微信缩略图不超过 32K）
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		int quality = 100;
		// Tries quality 100, 90 and so on down to 20, at most 9 passes; stopping at 20 can still
		// leave output above 32 KB, and reset drops each earlier attempt.
		do {
			output.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
			quality -= 10;
		} while (output.size() > 32 * 1024 && quality > 10);
		if (needRecycle) {
			bitmap.recycle();
		}
		return output.toByteArray();
	}
}
