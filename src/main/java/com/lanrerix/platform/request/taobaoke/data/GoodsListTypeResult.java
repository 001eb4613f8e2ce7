/*
 * Wraps a status code and message with a list of GoodsListType categories, each able to carry
 * nested subtypes.
 */
package com.lanrerix.platform.request.taobaoke.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class GoodsListTypeResult extends CommonResult {

public int code;
public String msg;

public ArrayList<GoodsListType> goodstypelist;

}
