/*
 * Loads the payment options for one payment type with a JSON GET. The reply is split into a time
 * list and a month list of PayMoneyModel entries, plus the payment settings and section titles
 * kept on PlayItem. weid and phone come from PlatformConfig, and paytypeid comes from the public
 * field. The two copy loops read identical keys and must be changed together to keep the lists
 * alike.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.PayMoneyModel;
import com.lanrerix.platform.request.balance.data.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class RequestPlayList extends BaseRequest<PlayItem>{
	public RequestPlayList(IReturnCallback<PlayItem> callBack) {
		super(callBack);
	}
	
	public String paytypeid;

	@Override
	protected PlayItem getResultObj() {
		return new PlayItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());		
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		// weid and phone are read from PlatformConfig under the keys exactly as written, at the
		// moment buildParams runs.
		request.addParam("weid",PlatformConfig.getString("wedid"));
		request.addParam("phone",PlatformConfig.getString("user_phoneno"));
		request.addParam("paytypeid", paytypeid);
	}

	@Override
	protected void parseData(PlayItem result, IResponseItem resultRse) {
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}	
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
		result.notify_url = response.getString("data|notify_url");
		result.partner = response.getString("data|partner");
		result.seller_id = response.getString("data|seller_id");
		result.private_key = response.getString("data|private_key");
		result.from_user = response.getString("data|from_user");
		// The titles and the lists sit two levels down, under data|list|time and data|list|month.
		result.timetitle = response.getString("data|list|time|title");
		result.monthtitle = response.getString("data|list|month|title");
		
		List<BaseItem> timelist = response.getItems("data|list|time|subdata");
		// A missing time list is skipped without returning, so the month list is still parsed;
		// timelist then stays unassigned.
		if(timelist != null){
			result.timelist = new ArrayList<PayMoneyModel>();
			for (BaseItem item : timelist) {
				PayMoneyModel time = new PayMoneyModel();
				time.id = item.getString("id") ;
				time.weid = item.getString("weid") ;
				time.title = item.getString("title") ;
				time.real_pay = item.getString("real_pay") ;
				time.type = item.getString("type") ;
				time.phone_fee = item.getString("phone_fee") ;
				time.day_long = item.getString("day_long") ;
				time.displayorder = item.getString("displayorder") ;
				time.status = item.getString("status") ;
				time.thumb = item.getString("thumb") ;
				result.timelist.add(time);
			}
		}
		
		List<BaseItem> monthlist = response.getItems("data|list|month|subdata");
		// This return only skips the month loop because the month list is the last step. Any
		// parsing added after it would also be skipped whenever the month list is absent.
		if(monthlist == null){
			return;
		}
		result.monthlist = new ArrayList<PayMoneyModel>();
		for (BaseItem item : monthlist) {
			PayMoneyModel month = new PayMoneyModel();
			month.id = item.getString("id") ;
			month.weid = item.getString("weid") ;
			month.title = item.getString("title") ;
			month.real_pay = item.getString("real_pay") ;
			month.type = item.getString("type") ;
			month.phone_fee = item.getString("phone_fee") ;
			month.day_long = item.getString("day_long") ;
			month.displayorder = item.getString("displayorder") ;
			month.status = item.getString("status") ;
			month.thumb = item.getString("thumb") ;
			result.monthlist.add(month);
		}		
	}
	
	@Override
	protected String getTypeURL() {		
		return "?act=discount_pay&";
	}
}
