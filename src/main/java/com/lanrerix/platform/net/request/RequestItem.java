/*
 * Mutable description of one request. A BaseRequest subclass fills it in buildParams, and
 * MyHttpClientHelper.execute reads it.
 */
package com.lanrerix.platform.net.request;

import com.lanrerix.platform.net.base.DataType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次 HTTP 请求的描述: 地址, 方法, 参数和要上传的文件
 */
public class RequestItem {

	public String url;
	public DataType.HttpMethod method = DataType.HttpMethod.GET;
	/**
	 * Insertion order is kept, so query pairs and multipart parts go out in the order they were
	 * added. A repeated key replaces the value but keeps its first position.
	 */
	public Map<String, String> params = new LinkedHashMap<String, String>();
	public Map<String, String> files = new LinkedHashMap<String, String>();

	public void setUrl(String url) {
		this.url = url;
	}

	/** 应答总按 JSON 解析 (BaseRequest), 数据类型和请求体类型不必记下 */
	public void setDataType(int dataType) {
	}

	public void setBodyType(int bodyType) {
	}

	public void setMethod(DataType.HttpMethod method) {
		this.method = method;
	}

	public void addParam(String key, Object value) {
		// null is sent as an empty value; other values go through String.valueOf, e.g. int 3
		// becomes "3".
		params.put(key, value == null ? "" : String.valueOf(value));
	}

	/** 以 multipart 上传本地文件, 请求随之改为 POST */
	public void addFile(String key, String path) {
		files.put(key, path);
		// Because this sets POST, a later setMethod(GET) would switch back, and execute sends
		// files only on the POST branch.
		method = DataType.HttpMethod.POST;
	}
}
