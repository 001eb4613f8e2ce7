package com.lanrerix.stub.server;

import com.lanrerix.stub.server.StandInServer.Act;
import com.lanrerix.stub.server.StandInServer.Req;

import org.json.JSONObject;


/** Users: sign-up codes, register and login. */
public class UserActs {

	static void register(final StandInServer server) {
		final State state = server.state;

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

		server.on("/webapi.php", "register", new Act() {
			public Object answer(Req req) throws Exception {
				String phone = req.get("mobile");
				if (state.users.containsKey(phone)) {
					return StandInServer.answer(0, "该手机号已注册", null);
				}
				if (req.get("code").length() == 0 || !req.get("code").equals(state.codes.get(phone))) {
					return StandInServer.answer(0, "验证码错误", null);
				}
				if (req.get("pass").length() < 6) {
					return StandInServer.answer(0, "密码至少6位", null);
				}
				JSONObject user = new JSONObject();
				user.put("phone", phone);
				user.put("pass", req.get("pass"));
				user.put("weid", req.get("weid"));
				user.put("number", phone);
				state.users.put(phone, user);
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
	}
}
