/*
 * Requests member counts with a token-authenticated JSON GET to act=my_memberlist and maps them
 * into a MenberStatisticsResult. Each object in the data array becomes a MemberNum that holds
 * totalcount and three vipcount values as Strings.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.MemberNum;
import com.lanrerix.platform.request.distribution.data.MenberStatisticsResult;

import java.util.ArrayList;
import java.util.List;

public class RequestMemberStatistics extends BaseRequest<MenberStatisticsResult> {
	public RequestMemberStatistics(IReturnCallback<MenberStatisticsResult> callBack) {
		super(callBack);
	}
	@Override
	protected MenberStatisticsResult getResultObj() {
		return new MenberStatisticsResult();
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
	protected void parseData(MenberStatisticsResult result, IResponseItem response) {
		Object obj = response.getResultData();
		// Data that is not a BaseItem skips all of this and leaves code, msg and membernumList at
		// their defaults.
		if (obj instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// Here data itself is taken as the array, not a child key beneath it.
			List<BaseItem> items=resultItem.getItems("data");
			if (items != null) {
				// membernumList is null when data is absent, so callers must null-check it before
				// reading the first entry.
				result.membernumList = new ArrayList<MemberNum>();
				for (BaseItem item : items) {
					MemberNum membernum=new MemberNum();
					membernum.totalcount = item.getString("totalcount");
					membernum.vipcount1 = item.getString("vipcount1");
					membernum.vipcount2 = item.getString("vipcount2");
					membernum.vipcount3 = item.getString("vipcount3");
					result.membernumList.add(membernum);
				}
			}
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=my_memberlist&";
	}
}
