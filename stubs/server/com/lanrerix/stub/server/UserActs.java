package com.lanrerix.stub.server;

import com.lanrerix.stub.server.StandInServer.Act;
import com.lanrerix.stub.server.StandInServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;


/**
 * The user side of the stand-in for the shop's server: sign-up codes, register, login, passwords, quick card
 * recharge, user detail and signing in.
 * Balances, gold, grade and sign-in days are kept on the user object in State.users.
 */
public class UserActs {

	static final String DAY = "yyyy-MM-dd";

	static void register(final StandInServer server) {
		final State state = server.state;
		final JSONObject seed = server.seed;

		server.on("/webapi.php", "send_valid_code", new Act() {
			public Object answer(Req req) throws Exception {
				String phone = req.get("phone");
				if (!phone.matches("1\\d{10}")) {
					return StandInServer.answer(0, "手机号码格式不正确", null);
				}
				state.newCode(phone);
				return StandInServer.answer(1, "验证码已发送", null);
			}
		});

		server.on("/webapi.php", "register_page", new Act() {
			public Object answer(Req req) throws Exception {
				JSONObject business = ShopActs.find(seed.optJSONArray("businesses"), "weid", req.get("weid"));
				if (business == null) {
					return StandInServer.answer(0, "商家不存在", null);
				}
				return StandInServer.answer(1, "", new JSONObject().put("is_verify", business.optString("is_verify", "1")));
			}
		});

		server.on("/webapi.php", "register", new Act() {
			public Object answer(Req req) throws Exception {
				String phone = req.get("mobile");
				JSONObject business = ShopActs.find(seed.optJSONArray("businesses"), "weid", req.get("weid"));
				if (!phone.matches("1\\d{10}")) {
					return StandInServer.answer(0, "手机号码格式不正确", null);
				}
				if (state.users.containsKey(phone)) {
					return StandInServer.answer(0, "该手机号已注册", null);
				}
				boolean verify = business == null || !"0".equals(business.optString("is_verify"));
				if (verify && (req.get("code").length() == 0 || !req.get("code").equals(state.codes.get(phone)))) {
					return StandInServer.answer(0, "验证码错误", null);
				}
				if (req.get("pass").length() < 6) {
					return StandInServer.answer(0, "密码至少6位", null);
				}
				newUser(state, phone, req.get("pass"), req.get("weid"));
				state.codes.remove(phone);
				return StandInServer.answer(1, "注册成功", new JSONObject().put("token", state.newToken(phone)));
			}
		});

		server.on("/webapi.php", "login", new Act() {
			public Object answer(Req req) throws Exception {
				JSONObject user = state.users.get(req.get("mobile"));
				if (user == null) {
					return StandInServer.answer(0, "用户不存在", null);
				}
				if (!user.getString("pass").equals(req.get("pass"))) {
					return StandInServer.answer(0, "密码错误", null);
				}
				JSONObject data = new JSONObject();
				data.put("token", state.newToken(user.getString("phone")));
				data.put("weid", user.optString("weid"));
				data.put("phone_fee", user.optString("phone_fee", "0.00"));
				data.put("phone_expired_time", user.optString("phone_expired_time"));
				data.put("expired_time", user.optString("expired_time"));
				return StandInServer.answer(1, "登录成功", data);
			}
		});

		server.on("/webapi.php", "update_pwd", new Act() {
			public Object answer(Req req) throws Exception {
				JSONObject user = state.users.get(req.get("phone"));
				if (user == null) {
					return StandInServer.answer(0, "用户不存在", null);
				}
				if (!user.getString("pass").equals(req.get("old_password"))) {
					return StandInServer.answer(0, "原密码错误", null);
				}
				if (req.get("password").length() < 6) {
					return StandInServer.answer(0, "密码至少6位", null);
				}
				user.put("pass", req.get("password"));
				return StandInServer.answer(1, "密码修改成功", null);
			}
		});

		// a new password goes out by SMS: like a code, it is only logged and kept in State.codes
		server.on("/webapi.php", "back_pwd", new Act() {
			public Object answer(Req req) throws Exception {
				JSONObject user = state.users.get(req.get("phone"));
				if (user == null) {
					return StandInServer.answer(0, "该手机号未注册", null);
				}
				user.put("pass", state.newCode(req.get("phone")));
				return StandInServer.answer(1, "新密码已发送到您的手机", null);
			}
		});

		// recharge by card without logging in; a phone without an account gets one, its password in data.pass
		server.on("/webapi.php", "chongzhi_fast", new Act() {
			public Object answer(Req req) throws Exception {
				String phone = req.get("mobile");
				if (!phone.matches("1\\d{10}")) {
					return StandInServer.answer(0, "手机号码格式不正确", null);
				}
				JSONObject card = AccountActs.card(seed, req.get("ka_number"), req.get("ka_pass"), false);
				if (card == null || card.has("used")) {
					return StandInServer.answer(0, card == null ? "卡号或密码错误" : "该卡已被使用", null);
				}
				String pass = "";
				JSONObject user = state.users.get(phone);
				if (user == null) {
					pass = String.valueOf(100000 + (int) (Math.random() * 900000));
					user = newUser(state, phone, pass, card.getString("weid"));
				}
				String info = AccountActs.recharge(user, card);
				JSONObject data = new JSONObject().put("info", info).put("pass", pass).put("weid", card.getString("weid"));
				return StandInServer.answer(1, "充值成功", data);
			}
		});

		// op=detail; the gold log (op=cardlog) is left to the next act
		server.on("/webapi.php", "user", new Act() {
			public Object answer(Req req) throws Exception {
				if (!"detail".equals(req.get("op"))) {
					return null;
				}
				JSONObject user = state.user(req);
				if (user == null) {
					return relogin();
				}
				JSONObject config = seed.optJSONObject("account_config");
				JSONObject data = new JSONObject();
				for (String key : new String[] {"id", "weid", "realname", "expired_time", "phone_expired_time",
						"flow_expire_time", "province", "city", "platform", "brand", "version", "createtime",
						"state", "top_id", "from_user2"}) {
					data.put(key, user.optString(key));
				}
				data.put("from_user", user.getString("phone"));
				data.put("mobile", user.getString("phone"));
				data.put("token", req.get("token"));
				data.put("register_mcids", join(user.optJSONArray("register_mcids")));
				data.put("flow_num", user.optString("flow_num", "0"));
				data.put("operator", AccountActs.operator(seed, user.getString("phone")));
				data.put("levle", user.optString("grade", "0"));
				data.put("phone_fee", user.optString("phone_fee", "0.00"));
				data.put("phone_expired_fee", user.optString("phone_expired_fee", "0.00"));
				data.put("user_fee", user.optString("user_fee", "0"));
				data.put("signStr", signStr(user));
				data.put("signDays", String.valueOf(signDays(user)));
				data.put("help_address", config.optString("help_address"));
				data.put("discount_pay_notice", config.optString("discount_pay_notice"));
				data.put("abount", config.optString("about"));
				return StandInServer.answer(1, "", data);
			}
		});

		// RequestSign signs in with op=post; the sign-in page's ops (detail/get/add) are AccountActs'
		server.on("/webapi.php", "signed", new Act() {
			public Object answer(Req req) throws Exception {
				if (!"post".equals(req.get("op"))) {
					return null;
				}
				JSONObject user = state.user(req);
				if (user == null) {
					return relogin();
				}
				if (signedToday(user)) {
					return StandInServer.answer(0, "今天已经签过到了", null);
				}
				JSONObject data = new JSONObject().put("info", sign(seed, user));
				data.put("id", String.valueOf(user.getJSONArray("signs").length()));
				data.put("signStr", signStr(user));
				data.put("signDays", String.valueOf(signDays(user)));
				return StandInServer.answer(1, "签到成功", data);
			}
		});
	}

	static JSONObject relogin() throws JSONException {
		return StandInServer.answer(-9, "登录已失效，请重新登录", null);
	}

	static JSONObject newUser(State state, String phone, String pass, String weid) throws JSONException {
		JSONObject user = new JSONObject();
		user.put("id", String.valueOf(state.users.size() + 1));
		user.put("phone", phone);
		user.put("pass", pass);
		user.put("weid", weid);
		user.put("number", phone);
		user.put("createtime", new SimpleDateFormat(DAY).format(new Date()));
		state.users.put(phone, user);
		return user;
	}

	static String join(JSONArray list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; list != null && i < list.length(); i++) {
			sb.append(i == 0 ? "" : ",").append(list.optString(i));
		}
		return sb.toString();
	}

	private static String day(int back) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -back);
		return new SimpleDateFormat(DAY).format(c.getTime());
	}

	private static boolean signedOn(JSONObject user, String day) {
		JSONArray signs = user.optJSONArray("signs");
		for (int i = 0; signs != null && i < signs.length(); i++) {
			if (day.equals(signs.optString(i))) {
				return true;
			}
		}
		return false;
	}

	static boolean signedToday(JSONObject user) {
		return signedOn(user, day(0));
	}

	/** Signs the user in today and adds the day's gold; returns the info text. */
	static String sign(JSONObject seed, JSONObject user) throws JSONException {
		int gold = seed.getJSONObject("account_config").getJSONObject("sign").getInt("day_gold");
		if (!user.has("signs")) {
			user.put("signs", new JSONArray());
		}
		user.getJSONArray("signs").put(day(0));
		AccountActs.add(user, "user_fee", gold);
		return "签到成功，获得" + gold + "金币";
	}

	/** Days signed in a row, up to today (or yesterday when today is not signed yet). */
	static int signDays(JSONObject user) {
		int n = 0;
		for (int back = signedToday(user) ? 0 : 1; signedOn(user, day(back)); back++) {
			n++;
		}
		return n;
	}

	/** The days of this month signed in, as "3,4,5". */
	static String signStr(JSONObject user) {
		String month = day(0).substring(0, 8);
		StringBuilder sb = new StringBuilder();
		JSONArray signs = user.optJSONArray("signs");
		for (int i = 0; signs != null && i < signs.length(); i++) {
			if (signs.optString(i).startsWith(month)) {
				sb.append(sb.length() == 0 ? "" : ",").append(Integer.parseInt(signs.optString(i).substring(8)));
			}
		}
		return sb.toString();
	}
}
