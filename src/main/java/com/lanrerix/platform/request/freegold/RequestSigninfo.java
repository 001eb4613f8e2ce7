/*
 * Runs the sign-in request chosen by op and maps the JSON reply into a SigninfoResult. buildParams
 * sends op with the fixed submodule and the stored token. parseData always reads code, msg,
 * choujiang_url and the share fields. For op "detail" it then reads the day and month sign data
 * and sets info to "1". For any other op it reads only the single info string.
 */
package com.lanrerix.platform.request.freegold;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.freegold.data.SigninfoResult;

import java.util.List;

public class RequestSigninfo extends BaseRequest<SigninfoResult> { 
	public String op;//签到操作类型,奖励选择,传入 detail，get,add

	public RequestSigninfo(IReturnCallback<SigninfoResult> callBack) {
		super(callBack); 
	}

	@Override
	protected SigninfoResult getResultObj() {
		return new SigninfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", op);  
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(SigninfoResult result, IResponseItem response) {
		Object data = response.getResultData(); 
		  
		if (data instanceof BaseItem) {
			BaseItem baseItem = (BaseItem) response.getResultData();
			result.code = baseItem.getInt("code");
			result.msg = baseItem.getString("msg"); 
			
			// The keys joined by | name nested paths, for example data|share|url for the url
			// inside share inside data.
			result.choujiang_url =  baseItem.getString("data|choujiang_url");  
			result.url = baseItem.getString("data|share|url");
			result.title =  baseItem.getString("data|share|title");
			result.desc =  baseItem.getString("data|share|desc");
			result.thumb =  baseItem.getString("data|share|thumb");
			
			// op must be set before parsing, since equals is called on it and a null op throws
			// NullPointerException.
			if(op.equals("detail")){
				//TODO 仅仅适用于 获取天的类型 1
				result.info = "1";
				// The day fields are read only when data|day yields items; otherwise they stay
				// unset.
				List<BaseItem> hotbaseItem = baseItem.getItems("data|day"); 
				if(hotbaseItem != null){
					result.day_type = baseItem.getString("data|day|type");	
					result.day_signDays = baseItem.getString("data|day|signDay");	
					result.day_signstr = baseItem.getString("data|day|signStr");
					 Log.i("tag", "====>"+result.day_type+"====>"+result.day_signDays+"====>"+result.day_signstr);
				} 
				
				
				
				// The month fields follow the same rule as the day fields, reading from
				// data|month.
				List<BaseItem> hotbaseItem2 = baseItem.getItems("data|month"); 
				if(hotbaseItem2 != null){
					result.month_type = baseItem.getString("data|month|type");	
					result.month_signDays = baseItem.getString("data|month|signDay");	
					result.month_signstr = baseItem.getString("data|month|signStr");
				} 
			}else{//TODO info适用于 add和get
				// For add and get, info is read only when data yields items, so it stays unset
				// otherwise.
				List<BaseItem> hotbaseItem = baseItem.getItems("data"); 
				if(hotbaseItem != null){
					result.info = baseItem.getString("data|info");	
				}  
			}


		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=signed&";
	}

}
