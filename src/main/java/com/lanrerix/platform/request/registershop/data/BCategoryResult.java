/*
 * Response wrapper holding a list of BCategoryDetail entries with code and msg.
 */
package com.lanrerix.platform.request.registershop.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class BCategoryResult extends CommonResult {

	public ArrayList<BCategoryDetail> BcategorydetailList;

}
