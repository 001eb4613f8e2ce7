/*
 * Wraps one parsed JSON object and reads values by a path of keys joined with '|'. Every public
 * getter first walks the path through find, then converts the raw node. As a result, missing keys,
 * JSON null and type mismatches give defaults ("" for text, 0 for numbers, null for items) instead
 * of throwing.
 */
package com.lanrerix.platform.base.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个 JSON 对象节点。取值的路径用 | 分隔各级的键, 如 "data|gradecode|code"。
 */
public class BaseItem {

	private final JSONObject json;

	/**
	 * A null json makes every lookup miss, because find stops at the first node that is not a
	 * JSONObject.
	 */
	public BaseItem(JSONObject json) {
		this.json = json;
	}

	/** 沿路径取原始值, 不存在时为 null */
	private Object find(String path) {
		Object node = json;
		// The bar is escaped because split takes a regex, where a bare | means alternation and
		// would split between every character.
		for (String key : path.split("\\|")) {
			// Reaching an array or scalar before the last key ends the walk. For example,
			// "data|code" where data is an array returns null.
			if (!(node instanceof JSONObject)) {
				return null;
			}
			node = ((JSONObject) node).opt(key);
		}
		// JSON null is treated as absent, so getString gives "" and getInt gives 0 for it.
		return node == JSONObject.NULL ? null : node;
	}

	/** 标量取其文本, 数组和对象取其 JSON 文本 (空数组为 "[]"), 不存在时为 "" */
	public String getString(String path) {
		Object value = find(path);
		return value == null ? "" : value.toString();
	}

	/** 数字或数字文本, 不存在或不是数字时为 0 */
	public int getInt(String path) {
		Object value = find(path);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			// Text is parsed as a double and truncated, e.g. "12.7" gives 12. Text such as "abc"
			// or "true" gives 0; Number values are truncated the same way by intValue.
			return value == null ? 0 : (int) Double.parseDouble(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 对象数组中的各个对象; 路径指向对象时为只含它的列表; 不存在时为 null */
	public List<BaseItem> getItems(String path) {
		Object value = find(path);
		List<BaseItem> items = new ArrayList<BaseItem>();
		if (value instanceof JSONObject) {
			items.add(new BaseItem((JSONObject) value));
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				// Elements that are not objects are skipped, so ["a", {...}] yields one item. An
				// empty array yields an empty list, not null.
				if (array.opt(i) instanceof JSONObject) {
					items.add(new BaseItem(array.optJSONObject(i)));
				}
			}
		} else {
			return null;
		}
		return items;
	}

	/** 对象为 BaseItem, 数组为 List (元素为 BaseItem 或文本), 标量为文本, 不存在时为 null */
	public Object get(String path) {
		return wrap(find(path));
	}

	private static Object wrap(Object value) {
		if (value instanceof JSONObject) {
			return new BaseItem((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				// Nested arrays and objects are wrapped recursively. Array elements do not pass
				// through find, so a JSON null element becomes its toString text rather than null.
				list.add(wrap(array.opt(i)));
			}
			return list;
		}
		return value == null ? null : value.toString();
	}
}
