package com.lanrerix.stub.server;

import com.lanrerix.stub.server.StandInServer.Act;
import com.lanrerix.stub.server.StandInServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The account side of the stand-in for the shop's server: balance and recharge cards, flow packages,
 * distribution (grades, members, cash-out accounts and records, favourites), member pages, promoters,
 * gifts and the sign-in page, messages, share texts, merchants, shop applications, special lines,
 * call-back and call ads. Catalogue from the seed's account keys; what users do is kept here.
 */
public class AccountActs implements Act {

	/**
	 * Every name here is bound to this class in register, so each one needs a branch in answer; a
	 * name without a branch falls through to the final return null.
	 */
	private static final String[] ACTS = {"getadslist", "get_phoneinfo", "chongzhi_fenxiao", "discount_pay",
			"discount_pay_order", "flow", "collection", "get_gradeinfo_common", "update_grade_common",
			"my_memberlist", "get_fansaccount", "update_fansaccount", "fanstakecash", "fanstakecashlist",
			"myaccountinfo", "myrecommended", "promote", "gift", "signed", "jpush_message", "share_cat",
			"business", "get_business_category", "package", "apply_wechat", "zhuanxian", "call"};

	private final State state;
	/**
	 * The whole seed; answers read catalogue sections from it by key, and recharge cards are
	 * marked as used inside it.
	 */
	private final JSONObject seed;
	/**
	 * The seed's account_config section, which supplies share_url, phone_fee_scale, flow_title,
	 * sign, share and the apply texts to the answers below.
	 */
	private final JSONObject config;
	/** phone -> cash-out accounts */
	private final Map<String, JSONArray> accounts = new HashMap<String, JSONArray>();
	/** phone -> cash-out records, oldest first */
	private final Map<String, JSONArray> cashes = new HashMap<String, JSONArray>();
	/** phone -> favourites as "type:sourceid" */
	private final Map<String, Set<String>> favourites = new HashMap<String, Set<String>>();
	/** phone -> weids the user promotes */
	private final Map<String, Set<String>> promotes = new HashMap<String, Set<String>>();
	/** phone -> weids whose gift the user has taken */
	private final Map<String, Set<String>> gifts = new HashMap<String, Set<String>>();
	/** phone -> shop application */
	private final Map<String, JSONObject> applies = new HashMap<String, JSONObject>();
	/** phone -> months whose sign-in reward was taken ("yyyy-MM") */
	private final Map<String, Set<String>> monthRewards = new HashMap<String, Set<String>>();
	/** orders waiting for payment (none is ever paid here) */
	private final List<JSONObject> orders = new ArrayList<JSONObject>();

	/**
	 * Private, so register is the only way in, and one instance holds the per-phone maps for all
	 * acts.
	 */
	private AccountActs(StandInServer server) {
		state = server.state;
		seed = server.seed;
		config = seed.optJSONObject("account_config");
	}

	/**
	 * Binding the same instance under every act makes the maps shared across acts: for example,
	 * accounts that update_fansaccount adds are the ones get_fansaccount lists and fanstakecash
	 * checks.
	 */
	static void register(StandInServer server) {
		AccountActs acts = new AccountActs(server);
		for (String act : ACTS) {
			server.on("/webapi.php", act, acts);
		}
		// the install package the seed's app_version.android names
		server.on("/app/shop5_sm.apk", null, acts);
	}

	/**
	 * The order of the checks matters: first the apk path, then the acts that need no login, and
	 * only then the user lookup. Moving a catalogue act below the lookup would make it answer
	 * relogin to guests.
	 */
	public Object answer(Req req) throws Exception {
		if (req.path.endsWith(".apk")) {
			// The package body is just this text in UTF-8; for example, a new_version of "2.0"
			// gives the bytes of "shop5_sm 2.0".
			return ("shop5_sm " + seed.getJSONObject("app_version").getString("new_version")).getBytes("UTF-8");
		}
		if ("getadslist".equals(req.act)) {
			// the shop's banners (no type) are the next act's
			return req.params.containsKey("type") ? callAds(req) : null;
		}
		if ("jpush_message".equals(req.act)) {
			return messages(req);
		}
		if ("share_cat".equals(req.act)) {
			// The share text is picked by cate_id; when nothing matches, the answer is code 0 with
			// a message instead of data.
			JSONObject share = ShopActs.find(seed.optJSONArray("share_cats"), "cate_id", req.get("cate_id"));
			return share == null ? StandInServer.answer(0, "没有该分享内容", null) : StandInServer.answer(1, "", share);
		}
		if ("get_business_category".equals(req.act)) {
			// filter gives an empty array when nothing matches or the section is missing, so this
			// act always answers code 1.
			return StandInServer.answer(1, "", filter(seed.optJSONArray("business_categories"), "weid", req.get("weid")));
		}
		if ("zhuanxian".equals(req.act)) {
			JSONObject line = ShopActs.find(seed.optJSONArray("lines"), "weid", req.get("weid"));
			return line == null ? StandInServer.answer(0, "该商家没有专线", null) : StandInServer.answer(1, "", line);
		}
		if ("discount_pay".equals(req.act)) {
			// discount_pay stays above the login check because it finds the user by the phone
			// parameter (see discountPay).
			return discountPay(req);
		}
		// A null here means the request carries no logged-in user, and every act below needs one.
		JSONObject user = state.user(req);
		if (user == null) {
			return UserActs.relogin();
		}
		String act = req.act;
		if ("get_phoneinfo".equals(act)) {
			JSONObject data = new JSONObject();
			for (String key : new String[] {"phone_fee", "phone_expired_time", "expired_time", "user_fee",
					"chat_time_balance", "chat_expired_time"}) {
				// Keys ending in "time" default to "" and all others to "0". So
				// "chat_time_balance", which ends in "balance", gets "0", while "expired_time"
				// gets "".
				data.put(key, user.optString(key, key.endsWith("time") ? "" : "0"));
			}
			return StandInServer.answer(1, "", data);
		} else if ("chongzhi_fenxiao".equals(act)) {
			// The false flag accepts only phone-fee cards. A flow card given with its right number
			// and password is therefore refused as a wrong number or password.
			JSONObject card = card(seed, req.get("ka_number"), req.get("ka_pass"), false);
			// A card that already has "used" was spent by an earlier recharge; recharge sets that
			// key.
			if (card == null || card.has("used")) {
				return StandInServer.answer(0, card == null ? "卡号或密码错误" : "该卡已被使用", null);
			}
			String info = recharge(user, card);
			return StandInServer.answer(1, "充值成功", new JSONObject().put("info", info).put("weid", card.getString("weid")));
		} else if ("discount_pay_order".equals(act)) {
			return discountPayOrder(req, user);
		} else if ("flow".equals(act)) {
			return flow(req, user);
		} else if ("collection".equals(act)) {
			return collection(req, user);
		} else if ("get_gradeinfo_common".equals(act)) {
			JSONObject data = new JSONObject();
			data.put("gradecode", new JSONObject().put("code", user.optString("grade", "0")));
			// Built as share_url + "?uid=" + the user's id, so a user with id 12 gets share_url
			// followed by "?uid=12"; accountInfo and recommended build the same link.
			data.put("myOwnUrl", config.getString("share_url") + "?uid=" + user.optString("id"));
			data.put("gradeinfo", seed.optJSONArray("grades"));
			return StandInServer.answer(1, "", data);
		} else if ("update_grade_common".equals(act)) {
			return updateGrade(req, user);
		} else if ("my_memberlist".equals(act)) {
			return memberList(req, user);
		} else if ("get_fansaccount".equals(act)) {
			JSONObject data = new JSONObject().put("account", CartActs.of(accounts, user.getString("phone")));
			// The same phone_fee_scale later turns a cash-out amount into money in takeCash.
			data.put("config", new JSONObject().put("phone_fee_scale", config.getString("phone_fee_scale")));
			return StandInServer.answer(1, "", data);
		} else if ("update_fansaccount".equals(act)) {
			return updateAccount(req, user);
		} else if ("fanstakecash".equals(act)) {
			return takeCash(req, user);
		} else if ("fanstakecashlist".equals(act)) {
			// Records are appended oldest first, so they are copied in reverse to make the first
			// page show the newest.
			JSONArray records = CartActs.of(cashes, user.getString("phone"));
			JSONArray newest = new JSONArray();
			for (int i = records.length() - 1; i >= 0; i--) {
				newest.put(records.get(i));
			}
			return StandInServer.answer(1, "", ShopActs.page(newest, req, "page"));
		} else if ("myaccountinfo".equals(act)) {
			return accountInfo(user);
		} else if ("myrecommended".equals(act)) {
			return recommended(user);
		} else if ("promote".equals(act)) {
			return promote(req, user);
		} else if ("gift".equals(act)) {
			return gift(req, user);
		} else if ("signed".equals(act)) {
			return signPage(req, user);
		} else if ("business".equals(act)) {
			JSONArray list = new JSONArray();
			// register_mcids collects the weids where the user recharged a card (see recharge).
			JSONArray mine = user.optJSONArray("register_mcids");
			for (int i = 0; i < seed.getJSONArray("businesses").length(); i++) {
				JSONObject b = seed.getJSONArray("businesses").getJSONObject(i);
				// A merchant is listed when its weid is the user's own weid or one of those
				// recharge weids.
				if (b.getString("weid").equals(user.optString("weid")) || contains(mine, b.getString("weid"))) {
					list.put(b);
				}
			}
			return StandInServer.answer(1, "", list);
		} else if ("package".equals(act)) {
			// Only the plans of the user's own weid are listed; the pay step of applyShop picks
			// from this same filtered list.
			return StandInServer.answer(1, "", filter(seed.optJSONArray("packages"), "weid", user.optString("weid")));
		} else if ("apply_wechat".equals(act)) {
			return applyShop(req, user);
		} else if ("call".equals(act)) {
			return call(req, user);
		}
		return null;
	}

	// ---- catalogue answers ----

	private Object callAds(Req req) throws JSONException {
		// An ad must match both the weid and the type parameter. When the seed has no call_ads,
		// the answer is an empty list rather than an error.
		JSONArray ads = new JSONArray();
		JSONArray all = seed.optJSONArray("call_ads");
		for (int i = 0; all != null && i < all.length(); i++) {
			JSONObject ad = all.getJSONObject(i);
			if (ad.getString("weid").equals(req.get("weid")) && ad.getString("type").equals(req.get("type"))) {
				ads.put(ad);
			}
		}
		return StandInServer.answer(1, "", ads);
	}

	private Object messages(Req req) throws JSONException {
		return StandInServer.answer(1, "", filter(seed.optJSONArray("messages"), "type", req.get("type")));
	}

	/** The discount plans of a merchant, by kind (time / month), with the Alipay keys when paytypeid is 1. */
	private Object discountPay(Req req) throws JSONException {
		// The user comes from the phone parameter through state.users, not from the login, because
		// this act runs before the login check.
		JSONObject user = state.users.get(req.get("phone"));
		if (user == null) {
			return StandInServer.answer(0, "用户不存在", null);
		}
		JSONObject pay = seed.getJSONObject("account_pay");
		JSONObject data = new JSONObject();
		data.put("from_user", user.getString("phone"));
		// Only paytypeid "1" fills the Alipay fields from account_pay. Any other value leaves them
		// "" but still lists the plans.
		boolean ali = "1".equals(req.get("paytypeid"));
		data.put("partner", ali ? pay.getString("ali_partner") : "");
		data.put("seller_id", ali ? pay.getString("ali_seller_id") : "");
		data.put("private_key", ali ? pay.getString("ali_private_key") : "");
		data.put("notify_url", ali ? pay.getString("ali_notify_url") : "");
		JSONArray plans = filter(seed.optJSONArray("discount_pay"), "weid", req.get("weid"));
		JSONObject list = new JSONObject();
		// The merchant's plans are split by their type field into "time" and "month" groups; plans
		// of any other type appear in neither group.
		list.put("time", new JSONObject().put("title", "按时长").put("subdata", filter(plans, "type", "time")));
		list.put("month", new JSONObject().put("title", "包月").put("subdata", filter(plans, "type", "month")));
		data.put("list", list);
		return StandInServer.answer(1, "", data);
	}

	// ---- balance, orders ----

	private Object discountPayOrder(Req req, JSONObject user) throws JSONException {
		// The plan is found by discount_pay_id. For a plan titled T with day_long 30, the order's
		// desc becomes "T，30天".
		JSONObject plan = ShopActs.find(seed.optJSONArray("discount_pay"), "id", req.get("discount_pay_id"));
		if (plan == null) {
			return StandInServer.answer(0, "该套餐不存在", null);
		}
		JSONObject order = order(req.get("paytypeid"), plan.getString("title"),
				plan.getString("title") + "，" + plan.getString("day_long") + "天", plan.getString("real_pay"), true);
		if (order == null) {
			return StandInServer.answer(0, "请选择支付方式", null);
		}
		order.put("weid", plan.getString("weid"));
		order.put("from_user", user.getString("phone"));
		order.put("card_type", plan.getString("type"));
		order.put("card_no", "");
		// Time in whole seconds since the epoch, unlike the millisecond clock it is taken from.
		order.put("m_time", String.valueOf(System.currentTimeMillis() / 1000));
		order.put("act_type", "1");
		order.put("note", plan.getString("title"));
		order.put("flow_num", "0");
		order.put("flow_num_commission", "0");
		order.put("top_id", user.optString("top_id"));
		order.put("fee_type", "1");
		order.put("trade_no", "");
		// Balances are copied as they stand when the order is made; later changes to the user are
		// not reflected in the order.
		order.put("phone_fee_balance", user.optString("phone_fee", "0.00"));
		order.put("commission_balance", user.optString("recommended_fee", "0.00"));
		order.put("discount_pay_id", plan.getString("id"));
		return StandInServer.answer(1, "", order);
	}

	/**
	 * An unpaid order for paytypeid 1 (Alipay) or 2 (WeChat), null for any other. WeChat keys are
	 * prefixed "wx_" where the caller's parser reads them so.
	 */
	private JSONObject order(String paytypeid, String title, String desc, String price,
			boolean wxPrefix) throws JSONException {
		// Callers turn this null into the "请选择支付方式" answer, so an unknown payment type never adds
		// to orders.
		if (!"1".equals(paytypeid) && !"2".equals(paytypeid)) {
			return null;
		}
		JSONObject pay = seed.getJSONObject("account_pay");
		JSONObject order = new JSONObject();
		// Nothing ever removes from orders, so size + 1 gives each order a new id; the first order
		// is "1".
		order.put("id", String.valueOf(orders.size() + 1));
		// A second-resolution timestamp followed by 1000 + the count of earlier orders. With two
		// earlier orders the suffix is 1002, which keeps two orders made in the same second apart.
		order.put("out_trade_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + orders.size()));
		order.put("title", title);
		order.put("desc", desc);
		order.put("price", price);
		order.put("paytypeid", paytypeid);
		order.put("status", "0");
		if ("1".equals(paytypeid)) {
			// Alipay orders carry the account_pay keys under their own unprefixed names.
			for (String key : new String[] {"ali_partner", "ali_seller_id", "ali_private_key", "ali_notify_url"}) {
				order.put(key, pay.getString(key));
			}
		} else {
			// discountPayOrder and flow checkout pass true, while updateGrade and applyShop pass
			// false, so the same WeChat values appear under different key names depending on the
			// act.
			String p = wxPrefix ? "wx_" : "";
			order.put(p + "appid", pay.getString("wx_appid"));
			order.put(p + "mch_id", pay.getString("wx_mch_id"));
			order.put(p + "appsecret", pay.getString("wx_appsecret"));
			order.put(p + "key", pay.getString("wx_key"));
			order.put(p + "confirmpay_url", pay.getString("wx_confirmpay_url"));
			// The nonce is the hex form of the bit pattern of a random double, so it changes on
			// every order.
			String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
			String prepay = "wx" + order.getString("out_trade_no");
			order.put("nonce_str", nonce);
			order.put("prepay_id", prepay);
			order.put("result_code", "SUCCESS");
			order.put("return_code", "SUCCESS");
			order.put("return_msg", "OK");
			order.put("trade_type", "APP");
			// The sign is the MD5 of appid, nonce_str, prepay_id and key joined in exactly this
			// order; the same nonce and prepay values are also put on the order, so changing any
			// of them changes the sign.
			order.put("sign", CartActs.md5("appid=" + pay.getString("wx_appid") + "&nonce_str=" + nonce + "&prepay_id="
					+ prepay + "&key=" + pay.getString("wx_key")));
		}
		orders.add(order);
		return order;
	}

	/** Credits a recharge card to the user and uses it up; returns the info text. */
	static String recharge(JSONObject user, JSONObject card) throws JSONException {
		// addMoney keeps phone_fee as a string formatted by ShopActs.money.
		addMoney(user, "phone_fee", card.getDouble("phone_fee"));
		// The validity runs from whichever is later, now or the current expiry. An expiry 10 days
		// ahead plus a 30-day card gives 40 days ahead; an expiry already past counts from now.
		Calendar until = Calendar.getInstance();
		try {
			// A missing expiry reads as "", which fails to parse and lands in the catch, so it
			// counts from now.
			Date old = new SimpleDateFormat(UserActs.DAY).parse(user.optString("phone_expired_time"));
			if (old.after(until.getTime())) {
				until.setTime(old);
			}
		} catch (java.text.ParseException e) {
			// no date yet: from today
		}
		until.add(Calendar.DAY_OF_MONTH, card.getInt("days"));
		user.put("phone_expired_time", new SimpleDateFormat(UserActs.DAY).format(until.getTime()));
		if (!user.has("register_mcids")) {
			user.put("register_mcids", new JSONArray());
		}
		// Each weid is stored once, however many cards of that merchant are used.
		if (!contains(user.getJSONArray("register_mcids"), card.getString("weid"))) {
			user.getJSONArray("register_mcids").put(card.getString("weid"));
		}
		// The recharges counter feeds rechargecount in memberList and recommended.
		add(user, "recharges", 1);
		user.put("lastrechargetime", new SimpleDateFormat(UserActs.DAY).format(new Date()));
		// The mark goes into the card object inside the seed, so the card stays spent for every
		// user while the seed object lives; it records the phone that used it.
		card.put("used", user.getString("phone"));
		return "充值成功，话费余额" + user.getString("phone_fee") + "元，有效期至" + user.getString("phone_expired_time");
	}

	// ---- flow ----

	private Object flow(Req req, JSONObject user) throws JSONException {
		String op = req.get("op");
		// display works on the logged-in user's own phone. Every other op takes the phone
		// parameter and must pass the format check below.
		if ("display".equals(op)) {
			String phone = user.getString("phone");
			JSONArray list = packages(phone, Integer.MAX_VALUE);
			JSONObject data = new JSONObject();
			data.put("flow_num", user.optString("flow_num", "0"));
			data.put("flow_count", user.optString("flow_count", "0"));
			data.put("phone_area", area(phone));
			data.put("expired_time", user.optString("flow_expire_time"));
			data.put("flow_title", config.getString("flow_title"));
			data.put("flow_count_notice", "您有" + user.optString("flow_num", "0") + "M流量可领取");
			data.put("flow_list", list);
			return StandInServer.answer(1, "", data);
		}
		String phone = req.get("phone");
		// Eleven digits starting with 1; for example, 13812345678 passes and 2381234567 fails.
		if (!phone.matches("1\\d{10}")) {
			return StandInServer.answer(0, "手机号码格式不正确", null);
		}
		if ("phone".equals(op)) {
			return StandInServer.answer(1, "", new JSONObject().put("phone_area", area(phone))
					.put("flow_list", packages(phone, Integer.MAX_VALUE)));
		} else if ("pickup".equals(op)) {
			// takes the largest package the user's free flow covers, for the given phone
			int free = user.optInt("flow_num");
			JSONArray fits = packages(phone, free);
			if (fits.length() == 0) {
				return StandInServer.answer(0, "可领取的流量不足", null);
			}
			// Ties keep the first package found. With flow_num 250 and packages of 100 and 200 MB,
			// 200 is taken, flow_num drops to 50, and flow_count grows by 200.
			JSONObject best = fits.getJSONObject(0);
			for (int i = 1; i < fits.length(); i++) {
				if (fits.getJSONObject(i).getInt("packet_flow") > best.getInt("packet_flow")) {
					best = fits.getJSONObject(i);
				}
			}
			add(user, "flow_num", -best.getInt("packet_flow"));
			add(user, "flow_count", best.getInt("packet_flow"));
			return StandInServer.answer(1, "领取成功，" + best.getString("packet_flow") + "M流量将充入" + phone,
					new JSONObject().put("phone_area", area(phone)).put("flow_list", new JSONArray().put(best)));
		} else if ("checkout".equals(op)) {
			// The package must belong to the phone's operator; an id from another operator's list
			// is refused like an unknown id.
			JSONObject pack = ShopActs.find(packages(phone, Integer.MAX_VALUE), "id", req.get("id"));
			if (pack == null) {
				return StandInServer.answer(0, "该号码不能充值此流量包", null);
			}
			JSONObject order = order(req.get("paytypeid"), pack.getString("packet_flow") + "M流量",
					area(phone) + " " + phone, pack.getString("my_price"), true);
			if (order == null) {
				return StandInServer.answer(0, "请选择支付方式", null);
			}
			// The order's fields are copied under a second set of names. An Alipay order has no
			// return_msg or trade_type, so its msg and type come out as "".
			order.put("my_price", order.get("price"));
			order.put("state", order.get("status"));
			order.put("msg", order.optString("return_msg"));
			order.put("type", order.optString("trade_type"));
			return StandInServer.answer(1, "", order);
		} else if ("recharge".equals(op)) {
			// The true flag accepts only flow cards. The card is marked with the target phone and
			// no balance of the user changes.
			JSONObject card = card(seed, req.get("card_no"), req.get("card_pass"), true);
			if (card == null || card.has("used")) {
				return StandInServer.answer(0, card == null ? "卡号或密码错误" : "该卡已被使用", null);
			}
			card.put("used", phone);
			return StandInServer.answer(1, "充值成功，" + card.getString("flow_num") + "M流量将充入" + phone, null);
		}
		return StandInServer.answer(0, "未知操作", null);
	}

	/** The flow packages of the phone's operator, up to max MB. */
	private JSONArray packages(String phone, int max) throws JSONException {
		JSONArray list = new JSONArray();
		JSONArray all = seed.getJSONArray("flow_packages");
		for (int i = 0; i < all.length(); i++) {
			JSONObject p = all.getJSONObject(i);
			if (p.getString("operators").equals(operator(seed, phone)) && p.getInt("packet_flow") <= max) {
				list.put(p);
			}
		}
		return list;
	}

	private String area(String phone) {
		String operator = operator(seed, phone);
		// For example, operator "移动" gives "中国移动", and an unmatched prefix gives "未知".
		return operator.length() == 0 ? "未知" : "中国" + operator;
	}

	/** 移动 / 联通 / 电信 by the phone's first three digits, "" when unknown. */
	static String operator(JSONObject seed, String phone) {
		JSONObject ops = seed.optJSONObject("phone_operators");
		java.util.Iterator<String> names = ops.keys();
		// Names are tried in the JSONObject's key order, and the first list holding the
		// three-digit prefix wins. A phone shorter than three characters gets "" without any
		// lookup.
		while (phone.length() >= 3 && names.hasNext()) {
			String name = names.next();
			if (contains(ops.optJSONArray(name), phone.substring(0, 3))) {
				return name;
			}
		}
		return "";
	}

	// ---- distribution ----

	private Object collection(Req req, JSONObject user) throws JSONException {
		// Only op=post exists here; there is no way to remove a favourite.
		if (!"post".equals(req.get("op"))) {
			return StandInServer.answer(0, "未知操作", null);
		}
		if (req.get("sourceid").length() == 0) {
			return StandInServer.answer(0, "收藏对象不存在", null);
		}
		if (!favourites.containsKey(user.getString("phone"))) {
			favourites.put(user.getString("phone"), new HashSet<String>());
		}
		// Set.add returns false for a "type:sourceid" the phone already has, which turns a repeat
		// into the "already collected" answer.
		if (!favourites.get(user.getString("phone")).add(req.get("type") + ":" + req.get("sourceid"))) {
			return StandInServer.answer(0, "您已经收藏过了", null);
		}
		return StandInServer.answer(1, "收藏成功", null);
	}

	private Object updateGrade(Req req, JSONObject user) throws JSONException {
		JSONObject grade = ShopActs.find(seed.optJSONArray("grades"), "code", req.get("grade"));
		if (grade == null) {
			return StandInServer.answer(0, "该等级不存在", null);
		}
		// Only a higher code is accepted: a user at grade 1 may order grade 2 but not grade 1.
		// Making the order does not change the user's grade.
		if (grade.getInt("code") <= user.optInt("grade")) {
			return StandInServer.answer(0, "只能升级到更高的等级", null);
		}
		JSONObject order = order(req.get("paytypeid"), "升级" + grade.getString("name"),
				grade.getString("desc"), grade.getString("need_pay_money"), false);
		if (order == null) {
			return StandInServer.answer(0, "请选择支付方式", null);
		}
		order.put("top_id", user.optString("top_id"));
		order.put("grade_code", grade.getString("code"));
		return StandInServer.answer(1, "", order);
	}

	/** Members recommended by the user at depth 1..3 (count1 = the user's own recommendations). */
	private List<List<JSONObject>> levels(JSONObject user) {
		// Works breadth-first. Level 0 holds users whose from_user2 is this user's phone, and each
		// next level holds users whose from_user2 is a phone of the level before. If A recommends
		// B and B recommends C and D, the result is [[B], [C, D], []].
		List<List<JSONObject>> levels = new ArrayList<List<JSONObject>>();
		Set<String> above = new HashSet<String>();
		above.add(user.optString("phone"));
		for (int level = 0; level < 3; level++) {
			List<JSONObject> members = new ArrayList<JSONObject>();
			Set<String> phones = new HashSet<String>();
			for (JSONObject u : state.users.values()) {
				if (above.contains(u.optString("from_user2"))) {
					members.add(u);
					phones.add(u.optString("phone"));
				}
			}
			java.util.Collections.sort(members, new java.util.Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					// Within a level, members are ordered by ascending numeric id; a missing id
					// counts as 0.
					return a.optInt("id") - b.optInt("id");
				}
			});
			levels.add(members);
			above = phones;
		}
		return levels;
	}

	private Object memberList(Req req, JSONObject user) throws JSONException {
		List<List<JSONObject>> levels = levels(user);
		if ("detail".equals(req.get("op"))) {
			// id picks the depth, 1 to 3, and defaults to 1; any other depth is refused before
			// levels is indexed.
			int level = req.getInt("id", 1);
			if (level < 1 || level > 3) {
				return StandInServer.answer(0, "参数错误", null);
			}
			JSONArray list = new JSONArray();
			for (JSONObject u : levels.get(level - 1)) {
				// Members with grade 0 are left out unless ignoregrade is "yes".
				if ("yes".equals(req.get("ignoregrade")) || u.optInt("grade") > 0) {
					JSONObject m = new JSONObject();
					m.put("id", u.optString("id"));
					m.put("mobile", u.getString("phone"));
					m.put("expired_time", u.optString("phone_expired_time"));
					m.put("lastrechargetime", u.optString("lastrechargetime"));
					// Counts the member's own first-level recommendations by running levels again
					// for that member.
					m.put("membercount", String.valueOf(levels(u).get(0).size()));
					m.put("rechargecount", u.optString("recharges", "0"));
					list.put(m);
				}
			}
			return StandInServer.answer(1, "", new JSONObject().put("memberlist", ShopActs.page(list, req, "page")));
		}
		JSONObject counts = new JSONObject();
		int total = 0;
		// Levels with sizes 2, 1 and 0, one graded member at level 1 and none deeper, give
		// vipcount1 "1", vipcount2 "0", vipcount3 "0" and totalcount "3". Ungraded members count
		// only in the total.
		for (int level = 0; level < 3; level++) {
			int vip = 0;
			for (JSONObject u : levels.get(level)) {
				vip += u.optInt("grade") > 0 ? 1 : 0;
			}
			total += levels.get(level).size();
			counts.put("vipcount" + (level + 1), String.valueOf(vip));
		}
		counts.put("totalcount", String.valueOf(total));
		// The counts are wrapped in a one-element array, unlike the detail answer.
		return StandInServer.answer(1, "", new JSONArray().put(counts));
	}

	private Object updateAccount(Req req, JSONObject user) throws JSONException {
		String op = req.get("op");
		JSONArray list = CartActs.of(accounts, user.getString("phone"));
		JSONObject account;
		if ("add".equals(op)) {
			account = new JSONObject();
		} else if ("edit".equals(op)) {
			account = ShopActs.find(list, "id", req.get("account_id"));
			if (account == null) {
				return StandInServer.answer(0, "账户不存在", null);
			}
		} else {
			return StandInServer.answer(0, "未知操作", null);
		}
		String type = req.get("account_type");
		if (!"1".equals(type) && !"2".equals(type)) {
			return StandInServer.answer(0, "请选择账户类型", null);
		}
		// All checks run before the account is added, so a refused add leaves the list unchanged.
		// account_name is required only for type 1.
		if (req.get("account_no").length() == 0 || req.get("realname").length() == 0
				|| ("1".equals(type) && req.get("account_name").length() == 0)) {
			return StandInServer.answer(0, "请填写完整的账户信息", null);
		}
		if ("add".equals(op)) {
			// Nothing in this class removes accounts, so length + 1 gives each new account of a
			// phone its own id.
			account.put("id", String.valueOf(list.length() + 1));
			list.put(account);
		}
		account.put("account_type", type);
		account.put("account_no", req.get("account_no"));
		// Type 2 accounts always get the name "支付宝", whatever account_name was sent.
		account.put("account_name", "1".equals(type) ? req.get("account_name") : "支付宝");
		account.put("realname", req.get("realname"));
		account.put("content", account.getString("account_name") + " " + req.get("account_no") + " " + req.get("realname"));
		return StandInServer.answer(1, "add".equals(op) ? "添加成功" : "修改成功", null);
	}

	/** Cash-out of phone fee to an account, checked against the SMS code sent to phone of the user. */
	private Object takeCash(Req req, JSONObject user) throws JSONException {
		String phone = user.getString("phone");
		// An empty code is refused before the comparison, so a missing parameter never matches a
		// stored code.
		if (req.get("valid_code").length() == 0 || !req.get("valid_code").equals(state.codes.get(phone))) {
			return StandInServer.answer(0, "验证码错误", null);
		}
		if (ShopActs.find(CartActs.of(accounts, user.getString("phone")), "id", req.get("account_id")) == null) {
			return StandInServer.answer(0, "请选择提现账户", null);
		}
		double amount;
		try {
			amount = Double.parseDouble(req.get("phone_num"));
		} catch (NumberFormatException e) {
			amount = 0;
		}
		// An amount that fails to parse becomes 0 and gets the same answer as zero or a negative
		// amount.
		if (amount <= 0) {
			return StandInServer.answer(0, "请输入提现金额", null);
		}
		if (amount > user.optDouble("phone_fee", 0)) {
			return StandInServer.answer(0, "余额不足", null);
		}
		// The code is removed only after every check passes, so a refused attempt leaves it usable
		// for a retry.
		state.codes.remove(phone);
		addMoney(user, "phone_fee", -amount);
		JSONObject record = new JSONObject();
		record.put("ordertime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		record.put("phone_num", req.get("phone_num"));
		// The record's money is the amount times phone_fee_scale; 100 at a scale of 0.9 gives
		// ShopActs.money(90.0). phone_num keeps the text as it was typed.
		record.put("money", ShopActs.money(amount * Double.parseDouble(config.getString("phone_fee_scale"))));
		record.put("status", "0");
		CartActs.of(cashes, user.getString("phone")).put(record);
		return StandInServer.answer(1, "提现申请已提交", null);
	}

	// ---- member ----

	private Object accountInfo(JSONObject user) throws JSONException {
		// The seed's grades must hold every code a user can have, including "0", because the grade
		// found here is used below without a null check.
		JSONObject grade = ShopActs.find(seed.getJSONArray("grades"), "code", user.optString("grade", "0"));
		JSONObject data = new JSONObject();
		for (String key : new String[] {"phone_fee", "recommended_fee", "exchange_fee", "gudong_balance"}) {
			data.put(key, user.optString(key, "0.00"));
		}
		for (String key : new String[] {"from_user2", "sex", "birthday", "headimage", "weixin"}) {
			data.put(key, user.optString(key));
		}
		data.put("is_gudong", user.optString("is_gudong", "0"));
		data.put("shareurl", config.getString("share_url") + "?uid=" + user.optString("id"));
		data.put("share_get", config.getString("share_get"));
		String[] titles = {"First", "Second", "Third"};
		for (int i = 0; i < 3; i++) {
			// For example, the second entry becomes commissionSecondTitle "2级会员佣金" with its value
			// taken from the grade's commission2.
			data.put("commission" + titles[i] + "Title", (i + 1) + "级会员佣金");
			data.put("commission" + titles[i], grade.getString("commission" + (i + 1)));
		}
		data.put("sellerSpecialRight", grade.optString("seller_special_right"));
		data.put("agentSpecialRight", grade.optString("agent_special_right"));
		data.put("name", grade.getString("name"));
		data.put("thumb", grade.getString("thumb"));
		data.put("code", grade.getString("code"));
		data.put("grade_special_right", seed.getJSONArray("grades"));
		return StandInServer.answer(1, "", data);
	}

	private Object recommended(JSONObject user) throws JSONException {
		List<List<JSONObject>> levels = levels(user);
		JSONObject members = new JSONObject();
		JSONObject recharges = new JSONObject();
		for (int level = 0; level < 3; level++) {
			int n = 0;
			for (JSONObject u : levels.get(level)) {
				// Adds up the recharges counters of all members at that depth; members with no
				// counter add 0.
				n += u.optInt("recharges");
			}
			members.put("count" + (level + 1), String.valueOf(levels.get(level).size()));
			recharges.put("count" + (level + 1), String.valueOf(n));
		}
		JSONObject data = new JSONObject().put("membercount", members).put("rechargecount", recharges);
		// The share object is rebuilt from its text, so adding url changes only this copy and not
		// config's share.
		JSONObject share = new JSONObject(config.getJSONObject("share").toString());
		share.put("url", config.getString("share_url") + "?uid=" + user.optString("id"));
		data.put("share", share);
		data.put("info", "您已推荐" + levels.get(0).size() + "位会员");
		data.put("adlist", config.getJSONArray("recommend_ads"));
		return StandInServer.answer(1, "", data);
	}

	// ---- promoter, gifts, sign-in page ----

	private Object promote(Req req, JSONObject user) throws JSONException {
		Set<String> mine = promotes.get(user.getString("phone"));
		if ("post".equals(req.get("op"))) {
			JSONObject shop = ShopActs.find(seed.optJSONArray("promote_shops"), "weid", req.get("weid"));
			if (shop == null) {
				return StandInServer.answer(0, "该商家没有推广活动", null);
			}
			if (mine == null) {
				promotes.put(user.getString("phone"), mine = new HashSet<String>());
			}
			// A second post for the same weid is refused. The first post requires the weid to be
			// among promote_shops.
			if (!mine.add(req.get("weid"))) {
				return StandInServer.answer(0, "您已经是该商家的推广员", null);
			}
			return StandInServer.answer(1, "", new JSONObject().put("info", "恭喜您成为" + shop.getString("name") + "的推广员"));
		}
		JSONArray list = new JSONArray();
		JSONArray shops = seed.getJSONArray("promote_shops");
		for (int i = 0; i < shops.length(); i++) {
			// Each shop is copied by text, so is_promote and the appended uid do not change the
			// seed's shop.
			JSONObject shop = new JSONObject(shops.getJSONObject(i).toString());
			// An empty weid parameter lists every promote shop; otherwise only the matching one is
			// listed.
			if (req.get("weid").length() == 0 || req.get("weid").equals(shop.getString("weid"))) {
				shop.put("is_promote", mine != null && mine.contains(shop.getString("weid")) ? "1" : "0");
				// The uid is joined with "&", so the seed's share url is expected to already carry
				// a query.
				shop.getJSONObject("share").put("url", shop.getJSONObject("share").getString("url")
						+ "&uid=" + user.optString("id"));
				list.put(shop);
			}
		}
		// is_promote_user is "1" once the user promotes any shop at all.
		JSONObject data = new JSONObject().put("is_promote_user", mine != null && !mine.isEmpty() ? "1" : "0");
		return StandInServer.answer(1, "", data.put("list", ShopActs.page(list, req, "page")));
	}

	/** gift_type 1: take the shop's gift once; 2: exchange gold for it; 3: who took it. data is the text shown. */
	private Object gift(Req req, JSONObject user) throws JSONException {
		JSONObject gift = ShopActs.find(seed.optJSONArray("gifts"), "weid", req.get("weid"));
		if (gift == null) {
			return StandInServer.answer(0, "该商家暂无礼品", null);
		}
		String type = req.get("gift_type");
		if ("3".equals(type)) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, Set<String>> e : gifts.entrySet()) {
				if (e.getValue().contains(req.get("weid"))) {
					// Phones are masked as the first three digits, "****", then everything from
					// the eighth character on, so 13812345678 shows as 138****5678. Names come in
					// HashMap order.
					sb.append(sb.length() == 0 ? "" : "，").append(e.getKey().substring(0, 3)).append("****")
							.append(e.getKey().substring(7));
				}
			}
			return StandInServer.answer(1, "", sb.length() == 0 ? "暂无中奖名单" : "中奖名单：" + sb);
		}
		if (!"1".equals(type) && !"2".equals(type)) {
			return StandInServer.answer(0, "礼品类型错误", null);
		}
		Set<String> taken = gifts.get(user.getString("phone"));
		// Types 1 and 2 share one per-weid record, so a gift taken for free cannot also be
		// exchanged, and the reverse.
		if (taken != null && taken.contains(req.get("weid"))) {
			return StandInServer.answer(0, "您已经领取过该礼品", null);
		}
		if ("2".equals(type)) {
			// Gold is checked before anything changes. On a refusal neither user_fee nor the taken
			// set is touched.
			if (user.optInt("user_fee") < gift.getInt("gold")) {
				return StandInServer.answer(0, "金币不足，兑换需要" + gift.getInt("gold") + "金币", null);
			}
			add(user, "user_fee", -gift.getInt("gold"));
		}
		if (taken == null) {
			gifts.put(user.getString("phone"), taken = new HashSet<String>());
		}
		taken.add(req.get("weid"));
		// Both types credit the gift's phone_fee; only type 2 also costs gold.
		addMoney(user, "phone_fee", gift.getDouble("phone_fee"));
		return StandInServer.answer(1, "", "恭喜您获得" + gift.getString("name") + "，" + gift.getString("phone_fee")
				+ "元话费已到账");
	}

	/**
	 * op=detail: day = {type 1 when signed today, signDay days in a row, signStr days of the month signed},
	 * month = {type 1 when the month's reward was taken, signDay days signed this month, signStr the rule};
	 * op=add signs in today; op=get takes the month's reward once enough days are signed.
	 */
	private Object signPage(Req req, JSONObject user) throws JSONException {
		JSONObject rule = config.getJSONObject("sign");
		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		String signStr = UserActs.signStr(user);
		// String.split on "" would give one element, which is why an empty string is counted as 0
		// days; "1,3,5" counts as 3.
		int monthDays = signStr.length() == 0 ? 0 : signStr.split(",").length;
		Set<String> taken = monthRewards.get(user.getString("phone"));
		String op = req.get("op");
		JSONObject data = new JSONObject();
		data.put("choujiang_url", config.getString("choujiang_url"));
		// Unlike recommended, this passes config's share object itself, without a uid url.
		data.put("share", config.getJSONObject("share"));
		if ("detail".equals(op)) {
			data.put("day", new JSONObject().put("type", UserActs.signedToday(user) ? "1" : "0")
					.put("signDay", String.valueOf(UserActs.signDays(user))).put("signStr", signStr));
			data.put("month", new JSONObject().put("type", taken != null && taken.contains(month) ? "1" : "0")
					.put("signDay", String.valueOf(monthDays))
					.put("signStr", "本月签到满" + rule.getInt("month_days") + "天可领取" + rule.getInt("month_gold") + "金币"));
			return StandInServer.answer(1, "", data);
		} else if ("add".equals(op)) {
			if (UserActs.signedToday(user)) {
				return StandInServer.answer(0, "今天已经签过到了", null);
			}
			// UserActs.sign does the signing and returns the text that is answered as info.
			return StandInServer.answer(1, "", data.put("info", UserActs.sign(seed, user)));
		} else if ("get".equals(op)) {
			// A reward is recorded per "yyyy-MM", so each phone can take it once per calendar
			// month.
			if (taken != null && taken.contains(month)) {
				return StandInServer.answer(0, "本月奖励已领取", null);
			}
			if (monthDays < rule.getInt("month_days")) {
				return StandInServer.answer(0, "本月签到满" + rule.getInt("month_days") + "天才能领取，已签到" + monthDays + "天",
						null);
			}
			if (taken == null) {
				monthRewards.put(user.getString("phone"), taken = new HashSet<String>());
			}
			taken.add(month);
			// The month's gold is added to user_fee, the same balance that gift type 2 spends.
			add(user, "user_fee", rule.getInt("month_gold"));
			return StandInServer.answer(1, "", data.put("info", "领取成功，获得" + rule.getInt("month_gold") + "金币"));
		}
		return StandInServer.answer(0, "未知操作", null);
	}

	// ---- shop application, call ----

	private Object applyShop(Req req, JSONObject user) throws JSONException {
		String phone = user.getString("phone");
		JSONObject apply = applies.get(phone);
		String op = req.get("op");
		if ("display".equals(op)) {
			JSONObject data = new JSONObject().put("paymodel", config.getString("apply_paymodel"));
			// Status "0" means no application yet; a stored application shows its own status,
			// which apply sets to "1".
			return StandInServer.answer(1, "", data.put("apply_status", apply == null ? "0" : apply.getString("status")));
		} else if ("apply".equals(op)) {
			// Only one application per phone is ever accepted, and this class has no path that
			// removes it.
			if (apply != null) {
				return StandInServer.answer(0, "您已经提交过开店申请", null);
			}
			if (!req.get("mobile").matches("1\\d{10}")) {
				return StandInServer.answer(0, "手机号码格式不正确", null);
			}
			// The password is only length-checked and is not stored in the application.
			if (req.get("password").length() < 6) {
				return StandInServer.answer(0, "密码至少6位", null);
			}
			if (req.get("name").length() == 0 || req.get("address").length() == 0) {
				return StandInServer.answer(0, "请填写店铺名称和地址", null);
			}
			// The category must belong to the business_categories of the weid in the request.
			JSONObject category = ShopActs.find(filter(seed.optJSONArray("business_categories"), "weid", req.get("weid")),
					"id", req.get("bc_id"));
			if (category == null) {
				return StandInServer.answer(0, "请选择经营类目", null);
			}
			apply = new JSONObject();
			for (String key : new String[] {"mobile", "name", "bc_id", "address", "addressdetail", "weid"}) {
				apply.put(key, req.get(key));
			}
			apply.put("status", "1");
			applies.put(phone, apply);
			return StandInServer.answer(1, "", new JSONObject().put("open_store_protocol", config.getString("open_store_protocol")));
		} else if ("pay".equals(op)) {
			if (apply == null) {
				return StandInServer.answer(0, "请先提交开店资料", null);
			}
			// The package is looked up among the plans of the user's own weid, not the weid stored
			// in the application.
			JSONObject pack = ShopActs.find(filter(seed.optJSONArray("packages"), "weid", user.optString("weid")), "id",
					req.get("packageid"));
			if (pack == null) {
				return StandInServer.answer(0, "请选择套餐", null);
			}
			JSONObject order = order(req.get("paytypeid"), apply.getString("name") + "开店套餐",
					pack.getString("desc"), pack.getString("total_fee"), false);
			// Making the order does not change the application's status.
			return order == null ? StandInServer.answer(0, "请选择支付方式", null) : StandInServer.answer(1, "", order);
		}
		return StandInServer.answer(0, "未知操作", null);
	}

	/** Call-back: fee_type 0 spends talk time, 1 phone fee; the callee is shown the user's own number. */
	private Object call(Req req, JSONObject user) throws JSONException {
		if (!req.get("callnumber").matches("\\d{5,12}")) {
			return StandInServer.answer(0, "号码格式不正确", null);
		}
		// Any fee_type other than "0", including a missing one, checks phone_fee.
		String balance = "0".equals(req.get("fee_type")) ? "chat_time_balance" : "phone_fee";
		// The balance is only checked to be positive; a call deducts nothing here.
		if (user.optDouble(balance, 0) <= 0) {
			return StandInServer.answer(0, "余额不足，请充值", null);
		}
		return StandInServer.answer(1, "回拨成功，请注意接听", new JSONObject().put("showno", user.getString("phone")));
	}

	// ---- helpers ----

	static JSONArray filter(JSONArray list, String key, String value) {
		// Entries that are not objects are skipped. A null list gives an empty array, and value
		// must not be null because equals is called on it.
		JSONArray out = new JSONArray();
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject o = list.optJSONObject(i);
			if (o != null && value.equals(o.optString(key))) {
				out.put(o);
			}
		}
		return out;
	}

	static boolean contains(JSONArray list, String value) {
		// Compares the string form of each entry, so a number 5 in the array matches "5"; a null
		// list gives false.
		for (int i = 0; list != null && i < list.length(); i++) {
			if (value.equals(list.optString(i))) {
				return true;
			}
		}
		return false;
	}

	/** A recharge card by number and password: a flow card (with flow_num) or a phone-fee card. */
	static JSONObject card(JSONObject seed, String number, String pass, boolean flow) {
		JSONObject card = ShopActs.find(seed.optJSONArray("recharge_cards"), "number", number);
		// Number, password and kind must all match. A card of the wrong kind gives the same null
		// as a wrong password, so callers cannot tell the two apart.
		if (card == null || !card.optString("pass").equals(pass) || card.has("flow_num") != flow) {
			return null;
		}
		return card;
	}

	static void add(JSONObject o, String key, int n) throws JSONException {
		// Counters are stored as strings, and a missing or non-numeric value counts as 0. For
		// example, user_fee "30" with n = -20 becomes "10"; no lower bound is checked here.
		o.put(key, String.valueOf(o.optInt(key) + n));
	}

	static void addMoney(JSONObject o, String key, double n) throws JSONException {
		// Money values are kept as ShopActs.money text, and a missing one counts as 0.
		o.put(key, ShopActs.money(o.optDouble(key, 0) + n));
	}
}
