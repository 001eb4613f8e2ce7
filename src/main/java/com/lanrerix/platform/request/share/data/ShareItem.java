/*
 * Reply with text for four share targets: weixin, weibo, friends and message.
 */
package com.lanrerix.platform.request.share.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ShareItem extends CommonResult {

	public String weixin;
	public String weibo;
	public String friends;
	public String message;

}
