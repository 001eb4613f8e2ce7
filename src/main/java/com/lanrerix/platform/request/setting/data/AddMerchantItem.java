/*
 * Reply to adding a merchant, giving an info message and the weid.
 */
package com.lanrerix.platform.request.setting.data;

import com.lanrerix.platform.base.data.CommonResult;

public class AddMerchantItem extends CommonResult {

	public String info;
	public String weid;

}
