/*
 * Fetches one record from the act=zhuanxian endpoint with a fixed weid and copies its status, data
 * fields and desc string list into a LineItem. BaseRequest drives it through buildParams, which
 * sets up a JSON GET, and parseData, which fills the LineItem only when the response data is a
 * BaseItem.
 */
package com.lanrerix.platform.request.contact;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.contact.data.LineItem;

import java.util.ArrayList;
import java.util.List;

public class RequestLine extends BaseRequest<LineItem> {
	public RequestLine(IReturnCallback<LineItem> callBack) {
		super(callBack);
	}
	@Override
	protected LineItem getResultObj() {
		return new LineItem();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// The weid value is fixed here rather than read from a field or from PlatformConfig.
		request.addParam("weid","19");
	}
	@Override
	protected void parseData(LineItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.id = resultItem.getString("data|id");
			result.weid = resultItem.getString("data|weid");
			result.name = resultItem.getString("data|name");
			result.displayorder = resultItem.getString("data|displayorder");
			result.status=resultItem.getString("data|status");
			result.thumb=resultItem.getString("data|thumb");
			result.type=resultItem.getString("data|type");

			// The cast is unchecked. A desc value that is not a List fails on this line, and a
			// non-String element fails inside the loop.
			List<String> toplist=(List<String>) resultItem.get("data|desc");
			// liststr is always replaced. After a BaseItem response it is an empty list, never
			// null, when desc is missing.
			result.liststr=new ArrayList<String>();
			if(toplist!=null) {
				for (String item : toplist) {
					result.liststr.add(item);
					Log.i("tag","===>"+item);
				}
			}
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=zhuanxian&";
	}
}
