/*
 * Reply for the first step, holding the open_store_protocol text.
 */
package com.lanrerix.platform.request.registershop.data;

import com.lanrerix.platform.base.data.CommonResult;

public class Step1Result extends CommonResult {

	public String open_store_protocol;

}
