/*
 * Result holder adding info and weid text to the common fields.
 */
package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ChongzhiResult extends CommonResult {

	public String info;
	public String weid;

}
