package com.lanrerix.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Part of the stand-in for the shop's server: what it keeps in memory, seeded from the catalogue's "users". */
public class State {

	/** phone -> user: phone, pass, weid, number, token */
	public final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	/** token -> phone */
	public final Map<String, String> tokens = new HashMap<String, String>();
	/** phone -> the last sign-up or SMS code "sent" to it (read back only by tests and the log) */
	public final Map<String, String> codes = new HashMap<String, String>();

	public State(JSONObject seed) throws JSONException {
		JSONArray list = seed.optJSONArray("users");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject user = list.getJSONObject(i);
			users.put(user.getString("phone"), user);
		}
	}

	/** The user the request's token belongs to, or null. */
	public JSONObject user(StandInServer.Req req) {
		String phone = tokens.get(req.get("token"));
		return phone == null ? null : users.get(phone);
	}

	public String newToken(String phone) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, phone);
		return token;
	}

	public String newCode(String phone) {
		String code = String.valueOf(100000 + (int) (Math.random() * 900000));
		codes.put(phone, code);
		System.out.println("stand-in server: code " + code + " sent to " + phone);
		return code;
	}
}
