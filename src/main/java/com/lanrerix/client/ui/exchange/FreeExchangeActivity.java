/*
 * Lists free-exchange goods page by page for the weid and if_shangjia set by the caller. Each load
 * sends the current page and the selected menu field, with "home" when if_shangjia is "yes" and
 * "platform" otherwise. A successful reply builds the menu tabs once, clears the lists when the
 * page is 1, appends titles and prices, then advances page. Pulling down or tapping a tab resets
 * page to 1 and reloads. goodslist and rows are kept in the same order, so a tapped row's position
 * also indexes its goods for the detail screen.
 */
package com.lanrerix.client.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.interact.data.FreeExchangeMenu;
import com.lanrerix.platform.request.market.interact.data.FreeExchangeResult;
import com.lanrerix.platform.request.market.interact.data.FreeGoodsDetail;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 免费兑换 (由调用方设置 if_shangjia: 店铺 "yes" / 平台 "no", weid): 菜单标签按字段筛选,
 * 下拉从第 1 页重新加载, 上拉加载下一页, 点一件商品打开它的详情
 */
public class FreeExchangeActivity extends BaseActivity implements View.OnClickListener {

	public static String if_shangjia;
	public static String weid;

	private IMarketLogic marketLogic;
	/**
	 * Parallel to rows: index i in both lists is the same goods item, and item clicks rely on
	 * this.
	 */
	private ArrayList<FreeGoodsDetail> goodslist = new ArrayList<FreeGoodsDetail>();
	private ArrayList<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private LinearLayout ll_menu;
	private PullToRefreshLayout refresh_list;
	/**
	 * Empty until a menu tab is tapped, so the first loads send no filter field.
	 */
	private String field = "";
	/**
	 * Next page to request. It advances only after a successful, non-empty reply.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_exchange);
		((TextView) findViewById(R.id.center)).setText("免费兑换");
		findViewById(R.id.left_ll).setOnClickListener(this);
		ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		ListView lv_goods = (ListView) findViewById(R.id.lv_goods);
		lv_goods.setAdapter(adapter);
		lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Hands the goods to the detail screen through its static fields. Type "exchange"
				// makes a purchase started there be recorded as an exchange.
				HomeGoodsDetailActivity.goodsid = goodslist.get(position).id;
				HomeGoodsDetailActivity.goodsname = goodslist.get(position).title;
				HomeGoodsDetailActivity.type = "exchange";
				startActivity(new Intent(FreeExchangeActivity.this, HomeGoodsDetailActivity.class));
			}
		});
		refresh_list = (PullToRefreshLayout) findViewById(R.id.refresh_list);
		refresh_list.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				page = 1;
				load();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Requests whatever page the last successful reply left in page, without resetting
				// it.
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
		marketLogic.requestFreeExchange(weid, page + "", field, "yes".equals(if_shangjia) ? "home" : "platform", "", "");
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		if (msg.what == 1342177420) {
			// Both indicators are stopped on every reply, including failures, so no spinner is
			// left running.
			refresh_list.refreshFinish(0);
			refresh_list.loadmoreFinish(0);
			FreeExchangeResult result = (FreeExchangeResult) msg.obj;
			if (result.code != 1) {
				showToast(result.msg);
				return;
			}
			// Tabs are built only from the first reply that carries a menu. Later replies leave
			// the existing tabs untouched.
			if (ll_menu.getChildCount() == 0 && result.menuList != null) {
				for (final FreeExchangeMenu menu : result.menuList) {
					TextView tab = new TextView(this);
					tab.setText(menu.title);
					tab.setPadding(24, 0, 24, 0);
					tab.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							field = menu.field;
							page = 1;
							load();
						}
					});
					ll_menu.addView(tab);
				}
			}
			// Page 1 means a fresh load (the first load, a pull-down or a tab change), so old
			// items are dropped before new ones are added.
			if (page == 1) {
				goodslist.clear();
				rows.clear();
			}
			// An empty page leaves page unchanged, so the next pull-up asks for the same page
			// again. The adapter is still notified so that a cleared page-1 list redraws as empty.
			if (result.freegoodsList == null || result.freegoodsList.isEmpty()) {
				showToast(page == 1 ? "暂无商品" : "没有更多商品了");
				adapter.notifyDataSetChanged();
				return;
			}
			for (FreeGoodsDetail goods : result.freegoodsList) {
				goodslist.add(goods);
				rows.add(goods.title + "  原价：¥" + goods.productprice);
			}
			adapter.notifyDataSetChanged();
			// For example, after page 1 arrives with items, page becomes 2, and the next pull-up
			// requests "2".
			page++;
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
