/*
 * Returns a directory under the external storage root and creates it, along with any missing
 * parent directories, when it is absent.
 */
package com.lanrerix.platform.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

	/** 外部存储根目录下的目录 dirName, 不存在时建立 */
	public static File createFile(Context context, String dirName) {
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
