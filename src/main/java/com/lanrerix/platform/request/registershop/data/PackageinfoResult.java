/*
 * Response wrapper holding the PackageDetail list with the inherited code and msg.
 */
package com.lanrerix.platform.request.registershop.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class PackageinfoResult extends CommonResult {

	public ArrayList<PackageDetail> packageList;

}
