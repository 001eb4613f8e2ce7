/*
 * Writes a bitmap as a PNG file named fileName inside dir and reports the outcome as a boolean, so
 * callers never see an exception.
 */
package com.lanrerix.platform.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

	/** 把图片存为 dir 下的 PNG 文件 fileName; 图片为空或写入失败时返回 false */
	public static boolean savaBitmap(File dir, String fileName, Bitmap bitmap) {
		if (bitmap == null) {
			return false;
		}
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, fileName));
			// PNG is lossless, so the quality argument 100 does not change the written bytes.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
