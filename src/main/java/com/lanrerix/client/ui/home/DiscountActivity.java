/*
 * Lists a goods section chosen by the static field, shoptype, titlestr, weid and platform set by
 * the caller. Each load requests the current page. A successful reply clears the list on page 1,
 * appends the items and advances page. Pulling down resets page to 1; pulling up requests the next
 * page.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.adapter.DiscountAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 专区商品 (由调用方设置 field, shoptype, titlestr, weid, platform), 标题为 titlestr;
 * 下拉从第 1 页重新加载, 上拉加载下一页
 */
public class DiscountActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These statics are read on creation and on every load, so the caller must set them before
	 * starting this screen. Being static, they keep their values for later screens.
	 */
	public static String field;
	public static String shoptype;
	public static String titlestr;
	public static String weid;
	public static String platform;

	private IMarketLogic marketLogic;
	private ArrayList<ActivityAreaModel> arealist = new ArrayList<ActivityAreaModel>();
	private DiscountAdapter adapter;
	private PullToRefreshLayout refresh_list;
	/**
	 * Next page to ask for. It starts at 1 and advances only after a successful reply.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount);
		((TextView) findViewById(R.id.center)).setText(titlestr);
		findViewById(R.id.left_ll).setOnClickListener(this);
		adapter = new DiscountAdapter(this, arealist, platform);
		((ListView) findViewById(R.id.lv_goods)).setAdapter(adapter);
		refresh_list = (PullToRefreshLayout) findViewById(R.id.refresh_list);
		refresh_list.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				page = 1;
				load();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				load();
			}
		});
		load();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	private void load() {
		marketLogic.requestActivityArea(shoptype, field, weid, page + "", platform);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		if (msg.what == 1342177336) {
			// Both indicators are stopped on every reply, success or not.
			refresh_list.refreshFinish(0);
			refresh_list.loadmoreFinish(0);
			ActivityAreaItem item = (ActivityAreaItem) msg.obj;
			if (item.code == 1) {
				// Page 1 replaces the list; any later page is appended.
				if (page == 1) {
					arealist.clear();
				}
				arealist.addAll(item.arealist);
				adapter.notifyDataSetChanged();
				// For example, after page 1 succeeds, page becomes 2, which the next pull-up
				// requests.
				page++;
			} else {
				// On failure, page stays as it was, so the next pull-up retries the same page.
				showToast(item.msg);
			}
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
