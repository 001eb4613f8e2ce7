/*
 * Result holder with a phone_fee_scale string and a list of AccountDetail entries.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class AccountAllResult extends CommonResult {

	public String phone_fee_scale;
	public ArrayList<AccountDetail> accountdetailList;

}
