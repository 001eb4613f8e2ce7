// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the legacy v1 "mobile.securitypay.pay" API),
// which no registry serves. Only the members the app calls are here.
// There is no Alipay here, so pay answers unpaid (resultStatus 4000); only a test's own call to
// setNextResultStatus may make the next pay answer another status, such as 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static final String UNPAID = "4000";

	private static String nextResultStatus = UNPAID;

	/** For tests only: the status the next pay call answers; later calls answer unpaid again. */
	public static synchronized void setNextResultStatus(String status) {
		nextResultStatus = status;
	}

	private static synchronized String takeResultStatus() {
		String status = nextResultStatus;
		nextResultStatus = UNPAID;
		return status;
	}

	public PayTask(Activity activity) {
	}

	/** Answers in Alipay's form: resultStatus={..};memo={..};result={..} */
	public String pay(String payInfo) {
		String status = takeResultStatus();
		if ("9000".equals(status)) {
			return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
		}
		return "resultStatus={" + status + "};memo={订单支付失败};result={}";
	}

	/**
	 * Always true here, where Alipay checks for an account on the device.
	 */
	public boolean checkAccountIfExist() {
		return true;
	}

	/**
	 * A fixed text, not the SDK's version.
	 */
	public String getVersion() {
		return "stand-in";
	}
}
