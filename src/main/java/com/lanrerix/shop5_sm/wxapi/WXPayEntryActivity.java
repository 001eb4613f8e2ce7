/*
 * Shows the outcome of a WeChat payment. onCreate builds the page and passes the launching intent
 * to the WeChat API, which calls back onResp. onResp writes the result text from errCode, and when
 * the static TYPE is "buy" it clears TYPE and asks the market logic to confirm the order numbered
 * SubmitOrdersActivity.out_trade_no. The confirmation later arrives in handleStateMessage, which
 * shows the returned WXPlayItem's msg in the second text view.
 */
package com.lanrerix.shop5_sm.wxapi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.shopcart.order.data.WXPlayItem;
import com.lanrerix.shop5_sm.R;

/**
 * 微信支付的结果页: 微信回调到 <包名>.wxapi.WXPayEntryActivity。
 * TYPE 为 "buy" (提交订单) 时, 再向服务器确认该订单是否已付款; TYPE 只用于这一次回调。
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	public static String TYPE;
	private IMarketLogic marketLogic;
	private TextView tv_pay_result, tv_pay_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.center)).setText("支付结果");
		tv_pay_result = (TextView) findViewById(R.id.tv_pay_result);
		tv_pay_confirm = (TextView) findViewById(R.id.tv_pay_confirm);
		IWXAPI api = WXAPIFactory.createWXAPI(this, PlatformConfig.getString("wxappid"));
		// The text views are bound before this call because handleIntent dispatches to onResp
		// through this handler, and onResp writes to them.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// onResp calls requestWXPlayBack on this logic, so it has to be set before a "buy"
		// callback is handled.
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Only errCode 0 counts as paid and -2 as cancelled; every other code shows the
			// failure text.
			if (resp.errCode == 0) {
				tv_pay_result.setText("支付成功");
			} else if (resp.errCode == -2) {
				tv_pay_result.setText("支付已取消");
			} else {
				tv_pay_result.setText("支付失败");
			}
			if ("buy".equals(TYPE)) {
				// Cleared before the request, so another payment callback skips the confirmation
				// unless a caller sets "buy" again.
				TYPE = null;
				marketLogic.requestWXPlayBack(SubmitOrdersActivity.out_trade_no);
			}
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Only this message id is cast to WXPlayItem; every other message goes only to the base
		// class.
		if (msg.what == 1342177354) {
			// 服务器确认的订单状态
			tv_pay_confirm.setText(((WXPlayItem) msg.obj).msg);
		}
	}
}
