/*
 * Result holder with payment settings and two titled lists of PayMoneyModel entries, timelist with
 * timetitle and monthlist with monthtitle. Both lists are null until assigned.
 */
package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class PlayItem extends CommonResult {

	public String notify_url;
	public String partner;
	public String seller_id;
	public String private_key;
	public String from_user;
	public String timetitle;
	public String monthtitle;
	public ArrayList<PayMoneyModel> timelist;
	public ArrayList<PayMoneyModel> monthlist;

}
