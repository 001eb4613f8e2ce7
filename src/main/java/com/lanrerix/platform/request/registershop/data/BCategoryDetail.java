/*
 * One merchant category, filled by RequestBusinessCategory from a data entry's id and name.
 */
package com.lanrerix.platform.request.registershop.data;

import com.lanrerix.platform.base.data.CommonResult;

//商家类别
public class BCategoryDetail extends CommonResult {
	public String id;
	public String categoryname;
}
