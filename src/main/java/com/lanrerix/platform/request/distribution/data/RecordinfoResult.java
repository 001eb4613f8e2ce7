/*
 * Result holder that wraps a list of Recordinfo entries with the status fields from CommonResult.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class RecordinfoResult extends CommonResult {

	public ArrayList<Recordinfo> recordinfoList;

}
