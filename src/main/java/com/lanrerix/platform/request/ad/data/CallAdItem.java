/*
 * Holder with a single thumb text field, null until assigned.
 */
package com.lanrerix.platform.request.ad.data;

public class CallAdItem {

	public String thumb;

}
