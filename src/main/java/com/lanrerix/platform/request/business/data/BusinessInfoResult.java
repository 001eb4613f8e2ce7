/*
 * Result holder that carries BusinessDetail entries and ActivityAreaModel products alongside the
 * status fields from CommonResult.
 */
package com.lanrerix.platform.request.business.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class BusinessInfoResult extends CommonResult {

	public ArrayList<BusinessDetail> businessdetailList;
	public ArrayList<ActivityAreaModel> productList;

}
