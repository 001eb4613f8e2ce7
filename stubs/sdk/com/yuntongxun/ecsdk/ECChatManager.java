// Stand-in for the Yuntongxun IM SDK's com.yuntongxun.ecsdk.ECChatManager, which no registry serves.
// Only the members the app uses are here. There is no IM server: a message is sent when the device is
// connected (ECDevice.login with a user id) and fails otherwise; the listener is answered at once.
package com.yuntongxun.ecsdk;

public class ECChatManager {

	public interface OnSendMessageListener {
		void onSendMessageComplete(ECError error, ECMessage message);
	}

	public void sendMessage(ECMessage message, OnSendMessageListener listener) {
		boolean sent = ECDevice.getECConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS;
		listener.onSendMessageComplete(new ECError(sent ? 200 : 171139), message);
	}
}
