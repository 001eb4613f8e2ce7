/*
 * Lists the goods of one category, typeid, in the home shop (HomeFragment.weid), titled with
 * listname. Every request sends the static longitude and latitude, as empty strings when null. The
 * first load starts at the static page; pulling down restarts at 1, and pulling up requests the
 * next page. Each successful reply clears the list on page 1, appends items and advances the
 * per-instance counter current.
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
 * 分类商品 (由调用方设置 typeid, shoptype, listname, page, longitude, latitude), 标题为 listname;
 * 列出首页店铺 (HomeFragment.weid) 该分类的商品, 有坐标时也列出附近商家的, 从第 page 页起;
 * 下拉从第 1 页重新加载, 上拉加载下一页
 */
public class HomeGoodsListActivtiy extends BaseActivity implements View.OnClickListener {

	public static String typeid;
	public static String shoptype;
	public static String listname;
	/**
	 * Starting page for the first load only; a pull-down restarts at 1 whatever this holds. Being
	 * static, it keeps its value for later instances until a caller changes it.
	 */
	public static int page = 1;
	public static Double longitude;
	public static Double latitude;

	private IMarketLogic marketLogic;
	private ArrayList<ActivityAreaModel> goodslist = new ArrayList<ActivityAreaModel>();
	private DiscountAdapter adapter;
	private PullToRefreshLayout refresh_list;
	/**
	 * Per-instance page counter. It is copied from page on creation, reset to 1 by pull-down and
	 * advanced after each successful reply.
	 */
	private int current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_goods_list);
		((TextView) findViewById(R.id.center)).setText(listname);
		findViewById(R.id.left_ll).setOnClickListener(this);
		adapter = new DiscountAdapter(this, goodslist, "home");
		((ListView) findViewById(R.id.lv_goods)).setAdapter(adapter);
		refresh_list = (PullToRefreshLayout) findViewById(R.id.refresh_list);
		refresh_list.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				current = 1;
				load();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				load();
			}
		});
		current = page;
		load();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	private void load() {
		// The shop is read from HomeFragment.weid at each load, the keyword is always empty, and
		// null coordinates become empty strings.
		marketLogic.requestGoodsList(shoptype, HomeFragment.weid, typeid, "", current + "",
				longitude == null ? "" : longitude + "", latitude == null ? "" : latitude + "");
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		if (msg.what == 1342177422) {
			refresh_list.refreshFinish(0);
			refresh_list.loadmoreFinish(0);
			ActivityAreaItem item = (ActivityAreaItem) msg.obj;
			if (item.code == 1) {
				// Only page 1 clears the list. If page started at 3, the first reply is appended
				// to the empty list and current moves to 4.
				if (current == 1) {
					goodslist.clear();
				}
				goodslist.addAll(item.arealist);
				adapter.notifyDataSetChanged();
				current++;
			} else {
				// On failure, current stays as it was, so the next pull-up retries the same page.
				showToast(item.msg);
			}
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
