/*
 * Result holder that adds a single info string to the CommonResult status.
 */
package com.lanrerix.platform.request.exchange.data;

import com.lanrerix.platform.base.data.CommonResult;

public class BePromoterResult extends CommonResult {

	public String info;

}
