/*
 * Market logic: each method builds one request with an IReturnCallback, fills its parameters and
 * calls exec last. On ResponseEvent.SUCCESS the callback posts the result object with a code; on
 * ERROR it posts an empty message whose code is one higher; other events post nothing. Several
 * requests take parameters through static fields of the request class, accessed by class name.
 * Those values are shared by every instance and persist between calls until the next assignment.
 */
package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.logic.db.ShopInfoDao;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.business.RequestBusinessGoods;
import com.lanrerix.platform.request.business.RequestBusinessProfile;
import com.lanrerix.platform.request.business.data.BusinessGoodsResult;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;
import com.lanrerix.platform.request.market.ad.requestShopAd;
import com.lanrerix.platform.request.market.ad.requestShopMe;
import com.lanrerix.platform.request.market.exchange.RequestJiTuan;
import com.lanrerix.platform.request.market.exchange.RequestJiTuanPage;
import com.lanrerix.platform.request.market.exchange.RequestShopSearch;
import com.lanrerix.platform.request.market.exchange.data.JiTuanItem;
import com.lanrerix.platform.request.comment.RequestAllComment;
import com.lanrerix.platform.request.comment.data.CommentResult;
import com.lanrerix.platform.request.market.home.RequestGoodsList;
import com.lanrerix.platform.request.market.interact.RequestFreeExchange;
import com.lanrerix.platform.request.market.interact.data.FreeExchangeResult;
import com.lanrerix.platform.request.market.product.RequestShopGoodsDetail;
import com.lanrerix.platform.request.shopcart.cart.RequesAddShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.request.taobaoke.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.market.home.RequestActivityArea;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.request.market.home.requestShopHome;
import com.lanrerix.platform.request.market.interact.RequestInteractNew;
import com.lanrerix.platform.request.market.interact.RequestShopInteract;
import com.lanrerix.platform.request.market.interact.data.InteractionNewResult;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;
import com.lanrerix.platform.request.market.order.RequestOrderDetails;
import com.lanrerix.platform.request.market.order.RequestOrderList;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;
import com.lanrerix.platform.request.market.order.data.OrderListResult;
import com.lanrerix.platform.request.comment.RequestExpress;
import com.lanrerix.platform.request.comment.data.ExpressQueryResult;
import com.lanrerix.platform.request.shopcart.address.RequestAddressList;
import com.lanrerix.platform.request.shopcart.address.RequestDefaultAddress;
import com.lanrerix.platform.request.shopcart.address.RequestDeleteAddress;
import com.lanrerix.platform.request.shopcart.address.RequestEditOrAddAddress;
import com.lanrerix.platform.request.shopcart.address.data.AddressListItem;
import com.lanrerix.platform.request.shopcart.address.data.DefaultAddressItem;
import com.lanrerix.platform.request.shopcart.address.data.DeleteAddressItem;
import com.lanrerix.platform.request.shopcart.address.data.EditorAddAddressItem;
import com.lanrerix.platform.request.shopcart.cart.RequestShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;
import com.lanrerix.platform.request.shopcart.order.RequestImmediatelyBuy;
import com.lanrerix.platform.request.shopcart.order.RequestReturnGoods;
import com.lanrerix.platform.request.shopcart.order.RequestSubmitFreeExchangeOrder;
import com.lanrerix.platform.request.shopcart.order.RequestSubmitOrders;
import com.lanrerix.platform.request.shopcart.order.RequestWXPlay;
import com.lanrerix.platform.request.shopcart.order.RequestWXPlayBack;
import com.lanrerix.platform.request.shopcart.order.RequsetOrderSettlement;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;
import com.lanrerix.platform.request.shopcart.order.data.ReturnGoodsResult;
import com.lanrerix.platform.request.shopcart.order.data.SubmitFreeExchangeOrderItem;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;
import com.lanrerix.platform.request.shopcart.order.data.WXPlayItem;
import com.lanrerix.platform.request.taobaoke.RequestTaoBaoKe;
import com.lanrerix.platform.request.taobaoke.RequestTaoBaoKeGoodsSort;
import com.lanrerix.platform.request.taobaoke.RequestTaoBaoKeYouHui;
import com.lanrerix.platform.request.taobaoke.ResquesRedeemNow;
import com.lanrerix.platform.request.taobaoke.data.GoodsListTypeResult;
import com.lanrerix.platform.request.taobaoke.data.SortResult;
import com.lanrerix.platform.request.taobaoke.data.TaoBaoKeResult;

public class MarketLogic extends BaseLogic implements IMarketLogic {

	public MarketLogic(Context context) {
		super(context);
	}

	/**
	 * Shop home for shoptype and weid, answered with a ShopHomeItem under 1342177302, or
	 * 1342177303 on error.
	 */
	@Override
	public void requestShopHome(String shoptype, String weid) {
		requestShopHome home=new requestShopHome(new IReturnCallback<ShopHomeItem>() {

			@Override
			public void onReturn(ResponseEvent event, ShopHomeItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177302, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177303);
				}
			}
		});
		// Both values go into static fields of requestShopHome, so two overlapping calls share
		// them.
		requestShopHome.shoptype=shoptype;
		requestShopHome.weid=weid;
		home.exec();
	}

	/**
	 * Top ads, with no parameters. The TopAdResult is posted with 1342177304, and an error with
	 * 1342177305.
	 */
	@Override
	public void requestShopAd() {
		requestShopAd ad=new requestShopAd(new IReturnCallback<TopAdResult>() {

			@Override
			public void onReturn(ResponseEvent event, TopAdResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177304, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177305);
				}
			}
		});
		ad.exec();
	}

	/**
	 * Fetches a ShopHomeItem through requestShopMe. Before posting it with 1342177306, the
	 * callback caches its ads through ShopInfoDao; errors post 1342177307.
	 */
	@Override
	public void requestShpMy() {
		requestShopMe my=new requestShopMe(new IReturnCallback<ShopHomeItem>() {

			@Override
			public void onReturn(ResponseEvent event, ShopHomeItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					// The DAO is obtained for each response, using BaseLogic's mcontext.
					ShopInfoDao dao=ShopInfoDao.getInstance(mcontext);
					// At most the first four ads are saved, each as a one-item sublist, under keys
					// 202 to 205. With six ads, ads 0 to 3 go to 202 to 205; with two ads, only
					// 202 and 203 are written.
					for(int i=0;i<resultObj.adList.size()&&i<4;i++){
						dao.saveAdList(202+i, resultObj.adList.subList(i, i+1));
					}
					sendMessage(1342177306, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177307);
				}
			}
		});
		my.exec();
	}

	/**
	 * Cart contents for shoptype and weid, which are passed in static fields of
	 * RequestShoppingCart. A ShoppingCartImte result comes on 1342177310, and an error on
	 * 1342177311.
	 */
	@Override
	public void resquesShoppingCart(String shoptype, String weid) {
		RequestShoppingCart cart=new RequestShoppingCart(new IReturnCallback<ShoppingCartImte>() {

			@Override
			public void onReturn(ResponseEvent event, ShoppingCartImte resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177310, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177311);
				}
			}
		});
		RequestShoppingCart.shoptype=shoptype;
		RequestShoppingCart.weid=weid;
		cart.exec();
	}

	/**
	 * Address list, with no parameters. An AddressListItem comes on 1342177326, and an error on
	 * 1342177327.
	 */
	@Override
	public void requestAddressList() {
		RequestAddressList list=new RequestAddressList(new IReturnCallback<AddressListItem>() {

			@Override
			public void onReturn(ResponseEvent event, AddressListItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177326, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177327);
				}
			}
		});
		list.exec();
	}

	/**
	 * Saves an address. All seven values, id included, go into static fields of
	 * RequestEditOrAddAddress before exec, so each call overwrites every one of them. An
	 * EditorAddAddressItem comes on 1342177328, and an error on 1342177329.
	 */
	@Override
	public void requestEditOrAddAddress(String id, String realname, String mobile, String province, String city,
			String area, String address) {
		RequestEditOrAddAddress edit=new RequestEditOrAddAddress(new IReturnCallback<EditorAddAddressItem>() {

			@Override
			public void onReturn(ResponseEvent event, EditorAddAddressItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177328, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177329);
				}
			}
		});
		RequestEditOrAddAddress.id=id;
		RequestEditOrAddAddress.realname=realname;
		RequestEditOrAddAddress.mobile=mobile;
		RequestEditOrAddAddress.province=province;
		RequestEditOrAddAddress.city=city;
		RequestEditOrAddAddress.area=area;
		RequestEditOrAddAddress.address=address;
		edit.exec();
	}

	/**
	 * Deletes the address with this id, which is set on the request instance. A DeleteAddressItem
	 * comes on 1342177330, and an error on 1342177331.
	 */
	@Override
	public void requestDeleteAddress(String id) {
		RequestDeleteAddress delete=new RequestDeleteAddress(new IReturnCallback<DeleteAddressItem>() {

			@Override
			public void onReturn(ResponseEvent event, DeleteAddressItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177330, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177331);
				}
			}
		});
		delete.id=id;
		delete.exec();
	}

	/**
	 * The id is stored in the request's adressid field. A DefaultAddressItem comes on 1342177332,
	 * and an error on 1342177333.
	 */
	@Override
	public void requestDefaultAddress(String id) {
		RequestDefaultAddress def=new RequestDefaultAddress(new IReturnCallback<DefaultAddressItem>() {

			@Override
			public void onReturn(ResponseEvent event, DefaultAddressItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177332, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177333);
				}
			}
		});
		def.adressid=id;
		def.exec();
	}

	/**
	 * Settlement for an item id passed in the static RequsetOrderSettlement.itemid. An
	 * OrderSettlementItem comes on 1342177334, and an error on 1342177335.
	 */
	@Override
	public void requestOrderSettlement(String itemid) {
		RequsetOrderSettlement settlement=new RequsetOrderSettlement(new IReturnCallback<OrderSettlementItem>() {

			@Override
			public void onReturn(ResponseEvent event, OrderSettlementItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177334, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177335);
				}
			}
		});
		RequsetOrderSettlement.itemid=itemid;
		settlement.exec();
	}

	/**
	 * Posts the same codes as requestOrderSettlement, 1342177334 and 1342177335, with the same
	 * OrderSettlementItem type. A screen cannot tell the two results apart by code.
	 */
	@Override
	public void requestImmediatelyBuy(String itemid, String goodsid, String op, String gradeId) {
		RequestImmediatelyBuy buy=new RequestImmediatelyBuy(new IReturnCallback<OrderSettlementItem>() {

			@Override
			public void onReturn(ResponseEvent event, OrderSettlementItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177334, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177335);
				}
			}
		});
		// itemid is written to the static RequsetOrderSettlement.itemid, the field
		// requestOrderSettlement also sets. goodsid, op and gradeId go onto the buy instance, and
		// gradeId is stored as grade_id.
		RequsetOrderSettlement.itemid=itemid;
		buy.goodsid=goodsid;
		buy.op=op;
		buy.grade_id=gradeId;
		buy.exec();
	}

	/**
	 * Activity-area listing. shoptype, field, weid, page and page_source go into static fields of
	 * RequestActivityArea. An ActivityAreaItem comes on 1342177336, and an error on 1342177337.
	 */
	@Override
	public void requestActivityArea(String shoptype, String field, String weid, String page, String page_source) {
		RequestActivityArea area=new RequestActivityArea(new IReturnCallback<ActivityAreaItem>() {

			@Override
			public void onReturn(ResponseEvent event, ActivityAreaItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177336, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177337);
				}
			}
		});
		RequestActivityArea.shoptype=shoptype;
		RequestActivityArea.field=field;
		RequestActivityArea.weid=weid;
		RequestActivityArea.page=page;
		RequestActivityArea.page_source=page_source;
		area.exec();
	}

	/**
	 * Submits an order with eight values, all stored in static fields of RequestSubmitOrders. Each
	 * call reassigns every one, so no value carries over from a previous order. A SubmitOrdersItem
	 * comes on 1342177338, and an error on 1342177339.
	 */
	@Override
	public void requestSubmitOrders(String addressid, String dispatchid, String paytypeid, String weids,
			String goods_num, String code, String commission, String remark) {
		RequestSubmitOrders submit=new RequestSubmitOrders(new IReturnCallback<SubmitOrdersItem>() {

			@Override
			public void onReturn(ResponseEvent event, SubmitOrdersItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177338, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177339);
				}
			}
		});
		RequestSubmitOrders.addressid=addressid;
		RequestSubmitOrders.dispatchid=dispatchid;
		RequestSubmitOrders.paytypeid=paytypeid;
		RequestSubmitOrders.weids=weids;
		RequestSubmitOrders.goods_num=goods_num;
		RequestSubmitOrders.code=code;
		RequestSubmitOrders.commission=commission;
		RequestSubmitOrders.remark=remark;
		submit.exec();
	}

	/**
	 * Order details for orderid. An OrderDetailResult comes on 1342177340, and an error on
	 * 1342177341.
	 */
	@Override
	public void requestOrderDetails(String orderid) {
		RequestOrderDetails details=new RequestOrderDetails(new IReturnCallback<OrderDetailResult>() {

			@Override
			public void onReturn(ResponseEvent event, OrderDetailResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177340, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177341);
				}
			}
		});
		details.orderid=orderid;
		details.exec();
	}

	/**
	 * Order list, with no parameters. An OrderListResult comes on 1342177342, and an error on
	 * 1342177343.
	 */
	@Override
	public void requestOrderList() {
		RequestOrderList list=new RequestOrderList(new IReturnCallback<OrderListResult>() {

			@Override
			public void onReturn(ResponseEvent event, OrderListResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177342, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177343);
				}
			}
		});
		list.exec();
	}

	/**
	 * RequestExpress for orderid. An ExpressQueryResult comes on 1342177344, and an error on
	 * 1342177345.
	 */
	@Override
	public void requestExpress(String orderid) {
		RequestExpress express=new RequestExpress(new IReturnCallback<ExpressQueryResult>() {

			@Override
			public void onReturn(ResponseEvent event, ExpressQueryResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177344, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177345);
				}
			}
		});
		express.orderid=orderid;
		express.exec();
	}

	/**
	 * RequestJiTuan takes type, address and the coordinates, all as strings. The result is a
	 * ShopHomeItem posted with 1342177346, or 1342177347 on error. requestJiTuanPage takes the
	 * same values plus page but answers with a JiTuanItem under its own codes.
	 */
	@Override
	public void requestJiTuan(String type, String address, String longitude, String latitude) {
		RequestJiTuan jituan=new RequestJiTuan(new IReturnCallback<ShopHomeItem>() {

			@Override
			public void onReturn(ResponseEvent event, ShopHomeItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177346, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177347);
				}
			}
		});
		jituan.type=type;
		jituan.address=address;
		jituan.longitude=longitude;
		jituan.latitude=latitude;
		jituan.exec();
	}

	/**
	 * RequestShopSearch with keyword and coordinates. A JiTuanItem comes on 1342177348, and an
	 * error on 1342177349.
	 */
	@Override
	public void requestShopSearch(String keyword, String longitude, String latitude) {
		RequestShopSearch search=new RequestShopSearch(new IReturnCallback<JiTuanItem>() {

			@Override
			public void onReturn(ResponseEvent event, JiTuanItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177348, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177349);
				}
			}
		});
		search.keyword=keyword;
		search.longitude=longitude;
		search.latitude=latitude;
		search.exec();
	}

	/**
	 * Profile for weid. longitude and latitude are stored in the request's lng and lat fields. A
	 * BusinessInfoResult comes on 1342177350, and an error on 1342177351.
	 */
	@Override
	public void requestBusinessProfile(String weid, String longitude, String latitude) {
		RequestBusinessProfile profile=new RequestBusinessProfile(new IReturnCallback<BusinessInfoResult>() {

			@Override
			public void onReturn(ResponseEvent event, BusinessInfoResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177350, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177351);
				}
			}
		});
		profile.weid=weid;
		profile.lng=longitude;
		profile.lat=latitude;
		profile.exec();
	}

	/**
	 * RequestWXPlay for orderid. Its callback is typed SubmitOrdersItem, the type
	 * requestSubmitOrders also returns, and it posts 1342177352, or 1342177353 on error.
	 */
	@Override
	public void requestWXPlay(String orderid) {
		RequestWXPlay play=new RequestWXPlay(new IReturnCallback<SubmitOrdersItem>() {

			@Override
			public void onReturn(ResponseEvent event, SubmitOrdersItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177352, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177353);
				}
			}
		});
		play.orderid=orderid;
		play.exec();
	}

	/**
	 * RequestWXPlayBack with the ids string as given. A WXPlayItem comes on 1342177354, and an
	 * error on 1342177355.
	 */
	@Override
	public void requestWXPlayBack(String ids) {
		RequestWXPlayBack back=new RequestWXPlayBack(new IReturnCallback<WXPlayItem>() {

			@Override
			public void onReturn(ResponseEvent event, WXPlayItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177354, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177355);
				}
			}
		});
		back.ids=ids;
		back.exec();
	}

	/**
	 * goodsid goes to the request's id field and itemid to optionid, next to addressid and
	 * dispatchid. A SubmitFreeExchangeOrderItem comes on 1342177362, and an error on 1342177363.
	 */
	@Override
	public void requestSubmitFreeExchangeOrder(String addressid, String dispatchid, String goodsid, String itemid) {
		RequestSubmitFreeExchangeOrder exchange=new RequestSubmitFreeExchangeOrder(new IReturnCallback<SubmitFreeExchangeOrderItem>() {

			@Override
			public void onReturn(ResponseEvent event, SubmitFreeExchangeOrderItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177362, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177363);
				}
			}
		});
		exchange.addressid=addressid;
		exchange.dispatchid=dispatchid;
		exchange.id=goodsid;
		exchange.optionid=itemid;
		exchange.exec();
	}

	/**
	 * RequestShopInteract, with no parameters. A ShopInteractionResult comes on 1342177364, and an
	 * error on 1342177365.
	 */
	@Override
	public void requestInteraction() {
		RequestShopInteract interaction=new RequestShopInteract(new IReturnCallback<ShopInteractionResult>() {

			@Override
			public void onReturn(ResponseEvent event, ShopInteractionResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177364, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177365);
				}
			}
		});
		interaction.exec();
	}

	/**
	 * RequestInteractNew, with no parameters. An InteractionNewResult comes on 1342177366, and an
	 * error on 1342177367.
	 */
	@Override
	public void requestinteractionnew() {
		RequestInteractNew interaction=new RequestInteractNew(new IReturnCallback<InteractionNewResult>() {

			@Override
			public void onReturn(ResponseEvent event, InteractionNewResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177366, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177367);
				}
			}
		});
		interaction.exec();
	}

	/**
	 * Paged RequestJiTuanPage: the page string is set together with type, address and coordinates.
	 * A JiTuanItem comes on 1342177374, and an error on 1342177375. The result type matches
	 * requestShopSearch, but the codes differ.
	 */
	@Override
	public void requestJiTuanPage(String type, String address, String longitude, String latitude, String page) {
		RequestJiTuanPage jituan=new RequestJiTuanPage(new IReturnCallback<JiTuanItem>() {

			@Override
			public void onReturn(ResponseEvent event, JiTuanItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177374, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177375);
				}
			}
		});
		jituan.type=type;
		jituan.address=address;
		jituan.longitude=longitude;
		jituan.latitude=latitude;
		jituan.page=page;
		jituan.exec();
	}

	/**
	 * Goods for weid, with psize passed through as a string. A BusinessGoodsResult comes on
	 * 1342177376, and an error on 1342177377.
	 */
	@Override
	public void requestBusinessGoods(String weid, String psize) {
		RequestBusinessGoods goods=new RequestBusinessGoods(new IReturnCallback<BusinessGoodsResult>() {

			@Override
			public void onReturn(ResponseEvent event, BusinessGoodsResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177376, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177377);
				}
			}
		});
		goods.weid=weid;
		goods.psize=psize;
		goods.exec();
	}

	/**
	 * goodsId goes to items_id, caseType to case_type and serviceType to service_type, with note
	 * as given. A ReturnGoodsResult comes on 1342177378, and an error on 1342177379.
	 */
	@Override
	public void requestReturnGoods(String goodsId, String caseType, String serviceType, String note) {
		RequestReturnGoods back=new RequestReturnGoods(new IReturnCallback<ReturnGoodsResult>() {

			@Override
			public void onReturn(ResponseEvent event, ReturnGoodsResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177378, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177379);
				}
			}
		});
		back.items_id=goodsId;
		back.case_type=caseType;
		back.service_type=serviceType;
		back.note=note;
		back.exec();
	}

	/**
	 * RequestTaoBaoKe, with no parameters. A TaoBaoKeResult comes on 1342177386, and an error on
	 * 1342177387.
	 */
	@Override
	public void requestTaoBaoKe() {
		RequestTaoBaoKe tbk=new RequestTaoBaoKe(new IReturnCallback<TaoBaoKeResult>() {

			@Override
			public void onReturn(ResponseEvent event, TaoBaoKeResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177386, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177387);
				}
			}
		});
		tbk.exec();
	}

	/**
	 * sort is stored in the request's type field and keyword in k, together with page and cid. A
	 * SortResult comes on 1342177388, and an error on 1342177389; requestTaoBaoKeYouHui uses the
	 * same codes.
	 */
	@Override
	public void requestTaoBaoKeGoodsSort(String sort, String page, String keyword, String cid) {
		RequestTaoBaoKeGoodsSort goodssort=new RequestTaoBaoKeGoodsSort(new IReturnCallback<SortResult>() {

			@Override
			public void onReturn(ResponseEvent event, SortResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177388, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177389);
				}
			}
		});
		goodssort.type=sort;
		goodssort.page=page;
		goodssort.k=keyword;
		goodssort.cid=cid;
		goodssort.exec();
	}

	/**
	 * RequestTaoBaoKeYouHui for one url. It posts the same SortResult codes as
	 * requestTaoBaoKeGoodsSort, so a screen that starts both receives both results under
	 * 1342177388 and must track which one it asked for.
	 */
	@Override
	public void requestTaoBaoKeYouHui(String url) {
		RequestTaoBaoKeYouHui youhui=new RequestTaoBaoKeYouHui(new IReturnCallback<SortResult>() {

			@Override
			public void onReturn(ResponseEvent event, SortResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177388, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177389);
				}
			}
		});
		youhui.url=url;
		youhui.exec();
	}

	/**
	 * ResquesRedeemNow with amount and title. A GoodsListTypeResult comes on 1342177390, and an
	 * error on 1342177391.
	 */
	@Override
	public void resquesRedeemNow(String amount, String title) {
		ResquesRedeemNow redeem=new ResquesRedeemNow(new IReturnCallback<GoodsListTypeResult>() {

			@Override
			public void onReturn(ResponseEvent event, GoodsListTypeResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177390, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177391);
				}
			}
		});
		redeem.amount=amount;
		redeem.title=title;
		redeem.exec();
	}

	/**
	 * Listing filtered by weid, field and page_source, paged by page, with a price range given as
	 * min_price and max_price strings. A FreeExchangeResult comes on 1342177420, and an error on
	 * 1342177421.
	 */
	@Override
	public void requestFreeExchange(String weid, String page, String field, String page_source, String min_price,
			String max_price) {
		RequestFreeExchange exchange=new RequestFreeExchange(new IReturnCallback<FreeExchangeResult>() {

			@Override
			public void onReturn(ResponseEvent event, FreeExchangeResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177420, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177421);
				}
			}
		});
		exchange.weid=weid;
		exchange.page=page;
		exchange.field=field;
		exchange.page_source=page_source;
		exchange.min_price=min_price;
		exchange.max_price=max_price;
		exchange.exec();
	}

	/**
	 * RequestGoodsList filtered by shoptype, weid, pcate and keyword, paged by page, with lng and
	 * lat; all are set on the instance. It returns an ActivityAreaItem, the type
	 * requestActivityArea also returns, on 1342177422, and an error on 1342177423.
	 */
	@Override
	public void requestGoodsList(String shoptype, String weid, String pcate, String keyword, String page, String lng,
			String lat) {
		RequestGoodsList list=new RequestGoodsList(new IReturnCallback<ActivityAreaItem>() {

			@Override
			public void onReturn(ResponseEvent event, ActivityAreaItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177422, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177423);
				}
			}
		});
		list.shoptype=shoptype;
		list.weid=weid;
		list.pcate=pcate;
		list.keyword=keyword;
		list.page=page;
		list.lng=lng;
		list.lat=lat;
		list.exec();
	}

	/**
	 * Detail for goodsid. The callback type is GoodsDetailsRequest, posted with 1342177424, or
	 * 1342177425 on error.
	 */
	@Override
	public void requestShopGoodsDetail(String goodsid) {
		RequestShopGoodsDetail detail=new RequestShopGoodsDetail(new IReturnCallback<GoodsDetailsRequest>() {

			@Override
			public void onReturn(ResponseEvent event, GoodsDetailsRequest resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177424, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177425);
				}
			}
		});
		detail.goodsid=goodsid;
		detail.exec();
	}

	/**
	 * RequestAllComment for goodsid, paged by page and filtered by level. A CommentResult comes on
	 * 1342177426, and an error on 1342177427.
	 */
	@Override
	public void requestAllComment(String goodsid, String page, String level) {
		RequestAllComment comment=new RequestAllComment(new IReturnCallback<CommentResult>() {

			@Override
			public void onReturn(ResponseEvent event, CommentResult resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177426, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177427);
				}
			}
		});
		comment.goodsid=goodsid;
		comment.page=page;
		comment.level=level;
		comment.exec();
	}

	/**
	 * Adds goodid with option optionid for weid. All three values go into static fields of
	 * RequesAddShoppingCart. An AddShoppCartItem comes on 1342177428, and an error on 1342177429.
	 */
	@Override
	public void requesAddShoppingCart(String weid, String goodid, String optionid) {
		RequesAddShoppingCart cart=new RequesAddShoppingCart(new IReturnCallback<AddShoppCartItem>() {

			@Override
			public void onReturn(ResponseEvent event, AddShoppCartItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(1342177428, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(1342177429);
				}
			}
		});
		RequesAddShoppingCart.weid=weid;
		RequesAddShoppingCart.goodid=goodid;
		RequesAddShoppingCart.optionid=optionid;
		cart.exec();
	}
}
