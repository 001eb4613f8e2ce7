// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.constants.ConstantsAPI (libammsdk), which no registry serves.
// Only the members the app uses are here.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

	int COMMAND_PAY_BY_WX = 5;
}
