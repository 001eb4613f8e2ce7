/*
 * Fetches a list of in-call ads with a JSON GET. Each entry of the response's data array becomes
 * an InCallADModel on an InCallADItem. buildParams sets the URL, formats, method and query
 * parameters, and takes type from the public field. parseData reads code and msg first, then the
 * list.
 */
package com.lanrerix.platform.request.ad;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.InCallADItem;
import com.lanrerix.platform.request.ad.data.InCallADModel;

import java.util.ArrayList;
import java.util.List;

public class RequestInCallAD extends BaseRequest<InCallADItem>{

	/**
	 * Must be set before buildParams runs; it is sent unchanged as the type parameter.
	 */
	public String type;
	
	public RequestInCallAD(IReturnCallback<InCallADItem> callBack) {
		super(callBack);
	}

	@Override
	protected InCallADItem getResultObj() {
		return new InCallADItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", "19");
		request.addParam("type", type);		
	}

	@Override
	protected void parseData(InCallADItem result, IResponseItem resultRse) {
		// Response data that is not a BaseItem leaves result untouched, code and msg included.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}	
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");	
		List<BaseItem> datas = response.getItems("data");
		// With no data list, code and msg are kept but calladlist is never assigned, so callers
		// must cope with it being unset.
		if(datas == null){
			return;
		}
		result.calladlist = new ArrayList<InCallADModel>();
		for (BaseItem item : datas) {
			InCallADModel llist = new InCallADModel();
			llist.id = item.getString("id") ;
			llist.weid = item.getString("weid") ;
			llist.title = item.getString("title") ;
			llist.url = item.getString("url") ;
			llist.thumb = item.getString("thumb") ;
			llist.displayorder = item.getString("displayorder") ;
			llist.type = item.getString("type") ;
			llist.open_type = item.getString("open_type") ;
			llist.stype = item.getString("stype") ;
			llist.stt = item.getString("stt") ;
			llist.platform = item.getString("platform") ;
			result.calladlist.add(llist);
		}		
	}
	@Override
	protected String getTypeURL() {		
		// Appended to the base URL in buildParams; the trailing & leaves the query string open for
		// more parameters.
		return "?act=getadslist&";
	}
}
