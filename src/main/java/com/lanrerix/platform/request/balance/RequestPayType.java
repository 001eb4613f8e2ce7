/*
 * Creates a discounted payment order for a chosen package and payment type through a JSON GET. It
 * then flattens the returned order record into a PayTypeItem. The reply carries the order's
 * identifiers, trade numbers and balances along with the ali_ and wx_ prefixed settings. All of
 * these are stored as strings.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.PayTypeItem;

public class RequestPayType extends BaseRequest<PayTypeItem>{
	public RequestPayType(IReturnCallback<PayTypeItem> callBack) {
		super(callBack);
	}
	
	/**
	 * Both must be set before buildParams. On the wire they are named discount_pay_id and
	 * paytypeid.
	 */
	public String discountpayid;
	public String paytypeid;
	//act=discount_pay_order&discount_pay_id=5&paytypeid=1
	@Override
	protected PayTypeItem getResultObj() {
		return new PayTypeItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());		
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		// The token comes from PlatformConfig at build time, so the order is tied to whatever
		// token is stored when the request is built.
		request.addParam("token",PlatformConfig.getString("token"));
		request.addParam("discount_pay_id",discountpayid);
		request.addParam("paytypeid",paytypeid);
	}

	@Override
	protected void parseData(PayTypeItem result, IResponseItem resultRse) {
		// Non-BaseItem data leaves every field of result unchanged.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");		
		// Every field below is read from the nested data object with a data| key. The key after
		// data| is always the same as the result field it fills, so a new response field needs one
		// more line of the same form.
		result.id = response.getString("data|id");
		result.weid = response.getString("data|weid");
		result.from_user = response.getString("data|from_user");
		result.card_type = response.getString("data|card_type");
		result.card_no = response.getString("data|card_no");
		result.m_time = response.getString("data|m_time");
		result.act_type = response.getString("data|act_type");
		result.note = response.getString("data|note");
		result.flow_num = response.getString("data|flow_num");
		result.flow_num_commission = response.getString("data|flow_num_commission");
		result.top_id = response.getString("data|top_id");
		result.fee_type = response.getString("data|fee_type");
		result.trade_no = response.getString("data|trade_no");
		result.phone_fee_balance = response.getString("data|phone_fee_balance");
		result.commission_balance = response.getString("data|commission_balance");
		result.discount_pay_id = response.getString("data|discount_pay_id");
		result.paytypeid = response.getString("data|paytypeid");
		result.out_trade_no = response.getString("data|out_trade_no");
		// The ali_ and wx_ groups, like the rest, are copied as raw strings. Nothing here checks
		// that a group arrived complete.
		result.ali_partner = response.getString("data|ali_partner");
		result.ali_seller_id = response.getString("data|ali_seller_id");
		result.ali_private_key = response.getString("data|ali_private_key");
		result.ali_notify_url = response.getString("data|ali_notify_url");
		result.title = response.getString("data|title");
		result.desc = response.getString("data|desc");
		result.price = response.getString("data|price");
		result.nonce_str = response.getString("data|nonce_str");
		result.prepay_id = response.getString("data|prepay_id");
		result.result_code = response.getString("data|result_code");
		result.return_code = response.getString("data|return_code");
		result.return_msg = response.getString("data|return_msg");
		result.sign = response.getString("data|sign");
		result.trade_type = response.getString("data|trade_type");
		result.wx_appid = response.getString("data|wx_appid");
		result.wx_appsecret = response.getString("data|wx_appsecret");
		result.wx_key = response.getString("data|wx_key");
		result.wx_mch_id = response.getString("data|wx_mch_id");
		result.wx_confirmpay_url = response.getString("data|wx_confirmpay_url");
	}
	
	@Override
	protected String getTypeURL() {		
		return "?act=discount_pay_order&";
	}
}
