// Stand-in for the Yuntongxun IM SDK's com.yuntongxun.ecsdk.im.ECTextMessageBody, which no registry serves.
package com.yuntongxun.ecsdk.im;

public class ECTextMessageBody {

	private final String message;

	public ECTextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
