/*
 * Holds the detail record of one goods item in public fields with no methods: a status code and
 * message, a long run of scalar attributes kept as strings, and lists for pictures, comments,
 * options, specs and related items. Whatever code fills it assigns the fields directly, so readers
 * must handle any field that is still null.
 */
package com.lanrerix.platform.request.taobaoke.data;

import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.client.model.YouLikeaModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.GoodsDetails;

import java.util.ArrayList;

public class GoodsDetailsRequest extends CommonResult {

/**
 * Status code and message sit beside the item fields, so one object carries both the outcome and
 * the data.
 */
public int code;

public String msg;

public String id;

public String title;

public String intro;

public String thumb;

public String pic_url;

/**
 * Prices, counts, rates, times and flags are all Strings, not numbers. Code that computes with
 * them must parse them first, and a missing value is null rather than zero.
 */
public String price;

public String productprice;

public String cate_id;

public String status;

public String url;

public String add_time;

public String coupon_type;

public String marketprice;

public String shop_type;

public String orig_id;

public String desc;

public String shop_id;

public String change_price;

public String pic_urls;

public String item_url;

public String click_url;

public String shop_name;

public String num_iid;

public String nick;

public String volume;

public String coupon_price;

public String zk_final_price;

public String area;

public String commission;

public String commission_rate;

public String tk_commission_rate;

public String coupon_rate;

public String inventory;

public String coupon_start_time;

public String coupon_end_time;

public String isshow;

public String hits;

public String content;

public String is_coupon;

public String is_collect_comments;

public String comment_count;

public String last_rate_time;

public String comment_rank_avg;

public String ali_id;

public String realname;

public String pass;

public String mobile;

public String is_commend;

public String uid;

public String uname;

public String ems;

public String last_time;

public String zc_id;

public String lin;

public String tags;

public String seo_titl;

public String seo_keys;

public String seo_desc;

public String shopname;

public String phone;

public String mobilezk;

public String qq;

public String address;

public String sellerId;

public String Quan_id;

public String quan;

public String quanurl;

public String quankouling;

public String quan_pl;

public String quan_rq;

public String quanshorturl;

public String que;

public String ordid;

public String Quan_receive;

public String isq;

public String fail_reason;

public String ding;

public String up_time;

public String likes;

public String tk;

public String tuisong;

public String Quan_condition;

public String Quan_surplus;

/**
 * None of these lists is initialised, so each is null until assigned. SubCommentResult.pictureList
 * differs here, because it starts as an empty list.
 */
public ArrayList<GoodsDetails> gDetailsList;

public ArrayList<String> picstr;

/**
 * Comments reuse SubCommentResult, so each entry carries its own code and msg fields besides the
 * comment data.
 */
public ArrayList<SubCommentResult> Commentlist;

public ArrayList<GoodsDetailsOptions> optionslist;

public ArrayList<GoodsDetailsSpecs>specslist;

public ArrayList<YouLikeaModel> likelist;

}
