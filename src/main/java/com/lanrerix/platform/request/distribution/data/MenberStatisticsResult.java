/*
 * Result holder that wraps a list of MemberNum entries with the status fields from CommonResult.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class MenberStatisticsResult extends CommonResult {

	public ArrayList<MemberNum> membernumList;

}
