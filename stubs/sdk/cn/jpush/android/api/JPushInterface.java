// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface, which no registry serves.
// Only the members the app calls are here. There is no push service here: setting the alias
// answers the callback, if any, with 0 (success).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		if (callback != null) {
			// Answered at once, not later as in JPush.
			callback.gotResult(0, alias, null);
		}
	}
}
