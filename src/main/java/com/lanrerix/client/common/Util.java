/*
 * Static helpers for screens. One opens a URL in the in-app WebViewActivity. The other two share
 * text to Weibo, either through the Weibo app's share intent or through the Weibo SDK with the key
 * read from PlatformConfig.
 */
package com.lanrerix.client.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import com.lanrerix.client.ui.WebViewActivity;
import com.lanrerix.platform.config.PlatformConfig;

public class Util {

	/** 用内置浏览页打开 url, 标题为 title (可为空) */
	public static void openByWebView(Context context, String url, String title) {
		// URL and title are handed over in static fields of WebViewActivity rather than as intent
		// extras. They must be set before startActivity, and the next call overwrites them.
		WebViewActivity.url = url;
		WebViewActivity.title = title;
		context.startActivity(new Intent(context, WebViewActivity.class));
	}

	/** 没有微博 key 时, 交给微博客户端分享文字 (type 1: 文字) */
	public static void weibo(Activity activity, int type, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Restricting the intent to the Weibo package means no chooser appears. If that app is
		// missing, startActivity throws ActivityNotFoundException.
		intent.setPackage("com.sina.weibo");
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// The missing-app case only shows a short toast; the caller is not told that sharing
			// failed.
			Toast.makeText(activity, "请先安装微博客户端", Toast.LENGTH_SHORT).show();
		}
	}

	/** 用微博 SDK (key 为 user_sinawb_key) 分享文字 */
	public static void sinaweibo(Activity activity, String text) {
		IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, PlatformConfig.getString("user_sinawb_key"));
		api.registerApp();
		TextObject textObject = new TextObject();
		textObject.text = text;
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = textObject;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id of this share request.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		api.sendRequest(activity, request);
	}
}
