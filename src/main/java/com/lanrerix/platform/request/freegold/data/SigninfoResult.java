/*
 * Result holder with link and share strings, plus a day_ group and a month_ group, each made of a
 * type, a signDays value and a signstr string.
 */
package com.lanrerix.platform.request.freegold.data;

import com.lanrerix.platform.base.data.CommonResult;

public class SigninfoResult extends CommonResult {

	public String choujiang_url;
	public String url;
	public String title;
	public String desc;
	public String thumb;
	public String info;
	public String day_type;
	public String day_signDays;
	public String day_signstr;
	public String month_type;
	public String month_signDays;
	public String month_signstr;

}
