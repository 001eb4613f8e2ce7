/*
 * Reply carrying one result String beside code and msg.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.CommonResult;

public class CleanShoppingCartItem extends CommonResult {

	public String result;

}
