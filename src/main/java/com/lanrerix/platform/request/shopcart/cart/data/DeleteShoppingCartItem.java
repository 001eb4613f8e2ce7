/*
 * Reply holding one result String in addition to code and msg.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.CommonResult;

public class DeleteShoppingCartItem extends CommonResult {

	public String result;

}
