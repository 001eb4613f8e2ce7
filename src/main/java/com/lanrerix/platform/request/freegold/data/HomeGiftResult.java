/*
 * Result holder that adds one data string to the CommonResult status.
 */
package com.lanrerix.platform.request.freegold.data;

import com.lanrerix.platform.base.data.CommonResult;

public class HomeGiftResult extends CommonResult {

	public String data;

}
