/*
 * Loads the merchant list by GET and maps each entry of the data array to an SJBean in a
 * LoadBusinessBean. Unlike the other requests, it takes token and weid from its own fields rather
 * than from PlatformConfig, so the caller must set them before the request is built.
 */
package com.lanrerix.platform.request.setting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.setting.data.LoadBusinessBean;
import com.lanrerix.platform.request.setting.data.SJBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载商家列表
 */
public class RequestLoadBusiness extends BaseRequest<LoadBusinessBean> {

	public String token;
	public String weid;

	public RequestLoadBusiness(IReturnCallback<LoadBusinessBean> callBack) {
		super(callBack);
	}

	@Override
	protected LoadBusinessBean getResultObj() {
		return new LoadBusinessBean();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("op", "display");
		request.addParam("weid", weid);
		request.addParam("token", token);

	}

	@Override
	protected void parseData(LoadBusinessBean result, IResponseItem response) {
		// If the reply data is not a BaseItem, the result is left unchanged. A missing data array
		// leaves beans unassigned, while an empty one gives an empty list.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();
		result.code = item.getInt("code");
		result.msg = item.getString("msg");

		List<BaseItem> merchant = item.getItems("data");
		if (merchant == null) {
			return;
		}

		result.beans = new ArrayList<SJBean>();
		for (BaseItem subItem : merchant) {
			SJBean business = new SJBean();
			business.weid = subItem.getString("weid");
			business.type = subItem.getString("type");
			// uid is filled from the level key rather than a uid key, so an entry with level 2
			// yields an SJBean whose uid is 2.
			business.uid = subItem.getString("level");
			business.name = subItem.getString("name");
			result.beans.add(business);
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=business&";
	}
}
