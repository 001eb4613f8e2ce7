/*
 * Encrypts UTF-8 text with DES in ECB mode with PKCS5 padding and writes every cipher byte as two
 * lowercase hex digits. Padding rounds the input up to whole 8-byte blocks, so 5 bytes of text
 * give 8 cipher bytes and 16 hex characters.
 */
package com.lanrerix.platform.utils.encrypt;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密 (DES/ECB/PKCS5Padding, 密钥取前 8 字节), 结果为小写十六进制, 可直接放进链接
 */
public class DESCipher {

	public static String encrypt(String data, String key) throws Exception {
		// DESKeySpec uses only the first 8 bytes of the key and throws when the key's UTF-8 form
		// is shorter than 8 bytes.
		DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff stops negative bytes from being sign-extended: byte -1 becomes 255
			// and prints as "ff".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
