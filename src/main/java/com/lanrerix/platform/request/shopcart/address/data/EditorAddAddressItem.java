/*
 * Reply carrying a single info message besides code and msg.
 */
package com.lanrerix.platform.request.shopcart.address.data;

import com.lanrerix.platform.base.data.CommonResult;

public class EditorAddAddressItem extends CommonResult {

	public String info;

}
