/*
 * Uploads a head image from local storage and hands back the file value the server returns.
 * buildParams adds the submodule and the token as parameters and attaches the file at path under
 * the field name file. parseData copies code, msg and data|file into a UserImage.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserImage;

/**
 * 上传头像: 本地图片 path 以 multipart 上传
 */
public class UpdateUserImageRequest extends BaseRequest<UserImage> {

	/**
	 * Local path of the image; set it before the request is built, because buildParams reads it
	 * there.
	 */
	public String path;

	public UpdateUserImageRequest(IReturnCallback<UserImage> callBack) {
		super(callBack);
	}

	@Override
	protected UserImage getResultObj() {
		return new UserImage();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addFile("file", path);
	}

	@Override
	protected void parseData(UserImage result, IResponseItem resultRse) {
		// Only a BaseItem reply fills the result; otherwise file stays as newly created.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
		result.file = response.getString("data|file");
	}

	@Override
	protected String getTypeURL() {
		return "?act=upload_head&";
	}
}
