package com.lanrerix.stub.server;

import com.lanrerix.stub.server.StandInServer.Act;
import com.lanrerix.stub.server.StandInServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The shop side of the stand-in for the shop's server: a shop's home page, goods lists (specials, free
 * exchange, a merchant's goods, by category or keyword), a goods' detail, ads, the interaction pages,
 * merchants by distance, goods comments, the "my" page of shop.example's appapi.php, and the images the
 * seed's URLs point at (/img/*).
 * Catalogue from the seed's "shops", "goods", "merchants", "goods_comments" and "app_version";
 * comments given through the app are kept here.
 */
public class ShopActs {

	private final JSONObject seed;
	private final State state;
	private final CartActs cart;
	/** the seed's comments and those given through the app, oldest first */
	private final JSONArray comments;

	private ShopActs(StandInServer server, CartActs cart) {
		this.seed = server.seed;
		this.state = server.state;
		this.cart = cart;
		this.comments = seed.has("goods_comments") ? seed.optJSONArray("goods_comments") : new JSONArray();
	}

	static void register(StandInServer server, CartActs cart) {
		final ShopActs acts = new ShopActs(server, cart);
		server.on("/webapi.php", "home", new Act() {
			public Object answer(Req req) throws Exception {
				return acts.home(req);
			}
		});
		server.on("/webapi.php", "goods_special", new Act() {
			public Object answer(Req req) throws Exception {
				JSONObject shop = shop(acts.seed, req.get("weid"));
				if (shop == null) {
					return StandInServer.answer(0, "店铺不存在", null);
				}
				JSONArray list = page(acts.goodsList(req.get("weid"), req.get("shop_type"), req.get("field")), req, "page");
				if (list.length() == 0) {
					return StandInServer.answer(0, req.getInt("page", 1) > 1 ? "没有更多商品了" : "暂无商品", null);
				}
				return StandInServer.answer(1, "", list);
			}
		});
		server.on("/webapi.php", "goods_special_freedui", new Act() {
			public Object answer(Req req) throws Exception {
				return acts.freeExchange(req);
			}
		});
		server.on("/webapi.php", "goods_list", new Act() {
			public Object answer(Req req) throws Exception {
				return acts.goodsOf(req);
			}
		});
		server.on("/webapi.php", "goods_detail", new Act() {
			public Object answer(Req req) throws Exception {
				JSONObject goods = goods(acts.seed, req.get("goodsid"));
				if (goods == null) {
					return StandInServer.answer(0, "商品不存在", null);
				}
				JSONObject data = acts.goodsItem(goods).put("options", list(goods, "options"));
				data.put("pics", goods.has("pics") ? goods.get("pics") : new JSONArray().put(goods.optString("thumb")));
				return StandInServer.answer(1, "", data);
			}
		});
		server.on("/webapi.php", "getadslist", new Act() {
			public Object answer(Req req) throws Exception {
				return req.params.containsKey("type") ? null : acts.ads(req);
			}
		});
		server.on("/webapi.php", "get_hudongpage", new Act() {
			public Object answer(Req req) throws Exception {
				return acts.interact(req);
			}
		});
		server.on("/webapi.php", "getactionadslist", new Act() {
			public Object answer(Req req) throws Exception {
				return acts.actionAds(req);
			}
		});
		server.on("/webapi.php", "home_wechats", new Act() {
			public Object answer(Req req) throws Exception {
				return acts.merchant(req);
			}
		});
		server.on("/webapi.php", "jituan", new Act() {
			public Object answer(Req req) throws Exception {
				return acts.group(req);
			}
		});
		server.on("/webapi.php", "order_comment", new Act() {
			public Object answer(Req req) throws Exception {
				return "alldisplay".equals(req.get("op")) ? acts.comments(req) : acts.myComment(req);
			}
		});
		server.on("/appapi.php", "my", new Act() {
			public Object answer(Req req) throws Exception {
				return acts.my(req);
			}
		});
		server.on("/img/*", null, new Act() {
			public Object answer(Req req) throws Exception {
				return png(req.path);
			}
		});
	}

	// ---- home, goods and ads ----

	private Object home(Req req) throws JSONException {
		String weid = req.get("weid");
		JSONObject shop = shop(seed, weid);
		if (shop == null) {
			return StandInServer.answer(0, "店铺不存在", null);
		}
		JSONObject data = new JSONObject();
		JSONObject app = seed.optJSONObject("app_version");
		for (String key : new String[] { "new_version", "down_address", "android" }) {
			data.put(key, app == null ? "" : app.optString(key));
		}
		data.put("wechatsName", shop.getString("name"));
		data.put("zhuanxianpeizi", shop.optString("zhuanxianpeizi", "0"));
		JSONObject gift = shop.optJSONObject("gift");
		data.put("gift", new JSONObject().put("thumb", shop.optString("thumb")).put("name", shop.getString("name"))
				.put("desc", shop.optString("desc")).put("gift_desc", gift == null ? "" : gift.optString("gift_desc"))
				.put("gift_type", gift == null ? "" : gift.optString("gift_type")));
		data.put("ads", shop.optString("ads"));
		data.put("sender", list(shop, "clients"));
		data.put("top", list(shop, "banners"));
		JSONArray categories = new JSONArray();
		JSONArray all = list(shop, "categories");
		for (int i = 0; i < all.length(); i++) {
			JSONObject category = all.getJSONObject(i);
			if (req.get("shop_type").length() == 0 || req.get("shop_type").equals(category.optString("shop_type"))) {
				categories.put(new JSONObject(category.toString()).put("weid", weid));
			}
		}
		data.put("category", categories);
		data.put("product", page(goodsList(weid, req.get("shop_type"), "isrecommand"), req, "page"));
		JSONArray rem = new JSONArray();
		JSONArray merchants = seed.optJSONArray("merchants");
		for (int i = 0; merchants != null && i < merchants.length(); i++) {
			JSONObject m = merchants.getJSONObject(i);
			if (m.optString("weid").equals(weid) && "1".equals(m.optString("isrecommand"))) {
				rem.put(new JSONObject().put("belong_to_weid", m.optString("belong_to_weid")).put("uid", m.optString("uid"))
						.put("name", m.optString("name")).put("thumb", m.optString("thumb"))
						.put("displayorder", m.optString("displayorder")).put("weid", weid));
			}
		}
		data.put("remWechats", rem);
		JSONArray specials = new JSONArray();
		for (int i = 0; i < list(shop, "specials").length(); i++) {
			specials.put(new JSONObject(list(shop, "specials").getJSONObject(i).toString()).put("weid", weid));
		}
		data.put("special", specials);
		return StandInServer.answer(1, "", data);
	}

	/**
	 * A shop's goods of a shop_type by category (pcate) and keyword (in title or description), paged; with lat/lng
	 * also the goods of the shop's merchants, nearest merchant first.
	 */
	private Object goodsOf(Req req) throws JSONException {
		if (shop(seed, req.get("weid")) == null) {
			return StandInServer.answer(0, "店铺不存在", null);
		}
		JSONArray weids = new JSONArray().put(req.get("weid"));
		if (req.get("lat").length() > 0) {
			JSONArray rows = ((JSONObject) merchant(req)).getJSONObject("data").getJSONArray("wechatsRow");
			for (int i = 0; i < rows.length(); i++) {
				if (!req.get("weid").equals(rows.getJSONObject(i).getString("belong_to_weid"))) {
					weids.put(rows.getJSONObject(i).getString("belong_to_weid"));
				}
			}
		}
		JSONArray found = new JSONArray();
		for (int i = 0; i < weids.length(); i++) {
			JSONArray goods = goodsList(weids.getString(i), req.get("shop_type"), "");
			for (int j = 0; j < goods.length(); j++) {
				JSONObject g = goods.getJSONObject(j);
				if ((req.get("pcate").length() == 0 || req.get("pcate").equals(g.optString("pcate")))
						&& (g.optString("title") + g.optString("description")).contains(req.get("keyword"))) {
					found.put(g);
				}
			}
		}
		JSONArray list = page(found, req, "page");
		if (list.length() == 0) {
			return StandInServer.answer(0, req.getInt("page", 1) > 1 ? "没有更多商品了" : "没有找到相关商品", null);
		}
		return StandInServer.answer(1, "", list);
	}

	/** The free-exchange goods (shop_type 1) of a shop by field and productprice range, with the field menu. */
	private Object freeExchange(Req req) throws JSONException {
		JSONObject shop = shop(seed, req.get("weid"));
		if (shop == null) {
			return StandInServer.answer(0, "店铺不存在", null);
		}
		JSONArray goods = goodsList(req.get("weid"), "1", req.get("field"));
		JSONArray inRange = new JSONArray();
		for (int i = 0; i < goods.length(); i++) {
			double price = goods.getJSONObject(i).optDouble("productprice", 0);
			if ((req.get("min_price").length() == 0 || price >= Double.parseDouble(req.get("min_price")))
					&& (req.get("max_price").length() == 0 || price <= Double.parseDouble(req.get("max_price")))) {
				inRange.put(goods.get(i));
			}
		}
		JSONObject data = new JSONObject();
		data.put("fields", list(shop, "exchange_fields"));
		data.put("list", page(inRange, req, "page"));
		return StandInServer.answer(1, "", data);
	}

	/** With a token: the shop's carousel and side ads (requestShopAd); without: the ad list at the top level (requestTopAd). */
	private Object ads(Req req) throws JSONException {
		JSONObject shop = shop(seed, req.get("weid"));
		if (shop == null) {
			return StandInServer.answer(0, "店铺不存在", null);
		}
		JSONArray ads = withWeid(list(shop, "adslist"), req.get("weid"));
		if (!req.params.containsKey("token")) {
			return StandInServer.answer(1, "", null).put("list", ads);
		}
		JSONObject data = new JSONObject();
		data.put("SAdsList", new JSONObject().put("count", ads.length()).put("AdsItem", ads));
		data.put("ads", list(shop, "sideads"));
		return StandInServer.answer(1, "", data);
	}

	private Object interact(Req req) throws JSONException {
		JSONObject user = state.user(req);
		if (user == null) {
			return UserActs.relogin();
		}
		JSONObject shop = shop(seed, req.get("weid"));
		if (shop == null || !shop.has("interact")) {
			return StandInServer.answer(0, "店铺不存在", null);
		}
		JSONObject page = shop.getJSONObject("interact");
		JSONObject data = new JSONObject();
		for (String key : new String[] { "notice_url", "brand_story_url", "about_us_url", "choujiang_url",
				"businessinfo_url", "entertainments_url", "member_center_url" }) {
			data.put(key, page.optString(key));
		}
		JSONObject share = new JSONObject(page.getJSONObject("share").toString());
		share.put("myOwnUrl", share.optString("url") + "?weid=" + req.get("weid") + "&from=" + user.getString("phone"));
		data.put("share", share);
		data.put("ads", withWeid(list(shop, "adslist"), req.get("weid")));
		data.put("toolsurl", list(page, "tools"));
		return StandInServer.answer(1, "", data);
	}

	private Object actionAds(Req req) throws JSONException {
		JSONObject shop = shop(seed, req.get("weid"));
		if (shop == null) {
			return StandInServer.answer(0, "店铺不存在", null);
		}
		JSONArray ads = withWeid(list(shop, "actionads"), req.get("weid"));
		JSONArray rem = new JSONArray();
		JSONArray hot = new JSONArray();
		JSONArray articles = list(shop, "articles");
		for (int i = 0; i < articles.length(); i++) {
			JSONObject article = articles.getJSONObject(i);
			if ("1".equals(article.optString("rem"))) {
				rem.put(article);
			}
			if ("1".equals(article.optString("hot"))) {
				hot.put(article);
			}
		}
		JSONObject data = new JSONObject();
		data.put("SAdsList", new JSONObject().put("count", ads.length()).put("AdsItem", ads));
		data.put("rem_article", new JSONObject().put("children", rem));
		data.put("hot_article", new JSONObject().put("children", hot));
		return StandInServer.answer(1, "", data);
	}

	/** A merchant's shop (weid = its belong_to_weid) or a platform's merchants, nearest first, with its recommended goods. */
	private Object merchant(Req req) throws JSONException {
		String weid = req.get("weid");
		JSONArray rows = new JSONArray();
		JSONArray merchants = seed.optJSONArray("merchants");
		for (int i = 0; merchants != null && i < merchants.length(); i++) {
			JSONObject m = merchants.getJSONObject(i);
			if (weid.equals(m.optString("belong_to_weid")) || weid.equals(m.optString("weid"))) {
				JSONObject row = new JSONObject(m.toString());
				row.put("distance", distance(req.get("lat"), req.get("lng"), m.optString("lat"), m.optString("lng")));
				int at = rows.length();
				while (at > 0 && row.getString("distance").length() > 0
						&& Double.parseDouble(row.getString("distance")) < Double.parseDouble(rows.getJSONObject(at - 1).getString("distance"))) {
					at--;
				}
				for (int j = rows.length(); j > at; j--) {
					rows.put(j, rows.get(j - 1));
				}
				rows.put(at, row);
			}
		}
		if (rows.length() == 0 && shop(seed, weid) == null) {
			return StandInServer.answer(0, "商家不存在", null);
		}
		JSONObject data = new JSONObject();
		data.put("wechatsRow", rows);
		data.put("goodsList", page(goodsList(weid, req.get("shop_type"), "isrecommand"), req, "page"));
		return StandInServer.answer(1, "", data);
	}

	/**
	 * A platform's group page (ExchangeFragment, which logs in again on code 9): banners, its merchants (nearest
	 * first when lat/lng are sent; only those whose name holds "keyword" when it is sent: ShopSearchActivity) with
	 * their first recommended goods, paged, the shop_type's categories, recommended merchants, specials and headlines.
	 */
	private Object group(Req req) throws JSONException {
		if (state.user(req) == null) {
			return StandInServer.answer(9, "登录已失效，请重新登录", null);
		}
		String weid = req.get("weid");
		JSONObject shop = shop(seed, weid);
		if (shop == null) {
			return StandInServer.answer(0, "店铺不存在", null);
		}
		JSONObject home = ((JSONObject) home(req)).getJSONObject("data");
		JSONArray rows = ((JSONObject) merchant(req)).getJSONObject("data").getJSONArray("wechatsRow");
		JSONArray wechats = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject m = rows.getJSONObject(i);
			if (!m.optString("name").contains(req.get("keyword"))) {
				continue;
			}
			JSONArray goods = goodsList(m.getString("belong_to_weid"), "", "");
			JSONObject first = goods.length() == 0 ? new JSONObject() : goods.getJSONObject(0);
			boolean credit = false, dikou = false, discount = false;
			for (int j = 0; j < goods.length(); j++) {
				credit |= goods.getJSONObject(j).optDouble("credit", 0) > 0;
				dikou |= goods.getJSONObject(j).optDouble("dikouMoney", 0) > 0;
				discount |= "1".equals(goods.getJSONObject(j).optString("isdiscount"));
			}
			wechats.put(new JSONObject().put("belong_to_weid", m.getString("belong_to_weid")).put("name", m.optString("name"))
					.put("thumb", m.optString("thumb")).put("star", m.optString("star")).put("distance", m.getString("distance"))
					.put("businessArea", m.optString("businessareaName")).put("is_credit", credit ? "1" : "0")
					.put("is_dikou", dikou ? "1" : "0").put("is_discount", discount ? "1" : "0")
					.put("goods_title", first.optString("title")).put("goods_marketprice", first.optString("marketprice"))
					.put("goods_productprice", first.optString("productprice")).put("goods_credit", first.optString("credit")));
		}
		JSONArray specials = home.getJSONArray("special");
		for (int i = 0; i < specials.length(); i++) {
			specials.getJSONObject(i).put("field", specials.getJSONObject(i).optString("advname"));
		}
		JSONObject data = new JSONObject();
		data.put("top", home.get("top"));
		data.put("wechats", page(wechats, req, "page"));
		data.put("category", home.get("category"));
		data.put("remWechats", home.get("remWechats"));
		data.put("special", specials);
		data.put("headline", list(shop, "headlines"));
		return StandInServer.answer(1, "", data);
	}

	/** Kilometres between two points (haversine), "" when the request sends no position. */
	private static String distance(String lat1, String lng1, String lat2, String lng2) {
		try {
			double a1 = Math.toRadians(Double.parseDouble(lat1));
			double a2 = Math.toRadians(Double.parseDouble(lat2));
			double dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
			double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLng / 2), 2);
			return String.format(Locale.US, "%.2f", 2 * 6371 * Math.asin(Math.sqrt(h)));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/** shop.example's "my" page: the four entries of the app token's user's shop; the envelope is code/mag/body. */
	private Object my(Req req) throws JSONException {
		String phone = state.tokens.get(req.get("app_token"));
		if (phone == null) {
			return new JSONObject().put("code", -9).put("mag", "请重新登录");
		}
		JSONObject shop = shop(seed, state.users.get(phone).optString("weid"));
		JSONObject items = shop == null || !shop.has("my") ? new JSONObject() : shop.getJSONObject("my");
		return new JSONObject().put("code", 1).put("mag", "")
				.put("body", new JSONObject().put("mylist", new JSONObject().put("listitem", items)));
	}

	// ---- comments ----

	/** A goods' comments by level (1 good: 4-5 stars, 2 middling: 3, 3 bad: 1-2, else all), newest first, with the counts. */
	private Object comments(Req req) throws JSONException {
		if (goods(seed, req.get("goodsid")) == null) {
			return StandInServer.answer(0, "商品不存在", null);
		}
		int best = 0, mid = 0, bad = 0;
		JSONArray chosen = new JSONArray();
		for (int i = comments.length() - 1; i >= 0; i--) {
			JSONObject c = comments.getJSONObject(i);
			if (!c.optString("goodsid").equals(req.get("goodsid"))) {
				continue;
			}
			int rank = c.optInt("comment_rank");
			int level = rank >= 4 ? 1 : rank == 3 ? 2 : 3;
			best += level == 1 ? 1 : 0;
			mid += level == 2 ? 1 : 0;
			bad += level == 3 ? 1 : 0;
			if (req.getInt("level", 0) < 1 || req.getInt("level", 0) > 3 || req.getInt("level", 0) == level) {
				JSONObject shown = new JSONObject(c.toString());
				String mobile = c.optString("mobile");
				shown.put("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
				chosen.put(shown);
			}
		}
		JSONObject data = new JSONObject();
		data.put("totalcount", String.valueOf(best + mid + bad));
		data.put("bestcount", String.valueOf(best));
		data.put("midcount", String.valueOf(mid));
		data.put("badcount", String.valueOf(bad));
		data.put("commentlist", page(chosen, req, "page"));
		return StandInServer.answer(1, "", data);
	}

	/** op post: comment on a goods of one's finished order, once; other ops: one's comment on it. */
	private Object myComment(Req req) throws JSONException {
		JSONObject user = state.user(req);
		if (user == null) {
			return UserActs.relogin();
		}
		String phone = user.getString("phone");
		JSONObject mine = null;
		for (int i = 0; i < comments.length(); i++) {
			JSONObject c = comments.getJSONObject(i);
			if (c.optString("mobile").equals(phone) && c.optString("orderid").equals(req.get("orderid"))
					&& c.optString("goodsid").equals(req.get("goodsid"))) {
				mine = c;
			}
		}
		if (!"post".equals(req.get("op"))) {
			return mine == null ? StandInServer.answer(0, "暂无评价", null) : StandInServer.answer(1, "", commentData(mine));
		}
		JSONObject order = cart.order(phone, req.get("orderid"));
		JSONObject line = order == null ? null : find(order.getJSONArray("goods"), "goodsid", req.get("goodsid"));
		if (line == null) {
			return StandInServer.answer(0, "订单中没有该商品", null);
		}
		if (order.getInt("status") != 3) {
			return StandInServer.answer(0, "订单完成后才能评价", null);
		}
		if (mine != null) {
			return StandInServer.answer(0, "您已评价过该商品", null);
		}
		int rank = req.getInt("comment_rank", 0);
		if (rank < 1 || rank > 5) {
			return StandInServer.answer(0, "请选择评分", null);
		}
		if (req.get("comment").trim().length() == 0) {
			return StandInServer.answer(0, "请填写评价内容", null);
		}
		JSONObject goods = goods(seed, req.get("goodsid"));
		JSONObject option = find(goods.optJSONArray("options"), "id", line.optString("optionid"));
		JSONObject c = new JSONObject();
		c.put("goodsid", req.get("goodsid"));
		c.put("orderid", order.getString("id"));
		c.put("mobile", phone);
		c.put("headimage", user.optString("headimage"));
		c.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		c.put("content", req.get("comment").trim());
		c.put("comment_rank", String.valueOf(rank));
		c.put("optionname", option == null ? "" : option.optString("title"));
		c.put("reply_content", "");
		c.put("reply_time", "");
		c.put("picture", new JSONArray());
		comments.put(c);
		return StandInServer.answer(1, "评价成功", commentData(c));
	}

	private static JSONObject commentData(JSONObject c) throws JSONException {
		return new JSONObject().put("content", c.optString("content")).put("comment_rank", c.optString("comment_rank"))
				.put("picture", c.has("picture") ? c.getJSONArray("picture") : new JSONArray());
	}

	// ---- catalogue helpers ----

	static JSONObject shop(JSONObject seed, String weid) {
		JSONObject shops = seed.optJSONObject("shops");
		return shops == null ? null : shops.optJSONObject(weid);
	}

	static JSONObject goods(JSONObject seed, String id) {
		return find(seed.optJSONArray("goods"), "id", id);
	}

	/** A shop's goods as list items, by shop_type and flag field ("" for all), in catalogue order. */
	private JSONArray goodsList(String weid, String shopType, String field) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray all = seed.optJSONArray("goods");
		for (int i = 0; all != null && i < all.length(); i++) {
			JSONObject g = all.getJSONObject(i);
			if (g.optString("weid").equals(weid) && (shopType.length() == 0 || shopType.equals(g.optString("shop_type")))
					&& (field.length() == 0 || "1".equals(g.optString(field)))) {
				out.put(goodsItem(g));
			}
		}
		return out;
	}

	/** A goods as lists show it: its catalogue fields without options, recount and comment_rank_avg from the comments. */
	private JSONObject goodsItem(JSONObject g) throws JSONException {
		JSONObject item = new JSONObject(g.toString());
		item.remove("options");
		int count = 0, sum = 0;
		for (int i = 0; i < comments.length(); i++) {
			if (comments.getJSONObject(i).optString("goodsid").equals(g.getString("id"))) {
				count++;
				sum += comments.getJSONObject(i).optInt("comment_rank");
			}
		}
		item.put("recount", String.valueOf(count));
		item.put("comment_rank_avg", count == 0 ? "0" : String.format(Locale.US, "%.1f", (double) sum / count));
		return item;
	}

	private static JSONArray withWeid(JSONArray list, String weid) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			out.put(new JSONObject(list.getJSONObject(i).toString()).put("weid", weid));
		}
		return out;
	}

	static JSONArray list(JSONObject o, String key) {
		JSONArray list = o.optJSONArray(key);
		return list == null ? new JSONArray() : list;
	}

	static JSONObject find(JSONArray list, String key, String value) {
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject o = list.optJSONObject(i);
			if (o != null && value.equals(o.optString(key))) {
				return o;
			}
		}
		return null;
	}

	/** One page of a list by the page parameter given (from 1) and psize (10 when not sent). */
	static JSONArray page(JSONArray list, Req req, String pageParam) throws JSONException {
		int size = Math.max(1, req.getInt("psize", 10));
		int from = (Math.max(1, req.getInt(pageParam, 1)) - 1) * size;
		JSONArray out = new JSONArray();
		for (int i = from; i < list.length() && i < from + size; i++) {
			out.put(list.get(i));
		}
		return out;
	}

	static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	// ---- images ----

	/** A 64x64 PNG of one colour taken from the path, so each seed image URL shows its own placeholder. */
	static byte[] png(String path) throws IOException {
		int rgb = path.hashCode() & 0xFFFFFF;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < 64; y++) {
			raw.write(0);
			for (int x = 0; x < 64; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8 & 0xFF);
				raw.write(rgb & 0xFF);
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		DeflaterOutputStream deflater = new DeflaterOutputStream(zipped);
		deflater.write(raw.toByteArray());
		deflater.close();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(64);
		h.writeInt(64);
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(png, "IHDR", header.toByteArray());
		chunk(png, "IDAT", zipped.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		DataOutputStream out = new DataOutputStream(png);
		out.writeInt(data.length);
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		out.write(type.getBytes("US-ASCII"));
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
