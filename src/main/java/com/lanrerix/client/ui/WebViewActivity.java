/*
 * Shows a page in an in-app browser, reading the static url and title, which callers must set
 * before starting it. The address is passed through MyHttpClientHelper.target before loading.
 */
package com.lanrerix.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanrerix.platform.net.httpmine.MyHttpClientHelper;
import com.lanrerix.shop5_sm.R;

/** 内置浏览页: 显示标题 title, 打开 url (由 Util.openByWebView 设置) */
public class WebViewActivity extends Activity {

	public static String url;
	public static String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		((TextView) findViewById(R.id.web_title)).setText(title);
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps followed links inside this view instead of handing them to
		// another browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(MyHttpClientHelper.target(url));
	}
}
