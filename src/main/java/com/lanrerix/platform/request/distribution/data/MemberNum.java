/*
 * Holder for a total and three vipcount strings in one member count entry.
 */
package com.lanrerix.platform.request.distribution.data;

public class MemberNum {

	public String totalcount;
	public String vipcount1;
	public String vipcount2;
	public String vipcount3;

}
