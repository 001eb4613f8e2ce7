/*
 * Carries a status code and message plus homeproductList, the same ActivityAreaModel list type
 * that TaoBaoKeResult also holds.
 */
package com.lanrerix.platform.request.taobaoke.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class SortResult extends CommonResult {

public int code;

public String msg;

public ArrayList<ActivityAreaModel> homeproductList;
}
