/*
 * Fetches gift data over HTTP GET and maps the JSON reply into a HomeGiftResult. buildParams sends
 * the fixed submodule, the gift_type and weid fields and the token stored in PlatformConfig.
 * parseData copies code, msg and the raw data string into the result. Callers set gift_type and
 * weid before buildParams runs, because it reads them at that point.
 */
package com.lanrerix.platform.request.freegold;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.freegold.data.HomeGiftResult;

/**
 * 大转盘首页和积分页
 */
public class RequestHomeGift extends BaseRequest<HomeGiftResult> { 
	public String gift_type;	//1：手机端的默认是1 2兑换 3中奖礼品名单

	public String weid;//中奖礼品名单传入,否则报错服务器错误

	public RequestHomeGift(IReturnCallback<HomeGiftResult> callBack) {
		super(callBack); 
	}

	@Override
	protected HomeGiftResult getResultObj() {
		return new HomeGiftResult();
	}

	@Override
	protected void buildParams() {
		// The fixed endpoint is joined with getTypeURL, giving a query part of act=gift that ends
		// in & before the other params.
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("gift_type", gift_type);
		request.addParam("weid", weid);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(HomeGiftResult result, IResponseItem response) {
		Object data = response.getResultData(); 
		// When the response data is not a BaseItem, nothing is copied and the result keeps its
		// defaults.
		if (data instanceof BaseItem) {
			BaseItem baseItem = (BaseItem) response.getResultData();
			result.code = baseItem.getInt("code");
			result.msg = baseItem.getString("msg");  

			// data is kept as one string and is not parsed further here.
			result.data = baseItem.getString("data");
		
		 
		} 
	}

	@Override
	protected String getTypeURL() {
		return "?act=gift&";
	}

}
