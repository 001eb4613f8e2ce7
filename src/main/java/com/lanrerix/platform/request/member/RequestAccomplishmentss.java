/*
 * Builds a GET request for a member's performance list and turns the JSON reply into an
 * AccomplishmentsItem. The caller sets id and page, buildParams puts them into the query together
 * with the stored token, and parseData copies code, msg and each entry under data|memberlist into
 * AccomplishmentsList objects.
 */
package com.lanrerix.platform.request.member;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.member.data.AccomplishmentsItem;
import com.lanrerix.platform.request.member.data.AccomplishmentsList;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取会员业绩列表
 */
public class RequestAccomplishmentss extends BaseRequest<AccomplishmentsItem> {
	/**
	 * Member id and page number; both are read in buildParams, so set them before the request
	 * builds its parameters.
	 */
	public String id;
	public String page;//页数
	public RequestAccomplishmentss(
			IReturnCallback<AccomplishmentsItem> callBack) {
		super(callBack);
	}
	@Override
	protected AccomplishmentsItem getResultObj() {
		return new AccomplishmentsItem();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("op", "detail");
		request.addParam("id", id);
		request.addParam("page", page);
		request.addParam("ignoregrade","yes");
	}

	@Override
	protected void parseData(AccomplishmentsItem result, IResponseItem response) {
		// Any reply that did not parse into a BaseItem leaves the result object exactly as
		// getResultObj created it.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();
		result.code = item.getInt("code");
		result.msg = item.getString("msg");
		List<BaseItem> list = item.getItems("data|memberlist");
		// Without a data|memberlist array, code and msg are kept but result.list stays unassigned;
		// an empty array instead gives an empty list.
		if (list == null) {
			return;
		}
		result.list = new ArrayList<AccomplishmentsList>();
		for (BaseItem baseItem : list) {
			AccomplishmentsList list2 = new AccomplishmentsList();
			list2.id = baseItem.getString("id");
			// The JSON key mobile is stored in the field moblie.
			list2.moblie = baseItem.getString("mobile");
			list2.expired_time = baseItem.getString("expired_time");
			list2.lastrechargetime = baseItem.getString("lastrechargetime");
			list2.membercount = baseItem.getString("membercount");
			list2.rechargecount = baseItem.getString("rechargecount");
			result.list.add(list2);
			Log.i("tag", "418==>"+list2.rechargecount);
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=my_memberlist&";
	}
}
