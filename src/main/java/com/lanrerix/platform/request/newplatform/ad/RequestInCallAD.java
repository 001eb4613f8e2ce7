/*
 * Requests an ad list of a caller-chosen type and maps each entry into an InCallADModel inside an
 * InCallADItem. buildParams sends the type with a fixed weid of 19 and no token. parseData copies
 * code, msg and every ad field from the data array.
 */
package com.lanrerix.platform.request.newplatform.ad;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.ad.data.InCallADItem;
import com.lanrerix.platform.request.newplatform.ad.data.InCallADModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取广告列表
 */
public class RequestInCallAD extends BaseRequest<InCallADItem> {
	/**
	 * Read in buildParams, so it must be set before parameters are built; it is sent as the type
	 * query parameter.
	 */
	public String type;// 广告类型
	
	public RequestInCallAD(IReturnCallback<InCallADItem> callBack) {
		super(callBack);
	}

	@Override
	protected InCallADItem getResultObj() {
		return new InCallADItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", "19");
		request.addParam("type", type);
	}

	@Override
	protected void parseData(InCallADItem result, IResponseItem response) {
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();
		result.code = item.getInt("code");
		result.msg = item.getString("msg");
		// A missing data array leaves calladlist unassigned, while code and msg are already set.
		List<BaseItem> list = item.getItems("data");
		if (list == null) {
			return;
		}
		result.calladlist = new ArrayList<InCallADModel>();
		// Entries are added in reply order; displayorder is copied as a string and is not used for
		// sorting here.
		for (BaseItem baseItem : list) {
			InCallADModel llist = new InCallADModel();
			llist.id = baseItem.getString("id");
			llist.weid = baseItem.getString("weid");
			llist.title = baseItem.getString("title");
			llist.url = baseItem.getString("url");
			llist.thumb = baseItem.getString("thumb");
			llist.displayorder = baseItem.getString("displayorder");
			llist.type = baseItem.getString("type");
			llist.open_type = baseItem.getString("open_type");
			llist.stype = baseItem.getString("stype");
			llist.stt = baseItem.getString("stt");
			llist.platform = baseItem.getString("platform");
			result.calladlist.add(llist);
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=getadslist&";
	}
}
