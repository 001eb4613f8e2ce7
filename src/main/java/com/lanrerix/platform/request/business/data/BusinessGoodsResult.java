/*
 * Result holder that adds a list of ActivityAreaModel products to the code and msg status it gets
 * from CommonResult.
 */
package com.lanrerix.platform.request.business.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class BusinessGoodsResult extends CommonResult {

	public ArrayList<ActivityAreaModel> productList;

}
