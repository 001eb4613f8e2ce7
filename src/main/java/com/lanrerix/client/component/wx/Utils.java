/*
 * Encodes a Bitmap as PNG bytes; the quality value 100 has no effect on lossless PNG. The bitmap
 * is recycled afterwards when needRecycle is true.
 */
package com.lanrerix.client.component.wx;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的工具
 */
public class Utils {

	/** 图片转为 PNG 字节 (微信分享的缩略图); needRecycle 时随后回收图片 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycling comes only after compress has written every byte to output.
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
