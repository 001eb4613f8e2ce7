package com.lanrerix.stub.server;

import com.lanrerix.stub.server.StandInServer.Act;
import com.lanrerix.stub.server.StandInServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop server's acts behind the logic layer's own requests: the ad admin (login, the ads
 * of a position, upload/update with the image sent as multipart, delete), call and recharge history, the
 * user extras (profile, head image, daily sign-in, gold-to-fee exchange, share reward, opinions, phone
 * validation), switching merchant, the recharge plan list, the recharge-success ad and the password of
 * shop.example's shop backend (appapi.php).
 * Catalogue from the seed's "admins", "ad_positions", "admin_ads", "call_log", "recharge_log",
 * "chongzhi_ads", "jifen_rate" and "share_reward"; what users do is kept here.
 */
public class AdminActs implements Act {

	private static final String[] ACTS = {"admin_login", "admin_ads", "validate", "call_history", "recharge_history",
			"userinfo", "update_userinfo", "upload_head", "signin", "jifen_exchange", "share_reward", "opinion",
			"switch_business", "chongzhi_list", "chongzhi_ad"};

	private final State state;
	private final JSONObject seed;
	/** phone -> "yyyy-MM-dd:type" of the shares rewarded */
	private final Map<String, Set<String>> shares = new HashMap<String, Set<String>>();
	private int next = 1000;

	private AdminActs(StandInServer server) {
		state = server.state;
		seed = server.seed;
	}

	static void register(StandInServer server) {
		AdminActs acts = new AdminActs(server);
		for (String act : ACTS) {
			server.on("/webapi.php", act, acts);
		}
		server.on("/appapi.php", "change_pwd", acts);
	}

	public Object answer(Req req) throws Exception {
		String act = req.act;
		if ("admin_login".equals(act)) {
			return admin(req) == null ? StandInServer.answer(1, "帐号或密码错误", null) : StandInServer.answer(0, "登录成功", null);
		} else if ("admin_ads".equals(act)) {
			return ads(req);
		} else if ("validate".equals(act)) {
			return validate(req);
		} else if ("change_pwd".equals(act)) {
			return changeShopPassword(req);
		}
		JSONObject user = state.user(req);
		if (user == null) {
			return UserActs.relogin();
		}
		if ("call_history".equals(act)) {
			return history(req, user, "call_log");
		} else if ("recharge_history".equals(act)) {
			return history(req, user, "recharge_log");
		} else if ("userinfo".equals(act)) {
			return StandInServer.answer(1, "", profile(user));
		} else if ("update_userinfo".equals(act)) {
			if (req.get("birthday").length() > 0 && !req.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
				return StandInServer.answer(0, "生日格式不正确", null);
			}
			for (String key : new String[] {"nick", "region", "birthday", "sex", "sing", "head"}) {
				user.put(key, req.get(key));
			}
			return StandInServer.answer(1, "修改成功", profile(user));
		} else if ("upload_head".equals(act)) {
			byte[] image = req.files.get("file");
			if (image == null || image.length == 0) {
				return StandInServer.answer(0, "请选择头像图片", null);
			}
			user.put("head", "http://203.0.113.1/img/head/" + user.optString("id") + "_" + (++next) + ".jpg");
			return StandInServer.answer(1, "上传成功", new JSONObject().put("file", user.getString("head")));
		} else if ("signin".equals(act)) {
			// code 0: signed now; 1: already signed today
			return UserActs.signedToday(user) ? StandInServer.answer(1, "今天已经签过到了", null)
					: StandInServer.answer(0, UserActs.sign(seed, user), null);
		} else if ("jifen_exchange".equals(act)) {
			int rate = seed.getInt("jifen_rate");
			int yuan = user.optInt("user_fee") / rate;
			if (yuan == 0) {
				return StandInServer.answer(1, "满" + rate + "金币才能兑换话费", null);
			}
			AccountActs.add(user, "user_fee", -yuan * rate);
			AccountActs.addMoney(user, "phone_fee", yuan);
			return StandInServer.answer(0, yuan * rate + "金币兑换了" + yuan + "元话费",
					new JSONObject().put("phone_fee", user.getString("phone_fee")));
		} else if ("share_reward".equals(act)) {
			return shareReward(req, user);
		} else if ("opinion".equals(act)) {
			if (req.get("opinion").trim().length() == 0) {
				return StandInServer.answer(1, "请填写您的意见", null);
			}
			return StandInServer.answer(0, "感谢您的反馈", null);
		} else if ("switch_business".equals(act)) {
			return switchBusiness(req, user);
		} else if ("chongzhi_list".equals(act)) {
			JSONArray plans = AccountActs.filter(seed.optJSONArray("discount_pay"), "weid", req.get("weid"));
			return plans.length() == 0 ? StandInServer.answer(1, "暂无充值套餐", null) : StandInServer.answer(0, "", plans);
		} else if ("chongzhi_ad".equals(act)) {
			return rechargeAd(req, user);
		}
		return null;
	}

	/** The admin of the request's weid with its account and password, or null. */
	private JSONObject admin(Req req) {
		JSONArray admins = seed.optJSONArray("admins");
		for (int i = 0; admins != null && i < admins.length(); i++) {
			JSONObject a = admins.optJSONObject(i);
			if (a.optString("account").equals(req.get("account")) && a.optString("password").equals(req.get("password"))
					&& a.optString("weid").equals(req.get("weid"))) {
				return a;
			}
		}
		return null;
	}

	/** op display / post / update / remove on the ads of one position of the request's weid. */
	private Object ads(Req req) throws JSONException {
		String op = req.get("op");
		String position = req.get("position");
		if (!AccountActs.contains(seed.optJSONArray("ad_positions"), position)) {
			return StandInServer.answer(1, "广告位不存在", null);
		}
		JSONArray all = seed.getJSONArray("admin_ads");
		if ("display".equals(op)) {
			JSONArray list = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject ad = all.getJSONObject(i);
				if (ad.getString("weid").equals(req.get("weid")) && ad.getString("position").equals(position)) {
					list.put(ad);
				}
			}
			return StandInServer.answer(0, "", list);
		}
		int index = -1;
		for (int i = 0; i < all.length(); i++) {
			JSONObject ad = all.getJSONObject(i);
			if (ad.getString("weid").equals(req.get("weid")) && ad.getString("position").equals(position)
					&& ad.getString("advertid").equals(req.get("advertid")) && ad.getString("iconid").equals(req.get("iconid"))) {
				index = i;
			}
		}
		if ("remove".equals(op)) {
			if (index < 0) {
				return StandInServer.answer(1, "广告不存在", null);
			}
			all.remove(index);
			return StandInServer.answer(0, "删除成功", null);
		}
		if (admin(req) == null) {
			return StandInServer.answer(1, "管理员帐号或密码错误", null);
		}
		byte[] icon = req.files.get("icon");
		if (icon == null || icon.length == 0) {
			return StandInServer.answer(1, "请选择广告图片", null);
		}
		JSONObject ad;
		if ("post".equals(op)) {
			ad = new JSONObject().put("advertid", String.valueOf(++next)).put("weid", req.get("weid")).put("position", position);
			all.put(ad);
		} else if ("update".equals(op) && index >= 0) {
			ad = all.getJSONObject(index);
		} else {
			return StandInServer.answer(1, "广告不存在", null);
		}
		String iconid = String.valueOf(++next);
		ad.put("iconid", iconid);
		ad.put("iconname", req.get("iconname"));
		ad.put("openurl", req.get("openurl"));
		ad.put("opentype", req.get("opentype"));
		ad.put("thumb", "http://203.0.113.10/img/ad/" + iconid + ".png");
		return StandInServer.answer(0, "post".equals(op) ? "上传成功" : "修改成功", null);
	}

	/** The account's phone proves itself with the code sent to it (send_valid_code). */
	private Object validate(Req req) throws JSONException {
		JSONObject user = state.users.get(req.get("account"));
		if (user == null || !user.getString("pass").equals(req.get("pass"))) {
			return StandInServer.answer(1, "帐号或密码错误", null);
		}
		String mobile = req.get("mobile");
		if (!mobile.equals(user.getString("phone"))) {
			return StandInServer.answer(1, "手机号与帐号不符", null);
		}
		if (req.get("code").length() == 0 || !req.get("code").equals(state.codes.get(mobile))) {
			return StandInServer.answer(1, "验证码错误", null);
		}
		state.codes.remove(mobile);
		user.put("is_verify", "1");
		return StandInServer.answer(0, "验证成功", new JSONObject().put("number", user.getString("number")));
	}

	/** The user's records of a seed log within startdate..enddate (either may be empty), newest first, paged. */
	private Object history(Req req, JSONObject user, String key) throws JSONException {
		String from = req.get("startdate");
		String to = req.get("enddate");
		for (String day : new String[] {from, to}) {
			if (day.length() > 0 && !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
				return StandInServer.answer(1, "日期格式不正确", null);
			}
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		JSONArray log = seed.optJSONArray(key);
		for (int i = 0; log != null && i < log.length(); i++) {
			JSONObject o = log.getJSONObject(i);
			String day = o.getString("time").substring(0, 10);
			if (o.getString("phone").equals(user.getString("phone")) && (from.length() == 0 || day.compareTo(from) >= 0)
					&& (to.length() == 0 || day.compareTo(to) <= 0)) {
				mine.add(o);
			}
		}
		Collections.sort(mine, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("time").compareTo(a.optString("time"));
			}
		});
		JSONArray page = ShopActs.page(new JSONArray(mine), req, "page");
		return page.length() == 0 ? StandInServer.answer(1, "暂无记录", null) : StandInServer.answer(0, "", page);
	}

	private Object shareReward(Req req, JSONObject user) throws JSONException {
		JSONObject reward = seed.getJSONObject("share_reward");
		if (!AccountActs.contains(reward.getJSONArray("types"), req.get("type"))) {
			return StandInServer.answer(0, "不支持该分享平台", null);
		}
		String phone = user.getString("phone");
		if (!shares.containsKey(phone)) {
			shares.put(phone, new HashSet<String>());
		}
		if (!shares.get(phone).add(new SimpleDateFormat(UserActs.DAY).format(new Date()) + ":" + req.get("type"))) {
			return StandInServer.answer(0, "今天已领取过该平台的分享奖励", null);
		}
		AccountActs.addMoney(user, "phone_fee", reward.getDouble("phone_fee"));
		return StandInServer.answer(1, "分享成功，获得" + reward.getString("phone_fee") + "元话费",
				new JSONObject().put("phone_fee", user.getString("phone_fee")));
	}

	/** To a merchant the user belongs to (its own weid or one of register_mcids, as "business" lists them). */
	private Object switchBusiness(Req req, JSONObject user) throws JSONException {
		if (!req.get("phone").equals(user.getString("phone"))) {
			return StandInServer.answer(1, "手机号与登录帐号不符", null);
		}
		String ssid = req.get("ssid");
		JSONObject business = ShopActs.find(seed.optJSONArray("businesses"), "weid", ssid);
		if (business == null || !(ssid.equals(user.optString("weid"))
				|| AccountActs.contains(user.optJSONArray("register_mcids"), ssid))) {
			return StandInServer.answer(1, "您不是该商家的会员", null);
		}
		user.put("weid", ssid);
		return StandInServer.answer(0, "已切换到" + business.getString("name"), null);
	}

	/** retcode 0 with the ad of the card's merchant once the user has recharged that card. */
	private Object rechargeAd(Req req, JSONObject user) throws JSONException {
		JSONObject card = ShopActs.find(seed.optJSONArray("recharge_cards"), "number", req.get("ka_number"));
		JSONObject answer;
		if (card == null || !user.getString("phone").equals(card.optString("used"))) {
			answer = StandInServer.answer(0, "该卡没有充值记录", null).put("retcode", 1);
		} else {
			JSONObject ad = ShopActs.find(seed.optJSONArray("chongzhi_ads"), "weid", card.getString("weid"));
			answer = ad == null ? StandInServer.answer(1, "暂无广告", null).put("retcode", 2)
					: StandInServer.answer(1, ad.getString("title"), ad).put("retcode", 0);
		}
		return answer;
	}

	/** shop.example's password of the app token's shop (its token is the user's, as for "my"); retcode 0 when changed. */
	private Object changeShopPassword(Req req) throws JSONException {
		String phone = state.tokens.get(req.get("app_token"));
		if (phone == null) {
			return StandInServer.answer(-9, "请重新登录", null).put("retcode", -9);
		}
		JSONObject user = state.users.get(phone);
		String credentials = req.get("credentials");
		if (credentials.length() < 6) {
			return StandInServer.answer(0, "密码至少6位", null).put("retcode", 1);
		}
		if (credentials.equals(user.optString("shop_pass"))) {
			return StandInServer.answer(0, "新密码不能与原密码相同", null).put("retcode", 2);
		}
		user.put("shop_pass", credentials);
		return StandInServer.answer(1, "修改成功", null).put("retcode", 0);
	}

	private static JSONObject profile(JSONObject user) throws JSONException {
		JSONObject data = new JSONObject();
		for (String key : new String[] {"nick", "region", "birthday", "sex", "sing", "head"}) {
			data.put(key, user.optString(key));
		}
		return data;
	}
}
