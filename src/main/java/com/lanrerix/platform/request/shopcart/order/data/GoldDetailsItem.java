/*
 * Reply holding gdlist, the GoldDetailsModel entries, together with the inherited code and msg.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.client.model.GoldDetailsModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class GoldDetailsItem extends CommonResult {

	public ArrayList<GoldDetailsModel> gdlist;

}
