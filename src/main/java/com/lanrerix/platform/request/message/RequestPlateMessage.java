/*
 * Loads the message list and converts each entry of the reply's data array into a MessageItem. No
 * token is sent. The only extra parameters are submodule and a fixed type of 1, so this request
 * does not depend on PlatformConfig.
 */
package com.lanrerix.platform.request.message;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.message.data.MessageItem;
import com.lanrerix.platform.request.message.data.MessageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息数据
 */
public class RequestPlateMessage extends BaseRequest<MessageResult> {
	public RequestPlateMessage(IReturnCallback<MessageResult> callBack) {
		super(callBack);
	}

	@Override
	protected MessageResult getResultObj() {
		return new MessageResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("type", "1");
	}

	@Override
	protected void parseData(MessageResult result, IResponseItem response) {
		Object data = response.getResultData();
		// The reply must be a BaseItem; otherwise the result keeps whatever getResultObj gave it.
		if (!(data instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();
		result.code = item.getInt("code");
		result.msg = item.getString("msg");

		// Here data itself is the array, unlike the member requests that read a nested path.
		List<BaseItem> list = item.getItems("data");
		if (list == null) {
			return;
		}
		result.list = new ArrayList<MessageItem>();
		for (BaseItem baseItem : list) {
			MessageItem msg = new MessageItem();
			msg.title = baseItem.getString("title");
			// Reply keys differ from the field names: context fills content, createtime fills
			// date, and extras fills url.
			msg.content = baseItem.getString("context");
			msg.date = baseItem.getString("createtime");
			msg.url = baseItem.getString("extras");
			result.list.add(msg);
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=jpush_message&";
	}
}
