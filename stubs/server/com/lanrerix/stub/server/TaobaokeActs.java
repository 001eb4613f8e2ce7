package com.lanrerix.stub.server;

import com.lanrerix.stub.server.StandInServer.Act;
import com.lanrerix.stub.server.StandInServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Taobao-ke side of the stand-in for the shop's server (submodule tbk): the mall's index, goods by
 * category, keyword and sort, the list behind each headline's url, a goods' detail, taking a goods' coupon,
 * and Taobao order numbers sent in for a rebate (act tbkOrder). Catalogue from the seed's "tbk"; order
 * numbers sent in are kept here.
 */
public class TaobaokeActs {

	private final JSONObject tbk;
	private final State state;
	/** Taobao order numbers sent in */
	private final Set<String> ordersns = new HashSet<String>();

	private TaobaokeActs(StandInServer server) {
		JSONObject seeded = server.seed.optJSONObject("tbk");
		tbk = seeded == null ? new JSONObject() : seeded;
		state = server.state;
	}

	static void register(StandInServer server) {
		final TaobaokeActs acts = new TaobaokeActs(server);
		for (final String act : new String[] { "index", "cate", "detail", "productinfo", "check" }) {
			server.on("/webapi.php", act, new Act() {
				public Object answer(Req req) throws Exception {
					if (!"tbk".equals(req.get("submodule"))) {
						return null;
					}
					if ("index".equals(act)) {
						return acts.index(req);
					} else if ("cate".equals(act)) {
						return acts.list(ShopActs.page(acts.goods(req), req, "p"));
					} else if ("detail".equals(act)) {
						return acts.detail(req);
					} else if ("productinfo".equals(act)) {
						return acts.productinfo(req);
					}
					return acts.check(req);
				}
			});
		}
		// the list behind each headline's url: that category's goods with a coupon, page N at url/p/N
		JSONArray toutiao = ShopActs.list(acts.tbk, "toutiao");
		for (int i = 0; i < toutiao.length(); i++) {
			final String path = toutiao.optJSONObject(i).optString("url").replaceFirst("^https?://[^/]+", "");
			server.on(path + "/p/*", null, new Act() {
				public Object answer(Req req) throws Exception {
					req.params.put("cid", path.substring(path.lastIndexOf('/') + 1));
					req.params.put("p", req.path.substring(req.path.lastIndexOf('/') + 1));
					JSONArray withCoupon = new JSONArray();
					JSONArray all = acts.goods(req);
					for (int j = 0; j < all.length(); j++) {
						if ("1".equals(isCoupon(all.getJSONObject(j)))) {
							withCoupon.put(all.get(j));
						}
					}
					return acts.list(ShopActs.page(withCoupon, req, "p"));
				}
			});
		}
		server.on("/webapi.php", "tbkOrder", new Act() {
			public Object answer(Req req) throws Exception {
				return acts.order(req);
			}
		});
	}

	/** The shown ads and categories, the first page of goods by ordid, the headlines and brands. */
	private Object index(Req req) throws JSONException {
		JSONObject data = new JSONObject();
		data.put("avatar", tbk.optString("avatar"));
		data.put("ad", shown(ShopActs.list(tbk, "ads")));
		data.put("cate", shown(ShopActs.list(tbk, "cates")));
		data.put("goodslist", ShopActs.page(goods(req), req, "p"));
		data.put("toutiao", ShopActs.list(tbk, "toutiao"));
		data.put("brand", ShopActs.list(tbk, "brands"));
		return StandInServer.answer(1, "", data);
	}

	/** A page of goods; a page with none has no list, as the server sends it. */
	private Object list(JSONArray page) throws JSONException {
		return StandInServer.answer(1, "", new JSONObject().put("goodslist", page.length() == 0 ? JSONObject.NULL : page));
	}

	private static JSONArray shown(JSONArray list) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			if ("1".equals(list.getJSONObject(i).optString("status"))) {
				out.put(list.get(i));
			}
		}
		return out;
	}

	/**
	 * Goods of category cid with keyword k in the title, tags or shop, sorted by sort: hot (volume), new (add_time),
	 * rate (coupon to price), else the catalogue's ordid.
	 */
	private JSONArray goods(Req req) throws JSONException {
		final String sort = req.get("sort");
		List<JSONObject> chosen = new ArrayList<JSONObject>();
		JSONArray all = ShopActs.list(tbk, "goods");
		for (int i = 0; i < all.length(); i++) {
			JSONObject g = all.getJSONObject(i);
			if ((req.get("cid").length() == 0 || req.get("cid").equals(g.optString("cate_id")))
					&& (req.get("k").length() == 0 || g.optString("title").contains(req.get("k"))
							|| g.optString("tags").contains(req.get("k")) || g.optString("nick").contains(req.get("k")))) {
				chosen.add(g);
			}
		}
		Collections.sort(chosen, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(key(b), key(a));
			}

			private double key(JSONObject g) {
				if ("hot".equals(sort)) {
					return g.optDouble("volume", 0);
				} else if ("new".equals(sort)) {
					return g.optDouble("add_time", 0);
				} else if ("rate".equals(sort)) {
					return g.optDouble("quan", 0) / g.optDouble("price", 1);
				}
				return -g.optDouble("ordid", 0);
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject g : chosen) {
			out.put(new JSONObject(g.toString()).put("url", "1".equals(isCoupon(g)) ? g.optString("quanurl") : g.optString("click_url")));
		}
		return out;
	}

	/** A goods with where to buy it, whether it has a coupon, and up to four others of its category. */
	private Object detail(Req req) throws JSONException {
		JSONArray all = ShopActs.list(tbk, "goods");
		JSONObject goods = ShopActs.find(all, "id", req.get("id"));
		if (goods == null) {
			return StandInServer.answer(0, "商品不存在", null);
		}
		JSONArray like = new JSONArray();
		for (int i = 0; i < all.length() && like.length() < 4; i++) {
			JSONObject g = all.getJSONObject(i);
			if (g.optString("cate_id").equals(goods.optString("cate_id")) && g != goods) {
				like.put(g);
			}
		}
		JSONObject data = new JSONObject();
		data.put("data", goods);
		data.put("is_coupon", isCoupon(goods));
		data.put("url", "1".equals(isCoupon(goods)) ? goods.optString("quanurl") : goods.optString("click_url"));
		data.put("orlike", like);
		return StandInServer.answer(1, "", data);
	}

	/** The goods' description page (numiid), shown in the detail's web view. */
	private Object productinfo(Req req) {
		JSONObject goods = ShopActs.find(ShopActs.list(tbk, "goods"), "num_iid", req.get("numiid"));
		return goods == null ? null : "<html><body><h3>" + goods.optString("title") + "</h3><p>"
				+ goods.optString("desc") + "</p></body></html>";
	}

	private static String isCoupon(JSONObject g) {
		return g.optDouble("quan", 0) > 0 ? "1" : "0";
	}

	/** Taking the coupon (amount) of the goods titled title. */
	private Object check(Req req) throws JSONException {
		if (state.user(req) == null) {
			return UserActs.relogin();
		}
		JSONObject goods = ShopActs.find(ShopActs.list(tbk, "goods"), "title", req.get("title"));
		double amount;
		try {
			amount = Double.parseDouble(req.get("amount"));
		} catch (NumberFormatException e) {
			amount = -1;
		}
		if (goods == null || goods.optDouble("quan", 0) <= 0 || goods.optDouble("quan", 0) != amount) {
			return StandInServer.answer(0, "该优惠券已失效", null);
		}
		return StandInServer.answer(1, "领取成功", null);
	}

	/** A Taobao order number sent in for the rebate, once. */
	private Object order(Req req) throws JSONException {
		if (state.user(req) == null) {
			return UserActs.relogin();
		}
		String ordersn = req.get("ordersn").trim();
		if (!ordersn.matches("\\d{10,20}")) {
			return StandInServer.answer(0, "请输入正确的淘宝订单号", null);
		}
		if (!ordersns.add(ordersn)) {
			return StandInServer.answer(0, "该订单号已提交过", null);
		}
		return StandInServer.answer(1, "提交成功，请等待审核", null);
	}
}
