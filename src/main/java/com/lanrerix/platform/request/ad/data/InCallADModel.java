/*
 * Plain holder for one ad entry; every field, including displayorder and open_type, is text and
 * null until set.
 */
package com.lanrerix.platform.request.ad.data;

public class InCallADModel {

	public String id;
	public String weid;
	public String title;
	public String url;
	public String thumb;
	public String displayorder;
	public String type;
	public String open_type;
	public String stype;
	public String stt;
	public String platform;

}
