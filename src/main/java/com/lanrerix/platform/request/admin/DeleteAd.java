/*
 * GET request with op=remove that sends advertid, iconid and position with the stored wedid. It
 * copies code and msg into an AdInfo.
 */
package com.lanrerix.platform.request.admin;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.admin.date.AdInfo;

/**
 * 管理员删除广告
 */
public class DeleteAd extends BaseRequest<AdInfo> {

	public String advertid;
	public String iconid;
	/**
	 * Sent through String.valueOf, so an unset position goes out as "0".
	 */
	public int position;

	public DeleteAd(IReturnCallback<AdInfo> callBack) {
		super(callBack);
	}

	@Override
	protected AdInfo getResultObj() {
		return new AdInfo();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// op chooses the action under act=admin_ads, which RequestAdminTypeList, UpdateAd and
		// UploadAd also use with different op values.
		request.addParam("op", "remove");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("advertid", advertid);
		request.addParam("iconid", iconid);
		request.addParam("position", position);
	}

	@Override
	protected void parseData(AdInfo result, IResponseItem resultRse) {
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		// A missing code reads as 0, so a reply without code looks the same as one with code 0.
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=admin_ads&";
	}
}
