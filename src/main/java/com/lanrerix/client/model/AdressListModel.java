/*
 * Field holder for one shipping address; isdefault and deleted stay strings, not booleans.
 */
package com.lanrerix.client.model;

public class AdressListModel {

	public String id;
	public String weid;
	public String openid;
	public String realname;
	public String mobile;
	public String province;
	public String city;
	public String area;
	public String address;
	public String isdefault;
	public String deleted;

}
