/*
 * Sends an ad change with op=update, admin credentials, ids, position, open settings and the image
 * at path. Because addFile runs last, the request goes out as a multipart POST carrying every
 * param plus the file as part "icon".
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
 * 管理员修改广告: 本地图片 path 以 multipart 上传
 * advertid 广告, iconid 广告图片
 */
public class UpdateAd extends BaseRequest<AdInfo> {

	/**
	 * Must name a readable local file; execute opens it, and a missing file or null path ends as
	 * ERROR.
	 */
	public String path;
	public String iconname;
	public String openurl;
	public String adminaccount;
	public String adminpassword;
	public String advertid;
	public String iconid;
	public int opentype;
	public int position;

	public UpdateAd(IReturnCallback<AdInfo> callBack) {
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
		// This GET is overridden by addFile below, so the order of these calls decides the method.
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "update");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("account", adminaccount);
		request.addParam("password", adminpassword);
		request.addParam("advertid", advertid);
		request.addParam("iconid", iconid);
		request.addParam("position", position);
		request.addParam("opentype", opentype);
		request.addParam("openurl", openurl);
		request.addParam("iconname", iconname);
		// Called after setMethod so that POST wins and the file is sent; moving setMethod after it
		// would drop the upload.
		request.addFile("icon", path);
	}

	@Override
	protected void parseData(AdInfo result, IResponseItem resultRse) {
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		// A missing code reads as 0 via getInt.
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=admin_ads&";
	}
}
