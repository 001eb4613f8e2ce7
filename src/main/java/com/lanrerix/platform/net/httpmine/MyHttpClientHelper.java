/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as text. Every
 * connection goes through open, which rewrites the host via target and applies the timeouts. GET
 * parameters are added to the query by appendQuery, while POST sends params and files as one
 * multipart body. read rejects any status other than 200 and decodes with the charset the response
 * names, else the caller's default.
 */
package com.lanrerix.platform.net.httpmine;

import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.RequestItem;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络层: 所有请求都从这里发出。设置了系统属性 lanrerix.server (host:port) 时, 请求改发到那台服务器。
 */
public class MyHttpClientHelper {

	private static final String SERVER_PROPERTY = "lanrerix.server";
	public static final int TIMEOUT = 15000;

	/** 把地址里的主机换成 lanrerix.server 指定的主机, 未设置时原样返回 */
	public static String target(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		// Addresses that do not start with "http" pass through unchanged.
		if (server == null || server.length() == 0 || !url.startsWith("http")) {
			return url;
		}
		int start = url.indexOf("://") + 3;
		int end = url.indexOf('/', start);
		return "http://" + server + (end < 0 ? "" : url.substring(end));
	}

	/** GET 提交, 参数按 GBK 编码, 返回应答原文 */
	public static String doGetSubmitGBK(String url, Map<String, String> params) {
		try {
			// Returns null on any IOException, including a non-200 status, so callers must check
			// for null.
			return read(open(appendQuery(url, params, "GBK")), "GBK");
		} catch (IOException e) {
			return null;
		}
	}

	/** 执行一个请求, 返回应答原文 (UTF-8) */
	public static String execute(RequestItem request) throws IOException {
		if (request.method == DataType.HttpMethod.GET) {
			// GET sends params only in the query string; files are not sent on this branch.
			return read(open(appendQuery(request.url, request.params, "UTF-8")), "UTF-8");
		}
		// The boundary is built from the current time so that it varies per request; it is used
		// both in the header and between parts.
		String boundary = "----lanrerix" + System.currentTimeMillis();
		HttpURLConnection conn = open(request.url);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		// Params become text parts in map insertion order, each value written as UTF-8 bytes.
		for (Map.Entry<String, String> e : request.params.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, String> e : request.files.entrySet()) {
			File file = new File(e.getValue());
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes("UTF-8"));
			// A missing or unreadable file throws here, and the exception propagates to the
			// caller.
			FileInputStream in = new FileInputStream(file);
			copy(in, out);
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing delimiter has two trailing dashes after the boundary, which ends the
		// multipart body.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		// The body must be closed before read, since getResponseCode completes the request.
		out.close();
		return read(conn, "UTF-8");
	}

	private static String appendQuery(String url, Map<String, String> params, String charset) throws IOException {
		StringBuilder sb = new StringBuilder(url);
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Example: "a.php?act=x&" plus {k: v} appends "k=v" directly because the last
			// character is '&'. "a.php" becomes "a.php?k=v", and each later pair gets '&'. The url
			// must be non-empty when params exist, or charAt throws.
			char last = sb.charAt(sb.length() - 1);
			if (sb.indexOf("?") < 0) {
				sb.append('?');
			} else if (last != '?' && last != '&') {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), charset));
		}
		return sb.toString();
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(target(url)).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String read(HttpURLConnection conn, String charset) throws IOException {
		try {
			// getResponseCode sends the request. Any other status, including other 2xx codes,
			// becomes an IOException.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			copy(in, bytes);
			in.close();
			String type = conn.getContentType();
			// The rest of the header after "charset=" is used. For example, "text/html;
			// charset=GBK" decodes as GBK whatever default was passed.
			if (type != null && type.contains("charset=")) {
				charset = type.substring(type.indexOf("charset=") + 8).trim();
			}
			return bytes.toString(charset);
		} finally {
			// Disconnect runs on both success and failure, so the connection is released even when
			// the status check throws.
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		// read blocks until it gets at least one byte or reaches end of stream, so the loop ends
		// only at end of stream.
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
