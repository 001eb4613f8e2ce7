/*
 * Response for the order list, holding the MyOrder entries beside the inherited code and msg.
 */
package com.lanrerix.platform.request.market.order.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class OrderListResult extends CommonResult {

	public ArrayList<MyOrder> orderlist;

}
