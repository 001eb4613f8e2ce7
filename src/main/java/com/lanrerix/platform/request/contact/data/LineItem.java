/*
 * Holder for one item's string fields and a string list; because it extends CommonResult, it also
 * carries code and msg.
 */
package com.lanrerix.platform.request.contact.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class LineItem extends CommonResult {

	public String id;
	public String weid;
	public String name;
	public String displayorder;
	public String status;
	public String thumb;
	public String type;
	public ArrayList<String> liststr;

}
