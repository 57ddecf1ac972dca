/*
 * Encrypts text with DES in ECB mode under a fixed key and returns unwrapped Base64; equal inputs
 * always give equal outputs.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 密码等敏感参数的 DES 加密（与平台服务器约定的固定密钥），结果为 Base64
 */
public class DesUtil {

	private static final String KEY = "hdsdk@pw";

	public static String encode(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		// PKCS5 pads to 8-byte blocks: 2 bytes of input give 8 bytes and 12 Base64 characters, and
		// 8 bytes give 16 and 24.
		return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
