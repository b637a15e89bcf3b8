/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns Base64 without line breaks;
 * encrypt uses the key fetched once from JniManager, while encryptWithKey takes any key.
 */
package com.zentaria.iportal.util;

import android.util.Base64;

import com.zentaria.iportal.jni.JniManager;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密一些敏感的信息 如密码等
 *
 */
public class Crypto {
	/**
	 * Declared before key so it is already set when the key initializer below calls it.
	 */
	static JniManager jniManager = JniManager.getInstance();
	/**
	 * Shared by every call; changing its contents changes the output of all later encryptions.
	 */
	public static byte[] iv = new byte[16];
	private static final String key = jniManager.getAesKey();

	public static String encrypt(String src)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return encryptWithKey(src, key);

	}

	public static String encryptWithKey(String text, String key)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] clean = text.getBytes("UTF-8");

		IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
		// The key's UTF-8 bytes must be 16, 24 or 32 long for AES, otherwise cipher.init throws
		// InvalidKeyException.
		SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"),
				"AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
		// Output is padded to whole 16-byte blocks: a 19-byte timestamp becomes 32 bytes, then 44
		// Base64 characters.
		byte[] encrypted = cipher.doFinal(clean);
		String encryptedStr = Base64.encodeToString(encrypted,
				Base64.NO_WRAP);
		// Base64.NO_WRAP是为了去除自动换行符。否则。当字符串长度较长时，base64加密自动会在其中添加换行符

		return encryptedStr;
	}
}
