/*
 * One entry of string fields, such as title, thumb, the two url fields and displayorder.
 */
package com.lanrerix.platform.request.market.interact.data;

public class InteractionBodyModel {

	public String title;
	public String thumb;
	public String id;
	public String linkurl;
	public String displayorder;
	public String url;
	public String type;

}
