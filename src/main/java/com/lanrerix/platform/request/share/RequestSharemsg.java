/*
 * Fetches the share texts for one fixed category and copies them into a ShareItem. BaseRequest
 * supplies the empty result from getResultObj, has buildParams fill in the request, then hands the
 * response to parseData. No token is added, so this call does not depend on a stored login value.
 */
package com.lanrerix.platform.request.share;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.share.data.ShareItem;

public class RequestSharemsg extends BaseRequest<ShareItem> {

	public RequestSharemsg(IReturnCallback<ShareItem> callBack) {
		super(callBack);

	}

	@Override
	protected ShareItem getResultObj() {
		return new ShareItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("cate_id", ("5"));
	}

	@Override
	protected void parseData(ShareItem result, IResponseItem response) {
		// If the result data is not a BaseItem, nothing is copied and the ShareItem keeps the
		// defaults it was created with.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Keys of the form "data|name" read fields nested under the response's data entry,
			// while code and msg come from the top level.
			result.weixin = resultItem.getString("data|weixin");
			result.weibo = resultItem.getString("data|weibo");
			result.friends = resultItem.getString("data|friends");
			result.message = resultItem.getString("data|message");

		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=share_cat&";
	}

}
