/*
 * Hashes a byte array with MD5 and returns the 16-byte digest as 32 uppercase hex characters, or
 * null if hashing throws.
 */
package com.lanrerix.client.component.wx;

import java.security.MessageDigest;

/**
 * 微信支付签名用的 MD5, 结果为大写十六进制
 */
public class MD5 {

	private static final char[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			'A', 'B', 'C', 'D', 'E', 'F' };

	public static String getMessageDigest(byte[] buffer) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] md = digest.digest(buffer);
			char[] str = new char[md.length * 2];
			int k = 0;
			for (int i = 0; i < md.length; i++) {
				// (md[i] >>> 4) & 0xf gives the high nibble, which is written first: byte 0x3A
				// gives '3' then 'A'. The mask removes the bits that sign extension brings in.
				str[k++] = HEX[md[i] >>> 4 & 0xf];
				str[k++] = HEX[md[i] & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}
}
