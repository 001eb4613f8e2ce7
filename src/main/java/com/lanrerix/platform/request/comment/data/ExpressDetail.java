/*
 * One entry of an express query, holding a time string and its text.
 */
package com.lanrerix.platform.request.comment.data;

public class ExpressDetail {

	public String time;
	public String context;

}
