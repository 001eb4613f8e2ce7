/*
 * Loads one page of cash records from act=fanstakecashlist with a JSON GET carrying the page, a
 * weid and the token. It maps each entry of the data array to a Recordinfo inside a
 * RecordinfoResult, keeping the server's order. All values stay Strings.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.Recordinfo;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;

import java.util.ArrayList;
import java.util.List;

public class RequestRecord extends BaseRequest<RecordinfoResult> {
	/**
	 * Sent exactly as set. No default or range check is applied, so the caller picks every page
	 * value, including the first.
	 */
	public String page;
	public RequestRecord(IReturnCallback<RecordinfoResult> callBack) {
		super(callBack);
	}
	@Override
	protected RecordinfoResult getResultObj() {
		return new RecordinfoResult();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("page",page);
		// The weid parameter is read from PlatformConfig under the key "wedid", exactly as
		// written.
		request.addParam("weid",PlatformConfig.getString("wedid"));
		request.addParam("token", PlatformConfig.getString("token"));
	}
	@Override
	protected void parseData(RecordinfoResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> items=resultItem.getItems("data");
			// recordinfoList is null when data is absent and is an empty list for an empty page.
			if (items != null) {
				result.recordinfoList = new ArrayList<Recordinfo>();
				for (BaseItem item : items) {
					Recordinfo recordinfo=new Recordinfo();
					recordinfo.ordertime = item.getString("ordertime");
					// The coin field takes its value from each entry's phone_num key.
					recordinfo.coin = item.getString("phone_num");
					recordinfo.money = item.getString("money");
					recordinfo.status = item.getString("status");
					result.recordinfoList.add(recordinfo);
				}
			}
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=fanstakecashlist&";
	}
}
