// Stand-in for the Yuntongxun IM SDK's com.yuntongxun.ecsdk.ECInitParams, which no registry serves.
// Only the members the app uses are here.
package com.yuntongxun.ecsdk;

public class ECInitParams {

	public enum LoginMode {
		FORCE_LOGIN
	}

	private String userid;

	public static ECInitParams createParams() {
		return new ECInitParams();
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	// There is no IM server here, so the login mode changes nothing.
	public void setMode(LoginMode mode) {
	}
}
