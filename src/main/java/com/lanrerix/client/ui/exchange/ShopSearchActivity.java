/*
 * Searches businesses by name and lists the results with ExchangeGoodsAdapter. Each tap on the
 * search control sends the trimmed keyword, plus the coordinates ExchangeFragment last stored when
 * both are set. The reply replaces the list, and a toast explains an empty result or shows the
 * server message on failure.
 */
package com.lanrerix.client.ui.exchange;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.ExchangeGoodsAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.exchange.data.JiTuanItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

/**
 * 搜索商家: 按名称搜索, 有兑换页的坐标时按距离排列, 结果用 ExchangeGoodsAdapter 显示。关键字为空时不搜索。
 */
public class ShopSearchActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic marketLogic;
	private ClearEditText et_searchstr;
	private ListView lv_shop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_search);
		((TextView) findViewById(R.id.center)).setText("搜索商家");
		et_searchstr = (ClearEditText) findViewById(R.id.et_searchstr);
		lv_shop = (ListView) findViewById(R.id.lv_shop);
		findViewById(R.id.tv_search_click).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void onClick(View v) {
		// Trimmed so that input made only of spaces counts as empty.
		String keyword = et_searchstr.getText().toString().trim();
		if (StringUtil.isEmpty(keyword)) {
			showToast("请输入商家名称");
			return;
		}
		// Both coordinates must be set to be sent; otherwise both go as empty strings.
		if (ExchangeFragment.longitude != null && ExchangeFragment.latitude != null) {
			marketLogic.requestShopSearch(keyword, String.valueOf(ExchangeFragment.longitude),
					String.valueOf(ExchangeFragment.latitude));
		} else {
			marketLogic.requestShopSearch(keyword, "", "");
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case 1342177348:
			JiTuanItem jt = (JiTuanItem) msg.obj;
			if (jt.code == 1) {
				// The adapter is set even for an empty list, so old results are always replaced.
				// The toast that follows explains the blank list.
				lv_shop.setAdapter(new ExchangeGoodsAdapter(this, jt.wechatsList));
				if (jt.wechatsList == null || jt.wechatsList.isEmpty()) {
					showToast("没有找到相关商家");
				}
			} else {
				showToast(jt.msg);
			}
			break;
		default:
			break;
		}
	}
}
