/*
 * Queries delivery tracking for one order and fills an ExpressQueryResult. buildParams sends
 * orderid with the stored token, and parseData copies the carrier fields and a list of
 * time-stamped ExpressDetail steps. orderid must be set before buildParams runs.
 */
package com.lanrerix.platform.request.comment;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.comment.data.ExpressDetail;
import com.lanrerix.platform.request.comment.data.ExpressQueryResult;

import java.util.ArrayList;
import java.util.List;

public class RequestExpress extends BaseRequest<ExpressQueryResult>{
	public String orderid;

	public RequestExpress(IReturnCallback<ExpressQueryResult> callBack) {
		super(callBack);
	}

	@Override
	protected ExpressQueryResult getResultObj() {
		return new ExpressQueryResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		// The token comes from PlatformConfig at build time, not from a field on this request.
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("orderid", orderid);	
	}

	@Override
	protected void parseData(ExpressQueryResult result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The reply's nu field becomes number, and com is copied under its own name.
			result.number = resultItem.getString("data|nu");
			result.com = resultItem.getString("data|com");
			result.thumb = resultItem.getString("data|thumb");
			result.goodscount = resultItem.getString("data|goodscount");
			
			// The tracking steps sit in a list named data nested inside the top-level data object.
			List<BaseItem> list = resultItem.getItems("data|data");
			// If that list is missing, expresstList is never assigned, while the other fields may
			// still be filled.
			if (list != null) {
				result.expresstList = new ArrayList<ExpressDetail>();
				for (BaseItem item : list) {
					ExpressDetail express = new ExpressDetail();
					express.time = item.getString("time");
					express.context = item.getString("context");
					result.expresstList.add(express);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=kuaidi&";
	}
}
