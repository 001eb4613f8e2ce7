/*
 * Splits a raw payment result at semicolons and, for the segments keyed resultStatus and result,
 * keeps the text between that key's "={" and the segment's last "}". Both values stay null when
 * the input is empty or a key is absent.
 */
package com.lanrerix.platform.utils;

import android.text.TextUtils;

/**
 * 支付宝的支付结果, 形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
			// The "=" in "result=" keeps the resultStatus segment, which also starts with
			// "result", from being taken as the result.
			if (resultParam.startsWith("result=")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Example: for "resultStatus={9000}" the prefix "resultStatus={" has length 14 and starts
		// at 0, and the last "}" is at 18, so substring(14, 18) gives "9000".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
