/*
 * Vertical container with a hidden header TextView above a scrollable view that the subclass
 * creates; children declared in XML are redirected into that view. Touches are intercepted once
 * the finger moves down more than 10 px while the inner view is at its top. onTouchEvent then
 * updates the header text and, on release past pullDistance, sets refreshing and calls the
 * listener. While refreshing, no new pull starts until onRefreshComplete clears the flag and hides
 * the header.
 */
package com.lanrerix.client.component.widget.Refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerix.shop5_sm.R;

/**
 * 可下拉刷新的容器: 顶部一行提示, 下面是可滚动的 View (子类创建), 布局里写的子 View 放进这个可滚动的 View。
 * 可滚动的 View 已在顶部时下拉并松手, 回调 OnRefreshListener.onRefresh, 完成后调用 onRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView header;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private float downY;
	private float pullDistance;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The threshold is 60 dp in pixels. With density 2.0 it is 120 px, so releasing after a
		// 130 px drag refreshes and releasing after 100 px does not.
		pullDistance = 60 * getResources().getDisplayMetrics().density;
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setVisibility(View.GONE);
		// Uses super.addView because this class's own addView forwards to refreshableView, which
		// is still null at this point.
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// createRefreshableView runs inside the superclass constructor, so fields declared in a
		// subclass are not yet initialized when it is called.
		refreshableView = createRefreshableView(context, attrs);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 布局里的子 View 都放进可滚动的 View */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	private boolean canPull() {
		return !refreshing && mode == Mode.PULL_FROM_START && !refreshableView.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Only drags of more than 10 px downward are taken from the child, so taps and small
			// jitters still reach the inner view.
			return ev.getY() - downY > 10 && canPull();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (dy > 0 && canPull()) {
				header.setText(dy > pullDistance ? R.string.pull_release_refresh : R.string.pull_refresh);
				header.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A refresh starts only on ACTION_UP. A cancel or a short pull just hides the header,
			// unless a refresh is already running.
			if (ev.getAction() == MotionEvent.ACTION_UP && dy > pullDistance && canPull()) {
				refreshing = true;
				header.setText(R.string.pull_refreshing);
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (!refreshing) {
				header.setVisibility(View.GONE);
			}
			break;
		}
		return true;
	}
}
