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

	/** 收货地址列表, 1342177326 AddressListItem */
	void requestAddressList();

	/** 新增 (id 为空) 或修改收货地址, 1342177328 EditorAddAddressItem */
	void requestEditOrAddAddress(String id, String realname, String mobile, String province, String city,
			String area, String address);

	/** 删除收货地址, 1342177330 DeleteAddressItem */
	void requestDeleteAddress(String id);

	/** 设为默认收货地址, 1342177332 DefaultAddressItem */
	void requestDefaultAddress(String id);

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

	/** 我的订单, 1342177342 OrderListResult */
	void requestOrderList();

	/** 订单的物流, 1342177344 ExpressQueryResult */
	void requestExpress(String orderid);

	/** 集团首页, 1342177346 ShopHomeItem */
	void requestJiTuan(String type, String address, String longitude, String latitude);

	/** 按名称搜索附近商家, 1342177348 JiTuanItem */
	void requestShopSearch(String keyword, String longitude, String latitude);

	/** 商家简介, 1342177350 BusinessInfoResult */
	void requestBusinessProfile(String weid, String longitude, String latitude);

	/** 订单的微信支付, 1342177352 SubmitOrdersItem */
	void requestWXPlay(String orderid);

	/** 微信支付后向服务器确认订单, 1342177354 WXPlayItem */
	void requestWXPlayBack(String ids);

	/** 提交免费兑换订单, 1342177362 SubmitFreeExchangeOrderItem */
	void requestSubmitFreeExchangeOrder(String addressid, String dispatchid, String goodsid, String itemid);

	/** 店铺互动, 1342177364 ShopInteractionResult */
	void requestInteraction();

	/** 互动页面, 1342177366 InteractionNewResult */
	void requestinteractionnew();

	/** 集团商家的下一页, 1342177374 JiTuanItem */
	void requestJiTuanPage(String type, String address, String longitude, String latitude, String page);

	/** 商家的推荐商品, 1342177376 BusinessGoodsResult */
	void requestBusinessGoods(String weid, String psize);

	/** 申请退换货, 1342177378 ReturnGoodsResult */
	void requestReturnGoods(String goodsId, String caseType, String serviceType, String note);

	/** 淘宝客首页, 1342177386 TaoBaoKeResult */
	void requestTaoBaoKe();

	/** 淘宝客商品排序 / 搜索 / 分类, 1342177388 SortResult */
	void requestTaoBaoKeGoodsSort(String sort, String page, String keyword, String cid);

	/** 淘宝客优惠专区地址 (末尾 /p/页码) 后的商品, 1342177388 SortResult */
	void requestTaoBaoKeYouHui(String url);

	/** 领取淘宝客优惠券, 1342177390 GoodsListTypeResult */
	void resquesRedeemNow(String amount, String title);

	/** 免费兑换的商品和菜单, 1342177420 FreeExchangeResult */
	void requestFreeExchange(String weid, String page, String field, String page_source, String min_price,
			String max_price);

	/** 店铺商品, 按分类或关键字 (带坐标时含附近商家的), 1342177422 ActivityAreaItem */
	void requestGoodsList(String shoptype, String weid, String pcate, String keyword, String page, String lng,
			String lat);

	/** 店铺商品详情, 1342177424 GoodsDetailsRequest */
	void requestShopGoodsDetail(String goodsid);

	/** 商品评价, 1342177426 CommentResult */
	void requestAllComment(String goodsid, String page, String level);

	/** 加入购物车, 1342177428 AddShoppCartItem */
	void requesAddShoppingCart(String weid, String goodid, String optionid);
}
