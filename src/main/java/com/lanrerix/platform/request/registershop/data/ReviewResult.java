/*
 * Review status reply carrying paymodel and apply_status as text.
 */
package com.lanrerix.platform.request.registershop.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ReviewResult extends CommonResult {

	public String paymodel;
	public String apply_status;

}
