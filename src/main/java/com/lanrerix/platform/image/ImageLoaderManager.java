/*
 * Loads network images into ImageViews. A cache hit is shown at once; otherwise loadingRes is
 * shown while one of three pool threads downloads and decodes the bitmap, and the result is posted
 * back to the main thread. Each display call stores a fresh token for its view in pending, and a
 * result is applied only if its token is still current, so a reused view keeps only its newest
 * request. Decoded bitmaps are kept by URL in an LRU cache sized by byte count.
 */
package com.lanrerix.platform.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.lanrerix.platform.net.httpmine.MyHttpClientHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载: 先显示 loadingRes, 在后台线程取图 (地址经 MyHttpClientHelper.target, 与请求用同一服务器设置),
 * 取到后显示图片, 失败显示 errorRes。ImageView 在此期间又被要求显示别的地址时, 旧结果丢弃。
 * 取到的图片留在内存缓存中, 列表重新布局时不再重复下载。
 */
public class ImageLoaderManager {

	private static ImageLoaderManager instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler main = new Handler(Looper.getMainLooper());
	/**
	 * Weak keys let an ImageView that is no longer referenced elsewhere drop out of pending
	 * without an explicit remove.
	 */
	private final Map<ImageView, Object> pending = new WeakHashMap<ImageView, Object>();
	/**
	 * The limit is in bytes because sizeOf returns getByteCount. For example, a 1000x1000
	 * ARGB_8888 bitmap counts 4,000,000 of the 8,388,608.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/**
	 * Synchronized so that concurrent first calls create only one instance and one thread pool.
	 */
	public static synchronized ImageLoaderManager getIntance() {
		if (instance == null) {
			instance = new ImageLoaderManager();
		}
		return instance;
	}

	public void display(Context context, final String url, final ImageView imageView, int loadingRes, final int errorRes) {
		// LruCache rejects null keys, so a null url skips the lookup. It then fails inside load
		// and shows errorRes.
		Bitmap cached = url == null ? null : cache.get(url);
		if (cached != null) {
			// Clearing the token makes any earlier in-flight download for this view discard its
			// result when it returns.
			pending.remove(imageView);
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(loadingRes);
		final Object request = new Object();
		pending.put(imageView, request);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				main.post(new Runnable() {
					@Override
					public void run() {
						// A newer display call, or a cache hit, on the same view has replaced or
						// removed the token, so this stale bitmap is dropped.
						if (pending.get(imageView) != request) {
							return;
						}
						pending.remove(imageView);
						if (bitmap != null) {
							// Only successful loads are cached, so a failed URL is fetched again
							// on its next display.
							cache.put(url, bitmap);
							imageView.setImageBitmap(bitmap);
						} else {
							imageView.setImageResource(errorRes);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String url) {
		try {
			// Uses the same host rewrite and timeouts as requests. Any exception, including a bad
			// URL or a non-image body, yields null and errorRes.
			HttpURLConnection conn = (HttpURLConnection) new URL(MyHttpClientHelper.target(url)).openConnection();
			conn.setConnectTimeout(MyHttpClientHelper.TIMEOUT);
			conn.setReadTimeout(MyHttpClientHelper.TIMEOUT);
			try {
				InputStream in = conn.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
