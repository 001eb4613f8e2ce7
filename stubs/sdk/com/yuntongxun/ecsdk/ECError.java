// Stand-in for the Yuntongxun IM SDK's com.yuntongxun.ecsdk.ECError, which no registry serves.
// errorCode 200 is success.
package com.yuntongxun.ecsdk;

public class ECError {

	public int errorCode;

	public ECError(int errorCode) {
		this.errorCode = errorCode;
	}
}
