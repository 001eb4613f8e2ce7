package com.lanrerix.stub.server;

import com.lanrerix.stub.server.StandInServer.Act;
import com.lanrerix.stub.server.StandInServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The cart side of the stand-in for the shop's server: carts, addresses, checkout (settlement, submit,
 * WeChat pay and its confirmation, free exchange), express info, after-sales requests and gold details.
 * Orders start from the seed's "orders", gold details from "gold_logs", payment keys from
 * "order_payment"; everything users do is kept here. No order is ever paid here.
 */
public class CartActs {

	private final JSONObject seed;
	private final State state;
	private final Random random = new Random();
	private int nextId = 1;
	/** phone -> cart lines {id, weid, goodsid, optionid, total} */
	private final Map<String, JSONArray> carts = new HashMap<String, JSONArray>();
	/** phone -> addresses, deleted ones left out */
	private final Map<String, JSONArray> addresses = new HashMap<String, JSONArray>();
	/** phone -> the lines of the last settlement shown, which a submit turns into an order */
	private final Map<String, JSONArray> settled = new HashMap<String, JSONArray>();
	/** all orders {id, ordersn, phone, weid, status (0 unpaid, 1 paid, 2 sent, 3 done), goods [...], ...} */
	private final JSONArray orders;
	/** after-sales requests */
	private final List<JSONObject> backs = new ArrayList<JSONObject>();

	private CartActs(StandInServer server) {
		seed = server.seed;
		state = server.state;
		orders = seed.has("orders") ? seed.optJSONArray("orders") : new JSONArray();
	}

	static CartActs register(StandInServer server) {
		final CartActs acts = new CartActs(server);
		for (final String act : new String[] { "mycard", "address", "checkout", "order_back", "kuaidi", "user", "order_detail", "order" }) {
			server.on("/webapi.php", act, new Act() {
				public Object answer(Req req) throws Exception {
					if ("user".equals(act) && !"cardlog".equals(req.get("op"))) {
						return null;
					}
					JSONObject user = acts.state.user(req);
					if (user == null) {
						return UserActs.relogin();
					}
					String phone = user.getString("phone");
					if ("mycard".equals(act)) {
						return acts.cart(req, phone);
					} else if ("address".equals(act)) {
						return acts.address(req, user);
					} else if ("checkout".equals(act)) {
						return acts.checkout(req, user);
					} else if ("order_back".equals(act)) {
						return acts.orderBack(req, phone);
					} else if ("kuaidi".equals(act)) {
						return acts.express(req, phone);
					} else if ("order_detail".equals(act)) {
						return acts.orderDetail(req, phone);
					} else if ("order".equals(act)) {
						return acts.orderList(phone);
					}
					return acts.goldDetails(req, phone);
				}
			});
		}
		server.on("/payment/WxpayAPIv3/example/confirmpay.php", null, new Act() {
			public Object answer(Req req) throws Exception {
				JSONObject order = ShopActs.find(acts.orders, "ordersn", req.get("out_trade_no"));
				if (order == null) {
					return StandInServer.answer(0, "订单不存在", null);
				}
				return order.getInt("status") >= 1 ? StandInServer.answer(1, "支付成功", null)
						: StandInServer.answer(0, "订单未支付", null);
			}
		});
		return acts;
	}

	/** One's order by id or ordersn, or null. */
	JSONObject order(String phone, String id) throws JSONException {
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.getString("phone").equals(phone)
					&& (order.getString("id").equals(id) || order.getString("ordersn").equals(id))) {
				return order;
			}
		}
		return null;
	}

	// ---- cart ----

	/** op add / display / update / remove / clear; result is the line's id (add), its total price (update) or the cart's count (remove, clear). */
	private Object cart(Req req, String phone) throws JSONException {
		JSONArray cart = of(carts, phone);
		String op = req.get("op");
		if ("display".equals(op)) {
			JSONArray lines = new JSONArray();
			for (int i = 0; i < cart.length(); i++) {
				JSONObject line = cart.getJSONObject(i);
				if ((req.get("weid").length() == 0 || req.get("weid").equals(line.getString("weid")))
						&& (req.get("shop_type").length() == 0
								|| req.get("shop_type").equals(goods(line).optString("shop_type")))) {
					lines.put(line);
				}
			}
			JSONObject data = groups(lines, phone);
			data.remove("dispatchprice");
			data.remove("max_phone_fee");
			return StandInServer.answer(1, "", data);
		} else if ("add".equals(op)) {
			JSONObject goods = ShopActs.goods(seed, req.get("good_id"));
			if (goods == null) {
				return StandInServer.answer(0, "商品不存在", null);
			}
			JSONArray options = ShopActs.list(goods, "options");
			if (options.length() > 0 && ShopActs.find(options, "id", req.get("optionid")) == null) {
				return StandInServer.answer(0, "请选择商品规格", null);
			}
			JSONObject line = null;
			for (int i = 0; i < cart.length(); i++) {
				JSONObject l = cart.getJSONObject(i);
				if (l.getString("goodsid").equals(goods.getString("id")) && l.getString("optionid").equals(req.get("optionid"))) {
					line = l;
				}
			}
			if (line == null) {
				line = new JSONObject().put("id", String.valueOf(nextId++)).put("weid", goods.getString("weid"))
						.put("goodsid", goods.getString("id")).put("optionid", req.get("optionid")).put("total", 0);
			}
			if (line.getInt("total") + 1 > stock(line)) {
				return StandInServer.answer(0, "库存不足", null);
			}
			if (line.getInt("total") == 0) {
				cart.put(line);
			}
			line.put("total", line.getInt("total") + 1);
			return StandInServer.answer(1, "已加入购物车", null).put("result", line.getString("id")).put("total", count(cart));
		} else if ("update".equals(op)) {
			JSONObject line = ShopActs.find(cart, "id", req.get("id"));
			int num = req.getInt("num", 0);
			if (line == null) {
				return StandInServer.answer(0, "购物车中没有该商品", null);
			}
			if (num < 1) {
				return StandInServer.answer(0, "购买数量不能小于1", null);
			}
			if (num > stock(line)) {
				return StandInServer.answer(0, "库存不足", null);
			}
			int maxbuy = goods(line).optInt("maxbuy");
			if (maxbuy > 0 && num > maxbuy) {
				return StandInServer.answer(0, "该商品最多购买" + maxbuy + "件", null);
			}
			line.put("total", num);
			return StandInServer.answer(1, "修改成功", null).put("result", ShopActs.money(num * price(line)));
		} else if ("remove".equals(op)) {
			List<String> ids = Arrays.asList(req.get("cart_id").split(","));
			JSONArray kept = new JSONArray();
			for (int i = 0; i < cart.length(); i++) {
				if (!ids.contains(cart.getJSONObject(i).getString("id"))) {
					kept.put(cart.get(i));
				}
			}
			if (kept.length() == cart.length()) {
				return StandInServer.answer(0, "购物车中没有该商品", null);
			}
			carts.put(phone, kept);
			return StandInServer.answer(1, "删除成功", null).put("result", count(kept));
		} else if ("clear".equals(op)) {
			JSONArray kept = new JSONArray();
			for (int i = 0; i < cart.length(); i++) {
				if (req.get("shop_type").length() > 0
						&& !req.get("shop_type").equals(goods(cart.getJSONObject(i)).optString("shop_type"))) {
					kept.put(cart.get(i));
				}
			}
			carts.put(phone, kept);
			return StandInServer.answer(1, "购物车已清空", null).put("result", count(kept));
		}
		return StandInServer.answer(0, "未知操作", null);
	}

	/** Lines grouped by shop: {total, money, dispatchprice, max_phone_fee, wechats [{weid, title, money, total, goods [...]}]}. */
	private JSONObject groups(JSONArray lines, String phone) throws JSONException {
		JSONArray groups = new JSONArray();
		int total = 0;
		double money = 0, dispatch = 0, phoneFee = 0;
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			JSONObject goods = goods(line);
			JSONObject group = ShopActs.find(groups, "weid", line.getString("weid"));
			if (group == null) {
				JSONObject shop = ShopActs.shop(seed, line.getString("weid"));
				group = new JSONObject().put("weid", line.getString("weid")).put("title", shop == null ? "" : shop.optString("name"))
						.put("unit", "元").put("dispatchprice", shop == null ? "0.00" : shop.optString("dispatchprice", "0.00"))
						.put("goods", new JSONArray()).put("n", 0).put("m", 0.0).put("f", 0.0);
				groups.put(group);
				dispatch += group.getDouble("dispatchprice");
			}
			JSONObject option = ShopActs.find(goods.optJSONArray("options"), "id", line.getString("optionid"));
			JSONObject item = new JSONObject();
			item.put("id", line.optString("id"));
			item.put("weid", line.getString("weid"));
			item.put("goodsid", line.getString("goodsid"));
			item.put("goodstype", goods.optString("shop_type"));
			item.put("from_user", phone);
			item.put("total", String.valueOf(line.getInt("total")));
			item.put("optionid", line.getString("optionid"));
			item.put("optionname", option == null ? "" : option.optString("title"));
			item.put("marketprice", ShopActs.money(price(line)));
			item.put("shop_type", goods.optString("shop_type"));
			item.put("title", goods.optString("title"));
			item.put("thumb", goods.optString("thumb"));
			item.put("unit", goods.optString("unit"));
			item.put("totalprice", ShopActs.money(price(line) * line.getInt("total")));
			item.put("maxbuy", goods.optString("maxbuy", "0"));
			item.put("status", line.getInt("total") <= stock(line) ? "1" : "0");
			group.getJSONArray("goods").put(item);
			group.put("n", group.getInt("n") + line.getInt("total"));
			group.put("m", group.getDouble("m") + price(line) * line.getInt("total"));
			group.put("f", group.getDouble("f") + goods.optDouble("max_phone_fee", 0) * line.getInt("total"));
			total += line.getInt("total");
			money += price(line) * line.getInt("total");
			phoneFee += goods.optDouble("max_phone_fee", 0) * line.getInt("total");
		}
		for (int i = 0; i < groups.length(); i++) {
			JSONObject group = groups.getJSONObject(i);
			group.put("total", String.valueOf(group.remove("n")));
			group.put("money", ShopActs.money((Double) group.remove("m")));
			group.put("max_phone_fee", ShopActs.money((Double) group.remove("f")));
		}
		return new JSONObject().put("total", String.valueOf(total)).put("money", ShopActs.money(money))
				.put("dispatchprice", dispatch).put("max_phone_fee", phoneFee).put("wechats", groups);
	}

	private JSONObject goods(JSONObject line) {
		return ShopActs.goods(seed, line.optString("goodsid"));
	}

	private double price(JSONObject line) {
		JSONObject goods = goods(line);
		JSONObject option = ShopActs.find(goods.optJSONArray("options"), "id", line.optString("optionid"));
		return (option == null ? goods : option).optDouble("marketprice", 0);
	}

	private int stock(JSONObject line) {
		JSONObject goods = goods(line);
		JSONObject option = ShopActs.find(goods.optJSONArray("options"), "id", line.optString("optionid"));
		return option == null ? goods.optInt("total") : option.optInt("stock");
	}

	private static String count(JSONArray cart) throws JSONException {
		int n = 0;
		for (int i = 0; i < cart.length(); i++) {
			n += cart.getJSONObject(i).getInt("total");
		}
		return String.valueOf(n);
	}

	// ---- addresses ----

	/** op display / post (no id: add, the first one default) / default / remove. */
	private Object address(Req req, JSONObject user) throws JSONException {
		String phone = user.getString("phone");
		JSONArray list = of(addresses, phone);
		String op = req.get("op");
		if ("display".equals(op)) {
			return StandInServer.answer(1, "", list);
		}
		JSONObject address = ShopActs.find(list, "id", req.get("id"));
		if ("post".equals(op)) {
			if (req.get("id").length() > 0 && address == null) {
				return StandInServer.answer(0, "地址不存在", null);
			}
			for (String key : new String[] { "realname", "mobile", "province", "city", "area", "address" }) {
				if (req.get(key).trim().length() == 0) {
					return StandInServer.answer(0, "请填写完整的收货信息", null);
				}
			}
			if (!req.get("mobile").matches("1\\d{10}")) {
				return StandInServer.answer(0, "手机号码格式不正确", null);
			}
			boolean added = address == null;
			if (added) {
				address = new JSONObject().put("id", String.valueOf(nextId++)).put("weid", user.optString("weid"))
						.put("openid", phone).put("isdefault", list.length() == 0 ? "1" : "0").put("deleted", "0");
				list.put(address);
			}
			for (String key : new String[] { "realname", "mobile", "province", "city", "area", "address" }) {
				address.put(key, req.get(key).trim());
			}
			return StandInServer.answer(1, "", null).put("info", added ? "添加成功" : "修改成功");
		}
		if (address == null) {
			return StandInServer.answer(0, "地址不存在", null);
		}
		if ("default".equals(op)) {
			for (int i = 0; i < list.length(); i++) {
				list.getJSONObject(i).put("isdefault", list.getJSONObject(i) == address ? "1" : "0");
			}
			return StandInServer.answer(1, "设置成功", null);
		} else if ("remove".equals(op)) {
			JSONArray kept = new JSONArray();
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i) != address) {
					kept.put(list.get(i));
				}
			}
			if ("1".equals(address.getString("isdefault")) && kept.length() > 0) {
				kept.getJSONObject(0).put("isdefault", "1");
			}
			addresses.put(phone, kept);
			return StandInServer.answer(1, "", null).put("id", address.getString("id")).put("info", "删除成功");
		}
		return StandInServer.answer(0, "未知操作", null);
	}

	private JSONObject defaultAddress(String phone) throws JSONException {
		JSONArray list = of(addresses, phone);
		JSONObject address = ShopActs.find(list, "isdefault", "1");
		return address != null || list.length() == 0 ? address : list.getJSONObject(0);
	}

	// ---- checkout ----

	/** op display (settlement) / add (submit) / weixin_pay / exchange. */
	private Object checkout(Req req, JSONObject user) throws Exception {
		String phone = user.getString("phone");
		String op = req.get("op");
		if ("display".equals(op) || "change_display".equals(op)) {
			return settlement(req, user);
		} else if ("add".equals(op)) {
			return submit(req, user);
		} else if ("weixin_pay".equals(op)) {
			JSONObject order = order(phone, req.get("out_trade_no"));
			if (order == null) {
				return StandInServer.answer(0, "订单不存在", null);
			}
			if (order.getInt("status") >= 1) {
				return StandInServer.answer(0, "订单已支付", null);
			}
			return StandInServer.answer(1, "", payData(order, "2"));
		} else if ("exchange".equals(op)) {
			return exchange(req, user);
		}
		return StandInServer.answer(0, "未知操作", null);
	}

	/**
	 * From goodsid (+ itemid as option, goods_num) for a buy-now (op change_display: an exchange for gold, its goods
	 * also in data.change), else from the cart lines in itemid (all when empty).
	 */
	private Object settlement(Req req, JSONObject user) throws JSONException {
		String phone = user.getString("phone");
		JSONArray lines = new JSONArray();
		if (req.get("goodsid").length() > 0) {
			JSONObject goods = ShopActs.goods(seed, req.get("goodsid"));
			if (goods == null) {
				return StandInServer.answer(0, "商品不存在", null);
			}
			if (ShopActs.list(goods, "options").length() > 0 && ShopActs.find(goods.getJSONArray("options"), "id", req.get("itemid")) == null) {
				return StandInServer.answer(0, "请选择商品规格", null);
			}
			lines.put(new JSONObject().put("weid", goods.getString("weid")).put("goodsid", goods.getString("id"))
					.put("optionid", req.get("itemid")).put("total", Math.max(1, req.getInt("goods_num", 1))));
		} else {
			List<String> ids = Arrays.asList(req.get("itemid").split(","));
			JSONArray cart = of(carts, phone);
			for (int i = 0; i < cart.length(); i++) {
				if (req.get("itemid").length() == 0 || ids.contains(cart.getJSONObject(i).getString("id"))) {
					lines.put(cart.get(i));
				}
			}
		}
		if (lines.length() == 0) {
			return StandInServer.answer(0, "购物车是空的，请先选购商品", null);
		}
		settled.put(phone, lines);
		JSONObject cart = groups(lines, phone);
		double dispatch = (Double) cart.remove("dispatchprice");
		cart.remove("max_phone_fee");
		double phoneFee = user.optDouble("phone_fee", 0);
		JSONArray groups = cart.getJSONArray("wechats");
		for (int i = 0; i < groups.length(); i++) {
			JSONObject group = groups.getJSONObject(i);
			double dikou = Math.min(group.getDouble("max_phone_fee"), phoneFee);
			group.put("proportion_money", group.getString("max_phone_fee"));
			group.put("dikou_money", ShopActs.money(dikou));
			group.put("is_valid", dikou > 0 ? "1" : "0");
			group.put("dikou_money_msg", dikou > 0 ? "可用话费抵扣" + ShopActs.money(dikou) + "元" : "话费余额不足，不能抵扣");
		}
		double commission = user.optDouble("recommended_fee", 0);
		JSONObject data = new JSONObject();
		JSONObject address = defaultAddress(phone);
		if (address == null) {
			// no address: the shop's PHP sends each field as an empty array
			address = new JSONObject();
			for (String key : new String[] { "id", "weid", "openid", "realname", "mobile", "province", "city", "area", "address", "isdefault", "deleted" }) {
				address.put(key, new JSONArray());
			}
		}
		data.put("address", address);
		data.put("cart", cart);
		data.put("fans", new JSONObject().put("is_use_commission", commission > 0 ? "1" : "0")
				.put("note", "可用佣金" + ShopActs.money(commission) + "元"));
		double product = cart.getDouble("money");
		data.put("orderOverview", new JSONObject().put("orderProductTotal", ShopActs.money(product))
				.put("dispatchpriceTotal", ShopActs.money(dispatch)).put("orderTotal", ShopActs.money(product + dispatch))
				.put("totalNumber", cart.getString("total")));
		data.put("sendtype", new JSONArray().put(new JSONObject().put("sendid", "1").put("sendname", "快递配送"))
				.put(new JSONObject().put("sendid", "2").put("sendname", "上门自提")));
		if ("change_display".equals(req.get("op"))) {
			JSONArray change = new JSONArray();
			JSONArray goods = groups.getJSONObject(0).getJSONArray("goods");
			for (int i = 0; i < goods.length(); i++) {
				JSONObject item = goods.getJSONObject(i);
				change.put(new JSONObject().put("goodsid", item.getString("goodsid")).put("optionid", item.getString("optionid"))
						.put("title", item.getString("title")).put("thumb", item.getString("thumb"))
						.put("optionname", item.getString("optionname")).put("total", item.getString("total"))
						.put("credit", ShopActs.goods(seed, item.getString("goodsid")).optString("credit")));
			}
			data.put("change", change);
		}
		return StandInServer.answer(1, "", data);
	}

	/**
	 * The last settlement (its cart lines as the cart has them now) becomes an order: goods_num sets a buy-now's
	 * number, dispatchid 2 (pick-up) drops the dispatch price, the shops in weids ("19_21") are paid from phone fee,
	 * commission from the commission balance with the SMS code. A total of 0 is paid at once (paytype 0).
	 */
	private Object submit(Req req, JSONObject user) throws Exception {
		String phone = user.getString("phone");
		JSONArray lines = new JSONArray();
		for (int i = 0; settled.containsKey(phone) && i < settled.get(phone).length(); i++) {
			JSONObject line = settled.get(phone).getJSONObject(i);
			if (!line.has("id")) {
				lines.put(line);
			} else if (ShopActs.find(of(carts, phone), "id", line.getString("id")) != null) {
				lines.put(ShopActs.find(of(carts, phone), "id", line.getString("id")));
			}
		}
		if (lines.length() == 0) {
			return StandInServer.answer(0, "购物车是空的，请先选购商品", null);
		}
		JSONObject address = ShopActs.find(of(addresses, phone), "id", req.get("addressid"));
		if (address == null) {
			return StandInServer.answer(0, "请添加收货地址", null);
		}
		if (req.get("goods_num").length() > 0 && lines.length() == 1 && !lines.getJSONObject(0).has("id")) {
			lines.getJSONObject(0).put("total", Math.max(1, req.getInt("goods_num", 1)));
		}
		for (int i = 0; i < lines.length(); i++) {
			if (lines.getJSONObject(i).getInt("total") > stock(lines.getJSONObject(i))) {
				return StandInServer.answer(0, goods(lines.getJSONObject(i)).optString("title") + "库存不足", null);
			}
		}
		double commission = req.get("commission").length() == 0 ? 0 : Double.parseDouble(req.get("commission"));
		if (commission > 0 && !req.get("code").equals(state.codes.get(phone))) {
			return StandInServer.answer(0, "验证码错误", null);
		}
		if (commission > user.optDouble("recommended_fee", 0)) {
			return StandInServer.answer(0, "佣金余额不足", null);
		}
		JSONObject cart = groups(lines, phone);
		double total = cart.getDouble("money") + ("2".equals(req.get("dispatchid")) ? 0 : (Double) cart.get("dispatchprice"));
		double phoneFee = 0;
		List<String> weids = Arrays.asList(req.get("weids").split("_"));
		JSONArray groups = cart.getJSONArray("wechats");
		for (int i = 0; i < groups.length(); i++) {
			if (weids.contains(groups.getJSONObject(i).getString("weid"))) {
				phoneFee += Math.min(groups.getJSONObject(i).getDouble("max_phone_fee"), user.optDouble("phone_fee", 0) - phoneFee);
			}
		}
		commission = Math.min(commission, total - phoneFee);
		total -= phoneFee + commission;
		if (total > 0 && !"1".equals(req.get("paytypeid")) && !"2".equals(req.get("paytypeid"))) {
			return StandInServer.answer(0, "请选择支付方式", null);
		}
		user.put("phone_fee", ShopActs.money(user.optDouble("phone_fee", 0) - phoneFee));
		user.put("recommended_fee", ShopActs.money(user.optDouble("recommended_fee", 0) - commission));
		String paytype = total <= 0 ? "0" : req.get("paytypeid");
		JSONObject order = newOrder(phone, lines, address, req.get("dispatchid"), paytype, total);
		order.put("dispatchprice", ShopActs.money("2".equals(req.get("dispatchid")) ? 0 : (Double) cart.get("dispatchprice")));
		order.put("remark", remark(req.get("remark")));
		order.put("phone_fee_price", ShopActs.money(phoneFee));
		order.put("commission", ShopActs.money(commission));
		JSONArray cartLines = of(carts, phone);
		JSONArray kept = new JSONArray();
		for (int i = 0; i < cartLines.length(); i++) {
			if (ShopActs.find(lines, "id", cartLines.getJSONObject(i).getString("id")) == null) {
				kept.put(cartLines.get(i));
			}
		}
		carts.put(phone, kept);
		settled.remove(phone);
		return StandInServer.answer(1, "下单成功", payData(order, paytype));
	}

	/** An exchange goods (shop_type 1) for its credit in gold (user_fee), at most maxbuy times a user, with an exchange code. */
	private Object exchange(Req req, JSONObject user) throws JSONException {
		String phone = user.getString("phone");
		JSONObject goods = ShopActs.goods(seed, req.get("id"));
		if (goods == null || !"1".equals(goods.optString("shop_type"))) {
			return StandInServer.answer(0, "该商品不能兑换", null);
		}
		JSONObject address = ShopActs.find(of(addresses, phone), "id", req.get("addressid"));
		if (address == null) {
			return StandInServer.answer(0, "请添加收货地址", null);
		}
		JSONObject line = new JSONObject().put("weid", goods.getString("weid")).put("goodsid", goods.getString("id"))
				.put("optionid", req.get("optionid")).put("total", 1);
		if (stock(line) < 1) {
			return StandInServer.answer(0, "该商品已兑换完", null);
		}
		int taken = 0;
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.getString("phone").equals(phone) && order.has("exchange_code")
					&& ShopActs.find(order.getJSONArray("goods"), "goodsid", goods.getString("id")) != null) {
				taken++;
			}
		}
		if (goods.optInt("maxbuy") > 0 && taken >= goods.optInt("maxbuy")) {
			return StandInServer.answer(0, "您已兑换过该商品", null);
		}
		int credit = goods.optInt("credit");
		if (user.optInt("user_fee") < credit) {
			return StandInServer.answer(0, "金币不足，兑换需要" + credit + "金币", null);
		}
		user.put("user_fee", String.valueOf(user.optInt("user_fee") - credit));
		JSONObject order = newOrder(phone, new JSONArray().put(line), address, req.get("dispatchid"), "0", 0);
		order.put("exchange_code", String.valueOf(10000000 + random.nextInt(90000000)));
		order.put("price", String.valueOf(credit));
		if (credit > 0) {
			JSONArray logs = seed.has("gold_logs") ? seed.getJSONArray("gold_logs") : new JSONArray();
			seed.put("gold_logs", logs.put(new JSONObject().put("phone", phone).put("id", String.valueOf(nextId++))
					.put("weid", goods.getString("weid")).put("card_type", "1").put("card_no", "")
					.put("m_time", order.getString("createtime")).put("act_type", "2").put("note", "兑换消费")
					.put("flow_num", "0").put("top_id", user.optString("top_id")).put("fee_type", "1")
					.put("desc", "兑换" + goods.optString("title")).put("income", "-" + credit)));
		}
		JSONObject data = new JSONObject().put("orderid", order.getString("id")).put("exchange_code", order.getString("exchange_code"))
				.put("info", "兑换成功，兑换码：" + order.getString("exchange_code"));
		return StandInServer.answer(1, "兑换成功", data);
	}

	/** A new order of the lines (stock taken), status 1 when nothing is to be paid, else 0. */
	private JSONObject newOrder(String phone, JSONArray lines, JSONObject address, String dispatchid, String paytype, double total)
			throws JSONException {
		JSONObject order = new JSONObject();
		String id = String.valueOf(nextId++);
		order.put("id", id);
		order.put("ordersn", "SM" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
		order.put("phone", phone);
		JSONArray goods = new JSONArray();
		StringBuilder weids = new StringBuilder();
		double price = 0;
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			price += price(line) * line.getInt("total");
			goods.put(new JSONObject().put("id", String.valueOf(nextId++)).put("goodsid", line.getString("goodsid"))
					.put("optionid", line.getString("optionid")).put("total", line.getInt("total"))
					.put("price", ShopActs.money(price(line))));
			if (weids.indexOf(line.getString("weid")) < 0) {
				weids.append(weids.length() == 0 ? "" : ",").append(line.getString("weid"));
			}
			JSONObject g = goods(line);
			JSONObject option = ShopActs.find(g.optJSONArray("options"), "id", line.getString("optionid"));
			if (option != null) {
				option.put("stock", String.valueOf(option.optInt("stock") - line.getInt("total")));
			}
			g.put("total", String.valueOf(g.optInt("total") - line.getInt("total")));
		}
		order.put("weid", weids.toString());
		order.put("goods", goods);
		order.put("address", new JSONObject(address.toString()));
		order.put("dispatchid", dispatchid);
		order.put("paytype", paytype);
		order.put("price", ShopActs.money(price));
		order.put("dispatchprice", "0.00");
		order.put("phone_fee_price", "0.00");
		order.put("total", ShopActs.money(Math.max(0, total)));
		order.put("status", "0".equals(paytype) ? 1 : 0);
		order.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		orders.put(order);
		return order;
	}

	/** What the app needs to pay an order: Alipay keys for paytype 1, a WeChat prepay for 2. */
	private JSONObject payData(JSONObject order, String paytype) throws JSONException {
		JSONObject pay = seed.optJSONObject("order_payment");
		JSONObject goods = goods(order.getJSONArray("goods").getJSONObject(0));
		JSONObject data = new JSONObject();
		data.put("total", order.getString("total"));
		data.put("ids", order.getString("ordersn"));
		data.put("ordersn", order.getString("ordersn"));
		data.put("from_user", order.getString("phone"));
		data.put("paytype", paytype);
		data.put("weid", order.getString("weid"));
		data.put("top_id", state.users.get(order.getString("phone")).optString("top_id"));
		data.put("title", goods.optString("title") + (order.getJSONArray("goods").length() > 1 ? "等" : ""));
		data.put("body", "订单" + order.getString("ordersn"));
		if ("1".equals(paytype)) {
			for (String key : new String[] { "notify_url", "partner", "seller_id", "private_key" }) {
				data.put(key, pay.optString(key));
			}
		} else if ("2".equals(paytype)) {
			for (String key : new String[] { "appid", "mch_id", "appsecret", "key", "confirmpay_url" }) {
				data.put(key, pay.optString(key));
			}
			data.put("nonce_str", Long.toHexString(random.nextLong()));
			// The prepay_id is made up here from the order number and a random number, with a
			// local nonce_str and sign, and WeChat Pay is never called; real WeChat Pay issues a
			// prepay_id only in answer to a unified-order request, so an app handed this data
			// cannot complete a real payment.
			data.put("prepay_id", "wx" + order.getString("ordersn") + Integer.toHexString(random.nextInt()));
			data.put("trade_type", "APP");
			data.put("result_code", "SUCCESS");
			data.put("return_code", "SUCCESS");
			data.put("return_msg", "OK");
			data.put("sign", md5("appid=" + data.getString("appid") + "&mch_id=" + data.getString("mch_id") + "&nonce_str="
					+ data.getString("nonce_str") + "&prepay_id=" + data.getString("prepay_id") + "&key=" + data.getString("key")));
		}
		return data;
	}

	/** The remark the app sends in Base64. */
	private static String remark(String base64) {
		try {
			return new String(java.util.Base64.getMimeDecoder().decode(base64), "UTF-8");
		} catch (Exception e) {
			return base64;
		}
	}

	static String md5(String text) {
		try {
			return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- after the order ----

	/** One's orders, newest first; price is what is to be paid. */
	private Object orderList(String phone) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = orders.length() - 1; i >= 0; i--) {
			JSONObject order = orders.getJSONObject(i);
			if (order.getString("phone").equals(phone)) {
				list.put(new JSONObject().put("id", order.getString("id")).put("ordersn", order.getString("ordersn"))
						.put("status", order.optString("status")).put("paytype", order.optString("paytype"))
						.put("price", order.optString("total")).put("createtime", order.optString("createtime")));
			}
		}
		return StandInServer.answer(1, "", list);
	}

	/** One's order as its detail page shows it. */
	private Object orderDetail(Req req, String phone) throws JSONException {
		JSONObject order = order(phone, req.get("orderid"));
		if (order == null) {
			return StandInServer.answer(0, "订单不存在", null);
		}
		JSONObject data = new JSONObject();
		for (String key : new String[] { "ordersn", "paytype", "status", "total", "price", "dispatchprice", "phone_fee_price",
				"createtime", "remark" }) {
			data.put(key, order.optString(key));
		}
		data.put("address", order.optJSONObject("address") == null ? new JSONArray() : order.getJSONObject("address"));
		JSONObject shop = ShopActs.shop(seed, order.getString("weid").split(",")[0]);
		data.put("wechatsName", shop == null ? "" : shop.optString("name"));
		data.put("sendtype", order.optString("dispatchid"));
		JSONObject express = order.optJSONObject("express");
		data.put("expresscom", express == null ? "" : express.optString("com"));
		data.put("expresssn", express == null ? "" : express.optString("nu"));
		JSONArray goods = new JSONArray();
		double maxPhoneFee = 0;
		for (int i = 0; i < order.getJSONArray("goods").length(); i++) {
			JSONObject line = order.getJSONArray("goods").getJSONObject(i);
			JSONObject g = goods(line);
			JSONObject option = ShopActs.find(g.optJSONArray("options"), "id", line.optString("optionid"));
			maxPhoneFee += g.optDouble("max_phone_fee", 0) * line.getInt("total");
			data.put("shop_type", g.optString("shop_type"));
			goods.put(new JSONObject().put("id", line.getString("id")).put("goodsid", line.getString("goodsid"))
					.put("title", g.optString("title")).put("thumb", g.optString("thumb"))
					.put("optionname", option == null ? "" : option.optString("title")).put("total", String.valueOf(line.getInt("total")))
					.put("marketprice", line.getString("price"))
					.put("totalprice", ShopActs.money(line.getDouble("price") * line.getInt("total"))));
		}
		data.put("max_phone_fee", ShopActs.money(maxPhoneFee));
		data.put("goods", goods);
		return StandInServer.answer(1, "", data);
	}

	/** The express of one's sent order. */
	private Object express(Req req, String phone) throws JSONException {
		JSONObject order = order(phone, req.get("orderid"));
		if (order == null) {
			return StandInServer.answer(0, "订单不存在", null);
		}
		JSONObject express = order.optJSONObject("express");
		if (express == null) {
			return StandInServer.answer(0, "订单尚未发货", null);
		}
		JSONArray goods = order.getJSONArray("goods");
		int count = 0;
		for (int i = 0; i < goods.length(); i++) {
			count += goods.getJSONObject(i).getInt("total");
		}
		JSONObject data = new JSONObject(express.toString());
		data.put("thumb", goods(goods.getJSONObject(0)).optString("thumb"));
		data.put("goodscount", String.valueOf(count));
		return StandInServer.answer(1, "", data);
	}

	/** An after-sales request for goods (order line ids in items) of one's paid orders, once each. */
	private Object orderBack(Req req, String phone) throws JSONException {
		if (req.get("service_type").length() == 0 || req.get("note").trim().length() == 0) {
			return StandInServer.answer(0, "请填写售后类型和原因", null);
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (String item : req.get("items").split(",")) {
			JSONObject order = null;
			for (int i = 0; i < orders.length() && order == null; i++) {
				JSONObject o = orders.getJSONObject(i);
				if (o.getString("phone").equals(phone) && ShopActs.find(o.getJSONArray("goods"), "id", item) != null) {
					order = o;
				}
			}
			if (order == null) {
				return StandInServer.answer(0, "订单商品不存在", null);
			}
			if (order.getInt("status") < 1) {
				return StandInServer.answer(0, "订单未付款，不能申请售后", null);
			}
			for (JSONObject back : backs) {
				if (back.getString("items").equals(item)) {
					return StandInServer.answer(0, "该商品已申请过售后", null);
				}
			}
			found.add(new JSONObject().put("orderid", order.getString("id")).put("items", item));
		}
		for (JSONObject back : found) {
			back.put("phone", phone).put("case_type", req.get("case_type")).put("service_type", req.get("service_type"))
					.put("note", req.get("note").trim()).put("status", "0");
			backs.add(back);
		}
		return StandInServer.answer(1, "", new JSONObject().put("info", "售后申请已提交，请等待商家处理"));
	}

	/** One's gold details, newest first, by act_type (all when empty). */
	private Object goldDetails(Req req, String phone) throws JSONException {
		JSONArray all = seed.optJSONArray("gold_logs");
		JSONArray mine = new JSONArray();
		for (int i = all == null ? -1 : all.length() - 1; i >= 0; i--) {
			JSONObject log = all.getJSONObject(i);
			if (log.optString("phone").equals(phone)
					&& (req.get("act_type").length() == 0 || req.get("act_type").equals(log.optString("act_type")))) {
				mine.put(new JSONObject(log.toString()).put("from_user", phone));
			}
		}
		return StandInServer.answer(1, "", ShopActs.page(mine, req, "page"));
	}

	static JSONArray of(Map<String, JSONArray> map, String phone) {
		if (!map.containsKey(phone)) {
			map.put(phone, new JSONArray());
		}
		return map.get(phone);
	}
}
