/*
 * One promoter entry of string fields: the share_ fields are grouped together, and the two
 * is_promote flags are kept as strings.
 */
package com.lanrerix.platform.request.exchange.data;

public class PromoterDetail {

	public String weid;
	public String name;
	public String original;
	public String thumb;
	public String give_phone_fee;
	public String share_title;
	public String share_desc;
	public String share_thumb;
	public String share_url;
	public String is_promote;
	public String is_promote_user;

}
