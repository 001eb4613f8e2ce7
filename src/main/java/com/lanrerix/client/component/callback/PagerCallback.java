/*
 * Receives the index of the page that was clicked.
 */
package com.lanrerix.client.component.callback;

/** 轮播图的点击回调 */
public interface PagerCallback {
	void onClick(int position);
}
