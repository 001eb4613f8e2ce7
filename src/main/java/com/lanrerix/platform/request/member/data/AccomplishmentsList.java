/*
 * One row of that list; its counts and times arrive as Strings, not numbers.
 */
package com.lanrerix.platform.request.member.data;

public class AccomplishmentsList {

	public String id;
	public String moblie;
	public String expired_time;
	public String lastrechargetime;
	public String membercount;
	public String rechargecount;

}
