/*
 * Result holder with FreeGoodsDetail entries and FreeExchangeMenu entries, plus the status fields
 * from CommonResult.
 */
package com.lanrerix.platform.request.market.interact.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class FreeExchangeResult extends CommonResult {

	public ArrayList<FreeGoodsDetail> freegoodsList;
	public ArrayList<FreeExchangeMenu> menuList;

}
