/*
 * Reply carrying one result String alongside the inherited code and msg.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.CommonResult;

public class UpdateCartNum extends CommonResult {

	public String result;

}
