// Stand-in for the QQ Connect SDK's com.tencent.tauth.Tencent, which no registry serves.
// Only the members the app calls are here. The stand-in takes each share as QQ would and answers
// the listener with onComplete, handing back what was shared.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		// Called at once inside this call, not after QQ returns.
		listener.onComplete(params);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		listener.onComplete(params);
	}
}
