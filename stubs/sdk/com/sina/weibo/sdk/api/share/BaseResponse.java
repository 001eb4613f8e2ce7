// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.BaseResponse, which no registry serves.
// Only the members the app uses are here. errCode: 0 ok, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

	public int errCode;
}
