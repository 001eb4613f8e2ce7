/*
 * Plain holder of one brand record as four public String fields.
 */
package com.lanrerix.client.model;

public class BrandModel {

	public String id;
	public String brand;
	public String logo;
	public String remark;
	

}
