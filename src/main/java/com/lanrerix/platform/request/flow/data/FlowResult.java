/*
 * Carries a flow query result as public fields: a list of FlowDetail entries, a numeric code, a
 * message and summary strings such as the title, count and expiry.
 */
package com.lanrerix.platform.request.flow.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class FlowResult extends CommonResult{
	
	/**
	 * Starts as an empty list, so code reading it gets a list rather than null unless something
	 * assigns over it.
	 */
	public ArrayList<FlowDetail> flowList = new ArrayList<FlowDetail>();
	
	public int code;
	
	public String msg;
	
	public String flow_title;//标题
	public String flow_num;
	public String flow_count;	//流量数量
	public String flow_count_notice;	//流量提示（价格区间）
	public String expired_time;
	public String phone_area;
	public String flow_expire_time;

	
}
