/*
 * Searches the home shop's goods (HomeFragment.weid) for a keyword the user types and shows the
 * matches with DiscountAdapter. The search button sends one request with the trimmed keyword and
 * page "1". Each reply replaces the whole list, so there is no paging.
 */
package com.lanrerix.client.ui.exchange;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.adapter.DiscountAdapter;
import com.lanrerix.client.ui.home.HomeFragment;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 搜索首页店铺 (HomeFragment.weid) 的商品: 名称或介绍含关键字的
 */
public class GoodsSearchActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic marketLogic;
	/**
	 * Owned by the adapter as well. It is changed in place and the adapter is notified, never
	 * replaced.
	 */
	private ArrayList<ActivityAreaModel> goodslist = new ArrayList<ActivityAreaModel>();
	private DiscountAdapter adapter;
	private EditText et_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_search);
		((TextView) findViewById(R.id.center)).setText("搜索商品");
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		adapter = new DiscountAdapter(this, goodslist, "home");
		((ListView) findViewById(R.id.lv_goods)).setAdapter(adapter);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		if (msg.what == 1342177422) {
			ActivityAreaItem item = (ActivityAreaItem) msg.obj;
			// Cleared before the code is checked, so a failed search also removes the previous
			// results while the message is shown.
			goodslist.clear();
			if (item.code == 1) {
				goodslist.addAll(item.arealist);
			} else {
				showToast(item.msg);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll:
				finish();
				break;
			case R.id.btn_search:
				String keyword = et_search.getText().toString().trim();
				// A blank or whitespace-only keyword sends no request.
				if (StringUtil.isEmpty(keyword)) {
					showToast("请输入搜索关键字");
					break;
				}
				// Shop type "0", no category and page "1", with empty coordinates.
				marketLogic.requestGoodsList("0", HomeFragment.weid, "", keyword, "1", "", "");
				break;
		}
	}
}
