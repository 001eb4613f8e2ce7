/*
 * Single shared downloader that saves a file from a URL into the app's external files directory,
 * falling back to internal files, and reports to an IUpgradeListener through a main-looper
 * Handler. startDownload picks the file and answers at once if it already exists. Otherwise it
 * sets downloading and runs download on a new thread. finish clears the flag after success or
 * failure, so only one download runs at a time.
 */
package com.lanrerix.client.component.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanrerix.platform.net.httpmine.MyHttpClientHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包 (或其它文件) 到应用的文件目录, 在主线程上回报进度和结果
 */
public class UpgradeMgr {

	private static UpgradeMgr instance;

	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean downloading = false;

	private UpgradeMgr(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized UpgradeMgr getInstance(Context context) {
		if (instance == null) {
			instance = new UpgradeMgr(context);
		}
		return instance;
	}

	/** 开始下载; 地址为空或已有下载在进行时返回 false */
	public synchronized boolean startDownload(final String url, final String appName,
			final IUpgradeListener listener) {
		if (url == null || url.length() == 0 || downloading) {
			return false;
		}
		// The name is the last path segment without its query: .../pkg/app.apk?v=2 gives app.apk.
		// A URL ending in '/' gives an empty name, and appName is used instead.
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		if (name.length() == 0) {
			name = appName;
		}
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		final File file = new File(dir, name);
		if (file.exists()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onResult(file.getAbsolutePath(), true);
				}
			});
			return true;
		}
		downloading = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url, file, listener);
			}
		}).start();
		return true;
	}

	private void download(String url, final File file, final IUpgradeListener listener) {
		// Bytes are written to the name plus .part and renamed only after the whole body has been
		// read. The final name therefore appears only once the download is complete.
		File part = new File(file.getPath() + ".part");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(MyHttpClientHelper.target(url)).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			// getContentLength returns -1 when the response has no length, and onProcess then
			// receives -1 as totalLen.
			final long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			long cur = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				cur += len;
				final long done = cur;
				// One progress post per read of up to 8192 bytes, each carrying the running byte
				// count captured in done.
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onProcess(done, total);
					}
				});
			}
			out.close();
			in.close();
			conn.disconnect();
			if (!part.renameTo(file)) {
				throw new Exception("rename failed");
			}
			finish();
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onResult(file.getAbsolutePath(), false);
				}
			});
		} catch (final Exception e) {
			// Any exception, including a non-200 status or a failed rename, deletes the part file,
			// clears the flag and posts onError with code -1.
			part.delete();
			finish();
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onError(-1, e);
				}
			});
		}
	}

	private synchronized void finish() {
		downloading = false;
	}
}
