/*
 * A focusable drop-down PopupWindow whose single entry dismisses the popup and then calls
 * ICollection.collection.
 */
package com.lanrerix.client.ui.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanrerix.client.logic.i.ICollection;
import com.lanrerix.shop5_sm.R;

/**
 * 首页右上角的弹出菜单 (不是 Activity): "收藏" 交给 ICollection
 */
public class PopupMenuActivity extends PopupWindow {

	public PopupMenuActivity(FragmentActivity activity, final ICollection collection) {
		super(LayoutInflater.from(activity).inflate(R.layout.popup_menu, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Paired with setOutsideTouchable so that a touch outside the window dismisses it.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
		getContentView().findViewById(R.id.tv_collection).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissed before the callback runs, so the callback starts with the menu closed.
				dismiss();
				collection.collection();
			}
		});
	}

	/** 显示在 anchor 下方 */
	public void showLocation(View anchor) {
		showAsDropDown(anchor);
	}
}
