// Stand-in for the Yuntongxun IM SDK's com.yuntongxun.ecsdk.ECDevice, which no registry serves.
// Only the members the app uses are here. A login with a user id connects; there is no IM server.
package com.yuntongxun.ecsdk;

public class ECDevice {

	public enum ECConnectState {
		CONNECT_SUCCESS, CONNECT_FAILED
	}

	private static ECConnectState connectState = ECConnectState.CONNECT_FAILED;
	private static final ECChatManager chatManager = new ECChatManager();

	public static void login(ECInitParams params) {
		String userid = params.getUserid();
		// Set at once, not reported later as the real SDK does.
		connectState = (userid == null || userid.length() == 0) ? ECConnectState.CONNECT_FAILED
				: ECConnectState.CONNECT_SUCCESS;
	}

	public static ECConnectState getECConnectState() {
		return connectState;
	}

	public static ECChatManager getECChatManager() {
		return chatManager;
	}
}
