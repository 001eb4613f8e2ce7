/*
 * Loads goods for a category, keyword or discount list into a grid, and grows or replaces that
 * list as results come back. Requests go out through the market logic with the current sort type
 * and page. Every sort result comes back through handleStateMessage, which replaces the list on
 * page 1, appends otherwise, and then advances page. The static fields set by the caller are
 * shared by all instances, so type keeps the last tab chosen even on a new screen. Tabs, refresh
 * and load-more reset or reuse page, so they rely on the handler having advanced it after each
 * response.
 */
package com.lanrerix.client.ui.mall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.adapter.TaoBaoKeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.taobaoke.data.SortResult;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * Lists goods for one category or keyword, using three sort tabs, pull-to-refresh and load-more.
 * The caller must set the static classtype and value before starting it. classtype "key" sends
 * value as the third request argument and "cate" sends it as the fourth. "youhui" lists the goods
 * behind the url in value.
 */
public class ClassIficationListActitiy extends BaseActivity implements
		View.OnClickListener {
	private TextView center;
	private IMarketLogic iMarketLogic;
	private Dialog progressDialog;

	private TaoBaoKeAdapter taobaokeadapter;
	/**
	 * Backing list handed to the adapter; page 1 results clear and refill it in place rather than
	 * building a new adapter.
	 */
	private ArrayList<ActivityAreaModel> goodslist = new ArrayList<ActivityAreaModel>();
	private ScrollGridView product_grid;
	private TextView tv_goodstype, tv_price, tv_praise;
	private LinearLayout ll_goodstype, ll_price, ll_praise;

	/**
	 * Next page to ask for. It starts at 1, and tabs and refresh set it back to 1. Only a code 1
	 * result with a list moves it forward: the first load leaves it at 2, so the first load-more
	 * asks for page 2 and then moves it to 3.
	 */
	private int page = 1;
	/**
	 * Sort key sent with each request, set to new, hot or rate by the tabs; being static, a new
	 * screen starts with what the last one left, or empty on first use.
	 */
	public static String type = "";
	public static String title, keytype, url;

	public static String classtype, value;
	private PullToRefreshLayout refresh_mall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_classifficationlist);

		View layout_back = findViewById(R.id.left_ll);
		layout_back.setVisibility(View.VISIBLE);
		layout_back.setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(title);

		refresh_mall = (PullToRefreshLayout) findViewById(R.id.refresh_shoppingmall);

		ll_goodstype = (LinearLayout) findViewById(R.id.ll_goodstype);
		ll_price = (LinearLayout) findViewById(R.id.ll_price);
		ll_praise = (LinearLayout) findViewById(R.id.ll_praise);
		ll_goodstype.setOnClickListener(this);
		ll_price.setOnClickListener(this);
		ll_praise.setOnClickListener(this);

		tv_goodstype = (TextView) findViewById(R.id.tv_goodstype);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_praise = (TextView) findViewById(R.id.tv_praise);

		product_grid = (ScrollGridView) findViewById(R.id.grid_goods);
		taobaokeadapter = new TaoBaoKeAdapter(ClassIficationListActitiy.this,
				goodslist);
		product_grid.setAdapter(taobaokeadapter);

		initRefreshLoader();

		// Only the sort result case in handleStateMessage dismisses this dialog.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// The first load asks for page 1 sorted by type, as refresh and load-more do.
		if (classtype.equals("key")) {
			iMarketLogic.requestTaoBaoKeGoodsSort(type, "1", value, "");
		} else if (classtype.equals("cate")) {
			iMarketLogic.requestTaoBaoKeGoodsSort(type, "1", "", value);
		} else if (classtype.equals("youhui")) {
			iMarketLogic.requestTaoBaoKeYouHui(value);
		}

	}

	@Override
	protected void handleStateMessage(Message inputMessage) {
		super.handleStateMessage(inputMessage);

		switch (inputMessage.what) {
		// Sort results arrive with this what value; other messages are left to the base class.
		case 1342177388:

			dismissDialog(progressDialog);

			SortResult sortResult = (SortResult) inputMessage.obj;

			if (sortResult.code == 1) {
				// A null list shows a toast and leaves page unchanged, so the next load-more asks
				// for the same page again.
				if (sortResult.homeproductList == null) {
					showToast("暂无数据");
					return;
				}
				try {
					boolean success = (sortResult.homeproductList != null);
					boolean notEmpty = sortResult.homeproductList.size() > 0;

					// An empty list leaves the grid as it is but still advances page below.
					if (success & notEmpty) {
						// Page 1 comes from the first load, a tab or a refresh, so it replaces the
						// grid contents; later pages append to them.
						if (page == 1) {
							goodslist.clear();
							goodslist.addAll(sortResult.homeproductList);
							taobaokeadapter.notifyDataSetChanged();
						} else {
							taobaokeadapter.list
									.addAll(sortResult.homeproductList);
							taobaokeadapter.notifyDataSetChanged();
						}

					}

					page++;
				} catch (Exception e) {
					Log.i("tag", "数据异常");
				}

			}

			break;

		}

	}

	/**
	 * 得到初始化逻辑类
	 */
	@Override
	protected void initLogics() {
		super.initLogics();
		iMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Each tab resets page and asks for page 1 with its own sort key; for youhui there is no
		// request here, so only the tab colours change.
		case R.id.ll_goodstype:
			page = 1;
			type = "new";
			if (classtype.equals("key")) {
				iMarketLogic.requestTaoBaoKeGoodsSort(type, "1", value, "");
			} else if (classtype.equals("cate")) {
				iMarketLogic.requestTaoBaoKeGoodsSort(type, "1", "", value);
			}

			// The chosen tab gets the red icon and colour, the other two black.
			setTextImageAndColor(tv_goodstype,
					R.drawable.goodslist_type_down_red, R.color.red);
			setTextImageAndColor(tv_price, R.drawable.goodslist_type_down_w,
					R.color.black);
			setTextImageAndColor(tv_praise, R.drawable.goodslist_type_down_w,
					R.color.black);
			break;
		case R.id.ll_price:
			page = 1;
			type = "hot";
			if (classtype.equals("key")) {
				iMarketLogic.requestTaoBaoKeGoodsSort(type, "1", value, "");
			} else if (classtype.equals("cate")) {
				iMarketLogic.requestTaoBaoKeGoodsSort(type, "1", "", value);
			}

			setTextImageAndColor(tv_goodstype, R.drawable.goodslist_type_down_w,
					R.color.black);
			setTextImageAndColor(tv_price, R.drawable.goodslist_type_down_red,
					R.color.red);
			setTextImageAndColor(tv_praise, R.drawable.goodslist_type_down_w,
					R.color.black);
			break;
		case R.id.ll_praise:
			page = 1;
			type = "rate";
			if (classtype.equals("key")) {
				iMarketLogic.requestTaoBaoKeGoodsSort(type, "1", value, "");
			} else if (classtype.equals("cate")) {
				iMarketLogic.requestTaoBaoKeGoodsSort(type, "1", "", value);
			}

			setTextImageAndColor(tv_goodstype, R.drawable.goodslist_type_down_w,
					R.color.black);
			setTextImageAndColor(tv_price, R.drawable.goodslist_type_down_w,
					R.color.black);
			setTextImageAndColor(tv_praise, R.drawable.goodslist_type_down_red,
					R.color.red);
			break;
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 加载刷新
	 */
	private void initRefreshLoader() {
		refresh_mall.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Refresh asks for page 1, which the result handler treats as a replacement of the
				// list.
				page = 1;
				if (classtype.equals("key")) {
					iMarketLogic
							.requestTaoBaoKeGoodsSort(type,
									String.valueOf(page), value, "");
				} else if (classtype.equals("cate")) {
					iMarketLogic.requestTaoBaoKeGoodsSort(type,
							String.valueOf(page), "", value);
				}

				// The spinner is closed after one second whatever the request does; the grid
				// changes later, when its result arrives.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Sends page as the result handler left it; this method does not change page
				// itself.
				if (classtype.equals("key")) {
					iMarketLogic
							.requestTaoBaoKeGoodsSort(type,
									String.valueOf(page), value, "");
				} else if (classtype.equals("cate")) {
					iMarketLogic.requestTaoBaoKeGoodsSort(type,
							String.valueOf(page), "", value);
				}

				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}

	private void setTextImageAndColor(View textview, int image, int color) {
		// Bounds must come from the drawable's own size, because setCompoundDrawables draws with
		// the bounds already set on the drawable; color must be a color resource id.
		Drawable nav_up = getResources().getDrawable(image);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		((TextView) textview).setCompoundDrawables(null, null, nav_up, null);
		((TextView) textview).setTextColor(getResources().getColor(color));
	}

}
