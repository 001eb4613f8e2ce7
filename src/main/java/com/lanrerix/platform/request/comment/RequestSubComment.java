/*
 * Sends an order comment operation, chosen by op, for one order and goods item with text and a
 * rating. The reply is read back into a SubCommentResult holding the stored content, rating and
 * pictures. All public fields must be set before buildParams runs, since they are read only there.
 */
package com.lanrerix.platform.request.comment;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import java.util.ArrayList;
import java.util.List;

public class RequestSubComment extends BaseRequest<SubCommentResult> {
	public String op;
	public String orderid;
	public String goodsid;
	public String comment;
	public String comment_rank;

	public RequestSubComment(IReturnCallback<SubCommentResult> callBack) {
		super(callBack);
	}

	@Override
	protected SubCommentResult getResultObj() {
		return new SubCommentResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php"
				+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		request.addParam("token",
				PlatformConfig.getString("token"));
		// op comes from the caller, so this class and RequestAllComment reach different operations
		// of the same order_comment act.
		request.addParam("op", op);
		request.addParam("type", "1");
		request.addParam("orderid", orderid);
		request.addParam("goodsid", goodsid);
		request.addParam("comment", comment);
		// comment_rank is sent as the caller's string without checking its range.
		request.addParam("comment_rank",comment_rank);
	}

	@Override
	protected void parseData(SubCommentResult result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.content = resultItem.getString("data|content");
			result.comment_rank=resultItem.getString("data|comment_rank");
			// pictureList is always created when the payload is a BaseItem, so it is empty rather
			// than null when no pictures come back.
			result.pictureList=new ArrayList<String>();
			// The pictures under data are treated as a list of strings and copied into the
			// result's own list.
			List<String> lists =(List<String>)resultItem.get("data|picture");
			if(lists!=null){
				for(String picture:lists){
					result.pictureList.add(picture);
				}
			}
		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=order_comment&";
	}
}
