/*
 * Contract for the user side of the client logic. Every call except getWxApi and getSinaApi
 * returns void, so callers wait for the delivered messages instead of a return value. The two
 * getters hand back WeChat and Weibo SDK objects that screens use directly. Arguments are plain
 * strings and ints; any parsing or checking happens in the implementation.
 */
package com.lanrerix.client.logic.i;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.lanrerix.client.model.UserInfoModel;

/**
 * 用户相关的逻辑: 登录注册, 余额充值, 用户信息, 广告管理, 分销, 流量, 消息等。
 * 结果以 Message 投递给已注册的界面, 成功为 N, 失败为 N+1 (见 UserLogic)。
 */
public interface IUserLogic {

	void login(String msisdn, String password);

	void register(String account, String password, String code);

	void code(String phone, String type);

	void changePassword(String phoneNO, String oldpsw, String newpsw);

	void queryBalance();

	void queryChargeList();

	void recharge(String kano, String kapsw);

	IWXAPI getWxApi();

	void validate(String account, String password, String phone, String validatecode);

	void QueryUserInfo();

	/**
	 * Takes a whole UserInfoModel rather than single fields.
	 */
	void UpdateUser(UserInfoModel info);

	void UploadImage(String path);

	void findpassword(String misidn);

	void ChangeShopPsw(String newpsw);

	void Admin(String account, String password);

	void RequestTypeList(String position);

	IWeiboShareAPI getSinaApi();

	void ChongzhisuccessAd(String cardnumber);

	/**
	 * Here and in RequestGetRechargeHistory page is an int, while cashrecord and requestPromoter
	 * take it as a String.
	 */
	void RequestGetCallHistory(int page, String startdate, String enddate);

	void RequestGetRechargeHistory(int page, String startdate, String enddate);

	void SendOpinion(String opinion, int type);

	/**
	 * The admin account and password are passed with each ad call, and position is an int here.
	 */
	void uplodAdvertisement(String path, String iconname, String openurl, String adminaccount, String adminpassword, int opentype, int position);

	/**
	 * Same arguments as uplodAdvertisement plus advertid and iconid, which identify the existing
	 * ad and its icon.
	 */
	void updateAdvertisement(String path, String iconname, String openurl, String adminaccount, String adminpassword, int opentype, int position, String advertid, String iconid);

	/**
	 * Unlike upload and update, position is a String here and no admin credentials are passed.
	 */
	void deleteAdvertisement(String position, String advertid, String iconid);

	void sign();

	void share(int type);

	void jifenduihuan();

	void quickPay(String phone, String ka, String pwd);

	void LoadBusiness(String weid, String token);

	void QHSJFunction(String phone, String ssid);

	void requestAddMerchant(String cardNumber, String cardPassword);

	void requestUser();

	void YoNCode();

	void sharemsg();

	void incallad(String type);

	void requestSign();

	void collection(String op, String type, String sourceid);

	void gradeinfo();

	void updategrade(String grade, String playtypeid);

	void memberstatistics();

	void addoreditaccount(String op, String account_type, String account_id, String account_no, String account_name, String realname);

	void account();

	/**
	 * Same signature as code(phone, type).
	 */
	void cashcode(String phone, String type);

	void takecash(String account_id, String valid_code, String phone_num);

	void cashrecord(String page);

	void freegold(String op);

	void requestPalyMoney(String paytypeid);

	void requestPayType(String discountpayid, String paytypeid);

	void requestBusineseCategory();

	void requestUserdataStep1(String mobile, String password, String name, String bc_id, String address, String addressdetail);

	void requestShoppackage();

	void requestPackagepay(String packageid, String paytypeid);

	void requestReview();

	void requestFlow();

	void requestFlowByPhone(String phone, String op);

	void requestFlowPickup(String phone, String op);

	void requestFlowPay(String id, String phone, String paytypeid);

	void requestFlowCardRecharge(String phone, String card_no, String card_pass);

	void requestPlateMessage();

	void requestPromoter(String weid, String page);

	void requestBePromoter(String weid);

	void requestHomeGift(String weid, String gift_type);

	/**
	 * The API url is an argument, so the caller picks the endpoint.
	 */
	void resquesGoodsDetail(String goodsid, String apiurl);
}
