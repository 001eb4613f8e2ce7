/*
 * Reply after submitting a free exchange order, giving info, the orderid and an exchange_code.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.platform.base.data.CommonResult;

public class SubmitFreeExchangeOrderItem extends CommonResult {

	public String info;
	public String orderid;
	public String exchange_code;

}
