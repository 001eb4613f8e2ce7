/*
 * WebView subclass adding only the inflation constructor; its scrolling behavior is unchanged.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** 放在 ScrollView 里的 WebView */
public class ScrollWebView extends WebView {

	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
