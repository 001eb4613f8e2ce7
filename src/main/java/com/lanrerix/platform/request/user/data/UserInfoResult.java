/*
 * Adds the user's head image address to the shared CommonResult fields.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 用户资料
 */
public class UserInfoResult extends CommonResult {

	public String head;//头像地址

}
