/*
 * Adds the uploaded head image's address to the shared CommonResult fields.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 上传头像的结果
 */
public class UserImage extends CommonResult {

	public String file;//头像地址

}
