/*
 * Reply type with no fields of its own beyond code and msg.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.platform.base.data.CommonResult;

public class WXPlayItem extends CommonResult {
}
