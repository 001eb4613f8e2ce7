package com.lanrerix.client.logic.i;

/**
 * 商城相关的逻辑: 店铺首页, 广告, 互动, 集团商家, 购物车, 结算与订单, 淘宝客。
 * 结果以 Message 投递给已注册的界面, 成功为 N, 失败为 N+1。
 */
public interface IMarketLogic {

	/** 店铺首页, 1342177302 ShopHomeItem */
	void requestShopHome(String shoptype, String weid);

	/** 店铺广告, 1342177304 TopAdResult */
	void requestShopAd();

	/** 商家后台 "我的" 四个广告, 存入 ShopInfoDao 的 202-205 广告位, 1342177306 ShopHomeItem */
	void requestShpMy();

	/** 购物车, 1342177310 ShoppingCartImte */
	void resquesShoppingCart(String shoptype, String weid);

	/** 购物车结算, 1342177334 OrderSettlementItem */
	void requestOrderSettlement(String itemid);

	/** 立即购买 / 兑换的结算, op 为 display 或 change_display, 1342177334 OrderSettlementItem */
	void requestImmediatelyBuy(String itemid, String goodsid, String op, String gradeId);

	/** 专区商品, 1342177336 ActivityAreaItem */
	void requestActivityArea(String shoptype, String field, String weid, String page, String page_source);

	/** 提交订单, 1342177338 SubmitOrdersItem */
	void requestSubmitOrders(String addressid, String dispatchid, String paytypeid, String weids,
			String goods_num, String code, String commission, String remark);

	/** 订单详情, 1342177340 OrderDetailResult */
	void requestOrderDetails(String orderid);

	/** 集团首页, 1342177346 ShopHomeItem */
	void requestJiTuan(String type, String address, String longitude, String latitude);

	/** 订单的微信支付, 1342177352 SubmitOrdersItem */
	void requestWXPlay(String orderid);

	/** 提交免费兑换订单, 1342177362 SubmitFreeExchangeOrderItem */
	void requestSubmitFreeExchangeOrder(String addressid, String dispatchid, String goodsid, String itemid);

	/** 店铺互动, 1342177364 ShopInteractionResult */
	void requestInteraction();

	/** 互动页面, 1342177366 InteractionNewResult */
	void requestinteractionnew();

	/** 集团商家的下一页, 1342177374 JiTuanItem */
	void requestJiTuanPage(String type, String address, String longitude, String latitude, String page);

	/** 申请退换货, 1342177378 ReturnGoodsResult */
	void requestReturnGoods(String goodsId, String caseType, String serviceType, String note);

	/** 淘宝客首页, 1342177386 TaoBaoKeResult */
	void requestTaoBaoKe();

	/** 淘宝客商品排序 / 搜索 / 分类, 1342177388 SortResult */
	void requestTaoBaoKeGoodsSort(String sort, String page, String keyword, String cid);

	/** 领取淘宝客优惠券, 1342177390 GoodsListTypeResult */
	void resquesRedeemNow(String amount, String title);
}
