/*
 * Result holder that wraps a list of PromoterDetail entries with the status fields from
 * CommonResult.
 */
package com.lanrerix.platform.request.exchange.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class PromoterResult extends CommonResult {

	public ArrayList<PromoterDetail> promoterList;

}
