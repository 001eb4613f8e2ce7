/*
 * One row of gold details as raw strings; amounts, times and types are left for callers to parse.
 */
package com.lanrerix.client.model;

public class GoldDetailsModel {

	public String id;
	public String weid;
	public String from_user;
	public String card_type;
	public String card_no;
	public String m_time;
	public String act_type;
	public String note;
	public String flow_num;
	public String top_id;
	public String fee_type;
	public String desc;
	public String income;

}
