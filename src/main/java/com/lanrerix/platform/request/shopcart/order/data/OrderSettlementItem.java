/*
 * Holds the fields of an order settlement reply as public fields that a parser fills directly.
 * These cover the delivery contact and address, the money totals, the commission flags, the saved
 * address list, the delivery options and a list of ChangeGoodsModel entries.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.client.model.ChangeGoodsModel;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class OrderSettlementItem extends CommonResult {
    public int code;
    public String msg;
    public String mobile;
    public String realname;
    public String address;
    public String money;

    public String province;
    public String isdefault;

    public String id  ;
    public String city  ;
    public String area  ;
    public String deleted;

	public String commission_note;
	public String is_use_commission;

	/**
	 * Amounts and counts are all strings, so callers must parse them before doing any arithmetic.
	 */
	public String  total;
	public String  weid;
	public String  openid;
	public ArrayList<OrderWechatsModel> orderaddresslist;
	public ArrayList<SendTypeModel> sendtypelist;

	public String order_totalNumber;//所选商品总数量
	public String order_dispatchpriceTotal;//商品运费价钱
	public String order_totalmoney;//商品总支付钱数
	public String order_ProductTotal;//商品总价钱
	public ArrayList<ChangeGoodsModel> changelist;
}
