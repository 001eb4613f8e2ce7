/*
 * Result holder with gradecode, myOwnUrl and a list of Gradinfo entries.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class GradeinfoResult extends CommonResult {

	public String gradecode;
	public String myOwnUrl;
	public ArrayList<Gradinfo> gradinfoList;

}
