/*
 * Holds one ad or merchant entry as public fields that a parser sets directly, with no checks, and
 * can copy itself through clone.
 */
package com.lanrerix.platform.request.ad.data;

public class AdItem implements Cloneable{
	public int appid;
	/**
	 * Separate from the lower-case id field declared under the ad fields; Java treats the two
	 * names as distinct fields.
	 */
	public String ID;
	public int state;//0最上级，1上级，2订餐，下线
	public String pid;
	public String name;
	public String mcid;
	public String icon;
	public String viewcount;
	public String remark;
	public String descriptions;
	public double score;
	public String tags;
	public String iconid;
	public String sales;
	public String shop_type;//ad商户属性
	public String recount;
	public int type;//0订餐
	public String typestr;
	public int stype;
	public String stypestr;
	public String description;
	public String link;
	public String img;
	public String seo_title;
	public String seo_keys;
	public String seo_desc;
	public String detail;
	public String parentid;
	public String status;
	public String add_time;
	public String cateimg;
	
	public int opentypeid;
	
	public int postypeid;
	public String open_typestr;

	public String privateprice;
	public String detailurl;
	public String audio;
	public String ordid;
	
	//ad
	public String id;
	public int atype;
	public String advname;
	public String credit;
	public String enabled;
	public String thiscid;
	public String listtype;
	public String advertid;
	public String weid;
	public String title;
	public String url;
	public String thumb;
	public String displayorder;
	public int opentype;
	public String platform;
	public String stt;
	public String marketprice;
	public String spid;
	public String wait_time;
	public String imgurl;
	public String isrecommand;
	public String ali_id;
	public String ems;
	public String mix_price;
	public String max_price;
	public String mix_volume;//最小起送
	public String max_volume;//最大起送
	public double unit;//起送金额单位（0代表金额；1代表件）
	public String sort;//排序
	public String end_time;
	
	//对请求到的数据进行拷贝
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies the object field by field. Every field here is a primitive or an
		// immutable String, so the copy shares nothing mutable with the original. Because the
		// class implements Cloneable, this call does not throw CloneNotSupportedException.
		return super.clone();
	}

}
