/*
 * Fetches grade definitions with a token-authenticated JSON GET to act=get_gradeinfo_common and
 * flattens them into a GradeinfoResult. parseData copies the top-level code and msg, the grade
 * code found at data|gradecode|code, and myOwnUrl. It then builds one Gradinfo for each object in
 * the data|gradeinfo array. Every grade attribute, including commissions and prices, is kept as
 * the String that getString returns, so any numeric use needs parsing by the caller.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.Gradinfo;

import java.util.ArrayList;
import java.util.List;

public class RequestGradeinfo extends BaseRequest<GradeinfoResult> {
	public RequestGradeinfo(IReturnCallback<GradeinfoResult> callBack) {
		super(callBack);
	}
	@Override
	protected GradeinfoResult getResultObj() {
		return new GradeinfoResult();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
	}
	@Override
	protected void parseData(GradeinfoResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The grade code sits two levels down, under data and then gradecode. It is a String,
			// although the top-level code is read as an int.
			result.gradecode = resultItem.getString("data|gradecode|code");
			result.myOwnUrl = resultItem.getString("data|myOwnUrl");
			List<BaseItem> items=resultItem.getItems("data|gradeinfo");
			// gradinfoList stays null when data|gradeinfo is absent and is empty for an empty
			// array. Entries keep the response order.
			if (items != null) {
				result.gradinfoList = new ArrayList<Gradinfo>();
				for (BaseItem item : items) {
					Gradinfo gradinfo=new Gradinfo();
					gradinfo.id=item.getString("id");
					gradinfo.code=item.getString("code");
					gradinfo.name=item.getString("name");
					gradinfo.thumb=item.getString("thumb");
					gradinfo.commission1=item.getString("commission1");
					gradinfo.commission2=item.getString("commission2");
					gradinfo.commission3=item.getString("commission3");
					gradinfo.goldcoin=item.getString("goldcoin");
					gradinfo.invitationcoin=item.getString("invitationcoin");
					gradinfo.flow_num=item.getString("flow_num");
					gradinfo.phone_num=item.getString("phone_num");
					gradinfo.isbecomebusiness=item.getString("isbecomebusiness");
					gradinfo.desc=item.getString("desc");
					// Each key string must match the response key exactly. Changing the spelling
					// of one leaves that field unfilled.
					gradinfo.every_monty_give_time=item.getString("every_monty_give_time");
					gradinfo.get_phone_fee=item.getString("get_phone_fee");
					gradinfo.need_pay_money=item.getString("need_pay_money");
					gradinfo.goodsThumb=item.getString("goodsThumb");
					gradinfo.goods_id=item.getString("goods_id");
					gradinfo.productprice=item.getString("productprice");
					result.gradinfoList.add(gradinfo);
				}
			}
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=get_gradeinfo_common&";
	}

}
