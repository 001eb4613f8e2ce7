/*
 * Fetches the shop home page and unpacks its JSON into one ShopHomeItem. buildParams sends only
 * weid and shop_type, taken from static fields, and sends no token. parseData first copies
 * top-level scalars addressed by pipe-separated paths such as "data|gift|name". It then walks six
 * independent sections (sender, top, category, product, remWechats, special), building a typed
 * model list for each one that is present. A missing section leaves its list null, while an empty
 * array gives an empty list.
 */
package com.lanrerix.platform.request.market.home;

import android.util.Log;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.ui.membership.money.HomeRemwechatsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.chatting.data.ClientInfo;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import java.util.ArrayList;
import java.util.List;

public class requestShopHome extends BaseRequest<ShopHomeItem> {
	/**
	 * Static and read when buildParams runs, so the values are shared by every instance and must
	 * be set beforehand.
	 */
	public static String weid;
	public static String shoptype;

	public requestShopHome(IReturnCallback<ShopHomeItem> callBack) {
		super(callBack);
	}

	@Override
	protected ShopHomeItem getResultObj() {
		return new ShopHomeItem();
	}

	@Override
	protected void buildParams() {
		// The base address plus "?act=home&" selects the home action.
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", weid);
		// Unlike the other home request, no token parameter is added here.
		request.addParam("shop_type", shoptype);// 商品类型

	}

	@Override
	protected void parseData(ShopHomeItem result, IResponseItem response) {
		BaseItem resultItem;
		if (response.getResultData() instanceof BaseItem) {
			// A reply that is not a BaseItem leaves every field at the value set by getResultObj.
			resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The path "data|wechatsName" reads the key wechatsName inside the "data" object, and
			// the deeper paths below go one more level into "gift".
			result.wechatsName = resultItem.getString("data|wechatsName");
			result.new_version = resultItem.getString("data|new_version");
			result.down_address = resultItem.getString("data|down_address");
			result.android = resultItem.getString("data|android");
			result.zhuanxianpeizi = resultItem.getString("data|zhuanxianpeizi");
			result.shop_thumb = resultItem.getString("data|gift|thumb");
			result.shop_name = resultItem.getString("data|gift|name");
			result.shop_desc = resultItem.getString("data|gift|desc");
			result.shop_gift_desc = resultItem.getString("data|gift|gift_desc");
			result.shop_gift_type = resultItem.getString("data|gift|gift_type");
			// The ads value is stored as a plain string. adList is then created empty so callers
			// never see it null, but nothing is added to it here.
			result.ads = resultItem.getString("data|ads");
			result.adList = new ArrayList<AdItem>();
			/*************************** ClientInfo ***************************/
			List<BaseItem> clientinfolist = resultItem.getItems("data|sender");
			if (clientinfolist != null) {
				result.ClientInfolist = new ArrayList<ClientInfo>();
				for (int i = 0; i < clientinfolist.size(); ++i) {
					BaseItem item = clientinfolist.get(i);
					ClientInfo client = new ClientInfo();
					client.sender = item.getString("sender");
					client.sender_name = item.getString("sender_name");
					result.ClientInfolist.add(client);
				}
			}
			/*************************** topUrl ***************************/
			List<BaseItem> toplist = resultItem.getItems("data|top");
			if (toplist != null) {
				result.homeTopList = new ArrayList<HomeTopModel>();
				for (int i = 0; i < toplist.size(); ++i) {
					BaseItem item = toplist.get(i);
					HomeTopModel tlist = new HomeTopModel();

					tlist.id = item.getString("id");
					tlist.advname = item.getString("advname");
					tlist.link = item.getString("link");
					tlist.thumb = item.getString("thumb");

					result.homeTopList.add(tlist);
				}
			}

			/*************************** category ***************************/
			List<BaseItem> categorylist = resultItem.getItems("data|category");
			if (categorylist != null) {
				result.homecategoryList = new ArrayList<HomeCategoryModel>();
				for (int i = 0; i < categorylist.size(); ++i) {
					BaseItem item = categorylist.get(i);
					HomeCategoryModel mlist = new HomeCategoryModel();
					mlist.descriptions = item.getString("descriptions");
					mlist.enabled = item.getString("enabled");
					mlist.id = item.getString("id");
					mlist.name = item.getString("name");
					mlist.title = item.getString("title");
					mlist.isrecommand = item.getString("isrecommand");
					mlist.parentid = item.getString("parentid");
					mlist.shop_type = item.getString("shop_type");
					mlist.enabled = item.getString("enabled");
					mlist.thumb = item.getString("thumb");
					mlist.weid = item.getString("weid");
					mlist.url = item.getString("url");
					// Writes each category id to the Android log under the tag "tag", once per
					// entry.
					Log.i("tag", mlist.id + "==ww");
					result.homecategoryList.add(mlist);
				}
			}

			/*************************** product ***************************/
			List<BaseItem> productlist = resultItem.getItems("data|product");
			if (productlist != null) {
				result.homeproductList = new ArrayList<ActivityAreaModel>();
				for (int i = 0; i < productlist.size(); ++i) {
					BaseItem item = productlist.get(i);
					ActivityAreaModel llist = new ActivityAreaModel();

					llist.id = item.getString("id");
					llist.credit = item.getString("credit");
					llist.title = item.getString("title");
					llist.thumb = item.getString("thumb");
					llist.description = item.getString("description");
					llist.marketprice = item.getString("marketprice");
					// As elsewhere, the JSON key "productprice" feeds privateprice.
					llist.privateprice = item.getString("productprice");
					llist.viewcount = item.getString("viewcount");
					llist.recount = item.getString("recount");
					llist.shop_type = item.getString("shop_type");
					llist.sales=item.getString("sales");
					llist.max_commission=item.getString("max_commission");
					llist.max_phone_fee=item.getString("max_phone_fee");
					llist.dikouMoney=item.getString("dikouMoney");
					llist.total=item.getString("total");
					llist.comment_rank_avg=item.getString("comment_rank_avg");
					result.homeproductList.add(llist);
				}
			}

			/*************************** remwechatslist ***************************/

			List<BaseItem> remwechatslist = resultItem.getItems("data|remWechats");
			if (remwechatslist != null) {
				result.remwechatslist = new ArrayList<HomeRemwechatsModel>();
				for (int i = 0; i < remwechatslist.size(); ++i) {
					BaseItem item = remwechatslist.get(i);
					HomeRemwechatsModel rem = new HomeRemwechatsModel();
					rem.belong_to_weid = item.getString("belong_to_weid");
					rem.uid = item.getString("uid");
					rem.name = item.getString("name");
					rem.thumb = item.getString("thumb");
					rem.displayorder = item.getString("displayorder");
					rem.weid = item.getString("weid");
					result.remwechatslist.add(rem);
				}
			}

			/*************************** special ***************************/
			List<BaseItem> speciallist = resultItem.getItems("data|special");
			if (speciallist != null) {
				result.specialist = new ArrayList<HomeSpecialModel>();
				for (int i = 0; i < speciallist.size(); ++i) {
					BaseItem item = speciallist.get(i);
					HomeSpecialModel hsm = new HomeSpecialModel();

					hsm.weid = item.getString("weid");
					hsm.advname = item.getString("advname");
					hsm.thumb = item.getString("thumb");
					hsm.type = item.getString("type");
					hsm.url = item.getString("url");
					hsm.title = item.getString("title");

					result.specialist.add(hsm);
				}
			}

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=home&";
	}

}
