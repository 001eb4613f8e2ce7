/*
 * One business entry: weid, type, uid and name, all as Strings.
 */
package com.lanrerix.platform.request.setting.data;

public class SJBean {

	public String weid;
	public String type;
	public String uid;
	public String name;

}
