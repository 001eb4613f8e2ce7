/*
 * Shows the profile of the business whose id is stored under belong_to_weid in PlatformConfig.
 * onCreate sends two requests: one for the business details, with the exchange page's coordinates
 * when both are known, and one for its goods with the argument "10". Replies arrive in
 * handleStateMessage, which fills in the address, phone and per-person price and attaches the
 * goods list. The enter-shop button sets the shared shangjia flag to "1" before opening
 * HomeFragment_Main. finish sets the flag back to "0", so this screen and that one share the flag.
 */
package com.lanrerix.client.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.DiscountAdapter;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.business.data.BusinessDetail;
import com.lanrerix.platform.request.business.data.BusinessGoodsResult;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

/**
 * 商家简介: 标题为商家名 (HomeFragment_Main.name), 距离 distance 由调用方设置; 商家为 PlatformConfig 的
 * belong_to_weid。显示它的地址、电话、人均消费和推荐商品, "进入店铺" 以商家模式 (shangjia 为 "1") 打开
 * HomeFragment_Main; 关闭时退出商家模式。
 */
public class BusinessProfileActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set by the caller before this activity starts. It is shown only when non-empty, after the
	 * "距离" prefix.
	 */
	public static String distance;
	private IMarketLogic marketLogic;
	private TextView tv_address;
	private TextView tv_phone;
	private TextView tv_consumer;
	private ListView lv_goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_profile);
		((TextView) findViewById(R.id.center)).setText(HomeFragment_Main.name);
		if (!StringUtil.isEmpty(distance)) {
			((TextView) findViewById(R.id.tv_distance)).setText("距离" + distance);
		}
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_consumer = (TextView) findViewById(R.id.tv_consumer);
		lv_goods = (ListView) findViewById(R.id.lv_goods);
		findViewById(R.id.tv_enter_shop).setOnClickListener(this);
		String weid = PlatformConfig.getString("belong_to_weid");
		// Coordinates are sent only when both are set. Otherwise both go as empty strings, so a
		// request never pairs one real coordinate with a blank.
		if (ExchangeFragment.longitude != null && ExchangeFragment.latitude != null) {
			marketLogic.requestBusinessProfile(weid, String.valueOf(ExchangeFragment.longitude),
					String.valueOf(ExchangeFragment.latitude));
		} else {
			marketLogic.requestBusinessProfile(weid, "", "");
		}
		marketLogic.requestBusinessGoods(weid, "10");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void onClick(View v) {
		// Set before HomeFragment_Main starts, because that screen reads merchant mode on
		// creation. Both this activity's finish and that one's put it back to "0".
		PlatformConfig.setValue("shangjia", "1");
		startActivity(new Intent(this, HomeFragment_Main.class));
	}

	@Override
	public void finish() {
		PlatformConfig.setValue("shangjia", "0");
		super.finish();
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case 1342177350:
			BusinessInfoResult info = (BusinessInfoResult) msg.obj;
			// Only the first entry of businessdetailList is shown. A non-1 code, or a null or
			// empty list, falls through to a toast with the server message.
			if (info.code == 1 && info.businessdetailList != null && !info.businessdetailList.isEmpty()) {
				BusinessDetail detail = info.businessdetailList.get(0);
				tv_address.setText("地址：" + detail.cityName + detail.areaName + detail.address);
				tv_phone.setText("电话：" + detail.phone);
				tv_consumer.setText("人均：￥" + detail.consumer_price);
			} else {
				showToast(info.msg);
			}
			break;
		case 1342177376:
			BusinessGoodsResult goods = (BusinessGoodsResult) msg.obj;
			if (goods.code == 1) {
				// A new adapter is attached for each reply, so goods from an earlier reply are
				// replaced, not appended to.
				lv_goods.setAdapter(new DiscountAdapter(this, goods.productList, "home"));
			}
			break;
		default:
			break;
		}
	}
}
