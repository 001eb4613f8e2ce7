/*
 * Asks the server to pay for a chosen package with a chosen pay type, and returns the payment
 * parameters in a PackagePayResult. The caller sets packageid and paytypeid before the request is
 * built. It shares the apply_wechat action with RequestReviewinfo and RequestUserDataStep1, and
 * the three requests are told apart by their op parameter, which is pay here.
 */
package com.lanrerix.platform.request.registershop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.registershop.data.PackagePayResult;

// 套餐支付方式数据
public class RequestPackagePay extends BaseRequest<PackagePayResult> {

	/**
	 * Both ids must be assigned before the request is built, because buildParams reads them at
	 * that point; if they are unset, null is what gets passed on.
	 */
	public String packageid;
	public String paytypeid;

	public RequestPackagePay(IReturnCallback<PackagePayResult> callBack) {
		super(callBack);
	}

	@Override
	protected PackagePayResult getResultObj() {
		return new PackagePayResult();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("op", "pay");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("packageid", packageid);
		request.addParam("paytypeid", paytypeid);
	}

	@Override
	protected void parseData(PackagePayResult result, IResponseItem response) {
		// If the reply data is not a BaseItem, every field of the result keeps its initial value.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();
		result.code = item.getInt("code");
		result.msg = item.getString("msg");

		// Every field is read with a data|-prefixed key, and nothing here checks whether the data
		// object is present.
		result.title = item.getString("data|title");
		result.desc = item.getString("data|desc");
		result.price = item.getString("data|price");
		result.ali_partner = item.getString("data|ali_partner");
		result.ali_seller_id = item.getString("data|ali_seller_id");
		result.ali_private_key = item.getString("data|ali_private_key");
		result.ali_notify_url = item.getString("data|ali_notify_url");
		result.out_trade_no = item.getString("data|out_trade_no");
		
		// A second group of payment fields follows; both groups are copied on every BaseItem
		// reply.
		result.appid = item.getString("data|appid");
		result.mch_id = item.getString("data|mch_id");
		result.nonce_str = item.getString("data|nonce_str");
		result.prepay_id = item.getString("data|prepay_id");
		result.result_code = item.getString("data|result_code");
		result.return_code = item.getString("data|return_code");
		result.return_msg = item.getString("data|return_msg");
		result.sign = item.getString("data|sign");
		result.trade_type = item.getString("data|trade_type");
		
		result.appsecret = item.getString("data|appsecret");
		result.key = item.getString("data|key");
	}

	@Override
	protected String getTypeURL() {
		return "?act=apply_wechat&";
	}

}
