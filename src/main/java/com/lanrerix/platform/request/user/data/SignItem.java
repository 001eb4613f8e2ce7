/*
 * Holds the sign-in answer's info, id, sign text and day count as strings, next to the shared
 * CommonResult fields.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

public class SignItem extends CommonResult {

	public String info;
	public String id;
	public String signStr;
	public String signDays;

}
