/*
 * Reply holding a list of SJBean business entries with code and msg.
 */
package com.lanrerix.platform.request.setting.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class LoadBusinessBean extends CommonResult {

	public ArrayList<SJBean> beans;

}
