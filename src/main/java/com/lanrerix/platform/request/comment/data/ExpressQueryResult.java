/*
 * Result holder for an express query: number, com, thumb and goodscount strings, plus
 * ExpressDetail entries in expresstList.
 */
package com.lanrerix.platform.request.comment.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class ExpressQueryResult extends CommonResult {

	public String number;
	public String com;
	public String thumb;
	public String goodscount;
	public ArrayList<ExpressDetail> expresstList;

}
