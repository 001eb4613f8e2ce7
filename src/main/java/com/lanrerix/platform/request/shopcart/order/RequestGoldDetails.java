/*
 * Fetches one page of gold-coin log entries and turns each into a GoldDetailsModel. The caller
 * sets page and type before the request builds its parameters, because buildParams reads both
 * fields and sends them with the token as page and act_type. parseData then copies code and msg
 * and walks the data array, making one model per entry in gdlist.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.client.model.GoldDetailsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.GoldDetailsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币明细有关接口
 */
public class RequestGoldDetails extends BaseRequest<GoldDetailsItem> {
	public String page;
	public String type;

	public RequestGoldDetails(IReturnCallback<GoldDetailsItem> callBack) {
		super(callBack);
	}

	@Override
	protected GoldDetailsItem getResultObj() {
		return new GoldDetailsItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php"
				+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "cardlog");
		request.addParam("token", PlatformConfig.getString("token"));
		// page and type are read here, so they must be assigned before this method runs; a null
		// value goes to addParam as it stands.
		request.addParam("page", page);
		request.addParam("act_type", type);
	}

	@Override
	protected void parseData(GoldDetailsItem result, IResponseItem rawData) {
		if (rawData.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) rawData.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			List<BaseItem> list = resultItem.getItems("data");
			// gdlist is replaced with a new list on every BaseItem reply, so a missing data array
			// gives an empty list rather than null; a data array of 3 entries, for example, yields
			// 3 models in response order.
			result.gdlist = new ArrayList<GoldDetailsModel>();

			if (list != null) {
				for (BaseItem item : list) {

					GoldDetailsModel rb = new GoldDetailsModel();
					rb.id = item.getString("id");
					rb.weid = item.getString("weid");
					rb.from_user = item.getString("from_user");
					rb.card_type = item.getString("card_type");
					rb.card_no = item.getString("card_no");
					rb.m_time = item.getString("m_time");
					rb.act_type = item.getString("act_type");
					rb.note = item.getString("note");
					rb.flow_num = item.getString("flow_num");
					rb.top_id = item.getString("top_id");
					rb.fee_type = item.getString("fee_type");
					rb.desc = item.getString("desc");
					rb.income = item.getString("income");

					result.gdlist.add(rb);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=user&";
	}
}
