// Stand-in for the Yuntongxun IM SDK's com.yuntongxun.ecsdk.ECMessage, which no registry serves.
// Only the members the app uses are here.
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECTextMessageBody;

public class ECMessage {

	public enum Type {
		TXT
	}

	private ECTextMessageBody body;

	public static ECMessage createECMessage(Type type) {
		return new ECMessage();
	}

	// There is no IM server here to deliver to, so the receiver is not kept.
	public void setTo(String to) {
	}

	public void setBody(ECTextMessageBody body) {
		this.body = body;
	}

	public ECTextMessageBody getBody() {
		return body;
	}
}
