/*
 * FrameLayout that wraps one scrollable child and, after inflation, adds a header tip and a footer
 * tip. It intercepts vertical drags of more than 10 px when the child is at its top (pull down) or
 * its bottom (pull up). onTouchEvent shows the matching tip and, on release beyond pullDistance,
 * sets refreshing or loading and calls onRefresh or onLoadMore. While either flag is set no new
 * pull starts, until refreshFinish or loadmoreFinish clears it.
 */
package com.lanrerix.client.component.widget.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrerix.shop5_sm.R;

/**
 * 下拉刷新、上拉加载更多的布局。布局里放一个可滚动的子 View (如 ScrollView):
 * 子 View 已在顶部时下拉, 松手后回调 onRefresh; 已在底部时上拉, 松手后回调 onLoadMore。
 * 完成后由调用方调用 refreshFinish / loadmoreFinish 收起提示。
 */
public class PullToRefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener listener;
	private TextView head;
	private TextView foot;
	private float downY;
	private float pullDistance;
	private boolean refreshing;
	private boolean loading;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The threshold is 60 dp in pixels; at density 3.0 it is 180 px.
		pullDistance = 60 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The tips are added after inflation so the scrollable child from XML stays at index 0,
		// which canPullDown and canPullUp read through getChildAt(0).
		head = addTip(Gravity.TOP);
		foot = addTip(Gravity.BOTTOM);
	}

	private TextView addTip(int gravity) {
		TextView tip = new TextView(getContext());
		tip.setGravity(Gravity.CENTER);
		tip.setPadding(0, 20, 0, 20);
		tip.setBackgroundColor(0xFFEEEEEE);
		tip.setVisibility(View.GONE);
		addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
		return tip;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Clears refreshing and hides the header, so pulls in both directions can start again.
	 */
	public void refreshFinish(int refreshResult) {
		refreshing = false;
		head.setVisibility(View.GONE);
	}

	public void loadmoreFinish(int refreshResult) {
		loading = false;
		foot.setVisibility(View.GONE);
	}

	private boolean canPullDown() {
		// Both directions are blocked while either operation runs, so a refresh and a load never
		// overlap.
		return !refreshing && !loading && !getChildAt(0).canScrollVertically(-1);
	}

	private boolean canPullUp() {
		return !refreshing && !loading && !getChildAt(0).canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - downY;
			// dy is the movement since ACTION_DOWN. For example, dy = 15 with the child at its top
			// is taken as a pull down, and dy = -15 with the child at its bottom as a pull up.
			return (dy > 10 && canPullDown()) || (dy < -10 && canPullUp());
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
			if (dy > 0 && canPullDown()) {
				head.setText(dy > pullDistance ? R.string.pull_release_refresh : R.string.pull_refresh);
				head.setVisibility(View.VISIBLE);
			} else if (dy < 0 && canPullUp()) {
				// Negating dy turns an upward drag into a positive distance: dy = -200 is compared
				// as 200 against pullDistance.
				foot.setText(-dy > pullDistance ? R.string.pull_release_load : R.string.pull_load_more);
				foot.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean up = ev.getAction() == MotionEvent.ACTION_UP;
			if (up && dy > pullDistance && canPullDown()) {
				refreshing = true;
				head.setText(R.string.pull_refreshing);
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (up && -dy > pullDistance && canPullUp()) {
				loading = true;
				foot.setText(R.string.pull_loading);
				if (listener != null) {
					listener.onLoadMore(this);
				}
			} else {
				// A cancel or short pull hides only the tips whose operation is not running, so a
				// tip for an active refresh or load stays visible.
				if (!refreshing) {
					head.setVisibility(View.GONE);
				}
				if (!loading) {
					foot.setVisibility(View.GONE);
				}
			}
			break;
		}
		return true;
	}
}
