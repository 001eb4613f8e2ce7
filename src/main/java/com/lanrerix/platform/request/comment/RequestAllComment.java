/*
 * Fetches one page of comments for a goods item at a given level, together with totals per rating
 * band. buildParams sends page, goodsid and level with the stored token; parseData fills a
 * CommentResult with the counts and a list of SubCommentResult entries. The three public fields
 * must be set before buildParams runs.
 */
package com.lanrerix.platform.request.comment;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.comment.data.CommentResult;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import java.util.ArrayList;
import java.util.List;

public class RequestAllComment extends BaseRequest<CommentResult> {
	
	public String page;
	public String goodsid;
	public String level;

	public RequestAllComment(IReturnCallback<CommentResult> callBack) {
		super(callBack);
	}

	@Override
	protected CommentResult getResultObj() {
		return new CommentResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		// The token is read from PlatformConfig each time parameters are built, so it reflects the
		// value stored at that moment.
		request.addParam("token", PlatformConfig.getString("token"));
		// op "alldisplay" selects listing on the order_comment act that RequestSubComment also
		// uses with its own op.
		request.addParam("op", "alldisplay");
		request.addParam("type", "1");
		request.addParam("page", page);
		request.addParam("goodsid", goodsid);
		request.addParam("level", level);
	}

	@Override
	protected void parseData(CommentResult result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The total, best, mid and bad counts stay strings, exactly as returned.
			result.totalcount = resultItem.getString("data|totalcount");
			result.bestcount = resultItem.getString("data|bestcount");
			result.midcount = resultItem.getString("data|midcount");
			result.badcount = resultItem.getString("data|badcount");
			List<BaseItem> commentlist = resultItem.getItems("data|commentlist");
			// When commentlist is absent, commentList is never assigned.
			if (commentlist != null) {
				result.commentList = new ArrayList<SubCommentResult>();
				for (BaseItem item : commentlist) {
					SubCommentResult comment = new SubCommentResult();
					comment.mobile = item.getString("mobile");
					comment.headimage = item.getString("headimage");
					comment.add_time = item.getString("add_time");
					comment.content = item.getString("content");
					comment.comment_rank = item.getString("comment_rank");
					comment.optionname = item.getString("optionname");
					comment.reply_content = item.getString("reply_content");
					comment.reply_time = item.getString("reply_time");
					// Every comment gets a non-null pictureList, empty when the entry has no
					// picture value.
					comment.pictureList = new ArrayList<String>();
					// The picture value is treated as a list of strings and copied one by one into
					// the comment's own list.
					List<String> piclist=(List<String>)item.get("picture");
					if(piclist!=null){
						for(String picture: piclist){
							comment.pictureList.add(picture);
						}
					}
					result.commentList.add(comment);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return"?act=order_comment&";
	}
}
