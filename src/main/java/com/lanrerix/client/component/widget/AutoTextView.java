/*
 * TextView whose next() animates the current content upward from one view height below into place
 * over 300 ms. The caller changes the text separately.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/** 滚动的头条: next() 让下一条从下方滑入, 随后 setText 换上新文字 */
public class AutoTextView extends TextView {

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void next() {
		TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
		in.setDuration(300);
		startAnimation(in);
	}
}
